/*
 * Holds the live state of one delivery in a cricket match drawn on a canvas, and loads the sprite
 * art the match uses. resetMatch puts every per-ball flag, counter, position and animation back to
 * its starting value, reloading several tables from GameTables. The ball tests (isBallOut,
 * checkSixBoundary, canRunOut, checkSixerChance) all turn the ball's world position into screen
 * space by subtracting cameraX2/cameraY3 and adding cameraX/cameraY2, then compare its distance
 * from centerX2/centerY2 with fractions of layoutWidth. Each loadX method fills a slot of sprites
 * with a sheet and its images, and the matching initX method then builds Sprite2 frames on that
 * slot, so the load call must come first.
 */
import javax.microedition.lcdui.Image;

public class CricketGame extends BaseCanvas implements GameTables {
    public GameEngine controller;
    private static GameData gameData;
    public boolean exitRequested = false;
    static int lastScreen = 0;
    public static Image backgroundImage;
    public Sprite[][] cells;
    private Sprite[] ballSprites;
    private Sprite[] batsmanPoses;
    private Sprite[] fielderSprites;
    private Sprite[] crowdSprites;
    private Sprite[] ballObjects;
    private Sprite[] batsmanSprites;
    private Sprite[] crowdSprites2;
    private Sprite[] bannerSprites;
    Sprite2[][] sprite2Array;
    SpriteSheet[] sprites;
    static int animState;
    Sprite[] groundTiles;
    SpriteSheet ballEffect;
    /**
     * Eleven actors that share the ballEffect sheet once loadGroundSprites has run; the first
     * fielderCount of them are posed by the fielding plan.
     */
    Sprite2[] actorSprites = new Sprite2[11];
    public int[] ballFlags = new int[7];
    public int[][] batterStats = new int[3][10];
    public int[][] aimOffsets = new int[3][10];
    public static int battingTeam = 0;
    public static int currentBowler = 0;
    public static int lastSelected = -1;
    public int bowlerOneIndex = 0;
    public int ballCount = 1;
    /**
     * Saved stat rows copied back into bowlerStats by restoreStats when battingSide is 1; altRows
     * is used otherwise. Only rows 0 to 10 are read.
     */
    public int[][] baseRows = new int[15][12];
    public int[][] altRows = new int[15][12];
    public int batterFieldCount = 22;
    public int[][] playerFlags = new int[15][batsmanStatCount];
    /**
     * Java runs field initialisers in textual order, so batterFieldCount is already 22 here and
     * each row gets 22 columns. clearStats loops up to the current batterFieldCount, so raising
     * that field later without reallocating would index past the row end.
     */
    public int[][] bowlerStats = new int[15][batterFieldCount];
    public static byte battingSide = 0;
    public static byte[] ballInfo = new byte[3];
    public static int runsThisOver = 0;
    public static int ballsFaced = 0;
    public static int winCount = 0;
    public static int boundaries = 0;
    public static int boundaryCount = 0;
    public static int boundaryRuns = 0;
    public static int dotCount = 0;
    public static int currentRange = -1;
    public static int cursorX = 0;
    public static int cursorY = 0;
    public boolean ballDead = false;
    public int ballTimer = 0;
    public boolean ballDelivered = false;
    public int ballInOver2 = 0;
    public boolean ballDelivered2 = false;
    public static int crowdMode = 0;
    public int bowlerX = 124;
    public int bowlerY = 120;
    public int altX = 190;
    public int altY = 260;
    public int ballLength = 22;
    public boolean ballIsLive;
    public int animIndex = 0;
    public int fielderIndex = 0;
    public boolean ballTurned = false;
    public boolean ballPitched = false;
    public int[][] aimTable = new int[3][3];
    public boolean isBowled;
    public boolean canGetRuns;
    public boolean paused = false;
    public boolean ballReleased = false;
    public boolean isActive = true;
    public int ballSpeed2;
    public int ballResult;
    /**
     * Has no initialiser, so it is null until assigned; resetMatch writes into rows 0 to 6 and
     * needs it set first.
     */
    public int[][] positions;
    private byte bowlingSide = 0;
    /**
     * Fielding plans stored as consecutive groups of 9 rows, one group per side value;
     * loadFieldingPlan copies a group into fielderData and the pose methods write column 4 back
     * into it.
     */
    public int[][] cellTable = new int[72][12];
    public int[][] fielderData = new int[11][12];
    int fielderCount = 9;
    public byte strikerIndex = 0;
    public byte ballSpin = 0;
    public boolean boundaryTimer;
    boolean hasCaught;
    int closeDistance = 0;
    int sixerCount;
    public byte ballInOver3 = 0;
    public int ballsLeft = 1;
    public int[][] bowlerSpeeds = new int[5][3];
    int fieldOffset = 0;
    public int ballCounter2 = 0;
    private Sprite[] stumpsSprites;
    private Sprite[] bowlingSprites;
    private Sprite[] bailSprites;
    private Sprite[] diveSprites;
    public Sprite[] throwSprites;
    private Sprite[] batSprites2;
    private Sprite[] batPadSprites;
    private Sprite[] ballSprites2;
    /**
     * Reset to this base on every loadBallSprites call, so the random offset is added once rather
     * than piling up over repeated loads.
     */
    int paletteId = 11273;
    public static int cameraX = 0;
    public static int cameraY2 = 0;
    boolean isDeadBall;
    boolean animStarted;
    boolean ballInAir;
    boolean hasSave;
    boolean ballTouched;
    boolean isFielding;
    int fieldIndex = 0;
    boolean fieldReset = true;
    private byte keeperMode = 0;
    public static boolean isPaused = false;
    boolean gpFlag;
    boolean gqFlag;
    boolean grFlag;
    boolean gsFlag;
    int bounceCount;
    int cameraX2;
    int cameraY3 = 0;
    int bowlerIndex2 = 0;
    public static boolean atMapEdge = false;
    int defaultX = 120;
    int defaultY = 136;
    /**
     * Read from the static battingTeam when the object is built; resetMatch recomputes both
     * coordinates for each ball.
     */
    int ballX2 = GameTables.ballStartPositions[CricketGame.battingTeam][0];
    int ballY = GameTables.ballStartPositions[CricketGame.battingTeam][1];
    int currentX = defaultX;
    int currentY = defaultY;
    int prevX = defaultX;
    int prevY = defaultY;
    int offsetX = 0;
    int offsetY = 0;
    public boolean eliminated;
    int choiceD;
    boolean isExtra;
    public int ballColumn;
    public int ballRow;
    public int accumulator;
    int aimOffsetY;
    int aimOffsetX;
    boolean isBallCaught;
    int ballTimer3;
    boolean isFreeHit;
    int ballDelay;
    int innings;
    int colIndex;
    public boolean endlessMode;
    private int layoutWidth;
    private int centerX2;
    private int centerY2;

