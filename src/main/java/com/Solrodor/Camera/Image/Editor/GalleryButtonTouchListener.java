/*
 * Gives the gallery button a pressed image while it is touched. On release it opens the editor in
 * gallery mode if external storage was mounted, and otherwise shows an alert that can't be
 * cancelled, with the storage state added to its message.
 */
package com.Solrodor.Camera.Image.Editor;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

class GalleryButtonTouchListener implements View.OnTouchListener 

{ 
	GalleryButtonTouchListener (MainActivity activity){
		this.activity = activity;
	}
	
	final MainActivity activity;
	
    @Override
	public boolean onTouch(View v, MotionEvent event)

	{
		switch (event.getAction())

		{
			case MotionEvent.ACTION_DOWN:
				activity.galleryButton.setImageResource(R.drawable.gallery_btnsel);
				break;

			case MotionEvent.ACTION_UP:

				activity.galleryButton.setImageResource(R.drawable.gallery_btn);

				// storageState is read once in MainActivity.onCreate, so this check uses the state
				// from when that activity was created.
				if(activity.storageState.equals(Environment.MEDIA_MOUNTED)){
					Intent intent = new Intent(activity, EditorActivity.class);
					// false marks gallery input; the camera button sends true under the same key.
					intent.putExtra("camera", false);
					activity.startActivity(intent);
				}else{
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setMessage(activity.getString(R.string.external_storage_message)+activity.storageState).setCancelable(false).setPositiveButton(R.string.ok, 
							new GalleryAlertDismissListener(this));
					
					AlertDialog alert = builder.create();
					alert.show();
				}
				break;
		}
		return true;
	}
}
