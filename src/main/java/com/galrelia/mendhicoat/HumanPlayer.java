/*
 * Holds the human's hand and tallies. playChosenCard takes a card id from the UI, finds the card
 * with that image, and removes it only if it obeys the follow-suit rule against
 * GameView.tableCards. hasNoLeadSuit reports whether the human has no card of the lead suit.
 */
package com.galrelia.mendhicoat;

import java.io.DataInputStream;
import java.util.Random;
import java.util.Vector;

public class HumanPlayer {
	public int handsWon=0;
	public int mendhis = 0;
	String name;
	DataInputStream input;
	Vector<Card> hand = new Vector<Card>();
	Vector<Card> wonCards= new Vector <>();
	Vector<Card> tableCards;
	String cardName,cardSuit;
	
	HumanPlayer(String name) 
	{
		this();
		
		input=new DataInputStream(System.in);
		
		this.name=name;
	}
	
	HumanPlayer() 
	{
		
	}
	
	/**
	 * Returns null both when no card has image resid and when the choice breaks follow-suit. In the
	 * first case cardName and cardSuit stay empty, so nothing is removed.
	 */
	public Card playChosenCard(int resid) 
	{
		 tableCards=GameView.tableCards;
		cardName="";
		cardSuit="";
		System.out.println(" You have :");
		printHand();
		System.out.println("Resid is "+resid);
		for (int k=0;k<hand.size();k++)
		{
			System.out.println(hand.get(k).imageRes);
			if(hand.get(k).imageRes==resid)
			{
				cardName=hand.get(k).cardName;
				cardSuit=hand.get(k).suitName;
				break;
			}	
				}	
		if(!isWrongSuit(tableCards,cardSuit))
		{
			
		// The card is found again by name and suit rather than by the index from the first loop,
		// and the first match is removed.
		for(int k=0;k<hand.size();k++)
		{
				if(cardName.equals(hand.get(k).cardName))
				{
					if(cardSuit.equals(hand.get(k).suitName))
					return hand.remove(k);
				}
		}
		}
		else
		System.out.println("Play another Suit");
		
		return null;	
}
	
	public void addHandWon() {
		handsWon++;		
	}
	


	public void deal(Vector<Card> cardDeck) {
		int i =0;
		Card card ;
		mendhis=0;
		handsWon=0;
		hand.removeAllElements();
		wonCards.removeAllElements();
			while(i<13 && cardDeck.size() > 0)
				{
					card=cardDeck.remove(new Random().nextInt(cardDeck.size()));
					hand.add(card);
					i++;
				}
		
	}
	
	
	/**
	 * True only when the table is not empty, the hand still holds a card of the lead suit, and the
	 * played suit differs; on an empty table any card is allowed.
	 */
	boolean isWrongSuit(Vector<Card> thrownCards,String playedSuit) {
		boolean shouldPlayDifferent=false;
		if(!thrownCards.isEmpty()){
			String throwName=thrownCards.get(0).suitName;
		boolean sameSuitPresent=false;
		for(int k=0;k<hand.size();k++)
		{
			if(throwName.equals(hand.get(k).suitName))
			{
				sameSuitPresent=true;
				break;
			}
		}
		if(sameSuitPresent==true && !playedSuit.equals(thrownCards.get(0).suitName))
			shouldPlayDifferent=true;
		}
		return shouldPlayDifferent;
	}
	
	
	public int getHandsWon(){
		return handsWon;
	}
	
	public void collectTrick(Vector<Card> throwList) {
		wonCards.addAll(throwList);	}
		
	
	public int getMendhis(){
		return mendhis;
	}
	
		public void addMendhi()
	{
		mendhis++;
	}
		
		public void printHand(){
			for(int k=0;k<hand.size();k++){
				System.out.println(hand.get(k));
			}
		}
		
		public boolean hasNoLeadSuit(){
			Vector<Card> thrownCards = GameView.tableCards;
			// Stays false on an empty table, since there is no lead suit to lack.
			boolean noTurnSuit=false;
			if(thrownCards.size()>0){
		String suitName=thrownCards.get(0).suitName;
				for(int k=0;k<hand.size();k++){
			if(suitName.equals(hand.get(k).suitName))
		{
					return noTurnSuit; //false
		}
		}
				noTurnSuit=true;
		}
		return noTurnSuit;
	}

		public String describeWonCards() {
			String str = "";
			for(int k=0;k<wonCards.size();k++){
				str+=wonCards.get(k).toString();
			}
			return str;
		}

	 
}