    public void resetMatch() {
        ballDelivered2 = false;
        canGetRuns = false;
        isExtra = false;
        paused = false;
        isBowled = false;
        ballTimer = 0;
        ballPitched = false;
        boundaryTimer = false;
        animStarted = false;
        isDeadBall = false;
        ballSpin = 0;
        fieldReset = true;
        isPaused = false;
        // The old ballSpeed2 survives a reset only when ballDead was set on entry; ballDead is
        // cleared on the next line, so this choice is made once per reset.
        if (!ballDead) {
            ballSpeed2 = 0;
        }
        ballDead = false;
        ballTimer3 = 0;
        aimOffsetX = 0;
        gpFlag = false;
        gqFlag = false;
        isBallCaught = false;
        isFreeHit = false;
        bounceCount = 0;
        ballColumn = 0;
        ballRow = 0;
        grFlag = false;
        gsFlag = false;
        ballDelay = 0;
        aimOffsetY = 0;
        currentX = defaultX;
        currentY = defaultY;
        runsThisOver = 0;
        ballsFaced = 0;
        winCount = 0;
        boundaries = 0;
        boundaryCount = 0;
        boundaryRuns = 0;
        dotCount = 0;
        currentRange = -1;
        prevX = defaultX;
        prevY = defaultY;
        offsetX = 0;
        offsetY = 0;
        animState = 0;
        // Clearing the ball's state slot here means later tests that look for state 17 see a fresh
        // ball.
        positions[3][3] = 0;
        resetBowlerPosition();
        // Column 11 of the current bowler's row picks the normal or the alternate ball start
        // table. These bowlerStats reads must happen before clearStats at the end of this method,
        // which zeroes the rows.
        if (bowlerStats[currentBowler][11] == 0) {
            ballX2 = GameTables.ballStartPositions[battingTeam][0];
            ballY = GameTables.ballStartPositions[battingTeam][1];
        } else {
            ballX2 = GameTables.ballStartPositionsAlt[battingTeam][0];
            ballY = GameTables.ballStartPositionsAlt[battingTeam][1];
        }
        positions[4][3] = 0;
        positions[2][3] = 0;
        positions[6][3] = 0;
        positions[2][1] = 124;
        positions[2][2] = 120;
        positions[6][1] = 190;
        positions[6][2] = 260;
        sprite2Array[0][0].setAnimation(animState);
        sprite2Array[0][1].setAnimation(29);
        // The frame choice flips with column 2: when it is 2, a column 11 of 0 gives start frame
        // 0, but in every other case a column 11 of 1 gives frame 0. For example, column 2 = 1 and
        // column 11 = 0 gives frame 3.
        if (bowlerStats[currentBowler][2] == 2) {
            if (bowlerStats[currentBowler][11] == 0) {
                sprite2Array[1][0].setAnimation(GameTables.bowlerStartFrames[battingTeam][0]);
            } else {
                sprite2Array[1][0].setAnimation(GameTables.bowlerStartFrames[battingTeam][3]);
            }
        } else if (bowlerStats[currentBowler][11] == 1) {
            sprite2Array[1][0].setAnimation(GameTables.bowlerStartFrames[battingTeam][0]);
        } else {
            sprite2Array[1][0].setAnimation(GameTables.bowlerStartFrames[battingTeam][3]);
        }
        positions[1][3] = 0;
        selectSpriteOnly(3, 0, 0);
        endlessMode = false;
        resetBowlerSpeeds();
        isFielding = false;
        // Needs actorSprites built by loadGroundSprites, because setFielderPose animates each
        // fielder.
        loadFieldingPlan();
        cursorX = 0;
        cursorY = 0;
        clearEventCounters();
        loadBatterStats();
        cameraX2 = 0;
        cameraY3 = 0;
        computeCamera();
        fieldIndex = 0;
        accumulator = 0;
        atMapEdge = false;
        bowlerX = 124;
        bowlerY = 120;
        altX = 190;
        altY = 260;
        ballLength = 22;
        ballIsLive = false;
        positions[0][3] = 0;
        // Slot 0 of shotAnimations is the pre-shot pose; chooseShotDirection later replaces it
        // according to the batsman's angle.
        animIndex = GameTables.shotAnimations[0];
        selectSpriteAndClear(8, 0, 0);
        fielderIndex = 0;
        loadFielderPositions();
        resetBallCounter();
        ballTurned = false;
        ballDelivered = false;
        // The loop length comes from the ballInfoTable row picked by innings and colIndex, but
        // ballInfo holds only 3 entries. That row must therefore have 3 or fewer values, or this
        // throws ArrayIndexOutOfBoundsException.
        for(int index = 0; index < GameTables.ballInfoTable[innings * 7 + colIndex].length; index++) {
            ballInfo[index] = 0;
        }
        ballInAir = false;
        hasSave = false;
        hasCaught = false;
        ballTouched = false;
        resetInningsTotals();
        // Zeroes rows 0 to 10 of bowlerStats, including the column 2 and 11 values read earlier in
        // this method.
        clearStats();
        paused = false;
        ballReleased = false;
        isActive = true;
    }

