/*
 * Totals kept across rounds: GameView.scoreRound adds to them after each round, and they are
 * static, so New game leaves them alone.
 */
package com.galrelia.mendhicoat;

public class Scoreboard {
	static int wins = 0;
	static int losses = 0;
	static int coatsForUs = 0;
	static int coatsForThem = 0;
	static int rounds = 0;
}
