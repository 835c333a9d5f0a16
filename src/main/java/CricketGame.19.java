/*
 * Draws and runs several screens of a cricket match on a 240x320 canvas: the field-plan view,
 * bowler selection, and the incoming-batsman panel with its walk-in animation. It also picks a
 * pitch type and a logged ball speed for each delivery. The static SCREEN tells the caller which
 * screen to show next. bAllTextStatus is a walk-in phase counter shared by four methods:
 * paintBowlerSelect case 0 sets up the walk and phase 1, paintResult moves it through phases 1 to
 * 3, prepareNextBatsman sets it back to 0, and restoreScroll places the camera for each phase.
 * Committing a bowler in paintBowlerSelect case 1 sets iBowlerId and teamBat, and pickBallSpeed
 * later reads both.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Reads earlyPitchTypes, middlePitchTypes, latePitchTypes, bowlerTable, animationTable,
 * teamPlayers and playerStats through GameTables without qualification, and takes the width of
 * bowlerSkills from iBowlerStatNumbers there.
 */
public class CricketGame extends BaseCanvas implements GameTables {
    public GameEngine gameEngine;

    /**
     * Static, so every instance shares it; pickBallSpeed writes the speed into row ballCount - 1
     * of its ballLog.
     */
    private static GameData gameData;

    /**
     * Next-screen id for the caller; paintBowlerSelect sets it to 26, 14 or 40.
     */
    public static int SCREEN = 0;

    public Sprite[][] sprites;
    private Sprite[] auxSprites;
    private Sprite[] overlaySprites;

    Sprite2[][] animations;

    SpriteSheet[] spriteSheets;

    static int animationIndex;
    public int iBallSpeed;
    /**
     * Set from column 5 of bowlerTable for the current bowlerStyle. pickBallSpeed gives values 0
     * and 1 the same fast speed bands and value 2 the slower ones.
     */
    public static int teamBat = 0;
    public static int bowlerStyle = 0;
    public static int iBowlerId = 0;
    public static int lastBowlerId = -1;

    public int firstTeamIndex = 0;
    public int secondTeamIndex = 1;

    public int[][] initBatsmen = new int[15][8];
    public int[][] batsmen1Skills = new int[15][12];
    public int[][] batsmen2Skills = new int[15][8];
    public int[][] batsmen2Stats = new int[15][12];
    public int iStatNumbers = 22;
    /**
     * iStatNumbers must be declared above this line, because the compiler rejects a forward
     * reference to it in an instance initializer.
     */
    public int[][] batsmen1Stats = new int[15][iStatNumbers];
    /**
     * Columns read here: 0 is matched against teamPlayers and passed to getText, 1 is the bowling
     * style, 3 is the percentage for the speed bar, 5 is the portrait frame, and 2, 11, 12 and 20
     * are flags that choose animations, screens and whether a speed is picked.
     */
    public int[][] bowlerSkills = new int[15][iBowlerStatNumbers];
    public static byte iInningsIndex = 0;
    public static int iNewShotCondition = -1;
    public static int iInningsTypeIndex = 0;
    public static int[] textIds = {79, 80, 81};
    public static int iTouchX = 0;
    public static int iTouchY = 0;
    public boolean dirty2;
    public int[][] slideArrayPos;
    private byte iPitchType1 = 0;
    /**
     * Columns 0 and 1 hold fixed-point coordinates with 12 fraction bits, and column 2 chooses the
     * dot colour; paintFieldPlan draws only the first 9 rows.
     */
    public int[][] fieldingPlan = new int[11][12];

    /**
     * Doubles as the loop counter in paintFieldPlan, so it always ends at 9 after a paint.
     */
    int iFieldStatus2 = 9;
    private int iCreditTime2 = 0;
    public static int iTotalOvers = 5;

    public boolean isOpenerRolled;
    public byte iBat2Fielder = 0;
    public byte iBatsmenOut = 0;
    public byte iThirdAppOverOpen2 = 0;
    public int iBallsPerOver = 1;
    public static int cameraX = 0;
    public static int cameraY = 0;

