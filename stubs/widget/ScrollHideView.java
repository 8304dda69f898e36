// Stand-in for the widget library's bottom bar: a LinearLayout.
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ScrollHideView extends LinearLayout
{
    public ScrollHideView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
