package lorlavia.volume.manager.audio.booster;

import android.widget.CheckBox;
import android.widget.TextView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: main() opens MainActivity in Robolectric, the app's host here, and prints
 * what the main screen shows. Not a test (surefire does not run this name).
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	public static void main(String[] args)
	{
		// With this false, Robolectric instruments the Android classes itself at run time.
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		// The exit code is 0 only when show() completes without failure.
		System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void show()
	{
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println(main.txt_nav.getText());
		TextView[] labels = {main.txt_boost, main.txt_silent, main.txt_vibrate, main.txt_normal};
		CheckBox[] boxes = {main.chk_boost, main.chk_silent, main.chk_vibrate, main.chk_normal};
		for (int i = 0; i < labels.length; i++) {
			System.out.println((boxes[i].isChecked() ? "[x] " : "[ ] ") + labels[i].getText());
		}
		// This prints, for example, "[label] visible" when the volume button shows.
		System.out.println("[" + main.btn_vol.getText() + "] " + (main.btn_vol.getVisibility() == View.VISIBLE ? "visible" : "hidden"));
	}
}
