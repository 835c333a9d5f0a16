/*
 * Runs the cricket match canvas: it persists match and settings state, drives the intro camera
 * sweep and the in-play camera follow, and paints the splash, stadium, player lists and main menu.
 * Painting methods also read input and change the shared static SCREEN, so each paint call can
 * move the game to another screen. The intro camera is a small state machine in bannerState; when
 * it finishes, control passes to the controller and fielding setup. The saved match state is a
 * flat positional stream, so the read and write branches of loadOrSaveState must stay in the same
 * order.
 */
import javax.microedition.lcdui.Graphics;

public class CricketGame extends BaseCanvas implements GameTables {

	public GameEngine controller;
	private static GameData gameData;
	/**
	 * Current screen id, shared statically. paintMenu and the end of the intro camera sweep switch
	 * it; paintBatterList and paintBatterRow choose their layout by it.
	 */
	public static int SCREEN = 0;
	public static int selectedOption = 0;
	public Sprite[][] cells;
	private Sprite[] ballSprites;
	Sprite2[][] actors;
	SpriteSheet[] sprites;
	static int pitchType;
	public int[] ballFlags = new int[7];
	public static int defaultMyTeam = 0;
	public static int playingTeam2 = 1;
	public static int currentBowler = 0;
	public static int lastSelected = -1;
	public static int invalidSelection = -2;
	public int bowlerOneIndex = 0;
	public int ballCount = 1;
	public int[][] batsmanStats = new int[15][8];
	public int[][] baseRows = new int[15][12];
	public int[][] slotFlags = new int[15][8];
	public int[][] altRows = new int[15][12];
	public int batsmanStatCount = 22;
	public int[][] playerFlags = new int[15][batsmanStatCount];
	public int[][] bowlerStats = new int[15][batterFieldCount];
	/**
	 * Compared with 0 in paintBatterRow to decide whether currentBowler or the passed selection is
	 * highlighted on screen 26; saved as a byte.
	 */
	public static byte battingSide = 0;
	public static int[] scores = new int[8];
	public boolean batsmanReady = false;
	public boolean isAnimating;
	public boolean ballDropped;
	public boolean fiftyReached;
	public boolean fiftyFlag;
	public boolean flagC;
	public boolean flagD;
	public boolean actionPending;
	public boolean dirty2;
	public boolean flagG;
	public boolean flagH;
	public int dropCount;
	public static byte backupByte = 0;
	public int[][] backupSlots = new int[20][2];
	public int[][] positions;
	private byte bowlingSide = 0;
	public int pendingAction2 = 0;
	private int animFrame2 = 0;
	public static int maxOvers = 5;
	public int[] inningsBalls = new int[10];
	public boolean extendedMode;
	public byte strikerIndex = 0;
	public byte nonStrikerIndex = 1;
	public byte wicketCount = 0;
	public int currentOver = 0;
	public byte ballInOver3 = 0;
	public int ballsLeft = 1;
	public int ballsPerOver = 1;
	CameraView camera;
	/**
	 * Top-left corner of the visible 240x320 view in map pixels, together with cameraY2;
	 * clampCamera keeps it inside the map.
	 */
	public static int cameraX = 0;
	public static int cameraY2 = 0;
	boolean isOverThrow;
	boolean ballInAir;
	boolean ballTouched;
	int aiTargetX = 0;
	int stepSize = 26;
	int animTicks2 = 0;
	int animOffsetX = 0;
	int animOffsetY = 0;
	int remainderX = 0;
	int remainderY = 0;
	/**
	 * Intro camera phase: 0 centers on the spawn point, 1 moves outward, 2 orbits, 3 slides to the
	 * resting view, and -1 means the intro is over and normal follow applies.
	 */
	private byte bannerState = 0;
	int highlightRow = -1;
	int bottomMessageId = -1;
	boolean extraRoundAdded = false;
	boolean tossDone = false;
	boolean matchStarted = false;
	String statusText = " ";
	String teamNameB = " ";
	String venueName = " ";
	/**
	 * Number of dots shown after the loading text on the splash; cycles 0, 1, 2, 3, 0.
	 */
	int dotFrame = 0;
	/**
	 * Per-frame camera offset pair with cameraY3; stadium and badge art are drawn at minus these
	 * values, so they scroll with it.
	 */
	int cameraX2;
	int cameraY3 = 0;
	int prevCamX;
	int prevCamY = 0;
	boolean hasDelivered;
	int bowlerIndex2 = 0;
	int angleDeg = 90;
	int centerX = 0;
	int centerY = 0;
	int arcOffset = 0;
	/**
	 * Set by clampCamera whenever the view hits a map border; while true, updateCamera stops
	 * moving the view and holds the previous offsets.
	 */
	public static boolean atMapEdge = false;
	public int ballCount2 = 0;
	boolean isDeclared = false;
	public byte[][] groupTable = new byte[8][6];
	public byte[][] altGroupTable = new byte[8][6];
	public static final byte[] fieldSetA = new byte[14];
	public static final byte[] fieldSetB = new byte[14];
	public byte currentRound = -1;
	public byte[] fieldPositions;
	public byte fieldCount;
	int choiceC;
	int choiceD;
	int choiceE;
	int choiceF;
	boolean hasTarget;
	int[] costsA;
	boolean hasTrophy;
	boolean hasReplay;
	int lastWave;
	public int fieldingCountA;
	public int fieldingCountB;
	public int bronzePrize;
	public int buildCount;
	public static int mapCols;
	public static int mapRows;
	public static int tileWidth = 8;
	public static int tileHeight = 8;
	private int centerX2;
	private int centerY2;
	int spawnX;
	int spawnY;

