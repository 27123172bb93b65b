package com.Solrodor.Camera.Image.Editor;

class ScrollRunnable implements Runnable 

{
	
	ScrollRunnable(EditorActivity activity){
		this.activity = activity;
	}
	
	final EditorActivity activity;
	@Override
    public void run(){
        // Horizontal scroll to scrollX; the vertical position is always 0.
        activity.scrollView.scrollTo(activity.scrollX, 0);
    }
}