    boolean ballInAir;
    int scrollX;
    int scrollY = 0;
    int iDesigId;
    int deliveryID;
    int iPanelY;
    boolean boundaryStatus;
    boolean isImpact;
    int iRejectType;
    byte iPortraitFrame;
    int iStartX;
    int iStartY;
    int iStartScrollX;
    int iStartScrollY;
    int iWalkX;
    int iWalkY;
    /**
     * Walk-in phase: 0 idle, 1 and 2 walking toward the crease, 3 the last walk segment; any other
     * value makes paintResult draw only the panel.
     */
    private byte bAllTextStatus;
    private int iLastFrame;
    int iBallSpeedKmh;
    private int iFocusX;
    private int iFocusY;

    public void paintFieldPlan(Graphics g) {
        g.setColor(0x0);
        g.fillRect(0, 0, 240, 320);
        paintMenuBackground(g);
        spriteSheets[4].drawFrame(g, 0, 120, 160, 0);

        // one dot per fielder: green or red depending on the fielder's flag
        for (iFieldStatus2 = 0; iFieldStatus2 < 9;iFieldStatus2++){
            if(fieldingPlan[iFieldStatus2][2] == 1)
                g.setColor(0,255,0);
            else
                g.setColor(255,0,0);
            // Shifting right by 12 drops the fraction, and dividing by 12 scales to screen pixels;
            // for example x = 360<<12 gives 360 / 12 - 12 = 18.
            g.fillRect((fieldingPlan[iFieldStatus2][0]>>12)/12-12, (fieldingPlan[iFieldStatus2][1]>>12)/12+15,4,4);

        }
        // The bottom icon shows when iPitchType1 is below 7 once iBallsPerOver has been reached,
        // or below the last earlyPitchTypes index before then.
        if (iPitchType1 < 7 && iThirdAppOverOpen2 >= iBallsPerOver) {
            paintStadiumIcon(g, 3, 110, 285);
        } else if (iPitchType1 < GameTables.earlyPitchTypes.length - 1 && iThirdAppOverOpen2 < iBallsPerOver) {
            paintStadiumIcon(g, 3, 110, 285);
        }
        // The top icon appears for every pitch type except 0.
        if (iPitchType1 != 0) {
            paintStadiumIcon(g, 2, 110, 35);
        }

        // The caption's text id is 377 plus the pitch type, so each possible pitch type needs its
        // own text entry.
        drawButtonText(g, getText(377 + iPitchType1), 120, 15, 0x11, 1, 3);
    }

