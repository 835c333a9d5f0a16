/*
 * Runs the per-frame screen logic of a cricket match: processState switches on the static SCREEN
 * id, reads key presses through the BaseCanvas helpers, updates fields and assigns the next
 * SCREEN, usually followed by updateFrame. Loading screens spread asset work over many frames with
 * the pendingAction counter. The lineup screens reorder the squad tables bowlingLeftIntValues and
 * bowlerTypeIntValues row by row, using scores and points to hold the row being carried. Wickets,
 * overs and the striker rows decide which result, review or commentary screen comes next, and at
 * innings end the live stats are copied into record tables. Settings and tournament state are
 * written through loadOrSaveSettings and loadOrSaveState when matchType is 0 or 2.
 */
import javax.microedition.lcdui.Image;

// ============================================================================
//  MAIN CANVAS
// ============================================================================
public class CricketGame extends BaseCanvas implements GameTables {

    /**
     * Halted whenever play in screen 14 is left for the pause menu, the fielding view or a board
     * reset.
     */
    public GameEngine controller;
    /**
     * Static and shared with other code; screens 49 and 54 read and clear its Hawk-Eye flags
     * (hawkEyeReady, reviewFinished, reviewRunning, reviewPaused, resetRequested) and its
     * hawkEyeIndex.
     */
    private static GameData gameData;
    /**
     * Id of the active screen. processState dispatches on it once per call, and most branches end
     * by assigning the next id. It is static, so every instance shares one current screen.
     */
    public static int SCREEN = 0;
    static int seasonQuestionIndex = 0;
    public static Image splashImage;
    public static int loadingStep;
    /**
     * Cursor row shared by every menu. What it indexes depends on SCREEN: a setting row in 33, a
     * squad row in 22 and 24, a reserve offset in 23, a bowler list position in 26. Many
     * transitions reset it to 0.
     */
    public static int selectedOption = 0;
    private Sprite[] groundSprites;
    private Sprite[] bowlerSprites;
    private Sprite[] crowdSprites;
    private Sprite[] fielderSprites;
    private Sprite[] batSprites;
    private Sprite[] crowdSprites2;
    private Sprite[] batsmanSprites;
    private Sprite[] umpireSprites;
    private Sprite[] scoreboardSprites;
    private byte[][] levelData = new byte[5][];
    /**
     * Indexed first by group and then by instance, in parallel with sprites. Groups 28 to 31 are
     * nulled in both arrays when the summary screen 55 is dismissed.
     */
    Actor[][] actors;
    SpriteSheet[] sprites;
    public static int selectedTeamIndex = 0;
    public static int playerTeamIndex = 1;
    public static int coins = 0;
    public static int menuPage = 0;
    public static int currentBowler = 0;
    /**
     * Team index used by screen 33 to fill playingXI from GameTables.teamPlayers. Index 2, for
     * example, reads rows 30 to 44, column 0.
     */
    public int bowlerOneIndex = 0;
    public int bowlerTwoIndex = 1;

    /**
     * One row per squad member (15 rows, 8 columns). The lineup screens always move a row here
     * together with the same row of bowlerTypeIntValues, so a row index names the same player in
     * both tables.
     */
    public int[][] bowlingLeftIntValues = new int[15][8];
    /**
     * Twelve-column companion of bowlingLeftIntValues. It is kept row-aligned with that table by
     * every swap in screens 22 and 24.
     */
    public int[][] bowlerTypeIntValues = new int[15][12];
    public int[][] battingLeftMaxValues = new int[15][8];
    public int[][] battingRightMaxValues = new int[15][12];
    public int batsmanStatCount = 22;
    public int bowlerStatCount = 22;
    /**
     * Live per-player batting figures, 15 rows by batsmanStatCount columns. At innings end screen
     * 28 copies them into batsmanRecords or batsmanRecords2. Columns 15 and 17 of the striker and
     * non-striker rows steer the screen chosen after a review.
     */
    public int[][] playerFlags = new int[15][batsmanStatCount];
    /**
     * Live per-bowler figures. They are copied into bowlerRecords or bowlerRecords2 at innings
     * end, and column 12 of the current bowler's row is consulted after a review.
     */
    public int[][] bowlerStats = new int[15][bowlerStatCount];
    /**
     * Set by screens 18 and 29. Value 0 sends the loaders to the batting lineup screen 24; value 1
     * sends them to 14 or 26 and enables the bowler list in screen 26.
     */
    public static byte tossResult = 0;
    /**
     * Only 0 and 2 change behaviour here. Type 0 saves settings and returns to the main menu. Type
     * 2 saves match state into slot 3 and runs the round and opponent setup.
     */
    public static int matchType = -1;
    public static int phase = 0;
    public static int difficultyLevel = 2;
    /**
     * Filled in screen 33 for matchType 0 with column 0 of fifteen consecutive teamPlayers rows.
     */
    public static int[] playingXI = new int[15];
    public static int[][] xIRatings = new int[15][3];
    /**
     * Holds a copy of the 8 bowlingLeftIntValues columns of the row picked up in screen 22 or 24.
     * That copy is written back at each cursor position as the row is carried.
     */
    public static int[] scores = new int[8];
    /**
     * Holds the 12 bowlerTypeIntValues columns of the carried row, kept together with scores.
     */
    public static int[] points = new int[12];
    public static byte[] dismissalInfo = new byte[3];
    public static int boundaries = 0, boundaryRuns = 0, dotCount = 0;
    public static int[] stepTexts = {79, 80, 81};
    public boolean batsmanReady = false;
    public boolean isBowled;
    public boolean paused = false;
    public int savedSpin;

    /**
     * Selects what confirming screen 63 does. Value 1 resumes play or changes the commentary text,
     * 2 runs switchInnings, and 3 goes to screen 25.
     */
    public static byte commentaryId = -1;
    public static byte phase2 = 1;
    boolean showingTotals;
    /**
     * Index into GameTables.fieldSettings. It is clamped at 0 from below and at length minus 1
     * from above, or at 7 once ballInOver3 has reached ballsPerOver.
     */
    private byte bowlingSide = 0;
    /**
     * Step counter for loading screens 13, 47 and 56. It rises by one per call up to 70, and the
     * finishing step sets it back to 0 so the next loading screen starts from the beginning.
     */
    public int pendingAction = 0;
    /**
     * True while a squad row is picked up in screen 22 or 24 and moves with the cursor.
     */
    boolean confirmed = false;

    /**
     * Set by screen 33 as 5 + 5 * choiceA, so it is 5, 10, 15 or 20. It is compared with
     * ballInOver3 to end an innings.
     */
    public static int maxOvers = 5;
    /**
     * When true, the finished lineup goes to screen 26 instead of 14, and loading screen 56 also
     * runs initSprite28. It is cleared when screen 28 stores the closing innings.
     */
    public boolean gameMode;
    /**
     * strikerIndex and nonStrikerIndex are rows of playerFlags. wicketCount limits how far up the
     * lineup cursor may go. ballInOver3 is compared with maxOvers and ballsPerOver.
     */
    public byte strikerIndex = 0, nonStrikerIndex = 1, wicketCount = 0, ballInOver3 = 0;
    /**
     * Both are derived in screen 33 from maxOvers. ballsLeft is maxOvers / 5; ballsPerOver comes
     * from a fixed table.
     */
    public int ballsLeft = 1, ballsPerOver = 1;

    private Sprite[] stumpsSprites;
    private Sprite[] bailSprites;
    private Sprite[] diveSprites;
    public static int resultTimer = 0;
    public static int cameraX = 0;
    public static int cameraY2 = 0;

    private int animTimer = 0;
    /**
     * Set to -1 when cancel in screen 14 switches to the fielding view, so that branch runs once.
     * Confirming commentary 1 in screen 63 sets it back to 0.
     */
    private byte keeperMode = 0;
    boolean hintShown = false;
    int highlightRow = -1;
    int bottomMessageId = -1;
    boolean resumeAvailable = false;
    String statusText = " ";
    /**
     * Offset, taken right after loadFieldingPlan, between the camera and a view whose top-left
     * sits 120 left and 160 above the ball. It is zero if that call moved neither camera nor ball.
     */
    int cameraX2;
    int cameraY3 = 0;
    public static boolean atMapEdge = false;

    /**
     * Animation offset for actors[21][0]. It changes by 4 each time the two-way option in screens
     * 32 and 36 flips.
     */
    int shotIndex = 0;

