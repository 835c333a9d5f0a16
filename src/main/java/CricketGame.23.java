/*
 * Drives the bowling and batting decisions for one delivery on a canvas. Two oscillating meters
 * are advanced each tick by updateSwingAnim and updateSpinAnim and drawn by paintMeter:
 * legByeCount is the speed meter and ballsLeft the spin meter. chooseBowlSpeed and chooseBowlSpin
 * turn the meters' current values into ballSpeed and ballInOver codes. A touch point is mapped
 * onto a pitch grid anchored at WC[coins], giving a coarse 3x3 cell for stroke selection and a
 * fine 7-column cell whose PITCH_CELL_INFO entry is copied into the shared ballInfo buffer. The
 * stroke methods then set animState, and decideOutcome, chooseShotOutcome and checkCatchOut roll
 * random chances against this state to set crowdMode and crowdLevel or report a catch.
 */
import javax.microedition.lcdui.Graphics;

public class CricketGame extends BaseCanvas implements GameTables {

    private PoseSprite[] batsmanPoses;

    Sprite2[][] actors;
    SpriteSheet[] sprites;

    /**
     * Stroke animation code set by selectBatsmanStroke and selectLeftStroke from the RIGHT_SHOT
     * and LEFT_SHOT tables; decideOutcome reads it and clears crowdMode when it is 11 or 12.
     */
    static int animState;

    /**
     * Speed code grouped by battingTeam: 0..2 for team 0, 6..8 for team 1 and 3..5 for team 2, in
     * low, medium, high order within each group as chooseBowlSpeed assigns them. ballInOver uses
     * the same grouping for off spin, no spin and on spin.
     */
    public int ballSpeed;
    public int ballInOver;

    /**
     * Selects the bowler group in chooseBowlSpeed, chooseBowlSpin and checkCatchOut (0, 1 or 2,
     * logged as pacer, swinger and spinner) and indexes the position and meter tables.
     */
    public static int battingTeam = 0;
    /**
     * Index into BOWLER_PARAMS and switch key for decideOutcome and the random bowling methods,
     * which handle the values 0..8.
     */
    public static int ballType = 0;
    /**
     * Indexes WC, whose entry is the top-left origin of the pitch grid used by every touch and
     * lane mapping below.
     */
    public static int coins = 0;
    public static int CURRENT_BOWLER = 0;

    /**
     * One row per player, indexed by strikerIndex. Column 1 picks the catch table in
     * checkCatchOut. Column 2 switches chooseShotOutcome between chooseRandomTarget and
     * chooseSpinTarget, and shifts the lane test in getLineSlot.
     */
    public int[][] batsmanStats = new int[15][batsmanStatCount];
    /**
     * Indexed by CURRENT_BOWLER; a zero in column 11 makes resetBowlerPosition use BOWLER_POS
     * instead of BOWLER_POS_ALT.
     */
    public int[][] bowlerStats = new int[15][bowlerStatCount];

    /**
     * Three-byte buffer filled by loadBallData from the touched fine cell. Index 0 is logged as
     * the good, average or poor grade. Index 2, logged as the ball length, gates the crowd rolls
     * in decideOutcome when it is 2 and the catch rolls in checkCatchOut when it is 1. A
     * PITCH_CELL_INFO entry longer than three bytes would overflow it.
     */
    public static byte ballInfo[] = new byte[3];

    /**
     * Hold the coarse target row (runsThisOver) and column (ballsFaced), 0..2, from
     * updateTargetFromTouch; updateTargetCell then shifts ballsFaced toward the batsman's lane.
     */
    public static int runsThisOver = 0;
    public static int ballsFaced = 0;
    public static int currentRange = -1;

    public boolean RIGHT_BATSMAN = false, LEFT_BATSMAN = false, RIGHT_WICKET = false;

    public int ballCount = 0;
    public boolean isOut = false, ballDelivered = false;
    public int shotAngleStep = 0;
    /**
     * Set to 1, together with a crowdLevel, whenever a roll succeeds in decideOutcome or
     * chooseShotOutcome. Neither method resets it at its start, so an earlier value persists
     * unless decideOutcome's animState 11/12 check clears it.
     */
    public static int crowdMode = 0;
    public boolean RETURNING;

    public int bowlerX = 124;
    public int bowlerY = 120;
    public int altX = 190;
    public int altY = 260;
    public int ballStep = 0;

    public int ballLength = 22;
    public boolean ballInFlight;
    public int offsetX = 0, offsetY = 0;
    public boolean ballTurned = false, ballPitched = false, ballStopped = false;

    public int[][] aimTable = new int[3][3];

    public int[] ratingThresholds = {70, 60, 42};
    public boolean isBowled;
    public boolean canGetRuns;

    /**
     * Per-object rows in which [n][1] and [n][2] are x and y; resetBowlerPosition places object 4,
     * and object 2's x drives getLineSlot.
     */
    public int[][] positions;

    private int animIndex = 0;

    /**
     * Row of batsmanStats used for the striker in every stat lookup below.
     */
    public byte strikerIndex = 0;
    public int shotTimer = 0;
    boolean callPending;

    private byte keeperMode = 0;

    /**
     * Level paired with crowdMode, 0..3 in this code. It is written only when a roll succeeds, so
     * otherwise it keeps its last value.
     */
    int crowdLevel = 0;

