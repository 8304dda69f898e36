package textbook.xiclass.math;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ProgressBar;

public class SplashActivity extends Activity
{
	protected long		_splashDelay = 3000; // 3 seconds

	private ProgressBar progressBar;

	private Thread splashTread;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		progressBar = findViewById(R.id.progressbar_splash);
		progressBar.setIndeterminate(true);

		/* Background thread that opens the Dashboard
		 * and closes this splash screen after the delay.*/
		splashTread = new Thread() {
			@Override
			public void run()
			{
				try
				{
					try
					{
						long waited = 0;
						while (waited < _splashDelay)
						{
							sleep(100);
							waited += 100;
						}

						Intent intent = new Intent(SplashActivity.this, Dashboard.class);
						startActivity(intent);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
				finally
				{
					// In finally, so the splash closes even after an interrupt, when Dashboard was
					// never started.
					finish();
				}
			}
		};
		splashTread.start();
	}

	@Override
	protected void onDestroy()
	{
		// Leaving before the delay ends stops the thread, so the Dashboard is not opened.
		splashTread.interrupt();
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return true;
	}
}
