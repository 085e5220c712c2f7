/*
 * Lets the user place the photo from Glob.bitmap against one of twenty saree frames and save the
 * result. onCreate finds the views, fills the frame list and shows the photo in a multi-touch
 * view. It also shows the frame chosen by formal_position and then loads a banner ad. The
 * horizontal list and the previous and next arrows all change formal_position and redraw frame2
 * from Police_BGS, so the list must be filled before any of them run. The done button renders
 * main_frame to a bitmap, trims its transparent border, stores it in Glob.bitmap, opens the next
 * screen and requests an interstitial ad.
 */
package com.pelvitec.women.saree.photosuit.Dream_ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelvitec.women.saree.photosuit.Dream_Adapter.Dream_BackgroundAdapter;
import com.pelvitec.women.saree.photosuit.Dream_model.Dream_Background;
import com.pelvitec.women.saree.photosuit.Dream_mytouch.Dream_MultiTouchListener;
import com.pelvitec.women.saree.photosuit.Dream_util.Dream_Constant;
import com.pelvitec.women.saree.photosuit.Dream_view.Glob;
import com.pelvitec.women.saree.photosuit.Dream_view.HorizontalListView;
import com.pelvitec.women.saree.photosuit.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

public class Dream_FrameActivity extends AppCompatActivity implements View.OnClickListener {

    FrameLayout main_frame;
    /**
     * Pairs of thumbnail and full frame drawables; an index into this list is what formal_position
     * and the list click position both refer to.
     */
    ArrayList<Dream_Background> Police_BGS;
    private Bitmap bit;
    private Bitmap bit1;
    HorizontalListView select_list;
    ImageView frame2;
    LinearLayout backgrounds;
    /**
     * Index of the frame shown in frame2, kept between 0 and Police_BGS.size() - 1 by the arrow
     * handlers in onClick.
     */
    public int formal_position = 0;
    ImageView eraser, frame3, iv_prev, iv_next;

    private int width, height;
    ImageView back;
    private Dream_BackgroundAdapter policeBgAdapter;
    LinearLayout adContainer;

