/*
 * Holds the state of a cricket match and paints the menu, team intro, result, loading, roster and
 * scorecard screens from it. The state is shared through fields: batting side, runs, wickets,
 * overs, the per-player tables, and the selection fields such as selectedOption, lastSelected and
 * currentBowler. Some paint methods also move the game on, not just draw it. paintLevelIntro
 * writes defaultMyTeam, paintResultScreen writes pickRound and pickOffset, and paintLoading,
 * paintStatsC and paintAction change SCREEN. Bowler eligibility uses one rule in collectAvailable,
 * paintAction and isSelectable: skip lastSelected, rows with column 4 equal to 1, and rows whose
 * column 13 equals ballsPerOver.
 */
import javax.microedition.lcdui.Graphics;

/**
 * The drawing helpers and the teamRatings, playerData and bowlingStyles tables used below come
 * from BaseCanvas and GameTables, not from this class.
 */
public class CricketGame extends BaseCanvas implements GameTables {

    /**
     * Current screen id, shared statically. Paint methods switch it to 13, 22 or 46, and
     * isSelectable branches on 26 and 22.
     */
    public static int SCREEN = 0;
    /**
     * Highlighted row or option. List screens draw the highlight bar at y = 60 + selectedOption *
     * 20, and the menu uses it to pick which row is in focus.
     */
    public static int selectedOption = 0;
    public Sprite cells[][];
    private Sprite sprites2[];
    private Sprite sprites3[];
    Sprite2 actors[][];
    SpriteSheet sprites[];

    /**
     * Player's team index. It marks the own team in pickOpponents and selects the name string 308
     * + defaultMyTeam; paintLevelIntro copies currentLevel into it while browsing.
     */
    public static int defaultMyTeam = 0x00000000;
    public static int battingTeam = 0x00000000;
    public static int ballType = 0x00000000;
    public static int currentBowler = 0x00000000;
    /**
     * Row of the bowler chosen last, set by paintAction and excluded from the next choice. The
     * starting value -1 matches no row, so no one is excluded at first.
     */
    public static int lastSelected = -1;

    public int bowlerOneIndex = 0;
    public int ballCount = 1;

    /**
     * These four tables have 15 rows per team. Column 0 holds a string or player id, column 1 is
     * drawn as a bar (3 - value) * 11 px wide, and column 3 as a percentage scaled to 35 px.
     */
    public int strikerScoreMap[][] = new int[15][8];
    public int strikerScoreStats[][] = new int[15][12];
    public int strikerSlotTable[][] = new int[15][8];
    public int strikerSlotStats[][] = new int[15][12];
    public int statColumns = 22;
    /**
     * Per-player scorecard row. Column 0 is the id passed to paintBatterRow; columns 12 and 16 are
     * printed as "a(b)"; column 15 equal to 1 flags a row; column 17 offsets string 358.
     */
    public int playerFlags[][] = new int[15][statColumns];
    /**
     * Per-bowler row. Column 0 is the name string id, 1 indexes bowlingStyles, 2 and 11 choose the
     * run-up frame, 3 is a percentage, 4 and 13 decide eligibility, and 12 is printed after
     * currentOverBall.
     */
    public int bowlerRoleTable[][] = new int[15][batterRoleCount];
    /**
     * Only 0 or 1 are tested; it flips how checkMatchWon compares runs and which branch
     * paintAction and paintDetail take.
     */
    public static byte battingSide = 0;
    public static int pendingAction = -1;
    public static int winCount = 0;
    public static int boundaries = 0;
    public static int boundaryCount = 0;
    public int stateCode;

