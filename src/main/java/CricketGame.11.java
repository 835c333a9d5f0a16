/*
 * Simulates one delivery at a time in a cricket match drawn on a Java ME canvas, and draws a small
 * overhead map of the ball and fielders. Each frame, updateFullLengthBall or updateShortBall moves
 * the ball down a straight line to its bounce point (prevX, prevY). On the bounce frame it works
 * out where a second line meets groundY and keeps that x in bounceCount. Later frames steer the
 * ball along a third line and treat isPointerOnButton as a hit that can record a wicket. The move*
 * methods push the ball by counters in ballFlags, which decayTimers lowers. resetBall and
 * prepareNextBall share the boundaryFlag/ballInAir hand-off between balls, and most state is
 * shared through public and static fields.
 */
import java.util.Random;
import javax.microedition.lcdui.Graphics;

public class CricketGame extends BaseCanvas implements GameTables
{
    /**
     * Receives onBallReset after every resetBall and events 8 and 9 when the ball is hit after its
     * bounce.
     */
    public GameEngine controller;
    public static boolean flagB;
    public static int selectedOption = 0;
    private Sprite[] crowdSprites;
    private byte[][] bufferData = new byte[5][];
    Sprite2[][] actors;
    SpriteSheet[] sprites;
    static int animState;
    Sprite[] fielderSprites;
    SpriteSheet spriteSheet;
    Sprite2[] actorSprites = new Sprite2[11];
    /**
     * Per-direction speed counters: index 0 is read by moveBallWithDrift, 2 by moveBallSeam, 3 by
     * moveBallAngled, 5 by moveBallSpin and 6 by moveBallReverse. decayTimers lowers indices 0, 2,
     * 5 and 6 toward zero.
     */
    public int[] ballFlags = new int[7];
    public int ballSpeed;
    public int ballInOver;
    public int[][] batterStats = new int[3][10];
    /**
     * Read in paintBallMarkers as [runsThisOver][wideCount], so runsThisOver must stay in 0..2 and
     * wideCount in 0..9 there.
     */
    public int[][] aimOffsets = new int[3][10];
    public static int defaultMyTeam = 0;
    public static int playingTeam2 = 1;
    public static int battingTeam = 0;
    public static int ballType = 0;
    public static int ballTypeFlag = 0;
    public static int coins = 0;
    public static int currentBowler = 0;
    public static int invalidSelection = -2;
    public int bowlerOneIndex = 0;
    public int ballCount = 1;
    /**
     * Rows are indexed by strikerIndex and nonStrikerIndex, which must stay below 15.
     */
    public int[][] batsmanStats = new int[15][8];
    public int[][] baseRows = new int[15][12];
    /**
     * Columns used here: 1 picks the odds in getBallStrength, 2 picks move angles and aim ranges,
     * 8 is a base strength, and 15 and 17 are set when a wicket falls. A value of 4 in column 17
     * stops prepareNextBall from pausing.
     */
    public int[][] playerFlags = new int[15][playerStatCount];
    /**
     * Column 11 of the current bowler's row chooses between the releasePoints/targetPoints tables
     * and their alt versions. Column 2 takes part in the animation choice in resetBall, and column
     * 17 counts wickets.
     */
    public int[][] bowlerStats = new int[15][bowlerStatCount];
    public static byte battingSide = 0;
    public static int runsThisOver = 0;
    public static int ballsFaced = 0;
    /**
     * getBallStrength only handles 1, 2 and 3; with the starting -1 or any other value its
     * crowd-mode branches leave strength at 0.
     */
    public static int currentRange = -1;
    public boolean ballDead = false;
    public static int crowdMode = 0;
    public int animIndex = 0;
    public boolean resettingBall;
    public boolean paused = false;
    public boolean ballReleased = false;
    public boolean isActive = true;
    public int lastStrength;
    public boolean ballDropped;
    public byte altPlayer;
    public boolean boundaryFlag;
    public int ballResult;
    /**
     * Shared state slots: [4][4] indexes the target point tables, and [3][3] is a state code.
     * Codes 13, 16 and 17 select a counter in decayTimers, and the value 8 marks that the hit has
     * been handled so a wicket is counted once. [1][3] is set to 1 on a hit.
     */
    public int[][] positions;
    public int[][] fielderData = new int[11][12];
    int fielderCount = 9;
    /**
     * One generator shared by all instances; randomizeTargetPosition draws from it.
     */
    static Random random = new Random();
    public byte strikerIndex = 0;
    public byte nonStrikerIndex = 1;
    public byte wicketCount = 0;
    public int ballCounter2 = 0;
    boolean bowlerAppeal = false;
    boolean ballHitCatch = false;
    int ballTimer2 = 0;
    public static int cameraX = 0;
    public static int cameraY2 = 0;
    int spinFactor;
    boolean ballInAir;
    boolean ballTouched;
    int aiTargetX = 0;
    /**
     * Distance passed to offsetX/offsetY by advanceBall each call.
     */
    int stepSize = 26;
    boolean fullBallBounced;
    boolean shortBallBounced;
    /**
     * Holds an x coordinate, not a count: the point where the line from the target point through
     * the bounce point meets groundY. Set on the bounce frame and read on every later frame.
     */
    int bounceCount;
    int frameTicks = 0;
    int cameraX2;
    int cameraY3 = 0;
    /**
     * y level the post-bounce lines are aimed at; the bounce frame computes bounceCount against
     * it.
     */
    int groundY = 100;
    /**
     * Starting point comes from releasePoints for whatever battingTeam is when the object is
     * built; battingTeam is static, so later changes don't move it.
     */
    int ballX2 = GameTables.releasePoints[CricketGame.battingTeam][0];
    int ballY = GameTables.releasePoints[CricketGame.battingTeam][1];
    /**
     * Aim marker moved by keys or by randomizeTargetPosition; prevX/prevY below are the bounce
     * point the ball path lines pass through.
     */
    int currentX = defaultX;
    int currentY = defaultY;
    int prevX = defaultX;
    int prevY = defaultY;
    /**
     * Set to 5 when a full-length ball bounces and to 4 when a short ball bounces.
     */
    int ballPhase = 0;
    public int wideCount;
    /**
     * Grows by the frame step on each update while the ball is live. The check happens before
     * adding, so it can pass 119 by up to one step (118 plus a step of 10 gives 128).
     */
    int byeCount;
    /**
     * Added to every per-frame ball step, so a larger value makes the ball travel faster.
     */
    int legByeCount;
    /**
     * Raised each time a wicket falls while battingSide is 1.
     */
    public int bronzePrize;

