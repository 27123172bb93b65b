/*
 * The constructor resolves and creates the folder once; getFile and openStream then place every
 * name inside it, so callers work with names only. If the folder could not be made, openStream
 * fails with FileNotFoundException.
 */
package com.Solrodor.Camera.Image.Editor.cache;

import android.content.Context;
import android.os.Environment;

import com.Solrodor.Camera.Image.Editor.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's folder in the external pictures directory, named after the app and made when missing.
 */
public class ImageStorage implements Storage
{
	final File directory;

	public ImageStorage(Context context){
		directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				context.getString(R.string.app_name));
		if(!directory.exists()){
			directory.mkdirs();
		}
	}

	@Override
	public OutputStream openStream(String name) throws FileNotFoundException{
		// An existing file of that name is overwritten from the start.
		return new FileOutputStream(getFile(name));
	}

	@Override
	public File getFile(String name){
		return new File(directory, name);
	}
}