	/**
	 * Maps the PLAYING_TEAM application property to a team index 0 to 7. A code matching none of
	 * the branches leaves defaultMyTeam unchanged, so the result is whatever was set before, 0 on
	 * a fresh start.
	 */
	public int readPlayingTeam(){
		
		String teamId = "";
		teamId = midlet.getAppProperty("PLAYING_TEAM");
		if (teamId.equals("MI")){
			defaultMyTeam = 0;
			}
		else if (teamId.equals("DC")){
			defaultMyTeam = 1;
		}
		else if (teamId.equals("DD")){
			defaultMyTeam = 2;
		}
		else if (teamId.equals("CSK")){
			defaultMyTeam = 3;
		}
		else if (teamId.equals("RC")){
			defaultMyTeam = 4;
		}
		else if (teamId.equals("KKR")){
			defaultMyTeam = 5;
		}
		else if (teamId.equals("KP")){
			defaultMyTeam = 6;
		}
		else if (teamId.equals("RR")){
			defaultMyTeam = 7;
		}
		return defaultMyTeam;
	}
	
	// mode 0 loads the match state from the given record, mode 1 saves it there
	public void loadOrSaveState(byte mode, byte recordId) {

		// Records have no field tags: each value is read back in exactly the order the mode 1
		// branch writes it, so a field added, removed or resized in one branch must change
		// identically in the other, or every later value shifts.
		if (mode == 0) {
			readBuffer = loadRecord(recordId);
			readPos = 0;
			// A missing record leaves every field at its current value rather than partly
			// overwriting state.
			if (readBuffer == null) {
				return;
			}
			bowlerOneIndex = readInt();
			ballCount = readInt();
			battingSide = readByte();
			currentOver = readInt();
			lastSelected = readInt();
			currentBowler = readInt();
			invalidSelection = readInt();
			logDebug("tempPrevBowler read"+invalidSelection);
			logDebug("currentBowler read"+currentBowler);
			strikerIndex = readByte();
			nonStrikerIndex = readByte();
			wicketCount = readByte();
			ballInOver3 = readByte();
			ballsLeft = readInt();
			ballsPerOver = readInt();
			currentRound = readByte();
			// Both tables are interleaved per cell, group then alt, matching the write loop.
			for (byte slot = 0; slot < 8; slot++) {
				for (byte pos = 0; pos < 6; pos++) {
					groupTable[slot][pos] = readByte();
					altGroupTable[slot][pos] = readByte();
				}
			}
			for (byte slot = 0; slot < fieldSetA.length; slot++) {
				fieldSetA[slot] = readByte();
			}
			for (byte slot = 0; slot < fieldSetB.length; slot++) {
				fieldSetB[slot] = readByte();
			}
			for (byte slot = 0; slot < 4; slot++) {
				fieldPositions[slot] = readByte();
			}
			fieldCount = readByte();
			isDeclared = readBoolean();
			defaultMyTeam = readInt();
			playingTeam2 = readInt();
			logDebug("here in read PLAYING_TEAM1"+defaultMyTeam);
			logDebug("here in read PLAYING_TEAM2"+playingTeam2);
			// Only the first 11 rows of the 15-row tables are stored.
			for (int i = 0; i < 11; i++) {
				for (int j = 0; j < bowlerStats[i].length; j++) {
					bowlerStats[i][j] = readInt();
				}
			}

			for (int i = 0; i < 11; i++) {
				for (int j = 0; j < playerFlags[i].length; j++) {
					playerFlags[i][j] = readInt();
				}
				// Runs right after row i is filled, passing its column 1 value, so any state
				// setBowlerStats derives follows the loaded data.
				setBowlerStats(i, playerFlags[i][1]);
			}

			// Row widths come from PLAYER_TABLE, not from the arrays' own sizes, in both branches.
			for (int i = 0; i < 15; i++) {

				for (int j = 0; j < PLAYER_TABLE[i].length; j++) {
					batsmanStats[i][j] = readInt();
					slotFlags[i][j] = readInt();
				}

				for (int j = 0; j < PLAYER_TABLE[i].length; j++) {
					baseRows[i][j] = readInt();
					altRows[i][j] = readInt();
				}
			}

			extendedMode = readBoolean();
			// costsA and the two inningsBalls entries are present only when the stored flag is
			// true; the write branch uses the same flag, so the stream stays aligned.
			if (extendedMode) {
				for (int i = 0; i < costsA.length; i++) {
					costsA[i] = readInt();
				}
				inningsBalls[0] = readInt();
				inningsBalls[1] = readInt();
			}
			ballInAir = readBoolean();
			ballTouched = readBoolean();
			maxOvers = readInt();
			batsmanReady = readBoolean();
			choiceC = readInt();
			choiceD = readInt();
			choiceE = readInt();
			choiceF = readInt();
			bowlingSide = readByte();
			// gameData is static, so loading also replaces the shared entry table for every
			// instance.
			gameData.entryCount = readInt();
			for (int i = 0; i < 10; i++) {
				for (int j = 0; j < 8; j++) {
					gameData.entries[i][j] = readInt();
				}
			}
			fiftyReached = readBoolean();
			fiftyFlag = readBoolean();
			flagC = readBoolean();
			flagD = readBoolean();
			actionPending = readBoolean();
			dirty2 = readBoolean();
			flagG = readBoolean();
			flagH = readBoolean();
			dropCount = readInt();
			for (int i = 0; i < backupSlots.length; i++) {
				for (int j = 0; j < backupSlots[i].length; j++) {
					backupSlots[i][j] = readInt();
				}
			}
			hasTrophy = readBoolean();
			backupByte = readByte();
			hasReplay = readBoolean();
		}

		else if (mode == 1) {
			// Saving the match always rewrites the settings record 5 first, so the two records are
			// kept in step.
			loadOrSaveSettings((byte)1);
			
			// The whole match is written into a fixed 7168-byte buffer and stored in one
			// saveRecord call; the buffer is dropped afterwards.
			writeBuffer = new byte[7168];
			writePos = 0;
			writeInt(bowlerOneIndex);
			writeInt(ballCount);
			writeByte(battingSide);
			writeInt(currentOver);
			writeInt(lastSelected);
			writeInt(currentBowler);
			writeInt(invalidSelection);
			logDebug("tempPrevBowler write"+invalidSelection);
			logDebug("currentBowler write"+currentBowler);
			writeByte(strikerIndex);
			writeByte(nonStrikerIndex);
			writeByte(wicketCount);
			writeByte(ballInOver3);
			writeInt(ballsLeft);
			writeInt(ballsPerOver);
			writeByte(currentRound);

			for (byte slot = 0; slot < 8; slot++) {
				for (byte pos = 0; pos < 6; pos++) {
					writeByte(groupTable[slot][pos]);
					writeByte(altGroupTable[slot][pos]);
				}
			}
			for (byte slot = 0; slot < fieldSetA.length; slot++) {
				writeByte(fieldSetA[slot]);
			}
			for (byte slot = 0; slot < fieldSetB.length; slot++) {
				writeByte(fieldSetB[slot]);
			}
			for (byte slot = 0; slot < 4; slot++) {
				writeByte(fieldPositions[slot]);
			}
			writeByte(fieldCount);
			writeBoolean(isDeclared);
			writeInt(defaultMyTeam);
			writeInt(playingTeam2);
			logDebug("here in write PLAYING_TEAM1"+defaultMyTeam);
			logDebug("here in write PLAYING_TEAM2"+playingTeam2);
			for (int i = 0; i < 11; i++) {
				for (int j = 0; j < bowlerStats[i].length; j++) {
					writeInt(bowlerStats[i][j]);
				}
			}

			for (int i = 0; i < 11; i++) {
				for (int j = 0; j < playerFlags[i].length; j++) {
					writeInt(playerFlags[i][j]);
				}
			}
			
			for (int i = 0; i < 15; i++) {

				for (int j = 0; j < PLAYER_TABLE[i].length; j++) {
					writeInt(batsmanStats[i][j]);
					writeInt(slotFlags[i][j]);
				}

				for (int j = 0; j < PLAYER_TABLE[i].length; j++) {
					writeInt(baseRows[i][j]);
					writeInt(altRows[i][j]);
				}
			}

			writeBoolean(extendedMode);
			if (extendedMode) {
				for (int i = 0; i < costsA.length; i++) {
					writeInt(costsA[i]);
				}
				writeInt(inningsBalls[0]);
				writeInt(inningsBalls[1]);
			}
			writeBoolean(ballInAir);
			writeBoolean(ballTouched);
			writeInt(maxOvers);
			writeBoolean(batsmanReady);
			writeInt(choiceC);
			writeInt(choiceD);
			writeInt(choiceE);
			writeInt(choiceF);
			writeByte(bowlingSide);
			writeInt(gameData.entryCount);
			for (int i = 0; i < 10; i++) {
				for (int j = 0; j < 8; j++) {
					writeInt(gameData.entries[i][j]);
				}
			}

			writeBoolean(fiftyReached);
			writeBoolean(fiftyFlag);
			writeBoolean(flagC);
			writeBoolean(flagD);
			writeBoolean(actionPending);
			writeBoolean(dirty2);
			writeBoolean(flagG);
			writeBoolean(flagH);
			writeInt(dropCount);
			for (int i = 0; i < backupSlots.length; i++) {
				for (int j = 0; j < backupSlots[i].length; j++) {
					writeInt(backupSlots[i][j]);
				}
			}
			writeBoolean(hasTrophy);
			writeByte(backupByte);
			writeBoolean(hasReplay);
			saveRecord(recordId, writeBuffer);
			writeBuffer = null;
		}
	}
		
