/*
 * Stand-in for the support library's DrawerLayout, with the shrunk member names the app calls. The
 * child laid out with a layout_gravity is the drawer: hidden while closed, shown over the content
 * while open.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private final List<DrawerListener> listeners = new ArrayList<>();

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (((LayoutParams) getChildAt(i).getLayoutParams()).gravity != LayoutParams.UNSPECIFIED_GRAVITY) {
                getChildAt(i).setVisibility(GONE);
            }
        }
    }

    /** Adds a drawer listener. */
    public void a(DrawerListener listener) {
        listeners.add(listener);
    }

    /** Opens the drawer at that gravity. */
    public void e(int gravity) {
        View drawerView = drawer(gravity);
        drawerView.setVisibility(VISIBLE);
        for (DrawerListener listener : listeners) {
            listener.onDrawerOpened(drawerView);
        }
    }

    /** Closes the drawer at that gravity. */
    public void f(int gravity) {
        View drawerView = drawer(gravity);
        drawerView.setVisibility(GONE);
        for (DrawerListener listener : listeners) {
            listener.onDrawerClosed(drawerView);
        }
    }

    public boolean isDrawerOpen(int gravity) {
        return drawer(gravity).getVisibility() == VISIBLE;
    }

    private View drawer(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            if (((LayoutParams) getChildAt(i).getLayoutParams()).gravity == gravity) {
                return getChildAt(i);
            }
        }
        throw new IllegalArgumentException("No drawer with gravity " + gravity);
    }
}
