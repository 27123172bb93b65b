package com.Solrodor.Camera.Image.Editor.adapter;

import android.widget.ImageView;

/**
 * View holder for GalleryAdapter items.
 * Contains thumbnail and selection mark image views.
 */
public class ViewHolder
{
    final GalleryAdapter adapter;

    ImageView thumbnail;

    ImageView selectedMark;

    /**
     * GalleryAdapter stores this as the row view's tag and reads it back when the row is recycled.
     */
    public ViewHolder(GalleryAdapter galleryAdapter) {
        super();
        adapter = galleryAdapter;
    }
}
