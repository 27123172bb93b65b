/*
 * When run, selects the first item, index 0, of the editor's bgListView.
 */
package com.Solrodor.Camera.Image.Editor;

class ProgressResetRunnable implements Runnable

{
	
	ProgressResetRunnable(EditorActivity activity){
		this.activity = activity;
	}

	final EditorActivity activity;
	@Override
	public void run(){
		activity.bgListView.selectItem(0);
	}
}
