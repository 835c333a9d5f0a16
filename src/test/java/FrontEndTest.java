/*
 * Drives the game's front end with key presses and checks it by reading its fields and by calling
 * paintScreen on a Graphics that logs what is drawn. The tests run in name order on the one MIDlet
 * started by startWithSoundOff; open and back wait for each screen and then settle, so the menus
 * take the next key. drawn and sheet9Frame turn painting into a '|'-ended log, so a test finds a
 * string or a sprite frame by substring. Record stores live in memory, so settings saved in one
 * test can be read back later in the same run.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * The front end: sound prompt, main menu, help and About pages, options and statistics, other
 * screen widths and exit. Each test starts and ends on the main menu, except the exit test, which
 * ends the MIDlet and so runs last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FrontEndTest extends GameHarness {

	/**
	 * Read at the title, right after the prompt's right soft key and before the options test
	 * switches either flag.
	 */
	static boolean soundAfterNo, vibrationAfterNo;

	@BeforeClass
	public static void startWithSoundOff() throws Exception {
		start();
		assertTrue("sound prompt", waitFor(1, 30000));
		press(RIGHT_SOFT);
		assertTrue("title", waitFor(3, 5000));
		soundAfterNo = field("soundOn").getBoolean(game);
		vibrationAfterNo = field("vibrationOn").getBoolean(game);
		pressAction(FIRE);
		assertTrue("main menu", waitFor(4, 5000));
		settle();
	}

	/** Everything paintScreen draws in one frame: the strings, and "rect" or "image" for the rest. */
	static String drawn() throws Exception {
		StringBuffer log = new StringBuffer();
		game.getClass().getMethod("paintScreen", new Class[] { Graphics.class }).invoke(game, new Object[] { recorder(log) });
		return log.toString();
	}

	/** What frame `frame` of sprite sheet 9 draws at (x, y), as drawn() logs it. */
	static String sheet9Frame(int frame, int x, int y) throws Exception {
		Object sheet = ((Object[]) field("sprites").get(game))[9];
		StringBuffer log = new StringBuffer();
		sheet.getClass().getMethod("drawFrame", new Class[] { Graphics.class, int.class, int.class, int.class, int.class })
				.invoke(sheet, new Object[] { recorder(log), new Integer(frame), new Integer(x), new Integer(y), new Integer(0) });
		return log.toString();
	}

	/**
	 * Paints into a 320x320 off-screen image; only drawString, fillRect and drawImage are logged,
	 * each entry ending in '|', so searching for "s|" matches whole strings. Other drawing reaches
	 * the image unlogged.
	 */
	static Graphics recorder(final StringBuffer log) {
		J2SEMutableImage image = new J2SEMutableImage(320, 320);
		Graphics2D g = (Graphics2D) ((BufferedImage) image.getImage()).getGraphics();
		g.setClip(0, 0, 320, 320);
		return new J2SEDisplayGraphics(g, image) {
			public void drawString(String s, int x, int y, int anchor) {
				log.append(s).append('|');
			}

			public void fillRect(int x, int y, int w, int h) {
				log.append("rect ").append(x).append(',').append(y).append(',').append(w).append(',').append(h).append('|');
			}

			public void drawImage(Image img, int x, int y, int anchor) {
				log.append("image|");
			}
		};
	}

	static String text(int id) throws Exception {
		return (String) game.getClass().getMethod("getText", new Class[] { int.class }).invoke(game, new Object[] { new Integer(id) });
	}

	static int selected() throws Exception {
		return field("selectedOption").getInt(game);
	}

	/**
	 * Assumes the menu opens with item 0 selected; the assert catches any other start. From the
	 * main menu, open(2, 8) presses DOWN twice and fires into options.
	 */
	static void open(int item, int screen) throws Exception {
		for (int i = 0; i < item; i++) {
			pressAction(DOWN);
		}
		assertEquals(item, selected());
		pressAction(FIRE);
		assertTrue("screen " + screen, waitFor(screen, 5000));
		settle();
	}

	static void back(int screen) throws Exception {
		press(RIGHT_SOFT);
		assertTrue("back to " + screen, waitFor(screen, 5000));
		settle();
	}

	@Test
	public void aSoundPromptNoTurnsSoundOffAndVibrationOn() {
		assertFalse(soundAfterNo);
		assertTrue(vibrationAfterNo);
	}

	@Test
	public void bMainMenuWrapsAndOpensEachItem() throws Exception {
		assertEquals(0, selected());
		pressAction(UP);
		// Six items, indices 0 to 5.
		assertEquals("up from the first item wraps to the last", 5, selected());
		pressAction(DOWN);
		assertEquals("down from the last item wraps to the first", 0, selected());
		// Screen each item opens, in menu order. Each pass presses DOWN from item 0 again, so it
		// relies on back returning to the menu with the first item selected.
		int[] screens = { 6, 7, 8, 10, 9, 11 };
		for (int item = 0; item < screens.length; item++) {
			for (int i = 0; i < item; i++) {
				pressAction(DOWN);
			}
			// Even items open with fire and odd ones with the left soft key, so both keys are
			// checked.
			press(item % 2 == 0 ? game.getKeyCode(FIRE) : LEFT_SOFT);
			assertTrue("item " + item, waitFor(screens[item], 5000));
			settle();
			back(4);
		}
	}

	@Test
	public void cHelpPageScrollsOneLinePerPressWithItsArrows() throws Exception {
		open(1, 7);
		// The two arrows' logs, taken from the sprite sheet on its own, not from the page.
		String down = sheet9Frame(11, 100, 250), up = sheet9Frame(10, 120, 250);
		String page = drawn();
		assertTrue("wrapped text", page.indexOf("HOW TO PLAY|") >= 0);
		assertTrue("down arrow at the top", page.indexOf(down) >= 0);
		assertTrue("no up arrow at the top", page.indexOf(up) < 0);
		pressAction(UP);
		drawn();
		assertEquals("up at the top stays at the top", 0, selected());
		pressAction(DOWN);
		assertEquals("one press, one line", 1, selected());
		pressAction(DOWN);
		assertEquals(2, selected());
		pressAction(UP);
		assertEquals(1, selected());
		page = drawn();
		assertTrue(page.indexOf(down) >= 0 && page.indexOf(up) >= 0);
		// Past any page's end; the next paint must bring it back to the last scroll line, which is
		// then read.
		field("selectedOption").setInt(game, 100);
		page = drawn();
		int last = selected();
		assertTrue("kept to the last page", last > 1 && last < 100);
		assertTrue("up arrow at the end", page.indexOf(up) >= 0);
		assertTrue("no down arrow at the end", page.indexOf(down) < 0);
		pressAction(DOWN);
		drawn();
		assertEquals(last, selected());
		pressAction(UP);
		assertEquals(last - 1, selected());
		back(4);
	}

	@Test
	public void dAboutShowsTheMidletVersionWhereItsTextHasAHash() throws Exception {
		open(3, 10);
		// The jad gives the version; the page must show it in place of the '#' in its text.
		String version = MIDletBridge.getCurrentMIDlet().getAppProperty("MIDlet-Version");
		assertEquals("1.0.0", version);
		String page = drawn();
		assertTrue(page, page.indexOf("Version " + version + "|") >= 0);
		assertTrue(page.indexOf('#') < 0);
		back(4);
	}

	@Test
	public void eOptionsSwitchSoundAndVibrationAndShowTheirState() throws Exception {
		open(2, 8);
		// Sound was answered No at the prompt and vibration was on, so the rows start as off and
		// on.
		String on = text(56), off = text(55);
		String page = drawn();
		assertTrue(page, page.indexOf(text(66) + " " + off + "|") >= 0);
		assertTrue(page.indexOf(text(67) + " " + on + "|") >= 0);
		pressAction(FIRE);
		assertTrue("sound on", field("soundOn").getBoolean(game));
		assertTrue(drawn().indexOf(text(66) + " " + on + "|") >= 0);
		pressAction(DOWN);
		pressAction(FIRE);
		assertFalse("vibration off", field("vibrationOn").getBoolean(game));
		assertTrue(drawn().indexOf(text(67) + " " + off + "|") >= 0);
		// The left soft key switches vibration back without leaving the options screen.
		press(LEFT_SOFT);
		assertTrue("vibration on", field("vibrationOn").getBoolean(game));
		assertEquals(8, screen());
		back(4);
	}

	@Test
	public void fStatisticsShowTheCountersSavedLastTimeAndReadAtStart() throws Exception {
		String[] counters = { "matchesPlayed", "matchesWon", "matchesLost", "wicketsTaken" };
		for (int i = 0; i < 4; i++) {
			field(counters[i]).setInt(game, 11 + i);
		}
		// Argument 1 saves the four counters; 0, used in the exit test, loads them.
		game.getClass().getMethod("loadOrSaveSettings", new Class[] { byte.class }).invoke(game, new Object[] { new Byte((byte) 1) });
		for (int i = 0; i < 4; i++) {
			field(counters[i]).setInt(game, 0);
		}
		// start again from the loading screen, which reads the settings back
		field("actionTimer").setInt(game, 0);
		// Screen 0 is the loading screen; reaching the menu again proves the counters were read
		// back over the zeros.
		field("SCREEN").setInt(game, 0);
		assertTrue("sound prompt", waitFor(1, 30000));
		press(LEFT_SOFT);
		assertTrue("title", waitFor(3, 5000));
		pressAction(FIRE);
		assertTrue("main menu", waitFor(4, 5000));
		settle();
		for (int i = 0; i < 4; i++) {
			assertEquals(counters[i], 11 + i, field(counters[i]).getInt(game));
		}
		open(2, 8);
		open(2, 53);
		String page = drawn();
		for (int i = 0; i < 4; i++) {
			assertTrue(page, page.indexOf(text(473 + i) + "|") >= 0);
			// Each value is its own drawn string, 11 to 14, so it is matched between separators.
			assertTrue(page.indexOf("|" + (11 + i) + "|") >= 0);
		}
		back(8);
		back(4);
	}

	@Test
	public void gAnyWidthBut240ShowsText99Only() throws Exception {
		// 320x240 is not the 240 width, so the game moves to notice screen 15.
		resize(320, 240);
		assertTrue("notice", waitFor(15, 5000));
		assertEquals(320, game.getWidth());
		String page = drawn(), fill = "rect 0,0,320,240|";
		// The page must start with a black fill of the whole new display, then draw text 99 alone.
		assertTrue(page, page.startsWith(fill));
		assertEquals("nothing but text 99 on the black fill", text(99),
				page.substring(fill.length()).replace('|', ' ').trim());
		// Going back to 240x320 returns to the main menu.
		resize(240, 320);
		assertTrue("back to the main menu", waitFor(4, 5000));
	}

	/**
	 * Changes the emulated display's size, then tells the current display so the canvas gets
	 * sizeChanged.
	 */
	static void resize(int w, int h) throws Exception {
		((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, w, h));
		MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).getDisplayAccess().sizeChanged();
	}

	@Test
	public void zExitReturnsWhereItCameFromOrSavesAndEnds() throws Exception {
		// UP from the first item wraps to the last item, which opens the exit screen 11.
		pressAction(UP);
		pressAction(FIRE);
		assertTrue("exit from the main menu", waitFor(11, 5000));
		back(4);
		// Setting the screen field directly reaches the pause menu 12 without starting a match.
		field("SCREEN").setInt(game, 12);
		assertTrue("pause menu", waitFor(12, 5000));
		settle();
		pressAction(UP);
		pressAction(FIRE);
		assertTrue("exit from the pause menu", waitFor(11, 5000));
		back(12);
		pressAction(UP);
		pressAction(FIRE);
		assertTrue(waitFor(11, 5000));
		// A value that only the save on exit can put into the record store; it is zeroed and
		// loaded back after the MIDlet ends.
		field("wicketsTaken").setInt(game, 42);
		Object midlet = MIDletBridge.getCurrentMIDlet();
		press(LEFT_SOFT);
		// Polls up to five seconds for the emulator to drop the current MIDlet.
		for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
			Thread.sleep(50);
		}
		// MicroEmulator (without --quit) shows its launcher after notifyDestroyed and its JVM goes on
		assertTrue("the MIDlet ended", MIDletBridge.getCurrentMIDlet() != midlet);
		assertFalse(((Boolean) game.getClass().getMethod("isRunning", new Class[0]).invoke(game, new Object[0])).booleanValue());
		field("wicketsTaken").setInt(game, 0);
		game.getClass().getMethod("loadOrSaveSettings", new Class[] { byte.class }).invoke(game, new Object[] { new Byte((byte) 0) });
		assertEquals("saved on exit", 42, field("wicketsTaken").getInt(game));
	}
}
