/*
 * Checks the game's rules one method at a time on a game that MainActivity builds but whose
 * drawing loop never starts, so nothing moves between steps. The four dealt hands are pooled into
 * a deck, and tests pick real Card objects from it by value and suit. Tests then set hands, the
 * table, the called suit and the per-seat counts directly, call one rule method, and check its
 * result. The table, the called suit, the players and the Scoreboard are static, so each test sets
 * the parts it reads.
 */
package com.galrelia.mendhicoat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import java.util.Arrays;
import java.util.Vector;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the game rests on: who wins a trick, what the players may and will play, the scoring. */
@RunWith(RobolectricTestRunner.class)
public class RulesOfPlayTest {

	GameView game;
	Vector<Card> table;
	/**
	 * Holds all 52 dealt cards, so card can find any value and suit.
	 */
	Vector<Card> deck = new Vector<>();

	@Before
	public void dealAGame() {
		// The game as MainActivity builds it, with its drawing loop not started.
		game = Robolectric.buildActivity(MainActivity.class).create().get().game;
		// The same Vector the game reads, so cards laid on it here are seen by the rule methods.
		table = GameView.tableCards;
		deck.addAll(GameView.humanPlayer.hand);
		for (Player player : new Player[] {GameView.player2, GameView.player3, GameView.player4}) {
			deck.addAll(player.hand);
		}
	}

	/** The card of the dealt deck with that value and suit. */
	Card card(int value, String suit) {
		for (Card card : deck) {
			if (card.value == value && card.suitName.equals(suit)) {
				return card;
			}
		}
		// Every value and suit was dealt, so a miss means the deal did not hold the full deck.
		throw new AssertionError("no " + value + " of " + suit + " in the deck");
	}

	static Vector<Card> cards(Card... cards) {
		// A Vector copy rather than the fixed-size list, since playing a card removes it from the
		// hand.
		return new Vector<>(Arrays.asList(cards));
	}

	@Test
	public void bestCardIsTheHighestTrumpElseTheHighestOfTheLeadSuit() {
		// Nine, fourteen and twelve of hearts are led by the nine; the single spade only wins when
		// spades are trump.
		Vector<Card> trick = cards(card(9, "heart"), card(14, "spade"), card(12, "heart"), card(3, "heart"));
		Player player = GameView.player2;
		GameView.calledSuit = "";
		// No trump: the twelve of hearts, the highest heart, wins at index 2; clubs as trump
		// change nothing, as no club was played.
		assertEquals(2, player.bestCardIndex(trick));
		GameView.calledSuit = "club";
		assertEquals(2, player.bestCardIndex(trick));
		GameView.calledSuit = "spade";
		assertEquals(1, player.bestCardIndex(trick));
		GameView.calledSuit = "heart";
		assertEquals(2, player.bestCardIndex(trick));
	}

	@Test
	public void computerFollowsSuitAndPlaysForItsPartner() {
		Player player = GameView.player3;
		Card five = card(5, "heart"), nine = card(9, "spade");
		player.hand = cards(five, nine);
		// An empty table gets null from chooseCard, and the hand is left as it was.
		assertNull(player.chooseCard(cards()));
		assertEquals(2, player.hand.size());
		assertSame(five, player.chooseCard(cards(card(13, "heart"))));
		// Hearts led: the five of hearts, its only heart; clubs led with no club in hand: the nine
		// of spades.
		assertSame(nine, player.chooseCard(cards(card(13, "club"))));

		// Leading, it plays any card of its hand.
		player.hand = cards(five, nine);
		// playCard plays a card and takes it out of the hand, which drops from two cards to one.
		Card lead = player.playCard(cards());
		assertTrue(lead == five || lead == nine);
		assertEquals(1, player.hand.size());

		// Last to play while its partner (second) holds the trick: it gives the partner its Ten.
		Card ten = card(10, "heart");
		player.hand = cards(card(2, "heart"), ten, card(4, "club"));
		assertSame(ten, player.chooseCard(cards(card(5, "heart"), card(14, "heart"), card(3, "heart"))));

		// Third, with an opponent's Ten winning: it takes the trick with the one card that can.
		Card king = card(13, "heart");
		player.hand = cards(card(2, "heart"), king, card(5, "club"));
		assertSame(king, player.chooseCard(cards(card(9, "heart"), card(10, "heart"))));
	}

	@Test
	public void humanMustFollowSuitAndMayCallTrumpOnlyWithoutIt() {
		HumanPlayer human = GameView.humanPlayer;
		human.hand = cards(card(5, "heart"), card(9, "spade"));
		// With nothing on the table no suit is wrong and no lead suit is missing.
		assertFalse(human.isWrongSuit(table, "spade"));
		assertFalse(human.hasNoLeadSuit());

		table.add(card(13, "heart"));
		// With a heart led and a heart in hand, the spade is refused and the heart accepted.
		assertTrue(human.isWrongSuit(table, "spade"));
		assertFalse(human.isWrongSuit(table, "heart"));
		assertFalse(human.hasNoLeadSuit());

		table.set(0, card(13, "club"));
		assertFalse(human.isWrongSuit(table, "spade"));
		// With a club led and no club in hand, the spade is allowed and a trump call becomes
		// possible.
		assertTrue(human.hasNoLeadSuit());
	}

