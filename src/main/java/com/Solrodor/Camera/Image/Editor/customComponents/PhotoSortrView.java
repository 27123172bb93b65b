/*
 * Stickers live in the list handed in by setPhotos, which must be set before showPin, touches or
 * drawing. Each sticker holds its top left corner in view pixels. Every selection change goes
 * through select, which stores the index (-1 for none), tells the PinStateListener and redraws.
 * Hit tests and the frame use each bitmap's own size.
 */
package com.Solrodor.Camera.Image.Editor.customComponents;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The sticker layer over the cells; its background is the chosen texture. A touch on a sticker
 * selects and drags it. A touch elsewhere drops the selection and goes on to the cells below.
 * The selected sticker has a frame.
 */
public class PhotoSortrView extends View
{
	static class Pin
	{
		Bitmap bitmap;
		float x, y;
	}

	PinStateListener listener;
	/**
	 * Holds Pin objects, drawn in order, so the last one is on top.
	 */
	ArrayList photos;
	int selected = -1;
	/**
	 * Previous touch point; a move shifts the selected sticker by the difference.
	 */
	float lastX, lastY;
	final Paint framePaint = new Paint();

	public PhotoSortrView(Context context, AttributeSet attrs){
		super(context, attrs);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(3);
		framePaint.setColor(Color.WHITE);
	}

	public void setListener(PinStateListener listener){
		this.listener = listener;
	}

	public void setPhotos(ArrayList photos){
		this.photos = photos;
	}

	/**
	 * Adds the drawable resId as a sticker in the middle of the view.
	 */
	public void showPin(int resId, boolean select){
		Pin pin = new Pin();
		pin.bitmap = BitmapFactory.decodeResource(getResources(), resId);
		// Centred on the view's current size; before layout both sizes are 0, so the sticker would
		// start above and left of the view.
		pin.x = (getWidth() - pin.bitmap.getWidth()) / 2f;
		pin.y = (getHeight() - pin.bitmap.getHeight()) / 2f;
		photos.add(pin);
		if(select){
			select(photos.size() - 1);
		}else{
			invalidate();
		}
	}

	void select(int index){
		selected = index;
		listener.updateRemoveIcon(index);
		invalidate();
	}

	/**
	 * Removes the selected sticker.
	 */
	public void refresh(){
		// The sticker's bitmap is recycled as it leaves the list, so nothing may draw it
		// afterwards.
		if(selected != -1){
			((Pin)photos.remove(selected)).bitmap.recycle();
			select(-1);
		}
	}

	public void clearSelection(){
		select(-1);
	}

	/**
	 * Drops the selection, so no frame is drawn into a saved picture.
	 */
	public void reset(){
		clearSelection();
	}

	public void show(){
		setVisibility(View.VISIBLE);
		invalidate();
	}

	public void recycle(){
		for(int i = 0; i < photos.size(); i++){
			((Pin)photos.get(i)).bitmap.recycle();
		}
		photos.clear();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event){
		float x = event.getX(), y = event.getY();
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			int hit = -1;
			// Searched from the end, so the topmost of overlapping stickers wins; right and bottom
			// edges are exclusive.
			for(int i = photos.size() - 1; i >= 0 && hit == -1; i--){
				Pin pin = (Pin)photos.get(i);
				if(x >= pin.x && y >= pin.y && x < pin.x + pin.bitmap.getWidth() && y < pin.y + pin.bitmap.getHeight()){
					hit = i;
				}
			}
			if(hit != selected){
				select(hit);
			}
			if(hit == -1){
				// Returning false from ACTION_DOWN lets the gesture go on to the views below, so
				// the cells get the touch.
				return false;
			}
		}else if(event.getAction() == MotionEvent.ACTION_MOVE && selected != -1){
			Pin pin = (Pin)photos.get(selected);
			pin.x += x - lastX;
			pin.y += y - lastY;
			invalidate();
		}
		// Updated on every event, ACTION_DOWN included, so the first move measures from the
		// touch-down point.
		lastX = x;
		lastY = y;
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas){
		for(int i = 0; i < photos.size(); i++){
			Pin pin = (Pin)photos.get(i);
			canvas.drawBitmap(pin.bitmap, pin.x, pin.y, null);
			if(i == selected){
				canvas.drawRect(pin.x, pin.y, pin.x + pin.bitmap.getWidth(), pin.y + pin.bitmap.getHeight(), framePaint);
			}
		}
	}
}
