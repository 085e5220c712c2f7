package com.pelvitec.women.saree.photosuit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Does the host's part, as Android would: starts the manifest's launcher activity, lets time pass
 * past each delay, starts each activity that the app asks for, and writes a PNG of each screen it
 * shows to target/screens/. The tests start their screens through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class Dream_Start {

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        int screens = 0;
        // Follows the screens from one to the next until one starts no other.
        for (Activity activity = launch(launcher); activity != null; activity = next(activity)) {
            // Two-digit numbers keep the files in order: 01_, 02_, and so on.
            screen(activity, String.format("%02d_%s", ++screens, activity.getClass().getSimpleName()));
        }
    }

    /**
     * Starts and shows the activity that the intent names.
     */
    public static Activity launch(Intent intent) throws Exception {
        // The intent must name a component; an intent with only an action has none.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs what the start posted to the main looper, so the screen settles before it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static <T extends Activity> T start(Class<T> type) throws Exception {
        return type.cast(launch(new Intent(RuntimeEnvironment.getApplication(), type)));
    }

    /**
     * Lets time pass past the activity's delays, then starts the activity that it asked for, or
     * gives null when it asked for none.
     */
    public static Activity next(Activity from) throws Exception {
        // runToEndOfTasks moves the clock past every delayed task, so a delayed start happens
        // without a wait.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // An intent with no component ends the chain instead of failing.
        return intent == null || intent.getComponent() == null ? null : launch(intent);
    }

    /**
     * Asserts that the activity asked for an activity of the given type, and gives its intent.
     */
    public static Intent started(Activity from, Class<? extends Activity> type) {
        // Takes the intent off the queue, so a second call sees the next one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static void touch(View view, int action, float x, float y) {
        long time = SystemClock.uptimeMillis();
        // Coordinates are in the view's own frame; meta state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    public static void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    public static Bitmap draw(View view) {
        // The view must be laid out first; a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void screen(Activity activity, String name) throws Exception {
        // Relative to the working directory of the test run.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            draw(activity.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + name);
    }
}