		/**
		 * Same positional scheme as loadOrSaveState but always on record 5, holding flags, three
		 * strings and four counters.
		 */
		public void loadOrSaveSettings(byte mode) {

			if (mode == 0) {
				readBuffer = loadRecord(5);
				readPos = 0;
				if (readBuffer == null) {
					return;
				}
				extraRoundAdded = readBoolean();
				matchStarted = readBoolean();
				statusText = readString();
				teamNameB = readString();
				tossDone = readBoolean();
				venueName = readString();
				fieldingCountA = readInt();
				fieldingCountB = readInt();
				bronzePrize = readInt();
				buildCount = readInt();
				return;
			}

			else if (mode == 1) {
				writeBuffer = new byte[512];
				writePos = 0;
				writeBoolean(extraRoundAdded);
				writeBoolean(matchStarted);
				// A null string is replaced with a single space before writing, and the field
				// keeps that value, so the next load returns " " rather than null.
				if (statusText == null)
					statusText = " ";
				writeString(statusText);
				if (teamNameB == null)
					teamNameB = " ";
				writeString(teamNameB);
				writeBoolean(tossDone);
				if (venueName == null)
					venueName = " ";
				writeString(venueName);
				writeInt(fieldingCountA);
				writeInt(fieldingCountB);
				writeInt(bronzePrize);
				writeInt(buildCount);
				saveRecord(5, writeBuffer);
				writeBuffer = null;
			}
		}

