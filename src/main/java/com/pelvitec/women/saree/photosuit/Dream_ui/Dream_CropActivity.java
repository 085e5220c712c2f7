/*
 * Loads the image named by the uri_img extra into an ImageView inside main_frame, where
 * Dream_MultiTouchListener moves, zooms and turns it. Done draws main_frame into a new bitmap of
 * the frame's own size, so only what lies inside the frame is kept. That bitmap goes into
 * Glob.bitmap before Dream_FrameActivity starts.
 */
package com.pelvitec.women.saree.photosuit.Dream_ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelvitec.women.saree.photosuit.Dream_mytouch.Dream_MultiTouchListener;
import com.pelvitec.women.saree.photosuit.Dream_view.Glob;
import com.pelvitec.women.saree.photosuit.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the picked image inside the crop frame, where the user moves and zooms it. Done passes
 * what lies inside the frame on through Glob.bitmap.
 */
public class Dream_CropActivity extends AppCompatActivity implements View.OnClickListener {

    FrameLayout main_frame;
    ImageView image, back, iv_done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dream_crop);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        bindview();
    }

    private void bindview() {
        main_frame = findViewById(R.id.main_frame);
        image = findViewById(R.id.image);
        Uri uri = Uri.parse(getIntent().getStringExtra("uri_img"));
        // try-with-resources closes the stream even if decoding fails. openInputStream throws
        // FileNotFoundException, which is an IOException, for a uri it cannot open.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            // Data that is not an image decodes to null, which leaves the view blank without a
            // toast.
            image.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            Toast.makeText(this, "Unable to open the image", Toast.LENGTH_LONG).show();
            // finish only schedules the close, so the code below still runs and sets the
            // listeners.
            finish();
        }
        // The listener moves the ImageView itself through translation, scale and rotation, which
        // the frame's draw honours later.
        image.setOnTouchListener(new Dream_MultiTouchListener());
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        iv_done = findViewById(R.id.iv_done);
        iv_done.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.iv_done:
                Bitmap bitmap = Bitmap.createBitmap(main_frame.getWidth(), main_frame.getHeight(), Bitmap.Config.ARGB_8888);
                // Draws the frame and its children as they are now, including the image's moved
                // and scaled state, and anything past the frame's edges is cut off.
                main_frame.draw(new Canvas(bitmap));
                Glob.bitmap = bitmap;
                // This screen stays below Dream_FrameActivity, so back returns here.
                startActivity(new Intent(Dream_CropActivity.this, Dream_FrameActivity.class));
                break;
        }
    }
}
