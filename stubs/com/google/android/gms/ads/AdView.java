package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads banner: the ad service is not rebuilt. A plain View that the
 * layout inflates; loadAd only records that a request was made.
 */
public class AdView extends View {

	public boolean loaded;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
		loaded = true;
	}
}