    /**
     * Clears per-ball state, hands the ball back to the bowler, and picks the bowler's run-up
     * animation.
     */
    public void resetBall()
    {
        ballResult = 0;
        ballReleased = false;
        isActive = false;
        paused = false;
        resettingBall = true;
        bowlerAppeal = false;
        ballHitCatch = false;
        ballTimer2 = 0;

        // boundaryFlag carries ballInAir saved by prepareNextBall. It is restored only for the
        // duration of resetBowlerToNextBallState2 and is consumed here, so it affects one reset
        // only.
        if (boundaryFlag == true)
        {
            ballInAir = true;
            boundaryFlag = false;
        }
        else
        {
            ballInAir = false;
        }

        resetBowlerToNextBallState2();
        // ballInAir is forced back to false once the bowler reset has seen the carried value.
        ballInAir = false;
        resettingBall = false;
        isActive = true;
        setSoftKeys(0);

        // Animation choice: when column 2 is 2, column 11 of 0 picks 0/1 and anything else picks
        // 38/39. Otherwise column 11 of 1 picks 0/1 and anything else 38/39. Within each pair,
        // battingTeam 2 gets the lower number.
        if (bowlerStats[currentBowler][2] == 2)
        {
            if (bowlerStats[currentBowler][11] == 0)
            {
                if (battingTeam == 2)
                {
                    actors[1][0].setAnimation(0);
                }
                else
                {
                    actors[1][0].setAnimation(1);
                }
            }
            else if (battingTeam == 2)
            {
                actors[1][0].setAnimation(38);
            }
            else
            {
                actors[1][0].setAnimation(39);
            }
        }
        else if (bowlerStats[currentBowler][11] == 1)
        {
            if (battingTeam == 2)
            {
                actors[1][0].setAnimation(0);
            }
            else
            {
                actors[1][0].setAnimation(1);
            }
        }
        else if (battingTeam == 2)
        {
            actors[1][0].setAnimation(38);
        }
        else
        {
            actors[1][0].setAnimation(39);
        }

        controller.onBallReset();
        selectedOption = 0;
        updateFrame(3434);
    }

    /**
     * Ends the current ball: remembers the striker in altPlayer and marks the ball released.
     */
    public void prepareNextBall()
    {
        altPlayer = strikerIndex;
        logMessage(" resetBowlerToNextBallState(7) ");
        paused = true;
        ballReleased = true;

        // The pause is cancelled when either batsman has 4 in column 17 or ballCounter2 has
        // reached 8. Otherwise paused stays true, which later stops a wicket being counted and
        // freezes getBallStrength.
        if ((playerFlags[strikerIndex][17] == 4) || (playerFlags[nonStrikerIndex][17] == 4) || (ballCounter2 == 8))
        {
            paused = false;
        }

        // Saves ballInAir only when the pause holds, so the next resetBall can restore it for its
        // bowler reset.
        if (paused == true)
        {
            boundaryFlag = ballInAir;
        }

        resetBowlerToNextBallState2();
    }

