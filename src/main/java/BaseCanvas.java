import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * Full-screen canvas under CricketGame: the game loop, lifecycle phases, key state, text and font,
 * random numbers, record store and byte buffers, and the layout loader.
 * The MIDlet builds the canvas, calls onPhase(0) once and then start(); after that a thread calls
 * onTick() and repaints every setFrameDelay milliseconds while the canvas runs.
 * Lifecycle phases: 0 init, 1 hide, 2 show, 3 exit, 4 size change (getLastWidth() is the new width).
 */
public class BaseCanvas extends Canvas implements Runnable {

	/** The owning MIDlet. */
	protected MIDlet midlet;

	/** Position of the last pointer press. */
	public int pointerX;
	public int pointerY;

	// loop state
	private Thread loopThread;
	private final Object loopLock = new Object();
	private boolean alive;
	private boolean paused;
	private boolean initialised;
	private boolean exited;
	private int loopDelay = 70;
	private int runDelay = 70;
	private long frameStart;
	private int backColor;
	private int lastWidth;

	// keys: held is the keys down now, latched the presses since the last resetInput; a press
	// lasts one tick (processState and paintScreen), so one made before its screen takes it is dropped
	private int heldKeys;
	private int latchedKeys;
	private final Object keyLock = new Object();
	private long inputBlockedUntil;

	// text and font
	private static String[] texts;
	private Font font = Font.getDefaultFont();
	private int fontColor = 0xFFFFFF;

	private final Random random = new Random();

	/** Record store holding the saves; record id N is save slot N. */
	private static final String STORE_NAME = "cricket";

	/** Buffer and cursor of the read* methods. */
	public static byte[] readBuffer;
	public static int readPos;
	/** Buffer and cursor of the write* methods; callers allocate the buffer. */
	public static byte[] writeBuffer;
	public static int writePos;

	public BaseCanvas(MIDlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
		lastWidth = getWidth();
	}

	// ---- game loop ----

	/** Starts the loop thread; the MIDlet calls it once, after onPhase(0). */
	public void start() {
		if (loopThread != null) {
			return;
		}
		alive = true;
		loopDelay = runDelay;
		markFrameStart();
		loopThread = new Thread(this);
		loopThread.start();
	}

	public void run() {
		while (alive) {
			long t0 = System.currentTimeMillis();
			if (!paused) {
				int seen = latchedKeys;
				Actor.tick++;
				onTick();
				repaint();
				serviceRepaints();
				forget(seen);
			}
			long wait = loopDelay - (System.currentTimeMillis() - t0);
			synchronized (loopLock) {
				if (alive) {
					try {
						loopLock.wait(wait > 0 ? wait : 1);
					} catch (InterruptedException e) {
					}
				}
			}
		}
	}

	private void wakeLoop() {
		synchronized (loopLock) {
			loopLock.notifyAll();
		}
	}

	/** Milliseconds between two ticks of the loop. */
	public void setFrameDelay(int ms) {
		loopDelay = ms;
		if (!paused) {
			runDelay = ms;
		}
		wakeLoop();
	}

	/** Milliseconds since the last markFrameStart(). */
	public int millisSinceFrameStart() {
		return (int) (System.currentTimeMillis() - frameStart);
	}

	public void markFrameStart() {
		frameStart = System.currentTimeMillis();
	}

	/** False while hidden or after the exit. */
	public boolean isRunning() {
		return !paused && !exited;
	}

	public void setBackgroundColor(int rgb) {
		backColor = rgb;
	}

	protected void paint(Graphics g) {
		g.setColor(backColor);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (initialised) {
			paintScreen(g);
		}
	}

	// ---- lifecycle ----

	/** Lifecycle hook; CricketGame overrides it and ends with super.onPhase(phase). */
	public void onPhase(int phase) {
		switch (phase) {
		case 0:
			initialised = true;
			break;
		case 1:
			paused = true;
			break;
		case 2:
			if (paused && !exited) {
				paused = false;
				loopDelay = runDelay;
				markFrameStart();
				wakeLoop();
			}
			break;
		case 3:
			if (!exited) {
				exited = true;
				alive = false;
				wakeLoop();
				midlet.notifyDestroyed();
			}
			break;
		}
	}

	/** Width passed with the last phase 4 (size change). */
	public int getLastWidth() {
		return lastWidth;
	}

