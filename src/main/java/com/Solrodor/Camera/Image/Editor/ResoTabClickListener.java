/*
 * Puts the editor into tab 1, the second FilterTask branch of ItemSelectListener. It records the
 * scroll offset, swaps the close button icon, binds the shared horizontal list to
 * resolutionAdapter, hides save and share, shows the list container and sends a new request code
 * to resourceManager.
 */
package com.Solrodor.Camera.Image.Editor;

import android.view.View;

import com.Solrodor.Camera.Image.Editor.customComponents.HorizontalListView;

/**
 * Reso tab click listener: switches to reso selection mode.
 */
class ResoTabClickListener implements View.OnClickListener {

    final EditorActivity activity;

    ResoTabClickListener(EditorActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.scrollX = activity.scrollView.getScrollX();
        activity.tabIndex = 1;
        activity.closeButton.setImageResource(R.drawable.reso_btn);
        activity.bgListView = (HorizontalListView) activity.findViewById(R.id.bgListViewH);
        activity.bgListView.setAdapter(activity.resolutionAdapter);
        activity.showingControls = false;
        activity.saveButton.setVisibility(View.GONE);
        activity.shareButton.setVisibility(View.GONE);
        activity.bgsContainer.setVisibility(View.VISIBLE);
        activity.resourceManager.request(MainActivity.nextRequestCode());
    }
}
