/*
 * Shows a single interstitial from the network named by StartAdInfo.fallback and finishes when
 * that ad closes, has nothing to show, or throws. An unknown network name finishes the activity at
 * once. The AdMob path reuses the interstitial held by UnityPlayerNativeActivity and reloads it
 * through ShowInterstitialAd after it closes.
 */
package com.garridex.startads;

import android.app.Activity;
import android.os.Bundle;

import com.appnext.appnextsdk.Appnext;
import com.appnext.appnextsdk.NoAdsInterface;
import com.appnext.appnextsdk.OnAdLoadInterface;
import com.appnext.appnextsdk.PopupClosedInterface;
import com.google.android.gms.ads.AdListener;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.garridex.interstitialads.ShowInterstitialAd;
import com.garridex.motocrazy3d.UnityPlayerNativeActivity;
import com.garridex.setup.NetworkId;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

public class StartInterstitialActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		if(StartAdInfo.fallback.equals("appnext"))
		{
			showAppnext();
		}
		else if(StartAdInfo.fallback.equals("mobilecore"))
		{
			showMobilecore();
		}
		else if(StartAdInfo.fallback.equals("admob"))
		{
			showAdmob();
		}
		else if(StartAdInfo.fallback.equals("adbuddiz"))
		{
			showAdBuddiz();
		}
		else
		{
			this.finish();
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// Back closes this screen without waiting for the ad.
		this.finish();
	}
	
	@Override
	public void onResume()
	{
	   super.onResume();
	}

	@Override
	public void onPause()
	{
	   super.onPause();
	}
	
	private void showAppnext()
	{
		// The activity stays open until Appnext calls popupClosed or noAds. A loaded ad is shown
		// as a bubble.
		final Appnext appnext = new Appnext(this);

		appnext.setAppID(NetworkId.appnext);
		
		appnext.setPopupClosedCallback(new PopupClosedInterface() 
		{
			@Override
			public void popupClosed() 
			{
				StartInterstitialActivity.this.finish();
			}
		});
		
		appnext.setAdLoadInterface(new OnAdLoadInterface() 
		{
			@Override
			public void adLoaded() 
			{
				appnext.showBubble();
			}
		});
		
		appnext.setNoAdsInterface(new NoAdsInterface() 
		{
			@Override
			public void noAds() 
			{
				StartInterstitialActivity.this.finish();
			}
		});
	}
	
	private void showMobilecore()
	{
		try
		{
			// An unready ad or any SDK exception ends the activity. Otherwise it finishes on the
			// SDK confirmation callback.
			if(MobileCore.isInterstitialReady())
			{
				MobileCore.showInterstitial(this, new CallbackResponse() 
				{
					@Override
					public void onConfirmation(TYPE type) 
					{
						StartInterstitialActivity.this.finish();
					}
				});
			}
			else
			{
				this.finish();
			}
		}
		catch(Exception e)
		{
			this.finish();
		}
	}
	
	private void showAdmob()
	{
		// This replaces the listener on the shared AdMob interstitial, so closing the ad here
		// starts a fresh load before finishing.
		if(UnityPlayerNativeActivity.admobInterstitial.isLoaded())
		{
			UnityPlayerNativeActivity.admobInterstitial.setAdListener(new AdListener() 
			{
			    @Override
			    public void onAdClosed() 
			    {
			    	ShowInterstitialAd.loadAdmob();
			    	StartInterstitialActivity.this.finish();
			    }
			});
			
			UnityPlayerNativeActivity.admobInterstitial.show();
		}
		else
		{
			this.finish();
		}
	}
	
	private void showAdBuddiz()
	{
		// The readiness check and the show both use UnityPlayerNativeActivity.activity rather than
		// this screen, which finishes in both branches.
		if(AdBuddiz.isReadyToShowAd(UnityPlayerNativeActivity.activity)) 
		{
			this.finish();
			
			AdBuddiz.showAd(UnityPlayerNativeActivity.activity);
		}
		else
		{
			this.finish();
		}
	}
}
