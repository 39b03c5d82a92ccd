// Stand-in for androidx.appcompat's AppCompatActivity: a platform Activity whose support action
// bar wraps the platform action bar, or is null when the window has none.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        android.app.ActionBar platformBar = getActionBar();
        return platformBar == null ? null : new ActionBar(platformBar);
    }

}
