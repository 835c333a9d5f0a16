import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.runners.MethodSorters;
import org.junit.Test;

/** Issues 10 and 11: fielding and throws (the player fields while the computer bats). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FieldingTest extends GameHarness {

	@BeforeClass
	public static void startGame() throws Exception {
		PlayTest.startGame();
	}

	@Test
	public void aFieldersChaseTheStruckBall() throws Exception {
		PlayTest.toMatch(1);
		PlayTest.toPlay();
		PlayTest.own("bowlingSide").setByte(game, (byte) 0);
		game.getClass().getMethod("loadFieldingPlan", new Class[0]).invoke(game, new Object[0]);
		assertTrue("a fielder chases the ball", putInField());
	}

	/**
	 * Bowls with the keys and, as the ball reaches the batsman (state 6), puts it in the field as a
	 * contact would (ball state 7, striker waiting to run, fielder selection armed): the fielders
	 * near the ball's line start to chase it (fielderData column 2 = 1). The ball stays dead at the
	 * bat (deadBat), so the chosen fielder comes in to it.
	 */
	static boolean putInField() throws Exception {
		int[][] fd = (int[][]) field("fielderData").get(game);
		int[][] pos = (int[][]) field("positions").get(game);
		long end = System.currentTimeMillis() + 40000;
		boolean hit = false, chasing = false;
		while (!chasing && System.currentTimeMillis() < end) {
			int st = pos[3][3];
			int range = field("currentRange").getInt(null); // a timed stroke (1-3) has a direction
			if (st == 6 && !hit && pos[0][3] == 1 && PlayTest.num("ballY") < 160 && range > 0 && range < 4) { // at the bat, the keeper watching
				hit = true;
				pos[3][3] = 7;
				pos[2][3] = 8;
				field("fieldReset").setBoolean(game, true);
			}
			deadBat();
			for (int i = 0; i < 9; i++) {
				chasing |= (hit || st == 7) && fd[i][2] == 1; // or the computer's own stroke put it there
			}
			if (screen() == 14 && st < 5 && st >= 0) {
				pressAction(FIRE);
			} else {
				Thread.sleep(20);
			}
		}
		return chasing;
	}

	/** A struck ball (state 7) stays where it is and on the ground (speed 0, crowdMode 0). */
	static void deadBat() throws Exception {
		if (PlayTest.at("positions", 3, 3) == 7) {
			field("crowdMode").setInt(null, 0);
			((int[]) field("ballFlags").get(game))[0] = 0;
		}
	}

	/**
	 * A chasing fielder reaches the ball, collects it and waits for the player's end (state 5):
	 * the key throws it. A ball that ends without a collection (a catch) is followed by the next;
	 * a dead ball that no chaser has reached in 30 s is put at a chaser's feet.
	 */
	static void collectAndThrow(int key) throws Exception {
		int[][] fd = (int[][]) field("fielderData").get(game);
		int f = -1;
		long end = System.currentTimeMillis() + 180000, nudge = System.currentTimeMillis() + 30000;
		while (f < 0 && System.currentTimeMillis() < end) {
			for (int i = 0; i < 9; i++) {
				f = fd[i][2] == 5 ? i : f;
			}
			deadBat();
			if (f < 0 && System.currentTimeMillis() > nudge && PlayTest.at("positions", 3, 3) == 7) { // a chaser may circle beside a dead ball for good
				int c = 8; // the first chaser, or the last fielder sent to it
				for (int i = 8; i >= 0; i--) {
					c = fd[i][2] == 1 ? i : c;
				}
				fd[c][2] = 1;
				field("ballX2").setInt(game, (fd[c][0] >> 12) - PlayTest.num("cameraX") + PlayTest.num("cameraX2"));
				field("ballY").setInt(game, (fd[c][1] >> 12) - 12 - PlayTest.num("mapCameraY") + PlayTest.num("cameraY3"));
				nudge = Long.MAX_VALUE;
			}
			if (f < 0 && PlayTest.at("positions", 3, 3) < 6) {
				toRunUp();
				putInField();
				nudge = System.currentTimeMillis() + 30000;
			}
			Thread.sleep(5);
		}
		assertTrue("a fielder has collected the ball and waits for the end", f >= 0);
		pressAction(key);
	}

	/** Waits for the ball to end with the take: the next delivery is set up (ball state below 6). */
	static boolean taken() throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (PlayTest.at("positions", 3, 3) >= 6 && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		return PlayTest.at("positions", 3, 3) < 6;
	}

	@Test
	public void bDownThrowsToTheBowlersEndAndTheBowlerTakesIt() throws Exception {
		collectAndThrow(DOWN);
		assertEquals("bowler's end", 2, PlayTest.num("bowlingEnd"));
		assertTrue("the bowler takes the throw and the ball ends", taken());
	}

	@Test
	public void cUpThrowsToTheKeepersEndAndTheKeeperTakesIt() throws Exception {
		toRunUp(); // past the batting card when the throw ran a batsman out
		assertTrue("a fielder chases the next ball", putInField());
		collectAndThrow(UP);
		assertEquals("keeper's end", 1, PlayTest.num("bowlingEnd"));
		assertTrue("the keeper takes the throw and the ball ends", taken());
	}

	/** Goes on to the next ball's run-up (ball state 1) in play. */
	static void toRunUp() throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!(screen() == 14 && PlayTest.at("positions", 3, 3) == 1) && System.currentTimeMillis() < end) {
			if (screen() == 40) {
				press(RIGHT_SOFT);
			} else if (screen() != 14) {
				pressAction(FIRE);
			}
			Thread.sleep(300);
		}
	}

	/**
	 * A throw to the keeper that reaches his box is his, even when its next 26-pixel step carries it
	 * past the box before the ball state turns to 12 (the keeper's take).
	 */
	@Test
	public void dAThrowThatReachesTheKeepersBoxIsHis() throws Exception {
		toRunUp();
		assertTrue("the keeper takes the throw and the ball ends", keeperTakesAThrow());
	}

	/** A throw in the keeper's box, coming straight up at him: tells whether he takes it and the ball ends. */
	static boolean keeperTakesAThrow() throws Exception {
		int[] keeper = ((int[][]) field("keeperSpots").get(game))[field("bowlerGroup").getInt(null)];
		((int[]) field("ballFlags").get(game))[2] = 0; // no drift
		field("ballX2").setInt(game, keeper[0]);
		field("ballY").setInt(game, keeper[1] + 10); // in the box, coming straight up at him
		field("aiTargetX").setInt(game, 90);
		int[][] pos = (int[][]) field("positions").get(game);
		pos[0][3] = 1;
		pos[3][3] = 11;
		return taken();
	}

	/**
	 * A throw to the bowler's end gathered next to him is his: the ball's first 26-pixel step, up
	 * and left on the fixed bearing 144, comes before his check and must still land in his box.
	 */
	@Test
	public void eAThrowGatheredNextToTheBowlerIsHis() throws Exception {
		toRunUp();
		int[][] pos = (int[][]) field("positions").get(game);
		((int[]) field("ballFlags").get(game))[2] = 0; // no drift
		field("ballX2").setInt(game, 194); // where a lofted ball was gathered, beside the aim point
		field("ballY").setInt(game, 232);
		field("aiTargetX").setInt(game, 144);
		field("bowlingEnd").setInt(game, 2);
		field("throwZone").setInt(game, 4);
		pos[4][1] = 182; // the bowler's spot for that throw (STUMP_THROW_TARGETS row 4)
		pos[4][2] = 266;
		pos[4][3] = 5;
		pos[0][3] = 1;
		pos[3][3] = 11;
		assertTrue("the bowler takes the throw and the ball ends", taken());
	}
}
