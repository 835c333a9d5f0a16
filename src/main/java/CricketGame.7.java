/**
 * Runs the per-ball logic of a cricket match on a canvas: it picks batsman movement and shot
 * animations, applies delivery outcomes to score tables, resets every per-ball field before the
 * next delivery, keeps a hawk-eye trail, and steers fielders toward the shot. The methods share
 * instance and static fields, mainly batsmanProfiles indexed by strikerIndex or nonStrikerIndex,
 * playerStats indexed by battingIndex, fielderStates, and fieldSlots, whose positions are 12-bit
 * fixed point. resetBowlerToNextBallState clears the ball, reloads positions and, outside replays,
 * calls checkOverAndOutcome, which counts balls and switches SCREEN at over or innings end.
 * initFielders must fill each slot's direction before handleFielderSelection compares the shot
 * bearing against it.
 */
public class CricketGame extends BaseCanvas implements GameTables {

    public GameEngine controller;
    /**
     * Static, so every instance shares one hawk-eye record; resetHawkEye and addHawkEyeRecord are
     * its only users here.
     */
    private static GameData gameData;
    /**
     * Static screen selector written by checkOverAndOutcome: 25 when a wicket falls mid-over or
     * the innings ends, 26 after an ordinary over, and 62 at innings end.
     */
    public static int SCREEN = 0;

    public Sprite[][] spriteSheets;
    private Sprite[] bowlerSprites;
    private Sprite[] effects;
    private Sprite[] batSprites;
    private Sprite[] fieldSprites;
    private Sprite[] crowdSprites;
    private Sprite[] ballPoses;
    private Sprite[] crowdPoses;
    private Sprite[] umpireSprites;
    private Sprite[] batSprites2;
    private Sprite[] crowdSprites2;
    private Sprite[] boundarySprites;

    Sprite2[][] animations;

    static int pitchType;
    /**
     * Slot 4 holds the outcome code last written by setShotType.
     */
    public int[] matchStats = new int[7];
    public int ballInOver;

    public static int wicketsLost = 0;
    public static int bowlerType = 0;
    public static int coins = 0;
    public static int battingIndex = 0;
    /**
     * Starts at -2 and is set to battingIndex each time an over completes.
     */
    public static int invalidSelection = -2;
    public int[][] batsmanStats = new int[15][8];
    public int[][] savedStats = new int[15][12];

    /**
     * Columns used here: 2 is handedness (0 right, 1 left), 12 the run total checked against the
     * 50 and 100 milestones, 15 the out flag (1 means out), 18 and 19 mark each milestone as
     * already celebrated, 9 is decremented by setShotType case 3.
     */
    public int[][] batsmanProfiles = new int[15][batsmanStatCount];
    /**
     * Columns used here: 11 selects the alternate target and bowler tables, 12 counts balls in the
     * current over, 13 counts completed overs, 20 is cleared with 12, 3 is adjusted per shot
     * outcome and restored from savedStats after a wicket on the last ball.
     */
    public int[][] playerStats = new int[15][batterFieldCount];

    public static byte storedMode = 0;
    /**
     * A value of 2 makes innings end call loadOrSaveState(1, 3).
     */
    public static int pendingAction = -1;

    public static byte[] deliveryState = new byte[3];
    public static int ballsFaced = 0;
    public static int runsScored = 0;
    public static int wicketsDown = 0;
    public static int extrasCount = 0;
    public static int oversCount = 0;
    public static int maidenCount = 0;
    public static int bowlerRuns = 0;
    public static int lastOutIndex = -1;
    public static int ballBounce = 0;
    public static int bowlerOvers = 0;
    public static int bowlerWickets = 0;

    public boolean keepFlag = false;
    public int fielderIndex = 0;
    public boolean ballInPlay = false;
    public int runOutStage = 0;
    public boolean catchFlag = false;
    public boolean ballsFlag = false;

    public int shotAngleStep = 0;
    public int pitchX = 124;
    public int pitchY = 120;
    public int stumpX = 190;
    public int stumpY = 260;
    public int stumpSize = 22;
    public boolean hitWicket;
    public int shotAngleSprite = 0;

    public int shotPower = 0;
    public boolean edgeFlag = false;
    public boolean bounceFlag = false;
    public boolean autoStrikerMode = false;
    /**
     * Descending cut-offs read by getBowlerRatingTier.
     */
    public int[] ratingThresholds = {70, 60, 42};
    public boolean stopFlag;
    public boolean introShown;

    public boolean ballDelivered = false;
    public boolean ballResolved = false;
    public boolean fieldReady = true;
    public int fielderTarget;
    public int counterB;
    public int lastStrikerX;
    public boolean ballDropped;
    public boolean dismissFlag;
    public static int ballDataIndex = 1;
    /**
     * One row per ball index of the over: column 0 is set to 1 for a wicket ball, column
     * ballDataIndex stores the over number (extraMode). All rows are cleared when a new over
     * starts.
     */
    public int[][] backupSlots = new int[20][2];

    /**
     * Row 2 is the striker and row 6 a second figure, with x in column 1, y in column 2, and an
     * animation state in column 3; reset puts them at (124,120) and (190,260).
     */
    public int[][] fielderStates;

