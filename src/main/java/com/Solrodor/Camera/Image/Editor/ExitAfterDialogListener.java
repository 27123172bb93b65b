/*
 * When a dialog button is clicked, dismisses the dialog first and then finishes the editor
 * activity that owns it.
 */
package com.Solrodor.Camera.Image.Editor;

import android.content.DialogInterface;

class ExitAfterDialogListener implements DialogInterface.OnClickListener{
	ExitAfterDialogListener (EditorActivity activity){
		this.activity=activity;
	}

	final EditorActivity activity;
	@Override
	public void onClick(DialogInterface dialog, int which){
		dialog.dismiss();
		activity.finish();
	}
}
