/*
 * Draws the summary, scorecard, intro and result screens of a cricket match and picks commentary
 * text, all from shared match-state fields. battingSide decides which of the two team indices,
 * ballCount or bowlerOneIndex, is shown as batting. inningsBalls[0] and currentOver are compared
 * as the two sides' totals. computeTopPerformers and computeNextTopPerformers sort the record
 * tables in place and fill topPerformerInfo and secondTopPerformers, which drawMatchHeader reads,
 * so they must run before it. drawMatchHeader and drawRunsLeft also set isTied when the totals are
 * equal.
 */
import javax.microedition.lcdui.Graphics;

public class CricketGame extends BaseCanvas implements GameTables
{

    public Sprite[][] cells;

    public static int actionTimer = 0;

    SpriteSheet sprites[];
    AnimatedActor actors[][];
    private Sprite bannerSprites[];
    private Sprite ballSprites[];
    public static int currentBowler = 0;
    /**
     * Team index that pairs with ballCount; it is shown as batting when battingSide is 1.
     */
    public int bowlerOneIndex = 0;
    /**
     * Team index added to the text and frame bases (607, 299, 1); it is shown as batting when
     * battingSide is 0.
     */
    public int ballCount = 1;
    public int batsmanStatCount = 22;
    public int batterFieldCount = 22;
    /**
     * Per-bowler rows; the scorecard reads column 0 as a name text id, 12 as balls in the current
     * over (0..5), 13 as completed overs, and 19, 16 and 17 as further figures.
     */
    public int bowlerStats[][] = new int[15][batterFieldCount];
    /**
     * Only 0 and 1 are tested; the value picks which team index is drawn in the batting position.
     */
    public static byte battingSide = 0;
    public static int pendingAction = -1;
    public static int boundaryRuns = 0;
    public static int dotCount = 0;
    public static int currentRange = -1;
    public static byte commentaryId = -1;
    public int positions[][];
    public int animTicks = 0;
    public int cellTable[][] = new int[72][12];
    int lastBattingTeam = 0;
    private int animFrame = 0;
    public static int maxOvers = 5;
    /**
     * Index 0 is compared with currentOver as the first side's total; index 1 is printed after it
     * with a slash.
     */
    public int[] inningsBalls = new int[10];
    /**
     * Remaining wickets are shown as 10 minus this value.
     */
    public byte wicketCount = 0;
    /**
     * Compared with inningsBalls[0] as the other side's total; the innings intro shows it plus
     * one.
     */
    public int currentOver = 0;
    public int footerCount = 0;
    public byte oversBowled = 0;
    public static int hintY = 40;
    boolean ballInAir;
    boolean hasSave;
    /**
     * Fourteen entries indexed by currentRound in selectCommentary.
     */
    public static final byte[] fieldSetA = new byte[14];
	/**
	 * Starts at -1; rounds 14 and 15 get their own commentary and end-of-match handling.
	 */
	public byte currentRound = -1;
    public boolean isDraw;
    public boolean eliminated;
    public boolean isPlaying;
    public boolean hasWon;
	String[] batsmanNames;
	int[][] batsmanRecords;
	int[][] bowlerRecords;
	int[] topPerformerInfo;
	int[][] secondBatsmanRecords;
	int[][] secondBowlerRecords;
	int[] secondTopPerformers;
	boolean isTied;
	int activeAnimIndex;
	public int commentaryTextId;

