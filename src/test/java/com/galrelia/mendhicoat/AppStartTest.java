package com.galrelia.mendhicoat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start, and the README's start command: the launcher screen opens the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void splashOpensTheDashboard() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MendhiCoat.class.getName(), next.getComponent().getClassName());
		// Back on the dashboard leaves the app, not a blank splash screen.
		assertTrue(splash.isFinishing());

		MendhiCoat dashboard = Robolectric.buildActivity(MendhiCoat.class, next).setup().get();
		String buttons = "";
		for (int id : new int[] {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView7}) {
			buttons += " [" + dashboard.findViewById(id).getContentDescription() + "]";
		}
		System.out.println("Landed on " + dashboard.getClass().getSimpleName() + ":" + buttons);
		assertTrue(dashboard.playButton.isShown());
	}
}