		public void paintSplash(Graphics g) {
			g.setColor(0);
			g.fillRect(0, 0, 240, 320);
			g.setColor(0);
			g.fillRect(0, 0, 240, 320);
			paintMenuBackground(g);
			// animate returns false once the animation has ended; that result is checked below.
			boolean flag = actors[32][0].animate(animFrame2);
			// While pendingAction2 is 70, frame 11 is preceded by a full black fill and frame 10
			// is followed by a full white fill, giving a flash over the art.
			if (actors[32][0].getFrame() == 11 && pendingAction2 == 70) {
				g.setColor(0);
				g.fillRect(0, 0, 240, 320);
			}
			actors[32][0].setX(0);
			actors[32][0].setY(0);
			actors[32][0].paint(g);
			if (actors[32][0].getFrame() == 10 && pendingAction2 == 70) {
				g.setColor(255,255,255);
				g.fillRect(0, 0, 240, 320);
			}
			// The end of the animation advances the splash step from 70 to 71 only once; the texts
			// keep drawing until the step reaches 72.
			if (!flag && pendingAction2 == 70) {
				pendingAction2 = 71;
			}
			if (pendingAction2 < 72) {
				drawButtonText(g, getText(633), 120, 140, 17, 0, 3);
				drawButtonText(g, getText(98), 120, 220, 17, 0, 3);
				// dotFrame is the substring length: 0 shows no dots, 3 shows all three. After
				// showing 3 it resets to 0.
				drawButtonText(g, "...".substring(0, dotFrame), 148, 220, 20, 0, 3);

				if (dotFrame <= 2) {
					dotFrame++;
					return;
				} else {
					dotFrame = 0;
				}

			}
		}

