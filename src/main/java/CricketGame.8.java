/**
 * Drives the per-frame fielding logic of a cricket match. During the opening banner phase, all
 * eleven fielders walk to their home cells. After that, each of the nine outfielders is run
 * through a small state machine kept in fielderData[i][2]. A fielder circles or runs toward the
 * ball (state 1), then either takes a catch (state 4) or collects the ball (3). It aims and
 * launches a return throw through computeBallPath (3 to 5), then picks the bowler's or keeper's
 * end from input or at random (5). Results are handed on through shared fields such as aiTargetX,
 * animOffsetX/Y, remainderX/Y, positions, bowlingEnd and the wicket counters.
 */
public class CricketGame extends BaseCanvas implements GameTables
{
    public GameEngine controller;
    private Sprite[] fielderSprites;
    private Sprite[] ballObjects;
    private Sprite[] batsmanSprites;
    private Sprite[] secondaryButtons;
    private Sprite[] catchPoses;
    /**
     * Indexed [group][member]; groups 1, 8 and 9 are read here for collision boxes and animations.
     */
    Sprite2[][] actors;
    
    /**
     * One sprite per fielder slot, parallel to the rows of fielderData; only the first
     * fielderCount entries are animated each frame.
     */
    Sprite2[] actorSprites = new Sprite2[11];
    
    public int[] ballFlags = new int[7];
    /**
     * Indexed [runsThisOver][ballRow]. The value is compared against -50 to allow chasing, and
     * against the catch window (default -80 to -20) and the collect threshold in updateFielders.
     */
    public int[][] aimOffsets = new int[3][10];
    public static int battingTeam = 0;
    public static int currentBowler = 0;
    public static int invalidSelection = -2;
    public int bowlerOneIndex = 0;
    public int ballCount = 1;
    public int[][] playerFlags = new int[15][batsmanStatCount];
    public int[][] bowlerStats = new int[15][batterFieldCount];
    public static byte battingSide = 0;
    public static int runsThisOver = 0;
    public boolean ballDead = false;
    /**
     * Indexed [battingTeam], holding an x,y pair that is offset by centerX2 - 120 and centerY2 -
     * 160 to give the throw-target point.
     */
    public int[][] aimTable = new int[3][3];
    public boolean paused = false;
    public int randomTarget;
    /**
     * Set to 3 after an unpaused catch, so that a paused pass can recognise it; the paused checks
     * in updateFielders clear it back to 0 once used.
     */
    public int ballResult;
    public boolean dirty2;
    /**
     * Row 3 column 3 is set to 10 after a catch or collection and to 11 after a throw. Row 4 holds
     * the stump-throw target x, y and a value of 5 in column 3.
     */
    public int[][] positions;
    
    private byte bowlingSide = 0;
    /**
     * Home table with nine rows per side, addressed as 9 * bowlingSide + fielder. Columns 0 and 1
     * are the home position in 12-bit fixed point, and column 4 is the base animation that the
     * state offsets (+1, +3, +4, +5) are added to.
     */
    public int[][] cellTable = new int[72][12];
    /**
     * Live state per fielder. Columns 0 and 1 are the position in fixed point (value << 12) and
     * column 2 is the state. Column 4 is the current animation, column 6 the circling direction (0
     * straight, 1 decreasing angle, 2 increasing). Columns 5, 7 and 11 are circling angles, and
     * columns 8 and 9 the fixed-point circling target.
     */
    public int[][] fielderData = new int[11][12];
    /**
     * Reset to 9 at every call to updateFielders, so rows 9 and 10 only move during the banner
     * walk-in.
     */
    int fielderCount = 9;
    private int animFrame2 = 0;
    public byte strikerIndex = 0;
    public byte wicketCount = 0;
    
    int fieldOffset = 0;
    
    public int ballCounter2 = 0;
    boolean ballHitCatch = false;
    public static int cameraX = 0;
    public static int cameraY2 = 0;
    boolean ballInAir;
    boolean ballTouched;
    long targetDistance = 0;
    int aiTargetX = 0;
    /**
     * Distance the ball advances per step in computeBallPath; with it, layoutWidth / stepSize caps
     * the number of steps.
     */
    int stepSize = 26;
    int ballAimX;
    int ballAimY;
    int frameCounter2 = 0;
    /**
     * Counts frames while bannerState is not -1. The walk-in starts after 10, sprite animation is
     * refreshed at exactly 12, and bannerState becomes 1 at 15.
     */
    private int animTimer= 0;
    
    /**
     * Guards case 3 so that the throw is aimed only once per collection, even if the sprite stays
     * on frame 6 or beyond for several frames.
     */
    boolean shotPlayed2 = false;
    private int bowlerIndex = 0;
    boolean lockFlag = false;
    
    int animTicks2 = 0;
    int animOffsetX = 0;
    int animOffsetY = 0;
    int remainderX = 0;
    int remainderY = 0;
    public int bowlingEnd = 0;
    private byte bannerState= 0;
    int cameraX2;
    int cameraY3 = 0;
    /**
     * Start position taken from BALL_START_POS using whatever battingTeam holds when this object
     * is built.
     */
    int ballX2 = GameTables.BALL_START_POS[battingTeam][0];
    int ballY = GameTables.BALL_START_POS[battingTeam][1];
    public boolean eliminated;
    public int ballRow;
    /**
     * Reset to 0 after every throw in case 5; a value of 5 or more sends a human-controlled throw
     * to the keeper's end without a key press.
     */
    int hintCount;
    public int bronzePrize;

    private int layoutWidth;
    private int centerX2;
    private int centerY2;

