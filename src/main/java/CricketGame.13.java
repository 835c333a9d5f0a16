/*
 * Runs a screen state machine on a 240-pixel-wide canvas, keyed by the static SCREEN id. Each
 * paint2 call compares SCREEN with lastScreen. On a change, enterScreen runs once to reset menu
 * selection, set soft keys, load sprites and seed that screen's fields, and then records
 * lastScreen so it does not run again. paint2 then dispatches on SCREEN to one drawing routine,
 * stacks the in-match layers for screens 14 and 17 behind a chain of state guards, and ends with
 * up to two labels taken from sprite sheet 9. Screen 15 is special: leaving it skips enterScreen,
 * and arriving back from it skips several per-screen resets.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CricketGame extends BaseCanvas implements GameTables {
	public GameEngine controller;

	public boolean exitRequested = false;

	private static GameData gameData;

	/**
	 * Id of the screen drawn by paint2; assigning a new value makes the next paint2 call run
	 * enterScreen for it.
	 */
	public static int SCREEN = 0;
	/**
	 * Id that enterScreen last set up; several cases test it against 15 so that returning from
	 * screen 15 keeps their progress.
	 */
	static int lastScreen = 0;

	public static Image ballImage, backImage;

	public static int charWidth;
	public static int ballX, animFrame;
	public static boolean soundOn, flagB;
	public static int selectedOption = 0, actionTimer = 0, titleIndex = 0;

	private Sprite[] bowlerSprites, effects, batSprites, catchPoses, wicketSprites;
	Sprite2[][] animations;

	SpriteSheet[] sprites;
	static int animState;

	public static int defaultMyTeam = 0;
	public static int playingTeam2 = 1;

	public static int currentBowler = 0;
	public static int lastSelected = -1;
	public int bowlerOneIndex = 0;
	public int ballCount = 1;
	/**
	 * Rows are indexed by player slot (0..14); enterScreen reads column 15 for the striker and
	 * non-striker when choosing the screen-30 frame.
	 */
	public int[][] playerFlags = new int[15][batsmanStatCount];
	/**
	 * Rows are indexed by bowler (0..14); the screen-26 picker treats column 4 equal to 1, or
	 * column 13 equal to ballsLeft, as not eligible.
	 */
	public int[][] bowlerStats = new int[15][batterFieldCount];
	public static byte battingSide = 0;
	public static int pendingAction = -1;
	public static int boundaryCount = 0, currentRange = -1;
	public static int tallyA = 0;

	public static int ballStartX = 0;
	public boolean batsmanReady = false;
	public boolean dirty;
	public boolean paused = false;
	public int pinCountX;
	public int ballSpeed2;
	public int counterA;
	public boolean ballDropped;

	public int animTick = 0;

	public int secondsElapsed = 0, minutesElapsed = 0, hoursElapsed = 0;

	boolean showingTotals, hasCurrentGame;

	/**
	 * paint2 reads positions[2][3] and enterScreen reads positions[3][3], so this must be
	 * allocated before screens 14, 17 or 41 are shown.
	 */
	public int[][] positions;
	public int animTicks = 0;

	public int subSelection = 0;
	private byte bowlingSide = 0;

	/**
	 * When this is 15, a screen change is not set up by enterScreen; paint2 only copies SCREEN
	 * into it and lastScreen.
	 */
	public int previousScreen = 0;

	public int pendingAction2 = 0;
	boolean confirmed = false;
	public static int maxOvers = 5;
	public int[] inningsBalls = new int[10];
	public byte strikerIndex = 0, nonStrikerIndex = 1;
	public byte wicketCount = 0;

	public int currentOver = 0, ballsLeft = 1, ballCounter2 = 0;
	boolean callPending;
	private Sprite[] diveSprites;

	byte activeBowlerIndex = 0;
	public static int labelX = 60, labelY = 180, labelRightX = 265;
	public static int screenState = 0;
	public static int direction = 0;

	boolean ballTouched;
	int idleCounter = 0;

	private byte keeperMode = 0;
	boolean hintShown = false;
	/**
	 * A highlightRow of -1 means no top label is drawn; otherwise it is the frame index in sprite
	 * sheet 9.
	 */
	int currentMenu = -1, highlightRow = -1;
	/**
	 * Frame index in sprite sheet 9 for the bottom label, or -1 for none.
	 */
	int bottomMessageId = -1;

	public int menuCount = 0;
	int rowSelected = 0;

	boolean waitingForInput;
	boolean extraRoundAdded = false;
	String statusText = " ";
	int shotIndex = 0;
	boolean rolling = false;
	boolean isDeclared = false;

	/**
	 * Copied cell by cell into displayTable and mapFlags on screen 66, so those two must hold at
	 * least 8 by 6 cells by then.
	 */
	public byte[][] groupTable = new byte[8][6];
	public byte[][] altGroupTable = new byte[8][6];
	public byte currentRound = -1;

	public byte[][] displayTable, mapFlags;

	int choiceA;
	int choiceB;
	int choiceC;
	int choiceD;
	int hpCurrent;
	int laneLimit;
	boolean aimLocked;
	int bowlerPick;
	int pickOffset;
	boolean confirmed2;
	int pickRound;
	int pickStep;
	int armor;
	int replayFlag;
	public int detailIndex;
	boolean hasTarget;
	int selectedItem;
	int itemCount;
	public byte summaryStep;
	int messageIndex;
	int messageCount;
	String lastMessage;
	int[] scoreCounts;
	String[] helpTexts;
	byte levelA;
	byte levelB;
	public int animState2;
	byte manOfMatchSide;
	public byte nextMode;
	private byte resultMode;
	public int ballCount3;
	public int ballIndex;
	public StringBuffer scoreText;
	public byte pageA;
	byte pageB;
	byte slotIndex;
	byte lastKey;
	public int bronzePrize;

	public void paint2(Graphics g) {
		// While the canvas is not running, the frame delay is set to 100000 on every paint.
		if (!isRunning()) {
			setFrameDelay(100000);
		}

		// a changed screen is set up before it is drawn
		if (lastScreen != SCREEN && previousScreen != 15) {
			// enterScreen sets lastScreen to SCREEN at its end, so this branch fires only once per
			// screen change.
			enterScreen();
		} else if (lastScreen != SCREEN && previousScreen == 15)
			lastScreen = previousScreen = SCREEN;

		// only the 240 pixel wide layout is drawn, any other width gets a message
		if (getWidth() != 240) {
			// Widths other than 240 stop here, before any SCREEN drawing and before the labels;
			// catchPoses is loaded lazily, the first time this happens.
			g.setColor(0);
			g.fillRect(0, 0, getWidth(), getHeight());
			if (catchPoses == null) catchPoses = ResourceLoader.loadSprites(22533);
			drawWrappedText(g, getString(99), getWidth() / 2, getWidth() - 20, 4,
					getHeight() / 2 - 20, 17, 0, 3);
			return;
		}

		switch (SCREEN) {
		// Screens 2, 16, 19, 31, 32 and 34 have no case, so for them only the labels at the end
		// are drawn.
		case 0:
			drawIntroScreen(g);
			break;
		case 1:
			drawSplashScreen(g);
			break;
		case 3:
			drawTitleScreen(g);
			break;
		case 4:
			drawMainMenu(g);
			break;
		case 5:
			paintMatchup(g);
			break;
		case 6:
			drawOptionsMenu(g);
			break;
		case 7:
			renderOptionsMenuA(g);
			break;
		case 8:
			renderSettingsMenu(g);
			break;
		case 9:
			renderOptionsMenuC(g);
			break;
		case 10:
			renderOptionsMenuB(g);
			break;
		case 11:
			renderMainMenu(g);
			break;
		case 12:
			drawMainMenu2(g);
			break;
		case 13:
		case 47:
		case 56:
			paintSplash(g);
			break;
		case 14:
		case 17:
			// Layers are drawn back to front in this order, so each later call paints over the
			// ones before it.
			paintCamera(g);
			drawRing(g);
			paintStadium(g);
			drawReturningFielders(g);
			paintScript(g);
			paintRunAnim(g);
			if (!paused) drawMessages(g);
			if (!paused) drawHatrick(g);

			// Fielders are hidden while resultMode is 1 or 2, which is when paintResult below
			// draws the result overlay.
			if (resultMode != 2 && resultMode != 1) drawFielders(g);
			// A keeperMode from 0 to 3 draws the message layer; -1 is the live-play mode that the
			// HUD guards below require.
			if (keeperMode == 2 || keeperMode == 0 || keeperMode == 1 || keeperMode == 3) paintMessage(g);
			// Paddles need positions[2][3] in {5, 6, 7, 8, 11, 12}. ballCounter2 must also lie
			// outside {1, 2, 3, 4, 6, 7, 8}, or callPending must be false. For example,
			// ballCounter2 = 3 hides them while callPending is true and shows them once it is
			// false, given the other guards hold.
			if ((positions[2][3] == 5 || positions[2][3] == 6 || positions[2][3] == 7 || positions[2][3] == 8 || positions[2][3] == 11 || positions[2][3] == 12 || positions[2][3] == 11 || positions[2][3] == 12))
				if (animState != 12)
					if (!paused)
						if ((ballCounter2 != 1 && ballCounter2 != 3 && ballCounter2 != 4 && ballCounter2 != 7 && ballCounter2 != 6 && ballCounter2 != 2 && ballCounter2 != 8) || !callPending)
							if (resultMode == 0)
								if (!paused)
									if (keeperMode == -1)
										if (animState2 == 0)
											drawPaddles(g);

			// The score bar is skipped on any frame where dirty is set.
			if (!dirty)
				if (resultMode == 0)
					if (!paused)
						if (keeperMode == -1)
							paintScoreBar(g);

			if ((ballCounter2 != 1 && ballCounter2 != 3 && ballCounter2 != 4 && ballCounter2 != 7 && ballCounter2 != 6 && ballCounter2 != 2 && ballCounter2 != 8) || !callPending)
				if (resultMode == 0)
					if (!paused)
						if (keeperMode == -1)
							if (animState2 == 0) {
								// dirty is cleared only inside this guarded block, so while the
								// guards fail it stays set and the score bar stays hidden.
								if (!dirty)
									paintBallMarkers(g);
								dirty = false;
							}
			if (keeperMode == -1)
				drawGroundLines(g);
			if (animState2 != 0) updateTransition(g);
			if (resultMode != 0) paintResult(g);
			// Each frame adds 70, so the counter passes 1000 on the 15th frame (1050);
			// secondsElapsed then rises by one and the counter restarts at 0.
			animTick += 70;
			if (animTick > 1000) {
				secondsElapsed++;
				animTick = 0;
			}

			if (secondsElapsed > 60) minutesElapsed++;
			if (minutesElapsed > 60) hoursElapsed++;
			break;
		case 15:
			g.setColor(0);
			g.fillRect(0, 0, getWidth(), getHeight());
			drawWrappedText(g, getString(99), getWidth() / 2, getWidth() - 20, 4,
					getHeight() / 2 - 20, 17, 0, 3);
			break;
		case 18:
			paintStatsA(g);
			break;
		case 20:
			paintStatsC(g);
			break;
		case 21:
			paintStatsD(g);
			break;
		case 22:
			paintDetail(g);
			break;
		case 23:
			paintOverSummary(g);
			break;
		case 24:
			paintAction(g);
			break;
		case 25:
		case 51:
			drawMatchHeader(g);
			break;
		case 26:
			drawScorecard(g);
			break;
		case 27:
			paintLoading(g);
			break;
		case 28:
		case 52:
			paintMatchResult(g);
			break;
		case 29:
		case 48:
			paintLeagueTable(g);
			break;
		case 30:
			drawScreen(g, (int) activeBowlerIndex);
			break;
		case 33:
			paintMenuOptions(g);
			break;
		case 35:
			paintMenu(g);
			break;
		case 36:
			paintLevelIntro(g);
			break;
		case 37:
			paintFixtures(g);
			break;
		case 38:
		case 39:
			paintField(g);
			break;
		case 40:
			renderBanner(g);
			break;
		case 41:
			renderAudioMenu(g);
			break;
		case 42:
		case 43:
			renderOverlay(g);
			break;
		case 44:
			renderPauseScreen(g);
			break;
		case 45:
			renderNameEntry(g);
			break;
		case 46:
			enterState(g, nextMode);
			break;
		case 49:
			gameData.paint(g);
			// A zero in column 6 of the selected entry is replaced by 125 before drawing, so that
			// column is never shown as 0.
			if (gameData.entries[gameData.selectedEntry][6] == 0) {
				gameData.entries[gameData.selectedEntry][6] = 125;
			}
			// String 467 is joined with column 5 of the selected entry, and the next label joins
			// string 468, column 6 and string 469.
			drawButtonText(g, new StringBuffer(String.valueOf(getString(467))).append(" ").append(gameData.entries[gameData.selectedEntry][5]).toString(), 55, 90, 17, 0, 1);
			drawButtonText(g, new StringBuffer(String.valueOf(getString(468))).append(" ").append(gameData.entries[gameData.selectedEntry][6]).append(" ").append(getString(469)).toString(), 160, 90, 17, 0, 1);
			sprites[26].drawSprite(g, 9, 120, 90, 0);
			// The six frames of bank 26 are placed 18 pixels apart from x = 50, so slot 5 lands at
			// x = 140, each lowered by its own height below y = 67.
			for (int i2 = 0; i2 < 6; i2++) {
				animations[26][i2].setOpacity(100);

				animations[26][i2].setPosX(50 + (i2 * 18));
				animations[26][i2].setPosY(67 + animations[26][i2].getHeight());
				animations[26][i2].paint(g);
			}

			// When column 7 is 1, " W " is drawn at 57 + selectedEntry * 18, which is 7 pixels
			// right of that entry's slot in the row above.
			if (gameData.entries[gameData.selectedEntry][7] == 1) {
				drawButtonText(g, " W ", 57 + (gameData.selectedEntry * 18), 55, 17, 0, 1);
			}
			sprites[9].drawSprite(g, 22, 0, 0, 0);
			break;
		case 50:
			renderConfirmMenu(g);
			break;
		case 53:
			paintStatsScreen(g);
			break;
		case 54:
			paintManagerSetup(g);
			break;
		case 55:
			paintManOfMatch(g);
			break;
		case 57:
			renderMessageScreen(g);
			break;
		case 58:
		case 59:
			renderBoardScreen(g);
			break;
		case 60:
			drawAccountScreen(g);
			break;
		case 61:
			drawInningsIntro(g);
			break;
		case 62:
			drawResultPrompt(g);
			break;
		case 63:
			paintMessage(g);
			break;
		case 64:
			drawRunsLeft(g);
			break;
		case 65:
			drawStatusMessage(g);
			break;
		case 66:
			drawTitleMessage(g);
			break;
		case 67:
			paintRounds(g);
			break;
		case 68:
			paintSemiMatchups(g);
			break;
		case 69:
			paintGroupTable(g);
			break;
		default:
			break;
		}

		// The label size is the frame width plus 2; on screen 3 another 20 is added, which moves
		// the label by 20 pixels.
		if (highlightRow != -1) {
			int textWidth = sprites[9].getFrame(highlightRow).getWidth(0) + 2;
			if (SCREEN == 3) textWidth = sprites[9].getFrame(highlightRow).getWidth(0) + 2 + 20;
			sprites[9].drawSprite(g, highlightRow, 2, 320 - textWidth, 0);
		}

		// The bottom label's position depends on currentMenu. Menu 0 uses a fixed spot with frame
		// 15 drawn one pixel off it, and menu 8 uses another fixed spot. Every other menu offsets
		// it by the label's size: a 40 by 12 frame gives textWidth 42 and textHeight 14, so it is
		// drawn at 226, 278.
		if (bottomMessageId != -1) {
			int textWidth = sprites[9].getFrame(bottomMessageId).getWidth(0) + 2, textHeight = sprites[9].getFrame(bottomMessageId).getHeight(0) + 2;

			if (currentMenu != 0)
				if (currentMenu != 8)
					sprites[9].drawSprite(g, this.bottomMessageId, 240 - textHeight, 320 - textWidth, 0);
				else sprites[9].drawSprite(g, this.bottomMessageId, 220, 301, 0);
			else {
				sprites[9].drawSprite(g, this.bottomMessageId, 225, 308, 0);
				sprites[9].drawSprite(g, 15, 224, 307, 0);
			}
		}
	}

	/**
	 * Runs once per screen change and ends by recording lastScreen. It resets shared selection
	 * state, resets controller input and the screen delay, and then does the per-screen setup.
	 * Most cases pick the soft-key set, and menu cases also size menuCount and set frames in
	 * animation bank 9. The paint routine for the screen relies on everything set here.
	 */
	public void enterScreen() {
		// Entering screen 15 keeps the selection, row, title and wicket sprites. Screen 24 keeps
		// clearing the other fields but sets selectedOption itself below.
		if (SCREEN != 15) {
			if (SCREEN != 24)
				selectedOption = 0;
			rowSelected = 0;
			titleIndex = 0;

			wicketSprites = null;
		}
		controller.resetInput();
		setScreenDelay(555);

		switch (SCREEN) {

		case 0:
			this.highlightRow = -1;
			this.bottomMessageId = -1;
			break;
		case 1:
			setSoftKeys(3);
			break;
		case 3:
			if (lastScreen != 15) {
				actionTimer = 0;

				controller.setState((byte) 0);
			}
			setSoftKeys(1);
			break;
		case 4:
			// The first menuCount slots of bank 9 get frame 16, and slots 8, 7 and 11 get frames
			// 4, 3 and 15. The other menu cases repeat this pattern with their own menuCount.
			choiceD = 0;
			pendingAction = -1;
			this.showMessage(70);
			showingTotals = false;
			menuCount = 6;
			menuCount = 6;
			titleIndex = 403;

			for (int i = 0; i < menuCount; ++i) {
				animations[9][i].setFrame(16);
			}
			animations[9][8].setFrame(6 - 2);
			animations[9][7].setFrame(6 - 3);
			animations[9][11].setFrame(15);

			setSoftKeys(1);
			break;
		case 5:
			titleIndex = 392;
			// Both teams are drawn at random from 0..7, and readPlayingTeam may replace them when
			// a game exists. The loop then redraws playingTeam2 until it differs from
			// defaultMyTeam, so the two team frames never match.
			defaultMyTeam = randomRange(0, 7);
			playingTeam2 = randomRange(0, 7);
			if (hasCurrentGame) {
				readPlayingTeam();
			}

			while (defaultMyTeam == playingTeam2) {
				playingTeam2 = randomRange(0, 7);
				if (playingTeam2 != defaultMyTeam) break;
			}
			animations[21][0].setFrame(0 + defaultMyTeam);
			animations[21][1].setFrame(0 + playingTeam2);
			rolling = false;
			shotIndex = 0;

			setSoftKeys(2);
			break;
		case 6:
			pendingAction = -1;
			choiceD = 0;
			menuCount = 2;
			titleIndex = 9;
			for (int i = 0; i < menuCount; ++i) {
				animations[9][i].setFrame(16);
			}
			animations[9][8].setFrame(6 - 2);
			animations[9][7].setFrame(6 - 3);
			animations[9][11].setFrame(15);

			setSoftKeys(2);
			break;
		case 7:
			titleIndex = 10;

			setSoftKeys(6);
			break;
		case 8:
			menuCount = 3;
			titleIndex = 11;

			for (int i = 0; i < menuCount; ++i) {
				animations[9][i].setFrame(16);
			}
			animations[9][8].setFrame(6 - 2);
			animations[9][7].setFrame(6 - 3);
			animations[9][11].setFrame(15);

			setSoftKeys(2);
			break;
		case 9:
			titleIndex = 13;

			setSoftKeys(6);
			break;
		case 10:
			titleIndex = 12;

			setSoftKeys(6);
			break;
		case 11:
			titleIndex = 14;

			setSoftKeys(3);
			break;
		case 12:
			waitingForInput = true;

			// pendingAction 0 gives a four-item menu and any other value six items.
			if (pendingAction == 0) { menuCount = 4; }
			else { menuCount = 6; }

			titleIndex = 403;
			for (int i = 0; i < menuCount; ++i) {
				animations[9][i].setFrame(16);
			}

			animations[9][8].setFrame(6 - 2);
			animations[9][7].setFrame(6 - 3);
			animations[9][11].setFrame(15);

			setSoftKeys(1);
			break;
		case 13:
			highlightRow = -1;
			bottomMessageId = -1;
			animations[13][0].setFrame(1);
			animations[32][0].setFrame(0);
			pendingAction2 = 0;

			break;
		case 56:
			highlightRow = -1;
			bottomMessageId = -1;
			animations[13][0].setFrame(1);
			animations[32][0].setFrame(0);
			pendingAction2 = 0;

			break;
		case 14:
			if (keeperMode == -1)
				switch (pendingAction) {
				case 2:
					if (hintShown)
						hintShown = false;
					// extraRoundAdded makes loadOrSaveSettings(1) run only the first time this
					// path is taken; screen 53 calls the same method with 0.
					if (!extraRoundAdded) {
						extraRoundAdded = true;

						this.loadOrSaveSettings((byte) 1);
					}
					isDeclared = false;

					break;
				default:
					break;
				}
			if (keeperMode != -1) {
				controller.setState((byte) 0);
			}
			// Live play with keeperMode -1, no result and no pause gets soft-key set 0; every
			// other in-match state gets set 8.
			if (keeperMode != -1 || resultMode == 2 || resultMode == 1 || paused)
				setSoftKeys(8);
			else
				setSoftKeys(0);

			break;
		case 18:
			setSoftKeys(1);
			break;
		case 20:
			// Returning from screen 15 skips this reset, so a pick in progress keeps its offsets
			// and round.
			if (lastScreen != 15) {
				pickOffset = 0;
				aimLocked = false;
				confirmed2 = false;
				pickRound = 0;
				pickStep = 0;
				bowlerPick = randomRange(1, 2);
				highlightRow = -1;
				bottomMessageId = -1;
				animations[9][1].setFrame(7 + pickOffset);
				animations[21][1].setFrame(0 + bowlerOneIndex);
				animations[21][2].setFrame(0 + ballCount);
			}
			break;
		case 21:
			wicketSprites = ResourceLoader.loadSprites(22531);
			titleIndex = 394;
			setSoftKeys(1);
			break;
		case 22:
			titleIndex = 391;

			wicketSprites = ResourceLoader.loadSprites(22531);

			setSoftKeys(1);
			break;
		case 23:
			titleIndex = 391;
			hasTarget = false;
			detailIndex = 0;
			setSoftKeys(6);
			break;
		case 24:
			titleIndex = 393;
			confirmed = false;
			selectedOption = wicketCount > 0 ? 1 + wicketCount : 0;
			setSoftKeys(1);
			break;
		case 25:
			titleIndex = 401;

			setSoftKeys(1);
			break;
		case 26:
			wicketSprites = ResourceLoader.loadSprites(22531);
			// Batting side 0 picks the bowler automatically. The loop condition also holds while
			// lastSelected is -1, but the inner test ignores lastSelected, so a candidate who is
			// not flagged and whose column 13 differs from ballsLeft ends the loop. At least one
			// index in 0..10 must qualify, or the loop keeps drawing.
			if (battingSide == 0) {
				// pick a bowler who did not bowl the last over and is still allowed to bowl
				while (currentBowler == lastSelected || bowlerStats[currentBowler][4] == 1 || bowlerStats[currentBowler][13] == ballsLeft || lastSelected == -1) {

					Log("checkoppFirstPriorityBowlerEligible(0)" + hasAvailableBatter(0));

					if (hasAvailableBatter(0)) {
						// With a first-priority bowler available, a candidate is taken from one of
						// five entries in the bowlerPriority row for ballCount; otherwise any
						// index from 0 to 10 is tried.
						short t2 = randomRange(0, 4);
						currentBowler = bowlerPriority[ballCount][t2];
					} else {
						currentBowler = randomRange(0, 10);
					}
					if (currentBowler != lastSelected && bowlerStats[currentBowler][4] != 1 && bowlerStats[currentBowler][13] != ballsLeft) {
						break;
					}
				}

				Log("currentBowler" + currentBowler);

				highlightRow = -1;
				bottomMessageId = -1;

			} else {
				// On the other side the player chooses: collectAvailable builds the list, and
				// selectedItem -1 means nothing is chosen yet.
				titleIndex = 399;
				selectedItem = -1;
				itemCount = 0;
				collectAvailable();

				setSoftKeys(1);
			}
			break;
		case 27:
			controller.setState((byte) 11);
			titleIndex = 400;
			animTicks = 0;
			// subSelection passes through 0, 1 and 2 and ends at 2, and slot k of bank 25 shows
			// frame k.
			subSelection = animTicks;
			loadSceneAssets();

			subSelection = 0;
			animations[25][0].setFrame(0);
			subSelection = 1;
			animations[25][1].setFrame(1);
			subSelection = 2;
			animations[25][2].setFrame(2);
			setSoftKeys(1);

			break;
		case 28:
			titleIndex = 402;

			setSoftKeys(1);
			break;
		case 29:
			// Taking the remainder of a draw from 1..10 by 2 leaves armor at 0 or 1.
			armor = randomRange(1, 10) % 2;

			animations[21][0].setFrame(0 + ballCount);

			setSoftKeys(1);
			break;
		case 30:
			if (lastScreen != 15) {

				// screenState 0 chooses the bowler animation and screenState 1 sets the frames of
				// banks 13 and 14 for the result shown. Both are skipped when returning from
				// screen 15.
				switch (screenState) {
				case 0:

					if ((randomRange(0, 1)) == 0)
						controller.setState((byte) 13);
					else controller.setState((byte) 14);

					switch (ballCounter2) {

					case 2:
						animations[13][0].setFrame(0);
						break;
					case 3:
						animations[13][0].setFrame(5);
						break;
					case 4:
						animations[13][0].setFrame(4);
						break;
					default:
						break;
					}

					// activeBowlerIndex is 11 in every branch. Side 0 takes its direction from
					// bowlerOneIndex when ballCounter2 is 3 or 4 and from ballCount otherwise;
					// side 1 does the reverse.
					if (battingSide == 0) {
						if (ballCounter2 == 3 || ballCounter2 == 4) {
							activeBowlerIndex = 11;
							direction = keyToDirection(bowlerOneIndex);
						} else {
							activeBowlerIndex = 11;
							direction = keyToDirection(ballCount);
						}
					} else {

						if (ballCounter2 == 3 || ballCounter2 == 4) {
							activeBowlerIndex = 11;
							direction = keyToDirection(ballCount);
						} else {
							activeBowlerIndex = 11;
							direction = keyToDirection(bowlerOneIndex);
						}
					}
					// pendingAction 0 replaces that direction with a random one from 0..3.
					if (pendingAction == 0)
						direction = randomRange(0, 3);

					short t = randomRange(0, 2);
					// Frames are grouped in threes per direction, so direction 2 with t = 1 gives
					// frame 7 on both slots of bank 11.
					animations[activeBowlerIndex][0].setFrame(direction * 3 + t);
					animations[activeBowlerIndex][1].setFrame(direction * 3 + t);

					labelX = 60; labelY = 180; labelRightX = 265;
					break;

				case 1:

					// ballCounter2 8 uses controller state 9 and every other value state 14.
					if (ballCounter2 == 8) {
						controller.setState((byte) 9);
					} else {
						controller.setState((byte) 14);
					}

					switch (ballCounter2) {

					case 2:
						animations[13][0].setFrame(1);
						animations[14][0].setFrame(5);
						break;
					case 3:
						animations[13][0].setFrame(3);
						animations[14][0].setFrame(0);
						break;
					case 4:
						animations[13][0].setFrame(2);
						animations[14][0].setFrame(1);
						break;
					case 8:
						animations[13][0].setFrame(1);
						// Frame 2 is used when neither the striker nor the non-striker has column
						// 15 set to 1. Otherwise frame 3 is shown, and bronzePrize rises by one
						// when battingSide is 1.
						if (playerFlags[strikerIndex][15] != 1 && playerFlags[nonStrikerIndex][15] != 1) {
							animations[14][0].setFrame(2);
						} else {
							if (battingSide == 1)
								bronzePrize++;

							animations[14][0].setFrame(3);
						}
						break;

					default:
						break;
					}
					break;

				default:
					break;
				}
			}
			setSoftKeys(8);
			break;
		case 33:
			titleIndex = 264;
			if (lastScreen != 15) {
				choiceA = 0;

				choiceB = 0;

				choiceC = 0;

				choiceD = 0;

				// laneLimit is 6 when pendingAction is 0 and 4 otherwise; maxOvers goes back to 5
				// on each fresh entry.
				if (pendingAction == 0)
					laneLimit = 6;
				else laneLimit = 4;

				hpCurrent = 0;

				batsmanReady = false;
				maxOvers = 5;
			}
			setSoftKeys(2);

			break;

		case 35:
			waitingForInput = false;
			choiceD = 0;
			titleIndex = 26;

			// The third item only appears after screen 14 has set extraRoundAdded.
			if (extraRoundAdded) menuCount = 3; else menuCount = 2;
			for (int i = 0; i < menuCount; ++i) {
				animations[9][i].setFrame(16);
			}

			animations[9][8].setFrame(6 - 2);

			setSoftKeys(2);
			break;
		case 32:
		case 36:
			titleIndex = 390;
			animations[9][1].setFrame(0);
			animations[21][0].setFrame(0);
			if (hasCurrentGame) {
				readPlayingTeam();
			}

			animations[21][0].setFrame(0 + defaultMyTeam);
			shotIndex = 0;

			setSoftKeys(2);
			break;
		case 37:
			titleIndex = 26;
			titleIndex = 527;
			replayFlag = 0;
			if (currentRound == 15) {
				animations[21][0].setFrame(0 + defaultMyTeam);
				animations[21][1].setFrame(0 + playingTeam2);
			}

			setSoftKeys(1);
			break;
		case 38:
			manOfMatchSide = bowlingSide;

			setSoftKeys(2);
			break;
		case 39:
			manOfMatchSide = bowlingSide;
			resetBowlerSpeeds();
			loadFieldingPlan();

			setSoftKeys(1);
			break;
		case 40:
			setSoftKeys(3);
			break;
		case 41:
			// Batting side 1 gets four items only while positions[3][3] is at most 5 and the ball
			// has not been touched; side 0 always gets four.
			if (battingSide == 1) {
				if (positions[3][3] <= 5 && !ballTouched)
					menuCount = 4;
				else
					menuCount = 3;
			} else menuCount = 4;

			titleIndex = 11;

			for (int i = 0; i < menuCount; ++i) {
				animations[9][i].setFrame(16);
			}
			animations[9][8].setFrame(6 - 2);
			animations[9][7].setFrame(6 - 3);
			animations[9][11].setFrame(15);

			setSoftKeys(2);

			break;
		case 42:
			setSoftKeys(3);
			break;

		case 43:
			setSoftKeys(3);
			break;
		case 45:
			// Fresh entries start with seven dashes in scoreText, pageA 0, pageB 20 and no slot
			// selected; returning from screen 15 keeps the entry in progress.
			if (lastScreen != 15) {
				ballIndex = -1;
				ballCount3 = 0;

				scoreText = null;

				scoreText = new StringBuffer("-------");

				pageA = 0;

				pageB = 20;

				slotIndex = -1;
				lastKey = 0;
				ballCount3 = 0;
			}

			titleIndex = 77;
			setSoftKeys(2);
			break;
		case 46:
			titleIndex = 395;
			if (battingSide == 1) {
				setSoftKeys(2);
			} else { setSoftKeys(1); }
			break;
		case 47:
			animations[13][0].setFrame(1);
			animations[32][0].setFrame(0);
			pendingAction2 = 0;
			highlightRow = -1;
			bottomMessageId = -1;

			break;
		case 48:
			if (lastScreen != 15)
				animations[21][0].setFrame(0 + bowlerOneIndex);
			setSoftKeys(1);
			break;
		case 49:
			this.showMessage(10);

			setSoftKeys(8);
			break;

		case 50:
			menuCount = 2;
			titleIndex = 61;

			for (int i = 0; i < menuCount; ++i) {
				animations[9][i].setFrame(16);
			}

			animations[9][8].setFrame(6 - 2);
			animations[9][7].setFrame(6 - 3);
			animations[9][11].setFrame(15);

			setSoftKeys(2);
			break;
		case 51:
			titleIndex = 401;

			setSoftKeys(6);
			break;
		case 52:
			titleIndex = 402;

			setSoftKeys(6);
			break;
		case 53:
			titleIndex = 68;

			loadOrSaveSettings((byte) 0);

			setSoftKeys(6);
			break;
		case 54:
			setSoftKeys(3);
			break;
		case 55:
			initMenuBanks(); initSprites29To31();

			lastMessage = "";
			scoreCounts[0] = 0;
			helpTexts[0] = " ";
			messageIndex = 0;
			// scoreCounts and helpTexts must be non-null by this point. messageCount is drawn from
			// 5..6 when inningsBalls[0] equals currentOver and from 0..4 otherwise.
			if (inningsBalls[0] == currentOver) messageCount = randomRange(5, 6);
			else messageCount = randomRange(0, 4);
			summaryStep = 0;
			levelA = (byte) randomRange(0, 1);
			levelB = (byte) randomRange(0, 1);
			chooseManOfMatch();
			fillTeamInfo();

			setSoftKeys(1);
			break;
		case 57:
			if (pendingAction == 2) {
				// A statusText of a single space gives soft-key set 6, and any other text gives
				// set 3; other pendingAction values leave the soft keys unchanged.
				if (statusText.equals(new String(" ")))
					setSoftKeys(6);
				else setSoftKeys(3);
			}
			break;
		case 58:
		case 59:
			setSoftKeys(3);
			break;
		case 60:
			setSoftKeys(1);
			break;
		case 61:
		case 65:
			if (SCREEN == 65)
				setSoftKeys(1);

			controller.setState((byte) 11);

			initSprite36();
			setSoftKeys(1);

			animTicks = 0;
			subSelection = animTicks;

			loadSceneAssets();
			subSelection = 0;
			animations[25][0].setFrame(0);
			subSelection = 1;
			animations[25][1].setFrame(1);
			subSelection = 2;
			animations[25][2].setFrame(2);

			break;
		case 62:
			animations[13][0].setFrame(1);
			animations[14][0].setFrame(6);
			// Assets are unloaded and a collection is requested before the controller moves to
			// state 11.
			unloadAssets();
			System.gc();
			controller.setState((byte) 11);
			setSoftKeys(1);
			break;
		case 63:
			// Dive sprites and their frames are set up only the first time, while diveSprites is
			// still null.
			if (diveSprites == null) {
				loadDiveSprites();
				initDiveFrames();
			}

			selectCommentary();
			scoreCounts[0] = 0;
			helpTexts[0] = " ";
			animations[40][0].setFrame(1);
			setSoftKeys(1);
			break;
		case 64:
			setSoftKeys(1);
			break;

		case 66:
			titleIndex = 528;

			// Both 8 by 6 tables are copied cell by cell, and only displayTable is passed to
			// setPendingTable.
			for (int i = 0; i < 8; i++) {
				for (int j = 0; j < 6; j++) {
					displayTable[i][j] = groupTable[i][j];
					mapFlags[i][j] = altGroupTable[i][j];
				}
			}
			setPendingTable(displayTable, (byte) 0);

			break;

		default:
			break;
		}

		// This must stay last: paint2 uses it to know that the current screen has been set up.
		lastScreen = SCREEN;
	}

}
