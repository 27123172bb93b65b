/*
 * Start screen with a title image plus gallery and camera buttons that lead to the editor.
 * onCreate creates the ImageCache, records the external storage state and hides the three images.
 * onWindowFocusChanged shows them once the window has focus, sizes the title to the screen width
 * and raises the button row by a computed margin. A static counter hands out increasing request
 * codes to the share listeners, and the cache is released when back is pressed.
 */
package com.Solrodor.Camera.Image.Editor;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.Solrodor.Camera.Image.Editor.cache.ImageCache;

public class MainActivity extends Activity 

{   
	
	/**
	 * Incremented before it is returned, so the first code is 1, then 2, and so on; nothing here
	 * resets it.
	 */
	public static int							requestCounter;
	public static int nextRequestCode(){
		requestCounter++;
		return requestCounter;
	}
	
	public static boolean hasCamera(Context context)

	{  
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);  
	}
	
	@Override 	
	public void onBackPressed()
	{
		// The cache is released before the default back handling finishes the activity.
		resourceManager.release();
		super.onBackPressed();
	}

	ImageCache resourceManager;

	LinearLayout			bottomContainer;
	ImageView				titleImage, cameraButton, galleryButton;
	String storageState;
  
	@Override
	public void onCreate(Bundle savedInstanceState)

	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);

		resourceManager = new ImageCache(this);
		
		// Read only once, here; the gallery button compares it with MEDIA_MOUNTED on each release.
		storageState = Environment.getExternalStorageState();
		titleImage = (ImageView)findViewById(R.id.titleI);
		// These stay hidden until the window has focus, so they don't appear before they are
		// sized.
		titleImage.setVisibility(View.INVISIBLE);
		galleryButton = (ImageView)findViewById(R.id.galeryI);
		galleryButton.setVisibility(View.INVISIBLE);
		cameraButton = (ImageView)findViewById(R.id.cameraI);
		cameraButton.setVisibility(View.INVISIBLE);
		bottomContainer = (LinearLayout)findViewById(R.id.bottomContainerL);
		
		galleryButton.setOnTouchListener(new GalleryButtonTouchListener(this));
		cameraButton.setOnTouchListener(new CameraButtonTouchListener(this));
	}
	
	@Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	
    	if(hasFocus){
    		 DisplayMetrics displayMetrics = new DisplayMetrics();
    		 getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    		
    		 float screenWidth = displayMetrics.widthPixels;
    		 float screenHeight = displayMetrics.heightPixels;
    		 
    		 titleImage.setVisibility(View.VISIBLE);
    		 galleryButton.setVisibility(View.VISIBLE);
    		 cameraButton.setVisibility(View.VISIBLE);
    		 
    		 int titleWidth = (int)(screenWidth);
    		 // The title keeps a 720 by 920 aspect ratio at full width. Example: a 1080 px wide
    		 // screen gives 1080/720*920 = 1380 px.
    		 int titleHeight = (int)(titleWidth/720f*920f);
    		 
    		 
    		 RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int)screenWidth , titleHeight);
    		 lp.addRule(RelativeLayout.ALIGN_PARENT_TOP , RelativeLayout.TRUE);
    		 lp.addRule(RelativeLayout.CENTER_HORIZONTAL , RelativeLayout.TRUE);
    		 
    		 titleImage.setLayoutParams(lp);
    		 
    		 // The margin roughly centers the button row in the space below the title, measured
    		 // from the bottom: half the leftover height minus half the gallery button's height.
    		 // Example: a 1920 px screen, a 1380 px title and a 200 px button give 270 - 100 = 170
    		 // px.
    		 int gap = (int)((screenHeight-titleHeight)/2f)-galleryButton.getHeight()/2;
    		 
    		 lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
    		 lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM , RelativeLayout.TRUE);
    		 
			// A zero or negative gap sets no margin, so the row sits flush with the bottom.
			if(gap>0)lp.setMargins(0, 0, 0, gap);
    		
    		 bottomContainer.setLayoutParams(lp);
    		 
    	}
    	
    	super.onWindowFocusChanged(hasFocus);
    }
}
