package com.Solrodor.Camera.Image.Editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.Solrodor.Camera.Image.Editor.MainActivity;
import com.Solrodor.Camera.Image.Editor.R;
import com.Solrodor.Camera.Image.Editor.cache.ImageCache;
import com.Solrodor.Camera.Image.Editor.model.GalleryItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * GalleryAdapter -- Adapter for displaying gallery photos in a GridView.
 * Supports multi-selection up to 6 photos.
 */
public class GalleryAdapter extends BaseAdapter {
    /**
     * Raw list of GalleryItem objects; getPhoto and the other readers cast each element.
     */
    private ArrayList photos = new ArrayList();
    ImageCache cache;
    private Context context;
    ImageLoader imageLoader;
    private LayoutInflater inflater;
    private boolean multiSelect;
    /**
     * Counts the selected items: recounted by setPhotos, kept by toggleSelection, which never
     * raises it above 6.
     */
    int selectedCount;

    public GalleryAdapter(Context ctx, ImageLoader loader)
    {
        selectedCount = 0;
        inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = ctx;
        cache = new ImageCache(context);
        imageLoader = loader;
    }

    public int getCount()
    {
        return photos.size();
    }

    public int getSelectedCount()
    {
        return selectedCount;
    }

    public Object getItem(int position)
    {
        return getPhoto(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    public GalleryItem getPhoto(int position)
    {
        return (GalleryItem)photos.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // Inflates a row and tags it with a new holder only when no recycled row is passed;
        // otherwise the tagged holder is reused.
        if(convertView == null)
        {
            convertView = inflater.inflate(R.layout.custom_gallery_item, null);
            holder = new ViewHolder(this);
            holder.thumbnail = (ImageView)convertView.findViewById(R.id.imgQueue);
            holder.selectedMark = (ImageView)convertView.findViewById(R.id.imgQueueMultiSelected);
            // The mark's visibility is set from multiSelect only here, when the row is first
            // inflated.
            if(multiSelect)
                holder.selectedMark.setVisibility(View.VISIBLE);
            else
                holder.selectedMark.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        // Tags the thumbnail with the current position, which changes each time a recycled row is
        // rebound.
        holder.thumbnail.setTag(position);
        try
        {
            if(((GalleryItem)photos.get(position)).isOnSdCard)
                imageLoader.displayImage("file://" + ((GalleryItem)photos.get(position)).path, holder.thumbnail, new FileLoadingListener(this, holder));
            else
                imageLoader.displayImage("assets://" + ((GalleryItem)photos.get(position)).path, holder.thumbnail, new AssetLoadingListener(this, holder));
            // Rebinding sets the mark from this item's flag, so a recycled row does not keep the
            // previous item's state.
            if(multiSelect)
                holder.selectedMark.setSelected(((GalleryItem)photos.get(position)).selected);
        }
        catch(Exception exception)
        {
            // A failed bind is only logged, and the row is still returned.
            exception.printStackTrace();
        }
        return convertView;
    }

    public ArrayList getSelectedPhotos()
    {
        ArrayList selectedPhotos = new ArrayList();
        // Linear scan that keeps list order; an empty list gives an empty result.
        for (int i = 0; i < photos.size(); i++) {
            if (((GalleryItem) photos.get(i)).selected) {
                selectedPhotos.add(photos.get(i));
            }
        }
        return selectedPhotos;
    }

    public void setMultiSelectMode(boolean value)
    {
        multiSelect = value;
    }

    public void setPhotos(ArrayList newPhotos)
    {
        try
        {
            photos.clear();
            photos.addAll(newPhotos);
            // Recounts from the items' own flags, so items already selected count toward the limit
            // of 6.
            selectedCount = getSelectedPhotos().size();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // Notifies the grid even when copying the list failed.
        notifyDataSetChanged();
    }

    public void toggleSelection(View v, int position)
    {
        // Sends a fresh request code to the cache before each toggle, whatever the outcome.
        cache.request(MainActivity.nextRequestCode());
        // Deselecting is always allowed, but selecting is only allowed while fewer than 6 items
        // are chosen. With 6 selected, a seventh tap shows the alert and leaves the item
        // unselected. v must carry a ViewHolder tag, as getView sets.
        if(((GalleryItem)photos.get(position)).selected)
        {
            ((GalleryItem)photos.get(position)).selected = false;
            selectedCount--;
        } else
        if(selectedCount < 6)
        {
            ((GalleryItem)photos.get(position)).selected = true;
            selectedCount++;
        } else
        {
            Toast.makeText(context, context.getString(R.string.max_photo_alert), Toast.LENGTH_SHORT).show();
        }
        ((ViewHolder)v.getTag()).selectedMark.setSelected(((GalleryItem)photos.get(position)).selected);
    }
}