    /**
     * Picks iPitchType1 at random from the early, middle or late table, using iThirdAppOverOpen2
     * as the over count and bands scaled to the match length. It stores the drawn index in
     * iRejectType.
     */
    public void selectPitchType() {
        switch (iTotalOvers) {
            case 5:
                // With 5 overs, over 0 or 1 takes the early table, over 2 the middle table, and
                // over 3 or later the late table; the middle table only ever gets a draw from
                // randomRange(0, 1).
                if (iThirdAppOverOpen2 < 2) {
                    iRejectType = randomRange(0, 2);
                    iPitchType1 = GameTables.earlyPitchTypes[iRejectType];
                } else if (iThirdAppOverOpen2 == 2) {
                    iRejectType = randomRange(0, 1);
                    iPitchType1 = GameTables.middlePitchTypes[iRejectType];
                } else {
                    iRejectType = randomRange(0, 2);
                    iPitchType1 = GameTables.latePitchTypes[iRejectType];
                }
                break;
            case 10:
                // With 10 overs the bands are 0 to 2 early, 3 to 6 middle and 7 or later late; 15
                // and 20 overs follow the same pattern with wider bands.
                if (iThirdAppOverOpen2 < 3) {
                    iRejectType = randomRange(0, 2);
                    iPitchType1 = GameTables.earlyPitchTypes[iRejectType];
                } else if (iThirdAppOverOpen2 > 2 && iThirdAppOverOpen2 < 7) {
                    iRejectType = randomRange(0, 1);
                    iPitchType1 = GameTables.middlePitchTypes[iRejectType];
                } else {
                    iRejectType = randomRange(0, 2);
                    iPitchType1 = GameTables.latePitchTypes[iRejectType];
                }
                break;
            case 15:
                if (iThirdAppOverOpen2 < 5) {
                    iRejectType = randomRange(0, 2);
                    iPitchType1 = GameTables.earlyPitchTypes[iRejectType];
                } else if (iThirdAppOverOpen2 > 4 && iThirdAppOverOpen2 < 10) {
                    iRejectType = randomRange(0, 1);
                    iPitchType1 = GameTables.middlePitchTypes[iRejectType];
                } else {
                    iRejectType = randomRange(0, 2);
                    iPitchType1 = GameTables.latePitchTypes[iRejectType];
                }
                break;
            case 20:
                if (iThirdAppOverOpen2 < 7) {
                    iRejectType = randomRange(0, 2);
                    iPitchType1 = GameTables.earlyPitchTypes[iRejectType];
                } else if (iThirdAppOverOpen2 > 6 && iThirdAppOverOpen2 < 13) {
                    iRejectType = randomRange(0, 1);
                    iPitchType1 = GameTables.middlePitchTypes[iRejectType];
                } else {
                    iRejectType = randomRange(0, 2);
                    iPitchType1 = GameTables.latePitchTypes[iRejectType];
                }
                break;
        }

        // Runs for every iTotalOvers, including values with no case, which keep the previous
        // iPitchType1.
        applyFieldSetting();
        resetFielders();


    }


