/*
 * Shows one TextView built in code, holding the app name, a blank line and the about text, with no
 * layout resource.
 */
package textbook.xiclass.math;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AboutActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getString(R.string.app_name) + "\n\n" + getString(R.string.about_text));
        setContentView(text);
    }
}