    /**
     * Stays -1 until screen 32 or 36 starts a matchType 2 series and sets it to 0.
     */
    public byte currentRound = -1;
    public int pitchType = 0;
    public boolean isDraw, savePending, eliminated, isPlaying;
    /**
     * Re-created with 8 false entries each time screens 32 and 36 are confirmed, before
     * pickUniqueOrder runs.
     */
    boolean[] unitLocked;
    boolean selectionDone;
    int attackPower;
    int currentLevel;
    /**
     * Setting rows of screen 33. Ranges are choiceA 0 to 3, choiceB 0 to 1, choiceC 0 to 2,
     * choiceD 0 to 1 and choiceE 0 to 11. choiceF follows choiceE for matchType other than 0 and
     * toggles 0 to 1 on its own row.
     */
    int choiceA, choiceB, choiceC, choiceD, choiceE, choiceF;
    boolean aimLocked;
    /**
     * bowlerPick is compared with the toss call pickOffset, which is 0 until the first key press
     * and then 1 or 2.
     */
    int bowlerPick;
    int pickOffset;
    boolean tossCalled;
    int matchResult;
    boolean okPressed;
    boolean tossAnimating;
    int armor;
    /**
     * Squad row that a reserve is swapped into. Screen 23 sets it to 11 + selectedOption.
     */
    public int replayIndex;
    boolean hasTarget;
    boolean duckAnimActive;
    /**
     * Maps a position in the screen 26 bowler list to the value stored in itemCount. selectedItem
     * bounds the cursor in that list.
     */
    int[] unlockedContent;
    int selectedItem;
    int itemCount;
    int[][] batsmanRecords;
    int[][] bowlerRecords;
    int[][] batsmanRecords2;
    int[][] bowlerRecords2;
    public int commentaryTextId;
    /**
     * Counts confirm presses on summary screen 55 before it is released.
     */
    int continueCount;
    int[] helpFlags;
    String[] helpTexts;
    /**
     * Field setting restored when the chooser in screen 38 is cancelled.
     */
    byte lastMode;
    /**
     * Set to 0 before screen 46 when coming from a batting lineup or a new batsman, and to 1 when
     * coming from the bowler pick.
     */
    public byte nextMode;
    /**
     * Any value from 1 to 3 makes cancel in screen 14 call resetBoard instead of opening the pause
     * menu.
     */
    private byte lockState;

    /**
     * Where to go once a quit or name entry completes: 0 for screen 12, 1 for screen 4, 2 for
     * openScreen(3), and -1 for none.
     */
    int lastWave;
    /**
     * Free-running counter used in name entry. It climbs to 31 and then wraps to 0.
     */
    public int lives;
    /**
     * Cursor position in scoreText during name entry.
     */
    public int ballCount3;
    public int ballIndex;
    public String keyTable;
    /**
     * Name buffer. Empty slots hold '-', and its length stays constant because each deletion
     * appends a '-'.
     */
    public StringBuffer scoreText;
    public byte pageA;
    /**
     * pageB counts idle frames since the last letter key, up to 20. slotIndex remembers the last
     * key value. lastKey is the letter offset within that key.
     */
    byte pageB, slotIndex, lastKey;
    /**
     * Counts loads completed by screen 13.
     */
    public int buildCount;

    /**
     * The four summary sprite arrays are nulled together when screen 55 is left.
     */
    public Sprite[] summaryHeader;
    public Sprite[] summaryRows;
    public Sprite[] summaryIcons;
    public Sprite[] summaryFooter;
    private int ballX, ballY;
    int spawnX;
    int spawnY;
    int spawnPosX;
    int spawnPosY;