    /**
     * Per-frame path of a full-length ball, with three phases. Before the bounce, y drops by
     * ballSteps[battingTeam][0]+legByeCount on the line from the release point to the
     * pitch-adjusted bounce point. On the bounce frame, bounceCount is computed. After the bounce,
     * the ball follows a line from the bounce point toward bounceCount shifted by spin.
     */
    public void updateFullLengthBall()
    {
        int tmpA = 0;
        int tmpB = 0;
        int slope;

        if (bowlerStats[currentBowler][11] == 1)
        {
            // Slopes are scaled by 1000. For example, from (10,0) to (20,50) computeSlope gives
            // 50*1000/10 = 5000, and x is later recovered as (y - intercept)*1000/slope.
            slope = computeSlope(GameTables.altReleasePoints[battingTeam][0], GameTables.altReleasePoints[battingTeam][1], prevX,
                                 prevY - GameTables.pitchOffsets[runsThisOver]);
        }
        else
        {
            slope = computeSlope(GameTables.releasePoints[battingTeam][0], GameTables.releasePoints[battingTeam][1], prevX,
                                 prevY - GameTables.pitchOffsets[runsThisOver]);
        }

        // Intercept of the pre-bounce line; the pitch offset is applied to both the slope's end
        // point and here, so the line passes through (prevX, prevY - pitchOffsets[runsThisOver]).
        int intercept = prevY - GameTables.pitchOffsets[runsThisOver] - ((slope * prevX) / 1000);

        if ((ballY > prevY) && (!fullBallBounced))
        {
            ballY -= GameTables.ballSteps[battingTeam][0] + legByeCount;

            // A slope of 0 is treated as a vertical line, so x is held at the release x instead of
            // dividing by zero.
            if (slope == 0)
            {
                if (bowlerStats[currentBowler][11] == 0)
                {
                    ballX2 = GameTables.releasePoints[battingTeam][0];
                }
                else
                {
                    ballX2 = GameTables.altReleasePoints[battingTeam][0];
                }
            }
        }
        else if (!fullBallBounced)
        {
            fullBallBounced = true;
            ballPhase = 5;
            ballX2 = prevX;
            ballY = prevY;
            int targetIndex = positions[4][4];

            if (bowlerStats[currentBowler][11] == 0)
            {
                slope = computeSlope(GameTables.targetPoints[targetIndex][0], GameTables.targetPoints[targetIndex][1], prevX, prevY);
            }
            else
            {
                slope = computeSlope(GameTables.altTargetPoints[targetIndex][0], GameTables.altTargetPoints[targetIndex][1], prevX, prevY);
            }

            intercept = prevY - ((slope * prevX) / 1000);

            if (slope == 0)
            {
                bounceCount = ballX2;
            }
            else
            {
                // x where the line through the target point and the bounce point reaches groundY.
                // For example, slope 2000 and intercept 20 with groundY 100 give (80*1000)/2000 =
                // 40.
                bounceCount = ((this.groundY - intercept) * 1000) / slope;
            }
        }
        else
        {
            int unusedIdx = 0;

            // A pointer hit after the bounce sets the hit state and reports event 8. It records
            // ballResult 4 unless the ball is paused and vibrates when flagB is set.
            if (isPointerOnButton() == true)
            {
                positions[1][3] = 1;
                controller.notifyEvent((byte) 8);

                if (!paused)
                {
                    ballResult = 4;
                }

                if (flagB == true)
                {
                    vibrateIfEnabled(750);
                }

                selectSpriteOnly(3, 1, 2);

                if ((!ballInAir) && (!ballTouched))
                {
                    actors[1][0].setAnimation(7);
                }

                animIndex = GameTables.animFrames[13];
                selectSpriteAndClear(8, 13, animIndex);

                // When the ball is neither in the air nor touched, the hit also counts as a
                // wicket. The positions[3][3] != 8 check, with the 8 written right after, makes
                // sure it is counted only once per ball.
                if ((!ballInAir) && (!ballTouched))
                {
                    controller.notifyEvent((byte) 9);
                    ballCounter2 = 2;
                    ballHitCatch = true;
                    selectSprite(10, 2, 2);

                    if ((positions[3][3] != 8) && (!paused))
                    {
                        wicketCount++;

                        if (battingSide == 1)
                        {
                            bronzePrize++;
                        }

                        updateHatrickCount();
                        playerFlags[strikerIndex][15] = 1;
                        playerFlags[strikerIndex][17] = 2;
                        bowlerStats[currentBowler][17]++;
                        logMessage(new StringBuffer("NO_OF_WICKETS").append(wicketCount).toString());
                    }
                }

                positions[3][3] = 8;
                int unusedSpin = 1;
                ballDropped = true;
            }
            else if (ballY > 30)
            {
                int unusedSpin = 0;
                int half;

                if (legByeCount % 2 != 0)
                {
                    half = (legByeCount + 1) / 2;
                }
                else
                {
                    half = legByeCount / 2;
                }

                int drop = GameTables.ballSteps[ballType][2] + half;
                ballY -= drop;
            }

            // Spin sideways shift per unit of spinFactor. It is 5 normally and ±3 (sign by bowler
            // column 11) when runsThisOver and ballsFaced are both 2. For example, spinFactor 2
            // and deviation 5 move the aim point 10 left of bounceCount.
            int deviation = 5;

            if ((runsThisOver == 2) && (ballsFaced == 2))
            {
                if (bowlerStats[currentBowler][11] == 0)
                {
                    deviation = -3;
                }
                else
                {
                    deviation = 3;
                }
            }

            int groundLimit = this.groundY;

            // On runsThisOver 0, an aim marker whose y lies between targetAreas[coins][1] and
            // targetAreas[0][1]+9 lowers the post-bounce end point by 15.
            if (runsThisOver == 0)
            {
                if (currentY > GameTables.targetAreas[coins][1])
                {
                    if (currentY < GameTables.targetAreas[0][1] + 9)
                    {
                        groundLimit = this.groundY - 15;
                    }
                }
            }

            logMessage(new StringBuffer(" spinballDeviationAfterBounce ").append(deviation).toString());
            slope = computeSlope(prevX, prevY, bounceCount - (spinFactor * deviation), groundLimit);
            intercept = prevY - ((slope * prevX) / 1000);

            if (slope == 0)
            {
                logMessage("slope is zero ");
                ballX2 = prevX;
            }
            else
            {
                // x is recomputed from the current y each frame, so the ball slides along the line
                // from the bounce point to the shifted aim point.
                ballX2 = ((ballY - intercept) * 1000) / slope;
            }
        }

        // Before the bounce, x follows the pre-bounce line; on a slope of 0 the value set above is
        // kept.
        if (!fullBallBounced)
        {
            if (slope != 0)
            {
                ballX2 = ((ballY - intercept) * 1000) / slope;
            }
        }

        if ((!ballDead) && (byeCount < 119))
        {
            byeCount += GameTables.ballSteps[ballType][0] + legByeCount;
        }
    }