    /**
     * Two-step bowler screen. Step 0 sets up the walk-in scene and chooses the next screen without
     * drawing; step 1 draws the bowler card for the selected row and commits the choice when
     * select or fire is pressed.
     */
    public void paintBowlerSelect(Graphics g, byte iNewStatus) {
        switch (iNewStatus) {
            case 0:
                iWalkX = iStartX;
                // The walker starts 4 pixels below iStartY, and the scroll starts from the saved
                // start scroll.
                iWalkY = iStartY + 4;

                scrollX = iStartScrollX;
                scrollY = iStartScrollY;
                // Restarts the walk animation only when not already in phase 1, so repeated calls
                // don't reset it.
                if (bAllTextStatus != 1) {

                    animations[0][0].setAnimation(GameTables.animationTable[36][0]);

                }
                bAllTextStatus = 1;
                isImpact = false;
                boundaryStatus = false;
                // 320 is the bottom edge of the 240x320 screen that paintFieldPlan clears.
                iPanelY = 320;

                // The meaning of flag column 11 flips with column 2: when column 2 is 2, flag 0
                // picks the run-up pair 0/1, and otherwise flag 1 does; the other case picks
                // 38/39. Within each pair, teamBat 2 takes the even id.
                if (bowlerSkills[iBowlerId][2] == 2) {
                    if (bowlerSkills[iBowlerId][11] == 0) {
                        if(teamBat ==2)
                        animations[1][0].setAnimation(0);
                        else
                            animations[1][0].setAnimation(1);
                    } else {
                        if(teamBat==2)
                        animations[1][0].setAnimation(38);
                        else
                            animations[1][0].setAnimation(39);
                    }
                } else {
                    if (bowlerSkills[iBowlerId][11] == 1) {
                        if(teamBat ==2)
                            animations[1][0].setAnimation(0);
                        else
                            animations[1][0].setAnimation(1);
                    } else {
                        if(teamBat==2)
                            animations[1][0].setAnimation(38);
                        else
                            animations[1][0].setAnimation(39);
                    }

                }

                // Second innings: screen 26 only when flag 20 is 0 and the ball is not in the air,
                // otherwise 14.
                if (iInningsIndex == 1) {
                    if (bowlerSkills[iBowlerId][20] == 0 && !ballInAir)
                        SCREEN = 26;
                    else
                        SCREEN = 14;
                }

                if (iInningsIndex == 0){

                    // First innings: screen 26 also when nobody is out yet, whatever flag 20 says;
                    // for example, with iBatsmenOut 0 and flag 20 set to 1 the result is still 26.
                    if((iBatsmenOut >0 && bowlerSkills[iBowlerId][20] == 0 && !ballInAir)||(iBatsmenOut == 0 && iInningsIndex == 0)) {

                        SCREEN = 26;

                    }else {
                        SCREEN = 14;
                    }
                    break;

                }

                break;
            case 1:

                int iSpeed = 0, i;
                if (iInningsIndex == 1) {
                    // The second innings previews the highlighted iDesigId row, and the first
                    // innings shows the current bowler.
                    i = iDesigId;
                } else {
                    i = iBowlerId;
                }

                paintMenuBackground(g);
                paintFrame(g);
                drawTitleLabel(g);


                spriteSheets[9].drawFrame(g, 51, 0, 115, 0);
                iPortraitFrame = (byte) bowlerSkills[i][5];
                // Painting also overwrites the static bowlerStyle and teamBat with the previewed
                // bowler's values, even if the choice is cancelled.
                bowlerStyle = bowlerSkills[i][1];
                teamBat = GameTables.bowlerTable[bowlerStyle][5];
                spriteSheets[23].drawFrame(g, iPortraitFrame, 30, 142, 0);

                // The bar is at most 35 pixels wide; skill 80 gives 35 * 80 / 100 = 28.
                iSpeed = (35 * bowlerSkills[i][3]) / 100;
                g.setColor(0x08FCFF);
                g.fillRect(174, 151, iSpeed, 6);
                // The squad is 15 consecutive rows from t * 15; the second innings reads the first
                // team.
                int t = iInningsIndex == 1 ? firstTeamIndex : secondTeamIndex;
                for (int j = 0; j < 15; j++) {
                    if (bowlerSkills[i][0] == GameTables.teamPlayers[t * 15 + j][0]) {

                        for (int k = 0; k < 4; k++) {
                            drawButtonText(g, getText(415 + k), 50 + k * 36, 170, 0x11, 0, 3);
                            if (k == 0 || k == 1) {
                                drawButtonText(g, "" + GameTables.playerStats[t * 15 + j][6 + k], 50 + k * 36, 195, 0x11, 0, 3);
                            } else if (k == 3) {
                                drawButtonText(g, "" + GameTables.playerStats[t * 15 + j][9] + " - " + GameTables.playerStats[t * 15 + j][10], 50 + k * 36, 195, 0x11, 0, 3);
                            } else if (k == 2) {
                                int a = GameTables.playerStats[t * 15 + j][8];
                                // Column 8 stores hundredths; 725 is shown as "7.25".
                                drawButtonText(g, "" + a / 100 + "." + (a - (a / 100) * 100), 50 + k * 36, 195, 0x11, 0, 3);
                            }
                        }
                    }
                }


                drawButtonText(g, getText(bowlerSkills[i][0]), 28, 148, 0x14, 0, 3);
                drawButtonText(g, getText(431 + teamBat), 120, 220, 0x11, 0, 3);


                // With no select or fire the method returns early: cancel jumps to frame 111 (and
                // to screen 26 in the second innings), and otherwise the card just stays up.
                if (!isSelectPressed() && !isFirePressed()) {
                    if (isCancelPressed()) {
                        if (iInningsIndex == 1) {
                            SCREEN = 26;
                        }
                        updateFrame(111);
                        return;
                    }

                    break;
                }
                if (iInningsIndex == 1) {
                    // Commits the highlighted bowler and records it in lastBowlerId, then rebuilds
                    // the run-up animation with the same rule as step 0.
                    iBowlerId = iDesigId;
                    lastBowlerId = iBowlerId;
                    bowlerStyle = bowlerSkills[iBowlerId][1];
                    teamBat = GameTables.bowlerTable[bowlerStyle][5];

                    if(bowlerSkills[iBowlerId][2] ==2)
                    {
                        if(bowlerSkills[iBowlerId][11] == 0)
                        {

                            if(teamBat==2)
                                animations[1][0].setAnimation(0);
                            else
                                animations[1][0].setAnimation(1);
                        }
                        else
                        {

                            if(teamBat==2)
                                animations[1][0].setAnimation(38);
                            else
                                animations[1][0].setAnimation(39);
                        }
                    }
                    else
                    {

                        if(bowlerSkills[iBowlerId][11] == 1)
                        {

                            if(teamBat==2)
                                animations[1][0].setAnimation(0);
                            else
                                animations[1][0].setAnimation(1);
                        }
                        else{

                            if(teamBat==2)
                                animations[1][0].setAnimation(38);
                            else
                                animations[1][0].setAnimation(39);
                        }

                    }

                }
                // Shot condition 2 calls loadOrSaveState with arguments 1 and 3 before leaving the
                // screen.
                if (iNewShotCondition == 2) {

                    loadOrSaveState((byte) 1, (byte) 3);

                }
                if (iInningsIndex == 1 && iThirdAppOverOpen2 >= 0)
                    SCREEN = 40;
                else
                    SCREEN = 14;


                // First innings: flag 11 is set to 1 only for teamBat 0 or 1 against a batsman
                // whose column 2 is 1. Then a new pitch type is drawn, which also reapplies the
                // field.
                if (iInningsIndex == 0) {
                    if ((teamBat == 0 || teamBat == 1) &&
                            batsmen1Stats[iBat2Fielder][2] == 1)
                        bowlerSkills[iBowlerId][11] = 1;
                    else
                        bowlerSkills[iBowlerId][11] = 0;

                    if (iInningsIndex == 0)
                        selectPitchType();

                }

                // Column 2 equal to 3 mirrors the bowler sprite with transform 2; every other
                // value draws it untransformed.
                if (bowlerSkills[iBowlerId][2] == 3) {

                    animations[1][0].setTransform(2);

                } else {
                    animations[1][0].setTransform(0);
                }


                // Second innings: flag 11 picks animation 9 or 10 for animations[2][2].
                if (iInningsIndex == 1) {
                    if (bowlerSkills[iBowlerId][11] == 0){
                        animations[2][2].setAnimation(9);
                    }else{
                        animations[2][2].setAnimation(10);
                    }

                }
                updateFrame(15);
                return;

        }
    }