    boolean showingTotals;
    private int animFrame2 = 0;
    boolean confirmed = false;
    /**
     * Only element 0 is read here, as the score checkMatchWon compares runCount against.
     */
    public int battingOrderVals[] = new int[10];
    /**
     * These two rows of playerFlags get their score shown in paintDetail even when column 15 is
     * not set.
     */
    public byte activeBatsman = 0;
    public byte backupBatsman = 1;
    public byte wicketCount = 0;
    public int runCount = 0;
    public int overCount = 0;
    public byte currentOverBall = 0;
    /**
     * A bowler whose bowlerRoleTable column 13 equals this value is left out of the bowler list.
     */
    public int ballsPerOver = 1;
    /**
     * Replaced by the array passed to setRankedTable with type 0 (overTable) or type 1
     * (currentOverRuns).
     */
    public byte overTable[][] = new byte[8][6];
    public byte currentOverRuns[][] = new byte[8][6];
    public byte updatedItems[][];
    public byte ballsForSelect[][];
    /**
     * Work state for pickOpponents: the order array, the flags per team and a write cursor. Both
     * arrays need at least 8 slots.
     */
    int opponentOrder[];
    boolean opponentPicked[];
    boolean pickingOpponents;
    int pickedCount;
    int randomTeam;
    /**
     * Team index 0 to 7 shown on the intro screen; the side arrows appear only while a neighbour
     * exists in that range.
     */
    int currentLevel;
    int choiceA;
    int choiceB;
    int choiceC;
    int choiceD;
    int choiceE;
    int choiceF;
    int laneLimit;
    boolean showOwnTeam;
    int bowlerPick;
    int pickOffset;
    boolean confirmed2;
    int pickRound;
    boolean coinSpinning;
    boolean cancelPressed;
    /**
     * Chooses between strings 325 and 326 on the loading screen when showOwnTeam is false.
     */
    int armor;
    boolean hasTarget;
    boolean duckAnimActive;
    int itemSlots[];
    int selectedItem;
    public byte nextMode;

    /**
     * Side 0 wins once runs pass the target, and side 1 wins while runs stay under it. With a
     * target of 150, side 0 wins on 151 but not on 150, because a tie is not a win for either
     * side.
     */
    public boolean checkMatchWon() {
        if ((battingSide == 0 && this.battingOrderVals[0] < runCount) || (battingSide == 1 && this.battingOrderVals[0] > runCount)) {
            logDebug("WIN THE MATTCHHHHHHHHH");
            return true;
        }
        return false;
    }

    // Selection sort of the rows by column 5, ascending
    public void setRankedTable(byte tableIn[][], byte type) {
        // Only row a of rtbl is used, as the swap buffer for one row. a never exceeds len - 2, so
        // a table may have at most nine rows.
        byte rtbl[][] = new byte[8][6];
        byte temp[][] = new byte[1][6];
        byte len = (byte) tableIn.length;
        logDebug(("nnnnn" + len));
        // Trace with column-5 values [3,1,2]. At a=0 the minimum is at row 1, giving [1,3,2]; at
        // a=1 the minimum is at row 2, giving [1,2,3]. The strict < keeps the first of equal keys
        // as the pick.
        for (byte a = 0; a < len - 1; a++) {
            byte index = a;
            for (byte b = (byte) (a + 1); b < len; b++) {
                if (tableIn[b][5] < tableIn[index][5]) {
                    index = b;
                }
            }
            if (index != a) {
                // Rows are swapped in place in the caller's array, and only their first six
                // columns move.
                for (byte col = 0; col < 6; col++) {
                    rtbl[a][col] = tableIn[a][col];
                }
                for (byte col = 0; col < 6; col++) {
                    tableIn[a][col] = tableIn[index][col];
                }
                for (byte col = 0; col < 6; col++) {
                    tableIn[index][col] = rtbl[a][col];
                }
            }
        }
        // The field is pointed at the caller's sorted array itself. Any type other than 0 or 1
        // sorts the array but stores nothing.
        if (type == 0) {
            overTable = tableIn;
        }
        if (type == 1) {
            currentOverRuns = tableIn;
        }
    }

    // Selection sort of the rows by column 5, ascending
    public void setPendingTable(byte tableIn[][], byte type) {
        // Same in-place sort as setRankedTable, but it stores into updatedItems (type 0) or
        // ballsForSelect (type 1). The same limits on row count and copied columns apply.
        byte rtbl[][] = new byte[8][6];
        byte temp[][] = new byte[1][6];
        byte len = (byte) tableIn.length;
        logDebug(("nnnnn" + len));
        for (byte a = 0; a < len - 1; a++) {
            byte index = a;
            for (byte b = (byte) (a + 1); b < len; b++) {
                if (tableIn[b][5] < tableIn[index][5]) {
                    index = b;
                }
            }
            if (index != a) {
                for (byte col = 0; col < 6; col++) {
                    rtbl[a][col] = tableIn[a][col];
                }
                for (byte col = 0; col < 6; col++) {
                    tableIn[a][col] = tableIn[index][col];
                }
                for (byte col = 0; col < 6; col++) {
                    tableIn[index][col] = rtbl[a][col];
                }
            }
        }
        if (type == 0) {
            updatedItems = tableIn;
        }
        if (type == 1) {
            ballsForSelect = tableIn;
        }
    }

