/*
 * A ViewPager that adds only the two-argument constructor layouts use to inflate it.
 */
package textbook.xiclass.math;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class WebViewPager extends ViewPager
{
    public WebViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