    /**
     * Per-slot columns: 0 and 1 are x and y shifted left 12 bits, 2 the activation flag, 5 the
     * direction from the ball, 6 the turn sense (0, 1 or 2), 7 a copy of 5, and 11 that angle
     * stepped one degree.
     */
    public int[][] fieldSlots = new int[11][12];

    /**
     * Only the first 9 of the 11 fieldSlots rows are scanned by the fielder code.
     */
    int slotCount = 9;
    public static int maxOvers = 5;
    public boolean extendedMode;

	public byte strikerIndex=0;

		 public byte nonStrikerIndex=1;

		 /**
		  * Reaching 10 sends checkOverAndOutcome to screen 25.
		  */
		 public byte wicketCount=0;

		 public byte deliveryType=0;

		   public boolean bowledFlag;

		   boolean sixerCaught;

		  /**
		   * Incremented once per completed over; when it equals maxOvers, the over-end path
		   * chooses screen 25 instead of 26.
		   */
		  public byte extraMode=0;

          public int shotTimer=0;
          boolean shotPlayed=false;

		public static int offsetX=0;
        public static int offsetY=0;

        boolean runFlag;
        int delayCount;
        boolean isOverThrow;
        boolean outFlag;
        public boolean hasBatsmanMoved;
        boolean forcedHit;
        boolean pendingWicket;
        boolean dismissFlag2;
        int nextBall=0;
        int ballAimX;
        int ballAimY;

          // target position
int targetX;
int targetY;

boolean fielderReady=true;

int selectedFielder=-1;


int frameCounter2=0;
int selectedShotAngle=0;

public int bowlingEnd=0;

               public static boolean matchOver=false;
               boolean appealFlag;
               boolean doubleFlag;

               boolean spinFlag;
                boolean swingFlag;

                                int deliveryCount;
                      int jumpOffset;

                      int jumpHeight=0;
                             boolean hasDelivered;

                                public static boolean endFlag = false;
                                        int homeX = 120;
                                        int homeY = 136;

                                        /**
                                         * Seeded from targetPositions by wicketsLost; each reset
                                         * picks targetPositions or altTargetPositions by
                                         * playerStats[battingIndex][11].
                                         */
                                        int targetX2 = GameTables.targetPositions[CricketGame.wicketsLost][0];
                                                int targetY2 = GameTables.targetPositions[CricketGame.wicketsLost][1];


                                               int startX = homeX;
                                                int startY = homeY;


                                                int lastX = homeX;
                                                int lastY = homeY;


                                                      int bounceX =0;
                                                       int bounceY = 0;

                                                       public int ballCount2 = 0;


                                                int deliveryType2;

                                                                       boolean dirty3;
                                                                       int screenWidth ;
                                                                       boolean actionDone;
                                                                       boolean isBounced;
                                                                      public int animState2;
                                                                      public int animTimer2;

                                                                      public int edgeScore;

                                                                                        public int wideCount;
                                                                                        public int blinkTimer;


                                                                                       public int noballCount;
                                                                                       public int ballsLeft2;


                                                                                boolean hasTrophy;
                                                    boolean hasReplay;
                                                    int byeCount;
                                                    int legByeCount;
                                                    boolean hitFlag;
                                                    int ballsLeft;
                                                    boolean fieldFlag;

                                                    int strikeIndex;



                                                    int teamIndexA;
                                                                           int teamIndexB;
                                                                           public boolean resetFlag;

