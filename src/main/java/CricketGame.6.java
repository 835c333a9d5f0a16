/**
 * Simulates one ball of a cricket match, frame by frame, as a set of state machines held in the
 * positions table. Each row of positions is one on-screen object, and its column 3 is that
 * object's state. updateBallState visits every row, moves coordinates, starts actor animations,
 * reads keys or rolls random choices, and advances the states of other rows. Work passes from
 * bowler setup to delivery, then the stroke, then the ball's path, then keeper, runner and umpire
 * reactions, and finally resetBowlerToNextBallState. During a live ball the random and input
 * results are copied into the saved fields, so that when isReplay is set the same ball plays again
 * from them. Dismissals, extras and wickets are written into playerFlags, bowlerStats, wicketCount
 * and userWickets, indexed by strikerIndex, nonStrikerIndex and currentBowler.
 */
public class CricketGame extends BaseCanvas implements GameTables {

    /**
     * Receives event cues through playEvent with byte codes. Code 3 marks a normal hit, 4 marks
     * catches, LBWs, keeper or bowler stumpings and pad appeals, 6 an umpire's pad call, 7 an out
     * signal and 9 a run-out given without review.
     */
    public GameEngine controller;
    /**
     * Static, so all instances see the same object; only ballsBowled is touched here, and it is
     * decremented when a wide is recorded during live play.
     */
    private static GameData gameData;
    /**
     * Set to 30, together with screenState 1 and menuIndex 0, once the third-umpire signal reaches
     * its final frame while callPending is true.
     */
    public static int SCREEN = 0;
    /**
     * When true, an LBW decision calls vibrate(750).
     */
    public static boolean vibrationEnabled;
    private Sprite[] ballSprites;
    private Sprite[] batsmanPoses;
    private Sprite[] effects;
    private Sprite[] fielderSprites;
    private Sprite[] crowdSprites;
    private Sprite[] ballPoses;
    private Sprite[] crowdPoses;
    private Sprite[] batsmanSprites;
    private Sprite[] boundarySprites;
    private Sprite[] catchPoses;
    private Sprite[] effectSprites;
    /**
     * Actors grouped by role and then by instance, as used below: group 0 holds the striker [0][0]
     * and the other batsman [0][1], group 1 the bowler, group 2 the bowler-setup markers, group 3
     * the stumps actor touched on a bowler run-out, group 8 the keeper, group 24 the shot ball and
     * group 35 the umpire sign.
     */
    Actor[][] actors;
    SpriteSheet[] sprites;
    /**
     * Current stroke index, used as a row of BATSMAN_ANIMS, SHOT_HIT_FRAME, SHOT_PROPERTIES and
     * the table behind getTableValue, so it must stay inside those tables. Strokes 11 and 12 never
     * let the batsmen start a run. 24 is chosen by the program in one special case. 30 is the
     * celebration pose after a boundary, and the boundary state checks it so that pose is not
     * picked twice.
     */
    static int batsmanStroke;
    SpriteSheet ballEffect;
    /**
     * Eleven actors; after some boundaries the first three get animations 47, 48 and 49 to match
     * the fixed fielderData rows written at the same time.
     */
    Actor[] actorSprites = new Actor[11];
    /**
     * Per-ball flags. Slot 0 holds getBallStrength and slot 3 getBatsmanReach at bat contact. Slot
     * 2 becomes 4 after an LBW, and slot 5 becomes 4 after a pad hit. The pad and boundary states
     * end the ball once slot 5 or slot 6 reads 0.
     */
    public int[] ballFlags = new int[7];
    public int ballSpeed;
    public int spinProperty;
    /**
     * Height offsets indexed [targetRow][yOffset], added to ballY where the pad-hit effect is
     * placed.
     */
    public int[][] yElevation = new int[3][10];
    /**
     * Vertical offset of the ball, indexed [targetRow][ballRow]. It is added to ballY when a shot
     * starts. The lofted, pad, rebound and boundary states push it negative and then bring it back
     * toward 0.
     */
    public int[][] aimOffsets = new int[3][10];
    public static int defaultMyTeam = 0;
    public static int batsmanIndex = 0;
    public static int bestScore = 0;
    public static int bowlerType = 0;
    public static int ballType = 0;
    public static int ballTypeFlag = 0;
    public static int bowlerSide = 0;
    public static int currentBowler = 0;
    public static int lastSelected = -1;
    public static int invalidSelection = -2;
    public static int[] scoreTable = new int[10];
    public int batsmanState = 0;
    public int[][] batsmanStats = new int[15][8];
    public int[][] baseRows = new int[15][12];
    /**
     * Must stay declared above playerFlags, because playerFlags' initializer reads it to size
     * every row to 22 columns.
     */
    public int batsmanStatCount = 22;
    /**
     * Per-player flags. Column 2 is the batting hand: 0 uses the right-hand stroke setters, and 1
     * uses the left-hand setters and puts the keeper in column 2. Column 15 is set to 1 when the
     * player is out. Column 17 records how: 1 for a keeper catch, 3 for LBW, 4 for a run-out.
     */
    public int[][] playerFlags = new int[15][batsmanStatCount];
    /**
     * Per-bowler stats indexed by currentBowler. Column 2 selects the run-up animation set and the
     * idle variant, 3 gains 3 per LBW, 11 is the bowling side (0 or 1), 15 counts wides and 17
     * counts wickets. Column 17 is written, so batterFieldCount must be at least 18.
     */
    public int[][] bowlerStats = new int[15][batterFieldCount];
    /**
     * 0 means the player bats while the program bowls (keys choose strokes and runs). 1 means the
     * player bowls while the program bats, and only then do LBWs, catches and run-outs add to
     * userWickets.
     */
    public static byte battingSide = 0;
    /**
     * Ball description logged as type, out type and length. Slot 1 must be 30 for an LBW to be
     * given. Slot 2 equal to 4 lets the batting program switch its stroke to 24.
     */
    public static byte[] ballInfo = new byte[3];
    /**
     * Row of aimOffsets and yElevation (three rows). Only rows 0 and 1 allow an LBW or a pad
     * appeal, and they give the keeper's centre take animation 2 instead of 3.
     */
    public static int targetRow = 0;
    /**
     * Must be exactly 1 for an LBW or a pad-hit appeal to be raised.
     */
    public static int ballsFaced = 0;
    /**
     * Timing window set by judgeTiming. Values 1, 2 and 3 let the bat meet the ball; 0, 4 and -1
     * are misses that can end on the pads. Value 2 also starts the shot-ball actor, and the
     * batting program swings on the frame this equals hitTime. -1 is the starting value.
     */
    public static int currentRange = -1;
    public static int ballStartX = 0;
    public static int ballStartY = 0;
    public static int ballBounce = 0;
    public static int lastBallX = 0;
    public static int lastBallY = 0;
    public boolean shotPlayed = false;
    public int ballTimer = 0;
    public boolean aimedShot = false;
    public boolean batsmanReady = false;
    public boolean validShot = false;
    public boolean strokeChosen = false;
    public int shotVariation = 0;
    public boolean shotLocked = false;
    public boolean elevationLocked = false;
    public int shotAngleStep = 0;
    public static int typeOfStroke = 0;
    public boolean ballAscending;
    public int batsmanX = 124;
    public int batsmanY = 120;
    public int runnerX = 190;
    public int runnerY = 260;
    public int batsmanAnim = 0;
    public int runnerAnim = 22;
    public boolean isRunning;
    public int keeperAnim = 0;
    public int fielderIndex = 0;
    public boolean ballTurned = false;
    public boolean ballPitched = false;
    public boolean autoStrikerMode = false;
    /**
     * Keeper coordinates per bowlerType. Column 0 is the x used for a right-handed striker and
     * column 2 the x for a left-hander; keeper state 2 shifts only that x toward the ball. Column
     * 1 is the y.
     */
    public int[][] keeperPositions = new int[3][3];
    public int[] ratingThresholds = {70, 60, 42};
    public boolean isBowled;
    public boolean canGetRuns;
    public boolean dirty;
    public boolean introShown;
    /**
     * True while a finished ball is re-run from the saved fields. It blocks keys, wicket counting
     * and most random rolls, and it is cleared only when the replayed ball reaches the end of the
     * boundary-roll state.
     */
    public boolean isReplay = false;
    /**
     * The saved fields are written during a live ball and read back when isReplay is true. This
     * way the replay uses the same cursor, delivery type, speed, spin, stroke, timing, elevation,
     * angle step, catch result and rolls.
     */
    public int savedCursorX;
    public int savedCursorY;
    public int savedSpin;
    public int savedDeliveryType;
    public int savedStroke;
    public int savedRange;
    public int savedStrokeType;
    public int savedElevation;
    public int savedAngleStep;
    public int savedSpinProperty;
    public int savedSpeed;
    public boolean savedCatch;
    public int savedCatchRoll;
    public int savedLoftRoll;
    public boolean ballDropped;
    public boolean lbwGiven;
    public boolean replayInAir;
    public boolean lastLbwState;
    /**
     * One row per game object: column 0 object type, columns 1 and 2 position, column 3 state, and
     * column 4 a frame counter for timed waits.
     */
    public int[][] positions;
    /**
     * Eleven fielder rows; in the boundary celebration, columns 0 and 1 of the first three are set
     * to fixed coordinates, column 2 to state 6 and column 4 to an animation.
     */
    public int[][] fielderData = new int[11][12];
    private int msElapsed = 0;
    public byte strikerIndex = 0;
    public byte nonStrikerIndex = 1;
    public byte wicketCount = 0;
    /**
     * Completed crossings for the current ball; its parity decides which of the two batsmen a
     * run-out dismisses.
     */
    public byte crossings = 0;
    public boolean boundaryTimer;
    boolean hasCaught;
    /**
     * Current umpire signal. 2 is the out call, 6 follows a pad appeal and 8 is a third-umpire
     * referral. 7 together with callPending pauses input before aiming. The umpire branch passes
     * the value through UMPIRE_CALLS every frame.
     */
    public int umpireCall = 0;
    boolean callPending;
    boolean bowlerAppeal = false;
    boolean thirdUmpireCall = false;
    boolean ballHitCatch = false;
    public static int screenState = 0;
    public static int cameraX = 0;
    public static int cameraY = 0;
    int spinFactor;
    int keeperStep = 4;
    int keeperOffset = 0;
    boolean hitTimeSet;
    int hitTime;
    int delayCount;
    boolean checkpointReached;
    boolean isNoBall;
    boolean isWideBall;
    boolean ballTouched;
    boolean pendingWicket;
    /**
     * Length of the lofted flight. The ball stops rising after half of it, or after a third when
     * the batsman angle lies strictly between 0 and 200.
     */
    long targetDistance = 0L;
    int aiTargetX = 0;
    /**
     * Grows by flightStep (26) on each lofted frame and is compared with the targetDistance
     * threshold.
     */
    int flightProgress = 0;
    int flightStep = 26;
    boolean fieldReset = true;
    private int bowlerIndex = 0;
    public int bowlingEnd = 0;
    /**
     * updateBallState does nothing unless this is -1.
     */
    private byte bannerState = 0;
    int startX = 0;
    int startY = 0;
    int endX = 0;
    int endY = 0;
    int scrollX;
    int scrollY = 0;
    int tempElevation = 0;
    public static boolean atMapEdge = false;
    /**
     * Taken from BALL_ORIGIN for whatever static bowlerType holds when this object is constructed;
     * later changes to bowlerType do not move these starting values.
     */
    int ballX = GameTables.BALL_ORIGIN[CricketGame.bowlerType][0];
    int ballY = GameTables.BALL_ORIGIN[CricketGame.bowlerType][1];
    /**
     * The aim cursor starts at homeX/homeY; aimX/aimY copy the cursor at the moment the ball is
     * released.
     */
    int cursorX = homeX;
    int cursorY = homeY;
    int aimX = homeX;
    int aimY = homeY;
    public int stumpsHit = 0;
    int difficulty;
    boolean runOutReview;
    public int menuIndex;
    /**
     * Any non-zero value makes each update call restoreScroll instead of moving objects.
     */
    private byte lockState;
    public int yOffset;
    public int ballRow;
    int deliveryType;
    int spinValue;
    int pathRow;
    int pathColumn;
    public int userWickets;
    private int focusX;
    private int focusY;

