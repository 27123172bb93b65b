package com.Solrodor.Camera.Image.Editor.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a picture no larger than the size asked for. Returns null when it is missing or not a
 * picture.
 */
public class BitmapLoader
{
	public static Bitmap decodeFile(String path, int width, int height){
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if(options.outWidth <= 0 || options.outHeight <= 0){
			return null;
		}
		options.inSampleSize = sampleSize(options, width, height);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Same as above for a file in the app's assets.
	 */
	public static Bitmap decodeFile(Context context, String assetPath, int width, int height){
		try{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream in = context.getAssets().open(assetPath);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			if(options.outWidth <= 0 || options.outHeight <= 0){
				return null;
			}
			options.inSampleSize = sampleSize(options, width, height);
			options.inJustDecodeBounds = false;
			in = context.getAssets().open(assetPath);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		}catch(IOException e){
			return null;
		}
	}

	/**
	 * The smallest power of two that brings the picture within width by height. Example: 4000 by
	 * 3000 into 1080 by 1080 gives 4, that is 1000 by 750.
	 */
	static int sampleSize(BitmapFactory.Options options, int width, int height){
		int sample = 1;
		while(options.outWidth / sample > width || options.outHeight / sample > height){
			sample *= 2;
		}
		return sample;
	}
}
