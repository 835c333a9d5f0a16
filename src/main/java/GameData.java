import javax.microedition.lcdui.Graphics;

/**
 * Per-over ball log and the Hawk-Eye review of screen 49.
 * entries (also named ballProperties, ballLog, deliveryLog: one table) has a row per ball of the
 * over: column 5 runs, 6 speed in km/h, 7 wicket flag. trailPoints has a row per legal delivery
 * (x, y, turn, speed, 0) as addHawkEyeRecord writes it. paint() replays the deliveries one by one,
 * keeps selectedEntry on the ball shown, and sets reviewFinished after the last one.
 */
public class GameData {

	/** Milliseconds a delivery takes on screen, and the pause after it. */
	private static final int FLIGHT_MS = 900;
	private static final int HOLD_MS = 500;
	/** Balls of an over shown by the review (the six slots of screen 49). */
	private static final int BALLS = 6;

	public int[][] entries = new int[10][8];
	public int[][] ballProperties = entries;
	public int[][] ballLog = entries;
	public int[][] deliveryLog = entries;

	// the ball of the over being logged, 1-based (row deliveryCount - 1); addHawkEyeRecord sets it
	// at each delivery from the bowler's legal balls, a wide takes it back by one
	public int deliveryCount;
	public int counter;

	public int[][] trailPoints = new int[32][5];
	public int trailCount;
	public boolean keepTrail;

	public int hawkEyeIndex;
	public boolean keepHawkEyeIndex;
	public boolean hawkEyeReady;
	public int selectedEntry;

	public boolean replayRequested;
	public int replayStart;

	// review state
	public boolean ready;
	public boolean started;
	public boolean pitched;
	public boolean completed;
	public boolean closing;
	public boolean reviewRunning;
	public boolean reviewPaused;
	public boolean reviewFinished;
	public boolean resetRequested;

	private int firstBall;
	private int lastBall;
	private long ballStart;

	/** Prepares a new review (resetHawkEye calls it). */
	public void init() {
		hawkEyeReady = false;
		reviewFinished = false;
		resetRequested = false;
		reviewPaused = false;
		reviewRunning = false;
		started = false;
		pitched = false;
		completed = false;
		closing = false;
		selectedEntry = 0;
	}

	/** Draws one frame of the review. */
	public void paint(Graphics g) {
		long now = System.currentTimeMillis();
		if (resetRequested) {
			init();
		}
		if (!started) {
			started = true;
			reviewRunning = true;
			if (replayRequested) {
				// only the delivery the replay was queued for
				firstBall = clamp(replayStart - 1, 0, BALLS - 1);
				lastBall = firstBall;
			} else {
				firstBall = 0;
				lastBall = BALLS - 1;
			}
			selectedEntry = firstBall;
			ballStart = now;
		}
		int t = (int) (now - ballStart);
		if (reviewRunning && !reviewPaused && t >= FLIGHT_MS + HOLD_MS) {
			if (selectedEntry < lastBall) {
				selectedEntry++;
				ballStart = now;
				t = 0;
				pitched = false;
				completed = false;
			} else {
				closing = true;
				reviewRunning = false;
				replayRequested = false;
				reviewFinished = true;
			}
		}
		if (t > FLIGHT_MS || !reviewRunning) {
			t = FLIGHT_MS;
		}
		completed = t >= FLIGHT_MS;

		drawPitch(g);
		// pitch points of the balls already shown
		g.setColor(0xFFFFFF);
		for (int i = firstBall; i < selectedEntry; i++) {
			int[] p = pitchPoint(i);
			g.fillArc(screenX(p[1], p[0]) - 2, screenY(p[0]) - 2, 5, 5, 0, 360);
		}
		drawDelivery(g, selectedEntry, t);
	}

	// pitch from the bowler's end (y 110) to the batsman's end (y 300), in perspective
	private void drawPitch(Graphics g) {
		g.setColor(0x2E7D32);
		g.fillRect(0, 100, 240, 210);
		g.setColor(0xC8B47A);
		g.fillTriangle(100, 110, 140, 110, 170, 300);
		g.fillTriangle(100, 110, 170, 300, 70, 300);
		g.setColor(0xFFFFFF);
		g.drawLine(screenX(-1200, 40), screenY(40), screenX(1200, 40), screenY(40));
		g.drawLine(screenX(-1200, 960), screenY(960), screenX(1200, 960), screenY(960));
		g.setColor(0xF0E0A0);
		g.fillRect(117, 104, 6, 8);
		g.fillRect(114, 272, 12, 22);
	}

	// depth (0 bowler's end .. 1000 batsman's end) and lateral position (-1000..1000 = pitch edges)
	private static int screenY(int depth) {
		return 110 + depth * 190 / 1000;
	}

	private static int screenX(int lateral, int depth) {
		int half = 20 + depth * 30 / 1000;
		return 120 + lateral * half / 1000;
	}

	// {depth, lateral} where ball i pitched, from its trail point
	private int[] pitchPoint(int i) {
		int[] p = trailPoints[i];
		int depth = clamp(400 + (p[1] - 120) * 3, 400, 900);
		int lateral = clamp(p[0] * 15, -800, 800);
		return new int[] { depth, lateral };
	}

	// ball i after t ms of its flight: release, bounce at the pitch point, on to the stumps
	private void drawDelivery(Graphics g, int i, int t) {
		int[] p = pitchPoint(i);
		int endLateral = p[1] / 2 + trailPoints[i][2];
		int steps = 24;
		int shown = t * steps / FLIGHT_MS;
		int bounceStep = p[0] * steps / 1000;
		pitched = shown >= bounceStep;
		int prevX = 0;
		int prevY = 0;
		g.setColor(entries[i][7] == 1 ? 0xFF3030 : 0x40A0FF);
		for (int s = 0; s <= shown; s++) {
			int depth = 30 + (1000 - 30) * s / steps;
			int lateral;
			int height;
			if (s <= bounceStep) {
				int f = bounceStep == 0 ? 1000 : s * 1000 / bounceStep;
				lateral = 200 + (p[1] - 200) * f / 1000;
				height = 30 * (1000 - f) / 1000;
			} else {
				int f = (s - bounceStep) * 1000 / (steps - bounceStep);
				lateral = p[1] + (endLateral - p[1]) * f / 1000;
				height = 14 * f / 1000;
			}
			int x = screenX(lateral, depth);
			int y = screenY(depth) - height;
			if (s > 0) {
				g.drawLine(prevX, prevY, x, y);
			}
			prevX = x;
			prevY = y;
		}
		g.setColor(0xFFFFFF);
		g.fillArc(prevX - 3, prevY - 3, 7, 7, 0, 360);
		if (pitched) {
			g.drawArc(screenX(p[1], p[0]) - 4, screenY(p[0]) - 2, 9, 5, 0, 360);
		}
	}

	private static int clamp(int v, int min, int max) {
		return v < min ? min : (v > max ? max : v);
	}
}
