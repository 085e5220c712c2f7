/*
 * Stand-in for the support library's AppCompatActivity, which is not served here: the screens use
 * nothing of it beyond Activity.
 */
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
