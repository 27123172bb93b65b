/*
 * Shows device images and bundled asset images in a grid, and returns the user's pick to the
 * caller through setResult. onCreate loads an ad when Play services are available, then needs an
 * intent action: with none it finishes, otherwise it sets up the image loader and then the views.
 * That order matters because initViews passes imageLoader to the adapter and to the scroll
 * listener. The action chooses single or multi pick. Listing is posted through handler, which
 * initViews creates on the main thread, so loadImages and the adapter update run there.
 */
package com.Solrodor.Camera.Image.Editor;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.Solrodor.Camera.Image.Editor.adapter.GalleryAdapter;
import com.Solrodor.Camera.Image.Editor.model.GalleryItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.Collections;

public class CustomGalleryActivity extends Activity

{
   
    private ImageLoader imageLoader;
    GalleryAdapter adapter;
    String action;
    
    /**
     * Both click listeners are built with the activity object, and initViews attaches only one of
     * them, depending on the action.
     */
    AdapterView.OnItemClickListener multiPickListener = new MultiPickItemListener(this);

    AdapterView.OnItemClickListener singlePickListener = new SinglePickItemListener(this);

    GridView gridView;
    Handler handler;
    ImageView noMediaImage, nextImage;
    AdView adView;

    /**
     * Images show a loading drawable, are cached in memory and are decoded to RGB_565 at exact
     * target size, which uses half the memory per pixel of ARGB_8888. ImageLoader.getInstance
     * returns a process-wide singleton, so this configuration is shared with its other users.
     */
    private void initImageLoader()

    {
        try {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.loading).cacheInMemory(true)
                    .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();

            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getBaseContext())
                    .defaultDisplayImageOptions(options).build();
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(config);
        } catch (Exception e) {
        }
    }

    private void initViews()

    {
        handler = new Handler();
        gridView = (GridView) findViewById(R.id.gridGallery);
        gridView.setFastScrollEnabled(true);
        adapter = new GalleryAdapter(getApplicationContext(), imageLoader);

        // With both flags true, loading pauses while the grid scrolls and while it flings, and
        // resumes when it stops.
        PauseOnScrollListener listener = new PauseOnScrollListener(imageLoader, true, true);
        gridView.setOnScrollListener(listener);

        // Actions are compared without regard to case. Any other action leaves the grid with no
        // item click listener, the adapter in its default mode and the bottom container at its
        // layout visibility.
        if (action.equalsIgnoreCase("mirror.ACTION_MULTIPLE_PICK")) {
            findViewById(R.id.llBottomContainer).setVisibility(View.VISIBLE);
            gridView.setOnItemClickListener(multiPickListener);
            adapter.setMultiSelectMode(true);
        } else if (action.equalsIgnoreCase("mirror.ACTION_PICK")) {
            findViewById(R.id.llBottomContainer).setVisibility(View.GONE);
            gridView.setOnItemClickListener(singlePickListener);
            adapter.setMultiSelectMode(false);
        }

        gridView.setAdapter(adapter);
        noMediaImage = (ImageView) findViewById(R.id.imgNoMedia);
        nextImage = (ImageView) findViewById(R.id.nextI);
        nextImage.setOnTouchListener(new MultiPickDoneListener(this));

        // The media list is filled after the adapter is set, by a thread that posts the work back
        // through handler.
        new MediaLoadThread(this).start();
    }

    /**
     * Called after each adapter refresh, so the placeholder image shows only when the adapter has
     * no items.
     */
    final void updateNoMediaVisibility()

    {
        if (adapter.isEmpty()) {
            noMediaImage.setVisibility(View.VISIBLE);
        } else {
            noMediaImage.setVisibility(View.GONE);
        }
    }

   

    /**
     * Builds the list for the adapter. It takes MediaStore image rows in ascending _ID order, then
     * entries from the customImages array, then reverses the whole list. Assets therefore come
     * first, in reverse array order, followed by media with the highest id first. Example: media
     * ids 1, 2 and assets A, B give B, A, 2, 1. If an exception is thrown part way, whatever was
     * added before it is kept.
     */
    final ArrayList loadImages()

    {
       ArrayList arrayList = new ArrayList();

        try{
	       
	 		String[] projection = { MediaStore.Images.Media.DATA , MediaStore.Images.Media._ID};
			
	 		// managedQuery ties the cursor's lifecycle to this activity, which is why it is not
	 		// closed here.
	 		Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media._ID);
	 		
	 		if(cursor!=null && cursor.getCount()>0){
	 			
	 			while (cursor.moveToNext()) {
	
	 				GalleryItem item = new GalleryItem();
	 				item.path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
	 				// Rows without a path and paths containing "/." are skipped.
	 				if(item.path!=null && !item.path.contains("/.")){
	 					arrayList.add(item);
	 				}
	 			}
	 		}
        
	 		String[] asset = getResources().getStringArray(R.array.customImages);
	 		
	 		for(int i=0;i<asset.length;i++){
	 			GalleryItem item = new GalleryItem();
	 			item.path = asset[i];
	 			// The flag travels with the path in the result intent, so the receiver can tell
	 			// these entries from MediaStore rows, which don't set it here.
	 			item.isOnSdCard = false;
	 			arrayList.add(item);
	 		}
        
        }catch(Exception e){
        	e.printStackTrace();
        }
        
        Collections.reverse(arrayList);
        return arrayList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);
        // Remove title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_gallery);

        adView = (AdView)this.findViewById(R.id.adView);
        // The ad request is skipped whenever Play services report anything other than SUCCESS.
        if(GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext())==ConnectionResult.SUCCESS)
            adView.loadAd(new AdRequest.Builder().build());

        action = getIntent().getAction();
        // Without an action initViews can't choose a pick mode, so the activity closes before any
        // loader or view setup.
        if (action == null) {
            finish();
            return;
        }
        initImageLoader();
        initViews();
    }
}
