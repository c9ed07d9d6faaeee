/*
 * Robolectric tests drive MainActivity through launch, back-key handling, the rating and exit
 * dialogs, low-memory forwarding and recreation. Each test builds a fresh activity with launch(),
 * then acts through the helpers (back presses, fragment pushes, dialog clicks) and checks the
 * fragment in the container, the latest dialog's texts, started intents and whether the activity
 * is finishing. Ad requests are counted by log entries under the "AddManagerOffline" tag.
 * AppSingleton is shared across tests and destroyed in tearDown so one test's activity does not
 * carry into the next.
 */
package com.fenrevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.prilenix.fragments.FragmentHome;
import com.prilenix.supported.DialogConfirmationShare;
import com.prilenix.supported.DialogConfirmationShare.IConfirmationListner;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final String EXIT = "Are you sure you want to exit";

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@After
	public void tearDown() {
		AppSingleton.getInstance().destroy();
	}

	private void launch() {
		// setup() moves the activity through create, start and resume, so the home fragment is
		// already in place when launch returns.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * A full press needs both down and up events; idling the main looper then runs work posted
	 * while handling the key before any assertion looks at the result.
	 */
	private void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void show(Fragment fragment) {
		AppSingleton.getInstance().getFlowOrganizer().replace(fragment, true);
		// commit only schedules the transaction, so without this shown() would still return the
		// previous fragment.
		activity.getSupportFragmentManager().executePendingTransactions();
	}

	private Fragment shown() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private static void assertDialog(String message, String cancel, String confirm) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(message, text(dialog, R.id.txt_message_confrm_dialog));
		assertEquals(cancel, text(dialog, R.id.btn_cancel_confrm_dialog));
		assertEquals(confirm, text(dialog, R.id.btn_confirm_confirm_dialog));
	}

	private static void click(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
	}

	/**
	 * Each ad request writes one line under this tag, so the log count equals the number of
	 * requests.
	 */
	private static int adRequests() {
		return ShadowLog.getLogsForTag("AddManagerOffline").size();
	}

	@Test
	public void launchShowsHomeFullscreen() {
		launch();
		assertTrue(shown() instanceof FragmentHome);
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertSame(activity, AppSingleton.getInstance().getActivity());
	}

	@Test
	public void backAsksForAnAdOnEachStepThenPromptsAtHome() {
		launch();
		show(new Fragment());
		back();
		assertEquals(1, adRequests());
		assertTrue(shown() instanceof FragmentHome);
		back();
		assertEquals(1, adRequests());
		assertDialog("If you are enjoying with our Christmas Ringtones please Rate us",
				"Remaind me later", "Rate five star");
	}

	@Test
	public void rateOpensStoreOnceThenAsksToExit() {
		launch();
		back();
		click(R.id.btn_confirm_confirm_dialog);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.fenrevex",
				store.getDataString());
		// getPreferences names its file after the activity class, which is why
		// ratedEarlierAsksToExit seeds the "MainActivity" file to fake an earlier rating.
		assertTrue(activity.getPreferences(Context.MODE_PRIVATE).getBoolean("alreadyCalled", false));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(activity.isFinishing());

		// With the flag now set, a second back at home shows the exit prompt rather than the
		// rating prompt and starts no second store intent.
		back();
		// In the exit prompt the cancel button reads "Yes" and the confirm button "No", so cancel
		// exits and confirm only closes the dialog.
		assertDialog(EXIT, "Yes", "No");
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void remindLaterFinishesAndClearsSingleton() {
		launch();
		back();
		click(R.id.btn_cancel_confrm_dialog);
		assertTrue(activity.isFinishing());
		assertNull(AppSingleton.getInstance().getActivity());
	}

	@Test
	public void ratedEarlierAsksToExit() {
		RuntimeEnvironment.getApplication()
				.getSharedPreferences("MainActivity", Context.MODE_PRIVATE).edit()
				.putBoolean("alreadyCalled", true).commit();
		launch();
		back();
		assertDialog(EXIT, "Yes", "No");
		click(R.id.btn_confirm_confirm_dialog);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());

		back();
		click(R.id.btn_cancel_confrm_dialog);
		assertTrue(activity.isFinishing());
	}

	public static class LowMemoryFragment extends Fragment {
		/**
		 * Set only by onLowMemory, letting the test see whether the activity passed the call on.
		 */
		boolean told;

		@Override
		public void onLowMemory() {
			super.onLowMemory();
			told = true;
		}
	}

	@Test
	public void lowMemoryReachesFragments() {
		launch();
		LowMemoryFragment fragment = new LowMemoryFragment();
		show(fragment);
		activity.onLowMemory();
		assertTrue(fragment.told);
	}

	@Test
	public void dialogButtonsCloseAndHandOnTheMessage() {
		launch();
		DialogConfirmationShare dialog = new DialogConfirmationShare(activity);
		dialog.show();
		// Without a listener set, both buttons must still dismiss the dialog.
		click(R.id.btn_confirm_confirm_dialog);
		assertFalse(dialog.isShowing());
		dialog.show();
		click(R.id.btn_cancel_confrm_dialog);
		assertFalse(dialog.isShowing());

		final List<String> calls = new ArrayList<String>();
		dialog.setOnConfirmClickListner(new IConfirmationListner() {
			public void confirmed(String messageShare) {
				calls.add("confirmed " + messageShare);
			}

			public void shareCancel(String messageShare) {
				calls.add("cancel " + messageShare);
			}
		});
		// A null message is shown as the text "null", and the same null reaches both listener
		// calls, where concatenation turns it into "null".
		dialog.setMessage(null);
		assertEquals("null", text(dialog, R.id.txt_message_confrm_dialog));
		dialog.show();
		click(R.id.btn_confirm_confirm_dialog);
		dialog.show();
		click(R.id.btn_cancel_confrm_dialog);
		assertFalse(dialog.isShowing());
		assertEquals(2, calls.size());
		assertEquals("confirmed null", calls.get(0));
		assertEquals("cancel null", calls.get(1));
	}

	@Test
	public void recreateKeepsOneHome() {
		launch();
		// Recreation restores the saved home fragment; the count of one checks that the new
		// activity does not add a second home on top of it.
		controller.recreate();
		int homes = 0;
		for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
			if (f instanceof FragmentHome)
				homes++;
		}
		assertEquals(1, homes);

		// After recreate, controller.get() returns a new instance, so the field must be refreshed
		// before show and shown use it.
		activity = controller.get();
		Fragment next = new Fragment();
		show(next);
		assertSame(next, shown());
		back();
		assertTrue(shown() instanceof FragmentHome);
	}
}
