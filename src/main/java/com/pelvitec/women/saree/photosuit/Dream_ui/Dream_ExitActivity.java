/*
 * Shows yes and no buttons full screen. The choice either ends every activity of the task's
 * affinity or closes only this one.
 */
package com.pelvitec.women.saree.photosuit.Dream_ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pelvitec.women.saree.photosuit.R;

/**
 * Asks whether to leave: yes closes the app, no returns to the home screen.
 */
public class Dream_ExitActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView iv_yes, iv_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dream_exit);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        iv_yes = findViewById(R.id.iv_yes);
        iv_yes.setOnClickListener(this);
        iv_no = findViewById(R.id.iv_no);
        iv_no.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_yes:
                // finishAffinity closes this activity and those below it in the same task that
                // share its affinity; it does not stop the process.
                finishAffinity();
                break;

            case R.id.iv_no:
                // Closes only this screen, so whatever started it shows again.
                finish();
                break;
        }
    }
}
