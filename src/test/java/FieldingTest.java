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
		// only the field plan block of setting 0 holds fielder places (cellTable rows 9-26 are empty)
		PlayTest.own("bowlingSide").setByte(game, (byte) 0);
		game.getClass().getMethod("loadFieldingPlan", new Class[0]).invoke(game, new Object[0]);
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

	/**
	 * The chasing fielder reaches the ball (placed at its feet, as a fielder who has run to it):
	 * he collects it, aims the throw and waits for the player's end; down (8) throws to the
	 * bowler's end and the ball flies (state 11) with the bowler waiting for it (state 5).
	 */
	@Test
	public void bAFielderCollectsTheBallAndDownThrowsToTheBowlersEnd() throws Exception {
		int[][] fd = (int[][]) field("fielderData").get(game);
		int[][] pos = (int[][]) field("positions").get(game);
		int f = 0;
		for (int i = 0; i < 9; i++) {
			if (fd[i][2] == 1) {
				f = i;
			}
		}
		java.lang.reflect.Field flags = game.getClass().getDeclaredField("ballFlags");
		flags.setAccessible(true);
		((int[]) flags.get(game))[0] = 0; // the ball has stopped
		int x = field("cameraX").getInt(null) + PlayTest.num("ballX2") - PlayTest.num("cameraX2");
		int y = field("cameraY2").getInt(null) + PlayTest.num("ballY") - PlayTest.num("cameraY3");
		fd[f][0] = x << 12;
		fd[f][1] = y << 12;
		fd[f][2] = 1;
		long end = System.currentTimeMillis() + 10000;
		while (fd[f][2] != 5 && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		assertEquals("collected and the throw aimed: the fielder waits for the end", 5, fd[f][2]);
		pressAction(DOWN);
		assertEquals("bowler's end", 2, PlayTest.num("bowlingEnd"));
		assertEquals("the throw is in flight", 11, pos[3][3]);
		assertEquals("the bowler waits for it", 5, pos[4][3]);
	}
}
