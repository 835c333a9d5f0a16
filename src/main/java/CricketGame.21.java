/*
 * Draws a cricket match's overlays and settles some per-ball outcomes on a MIDP canvas. Four
 * message flags share the countdown in dropCount, each showing a banner for 20 draw calls.
 * updateHatrickCount raises backupByte from flags in backupSlots, and drawHatrick reads that
 * counter to show its banner for 40 calls before clearing it. drawFielders sets fielderCount,
 * which drawReturningFielders then reuses. judgeTiming writes the static currentRange, and
 * chooseDelivery maps team, speed and ball info to a delivery number.
 */
import javax.microedition.lcdui.Graphics;

public class CricketGame extends BaseCanvas implements GameTables
{

	SpriteSheet[] sprites;
	static int animState;
	Sprite2[] actorSprites = new Sprite2[11];
	public int ballSpeed;
	public int ballInOver;
	public static int battingTeam = 0;
	public static int ballType = 0;
	public static int currentBowler = 0;
	/**
	 * Rows are indexed by player: strikerIndex here and currentBowler in bowlerStats, with 15 rows
	 * each; column widths come from the GameTables constants.
	 */
	public int[][] playerFlags = new int[15][batsmanStatCount];
	public int[][] bowlerStats = new int[15][batterFieldCount];
	public static byte battingSide = 0;
	public static byte[] ballInfo = new byte[3];
	public static int ballsFaced = 0;
	public static int currentRange = -1;
	public boolean ballDead = false;
	public int ballTimer = 0;
	public boolean isOut = false;
	public int bowlerY = 120;
	public int altY = 260;
	public boolean fiftyReached;
	public boolean flagC;
	public boolean actionPending;
	public boolean flagG;
	public int dropCount;
	public static byte backupByte = 0;
	public static byte backupByteTwo = 0;
	/**
	 * Only column 0 is used; its rows are indexed around bowlerStats[currentBowler][12], and
	 * nonzero means set.
	 */
	public int[][] backupSlots = new int[20][2];
	/**
	 * Per fielder: columns 0 and 1 hold position in 20.12 fixed point (shifted right by 12 for
	 * pixels), and column 2 holds a state; states 4, 5 and 6 are handled here.
	 */
	public int[][] fielderData = new int[11][12];
	/**
	 * Reset on every drawFielders call, and drawReturningFielders loops over the value it leaves.
	 */
	int fielderCount = 9;
	public byte strikerIndex = 0;
	public static int cameraX = 0;
	public static int cameraY2 = 0;
	boolean ballInAir;
	private byte bannerState = 0;
	int cameraX2;
	int cameraY3 = 0;
	boolean hasTrophy;
	boolean hasReplay;
	int hintCount;
	int hintTimer;
	int fadeLevel;
	int aimOffsetY;
	int aimOffsetX;
	private int layoutWidth;
	private int layoutHeight;

	/**
	 * Each flag that is set adds one to the shared dropCount, so two flags set together use up the
	 * 20-call window twice as fast and draw their banners over each other. Anchor 17 is
	 * HCENTER|TOP, which centres the text at x 120.
	 */
	public void drawMessages(Graphics graphics) {
		if (this.fiftyReached) {
			this.dropCount++;
			if (this.dropCount < 20) {
				this.sprites[9].drawFrame(graphics, 88, 0, 154, 0);
				drawButtonText(graphics, getString(491), 120, 160, 17, 0, 0);
			} else {
				// Clearing the flag and resetting the counter together lets the next flag start
				// its own full 20 calls.
				this.fiftyReached = false;
				this.dropCount = 0;
			}
		}
		if (this.flagC) {
			this.dropCount++;
			if (this.dropCount < 20) {
				this.sprites[9].drawFrame(graphics, 88, 0, 154, 0);
				drawButtonText(graphics, getString(492), 120, 160, 17, 0, 0);
			} else {
				this.flagC = false;
				this.dropCount = 0;
			}
		}
		if (this.actionPending) {
			this.dropCount++;
			if (this.dropCount < 20) {
				this.sprites[9].drawFrame(graphics, 88, 0, 154, 0);
				drawButtonText(graphics, getString(493), 120, 160, 17, 0, 0);
			} else {
				this.actionPending = false;
				this.dropCount = 0;
			}
		}
		if (this.flagG) {
			this.dropCount++;
			if (this.dropCount < 20) {
				this.sprites[9].drawFrame(graphics, 88, 0, 154, 0);
				drawButtonText(graphics, getString(494), 120, 160, 17, 0, 0);
				return;
			}
			this.flagG = false;
			this.dropCount = 0;
		}
	}

