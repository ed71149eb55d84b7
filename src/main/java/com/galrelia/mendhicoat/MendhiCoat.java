/*
 * Dashboard screen: it binds five image views from the layout. Four of them each play the shared
 * flip animation on themselves and start another screen (game, settings, rules, about). The fifth
 * opens a share chooser with a plain-text message.
 */
package com.galrelia.mendhicoat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class MendhiCoat extends Activity {
	
	ImageView playButton, settingsButton, rulesButton, aboutButton, shareButton;
	Animation flipAnimation;
	AnimationListener animationListener;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard_layout);
		
		playButton = (ImageView)findViewById(R.id.imageView1);
		settingsButton = (ImageView)findViewById(R.id.imageView2);
		rulesButton = (ImageView)findViewById(R.id.imageView3);
		aboutButton = (ImageView)findViewById(R.id.imageView4);
		shareButton = (ImageView)findViewById(R.id.imageView7);
		
		// Loaded once and reused by all four navigation buttons rather than one animation per
		// button.
		flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip1);
		flipAnimation.setAnimationListener(animationListener);
		
		playButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The next screen is started in the same click, without waiting for the flip
				// animation to finish.
				playButton.startAnimation(flipAnimation);
				Intent i = new Intent(getApplicationContext(),MainActivity.class);
				 startActivity(i);
			}
		});
		
		settingsButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				settingsButton.startAnimation(flipAnimation);
				Intent i = new Intent(getApplicationContext(),Settings.class);
				 startActivity(i);
			}
		});
		
		rulesButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				rulesButton.startAnimation(flipAnimation);
				Intent i = new Intent(getApplicationContext(),Rules.class);
				 startActivity(i);
			}
		});
		
		aboutButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				aboutButton.startAnimation(flipAnimation);
				Intent i = new Intent(getApplicationContext(),Aboutus.class);
				 startActivity(i);	
			}
		});
		
		shareButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// ACTION_SEND with type text/plain lets any app that accepts shared text take it,
				// and createChooser shows the picker every time instead of using a remembered
				// default app.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				String shareBody = "https://play.google.com/store/apps/details?id=com.galrelia.mendhicoat";
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "MendhiCoat game is here");
				startActivity(Intent.createChooser(sharingIntent, "Share Via"));
			}
		});
	}
}
