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

	/**
	 * Bowls with the keys and, as the ball passes the batsman (state 6), puts it in the field as a
	 * contact would (ball state 7, striker waiting to run, fielder selection armed): the fielders
	 * near the ball's line start to chase it (fielderData column 2 = 1).
	 */
	@Test
	public void aFieldersChaseTheStruckBall() throws Exception {
		PlayTest.toMatch(1);
		PlayTest.toPlay();
		int[][] fd = (int[][]) field("fielderData").get(game);
		int[][] pos = (int[][]) field("positions").get(game);
		long end = System.currentTimeMillis() + 40000;
		boolean hit = false, chasing = false;
		while (!chasing && System.currentTimeMillis() < end) {
			int st = pos[3][3];
			if (st == 6 && !hit) {
				hit = true;
				pos[3][3] = 7;
				pos[2][3] = 8;
				java.lang.reflect.Field fr = game.getClass().getDeclaredField("fieldReset");
				fr.setAccessible(true);
				fr.setBoolean(game, true);
			}
			for (int i = 0; i < 9; i++) {
				chasing |= hit && fd[i][2] == 1;
			}
			if (screen() == 14 && st < 5 && st >= 0) {
				pressAction(FIRE);
			} else {
				Thread.sleep(20);
			}
		}
		assertTrue("ball put in the field", hit);
		assertTrue("a fielder chases the ball", chasing);
	}
}