	/**
	 * Needs bowlerStats[currentBowler][12] (n) between 2 and 19, because it reads slots n-2 to n.
	 * Example: with n = 2 and slots [0, 3, 5], the pattern matches, so backupByte becomes 1, all
	 * three slots clear and hasTrophy is set. Above 2, hasTrophy and hasReplay choose which
	 * pattern counts, and only the last two slots are cleared. A ball in the air clears the three
	 * slots and resets the counter.
	 */
	public void updateHatrickCount() {
		int wicketCount = this.bowlerStats[currentBowler][12];
		logDebug(new StringBuffer().append(" XX ").append(wicketCount).toString());
		if (wicketCount == 2) {
			logDebug(new StringBuffer().append(" batsmanOutBall[ball_in_over-2][BALL_COUNT] ").append((int) this.backupSlots[wicketCount - 2][0]).append(" batsmanOutBall[ball_in_over-1][BALL_COUNT]  ").append((int) this.backupSlots[wicketCount - 1][0]).toString());
			if (this.backupSlots[wicketCount - 2][0] == 0 && this.backupSlots[wicketCount - 1][0] != 0 && this.backupSlots[wicketCount][0] != 0) {
				backupByte = (byte) (backupByte + 1);
				this.backupSlots[wicketCount - 2][0] = 0;
				this.backupSlots[wicketCount - 1][0] = 0;
				this.backupSlots[wicketCount][0] = 0;
				this.hasTrophy = true;
			} else {
				this.hasTrophy = false;
			}
		}
		if (wicketCount > 2 && this.hasTrophy) {
			logDebug(new StringBuffer().append(" A ").append((int) this.backupSlots[wicketCount - 2][0]).append(" B ").append((int) this.backupSlots[wicketCount - 1][0]).append("  C  ").append((int) this.backupSlots[wicketCount][0]).append("  ball_in_over ").append(wicketCount).toString());
			if (this.backupSlots[wicketCount - 2][0] != 0 && this.backupSlots[wicketCount - 1][0] != 0 && this.backupSlots[wicketCount][0] != 0) {
				backupByte = (byte) (backupByte + 1);
				this.backupSlots[wicketCount - 1][0] = 0;
				this.backupSlots[wicketCount][0] = 0;
			}
		} else if (wicketCount > 2) {
			logDebug(new StringBuffer().append(" A ").append((int) this.backupSlots[wicketCount - 2][0]).append(" B ").append((int) this.backupSlots[wicketCount - 1][0]).append("  C  ").append((int) this.backupSlots[wicketCount][0]).append("  ball_in_over ").append(wicketCount).toString());
			if (!this.hasReplay && this.backupSlots[wicketCount - 2][0] == 0 && this.backupSlots[wicketCount - 1][0] != 0 && this.backupSlots[wicketCount][0] != 0) {
				backupByte = (byte) (backupByte + 1);
				this.backupSlots[wicketCount - 1][0] = 0;
				this.backupSlots[wicketCount][0] = 0;
				this.hasReplay = true;
			}
			if (this.hasReplay && this.backupSlots[wicketCount - 2][0] != 0 && this.backupSlots[wicketCount - 1][0] != 0 && this.backupSlots[wicketCount][0] != 0) {
				backupByte = (byte) (backupByte + 1);
				this.backupSlots[wicketCount - 1][0] = 0;
				this.backupSlots[wicketCount][0] = 0;
				this.hasReplay = false;
			}
		}
		// Runs after the checks above, so a ball in the air cancels any increment made on this
		// call.
		if (this.ballInAir) {
			if (wicketCount > 2) {
				this.hasReplay = true;
			} else {
				this.hasReplay = false;
			}
			this.backupSlots[wicketCount - 2][0] = 0;
			this.backupSlots[wicketCount - 1][0] = 0;
			this.backupSlots[wicketCount][0] = 0;
			backupByte = 0;
		}
		logDebug(new StringBuffer().append(" hatrickCounter ").append((int) backupByte).toString());
	}

