/*
 * Finds the launcher activity through the package manager's launch intent and builds it with setup
 * and window focus. It drains the main looper, then walks the decor view tree depth first,
 * printing each view's class, resource entry name, visibility and size. Last, it draws the decor
 * view into a bitmap and writes that as a PNG.
 */
package com.Solrodor.Camera.Image.Editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;

/**
 * Starts the app as Android does, with Robolectric as the host: the manifest's launcher activity
 * on a phone with mounted storage and a camera, created, resumed, shown and focused. Prints the
 * views on the screen and saves a screenshot to target/start-screen.png.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start() throws Exception{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// If the manifest has no launcher, launch is null and this throws; a launcher class that
		// is not an Activity makes asSubclass throw ClassCastException.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// Focus is needed because the start screen keeps its buttons invisible until the window
		// gains focus, as StartScreenTest checks.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().windowFocusChanged(true).get();
		// This runs work the activity posted during start-up before the tree is read.
		shadowOf(Looper.getMainLooper()).idle();

		View root = activity.getWindow().getDecorView();
		System.out.println("Started " + launcher.getName());
		print(activity, root, "");
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		// The path is relative to the working directory, and the target folder must already exist,
		// or opening the stream throws.
		FileOutputStream out = new FileOutputStream("target/start-screen.png");
		screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: target/start-screen.png");
	}

	static void print(Activity activity, View view, String indent){
		// Views without an id print an empty name. getResourceEntryName throws for an id that is
		// not a resource, such as one made at run time.
		String id = view.getId() == View.NO_ID ? "" : activity.getResources().getResourceEntryName(view.getId());
		System.out.println(indent + view.getClass().getSimpleName() + " " + id + (view.isShown() ? " shown " : " hidden ")
				+ view.getWidth() + "x" + view.getHeight());
		if(view instanceof ViewGroup){
			for(int i = 0; i < ((ViewGroup)view).getChildCount(); i++){
				// Each level of depth adds two spaces of indent.
				print(activity, ((ViewGroup)view).getChildAt(i), indent + "  ");
			}
		}
	}
}
