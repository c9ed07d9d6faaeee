package com.fenrevex;

import android.support.v4.app.FragmentActivity;

/**
 * Singleton class that maintain common components of application and also helps
 * to manage fragment behavior
 * 
 */
public class AppSingleton {

	/**
	 * This holds the single shared instance until destroy clears it.
	 */
	private static AppSingleton _application;
	private FragmentActivity _activity;
	private FlowOrganizer _flowOrganizer;

	public static AppSingleton getInstance() {
		if (_application == null) {
			_application = new AppSingleton();
		}
		return _application;
	}

	public void initActivity(FragmentActivity _activity) {
		this._activity = _activity;
		_flowOrganizer = null;
	}
/**
 * FlowOrganizer helps to load fragments dynamically to a container
 * @return instance of flow organizer
 */
	public FlowOrganizer getFlowOrganizer() {
		// This is built lazily with whatever activity is set at first call. Calling initActivity
		// again drops it, so the next call rebuilds it for the new activity.
		if (_flowOrganizer == null) {
			_flowOrganizer = new FlowOrganizer(_activity,
					R.id.fragment_container);
		}
		return _flowOrganizer;
	}

	public void destroy() {
		// Clearing the static reference makes the next getInstance start from an empty instance.
		_application = null;
		_activity = null;
		_flowOrganizer = null;

	}
/**
 * Provide instance of FragmentActivity
 * @return instance of FragmentActivity
 */
	public FragmentActivity getActivity() {
		return _activity;
	}

}
