/*
 * Shows the book's pages in a WebViewPager and lets the reader move between them from a session
 * list, a page-grid activity, or a page number passed in the starting intent. Page numbers from
 * the grid and the intent are 1-based and go through setPage, which turns them into 0-based pager
 * items. It also places a banner ad unless the remote config says ads are off. It loads
 * interstitial ads into the static Dashboard.interstitialAd field at creation and again on every
 * tenth page.
 */
package textbook.xiclass.math;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import reader.RemoteConfig;
import reader.Session;
import reader.SessionAdapter;

public class ViewerActivity extends AppCompatActivity
{
    /**
     * Holds one item per page; its current item index is the page number minus one.
     */
    private WebViewPager pager;
    /**
     * Built in a fixed order in onCreate, so a list index equals the position of the matching row
     * in the sessions dialog.
     */
    private ArrayList<Session> sessions;
    private AlertDialog sessionDialog;
    RemoteConfig remoteConfig;
    RelativeLayout adContainer;
    AdView adView;

    /**
     * Turns the screen width from pixels into density-independent units for an adaptive banner.
     * For example, 1080 px at density 2.75 gives 392.7, and the int cast truncates it to 392.
     */
    private AdSize computeAdSize()
    {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.forWidth(this, adWidth);
    }

    private void onBannerReady()
    {
    }

    /**
     * The index comes straight from the dialog row, so it is always within the list. A session
     * whose page is null is ignored and returns false, which callers here do not check.
     */
    private boolean jumpToSession(int session)
    {
        Session s = sessions.get(session);
        if (s != null && s.getPage() != null)
        {
            setPage(s.getPage());
            return true;
        }
        else
        {
            return false;
        }
    }

    // Pages are numbered from 1
    private void setPage(int page)
    {
        // Page 1 maps to item 0, and page 10 maps to item 9.
        pager.setCurrentItem(page - 1);
    }

    private void openPageGrid()
    {
        System.gc();
        Intent grid = new Intent(this, PagesThumbsActivity.class);
        startActivityForResult(grid, 0);
    }

