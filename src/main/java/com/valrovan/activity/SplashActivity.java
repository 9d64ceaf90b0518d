/*
 * Shows a splash image from the assets for two seconds, then starts the activity class named in
 * this activity's "mainActivity" manifest meta-data and finishes. If the image cannot be loaded,
 * the jump happens at once. If the target class cannot be resolved, a toast is shown instead and
 * the splash still closes.
 */
package com.valrovan.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {
	/**
	 * Key of the manifest meta-data entry that holds the fully qualified class name of the
	 * activity to launch.
	 */
	private static final String META_KEY = "mainActivity";

	private SurfaceView mVideoView;
	private ImageView mSplashImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getResources().getIdentifier("ln_splash_activity",
				"layout", getPackageName()));
		mSplashImg = (ImageView) findViewById(getResources().getIdentifier(
				"ln_splash_img", "id", getPackageName()));
		try {
			InputStream ins = getAssets().open("splash.png");
			Bitmap bitmap = BitmapFactory.decodeStream(ins);
			mSplashImg.setImageBitmap(bitmap);
			ins.close();
			// Reached only when opening and decoding succeeded; any asset failure falls through to
			// the immediate jump.
			jumpToGame(2000);
		} catch (Exception e) {
			e.printStackTrace();
			jumpToGame();
		}
	}

	/**
	 * Missing meta-data, a missing key or an unknown class all throw into the catch and end in the
	 * "No entry for game" toast.
	 */
	public void jumpToGame() {
		try {
			ActivityInfo activityInfo = getPackageManager().getActivityInfo(
					getComponentName(), PackageManager.GET_META_DATA);
			String activity = activityInfo.metaData.getString(META_KEY);
			Intent intent = new Intent();
			intent.setClass(SplashActivity.this, Class.forName(activity));
			if (!SplashActivity.this.isFinishing()) {
				SplashActivity.this.startActivity(intent);
			}
		} catch (Exception e) {
			Toast.makeText(SplashActivity.this, "No entry for game",
					Toast.LENGTH_SHORT).show();
		}
		// Runs in every case, so the splash never stays open after a jump attempt.
		close();
	}

	public void jumpToGame(long duration) {
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				// The timer thread has no looper: the jump and its toast run on the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						jumpToGame();
						// jumpToGame has already closed the activity, and close checks
						// isFinishing, so this second call does nothing.
						close();
					}
				});
			}
		};
		// The timer runs on a daemon thread, so it does not keep the process alive.
		Timer timer = new Timer(true);
		timer.schedule(task, duration);
	}

	public void close() {
		if (!this.isFinishing()) {
			this.finish();
		}
	}

}
