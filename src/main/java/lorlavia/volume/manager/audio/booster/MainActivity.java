/*
 * Presents a four-option sound profile screen: boost drives every listed audio stream to its
 * maximum, the equaliser option restores the volumes captured when the screen was created, and
 * silent and vibrate switch the ringer mode. On creation it records each stream's current and
 * maximum volume in default shared preferences. It then ticks the checkbox matching the present
 * ringer mode and volumes, and only after that attaches the listeners, so this first ticking has
 * no side effects. The listeners keep the boxes apart by unchecking the others, which re-enters
 * the other listeners. onResume repeats the detection with listeners attached, and a banner and an
 * interstitial ad are loaded at start.
 */
package lorlavia.volume.manager.audio.booster;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity
{
	TextView txt_nav, txt_boost, txt_silent, txt_vibrate, txt_normal;
	CheckBox chk_boost, chk_normal, chk_silent, chk_vibrate;
	/**
	 * Stream volumes read in onCreate; they serve as fallbacks when a stored preference key is
	 * absent.
	 */
	int normal_Media, normal_Alarm, normal_InCall, normal_Noti, normal_Ring,normal_System;
	/**
	 * Stream maximums read in onCreate and stored under the max_ keys.
	 */
	int max_Media, max_Alarm, max_InCall, max_Noti, max_Ring, max_System;
	Handler mHandler = new Handler();
	/**
	 * Shared by every listener and by onResume to read and change volumes and ringer mode; it is
	 * assigned in onCreate, which the lifecycle runs before onResume.
	 */
	AudioManager am;
	/**
	 * Loaded in onCreate and again from the exit dialog's No button; its listener shows it as soon
	 * as any load completes.
	 */
	private InterstitialAd interstitial;
	/**
	 * Holds the baseline under the keys media, alarm, incall, noti, ring and system, and the
	 * maximums under the same names prefixed with max_.
	 */
	SharedPreferences pref;
	Button btn_vol;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Any exception from ad setup is swallowed, so the rest of the screen is still built when
		// ads fail.
		try{
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(akshconst.BANNER_AD_PUB_ID);
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.adView);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		{
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(akshconst.INTRESTITIAL_AD_PUB_ID);
			interstitial.loadAd(adRequest);
			// onAdLoaded shows the ad immediately whenever a load finishes, including the reload
			// started from the exit dialog.
			interstitial.setAdListener(new AdListener() {
				public void onAdLoaded() {
					if (interstitial.isLoaded()) {
						interstitial.show();
					}
				}

				// Load failures are ignored and no retry is made.
				public void onAdFailedToLoad(int error) {
				}
			});
		}
		}catch(Exception e){
		}	
	pref=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		txt_nav=(TextView)findViewById(R.id.txt_nav);
		// The font is read from the app's assets and shared by the title, the four labels and the
		// button.
		Typeface tf = Typeface.createFromAsset(getAssets(),"GOTHICB.TTF");
		txt_nav.setTypeface(tf);
		txt_nav.setText("Audio Booster Manager");
		txt_nav.setTextColor(Color.WHITE);
		txt_nav.setShadowLayer(4.0f, 2.0f, 2.0f, Color.BLACK);
	
		txt_boost=(TextView)findViewById(R.id.txt_chk1);
		txt_silent=(TextView)findViewById(R.id.txt_chk2);
		txt_vibrate=(TextView)findViewById(R.id.txt_chk3);
		txt_normal=(TextView)findViewById(R.id.txt_chk4);

		txt_boost.setTypeface(tf);
		txt_boost.setText("Volume Booster");
		txt_boost.setShadowLayer(4.0f, 2.0f, 2.0f, Color.BLACK);

		txt_silent.setTypeface(tf);
		txt_silent.setText("Volume Silent");
		txt_silent.setShadowLayer(4.0f, 2.0f, 2.0f, Color.BLACK);
		

		txt_vibrate.setTypeface(tf);
		txt_vibrate.setText("Vibrate Only");
		txt_vibrate.setShadowLayer(4.0f, 2.0f, 2.0f, Color.BLACK);
		
		txt_normal.setTypeface(tf);
		txt_normal.setText("Volume Equaliser");
		txt_normal.setShadowLayer(4.0f, 2.0f, 2.0f, Color.BLACK);
		
		
		btn_vol=(Button)findViewById(R.id.btn);
		btn_vol.setText("Adjust Volume");
		btn_vol.setTypeface(tf);
		btn_vol.setShadowLayer(4.0f, 2.0f, 2.0f, Color.BLACK);



		chk_normal=(CheckBox)findViewById(R.id.checkBox4);
		chk_vibrate=(CheckBox)findViewById(R.id.checkBox3);
		chk_silent=(CheckBox)findViewById(R.id.checkBox2);
		chk_boost=(CheckBox)findViewById(R.id.checkBox1);		
		// Reads every stream's level before any listener can change it, so these values are the
		// user's levels at the moment the screen is created.
		am = (AudioManager)getBaseContext().getSystemService(Context.AUDIO_SERVICE);
		normal_Media = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		normal_Alarm = am.getStreamVolume(AudioManager.STREAM_ALARM);
		normal_InCall = am.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
		normal_Noti = am.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
		normal_Ring = am.getStreamVolume(AudioManager.STREAM_RING);
		normal_System = am.getStreamVolume(AudioManager.STREAM_SYSTEM);

		max_Media = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		max_Alarm = am.getStreamMaxVolume(AudioManager.STREAM_ALARM);
		max_InCall = am.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
		max_Noti = am.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
		max_Ring = am.getStreamMaxVolume(AudioManager.STREAM_RING);
		max_System = am.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
		
		

		// Overwrites the stored baseline on every creation of the activity, so the equaliser
		// option restores the levels found at the latest onCreate; commit writes synchronously, so
		// the reads just below see the new values.
		SharedPreferences.Editor edt=pref.edit();
		edt.putInt("media",normal_Media);
		edt.putInt("alarm",normal_Alarm);
		edt.putInt("incall",normal_InCall);
		edt.putInt("noti", normal_Noti);
		edt.putInt("ring",normal_Ring);
		edt.putInt("system",normal_System);
		edt.putInt("max_media",max_Media);
		edt.putInt("max_alarm",max_Alarm);
		edt.putInt("max_incall",max_InCall);
		edt.putInt("max_noti", max_Noti);
		edt.putInt("max_ring",max_Ring);
		edt.putInt("max_system",max_System);
		edt.commit();
		
		
		if(am.getRingerMode()==AudioManager.RINGER_MODE_NORMAL){
			// The default 5 is never used here because every key was just written. The test holds
			// only when all six streams are at maximum: media at 15 of 15 with the rest at maximum
			// ticks boost, while media at 7 ticks the equaliser and shows the Adjust Volume
			// button.
			if(pref.getInt("max_media",5)==pref.getInt("media",5)&&pref.getInt("max_alarm",5)==pref.getInt("alarm",5)
			&&pref.getInt("max_incall",5)==pref.getInt("incall",5)&&pref.getInt("max_noti",5)==pref.getInt("noti",5)
			&&pref.getInt("max_ring",5)==pref.getInt("ring",5)&&pref.getInt("max_system",5)==pref.getInt("system",5)){
			chk_vibrate.setChecked(false);
			chk_silent.setChecked(false);
			chk_boost.setChecked(true);
			chk_normal.setChecked(false);
			btn_vol.setVisibility(View.INVISIBLE);
			}
			else{
				chk_vibrate.setChecked(false);
				chk_silent.setChecked(false);
				chk_boost.setChecked(false);
				chk_normal.setChecked(true);
				btn_vol.setVisibility(View.VISIBLE);
			}
		}
		// Each of these branches handles one ringer mode and sets all four boxes plus the button's
		// visibility.
		if(am.getRingerMode()==AudioManager.RINGER_MODE_SILENT){
			chk_vibrate.setChecked(false);
			chk_silent.setChecked(true);
			chk_boost.setChecked(false);
			chk_normal.setChecked(false);
			btn_vol.setVisibility(View.INVISIBLE);
		}
		if(am.getRingerMode()==AudioManager.RINGER_MODE_VIBRATE){
			chk_vibrate.setChecked(true);
			chk_silent.setChecked(false);
			chk_boost.setChecked(false);
			chk_normal.setChecked(false);
			btn_vol.setVisibility(View.INVISIBLE);
		}

		// Opens Second_page; when this screen comes back to the front, onResume re-evaluates the
		// boxes.
		btn_vol.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i =new Intent(MainActivity.this,Second_page.class);
				startActivity(i);
			}	
		});

		// Listeners are attached only after the initial setChecked calls, so the start-up ticking
		// changes no volume or ringer mode.
		chk_vibrate.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				
				// When silent, vibrate and boost are all unchecked, the ringer returns to normal.
				// This check runs on both checking and unchecking, but on a check the vibrate box
				// is already ticked, so it is false.
				if(chk_silent.isChecked() == false && chk_vibrate.isChecked()==false && chk_boost.isChecked()==false&& chk_boost.isChecked()==false)
					am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
				if(isChecked){
					am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
					// Unchecking the others fires their listeners only for boxes whose state
					// actually changes; with vibrate ticked, each of those listeners finds its
					// all-clear condition false and its own box unchecked, so it does nothing
					// more.
					chk_silent.setChecked(false);
					chk_boost.setChecked(false);
					chk_normal.setChecked(false);
					btn_vol.setVisibility(View.INVISIBLE);
				}
				
			}
			
		});


		chk_silent.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				
				if(chk_silent.isChecked() == false && chk_vibrate.isChecked()==false && chk_boost.isChecked()==false&& chk_boost.isChecked()==false)
					am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
				
				// Reads the box state rather than isChecked; both hold the same value, since the
				// listener runs after the change.
				if(chk_silent.isChecked()) {
					am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
					chk_vibrate.setChecked(false);
					chk_boost.setChecked(false);
					chk_normal.setChecked(false);
					btn_vol.setVisibility(View.INVISIBLE);
					
				}
				
			}


		});

		chk_boost.setOnCheckedChangeListener(new OnCheckedChangeListener() {


			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				

				// Unchecking boost while no other box is ticked puts every stream back to the
				// stored baseline without UI or sound, as the flags are 0. When boost is cleared
				// because another box is being ticked, that box is already checked, so no restore
				// happens.
				if(chk_silent.isChecked() == false && chk_vibrate.isChecked()==false && chk_boost.isChecked()==false&& chk_normal.isChecked()==false) {
					am.setStreamVolume(AudioManager.STREAM_MUSIC,pref.getInt("media", normal_Media), 0);
					am.setStreamVolume(AudioManager.STREAM_RING,pref.getInt("ring", normal_Ring), 0);
					am.setStreamVolume(AudioManager.STREAM_ALARM,pref.getInt("alarm", normal_Alarm), 0);
					am.setStreamVolume(AudioManager.STREAM_SYSTEM,pref.getInt("system", normal_System), 0);
					am.setStreamVolume(AudioManager.STREAM_NOTIFICATION,pref.getInt("noti", normal_Noti), 0);
					am.setStreamVolume(AudioManager.STREAM_VOICE_CALL,pref.getInt("incall", normal_InCall), 0);

				}
				if(chk_boost.isChecked()) {
					

					// Each maximum is queried again from the system instead of read from the
					// stored max_ values.
					am.setStreamVolume(AudioManager.STREAM_MUSIC,am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
					am.setStreamVolume(AudioManager.STREAM_RING,am.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
					am.setStreamVolume(AudioManager.STREAM_ALARM,am.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
					am.setStreamVolume(AudioManager.STREAM_SYSTEM,am.getStreamMaxVolume(AudioManager.STREAM_SYSTEM), 0);
					am.setStreamVolume(AudioManager.STREAM_NOTIFICATION,am.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION), 0);
					am.setStreamVolume(AudioManager.STREAM_VOICE_CALL,am.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
					
					chk_vibrate.setChecked(false);
					chk_silent.setChecked(false);
					chk_normal.setChecked(false);
					btn_vol.setVisibility(View.INVISIBLE);
				}
				
			}

		});

		chk_normal.setOnCheckedChangeListener(new OnCheckedChangeListener() {


			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


				// Unchecking the equaliser box with nothing else ticked only hides the button;
				// volumes and ringer mode stay as they are.
				if(chk_silent.isChecked() == false && chk_vibrate.isChecked()==false && chk_boost.isChecked()==false&& chk_normal.isChecked()==false) {
				btn_vol.setVisibility(View.INVISIBLE);
				}
				if(chk_normal.isChecked()){
					// Restores the baseline stored in onCreate, falling back to the fields when a
					// key is missing; FLAG_PLAY_SOUND asks the system to play a sound with each
					// change.
					am.setStreamVolume(AudioManager.STREAM_MUSIC,pref.getInt("media", normal_Media), AudioManager.FLAG_PLAY_SOUND);
					am.setStreamVolume(AudioManager.STREAM_RING,pref.getInt("ring", normal_Ring), AudioManager.FLAG_PLAY_SOUND);
					am.setStreamVolume(AudioManager.STREAM_ALARM,pref.getInt("alarm", normal_Alarm), AudioManager.FLAG_PLAY_SOUND);
					am.setStreamVolume(AudioManager.STREAM_SYSTEM,pref.getInt("system", normal_System), AudioManager.FLAG_PLAY_SOUND);
					am.setStreamVolume(AudioManager.STREAM_NOTIFICATION,pref.getInt("noti", normal_Noti), AudioManager.FLAG_PLAY_SOUND);
					am.setStreamVolume(AudioManager.STREAM_VOICE_CALL,pref.getInt("incall", normal_InCall), AudioManager.FLAG_PLAY_SOUND);
					chk_vibrate.setChecked(false);
					chk_silent.setChecked(false);
					chk_boost.setChecked(false);
					btn_vol.setVisibility(View.VISIBLE);
				}
				
			}

		});

	
}
	/**
	 * Repeats the start-up detection against the current volumes, since they may have changed
	 * on the second page or outside the app; the stored baseline is still the one restored.
	 */
	@Override
	public void onResume(){
		// Compares the stored maximums with the live volumes, not with the stored baseline.
		// Listeners are attached by now, so ticking a box that was unchecked runs its listener:
		// ticking boost re-applies maximum volumes, and ticking the equaliser sets every stream
		// back to the stored baseline.
		if(am.getRingerMode()==AudioManager.RINGER_MODE_NORMAL){
			if(pref.getInt("max_media",5)==am.getStreamVolume(AudioManager.STREAM_MUSIC)&&pref.getInt("max_alarm",5)==am.getStreamVolume(AudioManager.STREAM_ALARM)
			&&pref.getInt("max_incall",5)==am.getStreamVolume(AudioManager.STREAM_VOICE_CALL)&&pref.getInt("max_noti",5)==am.getStreamVolume(AudioManager.STREAM_NOTIFICATION)
			&&pref.getInt("max_ring",5)==am.getStreamVolume(AudioManager.STREAM_RING)&&pref.getInt("max_system",5)==am.getStreamVolume(AudioManager.STREAM_SYSTEM)){
			chk_vibrate.setChecked(false);
			chk_silent.setChecked(false);
			chk_boost.setChecked(true);
			chk_normal.setChecked(false);
			btn_vol.setVisibility(View.INVISIBLE);
			}
			else{
				chk_vibrate.setChecked(false);
				chk_silent.setChecked(false);
				chk_boost.setChecked(false);
				chk_normal.setChecked(true);
				btn_vol.setVisibility(View.VISIBLE);
			}
		}
		if(am.getRingerMode()==AudioManager.RINGER_MODE_SILENT){
			chk_vibrate.setChecked(false);
			chk_silent.setChecked(true);
			chk_boost.setChecked(false);
			chk_normal.setChecked(false);
			btn_vol.setVisibility(View.INVISIBLE);
		}
		if(am.getRingerMode()==AudioManager.RINGER_MODE_VIBRATE){
			chk_vibrate.setChecked(true);
			chk_silent.setChecked(false);
			chk_boost.setChecked(false);
			chk_normal.setChecked(false);
			btn_vol.setVisibility(View.INVISIBLE);
		}
		
		super.onResume();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * Back never closes the screen directly; the confirmation dialog decides.
	 */
	@Override
	public void onBackPressed() {
		showDia();
	}		
	public void showDia(){
		


		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);


		alertDialogBuilder.setTitle("Confirm Exit");
		// Not cancelable, so back or an outside touch cannot dismiss it and one of the three
		// buttons must be chosen.
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setMessage("Are you sure you want to exit?").setCancelable(false)
			.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					finish();
				}
			  })
			.setNeutralButton("More Apps",new DialogInterface.OnClickListener() {
			      public void onClick(DialogInterface dialog, int which) {
			    	 
			    	  // Falls back to a chooser when no activity is registered to view the link
			    	  // directly.
			    	  try{
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse(akshconst.MORE_APPS_LINK)));
						}catch(ActivityNotFoundException e){
							startActivity(Intent.createChooser(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse(akshconst.MORE_APPS_LINK)), "More Apps"));
						}

					}
					})
			  	.setNegativeButton("No",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					// Reloads the interstitial, and the listener set in onCreate shows it once
					// loaded, so choosing No can bring up an ad.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							AdRequest adRequest = new AdRequest.Builder().build();
							interstitial.loadAd(adRequest);
						}
						});
					dialog.cancel();
				}
			});


			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		}

}
