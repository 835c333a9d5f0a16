import javax.microedition.lcdui.Graphics;

/**
 * One frame of a sheet: a rectangle of w x h drawn at (x + ox, y + oy), filled with the colour
 * of the sheet image it uses (or its own colour; -1 draws nothing).
 */
public class Frame {

	SpriteSheet sheet;
	int index;
	int w, h, ox, oy, color;

	Frame(SpriteSheet sheet, int index, int w, int h, int ox, int oy, int color) {
		this.sheet = sheet;
		this.index = index;
		this.w = w;
		this.h = h;
		this.ox = ox;
		this.oy = oy;
		this.color = color;
	}

	public int getWidth(int transform) {
		return w;
	}

	public int getHeight(int transform) {
		return h;
	}

	// Transform 2 mirrors the frame about x.
	void draw(Graphics g, int x, int y, int transform) {
		int c = color;
		if (c == -2) {
			Sprite[] imgs = sheet.images;
			c = imgs != null && imgs.length > 0 ? imgs[index % imgs.length].color : 0x808080;
		}
		if (c == -1) {
			return;
		}
		g.setColor(c);
		g.fillRect(transform == 2 ? x - ox - w : x + ox, y + oy, w, h);
	}
}
