/*
 * Ends a multi pick when the done image is released. With at least one selection, it returns the
 * selected paths and their isOnSdCard flags as two parallel arrays under all_path and all_bolean,
 * then closes the gallery. With none, it shows a short toast and stays open.
 */
package com.Solrodor.Camera.Image.Editor;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.Solrodor.Camera.Image.Editor.model.GalleryItem;

import java.util.ArrayList;

class MultiPickDoneListener implements View.OnTouchListener  

{
	MultiPickDoneListener (CustomGalleryActivity activity){
		this.activity = activity;
	}
	
	final CustomGalleryActivity activity;
	
    @Override
	public boolean onTouch(View v, MotionEvent event)

	{
		switch (event.getAction())

		{
			case MotionEvent.ACTION_UP:

		
				if (activity.adapter.getSelectedCount() > 0) {
					
					ArrayList selectedItems = activity.adapter.getSelectedPhotos();
				
					String[] photos = new String[selectedItems.size()];
                    boolean[] isOnSdCards = new boolean[selectedItems.size()];
				
					// Both arrays share one index, so flag i belongs to path i, in the order that
					// getSelectedPhotos returns them.
					for (int i = 0; i < photos.length; i++) {
						photos[i] = ((GalleryItem) selectedItems.get(i)).path;
                        isOnSdCards[i] = ((GalleryItem) selectedItems.get(i)).isOnSdCard;
					}
					Intent i = new Intent()
							.putExtra("all_path", photos)
                    .putExtra("all_bolean", isOnSdCards);
					activity.setResult(Activity.RESULT_OK, i);
					activity.finish();
				
				}	else {
					Toast.makeText(activity, activity.getString(R.string.min_photo_alert), Toast.LENGTH_SHORT).show();
				}
				break;
		}
		// Every event is consumed so the release reaches this listener, but only ACTION_UP does
		// anything.
		return true;
	}
}