                                                                /**
                                                                 * Origin for the directions stored in fieldSlots
                                                                 * column 5 and for the shot bearing.
                                                                 */
                                                                private int ballX;
                                                                        private int ballY;


/**
 * Buckets playerStats[strikerIndex][9] against ratingThresholds: 70 or more gives 0, 60 to 69
 * gives 1, anything lower gives 2, so 65 yields tier 1.
 */
public int getBowlerRatingTier() {
		 int result=0;
		 if (playerStats[strikerIndex][9] >= ratingThresholds[0]) {
				result= 0;
			}
			else if (playerStats[strikerIndex][9] < ratingThresholds[0] && playerStats[strikerIndex][9] >= ratingThresholds[1]) {
				result= 1;
			} 
			 else {
				result= 2;
			}
			return result;
	}

/**
 * Chooses the striker's movement animation: mode 0 steps off or leg side from the striker's x, and
 * mode 1 plays scripted steps from runsScored and ballInOver. In replay it mirrors the recorded
 * movement instead.
 */
public void updateBatsmanAI() {

	int lineSlot = getLineSlot();

	switch (storedMode) {
	case 0:

		// OFF SIDE
		if (canGetRuns() && !ballDelivered
				&& fielderStates[2][1] > creasePositions[coins][0] + 10 && lineSlot > 0) {

			// Handedness mirrors the animation: a right-hander (0) uses 16 to go off side, a
			// left-hander 17.
			if (batsmanProfiles[strikerIndex][2] == 0)
				pitchType = 16;
			else
				pitchType = 17;
			// fielderTarget copies the chosen movement; reset keeps it only when keepFlag is set.
			fielderTarget = pitchType;
			animations[0][0].setAnimation(shotAnimations[pitchType][0]);
			updateFrame(11);

		}

		// LEG SIDE
		if (canMoveLegSide() && !ballDelivered
				&& fielderStates[2][1] < creasePositions[coins][0] + 63 - 10 && lineSlot <= 2) {

			if (batsmanProfiles[strikerIndex][2] == 0)
				pitchType = 17;
			else
				pitchType = 16;

			fielderTarget = pitchType;
			 animations[0][0].setAnimation(shotAnimations[pitchType][0]);
			updateFrame(11);

		}

		break;

	case 1:

		// outFlag lets the scripted step run once per ball, because it is set below and cleared
		// only by resetBowlerToNextBallState.
		if (!outFlag && pitchType != 23) {

		logMessage("  $$$$$$$$$$$$$$$$$$$$$$$$$$$  "+pitchType);
				// ---------- LEFT HAND ----------
				if (batsmanProfiles[strikerIndex][2] == 1) {
					// Example: a left-hander with runsScored 2 on ballInOver 5 gets animation 16;
					// with runsScored 0 on ballInOver 3 gets 26.
					if (runsScored == 2 && ballInOver == 5) {

						animations[0][0].setAnimation(shotAnimations[16][0]);

					} 
					if (runsScored == 0 && ballInOver == 3) {

						animations[0][0].setAnimation(shotAnimations[26][0]);

					} 

					outFlag = true;
				}

				// ---------- RIGHT HAND ----------
				if (batsmanProfiles[strikerIndex][2] == 0) {
               logMessage(" batsmanTwoStepBehindbatsmanTwoStepBehind "+ballInOver);
					if (runsScored == 2) {
						// With 2 runs, a right-hander steps out (26) when ballsFaced is positive
						// and ballsLeft exceeds 3, or on the first ball of ballInOver 5 when
						// randomRange returns 0.
						if (ballsFaced > 0 && ballsLeft > 3) {
							animations[0][0].setAnimation(shotAnimations[26][0]);
						} else if (ballsFaced == 0 && ballInOver == 5 && randomRange(0, 1) == 0) {
							animations[0][0].setAnimation(shotAnimations[26][0]);
						}
					}

					if (runsScored == 0  && ballInOver==3) {
						animations[0][0].setAnimation(shotAnimations[16][0]);
					} 

					outFlag = true;
				}
		}
		break;

	default:
		break;
	}

	// replay: follow the striker's recorded movement
	if (ballDelivered && storedMode==0   ) {
		int moveAnim = 0;
     
		logDebug(" AUTOREPLAY    MOVEBATSMAN "  );
		 if (batsmanProfiles[strikerIndex][2] == 0) {
			// right hand
			if (fielderStates[2][1] < lastStrikerX) {
				logDebug(" RH 1");
				 moveAnim = 17;
				hasBatsmanMoved = true;
			}
			if (fielderStates[2][1] > lastStrikerX) {
				logDebug(" RH 2");
				moveAnim = 16;
				hasBatsmanMoved = true;
			}
		} else {
			// left hand
			if (fielderStates[2][1] < lastStrikerX) {
				logDebug(" LH 1");
				moveAnim = 16;
				hasBatsmanMoved = true;
			}
			if (fielderStates[2][1] > lastStrikerX) {
				logDebug(" LH 2");
				moveAnim = 17;
				hasBatsmanMoved = true;
			}
		}
		if (hasBatsmanMoved)
			animations[0][0].setAnimation(shotAnimations[moveAnim][0]);

		logDebug(" AutoARbatsmanX  "+lastStrikerX);
		// Returning here keeps lastStrikerX at its live value for the whole replay.
		return;
	}
	// Outside replay, each call records the striker's x for the next replay comparison.
	lastStrikerX = fielderStates[2][1];
}


/**
 * Applies an outcome code: it sets shotTimer and a sprite, plays a sound, writes matchStats[4] and
 * adjusts playerStats[battingIndex][3]. Codes outside 1, 2, 3, 5, 6 and 7 do nothing.
 */
public void setShotType(int shotType) {
	switch (shotType) {
    
	case 2:
	    
		// The pending-wicket sound plays once, because the flag is cleared as it fires, and never
		// during replay.
		if (!ballDelivered && pendingWicket ==true ) {
			pendingWicket = false;
			controller.playSound((byte) 2);
		}
		shotTimer=5;
		selectSprite(10,5,5);
	    matchStats[4]=2;
		playerStats[battingIndex][3]--;
         
		break;

	case 3:
    
		  matchStats[4]=3;
        // A normal case 3 lowers profile column 9 and raises playerStats column 3. A forced hit
        // only lowers column 3.
        if(  !forcedHit)
		batsmanProfiles[strikerIndex][9]--;
		if(  !forcedHit){
			playerStats[battingIndex][3]++;
		}
		else playerStats[battingIndex][3]--;
		break;

	case 1:
   
		controller.playSound((byte) 5);
		shotTimer=1;
	selectSprite(35,1,1);
		shotPlayed=true;
	int	ball=playerStats[battingIndex][12] ;
	 // Clears the wicket marks of the current ball and the two before it. The guard keeps ball-2
	 // from going negative; for example, ball 4 clears rows 2, 3 and 4.
	 if(ball>=2){
		backupSlots[ball-2][0]=0;
		backupSlots[ball-1][0]=0;
		backupSlots[ball][0]=0;
	 }
	logMessage("wideeeeeeeeeeeeeeeee")	;
		 matchStats[4]=1;
				playerStats[battingIndex][3]--;
		break;

	case 5:

		controller.playSound((byte) 9);
		shotTimer=3;
		selectSprite(35,3,3);
		shotPlayed=true;
		matchStats[4]=3;

		break;

	case 6:
		controller.playSound((byte) 9);
		shotTimer=4;
		selectSprite(35,4,4);
	   shotPlayed=true;
		matchStats[4]=4;

		break;

	case 7:
   
		shotTimer=7;
	selectSprite(35,7,7);
	  shotPlayed=true;
		matchStats[4]=7;
	
		break;

	default:
		break;
	}
}
	/**
	 * Caches, for each of the 9 slots, the direction from the ball to the fielder. The shift by 12
	 * turns fixed point into screen units. handleFielderSelection reads the result from column 5.
	 */
	private void initFielders() {
		slotCount = 9;

		// Store direction from ball position to each fielder for targeting
		for (int fielderId = 0; fielderId < slotCount; fielderId++) {
			fieldSlots[fielderId][5] = directionDeg(ballX, ballY, fieldSlots[fielderId][0] >> 12,
					fieldSlots[fielderId][1] >> 12);
		}
	}

