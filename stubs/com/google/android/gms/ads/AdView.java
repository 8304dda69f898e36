// Stand-in for the ad service's banner view: once loaded it shows a blank banner of its AdSize.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View
{
    private AdSize adSize;
    private boolean loaded;
    private String adUnitId;

    public AdView(Context context)
    {
        super(context);
    }

    public void setAdSize(AdSize adSize)
    {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId)
    {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request)
    {
        if (adSize == null || adUnitId == null)
            throw new IllegalStateException("Ad size and unit id must be set first");
        // Loading completes at once with no network, unlike the real AdView, which fetches its ad
        // asynchronously.
        loaded = true;
        setBackgroundColor(Color.LTGRAY);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        float density = getResources().getDisplayMetrics().density;
        if (loaded)
            setMeasuredDimension(Math.round(adSize.width * density), Math.round(50 * density));
        else
            setMeasuredDimension(0, 0);
    }
}
