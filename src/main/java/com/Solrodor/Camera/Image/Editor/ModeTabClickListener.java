/*
 * Puts the editor into tab 0, the layout branch of ItemSelectListener. It records the scroll
 * offset, swaps the close button icon, binds the shared horizontal list to modeAdapter, hides save
 * and share, shows the list container and sends a new request code to resourceManager.
 */
package com.Solrodor.Camera.Image.Editor;

import android.view.View;

import com.Solrodor.Camera.Image.Editor.customComponents.HorizontalListView;

/**
 * Mode (template) tab click listener: switches to mode selection view.
 */
class ModeTabClickListener implements View.OnClickListener {

    final EditorActivity activity;

    ModeTabClickListener(EditorActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.scrollX = activity.scrollView.getScrollX();
        activity.tabIndex = 0;
        activity.closeButton.setImageResource(R.drawable.mode_btn);
        activity.bgListView = ((HorizontalListView) activity.findViewById(R.id.bgListViewH));
        activity.bgListView.setAdapter(activity.modeAdapter);
        activity.showingControls = false;
        activity.saveButton.setVisibility(View.GONE);
        activity.shareButton.setVisibility(View.GONE);
        activity.bgsContainer.setVisibility(View.VISIBLE);
        activity.resourceManager.request(MainActivity.nextRequestCode());
    }
}
