/*
 * Draws one frame of a cricket match scene on an LCDUI Graphics. paintScript walks the positions
 * table and uses each entry's actor type (column 0) and script state (column 3) to advance, place
 * and paint a Sprite2 actor, or the ball sprite and its 3x3 shadow. World coordinates kept in
 * positions, aimTable, ballX2/ballY, bowlerX/bowlerY and altX/altY become screen coordinates by
 * subtracting cameraX2 and cameraY3. Painting also moves the simulation forward: actor deltas are
 * added into positions and aimTable, offsets and counters change, and some branches rewrite other
 * entries' script states or reset the scene. The order of entries and of calls within a frame
 * therefore matters. After the entry pass it draws fixed overlays, the ball held at the keeper
 * offset, screen animations and queued effects.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Extends BaseCanvas and implements GameTables, so unqualified names such as batsmanStatCount,
 * batterFieldCount, defaultX and crowdTable resolve through those supertypes.
 */
public class CricketGame extends BaseCanvas implements GameTables {
    /**
     * Receives triggerEvent(9) from the type-1 branch while the bowler actor reports pending
     * action 9 before the batsman has moved or the ball has been touched.
     */
    public GameEngine controller;
    private Sprite[] effects;
    private Sprite[] fielderSprites;
    private Sprite[] ballObjects;
    /**
     * Indexed [group][variant]. paintScript uses groups 0, 1, 2, 3, 8, 9, 10, 24 and 35, so all of
     * these must be filled before the first paint.
     */
    Sprite2[][] actors;
    /**
     * Only indexes 2 (ball), 10 (call background) and 34 (call result frames) are drawn here.
     */
    SpriteSheet[] sprites;
    /**
     * Static and shared across instances. Values 0x10 and 0x11 stop vertical movement of the
     * type-2 actor, and 0x1e forces its unmirrored frame. It is reset to 0 when the state-10 walk
     * finishes.
     */
    static int animState;
    /**
     * Rows are selected by runsThisOver and columns by ballColumn. Each entry is the vertical
     * offset added to ballY while the ball is descending in state 6.
     */
    public int[][] batterStats  = new int[3][10];
    /**
     * Rows are selected by runsThisOver and columns by ballRow. Each entry is a vertical offset
     * for the ball sprite, and states 7 and 15 change it every frame.
     */
    public int[][] aimOffsets  = new int[3][10];
    public static int battingTeam = 0;
    public static int currentBowler = 0;
    /**
     * Rows are indexed by strikerIndex, nonStrikerIndex or altPlayer. Column 2 equal to 1 selects
     * frame 2 and a 10 px left shift, and column 17 equal to 4 affects the call result frame.
     */
    public int[][] playerFlags = new int[15][batsmanStatCount];
    /**
     * Rows are indexed by currentBowler. Column 11 equal to 1 picks frame 2 and alternate x
     * positions, and column 2 picks the appeal animations.
     */
    public int[][] bowlerStats  = new int[15][batterFieldCount];
    /**
     * The value 1 enables the second actor in group 2, the updateBatsmanAI call and the two fixed
     * group-9 overlays.
     */
    public static byte battingSide = 0;
    /**
     * Used as a row index into groundLevels, stepSizes, batterStats and aimOffsets. With the 3-row
     * arrays declared here it must stay in 0..2.
     */
    public static int runsThisOver = 0;
    /**
     * When it is 2 and animState is below 0x10, actors[24][0] is painted again at the unshifted
     * type-2 position.
     */
    public static int currentRange = -1;
    public boolean ballDelivered2 = false;
    /**
     * Read in script state 7. The value 0 lifts the ball offset by 2 per frame; the value 1 uses
     * the crowdTable thresholds.
     */
    public static int crowdMode = 0;
    /**
     * Fixed world position of the type-2 actor in states 5, 6, 7, 11 and 12. The state-10 reset
     * writes the same values into entry 2.
     */
    public int bowlerX = 124;
    public int bowlerY = 120;
    /**
     * Fixed world position of the type-6 actor in its stationary states. The state-10 reset writes
     * the same values into entry 6.
     */
    public int altX = 190;
    public int altY = 260;
    public int animIndex = 0;
    /**
     * One row per battingTeam. Column 0 is the x used for a normal striker, column 2 is the x used
     * when playerFlags column 2 is 1, and column 1 is the shared y. All three grow by actors[8][0]
     * deltas every frame.
     */
    public int[][] aimTable = new int[3][3];
    /**
     * introShown becomes true after the first state-1 pass of type 3, so that pass never paints
     * its actors. dirty hides the type-6 actor and the screen animations, and it is set after a
     * paused call resolves.
     */
    public boolean dirty, introShown;
    public boolean paused = false;
    public boolean isActive = true;
    /**
     * Copied back into positions[2][1] when a paused in-air animation reports it is no longer
     * running.
     */
    public int lastStrikerX;
    public byte altPlayer;
    // per entry: [0] actor type, [1] x, [2] y, [3] script state
    public int[][] positions;
    /**
     * Passed to every advance call in the frame.
     */
    private int animFrame2 = 0;

