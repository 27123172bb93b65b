/*
 * Both public overloads wrap their way of opening the picture in a Source and pass it to decode.
 * decode reads the picture twice: once for the size alone, and once for the pixels at the chosen
 * sample. Any IOException from opening or reading turns into a null result.
 */
package com.Solrodor.Camera.Image.Editor.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a picture no larger than the size asked for. Returns null when it is missing or not a
 * picture.
 */
public class BitmapLoader
{
	/**
	 * Opens the picture afresh for each of the two reads.
	 */
	interface Source
	{
		/**
		 * Must return a new stream at the start each time, because decode closes the first stream
		 * after reading the size.
		 */
		InputStream open() throws IOException;
	}

	public static Bitmap decodeFile(String path, int width, int height){
		return decode(() -> new FileInputStream(path), width, height);
	}

	/**
	 * Same as above for a file in the app's assets.
	 */
	public static Bitmap decodeFile(Context context, String assetPath, int width, int height){
		return decode(() -> context.getAssets().open(assetPath), width, height);
	}

	/**
	 * Reads the size first, then decodes with the smallest power of two sample that brings the
	 * picture within width by height. Example: 4000 by 3000 into 1080 by 1080 gives 4, that is
	 * 1000 by 750.
	 */
	static Bitmap decode(Source source, int width, int height){
		try{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream in = source.open();
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			if(options.outWidth <= 0 || options.outHeight <= 0){
				return null;
			}
			options.inSampleSize = 1;
			// The loop stops once both divided sides fit, so an exact fit such as 300 by 300 into
			// 300 by 300 keeps sample 1.
			while(options.outWidth / options.inSampleSize > width || options.outHeight / options.inSampleSize > height){
				options.inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			in = source.open();
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		}catch(IOException e){
			return null;
		}
	}
}
