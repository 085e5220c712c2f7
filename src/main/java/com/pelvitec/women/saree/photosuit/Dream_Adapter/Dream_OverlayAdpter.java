/*
 * Turns any list of Dream_Overlay, or of a subclass such as Dream_Background, into the list of
 * thumbnail drawable ids that Dream_StickerAdapter shows.
 */
package com.pelvitec.women.saree.photosuit.Dream_Adapter;

import android.content.Context;

import com.pelvitec.women.saree.photosuit.Dream_model.Dream_Overlay;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the thumbnail of each entry of the list.
 */
public class Dream_OverlayAdpter extends Dream_StickerAdapter {

    public Dream_OverlayAdpter(Context context, List<? extends Dream_Overlay> list) {
        super(context, thumbs(list));
    }

    /**
     * Must be static, because it runs before super. It keeps the list's order, so a position means
     * the same entry in both lists.
     */
    private static ArrayList<Integer> thumbs(List<? extends Dream_Overlay> list) {
        ArrayList<Integer> thumbs = new ArrayList<>();
        for (Dream_Overlay overlay : list) {
            thumbs.add(overlay.getThumb());
        }
        return thumbs;
    }
}
