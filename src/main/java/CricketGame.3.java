/**
 * Runs the match side of a cricket game on a canvas: it loads and frees sprite groups, resets
 * per-match and per-ball state, and scores each delivery into per-player and per-bowler stat rows.
 * updateBeforeSave calls scoreRuns once positions[4][3] is above 1, and closes an over when the
 * bowler's legal-ball count reaches six. resetForNextBall then returns the field to its start
 * state and picks the next SCREEN value from the over, wicket and chase state. backupBallState and
 * restoreBallState copy one delivery's scoring fields out and back, and need the same
 * currentBowler, strikerIndex and nonStrikerIndex at both calls. Much of the state is static, so
 * every instance shares it and it carries over between innings.
 */
public class CricketGame extends BaseCanvas implements GameTables {

    public GameEngine controller;

    /**
     * Shared record holder: scoreRuns writes per-ball rows into gameData.ballProperties, indexed
     * through gameData.ballIndex, which startSecondInnings sets back to 0.
     */
    private static GameData gameData;

    /**
     * Screen id chosen at the end of resetForNextBall and in startSecondInnings; this class sets
     * it to 14, 25, 26, 37 or 47.
     */
    public static int SCREEN = 0;

    public Sprite[][]         cells;
    private Sprite[]           fielderSprites;
    private Sprite[]           crowdPoses;
    private Sprite[]           ballPoses;

    Sprite2[][]    actors;
    SpriteSheet[]            sprites;
    static int animState;
    Sprite[] groundTiles;
    SpriteSheet ballEffect;
    Sprite2[] actorSprites = new Sprite2[11];

    public static int defaultMyTeam=0;
    public static int playingTeam2=1;

    public static int battingTeamIndex=0;
    public static int batsmanIndex=0;
    public static int battingTeam=0;
    public static int ballType=0;
    public static int currentBowler = 0;

    /**
     * The two start values differ, and neither equals the first bowler index 0, so tempPrevBowler
     * != currentBowler holds until updateBeforeSave finishes an over and copies currentBowler in.
     */
    public static int prevBowler=-1;
    public static int tempPrevBowler=-2;
    public  int myTeamSelected=0;
    public  int opponentTeamSelected=1;

    /**
     * batsmanStats and baseRows hold the attribute and position rows of myTeamSelected; slotFlags
     * and altRows hold those of opponentTeamSelected. All are filled by loadTeams.
     */
    public  int[][] batsmanStats     = new int[15][8];
    public  int[][] baseRows     = new int[15][12];
    public  int[][] slotFlags     = new int[15][8];
    public  int[][] altRows     = new int[15][12];
    /**
     * Both counts are 22 and size the columns of playerFlags, bowlerStats and the one-row backup
     * buffers, so all of them change together if either value changes.
     */
    public int playerStatCount=22;
    public int bowlerStatCount=22;
    /**
     * playerFlags is the working row for each player of the batting side: its leading columns are
     * copied from the team tables, and later columns collect runs, fours, sixes, balls faced and
     * the column-15 flag.
     */
    public  int[][] playerFlags    = new int[15][playerStatCount];
    public  int[][] bowlerStats    = new int[15][bowlerStatCount];

    /**
     * 0 or 1; selects whether batsmanStats or slotFlags feeds playerFlags, whether fours and sixes
     * reach foursHit and sixesHit, and whether chooseEncounter runs when an over ends.
     */
    public static byte battingSide = 0;
    public static int pendingAction = -1;
    public static byte[] ballInfo  = new byte[3];
    public static int runsThisOver   = 0;
    public static int ballsFaced = 0;
    public static int winCount = 0;
    public static int boundaries = 0;
    public static int boundaryCount = 0;
    public static int boundaryRuns = 0;
    public static int dotCount = 0;
    public static int currentRange = -1;
    public static int ballBounce = 0;
    public static int cursorX = 0;
    public static int cursorY = 0;

    /**
     * When true at the next resetForNextBall, ballSpeed survives that reset; the flag is cleared
     * there, so it lasts for one reset only.
     */
    public boolean  keepSpeed          = false;
    public int   ballTimer       = 0;
    public boolean  ballDelivered = false;

    public int wicketTimer = 0;

    public boolean ballReleased    = false;

    public boolean   ballReturned    = false;

    // bowling camera
    public int  bowlerX             = 124;
    public int  bowlerY             = 120;
    public int  altX               = 190;
    public int  altY               = 260;

    public int  ballLength           = 22;
    public boolean  ballIsLive;
    public int animIndex          = 0;
    public int animTimer         = 0;
    public boolean   ballTurned   = false;
    public boolean  ballInAir  = false;
    public boolean  ballPitched;
    public boolean  paused             = false;
    public boolean  isActive           = true;
    public  int ballSpeed;

    // score milestones: shown once per innings
    public boolean fiftyReached;
    /**
     * Each Flag field stays true once set, so its Reached partner is raised only the first time
     * totalRuns crosses that mark; startSecondInnings clears both.
     */
    public boolean fiftyFlag;
    public boolean hundredReached;
    public boolean hundredFlag;
    public boolean hundredFiftyReached;
    public boolean hundredFiftyFlag;
    public boolean twoHundredReached;
    public boolean twoHundredFlag;
    public  int dropCount;

