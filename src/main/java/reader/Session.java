/*
 * Holds a session's title and page number; the constructor drops its id and icon, and page may be
 * null.
 */
package reader;

import android.graphics.drawable.Drawable;

public class Session
{
    private final String title;
    private final Integer page;

    public Session(int id, String title, Integer page, Drawable icon)
    {
        this.title = title;
        this.page = page;
    }

    public String getTitle()
    {
        return title;
    }

    public Integer getPage()
    {
        return page;
    }
}