    // Fills the opponent order with the remaining teams in random order
    public void pickOpponents() {
        // The own team is marked picked and put in slot 0 first, so it is never drawn again.
        // Before the call, pickingOpponents must be true and pickedCount must be 1; otherwise slot
        // 0 is overwritten.
        opponentPicked[defaultMyTeam] = true;
        opponentOrder[0] = defaultMyTeam;
        // The loop ends only when pickedCount passes 7. Starting from 1, it keeps drawing until
        // slots 1 to 7 hold seven unpicked teams. Draws that hit a picked team are simply retried.
        while (pickingOpponents) {
            randomTeam = randomRange(0, 7);
            if (!opponentPicked[randomTeam]) {
                opponentPicked[randomTeam] = true;
                opponentOrder[pickedCount] = randomTeam;
                pickedCount++;
                if (pickedCount > 7) {
                    pickingOpponents = false;
                    return;
                }
                continue;
            }
            randomTeam = randomRange(0, 7);
        }
    }

    public void paintLevelIntro(Graphics g) {
        this.paintMenuBackground(g);
        int introFurtherMin = 166;
        sprites[9].draw(g, 119, 0, 0, 0);

        // The totals view keeps whatever frame actors[21][0] already has and labels it with
        // defaultMyTeam's name. The browse view below sets the frame from currentLevel.
        if (showingTotals) {
            actors[21][0].animate(animFrame2);
            actors[21][0].setX(82);
            actors[21][0].setY(50);
            actors[21][0].paint(g);
            for (int l = 0; l < 4; l++) {
                // Rating percentage scaled to a 35 px bar with truncation, so 80 gives 28 px. Rows
                // are 22 px apart (19 + 3).
                int vrk = 35 * GameTables.teamRatings[currentLevel][l] / 100;
                g.setColor(159, 159, 255);
                g.fillRect(177, 170 + l * 19 + l * 3, vrk, 6);
                drawButtonText(g, getString(253 + l), 75, 168 + l * 19 + l * 3, Graphics.TOP | Graphics.HCENTER, 0, 3);
            }
            this.drawTitleLabel(g);
            this.drawButtonText(g, this.getString(308 + defaultMyTeam), 120, 129, Graphics.TOP | Graphics.HCENTER, 0, 3);
        } else {
            // This runs on every repaint, so whichever team is shown when browsing stops becomes
            // defaultMyTeam.
            defaultMyTeam = currentLevel;
            actors[21][0].setFrame(0 + currentLevel);
            actors[21][0].animate(animFrame2);
            actors[21][0].setX(82);
            actors[21][0].setY(50);
            actors[21][0].paint(g);
            for (int l = 0; l < 4; l++) {
                int vrk = 35 * GameTables.teamRatings[currentLevel][l] / 100;
                g.setColor(159, 159, 255);
                g.fillRect(177, 170 + l * 19 + l * 3, vrk, 6);
                drawButtonText(g, getString(253 + l), 75, 168 + l * 19 + l * 3, Graphics.TOP | Graphics.HCENTER, 0, 3);
            }
            this.drawTitleLabel(g);
            this.drawButtonText(g, this.getString(607 + currentLevel), 120, 129, Graphics.TOP | Graphics.HCENTER, 0, 3);
            if (currentLevel > 0) {
                this.paintStadiumIcon(g, 0, 21, 128);
            }
            if (currentLevel < 7) {
                this.paintStadiumIcon(g, 1, 230, 128);
            }
        }
    }