    // True once the ball is far enough from the centre to stop following it.
    public boolean isBallOut() {
        // The ball's world position is moved into screen space with the two camera offsets before
        // its distance from the layout centre is measured.
        int dist = distance2(centerX2, centerY2, ballX2 - cameraX2 + cameraX, ballY - cameraY3 + cameraY2);
        // The ball stays followed while it is inside half the layout width, no boundary timer is
        // running and its state is not 17, or while checkSixBoundary says so. For example, with
        // layoutWidth 240 the half is 120, so a distance of 100 returns false.
        if (dist < layoutWidth >> 1 && !boundaryTimer && positions[3][3] != 17 || checkSixBoundary()) {
            return false;
        } else {
            // Past half width plus 300 (420 when layoutWidth is 240), or once the boundary timer
            // is set, the ball is flagged as at the map edge. setShotType(5) is called only if the
            // camera has moved.
            if (dist >= (layoutWidth >> 1) + 300 || boundaryTimer) {
                atMapEdge = true;
                if (cameraX2 != 0) {
                    setShotType(5);
                }
            }
            return true;
        }
    }

    public boolean checkSixBoundary() {
        int dist = distance2(centerX2, centerY2, ballX2 - cameraX2 + cameraX, ballY - cameraY3 + cameraY2);
        // closeDistance is refreshed only while the aim offset for this over row and ball row is
        // negative and ballDelivered2 is false; otherwise it keeps its last value. runsThisOver
        // serves as the row index, so it must be 0 to 2.
        if (aimOffsets[runsThisOver][ballRow] < 0 && !ballDelivered2) {
            closeDistance = distance2(centerX2, centerY2, ballX2 - cameraX2 + cameraX, ballY - cameraY3 + cameraY2);
        }
        // Returns false while the ball is inside half width with no timer and not in state 17, or
        // while the latched closeDistance is still within half width.
        if (!boundaryTimer && dist < layoutWidth >> 1 && positions[3][3] != 17 || closeDistance <= layoutWidth >> 1) {
            return false;
        } else {
            logDebug("here in Six");
            if (dist >= (layoutWidth >> 1) + 300 || boundaryTimer) {
                atMapEdge = true;
            }
            return true;
        }
    }

