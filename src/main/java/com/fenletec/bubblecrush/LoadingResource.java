/*
 * Full-screen splash activity that keeps the screen on, stores the display size in static fields,
 * then builds Image_store on a background thread. When that load leaves imagestatus true, it opens
 * MainActivity and finishes itself; otherwise it stays on the splash layout.
 */
package com.fenletec.bubblecrush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

public class LoadingResource extends Activity {
	/**
	 * Read right after the Image_store constructor returns on the loader thread; only true moves
	 * on to MainActivity.
	 */
	protected static boolean imagestatus = false;

	static int screenW, screenH;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.splash);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Stored before loading starts, so the loader can read the screen size.
		screenW = dm.widthPixels;
		screenH = dm.heightPixels;
		imageloading();
	}

	void imageloading() {
		try {
			new Thread(new Runnable() {
				public void run() {

					new Image_store(
							getApplicationContext(), LoadingResource.this);

					if (imagestatus) {
						Intent maincall = new Intent(LoadingResource.this,
								MainActivity.class);
						startActivity(maincall);
						finish();
					}

				}
			}).start();
		} catch (Exception e) {

		}
	}

}
