/*
 * Serves as the home screen. On API 23 and later it asks for a set of runtime permissions if any
 * is missing, then wires three buttons. Start opens the system image picker, and the picked
 * image's URI is passed as a string to Dream_CropActivity before an interstitial ad is requested.
 * The album button opens Dream_AlbumActivity, and the policy button opens
 * Dream_Constant.privacyPolicy in a viewer. Back leads to an exit screen when a network is
 * available and otherwise closes the app's activities.
 */
package com.pelvitec.women.saree.photosuit.Dream_ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelvitec.women.saree.photosuit.Dream_util.Dream_Constant;
import com.pelvitec.women.saree.photosuit.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class Dream_MainActivity extends AppCompatActivity {

    ImageView img_album, img_start, img_policy, ivBanner;
    private Uri uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dream_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runtime permission checks apply only from API 23. The request, with code 10, is sent
        // when any one of the listed permissions is not granted, and it asks for the whole list
        // again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    (ContextCompat.checkSelfPermission(getApplicationContext(),
                            Manifest.permission.WRITE_SETTINGS) != PackageManager.PERMISSION_GRANTED) ||
                    ContextCompat.checkSelfPermission(getApplicationContext(),
                            Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(),
                            Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(),
                            Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(),
                            Manifest.permission.RECEIVE_BOOT_COMPLETED) !=
                            PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    (ContextCompat.checkSelfPermission(getApplicationContext(),
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_SETTINGS, Manifest.permission.READ_CONTACTS,
                                Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.RECEIVE_BOOT_COMPLETED, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA}, 10);

            }
        }

        img_album = findViewById(R.id.img_album);
        img_start = findViewById(R.id.img_start);
        img_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();

            }
        });
        img_policy = findViewById(R.id.img_policy);
        img_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any app that can view this URI may handle it; if there is none,
                // ActivityNotFoundException is caught and a toast is shown instead.
                Uri uri = Uri.parse(Dream_Constant.privacyPolicy);
                Intent policyIntent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(policyIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Dream_MainActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });
        img_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dream_MainActivity.this, Dream_AlbumActivity.class);
                startActivity(intent);

            }
        });
    }

    /**
     * ACTION_PICK on the external images collection lets the user choose one image; request code
     * 100 sends the result to the matching case in onActivityResult.
     */
    private void openGallery() {
        Intent pickImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickImage, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result code other than RESULT_OK and is dropped before data
        // is read.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case 100:
                    uri = data.getData();
                    Intent inte = new Intent(Dream_MainActivity.this, Dream_CropActivity.class);
                    // The URI travels as a string under the key uri_img, and the receiving screen
                    // has to read it back with that same key.
                    inte.putExtra("uri_img", uri.toString());
                    startActivity(inte);

                    // The interstitial appears only once its load finishes, and by then the crop
                    // screen has already been launched.
                    showFBInterstitial();
                    break;

            }

    }

    @Override
    public void onBackPressed() {
        // With a connection, the exit screen opens and this activity stays. Without one, finish
        // and finishAffinity close this activity and those below it in the task that share its
        // affinity.
        if (isOnline()) {
            Intent intent = new Intent(Dream_MainActivity.this, Dream_ExitActivity.class);
            startActivity(intent);

        } else {
            finish();
            finishAffinity();
        }
    }

    /**
     * Returns true when the active network is connected or connecting; getActiveNetworkInfo
     * returns null when there is no active network, which gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
    /**
     * Each call builds a new interstitial, which is shown from onAdLoaded only if it reports
     * loaded; errors and the other callbacks are ignored.
     */
    private void showFBInterstitial() {
        InterstitialAd interstitialAd = new InterstitialAd(this, Dream_Constant.fb_interstitial);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }
}