    public void paintMenuOptions(Graphics g) {
        paintMenuBackground(g);
        paintFrame(g);
        this.drawTitleLabel(g);
        int top = 34;
        int gOptRes = -26;

        // Row pitch is the width of frame 124 plus 10 px of gap.
        int h = sprites[9].getFrame(124).getWidth(0) + 10;
        // Draws laneLimit - 1 rows, so the row-4 and row-5 cases appear only when laneLimit is at
        // least 6 or 7.
        for (int l = 0; l < laneLimit - 1; l++) {

            switch (l) {
                case 0:
                    sprites[9].draw(g, 128, 0, top + h * l, 0);
                    break;
                case 1:
                    sprites[9].draw(g, 126, 0, top + h * l, 0);
                    break;
                case 3:
                    sprites[9].draw(g, 131, 0, top + h * l, 0);
                    break;
                default:
                    sprites[9].draw(g, 124, 0, top + h * l, 0);
                    break;
            }
            drawButtonText(g, getString(265 + l), 120, top + h * l + 3, Graphics.TOP | Graphics.HCENTER, 0, 1);
            switch (l) {
                case 0:
                    sprites[9].draw(g, 129, 31 * choiceA, top, 0);
                    for (int k = 0; k < 4; k++) {
                        // The values 5, 10, 15 and 20 are drawn at x = 70, 101, 132 and 163. The
                        // one at choiceA gets style 2, and the row uses style 0 while it has
                        // focus.
                        drawButtonText(g, 5 + k * 5 + "", 70 + k * 31, 58 + h * 0, Graphics.TOP | Graphics.HCENTER, selectedOption == 0 ? 0 : 1, k == choiceA ? 2 : 3);
                    }
                    break;
                case 1:
                    sprites[9].draw(g, 127, 91 * choiceB, top + h * l, 0);
                    for (int i = 0; i < 2; i++) {
                        drawButtonText(g, getString(279 + i), 73 + i * 94, 54 + 1 * h, Graphics.TOP | Graphics.HCENTER, selectedOption == 1 ? 0 : 1, 3);
                    }
                    break;
                case 2:
                    drawButtonText(g, getString(275 + choiceC), 120, 54 + 2 * h + 6, Graphics.TOP | Graphics.HCENTER, selectedOption == 2 ? 0 : 1, 3);
                    break;
                case 3:
                    sprites[9].draw(g, 132, 39 * choiceD, top + h * l, 0);
                    break;
                case 4:
                    // Rows 4 and 5 show the focused style only while pendingAction is also 0.
                    drawButtonText(g, getString(530 + choiceE), 117, 54 + 4 * h + 6, Graphics.TOP | Graphics.HCENTER, selectedOption == 4 && pendingAction == 0 ? 0 : 1, 3);
                    break;
                case 5:
                    drawButtonText(g, getString(282 + choiceF), 120, 54 + 5 * h, Graphics.TOP | Graphics.HCENTER, selectedOption == 5 && pendingAction == 0 ? 0 : 1, 3);
                    break;
                default:
                    break;
            }
        }

        // The left and right arrows sit at positions that depend on the row. Rows 0 and 1 get no
        // arrows, because their choice shows through the sprite offset.
        if (selectedOption == 4) {
            this.paintStadiumIcon(g, 0, 80, 60 + selectedOption * h);
            this.paintStadiumIcon(g, 1, 162, 60 + selectedOption * h);
        } else if (selectedOption == 3) {
            this.paintStadiumIcon(g, 0, 80, 54 + selectedOption * h);
            this.paintStadiumIcon(g, 1, 162, 54 + selectedOption * h);
        } else if (selectedOption != 0 && selectedOption != 1) {
            this.paintStadiumIcon(g, 0, 88, 60 + selectedOption * h);
            this.paintStadiumIcon(g, 1, 155, 60 + selectedOption * h);
        }
        // The text box on row 5 takes its string from choiceE, not choiceF.
        if (selectedOption == 5) {
            drawTextBox(g, getString(542 + choiceE), 275);
            drawButtonText(g, getString(542 + choiceE), 120, 277, Graphics.TOP | Graphics.HCENTER, selectedOption == 5 && pendingAction == 0 ? 0 : 1, 3);
        }
    }

