/*
 * Checks the dashboard and the screens it opens: each test builds the dashboard fresh, and a tap
 * helper clicks a view and returns the Intent it recorded, from which the test builds the next
 * screen itself. The settings test changes each preference through its widget and then creates a
 * game activity to see the values it read. The rules and about tests read the shown text directly.
 */
package com.galrelia.mendhicoat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dashboard and the screens it opens: settings, rules and about, and the share chooser. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	MendhiCoat dashboard;

	@Before
	public void openDashboard() {
		dashboard = Robolectric.buildActivity(MendhiCoat.class).setup().get();
	}

	Intent tap(int buttonId) {
		// Clicking only records the Intent; getNextStartedActivity then returns it and removes it
		// from the shadow's queue.
		dashboard.findViewById(buttonId).performClick();
		return shadowOf(dashboard).getNextStartedActivity();
	}

	@Test
	public void dashboardButtonsOpenTheirScreens() {
		// Play, Settings, Rules and About each start their own screen.
		assertEquals(MainActivity.class.getName(), tap(R.id.imageView1).getComponent().getClassName());
		assertEquals(Settings.class.getName(), tap(R.id.imageView2).getComponent().getClassName());
		assertEquals(Rules.class.getName(), tap(R.id.imageView3).getComponent().getClassName());
		assertEquals(Aboutus.class.getName(), tap(R.id.imageView4).getComponent().getClassName());
	}

	@Test
	public void shareOffersTheStoreLinkAsText() {
		Intent chooser = tap(R.id.imageView7);
		// Share opens a chooser wrapping a plain-text send whose text is the store link and whose
		// subject names the game.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("https://play.google.com/store/apps/details?id=com.galrelia.mendhicoat", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("MendhiCoat game is here", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void settingsChosenThereAreWhatTheGameReads() {
		Settings settings = Robolectric.buildActivity(Settings.class, tap(R.id.imageView2)).setup().get();
		PreferenceScreen screen = settings.getPreferenceScreen();
		// Speed, background, arrows and sound.
		assertEquals(4, screen.getPreferenceCount());

		// The defaults, before anything is chosen: speed 5, the wood background, blue arrows and
		// sound on.
		assertGameReads(5, R.drawable.woodback, R.drawable.arrow_up_bue, R.drawable.arrow_down_blue, true);

		((ListPreference) screen.findPreference("Speed")).setValue("10");
		((ListPreference) screen.findPreference("background")).setValue("Green");
		((ListPreference) screen.findPreference("arrows")).setValue("Matt");
		((CheckBoxPreference) screen.findPreference("sound")).setChecked(false);
		assertGameReads(10, R.drawable.greenback, R.drawable.arrow_up_matt, R.drawable.arrow_down_matt, false);
	}

	/** Opens the game screen and checks what it took from the saved settings. */
	static void assertGameReads(int speed, int background, int arrowUp, int arrowDown, boolean sound) {
		// Only create is run, which is enough for the game activity to load the settings into its
		// static fields, so the loop never starts.
		Robolectric.buildActivity(MainActivity.class).create();
		assertEquals(speed, MainActivity.cardSpeed);
		assertEquals(background, MainActivity.backgroundRes);
		assertEquals(arrowUp, MainActivity.arrowUpRes);
		assertEquals(arrowDown, MainActivity.arrowDownRes);
		assertEquals(sound, MainActivity.soundOn);
	}

	@Test
	public void rulesSwitchBetweenOverviewAndTips() {
		Rules rules = Robolectric.buildActivity(Rules.class, tap(R.id.imageView3)).setup().get();
		Button overview = (Button) rules.findViewById(R.id.button1);
		Button tips = (Button) rules.findViewById(R.id.button2);
		TextView text = (TextView) rules.findViewById(R.id.textView3);
		String overviewText = text.getText().toString();
		assertTrue(overviewText.startsWith("MendhiCoat is a very famous"));
		// The overview is shown first, so its button is the disabled one.
		assertFalse(overview.isEnabled());

		// Each button shows its text and disables itself while enabling the other.
		tips.performClick();
		assertTrue(text.getText().toString().startsWith("1. One has to put turn coloured card first"));
		assertFalse(tips.isEnabled());
		assertTrue(overview.isEnabled());

		overview.performClick();
		assertTrue(text.getText().toString().startsWith("MendhiCoat is a very famous"));
		assertFalse(overview.isEnabled());
		assertTrue(tips.isEnabled());
	}

	@Test
	public void aboutSaysWhatTheGameIs() {
		Aboutus about = Robolectric.buildActivity(Aboutus.class, tap(R.id.imageView4)).setup().get();
		ViewGroup content = (ViewGroup) about.findViewById(android.R.id.content);
		// The about layout's root is the single TextView, the first child of the content view.
		String text = ((TextView) content.getChildAt(0)).getText().toString();
		assertTrue(text.startsWith("MendhiCoat"));
		assertTrue(text.contains("card game"));
	}
}
