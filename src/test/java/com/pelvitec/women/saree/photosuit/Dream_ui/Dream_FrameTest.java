/*
 * Robolectric tests of the crop and frame screens, which pass bitmaps to each other through the
 * static fields Glob.bitmap and Dream_FrameActivity.Edit_bit. Each frame test calls frame(), which
 * stores a solid red 100×100 photo in Glob.bitmap before starting Dream_FrameActivity. The tests
 * cover cropping a picked file, stepping through the twenty frame drawables, dragging, pinching
 * and turning the photo, erasing through a screen that returns a result, and capturing the
 * finished picture for the editor.
 */
package com.pelvitec.women.saree.photosuit.Dream_ui;

import static com.pelvitec.women.saree.photosuit.Dream_Start.drag;
import static com.pelvitec.women.saree.photosuit.Dream_Start.launch;
import static com.pelvitec.women.saree.photosuit.Dream_Start.start;
import static com.pelvitec.women.saree.photosuit.Dream_Start.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.pelvitec.women.saree.photosuit.Dream_view.Glob;
import com.pelvitec.women.saree.photosuit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class Dream_FrameTest {

    /**
     * Builds a 100×100 ARGB bitmap filled with one colour, so every pixel is a known value the
     * assertions can compare against.
     */
    private static Bitmap photo(int color) {
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        return photo;
    }

    /**
     * Glob.bitmap is static, so it is overwritten here with a fresh red photo before the frame
     * screen starts, replacing whatever an earlier test such as the crop test left there.
     */
    private static Dream_FrameActivity frame() throws Exception {
        Glob.bitmap = photo(Color.RED);
        return start(Dream_FrameActivity.class);
    }

    /**
     * Reads back the drawable resource id that the frame2 ImageView was built from, through
     * Robolectric's drawable shadow, so tests compare ids such as R.drawable.saree_1 rather than
     * pixels.
     */
    private static int frameShown(Dream_FrameActivity frame) {
        return shadowOf(((ImageView) frame.findViewById(R.id.frame2)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void cropPutsWhatLiesInTheFrameInGlobAndOpensFrame() throws Exception {
        // Writes a blue 100×100 JPEG to the app cache so the crop screen can open it from the file
        // URI passed as the uri_img extra.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpeg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo(Color.BLUE).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Dream_CropActivity.class);
        Activity crop = launch(intent.putExtra("uri_img", Uri.fromFile(file).toString()));
        View frame = crop.findViewById(R.id.main_frame);
        View image = crop.findViewById(R.id.image);
        // With a main_frame width of W, the drag runs from (10,10) to (10+W/2,10), moving the
        // image right by half the frame.
        drag(image, 10, 10, 10 + frame.getWidth() / 2, 10);

        crop.findViewById(R.id.iv_done).performClick();
        assertEquals(frame.getWidth(), Glob.bitmap.getWidth());
        // Three quarters across lies inside the area the moved image now covers. Because JPEG is
        // lossy, blue is checked against a threshold above 240 and red below 16 rather than exact
        // values.
        int moved = Glob.bitmap.getPixel(frame.getWidth() * 3 / 4, frame.getHeight() / 2);
        assertTrue(Color.blue(moved) > 240 && Color.red(moved) < 16);
        // A quarter across lies in the strip the drag uncovered, and that strip must be fully
        // transparent.
        assertEquals(0, Color.alpha(Glob.bitmap.getPixel(frame.getWidth() / 4, frame.getHeight() / 2)));
        started(crop, Dream_FrameActivity.class);
    }

    @Test
    public void cropOfAnImageThatCannotBeOpenedClosesWithAToast() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Dream_CropActivity.class);
        // The URI points to a path that does not exist, so the crop screen must show a toast and
        // finish instead of going on.
        Activity crop = launch(intent.putExtra("uri_img", "file:///missing.jpeg"));
        assertEquals("Unable to open the image", ShadowToast.getTextOfLatestToast());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void framesAreChosenFromTheListOrSteppedThroughUpToEitherEnd() throws Exception {
        Dream_FrameActivity frame = frame();
        assertEquals(R.drawable.saree_1, frameShown(frame));
        // Keybord steps back. At the first frame it only shows a toast, while iv_keyboard1 steps
        // forward to saree_2.
        frame.findViewById(R.id.Keybord).performClick();
        assertEquals("Please Select Next suit", ShadowToast.getTextOfLatestToast());
        frame.findViewById(R.id.iv_keyboard1).performClick();
        assertEquals(R.drawable.saree_2, frameShown(frame));

        AdapterView<?> list = frame.findViewById(R.id.select_list);
        assertEquals(20, list.getAdapter().getCount());
        // Position 19 is the last of the 20 items and maps to saree_20, so list positions are
        // zero-based while drawable names start at 1.
        list.performItemClick(null, 19, 19);
        assertEquals(R.drawable.saree_20, frameShown(frame));
        // Stepping forward from the last frame shows a toast and leaves saree_20 in place.
        frame.findViewById(R.id.iv_keyboard1).performClick();
        assertEquals("Please Select Previous suit", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.saree_20, frameShown(frame));
        frame.findViewById(R.id.Keybord).performClick();
        assertEquals(R.drawable.saree_19, frameShown(frame));
    }

    @Test
    public void thePhotoIsDraggedPinchedAndTurned() throws Exception {
        View photo = frame().findViewById(R.id.frame3);
        // A one-finger drag from (10,10) to (40,30) must move the view by exactly the finger's
        // travel: 30 px across and 20 px down.
        drag(photo, 10, 10, 40, 30);
        assertEquals(30, photo.getTranslationX(), 0.01);
        assertEquals(20, photo.getTranslationY(), 0.01);

        // Two fingers 100 px apart on a line, then 200 px apart across it.
        twoFingers(photo, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 200, 100);
        // The finger distance grows from 100 to 200 px, giving scale 2. The line between the
        // fingers turns from horizontal to vertical, giving 90 degrees.
        twoFingers(photo, MotionEvent.ACTION_MOVE, 150, 0, 150, 200);
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(90, photo.getRotation(), 0.01);
    }

    /**
     * Dispatches one two-pointer MotionEvent. Pointer 0 keeps the default id 0 and pointer 1 gets
     * id 1, so the view can match fingers across events. POINTER_DOWN with index 1 packed in says
     * the second finger landed.
     */
    private static void twoFingers(View view, int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        properties[1].id = 1;
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        long time = SystemClock.uptimeMillis();
        // Down time and event time are the same moment, and both pointer arrays hold two entries
        // to match the pointer count of 2.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void eraserClearsWhatTheFingerPassesOverAndFrameShowsIt() throws Exception {
        Dream_FrameActivity frame = frame();
        // The eraser must start its screen for a result with request code 1; that result is fed
        // back to the frame screen at the end.
        frame.findViewById(R.id.eraser).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(frame).getNextStartedActivityForResult();
        assertEquals(1, forResult.requestCode);

        // The same intent is launched twice: first to show that back leaves Edit_bit unchanged,
        // then to show that done applies the erase.
        Activity erase = launch(forResult.intent);
        View image = erase.findViewById(R.id.image);
        // Drags across the full width at mid-height, through the photo's centre pixel (50,50).
        drag(image, 0, image.getHeight() / 2f, image.getWidth(), image.getHeight() / 2f);
        erase.findViewById(R.id.back).performClick();
        assertEquals(Color.RED, Dream_FrameActivity.Edit_bit.getPixel(50, 50));

        erase = launch(forResult.intent);
        image = erase.findViewById(R.id.image);
        drag(image, 0, image.getHeight() / 2f, image.getWidth(), image.getHeight() / 2f);
        erase.findViewById(R.id.iv_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(erase).getResultCode());
        // After done, the centre is cleared to alpha 0 while (50,10), well above the stroke, stays
        // red, so only the path the finger took is erased.
        assertEquals(0, Color.alpha(Dream_FrameActivity.Edit_bit.getPixel(50, 50)));
        assertEquals(Color.RED, Dream_FrameActivity.Edit_bit.getPixel(50, 10));

        // Hands RESULT_OK back to the frame screen, which must then show that very Edit_bit object
        // in frame3.
        shadowOf(frame).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        ImageView photo = frame.findViewById(R.id.frame3);
        assertSame(Dream_FrameActivity.Edit_bit, ((BitmapDrawable) photo.getDrawable()).getBitmap());
    }

    @Test
    public void doneCapturesPhotoAndFrameCroppedToWhatShowsAndOpensTheEditor() throws Exception {
        Dream_FrameActivity frame = frame();
        View main = frame.findViewById(R.id.main_frame);
        // iv_don must store a capture narrower than main_frame whose bottom-left corner is not
        // transparent and whose top middle is the red photo.
        frame.findViewById(R.id.iv_don).performClick();
        assertTrue(Glob.bitmap.getWidth() < main.getWidth());
        assertNotEquals(0, Color.alpha(Glob.bitmap.getPixel(0, Glob.bitmap.getHeight() - 1)));
        assertEquals(Color.RED, Glob.bitmap.getPixel(Glob.bitmap.getWidth() / 2, 1));
        started(frame, Dream_PoliceSuitActivity.class);

        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A new ARGB_8888 bitmap is all zeros, which means fully transparent, so there is nothing
        // to keep and the result is null.
        assertNull(frame.CropBitmapTransparency(bitmap));
        bitmap.eraseColor(Color.TRANSPARENT);
        // Puts one pixel with alpha 1 in each column x = 10..19, at y = 5 + x % 5, so rows 5..9
        // are used. Any non-zero alpha counts as content.
        for (int x = 10; x < 20; x++) {
            bitmap.setPixel(x, 5 + x % 5, Color.argb(1, 0, 0, 0));
        }
        Bitmap cropped = frame.CropBitmapTransparency(bitmap);
        // The content spans x 10..19 and y 5..9, so the crop is 10 wide and 5 high.
        assertEquals(10, cropped.getWidth());
        assertEquals(5, cropped.getHeight());
    }
}