    public static int ballDataIndex=1;
    public static byte backupByte=0;
    public static byte backupByteTwo=0;

    /**
     * updateBeforeSave marks row ballsInOver+1 with 1 in column 0 and stores the over count in
     * column ballDataIndex.
     */
    public int[][] backupSlots=new int[20][2];
    public int positions[][];
    private byte bowlingSide = 0;

    /**
     * One-row snapshot buffers: backupBatterRecord takes the current bowler's bowlerStats row,
     * while backupBowlerRecordA and B take the striker's and non-striker's playerFlags rows.
     */
    int[][]  backupBatterRecord=new int[1][bowlerStatCount];
    int[][]  backupBowlerRecordA=new int[1][playerStatCount];
    int[][]  backupBowlerRecordB=new int[1][playerStatCount];
    int backupRuns=0;
    byte backupBallState=0;
    int backupHawkRuns=0;
    int backupTotal=0;
    byte backupStriker=0;
    byte backupNonStriker=1;
    boolean backupNoBall=false;
    boolean backupFreeHit=false;
    boolean backupWide=false;
    byte backupSkill=0;
    int backupPrevBowler=0;
    int backupCurrentBowler=0;
    int backupBallCount=0;
    int[][] backupSlotsCopy=new int[20][2];
    boolean backupKeep;
    byte backupByteCopy=0;
    boolean backupFlag;

    /**
     * Over count that ends an innings; it is compared with ballInOver3 in t() and in the SCREEN
     * choice.
     */
    public static int maxOvers = 5;
    /**
     * Index 0 holds the first-innings runs and index 1 its wickets, both written by
     * startSecondInnings; t() treats index 0 as the score to pass.
     */
    public int[] inningsRecord=new int[10];
    /**
     * Set by startSecondInnings; it turns on the end checks in t() and widens the deliveryType
     * draw.
     */
    public boolean extendedMode;
    public byte strikerIndex    = 0;
    public byte nonStrikerIndex = 1;
    public byte wicketCount     = 0;
    public int  totalRuns            = 0;
    public int  extrasRuns            = 0;
    /**
     * Used by scoreRuns as the runs taken off a ball that is not a boundary; its parity decides
     * whether the batsmen change ends.
     */
    public byte ballSpin        = 0;
    public boolean  shotPlayed;

    /**
     * Overs completed this innings: updateBeforeSave raises it each time the bowler's legal-ball
     * count reaches 6.
     */
    public byte ballInOver3 = 0;

    boolean isOverThrow = false;
    boolean animStarted;
    int delayCount;
    boolean runFlag;
    boolean ballTouched;
    boolean isNoBall;
    boolean isWide;
    boolean isFreeHit;
    boolean actionDone;
    int fielderIndex=0;
    boolean fieldReset=true;
    boolean fieldFlag=false;

    public int bowlingEnd = 0;
    private byte fieldingChoice = 0;
    public static boolean gameOverFlag = false;
    public static boolean isPaused = false;
    boolean throwStarted;
    boolean throwReached;
    boolean runStarted;
    boolean runCompleted;
    int runTimer;
    int bounceCount;
    int bounceTimer = 0;
    public static boolean atMapEdge = false;
    int defaultX = 120;
    int defaultY = 136;
    /**
     * Start point read with the static battingTeam at construction; resetMatchState and
     * resetForNextBall pick it again from the over or round table.
     */
    int pitchX = GameTables.overWicketPitch[CricketGame.battingTeam][0];
    int pitchY = GameTables.overWicketPitch[CricketGame.battingTeam][1];
    int currentX = defaultX;
    int currentY = defaultY;
    int prevX = defaultX;
    int prevY = defaultY;
    int offsetX = 0;
    int offsetY = 0;
    public int bowlerOneIndex = 0;
    boolean actionQueued = false;
    boolean ballStopped;
    int deliveryType;
    int scoreBannerY;
    boolean dirty;
    int screenWidth;
    boolean showScoreBanner;
    boolean isBounced;
    public int animState2;
    public int animTimer2;
    public int ballColumn;
    public int ballRow;
    public int ballFrame;
    boolean appealPending;
    boolean appealResult;
    int throwDistance;
    int throwStep;
    boolean catchTaken;
    int throwTimer;
    boolean catchDropped;
    int stumpTimer;
    int levelGroup;
    int levelIndex;
    public boolean isDeclared;
    public int foursHit;
    public int sixesHit;
    public Sprite[] effectTiles;
    public Sprite[] menuTiles;
    public Sprite[] leftMenuTiles;
    public Sprite[] overlayTiles;

