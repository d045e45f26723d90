/* Stand-in for the tooltip library's TooltipView: a TextView that the layout styles as a bubble. */
package com.venmo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TooltipView extends TextView {

    public TooltipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
