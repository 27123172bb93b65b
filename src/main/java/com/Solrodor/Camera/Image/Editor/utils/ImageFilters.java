/*
 * Every public filter uses one of two engines. perChannel maps each pixel's red, green and blue
 * through a ChannelFunction; convolve weighs the 3x3 neighbourhood by a kernel. Both copy the
 * pixels out with getPixels, fill a fresh int array and build an ARGB_8888 bitmap from it,
 * rounding each channel through clamp. pick turns a channel index into the matching one of three
 * per-channel settings.
 */
package com.Solrodor.Camera.Image.Editor.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The editor's own filters. Each returns a new bitmap of the same size and leaves the source as
 * it is. Channels are clamped to 0..255 and alpha is kept.
 */
public class ImageFilters
{
	/**
	 * A channel's new value from its old one. channel is 0 red, 1 green, 2 blue; grey is the
	 * pixel's luminance.
	 */
	interface ChannelFunction
	{
		double apply(int channel, int value, double grey);
	}

	static Bitmap perChannel(Bitmap source, ChannelFunction function){
		int width = source.getWidth(), height = source.getHeight();
		int[] pixels = new int[width * height];
		source.getPixels(pixels, 0, width, 0, 0, width, height);
		for(int i = 0; i < pixels.length; i++){
			int r = Color.red(pixels[i]), g = Color.green(pixels[i]), b = Color.blue(pixels[i]);
			// These weights sum to 1, so white stays 255 and pure red gives 0.299 * 255, about 76.
			double grey = 0.299 * r + 0.587 * g + 0.114 * b;
			pixels[i] = Color.argb(Color.alpha(pixels[i]), clamp(function.apply(0, r, grey)),
					clamp(function.apply(1, g, grey)), clamp(function.apply(2, b, grey)));
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Each channel becomes offset plus the 3x3 kernel (row by row) over its neighbours; the edge
	 * pixels repeat outwards.
	 */
	static Bitmap convolve(Bitmap source, double[] kernel, double offset){
		int width = source.getWidth(), height = source.getHeight();
		int[] pixels = new int[width * height];
		int[] result = new int[width * height];
		source.getPixels(pixels, 0, width, 0, 0, width, height);
		for(int y = 0; y < height; y++){
			for(int x = 0; x < width; x++){
				// The offset is added once per pixel; the emboss kernel sums to 0, so flat areas
				// land on 128.
				double r = offset, g = offset, b = offset;
				for(int k = 0; k < 9; k++){
					// k % 3 - 1 and k / 3 - 1 give the column and row steps from -1 to 1, so k = 4
					// is the pixel itself.
					int px = Math.min(width - 1, Math.max(0, x + k % 3 - 1));
					int py = Math.min(height - 1, Math.max(0, y + k / 3 - 1));
					int pixel = pixels[py * width + px];
					r += kernel[k] * Color.red(pixel);
					g += kernel[k] * Color.green(pixel);
					b += kernel[k] * Color.blue(pixel);
				}
				result[y * width + x] = Color.argb(Color.alpha(pixels[y * width + x]), clamp(r), clamp(g), clamp(b));
			}
		}
		return Bitmap.createBitmap(result, width, height, Bitmap.Config.ARGB_8888);
	}

	static int clamp(double value){
		return (int)Math.round(Math.max(0, Math.min(255, value)));
	}

	static double pick(int channel, double red, double green, double blue){
		return channel == 0 ? red : (channel == 1 ? green : blue);
	}

	public static Bitmap grayscale(Bitmap source){
		return perChannel(source, (channel, value, grey) -> grey);
	}

	public static Bitmap brightness(Bitmap source, double value){
		return perChannel(source, (channel, v, grey) -> v + value);
	}

	public static Bitmap invert(Bitmap source){
		return perChannel(source, (channel, value, grey) -> 255 - value);
	}

	public static Bitmap emboss(Bitmap source){
		return convolve(source, new double[]{-1, -1, 0, -1, 0, 1, 0, 1, 1}, 128);
	}

	public static Bitmap colorFilter(Bitmap source, double red, double green, double blue){
		return perChannel(source, (channel, value, grey) -> value * pick(channel, red, green, blue));
	}

	public static Bitmap gamma(Bitmap source, double red, double green, double blue){
		// Each channel uses exponent 1 / setting: with a setting of 2, a value of 64 becomes 255 *
		// sqrt(64 / 255), about 128.
		return perChannel(source, (channel, value, grey) -> 255 * Math.pow(value / 255.0, 1 / pick(channel, red, green, blue)));
	}

	/**
	 * Rounds each channel down to a multiple of offset.
	 */
	public static Bitmap colorDepth(Bitmap source, int offset){
		// Integer remainder: with offset 32, 200 becomes 192; an offset of 0 throws
		// ArithmeticException.
		return perChannel(source, (channel, value, grey) -> value - value % offset);
	}

	public static Bitmap tint(Bitmap source, int color){
		return perChannel(source, (channel, value, grey) ->
				value * pick(channel, Color.red(color), Color.green(color), Color.blue(color)) / 255);
	}

	/**
	 * Multiplies one channel, 1 red, 2 green or 3 blue, by 1 + percent.
	 */
	public static Bitmap boostChannel(Bitmap source, int type, float percent){
		// type is counted from 1, hence type - 1. percent is a fraction, so 0.2 multiplies by 1.2,
		// and a type outside 1 to 3 changes nothing.
		return perChannel(source, (channel, value, grey) -> channel == type - 1 ? value * (1 + percent) : value);
	}

	/**
	 * Scales each channel around mid grey by ((100 + value) / 100) squared.
	 */
	public static Bitmap contrast(Bitmap source, double value){
		// A value of 0 gives factor 1; 20 gives 1.44, so 200 becomes (200 - 128) * 1.44 + 128,
		// about 232; -100 sets every channel to 128.
		double factor = Math.pow((100 + value) / 100, 2);
		return perChannel(source, (channel, v, grey) -> (v - 128) * factor + 128);
	}

	/**
	 * The grey value plus depth times each channel's amount.
	 */
	public static Bitmap sepiaToning(Bitmap source, int depth, double red, double green, double blue){
		// Every channel starts from grey: depth 20 with amounts 1, 0.5 and -1 turns a grey of 100
		// into 120, 110 and 80.
		return perChannel(source, (channel, value, grey) -> grey + depth * pick(channel, red, green, blue));
	}

	public static Bitmap sharpen(Bitmap source){
		return convolve(source, new double[]{0, -1, 0, -1, 5, -1, 0, -1, 0}, 0);
	}

	public static Bitmap smooth(Bitmap source){
		double n = 1 / 9.0;
		return convolve(source, new double[]{n, n, n, n, n, n, n, n, n}, 0);
	}
}
