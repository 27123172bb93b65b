/*
 * When the share chooser is cancelled, passes a fresh request code from MainActivity to the
 * editor's ImageCache onActionCount.
 */
package com.Solrodor.Camera.Image.Editor;

import android.content.DialogInterface;

class ShareCancelListener implements DialogInterface.OnCancelListener  

{
	ShareCancelListener (ShareClickListener owner){
		this.owner = owner;
	}
	
	final ShareClickListener owner;
	@Override
	public void onCancel(DialogInterface dialog)

	{
		owner.activity.resourceManager.onActionCount(MainActivity.nextRequestCode());
	}
}
