/*
 * Loads the gallery's image list into the adapter, then updates the empty placeholder; in that
 * order, the check sees the new list.
 */
package com.Solrodor.Camera.Image.Editor;

class GalleryRefreshRunnable implements Runnable

{
	
	GalleryRefreshRunnable(MediaLoadThread thread){
		this.thread=thread;
	}
	
	final MediaLoadThread thread;
	
	public void run()

	{
		thread.activity.adapter.setPhotos(thread.activity.loadImages());
		thread.activity.updateNoMediaVisibility();
	}
}
