/*
 * Runs MainActivity in Robolectric against the shadow audio service and the default shared
 * preferences. Each test first calls start, which puts every stream and the ringer mode in a known
 * state before the activity is built. It then clicks check boxes, back or dialog buttons and
 * checks stream levels, ringer mode, which box is checked and btn_vol's visibility. Second_page's
 * streams and keys arrays drive the loops, so a stream added there is checked here too.
 */
package lorlavia.volume.manager.audio.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/**
	 * The test reads the same audio service and preferences afterwards to see what the activity
	 * wrote.
	 */
	AudioManager am = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
	SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	/** Sets every stream to level (or to its maximum when level is -1), then starts the screen. */
	ActivityController<MainActivity> start(int level, int ringerMode)
	{
		for (int stream : Second_page.streams) {
			// A level of -1 means each stream's own maximum, since maxima differ per stream;
			// start(-1, ...) sets up the all-maximum state.
			am.setStreamVolume(stream, level < 0 ? am.getStreamMaxVolume(stream) : level, 0);
		}
		// The ringer is set before the activity is built, so its start-up detection sees this
		// mode.
		am.setRingerMode(ringerMode);
		// setup takes the activity through create, start and resume.
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	void assertLevels(int level)
	{
		for (int stream : Second_page.streams) {
			assertEquals(level < 0 ? am.getStreamMaxVolume(stream) : level, am.getStreamVolume(stream));
		}
	}

	void assertChecked(MainActivity main, CheckBox checked, int buttonVisibility)
	{
		// With checked null, every box must be unchecked; otherwise exactly that box is checked.
		for (CheckBox box : new CheckBox[] {main.chk_boost, main.chk_silent, main.chk_vibrate, main.chk_normal}) {
			assertEquals(box == checked, box.isChecked());
		}
		assertEquals(buttonVisibility, main.btn_vol.getVisibility());
	}

	@Test
	public void startShowsEqualiserAndStoresVolumes()
	{
		MainActivity main = start(3, AudioManager.RINGER_MODE_NORMAL).get();
		assertChecked(main, main.chk_normal, View.VISIBLE);
		for (int i = 0; i < Second_page.keys.length; i++) {
			// After start(3, ...) each key holds 3, and "max_" plus the key holds that stream's
			// maximum.
			assertEquals(3, pref.getInt(Second_page.keys[i], -1));
			assertEquals(am.getStreamMaxVolume(Second_page.streams[i]), pref.getInt("max_" + Second_page.keys[i], -1));
		}
	}

	@Test
	public void adjustVolumeOpensSecondPageWhoseBarsSetVolumes()
	{
		MainActivity main = start(3, AudioManager.RINGER_MODE_NORMAL).get();
		main.btn_vol.performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(Second_page.class.getName(), next.getComponent().getClassName());
		Second_page page = Robolectric.buildActivity(Second_page.class, next).setup().get();
		SeekBar ring = page.findViewById(R.id.seek_ring);
		assertEquals(7, ring.getMax());
		assertEquals(3, ring.getProgress());
		// Setting the progress from code fires the listener, so the volume and the "ring"
		// preference both change with no touch.
		ring.setProgress(5);
		assertEquals(5, am.getStreamVolume(AudioManager.STREAM_RING));
		assertEquals(5, pref.getInt("ring", -1));
	}

	@Test
	public void boosterSetsEachStreamToItsMaximumAndUncheckRestores()
	{
		ActivityController<MainActivity> controller = start(3, AudioManager.RINGER_MODE_NORMAL);
		MainActivity main = controller.get();
		main.chk_boost.performClick();
		// Pausing and resuming reruns detection. With every stream at maximum, the booster box
		// stays checked.
		controller.pause().resume();
		assertLevels(-1);
		assertChecked(main, main.chk_boost, View.INVISIBLE);
		// Unchecking brings each stream back to the 3 stored at start.
		main.chk_boost.performClick();
		assertLevels(3);
		assertChecked(main, null, View.INVISIBLE);
	}

	void assertRingerBox(CheckBox box, int ringerMode)
	{
		// The box's context is the activity, so the helper needs only the box.
		MainActivity main = (MainActivity) box.getContext();
		box.performClick();
		assertEquals(ringerMode, am.getRingerMode());
		assertChecked(main, box, View.INVISIBLE);
		box.performClick();
		assertEquals(AudioManager.RINGER_MODE_NORMAL, am.getRingerMode());
		assertChecked(main, null, View.INVISIBLE);
	}

	@Test
	public void silentSetsRingerSilentAndUncheckRestoresNormal()
	{
		assertRingerBox(start(3, AudioManager.RINGER_MODE_NORMAL).get().chk_silent, AudioManager.RINGER_MODE_SILENT);
	}

	@Test
	public void vibrateSetsRingerVibrateAndUncheckRestoresNormal()
	{
		assertRingerBox(start(3, AudioManager.RINGER_MODE_NORMAL).get().chk_vibrate, AudioManager.RINGER_MODE_VIBRATE);
	}

	@Test
	public void equaliserRestoresStoredLevelsAndUncheckHidesButton()
	{
		MainActivity main = start(3, AudioManager.RINGER_MODE_NORMAL).get();
		// Boosting first raises every stream, so the levels of 3 checked next must have come from
		// the stored values.
		main.chk_boost.performClick();
		main.chk_normal.performClick();
		assertLevels(3);
		assertChecked(main, main.chk_normal, View.VISIBLE);
		main.chk_normal.performClick();
		assertChecked(main, null, View.INVISIBLE);
	}

	@Test
	public void stateIsDetectedAtStartAndOnResume()
	{
		MainActivity silent = start(3, AudioManager.RINGER_MODE_SILENT).get();
		assertChecked(silent, silent.chk_silent, View.INVISIBLE);
		// This second start builds a new activity. Every stream is at maximum with a normal
		// ringer, so the booster box is the one detected.
		ActivityController<MainActivity> controller = start(-1, AudioManager.RINGER_MODE_NORMAL);
		MainActivity main = controller.get();
		assertChecked(main, main.chk_boost, View.INVISIBLE);
		controller.pause();
		// The ringer changes while paused, and resume must detect vibrate from it.
		am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		controller.resume();
		assertChecked(main, main.chk_vibrate, View.INVISIBLE);
	}

	/** Presses back and taps one button of the dialog that it opens. */
	AlertDialog pressBackAndTap(MainActivity main, int button)
	{
		main.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		// Idling the main looper runs any posted work before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void backAsksToConfirmExit() throws Exception
	{
		MainActivity main = start(3, AudioManager.RINGER_MODE_NORMAL).get();
		// With activity checks off, the neutral button's view intent is recorded even though
		// nothing handles it.
		AlertDialog dialog = pressBackAndTap(main, AlertDialog.BUTTON_NEUTRAL);
		assertEquals("Confirm Exit", shadowOf(dialog).getTitle());
		assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage());
		assertFalse(shadowOf(dialog).isCancelable());
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(akshconst.MORE_APPS_LINK, view.getDataString());
		// With no app for the link, the system's chooser opens instead.
		shadowOf(main.getApplication()).checkActivities(true);
		ComponentName chooser = new ComponentName("android", "ChooserActivity");
		IntentFilter choose = new IntentFilter(Intent.ACTION_CHOOSER);
		choose.addCategory(Intent.CATEGORY_DEFAULT);
		// Only a chooser activity is registered, so with checks on the view intent finds no
		// handler and the chooser is started instead.
		shadowOf(main.getPackageManager()).addActivityIfNotPresent(chooser);
		shadowOf(main.getPackageManager()).addIntentFilterForActivity(chooser, choose);
		pressBackAndTap(main, AlertDialog.BUTTON_NEUTRAL);
		Intent choice = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, choice.getAction());
		// The chooser carries the original view intent as its EXTRA_INTENT.
		assertEquals(akshconst.MORE_APPS_LINK, ((Intent) choice.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

		// The negative button closes the dialog and leaves the activity running.
		assertFalse(pressBackAndTap(main, AlertDialog.BUTTON_NEGATIVE).isShowing());
		assertFalse(main.isFinishing());

		pressBackAndTap(main, AlertDialog.BUTTON_POSITIVE);
		// Only the positive button finishes the activity.
		assertTrue(main.isFinishing());
	}

	@Test
	public void bannerIsAddedToItsContainer()
	{
		RelativeLayout layout = start(3, AudioManager.RINGER_MODE_NORMAL).get().findViewById(R.id.adView);
		// The banner is expected as the first child of the adView container.
		AdView banner = (AdView) layout.getChildAt(0);
		assertEquals(akshconst.BANNER_AD_PUB_ID, banner.getAdUnitId());
		assertEquals(AdSize.SMART_BANNER, banner.getAdSize());
	}
}
