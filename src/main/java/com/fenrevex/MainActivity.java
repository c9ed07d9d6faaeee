/*
 * MainActivity is the launcher screen. It registers itself with AppSingleton, shows FragmentHome
 * on a fresh start, and routes the back button: while the flow organizer still has back steps it
 * shows ads and steps back, otherwise it shows a dialog. A flag saved in the activity's private
 * preferences picks a rate dialog or an exit dialog. Confirming the rate dialog opens the Play
 * Store listing and sets that flag, and cancelling either dialog clears the singleton and
 * finishes.
 */
package com.fenrevex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.prilenix.fragments.FragmentHome;
import com.prilenix.supported.DialogConfirmationShare;
import com.prilenix.supported.DialogConfirmationShare.IConfirmationListner;
import com.alnerio.AddManagerOffline;

import java.util.List;

/**
 * Launcher activity
 * 
 */
public class MainActivity extends FragmentActivity implements
		IConfirmationListner {
	private int _backBtnCount = 0;
	SharedPreferences pref;
	Editor edt;
	/**
	 * Loaded from preferences in onCreate and set true once the user confirms rating; it picks
	 * which dialog RateExitDialogs shows.
	 */
	public static boolean alreadyCalled;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		// Must run before getFlowOrganizer, because initActivity drops any old organizer so the
		// next call builds one bound to this activity.
		AppSingleton.getInstance().initActivity(MainActivity.this);

		// The file is private to this activity.
		pref = getPreferences(MODE_PRIVATE);
		edt = pref.edit();
		alreadyCalled = pref.getBoolean("alreadyCalled", false);

		// Only on a fresh start; on recreation the fragment manager restores the existing
		// fragments itself.
		if (savedInstanceState == null)
			AppSingleton.getInstance().getFlowOrganizer()
					.replace(new FragmentHome(), false);

	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		System.gc();
		if (getSupportFragmentManager() != null) {
			List<Fragment> list = getSupportFragmentManager().getFragments();
			if (list != null) {
				for (Fragment f : list) {
					if (f != null)
						f.onLowMemory();
				}
			}
		}

	}
/**
 * On backpress it shows ads and goes back while fragments remain, otherwise shows the rate/exit dialog
 */
	@Override
	public void onBackPressed() {
		if(!AppSingleton.getInstance().getFlowOrganizer().hasNoMoreBack()){
			AddManagerOffline.getInstance(this).showAdds();
		    super.onBackPressed();
		}
		else
			RateExitDialogs();
	}
/**
 * Shows the rate dialog until the user has rated, otherwise the exit confirmation
 */
	public void RateExitDialogs() {
		if (!alreadyCalled) {
			DialogConfirmationShare dialog = new DialogConfirmationShare(this);
			dialog.setMessage("If you are enjoying with our Christmas Ringtones please Rate us");
			dialog.setButtonsText("Remaind me later", "Rate five star");
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.setOnConfirmClickListner(this);
			dialog.show();
		} else {
			DialogConfirmationShare dialog = new DialogConfirmationShare(this);
			dialog.setMessage("Are you sure you want to exit");
			dialog.setButtonsText("Yes", "No");
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.setOnConfirmClickListner(this);
			dialog.show();
		}
	}

	@Override
	public void confirmed(String messageShare) {
		// Both dialogs send their second button here ("Rate five star" or "No"); once the flag is
		// true this does nothing and the dialog just closes.
		if (!alreadyCalled) {
			AppSingleton
					.getInstance()
					.getActivity()
					.startActivity(
							new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/details?id="
											+ getPackageName())));
			// commit writes synchronously, so the flag is saved before the store opens.
			edt.putBoolean("alreadyCalled", true).commit();
			alreadyCalled = true;
		}

	}

	@Override
	public void shareCancel(String messageShare) {
		// Both dialogs send their first button here ("Remaind me later" or "Yes"), so either one
		// ends the activity.
		AppSingleton.getInstance().destroy();
		finish();

	}
}
