/* Stand-in for the support library's ActionBar, with the shrunk member name the app calls. */
package android.support.v7.app;

public class ActionBar {

    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Hides the bar. */
    public void c() {
        bar.hide();
    }
}