    /**
     * Returns the whole scene to the pre-delivery state: it scores the finished ball if due,
     * zeroes per-ball flags and counters, resets figures and animations, plays milestone
     * celebrations, and reloads bowler, fielder and camera data. Outside replay it then advances
     * the over count.
     */
    public void resetBowlerToNextBallState() {
          controller.stopSound();

          hasBatsmanMoved=false;
 logMessage("resetBowlerToNextBallState() 666666666666666666666666");
        	 isBounced=false;
        	 actionDone=false;
        	 screenWidth =320;
        	 delayCount=0;
        	 isOverThrow=false;
        	 blinkTimer=3;

        	  // Extended mode widens the random delivery variant from randomRange(0, 2) to
        	  // randomRange(0, 4).
        	  if(extendedMode)
      	     deliveryType2= this.randomRange(0, 4);
        	  else  deliveryType2= this.randomRange(0, 2);

        	  // Runs are scored for a live, unstopped ball or for any ball flagged resolved.
        	  // Clearing ballResolved prevents a second reset from scoring the same ball again.
        	  if(
        			  ( ! ballDelivered && !stopFlag )||
        			   ballResolved ){
        		  logDebug("here in get runs");
        	 scoreRuns();
        	  ballResolved=false;
        	  }
        	  ballsLeft2=0;

        	  // During replay the dropped and dismissal flags survive so the replay can reproduce
        	  // them.
        	  if(!ballDelivered) {
        		  ballDropped=false;
        		  dismissFlag=false;
        	  }
        	   controller.stopSound();
        	  animState2=0;

        	  ballCount2=0;


        	  bowlingEnd=0;


        	  dirty3=false;

            catchFlag=false;
            ballsFlag=false;
           sixerCaught=false;
           hasDelivered=false;

          fielderIndex=0;
          bounceFlag=false;
          bowledFlag=false;
          outFlag=false;
          runFlag=false;
          runOutStage=0;
    	  deliveryType=0;
    	  fielderReady=true;
    	 	 matchOver=false;
  // keepFlag preserves fielderTarget for exactly one reset, because it is cleared right after.
  if(  !  keepFlag )
	  fielderTarget=0;

      keepFlag=false;
      ballsLeft=0;
      legByeCount=0;
      appealFlag=false;
      doubleFlag=false;
      hitFlag=false;
      fieldFlag=false;

      deliveryCount=0;
      edgeScore=0;
      wideCount=0;

      spinFlag=false;
       swingFlag=false;
       strikeIndex=0;
       byeCount=0;

       startX = homeX;
       startY = homeY;




       // These static tallies are per ball in this class and start from zero on every delivery.
       ballsFaced = 0;
       runsScored = 0;


        wicketsDown = 0;
        extrasCount = 0;
        oversCount = 0;
        maidenCount = 0;
        bowlerRuns = 0;

       lastOutIndex = -1;

      lastX = homeX;
      lastY = homeY;

         bounceX =0;
         bounceY = 0;


       pitchType=0;

   fielderStates[3][3]=0;
   resetBowlerPosition();

   // Column 11 chooses between the two target tables; wicketsLost selects the row in either.
   if(playerStats[battingIndex][11]==0){
   targetX2 = GameTables.targetPositions[wicketsLost][0];
   targetY2 = GameTables.targetPositions[wicketsLost][1];
 }else{
	   targetX2 = GameTables.altTargetPositions[wicketsLost][0];
	   targetY2 = GameTables.altTargetPositions[wicketsLost][1];
 }
logMessage(" Xfactor*** "+ targetX2);

 fielderStates[4][3]=0;
 fielderStates[2][3]=0;
 fielderStates[6][3]=0;

  // Home positions for rows 2 and 6; pitchX, pitchY, stumpX and stumpY are copied from them
  // further down.
  fielderStates[2][1] = 124;
  fielderStates[2][2] = 120;

  fielderStates[6][1] = 190;
  fielderStates[6][2] = 260;

 if(! ballDelivered) {
	 pitchType=0;
 animations[0][0].setAnimation(shotAnimations[pitchType][0]);
 }
 if(ballDelivered) {
	 pitchType=0;
 animations[0][0].setAnimation(shotAnimations[pitchType][0]);
 }

 						// The chain checks striker 50, striker 100, non-striker 50, then
 						// non-striker 100, and only the first match runs per reset. Example: a
 						// striker on 104 with flag 18 unset gets the 50 celebration now and the
 						// 100 one on the next reset. Replays are excluded unless autoStrikerMode
 						// is on.
 						if( batsmanProfiles[strikerIndex][12]>=50 &&
 								  batsmanProfiles[strikerIndex][18]==0  && ( !  ballDelivered  ||autoStrikerMode ) ){
  				    		 batsmanProfiles[strikerIndex][18]=1; //50
                // Celebration pose 35 sets rows 2, 4 and 3 of fielderStates to states 14, 4 and
                // 19.
                pitchType=35;
							 logDebug(" STRIKER 50");
 							 fielderStates[2][3]=14;
 					   		  fielderStates[4][3]=4;
 					  		  fielderStates[3][3]=19;
 							 animations[0][0].setAnimation(shotAnimations[pitchType][0]);
 						}
 						else   if( batsmanProfiles[strikerIndex][12]>=100 &&
  								 batsmanProfiles[strikerIndex][19]==0 && ( ! ballDelivered||autoStrikerMode) ){
  								batsmanProfiles[strikerIndex][19]=1; //100
                    pitchType=35;
  								 logDebug(" STRIKER 100");
  								 fielderStates[2][3]=14;
  						   		  fielderStates[4][3]=4;
  						  		  fielderStates[3][3]=19;
  								 animations[0][0].setAnimation(shotAnimations[pitchType][0]);
  							}

      else    if(  batsmanProfiles[nonStrikerIndex][12]>=50 &&
	  									  batsmanProfiles[nonStrikerIndex][18]==0  && (!ballDelivered  || autoStrikerMode)){
	  				    		 batsmanProfiles[nonStrikerIndex][18]=1; //50
                     pitchType=35;
	  							 logDebug(" Non STRIKER 50");
	  							 fielderStates[2][3]=14;
	  					   		  fielderStates[4][3]=4;
	  					  		  fielderStates[3][3]=19;
	  							 animations[0][0].setAnimation(shotAnimations[pitchType][0]);
	  						}
	  						else   if(  batsmanProfiles[nonStrikerIndex][12]>=100 &&
	   								 batsmanProfiles[nonStrikerIndex][19]==0 && ( ! ballDelivered||autoStrikerMode) ){
	   								batsmanProfiles[nonStrikerIndex][19]=1; //100
                    pitchType=35;
	   								 logDebug(" Non STRIKER 100");
	   								 fielderStates[2][3]=14;
	   						   		  fielderStates[4][3]=4;
	   						  		  fielderStates[3][3]=19;
	   								 animations[0][0].setAnimation(shotAnimations[pitchType][0]);
	   							}
 animations[0][1].setAnimation(29);

	 						    // Picks the bowler run-up column: when playerStats column 2 is 2,
	 						    // column 11 being 0 gives column 0 and otherwise 3; for other
	 						    // values, column 11 being 1 gives column 0 and otherwise 3.
	 						    if(playerStats[battingIndex][2]==2){
	 							    if(playerStats[battingIndex][11]==0)
 						        	animations[1][0].setAnimation(bowlerAnimations[CricketGame.wicketsLost][0]);
                                else  animations[1][0].setAnimation(bowlerAnimations[CricketGame.wicketsLost][3]);
                            }
 						     else if(playerStats[battingIndex][11]==1 ){
 						        	animations[1][0].setAnimation(bowlerAnimations[CricketGame.wicketsLost][0]);
                                 }
                                else  animations[1][0].setAnimation(bowlerAnimations[CricketGame.wicketsLost][3]);


	 						    fielderStates[1][3]=0;
	 				   			   selectSpriteOnly(3,0,0);
	 						    resetFlag=false;

                     // These reloads follow the position resets above, so bowler speeds, fielder
                     // positions, counters, batter stats and the fielding plan start from fresh
                     // figures.
                     resetBowlerSpeeds();
               dismissFlag2=false;
              loadFielderPositions();
              bowlerOvers=0;
              bowlerWickets=0;
              clearEventCounters();
              loadBatterStats();

              jumpOffset=0;
              jumpHeight=0;
	  		loadFieldingPlan();
         nextBall=0;
         noballCount=0;
         endFlag=false;

         pitchX=0;
         pitchY=0;
         pitchX=fielderStates[2][1];
         pitchY=fielderStates[2][2];
         stumpX=fielderStates[6][1];
         stumpY=fielderStates[6][2];
         stumpSize=22;
         hitWicket=false;
         fielderStates[0][3]=0;
         shotAngleSprite=angleSprites[0];
         setSpriteFrame(8,0,0);
         shotPower=0;
            computeCamera();
 cameraSetup();
         edgeFlag=false;
         ballInPlay=false;

         // Clears deliveryState for as many entries as the fieldSetups row picked by the two team
         // indexes.
         for(int i=0;i<fieldSetups[teamIndexA*7+teamIndexB].length;i++)
        	 deliveryState[i]=0;

         isInningsOver();
         logDebug("STRIKING_BATSMAN playing "+strikerIndex);
         logDebug(" AUTOREPLAY "+ballDelivered);
         // Over counting runs only for live balls, so a replay never advances the over.
         if(!ballDelivered)
        	 checkOverAndOutcome();

         if(isInningsOver() && pendingAction==2)
        	 loadOrSaveState((byte)1,(byte)3);

         fieldReady=true;
         introShown=true;
         fielderStates[3][4]=0;
         animTimer2=0;
	   	 }


/**
 * Decides what follows a ball: it checks whether either batsman is out and whether playerStats
 * column 12 has reached 6. It picks screens and, at over end, updates over totals, clears ball
 * marks and resets the hawk-eye.
 */
public void checkOverAndOutcome() {


	// A wicket before the sixth ball, ten wickets, or the end of the innings sends play to screen
	// 25.
	if(   ((batsmanProfiles[strikerIndex][15] == 1)    || (batsmanProfiles[nonStrikerIndex][15] == 1) )&&
			playerStats[battingIndex][12]!=6   || wicketCount==10  || isInningsOver()){
		logDebug("STRIKING_BATSMAN out "+strikerIndex);
          SCREEN =25 ;
	      }


	logDebug("  #################################################################################################### ");

 logDebug(" BOWLER_TOTAL_NO_OF_BALLS_BOWLED_INOVER "+ playerStats[battingIndex][20]+
		" no of balls "+playerStats[battingIndex][12] );

// A wicket on the sixth ball: the over is closed and column 3 is restored from savedStats before
// the hawk-eye reset.
if (  ((batsmanProfiles[strikerIndex][15] == 1)  || (batsmanProfiles[nonStrikerIndex][15] == 1))
									&&  playerStats[battingIndex][12]==6)  {

	// Closing an over adds one to column 13, clears the ball counters, advances extraMode and
	// records the bowling side in invalidSelection.
	playerStats[battingIndex][13]++;
	playerStats[battingIndex][12]=0;
	 playerStats[battingIndex][20]=0;
	logMessage("wkt at OVER COMPLETE true ");
	extraMode++;
	invalidSelection=battingIndex;




	// Mode 0 chooses the next encounter at every over end.
	if(storedMode==0){

						chooseEncounter();
					}


			recordMaidenOver();
		 	isInningsOver();
			SCREEN =25 ;
		 	playerStats[battingIndex][3]=savedStats[battingIndex][3] ;
 			 SCREEN =54 ;
	        SCREEN =49 ;
			// reinitialise hawk-eye
			resetHawkEye();
			logDebug("  INIT HAWK->EYE1  ");


	updateFrame(112);
}
else if (  ((batsmanProfiles[strikerIndex][15] != 1 )  ||
									 (batsmanProfiles[nonStrikerIndex][15] != 1))
									&&  playerStats[battingIndex][12]==6)  {

	playerStats[battingIndex][13]++;
	playerStats[battingIndex][12]=0;
	  playerStats[battingIndex][20]=0;

	logMessage("OVER COMPLETE here ");


	extraMode++;
	invalidSelection=battingIndex;

	if(storedMode==0){

						chooseEncounter();
					}


			recordMaidenOver();
		 	isInningsOver();

			// A normal over end picks screen 25 when extraMode reaches maxOvers or the innings is
			// over, and 26 otherwise.
			if(extraMode==maxOvers || isInningsOver()  )
			SCREEN =25 ;
			else  SCREEN =26 ;

			   SCREEN =54 ;
	        SCREEN =49 ;
   resetHawkEye();
	logDebug("  INIT HAWK->EYE2  ");
	updateFrame(112);
}


    int ballInOverCount=	playerStats[battingIndex][12];
         logDebug(" ball_in_over XXXX "+ballInOverCount);

 // For a live wicket ball, the current ball index is marked in backupSlots along with the over
 // number.
 if(batsmanProfiles[strikerIndex][15] ==1 &&  ! ballDelivered ){
       backupSlots[ballInOverCount][0]=1;
      backupSlots[ballInOverCount][ballDataIndex]= extraMode;
        logDebug(" BALL_COUNT "+ backupSlots[ballInOverCount][0]);
       }


// A ball count of 0 means a new over, so all ball marks and the trophy and replay flags are wiped.
if(playerStats[battingIndex][12]==0) {
 	logDebug(" OVER CHANGE  !!!!!!!!!!! ");
    	for(int i=0;i<backupSlots.length;i++)
    	 	     for(int j=0;j<backupSlots[i].length;j++)
    	 	                backupSlots[i][j]=0;
    	 		hasTrophy=false;
    	 		hasReplay=false;
    }
	//  INNINGS
if(isInningsOver()){

	 if(pendingAction==2)
		loadOrSaveState((byte)1,(byte)3);
   System.gc();
   SCREEN=62 ;
}
}
/**
 * Clears the hawk-eye flags and, unless keepTrail is set, empties the trail before calling
 * gameData.init.
 */
public void resetHawkEye() {

     gameData.started=false;
	 gameData.ready=true;
	 if(!gameData.keepTrail){
		 logDebug(" RESET ONE ????????????????????????%%%%% ");
        gameData.trailCount=0;
	 }



	gameData.pitched=false;
	gameData.completed=false;
	gameData.closing=false;

	gameData.init();
}
/**
 * Appends one trail point built from the ball's start position and speed. Example: the home start
 * of (120,136) gives x = (120-116)*3 = 12 and y = 155+(112-136) = 131.
 */
public void addHawkEyeRecord() {


	int y=155+((112-startY));

	int x=((startX-116))*3;

	 int ball_speed=0;

	 if(playerStats[battingIndex][11]==0) {
			// Speed is ballsLeft/4 compared with the bowler's reference in bowlerSpeeds column 4:
			// above it gives a negative value, equal gives 0, below gives the positive value. With
			// ballsLeft 40 and reference 8, the first branch gives -10 and the alternate branch
			// -40/10 = -4.
			if(ballsLeft/4>bowlerSpeeds[bowlerType][4])
				ball_speed=-1*(ballsLeft/4);
			else if(ballsLeft/4==bowlerSpeeds[bowlerType][4])  ball_speed=0; // ball speed curr in unit
			else ball_speed=ballsLeft/4;
		} else {
			if(ballsLeft/4>bowlerSpeeds[bowlerType][4])
				ball_speed=-1*(ballsLeft/10);
			else if(ballsLeft/4==bowlerSpeeds[bowlerType][4])  ball_speed=0; // ball speed curr in unit
			else ball_speed=ballsLeft/4;
		}

	 // A negative count is clamped to 0 before indexing trailPoints.
	 if(gameData.trailCount<0) gameData.trailCount=0;
	 gameData.trailPoints[gameData.trailCount][0]=x;
	  gameData.trailPoints[gameData.trailCount][1]=y;
	  gameData.trailPoints[gameData.trailCount][2]=0; //turn
	  gameData.trailPoints[gameData.trailCount][3]= ball_speed;
	  gameData.trailPoints[gameData.trailCount][4]=0;


	  gameData.trailCount++;
}

