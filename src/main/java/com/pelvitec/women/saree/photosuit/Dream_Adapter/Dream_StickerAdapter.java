/*
 * Backs a list or grid with drawable resource ids. Each position maps to one id, shown in a padded
 * ImageView, and getItem gives that id as an Integer.
 */
package com.pelvitec.women.saree.photosuit.Dream_Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows each drawable of the list as an image.
 */
public class Dream_StickerAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Integer> list;

    public Dream_StickerAdapter(Context context, ArrayList<Integer> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view on each call, since convertView is ignored.
        ImageView image = new ImageView(context);
        image.setPadding(4, 4, 4, 4);
        // The Integer must name a drawable resource, and the 4 px padding is in raw pixels.
        image.setImageResource(list.get(position));
        return image;
    }
}