    /**
     * Sends a new interstitial request and stores the result in the static field shared with
     * Dashboard. A failed load resets that field to null, so an ad from an earlier load is not
     * kept.
     */
    private void loadInterstitial()
    {
        InterstitialAd.load(this, getResources()
                        .getString(R.string.interstitial_ad_unit_id),
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback()
                {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd)
                    {
                        Dashboard.interstitialAd = interstitialAd;
                        Log.i("ADMOBSID", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError)
                    {
                        Log.i("ADMOBSID", loadAdError.getMessage());
                        Dashboard.interstitialAd = null;
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that has extras moves the pager. A page value of 0 or below,
        // which is also what getInt returns when the key is absent, is ignored.
        if (resultCode == RESULT_OK && data.getExtras() != null)
        {
            int page = data.getExtras().getInt("page");
            if (page > 0)
            {
                setPage(page);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_viewer);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pager = findViewById(R.id.viewpager);

        SessionAdapter adapter = new SessionAdapter(this);
        pager.setAdapter(adapter);

        // Gets the analytics instance only so that analytics starts; the returned object is not
        // kept.
        FirebaseAnalytics.getInstance(this);

        //Remote Config
        remoteConfig = new RemoteConfig(this);

        // Add sessions
        sessions = new ArrayList<Session>();
        // Each row pairs a session title string with a number and a drawable, and the drawables
        // repeat in a cycle of four.
        sessions.add(new Session(1, getResources().getString(R.string.session_01), 8, ContextCompat.getDrawable(ViewerActivity.this, R.drawable.a)));
        sessions.add(new Session(2, getResources().getString(R.string.session_02), 22, ContextCompat.getDrawable(ViewerActivity.this, R.drawable.ab)));
        sessions.add(new Session(3, getResources().getString(R.string.session_03), 47, ContextCompat.getDrawable(ViewerActivity.this, R.drawable.abc)));
        sessions.add(new Session(4, getResources().getString(R.string.session_04), 93, ContextCompat.getDrawable(ViewerActivity.this, R.drawable.abcd)));
        sessions.add(new Session(5, getResources().getString(R.string.session_05), 144, ContextCompat.getDrawable(ViewerActivity.this, R.drawable.a)));
        sessions.add(new Session(6, getResources().getString(R.string.session_06), 160, ContextCompat.getDrawable(ViewerActivity.this, R.drawable.ab)));
        sessions.add(new Session(7, getResources().getString(R.string.session_07), 221, ContextCompat.getDrawable(ViewerActivity.this, R.drawable.abc)));
        sessions.add(new Session(8, getResources().getString(R.string.session_08), 264, ContextCompat.getDrawable(ViewerActivity.this, R.drawable.abcd)));
        sessions.add(new Session(9, getResources().getString(R.string.session_09), 301, ContextCompat.getDrawable(ViewerActivity.this, R.drawable.a)));
        sessions.add(new Session(10, getResources().getString(R.string.session_10), 315, ContextCompat.getDrawable(ViewerActivity.this, R.drawable.ab)));
        sessions.add(new Session(11, getResources().getString(R.string.session_11), 333, ContextCompat.getDrawable(ViewerActivity.this, R.drawable.abc)));
        sessions.add(new Session(12, getResources().getString(R.string.session_12), 342, ContextCompat.getDrawable(ViewerActivity.this, R.drawable.abcd)));
        sessions.add(new Session(13, getResources().getString(R.string.session_13), 363, ContextCompat.getDrawable(ViewerActivity.this, R.drawable.a)));

        // Banner and Interstitial Ad
        adContainer = findViewById(R.id.adRelative);
        // One request object serves both the banner and the first interstitial load below.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Banner
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adContainer.addView(adView);
        // With the "Disabled" flag set, the banner view is still added to the container but gets
        // no size and no request, so no banner is shown. The interstitial load that follows does
        // not check this flag.
        if (!remoteConfig.getBoolean("Disabled"))
        {
            AdSize adSize = computeAdSize();
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
            onBannerReady();
        }

        //Interstitial ad
        InterstitialAd.load(this, getResources()
                        .getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback()
                {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd)
                    {
                        Dashboard.interstitialAd = interstitialAd;
                        Log.i("ADMOBSID", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError)
                    {
                        Log.i("ADMOBSID", loadAdError.getMessage());
                        Dashboard.interstitialAd = null;
                    }
                });

        // Reload the interstitial on every tenth page
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{
			}

			@Override
			public void onPageSelected(int position)
			{
				// position is 0-based, so position 9 (page 10) or 19 (page 20) gives (position +
				// 1) % 10 == 0 and triggers a fresh interstitial load.
				if ((position + 1) % 10 == 0)
				{
					loadInterstitial();
				}
			}
        });

        Intent startingIntent = getIntent();
        if (startingIntent != null)
        {
            // -1 means the extra was not supplied. Any value of 0 or more is passed to setPage,
            // which subtracts 1.
            int page = startingIntent.getIntExtra("getInitialPage", -1);
            if (page > -1)
            {
                setPage(page);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the viewer menu and add the sessions action with its icon
        getMenuInflater().inflate(R.menu.viewer_menu, menu);
        // The sessions item is added in code with an id that onOptionsItemSelected checks. The SDK
        // check limits the action-bar placement to versions that support it.
        MenuItem sessionItem = menu.add(0, R.id.sessions, 0, getResources().getString(R.string.sessions));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            sessionItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        sessionItem.setIcon(R.drawable.ic_class_white_24dp);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The Up button closes this activity instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            System.gc();
            return true;
        }

        if (item.getItemId() == R.id.sessions)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.sessions));

            // Copies the session titles in list order, so the index the dialog returns in onClick
            // is also the index in sessions.
            CharSequence items[] = new CharSequence[sessions.size()];
            int i = 0;

            while (i < sessions.size())
            {
                items[i] = sessions.get(i).getTitle();
                i = i + 1;
            }

            builder.setItems(items, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int item)
                {
                    jumpToSession(item);
                }
            });

            // The dialog is stored in a field, but nothing else in this class reads it.
            sessionDialog = builder.create();
            sessionDialog.show();
            return true;
        }

        if (item.getItemId() == R.id.page_grid)
        {
            openPageGrid();
            return true;
        }
        
        if (item.getItemId() == R.id.about)
        {
            startActivity(new Intent(this, AboutActivity.class));
            return true;
        }

        // Unhandled items return false without calling super.
        return false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        getSupportActionBar().setHomeButtonEnabled(true);
    }
}
