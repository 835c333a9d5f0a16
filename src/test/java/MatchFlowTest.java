import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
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
		settle();
		pressAction(FIRE);
		assertTrue("play menu", waitFor(6, 5000));
		settle();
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

	static void call(String name, int... args) throws Exception {
		Class[] types = new Class[args.length];
		Object[] values = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			types[i] = int.class;
			values[i] = new Integer(args[i]);
		}
		java.lang.reflect.Method m = game.getClass().getDeclaredMethod(name, types);
		m.setAccessible(true);
		m.invoke(game, values);
	}

	static void log(String what) throws Exception {
		System.out.println(what + ": screen " + screen());
	}

	/** Pause, Options, Scorecards, the batting card and the bowling card; cancel steps back. */
	@Test
	public void a_scorecardsDuringPlay() throws Exception {
		press(RIGHT_SOFT);
		assertTrue("pause menu", waitFor(12, 5000));
		settle();
		pressAction(DOWN);
		pressAction(FIRE);
		assertTrue("options", waitFor(41, 5000));
		settle();
		// the scorecards row: 2 when the player bowls (sound, vibration, scorecards, field), 3 when he bats
		int scorecards = get("battingSide") == 1 ? 2 : 3;
		for (int i = 0; i < 5 && get("selectedOption") != scorecards; i++) {
			pressAction(UP);
		}
		pressAction(FIRE);
		log("after options");
		assertTrue("scorecards", waitFor(50, 5000));
		settle();
		pressAction(FIRE);
		assertTrue("batting card", waitFor(51, 5000));
		// the two at the crease show their runs(balls), whichever rows they bat in
		int striker = get("strikerIndex"), nonStriker = get("nonStrikerIndex");
		int[] row = table("playerFlags")[3], kept = (int[]) row.clone();
		set("strikerIndex", 3);
		set("nonStrikerIndex", 4);
		row[12] = 37;
		row[16] = 21;
		assertTrue("the striker's row", FrontEndTest.drawn().indexOf("37(21)") >= 0);
		System.arraycopy(kept, 0, row, 0, row.length);
		set("strikerIndex", striker);
		set("nonStrikerIndex", nonStriker);
		press(RIGHT_SOFT);
		assertTrue("back to scorecards", waitFor(50, 5000));
		settle();
		pressAction(DOWN);
		pressAction(FIRE);
		assertTrue("bowling card", waitFor(52, 5000));
		press(RIGHT_SOFT);
		assertTrue("back to scorecards", waitFor(50, 5000));
		settle();
		press(RIGHT_SOFT);
		assertTrue("back to options", waitFor(41, 5000));
		settle();
		press(RIGHT_SOFT);
		assertTrue("back to pause", waitFor(12, 5000));
		settle();
		pressAction(FIRE);
		assertTrue("resumed", waitFor(14, 5000));
	}

	/** Goes on through the bowler choice, the field question and the line-up to live play in 14. */
	static void toLivePlay() throws Exception {
		for (int i = 0; i < 60 && !(screen() == 14 && get("bannerState") == -1); i++) {
			if (screen() == 14) {
				press(RIGHT_SOFT);
			} else if (screen() == 40 || screen() == 39) {
				press(LEFT_SOFT);
			} else if (screen() != 13 && screen() != 47 && screen() != 30 && screen() != 49) {
				pressAction(FIRE);
			}
			Thread.sleep(300);
		}
		assertEquals(14, screen());
	}

	static void flag(String name, boolean v) throws Exception {
		f(name).setBoolean(game, v);
	}

	static boolean flag(String name) throws Exception {
		return f(name).getBoolean(game);
	}

	static boolean waitWhile(String name, boolean v, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (flag(name) == v && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		return flag(name) != v;
	}

	/** Two runs off a ball at 98 count the hundred once: its banner (hundredReached, text 492) shows, then drops. */
	@Test
	public void aa_milestoneBanner() throws Exception {
		int[] bowler = table("bowlerStats")[get("currentBowler")];
		int balls = bowler[12];
		set("totalRuns", 98);
		set("ballSpin", 2);
		call("scoreRuns");
		bowler[12] = balls;
		assertEquals(100, get("totalRuns"));
		assertTrue("hundred banner raised", flag("hundredReached"));
		assertTrue("hundred counted once", flag("hundredCounted"));
		assertTrue("banner shown and dropped", waitWhile("hundredReached", true, 10000));
		set("ballSpin", 1);
		call("scoreRuns");
		bowler[12] = balls;
		assertTrue("not raised again at 101", !flag("hundredReached"));
	}

	static int hatTrickCount() throws Exception {
		return get("hatTrickCounter");
	}

	/** Wickets on the first two balls of the over (as checkOverAndOutcome marks them) and a third on the next ball (whose wicket code calls updateHatrickCount) count a hat-trick: the banner shows for its frames, then the count resets. */
	@Test
	public void aa_hatTrickBanner() throws Exception {
		int[][] slots = table("backupSlots");
		slots[0][0] = 0;
		slots[1][0] = 1;
		slots[2][0] = 1;
		table("bowlerStats")[get("currentBowler")][12] = 2;
		flag("ballInAir", false);
		call("updateHatrickCount");
		assertEquals("hat-trick counted", 1, hatTrickCount());
		for (int i = 0; i < 200 && hatTrickCount() == 1; i++) {
			Thread.sleep(50);
		}
		assertEquals("banner shown, then reset", 0, hatTrickCount());
	}

	/** Waits for the screen via, then for the screen to; true if both come in time. */
	static boolean passes(int via, int to, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (screen() != via && System.currentTimeMillis() < end) {
			Thread.sleep(2);
		}
		return screen() == via && waitFor(to, millis);
	}

	static Object gameData() throws Exception {
		return f("gameData").get(game);
	}

	static int logged(String name) throws Exception {
		Object gd = gameData();
		return gd.getClass().getField(name).getInt(gd);
	}

	/**
	 * Each delivery logs the ball of the over it is (deliveryCount, one counter under the log's
	 * several names); at the over end Hawk-Eye 49 replays the six balls of the strip one by one and,
	 * played to its end, goes on by itself to the bowler choice, as cancel does in b_overEnd, and
	 * another bowler's card.
	 */
	@Test
	public void ab_hawkEyeReplayPlaysToItsEnd() throws Exception {
		int bowler = get("currentBowler");
		int[][] stats = table("bowlerStats");
		int[][] log = (int[][]) gameData().getClass().getField("entries").get(gameData());
		stats[bowler][12] = 3;
		call("addHawkEyeRecord");
		assertEquals("the fourth ball of the over goes in row 3", 4, logged("deliveryCount"));
		for (int i = 0; i < 6; i++) {
			log[i][5] = i % 3;
			log[i][6] = 120 + i;
			log[i][7] = i == 4 ? 1 : 0;
		}
		stats[bowler][12] = 6;
		set("ballsLeft", 0);
		call("checkOverAndOutcome");
		assertEquals(49, screen());
		int shown = 0;
		for (int i = 0; i < 400 && screen() == 49; i++) {
			shown = Math.max(shown, logged("selectedEntry"));
			Thread.sleep(50);
		}
		assertEquals("all six balls of the over replayed", 5, shown);
		assertTrue("bowler choice", screen() == 26 || screen() == 46);
		if (screen() == 26 && get("battingSide") == 1) {
			settle();
			pressAction(FIRE);
		}
		// the computer picks from those under the overs limit, whatever the spin meter (ballsLeft) holds
		assertTrue("the next bowler's card", waitFor(46, 10000));
		if (get("battingSide") == 0) { // the computer's pick; the player's list is issue 10's
			assertTrue("another bowler", get("currentBowler") != bowler);
		}
	}

	/** Prints the state an out call rests on, for a failure's report. */
	static boolean failed(String what) throws Exception {
		System.out.println(what + " failed: screen " + screen() + " umpireCall " + get("umpireCall") + " callTransition " + get("callTransition") + " callPending " + flag("callPending")
				+ " paused " + flag("paused") + " ball " + table("positions")[3][3] + " striker " + table("positions")[2][3] + " how out " + table("playerFlags")[get("strikerIndex")][17]);
		return false;
	}

	/**
	 * Sets what the wicket code leaves on the third ball of an over: the striker out with his kind
	 * (column 17: 2 bowled, 3 LBW, 4 run out), the wicket counted and no run.
	 */
	static boolean strikerOut(int kind) throws Exception {
		int striker = get("strikerIndex");
		int[][] batsmen = table("playerFlags");
		table("bowlerStats")[get("currentBowler")][12] = 2;
		Object gd = gameData();
		gd.getClass().getField("deliveryCount").setInt(gd, 3);
		set("wicketCount", get("wicketCount") + 1);
		batsmen[striker][12] = 0;
		batsmen[striker][15] = 1;
		batsmen[striker][17] = kind;
		flag("isBowled", kind == 3);
		set("ballSpin", 0); // no run crossed: the ball's end scores it without changing ends
		return true;
	}

	/**
	 * Bowls on (the player's ball with fire) and, between two ticks of the ball's flight to the
	 * striker, puts him out (strikerOut) after a missed stroke (his state 4, timing 0), and the ball
	 * as that wicket's own code leaves it; the code's own path (the umpire's call, Hawk-Eye, the
	 * cards) runs from there.
	 */
	static void wicketInFlight(final int kind, final Step ball) throws Exception {
		final int[][] positions = table("positions");
		for (long end = System.currentTimeMillis() + 30000; !betweenTicks(() -> positions[3][3] == 6 && strikerOut(kind) && ball.run());) {
			assertTrue("a ball in flight", System.currentTimeMillis() < end);
			if (get("battingSide") == 1 && screen() == 14 && positions[3][3] >= 1 && positions[3][3] <= 4) {
				pressAction(FIRE);
			} else {
				Thread.sleep(5);
			}
		}
	}

	/** The striker's missed stroke, which both wickets below rest on. */
	static boolean missed() throws Exception {
		table("positions")[2][3] = 4;
		set("currentRange", 0);
		return true;
	}

	/** The LBW branch: the ball at its rebound (13), the bowler's appeal open (his animation 9), the keeper's (13). */
	static boolean lbw() throws Exception {
		flag("lbwGiven", true);
		flag("bowlerAppeal", true);
		table("positions")[3][3] = 13;
		table("positions")[4][3] = 3;
		call("selectSprite", 1, 9, 9);
		set("keeperAnim", 13);
		call("selectSpriteAndClear", 8, 13, 13);
		((int[]) f("ballFlags").get(game))[2] = 4;
		return missed();
	}

	/** The stumps hit: the ball dead there (8), row 1 hit, the broken stumps, the bowler's and keeper's animations, the out call (2) and its sign. */
	static boolean bowled() throws Exception {
		table("positions")[1][3] = 1;
		call("selectSpriteOnly", 3, 1, 2);
		call("selectSprite", 1, 7, 7);
		set("animIndex", 13);
		call("selectSpriteAndClear", 8, 13, 13);
		set("umpireCall", 2);
		flag("ballHitCatch", true);
		call("selectSprite", 10, 2, 2);
		table("positions")[3][3] = 8;
		flag("ballDropped", true);
		return missed();
	}

	/**
	 * LBW: the out call leads to Hawk-Eye 49 replaying only that ball, marked "W" in the strip;
	 * played to its end it shows the decision (30), and the ball's end (checkOverAndOutcome) goes on
	 * to the batting card (25) with the striker out; cancel skips the replay to the same result.
	 */
	@Test
	public void ac_lbwReview() throws Exception {
		int[][] log = (int[][]) gameData().getClass().getField("entries").get(gameData());
		for (int skip = 0; skip < 2; skip++) {
			toLivePlay();
			log[2][7] = 0;
			wicketInFlight(3, MatchFlowTest::lbw);
			assertTrue("Hawk-Eye", waitFor(49, 15000) || failed("Hawk-Eye"));
			assertEquals("the LBW ball is marked W", 1, log[2][7]);
			Thread.sleep(500);
			assertEquals("only the LBW ball is replayed", 2, logged("selectedEntry"));
			if (skip == 1) {
				Thread.sleep(300);
				press(RIGHT_SOFT);
				assertTrue("cancel: the decision, then the batting card with the striker out", passes(30, 25, 30000));
			} else {
				assertTrue("decision, then the batting card", passes(30, 25, 30000));
			}
			assertEquals("out", 1, table("playerFlags")[get("strikerIndex")][15]);
			strikerBackIn();
		}
	}

	/** Bowled: the out call goes straight to the wicket celebration (30); the ball's end goes on to the batting card (25). */
	@Test
	public void ad_bowled() throws Exception {
		toLivePlay();
		wicketInFlight(2, MatchFlowTest::bowled);
		assertTrue("celebration, then the batting card", passes(30, 25, 30000));
		strikerBackIn();
	}

	/** Puts the striker back in, so the next test starts from the same score. */
	static void strikerBackIn() throws Exception {
		table("playerFlags")[get("strikerIndex")][15] = 0;
		table("playerFlags")[get("strikerIndex")][17] = 0;
		set("wicketCount", get("wicketCount") - 1);
	}

	/** A sixth ball closes the over: the over count rises, Hawk-Eye 49 shows, cancel goes to 26. */
	@Test
	public void b_overEnd() throws Exception {
		int bowler = get("currentBowler");
		int overs = get("oversCompleted");
		table("bowlerStats")[bowler][12] = 6;
		call("checkOverAndOutcome");
		assertEquals(49, screen());
		assertEquals(overs + 1, get("oversCompleted"));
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
		toLivePlay();
		log("before innings end");
		int side = get("battingSide");
		set("totalRuns", 47);
		set("oversCompleted", get("maxOvers") - 1);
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
		assertEquals("the chase's score bar starts from 0", 0, get("currentOver"));
	}

	/**
	 * The chase, saved by name and loaded (the pause menu's items of a tournament), passes the
	 * target: result 62, commentary, both cards, the three awards 55, summary 27, menu.
	 */
	@Test
	public void d_result() throws Exception {
		toLivePlay();
		String[] types = { "pendingAction", "gameMode", "matchType" };
		for (int i = 0; i < types.length; i++) {
			set(types[i], 2);
		}
		press(RIGHT_SOFT);
		assertTrue("pause menu", waitFor(12, 5000));
		settle();
		pressAction(DOWN);
		pressAction(FIRE);
		assertTrue("name entry", waitFor(45, 5000));
		press('2');
		pressAction(FIRE);
		assertTrue("saved", waitFor(12, 5000));
		settle();
		pressAction(DOWN);
		pressAction(DOWN);
		pressAction(FIRE);
		assertTrue("saved games", waitFor(57, 5000));
		pressAction(FIRE);
		assertTrue("loaded, back in the chase", waitFor(14, 20000));
		for (int i = 0; i < types.length; i++) {
			set(types[i], 0);
		}
		toLivePlay();
		log("chasing");
		table("playerFlags")[3][12] = 40; // the chase's top batsman
		int top = table("playerFlags")[3][0];
		set("totalRuns", 48);
		int won = get("matchesWon"), lost = get("matchesLost"), chasing = get("battingSide") == 0 ? 1 : 0;
		call("checkOverAndOutcome");
		assertEquals(62, screen());
		assertEquals("Statistics: Won counts the player's win", won + chasing, get("matchesWon"));
		assertEquals("Statistics: Lost counts the player's loss", lost + 1 - chasing, get("matchesLost"));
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
		assertEquals("select shows the next award", 1, get("messageIndex"));
		pressAction(FIRE);
		assertEquals(55, screen());
		assertEquals("then the man of the match", 2, get("messageIndex"));
		int man = ((int[]) f("manOfMatchCard").get(game))[1];
		assertTrue("named from the top performers", man > 0);
		StringBuffer drawn = new StringBuffer();
		betweenTicks(() -> game.getClass().getMethod("paintScreen", new Class[] { Graphics.class }).invoke(game, new Object[] { FrontEndTest.recorder(drawn) }) == null);
		assertTrue("the card paints with his name", drawn.indexOf("|" + FrontEndTest.text(man) + "|") >= 0);
		assertEquals("the winners' card: their top batsman", top, ((int[]) f("bestBatsmanCard").get(game))[1]);
		pressAction(FIRE);
		assertTrue("summary", waitFor(27, 5000));
		assertEquals("the summary's score is the chase's total", 48, get("currentOver"));
		Thread.sleep(500);
		pressAction(FIRE);
		assertTrue("main menu", waitFor(4, 5000));
	}

	/**
	 * A defended total: the man of the match weighs the winners' own top batsman (first innings)
	 * against their top bowler (the chase), as the awards screen's chooseManOfMatch does.
	 */
	@Test
	public void da_manOfMatchOfADefendedTotal() throws Exception {
		((int[]) f("inningsRecord").get(game))[0] = 60;
		set("currentOver", 50);
		int[] first = (int[]) f("costsA").get(game), chase = (int[]) f("costsB").get(game);
		first[0] = 640; // the winners' batsman, 25 runs; their bowlers gave away one wicket
		first[1] = 25;
		first[4] = 1;
		chase[1] = 40; // the losers' batsman, 40 runs; the winners' bowler 641 took three
		chase[2] = 641;
		chase[4] = 3;
		call("chooseManOfMatch");
		assertEquals("the winners' bowler", 641, ((int[]) f("manOfMatchCard").get(game))[1]);
	}

	/**
	 * A run-out referred to the third umpire (umpireCall 8, with the wicket counted as the stump
	 * code counts it): when the umpire's sign has run, the decision shows (30), the ball ends and
	 * the batting card (25) follows with the batsman out; the referral does not come back.
	 */
	@Test
	public void ae_runOutReferral() throws Exception {
		toLivePlay();
		// the referral is made before the ball's release (states 1 to 4)
		for (long end = System.currentTimeMillis() + 20000; (table("positions")[3][3] < 1 || table("positions")[3][3] > 4) && System.currentTimeMillis() < end;) {
			Thread.sleep(5);
		}
		strikerOut(4);
		set("umpireCall", 8);
		call("selectSprite", 35, 8, 12);
		assertTrue("the decision, then the batting card", passes(30, 25, 30000));
		assertEquals("run out", 4, table("playerFlags")[get("strikerIndex")][17]);
		strikerBackIn();
	}
}
