/*
 * Handles a pick in the share chooser. Indexes 0, 1 and 2 each check for an app: if it is present,
 * they show progress, save the image for sharing and pass the saved file to shareImage with a
 * short tag; if it is absent, they show an alert that can't be cancelled. update records that no
 * share was started, and only then is a new request code passed to onActionCount.
 */
package com.Solrodor.Camera.Image.Editor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

class ShareChoiceListener implements DialogInterface.OnClickListener{
	ShareChoiceListener (ShareClickListener owner){
		this.owner = owner;
	}
	
	final ShareClickListener owner;
	
	@Override
    public void onClick(DialogInterface dialog, int which){
		boolean update = false;
		switch (which){

			case 0:
				if(owner.activity.hasFacebook(owner.activity)){

					owner.activity.progressBar.setVisibility(View.VISIBLE);
					owner.activity.shareFile = owner.activity.saveImage(true);
					owner.activity.shareImage("facebook", owner.activity.shareFile, " ");

				}else{
					AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
					builder.setMessage(owner.activity.getString(R.string.fb_not_installed)).setCancelable(false).setPositiveButton(R.string.ok, 
							new FacebookAlertDismissListener(this));

					builder.create().show();
					update = true;

				}
				break;
			case 1:

				if(owner.activity.hasTwitter(owner.activity)){

					owner.activity.progressBar.setVisibility(View.VISIBLE);
					owner.activity.shareFile = owner.activity.saveImage(true);
					owner.activity.shareImage("twi", owner.activity.shareFile, " ");

				}else{
					AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
					builder.setMessage(owner.activity.getString(R.string.twitter_not_installed)).setCancelable(false).setPositiveButton(R.string.ok, 
							new TwitterAlertDismissListener(this));

					builder.create().show();
					update = true;

				}
				break;
			case 2:
				if(owner.activity.hasInstagram(owner.activity)){

					owner.activity.progressBar.setVisibility(View.VISIBLE);
					owner.activity.shareFile = owner.activity.saveImage(true);
					owner.activity.shareImage("insta", owner.activity.shareFile, " ");

				}else{
					AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
					builder.setMessage(owner.activity.getString(R.string.instagram_not_installed)).setCancelable(false).setPositiveButton(R.string.ok, 
							new InstagramAlertDismissListener(this));

					builder.create().show();
					update = true;

				}
				break;
			// Any other index starts no share, so it is counted the same way as a missing app.
			default:
				update = true;
				break;

		}
		// The chooser is dismissed for every index; the missing-app alert is a separate dialog and
		// stays open.
		dialog.dismiss();
		if(update)owner.activity.resourceManager.onActionCount(MainActivity.nextRequestCode());
	}
}
