/*
 * Scrolls the editor's scroll view back to the horizontal offset saved in scrollX when a tab was
 * opened, with the vertical offset at 0.
 */
package com.Solrodor.Camera.Image.Editor;

/**
 * Runnable that restores the horizontal scroll position.
 */
class ScrollRestoreRunnable implements Runnable {

    final ScrollRestoreClickListener listener;

    ScrollRestoreRunnable(ScrollRestoreClickListener outer) {
        listener = outer;
    }

    @Override
    public void run() {
        listener.activity.scrollView.scrollTo(listener.activity.scrollX, 0);
    }
}