    /**
     * Taken from MARKER_POS for the battingTeam current when the instance is constructed;
     * getBatterSlot converts it to a grid column.
     */
    int targetX = MARKER_POS[CricketGame.battingTeam][0];
    /**
     * Touch point copied from pointerX and pointerY by the field initializers. All the grid
     * lookups below read these two fields rather than the pointer fields directly.
     */
    int startX = pointerX;
    int startY = pointerY;
    int          difficultyLevel;
    /**
     * Speed meter position, swept between 0 and 5 by updateSwingAnim; hitFlag marks the falling
     * half and swingTicks divides the step rate by two.
     */
    int          legByeCount;
    boolean      hitFlag;
    int          swingTicks;
    /**
     * Spin meter position, swept in steps of 4 between 0 and BOWLER_PARAMS[ballType][4] * 8 by
     * updateSpinAnim; fieldFlag marks the falling half and bossHp divides the step rate by two.
     */
    int          ballsLeft;
    boolean      fieldFlag;
    int          bossHp;
    /**
     * Lane 0..2 from getLineSlot, stored by updateTargetCell. selectBatsmanStroke forces stroke 4
     * when it is 2 and the target is row 0, column 0.
     */
    int          shotDirection;
    /**
     * Fine aim row and column recorded by loadBallData when it picks the PITCH_CELL_INFO entry.
     */
    int teamIndexA;
    int teamIndexB;


    /**
     * Rolls for a crowd reaction after a delivery: idx is chooseDelivery's index, skill is the
     * bowler rating tier, and ballType picks the branch. Checks run in source order, and a later
     * success overwrites crowdLevel from an earlier one. For example, in types 0 and 1 a tier 0
     * result of level 1 is replaced by level 2 when ballInfo[2] is 2 and the final roll hits.
     * Nothing is reset when every roll misses.
     */
    public void decideOutcome() {
        int idx = chooseDelivery();
        int skill = getBowlerRatingTier();
        switch (ballType) {
            case 0:
            case 1:
                if (skill == 0) {
                    if (idx == 2 || idx == 1) {
                        if (ballInfo[2] == 2) {
                            if (randomRange(0, 5) == 0) crowdLevel = 0;
                            else crowdLevel = 1;
                            crowdMode = 1;
                        }
                    }
                    if (idx == 0 && skill == 0) {
                        if (randomRange(0, 10) == 0) {
                            crowdLevel = 0;
                            crowdMode = 1;
                        } else if (randomRange(0, 7) == 0) {
                            crowdLevel = 1;
                            crowdMode = 1;
                        }
                    }
                }
                // The && draws a number only for tiers 1 and 2, and the draw takes effect only
                // when idx is 2.
                if ((skill == 2 || skill == 1) && (randomRange(0, 3) == 0)) {
                    if (idx == 2) {
                        crowdLevel = 1;
                        crowdMode = 1;
                    }
                }

                // Applies to every tier in types 0 and 1 and comes after the tier checks, so it
                // has the last word on crowdLevel.
                if (ballInfo[2] == 2) {
                    if (randomRange(0, 10) == 0) {
                        crowdLevel = 2;
                        crowdMode = 1;
                    }
                    break;
                }
                break;
            case 2:
                if (skill == 0 || skill == 1) {
                    if (randomRange(0, 3) == 0) {
                        if (idx == 2 || idx == 1) {
                            crowdLevel = 0;
                            crowdMode = 1;
                        }
                        break;
                    }
                }
                break;
            case 3:
            case 4:
                if (skill == 0) {

                    // In types 3 and 4, only a tier 0 bowler with delivery index 7 or 8 and a
                    // ballInfo[2] of 2 reaches the coin flip between levels 0 and 1.
                    if (idx == 8 || idx == 7) {
                        if (ballInfo[2] == 2) {
                            if (randomRange(0, 1) == 0) crowdLevel = 0;
                            else crowdLevel = 1;
                            crowdMode = 1;
                        }
                    }
                }

                // The level 3 roll is drawn only when the level 2 roll misses, so level 2 always
                // gets the first chance.
                if (ballInfo[2] == 2) {
                    if (randomRange(0, 6) == 0) {
                        crowdLevel = 2;
                        crowdMode = 1;
                        break;
                    } else if (randomRange(0, 5) == 0) {
                        crowdLevel = 3;
                        crowdMode = 1;
                        break;
                    }
                }
                break;
            case 5:
                if (skill == 0 || skill == 1) {
                    if (idx == 8) {
                        crowdLevel = 0;
                        crowdMode = 1;
                        break;
                    }
                }
                break;
            case 6:
            case 7:
            case 8:
                if (skill == 0 || skill == 1) {
                    if (ballInfo[2] == 2) {
                        if (idx == 5 || idx == 4) {
                            // The else-if draws a fresh number and succeeds only on 1, so when
                            // both rolls miss crowdMode is untouched; the log line below prints
                            // either way.
                            if (randomRange(0, 1) == 0) {
                                crowdLevel = 0;
                                crowdMode = 1;
                            } else if (randomRange(0, 4) == 1) {
                                crowdLevel = 1;
                                crowdMode = 1;
                            }

                            logMessage("SIXER  SIXER  SIXER  SIXER  SIXER  ");
                        }
                    }
                }

                if (skill == 2) {
                    if (idx == 5) {
                        crowdLevel = 1;
                        crowdMode = 1;
                        break;
                    }
                }
                break;
        }

        // Runs last, so after strokes 11 and 12 crowdMode is 0 whatever the rolls decided;
        // crowdLevel keeps whatever was set.
        if (animState == 12 || animState == 11)
            crowdMode = 0;
    }

