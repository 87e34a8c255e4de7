/*
 * Static state shared by the start-ad code: the downloaded image, the link, the package, the
 * fallback network and the show flags.
 */
package com.garridex.startads;

import android.graphics.Bitmap;

public class StartAdInfo 
{
	public static Bitmap image;
	public static String url = "";
	public static String package_name = "";
	public static String fallback = "";
	public static int start_ad_autoshow = 0;
	public static int fallback_show = 0;
	public static boolean start_ad_shown_manually = false;
}
