/*
 * On a click, clears the photo selection and opens a chooser of three share targets with nothing
 * selected. Picks go to ShareChoiceListener and cancelling goes to ShareCancelListener.
 */
package com.Solrodor.Camera.Image.Editor;

import android.app.AlertDialog;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
	ShareClickListener (EditorActivity activity){
		this.activity = activity;
	}
	
	final EditorActivity activity;
	
    @Override
    public void onClick(View v){

		activity.photoSortView.clearSelection();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// A checked item of -1 means no entry starts selected, so each tap fires onClick with that
		// entry's index.
		builder.setSingleChoiceItems(new CharSequence[]{"Facebook", "Twitter", "Instagram"}, -1, new ShareChoiceListener(this));

		AlertDialog dialog = builder.create();

		dialog.setOnCancelListener(new ShareCancelListener(this));
		dialog.show();
	}
}