    private AdView adView;
    ImageView iv_don;
    /**
     * Static holder for the photo being framed, copied from Glob.bitmap in onCreate; width and
     * height are read from it, so it must be non-null before bitmap() runs.
     */
    public static Bitmap Edit_bit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dream_frame);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        bindview();
        // Police_BGS has to be filled here, before the adapter is built and before
        // get(formal_position) reads it a few steps later.
        setupbglist();
        Edit_bit = Glob.bitmap;
        // Kept in fields because bitmap() sizes its output from these two values.
        width = Edit_bit.getWidth();
        height = Edit_bit.getHeight();
        bit = bitmap();
        bit1 = prescale(bit); // horizontally mirrored copy
        setBitmap();
        policeBgAdapter = new Dream_BackgroundAdapter(this, Police_BGS);
        select_list.setAdapter(policeBgAdapter);
        // Starts on the frame at formal_position, so the arrows step on from the frame shown.
        frame2.setImageResource(Police_BGS.get(formal_position).getBig_frame());
        select_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Storing the tapped position lets the arrows carry on from the frame picked in
                // the list.
                Dream_FrameActivity.this.formal_position = position;
                frame2.setImageResource(Police_BGS.get(position).getBig_frame());
            }
        });
        loadfbbanner();

    }

    private void loadfbbanner() {

        adContainer = findViewById(R.id.banner_container);
        // The banner is created in code, added to the banner_container layout and then requested
        // with loadAd.
        adView = new AdView(this, Dream_Constant.fb_banner, AdSize.BANNER_HEIGHT_50);

        adContainer.addView(adView);
        adView.loadAd();
    }

    private void setBitmap() {
        frame3.setImageBitmap(Edit_bit);
    }

    /**
     * Draws Edit_bit scaled into a rectangle 0.9 of its width and height on a canvas only 0.8 wide
     * and 0.7 high, so the right and bottom edges fall outside and are cut off. For a 1000 by 1000
     * photo the output is 800 by 700, holding the photo scaled to 900 by 900, so its right 100 and
     * bottom 200 pixels are lost. The int casts truncate, so a side of 1 pixel gives 0, which
     * Bitmap.createBitmap rejects.
     */
    private Bitmap bitmap() {
        System.out.println();
        Bitmap bit = Bitmap.createBitmap((int) (width * 0.8), (int) (height * 0.7), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bit);
        Rect dstRect = new Rect(0, 0, (int) (width * 0.9), (int) (height * 0.9));
        canvas.drawBitmap(Edit_bit, null, dstRect, new Paint());
        return bit;
    }

    /**
     * The matrix scales x by -1, giving a left-right mirror of the input at the same size; its
     * density is then set to DisplayMetrics.DENSITY_DEFAULT.
     */
    private Bitmap prescale(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        Bitmap bb1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        bb1.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        return bb1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            bit = bitmap();
            bit1 = prescale(bit);
            setBitmap();
        }
    }

    private void bindview() {
        frame3 = findViewById(R.id.frame3);

        frame3.setImageBitmap(Glob.bitmap);

        // Touch gestures on frame3 go to Dream_MultiTouchListener, which lets the photo be moved
        // relative to the frame in frame2.
        frame3.setOnTouchListener(new Dream_MultiTouchListener());
        frame2 = findViewById(R.id.frame2);
        eraser = findViewById(R.id.eraser);
        eraser.setOnClickListener(this);
        select_list = findViewById(R.id.select_list);
        backgrounds = findViewById(R.id.lv);
        iv_prev = findViewById(R.id.Keybord);
        iv_prev.setOnClickListener(this);

        iv_next = findViewById(R.id.iv_keyboard1);
        iv_next.setOnClickListener(this);

        iv_don = findViewById(R.id.iv_don);
        iv_don.setOnClickListener(this);
        main_frame = findViewById(R.id.main_frame);
        main_frame.setOnClickListener(this);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
    }

    /**
     * Builds the twenty thumbnail and full frame pairs in display order; both the adapter and the
     * bound on the next arrow depend on this order and count.
     */
    private void setupbglist() {

        Police_BGS = new ArrayList<Dream_Background>();
        Police_BGS.add(new Dream_Background(R.drawable.thum_1, R.drawable.saree_1));
        Police_BGS.add(new Dream_Background(R.drawable.thum_2, R.drawable.saree_2));
        Police_BGS.add(new Dream_Background(R.drawable.thum_3, R.drawable.saree_3));
        Police_BGS.add(new Dream_Background(R.drawable.thum_4, R.drawable.saree_4));
        Police_BGS.add(new Dream_Background(R.drawable.thum_5, R.drawable.saree_5));
        Police_BGS.add(new Dream_Background(R.drawable.thum_6, R.drawable.saree_6));
        Police_BGS.add(new Dream_Background(R.drawable.thum_7, R.drawable.saree_7));
        Police_BGS.add(new Dream_Background(R.drawable.thum_8, R.drawable.saree_8));
        Police_BGS.add(new Dream_Background(R.drawable.thum_9, R.drawable.saree_9));
        Police_BGS.add(new Dream_Background(R.drawable.thum_10, R.drawable.saree_10));
        Police_BGS.add(new Dream_Background(R.drawable.thum_11, R.drawable.saree_11));
        Police_BGS.add(new Dream_Background(R.drawable.thum_12, R.drawable.saree_12));
        Police_BGS.add(new Dream_Background(R.drawable.thum_13, R.drawable.saree_13));
        Police_BGS.add(new Dream_Background(R.drawable.thum_14, R.drawable.saree_14));
        Police_BGS.add(new Dream_Background(R.drawable.thum_15, R.drawable.saree_15));
        Police_BGS.add(new Dream_Background(R.drawable.thum_16, R.drawable.saree_16));
        Police_BGS.add(new Dream_Background(R.drawable.thum_17, R.drawable.saree_17));
        Police_BGS.add(new Dream_Background(R.drawable.thum_18, R.drawable.saree_18));
        Police_BGS.add(new Dream_Background(R.drawable.thum_19, R.drawable.saree_19));
        Police_BGS.add(new Dream_Background(R.drawable.thum_20, R.drawable.saree_20));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.eraser:
                Intent i = new Intent(Dream_FrameActivity.this, Dream_EraseActivity.class);
                startActivityForResult(i, 1);
                break;

            case R.id.Keybord:
                // At index 0 the previous arrow does not wrap around; it only shows a toast.
                if (formal_position != 0) {
                    formal_position = formal_position - 1;
                    frame2.setImageResource(Police_BGS.get(formal_position).getBig_frame());
                } else {
                    Toast.makeText(Dream_FrameActivity.this, "Please Select Next suit", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.iv_keyboard1:
                // The upper bound comes from the list size, so with twenty frames the next arrow
                // stops at index 19 and shows a toast instead of reading past the end.
                if (formal_position != (Police_BGS.size() - 1)) {
                    formal_position = formal_position + 1;
                    frame2.setImageResource(Police_BGS.get(formal_position).getBig_frame());
                } else {
                    Toast.makeText(Dream_FrameActivity.this, "Please Select Previous suit", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.back:
                finish();
                break;

            case R.id.iv_don:
                // main_frame, photo and frame together, is rendered into Glob.bitmap before the
                // next screen starts. The interstitial is requested only after that.
                Glob.bitmap = getbitmap(main_frame);
                startActivity(new Intent(Dream_FrameActivity.this, Dream_PoliceSuitActivity.class));
                showFBInterstitial();
                break;
        }
    }

    /**
     * Draws the view at its current laid-out size into a new ARGB bitmap; a view that has not been
     * measured yet has zero width or height, which Bitmap.createBitmap rejects.
     */
    private Bitmap getbitmap(View v) {
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        v.draw(canvas);
        return CropBitmapTransparency(returnedBitmap);
    }

    /**
     * Scans every row and column to find the bounding box of all pixels whose alpha is above zero,
     * then copies out that box. If (10,20) and (30,40) are the only visible pixels in a 100 by 100
     * bitmap, the result is 21 by 21 starting at (10,20). Returns null when no pixel is visible,
     * and the done button then stores that null in Glob.bitmap.
     */
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // getPixel returns a packed ARGB int, so shifting right by 24 and masking with 255
                // isolates the alpha byte.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0) // pixel is not 100% transparent
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        // The minimums start at the size and the maximums at -1, so they stay crossed only when no
        // pixel matched.
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Each call creates a new interstitial and shows it only from onAdLoaded, after the load
     * succeeds; the other callbacks are empty, so a failed load shows nothing.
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