    //=============================================================================
    public void chooseShotOutcome() {
        // Rolls for a lofted shot. batsmanStats column 2 chooses chooseRandomTarget when it is 0
        // and chooseSpinTarget otherwise. The three difficultyLevel cases in each branch are
        // identical, so a value outside 0..2 only matters in that it skips everything. Tiers 0 and
        // 1 need a hit on randomRange(0, 4) and a speed code other than 2, 5 or 8, the high codes
        // from chooseBowlSpeed. Tier 2 needs a hit on randomRange(0, 5) at any speed.
        int idx = 0;
        if (batsmanStats[strikerIndex][2] == 0) {

            idx = getBowlerRatingTier();

            switch (difficultyLevel) {
                case 0:
                    if (idx == 0 || idx == 1) {
                        if (randomRange(0, 4) == 0) {
                            if (ballSpeed == 1 || ballSpeed == 0 || ballSpeed == 3 || ballSpeed == 4 || ballSpeed == 6 || ballSpeed == 7) {
                                crowdMode = 1;
                                crowdLevel = 0;
                                logDebug("  BATSMAN LOFTED TO SIX   R");
                                chooseRandomTarget();
                            }
                        }
                    }
                    if (idx == 2) {

                        if (randomRange(0, 5) == 0) {
                            crowdMode = 1;
                            // In this branch tier 2 gets a coin flip between levels 1 and 2; the
                            // other branch always uses level 1.
                            if (randomRange(0, 1) == 0) crowdLevel = 1;
                            else crowdLevel = 2;
                            chooseRandomTarget();
                            break;
                        }
                    }
                    break;
                case 1:
                    if (idx == 0 || idx == 1) {
                        if (randomRange(0, 4) == 0) {
                            if (ballSpeed == 1 || ballSpeed == 0 || ballSpeed == 3 || ballSpeed == 4 || ballSpeed == 6 || ballSpeed == 7) {
                                crowdMode = 1;
                                crowdLevel = 0;
                                chooseRandomTarget();
                            }
                        }
                    }
                    if (idx == 2) {
                        if (randomRange(0, 5) == 0) {
                            crowdMode = 1;
                            if (randomRange(0, 1) == 0) crowdLevel = 1;
                            else crowdLevel = 2;
                            chooseRandomTarget();
                            break;
                        }
                    }
                    break;
                case 2:
                    if (idx == 0 || idx == 1) {
                        if (randomRange(0, 4) == 0) {
                            if (ballSpeed == 1 || ballSpeed == 0 || ballSpeed == 3 || ballSpeed == 4 || ballSpeed == 6 || ballSpeed == 7) {
                                crowdMode = 1;
                                crowdLevel = 0;
                                chooseRandomTarget();
                            }
                        }
                    }
                    if (idx == 2) {
                        if (randomRange(0, 5) == 0) {
                            crowdMode = 1;
                            if (randomRange(0, 1) == 0) crowdLevel = 1;
                            else crowdLevel = 2;
                            chooseRandomTarget();
                            break;
                        }
                    }
                    break;
            }

        } else {
            idx = getBowlerRatingTier();

            switch (difficultyLevel) {
                case 0:
                    if (idx == 0 || idx == 1) {
                        if (randomRange(0, 4) == 0) {
                            if (ballSpeed == 1 || ballSpeed == 0 || ballSpeed == 3 || ballSpeed == 4 || ballSpeed == 6 || ballSpeed == 7) {
                                crowdMode = 1;
                                crowdLevel = 0;
                                chooseSpinTarget();
                            }
                        }
                    }
                    if (idx == 2) {
                        if (randomRange(0, 5) == 0) {
                            crowdMode = 1;
                            crowdLevel = 1;
                            chooseSpinTarget();
                            break;
                        }
                    }
                    break;
                case 1:
                    if (idx == 0 || idx == 1) {
                        if (randomRange(0, 4) == 0) {
                            if (ballSpeed == 1 || ballSpeed == 0 || ballSpeed == 3 || ballSpeed == 4 || ballSpeed == 6 || ballSpeed == 7) {
                                crowdMode = 1;
                                crowdLevel = 0;

                                chooseSpinTarget();
                            }
                        }
                    }
                    if (idx == 2) {
                        if (randomRange(0, 5) == 0) {
                            crowdMode = 1;
                            crowdLevel = 1;
                            chooseSpinTarget();
                            break;
                        }
                    }
                    break;
                case 2:
                    if (idx == 0 || idx == 1) {
                        if (randomRange(0, 4) == 0) {
                            if (ballSpeed == 1 || ballSpeed == 0 || ballSpeed == 3 || ballSpeed == 4 || ballSpeed == 6 || ballSpeed == 7) {
                                crowdMode = 1;
                                crowdLevel = 0;
                                chooseSpinTarget();
                            }
                        }
                    }
                    if (idx == 2) {
                        if (randomRange(0, 5) == 0) {
                            crowdMode = 1;
                            crowdLevel = 1;
                            chooseSpinTarget();
                        }
                    }
                    break;
            }
        }

    }


