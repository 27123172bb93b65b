/*
 * Handles the choice made in the save options dialog built by SaveMenuClickListener, reaching the
 * editor through that listener's activity. Index 0 saves the image. Index 1 saves it and passes
 * the file to a crop activity; when no crop activity exists, it sets a capture of
 * imageForSaveLayout as the wallpaper instead. Both choices confirm the exit and send a request
 * code, and the dialog is dismissed for every index.
 */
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

    final SaveMenuClickListener menuListener;

    SaveChoiceListener(SaveMenuClickListener outer) {
        menuListener = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which)
        {
            case 0:
                menuListener.activity.photoSortView.reset();
                menuListener.activity.progressBar.setVisibility(View.VISIBLE);
                menuListener.activity.saveImage(false);
                menuListener.activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(menuListener.activity, menuListener.activity.getString(R.string.messageSaved), Toast.LENGTH_SHORT).show();
                menuListener.activity.exitConfirmed = true;
                menuListener.activity.resourceManager.request(MainActivity.nextRequestCode());
                break;
            case 1:
                menuListener.activity.photoSortView.reset();
                menuListener.activity.progressBar.setVisibility(View.VISIBLE);
                System.gc();
                try
                {
                    File file = menuListener.activity.saveImage(false);
                    // The crop activity gets the saved file as input and writes its result as JPEG
                    // to getImageUri().
                    Intent cropIntent = new Intent("com.android.camera.action.CROP");
                    cropIntent.setDataAndType(Uri.fromFile(file), "image/*");
                    cropIntent.putExtra("crop", "true");
                    // Equal aspect values ask for a square crop, with output at 1100 by 1100
                    // pixels.
                    cropIntent.putExtra("outputX", 1100);
                    cropIntent.putExtra("outputY", 1100);
                    cropIntent.putExtra("aspectX", 1100);
                    cropIntent.putExtra("aspectY", 1100);
                    cropIntent.putExtra("output", menuListener.activity.getImageUri());
                    cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    // The crop result comes back to the activity's onActivityResult under request
                    // code 555.
                    menuListener.activity.startActivityForResult(cropIntent, 555);
                }
                catch (ActivityNotFoundException ex)
                {
                    // No crop activity available: set the captured image as wallpaper directly
                    menuListener.activity.saveBitmap = menuListener.activity.captureView(menuListener.activity.imageForSaveLayout);
                    try {
                        // Scales the capture to the display's pixel size without filtering. An
                        // IOException from the wallpaper manager is only logged.
                        menuListener.activity.wallpaperManager.setBitmap(Bitmap.createScaledBitmap(
                                menuListener.activity.saveBitmap,
                                menuListener.activity.displayMetrics.widthPixels,
                                menuListener.activity.displayMetrics.heightPixels, false));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Recycles the capture once the wallpaper is set and clears the field, so no
                    // later code reads the freed pixels.
                    if (menuListener.activity.saveBitmap != null) {
                        menuListener.activity.saveBitmap.recycle();
                        menuListener.activity.saveBitmap = null;
                    }
                }
                // Runs after either branch, so the saved message is also shown when the crop
                // activity was only started.
                menuListener.activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(menuListener.activity, menuListener.activity.getString(R.string.messageSaved), Toast.LENGTH_SHORT).show();
                menuListener.activity.exitConfirmed = true;
                menuListener.activity.resourceManager.request(MainActivity.nextRequestCode());
                break;
            // Any other index changes nothing, but the dialog is still dismissed below.
            default:
                break;
        }
        dialog.dismiss();
    }
}