    /**
     * Row indexes into playerFlags for the two batsmen.
     */
    public byte strikerIndex = 0;
    public byte nonStrikerIndex = 1;
    /**
     * Chooses the call overlay. Values 1, 2, 3, 4, 6, 7 and 8 use actors[35][0] over a cleared
     * screen, and other values use actors[10][0]. Values 2, 3, 4 and 7 also trigger follow-up
     * actions once the call ends.
     */
    public int ballCounter2 = 0;

    /**
     * callPending holds the latest advance result of the call actor, so it stays true while that
     * animation runs.
     */
    boolean callPending, bowlerAppeal = false;

    /**
     * When true, the call is forced to stay pending for 20 frames counted by ballTimer2, and the
     * black overlay is skipped.
     */
    boolean ballHitCatch = false;
    int ballTimer2 = 0;

    public boolean ballInAir;
    boolean hasBatsmanMoved, ballTouched, lockFlag = false;

    /**
     * Values 1 and 2 hide actors[10][0]. The value 1 also allows result frame 1 in the call
     * overlay.
     */
    public int bowlingEnd = 0;

    /**
     * Screen animations run only when this equals (byte) 0xff, which is -1 as a signed byte. The
     * initial 0 keeps them off until it is set.
     */
    private byte bannerState = 0;

    /**
     * Checked in state 6 for battingTeam 0 and 2 only, to choose between the prevY-based and
     * ballY-based sprite placement.
     */
    boolean trackFlagTeam2, trackFlagTeam0;
    /**
     * Camera origin subtracted from every world coordinate that is converted to screen space.
     */
    int cameraX2;

    int cameraY3 = 0;

    /**
     * Set by crowdMode 1 in script state 7: true while the accumulator is below two thirds of the
     * threshold.
     */
    boolean hasDelivered;

    /**
     * Row index into crowdTable.
     */
    int bowlerIndex2 = 0;

    /**
     * Starts from homePositions of the static battingTeam as it is when the instance is created.
     * Later changes to battingTeam do not move it.
     */
    int ballX2 = GameTables.homePositions[CricketGame.battingTeam][0], ballY = GameTables.homePositions[CricketGame.battingTeam][1];

    /**
     * prevY is the reference height for state 6, and offsetY is the frame offset added to the ball
     * sprite base, kept in 7..9 by state 6.
     */
    int currentX = defaultX, currentY = defaultY, prevY = defaultY, offsetY = 0;


    int choiceD;

    /**
     * Set to 2 or 1 when a call ends. Screen animations run only while it is 0.
     */
    public int animState2;
    /**
     * Screen animations run only while it is 0.
     */
    private byte lockState;
    /**
     * ballColumn and ballRow step through batterStats and aimOffsets and stop at their last index.
     * blinkTimer scales the descending shadow offset, and accumulator collects crowdTable
     * increments in state 7.
     */
    public int ballColumn, ballRow, blinkTimer, accumulator;