    //=========================CATCHOUT CHECK================================================
    public boolean checkCatchOut() {
        // Decides whether the striker is caught. chooseDelivery's result is discarded, so only
        // what else it changes matters here. batsmanStats column 1 (0, 1 or 2) picks the roll, and
        // battingTeam picks the qualifying ballInOver codes. Only the off- and on-spin codes of
        // each group (0/2, 6/8, 3/5) can give a catch, never the no-spin codes 1, 7 and 4. Any
        // other column 1 value, or a battingTeam outside 0..2, returns false.
        chooseDelivery();

        int idx = getBowlerRatingTier();
        switch (batsmanStats[strikerIndex][1]) {

            case 0:
                if (CricketGame.battingTeam == 0) {
                    // The number is drawn before the conditions are tested, so each call draws
                    // once whether or not a catch is possible.
                    int rand = randomRange(0, 5);
                    if (idx == 2 || idx == 1) {
                        // In this profile teams 0 and 1 also need ballInfo[2] to be 1; team 2
                        // instead needs tier 2 exactly and ignores ballInfo.
                        if (ballInfo[2] == 1) {
                            if (ballInOver == 2 || ballInOver == 0) {
                                if (rand == 0) {
                                    logMessage("  WICKET  KEEPER  CATCH  OUT $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                                    return true;
                                }
                            }
                        }
                    }
                } else if (battingTeam == 2) {
                    int rand = randomRange(0, 5);
                    if (idx == 2) {
                        if (ballInOver == 5 || ballInOver == 3) {
                            if (rand == 0) return true;
                        }
                    }
                } else if (CricketGame.battingTeam == 1) {
                    int rand = randomRange(0, 5);
                    if (idx == 2 || idx == 1) {
                        if (ballInfo[2] == 1) {
                            if (ballInOver == 8 || ballInOver == 6) {
                                if (rand == 0) return true;
                            }
                        }
                    }
                } else
                    return false;

                break;
            case 1:

                if (CricketGame.battingTeam == 0) {
                    // Profiles 1 and 2 drop the ballInfo test and succeed on a roll of 1, drawn
                    // from randomRange(0, 3) here and from randomRange(0, 2) in profile 2.
                    int rand = randomRange(0, 3);
                    if (idx == 2 || idx == 1) {

                        if (ballInOver == 2 || ballInOver == 0) {
                            if (rand == 1) return true;
                        }
                    }
                } else if (CricketGame.battingTeam == 2) {
                    int rand = randomRange(0, 3);
                    if (idx == 2 || idx == 1) {
                        if (ballInOver == 5 || ballInOver == 3) {
                            if (rand == 1) return true;
                        }
                    }
                } else if (CricketGame.battingTeam == 1) {
                    int rand = randomRange(0, 3);
                    if (idx == 2 || idx == 1) {
                        if (ballInOver == 8 || ballInOver == 6) {
                            if (rand == 1) return true;
                        }
                    }
                } else
                    return false;

                break;
            case 2:
                if (CricketGame.battingTeam == 0) {
                    int rand = randomRange(0, 2);
                    if (idx == 2 || idx == 1) {
                        if (ballInOver == 2 || ballInOver == 0) {
                            if (rand == 1) return true;
                        }
                    }
                } else if (CricketGame.battingTeam == 2) {
                    int rand = randomRange(0, 2);
                    if (idx == 2 || idx == 1) {
                        if (ballInOver == 5 || ballInOver == 3) {
                            if (rand == 1) return true;
                        }
                    }
                } else if (CricketGame.battingTeam == 1) {
                    int rand = randomRange(0, 2);
                    if (idx == 2 || idx == 1) {
                        if (ballInOver == 8 || ballInOver == 6) {
                            if (rand == 1) return true;
                        }
                    }
                } else
                    return false;

                break;
        }
        return false;
    }

    //----------------------------------------------------------------------------//
    public void updateSwingAnim() {
        // Sweeps legByeCount from 0 up to 5 and back, one step every second call: swingTicks
        // reaches 2, is reset and moves the meter. Starting at 0, it takes 10 calls to reach 5 and
        // 10 more to return, so a full cycle is 20 calls. paintMeter draws the needle at 14 + 2 *
        // legByeCount, from 14 to 24.
        if (legByeCount < 5 && hitFlag == false) {
            swingTicks++;

            if (swingTicks % 2 == 0) {
                swingTicks = 0;
                legByeCount++;
            }
            // Tested in the same call as the step, so the very next call starts the falling half.
            if (legByeCount == 5)
                hitFlag = true;
        } else if (hitFlag == true) {
            swingTicks++;

            if (swingTicks % 2 == 0) {
                swingTicks = 0;
                legByeCount--;
            }
            if (legByeCount == 0)
                hitFlag = false;
        }
    }

    //----------------------------------------------------------------------------//
    public void updateSpinAnim() {
        // Same two-call sweep for ballsLeft, moving in steps of 4 up to BOWLER_PARAMS[ballType][4]
        // * 8, with bossHp as the divider and fieldFlag as the direction. The top is a multiple of
        // 8, so a sweep starting at 0 meets the equality tests exactly. With a parameter of 3 the
        // top is 24, reached after 6 steps or 12 calls.
        if (ballsLeft < (BOWLER_PARAMS[ballType][4] * 8) && fieldFlag == false) {
            bossHp++;

            if (bossHp % 2 == 0) {
                bossHp = 0;
                ballsLeft = (ballsLeft + 4);
            }
            if (ballsLeft == BOWLER_PARAMS[ballType][4] * 8)
                fieldFlag = true;
        } else if (fieldFlag == true) {

            bossHp++;
            if (bossHp % 2 == 0) {
                bossHp = 0;
                ballsLeft = (ballsLeft - 4);
            }
            if (ballsLeft == 0)
                fieldFlag = false;
        }
    }

    //----------------------------------------------------------------------------//

    public void paintMeter(Graphics g) {
        // Draws both meter needles from sprites[20]: the speed needle offset by 2 * legByeCount
        // from x 14, and the spin needle offset by ballsLeft / 4 from SPIN_METER_X[battingTeam],
        // so it moves one pixel per spin step.
        actors[20][0].setFrame(animIndex);
        sprites[20].drawFrame(g, 14 + (legByeCount * 2), 5, 230, 0);
        sprites[20].drawFrame(g, SPIN_METER_X[battingTeam] + (ballsLeft / 4), 5, 230, 0);

        // setBowlerColor runs only when keeperMode is -1 and shotTimer being 7 does not coincide
        // with callPending.
        if ((shotTimer != 7 || !callPending) && keeperMode == -1) {
            setBowlerColor(g);
        }
    }

    /**
     * Coarse row with 18-pixel rows below a 2-pixel margin from the WC[coins] origin; a touch 40
     * pixels down gives (40 - 2) / 18 = 2. It is clamped at 0 above, and any point accepted by
     * isTouchInside gives 0..2.
     */
    public int getBatterRow() {
        return Math.max((startY - WC[coins][1] - 2) / (18), 0);
    }

    /**
     * Coarse column with 21-pixel columns and the same margin. It is not clamped, but Java's
     * truncation toward zero maps the margin to 0, and inside isTouchInside the result is 0..2; 45
     * pixels right of the origin gives 43 / 21 = 2.
     */
    public int getBatterCol() {
        return (startX - WC[coins][0] - 2) / 21;
    }


    /**
     * Fine row of 9 pixels with no margin, clamped at 0; loadBallData combines it with getAimCol
     * as row * 7 + column.
     */
    public int getAimRow() {
        return Math.max((startY - WC[coins][1]) / 9, 0);
    }

    /**
     * Fine column of 10 pixels, so the box spans columns 0..6, matching the stride of 7 in
     * loadBallData; 35 pixels right of the origin is column 3.
     */
    public int getAimCol() {
        return (startX - WC[coins][0]) / 10;
    }

    /**
     * The box is 65 by 56 pixels from WC[coins]: three 21-pixel columns and three 18-pixel rows
     * plus the 2-pixel margin. Left and top edges are inclusive, right and bottom exclusive.
     */
    public boolean isTouchInside() {
        if (startY >= WC[coins][1] && startY < WC[coins][1] + 54 + 2 && startX >= WC[coins][0] && startX < WC[coins][0] + 63 + 2) {
            return true;
        }
        return false;
    }

    /**
     * A touch outside the box leaves the previous target row and column in place.
     */
    public void updateTargetFromTouch() {
        if (isTouchInside()) {
            runsThisOver = getBatterRow();
            ballsFaced = getBatterCol();
        }
    }

    /**
     * Places object 4 at the BOWLER_POS or BOWLER_POS_ALT entry for battingTeam, depending on
     * whether the current bowler's column 11 stat is zero.
     */
    public void resetBowlerPosition() {
        logDebug("here in setbowlerXY()");
        if (bowlerStats[CURRENT_BOWLER][11] == 0) {
            positions[4][1] = BOWLER_POS[battingTeam][0];
            positions[4][2] = BOWLER_POS[battingTeam][1];

            MARKER_POS[battingTeam][0] = MARKER_POS[battingTeam][0];
            MARKER_POS[battingTeam][1] = MARKER_POS[battingTeam][1];
        } else {
            positions[4][1] = BOWLER_POS_ALT[battingTeam][0];
            positions[4][2] = BOWLER_POS_ALT[battingTeam][1];

            MARKER_POS_ALT[battingTeam][0] = MARKER_POS_ALT[battingTeam][0];
            MARKER_POS_ALT[battingTeam][1] = MARKER_POS_ALT[battingTeam][1];
        }
        logDebug("objects[BOWLER][OBJECT_X]" + positions[4][1]);
    }

    /**
     * Column of targetX in the 21-pixel grid. It is capped at 2 on the right but not clamped
     * below, so a marker more than 20 pixels left of the origin gives a negative slot.
     */
    public int getBatterSlot() {
        int batterSlot = (targetX - WC[coins][0]) / 21;
        if (batterSlot > 2)
            batterSlot = 2;
        return batterSlot;
    }

    /**
     * Finds which third of the box object 2's x lies in, first shifting it 10 pixels left when the
     * striker's column 2 stat is 1. The bounds are strict, so an x at the origin, exactly at
     * origin + 21 or + 42, or left of the box falls through to the default 0. With origin 100 and
     * x 135 under the shift, 125 lies between 121 and 142, giving lane 1.
     */
    public int getLineSlot() {
        int resultLane = 0;

        if (batsmanStats[strikerIndex][2] == 1) {

            if ((positions[2][1] - 10 > WC[coins][0]) && (positions[2][1] - 10) < WC[coins][0] + 21)
                resultLane = 0;
            else if ((positions[2][1] - 10) > WC[coins][0] + 21 && (positions[2][1] - 10) < WC[coins][0] + 42)
                resultLane = 1;
            else if ((positions[2][1] - 10) > WC[coins][0] + 42)
                resultLane = 2;
        } else {
            if ((positions[2][1] > WC[coins][0]) && positions[2][1] < WC[coins][0] + 21)
                resultLane = 0;
            else if (positions[2][1] > WC[coins][0] + 21 && positions[2][1] < WC[coins][0] + 42)
                resultLane = 1;
            else if (positions[2][1] > WC[coins][0] + 42)
                resultLane = 2;
        }
        return resultLane;
    }

    /**
     * Refreshes the coarse target from the touch, then nudges the target column toward the
     * batsman's lane. Lane 2 moves it one step left (2 to 1, 1 to 0), lane 0 one step right (0 to
     * 1, 1 to 2), and lane 1 leaves it alone; the edges clamp. The else-if keeps the lane 0 shift
     * to one step, since separate ifs would carry a column of 0 through 1 to 2.
     */
    public void updateTargetCell() {
        updateTargetFromTouch();

        int batsmanCol = getLineSlot();
        logDebug("  batsmanColbatsmanCol  " + batsmanCol + " targetCol " + ballsFaced);
        if (batsmanCol == 2) {
            if (ballsFaced == 1) {
                ballsFaced = 0;
            } else if (ballsFaced == 2) {
                ballsFaced = 1;
            }
        }
        if (batsmanCol == 0) {
            if (ballsFaced == 0) {
                ballsFaced = 1;
            } else if (ballsFaced == 1) {
                ballsFaced = 2;
            }
        }
        // Stored for selectBatsmanStroke, which reads the lane together with the already shifted
        // column.
        shotDirection = batsmanCol;
        logDebug(" targetColtargetColtargetCol " + ballsFaced);
    }

    // ==============================================================================================//
    public void loadBallData() {
        // Copies the PITCH_CELL_INFO entry for the fine aim cell into ballInfo, at index row * 7 +
        // column (row 2, column 3 gives 17). There is no bounds check here, so the touch point
        // must already lie inside the pitch box. The switch only logs the grade held in
        // ballInfo[0].
        teamIndexA = getAimRow();
        teamIndexB = getAimCol();

        for (int i = 0; i < PITCH_CELL_INFO[teamIndexA * 7 + teamIndexB].length; i++) {
            ballInfo[i] = PITCH_CELL_INFO[teamIndexA * 7 + teamIndexB][i];
            logMessage(i + "   **   " + ballInfo[0] + "   " + ballInfo[1] + "  balllength   " + ballInfo[2] + " ROW " + teamIndexA + " COL " + teamIndexB + " length  " + PITCH_CELL_INFO[teamIndexA * 7 + teamIndexB].length);

        }
        switch (ballInfo[0]) {
            case 0:
                logMessage(" GOOD_BALL ");
                break;
            case 1:
                logMessage(" AVG_BALL ");
                break;
            case 2:
                logMessage(" POOR_BALL ");
                break;
        }
    }

    /**
     * Maps the speed meter to a ballSpeed code in the group chosen by battingTeam; any other
     * battingTeam leaves ballSpeed unchanged.
     */
    public void chooseBowlSpeed() {


        // The threshold is half the spread between BOWLER_PARAMS columns 3 and 2. With 10 and 2,
        // mX is 4, so legByeCount 5 is high, exactly 4 is medium and 0..3 is low; medium needs an
        // exact match.
        int mX = (BOWLER_PARAMS[ballType][3] - BOWLER_PARAMS[ballType][2]) / 2;
        switch (battingTeam) {
            case 0:
                if (legByeCount > mX) {
                    ballSpeed = 2;
                    logMessage(" PACER_HIGH_SPEED ");
                } else if (legByeCount < mX) {
                    ballSpeed = 0;
                    logMessage(" PACER_LOW_SPEED ");
                } else {
                    ballSpeed = 1;
                    logMessage(" PACER_MEDIUM_SPEED ");
                }
                break;
            case 1:
                if (legByeCount > mX) {
                    ballSpeed = 8;
                    logMessage(" SWINGER_HIGH_SPEED ");
                } else if (legByeCount < mX) {
                    ballSpeed = 6;
                    logMessage(" SWINGER_LOW_SPEED ");
                } else {
                    ballSpeed = 7;
                    logMessage(" SWINGER_MEDIUM_SPEED ");
                }
                break;
            case 2:
                if (legByeCount > mX) {
                    ballSpeed = 5;
                    logMessage(" SPINNER_HIGH_SPEED ");
                } else if (legByeCount < mX) {
                    ballSpeed = 3;
                    logMessage(" SPINNER_LOW_SPEED ");
                } else {
                    ballSpeed = 4;
                    logMessage(" SPINNER_MEDIUM_SPEED ");
                }
                break;
        }
    }

    public void chooseBowlSpin() {

        // mX is BOWLER_PARAMS[ballType][4] * 4, the midpoint of the spin sweep. With a parameter
        // of 3, ballsLeft 12 is no spin, 16 or more is on spin, and 8 or less is off spin, since
        // the meter moves in steps of 4. Other battingTeam values leave ballInOver unchanged.
        int mX = (BOWLER_PARAMS[ballType][4] * 8) / 2;
        switch (battingTeam) {
            case 0:
                if (ballsLeft > mX) {
                    ballInOver = 2;
                    logMessage(" PACER_ON_SPIN ");
                } else if (ballsLeft < mX) {
                    ballInOver = 0;
                    logMessage(" PACER_OFF_SPIN ");
                } else {
                    ballInOver = 1;
                    logMessage(" PACER_NO_SPIN ");
                }
                break;
            case 1:
                if (ballsLeft > mX) {
                    ballInOver = 8;
                    logMessage(" SWINGER_ON_SPIN ");
                } else if (ballsLeft < mX) {
                    ballInOver = 6;
                    logMessage(" SWINGER_OFF_SPIN ");
                } else {
                    ballInOver = 7;
                    logMessage(" SWINGER_NO_SPIN ");
                }
                break;
            case 2:
                if (ballsLeft > mX) {
                    ballInOver = 5;
                    logMessage(" SPINNER_ON_SPIN ");
                } else if (ballsLeft < mX) {
                    ballInOver = 3;
                    logMessage(" SPINNER_OFF_SPIN ");
                } else {
                    ballInOver = 4;
                    logMessage(" SPINNER_NO_SPIN ");
                }
                break;
        }
    }


    //--------------------------------------------------------------------------
    public void randomBowlSpeed() {
        // Picks ballSpeed by a coin flip between two codes per ballType, ignoring the meter. Types
        // 0 and 6 give 2 and 5 on either result, and a ballType outside 0..8 leaves ballSpeed
        // unchanged.
        int i;
        switch (CricketGame.ballType) {
            case 0:
                i = randomRange(0, 1);

                if (i == 0)
                    ballSpeed = 2;
                else
                    ballSpeed = 2;
                break;
            case 1:
                i = randomRange(0, 1);

                if (i == 0)
                    ballSpeed = 2;
                else
                    ballSpeed = 1;
                break;
            case 2:

                i = randomRange(0, 1);

                if (i == 0)
                    ballSpeed = 0;
                else
                    ballSpeed = 1;
                break;
            case 3:
                i = randomRange(0, 1);

                if (i == 0)
                    ballSpeed = 8;
                else
                    ballSpeed = 7;
                break;
            case 4:
                i = randomRange(0, 1);

                if (i == 0)
                    ballSpeed = 8;
                else
                    ballSpeed = 7;
                break;
            case 5:

                i = randomRange(0, 1);

                if (i == 0)
                    ballSpeed = 6;
                else
                    ballSpeed = 7;
                break;
            case 6:
                i = randomRange(0, 1);

                if (i == 0)
                    ballSpeed = 5;
                else
                    ballSpeed = 5;
                break;
            case 7:
                i = randomRange(0, 1);

                if (i == 0)
                    ballSpeed = 5;
                else
                    ballSpeed = 7;
                break;
            case 8:

                i = randomRange(0, 1);

                if (i == 0)
                    ballSpeed = 3;
                else
                    ballSpeed = 7;
                break;
        }
    }

    //-----------------------------------
    public void randomBowlSpin() {

        // Same pattern for ballInOver; types 1 and 4 give 1 and 7 on either result.
        short i = 0;
        switch (ballType) {
            case 0:
                i = randomRange(0, 1);
                if (i == 0)
                    ballInOver = 0;
                else
                    ballInOver = 1;
                break;
            case 1:
                i = randomRange(0, 1);
                if (i == 0)
                    ballInOver = 1;
                else
                    ballInOver = 1;
                break;
            case 2:

                i = randomRange(0, 1);
                if (i == 0)
                    ballInOver = 2;
                else
                    ballInOver = 0;
                break;
            case 3:
                i = randomRange(0, 1);
                if (i == 0)
                    ballInOver = 7;
                else
                    ballInOver = 6;
                break;
            case 4:
                i = randomRange(0, 1);
                if (i == 0)
                    ballInOver = 7;
                else
                    ballInOver = 7;
                break;
            case 5:
                i = randomRange(0, 1);
                if (i == 0)
                    ballInOver = 8;
                else
                    ballInOver = 6;
                break;
            case 6:

                i = randomRange(0, 1);
                if (i == 0)
                    ballInOver = 3;
                else
                    ballInOver = 4;
                break;
            case 7:
                i = randomRange(0, 1);
                if (i == 0)
                    ballInOver = 3;
                else
                    ballInOver = 5;
                break;
            case 8:

                i = randomRange(0, 1);
                if (i == 0)
                    ballInOver = 3;
                else
                    ballInOver = 4;
                break;
        }
    }

    // =====================================================================================================//

    public void selectBatsmanStroke() {

        // Chooses a right-handed stroke from the nine RIGHT_SHOT tables. The table is picked by
        // the coarse row in runsThisOver and the lane-adjusted column in ballsFaced, and the entry
        // by a level taken from the spin meter. A row or column outside 0..2 leaves animState
        // unchanged.
        updateTargetCell();
        // The level is 5 - (p - ballsLeft / 4) with p = BOWLER_PARAMS[ballType][4], so it runs
        // from 5 - p to 5 + p across the spin sweep. With p 3 and ballsLeft 8 it is 5 - (3 - 2) =
        // 4. Each shot table needs at least 6 + p entries, and p above 5 gives a negative index.
        // The local shadows the difficultyLevel field.
        int difficultyLevel_ = 5 - (BOWLER_PARAMS[ballType][4] - (ballsLeft / 4));
        logDebug(" selectbatsmanStroke >>>>> " + difficultyLevel_ + " targetRow  " + runsThisOver + " targetCol " + ballsFaced);
        switch (runsThisOver) {
            case 0:
                if (ballsFaced == 0) {
                    // The randomRange results are discarded, so the STROKES tables set only the
                    // range drawn from, never the chosen stroke.
                    randomRange(0, STROKES_00.length - 1);
                    animState = RIGHT_SHOT_00[difficultyLevel_];
                }
                if (ballsFaced == 1) {
                    randomRange(0, STROKES_01.length - 1);
                    animState = RIGHT_SHOT_01[difficultyLevel_];
                }
                if (ballsFaced == 2) {
                    randomRange(0, STROKES_02.length - 1);
                    animState = RIGHT_SHOT_02[difficultyLevel_];
                }
                // Comes after the table lookups, so for row 0, column 0 with the batsman in lane
                // 2, stroke 4 replaces the table's choice.
                if (ballsFaced == 0) {
                    if (shotDirection == 2) {
                        animState = 4;
                        break;
                    }
                }


                break;
            case 1:
                if (ballsFaced == 0) {
                    randomRange(0, STROKES_10.length - 1);
                    animState = RIGHT_SHOT_10[difficultyLevel_];
                }
                if (ballsFaced == 1) {
                    randomRange(0, STROKES_11.length - 1);
                    animState = RIGHT_SHOT_11[difficultyLevel_];
                }
                if (ballsFaced == 2) {
                    randomRange(0, STROKES_12.length - 1);
                    animState = RIGHT_SHOT_12[difficultyLevel_];
                }
                break;
            case 2:
                if (ballsFaced == 0) {
                    randomRange(0, STROKES_20.length - 1);
                    animState = RIGHT_SHOT_20[difficultyLevel_];
                }
                if (ballsFaced == 1) {
                    randomRange(0, STROKES_21.length - 1);
                    animState = RIGHT_SHOT_21[difficultyLevel_];
                }
                if (ballsFaced == 2) {
                    randomRange(0, STROKES_22.length - 1);
                    animState = RIGHT_SHOT_22[difficultyLevel_];
                }
                break;
        }
    }

    // ==============================================================================================//
    public void selectLeftStroke() {

        // Left-handed counterpart using the LEFT_SHOT tables, with the same level formula and
        // range rule but without the lane 2 override. Its discarded draws use mirrored STROKES
        // tables: column 0 draws over STROKES_02 and column 2 over STROKES_00. Row 1 columns 1 and
        // 2 draw nothing at all.
        updateTargetCell();
        int difficultyLevel_ = 5 - (BOWLER_PARAMS[ballType][4] - (ballsLeft / 4));

        logMessage(" LEFT  selectbatsmanStroke >>>>> " + difficultyLevel_ + " targetRow " + runsThisOver + " targetCol " + ballsFaced);
        switch (runsThisOver) {
            case 0:
                if (ballsFaced == 0) {
                    randomRange(0, STROKES_02.length - 1);
                    animState = LEFT_SHOT_00[difficultyLevel_];
                }
                if (ballsFaced == 1) {
                    randomRange(0, STROKES_01.length - 1);
                    animState = LEFT_SHOT_01[difficultyLevel_];
                }
                if (ballsFaced == 2) {
                    randomRange(0, STROKES_00.length - 1);
                    animState = LEFT_SHOT_02[difficultyLevel_];
                }
                break;
            case 1:
                if (ballsFaced == 0) {
                    randomRange(0, STROKES_12.length - 1);
                    animState = LEFT_SHOT_10[difficultyLevel_];
                }
                if (ballsFaced == 1) {
                    animState = LEFT_SHOT_11[difficultyLevel_];
                }
                if (ballsFaced == 2) {
                    logMessage(" BBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBB> " + difficultyLevel_);
                    animState = LEFT_SHOT_12[difficultyLevel_];

                    logMessage(" BBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBB " + animState);
                }
                break;
            case 2:
                logMessage(" current_range " + currentRange + " SPINNNNN " + (ballsLeft / 4));

                if (ballsFaced == 0) {
                    randomRange(0, STROKES_22.length - 1);
                    animState = LEFT_SHOT_20[difficultyLevel_];

                }
                if (ballsFaced == 1) {
                    randomRange(0, STROKES_21_LEFT.length - 1);
                    animState = LEFT_SHOT_21[difficultyLevel_];

                }
                if (ballsFaced == 2) {
                    randomRange(0, STROKES_20.length - 1);
                    animState = LEFT_SHOT_22[difficultyLevel_];
                }
                break;
        }
    }
}