    public void paintResult(Graphics g) {
        // Row 1 + iBatsmenOut is the incoming batsman; with nobody out this is row 1.
        int i = 1 + iBatsmenOut;
        int iSpeed = 0;
        spriteSheets[9].drawFrame(g, 52, 0, 205, 0);
        // The portrait comes from a different table in each innings, but every stat below comes
        // from batsmen1Stats.
        iPortraitFrame = (byte) (iInningsIndex == 0 ? batsmen1Skills[i][5] : batsmen2Stats[i][5]);

        spriteSheets[23].drawFrame(g, iPortraitFrame, 25, 232, 0);

        // A larger initBatsmen column 1 gives a shorter bar: 0 gives 33 pixels and 2 gives 11.
        iSpeed = (3 - initBatsmen[i][1]) * 11;
        g.setColor(0x93FF08);
        g.fillRect(173, 241, iSpeed, 6);


        for (int k = 0; k < 4; k++) {
            drawButtonText(g, getText(410 + k), 50 + k * 31, 260, 0x11, 0, 3);
            // Slot 2 shows column 5 as hundredths, drawn at 112, which equals 50 + 2 * 31; slots
            // 0, 1 and 3 show columns 3, 4 and 6.
            if (k == 2) {
                int a = 0;

                a = batsmen1Stats[i][5];
                drawButtonText(g, "" + a / 100 + "." + (a - (a / 100) * 100), 112, 285, 0x11, 0, 3);
            } else
                drawButtonText(g, "" + batsmen1Stats[i][3 + k], 50 + k * 31, 285, 0x11, 0, 3);

        }

        drawButtonText(g, getText(batsmen1Stats[i][0]), 26, 238, 0x14, 0, 3);
        // Column 2 chooses text 435 when it is 0 and 436 otherwise.
        drawButtonText(g, getText(435 + (batsmen1Stats[i][2] == 0 ? 0 : 1)), 120, 238, 0x14, 0, 3);

        // step is local and starts at 0 on every call, so the walker moves only on the call where
        // the frame first changes to 7, 14 or 21.
        boolean running = false;
        int step = 0;
        int frame;

        // batsman walk-in animation: moves 55 pixels on frames 7, 14 and 21
        switch (bAllTextStatus) {
            case 1:
                // iLastFrame keeps the last frame seen between calls, so a frame held over several
                // ticks moves the walker only once.
                running = animations[0][0].nextFrame(iCreditTime2);
                frame = animations[0][0].getFrame();
                if (iLastFrame != frame) {
                    iLastFrame = frame;
                    if (iLastFrame == 7 || iLastFrame == 14 || iLastFrame == 21) {
                        step = 55;

                    }
                }
                if (batsmen1Stats[i][2] == 1) {
                    animations[0][0].setTransform(0);

                }
                iWalkX -= step;
                iWalkY -= 0;

                animations[0][0].setX(iWalkX - cameraX);
                animations[0][0].setY(iWalkY - cameraY);
                animations[0][0].paint(g);

                if (!running) {
                    // When the animation finishes, it switches to animationTable row 32 and phase
                    // 2, and returns without drawing further.
                    animations[0][0].setAnimation(GameTables.animationTable[32][0]);
                    bAllTextStatus = 2;
                    return;
                }
                break;

            case 2:

                running = animations[0][0].nextFrame(iCreditTime2);
                frame = animations[0][0].getFrame();
                if (iLastFrame != frame) {
                    iLastFrame = frame;
                    if (iLastFrame == 7 || iLastFrame == 14 || iLastFrame == 21) {
                        step = 55;

                    }
                }
                if (batsmen1Stats[i][2] == 1) {
                    animations[0][0].setTransform(0);

                }
                iWalkX -= step;
                iWalkY -= 0;
                animations[0][0].setX(iWalkX - cameraX);
                animations[0][0].setY(iWalkY - cameraY);
                animations[0][0].paint(g);

                if (!running) {
                    animations[0][0].setAnimation(GameTables.animationTable[32][0]);
                    bAllTextStatus = 3;
                    // iFocusX - 120 is the centred camera X, so adding 240 puts the walker on the
                    // right screen edge; with iFocusX 500 the camera is at 380 and the walker at
                    // 620.
                    iWalkX = iFocusX - 120 + 240;

                    return;
                }
                break;
            case 3:
                running = animations[0][0].nextFrame(iCreditTime2);
                frame = animations[0][0].getFrame();

                if (iLastFrame != frame) {
                    iLastFrame = frame;
                    if (iLastFrame == 7 || iLastFrame == 14 || iLastFrame == 21) {
                        step = 55;

                    }
                }
                if (batsmen1Stats[i][2] == 1) {
                    animations[0][0].setTransform(0);

                }
                iWalkX -= step;
                iWalkY -= 0;
                animations[0][0].setX(iWalkX - cameraX);
                animations[0][0].setY(iWalkY - cameraY);
                animations[0][0].paint(g);


                if (!running) {
                    // finishWalk runs before prepareNextBatsman, which sets the phase back to 0 so
                    // this branch doesn't run again.
                    gameEngine.finishWalk();
                    prepareNextBatsman();

                }
                break;
        }
    }

