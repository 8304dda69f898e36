/*
 * Lets the reader pick a page from a four-column grid of thumbnails and hands its number back to
 * the caller as the result. The grid's items are the page numbers from 1 to the asset count that
 * SessionAdapter reads. Each cell decodes pages/N.png from the assets, and a tap sets RESULT_OK
 * with that number in the extra page, then finishes.
 */
package textbook.xiclass.math;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import reader.SessionAdapter;

public class PagesThumbsActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Every page of the book, numbered from 1, each shown as its image
        ArrayAdapter<Integer> pages = new ArrayAdapter<Integer>(this, 0)
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                // A recycled cell is always an ImageView, since this adapter makes no other view;
                // the resource id 0 passed above is never inflated because getView is overridden.
                ImageView thumb = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                try (InputStream image = getAssets().open("pages/" + getItem(position) + ".png"))
                {
                    thumb.setImageDrawable(Drawable.createFromStream(image, null));
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                return thumb;
            }
        };
        int count = new SessionAdapter(this).getCount();
        for (int page = 1; page <= count; page++)
            pages.add(page);
        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        grid.setAdapter(pages);
        // A tap returns its page
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The extra holds the page number, not the position: tapping position 29 returns
                // 30.
                setResult(RESULT_OK, new Intent().putExtra("page", pages.getItem(position)));
                finish();
            }
        });
        setContentView(grid);
    }
}
