import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The tournament (issue 13): menu 35, new tournament 33/36/37, the rounds 67/66, the result of the
 * player's match through advanceRound, the knock-outs 68/64/65/69 and the saved tournament.
 * The match itself is not played here: a test sets the state a finished match leaves (the two
 * innings totals, the batting side, the player's team) and opens the match summary 27, then
 * drives the tournament code with keys.
 */
public class TournamentTest extends GameHarness {

	@BeforeClass
	public static void startGame() throws Exception {
		start();
		assertTrue("sound prompt", at(1, 30000));
		press(LEFT_SOFT);
		assertTrue("title", at(3, 5000));
		press(LEFT_SOFT);
		assertTrue("main menu", at(4, 5000));
	}

	// ---- reflection on any field of the game, public or not ----

	static Field f(String name) throws Exception {
		return field(name);
	}

	static Object get(String name) throws Exception {
		return f(name).get(game);
	}

	static int num(String name) throws Exception {
		return ((Number) get(name)).intValue();
	}

	static void set(String name, Object value) throws Exception {
		f(name).set(game, value);
	}

	/** Waits until the game shows the screen and has set it up (enterScreen ran). */
	static boolean at(int screen, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while ((screen() != screen || num("lastScreen") != screen) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		return screen() == screen && num("lastScreen") == screen;
	}

	/** A menu drops the keys held while its items slide in, so wait for them to settle. */
	static boolean menu(int screen) throws Exception {
		boolean shown = at(screen, 5000);
		settle();
		return shown;
	}

	static void saveState(int record) throws Exception {
		game.getClass().getMethod("loadOrSaveState", new Class[] { byte.class, byte.class })
				.invoke(game, new Object[] { new Byte((byte) 1), new Byte((byte) record) });
	}

	/**
	 * Main menu, Play, Tournament. The match type is pendingAction on screen 6 and matchType in
	 * processState; joining the two belongs to the quick match (issue 8), so the test copies it.
	 */
	static void toTournamentMenu() throws Exception {
		set("SCREEN", new Integer(4));
		assertTrue(menu(4));
		set("selectedOption", new Integer(0));
		pressAction(FIRE);
		assertTrue("play menu", menu(6));
		pressAction(DOWN);
		pressAction(FIRE);
		assertTrue("tournament menu", menu(35));
		assertEquals(2, num("pendingAction"));
		try {
			set("matchType", new Integer(2));
		} catch (NoSuchFieldException joined) {
		}
	}

	/** 35 New, 33 settings, 36 the team: right presses from team 0, then 37 the fixtures. */
	static void newTournament(int team) throws Exception {
		toTournamentMenu();
		// New is the first item, or the second after Continue when a tournament is in progress
		set("selectedOption", new Integer(num("menuCount") == 3 ? 1 : 0));
		pressAction(FIRE);
		if (at(58, 1000)) {
			press(LEFT_SOFT);
		}
		assertTrue("settings", at(33, 3000));
		pressAction(RIGHT);
		assertEquals("overs", 10, num("maxOvers"));
		pressAction(FIRE);
		assertTrue("choose team", at(36, 3000));
		pressAction(LEFT);
		assertEquals("no team left of the first", 0, num("browsedTeam"));
		for (int i = 0; i < team; i++) {
			pressAction(RIGHT);
		}
		pressAction(FIRE);
		assertTrue("fixtures", at(37, 3000));
		assertEquals(team, num("defaultMyTeam"));
	}

	/**
	 * The state a finished match leaves: the first-innings total, the chase, who chased, and the
	 * player's team under the match's name for it (ownTeamId; the team screens 5 and 36 write
	 * is defaultMyTeam, a join that belongs to the quick match, issue 8). Then select on 27.
	 */
	static void endMatch(int first, int second, boolean playerChased) throws Exception {
		set("ownTeamId", new Integer(num("defaultMyTeam")));
		((int[]) get("inningsRecord"))[0] = first;
		set("totalRuns", new Integer(second));
		set("battingSide", new Byte((byte) (playerChased ? 0 : 1)));
		// the summary's top performers (no one has scored: all zero)
		set("topPerformerInfo", new int[7]);
		set("secondTopPerformers", new int[7]);
		set("SCREEN", new Integer(27));
		assertTrue(at(27, 3000));
		pressAction(FIRE);
	}

	static boolean waitFor(int value, String name, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (num(name) != value && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		return num(name) == value;
	}

	static int[] teamTable(String table, int row) throws Exception {
		Class tables = game.getClass().getClassLoader().loadClass("GameTables");
		Field fd = tables.getDeclaredField(table);
		fd.setAccessible(true);
		return ((int[][]) fd.get(null))[row];
	}

	static byte[] loadRecord(int id) throws Exception {
		return (byte[]) game.getClass().getMethod("loadRecord", new Class[] { int.class }).invoke(game, new Object[] { new Integer(id) });
	}

	static byte[] row(int team) throws Exception {
		byte[][] table = (byte[][]) get("groupTable");
		for (int i = 0; i < 8; i++) {
			if (table[i][0] == team) {
				return table[i];
			}
		}
		throw new AssertionError("team " + team + " not in the table");
	}

	// ---- 1. the tournament menu ----

	@Test
	public void menuWithoutTournamentOffersNewAndLoad() throws Exception {
		set("extraRoundAdded", Boolean.FALSE);
		set("statusText", " ");
		toTournamentMenu();
		assertEquals(2, num("menuCount"));
		pressAction(DOWN);
		pressAction(FIRE);
		assertTrue("load", at(57, 3000));
		// no named save: select does nothing, cancel goes back
		pressAction(FIRE);
		Thread.sleep(300);
		assertEquals(57, screen());
		press(RIGHT_SOFT);
		assertTrue(menu(35));
		assertEquals("New", 0, num("selectedOption"));
		pressAction(FIRE);
		assertTrue("new tournament goes to the settings", at(33, 3000));
	}

	// ---- 2. a new tournament: settings, team, fixtures ----

	@Test
	public void newTournamentBuildsFixturesOfChosenTeam() throws Exception {
		newTournament(2);
		assertEquals(0, num("currentRound"));
		int[][] fixtures = (int[][]) get("roundMatches");
		assertEquals(14, fixtures.length);
		for (int i = 0; i < 14; i++) {
			assertTrue("own fixture " + i, fixtures[i][2] == 2 || fixtures[i][3] == 2);
		}
		// team 2's first fixture is the third of the season, 6 v 2
		assertEquals(2, ((byte[]) get("ourMatches"))[0]);
		assertEquals(6, num("nextOpponentTeam"));
		// the two fixtures before it are played: 1 v 5 and 0 v 7
		for (int team = 0; team < 8; team++) {
			int played = team == 1 || team == 5 || team == 0 || team == 7 ? 1 : 0;
			assertEquals("played by " + team, played, row(team)[1]);
		}
	}

	// ---- 3. a round: other results one by one, the table, the player's match ----

	@Test
	public void roundShowsOtherResultsTableThenOwnMatchResult() throws Exception {
		newTournament(2);
		pressAction(FIRE);
		assertTrue("other results", at(67, 3000));
		assertTrue("they are revealed one by one", waitFor(2, "simulatedCount", 5000));
		assertTrue("group table", at(66, 8000));
		byte[][] shown = (byte[][]) get("displayTable");
		for (int i = 1; i < 8; i++) {
			assertTrue("sorted by points", shown[i - 1][5] <= shown[i][5]);
		}
		pressAction(FIRE);
		assertTrue("line-up", at(22, 3000));
		// the squads of team 2 and of its opponent 6 are loaded for the match
		assertEquals(teamTable("playerAttributes", 2 * 15)[0], ((int[][]) get("batsmanStats"))[0][0]);
		assertEquals(teamTable("playerAttributes", 6 * 15)[0], ((int[][]) get("slotFlags"))[0][0]);

		int matches = ((int[][]) get("playerRecords"))[0][2];
		endMatch(120, 121, true);
		assertTrue("next round's fixtures", at(37, 3000));
		assertEquals(1, num("currentRound"));
		assertArrayEquals(new byte[] { 2, 1, 1, 0, 0, 2 }, row(2));
		assertArrayEquals(new byte[] { 6, 1, 0, 1, 0, 0 }, row(6));
		assertEquals("players' records", matches + 1, ((int[][]) get("playerRecords"))[0][2]);
		// round 1: opponent 7, and the fixtures before it (5 v 4, 3 v 1) are played
		assertEquals(7, num("nextOpponentTeam"));
		assertEquals(2, row(5)[1]);
		assertEquals(1, row(4)[1]);
		assertNotNull("saved", loadRecord(3));
	}

	@Test
	public void roundTenIsPlayedOnItsOwnFixturesPitch() throws Exception {
		newTournament(2);
		set("currentRound", new Byte((byte) 9));
		set("SCREEN", new Integer(22));
		endMatch(120, 121, true);
		assertTrue(at(37, 3000));
		assertEquals(10, num("currentRound"));
		int[] fixture = ((int[][]) get("roundMatches"))[((byte[]) get("ourScheduleMatches"))[10]];
		assertEquals("the fixture's pitch", ((int[][]) get("fieldMap"))[fixture[4]][6], num("pitchType"));
		assertEquals(fixture[7], num("choiceD"));
	}

	@Test
	public void tieGivesAPointEachAndLossTheOpponentTwo() throws Exception {
		newTournament(5);
		// team 5's first fixture is the first of the season: no other results, straight to the table
		pressAction(FIRE);
		assertTrue("group table", at(66, 3000));
		pressAction(FIRE);
		assertTrue(at(22, 3000));
		assertEquals(1, num("nextOpponentTeam"));
		endMatch(130, 130, true);
		assertTrue(at(37, 3000));
		assertArrayEquals(new byte[] { 5, 1, 0, 0, 1, 1 }, row(5));
		assertArrayEquals(new byte[] { 1, 1, 0, 0, 1, 1 }, row(1));
		// round 1, 5 v 4: the player bats first, 140, and the opponent chases it down
		assertEquals(4, num("nextOpponentTeam"));
		pressAction(FIRE);
		assertTrue(at(67, 3000));
		assertTrue(at(66, 8000));
		pressAction(FIRE);
		assertTrue(at(22, 3000));
		endMatch(140, 141, false);
		assertTrue(at(37, 3000));
		assertEquals(2, row(5)[1]);
		assertEquals(1, row(5)[3]);
		assertEquals(1, row(5)[5]);
		// team 4 won; its next fixture (4 v 6) is played by the code with round 2's results
		assertTrue(row(4)[2] >= 1);
		assertEquals(2 * row(4)[2], row(4)[5]);
	}

	// ---- 4. the knock-outs ----

	/**
	 * A new tournament for team 2 with the group's last round to play; the player's team has the
	 * points given (the others 20, 18, 16, 10, 8, 6 and 4), then its last group match, 2 v 1, ends.
	 */
	static void lastGroupMatch(int ownPoints, boolean won) throws Exception {
		newTournament(2);
		byte[] points = { 20, 18, 0, 16, 4, 6, 8, 10 };
		for (int team = 0; team < 8; team++) {
			row(team)[5] = team == 2 ? (byte) ownPoints : points[team];
		}
		set("currentRound", new Byte((byte) 13));
		set("SCREEN", new Integer(22));
		if (won) {
			endMatch(100, 101, true);
		} else {
			endMatch(100, 99, true);
		}
	}

	/** Top of the group: the last group results, the table, the semi-final pairings. */
	static void toSemiFinal() throws Exception {
		lastGroupMatch(30, true);
		assertTrue(at(37, 3000));
		assertEquals(14, num("currentRound"));
		pressAction(FIRE);
		assertTrue("the group's last results", at(67, 3000));
		assertTrue(at(66, 8000));
		pressAction(FIRE);
		assertTrue("semi-finals", at(68, 3000));
	}

	/** The semi-final won: the final's card. */
	static void toFinal() throws Exception {
		toSemiFinal();
		pressAction(FIRE);
		assertTrue(at(22, 3000));
		endMatch(90, 91, true);
		assertTrue("the final's card", at(37, 3000));
	}

	@Test
	public void groupWinnerPlaysFirstVersusFourthThenFinalAndIsChampion() throws Exception {
		toSemiFinal();
		byte[] semis = (byte[]) get("semiTeams");
		// 1st (2) v 4th (3), and 2nd (0) v 3rd (1)
		assertEquals(2, semis[2]);
		assertEquals(3, semis[1]);
		assertEquals(0, semis[3]);
		assertEquals(1, semis[0]);
		assertEquals(3, num("nextOpponentTeam"));
		pressAction(FIRE);
		assertTrue(at(22, 3000));
		endMatch(90, 91, true);
		assertTrue("the final's card", at(37, 3000));
		assertEquals(15, num("currentRound"));
		assertTrue(((Boolean) get("reachedFinal")).booleanValue());
		int opponent = num("nextOpponentTeam");
		assertTrue("winner of the other semi-final", opponent == 0 || opponent == 1);
		pressAction(FIRE);
		assertTrue(at(22, 3000));
		assertEquals(opponent, num("opponentTeamSelected"));
		endMatch(150, 110, false);
		assertTrue("champions", at(65, 3000));
		assertFalse("no tournament in progress", ((Boolean) get("extraRoundAdded")).booleanValue());
		pressAction(FIRE);
		assertTrue(at(4, 3000));
	}

	@Test
	public void finalContinuedAfterRestartIsStillTheFinal() throws Exception {
		toFinal();
		// as after a restart: the knock-out flag is back to its first value
		set("reachedFinal", Boolean.FALSE);
		set("currentRound", new Byte((byte) -1));
		set("extraRoundAdded", Boolean.TRUE);
		toTournamentMenu();
		set("selectedOption", new Integer(0));
		pressAction(FIRE);
		assertTrue("loading", at(56, 3000));
		assertTrue(at(37, 20000));
		assertEquals(15, num("currentRound"));
		assertTrue("into the final", ((Boolean) get("reachedFinal")).booleanValue());
		pressAction(FIRE);
		assertTrue(at(22, 3000));
		endMatch(150, 110, false);
		assertTrue("champions", at(65, 3000));
		pressAction(FIRE);
		assertTrue(at(4, 3000));
	}

	@Test
	public void lostSemiFinalEndsTournament() throws Exception {
		toSemiFinal();
		pressAction(FIRE);
		assertTrue(at(22, 3000));
		endMatch(90, 60, true);
		assertTrue("out", at(64, 3000));
		assertTrue(((Boolean) get("eliminated")).booleanValue());
		assertFalse(((Boolean) get("extraRoundAdded")).booleanValue());
		pressAction(FIRE);
		assertTrue("main menu, no table", at(4, 3000));
	}

	@Test
	public void lostFinalEndsTournament() throws Exception {
		toFinal();
		pressAction(FIRE);
		assertTrue(at(22, 3000));
		endMatch(200, 150, true);
		assertTrue("runners-up", at(64, 3000));
		assertTrue(((Boolean) get("runnerUp")).booleanValue());
		pressAction(FIRE);
		assertTrue(at(4, 3000));
	}

	@Test
	public void outInGroupStageShowsFinalTable() throws Exception {
		lastGroupMatch(2, false);
		assertTrue("out", at(64, 3000));
		pressAction(FIRE);
		assertTrue("final table", at(69, 3000));
		byte[][] shown = (byte[][]) get("displayTable");
		for (int i = 1; i < 8; i++) {
			assertTrue("sorted by points", shown[i - 1][5] <= shown[i][5]);
		}
		assertEquals("the player's team is last", 2, shown[0][0]);
		pressAction(FIRE);
		assertTrue(at(4, 3000));
	}

	// ---- 1 and 5. a tournament in progress: overwrite, continue, load ----

	@Test
	public void newTournamentOverOneInProgressAsksFirst() throws Exception {
		set("extraRoundAdded", Boolean.TRUE);
		toTournamentMenu();
		assertEquals("Continue, New, Load", 3, num("menuCount"));
		pressAction(DOWN);
		pressAction(FIRE);
		assertTrue("overwrite tournament?", at(58, 3000));
		press(RIGHT_SOFT);
		assertTrue(menu(35));
		set("selectedOption", new Integer(1));
		pressAction(FIRE);
		assertTrue(at(58, 3000));
		press(LEFT_SOFT);
		assertTrue("settings of the new one", at(33, 3000));
		set("extraRoundAdded", Boolean.FALSE);
	}

	@Test
	public void tournamentSavedAfterMatchIsContinuedFromMenu() throws Exception {
		newTournament(2);
		pressAction(FIRE);
		assertTrue(at(66, 8000));
		pressAction(FIRE);
		assertTrue(at(22, 3000));
		// entering play marks the tournament in progress (enterScreen 14)
		set("extraRoundAdded", Boolean.TRUE);
		endMatch(120, 121, true);
		assertTrue(at(37, 3000));
		assertNotNull("saved after the match", loadRecord(3));

		// as after a restart: the tournament's fields are back to their first values, and the
		// start screen reads the settings record
		set("currentRound", new Byte((byte) -1));
		for (int team = 0; team < 8; team++) {
			((byte[][]) get("groupTable"))[team] = new byte[6];
		}
		java.util.Arrays.fill((byte[]) get("ourMatches"), (byte) 0);
		java.util.Arrays.fill((byte[]) get("ourScheduleMatches"), (byte) 0);
		set("defaultMyTeam", new Integer(0));
		set("nextOpponentTeam", new Integer(1));
		set("extraRoundAdded", Boolean.FALSE);
		game.getClass().getMethod("loadOrSaveSettings", new Class[] { byte.class }).invoke(game, new Object[] { new Byte((byte) 0) });
		assertTrue("in progress", ((Boolean) get("extraRoundAdded")).booleanValue());

		toTournamentMenu();
		set("selectedOption", new Integer(0));
		pressAction(FIRE);
		assertTrue("loading", at(56, 3000));
		assertTrue("the next round's fixtures", at(37, 20000));
		assertEquals(1, num("currentRound"));
		assertEquals(2, num("defaultMyTeam"));
		assertEquals(7, num("nextOpponentTeam"));
		assertArrayEquals(new byte[] { 2, 1, 1, 0, 0, 2 }, row(2));
		assertEquals(5, ((byte[]) get("ourMatches"))[1]);
		// and the round goes on
		pressAction(FIRE);
		assertTrue(at(67, 3000));
		assertTrue(at(66, 8000));
		set("extraRoundAdded", Boolean.FALSE);
	}

	@Test
	public void namedSaveIsLoadedFromMenu() throws Exception {
		newTournament(6);
		// what the pause menu's save (45) writes: the name, and the tournament in record 4
		set("statusText", "CUP");
		saveState(4);
		set("currentRound", new Byte((byte) 9));
		set("defaultMyTeam", new Integer(0));
		set("extraRoundAdded", Boolean.TRUE);
		toTournamentMenu();
		set("selectedOption", new Integer(2));
		pressAction(FIRE);
		assertTrue("load", at(57, 3000));
		pressAction(FIRE);
		assertTrue("loading", at(56, 3000));
		assertTrue(at(37, 20000));
		assertEquals(0, num("currentRound"));
		assertEquals(6, num("defaultMyTeam"));
		set("extraRoundAdded", Boolean.FALSE);
		set("statusText", " ");
	}
}