    public void checkSixerChance() {
        // angleAt gives the grid cell under the ball's screen position. Only cells 24 and 15 count
        // below.
        int cell = angleAt(ballX2 - cameraX2 + cameraX, ballY - cameraY3 + cameraY2);
        int angle = getBatsmanAngle();
        int crowdFlag;
        // crowdFlag is 1 in the angle bands (100,140], (30,80) and (230,290). For example, angle
        // 120 gives 1 and angle 90 gives 0.
        if (angle > 100 && angle <= 140 || angle > 30 && angle < 80 || angle > 230 && angle < 290) {
            crowdFlag = 1;
        } else {
            crowdFlag = 0;
        }
        if (cell == 24 || cell == 15) {
            ++sixerCount;
            logDebug(new StringBuffer(" sixerCountersixerCountersixerCounter  ").append(sixerCount).toString());
            // In crowd mode 1 with bowlerIndex2 at 0 and a crowd angle, only the third such hit
            // sets the caught result, with ballFlags[6] = 2. Every other hit in cells 24 or 15
            // sets it at once, with ballFlags[6] = 5. Both paths clear sixerCount and set state
            // 17.
            if (crowdMode == 1 && bowlerIndex2 == 0 && crowdFlag != 0) {
                logDebug(" SIxer in Crowd ");
                if (sixerCount == 3) {
                    hasCaught = true;
                    sixerCount = 0;
                    positions[3][3] = 17;
                    logDebug(" %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%  ");
                    ballFlags[6] = 2;
                }
            } else {
                hasCaught = true;
                sixerCount = 0;
                positions[3][3] = 17;
                logDebug(" 111111%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%  ");
                ballFlags[6] = 5;
            }
            // ballResult is left alone while paused, even though the counters and flags above have
            // already changed.
            if (!paused) {
                ballResult = 1;
            }
        }
    }

    public void recordMaidenOver() {
        // Column 18 builds up during an over. At zero the over counts toward column 19; otherwise
        // column 18 is cleared for the next over.
        if (bowlerStats[currentBowler][18] == 0) {
            logMessage("Maiden Over");
            ++bowlerStats[currentBowler][19];
        } else {
            logMessage("Not Maiden Over");
            bowlerStats[currentBowler][18] = 0;
        }
    }

