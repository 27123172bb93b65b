/*
 * setImage fixes the cover scale and pan, and it must come before any touch or draw. touchAt and
 * moveTo shift the pan by finger travel. onDraw mirrors about the cell centre, then offsets by the
 * pan and scales. onTouchEvent unmirrors each point before moving this cell and telling the
 * listener, so other cells can repeat the same calls.
 */
package com.Solrodor.Camera.Image.Editor.customComponents;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One collage cell. It shows the picture scaled to cover the cell, mirrored by its type: 0 as it
 * is, 1 flipped left to right, 2 flipped top to bottom, 3 both, 4 turned a half turn. Touch points
 * are handed on in the picture's own (unmirrored) coordinates, so a drag in one cell pans every
 * cell the same way, each in its own mirror.
 */
public class CellView extends View
{
	final PinListener listener;
	final int type;
	final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	Bitmap bitmap;
	float scale;
	int width, height;
	/**
	 * Top left corner of the cell on the scaled, unmirrored picture.
	 */
	float panX, panY;
	/**
	 * Last point in unmirrored cell coordinates; moveTo measures travel from it.
	 */
	float lastX, lastY;

	public CellView(Context context, PinListener listener, int type){
		super(context);
		this.listener = listener;
		this.type = type;
	}

	/**
	 * reset centres the picture; otherwise the current pan is kept.
	 */
	public void setImage(Bitmap bitmap, int width, int height, boolean reset){
		this.bitmap = bitmap;
		this.width = width;
		this.height = height;
		// The larger ratio makes both sides fill the cell: 200 by 100 into 160 by 320 gives
		// max(0.8, 3.2) = 3.2, so the picture becomes 640 by 320.
		scale = Math.max((float)width / bitmap.getWidth(), (float)height / bitmap.getHeight());
		if(reset){
			// Centres the overflow: (640 - 160) / 2 = 240 across and 0 down.
			panX = (bitmap.getWidth() * scale - width) / 2f;
			panY = (bitmap.getHeight() * scale - height) / 2f;
		}
		// There is no travel since lastX, lastY, so this only clamps the pan to the new size and
		// redraws.
		moveTo(lastX, lastY);
	}

	public void touchAt(float x, float y){
		lastX = x;
		lastY = y;
	}

	/**
	 * Pans by the travel since the last point, kept within the picture's edges.
	 */
	public void moveTo(float x, float y){
		// The pan goes against the finger: a drag 50 to the left raises panX by 50.
		panX = Math.max(0, Math.min(bitmap.getWidth() * scale - width, panX - (x - lastX)));
		panY = Math.max(0, Math.min(bitmap.getHeight() * scale - height, panY - (y - lastY)));
		touchAt(x, y);
		invalidate();
	}

	boolean flipsX(){
		return type == 1 || type == 3 || type == 4;
	}

	boolean flipsY(){
		return type == 2 || type == 3 || type == 4;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event){
		// In a 160-wide cell that flips across, a touch at 30 is passed on as 130.
		float x = flipsX() ? width - event.getX() : event.getX();
		float y = flipsY() ? height - event.getY() : event.getY();
		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				listener.onPinTouched(getId(), x, y);
				touchAt(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				moveTo(x, y);
				listener.onPinMoved(getId(), x, y);
				break;
			case MotionEvent.ACTION_UP:
				listener.onPinReleased(getId());
				break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas){
		canvas.save();
		// Flipping both ways is the same as a half turn, so types 3 and 4 draw alike.
		canvas.scale(flipsX() ? -1 : 1, flipsY() ? -1 : 1, width / 2f, height / 2f);
		canvas.translate(-panX, -panY);
		canvas.scale(scale, scale);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.restore();
	}
}
