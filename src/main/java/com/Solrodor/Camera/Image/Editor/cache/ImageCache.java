/*
 * request and its alias onActionCount pass every fifth code on to cleanup. cleanup ignores its
 * code and clears the shared ImageLoader singleton's memory cache only when isInited is true. The
 * class keeps no state, and the constructor ignores its context.
 */
package com.Solrodor.Camera.Image.Editor.cache;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Keeps the shared image loader's memory in check. Each user step hands in the next request
 * code from MainActivity.nextRequestCode; every fifth code clears the loader's memory cache.
 * Nothing happens while the loader is not initialised.
 */
public class ImageCache
{
	public ImageCache(Context context){
	}

	public void request(int code){
		// Codes 5, 10 and 15 clear the cache; codes 4 and 9 do not.
		if(code % 5 == 0){
			cleanup(code);
		}
	}

	public void onActionCount(int code){
		request(code);
	}

	public void cleanup(int code){
		if(ImageLoader.getInstance().isInited()){
			ImageLoader.getInstance().clearMemoryCache();
		}
	}

	/**
	 * Also stops the loader's pending tasks.
	 */
	public void release(){
		if(ImageLoader.getInstance().isInited()){
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().stop();
		}
	}
}