	// Picks the commentary text id for the current commentary event
	public void selectCommentary() {
		logDebug((new StringBuffer()).append("commentry_id======").append(commentaryId).toString());
		// Only ids 1, 2 and 3 are handled; any other id leaves commentaryTextId at its previous
		// value.
		switch (commentaryId) {
		case 1:
			switch (currentRound) {
			case 14:
				commentaryTextId = 553;
				break;

			case 15:
				if (hasWon) {
					commentaryTextId = 572;
				} else {
					commentaryTextId = 554;
				}
				break;

			default:
				// Id 551 is chosen only when pendingAction is nonzero and both fieldSetA[0] and
				// fieldSetA[currentRound] are zero; every other case gives 552.
				if (pendingAction != 0 && fieldSetA[0] == 0) {
					if (fieldSetA[currentRound] == 0) {
						commentaryTextId = 551;
					} else {
						commentaryTextId = 552;
					}
				} else {
					commentaryTextId = 552;
				}
				break;
			}
			logDebug((new StringBuffer()).append("setCommentry ====").append(commentaryTextId).toString());
			break;

		case 2:
			// Thresholds scale with maxOvers; with maxOvers 5 the limit is 50, so 50 or more gives
			// 562, 25 or less gives 564, and 26 to 49 gives 563.
			if (currentOver >= 10 * maxOvers) {
				commentaryTextId = 562;
			} else if (currentOver <= (10 * maxOvers) / 2) {
				commentaryTextId = 564;
			} else {
				commentaryTextId = 563;
			}
			break;

		case 3:
			// When the first total is lower, the text is graded by wickets: 0-3, 4-6, or 7 and
			// over.
			if (inningsBalls[0] < currentOver) {
				if (wicketCount <= 3) {
					commentaryTextId = 567;
				} else if (wicketCount > 3 && wicketCount <= 6) {
					commentaryTextId = 568;
				} else {
					commentaryTextId = 566;
				}
			} else if (inningsBalls[0] > currentOver) {
				// Margin between totals, e.g. 120 against 100 gives 20, which falls in the 11-40
				// band and selects 568.
				int i = inningsBalls[0] - currentOver;
				if (i <= 10) {
					commentaryTextId = 566;
				} else if (i > 10 && i <= 40) {
					commentaryTextId = 568;
				} else {
					commentaryTextId = 567;
				}
			} else if (inningsBalls[0] == currentOver) {
				// Equal totals in round 14 or later, or with pendingAction 0, always get 571;
				// otherwise a random draw chooses between two texts.
				if (currentRound >= 14 || pendingAction == 0) {
					commentaryTextId = 571;
				} else {
					int j = randomRange(0, 1);
					if (j == 0) {
						commentaryTextId = 570;
					} else {
						commentaryTextId = 569;
					}
				}
			}
			break;
		}
	}