    /**
     * Runs once per frame. It first does the banner walk-in, then steps the nine outfielders
     * through their states. Shared results go to fielderData, the sprites and positions, and, on a
     * catch, to the wicket counters.
     */
    public void updateFielders() {
        // Equals 8 << 12: a move of 8 whole units in the 12-bit fixed point used by fielderData.
        int elapsedTime = 32768;
        int batAngle;
        
        int compareAngle,temp2;
        
        // Distance from the field centre to the ball on screen, where the ball's screen position
        // is cameraX + (ballX2 - cameraX2), cameraY2 + (ballY - cameraY3).
        int intBetter = distance2(centerX2,  centerY2,  cameraX + (ballX2 - cameraX2),  cameraY2+ (ballY - cameraY3));
        getBatsmanAngle();
        // Bearing of the ball as seen from the aim point; a fielder whose own bearing from that
        // point matches this is directly in line with the ball.
        int currentAngle = directionDeg(ballAimX,  ballAimY,  cameraX + (ballX2 - cameraX2),  cameraY2 + (ballY - cameraY3));
        int deadBetters2 = 0;
        frameCounter2++;
        // First row of this side's nine-row block in cellTable.
        int baseIndex2 = 9 * bowlingSide;
        
        // Banner walk-in: every fielder, including rows 9 and 10, steps 8 units per frame toward
        // its home until it gets within 9 units.
        if(bannerState != -1)
        {
            animTimer++;
            
            if(animTimer > 10)
            {
                for(int deadBetters = 0; deadBetters < fielderData.length; deadBetters++)
                {
                   
                    // At exactly tick 12 the fielders only have their animation refreshed and do
                    // not move on that frame.
                    if (animTimer == 12)
                    {
                        
                        updateActorAnimation(deadBetters);
                    }else
                    {
                        if (animTimer == 15)
                        {
                            
                            bannerState = 1;
                        }
                        // A fielder already sitting exactly on its cellTable position is skipped,
                        // so repeated frames after arrival do nothing.
                        if((fielderData[deadBetters][0] != cellTable[(baseIndex2 + deadBetters)][0]) || (fielderData[deadBetters][1] != cellTable[(baseIndex2 + deadBetters)][1]))
                        {
                            temp2 = (directionDeg(fielderData[deadBetters][0] >> 12, fielderData[deadBetters][1] >> 12, cellTable[baseIndex2 + deadBetters][0] >> 12, cellTable[baseIndex2 + deadBetters][1] >> 12));
                            batAngle = cellTable[baseIndex2 + deadBetters][0] >> 12;
                            compareAngle = cellTable[baseIndex2 + deadBetters][1] >> 12;
                            
                            // Rows 9 and 10 ignore their cellTable target while walking. They head
                            // for the aimTable point or the BOWLER_END_OFFSETS point, each shifted
                            // by centerX2 - 120 and centerY2 - 160.
                            if(deadBetters == 9)
                            {
                                (batAngle) =  centerX2 - 120 +  (aimTable)[battingTeam][0];
                                (compareAngle) =  centerY2 - 160 + (aimTable)[battingTeam][1];
                                
                                temp2 = directionDeg(fielderData[deadBetters][0] >> 12, fielderData[deadBetters][1] >> 12, batAngle, compareAngle);
                                
                            }else if(deadBetters == 10)
                            {
                                (batAngle)= centerX2 - 120 + (BOWLER_END_OFFSETS)[0][0];
                                (compareAngle)= centerY2 - 160 + (BOWLER_END_OFFSETS)[0][1];
                                
                                temp2 = directionDeg(fielderData[deadBetters][0] >> 12, fielderData[deadBetters][1] >> 12, batAngle, compareAngle);
                                
                            }
                            
                            // The fixed-point step and the fixed-point position are added
                            // directly, keeping the fractional bits.
                            fielderData[deadBetters][0] += offsetX(elapsedTime, temp2);
                            fielderData[deadBetters][1] += offsetY(elapsedTime, temp2);
                            
                            // Closer than 9 units, the fielder is snapped onto its cellTable
                            // position, which also ends the movement check above on later frames.
                            if(distance2(fielderData[deadBetters][0] >> 12, fielderData[deadBetters][1] >> 12, batAngle, compareAngle) < 9)
                            {
                               fielderData[deadBetters][0] =  cellTable[(baseIndex2 + deadBetters)][0];
                               fielderData[deadBetters][1] = cellTable[(baseIndex2 + deadBetters)][1];
                                setFielderPose(deadBetters);
                            }
                           
                        }
                    }
                }
            }
            
        }
         
        // Only the nine outfielders take part in the state machine below.
        fielderCount = 9;
        for(int deadBettx = 0; deadBettx < fielderCount;deadBettx++){
            
            // animate players
            actorSprites[deadBettx].updateFrame(animFrame2);
            // States: 1 chase or circle, 3 collected and about to throw, 5 waiting to choose the
            // throw end. Other values, such as 0 or 4, are not acted on here.
            switch (fielderData[deadBettx][2]) {
                case 1:
                    // The facing is recomputed on frame 3. It is recomputed again on frame 10 only
                    // when the ball's bearing is within 10 degrees of 0/360.
                    if (frameCounter2 == 3 || (currentAngle > 350 || currentAngle < 10) && frameCounter2 == 10)
                    {
                              setFielderDirection(currentAngle,  deadBettx);
                    }
	
                    // When the ball is more than 30 units farther from the centre than the
                    // fielder, the ball has gone past. The fielder then returns to its base
                    // animation and state 0.
                    if(intBetter > (distance2(centerX2,  centerY2,  fielderData[deadBettx][0] >> 12,  fielderData[deadBettx][1] >> 12) + 30))
                    {
                        fielderData[deadBettx][4] = cellTable[baseIndex2 + deadBettx][4];
                        actorSprites[deadBettx].setAnimation(fielderData[deadBettx][4]);
                        fielderData[deadBettx][2] = 0;
                        
                    }else
                    {
                        // availApples2 is the fielder's bearing from the aim point;
                        // availablePlayer is its bearing from the field centre, used as the
                        // circling angle.
                        int availApples2 = directionDeg(ballAimX,  ballAimY,  fielderData[deadBettx][0] >> 12,  fielderData[deadBettx][1] >> 12);
                        int availablePlayer = directionDeg(centerX2,  centerY2,  fielderData[deadBettx][0] >> 12,  fielderData[deadBettx][1] >> 12);
			
                        // Once the fielder's real angle around the centre reaches the stored angle
                        // in column 7 or the one-ahead angle in column 11, column 5 catches up.
                        // That lets the next step of circling begin.
                        if(availablePlayer == fielderData[deadBettx][7])
                        {
                            fielderData[deadBettx][5] = fielderData[deadBettx][7];
                        }else if(availablePlayer == fielderData[deadBettx][11])
                        {
                            fielderData[deadBettx][5] = fielderData[deadBettx][11];
                            fielderData[deadBettx][7] = fielderData[deadBettx][11];
                        }
			Math.abs(availApples2 - currentAngle);
			directionDeg(ballAimX,  ballAimY,  cameraX + (ballX2 - cameraX2),  cameraY2 + (ballY + aimOffsets[runsThisOver][ballRow] - cameraY3));
                        
                        int angleToMove;
                        int defTotalMoney;
                        int avabox;
			// Not in line with the ball, so the fielder circles the centre at its current radius
			// in the direction held in column 6. With no direction set, it runs straight.
			if (availApples2 != currentAngle){
                                
                              // Direction 1 walks the circling angle downward one degree at a
                              // time. The animation is base + 1.
                              if(fielderData[deadBettx][6] == 1)
                              {
                                  
                                  // The animation is changed only on entry, so the sprite is not
                                  // restarted every frame.
                                  if (fielderData[deadBettx][4] != cellTable[baseIndex2 + deadBettx][4] + 1)
                                  {
				
                                      fielderData[deadBettx][4] = cellTable[baseIndex2 + deadBettx][4] + 1;
                                      actorSprites[deadBettx].setAnimation(fielderData[deadBettx][4]);
                                      updateFielderState(deadBettx);
                                  }
                                  // The angle advances only after the fielder has reached the
                                  // previous one, so it moves in steps of a degree or two.
                                  // Example: column 7 at 0 becomes 359.
                                  if(fielderData[deadBettx][5] == fielderData[deadBettx][7])
                                  {
                                      fielderData[deadBettx][7]-=1;
                                      // Angle 269 is skipped; 270 steps straight to 268.
                                      if(fielderData[deadBettx][7] == 269)
                                      {
                                          fielderData[deadBettx][7] = 268;
                                      }
                                      if(fielderData[deadBettx][7] < 0){
                                          
                                          fielderData[deadBettx][7] = 359;
                                      }
                                      // Radius of the circle is the fielder's present distance
                                      // from the centre, so circling keeps that distance.
                                      defTotalMoney = distance2(centerX2,  centerY2,  fielderData[deadBettx][0] >> 12,  fielderData[deadBettx][1] >> 12);
                                      avabox = centerX2 + offsetX(defTotalMoney, fielderData[deadBettx][7]);
                                      fielderData[deadBettx][8] = avabox << 12;
                                      avabox = centerY2 + offsetY(defTotalMoney, fielderData[deadBettx][7]);
                                      fielderData[deadBettx][9] = avabox << 12;
                                      availablePlayer = directionDeg(centerX2, centerY2, fielderData[deadBettx][0] >> 12, fielderData[deadBettx][1] >> 12);
                                      // If the fielder is still not at the new angle, one more
                                      // degree is taken on the same radius.
                                      if(availablePlayer != fielderData[deadBettx][7])
                                      {
                                          fielderData[deadBettx][7]-=1;
                                          if(fielderData[deadBettx][7] == 269)
                                          {
                                               fielderData[deadBettx][7] = 268;
                                          }
                                          if(fielderData[deadBettx][7] < 0)
                                          {
                                               fielderData[deadBettx][7] = 359;
                                          }
                                          avabox = centerX2 + offsetX(defTotalMoney,  fielderData[deadBettx][7]);
                                          fielderData[deadBettx][8] = avabox <<12;
                                          avabox = centerY2 + offsetY(defTotalMoney,  fielderData[deadBettx][7]);
                                          fielderData[deadBettx][9] = avabox << 12;
                                      }
                                      
                                      // The target actually used is one degree beyond column 7 and
                                      // is kept in column 11. Example: column 7 at 0 gives column
                                      // 11 = 359.
                                      availablePlayer = fielderData[deadBettx][7] - 1;
                                      if(availablePlayer < 0)
                                      {
                                            availablePlayer = 359;
                                      }
				
                                      fielderData[deadBettx][11] = availablePlayer;
                                      
                                      avabox = centerX2 + offsetX(defTotalMoney, availablePlayer);
                                      fielderData[deadBettx][8] = avabox << 12;
                                      
                                      avabox = centerY2 + offsetY(defTotalMoney, availablePlayer);
                                      fielderData[deadBettx][9] = avabox  << 12;
                                  }
                                  
                              }else if(fielderData[deadBettx][6] == 2)
                              {
                                  // Direction 2 mirrors direction 1 with increasing angles,
                                  // animation base + 3, and no skip at 269.
                                  if (fielderData[deadBettx][4] != cellTable[baseIndex2 + deadBettx][4] + 3)
                                  {
                                    
                                    fielderData[deadBettx][4] = cellTable[baseIndex2 + deadBettx][4] + 3;
                                    
                                    actorSprites[deadBettx].setAnimation(fielderData[deadBettx][4]);
                                    updateFielderState(deadBettx);
                                  }
                                    // Example: column 7 at 359 wraps to 0, and column 11 becomes
                                    // 1.
                                    if (fielderData[deadBettx][5] == fielderData[deadBettx][7])
                                    {
                                       int incValue = 1;
                                       fielderData[deadBettx][7] +=  incValue;
                                       if(fielderData[deadBettx][7] > 359)
                                       {
                                           fielderData[deadBettx][7] = 0;
                                       }
                                       availablePlayer = fielderData[deadBettx][7] + 1;
                                       if(availablePlayer > 359)
                                       {
                                           availablePlayer = 0;
                                       }
                                      
                                       fielderData[deadBettx][11] = availablePlayer;
                                       
                                       defTotalMoney = distance2(centerX2,  centerY2,  fielderData[deadBettx][0] >> 12,  fielderData[deadBettx][1] >> 12);
                                       avabox = centerX2 + offsetX(defTotalMoney, fielderData[deadBettx][7]);
                                       fielderData[deadBettx][8] = avabox << 12;
                                       avabox = centerY2 + offsetY(defTotalMoney, fielderData[deadBettx][7]);
                                       fielderData[deadBettx][9] = avabox << 12;
                                       
                                       // If the fielder is still off the new angle, one more
                                       // degree is added, and column 11 moves with it.
                                       if(directionDeg(centerX2, centerY2, fielderData[deadBettx][0] >> 12, fielderData[deadBettx][1]>> 12) != fielderData[deadBettx][7])
                                       {
                                            fielderData[deadBettx][7] += incValue;
                                            if(fielderData[deadBettx][7] > 359)
                                            {
                                                fielderData[deadBettx][7] = 0;
                                            }
                                            availablePlayer = fielderData[deadBettx][7] + incValue;
                                            if(availablePlayer > 359)
                                            {
                                                availablePlayer = 0;
                                            }
				
                                            fielderData[deadBettx][11] = availablePlayer;
				
                                            avabox = centerX2 + offsetX(defTotalMoney, fielderData[deadBettx][7]);
                                            fielderData[deadBettx][8] = avabox << 12;
                                            
                                            avabox = centerY2 + offsetY(defTotalMoney, fielderData[deadBettx][7]);
                                            fielderData[deadBettx][9] = avabox << 12;
                                            
                                        }
                                        
                                        // The final target again lies on the one-degree-ahead
                                        // angle in column 11.
                                        avabox = centerX2 + offsetX(defTotalMoney, availablePlayer);
                                        fielderData[deadBettx][8] = avabox << 12;
                                      
                                        avabox = centerY2 + offsetY(defTotalMoney, availablePlayer);
                                        fielderData[deadBettx][9] = avabox << 12;
                                    }
                              }
			
                              // Any circling direction moves the fielder 8 fixed-point units
                              // toward the target in columns 8 and 9.
                              if (fielderData[deadBettx][6] != 0){
                                  angleToMove = directionDeg(fielderData[deadBettx][0] >> 12, fielderData[deadBettx][1] >> 12, fielderData[deadBettx][8] >> 12, fielderData[deadBettx][9] >> 12);
                                  fielderData[deadBettx][0] += offsetX(elapsedTime, angleToMove);
                                  fielderData[deadBettx][1] += offsetY(elapsedTime, angleToMove);
			
                                  availablePlayer = directionDeg(ballAimX, ballAimY, fielderData[deadBettx][0] >> 12,  fielderData[deadBettx][1] >> 12);
			
                                  // After frame 3, circling stops once the fielder's bearing from
                                  // the aim point has crossed the ball's bearing. The 314/46
                                  // limits keep a wrap past 0/360 from counting as a crossing.
                                  if (frameCounter2 > 3)
                                  {
                                      if(fielderData[deadBettx][6] == 1 && (availablePlayer < currentAngle) && (currentAngle <=314 || availablePlayer >= 46))
                                      {
                                          
                                          fielderData[deadBettx][6] = 0;
                                      }
                                      if(fielderData[deadBettx][6] == 2 && (availablePlayer > currentAngle) && (currentAngle >=46 || availablePlayer <= 314))
                                      {
                                          
                                          fielderData[deadBettx][6] = 0;
                                      }
				
                                 }
                                 
                              }else
                              {
                                  // Running straight: the fielder moves toward the ball, and its
                                  // animation is rechecked, only while not already in the base + 4
                                  // animation and the aimOffsets value is above -50.
                                  if (fielderData[deadBettx][4] != (cellTable[baseIndex2 + deadBettx][4] + 4) && aimOffsets[runsThisOver][ballRow] > -50)
                                  {
				      moveActorTowardTarget(deadBettx);
                                      updateFielderAnim(currentAngle,  deadBettx);
                                  }
                                  moveFielder(deadBettx,  currentAngle);
                                  resetNearbyActors(deadBettx,  true);
                                  
                              }
			
                           }else
                           {
			
                              // Same straight approach for a fielder already in line with the
                              // ball; column 6 is also cleared so circling does not resume.
                              if (fielderData[deadBettx][4] != (cellTable[baseIndex2 + deadBettx][4] + 4) && aimOffsets[runsThisOver][ballRow] > -50)
                              {
				 moveActorTowardTarget(deadBettx);
				 updateFielderAnim(currentAngle,  deadBettx);
			      }
			      fielderData[deadBettx][6] = 0;
                              moveFielder(deadBettx,  currentAngle);
                              resetNearbyActors(deadBettx,  true);
                          }
			
                                      
			
			// Default catch window: the aimOffsets value must lie strictly between -80 and -20.
			int gold2 = -80;
			int upper = -20;
			int grade;
                        
                        // Contact with the ball either makes a catch (value inside the window) or
                        // a collection (value above grade). Values at or below the window's lower
                        // edge do nothing.
                        if(isActorHitting(deadBettx))
                        {
                            grade = -20;
                            // On a paused pass of a recorded catch (ballResult 1), the collection
                            // threshold tightens to -8 and the window narrows to -40 to -20. For
                            // ballResult 3 it widens to -100 to -5. Either way ballResult is then
                            // cleared, so this applies once.
                            if(paused && ballResult == 1)
                            {
                                grade = -8;
                            }
			  
                            if(paused && ballResult == 1)
                            {
                                gold2 = -40;
                                upper = -20;
				ballResult = 0;
                            }
                            
                            if(paused && ballResult == 3)
                            {
                                gold2 = -100;
                                upper = -5;
                                ballResult = 0;
                            }
			
			
                            if ((aimOffsets[runsThisOver][ballRow] > gold2) && (aimOffsets[runsThisOver][ballRow] < upper))
                            {
                                // ballResult is set to 3 only on a live pass; this lets a paused
                                // replay take the widened window.
                                if(!paused){
                                  ballResult = 3;
                                }
                                fielderData[deadBettx][2] = 4;
			    
                                fielderData[deadBettx][4] = cellTable[baseIndex2 + deadBettx][4] + 5;
                                temp2 = 0;
			    
                                // For these two animation ids, a random variant offset is added.
                                // It is drawn on a live pass and stored in randomTarget, so a
                                // paused replay shows the same variant.
                                if(fielderData[deadBettx][4] == 17 || fielderData[deadBettx][4] == 38)
                                {
                                    if(!paused)
                                    {
                                      temp2 = (randomRange(0, 2));
                                      randomTarget = temp2;
                                    }
                                    if(paused)
                                    {
                                        temp2 = randomTarget;
                                    }
                                    fielderData[deadBettx][4] +=  temp2;
                                 }
                                actorSprites[deadBettx].setAnimation(fielderData[deadBettx][4]);
                                resetActorsExcept(deadBettx);
                                updateFielderState(deadBettx);
                                
                                // A clean catch, with the ball neither in the air nor touched,
                                // changes the controller state and counts a wicket. Otherwise the
                                // fielder falls back to collecting (state 3).
                                positions[3][3] = 10;
                                if(!ballInAir && !ballTouched)
                                {
                                    controller.setState((byte)9);
                                    ballCounter2 = 2;
                                    ballHitCatch = true;
                                    playEffect(10,2,2);
                                    if(positions[3][3] != 8 && !paused)
                                    {
                                        // Wickets are counted only on a live pass, so a paused
                                        // replay of the same catch does not count it twice.
                                        wicketCount += 1;
					if(battingSide == 1)
                                        {
                                            bronzePrize += 1;
                                        }
					
					
					updateHatrickCount();
					playerFlags[strikerIndex][15] = 1;
					playerFlags[strikerIndex][17] =1;
					bowlerStats[currentBowler][17] += 1;
                                        
					logMessage(new StringBuffer("NO_OF_WICKETS").append(wicketCount).toString());
                                    }
				}else if(ballInAir || ballTouched)
                                {
                                    // The catch is turned into a collection: base + 4 animation,
                                    // and shotPlayed2 is cleared so case 3 will aim the throw.
                                    fielderData[deadBettx][2] = 3;
                                    shotPlayed2 = false;
                                    fielderData[deadBettx][4] = cellTable[baseIndex2 + deadBettx][4] + 4;
				
                                    actorSprites[deadBettx].setAnimation(fielderData[deadBettx][4]);
                                    updateFielderState(deadBettx);
                                    positions[3][3] = 10;
					
                                }
                            }else if (aimOffsets[runsThisOver][ballRow] > grade)
                            {
                                // Collection above the grade threshold. The fielder moves to state
                                // 3, and lockFlag is set until case 5 resolves the throw.
                                shotPlayed2 = false;
                                fielderData[deadBettx][2] = 3;
				
                                logDebug("zzzzzzzzzzzzzzzzzzzzzzzz");
                                lockFlag = true;
                                // On a live pass with battingSide 1, both actors[9][9] and
                                // actors[9][10] are set to their throw-prompt animations.
                                if(battingSide == 1 && !paused){
				

                                    actors[9][9].setAnimation(13);
                                    actors[9][10].setAnimation(14);
                                }
                                // The base + 4 animation is set only once, so frame 6 of it can be
                                // waited for in case 3.
                                if (fielderData[deadBettx][4] != (cellTable[baseIndex2 + deadBettx][4] + 4))
                                {
                                    logDebug("qqqqqqqqqqqqqqq");
                                    
                                    fielderData[deadBettx][4] = cellTable[baseIndex2 + deadBettx][4] + 4;
				
                                    actorSprites[deadBettx].setAnimation(fielderData[deadBettx][4]);
                                    updateFielderState(deadBettx);
                                }
		
                                resetActorsExcept(deadBettx);
                                positions[3][3] = 10;

                            }
                        }
                    }

                        break;

                case 3:
                    // Proceeds when the sprite is exactly on frame 6. It also proceeds past frame
                    // 6 if the throw has not yet been aimed, so a skipped frame 6 is still handled
                    // once.
                    if (!(actorSprites[deadBettx].getFrame() == 6) && (!(actorSprites[deadBettx].getFrame() > 6) || shotPlayed2))
                    {
                        break;
                    }
                    shotPlayed2 = true;
                    // Reset before chooseShotDirection, which may leave a vertical adjustment here
                    // for the target point below.
                    fieldOffset = 0;
                    chooseShotDirection();
                    
                    batAngle = (centerX2 - 120) +  (aimTable)[battingTeam][0];
                    compareAngle = (centerY2 - 160) + (aimTable)[battingTeam][1] + fieldOffset;
			
                     // Throw bearing from the fielder to the target point. A batsman angle of
                     // exactly 260 forces it to 78.
                     aiTargetX = directionDeg(fielderData[deadBettx][0] >> 12, fielderData[deadBettx][1] >> 12, batAngle, compareAngle);
                     if(getBatsmanAngle() == 260)
                     {
                        aiTargetX = 78;
                     }
                    // targetDistance keeps the result of distance, while deadBetters2 takes
                    // distance2 as the radius for the three candidate landing points below.
                    targetDistance = (distance(fielderData[deadBettx][0] >> 12, fielderData[deadBettx][1] >> 12, batAngle,  compareAngle));
                    deadBetters2 = distance2(fielderData[deadBettx][0] >> 12, fielderData[deadBettx][1] >> 12, batAngle,  compareAngle);
	
                    int tempX,tempY,tempX2,tempX1,tempY1,tempX3,tempY2,tempY3;
                    // Candidate landing points are computed at the aimed angle and at one degree
                    // either side, all at the same distance.
                    int[] aDeadData=new int[5];
                    tempX = (fielderData[deadBettx][0] >> 12) + offsetX(deadBetters2,  aiTargetX);
                    tempY = (fielderData[deadBettx][1] >> 12) + offsetY(deadBetters2,  aiTargetX);
	
                    tempX1 = (fielderData[deadBettx][0] >> 12) + offsetX(deadBetters2,  aiTargetX+1);
                    tempY1 = (fielderData[deadBettx][1] >> 12) + offsetY(deadBetters2,  aiTargetX+1);
	
                    tempX2 = (fielderData[deadBettx][0] >> 12) + offsetX(deadBetters2,  aiTargetX-1);
                    tempY2 = (fielderData[deadBettx][1] >> 12) + offsetY(deadBetters2,  aiTargetX-1);
	
                    // The box of actors[8][0] is placed at the target point to decide whether a
                    // one-degree nudge still lands inside it.
                    actors[8][0].getCollisionBox(aDeadData, 0);
	
                    // tempX3, tempY3 and frameDelay are the distances to the target for angles a,
                    // a + 1 and a - 1. Example: if a + 1 gives 3 against 5 and 6, and its point
                    // lies in the box, aiTargetX grows by 1.
                    tempX3 = distance2(tempX, tempY, batAngle, compareAngle);
                    tempY3 = distance2(tempX1,  tempY1,  batAngle,  compareAngle);
                    int frameDelay = distance2(tempX2, tempY2,  batAngle,  compareAngle);
	
	
                    // nudge the throw angle by one degree if that lands closer and still inside the target box
                    if (tempY3 < tempX3 && tempY3 < frameDelay)
                    {
                        if (isInsideRect(tempX1, tempY1,  batAngle + aDeadData[0],  compareAngle + aDeadData[1],  aDeadData[2],  aDeadData[3]))
			{
                            aiTargetX += 1;
                        }
                    }else if (frameDelay < tempX3 && frameDelay < tempY3)
                    {
                        if(isInsideRect(tempX2,  tempY2,  batAngle + aDeadData[0],  compareAngle + aDeadData[1],  aDeadData[2],  aDeadData[3]))
                        { 
                            aiTargetX -= 1;
                        }
                    }
                    
                    // Uses the final aiTargetX to set animOffsetX/Y and remainderX/Y for the
                    // ball's flight. The fielder then waits in state 5.
                    computeBallPath(0, 0);
                    fielderData[deadBettx][2] = 5;

                    break;

                // Chooses which end to throw to. A human on battingSide 1 uses the keys;
                // battingSide 0 picks one of the two ends at random.
                case 5:
                    int deadAge = 0;
                    int deadNames = 0;
                    // deadAge 1 means the bowler's end and 2 the keeper's end. It stays 0 for
                    // battingSide 1, so only keys or hintCount decide then.
                    if(battingSide == 0)
                    {
                        deadNames = randomRange(0, 1);
                        if(deadNames == 0)
                        {
                            deadAge = 1;
			
                        }else
                        {
                            deadAge = 2;
                        }
                    }
	
                    // Java precedence groups this as (key and hintCount below 5 and side 1) or
                    // (side 0 and deadAge 1). With no key and hintCount below 5 on side 1, neither
                    // branch runs and the fielder stays in state 5.
                    if(((this.isKeyPressed24()) || (this.isDownPressed())) && hintCount < 5 && battingSide == 1 || battingSide == 0 && deadAge == 1)
                    {
                        bowlingEnd = 2;
                        if(battingSide == 1){

                            actors[9][10].setAnimation(14);
                        }
                        deadBetters2 = 0;
                        lockFlag = false;
                        fieldOffset = 0;
                        // The target is the aimTable point shifted a further 50 across and 143
                        // down, i.e. the other end from the case 3 target.
                        batAngle = centerX2 - 120 + (aimTable)[battingTeam][0] + 50;
                        compareAngle = centerY2 - 160 + (aimTable)[battingTeam][1] + fieldOffset + 143;
                        logDebug(new StringBuffer(" wktYwktY ").append(compareAngle).toString());
                        aiTargetX = directionDeg(fielderData[deadBettx][0] >> 12, fielderData[deadBettx][1] >> 12, batAngle, compareAngle);
                        int temp = getBatsmanAngle();
			
                        // Fixed bearings replace the aimed one for batsman angles 260, 310 to 315
                        // and 328.
                        if(temp == 260)
                        {
                            aiTargetX = 78;
                        }
                        
                        if(temp >= 310 && temp <= 315)
                        {
                            aiTargetX = 144;
                        }
                        if(temp == 328)
                        {
                            aiTargetX = 160;
                        }
                        targetDistance = distance(fielderData[deadBettx][0] >> 12, fielderData[deadBettx][1] >> 12, batAngle, compareAngle);
                        int[] otherAni=new int[5];
                        deadBetters2 = distance2(fielderData[deadBettx][0] >> 12, fielderData[deadBettx][1] >> 12, batAngle,  compareAngle);
	
                        // tempX to tempY3 and frameDelay are the locals declared in case 3. Java
                        // switch cases share one scope, and each is assigned here before being
                        // read.
                        tempX = (fielderData[deadBettx][0] >> 12) + offsetX(deadBetters2,  aiTargetX);
                        tempY = (fielderData[deadBettx][1] >> 12) + offsetY(deadBetters2,  aiTargetX);
	
                        tempX1 = (fielderData[deadBettx][0] >> 12) + offsetX(deadBetters2,  aiTargetX+1);
                        tempY1 = (fielderData[deadBettx][1] >> 12) + offsetY(deadBetters2,  aiTargetX+1);
	
                        tempX2 = (fielderData[deadBettx][0] >> 12) + offsetX(deadBetters2,  aiTargetX-1);
                        tempY2 = (fielderData[deadBettx][1] >> 12) + offsetY(deadBetters2,  aiTargetX-1);
	
                        actors[1][0].getCollisionBox(otherAni, 0);
	
                        tempX3 = distance2(tempX,  tempY,  batAngle,   compareAngle);
                        tempY3 = distance2(tempX1,  tempY1,  batAngle,  compareAngle);
                        frameDelay = distance2(tempX2,  tempY2,  batAngle,  compareAngle);
	
                        // Same one-degree nudge as case 3, but tested against the box of
                        // actors[1][0].
                        if (tempY3 < tempX3 && tempY3 < frameDelay){
                            if (isInsideRect(tempX1,   tempY1,  batAngle + otherAni[0],  compareAngle + otherAni[1],  otherAni[2],  otherAni[3]))
                            {
                                aiTargetX += 1;
                            }
				
                        }else if (frameDelay < tempX3 && frameDelay < tempY3)
                        {
                            if(isInsideRect(tempX2,   tempY2,  batAngle + otherAni[0],  compareAngle + otherAni[1],  otherAni[2],  otherAni[3]))
                            { 
                                aiTargetX -= 1;
                            }
				
                        }
                        
                        logDebug("FIELDER_THROW_AT_BOWLER");
                        // Marks a throw in flight and places the stump target in positions[4] from
                        // the zone row of STUMP_THROW_TARGETS. That placement is what
                        // isPlayerOverThrow tests against.
                        positions[3][3] = 11;
                        
                        bowlerIndex = getFieldZone(aiTargetX);
                        logDebug(new StringBuffer(  "  WHICHBOWLERSTUMPANIM  ").append(bowlerIndex).toString());
                        positions[4][3] = 5;
                        positions[4][1] = (STUMP_THROW_TARGETS)[bowlerIndex][0];
                        positions[4][2] = (STUMP_THROW_TARGETS)[bowlerIndex][1];
                        this.actors[1][0].setAnimation(STUMP_THROW_TARGETS[bowlerIndex][2]);
                        
                        // Only this end computes a fresh path; the keeper's-end branch keeps the
                        // flight from case 3.
                        computeEscapePath(0, 0);
                        // Back to state 0, so the fielder takes no further part until it is set to
                        // 1 again.
                        fielderData[deadBettx][2] = 0;
                        hintCount = 0;
			
                    }else if((hintCount >= 5 || this.isKeyPressed18() || this.isUpPressed()) && battingSide == 1 || battingSide == 0 && deadAge == 2)
                    {
                        // Keeper's end, chosen by key or by reaching 5 hints on side 1, or by the
                        // random pick on side 0. aiTargetX is still the value aimed in case 3.
                        bowlingEnd = 1;
                        lockFlag = false;
                        if(battingSide == 1){
                            actors[9][9].setAnimation(13);
                        }
                        deadBetters2 = 0;
                        // Zone and stump target are set as for the bowler's end, so
                        // isPlayerOverThrow works for either throw.
                        bowlerIndex = getFieldZone(aiTargetX);
                        logDebug(new StringBuffer("  WHICHBOWLERSTUMPANIM  ").append(bowlerIndex).toString());
                        positions[4][3] = 5;
                        positions[4][1] = STUMP_THROW_TARGETS[bowlerIndex][0];
                        positions[4][2] = STUMP_THROW_TARGETS[bowlerIndex][1];
                        this.actors[1][0].setAnimation(STUMP_THROW_TARGETS[bowlerIndex][2]);
			logDebug("FIELDER_THROW_AT_KEEPER");
                        
                        positions[3][3] = 11;
                        fielderData[deadBettx][2] = 0;
                        hintCount = 0;
                    }
                }
            }
    }

