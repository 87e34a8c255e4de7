/*
 * House start-ad screen built on the exit dialog's layout and handlers. It hides the quit button,
 * opens StartAdInfo.url in a viewer when the ad image is tapped, and passes every other click to
 * the exit dialog.
 */
package com.garridex.startads;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.garridex.exitads.ExitDialog;
import com.garridex.motocrazy3d.R;

public class StartAdActivity extends ExitDialog
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		findViewById(R.id.quit).setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v) 
	{
		if(v.getId() == R.id.adImage)
		{
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StartAdInfo.url)));
		}
		else
		{
			super.onClick(v);
		}
	}
}