	/**
	 * Only a count of exactly 1 shows the banner, which stays up for 40 calls counted in
	 * backupByteTwo. After that both counters reset, so updateHatrickCount starts again from zero.
	 */
	public void drawHatrick(Graphics graphics) {
		int wicketCount = this.bowlerStats[currentBowler][12];
		if (backupByte == 1) {
			logDebug(new StringBuffer().append(" HATRICK________ ").append((int) backupByte).toString());
			if (backupByteTwo < 40) {
				backupByteTwo = (byte) (backupByteTwo + 1);
				this.sprites[9].drawFrame(graphics, 88, 0, 14, 0);
				drawButtonText(graphics, getString(514), 120, 20, 17, 0, 0);
			}
			if (backupByte == 1 && backupByteTwo >= 40) {
				backupByte = (byte) 0;
				backupByteTwo = (byte) 0;
			}
		}
	}

	/**
	 * The colour depends only on getBowlerRatingTier: tier 0 gives green (0x00FF00), tier 1 gives
	 * blue (0x0000FF) and any other tier gives red.
	 */
	public void setBatterColor(Graphics graphics) {
		int wicketTrend = (this.playerFlags[this.strikerIndex][9] * 20) / 100;
		int tier = getBowlerRatingTier();
		if (tier == 0) {
			graphics.setColor(65280);
		} else if (tier == 1) {
			graphics.setColor(255);
		} else {
			graphics.setColor(16711680);
		}
	}

	/**
	 * Uses the same tier-to-colour mapping as setBatterColor, and the tier again comes only from
	 * getBowlerRatingTier.
	 */
	public void setBowlerColor(Graphics graphics) {
		int wicketTrend = (this.bowlerStats[currentBowler][3] * 20) / 100;
		int tier = getBowlerRatingTier();
		if (tier == 0) {
			graphics.setColor(65280);
		} else if (tier == 1) {
			graphics.setColor(255);
		} else {
			graphics.setColor(16711680);
		}
	}

	/**
	 * The outline is centred on (120, 160) with size layoutWidth by layoutHeight. The 360 dots are
	 * placed by offsetX/offsetY with 640 and centred on (120, 200). Both are shifted against
	 * cameraX2/cameraY3.
	 */
	public void drawRing(Graphics graphics) {
		graphics.setColor(255, 255, 255);
		graphics.drawArc(120 - (layoutWidth >> 1) - this.cameraX2, 160 - (layoutHeight >> 1) - this.cameraY3, layoutWidth, layoutHeight, 0, 360);
		for (int i = 0; i < 360; i++) {
			graphics.setColor(255, 255, 255);
			graphics.fillRect(offsetX(640, i) + 120 + 0 + 0 + (0 - this.cameraX2), offsetY(640, i) + 200 + 0 + 0 + (0 - this.cameraY3), 2, 2);
		}
	}

	/**
	 * Each marker's y is the value divided by 3 plus 90; the defaults bowlerY 120 and altY 260
	 * give y 130 and 176.
	 */
	public void drawPaddles(Graphics graphics) {
		this.sprites[20].drawFrame(graphics, 1, 20, 154, 0);
		this.sprites[20].drawFrame(graphics, 0, 20, 154, 0);
		graphics.setColor(0, 255, 0);
		graphics.fillRect(20, 90 + (this.bowlerY / 3), 3, 3);
		graphics.setColor(0, 255, 0);
		graphics.fillRect(17, 90 + (this.altY / 3), 3, 3);
	}

