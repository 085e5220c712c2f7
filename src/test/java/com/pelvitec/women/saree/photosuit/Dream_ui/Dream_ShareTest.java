/*
 * Robolectric tests of the share and album screens, which locate the image through the static path
 * Glob.shareuri. save() writes a JPEG of a chosen width into a folder named after the app under
 * external storage, where the album test expects saved files to be listed. share() saves one image
 * and points Glob.shareuri at it before starting the share screen. The tests check the preview and
 * path shown, the full-size dialog, the send intent for each app with its fallback toast, and the
 * album's newest-first order.
 */
package com.pelvitec.women.saree.photosuit.Dream_ui;

import static com.pelvitec.women.saree.photosuit.Dream_Start.start;
import static com.pelvitec.women.saree.photosuit.Dream_Start.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvitec.women.saree.photosuit.Dream_view.Glob;
import com.pelvitec.women.saree.photosuit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class Dream_ShareTest {

    /**
     * Widths differ between saves so each image can be told apart by its intrinsic width; the
     * height is always 30.
     */
    private static File save(String name, int width) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    private static Activity share() throws Exception {
        // The file name has a timestamp form. The album test saves two such names to check the
        // order.
        Glob.shareuri = save("20260101_120000.jpeg", 40).getPath();
        return start(Dream_ShareActivity.class);
    }

    @Test
    public void shareShowsTheImageAndItsPathAndOpensTheAlbum() throws Exception {
        Activity share = share();
        ImageView preview = share.findViewById(R.id.finalimg);
        // A width of 40 shows that the preview displays the saved file itself.
        assertEquals(40, preview.getDrawable().getIntrinsicWidth());
        assertEquals(Glob.shareuri, ((TextView) share.findViewById(R.id.tvFinalImagePath)).getText().toString());

        preview.performClick();
        // Tapping the preview opens a dialog whose iv_image shows the same 40 px image.
        ImageView full = ShadowDialog.getLatestDialog().findViewById(R.id.iv_image);
        assertEquals(40, full.getDrawable().getIntrinsicWidth());

        // Both the home and album buttons must lead to the album screen, and back-save finishes
        // the share screen.
        share.findViewById(R.id.Iv_home).performClick();
        started(share, Dream_AlbumActivity.class);
        share.findViewById(R.id.iv_clickAlbum).performClick();
        started(share, Dream_AlbumActivity.class);
        share.findViewById(R.id.Iv_back_save).performClick();
        assertTrue(share.isFinishing());
    }

    @Test
    public void eachShareSendsTheImageToItsAppOrToastsWhenItIsAbsent() throws Exception {
        Activity share = share();
        Uri image = Uri.fromFile(new File(Glob.shareuri));
        int[] buttons = {R.id.iv_whatsapp, R.id.iv_facebook, R.id.iv_instragram};
        String[] apps = {"com.whatsapp", "com.facebook.katana", "com.instagram.android"};
        String[] names = {"WhatsApp", "Facebook", "Instagram"};
        // The three arrays are matched by index. Each button must send ACTION_SEND aimed at its
        // app's package, carrying the file URI as EXTRA_STREAM.
        for (int i = 0; i < buttons.length; i++) {
            share.findViewById(buttons[i]).performClick();
            Intent send = shadowOf(share).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(apps[i], send.getPackage());
            assertEquals(image, send.getParcelableExtra(Intent.EXTRA_STREAM));
        }

        // More wraps the send intent in a chooser instead of naming a package.
        share.findViewById(R.id.iv_more).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(image, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        // From here on, starting an activity that no app handles throws, so each button must
        // instead show a toast naming its app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (int i = 0; i < buttons.length; i++) {
            share.findViewById(buttons[i]).performClick();
            assertEquals(names[i] + " doesn't installed", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void albumListsTheSavedImagesNewestFirstAndATapSharesOne() throws Exception {
        AdapterView<?> empty = start(Dream_AlbumActivity.class).findViewById(R.id.album_grid);
        // With no saved images the grid is empty.
        assertEquals(0, empty.getCount());

        save("20260101_120000.jpeg", 40);
        // The second save, with the later name and width 50, must be listed first. Tapping
        // position 0 therefore puts its path in Glob.shareuri and opens the share screen.
        File newest = save("20260202_120000.jpeg", 50);
        Activity album = start(Dream_AlbumActivity.class);
        AdapterView<?> grid = album.findViewById(R.id.album_grid);
        assertEquals(2, grid.getCount());
        grid.performItemClick(null, 0, 0);
        assertEquals(newest.getPath(), Glob.shareuri);
        started(album, Dream_ShareActivity.class);
    }
}
