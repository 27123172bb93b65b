/*
 * Shows the editor controls again and sets showingControls. It then queues a ScrollRestoreRunnable
 * and sends a request code to resourceManager.
 */
package com.Solrodor.Camera.Image.Editor;

import android.view.View;

/**
 * Click listener that restores the scroll view and shows controls.
 */
class ScrollRestoreClickListener implements View.OnClickListener {

    final EditorActivity activity;

    ScrollRestoreClickListener(EditorActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.showingControls = true;
        activity.showControls();
        // Posted instead of run at once, so the scroll happens after the view work already queued.
        activity.scrollView.post(new ScrollRestoreRunnable(this));
        activity.resourceManager.request(MainActivity.nextRequestCode());
    }
}
