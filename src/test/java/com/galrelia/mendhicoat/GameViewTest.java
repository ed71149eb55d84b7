/*
 * Plays the game screen end to end: each test opens it from the dashboard's Play button, copies
 * the dealt hands, and lets the game's own thread run while the test polls the view's fields and
 * the shared static state. Helpers wait for a condition, pause the loop at the human's turn, send
 * taps on the test thread at points computed from the same bitmaps and percentages the view draws
 * with, then resume. The order pause, tap, resume keeps taps from racing the loop. Frames are read
 * back from the Canvas that ShadowDisplaySurface keeps, so assertions on drawing always look at a
 * posted frame.
 */
package com.galrelia.mendhicoat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

/**
 * The game screen as the dashboard's Play button opens it, driven by taps at the places GameView
 * draws its controls while its own loop draws the frames.
 */
@RunWith(RobolectricTestRunner.class)
public class GameViewTest {

	MendhiCoat dashboard;
	/**
	 * Replaced by each pressPlay, so after Back and Play again it controls the second game
	 * activity, not the first.
	 */
	ActivityController<MainActivity> controller;
	GameView game;
	/** The dealt hands of seats 1 (the human) to 4. */
	List<Vector<Card>> dealt;

	@Before
	public void openGame() {
		dashboard = Robolectric.buildActivity(MendhiCoat.class).setup().get();
		pressPlay();
	}

	/** Presses Play on the dashboard and opens the game it starts, noting the deal before any card is played. */
	void pressPlay() {
		// No activity really starts here; the click only records an Intent, and the game activity
		// is built from it by hand.
		dashboard.findViewById(R.id.imageView1).performClick();
		Intent play = shadowOf(dashboard).getNextStartedActivity();
		controller = Robolectric.buildActivity(MainActivity.class, play).create();
		// Only create has run, so the loop has not started and no card has been played yet when
		// the hands are copied.
		game = controller.get().game;
		// Copies, because the live hands shrink as cards are played; seatOf relies on them to tell
		// which seat played a card.
		dealt = Arrays.asList(new Vector<>(GameView.humanPlayer.hand), new Vector<>(GameView.player2.hand),
				new Vector<>(GameView.player3.hand), new Vector<>(GameView.player4.hand));
		controller.start().postCreate(null).resume().visible();
		// Waiting for a first posted frame means every test begins with the loop running and
		// drawing.
		waitFor(() -> postedCanvas() != null);
	}

	@After
	public void closeGame() {
		// Helpers often leave the loop paused; pausing here otherwise keeps the game thread from
		// running on into the next test's static state.
		if (game.running) {
			controller.pause();
		}
	}