	public void drawReturningFielders(Graphics graphics) {
		// Fielder 0 being in state 6 gates the whole pass; without it, no fielder moves or draws
		// here.
		if (this.fielderData[0][2] == 6) {
			for (int i = 0; i < this.fielderCount; i++) {
				int state = this.fielderData[i][2];
				int startX = this.fielderData[i][3];
				int startY = this.fielderData[i][4];
				if (state == 6) {
					int[] iArr = this.fielderData[i];
					iArr[0] = iArr[0] + this.actorSprites[i].getVelX();
					int[] iArr2 = this.fielderData[i];
					iArr2[1] = iArr2[1] + this.actorSprites[i].getVelY();
					this.actorSprites[i].setAnimation(2);
					// No camera offset is subtracted here, unlike drawFielders, so these sprites
					// are placed at world pixel coordinates.
					this.actorSprites[i].setX(this.fielderData[i][0] >> 12);
					this.actorSprites[i].setY(this.fielderData[i][1] >> 12);
					this.actorSprites[i].paint(graphics);
				}
			}
		}
	}

	public void drawFielders(Graphics graphics) {
		this.fielderCount = 9;
		// Eleven fielders are drawn unless bannerState is -1, in which case only the first nine
		// are drawn.
		if (this.bannerState != -1) {
			this.fielderCount = 11;
		}
		for (int i = 0; i < this.fielderCount; i++) {
			int field = this.fielderData[i][2];
			int startX = this.fielderData[i][3];
			int startY = this.fielderData[i][4];
			// A moving fielder's fixed-point position grows by the sprite's velocity each frame
			// before it is drawn.
			if (field == 4) {
				int[] iArr = this.fielderData[i];
				iArr[0] = iArr[0] + this.actorSprites[i].getVelX();
				int[] iArr2 = this.fielderData[i];
				iArr2[1] = iArr2[1] + this.actorSprites[i].getVelY();
			}
			if (field == 5) {
				// The marker sits 100 pixels above the fielder's screen position. hintCount grows
				// by one per frame up to 7, so the bar widens to at most 28 pixels.
				this.hintTimer = (this.fielderData[i][0] >> 12) - this.cameraX;
				this.fadeLevel = ((this.fielderData[i][1] >> 12) - this.cameraY2) - 90;
				this.fadeLevel -= 10;
				if (this.hintCount < 7) {
					this.hintCount++;
				}
				if (battingSide == 1) {
					this.sprites[2].drawFrame(graphics, 54, this.hintTimer, this.fadeLevel, 0);
					graphics.setColor(10354432);
					graphics.fillRect(this.hintTimer + 4, this.fadeLevel + 4, this.hintCount * 4, 5);
				}
			}
			// Screen position is the world pixel minus the camera; for example, x 409600 >> 12 =
			// 100, and with cameraX 30 the sprite lands at 70.
			this.actorSprites[i].setX((this.fielderData[i][0] >> 12) - this.cameraX);
			this.actorSprites[i].setY((this.fielderData[i][1] >> 12) - this.cameraY2);
			this.actorSprites[i].paint(graphics);
		}
	}

