package com.Solrodor.Camera.Image.Editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Solrodor.Camera.Image.Editor.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Adapter for the horizontal item list: modes, resos, pins and
 * filters/textures, depending on the mode passed to the constructor.
 */
public class EffectItemAdapter extends BaseAdapter {
    Context context;

    // Image loader and its settings
    ImageLoaderConfiguration  loaderConfig;
    DisplayImageOptions displayOptions;
    ImageLoader imageLoader;

    int mode = 0;

    /**
     * constructor
     * @param c - context used for resources and the image loader
     * @param mode - 0 modes, 1 resos, 2 pins, 3 filters and textures
     */
    public EffectItemAdapter(Context c,int mode)
    {
        context = c;
        this.mode = mode;

        // Every construction passes loaderConfig to the shared loader before imageLoader is taken from it.
        loaderConfig = new ImageLoaderConfiguration.Builder(this.context).build();
        displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(false).cacheInMemory(false).cacheOnDisk(true).build();
        ImageLoader.getInstance().init(loaderConfig);
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * getCount -- number of items for the current mode:
     * pins - resource pins
     * modes - 18
     * resos - 9
     * filters and textures - "no texture" item, filters and textures
     * if invalid mode, return 0
     */
    @Override
    public int getCount() {
        // Mode 3 counts one "no texture" item plus filters and textures, so 10 filters and 5
        // textures give 16. Modes outside 0 to 3 give 0.
        return mode == 2 ? Integer.valueOf(context.getString(R.string.number_of_pins)) :
                mode == 0 ? 18 : (mode == 1 ? 9 : (mode == 3 ? Integer.valueOf(context.getString(R.string.number_of_filter))+1+ Integer.valueOf(context.getString(R.string.number_of_texture)) : 0));
    }

    /**
     * No item objects exist, so listeners work from the position alone.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * getView -- inflates a new item view and loads the drawable for the position
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;

        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_listview_item, null);
        imageView = (ImageView)convertView.findViewById(R.id.imageI);
        if(mode==2)//pins
        {
            // Names are numbered from 1: position 0 loads pin1, and likewise mode1 and reso1
            // below. A missing name gives 0 and leaves the image blank.
            int resourceId = context.getResources().getIdentifier("pin"+String.valueOf(position+1), "drawable", context.getPackageName());
            if(resourceId>0)
                imageLoader.displayImage("drawable://" + resourceId , imageView, displayOptions);
        }
        else if(mode==0)//modes
        {
            int resourceId = context.getResources().getIdentifier("mode"+String.valueOf(position+1), "drawable", context.getPackageName());
            if(resourceId>0)
                imageLoader.displayImage("drawable://" + resourceId , imageView, displayOptions);
        }
        else if(mode==1)//resos
        {
            int resourceId = context.getResources().getIdentifier("reso"+String.valueOf(position+1), "drawable", context.getPackageName());
            if(resourceId>0)
                imageLoader.displayImage("drawable://" + resourceId , imageView, displayOptions);
        }
        else if(mode==3)//filters and textures
        {
            int resourceId;
            // Position 0 is no_texture, 1 to N is filterN, and after that come textures. With N =
            // 10, position 12 shows texture2. ItemSelectListener relies on this layout.
            if(position>0)
            {
                if(position<=Integer.valueOf(context.getString(R.string.number_of_filter)))
                {
                    resourceId = context.getResources().getIdentifier("filter"+String.valueOf(position), "drawable", context.getPackageName());
                }
                else
                {
                    resourceId = context.getResources().getIdentifier("texture"+String.valueOf(position - Integer.valueOf(context.getString(R.string.number_of_filter))), "drawable", context.getPackageName());
                }
            }
            else
                resourceId = context.getResources().getIdentifier("no_texture", "drawable", context.getPackageName());
            if(resourceId>0)
                imageLoader.displayImage("drawable://" + resourceId , imageView, displayOptions);
        }
        return convertView;
    }

}
