/*
 * Handles a tap in the shared horizontal list according to the activity's tabIndex. Tab 2 places a
 * sticker on photoSortView. Tabs 0, 1 and 3 hide the photo, show the progress bar and start a new
 * FilterTask in place of the previous one. Every tap, whatever the tab, ends by sending a new
 * request code to resourceManager.
 */
package com.Solrodor.Camera.Image.Editor;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item selection listener for the horizontal list: handles pin, mode,
 * reso and filter/texture selection.
 */
class ItemSelectListener implements AdapterView.OnItemClickListener {

    final EditorActivity activity;

    ItemSelectListener(EditorActivity act) {
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int pos, long id) {
        if (activity.tabIndex == 2) {
            // List positions start at 0 and resource names at 1, so position 4 looks up "pin5". A
            // name with no drawable gives 0 and is skipped.
            int resId = activity.getResources().getIdentifier(
                    "pin" + String.valueOf(pos + 1), "drawable", activity.getPackageName());
            if (resId > 0) {
                activity.photoSortView.showPin(resId, true);
            }
        }
        else if (activity.tabIndex == 0) {
            activity.mainLayout.setVisibility(View.INVISIBLE);
            activity.photoSortView.setVisibility(View.INVISIBLE);
            activity.progressBar.setVisibility(View.VISIBLE);
            // Wraps the position into the layout list, so position 20 with 18 layouts selects
            // layout 2.
            activity.currentLayoutIndex = pos % activity.layoutList.size();
            activity.mainLayout.removeAllViews();
            // Cancels the previous load before replacing it, so loadTask only refers to the task
            // for the newest tap.
            if (activity.loadTask != null) {
                activity.loadTask.cancel(true);
            }
            activity.loadTask = new FilterTask(activity);
            // The first argument names the source tab for FilterTask: 0 here, 1 for tab 1 and 2
            // for tab 3. The second argument is the tapped position.
            activity.loadTask.execute(0, pos);
        }
        else if (activity.tabIndex == 1) {
            activity.mainLayout.setVisibility(View.INVISIBLE);
            activity.photoSortView.setVisibility(View.INVISIBLE);
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.mainLayout.removeAllViews();
            if (activity.loadTask != null) {
                activity.loadTask.cancel(true);
            }
            activity.loadTask = new FilterTask(activity);
            activity.loadTask.execute(1, pos);
        }
        else if (activity.tabIndex == 3) {
            // Clears any texture from an earlier tap, so choosing a filter or the first item
            // leaves no background.
            activity.photoSortView.setBackgroundColor(0);
            activity.mainLayout.setVisibility(View.INVISIBLE);
            activity.photoSortView.setVisibility(View.INVISIBLE);
            activity.progressBar.setVisibility(View.VISIBLE);

            // Positions past the filter count are textures, matching EffectItemAdapter. With a
            // count of 10, position 13 uses "texture3", and position 10 is still a filter.
            if (pos > Integer.valueOf(activity.getString(R.string.number_of_filter))) {
                int textureId = activity.getResources().getIdentifier(
                        "texture" + String.valueOf(
                                pos - Integer.valueOf(activity.getString(R.string.number_of_filter))),
                        "drawable", activity.getPackageName());
                if (textureId > 0) {
                    activity.photoSortView.setBackgroundResource(textureId);
                }
            }

            if (activity.loadTask != null) {
                activity.loadTask.cancel(true);
            }
            activity.loadTask = new FilterTask(activity);
            activity.loadTask.execute(2, pos);
        }

        activity.resourceManager.request(MainActivity.nextRequestCode());
    }
}
