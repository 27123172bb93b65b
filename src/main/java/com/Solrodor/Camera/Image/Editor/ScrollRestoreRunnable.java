package com.Solrodor.Camera.Image.Editor;

/**
 * Runnable that restores the horizontal scroll position.
 */
class ScrollRestoreRunnable implements Runnable {

    final ScrollRestoreClickListener activity;

    ScrollRestoreRunnable(ScrollRestoreClickListener act) {
        activity = act;
    }

    @Override
    public void run() {
        // Only the horizontal offset saved by the tab listeners is restored. Vertical is always 0.
        activity.activity.scrollView.scrollTo(activity.activity.scrollX, 0);
    }
}
