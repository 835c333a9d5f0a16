/*
 * Declares the complete state of the cricket game canvas as fields: sprite arrays, ball flight and
 * collision values, innings and match counters, per-player stat tables, tournament tables, and
 * menu, input, text and camera state. Instance fields are set in textual order each time an object
 * is built, after the BaseCanvas constructor returns. Static fields are set once when the class
 * loads and are shared by every instance. Several initializers depend on earlier fields or on
 * other types' constants, so the order of the declarations is part of how the class works.
 */
import java.util.Random;
import javax.microedition.lcdui.Image;

/**
 * Implementing GameTables gives the class that interface's constants; GameTables.TEAM_POSITIONS is
 * read while instance fields are being initialized.
 */
public class CricketGame extends BaseCanvas implements GameTables {

	public GameEngine controller;
	/**
	 * Static, so every CricketGame instance sees the same GameData reference.
	 */
	private static GameData gameData;
	public boolean exitRequested = false;
	/**
	 * Public, static and mutable, so any class can change it; every instance shares the one value,
	 * which starts at 0.
	 */
	public static int SCREEN = 0;
	static int animFrame = 0;
	public static Image backgroundImage;
	public static Image backImage;
	public static int charWidth, ballX;
	public static int ballY;
	public static boolean soundOn, flagB;
	public static int overlayX = 0;
	public static int overlayY = 0;
	public static int overlayState = 0;

	public Sprite[][] cells;
	private Sprite ballSprites[];
	private Sprite batsmanPoses[], effects[], fielderSprites[], crowdSprites[], ballObjects[],
			ballPoses[], crowdPoses[], batsmanSprites[], batSprites[],crowdSprites2[],
			boundarySprites[], secondaryButtons[], catchPoses[], bannerSprites[], 
			effectSprites[], backButtons[], navButtons[];
	/**
	 * Only the outer array of five slots is allocated; each row stays null until a byte array is
	 * assigned, so bufferData[i].length throws NullPointerException before then.
	 */
	private byte[][] bufferData = new byte[5][];
	Sprite2[][] actors;
	SpriteSheet[] sprites;
	static int spriteCount;

	Sprite[] groundTiles;
	SpriteSheet ballEffect;

	/**
	 * Eleven slots, all null until filled.
	 */
	Sprite2[] actorSprites = new Sprite2[11];
	public int[] ballFlags = new int[7];

	public int ballSpeed;
	public int ballInOver;
	public int[][] batterStats = new int[3][10];
	public int[][] aimOffsets = new int[3][10];

	public static int defaultMyTeam = 0, playingTeam2 = 1;
	public static int battingTeamIndex = 0;
	public static int batsmanIndex = 0;
	public static int bestScore = 0;
	public static int battingTeam = 0;
	public static int ballType = 0;
	public static int ballTypeFlag = 0;

	public static int coins = 0;

	public static int currentBowler = 0;
	/**
	 * -1 and -2 are different negative markers, so neither equals an array index of 0 or above,
	 * and neither equals the other.
	 */
	public static int lastSelected = -1;
	public static int invalidSelection = -2;
	public static int[] scoreTable = new int[10];

	public int batsmanState = 0;
	public int bowlerOneIndex = 0;
	public int ballCount = 1;

	/**
	 * These per-player tables each have 15 rows, the same as playingXI and playerRecords, so an
	 * index in range for one is in range for all of them.
	 */
	public int[][] batsmanStats = new int[15][8];
	public int[][] baseRows = new int[15][12];
	public int[][] slotFlags = new int[15][8];
	public int[][] altRows = new int[15][12];

	public int batsmanStatCount = 22;
	/**
	 * The same ordering rule applies for bowlerStats and bowlerRow, which become 15 by 22 and 1 by
	 * 22.
	 */
	public int batterFieldCount = 22;
	public int[][] playerFlags = new int[15][batsmanStatCount];

	public int[][] bowlerStats = new int[15][batterFieldCount];

	public static byte battingSide = 0;

	public static int pendingAction = -1;
	public static int phase = 0, maxSelection = 2;
	public static int[] playingXI = new int[15];
	public static int[][] playerRecords = new int[15][3];
	public static int[] scores = new int[8];
	public static int[] points = new int[12];

	public static byte[] ballInfo = new byte[3];
	public static byte[] pendingResults = new byte[3];

	public static int champIndex = 0;
	public static int groupIndex = 0;
	/**
	 * Unlike the other static counters, this starts negative rather than at 0.
	 */
	public static int scrollY = -40;

