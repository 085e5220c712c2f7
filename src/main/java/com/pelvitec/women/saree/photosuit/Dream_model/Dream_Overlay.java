package com.pelvitec.women.saree.photosuit.Dream_model;

/**
 * Pairs a list thumbnail with the drawable that a tap on it applies.
 */
public class Dream_Overlay {

    private int thumb;
    private int frame;

    public Dream_Overlay(int thumb, int frame) {
        this.thumb = thumb;
        this.frame = frame;
    }

    public int getThumb() {
        return thumb;
    }

    /**
     * The drawable that a tap applies; the thumb only shows in the list.
     */
    public int getFrame() {
        return frame;
    }
}
