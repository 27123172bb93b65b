/*
 * OK handler for the alert shown when the app for the third share choice is missing; it only
 * dismisses that dialog.
 */
package com.Solrodor.Camera.Image.Editor;

import android.content.DialogInterface;

class InstagramAlertDismissListener implements DialogInterface.OnClickListener{
	InstagramAlertDismissListener (ShareChoiceListener owner){
		this.owner = owner;
	}

	final ShareChoiceListener owner;
	@Override
	public void onClick(DialogInterface dialog, int which){
		dialog.dismiss();
	}
}