    public void drawScorecard(Graphics g)
	{
		int i = 0;
		int j = 64;
		int k = 120;
		int l = 0;
		int i1 = 30;
		int j1 = 0;
		paintScoreBackground(g);
		paintScoreHeader(g);
		// Frame is 1 plus the team index: ballCount unless battingSide is 1; the name below uses
		// the same team.
		sprites[9].drawFrame(g, 1 + (battingSide != 1 ? ballCount : bowlerOneIndex), 174, 6, 0);
		drawText(g, getText(607 + (battingSide != 0 ? bowlerOneIndex : ballCount)), 18, 44, 20, 0, 8);
		sprites[9].drawFrame(g, 37, 0, 60, 0);
		for (int k1 = 0; k1 < 4; k1++)
			drawText(g, batsmanNames[k1], 120 + k1 * 30, 64, 17, 1, 1);

		int i2 = -1;
		// A row appears only for bowlers with column 20 or 13 positive, or for the current bowler
		// once positions[3][3] exceeds 5; i2 counts drawn rows so skipped bowlers leave no gap,
		// placing row n at y 60 + n*19 + 18.
		for (int l2 = 0; l2 < 11; l2++) {
			if (bowlerStats[l2][20] > 0 || bowlerStats[l2][13] > 0
					|| (l2 == currentBowler && positions[3][3] > 5)) {
				i2++;
				sprites[9].drawFrame(g, 38, 0, 60 + ((i2 + 1) * 19 - 1), 0);
				drawText(g, (new StringBuffer()).append(getText(bowlerStats[l2][0])).toString(), 16,
						64 + ((i2 + 1) * 19 - 1), 20, 1, 3);
				// Under this condition the current bowler's figure is shown one ball ahead: 3
				// overs and 5 balls reads "4.0", 3 overs and 2 balls reads "3.3".
				if (l2 == currentBowler && positions[3][3] > 5 && !ballInAir && !hasSave) {
					if (bowlerStats[l2][12] == 5)
						drawText(g, (new StringBuffer()).append(bowlerStats[l2][13] + 1).append(".0").toString(), 120,
								64 + ((i2 + 1) * 19 - 1), 17, 1, 1);
					else
						drawText(g, (new StringBuffer()).append(bowlerStats[l2][13]).append(".").append(bowlerStats[l2][12] + 1)
								.toString(), 120, 64 + ((i2 + 1) * 19 - 1), 17, 1, 1);
				} else {
					drawText(g, (new StringBuffer()).append(bowlerStats[l2][13]).append(".").append(bowlerStats[l2][12])
							.toString(), 120, 64 + ((i2 + 1) * 19 - 1), 17, 1, 1);
				}
				drawText(g, (new StringBuffer()).append(bowlerStats[l2][19]).toString(), 150, 64 + ((i2 + 1) * 19 - 1), 17, 1, 1);
				drawText(g, (new StringBuffer()).append(bowlerStats[l2][16]).toString(), 180, 64 + ((i2 + 1) * 19 - 1), 17, 1, 1);
				drawText(g, (new StringBuffer()).append(bowlerStats[l2][17]).toString(), 210, 64 + ((i2 + 1) * 19 - 1), 17, 1, 1);
			}
		}

		// Team total row sits one row below the last bowler row drawn.
		sprites[9].drawFrame(g, 133, 0, 60 + (i2 + 2) * 19, 0);
		// The same one-ball-ahead rule applies to the team's oversBowled, using the current
		// bowler's ball count.
		if (positions[3][3] > 5 && !ballInAir && !hasSave) {
			if (bowlerStats[currentBowler][12] == 5)
				drawText(g, (new StringBuffer()).append(getText(258)).append("-").append(oversBowled + 1).append(".0").toString(),
						24, 64 + (i2 + 2) * 19 - 1, 20, 0, 3);
			else
				drawText(g, (new StringBuffer()).append(getText(258)).append("-").append(oversBowled).append(".")
						.append(bowlerStats[currentBowler][12] + 1).toString(), 24, 64 + (i2 + 2) * 19 - 1, 20, 0, 3);
		} else {
			drawText(g, (new StringBuffer()).append(getText(258)).append("-").append(oversBowled).append(".")
					.append(bowlerStats[currentBowler][12]).toString(), 24, 64 + (i2 + 2) * 19 - 1, 20, 0, 3);
		}
		drawText(g, (new StringBuffer()).append(getText(259)).append("-").append(footerCount).toString(), 96,
				64 + (i2 + 2) * 19 - 1, 20, 0, 3);
	}

	// Shows the batting team with the score figure and the over limit
	public void drawInningsIntro(Graphics g)
	{
		paintMenuBackground(g);
		// Frame 47 is centred vertically on y 160 by offsetting half its height.
		int i = sprites[9].getFrame(47).getHeight(0);
		sprites[9].drawFrame(g, 47, 0, 160 - i / 2, 0);
		String teamName = getText(607 + (battingSide == 0 ? ballCount : bowlerOneIndex));
		// Shown as currentOver plus one, e.g. 87 gives 88.
		int target = currentOver + 1;
		int overs = maxOvers;
		// Three lines are stacked 19 pixels apart around y 160, each centred on x 120.
		drawText(g, new StringBuffer(String.valueOf(teamName)).append(" ").append(getText(354)).toString(), 120, 160
				- getFontHeight() / 2 - 19, 17, 0, 3);
		drawText(g, new StringBuffer().append(target).append(" ").append(getText(355)).toString(), 120, 160
				- getFontHeight() / 2, 17, 0, 3);
		drawText(g, new StringBuffer().append(overs).append(" ").append(getText(356)).toString(), 120, 179
				- getFontHeight() / 2, 17, 0, 3);
	}
	