 /**
  * True for the idle and step poses listed, for which getBatsmanAngle reports 0.
  */
 public boolean isStrikerReady() {
if( !(pitchType==0 || pitchType==16 || pitchType==17|| pitchType==23 || pitchType==24 ||
	 pitchType==30 ||
	 pitchType==32 || pitchType==33 || pitchType==34))
	  return false;
	 else return true;
 }

 /**
  * Derives the shot direction in degrees from shotAngles, using column 4 for right-handers and 5
  * for left-handers. lastOutIndex 1, 2 or 3 subtracts, keeps or adds shotAngleStep, and other
  * values give 0. Example: base 350 plus a step of 20 gives 370, which wraps to 10.
  */
 public int getBatsmanAngle() {
 	int batsmanAngle=0;
    int shotId=0;
 	if( isStrikerReady()  )  return 0;

 	shotId= ( batsmanProfiles[strikerIndex][2] == 0) ?  4:5;

  switch (lastOutIndex) {
		case 1:
			  batsmanAngle = shotAngles[pitchType][shotId] -shotAngleStep;
			break;

		case 2:
			batsmanAngle=  shotAngles[pitchType][shotId];
			break;

		case 3:
			batsmanAngle = shotAngles[pitchType][shotId] +shotAngleStep;
			break;

		default:
			break;
		}

    if(batsmanAngle>359) batsmanAngle-=360;

    // Angles of 319 or 320 are snapped to 315.
    if( batsmanAngle>=319  && batsmanAngle<=320 ) batsmanAngle=315;



    // In replay the angle cached from the live ball is returned unchanged, and every call
    // refreshes that cache.
    if(ballDelivered ) batsmanAngle= counterB;

    counterB = batsmanAngle;

 	return  batsmanAngle;
  }