	public static int runsThisOver = 0;
	public static int ballsFaced = 0;
	public static int winCount = 0;
	public static int boundaries = 0;
	public static int boundaryCount = 0;
	public static int boundaryRuns = 0;
	public static int dotCount = 0;
	public static int currentRange = -1;
	public static int tallyA = 0;
	public static int ballStartX = 0, ballStartY = 0, ballBounce = 0;
	public static int stepTexts[] = { 79, 80, 81 };
	public static int cursorX = 0, cursorY = 0;

	public boolean ballDead = false;
	public int ballTimer = 0;
	public boolean isOut = false;

	public boolean batsmanReady = false;
	public boolean paused2 = false;

	public boolean ballDelivered = false;
	public int ballInOver2 = 0;
	public boolean ballDelivered2 = false;
	public boolean ballsFlag = false;
	public int shotAngleStep = 0;

	public static int crowdMode = 0;

	public boolean isAnimating;
	public int bowlerX = 124, bowlerY = 120;
	public int altX = 190, altY = 260;

	public int ballCounter = 0;

	public int ballLength = 22;

	public boolean ballIsLive;
	public int animIndex = 0;
	public int fielderIndex = 0;

	public boolean ballTurned = false;
	public boolean ballPitched = false;
	public boolean autoStrikerMode = false;

	public int aimTable[][] = new int[3][3];
	public int ratingThresholds[] = { 70, 60, 42 };

	public boolean showScoreCard;
	public boolean showFieldMap;
	public boolean showReplay;
	public boolean showHelp;
	public boolean pauseRequested = false;
	public boolean menuOpen = false;
	public boolean dialogOpen = false;
	public boolean firstFrame = true;
	public int ballPosX;
	public int ballPosY;
	public int ballPosZ;
	public int ballVelX;
	public int ballVelY;
	public int ballVelZ;
	public int targetX;
	public int targetY;
	public int shadowX;
	public int shadowY;
	public int landingX;
	public int landingY;
	public int fielderTargetX;
	public int fielderTargetY;
	public boolean ballInAir;
	public int bounceX;
	public int bounceY;
	public boolean ballStopped;
	public boolean ballReturned;
	public byte db;
	public boolean runOutChance;
	public boolean overthrowChance;
	public int runsScored;
	public int extrasScored;
	public int runDelay = 0;
	public int runStep = 0;
	public int runTarget = 0;
	public int runProgress = 0;
	public boolean isWide;
	public boolean isNoBall;
	public boolean isBye;
	public boolean isLegBye;
	public boolean isFour;
	public boolean isSix;
	public boolean isCaught;
	public boolean isBowled;
	public int runOutTimer;
	public static int stateCode = 0;
	public static int ballDataIndex = 1;
	public static byte tossCall = 0;
	public static byte tossResult = 0;
	/**
	 * Twenty rows of two ints each, all zero at first.
	 */
	public int[][] wagonWheel = new int[20][2];
	public static byte selectedPlayer = -1;
	public static byte selectionStep = 1;

	boolean hasCurrentGame;
	boolean showingTotals;
	public int[][] positions;
	short[][] table;

	public int subSelection = 0;
	public int subScroll = 0;
	private byte bowlerSlot = 0;

	public int[][] cellTable = new int[72][12];
	public int[][] fielderData = new int[11][12];
	int fielderCount = 9;
	private byte[] angleTable = new byte[8];

	/**
	 * A single Random is created at class load and shared by all instances; the per-instance rng
	 * field is separate and stays null until assigned.
	 */
	static Random random = new Random();

	int tickCount = 0;
	public int matchOvers = 0;
	int ballIndex = 0;
	public int currentOver = 0;
	private int delayTimer = 0;
	boolean replayActive = false;
	/**
	 * Each of these has exactly one row, and that row is as wide as a row of bowlerStats or
	 * playerFlags, which is 22 elements.
	 */
	int[][] bowlerRow = new int[1][batterFieldCount];
	int[][] batsmanRow = new int[1][batsmanStatCount];
	/**
	 * Has the same 1-by-22 shape as batsmanRow.
	 */
	int[][] batsmanRowBackup = new int[1][batsmanStatCount];
	int targetRuns = 0;
	/**
	 * Stored as a byte, so it holds values only up to 127; maxWickets is a static int set to 5.
	 */
	byte wicketsLost = 0;
	int totalRuns = 0;
	int totalBalls = 0;
	byte currentInnings = 0;
	byte lengthMode = 1;
	boolean inningsOver = false;
	boolean matchOver = false;
	boolean superOver = false;
	byte resultType = 0;
	int targetScore = 0;
	int requiredRuns = 0;
	int remainingBalls = 0;
	/**
	 * Twenty rows of two ints, the same shape as wagonWheel; marksCount is a byte that starts at
	 * 0.
	 */
	int[][] pitchMarks = new int[20][2];
	boolean marksVisible;
	byte marksCount = 0;
	boolean umpireSignal;
	public static int maxWickets = 5;
	public int[] overRuns = new int[10];
	public boolean powerplay;
	public byte fieldSetting = 0;
	public byte aggression = 1;
	public byte bowlingLine = 0;
	public int aimX = 0;
	public int aimY = 0;
	public byte deliveryStyle = 0;
	public boolean aimReady;
	boolean aimMoving;
	int aimStep = 0;
	int aimSpeed;
	public byte shotType = 0;
	public int shotPower = 1;
	public int shotTiming = 1;
	public int[][] shotZones = new int[5][3];
	int shotTimer = 0;
	public int shotDirection = 0;

