import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

/**
 * Sound controller of the game (field controller). There are no sound files: a track (setState)
 * or a sound or event id plays one short MMAPI tone, and only while CricketGame.soundOn is set.
 * Tones end by themselves, so the stop methods only forget the current track.
 */
public class GameEngine {

	private final BaseCanvas game;
	/** Track of the last setState, -1 for none. */
	private int track = -1;
	private boolean ready;

	public GameEngine(BaseCanvas game) {
		this.game = game;
	}

	/** Prepares the tone generator (loading step 46). */
	public void initialize() {
		ready = true;
	}

	/** Starts background track `id` (0 title and intro, 9, 11 loading, 13/14 results). */
	public void setState(byte id) {
		track = id;
		tone(id, 300);
	}

	/** One-shot sound (12 sound switched on, 2, 5, 9). */
	public void playSound(byte id) {
		tone(id, 120);
	}

	/** One-shot event sound during play (3, 4, 6, 7, 9). */
	public void playEvent(byte id) {
		tone(id, 120);
	}

	/** Same as playEvent (8 and 9 after a pointer hit). */
	public void notifyEvent(byte id) {
		playEvent(id);
	}

	/** Same as playEvent (9 at the bowler's release). */
	public void triggerEvent(byte id) {
		playEvent(id);
	}

	public void stopSound() {
		track = -1;
	}

	public void halt() {
		stopSound();
	}

	public void suspend() {
		stopSound();
	}

	public void onTitleExit() {
		stopSound();
	}

	public void onIntroFinished() {
		stopSound();
	}

	public void onScreenChange() {
		stopSound();
	}

	public void onBallReset() {
		stopSound();
	}

	public void resetDelivery() {
		stopSound();
	}

	public void resetInput() {
		stopSound();
	}

	public void finishWalk() {
		stopSound();
	}

	// id 0..14 gives MIDI notes 60..88
	private void tone(int id, int ms) {
		if (!ready || !CricketGame.soundOn || !game.isShown()) {
			return;
		}
		try {
			Manager.playTone(60 + id * 2, ms, 60);
		} catch (MediaException e) {
		}
	}
}
