/*
 * Waits two seconds inside onCreate, without setting any layout, and then starts the MendhiCoat
 * dashboard and finishes, so Back on the dashboard leaves the app.
 */
package com.galrelia.mendhicoat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		try
		{
			Thread.sleep(2000);
		}
		catch(Exception ex)
		{
			// An interrupted sleep is only printed; the dashboard is started either way.
			ex.printStackTrace();
		}
		Intent i = new Intent(getApplicationContext(),MendhiCoat.class);
		startActivity(i);
		finish();
	}
}
