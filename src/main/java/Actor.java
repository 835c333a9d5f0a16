import javax.microedition.lcdui.Graphics;

/**
 * An animation playing on a sheet at (x, y). Each step lasts STEP_MS; animate moves at most one
 * step per call, so no step index is skipped, and returns false once the last step has run out.
 * Animations do not loop and do not move the actor (deltas are 0).
 */
public class Actor {

	static final int STEP_MS = 70;

	// Ticks of the game loop; an animation is running only while it is played every tick.
	static int tick;

	SpriteSheet sheet;
	int anim, step, time, x, y, transform, playedTick = -2;
	boolean ended;

	public void setSheet(SpriteSheet s) {
		sheet = s;
	}

	// Starts animation a from its first step, unless a is already running (played in this tick or
	// the last): one left part-played, as the umpire's signal when the ball ends, starts afresh.
	public void setAnimation(int a) {
		if (a != anim || ended || playedTick < tick - 1) {
			anim = a;
			step = 0;
			time = 0;
			ended = false;
		}
	}

	public boolean animate(int elapsedMs) {
		if (sheet == null || ended) {
			return false;
		}
		playedTick = tick;
		time += elapsedMs;
		if (time >= STEP_MS) {
			time = Math.min(time - STEP_MS, STEP_MS - 1);
			if (step + 1 < sheet.animLength(anim)) {
				step++;
			} else {
				ended = true;
				return false;
			}
		}
		return true;
	}

	// Index of the step shown within the current animation.
	public int getFrame() {
		return step;
	}

	public int getDeltaX() {
		return 0;
	}

	public int getDeltaY() {
		return 0;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	// 0 as drawn, 2 mirrored.
	public void setTransform(int t) {
		transform = t;
	}

	// Placeholders are always drawn whole: visibility and opacity change nothing.
	public void setVisible(int v) {
	}

	public void setOpacity(int v) {
	}

	public int getHeight() {
		return sheet == null ? 0 : current().h;
	}

	// out[offset..offset+3] = x offset, y offset, width and height of the current frame.
	public void getCollisionBox(int[] out, int offset) {
		if (sheet == null) {
			return;
		}
		Frame f = current();
		out[offset] = transform == 2 ? -f.ox - f.w : f.ox;
		out[offset + 1] = f.oy;
		out[offset + 2] = f.w;
		out[offset + 3] = f.h;
	}

	public void paint(Graphics g) {
		if (sheet != null) {
			current().draw(g, x, y, transform);
		}
	}

	private Frame current() {
		return sheet.getFrame(sheet.animFrame(anim));
	}
}
