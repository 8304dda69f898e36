/*
 * Robolectric tests that run the real activities against the stub ad classes, where an
 * interstitial loads only while a network is active. The helpers start and select keep the current
 * viewer and its pager in fields, so select acts on whichever viewer start made last.
 * Dashboard.interstitialAd is static, so the test that needs it empty sets it to null first.
 */
package textbook.xiclass.math;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

// One test a job, each through the app's own classes as the app joins them.
@RunWith(RobolectricTestRunner.class)
public class AppTest
{
    private ViewerActivity viewer;
    private WebViewPager pager;

    private void start(Intent intent)
    {
        // setup runs create through resume and makes the activity visible, so the menu and banner
        // exist when the asserts run.
        viewer = buildActivity(ViewerActivity.class, intent).setup().get();
        pager = viewer.findViewById(R.id.viewpager);
    }

    private ShadowActivity select(int id)
    {
        // Asserts the viewer handled the item, then returns its shadow for reading the activity it
        // started.
        assertTrue(viewer.onOptionsItemSelected(shadowOf(viewer).getOptionsMenu().findItem(id)));
        return shadowOf(viewer);
    }

    @Test
    public void splashHandsOverToDashboard() throws InterruptedException
    {
        SplashActivity splash = buildActivity(SplashActivity.class).setup().get();
        assertTrue(((ProgressBar) splash.findViewById(R.id.progressbar_splash)).isIndeterminate());
        // The touch must be consumed; the loop then polls in real time for up to 100 × 100 ms, 10
        // seconds, since the splash finishes on its own rather than at setup.
        assertTrue(splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
        for (int i = 0; i < 100 && !splash.isFinishing(); i++)
            Thread.sleep(100);
        assertTrue(splash.isFinishing());
        assertEquals(Dashboard.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // A splash torn down at once must start nothing, even after the same wait.
        ActivityController<SplashActivity> left = buildActivity(SplashActivity.class).setup();
        left.pause().stop().destroy();
        for (int i = 0; i < 100 && !left.get().isFinishing(); i++)
            Thread.sleep(100);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void readOpensTheBookAndALoadedInterstitialShowsOnceOnReturn()
    {
        // Cleared so the ad checked below is the one this viewer loads, not one left by another
        // test.
        Dashboard.interstitialAd = null;
        ActivityController<Dashboard> dashboard = buildActivity(Dashboard.class).setup();
        dashboard.get().findViewById(R.id.read).performClick();
        Intent read = shadowOf(dashboard.get()).getNextStartedActivity();
        assertEquals(ViewerActivity.class.getName(), read.getComponent().getClassName());

        // With the stub's active network, the viewer stores a loaded interstitial in the static
        // field before it is torn down.
        buildActivity(ViewerActivity.class, read).setup().pause().stop().destroy();
        // Pause then resume calls onResume, which shows the stored ad as a dialog and clears the
        // field.
        dashboard.pause().resume();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertNull(Dashboard.interstitialAd);
        ad.dismiss();
        // A second resume has no ad to show, so the latest dialog is still the dismissed one.
        dashboard.pause().resume();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void verticalScrollSlidesTheBarOutAndBack()
    {
        Dashboard dashboard = buildActivity(Dashboard.class).setup().get();
        View bar = dashboard.findViewById(R.id.bar);
        NestedScrollView scroll = dashboard.findViewById(R.id.scroll);
        assertTrue(bar.getHeight() > 0);
        // Only vertical nested scrolls are accepted. Scrolling 40 px down should slide the bar out
        // by its full height, and 40 px up should bring it back to 0, with the looper idled a
        // second each time so the slide finishes.
        assertFalse(scroll.startNestedScroll(ViewCompat.SCROLL_AXIS_HORIZONTAL));
        assertTrue(scroll.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL));
        scroll.dispatchNestedPreScroll(0, 40, new int[2], null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(bar.getHeight(), bar.getTranslationY(), 0);
        scroll.dispatchNestedPreScroll(0, -40, new int[2], null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, bar.getTranslationY(), 0);
    }

    @Test
    public void opensAtTheGivenPageElseAtPageOne()
    {
        // Page 22 from the extra maps to item 21, and the first WebView child loads 22.png; with
        // no extra the viewer opens at item 0.
        start(new Intent().putExtra("getInitialPage", 22));
        assertEquals(21, pager.getCurrentItem());
        assertEquals("file:///android_asset/pages/22.png", shadowOf((WebView) pager.getChildAt(0)).getLastLoadedUrl());
        start(new Intent());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void sessionsGoToTheirFirstPage()
    {
        start(new Intent());
        select(R.id.sessions);
        ShadowAlertDialog sessions = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Expects 13 sessions; Session 2 opens at item 21 (page 22) and the thirteenth at item 362
        // (page 363).
        assertEquals(13, sessions.getItems().length);
        assertEquals("Session 2", sessions.getItems()[1]);
        sessions.clickOnItem(1);
        assertEquals(21, pager.getCurrentItem());
        sessions.clickOnItem(12);
        assertEquals(362, pager.getCurrentItem());
    }

    @Test
    public void pageGridReturnsThePickedPage()
    {
        start(new Intent());
        Intent request = select(R.id.page_grid).getNextStartedActivityForResult().intent;
        Activity thumbs = buildActivity(PagesThumbsActivity.class, request).setup().get();
        GridView grid = (GridView) ((ViewGroup) thumbs.findViewById(android.R.id.content)).getChildAt(0);
        // Expects 370 cells, one for each page asset; cell 29 decodes a drawable, and tapping it
        // finishes the grid with page 30.
        assertEquals(370, grid.getCount());
        assertNotNull(((ImageView) grid.getAdapter().getView(29, null, grid)).getDrawable());
        grid.performItemClick(null, 29, 29);
        assertTrue(thumbs.isFinishing());

        // A cancelled result leaves the pager at item 0; the grid's OK result with page 30 moves
        // it to item 29.
        shadowOf(viewer).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(0, pager.getCurrentItem());
        shadowOf(viewer).receiveResult(request, shadowOf(thumbs).getResultCode(), shadowOf(thumbs).getResultIntent());
        assertEquals(29, pager.getCurrentItem());
    }

    @Test
    public void aboutOpens()
    {
        start(new Intent());
        Activity about = buildActivity(AboutActivity.class, select(R.id.about).getNextStartedActivity()).setup().get();
        TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().startsWith(about.getString(R.string.app_name)));
    }

    @Test
    public void upClosesTheViewer()
    {
        start(new Intent());
        assertTrue(shadowOf(viewer).clickMenuItem(android.R.id.home));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void bannerFillsTheScreenWidthUnlessDisabled()
    {
        start(new Intent());
        View banner = viewer.adContainer.getChildAt(0);
        // The stub AdView measures its width as dp times density, so matching widthPixels means
        // the viewer passed the full screen width in dp.
        assertEquals(viewer.getResources().getDisplayMetrics().widthPixels, banner.getWidth());
        assertTrue(banner.getHeight() > 0);

        // commit writes synchronously, so the restarted viewer reads Disabled as true from
        // remote_config; the stub banner measures 0 high only when loadAd was not called.
        viewer.getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit().putBoolean("Disabled", true).commit();
        start(new Intent());
        assertEquals(0, viewer.adContainer.getChildAt(0).getHeight());
    }

    @Test
    public void everyTenthPageLoadsAnInterstitial()
    {
        start(new Intent());
        InterstitialAd first = Dashboard.interstitialAd;
        assertNotNull(first);
        // Item 8 is page 9 and loads nothing new; item 9, page 10, loads a fresh interstitial.
        pager.setCurrentItem(8);
        assertSame(first, Dashboard.interstitialAd);
        pager.setCurrentItem(9);
        assertNotSame(first, Dashboard.interstitialAd);
        assertNotNull(Dashboard.interstitialAd);

        // With no active network the stub load fails at item 19, page 20, and the field is
        // expected to be null.
        shadowOf((ConnectivityManager) viewer.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pager.setCurrentItem(19);
        assertNull(Dashboard.interstitialAd);
    }
}