	@Test
	public void playsAWholeRoundAndScoresIt() {
		// Scoreboard totals are static and survive from test to test, so the checks below compare
		// against these snapshots rather than fixed numbers.
		int rounds = Scoreboard.rounds, wins = Scoreboard.wins, losses = Scoreboard.losses;
		int coats = Scoreboard.coatsForUs + Scoreboard.coatsForThem;
		assertEquals(13, GameView.humanPlayer.hand.size());
		while (awaitHumanTurn()) {
			playLegalCard();
		}
		HumanPlayer you = GameView.humanPlayer;
		Player left = GameView.player2, partner = GameView.player3, right = GameView.player4;
		// Every dealt card ends in some winner's pile: 52 cards, four Tens and 13 tricks in all.
		assertEquals(0, you.hand.size() + left.hand.size() + partner.hand.size() + right.hand.size());
		assertEquals(52, you.wonCards.size() + left.wonCards.size() + partner.wonCards.size() + right.wonCards.size());
		int ourTens = you.mendhis + partner.mendhis, theirTens = left.mendhis + right.mendhis;
		int ourTricks = you.handsWon + partner.handsWon, theirTricks = left.handsWon + right.handsWon;
		assertEquals(4, ourTens + theirTens);
		assertEquals(13, ourTricks + theirTricks);

		// Tricks total 13, an odd number, so with equal Tens they can never tie; a full round is
		// always a win or a loss, which is why weLost is checked as the plain opposite of weWon.
		boolean won = ourTens > theirTens || (ourTens == theirTens && ourTricks > theirTricks);
		assertEquals(won, game.weWon);
		assertEquals(!won, game.weLost);
		assertEquals(rounds + 1, Scoreboard.rounds);
		assertEquals(wins + (won ? 1 : 0), Scoreboard.wins);
		assertEquals(losses + (won ? 0 : 1), Scoreboard.losses);
		// The coat totals move exactly when one side holds all four Tens; the check uses !=
		// because a coat can also cancel the other side's coat and lower the sum.
		assertEquals(ourTens == 4 || theirTens == 4, Scoreboard.coatsForUs + Scoreboard.coatsForThem != coats);

		// Tens beside the sheep and tricks beside the hand, our team's first.
		ShadowCanvas screen = shadowOf(nextFrame());
		assertEquals("" + ourTens, screen.getDrawnTextEvent(0).text);
		assertEquals("" + ourTricks, screen.getDrawnTextEvent(1).text);
		assertEquals("" + theirTens, screen.getDrawnTextEvent(2).text);
		assertEquals("" + theirTricks, screen.getDrawnTextEvent(3).text);
		// The canvas description names the bitmaps drawn, so the right end-of-round logo can be
		// checked by name.
		assertTrue(screen.getDescription().contains(won ? (ourTens == 4 ? "coatwin" : "winlogo") : "loselogo"));
	}

	@Test
	public void refusesAnotherSuitWhileHoldingTheLeadSuit() {
		// A turn that follows a lead, with both a lead-suit card and another card in hand, so a
		// wrong-suit play is possible.
		awaitHumanTurnWhere(() -> !GameView.tableCards.isEmpty() && holdsLeadSuit() && offSuitIndex() >= 0);
		Vector<Card> before = new Vector<>(GameView.humanPlayer.hand);
		select(offSuitIndex());
		tapPlay();
		assertEquals("Play another Card", ShadowToast.getTextOfLatestToast());
		// The refused card stays in the hand and nothing is left pending for the loop to play.
		assertEquals(before, GameView.humanPlayer.hand);
		assertNull(game.pendingCard);
	}

	@Test
	public void callsTrumpOnlyWithoutTheLeadSuit() {
		awaitHumanTurnWhere(() -> !GameView.tableCards.isEmpty() && holdsLeadSuit());
		tapTrump();
		// Holding the lead suit, the trump tap calls nothing; a card is then played so the game
		// can move on.
		assertEquals("", GameView.calledSuit);
		playLegalCard();

		awaitHumanTurnWhere(() -> !GameView.tableCards.isEmpty() && !holdsLeadSuit());
		tapTrump();
		// Which suit is called is not fixed by the test, only that it is one of the four.
		assertTrue(Arrays.asList("club", "diamond", "heart", "spade").contains(GameView.calledSuit));
		assertTrue(shadowOf(nextFrame()).getDescription().contains("trump_" + GameView.calledSuit));
	}

	@Test
	public void soundIconTurnsSoundOffAndOn() {
		tapSound();
		assertFalse(MainActivity.soundOn);
		assertTrue(shadowOf(nextFrame()).getDescription().contains("soundoff"));
		tapSound();
		assertTrue(MainActivity.soundOn);
	}

