/* Stand-in for the support library's ContextCompat, with the shrunk names the app calls. */
package android.support.v4.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a {

    /** The drawable with that id. */
    public static Drawable a(Context context, int id) {
        return context.getDrawable(id);
    }
}