    public void paintResultScreen(Graphics g) {
        int paintX = 32;
        int paintY = -9;
        paintMenuBackground(g);
        sprites[9].draw(g, 81, 0, 0, 0);

        // Before confirmation, actors[9][1] plays and its animate result is kept in coinSpinning.
        if (!confirmed2) {
            sprites[9].draw(g, 75, paintX, paintY, 0);
            coinSpinning = actors[9][1].animate(animFrame2);
            actors[9][1].setX(paintX);
            actors[9][1].setY(paintY);
            actors[9][1].paint(g);
        }
        if (confirmed2) {
            // Computed before pickOffset 0 is changed to 2 further down. On the first confirmed
            // frame a 0 therefore gives pickRound 1, and later frames give 0.
            if (pickOffset == 2) {
                pickRound = 0;
            } else {
                pickRound = 1;
            }
            // Once actors[9][2] returns false, cancelPressed becomes false and the outcome sprite,
            // text and soft keys below are shown.
            cancelPressed = actors[9][2].animate(animFrame2);
            actors[9][2].setX(paintX);
            actors[9][2].setY(paintY);
            actors[9][2].paint(g);
            actors[9][3].animate(animFrame2);
            actors[9][3].setX(paintX);
            actors[9][3].setY(paintY);
            actors[9][3].paint(g);
            if (!cancelPressed) {
                if (bowlerPick == 2) {
                    sprites[9].draw(g, 79, paintX, paintY - 1, 0);
                } else {
                    sprites[9].draw(g, 80, paintX, paintY - 1, 0);
                }
                sprites[9].draw(g, 82, 0, 0, 0);
                if (bowlerPick == 1) {
                    drawButtonText(g, getString(319), 120, 160, Graphics.TOP | Graphics.HCENTER, 1, 3);
                } else {
                    drawButtonText(g, getString(318), 120, 160, Graphics.TOP | Graphics.HCENTER, 1, 3);
                }
                setSoftKeys(1);
            }
        }
        drawButtonText(g, getString(398), 120, 13, Graphics.TOP | Graphics.HCENTER, 0, 3);
        if (confirmed2 && !cancelPressed) {
            // Treats 0 like 2, so the comparison with bowlerPick chooses string 323 on a match and
            // 324 otherwise.
            if (pickOffset == 0) {
                pickOffset = 2;
            }

            if ((pickOffset == bowlerPick)) {
                drawButtonText(g, getString(607 + bowlerOneIndex), 120, 288, Graphics.TOP | Graphics.HCENTER, 1, 3);
                drawButtonText(g, getString(323), 120, 303, Graphics.TOP | Graphics.HCENTER, 1, 3);
            } else {
                drawButtonText(g, getString(607 + bowlerOneIndex), 120, 288, Graphics.TOP | Graphics.HCENTER, 1, 3);
                drawButtonText(g, getString(324), 120, 303, Graphics.TOP | Graphics.HCENTER, 1, 3);
            }

        } else {
            drawButtonText(g, getString(328), 120, 303, Graphics.TOP | Graphics.HCENTER, 1, 3);
        }
        // The header line shows string 319 unless pickOffset is 0 or 2, in which case it shows
        // 318.
        if ((pickOffset != 0 && pickOffset != 2)) {
            drawButtonText(g, getString(320), 120, 45, Graphics.TOP | Graphics.HCENTER, 1, 3);
            drawButtonText(g, getString(319), 120, 65, Graphics.TOP | Graphics.HCENTER, 0, 3);
        } else {
            drawButtonText(g, getString(320), 120, 45, Graphics.TOP | Graphics.HCENTER, 1, 3);
            drawButtonText(g, getString(318), 120, 65, Graphics.TOP | Graphics.HCENTER, 0, 3);
        }
        if (!confirmed2) {
            this.paintStadiumIcon(g, 0, 90, 65);
            this.paintStadiumIcon(g, 1, 150, 65);
        }
    }

    public void paintLoading(Graphics g) {
        paintMenuBackground(g);
        // The panel is centred on y = 160, using the width value of frame 48 as its height.
        int h = sprites[9].getFrame(48).getWidth(0);
        int top2 = 160 - h / 2;
        sprites[9].draw(g, 48, 0, top2, 0);
        actors[21][0].animate(animFrame2);
        actors[21][0].setX(76);
        actors[21][0].setY(90);
        actors[21][0].paint(g);
        // showOwnTeam chooses which team name is shown (bowlerOneIndex or ballCount) and which
        // flag picks the message (battingSide or armor).
        drawButtonText(g, getString(607 + (showOwnTeam ? bowlerOneIndex : ballCount)), 120, top2 + h / 2, Graphics.TOP | Graphics.HCENTER, 0, 8);
        if (showOwnTeam) {
            drawWrappedText(g, getString((battingSide == 0 ? 326 : 325)), 120, 94, 4, top2 + 45 + h / 2 - 25, Graphics.TOP | Graphics.HCENTER, 0, 3);
        } else {
            drawWrappedText(g, getString((armor == 0 ? 325 : 326)), 120, 94, 4, top2 + 45 + h / 2 - 25, Graphics.TOP | Graphics.HCENTER, 0, 3);
        }

        // Input is checked inside paint, so the screen moves on at the first repaint after the
        // press. It first releases sprite set 39 and asks for garbage collection, then switches to
        // screen 13.
        if (isSelectPressed() || isFirePressed()) {
            releaseSprite39();
            System.gc();
            CricketGame.SCREEN = 13;
            updateFrame(11);
        }
    }