    /**
     * Resets the scene for the next delivery. It chooses the batsman's stance animation, places
     * two slide panels, recentres the camera on the focus point and draws a new delivery id.
     */
    public void prepareNextBatsman() {
        int i = 1 + iBatsmenOut;
        // Column 2 equal to 1 selects animationTable row 34; any other value selects row 33.
        if (batsmen1Stats[i][2] == 1)
            animationIndex = 34;
        else
            animationIndex = 33;

        animations[0][0].setAnimation(GameTables.animationTable[animationIndex][0]);
        slideArrayPos[2][3] = 10;
        slideArrayPos[6][3] = 0;

        slideArrayPos[2][1] = 124;
        slideArrayPos[2][2] = 120;
        slideArrayPos[6][1] = 190;
        slideArrayPos[6][2] = 260;

        bAllTextStatus = 0;
        scrollX = 0;
        scrollY = 0;
        // Subtracting half the 240x320 screen centres the camera on iFocusX, iFocusY.
        cameraX = iFocusX - 120;
        cameraY = iFocusY - 160;
        setSoftKeys(0);
        boundaryStatus = true;

        // isOpenerRolled widens the randomRange upper bound for deliveryID from 2 to 4.
        if (isOpenerRolled)
            deliveryID = randomRange(0, 4);
        else
            deliveryID = randomRange(0, 2);
    }