	private Sprite[] stumpsSprites;
	boolean callPending;
	boolean shotPlayed = false;
	boolean bowlerAppeal = false;
	boolean thirdUmpireCall = false;
	boolean ballHitCatch = false;
	int ballTimer2 = 0;

	private Sprite[] bowlingSprites;
	private Sprite[] bailSprites;
	private Sprite[] diveSprites;
	public Sprite[] throwSprites;

	byte activeBowlerIndex = 0;

	private Sprite batSprites2[];
	private Sprite[] batPadSprites;
	private Sprite[] ballSprites2;
	private byte[][] altBufferData = new byte[5][];
	int paletteId = 11273;
	public static int labelX = 60, labelY = 180, labelRightX = 265, hintX = 35, hintY = 40;
	public static int screenState = 0, direction = 0, trailCount = 0, pitchLength = 160;
	public static int textAnchor = 20, textColor = 10, ballRadius = 15, scrollOffset = 0;

	private Random rng;
	CameraView camera;
	public static int cameraX = 0, cameraY2 = 0;
	int angleBase = 0;
	// fixed-point pi and degrees per radian
	private static int piFixed = NumberParser.parseFixed("3.14159265");
	private static int degreesPerRadian = NumberParser.parseFixed("57.29577951");
	int spinFactor;
	int stepSize2 = 4;
	int lineDist = 0;

