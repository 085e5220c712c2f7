/*
 * Builds linear, radial and sweep shaders over an area whose size is fixed when the manager is
 * made. Each shader spreads three random opaque colours evenly, since no positions are passed. The
 * context argument is not kept.
 */
package com.pelvitec.women.saree.photosuit.Dream_sticker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import java.util.Random;

/**
 * Makes gradients in random colours over an area of the given size.
 */
public class Dream_GradientManager {

    private Random random = new Random();
    private Point size;

    public Dream_GradientManager(Context context, Point size) {
        this.size = size;
    }

    public Shader getRandomLinearGradient() {
        // Runs from corner to corner of the area and mirrors beyond it; for a 200 by 100 area,
        // that is from (0,0) to (200,100).
        return new LinearGradient(0, 0, size.x, size.y, randomColors(), null, Shader.TileMode.MIRROR);
    }

    public Shader getRandomRadialGradient() {
        // A radial gradient needs a radius above zero, even over an empty area.
        float radius = Math.max(1, Math.max(size.x, size.y) / 2f);
        // Centred on the area; for 200 by 100, the centre is (100,50) and the radius is 100.
        return new RadialGradient(size.x / 2f, size.y / 2f, radius, randomColors(), null, Shader.TileMode.MIRROR);
    }

    public Shader getRandomSweepGradient() {
        // Sweeps the colours once around the centre; a sweep gradient has no tile mode.
        return new SweepGradient(size.x / 2f, size.y / 2f, randomColors(), null);
    }

    /**
     * Each channel is drawn from 0 to 255 inclusive, and Color.rgb sets alpha to full, so every
     * colour is opaque.
     */
    private int[] randomColors() {
        int[] colors = new int[3];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
        }
        return colors;
    }
}
