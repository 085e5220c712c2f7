package com.pelvitec.women.saree.photosuit.Dream_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Lays the adapter's items out in a row that scrolls sideways. A tap on an item calls the
 * OnItemClickListener with its position.
 */
public class HorizontalListView extends Gallery {

    /**
     * The constructor that layout inflation calls, so layout XML can use this view.
     */
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
