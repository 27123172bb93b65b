/*
 * Handles the OK button of the alert that the camera button listener shows when no camera is
 * found, and only dismisses that dialog.
 */
package com.Solrodor.Camera.Image.Editor;

import android.content.DialogInterface;

class CameraAlertDismissListener implements DialogInterface.OnClickListener 

{
	CameraAlertDismissListener(CameraButtonTouchListener owner){
		this.owner = owner;
	}
	
	final CameraButtonTouchListener owner;
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		
	}
}