    /**
     * count is a starting total that this method adds to, so any positive argument always returns
     * true.
     */
    public boolean hasAvailableBatter(int count) {
        for(int slot = 0; slot < 5; ++slot) {
            // A bowler in team row ballCount counts as available when it is not lastSelected and
            // its column 13 differs from ballsLeft. Only the first 5 entries of that row are
            // checked.
            if (GameTables.teamBowlers[ballCount][slot] != lastSelected && bowlerStats[GameTables.teamBowlers[ballCount][slot]][13] != ballsLeft) {
                ++count;
            }
        }
        if (count > 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean canRunOut() {
        int dist = distance2(centerX2, centerY2, ballX2 - cameraX2 + cameraX, ballY - cameraY3 + cameraY2);
        // The log line marks state 11 on the sixth ball (ballInOver2 of 5); the same case is
        // accepted as a run-out state below.
        if (ballInOver2 == 5 && positions[3][3] == 11) {
            logMessage(" :: ::::::: RUN OUT CHANCE :::::::: ");
        }
        // A striker whose flag 1 is 0 needs the ball only layoutWidth/16 from centre (15 when the
        // width is 240). Flags 1 or 2 need layoutWidth/8 (30), and any other flag value never
        // gives a run-out. Only states 7, 10, or 11 on the sixth ball qualify.
        if (playerFlags[strikerIndex][1] == 0 && (positions[3][3] == 7 || positions[3][3] == 10 || ballInOver2 == 5 && positions[3][3] == 11)) {
            if (dist >= layoutWidth >> 4) {
                return true;
            } else {
                return false;
            }
        } else if (playerFlags[strikerIndex][1] != 1 && playerFlags[strikerIndex][1] != 2 || positions[3][3] != 7 && positions[3][3] != 10 && (ballInOver2 != 5 || positions[3][3] != 11)) {
            return false;
        } else {
            if (dist >= layoutWidth >> 3) {
                return true;
            } else {
                return false;
            }
        }
    }

    public void setBowlerStats(int player, int row) {
        // Copies the four preset values of the given row into columns 8 to 11, so playerFlags rows
        // must be at least 12 wide.
        playerFlags[player][8] = GameTables.bowlerStatPresets[row][0];
        playerFlags[player][9] = GameTables.bowlerStatPresets[row][1];
        playerFlags[player][10] = GameTables.bowlerStatPresets[row][2];
        playerFlags[player][11] = GameTables.bowlerStatPresets[row][3];
    }

    public void restoreStats() {
        // The number of columns copied per row comes from statTemplates, so each template row may
        // be no wider than 12, the width of baseRows and altRows.
        if (battingSide == 1) {
            for(int row = 0; row < 11; ++row) {
                for(int col = 0; col < GameTables.statTemplates[row].length; ++col) {
                    bowlerStats[row][col] = baseRows[row][col];
                }
            }
        } else {
            for(int row = 0; row < 11; ++row) {
                for(int col = 0; col < GameTables.statTemplates[row].length; ++col) {
                    bowlerStats[row][col] = altRows[row][col];
                }
            }
        }
    }

    public void clearStats() {
        // Only rows 0 to 10 are cleared; rows 11 to 14 of bowlerStats keep their values.
        for(int row = 0; row < 11; ++row) {
            for(int col = 0; col < batterFieldCount; ++col) {
                bowlerStats[row][col] = 0;
            }
        }
        ballInOver3 = 0;
    }

    public void resetBowlerSpeeds() {
        for(int row = 0; row < 5; ++row) {
            for(int col = 0; col < 3; ++col) {
                bowlerSpeeds[row][col] = GameTables.defaultBowlerSpeeds[row][col];
            }
        }
    }

    public void loadFieldingPlan() {
        byte side = 0;
        // The side offset is used only in keeperMode -1. In every other mode, group 0 of cellTable
        // is used. For example, side 2 in that mode copies rows 18 to 26.
        if (keeperMode == -1) {
            side = bowlingSide;
        }
        int base = side * 9;
        fielderCount = 9;
        for(int fielder = 0; fielder < fielderCount; ++fielder) {
            for(int slot = 0; slot < fielderData[fielder].length; ++slot) {
                fielderData[fielder][slot] = cellTable[base + fielder][slot];
            }
            // Posing is done fielder by fielder right after each row is copied, because
            // setFielderPose reads column 3 of the freshly copied row.
            setFielderPose(fielder);
        }
        initFielders();
        // Actors are placed around the spawn point only outside keeperMode -1.
        if (keeperMode != -1) {
            placeActorsAroundSpawn();
        }
    }

    // Sets the fielder's animation and facing from its stance type and stores the matching base frame.
    private void setFielderPose(int fielder) {
        byte side = 0;
        if (keeperMode == -1) {
            side = bowlingSide;
        }
        // Same row index as loadFieldingPlan, so the base frame written below goes back into the
        // plan row this fielder was copied from.
        int index = side * 9 + fielder;
        // Stance 0 or 1 gives base frame 0, 2 gives 6, 3 or 4 gives 12, 5 or 6 gives 33, 7 gives
        // 27 and 8 gives 21. Any other stance leaves the sprite and frame unchanged.
        switch (fielderData[fielder][3]) {
            case 0:
            case 1:
                actorSprites[fielder].setAnimation(0);
                actorSprites[fielder].setOrientation(0);
                int[] cellRow = cellTable[index];
                fielderData[fielder][4] = 0;
                cellRow[4] = 0;
                return;
            case 2:
                actorSprites[fielder].setAnimation(42);
                actorSprites[fielder].setOrientation(0);
                int[] cellRow2 = cellTable[index];
                fielderData[fielder][4] = 6;
                cellRow2[4] = 6;
                return;
            case 3:
            case 4:
                actorSprites[fielder].setAnimation(12);
                actorSprites[fielder].setOrientation(0);
                int[] cellRow3 = cellTable[index];
                fielderData[fielder][4] = 12;
                cellRow3[4] = 12;
                return;
            case 5:
            case 6:
                actorSprites[fielder].setAnimation(12);
                actorSprites[fielder].setOrientation(2);
                int[] cellRow4 = cellTable[index];
                fielderData[fielder][4] = 33;
                cellRow4[4] = 33;
                return;
            case 7:
                actorSprites[fielder].setAnimation(6);
                actorSprites[fielder].setOrientation(2);
                int[] cellRow5 = cellTable[index];
                fielderData[fielder][4] = 27;
                cellRow5[4] = 27;
                return;
            case 8:
                actorSprites[fielder].setAnimation(0);
                actorSprites[fielder].setOrientation(2);
                int[] cellRow6 = cellTable[index];
                fielderData[fielder][4] = 21;
                cellRow6[4] = 21;
                break;
            default:
        }
    }

    private void setFielderDefault(int fielder) {
        byte side = 0;
        if (keeperMode == -1) {
            side = bowlingSide;
        }
        int index = side * 9 + fielder;
        // Uses the same stance-to-base-frame mapping as setFielderPose but always sets animation 0
        // with orientation 2.
        switch (fielderData[fielder][3]) {
            case 0:
            case 1:
                actorSprites[fielder].setAnimation(0);
                actorSprites[fielder].setOrientation(2);
                int[] cellRow = cellTable[index];
                fielderData[fielder][4] = 0;
                cellRow[4] = 0;
                return;
            case 2:
                actorSprites[fielder].setAnimation(0);
                actorSprites[fielder].setOrientation(2);
                int[] cellRow2 = cellTable[index];
                fielderData[fielder][4] = 6;
                cellRow2[4] = 6;
                return;
            case 3:
            case 4:
                actorSprites[fielder].setAnimation(0);
                actorSprites[fielder].setOrientation(2);
                int[] cellRow3 = cellTable[index];
                fielderData[fielder][4] = 12;
                cellRow3[4] = 12;
                return;
            case 5:
            case 6:
                actorSprites[fielder].setAnimation(0);
                actorSprites[fielder].setOrientation(2);
                int[] cellRow4 = cellTable[index];
                fielderData[fielder][4] = 33;
                cellRow4[4] = 33;
                return;
            case 7:
                actorSprites[fielder].setAnimation(0);
                actorSprites[fielder].setOrientation(2);
                int[] cellRow5 = cellTable[index];
                fielderData[fielder][4] = 27;
                cellRow5[4] = 27;
                return;
            case 8:
                actorSprites[fielder].setAnimation(0);
                actorSprites[fielder].setOrientation(2);
                int[] cellRow6 = cellTable[index];
                fielderData[fielder][4] = 21;
                cellRow6[4] = 21;
                break;
            default:
        }
    }

    public void clearEventCounters() {
        // Also clears ballFlags[6], the result code set by checkSixerChance.
        for(int index = 0; index < ballFlags.length; ++index) {
            ballFlags[index] = 0;
        }
    }

    public void loadBatterStats() {
        for(int row = 0; row < 3; ++row) {
            // Column counts come from the default tables, so their rows may be no wider than 10,
            // the width of batterStats and aimOffsets.
            for(int col = 0; col < GameTables.defaultBatterStats[row].length; ++col) {
                batterStats[row][col] = GameTables.defaultBatterStats[row][col];
            }
        }
        for(int row = 0; row < 3; ++row) {
            for(int col = 0; col < GameTables.defaultAimOffsets[row].length; ++col) {
                aimOffsets[row][col] = GameTables.defaultAimOffsets[row][col];
            }
        }
    }

    public void loadFielderPositions() {
        // Restores the default aim points, which overwrites any values updateFielderPosition wrote
        // for the last shot.
        for(int row = 0; row < GameTables.defaultAimTable.length; ++row) {
            for(int col = 0; col < GameTables.defaultAimTable[row].length; ++col) {
                aimTable[row][col] = GameTables.defaultAimTable[row][col];
            }
        }
    }

    private void chooseShotDirection() {
        int angle = getBatsmanAngle();
        // Angle bands: (90,160] picks shot 5, (160,200] shot 6, (0,90) or (340,360) shot 4, and
        // everything else shot 2. For example, exactly 90, 250 or 0 falls through to shot 2.
        if (angle > 90 && angle <= 160) {
            animIndex = GameTables.shotAnimations[5];
        } else if (angle > 160 && angle <= 200) {
            animIndex = GameTables.shotAnimations[6];
        } else if (angle > 0 && angle < 90 || angle > 340 && angle < 360) {
            animIndex = GameTables.shotAnimations[4];
        } else {
            animIndex = GameTables.shotAnimations[2];
        }
        fieldOffset = 0;
        // Angles strictly between 120 and 140 move the field 15 units back; all other angles reset
        // the offset to 0.
        if (angle > 120 && angle < 140) {
            fieldOffset = -15;
        }
        selectSpriteAndClear(8, 2, animIndex);
        // Must run after animIndex is chosen, since the aim point is looked up by that index.
        updateFielderPosition();
    }

    public void updateFielderPosition() {
        // Striker flag 2 of 1 puts the shot's x aim into column 2 of the batting team's row;
        // otherwise it goes into column 0. Column 1 takes the second value either way.
        if (playerFlags[strikerIndex][2] == 1) {
            aimTable[battingTeam][2] = GameTables.shotAimPoints[animIndex][0];
            aimTable[battingTeam][1] = GameTables.shotAimPoints[animIndex][1];
        } else {
            aimTable[battingTeam][0] = GameTables.shotAimPoints[animIndex][0];
            aimTable[battingTeam][1] = GameTables.shotAimPoints[animIndex][1];
        }
    }

    public void loadFieldingSprites() {
        ballSprites = ResourceLoader.loadKeeperStumps(1027);
        sprites[2] = ResourceLoader.loadUmpire(1024);
        sprites[2].setImages(ballSprites);
        // Three frames are built on the sheet in slot 2, and the first of them is set to animation
        // 6.
        sprite2Array[2] = new Sprite2[3];
        for(int i = 0; i <= 2; ++i) {
            sprite2Array[2][i] = new Sprite2();
            sprite2Array[2][i].setSheet(sprites[2]);
            sprite2Array[2][0].setAnimation(6);
        }
    }

    public void loadBallObjects() {
        ballObjects = ResourceLoader.loadKeeperStumps(24580);
        // Image 7 is replaced by a version derived with argument 140 before the sheet takes the
        // array.
        ballObjects[7] = ballObjects[7].derive(140);
        sprites[20] = ResourceLoader.loadUmpire(24577);
        sprites[20].setImages(ballObjects);
    }

    public void loadWicketSprites() {
        batsmanSprites = ResourceLoader.loadKeeperStumps(14337);
        batsmanSprites[7] = batsmanSprites[7].derive(140);
        sprites[26] = ResourceLoader.loadUmpire(14336);
        sprites[26].setImages(batsmanSprites);
        // Six frames on slot 26, where frame i starts at animation i.
        sprite2Array[26] = new Sprite2[6];
        for(int i = 0; i < 6; ++i) {
            sprite2Array[26][i] = new Sprite2();
            sprite2Array[26][i].setSheet(sprites[26]);
            sprite2Array[26][i].setAnimation(0 + i);
        }
    }

    public void loadBowlerSprites() {
        batsmanPoses = ResourceLoader.loadKeeperStumps(1029);
        sprites[3] = ResourceLoader.loadUmpire(1026);
        sprites[3].setImages(batsmanPoses);
        sprite2Array[3] = new Sprite2[2];
        for(int i = 0; i < 2; ++i) {
            sprite2Array[3][i] = new Sprite2();
            sprite2Array[3][i].setSheet(sprites[3]);
        }
        sprite2Array[3][0].setAnimation(0);
    }

    public void loadGroundSprites() {
        if (battingSide == 0) {
            // The palette comes from column 3 of the team palette row: ballCount when battingSide
            // is 0, otherwise bowlerOneIndex.
            groundTiles = ResourceLoader.loadImagesWithPalette(5121, ResourceLoader.initKeeperStumps(GameTables.teamPalettes[ballCount][3]));
        } else {
            groundTiles = ResourceLoader.loadImagesWithPalette(5121, ResourceLoader.initKeeperStumps(GameTables.teamPalettes[bowlerOneIndex][3]));
        }
        // With choiceD 1, image 415 becomes the same object as image 449.
        if (choiceD == 1) {
            groundTiles[415] = groundTiles[449];
        }
        ballEffect = ResourceLoader.loadUmpire(5120);
        ballEffect.setImages(groundTiles);
        // The cache is cleared only after the sheet has taken the image array, so the images stay
        // reachable through ballEffect.
        ResourceLoader.clearCache();
        // All 11 actors share the one ballEffect sheet. This must run before loadFieldingPlan,
        // which animates them.
        for(int i = 0; i < 11; ++i) {
            actorSprites[i] = new Sprite2();
            actorSprites[i].setSheet(ballEffect);
        }
    }

    public void loadFielderSprites() {
        // Same palette-row choice as loadGroundSprites, but using column 2.
        if (battingSide == 0) {
            fielderSprites = ResourceLoader.loadImagesWithPalette(6145, ResourceLoader.initKeeperStumps(GameTables.teamPalettes[ballCount][2]));
        } else {
            fielderSprites = ResourceLoader.loadImagesWithPalette(6145, ResourceLoader.initKeeperStumps(GameTables.teamPalettes[bowlerOneIndex][2]));
        }
        sprites[8] = ResourceLoader.loadUmpire(6144);
        sprites[8].setImages(fielderSprites);
        if (choiceD == 1) {
            fielderSprites[215] = fielderSprites[217];
            fielderSprites[216] = fielderSprites[217];
        }
        // Reloading the art also restores the default aim table.
        loadFielderPositions();
    }

    public void initFielderFrames() {
        sprite2Array[8] = new Sprite2[1];
        sprite2Array[8][0] = new Sprite2();
        sprite2Array[8][0].setSheet(sprites[8]);
        sprite2Array[8][0].setAnimation(0);
    }

    public void loadKeeperSprites() {
        // Loads two sheets, slots 10 and 35; initKeeperFrames builds frames on both, so both must
        // be loaded before it is called.
        crowdSprites = ResourceLoader.loadKeeperStumps(8196);
        sprites[10] = ResourceLoader.loadUmpire(8193);
        sprites[10].setImages(crowdSprites);
        stumpsSprites = ResourceLoader.loadKeeperStumps(8197);
        sprites[35] = ResourceLoader.loadUmpire(8194);
        sprites[35].setImages(stumpsSprites);
    }

    public void initKeeperFrames() {
        sprite2Array[10] = new Sprite2[1];
        sprite2Array[10][0] = new Sprite2();
        sprite2Array[10][0].setSheet(sprites[10]);
        sprite2Array[10][0].setAnimation(0);
        sprite2Array[35] = new Sprite2[1];
        sprite2Array[35][0] = new Sprite2();
        sprite2Array[35][0].setSheet(sprites[35]);
        sprite2Array[35][0].setAnimation(0);
    }

    public void loadStumpSprites() {
        bowlingSprites = ResourceLoader.loadKeeperStumps(8195);
        sprites[34] = ResourceLoader.loadUmpire(8192);
        sprites[34].setImages(bowlingSprites);
    }

    public void initBatsmanFrames() {
        sprite2Array[20] = new Sprite2[1];
        sprite2Array[20][0] = new Sprite2();
        sprite2Array[20][0].setSheet(sprites[20]);
        sprite2Array[20][0].setAnimation(2);
    }

    public void resetBallCounter() {
        ballCounter2 = 0;
        // Resets the ball counter and selects frame 0 on slot 10, whose frames come from
        // initKeeperFrames.
        selectSprite(10, 0, 0);
    }

    public void loadBailSprites() {
        bailSprites = ResourceLoader.loadKeeperStumps(12289);
        sprites[23] = ResourceLoader.loadUmpire(12288);
        sprites[23].setImages(bailSprites);
    }

    public void initBailFrames() {
        sprite2Array[23] = new Sprite2[1];
        sprite2Array[23][0] = new Sprite2();
        sprite2Array[23][0].setSheet(sprites[23]);
    }

    public void loadDiveSprites() {
        diveSprites = ResourceLoader.loadKeeperStumps(17410);
        sprites[40] = ResourceLoader.loadUmpire(17408);
        sprites[40].setImages(diveSprites);
    }

    public void initDiveFrames() {
        sprite2Array[40] = new Sprite2[3];
        sprite2Array[40][0] = new Sprite2();
        sprite2Array[40][0].setSheet(sprites[40]);
        sprite2Array[40][1] = new Sprite2();
        sprite2Array[40][1].setSheet(sprites[40]);
        sprite2Array[40][2] = new Sprite2();
        sprite2Array[40][2].setSheet(sprites[40]);
    }

    public void releaseDiveSprites() {
        // Drops the sheet, frames and images together, then asks the VM to collect them.
        // initDiveFrames needs loadDiveSprites again after this.
        sprites[40] = null;
        sprite2Array[40] = null;
        diveSprites = null;
        System.gc();
    }

    public void loadThrowSprites() {
        throwSprites = ResourceLoader.loadKeeperStumps(17411);
        sprites[38] = ResourceLoader.loadUmpire(17409);
        sprites[38].setImages(throwSprites);
        sprite2Array[38] = new Sprite2[1];
        sprite2Array[38][0] = new Sprite2();
        sprite2Array[38][0].setSheet(sprites[38]);
    }

    // Picks one of three ball palettes at random.
    public void loadBallSprites() {
        paletteId = 11273;
        // The result of randomRange is added to the fixed base, so the palette id depends on that
        // helper's bounds.
        short c1 = randomRange(1, 3);
        paletteId += c1;
        logMessage(new StringBuffer("ranWhichpal").append(paletteId).toString());
        ballSprites2 = ResourceLoader.loadImagesWithPalette(11267, ResourceLoader.initKeeperStumps(paletteId));
        sprites[11] = ResourceLoader.loadUmpire(11264);
        sprites[11].setImages(ballSprites2);
    }

    public void loadBatSprites() {
        // Two sheets, slots 13 and 14, each with its own image array. initBatFrames builds three
        // frames on each.
        batSprites2 = ResourceLoader.loadKeeperStumps(11268);
        sprites[13] = ResourceLoader.loadUmpire(11265);
        sprites[13].setImages(batSprites2);
        batPadSprites = ResourceLoader.loadKeeperStumps(11269);
        sprites[14] = ResourceLoader.loadUmpire(11266);
        sprites[14].setImages(batPadSprites);
    }

    public void initBallFrames() {
        // Three independent frames share the slot 11 sheet, so each can run its own animation.
        sprite2Array[11] = new Sprite2[3];
        for(int i = 0; i < 3; ++i) {
            sprite2Array[11][i] = new Sprite2();
            sprite2Array[11][i].setSheet(sprites[11]);
        }
    }

    public void initBatFrames() {
        sprite2Array[13] = new Sprite2[3];
        sprite2Array[14] = new Sprite2[3];
        for(int i = 0; i < 3; ++i) {
            sprite2Array[13][i] = new Sprite2();
            sprite2Array[13][i].setSheet(sprites[13]);
        }
        for(int i = 0; i < 3; ++i) {
            sprite2Array[14][i] = new Sprite2();
            sprite2Array[14][i].setSheet(sprites[14]);
        }
    }
}
