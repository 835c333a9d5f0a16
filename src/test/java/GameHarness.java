import java.lang.management.LockInfo;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator without a window (240x320, records in memory) and drives the
 * game through its own key handling while its loop runs. MicroEmulator loads the game's classes
 * with its own class loader, as it does for the window, so the game is read by reflection.
 */
public class GameHarness {

	static Canvas game;

	static void start() throws Exception {
		new Thread() {
			public void run() {
				Headless.main(new String[] { "--rms", "memory", "--resizableDevice", "240", "320",
						"CricketMIDlet", "--propertiesjad", "cricket.jad" });
			}
		}.start();
		for (int i = 0; i < 400 && game == null; i++) {
			Thread.sleep(50);
			// Display.getDisplay would make a second display if called before the MIDlet's own
			MIDlet midlet = MIDletBridge.getCurrentMIDlet();
			DisplayAccess display = midlet == null ? null : MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
			if (display != null && display.getCurrent() instanceof Canvas) {
				game = (Canvas) display.getCurrent();
			}
		}
	}

	/** The game's field of that name, of any access, in its class, the classes it extends or its tables. */
	static Field field(String name) throws Exception {
		for (Class c = game.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
			}
		}
		return game.getClass().getField(name);
	}

	interface Step {
		boolean run() throws Exception;
	}

	/**
	 * Runs the step between two ticks of the game's loop and tells what it returned: after each tick
	 * (its paint included) the loop waits on its lock in run(), and while the test holds that lock
	 * the loop cannot start the next, so the step reads and writes the state of one frame.
	 */
	static boolean betweenTicks(Step step) throws Exception {
		Object lock = field("loopLock").get(game);
		long loop = ((Thread) field("loopThread").get(game)).getId();
		synchronized (lock) {
			while (!waitsInRun(ManagementFactory.getThreadMXBean().getThreadInfo(loop, 3), lock)) {
				Thread.sleep(1);
			}
			return step.run();
		}
	}

	/** The loop waits on the lock, or is held at its entry, in run() itself (not in a tick's setFrameDelay). */
	static boolean waitsInRun(ThreadInfo loop, Object lock) {
		LockInfo on = loop.getLockInfo();
		StackTraceElement[] at = loop.getStackTrace();
		int i = 0;
		while (i < at.length - 1 && at[i].getClassName().equals("java.lang.Object")) {
			i++;
		}
		return on != null && on.getIdentityHashCode() == System.identityHashCode(lock) && at[i].getMethodName().equals("run");
	}

	static int screen() throws Exception {
		return field("SCREEN").getInt(game);
	}

	/** Presses and releases a MIDP key code once the game takes input. */
	static void press(int keyCode) throws Exception {
		Thread.sleep(200);
		while (!((Boolean) game.getClass().getMethod("isInputReady", new Class[0]).invoke(game, new Object[0])).booleanValue()) {
			Thread.sleep(20);
		}
		game.getClass().getMethod("keyPressed", new Class[] { int.class }).invoke(game, new Object[] { new Integer(keyCode) });
		Thread.sleep(150);
		game.getClass().getMethod("keyReleased", new Class[] { int.class }).invoke(game, new Object[] { new Integer(keyCode) });
		Thread.sleep(150);
	}

	static void pressAction(int gameAction) throws Exception {
		press(game.getKeyCode(gameAction));
	}

	static final int LEFT_SOFT = -6, RIGHT_SOFT = -7;
	static final int FIRE = Canvas.FIRE, UP = Canvas.UP, DOWN = Canvas.DOWN, LEFT = Canvas.LEFT, RIGHT = Canvas.RIGHT;

	/** Waits until the game shows the screen, or gives up after the time given. */
	static boolean waitFor(int screen, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (screen() != screen && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		return screen() == screen;
	}

	/**
	 * A menu drops the keys held while its items slide in, one step a frame however slow the frames
	 * are: waits until the screen has been entered and the panel and first item have run out.
	 */
	static void settle() throws Exception {
		long end = System.currentTimeMillis() + 4000;
		while (field("lastScreen").getInt(null) != screen() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		Object[] menu = (Object[]) ((Object[]) field("actors").get(game))[9];
		while (!(ended(menu[11]) && ended(menu[0])) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		Thread.sleep(100);
	}

	static boolean ended(Object actor) throws Exception {
		Field f = actor.getClass().getDeclaredField("ended");
		f.setAccessible(true);
		return f.getBoolean(actor);
	}

	/** Starts the MIDlet and goes on to the main menu: sound off at the prompt, select on the title. */
	static void startToMainMenu() throws Exception {
		start();
		org.junit.Assert.assertTrue("sound prompt", waitFor(1, 30000));
		press(RIGHT_SOFT);
		org.junit.Assert.assertTrue("title", waitFor(3, 5000));
		pressAction(FIRE);
		org.junit.Assert.assertTrue("main menu", waitFor(4, 5000));
	}
}