 /**
  * For poses whose shotDistances column 1 is 1, this returns a fixed distance: with wicketsLost 2
  * it is 50 above one run and 145 otherwise, else 40 or 135. Other poses return the shot angle
  * itself. getBatsmanAngle is always called first, so the cached angle is refreshed either way.
  */
 public int getShotDistance() {

	 int distance=0;

	 int angle=getBatsmanAngle();


		if(shotDistances[pitchType][1]==1){
    	  if(wicketsLost==2)
    	 { if( runsScored >1) {
    		distance=50;
    	 } else if(runsScored<=1) {
    	   distance = 145;
    		 }
    	  }
    	else {
    		if( runsScored >1 ) {
    		    distance=40;
    		}
    		else if(runsScored<=1) {
    		   distance = 135;
    	}
    	  }
		return distance;
		}

		return  angle;
	}


 /**
  * Picks which fielders chase the shot: it projects a point 900 units along the shot angle from
  * the aim point and takes the bearing from the ball to it. Every slot whose cached direction is
  * within 46 degrees is activated, so several can run and selectedFielder keeps the last.
  */
 private void handleFielderSelection() {
         // A zero state in fielderStates[3][3] means no shot is in progress, so nothing is
         // selected.
         if(fielderStates[3][3]==0)  return;
		// Reset fielder selection state
		 fielderReady=false;
		frameCounter2 = 0;

		// A. Determine general batsman direction
		int angle = getBatsmanAngle();

		selectedShotAngle = angle;
		selectedFielder = -1;

          // The aim point is the target position shifted by the camera offset and lowered by the
          // jump offsets.
          ballAimX=offsetX+(targetX2-jumpOffset);
	      ballAimY=offsetY+(targetY2-jumpHeight);

          // target position
		int shotX = offsetX+(targetX2-jumpOffset)+ projectX(900, angle);
	    int shotY = offsetY+(targetY2-jumpHeight)+ projectY(900, angle);
		 targetX=shotX;
		 targetY=shotY;

		// B. Get direction of ball's trajectory from the ball's position
		int bearing = directionDeg(ballX,ballY, shotX, shotY);
		int activated = 0;

		slotCount = 9;
		// C. Check each fielder's direction to find closest to ball direction
		for (int fielderId = 0; fielderId < slotCount; fielderId++) {
			int slotAngle = fieldSlots[fielderId][5];

			// Wrap angles around 0/360
			if (bearing >= 315 && slotAngle < 46) {
			    slotAngle += 360;
			} else if (bearing < 46 && slotAngle > 315) {
			    slotAngle -= 360;
			}

			// Check if fielder's direction is within threshold
			int diff = bearing - slotAngle;
			if (diff < 47 && diff > -47) {
				// Fielder is close enough, activate
				selectedFielder = fielderId;
				logDebug(" acivated "+fielderId);
				fieldSlots[fielderId][2] = 1;
				fieldSlots[fielderId][7] = fieldSlots[fielderId][5];

				setFielderDirection(angle, fielderId);

				// Step the movement angle by one degree in the chosen direction
				if (fieldSlots[fielderId][6] == 1) {
					fieldSlots[fielderId][11] = fieldSlots[fielderId][7] - 1;
					if (fieldSlots[fielderId][11] < 0) {
						fieldSlots[fielderId][11] = 359;
					}
				} else {
					fieldSlots[fielderId][11] = fieldSlots[fielderId][7] + 1;
					if (fieldSlots[fielderId][11] > 359) {
						fieldSlots[fielderId][11] = 0;
					}
				}
				activated++;
			}
		}

		// D. Fallback: if no fielder activated, use a wider angle window
		if (activated == 0) {
			slotCount = 9;
			for (int fielderId = 0; fielderId < slotCount; fielderId++) {

				int diff = bearing - fieldSlots[fielderId][5];

				if (diff < 92 && diff > -92) {
					selectedFielder = fielderId;
					setFielderDirection(angle, fielderId);
					// Activate fielder and set direction values
					fieldSlots[fielderId][2] = 1;
					fieldSlots[fielderId][7] = fieldSlots[fielderId][5];
					if (fieldSlots[fielderId][6] == 1) {
						fieldSlots[fielderId][11] = fieldSlots[fielderId][7] - 1;
						if (fieldSlots[fielderId][11] < 0) {
							fieldSlots[fielderId][11] = 359;
						}
					} else {
						fieldSlots[fielderId][11] = fieldSlots[fielderId][7] + 1;
						if (fieldSlots[fielderId][11] > 359) {
							fieldSlots[fielderId][11] = 0;
						}
					}
				}
			}
		}

		logDebug(
				" **********************************************");
	}

