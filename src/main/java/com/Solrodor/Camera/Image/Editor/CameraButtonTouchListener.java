/*
 * Gives the main screen's camera button a pressed image while it is touched. On release it opens
 * the editor in camera mode if the device reports a camera, and otherwise shows an alert that
 * can't be cancelled.
 */
package com.Solrodor.Camera.Image.Editor;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class CameraButtonTouchListener implements View.OnTouchListener 

{
	CameraButtonTouchListener (MainActivity activity){
		this.activity = activity;
	}
	
	final MainActivity activity;
	
	@Override
	public boolean onTouch(View v, MotionEvent event)

	{
		switch (event.getAction())

		{
			case MotionEvent.ACTION_DOWN:
				activity.cameraButton.setImageResource(R.drawable.camera_btnsel);
				break;

			case MotionEvent.ACTION_UP:
				activity.cameraButton.setImageResource(R.drawable.camera_btn);

				if(MainActivity.hasCamera(activity)){
					Intent intent = new Intent(activity, EditorActivity.class);
					// The gallery button listener sends false under this same key, so this flag is
					// what separates the two ways into the editor.
					intent.putExtra("camera", true);
					activity.startActivity(intent);
				}else{
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setMessage(activity.getString(R.string.noCamera)).setCancelable(false).setPositiveButton(R.string.ok, 
							new CameraAlertDismissListener(this));
					
					builder.create().show();
				}
				break;
		}
		// Every event is consumed, so the down event is kept and the matching up event still
		// reaches this listener.
		return true;
	}
}
