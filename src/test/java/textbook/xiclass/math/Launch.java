/*
 * Walks the app's screens from the launcher activity. Each screen is built and set up from the
 * intent that led to it, and its class name is printed. The walk then follows the activity that
 * screen starts next, and ends at the first screen that starts none.
 */
package textbook.xiclass.math;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The app's start: `mvn -q test -Dtest=Launch` starts the launcher activity, then what each screen asks for.
@RunWith(RobolectricTestRunner.class)
public class Launch
{
    @Test
    public void start() throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (next != null)
        {
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println("Screen reached: " + screen.getClass().getSimpleName());
            // Waits up to 50 × 100 ms, 5 seconds, for screens such as the splash that move on by
            // themselves.
            for (int i = 0; i < 50 && !screen.isFinishing(); i++)
                Thread.sleep(100);
            next = shadowOf(screen).getNextStartedActivity();
        }
    }
}
