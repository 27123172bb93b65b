package com.Solrodor.Camera.Image.Editor;

import android.os.Looper;

class MediaLoadThread extends Thread 

{
	
	MediaLoadThread (CustomGalleryActivity activity){
		this.activity=activity;
	}
	
	final CustomGalleryActivity activity;
	
    @Override
	public void run()

	{
       Looper.prepare();
		// The handler was made on the main thread in initViews, so the runnable runs there.
		activity.handler.post(new GalleryRefreshRunnable(this));
		// Nothing is posted to this thread's own looper, so it quits and loop returns at once.
		Looper.myLooper().quit();
        Looper.loop();
	}
}
