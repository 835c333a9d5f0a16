import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Numbered resources; id = pack * 1024 + entry.
 * /res.txt describes images, image sets and sheets, one line each ('#' starts a comment):
 *   img ID W H RGB                          plain image for getImage (a file /ID.png wins)
 *   set ID COUNT W H RGB [S|M|L]            COUNT single-colour images; fonts add their size
 *   sheet ID FRAMES W H OX OY LEN           sheet defaults: frame size and offset (drawn at
 *                                           x+OX, y+OY), LEN steps per animation
 *   frames ID FIRST LAST W H OX OY [RGB]    frames FIRST..LAST of sheet ID; RGB -1 draws nothing,
 *                                           without RGB a frame takes the colour of its image
 *   anims ID FIRST LAST LEN [FRAME]         animations FIRST..LAST: LEN steps showing FRAME
 * An id without lines gets a default: a set of 500 grey 16x16 images, a sheet of 16x16 frames
 * anchored at their bottom centre with 24-step animations, a grey 16x16 image.
 * /ID.dat holds the raw bytes of loadBytes: 1035 big-endian shorts, 3074 layout text, 4101 data.
 * Palettes and index tables are identity: loadPalette gives an empty table that
 * loadSpritesWithPalette ignores.
 */
public class ResourceLoader {

	private static Hashtable lines;

	public static Image getImage(int id) {
		try {
			return Image.createImage("/" + id + ".png");
		} catch (IOException e) {
		}
		String[] d = line(id, "img");
		Image img = Image.createImage(d == null ? 16 : num(d[2]), d == null ? 16 : num(d[3]));
		Graphics g = img.getGraphics();
		g.setColor(d == null ? 0x808080 : num(d[4]));
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		return img;
	}

	public static byte[] loadBytes(int id) {
		return read("/" + id + ".dat");
	}

	// The whole resource at path, or null.
	private static byte[] read(String path) {
		InputStream in = ResourceLoader.class.getResourceAsStream(path);
		if (in == null) {
			return null;
		}
		try {
			byte[] buf = new byte[4096];
			int n = 0, r;
			while ((r = in.read(buf, n, buf.length - n)) > 0) {
				n += r;
				if (n == buf.length) {
					byte[] b = new byte[n * 2];
					System.arraycopy(buf, 0, b, 0, n);
					buf = b;
				}
			}
			in.close();
			byte[] out = new byte[n];
			System.arraycopy(buf, 0, out, 0, n);
			return out;
		} catch (IOException e) {
			return null;
		}
	}

	public static Sprite[] loadSprites(int id) {
		String[] d = line(id, "set");
		int count = d == null ? 500 : num(d[2]);
		int size = Font.SIZE_MEDIUM;
		if (d != null && d.length > 6) {
			size = d[6].equals("S") ? Font.SIZE_SMALL : d[6].equals("L") ? Font.SIZE_LARGE : Font.SIZE_MEDIUM;
		}
		Sprite[] s = new Sprite[count];
		for (int i = 0; i < count; i++) {
			s[i] = d == null ? new Sprite(16, 16, 0x808080, size) : new Sprite(num(d[3]), num(d[4]), num(d[5]), size);
		}
		return s;
	}

	public static Sprite[] loadSpritesWithPalette(int id, int[] palette) {
		return loadSprites(id);
	}

	public static int[] loadPalette(int id) {
		return new int[0];
	}

	public static SpriteSheet loadSheet(int id) {
		String[] d = line(id, "sheet");
		Vector all = (Vector) table().get(new Integer(id));
		Vector fr = new Vector(), an = new Vector();
		for (int i = 0; all != null && i < all.size(); i++) {
			String[] l = (String[]) all.elementAt(i);
			if (l[0].equals("frames")) {
				fr.addElement(new int[] { num(l[2]), num(l[3]), num(l[4]), num(l[5]), num(l[6]), num(l[7]), l.length > 8 ? num(l[8]) : -2 });
			} else if (l[0].equals("anims")) {
				an.addElement(new int[] { num(l[2]), num(l[3]), num(l[4]), l.length > 5 ? num(l[5]) : -1 });
			}
		}
		int[][] frames = new int[fr.size()][];
		fr.copyInto(frames);
		int[][] anims = new int[an.size()][];
		an.copyInto(anims);
		if (d == null) {
			return new SpriteSheet(400, 16, 16, -8, -16, 24, frames, anims);
		}
		return new SpriteSheet(num(d[2]), num(d[3]), num(d[4]), num(d[5]), num(d[6]), num(d[7]), frames, anims);
	}

	public static void clearCache() {
		lines = null;
	}

	// The first line of `kind` for id, split into words, or null.
	private static String[] line(int id, String kind) {
		Vector v = (Vector) table().get(new Integer(id));
		for (int i = 0; v != null && i < v.size(); i++) {
			String[] l = (String[]) v.elementAt(i);
			if (l[0].equals(kind)) {
				return l;
			}
		}
		return null;
	}

	// res.txt read once (until clearCache): id -> Vector of lines split into words.
	private static Hashtable table() {
		if (lines != null) {
			return lines;
		}
		lines = new Hashtable();
		byte[] b = read("/res.txt");
		if (b == null) {
			return lines;
		}
		String text = new String(b);
		int start = 0;
		while (start < text.length()) {
			int end = text.indexOf('\n', start);
			if (end < 0) {
				end = text.length();
			}
			String l = text.substring(start, end);
			start = end + 1;
			int hash = l.indexOf('#');
			if (hash >= 0) {
				l = l.substring(0, hash);
			}
			Vector words = new Vector();
			int i = 0;
			while (i < l.length()) {
				while (i < l.length() && l.charAt(i) <= ' ') {
					i++;
				}
				int j = i;
				while (j < l.length() && l.charAt(j) > ' ') {
					j++;
				}
				if (j > i) {
					words.addElement(l.substring(i, j));
				}
				i = j;
			}
			if (words.size() < 2) {
				continue;
			}
			String[] w = new String[words.size()];
			words.copyInto(w);
			Integer key = new Integer(num(w[1]));
			Vector v = (Vector) lines.get(key);
			if (v == null) {
				v = new Vector();
				lines.put(key, v);
			}
			v.addElement(w);
		}
		return lines;
	}

	// Decimal, or hexadecimal after 0x.
	private static int num(String s) {
		return s.startsWith("0x") ? Integer.parseInt(s.substring(2), 16) : Integer.parseInt(s);
	}
}
