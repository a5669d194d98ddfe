/*
 * Lets the user page through drawables named with suffixes 0 to 12, shown as the background of a
 * full-screen layout, then set the current one as the device wallpaper or share a text link. The
 * counter biendem selects the drawable: toi and lui step it forward and back with wraparound, and
 * sethinhnen reuses it to decode, scale and apply the image. A banner ad is loaded once. An
 * interstitial is requested in onCreate, again each time one is closed, and on each wallpaper set.
 * runApp is set in onStart and cleared in onStop, and loadAdmobFull shows the interstitial only
 * while it is true.
 */
package com.mitalor;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;

public class Xem_Hinh_Anh extends Activity{
	WallpaperManager myWallpaper;
	Resources resources;
	/**
	 * Resource id last resolved from biendem; it is reassigned before each use.
	 */
	int id;
	LinearLayout linner_layout;
	/**
	 * Suffix of the drawable on screen. It stays in 0 to 12 and starts at 0, matching the
	 * background set in onCreate.
	 */
	int biendem=0;
	
	//google ads ---------------------------------------------------------------------------------------------------------------------
	private InterstitialAd full_qc_admob;
	private boolean runApp;
	private AdView mAdView;
	//google ads ---------------------------------------------------------------------------------------------------------------------
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Title and fullscreen window settings come before setContentView, since
		// requestWindowFeature throws if called after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.xem_hinh_anh);
		
		//google ads ---------------------------------------------------------------------------------------------------------------------
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
		mAdView = this.findViewById(R.id.adView);
		AdRequest adRequest2 = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest2);
		//banner
		mAdView.setAdListener(new AdListener(){
			@Override
			public void onAdLoaded() {
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
			@Override
			public void onAdOpened() {
			}
			@Override
			public void onAdLeftApplication() {
			}
			@Override
			public void onAdClosed() {
			}
		});

		//QUANG CAO MAN HINH
		full_qc_admob = new InterstitialAd(this);
		full_qc_admob.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		full_qc_admob.setAdListener(new AdListener() {

			@Override
			public void onAdFailedToLoad(int errorCode) {
			
			}

			@Override
			public void onAdOpened() {
			}

			@Override
			public void onAdLeftApplication() {
			}

			// Requests the next interstitial as soon as one is dismissed.
			@Override
			public void onAdClosed() {
				// Code to be executed when when the interstitial ad is closed.
				loadAdmobFull();
			}

			@Override
			public void onAdLoaded() {

			}
		});
		loadAdmobFull();
		//google ads ---------------------------------------------------------------------------------------------------------------------
		
		
		linner_layout = findViewById(R.id.relative);
		linner_layout.setBackgroundResource(R.drawable.galaxy_a70s_wallpaper_a90s_s11_wallpapers_0);

		myWallpaper = WallpaperManager.getInstance(getApplicationContext());
		resources = this.getResources();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Lets loadAdmobFull show an interstitial only between onStart and onStop.
		runApp=true;
	}
	@Override
	protected void onStop() {
		super.onStop();
		runApp=false;
	}
//google ads ---------------------------------------------------------------------------------------------------------------------
	private void loadAdmobFull(){
		AdRequest adRequest = new AdRequest.Builder().build();
		full_qc_admob.loadAd(adRequest);
		if(runApp){
			if(full_qc_admob.isLoaded()){	
				full_qc_admob.show();
			}
		}
	}
//google ads ---------------------------------------------------------------------------------------------------------------------
	
	// defind button for the button MAIN XEM HINH ANH
	
	public void toi(View v) {
		biendem++;
		// Moving forward from 12 wraps to 0: 12 becomes 13, which resets to 0.
		if (biendem == 13) {
			biendem = 0;
		}
		// Builds the drawable name from the counter, so suffix 5 gives
		// galaxy_a70s_wallpaper_a90s_s11_wallpapers_5, and looks up its id at runtime.
		id = resources.getIdentifier("galaxy_a70s_wallpaper_a90s_s11_wallpapers_" + biendem, "drawable", this.getApplicationContext().getPackageName());
		linner_layout.setBackgroundResource(id);
	}
	
	public void lui(View v) {
		biendem--;
		// Moving back from 0 wraps to 12.
		if (biendem == -1) {
			biendem = 12;
		}
		id = resources.getIdentifier("galaxy_a70s_wallpaper_a90s_s11_wallpapers_" + biendem, "drawable", this.getApplicationContext().getPackageName());
		linner_layout.setBackgroundResource(id);
	}
	
	// set hinh nen cho mau hinh man hinh theo ID

	public void sethinhnen(View v) {		
		loadAdmobFull();
		// Uses the counter's current suffix, so the image applied is the one on screen.
		id = resources.getIdentifier("galaxy_a70s_wallpaper_a90s_s11_wallpapers_" + biendem, "drawable", this.getApplicationContext().getPackageName());
		Bitmap bm = BitmapFactory.decodeResource(getResources(), id);	
		Display display = getWindowManager().getDefaultDisplay();    
		int width = display.getWidth();
		int height = display.getHeight();
		// Stretches the image to the exact display size in pixels without keeping the source
		// aspect ratio.
		Bitmap bitmapresized = Bitmap.createScaledBitmap(bm, width, height, true);
		try {
			// On IOException the stack trace is printed and no toast appears.
			myWallpaper.setBitmap(bitmapresized);
			Toast.makeText(getApplicationContext(), "Wallpaper changed !", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
					e.printStackTrace();
		}
	}
	
	// DEFIND BUTTON CHIA SE
	
	public void chiase(View v) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		final String noidung =" Galaxy A70s Wallpaper"+"\n" + "https://play.google.com/store/apps/details?id=com.mitalor";
		share.putExtra(Intent.EXTRA_TEXT,noidung);
		startActivity(Intent.createChooser(share, "Share"));
		}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items, so the options menu has no entries.
		return true;
	}
}
