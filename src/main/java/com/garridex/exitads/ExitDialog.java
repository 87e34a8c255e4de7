/*
 * Titleless exit dialog that shows StartAdInfo.image when one is set and routes taps by view id.
 * The image sends an ACTION_VIEW intent for Constants.exit_ad_url. Cancel only closes the dialog.
 * Quit closes it and then ends the app through ExitAd.QuitApp.
 */
package com.garridex.exitads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import com.garridex.motocrazy3d.R;
import com.garridex.startads.StartAdInfo;

public class ExitDialog extends Activity implements OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	     super.onCreate(savedInstanceState);
	     requestWindowFeature(Window.FEATURE_NO_TITLE);
	     setContentView(R.layout.exit_dialog);
	     ImageView adImage=findViewById(R.id.adImage);
	     if(StartAdInfo.image!=null){
	    	 adImage.setImageBitmap(StartAdInfo.image);
	     }
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.adImage:
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(com.garridex.setup.Constants.exit_ad_url));
				startActivity(browserIntent);
				break;
			case R.id.cancel:
				finish();
				break;
			case R.id.quit:
				finish();
				ExitAd.QuitApp();
				break;
		}
		
	}
	
	/**
	 * Back closes only the dialog and leaves the app running.
	 */
	public void onBackPressed(){
		finish();
	}
	
}
