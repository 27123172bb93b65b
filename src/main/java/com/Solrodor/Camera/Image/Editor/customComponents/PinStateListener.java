/*
 * Also called on every clearSelection, even with nothing selected.
 */
package com.Solrodor.Camera.Image.Editor.customComponents;

/**
 * Told by PhotoSortrView when the selected sticker changes: its index, or -1 for none.
 */
public interface PinStateListener
{
	void updateRemoveIcon(int id);
}