    /**
     * Places the camera for the current walk-in phase; any phase outside 0 to 3 leaves it
     * unchanged.
     */
    public void restoreScroll() {

        switch (bAllTextStatus) {

            case 0:
                scrollX = 0;
                scrollY = 0;
                cameraX = iFocusX - 120;
                cameraY = iFocusY - 160;
                break;
            case 1:
            case 2:
                // During phases 1 and 2 the camera follows the scroll values set from
                // iStartScrollX and iStartScrollY.
                cameraX = scrollX;
                cameraY = scrollY;
                return;
            case 3:
                // Phase 3 recentres only X and leaves cameraY where the walk left it.
                cameraX = iFocusX - 120;
                return;
        }
    }

    /**
     * Picks a displayed km/h speed from the bowler type and the iBallSpeed band, and records it in
     * the ball log. A bowler whose column 12 is not positive gets no speed and a new deliveryID
     * instead.
     */
    public void pickBallSpeed() {

        if (bowlerSkills[iBowlerId][12] > 0) {
            // A teamBat outside 0 to 2 keeps the previous iBallSpeedKmh, and that value is still
            // logged.
            switch (teamBat) {
                case 0:
                    if (iBallSpeed == 2) {
                        iBallSpeedKmh = (randomRange(140, 147));
                    } else if (iBallSpeed == 1) {
                        iBallSpeedKmh = (randomRange(130, 140));
                    } else if (iBallSpeed == 0) {
                        iBallSpeedKmh = (randomRange(120, 130));
                    } else {
                        // Any band other than 0 to 2 for teamBat 0 or 1 falls back to the
                        // overlapping 125-135 range.
                        iBallSpeedKmh = (randomRange(125, 135));
                    }
                    break;
                case 1:
                    if (iBallSpeed == 2) {
                        iBallSpeedKmh = (randomRange(140, 147));
                    } else if (iBallSpeed == 1) {
                        iBallSpeedKmh = (randomRange(130, 140));
                    } else if (iBallSpeed == 0) {
                        iBallSpeedKmh = (randomRange(120, 130));
                    } else {
                        iBallSpeedKmh = (randomRange(125, 135));
                    }

                    break;
                case 2:
                    // teamBat 2 uses bands 3 to 5, and any other band falls back to the full
                    // 80-100 range.
                    if (iBallSpeed == 5) {
                        iBallSpeedKmh = (randomRange(95, 100));
                    } else if (iBallSpeed == 4) {
                        iBallSpeedKmh = (randomRange(87, 95));
                    }

                    else if (iBallSpeed == 3) {
                        iBallSpeedKmh = (randomRange(80, 87));
                    } else {
                        iBallSpeedKmh = (randomRange(80, 100));
                    }
                    break;
            }
            // Raises ballCount to at least 1 so that row ballCount - 1 is never negative; this
            // changes the shared counter itself.
            if (gameData.ballCount <= 0) {
                gameData.ballCount = 1;
            }
            gameData.ballLog[gameData.ballCount - 1][6] = (iBallSpeedKmh);
        } else {
            // No speed is written in this branch, so that ball log row keeps whatever it held
            // before.
            deliveryID = randomRange(1, 2);
        }
    }


}
