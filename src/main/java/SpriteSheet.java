import javax.microedition.lcdui.Graphics;

/**
 * Frames and animations over an attached image set. Every frame and animation number is valid:
 * numbers without their own range take the sheet's defaults. Animation a shows one frame (its
 * range's frame, otherwise a % frameCount) for len steps.
 */
public class SpriteSheet {

	Sprite[] images;
	int frameCount, fw, fh, fox, foy;
	int animLen;
	// {first, last, w, h, ox, oy, color}; color -2 = colour of the image, -1 = nothing drawn
	int[][] frameRanges;
	// {first, last, len, frame}; frame -1 = a % frameCount
	int[][] animRanges;

	SpriteSheet(int frameCount, int fw, int fh, int fox, int foy, int animLen, int[][] frameRanges, int[][] animRanges) {
		this.frameCount = frameCount;
		this.fw = fw;
		this.fh = fh;
		this.fox = fox;
		this.foy = foy;
		this.animLen = animLen;
		this.frameRanges = frameRanges;
		this.animRanges = animRanges;
	}

	public void setImages(Sprite[] imgs) {
		images = imgs;
	}

	public Frame getFrame(int n) {
		for (int i = 0; i < frameRanges.length; i++) {
			int[] r = frameRanges[i];
			if (n >= r[0] && n <= r[1]) {
				return new Frame(this, n, r[2], r[3], r[4], r[5], r[6]);
			}
		}
		return new Frame(this, n, fw, fh, fox, foy, -2);
	}

	public void drawFrame(Graphics g, int frame, int x, int y, int transform) {
		getFrame(frame).draw(g, x, y, transform);
	}

	// Draws image `module` of the attached set with its top-left corner at (x, y).
	public void paintModule(Graphics g, int module, int x, int y, int transform) {
		if (images == null || images.length == 0) {
			return;
		}
		Sprite s = images[module % images.length];
		g.setColor(s.color);
		g.fillRect(transform == 2 ? x - s.width : x, y, s.width, s.height);
	}

	int animLength(int a) {
		int[] r = animRange(a);
		return r != null ? r[2] : animLen;
	}

	int animFrame(int a) {
		int[] r = animRange(a);
		return r != null && r[3] >= 0 ? r[3] : a % frameCount;
	}

	private int[] animRange(int a) {
		for (int i = 0; i < animRanges.length; i++) {
			if (a >= animRanges[i][0] && a <= animRanges[i][1]) {
				return animRanges[i];
			}
		}
		return null;
	}
}