    /**
     * Maps the batsman's angle to one of five stump-throw zones.
     */
    public int getFieldZone(int temp)
    {
        // The argument is ignored; the zone comes only from getBatsmanAngle. Example: 250 gives 0,
        // 45 gives 3, 310 gives 4. Any angle above 360 or below 0 that no test catches stays 0.
        temp = 0;
        int patOTT = getBatsmanAngle();
        // Bands: 160 to 200 gives 1, 201 to 300 gives 0, 90 to 159 gives 2, 20 to 89 gives 3, and
        // below 20 or 301 to 360 gives 4.
        if(patOTT >= 160 && patOTT <= 200)
        {
            temp = 1;
	}else if(patOTT > 200 && patOTT <= 300)
        {
            temp = 0;
	
	}else if(patOTT < 160 && patOTT >= 90)
        {
            temp = 2;
	}else if(patOTT < 90 && patOTT >= 20)
        {
            temp = 3;
	}else if(patOTT < 20 || (patOTT > 300 && patOTT <= 360))
        {
            temp = 4;
	}
        // Always one of 0 to 4, so it can index STUMP_THROW_TARGETS rows directly.
        return temp;
    }

    /**
     * Returns 1 when the throw angle points into the 270..90 degree half, 2 otherwise.
     */
    public byte getBowlingEnd(int temp){
	// The argument is ignored; only aiTargetX decides. Exactly 0 gives 2 because the first test
	// needs a value above 0, while 360 gives 1.
	temp = 0;
	
	if((aiTargetX > 0 && aiTargetX <= 90) || (aiTargetX <= 360 && aiTargetX >= 270))
        {
            temp = 1;
        }else
        {
            temp = 2;
        }
	return (byte)temp;
    }