	boolean lastCatchOut;
	int lastCatchTime;
	int lastCatchCount;
	boolean ballDropped;
	boolean isStumped;
	public boolean boundaryFlag;
	boolean lastLbwState;
	boolean hawkEyeOn;
	boolean snickoOn;
	boolean replayRequested;
	int randomTarget = 0;
	/**
	 * All four slots start at -1 rather than the default 0.
	 */
	int[] fielderSlots = { -1, -1, -1, -1 };
	boolean fielderMoving;
	long lastTickTime = 0L;
	int ballResult = 0;
	int frameDelay = 0;
	int fieldRadius = 26;
	int catchX;
	int catchY;
	int throwX;
	int throwY;
	boolean keeperReady = true;
	int catcherIndex = -1;
	int catchTimer = 0;
	int throwTimer = 0;
	private int throwStep = 0;
	boolean ballThrown = false;
	private int returnStep = 0;
	boolean ballAtStumps = false;
	int boundaryX = 0;
	int boundaryY = 0;
	int chaseStep = 0;
	int chaseTimer = 0;
	int relayIndex = 0;
	public int runsThisBall = 0;
	int runAnimStep = 0;
	int runAnimTimer = 0;
	private byte runnerState = 0;
	int nonStrikerX = 0;
	int nonStrikerY = 0;
	boolean runningBetween = false;
	public static boolean gameStarted = false;
	public static int selectedTeam = 0;
	public static int opponentTeam = 0;
	public static boolean tournamentMode = false;
	public static boolean practiceMode = false;
	public static int matchNumber = 0;
	public static boolean resumeAvailable = false;
	boolean keyUpHeld;
	boolean keyDownHeld;
	boolean keyLeftHeld;
	boolean keyRightHeld;
	int keyRepeat;
	int messageX = 0;
	int messageY = 0;
	int messageTimer = 0;
	int scrollTimer = 0;
	int popupTimer = 0;
	int popupType = 0;
	int popupValue = 0;
	public boolean showTicker = true;
	public boolean showScore = false;
	public boolean showPitch = false;
	public boolean showTarget = false;
	int lastEvent = -1;
	String tickerText = "";
	String eventText = "";
	int highlightRow = -1;
	int highlightCol = -1;
	private int tickerOffset = 0;
	int scoreAnimTimer = 0;
	int scoreAnimValue = 0;
	boolean scoreAnimating;
	public int animCounter = 0;
	int blinkCount = 0;
	boolean blinkOn;
	int screenWidth = 240;
	int screenOffset = 0;
	/**
	 * These totals are static, so they are shared by all instances and keep their values for as
	 * long as the class stays loaded.
	 */
	public static int statTotalRuns = 0;
	public static int statTotalWickets = 0;
	public static int statMatchesPlayed = 0;
	public static int statMatchesWon = 0;
	public int difficultyLevel = 0;
	public int overs = 1;
	boolean loadingDone = false;
	boolean loadingStarted = false;
	boolean loadingFailed = false;
	String line1Text = " ";
	String line2Text = " ";
	String line3Text = " ";
	int textScroll = 0;
	int textLength;
	int textIndex = 0;
	int textTimer;
	int textState = 0;
	boolean textVisible;
	int zoomLevel = 0;
	int zoomAngle = 90;
	int panX = 0;
	int panY = 0;
	int panStep = 0;
	public static int[][] pitchGrid;
	public static int pitchGridSize = 0;
	Sprite[] extraSprites = null;
	int extraFrame = 0;
	int extraTimer = 0;
	public static boolean extrasLoaded = false;
	int batsmanX = 120;
	int batsmanY = 136;
	int runnerX = 148;
	int runnerY = 136;
	int umpireX = 114;
	int umpireY = 100;
	int keeperX = 126;
	int keeperY = 100;
	int stepX = 6;
	int stepY = 10;
	int offsetX = 0;
	int offsetY = 0;
	/**
	 * Read once, when the object is built, using the static battingTeam as the row. Since
	 * battingTeam starts at 0, the first object takes TEAM_POSITIONS[0][0] and
	 * TEAM_POSITIONS[0][1]. Later changes to battingTeam do not update these two fields. A
	 * battingTeam outside the table's rows makes construction throw
	 * ArrayIndexOutOfBoundsException.
	 */
	int teamBaseX = GameTables.TEAM_POSITIONS[CricketGame.battingTeam][0];
	int teamBaseY = GameTables.TEAM_POSITIONS[CricketGame.battingTeam][1];
	/**
	 * These copy the values of batsmanX and batsmanY (120 and 136) at construction and must stay
	 * below those declarations. Because they are plain ints, later changes to either pair do not
	 * affect the other.
	 */
	int strikerX = batsmanX;
	int strikerY = batsmanY;
	int partnerX = batsmanX;
	int partnerY = batsmanY;
	int moveDX = 0;
	int moveDY = 0;
	public int playerAction = 0;
	int actionTimer = 0;
	boolean actionLocked = false;
	byte actionFrame = 0;
	boolean actionQueued = false;
	/**
	 * The backup has the same 8-by-6 shape as displayTable, so their rows correspond index for
	 * index.
	 */
	public byte[][] displayTable = new byte[8][6];
	public byte[][] displayTableBackup = new byte[8][6];
	public byte selectedField = -1;
	/**
	 * Being final fixes only the array reference. The 14 bytes start at zero, can still be
	 * written, and are shared by all instances.
	 */
	public static final byte[] fieldSlotsX = new byte[14];
	public static final byte[] fieldSlotsY = new byte[14];
	public byte selectedSlot = -1;
	public int slotIndex = 0;
	/**
	 * A per-instance constant of 8 that cannot be reassigned.
	 */
	private final int slotCount = 8;
	private int id = 0;
	// each entry: city, stadium
	private static final String[][] VENUES = { { "Navi Mumbai.  ", "Dr DY Patil sports Academy," },
			{ "Mumbai.  ", "Brabourne Stadium," }, { "Mohali.  ", "Punjab Cricket Association Stadium," },
			{ "Kolkata.  ", "Eden Gardens," }, { "Chennai.  ", "MA Chidambaram Stadium," },
			{ "Ahmedabad.  ", "Sardar Patel Gujarat Stadium," }, { "Bengaluru.  ", "M Chinnaswamy stadium," },
			{ "Cuttack.  ", "Barabati Stadium," }, { "Delhi.  ", "Feroz Shah Kotla," },
			{ "Jaipur.  ", "Sawai Mansingh Stadium," }, { "Nagpur.  ", "VCA Stadium," },
			{ "Dharamsala.  ", "Himachal Pradesh Cricket Association Stadium," } };
	/**
	 * Eight codes, indexed 0 to 7.
	 */
	private static final String[] TEAM_CODES = { "MI", "DC", "DD", "CSK", "RCB", "KKR", "KXIP", "RR" };
	public int[][] teamStats;
	/**
	 * A blank final: every constructor must assign it exactly once, or the class does not compile.
	 */
	private final int maxTeams;
	int[][] fixtures;
	public byte[][] pointsTable;
	public byte[][] resultsTable;
	public int fixtureIndex;