	/** Game request for a lifecycle phase (3 = quit). */
	void requestPhase(int phase) {
		onPhase(phase);
	}

	protected void hideNotify() {
		if (initialised) {
			onPhase(1);
		}
	}

	protected void showNotify() {
		if (initialised) {
			onPhase(2);
		}
	}

	// Only a change of the width is handed on, which is what the game's phase 4 tests.
	protected void sizeChanged(int w, int h) {
		boolean changed = w != lastWidth;
		lastWidth = w;
		if (initialised && changed) {
			onPhase(4);
		}
	}

	// hooks overridden by CricketGame
	public void paintScreen(Graphics g) {
	}

	public void onTick() {
	}

	public void setImageParams(int levelId, int mapX, int imgId, int tileW, int tileH, int offX, int offY) {
	}

	public void initMap(int cols, int rows) {
	}

	public void setMapTile(int x, int y, int frameIndex) {
	}

	public void dispatchCommand(int cmd, int p1, int p2) {
	}

	public void onIdle(int keyCode) {
	}

	public void onPointerDrag(int dx, int dy) {
	}

	public void onUnusedEvent(int p1, int p2) {
	}

	public void paintLayer(Graphics g, int layer) {
	}

	// ---- input ----

	/**
	 * Key code to game code: game actions UP 1, LEFT 2, RIGHT 5, DOWN 6, FIRE 8; keys 0-9 16-25;
	 * '*' and clear 10; left soft key 27, right soft key 29; -1 for any other key.
	 */
	private int toCode(int keyCode) {
		switch (keyCode) {
		case -6: // left soft key (MicroEmulator; F1 on the PC keyboard)
			return 27;
		case -7: // right soft key (MicroEmulator; F2 on the PC keyboard)
			return 29;
		case -8: // clear (Backspace)
		case KEY_STAR:
			return 10;
		}
		if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
			return 16 + keyCode - KEY_NUM0;
		}
		int action = 0;
		try {
			action = getGameAction(keyCode);
		} catch (IllegalArgumentException e) {
		}
		if (action == UP || action == LEFT || action == RIGHT || action == DOWN || action == FIRE) {
			return action;
		}
		return -1;
	}

	public void keyPressed(int keyCode) {
		int code = toCode(keyCode);
		if (code < 0) {
			return;
		}
		synchronized (keyLock) {
			heldKeys |= 1 << code;
			if (isInputReady()) {
				latchedKeys |= 1 << code;
			}
		}
	}

	public void keyReleased(int keyCode) {
		int code = toCode(keyCode);
		if (code >= 0) {
			heldKeys &= ~(1 << code);
		}
	}

	protected void pointerPressed(int x, int y) {
		pointerX = x;
		pointerY = y;
	}

	protected void pointerDragged(int x, int y) {
		onPointerDrag(x - pointerX, y - pointerY);
		pointerX = x;
		pointerY = y;
	}

	/** True if key `code` was pressed since the last resetInput() and input is not paused. */
	public boolean isKeyPressed(byte code) {
		return isInputReady() && (latchedKeys & (1 << code)) != 0;
	}

	/** Presses since the last resetInput() as a bitmask, bit (1 << code); 0 while input is paused. */
	public int getKeyStates() {
		return isInputReady() ? latchedKeys : 0;
	}

	/** True while any key is down. */
	public boolean isKeyHeld() {
		return heldKeys != 0;
	}

	/** True if any key was pressed since the last resetInput(). */
	boolean skipRequested() {
		return getKeyStates() != 0;
	}

	/** Forgets the presses, so a press is acted on once. */
	public void resetInput() {
		forget(-1);
	}

	// Forgets the given presses; presses made since they were read stay for the next tick.
	private void forget(int keys) {
		synchronized (keyLock) {
			latchedKeys &= ~keys;
		}
	}

	/** Forgets the presses (the in-play handlers call it where the menus call updateFrame) and ignores key presses for `ms` milliseconds. */
	public void setInputDelay(int ms) {
		resetInput();
		long until = System.currentTimeMillis() + ms;
		if (until > inputBlockedUntil) {
			inputBlockedUntil = until;
		}
	}

	/** Key pause after a screen change; same as setInputDelay. */
	public void setScreenDelay(int ms) {
		setInputDelay(ms);
	}

	public boolean isInputReady() {
		return System.currentTimeMillis() >= inputBlockedUntil;
	}

	public void vibrate(int ms) {
		Display.getDisplay(midlet).vibrate(ms);
	}

	// ---- text ----

	/** Text `id` of /text.txt (line id, 0-based); "" when there is none. */
	public String getText(int id) {
		if (texts == null) {
			texts = loadTexts();
		}
		if (id < 0 || id >= texts.length) {
			return "";
		}
		return texts[id];
	}

	/** Same as getText. */
	public String getString(int id) {
		return getText(id);
	}

	private String[] loadTexts() {
		Vector lines = new Vector();
		try {
			InputStream in = getClass().getResourceAsStream("/text.txt");
			if (in != null) {
				byte[] data = readAll(in);
				in.close();
				String all = new String(data, "UTF-8");
				int start = 0;
				while (start <= all.length()) {
					int end = all.indexOf('\n', start);
					if (end < 0) {
						end = all.length();
					}
					String line = all.substring(start, end);
					if (line.endsWith("\r")) {
						line = line.substring(0, line.length() - 1);
					}
					lines.addElement(line);
					start = end + 1;
				}
			}
		} catch (Exception e) {
			System.out.println("text.txt: " + e);
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	private static byte[] readAll(InputStream in) throws java.io.IOException {
		byte[] buf = new byte[4096];
		int len = 0;
		int n;
		while ((n = in.read(buf, len, buf.length - len)) > 0) {
			len += n;
			if (len == buf.length) {
				byte[] bigger = new byte[buf.length * 2];
				System.arraycopy(buf, 0, bigger, 0, len);
				buf = bigger;
			}
		}
		byte[] data = new byte[len];
		System.arraycopy(buf, 0, data, 0, len);
		return data;
	}

	/** Selects the glyph set for text: its first sprite gives the colour and the font size. */
	public void selectFont(Sprite[] glyphs) {
		if (glyphs == null || glyphs.length == 0 || glyphs[0] == null) {
			font = Font.getDefaultFont();
			fontColor = 0xFFFFFF;
			return;
		}
		font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, glyphs[0].size);
		fontColor = glyphs[0].color;
	}

	public int getFontHeight() {
		return font.getHeight();
	}

	public int getCharWidth(char c) {
		return font.charWidth(c);
	}

	public int getStringWidth(String s) {
		return font.stringWidth(s);
	}

	/** Draws `s` in the selected font at (x, y); anchor is a Graphics anchor (VCENTER allowed). */
	public void drawString(Graphics g, String s, int x, int y, int anchor) {
		if (s == null) {
			return;
		}
		if ((anchor & Graphics.HCENTER) != 0) {
			x -= font.stringWidth(s) / 2;
		} else if ((anchor & Graphics.RIGHT) != 0) {
			x -= font.stringWidth(s);
		}
		if ((anchor & Graphics.VCENTER) != 0) {
			y -= font.getHeight() / 2;
		} else if ((anchor & Graphics.BOTTOM) != 0) {
			y -= font.getHeight();
		} else if ((anchor & Graphics.BASELINE) != 0) {
			y -= font.getBaselinePosition();
		}
		g.setFont(font);
		g.setColor(fontColor);
		g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
	}

	// ---- random and maths ----

	/** Random value in [0, n). */
	public int randomInt(int n) {
		return Math.abs(random.nextInt() % n);
	}

	// ---- layout ----

	/**
	 * Reads layout resource `id` (decimal integers: levelId mapX imgId tileW tileH offX offY cols
	 * rows, cols*rows tiles row by row, a count N, N triples cmd p1 p2) and calls setImageParams,
	 * initMap, setMapTile per cell and dispatchCommand per triple.
	 */
	public void loadLayout(int id) {
		byte[] data = ResourceLoader.loadBytes(id);
		if (data == null) {
			return;
		}
		int[] pos = new int[1];
		int levelId = nextNumber(data, pos);
		int mapX = nextNumber(data, pos);
		int imgId = nextNumber(data, pos);
		int tileW = nextNumber(data, pos);
		int tileH = nextNumber(data, pos);
		int offX = nextNumber(data, pos);
		int offY = nextNumber(data, pos);
		int cols = nextNumber(data, pos);
		int rows = nextNumber(data, pos);
		setImageParams(levelId, mapX, imgId, tileW, tileH, offX, offY);
		initMap(cols, rows);
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				setMapTile(c, r, nextNumber(data, pos));
			}
		}
		int count = nextNumber(data, pos);
		for (int i = 0; i < count; i++) {
			int cmd = nextNumber(data, pos);
			int p1 = nextNumber(data, pos);
			int p2 = nextNumber(data, pos);
			dispatchCommand(cmd, p1, p2);
		}
	}

	// next decimal integer from pos[0] on; 0 at the end of the data
	private static int nextNumber(byte[] data, int[] pos) {
		int i = pos[0];
		while (i < data.length && data[i] != '-' && (data[i] < '0' || data[i] > '9')) {
			i++;
		}
		boolean negative = false;
		if (i < data.length && data[i] == '-') {
			negative = true;
			i++;
		}
		int value = 0;
		while (i < data.length && data[i] >= '0' && data[i] <= '9') {
			value = value * 10 + (data[i] - '0');
			i++;
		}
		pos[0] = i;
		return negative ? -value : value;
	}

	// ---- record store ----

	/** Bytes of record `id`, or null when there is none (or it is empty). */
	public byte[] loadRecord(int id) {
		RecordStore rs = null;
		byte[] data = null;
		try {
			rs = RecordStore.openRecordStore(STORE_NAME, true);
			if (id > 0 && id < rs.getNextRecordID()) {
				data = rs.getRecord(id);
			}
		} catch (Exception e) {
		}
		closeStore(rs);
		if (data != null && data.length == 0) {
			data = null;
		}
		return data;
	}

	/** Writes `data` as record `id`, adding empty records first so the ids match. */
	public void saveRecord(int id, byte[] data) {
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore(STORE_NAME, true);
			while (rs.getNextRecordID() < id) {
				rs.addRecord(new byte[0], 0, 0);
			}
			if (rs.getNextRecordID() == id) {
				rs.addRecord(data, 0, data.length);
			} else {
				rs.setRecord(id, data, 0, data.length);
			}
		} catch (Exception e) {
			System.out.println("saveRecord " + id + ": " + e);
		}
		closeStore(rs);
	}

	private static void closeStore(RecordStore rs) {
		if (rs != null) {
			try {
				rs.closeRecordStore();
			} catch (Exception e) {
			}
		}
	}

	// ---- byte buffers (big-endian) ----

	public static int readInt() {
		int v = ((readBuffer[readPos] & 0xFF) << 24) | ((readBuffer[readPos + 1] & 0xFF) << 16)
				| ((readBuffer[readPos + 2] & 0xFF) << 8) | (readBuffer[readPos + 3] & 0xFF);
		readPos += 4;
		return v;
	}

	public static short readShort() {
		short v = (short) (((readBuffer[readPos] & 0xFF) << 8) | (readBuffer[readPos + 1] & 0xFF));
		readPos += 2;
		return v;
	}

	public static byte readByte() {
		return readBuffer[readPos++];
	}

	public static boolean readBoolean() {
		return readBuffer[readPos++] != 0;
	}

	/** A string as written by writeString: a short length, then one short per char. */
	public static String readString() {
		int len = readShort();
		char[] chars = new char[len];
		for (int i = 0; i < len; i++) {
			chars[i] = (char) readShort();
		}
		return new String(chars);
	}

	public static void writeInt(int v) {
		writeBuffer[writePos++] = (byte) (v >> 24);
		writeBuffer[writePos++] = (byte) (v >> 16);
		writeBuffer[writePos++] = (byte) (v >> 8);
		writeBuffer[writePos++] = (byte) v;
	}

	public static void writeByte(int v) {
		writeBuffer[writePos++] = (byte) v;
	}

	public static void writeBoolean(boolean v) {
		writeBuffer[writePos++] = (byte) (v ? 1 : 0);
	}

	public static void writeString(String s) {
		int len = s.length();
		writeBuffer[writePos++] = (byte) (len >> 8);
		writeBuffer[writePos++] = (byte) len;
		for (int i = 0; i < len; i++) {
			char c = s.charAt(i);
			writeBuffer[writePos++] = (byte) (c >> 8);
			writeBuffer[writePos++] = (byte) c;
		}
	}
}
