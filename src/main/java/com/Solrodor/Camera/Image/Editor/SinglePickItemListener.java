/*
 * In single-pick mode, a grid tap ends the pick: the tapped item's path and isOnSdCard flag go
 * back under single_path and single_isOnSdCard with RESULT_OK, and the gallery closes.
 */
package com.Solrodor.Camera.Image.Editor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.Solrodor.Camera.Image.Editor.model.GalleryItem;

class SinglePickItemListener implements AdapterView.OnItemClickListener  

{
	
	SinglePickItemListener (CustomGalleryActivity activity){
		this.activity = activity;
	}
	
	final CustomGalleryActivity activity;
	
    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)

	{
        GalleryItem item = activity.adapter.getPhoto(position);
		Intent i = new Intent()
				.putExtra("single_path", item.path)
                .putExtra("single_isOnSdCard", item.isOnSdCard);
		activity.setResult(Activity.RESULT_OK, i);
		activity.finish();
	}
}