	/**
	 * Reorders batsmanRecords by column 12 and bowlerRecords by column 17, highest first, swapping
	 * whole rows, then copies the leading rows into topPerformerInfo; the earlier row order of
	 * both tables is lost.
	 */
	public void computeTopPerformers()
    {
        int as[][] = new int[16][batsmanStatCount];
        int as1[][] = new int[16][batterFieldCount];
		/*
		check the highest score
		*/
        for(int i = 0; i < batsmanRecords.length - 2; i++)
        {
            // Selection step: l1 ends on the later row with the largest column 12, and the strict
            // comparison keeps the earlier row on ties.
            int l1 = i;
            for(int i2 = i + 1; i2 < batsmanRecords.length - 1; i2++)
                if(batsmanRecords[i2][12] > batsmanRecords[l1][12])
                    l1 = i2;
            // Swap goes column by column through row i of the scratch array, covering
            // batsmanStatCount columns.
            for(int j2 = 0; j2 < batsmanStatCount; j2++)
            {
                as[i][j2] = batsmanRecords[i][j2];
                batsmanRecords[i][j2] = batsmanRecords[l1][j2];
                batsmanRecords[l1][j2] = as[i][j2];
            }
        }
		/*
		bowlers: highest value in column 17 first
		*/
        for(int j = 0; j < bowlerRecords.length - 2; j++)
        {
            int i2 = j;
            for(int k2 = j + 1; k2 < bowlerRecords.length - 1; k2++)
                if(bowlerRecords[k2][17] > bowlerRecords[i2][17])
                    i2 = k2;

            for(int l2 = 0; l2 < batterFieldCount; l2++)
            {
                as1[j][l2] = bowlerRecords[j][l2];
                bowlerRecords[j][l2] = bowlerRecords[i2][l2];
                bowlerRecords[i2][l2] = as1[j][l2];
            }
        }

        // Slots: 0 batsman name id, 1 batsman column 12, 2 bowler name id, 3 and 4 bowler columns
        // 16 and 17, 5 batsman column 7, 6 bowler column 5.
        topPerformerInfo[0] = batsmanRecords[0][0];
        topPerformerInfo[1] = batsmanRecords[0][12];
        topPerformerInfo[2] = bowlerRecords[0][0];
        topPerformerInfo[3] = bowlerRecords[0][16];
        topPerformerInfo[4] = bowlerRecords[0][17];
        topPerformerInfo[5] = batsmanRecords[0][7];
        topPerformerInfo[6] = bowlerRecords[0][5];

        logDebug((new StringBuffer()).append("TOP BATSMAN NAME").append(getText(topPerformerInfo[0])).toString());
        logDebug((new StringBuffer()).append("TOP BOWLER  NAME").append(getText(topPerformerInfo[2])).toString());

        logDebug((new StringBuffer()).append("TOP BATSMAN FACE").append(topPerformerInfo[5]).toString());
        logDebug((new StringBuffer()).append("TOP BOWLER FACE ").append(topPerformerInfo[6]).toString());
    }


