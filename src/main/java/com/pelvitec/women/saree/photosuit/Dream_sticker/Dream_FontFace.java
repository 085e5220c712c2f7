/*
 * Loads typefaces from font files in the app's assets, one public method per file, and every
 * method goes through the same helper. The name given to the helper becomes the path
 * fonts/<name>.ttf.
 */
package com.pelvitec.women.saree.photosuit.Dream_sticker;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The text dialog's typefaces, each from its own file under assets/fonts.
 */
public class Dream_FontFace {

    /**
     * Reads the asset again and builds a new Typeface on every call, so callers that need a font
     * often should keep the result.
     */
    private static Typeface font(Context context, String name) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
    }

    /**
     * For example, this reads fonts/f3.ttf; each method below follows the same pattern with its
     * own name.
     */
    public static Typeface f3(Context context) {
        return font(context, "f3");
    }

    public static Typeface f4(Context context) {
        return font(context, "f4");
    }

    public static Typeface f5(Context context) {
        return font(context, "f5");
    }

    public static Typeface f6(Context context) {
        return font(context, "f6");
    }

    public static Typeface f16(Context context) {
        return font(context, "f16");
    }

    public static Typeface f18(Context context) {
        return font(context, "f18");
    }

    public static Typeface f19(Context context) {
        return font(context, "f19");
    }

    public static Typeface f20(Context context) {
        return font(context, "f20");
    }

    public static Typeface f24(Context context) {
        return font(context, "f24");
    }

    public static Typeface f26(Context context) {
        return font(context, "f26");
    }

    public static Typeface f28(Context context) {
        return font(context, "f28");
    }
}
