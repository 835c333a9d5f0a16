import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.runners.MethodSorters;
import org.junit.Test;

/** Issue 10: the player bowls: the bowler for the over (26, 46) and the field setting (40, 39). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BowlingTest extends GameHarness {

	@BeforeClass
	public static void startGame() throws Exception {
		PlayTest.startGame();
		PlayTest.toMatch(1);
	}

	/** Goes on through loading and the intro (cancel skips it) to the screen given. */
	static void toScreen(int target) throws Exception {
		long end = System.currentTimeMillis() + 40000;
		while (screen() != target && System.currentTimeMillis() < end) {
			int s = screen();
			if (s == 26 || s == 46) {
				Thread.sleep(500);
				pressAction(FIRE);
			} else if (s == 14 && PlayTest.num("bannerState") != -1) {
				press(RIGHT_SOFT);
			} else {
				Thread.sleep(200);
			}
		}
		assertEquals(target, screen());
	}

	static int[][] fielders() throws Exception {
		int[][] fd = (int[][]) field("fielderData").get(game);
		int[][] xy = new int[9][2];
		for (int i = 0; i < 9; i++) {
			xy[i][0] = fd[i][0];
			xy[i][1] = fd[i][1];
		}
		return xy;
	}

	/** The plan's nine 4-pixel dots, as paintFieldPlan draws them, lie on the plan image (x 20-220, y 30-290). */
	static void assertDotsOnThePlan(String setting) throws Exception {
		String[] drawn = FrontEndTest.drawn().split("\\|");
		int dots = 0;
		for (int i = 0; i < drawn.length; i++) {
			if (drawn[i].startsWith("rect ") && drawn[i].endsWith(",4,4")) {
				String[] xy = drawn[i].substring(5).split(",");
				int x = Integer.parseInt(xy[0]), y = Integer.parseInt(xy[1]);
				assertTrue(setting + ": dot " + drawn[i] + " on the plan", x >= 20 && x <= 216 && y >= 30 && y <= 286);
				dots++;
			}
		}
		assertEquals(setting + ": dots", 9, dots);
	}

	/**
	 * On the plan 39 down/up step through the settings; each moves the fielders to its own places
	 * (none at 0,0, and setting 1's not setting 0's), drawn as dots on the plan, and select takes
	 * setting 1 into play.
	 */
	@Test
	public void aFieldSettingMovesTheFielders() throws Exception {
		toScreen(40);
		press(LEFT_SOFT);
		assertTrue("field plan", waitFor(39, 5000));
		settle();
		for (int i = 0; i < 3 && PlayTest.num("bowlingSide") > 0; i++) {
			pressAction(UP);
		}
		assertEquals("setting", 0, PlayTest.num("bowlingSide"));
		int[][] zero = fielders();
		assertDotsOnThePlan("setting 0");
		pressAction(DOWN);
		assertEquals("setting", 1, PlayTest.num("bowlingSide"));
		int[][] one = fielders();
		assertDotsOnThePlan("setting 1");
		boolean moved = false;
		for (int i = 0; i < 9; i++) {
			assertFalse("setting 0 fielder " + i + " placed", zero[i][0] == 0 && zero[i][1] == 0);
			assertFalse("setting 1 fielder " + i + " placed", one[i][0] == 0 && one[i][1] == 0);
			moved |= zero[i][0] != one[i][0] || zero[i][1] != one[i][1];
		}
		assertTrue("setting 1's places are not setting 0's", moved);
		pressAction(FIRE);
		assertTrue("back to play", waitFor(14, 5000));
		Thread.sleep(500);
		assertEquals("setting", 1, PlayTest.num("bowlingSide"));
		int[][] play = fielders();
		for (int i = 0; i < 9; i++) {
			assertArrayEquals("fielder " + i + " at setting 1's place", one[i], play[i]);
		}
	}

	/** After an over the list 26 leaves out the bowler who bowled it, and FIRE takes another. */
	@Test
	public void bTheLastOversBowlerIsNotOffered() throws Exception {
		int bowler = PlayTest.num("currentBowler");
		int[][] stats = (int[][]) field("bowlerStats").get(game);
		stats[bowler][12] = 6;
		MatchFlowTest.call("checkOverAndOutcome");
		assertEquals(49, screen());
		Thread.sleep(1000);
		press(RIGHT_SOFT);
		assertTrue("bowler list", waitFor(26, 10000));
		assertTrue("the over's bowler is under his overs limit", stats[bowler][13] < PlayTest.num("ballsPerOver"));
		int[] list = (int[]) PlayTest.own("itemSlots").get(game);
		int count = PlayTest.num("lastAvailableIndex") + 1;
		assertTrue("bowlers offered", count > 0);
		for (int i = 0; i < count; i++) {
			assertTrue("the last over's bowler is not offered", list[i] != bowler);
		}
		settle();
		pressAction(FIRE);
		assertTrue("bowler card", waitFor(46, 5000));
		settle();
		pressAction(FIRE);
		assertTrue("Change field?", waitFor(40, 5000));
		assertTrue("another bowler", PlayTest.num("currentBowler") != bowler);
	}
}
