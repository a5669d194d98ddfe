/*
 * run() pushes the launcher activity, then alternates settle() with the -Dtaps words, each applied
 * to the activity on top. settle() keeps idling the main looper, turning each requested start into
 * start() and each finishing activity into finishOne(), and ends after 3 s without either. The
 * stack holds controllers with the top at its head, and only that top one is kept resumed. show()
 * numbers, prints and saves the top screen whenever it changes.
 */
package com.mitalor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

/**
 * The start: runs the app in Robolectric, its host here, playing the phone's part. It starts the
 * launcher activity, builds each activity that the app starts, resumes the one beneath when the top
 * one finishes, waits out the screens' timers and taps the buttons whose words -Dtaps lists. It
 * prints each screen on top with its words, toasts and intents that leave the app, and saves each
 * screen under target/screens/. Run: mvn test -Dtest=Launch -Dtaps=Images,Next,Share
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	private final Application app = RuntimeEnvironment.getApplication();
	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	private int screens;
	/**
	 * Set by show(). run() clears it before each tap, so a tap that changes no screen still prints
	 * the unchanged top one.
	 */
	private boolean shown;

	@Test
	public void run() throws Exception {
		start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		settle();
		// With no -Dtaps the split yields one empty word, which is skipped. Words left after every
		// activity has finished are skipped too.
		for (String word : System.getProperty("taps", "").split(",")) {
			if (word.isEmpty() || stack.isEmpty()) continue;
			System.out.println("tap " + word);
			shown = false;
			tap(stack.peek().get(), word);
			settle();
			if (!shown && !stack.isEmpty()) show();
		}
	}

	/**
	 * Clicks the first matching view in tree order. TextView matches case-insensitively on any
	 * part of its text, so a word shared by several labels hits the earliest one. It fails when
	 * nothing matches.
	 */
	static void tap(Activity activity, String word) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		if (found.isEmpty()) throw new AssertionError("no \"" + word + "\" on " + activity.getClass().getSimpleName());
		found.get(0).performClick();
	}

	/** Follows what the app does until nothing has happened for 3 s. */
	private void settle() throws Exception {
		// quiet marks the last pass that started or finished something, and each such pass
		// restarts the 3 s. The 50 ms sleep lets real-time delays in the app elapse.
		for (long quiet = System.currentTimeMillis(); System.currentTimeMillis() - quiet < 3000; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (ShadowToast.getLatestToast() != null) {
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
				ShadowToast.reset();
			}
			// Robolectric hands the latest start first; pushing puts them back in the order started.
			Deque<Intent> started = new ArrayDeque<>();
			for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) started.push(next);
			for (Intent next : started) start(next);
			// At most one activity is finished per pass, so a chain of finishes keeps the loop
			// going; a pass with no change leaves quiet as it was.
			if (started.isEmpty() && !finishOne()) continue;
			quiet = System.currentTimeMillis();
		}
	}

	private void start(Intent intent) throws Exception {
		// Implicit intents, and those naming another package, are only printed, e.g. a chooser
		// with its title and the wrapped send intent's text.
		if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
			Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
			System.out.println("leaves the app: " + intent.getAction() + " \"" + intent.getCharSequenceExtra(Intent.EXTRA_TITLE) + "\""
					+ (inner == null ? "" : " over " + inner.getAction() + " " + inner.getType() + ": " + inner.getStringExtra(Intent.EXTRA_TEXT)));
			return;
		}
		ActivityController<? extends Activity> beneath = stack.peek();
		// The one beneath is paused before the new one is set up and stopped only afterwards, the
		// order Android uses when one activity covers another.
		if (beneath != null) beneath.pause();
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		stack.push(Robolectric.buildActivity(cls, intent).setup());
		if (beneath != null) beneath.stop();
		show();
	}

	/** Takes a finishing activity off the stack; the one beneath comes back when it was on top. */
	private boolean finishOne() throws Exception {
		// Walks from the top down; returning straight after remove keeps the loop from iterating
		// over the changed deque.
		for (ActivityController<? extends Activity> c : stack) {
			if (!c.get().isFinishing()) continue;
			boolean top = c == stack.peek();
			stack.remove(c);
			// Only the top one was resumed; those beneath were already stopped, so they go
			// straight to destroy.
			if (top) c.pause().stop();
			c.destroy();
			if (top && !stack.isEmpty()) {
				stack.peek().restart().resume();
				show();
			}
			return true;
		}
		return false;
	}

	private void show() throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		Activity activity = stack.peek().get();
		View root = activity.getWindow().getDecorView();
		// Pre-increment numbers files from 1, so the second screen, of class X, is saved as
		// 2-X.png.
		String name = ++screens + "-" + activity.getClass().getSimpleName();
		System.out.println("on top: " + name + " " + words(root));
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		new File("target/screens").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shown = true;
	}

	/**
	 * Joins each TextView's text in brackets, depth-first, so a label Images above a button Share
	 * reads [Images][Share]; other views add nothing.
	 */
	private static String words(View view) {
		if (view instanceof TextView) return "[" + ((TextView) view).getText() + "]";
		String words = "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) words += words(((ViewGroup) view).getChildAt(i));
		return words;
	}
}
