/*
 * Checks FilterTask.processImage and ImageFilters against fixed numbers on the test screen. Each
 * test takes a ready editor from EditorTest.editor(), sets fields such as originalBitmap directly,
 * and then calls processImage. As these tests use it, a first argument of 1 applies a grid preset
 * and 2 applies a filter item. pixels and rgb read the results back for comparison.
 */
package com.Solrodor.Camera.Image.Editor;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.Solrodor.Camera.Image.Editor.model.Cell;
import com.Solrodor.Camera.Image.Editor.model.Layout;
import com.Solrodor.Camera.Image.Editor.utils.ImageFilters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class FilterTaskTest
{
	static int[] pixels(Bitmap bitmap){
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		// The stride equals the width, so the array holds the rows in order from top to bottom.
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		return pixels;
	}

	static int[] rgb(Bitmap bitmap){
		// Only the top-left pixel is read, which is the whole picture for the 1x1 sources used
		// below.
		int pixel = bitmap.getPixel(0, 0);
		return new int[]{Color.red(pixel), Color.green(pixel), Color.blue(pixel)};
	}

	@Test
	public void gridPresetsSetTheCanvasWithinTheContainer() throws Exception{
		EditorActivity editor = EditorTest.editor();
		// The expected sizes below depend on this 366 px container.
		assertEquals(366, editor.mainContainer.getHeight());
		// Spacing, width and height of presets 0 to 8 on a 320 px wide screen; taller canvases
		// are cut to the container less the spacing, 346 px, keeping their ratio.
		int[][] expected = {{0, 320, 320}, {0, 320, 240}, {0, 320, 213}, {0, 320, 192}, {0, 320, 160},
				{20, 259, 346}, {20, 230, 346}, {20, 207, 346}, {20, 173, 346}};
		// Preset 1 gives 320x240, which is 4:3. From preset 5 on, the height is capped at 366 - 20
		// = 346 and the width follows the ratio: 259 wide for about 3:4, 173 wide for 1:2.
		for(int preset = 0; preset < 9; preset++){
			assertEquals(Integer.valueOf(1), new FilterTask(editor).processImage(1, preset));
			assertEquals(expected[preset][0], editor.gridSpacing);
			assertEquals(expected[preset][1], editor.screenWidth);
			assertEquals(expected[preset][2], editor.screenHeight);
			// The second cell of layout 1 must take half the canvas width at full height, for
			// example 160 by 240 for preset 1 and 259 / 2 = 129 for preset 5.
			Cell right = (Cell)((Layout)editor.layoutList.get(1)).getCells().get(1);
			assertEquals(expected[preset][1] / 2, right.getLayoutParams().width);
			assertEquals(expected[preset][2], right.getLayoutParams().height);
		}
		assertEquals(18, editor.layoutList.size());
	}

	@Test
	public void eachFilterItemGivesItsOwnPictureAndOthersTheOriginal() throws Exception{
		EditorActivity editor = EditorTest.editor();
		Bitmap original = Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888);
		Random random = new Random(1);
		for(int i = 0; i < 144; i++){
			// Seed 1 makes the 12x12 picture repeatable. Red and green fall in 30 to 199 and blue
			// in 10 to 29, so no channel starts at 0 or 255, where a filter could leave it
			// unchanged.
			original.setPixel(i % 12, i / 12, Color.rgb(30 + random.nextInt(170), 30 + random.nextInt(170), 10 + random.nextInt(20)));
		}
		editor.originalBitmap = original;
		HashSet results = new HashSet();
		for(int item = 0; item <= 22; item++){
			new FilterTask(editor).processImage(2, item);
			assertEquals(12, editor.scaledBitmap.getWidth());
			assertEquals(12, editor.scaledBitmap.getHeight());
			boolean same = Arrays.equals(pixels(original), pixels(editor.scaledBitmap));
			// Items 0, 21 and 22 must leave the picture untouched; items 1 to 20 must change it.
			assertEquals("item " + item, item == 0 || item > 20, same);
			results.add(Arrays.toString(pixels(editor.scaledBitmap)));
		}
		// The 23 items give 21 distinct pictures: 20 filtered ones, plus the original shared by
		// items 0, 21 and 22.
		assertEquals(21, results.size());
	}

	@Test
	public void filtersFollowTheirChannelRules(){
		Bitmap source = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		source.setPixel(0, 0, Color.rgb(203, 101, 52));
		// 126 matches the luminance weights 0.299, 0.587 and 0.114: 60.7 + 59.3 + 5.9. A plain
		// average would give 118.
		assertArrayEquals(new int[]{126, 126, 126}, rgb(ImageFilters.grayscale(source)));
		// Adding 80 takes red to 283, which clamps to 255.
		assertArrayEquals(new int[]{255, 181, 132}, rgb(ImageFilters.brightness(source, 80)));
		assertArrayEquals(new int[]{52, 154, 203}, rgb(ImageFilters.invert(source)));
		// Halves are rounded: 101.5 becomes 102 and 50.5 becomes 51.
		assertArrayEquals(new int[]{102, 51, 26}, rgb(ImageFilters.colorFilter(source, 0.5, 0.5, 0.5)));
		// The numbers match 255 · (c / 255)^(1 / 0.6): 203 becomes 174, 101 becomes 54 and 52
		// becomes 18.
		assertArrayEquals(new int[]{174, 54, 18}, rgb(ImageFilters.gamma(source, 0.6, 0.6, 0.6)));
		assertArrayEquals(new int[]{200, 100, 50}, rgb(ImageFilters.colorDepth(source, 5)));
		// Each channel is scaled by tint / 255: 101 · 128 / 255 = 50.7, which rounds to 51; blue
		// becomes 0.
		assertArrayEquals(new int[]{203, 51, 0}, rgb(ImageFilters.tint(source, Color.rgb(255, 128, 0))));
		// Channel 1 is red here, raised by a factor of 1.1: 203 becomes 223.
		assertArrayEquals(new int[]{223, 101, 52}, rgb(ImageFilters.boostChannel(source, 1, 0.1f)));
		assertArrayEquals(new int[]{255, 67, 0}, rgb(ImageFilters.contrast(source, 50)));
		assertArrayEquals(new int[]{226, 206, 255}, rgb(ImageFilters.sepiaToning(source, 1, 100, 80, 200)));
		// On an even picture the kernels leave the colour, emboss on mid grey.
		assertArrayEquals(new int[]{203, 101, 52}, rgb(ImageFilters.sharpen(source)));
		assertArrayEquals(new int[]{203, 101, 52}, rgb(ImageFilters.smooth(source)));
		assertArrayEquals(new int[]{128, 128, 128}, rgb(ImageFilters.emboss(source)));
		// The source must still hold its colour after every call, so no filter above may write
		// into its input.
		assertArrayEquals(new int[]{203, 101, 52}, rgb(source));
	}
}
