package org.ralrovex.platetopgames.yacht;

/**
 * Score calculator for a game instance
 */
public class CalculateScore {

	/**
	 * Count the dice amounts and calculate scores of the Yacht rules
	 * @param diceEyes Value of eyes including duplicated amounts 
	 * @return Calculated scores of each ranks
	 */
	public int[] calculateScore(int[] diceEyes) {
		// Index order is aces to sixes (0 to 5), then choice, four of a kind, full house, small
		// straight, large straight and yacht (6 to 11).
		int[] scoreResult = new int[12];
		int one = 0, two = 0, three = 0, four = 0, five = 0, six = 0;
		int straight = 0;
		// Insertion sort
		for(int i=1; i<5; i++) {
			// Sorts the caller's array in place; exactly five dice are expected.
			int key = diceEyes[i], j = i - 1;
			while((j >= 0) && (diceEyes[j] > key)) {
				diceEyes[j + 1] = diceEyes[j];
				j--;
			}
			diceEyes[j + 1] = key;
		}
		// Check small/large straight and count eye amount each (and total) scores
		for(int a=0; a<5; a++) {
			// Counts consecutive +1 steps, with duplicates neither adding nor resetting. A break
			// at the last gap is ignored, so 1,2,3,4,6 still gives 3.
			if(a < 4) {
				if(diceEyes[a] == diceEyes[a+1] - 1)
					straight++;
				else if(diceEyes[a] == diceEyes[a+1])
					;
				else
					if(a < 3)
						straight = 0;
			}
			switch(diceEyes[a]) {
			case 1: one++; break;
			case 2: two += 2; break;
			case 3: three += 3; break;
			case 4: four += 4; break;
			case 5: five += 5; break;
			case 6: six += 6; break;
			}
		}
		// Check tricky combination of full house (also, check 2 by 2 cases)
		if((diceEyes[0] == diceEyes[1]) && (diceEyes[1] == diceEyes[2]) && (diceEyes[3] == diceEyes[4])
				|| ((diceEyes[0] == diceEyes[1]) && (diceEyes[2] == diceEyes[3]) && diceEyes[3] == diceEyes[4])) {
			scoreResult[8] = one + two + three + four + five + six;
		}
		// Check a part of 4 of a kind situation
		for(int a=0; a<2; a++) {
			int sameNum = 0;
			for(int b=a+1; b<5; b++) {
				if(diceEyes[a] == diceEyes[b])
					sameNum++;
			}
			if(sameNum == 3) {
				scoreResult[7] = one + two + three + four + five + six;
				break;
			}
		}
		// Check a yacht (5 of a kind) situation
		int sameNumY = 0;
		for(int a=1; a<5; a++) {
			if(diceEyes[0] == diceEyes[a])
				sameNumY++;
		}
		if(sameNumY == 4) {
			scoreResult[11] = 50;
			// A yacht also counts as a full house.
			scoreResult[8] = one + two + three + four + five + six;
		}
		// Apply each score to array
		scoreResult[0] = one;
		scoreResult[1] = two;
		scoreResult[2] = three;
		scoreResult[3] = four;
		scoreResult[4] = five;
		scoreResult[5] = six;
		scoreResult[6] = one + two + three + four + five + six;
		// Apply small/large straight to the score array
		switch(straight) {
		// The fall-through is deliberate: a large straight also scores the small straight.
		case 4: scoreResult[10] = 30;
		case 3: scoreResult[9] = 15; break;
		default:
			scoreResult[9] = 0;
			scoreResult[10] = 0;
		}
		// Return all score data
		return scoreResult;
	}

}
