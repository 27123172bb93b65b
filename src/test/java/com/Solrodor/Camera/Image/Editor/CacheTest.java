/*
 * Robolectric tests for the cache package: BitmapLoader's sample choice and null results,
 * ImageRotator's turn per EXIF tag, and ImageCache's clearing schedule against the real
 * ImageLoader singleton. file writes a JPEG from Editors.quarters into the emulated external
 * storage, named by its size.
 */
package com.Solrodor.Camera.Image.Editor;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.Environment;

import com.Solrodor.Camera.Image.Editor.cache.BitmapLoader;
import com.Solrodor.Camera.Image.Editor.cache.ImageCache;
import com.Solrodor.Camera.Image.Editor.cache.ImageRotator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CacheTest
{
	static String file(int width, int height) throws Exception{
		return Editors.jpeg(new File(Environment.getExternalStorageDirectory(), width + "x" + height + ".jpg"),
				Editors.quarters(width, height)).getPath();
	}

	@Test
	public void decodesWithTheSmallestSampleThatFits() throws Exception{
		// Each row holds the source size, then the expected size under a 300 by 300 limit: 1000 by
		// 600 needs sample 4, 300 by 300 fits at 1, and 301 by 100 needs 2.
		int[][] cases = {{1000, 600, 250, 150}, {300, 300, 300, 300}, {301, 100, 151, 50}};
		for(int[] c : cases){
			Bitmap bitmap = BitmapLoader.decodeFile(file(c[0], c[1]), 300, 300);
			assertEquals(c[2], bitmap.getWidth());
			assertEquals(c[3], bitmap.getHeight());
		}
		Context context = RuntimeEnvironment.getApplication();
		assertEquals(100, BitmapLoader.decodeFile(context, "custom/sample1.jpg", 100, 100).getWidth());
		assertNull(BitmapLoader.decodeFile("/no/such.jpg", 300, 300));
		assertNull(BitmapLoader.decodeFile(context, "custom/none.jpg", 300, 300));
		// A directory, not a picture: null is expected whichever of the two reads fails.
		assertNull(BitmapLoader.decodeFile(new File(Environment.getExternalStorageDirectory(), ".").getPath(), 300, 300));
	}

	@Test
	public void rotatorTurnsByTheExifOrientation() throws Exception{
		String path = file(40, 20);
		Bitmap bitmap = BitmapLoader.decodeFile(path, 100, 100);
		// The new file has no orientation tag, and a missing file makes ExifInterface throw;
		// either way the same instance comes back.
		assertSame(bitmap, ImageRotator.applyOrientation(path, bitmap));
		assertSame(bitmap, ImageRotator.applyOrientation("/no/such.jpg", bitmap));
		// The corner that comes to the top left: bottom left, bottom right, top right.
		int[][] cases = {{ExifInterface.ORIENTATION_ROTATE_90, Editors.GREEN}, {ExifInterface.ORIENTATION_ROTATE_180, Editors.YELLOW},
				{ExifInterface.ORIENTATION_ROTATE_270, Editors.BLUE}};
		// The tag is rewritten in place each round while bitmap stays the upright decode, so every
		// case turns from the same start.
		for(int[] c : cases){
			ExifInterface exif = new ExifInterface(path);
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(c[0]));
			exif.saveAttributes();
			Bitmap turned = ImageRotator.applyOrientation(path, bitmap);
			// Only the half turn keeps the width of 40; quarter turns make it 20.
			assertEquals(c[0] == ExifInterface.ORIENTATION_ROTATE_180 ? 40 : 20, turned.getWidth());
			assertTrue(Editors.near(c[1], turned.getPixel(2, 2)));
		}
	}

	@Test
	public void imageCacheClearsTheLoaderEveryFifthStep(){
		ImageLoader loader = ImageLoader.getInstance();
		// Destroying first makes the next three calls run on an uninitialised loader, where they
		// must do nothing and not throw.
		if(loader.isInited()){
			loader.destroy();
		}
		ImageCache cache = new ImageCache(RuntimeEnvironment.getApplication());
		cache.request(5);
		cache.cleanup(1);
		cache.release();

		loader.init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
		loader.getMemoryCache().put("picture", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
		// 4 and 9 are not multiples of 5, so the entry survives both calls; the final cleanup(1)
		// clears whatever its code.
		cache.request(4);
		cache.onActionCount(9);
		assertEquals(1, loader.getMemoryCache().keys().size());
		cache.request(10);
		assertTrue(loader.getMemoryCache().keys().isEmpty());
		loader.getMemoryCache().put("picture", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
		cache.onActionCount(15);
		assertTrue(loader.getMemoryCache().keys().isEmpty());
		loader.getMemoryCache().put("picture", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
		cache.cleanup(1);
		assertTrue(loader.getMemoryCache().keys().isEmpty());
	}
}
