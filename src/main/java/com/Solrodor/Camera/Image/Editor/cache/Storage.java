/*
 * ImageStorage backs both methods with one folder, so the same name always gives the same file.
 */
package com.Solrodor.Camera.Image.Editor.cache;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;

/**
 * Where the editor writes its pictures, by file name.
 */
public interface Storage
{
	OutputStream openStream(String name) throws FileNotFoundException;

	File getFile(String name);
}
