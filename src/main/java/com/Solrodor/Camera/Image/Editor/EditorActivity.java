/*
 * Runs a collage editor screen: it gets a source image from the camera or from a picker action,
 * decodes and rotates it, and starts a FilterTask on it. buildLayouts prepares a fixed set of grid
 * layouts, each a list of cells with sizes and RelativeLayout rules, and addPinViews turns the
 * current layout's cells into CellView children of mainLayout. Touch callbacks from one cell are
 * forwarded by view id to every other cell of the current layout, so the ids set in buildLayouts
 * must match the ids set on the views. Saving captures imageForSaveLayout into a JPEG through
 * ImageStorage. Sharing writes a fixed-name file and opens a filtered chooser with request code
 * 100, and the file is deleted when the chooser returns. The bitmaps, layoutList and
 * currentLayoutIndex are shared state read by most methods, and onDestroy recycles the bitmaps.
 */
package com.Solrodor.Camera.Image.Editor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.Solrodor.Camera.Image.Editor.adapter.EffectItemAdapter;
import com.Solrodor.Camera.Image.Editor.cache.BitmapLoader;
import com.Solrodor.Camera.Image.Editor.cache.ImageCache;
import com.Solrodor.Camera.Image.Editor.cache.ImageRotator;
import com.Solrodor.Camera.Image.Editor.cache.ImageStorage;
import com.Solrodor.Camera.Image.Editor.cache.MediaScanner;
import com.Solrodor.Camera.Image.Editor.cache.Storage;
import com.Solrodor.Camera.Image.Editor.customComponents.CellView;
import com.Solrodor.Camera.Image.Editor.customComponents.HorizontalListView;
import com.Solrodor.Camera.Image.Editor.customComponents.PhotoSortrView;
import com.Solrodor.Camera.Image.Editor.customComponents.PinListener;
import com.Solrodor.Camera.Image.Editor.customComponents.PinStateListener;
import com.Solrodor.Camera.Image.Editor.model.Cell;
import com.Solrodor.Camera.Image.Editor.model.Layout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This activity is passed to each CellView it creates and to photoSortView.setListener. It
 * implements PinListener and PinStateListener, and their callbacks below act on the views of the
 * current layout's cells.
 */
public class EditorActivity extends Activity implements PinListener,PinStateListener{

	//BITMAPS
	Bitmap originalBitmap;
	/**
	 * Made from originalBitmap in startImageLoad and drawn into every cell by addPinViews and
	 * updatePinViews.
	 */
	Bitmap scaledBitmap;
	/**
	 * Holds the capture of imageForSaveLayout only while saveImage compresses it; it is recycled
	 * and nulled right after a successful write.
	 */
	Bitmap saveBitmap;

	/**
	 * Path of the source image: either the picker's single_path extra, or the camera output file
	 * that onCreate sets before sending the capture intent.
	 */
	String imagePath;

	/**
	 * Most recent FilterTask. startImageLoad cancels it before starting a replacement, so an
	 * earlier load is asked to stop.
	 */
	FilterTask loadTask;


	int shareCount=0;

	ProgressBar progressBar;

	WallpaperManager wallpaperManager;
	/**
	 * ImageCache whose cleanup runs when the share chooser returns and when back restores the
	 * controls.
	 */
	ImageCache resourceManager;

	/**
	 * RelativeLayout that receives the CellViews. The BELOW and RIGHT_OF rules of each cell
	 * resolve against the other CellViews in this same parent.
	 */
	RelativeLayout mainLayout;
	RelativeLayout mainContainer;
	/**
	 * The view saveImage captures; its drawn content is what ends up in the JPEG.
	 */
	RelativeLayout imageForSaveLayout;

	ImageView saveButton;
	ImageView shareButton;
	AdView adView;
	ImageView closeButton;
	ImageView removeButton;
	ImageView pinsButton;
	ImageView modeButton;
	ImageView resolutionButton;
	ImageView effectButton;
	/**
	 * Options strip: VISIBLE at creation, INVISIBLE while an image loads (it keeps its space) and
	 * GONE when showControls runs.
	 */
	RelativeLayout bgsContainer;
	HorizontalListView bgListView;
	HorizontalScrollView scrollView;
	
	BaseAdapter pinAdapter;
	BaseAdapter resolutionAdapter;
	BaseAdapter modeAdapter;
	BaseAdapter effectAdapter;

	Storage storage;


	/**
	 * File written for the last share. When the chooser returns with request code 100, this file
	 * is deleted and rescanned.
	 */
	File shareFile;

	PhotoSortrView photoSortView;
	DisplayMetrics displayMetrics;


	/**
	 * Last coordinates reported by onPinTouched or onPinMoved.
	 */
	public float touchX;
	public float touchY;

	/**
	 * Request codes for the picker action (PICK_REQUEST) and the capture intent (CAMERA_REQUEST).
	 * onActivityResult also branches on 100 for the share chooser and on 555, and finishes the
	 * activity on any other code.
	 */
	private static int PICK_REQUEST=1;
	private static int CAMERA_REQUEST=0;

	/**
	 * layoutCounter numbers each Layout and cellIdCounter each Cell. buildLayouts never resets
	 * them, so ids keep rising if it runs again, and cell ids never repeat within one activity
	 * instance.
	 */
	int layoutCounter=0;
	/**
	 * Cell ids start here and rise by one per cell. addPinViews reuses them as Android view ids,
	 * so a rule that names a cell id points at that cell's CellView.
	 */
	int cellIdCounter=100001;

	/**
	 * Working references that buildLayouts reassigns for every Layout and Cell it builds. After it
	 * returns they point at the last layout and that layout's last cell.
	 */
	Layout currentLayout;
	Cell currentCell;

