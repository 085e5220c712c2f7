/*
 * Shows the saved result image whose location is held in Glob.shareuri and offers ways to pass it
 * on. The image is shown in place and, when tapped, in a full-screen dialog, and the same value
 * also appears as text. onClick builds one ACTION_SEND intent carrying the app name, a market link
 * and the image. It then limits that intent to one app, sends a separate intent through a chooser,
 * or goes to the album or back. A banner ad is loaded after the views are bound.
 */
package com.pelvitec.women.saree.photosuit.Dream_ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvitec.women.saree.photosuit.Dream_util.Dream_Constant;
import com.pelvitec.women.saree.photosuit.Dream_view.Glob;
import com.pelvitec.women.saree.photosuit.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;

public class Dream_ShareActivity extends AppCompatActivity implements View.OnClickListener {
    Intent shareIntent;
    private ImageView finalimg;

    private ImageView iv_more;
    private ImageView iv_instragram;
    private ImageView iv_facebook;
    private ImageView iv_whatsapp;
    ImageView Iv_home;

    private ImageView Iv_back_save;
    TextView tvFinalImagePath;
    LinearLayout adContainer;

    private AdView adView;
    TextView iv_clickAlbum;

    /**
     * Uses adContainer, which bindview sets, so it must be called after bindview.
     */
    private void loadfbbanner() {
        adView = new AdView(this, Dream_Constant.fb_banner, AdSize.BANNER_HEIGHT_90);
        adContainer.addView(adView);
        adView.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dream_share);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        bindview();
        loadfbbanner();

    }

    private void bindview() {
        Iv_back_save = findViewById(R.id.Iv_back_save);
        Iv_back_save.setOnClickListener(this);
        Iv_home = findViewById(R.id.Iv_home);
        adContainer = findViewById(R.id.banner_container);
        Iv_home.setOnClickListener(this);
        finalimg = findViewById(R.id.finalimg);
        // Here Glob.shareuri is parsed as a URI string, while onClick wraps the same value in a
        // File as a path.
        finalimg.setImageURI(Uri.parse(Glob.shareuri));
        finalimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a translucent dialog with no title, sized to the screen and showing the
                // same image; touching outside it closes it.
                final Dialog dialog = new Dialog(Dream_ShareActivity.this, android.R.style.Theme_Translucent);

                // Retrieve screen height and width
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int height = metrics.heightPixels;
                int width = metrics.widthPixels;

                // Both ratios are 1.0, so the dialog is exactly the screen size; a smaller ratio
                // shrinks that side by the same factor, for example 0.8 on a 1920-pixel height
                // gives 1536.
                double heightRatio = 1.0;
                double widthRatio = 1.0;

                height = (int) (height * heightRatio);
                width = (int) (width * widthRatio);

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.activity_dream_fullscreenview);
                dialog.getWindow().setLayout(width, height);
                dialog.setCanceledOnTouchOutside(true);
                ImageView iv = dialog.findViewById(R.id.iv_image);
                iv.setImageURI(Uri.parse(Glob.shareuri));
                dialog.show();
            }
        });

        tvFinalImagePath = findViewById(R.id.tvFinalImagePath);
        tvFinalImagePath.setText(Glob.shareuri);
        iv_whatsapp = findViewById(R.id.iv_whatsapp);
        iv_whatsapp.setOnClickListener(this);

        iv_facebook = findViewById(R.id.iv_facebook);
        iv_facebook.setOnClickListener(this);

        iv_instragram = findViewById(R.id.iv_instragram);
        iv_instragram.setOnClickListener(this);

        iv_more = findViewById(R.id.iv_more);
        iv_more.setOnClickListener(this);
        // The home button runs the blink animation resource to draw attention to it.
        Animation an = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        Iv_home.startAnimation(an);
        iv_clickAlbum = findViewById(R.id.iv_clickAlbum);
        iv_clickAlbum.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The share intent is rebuilt on every click, even for the navigation buttons, so each
        // targeted share starts from the same text and stream extras.
        shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        String shareBody = getResources().getString(R.string.app_name);
        String sharelink = "market://details?id=" + getPackageName();
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody + " Created By : " + sharelink);
        // Uri.fromFile treats Glob.shareuri as a file system path and yields a file: URI for the
        // stream.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri)));
        switch (v.getId()) {
            case R.id.Iv_back_save:

                finish();

                break;
            case R.id.Iv_home:

                startActivity(new Intent(Dream_ShareActivity.this, Dream_AlbumActivity.class));

                break;


            case R.id.iv_clickAlbum:
                startActivity(new Intent(Dream_ShareActivity.this, Dream_AlbumActivity.class));
                break;

            case R.id.iv_whatsapp:
                try {
                    // setPackage limits delivery to that one app. When the app is not installed,
                    // startActivity throws ActivityNotFoundException, and the catch turns it into
                    // a toast; the two other targeted cases follow the same pattern.
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_facebook:
                try {
                    shareIntent.setPackage("com.facebook.katana");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;


            case R.id.iv_instragram:
                try {
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_more:
                // Built apart from shareIntent with no package set, and wrapped in a chooser so
                // the user can pick any app that accepts images.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_TEXT, shareBody + " Create By : " + sharelink);
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri)));
                startActivity(Intent.createChooser(intent, "Share Image using"));


                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
