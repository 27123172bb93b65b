/*
 * Closes the dialog it is attached to when its button is clicked, and leaves the stored editor
 * activity untouched.
 */
package com.Solrodor.Camera.Image.Editor;

import android.content.DialogInterface;

class EditorDialogDismissListener implements DialogInterface.OnClickListener
{
	EditorDialogDismissListener (EditorActivity activity){
		this.activity = activity;
	}

	final EditorActivity activity;
	@Override
	public void onClick(DialogInterface dialog, int which){
		dialog.dismiss();
	}
}