	@Test
	public void newGameDealsAFreshRoundAndKeepsTheScoreboard() {
		// Values no round would produce by itself here, so any reset by New Game would show.
		Scoreboard.wins = 3;
		Scoreboard.coatsForThem = 1;
		Scoreboard.rounds = 4;
		assertTrue(awaitHumanTurn());
		Menu menu = new RoboMenu(controller.get());
		controller.get().onCreateOptionsMenu(menu);
		assertEquals("New Game", menu.getItem(0).getTitle());
		assertEquals("Exit", menu.getItem(1).getTitle());
		// Selected on the test thread while the loop is still paused by awaitHumanTurn.
		controller.get().onOptionsItemSelected(menu.getItem(0));

		assertEquals(13, GameView.humanPlayer.hand.size());
		for (Player p : new Player[] {GameView.player2, GameView.player3, GameView.player4}) {
			assertEquals(13, p.hand.size());
		}
		assertTrue(GameView.tableCards.isEmpty());
		assertEquals("", GameView.calledSuit);
		assertEquals(0, game.tricksPlayed);
		// The fresh round is led from its first seat, as the first round was.
		assertEquals(2, game.turnOrder.current());
		assertEquals(3, Scoreboard.wins);
		assertEquals(1, Scoreboard.coatsForThem);
		assertEquals(4, Scoreboard.rounds);
	}

	@Test
	public void backThenPlayAgainStartsTheNewGameAtTheFirstSeat() {
		// The human plays fourth, so at the human's turn the shared cursor is away from the first seat.
		assertTrue(awaitHumanTurn());
		// The cursor is static; 3 at the human's turn is the index of seat 1 in the order 2, 3, 4,
		// 1.
		assertEquals(3, TurnOrder.position);
		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
		// The first game activity is finished and torn down before a new one is built from a fresh
		// Play tap.
		controller.stop().destroy();
		pressPlay();

		assertTrue(awaitHumanTurn());
		playLegalCard();
		// Pausing once the first trick is settled keeps the won piles from changing while they are
		// read.
		waitFor(() -> game.tricksPlayed == 1);
		controller.pause();
		List<Vector<Card>> won = Arrays.asList(GameView.humanPlayer.wonCards, GameView.player2.wonCards,
				GameView.player3.wonCards, GameView.player4.wonCards);
		Vector<Card> trick = new Vector<>();
		won.forEach(trick::addAll);
		assertEquals(4, trick.size());
		// The trick's first card came from seat 2, so the new game was led from the first seat
		// although the static cursor had been left at 3.
		assertEquals(2, seatOf(trick.get(0)));
		Card best = trick.get(GameView.player2.bestCardIndex(trick));
		// With one trick settled only one pile holds cards, so it is the whole trick; it must
		// belong to the seat of the best card.
		assertEquals(trick, won.get(seatOf(best) - 1));
	}

	@Test
	public void pauseStopsTheLoopAndResumeRestartsIt() {
		controller.pause();
		// Pausing ends the game thread, and no frame is posted afterwards.
		assertFalse(game.gameThread.isAlive());
		Canvas last = postedCanvas();
		SystemClock.sleep(50);
		assertSame(last, postedCanvas());
		controller.resume();
		assertTrue(game.gameThread.isAlive());
		// Each lockCanvas makes a new Canvas, so a different reference proves a frame was drawn
		// after resume.
		waitFor(() -> postedCanvas() != last);
	}

	// With the loop paused, the taps below are handled at once on this thread.

	int seatOf(Card card) {
		for (int seat = 1; seat <= 4; seat++) {
			if (dealt.get(seat - 1).contains(card)) {
				return seat;
			}
		}
		// A card outside the recorded deal means the hands were copied too late.
		throw new AssertionError(card + " was not dealt");
	}

	Canvas postedCanvas() {
		// Shadow.extract yields ShadowDisplaySurface because it is registered as the SurfaceView
		// shadow.
		ShadowDisplaySurface surface = Shadow.extract(game);
		return surface.getPostedCanvas();
	}

	/** Lets the loop draw one more frame and pauses it. */
	Canvas nextFrame() {
		Canvas last = postedCanvas();
		if (!game.running) {
			// Resumes only when paused, so a call made with the loop running just waits for its
			// next frame.
			controller.resume();
		}
		waitFor(() -> postedCanvas() != last);
		controller.pause();
		return postedCanvas();
	}