		/**
		 * The px and py arguments are not read; the method works on the camera fields directly.
		 * Each intro phase sets cameraX and cameraY2 as the view corner, a screen's half-width 120
		 * and half-height 160 off the tracked point, and sets cameraX2 and cameraY3 relative to
		 * the resting view at centerX2 and centerY2.
		 */
		public void updateCamera(int px, int py) {
			getTableValue(pitchType);
			int ST_CODES = getBatsmanAngle();
			if (bannerState != -1) {
				// Map center in pixels. The vertical center uses tileWidth as well; both tile
				// sizes default to 8.
				centerX = (tileWidth * mapCols) >> 1;
				centerY = (tileWidth * mapRows) >> 1;
				if (bannerState == 0) {
					cameraX2 = cameraX = spawnX - 120;
					cameraY3 = cameraY2 = spawnY - 160;
					cameraX2 = cameraX - (centerX2 - 120);
					cameraY3 = cameraY2 - (centerY2 - 160);
					return;
				}
				else if (bannerState == 1) {
					// Pushes spawn 10 pixels farther from the map center per call along its
					// current bearing. The limit is centerX minus 120; for example, mapCols 100
					// gives centerX 400 and a limit of 280, after which the phase becomes the
					// orbit.
					int dist = distance2(centerX, centerY, spawnX, spawnY);
					angleDeg = directionDeg(centerX, centerY, spawnX, spawnY);
					int radius = centerX - 120 - 100;
					radius = centerX - 120;
					dist += 10;
					if (dist > radius) {
						bannerState = 2;
						dist = radius;
					}
					spawnX = centerX + offsetX(dist, angleDeg);
					spawnY = centerY + offsetY(dist, angleDeg);
					cameraX2 = cameraX = spawnX - 120;
					cameraY3 = cameraY2 = spawnY - 160;
					cameraX2 = cameraX - (centerX2 - 120);
					cameraY3 = cameraY2 - (centerY2 - 160);
					return;
				} else if (bannerState == 2) {
					centerX = (tileWidth * mapCols) >> 1;
					centerY = (tileWidth * mapRows) >> 1;
					arcOffset = centerX - 120 - 100;
					arcOffset = centerX - 120;
					// Orbits at a fixed radius, one degree per call, wrapping from below 0 to 359;
					// reaching 91 starts the final slide.
					angleDeg -= 1;
					if (angleDeg < 0) {
						angleDeg = 359;
					}
					cameraX2 = cameraX = centerX + offsetX(arcOffset, angleDeg) - 120;
					cameraY3 = cameraY2 = centerY + offsetY(arcOffset, angleDeg) - 160;
					if (angleDeg == 91) {
						bannerState = 3;
					}
					cameraX2 = cameraX - (centerX2 - 120);
					cameraY3 = cameraY2 - (centerY2 - 160);
					return;
				} else if (bannerState == 3) {
					// Final slide: moves 10 pixels down per call and 1 pixel sideways toward the
					// resting corner. A vertical overshoot snaps to centerY2 minus 160, so the
					// exact-match test below can succeed.
					cameraY2 += 10;
					cameraY3 += 10;
					if (cameraX > centerX2 - 120) {
						cameraX -= 1;
					} else if (cameraX < centerX2 - 120) {
						cameraX += 1;
					}
					if (cameraY2 > centerY2 - 160) {
						cameraY3 = 0;
						cameraY2 = centerY2 - 160;
					}
					// Ending the intro hands control to the controller, loads the fielding plan,
					// switches to screen 26, clears the highlights and releases the dive sprites.
					// It also clears atMapEdge so normal follow can move the view.
					if (cameraX == centerX2 - 120 && cameraY2 == centerY2 - 160) {
						bannerState = -1;
						controller.onIntroFinished();
						loadFieldingPlan();
						SCREEN = 26;
						highlightRow = -1;
						bottomMessageId = -1;
						releaseDiveSprites();
						atMapEdge = false;
					}
					cameraX2 = cameraX - (centerX2 - 120);
					cameraY3 = cameraY2 - (centerY2 - 160);
					return;
				}
				return;
			}
			// In-play follow: the previous offset is kept so it can be restored at a map edge or
			// added to the new step.
			prevCamX = cameraX2;
			prevCamY = cameraY3;
			// positions[3][3] chooses the follow target: 7 uses ballFlags[0] with the batsman
			// angle, lowered by the bowler's table height after delivery; 11 uses the stepped AI
			// path with extra offsets applied once the tick counter passes remainderX or
			// remainderY.
			if (positions[3][3] == 7) {
				cameraX2 = offsetX(ballFlags[0], ST_CODES);
				if (hasDelivered) {
					cameraY3 = offsetY(ballFlags[0], ST_CODES)
							- BOWLER_TABLE[bowlerIndex2][2];
				}

				else
					cameraY3 = offsetY(ballFlags[0], ST_CODES);
			} else if (positions[3][3] == 11) {
				animTicks2++;
				cameraX2 = offsetX(stepSize, aiTargetX);
				if (isAnimating) {
					cameraY3 = offsetY(stepSize, aiTargetX);
				} else
					cameraY3 = offsetY(stepSize, aiTargetX);
				if (animTicks2 >= remainderX)
					cameraX2 += animOffsetX;
				if (animTicks2 >= remainderY)
					cameraY3 += animOffsetY;
			}
			// The step is added to the view corner and accumulated into the offset; at an edge the
			// offset rolls back to the last value, so the drawn art does not slide past the
			// clamped view.
			if (!atMapEdge) {
				cameraX += cameraX2;
				cameraY2 += cameraY3;
				cameraX2 += prevCamX;
				cameraY3 += prevCamY;
			} else {
				cameraX2 = prevCamX;
				cameraY3 = prevCamY;
			}
		}

