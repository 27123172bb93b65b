/*
 * id is the cell's view id, and x, y are in the cell's unmirrored coordinates.
 */
package com.Solrodor.Camera.Image.Editor.customComponents;

/**
 * Told by a CellView when a finger goes down, moves or goes up on it, so the other cells can
 * follow.
 */
public interface PinListener
{
	void onPinTouched(int id, float x, float y);

	void onPinMoved(int id, float x, float y);

	void onPinReleased(int id);
}