	/**
	 * Raw list of Layout objects, cast back to Layout on every read. Index 0 holds the single
	 * full-canvas cell.
	 */
	ArrayList layoutList=new ArrayList();

	/**
	 * Index into layoutList of the layout whose cells addPinViews creates and whose views the pin
	 * callbacks and updatePinViews reach.
	 */
	int currentLayoutIndex=0;

	int initialMode=1;
	int tabIndex;
	int scrollX;
	int initialIndex=0;
	/**
	 * Display density, enlarged on large screens in onCreate.
	 */
	float densityScale;


	/**
	 * When true, back asks whether to exit. When false, back restores the controls instead and
	 * sets this to true again.
	 */
	boolean showingControls=true;
	/**
	 * Canvas size in pixels from which every cell size is computed. onCreate sets both values to
	 * the display width, so the canvas is square.
	 */
	int screenWidth=0,screenHeight=0;
	int gridSpacing=20;

	/**
	 * When true, onBackPressed finishes without showing the exit dialog.
	 */
	boolean exitConfirmed=false;

	/**
	 * Name, inside ImageStorage, of the file the camera app writes and onActivityResult decodes.
	 */
	String cameraFileName=".savecamera.jpg";

	/**
	 * Renders a view through its drawing cache into a bitmap. The view's caching flag and cache
	 * background are changed for the capture and put back afterwards. When no cache can be built,
	 * the method returns null and the temporary settings stay in place.
	 */
	Bitmap captureView(View v){
		// Clearing focus and the pressed state keeps focus and press highlights out of the
		// captured image.
		v.clearFocus();
		v.setPressed(false);

		// The old flag is saved so it can be restored. While willNotCacheDrawing is true,
		// getDrawingCache yields null, so the flag is cleared for the capture.
		boolean willNotCache=v.willNotCacheDrawing();
		v.setWillNotCacheDrawing(false);

		//draw on a transparent background while capturing
		int color=v.getDrawingCacheBackgroundColor();
		v.setDrawingCacheBackgroundColor(0);

		// A cache built with a non-zero background color is discarded, so the rebuild uses the
		// transparent background set above.
		if(color!=0){
			v.destroyDrawingCache();
		}
		v.buildDrawingCache();
		Bitmap bitmap=v.getDrawingCache();
		Bitmap returnedBitmap=null;
		if(bitmap!=null){

			// createBitmap runs while the cache still exists, because destroyDrawingCache below
			// releases the cache bitmap.
			returnedBitmap=Bitmap.createBitmap(bitmap);

			v.destroyDrawingCache();
			v.setWillNotCacheDrawing(willNotCache);
			v.setDrawingCacheBackgroundColor(color);

		}


		return returnedBitmap;
	}


	/**
	 * Uri of Background.jpg in the app's external folder, the same file the wallpaper result reads
	 * back. Null when external storage is not mounted.
	 */
	final Uri getImageUri(){
		File file=createBackgroundFile();
		return file==null?null:Uri.fromFile(file);
	}

	/**
	 * Builds the path <external storage>/<package name>/Background.jpg, creating the folder when
	 * it is missing and an empty file when it is absent. An IOException from createNewFile is
	 * dropped, so the File is returned whether or not it exists on disk. The result is null only
	 * when storage is not mounted.
	 */
	private File createBackgroundFile(){
		File file=null;
		if(isStorageMounted()){
			String path=new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).
					append(File.separator)
					.append(getPackageName()).append(File.separator).toString();



			File directory=new File(path);

			if(!directory.exists()){
				directory.mkdirs();
			}

			file=new File(path,"Background.jpg");
			try{
				file.createNewFile();
			}catch(IOException ioe){}
		}