    /**
     * Advances every game object (keeper, batsmen, ball, bowler, umpire, runner) by one step.
     * In replay mode the values stored during the live ball are used instead of new random ones.
     */
    public void updateBallState() {
        // Any value other than -1 skips the whole frame, including key handling, so no object
        // moves and no input is acted on here.
        if (bannerState != -1) {
            return;
        }
        // While lockState is non-zero, restoreScroll is the only work done, and every object keeps
        // its state until lockState returns to 0.
        if (lockState != 0) {
            restoreScroll();
            return;
        }
        // Column 0 of each row selects one branch below, and every branch ends with continue, so
        // exactly one branch runs per row each frame. Branches read their own state through row i
        // but write fixed rows: 0 keeper, 2 striker, 3 ball, 4 bowler, 6 the other batsman. The
        // table must keep each type at that index for the cross-updates to reach the right object.
        for (int i = 0; i < positions.length; i++) {
            int objectType = positions[i][0];
            int step = 0;
            int keeperColumn;
            // The keeper stands in column 2 of keeperPositions against a striker whose hand flag
            // is 1, and in column 0 otherwise.
            if (playerFlags[strikerIndex][2] == 1) {
                keeperColumn = 2;
            } else {
                keeperColumn = 0;
            }
            switch (objectType) {
                // Keeper: state 0 waits for a delivery, 1 tracks it and picks a take or dive, 2
                // moves to it and completes the take, 3 handles a take while batsmen run, and 4
                // only turns pending appeals into umpire signals.
                case 0:
                    switch (positions[i][3]) {
                        case 0:
                            fielderIndex = 0;
                            // The keeper starts watching once the ball row reaches state 6, the
                            // delivery in flight.
                            if (positions[3][3] == 6 && positions[3][3] != 7) {
                                positions[0][3] = 1;
                            }
                            continue;
                        case 1:
                            {
                                fielderIndex = 0;
                                keeperOffset = 0;
                                // The angle and checkpoint test are worked out before the
                                // branches, because ball state 12 uses both to pick the keeper's
                                // facing.
                                int angle = getBatsmanAngle();
                                boolean atCheckpoint = isOnCheckpoint();
                                // A take is chosen only once ballY is below 30 plus the bowler
                                // type's reach, and only while the ball is still being delivered
                                // (6) or is an edge carried to the keeper (15).
                                if (ballY < 30 + GameTables.KEEPER_REACH_Y[bowlerType] && (positions[3][3] == 6 || positions[3][3] == 15)) {
                                    // For rows 0 and 1 the centre take is KEEPER_ANIMS[2]; for row
                                    // 2 it is KEEPER_ANIMS[3]. A ball with x below 70 or above 170
                                    // always uses KEEPER_ANIMS[11]. For example, ballX 60 gives
                                    // index 11 on any row, while ballX 120 gives index 2 on row 0
                                    // and index 3 on row 2.
                                    if (targetRow < 2) {
                                        if (ballX < 70) {
                                            keeperAnim = GameTables.KEEPER_ANIMS[11];
                                            selectSpriteAndClear(8, 11, keeperAnim);
                                        } else if (ballX > 170) {
                                            keeperAnim = GameTables.KEEPER_ANIMS[11];
                                            selectSpriteAndClear(8, 11, keeperAnim);
                                        } else {
                                            keeperAnim = GameTables.KEEPER_ANIMS[2];
                                            selectSpriteAndClear(8, 2, keeperAnim);
                                        }
                                    } else if (ballX < 70) {
                                        keeperAnim = GameTables.KEEPER_ANIMS[11];
                                        selectSpriteAndClear(8, 11, keeperAnim);
                                    } else if (ballX > 170) {
                                        keeperAnim = GameTables.KEEPER_ANIMS[11];
                                        selectSpriteAndClear(8, 11, keeperAnim);
                                    } else {
                                        keeperAnim = GameTables.KEEPER_ANIMS[3];
                                        selectSpriteAndClear(8, 3, keeperAnim);
                                    }
                                    // The keeper does not move to state 2 while the ball is in
                                    // state 7, struck into the field.
                                    if (positions[3][3] != 7) {
                                        positions[0][3] = 2;
                                    }
                                    // Signed gap between ball and keeper x; state 2 uses its size
                                    // to choose the step length.
                                    keeperOffset = ballX - keeperPositions[bowlerType][keeperColumn];
                                }
                                // A ball in state 11, the lofted flight, is followed through
                                // followMissedBall on every frame of this state.
                                if (positions[3][3] == 11) {
                                    followMissedBall();
                                }
                                // Ball state 12 is reached after the lofted ball passes its
                                // checkpoint. With an angle strictly between 0 and 200, the keeper
                                // faces by band: 1-90 uses indices 8 or 4, 91-160 uses 9 or 5, and
                                // 161-199 uses 10 or 6. The first of each pair is used while
                                // batsmen run; otherwise keeperAnim keeps its old value and only
                                // the sprite index changes. Example: angle 120 while running
                                // selects KEEPER_ANIMS[9].
                                if (positions[3][3] == 12 && atCheckpoint && angle > 0 && angle < 200) {
                                    if (angle > 90 && angle <= 160) {
                                        if (isRunning) {
                                            keeperAnim = GameTables.KEEPER_ANIMS[9];
                                            selectSpriteAndClear(8, 9, keeperAnim);
                                        } else {
                                            selectSpriteAndClear(8, 5, keeperAnim);
                                        }
                                    } else if (angle > 160 && angle <= 200) {
                                        if (isRunning) {
                                            keeperAnim = GameTables.KEEPER_ANIMS[10];
                                            selectSpriteAndClear(8, 10, keeperAnim);
                                        } else {
                                            selectSpriteAndClear(8, 6, keeperAnim);
                                        }
                                    } else if (angle > 0 && angle <= 90) {
                                        if (isRunning) {
                                            keeperAnim = GameTables.KEEPER_ANIMS[8];
                                            selectSpriteAndClear(8, 8, keeperAnim);
                                        } else {
                                            selectSpriteAndClear(8, 4, keeperAnim);
                                        }
                                    }
                                    positions[0][3] = 3;
                                    continue;
                                }
                                // Angles outside that range fall here and use index 7 when running
                                // or index 2 otherwise, again moving the keeper to state 3.
                                if (positions[3][3] == 12 && atCheckpoint) {
                                    if (isRunning) {
                                        keeperAnim = GameTables.KEEPER_ANIMS[7];
                                        selectSpriteAndClear(8, 7, keeperAnim);
                                    } else {
                                        selectSpriteAndClear(8, 2, keeperAnim);
                                    }
                                    positions[0][3] = 3;
                                }
                                continue;
                            }
                        case 2:
                            // The keeper stays put while the ball is in state 7 and closes on it
                            // in every other ball state.
                            if (positions[3][3] != 7) {
                                // The offset is made non-negative. More than 10 pixels gives a
                                // step of 12 per frame, otherwise 4. Example: an offset of -15
                                // becomes 15, so the keeper moves 12 per frame.
                                if (keeperOffset < 0) {
                                    keeperOffset *= -1;
                                }
                                if (keeperOffset > 10) {
                                    keeperStep = 12;
                                } else {
                                    keeperStep = 4;
                                }
                                // Both points are shifted by scrollX/scrollY before getDirection,
                                // so the direction does not depend on the camera. Only the
                                // keeper's x in the active column changes; the y in column 1 stays
                                // fixed.
                                int direction = getDirection(keeperPositions[bowlerType][keeperColumn] - scrollX,
                                        keeperPositions[bowlerType][1] - scrollY, ballX - scrollX, ballY - scrollY);
                                // A keeper in the wide-dive animation (index 11) does not slide
                                // sideways.
                                if (keeperAnim != GameTables.KEEPER_ANIMS[11]) {
                                    keeperPositions[bowlerType][keeperColumn] += stepTowards(keeperStep, direction);
                                }
                                // Once the keeper animation passes its first frame, the ball is
                                // marked 8. The ball branch has no case for 8, and wicket counting
                                // elsewhere skips balls already in 8. An edge in state 15 is left
                                // alone so the catch below can still be scored.
                                if (actors[8][0].getVisibleFrameIndex() > 0 && positions[3][3] != 15) {
                                    positions[3][3] = 8;
                                }
                                // The take completes on that animation's KEEPER_CATCH_FRAME,
                                // unless the ball has already counted as four or six.
                                if (actors[8][0].getVisibleFrameIndex() >= GameTables.KEEPER_CATCH_FRAME[keeperAnim]
                                        && !checkFourRuns() && !checkSixRuns()) {
                                    logDebug(new StringBuffer(" WICKET_KEEPER_CAUGHT_BALL >>>>>> ").append(positions[3][3]).toString());
                                    // An edge carried to the keeper is out only on a legal ball
                                    // that ballTouched does not mark. The bowler then appeals with
                                    // animation 7. Outside replay, the wicket is counted, the
                                    // striker is flagged out with kind 1 and currentBowler gains a
                                    // wicket. A no-ball or touched ball calls setBallProperty(3)
                                    // instead.
                                    if (positions[3][3] == 15) {
                                        if (!isNoBall && !ballTouched) {
                                            actors[1][0].setAnimation(7);
                                            if (!isReplay) {
                                                bowlerAppeal = true;
                                            }
                                            if (positions[3][3] != 8 && !isReplay) {
                                                wicketCount++;
                                                if (battingSide == 1) {
                                                    userWickets++;
                                                }
                                                playerFlags[strikerIndex][15] = 1;
                                                playerFlags[strikerIndex][17] = 1;
                                                bowlerStats[currentBowler][17]++;
                                            }
                                        } else if (isNoBall || ballTouched) {
                                            setBallProperty(3);
                                        }
                                    }
                                    // After any take the keeper moves to state 3. A ball in state
                                    // 14, set by the delivery state once the keeper moves, goes
                                    // through setBallProperty(3). The ball row always ends at 8.
                                    positions[0][3] = 3;
                                    if (positions[3][3] == 14) {
                                        logMessage(" MISSED_BALL/////  ");
                                        setBallProperty(3);
                                    }
                                    positions[3][3] = 8;
                                }
                            }
                            continue;
                        case 3:
                            // With batsmen running, keeper frames 4, 5 or 6 break the stumps. The
                            // keeper moves to state 4, row 1 to state 2, event 4 plays and the
                            // stumps sprite changes.
                            if (isRunning) {
                                logDebug(new StringBuffer("anim[GOB_LOCATION_WKT_KEEPER][0].getVisibleFrameIndex()")
                                        .append(actors[8][0].getVisibleFrameIndex()).toString());
                                logDebug(new StringBuffer("wicketKeeperAnim >>>>").append(keeperAnim).toString());
                                if (actors[8][0].getVisibleFrameIndex() == 4 || actors[8][0].getVisibleFrameIndex() == 5
                                        || actors[8][0].getVisibleFrameIndex() == 6) {
                                    logMessage(" ***    RUN_OUT    ***");
                                    positions[0][3] = 4;
                                    positions[1][3] = 2;
                                    controller.playEvent((byte) 4);
                                    selectSpriteOnly(3, 1, 2);
                                    // If the striker is mid-run (state 6), the decision is
                                    // referred. The run-out stands only when the roll is 0. The
                                    // roll range widens from (0,1) to (0,4) on difficulty 2, which
                                    // makes an out less likely there.
                                    if (positions[2][3] == 6) {
                                        actors[1][0].setAnimation(9);
                                        thirdUmpireCall = true;
                                        short checkout = randomRange(0, 1);
                                        if (difficulty == 2) {
                                            checkout = randomRange(0, 4);
                                        }
                                        logDebug(new StringBuffer("checkout").append(checkout).toString());
                                        if (positions[3][3] != 8 && checkout == 0) {
                                            wicketCount++;
                                            runOutReview = true;
                                            // On a referral, even crossings put out the
                                            // non-striker and odd crossings the striker.
                                            if (crossings % 2 == 0) {
                                                playerFlags[nonStrikerIndex][15] = 1;
                                                playerFlags[nonStrikerIndex][17] = 4;
                                            } else {
                                                playerFlags[strikerIndex][15] = 1;
                                                playerFlags[strikerIndex][17] = 4;
                                            }
                                        }
                                        positions[3][3] = 8;
                                    } else {
                                        // A run-out given without review: the bowler appeals with
                                        // animation 9, and the wicket is counted unless the ball
                                        // is already 8.
                                        controller.playEvent((byte) 9);
                                        actors[1][0].setAnimation(9);
                                        bowlerAppeal = true;
                                        if (positions[3][3] != 8) {
                                            wicketCount++;
                                            if (battingSide == 1) {
                                                userWickets++;
                                            }
                                            // A striker not turning back (not state 11 or 12)
                                            // follows the same parity as a referral. If the
                                            // striker is turning back, the mapping flips, and even
                                            // crossings put out the striker.
                                            if (positions[2][3] != 12 && positions[2][3] != 11) {
                                                if (crossings % 2 == 0) {
                                                    playerFlags[nonStrikerIndex][15] = 1;
                                                    playerFlags[nonStrikerIndex][17] = 4;
                                                } else {
                                                    playerFlags[strikerIndex][15] = 1;
                                                    playerFlags[strikerIndex][17] = 4;
                                                }
                                            } else if (crossings % 2 == 0) {
                                                playerFlags[strikerIndex][15] = 1;
                                                playerFlags[strikerIndex][17] = 4;
                                            } else {
                                                playerFlags[nonStrikerIndex][15] = 1;
                                                playerFlags[nonStrikerIndex][17] = 4;
                                            }
                                        }
                                        positions[3][3] = 8;
                                    }
                                }
                            }
                            // When the bowler's appeal reaches frame 10, umpireCall becomes 2 and
                            // the umpire sign starts. With no run-out flag (kind 4) on either
                            // batsman, the generic out sprite 2 is used. Otherwise sprite 11 or 13
                            // is chosen by getBowlingEnd(aiTargetX).
                            if (umpireCall != 2 && bowlerAppeal && actors[1][0].getVisibleFrameIndex() == 10) {
                                bowlerAppeal = false;
                                umpireCall = 2;
                                if (playerFlags[nonStrikerIndex][17] != 4 && playerFlags[strikerIndex][17] != 4) {
                                    selectSprite(35, 2, 2);
                                } else if (getBowlingEnd(aiTargetX) == 1) {
                                    selectSprite(35, umpireCall, 11);
                                } else {
                                    selectSprite(35, umpireCall, 13);
                                }
                                controller.playEvent((byte) 7);
                            }
                            logDebug(new StringBuffer("anim[GOB_LOCATION_WKT_KEEPER][0].update(msElapsed)====")
                                    .append(actors[8][0].update(msElapsed)).append("=== wideball === ").append(isWideBall)
                                    .append(" ==== umpireCall ===  ").append(umpireCall).append(" === checkSixRuns() ===  ")
                                    .append(checkSixRuns()).append(" ==== checkFourRuns() === ").append(checkFourRuns())
                                    .append(" === bowlerAppeal === ").append(bowlerAppeal).toString());
                            // The next ball is set up only when the keeper actor's update returns
                            // false and nothing is pending. Pending means a wide, row 1 in state
                            // 1, an out or third-umpire call, a boundary, or an open appeal. Any
                            // of these holds the keeper here so its own handler can end the ball.
                            if (!actors[8][0].update(msElapsed) && !isWideBall && positions[1][3] != 1 && umpireCall != 2
                                    && umpireCall != 8 && !checkSixRuns() && !checkFourRuns() && !bowlerAppeal) {
                                logDebug("resetBowlerToNextBallState(8)");
                                resetBowlerToNextBallState();
                            }
                            continue;
                        case 4:
                            // Keeper state 4 follows a stumping. On bowler frame 10, a pending
                            // appeal becomes out call 2 and a pending referral becomes umpireCall
                            // 8. The sprite depends on getBowlingEnd(aiTargetX): 11 or 13 for the
                            // out, 10 or 12 for the referral.
                            if (umpireCall != 2 && bowlerAppeal && bowlerAppeal && actors[1][0].getVisibleFrameIndex() == 10) {
                                bowlerAppeal = false;
                                umpireCall = 2;
                                if (getBowlingEnd(aiTargetX) == 1) {
                                    selectSprite(35, umpireCall, 11);
                                } else {
                                    selectSprite(35, umpireCall, 13);
                                }
                                logDebug("here in call out");
                                controller.playEvent((byte) 7);
                            }
                            if (umpireCall != 8 && thirdUmpireCall && thirdUmpireCall && actors[1][0].getVisibleFrameIndex() == 10) {
                                thirdUmpireCall = false;
                                umpireCall = 8;
                                if (getBowlingEnd(aiTargetX) == 1) {
                                    selectSprite(35, umpireCall, 10);
                                    continue;
                                }
                                selectSprite(35, umpireCall, 12);
                            }
                            continue;
                        default:
                            continue;
                    }
                // Object type 1 has no per-frame behaviour; every state simply moves on to the
                // next row.
                case 1:
                    switch (positions[i][3]) {
                        default:
                            continue;
                    }
                // Striker: 0 waits, 2 plays the shot, 4 resolves bat contact and LBW, 5 and 6 run
                // toward the far crease, 7 and 8 wait at a crease for a run call, and 11 and 12
                // turn back. State 1 has no case.
                case 2:
                    switch (positions[i][3]) {
                        case 0:
                            // The condition reduces to battingSide 0 outside replay. There the
                            // striker waits 21 frames before the ball row goes to 2 and the
                            // striker to 1. In replay the wait is 4 frames. When the player bowls,
                            // the striker stays in 0 here and the release step sets it to 2.
                            if ((battingSide != 1 || isReplay) && battingSide == 0 && !isReplay) {
                                positions[i][4]++;
                                if (positions[i][4] > 20) {
                                    positions[i][4] = 0;
                                    positions[3][3] = 2;
                                    positions[i][3] = 1;
                                }
                            }
                            if (isReplay) {
                                positions[i][4]++;
                                if (positions[i][4] > 3) {
                                    positions[i][4] = 0;
                                    positions[3][3] = 2;
                                    positions[i][3] = 1;
                                }
                            }
                            continue;
                        case 2:
                            {
                                getLineSlot();
                                // updateBatsmanAI runs every frame before the keys are read, even
                                // for the player's batsman.
                                if (battingSide == 0 && !isReplay) {
                                    updateBatsmanAI();
                                }
                                if (battingSide == 0 && !isReplay) {
                                    // Fire or key 5 plays the default stroke only while
                                    // batsmanReady is false; loft and keys 1-9 need it true. These
                                    // are independent ifs, so when several keys read as pressed in
                                    // one frame, the last matching branch sets the final stroke.
                                    // Each branch picks a stroke by batting hand and runs
                                    // judgeTiming. It then stores the choice for replay and pauses
                                    // input with setInputDelay(121).
                                    if ((isFirePressed() || isKey5Pressed()) && !batsmanReady) {
                                        shotPlayed = true;
                                        aimedShot = false;
                                        typeOfStroke = 0;
                                        if (playerFlags[strikerIndex][2] == 0) {
                                            selectBatsmanStroke();
                                            chooseSpinTarget();
                                        } else {
                                            selectLeftStroke();
                                            chooseSpinTarget();
                                        }
                                        judgeTiming();
                                        // The shot-ball actor starts only for strokes below 16
                                        // played with timing 2; the same guard appears in every
                                        // shot branch below.
                                        if (batsmanStroke < 16 && currentRange == 2) {
                                            actors[24][0].setAnimation(GameTables.SHOT_BALL_ANIMS[batsmanStroke][0]);
                                        }
                                        // State 4 watches this animation and resolves contact on
                                        // the stroke's hit frame.
                                        actors[0][0].setAnimation(GameTables.BATSMAN_ANIMS[batsmanStroke][0]);
                                        positions[2][3] = 4;
                                        savedStrokeType = typeOfStroke;
                                        savedRange = currentRange;
                                        savedStroke = batsmanStroke;
                                        savedElevation = tempElevation;
                                        logMessage(new StringBuffer(" ARcurrentRange ARcurrentRange ").append(savedRange).toString());
                                        setInputDelay(121);
                                    }
                                    // Loft shot, typeOfStroke 1. Elevation 0 needs bowler tier 0
                                    // or 1, a 0 from randomRange(0,2), and ballSpeed in
                                    // {0,1,3,4,6,7}. Otherwise a tier-2 bowler has a chance, on a
                                    // 0 from randomRange(0,5), of elevation 1 or 2 for a
                                    // right-hander, and everything else gets elevation 1. Example:
                                    // tier 1, roll 0, ballSpeed 2 fails the speed test, so
                                    // elevation becomes 1.
                                    if (isLoftKeyPressed() && batsmanReady) {
                                        shotPlayed = true;
                                        aimedShot = false;
                                        typeOfStroke = 1;
                                        if (playerFlags[strikerIndex][2] == 0) {
                                            int tier = getBowlerRatingTier();
                                            if (tier != 0 && tier != 1 || randomRange(0, 2) != 0
                                                    || ballSpeed != 0 && ballSpeed != 1 && ballSpeed != 3 && ballSpeed != 4 && ballSpeed != 6 && ballSpeed != 7) {
                                                if (tier == 2 && randomRange(0, 5) == 0) {
                                                    typeOfStroke = 1;
                                                    if (randomRange(0, 1) == 0) {
                                                        tempElevation = 1;
                                                    } else {
                                                        tempElevation = 2;
                                                    }
                                                    logMessage("  BATSMAN LOFTED TO CATCH  R ");
                                                    loftRightHanded();
                                                } else {
                                                    typeOfStroke = 1;
                                                    tempElevation = 1;
                                                    logMessage("  BATSMAN LOFTED TO SIX   L");
                                                    loftRightHanded();
                                                }
                                            } else {
                                                typeOfStroke = 1;
                                                tempElevation = 0;
                                                logMessage("  BATSMAN LOFTED TO SIX   R");
                                                loftRightHanded();
                                            }
                                        } else {
                                            // Left-handers use the same test, but the tier-2
                                            // chance always gives elevation 1, and loftLeftHanded
                                            // sets the stroke.
                                            int tier = getBowlerRatingTier();
                                            if (tier != 0 && tier != 1 || randomRange(0, 2) != 0
                                                    || ballSpeed != 0 && ballSpeed != 1 && ballSpeed != 3 && ballSpeed != 4 && ballSpeed != 6 && ballSpeed != 7) {
                                                if (tier == 2 && randomRange(0, 5) == 0) {
                                                    typeOfStroke = 1;
                                                    tempElevation = 1;
                                                    logMessage("  BATSMAN LOFTED TO CATCH   L");
                                                    loftLeftHanded();
                                                } else {
                                                    typeOfStroke = 1;
                                                    tempElevation = 1;
                                                    logMessage("  BATSMAN LOFTED TO SIX   L");
                                                    loftLeftHanded();
                                                }
                                            } else {
                                                typeOfStroke = 1;
                                                tempElevation = 0;
                                                logMessage("  BATSMAN LOFTED TO SIX   L");
                                                loftLeftHanded();
                                            }
                                            logMessage("                      *******");
                                        }
                                        judgeTiming();
                                        logMessage(new StringBuffer(" current_shot ").append(batsmanStroke).append(" current_range ")
                                                .append(currentRange).append(" spin ").append(spinValue / 4).toString());
                                        if (batsmanStroke < 16 && currentRange == 2) {
                                            actors[24][0].setAnimation(GameTables.SHOT_BALL_ANIMS[batsmanStroke][0]);
                                        }
                                        actors[0][0].setAnimation(GameTables.BATSMAN_ANIMS[batsmanStroke][0]);
                                        positions[2][3] = 4;
                                        savedStrokeType = typeOfStroke;
                                        savedRange = currentRange;
                                        savedStroke = batsmanStroke;
                                        savedElevation = tempElevation;
                                        setInputDelay(121);
                                    }
                                    // Keys 1-9 play aimed strokes. Keys 3, 4, 5, 6, 7, 8 and 9
                                    // first preset batsmanStroke. The hand-specific setter with
                                    // the key number may then replace it. validShot records
                                    // whether the result is in the target set, and contact in
                                    // state 4 needs it for aimed strokes. Keys 2, 5 and 8 always
                                    // use setRightHandStroke and isValidTarget, whatever the
                                    // striker's hand.
                                    if (isKey1Pressed() && batsmanReady && !isReplay) {
                                        shotPlayed = true;
                                        aimedShot = true;
                                        typeOfStroke = 0;
                                        if (playerFlags[strikerIndex][2] == 0) {
                                            setRightHandStroke(1);
                                            judgeTiming();
                                            validShot = isValidTarget(batsmanStroke);
                                        } else {
                                            setLeftHandStroke(1);
                                            judgeTiming();
                                            validShot = isInTargetSet(batsmanStroke);
                                        }
                                        logMessage(new StringBuffer(" batsmanStroke >>>>>>>>>>>").append(batsmanStroke).toString());
                                        logMessage(new StringBuffer(" current_shot ").append(batsmanStroke).append(" current_range ")
                                                .append(currentRange).append(" spin ").append(spinValue / 4).toString());
                                        if (batsmanStroke < 16 && currentRange == 2) {
                                            actors[24][0].setAnimation(GameTables.SHOT_BALL_ANIMS[batsmanStroke][0]);
                                        }
                                        actors[0][0].setAnimation(GameTables.BATSMAN_ANIMS[batsmanStroke][0]);
                                        positions[2][3] = 4;
                                        savedStrokeType = typeOfStroke;
                                        savedRange = currentRange;
                                        savedStroke = batsmanStroke;
                                        setInputDelay(121);
                                    }
                                    if (isKey2Pressed() && batsmanReady && !isReplay) {
                                        shotPlayed = true;
                                        aimedShot = true;
                                        typeOfStroke = 0;
                                        setRightHandStroke(2);
                                        judgeTiming();
                                        validShot = isValidTarget(batsmanStroke);
                                        logMessage(new StringBuffer(" current_shot ").append(batsmanStroke).append(" current_range ")
                                                .append(currentRange).append(" spin ").append(spinValue / 4).toString());
                                        if (batsmanStroke < 16 && currentRange == 2) {
                                            actors[24][0].setAnimation(GameTables.SHOT_BALL_ANIMS[batsmanStroke][0]);
                                        }
                                        actors[0][0].setAnimation(GameTables.BATSMAN_ANIMS[batsmanStroke][0]);
                                        positions[2][3] = 4;
                                        savedStrokeType = typeOfStroke;
                                        savedRange = currentRange;
                                        savedStroke = batsmanStroke;
                                        setInputDelay(121);
                                    }
                                    if (isKey3Pressed() && batsmanReady && !isReplay) {
                                        shotPlayed = true;
                                        aimedShot = true;
                                        typeOfStroke = 0;
                                        batsmanStroke = 10;
                                        if (playerFlags[strikerIndex][2] == 0) {
                                            setRightHandStroke(3);
                                            judgeTiming();
                                            validShot = isValidTarget(batsmanStroke);
                                        } else {
                                            setLeftHandStroke(3);
                                            judgeTiming();
                                            validShot = isInTargetSet(batsmanStroke);
                                        }
                                        logMessage(new StringBuffer(" current_shot ").append(batsmanStroke).append(" current_range ")
                                                .append(currentRange).append(" spin ").append(spinValue / 4).toString());
                                        if (batsmanStroke < 16 && currentRange == 2) {
                                            actors[24][0].setAnimation(GameTables.SHOT_BALL_ANIMS[batsmanStroke][0]);
                                        }
                                        actors[0][0].setAnimation(GameTables.BATSMAN_ANIMS[batsmanStroke][0]);
                                        positions[2][3] = 4;
                                        savedStrokeType = typeOfStroke;
                                        savedRange = currentRange;
                                        savedStroke = batsmanStroke;
                                        setInputDelay(121);
                                    }
                                    if (isKey4Pressed() && batsmanReady && !isReplay) {
                                        shotPlayed = true;
                                        aimedShot = true;
                                        typeOfStroke = 0;
                                        batsmanStroke = 3;
                                        if (playerFlags[strikerIndex][2] == 0) {
                                            setRightHandStroke(4);
                                            judgeTiming();
                                            validShot = isValidTarget(batsmanStroke);
                                        } else {
                                            setLeftHandStroke(4);
                                            judgeTiming();
                                            validShot = isInTargetSet(batsmanStroke);
                                        }
                                        logMessage(new StringBuffer(" current_shot ").append(batsmanStroke).append(" current_range ")
                                                .append(currentRange).append(" spin ").append(spinValue / 4).toString());
                                        if (batsmanStroke < 16 && currentRange == 2) {
                                            actors[24][0].setAnimation(GameTables.SHOT_BALL_ANIMS[batsmanStroke][0]);
                                        }
                                        actors[0][0].setAnimation(GameTables.BATSMAN_ANIMS[batsmanStroke][0]);
                                        positions[2][3] = 4;
                                        savedStrokeType = typeOfStroke;
                                        savedRange = currentRange;
                                        savedStroke = batsmanStroke;
                                        setInputDelay(121);
                                    }
                                    if (isKey5Pressed() && batsmanReady && !isReplay) {
                                        shotPlayed = true;
                                        aimedShot = true;
                                        typeOfStroke = 0;
                                        batsmanStroke = 7;
                                        setRightHandStroke(5);
                                        judgeTiming();
                                        validShot = isValidTarget(batsmanStroke);
                                        logMessage(new StringBuffer(" current_shot ").append(batsmanStroke).append(" current_range ")
                                                .append(currentRange).append(" spin ").append(spinValue / 4).toString());
                                        if (batsmanStroke < 16 && currentRange == 2) {
                                            actors[24][0].setAnimation(GameTables.SHOT_BALL_ANIMS[batsmanStroke][0]);
                                        }
                                        actors[0][0].setAnimation(GameTables.BATSMAN_ANIMS[batsmanStroke][0]);
                                        positions[2][3] = 4;
                                        savedStrokeType = typeOfStroke;
                                        savedRange = currentRange;
                                        savedStroke = batsmanStroke;
                                        setInputDelay(121);
                                    }
                                    if (isKey6Pressed() && batsmanReady && !isReplay) {
                                        shotPlayed = true;
                                        aimedShot = true;
                                        typeOfStroke = 0;
                                        batsmanStroke = 9;
                                        if (playerFlags[strikerIndex][2] == 0) {
                                            setRightHandStroke(6);
                                            judgeTiming();
                                            validShot = isValidTarget(batsmanStroke);
                                        } else {
                                            setLeftHandStroke(6);
                                            judgeTiming();
                                            validShot = isInTargetSet(batsmanStroke);
                                        }
                                        logMessage(new StringBuffer(" current_shot ").append(batsmanStroke).append(" current_range ")
                                                .append(currentRange).append(" spin ").append(spinValue / 4).toString());
                                        if (batsmanStroke < 16 && currentRange == 2) {
                                            actors[24][0].setAnimation(GameTables.SHOT_BALL_ANIMS[batsmanStroke][0]);
                                        }
                                        actors[0][0].setAnimation(GameTables.BATSMAN_ANIMS[batsmanStroke][0]);
                                        positions[2][3] = 4;
                                        savedStrokeType = typeOfStroke;
                                        savedRange = currentRange;
                                        savedStroke = batsmanStroke;
                                        setInputDelay(121);
                                    }
                                    if (isKey7Pressed() && batsmanReady && !isReplay) {
                                        shotPlayed = true;
                                        aimedShot = true;
                                        typeOfStroke = 0;
                                        batsmanStroke = 4;
                                        if (playerFlags[strikerIndex][2] == 0) {
                                            setRightHandStroke(7);
                                            judgeTiming();
                                            validShot = isValidTarget(batsmanStroke);
                                        } else {
                                            setLeftHandStroke(7);
                                            judgeTiming();
                                            validShot = isInTargetSet(batsmanStroke);
                                        }
                                        logMessage(new StringBuffer(" current_shot ").append(batsmanStroke).append(" current_range ")
                                                .append(currentRange).append(" spin ").append(spinValue / 4).toString());
                                        if (batsmanStroke < 16 && currentRange == 2) {
                                            actors[24][0].setAnimation(GameTables.SHOT_BALL_ANIMS[batsmanStroke][0]);
                                        }
                                        actors[0][0].setAnimation(GameTables.BATSMAN_ANIMS[batsmanStroke][0]);
                                        positions[2][3] = 4;
                                        savedStrokeType = typeOfStroke;
                                        savedRange = currentRange;
                                        savedStroke = batsmanStroke;
                                        setInputDelay(121);
                                    }
                                    if (isKey8Pressed() && batsmanReady && !isReplay) {
                                        shotPlayed = true;
                                        aimedShot = true;
                                        typeOfStroke = 0;
                                        batsmanStroke = 9;
                                        setRightHandStroke(8);
                                        judgeTiming();
                                        validShot = isValidTarget(batsmanStroke);
                                        logMessage(new StringBuffer(" current_shot ").append(batsmanStroke).append(" current_range ")
                                                .append(currentRange).append(" spin ").append(spinValue / 4).toString());
                                        if (batsmanStroke < 16 && currentRange == 2) {
                                            actors[24][0].setAnimation(GameTables.SHOT_BALL_ANIMS[batsmanStroke][0]);
                                        }
                                        actors[0][0].setAnimation(GameTables.BATSMAN_ANIMS[batsmanStroke][0]);
                                        positions[2][3] = 4;
                                        savedStrokeType = typeOfStroke;
                                        savedRange = currentRange;
                                        savedStroke = batsmanStroke;
                                        setInputDelay(121);
                                    }
                                    if (isKey9Pressed() && batsmanReady && !isReplay) {
                                        shotPlayed = true;
                                        aimedShot = true;
                                        typeOfStroke = 0;
                                        batsmanStroke = 8;
                                        if (playerFlags[strikerIndex][2] == 0) {
                                            setRightHandStroke(9);
                                            judgeTiming();
                                            validShot = isValidTarget(batsmanStroke);
                                        } else {
                                            setLeftHandStroke(9);
                                            judgeTiming();
                                            validShot = isInTargetSet(batsmanStroke);
                                        }
                                        logMessage(new StringBuffer(" current_shot ").append(batsmanStroke).append(" current_range ")
                                                .append(currentRange).append(" spin ").append(spinValue / 4).toString());
                                        if (batsmanStroke < 16 && currentRange == 2) {
                                            actors[24][0].setAnimation(GameTables.SHOT_BALL_ANIMS[batsmanStroke][0]);
                                        }
                                        actors[0][0].setAnimation(GameTables.BATSMAN_ANIMS[batsmanStroke][0]);
                                        positions[2][3] = 4;
                                        savedStrokeType = typeOfStroke;
                                        savedRange = currentRange;
                                        savedStroke = batsmanStroke;
                                        setInputDelay(121);
                                    }
                                } else if (battingSide == 1 && !isReplay) {
                                    aimedShot = false;
                                    logMessage("  TRHEE  11  ");
                                    if (playerFlags[strikerIndex][2] == 0) {
                                        if (!strokeChosen) {
                                            typeOfStroke = 0;
                                            selectBatsmanStroke();
                                            logMessage("AAAAAAAAAAAAAAAAAA");
                                            actors[0][0].setAnimation(GameTables.BATSMAN_ANIMS[0][0]);
                                        }
                                        strokeChosen = true;
                                    } else {
                                        if (!strokeChosen) {
                                            typeOfStroke = 0;
                                            selectLeftStroke();
                                            logMessage("BBBBBBBBBBBBBBBBBB ");
                                            actors[0][0].setAnimation(GameTables.BATSMAN_ANIMS[0][0]);
                                        }
                                        strokeChosen = true;
                                    }
                                    judgeTiming();
                                    // Once per ball, calculateHitTime chooses the timing window
                                    // the swing will use, then chooseShotOutcome and adjustAiShot
                                    // refine the stroke. When ballInfo[2] is 4, ballType is 0 or
                                    // 1, ballSpeed is 2 and randomRange(0,3) gives 0, the stroke
                                    // becomes 24.
                                    if (!hitTimeSet) {
                                        typeOfStroke = 0;
                                        hitTime = calculateHitTime();
                                        hitTimeSet = true;
                                        chooseShotOutcome();
                                        adjustAiShot();
                                        if (ballInfo[2] == 4 && (ballType == 0 || ballType == 1) && ballSpeed == 2 && randomRange(0, 3) == 0) {
                                            batsmanStroke = 24;
                                        }
                                    }
                                    // The swing starts on the frame judgeTiming reports a
                                    // currentRange equal to hitTime. hitTimeSet is cleared so the
                                    // next ball recomputes it. The saved fields are rewritten
                                    // every frame, so the replay keeps the values from the last
                                    // frame.
                                    if (currentRange == hitTime && hitTimeSet) {
                                        logMessage(new StringBuffer("getHitTimegetHitTimegetHitTimegetHitTimegetHitTimegetHitTime ")
                                                .append(hitTime).append("  ").append(tempElevation).append("  ").append(typeOfStroke).toString());
                                        hitTimeSet = false;
                                        shotPlayed = true;
                                        if (batsmanStroke < 16 && currentRange == 2) {
                                            actors[24][0].setAnimation(GameTables.SHOT_BALL_ANIMS[batsmanStroke][0]);
                                        }
                                        actors[0][0].setAnimation(GameTables.BATSMAN_ANIMS[batsmanStroke][0]);
                                        positions[2][3] = 4;
                                    }
                                    savedStrokeType = typeOfStroke;
                                    savedRange = currentRange;
                                    savedStroke = batsmanStroke;
                                    savedElevation = tempElevation;
                                }
                                // Replay: the saved stroke type, timing, stroke and elevation are
                                // reloaded once. The swing fires when judgeTiming reaches the
                                // saved timing window, so the replay strikes at the same window as
                                // the live ball.
                                if (isReplay) {
                                    aimedShot = false;
                                    logMessage(new StringBuffer(" typeOfStroke ").append(typeOfStroke).append(" current_range ").append(currentRange)
                                            .append(" batsmanStroke ").append(batsmanStroke).append(" tempElev ").append(tempElevation)
                                            .toString());
                                    if (playerFlags[strikerIndex][2] == 0) {
                                        strokeChosen = true;
                                    } else {
                                        strokeChosen = true;
                                    }
                                    judgeTiming();
                                    if (!hitTimeSet) {
                                        hitTimeSet = true;
                                        typeOfStroke = savedStrokeType;
                                        hitTime = savedRange;
                                        batsmanStroke = savedStroke;
                                        tempElevation = savedElevation;
                                        logMessage(new StringBuffer(" AiHitTime AiHitTime ").append(hitTime).toString());
                                    }
                                    if (currentRange == hitTime && hitTimeSet) {
                                        logMessage(new StringBuffer("getHitTimegetHitTimegetHitTimegetHitTimegetHitTimegetHitTime ")
                                                .append(hitTime).append("  ").append(tempElevation).append("  ").append(typeOfStroke).toString());
                                        hitTimeSet = false;
                                        if (batsmanStroke < 16 && currentRange == 2) {
                                            actors[24][0].setAnimation(GameTables.SHOT_BALL_ANIMS[batsmanStroke][0]);
                                        }
                                        actors[0][0].setAnimation(GameTables.BATSMAN_ANIMS[batsmanStroke][0]);
                                        positions[2][3] = 4;
                                    }
                                }
                                continue;
                            }
                        case 4:
                            {
                                // The line slot is needed by the LBW test further down, which
                                // requires slot 1.
                                int lineSlot = getLineSlot();
                                // For timing 1-3, the shot origin is captured. ballStartX/Y are
                                // the ball's position with its current height offset added. The
                                // start and end points both take that x with y fixed at 120.
                                if (currentRange == 1 || currentRange == 2 || currentRange == 3) {
                                    ballStartX = ballX;
                                    ballStartY = ballY + aimOffsets[targetRow][ballRow];
                                    startX = ballStartX;
                                    startY = 120;
                                    endX = startX;
                                    endY = startY;
                                }
                                // Stroke 3 played by the program is always treated as timing 2.
                                if (batsmanStroke == 3 && battingSide == 1) {
                                    currentRange = 2;
                                }
                                // Contact is checked on the stroke's SHOT_HIT_FRAME, or one frame
                                // earlier for timing 3 when that frame is above 0. Example: hit
                                // frame 5 with timing 3 checks frame 4.
                                int hitFrame = GameTables.SHOT_HIT_FRAME[batsmanStroke];
                                if (currentRange == 3 && GameTables.SHOT_HIT_FRAME[batsmanStroke] > 0) {
                                    hitFrame = GameTables.SHOT_HIT_FRAME[batsmanStroke] - 1;
                                }
                                if (actors[0][0].getVisibleFrameIndex() == hitFrame) {
                                    logDebug(new StringBuffer(" CURRENT_RANGE ").append(currentRange).toString());
                                    // The bat meets the ball only with timing 1, 2 or 3, only when
                                    // the stroke is free or a valid aimed one, and only when
                                    // isShotBlocked is false.
                                    if (currentRange != 0 && currentRange != 4 && currentRange != -1 && (validShot || !aimedShot) && !isShotBlocked()) {
                                        // A catch needs checkCatchOut, a stroke whose
                                        // SHOT_PROPERTIES column 1 is 1, and a 0 roll. In replay
                                        // both stored results are reused, and they are then stored
                                        // again, so live play and replay reach the same outcome.
                                        boolean catchOut = checkCatchOut();
                                        int catchRoll = randomRange(0, 4);
                                        if (isReplay) {
                                            catchOut = savedCatch;
                                            catchRoll = savedCatchRoll;
                                        }
                                        savedCatch = catchOut;
                                        savedCatchRoll = catchRoll;
                                        if (catchOut && GameTables.SHOT_PROPERTIES[batsmanStroke][1] == 1 && catchRoll == 0) {
                                            logMessage("  WKT_CATCH_OUT     *********  ");
                                            calculateHatrickChance();
                                            logDebug(" calculateHatrickChance()LBW  ");
                                            // In replay the out call and umpire sprite are set
                                            // here directly, because appeals are not raised during
                                            // a replay.
                                            if (isReplay) {
                                                ballHitCatch = true;
                                                umpireCall = 2;
                                                selectSprite(10, 2, 2);
                                            }
                                            // Caught: the bowler row goes to 3 and the ball to 15,
                                            // which the keeper's take completes as a dismissal.
                                            positions[4][3] = 3;
                                            positions[3][3] = 15;
                                            controller.playEvent((byte) 4);
                                        } else if (positions[1][3] != 1 && positions[3][3] != 16 && (!ballDropped || !isReplay)) {
                                            if (!isNoBall) {
                                                controller.playEvent((byte) 3);
                                            }
                                            positions[3][3] = 7;
                                        }
                                        // The striker waits at the crease in state 8 for a run
                                        // call.
                                        positions[2][3] = 8;
                                        // Each contact rolls a fresh variation. The angle step is
                                        // random only for timing 1 or 3; timing 2 always gives
                                        // step 0. In replay the stored step is used and then
                                        // stored again.
                                        shotVariation = randomRange(0, 20);
                                        if (currentRange != 1 && currentRange != 3) {
                                            shotAngleStep = 0;
                                        } else {
                                            shotAngleStep = randomRange(0, 20);
                                        }
                                        if (isReplay) {
                                            shotAngleStep = savedAngleStep;
                                        }
                                        savedAngleStep = shotAngleStep;
                                        ballBounce = getBounceValue();
                                        int loftRoll = randomRange(0, 3);
                                        if (isReplay) {
                                            loftRoll = savedLoftRoll;
                                        }
                                        savedLoftRoll = loftRoll;
                                        // On difficulty 0, a player's timing-2 stroke other than
                                        // 11 or 12 becomes a lofted stroke with elevation 0 when
                                        // the loft roll is 0. The change is also written to the
                                        // saved fields.
                                        if (battingSide == 0 && difficulty == 0 && batsmanStroke != 11 && batsmanStroke != 12 && loftRoll == 0 && currentRange == 2) {
                                            typeOfStroke = 1;
                                            tempElevation = 0;
                                            savedStrokeType = typeOfStroke;
                                            savedElevation = tempElevation;
                                            if (isReplay) {
                                                tempElevation = savedElevation;
                                                typeOfStroke = savedStrokeType;
                                            }
                                        }
                                        // Ball strength and batsman reach are stored for the
                                        // ball's path once contact is made.
                                        ballFlags[0] = getBallStrength();
                                        ballFlags[3] = getBatsmanReach();
                                    }
                                    // The pad test result is kept in lastLbwState so that a replay
                                    // gets the live answer. A replay of a ball already given LBW
                                    // forces it true.
                                    boolean padHit = checkPadCollision();
                                    if (isReplay) {
                                        padHit = lastLbwState;
                                    }
                                    lastLbwState = padHit;
                                    if (lbwGiven && isReplay) {
                                        padHit = true;
                                    }
                                    // every LBW condition must hold, otherwise the ball simply goes on
                                    if (currentRange != 0 && currentRange != 4 || ballInfo[1] != 30 || ballsFaced != 1 || targetRow != 1 && targetRow != 0 || lineSlot != 1
                                            || spinProperty != 1 && spinProperty != 4 && spinProperty != 7 || ballSpeed != 2 && ballSpeed != 5 && ballSpeed != 8
                                            || playerFlags[strikerIndex][15] == 1 && !isReplay || positions[3][3] == 15 || !padHit) {
                                        // Reached when any test fails. For example, timing 0,
                                        // ballInfo[1] 30, first ball faced, row 1, slot 1, spin 4,
                                        // speed 5, striker not out, ball not in 15, and a pad hit:
                                        // all pass, so the LBW is given. The same ball at speed 3
                                        // falls through.
                                        continue;
                                    }
                                    // Given only on a legal ball not marked by ballTouched. The
                                    // appeal is raised outside replay, currentBowler's column 3
                                    // gains 3, and isBowled is set only in live play.
                                    if (!isNoBall && !ballTouched) {
                                        logMessage("  LBW       *********  ");
                                        lbwGiven = true;
                                        if (isReplay) {
                                            ballHitCatch = true;
                                            umpireCall = 2;
                                            selectSprite(10, 2, 2);
                                        }
                                        if (vibrationEnabled) {
                                            vibrate(750);
                                        }
                                        if (!isReplay) {
                                            bowlerAppeal = true;
                                        }
                                        bowlerStats[currentBowler][3] += 3;
                                        if (!isReplay) {
                                            isBowled = true;
                                        } else {
                                            isBowled = false;
                                        }
                                        // Because the ball row becomes 13 right after, the wicket,
                                        // the striker's kind-3 flag and the bowler's wicket are
                                        // counted once, and never in replay.
                                        if (positions[3][3] != 13 && !isReplay) {
                                            wicketCount++;
                                            if (battingSide == 1) {
                                                userWickets++;
                                            }
                                            calculateHatrickChance();
                                            logDebug(" calculateHatrickChance()LBW  ");
                                            playerFlags[strikerIndex][15] = 1;
                                            playerFlags[strikerIndex][17] = 3;
                                            bowlerStats[currentBowler][17]++;
                                        }
                                    }
                                    // The ball goes to 13, the rebound, in every case. On a legal
                                    // ball the bowler and keeper appeal animations also start.
                                    // ballFlags[2] is set to 4, and the rebound state checks it
                                    // before ending the ball.
                                    positions[3][3] = 13;
                                    if (!isNoBall && !ballTouched) {
                                        controller.playEvent((byte) 4);
                                        positions[4][3] = 3;
                                        actors[1][0].setAnimation(9);
                                        keeperAnim = GameTables.KEEPER_ANIMS[13];
                                        selectSpriteAndClear(8, 13, keeperAnim);
                                    }
                                    ballFlags[2] = 4;
                                    logMessage("here in lbw");
                                }
                                continue;
                            }
                        case 5:
                            // Running: the striker steps 4 px sideways, in the direction given by
                            // the bowler's side, and 5 px down per frame until y 230. Then it
                            // moves to state 6. From y 120 that takes 22 steps.
                            if (batsmanY < 230) {
                                if (bowlerStats[currentBowler][11] == 0) {
                                    batsmanX += 4;
                                } else {
                                    batsmanX -= 4;
                                }
                                batsmanY += 5;
                            } else {
                                positions[2][3] = 6;
                                batsmanAnim = 19;
                                actors[0][0].setAnimation(GameTables.BATSMAN_ANIMS[batsmanAnim][0]);
                            }
                            // Before reaching y 190, the player can recall both batsmen: striker
                            // and runner go to state 11 and turn back.
                            if (isRecallPressed() && !isReplay && batsmanY < 190 && battingSide == 0) {
                                batsmanAnim = 21;
                                actors[0][0].setAnimation(GameTables.BATSMAN_ANIMS[batsmanAnim][0]);
                                positions[2][3] = 11;
                                runnerAnim = 19;
                                actors[0][1].setAnimation(GameTables.BATSMAN_ANIMS[runnerAnim][0]);
                                positions[6][3] = 11;
                                setInputDelay(11);
                            }
                            continue;
                        case 6:
                            // State 6 carries on to y 270. A crossing is then counted only if
                            // neither batsman has been flagged out, and the striker waits in state
                            // 7.
                            if (batsmanY < 270) {
                                batsmanY += 5;
                                continue;
                            }
                            isRunning = false;
                            if (playerFlags[strikerIndex][15] != 1 && playerFlags[nonStrikerIndex][15] != 1) {
                                crossings++;
                            }
                            batsmanAnim = 27;
                            actors[0][0].setAnimation(GameTables.BATSMAN_ANIMS[batsmanAnim][0]);
                            positions[2][3] = 7;
                            logMessage(" BATSMAN_REACHED_CREASE ");
                            continue;
                        case 7:
                        case 8:
                            // Waiting at a crease: for the player, fire or key 5 starts a run
                            // unless something blocks it. Blocks are a boundary roll (17), a
                            // replay, a keeper take (3 or 4), a bowler run-out (6 or 7), strokes
                            // 11 and 12, a pad rebound (13 or 16), or row 1 in state 1.
                            switch (battingSide) {
                                case 0:
                                    if (!isFirePressed() && !isKey5Pressed() || positions[3][3] == 17 || isReplay || positions[0][3] == 3 || positions[0][3] == 4
                                            || positions[4][3] == 6 || positions[4][3] == 7 || batsmanStroke == 12 || batsmanStroke == 11 || positions[3][3] == 13
                                            || positions[3][3] == 16 || positions[1][3] == 1) {
                                        continue;
                                    }
                                    isRunning = true;
                                    // The run starts from the striker's stored position. The
                                    // runner's x is taken 150 further left when the bowler's side
                                    // column is 1. Both batsmen go to state 5 with their running
                                    // animations.
                                    batsmanX = positions[i][1];
                                    batsmanY = positions[i][2];
                                    if (bowlerStats[currentBowler][11] == 1) {
                                        runnerX = positions[6][1] - 150;
                                    } else {
                                        runnerX = positions[6][1];
                                    }
                                    runnerY = positions[6][2];
                                    positions[2][3] = 5;
                                    positions[6][3] = 5;
                                    batsmanAnim = 18;
                                    runnerAnim = 20;
                                    actors[0][0].setAnimation(GameTables.BATSMAN_ANIMS[batsmanAnim][0]);
                                    actors[0][1].setAnimation(GameTables.BATSMAN_ANIMS[runnerAnim][0]);
                                    setInputDelay(11);
                                    continue;
                                case 1:
                                    // When the program bats, isRunRequested decides. The same
                                    // setup follows but without the input pause.
                                    if (isRunRequested() && batsmanStroke != 12 && batsmanStroke != 11) {
                                        logMessage(" >>>>>>>>>>>>>>>>>>>>>>>>>>><<<<<<<<<<<<<<<<<<<<<<<<<< ");
                                        isRunning = true;
                                        batsmanX = positions[i][1];
                                        batsmanY = positions[i][2];
                                        if (bowlerStats[currentBowler][11] == 1) {
                                            runnerX = positions[6][1] - 150;
                                        } else {
                                            runnerX = positions[6][1];
                                        }
                                        runnerY = positions[6][2];
                                        positions[2][3] = 5;
                                        positions[6][3] = 5;
                                        batsmanAnim = 18;
                                        runnerAnim = 20;
                                        actors[0][0].setAnimation(GameTables.BATSMAN_ANIMS[batsmanAnim][0]);
                                        actors[0][1].setAnimation(GameTables.BATSMAN_ANIMS[runnerAnim][0]);
                                    }
                                    continue;
                                default:
                                    continue;
                            }
                        case 10:
                            // Striker state 10 only sends the ball row back to state 0.
                            positions[3][3] = 0;
                            continue;
                        case 11:
                            // Turning back: the striker moves 2 right and 5 up per frame until y
                            // 140, then goes to 12.
                            if (batsmanY > 140) {
                                batsmanX += 2;
                                batsmanY -= 5;
                                isRunning = true;
                                continue;
                            }
                            isRunning = false;
                            positions[2][3] = 12;
                            batsmanAnim = 21;
                            actors[0][0].setAnimation(GameTables.BATSMAN_ANIMS[batsmanAnim][0]);
                            continue;
                        case 12:
                            // Then straight up to y 110, where running stops and the striker waits
                            // in state 7 with animation 28.
                            if (batsmanY > 110) {
                                batsmanY -= 5;
                                continue;
                            }
                            isRunning = false;
                            batsmanAnim = 28;
                            actors[0][0].setAnimation(GameTables.BATSMAN_ANIMS[batsmanAnim][0]);
                            positions[2][3] = 7;
                            logMessage(" BATSMAN_REACHED_CREASE ");
                            continue;
                        default:
                            continue;
                    }
                // Ball: 0 idles, 1 chooses the bowling side, 2 aims, 3 chooses the delivery type,
                // 4 sets spin and releases, 6 is the delivery, 7 is struck into the field, 11 is
                // lofted, 13 rebounds after an LBW, 15 is an edge to the keeper, 16 is a pad
                // deflection, 17 is a boundary roll, and 19 returns to idle. State 5 has no case
                // here.
                case 3:
                    switch (positions[i][3]) {
                        case 0:
                            // At the start of the next cycle, a ball marked by ballTouched that
                            // did not reach the boundary gets setBallProperty(7), outside replay.
                            if (ballTouched && !checkFourRuns() && !checkSixRuns() && !isReplay) {
                                setBallProperty(7);
                            }
                            if (isReplay) {
                                resetBallCounter();
                            }
                            actors[2][0].setAnimation(6);
                            // When the player bats, the ball waits 6 frames here and clears
                            // introShown. When the player bowls, it moves on at once and sets
                            // introShown.
                            if (battingSide == 0) {
                                positions[3][4]++;
                            }
                            if (battingSide == 0) {
                                if (positions[3][4] >= 6) {
                                    positions[3][4] = 0;
                                    introShown = false;
                                    positions[3][3] = 1;
                                    logDebug("  %%%%%%%%%%%%%  >>>>>>>>>");
                                }
                            } else {
                                positions[3][3] = 1;
                                introShown = true;
                            }
                            actors[2][1].setAnimation(8);
                            // For the player bowler, actors[2][2] shows the current side: 9 for
                            // side 0, 10 for side 1.
                            if (battingSide == 1) {
                                if (bowlerStats[currentBowler][11] == 0) {
                                    actors[2][2].setAnimation(9);
                                    continue;
                                }
                                actors[2][2].setAnimation(10);
                            }
                            continue;
                        case 1:
                            // The player bowler picks side 0 with left or key 4 and side 1 with
                            // right or key 6. Fire or key 5 confirms the side into bowlerSide and
                            // moves to aiming.
                            if (battingSide == 1) {
                                if (isLeftPressed() || isKey4Pressed()) {
                                    bowlerStats[currentBowler][11] = 0;
                                    actors[2][2].setAnimation(9);
                                    setInputDelay(11);
                                }
                                if (isRightPressed() || isKey6Pressed()) {
                                    bowlerStats[currentBowler][11] = 1;
                                    actors[2][2].setAnimation(10);
                                    setInputDelay(11);
                                }
                                if (isFirePressed() || isKey5Pressed()) {
                                    if (bowlerStats[currentBowler][11] == 1) {
                                        bowlerSide = 1;
                                    } else {
                                        bowlerSide = 0;
                                    }
                                    positions[3][3] = 2;
                                    if (!isReplay) {
                                        // Run-up animation: when column 2 is 2, side 0 uses 0 or 1
                                        // and side 1 uses 38 or 39. Any other value swaps the
                                        // sides. The first of each pair is for bowlerType 2, the
                                        // second for the other types.
                                        if (bowlerStats[currentBowler][2] == 2) {
                                            if (bowlerStats[currentBowler][11] == 0) {
                                                if (bowlerType == 2) {
                                                    actors[1][0].setAnimation(0);
                                                } else {
                                                    actors[1][0].setAnimation(1);
                                                }
                                            } else if (bowlerType == 2) {
                                                actors[1][0].setAnimation(38);
                                            } else {
                                                actors[1][0].setAnimation(39);
                                            }
                                        } else if (bowlerStats[currentBowler][11] == 1) {
                                            if (bowlerType == 2) {
                                                actors[1][0].setAnimation(0);
                                            } else {
                                                actors[1][0].setAnimation(1);
                                            }
                                        } else if (bowlerType == 2) {
                                            actors[1][0].setAnimation(38);
                                        } else {
                                            actors[1][0].setAnimation(39);
                                        }
                                    }
                                    setInputDelay(11);
                                }
                            }
                            // The program bowler uses side 1 only for bowlerType 0 or 1 against a
                            // left-hander (hand flag 1), otherwise side 0. This is recomputed
                            // every frame.
                            if (battingSide == 0) {
                                if (bowlerType != 0 && bowlerType != 1 || playerFlags[strikerIndex][2] != 1) {
                                    bowlerStats[currentBowler][11] = 0;
                                } else {
                                    bowlerStats[currentBowler][11] = 1;
                                }
                            }
                            if (battingSide == 0) {
                                if (bowlerStats[currentBowler][11] == 1) {
                                    bowlerSide = 1;
                                } else {
                                    bowlerSide = 0;
                                }
                                if (!isReplay) {
                                    if (bowlerStats[currentBowler][2] == 2) {
                                        if (bowlerStats[currentBowler][11] == 0) {
                                            if (bowlerType == 2) {
                                                actors[1][0].setAnimation(0);
                                            } else {
                                                actors[1][0].setAnimation(1);
                                            }
                                        } else if (bowlerType == 2) {
                                            actors[1][0].setAnimation(38);
                                        } else {
                                            actors[1][0].setAnimation(39);
                                        }
                                    } else if (bowlerStats[currentBowler][11] == 1) {
                                        if (bowlerType == 2) {
                                            actors[1][0].setAnimation(0);
                                        } else {
                                            actors[1][0].setAnimation(1);
                                        }
                                    } else if (bowlerType == 2) {
                                        actors[1][0].setAnimation(38);
                                    } else {
                                        actors[1][0].setAnimation(39);
                                    }
                                }
                                // The program bowler's setup lasts 101 frames before aiming
                                // begins.
                                positions[3][4]++;
                                if (positions[3][4] > 100) {
                                    positions[3][3] = 2;
                                    positions[3][4] = 0;
                                }
                            }
                            continue;
                        case 2:
                            if (battingSide == 1 && !isReplay) {
                                // While umpireCall is 7 with a call pending, input is paused for
                                // 450 once input is ready again.
                                if (umpireCall == 7 && callPending && isInputReady()) {
                                    setInputDelay(450);
                                }
                                // The player moves the aim cursor; fire or key 5 freezes it into
                                // the saved cursor and moves on to choosing the delivery type.
                                moveAimCursor();
                                if (isFirePressed() || isKey5Pressed()) {
                                    actors[2][0].setAnimation(7);
                                    positions[i][3] = 3;
                                    savedCursorX = cursorX;
                                    savedCursorY = cursorY;
                                    setInputDelay(100);
                                }
                            } else if (battingSide == 0 && !isReplay) {
                                // The program bowler waits 21 frames, moves the cursor once, saves
                                // it and loads the ball data. DELIVERY_PATHS is laid out seven
                                // entries per row, so row 2, column 3 reads entry 17.
                                positions[4][4]++;
                                if (positions[4][4] > 20) {
                                    moveAimCursor();
                                    savedCursorX = cursorX;
                                    savedCursorY = cursorY;
                                    logMessage(new StringBuffer("@ ARcursorX ").append(savedCursorX).append(" ARcursorY ").append(savedCursorY)
                                            .toString());
                                    loadBallData();
                                    logMessage(new StringBuffer(String.valueOf(i)).append("   ** >>>  balltype ").append(ballInfo[0])
                                            .append(" outType  ").append(ballInfo[1]).append("  balllength   ").append(ballInfo[2])
                                            .append(" ROW ").append(pathRow).append(" COL ").append(pathColumn).append(" length  ")
                                            .append(GameTables.DELIVERY_PATHS[pathRow * 7 + pathColumn].length).toString());
                                    positions[4][4] = 0;
                                    actors[2][0].setAnimation(7);
                                    positions[i][3] = 3;
                                }
                            }
                            if (isReplay) {
                                // Replay waits 4 frames, restores the saved cursor and reloads the
                                // ball data, so the same path is taken.
                                positions[4][4]++;
                                if (positions[4][4] > 3) {
                                    cursorX = savedCursorX;
                                    cursorY = savedCursorY;
                                    logMessage(new StringBuffer("@ ARcursorX ").append(savedCursorX).append(" ARcursorY ").append(savedCursorY)
                                            .toString());
                                    loadBallData();
                                    positions[4][4] = 0;
                                    actors[2][0].setAnimation(7);
                                    positions[i][3] = 3;
                                }
                            }
                            continue;
                        case 3:
                            // updateSwingAnim runs while the delivery type is open. The player
                            // locks deliveryType with fire or key 5. The program bowler waits past
                            // 10 frames, then goes on any frame where randomRange(0,5) gives 0,
                            // and picks its speed at that point.
                            updateSwingAnim();
                            if (battingSide == 1 && !isReplay) {
                                if (isFirePressed() || isKey5Pressed()) {
                                    positions[i][3] = 4;
                                    savedDeliveryType = deliveryType;
                                    setInputDelay(100);
                                }
                            } else if (battingSide == 0 && !isReplay) {
                                positions[4][4]++;
                                if (positions[4][4] > 10 && randomRange(0, 5) == 0) {
                                    positions[4][4] = 0;
                                    positions[i][3] = 4;
                                    randomBowlSpeed();
                                    savedDeliveryType = deliveryType;
                                    savedSpeed = ballSpeed;
                                }
                            }
                            if (isReplay) {
                                positions[4][4]++;
                                if (positions[4][4] > 3 && randomRange(0, 5) == 0) {
                                    positions[4][4] = 0;
                                    positions[i][3] = 4;
                                    deliveryType = savedDeliveryType;
                                    ballSpeed = savedSpeed;
                                }
                            }
                            continue;
                        case 4:
                            // Release. spinFactor is the bowler type's column 4 minus spinValue/4
                            // with integer division. For example, a column value of 10 and
                            // spinValue 13 give 10 - 3 = 7.
                            updateSpinAnim();
                            if (battingSide == 1 && !isReplay) {
                                if (isFirePressed() || isKey5Pressed()) {
                                    aimX = cursorX;
                                    aimY = cursorY;
                                    spinFactor = GameTables.BOWLER_TYPES[ballType][4] - spinValue / 4;
                                    positions[i][3] = 5;
                                    logMessage(new StringBuffer(" &&  ").append(GameTables.BOWLER_TYPES[ballType][4]).toString());
                                    // The bowler starts its delivery (state 1) and the striker is
                                    // set to 2, the shot state, in the same frame as the ball
                                    // moves on.
                                    positions[4][3] = 1;
                                    positions[4][4] = 0;
                                    resetBowlerPosition();
                                    logMessage("here zol");
                                    logMessage("zooooooooooooooooooooooolllllllll");
                                    // For the player bowler, speed and spin come from the player's
                                    // choices. loadBallData runs after both are set, and the
                                    // result is saved for replay.
                                    chooseBowlSpeed();
                                    chooseBowlSpin();
                                    loadBallData();
                                    savedSpinProperty = spinProperty;
                                    savedSpeed = ballSpeed;
                                    logMessage(new StringBuffer("  ARballBowledSpinProperty  ").append(savedSpinProperty).toString());
                                    logMessage(new StringBuffer("  ARballBowledSpeedProperty ").append(savedSpeed).toString());
                                    positions[2][3] = 2;
                                    updateTargetFromTouch();
                                    // Delivery type 5 makes the ball a no-ball and sets
                                    // pendingWicket; any other type clears isNoBall.
                                    if (deliveryType == 5) {
                                        pendingWicket = true;
                                        isNoBall = true;
                                    } else {
                                        isNoBall = false;
                                    }
                                    // The keeper's ready animation is KEEPER_ANIMS[12] for
                                    // bowlerType 2 and KEEPER_ANIMS[1] for the other types.
                                    if (bowlerType == 2) {
                                        logMessage(" SPINNNER  ");
                                        keeperAnim = GameTables.KEEPER_ANIMS[12];
                                        selectSpriteAndClear(8, 12, keeperAnim);
                                    } else {
                                        keeperAnim = GameTables.KEEPER_ANIMS[1];
                                        selectSpriteAndClear(8, 1, keeperAnim);
                                    }
                                    // A HawkEye record is added only for a legal ball.
                                    if (!isNoBall) {
                                        logMessage(" POPULATE HAWK ");
                                        addHawkEyeRecord();
                                    }
                                    savedSpin = spinValue;
                                    setInputDelay(112);
                                }
                            } else if (battingSide == 0 && !isReplay) {
                                // The program bowler releases after 11 frames with a random spin.
                                // Delivery type 5 survives only on a 0 from randomRange(0,5);
                                // otherwise it is replaced by a value from randomRange(2,4), so
                                // most of its no-ball picks become legal balls.
                                positions[4][4]++;
                                if (positions[4][4] > 10) {
                                    positions[4][4] = 0;
                                    aimX = cursorX;
                                    aimY = cursorY;
                                    logMessage("  SPIN  SET>>>>>>>>>>>  ");
                                    randomBowlSpin();
                                    savedSpinProperty = spinProperty;
                                    spinFactor = GameTables.BOWLER_TYPES[ballType][4] - spinValue / 4;
                                    positions[i][3] = 5;
                                    logMessage(new StringBuffer(" &&  ").append(GameTables.BOWLER_TYPES[ballType][4]).toString());
                                    positions[4][3] = 1;
                                    positions[4][4] = 0;
                                    resetBowlerPosition();
                                    logMessage("zooooooooooooooooooooooolllllllll");
                                    positions[2][3] = 2;
                                    updateTargetFromTouch();
                                    if (deliveryType == 5) {
                                        if (randomRange(0, 5) == 0) {
                                            pendingWicket = true;
                                            isNoBall = true;
                                        } else {
                                            isNoBall = false;
                                            deliveryType = randomRange(2, 4);
                                        }
                                    }
                                    savedDeliveryType = deliveryType;
                                    if (bowlerType == 2) {
                                        logMessage(" SPINNNER  ");
                                        keeperAnim = GameTables.KEEPER_ANIMS[12];
                                        selectSpriteAndClear(8, 12, keeperAnim);
                                    } else {
                                        keeperAnim = GameTables.KEEPER_ANIMS[1];
                                        selectSpriteAndClear(8, 1, keeperAnim);
                                    }
                                    if (!isNoBall) {
                                        logMessage(" POPULATE HAWK AI");
                                        addHawkEyeRecord();
                                    }
                                    savedSpin = spinValue;
                                }
                            }
                            if (isReplay) {
                                // Replay releases after 4 frames with the saved spin, spin
                                // property and speed. The no-ball comes from the saved delivery
                                // type, and no HawkEye record is added.
                                positions[4][4]++;
                                if (positions[4][4] > 3) {
                                    positions[4][4] = 0;
                                    aimX = cursorX;
                                    aimY = cursorY;
                                    spinValue = savedSpin;
                                    spinProperty = savedSpinProperty;
                                    ballSpeed = savedSpeed;
                                    spinFactor = GameTables.BOWLER_TYPES[ballType][4] - spinValue / 4;
                                    positions[i][3] = 5;
                                    positions[4][3] = 1;
                                    positions[4][4] = 0;
                                    resetBowlerPosition();
                                    positions[2][3] = 2;
                                    updateTargetFromTouch();
                                    if (savedDeliveryType == 5) {
                                        pendingWicket = true;
                                        isNoBall = true;
                                    } else {
                                        isNoBall = false;
                                    }
                                    if (bowlerType == 2) {
                                        logMessage(" SPINNNER  ");
                                        keeperAnim = GameTables.KEEPER_ANIMS[12];
                                        selectSpriteAndClear(8, 12, keeperAnim);
                                        continue;
                                    }
                                    keeperAnim = GameTables.KEEPER_ANIMS[1];
                                    selectSpriteAndClear(8, 1, keeperAnim);
                                }
                            }
                            continue;
                        case 6:
                            {
                                // The ball moves with the spin update for bowlerType 2 and with
                                // the pace update for types 0 and 1.
                                if (bowlerType == 2) {
                                    updateSpinDelivery();
                                }
                                if (bowlerType == 0) {
                                    updatePaceDelivery();
                                }
                                if (bowlerType == 1) {
                                    updatePaceDelivery();
                                }
                                // A ball that reaches y 30 or less without being played ends the
                                // delivery.
                                if (ballY <= 30) {
                                    logMessage(" NOT_ATTEMPTED >>>>>>>>>>>>>>>>>");
                                    logMessage("resetBowlerToNextBallState(10)");
                                    resetBowlerToNextBallState();
                                }
                                int handedness = playerFlags[strikerIndex][2];
                                // On a no-ball, setBallProperty(2) is applied on every frame of
                                // the delivery.
                                if (isNoBall) {
                                    setBallProperty(2);
                                }
                                // A pad hit is ignored after a dropped catch or an LBW already
                                // given.
                                boolean padHit = checkPadCollision();
                                if (ballDropped || lbwGiven) {
                                    padHit = false;
                                }
                                // A pad hit counts only on a miss (timing 4, 0 or -1) with row 1
                                // not in state 1. The ball goes to 16 with ballFlags[5] set to 4.
                                // An appeal is raised only on the first ball faced, row 0 or 1,
                                // timing 0, on a legal ball not marked by ballTouched.
                                if (padHit && (currentRange == 4 || currentRange == 0 || currentRange == -1) && positions[1][3] != 1) {
                                    logDebug("BALL BATSMAN COLLIDED >>>>>>>>>>>>>>>>>>>");
                                    ballFlags[5] = 4;
                                    positions[3][3] = 16;
                                    if (ballsFaced == 1 && targetRow < 2 && currentRange == 0 && !isNoBall && !ballTouched) {
                                        controller.playEvent((byte) 4);
                                        positions[4][3] = 3;
                                        actors[1][0].setAnimation(10);
                                        keeperAnim = GameTables.KEEPER_ANIMS[13];
                                        selectSpriteAndClear(8, 13, keeperAnim);
                                        bowlerAppeal = true;
                                    }
                                    actors[24][0].setAnimation(41);
                                    logMessage(new StringBuffer(" Xfactor ").append(ballX)
                                            .append(" Yfactor+YElevation[targetRow][yOffset] ")
                                            .append(ballY + yElevation[targetRow][yOffset]).toString());
                                    // The hit effect is placed at the ball's drawn height, ballY
                                    // plus yElevation for the current row and yOffset.
                                    enqueueEffect(1, 0, ballX, ballY + yElevation[targetRow][yOffset], 0, 0, 0);
                                }
                                // Once the keeper is moving to the ball (keeper state 2), the ball
                                // is marked 14, and only then can the wide test below pass.
                                if (positions[0][3] == 2) {
                                    logMessage("here for wide");
                                    positions[3][3] = 14;
                                }
                                // Wide test using WIDE_LIMITS[hand] as a low x limit, a y limit
                                // for that side, a high x limit and a y limit for that side. For a
                                // left-hander the low side also needs the ball left of the
                                // striker's x. For a right-hander the high side needs it right of
                                // the striker's x. The ball must also be legal and not yet called
                                // wide.
                                if (handedness == 1) {
                                    if ((ballX < GameTables.WIDE_LIMITS[handedness][0] && ballX < positions[2][1] && ballY < GameTables.WIDE_LIMITS[handedness][1]
                                            || ballX > GameTables.WIDE_LIMITS[handedness][2] && ballY < GameTables.WIDE_LIMITS[handedness][3]) && !isNoBall && !isWideBall
                                            && positions[3][3] == 14) {
                                        // The wide is recorded once: the counter is reset,
                                        // setBallProperty(1) runs and the bowler's wide tally
                                        // grows. In live play isWideBall is set, which blocks
                                        // repeats and lets gameData.ballsBowled drop by one. In
                                        // replay isWideBall stays false, so the ball count is left
                                        // alone.
                                        logDebug(" WIDE BALL LH///// ");
                                        resetBallCounter();
                                        setBallProperty(1);
                                        bowlerStats[currentBowler][15]++;
                                        if (!isReplay) {
                                            isWideBall = true;
                                        }
                                        if (!isWideBall && !isNoBall) {
                                            continue;
                                        }
                                        gameData.ballsBowled--;
                                    }
                                    continue;
                                }
                                // Right-hander version of the same test, with the striker's x
                                // checked on the high side.
                                if ((ballX < GameTables.WIDE_LIMITS[handedness][0] && ballY < GameTables.WIDE_LIMITS[handedness][1]
                                        || ballX > GameTables.WIDE_LIMITS[handedness][2] && ballX > positions[2][1] && ballY < GameTables.WIDE_LIMITS[handedness][3]) && !isNoBall && !isWideBall
                                        && positions[3][3] == 14) {
                                    logDebug(" WIDE BALL RH ///// ");
                                    resetBallCounter();
                                    setBallProperty(1);
                                    bowlerStats[currentBowler][15]++;
                                    if (!isReplay) {
                                        isWideBall = true;
                                    }
                                    if (!isWideBall && !isNoBall) {
                                        continue;
                                    }
                                    gameData.ballsBowled--;
                                }
                                continue;
                            }
                        case 7:
                            {
                                // Ball in the field: it moves by the stroke's table value with
                                // drift, and its previous position is kept in lastBallX/Y. Fielder
                                // selection runs while fieldReset is true. The four and six checks
                                // stop once hasCaught is set.
                                int pathStep = 0;
                                int tableValue = getTableValue(batsmanStroke);
                                lastBallX = ballX;
                                lastBallY = ballY;
                                moveBallWithDrift(tableValue);
                                if (ballX >= 0 && ballX <= 240) {
                                    int trackedY = ballY;
                                }
                                if (fieldReset) {
                                    handleFielderSelection();
                                }
                                checkSixerChance();
                                if (!hasCaught) {
                                    checkSixRuns();
                                    checkFourRuns();
                                }
                                continue;
                            }
                        case 11:
                            {
                                // Lofted flight. Until flightProgress passes the threshold, the
                                // offset drops 3 per frame. After that it climbs 5 per frame while
                                // the offset plus ELEVATION_LIMITS[0] is at most 0. The first
                                // frame that sum is positive sets elevationLocked, and from then
                                // on it drops 3 per frame again. Example: targetDistance 600 and
                                // angle 100 give a threshold of 200, passed on frame 8 (208).
                                moveBallSeam();
                                flightProgress += flightStep;
                                int angle = getBatsmanAngle();
                                int limit = aimOffsets[targetRow][ballRow] + GameTables.ELEVATION_LIMITS[0];
                                long threshold = targetDistance / 2L;
                                if (angle > 0 && angle < 200) {
                                    threshold = targetDistance / 3L;
                                }
                                if (flightProgress > threshold) {
                                    if (limit <= 0 && !elevationLocked) {
                                        if (!elevationLocked) {
                                            aimOffsets[targetRow][ballRow] += 5;
                                            ballAscending = false;
                                        }
                                    } else {
                                        aimOffsets[targetRow][ballRow] -= 3;
                                        ballAscending = true;
                                        elevationLocked = true;
                                    }
                                } else {
                                    ballAscending = true;
                                    aimOffsets[targetRow][ballRow] -= 3;
                                }
                                // After the checkpoint is first seen, the ball switches to 12 on
                                // the following frame, since delayCount must exceed 1.
                                if (isOnCheckpoint()) {
                                    checkpointReached = true;
                                }
                                if (checkpointReached) {
                                    delayCount++;
                                    if (delayCount > 1) {
                                        delayCount = 0;
                                        checkpointReached = false;
                                        positions[3][3] = 12;
                                    }
                                }
                                continue;
                            }
                        case 13:
                            // Rebound after an LBW: the offset moves down by 1 once and ballTurned
                            // is set, then it climbs 3 per frame until it is no longer negative.
                            moveBallReverse();
                            if (aimOffsets[targetRow][ballRow] > -300 && !ballTurned) {
                                aimOffsets[targetRow][ballRow]--;
                                ballTurned = true;
                            } else if (ballTurned && aimOffsets[targetRow][ballRow] < 0) {
                                aimOffsets[targetRow][ballRow] += 3;
                            }
                            // On bowler frame 10 with the appeal open, outside replay, the umpire
                            // signals out.
                            if (umpireCall != 2 && !isReplay && actors[1][0].getVisibleFrameIndex() == 10 && bowlerAppeal) {
                                bowlerAppeal = false;
                                umpireCall = 2;
                                selectSprite(35, umpireCall, umpireCall);
                                controller.playEvent((byte) 7);
                            }
                            // The ball ends here early only for a no-ball or a ball marked by
                            // ballTouched, once ballFlags[2] reads 0, and never during a replay.
                            if (!isNoBall && !ballTouched || ballFlags[2] != 0 || isReplay) {
                                continue;
                            }
                            resetBowlerToNextBallState();
                            continue;
                        case 15:
                            // Edge to the keeper: it moves along its angled path, and its position
                            // is kept in lastBallX/Y after each step.
                            moveBallAngled();
                            lastBallX = ballX;
                            lastBallY = ballY;
                            continue;
                        case 16:
                            // Pad deflection: the offset drops 7 per frame while above -40, then
                            // ballTurned is set and it climbs 7 per frame. From 0 it reaches -42
                            // after six frames, turns on the seventh and returns to -35 that same
                            // frame.
                            moveBallSpin();
                            if (aimOffsets[targetRow][ballRow] > -40 && !ballTurned) {
                                aimOffsets[targetRow][ballRow] -= 7;
                                logMessage(new StringBuffer("  ").append(aimOffsets[targetRow][ballRow]).toString());
                            } else {
                                ballTurned = true;
                            }
                            if (ballTurned && aimOffsets[targetRow][ballRow] < 0) {
                                aimOffsets[targetRow][ballRow] += 7;
                            }
                            // On bowler frame 9 the open appeal becomes umpireCall 6. Without a
                            // call, the ball ends when ballFlags[5] reads 0. With a call, it ends
                            // when the bowler reaches frame 15.
                            if (umpireCall != 6 && actors[1][0].getVisibleFrameIndex() == 9 && bowlerAppeal) {
                                bowlerAppeal = false;
                                umpireCall = 6;
                                selectSprite(35, umpireCall, umpireCall);
                                controller.playEvent((byte) 6);
                            }
                            if (ballFlags[5] == 0 && umpireCall != 6) {
                                logMessage("resetBowlerToNextBallState(11)");
                                resetBowlerToNextBallState();
                            }
                            if (umpireCall == 6 && actors[1][0].getVisibleFrameIndex() == 15) {
                                resetBowlerToNextBallState();
                            }
                            continue;
                        case 17:
                            // Boundary roll: the offset drops 2 per frame until it is below -15,
                            // which sets ballPitched. It then climbs 3 per frame while negative.
                            updateBoundaryBall();
                            if (!ballPitched) {
                                aimOffsets[targetRow][ballRow] -= 2;
                                logMessage(" UUPPPPPPPPPPPPPPPPPP");
                            }
                            if (!ballPitched && aimOffsets[targetRow][ballRow] < -15) {
                                ballPitched = true;
                            }
                            if (ballPitched && aimOffsets[targetRow][ballRow] < 0) {
                                aimOffsets[targetRow][ballRow] += 3;
                            }
                            // The roll finishes when ballFlags[6] reads 0.
                            if (ballFlags[6] == 0) {
                                // End of a replay. The next ball is prepared with autoStrikerMode
                                // on and with isNoBall taken from replayInAir. Then the replay
                                // flags and HawkEye are cleared and the bowler's run-up animation
                                // is chosen as in side selection.
                                if (isReplay) {
                                    autoStrikerMode = true;
                                    if (replayInAir) {
                                        isNoBall = true;
                                        replayInAir = false;
                                    } else {
                                        isNoBall = false;
                                        replayInAir = false;
                                    }
                                    resetBowlerToNextBallState();
                                    autoStrikerMode = false;
                                    isReplay = false;
                                    isNoBall = false;
                                    resetHawkEye();
                                    if (bowlerStats[currentBowler][2] == 2) {
                                        if (bowlerStats[currentBowler][11] == 0) {
                                            if (bowlerType == 2) {
                                                actors[1][0].setAnimation(0);
                                            } else {
                                                actors[1][0].setAnimation(1);
                                            }
                                        } else if (bowlerType == 2) {
                                            actors[1][0].setAnimation(38);
                                        } else {
                                            actors[1][0].setAnimation(39);
                                        }
                                    } else if (bowlerStats[currentBowler][11] == 1) {
                                        if (bowlerType == 2) {
                                            actors[1][0].setAnimation(0);
                                        } else {
                                            actors[1][0].setAnimation(1);
                                        }
                                    } else if (bowlerType == 2) {
                                        actors[1][0].setAnimation(38);
                                    } else {
                                        actors[1][0].setAnimation(39);
                                    }
                                    setSoftKeys(0);
                                    continue;
                                }
                                // End of a live boundary roll: the camera edge flag is set, and a
                                // four or a six is scored by setBallProperty(5) or (6). Both
                                // batsmen go to state 13.
                                boundaryTimer = true;
                                atMapEdge = true;
                                logMessage(" ^^^^^^^^^^^^ boundary speed zero");
                                if (checkFourRuns()) {
                                    logMessage(new StringBuffer("  checkFourRuns()  ").append(scrollX).toString());
                                    setBallProperty(5);
                                    logDebug(" setBallProperty(FOUR_RUN);  ");
                                } else if (checkSixRuns()) {
                                    setBallProperty(6);
                                    logDebug(" setBallProperty(SIX_RUNS_RUN);  ");
                                }
                                positions[2][3] = 13;
                                positions[6][3] = 13;
                                // On a 0 roll, the batsmen take the celebration stroke 30 at fixed
                                // positions with animations 43 and 44. Otherwise they return to
                                // the starting places used by batsmanX/Y and runnerX/Y with stroke
                                // 0. Stroke 30 is never picked twice in a row.
                                if (randomRange(0, 1) == 0 && batsmanStroke != 30) {
                                    batsmanStroke = 30;
                                    positions[2][1] = 120;
                                    positions[2][2] = 140;
                                    positions[6][1] = 144;
                                    positions[6][2] = 140;
                                    logMessage(new StringBuffer(" BATSMAN1__X  >").append(positions[2][1]).append(" BATSMAN2__X >")
                                            .append(positions[6][1]).toString());
                                    actors[0][0].setAnimation(43);
                                    actors[0][1].setAnimation(44);
                                } else {
                                    batsmanStroke = 0;
                                    positions[2][1] = 124;
                                    positions[2][2] = 120;
                                    positions[6][1] = 190;
                                    positions[6][2] = 260;
                                    actors[0][0].setAnimation(36);
                                    actors[0][1].setAnimation(29);
                                }
                                // The ball goes to 18, which has no case here. The bowler and
                                // three fielders may get extra reactions from separate random
                                // rolls.
                                positions[3][3] = 18;
                                if (randomRange(0, 3) == 0) {
                                    actors[1][0].setAnimation(6);
                                }
                                if (randomRange(0, 4) == 1) {
                                    actors[1][0].setAnimation(8);
                                }
                                actors[8][0].setAnimation(0);
                                if (randomRange(0, 5) == 0) {
                                    fielderData[0][0] = 368640;
                                    fielderData[1][0] = 163840;
                                    fielderData[2][0] = 266240;
                                    fielderData[0][1] = 1134592;
                                    fielderData[1][1] = 1150976;
                                    fielderData[2][1] = 1228800;
                                    fielderData[0][4] = 47;
                                    fielderData[1][4] = 48;
                                    fielderData[2][4] = 49;
                                    actorSprites[0].setAnimation(fielderData[0][4]);
                                    actorSprites[1].setAnimation(fielderData[1][4]);
                                    actorSprites[2].setAnimation(fielderData[2][4]);
                                    fielderData[0][2] = 6;
                                    fielderData[1][2] = 6;
                                    fielderData[2][2] = 6;
                                    positions[4][3] = 8;
                                }
                                // Scroll is cleared and the camera is centred on the focus point
                                // for a 240 by 320 view: cameraX is focusX - 120 and cameraY is
                                // focusY - 160.
                                scrollX = 0;
                                scrollY = 0;
                                cameraX = focusX - 240 / 2;
                                cameraY = focusY - 320 / 2;
                            }
                            continue;
                        case 19:
                            // After 51 frames, ball, bowler and striker return to state 0, and the
                            // striker takes the stroke-0 stance.
                            positions[3][4]++;
                            if (positions[3][4] > 50) {
                                positions[3][4] = 0;
                                logDebug(" BAcK TO IDLE");
                                positions[3][3] = 0;
                                positions[4][3] = 0;
                                positions[2][3] = 0;
                                batsmanStroke = 0;
                                actors[0][0].setAnimation(GameTables.BATSMAN_ANIMS[batsmanStroke][0]);
                            }
                            continue;
                        default:
                            continue;
                    }
                case 4:
                    switch (positions[i][3]) {
                        case 0:
                            // An idle bowler shows variant 2 when column 2 of its stats is 3, and
                            // variant 0 otherwise.
                            if (bowlerStats[currentBowler][2] == 3) {
                                actors[1][0].setVariant(2);
                                continue;
                            }
                            actors[1][0].setVariant(0);
                            continue;
                        case 5:
                            // When isPlayerOverThrow holds and bowlingEnd is 2, the bowler takes
                            // the ball (state 6) with the running or standing pose from
                            // BOWLER_POSES. The keeper animation resets and the ball goes to 20.
                            if (isPlayerOverThrow() && bowlingEnd == 2) {
                                positions[4][3] = 6;
                                if (isRunning) {
                                    actors[1][0].setAnimation(GameTables.BOWLER_POSES[bowlerIndex][4]);
                                } else {
                                    actors[1][0].setAnimation(GameTables.BOWLER_POSES[bowlerIndex][3]);
                                }
                                actors[8][0].setAnimation(0);
                                positions[3][3] = 20;
                            }
                            continue;
                        case 6:
                            logDebug("here in BOWLER_WITH_BALL");
                            // Holding the ball while batsmen run: bowler frame 1 starts the stumps
                            // animation once, guarded by stumpsHit, and frames 2 or 3 complete the
                            // run-out with the bowler moving to state 7.
                            if (isRunning) {
                                if (actors[1][0].getVisibleFrameIndex() == 1 && stumpsHit != 1) {
                                    stumpsHit = 1;
                                    actors[3][1].setAnimation(2);
                                }
                                if (actors[1][0].getVisibleFrameIndex() != 2 && actors[1][0].getVisibleFrameIndex() != 3) {
                                    continue;
                                }
                                logDebug("here in BOWLER_WITH_BALL to STUMPppppppppppppppppp");
                                positions[4][3] = 7;
                                controller.playEvent((byte) 4);
                                // With the striker mid-run, this path counts the wicket and flags
                                // runOutReview before the referral is shown. Even crossings put
                                // out the striker and odd crossings the non-striker, the opposite
                                // of the keeper's referral.
                                if (positions[2][3] == 6) {
                                    thirdUmpireCall = true;
                                    logDebug("here in Call Third umpire");
                                    randomRange(0, 1);
                                    if (difficulty == 2) {
                                        randomRange(0, 4);
                                    }
                                    int checkout = 0;
                                    logDebug(new StringBuffer("checkout").append(0).toString());
                                    if (positions[3][3] != 8) {
                                        wicketCount++;
                                        runOutReview = true;
                                        if (crossings % 2 == 0) {
                                            playerFlags[strikerIndex][15] = 1;
                                            playerFlags[strikerIndex][17] = 4;
                                        } else {
                                            playerFlags[nonStrikerIndex][15] = 1;
                                            playerFlags[nonStrikerIndex][17] = 4;
                                        }
                                    }
                                    positions[3][3] = 8;
                                    continue;
                                }
                                // A run-out given without review: the appeal is raised and the
                                // wicket counted unless the ball is already 8. Parity is as in the
                                // referral, and it flips when the striker is turning back (state
                                // 11 or 12).
                                controller.playEvent((byte) 9);
                                logDebug("here in bowler run out");
                                bowlerAppeal = true;
                                if (positions[3][3] != 8) {
                                    wicketCount++;
                                    if (battingSide == 1) {
                                        userWickets++;
                                    }
                                    if (positions[2][3] != 12 && positions[2][3] != 11) {
                                        if (crossings % 2 == 0) {
                                            playerFlags[strikerIndex][15] = 1;
                                            playerFlags[strikerIndex][17] = 4;
                                        } else {
                                            playerFlags[nonStrikerIndex][15] = 1;
                                            playerFlags[nonStrikerIndex][17] = 4;
                                        }
                                    } else if (crossings % 2 == 0) {
                                        playerFlags[nonStrikerIndex][15] = 1;
                                        playerFlags[nonStrikerIndex][17] = 4;
                                    } else {
                                        playerFlags[strikerIndex][15] = 1;
                                        playerFlags[strikerIndex][17] = 4;
                                    }
                                }
                                positions[3][3] = 8;
                                continue;
                            }
                            // When no one is running, the ball ends once the bowler reaches frame
                            // 4.
                            if (actors[1][0].getVisibleFrameIndex() == 4) {
                                resetBowlerToNextBallState();
                            }
                            continue;
                        case 7:
                            // On bowler frame 8 or 9, an open appeal becomes out call 2 and a
                            // pending referral becomes umpireCall 8.
                            if (umpireCall != 2 && bowlerAppeal && (actors[1][0].getVisibleFrameIndex() == 8 || actors[1][0].getVisibleFrameIndex() == 9)) {
                                logDebug("here in bowler stumps call out");
                                bowlerAppeal = false;
                                umpireCall = 2;
                                selectSprite(35, umpireCall, umpireCall);
                                controller.playEvent((byte) 7);
                            }
                            if (umpireCall != 8 && thirdUmpireCall && thirdUmpireCall
                                    && (actors[1][0].getVisibleFrameIndex() == 8 || actors[1][0].getVisibleFrameIndex() == 9)) {
                                logDebug("here in bowler stumps call third umpire");
                                thirdUmpireCall = false;
                                umpireCall = 8;
                                selectSprite(35, umpireCall, umpireCall);
                            }
                            // As with the keeper, the next ball waits until the bowler's update
                            // returns false and no wide, call, boundary or appeal is pending.
                            if (!actors[1][0].update(msElapsed) && !isWideBall && positions[1][3] != 1 && umpireCall != 2 && umpireCall != 8
                                    && !checkSixRuns() && !checkFourRuns() && !bowlerAppeal) {
                                logDebug("resetBowlerToNextBallState(8888888888888)");
                                resetBowlerToNextBallState();
                            }
                            continue;
                        default:
                            continue;
                    }
                case 5:
                    {
                        int state = positions[i][3];
                        // Every frame the umpire maps umpireCall through UMPIRE_CALLS, so any
                        // entry that maps a value to a different one changes the call on the next
                        // frame. Call 1 also ends the ball when the umpire sign reaches frame 8
                        // with callPending set.
                        switch (umpireCall) {
                            case 0:
                                umpireCall = GameTables.UMPIRE_CALLS[0];
                                continue;
                            case 1:
                                umpireCall = GameTables.UMPIRE_CALLS[1];
                                if (actors[35][0].getVisibleFrameIndex() == 8 && callPending) {
                                    resetBowlerToNextBallState();
                                }
                                continue;
                            case 2:
                                umpireCall = GameTables.UMPIRE_CALLS[2];
                                continue;
                            case 3:
                                umpireCall = GameTables.UMPIRE_CALLS[3];
                                continue;
                            case 4:
                                umpireCall = GameTables.UMPIRE_CALLS[4];
                                continue;
                            case 5:
                                umpireCall = GameTables.UMPIRE_CALLS[5];
                                continue;
                            case 6:
                                umpireCall = GameTables.UMPIRE_CALLS[6];
                                continue;
                            // A referral waits for umpire frame 7 when bowlingEnd is 2 and frame
                            // 20 otherwise. With callPending set, it then clears runOutReview and
                            // opens screen 30 at menu index 0.
                            case 8:
                                {
                                    umpireCall = GameTables.UMPIRE_CALLS[8];
                                    int frameLimit = 7;
                                    if (bowlingEnd != 2) {
                                        frameLimit = 20;
                                    }
                                    if (actors[35][0].getVisibleFrameIndex() == frameLimit && callPending) {
                                        runOutReview = false;
                                        screenState = 1;
                                        SCREEN = 30;
                                        menuIndex = 0;
                                    }
                                    continue;
                                }
                            default:
                                continue;
                        }
                    }
                case 6:
                    switch (positions[i][3]) {
                        // The other batsman runs up the pitch, 5 up and 1 right per frame, until y
                        // 150. It then moves to state 6 with animation 21.
                        case 5:
                            if (runnerY > 150) {
                                runnerY -= 5;
                                runnerX++;
                                continue;
                            }
                            positions[6][3] = 6;
                            runnerAnim = 21;
                            actors[0][1].setAnimation(GameTables.BATSMAN_ANIMS[runnerAnim][0]);
                            continue;
                        case 6:
                            // It continues to y 110, where running stops and it waits in state 7
                            // with animation 28.
                            if (runnerY > 110) {
                                runnerY -= 5;
                                continue;
                            }
                            isRunning = false;
                            runnerAnim = 28;
                            actors[0][1].setAnimation(GameTables.BATSMAN_ANIMS[runnerAnim][0]);
                            positions[6][3] = 7;
                            continue;
                        case 11:
                            // Turning back: it moves 2 right and 5 down per frame until y 230,
                            // then goes to state 12 with animation 19.
                            if (runnerY < 230) {
                                runnerX += 2;
                                runnerY += 5;
                                continue;
                            }
                            isRunning = false;
                            positions[6][3] = 12;
                            runnerAnim = 19;
                            actors[0][1].setAnimation(GameTables.BATSMAN_ANIMS[runnerAnim][0]);
                            continue;
                        case 12:
                            // Then straight down to y 270, where running stops and it waits in
                            // state 7 with animation 27.
                            if (runnerY < 270) {
                                runnerY += 5;
                                continue;
                            }
                            isRunning = false;
                            runnerAnim = 27;
                            actors[0][1].setAnimation(GameTables.BATSMAN_ANIMS[runnerAnim][0]);
                            positions[6][3] = 7;
                            logMessage(" BATSMAN_REACHED_CREASE ");
                            continue;
                        default:
                            continue;
                    }
                default:
                    break;
            }
        }
    }
}
