/*
 * Data holder for one playing card: value is what bestCardIndex compares, suitName and cardName
 * are matched as strings by the players' rules, and imageRes, the card's drawable, is what a
 * human's tap is matched against.
 */
package com.galrelia.mendhicoat;

import android.graphics.Bitmap;

public class Card
{
	int value;
	boolean faceUp;
	int suit;
	int imageRes;
	String suitName;
	String cardName;
	Bitmap bitmap;
	

	public Card(int val, boolean face, int suit,String suitname, String name,int imageRes)
	{

		value = val;
		faceUp = face;
		this.suit = suit;
		suitName=suitname;
		cardName = name;
		this.imageRes=imageRes;
	}
	
	public void setSuit(int suit) {
		this.suit = suit;
	}
	
	public void setSuit(String suitName){ 
		this.suitName = suitName;
	}
	
	@Override
	public String toString() {
		return "Cards{" + "value=" + value + ", face=" + faceUp + ", suit=" +
		suit + ", suitname=" + suitName + ", name=" + cardName + "}";
	}

}