    /**
     * Switches a running fielder to its base + 4 animation once the ball, projected ahead, will
     * reach at least as far as the fielder.
     */
    private void updateFielderAnim(int angle, int index)
    {
        // Row base of this side in cellTable, as in updateFielders.
        int temp = 9 * bowlingSide;
        // The projection length is ballFlags[0] * 4 along angle. Example: ballFlags[0] = 5 gives
        // 20 units, so a fielder 15 units from the ball switches animation.
        int angle2= offsetX(ballFlags[0] * 4, angle);
        int angle3= offsetY(ballFlags[0] * 4, angle);
        int angle4=   cameraX + (ballX2 - cameraX2);
        int angle5= cameraY2 + (ballY - cameraY3);
				
        // Both distances are measured from the ball's screen position, so only the projected
        // length and the fielder's distance are compared.
        if (distance2(angle4, angle5, angle4 +angle2 , angle5 +angle3) > distance2(angle4, angle5, fielderData[index][0] >> 12, fielderData[index][1] >> 12))
        {
            
            logDebug(" change anim hahahaha");
            fielderData[index][4] = cellTable[temp + index][4] + 4;
            actorSprites[index].setAnimation(fielderData[index][4]);
            updateFielderState(index);
        }
			
    }
    
    /**
     * True when point (ins, x) lies strictly inside the rectangle whose corner is
     * (width, height) and whose size is width2 by height2.
     */
    public boolean isInsideRect(int ins, int x, int width, int height, int width2, int height2)
    {
	// All bounds are strict, so edges are outside. Example: width 10 and width2 5 accept ins from
	// 11 to 14 only; a width2 of 0 or less accepts nothing.
	if(ins > (width) && ins < (width + width2) && x > (height) && x < (height + height2))
	{
            return true;
        }else{
            return false;
        }
    }