    /**
     * Same three-phase path as updateFullLengthBall, tuned for a short ball. The bounce comes one
     * pre-bounce step earlier, and the pitch offset is left out of the intercept when runsThisOver
     * is 0. After the bounce the ball falls by the whole legByeCount, and the marker band lowers
     * the end point by 10.
     */
    public void updateShortBall()
    {
        int tmpA = 0;
        int tmpB = 0;
        int slope;

        if (bowlerStats[currentBowler][11] == 0)
        {
            slope = computeSlope(GameTables.releasePoints[battingTeam][0], GameTables.releasePoints[battingTeam][1], prevX,
                                 prevY - GameTables.pitchOffsets[runsThisOver]);
        }
        else
        {
            slope = computeSlope(GameTables.altReleasePoints[battingTeam][0], GameTables.altReleasePoints[battingTeam][1], prevX,
                                 prevY - GameTables.pitchOffsets[runsThisOver]);
        }

        int intercept;

        if (runsThisOver > 0)
        {
            intercept = prevY - GameTables.pitchOffsets[runsThisOver] - ((slope * prevX) / 1000);
        }
        else
        {
            intercept = prevY - ((slope * prevX) / 1000);
        }

        // The bounce is triggered one pre-bounce step above prevY, not at prevY as in the
        // full-length case.
        if ((ballY > prevY + GameTables.ballSteps[battingTeam][0]) && (!shortBallBounced))
        {
            int drop = GameTables.ballSteps[ballType][0] + legByeCount;
            ballY -= drop;

            if (slope == 0)
            {
                if (bowlerStats[currentBowler][11] == 0)
                {
                    ballX2 = GameTables.releasePoints[battingTeam][0];
                }
                else
                {
                    ballX2 = GameTables.altReleasePoints[battingTeam][0];
                }
            }
        }
        else if (!shortBallBounced)
        {
            shortBallBounced = true;
            ballPhase = 4;
            ballX2 = prevX;
            ballY = prevY;
            int targetIndex = positions[4][4];

            if (bowlerStats[currentBowler][11] == 0)
            {
                slope = computeSlope(GameTables.targetPoints[targetIndex][0], GameTables.targetPoints[targetIndex][1], prevX, prevY);
            }
            else
            {
                slope = computeSlope(GameTables.altTargetPoints[targetIndex][0], GameTables.altTargetPoints[targetIndex][1], prevX, prevY);
            }

            intercept = prevY - ((slope * prevX) / 1000);

            if (slope == 0)
            {
                bounceCount = ballX2;
            }
            else
            {
                bounceCount = ((this.groundY - intercept) * 1000) / slope;
            }
        }
        else
        {
            int unusedIdx = 0;

            if (isPointerOnButton() == true)
            {
                positions[1][3] = 1;

                if (!paused)
                {
                    ballResult = 4;
                }

                controller.notifyEvent((byte) 8);

                if (flagB == true)
                {
                    vibrateIfEnabled(750);
                }

                // Sprite frame 1 is shown for the faster balls (legByeCount of 3 or more) and
                // frame 2 otherwise.
                if (legByeCount >= 3)
                {
                    selectSpriteOnly(3, 1, 1);
                }
                else
                {
                    selectSpriteOnly(3, 1, 2);
                }

                int unusedSpin = 1;

                if ((!ballInAir) && (!ballTouched))
                {
                    actors[1][0].setAnimation(7);
                }

                animIndex = GameTables.animFrames[13];
                selectSpriteAndClear(8, 13, animIndex);

                if ((!ballInAir) && (!ballTouched))
                {
                    controller.notifyEvent((byte) 9);
                    ballCounter2 = 2;
                    ballHitCatch = true;
                    selectSprite(10, 2, 2);

                    if ((positions[3][3] != 8) && (!paused))
                    {
                        wicketCount++;

                        if (battingSide == 1)
                        {
                            bronzePrize++;
                        }

                        updateHatrickCount();
                        playerFlags[strikerIndex][15] = 1;
                        playerFlags[strikerIndex][17] = 2;
                        bowlerStats[currentBowler][17]++;
                        logMessage(new StringBuffer("NO_OF_WICKETS").append(wicketCount).toString());
                    }
                }

                ballDropped = true;
                positions[3][3] = 8;
            }
            else if (ballY > 30)
            {
                int drop = GameTables.ballSteps[ballType][2] + legByeCount;
                ballY -= drop;
            }

            int deviation = 5;

            if ((runsThisOver == 2) && (ballsFaced == 2))
            {
                if (bowlerStats[currentBowler][11] == 0)
                {
                    deviation = -3;
                }
                else
                {
                    deviation = 3;
                }
            }

            int groundLimit = this.groundY;

            if (runsThisOver == 0)
            {
                // Unlike the full-length case, both band limits here use targetAreas[coins].
                if ((currentY > GameTables.targetAreas[coins][1]) && (currentY < GameTables.targetAreas[coins][1] + 9))
                {
                    groundLimit = this.groundY - 10;
                }
            }

            slope = computeSlope(prevX, prevY, bounceCount - (spinFactor * deviation), groundLimit);
            intercept = prevY - ((slope * prevX) / 1000);

            if (slope == 0)
            {
                ballX2 = prevX;
            }
            else
            {
                ballX2 = ((ballY - intercept) * 1000) / slope;
            }
        }

        // A slope of 0 before the bounce pins x to prevX, where the full-length version keeps the
        // release x.
        if (!shortBallBounced)
        {
            if (slope == 0)
            {
                ballX2 = prevX;
            }
            else
            {
                ballX2 = ((ballY - intercept) * 1000) / slope;
            }
        }

        if ((!ballDead) && (byeCount < 119))
        {
            byeCount += GameTables.ballSteps[ballType][0] + legByeCount;
        }
    }

