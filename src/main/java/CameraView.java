import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The scrolling view of the stadium map: tiles cut from one image (tile t is the t-th tileW x
 * tileH cell of the image, row by row) and sheet frames placed at map points.
 */
public class CameraView {

	int viewW, viewH, tileW, tileH, posX, posY;
	Image tiles;
	int[][] map = new int[0][0];
	Frame[] objects = new Frame[16];
	int[] objX = new int[16], objY = new int[16], objT = new int[16];
	int objCount;

	public static CameraView create(int viewW, int viewH) {
		CameraView c = new CameraView();
		c.viewW = viewW;
		c.viewH = viewH;
		return c;
	}

	public void init(int viewW, int viewH, Image tileset, int tileW, int tileH) {
		this.viewW = viewW;
		this.viewH = viewH;
		tiles = tileset;
		this.tileW = tileW;
		this.tileH = tileH;
	}

	// Tiles do not animate, so the delay changes nothing.
	public void setDelay(int ms, boolean flag) {
	}

	public void setTile(int col, int row, int tile) {
		if (row >= map.length || col >= map[0].length) {
			int[][] m = new int[Math.max(row + 1, map.length)][Math.max(col + 1, map.length == 0 ? 0 : map[0].length)];
			for (int r = 0; r < map.length; r++) {
				System.arraycopy(map[r], 0, m[r], 0, map[r].length);
			}
			map = m;
		}
		map[row][col] = tile;
	}

	// Beyond the map its edge tiles go on, as the stands go on round the ground.
	public int getTile(int col, int row) {
		return map.length == 0 ? 0 : map[Math.max(0, Math.min(row, map.length - 1))][Math.max(0, Math.min(col, map[0].length - 1))];
	}

	public void addObject(Frame f, int x, int y, int transform) {
		if (objCount == objects.length) {
			Frame[] o = new Frame[objCount * 2];
			int[] ox = new int[objCount * 2], oy = new int[objCount * 2], ot = new int[objCount * 2];
			System.arraycopy(objects, 0, o, 0, objCount);
			System.arraycopy(objX, 0, ox, 0, objCount);
			System.arraycopy(objY, 0, oy, 0, objCount);
			System.arraycopy(objT, 0, ot, 0, objCount);
			objects = o;
			objX = ox;
			objY = oy;
			objT = ot;
		}
		objects[objCount] = f;
		objX[objCount] = x;
		objY[objCount] = y;
		objT[objCount] = transform;
		objCount++;
	}

	// Top-left corner of the view in map pixels.
	public void setPosition(int x, int y) {
		posX = x;
		posY = y;
	}

	public void render(Graphics g) {
		if (tiles != null && tileW > 0 && tileH > 0) {
			int perRow = Math.max(1, tiles.getWidth() / tileW);
			int count = perRow * Math.max(1, tiles.getHeight() / tileH);
			for (int r = Math.max(0, posY / tileH); r < map.length && r * tileH < posY + viewH; r++) {
				for (int c = Math.max(0, posX / tileW); c < map[r].length && c * tileW < posX + viewW; c++) {
					int t = (map[r][c] & 0x7ff) % count;
					g.drawRegion(tiles, (t % perRow) * tileW, (t / perRow) * tileH, tileW, tileH, 0,
							c * tileW - posX, r * tileH - posY, Graphics.TOP | Graphics.LEFT);
				}
			}
		}
		for (int i = 0; i < objCount; i++) {
			objects[i].draw(g, objX[i] - posX, objY[i] - posY, objT[i]);
		}
	}
}