		public void paintCamera(Graphics g) {

			// The camera moves only while following (state 7 or 11) or during the intro, and never
			// for pitchType 11 or 12 or during an overthrow. Clamping and rendering still happen
			// every frame.
			if ((positions[3][3] == 7 || positions[3][3] == 11 || bannerState != -1) && pitchType != 12
					&& pitchType != 11 && !isOverThrow)
				updateCamera(cameraX, cameraY2);
			clampCamera(cameraX, cameraY2);
			camera.setPosition(cameraX,cameraY2);
			camera.render(g);
		}

		/**
		 * Euclidean distance via isqrt, with the squares taken in long so large coordinates cannot
		 * overflow int.
		 */
		private int distance2(int x1, int y1, int x2, int y2) {
			long x = Math.abs(x1 - x2);
			long y = Math.abs(y2 - y1);
			return (int) isqrt(x * x + y * y);
		}

		/**
		 * Keeps the 240x320 view inside the map of tileWidth*mapCols by tileHeight*mapRows pixels.
		 * For example, a 480-pixel-wide map with cameraX 250 gives 250+240 >= 480, so cameraX
		 * becomes 240. When the top edge clamps, the method returns before the bottom check.
		 */
		public void clampCamera(int px, int py) {
			if (cameraX < 0) {
				cameraX = 0;
				atMapEdge = true;
			}

			else if (cameraX + 240 >= tileWidth * mapCols) {
				cameraX = tileWidth * mapCols - 240;
				atMapEdge = true;
			}
			if (cameraY2 < 0) {
				cameraY2 = 0;
				atMapEdge = true;
				return;
			}
			if (cameraY2 + 320 >= tileHeight * mapRows) {
				cameraY2 = tileHeight * mapRows - 320;
				atMapEdge = true;
			}
		}

