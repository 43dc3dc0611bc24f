/*
 * Builds the volume screen from three parallel arrays. For each index it finds the seek bar, sizes
 * it to the stream's maximum, shows the current level and attaches a listener. Every later
 * progress change sets that stream and commits the level to default shared preferences under the
 * matching key.
 */
package lorlavia.volume.manager.audio.booster;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

/**
 * Adjust Volume: one bar a stream; each move sets that stream and stores its level under the key
 * MainActivity reads, so the main screen's onResume detection sees it.
 */
public class Second_page extends Activity
{
	/**
	 * streams, keys and bars are matched by index and must keep the same length and order.
	 * MainActivityTest iterates streams and keys as well.
	 */
	static final int[] streams = {AudioManager.STREAM_MUSIC, AudioManager.STREAM_ALARM, AudioManager.STREAM_VOICE_CALL,
		AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_RING, AudioManager.STREAM_SYSTEM};
	static final String[] keys = {"media", "alarm", "incall", "noti", "ring", "system"};
	static final int[] bars = {R.id.seek_media, R.id.seek_alarm, R.id.seek_incall, R.id.seek_noti, R.id.seek_ring, R.id.seek_system};
	AudioManager am;
	SharedPreferences pref;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second_page);
		am = (AudioManager)getBaseContext().getSystemService(Context.AUDIO_SERVICE);
		pref=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		for(int i=0;i<bars.length;i++){
			final int stream=streams[i];
			final String key=keys[i];
			SeekBar bar=(SeekBar)findViewById(bars[i]);
			bar.setMax(am.getStreamMaxVolume(stream));
			// The listener is attached only after the initial setProgress, so opening the screen
			// writes no preferences.
			bar.setProgress(am.getStreamVolume(stream));
			bar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					// fromUser is ignored, so a setProgress from code also changes the volume; the
					// test's ring.setProgress(5) relies on this.
					am.setStreamVolume(stream, progress, 0);
					// commit writes synchronously, so a preference read right after a move sees
					// the new level.
					pref.edit().putInt(key, progress).commit();
				}
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}
			});
		}
	}
}
