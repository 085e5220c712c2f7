/*
 * Works on a mutable ARGB copy of Dream_FrameActivity.Edit_bit, which the ImageView shows. Each
 * touch event draws a clearing line from the last point to the current one, in bitmap coordinates,
 * so the pixels under the finger turn transparent. Done stores the copy back into the static field
 * and reports RESULT_OK, while back simply drops the copy. Edit_bit must be set before this screen
 * starts.
 */
package com.pelvitec.women.saree.photosuit.Dream_ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pelvitec.women.saree.photosuit.R;

/**
 * Erases Dream_FrameActivity.Edit_bit under the finger, on a copy. Done hands the copy back to
 * Dream_FrameActivity; back leaves Edit_bit as it was.
 */
public class Dream_EraseActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * The brush's radius on the screen, in pixels.
     */
    private static final float BRUSH_RADIUS = 20;

    ImageView image, back, iv_done;
    private Bitmap erased;
    private Canvas canvas;
    private Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dream_erase);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Works on a copy so that back leaves the original untouched. ARGB_8888 has an alpha
        // channel, so cleared pixels become transparent.
        erased = Dream_FrameActivity.Edit_bit.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(erased);
        // CLEAR sets every covered pixel, both colour and alpha, to zero.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Round caps give each short segment round ends, so consecutive segments join without gaps
        // at the bends.
        eraser.setStrokeCap(Paint.Cap.ROUND);
        bindview();
    }

    private void bindview() {
        image = findViewById(R.id.image);
        image.setImageBitmap(erased);
        image.setOnTouchListener(this);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        iv_done = findViewById(R.id.iv_done);
        iv_done.setOnClickListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // From the view's pixels to the bitmap's, through the image's scale and offset.
        Matrix inverse = new Matrix();
        // getImageMatrix maps bitmap pixels to view pixels for the view's scale type, and its
        // inverse takes the finger back into the bitmap.
        image.getImageMatrix().invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A down starts the stroke at the finger, so the first line is a single point instead
            // of a jump from the end of the last stroke.
            lastX = point[0];
            lastY = point[1];
        }
        // Keeps the brush 20 px in radius on screen. If the image shows the bitmap at half size,
        // mapRadius gives 40, and the stroke is 80 bitmap pixels wide.
        eraser.setStrokeWidth(2 * inverse.mapRadius(BRUSH_RADIUS));
        canvas.drawLine(lastX, lastY, point[0], point[1], eraser);
        lastX = point[0];
        lastY = point[1];
        // The view shows this same bitmap, so invalidating the view is enough to display the
        // change.
        image.invalidate();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.iv_done:
                // Replaces the static field with the erased copy.
                Dream_FrameActivity.Edit_bit = erased;
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
