// Stand-in for the support library's toolbar activity: its support bar hands on to the framework action bar.
package compat;

import android.app.Activity;

public class ToolbarActivity extends Activity
{
    public ToolbarActivity getSupportBar()
    {
        return this;
    }

    public void setHomeAsUpEnabled(boolean enabled)
    {
        getActionBar().setDisplayHomeAsUpEnabled(enabled);
    }

    public void setHomeButtonEnabled(boolean enabled)
    {
        getActionBar().setHomeButtonEnabled(enabled);
    }
}
