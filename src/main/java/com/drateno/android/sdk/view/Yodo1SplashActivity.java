package com.drateno.android.sdk.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alteza.unity.SpaceApeActivity;

/**
 * The app's launcher: hands its intent's data and extras on to SpaceApeActivity and finishes.
 */
public class Yodo1SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = new Intent(this, SpaceApeActivity.class);
		intent.setData(getIntent().getData());
		intent.putExtras(getIntent());
		startActivity(intent);
		finish();
	}
}
