package com.pelvitec.women.saree.photosuit.Dream_mytouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger moves the view it is set on; two fingers also scale it and turn it about its centre.
 */
public class Dream_MultiTouchListener implements View.OnTouchListener {

    private float lastX, lastY, startDistance, startAngle, startScale, startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // Screen coordinates, since the view moves under the fingers. A lifting finger no longer
        // counts.
        int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float[] xs = new float[2];
        float[] ys = new float[2];
        int fingers = 0;
        // Only the first two fingers that stay down count; a third is left out.
        for (int i = 0; i < event.getPointerCount() && fingers < 2; i++) {
            if (i != lifted) {
                xs[fingers] = event.getRawX(i);
                ys[fingers] = event.getRawY(i);
                fingers++;
            }
        }
        float x = fingers == 2 ? (xs[0] + xs[1]) / 2 : xs[0];
        float y = fingers == 2 ? (ys[0] + ys[1]) / 2 : ys[0];
        // With one finger, xs[1] and ys[1] stay 0, so distance and angle mean nothing; only the
        // two-finger branch uses them.
        float distance = (float) Math.hypot(xs[1] - xs[0], ys[1] - ys[0]);
        float angle = (float) Math.toDegrees(Math.atan2(ys[1] - ys[0], xs[1] - xs[0]));

        if (action == MotionEvent.ACTION_MOVE) {
            view.setTranslationX(view.getTranslationX() + x - lastX);
            view.setTranslationY(view.getTranslationY() + y - lastY);
            // startDistance is 0 when the second finger came down on the first one's spot, and
            // dividing by it would give infinity.
            if (fingers == 2 && startDistance > 0) {
                // Example: fingers 100 px apart at scale 1 that move to 150 px apart give a scale
                // of 1.5.
                float scale = startScale * distance / startDistance;
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setRotation(startRotation + angle - startAngle);
            }
        } else {
            // A finger went down or up: the gesture starts again from here.
            startDistance = distance;
            startAngle = angle;
            startScale = view.getScaleX();
            startRotation = view.getRotation();
        }
        // Kept after every event, down and up too, so the next move adds only the step since then.
        lastX = x;
        lastY = y;
        return true;
    }
}