		return file;
	}

	/**
	 * True only for the MEDIA_MOUNTED state. A read-only mount reports a different state and
	 * counts as not mounted.
	 */
	private boolean isStorageMounted()
	{
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Captures imageForSaveLayout, writes it as a quality-100 JPEG through a new ImageStorage and
	 * hands the file to MediaScanner. With toShare, the fixed name .share.jpg is used, so each
	 * share replaces the previous file. Otherwise the name is a millisecond timestamp, so separate
	 * saves get separate files. IO errors are printed and the File for the chosen name is still
	 * returned, so a caller gets a path even when nothing was written.
	 */
	public File saveImage(boolean toShare){


		// A collection is requested before the capture allocates another bitmap the size of the
		// image.
		System.gc();
		saveBitmap=captureView(imageForSaveLayout);

		Storage store=new ImageStorage(this);


		OutputStream outStream=null;
		String filename=""; 

		try{
			if(toShare){
				filename=".share.jpg";

			}else{


				filename=System.currentTimeMillis()+".jpg";

			}


			outStream=store.openStream(filename);

			saveBitmap.compress(Bitmap.CompressFormat.JPEG,100,outStream);
			outStream.flush();
			outStream.close();

			new MediaScanner(this,store.getFile(filename));

			// Once the JPEG is written only the file is needed, so the capture bitmap is freed at
			// once.
			saveBitmap.recycle();
			saveBitmap=null;

		}catch(FileNotFoundException fe){

			fe.printStackTrace();

		}catch(IOException ioe){

			ioe.printStackTrace();
		}finally{
			// Closed again here in case compress or flush threw; a second close does nothing.
			if(outStream!=null){
				try{outStream.close();}catch(IOException e){}
			}
		}

		return store.getFile(filename);
	}


	/**
	 * Creates one CellView per cell of the current layout and adds it to mainLayout. Each view
	 * takes its cell's id, which lets the BELOW and RIGHT_OF rules built in buildLayouts resolve
	 * between siblings, and lets the pin callbacks find the view with findViewById. The cell size
	 * passed to setImage comes from the cell's layout params, which every cell made in
	 * buildLayouts carries.
	 */
	public void addPinViews(){
		for(int i=0;i<((Layout)layoutList.get(currentLayoutIndex)).getCells().size();i++){
			CellView cellview=new CellView(this,this,((Cell)((Layout)layoutList.get(currentLayoutIndex)).getCells().get(i)).getType());
			cellview.setId(((Cell)((Layout)layoutList.get(currentLayoutIndex)).getCells().get(i)).getId());

			if(((Cell)((Layout)layoutList.get(currentLayoutIndex)).getCells().get(i)).getLayoutParams()!=null){
				cellview.setLayoutParams(((Cell)((Layout)layoutList.get(currentLayoutIndex)).getCells().get(i)).getLayoutParams());
			}

			// The true flag is the only difference from the setImage call in updatePinViews, which
			// passes false for views that already exist.
			cellview.setImage(scaledBitmap,
					((Cell)((Layout)layoutList.get(currentLayoutIndex)).getCells().get(i)).getLayoutParams().width,
					((Cell)((Layout)layoutList.get(currentLayoutIndex)).getCells().get(i)).getLayoutParams().height,true
					);

			mainLayout.addView(cellview);

		}
	}


	/**
	 * Nothing is done on release; touchX and touchY keep the last values from onPinTouched or
	 * onPinMoved.
	 */
	@Override
	public void onPinReleased(int currentId) {

	}


	/**
	 * Mirrors a drag on one cell to all the others: every cell of the current layout whose id
	 * differs from currentId gets moveTo with the same coordinates. A cell with no view in the
	 * hierarchy, where findViewById returns null, is skipped. In a 2x2 layout, a drag on the
	 * top-left cell sends moveTo to the other three views.
	 */
	@Override
	public void onPinMoved(int currentId, float x, float y) {
		touchX=x;
		touchY=y;

		for(int i=0;i<((Layout)layoutList.get(currentLayoutIndex)).getCells().size();i++){
			if(currentId!=((Cell)((Layout)layoutList.get(currentLayoutIndex)).getCells().get(i)).getId()){

				CellView cellview=(CellView)(findViewById(((Cell)((Layout)layoutList.get(currentLayoutIndex)).getCells().get(i)).getId()));

				if(cellview!=null){
					cellview.moveTo(x,y);
				}
			}
		}

	}


	/**
	 * Offers image sharing only to apps whose package name or activity class name, lowercased,
	 * contains app. app itself is not lowercased, so only a lowercase value can match. Each match
	 * gets its own ACTION_SEND intent with the subject as EXTRA_TEXT, the image as a file Uri in
	 * EXTRA_STREAM, and its package set. If no app at all handles image/jpeg, nothing is started.
	 */
	public void shareImage(String app,final File image,String subject){

		List targetedShareIntents=new ArrayList();
		Intent share=new Intent(android.content.Intent.ACTION_SEND );
		share.setType("image/jpeg");
		PackageManager pm=getPackageManager();
		List resInfo=pm.queryIntentActivities(share,0);

		if(!resInfo.isEmpty()){
			Iterator iterator=resInfo.iterator();
			while(iterator.hasNext()){
				ResolveInfo resolveInfo=(ResolveInfo)iterator.next();

				Intent targetedShare=new Intent(Intent.ACTION_SEND);
				targetedShare.setType("image/jpeg");

				// An activity is skipped when neither its package name nor its class name contains
				// the substring. For example, app "mail" keeps an activity whose package ends in
				// ".mail" even if its class name lacks the substring.
				if((!resolveInfo.activityInfo.packageName.toLowerCase().contains(app))&&(!resolveInfo.activityInfo.name.toLowerCase().contains(app))){
					continue;
				}

				targetedShare.putExtra(Intent.EXTRA_TEXT,subject);
				targetedShare.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(image));
				// Pinning the package makes each chooser entry open the app the intent was built
				// for.
				targetedShare.setPackage(resolveInfo.activityInfo.packageName);
				targetedShareIntents.add(targetedShare);

			}


			// The first targeted intent becomes the chooser's main entry and the rest go in
			// EXTRA_INITIAL_INTENTS. Request code 100 is what onActivityResult uses to delete the
			// shared file afterwards.
			Intent chooserIntent=Intent.createChooser((Intent)targetedShareIntents.remove(0),"Select app to share");
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,(Parcelable[])targetedShareIntents.toArray(new Parcelable[]{}));
			startActivityForResult(chooserIntent,100);

		}
	}





	/**
	 * Returns true when the package named in the call is installed. getApplicationInfo throws
	 * NameNotFoundException for a package that is not present, and that exception is the only way
	 * to get false.
	 */
	boolean hasFacebook(Context context){
		boolean found=false;
		try{
			context.getPackageManager().getApplicationInfo("com.facebook.katana",0);
			found=true;
		}catch(PackageManager.NameNotFoundException e){

		}

		return found;
	}



	/**
	 * Pushes the current scaledBitmap into the existing views of the current layout, each sized by
	 * its cell's layout params, without creating views. A cell with no view yet is skipped.
	 */
	public void updatePinViews(){
		for(int i=0;i<((Layout)layoutList.get(currentLayoutIndex)).getCells().size();i++){
			CellView cellview=(CellView)findViewById(((Cell)((Layout)layoutList.get(currentLayoutIndex)).getCells().get(i)).getId());
			if(cellview!=null){


				cellview.setImage(scaledBitmap,
						((Cell)((Layout)layoutList.get(currentLayoutIndex)).getCells().get(i)).getLayoutParams().width,
						((Cell)((Layout)layoutList.get(currentLayoutIndex)).getCells().get(i)).getLayoutParams().height,false
						);

			}
		}
	}


	/**
	 * cellId -1 shows the remove_btnsel drawable; any other id shows remove_btn.
	 */
	@Override
	public void updateRemoveIcon(int cellId) {
		if(cellId==-1){
			removeButton.setImageResource(R.drawable.remove_btnsel);
		}else{
			removeButton.setImageResource(R.drawable.remove_btn);
		}

	}


	/**
	 * Works like onPinMoved, but for the start of a touch: the view of every other cell gets
	 * touchAt(x, y).
	 */
	@Override
	public void onPinTouched(int currentId, float x, float y) {
		touchX=x;
		touchY=y;

		for(int i=0;i<((Layout)layoutList.get(currentLayoutIndex)).getCells().size();i++){
			if(currentId!=((Cell)((Layout)layoutList.get(currentLayoutIndex)).getCells().get(i)).getId()){


				CellView cellview=(CellView)(findViewById(((Cell)((Layout)layoutList.get(currentLayoutIndex)).getCells().get(i)).getId()));

				if(cellview!=null){
					cellview.touchAt(x,y);
				}
			}
		}

	}


	/**
	 * Returns true when any activity that handles ACTION_SEND with image/jpeg has the literal
	 * substring in its lowercased package or class name. The intents built in the loop stay local,
	 * so the result depends on found alone.
	 */
	boolean hasTwitter(Context context){
		boolean found=false;
		List targetedShareIntents=new ArrayList();
		Intent share=new Intent(android.content.Intent.ACTION_SEND);
		share.setType("image/jpeg");
		PackageManager pm=context.getPackageManager();
		List resInfo=pm.queryIntentActivities(share,0);
		Iterator iterator=resInfo.iterator();
		while(iterator.hasNext()){
			ResolveInfo resolveInfo=(ResolveInfo)iterator.next();
			Intent targetedShare=new Intent(android.content.Intent.ACTION_SEND);
			targetedShare.setType("image/jpeg");
			if((!resolveInfo.activityInfo.packageName.toLowerCase().contains("twi"))&&
					(!resolveInfo.activityInfo.name.toLowerCase().contains("twi"))){
				continue;
			}
			targetedShare.putExtra(Intent.EXTRA_TEXT,"Checkout my new photo! :) ");
			targetedShare.setPackage(resolveInfo.activityInfo.packageName);
			targetedShareIntents.add(targetedShare);
			found=true;
		}

		return found;
	}



	/**
	 * Fills layoutList with 18 fixed collage layouts, each a Layout of Cells that carry a type
	 * number and RelativeLayout params sized from screenWidth and screenHeight. Positions come
	 * from BELOW and RIGHT_OF rules that name earlier cells' ids, so a cell's id must be set
	 * before a later cell refers to it. Cell ids are consecutive: on the first call the single
	 * cell gets 100001, the first side-by-side pair gets 100002 and 100003, and so on. screenWidth
	 * and screenHeight must be set before this runs.
	 */
	public void buildLayouts(){
		layoutList.clear();

		//single cell

		currentLayout=new Layout();
		currentLayout.setId(layoutCounter);
		layoutCounter++;
		// Full canvas: on a 1080-pixel-wide display the only cell is 1080 by 1080.
		LayoutParams params=new LayoutParams(screenWidth,screenHeight);

		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		layoutList.add(currentLayout);

		//two cells side by side

		currentLayout=new Layout();
		currentLayout.setId(layoutCounter);
		layoutCounter++;
		params=new LayoutParams(screenWidth/2,screenHeight);
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);

		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		params=new LayoutParams(screenWidth/2,screenHeight);
		// The second cell is placed to the right of the first by id. The counter steps before and
		// after creating the new Cell keep ids consecutive, for example 100002 then 100003.
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(1);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		layoutList.add(currentLayout);


		// The next three layouts repeat the side-by-side split with other type pairs: 1 then 0, 0
		// then 4, and 0 then 0.
		currentLayout=new Layout();
		currentLayout.setId(layoutCounter);
		layoutCounter++;
		params=new LayoutParams(screenWidth/2,screenHeight);
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);

		currentCell.setType(1);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		params=new LayoutParams(screenWidth/2,screenHeight);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		layoutList.add(currentLayout);


		currentLayout=new Layout();
		currentLayout.setId(layoutCounter);
		layoutCounter++;
		params=new LayoutParams(screenWidth/2,screenHeight);
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);

		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		params=new LayoutParams(screenWidth/2,screenHeight);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(4);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		layoutList.add(currentLayout);


		currentLayout=new Layout();
		currentLayout.setId(layoutCounter);
		layoutCounter++;
		params=new LayoutParams(screenWidth/2,screenHeight);
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);

		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		params=new LayoutParams(screenWidth/2,screenHeight);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		layoutList.add(currentLayout);

		//two cells stacked

		currentLayout=new Layout();
		currentLayout.setId(layoutCounter);
		layoutCounter++;
		// Each half is the full width and half the height, for example 1080 by 540, and the second
		// cell sits BELOW the first.
		params=new LayoutParams(screenWidth,screenHeight/2);
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		params=new LayoutParams(screenWidth,screenHeight/2);
		params.addRule(RelativeLayout.BELOW,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		layoutList.add(currentLayout);


		// The remaining stacked layouts differ only in their cell types: 0 over 4, 2 over 0, and 0
		// over 2.
		currentLayout=new Layout();
		currentLayout.setId(layoutCounter);
		layoutCounter++;
		params=new LayoutParams(screenWidth,screenHeight/2);
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		params=new LayoutParams(screenWidth,screenHeight/2);
		params.addRule(RelativeLayout.BELOW,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(4);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		layoutList.add(currentLayout);


		currentLayout=new Layout();
		currentLayout.setId(layoutCounter);
		layoutCounter++;
		params=new LayoutParams(screenWidth,screenHeight/2);
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		currentCell.setType(2);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		params=new LayoutParams(screenWidth,screenHeight/2);
		params.addRule(RelativeLayout.BELOW,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		layoutList.add(currentLayout);


		currentLayout=new Layout();
		currentLayout.setId(layoutCounter);
		layoutCounter++;
		params=new LayoutParams(screenWidth,screenHeight/2);
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		params=new LayoutParams(screenWidth,screenHeight/2);
		params.addRule(RelativeLayout.BELOW,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(2);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		layoutList.add(currentLayout);

		//2x2 grids

		currentLayout=new Layout();
		currentLayout.setId(layoutCounter);
		layoutCounter++;
		// Quadrants are added in the order top-left, bottom-left, top-right, bottom-right. The
		// first cell's id is kept in id because the three later cells are positioned against it.
		params=new LayoutParams((screenWidth)/2,screenHeight/2);
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		int id=currentCell.getId();

		params=new LayoutParams((screenWidth)/2,screenHeight/2);
		params.addRule(RelativeLayout.BELOW,id);
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		params=new LayoutParams((screenWidth)/2,screenHeight/2);
		params.addRule(RelativeLayout.RIGHT_OF,id);
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		params=new LayoutParams((screenWidth)/2,screenHeight/2);
		// The bottom-right cell needs two rules: BELOW the top-right cell to set its row, and
		// RIGHT_OF the top-left cell to set its column.
		params.addRule(RelativeLayout.BELOW,currentCell.getId());
		params.addRule(RelativeLayout.RIGHT_OF,id);

		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		layoutList.add(currentLayout);


		// The other 2x2 layouts keep the same positions and change only the four types, in add
		// order: 1,3,0,2, then 0,2,1,3, then 2,0,3,1.
		currentLayout=new Layout();
		currentLayout.setId(layoutCounter);
		layoutCounter++;
		params=new LayoutParams((screenWidth)/2,screenHeight/2);
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		currentCell.setType(1);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		id=currentCell.getId();

		params=new LayoutParams((screenWidth)/2,screenHeight/2);
		params.addRule(RelativeLayout.BELOW,id);
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(3);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		params=new LayoutParams((screenWidth)/2,screenHeight/2);
		params.addRule(RelativeLayout.RIGHT_OF,id);
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		params=new LayoutParams((screenWidth)/2,screenHeight/2);
		params.addRule(RelativeLayout.BELOW,currentCell.getId());
		params.addRule(RelativeLayout.RIGHT_OF,id);

		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(2);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		layoutList.add(currentLayout);


		currentLayout=new Layout();
		currentLayout.setId(layoutCounter);
		layoutCounter++;
		params=new LayoutParams((screenWidth)/2,screenHeight/2);
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		id=currentCell.getId();

		params=new LayoutParams((screenWidth)/2,screenHeight/2);
		params.addRule(RelativeLayout.BELOW,id);
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(2);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		params=new LayoutParams((screenWidth)/2,screenHeight/2);
		params.addRule(RelativeLayout.RIGHT_OF,id);
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(1);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		params=new LayoutParams((screenWidth)/2,screenHeight/2);
		params.addRule(RelativeLayout.BELOW,currentCell.getId());
		params.addRule(RelativeLayout.RIGHT_OF,id);

		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(3);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		layoutList.add(currentLayout);


		currentLayout=new Layout();
		currentLayout.setId(layoutCounter);
		layoutCounter++;
		params=new LayoutParams((screenWidth)/2,screenHeight/2);
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		currentCell.setType(2);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		id=currentCell.getId();

		params=new LayoutParams((screenWidth)/2,screenHeight/2);
		params.addRule(RelativeLayout.BELOW,id);
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		params=new LayoutParams((screenWidth)/2,screenHeight/2);
		params.addRule(RelativeLayout.RIGHT_OF,id);
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(3);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		params=new LayoutParams((screenWidth)/2,screenHeight/2);
		params.addRule(RelativeLayout.BELOW,currentCell.getId());
		params.addRule(RelativeLayout.RIGHT_OF,id);

		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(1);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		layoutList.add(currentLayout);

		//2 columns, 3 rows


		currentLayout=new Layout();
		currentLayout.setId(layoutCounter);
		layoutCounter++;
		// Two columns by three rows, each cell width/2 by height/3. Integer division drops
		// remainders: a 1080 canvas gives 540 by 360 cells, and a 1000 canvas gives 333-pixel
		// rows, 999 in total.
		params=new LayoutParams((screenWidth)/2,(screenHeight)/3);
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		id=currentCell.getId();

		params=new LayoutParams((screenWidth)/2,(screenHeight)/3);
		params.addRule(RelativeLayout.BELOW,id);
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/2,(screenHeight)/3);
		params.addRule(RelativeLayout.RIGHT_OF,id);
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/2,(screenHeight)/3);
		params.addRule(RelativeLayout.BELOW,currentCell.getId());
		params.addRule(RelativeLayout.RIGHT_OF,id);

		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		// id2 records the middle-right cell so the bottom-right cell can be placed below it.
		int id2=cellIdCounter;
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/2,(screenHeight)/3);
		params.addRule(RelativeLayout.BELOW,currentCell.getId());
		// BELOW the middle-right cell fixes only the row, so ALIGN_PARENT_LEFT puts this
		// bottom-left cell in the first column.
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/2,(screenHeight)/3);
		params.addRule(RelativeLayout.BELOW,id2);
		// The last cell takes its row from id2 and its column from the bottom-left cell just
		// added.
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());

		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		layoutList.add(currentLayout);

		//3 columns, 2 rows


		currentLayout=new Layout();
		currentLayout.setId(layoutCounter);
		layoutCounter++;
		// Three columns by two rows. The top row is chained with RIGHT_OF from the first cell, and
		// every bottom-row cell sits BELOW the first cell, which works because all cells share one
		// height.
		params=new LayoutParams((screenWidth)/3,(screenHeight)/2);
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		id=currentCell.getId();

		params=new LayoutParams((screenWidth)/3,(screenHeight)/2);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/3,(screenHeight)/2);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/3,(screenHeight)/2);
		params.addRule(RelativeLayout.BELOW,id);
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		id2=cellIdCounter;
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		params=new LayoutParams((screenWidth)/3,(screenHeight)/2);
		params.addRule(RelativeLayout.BELOW,id);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/3,(screenHeight)/2);
		params.addRule(RelativeLayout.BELOW,id);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		layoutList.add(currentLayout);

		//3x3 grid


		currentLayout=new Layout();
		currentLayout.setId(layoutCounter);
		layoutCounter++;
		// Three by three: row two sits BELOW the first cell. id2 then takes the last cell of row
		// two, and row three sits BELOW it. Each row is chained left to right with RIGHT_OF.
		params=new LayoutParams((screenWidth)/3,(screenHeight)/3);
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		id=currentCell.getId();

		params=new LayoutParams((screenWidth)/3,(screenHeight)/3);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/3,(screenHeight)/3);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/3,(screenHeight)/3);
		params.addRule(RelativeLayout.BELOW,id);
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		id2=cellIdCounter;
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		params=new LayoutParams((screenWidth)/3,(screenHeight)/3);
		params.addRule(RelativeLayout.BELOW,id);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/3,(screenHeight)/3);
		params.addRule(RelativeLayout.BELOW,id);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		id2=currentCell.getId();
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);


		params=new LayoutParams((screenWidth)/3,(screenHeight)/3);
		params.addRule(RelativeLayout.BELOW,id2);
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/3,(screenHeight)/3);
		params.addRule(RelativeLayout.BELOW,id2);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/3,(screenHeight)/3);
		params.addRule(RelativeLayout.BELOW,id2);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		layoutList.add(currentLayout);

		//4x4 grid

		currentLayout=new Layout();
		currentLayout.setId(layoutCounter);
		layoutCounter++;
		// Four by four, for example 270 by 270 cells on a 1080 canvas. Row two sits BELOW the
		// first cell, id5 keeps the last cell of row two for row three, and id6 keeps the last
		// cell of row three for row four.
		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		id=currentCell.getId();

		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		params.addRule(RelativeLayout.BELOW,id);
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		params.addRule(RelativeLayout.BELOW,id);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		params.addRule(RelativeLayout.BELOW,id);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		params.addRule(RelativeLayout.BELOW,id);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		int id5=currentCell.getId();
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		params.addRule(RelativeLayout.BELOW,id5);
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		params.addRule(RelativeLayout.BELOW,id5);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		params.addRule(RelativeLayout.BELOW,id5);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		params.addRule(RelativeLayout.BELOW,id5);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		int id6=currentCell.getId();
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		params.addRule(RelativeLayout.BELOW,id6);
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		params.addRule(RelativeLayout.BELOW,id6);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		params.addRule(RelativeLayout.BELOW,id6);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		params.addRule(RelativeLayout.BELOW,id6);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		layoutList.add(currentLayout);

		//4x4 grid with alternating cell types

		currentLayout=new Layout();
		currentLayout.setId(layoutCounter);
		layoutCounter++;
		// Same 4x4 geometry as the layout above. Types run 0,1,0,1 on rows one and three and
		// 2,3,2,3 on rows two and four.
		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);
		id=currentCell.getId();

		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(1);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(1);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		params.addRule(RelativeLayout.BELOW,id);
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(2);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		params.addRule(RelativeLayout.BELOW,id);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(3);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		params.addRule(RelativeLayout.BELOW,id);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(2);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		params.addRule(RelativeLayout.BELOW,id);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		id5=currentCell.getId();
		cellIdCounter++;
		currentCell.setType(3);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		params.addRule(RelativeLayout.BELOW,id5);
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		params.addRule(RelativeLayout.BELOW,id5);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(1);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		params.addRule(RelativeLayout.BELOW,id5);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(0);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		params.addRule(RelativeLayout.BELOW,id5);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		id6=currentCell.getId();
		cellIdCounter++;
		currentCell.setType(1);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		params.addRule(RelativeLayout.BELOW,id6);
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(2);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		params.addRule(RelativeLayout.BELOW,id6);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(3);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		params.addRule(RelativeLayout.BELOW,id6);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(2);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		params=new LayoutParams((screenWidth)/4,(screenHeight)/4);
		params.addRule(RelativeLayout.BELOW,id6);
		params.addRule(RelativeLayout.RIGHT_OF,currentCell.getId());
		cellIdCounter++;
		currentCell=new Cell();
		currentCell.setId(cellIdCounter);
		cellIdCounter++;
		currentCell.setType(3);
		currentCell.setLayoutParams(params);
		currentLayout.addCell(currentCell);

		layoutList.add(currentLayout);

	}


	/**
	 * Same installed-package check as hasFacebook, for a different package name.
	 */
	boolean hasInstagram(Context context){
		boolean found=false;
		try{
			context.getPackageManager().getApplicationInfo("com.instagram.android",0);
			found=true;
		}catch(PackageManager.NameNotFoundException e){

		}

		return found;
	}


	/**
	 * Brings back the save and share buttons and hides the options strip with GONE, which also
	 * gives up its layout space. The progress reset is posted to bgListView, so it runs on the UI
	 * thread after the work already queued there.
	 */
	public void showControls(){

		saveButton.setVisibility(View.VISIBLE);
		shareButton.setVisibility(View.VISIBLE);
		bgsContainer.setVisibility(View.GONE);
		bgListView.post(new ProgressResetRunnable(this));

	}


	/**
	 * Runs once a result has set originalBitmap. With no source bitmap the activity finishes.
	 * Otherwise scaledBitmap is made from the source, the options strip is hidden but keeps its
	 * space, any earlier FilterTask is cancelled, and a new task starts with the arguments 0 and
	 * 0.
	 */
	public void startImageLoad(){

		if(originalBitmap==null){
			finish();
			return;
		}

		scaledBitmap=Bitmap.createBitmap(originalBitmap);

		bgsContainer.setVisibility(View.INVISIBLE);

		// Only the latest load should apply its result, so the earlier task is cancelled before
		// its replacement is created.
		if(loadTask!=null){
			loadTask.cancel(true);
		}

		loadTask=new FilterTask(this);
		loadTask.execute(0,0);

	}


	/**
	 * Dispatches on the request code. Code 100 cleans up after sharing, whatever the result code.
	 * PICK_REQUEST and CAMERA_REQUEST decode the new source image and start the load, and finish
	 * the activity on cancel. Code 555 sets the wallpaper from Background.jpg. Any other code
	 * finishes the activity.
	 */
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode,resultCode,data);

		if(requestCode==100){

			if(shareFile!=null){
				shareFile.delete();
				new MediaScanner(EditorActivity.this,shareFile);
				progressBar.setVisibility(View.GONE);
			}

			// cleanup receives a fresh value from MainActivity.nextRequestCode on every call.
			resourceManager.cleanup(MainActivity.nextRequestCode());
		}
		else
			if(requestCode==PICK_REQUEST){
				if(resultCode==RESULT_OK&&data!=null){

					imagePath=data.getStringExtra("single_path");

					// single_isOnSdCard chooses how imagePath is read: either as a file path
					// followed by rotation through ImageRotator, or through the Context-based
					// decoder with no rotation step.
					if(data.getBooleanExtra("single_isOnSdCard",false)){
						// widthPixels is passed for both limits, matching the square canvas; on a
						// 1080-pixel display both limits are 1080.
						originalBitmap=BitmapLoader.decodeFile(imagePath,displayMetrics.widthPixels,displayMetrics.widthPixels);

						if(originalBitmap!=null){
							originalBitmap=ImageRotator.applyOrientation(imagePath,originalBitmap);
						}


					}
					else{
						originalBitmap=BitmapLoader.decodeFile(this,imagePath,displayMetrics.widthPixels,displayMetrics.widthPixels);
					}

					if(originalBitmap!=null){
						startImageLoad();

					}else{

						// A failed decode in either branch leaves originalBitmap null, which shows
						// the error toast and closes the editor.
						Toast.makeText(this,getString(R.string.loadImageError),Toast.LENGTH_SHORT).show();
						finish();

					}
				}else{
					finish();
				}
			}else
				if(requestCode==CAMERA_REQUEST){
					if(resultCode==RESULT_OK){

						// imagePath already points at the camera output file, set in onCreate
						// before the capture intent was sent.
						new MediaScanner(EditorActivity.this,storage.getFile(cameraFileName));

						originalBitmap=BitmapLoader.decodeFile(imagePath,displayMetrics.widthPixels,displayMetrics.widthPixels);

						originalBitmap=ImageRotator.applyOrientation(imagePath,originalBitmap);




						startImageLoad();
					}else{
						finish();
					}
				}else if(requestCode==555){
					if(resultCode==RESULT_OK){

						// Rebuilds the same path that createBackgroundFile uses, so this reads the
						// file whose Uri getImageUri returns.
						String path=new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).
								append(File.separator)
								.append(getPackageName()).append(File.separator).toString();

						path=new StringBuilder(path).append("Background.jpg").toString();

						Bundle extras=data.getExtras();
						if(extras!=null){

							// Decoded with the full display width and height as limits, unlike the
							// square limits used for the source image.
							Bitmap wallpaper=BitmapLoader.decodeFile(path,displayMetrics.widthPixels,displayMetrics.heightPixels);

							try{

								wallpaperManager.setBitmap(wallpaper);

								Toast.makeText(this,getString(R.string.wallpaperSuccessfullySet),Toast.LENGTH_SHORT).show();
								if(wallpaper!=null){
									wallpaper.recycle();
								}

							}catch(IOException e){
								e.printStackTrace();
							}

						}
					}else{
						finish();
					}
				}else{
					finish();
				}


	}



	/**
	 * With the controls showing, back either finishes at once when exitConfirmed is set, or shows
	 * a non-cancelable yes/no dialog. With the controls hidden, back restores them, posts the
	 * scroll restore and runs the cache cleanup instead of leaving.
	 */
	@Override
	public void onBackPressed(){

		if(showingControls){

			if(exitConfirmed){
				finish();
			}
			else{

				AlertDialog.Builder builder=new AlertDialog.Builder(this);
				// setCancelable(false) stops the back key from dismissing the dialog, so it closes
				// only through one of its two buttons.
				builder.setMessage(getString(R.string.exitDialog)).setCancelable(false).setPositiveButton(R.string.yes,new ExitAfterDialogListener(this)).
				setNegativeButton(R.string.no,new EditorDialogDismissListener(this));



				AlertDialog alert=builder.create();
				alert.show();

			}

		}else{
			showingControls=true;
			showControls();
			scrollView.post(new ScrollRunnable(this));

			resourceManager.cleanup(MainActivity.nextRequestCode());
		}


	}



	/**
	 * Sets up the screen in an order later steps depend on. Views and display metrics come first,
	 * then the canvas size, then buildLayouts, which reads that size. Last comes the request for a
	 * source image, whose result arrives in onActivityResult.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editor);

		resourceManager=new ImageCache(this);
		progressBar=(ProgressBar)findViewById(R.id.progress);
		wallpaperManager=WallpaperManager.getInstance(this);
		imageForSaveLayout=(RelativeLayout)findViewById(R.id.imageForSaveR);
		mainLayout=(RelativeLayout)findViewById(R.id.mainR);
		mainContainer=(RelativeLayout)findViewById(R.id.mainContainerR);

		adView=(AdView)findViewById(R.id.adView);
		// Ads load only when the Play services check returns SUCCESS; otherwise the ad view gets
		// no request.
		if(GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext())==ConnectionResult.SUCCESS){
			adView.loadAd(new AdRequest.Builder().build());
		}






		displayMetrics=getResources().getDisplayMetrics();

		//screen diagonal in inches
		double screenInches=Math.sqrt(
				(displayMetrics.widthPixels*displayMetrics.widthPixels)+
				(displayMetrics.heightPixels*displayMetrics.heightPixels))/
				displayMetrics.densityDpi;



		// The diagonal computed above scales densityScale. For 1080 by 1920 at 480 dpi it is about
		// 2203 / 480 = 4.6 inches, so a density of 3.0 is kept. For 1200 by 1920 at 240 dpi it is
		// about 9.4 inches, so a density of 1.5 is doubled to 3.0. Diagonals above 6 and up to 9
		// inches multiply the density by 1.5.
		densityScale=displayMetrics.density;


		if(screenInches>9.0f){
			densityScale*=2f;
		}else
			if(screenInches>6.0f){
				densityScale*=1.5;
			}



		// screenHeight also comes from widthPixels, which gives the square canvas that every cell
		// is sized from.
		screenWidth=displayMetrics.widthPixels;
		screenHeight=displayMetrics.widthPixels;

		shareButton=(ImageView)findViewById(R.id.shareI);

		shareButton.setOnClickListener(new ShareClickListener(this));


		saveButton=(ImageView)findViewById(R.id.saveI);
		saveButton.setOnClickListener(new SaveMenuClickListener(this));

		shareButton=(ImageView)findViewById(R.id.shareI);

		scrollView=(HorizontalScrollView)findViewById(R.id.horizontalScrollView1);

		bgsContainer=(RelativeLayout)findViewById(R.id.bgsContainerR);
		bgsContainer.setVisibility(View.VISIBLE);

		// The four adapters are the same class and differ only in the integer argument. All four
		// are built now and kept in fields, and only pinAdapter is attached to the list at start.
		pinAdapter=new EffectItemAdapter(this,2);
		resolutionAdapter=new EffectItemAdapter(this,1);
		modeAdapter=new EffectItemAdapter(this,0);
		effectAdapter=new EffectItemAdapter(this,3);

		bgListView=(HorizontalListView)findViewById(R.id.bgListViewH);

		removeButton=(ImageView)findViewById(R.id.removeI);
		removeButton.setOnClickListener(new RefreshClickListener(this));

		effectButton=(ImageView)findViewById(R.id.effectI);
		effectButton.setOnClickListener(new EffectTabClickListener(this));

		pinsButton=(ImageView)findViewById(R.id.pinsI);
		pinsButton.setOnClickListener(new StickerTabClickListener(this));


		modeButton=(ImageView)findViewById(R.id.modeI);
		modeButton.setOnClickListener(new ModeTabClickListener(this));


		resolutionButton=(ImageView)findViewById(R.id.resoI);
		resolutionButton.setOnClickListener(new ResoTabClickListener(this));

		closeButton=(ImageView)findViewById(R.id.closeI);
		closeButton.setOnClickListener(new ScrollRestoreClickListener(this));

		// The pin adapter is the one shown when the editor opens.
		bgListView.setAdapter(pinAdapter);
		bgListView.setOnItemClickListener(new ItemSelectListener(this));

		ArrayList photos=new ArrayList();

		photoSortView=(PhotoSortrView)findViewById(R.id.imageI);
		photoSortView.setListener(this);
		photoSortView.setPhotos(photos);
		photoSortView.show();



		// This call must follow the screenWidth and screenHeight assignments, because every cell
		// size is computed from them.
		buildLayouts();


		Bundle bundle=getIntent().getExtras();
		if(bundle!=null){
			// When camera is true, the capture app is started and told to write to the storage
			// file. In every other case, including no extras at all, the picker action starts, and
			// its result carries single_path.
			boolean shouldTakePic=bundle.getBoolean("camera",false);
			if(shouldTakePic){
				Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

				// storage is assigned only on this path, and the CAMERA_REQUEST branch of
				// onActivityResult reads it.
				storage=new ImageStorage(this);
				imagePath=storage.getFile(cameraFileName).getAbsolutePath();

				intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(storage.getFile(cameraFileName)));

				startActivityForResult(intent,CAMERA_REQUEST);

			}else{

				Intent uploadImage=new Intent("mirror.ACTION_PICK");
				startActivityForResult(uploadImage,PICK_REQUEST);

			}

		}
		else{

			Intent uploadImage=new Intent("mirror.ACTION_PICK");
			startActivityForResult(uploadImage,PICK_REQUEST);
		}


	}

	/**
	 * Releases the photo view, then recycles the saved, source and derived bitmaps that are still
	 * present and sets each of those fields to null.
	 */
	@Override
	protected void onDestroy(){
		super.onDestroy();




		if(photoSortView!=null){
			photoSortView.recycle();
		}

		if(saveBitmap!=null){
			saveBitmap.recycle();
			saveBitmap=null;
		}

		if(originalBitmap!=null){
			originalBitmap.recycle();
			originalBitmap=null;
		}


		if(scaledBitmap!=null){
			scaledBitmap.recycle();
			scaledBitmap=null;
		}





	}



}
