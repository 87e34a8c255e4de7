/*
 * Holds mutable static ad settings and store links that start as defaults and are overwritten by
 * Server when the remote config arrives. Other classes read them directly, so a value changes only
 * if its config key was present.
 */
package com.garridex.setup;

public class Constants 
{
	public static String config_url = "https://config.example/app.php";
	
	public static int interstitial_counter = 1;
	
	public static String more_link = "market://details?id=com.le.carracing";
	
	public static String exit = "";
	public static String interstitial = "";
	public static int show_interstitial = 0;
	
	/**
	 * Server registers the stickeez ready listener only while this equals "mobilecore".
	 */
	public static String banner = "mobilecore";
	public static String banner_fallback = "";
	
	public static String admobUnit = "";
	public static String interstitial_backup = "";
	
	public static int show_exit_dialog = 0;
	public static int interstitial_frequency = 1;
	public static String interstitial_frequency_backup = "";
	
	public static String icon_link = "market://details?id=com.le.carracing";
	public static String exit_ad_url = "market://details?id=com.le.carracing";
	
	public static int show_stickeez = 0;
	public static String hide_stickeez = "";
}
