/*
 * Runs a photo editor that shows the photo from Glob.bitmap over a chosen background, adds a
 * see-through overlay, image stickers and styled text stickers, then saves the composed frame as a
 * JPEG and opens the share screen. Most toolbar taps reach onClick, which first hides the four
 * option panels through VisibilityGone and then opens the panel or dialog for that button.
 * Stickers are StickerView children of main_frame, tracked in mViews, and mCurrentView marks the
 * one in edit mode; onTouch.removeBorder turns that mode off before panels open and before saving.
 * Saving runs progressDialog, then after five seconds create_Save_Image, which calls getbitmap and
 * saveImage. Facebook and AdMob banner, native and interstitial ads are loaded at several of these
 * steps and shown as soon as they arrive.
 */
package com.pelvitec.women.saree.photosuit.Dream_ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvitec.women.saree.photosuit.Dream_Adapter.Dream_FontAdapter;
import com.pelvitec.women.saree.photosuit.Dream_Adapter.Dream_OverlayAdpter;
import com.pelvitec.women.saree.photosuit.Dream_Adapter.Dream_StickerAdapter;
import com.pelvitec.women.saree.photosuit.Dream_model.Dream_Overlay;
import com.pelvitec.women.saree.photosuit.Dream_mytouch.Dream_MultiTouchListener;
import com.pelvitec.women.saree.photosuit.Dream_sticker.Dream_FontFace;
import com.pelvitec.women.saree.photosuit.Dream_sticker.Dream_GradientManager;
import com.pelvitec.women.saree.photosuit.Dream_sticker.Dream_OnTouch;
import com.pelvitec.women.saree.photosuit.Dream_sticker.StickerView;
import com.pelvitec.women.saree.photosuit.Dream_util.Dream_Constant;
import com.pelvitec.women.saree.photosuit.Dream_view.Glob;
import com.pelvitec.women.saree.photosuit.Dream_view.HorizontalListView;
import com.pelvitec.women.saree.photosuit.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Acts as the click listener for the toolbar views wired in bindview. The inner TextDailog2 and
 * the anonymous listeners read and replace this activity's fields directly, so fontList,
 * adapterFont, mGradientManager and shader are rebuilt each time a dialog or panel is used.
 */
