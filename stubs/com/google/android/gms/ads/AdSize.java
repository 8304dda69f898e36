// Stand-in for the ad service's AdSize: a banner the given width in dp, 50 dp high.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize
{
    final int width;

    private AdSize(int width)
    {
        this.width = width;
    }

    public static AdSize forWidth(Context context, int width)
    {
        return new AdSize(width);
    }
}
