/*
 * Used by GalleryAdapter for items loaded from assets. When a load starts, it puts the no_media
 * placeholder into the holder's thumbnail and then lets the base listener continue.
 */
package com.Solrodor.Camera.Image.Editor.adapter;

import android.view.View;

import com.Solrodor.Camera.Image.Editor.R;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Image loading listener for assets:// images in GalleryAdapter.
 */
class AssetLoadingListener extends SimpleImageLoadingListener {

    final GalleryAdapter adapter;

    private final ViewHolder holder;

    AssetLoadingListener(GalleryAdapter galleryAdapter, ViewHolder viewHolder) {
        super();
        adapter = galleryAdapter;
        holder = viewHolder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // The placeholder covers the picture left from a recycled row's earlier position while the
        // new picture loads.
        holder.thumbnail.setImageResource(R.drawable.no_media);
        super.onLoadingStarted(imageUri, view);
    }
}