	byte animTick2;
	byte nextScreen;

	/**
	 * Final fixes only the reference; the two elements can still be changed by any class.
	 */
	public static final byte[] io = { 2, 3 };

	public String[] labels;

	public boolean isDraw;
	public boolean savePending;
	public boolean eliminated;
	public boolean isPlaying;
	public boolean hasWon;
	public byte[] fieldPositions;
	public byte[] scoreTotals;
	public byte fieldCount;

	int[] order;
	boolean[] unitLocked;
	boolean roundOver;
	int attackPower;
	int defensePower;
	int currentLevel;

	int choiceA, choiceB, choiceC, choiceD, choiceE, choiceF;

	int hpCurrent, laneLimit;
	boolean aimLocked;
	int bowlerPick, pickOffset;
	boolean confirmed2;
	int pickRound, pickStep;
	boolean okPressed, cancelPressed;

	int lastKey;

	int damage, armor;

	int difficulty;

	public int replayIndex;

	boolean hasTarget;
	boolean duckAnimActive;

	int[] itemSlots;

	int itemCount;
	int itemCursor;
	String[] itemNames;

	int[][] batsmanRecords;
	int[][] bowlerRecords;
	int[] costsA;

	int[][] batsmanRecords2;
	int[][] bowlerRecords2;
	int[] costsB;
	boolean recordsLoaded;

	int activeAnimIndex;
	public int commentaryTextId;
	boolean commentaryVisible;
	boolean commentaryQueued;

	public int[] laneX, laneY, laneZ;

	public byte manOfMatchSide, modeB;
	public byte resultSide;

	int messageIndex, messageCount;
	String lastMessage;
	int[] helpFlags;
	String[] helpTexts;

	byte levelA, levelB;

	int deliveryType;
	int deliveryVariant;

	boolean actionDone;
	int flashPhase;
	boolean isBounced;
	boolean flashOn;
	int flashTimer;
	public int imageId;
	public int imageFrame;

	byte displayIcon;
	int baseX;
	public byte displayMode;
	byte displayState;
	int atkBonus, defBonus, cooldown, flags;
	int bonusTimer;
	int bonusValue;
	private byte bonusType;
	private int bonusIndex;

	int lastCmdX;
	public int lastCmdY;
	public int dragIndex;
	public int dragStartX;

	public int wideCount;
	public int dragStartY;

	boolean hasTrophy;
	boolean hasReplay;

	int colIndex;
	int ballCount2;
	int lastKey2;
	int rowIndex;
	int cellIndex;
	boolean isBallCaught;
	int catchFrame;
	int catchStep;

	boolean cursorHit;
	int nextLevel;
	int cursorRow;
	int cursorCol;
	int cursorTimer;
	int cursorSpeed;
	public boolean menuVisible;
	public int menuCursor;
	int menuScroll;

	public int markerX, markerY;
	public int markerType;
	public String inputText;
	public StringBuffer inputBuffer;
	public byte inputMode;
	byte inputPos;
	byte inputLength;
	byte inputCase;

	public int spawnX, spawnY;
	public int spawnCount;
	public int spawnTimer;
	public int spawnType;
	public Sprite[] logoSprites;
	public Sprite[] menuSprites;
	Sprite[] arrowSprites;
	public Sprite[] teamLogos;
	public Sprite[] flagSprites;
	public Sprite[] iconSprites;
	public Sprite[] buttonSprites;
	public Sprite[] panelSprites;
	public Sprite[] fontSprites;
	public Sprite[] digitSprites;
	public Sprite[] scoreboardSprites;
	public Sprite[] umpireSprites;
	public Sprite[] keeperSprites;
	public Sprite[] bowlerRunSprites;
	public Sprite[] shotSprites;
	public Sprite[] runnerSprites;
	public Sprite[] celebrationSprites;
	public Sprite[] trophySprites;
	public Sprite[] crowdFlagSprites;
	public Sprite[] pitchSprites;
	public Sprite[] shadowSprites;
	public Sprite[] cloudSprites;
	boolean queueActive;
	int queueCount;
	int[] queueOrder;
	int[][] queueEntries;
	int queueHead;
	int queueTail;
	int queueTimer;

	public static int mapCols, mapRows;
	public static int tileWidth = 8, tileHeight = 8;

	private int maxX, maxY, layoutWidth, layoutHeight, centerX2, centerY2;
	private int minX, minY;
	int viewX;
	int viewY;
	int viewWidth;
	int viewHeight;
}
