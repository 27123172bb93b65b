/*
 * When the save options dialog is cancelled without a choice, sends a fresh request code to the
 * activity's resourceManager, the same call SaveChoiceListener makes after a choice.
 */
package com.Solrodor.Camera.Image.Editor;

import android.content.DialogInterface;

/**
 * Dialog cancel listener for save options dialog.
 */
class SaveCancelListener implements DialogInterface.OnCancelListener {

    final SaveMenuClickListener menuListener;

    SaveCancelListener(SaveMenuClickListener outer) {
        menuListener = outer;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        menuListener.activity.resourceManager.request(MainActivity.nextRequestCode());
    }
}
