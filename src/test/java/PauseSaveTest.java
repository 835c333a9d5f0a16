import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;

/**
 * Pause menu, in-match options, quit, save and load, interruptions (issue 12). A quick match is
 * reached with keys; the tournament's save and load items are reached by giving the running match
 * the tournament's match type.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PauseSaveTest extends GameHarness {

	static final String[] BALL = { "strikerIndex", "nonStrikerIndex", "wicketCount", "oversCompleted", "currentBowler",
			"totalRuns", "battingSide" };

	@BeforeClass
	public static void toMatch() throws Exception {
		startToMainMenu();
		// menu -> play mode -> quick match -> settings -> XIs -> toss -> loader, all by fire
		long end = System.currentTimeMillis() + 90000;
		while (screen() != 14 && System.currentTimeMillis() < end) {
			settle();
			pressAction(FIRE);
		}
		assertTrue("match", waitFor(14, 1000));
		// skip the intro sweep, take the bowler and his card back to live play
		Thread.sleep(1000);
		press(RIGHT_SOFT);
		end = System.currentTimeMillis() + 30000;
		while ((screen() != 14 || f("bannerState").getByte(game) != -1) && System.currentTimeMillis() < end) {
			// the bowling side is asked "Change field?" (40): no
			if (screen() == 40) press(RIGHT_SOFT); else pressAction(FIRE);
		}
		assertTrue("live play", waitFor(14, 1000));
	}

	static Field f(String name) throws Exception {
		return field(name);
	}

	static String ball() throws Exception {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < BALL.length; i++) {
			b.append(BALL[i]).append('=').append(f(BALL[i]).get(game)).append(' ');
		}
		int[] bowler = ((int[][]) f("bowlerStats").get(game))[f("currentBowler").getInt(game)];
		return b.append("ballsOfOver=").append(bowler[12]).append(" target=").append(((int[]) f("inningsRecord").get(game))[0]).toString();
	}

	static void pause() throws Exception {
		assertEquals(14, screen());
		Thread.sleep(300);
		press(RIGHT_SOFT);
		assertTrue("pause menu", waitFor(12, 5000));
		settle();
	}

	static void pick(int item, int screen) throws Exception {
		for (int i = 0; i < item; i++) {
			pressAction(DOWN);
		}
		assertEquals(item, f("selectedOption").getInt(game));
		pressAction(FIRE);
		assertTrue("screen " + screen, waitFor(screen, 5000));
		settle();
	}

	/** Cancel, back to the screen given. */
	private static void back(int screen) throws Exception {
		press(RIGHT_SOFT);
		assertTrue("back to " + screen, waitFor(screen, 5000));
		settle();
	}

	/** The match type under its three names. */
	private static void matchType(int type) throws Exception {
		f("pendingAction").setInt(game, type);
		f("gameMode").setInt(game, type);
		f("matchType").setInt(game, type);
	}

	static String text(int id) throws Exception {
		return (String) game.getClass().getMethod("getText", new Class[] { int.class }).invoke(game, new Object[] { new Integer(id) });
	}

	static void call(String name) throws Exception {
		Class c = game.getClass();
		while (true) {
			try {
				java.lang.reflect.Method m = c.getDeclaredMethod(name, new Class[0]);
				m.setAccessible(true);
				m.invoke(game, new Object[0]);
				return;
			} catch (NoSuchMethodException e) {
				c = c.getSuperclass();
			}
		}
	}

	@Test
	public void aPauseShowsFourItemsInAQuickMatchAndResumeGoesOnWithTheSameBall() throws Exception {
		String before = ball();
		pause();
		assertEquals(4, f("menuCount").getInt(game));
		assertEquals("Resume Options Quit Exit", text(86) + " " + text(87) + " " + text(88) + " " + text(89));
		pick(0, 14);
		assertEquals(before, ball());
		assertEquals(-1, f("bannerState").getByte(game));
	}

	@Test
	public void bInMatchOptionsSwitchSoundAndShowTheScorecards() throws Exception {
		pause();
		pick(1, 41);
		boolean bowling = f("battingSide").getByte(game) == 1;
		assertEquals("batting has the controls item", bowling ? 1 : 0, f("storedMode").getByte(game));
		boolean sound = f("soundOn").getBoolean(game);
		pick(bowling ? 0 : 1, 41);
		assertEquals(!sound, f("soundOn").getBoolean(game));
		f("selectedOption").setInt(game, 0);
		if (!bowling) {
			// the batting controls: the item, its label and the batting code share batsmanReady
			boolean aimed = f("batsmanReady").getBoolean(game);
			pick(0, 41);
			assertEquals(!aimed, f("batsmanReady").getBoolean(game));
		}
		pick(bowling ? 2 : 3, 50);
		back(41);
		back(12);
		pick(0, 14);
	}

	@Test
	public void cHidingOrResizingPausesAndComesBackWhereItWas() throws Exception {
		String before = ball();
		call("hideNotify");
		assertEquals(12, screen());
		call("showNotify");
		settle();
		pick(1, 41);
		resize(320, 240);
		assertTrue("notice", waitFor(15, 5000));
		resize(240, 320);
		assertTrue("back to the options", waitFor(41, 5000));
		back(12);
		pick(0, 14);
		resize(320, 240);
		assertTrue("notice", waitFor(15, 5000));
		resize(240, 320);
		assertTrue("match comes back paused", waitFor(12, 5000));
		settle();
		pick(0, 14);
		assertEquals(before, ball());
	}

	static void resize(int w, int h) throws Exception {
		((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, w, h));
		MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).getDisplayAccess().sizeChanged();
	}

	@Test
	public void dSaveByNameThenLoadGoesOnWithTheSavedBall() throws Exception {
		// the running match becomes a tournament match: six items
		matchType(2);
		pause();
		// a match under way: a score, wickets, the second over, balls of it bowled, a chase
		f("totalRuns").setInt(game, 23);
		f("wicketCount").setByte(game, (byte) 2);
		f("strikerIndex").setByte(game, (byte) 3);
		f("nonStrikerIndex").setByte(game, (byte) 0);
		f("oversCompleted").setByte(game, (byte) 1);
		((int[][]) f("bowlerStats").get(game))[f("currentBowler").getInt(game)][12] = 4;
		f("extendedMode").setBoolean(game, true);
		((int[]) f("inningsRecord").get(game))[0] = 61;
		String saved = ball();
		assertEquals(6, f("menuCount").getInt(game));
		pick(1, 45);
		pressAction(FIRE);
		assertEquals("a blank name is not saved", 45, screen());
		assertTrue("message 78 shows", f("emptyNameWarningTimer").getInt(game) > 0);
		press('2');
		press('2');
		Thread.sleep(2000);
		press('3');
		Thread.sleep(2000);
		press('4');
		Thread.sleep(300);
		press('*');
		pressAction(FIRE);
		assertTrue("saved, back to the pause menu", waitFor(12, 5000));
		assertEquals("BD", f("statusText").get(game).toString().trim());
		settle();
		// play moves on: another score
		f("totalRuns").setInt(game, 77);
		f("wicketCount").setByte(game, (byte) 3);
		((int[]) f("inningsRecord").get(game))[0] = 0;
		pick(2, 57);
		pressAction(FIRE);
		assertTrue("loader", waitFor(56, 5000));
		assertTrue("back in the match", waitFor(14, 20000));
		assertEquals(saved, ball());
		assertEquals("the score bar shows the loaded score", 23, f("currentOver").getInt(game));
		// the name is in the settings record 5, read back as at a start
		f("statusText").set(game, " ");
		game.getClass().getMethod("loadOrSaveSettings", new Class[] { byte.class }).invoke(game, new Object[] { new Byte((byte) 0) });
		assertEquals("BD", f("statusText").get(game).toString().trim());
		// a second save asks before overwriting
		pause();
		pick(1, 59);
		back(12);
		pick(0, 14);
	}

	/** A save during a ball writes the ball into the record only: a single's swap of ends leaves each batsman his own row. */
	@Test
	public void dbSaveDuringABallLeavesEachBatsmanHisOwnRow() throws Exception {
		matchType(2);
		pause();
		int[][] rows = (int[][]) f("playerFlags").get(game);
		int[] bowler = ((int[][]) f("positions").get(game))[4];
		int striker = f("strikerIndex").getByte(game), other = f("nonStrikerIndex").getByte(game);
		rows[striker][12] = 11;
		rows[other][12] = 5;
		int state = bowler[3], runs = f("ballSpin").getByte(game);
		// paused with the ball bowled (bowler state 2) and a single run
		bowler[3] = 2;
		f("ballSpin").setByte(game, (byte) 1);
		pick(1, 59);
		press(LEFT_SOFT);
		assertTrue("name entry", waitFor(45, 5000));
		press('2');
		pressAction(FIRE);
		assertTrue("saved", waitFor(12, 5000));
		assertEquals(striker, f("strikerIndex").getByte(game));
		assertEquals("the striker's runs", 11, rows[striker][12]);
		assertEquals("the other batsman's runs", 5, rows[other][12]);
		bowler[3] = state;
		f("ballSpin").setByte(game, (byte) runs);
		settle();
		pick(0, 14);
	}

	@Test
	public void eQuitAsksThenGoesToTheMainMenu() throws Exception {
		matchType(0);
		pause();
		pick(3, 11);
		back(12); // exit cancelled
		pick(2, 42);
		back(12); // quit cancelled
		pick(2, 42);
		press(LEFT_SOFT);
		assertTrue("main menu", waitFor(4, 5000));
	}
}
