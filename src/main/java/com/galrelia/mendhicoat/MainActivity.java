/*
 * Runs the game screen: onCreate turns the saved preferences into speed, sound, arrow and
 * background choices kept in static fields, then shows a GameView and a team toast. The menu
 * restarts the game or ends the process, and onPause and onResume stop and restart the view's loop
 * so that it runs only while the activity is in the foreground.
 */
package com.galrelia.mendhicoat;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class MainActivity extends Activity {

	GameView game;
	RelativeLayout layout;
	static int backgroundRes, arrowUpRes, arrowDownRes;
	static int cardSpeed = 5;
	static boolean soundOn = true;
	String background, arrows;
	static Menu menu;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so both window calls come
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		backgroundRes = R.drawable.woodback;

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
		// Speed is stored as a string, so a non-numeric value makes parseInt throw here and
		// onCreate fail.
		cardSpeed = Integer.parseInt(prefs.getString("Speed", "5"));
		background = prefs.getString("background", "Wood");
		arrows = prefs.getString("arrows", "Blue");
		// Any other arrows value, including the default Blue, takes the last branch; the
		// background choice falls back to wood in the same way.
		if(arrows.equals("Matt"))
		{
			arrowUpRes=R.drawable.arrow_up_matt;
			arrowDownRes=R.drawable.arrow_down_matt;
		}
		else if(arrows.equals("Transparent"))
		{
			arrowUpRes=R.drawable.arrow_up_mat;
			arrowDownRes=R.drawable.arrow_down_mat;
		}
		else
		{
			arrowUpRes=R.drawable.arrow_up_bue;
			arrowDownRes=R.drawable.arrow_down_blue;
		}
		
		if(background.equals("Green"))
			backgroundRes=R.drawable.greenback;
		else if(background.equals("Galaxy"))
			backgroundRes=R.drawable.galaxy;
		else
			backgroundRes=R.drawable.woodback;
		
		soundOn = prefs.getBoolean("sound", true);
		layout = new RelativeLayout(this);
		
		game = new GameView(this);
		setContentView(game);
		Toast.makeText(getBaseContext(), "You belong to Team A", Toast.LENGTH_SHORT).show();
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.activity_main, menu);
	 	MainActivity.menu = menu;
	 	// Position 1 is the second inflated item, so the menu resource needs at least two items.
	 	menu.getItem(1).setIcon(R.drawable.exit_button);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId())
		{
		case R.id.newgame : 
			game.resetGame();
			break;
		case R.id.exit : 
			System.exit(0);		
		}
		return true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		game.stopLoop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This also runs right after onCreate, which is what first starts the loop.
		game.startLoop();
	}
}