	/**
	 * Sets the turn sense in column 6 from the shot angle and the bearing from the aim point to
	 * the fielder: 2 when the shot angle is larger and 1 otherwise, with overrides near 0/360 and
	 * 0 when they match. Example: angle 350 and bearing 20 first give 2, then the wrap rule sets
	 * 1.
	 */
	private void setFielderDirection(int angle, int fielderId) {

        ballAimX=offsetX+(targetX2-jumpOffset);
	    ballAimY=offsetY+(targetY2-jumpHeight);
       int bearing = directionDeg(ballAimX,ballAimY, fieldSlots[fielderId][0]  >> 12, fieldSlots[fielderId][1] >> 12);
		if (angle > bearing) {
			fieldSlots[fielderId][6] = 2;
		}

		else {
			fieldSlots[fielderId][6] = 1;
		}
		// wrap-around near 0/360
		if (angle > 314 && bearing < 46) {
			fieldSlots[fielderId][6] = 1;
		}
		if (angle < 46 && bearing > 270) {
			fieldSlots[fielderId][6] = 2;
		}

		int abs = Math.abs(angle - bearing);
		// Equal angles, or a shot angle under 5 within 3 degrees of the bearing, mean no turn (0).
		if (angle < 5 && abs < 3 || angle == bearing) {
			 fieldSlots[fielderId][6] = 0;
		}

	}