    public void paintStatsA(Graphics g) {
        int v = 66;
        paintFrame(g);
        drawSubtitle(g);
        sprites[9].draw(g, 1 + ballCount, 174, 6, 0);
        drawButtonText(g, getString(607 + ballCount), 18, 42, Graphics.TOP | Graphics.LEFT, 0, 3);
        // Eleven rows, 20 px apart, starting at y = 60.
        for (int l = 0; l < 11; l++) {
            sprites[9].draw(g, 29, 0, 60 + l * 20, 0);
            g.setColor(0x0093FF08);
            // A column-1 value of 0 gives a 33 px bar and 3 gives none. Values above 3 give a
            // negative width, and MIDP fillRect draws nothing for that.
            g.fillRect(138, 66 + l * 20, (3 - this.strikerSlotTable[l][1]) * 11, 6);
            int vrk = 35 * this.strikerSlotStats[l][3] / 100;
            g.setColor(0x0008FCFF);
            g.fillRect(187, 66 + l * 20, vrk, 6);
        }
        // Passes the column-0 values of rows ballCount*15 and ballCount*15 + 10 of playerData, the
        // first and eleventh rows of that team's 15-row block.
        paintBatterList(g, GameTables.playerData[ballCount * 15][0], GameTables.playerData[ballCount * 15 + 10][0], 20, this.selectedOption);
    }

    public void paintStatsB(Graphics g) {
        int v = 66;
        paintFrame(g);
        drawSubtitle(g);
        sprites[9].draw(g, 1 + bowlerOneIndex, 174, 6, 0);
        drawButtonText(g, getString(607 + bowlerOneIndex), 18, 42, Graphics.TOP | Graphics.LEFT, 0, 3);
        for (int l = 0; l < 11; l++) {
            sprites[9].draw(g, 29, 0, 60 + l * 20, 0);
        }
        sprites[9].draw(g, 30, 0, 60 + (selectedOption * 20), 0);
        for (int l = 0; l < 11; l++) {
            g.setColor(0x0093FF08);
            g.fillRect(138, 66 + l * 20, (3 - this.strikerScoreMap[l][1]) * 11, 6);
            int vrk = 35 * this.strikerScoreStats[l][3] / 100;
            g.setColor(0x0008FCFF);
            g.fillRect(187, 66 + l * 20, vrk, 6);
            paintBatterRow(g, l, strikerScoreMap[l][0], 20, this.selectedOption);
        }
        // With a target, soft keys 8 apply, and string 332 is shown only when isSelectable returns
        // false for the highlighted row.
        if (hasTarget) {
            setSoftKeys(8);
            if (!isSelectable(selectedOption)) {
                drawButtonText(g, getString(332), 120, 303, Graphics.TOP | Graphics.HCENTER, 0, 3);
            }
        } else {
            setSoftKeys(1);
            drawButtonText(g, getString(330), 120, 303, Graphics.TOP | Graphics.HCENTER, 0, 3);
        }
    }

    public void paintStatsC(Graphics g) {
        int v = 66;
        paintFrame(g);
        drawSubtitle(g);
        sprites[9].draw(g, 1 + bowlerOneIndex, 174, 6, 0);
        drawButtonText(g, getString(607 + bowlerOneIndex), 18, 42, Graphics.TOP | Graphics.LEFT, 0, 3);
        for (int l = 0; l < 4; l++) {
            sprites[9].draw(g, 29, 0, 60 + l * 20, 0);
        }
        sprites[9].draw(g, 30, 0, 60 + (selectedOption * 20), 0);
        // Plays actors[9][1] over the highlighted row. When animate returns false it switches to
        // screen 22 with soft keys 3 and stops the animation.
        if (duckAnimActive) {
            boolean pressed = actors[9][1].animate(animFrame2);
            actors[9][1].setX(0);
            actors[9][1].setY(60 + (selectedOption * 20));
            actors[9][1].paint(g);
            if (!pressed) {
                CricketGame.SCREEN = 22;
                setSoftKeys(3);
                duckAnimActive = false;
            }
        }
        // Shows rows 11 to 14 of the score tables, the four players beyond the first eleven, at
        // list positions 0 to 3.
        for (int l = 0; l < 4; l++) {
            g.setColor(0x0093FF08);
            g.fillRect(138, 66 + l * 20, (3 - this.strikerScoreMap[11 + l][1]) * 11, 6);
            int vrk = 35 * this.strikerScoreStats[11 + l][3] / 100;
            g.setColor(0x0008FCFF);
            g.fillRect(187, 66 + l * 20, vrk, 6);
            paintBatterRow(g, l, strikerScoreMap[11 + l][0], 20, this.selectedOption);
        }
        drawButtonText(g, getString(331), 120, 303, Graphics.TOP | Graphics.HCENTER, 0, 3);
    }

