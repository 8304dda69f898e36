/*
 * Hides and shows a BottomNavigationView as a CoordinatorLayout behavior by following nested
 * vertical scrolls. onStartNestedScroll accepts the scroll, and each later onNestedPreScroll
 * animates the bar down by its own height or back to zero according to the sign of dy. No state is
 * kept between calls; the current offset lives only in the view's translation.
 */
package textbook.xiclass.math;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class ScrollHandler extends CoordinatorLayout.Behavior<BottomNavigationView> {

    public ScrollHandler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void slideOut(BottomNavigationView child) {
        child.animate().translationY(child.getHeight());
    }

    private void slideIn(BottomNavigationView child) {
        child.animate().translationY(0);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, BottomNavigationView child, View dependency) {
        return dependency instanceof FrameLayout;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View target, int dx, int dy, int[] consumed) {
        // Positive dy slides the bar out and negative dy brings it back, while zero leaves it
        // where it is. Nothing is written into consumed, so the scrolling view still receives the
        // whole distance.
        if (dy < 0) {
            slideIn(child);

        } else if (dy > 0) {
            slideOut(child);
        }

    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View directTargetChild, View target, int axes) {
        // Ensure we react to vertical scrolling
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
