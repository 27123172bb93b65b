package com.Solrodor.Camera.Image.Editor;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * Dialog option click handler for save options.
 */
class SaveChoiceListener implements DialogInterface.OnClickListener {

    final SaveMenuClickListener scml;

    SaveChoiceListener(SaveMenuClickListener outer) {
        scml = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which follows the item order built in SaveMenuClickListener: 0 gallery, 1 wallpaper. Any
        // other value only dismisses the dialog.
        switch (which)
        {
            case 0:
                scml.activity.photoSortView.reset();
                scml.activity.progressBar.setVisibility(View.VISIBLE);
                scml.activity.saveImage(false);
                scml.activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(scml.activity, scml.activity.getString(R.string.messageSaved), Toast.LENGTH_SHORT).show();
                scml.activity.exitConfirmed = true;
                scml.activity.resourceManager.request(MainActivity.nextRequestCode());
                break;
            case 1:
                scml.activity.photoSortView.reset();
                scml.activity.progressBar.setVisibility(View.VISIBLE);
                System.gc();
                try
                {
                    // The image is saved before the crop intent is built, so the file is written
                    // even when no crop activity exists.
                    File file = scml.activity.saveImage(false);
                    // These extras ask for a square 1:1 crop scaled to 1100 x 1100 pixels, written
                    // as JPEG to getImageUri().
                    Intent cropIntent = new Intent("com.android.camera.action.CROP");
                    cropIntent.setDataAndType(Uri.fromFile(file), "image/*");
                    cropIntent.putExtra("crop", "true");
                    cropIntent.putExtra("outputX", 1100);
                    cropIntent.putExtra("outputY", 1100);
                    cropIntent.putExtra("aspectX", 1100);
                    cropIntent.putExtra("aspectY", 1100);
                    cropIntent.putExtra("output", scml.activity.getImageUri());
                    cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    scml.activity.startActivityForResult(cropIntent, 555);
                }
                catch (ActivityNotFoundException ex)
                {
                    // No crop activity available: set the captured image as wallpaper directly
                    Bitmap bitmap = scml.activity.captureView(scml.activity.imageForSaveLayout);
                    scml.activity.saveBitmap = bitmap;
                    try {
                        // The capture is stretched to the display size, e.g. 1080 x 1920, with
                        // filtering off, and its aspect ratio is not kept.
                        scml.activity.wallpaperManager.setBitmap(Bitmap.createScaledBitmap(
                                scml.activity.saveBitmap,
                                scml.activity.displayMetrics.widthPixels,
                                scml.activity.displayMetrics.heightPixels, false));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Recycled and cleared even when setting the wallpaper threw an IOException.
                    if (scml.activity.saveBitmap != null) {
                        scml.activity.saveBitmap.recycle();
                        scml.activity.saveBitmap = null;
                    }
                }
                scml.activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(scml.activity, scml.activity.getString(R.string.messageSaved), Toast.LENGTH_SHORT).show();
                scml.activity.exitConfirmed = true;
                scml.activity.resourceManager.request(MainActivity.nextRequestCode());
                break;
            default:
                break;
        }
        // Reached for every which value, including those with no case, so the dialog always
        // closes.
        dialog.dismiss();
    }
}