    /**
     * Steps the ball along aiTargetX and, if it reaches the batsman's collision box,
     * works out the per-axis step sizes toward the crease.
     */
    public void computeBallPath(int higherSpeed, int bouncer2)
    {
        
        
        // Copies of the camera and ball positions are stepped, so cameraX, cameraY2, ballX2 and
        // ballY are left unchanged.
        int intImp = cameraX;
        int intImp2 = cameraY2;
        
        int vote  = ballX2;
	int vote2 = ballY;
		
		
        // Reset so the flight animation counted elsewhere starts from its first tick.
        animTicks2 = 0;
        int upCamera = 0;
        int upCamera2 = 0;
        int deluxe = 0;
	int pX;
        int pY;
        int aDeadTemp1=0;
        int aDeadTemp2=0;
        int[] aDeadData=new int[5];
        // The box of actors[8][0] is the throw target tested at every step.
        actors[8][0].getCollisionBox(aDeadData, 0);
        // pX and pY move by the same step as the ball, so vote - pX stays at ballX2 - cameraX2
        // while the box edges x99 and y99 shift by the step.
        pX = cameraX2;
        pY = cameraY3;
        
        // One step of stepSize units along aiTargetX, split into x and y parts.
        upCamera = offsetX(stepSize,   aiTargetX);
        upCamera2 = offsetY(stepSize,   aiTargetX);

        // Field origin used as the destination: centre shifted by -120 and -160, the same shift
        // used for the throw targets in updateFielders.
        aDeadTemp1 = centerX2 - 120;
        aDeadTemp2 = centerY2-160;

              boolean aEnemyIsLeft = false;
              int angle2=0;
              // At most layoutWidth / stepSize steps. If that is 0, no step is taken, nothing is
              // hit and the offsets end as 0.
              for ( deluxe = layoutWidth / stepSize;deluxe >0;deluxe--)
              				{
                angle2 += 1;
                intImp +=upCamera;
                intImp2 +=upCamera2;

                vote += upCamera;
                vote2 += upCamera2;
                pX += upCamera;
                pY += upCamera2;
                // Box placed at the aimTable point for the batting team, moved by the stepped pX
                // and pY.
                int x99 = aimTable[battingTeam][0] + aDeadData[0] - pX;
                int y99 = aimTable[battingTeam][1] + aDeadData[1] - pY;
                int sigma99 = aDeadData[2];
                int delta99 = aDeadData[3];
                // Strict inside test as in isInsideRect. angle2 then holds the number of steps
                // needed to reach the box.
                if(vote - pX >x99 && vote - pX < x99 +sigma99 && vote2 - pY >y99 && vote2 - pY < y99 + delta99)
                {


                    aEnemyIsLeft = true;
                    break;
                }
	
              }
              
              // Cleared first, so a path that never reaches the box leaves zero per-axis steps.
              // remainderX/Y keep their old values in that case.
              animOffsetX = 0;
              animOffsetY = 0;
              if(aEnemyIsLeft) 
              {
                  
                  // Gap from the stepped position to the field origin. Its sign becomes the
                  // direction multiplier and its size is spread over angle2 ticks.
                  int versionNumber =  aDeadTemp1-intImp;
                  int suraTensorCC = (aDeadTemp2-intImp2);
                  int classicTheatre = (Math.abs(versionNumber));
                  int k = (Math.abs(suraTensorCC));
                  int whichFormation = 1;
                  int mightyGoal = 1;
                  
              if(versionNumber < 0)
                  {
                    whichFormation = -1;
                  }
              if(suraTensorCC < 0)
                  {
                    mightyGoal = -1;
                  }
                  // If the gap is at least the tick count, n is the smallest whole step with gap /
                  // n at most angle2, and remainderX = angle2 - gap / n. Example: gap -100 over 30
                  // ticks gives n = 4 (100/4 = 25), remainder 5, animOffsetX = -4.
                  if(classicTheatre >= angle2)
                  {
                    animOffsetX = 1;
                  while((classicTheatre / animOffsetX) > angle2)
                    {
                      animOffsetX++;
                    }
                  remainderX = angle2 -( classicTheatre / animOffsetX);
                  animOffsetX *= whichFormation;
                  }else
                  {
                  // A gap smaller than the tick count moves 1 per tick in its sign and leaves
                  // angle2 - gap spare ticks. Example: gap 10 over 30 ticks gives remainder 20. A
                  // gap of 0 counts as positive.
                  animOffsetX = 1 * whichFormation;
                  remainderX = angle2 - classicTheatre;
                  }
                  
                  // Same rule on the y axis, giving animOffsetY and remainderY.
                  if(k >= angle2)
                   {
                   animOffsetY = 1;
                  while((k/animOffsetY) > angle2)
                      {
                      animOffsetY++;
                      }
                  remainderY = angle2 - (k/animOffsetY);
                  animOffsetY *= mightyGoal;
                  }else
                  {
                    animOffsetY = 1 * mightyGoal;
                    remainderY = angle2 - k;
                  }
              }
              
               
	
    }

    /**
     * True when the ball lies inside the collision box of actor [1][0] placed at positions[4].
     */
    public boolean isPlayerOverThrow()
    {

        // Checks whether the ball lies inside the stump-target box after a throw in case 5.
        boolean deluxe = false;
        getBatsmanAngle();
        int[] bounds=new int[5];
        // The box of actors[1][0] is placed at the x, y stored in positions[4][1] and
        // positions[4][2].
        actors[1][0].getCollisionBox(bounds, 0);
        // Everything is compared in screen space by subtracting cameraX2 and cameraY3 from both
        // the box and the ball.
        int okCamera = positions[4][1] + bounds[0] - cameraX2;
        int okCamera2 = (positions[4][2] + bounds[1]) - cameraY3;
        int sigma = bounds[2];
        int delta = bounds[3];
        // Strict bounds, so a ball exactly on an edge of the box returns false.
        if(ballX2 - cameraX2 > okCamera && ballX2 - cameraX2 < okCamera + sigma && ballY - cameraY3 > okCamera2 && ballY - cameraY3 < (okCamera2 + delta))
        {
            deluxe = true;
        }else{
            deluxe = false;
        }
        return deluxe;

    }
    
    }