		/**
		 * Types 0 to 3 select frames 12, 13, 10 and 11 of sprite sheet 9; any other type draws
		 * nothing.
		 */
		public void paintStadiumIcon(Graphics g, int type, int x, int y) {
			if (type == 2) {
				sprites[9].drawFrame(g, 10, x, y, 0);
			} else if (type == 3) {
				sprites[9].drawFrame(g, 11, x, y, 0);
			} else if (type == 0) {
				sprites[9].drawFrame(g, 12, x, y, 0);
			} else if (type == 1) {
				sprites[9].drawFrame(g, 13, x, y, 0);
			}
		}

		public void paintStadium(Graphics g) {
			sprites[3].drawFrame(g, 0 + choiceF, 0 - cameraX2, 0 - cameraY3, 0);
		}


		public void paintIntroBadge(Graphics g) {
			// Badge anchored at map point (120, 266) minus the camera offset: 0 draws a still
			// frame, 1 an animated actor, and other values draw nothing.
			switch (ballCount2) {
			case 0:
				sprites[3].drawFrame(g, 2, 120-cameraX2, 266-cameraY3, 0);
				break;

			case 1:
				actors[3][1].animate(animFrame2);
				actors[3][1].setX(120-cameraX2);
				actors[3][1].setY(266-cameraY3);
				actors[3][1].paint(g);
				break;

			}

		}

		/**
		 * Draws text ids start_id to end_id as rows. On screen 25 rows are 19 pixels apart and the
		 * first sits at y 48, since (i-1)-start_id is -1 for it; elsewhere they are 20 pixels
		 * apart from y 64.
		 */
		private void paintBatterList(Graphics g, int start_id, int end_id, int anchor, int selected) {
			int Xpos = 0;
			int Ypos = 20;
			int Yof = 63;
			for (int i = start_id; i <= end_id; i++) {
				String batterList = getText(i);
				if (SCREEN == 25) {
					drawButtonText(g, batterList, 2, 67+ 19*((i-1) - start_id), anchor, selected == (i - start_id) ? 1
							: 0, 2);
				}

				else drawButtonText(g, batterList, Xpos + 16, (Ypos * (i - start_id)) + (Ypos + 44), anchor, 0,
						3);
				if(SCREEN==21) {
					// Screen 21 tags a row (C) when its slotFlags id matches the captain row
					// picked by CAPTAIN_INDEX[ballCount], (WK) when altRows column 4 is 1, and
					// (C/WK) when both hold. Tags sit 3 pixels after the name's width.
					if (slotFlags[i - start_id][0] == slotFlags[CAPTAIN_INDEX[ballCount]][0]
							&& altRows[i - start_id][4] == 1) {
						drawButtonText(g, "(C/WK)", Xpos + stringWidth(batterList) + 16 + 3, Yof+2+ (Ypos * (i - start_id)), Ypos,
								1, 4);

					}

					else {
						if (slotFlags[i - start_id][0] == slotFlags[CAPTAIN_INDEX[ballCount]][0]) {
							drawButtonText(g, "(C)", Xpos + stringWidth(batterList) + 16 + 3, Yof+2+(Ypos * (i - start_id)), Ypos, 1, 4);
						}
						if (altRows[i - start_id][4] == 1) {
							drawButtonText(g, "(WK)", Xpos + stringWidth(batterList) + 16 + 3, Yof+2+(Ypos * (i - start_id)), Ypos, 1, 4);
						}
					}
				}

			}
		}

