/*
 * Runs editor layout or filter work as an AsyncTask that takes two integers: a mode (1 for grid
 * layout, 2 for filter) and an index. doInBackground writes its results straight into the editor's
 * fields and returns the mode. onPostExecute passes that mode on, refreshes the pin views on the
 * main thread and swaps the progress bar for the content. Mode 1 picks rows, columns and spacing,
 * sizes the frame and rebuilds the layouts; mode 2 renders a filtered version of originalBitmap
 * into scaledBitmap.
 */
package com.Solrodor.Camera.Image.Editor;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import cn.Ragnarok.BitmapFilter;

import com.Solrodor.Camera.Image.Editor.utils.ImageFilters;

class FilterTask extends AsyncTask<Integer, Integer, Integer>
{
	final EditorActivity editor;
	
	FilterTask(EditorActivity editor){
		this.editor = editor;
	}
	
	@Override
	protected Integer doInBackground(Integer... params)
	{
		return processImage(params);
	}
	
	protected Integer processImage(Integer ...params){
		// With any argument count other than two, all work is skipped, but params[0] is still
		// returned and so still drives finishProcessing. With zero arguments, the final params[0]
		// throws ArrayIndexOutOfBoundsException.
		if(params.length==2){
			if(params[0]==1){
				// Cancellation is checked between stages and returns 0. AsyncTask then calls
				// onCancelled instead of onPostExecute, so finishProcessing does not run.
				if (isCancelled()) return 0;
				
				int gridRow = 1, gridCol = 1;
				
				// Cases 0 to 4 use no spacing and cases 5 to 8 use 20 units, scaled by
				// densityScale below. Any index outside 0 to 8 sets both counts to 0, and the
				// integer division below then throws ArithmeticException.
				switch(params[1]){
					case 0:
						gridRow = 1; gridCol = 1; editor.gridSpacing = 0;
						break;
					case 1:
						gridRow = 4; gridCol = 3; editor.gridSpacing = 0;
						break;
					case 2:
						gridRow = 3; gridCol = 2; editor.gridSpacing = 0;
						break;
					case 3:
						gridRow = 5; gridCol = 3; editor.gridSpacing = 0;
						break;
					case 4:
						gridRow = 2; gridCol = 1; editor.gridSpacing = 0;
						break;
					case 5:
						gridRow = 3; gridCol = 4; editor.gridSpacing = 20;
						break;
					case 6:
						gridRow = 2; gridCol = 3; editor.gridSpacing = 20;
						break;
					case 7:
						gridRow = 3; gridCol = 5; editor.gridSpacing = 20;
						break;
					case 8:
						gridRow = 1; gridCol = 2; editor.gridSpacing = 20;
						break;
					default:
						gridRow = 0; gridCol = 0;
						break;
				}
				
				// Width is the display width minus the spacing in pixels, rounded by adding 0.5.
				// Height follows the grid's aspect, columns over rows, with the multiplication
				// done before the integer division. Example: a 1080 px screen with case 1 (4 rows,
				// 3 columns, no spacing) gives width 1080 and height 1080*3/4 = 810.
				editor.screenWidth = editor.displayMetrics.widthPixels - (int)(editor.gridSpacing * editor.densityScale + 0.5f);
				editor.screenHeight = editor.screenWidth * gridCol/gridRow;
				
				// If that height is larger than mainContainer minus the spacing, height is clamped
				// to that space and width is recomputed as rows over columns, keeping the ratio.
				// Example: case 8 at density 2 gives 40 px spacing, width 1040 and height 2080. A
				// 1500 px container then gives height 1460 and width 1460*1/2 = 730.
				if(editor.screenHeight>(editor.mainContainer.getHeight() - (int)(editor.gridSpacing*editor.densityScale+0.5f))){
					editor.screenHeight = editor.mainContainer.getHeight() - (int)(editor.gridSpacing*editor.densityScale+0.5f);
					editor.screenWidth = editor.screenHeight * gridRow/gridCol;
				}
				
				if (isCancelled()) return 0;
				
				editor.buildLayouts();
				
				if(isCancelled()) return 0;
			}else{
				if(params[0]==2){
					// number_of_filter is parsed from a string resource. Indexes above it fall
					// back to an unfiltered createBitmap, and so does any index without a case
					// below.
					if(params[1]<=Integer.valueOf(editor.getString(R.string.number_of_filter))){
						switch(params[1]){
							case 0:
								editor.scaledBitmap = Bitmap.createBitmap(editor.originalBitmap);
								break;
							case 1:
								editor.scaledBitmap = ImageFilters.grayscale(editor.originalBitmap);
								break;
							case 2:
								editor.scaledBitmap = ImageFilters.brightness(editor.originalBitmap, 80.0);
								break;
							case 3:
								editor.scaledBitmap = BitmapFilter.changeStyle(editor.originalBitmap, 17);
								break;
							case 4:
								editor.scaledBitmap = ImageFilters.invert(editor.originalBitmap);
								break;
							case 5:
								editor.scaledBitmap = ImageFilters.emboss(editor.originalBitmap);
								break;
							case 6:
								editor.scaledBitmap = ImageFilters.colorFilter(editor.originalBitmap, 0.5, 0.5, 0.5);
								break;
							case 7:
								editor.scaledBitmap = ImageFilters.gamma(editor.originalBitmap,0.6,0.6,0.6);
								break;
							case 8:
								editor.scaledBitmap = ImageFilters.colorDepth(editor.originalBitmap, 5);
								break;
							case 9:
								// Cases 9 to 13 differ only in the tint color, which is read from
								// color resources.
								editor.scaledBitmap = ImageFilters.tint(editor.originalBitmap, editor.getResources().getColor(R.color.Beige));
								break;
							case 10:
								editor.scaledBitmap = ImageFilters.tint(editor.originalBitmap, editor.getResources().getColor(R.color.Bisque));
								break;
							case 11:
								editor.scaledBitmap = ImageFilters.tint(editor.originalBitmap, editor.getResources().getColor(R.color.DarkSeaGreen));
								break;
							case 12:
								editor.scaledBitmap = ImageFilters.tint(editor.originalBitmap, editor.getResources().getColor(R.color.BurlyWood));
								break;
							
							case 13:
								editor.scaledBitmap = ImageFilters.tint(editor.originalBitmap, editor.getResources().getColor(R.color.DarkKhaki));
								break;
							
							case 14:
								editor.scaledBitmap = ImageFilters.boostChannel(editor.originalBitmap, 2,0.5f);
								break;
								
							case 15:
								editor.scaledBitmap = ImageFilters.contrast(editor.originalBitmap, 50);
								break;
								
							case 16:
								editor.scaledBitmap = ImageFilters.boostChannel(editor.originalBitmap, 3,6.7f);
								break;
								
							case 17:
								editor.scaledBitmap = ImageFilters.sepiaToning(editor.originalBitmap, 1, 100.0, 80.0, 200.0);
								break;
								
							case 18:
								editor.scaledBitmap = ImageFilters.sharpen(editor.originalBitmap);
								break;
							
							case 19:
								editor.scaledBitmap = ImageFilters.smooth(editor.originalBitmap);
								break;
								
							case 20:
								editor.scaledBitmap = BitmapFilter.changeStyle(editor.originalBitmap, 7);
								break;
								
							default:
								editor.scaledBitmap = Bitmap.createBitmap(editor.originalBitmap);
								break;
							
							
						}
					}else editor.scaledBitmap = Bitmap.createBitmap(editor.originalBitmap);
				}
			}
		}
		// The mode comes back unchanged, so onPostExecute knows which refresh to run.
		return params[0];
	}
	
	/**
	 * Mode 2 only refreshes the existing pin views, since it did not call buildLayouts; any other
	 * mode adds pin views for the rebuilt layouts. After that the content is shown and the
	 * progress bar is hidden.
	 */
	protected void finishProcessing(Integer type){
		
		if(type==2){
			editor.updatePinViews();
		}else{
			editor.addPinViews();
		}
		
		editor.mainLayout.setVisibility(View.VISIBLE);
		editor.photoSortView.setVisibility(View.VISIBLE);
		editor.progressBar.setVisibility(View.INVISIBLE);
	}
	
	@Override
	protected void onPostExecute(Integer result)
	{
		finishProcessing(result);
	}
	
}
