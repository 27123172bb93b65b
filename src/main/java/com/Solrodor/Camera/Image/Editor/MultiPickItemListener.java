/*
 * In multi-pick mode, each grid tap toggles that cell's selection in the adapter, passing both the
 * tapped view and its position.
 */
package com.Solrodor.Camera.Image.Editor;

import android.view.View;
import android.widget.AdapterView;

class MultiPickItemListener implements AdapterView.OnItemClickListener 

{
	
	MultiPickItemListener (CustomGalleryActivity activity){
		this.activity = activity;
	}
	
	final CustomGalleryActivity activity;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)

	{
		activity.adapter.toggleSelection(view, position);
	}
}