	/**
	 * The centre is 116 - animOffsets[animState] * gap, and the bands widen by gap on each side.
	 * Example: gap 10 and offset 0 give a centre of 116 and bands [106,126], [96,136] and
	 * [86,146]. With aimOffsetY 40, the test value is 101, which falls in (96,106], so the result
	 * is EARLY_NICK and currentRange becomes 1. At or below the outer lower edge, no branch
	 * matches and currentRange keeps its old value.
	 */
	public void judgeTiming()
	{
		int targetGap = timingTable[ballType][0] + aimOffsetX;
		int centerX = 116;
		int centerY = 61 + aimOffsetY;
		timingZones[0][0] = centerX - animOffsets[animState] * targetGap;
		timingZones[1][0] = timingZones[0][0] - targetGap;
		timingZones[1][1] = timingZones[0][0] + targetGap;
		timingZones[2][0] = timingZones[0][0] - targetGap * 2;
		timingZones[2][1] = timingZones[0][0] + targetGap * 2;
		timingZones[3][0] = timingZones[0][0] - targetGap * 3;
		timingZones[3][1] = timingZones[0][0] + targetGap * 3;
		if (centerY > timingZones[3][0] && centerY <= timingZones[2][0])
		{
			logMessage("VERY_EARLY");
			currentRange = 0;
		}
		else if (centerY > timingZones[2][0] && centerY <= timingZones[1][0])
		{
			logMessage("EARLY_NICK");
			currentRange = 1;
		}
		else if (centerY > timingZones[1][0] && centerY <= timingZones[1][1])
		{
			logMessage("PERFECT");
			currentRange = 2;
		}
		else if (centerY > timingZones[1][1] && centerY <= timingZones[2][1])
		{
			logMessage("LATE_NICK");
			currentRange = 3;
		}
		else if (centerY > timingZones[2][0] && centerY <= timingZones[3][1])
		{
			logMessage("VERY_LATE");
			currentRange = 4;
		}
		else if (centerY > timingZones[3][1])
		{
			logMessage("VERY_LATE $$$$$$");
			currentRange = 4;
		}
	}

	/**
	 * Team 0 yields 0 to 2, team 2 yields 3 to 5 and team 1 yields 6 to 8; unlisted team or speed
	 * values return 0. Example: team 1, speed 8, ballInOver 8 and ballInfo[2] = 0 give 6 when
	 * ballsFaced is 2, but 7 when it is 0.
	 */
	public int chooseDelivery() {
		int deliveryType = 0;
		switch (battingTeam) {
			case 0:
				// For team 0, a higher ballSpeed maps the same ballInfo[2] to a lower delivery
				// number.
				if (ballSpeed == 2) {
					deliveryType = (ballInfo[2] == 1 || ballInfo[2] == 0) ? 0 : 1;
				}
				if (ballSpeed == 1) {
					if (ballInfo[2] == 1) {
						deliveryType = 0;
					} else if (ballInfo[2] == 0) {
						deliveryType = 1;
					} else {
						deliveryType = 2;
					}
				}
				if (ballSpeed == 0) {
					deliveryType = (ballInfo[2] == 0 || ballInfo[2] == 1) ? 1 : 2;
					logMessage("  POOR_PACE_BALL  >>>>>> ");
					break;
				}
				break;
			case 1:
				if (ballSpeed == 8 && (ballInOver == 6 || ballInOver == 8)) {
					deliveryType = (ballInfo[2] == 1 || ballInfo[2] == 0) ?
						((ballsFaced == 1) ? 6 :
						((ballsFaced == 0 && ballInOver == 6) ? 6 :
						((ballsFaced == 2 && ballInOver == 8) ? 6 : 7)))
						: 7;
				} else if (ballSpeed == 8) {
					deliveryType = 7;
				}
				if (ballSpeed == 7) {
					deliveryType = (ballInfo[2] == 1) ? 6 : 7;
				}
				if (ballSpeed == 6) {
					deliveryType = 8;
				}
				break;
			case 2:
				if (ballSpeed == 5 && (ballInOver == 3 || ballInOver == 5)) {
					deliveryType = (ballInfo[2] == 1 || ballInfo[2] == 0) ?
						((ballsFaced == 1) ? 3 :
						((ballsFaced == 0 && ballInOver == 3) ? 3 :
						((ballsFaced == 2 && ballInOver == 5) ? 3 : 4)))
						: 4;
				} else if (ballSpeed == 5) {
					deliveryType = 4;
				}
				if (ballSpeed == 4) {
					deliveryType = (ballInfo[2] == 1) ? 3 : 4;
				}
				// For team 2, speed 3 gives 4 only when ballInfo[2] is 1 and 5 for any other
				// value.
				if (ballSpeed == 3) {
					deliveryType = (ballInfo[2] == 1) ? 4 : 5;
				}
				break;
		}
		return deliveryType;
	}

}