    /**
     * Lowers one of the ballFlags counters every period frames, chosen by the state code in
     * positions[3][3]. frameTicks is shared by all branches, so a change of state keeps the
     * partial count.
     */
    public void decayTimers()
    {
        int tmpA = 0;

        if (positions[3][3] == 13)
        {
            frameTicks++;
            int period = 10;

            // With period 10, the counter drops by one on every tenth call.
            if ((frameTicks % period) == 0)
            {
                frameTicks = 0;

                if (ballFlags[2] > 0)
                {
                    ballFlags[2]--;
                }

                // Counters are only decremented while positive, so this clamp only catches
                // negative values written elsewhere.
                if (ballFlags[2] < 0)
                {
                    ballFlags[2] = 0;

                    return;
                }
            }
        }
        else if (positions[3][3] == 16)
        {
            frameTicks++;
            int period = 10;

            if ((frameTicks % period) == 0)
            {
                frameTicks = 0;

                if (ballFlags[5] > 0)
                {
                    ballFlags[5]--;
                }

                if (ballFlags[5] < 0)
                {
                    ballFlags[5] = 0;

                    return;
                }
            }
        }
        else if (positions[3][3] == 17)
        {
            frameTicks++;
            int period = 10;

            if ((frameTicks % period) == 0)
            {
                frameTicks = 0;

                if (ballFlags[6] > 0)
                {
                    ballFlags[6]--;
                }

                if (ballFlags[6] < 0)
                {
                    ballFlags[6] = 0;

                    return;
                }
            }
        }
        else if (crowdMode == 0)
        {
            frameTicks++;
            int period = 22;

            if ((animState == 12) || (animState == 11))
            {
                period = 12;
            }

            if ((frameTicks % period) == 0)
            {
                frameTicks = 0;

                if (ballFlags[0] > 0)
                {
                    if ((animState != 12) && (animState != 11))
                    {
                        ballFlags[0]--;
                    }
                    else
                    {
                        ballFlags[0]--;
                    }
                }

                if (ballFlags[0] < 0)
                {
                    ballFlags[0] = 0;
                }
            }

            // In animState 11 or 12, once ballFlags[0] is 3 or less, the bowler is reset on every
            // call while that holds.
            if ((ballFlags[0] <= 3) && ((animState == 12) || (animState == 11)))
            {
                logMessage("resetBowlerToNextBallState(3)");
                resetBowlerToNextBallState2();
            }
        }
    }

    /**
     * Calls decayTimers first, so the move uses the already lowered ballFlags[0] with the batsman
     * angle.
     */
    public void moveBallWithDrift(int unused)
    {
        int angle = getBatsmanAngle();
        decayTimers();
        ballX2 += offsetX(ballFlags[0], angle);
        ballY += offsetY(ballFlags[0], angle);
    }

    public void advanceBall()
    {
        ballX2 += offsetX(stepSize, aiTargetX);
        ballY += offsetY(stepSize, aiTargetX);
    }

    public void moveBallSeam()
    {
        decayTimers();

        // Uses direction argument 300 when the striker's column 2 is 0 and 230 otherwise;
        // moveBallSpin uses the same choice.
        if (playerFlags[strikerIndex][2] == 0)
        {
            ballX2 += offsetX(ballFlags[2], 300);
            ballY += offsetY(ballFlags[2], 300);
        }
        else
        {
            ballX2 += offsetX(ballFlags[2], 230);
            ballY += offsetY(ballFlags[2], 230);
        }
    }

    public void moveBallSpin()
    {
        decayTimers();

        if (playerFlags[strikerIndex][2] == 0)
        {
            ballX2 += offsetX(ballFlags[5], 300);
            ballY += offsetY(ballFlags[5], 300);
        }
        else
        {
            ballX2 += offsetX(ballFlags[5], 230);
            ballY += offsetY(ballFlags[5], 230);
        }
    }

    /**
     * Passes getShotDistance's value to offsetX/offsetY in the slot the other movers fill with an
     * angle, using ballFlags[3] as the length.
     */
    public void moveBallAngled()
    {
        decayTimers();
        int shotDistance = getShotDistance();
        ballX2 += offsetX(ballFlags[3], shotDistance);
        ballY += offsetY(ballFlags[3], shotDistance);
        logMessage(new StringBuffer(" ballAngleballAngleballAngleballAngle  ").append(shotDistance).toString());
    }