    /**
     * Runs the same sort on the second record tables and fills secondTopPerformers with the same
     * seven-slot layout.
     */
    public void computeNextTopPerformers()
    {
        int as[][] = new int[16][batsmanStatCount];
        int as1[][] = new int[16][batterFieldCount];
        for(int i = 0; i < secondBatsmanRecords.length - 2; i++)
        {
            int l1 = i;
            for(int i2 = i + 1; i2 < secondBatsmanRecords.length - 1; i2++)
                if(secondBatsmanRecords[i2][12] > secondBatsmanRecords[l1][12])
                    l1 = i2;

            for(int j2 = 0; j2 < batsmanStatCount; j2++)
            {
                as[i][j2] = secondBatsmanRecords[i][j2];
                secondBatsmanRecords[i][j2] = secondBatsmanRecords[l1][j2];
                secondBatsmanRecords[l1][j2] = as[i][j2];
            }
        }

        for(int j = 0; j < secondBowlerRecords.length - 2; j++)
        {
            int i2 = j;
            for(int k2 = j + 1; k2 < secondBowlerRecords.length - 1; k2++)
                if(secondBowlerRecords[k2][17] > secondBowlerRecords[i2][17])
                    i2 = k2;

            for(int l2 = 0; l2 < batterFieldCount; l2++)
            {
                as1[j][l2] = secondBowlerRecords[j][l2];
                secondBowlerRecords[j][l2] = secondBowlerRecords[i2][l2];
                secondBowlerRecords[i2][l2] = as1[j][l2];
            }
        }

        secondTopPerformers[0] = secondBatsmanRecords[0][0];
        secondTopPerformers[1] = secondBatsmanRecords[0][12];
        secondTopPerformers[2] = secondBowlerRecords[0][0];
        secondTopPerformers[3] = secondBowlerRecords[0][16];
        secondTopPerformers[4] = secondBowlerRecords[0][17];
        secondTopPerformers[5] = secondBatsmanRecords[0][7];
        secondTopPerformers[6] = secondBowlerRecords[0][5];
        logDebug((new StringBuffer()).append("TOP BATSMAN NAME I2").append(getText(secondTopPerformers[0])).toString());
        logDebug((new StringBuffer()).append("TOP BOWLER  NAME I2").append(getText(secondTopPerformers[2])).toString());

        logDebug((new StringBuffer()).append("TOP BATSMAN FACE I2").append(secondTopPerformers[5]).toString());
        logDebug((new StringBuffer()).append("TOP BOWLER  FACE I2").append(secondTopPerformers[6]).toString());
    }


