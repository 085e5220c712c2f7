/*
 * Gives a list one white TextView per typeface, each showing the same sample text so that the
 * fonts can be compared side by side. getItem returns the Typeface itself, and the item id is just
 * the position.
 */
package com.pelvitec.women.saree.photosuit.Dream_Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the same sample text once in each typeface of the list.
 */
public class Dream_FontAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<Typeface> fontList;
    private String text;

    public Dream_FontAdapter(Activity activity, ArrayList<Typeface> fontList, String text) {
        this.activity = activity;
        this.fontList = fontList;
        this.text = text;
    }

    @Override
    public int getCount() {
        return fontList.size();
    }

    @Override
    public Object getItem(int position) {
        return fontList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds a new view on every call and ignores convertView, so each scroll creates fresh
        // TextViews.
        TextView textView = new TextView(activity);
        textView.setPadding(16, 8, 16, 8);
        textView.setTextColor(Color.WHITE);
        // The size is in scaled pixels, the TextView default unit, while the padding above is in
        // raw pixels.
        textView.setTextSize(20);
        textView.setTypeface(fontList.get(position));
        textView.setText(text);
        return textView;
    }
}