    public void paintStatsD(Graphics g) {
        int v = 66;
        paintFrame(g);
        drawSubtitle(g);
        sprites[9].draw(g, 1 + bowlerOneIndex, 174, 6, 0);
        drawButtonText(g, getString(607 + bowlerOneIndex), 18, 42, Graphics.TOP | Graphics.LEFT, 0, 3);
        for (int l = 0; l < 11; l++) {
            sprites[9].draw(g, 33, 0, 60 + l * 20, 0);
        }
        // confirmed chooses between highlight frames 34 and 35.
        if (confirmed)
            sprites[9].draw(g, 34, 0, 60 + (selectedOption * 20), 0);
        else
            sprites[9].draw(g, 35, 0, 60 + (selectedOption * 20), 0);
        for (int l = 0; l < 11; l++) {
            g.setColor(0x0093FF08);
            g.fillRect(187, 66 + l * 20, (3 - this.strikerScoreMap[l][1]) * 11, 6);
            paintBatterRow(g, l, strikerScoreMap[l][0], 20, this.selectedOption);
        }
        // The prompt is drawn only while fewer than nine wickets have fallen.
        if (!confirmed && wicketCount < 9)
            drawButtonText(g, getString(337), 120, 303, Graphics.TOP | Graphics.HCENTER, 0, 3);
        else if (wicketCount < 9)
            drawButtonText(g, getString(338), 120, 303, Graphics.TOP | Graphics.HCENTER, 0, 3);
    }

    // Collects the bowlers that may bowl the next over
    public void collectAvailable() {
        // selectedItem is incremented before each store, so the caller must reset it. Starting
        // from 0, slot 0 stays unused and itemSlots needs up to 12 entries.
        for (int p = 0; p < 11; p++) {
            if (p != lastSelected && (bowlerRoleTable[p][4] != 1 && bowlerRoleTable[p][13] != ballsPerOver)) {
                selectedItem++;
                itemSlots[selectedItem] = p;
            }
        }
    }

    public void paintAction(Graphics g) {
        // Side 1 lists only eligible bowlers. t and c count only the rows kept, so the list has no
        // gaps and selectedOption refers to list position, not player index.
        if (battingSide == 1) {
            int v = 67;
            paintFrame(g);
            drawSubtitle(g);
            drawButtonText(g, getString(607 + (battingSide == 0 ? ballCount : bowlerOneIndex)), 18, 43, Graphics.TOP | Graphics.LEFT, 0, 8);
            sprites[9].draw(g, 1 + (battingSide == 1 ? bowlerOneIndex : ballCount), 174, 6, 0);
            int t = -1;
            for (int l = 0; l < 11; l++) {
                if (l == lastSelected || bowlerRoleTable[l][4] == 1 || bowlerRoleTable[l][13] == ballsPerOver) {
                    continue;
                }
                t++;
                sprites[9].draw(g, 31, 0, 60 + t * 20, 0);
            }
            sprites[9].draw(g, 32, 0, 60 + (selectedOption * 20), 0);
            int c = -1;
            for (int l = 0; l < 11; l++) {
                if (l == lastSelected || bowlerRoleTable[l][4] == 1 || bowlerRoleTable[l][13] == ballsPerOver) {
                    continue;
                }
                c++;
                // Column 3 percentage scaled to 35 px, so 60 gives 21 px.
                int vrk = 35 * bowlerRoleTable[l][3] / 100;
                g.setColor(0x0008FCFF);
                g.fillRect(187, 67 + c * 20, vrk, 6);
                int s = 63;
                drawButtonText(g, getString(bowlerRoleTable[l][0]), 16, 65 + c * 20, Graphics.TOP | Graphics.LEFT, 0, 3);
            }
        }
        // Side 0 picks the bowler at once. The ball type comes from column 1, and column 5 of that
        // bowling style sets battingTeam.
        if (battingSide == 0) {
            ballType = this.bowlerRoleTable[currentBowler][1];
            battingTeam = GameTables.bowlingStyles[ballType][5];
            // Frames 0 and 1 are used when column 2 is 2 and column 11 is 0, or when column 2 is
            // not 2 and column 11 is 1; otherwise 38 and 39. A battingTeam of 2 picks the even
            // frame of the pair.
            if (bowlerRoleTable[currentBowler][2] == 2) {
                if (bowlerRoleTable[currentBowler][11] == 0) {
                    if (battingTeam == 2) {
                        this.actors[1][0].setFrame(0);
                    } else {
                        this.actors[1][0].setFrame(1);
                    }
                } else {
                    if (battingTeam == 2) {
                        this.actors[1][0].setFrame(38);
                    } else {
                        this.actors[1][0].setFrame(39);
                    }
                }
            } else {
                if (bowlerRoleTable[currentBowler][11] == 1) {
                    if (battingTeam == 2) {
                        this.actors[1][0].setFrame(0);
                    } else {
                        this.actors[1][0].setFrame(1);
                    }
                } else {
                    if (battingTeam == 2) {
                        this.actors[1][0].setFrame(38);
                    } else {
                        this.actors[1][0].setFrame(39);
                    }
                }
            }

            // Recording the bowler here keeps him out of the next list. Only side 0 changes the
            // screen, to 46 with nextMode 1.
            lastSelected = currentBowler;
            duckAnimActive = false;
            SCREEN = 46;
            nextMode = 1;
        }
    }