    /**
     * Draws both teams' flags, names and totals, each side's top batsman and bowler, and a result
     * line.
     */
    public void drawMatchHeader(Graphics g)
	{
		int i = 127;
		paintMenuBackground(g);
		updateAnimation(g);
		sprites[9].drawFrame(g, 50, 0, 0, 0);
		// team 1
		sprites[9].drawFrame(g, 1 + (battingSide == 0 ? ballCount : bowlerOneIndex), 6, 60, 0);
		drawText(g, getText(299 + (battingSide == 0 ? ballCount : bowlerOneIndex)), 32, 127, 20, 1, 3);
		sprites[9].drawFrame(g, 1 + (battingSide != 0 ? ballCount : bowlerOneIndex), 160, 60, 0);
		drawText(g, getText(299 + (battingSide != 0 ? ballCount : bowlerOneIndex)), 32, 189, 20, 1, 3);
		drawText(g, (new StringBuffer(String.valueOf(getText(299 + (battingSide == 0 ? ballCount : bowlerOneIndex))))).append(" VS ").append(
				getText(299 + (battingSide == 0 ? bowlerOneIndex : ballCount))).toString(), 109, 76, 17, 0, 3);
		// First side's total shows inningsBalls[0]/inningsBalls[1]; the second shows
		// currentOver/wicketCount.
		drawText(g, (new StringBuffer()).append(inningsBalls[0]).append("/").append(inningsBalls[1]).toString(), 180, 127, 20, 1,
				3);
		drawText(g, (new StringBuffer()).append(currentOver).append("/").append(wicketCount).toString(), 180, 190, 20, 1, 3);
		drawText(g, getText(topPerformerInfo[0]), 32, 146, 20, 1, 3);
		drawText(g, (new StringBuffer()).append(topPerformerInfo[1]).toString(), 180, 146, 20, 1, 3);
		// The bowler line is drawn only when slot 4, bowler column 17, is positive.
		if (topPerformerInfo[4] > 0) {
			drawText(g, getText(topPerformerInfo[2]), 32, 165, 20, 1, 3);
			drawText(g, (new StringBuffer()).append(topPerformerInfo[3]).append("/").append(topPerformerInfo[4]).toString(), 180, 165, 20, 1, 3);
		}
		drawText(g, getText(secondTopPerformers[0]), 32, 209, 20, 1, 3);
		drawText(g, (new StringBuffer()).append(secondTopPerformers[1]).toString(), 180, 209, 20, 1, 3);
		if (secondTopPerformers[4] > 0) {
			drawText(g, getText(secondTopPerformers[2]), 32, 228, 20, 1, 3);
			drawText(g, (new StringBuffer()).append(secondTopPerformers[3]).append("/").append(secondTopPerformers[4]).toString(), 180, 228, 20, 1, 3);
		}
		// Equal totals set isTied and show a fixed text; otherwise one team is named with a
		// margin.
		if (inningsBalls[0] == currentOver) {
			isTied = true;
			drawText(g, getText(347), 120, 253, 17, 1, 3);
		} else if (battingSide == 0) {
			if (inningsBalls[0] < currentOver) {
				// With 3 wickets down this shows 7; the team named is bowlerOneIndex here,
				// ballCount in the mirrored battingSide 1 branch.
				int i2 = 10 - wicketCount;
				drawText(g, (new StringBuffer(String.valueOf(getText(299 + bowlerOneIndex)))).append(" ").append(getText(342)).append(i2)
						.append(" ").append(getText(343)).toString(), 120, 253, 17, 1, 3);
			} else {
				// Run margin, e.g. 150 against 120 gives 30.
				int j2 = inningsBalls[0] - currentOver;
				drawText(g, (new StringBuffer(String.valueOf(getText(299 + ballCount)))).append(" ").append(getText(342)).append(j2)
						.append(" ").append(getText(344)).toString(), 120, 253, 17, 1, 3);
			}
		} else if (inningsBalls[0] < currentOver) {
			int k2 = 10 - wicketCount;
			drawText(g, (new StringBuffer(String.valueOf(getText(299 + ballCount)))).append(" ").append(getText(342)).append(k2)
					.append(" ").append(getText(343)).toString(), 120, 253, 17, 1, 3);
		} else {
			int l2 = inningsBalls[0] - currentOver;
			drawText(g, (new StringBuffer(String.valueOf(getText(299 + bowlerOneIndex)))).append(" ").append(getText(342)).append(l2)
					.append(" ").append(getText(344)).toString(), 120, 253, 17, 1, 3);
		}
		drawFooter(g);
	}

	public void updateAnimation(Graphics g)
	{
		// The threshold is redrawn each call, so the switch fires once the counter passes
		// whichever value, 10 to 15, is drawn on that call.
		animTicks++;
		short threshold = randomRange(10, 15);
		if (animTicks > threshold) {
			animTicks = 0;
			// First draw picks actor 1; failing that, a second draw picks actor 2 or actor 0.
			if (randomRange(0, 3) == 0) {
				actors[25][1].setAnimation(1);
				activeAnimIndex = 1;
			} else if (randomRange(0, 1) == 0) {
				actors[25][2].setAnimation(2);
				activeAnimIndex = 2;
			} else {
				actors[25][0].setAnimation(0);
				activeAnimIndex = 0;
			}
		}
		// activeAnimIndex persists across calls, so the chosen actor is painted every frame at x
		// 40, 110 or 180.
		actors[25][activeAnimIndex].setFrame(animFrame);
		actors[25][activeAnimIndex].setX(40 + activeAnimIndex * 70);
		actors[25][activeAnimIndex].setY(75);
		actors[25][activeAnimIndex].paint(g);
	}

