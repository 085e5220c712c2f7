/*
 * Shows the splash layout full screen, then after 5000 milliseconds opens Dream_MainActivity and
 * finishes, so back does not return here.
 */
package com.pelvitec.women.saree.photosuit.Dream_ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.pelvitec.women.saree.photosuit.R;

public class Dream_SplashActivity extends AppCompatActivity {
    /**
     * Held in a field so that onDestroy can cancel the runnable this same handler posted.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dream_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The Handler is created with the activity on the main thread, so the delayed runnable
        // also runs there and can start activities.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent t = new Intent(Dream_SplashActivity.this, Dream_MainActivity.class);
                startActivity(t);
                finish();

            }
        }, 5000);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the delay ends must not open the main screen afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
