/*
 * Pages a ViewPager through the book's page images. Each position gets a freshly made WebView,
 * which is added to the container on instantiate and removed by identity on destroy. The page
 * count is read once from the assets when the adapter is built.
 */
package reader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.PagerAdapter;

import java.io.IOException;

// One WebView a page of the book: page N, at position N-1, is the asset pages/N.png.
public class SessionAdapter extends PagerAdapter
{
    private final Context context;
    private int pages;

    public SessionAdapter(Context context)
    {
        this.context = context;
        try
        {
            // Counts every entry in the assets folder pages; if listing throws, pages stays 0 and
            // the pager shows no pages.
            pages = context.getAssets().list("pages").length;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount()
    {
        return pages;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        WebView page = new WebView(context);
        page.loadUrl("file:///android_asset/pages/" + (position + 1) + ".png");
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }
}