  public void loadCommonSprites()
    {
        // Frames and sheet both go into slot 25, and the frames are attached to the sheet before
        // any actor uses it.
        ballPoses = ResourceLoader.loadFrames(25601);
        sprites[25] = ResourceLoader.loadSheet(25600);
        sprites[25].setFrames(ballPoses);
        actors[25] = new Sprite2[1+3];
        // The three Sprite2 actors share sheet 25, so changing the sheet's frames changes all of
        // them.
        for( int i = 0; i < 1+2; ++i )
        {
            actors[25][i] = new Sprite2();
            actors[25][i].setSheet( sprites[25] );
        }
    }

    public void unloadCommonSprites()
    {
        // Drops every reference to group 25 so it can be collected; loadCommonSprites has to run
        // again before actors[25] or sprites[25] is read.
        sprites[25] = null;
        actors[25]  = null;

        ballPoses = null;

        System.gc();
    }


    /**
     * Clears the match groups (0, 1, 8, 24, the ground tiles, the ball effect and the 11 actor
     * sprites), asking for collection between groups so each group's memory can be reclaimed
     * before the next is dropped.
     */
    public void unloadMatchSprites()
    {
        sprites[0] = null;  sprites[1] = null;
        actors[0]  = null;  actors[1]  = null;
        cells[0]   = null;  cells[1]   = null;
        System.gc();

        ballEffect=null;
        for( int i = 0; i < 11; i++)actorSprites[i]=null;
        groundTiles=null;
        System.gc();

        sprites[8]=null;
        actors[8] = null;
        fielderSprites = null;

        System.gc();

        sprites[24] = null;
        actors[24]  = null;
        crowdPoses = null;
        System.gc();

        System.gc();
    }

    public void unloadMenuSprites()
    {
        // Slots 28 to 31 inclusive hold the menu groups; each is cleared and collection requested
        // before the next.
        for(int i=28; i<=31; i++ )
        {
            sprites[i]=null;
            actors[i]=null;
            System.gc();
        }

        effectTiles=null;
        menuTiles=null;
        leftMenuTiles=null;
        overlayTiles=null;
    }

    /**
     * Starts a match from a clean ball state: clears timers, run counters and throw/run/catch
     * flags, picks the pitch point for the current bowler and puts the camera back at 124,120 and
     * 190,260, the same values as the field initialisers.
     */
    public void resetMatchState()
    {
        animTimer2 = 0;
        gameOverFlag=false;
        catchTaken = false;
        catchDropped=false;
        ballStopped=false;
        appealPending=false;
        ballReleased    = false;
        ballReturned=false;
        ballPitched             = false;
        bounceCount        = 0;
        bounceTimer            =  0;
        runsThisOver   = 0;
        ballsFaced     = 0;
        winCount       = 0;
        boundaries     = 0;
        boundaryCount  = 0;
        boundaryRuns   = 0;
        dotCount       = 0;
        isPaused  = false;
        fieldReset           = true;
        keepSpeed          = false;
        throwTimer=0;
        throwStep=0;
        throwStarted=throwReached=false;

        catchTaken = false;
        catchDropped=false;

        runTimer         = 0;
        ballColumn=0;
        ballRow=0;

        runStarted=runCompleted= false;
        stumpTimer=0;
        throwDistance=0;
            // Column 11 of the bowler's row picks the table: 0 reads overWicketPitch, any other
            // value roundWicketPitch, each indexed by battingTeam.
            if(bowlerStats[currentBowler][11]==0)
            {
                pitchX=GameTables.overWicketPitch[battingTeam][0];
                pitchY=GameTables.overWicketPitch[battingTeam][1];
            }else
            {
                pitchX=GameTables.roundWicketPitch[battingTeam][0];
                pitchY=GameTables.roundWicketPitch[battingTeam][1];
            }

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
        offsetX         = 0;
        offsetY         = 0;
        animState           = 0;
        isDeclared = false;
        resetBatsmanState();
        actionDone = false;

        resetBallPath();
        resetShotState();

        bowlerX = 0;
        bowlerY = 0;
        altX = 0;
        altY = 0;
        bowlerX = 124;
        bowlerY = 120;
        altX = 190;
        altY = 260;
        ballIsLive = false;
    }

    /**
     * Copies every field that scoreRuns and updateBeforeSave can change for one delivery into the
     * backup fields, reading the bowler and player rows through the indices as they stand at this
     * call.
     */
    public void backupBallState()
    {
        for(int i=0;i<bowlerStatCount;i++)  backupBatterRecord[0][i]=bowlerStats[currentBowler][i];

            for(int i=0;i<playerStatCount;i++)
            {
                backupBowlerRecordA[0][i]=playerFlags[strikerIndex][i];
                backupBowlerRecordB[0][i]=playerFlags[nonStrikerIndex][i];
            }

            backupBallState=ballInOver3;
            backupRuns=totalRuns;
            backupNoBall=isNoBall;
            backupFreeHit=isFreeHit;
            backupWide=isWide;
            // Backup names do not match their sources: backupHawkRuns holds foursHit, backupTotal
            // holds extrasRuns and backupSkill holds bowlingSide; restoreBallState keeps the same
            // pairing.
            backupHawkRuns=foursHit;
            backupTotal=extrasRuns;
            backupSkill=bowlingSide;
            backupStriker=strikerIndex;
            backupNonStriker=nonStrikerIndex;
            backupPrevBowler=tempPrevBowler;
            backupCurrentBowler=currentBowler;
            backupBallCount=bowlerStats[currentBowler][12];
            for(int i=0;i<backupSlotsCopy.length;i++){
                for(int j=0;j<backupSlotsCopy[i].length;j++){
                    backupSlotsCopy[i][j]=backupSlots[i][j];
                }
            }
            backupKeep=appealPending;
            backupByteCopy=backupByte;
            backupFlag=appealResult;
    }