    // ============================================================================
    //  ACTION PROCESSORS
    // ============================================================================
    public void processState() {

        // Called once per frame. Each case reads the keys for one screen and may switch SCREEN. A
        // case that returns skips the rest of the frame's work in this method.
        switch (SCREEN) {

            case 5: {
                // Both select and fire open the match settings screen 33 after loadTeamSelection.
                if (isSelectPressed() || isFirePressed()) {
                    loadTeamSelection();
                    SCREEN = 33;
                }
                // Backing out restores the default pairing, team 0 against team 1.
                if (isCancelPressed()) {
                    selectedTeamIndex = 0;
                    playerTeamIndex = 1;
                    SCREEN = 6;
                    updateFrame(460);
                }
                break;
            }

            case 8: {
                // Cancel leads back to the main menu screen 4.
                if (isCancelPressed()) {
                    SCREEN = 4;
                    updateFrame(555);
                }
                break;
            }

            // Load resources one step per frame
            case 13: {
                if (pendingAction < 70) {
                    pendingAction++;
                }

                // Work is spread over the step counter so each frame does one slice. Only the
                // listed step values do anything; other frames just advance the counter.
                switch (pendingAction) {
                    case 5:
                        unloadAssets();
                        unloadOverlayAssets();
                        releaseDiveSprites();

                        // choiceD picks the variant copied into crowdSprites[55],
                        // bowlerSprites[10] and stumpsSprites[47]. Value 1 takes slots 56, 19 and
                        // 48; value 0 takes slots 57, 11 and 49.
                        if (choiceD == 1) {
                            crowdSprites[55] = crowdSprites[56];
                            bowlerSprites[10] = bowlerSprites[19];
                            stumpsSprites[47] = stumpsSprites[48];
                        } else {
                            crowdSprites[55] = crowdSprites[57];
                            bowlerSprites[10] = bowlerSprites[11];
                            stumpsSprites[47] = stumpsSprites[49];
                        }
                        break;

                    case 50:
                        onStart();
                        onStop();
                        break;

                    case 55:
                        // The null checks keep assets that are already loaded from being reloaded
                        // when this screen runs again.
                        if (bailSprites == null) {
                            loadBailSprites();
                            initBailFrames();
                        }
                        if (crowdSprites2 == null) {
                            // Loaded once and kept across later loads because of the null check.
                            crowdSprites2 = ResourceLoader.loadSprites(22536);
                        }
                        break;

                    case 60:
                        if (diveSprites == null) {
                            loadDiveSprites();
                            initDiveFrames();
                        }
                        break;

                    case 65:
                        loadBallSprites();
                        initBallFrames();
                        break;

                    case 69:
                        // Marks the loading progress actor's second animation near the end of the
                        // sequence.
                        actors[32][0].setAnimation(1);
                        break;

                    case 71:
                        // Finishing step: it resets the state, counts the load, marks the hint as
                        // shown and saves settings before play begins.
                        resetState();
                        buildCount++;

                        hintShown = true;

                        loadOrSaveSettings((byte) 1);

                        // The batting side goes first to the lineup screen 24; otherwise play
                        // starts directly in 14.
                        if (tossResult == 0) {
                            SCREEN = 24;
                        } else {
                            SCREEN = 14;
                        }
                        // Resetting the counter lets the next loading screen start from step 0.
                        pendingAction = 0;
                        updateFrame(556);
                        break;
                }
                // Runs on every frame of the loading screen, not only on the step frames.
                dispatchPending();
                break;
            }

            case 14: {
                // Ball and fielders advance every frame before any key is handled.
                updateBallState();
                updateFielders();

                // The first cancel while keeperMode is not -1 opens the fielding view. The camera
                // top-left is placed 120 left and 160 above the ball; for a ball at (300, 400)
                // that gives (180, 240).
                if (keeperMode != -1 && isCancelPressed()) {
                    cameraX = ballX - 120;
                    cameraY2 = ballY - 160;
                    keeperMode = -1;
                    controller.halt();
                    loadFieldingPlan();
                    // Taken after loadFieldingPlan, so the offsets capture any camera or ball move
                    // that call made.
                    cameraX2 = cameraX - (ballX - 120);
                    cameraY3 = cameraY2 - (ballY - 160);
                    atMapEdge = false;
                    SCREEN = 26;
                    releaseDiveSprites();
                    highlightRow = -1;
                    bottomMessageId = -1;
                    updateFrame(3434);
                } else if (isCancelPressed() && (lockState == 2 || lockState == 1 || lockState == 3)) {
                    controller.halt();
                    resetBoard();
                    updateFrame(112);
                } else if (isCancelPressed() && !paused) {
                    SCREEN = 12;
                    setSoftKeys(1);
                    controller.halt();
                    selectedOption = 0;
                    updateFrame(3434);
                    return;
                }

                // A paused game is resumed by cancel through leavePause.
                if (isCancelPressed() && paused) {
                    leavePause();
                }
                break;
            }

            case 18: {
                if (isKeyPressed2()) {
                    // Both keys step the two-item toss choice with previousIndex(1).
                    selectedOption = previousIndex(1);
                    updateFrame(450);
                }
                if (isKeyPressed5()) {
                    selectedOption = previousIndex(1);
                    updateFrame(450);
                }
                // Option 0 stores tossResult 0 with phase 1; option 1 stores tossResult 1 with
                // phase 0. Either way the next screen is 48 with the cursor reset.
                if (isSelectPressed() || isFirePressed()) {
                    switch (selectedOption) {
                        case 0:
                            SCREEN = 24;
                            tossResult = 0;
                            phase = 1;
                            break;
                        case 1:
                            SCREEN = 26;
                            tossResult = 1;
                            phase = 0;
                            break;
                    }
                    selectedOption = 0;

                    SCREEN = 48;
                    setSoftKeys(1);
                    updateFrame(450);
                }
                break;
            }

            case 20: {
                if (isKeyPressed2() && !tossCalled && !okPressed) {
                    // The key-2 and key-5 branches both toggle pickOffset between 1 and 2. An
                    // unset 0 is first turned into 2, so the first press from 0 gives 1.
                    // matchResult records which key was used, and actors[9][1] shows animation 7 +
                    // pickOffset.
                    if (pickOffset == 0) {
                        pickOffset = 2;
                    }
                    if (pickOffset == 1) {
                        pickOffset = 2;
                    } else {
                        pickOffset = 1;
                    }
                    actors[9][1].setAnimation(7 + pickOffset);
                    matchResult = 1;
                    updateFrame(11);
                } else if (isKeyPressed5() && !tossCalled && !okPressed) {
                    if (pickOffset == 0) {
                        pickOffset = 2;
                    }
                    if (pickOffset == 2) {
                        pickOffset = 1;
                    } else {
                        pickOffset = 2;
                    }
                    actors[9][1].setAnimation(7 + pickOffset);
                    matchResult = 2;
                    updateFrame(11);
                    logMessage(new StringBuffer("ourcallfortoss").append(pickOffset).toString());
                }
                // Locks in the call once. A call of 2 sets i to 0 and a call of 1 sets it to 1, so
                // actors[9][2] plays animation 6 or 5, and actors[9][3] plays animation 10.
                if ((isKeyPressed21() || isFirePressed()) && !tossCalled && !okPressed) {
                    tossCalled = true;
                    if (pickOffset == 0) {
                        pickOffset = 2;
                    }
                    int i = 0;

                    if (pickOffset == 2) {
                        i = 0;
                    } else {
                        i = 1;
                    }
                    actors[9][2].setAnimation(6 - i);
                    actors[9][3].setAnimation(10);
                    updateFrame(11);
                }

                // Acts only after the call is made and the toss animation has stopped. A call
                // equal to bowlerPick sets aimLocked, which this code never clears, so the player
                // chooses in screen 18; otherwise screen 29 applies the outcome held in armor.
                if (isSelectPressed() || isFirePressed()) {
                    if (tossCalled && !tossAnimating) {
                        if (pickOffset == bowlerPick) {
                            aimLocked = true;
                        }
                        if (aimLocked) {
                            SCREEN = 18;
                        } else {
                            SCREEN = 29;
                            setSoftKeys(1);
                        }
                        updateFrame(11);
                    }
                }
                break;
            }

            case 21: {
                if (isSelectPressed() || isFirePressed()) {
                    SCREEN = 20;
                    updateFrame(11);
                }
                break;
            }

            case 22: {

                if (!hasTarget) {

                    // Moving up while a row is carried swaps it one place at a time. The row at
                    // the new cursor position moves down to selectedOption + 1, and the carried
                    // copy is written at the cursor. Example: carrying row 4 and pressing up, row
                    // 3's values go to row 4 and the carried values land in row 3.
                    if (isUpPressed() && selectedOption > 0) {
                        selectedOption = previousIndex(10);

                        // Carry the picked player along while moving
                        if (confirmed) {
                            int[] tmpG1 = new int[8];
                            int[] tmpG2 = new int[12];

                            for (int i = 0; i < 8; i++) {
                                tmpG1[i] = bowlingLeftIntValues[selectedOption][i];
                                bowlingLeftIntValues[selectedOption][i] = scores[i];
                            }
                            for (int i = 0; i < 12; i++) {
                                tmpG2[i] = bowlerTypeIntValues[selectedOption][i];
                                bowlerTypeIntValues[selectedOption][i] = points[i];
                            }
                            if (selectedOption < 10) {
                                for (int i = 0; i < 8; i++) {
                                    bowlingLeftIntValues[selectedOption + 1][i] = tmpG1[i];
                                }
                                for (int i = 0; i < 12; i++) {
                                    bowlerTypeIntValues[selectedOption + 1][i] = tmpG2[i];
                                }
                            }
                        }
                        updateFrame(450);
                    }

                    // Mirror of the up move. The displaced row goes to selectedOption - 1, so
                    // carrying row 4 down to row 5 puts row 5's old values into row 4.
                    if (isDownPressed() && selectedOption < 10) {
                        selectedOption = nextIndex(10);

                        if (confirmed) {
                            int[] tmpG1 = new int[8];
                            int[] tmpG2 = new int[12];

                            for (int i = 0; i < 8; i++) {
                                tmpG1[i] = bowlingLeftIntValues[selectedOption][i];
                                bowlingLeftIntValues[selectedOption][i] = scores[i];
                            }
                            for (int i = 0; i < 12; i++) {
                                tmpG2[i] = bowlerTypeIntValues[selectedOption][i];
                                bowlerTypeIntValues[selectedOption][i] = points[i];
                            }
                            if (selectedOption > 0) {
                                for (int i = 0; i < 8; i++) {
                                    bowlingLeftIntValues[selectedOption - 1][i] = tmpG1[i];
                                }
                                for (int i = 0; i < 12; i++) {
                                    bowlerTypeIntValues[selectedOption - 1][i] = tmpG2[i];
                                }
                            }
                        }
                        updateFrame(450);
                    }
                } else {
                    // With a reserve swap pending, the cursor moves freely and nothing is carried.
                    if (isUpPressed() && selectedOption > 0) {
                        selectedOption = previousIndex(10);
                        updateFrame(450);
                    }
                    if (isDownPressed() && selectedOption < 10) {
                        selectedOption = nextIndex(10);
                        updateFrame(450);
                    }

                    // Swap the chosen row with the row at replayIndex
                    if ((isFirePressed() || isKeyPressed21()) && hasTarget && !isSelectable(selectedOption)) {
                        hasTarget = false;

                        int[][] tmpGArr = new int[1][8];
                        int[][] tmpG2Arr = new int[1][12];

                        for (int i = 0; i < 8; i++) {
                            tmpGArr[0][i] = bowlingLeftIntValues[replayIndex][i];
                        }
                        for (int i = 0; i < 12; i++) {
                            tmpG2Arr[0][i] = bowlerTypeIntValues[replayIndex][i];
                        }
                        for (int i = 0; i < 8; i++) {
                            bowlingLeftIntValues[replayIndex][i] = bowlingLeftIntValues[selectedOption][i];
                            bowlingLeftIntValues[selectedOption][i] = tmpGArr[0][i];
                        }
                        for (int i = 0; i < 12; i++) {
                            bowlerTypeIntValues[replayIndex][i] = bowlerTypeIntValues[selectedOption][i];
                            bowlerTypeIntValues[selectedOption][i] = tmpG2Arr[0][i];
                        }

                        setSoftKeys(1);
                        updateFrame(450);
                    }

                    // Cancelling drops the pending reserve target without changing any rows.
                    if (isCancelPressed() && hasTarget) {
                        hasTarget = false;
                        replayIndex = 0;
                        setSoftKeys(1);
                    }
                }

                // Leaving the lineup is blocked while a row is carried or a swap is pending.
                // Screen 21 then leads to the toss screen 20.
                if ((isSelectPressed() || isFirePressed()) && !confirmed && !hasTarget) {
                    hasTarget = false;
                    replayIndex = 0;
                    SCREEN = 21;
                    updateFrame(45);
                }

                // Opens the reserve list 23 and drops any carried row. Each move already wrote the
                // carried copy at the cursor, so the table still contains that row.
                if (isKeyPressed10() && !hasTarget) {
                    confirmed = false;
                    SCREEN = 23;
                    updateFrame(45);
                }
                break;
            }

            case 23: {
                // duckAnimActive blocks cursor moves and cancel here, but not the fire that picks
                // a reserve.
                if (isUpPressed() && selectedOption > 0 && !duckAnimActive) {
                    selectedOption = previousIndex(3);
                    updateFrame(45);
                } else if (isDownPressed() && selectedOption < 4 && !duckAnimActive) {
                    selectedOption = nextIndex(3);
                    updateFrame(45);
                }

                // Reserve rows start at 11, after the first eleven rows 0 to 10, so option 2
                // targets row 13. Soft-key set 3 is shown while the swap is pending.
                if (isFirePressed() || isKeyPressed21()) {
                    hasTarget = true;
                    replayIndex = 11 + selectedOption;
                    SCREEN = 22;
                    setSoftKeys(3);
                    updateFrame(45);
                }

                if (isCancelPressed() && !duckAnimActive) {
                    SCREEN = 22;
                    setSoftKeys(1);
                    updateFrame(45);
                }
                break;
            }

            case 24: {

                // Switch between pick and browse mode
                if (isKeyPressed21() && wicketCount < 9) {
                    // Toggles between picking up and dropping the row under the cursor. The row is
                    // copied into scores and points in both directions, but only the copy taken on
                    // pick-up is carried. This is refused once wicketCount reaches 9.
                    if (confirmed) {
                        setSoftKeys(1);
                        confirmed = false;
                    } else {
                        highlightRow = -1;
                        bottomMessageId = -1;
                        confirmed = true;
                    }

                    for (int i = 0; i < 8; i++) {
                        scores[i] = bowlingLeftIntValues[selectedOption][i];
                    }
                    for (int i = 0; i < 12; i++) {
                        points[i] = bowlerTypeIntValues[selectedOption][i];
                    }
                    updateFrame(11);
                }

                // Rows up to 1 + wicketCount cannot be entered once wickets have fallen; with 2
                // wickets the cursor stops at row 3. previousIndex then gets 10 - (1 +
                // wicketCount), which is 7 in that case, and 10 when no wicket has fallen.
                if (isUpPressed() && selectedOption > (wicketCount > 0 ? 1 + wicketCount : 0)) {
                    selectedOption = previousIndex(wicketCount > 0 ? 10 - (1 + wicketCount) : 10);

                    if (confirmed) {
                        int[] tmpG1 = new int[8];
                        int[] tmpG2 = new int[12];
                        for (int i = 0; i < 8; i++) {
                            tmpG1[i] = bowlingLeftIntValues[selectedOption][i];
                            bowlingLeftIntValues[selectedOption][i] = scores[i];
                        }
                        for (int i = 0; i < 12; i++) {
                            tmpG2[i] = bowlerTypeIntValues[selectedOption][i];
                            bowlerTypeIntValues[selectedOption][i] = points[i];
                        }
                        if (selectedOption < 10) {
                            for (int i = 0; i < 8; i++) {
                                bowlingLeftIntValues[selectedOption + 1][i] = tmpG1[i];
                            }
                            for (int i = 0; i < 12; i++) {
                                bowlerTypeIntValues[selectedOption + 1][i] = tmpG2[i];
                            }
                        }
                    }
                    updateFrame(450);
                }
                // Moving down carries the row exactly as in screen 22, writing the displaced row
                // to selectedOption - 1.
                if (isDownPressed() && selectedOption < 10) {
                    selectedOption = nextIndex(10);

                    if (confirmed) {
                        int[] tmpG1 = new int[8];
                        int[] tmpG2 = new int[12];
                        for (int i = 0; i < 8; i++) {
                            tmpG1[i] = bowlingLeftIntValues[selectedOption][i];
                            bowlingLeftIntValues[selectedOption][i] = scores[i];
                        }
                        for (int i = 0; i < 12; i++) {
                            tmpG2[i] = bowlerTypeIntValues[selectedOption][i];
                            bowlerTypeIntValues[selectedOption][i] = points[i];
                        }
                        if (selectedOption > 0) {
                            for (int i = 0; i < 8; i++) {
                                bowlingLeftIntValues[selectedOption - 1][i] = tmpG1[i];
                            }
                            for (int i = 0; i < 12; i++) {
                                bowlerTypeIntValues[selectedOption - 1][i] = tmpG2[i];
                            }
                        }
                    }
                    updateFrame(450);
                }

                // Confirming is refused while a row is carried. setNewStrikingBatsman runs before
                // resetInningsTotals, and matchType 2 saves state slot 3. After a wicket play
                // resumes through screen 46 with nextMode 0; before any wicket it starts in 14 or
                // 26 depending on gameMode.
                if (isSelectPressed() || isFirePressed()) {
                    if (!confirmed) {
                        setNewStrikingBatsman();
                        resetInningsTotals();

                        if (matchType == 2) {
                            loadOrSaveState((byte) 1, (byte) 3);
                        }

                        if (wicketCount > 0) {
                            SCREEN = 46;
                            nextMode = 0;
                        } else if (!gameMode) {
                            SCREEN = 14;
                        } else {
                            SCREEN = 26;
                        }
                        updateFrame(45);
                    }
                }
                break;
            }

            case 25: {
                if (isSelectPressed() || isFirePressed()) {
                    // The innings ends at 10 wickets, when ballInOver3 reaches maxOvers, or when
                    // isInningsOver reports it, and screen 28 then stores the stats. Otherwise the
                    // batting side (tossResult 0) reorders its lineup in 24, while the other side
                    // gets a new batsman automatically and goes to 46.
                    if (wicketCount == 10 || ballInOver3 == maxOvers || isInningsOver()) {
                        SCREEN = 28;
                    } else if (tossResult == 0) {
                        SCREEN = 24;
                    } else {
                        setNewStrikingBatsman();

                        if (matchType == 2) {
                            loadOrSaveState((byte) 1, (byte) 3);
                        }

                        SCREEN = 46;
                        nextMode = 0;
                    }
                    updateFrame(511);
                }
                break;
            }

            case 26: {
                // The bowler list works only when tossResult is 1. Confirming stores the mapped
                // unlockedContent value in itemCount and resumes through 46 with nextMode 1.
                if (tossResult == 1) {
                    if (isUpPressed()) {
                        selectedOption = previousIndex(selectedItem);
                        updateFrame(11);
                    }
                    if (isDownPressed()) {
                        selectedOption = nextIndex(selectedItem);
                        updateFrame(437);
                    }
                    if (isSelectPressed() || isFirePressed()) {
                        itemCount = unlockedContent[selectedOption];
                        SCREEN = 46;
                        nextMode = 1;
                        updateFrame(45);
                    }
                }
                break;
            }

            case 27: {
                if (isSelectPressed() || isFirePressed()) {

                    // Scene assets are released before System.gc so the collector can reclaim
                    // them. matchType 0 saves settings and returns to screen 4. matchType 2
                    // advances the round and saves slot 3, and this code does not set SCREEN for
                    // it.
                    unloadSceneAssets();

                    System.gc();
                    switch (matchType) {
                        case 0:
                            loadOrSaveSettings((byte) 1);
                            SCREEN = 4;
                            break;
                        case 2:
                            advanceRound();
                            loadOrSaveState((byte) 1, (byte) 3);
                            break;
                    }
                    updateFrame(511);
                }
                break;
            }

            case 28: {
                if (isSelectPressed() || isFirePressed()) {
                    // The copy is element by element, so later changes to playerFlags and
                    // bowlerStats do not alter the stored records. The closing innings goes into
                    // the second record set and summary screen 55; the first innings goes into the
                    // first set and screen 60.
                    if (isInningsOver()) {
                        for (int i = 0; i < 15; i++) {
                            for (int i2 = 0; i2 < batsmanStatCount; i2++) {
                                batsmanRecords2[i][i2] = playerFlags[i][i2];
                            }
                        }
                        for (int i = 0; i < 15; i++) {
                            for (int i2 = 0; i2 < bowlerStatCount; i2++) {
                                bowlerRecords2[i][i2] = bowlerStats[i][i2];
                            }
                        }
                        computeNextTopPerformers();
                        gameMode = false;
                        SCREEN = 55;
                    } else {
                        for (int i = 0; i < 15; i++) {
                            for (int i2 = 0; i2 < batsmanStatCount; i2++) {
                                batsmanRecords[i][i2] = playerFlags[i][i2];
                            }
                        }
                        for (int i = 0; i < 15; i++) {
                            for (int i2 = 0; i2 < bowlerStatCount; i2++) {
                                bowlerRecords[i][i2] = bowlerStats[i][i2];
                            }
                        }
                        computeTopPerformers();
                        SCREEN = 60;
                    }
                    updateFrame(511);
                }
                break;
            }

            case 29: {
                if (isSelectPressed() || isFirePressed()) {
                    // armor decides the toss result: 0 stores tossResult 0 with phase 1, and 1
                    // stores tossResult 1 with phase 0. The game then continues in loading screen
                    // 13.
                    switch (armor) {
                        case 0:
                            SCREEN = 24;
                            tossResult = 0;
                            phase = 1;
                            break;
                        case 1:
                            SCREEN = 26;
                            tossResult = 1;
                            phase = 0;
                            break;
                    }

                    SCREEN = 13;
                }
                break;
            }

            case 32:
            case 36: {
                // While totals are hidden, up and down flip between two options, moving shotIndex
                // by 4 each time; from option 0 with shotIndex 0, up gives option 1 and animation
                // 4. Keys 2 and 5 move currentLevel within 0 to 7.
                if (!showingTotals) {
                    if (isUpPressed()) {
                        if (selectedOption == 0) {
                            selectedOption = 1;
                            shotIndex += 4;
                        } else {
                            selectedOption = 0;
                            shotIndex -= 4;
                        }
                        actors[21][0].setAnimation(0 + shotIndex);
                        updateFrame(450);
                    }
                    if (isDownPressed()) {
                        if (selectedOption == 1) {
                            selectedOption = 0;
                            shotIndex -= 4;
                        } else {
                            selectedOption = 1;
                            shotIndex += 4;
                        }
                        actors[21][0].setAnimation(0 + shotIndex);
                        updateFrame(450);
                    }
                    if (isKeyPressed2()) {
                        if (currentLevel > 0) {
                            currentLevel--;
                        }
                        updateFrame(450);
                    }
                    if (isKeyPressed5()) {
                        if (currentLevel < 7) {
                            currentLevel++;
                        }
                        updateFrame(450);
                    }
                }
                // Confirming always returns from processState. Only matchType 2 resets standings
                // and the own team, builds fixtures, starts round 0, picks the opponent and pitch,
                // and moves to screen 37.
                if (isSelectPressed() || isFirePressed()) {
                    selectionDone = true;
                    attackPower = 1;

                    unitLocked = new boolean[8];

                    pickUniqueOrder();

                    if (matchType == 2) {
                        resetStandings();
                        resetOwnTeam();
                        buildOwnFixtures();
                        currentRound = 0;

                        chooseOpponent();
                        recordPreviousResults();
                        choosePitch();
                        setSoftKeys(1);
                        SCREEN = 37;
                        updateFrame(450);
                        return;
                    }
                    return;
                } else if (isCancelPressed()) {
                    SCREEN = 33;
                    setSoftKeys(2);
                    return;
                }
                break;
            }

            // Match settings menu
            case 33: {

                // matchType 0 navigates the full settings list with previousIndex(4) and
                // nextIndex(4); other types use a bound of 2.
                if (isUpPressed()) {
                    if (matchType == 0) {
                        selectedOption = previousIndex(4);
                    } else {
                        selectedOption = previousIndex(2);
                    }
                    updateFrame(450);
                } else if (isDownPressed()) {
                    if (matchType == 0) {
                        selectedOption = nextIndex(4);
                    } else {
                        selectedOption = nextIndex(2);
                    }
                    updateFrame(460);
                }

                // Adjust setting on the highlighted row
                else if (isKeyPressed2()) {
                    // Key 2 lowers the highlighted setting and wraps to its maximum; key 5 below
                    // raises it and wraps to 0.
                    switch (selectedOption) {
                        case 0:
                            if (choiceA > 0) {
                                choiceA--;
                            } else {
                                choiceA = 3;
                            }
                            // Overs follow choiceA: 0, 1, 2 and 3 give 5, 10, 15 and 20 overs.
                            maxOvers = 5 + (5 * choiceA);
                            break;
                        case 1:
                            if (choiceB > 0) {
                                choiceB--;
                            } else {
                                choiceB = 1;
                            }
                            if (choiceB == 0) {
                                batsmanReady = false;
                            } else {
                                batsmanReady = true;
                            }
                            break;
                        case 2:
                            if (choiceC > 0) {
                                choiceC--;
                            } else {
                                choiceC = 2;
                            }
                            break;
                        case 3:
                            if (choiceD > 0) {
                                choiceD--;
                            } else {
                                choiceD = 1;
                            }
                            break;
                        // For matchType other than 0, choiceF moves in step with choiceE. Wrapping
                        // choiceE down to 11 sets choiceF to 2, and wrapping it up to 0 sets
                        // choiceF to 0.
                        case 4:
                            if (choiceE > 0) {
                                choiceE--;
                                if (matchType != 0) {
                                    choiceF--;
                                }
                            } else {
                                choiceE = 11;
                                if (matchType != 0) {
                                    choiceF = 2;
                                }
                            }
                            break;
                        case 5:
                            if (choiceF > 0) {
                                choiceF--;
                            } else {
                                choiceF = 1;
                            }
                            break;
                    }
                    updateFrame(460);
                } else if (isKeyPressed5()) {
                    switch (selectedOption) {
                        case 0:
                            if (choiceA < 3) {
                                choiceA++;
                            } else {
                                choiceA = 0;
                            }
                            maxOvers = 5 + (5 * choiceA);
                            break;
                        case 1:
                            // Toggles choiceB between 0 and 1; batsmanReady mirrors whether it is
                            // 1.
                            if (choiceB > 0) {
                                choiceB = 0;
                            } else {
                                choiceB++;
                            }
                            if (choiceB == 0) {
                                batsmanReady = false;
                            } else {
                                batsmanReady = true;
                            }
                            break;
                        case 2:
                            if (choiceC < 2) {
                                choiceC++;
                            } else {
                                choiceC = 0;
                            }
                            break;
                        case 3:
                            if (choiceD > 0) {
                                choiceD = 0;
                            } else {
                                choiceD++;
                            }
                            break;
                        case 4:
                            if (choiceE < 11) {
                                choiceE++;
                                if (matchType != 0) {
                                    choiceF++;
                                }
                            } else {
                                choiceE = 0;
                                if (matchType != 0) {
                                    choiceF = 0;
                                }
                            }
                            break;
                        case 5:
                            if (choiceF > 0) {
                                choiceF = 0;
                            } else {
                                choiceF++;
                            }
                            break;
                    }
                    updateFrame(460);
                }

                // Without select or fire, cancel leaves to screen 6 for matchType 0 or 35 for
                // matchType 2. Otherwise the frame ends here and the code below runs only on
                // confirm.
                if (!isSelectPressed() && !isFirePressed()) {
                    if (isCancelPressed()) {
                        switch (matchType) {
                            case 0:
                                SCREEN = 6;
                                break;
                            case 2:
                                SCREEN = 35;
                                break;
                        }
                        updateFrame(511);
                        return;
                    }
                    break;
                }

                // Initialize match length and jump to next screen
                ballsLeft = maxOvers >= 5 ? maxOvers / 5 : 1;

                // Any choiceD other than 0 is normalised to 1.
                if (choiceD == 0) {
                    choiceD = 0;
                } else {
                    choiceD = 1;
                }
                // ballsLeft above is maxOvers / 5, so 5, 10, 15 and 20 overs give 1 to 4.
                // ballsPerOver maps the same four choices to 2, 3, 5 and 7, and any other maxOvers
                // to 1.
                switch (maxOvers) {
                    case 5:
                        ballsPerOver = 2;
                        break;
                    case 10:
                        ballsPerOver = 3;
                        break;
                    case 15:
                        ballsPerOver = 5;
                        break;
                    case 20:
                        ballsPerOver = 7;
                        break;
                    default:
                        ballsPerOver = 1;
                        break;
                }

                // A friendly match (type 0) fills playingXI and goes to the lineup screen 22. Type
                // 2 resets currentLevel and opens screen 36.
                switch (matchType) {
                    case 0:
                        for (int i = 0; i < 15; i++) {
                            playingXI[i] = GameTables.teamPlayers[bowlerOneIndex * 15 + i][0];
                        }
                        SCREEN = 22;
                        setSoftKeys(1);
                        updateFrame(460);
                        break;
                    case 2:
                        currentLevel = 0;
                        SCREEN = 36;
                        break;
                }
                updateFrame(460);
                return;
            }

            // Fielding setting selection
            case 38:
            case 39: {

                // Every change calls resetBowlerSpeeds before loadFieldingPlan, so the plan is
                // rebuilt from reset speeds.
                if (isUpPressed()) {
                    if (bowlingSide > 0) {
                        bowlingSide--;
                    } else {
                        bowlingSide = 0;
                    }
                    resetBowlerSpeeds();
                    loadFieldingPlan();
                    logDebug(new StringBuffer("groundFielderSettingId").append(bowlingSide).toString());
                    updateFrame(11);
                }
                if (isDownPressed()) {
                    // Once ballInOver3 has reached ballsPerOver, only settings 0 to 7 can be
                    // reached; before that the whole fieldSettings table is available.
                    if (ballInOver3 >= ballsPerOver) {
                        if (bowlingSide < 7) {
                            bowlingSide++;
                        } else {
                            bowlingSide = 7;
                        }
                    } else {
                        if (bowlingSide < GameTables.fieldSettings.length - 1) {
                            bowlingSide++;
                        } else {
                            bowlingSide = (byte) (GameTables.fieldSettings.length - 1);
                        }
                    }
                    logDebug(new StringBuffer("groundFielderSettingId").append(bowlingSide).toString());
                    resetBowlerSpeeds();
                    loadFieldingPlan();
                    updateFrame(11);
                }
                // In screen 39, confirming applies the plan and resumes play in 14. The return
                // means cancel is not handled here.
                if (SCREEN == 39) {
                    if (isSelectPressed() || isFirePressed()) {
                        resetBowlerSpeeds();
                        loadFieldingPlan();
                        SCREEN = 14;
                        updateFrame(11);
                    }
                    return;
                }

                // Commit selected setting, or restore the previous one
                if (isSelectPressed() || isFirePressed()) {
                    SCREEN = 41;
                    logMessage(new StringBuffer("groundFielderSettingId").append(bowlingSide).toString());
                    updateFrame(11);
                } else if (isCancelPressed()) {
                    resetBowlerSpeeds();
                    bowlingSide = lastMode;
                    loadFieldingPlan();
                    logDebug(new StringBuffer("groundFielderSettingId").append(bowlingSide).toString());
                    SCREEN = 41;
                    updateFrame(11);
                }
                break;
            }

            case 40: {
                // Select opens the chooser screen 39; cancel reapplies the current plan and
                // resumes play.
                if (isSelectPressed()) {
                    SCREEN = 39;
                    updateFrame(11);
                } else if (isCancelPressed()) {
                    resetBowlerSpeeds();
                    loadFieldingPlan();
                    SCREEN = 14;
                    updateFrame(11);
                }
                break;
            }

            case 42:
            case 43: {
                if (isSelectPressed()) {

                    System.out.println(" WWWW0 ");
                    // For matchType 0, settings are saved. Screen 42 returns to the main menu and
                    // screen 43 calls openScreen(3); no destination is remembered.
                    if (matchType == 0) {
                        if (SCREEN == 42) {
                            loadOrSaveSettings((byte) 1);
                            lastWave = -1;
                            SCREEN = 4;
                            selectedOption = 0;
                            setSoftKeys(1);
                        } else {
                            loadOrSaveSettings((byte) 1);
                            lastWave = -1;
                            openScreen(3);
                        }
                        updateFrame(69);

                    } else {
                        System.out.println(" WWWW1 ");

                        // Other match types save pending updates (only from screen 42), save slot
                        // 3 for matchType 2, and record the destination in lastWave (1 from screen
                        // 42, 2 from screen 43) so screens 44 and 45 can finish the same way.
                        if (SCREEN == 42) {
                            saveUpdatesBeforeRmsWrite2();
                        }

                        if (matchType == 2) {
                            loadOrSaveState((byte) 1, (byte) 3);
                        }

                        if (SCREEN == 42) {
                            System.out.println(" WWWW2 ");

                            lastWave = 1;
                        } else if (SCREEN == 43) {
                            System.out.println(" WWWW3 ");

                            lastWave = 2;
                        }

                        if (lastWave == 1) {
                            System.out.println(" WWWW44 ");

                            SCREEN = 4;
                            selectedOption = 0;
                            setSoftKeys(1);
                        } else if (lastWave == 2) {
                            openScreen(3);
                        }
                        updateFrame(69);
                    }

                    // Runs after the updateFrame(69) of either branch.
                    updateFrame(68);
                    return;
                } else if (isCancelPressed()) {
                    SCREEN = 12;
                    selectedOption = 0;
                    setSoftKeys(1);
                    updateFrame(69);
                    return;
                }
                break;
            }

            case 44: {
                if (isSelectPressed()) {

                    // Select goes to name entry; cancel goes straight to the destination
                    // remembered in lastWave.
                    SCREEN = 45;
                    selectedOption = 0;
                    setSoftKeys(1);
                    updateFrame(69);
                    return;
                } else if (isCancelPressed()) {

                    if (lastWave == 1) {
                        SCREEN = 4;
                        selectedOption = 0;
                        setSoftKeys(1);
                    } else if (lastWave == 2) {
                        openScreen(3);
                    }
                    updateFrame(69);
                    return;
                }
                break;
            }

            // Keypad-style name entry
            case 45: {
                int key = getKeyStates();

                // The post-increment test wraps the counter to 0 once it would pass 31.
                if (lives++ > 30) {
                    lives = 0;
                }

                // Deletion first steps left when the cursor sits on an empty slot, then removes
                // that character and appends '-'. The buffer keeps its length; "AB-----" with the
                // cursor at 2 becomes "A------".
                if (isKeyPressed10()) {
                    if (scoreText.charAt(ballCount3) == '-' && ballCount3 > 0) {
                        ballCount3--;
                    }
                    scoreText = scoreText.deleteCharAt(ballCount3);
                    scoreText.append("-");
                    updateFrame(6);
                }
                // Shift cursor left/right across name slots
                else if (isKeyPressed2()) {
                    // Keys 2 and 5 move the cursor one slot and wrap at both ends, resetting
                    // ballIndex.
                    ballIndex = 0;
                    if (ballCount3 > 0) {
                        ballCount3--;
                    } else {
                        ballCount3 = scoreText.length() - 1;
                    }
                    updateFrame(6);
                } else if (isKeyPressed5()) {
                    ballIndex = 0;
                    if (ballCount3 < scoreText.length() - 1) {
                        ballCount3++;
                    } else {
                        ballCount3 = 0;
                    }
                    updateFrame(7);
                }

                // Cycle letters on the current keypad key
                else if (key >= 262144 && key <= 33554432) {
                    // The accepted key states divided by 65536 fall between 4 and 512, so val is
                    // between 2 and 9.
                    int val = log2Floor(key / 65536);
                    int cf = 0;

                    // A different key moves the cursor on first if a letter was typed within the
                    // last 19 frames. It then starts at that key's first letter.
                    if (val != slotIndex) {
                        if (pageB < 20 && pageB > 0) {
                            if (ballCount3 < scoreText.length() - 1) {
                                ballCount3++;
                            }
                        }
                        lastKey = 0;
                        pageB = 0;
                    } else if (pageB < 20 || ballCount3 == scoreText.length() - 1) {
                        pageB = 0;
                        lastKey++;
                        // Repeating the same key cycles lastKey through 0 to 3 for values 7 and 9,
                        // and through 0 to 2 for the others.
                        if (val == 7 || val == 9) {
                            if (lastKey > 3) {
                                lastKey = 0;
                            }
                        } else if (lastKey > 2) {
                            lastKey = 0;
                        }
                    }

                    // Values above 7 shift by one more to step over the extra letter of value 7.
                    if (val > 7) {
                        cf = 1;
                    }

                    slotIndex = (byte) val;
                    val -= 2;
                    // keyTable index is (val - 2) * 3 + lastKey + cf + 1. Value 2 with lastKey 0
                    // gives 1; value 8 with lastKey 0 gives 18 + 0 + 1 + 1 = 20; value 9 with
                    // lastKey 3 gives 26.
                    scoreText.setCharAt(ballCount3, keyTable.charAt(((val * 3) + lastKey + cf + 1)));
                    updateFrame(8);
                } else if (pageB < 20) {
                    // Move on once the key has been idle long enough
                    pageB++;
                    // After 20 idle frames the cursor advances and slotIndex is cleared, so any
                    // next key counts as a new key.
                    if (pageB == 20) {
                        if (ballCount3 < scoreText.length() - 1) {
                            ballCount3++;
                        }
                        slotIndex = 0;
                        lastKey = 0;
                    }
                }

                // Empty slots become spaces. A name with at least one real character is saved,
                // with match state slots 3 and 4 also written for matchType 2, between
                // backupBowlerState and restoreBowlerState.
                if (isSelectPressed() || isFirePressed()) {
                    int cc = 0;
                    for (int i = 0; i < scoreText.length(); i++) {
                        if (scoreText.charAt(i) == '-') {
                            cc++;
                            scoreText.setCharAt(i, ' ');
                        }
                    }
                    if (cc < scoreText.length()) {

                        backupBowlerState();
                        saveUpdatesBeforeRmsWrite2();

                        if (matchType == 2) {
                            statusText = scoreText.toString();
                            for (byte b = 3; b <= 4; b++) {
                                loadOrSaveState((byte) 1, b);
                            }
                        }
                        restoreBowlerState();

                        // Finishes the flow that started the entry: 0 returns to menu screen 12, 1
                        // to the main menu and 2 to openScreen(3).
                        switch (lastWave) {

                            case 0:
                                SCREEN = 12;
                                selectedOption = 0;
                                setSoftKeys(1);
                                break;
                            case 1:
                                SCREEN = 4;
                                selectedOption = 0;
                                setSoftKeys(1);
                                break;
                            case 2:
                                openScreen(3);
                                break;
                        }

                        lastWave = -1;

                        updateFrame(69);
                        return;
                    } else {
                        // An all-blank name is not saved; the buffer is reset to seven empty
                        // slots.
                        pageA = 10;
                        scoreText = null;
                        scoreText = new StringBuffer("-------");
                    }
                } else if (isCancelPressed()) {
                    // Cancel abandons entry and returns to screen 12.
                    SCREEN = 12;
                    updateFrame(112);
                }
                break;
            }

            case 47: {
                // Shorter loading sequence: it unloads, selects sprite variants by choiceD, runs
                // initSprite28 and then returns to the lineup or bowling screen by tossResult,
                // saving slot 3 for matchType 2.
                if (pendingAction < 70) {
                    pendingAction++;
                }

                switch (pendingAction) {
                    case 5: {
                        unloadAssets();
                        unloadOverlayAssets();

                        if (choiceD == 1) {
                            crowdSprites[55] = crowdSprites[56];
                            bowlerSprites[10] = bowlerSprites[19];
                            stumpsSprites[47] = stumpsSprites[48];
                        } else {
                            crowdSprites[55] = crowdSprites[57];
                            bowlerSprites[10] = bowlerSprites[11];
                            stumpsSprites[47] = stumpsSprites[49];
                        }
                        break;
                    }

                    case 50:
                        initSprite28();
                        break;

                    case 69:
                        actors[32][0].setAnimation(1);
                        break;

                    case 71:
                        pendingAction = 0;
                        resetState();

                        if (matchType == 2) {
                            loadOrSaveState((byte) 1, (byte) 3);
                        }

                        if (tossResult == 1) {
                            SCREEN = 26;
                        } else {
                            SCREEN = 24;
                        }
                        break;
                }

                dispatchPending();

                break;
            }

            // Hawk-Eye review
            case 49: {
                // The first frame of a review shows the six Hawk-Eye actors at their base
                // animations. The entry at hawkEyeIndex, when it is below 6, switches to animation
                // 7 + index.
                if (!gameData.hawkEyeReady) {

                    gameData.hawkEyeReady = true;
                    for (int i = 0; i < 6; i++) {
                        actors[26][i].setAnimation(0 + i);
                    }

                    logMessage(new StringBuffer("  hawkEyeIndexhawkEyeIndexhawkEyeIndexhawkEyeIndexhawkEyeIndexhawkEyeIndexhawkEyeIndex ").append(gameData.hawkEyeIndex).toString());

                    if (gameData.hawkEyeIndex < 6) {
                        actors[26][gameData.hawkEyeIndex].setAnimation(7 + gameData.hawkEyeIndex);
                    }
                }

                // With column 15 unset for both batsmen and column 12 of the bowler row at 0, play
                // continues in 26 while overs remain, or goes to 25 otherwise. If either batsman
                // is flagged while the bowler column is 0, it goes to 25. A nonzero bowler column
                // leaves SCREEN unchanged in this block.
                if (gameData.reviewFinished) {
                    finishReview(70);

                    if ((playerFlags[strikerIndex][15] != 1 && playerFlags[nonStrikerIndex][15] != 1) || bowlerStats[currentBowler][12] != 0) {
                        if ((playerFlags[strikerIndex][15] != 1 || playerFlags[nonStrikerIndex][15] != 1) && bowlerStats[currentBowler][12] == 0) {
                            if (ballInOver3 != maxOvers && !isInningsOver()) {
                                SCREEN = 26;
                            } else {
                                SCREEN = 25;
                            }
                        }
                    } else {
                        SCREEN = 25;
                    }

                    // A flagged striker with column 17 equal to 3 while isBowled is set overrides
                    // the choice above and goes to screen 30, advancing hawkEyeIndex.
                    if (playerFlags[strikerIndex][15] == 1 && playerFlags[strikerIndex][17] == 3 && isBowled) {
                        isBowled = false;
                        resultTimer = 0;
                        gameData.hawkEyeIndex++;
                        SCREEN = 30;
                    }
                    gameData.reviewFinished = false;

                    // keepHawkEyeIndex preserves the index for one completed review only; it is
                    // cleared right after.
                    if (!gameData.keepHawkEyeIndex) {
                        gameData.hawkEyeIndex = 0;
                    }
                    gameData.keepHawkEyeIndex = false;
                }
                // Cancel skips the rest of the review. A nonzero bowler column goes to 30. With
                // nobody flagged, play continues in 26 or goes to 25; with a flag it goes to 25.
                // The review flags are then cleared and a reset is requested.
                if (isCancelPressed()) {
                    finishReview(70);

                    if ((playerFlags[strikerIndex][15] != 1 && playerFlags[nonStrikerIndex][15] != 1) || bowlerStats[currentBowler][12] != 0) {
                        if ((playerFlags[strikerIndex][15] == 1 && playerFlags[nonStrikerIndex][15] == 1) || bowlerStats[currentBowler][12] != 0) {
                            resultTimer = 0;
                            SCREEN = 30;
                        } else if (ballInOver3 != maxOvers && !isInningsOver()) {
                            SCREEN = 26;
                        } else {
                            SCREEN = 25;
                        }
                    } else {
                        SCREEN = 25;
                    }

                    if (playerFlags[strikerIndex][15] == 1 && playerFlags[strikerIndex][17] == 3 && isBowled) {
                        isBowled = false;
                        resultTimer = 0;
                        gameData.hawkEyeIndex++;
                        SCREEN = 30;
                    }
                    gameData.reviewFinished = false;
                    gameData.resetRequested = true;
                    logDebug(new StringBuffer(" RESET THREE ????????????????????????%%%%% ").append(gameData.keepHawkEyeIndex).toString());
                    gameData.reviewRunning = false;
                    gameData.reviewPaused = false;

                    if (!gameData.keepHawkEyeIndex) {
                        gameData.hawkEyeIndex = 0;
                    }
                    gameData.keepHawkEyeIndex = false;

                    updateFrame(11);
                    return;
                }
                break;
            }

            case 51:
            case 52: {
                if (isCancelPressed()) {
                    SCREEN = 50;
                    updateFrame(11);
                    return;
                }
                break;
            }

            case 53: {
                if (isCancelPressed()) {
                    SCREEN = 8;
                    updateFrame(11);
                    return;
                }
                break;
            }

            case 54: {
                // Select starts a review from a fresh Hawk-Eye state.
                if (isSelectPressed()) {
                    resetHawkEye();
                    SCREEN = 49;
                    updateFrame(22);
                }
                if (isCancelPressed()) {
                    // Declining the review picks the next screen with the same rules as cancelling
                    // one, then clears the review state.
                    if ((playerFlags[strikerIndex][15] != 1 && playerFlags[nonStrikerIndex][15] != 1) || bowlerStats[currentBowler][12] != 0) {
                        if ((playerFlags[strikerIndex][15] == 1 && playerFlags[nonStrikerIndex][15] == 1) || bowlerStats[currentBowler][12] != 0) {
                            resultTimer = 0;
                            SCREEN = 30;
                        } else if (ballInOver3 != maxOvers && !isInningsOver()) {
                            SCREEN = 26;
                        } else {
                            SCREEN = 25;
                        }
                    } else {
                        SCREEN = 25;
                    }

                    gameData.reviewFinished = false;
                    gameData.hawkEyeIndex = 0;

                    gameData.reviewFinished = false;
                    gameData.resetRequested = true;
                    gameData.hawkEyeIndex = 0;
                    gameData.reviewRunning = false;
                    gameData.reviewPaused = false;

                    updateFrame(22);
                    return;
                }
                break;
            }

            case 55: {
                // Nothing happens without select or fire. The first two presses only raise
                // continueCount. The third frees sprite groups 28 to 31 and the summary sprites,
                // resets the counter and opens screen 27.
                if (!isSelectPressed() && !isFirePressed() || continueCount >= 2) {
                    if (!isSelectPressed() && !isFirePressed()) {
                        break;
                    }
                    for (int i = 28; i <= 31; i++) {
                        sprites[i] = null;
                        actors[i] = null;
                    }
                    summaryHeader = null;
                    summaryRows = null;
                    summaryIcons = null;
                    summaryFooter = null;
                    System.gc();
                    helpFlags[0] = 0;
                    helpTexts[0] = " ";
                    continueCount = 0;
                    SCREEN = 27;
                    updateFrame(511);
                    return;
                }
                helpFlags[0] = 0;
                helpTexts[0] = " ";
                continueCount++;
                updateFrame(511);
                return;
            }

            case 56: {
                // Loading sequence for a new innings. It resets the match state before unloading,
                // and its finishing step calls initInnings.
                if (pendingAction < 70) {
                    pendingAction++;
                }

                switch (pendingAction) {
                    case 5: {
                        resetMatchState();
                        unloadAssets();
                        unloadOverlayAssets();
                        releaseDiveSprites();
                        break;
                    }

                    case 50:
                        onStart();
                        onStop();
                        if (crowdSprites2 == null) {
                            crowdSprites2 = ResourceLoader.loadSprites(22536);
                        }
                        break;

                    case 55:
                        // choiceD 1 copies the variants from slots 56, 19 and 48; with 0, slots
                        // 55, 10 and 47 are copied into 56, 19 and 48 instead.
                        if (choiceD == 1) {
                            crowdSprites[55] = crowdSprites[56];
                            bowlerSprites[10] = bowlerSprites[19];
                            stumpsSprites[47] = stumpsSprites[48];
                        } else {
                            crowdSprites[56] = crowdSprites[55];
                            bowlerSprites[19] = bowlerSprites[10];
                            stumpsSprites[48] = stumpsSprites[47];
                        }

                        if (gameMode) {
                            initSprite28();
                        }
                        break;

                    case 60:
                        if (bailSprites == null) {
                            loadBailSprites();
                            initBailFrames();
                        }
                        break;

                    case 65:
                        loadBallSprites();
                        initBallFrames();

                        // Dive sprites are loaded only when absent, after the ball frames.
                        if (diveSprites == null) {
                            loadDiveSprites();
                            initDiveFrames();
                        }
                        break;

                    case 69:
                        actors[32][0].setAnimation(1);
                        break;

                    case 71:
                        initInnings();
                        pendingAction = 0;
                        updateFrame(556);
                        break;
                }

                dispatchPending();

                break;
            }

            case 58: {
                // Select opens the settings screen 33, and matchType 2 also clears
                // resumeAvailable. Cancel goes to 35 only for matchType 2; for other types the
                // screen stays.
                if (isSelectPressed()) {
                    switch (matchType) {
                        case 2:
                            resumeAvailable = false;
                            SCREEN = 33;
                            break;
                    }

                    SCREEN = 33;
                    updateFrame(555);
                    return;
                } else if (isCancelPressed()) {
                    switch (matchType) {
                        case 2:
                            SCREEN = 35;
                            break;
                    }
                    updateFrame(666);
                    return;
                }
                break;
            }

            case 59: {
                // Opens name entry with lastWave 0, so a saved name returns to menu screen 12.
                if (isSelectPressed()) {
                    lastWave = 0;
                    SCREEN = 45;
                    updateFrame(666);
                    return;
                } else if (isCancelPressed()) {
                    SCREEN = 12;
                    return;
                }
                break;
            }

            case 60: {
                if (isSelectPressed() || isFirePressed()) {
                    // Dive sprites are made available before the innings-switch commentary runs.
                    if (diveSprites == null) {
                        loadDiveSprites();
                        initDiveFrames();
                    }

                    commentaryId = 2;
                    phase2 = 2;
                    actors[40][0].setAnimation(1);

                    SCREEN = 63;
                    updateFrame(511);
                    return;
                }
                break;
            }

            case 61: {
                if (isSelectPressed() || isFirePressed()) {
                    // Sprite group 36 and the bat sprites are released along with the scene before
                    // collection.
                    sprites[36] = null;
                    batSprites = null;
                    unloadSceneAssets();
                    System.gc();
                    SCREEN = 4;
                    updateFrame(11);
                }
                break;
            }

            case 62: {
                if (isSelectPressed() || isFirePressed()) {
                    commentaryId = 3;
                    phase2 = 2;

                    SCREEN = 63;
                    updateFrame(511);
                    return;
                }
                break;
            }

            case 63: {
                // Clears the help text, then acts on commentaryId. Dive sprites are released after
                // every confirm, including after switchInnings.
                if (isSelectPressed() || isFirePressed()) {

                    logDebug(new StringBuffer("here in lsk   ").append(commentaryId).toString());
                    helpFlags[0] = 0;
                    helpTexts[0] = " ";
                    switch (commentaryId) {
                        case 1:
                            logDebug("here in lsk COMMENTRY_ID1  ");
                            // Commentary texts 551, 553, 554 and 572 are followed by the pitch
                            // text 556 + pitchType instead of resuming; pitchType 1 gives 557. Any
                            // other text resumes play, restoring the spawn point and re-enabling
                            // the fielding-view cancel.
                            if (commentaryTextId != 551 && commentaryTextId != 553 && commentaryTextId != 554 && commentaryTextId != 572) {
                                animTimer = 0;
                                spawnX = spawnPosX;
                                spawnY = spawnPosY;
                                keeperMode = 0;
                                if (tossResult == 0) {
                                    SCREEN = 24;
                                } else {
                                    SCREEN = 14;
                                }
                            } else {
                                commentaryTextId = 556 + pitchType;
                            }
                            break;
                        case 2:
                            switchInnings();
                            break;

                        case 3:
                            releaseDiveSprites();
                            SCREEN = 25;
                            break;
                    }
                    updateFrame(11);
                    releaseDiveSprites();
                }
                break;
            }

            case 64: {
                if (isSelectPressed() || isFirePressed()) {
                    System.gc();

                    // A drawn result leads to screen 69 before the main menu; all four result
                    // flags are cleared either way.
                    if (isDraw) {
                        SCREEN = 69;
                    } else {
                        SCREEN = 4;
                    }
                    isDraw = false;
                    savePending = false;
                    eliminated = false;
                    isPlaying = false;
                    updateFrame(11);
                }
                break;
            }

            case 65: {
                // Returns to the main menu and clears the result flags.
                if (isSelectPressed() || isFirePressed()) {

                    System.gc();
                    SCREEN = 4;

                    isDraw = false;
                    savePending = false;
                    eliminated = false;
                    isPlaying = false;
                    updateFrame(11);

                }
                break;
            }

            case 69: {
                // Last screen after a draw; it returns to the main menu.
                if (isSelectPressed() || isFirePressed()) {
                    System.gc();
                    SCREEN = 4;
                    updateFrame(111);
                }
                break;
            }
        }

    }

}
