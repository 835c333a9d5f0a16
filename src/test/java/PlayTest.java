import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.runners.MethodSorters;
import org.junit.Test;

/** Issues 9 and 10: a delivery bowled and played with the player batting, and with the player bowling. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayTest extends GameHarness {

	@BeforeClass
	public static void startGame() throws Exception {
		startToMainMenu();
		int[] path = { 4, 6, 5, 33, 22, 21, 20 };
		for (int i = 0; i < path.length; i++) {
			assertTrue("screen " + path[i], waitFor(path[i], 5000));
			settle();
			Thread.sleep(1300);
			pressAction(FIRE);
		}
	}

	/** Plays the toss out and loads the match with the given side batting (0 = the player). */
	static void toMatch(int battingSide) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (screen() != 13 && System.currentTimeMillis() < end) {
			if (screen() == 18 || screen() == 29 || screen() == 48 || screen() == 20) {
				pressAction(FIRE);
			} else {
				Thread.sleep(100);
			}
		}
		assertEquals(13, screen());
		field("battingSide").setByte(game, (byte) battingSide);
	}

	static int at(String name, int a, int b) throws Exception {
		return ((int[][]) field(name).get(game))[a][b];
	}

	static int num(String name) throws Exception {
		java.lang.reflect.Field f = game.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return ((Number) f.get(game)).intValue();
	}

	static java.lang.reflect.Field own(String name) throws Exception {
		java.lang.reflect.Field f = game.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	static void dump(String s) throws Exception {
		System.out.println(s + " screen " + screen() + " ball " + at("positions", 3, 3) + " bowler " + at("positions", 4, 3)
				+ " striker " + at("positions", 2, 3) + " runs " + num("currentOver") + "/" + num("wicketCount") + " ov "
				+ num("oversCompleted") + "." + ((int[][]) field("bowlerStats").get(game))[num("currentBowler")][12]
				+ " banner " + num("bannerState") + " lock " + num("lockState") + " ballY " + num("ballY") + " range " + num("currentRange") + " aimY " + num("aimOffsetY") + " anim " + num("animState"));
	}

	/** Goes on from loading through the line-up, bowler and field screens to the first delivery in 14. */
	static void toPlay() throws Exception {
		long end = System.currentTimeMillis() + 40000;
		boolean ready = false, carded = false;
		while (!ready && System.currentTimeMillis() < end) {
			int s = screen();
			carded |= s == 46;
			if (s == 24 || s == 26 || s == 46) {
				Thread.sleep(500);
				pressAction(FIRE);
			} else if (s == 40) {
				press(RIGHT_SOFT);
			} else {
				Thread.sleep(200);
				ready = s == 14 && num("bannerState") == -1 && (carded || at("positions", 3, 3) > 0);
			}
		}
		assertTrue("in play", ready);
	}

	@Test
	public void aFieldSettingChosenOnThePlanIsApplied() throws Exception {
		toMatch(1);
		long end = System.currentTimeMillis() + 40000;
		while (screen() != 40 && System.currentTimeMillis() < end) {
			if (screen() == 26 || screen() == 46) {
				Thread.sleep(500);
				pressAction(FIRE);
			} else {
				Thread.sleep(200);
			}
		}
		assertEquals("Change field?", 40, screen());
		press(LEFT_SOFT);
		assertTrue("field plan", waitFor(39, 5000));
		pressAction(DOWN);
		pressAction(DOWN);
		assertEquals("setting", 2, num("bowlingSide"));
		Thread.sleep(300);
		assertEquals("the plan's caption follows the setting", 2, num("planFieldSetting"));
		pressAction(FIRE);
		assertTrue("back to play", waitFor(14, 5000));
	}

	@Test
	public void bPlayerBowlsADeliveryAndTheBallCounts() throws Exception {
		toPlay();
		int[][] stats = (int[][]) field("bowlerStats").get(game);
		long end = System.currentTimeMillis() + 30000;
		while (stats[num("currentBowler")][12] == 0 && System.currentTimeMillis() < end) {
			if (at("positions", 3, 3) < 5) {
				pressAction(FIRE);
			} else {
				Thread.sleep(200);
			}
		}
		assertEquals("one ball of the over bowled", 1, stats[num("currentBowler")][12]);
		assertTrue("in play, or on the batting card after a wicket", screen() == 14 || screen() == 25 && num("wicketCount") == 1);
	}

	/** From mid-match: a new quick match through the toss with the player batting, up to the batting order 24. */
	static void toBattingOrder() throws Exception {
		field("SCREEN").setInt(null, 4);
		int[] path = { 4, 6, 5, 33, 22, 21, 20 };
		for (int i = 0; i < path.length; i++) {
			assertTrue("screen " + path[i], waitFor(path[i], 5000));
			settle();
			Thread.sleep(1300);
			if (path[i] < 7) {
				field("selectedOption").setInt(game, 0);
			}
			pressAction(FIRE);
		}
		toMatch(0);
		assertTrue("batting order", waitFor(24, 30000));
	}

	/** Presses a key the moment the ball has come byeCount pixels down the pitch, as a batsman times a stroke. */
	static void strokeAt(int keyCode, int bye) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!(at("positions", 2, 3) == 2 && at("positions", 3, 3) == 6 && num("byeCount") >= bye) && System.currentTimeMillis() < end) {
			Thread.sleep(5);
		}
		tap(keyCode);
	}

	/** Presses a key at once, without waiting for the input to be ready. */
	static void tap(int keyCode) throws Exception {
		game.getClass().getMethod("keyPressed", new Class[] { int.class }).invoke(game, new Object[] { new Integer(keyCode) });
		Thread.sleep(150);
		game.getClass().getMethod("keyReleased", new Class[] { int.class }).invoke(game, new Object[] { new Integer(keyCode) });
	}

	@Test
	public void cBattingOrderCarriesABatsmanAndSelectSendsTheOpenersIn() throws Exception {
		toBattingOrder();
		int[][] order = (int[][]) field("bowlingLeftIntValues").get(game);
		own("selectedOption").setInt(game, 0);
		int[] first = (int[]) order[0].clone();
		own("wicketCount").setByte(game, (byte) 9);
		press('5');
		assertFalse("no pick-up at nine wickets down", own("confirmed").getBoolean(game));
		own("wicketCount").setByte(game, (byte) 0);
		press('5');
		assertTrue("picked up", own("confirmed").getBoolean(game));
		pressAction(DOWN);
		assertEquals("cursor moved", 1, num("selectedOption"));
		assertArrayEquals("the opener now bats second", first, order[1]);
		press('5');
		assertFalse("put down", own("confirmed").getBoolean(game));
		toPlay();
		assertEquals(14, screen());
		// after a wicket in mid-over, select sends the next batsman in and the bowler bowls on
		int bowler = num("currentBowler");
		((int[][]) field("bowlerStats").get(game))[bowler][20] = 2;
		own("wicketCount").setByte(game, (byte) 1);
		field("SCREEN").setInt(null, 24);
		assertTrue(waitFor(24, 5000));
		Thread.sleep(500);
		pressAction(FIRE);
		assertTrue("on with the over", waitFor(14, 5000));
		Thread.sleep(1000);
		assertEquals("the same bowler", bowler, num("currentBowler"));
		assertEquals(14, screen());
		own("wicketCount").setByte(game, (byte) 0);
	}

	@Test
	public void dFireWellTimedPlaysTheDefaultStrokeIntoTheField() throws Exception {
		strikeIntoTheField(45); // an edge may be caught behind: then the next ball
		for (int i = 0; i < 4 && (num("batsmanStroke") == 11 || num("batsmanStroke") == 12); i++) {
			strikeIntoTheField(45); // strokes 11 and 12 take no run
		}
		assertTrue("timed to meet the ball", num("currentRange") >= 1 && num("currentRange") <= 3);
		assertEquals("ball struck into the field", 7, at("positions", 3, 3));
		int x = num("ballX2"), y = num("ballY");
		// fire at the crease runs; up, before the striker is halfway, turns both batsmen back
		for (long end = System.currentTimeMillis() + 2000; at("positions", 2, 3) != 7 && at("positions", 2, 3) != 8 && System.currentTimeMillis() < end;) {
			Thread.sleep(5);
		}
		tap(game.getKeyCode(FIRE));
		assertEquals("running", 5, at("positions", 2, 3));
		assertTrue("the ball runs away from the bat", num("ballX2") != x || num("ballY") != y);
		tap(game.getKeyCode(UP));
		int back = at("positions", 2, 3);
		assertTrue("turned back: " + back, back == 11 || back == 12 || back == 7);
		// fire in the next ball's run-up plays at nothing: that timing is not carried over
		for (long end = System.currentTimeMillis() + 40000; !(at("positions", 3, 3) == 5 && at("positions", 2, 3) == 2) && System.currentTimeMillis() < end;) {
			Thread.sleep(5);
		}
		pressAction(FIRE);
		for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end; Thread.sleep(5)) {
			assertTrue("no ball struck in the run-up", at("positions", 3, 3) != 7 && at("positions", 3, 3) != 15);
		}
	}

	static int timingAt(int bye) throws Exception {
		own("byeCount").setInt(game, bye);
		game.getClass().getMethod("judgeTiming", new Class[0]).invoke(game, new Object[0]);
		return num("currentRange");
	}

	@Test
	public void eTimingFollowsTheBallsRunDownThePitch() throws Exception {
		own("speedMeter").setInt(game, 4);
		int gap = ((int[][]) field("BOWLER_PARAMS").get(game))[num("ballType")][0] + 4;
		assertEquals("very early", 0, timingAt(55 - gap * 2 - 1));
		assertEquals("early", 1, timingAt(55 - gap - 1));
		assertEquals("good", 2, timingAt(55));
		assertEquals("late", 3, timingAt(55 + gap + 1));
		assertEquals("missed", 4, timingAt(55 + gap * 3 + 5));
	}

	/** Waits until the ball is back with the bowler for a new delivery (or gives up after 40 s). */
	static void toNextBall(int ballsBefore) throws Exception {
		long end = System.currentTimeMillis() + 40000;
		while (System.currentTimeMillis() < end && !(balls() > ballsBefore && at("positions", 3, 3) < 7)) {
			Thread.sleep(50);
		}
	}

	/** Starts the over afresh, so a test's balls stay within one over (the over's end shows the over strip). */
	static void freshOver() throws Exception {
		((int[][]) field("bowlerStats").get(game))[num("currentBowler")][12] = 0;
	}

	static int balls() throws Exception {
		return ((int[][]) field("bowlerStats").get(game))[num("currentBowler")][12];
	}

	@Test
	public void fAStruckBallStopsAtTheBoundaryAndFourCountsForTheNextBall() throws Exception {
		own("difficulty").setInt(game, 1); // no chance loft: the well-timed drive stays on the ground
		awaitDelivery(); // the last test's ball is played out: a fielder moved while he holds it throws from where he stands
		// the fielders stand far out of the ground, so none reaches the ball before it stops or runs out
		int[][] plan = (int[][]) field("cellTable").get(game), fielders = (int[][]) field("fielderData").get(game);
		for (int r = 0; r < plan.length; r++) {
			plan[r][0] = plan[r][1] = -4000 << 12;
			if (r < 9) {
				fielders[r][0] = fielders[r][1] = -4000 << 12;
			}
		}
		for (int i = 0; i < 4; i++) {
			freshOver();
			strikeIntoTheField(45);
			if (own("isNoBall").getBoolean(game)) {
				continue; // a four off a no-ball scores five and the ball is bowled again
			}
			int runs = num("totalRuns") - num("extrasRuns"), ballsBefore = balls();
			long end = System.currentTimeMillis() + 8000;
			while (at("positions", 3, 3) != 17 && System.currentTimeMillis() < end) {
				Thread.sleep(20);
			}
			if (at("positions", 3, 3) != 17) {
				continue; // fielded or stopped short: try the next ball
			}
			toNextBall(ballsBefore);
			assertEquals("four runs off the bat", runs + 4, num("totalRuns") - num("extrasRuns"));
			assertEquals("the ball counts in the over", ballsBefore + 1, balls());
			assertEquals("back in play", 14, screen());
			awaitDelivery();
			assertTrue("the score bar's ticker starts again with the ball", num("screenHeight") > 160);
			return;
		}
		fail("no ball reached the rope");
	}

	@Test
	public void gAimedKeysChooseTheStrokeAndALoftedBallStopsInTheStands() throws Exception {
		own("batsmanReady").setBoolean(game, true); // the match settings' aimed controls
		awaitDelivery();
		freshOver();
		strokeAt('2', 45);
		assertEquals("key 2 plays stroke 11 for either hand", 11, num("batsmanStroke"));
		for (int i = 0; i < 4; i++) {
			awaitDelivery();
			freshOver();
			strokeAt('0', 45);
			assertEquals("the loft key lofts", 1, num("typeOfStroke"));
			for (long end = System.currentTimeMillis() + 2000; at("positions", 3, 3) == 6 && System.currentTimeMillis() < end;) {
				Thread.sleep(3);
			}
			if (at("positions", 3, 3) == 7) {
				own("ballY").setInt(game, num("ballY") + 4000); // carried far beyond the ground
				for (long end = System.currentTimeMillis() + 3000; at("positions", 3, 3) == 7 && System.currentTimeMillis() < end;) {
					Thread.sleep(3);
				}
				assertEquals("the ball stops in the stands", 17, at("positions", 3, 3));
				own("batsmanReady").setBoolean(game, false);
				return;
			}
		}
		fail("no lofted ball ran into the field");
	}

	/** Waits for the next delivery in flight, so the last ball's runs are in. */
	static void awaitDelivery() throws Exception {
		long end = System.currentTimeMillis() + 25000;
		while (!(at("positions", 3, 3) == 6 && screen() == 14) && System.currentTimeMillis() < end) {
			if (screen() == 24 || screen() == 25 || screen() == 46) {
				pressAction(FIRE);
			} else if (screen() == 14 && num("lockState") != 0) {
				press(RIGHT_SOFT); // an edge caught behind: skip the new batsman's walk-in
			}
			Thread.sleep(10);
		}
	}

	/** Plays strokes (early 40 or good 45) on the next deliveries until one is struck into the field. */
	static void strikeIntoTheField(int bye) throws Exception {
		for (int i = 0; i < 4; i++) {
			awaitDelivery();
			freshOver();
			strokeAt(game.getKeyCode(FIRE), bye);
			long end = System.currentTimeMillis() + 3000;
			while (at("positions", 2, 3) != 8 && at("positions", 3, 3) == 6 && System.currentTimeMillis() < end) { // caught at contact: a drive may reach the rope within the striker's stroke
				Thread.sleep(5);
			}
			if (at("positions", 3, 3) == 7) {
				return;
			}
		}
		fail("no stroke reached the field in four balls: ball " + at("positions", 3, 3) + " lock " + num("lockState") + " banner " + num("bannerState") + " screen " + screen());
	}

}
