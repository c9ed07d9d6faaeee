/*
 * Stand-in for the ad service, which is not part of this project: it shows no ad and only logs
 * that one was asked for.
 */
package com.alnerio;

import android.content.Context;
import android.util.Log;

public class AddManagerOffline {

	private static AddManagerOffline _instance;

	public static AddManagerOffline getInstance(Context context) {
		if (_instance == null) {
			_instance = new AddManagerOffline();
		}
		return _instance;
	}

	public void showAdds() {
		Log.i("AddManagerOffline", "ad requested");
	}
}