    /**
     * On screen 26 it returns true exactly for the rows the bowler lists skip, and false for
     * eligible ones. On screen 22 it is true when column 4 of strikerScoreStats is 1 or 2. Any
     * other screen gives false.
     */
    boolean isSelectable(int index) {
        if (SCREEN == 26) {
            if (index != lastSelected && bowlerRoleTable[index][4] != 1 && bowlerRoleTable[index][13] != ballsPerOver) {
                return false;
            }
            return true;
        }
        if (SCREEN == 22) {
            if (strikerScoreStats[index][4] != 1 && strikerScoreStats[index][4] != 2) {
                return false;
            }
            return true;
        }
        return false;
    }

    public void paintDetail(Graphics g) {
        paintFrame(g);
        drawSubtitle(g);
        int scoreX = 200;
        int v = 50;
        int r = 110;
        sprites[9].draw(g, 1 + (battingSide == 1 ? ballCount : bowlerOneIndex), 174, 6, 0);
        drawButtonText(g, getString(607 + (battingSide == 1 ? ballCount : bowlerOneIndex)), 18, 35, Graphics.TOP | Graphics.LEFT, 0, 8);
        // Eleven rows, 19 px apart, starting at y = 50.
        for (int l = 0; l < 11; l++) {
            sprites[9].draw(g, 39, 0, 50 + l * 19, 0);
            paintBatterRow(g, l, playerFlags[l][0], 20, this.selectedOption);

            // Score text appears only for flagged players and the two batsmen at the crease. A
            // flagged player gets string 358 plus column 17; the others get string 358 itself.
            if ((playerFlags[l][15] == 1) || l == activeBatsman || l == backupBatsman) {
                int runs = playerFlags[l][16];

                if (playerFlags[l][15] == 1)
                    drawButtonText(g, getString(358 + playerFlags[l][17]), 110, 54 + l * 19, Graphics.TOP | Graphics.LEFT, 0, 6);
                else
                    drawButtonText(g, getString(358), 110, 54 + l * 19, Graphics.TOP | Graphics.LEFT, 0, 4);
                drawButtonText(g, playerFlags[l][12] + "(" + runs + ")", 200, 54 + l * 19, Graphics.TOP | Graphics.HCENTER, 1, 1);
            }
        }
        sprites[9].draw(g, 133, 0, 259, 0);
        // Prints currentOverBall, a dot, and the bowler's column 12, so values 3 and 4 read "3.4".
        drawButtonText(g, getString(258) + "-" + currentOverBall + "." + bowlerRoleTable[currentBowler][12], 24, 261, Graphics.TOP | Graphics.LEFT, 0, 3);
        drawButtonText(g, getString(259) + "-" + overCount, 96, 261, Graphics.TOP | Graphics.LEFT, 0, 3);
        sprites[9].draw(g, 40, 0, 278, 0);
        // Subtracting the label's width from 120 makes the label end at x = 120, and the run total
        // is then centred at x = 200.
        drawButtonText(g, getString(257) + " - ", 120 - stringWidth(getString(257)), 281, Graphics.TOP | Graphics.LEFT, 0, 3);
        drawButtonText(g, runCount + "", 200, 281, Graphics.TOP | Graphics.HCENTER, 0, 3);
    }
}
