/*
 * Calls CalculateScore directly on five dice and checks the twelve scores against worked cases,
 * with no server involved.
 */
package org.ralrovex.platetopgames.yacht;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class CalculateScoreTest {

	// Index order: aces to sixes, choice, four of a kind, full house, small and large straight, yacht.
	private static int[] score(int... dice) {
		return new CalculateScore().calculateScore(dice);
	}

	@Test
	void upperCellsAndChoiceSumTheirDice() {
		// Dice 6,1,5,1,3: two aces give 2, one three gives 3, one five 5 and one six 6, while
		// Choice sums all five dice to 16.
		assertArrayEquals(new int[] { 2, 0, 3, 0, 5, 6, 16, 0, 0, 0, 0, 0 }, score(6, 1, 5, 1, 3));
	}

	@Test
	void fullHouseNeedsThreeAndTwoOrAYacht() {
		// Three fives and two twos make 15 + 4 = 19, so a full house scores the total of all dice.
		assertEquals(19, score(5, 2, 5, 2, 5)[8]);
		assertEquals(16, score(2, 2, 2, 5, 5)[8]);
		// Two pairs, and four of a kind plus one, both score 0 as a full house.
		assertEquals(0, score(2, 2, 3, 3, 5)[8]);
		assertEquals(0, score(3, 3, 3, 3, 6)[8]);
		// Five fours count as both a full house and four of a kind, each worth the sum 20, while
		// the yacht cell is a fixed 50.
		assertArrayEquals(new int[] { 0, 0, 0, 20, 0, 0, 20, 20, 20, 0, 0, 50 }, score(4, 4, 4, 4, 4));
	}

	@Test
	void fourOfAKindAtEitherEnd() {
		// Four of a kind scores all five dice, 12 + 6 = 18, not only the four alike.
		assertEquals(18, score(3, 6, 3, 3, 3)[7]);
		assertEquals(25, score(6, 6, 1, 6, 6)[7]);
		assertEquals(0, score(3, 3, 3, 6, 6)[7]);
	}

	@Test
	void straightsOfFourAndFive() {
		assertEquals(30, score(5, 4, 3, 2, 1)[10]);
		// A large straight also fills the small-straight cell, at 15.
		assertEquals(15, score(5, 4, 3, 2, 1)[9]);
		assertEquals(30, score(2, 3, 4, 5, 6)[10]);
		// A gap at the last die still leaves four in a row.
		assertArrayEquals(new int[] { 15, 0 }, straights(score(1, 2, 3, 4, 6)));
		assertArrayEquals(new int[] { 15, 0 }, straights(score(6, 5, 4, 3, 1)));
		// A repeated die does not break a run: 1,2,3,4 is still there alongside the second 2.
		assertArrayEquals(new int[] { 15, 0 }, straights(score(4, 2, 3, 2, 1)));
		assertArrayEquals(new int[] { 0, 0 }, straights(score(1, 2, 3, 5, 6)));
		assertArrayEquals(new int[] { 0, 0 }, straights(score(2, 3, 4, 6, 6)));
	}

	private static int[] straights(int[] scores) {
		return new int[] { scores[9], scores[10] };
	}
}