	/** Waits for the human's turn and pauses the loop there; false once the round is scored. */
	boolean awaitHumanTurn() {
		while (true) {
			// Read as round ended, or else the human's turn with no card in flight; the loop may
			// move on before the pause lands.
			waitFor(() -> game.roundEnded || game.currentTurn == 1 && !game.p1Playing && game.pendingCard == null);
			controller.pause();
			if (game.roundEnded) {
				return false;
			}
			// Checked again after pausing, and also against the turn cursor, because the loop may
			// have moved between the wait and the pause; if it no longer holds, the loop is
			// resumed and the wait repeats.
			if (game.currentTurn == 1 && game.turnOrder.current() == 1 && !game.p1Playing && game.pendingCard == null) {
				return true;
			}
			controller.resume();
		}
	}

	/** Plays on, dealing again after a round, until the human's turn comes with the wanted hand. */
	void awaitHumanTurnWhere(BooleanSupplier wanted) {
		while (true) {
			if (!awaitHumanTurn()) {
				// The round is over, so New Game deals again and the search goes on in the fresh
				// round.
				shadowOf(controller.get()).clickMenuItem(R.id.newgame);
				controller.resume();
			} else if (wanted.getAsBoolean()) {
				return;
			} else {
				playLegalCard();
			}
		}
	}

	boolean holdsLeadSuit() {
		return leadSuitIndex() >= 0;
	}

	int leadSuitIndex() {
		return indexOfSuit(true);
	}

	int offSuitIndex() {
		return indexOfSuit(false);
	}

	/** The first card of (or not of) the lead suit; any card when the table is empty. */
	int indexOfSuit(boolean leadSuit) {
		Vector<Card> hand = GameView.humanPlayer.hand;
		for (int k = 0; k < hand.size(); k++) {
			// On an empty table the first card matches either way; otherwise a card counts when
			// its suit matching the led card equals the flag.
			if (GameView.tableCards.isEmpty() || hand.get(k).suitName.equals(GameView.tableCards.get(0).suitName) == leadSuit) {
				return k;
			}
		}
		return -1;
	}

	/** Selects a card that follows suit, plays it, and lets the loop go on. */
	void playLegalCard() {
		int lead = leadSuitIndex();
		// Falls back to the first card when no card follows suit or the hand leads.
		select(lead >= 0 ? lead : 0);
		int before = GameView.humanPlayer.hand.size();
		tapPlay();
		// The hand shrinking by one proves the card was accepted.
		assertEquals(before - 1, GameView.humanPlayer.hand.size());
		controller.resume();
	}

	void select(int index) {
		while (game.selectedIndex != index) {
			// Each tap on the down arrow below the hand moves the selection on, until it lands on
			// the wanted index.
			tap(game.canvasWidth / 2, game.canvasHeight - GameView.percentHeight(3.5) - game.arrowDownBitmap.getHeight() / 2);
		}
	}

	void tapPlay() {
		tap(GameView.percentWidth(2.0) + game.playBitmap.getHeight() / 2,
				game.canvasHeight - GameView.percentWidth(3.5) - game.playBitmap.getHeight() / 2);
	}

	void tapTrump() {
		// The trump button sits at the top left of the screen.
		tap(GameView.percentWidth(2.0) + game.trumpBitmap.getWidth() / 2, GameView.percentHeight(4.0) + game.trumpBitmap.getHeight() / 2);
	}

	void tapSound() {
		// The sound icon sits at the bottom right, 20 pixels in from the edge and above the team
		// image.
		tap(game.canvasWidth - 20 - game.soundOnBitmap.getWidth() / 2,
				game.canvasHeight - GameView.teamBBitmap.getHeight() - 20 - game.soundOnBitmap.getHeight() / 2);
	}

	void tap(int x, int y) {
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point and time make a tap the view handles at once, on this
		// thread.
		game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	static void waitFor(BooleanSupplier condition) {
		// Polls every millisecond for at most 30 seconds, then fails with "timed out"; an
		// interrupt fails the test too.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