    public void drawResultPrompt(Graphics g)
	{
		paintMenuBackground(g);
		updateAnimation(g);
		int i = sprites[36].getFrame(0).getHeight(0);
		drawText(g, getText(479), 120, 13, 17, 0, 0);
		sprites[36].drawFrame(g, 0, 120, 120, 0);
		sprites[9].drawFrame(g, 53, 0, 160 + i / 2 - 35, 0);
		int k = 160 + i / 2 + sprites[9].getFrame(53).getHeight(0) / 2;
		switch (pendingAction) {
		case 2:
			drawText(g, getText(482), 120, k - 9 - 40, 17, 0, 3);
			drawText(g, getText(484), 120, k + 9 - 40, 17, 0, 3);
			break;
		}
	}

    public void drawStatusMessage(Graphics g)
	{
		paintMenuBackground(g);
		// Flags are checked in the order eliminated, isPlaying, isDraw; with none set only the
		// background is drawn.
		if (eliminated)
			drawCenteredLabel(g, 487);
		else if (isPlaying)
			drawCenteredLabel(g, 577);
		else if (isDraw)
			paintGroupTable(g);
	}

	public void drawTitleMessage(Graphics g)
	{
		paintMenuBackground(g);
		drawCenteredLabel(g, 573);
	}

	public void drawNotice(Graphics g)
	{
		paintMenuBackground(g);
		drawRightLabel(g, 488);
	}
	
	public void drawRunsLeft(Graphics g)
	{
		actors[13][0].setFrame(animFrame);
		actors[13][0].setX(0);
		actors[13][0].setY(0);
		actors[13][0].paint(g);
		actors[14][0].setFrame(animFrame);
		actors[14][0].setX(15);
		actors[14][0].setY(hintY);
		actors[14][0].paint(g);
		sprites[9].getFrame(47).getWidth(0);
		int i = sprites[9].getFrame(47).getHeight(0);
		int offset = 0;
		int j = 47;
		int k = 0;
		// A tie sets isTied and returns before the team name, so lastBattingTeam keeps its earlier
		// value.
		if (inningsBalls[0] == currentOver) {
			isTied = true;
			drawText(g, getText(347), 120, 88, 17, 1, 0);
			return;
		} else if (battingSide == 0) {
			if (inningsBalls[0] < currentOver) {
				k = bowlerOneIndex;
				int i1 = 10 - wicketCount;
				drawTextBox(g, (new StringBuffer(String.valueOf(getText(342)))).append(i1).append(" ").append(getText(343)).toString(), 220, 2, 91, 17, 0, 0);
			} else {
				k = ballCount;
				int j1 = inningsBalls[0] - currentOver;
				// A margin of exactly 1 uses text 345 instead of 344.
				drawTextBox(g, (new StringBuffer(String.valueOf(getText(342)))).append(j1).append(" ").append(j1 != 1 ? getText(344) : getText(345)).toString(), 220, 2, 91, 17, 0, 0);
			}
		} else if (inningsBalls[0] < currentOver) {
			k = ballCount;
			int k1 = 10 - wicketCount;
			drawTextBox(g, (new StringBuffer(String.valueOf(getText(342)))).append(k1).append(" ").append(getText(343)).toString(), 220, 2, 91, 17, 0, 0);
		} else {
			k = bowlerOneIndex;
			int l1 = inningsBalls[0] - currentOver;
			drawTextBox(g, (new StringBuffer(String.valueOf(getText(342)))).append(l1).append(" ").append(l1 != 1 ? getText(344) : getText(345)).toString(), 220, 2, 91, 17, 0, 0);
		}
		drawText(g, getText(607 + k), 120, 160 - i / 2 + 10 - 37, 17, 1, 0);
		// Records the team index whose name was drawn with the margin.
		lastBattingTeam = k;
	}
	
}
