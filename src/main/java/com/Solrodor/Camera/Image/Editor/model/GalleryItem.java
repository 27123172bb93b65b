/*
 * Public fields with no logic; selected starts false and isOnSdCard starts true.
 */
package com.Solrodor.Camera.Image.Editor.model;

/**
 * One picture in the picker. isOnSdCard is true for a file path and false for a built-in asset.
 */
public class GalleryItem
{
	public String path;
	public boolean isOnSdCard = true;
	public boolean selected;
}
