/*
 * Lists saree frames by their thumbnails alone: each Dream_Background is a Dream_Overlay, so the
 * parent adapter reads only getThumb and never the big frame.
 */
package com.pelvitec.women.saree.photosuit.Dream_Adapter;

import android.content.Context;

import com.pelvitec.women.saree.photosuit.Dream_model.Dream_Background;

import java.util.ArrayList;

/**
 * Shows the thumbnail of each saree frame.
 */
public class Dream_BackgroundAdapter extends Dream_OverlayAdpter {

    public Dream_BackgroundAdapter(Context context, ArrayList<Dream_Background> list) {
        super(context, list);
    }
}
