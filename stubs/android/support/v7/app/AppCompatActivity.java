/*
 * Stand-in for the support library's AppCompatActivity, with the shrunk member names the app calls.
 * It hands on to the framework Activity and its action bar.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar set by setSupportActionBar. */
    public ActionBar g() {
        return new ActionBar(getActionBar());
    }
}
