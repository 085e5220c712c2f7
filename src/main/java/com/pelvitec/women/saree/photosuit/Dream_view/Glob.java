package com.pelvitec.women.saree.photosuit.Dream_view;

import android.graphics.Bitmap;

/**
 * Hands pictures and the saved file's path from one screen to the next.
 */
public class Glob {
    /**
     * Static: set before startActivity, read by the screen that starts next.
     */
    public static Bitmap bitmap;
    public static Bitmap finalBitmap;
    public static String shareuri;
}
