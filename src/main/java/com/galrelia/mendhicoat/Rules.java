/*
 * Shows the game's rules in a single TextView and switches it between an overview page and a tips
 * page with two buttons. The overview is shown first. The button for the page on screen is
 * disabled, so a click can only move to the other page, and each switch re-enables the button it
 * left. Both pages are fixed text built in code.
 */
package com.galrelia.mendhicoat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

public class Rules extends Activity implements OnClickListener {

	/**
	 * Exactly one of these is enabled at any time, and the disabled one marks the page currently
	 * shown.
	 */
	Button overviewButton, tipsButton;
	TextView rulesText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rules_layout);
		
		overviewButton = (Button)findViewById(R.id.button1);
		tipsButton = (Button)findViewById(R.id.button2);
		// Disabled at start because the overview text is set just below; onClick keeps this
		// pairing on every later switch.
		overviewButton.setEnabled(false);
		overviewButton.setOnClickListener(this);
		tipsButton.setOnClickListener(this);
		
		rulesText = (TextView)findViewById(R.id.textView3);
		// Overview page: the teams and alternate seating, what a hand and a Coat are, how the
		// winner is decided by Tens and then by hands, and the card ranking of trump over the turn
		// colour over any other colour. Player.bestCardIndex applies that same ranking when it
		// compares played cards, with GameView.calledSuit as the trump. The same string is set
		// again in onClick, so any change has to be made in both places.
		rulesText.setText("MendhiCoat is a very famous mind blowing Indian card game. "
		+ "In India Mendhi means Sheep. It does not resemble to Mendicot game UNO in "
		+ "any manner. \nIts all about winning maximum no. of 10 numbered cards"
		+ " for your team and complete as many Coats against the opponents."
		+"Beauty of the game lies where same team members giving smart hints to"
		+ " each other by playing or wasting some cards at different points of the"
		+ " game to make sure that every 10 numbered is ours. \n\nTerms:"
		+ "\nShuffler : One who suffles the card and distribute it."
		+ "\nThe player sitting opposite to you is your teammate"
		+ "\n\nTurn colour : Colour of the first card in the current turn."
		+ "\n\nHand : In every turn, there will be a winner with highest value"
		+ " card. We say it is his hand. So, all cards played in that turn now " 
		+ "belong to him."
		+ "\n\nCoat :  If any team wins all 10 numbered cards in the game, we say they have "
		+ "complted one Coat against the opponents.\n\n"
		+ "No. of Members?"
		+ "\nIn this game, you need to have even number of "
		+ "participants greater than 2 i.e. 4,6,8,etc. There are two teams with exact"
		+ " same size. Participants form both the teams have to seat at alternate"
		+ " position by giving next position to other group member.\n\n"
		+	"Who Wins It?\nThe game is all about getting maximum 10 coloured cards"
		+ " for your team. If one team gets all 10 coloured card, then we say, 1 Coat we have"
		+ " completed against the other team."
		+ "In case of tie with no. 10 coloured cards, "
		+ "the team having maximum hands win it."
		+ "\n\nHow to Play?"
		+ "\n1.The Trump is hidden at first, which can be shown to all later at some point of the game."
		+ "If the player does not have a card with same colour, he can ask for revealing the trump"
		+ "\n2. After shuffling, distribute the cards to all participants in clockwise or anti clock wise manner."
		+ "\n3. Participant sitting next to the shuffler has to play first."
		+"\n\nMaximum Value Card?"
		+ "\n1. Trump Coloured Card (Ace, King, Queen, Jack,10,9,8,7,6,5,4,3,2)\n"
		+ "2. Turn Coloured Card (Ace, King, Queen, Jack,10,9,8,7,6,5,4,3,2)"
		+ "\n3. Other Coloured Card(Ace, King, Queen, Jack,10,9,8,7,6,5,4,3,2)");
		
	}
	 
	/**
	 * Both buttons share this listener, which tells them apart by comparing view references; a
	 * click on any other view changes nothing.
	 */
	@Override
	public void onClick(View v) {
		if(v==overviewButton){
			tipsButton.setEnabled(true);
			overviewButton.setEnabled(false);
			// Restores the text set in onCreate, so coming back from the tips page shows the
			// starting page again.
			rulesText.setText("MendhiCoat is a very famous mind blowing Indian card game."
					
					+ "In India Mendhi means Sheep. It does not resemble to Mendicot game UNO in "
					+ "any manner. \nIts all about winning maximum no. of 10 numbered cards"
					+ " for your team and complete as many Coats against the opponents."
					+"Beauty of the game lies where same team members giving smart hints to"
					+ " each other by playing or wasting some cards at different points of the"
					+ " game to make sure that every 10 numbered is ours. \n\nTerms:"
					
					+ "\nShuffler : One who suffles the card and distribute it."
					+ "\nThe player sitting opposite to you is your teammate"
					
					+ "\n\nTurn colour : Colour of the first card in the current turn."

					+ "\n\nHand : In every turn, there will be a winner with highest value"
					+ " card. We say it is his hand. So, all cards played in that turn now " 
					+ "belong to him."
					
					+ "\n\nCoat :  If any team wins all 10 numbered cards in the game, we say they have "
					+ "complted one Coat against the opponents.\n\n"
					
					+ "No. of Members?"
					+ "\nIn this game, you need to have even number of "
					+ "participants greater than 2 i.e. 4,6,8,etc. There are two teams with exact"
					+ " same size. Participants form both the teams have to seat at alternate"
					+ " position by giving next position to other group member.\n\n"
					
					+	"Who Wins It?\nThe game is all about getting maximum 10 coloured cards"
					+ " for your team. If one team gets all 10 coloured card, then we say, 1 Coat we have"
					+ " completed against the other team."
					+ "In case of tie with no. 10 coloured cards, "
					+ "the team having maximum hands win it."
					
					+ "\n\nHow to Play?"
					+ "\n1.The Trump is hidden at first, which can be shown to all later at some point of the game."
					+ "If the player does not have a card with same colour, he can ask for revealing the trump"
					+ "\n2. After shuffling, distribute the cards to all participants in clockwise or anti clock wise manner."
					+ "\n3. Participant sitting next to the shuffler has to play first."
					
					+"\n\nMaximum Value Card?"
					+ "\n1. Trump Coloured Card (Ace, King, Queen, Jack,10,9,8,7,6,5,4,3,2)\n"
					+ "2. Turn Coloured Card (Ace, King, Queen, Jack,10,9,8,7,6,5,4,3,2)"
					+ "\n3. Other Coloured Card(Ace, King, Queen, Jack,10,9,8,7,6,5,4,3,2)");
		}
		else if(v == tipsButton){
			// The enabled states are swapped before the text, so the disabled button always names
			// the page being shown.
			tipsButton.setEnabled(false);
			overviewButton.setEnabled(true);
			// Tips page: the follow-suit rule, asking for trump when out of the turn colour, trump
			// beating every other colour, and the note that the human and the CPU player opposite
			// form Team A, which matches the toast MainActivity shows when a game opens.
			// HumanPlayer.isWrongSuit and Player.chooseCard are where the follow-suit rule is
			// applied to actual plays.
			rulesText.setText("1. One has to put turn coloured card first if he has it, he can "
					+"not put other than turn coloured card if he has one in the pack.\n\n"
					+ "2. If one does not have turn coloured card, then he can play other "
					+ "coloured card Or he can simply ask for showing the trump card. \n\n"
					+ "3. Now, option is left to him, whether he wants to play trump card "
					+ "or other coloured card.\n\n"
					+ "4. As trump coloured card have highest priority, even 2 numbered "
					+ "trump card can kill all other coloured kings.\n\n"
					+ "5. One can not win the hand if does not have turn coloured card or trump card. \n"
					+ "E.g. If one plays Ace of club where turn colour is spade. Then, one with highest"
					+ " turn coloured card will win provided no trump coloured card is played.\n\n"
					+ "6. If there are more than 1 trump coloured card played in the current instance of a game,"
					+ " the one with higher value will win. Refer Maximum Value Card.\n"
					+ "In this game,the player and a CPU player opposite to him belong to Team A.\n\n"
					
					+ "Idea?\n"
					+"You have to keep maximum value cards to win the hands including 10 coloured cards first"
					+ " and then some regular hands in case tie situation occurs.\n\nHave fun playing it..!!");	
		}
	}

}
