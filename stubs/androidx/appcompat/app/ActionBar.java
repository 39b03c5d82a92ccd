// Stand-in for androidx.appcompat's ActionBar: wraps the platform action bar of the activity.
package androidx.appcompat.app;

public class ActionBar {

    public final android.app.ActionBar platformBar;

    public ActionBar(android.app.ActionBar platformBar) {
        this.platformBar = platformBar;
    }

    public void hide() {
        platformBar.hide();
    }

}