	@Test
	public void turnOrderCyclesFromTheSeatItIsGiven() {
		TurnOrder order = new TurnOrder();
		assertEquals(2, order.current());
		assertEquals(2, order.current());
		int[] seats = new int[5];
		for (int k = 0; k < 5; k++) {
			// advance returns the seat whose turn it is, then moves on: 2, 3, 4, 1 and round to 2.
			seats[k] = order.advance();
		}
		assertEquals("[2, 3, 4, 1, 2]", Arrays.toString(seats));
		order.setOrder(4, 1, 2, 3);
		assertEquals(4, order.current());
		order.advance();
		assertEquals(1, order.current());
	}

	/** Lays the four cards as seats 1 to 4 played them and lets GameView settle the trick. */
	void settleTrick(Card... cards) {
		// Running the order 1 to 4 fully round puts seat 1 back as the trick's first player.
		game.turnOrder.setOrder(1, 2, 3, 4);
		for (int k = 0; k < 4; k++) {
			game.turnOrder.advance();
		}
		table.addAll(Arrays.asList(cards));
		// With cardsInTrick at 5, playTurn settles the trick, as the assertions below show; it
		// needs a Canvas, so a small one is made.
		game.cardsInTrick = 5;
		game.playTurn(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void trickGoesToTheHighestTrumpElseTheLeadSuitAndItsWinnerLeads() {
		// No trump: the king of hearts wins over the Ten, so seat 2 takes one trick, one Ten and
		// all four cards, leads next, and the table is cleared.
		settleTrick(card(5, "heart"), card(13, "heart"), card(2, "spade"), card(10, "heart"));
		assertEquals(1, GameView.player2.handsWon);
		assertEquals(1, GameView.player2.mendhis);
		assertEquals(4, GameView.player2.wonCards.size());
		assertEquals(2, game.turnOrder.current());
		assertTrue(table.isEmpty());

		GameView.calledSuit = "spade";
		// With spades trump the two of spades by seat 3 wins the same cards; this is the second
		// trick settled.
		settleTrick(card(5, "heart"), card(13, "heart"), card(2, "spade"), card(10, "heart"));
		assertEquals(1, GameView.player3.handsWon);
		assertEquals(1, GameView.player3.mendhis);
		assertEquals(3, game.turnOrder.current());
		assertEquals(2, game.tricksPlayed);
	}

	/** Gives each seat its Tens and tricks, scores the round, and says how it ended. */
	String score(int[] tens, int[] tricks) {
		GameView.humanPlayer.mendhis = tens[0];
		GameView.humanPlayer.handsWon = tricks[0];
		Player[] others = {GameView.player2, GameView.player3, GameView.player4};
		for (int k = 0; k < 3; k++) {
			others[k].mendhis = tens[k + 1];
			others[k].handsWon = tricks[k + 1];
		}
		// Both flags are cleared first, so if scoreRound sets neither the round reads as a draw.
		game.weWon = false;
		game.weLost = false;
		game.scoreRound();
		return game.weWon ? "won" : game.weLost ? "lost" : "draw";
	}

	@Test
	public void roundGoesByTensThenByTricks() {
		int wins = Scoreboard.wins, losses = Scoreboard.losses, rounds = Scoreboard.rounds;
		// Seats: you, left, partner, right.
		assertEquals("won", score(new int[] {2, 1, 1, 0}, new int[] {1, 6, 1, 5}));
		assertEquals("lost", score(new int[] {1, 1, 1, 1}, new int[] {2, 4, 3, 4}));
		// Tens tie; tricks 4 plus 3 make 7 against 6, a win; then 6 against 6, a draw, which
		// counts as a round but as neither win nor loss.
		assertEquals("won", score(new int[] {1, 1, 1, 1}, new int[] {4, 3, 3, 3}));
		assertEquals("draw", score(new int[] {1, 1, 1, 1}, new int[] {3, 3, 3, 3}));
		assertEquals(wins + 2, Scoreboard.wins);
		assertEquals(losses + 1, Scoreboard.losses);
		assertEquals(rounds + 4, Scoreboard.rounds);
	}

	@Test
	public void allFourTensMakeACoatThatTheOtherSideCanCancel() {
		Scoreboard.coatsForUs = 0;
		Scoreboard.coatsForThem = 0;
		// Our Tens 3 plus 1 are all four, a coat for us.
		assertEquals("won", score(new int[] {3, 0, 1, 0}, new int[] {2, 5, 1, 5}));
		assertEquals(1, Scoreboard.coatsForUs);
		assertEquals(0, Scoreboard.coatsForThem);
		// Their 2 plus 2 Tens cancel our coat instead of scoring one for them.
		assertEquals("lost", score(new int[] {0, 2, 0, 2}, new int[] {7, 2, 2, 2}));
		assertEquals(0, Scoreboard.coatsForUs + Scoreboard.coatsForThem);
		// A win without all four Tens leaves the coat totals alone.
		assertEquals("won", score(new int[] {2, 1, 1, 0}, new int[] {4, 3, 3, 3}));
		assertEquals(0, Scoreboard.coatsForUs + Scoreboard.coatsForThem);
		// With no coat of ours left to cancel, their four Tens now score a coat for them.
		assertEquals("lost", score(new int[] {0, 2, 0, 2}, new int[] {7, 2, 2, 2}));
		assertEquals(0, Scoreboard.coatsForUs);
		assertEquals(1, Scoreboard.coatsForThem);
	}
}
