package com.Solrodor.Camera.Image.Editor;

import android.app.AlertDialog;
import android.view.View;

/**
 * Save menu option click listener: shows a dialog with the save options
 * (Save to gallery / Set as wallpaper).
 */
class SaveMenuClickListener implements View.OnClickListener {

    final EditorActivity activity;

    SaveMenuClickListener(EditorActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Checked item -1 leaves nothing preselected, so the first tap is the choice: index 0
        // saves to gallery and 1 sets wallpaper, the order SaveChoiceListener expects.
        builder.setSingleChoiceItems(
                new CharSequence[] {
                        activity.getResources().getString(R.string.saveToGalery),
                        activity.getResources().getString(R.string.setAsWp)
                }, -1, new SaveChoiceListener(this));

        AlertDialog dialog = builder.create();
        // Only back or an outside touch cancels; picking an option calls dismiss(), which does not
        // run this listener.
        dialog.setOnCancelListener(new SaveCancelListener(this));
        dialog.show();
    }
}
