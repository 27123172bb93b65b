package com.Solrodor.Camera.Image.Editor;

import android.view.View;

/**
 * Click listener that refreshes the photo sort view, if present.
 */
class RefreshClickListener implements View.OnClickListener {

    final EditorActivity activity;

    RefreshClickListener(EditorActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        // A click before photoSortView exists is ignored instead of throwing.
        if (activity.photoSortView != null) {
            activity.photoSortView.refresh();
        }
    }
}
