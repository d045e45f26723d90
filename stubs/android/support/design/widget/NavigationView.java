/*
 * Stand-in for the design library's NavigationView, with the shrunk member name the app calls. It
 * shows the header layout (app:headerLayout) above the items of the menu (app:menu); tapping an item
 * calls the listener.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class NavigationView extends LinearLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private final LinearLayout items;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menu = new PopupMenu(context, this).getMenu();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeName(i).equals("headerLayout")) {
                LayoutInflater.from(context).inflate(attrs.getAttributeResourceValue(i, 0), this, true);
            } else if (attrs.getAttributeName(i).equals("menu")) {
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }
        items = new LinearLayout(context);
        items.setOrientation(VERTICAL);
        addView(items);
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public Menu getMenu() {
        return menu;
    }

    /** The header view at that index. */
    public View c(int index) {
        return getChildAt(index);
    }

    // The rows are made each time the drawer shows, so they carry the menu's current titles.
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (items == null || visibility != VISIBLE) {
            return;
        }
        items.removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setTextColor(0xffffffff);
            row.setTextSize(16);
            row.setPadding(48, 24, 48, 24);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onNavigationItemSelected(item);
                }
            });
            items.addView(row);
        }
    }
}
