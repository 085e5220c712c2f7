package com.pelvitec.women.saree.photosuit.Dream_model;

/**
 * A saree frame: its list thumbnail and the full frame shown behind the photo.
 */
public class Dream_Background extends Dream_Overlay {

    public Dream_Background(int thumb, int big_frame) {
        super(thumb, big_frame);
    }

    /**
     * Gives the same value as getFrame, under the frame's own name.
     */
    public int getBig_frame() {
        return getFrame();
    }
}
