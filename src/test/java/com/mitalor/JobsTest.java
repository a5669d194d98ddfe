/*
 * Robolectric tests that drive the app's screens one at a time and check what each does. They
 * cover the intro handing over to MainActivity, MainActivity waiting for its ad answer and
 * reacting to a loaded ad on return, the loading screen closing itself, and the viewer's browsing,
 * wallpaper and share buttons. Buttons are clicked by their text through Launch.tap. Started
 * activities are read back from the application's shadow after idle() runs the main looper's
 * queued work.
 */
package com.mitalor;

import static com.mitalor.Launch.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.Display;
import android.view.ViewGroup;

import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Runs what is queued on the main looper, such as the ad stubs' posted failures.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Takes the most recent start not yet read, so repeated calls walk back through the starts,
	 * and gives null once none are left. It only suits intents with a component, since it reads
	 * the class name.
	 */
	private String nextStarted() {
		Intent next = shadowOf(app).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void launchOpensMainScreenAfterIntro() throws Exception {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity intro = Robolectric.buildActivity(Intro_begin.class, launcher).setup().get();
		// Nothing may start before the intro's delay has run out.
		assertNull(nextStarted());
		Thread.sleep(2500);
		idle();
		assertEquals(MainActivity.class.getName(), nextStarted());
		assertTrue(intro.isFinishing());
	}

	@Test
	public void mainScreenShowsWhenAdFailsAndItsButtonOpensViewerUnderLoadingScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
		ViewGroup content = main.findViewById(android.R.id.content);
		// Right after create the content view is still empty; the screen is expected only after
		// idle() delivers the ad stubs' posted failure, which is why the tap comes after the idle.
		assertEquals(0, content.getChildCount());
		idle();
		tap(main, "Images");
		assertEquals(Begin_Load_Image.class.getName(), nextStarted()); // the latest first
		// So the viewer was started before the loading screen, which ends up on top of it.
		assertEquals(Xem_Hinh_Anh.class.getName(), nextStarted());
	}

	@Test
	public void adThatLoadedWhileMainScreenWasAwayShowsOnReturn() throws Exception {
		// Set up, then paused and stopped, as if another screen had covered it.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
		boolean[] shown = {false};
		Field ad = MainActivity.class.getDeclaredField("full_qc_admob");
		ad.setAccessible(true);
		// Replaces the private ad field with one that reports itself loaded and records show() in
		// the one-element array, instead of the stub, which never loads.
		ad.set(main.get(), new InterstitialAd(app) {
			@Override
			public boolean isLoaded() {
				return true;
			}

			@Override
			public void show() {
				shown[0] = true;
			}
		});
		// Coming back from stopped must show the waiting ad.
		main.restart();
		assertTrue(shown[0]);
	}

	@Test
	public void loadingScreenClosesAfterItsDelayStartingNothing() throws Exception {
		Activity loading = Robolectric.buildActivity(Begin_Load_Image.class).setup().get();
		assertFalse(loading.isFinishing());
		Thread.sleep(2500);
		idle();
		assertTrue(loading.isFinishing());
		assertNull(nextStarted());
	}

	/**
	 * Identifies the shown image by the resource id that the shadow records for the background
	 * drawable of R.id.relative, so tests compare ids rather than pixels.
	 */
	private static int shown(Activity viewer) {
		return shadowOf(viewer.findViewById(R.id.relative).getBackground()).getCreatedFromResId();
	}

	@Test
	public void browsingStartsOnFirstImageAndWrapsBothWays() {
		Activity viewer = Robolectric.buildActivity(Xem_Hinh_Anh.class).setup().get();
		assertEquals(R.drawable.galaxy_a70s_wallpaper_a90s_s11_wallpapers_0, shown(viewer));
		tap(viewer, "Back");
		assertEquals(R.drawable.galaxy_a70s_wallpaper_a90s_s11_wallpapers_12, shown(viewer));
		tap(viewer, "Next");
		assertEquals(R.drawable.galaxy_a70s_wallpaper_a90s_s11_wallpapers_0, shown(viewer));
	}

	@Test
	public void setWallpaperUsesShownImageAtDisplaySize() {
		Activity viewer = Robolectric.buildActivity(Xem_Hinh_Anh.class).setup().get();
		tap(viewer, "Back");
		tap(viewer, "Set wallpaper");
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		Display display = viewer.getWindowManager().getDefaultDisplay();
		assertEquals(display.getWidth(), wallpaper.getWidth());
		assertEquals(display.getHeight(), wallpaper.getHeight());
		Bitmap image = BitmapFactory.decodeResource(app.getResources(), R.drawable.galaxy_a70s_wallpaper_a90s_s11_wallpapers_12);
		// Only the top-left pixel is compared, which ties the display-sized wallpaper to image _12
		// (made current by Back) without the two bitmaps needing equal sizes.
		assertEquals(image.getPixel(0, 0), wallpaper.getPixel(0, 0));
		assertEquals("Wallpaper changed !", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOffersStoreLinkInChooser() {
		Activity viewer = Robolectric.buildActivity(Xem_Hinh_Anh.class).setup().get();
		tap(viewer, "Share");
		// Read raw rather than through nextStarted, which would dereference a component that this
		// chooser intent is not expected to have.
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.mitalor"));
	}
}