	// ==================== MOVE FIELDER TOWARD TARGET ====================
	private void moveFielder(int fielderId, int speed) {
		// Skip when the fielder is visible
		if (isVisible(fieldSlots[fielderId][0] >> 12, (fieldSlots[fielderId][1] >> 12) - 75, 30, 75)) {
			return;
		}

          int aimX=offsetX+(targetX2-jumpOffset);
	       int aimY=offsetY+(targetY2-jumpHeight);

		// Move fielder toward aiming point of ball
			int dist = distance2(aimX, aimY,
					fieldSlots[fielderId][0] >> 12, fieldSlots[fielderId][1] >> 12);

			// The new position is the aim point plus projectX and projectY of the current distance
			// and the speed argument. It is shifted back into 12-bit fixed point.
			int fx =   aimX+ projectX(dist, speed);
			int fy = aimY + projectY(dist, speed);

		// Update fielder position
		fieldSlots[fielderId][0] = fx << 12;
		fieldSlots[fielderId][1] = fy << 12;
	}

	// ==================== UPDATE FIELDER STATE ====================
	private void updateFielderState(int fielderId) {
		// Reads the state in column 3. Every value takes the default branch, which returns.
		switch (fieldSlots[fielderId][3]) {
		default:
			return;
		}
	}

}
