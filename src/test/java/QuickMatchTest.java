/*
 * Drives the game through a quick match by sending key presses through GameHarness, and checks the
 * game's private state with reflection after each step. One game instance is reached once at the
 * main menu and shared by all tests, so each test first forces SCREEN back to 4 and walks forward
 * from there. The key helpers press, then poll the shown screen, retrying when a press is dropped.
 * The toss helper writes tossOutcome before the coin falls so that a test chooses whether the
 * player wins.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

/** Quick match up to the first ball: teams 5, settings 33, squad 22/23/21, toss 20/18/48/29, loading 13, opening 14/24/26/46. */
public class QuickMatchTest extends GameHarness {

	/**
	 * Runs once for the whole class, so the tests share one running game and never restart it.
	 */
	@BeforeClass
	public static void toMainMenu() throws Exception {
		startToMainMenu();
	}

	static Field declared(String name) throws Exception {
		// getDeclaredField looks only at the game's own runtime class, not at its superclasses,
		// and setAccessible lets private fields be read and written.
		Field f = game.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	static int get(String name) throws Exception {
		// Casting to Number lets byte, short and int fields all read back as an int.
		return ((Number) declared(name).get(game)).intValue();
	}

	static boolean flag(String name) throws Exception {
		return declared(name).getBoolean(game);
	}

	static int[][] table(String name) throws Exception {
		return (int[][]) declared(name).get(game);
	}

	/** Presses the key until the screen shows, as a player presses again when a press is not taken. */
	static void pressUntil(int keyCode, int screen) throws Exception {
		// The screen is checked before each press, so no key is sent once it shows. The loop makes
		// at most 8 presses, each followed by a wait of up to 700 ms, and the assert fails if the
		// screen never comes.
		for (int i = 0; i < 8 && screen() != screen; i++) {
			press(keyCode);
			waitFor(screen, 700);
		}
		assertEquals(screen, screen());
	}

	static void fireUntil(int screen) throws Exception {
		// FIRE is a game action, and getKeyCode turns it into the key code that press sends.
		pressUntil(game.getKeyCode(FIRE), screen);
	}

	/** From the main menu: Play, Friendly Match, then select on through the screens up to `screen`. */
	static void quickMatchTo(int screen) throws Exception {
		// SCREEN is static, hence the null target; forcing it to 4 resets whatever screen the
		// previous test left behind.
		field("SCREEN").setInt(null, 4);
		assertTrue(waitFor(4, 2000));
		// Each entry is the screen the next select should reach. The loop stops as soon as the
		// target shows, so quickMatchTo(5) fires only to 6 and then to 5.
		int[] path = { 6, 5, 33, 22, 21, 20 };
		for (int i = 0; i < path.length && screen() != screen; i++) {
			fireUntil(path[i]);
		}
	}

	/** Calls the toss with LEFT and makes the coin fall so that the call wins or loses, then flips it. */
	static void toss(boolean win) throws Exception {
		quickMatchTo(20);
		pressAction(LEFT);
		int call = get("pickOffset");
		// For a call of 1, a win stores 1 and a loss stores 2; for any integer call, 3 - call
		// differs from the call.
		declared("tossOutcome").setInt(game, win ? call : 3 - call);
		pressAction(FIRE);
		assertTrue("call locked in", flag("tossCalled"));
		// Polls for at most 100 × 50 ms = 5 s until the coin stops, then gives the screen 300 ms
		// before the soft key moves on.
		for (int i = 0; i < 100 && flag("coinAnimRunning"); i++) {
			Thread.sleep(50);
		}
		Thread.sleep(300);
		press(LEFT_SOFT);
	}

	static boolean ballMoves(long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			// A non-zero value in row 4, column 3 of positions is taken as the ball moving; the
			// table is polled every 20 ms until the deadline.
			if (table("positions")[4][3] != 0) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	@Test
	public void teamsAreTwoDifferentTeamsAndSelectTakesThem() throws Exception {
		quickMatchTo(5);
		// Leaves to screen 6 and comes back three times, checking that each draw gives two
		// different teams in 0 to 7.
		for (int i = 0; i < 3; i++) {
			Thread.sleep(300);
			int own = get("defaultMyTeam"), other = get("nextOpponentTeam");
			assertNotEquals(own, other);
			assertTrue(own >= 0 && own < 8 && other >= 0 && other < 8);
			pressUntil(RIGHT_SOFT, 6);
			fireUntil(5);
		}
		Thread.sleep(300);
		int own = get("defaultMyTeam"), other = get("nextOpponentTeam");
		pressUntil(LEFT_SOFT, 33);
		// the painters and the squad tables read the teams drawn here
		assertEquals(own, get("ownTeamId"));
		assertEquals(other, get("opponentTeamId"));
		// Team tables have 15 rows per team, so row own * 15 is the own team's first player.
		assertEquals(GameTables.playerAttributes[own * 15][0], table("strikerScoreMap")[0][0]);
		assertEquals(GameTables.teamPlayers[other * 15 + 3][3], table("strikerSlotStats")[3][3]);
	}

	@Test
	public void matchSettingsFixTheOversAndFillTheEleven() throws Exception {
		quickMatchTo(33);
		pressAction(LEFT); // below 5 overs wraps round to 20
		assertEquals(20, get("maxOvers"));
		pressAction(RIGHT);
		pressAction(RIGHT);
		assertEquals(10, get("maxOvers"));
		// Each DOWN moves to the next setting row, and RIGHT or LEFT then changes that setting.
		pressAction(DOWN);
		pressAction(RIGHT);
		assertTrue("aimed batting controls", flag("batsmanReady"));
		pressAction(DOWN);
		pressAction(RIGHT);
		assertEquals(1, get("choiceC"));
		pressAction(DOWN);
		pressAction(RIGHT);
		assertEquals(1, get("choiceD"));
		pressAction(DOWN);
		pressAction(LEFT);
		assertEquals(11, get("venueChoice"));
		pressUntil(LEFT_SOFT, 22);
		assertEquals(2, get("ballsLeft"));
		assertEquals(3, get("ballsPerOver"));
		int team = get("ownTeamId");
		int[] xi = (int[]) field("playingXI").get(null);
		// The playing XI array holds all 15 of the team's players, in the order of the table.
		for (int i = 0; i < 15; i++) {
			assertEquals(GameTables.teamPlayers[team * 15 + i][0], xi[i]);
		}
	}

	@Test
	public void squadSwapsAReserveInButNotOverTheKeeper() throws Exception {
		quickMatchTo(22);
		int[][] squad = table("batsmanStats");
		int keeper = 0;
		// Takes the first squad row whose baseRows column 4 is 1 as the keeper; the loop has no
		// bound, so it relies on such a row existing.
		while (table("baseRows")[keeper][4] != 1) {
			keeper++;
		}
		press(Canvas.KEY_STAR);
		assertTrue("reserves", waitFor(23, 2000));
		pressAction(DOWN);
		pressAction(FIRE);
		assertTrue(waitFor(22, 2000));
		assertTrue(flag("hasTarget"));
		// Selecting the first reserve after one DOWN marks squad row 12 as the pending swap.
		assertEquals(12, get("replayIndex"));
		int reserve = squad[12][0], keeperName = squad[keeper][0];
		// Moves the cursor from the top down to the keeper's row and selects it; the swap must be
		// refused and the pending swap kept.
		for (int i = 0; i < keeper; i++) {
			pressAction(DOWN);
		}
		pressAction(FIRE);
		assertEquals("the keeper stays", keeperName, squad[keeper][0]);
		assertTrue(flag("hasTarget"));
		// The right soft key drops the pending swap without leaving the screen.
		press(RIGHT_SOFT);
		assertFalse(flag("hasTarget"));
		assertEquals(22, screen());

		press(Canvas.KEY_STAR);
		assertTrue(waitFor(23, 2000));
		pressAction(DOWN);
		pressAction(FIRE);
		assertTrue(waitFor(22, 2000));
		// Two DOWN presses put the cursor on row 2, so the reserve and that batsman trade rows 12
		// and 2.
		pressAction(DOWN);
		pressAction(DOWN);
		int out = squad[2][0];
		pressAction(FIRE);
		assertEquals(reserve, squad[2][0]);
		assertEquals(out, squad[12][0]);
		assertEquals("the batting order reads the same table", reserve, table("bowlingLeftIntValues")[2][0]);
		pressUntil(LEFT_SOFT, 21);
		pressUntil(LEFT_SOFT, 20);
	}

	@Test
	public void wonTossLetsThePlayerChooseToBowl() throws Exception {
		toss(true);
		assertTrue("won toss", waitFor(18, 2000));
		pressAction(RIGHT);
		assertEquals(1, get("selectedOption"));
		press(LEFT_SOFT);
		assertTrue("announcement", waitFor(48, 2000));
		assertEquals(1, get("battingSide"));
		assertTrue(flag("showOwnTeam"));
		pressUntil(LEFT_SOFT, 13);
	}

	@Test
	public void lostTossShowsTheOpponentsChoice() throws Exception {
		toss(false);
		assertTrue("lost toss", waitFor(29, 2000));
		Thread.sleep(300);
		// Read after a pause so that the computer has made its choice.
		int opponentTossChoice = get("opponentTossChoice");
		assertFalse(flag("showOwnTeam"));
		pressUntil(LEFT_SOFT, 13);
		// the opponent batting (opponentTossChoice 1, text 326) leaves the player bowling
		assertEquals(opponentTossChoice, get("battingSide"));
	}

	/** Wins the toss, chooses to bat or to bowl and goes on to the loading 13. */
	private static void wonTossAndChoose(boolean bowl) throws Exception {
		toss(true);
		assertTrue(waitFor(18, 2000));
		if (bowl) {
			pressAction(RIGHT);
		}
		press(LEFT_SOFT);
		assertTrue(waitFor(48, 2000));
		assertEquals(bowl ? 1 : 0, get("battingSide"));
		pressUntil(LEFT_SOFT, 13);
	}

	@Test
	public void battingOpensWithTheOrderThenTheIntroAndTheFirstBall() throws Exception {
		wonTossAndChoose(false);
		assertTrue("batting order after loading", waitFor(24, 30000));
		int[][] squad = table("batsmanStats");
		int first = squad[0][0], second = squad[1][0];
		// Pressing 5 twice, with DOWN between, picks up row 0 and drops it on row 1, swapping the
		// first two batsmen.
		press(Canvas.KEY_NUM5); // pick up the opener
		pressAction(DOWN);
		press(Canvas.KEY_NUM5);
		assertEquals(first, squad[1][0]);
		assertEquals(second, squad[0][0]);
		press(LEFT_SOFT);
		assertTrue(waitFor(14, 2000));
		assertEquals(second, table("playerFlags")[0][0]);
		assertNotEquals("intro sweep", -1, get("bannerState"));
		press(RIGHT_SOFT); // skip it
		assertTrue("bowler's card", waitFor(46, 3000));
		assertEquals(-1, get("bannerState"));
		assertEquals(-1, get("keeperMode"));
		// After a skipped intro the camera must sit 120 and 160 off the second centre point.
		assertEquals("the view rests where the intro ends", get("centerX2") - 120, get("cameraX"));
		assertEquals(get("centerY2") - 160, get("mapCameraY"));
		int bowler = get("currentBowler");
		assertEquals(bowler, get("iBowlerId"));
		pressUntil(LEFT_SOFT, 14);
		// Allows up to 15 s for the computer to deliver, and checks that the bowler on the card is
		// the one who bowls.
		assertTrue("the computer bowls", ballMoves(15000));
		assertEquals(bowler, get("currentBowler"));
	}

	@Test
	public void bowlingChoosesTheBowlerWhoBowlsTheFirstBall() throws Exception {
		wonTossAndChoose(true);
		assertTrue("match after loading", waitFor(14, 30000));
		// No key is pressed here; the intro must reach screen 26 on its own within 30 s.
		assertTrue("the intro sweep ends by itself", waitFor(26, 30000));
		assertEquals(-1, get("keeperMode"));
		Thread.sleep(300);
		// Two DOWN presses select the third entry, so the chosen bowler is itemSlots[2].
		pressAction(DOWN);
		pressAction(DOWN);
		int chosen = ((int[]) declared("itemSlots").get(game))[2];
		press(LEFT_SOFT);
		assertTrue("bowler's card", waitFor(46, 2000));
		assertEquals(chosen, get("iDesigId"));
		press(LEFT_SOFT);
		assertTrue("change the field?", waitFor(40, 2000));
		assertEquals(chosen, get("currentBowler"));
		assertEquals(table("bowlerStats")[chosen][1], get("ballType"));
		press(RIGHT_SOFT);
		assertTrue(waitFor(14, 2000));
		// Sends at most 6 FIRE presses, stopping as soon as the ball starts moving.
		for (int i = 0; i < 6 && table("positions")[4][3] == 0; i++) {
			pressAction(FIRE); // run-up, aim, delivery, release
		}
		assertTrue("the ball is bowled", ballMoves(3000));
	}
}
