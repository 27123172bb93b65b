/*
 * OK handler for the storage alert that the gallery button listener shows; it only dismisses the
 * dialog.
 */
package com.Solrodor.Camera.Image.Editor;

import android.content.DialogInterface;

class GalleryAlertDismissListener implements DialogInterface.OnClickListener
{
	
	GalleryAlertDismissListener(GalleryButtonTouchListener owner){
		this.owner = owner;
	}
	
	final GalleryButtonTouchListener owner;
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