    /**
     * Moves the ball using the batsman angle turned half a turn.
     */
    public void moveBallReverse()
    {
        int angle = getBatsmanAngle();
        int tmp = 0;
        decayTimers();
        int reverse;

        // 200 becomes 20 and 90 becomes 270, but exactly 180 becomes 360, not 0.
        if (angle > 180)
        {
            reverse = angle - 180;
        }
        else
        {
            reverse = angle + 180;
        }

        ballX2 += offsetX(ballFlags[6], reverse);
        ballY += offsetY(ballFlags[6], reverse);
    }

    /**
     * Picks the shot strength for the current ball. In crowdMode 0 the values are fixed (34 or 22
     * in range 2, 17 or 14 in ranges 1 and 3); crowdMode 1 takes them from ballStrengths rows 0/1
     * and 2/3.
     */
    public int getBallStrength()
    {
        int strength = 0;

        switch (crowdMode)
        {
            case 0:

                // In range 2 the striker's column 8 is the start value but is replaced whenever
                // column 1 is 0, 1 or 2.
                if (currentRange == 2)
                {
                    strength = playerFlags[strikerIndex][8];

                    if (playerFlags[strikerIndex][1] == 0)
                    {
                        // The larger value is taken when randomRange(0,10) is below 8, 6 or 4 for
                        // column 1 values 0, 1 and 2. Lower column 1 values therefore hit harder
                        // more often.
                        if (randomRange(0, 10) < 8)
                        {
                            strength = 34;
                        }
                        else
                        {
                            strength = 22;
                        }
                    }

                    if (playerFlags[strikerIndex][1] == 1)
                    {
                        if (randomRange(0, 10) < 6)
                        {
                            strength = 34;
                        }
                        else
                        {
                            strength = 22;
                        }
                    }

                    if (playerFlags[strikerIndex][1] == 2)
                    {
                        if (randomRange(0, 10) < 4)
                        {
                            strength = 34;
                        }
                        else
                        {
                            strength = 22;
                        }
                    }
                }
                else if ((currentRange == 1) || (currentRange == 3))
                {
                    if (playerFlags[strikerIndex][1] == 0)
                    {
                        if (randomRange(0, 10) < 8)
                        {
                            strength = 17;
                        }
                        else
                        {
                            strength = 14;
                        }
                    }

                    if (playerFlags[strikerIndex][1] == 1)
                    {
                        if (randomRange(0, 10) < 6)
                        {
                            strength = 17;
                        }
                        else
                        {
                            strength = 14;
                        }
                    }

                    if (playerFlags[strikerIndex][1] == 2)
                    {
                        if (randomRange(0, 10) < 4)
                        {
                            strength = 17;
                        }
                        else
                        {
                            strength = 14;
                        }
                    }
                }

                logMessage(new StringBuffer("  ball_strength  ").append(strength).toString());

                break;

            case 1:

                if (currentRange == 2)
                {
                    strength = playerFlags[strikerIndex][8];

                    if (playerFlags[strikerIndex][1] == 0)
                    {
                        if (randomRange(0, 10) < 8)
                        {
                            strength = GameTables.ballStrengths[0][0];
                        }
                        else
                        {
                            strength = GameTables.ballStrengths[1][0];
                        }
                    }

                    if (playerFlags[strikerIndex][1] == 1)
                    {
                        if (randomRange(0, 10) < 6)
                        {
                            strength = GameTables.ballStrengths[0][0];
                        }
                        else
                        {
                            strength = GameTables.ballStrengths[1][0];
                        }
                    }

                    if (playerFlags[strikerIndex][1] == 2)
                    {
                        if (randomRange(0, 10) < 4)
                        {
                            strength = GameTables.ballStrengths[0][0];
                        }
                        else
                        {
                            strength = GameTables.ballStrengths[1][0];
                        }
                    }
                }
                else if ((currentRange == 1) || (currentRange == 3))
                {
                    if (playerFlags[strikerIndex][1] == 0)
                    {
                        if (randomRange(0, 10) < 8)
                        {
                            strength = GameTables.ballStrengths[2][0];
                        }
                        else
                        {
                            strength = GameTables.ballStrengths[3][0];
                        }
                    }

                    if (playerFlags[strikerIndex][1] == 1)
                    {
                        if (randomRange(0, 10) < 6)
                        {
                            strength = GameTables.ballStrengths[2][0];
                        }
                        else
                        {
                            strength = GameTables.ballStrengths[3][0];
                        }
                    }

                    if (playerFlags[strikerIndex][1] == 2)
                    {
                        if (randomRange(0, 10) < 4)
                        {
                            strength = GameTables.ballStrengths[2][0];
                        }
                        else
                        {
                            strength = GameTables.ballStrengths[3][0];
                        }
                    }
                }

                break;
        }

        // animState 11 or 12 overrides the choice with 6.
        if ((animState == 12) || (animState == 11))
        {
            strength = 6;
        }

        // While paused, the value from the last call is returned again, so one ball keeps one
        // strength.
        if (paused)
        {
            strength = lastStrength;
        }

        lastStrength = strength;

        return strength;
    }

