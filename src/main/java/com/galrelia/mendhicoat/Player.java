/*
 * Computer player: deal fills its hand, and playCard asks chooseCard for a card, falling back to a
 * random one. chooseCard prefers a sure win when isLastPlayer holds, then a Ten for a winning
 * partner, then a card that wins a trick holding a Ten, and otherwise picks at random. Each helper
 * builds trial tricks and scores them with bestCardIndex, so seat order in thrownCards decides who
 * the partner is: two places before this player.
 */
package com.galrelia.mendhicoat;

import java.util.Random;
import java.util.Vector;

public class Player {
	public  int handsWon=0;
	public  int mendhis=0;
	String  name;
	Vector<Card> hand=new Vector <>();
	Vector<Card> wonCards= new Vector <>();
	Random random=new Random();
	
	Player(){
	
	}
	
	Player(String name){
		this();
		this.name=name;
	}
	
	public int getMendhis(){
		return mendhis;
	}
	
	/**
	 * With three cards down the partner played index 1, and with two cards down index 0. If that
	 * card is now best, the first playable Ten is returned as a hand index so that it joins the
	 * partner's hand; otherwise the result is -1.
	 */
	public int pickTenToPlay(Vector<Integer> playable, Vector<Card> thrownCards ) {
		int cardToPlay = -1;
		if(thrownCards.size()==3){ // last turn
		int res=bestCardIndex(thrownCards);
		for(int k=0;k<playable.size();k++)
		{
			if(isTenAt(playable,k)&&res==1)
			{
				cardToPlay= playable.get(k);
				break;
			}
		}
		}
		if(thrownCards.size()==2){
			int res=bestCardIndex(thrownCards);
			for(int k=0;k<playable.size();k++)
			{
				if(isTenAt(playable,k)&&res==0)
				{
					cardToPlay= playable.get(k);
					break;
				}
			}
			}
		
		
		return cardToPlay;
	}
	
	/**
	 * Moves up to 13 random cards out of the shared deck, so four calls on one 52-card deck give
	 * each player 13 distinct cards.
	 */
	public void deal(Vector<Card> cardDeck)
	{
		handsWon=0;
		mendhis=0;
		hand.removeAllElements();
		wonCards.removeAllElements();	
		int i=0;
		Card card ;
		while(i<13 && cardDeck.size() > 0)
		{
			card=cardDeck.remove(new Random().nextInt(cardDeck.size()));
			hand.add(card);
			i++;
		}
	}
	
	/**
	 * k indexes the playable list, so the hand index stored there is looked up first.
	 */
	boolean isTenAt(Vector<Integer> playable,int k) {
		int index = playable.get(k).intValue();
		Card card=this.hand.get(index);
		if(card.cardName.equals("Ten"))
		return true;
		else
			return false;
	}
	
	public int getHandsWon(){
		return handsWon;
	}
	
	
	/**
	 * Only acts when a Ten is already down. Each playable card is added to a copy of the trick,
	 * and the first one that leaves this player or the partner best is returned as a hand index;
	 * otherwise the result is -1.
	 */
	public int pickWinningIndex(Vector<Integer> playable, Vector<Card> thrownCards ) {
		int cardToPlay = -1;
		boolean hasTen;
		if(thrownCards.size()==3){ // last turn
			hasTen=hasTen(thrownCards);
			if(hasTen)
			{
				for(int k=0;k<playable.size();k++)
				{
					Vector<Card> newCards= new Vector<Card>(thrownCards);
					newCards.add(hand.get(playable.get(k)));
					if(bestCardIndex(newCards)==3||bestCardIndex(newCards)==1){
						cardToPlay=playable.get(k);
						break;
					}
				}
			}
		}
		else if(thrownCards.size()==2){
			hasTen=hasTen(thrownCards);
			if(hasTen)
			{
				for(int k=0;k<playable.size();k++)
				{
					Vector<Card> newCards= new Vector<Card>(thrownCards);
					newCards.add(hand.get(playable.get(k)));
					if(bestCardIndex(newCards)==2||bestCardIndex(newCards)==0){
						cardToPlay=playable.get(k);
						break;
					}
				}
			}
		}
		return cardToPlay;
	}
	
	public Card playCard(Vector<Card> thrownCards)
	{
		Card card;
	for(int l=0;l<hand.size();l++)
	{
		System.out.println(name+" Has"+hand.get(l));
	}
	card=chooseCard(thrownCards);	
	
	// Null comes back when nothing is playable, which includes an empty table because playable is
	// built only against a lead suit, so the lead card is random.
	if(card==null)
	{
		int index=random.nextInt(hand.size());
			card=hand.remove(index);
	}
	return card;	
}
	
