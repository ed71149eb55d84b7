/*
 * Shows the preference screen from the settings_layout resource; MainActivity reads the saved
 * values at its next onCreate.
 */
package com.galrelia.mendhicoat;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class Settings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.layout.settings_layout);
	}

}
