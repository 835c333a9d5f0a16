/**
 * One placeholder image of a set (a glyph set, a sheet's images, a tile): a plain rectangle of
 * one colour. Fonts read color (0xRRGGBB) and size (Font.SIZE_*).
 */
public class Sprite {

	public int color;
	public int size;
	public int width;
	public int height;

	public Sprite(int width, int height, int color, int size) {
		this.width = width;
		this.height = height;
		this.color = color;
		this.size = size;
	}

	// Copy with the brightness scaled to percent / 100.
	public Sprite derive(int percent) {
		int r = Math.min(255, ((color >> 16) & 0xff) * percent / 100);
		int g = Math.min(255, ((color >> 8) & 0xff) * percent / 100);
		int b = Math.min(255, (color & 0xff) * percent / 100);
		return new Sprite(width, height, (r << 16) | (g << 8) | b, size);
	}
}
