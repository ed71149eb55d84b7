/*
 * Cycles through four seat numbers. position is static, so every TurnOrder shares one cursor: advance
 * returns the seat at the cursor and advances it, wrapping after the fourth, while current only
 * reads it. For example, after setOrder(3,4,1,2), advance gives 3, 4, 1, 2, 3. A new TurnOrder, like
 * setOrder, puts the shared cursor back to the first seat, so each new game starts there.
 */
package com.galrelia.mendhicoat;

public class TurnOrder {
	static public int position = 0;
	int[] order = new int[4];
	
	TurnOrder()
	{
		order[0] = 2;
		order[1] = 3;
		order[2] = 4;
		order[3] = 1;
		position = 0;
		}
	
		public int advance(){
		
		if(position==4)
		{
			position = 0;
		}
		int val = order[position];
		position ++;
		return val;
		}
		
		public void setOrder(int one,int two, int three, int four){
		
		order[0] = one;
		order[1] = two;
		order[2] = three;
		order[3] = four;
		position = 0;
		}
		public int current(){
		if(position==4)
		{
			position = 0;
		}
		return order[position];
		}	

}
