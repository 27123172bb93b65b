/*
 * Puts the editor into tab 2, the sticker branch of ItemSelectListener. It records the scroll
 * offset, swaps the close button icon, binds the shared horizontal list to pinAdapter, hides save
 * and share, shows the list container and sends a new request code to resourceManager.
 */
package com.Solrodor.Camera.Image.Editor;

import android.view.View;

import com.Solrodor.Camera.Image.Editor.customComponents.HorizontalListView;

/**
 * Sticker tab click listener: switches to sticker (pin) selection mode.
 */
class StickerTabClickListener implements View.OnClickListener {

    final EditorActivity activity;

    StickerTabClickListener(EditorActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.scrollX = activity.scrollView.getScrollX();
        activity.tabIndex = 2;
        activity.closeButton.setImageResource(R.drawable.sticker_btn);
        activity.bgListView = ((HorizontalListView) activity.findViewById(R.id.bgListViewH));
        activity.bgListView.setAdapter(activity.pinAdapter);
        activity.showingControls = false;
        activity.saveButton.setVisibility(View.GONE);
        activity.shareButton.setVisibility(View.GONE);
        activity.bgsContainer.setVisibility(View.VISIBLE);
        activity.resourceManager.request(MainActivity.nextRequestCode());
    }
}
