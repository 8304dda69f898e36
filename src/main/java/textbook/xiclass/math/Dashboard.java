/*
 * Home screen: read starts the viewer, and each resume shows any interstitial the viewer left in
 * the static field, then clears the field so a later resume shows nothing.
 */
package textbook.xiclass.math;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class Dashboard extends Activity
{
    // Set by ViewerActivity when an interstitial has loaded; shown once when the reader comes back.
    static InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (interstitialAd != null)
        {
            interstitialAd.show(this);
            interstitialAd = null;
        }
    }

    /**
     * Takes a View as a click handler does; the test clicks the view with id read to call it.
     */
    public void read(View view)
    {
        startActivity(new Intent(this, ViewerActivity.class));
    }
}
