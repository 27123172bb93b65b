/*
 * Stand-in for an outside image-filter library that no registry serves: a small working
 * replacement with only the two styles the editor asks for.
 */
package cn.Ragnarok;

import android.graphics.Bitmap;
import android.graphics.Color;

public class BitmapFilter
{
	/**
	 * Style 7 is an old TV (every other row darkened to scan lines), style 17 a pencil sketch
	 * (grey edges on white); any other style gives an unchanged copy.
	 */
	public static Bitmap changeStyle(Bitmap source, int style){
		int width = source.getWidth(), height = source.getHeight();
		int[] pixels = new int[width * height];
		source.getPixels(pixels, 0, width, 0, 0, width, height);
		if(style == 7){
			for(int y = 1; y < height; y += 2){
				for(int x = 0; x < width; x++){
					int p = pixels[y * width + x];
					pixels[y * width + x] = Color.argb(Color.alpha(p), Color.red(p) / 3, Color.green(p) / 3, Color.blue(p) / 3);
				}
			}
		}else if(style == 17){
			int[] grey = new int[pixels.length];
			for(int i = 0; i < pixels.length; i++){
				grey[i] = (Color.red(pixels[i]) * 299 + Color.green(pixels[i]) * 587 + Color.blue(pixels[i]) * 114) / 1000;
			}
			for(int y = 0; y < height; y++){
				for(int x = 0; x < width; x++){
					int i = y * width + x;
					int edge = Math.abs(grey[i] - grey[y * width + Math.min(x + 1, width - 1)])
							+ Math.abs(grey[i] - grey[Math.min(y + 1, height - 1) * width + x]);
					int v = Math.max(0, 255 - edge * 3);
					pixels[i] = Color.argb(Color.alpha(pixels[i]), v, v, v);
				}
			}
		}else{
			return source.copy(source.getConfig(), true);
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
}