    /**
     * Paints every scripted actor according to its type (positions[i][0])
     * and its script state (positions[i][3]).
     */
    public void paintScript(Graphics g) {
        // Entries are processed in index order, so later ones paint over earlier ones. A state
        // that one entry writes into another entry takes effect when that entry is reached, this
        // frame or the next.
        for(int i = 0; i < positions.length; i++) {
            switch(positions[i][0])
            {
            case 0:
            {
                switch(positions[i][3])
                {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    // The deltas read below are the ones reported after this advance, so advance
                    // must come first.
                    actors[8][0].advance(animFrame2);
                    // The two facings keep separate x tracks in aimTable columns 2 and 0 and share
                    // the y in column 1.
                    if(playerFlags[strikerIndex][2] == 1)
                    {
                        aimTable[battingTeam][2] += actors[8][0].getDeltaX();
                    }
                    else
                    {
                        aimTable[battingTeam][0] += actors[8][0].getDeltaX();
                    }
                    aimTable[battingTeam][1] += actors[8][0].getDeltaY();
                    // Frame 2 is forced in three cases. First, state 2 with the ball left of x
                    // 120, unless animIndex is animIds[11] or animIds[3]. Second, state 2 with the
                    // ball right of 120 and animIds[3]. Third, animIds[11] with the ball beyond x
                    // 170. For example, ballX2 100, state 2 and any other animIndex gives frame 2.
                    if((ballX2 < 120) && (positions[i][3] == 2)
                            && (animIndex != GameTables.animIds[11]) && (animIndex != GameTables.animIds[3])) 
                    {
                        actors[8][0].setFrame(2);
                    }
                    
                    if((ballX2 > 120) && (positions[i][3] == 2)
                            && (animIndex == GameTables.animIds[3])) 
                    {
                        actors[8][0].setFrame(2);
                    }
                    
                    if(animIndex == GameTables.animIds[11] && (ballX2 > 170)) {
                    	actors[8][0].setFrame(2);
                    }
                    
                    // The drawn x comes from the same aimTable column that received the delta
                    // above.
                    if(playerFlags[strikerIndex][2] == 1){
                    	actors[8][0].setX(aimTable[battingTeam][2] - cameraX2);
                    }
                    else {
                    	actors[8][0].setX(aimTable[battingTeam][0] - cameraX2);
                    }

                    actors[8][0].setY(aimTable[battingTeam][1] - cameraY3);
                    actors[8][0].paint(g);

                    break;
                }
                break;
            }

            case 1:
            {
                switch(positions[i][3])
                {
                case 0:
                case 1:
                case 2:
                    // This fires on every frame the condition holds, only in state 1 and only
                    // before the batsman moves or the ball is touched.
                    if(positions[i][3] == 1 && !hasBatsmanMoved && !ballTouched 
                            && actors[1][0].getActionPending() == 9) {
                        controller.triggerEvent((byte) 9);
                    }

                    // advance returns false once the animation stops. In state 1, after a batsman
                    // move or ball touch, that resets the bowler for the next ball after this
                    // frame has already been painted.
                    boolean completed = actors[3][0].advance(animFrame2);
                    actors[3][0].setX(positions[i][1] - cameraX2);
                    actors[3][0].setY(positions[i][2] - cameraY3);

                    actors[3][0].paint(g);
                    if(!completed && positions[i][3] != 0 && positions[i][3] != 2 
                            && (hasBatsmanMoved || ballTouched)) {
                        resetBowlerToNextBallState2();
                    }

                    break;
                }
                break;
            }

            case 2:
            {
                switch(positions[i][3])
                {
                case 0:
                case 1:
                case 2:
                case 4:
                case 8:
                case 9:
                case 13:
                case 14:
                {
                    // actors[2][0] is shown at currentX/currentY only while entry 3 is in states 2
                    // through 7.
                    if(positions[3][3] <= 7 && positions[3][3] >= 2) {
                        actors[2][0].advance(animFrame2);
                        actors[2][0].setX(currentX - cameraX2);
                        actors[2][0].setY(currentY - cameraY3);
                        actors[2][0].paint(g); 
                    }
                    if(isTouchInside()) {
                    }

                    // The ball is drawn here only above groundLevels for runsThisOver. Once ballY
                    // passes 30, offsetY grows by one per frame up to 9, which moves the frame
                    // from spriteBases+0 toward +9. Nothing is drawn while entry 3 is in state 4,
                    // 7, 8, 11 or 12.
                    if(ballY < GameTables.groundLevels[runsThisOver][0]){
                        if(ballY > 30) {
                            offsetY ++;
                        }
                        if(offsetY > 9) { offsetY = 9; }
                        if(positions[3][3] != 12 && positions[3][3] != 11 &&
                                positions[3][3] != 4 && positions[3][3] != 7 && positions[3][3] != 8){

                            sprites[2].draw(g, GameTables.spriteBases[battingTeam][0] + offsetY, ballX2, ballY + aimOffsets[runsThisOver][ballRow],0);
                        }
                    }	     	 
                    // Both actors advance every frame, but only actors[0][0] deltas move the
                    // entry. Vertical movement is skipped for animState 0x10 and 0x11.
                    boolean completed = actors[0][0].advance(animFrame2);
                    actors[24][0].advance(animFrame2);

                    positions[i][1] += actors[0][0].getDeltaX();
		 
                    if(animState != 0x10 && animState != 0x11){
                        positions[i][2] += actors[0][0].getDeltaY();
                    }
                    // Facing rules: striker flag 1 gives frame 2 drawn 10 px left, except under
                    // animState 0x1e, which forces frame 0 unshifted. While paused, the frame
                    // follows altPlayer's flag instead.
                    if(playerFlags[strikerIndex][2] == 1 && animState != 0x1e){
                        if(paused) {
                            if(playerFlags[altPlayer][2] == 1) {
                                actors[0][0].setFrame(2);
                                actors[24][0].setFrame(2);
                            }
                        }
                        else {
                            actors[0][0].setFrame(2);
                        }
                        actors[0][0].setX(positions[i][1] - 10 - cameraX2);

                        actors[24][0].setFrame(2);
                        actors[24][0].setX(positions[i][1] - 10 - cameraX2);

                    }
                    else if(animState == 0x1e) {
                        actors[0][0].setFrame(0);
                        actors[0][0].setX(positions[i][1] - cameraX2);

                    }
                     else {
                            if(paused) {
                                if(playerFlags[altPlayer][2] == 1) {
                                    actors[0][0].setFrame(2);
                                    actors[24][0].setFrame(2);
                                }
                                else {
                                    actors[0][0].setFrame(0);
                                }
                            }
                            else {
                                actors[0][0].setFrame(0);
                            }
                            actors[0][0].setX(positions[i][1] - cameraX2);

                            actors[24][0].setFrame(0);
                            actors[0][0].setX(positions[i][1] - cameraX2);

                        }
                    // While paused, the x is recomputed from altPlayer's flag and overrides the x
                    // set above. For example, x 130, camera 10 and a flagged altPlayer give screen
                    // x 110.
                    if(paused) {

                        if(playerFlags[altPlayer][2] == 1) {
                            actors[0][0].setX(positions[i][1] - 10 - cameraX2);
                            actors[24][0].setX(positions[i][1] - 10 - cameraX2);
                        }
                        else{
                            actors[0][0].setX(positions[i][1] - cameraX2);	
                        }
                    }

                    if(ballInAir && paused) {
                        logDebug("  ******************  " + completed);
                    }

                    // This runs once per in-air pause, because ballInAir is cleared. It restores
                    // entry 2's x from lastStrikerX when the animation stops.
                    if(paused && !completed && ballInAir){
                        ballInAir = false;
                        positions[2][1] = lastStrikerX;
                        actors[0][0].setX(positions[i][1] - cameraX2);
                    }
			 
                    actors[0][0].setY(positions[i][2] - cameraY3);
                    actors[0][0].paint(g);

                    // In this case actors[24][0] is painted after actors[0][0] at the unshifted x,
                    // so it appears on top.
                    if(animState < 0x10 && currentRange == 2){
                        actors[24][0].setX(positions[i][1] - cameraX2);
                        actors[24][0].setY(positions[i][2] - cameraY3);
                        actors[24][0].paint(g);
                    } 
                    break;
                }
                // Stationary states draw at the fixed bowlerX/bowlerY, and the animation deltas
                // are ignored.
                case 5:
                case 6:
                case 11:
                case 12:

                    actors[0][0].advance(animFrame2);
                    actors[0][0].setX(bowlerX - cameraX2);
                    actors[0][0].setY(bowlerY - cameraY3);

                    actors[0][0].paint(g);
                    break;
                			 
                // Same as the stationary states, with the frame taken from the bowler's column 11.
                case 7: 
                    actors[0][0].advance(animFrame2);
                    if(bowlerStats[currentBowler][11] == 1) {
                        actors[0][0].setFrame(2);
                    }
                    else {
                        actors[0][0].setFrame(0);
                    }
                    actors[0][0].setX(bowlerX - cameraX2);
                    actors[0][0].setY(bowlerY - cameraY3);
                    actors[0][0].paint(g);
                    break;
                			 
                // A walk that moves by deltas. When the animation stops, it returns this entry to
                // state 0 with animState 0 and puts entries 2 and 6 back at (124,120) and
                // (190,260).
                case 10: 
                {
                    boolean completed = actors[0][0].advance(animFrame2);

                    positions[i][1] += actors[0][0].getDeltaX();
                    positions[i][2] += actors[0][0].getDeltaY();
                    actors[0][0].setX(positions[i][1] - cameraX2);
                    actors[0][0].setY(positions[i][2] - cameraY3);
                    actors[0][0].paint(g);

                    if(!completed) {
                        logDebug("WALK TO STEADY STATE ");
                        animState = 0;
                        positions[i][3] = 0;
                        positions[2][1] = 124;
                        positions[2][2] = 120;
                        positions[6][1] = 190;
                        positions[6][2] = 260;
                        actors[0][0].setAnim(animState);
                    }
                			 
                    break;
                }
                }
                break;
            }

            case 3:
            {
                switch(positions[i][3])
                {
                // Advance runs even while paused. Drawing needs no pause, entry 2 not in state 10,
                // and introShown. x is 155 when the bowler's column 11 is 1 and 85 otherwise, and
                // y is 240.
                case 1:
                    actors[2][1].advance(animFrame2);
                    if(battingSide == 1) {
                        actors[2][2].advance(animFrame2);
                    }
                    if(!paused) {
                        if(bowlerStats[currentBowler][11] == 1) {
                            actors[2][1].setX((155) - cameraX2);
                            actors[2][1].setY((240) - cameraY3);
                            if(battingSide == 1) {
                                actors[2][2].setX((155) - cameraX2);
                                actors[2][2].setY((240) - cameraY3);
                            }
                        }
                        else {		 
                            actors[2][1].setX((85) - cameraX2);
                            actors[2][1].setY((240) - cameraY3);
                            if(battingSide == 1) {
                                actors[2][2].setX((85) - cameraX2);
                                actors[2][2].setY((240) - cameraY3);
                            }
                        }
                        if((positions[2][3] != 10) && introShown){
                            actors[2][1].paint(g);
                        }
                        if((battingSide == 1) && (positions[2][3] != 10) && introShown){

                            actors[2][2].paint(g);
                        }
                    }

                    introShown = true;

                    break;

                // Ball flight. offsetY rises while ballY increases past prevY, up to a cap of 9,
                // and falls once ballY is at or above prevY, down to a floor of 7. For team 2 the
                // fall needs a rise of stepSizes as well. Example for team 0: prevY 100, ballY 100
                // and offsetY 8 give 7.
                case 6:
                    if(ballY > prevY) {
                        g.setColor(0);
                    }
                    else if(ballY > 30) {
                        g.setColor(0);
                    }
                    if(ballY > prevY)
                    {
                        offsetY ++;
                    }
                    if(offsetY > 9)
                    { 
                        offsetY = 9; 
                    }
                    if(battingTeam == 2) {
                        if(ballY <= (prevY - GameTables.stepSizes[runsThisOver])) {
                            offsetY --;
                            if(offsetY <= 7) { offsetY = 7;	}
                        }
                    }
                    else {
                        if(ballY <= (prevY)) {
                            offsetY --;
                            if(offsetY <= 7) { offsetY = 7;	}
                        }
                    }

                    // Drawn only at or below ground level. When descending, the shadow sits
                    // blinkTimer*6 below the ball if blinkTimer is 1, else blinkTimer*15 below,
                    // and the counter then drops. Example: 2 gives 30 px, then 1 gives 6 px, then
                    // 0 gives 0 px.
                    if(ballY >= GameTables.groundLevels[runsThisOver][0]) {
                        if(ballY > prevY) {	
                            g.setColor(0);
                            if(blinkTimer == 1)
                                g.fillRect(ballX2,ballY + blinkTimer * 6,3,3);
                            else
                                g.fillRect(ballX2,ballY + blinkTimer * 15,3,3);
					
                            if(blinkTimer > 0) {
                                blinkTimer -- ;
                            }

                            // ballColumn advances only when runsThisOver is above 0, and stops at
                            // the last column.
                            if(runsThisOver > 0) {
                                sprites[2].draw(g, GameTables.spriteBases[battingTeam][0] + offsetY, ballX2,
                                        ballY + batterStats[runsThisOver][ballColumn], 0);
                                if(ballColumn < batterStats[runsThisOver].length - 1) {
                                    ballColumn ++;
                                }
                            }
                            else {
                                sprites[2].draw(g, GameTables.spriteBases[battingTeam][0] + offsetY, ballX2,
                                        ballY + batterStats[runsThisOver][ballColumn], 0);
                            }

                        }
                        else {

                            // Not descending: the shadow sits at the ball. Teams 0 and 2 with
                            // tracking off anchor the sprite to prevY. All other cases, including
                            // team 1, use ballY plus aimOffsets and advance ballRow up to its last
                            // index.
                            if(((battingTeam == 0) && !trackFlagTeam0) || ((battingTeam == 2) && !trackFlagTeam2)) { 
                                blinkTimer = 0;
                                g.setColor(0);
                                g.fillRect(ballX2,ballY,3,3);

                                sprites[2].draw(g, GameTables.spriteBases[battingTeam][0] + offsetY, ballX2,
                                        prevY + batterStats[runsThisOver][ballColumn], 0);
                            }
                            else {
                                blinkTimer = 0;
                                g.setColor(0);
                                g.fillRect(ballX2,ballY,3,3);
                                sprites[2].draw(g, GameTables.spriteBases[battingTeam][0] + offsetY, ballX2,
                                        ballY + aimOffsets[runsThisOver][ballRow], 0);
                                if(ballRow < aimOffsets[runsThisOver].length - 1) {
                                    ballRow ++;
                                }

                            }
                        }
                    }
                    break;

                // Frame base+8 with camera offsets. While the offset is negative and
                // ballDelivered2 is false, the accumulator grows by crowdTable column 0.
                case 7:
                    g.setColor(0);
                    g.fillRect(ballX2 - cameraX2, ballY - cameraY3, 3, 3);
                    sprites[2].draw(g, GameTables.spriteBases[battingTeam][0] + 8, ballX2 - cameraX2,ballY + aimOffsets[runsThisOver][ballRow] - cameraY3,0);
                    if((aimOffsets[runsThisOver][ballRow] < 0) && !ballDelivered2) {
                        accumulator += crowdTable[bowlerIndex2][0];
                        // Mode 0 lifts the offset 2 per frame until it is no longer negative, then
                        // stops changing it.
                        if(crowdMode == 0) {
                            hasDelivered = false;
                            aimOffsets[runsThisOver][ballRow] += 2;
                        }
                        else if(crowdMode == 1) {
                            // Integer arithmetic multiplies before dividing. For example, a
                            // threshold of 100 gives 100*2/3 = 66. Below that value the offset is
                            // reduced by column 2; between 66 and 100 it holds; at or above 100 it
                            // is increased by column 2.
                            if( accumulator < crowdTable[bowlerIndex2][1] * 2/3) {
                                hasDelivered = true;
                                aimOffsets[runsThisOver][ballRow] = aimOffsets[runsThisOver][ballRow] - crowdTable[bowlerIndex2][2];
                            }
                            else if( accumulator < crowdTable[bowlerIndex2][1]) {
                                hasDelivered = false;
                            }
                            else {
                                hasDelivered = false;
                                aimOffsets[runsThisOver][ballRow] = aimOffsets[runsThisOver][ballRow] + crowdTable[bowlerIndex2][2];
                            }
                        }
                    }
                    else {
                        // Once the offset is no longer negative, mode 1 latches ballDelivered2 and
                        // lowers the offset by one on every later frame.
                        if(crowdMode == 1) {
                            ballDelivered2 = true;	
                            aimOffsets[runsThisOver][ballRow] --;
                        }	
                    }
                    break;
			 
                // Only the shadow is drawn here. The sprite for state 11 is drawn after the loop,
                // at the keeper offset.
                case 11:
                    int tt = aimOffsets[runsThisOver][ballRow], yy = GameTables.keeperOffsets[0];
                    g.setColor(0);
                    g.fillRect(ballX2 - cameraX2, ballY - cameraY3, 3, 3);
                    break;
                			 
                // Static frame base+8 at the current offset.
                case 13:
                case 16:
                    g.setColor(0);
                    g.fillRect(ballX2 - cameraX2, ballY - cameraY3, 3, 3);
                    sprites[2].draw(g, GameTables.spriteBases[battingTeam][0] + 8, ballX2 - cameraX2,ballY + aimOffsets[runsThisOver][ballRow] - cameraY3,0);
                    break;
                			 
                // The ball is drawn, and its offset lowered by one per frame, only while ballY is
                // greater than 70.
                case 15:
                    if(ballY > 70) {
                        g.setColor(0);
                        g.fillRect(ballX2 - cameraX2, ballY - cameraY3, 3, 3);
                        sprites[2].draw(g, GameTables.spriteBases[battingTeam][0] + offsetY, ballX2 - cameraX2,ballY + aimOffsets[runsThisOver][ballRow] - cameraY3,0);
                        aimOffsets[runsThisOver][ballRow] --;
                    }
                    break;

                // Drawn with the current offsetY, with no offset change.
                case 17:
                    g.setColor(0);
                    g.fillRect(ballX2 - cameraX2, ballY - cameraY3, 3, 3);
                    sprites[2].draw(g, GameTables.spriteBases[battingTeam][0] + offsetY, ballX2 - cameraX2,ballY + aimOffsets[runsThisOver][ballRow] - cameraY3,0);

                    break;
                }
                break;
            }

            case 4:
            {
                switch(positions[i][3])
                {
                // Steps are counted by the pending action against frameLimits[battingTeam][1]. For
                // a limit of 20, the value 14 starts animation 38 on actors[0][1], and 20 moves
                // entry 3 to state 6 and entry 4 to state 2. Both are skipped while entry 3 is in
                // state 8.
                case 1:
                case 2:

                    actors[1][0].advance(animFrame2);

                    if(bowlerStats[currentBowler][2] == 3) {
                        actors[1][0].setFrame(2);
                    }
                    else {
                        actors[1][0].setFrame(0);
                    }

                    positions[i][1] += actors[1][0].getDeltaX();
                    positions[i][2] += actors[1][0].getDeltaY();

                    actors[1][0].setX(positions[i][1] - cameraX2);
                    actors[1][0].setY(positions[i][2] - cameraY3);
                    actors[1][0].paint(g);
                    if(actors[1][0].getActionPending() == (GameTables.frameLimits[battingTeam][1] - 6) && positions[3][3] != 8) {
                        actors[0][1].setAnim(38);
                    }

                    if(actors[1][0].getActionPending() == GameTables.frameLimits[battingTeam][1] 
                                     && positions[3][3] != 8) {
                        positions[3][3] = 6;
                        positions[4][3] = 2;
				
                        if(battingSide == 1) { 
                            updateBatsmanAI();
                        }
                    }


                    break;
                // Frame 2 when the bowler's column 11 is 1 and column 2 is 2 or 3.
                case 3:
                	
                    actors[1][0].advance(animFrame2);

                    if(((bowlerStats[currentBowler][2] == 3) && (bowlerStats[currentBowler][11] == 1)) || ((bowlerStats[currentBowler][2] == 2) && (bowlerStats[currentBowler][11] == 1)) ) {
                        logDebug("HERE in APPEAL");
                        actors[1][0].setFrame(2);
                    }
                    else {
                        actors[1][0].setFrame(0);
                    }

                    positions[i][1] += actors[1][0].getDeltaX();
                    positions[i][2] += actors[1][0].getDeltaY();

                    actors[1][0].setX(positions[i][1] - cameraX2);
                    actors[1][0].setY(positions[i][2] - cameraY3);
                    actors[1][0].paint(g);

                    break;
						
                // Frame 0, moving by deltas.
                case 5:
                case 6:
                case 7:

                    actors[1][0].advance(animFrame2);
                    actors[1][0].setFrame(0);

                    positions[i][1] += actors[1][0].getDeltaX();
                    positions[i][2] += actors[1][0].getDeltaY();

                    actors[1][0].setX(positions[i][1] - cameraX2);
                    actors[1][0].setY(positions[i][2] - cameraY3);
                    
                    actors[1][0].paint(g);
                    break;
                }
                    // Runs for every type-4 entry after its state switch, whatever the state.
                    paintIntroBadge(g);
                    break;
                }

            case 5:
            {
                // Type 5 ignores its script state and switches on ballCounter2. Values 0, 5, 9 and
                // 10 draw actors[10][0] at (120,340) plus its delta in camera space. The others
                // draw actors[35][0] at (130,290) in screen space over the sprites[10] background.
                switch(ballCounter2)
			{
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
				
                if(ballCounter2 != 1 && ballCounter2 != 3 && ballCounter2 != 4 && ballCounter2 != 7
                        && ballCounter2 != 6 && ballCounter2 != 2 && ballCounter2 != 8) {

                    callPending = actors[10][0].advance(animFrame2);
                    int nextX = 120 - cameraX2 + actors[10][0].getDeltaX();
                    int nextY = 340 - cameraY3 + actors[10][0].getDeltaY();

                    actors[10][0].setX(nextX);
                    actors[10][0].setY(nextY);

                    if(bowlingEnd != 2 && bowlingEnd != 1) {
                        actors[10][0].paint(g);
                    }
                }
                else {

                callPending = actors[35][0].advance(animFrame2);
                int nextX = 130 + actors[35][0].getDeltaX();
                int nextY = 290 + actors[35][0].getDeltaY();

                actors[35][0].setX(nextX);
                actors[35][0].setY(nextY);

                sprites[10].draw(g, 0, (120 - cameraX2), (340 - cameraY3),0);
				
                // keep the call showing for at least 20 frames
                if(++ballTimer2 < 20 && ballHitCatch){
                    callPending = true;
                }
                
                
                // A pending call clears the whole canvas to black and shows result frame 0 or 1
                // with the call actor on top.
                if(callPending && !ballHitCatch) {
					
                    g.setColor(0);
                    g.fillRect(0, 0, this.getWidth(), this.getHeight());
                    int result2 = 0;
			 	
                    if(1 == 1) {
                        // Result frame 1 needs bowlingEnd 1 and either ballCounter2 8, or
                        // ballCounter2 2 with either batsman's column 17 equal to 4.
                        if((ballCounter2 == 8 || (ballCounter2 == 2 && 
                                ((playerFlags[strikerIndex][17] == 4)
                                        || (playerFlags[nonStrikerIndex][17] == 4))))
                                        && (bowlingEnd == 1))
                            result2 = 1;
                        else
                            result2 = 0;
                    }
				
                    sprites[34].draw(g, result2, 0, 0,0);
                    actors[35][0].paint(g);
				
                }
                }
				
                // Runs on every frame in which a nonzero ballCounter2 has no pending call, and
                // resets the catch hold first.
                if(ballCounter2 != 0 && !callPending){

                    ballHitCatch = false;
                    ballTimer2 = 0;
                    switch(ballCounter2)
			    {
                    // When not paused, animState2 2 blocks the screen animations. When paused, it
                    // leaves the pause, sets dirty, and picks the bowler animation. Team 2 uses 0
                    // or 38; other teams use 1 or 39. For column 2 equal to 2, column 11 equal to
                    // 0 gives 0/1; any other column 2 reverses this. Example: column 2 3, column
                    // 11 1, team 0 gives 1.
                    case 2:
                        if(!paused) {
                            animState2 = 2;
                        }
                        else {
                            paused = false;
                            isActive = false;
                            setSoftKeys(0);
                            bowlerAppeal = false;
                            resetBowlerToNextBallState2();
                            dirty = true;
                            if(bowlerStats[currentBowler][2] == 2) {
                                if(bowlerStats[currentBowler][11] == 0){
                                    if(battingTeam == 2) {
                                        actors[1][0].setAnim(0);
                                    }
                                    else {
                                        actors[1][0].setAnim(1);
                                    }
                                }
                                else {
                                    if(battingTeam == 2) {
                                        actors[1][0].setAnim(38);
                                    }
                                    else {
                                        actors[1][0].setAnim(39);
                                    }
                                }
                            }
                            else {
                                if(bowlerStats[currentBowler][11] == 1){
                                    if(battingTeam == 2) {
                                        actors[1][0].setAnim(0);
                                    }
                                    else {
                                        actors[1][0].setAnim(1);
                                    }
                                }
                                else {
                                    if(battingTeam == 2) {
                                        actors[1][0].setAnim(38);
                                    }
                                    else {
                                        actors[1][0].setAnim(39);
                                    }
                                }
                            }
                        }
                        break;
                    // animState2 1 blocks the screen animations without leaving the pause.
                    case 3:
                    case 4:
                        animState2 = 1;
                        break;
                    case 7:
                    		resetBallCounter();
                    		break;
                    }
                }
                break;
            }
			
			break;
            }
			
            // Uses actors[0][1] and moves it by deltas. When the bowler's column 11 is 1, except
            // in state 13, it uses frame 2 and is drawn 120 px left. For example, x 250 with
            // camera 0 is drawn at 130.
            case 6:
            {
                switch(positions[i][3])
                {
                case 0:
                case 13:
                	
                    actors[0][1].advance(animFrame2);

                    actors[0][1].setFrame(0);

                    positions[i][1] += actors[0][1].getDeltaX();
                    positions[i][2] += actors[0][1].getDeltaY();

                    if(bowlerStats[currentBowler][11] == 1 && positions[i][3] != 13) {
                        actors[0][1].setFrame(2);
                    }

                    if(bowlerStats[currentBowler][11] == 1 && positions[i][3] != 13){
                        actors[0][1].setX(positions[i][1] - (120) - cameraX2);
                    }
                    else {
                        actors[0][1].setX(positions[i][1] - cameraX2);
                    }
				

                    actors[0][1].setY(positions[i][2] - cameraY3);

                    // && binds tighter than ||, so the chain of != tests forms one term. The actor
                    // shows when no overlay call is covering it, or while paused or holding a
                    // catch, and never while dirty.
                    if((ballCounter2 != 1 && ballCounter2 != 3 && ballCounter2 != 4 && ballCounter2 != 7
                            && ballCounter2 != 6 && ballCounter2 != 2 && ballCounter2 != 8
                            || !callPending || paused || ballHitCatch) && !dirty) {
                        actors[0][1].paint(g);
                    }
			    
                    break;

                // Stationary states at altX/altY. The same visibility rule applies, without the
                // dirty check.
                case 5:
                case 6:
                case 7:
                case 8:
                case 11:
                case 12:

                    actors[0][1].advance(animFrame2);
				
                    actors[0][1].setX(altX - cameraX2);
                    actors[0][1].setY(altY - cameraY3);

                    if(ballCounter2 != 1 && ballCounter2 != 3 && ballCounter2 != 4 && ballCounter2 != 7
                            && ballCounter2 != 6 && ballCounter2 != 2 && ballCounter2 != 8
                            || !callPending || paused || ballHitCatch) {
                        actors[0][1].paint(g);
                    }
                    break;
                }
            }
		

                    break;
            default:
                break;

            }
        }
        // Fixed screen positions with no camera offset, drawn after every entry so they appear on
        // top.
        if((battingSide == 1) && lockFlag) { 
            actors[9][9].setX(20);
            actors[9][9].setY(99);
            actors[9][9].paint(g);

            actors[9][10].setX(20);
            actors[9][10].setY(204);
            actors[9][10].paint(g);
        }
        
        // State 11 of entry 3 draws the ball at the aimOffsets value plus keeperOffsets[0].
        if(positions[3][3] == 11) {
        	int tt2 = aimOffsets[runsThisOver][ballRow] + GameTables.keeperOffsets[0];
            sprites[2].draw(g, GameTables.spriteBases[battingTeam][0] + offsetY, ballX2 - cameraX2,ballY + tt2 - cameraY3,0);
        }
        
        // Screen animations need all of the following: entry 2 in states 0–2, no covering call,
        // lockState 0, no pause, bannerState (byte) 0xff, animState2 0, and dirty false.
        if( ((positions[2][3] == 0) || (positions[2][3] == 1) 
                || (positions[2][3] == 2))
                && (ballCounter2 != 1 && ballCounter2 != 3 && ballCounter2 != 4 
                    && ballCounter2 != 7 && ballCounter2 != 6
                    && ballCounter2 != 2 && ballCounter2 != 8 || !callPending)&& (lockState == 0) && !paused && (bannerState == (byte) 0xff) && (animState2 == 0) && !dirty){

            drawScreenAnimations(g);
            drawScreenOverlays(g);
            
        }
        
        if(paused) {
        }
        // Queued effects are drawn last every frame, so they sit above everything else.
        paintQueuedEffects(g);
    }
}
