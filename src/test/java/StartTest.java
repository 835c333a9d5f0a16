/*
 * Starts the game and walks its first screens with the left soft key, checking that accepting the
 * sound prompt turns sound on.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Start: loading screen, sound prompt, title, main menu. */
public class StartTest extends GameHarness {

	@Test
	public void startReachesMainMenu() throws Exception {
		start();
		assertTrue("sound prompt", waitFor(1, 30000));
		press(LEFT_SOFT);
		assertTrue("title", waitFor(3, 5000));
		assertTrue(field("soundOn").getBoolean(game));
		press(LEFT_SOFT);
		assertTrue("main menu", waitFor(4, 5000));
	}
}
