import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

/**
 * Sound controller of the game (field controller). There are no sound files: a track (setState)
 * or a sound or event id plays one short MMAPI tone, and only while CricketGame.soundOn is set.
 * Tones end by themselves, so the stop methods have nothing to stop.
 */
public class SoundController {

	private final BaseCanvas game;
	private boolean ready;

	public SoundController(BaseCanvas game) {
		this.game = game;
	}

	/** Prepares the tone generator (loading step 46). */
	public void initialize() {
		ready = true;
	}

	/** Starts background track `id` (0 title and intro, 9, 11 loading, 13/14 results). */
	public void setState(byte id) {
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
	}

	public void halt() {
	}

	public void suspend() {
	}

	public void onTitleExit() {
	}

	public void onIntroFinished() {
	}

	public void onScreenChange() {
	}

	public void onBallReset() {
	}

	public void resetDelivery() {
	}

	public void resetInput() {
	}

	public void finishWalk() {
	}

	// id 0..14 gives MIDI notes 60..88
	private void tone(int id, int ms) {
		if (!ready || !CricketGame.soundOn || !game.isShown()) {
			return;
		}
		try {
			Manager.playTone(60 + id * 2, ms, 60);
		} catch (MediaException e) {
		} catch (RuntimeException e) {
			// MicroEmulator throws this on a machine with no audio line
		}
	}
}
