/*
 * Helpers shared by the editor and picker tests: they register a fake media provider, start
 * EditorActivity under Robolectric, hand it a picker result, wait for its background load, and
 * build, compare and draw bitmaps. withPicture needs open to run first, because it reads the pick
 * request the editor started on creation. settle must follow any step that starts loadTask, so
 * that the task's posted results have run before assertions. mediaStore replaces the provider for
 * the MediaStore authority, so open, which calls it with no paths, leaves the store empty.
 */
package com.Solrodor.Camera.Image.Editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Test helper: opens the editor as the start screen does and answers its picker as the picker
 * would.
 */
final class Editors
{
	/**
	 * The device's media provider: its pictures, in _ID order, and a scan that answers with the
	 * file's own URI, so Android hands file URIs on as they are.
	 */
	static void mediaStore(final String... paths){
		// The query ignores the URI, selection, arguments and sort order, so every query sees the
		// same rows in the order of paths.
		ContentProvider provider = new ContentProvider(){
			public boolean onCreate(){ return true; }
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order){
				MatrixCursor cursor = new MatrixCursor(projection);
				for(int i = 0; i < paths.length; i++){
					// MatrixCursor.addRow throws unless it gets exactly one value per projected
					// column, so the caller's projection must have two columns: the path, then an
					// id counting from 1. For three paths the ids are 1, 2 and 3.
					cursor.addRow(new Object[]{paths[i], i + 1});
				}
				return cursor;
			}
			public Bundle call(String method, String arg, Bundle extras){
				Bundle out = new Bundle();
				out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
				return out;
			}
			// Type lookups, inserts, deletes and updates return null or 0, so anything written
			// through this provider is lost.
			public String getType(Uri uri){ return null; }
			public Uri insert(Uri uri, ContentValues values){ return null; }
			public int delete(Uri uri, String selection, String[] args){ return 0; }
			public int update(Uri uri, ContentValues values, String selection, String[] args){ return 0; }
		};
		ProviderInfo info = new ProviderInfo();
		info.authority = MediaStore.AUTHORITY;
		// attachInfo gives the provider its context and authority, and it also calls onCreate, so
		// it runs before the provider is registered.
		provider.attachInfo(RuntimeEnvironment.getApplication(), info);
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider);
	}

	static EditorActivity open(boolean camera){
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		mediaStore();
		// The camera flag reaches the editor only as the "camera" intent extra; setup() takes the
		// activity through create, start, resume and visible.
		return Robolectric.buildActivity(EditorActivity.class, new Intent().putExtra("camera", camera)).setup().get();
	}

	static EditorActivity withPicture(String path, boolean onSdCard) throws Exception{
		EditorActivity editor = open(false);
		// This pops the request the editor started on creation. If the editor started none, the
		// result is null and reading intent throws.
		Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
		shadowOf(editor).receiveResult(pick, Activity.RESULT_OK,
				new Intent().putExtra("single_path", path).putExtra("single_isOnSdCard", onSdCard));
		settle(editor);
		return editor;
	}

	/** Waits for the editor's FilterTask, then runs what it posted to the main thread. */
	static void settle(EditorActivity editor) throws Exception{
		if(editor.loadTask != null){
			// get() blocks until the task has finished; loadTask is null when nothing has started
			// loading.
			editor.loadTask.get();
		}
		// Draining the main looper runs whatever the task posted back, such as its post-execute
		// work.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static File jpeg(File file, Bitmap bitmap) throws Exception{
		// mkdirs creates missing folders; the stream then overwrites any file already there.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
		out.close();
		return file;
	}

	static final int RED = 0xffff0000, BLUE = 0xff0000ff, GREEN = 0xff00ff00, YELLOW = 0xffffff00;

	/** A picture in four quarters: red, blue above green, yellow, so every mirror shows. */
	static Bitmap quarters(int width, int height){
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		int[] colors = {RED, BLUE, GREEN, YELLOW};
		for(int i = 0; i < 4; i++){
			Canvas canvas = new Canvas(bitmap);
			// Worked case for width 4, height 2 and i = 2: the clip is left 0, top 1, right 2,
			// bottom 2, which is the lower-left quarter. With odd sizes, integer division splits
			// width 5 into 0 to 2 and 2 to 5. A fresh Canvas is made for each quarter because
			// clipRect only narrows a canvas's clip.
			canvas.clipRect(i % 2 * width / 2, i / 2 * height / 2, (i % 2 + 1) * width / 2, (i / 2 + 1) * height / 2);
			canvas.drawColor(colors[i]);
		}
		return bitmap;
	}

	/** Whether two colours differ by little enough for a JPEG round trip. */
	static boolean near(int expected, int actual){
		// Alpha is not compared, and each channel may be off by at most 39. Expected red 255
		// against decoded 230 passes; against 215 it fails.
		return Math.abs(Color.red(expected) - Color.red(actual)) < 40 && Math.abs(Color.green(expected) - Color.green(actual)) < 40
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
	}

	static Bitmap draw(View view){
		// The view must already be laid out, since createBitmap throws on a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	static boolean touch(View view, int action, float x, float y){
		// Down time and event time are both 0 and the metastate is 0. The event is recycled after
		// dispatch, so only the handled flag is returned.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		boolean handled = view.dispatchTouchEvent(event);
		event.recycle();
		return handled;
	}
}
