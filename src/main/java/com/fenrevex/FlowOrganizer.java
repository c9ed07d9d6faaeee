package com.fenrevex;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

/**
 * Loads fragments into a container of an activity and tells whether any step remains to go
 * back through
 * 
 */
public class FlowOrganizer {

	private FragmentActivity _activity;
	private int _containerId;

	public FlowOrganizer(FragmentActivity _activity, int _containerId) {
		this._activity = _activity;
		this._containerId = _containerId;
	}

	/**
	 * Puts the fragment into the container
	 * 
	 * @param fragment
	 *            to show
	 * @param addToBackStack
	 *            true to let back return to the fragment shown before
	 */
	public void replace(Fragment fragment, boolean addToBackStack) {
		// commit() only schedules the transaction, so the container and the back stack count
		// change later, once the main thread runs it.
		FragmentTransaction transaction = _activity.getSupportFragmentManager()
				.beginTransaction().replace(_containerId, fragment);
		// Without a back stack entry, back would not return to the fragment that this one
		// replaces.
		if (addToBackStack)
			transaction.addToBackStack(null);
		transaction.commit();
	}

	/**
	 * @return true when the back stack is empty
	 */
	public boolean hasNoMoreBack() {
		return _activity.getSupportFragmentManager().getBackStackEntryCount() == 0;
	}
}
