/*
 * Shows the begin_load_image layout, then after SPLASH_TIME milliseconds a timer task finishes
 * this activity, revealing the screen beneath it.
 */
package com.mitalor;

import android.app.Activity;
import android.os.Bundle;

import java.util.Timer;
import java.util.TimerTask;

public class Begin_Load_Image extends Activity {
	private static final long SPLASH_TIME = 2120;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.begin_load_image);
		
		
		Timer timer = new Timer();
		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				finish();
				// Cancelling ends the timer's thread once its single task has run.
				timer.cancel();
			}
		};

		
		timer.schedule(task, SPLASH_TIME);

	}
}