	public Card chooseCard(Vector<Card> thrownCards) {
		Card card;
		Vector<Integer> playable = new Vector<Integer>();
		if(thrownCards.size()>0){
		String suitName=thrownCards.get(0).suitName;
		for(int k=0;k<hand.size();k++){
			if(suitName.equals(hand.get(k).suitName))
		{
				playable.add(k);
		}
		}
		}
		if(playable.size()==0){ // if no card of suit is there
			if(thrownCards.size()>0){
				String suitName=thrownCards.get(0).suitName;
				for(int k=0;k<hand.size();k++){
					if(!suitName.equals(hand.get(k).suitName))
					playable.add(k);
						}
					}
		}
		
		for(int l=0;l<playable.size();l++)
		{
			System.out.println(name+" Can play "+hand.get(playable.get(l)));
		}
		
		// The Ten pick and the Ten-winning pick are only tried by a player that is not last and
		// has at least two cards before it.
		int cardToPlay =-1, tenToPlay =-1, winningIndex=-1;
		
		if(playable.size()>0)
		{
			if(isLastPlayer()){
				cardToPlay=pickSureWinIndex(playable, thrownCards);
			
			}
			else if(thrownCards.size()>1)
			{
				tenToPlay=pickTenToPlay(playable, thrownCards);
				winningIndex=pickWinningIndex(playable, thrownCards);
			}
		if(cardToPlay!=-1)
		{
			System.out.println("Ai3 worked");
			card=hand.remove(cardToPlay);
		}
		else if(tenToPlay!=-1)
		{
			System.out.println("Ai worked");
			card=hand.remove(tenToPlay);
		}
		else if(winningIndex!=-1)
		{
			System.out.println("Ai2 worked");
			card=hand.remove(winningIndex);
		}
		else
			{
				int index=random.nextInt(playable.size());
				int indexOfHand=playable.remove(index);
				card=hand.remove(indexOfHand);
				}
		}
		else
			card=null;
		
	return card;
}
	/**
	 * Works like pickWinningIndex but needs no Ten on the table; with one card down, this player
	 * at index 1 must come out best.
	 */
	public int pickSureWinIndex(Vector<Integer> playable, Vector<Card> thrownCards) {
		int cardToPlay = -1;
		if(thrownCards.size()==3){ // last turn
				for(int k=0;k<playable.size();k++)
				{
					Vector<Card> newCards= new Vector<Card>(thrownCards);
					newCards.add(hand.get(playable.get(k)));
					if(bestCardIndex(newCards)==3||bestCardIndex(newCards)==1){
						cardToPlay=playable.get(k);
						break;
					}
				}
			
		}
		else if(thrownCards.size()==2){
				for(int k=0;k<playable.size();k++)
				{
					Vector<Card> newCards= new Vector<Card>(thrownCards);
					newCards.add(hand.get(playable.get(k)));
					if(bestCardIndex(newCards)==2||bestCardIndex(newCards)==0){
						cardToPlay=playable.get(k);
						break;
					}
				}
		}
		else if(thrownCards.size()==1){
			
			for(int k=0;k<playable.size();k++)
			{
				Vector<Card> newCards= new Vector<Card>(thrownCards);
				newCards.add(hand.get(playable.get(k)));
				if(bestCardIndex(newCards)==1){
					cardToPlay=playable.get(k);
					break;
				}
			}
}
		return cardToPlay;
	}
	
	public void addMendhi()
	{
		mendhis++;
	}
	
	public void addHandWon()
	{
		handsWon++;
	}
	
	public void collectTrick(Vector<Card> cards)
	{
		wonCards.addAll(cards);
	}

	public String describeWonCards() {
		String str = "";
		for(int k=0;k<wonCards.size();k++){
			str+=wonCards.get(k).toString();
		}
		return str;
	}
	
	boolean hasTen(Vector<Card> thrownCards) {
		boolean val=false;
		for(int k=0;k<thrownCards.size();k++)
		{
			if(thrownCards.get(k).cardName.equals("Ten"))
		{
			val=true;
			break;
		}
		}
	
		return val;
	}
	
	// Index of the highest card of the called suit if any was played, else of the lead suit
	int bestCardIndex(Vector<Card> throwList) {
		// The comparison starts from 0 and is strict, so ties keep the earlier card and off-suit
		// cards never win. For example, a lead card of value 9 followed by a called-suit card of
		// value 2 gives index 1.
		int winningIndex=0;
		int highScore=0;
		boolean suitPresent=false;
		String turnSuit=GameView.calledSuit;
		if(!turnSuit.equals("")){
			for(int k=0;k<throwList.size();k++){
				if(throwList.get(k).suitName.equals(turnSuit)){
				suitPresent=true;
				break;
			}
			}
			}
		if(suitPresent){
				for (int k=0;k<throwList.size();k++)
				{	
						if(throwList.get(k).value > highScore && throwList.get(k).suitName.equals(turnSuit))
					{
						highScore=throwList.get(k).value;
						winningIndex=k;
						}		
				}
			}
			else{
				
				for (int k=0;k<throwList.size();k++)
				{	
						if(throwList.get(k).value > highScore && throwList.get(k).suitName.equals(throwList.firstElement().suitName))
					{
						highScore=throwList.get(k).value;
						winningIndex=k;
						}		
				}
			}
			return winningIndex;
		}
		
	public boolean isLastPlayer()
	{
		// Adds the four players' handsWon and is true only when the sum is exactly 4.
		int total=GameView.player2.handsWon+GameView.player3.handsWon+GameView.player4.handsWon
				+GameView.humanPlayer.handsWon;
	return	total==4;
	}
	
}