public class Dream_PoliceSuitActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Views from activity_dream_policesuit. image shows the photo. iv_background takes the chosen
     * background image or color. overlayimage takes the chosen overlay, and its alpha comes from
     * overlay_seekbar.
     */
    ImageView overlayimage, save, image, iv_background, back;
    FrameLayout main_frame;
    /**
     * Horizontal pickers: framelist holds backgrounds, fmoverlay holds overlays and fmsticker
     * holds stickers. Each gets a fresh adapter every time its panel is opened.
     */
    HorizontalListView suitlist, framelist, fmoverlay, fmsticker;
    SeekBar overlay_seekbar;
    /**
     * bg, color, overlay, text and sticker are tappable toolbar items. listsuit, listframe,
     * overlay_list and liststicker are the panels that VisibilityGone hides.
     */
    LinearLayout bg, color, listsuit, listframe, overlay_list, overlay, text, sticker, liststicker;

    /**
     * Typefaces for the font picker, rebuilt by setFontListForGrid each time the text dialog
     * opens. Its order must match the position switch in hlistFont's click listener.
     */
    ArrayList<Typeface> fontList;
    /**
     * The sticker in edit mode, or null before any sticker is added. setCurrentEdit and onEdit
     * move edit mode from the previous sticker to the new one, so at most one sticker is in edit
     * mode.
     */
    private StickerView mCurrentView;
    /**
     * Chooses the gradient kind for the text preview.
     */
    private Random mRandom = new Random();
    /**
     * Every sticker added to main_frame, in the order added. onTop moves an entry to the end, and
     * delete removes it.
     */
    private ArrayList<View> mViews = new ArrayList<>();
    /**
     * Background and overlay choices, rebuilt each time their panel opens, so adapter positions
     * index them directly.
     */
    ArrayList<Dream_Overlay> backgrlist,overlaylist;

    /**
     * Drawable ids for the sticker picker, in display order.
     */
    ArrayList<Integer> stickerlist;
    /**
     * Resource id of the sticker most recently picked from fmsticker.
     */
    private Integer stickerId;
    /**
     * Gradient most recently put on the text preview's paint. It stays there until the color
     * picker clears the paint's shader.
     */
    private Shader shader;
    /**
     * Width and height of the text preview, measured when a gradient is requested and passed to
     * Dream_GradientManager as the gradient's area.
     */
    private int mWidth;
    private int mHeight;
    private Dream_StickerAdapter stickerAdapter;
    private Dream_FontAdapter adapterFont;
    private Dream_GradientManager mGradientManager;

    /**
     * Holds the Facebook banner added in loadfbbanner.
     */
    LinearLayout adContainer;
    /**
     * Scale-up animation, loaded once and replayed on whichever panel is opened.
     */
    Animation scale_up;

    //facebook Ad
    private com.facebook.ads.AdView adView;

    /**
     * setContentView must come before bindview, because bindview looks up views in that layout.
     * The banner is started last. The fullscreen flag hides the status bar for this window.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dream_policesuit);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        bindview();

        loadfbbanner();
    }

    /**
     * Creates a Facebook banner for the fb_banner placement at the 50-high size, adds it to
     * banner_container and starts one load. It loads once per onCreate, and no listener reacts to
     * errors.
     */
    private void loadfbbanner() {

        adContainer = findViewById(R.id.banner_container);
        adView = new com.facebook.ads.AdView(this, Dream_Constant.fb_banner, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);

        // request a normal ad
        adView.loadAd();

    }

    /**
     * Looks up the views and attaches listeners. The photo shown is whatever Glob.bitmap holds
     * when the screen opens, so an earlier screen has to set it first.
     */
    private void bindview() {

        image = findViewById(R.id.image);
        image.setImageBitmap(Glob.bitmap);
        // Touch gestures on the photo are handed to Dream_MultiTouchListener.
        image.setOnTouchListener(new Dream_MultiTouchListener());


        iv_background = findViewById(R.id.iv_background);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        main_frame = findViewById(R.id.main_frame);

        overlay_seekbar = findViewById(R.id.overlay_seekbar);
        overlayimage = findViewById(R.id.overlayimage);
        listsuit = findViewById(R.id.listsuit);
        suitlist = findViewById(R.id.suitlist);
        listframe = findViewById(R.id.listframe);
        framelist = findViewById(R.id.framelist);
        fmoverlay = findViewById(R.id.fmoverlay);
        overlay_list = findViewById(R.id.overlay_list);
        liststicker = findViewById(R.id.liststicker);
        fmsticker = findViewById(R.id.fmsticker);

        text = findViewById(R.id.text);
        text.setOnClickListener(this);

        sticker = findViewById(R.id.sticker);
        sticker.setOnClickListener(this);

        overlay = findViewById(R.id.overlay);
        overlay.setOnClickListener(this);

        bg = findViewById(R.id.bg);
        bg.setOnClickListener(this);

        color = findViewById(R.id.color);
        color.setOnClickListener(this);

        save = findViewById(R.id.save);
        save.setOnClickListener(this);

        scale_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_up);
    }

    /**
     * Sends toolbar taps to a case by view id. Any view given this listener in bindview also needs
     * a case here, or its taps do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back:
                // Closes the editor without saving. The layers built on main_frame are not kept
                // anywhere.
                finish();
                break;

            case R.id.bg:

                // Hides every panel first, so only the panel this case opens stays on screen.
                VisibilityGone();
                if (listframe.getVisibility() == View.VISIBLE) {
                    listframe.setVisibility(View.GONE);
                    liststicker.setVisibility(View.GONE);
                    overlay_list.setVisibility(View.GONE);
                } else {
                    listframe.setVisibility(View.VISIBLE);
                    liststicker.setVisibility(View.GONE);
                    overlay_list.setVisibility(View.GONE);
                    // Replays the scale-up animation each time the background panel is shown.
                    listframe.startAnimation(scale_up);
                }

                // Rebuilds the background list and binds a new adapter and click listener on every
                // tap.
                showbackgroundlist();
               // Turns off edit mode on the current sticker while a background is being picked.
               onTouch.removeBorder();

                break;

            case R.id.color:

                VisibilityGone();
                // Opens a color wheel. Only the OK button changes anything; the live selection
                // callback and cancel are empty.
                ColorPickerDialogBuilder.with(this)
                        .setTitle("Choose color")
                        .initialColor(currentBackgroundColor)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                // Clears any background resource picked from the list, then sets
                                // the solid color, so the color replaces the image.
                                iv_background.setBackgroundResource(0);
                                iv_background.setBackgroundColor(selectedColor);
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .build()
                        .show();

                break;
            case R.id.overlay:

                // Turns off sticker edit mode before the overlay panel opens.
                onTouch.removeBorder();
                VisibilityGone();
                if (overlay_list.getVisibility() == View.VISIBLE) {
                    overlay_list.setVisibility(View.GONE);
                    listframe.setVisibility(View.GONE);
                    liststicker.setVisibility(View.GONE);
                } else {
                    overlay_list.setVisibility(View.VISIBLE);
                    listframe.setVisibility(View.GONE);
                    liststicker.setVisibility(View.GONE);
                    overlay_list.startAnimation(scale_up);
                }


                // Rebuilds the overlay list and adapter. The seek bar and item listeners below are
                // set again on each open; each set call replaces the earlier listener.
                showoverlaylist();

                // Resets the slider to 50 on each open.
                overlay_seekbar.setProgress(50);
                overlay_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        // Maps progress p to alpha p / 650. For example, 50 gives about 0.077, 325
                        // gives 0.5 and 650 gives 1.
                        overlayimage.setAlpha(progress / 650.0F);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                fmoverlay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Replaces overlayimage's drawable with the frame resource of the tapped
                        // entry. Position 0 is the none/trans pair at the head of overlaylist.
                        overlayimage.setImageResource(overlaylist.get(position).getFrame());

                    }
                });
                break;

            case R.id.save:
                // Edit mode is turned off before the delayed capture, so the current sticker is
                // out of edit mode when main_frame is drawn into the saved bitmap.
                onTouch.removeBorder();
                VisibilityGone();
                progressDialog();
                break;
            case R.id.sticker:
                // Requests an AdMob interstitial on every sticker tap, before the sticker panel
                // opens.
                showAdmobInterstitial();
                VisibilityGone();
                if (liststicker.getVisibility() == View.VISIBLE) {
                    liststicker.setVisibility(View.GONE);
                    listframe.setVisibility(View.GONE);
                    overlay_list.setVisibility(View.GONE);
                } else {
                    liststicker.setVisibility(View.VISIBLE);
                    listframe.setVisibility(View.GONE);
                    overlay_list.setVisibility(View.GONE);
                    liststicker.startAnimation(scale_up);
                }

                // Fills and binds the sticker picker; each tap on an item adds a new sticker to
                // main_frame.
                addStickerView();
                onTouch.removeBorder();

                break;
            case R.id.text:


                onTouch.removeBorder();

                VisibilityGone();
                // A new dialog is built on each tap, so its font list, preview text, size slider
                // and effects start over each time.
                TextDailog2 textDialog = new TextDailog2(this);
                // A transparent window background and a full-screen layout let the dialog's own
                // layout cover the screen. Tapping outside dismisses it without adding any text.
                textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                textDialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                textDialog.setCanceledOnTouchOutside(true);
                textDialog.show();

                break;
        }
    }


    /**
     * Shows a waiting dialog that cannot be cancelled and holds a Facebook native ad. After 5000
     * ms it captures and saves the image, then dismisses the dialog. The Handler is created on the
     * UI thread, so the capture also runs there, where views may be drawn.
     */
    private void progressDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cannot be cancelled, so the user cannot leave the dialog before the delayed save runs.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dream_processdialog);

        final LinearLayout nativeContainer = dialog.findViewById(R.id.banner_container);

        final NativeAd nativeAd = new NativeAd(this, Dream_Constant.native_fb);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores load callbacks for any ad other than the one created above.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Drops any earlier view registration before binding the ad to newly inflated
                // views.
                nativeAd.unregisterView();

                LayoutInflater inflater = LayoutInflater.from(Dream_PoliceSuitActivity.this);

                // Inflated with attachToRoot false and then added by hand, so the ad unit joins
                // nativeContainer once.
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeContainer, false);
                nativeContainer.addView(adView);

                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(Dream_PoliceSuitActivity.this, nativeAd, true);
                // Index 0 puts the AdChoices view first in its container.
                adChoicesContainer.addView(adChoicesView, 0);

                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                // Without a call to action the button becomes INVISIBLE rather than GONE, so it
                // keeps its space in the layout.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Only the title and the call-to-action button are clickable. The media and icon
                // views are passed to registerViewForInteraction as separate arguments.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                nativeAd.registerViewForInteraction(
                        adView,
                        nativeAdMedia,
                        nativeAdIcon,
                        clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

        });
        // Request an ad
        nativeAd.loadAd();

        // The 5000 ms delay gives the native ad time to load and show before the capture happens.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The capture runs before dismiss, while the waiting dialog is still up.
                create_Save_Image();
                dialog.dismiss();
            }
        }, 5000);
        dialog.show();
    }

    /**
     * Hides all four option panels. Callers then show at most one of them.
     */
    public void VisibilityGone() {

        listsuit.setVisibility(View.GONE);
        liststicker.setVisibility(View.GONE);
        overlay_list.setVisibility(View.GONE);
        listframe.setVisibility(View.GONE);
    }

    /**
     * Starting color for both color pickers: white.
     */
    private int currentBackgroundColor = Color.WHITE;

    /**
     * Rebuilds backgrlist and binds a new adapter and click listener to framelist.
     */
    private void showbackgroundlist() {
        BackgroundArrayList();
        framelist.setAdapter(new Dream_OverlayAdpter(Dream_PoliceSuitActivity.this, backgrlist));
        framelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // View.setBackground needs API 16, hence the annotation on this listener.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                int frame = backgrlist.get(position).getFrame();
                // Clearing first and then setting the tapped entry's frame resource replaces any
                // solid color chosen through the color picker.
                iv_background.setBackground(null);
                iv_background.setBackgroundResource(frame);

            }
        });
    }

    /**
     * Fourteen backgrounds, bg1 to bg14. Each entry passes the same drawable as both constructor
     * arguments.
     */
    private void BackgroundArrayList() {
        backgrlist = new ArrayList<>();
        backgrlist.add(new Dream_Overlay(R.drawable.bg1, R.drawable.bg1));
        backgrlist.add(new Dream_Overlay(R.drawable.bg2, R.drawable.bg2));
        backgrlist.add(new Dream_Overlay(R.drawable.bg3, R.drawable.bg3));
        backgrlist.add(new Dream_Overlay(R.drawable.bg4, R.drawable.bg4));
        backgrlist.add(new Dream_Overlay(R.drawable.bg5, R.drawable.bg5));
        backgrlist.add(new Dream_Overlay(R.drawable.bg6, R.drawable.bg6));
        backgrlist.add(new Dream_Overlay(R.drawable.bg7, R.drawable.bg7));
        backgrlist.add(new Dream_Overlay(R.drawable.bg8, R.drawable.bg8));
        backgrlist.add(new Dream_Overlay(R.drawable.bg9, R.drawable.bg9));
        backgrlist.add(new Dream_Overlay(R.drawable.bg10, R.drawable.bg10));
        backgrlist.add(new Dream_Overlay(R.drawable.bg11, R.drawable.bg11));
        backgrlist.add(new Dream_Overlay(R.drawable.bg12, R.drawable.bg12));
        backgrlist.add(new Dream_Overlay(R.drawable.bg13, R.drawable.bg13));
        backgrlist.add(new Dream_Overlay(R.drawable.bg14, R.drawable.bg14));
    }

    /**
     * Twenty-one entries: the none/trans pair at position 0, then oh_n paired with ob_n for n = 1
     * to 20. The fmoverlay listener reads this same list by position.
     */
    private void showoverlaylist() {

        overlaylist = new ArrayList<>();
        overlaylist.add(new Dream_Overlay(R.drawable.none, R.drawable.trans));
        overlaylist.add(new Dream_Overlay(R.drawable.oh_1, R.drawable.ob_1));
        overlaylist.add(new Dream_Overlay(R.drawable.oh_2, R.drawable.ob_2));
        overlaylist.add(new Dream_Overlay(R.drawable.oh_3, R.drawable.ob_3));
        overlaylist.add(new Dream_Overlay(R.drawable.oh_4, R.drawable.ob_4));
        overlaylist.add(new Dream_Overlay(R.drawable.oh_5, R.drawable.ob_5));
        overlaylist.add(new Dream_Overlay(R.drawable.oh_6, R.drawable.ob_6));
        overlaylist.add(new Dream_Overlay(R.drawable.oh_7, R.drawable.ob_7));
        overlaylist.add(new Dream_Overlay(R.drawable.oh_8, R.drawable.ob_8));
        overlaylist.add(new Dream_Overlay(R.drawable.oh_9, R.drawable.ob_9));
        overlaylist.add(new Dream_Overlay(R.drawable.oh_10, R.drawable.ob_10));
        overlaylist.add(new Dream_Overlay(R.drawable.oh_11, R.drawable.ob_11));
        overlaylist.add(new Dream_Overlay(R.drawable.oh_12, R.drawable.ob_12));
        overlaylist.add(new Dream_Overlay(R.drawable.oh_13, R.drawable.ob_13));
        overlaylist.add(new Dream_Overlay(R.drawable.oh_14, R.drawable.ob_14));
        overlaylist.add(new Dream_Overlay(R.drawable.oh_15, R.drawable.ob_15));
        overlaylist.add(new Dream_Overlay(R.drawable.oh_16, R.drawable.ob_16));
        overlaylist.add(new Dream_Overlay(R.drawable.oh_17, R.drawable.ob_17));
        overlaylist.add(new Dream_Overlay(R.drawable.oh_18, R.drawable.ob_18));
        overlaylist.add(new Dream_Overlay(R.drawable.oh_19, R.drawable.ob_19));
        overlaylist.add(new Dream_Overlay(R.drawable.oh_20, R.drawable.ob_20));
        fmoverlay.setAdapter(new Dream_OverlayAdpter(Dream_PoliceSuitActivity.this, overlaylist));

    }

    EditText ET_text;
    TextView TV_Text;
    public String str;
    /**
     * Text size for the preview, in scaled pixels. It starts at 30, matching the size slider's
     * starting progress.
     */
    int textSize = 30;

    private void getDataText() {
        str = ET_text.getText().toString();
        TV_Text.setText(ET_text.getText().toString());
        ET_text.getText().clear();
    }

    /**
     * Full-screen text editor. The user types into ET_Text, and a preview TextView mirrors it with
     * the chosen font, size, color, gradient and emboss. On done, the ll_Editlayer layout is drawn
     * into a cropped bitmap and added to main_frame as a sticker.
     */
    public class TextDailog2 extends Dialog {

        /**
         * The outer activity, used as the context for the adapter, toasts, fonts and gradients.
         */
        public Activity activity = Dream_PoliceSuitActivity.this;

        public TextDailog2(Activity a) {
            super(a);
        }

        /**
         * Inflates the editor, looks up its controls and wires one listener per control. The
         * preview TextView and the input are local to this dialog instance.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dream_dialog_text);
            getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);


            ImageView iv_back = findViewById(R.id.iv_back);
            ImageView iv_done = findViewById(R.id.iv_done);
            final LinearLayout ll_Editlayer = findViewById(R.id.ll_Editlayer);
            final EditText ET_Text = findViewById(R.id.ET_text);

            ET_Text.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            final TextView TV_Text = findViewById(R.id.tv_final);
            final SeekBar size = findViewById(R.id.size);
            // The size slider runs from 0 to 70 and starts at 30, the same as textSize. Progress 0
            // gives text size 0.
            size.setMax(70);
            size.setProgress(30);

            final RadioGroup rg = findViewById(R.id.rg);


            final HorizontalListView hlistFont = findViewById(R.id.hlistFont);

            final LinearLayout ll_textStyle = findViewById(R.id.ll_textStyle);
            final LinearLayout ll_textSize = findViewById(R.id.ll_textSize);
            final LinearLayout ll_textColor = findViewById(R.id.ll_textColor);
            final LinearLayout ll_textFormat = findViewById(R.id.ll_textFormat);
            final LinearLayout ll_textGradient = findViewById(R.id.ll_textGradient);

            // Fills fontList before the font adapter reads it.
            setFontListForGrid();

            adapterFont = new Dream_FontAdapter(activity, fontList, "Font");
            hlistFont.setAdapter(adapterFont);

            // Only onTextChanged acts: each edit is copied straight into the preview.
            ET_Text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    TV_Text.setText(s);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dismiss();
                }
            });

            // Order matters here. The preview layer is captured into finalBitmapText before
            // addTextStickerView reads that field, and the dialog is dismissed last.
            iv_done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A new Facebook interstitial is requested each time text is confirmed.
                    showFBInterstitial();
                    finalBitmapText = getbitmap(ll_Editlayer);
                    addTextStickerView();
                    dismiss();
                }
            });


            // The style, size and format controls toggle their panels. Opening one hides the other
            // two, and tapping an open one closes it.
            ll_textStyle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if ((hlistFont.getVisibility() == View.VISIBLE)) {

                        hlistFont.setVisibility(View.GONE);

                    } else {

                        hlistFont.setVisibility(View.VISIBLE);
                        size.setVisibility(View.GONE);
                        rg.setVisibility(View.GONE);
                    }
                }
            });

            ll_textSize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if ((size.getVisibility() == View.VISIBLE)) {

                        size.setVisibility(View.GONE);
                    } else {

                        size.setVisibility(View.VISIBLE);
                        hlistFont.setVisibility(View.GONE);
                        rg.setVisibility(View.GONE);
                    }
                }
            });


            ll_textColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Color can only be picked once the preview has text; with empty text only a
                    // toast appears.
                    if (TV_Text.getText().toString().isEmpty()) {

                        Toast.makeText(activity, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG).show();
                    } else {

                        colordialog(TV_Text);
                    }
                }
            });

            ll_textFormat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if ((rg.getVisibility() == View.VISIBLE)) {

                        rg.setVisibility(View.GONE);
                    } else {

                        rg.setVisibility(View.VISIBLE);
                        hlistFont.setVisibility(View.GONE);
                        size.setVisibility(View.GONE);
                    }
                }
            });

            ll_textGradient.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The gradient's area comes from the preview's size at the moment of the tap.
                    mWidth = TV_Text.getWidth();
                    mHeight = TV_Text.getHeight();
                    mGradientManager = new Dream_GradientManager(activity, new Point(mWidth, mHeight));
                    // nextInt(3) returns 0, 1 or 2, choosing a linear, radial or sweep gradient
                    // with equal odds.
                    int randomInt = mRandom.nextInt(3);
                    if (randomInt == 0) {
                        shader = mGradientManager.getRandomLinearGradient();
                    } else if (randomInt == 1) {
                        shader = mGradientManager.getRandomRadialGradient();

                    } else {
                        shader = mGradientManager.getRandomSweepGradient();
                    }

                    TV_Text.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    TV_Text.getPaint().setShader(shader);
                }
            });


            // Positions 0 to 10 use the same Dream_FontFace calls, in the same order, as
            // setFontListForGrid, so the tapped item's typeface reaches the preview. Any other
            // position is ignored. Adding a font means changing both places.
            hlistFont.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        TV_Text.setTypeface(Dream_FontFace.f3(activity));

                    } else if (position == 1) {
                        TV_Text.setTypeface(Dream_FontFace.f4(activity));

                    } else if (position == 2) {
                        TV_Text.setTypeface(Dream_FontFace.f5(activity));

                    } else if (position == 3) {
                        TV_Text.setTypeface(Dream_FontFace.f6(activity));

                    } else if (position == 4) {
                        TV_Text.setTypeface(Dream_FontFace.f16(activity));

                    } else if (position == 5) {
                        TV_Text.setTypeface(Dream_FontFace.f18(activity));

                    } else if (position == 6) {
                        TV_Text.setTypeface(Dream_FontFace.f19(activity));

                    } else if (position == 7) {
                        TV_Text.setTypeface(Dream_FontFace.f20(activity));

                    } else if (position == 8) {
                        TV_Text.setTypeface(Dream_FontFace.f24(activity));

                    } else if (position == 9) {
                        TV_Text.setTypeface(Dream_FontFace.f26(activity));

                    } else if (position == 10) {
                        TV_Text.setTypeface(Dream_FontFace.f28(activity));

                    }
                }
            });
            // Every slider move stores the progress in textSize and applies it to the preview.
            size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    textSize = progress;
                    // setTextSize takes scaled pixels, so progress 30 gives 30sp text.
                    TV_Text.setTextSize(textSize);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            // Normal removes the mask filter. Emboss and deboss install an EmbossMaskFilter whose
            // arguments are a light direction vector, ambient light, specular strength and blur
            // radius. Picking a color later also clears this filter.
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    if (checkedId == R.id.rb_normal) {
                        TV_Text.getPaint().setMaskFilter(null);
                    } else if (checkedId == R.id.rb_emboss) {
                        TV_Text.getPaint().setMaskFilter(new EmbossMaskFilter(new float[]{1, 5, 1}, 0.8f, 8, 7));
                    } else if (checkedId == R.id.rb_deboss) {
                        TV_Text.getPaint().setMaskFilter(new EmbossMaskFilter(new float[]{0, -1, 0.5f}, 0.8f, 13, 7));
                    }
                }
            });


        }

        /**
         * Builds eleven typefaces from the application context, in the order the font click switch
         * expects.
         */
        private void setFontListForGrid() {

            fontList = new ArrayList<>();
            fontList.add(Dream_FontFace.f3(getApplicationContext()));
            fontList.add(Dream_FontFace.f4(getApplicationContext()));
            fontList.add(Dream_FontFace.f5(getApplicationContext()));
            fontList.add(Dream_FontFace.f6(getApplicationContext()));
            fontList.add(Dream_FontFace.f16(getApplicationContext()));
            fontList.add(Dream_FontFace.f18(getApplicationContext()));
            fontList.add(Dream_FontFace.f19(getApplicationContext()));
            fontList.add(Dream_FontFace.f20(getApplicationContext()));
            fontList.add(Dream_FontFace.f24(getApplicationContext()));
            fontList.add(Dream_FontFace.f26(getApplicationContext()));
            fontList.add(Dream_FontFace.f28(getApplicationContext()));


        }
    }

    /**
     * Color picker for the text preview, with a circle wheel and a hex entry field. OK is the only
     * button that changes the text.
     */
    private void colordialog(final TextView lastText) {

        ColorPickerDialogBuilder
                .with(this)
                .initialColor(currentBackgroundColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {

                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                        // Removes the emboss filter and any gradient shader first, because a paint
                        // shader takes precedence over the text color, so the chosen solid color
                        // is what shows.
                        lastText.getPaint().setMaskFilter(null);
                        lastText.getPaint().setShader(null);
                        lastText.setTextColor(selectedColor);

                        if (allColors != null) {
                            StringBuilder sb = null;
                            for (Integer color : allColors) {
                                if (color != null) {
                                    if (sb == null) {
                                        sb = new StringBuilder("Color List:");
                                    }
                                    sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                }
                            }


                        }
                    }

                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .showColorEdit(true)
                .setColorEditTextColor(getResources().getColor(R.color.colorPrimary))
                .build()
                .show();
    }

    /**
     * Cropped capture of the text layer. The dialog's done button writes it, and
     * addTextStickerView reads it.
     */
    public Bitmap finalBitmapText;

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size, then crops away fully
     * transparent margins. The view must already be laid out with a nonzero width and height,
     * which Bitmap.createBitmap requires.
     */
    private Bitmap getbitmap(View v1) {
        Bitmap returnedBitmap = Bitmap.createBitmap(v1.getWidth(), v1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        v1.draw(canvas);
        return CropBitmapTransparency(returnedBitmap);

    }

    /**
     * Scans every pixel for the bounding box of pixels whose alpha is above 0 and returns that
     * region, or null when no pixel qualifies. Example: in a 4x3 bitmap whose only visible pixels
     * are (1,0) and (2,2), the scan gives minX 1, maxX 2, minY 0 and maxY 2. The result is a 2x3
     * crop starting at (1,0).
     */
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        // The minimums start one past the last index and the maximums at -1, so any visible pixel
        // pulls both inward. If none is found, each maximum stays below its minimum.
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // getPixel returns a packed ARGB int. The right shift sign-extends, so the mask
                // with 255 is needed to isolate the alpha byte: 0x80FF0000 gives 128.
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
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Wraps finalBitmapText in a new StickerView that fills main_frame, adds it to mViews and
     * moves edit mode to it.
     */
    private void addTextStickerView() {
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(finalBitmapText);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Delete removes the sticker from both mViews and main_frame, so the two stay in
                // step.
                mViews.remove(stickerView);
                main_frame.removeView(stickerView);
            }

            // Assumes mCurrentView is already set. That holds here because addTextStickerView calls
            // setCurrentEdit on every new sticker.
            @Override
            public void onEdit(StickerView stickerView) {
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Moves the sticker to the end of mViews. For [A, B, C], onTop(A) removes index 0
                // and appends it, giving [B, C, A]. A sticker that is already last is left alone.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                mViews.add(mViews.remove(position));
            }
        });

        main_frame.addView(stickerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mViews.add(stickerView);

        // A new sticker always starts in edit mode and takes it from the previous sticker.
        setCurrentEdit(stickerView);
    }

    /**
     * Turns edit mode off on the previous sticker, if there is one, and on for the given one, so
     * at most one sticker is in edit mode.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Turns edit mode off on the current sticker but keeps mCurrentView pointing at it, so a later
     * onEdit can switch away from it.
     */
    Dream_OnTouch onTouch = new Dream_OnTouch() {
        @Override
        public void removeBorder() {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
        }
    };

    /**
     * The sticker list and its adapter are rebuilt on every tap, so list positions always index
     * stickerlist.
     */
    private void addStickerView() {
        setArraylistForSticker();
        stickerAdapter = new Dream_StickerAdapter(Dream_PoliceSuitActivity.this, stickerlist);
        fmsticker.setAdapter(stickerAdapter);

        fmsticker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap adds a new sticker for the resource at that position. Repeat taps on
                // the same item add separate stickers.
                final StickerView stickerView = new StickerView(Dream_PoliceSuitActivity.this);
                stickerId = stickerlist.get(position);
                stickerView.setImageResource(stickerId);
                stickerView.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onDeleteClick() {
                        mViews.remove(stickerView);
                        main_frame.removeView(stickerView);
                    }

                    @Override
                    public void onEdit(StickerView stickerView) {
                        mCurrentView.setInEdit(false);
                        mCurrentView = stickerView;
                        mCurrentView.setInEdit(true);
                    }

                    @Override
                    public void onTop(StickerView stickerView) {
                        int position = mViews.indexOf(stickerView);
                        if (position == mViews.size() - 1) {
                            return;
                        }
                        mViews.add(mViews.remove(position));
                    }
                });

                main_frame.addView(stickerView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                mViews.add(stickerView);
                setCurrentEdit(stickerView);
            }

            // Same behavior as the activity's setCurrentEdit: edit mode moves from the previous
            // sticker to the new one.
            private void setCurrentEdit(StickerView stickerView) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                mCurrentView = stickerView;
                stickerView.setInEdit(true);
            }
        });


    }

    /**
     * Twenty-five sticker drawables, st1 to st25, in the order the picker shows them.
     */
    private void setArraylistForSticker() {
        stickerlist = new ArrayList<>();
        stickerlist.add(R.drawable.st1);
        stickerlist.add(R.drawable.st2);
        stickerlist.add(R.drawable.st3);
        stickerlist.add(R.drawable.st4);
        stickerlist.add(R.drawable.st5);
        stickerlist.add(R.drawable.st6);
        stickerlist.add(R.drawable.st7);
        stickerlist.add(R.drawable.st8);
        stickerlist.add(R.drawable.st9);
        stickerlist.add(R.drawable.st10);
        stickerlist.add(R.drawable.st11);
        stickerlist.add(R.drawable.st12);
        stickerlist.add(R.drawable.st13);
        stickerlist.add(R.drawable.st14);
        stickerlist.add(R.drawable.st15);
        stickerlist.add(R.drawable.st16);
        stickerlist.add(R.drawable.st17);
        stickerlist.add(R.drawable.st18);
        stickerlist.add(R.drawable.st19);
        stickerlist.add(R.drawable.st20);
        stickerlist.add(R.drawable.st21);
        stickerlist.add(R.drawable.st22);
        stickerlist.add(R.drawable.st23);
        stickerlist.add(R.drawable.st24);
        stickerlist.add(R.drawable.st25);
    }
    /**
     * Writes the bitmap as a quality-100 JPEG into a folder named after the app under the external
     * storage root, asks the media scanner to index it and returns true. Any exception during the
     * write is printed and returns false.
     */
    private boolean saveImage(Bitmap finalBitmap) {
        Log.v("TAG", "saveImageInCache is called");
        File root = Environment.getExternalStorageDirectory();
        String saveurl = root.getAbsolutePath() + "/" + getResources().getString(R.string.app_name);

        File myDir = new File(saveurl);
        // mkdirs creates any missing parent folders and returns false when the folder already
        // exists, so repeated saves reuse the same folder.
        myDir.mkdirs();

        // File names come from the current time in the yyyyMMdd_HHmmss pattern, to the second.
        final String fname = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";

        final File dest = new File(myDir, fname);
        dest.renameTo(dest);
        final String path = "file://" + root.getAbsolutePath() + "/"
                + getResources().getString(R.string.app_name) + "/" + fname;
        final String uri = root.getAbsolutePath() + "/"
                + getResources().getString(R.string.app_name) + "/" + fname;
        Glob.shareuri = uri;

        Log.d("cache uri=", path);

        // try-with-resources closes the stream whether compress succeeds or throws.
        try (OutputStream out = new FileOutputStream(dest)) {
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();

            // The scan broadcast gets the new file indexed as media.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dest)));
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Captures main_frame at its current size, cropped of transparent margins, saves it, and on
     * failure shows a toast and stays on this screen.
     */
    private void create_Save_Image() {

        // Glob.finalBitmap keeps the composed image after this method returns.
        Glob.finalBitmap = getbitmap(main_frame);
        if (!saveImage(Glob.finalBitmap)) {
            Toast.makeText(this, "Image not saved", Toast.LENGTH_LONG).show();
            return;
        }
        // The share screen opens right after a successful save, and the interstitial then loads
        // in the background over it.
        startActivity(new Intent(Dream_PoliceSuitActivity.this, Dream_ShareActivity.class));
        showFBInterstitial();
    }

    /**
     * Creates a new Facebook interstitial on each call and shows it as soon as it loads. Load
     * errors are ignored, so nothing appears when no ad arrives.
     */
    private void showFBInterstitial() {

        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(this, Dream_Constant.fb_interstitial);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError error) {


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

    /**
     * The most recent AdMob interstitial; each call to showAdmobInterstitial replaces it.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Builds a new AdMob interstitial for the admob_interstitial unit, starts loading it, and
     * shows it from onAdLoaded through showInterstitial.
     */
    public void showAdmobInterstitial() {

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Dream_Constant.admob_interstitial);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }

    /**
     * Shows the ad only once loading has finished; otherwise it does nothing.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

}
