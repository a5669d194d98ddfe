package com.mitalor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends Activity {
	private InterstitialAd full_qc_admob;
	private boolean runApp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//google ads ---------------------------------------------------------------------------------------------------------------------
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
		// activity_main is set only when the interstitial fails to load or is closed, so no layout
		// of this class appears before one of those callbacks.
		full_qc_admob = new InterstitialAd(this);
		full_qc_admob.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest = new AdRequest.Builder().build();
		full_qc_admob.loadAd(adRequest);
		full_qc_admob.setAdListener(new AdListener() {

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Code to be executed when an ad request fails.
				setContentView(R.layout.activity_main);
			}

			@Override
			public void onAdOpened() {
				// Code to be executed when the ad is displayed.
				Log.i("Ads", "onAdOpened");
			}

			@Override
			public void onAdLeftApplication() {
				// Code to be executed when the user has left the app.
				Log.i("Ads", "onAdLeftApplication");
			}

			@Override
			public void onAdClosed() {
				// Code to be executed when when the interstitial ad is closed.
				setContentView(R.layout.activity_main);
			}

			// The ad is shown as soon as it loads, but only while the activity is between onStart
			// and onStop.
			@Override
			public void onAdLoaded() {
				showAdmobFull();
			}
		});
		//google ads ---------------------------------------------------------------------------------------------------------------------
	}
	@Override
	protected void onStart() {
		super.onStart();
		// runApp is true only while the activity is started, which keeps the interstitial from
		// being shown over another screen; an ad that loaded while stopped is shown on return.
		runApp=true;
		showAdmobFull();
	}
	@Override
	protected void onStop() {
		super.onStop();
		runApp=false;
	}
	//google ads ---------------------------------------------------------------------------------------------------------------------
			private void showAdmobFull(){
				// If the ad loads while this activity is stopped, this call shows nothing until onStart.
				if(runApp == true && full_qc_admob.isLoaded()){
					full_qc_admob.show();
				}
			}
	//google ads ---------------------------------------------------------------------------------------------------------------------
	
	public void view_btnimage(View v) {
		Intent i = new Intent(getApplicationContext(), Xem_Hinh_Anh.class);
		startActivity(i);
		startActivity(new Intent(getApplicationContext(), Begin_Load_Image.class));
	}
}