    public int getBatsmanReach()
    {
        int unusedVal = 0;

        if (battingTeam == 2)
        {
            int reach = 8;
        }
        else
        {
            int reach = 8;
        }

        return 8;
    }

    // Distance between two points.
    public long distance(int x1, int y1, int x2, int y2)
    {
        return BaseCanvas.sqrt((((y2 - y1) * (y2 - y1)) + ((x2 - x1) * (x2 - x1))));
    }

    /**
     * Moves the aim marker for a human batter (battingSide 1), or randomizes it for the computer
     * (battingSide 0). Nothing moves while paused.
     */
    public void updateBatsmanMovement()
    {
        if ((battingSide == 1) && (!paused))
        {
            // The right keys win over the left: left is checked only when neither right key is
            // down or the marker is at the right limit. Limits are checked before each 7-pixel
            // step. With the left edge at 0, a marker at 55 can step to 62, and one at 1 can step
            // to -6.
            if ((!isKeyPressed5() && !isKeyPressed22()) || (currentX >= GameTables.targetAreas[coins][0] + 63 - 7))
            {
                if ((isKeyPressed2() || isKeyPressed20()) && (currentX > GameTables.targetAreas[coins][0]))
                {
                    currentX -= 7;
                    updateFrame(112);
                }
            }
            else
            {
                currentX += 7;
                updateFrame(112);
            }

            // Up wins over down in the same way. Up moves only while y is more than 6 below the
            // top, down only while it is less than 54 below, in steps of 6.
            if ((!isUpPressed() && !isKeyPressed18()) || (currentY <= GameTables.targetAreas[coins][1] + 6))
            {
                if ((isDownPressed() || isKeyPressed24()) && (currentY < GameTables.targetAreas[coins][1] + 54))
                {
                    currentY += 6;
                    updateFrame(112);
                }
            }
            else
            {
                currentY -= 6;
                updateFrame(112);
            }
        }

        if ((battingSide == 0) && (!paused))
        {
            randomizeTargetPosition();
        }
    }

    // Picks a random aim point inside the target grid when the computer is batting.
    public void randomizeTargetPosition()
    {
        // (random.nextInt() >>> 1) % n gives 0..n-1, because the unsigned shift clears the sign
        // bit. When column 2 is 1, most ball types aim at the right two-thirds (x +21..+62, y
        // +0..+35). Types 2, 5 and 8 use the full width and the lower rows (y +18..+53).
        if (playerFlags[strikerIndex][2] == 1)
        {
            switch (ballType)
            {
                case 0:

                    currentX = GameTables.targetAreas[coins][0] + 21 + (random.nextInt() >>> 1) % 42;
                    currentY = GameTables.targetAreas[coins][1] + ((random.nextInt() >>> 1) % 36);

                    break;

                case 1:

                    currentX = GameTables.targetAreas[coins][0] + 21 + (random.nextInt() >>> 1) % 42;
                    currentY = GameTables.targetAreas[coins][1] + ((random.nextInt() >>> 1) % 36);

                    break;

                case 2:

                    currentX = GameTables.targetAreas[coins][0] + ((random.nextInt() >>> 1) % 63);
                    currentY = GameTables.targetAreas[coins][1] + 18 + ((random.nextInt() >>> 1) % 36);

                    break;

                case 3:

                    currentX = GameTables.targetAreas[coins][0] + 21 + (random.nextInt() >>> 1) % 42;
                    currentY = GameTables.targetAreas[coins][1] + ((random.nextInt() >>> 1) % 36);

                    break;

                case 4:

                    currentX = GameTables.targetAreas[coins][0] + 21 + (random.nextInt() >>> 1) % 42;
                    currentY = GameTables.targetAreas[coins][1] + ((random.nextInt() >>> 1) % 36);

                    break;

                case 5:

                    currentX = GameTables.targetAreas[coins][0] + ((random.nextInt() >>> 1) % 63);
                    currentY = GameTables.targetAreas[coins][1] + 18 + ((random.nextInt() >>> 1) % 36);

                    break;

                case 6:

                    currentX = GameTables.targetAreas[coins][0] + 21 + (random.nextInt() >>> 1) % 42;
                    currentY = GameTables.targetAreas[coins][1] + ((random.nextInt() >>> 1) % 36);

                    break;

                case 7:

                    currentX = GameTables.targetAreas[coins][0] + 21 + (random.nextInt() >>> 1) % 42;
                    currentY = GameTables.targetAreas[coins][1] + ((random.nextInt() >>> 1) % 36);

                    break;

                case 8:

                    currentX = GameTables.targetAreas[coins][0] + ((random.nextInt() >>> 1) % 63);
                    currentY = GameTables.targetAreas[coins][1] + 18 + ((random.nextInt() >>> 1) % 36);

                    break;
            }
        }
        else
        {
            // Other batters aim at the left two-thirds (x +0..+41). Types 1, 4 and 7 allow y up to
            // +53, and types 2, 5 and 8 match the cases above. A ballType outside 0..8 leaves the
            // marker where it was.
            switch (ballType)
            {
                case 0:

                    currentX = GameTables.targetAreas[coins][0] + ((random.nextInt() >>> 1) % 42);
                    currentY = GameTables.targetAreas[coins][1] + ((random.nextInt() >>> 1) % 36);

                    break;

                case 1:

                    currentX = GameTables.targetAreas[coins][0] + ((random.nextInt() >>> 1) % 42);
                    currentY = GameTables.targetAreas[coins][1] + ((random.nextInt() >>> 1) % 54);

                    break;

                case 2:

                    currentX = GameTables.targetAreas[coins][0] + ((random.nextInt() >>> 1) % 63);
                    currentY = GameTables.targetAreas[coins][1] + 18 + ((random.nextInt() >>> 1) % 36);

                    break;

                case 3:

                    currentX = GameTables.targetAreas[coins][0] + ((random.nextInt() >>> 1) % 42);
                    currentY = GameTables.targetAreas[coins][1] + ((random.nextInt() >>> 1) % 36);

                    break;

                case 4:

                    currentX = GameTables.targetAreas[coins][0] + ((random.nextInt() >>> 1) % 42);
                    currentY = GameTables.targetAreas[coins][1] + ((random.nextInt() >>> 1) % 54);

                    break;

                case 5:

                    currentX = GameTables.targetAreas[coins][0] + ((random.nextInt() >>> 1) % 63);
                    currentY = GameTables.targetAreas[coins][1] + 18 + ((random.nextInt() >>> 1) % 36);

                    break;

                case 6:

                    currentX = GameTables.targetAreas[coins][0] + ((random.nextInt() >>> 1) % 42);
                    currentY = GameTables.targetAreas[coins][1] + ((random.nextInt() >>> 1) % 36);

                    break;

                case 7:

                    currentX = GameTables.targetAreas[coins][0] + ((random.nextInt() >>> 1) % 42);
                    currentY = GameTables.targetAreas[coins][1] + ((random.nextInt() >>> 1) % 54);

                    break;

                case 8:

                    currentX = GameTables.targetAreas[coins][0] + ((random.nextInt() >>> 1) % 63);
                    currentY = GameTables.targetAreas[coins][1] + 18 + ((random.nextInt() >>> 1) % 36);

                    break;
            }
        }

        // Corrections in order. x beyond +52 is pulled back 10. Then, if x is still past +42 and y
        // past +36, it moves up-left by 10 and 9. For example, (+60,+40) becomes (+50,+40) and
        // then (+40,+31).
        if ((playerFlags[strikerIndex][2] == 0) || (playerFlags[strikerIndex][2] == 1))
        {
            if (currentX > GameTables.targetAreas[coins][0] + 21 + 21 + 10)
            {
                logMessage(" GREATER  THANN  TWO HALF GRID  >>>>");
                currentX -= 10;
            }

            if ((currentX > GameTables.targetAreas[coins][0] + 21 + 21) && (currentY > GameTables.targetAreas[coins][1] + 18 + 18))
            {
                logMessage(" LAST GRID ******* 3 X 3 >>>>");
                currentX -= 10;
                currentY -= 9;
            }
        }

        // Column 2 value 1 also keeps x at least 10 from the left edge by pushing it right 10.
        if ((playerFlags[strikerIndex][2] == 1) && (currentX < GameTables.targetAreas[coins][0] + 10))
        {
            logMessage(" FIRST GRID ******* _ X 0  >>>>");
            currentX += 10;
        }
    }

