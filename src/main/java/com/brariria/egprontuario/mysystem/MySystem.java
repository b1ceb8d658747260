/*
 * Provides static access to the app's private SharedPreferences flags and to the server constants
 * that control password gating. Each flag has a getter that defaults to false and a setter that
 * commits synchronously. The password rules come from MyDataManager constants. The static context
 * must be assigned before any preferences method is called.
 */
package com.brariria.egprontuario.mysystem;

import android.content.Context;
import android.content.SharedPreferences;

import com.brariria.egprontuario.dao.MyConstants;
import com.brariria.egprontuario.dao.core.MyDataManager;

public class MySystem {

	/**
	 * This must be set before getSharedPreferences is used; while it is null, every flag getter
	 * and setter throws NullPointerException.
	 */
	public static Context context;

	public final static String KEY_PREFERENCES = "KEY_PREFERENCES";
	public final static String KEY_AUTO_CERTIFICATION = "KEY_AUTO_CERTIFICATION";
	public final static String KEY_PWD_CERTIFICATION = "KEY_PWD_CERTIFICATION";
	/**
	 * The stored key string differs from the constant's name, so a renamed key would drop any
	 * earlier saved value.
	 */
	public final static String KEY_DOWNLOADED_EVERYTHING_ONCE = "DOWNLOADED_EVERYTHING_ONCE_2020";

	private final static String PARSE_EVENT_CONSTANTS_PASSWORD_NEEDED = "PASSWORD_NEEDED";
	private final static String PARSE_EVENT_CONSTANTS_PASSWORD_NEEDED_STRING = "PASSWORD_NEEDED_STRING";

	public static  boolean IS_PASSWORD_NEEDED() {

		boolean retVal = false;

		MyConstants constants = MyDataManager.getInstance().getConstants(PARSE_EVENT_CONSTANTS_PASSWORD_NEEDED);
		if(constants != null) {
			// A null Boolean counts as false, and checking it first avoids a NullPointerException
			// when the value is unboxed.
			retVal = constants.getValueBoolean() != null && constants.getValueBoolean();
		}

		return retVal;
	}

	// Accepted passwords, separated by ';' in the server constant
	public static String[] GET_POSSIBLE_PWDS() {
		MyConstants constants = MyDataManager.getInstance().getConstants(PARSE_EVENT_CONSTANTS_PASSWORD_NEEDED_STRING);
		if(constants != null) {
			// String.split drops trailing empty entries, so "a;b;" yields {"a","b"}, while an
			// empty value yields {""}.
			return constants.getValueString().split(";");
		} else {
			// A missing constant yields an empty array, so the caller matches no password at all.
			return new String[]{};
		}
	}

	public static SharedPreferences getSharedPreferences() {
		// Every flag lives in the same private preferences file, so the keys must stay distinct.
		return context.getSharedPreferences(MySystem.KEY_PREFERENCES, Context.MODE_PRIVATE);
	}

	public static boolean isDownloadEverythingOnce() {
		return MySystem.getSharedPreferences().getBoolean(KEY_DOWNLOADED_EVERYTHING_ONCE, false);
	}

	public static void setDownloadEverythingOnce(boolean isDownloadEverythingOnce) {
		SharedPreferences.Editor editor = MySystem.getSharedPreferences().edit();
		editor.putBoolean(KEY_DOWNLOADED_EVERYTHING_ONCE, isDownloadEverythingOnce);
		// commit writes to disk synchronously, and its boolean result is ignored.
		editor.commit();
	}

	public static boolean isAutoCertification() {
		return MySystem.getSharedPreferences().getBoolean(KEY_AUTO_CERTIFICATION, false);
	}

	public static void SetAutoCertification(boolean isAutoCertificated) {
		SharedPreferences.Editor editor = MySystem.getSharedPreferences().edit();
		editor.putBoolean(KEY_AUTO_CERTIFICATION, isAutoCertificated);
		editor.commit();
	}

	public static boolean isPasswordCertified() {
		return MySystem.getSharedPreferences().getBoolean(KEY_PWD_CERTIFICATION, false);
	}

	public static void SetPasswordCertification(boolean isPasswordCertified) {
		SharedPreferences.Editor editor = MySystem.getSharedPreferences().edit();
		editor.putBoolean(KEY_PWD_CERTIFICATION, isPasswordCertified);
		editor.commit();
	}

	public static boolean isAdminMode() {
		// The literal key here must match the one in setAdminMode, since no constant ties the two
		// together.
		return MySystem.getSharedPreferences().getBoolean("ADMIN_MODE", false);
	}

	public static void setAdminMode(boolean isAdmin) {
		SharedPreferences.Editor editor = MySystem.getSharedPreferences().edit();
		editor.putBoolean("ADMIN_MODE", isAdmin);
		editor.commit();
	}
}
