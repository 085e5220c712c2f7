/*
 * Robolectric tests that drive Dream_PoliceSuitActivity as a user would: opening lists by their
 * buttons, tapping items, moving stickers with raw touch events and filling in the text dialog.
 * They then check drawables, alpha, paint, child order and the saved file. Each test starts from a
 * fresh editor given a 100 by 100 grey Glob.bitmap. Posted work runs only when a test idles the
 * main looper, so steps idle it before asserting. Starting, touching and drawing go through
 * helpers from Dream_Start.
 */
package com.pelvitec.women.saree.photosuit.Dream_ui;

import static android.os.Looper.getMainLooper;
import static com.pelvitec.women.saree.photosuit.Dream_Start.draw;
import static com.pelvitec.women.saree.photosuit.Dream_Start.start;
import static com.pelvitec.women.saree.photosuit.Dream_Start.started;
import static com.pelvitec.women.saree.photosuit.Dream_Start.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelvitec.women.saree.photosuit.Dream_sticker.StickerView;
import com.pelvitec.women.saree.photosuit.Dream_view.Glob;
import com.pelvitec.women.saree.photosuit.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class Dream_EditorTest {

    private Dream_PoliceSuitActivity editor;
    private ViewGroup frame;

    @Before
    public void openEditor() throws Exception {
        // Set before start, as Dream_CropActivity does, so the editor opens on a known grey
        // picture.
        Glob.bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Glob.bitmap.eraseColor(Color.GRAY);
        editor = start(Dream_PoliceSuitActivity.class);
        frame = editor.findViewById(R.id.main_frame);
    }

    /**
     * Clicks the button that opens a list, idles the looper so posted changes run, and returns the
     * list view.
     */
    private AdapterView<?> list(int button, int list) {
        editor.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
        return editor.findViewById(list);
    }

    private static void ok() {
        // Presses the positive button of the newest alert dialog, such as a colour dialog's OK,
        // and runs whatever that posts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void backgroundImageOrColourGoesBehindThePhoto() {
        ImageView background = editor.findViewById(R.id.iv_background);
        AdapterView<?> backgrounds = list(R.id.bg, R.id.framelist);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.listframe).getVisibility());
        // Fourteen backgrounds; position 3 is the fourth entry, which the next check expects to be
        // bg4.
        assertEquals(14, backgrounds.getAdapter().getCount());
        // Passes a null view, so the listener can rely only on the position and id.
        backgrounds.performItemClick(null, 3, 3);
        assertEquals(R.drawable.bg4, shadowOf(background.getBackground()).getCreatedFromResId());

        editor.findViewById(R.id.color).performClick();
        ok();
        // Accepting the colour dialog unchanged must give white.
        assertEquals(Color.WHITE, ((ColorDrawable) background.getBackground()).getColor());
    }

    @Test
    public void overlayIsChosenFromTheListAndTheSeekBarSetsItsOpacity() {
        ImageView overlay = editor.findViewById(R.id.overlayimage);
        AdapterView<?> overlays = list(R.id.overlay, R.id.fmoverlay);
        assertEquals(21, overlays.getAdapter().getCount());
        overlays.performItemClick(null, 2, 2);
        assertEquals(R.drawable.ob_2, shadowOf(overlay.getDrawable()).getCreatedFromResId());
        overlays.performItemClick(null, 0, 0);
        // Position 0 must put the trans drawable in place of the chosen overlay.
        assertEquals(R.drawable.trans, shadowOf(overlay.getDrawable()).getCreatedFromResId());

        ((SeekBar) editor.findViewById(R.id.overlay_seekbar)).setProgress(65);
        // Progress 65 must give alpha 0.1, not 0.65, which pins the editor's own mapping from the
        // bar to opacity.
        assertEquals(0.1f, overlay.getAlpha(), 0.001);
    }

    /**
     * The colour of a sticker's top left corner, where its delete handle shows while in edit.
     */
    private int corner(float dx) {
        // Samples the drawn frame 32 px up and left of its centre, moved right by dx. The test
        // expects each new sticker to have its top left corner there, so red means that sticker is
        // in edit.
        return draw(frame).getPixel((int) (frame.getWidth() / 2 - 32 + dx), frame.getHeight() / 2 - 32);
    }

    private void tap(float x, float y) {
        // A down and an up with no move between them, so the sticker sees a plain touch.
        touch(frame, MotionEvent.ACTION_DOWN, x, y);
        touch(frame, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void stickersAreAddedMovedTakenIntoEditDeletedAndBroughtToTop() {
        AdapterView<?> stickers = list(R.id.sticker, R.id.fmsticker);
        assertEquals(25, stickers.getAdapter().getCount());
        // Counts the children before any sticker is added, so new stickers are found by index
        // after them.
        int children = frame.getChildCount();
        float cx = frame.getWidth() / 2f, cy = frame.getHeight() / 2f;

        stickers.performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        // The new sticker is added as the next child of the frame.
        StickerView first = (StickerView) frame.getChildAt(children);
        // The frame offers the down to its topmost child that accepts it; the sticker takes the
        // gesture and moves 100 px to the right.
        touch(frame, MotionEvent.ACTION_DOWN, cx, cy);
        touch(frame, MotionEvent.ACTION_MOVE, cx + 100, cy);
        touch(frame, MotionEvent.ACTION_UP, cx + 100, cy);
        shadowOf(getMainLooper()).idle();
        // Its delete handle now shows 100 px right of where it started, so the sticker is both
        // moved and in edit.
        assertEquals(Color.RED, corner(100));

        stickers.performItemClick(null, 1, 1);
        shadowOf(getMainLooper()).idle();
        assertEquals(children + 2, frame.getChildCount());
        // The second sticker is in edit at the centre, and the first has lost its handles.
        assertEquals(Color.RED, corner(0));
        assertTrue(Color.RED != corner(100));

        // The second sticker fills the frame but refuses a down outside its bitmap, so this tap
        // reaches the first, which takes edit back.
        tap(cx + 100, cy);
        shadowOf(getMainLooper()).idle();
        assertEquals(Color.RED, corner(100));
        assertTrue(Color.RED != corner(0));

        // The top handle of the first, at its top right corner.
        tap(cx + 100 + 32, cy - 32);
        // The top handle has raised the first sticker to the last child, which is drawn above the
        // rest.
        assertSame(first, frame.getChildAt(frame.getChildCount() - 1));

        // The delete handle at its top left removes it, and the second sticker stays.
        tap(cx + 100 - 32, cy - 32);
        assertEquals(children + 1, frame.getChildCount());
        assertEquals(-1, frame.indexOfChild(first));
    }

    @Test
    public void textDialogStylesThePreviewAndDoneMakesItASticker() {
        editor.findViewById(R.id.text).performClick();
        // The text screen is a plain dialog, so the test fetches the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView preview = dialog.findViewById(R.id.tv_final);
        dialog.findViewById(R.id.ll_textColor).performClick();
        // With no text entered, colour is refused with this toast.
        assertEquals("Text Is Not Found, Please Insert Text First.", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.ET_text)).setText("Hi");
        // The preview follows the text as it is typed, without any button.
        assertEquals("Hi", preview.getText().toString());

        dialog.findViewById(R.id.ll_textStyle).performClick();
        AdapterView<?> fonts = dialog.findViewById(R.id.hlistFont);
        assertEquals(View.VISIBLE, fonts.getVisibility());
        // Eleven fonts, the same number Dream_FontFace provides.
        assertEquals(11, fonts.getAdapter().getCount());
        Object before = preview.getTypeface();
        fonts.performItemClick(null, 10, 10);
        // Checks only that the typeface changed, not which one was chosen.
        assertNotSame(before, preview.getTypeface());

        ((SeekBar) dialog.findViewById(R.id.size)).setProgress(50);
        // Progress 50 must read back as a text size of 50.
        assertEquals(50, preview.getTextSize(), 0.01);

        ((RadioGroup) dialog.findViewById(R.id.rg)).check(R.id.rb_emboss);
        assertTrue(preview.getPaint().getMaskFilter() instanceof EmbossMaskFilter);
        ((RadioGroup) dialog.findViewById(R.id.rg)).check(R.id.rb_normal);
        // Emboss adds a mask filter, and choosing normal removes it again.
        assertNull(preview.getPaint().getMaskFilter());

        shadowOf(getMainLooper()).idle();
        dialog.findViewById(R.id.ll_textGradient).performClick();
        // A gradient sets a shader on the preview's paint.
        assertNotNull(preview.getPaint().getShader());
        dialog.findViewById(R.id.ll_textColor).performClick();
        ok();
        // Picking a plain colour after a gradient must remove the shader and set that colour.
        assertNull(preview.getPaint().getShader());
        assertEquals(Color.WHITE, preview.getCurrentTextColor());

        int children = frame.getChildCount();
        dialog.findViewById(R.id.iv_done).performClick();
        // Done closes the dialog and adds the styled text as a new StickerView after the existing
        // children.
        assertFalse(dialog.isShowing());
        assertTrue(frame.getChildAt(children) instanceof StickerView);
    }

    @Test
    public void saveWritesTheFrameAsAJpegAfterFiveSecondsAndOpensShare() {
        editor.findViewById(R.id.save).performClick();
        // Saving first shows a waiting dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // runToEndOfTasks also runs delayed tasks, so the five-second wait passes at once.
        shadowOf(getMainLooper()).runToEndOfTasks();

        // Saving leaves the file's path in Glob.shareuri for the share screen.
        File saved = new File(Glob.shareuri);
        File folder = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
        assertEquals(folder, saved.getParentFile());
        // The name must be eight digits, an underscore, six digits and .jpeg; the digits
        // themselves are not checked.
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.jpeg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes the saved file; outMimeType and outWidth are filled in from it.
        BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        // The width matches the frame's, so it is the frame that gets written.
        assertEquals(frame.getWidth(), options.outWidth);
        // The first broadcast is a media scan of the same path, so the file shows up in galleries.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved.getPath(), scan.getData().getPath());
        started(editor, Dream_ShareActivity.class);
        // The waiting dialog is gone by the time the share screen starts.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