    /**
     * Writes the snapshot back. The bowler row goes into bowlerStats[currentBowler] before
     * currentBowler itself is restored, and the player rows go to the striker and non-striker
     * indices current at this call, so if any of those indices changed since backupBallState the
     * rows land on other players.
     */
    public void restoreBallState()
    {
        for(int i=0;i<bowlerStatCount;i++) bowlerStats[currentBowler][i]=backupBatterRecord[0][i];

        for(int i=0;i<playerStatCount;i++)
        {
            playerFlags[strikerIndex][i]=backupBowlerRecordA[0][i];
            playerFlags[nonStrikerIndex][i]=backupBowlerRecordB[0][i];
        }

        ballInOver3=backupBallState;
        totalRuns=backupRuns;
        isNoBall=backupNoBall;
        isFreeHit=backupFreeHit;
        isWide=backupWide;
        foursHit=backupHawkRuns;
        extrasRuns=backupTotal;
        bowlingSide=backupSkill;
        strikerIndex=backupStriker;
        nonStrikerIndex=backupNonStriker;
        tempPrevBowler=backupPrevBowler;
        currentBowler=backupCurrentBowler;
        t();
        for(int i=0;i<backupSlots.length;i++){
            for(int j=0;j<backupSlots[i].length;j++){
                backupSlots[i][j]=backupSlotsCopy[i][j];
            }
        }
        appealPending=backupKeep;
        backupByte=backupByteCopy;
        appealResult=backupFlag;
    }

    public void updateBeforeSave()
    {
        log("here in but not save yet");
        log("objects[BOWLER][OBJECT_STATE]"+positions[4][3]);
        int ballsInOver = bowlerStats[currentBowler][12];
        // When the striker's column 15 is 1 and play is not paused, this records the ball in
        // backupSlots row ballsInOver+1, storing the current over count.
        if(playerFlags[strikerIndex][15]==1 && !paused){
            backupSlots[ballsInOver+1][0]=1;
            backupSlots[ballsInOver+1][ballDataIndex]=ballInOver3;
        }


        // positions[4][3] must be above 1 for the ball to score; at 0 or 1 every total is left as
        // it is.
        if(positions[4][3]>1)
        {
            scoreRuns();
            t();
            // Six legal balls close the over. Example: a bowler on 5 legal balls bowls a legal
            // delivery, scoreRuns lifts column 12 to 6, so column 13 rises by one, columns 12 and
            // 20 restart at 0, ballInOver3 grows and this bowler becomes tempPrevBowler.
            if((bowlerStats[currentBowler][12]==6) )
            {
                bowlerStats[currentBowler][13]++;
                log("saveUpdatesBeforeRmsWrite()"+bowlerStats[currentBowler][13]);
                bowlerStats[currentBowler][12]=0;
                bowlerStats[currentBowler][20]=0;

                ballInOver3++;
                tempPrevBowler=currentBowler;
                if(battingSide==0) chooseEncounter();
                recordMaidenOver();
                t();
                // Column 3 of the bowler's row is restored from baseRows for the same index at
                // each over end, undoing the adjustments scoreRuns made to it.
                bowlerStats[currentBowler][3]=baseRows[currentBowler][3];
            }
        }

    }

