/*
 * About screen, started by the dashboard's About button: one text saying what the game is.
 */
package com.galrelia.mendhicoat;

import android.app.Activity;
import android.os.Bundle;

public class Aboutus extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_layout);
	}

}