    // Slope of the line through two points, scaled by 1000; 0 for a vertical line.
    public int computeSlope(int x1, int y1, int x2, int y2)
    {
        int unusedVal = 0;

        // Integer division truncates, so (0,0) to (3,1) gives 333. A horizontal line also gives 0,
        // and callers handle 0 the same way as a vertical line.
        if (x2 != x1)
        {
            return ((y2 - y1) * 1000) / (x2 - x1);
        }
        else
        {
            return 0;
        }
    }

    /**
     * Draws the overhead map: the ball and each fielder appear as 2x2 dots, with world coordinates
     * divided by 34 and offset to (150,210).
     */
    public void paintBallMarkers(Graphics graphics)
    {
        graphics.setColor(255, 255, 255);
        sprites[20].drawFrame(graphics, 2, 156, 216, 0);
        graphics.setColor(0x00FFFFFF);
        // The ball's position is shifted by the camera difference and by
        // aimOffsets[runsThisOver][wideCount] before scaling.
        graphics.fillRect(150 + ((cameraX + (ballX2 - cameraX2)) / 34),
                          210 + ((cameraY2 + ((ballY + aimOffsets[runsThisOver][wideCount]) - cameraY3)) / 34), 2,
                          2);
        // Always draws 9 fielders, whatever fielderCount held before.
        fielderCount = 9;

        for (int index = 0; index < fielderCount; index++)
        {
            // Fielders with column 2 set to 1 are drawn green and the rest red.
            if (fielderData[index][2] == 1)
            {
                graphics.setColor(0, 0, 255);
                graphics.setColor(0, 255, 0);
            }
            else
            {
                graphics.setColor(255, 0, 0);
            }

            // Fielder coordinates are shifted right by 12 before the divide by 34, so they are
            // kept with 12 extra low bits.
            graphics.fillRect(150 + ((fielderData[index][0] >> 12) / 34),
                              210 + ((fielderData[index][1] >> 12) / 34), 2, 2);
        }

        // Two fixed red dots, independent of any game state.
        graphics.setColor(255, 0, 0);
        graphics.fillRect(197, 252, 2, 2);
        graphics.setColor(255, 0, 0);
        graphics.fillRect(197, 263, 2, 2);
    }
}