    /**
     * Returns every per-ball field to its start value, repositions the camera, bowler and actors,
     * and then chooses the next SCREEN from the wicket flags, the bowler's ball count and t().
     */
    public void resetForNextBall()
    {
        isBounced=false;
        showScoreBanner=false;
        fieldFlag=false;

        backupByte=0;
        backupByteTwo=0;
        isOverThrow = false;
        screenWidth=320;
        delayCount=0;
        runFlag=false;
        // The second innings (extendedMode) draws deliveryType from a wider range than the first.
        if(extendedMode)
        {
            deliveryType=randomRange(0,4);
        }else
        deliveryType=randomRange(0,2);

        controller.resetDelivery();
       animState2=0;
        ballReleased = false;

        ballTimer=0;

        ballInAir = false;
        shotPlayed = false;
        ballTouched=false;
        animStarted=false;
        paused = false;
        wicketTimer=0;

        ballSpin=0;
        fieldReset=true;
        isPaused=false;
        // ballSpeed is kept only when keepSpeed was set; the flag is then cleared.
        if(!keepSpeed) ballSpeed=0;

        keepSpeed = false;

        throwTimer  = 0;
        throwStep  = 0;
        throwStarted=throwReached=false;
        catchTaken = false;
        catchDropped=false;

        runTimer         = 0;
        ballColumn=0;
        ballRow=0;

        runStarted=runCompleted= false;
        stumpTimer=0;
        throwDistance=0;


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
        offsetX         = 0;
        offsetY         = 0;
        animState           = 0;
        positions[3][3]=0;

        resetBowlerPosition();

        // The pitch point is chosen here with the battingTeam left from the previous call;
        // battingTeam is only refreshed a few lines below.
        if(bowlerStats[currentBowler][11]==0)
        {
            pitchX=GameTables.overWicketPitch[battingTeam][0];
            pitchY=GameTables.overWicketPitch[battingTeam][1];
        }else
        {
            pitchX=GameTables.roundWicketPitch[battingTeam][0];
            pitchY=GameTables.roundWicketPitch[battingTeam][1];
        }

        positions[4][3]=0;
        positions[2][3]=0;
        positions[6][3]=0;

        // positions 2 and 6 get the same defaults as bowlerX/Y and altX/Y, and those fields are
        // copied back from positions further down so both stay equal.
        positions[2][1]= 124;
        positions[2][2]= 120;
        positions[6][1]= 190;
        positions[6][2]= 260;

        actors[0][0].setAnimation(animState);
        actors[0][1].setAnimation(29);
        // ballType comes from column 1 of the bowler's row, and battingTeam from column 5 of that
        // bowlerTypes row; battingTeam then steers the animation choice below.
        ballType = bowlerStats[currentBowler][1];
        battingTeam = GameTables.bowlerTypes[ ballType][5];


        // Column 2 equal to 2 uses animation 0 or 1 when column 11 is 0; any other column-2 value
        // uses them when column 11 is 1, otherwise 38 or 39. battingTeam 2 takes 0 or 38. Example:
        // column 2 = 1, column 11 = 1, battingTeam 3 gives animation 1.
        if(bowlerStats[currentBowler][2]==2){
            if(bowlerStats[currentBowler][11]==0){
                if(battingTeam==2)
                    actors[1][0].setAnimation(0);
                else
                    actors[1][0].setAnimation(1);
            }else{
                if(battingTeam==2)
                    actors[1][0].setAnimation(38);
                else
                    actors[1][0].setAnimation(39);
            }

        }else{
            if(bowlerStats[currentBowler][11]==1){
                if(battingTeam==2)
                    actors[1][0].setAnimation(0);
                else
                    actors[1][0].setAnimation(1);
            }else{
                if(battingTeam==2)
                    actors[1][0].setAnimation(38);
                else
                    actors[1][0].setAnimation(39);
            }
        }

        positions[1][3]=0;

        selectSpriteOnly(3,0,0);

        bowlerOneIndex = 0;
        bowlingEnd = 0;
        dirty              = false;

        isDeclared = false;
        resetBatsmanState();

        actionDone         = false;
        fieldingChoice=-1;
        resetFielders();
        cursorX=0;
        cursorY=0;

        resetBallPath();
        resetShotState();

        bounceCount        = 0;
        bounceTimer        = 0;
        computeCamera();

        fielderIndex = 0;
        ballFrame = 0;
        atMapEdge = false;

        bowlerX = 0;
        bowlerY = 0;
        bowlerX = positions[2][1];
        bowlerY = positions[2][2];
        altX = positions[6][1];
        altY = positions[6][2];
        ballLength = 22;
        ballIsLive = false;

        positions[0][3]=0;
        animIndex = GameTables.fielderAnimFrames[0];
        selectSpriteAndClear(8,0,0);

        animTimer  = 0;


        resetBowlerState();
        resetBallCounter();
        ballTurned   = false;
        ballDelivered = false;
        // Clears as many ballInfo entries as row levelGroup*7+levelIndex of levelBallInfo has; for
        // levelGroup 1 and levelIndex 2 that is row 9.
        for(int l=0;l<GameTables.levelBallInfo[levelGroup*7+levelIndex].length;l++)
        {
            ballInfo[l]=0;
        }
        // Column 2 equal to 3 gives the bowler actor transform 2; every other value gives 0.
        if(bowlerStats[currentBowler][2]==3)
            actors[1][0].setTransform(2) ; else
            actors[1][0].setTransform(0) ;

        t();
        log("tempPrevBowler ===="+tempPrevBowler+"==="+
                "currentBowler === "+currentBowler+"====" +
                " prevBowler ===="+prevBowler);
        // Worked through, the branches reduce to: neither batsman flagged, fewer than 6 balls and
        // a new bowler gives SCREEN 14; neither flagged otherwise gives 26, or 25 at maxOvers or
        // when t() holds; a flagged batsman on ball 6 gives 25; ten wickets, t() true or a flag
        // before ball 6 gives 25 without updateFrame. Example: count 3, tempPrevBowler -2,
        // currentBowler 0, nobody flagged, so 14.
        if((((playerFlags[strikerIndex][15] != 1) && (playerFlags[nonStrikerIndex][15] != 1)) || (bowlerStats[currentBowler][12] == 6)) && wicketCount != 10 && !t())
        {
            if(((playerFlags[strikerIndex][15] != 1) && (playerFlags[nonStrikerIndex][15] != 1)) || ((bowlerStats[currentBowler][12] != 6) && tempPrevBowler!=currentBowler))
            {
                if(((playerFlags[strikerIndex][15] == 1) && (playerFlags[nonStrikerIndex][15] == 1)) || ((bowlerStats[currentBowler][12] != 6) && tempPrevBowler!=currentBowler))
                {
                    SCREEN = 14;
                    updateFrame(
                            112);
                }
                else
                {
                    if(battingSide==0){
                        chooseEncounter();
                    }
                    log("in this after save");
                    log("no of balls"+bowlerStats[currentBowler][12]+"tempPrevBowler"+tempPrevBowler+
                            "currentBowler"+currentBowler);
                    recordMaidenOver();
                    t();
                    if(ballInOver3!=maxOvers && !t()) SCREEN = 26;
                    else
                        SCREEN =25;
                    log("  INIT HAWK->EYE 1 ");
                    updateFrame(
                            112);
                }
            }
            else
            {
                if(battingSide==0){
                    chooseEncounter();
                }
                recordMaidenOver();
                t();
                SCREEN = 25;
                log("  INIT HAWK->EYE  ");
                updateFrame(
                        112);
            }
        }
        else
        {
            log("  INIT HAWK->EYE2  ");
            SCREEN = 25;
        }
        // A queued action 2 replaces SCREEN with 37 after any updateFrame call above, so only the
        // screen id changes.
        if(actionQueued)
        {
            switch(pendingAction)
            {
                case 2:
                {
                    SCREEN = 37;							break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Rebuilds the innings from the batting side: resetMatch, then the eleven playing rows and
     * saved stats, then ballType and battingTeam read from the current bowler's row after those
     * loads.
     */
    public void initInnings()
    {
        resetMatch();

        battingTeamIndex=0;
        batsmanIndex=0;
        logMessage(" BATTING_TEAM    0");
        logMessage(" BATSMAN_PLAYING "+0);
        logMessage(" BATSMEN_SKILL   "+0);

        loadTeamPlayers();

        restoreStats();

        prevBowler=-1;

        ballType = bowlerStats[currentBowler][1];
        battingTeam = GameTables.bowlerTypes[ ballType][5];
        logMessage(" PLAYING_AS "+battingSide);
    }

    public void startSecondInnings()
    {
        // The first-innings runs and wickets go into inningsRecord before initInnings runs, so
        // they are kept whatever initInnings resets; the flipped battingSide makes initInnings
        // load the other team.
        gameData.ballIndex=0;
        if(battingSide==0)battingSide=1; else
            battingSide=0;
        inningsRecord[0]=totalRuns;
        inningsRecord[1]=wicketCount;
        prevBowler=-1;
        tempPrevBowler=-2;
        // From here t() can end the innings, since it tests extendedMode first.
        extendedMode=true;
        SCREEN=47;
        initInnings();
        scoreBannerY=220;
        showScoreBanner=true;
        fiftyReached=false;
        fiftyFlag=false;
        hundredReached=false;
        hundredFlag=false;
        hundredFiftyReached=false;
        hundredFiftyFlag=false;
        twoHundredReached=false;
        twoHundredFlag=false;
        dropCount=0;
        log("prevBowler"+prevBowler);
    }

    /**
     * True only in the second innings once totalRuns passes inningsRecord[0], ten wickets fall or
     * ballInOver3 reaches maxOvers. Example: first innings 48; a chase on 48 returns false, on 49
     * returns true. It changes no state, so it is called freely inside conditions.
     */
    public boolean t()
    {
        if(extendedMode &&(inningsRecord[0]<totalRuns||wicketCount==10 || ballInOver3==maxOvers)  ) return true;
        return false;
    }

    public void loadTeams()
    {
        myTeamSelected=defaultMyTeam;
        opponentTeamSelected=playingTeam2;
        logMessage(" myTeamSelected    "+myTeamSelected+"    opponentTeamSelected    "+opponentTeamSelected);
        // Each team owns 15 consecutive table rows at offset team*15, so team 1 reads rows 15 to
        // 29; the column count is the length of the table's row i.
        for(int i=0;i<15;i++)for(int j=0;j<GameTables.playerAttributes[i].length;j++)batsmanStats[i][j]=GameTables.playerAttributes[myTeamSelected*15+i][j];//bat & ball attr
        for(int i=0;i<15;i++)for(int j=0;j<GameTables.playerPositions[i].length;j++){logMessage("i===="+i);logMessage("j===="+j);baseRows[i][j]=GameTables.playerPositions[myTeamSelected*15+i][j];}//positions
        for(int i=0;i<15;i++)for(int j=0;j<GameTables.playerAttributes[i].length;j++)slotFlags[i][j]=GameTables.playerAttributes[opponentTeamSelected*15+i][j];//bat & ball attr
        for(int i=0;i<15;i++)for(int j=0;j<GameTables.playerPositions[i].length;j++)altRows[i][j]=GameTables.playerPositions[opponentTeamSelected*15+i][j];//positions

               }

    /**
     * Copies the first 11 of the 15 team rows into playerFlags from batsmanStats when battingSide
     * is 0, else slotFlags, and passes each player's column 1 to setBowlerStats. Columns past the
     * attribute length keep their values.
     */
    public void loadTeamPlayers()
    {
        if(battingSide==0)
        {
            for(int i=0;i<11;i++){for(int j=0;j<GameTables.playerAttributes[i].length;j++)playerFlags[i][j]=batsmanStats[i][j];setBowlerStats(i, playerFlags[i][1]);}
        }
        else
        {
            for(int i=0;i<11;i++){for(int j=0;j<GameTables.playerAttributes[i].length;j++)playerFlags[i][j]=slotFlags[i][j] ;setBowlerStats(i, playerFlags[i][1]);}
        }
    }


    /**
     * Reloads only the striker's row from the batting team's table, and its column 1 into
     * setBowlerStats; x() does the same for the non-striker. Columns past the attribute length
     * keep their values.
     */
    public void w()
    {
        if(battingSide==0)
        {
            for(int j=0;j<GameTables.playerAttributes[strikerIndex].length;j++)playerFlags[strikerIndex][j]=batsmanStats[strikerIndex][j];
            setBowlerStats(strikerIndex, playerFlags[strikerIndex][1]);
        }
        else
        {
            for(int j=0;j<GameTables.playerAttributes[strikerIndex].length;j++)playerFlags[strikerIndex][j]=slotFlags[strikerIndex][j];
            setBowlerStats(strikerIndex, playerFlags[strikerIndex][1]);
        }
    }

    public void x()
    {
        if(battingSide==0)
        {
            for(int j=0;j<GameTables.playerAttributes[nonStrikerIndex].length;j++)playerFlags[nonStrikerIndex][j]=batsmanStats[nonStrikerIndex][j];
            setBowlerStats(nonStrikerIndex, playerFlags[nonStrikerIndex][1]);
        }
        else
        {
            for(int j=0;j<GameTables.playerAttributes[nonStrikerIndex].length;j++)playerFlags[nonStrikerIndex][j]=slotFlags[nonStrikerIndex][j];
            setBowlerStats(nonStrikerIndex, playerFlags[nonStrikerIndex][1]);
        }
    }

    /**
     * Only acts after at least one wicket. A flagged striker (column 15 is 1) is replaced by index
     * 1+wicketCount, so with 3 wickets index 4 comes in; a flagged non-striker is replaced by
     * moving the old striker to that end and giving the newcomer strike.
     */
    public void setNewBatsman()
    {
        if(wicketCount>0&&playerFlags[strikerIndex][15]==1)
        {
            log("here in set new striking batsman");
            strikerIndex=(byte)(1+wicketCount);
            w();
        }else
        if(wicketCount>0&&playerFlags[nonStrikerIndex][15]==1)
        {
            byte previousStriker=strikerIndex;
            strikerIndex=(byte)(1+wicketCount);
            nonStrikerIndex=previousStriker;
            w();
            x();

        }
    }


    public void scoreRuns()
    {
        // Column 12 counts legal balls only, column 20 every delivery while isActive, and the
        // striker's column 16 every ball except wides.
        if(isNoBall==false&&isWide==false && isActive) bowlerStats[currentBowler][12]++;

        if(isActive) bowlerStats[currentBowler][20]++;

        if(isActive&&!isWide) playerFlags[strikerIndex][16]++;

        // A wide or no-ball adds one run to totalRuns, extrasRuns and bowler columns 16 and 18,
        // and records 1 in column 21, which a later branch may overwrite.
        if(isWide||isNoBall)
        {
            logMessage("getRuns wide ball and noball");
            totalRuns++;extrasRuns++;
            bowlerStats[currentBowler][16]++;
            bowlerStats[currentBowler][18]++;
            bowlerStats[currentBowler][21]=1;
        }
        // A four adds 4 to the striker's column 12, the bowler's columns 16 and 18 and totalRuns,
        // counts it in column 13, adds 2 to the striker's column 9 and takes 2 from the bowler's
        // column 3. Off a no-ball the total grows by 5.
        if(isBallOut()==true && checkSixBoundary()==false)
        {
            logMessage("getRuns checkFourRuns");
            playerFlags[strikerIndex][12]+=4;
            bowlerStats[currentBowler][16]+=4;
            bowlerStats[currentBowler][18]+=4;
            bowlerStats[currentBowler][21]=4;
            totalRuns+=4;
            playerFlags[strikerIndex][13]++;
            if(battingSide==0)foursHit++;
            playerFlags[strikerIndex][9]+=2;
            bowlerStats[currentBowler][3]-=2;


            // Off a boundary the batsmen swap only on the sixth legal ball, and w() then reloads
            // the new striker's row.
            if(bowlerStats[currentBowler][12]==6 )
            {
                byte previousStriker=strikerIndex;
                strikerIndex=nonStrikerIndex;
                nonStrikerIndex=previousStriker;
                w();
            }

        }
        else if(checkSixBoundary()==true )
        {
            logMessage("getRuns checkSixRuns");
            playerFlags[strikerIndex][12]+=6;
            bowlerStats[currentBowler][16]+=6;
            bowlerStats[currentBowler][18]+=6;
            bowlerStats[currentBowler][21]=6;
            totalRuns+=6;
            playerFlags[strikerIndex][14]++;
            if(battingSide==0)sixesHit++;
            // A six moves the same columns in the opposite sense from a four: the striker's column
            // 9 drops by 3 and the bowler's column 3 rises by 3.
            playerFlags[strikerIndex][9]-=3;
            bowlerStats[currentBowler][3]+=3;


            if(bowlerStats[currentBowler][12]==6)
            {
                byte previousStriker=strikerIndex;
                strikerIndex=nonStrikerIndex;
                nonStrikerIndex=previousStriker;
                w();
            }
        }
        else
        {

            logMessage("getRuns other narmal");
            // Any other ball credits ballSpin runs to the same columns as a boundary; a dot ball
            // lowers the striker's column 9 by one.
            playerFlags[strikerIndex][12]+=ballSpin;
            bowlerStats[currentBowler][16]+=ballSpin;
            bowlerStats[currentBowler][18]+= ballSpin;

            totalRuns+= ballSpin;
            bowlerStats[currentBowler][21]=ballSpin;
            if( ballSpin == 0)
            {
                logMessage("  DOT BALLLLLLLLLLLLLLLLL  "+ballSpin);
                playerFlags[strikerIndex][9]--;
            }

            // odd runs swap ends, except on the last ball of the over where even runs do
            if( ( ballSpin%2==1 && bowlerStats[currentBowler][12]!=6) || ( ballSpin % 2 == 0 && (bowlerStats[currentBowler][12] == 6)  )  )
            {
                // Example: 1 run off the third legal ball swaps ends, 2 runs off the sixth swap
                // them, and 1 run off the sixth leaves them.
                byte previousStriker=strikerIndex;
                strikerIndex=nonStrikerIndex;
                nonStrikerIndex=previousStriker;
                w();
            }
        }


        if(isNoBall==false&&isWide==false)
        {
            // For legal balls the runs in column 21 go into ballProperties row ballIndex-1;
            // ballIndex is raised to 1 when it is 0 or less, so that row index is never negative.
            if(gameData.ballIndex<=0)gameData.ballIndex=1;
            log(gameData.ballIndex-1+" bolwerRelatedProperties[currentBowler][BOWLER_RUNS_PER_BALL] "+bowlerStats[currentBowler][21]);
            gameData.ballProperties[gameData.ballIndex-1][5]=bowlerStats[currentBowler][21];
        }


        rollAttack();
        scoreBannerY=220;
        showScoreBanner=true;


        log("in getruns noball"+isNoBall);
        // A no-ball makes the next ball a free hit, a wide during a free hit keeps it, and
        // anything else ends it; both extras flags are then cleared so the next call starts fresh.
        if(isNoBall)isFreeHit=true;
        else if(isFreeHit&&isWide)isFreeHit=true;
        else isFreeHit=false;
        log(" *************************************** ");
        isNoBall=isWide=false;
        log("in getruns freehit"+isFreeHit);

        log("in getruns noball"+isNoBall);


        // Column 12 of 0, as after a wide on the first ball, is treated as ball 1 so the row index
        // stays at 0; column 7 is 1 when either batsman's column 15 is 1.
        int ballNumber=bowlerStats[currentBowler][12];
        if(ballNumber==0)ballNumber=1;
        if((playerFlags[strikerIndex][15]==1) || (playerFlags[nonStrikerIndex][15]==1))
        {
            gameData.ballProperties[ballNumber-1][7]=1;
        }else
            gameData.ballProperties[ballNumber-1][7]=0;


        if( totalRuns>=50 && !fiftyFlag){fiftyReached=true; fiftyFlag=true;}
        if( totalRuns>=100 && !hundredFlag){hundredReached=true; hundredFlag=true;}
        if( totalRuns>=150 && !hundredFiftyFlag){hundredFiftyReached=true; hundredFiftyFlag=true;}
        if( totalRuns>=200 && !twoHundredFlag){twoHundredReached=true; twoHundredFlag=true;}
    }


    /**
     * Zeros the innings totals, puts batsmen 0 and 1 back at the crease and clears all 22 columns
     * of the first 11 playerFlags rows; bowlerStats and the four/six counts are not touched.
     */
    public void resetInnings()
    {
        totalRuns=0;strikerIndex=0;nonStrikerIndex=1;ballSpin=0;wicketCount=0;extrasRuns=0;isNoBall=false;isWide=false; showScoreBanner=false;
        for(int i=0;i<11;i++)for(int j=0;j<playerStatCount;j++){playerFlags[i][j]=0;}
    }

}
