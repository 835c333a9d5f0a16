import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Issue 10 job 3 and issue 11 job 1: the delivery pitches where it is aimed, and a missed ball in
 * line with the stumps that passes the striker's pad bowls him. The toss is won and the player
 * bowls the first ball with the aim cursor; the computer's stroke and the turn are set by
 * reflection so that the ball is missed and runs past the pad.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DeliveryTest extends GameHarness {

	@BeforeClass
	public static void bowlFirst() throws Exception {
		startToMainMenu();
		field("SCREEN").setInt(null, 4);
		int[] path = { 6, 5, 33, 22, 21, 20 };
		for (int i = 0; i < path.length; i++) {
			for (int n = 0; n < 8 && screen() != path[i]; n++) {
				pressAction(FIRE);
				waitFor(path[i], 700);
			}
		}
		assertEquals("toss", 20, screen());
		pressAction(LEFT);
		set("tossOutcome", get("pickOffset")); // the call comes up
		pressAction(FIRE);
		for (int i = 0; i < 100 && field("coinAnimRunning").getBoolean(game); i++) {
			Thread.sleep(50);
		}
		Thread.sleep(300);
		press(LEFT_SOFT);
		assertTrue("won the toss", waitFor(18, 2000));
		pressAction(RIGHT); // bowl
		press(LEFT_SOFT);
		assertTrue(waitFor(48, 2000));
		for (int i = 0; i < 8 && screen() != 13; i++) {
			press(LEFT_SOFT);
			waitFor(13, 700);
		}
		assertTrue("the bowler's list after the intro", waitFor(26, 60000));
		Thread.sleep(300);
		press(LEFT_SOFT);
		assertTrue("bowler's card", waitFor(46, 2000));
		press(LEFT_SOFT);
		assertTrue("change the field?", waitFor(40, 2000));
		press(RIGHT_SOFT);
		assertTrue(waitFor(14, 2000));
	}

	static int get(String name) throws Exception {
		return ((Number) field(name).get(game)).intValue();
	}

	static void set(String name, int v) throws Exception {
		java.lang.reflect.Field f = field(name);
		f.set(game, f.getType() == byte.class ? (Object) new Byte((byte) v) : new Integer(v));
	}

	static int[][] table(String name) throws Exception {
		return (int[][]) field(name).get(game);
	}

	static int ballState() throws Exception {
		return table("positions")[3][3];
	}

	/** From the run-up on to the aim, and the aim cursor moved with the arrows to (x, y). */
	static void aimAt(int x, int y) throws Exception {
		for (int i = 0; i < 10 && ballState() != 2; i++) {
			pressAction(FIRE); // the run-up set, on to the aim
			Thread.sleep(300);
		}
		assertEquals("aiming", 2, ballState());
		for (int i = 0; i < 20 && get("currentX") != x; i++) {
			pressAction(get("currentX") > x ? LEFT : RIGHT);
		}
		for (int i = 0; i < 20 && get("currentY") != y; i++) {
			pressAction(get("currentY") > y ? UP : DOWN);
		}
		assertEquals("aim x", x, get("currentX"));
		assertEquals("aim y", y, get("currentY"));
	}

	/**
	 * Fire on the type and on the meter, then follows the ball until it is dead: the turn is set
	 * once it is released, and the computer's stroke, while still to come, is made very early (a
	 * miss). Tells whether the ball was seen at (x, y), where it pitches: (ballX2, ballY) = (prevX, prevY).
	 */
	static boolean release(int spinFactor, int x, int y) throws Exception {
		pressAction(FIRE); // the delivery's type
		pressAction(FIRE); // speed or spin: release
		boolean turned = false, seen = false;
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end && (!turned || ballState() == 5 || ballState() == 6)) {
			if (!turned && ballState() >= 5) {
				set("spinFactor", spinFactor);
				turned = true;
			}
			if (field("hitTimeSet").getBoolean(game) && get("hitTime") != 0) {
				set("hitTime", 0);
			}
			seen |= get("ballX2") == x && get("ballY") == y;
			Thread.sleep(1);
		}
		return seen;
	}

	/**
	 * Pitched at the right edge and turning far to the right, the missed ball passes the striker
	 * wide: the umpire's wide call ends the ball with one extra, not counted as a ball of the over.
	 * So does a second wide, whose signal starts afresh from where the first one's was left.
	 */
	@Test
	public void a_aWideEndsWithOneExtra() throws Exception {
		assertEquals("the player bowls", 1, get("battingSide"));
		for (int wide = 0; wide < 2; wide++) {
			table("playerFlags")[get("strikerIndex")][2] = 0; // a right-hander
			int runs = get("totalRuns"), extras = get("extrasRuns");
			int[] bowler = table("bowlerStats")[get("currentBowler")];
			int balls = bowler[12];
			aimAt(148, 136);
			pressAction(FIRE);
			release(-8, 148, 136);
			long end = System.currentTimeMillis() + 15000;
			while (!betweenTicks(() -> get("extrasRuns") != extras) && System.currentTimeMillis() < end) {
				Thread.sleep(10);
			}
			assertEquals("one extra", extras + 1, get("extrasRuns"));
			assertEquals("one run", runs + 1, get("totalRuns"));
			assertEquals("not a ball of the over", balls, bowler[12]);
			assertTrue("the next ball", ballState() <= 1);
			assertTrue("no longer wide", !field("isWideBall").getBoolean(game));
		}
	}

	/**
	 * Issue 27: a wide whose ball ends with the bowler's appeal still open (the keeper broke the
	 * stumps) is followed by a ball thrown in to the keeper, and that ball ends too.
	 */
	@Test
	public void a_bAnAppealLivesNoLongerThanItsBall() throws Exception {
		aimAt(148, 136);
		pressAction(FIRE);
		release(-8, 148, 136);
		long end = System.currentTimeMillis() + 15000;
		while (get("umpireCall") != 1 && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		field("bowlerAppeal").setBoolean(game, true);
		while (ballState() > 1 && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		assertTrue("the wide ends", ballState() <= 1);
		FieldingTest.toRunUp();
		assertTrue("the keeper takes the next ball's throw and it ends", FieldingTest.keeperTakesAThrow());
	}

	/**
	 * The player's aim cursor, moved with the arrows left of the stumps' middle and a step toward
	 * the bowler, is where the ball pitches. The
	 * computer's stroke is very early (a miss) and the turn one step, for the next test.
	 */
	@Test
	public void b_theBallPitchesWhereAimed() throws Exception {
		int x = 113, y = 142;
		aimAt(x, y);
		pressAction(FIRE);
		assertEquals("the aim is fixed", 3, ballState());
		assertEquals("bounce x", x, get("prevX"));
		assertEquals("bounce y", y, get("prevY"));
		assertTrue("the ball pitches on the aim", release(1, x, y));
	}

	/**
	 * That ball, pitched left of the stumps' middle and turning a little, runs at the off half of
	 * the stumps (x 114-126), left of the right-hander's pad (x 120-130): he is out bowled.
	 */
	@Test
	public void c_theMissedBallBowlsTheStriker() throws Exception {
		int striker = get("strikerIndex");
		long end = System.currentTimeMillis() + 5000;
		while (!betweenTicks(() -> table("playerFlags")[striker][15] != 0) && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		assertEquals("a wicket", 1, get("wicketCount"));
		assertEquals("out", 1, table("playerFlags")[striker][15]);
		assertEquals("bowled", 2, table("playerFlags")[striker][17]);
		assertTrue("the wicket celebration", waitFor(30, 10000));
	}
}
