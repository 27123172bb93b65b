/*
 * Puts the editor into tab 3, the filter and texture branch of ItemSelectListener. It records the
 * scroll offset, swaps the close button icon, binds the shared horizontal list to effectAdapter,
 * hides save and share, and shows the list container.
 */
package com.Solrodor.Camera.Image.Editor;

import android.view.View;

import com.Solrodor.Camera.Image.Editor.customComponents.HorizontalListView;

/**
 * Effect tab click listener: switches to filter/texture selection mode.
 */
class EffectTabClickListener implements View.OnClickListener {

    final EditorActivity activity;

    EffectTabClickListener(EditorActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        // Kept so ScrollRestoreRunnable can scroll back to this offset later.
        activity.scrollX = activity.scrollView.getScrollX();
        activity.tabIndex = 3;
        activity.closeButton.setImageResource(R.drawable.effect_btn);
        activity.bgListView = ((HorizontalListView) activity.findViewById(R.id.bgListViewH));
        activity.bgListView.setAdapter(activity.effectAdapter);
        activity.showingControls = false;
        activity.saveButton.setVisibility(View.GONE);
        activity.shareButton.setVisibility(View.GONE);
        activity.bgsContainer.setVisibility(View.VISIBLE);
    }
}
