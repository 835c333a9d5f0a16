import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Starts the game: the first start builds the canvas, runs its phase 0 and sets its loop going;
 * later starts, pauses and the end hand on to the canvas's lifecycle phases.
 */
public class CricketMIDlet extends MIDlet {

	private CricketGame game;

	protected void startApp() {
		if (game == null) {
			game = new CricketGame(this);
			Display.getDisplay(this).setCurrent(game);
			game.onPhase(0);
			game.start();
		} else {
			game.onPhase(2);
		}
	}

	protected void pauseApp() {
		game.onPhase(1);
	}

	protected void destroyApp(boolean unconditional) {
		if (game != null) {
			game.onPhase(3);
		}
	}
}
