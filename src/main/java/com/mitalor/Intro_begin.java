/*
 * Shows the intro_begin layout and, once SPLASH_TIME (2150 ms) has passed on a Timer thread,
 * starts MainActivity and finishes itself so Back does not return here.
 */
package com.mitalor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Timer;
import java.util.TimerTask;

public class Intro_begin extends Activity{
	private static final long SPLASH_TIME = 2150;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intro_begin);
		
		Timer timer = new Timer();
		TimerTask task= new TimerTask() {
			
			@Override
			public void run() {
				Intent i = new Intent().setClass(Intro_begin.this,MainActivity.class);
				startActivity(i);
				finish();
				// Cancelling stops the timer thread after its one task.
				timer.cancel();
			}
		};
		
		timer.schedule(task, SPLASH_TIME);
	}

}
