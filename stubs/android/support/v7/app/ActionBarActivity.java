// Stand-in for the support library's ActionBarActivity, written for this project from its callers:
// the framework's Activity, whose action bar a Toolbar can be.
package android.support.v7.app;

import android.app.Activity;

/**
 * This adds nothing to Activity, unlike the support library's class, which is a FragmentActivity.
 */
public class ActionBarActivity extends Activity {
}
