/*
 * The constructor alone does the work, passing the absolute path with no MIME type and no
 * callback, so completion is never reported back.
 */
package com.Solrodor.Camera.Image.Editor.cache;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Has the system media scanner scan one file, so the gallery shows a new picture and drops a
 * deleted one.
 */
public class MediaScanner
{
	public MediaScanner(Context context, File file){
		MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
	}
}
