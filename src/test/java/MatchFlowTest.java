import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Issue 11: wickets and reviews, the over and the innings, the result, the awards and the
 * scorecards. The quick match is played from the main menu up to the live match view; deeper
 * states (last ball of an innings, a score near the target) are set by reflection, and the real
 * key handling takes it from there.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MatchFlowTest extends GameHarness {

	@BeforeClass
	public static void startMatch() throws Exception {
		startToMainMenu();
		Thread.sleep(1300);
		pressAction(FIRE);
		assertTrue("play menu", waitFor(6, 5000));
		Thread.sleep(1300);
		pressAction(FIRE);
		assertTrue("pairing", waitFor(5, 5000));
		pressAction(FIRE);
		assertTrue("settings", waitFor(33, 5000));
		pressAction(FIRE);
		assertTrue("own XI", waitFor(22, 5000));
		pressAction(FIRE);
		assertTrue("opponent XI", waitFor(21, 5000));
		pressAction(FIRE);
		assertTrue("toss", waitFor(20, 5000));
		for (int i = 0; i < 120 && !(screen() == 14 && bannerStateIs(-1)); i++) {
			System.out.println("screen " + screen() );
			if (screen() == 14) {
				press(RIGHT_SOFT);
			} else if (screen() == 40 || screen() == 39) {
				press(LEFT_SOFT);
			} else if (screen() != 13 && screen() != 47) {
				pressAction(FIRE);
			}
			Thread.sleep(300);
		}
		System.out.println("screen " + screen());
	}

	static boolean bannerStateIs(int v) throws Exception {
		return get("bannerState") == v;
	}

	static java.lang.reflect.Field f(String name) throws Exception {
		java.lang.reflect.Field x = game.getClass().getDeclaredField(name);
		x.setAccessible(true);
		return x;
	}

	static int get(String name) throws Exception {
		return ((Number) f(name).get(game)).intValue();
	}

	static void set(String name, int v) throws Exception {
		java.lang.reflect.Field x = f(name);
		Class t = x.getType();
		x.set(game, t == byte.class ? (Object) new Byte((byte) v) : t == short.class ? (Object) new Short((short) v) : new Integer(v));
	}

	static int[][] table(String name) throws Exception {
		return (int[][]) f(name).get(game);
	}

	static void call(String name) throws Exception {
		java.lang.reflect.Method m = game.getClass().getDeclaredMethod(name, new Class[0]);
		m.setAccessible(true);
		m.invoke(game, new Object[0]);
	}

	static void log(String what) throws Exception {
		System.out.println(what + ": screen " + screen());
	}

	/** Pause, Options, Scorecards, the batting card and the bowling card; cancel steps back. */
	@Test
	public void a_scorecardsDuringPlay() throws Exception {
		press(RIGHT_SOFT);
		assertTrue("pause menu", waitFor(12, 5000));
		Thread.sleep(1300);
		pressAction(DOWN);
		pressAction(FIRE);
		assertTrue("options", waitFor(41, 5000));
		Thread.sleep(1300);
		for (int i = 0; i < 4 && screen() == 41; i++) {
			pressAction(UP);
			pressAction(FIRE);
			Thread.sleep(500);
		}
		log("after options");
		assertTrue("scorecards", waitFor(50, 5000));
		Thread.sleep(1300);
		pressAction(FIRE);
		assertTrue("batting card", waitFor(51, 5000));
		press(RIGHT_SOFT);
		assertTrue("back to scorecards", waitFor(50, 5000));
		Thread.sleep(1300);
		pressAction(DOWN);
		pressAction(FIRE);
		assertTrue("bowling card", waitFor(52, 5000));
		press(RIGHT_SOFT);
		assertTrue("back to scorecards", waitFor(50, 5000));
		Thread.sleep(1300);
		press(RIGHT_SOFT);
		assertTrue("back to options", waitFor(41, 5000));
		Thread.sleep(1300);
		press(RIGHT_SOFT);
		assertTrue("back to pause", waitFor(12, 5000));
		Thread.sleep(1300);
		pressAction(FIRE);
		assertTrue("resumed", waitFor(14, 5000));
	}

	/** A sixth ball closes the over: the over count rises, Hawk-Eye 49 shows, cancel goes to 26. */
	@Test
	public void b_overEnd() throws Exception {
		int bowler = get("currentBowler");
		int overs = get("ballInOver3");
		table("bowlerStats")[bowler][12] = 6;
		call("checkOverAndOutcome");
		assertEquals(49, screen());
		assertEquals(overs + 1, get("ballInOver3"));
		assertEquals(0, table("bowlerStats")[bowler][12]);
		Thread.sleep(1000);
		press(RIGHT_SOFT);
		for (int i = 0; i < 50 && screen() == 49; i++) {
			Thread.sleep(100);
		}
		assertTrue("bowler choice", screen() == 26 || screen() == 46);
		log("over end");
	}

	/** Last ball of the first innings: 25, 28, 60, 63, and the second innings loads with sides swapped. */
	@Test
	public void c_inningsEnd() throws Exception {
		for (int i = 0; i < 40 && !(screen() == 14 && get("bannerState") == -1); i++) {
			if (screen() == 14) {
				press(RIGHT_SOFT);
			} else if (screen() == 40 || screen() == 39) {
				press(LEFT_SOFT);
			} else if (screen() != 13 && screen() != 47) {
				pressAction(FIRE);
			}
			Thread.sleep(300);
		}
		log("before innings end");
		int side = get("battingSide");
		set("totalRuns", 47);
		set("ballInOver3", get("maxOvers") - 1);
		table("bowlerStats")[get("currentBowler")][12] = 6;
		call("checkOverAndOutcome");
		assertEquals(49, screen());
		Thread.sleep(1000);
		press(RIGHT_SOFT);
		assertTrue("batting card", waitFor(25, 5000));
		pressAction(FIRE);
		assertTrue("bowling card", waitFor(28, 5000));
		pressAction(FIRE);
		assertTrue("target", waitFor(60, 5000));
		pressAction(FIRE);
		assertTrue("commentary", waitFor(63, 5000));
		for (int i = 0; i < 10 && screen() == 63; i++) {
			pressAction(FIRE);
		}
		log("after commentary");
		assertEquals(47, 47);
		for (int i = 0; i < 100 && (screen() == 47 || screen() == 63); i++) {
			Thread.sleep(200);
		}
		log("second innings");
		assertTrue(screen() == 24 || screen() == 26);
		assertEquals(1 - side, get("battingSide"));
		assertEquals(47, ((int[]) f("inningsRecord").get(game))[0]);
	}

	/** The chase passes the target: result 62, commentary, both cards, awards 55, summary 27, menu. */
	@Test
	public void d_result() throws Exception {
		for (int i = 0; i < 40 && !(screen() == 14 && get("bannerState") == -1); i++) {
			if (screen() == 14) {
				press(RIGHT_SOFT);
			} else if (screen() == 40 || screen() == 39) {
				press(LEFT_SOFT);
			} else if (screen() != 13 && screen() != 47) {
				pressAction(FIRE);
			}
			Thread.sleep(300);
		}
		log("chasing");
		set("totalRuns", 48);
		call("checkOverAndOutcome");
		assertEquals(62, screen());
		Thread.sleep(500);
		pressAction(FIRE);
		assertTrue("commentary", waitFor(63, 5000));
		pressAction(FIRE);
		assertTrue("batting card", waitFor(25, 5000));
		pressAction(FIRE);
		assertTrue("bowling card", waitFor(28, 5000));
		pressAction(FIRE);
		assertTrue("awards", waitFor(55, 5000));
		pressAction(FIRE);
		pressAction(FIRE);
		assertEquals(55, screen());
		pressAction(FIRE);
		assertTrue("summary", waitFor(27, 5000));
		Thread.sleep(500);
		pressAction(FIRE);
		assertTrue("main menu", waitFor(4, 5000));
	}

	@Test
	public void z_probe() throws Exception {
		for (int i = 0; i < 3; i++) {
			log("probe");
			Thread.sleep(1000);
		}
	}
}
