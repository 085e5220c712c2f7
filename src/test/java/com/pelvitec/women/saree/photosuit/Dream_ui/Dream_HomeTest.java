/*
 * Robolectric tests of the splash, home and exit screens: the splash's five-second hand-off to
 * home, home's permission request, and what home's buttons and back key start. Started intents are
 * read from each activity's shadow. Network state and granted permissions are set on the shadowed
 * ConnectivityManager and Application before the screen under test starts. home() drops whatever
 * the home screen started while starting up, so each button test sees only what its own click
 * started.
 */
package com.pelvitec.women.saree.photosuit.Dream_ui;

import static android.os.Looper.getMainLooper;
import static com.pelvitec.women.saree.photosuit.Dream_Start.next;
import static com.pelvitec.women.saree.photosuit.Dream_Start.start;
import static com.pelvitec.women.saree.photosuit.Dream_Start.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.pelvitec.women.saree.photosuit.Dream_util.Dream_Constant;
import com.pelvitec.women.saree.photosuit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Dream_HomeTest {

    /**
     * The shared Application. Its shadow grants permissions and serves the ConnectivityManager
     * that the back tests configure.
     */
    private Application app = RuntimeEnvironment.getApplication();

    /**
     * Home, with its permission request set aside.
     */
    private Activity home() throws Exception {
        Activity home = start(Dream_MainActivity.class);
        // Clearing the queue makes a later getNextStartedActivity return only what the click under
        // test started.
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    @Test
    public void splashOpensHomeAfterFiveSecondsAndFinishes() throws Exception {
        Activity splash = start(Dream_SplashActivity.class);
        // Runs the main looper 4800 ms, just short of the delay: nothing has been started and the
        // splash is still open.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4800));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        // 200 ms more makes 5000 ms in total, when home must have been started and the splash must
        // be finishing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        started(splash, Dream_MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLeftBeforeTheDelayOpensNothing() {
        ActivityController<Dream_SplashActivity> splash = Robolectric.buildActivity(Dream_SplashActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // The splash is left and destroyed before the looper runs the full 5000 ms, so no intent
        // may come out. The delayed hand-off has to be dropped once the splash is gone.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void homeAsksForThePermissionsWhileAnyIsMissing() throws Exception {
        String[] asked = shadowOf(start(Dream_MainActivity.class)).getLastRequestedPermission().requestedPermissions;
        // The first start asks for eight permissions.
        assertEquals(8, asked.length);
        shadowOf(app).grantPermissions(Arrays.copyOf(asked, 7));
        // Granting only the first seven leaves one missing, so home asks again, with request code
        // 10.
        assertEquals(10, shadowOf(start(Dream_MainActivity.class)).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(asked);
        // With all eight granted, home makes no request at all.
        assertNull(shadowOf(start(Dream_MainActivity.class)).getLastRequestedPermission());
    }

    @Test
    public void startPicksAnImageFromTheGalleryAndOpensCropWithIt() throws Exception {
        Activity home = home();
        home.findViewById(R.id.img_start).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A cancelled pick must start nothing.
        shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());

        // A picked content URI is passed on to the crop screen as the uri_img string extra.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/7")));
        assertEquals("content://media/7", started(home, Dream_CropActivity.class).getStringExtra("uri_img"));
    }

    @Test
    public void privacyOpensThePolicyOrToastsWhenNoAppCan() throws Exception {
        Activity home = home();
        home.findViewById(R.id.img_policy).performClick();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Dream_Constant.privacyPolicy, view.getDataString());

        // checkActivities(true) makes Robolectric throw when no installed activity matches an
        // intent, so the second click takes the error path and shows a toast.
        shadowOf(app).checkActivities(true);
        home.findViewById(R.id.img_policy).performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void albumOpensTheAlbum() throws Exception {
        Activity home = home();
        home.findViewById(R.id.img_album).performClick();
        started(home, Dream_AlbumActivity.class);
    }

    @Test
    public void backOfflineClosesTheApp() throws Exception {
        // With no active network, back finishes home at once without starting anything.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Activity home = home();
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void backOnlineAsksBeforeLeaving() throws Exception {
        // With a connected Wi-Fi network, back opens the exit screen instead, and home stays open.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity home = home();
        home.onBackPressed();
        assertFalse(home.isFinishing());
        Activity exit = next(home);
        assertTrue(exit instanceof Dream_ExitActivity);

        exit.findViewById(R.id.iv_no).performClick();
        assertTrue(exit.isFinishing());
        // iv_no has already finished the first exit screen, so a fresh one is started to check
        // iv_yes on its own.
        exit = start(Dream_ExitActivity.class);
        exit.findViewById(R.id.iv_yes).performClick();
        assertTrue(exit.isFinishing());
    }
}