		/**
		 * Xpos is used as the text id of the row's name, and pos as the row index for the y
		 * position and the stat lookups.
		 */
		private void paintBatterRow(Graphics g, int pos, int Xpos, int anchor, int selected) {
			int Ypos = 0;
			int lines = 20;
			int Yof;
			if (SCREEN == 25 || SCREEN == 51) {
				Yof = 75;
			} else
				Yof = 63;
			String batterList = getText(Xpos);
			switch (SCREEN) {
			case 22:
				// With a target set, rows that isSelectable accepts are drawn in style 7 instead
				// of the normal style.
				if (hasTarget && isSelectable(pos)) {
					drawButtonText(g, batterList, 16, Yof + 1 + pos * 20, anchor, selected == (pos - Xpos) ? 1
							: 0, 7);

				} else {
					drawButtonText(g, batterList, 16, Yof + 1 + pos * 20, anchor, selected == (pos - Xpos) ? 1
							: 0, selected == pos ? 1 : 3);
				}

				// Same captain and keeper tagging as the list view, but based on batsmanStats,
				// baseRows and CAPTAIN_INDEX[bowlerOneIndex]. The combined tag returns early so
				// the single tags are not drawn over it.
				if (batsmanStats[pos][0] == batsmanStats[CAPTAIN_INDEX[bowlerOneIndex]][0]
						&& baseRows[pos][4] == 1) {
					drawButtonText(g, "(C/WK)", 16 + stringWidth(batterList) + 3, Yof + 2 + pos * 20, 20,
							selected == (pos - Xpos) ? 1 : 0, 4);
					return;
				}

				else if (batsmanStats[pos][0] == batsmanStats[CAPTAIN_INDEX[bowlerOneIndex]][0]) {
					drawButtonText(g, "(C)", 16 + stringWidth(batterList) + 3, Yof + 2 + pos * 20, 20,
							selected == (pos - Xpos) ? 1 : 0, 4);
				}

				if (baseRows[pos][4] == 1) {
					drawButtonText(g, "(WK)", 16 + stringWidth(batterList) + 3, Yof + 2 + pos * 20, 20,
							selected == (pos - Xpos) ? 1 : 0, 4);
				}

				break;

			case 51:
			case 25:
				int xof = 6;
				// Rows are 19 pixels apart here: with Yof 75, row 1 lands at 75-9+6 = 72.
				drawButtonText(g, batterList, 16, Yof - 9 + xof + (pos - 1) * 19, anchor,
						0, 3);
				break;

			case 24:
				drawButtonText(g, batterList, 16, Yof + 1 + pos * 20, anchor, selected == (pos - Xpos) ? 1
						: 0, selected == pos ? 1 : 3);
				break;

			case 26:
				// A bowler row is drawn disabled in style 7 when it is lastSelected, when its
				// column 4 is 1, or when its column 13 equals ballsLeft; otherwise it gets the
				// normal selectable styling.
				if (pos != lastSelected && bowlerStats[pos][4] != 1
						&& bowlerStats[pos][13] != ballsLeft) {
					// On battingSide 0 the highlight follows currentBowler rather than the passed
					// selection.
					if (battingSide == 0) {
						drawButtonText(g, batterList, 16, Yof + 2 + pos * 20, anchor,
								currentBowler == (pos - Xpos) ? 1 : 0, currentBowler == pos ? 1 : 2);
					}

					else {
						drawButtonText(g, batterList, 16, Yof + 2 + pos * 20, anchor,
								selected == (pos - Xpos) ? 1 : 0, selected == pos ? 1 : 2);
					}
				}

				else
					drawButtonText(g, batterList, 16, Yof + 2 + pos * 20, anchor, 0, 7);

				break;

			default:
				drawButtonText(g, batterList, 16, Yof + 2 + pos * 20, anchor, selected == (pos
						- Xpos) ? 1 : 0, selected == pos ? 1 : 3);
				break;
			}
		}

		public void paintMenu(Graphics g) {
			paintMenuBackground(g);
			paintFrame(g);
			// optionCount is the highest option index: 2 when the extra entry is shown (text ids
			// 30 to 32), else 1 (ids 31 to 32). It matches the switch cases below.
			int optionCount = 0;
			if (extraRoundAdded) {
                optionCount = 2;
            } else {
                optionCount = 1;
            }
			if (extraRoundAdded)
				drawOptionsMenu(g, 30,32,17,selectedOption);
			else
				drawOptionsMenu(g, 31,32,17,selectedOption);
			// Only one input is handled per frame, checked in the order up, down, fire/select,
			// cancel.
			if(isUpPressed()) {
				selectedOption = previousIndex(optionCount);
				updateFrame(450);
			}
			else if(isDownPressed()) {
				selectedOption = nextIndex(optionCount);
				updateFrame(460);
			}
			else if(isFirePressed() || isSelectPressed()) {
				if(!extraRoundAdded) {
					switch(selectedOption) {
					case 0:
						SCREEN = 33;
						break;
					case 1:
						lastWave = 1;
						SCREEN = 57;
						break;
					}
				} else {
					switch(selectedOption) {
					case 0:
						// Continuing restores the saved match from record 3 before switching
						// screens.
						loadOrSaveState((byte)0, (byte)3);
						SCREEN = 56;
						break;
					case 1:
						SCREEN = 58;
						break;
					case 2:
						lastWave = 1;
						SCREEN = 57;
						break;
					}
				}
				updateFrame(460);
				// Every confirmed choice resets the player's team, whichever option was picked.
				resetOwnTeam();
			}
			else if(isCancelPressed()) {
				SCREEN = 6;
				updateFrame(470);
			}
		}


}
