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
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Canvas;

/**
 * Implementing GameTables gives the class that interface's constants; GameTables.TEAM_POSITIONS is
 * read while instance fields are being initialized.
 */
public class CricketGame extends BaseCanvas implements GameTables {
	public SoundController controller;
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
	public static int lineHeight = 0;
	public static Image backgroundImage;
	public static Image backImage;
	public static int charWidth;
	public static boolean soundOn, vibrationOn;
	public static int overlayX = 0;
	public static int overlayY = 0;
	public static int overlayState = 0;

	public Sprite[][] cells;
	private Sprite ballSprites[];
	private Sprite batsmanPoses[], effects[], crowdSprites[], ballObjects[],
			ballPoses[], crowdPoses[], batsmanSprites[], batSprites[],font0Images[],
			boundarySprites[], secondaryButtons[], catchPoses[], bannerSprites[], 
			effectSprites[], backButtons[], navButtons[];
	/**
	 * Only the outer array of five slots is allocated; each row stays null until a byte array is
	 * assigned, so bufferData[i].length throws NullPointerException before then.
	 */
	private byte[][] bufferData = new byte[5][];
	Actor[][] actors;
	public SpriteSheet[] sprites;
	static int spriteCount;

	Sprite[] fielderImages;
	SpriteSheet fielderSheet;

	/**
	 * Eleven slots, all null until filled.
	 */
	Actor[] actorSprites = new Actor[11];
	public int[] ballFlags = new int[7];

	public int ballSpeed;
	public int ballInOver;
	public int[][] preBounceHeights = new int[3][10];
	public int[][] aimOffsets = new int[3][10];

	public static int defaultMyTeam = 0, nextOpponentTeam = 1;
	public static int battingTeamIndex = 0;
	public static int batsmanIndex = 0;
	public static int bestScore = 0;
	public static int bowlerGroup = 0;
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
	public int ownTeamId = 0;
	public int opponentTeamId = 1;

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
	public int strikerHomeX = 124, strikerHomeY = 120;
	public int nonStrikerHomeX = 190, nonStrikerHomeY = 260;

	public int ballCounter = 0;

	public int ballLength = 22;

	public boolean ballIsLive;
	public int animIndex = 0;
	public int fielderIndex = 0;

	public boolean ballTurned = false;
	public boolean ballPitched = false;
	public boolean autoStrikerMode = false;

	public int keeperSpots[][] = new int[3][3];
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
	public int shadowX;
	public int shadowY;
	public int landingX;
	public int landingY;
	public int fielderTargetX;
	public int fielderTargetY;
	public byte db;
	public boolean runOutChance;
	public boolean overthrowChance;
	public int extrasScored;
	public int runDelay = 0;
	public int runStep = 0;
	public int runTarget = 0;
	public int runProgress = 0;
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
	/**
	 * Twenty rows of two ints each, all zero at first.
	 */
	public int[][] wagonWheel = new int[20][2];
	public static int[] selectedPlayer = new int[8];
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
	public int ballIndex = 0;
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
	int totalBalls = 0;
	byte currentInnings = 0;
	byte lengthMode = 1;
	boolean inningsOver = false;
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
	public int shotDirection = 0;

	private Sprite[] stumpsSprites;
	boolean callPending;
	boolean bowlerAppeal = false;
	boolean thirdUmpireCall = false;
	boolean ballHitCatch = false;
	int callHoldTimer = 0;

	private Sprite[] bowlingSprites;
	private Sprite[] bailSprites;
	private Sprite[] diveSprites;
	public Sprite[] throwSprites;

	byte activeBowlerIndex = 0;

	private Sprite outcomeBackdropImages[];
	private Sprite[] batPadSprites;
	private Sprite[] outcomeFigureImages;
	private byte[][] altBufferData = new byte[5][];
	int paletteId = 11273;
	public static int labelX = 60, labelY = 180, labelRightX = 265, hintX = 35, hintY = 40;
	public static int screenState = 0, direction = 0, trailCount = 0, pitchLength = 160;
	public static int textAnchor = 20, textColor = 10, ballRadius = 15, scrollOffset = 0;

	private Random rng;
	CameraView camera;
	public static int cameraX = 0, mapCameraY = 0;
	public int angleBase = 0;
	// fixed-point pi and degrees per radian
	private static int piFixed = FixedMath.parse("3.14159265");
	private static int degreesPerRadian = FixedMath.parse("57.29577951");
	int spinFactor;
	int stepSize2 = 4;
	int lineDist = 0;

	boolean lastCatchOut;
	int lastCatchTime;
	int lastCatchCount;
	boolean isStumped;
	public boolean savedBallInAir;
	boolean hawkEyeOn;
	boolean snickoOn;
	boolean replayRequested;
	public int randomTarget = 0;
	/**
	 * All four slots start at -1 rather than the default 0.
	 */
	int[] fielderSlots = { -1, -1, -1, -1 };
	boolean fielderMoving;
	long lastTickTime = 0L;
	public int ballResult = 0;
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
	int throwStep = 0;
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
	public int batsmanX = 124;
	public int batsmanY = 120;
	public int runnerX = 190;
	public int runnerY = 260;
	int umpireX = 114;
	int umpireY = 100;
	int keeperX = 126;
	int keeperY = 100;
	int stepX = 6;
	int stepY = 10;
	/**
	 * Read once, when the object is built, using the static bowlerGroup as the row. Since
	 * bowlerGroup starts at 0, the first object takes TEAM_POSITIONS[0][0] and
	 * TEAM_POSITIONS[0][1]. Later changes to bowlerGroup do not update these two fields. A
	 * bowlerGroup outside the table's rows makes construction throw
	 * ArrayIndexOutOfBoundsException.
	 */
	int teamBaseX = GameTables.releasePoints[CricketGame.bowlerGroup][0];
	int teamBaseY = GameTables.releasePoints[CricketGame.bowlerGroup][1];
	/**
	 * These copy the values of batsmanX and batsmanY (124 and 120) at construction and must stay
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
	 * Never assigned; no code reads it.
	 */
	private int maxTeams;
	public byte[][] pointsTable;
	public byte[][] resultsTable;
	public int fixtureIndex;

	/**
	 * Final fixes only the reference; the two elements can still be changed by any class.
	 */
	public static final byte[] io = { 2, 3 };

	public boolean outInGroupStage;
	public boolean savePending;
	public boolean eliminated;
	public boolean runnerUp;
	public boolean hasWon;

	int choiceC, choiceD;
	boolean okPressed, coinAnimRunning;
	boolean duckAnimActive;
	int itemCursor;
	String[] itemNames;
	boolean recordsLoaded;
	boolean commentaryVisible;
	boolean commentaryQueued;
	public byte resultSide;
	int deliveryVariant;

	boolean actionDone;
	int flashPhase;
	boolean flashOn;
	public int imageId;
	public int imageFrame;
	public byte displayMode;
	byte displayState;
	int cooldown, flags;
	int bonusTimer;
	int bonusValue;
	private byte bonusType;
	private int bonusIndex;
	public int lastCmdY;
	public int dragStartY;

	boolean hasTrophy;
	boolean hasReplay;
	int lastKey2;
	int rowIndex;
	int cellIndex;
	boolean isBallCaught;
	int catchFrame;
	int catchStep;

	boolean cursorHit;
	int cursorRow;
	int cursorCol;
	int cursorTimer;
	int cursorSpeed;
	public boolean menuVisible;

	public int markerX, markerY;
	public int markerType;
	public String inputText;
	public StringBuffer inputBuffer;
	public byte inputMode;
	byte inputPos;
	byte inputLength;
	byte inputCase;

	public int introFocusX, introFocusY;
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

	public static int selectedOption = 0;

	public static int actionTimer = 0;

	public boolean paused = false;

	public int[][] backupSlots = new int[20][2];

	// screen and menu selection to restore when leaving the pause screen
	public int previousScreen = 0;
	int previousSelection = 0;

	public int loadStep = 0;

	private int animFrame2 = 0;

	private byte bannerState = 0;

	public static int[][] scoreBoard;
	public static int scoreCount = 0;

	// 56 rows of 8 values each
	public int[][] fieldMap = {
		{12, 1, 5, 0, 1, 5, 0, 0},
		{13, 0, 7, 0, 0, 7, 1, 0},
		{13, 6, 2, 0, 6, 2, 2, 0},
		{14, 5, 4, 0, 5, 4, 3, 0},
		{14, 3, 1, 0, 3, 1, 4, 0},
		{15, 7, 2, 0, 7, 2, 5, 0},
		{16, 4, 6, 0, 4, 6, 6, 0},
		{16, 5, 3, 0, 5, 3, 3, 0},
		{17, 2, 0, 0, 2, 0, 7, 0},
		{18, 4, 7, 0, 4, 7, 6, 0},
		{19, 2, 3, 0, 2, 3, 7, 0},
		{19, 1, 6, 0, 1, 6, 8, 0},
		{20, 7, 5, 0, 7, 5, 5, 0},
		{20, 0, 4, 0, 0, 4, 1, 0},
		{21, 1, 2, 0, 1, 2, 8, 0},
		{21, 3, 6, 0, 3, 6, 4, 0},
		{22, 0, 5, 0, 0, 5, 1, 0},
		{23, 4, 3, 0, 4, 3, 6, 0},
		{24, 6, 7, 0, 6, 7, 2, 0},
		{25, 0, 3, 0, 0, 3, 1, 0},
		{26, 7, 1, 0, 7, 1, 5, 0},
		{27, 6, 5, 0, 6, 5, 2, 0},
		{27, 4, 2, 0, 4, 2, 6, 0},
		{28, 7, 3, 0, 7, 3, 5, 0},
		{28, 1, 0, 0, 1, 0, 0, 0},
		{29, 2, 5, 0, 2, 5, 7, 0},
		{30, 0, 6, 0, 0, 6, 1, 0},
		{31, 3, 4, 0, 3, 4, 4, 0},
		{31, 2, 7, 0, 2, 7, 7, 0},
		{1, 5, 1, 1, 5, 1, 3, 0},
		{2, 6, 4, 1, 6, 4, 2, 0},
		{3, 3, 7, 1, 3, 7, 4, 0},
		{3, 0, 1, 1, 0, 1, 1, 0},
		{4, 5, 6, 1, 5, 6, 3, 0},
		{4, 2, 4, 1, 2, 4, 7, 0},
		{5, 1, 7, 1, 1, 7, 10, 0},
		{6, 3, 0, 1, 3, 0, 4, 0},
		{7, 7, 6, 1, 7, 6, 9, 0},
		{7, 5, 2, 1, 5, 2, 3, 0},
		{8, 4, 1, 1, 4, 1, 6, 0},
		{9, 6, 0, 1, 6, 0, 2, 0},
		{10, 1, 3, 1, 1, 3, 10, 0},
		{10, 4, 5, 1, 4, 5, 6, 0},
		{11, 2, 6, 1, 2, 6, 7, 0},
		{11, 7, 0, 1, 7, 0, 9, 0},
		{12, 1, 4, 1, 1, 4, 10, 0},
		{13, 0, 2, 1, 0, 2, 1, 0},
		{13, 3, 5, 1, 3, 5, 4, 0},
		{14, 7, 4, 1, 7, 4, 9, 0},
		{15, 3, 2, 1, 3, 2, 4, 0},
		{16, 6, 1, 1, 6, 1, 11, 0},
		{17, 4, 0, 1, 4, 0, 6, 0},
		{17, 5, 7, 1, 5, 7, 3, 0},
		{18, 6, 3, 1, 6, 3, 11, 0},
		{18, 2, 1, 1, 2, 1, 7, 0},
		{19, 5, 0, 1, 5, 0, 3, 0}
	};

	private final int frameLimit = 60;

	int[][] roundMatches;

	public byte[][] altDisplayTable = new byte[8][6];

	public int turnIndex = 0;

	byte animTick2 = 0;

	byte nextScreen = 1;

	public String[] labels = {"T", "M", "W", "L", "T", "PT"};

	public boolean active;

	public byte[] fieldPositions = new byte[4];
	public byte[] scoreTotals = new byte[2];
	public byte fieldCount = 0;

	int[] order = new int[8];
	boolean[] unitLocked = new boolean[8];

	boolean roundOver = false;

	int attackPower = 0;
	int defensePower = 0;
	int browsedTeam = 0;
	int oversChoice = 0;
	int controlsChoice = 0;
	int pitchVariant = 0;
	int venueChoice = 0;
	int choiceF = 0;
	int hpCurrent = 0;
	int settingsRowLimit = 6;
	boolean tossWon = false;
	int tossOutcome = 0;
	int pickOffset = 0;
	int pickRound = 0;
	int pickStep = 0;
	int damage = 0;
	int opponentTossChoice = 0;
	int replayFlag = 0;
	int difficulty = 3;
	public int replayIndex = 0;
	boolean hasTarget = false;

	int[] itemSlots = new int[12];
	int lastAvailableIndex = -1;
	int pickedBowler = 0;

	String[] batsmanNames = {"O", "M", "R", "W"};

	int[][] batsmanRecords = new int[16][batsmanStatCount];

	int[][] bowlerRecords = new int[16][batterFieldCount];

	int[] costsA = new int[7];

	int[][] batsmanRecords2 = new int[16][batsmanStatCount];

	int[][] bowlerRecords2 = new int[16][batterFieldCount];

	int[] costsB = new int[7];
	int activeAnimIndex = 0;

	public int commentaryTextId = 0;
	public int[] bestBatsmanCard = new int[3];
	public int[] bestBowlerCard = new int[3];
	public int[] manOfMatchCard = new int[3];
	public byte manOfMatchSide = 0;
	public byte modeB = 0;
	public byte manOfMatchCandidate = 1;

	int messageIndex = 0;
	int messageCount = 0;

	String lastMessage = "";

	int[] helpFlags = new int[1];

	String[] helpTexts = new String[14];

	byte awardLeftFrameOffset = 0;
	byte awardRightFrameOffset = 0;

	public int deliveryType = 0;

	int screenHeight = 220;
	boolean hideLastWicket = false;
	int screenWidth = 320;

	int flashTimer = 0;

	public int callTransition;

	public int callTransitionTimer;

	byte lastMode = 0;
	int musicTrack = 0;

	public byte nextMode = 0;
	byte displayIcon = 0;
	int baseX = 0;
	int baseY = 0;
	int savedX = 0;
	int savedY = 0;

	int lastCmdX = 0;
	int stepCounter = 0;

	private byte lockState = 0;
	public int dragIndex = -1;
	public int tickerSpeedKmh = 0;
	public int ballColumn = 0;
	public int wideCount = 0;
	public int blinkTimer = 3;
	public int accumulator = 0;
	public int ballsLeft2 = 0;
	int throwPromptTicks = 0;

	int throwPromptX = 0;
	int throwPromptY = 0;
	int aimOffsetY = 0;
	int swingTicks = 0;
	int spinMeterTicks = 0;
	int ballDelay = 0;
	int innings = 0;
	int colIndex = 0;

	public boolean endlessMode = false;

	public int wave = 0;

	int lastWave = -1;

	public int cursorBlinkCounter = 0;

	public String keyTable = "_ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	public byte emptyNameWarningTimer = 0;
	byte keyIdleFrames = 0;
	public byte multiTapKey = -1;
	byte tapIndex = 0;

	public int matchesWon = 0;
	public int matchesLost = 0;
	public int wicketsTaken = 0;

	public int matchesPlayed = 0;
	public int upgradeCount = 0;

	public Sprite[] menuSheetImages = null;

	public Sprite[] teamLogoImages = null;

	Sprite[] loadingScreenImages = null;
	public Sprite[] tileSet = null;
	public Sprite[] awardBackdropImages = null;
	public Sprite[] awardCentreImages = null;
	public Sprite[] awardLeftTeamImages = null;

	public Sprite[] awardRightTeamImages = null;
	public Sprite[] layoutImages16 = null;
	public Sprite[] layoutImages17 = null;
	public Sprite[] layoutImages18 = null;
	public Sprite[] unitsBrown = null;
	public Sprite[] layoutImages19 = null;
	public Sprite[] layoutImages41 = null;

	public Sprite[] layoutImages42 = null;

	public Sprite[] layoutImages43 = null;
	public Sprite[] layoutImages44 = null;

	public Sprite[] layoutImages45 = null;

	public Sprite[] layoutImages46 = null;

	public Sprite[] unitsLime = null;

	public Sprite[] layoutImages47 = null;

	public Sprite[] layoutImages48 = null;

	public int menuCursor = 0;
	int menuScroll = 0;
	private int layoutX;
	private int layoutY;
	int clipX;
	int clipY;
	int clipWidth;
	int clipHeight;

	/**
	 * The two start values differ, and neither equals the first bowler index 0, so lastOverBowler
	 * != currentBowler holds until updateBeforeSave finishes an over and copies currentBowler in.
	 */
	public static int prevBowler=-1;
	public static int lastOverBowler=-2;
	public  int myTeamSelected=0;
	public  int opponentTeamSelected=1;
	/**
	 * Both counts are 22 and size the columns of playerFlags, bowlerStats and the one-row backup
	 * buffers, so all of them change together if either value changes.
	 */
	public int playerStatCount=22;
	public int bowlerStatCount=22;

	/**
	 * When true at the next resetForNextBall, ballSpeed survives that reset; the flag is cleared
	 * there, so it lasts for one reset only.
	 */
	public boolean  keepSpeed          = false;

	public int wicketTimer = 0;

	public boolean ballReleased    = false;

	public boolean   ballReturned    = false;
	public int fieldWalkTicks         = 0;
	public boolean  ballInAir  = false;
	public boolean  countDeliveries           = true;

	// score milestones: shown once per innings
	public boolean fiftyReached;
	/**
	 * Each Flag field stays true once set, so its Reached partner is raised only the first time
	 * totalRuns crosses that mark; startSecondInnings clears both.
	 */
	public boolean fiftyCounted;
	public boolean hundredCounted;
	public boolean hundredFiftyCounted;
	public boolean twoHundredCounted;
	public  int dropCount;
	public static byte hatTrickCounter=0;
	public static byte hatTrickBannerTimer=0;
	private byte bowlingSide = 0;

	/**
	 * One-row snapshot buffers: backupBowlerRecord takes the current bowler's bowlerStats row,
	 * while backupStrikerRecord and B take the striker's and non-striker's playerFlags rows.
	 */
	int[][]  backupBowlerRecord=new int[1][bowlerStatCount];
	int[][]  backupStrikerRecord=new int[1][playerStatCount];
	int[][]  backupNonStrikerRecord=new int[1][playerStatCount];
	int backupRuns=0;
	byte backupBallState=0;
	int backupHawkRuns=0;
	int backupSixes=0;
	int backupTotal=0;
	byte backupStriker=0;
	byte backupNonStriker=1;
	boolean backupNoBall=false;
	boolean backupFreeHit=false;
	boolean backupWide=false;
	byte backupSkill=0;
	int backupLastOverBowler=0;
	int backupCurrentBowler=0;
	int backupBallCount=0;
	int[][] backupSlotsCopy=new int[20][2];
	boolean backupAppealPending;
	byte backupHatTrickCounter=0;
	boolean backupAppealResult;

	/**
	 * Over count that ends an innings; it is compared with oversCompleted in t() and in the SCREEN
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

	/**
	 * Overs completed this innings: updateBeforeSave raises it each time the bowler's legal-ball
	 * count reaches 6.
	 */
	public byte oversCompleted = 0;

	boolean isOverThrow = false;
	boolean animStarted;
	int delayCount;
	boolean runFlag;
	boolean ballTouched;
	boolean isFreeHit;
	boolean fieldReset=true;
	boolean spinMeterFalling=false;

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
	 * Start point read with the static bowlerGroup at construction; resetMatchState and
	 * resetForNextBall pick it again from the over or round table.
	 */
	public int pitchX = GameTables.releasePoints[CricketGame.bowlerGroup][0];
	public int pitchY = GameTables.releasePoints[CricketGame.bowlerGroup][1];
	int currentX = defaultX;
	int currentY = defaultY;
	int prevX = defaultX;
	int prevY = defaultY;
	int scoreBannerY;
	boolean showScoreBanner;
	public int ballRow;
	public int ballFrame;
	boolean appealPending;
	boolean appealResult;
	int throwDistance;
	boolean catchTaken;
	boolean catchDropped;
	int stumpTimer;
	int pitchCellRow;
	int pitchCellColumn;
	public int foursHit;
	public int sixesHit;
	public Sprite[] overlayTiles;

	static int lastScreen = 0;
	Actor[][] sprite2Array;
	public boolean canGetRuns;
	public int ballSpeed2;
	public boolean boundaryTimer;
	boolean hasCaught;
	int closeDistance = 0;
	int sixerCount;
	public int ballsLeft = 1;
	public int[][] bowlerSpeeds = new int[5][3];
	int fieldOffset = 0;
	boolean isDeadBall;
	boolean hasSave;
	boolean isFielding;
	int fieldIndex = 0;
	private byte keeperMode = 0;
	boolean gpFlag;
	boolean gqFlag;
	boolean grFlag;
	boolean gsFlag;
	int cameraX2;
	int cameraY3 = 0;
	int loftArcRow = 0;
	boolean presenterAnimLocked;
	int aimOffsetX;
	int ballTimer3;

	public static int animState;
	public static boolean musicOn;
	static int activeVenue;
	public static int bowlingMode = 0;
	public static int activeMode = 0;
	public boolean useAltFrames = false;
	public int pendingVenue;
	public int pendingLevel;
	public int pendingMode;
	public int pendingTeam;
	/**
	 * Filled in initLayout with 0, 9, 18 … 63.
	 */
	private byte[] frameOffsets = angleTable; // the layout's row counters of settings 0-7 (76-83)
	/**
	 * Passed to every animate call in drawIntro and never changed in this class, so each of those
	 * calls receives 0.
	 */
	private int frameDelta = 0;
	/**
	 * Starting x positions of the two intro sprites; drawIntro adds each sprite's per-frame dx to
	 * them.
	 */
	public static int leftSpriteX = 60;
	public static int rightSpriteX = 180;
	/**
	 * Shared by both intro sprites, so it takes both sprites' dy values every frame.
	 */
	public static int spritesY = 265;
	public static int introMode = 0;
	public static int cameraY = 0;
	/**
	 * projectX and projectY multiply a doubled fraction of a turn by this to get radians.
	 */
	int fixedPi = 0;
	// degrees per radian in fixed point
	private static int radToDeg = FixedMath.parse("57.29577951");
	int activeLevel;
	int activeTeam = 0;
	int shirtVariant;

	/**
	 * Not read: an LBW decision vibrates, as every other event does, when vibrationOn is set.
	 */
	public static boolean vibrationEnabled;
	/**
	 * Current stroke index, used as a row of BATSMAN_ANIMS, SHOT_HIT_FRAME, SHOT_PROPERTIES and
	 * the table behind getShotSpeed, so it must stay inside those tables. Strokes 11 and 12 never
	 * let the batsmen start a run. 24 is chosen by the program in one special case. 30 is the
	 * celebration pose after a boundary, and the boundary state checks it so that pose is not
	 * picked twice.
	 */
	static int batsmanStroke;
	public int spinProperty;
	/**
	 * Height offsets indexed [targetRow][yOffset], added to ballY where the pad-hit effect is
	 * placed.
	 */
	public int[][] yElevation = new int[3][10];
	public static int bowlerType = 0;
	public static int bowlerSide = 0;
	/**
	 * Row of aimOffsets and yElevation (three rows). Only rows 0 and 1 allow an LBW or a pad
	 * appeal, and they give the keeper's centre take animation 2 instead of 3.
	 */
	public static int targetRow = 0;
	public static int lastBallX = 0;
	public static int lastBallY = 0;
	public boolean shotPlayed = false;
	public boolean aimedShot = false;
	public boolean validShot = false;
	public boolean strokeChosen = false;
	public int shotVariation = 0;
	public boolean shotLocked = false;
	public boolean elevationLocked = false;
	public static int typeOfStroke = 0;
	public boolean ballAscending;
	public int batsmanAnim = 0;
	public int runnerAnim = 22;
	public boolean batsmenRunning;
	public int keeperAnim = 0;
	/**
	 * Keeper coordinates per bowlerType. Column 0 is the x used for a right-handed striker and
	 * column 2 the x for a left-hander; keeper state 2 shifts only that x toward the ball. Column
	 * 1 is the y.
	 */
	public int[][] keeperPositions = new int[3][3];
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
	private int msElapsed = 0;
	/**
	 * Completed crossings for the current ball; its parity decides which of the two batsmen a
	 * run-out dismisses.
	 */
	public byte crossings = 0;
	/**
	 * Current umpire signal. 2 is the out call, 6 follows a pad appeal and 8 is a third-umpire
	 * referral. 7 together with callPending pauses input before aiming. The umpire branch passes
	 * the value through UMPIRE_CALLS every frame.
	 */
	// also the call code that the paddles, the wicket transition and screen 30 switch on (comments
	// that predate the join call it ballCounter2); resetBallCounter clears it for each ball
	public int umpireCall = 0;
	int keeperStep = 4;
	int keeperOffset = 0;
	boolean hitTimeSet;
	int hitTime;
	boolean checkpointReached;
	boolean isWideBall;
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
	private int throwZone = 0;
	int endX = 0;
	int endY = 0;
	int scrollX;
	public int scrollY = 0;
	int tempElevation = 0;
	/**
	 * Taken from BALL_ORIGIN for whatever static bowlerType holds when this object is constructed;
	 * later changes to bowlerType do not move these starting values.
	 */
	public static int wrapLineHeight = GameTables.releasePoints[CricketGame.bowlerType][0];
	public int stumpsHit = 0;
	boolean runOutReview;
	public int menuIndex;
	public int yOffset;
	int spinValue;
	int pathRow;
	int pathColumn;
	public int userWickets;
	private int focusX;
	private int focusY;

	private Sprite[] bowlerSprites;
	private Sprite[] fieldSprites;

	Actor[][] animations;
	/**
	 * Slot 4 holds the outcome code last written by setShotType.
	 */
	public int[] matchStats = new int[7];

	public static int ballBowlerGroup = 0;
	public static int battingIndex = 0;
	public int[][] savedStats = baseRows; // the bowlers' column 3 as the other over end restores it

	/**
	 * Columns used here: 2 is handedness (0 right, 1 left), 12 the run total checked against the
	 * 50 and 100 milestones, 15 the out flag (1 means out), 18 and 19 mark each milestone as
	 * already celebrated, 9 is decremented by setShotType case 3.
	 */
	public int[][] batsmanProfiles = playerFlags;
	/**
	 * Columns used here: 11 selects the alternate target and bowler tables, 12 counts balls in the
	 * current over, 13 counts completed overs, 20 is cleared with 12, 3 is adjusted per shot
	 * outcome and restored from savedStats after a wicket on the last ball.
	 */
	public int[][] playerStats = bowlerStats;

	public static byte storedMode = 0;

	public static byte[] deliveryState = new byte[3];
	public static int runsScored = 0;
	public static int wicketsDown = 0;
	public static int extrasCount = 0;
	public static int oversCount = 0;
	public static int maidenCount = 0;
	public static int bowlerRuns = 0;
	public static int lastOutIndex = -1;
	public static int bowlerOvers = 0;
	public static int bowlerWickets = 0;

	public boolean keepFielderTarget = false;
	public boolean ballInPlay = false;
	public int runOutStage = 0;
	public boolean catchFlag = false;
	public int stumpX = 190;
	public int stumpY = 260;
	public int stumpSize = 22;
	public boolean hitWicket;
	public int shotAngleSprite = 0;
	public boolean edgeFlag = false;
	public boolean stopFlag;
	public boolean ballResolved = false;
	public boolean fieldReady = true;
	public int fielderTarget;
	public int cachedShotAngle;
	public int lastStrikerX;
	public boolean dismissFlag;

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
	public int[][] fieldSlots = fielderData;

	/**
	 * Only the first 9 of the 11 fieldSlots rows are scanned by the fielder code.
	 */
	int slotCount = 9;

		   public boolean bowledFlag;

		   boolean sixerCaught;

		  /**
		   * Incremented once per completed over; when it equals maxOvers, the over-end path
		   * chooses screen 25 instead of 26.
		   */
		  public byte extraMode=0;

		  public int shotTimer=0;
		boolean outFlag;
		public boolean hasBatsmanMoved;
		boolean forcedHit;
		boolean dismissFlag2;
		int nextBall=0;
		int ballAimX;
		int ballAimY;

boolean fielderReady=true;

int selectedFielder=-1;

int chaseFrame=0;
int selectedShotAngle=0;

			   public static boolean matchOver=false;
			   boolean appealFlag;
			   boolean doubleFlag;

			   boolean spinFlag;
				boolean swingFlag;

								int deliveryCount;
					  int jumpOffset;

					  int jumpHeight=0;
							 boolean loftRising;

								public static boolean endFlag = false;
										int homeX = 120;
										int homeY = 136;

										/**
										 * Seeded from targetPositions by ballBowlerGroup; each reset
										 * picks targetPositions or altTargetPositions by
										 * playerStats[battingIndex][11].
										 */
										int targetX2 = GameTables.targetPositions[CricketGame.ballBowlerGroup][0];
												int targetY2 = GameTables.targetPositions[CricketGame.ballBowlerGroup][1];

											   int startX = homeX;
												int startY = homeY;

												int lastX = homeX;
												int lastY = homeY;

													  public int bounceX = 0;
													   public int bounceY = 0;

													   public int bowlerStumpsMode = 0;

												int tickerKind;

																	  public int edgeScore;

																					   public int noballCount;
													int byeCount;
													int speedMeter;
													boolean speedMeterFalling;

													int strikeIndex;

													int teamIndexA;
																		   int teamIndexB;
																		   public boolean resetFlag;

	public boolean dirty2;
	/**
	 * Distance the ball advances per step in computeKeeperThrowCamera; with it, layoutWidth / stepSize caps
	 * the number of steps.
	 */
	int stepSize = 26;

	/**
	 * Guards case 3 so that the throw is aimed only once per collection, even if the sprite stays
	 * on frame 6 or beyond for several frames.
	 */
	boolean throwAimed = false;
	boolean throwEndPending = false;

	int throwFlightTicks = 0;
	int animOffsetX = 0;
	int animOffsetY = 0;
	int remainderX = 0;
	int remainderY = 0;

	// the 100, 150 and 200 milestones scoreRuns raises and drawMessages shows (text 492-494)
	public boolean hundredReached;
	public boolean flagD;
	public boolean hundredFiftyReached;
	public boolean twoHundredReached;
	public boolean flagH;
	public static  byte commentaryId = -1;
	public static byte commentaryLayout = 1;

	public int bannerX = 0;
	/**
	 * Reads the static bowlerGroup when the object is built, so a later change to bowlerGroup does
	 * not move this start point.
	 */
	public int targetX = targetPositions[bowlerGroup][0];
	public int targetY = targetPositions[bowlerGroup][1];
	public boolean isTuned;

	private int boundaryRadius;
	int spawnPosX;
	int spawnPosY;

	static int seasonQuestionIndex = 0;
	public static Image splashImage;
	public static int loadingStep;
	private Sprite[] groundSprites;
	private byte[][] levelData = new byte[5][];
	public static int selectedTeamIndex = 0;
	public static int playerTeamIndex = 1;
	public static int menuPage = 0;
	public int bowlerTwoIndex = 1;

	/**
	 * One row per squad member (15 rows, 8 columns). The lineup screens always move a row here
	 * together with the same row of bowlerTypeIntValues, so a row index names the same player in
	 * both tables.
	 */
	public int[][] bowlingLeftIntValues = batsmanStats;
	/**
	 * Twelve-column companion of bowlingLeftIntValues. It is kept row-aligned with that table by
	 * every swap in screens 22 and 24.
	 */
	public int[][] bowlerTypeIntValues = baseRows;
	public int[][] battingLeftMaxValues = new int[15][8];
	public int[][] battingRightMaxValues = new int[15][12];
	/**
	 * Only 0 and 2 change behaviour here. Type 0 saves settings and returns to the main menu. Type
	 * 2 saves match state into slot 3 and runs the round and opponent setup.
	 */
	public static int matchType = -1;
	public static int[][] xIRatings = new int[15][3];
	public static byte[] dismissalInfo = new byte[3];
	/**
	 * True while a squad row is picked up in screen 22 or 24 and moves with the cursor.
	 */
	boolean confirmed = false;
	/**
	 * Not read: the second innings, in which the finished lineup goes to screen 26 instead of 14
	 * and loading screen 56 also runs loadManOfMatchBackdrop, is extendedMode. It is cleared when
	 * screen 28 stores the closing innings.
	 */
	public boolean gameModeFlag;
	/**
	 * Both are derived in screen 33 from maxOvers. ballsLeft is maxOvers / 5; ballsPerOver comes
	 * from a fixed table.
	 */
	// the overs a bowler may bowl, as both bowler pickers test column 13 (ballsLeft is also the
	// spin meter, which each ball's reset clears)
	public int ballsPerOver = 1;
	public static int resultTimer = 0;
	boolean hintShown = false;
	int bottomMessageId = -1;
	String statusText = " ";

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
	boolean selectionDone;
	boolean tossCalled;
	int matchResult;
	/**
	 * Maps a position in the screen 26 bowler list to the value stored in pickedBowler. lastAvailableIndex
	 * bounds the cursor in that list.
	 */
	int[] unlockedContent = itemSlots;
	/**
	 * Counts confirm presses on summary screen 55 before it is released.
	 */
	int continueCount;
	/**
	 * Cursor position in nameBuffer during name entry.
	 */
	public int nameCursor;
	/**
	 * Name buffer. Empty slots hold '-', and its length stays constant because each deletion
	 * appends a '-'.
	 */
	public StringBuffer nameBuffer;

	/**
	 * The four summary sprite arrays are nulled together when screen 55 is left.
	 */
	public Sprite[] summaryHeader;
	public Sprite[] summaryRows;
	public Sprite[] summaryIcons;
	public Sprite[] summaryFooter;

	Sprite[] fielderSprites;
	SpriteSheet spriteSheet;
	public boolean resettingBall;
	public int lastStrength;
	public byte altPlayer;
	boolean spinBallBounced;
	boolean paceBallBounced;
	int frameTicks = 0;
	/**
	 * y level the post-bounce lines are aimed at; the bounce frame computes bounceCount against
	 * it.
	 */
	int stumpsLineY = 100;
	/**
	 * Starting point comes from releasePoints for whatever bowlerGroup is when the object is
	 * built; bowlerGroup is static, so later changes don't move it.
	 */
	int ballX2 = GameTables.releasePoints[CricketGame.bowlerGroup][0];
	public int ballY = GameTables.releasePoints[CricketGame.bowlerGroup][1];
	/**
	 * Set to 5 when a full-length ball bounces and to 4 when a short ball bounces.
	 */
	int ballPhase = 0;

	public static Image ballImage;
	public static int titleIndex = 0;
	public static int playerTeamScore = 0;
	public static int selectedTeamP = 0;
	public static int trophies = 0;
	public static int unlockedTeams = 0;
	public static int pendingSelection = 0;
	public static int selectedIndex = -1;

	public static int gameMode = -1;
	public boolean loadDone = false;
	public boolean matchResultWon = false;
	public boolean firstLaunch = true;
	public int frameCounter;
	public int tickCounter;
	public int exitFromPause;
	public boolean hasMoreRows;
	boolean pendingReset;
	int waitCount = 0;
	public boolean isWaiting;
	int entryCursor;
	int returnMode;

	int currentMenu = -1;

	int helpY = 0;

	/**
	 * Holds the item animation result across frames, so the highlight waits until every item has
	 * settled.
	 */
	boolean itemsAnimating;
	public int menuCount = 0;
	/**
	 * The row that the highlight animation was last started for, compared with v on each frame.
	 */
	int rowSelected = 0;
	boolean extraRoundAdded = false;

	private Sprite[] wicketSprites;
	public int pinCountX;
	public int counterA;

	public int clockMs = 0;

	public int secondsElapsed = 0, minutesElapsed = 0, hoursElapsed = 0;
	public int animSwapTicks = 0;
	public int[] inningsBalls = inningsRecord; // the first-innings runs and wickets: one array under two names
	int idleCounter = 0;

	boolean waitingForInput;
	boolean rolling = false;
	public boolean isDeclared = false;

	/**
	 * Copied cell by cell into displayTable and altDisplayTable on screen 66, so those two must hold at
	 * least 8 by 6 cells by then.
	 */
	public byte[][] groupTable = new byte[8][6];
	public byte[][] altGroupTable = new byte[8][6];
	public int detailIndex;
	public byte summaryStep;
	int[] scoreCounts = helpFlags;
	private byte resultMode;

	boolean tossDone = false;
	boolean matchStarted = false;
	String teamNameB = " ";
	String venueName = " ";
	/**
	 * Number of dots shown after the loading text on the splash; cycles 0, 1, 2, 3, 0.
	 */
	int dotFrame = 0;
	int prevCamX;
	int prevCamY = 0;
	int angleDeg = 90;
	int mapCenterX = 0;
	int mapCenterY = 0;
	int arcOffset = 0;
	public static final byte[] fieldSetA = new byte[14];
	public static final byte[] fieldSetB = new byte[14];

	Actor[][] fixturesCell;

	public static int ANIM_COUNTER;
	/**
	 * One row per team id 0 to 7. Column 0 holds the id, 1 matches played, 2 wins, 3 losses and 5
	 * points, as written by buildOwnFixtures and recordResult.
	 */
	public byte[][] standings = groupTable;
	public byte ownTeamState = -1;
	/**
	 * fieldMap indices of the own team's fixtures in ascending order; recordPreviousResults
	 * simulates the gaps between consecutive entries.
	 */
	public static final byte[] ourMatches = fieldSetA;
	/**
	 * Row indices into roundMatches that involve the own team, indexed by CURRENT_ROUND.
	 */
	public static final byte[] ourScheduleMatches = fieldSetB;
	private int lastTeam = 0;

	/**
	 * Indexed by team id 0 to 7, as stored in roundMatches columns 2 and 3.
	 */
	private static final String[] TEAM_ABBREVS = { "MI", "DC", "DD", "CSK", "RCB", "KKR", "KXIP", "RR" };

	private Sprite sprites2[];
	private Sprite sprites3[];

	/**
	 * These four tables have 15 rows per team. Column 0 holds a string or player id, column 1 is
	 * drawn as a bar (3 - value) * 11 px wide, and column 3 as a percentage scaled to 35 px.
	 */
	public int strikerScoreMap[][] = batsmanStats;
	public int strikerScoreStats[][] = baseRows;
	public int strikerSlotTable[][] = slotFlags;
	public int strikerSlotStats[][] = altRows;
	public int statColumns = 22;
	/**
	 * Per-bowler row. Column 0 is the name string id, 1 indexes bowlingStyles, 2 and 11 choose the
	 * run-up frame, 3 is a percentage, 4 and 13 decide eligibility, and 12 is printed after
	 * currentOverBall.
	 */
	public int bowlerRoleTable[][] = bowlerStats;
	/**
	 * Unread: hasPlayerWon compares totalRuns against inningsRecord[0].
	 */
	public int battingOrderVals[] = new int[10];
	/**
	 * These two rows of playerFlags get their score shown in paintBattingCard even when column 15 is
	 * not set.
	 */
	public byte activeBatsman = 0;
	public byte backupBatsman = 1;
	public int runCount = 0;
	public int overCount = 0;
	public byte currentOverBall = 0;
	/**
	 * Replaced by the array passed to setRankedTable with type 0 (sortedGroupTable) or type 1
	 * (currentOverRuns).
	 */
	public byte sortedGroupTable[][] = new byte[8][6];
	public byte currentOverRuns[][] = new byte[8][6];
	public byte sortedDisplayTable[][];
	public byte ballsForSelect[][];
	/**
	 * Work state for pickOpponents: the order array, the flags per team and a write cursor. Both
	 * arrays need at least 8 slots.
	 */
	int opponentOrder[] = order;
	boolean opponentPicked[];
	boolean pickingOpponents;
	int pickedCount;
	int randomTeam;
	boolean showOwnTeam;
	boolean coinSpinning;

	int lastBattingTeam = 0;
	public int footerCount = 0;
	public byte oversBowled = 0;
	int[] topPerformerInfo = costsA;
	int[][] secondBatsmanRecords = batsmanRecords2;
	int[][] secondBowlerRecords = bowlerRecords2;
	int[] secondTopPerformers = costsB;
	boolean isTied;

	public int bannerDir = 1;
	boolean awaitingInput;

	private Sprite[] auxSprites;
	private Sprite[] overlaySprites;

	SpriteSheet[] spriteSheets;

	static int animationIndex;
	public int iBallSpeed;
	/**
	 * Set from column 5 of bowlerTable for the current bowlerStyle. pickBallSpeed gives values 0
	 * and 1 the same fast speed bands and value 2 the slower ones.
	 */
	public static int bowlerGroupPick = 0;
	public static int bowlerStyle = 0;
	public static int iBowlerId = 0;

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
	public int[][] bowlerSkills = bowlerStats;
	public static byte iBattingSide = 0;
	public static int iMatchType = -1;
	public static int iInningsTypeIndex = 0;
	public static int[] textIds = {79, 80, 81};
	public static int iTouchX = 0;
	public static int iTouchY = 0;
	public int[][] slideArrayPos;
	private byte planFieldSetting = 0;
	/**
	 * Columns 0 and 1 hold fixed-point coordinates with 12 fraction bits, and column 2 chooses the
	 * dot colour; paintFieldPlan draws only the first 9 rows.
	 */
	public int[][] fieldingPlan = fielderData;

	/**
	 * Doubles as the loop counter in paintFieldPlan, so it always ends at 9 after a paint.
	 */
	int fieldPlanRow = 9;
	private int batsmanWalkDelta = 0;
	public static int iTotalOvers = 5;

	public boolean isOpenerRolled;
	public byte iBat2Fielder = 0;
	public byte iBatsmenOut = 0;
	public byte fieldPlanOvers = 0;
	public int iOversPerBowler = 1;
	int iDesigId;
	int deliveryID;
	int iPanelY;
	boolean boundaryStatus;
	boolean isImpact;
	int fieldSettingPick;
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
	private byte batsmanWalkPhase;
	private int iLastFrame;
	int iBallSpeedKmh;
	private int iFocusX;
	private int iFocusY;

	/**
	 * Checked in state 6 for bowlerGroup 0 and 2 only, to choose between the prevY-based and
	 * ballY-based sprite placement.
	 */
	boolean trackFlagTeam2, trackFlagTeam0;

	public static int CURRENT_BOWLER = 0;

	public boolean RIGHT_BATSMAN = false, LEFT_BATSMAN = false, RIGHT_WICKET = false;
	public boolean RETURNING;
	public int ballStep = 0;
	public boolean ballInFlight;
	public int offsetX = 0, offsetY = 0;
	public boolean ballStopped = false;

	/**
	 * Level paired with crowdMode, 0..3 in this code. It is written only when a roll succeeds, so
	 * otherwise it keeps its last value.
	 */
	int crowdLevel = 0;

	/**
	 * stumpsLeftX, stumpsLineY and stumpsRightX outline the box used by isBallInStumpsBox: x from 114 to
	 * 126 and y from 80 to 100, inclusive.
	 */
	int stumpsLeftX = 114;
	int stumpsRightX = 126;

	public int battleIndex;
	int originX = 0;
	int originY = 0;

	/**
	 * Text id for the popup, set to 528 right before drawPopup is called in paintGroupTable.
	 */
	public static int popupTextId = 0;
	public static int finalOwnTeam = 0;
	public static int statCursor = 0;
	/**
	 * Unread: isMatchTied compares inningsRecord[0] with totalRuns.
	 */
	public int[] inningsScores = new int[10];
	public int currentScore = 0;
	/**
	 * Number of dots shown after the waiting text, cycling 0, 1, 2, 3 and back to 0, one step per
	 * paint.
	 */
	int textLength = 0;
	/**
	 * Raised by finishMatch whenever another round follows, and lowered after round 15.
	 */
	boolean roundPending = false;
	/**
	 * Starts at -1. givePlayerPriority reads groupTable when this is 0 and altGroupTable when it
	 * is 1.
	 */
	public byte myGroup = -1;
	/**
	 * Per round, an index into fixtures that bounds the lines shown in paintSimulation: round r
	 * shows indices roundEnds[r-1]+1 up to roundEnds[r]-1. A value of 55 in entry 13 makes round
	 * 14 skip the reveal.
	 */
	public static final byte[] roundEnds = fieldSetA;
	/**
	 * Per round, the row of roundFixtures that holds the player's own match; columns 2 and 3 of
	 * that row are group-table rows.
	 */
	public static final byte[] myFixtureIndex = fieldSetB;
	/**
	 * Each row is one fixture with its two team ids in columns 1 and 2; the ids select team names
	 * at text id 299 plus the id.
	 */
	public int[][] fixtures = fieldMap;
	int[][] roundFixtures;
	/**
	 * Number of fixture lines of the current round already on screen.
	 */
	byte simulatedCount;
	public boolean lostKnockout;
	public boolean lostFinal;
	/**
	 * Set in round 14, where a lost semi-final ends the tournament and a won one leads to the final;
	 * round 15 reads it to choose between the runnerUp and lostKnockout outcomes.
	 */
	public boolean reachedFinal;
	/**
	 * Four team ids: slot 0 meets slot 3 and slot 1 meets slot 2, as paired in setupSemiFinals and
	 * drawn in paintSemiFinals.
	 */
	public byte[] semiTeams = fieldPositions;
	/**
	 * Team id taken at random from the two teams of the semi-final the player is not in.
	 */
	public byte finalOpponent;
	/**
	 * Reset to 0 by finishMatch before every result screen.
	 */
	int resultFrame;

	public CricketGame(MIDlet midlet) {
		super(midlet);
		controller = new SoundController(this);
	}

	public void logMessage(String str) {
	}

	public void logDebug(String str) {
	}

	public void onPhase(int state) {
		if (state == 0) {
			setFrameDelay(70);
			backgroundImage = ResourceLoader.getImage(1031);
			setBackgroundColor(21504);
			rng = new Random();
			initQueue();

			sprites = spriteSheets = new SpriteSheet[49];
			actors = sprite2Array = animations = fixturesCell = new Actor[49][];
			bufferData[0] = ResourceLoader.loadBytes(4101);

			gameData = new GameData();
			cells = new Sprite[49][];

			scoreBoard = new int[2][6];
			scoreCount = 0;
			fixedPi = FixedMath.parse("3.142");

			if (midlet.getAppProperty("ALL_TEAMS").equals("on")) {
				showingTotals = false;
			} else {
				showingTotals = true;
			}

		} else if (state == 1) {
			controller.suspend();
			if (SCREEN == 14) {
				if (bannerState == -1 && !paused && lockState == 0) {
					SCREEN = 12;
					selectedOption = 0;
					setSoftKeys(1);
				} else {
					SCREEN = 14;
					setSoftKeys(8);
				}
			}
		} else if (state == 2) {
			if (SCREEN == 3) {
				controller.setState((byte) 0);
			}
			if (SCREEN == 14 && bannerState != -1) {
				controller.setState((byte) 0);
			}

		} else if (state == 5) {
			// nothing to do in this phase
		} else if (state == 3) {
			logDebug("here in exit");
			loadOrSaveSettings((byte) 1);
			updateBeforeSave();
			if (SCREEN != 55 && SCREEN != 27 && pendingAction == 2) {
				loadOrSaveState((byte) 1, (byte) 3);
			}
		} else if (state == 4) {
			if (getLastWidth() != 240) {
				if (SCREEN != 15) {
					previousScreen = (byte) SCREEN;
					controller.suspend();
					SCREEN = 15;
					previousSelection = selectedOption;
				}
			} else if (getLastWidth() == 240) {
				if (previousScreen == 14) {
					if (bannerState == -1 && !paused && lockState == 0) {
						SCREEN = 12;
						setSoftKeys(1);
					} else {
						SCREEN = 14;
						setSoftKeys(8);
					}
				} else {
					SCREEN = previousScreen;
					previousScreen = 15;
					selectedOption = previousSelection;
				}
			}
		}
		super.onPhase(state);
	}

	public void resetPositions() {
		positions = null;
		System.gc();
		fielderStates = positions = new int[table.length][16];
		for (int i = 0; i < table.length; i++) {
			for (int j = 0; j < table[i].length; j++) {
				positions[i][j] = table[i][j];
			}
		}
	}

	// reads the short table stored in resource 1035
	public void loadPositionsTable() {
		BaseCanvas.readBuffer = ResourceLoader.loadBytes(1035);
		BaseCanvas.readPos = 0;
		short noPlane = BaseCanvas.readShort();
		for (short d = 0; d < noPlane; d++) {
			short noSlot = BaseCanvas.readShort();
			table = new short[noSlot][16];
			for (int i = 0; i < noSlot; i++) {
				short noPlayers = BaseCanvas.readShort();
				for (int j = 0; j < noPlayers; j++) {
					table[i][j] = BaseCanvas.readShort();
				}
			}
		}
		BaseCanvas.readBuffer = null;
	}

	public void onTick() {
		animFrame2 = millisSinceFrameStart();
		markFrameStart();
		processState();
	}

	public void dispatchPending() {
		switch (loadStep) {
			case 10:
				loadPlayerImages();
				return;
			case 15:
				loadPlayerSheets();
				return;
			case 20:
				createPlayerSprites();
				return;
			case 25:
				loadGroundSprites();
				loadFieldingPlan();
				return;
			case 30:
				loadFielderSprites();
				return;
			case 35:
				initFielderFrames();
				return;
			case 36:
				if (SCREEN != 56) {
					initInnings();
				}
				return;
			case 40:
				loadHudSprites();
				return;
			case 45:
				createHudSprite();
				return;
			default:
				return;
		}
	}

	/*
	 * Runs the match side of a cricket game on a canvas: it loads and frees sprite groups, resets
	 * per-match and per-ball state, and scores each delivery into per-player and per-bowler stat rows.
	 * updateBeforeSave calls scoreRuns once positions[4][3] is above 1, and closes an over when the
	 * bowler's legal-ball count reaches six. resetForNextBall then returns the field to its start
	 * state and picks the next SCREEN value from the over, wicket and chase state. backupBallState and
	 * restoreBallState copy one delivery's scoring fields out and back, and need the same
	 * currentBowler, strikerIndex and nonStrikerIndex at both calls. Much of the state is static, so
	 * every instance shares it and it carries over between innings.
	 */
  public void loadSceneAssets()
	{
		// Frames and sheet both go into slot 25, and the frames are attached to the sheet before
		// any actor uses it.
		ballPoses = ResourceLoader.loadSprites(25601);
		sprites[25] = ResourceLoader.loadSheet(25600);
		sprites[25].setImages(ballPoses);
		actors[25] = new Actor[1+3];
		// The three Actor actors share sheet 25, so changing the sheet's frames changes all of
		// them.
		for( int i = 0; i < 1+2; ++i )
		{
			actors[25][i] = new Actor();
			actors[25][i].setSheet( sprites[25] );
		}
	}

	public void unloadSceneAssets()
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
	public void unloadAssets()
	{
		sprites[0] = null;  sprites[1] = null;
		actors[0]  = null;  actors[1]  = null;
		cells[0]   = null;  cells[1]   = null;
		System.gc();

		fielderSheet=null;
		for( int i = 0; i < 11; i++)actorSprites[i]=null;
		fielderImages=null;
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

	public void unloadOverlayAssets()
	{
		// Slots 28 to 31 inclusive hold the menu groups; each is cleared and collection requested
		// before the next.
		for(int i=28; i<=31; i++ )
		{
			sprites[i]=null;
			actors[i]=null;
			System.gc();
		}

		awardBackdropImages=null;
		awardCentreImages=null;
		awardLeftTeamImages=null;
		overlayTiles=null;
	}

	/**
	 * Starts a match from a clean ball state: clears timers, run counters and throw/run/catch
	 * flags, picks the pitch point for the current bowler and puts the camera back at 124,120 and
	 * 190,260, the same values as the field initialisers.
	 */
	public void resetMatchState()
	{
		callTransitionTimer = 0;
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
			// value roundWicketPitch, each indexed by bowlerGroup.
			if(bowlerStats[currentBowler][11]==0)
			{
				pitchX=GameTables.releasePoints[bowlerGroup][0];
				pitchY=GameTables.releasePoints[bowlerGroup][1];
			}else
			{
				pitchX=GameTables.altReleasePoints[bowlerGroup][0];
				pitchY=GameTables.altReleasePoints[bowlerGroup][1];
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
		resetBowlerSpeeds();
		actionDone = false;

		clearEventCounters();
		loadBatterStats();

		strikerHomeX = 0;
		strikerHomeY = 0;
		nonStrikerHomeX = 0;
		nonStrikerHomeY = 0;
		strikerHomeX = 124;
		strikerHomeY = 120;
		nonStrikerHomeX = 190;
		nonStrikerHomeY = 260;
		ballIsLive = false;
	}

	/**
	 * Copies every field that scoreRuns and updateBeforeSave can change for one delivery into the
	 * backup fields, reading the bowler and player rows through the indices as they stand at this
	 * call.
	 */
	public void backupBowlerState()
	{
		for(int i=0;i<bowlerStatCount;i++)  backupBowlerRecord[0][i]=bowlerStats[currentBowler][i];

			for(int i=0;i<playerStatCount;i++)
			{
				backupStrikerRecord[0][i]=playerFlags[strikerIndex][i];
				backupNonStrikerRecord[0][i]=playerFlags[nonStrikerIndex][i];
			}

			backupBallState=oversCompleted;
			backupRuns=totalRuns;
			backupNoBall=isNoBall;
			backupFreeHit=isFreeHit;
			backupWide=isWideBall;
			// Backup names do not match their sources: backupHawkRuns holds foursHit, backupTotal
			// holds extrasRuns and backupSkill holds bowlingSide; restoreBallState keeps the same
			// pairing.
			backupHawkRuns=foursHit;
			backupSixes=sixesHit;
			backupTotal=extrasRuns;
			backupSkill=bowlingSide;
			backupStriker=strikerIndex;
			backupNonStriker=nonStrikerIndex;
			backupLastOverBowler=lastOverBowler;
			backupCurrentBowler=currentBowler;
			backupBallCount=bowlerStats[currentBowler][12];
			for(int i=0;i<backupSlotsCopy.length;i++){
				for(int j=0;j<backupSlotsCopy[i].length;j++){
					backupSlotsCopy[i][j]=backupSlots[i][j];
				}
			}
			backupAppealPending=appealPending;
			backupHatTrickCounter=hatTrickCounter;
			backupAppealResult=appealResult;
	}

	/**
	 * Writes the snapshot back. The bowler and player rows go back to the rows they were copied
	 * from, through the saved indices, so a swap of ends or a new bowler since backupBowlerState
	 * does not move them onto other players.
	 */
	public void restoreBowlerState()
	{
		for(int i=0;i<bowlerStatCount;i++) bowlerStats[backupCurrentBowler][i]=backupBowlerRecord[0][i];

		for(int i=0;i<playerStatCount;i++)
		{
			playerFlags[backupStriker][i]=backupStrikerRecord[0][i];
			playerFlags[backupNonStriker][i]=backupNonStrikerRecord[0][i];
		}

		oversCompleted=backupBallState;
		totalRuns=backupRuns;
		isNoBall=backupNoBall;
		isFreeHit=backupFreeHit;
		isWideBall=backupWide;
		foursHit=backupHawkRuns;
		sixesHit=backupSixes;
		extrasRuns=backupTotal;
		bowlingSide=backupSkill;
		strikerIndex=backupStriker;
		nonStrikerIndex=backupNonStriker;
		lastOverBowler=backupLastOverBowler;
		currentBowler=backupCurrentBowler;
		isInningsOver();
		for(int i=0;i<backupSlots.length;i++){
			for(int j=0;j<backupSlots[i].length;j++){
				backupSlots[i][j]=backupSlotsCopy[i][j];
			}
		}
		appealPending=backupAppealPending;
		hatTrickCounter=backupHatTrickCounter;
		appealResult=backupAppealResult;
	}

	public void updateBeforeSave()
	{
		logMessage("here in but not save yet");
		logMessage("objects[BOWLER][OBJECT_STATE]"+positions[4][3]);
		int ballsInOver = bowlerStats[currentBowler][12];
		// When the striker's column 15 is 1 and play is not paused, this records the ball in
		// backupSlots row ballsInOver+1, storing the current over count.
		if(playerFlags[strikerIndex][15]==1 && !paused){
			backupSlots[ballsInOver+1][0]=1;
			backupSlots[ballsInOver+1][ballDataIndex]=oversCompleted;
		}


		// positions[4][3] must be above 1 for the ball to score; at 0 or 1 every total is left as
		// it is.
		if(positions[4][3]>1)
		{
			scoreRuns();
			isInningsOver();
			// Six legal balls close the over. Example: a bowler on 5 legal balls bowls a legal
			// delivery, scoreRuns lifts column 12 to 6, so column 13 rises by one, columns 12 and
			// 20 restart at 0, oversCompleted grows and this bowler becomes lastOverBowler.
			if((bowlerStats[currentBowler][12]==6) )
			{
				bowlerStats[currentBowler][13]++;
				logMessage("saveUpdatesBeforeRmsWrite()"+bowlerStats[currentBowler][13]);
				bowlerStats[currentBowler][12]=0;
				bowlerStats[currentBowler][20]=0;

				oversCompleted++;
				lastOverBowler=currentBowler;
				if(battingSide==0) chooseAiFieldSetting();
				recordMaidenOver();
				isInningsOver();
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
		spinBallBounced=false;
		showScoreBanner=false;
		spinMeterFalling=false;

		hatTrickCounter=0;
		hatTrickBannerTimer=0;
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
	   callTransition=0;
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

		// ballType comes from column 1 of the bowler's row, and bowlerGroup from column 5 of that
		// bowlerTypes row; bowlerGroup then steers the pitch point and the animation choice below.
		ballType = bowlerStats[currentBowler][1];
		bowlerGroup = GameTables.BOWLER_PARAMS[ ballType][5];

		if(bowlerStats[currentBowler][11]==0)
		{
			pitchX=GameTables.releasePoints[bowlerGroup][0];
			pitchY=GameTables.releasePoints[bowlerGroup][1];
		}else
		{
			pitchX=GameTables.altReleasePoints[bowlerGroup][0];
			pitchY=GameTables.altReleasePoints[bowlerGroup][1];
		}

		positions[4][3]=0;
		positions[2][3]=0;
		positions[6][3]=0;

		// positions 2 and 6 get the same defaults as strikerHomeX/Y and nonStrikerHomeX/Y, and those fields are
		// copied back from positions further down so both stay equal.
		positions[2][1]= 124;
		positions[2][2]= 120;
		positions[6][1]= 190;
		positions[6][2]= 260;

		actors[0][0].setAnimation(animState);
		actors[0][1].setAnimation(29);

		// Column 2 equal to 2 uses animation 0 or 1 when column 11 is 0; any other column-2 value
		// uses them when column 11 is 1, otherwise 38 or 39. bowlerGroup 2 takes 0 or 38. Example:
		// column 2 = 1, column 11 = 1, bowlerGroup 3 gives animation 1.
		if(bowlerStats[currentBowler][2]==2){
			if(bowlerStats[currentBowler][11]==0){
				if(bowlerGroup==2)
					actors[1][0].setAnimation(0);
				else
					actors[1][0].setAnimation(1);
			}else{
				if(bowlerGroup==2)
					actors[1][0].setAnimation(38);
				else
					actors[1][0].setAnimation(39);
			}

		}else{
			if(bowlerStats[currentBowler][11]==1){
				if(bowlerGroup==2)
					actors[1][0].setAnimation(0);
				else
					actors[1][0].setAnimation(1);
			}else{
				if(bowlerGroup==2)
					actors[1][0].setAnimation(38);
				else
					actors[1][0].setAnimation(39);
			}
		}

		positions[1][3]=0;

		selectSpriteOnly(3,0,0);

		ownTeamId = 0;
		bowlingEnd = 0;
		dirty              = false;

		isDeclared = false;
		resetBowlerSpeeds();

		actionDone         = false;
		fieldingChoice=-1;
		loadFieldingPlan();
		cursorX=0;
		cursorY=0;

		clearEventCounters();
		loadBatterStats();

		bounceCount        = 0;
		bounceTimer        = 0;
		updateCamera();

		fielderIndex = 0;
		ballFrame = 0;
		atMapEdge = false;

		strikerHomeX = 0;
		strikerHomeY = 0;
		strikerHomeX = positions[2][1];
		strikerHomeY = positions[2][2];
		nonStrikerHomeX = positions[6][1];
		nonStrikerHomeY = positions[6][2];
		ballLength = 22;
		ballIsLive = false;

		positions[0][3]=0;
		animIndex = GameTables.KEEPER_ANIMS[0];
		selectSpriteAndClear(8,0,0);

		fieldWalkTicks  = 0;


		loadFielderPositions();
		resetBallCounter();
		ballTurned   = false;
		ballDelivered = false;
		// Clears as many ballInfo entries as row pitchCellRow*7+pitchCellColumn of levelBallInfo has; for
		// pitchCellRow 1 and pitchCellColumn 2 that is row 9.
		for(int l=0;l<GameTables.PITCH_CELL_INFO[pitchCellRow*7+pitchCellColumn].length;l++)
		{
			ballInfo[l]=0;
		}
		// Column 2 equal to 3 gives the bowler actor transform 2; every other value gives 0.
		if(bowlerStats[currentBowler][2]==3)
			actors[1][0].setTransform(2) ; else
			actors[1][0].setTransform(0) ;

		isInningsOver();
		logMessage("tempPrevBowler ===="+lastOverBowler+"==="+
				"currentBowler === "+currentBowler+"====" +
				" prevBowler ===="+prevBowler);
		// Worked through, the branches reduce to: neither batsman flagged, fewer than 6 balls and
		// a new bowler gives SCREEN 14; neither flagged otherwise gives 26, or 25 at maxOvers or
		// when t() holds; a flagged batsman on ball 6 gives 25; ten wickets, t() true or a flag
		// before ball 6 gives 25 without updateFrame. Example: count 3, lastOverBowler -2,
		// currentBowler 0, nobody flagged, so 14.
		if((((playerFlags[strikerIndex][15] != 1) && (playerFlags[nonStrikerIndex][15] != 1)) || (bowlerStats[currentBowler][12] == 6)) && wicketCount != 10 && !isInningsOver())
		{
			if(((playerFlags[strikerIndex][15] != 1) && (playerFlags[nonStrikerIndex][15] != 1)) || ((bowlerStats[currentBowler][12] != 6) && lastOverBowler!=currentBowler))
			{
				if(((playerFlags[strikerIndex][15] == 1) && (playerFlags[nonStrikerIndex][15] == 1)) || ((bowlerStats[currentBowler][12] != 6) && lastOverBowler!=currentBowler))
				{
					SCREEN = 14;
					updateFrame(
							112);
				}
				else
				{
					if(battingSide==0){
						chooseAiFieldSetting();
					}
					logMessage("in this after save");
					logMessage("no of balls"+bowlerStats[currentBowler][12]+"tempPrevBowler"+lastOverBowler+
							"currentBowler"+currentBowler);
					recordMaidenOver();
					isInningsOver();
					if(oversCompleted!=maxOvers && !isInningsOver()) SCREEN = 26;
					else
						SCREEN =25;
					logMessage("  INIT HAWK->EYE 1 ");
					updateFrame(
							112);
				}
			}
			else
			{
				if(battingSide==0){
					chooseAiFieldSetting();
				}
				recordMaidenOver();
				isInningsOver();
				SCREEN = 25;
				logMessage("  INIT HAWK->EYE  ");
				updateFrame(
						112);
			}
		}
		else
		{
			logMessage("  INIT HAWK->EYE2  ");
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
	 * saved stats, then ballType and bowlerGroup read from the current bowler's row after those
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

		lastSelected=-1;

		ballType = bowlerStats[currentBowler][1];
		bowlerGroup = GameTables.BOWLER_PARAMS[ ballType][5];
		logMessage(" PLAYING_AS "+battingSide);
	}

	public void switchInnings()
	{
		// The first-innings runs and wickets go into inningsRecord before initInnings runs, so
		// they are kept whatever initInnings resets; the flipped battingSide makes initInnings
		// load the other team.
		gameData.deliveryCount=0;
		if(battingSide==0)battingSide=1; else
			battingSide=0;
		inningsRecord[0]=totalRuns;
		inningsRecord[1]=wicketCount;
		prevBowler=-1;
		lastOverBowler=-2;
		// From here t() can end the innings, since it tests extendedMode first.
		extendedMode=true;
		SCREEN=47;
		initInnings();
		scoreBannerY=220;
		showScoreBanner=true;
		fiftyReached=false;
		fiftyCounted=false;
		hundredReached=false;
		hundredCounted=false;
		hundredFiftyReached=false;
		hundredFiftyCounted=false;
		twoHundredReached=false;
		twoHundredCounted=false;
		dropCount=0;
		logMessage("prevBowler"+prevBowler);
	}

	/**
	 * True only in the second innings once totalRuns passes inningsRecord[0], ten wickets fall or
	 * oversCompleted reaches maxOvers. Example: first innings 48; a chase on 48 returns false, on 49
	 * returns true. It changes no state, so it is called freely inside conditions.
	 */
	public boolean isInningsOver()
	{
		if(extendedMode &&(inningsRecord[0]<totalRuns||wicketCount==10 || oversCompleted==maxOvers)  ) return true;
		return false;
	}

	public void loadTeamSelection()
	{
		myTeamSelected=defaultMyTeam;
		opponentTeamSelected=nextOpponentTeam;
		ownTeamId=myTeamSelected; opponentTeamId=opponentTeamSelected;
		logMessage(" myTeamSelected    "+myTeamSelected+"    opponentTeamSelected    "+opponentTeamSelected);
		// Each team owns 15 consecutive table rows at offset team*15, so team 1 reads rows 15 to
		// 29; the column count is the length of the table's row i.
		for(int i=0;i<15;i++)for(int j=0;j<GameTables.playerAttributes[i].length;j++)batsmanStats[i][j]=GameTables.playerAttributes[myTeamSelected*15+i][j];//bat & ball attr
		for(int i=0;i<15;i++)for(int j=0;j<GameTables.teamPlayers[i].length;j++){logMessage("i===="+i);logMessage("j===="+j);baseRows[i][j]=GameTables.teamPlayers[myTeamSelected*15+i][j];}//positions
		for(int i=0;i<15;i++)for(int j=0;j<GameTables.playerAttributes[i].length;j++)slotFlags[i][j]=GameTables.playerAttributes[opponentTeamSelected*15+i][j];//bat & ball attr
		for(int i=0;i<15;i++)for(int j=0;j<GameTables.teamPlayers[i].length;j++)altRows[i][j]=GameTables.teamPlayers[opponentTeamSelected*15+i][j];//positions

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
	 * setBowlerStats; reloadNonStrikerRow() does the same for the non-striker. Columns past the attribute length
	 * keep their values.
	 */
	public void reloadStrikerRow()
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

	public void reloadNonStrikerRow()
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
	public void setNewStrikingBatsman()
	{
		if(wicketCount>0&&playerFlags[strikerIndex][15]==1)
		{
			logMessage("here in set new striking batsman");
			strikerIndex=(byte)(1+wicketCount);
			reloadStrikerRow();
		}else
		if(wicketCount>0&&playerFlags[nonStrikerIndex][15]==1)
		{
			byte previousStriker=strikerIndex;
			strikerIndex=(byte)(1+wicketCount);
			nonStrikerIndex=previousStriker;
			reloadStrikerRow();
			reloadNonStrikerRow();

		}
	}

	public void scoreRuns()
	{
		// Column 12 counts legal balls only, column 20 every delivery while countDeliveries, and the
		// striker's column 16 every ball except wides.
		if(isNoBall==false&&isWideBall==false && countDeliveries) bowlerStats[currentBowler][12]++;

		if(countDeliveries) bowlerStats[currentBowler][20]++;

		if(countDeliveries&&!isWideBall) playerFlags[strikerIndex][16]++;

		// A wide or no-ball adds one run to totalRuns, extrasRuns and bowler columns 16 and 18,
		// and records 1 in column 21, which a later branch may overwrite.
		if(isWideBall||isNoBall)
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
		if(checkFourRuns()==true && checkSixRuns()==false)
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


			// Off a boundary the batsmen swap only on the sixth legal ball, and reloadStrikerRow() then reloads
			// the new striker's row.
			if(bowlerStats[currentBowler][12]==6 )
			{
				byte previousStriker=strikerIndex;
				strikerIndex=nonStrikerIndex;
				nonStrikerIndex=previousStriker;
				reloadStrikerRow();
			}

		}
		else if(checkSixRuns()==true )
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
				reloadStrikerRow();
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
				reloadStrikerRow();
			}
		}


		if(isNoBall==false&&isWideBall==false)
		{
			// For legal balls the runs in column 21 go into ballProperties row ballIndex-1;
			// ballIndex is raised to 1 when it is 0 or less, so that row index is never negative.
			if(gameData.deliveryCount<=0)gameData.deliveryCount=1;
			logMessage(gameData.deliveryCount-1+" bolwerRelatedProperties[currentBowler][BOWLER_RUNS_PER_BALL] "+bowlerStats[currentBowler][21]);
			gameData.ballProperties[gameData.deliveryCount-1][5]=bowlerStats[currentBowler][21];
		}


		pickBallSpeed();
		scoreBannerY=220;
		showScoreBanner=true;


		logMessage("in getruns noball"+isNoBall);
		// A no-ball makes the next ball a free hit, a wide during a free hit keeps it, and
		// anything else ends it; both extras flags are then cleared so the next call starts fresh.
		if(isNoBall)isFreeHit=true;
		else if(isFreeHit&&isWideBall)isFreeHit=true;
		else isFreeHit=false;
		logMessage(" *************************************** ");
		isNoBall=isWideBall=false;
		logMessage("in getruns freehit"+isFreeHit);

		logMessage("in getruns noball"+isNoBall);


		// Column 12 of 0, as after a wide on the first ball, is treated as ball 1 so the row index
		// stays at 0; column 7 is 1 when either batsman's column 15 is 1.
		int ballNumber=bowlerStats[currentBowler][12];
		if(ballNumber==0)ballNumber=1;
		if((playerFlags[strikerIndex][15]==1) || (playerFlags[nonStrikerIndex][15]==1))
		{
			gameData.ballProperties[ballNumber-1][7]=1;
		}else
			gameData.ballProperties[ballNumber-1][7]=0;


		if( totalRuns>=50 && !fiftyCounted){fiftyReached=true; fiftyCounted=true;}
		if( totalRuns>=100 && !hundredCounted){hundredReached=true; hundredCounted=true;}
		if( totalRuns>=150 && !hundredFiftyCounted){hundredFiftyReached=true; hundredFiftyCounted=true;}
		if( totalRuns>=200 && !twoHundredCounted){twoHundredReached=true; twoHundredCounted=true;}
	}

	/**
	 * Zeros the innings totals, puts batsmen 0 and 1 back at the crease and clears all 22 columns
	 * of the first 11 playerFlags rows; bowlerStats and the four/six counts are not touched.
	 */
	public void resetInnings()
	{
		totalRuns=0;strikerIndex=0;nonStrikerIndex=1;ballSpin=0;wicketCount=0;extrasRuns=0;isNoBall=false;isWideBall=false; showScoreBanner=false;
		currentOver=0; // the score bar's name for totalRuns, set from it only at a ball's end
		for(int i=0;i<11;i++)for(int j=0;j<playerStatCount;j++){playerFlags[i][j]=0;}
	}

	/*
	 * Holds the live state of one delivery in a cricket match drawn on a canvas, and loads the sprite
	 * art the match uses. resetMatch puts every per-ball flag, counter, position and animation back to
	 * its starting value, reloading several tables from GameTables. The ball tests (isBallOut,
	 * checkSixBoundary, canRunOut, checkSixerChance) all turn the ball's world position into screen
	 * space by subtracting cameraX2/cameraY3 and adding cameraX/mapCameraY, then compare its distance
	 * from centerX2/centerY2 with fractions of layoutWidth. Each loadX method fills a slot of sprites
	 * with a sheet and its images, and the matching initX method then builds Actor frames on that
	 * slot, so the load call must come first.
	 */
	public void resetMatch() {
		ballDelivered2 = false;
		bowlerAppeal = false; // none carried over from a match left mid-ball
		canGetRuns = false;
		presenterAnimLocked = false;
		paused = false;
		isBowled = false;
		ballTimer = 0;
		ballPitched = false;
		boundaryTimer = false;
		animStarted = false;
		isDeadBall = false;
		ballSpin = 0;
		fieldReset = true;
		isPaused = false;
		// The old ballSpeed2 survives a reset only when ballDead was set on entry; ballDead is
		// cleared on the next line, so this choice is made once per reset.
		if (!ballDead) {
			ballSpeed2 = 0;
		}
		ballDead = false;
		ballTimer3 = 0;
		aimOffsetX = 0;
		gpFlag = false;
		gqFlag = false;
		isBallCaught = false;
		isFreeHit = false;
		bounceCount = 0;
		ballColumn = 0;
		ballRow = 0;
		grFlag = false;
		gsFlag = false;
		ballDelay = 0;
		aimOffsetY = 0;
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
		offsetX = 0;
		offsetY = 0;
		animState = 0;
		// Clearing the ball's state slot here means later tests that look for state 17 see a fresh
		// ball.
		positions[3][3] = 0;
		resetBowlerPosition();
		// Column 11 of the current bowler's row picks the normal or the alternate ball start
		// table. These bowlerStats reads must happen before clearStats at the end of this method,
		// which zeroes the rows.
		if (bowlerStats[currentBowler][11] == 0) {
			ballX2 = GameTables.releasePoints[bowlerGroup][0];
			ballY = GameTables.releasePoints[bowlerGroup][1];
		} else {
			ballX2 = GameTables.altReleasePoints[bowlerGroup][0];
			ballY = GameTables.altReleasePoints[bowlerGroup][1];
		}
		positions[4][3] = 0;
		positions[2][3] = 0;
		positions[6][3] = 0;
		positions[2][1] = 124;
		positions[2][2] = 120;
		positions[6][1] = 190;
		positions[6][2] = 260;
		sprite2Array[0][0].setAnimation(animState);
		sprite2Array[0][1].setAnimation(29);
		// The frame choice flips with column 2: when it is 2, a column 11 of 0 gives start frame
		// 0, but in every other case a column 11 of 1 gives frame 0. For example, column 2 = 1 and
		// column 11 = 0 gives frame 3.
		if (bowlerStats[currentBowler][2] == 2) {
			if (bowlerStats[currentBowler][11] == 0) {
				sprite2Array[1][0].setAnimation(GameTables.bowlerStartFrames[bowlerGroup][0]);
			} else {
				sprite2Array[1][0].setAnimation(GameTables.bowlerStartFrames[bowlerGroup][3]);
			}
		} else if (bowlerStats[currentBowler][11] == 1) {
			sprite2Array[1][0].setAnimation(GameTables.bowlerStartFrames[bowlerGroup][0]);
		} else {
			sprite2Array[1][0].setAnimation(GameTables.bowlerStartFrames[bowlerGroup][3]);
		}
		positions[1][3] = 0;
		selectSpriteOnly(3, 0, 0);
		endlessMode = false;
		resetBowlerSpeeds();
		isFielding = false;
		// Needs actorSprites built by loadGroundSprites, because setFielderPose animates each
		// fielder.
		loadFieldingPlan();
		cursorX = 0;
		cursorY = 0;
		clearEventCounters();
		loadBatterStats();
		cameraX2 = 0;
		cameraY3 = 0;
		updateCamera();
		fieldIndex = 0;
		accumulator = 0;
		atMapEdge = false;
		strikerHomeX = 124;
		strikerHomeY = 120;
		nonStrikerHomeX = 190;
		nonStrikerHomeY = 260;
		ballLength = 22;
		ballIsLive = false;
		positions[0][3] = 0;
		// Slot 0 of shotAnimations is the pre-shot pose; setKeeperForThrow later replaces it
		// according to the batsman's angle.
		animIndex = GameTables.KEEPER_ANIMS[0];
		selectSpriteAndClear(8, 0, 0);
		fielderIndex = 0;
		loadFielderPositions();
		resetBallCounter();
		ballTurned = false;
		ballDelivered = false;
		// The loop length comes from the ballInfoTable row picked by innings and colIndex, but
		// ballInfo holds only 3 entries. That row must therefore have 3 or fewer values, or this
		// throws ArrayIndexOutOfBoundsException.
		for(int index = 0; index < GameTables.PITCH_CELL_INFO[innings * 7 + colIndex].length; index++) {
			ballInfo[index] = 0;
		}
		ballInAir = false;
		hasSave = false;
		hasCaught = false;
		ballTouched = false;
		resetInnings();
		// Zeroes rows 0 to 10 of bowlerStats, including the column 2 and 11 values read earlier in
		// this method.
		clearStats();
		paused = false;
		ballReleased = false;
		countDeliveries = true;
	}

	// True once the ball is far enough from the centre to stop following it.
	public boolean checkFourRuns() {
		// The ball's world position is moved into screen space with the two camera offsets before
		// its distance from the layout centre is measured.
		int dist = distanceInt(centerX2, centerY2, ballX2 - cameraX2 + cameraX, ballY - cameraY3 + mapCameraY);
		// The ball stays followed while it is inside half the layout width, no boundary timer is
		// running and its state is not 17, or while checkSixBoundary says so. For example, with
		// layoutWidth 240 the half is 120, so a distance of 100 returns false.
		if (dist < layoutWidth >> 1 && !boundaryTimer && positions[3][3] != 17 || checkSixRuns()) {
			return false;
		} else {
			// Past half width plus 300 (420 when layoutWidth is 240), or once the boundary timer
			// is set, the ball is flagged as at the map edge. setShotType(5) is called only if the
			// camera has moved.
			if (dist >= (layoutWidth >> 1) + 300 || boundaryTimer) {
				atMapEdge = true;
				if (cameraX2 != 0) {
					setBallProperty(5);
				}
			}
			return true;
		}
	}

	public boolean checkSixRuns() {
		int dist = distanceInt(centerX2, centerY2, ballX2 - cameraX2 + cameraX, ballY - cameraY3 + mapCameraY);
		// closeDistance is refreshed only while the aim offset for this over row and ball row is
		// negative and ballDelivered2 is false; otherwise it keeps its last value. runsThisOver
		// serves as the row index, so it must be 0 to 2.
		if (aimOffsets[runsThisOver][ballRow] < 0 && !ballDelivered2) {
			closeDistance = distanceInt(centerX2, centerY2, ballX2 - cameraX2 + cameraX, ballY - cameraY3 + mapCameraY);
		}
		// Returns false while the ball is inside half width with no timer and not in state 17, or
		// while the latched closeDistance is still within half width.
		if (!boundaryTimer && dist < layoutWidth >> 1 && positions[3][3] != 17 || closeDistance <= layoutWidth >> 1) {
			return false;
		} else {
			logDebug("here in Six");
			if (dist >= (layoutWidth >> 1) + 300 || boundaryTimer) {
				atMapEdge = true;
			}
			return true;
		}
	}

	public void checkSixerChance() {
		// tileAt gives the grid cell under the ball's screen position. Only cells 24 and 15 count
		// below.
		int cell = tileAt(ballX2 - cameraX2 + cameraX, ballY - cameraY3 + mapCameraY);
		int angle = getBatsmanAngle();
		int crowdFlag;
		// crowdFlag is 1 in the angle bands (100,140], (30,80) and (230,290). For example, angle
		// 120 gives 1 and angle 90 gives 0.
		if (angle > 100 && angle <= 140 || angle > 30 && angle < 80 || angle > 230 && angle < 290) {
			crowdFlag = 1;
		} else {
			crowdFlag = 0;
		}
		if (cell == 24 || cell == 15) {
			++sixerCount;
			logDebug(new StringBuffer(" sixerCountersixerCountersixerCounter  ").append(sixerCount).toString());
			// In crowd mode 1 with loftArcRow at 0 and a crowd angle, only the third such hit
			// sets the caught result, with ballFlags[6] = 2. Every other hit in cells 24 or 15
			// sets it at once, with ballFlags[6] = 5. Both paths clear sixerCount and set state
			// 17.
			if (crowdMode == 1 && loftArcRow == 0 && crowdFlag != 0) {
				logDebug(" SIxer in Crowd ");
				if (sixerCount == 3) {
					hasCaught = true;
					sixerCount = 0;
					positions[3][3] = 17;
					logDebug(" %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%  ");
					ballFlags[6] = 2;
				}
			} else {
				hasCaught = true;
				sixerCount = 0;
				positions[3][3] = 17;
				logDebug(" 111111%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%  ");
				ballFlags[6] = 5;
			}
			// ballResult is left alone while paused, even though the counters and flags above have
			// already changed.
			if (!paused) {
				ballResult = 1;
			}
		}
	}

	public void recordMaidenOver() {
		// Column 18 builds up during an over. At zero the over counts toward column 19; otherwise
		// column 18 is cleared for the next over.
		if (bowlerStats[currentBowler][18] == 0) {
			logMessage("Maiden Over");
			++bowlerStats[currentBowler][19];
		} else {
			logMessage("Not Maiden Over");
			bowlerStats[currentBowler][18] = 0;
		}
	}

	/**
	 * count is a starting total that this method adds to, so any positive argument always returns
	 * true.
	 */
	public boolean hasEligiblePriorityBowler(int count) {
		for(int slot = 0; slot < 5; ++slot) {
			// A bowler in team row opponentTeamId counts as available when it is not lastSelected and
			// its column 13 differs from ballsLeft. Only the first 5 entries of that row are
			// checked.
			if (GameTables.teamBowlers[opponentTeamId][slot] != lastSelected && bowlerStats[GameTables.teamBowlers[opponentTeamId][slot]][13] != ballsPerOver) {
				++count;
			}
		}
		if (count > 0) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isRunRequested() {
		int dist = distanceInt(centerX2, centerY2, ballX2 - cameraX2 + cameraX, ballY - cameraY3 + mapCameraY);
		// The log line marks state 11 on the sixth ball (ballInOver2 of 5); the same case is
		// accepted as a run-out state below.
		if (ballInOver2 == 5 && positions[3][3] == 11) {
			logMessage(" :: ::::::: RUN OUT CHANCE :::::::: ");
		}
		// A striker whose flag 1 is 0 needs the ball only layoutWidth/16 from centre (15 when the
		// width is 240). Flags 1 or 2 need layoutWidth/8 (30), and any other flag value never
		// gives a run-out. Only states 7, 10, or 11 on the sixth ball qualify.
		if (playerFlags[strikerIndex][1] == 0 && (positions[3][3] == 7 || positions[3][3] == 10 || ballInOver2 == 5 && positions[3][3] == 11)) {
			if (dist >= layoutWidth >> 4) {
				return true;
			} else {
				return false;
			}
		} else if (playerFlags[strikerIndex][1] != 1 && playerFlags[strikerIndex][1] != 2 || positions[3][3] != 7 && positions[3][3] != 10 && (ballInOver2 != 5 || positions[3][3] != 11)) {
			return false;
		} else {
			if (dist >= layoutWidth >> 3) {
				return true;
			} else {
				return false;
			}
		}
	}

	public void setBowlerStats(int player, int row) {
		// Copies the four preset values of the given row into columns 8 to 11, so playerFlags rows
		// must be at least 12 wide.
		playerFlags[player][8] = GameTables.bowlerStatPresets[row][0];
		playerFlags[player][9] = GameTables.bowlerStatPresets[row][1];
		playerFlags[player][10] = GameTables.bowlerStatPresets[row][2];
		playerFlags[player][11] = GameTables.bowlerStatPresets[row][3];
	}

	public void restoreStats() {
		// The number of columns copied per row comes from statTemplates, so each template row may
		// be no wider than 12, the width of baseRows and altRows.
		if (battingSide == 1) {
			for(int row = 0; row < 11; ++row) {
				for(int col = 0; col < GameTables.teamPlayers[row].length; ++col) {
					bowlerStats[row][col] = baseRows[row][col];
				}
			}
		} else {
			for(int row = 0; row < 11; ++row) {
				for(int col = 0; col < GameTables.teamPlayers[row].length; ++col) {
					bowlerStats[row][col] = altRows[row][col];
				}
			}
		}
	}

	public void clearStats() {
		// Only rows 0 to 10 are cleared; rows 11 to 14 of bowlerStats keep their values.
		for(int row = 0; row < 11; ++row) {
			for(int col = 0; col < batterFieldCount; ++col) {
				bowlerStats[row][col] = 0;
			}
		}
		oversCompleted = 0;
	}

	public void resetBowlerSpeeds() {
		for(int row = 0; row < 5; ++row) {
			for(int col = 0; col < 3; ++col) {
				bowlerSpeeds[row][col] = GameTables.defaultBowlerSpeeds[row][col];
			}
		}
	}

	public void loadFieldingPlan() {
		byte side = 0;
		// The side offset is used only in keeperMode -1. In every other mode, group 0 of cellTable
		// is used. For example, side 2 in that mode copies rows 18 to 26.
		if (keeperMode == -1) {
			side = bowlingSide;
		}
		int base = side * 9;
		fielderCount = 9;
		for(int fielder = 0; fielder < fielderCount; ++fielder) {
			for(int slot = 0; slot < fielderData[fielder].length; ++slot) {
				fielderData[fielder][slot] = cellTable[base + fielder][slot];
			}
			// Posing is done fielder by fielder right after each row is copied, because
			// setFielderPose reads column 3 of the freshly copied row.
			setFielderPose(fielder);
		}
		initFielders();
		// Actors are placed around the spawn point only outside keeperMode -1.
		if (keeperMode != -1) {
			placeActorsAroundSpawn();
		}
	}

	// Sets the fielder's animation and facing from its stance type and stores the matching base frame.
	private void setFielderPose(int fielder) {
		byte side = 0;
		if (keeperMode == -1) {
			side = bowlingSide;
		}
		// Same row index as loadFieldingPlan, so the base frame written below goes back into the
		// plan row this fielder was copied from.
		int index = side * 9 + fielder;
		// Stance 0 or 1 gives base frame 0, 2 gives 6, 3 or 4 gives 12, 5 or 6 gives 33, 7 gives
		// 27 and 8 gives 21. Any other stance leaves the sprite and frame unchanged.
		switch (fielderData[fielder][3]) {
			case 0:
			case 1:
				actorSprites[fielder].setAnimation(0);
				actorSprites[fielder].setTransform(0);
				int[] cellRow = cellTable[index];
				fielderData[fielder][4] = 0;
				cellRow[4] = 0;
				return;
			case 2:
				actorSprites[fielder].setAnimation(6);
				actorSprites[fielder].setTransform(0);
				int[] cellRow2 = cellTable[index];
				fielderData[fielder][4] = 6;
				cellRow2[4] = 6;
				return;
			case 3:
			case 4:
				actorSprites[fielder].setAnimation(12);
				actorSprites[fielder].setTransform(0);
				int[] cellRow3 = cellTable[index];
				fielderData[fielder][4] = 12;
				cellRow3[4] = 12;
				return;
			case 5:
			case 6:
				actorSprites[fielder].setAnimation(12);
				actorSprites[fielder].setTransform(2);
				int[] cellRow4 = cellTable[index];
				fielderData[fielder][4] = 33;
				cellRow4[4] = 33;
				return;
			case 7:
				actorSprites[fielder].setAnimation(6);
				actorSprites[fielder].setTransform(2);
				int[] cellRow5 = cellTable[index];
				fielderData[fielder][4] = 27;
				cellRow5[4] = 27;
				return;
			case 8:
				actorSprites[fielder].setAnimation(0);
				actorSprites[fielder].setTransform(2);
				int[] cellRow6 = cellTable[index];
				fielderData[fielder][4] = 21;
				cellRow6[4] = 21;
				break;
			default:
		}
	}

	private void setFielderDefault(int fielder) {
		byte side = 0;
		if (keeperMode == -1) {
			side = bowlingSide;
		}
		int index = side * 9 + fielder;
		// Uses the same stance-to-base-frame mapping as setFielderPose but always sets animation 0
		// with orientation 2.
		switch (fielderData[fielder][3]) {
			case 0:
			case 1:
				actorSprites[fielder].setAnimation(0);
				actorSprites[fielder].setTransform(2);
				int[] cellRow = cellTable[index];
				fielderData[fielder][4] = 0;
				cellRow[4] = 0;
				return;
			case 2:
				actorSprites[fielder].setAnimation(0);
				actorSprites[fielder].setTransform(2);
				int[] cellRow2 = cellTable[index];
				fielderData[fielder][4] = 6;
				cellRow2[4] = 6;
				return;
			case 3:
			case 4:
				actorSprites[fielder].setAnimation(0);
				actorSprites[fielder].setTransform(2);
				int[] cellRow3 = cellTable[index];
				fielderData[fielder][4] = 12;
				cellRow3[4] = 12;
				return;
			case 5:
			case 6:
				actorSprites[fielder].setAnimation(0);
				actorSprites[fielder].setTransform(2);
				int[] cellRow4 = cellTable[index];
				fielderData[fielder][4] = 33;
				cellRow4[4] = 33;
				return;
			case 7:
				actorSprites[fielder].setAnimation(0);
				actorSprites[fielder].setTransform(2);
				int[] cellRow5 = cellTable[index];
				fielderData[fielder][4] = 27;
				cellRow5[4] = 27;
				return;
			case 8:
				actorSprites[fielder].setAnimation(0);
				actorSprites[fielder].setTransform(2);
				int[] cellRow6 = cellTable[index];
				fielderData[fielder][4] = 21;
				cellRow6[4] = 21;
				break;
			default:
		}
	}

	public void clearEventCounters() {
		// Also clears ballFlags[6], the result code set by checkSixerChance.
		for(int index = 0; index < ballFlags.length; ++index) {
			ballFlags[index] = 0;
		}
	}

	public void loadBatterStats() {
		for(int row = 0; row < 3; ++row) {
			// Column counts come from the default tables, so their rows may be no wider than 10,
			// the width of preBounceHeights and aimOffsets.
			for(int col = 0; col < GameTables.defaultPreBounceHeights[row].length; ++col) {
				preBounceHeights[row][col] = GameTables.defaultPreBounceHeights[row][col];
			}
		}
		for(int row = 0; row < 3; ++row) {
			for(int col = 0; col < GameTables.defaultAimOffsets[row].length; ++col) {
				aimOffsets[row][col] = GameTables.defaultAimOffsets[row][col];
			}
		}
	}

	public void loadFielderPositions() {
		// Restores the default aim points, which overwrites any values updateFielderPosition wrote
		// for the last shot.
		for(int row = 0; row < GameTables.defaultAimTable.length; ++row) {
			for(int col = 0; col < GameTables.defaultAimTable[row].length; ++col) {
				keeperSpots[row][col] = GameTables.defaultAimTable[row][col];
			}
		}
	}

	private void setKeeperForThrow() {
		int angle = getBatsmanAngle();
		// Angle bands: (90,160] picks shot 5, (160,200] shot 6, (0,90) or (340,360) shot 4, and
		// everything else shot 2. For example, exactly 90, 250 or 0 falls through to shot 2.
		if (angle > 90 && angle <= 160) {
			animIndex = GameTables.KEEPER_ANIMS[5];
		} else if (angle > 160 && angle <= 200) {
			animIndex = GameTables.KEEPER_ANIMS[6];
		} else if (angle > 0 && angle < 90 || angle > 340 && angle < 360) {
			animIndex = GameTables.KEEPER_ANIMS[4];
		} else {
			animIndex = GameTables.KEEPER_ANIMS[2];
		}
		fieldOffset = 0;
		// Angles strictly between 120 and 140 move the field 15 units back; all other angles reset
		// the offset to 0.
		if (angle > 120 && angle < 140) {
			fieldOffset = -15;
		}
		selectSpriteAndClear(8, 2, animIndex);
		// Must run after animIndex is chosen, since the aim point is looked up by that index.
		updateFielderPosition();
	}

	public void updateFielderPosition() {
		// Striker flag 2 of 1 puts the shot's x aim into column 2 of the batting team's row;
		// otherwise it goes into column 0. Column 1 takes the second value either way.
		if (playerFlags[strikerIndex][2] == 1) {
			keeperSpots[bowlerGroup][2] = GameTables.shotAimPoints[animIndex][0];
			keeperSpots[bowlerGroup][1] = GameTables.shotAimPoints[animIndex][1];
		} else {
			keeperSpots[bowlerGroup][0] = GameTables.shotAimPoints[animIndex][0];
			keeperSpots[bowlerGroup][1] = GameTables.shotAimPoints[animIndex][1];
		}
	}

	public void loadFieldingSprites() {
		ballSprites = ResourceLoader.loadSprites(1027);
		sprites[2] = ResourceLoader.loadSheet(1024);
		sprites[2].setImages(ballSprites);
		// Three frames are built on the sheet in slot 2, and the first of them is set to animation
		// 6.
		sprite2Array[2] = new Actor[3];
		for(int i = 0; i <= 2; ++i) {
			sprite2Array[2][i] = new Actor();
			sprite2Array[2][i].setSheet(sprites[2]);
			sprite2Array[2][0].setAnimation(6);
		}
	}

	public void loadBatsmanSprites() {
		ballObjects = ResourceLoader.loadSprites(24580);
		// Image 7 is replaced by a version derived with argument 140 before the sheet takes the
		// array.
		ballObjects[7] = ballObjects[7].derive(140);
		sprites[20] = ResourceLoader.loadSheet(24577);
		sprites[20].setImages(ballObjects);
	}

	public void loadWicketSprites() {
		batsmanSprites = ResourceLoader.loadSprites(14337);
		batsmanSprites[7] = batsmanSprites[7].derive(140);
		sprites[26] = ResourceLoader.loadSheet(14336);
		sprites[26].setImages(batsmanSprites);
		// Six frames on slot 26, where frame i starts at animation i.
		sprite2Array[26] = new Actor[6];
		for(int i = 0; i < 6; ++i) {
			sprite2Array[26][i] = new Actor();
			sprite2Array[26][i].setSheet(sprites[26]);
			sprite2Array[26][i].setAnimation(0 + i);
		}
	}

	public void loadBowlerSprites() {
		batsmanPoses = ResourceLoader.loadSprites(1029);
		bowlerSprites = batsmanPoses;
		sprites[3] = ResourceLoader.loadSheet(1026);
		sprites[3].setImages(batsmanPoses);
		sprite2Array[3] = new Actor[2];
		for(int i = 0; i < 2; ++i) {
			sprite2Array[3][i] = new Actor();
			sprite2Array[3][i].setSheet(sprites[3]);
		}
		sprite2Array[3][0].setAnimation(0);
	}

	public void loadGroundSprites() {
		if (battingSide == 0) {
			// The palette comes from column 3 of the team palette row: opponentTeamId when battingSide
			// is 0, otherwise ownTeamId.
			fielderImages = ResourceLoader.loadSpritesWithPalette(5121, ResourceLoader.loadPalette(GameTables.teamData[opponentTeamId][3]));
		} else {
			fielderImages = ResourceLoader.loadSpritesWithPalette(5121, ResourceLoader.loadPalette(GameTables.teamData[ownTeamId][3]));
		}
		// With choiceD 1, image 415 becomes the same object as image 449.
		if (choiceD == 1) {
			fielderImages[415] = fielderImages[449];
		}
		fielderSheet = ResourceLoader.loadSheet(5120);
		fielderSheet.setImages(fielderImages);
		// The cache is cleared only after the sheet has taken the image array, so the images stay
		// reachable through fielderSheet.
		ResourceLoader.clearCache();
		// All 11 actors share the one fielderSheet sheet. This must run before loadFieldingPlan,
		// which animates them.
		for(int i = 0; i < 11; ++i) {
			actorSprites[i] = new Actor();
			actorSprites[i].setSheet(fielderSheet);
		}
	}

	public void loadFielderSprites() {
		// Same palette-row choice as loadGroundSprites, but using column 2.
		if (battingSide == 0) {
			fielderSprites = ResourceLoader.loadSpritesWithPalette(6145, ResourceLoader.loadPalette(GameTables.teamData[opponentTeamId][2]));
		} else {
			fielderSprites = ResourceLoader.loadSpritesWithPalette(6145, ResourceLoader.loadPalette(GameTables.teamData[ownTeamId][2]));
		}
		sprites[8] = ResourceLoader.loadSheet(6144);
		sprites[8].setImages(fielderSprites);
		if (choiceD == 1) {
			fielderSprites[215] = fielderSprites[217];
			fielderSprites[216] = fielderSprites[217];
		}
		// Reloading the art also restores the default aim table.
		loadFielderPositions();
	}

	public void initFielderFrames() {
		sprite2Array[8] = new Actor[1];
		sprite2Array[8][0] = new Actor();
		sprite2Array[8][0].setSheet(sprites[8]);
		sprite2Array[8][0].setAnimation(0);
	}

	public void loadKeeperSprites() {
		// Loads two sheets, slots 10 and 35; initKeeperFrames builds frames on both, so both must
		// be loaded before it is called.
		crowdSprites = ResourceLoader.loadSprites(8196);
		sprites[10] = ResourceLoader.loadSheet(8193);
		sprites[10].setImages(crowdSprites);
		stumpsSprites = ResourceLoader.loadSprites(8197);
		sprites[35] = ResourceLoader.loadSheet(8194);
		sprites[35].setImages(stumpsSprites);
	}

	public void initKeeperFrames() {
		sprite2Array[10] = new Actor[1];
		sprite2Array[10][0] = new Actor();
		sprite2Array[10][0].setSheet(sprites[10]);
		sprite2Array[10][0].setAnimation(0);
		sprite2Array[35] = new Actor[1];
		sprite2Array[35][0] = new Actor();
		sprite2Array[35][0].setSheet(sprites[35]);
		sprite2Array[35][0].setAnimation(0);
	}

	public void loadStumpSprites() {
		bowlingSprites = ResourceLoader.loadSprites(8195);
		sprites[34] = ResourceLoader.loadSheet(8192);
		sprites[34].setImages(bowlingSprites);
	}

	public void initBatsmanFrames() {
		sprite2Array[20] = new Actor[1];
		sprite2Array[20][0] = new Actor();
		sprite2Array[20][0].setSheet(sprites[20]);
		sprite2Array[20][0].setAnimation(2);
	}

	public void resetBallCounter() {
		umpireCall = 0;
		// Resets the ball counter and selects frame 0 on slot 10, whose frames come from
		// initKeeperFrames.
		selectSprite(10, 0, 0);
	}

	public void loadBailSprites() {
		bailSprites = ResourceLoader.loadSprites(12289);
		sprites[23] = ResourceLoader.loadSheet(12288);
		sprites[23].setImages(bailSprites);
	}

	public void initBailFrames() {
		sprite2Array[23] = new Actor[1];
		sprite2Array[23][0] = new Actor();
		sprite2Array[23][0].setSheet(sprites[23]);
	}

	public void loadDiveSprites() {
		diveSprites = ResourceLoader.loadSprites(17410);
		sprites[40] = ResourceLoader.loadSheet(17408);
		sprites[40].setImages(diveSprites);
	}

	public void initDiveFrames() {
		sprite2Array[40] = new Actor[3];
		sprite2Array[40][0] = new Actor();
		sprite2Array[40][0].setSheet(sprites[40]);
		sprite2Array[40][1] = new Actor();
		sprite2Array[40][1].setSheet(sprites[40]);
		sprite2Array[40][2] = new Actor();
		sprite2Array[40][2].setSheet(sprites[40]);
	}

	public void releaseDiveSprites() {
		// Drops the sheet, frames and images together, then asks the VM to collect them.
		// initDiveFrames needs loadDiveSprites again after this.
		sprites[40] = null;
		sprite2Array[40] = null;
		diveSprites = null;
		System.gc();
	}

	public void loadThrowSprites() {
		throwSprites = ResourceLoader.loadSprites(17411);
		sprites[38] = ResourceLoader.loadSheet(17409);
		sprites[38].setImages(throwSprites);
		sprite2Array[38] = new Actor[1];
		sprite2Array[38][0] = new Actor();
		sprite2Array[38][0].setSheet(sprites[38]);
	}

	// Picks one of three ball palettes at random.
	public void loadBallSprites() {
		paletteId = 11273;
		// The result of randomRange is added to the fixed base, so the palette id depends on that
		// helper's bounds.
		short c1 = randomRange(1, 3);
		paletteId += c1;
		logMessage(new StringBuffer("ranWhichpal").append(paletteId).toString());
		outcomeFigureImages = ResourceLoader.loadSpritesWithPalette(11267, ResourceLoader.loadPalette(paletteId));
		sprites[11] = ResourceLoader.loadSheet(11264);
		sprites[11].setImages(outcomeFigureImages);
	}

	public void loadBatSprites() {
		// Two sheets, slots 13 and 14, each with its own image array. initBatFrames builds three
		// frames on each.
		outcomeBackdropImages = ResourceLoader.loadSprites(11268);
		sprites[13] = ResourceLoader.loadSheet(11265);
		sprites[13].setImages(outcomeBackdropImages);
		batPadSprites = ResourceLoader.loadSprites(11269);
		sprites[14] = ResourceLoader.loadSheet(11266);
		sprites[14].setImages(batPadSprites);
	}

	public void initBallFrames() {
		// Three independent frames share the slot 11 sheet, so each can run its own animation.
		sprite2Array[11] = new Actor[3];
		for(int i = 0; i < 3; ++i) {
			sprite2Array[11][i] = new Actor();
			sprite2Array[11][i].setSheet(sprites[11]);
		}
	}

	public void initBatFrames() {
		sprite2Array[13] = new Actor[3];
		sprite2Array[14] = new Actor[3];
		for(int i = 0; i < 3; ++i) {
			sprite2Array[13][i] = new Actor();
			sprite2Array[13][i].setSheet(sprites[13]);
		}
		for(int i = 0; i < 3; ++i) {
			sprite2Array[14][i] = new Actor();
			sprite2Array[14][i].setSheet(sprites[14]);
		}
	}

	/*
	 * Runs the pre-match intro and prepares the sprites and geometry the match uses. Each drawIntro
	 * call paints a backdrop actor, then either two moving sprites or a hint sprite. When that
	 * animation ends or is skipped, it picks actor 1's starting frame from the current bowler's stats
	 * and bowlingMode, commits the pending selections and switches to screen 11. The loaders must run
	 * in order: loadPlayerImages fills cells, loadPlayerSheets attaches cells to sheets 0 and 1, and
	 * createPlayerSprites builds actors on those sheets. The remaining methods are fixed-point helpers
	 * for projection, square roots, angles between points and tile lookup.
	 */
	// Intro animation, sprite loading helpers, layout/camera setup and fixed-point angle maths.
	// Plays the intro animation; once it ends (or is skipped) sets the player frames and moves on.
	public void paintOutcomeScene(Graphics graphics, int actorId) {
		// Actor 13 is painted at the origin before anything else, so it lies under the intro
		// sprites.
		actors[13][0].animate(animFrame2);
		actors[13][0].setX(0);
		actors[13][0].setY(0);
		actors[13][0].paint(graphics);
		// Mode 0 runs the two-sprite intro, mode 1 the hint sprite, and any other value paints
		// only the backdrop.
		switch (screenState) {
			case 0:
				{
					actors[actorId][0].animate(animFrame2);
					leftSpriteX += actors[actorId][0].getDeltaX();
					spritesY += actors[actorId][0].getDeltaY();
					actors[actorId][0].setX(leftSpriteX);
					actors[actorId][0].setY(spritesY);
					actors[actorId][0].paint(graphics);
					// Only the right sprite's animate result decides when the intro ends; the left
					// sprite's result is ignored.
					boolean rightRunning = actors[actorId][1].animate(animFrame2);
					rightSpriteX += actors[actorId][1].getDeltaX();
					spritesY += actors[actorId][1].getDeltaY();
					actors[actorId][1].setX(rightSpriteX);
					actors[actorId][1].setY(spritesY);
					actors[actorId][1].paint(graphics);
					// Keeps animating on later calls until the sprite stops or a skip is
					// requested.
					if (rightRunning && !skipRequested()) {
						break;
					}
					resetBowlerToNextBallState(); // the outcome animation over, the ball ends
					// Column 11 of the current bowler's stats picks frames 0/1 or 38/39, and
					// bowlingMode 2 always takes the lower frame of the pair.
					if (bowlerStats[currentBowler][11] == 0) {
						if (bowlingMode == 2) {
							actors[1][0].setAnimation(0);
						} else {
							actors[1][0].setAnimation(1);
						}
					} else if (bowlingMode == 2) {
						actors[1][0].setAnimation(38);
					} else {
						actors[1][0].setAnimation(39);
					}
					// SCREEN 30 is rewritten to 14; any other value is left unchanged.
					if (SCREEN == 30) {
						SCREEN = 14;
					}
					if (useAltFrames) {
						actors[9][4].setAnimation(1);
					}
					// Pending selections become active only once the intro has finished, so they
					// cannot change mid-animation.
					activeMode = pendingMode;
					activeLevel = pendingLevel;
					activeVenue = pendingVenue;
					activeTeam = pendingTeam;
					updateFrame(11);
					return;
				}
			case 1:
				{
					boolean hintRunning = actors[14][0].animate(animFrame2);
					actors[14][0].setX(hintX);
					actors[14][0].setY(hintY);
					actors[14][0].paint(graphics);
					if (hintRunning && !skipRequested()) {
						break;
					}
					resetBowlerToNextBallState(); // the third umpire's decision shown, the ball ends
					controller.stopSound();
					if (useAltFrames) {
						// With column 2 equal to 2 the column-11 test matches case 0; otherwise it
						// is inverted. useAltFrames swaps the pairs 0/1 and 38/39 for 13/14 and
						// 40/41. Example: useAltFrames true, column 2 = 1, column 11 = 1,
						// bowlingMode 2 gives frame 13.
						if (bowlerStats[currentBowler][2] == 2) {
							if (bowlerStats[currentBowler][11] == 0) {
								if (bowlingMode == 2) {
									actors[1][0].setAnimation(13);
								} else {
									actors[1][0].setAnimation(14);
								}
							} else if (bowlingMode == 2) {
								actors[1][0].setAnimation(40);
							} else {
								actors[1][0].setAnimation(41);
							}
						} else if (bowlerStats[currentBowler][11] == 1) {
							if (bowlingMode == 2) {
								actors[1][0].setAnimation(13);
							} else {
								actors[1][0].setAnimation(14);
							}
						} else if (bowlingMode == 2) {
							actors[1][0].setAnimation(40);
						} else {
							actors[1][0].setAnimation(41);
						}
					} else if (bowlerStats[currentBowler][2] == 2) {
						if (bowlerStats[currentBowler][11] == 0) {
							if (bowlingMode == 2) {
								actors[1][0].setAnimation(0);
							} else {
								actors[1][0].setAnimation(1);
							}
						} else if (bowlingMode == 2) {
							actors[1][0].setAnimation(38);
						} else {
							actors[1][0].setAnimation(39);
						}
					} else if (bowlerStats[currentBowler][11] == 1) {
						if (bowlingMode == 2) {
							actors[1][0].setAnimation(0);
						} else {
							actors[1][0].setAnimation(1);
						}
					} else if (bowlingMode == 2) {
						actors[1][0].setAnimation(38);
					} else {
						actors[1][0].setAnimation(39);
					}
					if (SCREEN == 30) {
						SCREEN = 14;
					}
					if (useAltFrames) {
						actors[9][4].setAnimation(1);
					}
					activeMode = pendingMode;
					activeLevel = pendingLevel;
					activeVenue = pendingVenue;
					activeTeam = pendingTeam;
					updateFrame(11);
					break;
				}
			default:
				break;
		}
	}

	/**
	 * Maps masks 0–7 onto four codes: 0 and 3 give 3, 1 and 6 give 0, 2 and 4 give 2, 5 and 7 give
	 * 1. Any other mask leaves the static direction unchanged and returns its previous value.
	 */
	public int keyToDirection(int mask) {
		switch (mask) {
			case 0:
			case 3:
				direction = 3;
				break;
			case 1:
			case 6:
				direction = 0;
				break;
			case 2:
			case 4:
				direction = 2;
				break;
			case 5:
			case 7:
				direction = 1;
				break;
			default:
				break;
		}

		return direction;
	}

	public void onStart() {}

	public void onStop() {}

	public void loadMenuSprites() {
		// Set 1028 is kept in effects and attached to sheet 4, which is loaded from 1025.
		effects = ResourceLoader.loadSprites(1028);
		sprites[4] = ResourceLoader.loadSheet(1025);
		sprites[4].setImages(effects);
	}

	/**
	 * animId is ignored; only the frame of the actor's first sprite changes.
	 */
	private void selectSprite(int actorId, int animId, int frameId) {
		actors[actorId][0].setAnimation(frameId);
	}

	private void selectSpriteAndClear(int actorId, int animId, int frameId) {
		actors[actorId][0].setAnimation(frameId);
		// Also passes 0 to setVisible on actor 8's first sprite.
		actors[8][0].setVisible(0);
	}

	private void selectSpriteOnly(int actorId, int animId, int frameId) {
		actors[actorId][0].setAnimation(frameId);
	}

	public void loadPlayerImages() {
		logMessage(" Here in loadGameGob method ");

		// battingSide decides which index feeds which sheet. Side 0 uses ownTeamId for sheet
		// 0 and opponentTeamId for sheet 1; any other side swaps them. Example: ownTeamId 0,
		// opponentTeamId 1, side 1 gives sheet 0 from teamLayouts[1][0] and sheet 1 from
		// teamLayouts[0][1].
		if (battingSide == 0) {
			cells[0] = ResourceLoader.loadSpritesWithPalette(GameTables.sheetIds[0],
					ResourceLoader.loadPalette(GameTables.teamData[ownTeamId][0]));
			cells[1] = ResourceLoader.loadSpritesWithPalette(GameTables.sheetIds[1],
					ResourceLoader.loadPalette(GameTables.teamData[opponentTeamId][1]));
		} else {
			cells[0] = ResourceLoader.loadSpritesWithPalette(GameTables.sheetIds[0],
					ResourceLoader.loadPalette(GameTables.teamData[opponentTeamId][0]));
			cells[1] = ResourceLoader.loadSpritesWithPalette(GameTables.sheetIds[1],
					ResourceLoader.loadPalette(GameTables.teamData[ownTeamId][1]));
		}

		// Array assignment makes both slots refer to one sprite object. This must happen before
		// loadPlayerSheets hands the arrays to the sheets.
		if (shirtVariant == 1) {
			cells[0][344] = cells[0][345];
			cells[1][297] = cells[1][309];
		}

		logMessage("End of loadGameGob method");
	}

	public void loadHudSprites() {
		// createHudSprite reads sprites[24], so this method has to run first.
		ballPoses = ResourceLoader.loadSprites(2051);
		sprites[24] = ResourceLoader.loadSheet(2049);
		sprites[24].setImages(ballPoses);
	}

	public void createHudSprite() {
		actors[24] = new Actor[1];
		actors[24][0] = new Actor();
		actors[24][0].setSheet(sprites[24]);
		actors[24][0].setAnimation(0);
	}

	public void loadPlayerSheets() {
		// Attaches the arrays built by loadPlayerImages, so cells[0] and cells[1] must already be
		// filled.
		sprites[0] = ResourceLoader.loadSheet(GameTables.playerSheetIds[0]);
		sprites[0].setImages(cells[0]);

		sprites[1] = ResourceLoader.loadSheet(GameTables.playerSheetIds[1]);
		sprites[1].setImages(cells[1]);
	}

	public void createPlayerSprites() {
		actors[0] = new Actor[2];
		for (int i = 0; i < 2; i++) {
			actors[0][i] = new Actor();
			actors[0][i].setSheet(sprites[0]);
		}
		// The two sheet-0 sprites start at frames 0 and 29. Actor 1 gets a sheet but no frame
		// here; drawIntro sets its frame later.
		actors[0][0].setAnimation(0);
		actors[0][1].setAnimation(29);

		actors[1] = new Actor[1];
		actors[1][0] = new Actor();
		actors[1][0].setSheet(sprites[1]);
	}

	// Loads the field layout bounds and derives its size, centre and the camera position.
	public void initLayout() {
		for (byte i = 0; i < 8; i++) {
			frameOffsets[i] = (byte) (i * 9);
		}
		loadLayout(3074);
		// The bounds must be loaded first. Example: minX 0, maxX 480, minY 0, maxY 800 gives a
		// 480×800 layout, centre (240, 400) and camera (120, 240).
		layoutWidth = maxX - minX;
		layoutHeight = maxY - minY;
		centerX2 = minX + (layoutWidth >> 1);
		centerY2 = minY + (layoutHeight >> 1);
		updateCamera();
	}

	// Centres a 240x320 view on the layout centre.
	public void updateCamera() {
		cameraX = centerX2 - 120;
		mapCameraY = centerY2 - 160;
	}

	// Anchor 17 draws centred at x 120, anything else at x 10.
	public void drawLabel(Graphics graphics, String text, int y, int color, int font, int anchor, int width, int height) {
		if (anchor == 17) {
			drawWrappedText(graphics, text, 120, y, color, font, anchor, width, height);
			return;
		}
		drawWrappedText(graphics, text, 10, y, color, font, anchor, width, height);
	}

	private int abs(int value) {
		if (value < 0) {
			// Math.abs leaves Integer.MIN_VALUE negative, so that one input stays negative.
			return Math.abs(value);
		}
		return value;
	}

	// Random value from min to max inclusive.
	short randomRange(int min, int max) {
		// nextInt can be negative, so the remainder is folded to non-negative before min is added.
		// Example: min 1, max 6 gives a span of 6, remainders −5..5, abs 0..5, result 1..6. max +
		// 1 equal to min makes the divisor zero and throws ArithmeticException. The short cast
		// truncates results outside the short range.
		return (short) (abs(rng.nextInt() % (max + 1 - min)) + min);
	}

	// Tile at a world position (64 units per tile).
	public final int tileAt(int x, int y) {
		// The mask keeps the low 11 bits of the tile value (0–2047) and drops any higher bits.
		return camera.getTile(x >> 6, y >> 6) & 0x7ff;
	}

	public final int offsetX(int length, int degrees) {
		// (degrees << 12) / 360 is the fraction of a full turn in 20.12 form. Doubling it and
		// multiplying by fixedPi gives radians, which the cosine scales by length. Example: 90
		// degrees gives 368640 / 360 = 1024 (0.25 turn), then 2048 (0.5), then π/2.
		return FixedMath.mul(length, FixedMath.cos(FixedMath.mul((degrees << 12) / 360 << 1, fixedPi)));
	}

	public final int offsetY(int length, int degrees) {
		// The sine is negated so that angles between 0 and 180 give a negative y, which moves up
		// on a screen whose y grows downward.
		return FixedMath.mul(length, -FixedMath.sin(FixedMath.mul((degrees << 12) / 360 << 1, fixedPi)));
	}

	// Integer square root, found bit by bit.
	public static final long sqrt(long value) {
		long root = 0L;
		// Starts at 2^17, so the largest root found is 262143; larger roots are capped there.
		// Example: 50 first accepts 4 (16), then 6 (36), then 7 (49), and returns 7.
		for (int bit = 131072; bit != 0; bit >>= 1) {
			long candidate = root | bit;
			if (candidate * candidate <= value) {
				root = candidate;
			}
		}
		return root;
	}

	// Direction in degrees (0-359) from the first point to the second, computed in 20.12 fixed point.
	public int directionDeg(int x1, int y1, int x2, int y2) {
		// An original difference of −1..1 becomes −4..−2, so neither difference is ever zero. That
		// keeps the division defined and the strict comparisons below unambiguous.
		if (Math.abs(x1 - x2) < 2) {
			x1 += 3;
		}
		if (Math.abs(y1 - y2) < 2) {
			y1 += 3;
		}
		int fixedX1 = x1 << 12;
		int fixedX2 = x2 << 12;
		int fixedY1 = y1 << 12;
		int fixedY2 = y2 << 12;
		// atan(dy/dx) is negated because screen y grows downward, then radToDeg converts it to
		// degrees in 20.12 form.
		int angle = FixedMath.mul(-FixedMath.atan(FixedMath.div(fixedY2 - fixedY1, fixedX2 - fixedX1)), radToDeg);
		// 737280 is 180 << 12 and 1474560 is 360 << 12. Only the up-right quadrant (y2 < y1, x2 >
		// x1) is left as is. Left-hand targets add 180, and down-right targets add 360. Example:
		// (0,0) to (10,10) gives atan(1) = 45, negated to −45, plus 360 = 315.
		if (fixedY2 >= fixedY1 || fixedX2 <= fixedX1) {
			if (fixedY2 < fixedY1 && fixedX2 < fixedX1 || fixedY2 > fixedY1 && fixedX2 < fixedX1) {
				angle += 737280;
			} else {
				angle += 1474560;
			}
		}
		// Drops the 12 fraction bits. Rounding can produce exactly 360, which the modulo wraps to
		// 0.
		int degrees = angle >> 12;
		if (degrees > 359) {
			degrees %= 360;
		}
		return degrees;
	}

	/*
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
								// The angle is worked out before the branches, because ball state
								// 12 uses it to pick the keeper's facing.
								int angle = getBatsmanAngle();
								// A take is chosen only once ballY is below 30 plus the bowler
								// type's reach, and only while the ball is still being delivered
								// (6) or is an edge carried to the keeper (15).
								if (ballY < 30 + GameTables.KEEPER_REACH_Y[bowlerType] && (positions[3][3] == 6 || positions[3][3] == 15)) {
									// For rows 0 and 1 the centre take is KEEPER_ANIMS[2]; for row
									// 2 it is KEEPER_ANIMS[3]. A ball with x below 70 or above 170
									// always uses KEEPER_ANIMS[11]. For example, wrapLineHeight 60 gives
									// index 11 on any row, while wrapLineHeight 120 gives index 2 on row 0
									// and index 3 on row 2.
									if (targetRow < 2) {
										if (ballX2 < 70) {
											keeperAnim = GameTables.KEEPER_ANIMS[11];
											selectSpriteAndClear(8, 11, keeperAnim);
										} else if (ballX2 > 170) {
											keeperAnim = GameTables.KEEPER_ANIMS[11];
											selectSpriteAndClear(8, 11, keeperAnim);
										} else {
											keeperAnim = GameTables.KEEPER_ANIMS[2];
											selectSpriteAndClear(8, 2, keeperAnim);
										}
									} else if (ballX2 < 70) {
										keeperAnim = GameTables.KEEPER_ANIMS[11];
										selectSpriteAndClear(8, 11, keeperAnim);
									} else if (ballX2 > 170) {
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
									keeperOffset = ballX2 - keeperPositions[bowlerType][keeperColumn];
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
								if (positions[3][3] == 12 && angle > 0 && angle < 200) {
									if (angle > 90 && angle <= 160) {
										if (batsmenRunning) {
											keeperAnim = GameTables.KEEPER_ANIMS[9];
											selectSpriteAndClear(8, 9, keeperAnim);
										} else {
											selectSpriteAndClear(8, 5, keeperAnim);
										}
									} else if (angle > 160 && angle <= 200) {
										if (batsmenRunning) {
											keeperAnim = GameTables.KEEPER_ANIMS[10];
											selectSpriteAndClear(8, 10, keeperAnim);
										} else {
											selectSpriteAndClear(8, 6, keeperAnim);
										}
									} else if (angle > 0 && angle <= 90) {
										if (batsmenRunning) {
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
								if (positions[3][3] == 12) {
									if (batsmenRunning) {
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
								int direction = directionDeg(keeperPositions[bowlerType][keeperColumn] - scrollX,
										keeperPositions[bowlerType][1] - scrollY, ballX2 - scrollX, ballY - scrollY);
								// A keeper in the wide-dive animation (index 11) does not slide
								// sideways.
								if (keeperAnim != GameTables.KEEPER_ANIMS[11]) {
									keeperPositions[bowlerType][keeperColumn] += offsetX(keeperStep, direction);
								}
								// Once the keeper animation passes its first frame, the ball is
								// marked 8. The ball branch has no case for 8, and wicket counting
								// elsewhere skips balls already in 8. An edge in state 15 is left
								// alone so the catch below can still be scored.
								if (actors[8][0].getFrame() > 0 && positions[3][3] != 15) {
									positions[3][3] = 8;
								}
								// The take completes on that animation's KEEPER_CATCH_FRAME,
								// unless the ball has already counted as four or six.
								if (actors[8][0].getFrame() >= GameTables.KEEPER_CATCH_FRAME[keeperAnim]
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
							if (batsmenRunning) {
								logDebug(new StringBuffer("anim[GOB_LOCATION_WKT_KEEPER][0].getVisibleFrameIndex()")
										.append(actors[8][0].getFrame()).toString());
								logDebug(new StringBuffer("wicketKeeperAnim >>>>").append(keeperAnim).toString());
								if (actors[8][0].getFrame() == 4 || actors[8][0].getFrame() == 5
										|| actors[8][0].getFrame() == 6) {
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
											if (ballSpin % 2 == 0) {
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
												if (ballSpin % 2 == 0) {
													playerFlags[nonStrikerIndex][15] = 1;
													playerFlags[nonStrikerIndex][17] = 4;
												} else {
													playerFlags[strikerIndex][15] = 1;
													playerFlags[strikerIndex][17] = 4;
												}
											} else if (ballSpin % 2 == 0) {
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
							if (umpireCall != 2 && bowlerAppeal && actors[1][0].getFrame() == 10) {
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
									.append(actors[8][0].animate(msElapsed)).append("=== wideball === ").append(isWideBall)
									.append(" ==== umpireCall ===  ").append(umpireCall).append(" === checkSixRuns() ===  ")
									.append(checkSixRuns()).append(" ==== checkFourRuns() === ").append(checkFourRuns())
									.append(" === bowlerAppeal === ").append(bowlerAppeal).toString());
							// The next ball is set up only when the keeper actor's update returns
							// false and nothing is pending. Pending means a wide, row 1 in state
							// 1, an out or third-umpire call, a boundary, or an open appeal. Any
							// of these holds the keeper here so its own handler can end the ball.
							if (!actors[8][0].animate(msElapsed) && !isWideBall && positions[1][3] != 1 && umpireCall != 2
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
							if (umpireCall != 2 && bowlerAppeal && bowlerAppeal && actors[1][0].getFrame() == 10) {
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
							if (umpireCall != 8 && thirdUmpireCall && thirdUmpireCall && actors[1][0].getFrame() == 10) {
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
											loftLeftHanded();
										} else {
											selectLeftStroke();
											loftLeftHanded();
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
									if (isKey0Pressed() && batsmanReady) {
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
										crowdMode = typeOfStroke; // the ball movers' name for it: no loft unless the rolls below loft this ball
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
									ballStartX = ballX2;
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
								if (actors[0][0].getFrame() == hitFrame) {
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
											updateHatrickCount();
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
										pitchType = batsmanStroke; // the field code's name for the stroke
										if (battingSide == 0) crowdMode = typeOfStroke; // the ball movers' name for the player's stroke type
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
											|| ballInOver != 1 && ballInOver != 4 && ballInOver != 7 || ballSpeed != 2 && ballSpeed != 5 && ballSpeed != 8
											|| playerFlags[strikerIndex][15] == 1 && !isReplay || positions[3][3] == 15 || !padHit) {
										// Reached when any test fails. For example, timing 0,
										// ballInfo[1] 30, first ball faced, row 1, slot 1, spin 4,
										// speed 5, striker not out, ball not in 15, and a pad hit:
										// all pass, so the LBW is given. The same ball at speed 3
										// falls through.
										continue;
									}
									// Given only on a legal ball not marked by ballTouched. The
									// appeal is raised and currentBowler's column 3 gains 3
									// outside replay, and isBowled is set only in live play.
									if (!isNoBall && !ballTouched) {
										logMessage("  LBW       *********  ");
										lbwGiven = true;
										if (isReplay) {
											ballHitCatch = true;
											umpireCall = 2;
											selectSprite(10, 2, 2);
										}
										if (vibrationOn) {
											vibrate(750);
										}
										if (!isReplay) {
											bowlerAppeal = true;
											bowlerStats[currentBowler][3] += 3;
										}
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
											updateHatrickCount();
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
							batsmenRunning = false;
							if (playerFlags[strikerIndex][15] != 1 && playerFlags[nonStrikerIndex][15] != 1) {
								ballSpin++;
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
									batsmenRunning = true;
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
										batsmenRunning = true;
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
								batsmenRunning = true;
								continue;
							}
							batsmenRunning = false;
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
							batsmenRunning = false;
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
									savedCursorX = startX = prevX = currentX;
									savedCursorY = startY = prevY = currentY;
									setInputDelay(100);
								}
							} else if (battingSide == 0 && !isReplay) {
								// The program bowler waits 21 frames, moves the cursor once, saves
								// it and loads the ball data. DELIVERY_PATHS is laid out seven
								// entries per row, so row 2, column 3 reads entry 17.
								positions[4][4]++;
								if (positions[4][4] > 20) {
									moveAimCursor();
									savedCursorX = startX = prevX = currentX;
									savedCursorY = startY = prevY = currentY;
									logMessage(new StringBuffer("@ ARcursorX ").append(savedCursorX).append(" ARcursorY ").append(savedCursorY)
											.toString());
									loadBallData();
									logMessage(new StringBuffer(String.valueOf(i)).append("   ** >>>  balltype ").append(ballInfo[0])
											.append(" outType  ").append(ballInfo[1]).append("  balllength   ").append(ballInfo[2])
											.append(" ROW ").append(pathRow).append(" COL ").append(pathColumn).append(" length  ")
											.append(GameTables.PITCH_CELL_INFO[pathRow * 7 + pathColumn].length).toString());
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
									startX = prevX = currentX = savedCursorX;
									startY = prevY = currentY = savedCursorY;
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
							// Release. spinFactor is the bowler type's column 4 minus ballsLeft/4 (the spin meter)
							// with integer division. For example, a column value of 10 and
							// ballsLeft 13 give 10 - 3 = 7.
							updateSpinAnim();
							if (battingSide == 1 && !isReplay) {
								if (isFirePressed() || isKey5Pressed()) {
									aimX = cursorX;
									aimY = cursorY;
									spinFactor = GameTables.BOWLER_PARAMS[ballType][4] - ballsLeft / 4;
									positions[i][3] = 5;
									logMessage(new StringBuffer(" &&  ").append(GameTables.BOWLER_PARAMS[ballType][4]).toString());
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
									savedSpin = ballsLeft;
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
									spinFactor = GameTables.BOWLER_PARAMS[ballType][4] - ballsLeft / 4;
									positions[i][3] = 5;
									logMessage(new StringBuffer(" &&  ").append(GameTables.BOWLER_PARAMS[ballType][4]).toString());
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
									savedSpin = ballsLeft;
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
									spinFactor = GameTables.BOWLER_PARAMS[ballType][4] - spinValue / 4;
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
									logMessage(new StringBuffer(" Xfactor ").append(wrapLineHeight)
											.append(" Yfactor+YElevation[targetRow][yOffset] ")
											.append(ballY + yElevation[targetRow][yOffset]).toString());
									// The hit effect is placed at the ball's drawn height, ballY
									// plus yElevation for the current row and yOffset.
									enqueueEffect(1, 0, wrapLineHeight, ballY + yElevation[targetRow][yOffset], 0, 0, 0);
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
									if ((ballX2 < GameTables.WIDE_LIMITS[handedness][0] && ballX2 < positions[2][1] && ballY < GameTables.WIDE_LIMITS[handedness][1]
											|| ballX2 > GameTables.WIDE_LIMITS[handedness][2] && ballY < GameTables.WIDE_LIMITS[handedness][3]) && !isNoBall && !isWideBall
											&& positions[3][3] == 14) {
										// The wide is recorded once: the counter is reset,
										// setBallProperty(1) runs and the bowler's wide tally
										// grows. In live play isWideBall is set, which blocks
										// repeats and lets gameData.deliveryCount drop by one. In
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
										gameData.deliveryCount--;
									}
									continue;
								}
								// Right-hander version of the same test, with the striker's x
								// checked on the high side.
								if ((ballX2 < GameTables.WIDE_LIMITS[handedness][0] && ballY < GameTables.WIDE_LIMITS[handedness][1]
										|| ballX2 > GameTables.WIDE_LIMITS[handedness][2] && ballX2 > positions[2][1] && ballY < GameTables.WIDE_LIMITS[handedness][3]) && !isNoBall && !isWideBall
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
									gameData.deliveryCount--;
								}
								continue;
							}
						case 7:
							{
								// Ball in the field: it moves by the stroke's table value with
								// drift, and its previous position is kept in lastBallX/Y. Fielder
								// selection runs while fieldReset is true. The four and six checks
								// stop once hasCaught is set.
								int tableValue = getShotSpeed(batsmanStroke);
								lastBallX = ballX2;
								lastBallY = ballY;
								moveBallWithDrift(tableValue);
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
							if (umpireCall != 2 && !isReplay && actors[1][0].getFrame() == 10 && bowlerAppeal) {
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
							lastBallX = ballX2;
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
							if (umpireCall != 6 && actors[1][0].getFrame() == 9 && bowlerAppeal) {
								bowlerAppeal = false;
								umpireCall = 6;
								selectSprite(35, umpireCall, umpireCall);
								controller.playEvent((byte) 6);
							}
							if (ballFlags[5] == 0 && umpireCall != 6) {
								logMessage("resetBowlerToNextBallState(11)");
								resetBowlerToNextBallState();
							}
							if (umpireCall == 6 && actors[1][0].getFrame() == 15) {
								resetBowlerToNextBallState();
							}
							continue;
						case 17:
							// Boundary roll: the offset drops 2 per frame until it is below -15,
							// which sets ballPitched. It then climbs 3 per frame while negative.
							moveBallReverse();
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
								actors[1][0].setTransform(2);
								continue;
							}
							actors[1][0].setTransform(0);
							continue;
						case 5:
							// When isBallInBowlerBox holds and bowlingEnd is 2, the bowler takes
							// the ball (state 6) with the running or standing pose from
							// BOWLER_POSES. The keeper animation resets and the ball goes to 20.
							if (isBallInBowlerBox() && bowlingEnd == 2) {
								positions[4][3] = 6;
								if (batsmenRunning) {
									actors[1][0].setAnimation(GameTables.STUMP_THROW_TARGETS[throwZone][4]);
								} else {
									actors[1][0].setAnimation(GameTables.STUMP_THROW_TARGETS[throwZone][3]);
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
							if (batsmenRunning) {
								if (actors[1][0].getFrame() == 1 && stumpsHit != 1) {
									stumpsHit = 1;
									actors[3][1].setAnimation(2);
								}
								if (actors[1][0].getFrame() != 2 && actors[1][0].getFrame() != 3) {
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
										if (ballSpin % 2 == 0) {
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
										if (ballSpin % 2 == 0) {
											playerFlags[strikerIndex][15] = 1;
											playerFlags[strikerIndex][17] = 4;
										} else {
											playerFlags[nonStrikerIndex][15] = 1;
											playerFlags[nonStrikerIndex][17] = 4;
										}
									} else if (ballSpin % 2 == 0) {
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
							if (actors[1][0].getFrame() == 4) {
								resetBowlerToNextBallState();
							}
							continue;
						case 7:
							// On bowler frame 8 or 9, an open appeal becomes out call 2 and a
							// pending referral becomes umpireCall 8.
							if (umpireCall != 2 && bowlerAppeal && (actors[1][0].getFrame() == 8 || actors[1][0].getFrame() == 9)) {
								logDebug("here in bowler stumps call out");
								bowlerAppeal = false;
								umpireCall = 2;
								selectSprite(35, umpireCall, umpireCall);
								controller.playEvent((byte) 7);
							}
							if (umpireCall != 8 && thirdUmpireCall && thirdUmpireCall
									&& (actors[1][0].getFrame() == 8 || actors[1][0].getFrame() == 9)) {
								logDebug("here in bowler stumps call third umpire");
								thirdUmpireCall = false;
								umpireCall = 8;
								selectSprite(35, umpireCall, umpireCall);
							}
							// As with the keeper, the next ball waits until the bowler's update
							// returns false and no wide, call, boundary or appeal is pending.
							if (!actors[1][0].animate(msElapsed) && !isWideBall && positions[1][3] != 1 && umpireCall != 2 && umpireCall != 8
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
								if (actors[35][0].getFrame() == 8 && callPending) {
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
									if (actors[35][0].getFrame() == frameLimit && callPending) {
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
							batsmenRunning = false;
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
							batsmenRunning = false;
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
							batsmenRunning = false;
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

	/*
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
		if (isLeftPressed() && !ballDelivered
				&& fielderStates[2][1] > targetAreas[coins][0] + 10 && lineSlot > 0) {

			// Handedness mirrors the animation: a right-hander (0) uses 16 to go off side, a
			// left-hander 17.
			if (batsmanProfiles[strikerIndex][2] == 0)
				pitchType = 16;
			else
				pitchType = 17;
			// fielderTarget copies the chosen movement; reset keeps it only when keepFielderTarget is set.
			fielderTarget = pitchType;
			animations[0][0].setAnimation(BATSMAN_ANIMS[pitchType][0]);
			updateFrame(11);

		}

		// LEG SIDE
		if (isRightPressed() && !ballDelivered
				&& fielderStates[2][1] < targetAreas[coins][0] + 63 - 10 && lineSlot <= 2) {

			if (batsmanProfiles[strikerIndex][2] == 0)
				pitchType = 17;
			else
				pitchType = 16;

			fielderTarget = pitchType;
			 animations[0][0].setAnimation(BATSMAN_ANIMS[pitchType][0]);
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

						animations[0][0].setAnimation(BATSMAN_ANIMS[16][0]);

					} 
					if (runsScored == 0 && ballInOver == 3) {

						animations[0][0].setAnimation(BATSMAN_ANIMS[26][0]);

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
							animations[0][0].setAnimation(BATSMAN_ANIMS[26][0]);
						} else if (ballsFaced == 0 && ballInOver == 5 && randomRange(0, 1) == 0) {
							animations[0][0].setAnimation(BATSMAN_ANIMS[26][0]);
						}
					}

					if (runsScored == 0  && ballInOver==3) {
						animations[0][0].setAnimation(BATSMAN_ANIMS[16][0]);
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
			animations[0][0].setAnimation(BATSMAN_ANIMS[moveAnim][0]);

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
public void setBallProperty(int shotType) {
	switch (shotType) {

	case 2:

		// The pending-wicket sound plays once, because the flag is cleared as it fires, and never
		// during replay.
		if (!ballDelivered && pendingWicket ==true ) {
			pendingWicket = false;
			controller.playSound((byte) 2);
		}
		umpireCall=5;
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
		umpireCall=1;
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
		umpireCall=3;
		selectSprite(35,3,3);
		shotPlayed=true;
		matchStats[4]=3;

		break;

	case 6:
		controller.playSound((byte) 9);
		umpireCall=4;
		selectSprite(35,4,4);
	   shotPlayed=true;
		matchStats[4]=4;

		break;

	case 7:

		umpireCall=7;
	selectSprite(35,7,7);
	  shotPlayed=true;
		matchStats[4]=7;

		break;

	default:
		break;
	}
}

	/**
	 * Caches, for each of the 9 slots, the direction from the field centre to the fielder. The shift by 12
	 * turns fixed point into screen units. handleFielderSelection reads the result from column 5.
	 */
	private void initFielders() {
		slotCount = 9;

		// Store each fielder's direction from the field centre, the point the circling turns about
		for (int fielderId = 0; fielderId < slotCount; fielderId++) {
			fieldSlots[fielderId][5] = directionDeg(centerX2, centerY2, fieldSlots[fielderId][0] >> 12,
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
		  battingIndex = currentBowler; // the reset's names for the bowler and his style row
		  ballBowlerGroup = bowlerGroup;

		  hasBatsmanMoved=false;
 logMessage("resetBowlerToNextBallState() 666666666666666666666666");
			 spinBallBounced=false; // the bounce flags of the ball movers (updateSpinDelivery, updatePaceDelivery)
			 actionDone=false;
			 screenWidth =320;
			 delayCount=0;
			 isOverThrow=false;
			 blinkTimer=3;

			  // Extended mode widens the random delivery variant from randomRange(0, 2) to
			  // randomRange(0, 4).
			  if(extendedMode)
			 tickerKind= this.randomRange(0, 4);
			  else  tickerKind= this.randomRange(0, 2);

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
			  callTransition=0;
			  resetBallCounter(); // the outcome code (setBallProperty's) and the boundary ends with the ball
			  boundaryTimer=false;
			  ballSpin=0;
			  closeDistance=0; ballDelivered2=false; // the six test's landing distance is the ball's own

			  bowlerStumpsMode=0;


			  bowlingEnd=0;


			  hideLastWicket=false;

			catchFlag=false;
			ballsFlag=false;
		   sixerCaught=false;
		   loftRising=false;

		  fielderIndex=0;
		  paceBallBounced=false;
		  bowledFlag=false;
		  outFlag=false;
		  runFlag=false;
		  runOutStage=0;
		  deliveryType=0;
		  fielderReady=true;
			 matchOver=false;
  // keepFielderTarget preserves fielderTarget for exactly one reset, because it is cleared right after.
  if(  !  keepFielderTarget )
	  fielderTarget=0;

	  keepFielderTarget=false;
	  ballsLeft=0;
	  speedMeter=0;
	  appealFlag=false;
	  bowlerAppeal=false; // an appeal not settled by its ball's end (a wide's call, a pad deflection) ends with it
	  doubleFlag=false;
	  speedMeterFalling=false;
	  spinMeterFalling=false;

	  deliveryCount=0;
	  edgeScore=0;
	  wideCount=0;

	  spinFlag=false;
	   swingFlag=false;
	   strikeIndex=0;
	   byeCount=0;
	   currentRange = -1; // as resetForNextBall: no timing is judged before the release, so the last ball's must not strike during the run-up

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

   // Column 11 chooses between the two target tables; ballBowlerGroup selects the row in either.
   if(playerStats[currentBowler][11]==0){
   ballX2 = GameTables.releasePoints[ballBowlerGroup][0];
   ballY = GameTables.releasePoints[ballBowlerGroup][1];
 }else{
	   ballX2 = GameTables.altReleasePoints[ballBowlerGroup][0];
	   ballY = GameTables.altReleasePoints[ballBowlerGroup][1];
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
 animations[0][0].setAnimation(BATSMAN_ANIMS[pitchType][0]);
 }
 if(ballDelivered) {
	 pitchType=0;
 animations[0][0].setAnimation(BATSMAN_ANIMS[pitchType][0]);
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
							 animations[0][0].setAnimation(BATSMAN_ANIMS[pitchType][0]);
						}
						else   if( batsmanProfiles[strikerIndex][12]>=100 &&
								 batsmanProfiles[strikerIndex][19]==0 && ( ! ballDelivered||autoStrikerMode) ){
								batsmanProfiles[strikerIndex][19]=1; //100
					pitchType=35;
								 logDebug(" STRIKER 100");
								 fielderStates[2][3]=14;
								  fielderStates[4][3]=4;
								  fielderStates[3][3]=19;
								 animations[0][0].setAnimation(BATSMAN_ANIMS[pitchType][0]);
							}

	  else    if(  batsmanProfiles[nonStrikerIndex][12]>=50 &&
										  batsmanProfiles[nonStrikerIndex][18]==0  && (!ballDelivered  || autoStrikerMode)){
								 batsmanProfiles[nonStrikerIndex][18]=1; //50
					 pitchType=35;
								 logDebug(" Non STRIKER 50");
								 fielderStates[2][3]=14;
								  fielderStates[4][3]=4;
								  fielderStates[3][3]=19;
								 animations[0][0].setAnimation(BATSMAN_ANIMS[pitchType][0]);
							}
							else   if(  batsmanProfiles[nonStrikerIndex][12]>=100 &&
									 batsmanProfiles[nonStrikerIndex][19]==0 && ( ! ballDelivered||autoStrikerMode) ){
									batsmanProfiles[nonStrikerIndex][19]=1; //100
					pitchType=35;
									 logDebug(" Non STRIKER 100");
									 fielderStates[2][3]=14;
									  fielderStates[4][3]=4;
									  fielderStates[3][3]=19;
									 animations[0][0].setAnimation(BATSMAN_ANIMS[pitchType][0]);
								}
 animations[0][1].setAnimation(29);

								// Picks the bowler run-up column: when playerStats column 2 is 2,
								// column 11 being 0 gives column 0 and otherwise 3; for other
								// values, column 11 being 1 gives column 0 and otherwise 3.
								if(playerStats[currentBowler][2]==2){
									if(playerStats[currentBowler][11]==0)
									animations[1][0].setAnimation(bowlerStartFrames[CricketGame.ballBowlerGroup][0]);
								else  animations[1][0].setAnimation(bowlerStartFrames[CricketGame.ballBowlerGroup][3]);
							}
							 else if(playerStats[currentBowler][11]==1 ){
									animations[1][0].setAnimation(bowlerStartFrames[CricketGame.ballBowlerGroup][0]);
								 }
								else  animations[1][0].setAnimation(bowlerStartFrames[CricketGame.ballBowlerGroup][3]);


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
		 selectSpriteAndClear(8,0,0);
		 shotPower=0;
			updateCamera();
 cameraSetup();
		 edgeFlag=false;
		 ballInPlay=false;

		 // Clears deliveryState for as many entries as the fieldSetups row picked by the two team
		 // indexes.
		 for(int i=0;i<PITCH_CELL_INFO[teamIndexA*7+teamIndexB].length;i++)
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
		 callTransitionTimer=0;
		 }

/**
 * Decides what follows a ball: it checks whether either batsman is out and whether playerStats
 * column 12 has reached 6. It picks screens and, at over end, updates over totals, clears ball
 * marks and resets the hawk-eye.
 */
public void checkOverAndOutcome() {
	currentOver = totalRuns; // the summaries (25-28, 55, 60-63) read the score as currentOver


	// A wicket before the sixth ball, ten wickets, or the end of the innings sends play to screen
	// 25.
	if(   ((batsmanProfiles[strikerIndex][15] == 1)    || (batsmanProfiles[nonStrikerIndex][15] == 1) )&&
			playerStats[currentBowler][12]!=6   || wicketCount==10  || isInningsOver()){
		logDebug("STRIKING_BATSMAN out "+strikerIndex);
		  SCREEN =25 ;
		  }


	logDebug("  #################################################################################################### ");

 logDebug(" BOWLER_TOTAL_NO_OF_BALLS_BOWLED_INOVER "+ playerStats[currentBowler][20]+
		" no of balls "+playerStats[currentBowler][12] );

// A wicket on the sixth ball: the over is closed and column 3 is restored from savedStats before
// the hawk-eye reset.
if (  ((batsmanProfiles[strikerIndex][15] == 1)  || (batsmanProfiles[nonStrikerIndex][15] == 1))
									&&  playerStats[currentBowler][12]==6)  {

	// Closing an over adds one to column 13, clears the ball counters, advances oversCompleted and
	// records the bowling side in invalidSelection.
	playerStats[currentBowler][13]++;
	playerStats[currentBowler][12]=0;
	 playerStats[currentBowler][20]=0;
	logMessage("wkt at OVER COMPLETE true ");
	oversCompleted++;
	invalidSelection=currentBowler;




	// Mode 0 chooses the next encounter at every over end.
	if(storedMode==0){

						chooseAiFieldSetting();
					}


			recordMaidenOver();
			isInningsOver();
			SCREEN =25 ;
			playerStats[currentBowler][3]=savedStats[currentBowler][3] ;
			 SCREEN =54 ;
			SCREEN =49 ;
			// reinitialise hawk-eye
			resetHawkEye();
			logDebug("  INIT HAWK->EYE1  ");


	updateFrame(112);
}
else if (  ((batsmanProfiles[strikerIndex][15] != 1 )  ||
									 (batsmanProfiles[nonStrikerIndex][15] != 1))
									&&  playerStats[currentBowler][12]==6)  {

	playerStats[currentBowler][13]++;
	playerStats[currentBowler][12]=0;
	  playerStats[currentBowler][20]=0;

	logMessage("OVER COMPLETE here ");


	oversCompleted++;
	invalidSelection=currentBowler;

	if(storedMode==0){

						chooseAiFieldSetting();
					}


			recordMaidenOver();
			isInningsOver();

			// A normal over end picks screen 25 when oversCompleted reaches maxOvers or the innings is
			// over, and 26 otherwise.
			if(oversCompleted==maxOvers || isInningsOver()  )
			SCREEN =25 ;
			else  SCREEN =26 ;

			   SCREEN =54 ;
			SCREEN =49 ;
   resetHawkEye();
	logDebug("  INIT HAWK->EYE2  ");
	updateFrame(112);
}


	int ballInOverCount=	playerStats[currentBowler][12];
		 logDebug(" ball_in_over XXXX "+ballInOverCount);

 // For a live wicket ball, the current ball index is marked in backupSlots along with the over
 // number.
 if(batsmanProfiles[strikerIndex][15] ==1 &&  ! ballDelivered ){
	   backupSlots[ballInOverCount][0]=1;
	  backupSlots[ballInOverCount][ballDataIndex]= oversCompleted;
		logDebug(" BALL_COUNT "+ backupSlots[ballInOverCount][0]);
	   }


// A ball count of 0 means a new over, so all ball marks and the trophy and replay flags are wiped.
if(playerStats[currentBowler][12]==0) {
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
   if (hasPlayerWon()) matchesWon++; // Statistics: Won
   else if (!isMatchTied()) matchesLost++; // Lost; a tie counts neither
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

	 if(playerStats[currentBowler][11]==0) {
			// Speed is ballsLeft/4 compared with the bowler's reference in BOWLER_PARAMS column 4:
			// above it gives a negative value, equal gives 0, below gives the positive value. With
			// ballsLeft 40 and reference 8, the first branch gives -10 and the alternate branch
			// -40/10 = -4.
			if(ballsLeft/4>GameTables.BOWLER_PARAMS[ballType][4])
				ball_speed=-1*(ballsLeft/4);
			else if(ballsLeft/4==GameTables.BOWLER_PARAMS[ballType][4])  ball_speed=0; // ball speed curr in unit
			else ball_speed=ballsLeft/4;
		} else {
			if(ballsLeft/4>GameTables.BOWLER_PARAMS[ballType][4])
				ball_speed=-1*(ballsLeft/10);
			else if(ballsLeft/4==GameTables.BOWLER_PARAMS[ballType][4])  ball_speed=0; // ball speed curr in unit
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
	  gameData.deliveryCount = playerStats[currentBowler][12] + 1;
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

  switch (currentRange) {
		case 1:
			  batsmanAngle = SHOT_PROPERTIES[pitchType][shotId] -shotAngleStep;
			break;

		case 2:
			batsmanAngle=  SHOT_PROPERTIES[pitchType][shotId];
			break;

		case 3:
			batsmanAngle = SHOT_PROPERTIES[pitchType][shotId] +shotAngleStep;
			break;

		default:
			break;
		}

	if(batsmanAngle>359) batsmanAngle-=360;

	// Angles of 319 or 320 are snapped to 315.
	if( batsmanAngle>=319  && batsmanAngle<=320 ) batsmanAngle=315;



	// In replay the angle cached from the live ball is returned unchanged, and every call
	// refreshes that cache.
	if(ballDelivered ) batsmanAngle= cachedShotAngle;

	cachedShotAngle = batsmanAngle;

	return  batsmanAngle;
  }

 /**
  * For poses whose shotDistances column 1 is 1, this returns a fixed distance: with ballBowlerGroup 2
  * it is 50 above one run and 145 otherwise, else 40 or 135. Other poses return the shot angle
  * itself. getBatsmanAngle is always called first, so the cached angle is refreshed either way.
  */
 public int getShotDistance() {

	 int distance=0;

	 int angle=getBatsmanAngle();


		if(SHOT_PROPERTIES[pitchType][1]==1){
		  if(ballBowlerGroup==2)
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
		chaseFrame = 0;

		// A. Determine general batsman direction
		int angle = getBatsmanAngle();

		selectedShotAngle = angle;
		selectedFielder = -1;

		  // The aim point is the target position shifted by the camera offset and lowered by the
		  // jump offsets.
		  ballAimX=cameraX+(ballX2-cameraX2);
		  ballAimY=mapCameraY+(ballY-cameraY3);

		  // target position
		int shotX = cameraX+(ballX2-cameraX2)+ offsetX(900, angle);
		int shotY = mapCameraY+(ballY-cameraY3)+ offsetY(900, angle);
		 targetX=shotX;
		 targetY=shotY;

		// B. Get direction of ball's trajectory from the ball's position
		int bearing = directionDeg(ballAimX,ballAimY, shotX, shotY);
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

		ballAimX=cameraX+(ballX2-cameraX2);
		ballAimY=mapCameraY+(ballY-cameraY3);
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

		  int aimX=cameraX+(ballX2-cameraX2);
		   int aimY=mapCameraY+(ballY-cameraY3);

		// Move fielder toward aiming point of ball
			int dist = distanceInt(aimX, aimY,
					fieldSlots[fielderId][0] >> 12, fieldSlots[fielderId][1] >> 12);

			// The new position is the aim point plus projectX and projectY of the current distance
			// and the speed argument. It is shifted back into 12-bit fixed point.
			int fx =   aimX+ offsetX(dist, speed);
			int fy = aimY + offsetY(dist, speed);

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

	/*
	 * Drives the per-frame fielding logic of a cricket match. During the opening banner phase, all
	 * eleven fielders walk to their home cells. After that, each of the nine outfielders is run
	 * through a small state machine kept in fielderData[i][2]. A fielder circles or runs toward the
	 * ball (state 1), then either takes a catch (state 4) or collects the ball (3). It aims and
	 * launches a return throw through computeKeeperThrowCamera (3 to 5), then picks the bowler's or keeper's
	 * end from input or at random (5). Results are handed on through shared fields such as aiTargetX,
	 * animOffsetX/Y, remainderX/Y, positions, bowlingEnd and the wicket counters.
	 */
	/**
	 * Runs once per frame. It first does the banner walk-in, then steps the nine outfielders
	 * through their states. Shared results go to fielderData, the sprites and positions, and, on a
	 * catch, to the wicket counters.
	 */
	public void updateFielders() {
		// Equals 8 << 12: a move of 8 whole units in the 12-bit fixed point used by fielderData.
		int elapsedTime = 32768;
		int destX;

		int destY,temp2;

		// Distance from the field centre to the ball on screen, where the ball's screen position
		// is cameraX + (ballX2 - cameraX2), mapCameraY + (ballY - cameraY3).
		int ballRange = distanceInt(centerX2,  centerY2,  cameraX + (ballX2 - cameraX2),  mapCameraY+ (ballY - cameraY3));
		getBatsmanAngle();
		// Bearing of the ball as seen from the aim point; a fielder whose own bearing from that
		// point matches this is directly in line with the ball.
		int currentAngle = directionDeg(ballAimX,  ballAimY,  cameraX + (ballX2 - cameraX2),  mapCameraY + (ballY - cameraY3));
		int throwRadius = 0;
		chaseFrame++;
		if (chaseFrame == 1) currentAngle = selectedShotAngle; // the ball has not left the aim point yet
		// First row of this side's nine-row block in cellTable.
		int planBase = 9 * bowlingSide;

		// Banner walk-in: every fielder, including rows 9 and 10, steps 8 units per frame toward
		// its home until it gets within 9 units.
		if(bannerState != -1)
		{
			fieldWalkTicks++;

			if(fieldWalkTicks > 10)
			{
				for(int walkingFielder = 0; walkingFielder < fielderData.length; walkingFielder++)
				{

					// At exactly tick 12 the fielders only have their animation refreshed and do
					// not move on that frame.
					if (fieldWalkTicks == 12)
					{

						updateActorAnimation(walkingFielder);
					}else
					{
						if (fieldWalkTicks == 15)
						{

							bannerState = 1;
						}
						// A fielder already sitting exactly on its cellTable position is skipped,
						// so repeated frames after arrival do nothing.
						if((fielderData[walkingFielder][0] != cellTable[(planBase + walkingFielder)][0]) || (fielderData[walkingFielder][1] != cellTable[(planBase + walkingFielder)][1]))
						{
							temp2 = (directionDeg(fielderData[walkingFielder][0] >> 12, fielderData[walkingFielder][1] >> 12, cellTable[planBase + walkingFielder][0] >> 12, cellTable[planBase + walkingFielder][1] >> 12));
							destX = cellTable[planBase + walkingFielder][0] >> 12;
							destY = cellTable[planBase + walkingFielder][1] >> 12;

							// Rows 9 and 10 ignore their cellTable target while walking. They head
							// for the keeperSpots point or the BOWLER_END_OFFSETS point, each shifted
							// by centerX2 - 120 and centerY2 - 160.
							if(walkingFielder == 9)
							{
								(destX) =  centerX2 - 120 +  (keeperSpots)[bowlerGroup][0];
								(destY) =  centerY2 - 160 + (keeperSpots)[bowlerGroup][1];

								temp2 = directionDeg(fielderData[walkingFielder][0] >> 12, fielderData[walkingFielder][1] >> 12, destX, destY);

							}else if(walkingFielder == 10)
							{
								(destX)= centerX2 - 120 + (BOWLER_END_OFFSETS)[0][0];
								(destY)= centerY2 - 160 + (BOWLER_END_OFFSETS)[0][1];

								temp2 = directionDeg(fielderData[walkingFielder][0] >> 12, fielderData[walkingFielder][1] >> 12, destX, destY);

							}

							// The fixed-point step and the fixed-point position are added
							// directly, keeping the fractional bits.
							fielderData[walkingFielder][0] += offsetX(elapsedTime, temp2);
							fielderData[walkingFielder][1] += offsetY(elapsedTime, temp2);

							// Closer than 9 units, the fielder is snapped onto its cellTable
							// position, which also ends the movement check above on later frames.
							if(distanceInt(fielderData[walkingFielder][0] >> 12, fielderData[walkingFielder][1] >> 12, destX, destY) < 9)
							{
							   fielderData[walkingFielder][0] =  cellTable[(planBase + walkingFielder)][0];
							   fielderData[walkingFielder][1] = cellTable[(planBase + walkingFielder)][1];
								setFielderPose(walkingFielder);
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
			actorSprites[deadBettx].animate(animFrame2);
			// States: 1 chase or circle, 3 collected and about to throw, 5 waiting to choose the
			// throw end. Other values, such as 0 or 4, are not acted on here.
			switch (fielderData[deadBettx][2]) {
				case 1:
					// The facing is recomputed on frame 3. It is recomputed again on frame 10 only
					// when the ball's bearing is within 10 degrees of 0/360.
					if (chaseFrame == 3 || (currentAngle > 350 || currentAngle < 10) && chaseFrame == 10)
					{
							  setFielderDirection(currentAngle,  deadBettx);
					}

					// When the ball is more than 30 units farther from the centre than the
					// fielder, the ball has gone past. The fielder then returns to its base
					// animation and state 0.
					if(ballRange > (distanceInt(centerX2,  centerY2,  fielderData[deadBettx][0] >> 12,  fielderData[deadBettx][1] >> 12) + 30))
					{
						fielderData[deadBettx][4] = cellTable[planBase + deadBettx][4];
						actorSprites[deadBettx].setAnimation(fielderData[deadBettx][4]);
						fielderData[deadBettx][2] = 0;

					}else
					{
						// fielderBearing is the fielder's bearing from the aim point;
						// orbitAngle is its bearing from the field centre, used as the
						// circling angle.
						int fielderBearing = directionDeg(ballAimX,  ballAimY,  fielderData[deadBettx][0] >> 12,  fielderData[deadBettx][1] >> 12);
						int orbitAngle = directionDeg(centerX2,  centerY2,  fielderData[deadBettx][0] >> 12,  fielderData[deadBettx][1] >> 12);

						// Once the fielder's real angle around the centre reaches the stored angle
						// in column 7 or the one-ahead angle in column 11, column 5 catches up.
						// That lets the next step of circling begin.
						if(orbitAngle == fielderData[deadBettx][7])
						{
							fielderData[deadBettx][5] = fielderData[deadBettx][7];
						}else if(orbitAngle == fielderData[deadBettx][11])
						{
							fielderData[deadBettx][5] = fielderData[deadBettx][11];
							fielderData[deadBettx][7] = fielderData[deadBettx][11];
						}
			Math.abs(fielderBearing - currentAngle);
			directionDeg(ballAimX,  ballAimY,  cameraX + (ballX2 - cameraX2),  mapCameraY + (ballY + aimOffsets[runsThisOver][ballRow] - cameraY3));

						int angleToMove;
						int orbitRadius;
						int orbitCoord;
			// Not in line with the ball, so the fielder circles the centre at its current radius
			// in the direction held in column 6. With no direction set, it runs straight.
			if (fielderBearing != currentAngle){

							  // Direction 1 walks the circling angle downward one degree at a
							  // time. The animation is base + 1.
							  if(fielderData[deadBettx][6] == 1)
							  {

								  // The animation is changed only on entry, so the sprite is not
								  // restarted every frame.
								  if (fielderData[deadBettx][4] != cellTable[planBase + deadBettx][4] + 1)
								  {

									  fielderData[deadBettx][4] = cellTable[planBase + deadBettx][4] + 1;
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
									  orbitRadius = distanceInt(centerX2,  centerY2,  fielderData[deadBettx][0] >> 12,  fielderData[deadBettx][1] >> 12);
									  orbitCoord = centerX2 + offsetX(orbitRadius, fielderData[deadBettx][7]);
									  fielderData[deadBettx][8] = orbitCoord << 12;
									  orbitCoord = centerY2 + offsetY(orbitRadius, fielderData[deadBettx][7]);
									  fielderData[deadBettx][9] = orbitCoord << 12;
									  orbitAngle = directionDeg(centerX2, centerY2, fielderData[deadBettx][0] >> 12, fielderData[deadBettx][1] >> 12);
									  // If the fielder is still not at the new angle, one more
									  // degree is taken on the same radius.
									  if(orbitAngle != fielderData[deadBettx][7])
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
										  orbitCoord = centerX2 + offsetX(orbitRadius,  fielderData[deadBettx][7]);
										  fielderData[deadBettx][8] = orbitCoord <<12;
										  orbitCoord = centerY2 + offsetY(orbitRadius,  fielderData[deadBettx][7]);
										  fielderData[deadBettx][9] = orbitCoord << 12;
									  }

									  // The target actually used is one degree beyond column 7 and
									  // is kept in column 11. Example: column 7 at 0 gives column
									  // 11 = 359.
									  orbitAngle = fielderData[deadBettx][7] - 1;
									  if(orbitAngle < 0)
									  {
											orbitAngle = 359;
									  }

									  fielderData[deadBettx][11] = orbitAngle;

									  orbitCoord = centerX2 + offsetX(orbitRadius, orbitAngle);
									  fielderData[deadBettx][8] = orbitCoord << 12;

									  orbitCoord = centerY2 + offsetY(orbitRadius, orbitAngle);
									  fielderData[deadBettx][9] = orbitCoord  << 12;
								  }

							  }else if(fielderData[deadBettx][6] == 2)
							  {
								  // Direction 2 mirrors direction 1 with increasing angles,
								  // animation base + 3, and no skip at 269.
								  if (fielderData[deadBettx][4] != cellTable[planBase + deadBettx][4] + 3)
								  {

									fielderData[deadBettx][4] = cellTable[planBase + deadBettx][4] + 3;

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
									   orbitAngle = fielderData[deadBettx][7] + 1;
									   if(orbitAngle > 359)
									   {
										   orbitAngle = 0;
									   }

									   fielderData[deadBettx][11] = orbitAngle;

									   orbitRadius = distanceInt(centerX2,  centerY2,  fielderData[deadBettx][0] >> 12,  fielderData[deadBettx][1] >> 12);
									   orbitCoord = centerX2 + offsetX(orbitRadius, fielderData[deadBettx][7]);
									   fielderData[deadBettx][8] = orbitCoord << 12;
									   orbitCoord = centerY2 + offsetY(orbitRadius, fielderData[deadBettx][7]);
									   fielderData[deadBettx][9] = orbitCoord << 12;

									   // If the fielder is still off the new angle, one more
									   // degree is added, and column 11 moves with it.
									   if(directionDeg(centerX2, centerY2, fielderData[deadBettx][0] >> 12, fielderData[deadBettx][1]>> 12) != fielderData[deadBettx][7])
									   {
											fielderData[deadBettx][7] += incValue;
											if(fielderData[deadBettx][7] > 359)
											{
												fielderData[deadBettx][7] = 0;
											}
											orbitAngle = fielderData[deadBettx][7] + incValue;
											if(orbitAngle > 359)
											{
												orbitAngle = 0;
											}

											fielderData[deadBettx][11] = orbitAngle;

											orbitCoord = centerX2 + offsetX(orbitRadius, fielderData[deadBettx][7]);
											fielderData[deadBettx][8] = orbitCoord << 12;

											orbitCoord = centerY2 + offsetY(orbitRadius, fielderData[deadBettx][7]);
											fielderData[deadBettx][9] = orbitCoord << 12;

										}

										// The final target again lies on the one-degree-ahead
										// angle in column 11.
										orbitCoord = centerX2 + offsetX(orbitRadius, orbitAngle);
										fielderData[deadBettx][8] = orbitCoord << 12;

										orbitCoord = centerY2 + offsetY(orbitRadius, orbitAngle);
										fielderData[deadBettx][9] = orbitCoord << 12;
									}
							  }

							  // Any circling direction moves the fielder 8 fixed-point units
							  // toward the target in columns 8 and 9.
							  if (fielderData[deadBettx][6] != 0){
								  angleToMove = directionDeg(fielderData[deadBettx][0] >> 12, fielderData[deadBettx][1] >> 12, fielderData[deadBettx][8] >> 12, fielderData[deadBettx][9] >> 12);
								  fielderData[deadBettx][0] += offsetX(elapsedTime, angleToMove);
								  fielderData[deadBettx][1] += offsetY(elapsedTime, angleToMove);

								  orbitAngle = directionDeg(ballAimX, ballAimY, fielderData[deadBettx][0] >> 12,  fielderData[deadBettx][1] >> 12);

								  // After frame 3, circling stops once the fielder's bearing from
								  // the aim point has crossed the ball's bearing. The 314/46
								  // limits keep a wrap past 0/360 from counting as a crossing.
								  if (chaseFrame > 3)
								  {
									  if(fielderData[deadBettx][6] == 1 && (orbitAngle < currentAngle) && (currentAngle <=314 || orbitAngle >= 46))
									  {

										  fielderData[deadBettx][6] = 0;
									  }
									  if(fielderData[deadBettx][6] == 2 && (orbitAngle > currentAngle) && (currentAngle >=46 || orbitAngle <= 314))
									  {

										  fielderData[deadBettx][6] = 0;
									  }

								 }

							  }else
							  {
								  // Running straight: the fielder moves toward the ball, and its
								  // animation is rechecked, only while not already in the base + 4
								  // animation and the aimOffsets value is above -50.
								  if (fielderData[deadBettx][4] != (cellTable[planBase + deadBettx][4] + 4) && aimOffsets[runsThisOver][ballRow] > -50)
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
							  if (fielderData[deadBettx][4] != (cellTable[planBase + deadBettx][4] + 4) && aimOffsets[runsThisOver][ballRow] > -50)
							  {
				 moveActorTowardTarget(deadBettx);
				 updateFielderAnim(currentAngle,  deadBettx);
				  }
				  fielderData[deadBettx][6] = 0;
							  moveFielder(deadBettx,  currentAngle);
							  resetNearbyActors(deadBettx,  true);
						  }



			// Default catch window: the aimOffsets value must lie strictly between -80 and -20.
			int catchLow = -80;
			int catchHigh = -20;
			int collectLevel;

						// Contact with the ball either makes a catch (value inside the window) or
						// a collection (value above collectLevel). Values at or below the window's lower
						// edge do nothing.
						if(isActorHitting(deadBettx))
						{
							collectLevel = -20;
							// On a paused pass of a recorded catch (ballResult 1), the collection
							// threshold tightens to -8 and the window narrows to -40 to -20. For
							// ballResult 3 it widens to -100 to -5. Either way ballResult is then
							// cleared, so this applies once.
							if(paused && ballResult == 1)
							{
								collectLevel = -8;
							}

							if(paused && ballResult == 1)
							{
								catchLow = -40;
								catchHigh = -20;
				ballResult = 0;
							}

							if(paused && ballResult == 3)
							{
								catchLow = -100;
								catchHigh = -5;
								ballResult = 0;
							}


							if ((aimOffsets[runsThisOver][ballRow] > catchLow) && (aimOffsets[runsThisOver][ballRow] < catchHigh))
							{
								// ballResult is set to 3 only on a live pass; this lets a paused
								// replay take the widened window.
								if(!paused){
								  ballResult = 3;
								}
								fielderData[deadBettx][2] = 4;

								fielderData[deadBettx][4] = cellTable[planBase + deadBettx][4] + 5;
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
									umpireCall = 2;
									ballHitCatch = true;
									selectSprite(10,2,2);
									if(positions[3][3] != 8 && !paused)
									{
										// Wickets are counted only on a live pass, so a paused
										// replay of the same catch does not count it twice.
										wicketCount += 1;
					if(battingSide == 1)
										{
											wicketsTaken += 1;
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
									// and throwAimed is cleared so case 3 will aim the throw.
									fielderData[deadBettx][2] = 3;
									throwAimed = false;
									fielderData[deadBettx][4] = cellTable[planBase + deadBettx][4] + 4;

									actorSprites[deadBettx].setAnimation(fielderData[deadBettx][4]);
									updateFielderState(deadBettx);
									positions[3][3] = 10;

								}
							}else if (aimOffsets[runsThisOver][ballRow] > collectLevel)
							{
								// Collection above the collectLevel threshold. The fielder moves to state
								// 3, and throwEndPending is set until case 5 resolves the throw.
								throwAimed = false;
								fielderData[deadBettx][2] = 3;

								logDebug("zzzzzzzzzzzzzzzzzzzzzzzz");
								throwEndPending = true;
								// On a live pass with battingSide 1, both actors[9][9] and
								// actors[9][10] are set to their throw-prompt animations.
								if(battingSide == 1 && !paused){


									actors[9][9].setAnimation(13);
									actors[9][10].setAnimation(14);
								}
								// The base + 4 animation is set only once, so frame 6 of it can be
								// waited for in case 3.
								if (fielderData[deadBettx][4] != (cellTable[planBase + deadBettx][4] + 4))
								{
									logDebug("qqqqqqqqqqqqqqq");

									fielderData[deadBettx][4] = cellTable[planBase + deadBettx][4] + 4;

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
					if (!(actorSprites[deadBettx].getFrame() == 6) && (!(actorSprites[deadBettx].getFrame() > 6) || throwAimed))
					{
						break;
					}
					throwAimed = true;
					// Reset before setKeeperForThrow, which may leave a vertical adjustment here
					// for the target point below.
					fieldOffset = 0;
					setKeeperForThrow();

					destX = (centerX2 - 120) +  (keeperSpots)[bowlerGroup][0];
					destY = (centerY2 - 160) + (keeperSpots)[bowlerGroup][1] + fieldOffset;

					 // Throw bearing from the fielder to the target point. A batsman angle of
					 // exactly 260 forces it to 78.
					 aiTargetX = directionDeg(fielderData[deadBettx][0] >> 12, fielderData[deadBettx][1] >> 12, destX, destY);
					 if(getBatsmanAngle() == 260)
					 {
						aiTargetX = 78;
					 }
					// targetDistance keeps the result of distance, while throwRadius takes
					// distanceInt as the radius for the three candidate landing points below.
					targetDistance = (distance(fielderData[deadBettx][0] >> 12, fielderData[deadBettx][1] >> 12, destX,  destY));
					throwRadius = distanceInt(fielderData[deadBettx][0] >> 12, fielderData[deadBettx][1] >> 12, destX,  destY);

					int aimedX,aimedY,minusOneX,plusOneX,plusOneY,aimedGap,minusOneY,plusOneGap;
					// Candidate landing points are computed at the aimed angle and at one degree
					// either side, all at the same distance.
					int[] keeperBox=new int[5];
					aimedX = (fielderData[deadBettx][0] >> 12) + offsetX(throwRadius,  aiTargetX);
					aimedY = (fielderData[deadBettx][1] >> 12) + offsetY(throwRadius,  aiTargetX);

					plusOneX = (fielderData[deadBettx][0] >> 12) + offsetX(throwRadius,  aiTargetX+1);
					plusOneY = (fielderData[deadBettx][1] >> 12) + offsetY(throwRadius,  aiTargetX+1);

					minusOneX = (fielderData[deadBettx][0] >> 12) + offsetX(throwRadius,  aiTargetX-1);
					minusOneY = (fielderData[deadBettx][1] >> 12) + offsetY(throwRadius,  aiTargetX-1);

					// The box of actors[8][0] is placed at the target point to decide whether a
					// one-degree nudge still lands inside it.
					actors[8][0].getCollisionBox(keeperBox, 0);

					// aimedGap, plusOneGap and minusOneGap are the distances to the target for angles a,
					// a + 1 and a - 1. Example: if a + 1 gives 3 against 5 and 6, and its point
					// lies in the box, aiTargetX grows by 1.
					aimedGap = distanceInt(aimedX, aimedY, destX, destY);
					plusOneGap = distanceInt(plusOneX,  plusOneY,  destX,  destY);
					int minusOneGap = distanceInt(minusOneX, minusOneY,  destX,  destY);


					// nudge the throw angle by one degree if that lands closer and still inside the target box
					if (plusOneGap < aimedGap && plusOneGap < minusOneGap)
					{
						if (isInsideRect(plusOneX, plusOneY,  destX + keeperBox[0],  destY + keeperBox[1],  keeperBox[2],  keeperBox[3]))
			{
							aiTargetX += 1;
						}
					}else if (minusOneGap < aimedGap && minusOneGap < plusOneGap)
					{
						if(isInsideRect(minusOneX,  minusOneY,  destX + keeperBox[0],  destY + keeperBox[1],  keeperBox[2],  keeperBox[3]))
						{ 
							aiTargetX -= 1;
						}
					}

					// Uses the final aiTargetX to set animOffsetX/Y and remainderX/Y for the
					// ball's flight. The fielder then waits in state 5.
					aiTargetX = throwBearing(aiTargetX, keeperSpots[bowlerGroup][0], keeperSpots[bowlerGroup][1], keeperBox); // the nearest bearing whose whole-pixel steps reach the keeper's box
					computeKeeperThrowCamera(0, 0);
					fielderData[deadBettx][2] = 5;

					break;

				// Chooses which end to throw to. A human on battingSide 1 uses the keys;
				// battingSide 0 picks one of the two ends at random.
				case 5:
					int aiThrowEnd = 0;
					int endCoin = 0;
					// aiThrowEnd 1 means the bowler's end and 2 the keeper's end. It stays 0 for
					// battingSide 1, so only keys or throwPromptTicks decide then.
					if(battingSide == 0)
					{
						endCoin = randomRange(0, 1);
						if(endCoin == 0)
						{
							aiThrowEnd = 1;

						}else
						{
							aiThrowEnd = 2;
						}
					}

					// Java precedence groups this as (key and throwPromptTicks below 5 and side 1) or
					// (side 0 and aiThrowEnd 1). With no key and throwPromptTicks below 5 on side 1, neither
					// branch runs and the fielder stays in state 5.
					if(((this.isKey8Pressed()) || (this.isDownPressed())) && throwPromptTicks < 5 && battingSide == 1 || battingSide == 0 && aiThrowEnd == 1)
					{
						bowlingEnd = 2;
						if(battingSide == 1){

							actors[9][10].setAnimation(14);
						}
						throwRadius = 0;
						throwEndPending = false;
						fieldOffset = 0;
						// The target is the keeperSpots point shifted a further 50 across and 143
						// down, i.e. the other end from the case 3 target.
						destX = centerX2 - 120 + (keeperSpots)[bowlerGroup][0] + 50;
						destY = centerY2 - 160 + (keeperSpots)[bowlerGroup][1] + fieldOffset + 143;
						logDebug(new StringBuffer(" wktYwktY ").append(destY).toString());
						aiTargetX = directionDeg(fielderData[deadBettx][0] >> 12, fielderData[deadBettx][1] >> 12, destX, destY);
						int shotAngle = getBatsmanAngle();

						// Fixed bearings replace the aimed one for batsman angles 260, 310 to 315
						// and 328.
						if(shotAngle == 260)
						{
							aiTargetX = 78;
						}

						if(shotAngle >= 310 && shotAngle <= 315)
						{
							aiTargetX = 144;
						}
						if(shotAngle == 328)
						{
							aiTargetX = 160;
						}
						targetDistance = distance(fielderData[deadBettx][0] >> 12, fielderData[deadBettx][1] >> 12, destX, destY);
						int[] bowlerBox=new int[5];
						throwRadius = distanceInt(fielderData[deadBettx][0] >> 12, fielderData[deadBettx][1] >> 12, destX,  destY);

						// aimedX to plusOneGap and minusOneGap are the locals declared in case 3. Java
						// switch cases share one scope, and each is assigned here before being
						// read.
						aimedX = (fielderData[deadBettx][0] >> 12) + offsetX(throwRadius,  aiTargetX);
						aimedY = (fielderData[deadBettx][1] >> 12) + offsetY(throwRadius,  aiTargetX);

						plusOneX = (fielderData[deadBettx][0] >> 12) + offsetX(throwRadius,  aiTargetX+1);
						plusOneY = (fielderData[deadBettx][1] >> 12) + offsetY(throwRadius,  aiTargetX+1);

						minusOneX = (fielderData[deadBettx][0] >> 12) + offsetX(throwRadius,  aiTargetX-1);
						minusOneY = (fielderData[deadBettx][1] >> 12) + offsetY(throwRadius,  aiTargetX-1);

						actors[1][0].getCollisionBox(bowlerBox, 0);

						aimedGap = distanceInt(aimedX,  aimedY,  destX,   destY);
						plusOneGap = distanceInt(plusOneX,  plusOneY,  destX,  destY);
						minusOneGap = distanceInt(minusOneX,  minusOneY,  destX,  destY);

						// Same one-degree nudge as case 3, but tested against the box of
						// actors[1][0].
						if (plusOneGap < aimedGap && plusOneGap < minusOneGap){
							if (isInsideRect(plusOneX,   plusOneY,  destX + bowlerBox[0],  destY + bowlerBox[1],  bowlerBox[2],  bowlerBox[3]))
							{
								aiTargetX += 1;
							}

						}else if (minusOneGap < aimedGap && minusOneGap < plusOneGap)
						{
							if(isInsideRect(minusOneX,   minusOneY,  destX + bowlerBox[0],  destY + bowlerBox[1],  bowlerBox[2],  bowlerBox[3]))
							{ 
								aiTargetX -= 1;
							}

						}

						logDebug("FIELDER_THROW_AT_BOWLER");
						// Marks a throw in flight and places the stump target in positions[4] from
						// the zone row of STUMP_THROW_TARGETS. That placement is what
						// isBallInBowlerBox tests against.
						positions[3][3] = 11;

						throwZone = getFieldZone(aiTargetX);
						logDebug(new StringBuffer(  "  WHICHBOWLERSTUMPANIM  ").append(throwZone).toString());
						positions[4][3] = 5;
						positions[4][1] = (STUMP_THROW_TARGETS)[throwZone][0];
						positions[4][2] = (STUMP_THROW_TARGETS)[throwZone][1];
						this.actors[1][0].setAnimation(STUMP_THROW_TARGETS[throwZone][2]);

						// Only this end computes a fresh path; the keeper's-end branch keeps the
						// flight from case 3.
						aiTargetX = throwBearing(aiTargetX, positions[4][1], positions[4][2], bowlerBox); // and the bowler's
						computeBowlerThrowCamera(0, 0);
						// Back to state 0, so the fielder takes no further part until it is set to
						// 1 again.
						fielderData[deadBettx][2] = 0;
						throwPromptTicks = 0;

					}else if((throwPromptTicks >= 5 || this.isKey2Pressed() || this.isUpPressed()) && battingSide == 1 || battingSide == 0 && aiThrowEnd == 2)
					{
						// Keeper's end, chosen by key or by reaching 5 hints on side 1, or by the
						// random pick on side 0. aiTargetX is still the value aimed in case 3.
						bowlingEnd = 1;
						throwEndPending = false;
						if(battingSide == 1){
							actors[9][9].setAnimation(13);
						}
						throwRadius = 0;
						// Zone and stump target are set as for the bowler's end, so
						// isBallInBowlerBox works for either throw.
						throwZone = getFieldZone(aiTargetX);
						logDebug(new StringBuffer("  WHICHBOWLERSTUMPANIM  ").append(throwZone).toString());
						positions[4][3] = 5;
						positions[4][1] = STUMP_THROW_TARGETS[throwZone][0];
						positions[4][2] = STUMP_THROW_TARGETS[throwZone][1];
						this.actors[1][0].setAnimation(STUMP_THROW_TARGETS[throwZone][2]);
			logDebug("FIELDER_THROW_AT_KEEPER");

						positions[3][3] = 11;
						fielderData[deadBettx][2] = 0;
						throwPromptTicks = 0;
					}
				}
			}
	}

	/**
	 * Maps the batsman's angle to one of five stump-throw zones.
	 */
	public int getFieldZone(int zoneIndex)
	{
		// The argument is ignored; the zone comes only from getBatsmanAngle. Example: 250 gives 0,
		// 45 gives 3, 310 gives 4. Any angle above 360 or below 0 that no test catches stays 0.
		zoneIndex = 0;
		int shotAngle = getBatsmanAngle();
		// Bands: 160 to 200 gives 1, 201 to 300 gives 0, 90 to 159 gives 2, 20 to 89 gives 3, and
		// below 20 or 301 to 360 gives 4.
		if(shotAngle >= 160 && shotAngle <= 200)
		{
			zoneIndex = 1;
	}else if(shotAngle > 200 && shotAngle <= 300)
		{
			zoneIndex = 0;

	}else if(shotAngle < 160 && shotAngle >= 90)
		{
			zoneIndex = 2;
	}else if(shotAngle < 90 && shotAngle >= 20)
		{
			zoneIndex = 3;
	}else if(shotAngle < 20 || (shotAngle > 300 && shotAngle <= 360))
		{
			zoneIndex = 4;
	}
		// Always one of 0 to 4, so it can index STUMP_THROW_TARGETS rows directly.
		return zoneIndex;
	}

	/**
	 * Returns 1 when the throw angle points into the 270..90 degree half, 2 otherwise.
	 */
	public byte getBowlingEnd(int endIndex){
	// The argument is ignored; only aiTargetX decides. Exactly 0 gives 2 because the first test
	// needs a value above 0, while 360 gives 1.
	endIndex = 0;

	if((aiTargetX > 0 && aiTargetX <= 90) || (aiTargetX <= 360 && aiTargetX >= 270))
		{
			endIndex = 1;
		}else
		{
			endIndex = 2;
		}
	return (byte)endIndex;
	}

	/**
	 * Switches a running fielder to its base + 4 animation once the ball, projected ahead, will
	 * reach at least as far as the fielder.
	 */
	private void updateFielderAnim(int angle, int index)
	{
		// Row base of this side in cellTable, as in updateFielders.
		int planBase = 9 * bowlingSide;
		// The projection length is ballFlags[0] * 4 along angle. Example: ballFlags[0] = 5 gives
		// 20 units, so a fielder 15 units from the ball switches animation.
		int reachDX= offsetX(ballFlags[0] * 4, angle);
		int reachDY= offsetY(ballFlags[0] * 4, angle);
		int ballFieldX=   cameraX + (ballX2 - cameraX2);
		int ballFieldY= mapCameraY + (ballY - cameraY3);

		// Both distances are measured from the ball's screen position, so only the projected
		// length and the fielder's distance are compared.
		if (distanceInt(ballFieldX, ballFieldY, ballFieldX +reachDX , ballFieldY +reachDY) > distanceInt(ballFieldX, ballFieldY, fielderData[index][0] >> 12, fielderData[index][1] >> 12))
		{

			logDebug(" change anim hahahaha");
			fielderData[index][4] = cellTable[planBase + index][4] + 4;
			actorSprites[index].setAnimation(fielderData[index][4]);
			updateFielderState(index);
		}

	}

	/**
	 * The bearing nearest the aimed one along which the ball, stepped as followMissedBall steps it,
	 * enters the box (x, y, width, height offsets as from getCollisionBox) placed at (x, y), pitch
	 * coordinates as the ball's; the aimed bearing if none does. The steps are whole pixels and
	 * the aim is taken from the fielder's feet, so a long throw strays from the aimed line.
	 */
	private int throwBearing(int aimed, int x, int y, int[] box) {
		for (int turn = 0; turn < 360; turn++) {
			int bearing = aimed + ((turn & 1) == 0 ? turn / 2 : -(turn + 1) / 2);
			int stepX = offsetX(stepSize, bearing), stepY = offsetY(stepSize, bearing);
			for (int step = 1; step <= layoutWidth / stepSize; step++) {
				if (isInsideRect(ballX2 + step * stepX, ballY + step * stepY, x + box[0], y + box[1], box[2], box[3])) {
					return (bearing + 360) % 360;
				}
			}
		}
		return aimed;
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
	public void computeKeeperThrowCamera(int higherSpeed, int bouncer2)
	{


		// Copies of the camera and ball positions are stepped, so cameraX, mapCameraY, ballX2 and
		// ballY are left unchanged.
		int simCamX = cameraX;
		int simCamY = mapCameraY;

		int simBallX  = ballX2;
	int simBallY = ballY;


		// Reset so the flight animation counted elsewhere starts from its first tick.
		throwFlightTicks = 0;
		int throwStepX = 0;
		int throwStepY = 0;
		int stepsLeft = 0;
	int simOffsetX;
		int simOffsetY;
		int fieldOriginX=0;
		int fieldOriginY=0;
		int[] keeperBox=new int[5];
		// The box of actors[8][0] is the throw target tested at every step.
		actors[8][0].getCollisionBox(keeperBox, 0);
		// simOffsetX and simOffsetY move by the same step as the ball, so simBallX - simOffsetX stays at ballX2 - cameraX2
		// while the box edges keeperBoxX and keeperBoxY shift by the step.
		simOffsetX = cameraX2;
		simOffsetY = cameraY3;

		// One step of stepSize units along aiTargetX, split into x and y parts.
		throwStepX = offsetX(stepSize,   aiTargetX);
		throwStepY = offsetY(stepSize,   aiTargetX);

		// Field origin used as the destination: centre shifted by -120 and -160, the same shift
		// used for the throw targets in updateFielders.
		fieldOriginX = centerX2 - 120;
		fieldOriginY = centerY2-160;

			  boolean reachedKeeper = false;
			  int stepCount=0;
			  // At most layoutWidth / stepSize steps. If that is 0, no step is taken, nothing is
			  // hit and the offsets end as 0.
			  for ( stepsLeft = layoutWidth / stepSize;stepsLeft >0;stepsLeft--)
							{
				stepCount += 1;
				simCamX +=throwStepX;
				simCamY +=throwStepY;

				simBallX += throwStepX;
				simBallY += throwStepY;
				simOffsetX += throwStepX;
				simOffsetY += throwStepY;
				// Box placed at the keeperSpots point for the batting team, moved by the stepped simOffsetX
				// and simOffsetY.
				int keeperBoxX = keeperSpots[bowlerGroup][0] + keeperBox[0] - simOffsetX;
				int keeperBoxY = keeperSpots[bowlerGroup][1] + keeperBox[1] - simOffsetY;
				int keeperBoxW = keeperBox[2];
				int keeperBoxH = keeperBox[3];
				// Strict inside test as in isInsideRect. stepCount then holds the number of steps
				// needed to reach the box.
				if(simBallX - simOffsetX >keeperBoxX && simBallX - simOffsetX < keeperBoxX +keeperBoxW && simBallY - simOffsetY >keeperBoxY && simBallY - simOffsetY < keeperBoxY + keeperBoxH)
				{


					reachedKeeper = true;
					break;
				}

			  }

			  // Cleared first, so a path that never reaches the box leaves zero per-axis steps.
			  // remainderX/Y keep their old values in that case.
			  animOffsetX = 0;
			  animOffsetY = 0;
			  if(reachedKeeper) 
			  {

				  // Gap from the stepped position to the field origin. Its sign becomes the
				  // direction multiplier and its size is spread over stepCount ticks.
				  int gapX =  fieldOriginX-simCamX;
				  int gapY = (fieldOriginY-simCamY);
				  int absGapX = (Math.abs(gapX));
				  int absGapY = (Math.abs(gapY));
				  int gapSignX = 1;
				  int gapSignY = 1;

			  if(gapX < 0)
				  {
					gapSignX = -1;
				  }
			  if(gapY < 0)
				  {
					gapSignY = -1;
				  }
				  // If the gap is at least the tick count, n is the smallest whole step with gap /
				  // n at most stepCount, and remainderX = stepCount - gap / n. Example: gap -100 over 30
				  // ticks gives n = 4 (100/4 = 25), remainder 5, animOffsetX = -4.
				  if(absGapX >= stepCount)
				  {
					animOffsetX = 1;
				  while((absGapX / animOffsetX) > stepCount)
					{
					  animOffsetX++;
					}
				  remainderX = stepCount -( absGapX / animOffsetX);
				  animOffsetX *= gapSignX;
				  }else
				  {
				  // A gap smaller than the tick count moves 1 per tick in its sign and leaves
				  // stepCount - gap spare ticks. Example: gap 10 over 30 ticks gives remainder 20. A
				  // gap of 0 counts as positive.
				  animOffsetX = 1 * gapSignX;
				  remainderX = stepCount - absGapX;
				  }

				  // Same rule on the y axis, giving animOffsetY and remainderY.
				  if(absGapY >= stepCount)
				   {
				   animOffsetY = 1;
				  while((absGapY/animOffsetY) > stepCount)
					  {
					  animOffsetY++;
					  }
				  remainderY = stepCount - (absGapY/animOffsetY);
				  animOffsetY *= gapSignY;
				  }else
				  {
					animOffsetY = 1 * gapSignY;
					remainderY = stepCount - absGapY;
				  }
			  }



	}

	/**
	 * True when the ball lies inside the collision box of actor [1][0] placed at positions[4].
	 */
	public boolean isBallInBowlerBox()
	{

		// Checks whether the ball lies inside the stump-target box after a throw in case 5.
		boolean inBowlerBox = false;
		getBatsmanAngle();
		int[] bounds=new int[5];
		// The box of actors[1][0] is placed at the x, y stored in positions[4][1] and
		// positions[4][2].
		actors[1][0].getCollisionBox(bounds, 0);
		// Everything is compared in screen space by subtracting cameraX2 and cameraY3 from both
		// the box and the ball.
		int bowlerBoxLeft = positions[4][1] + bounds[0] - cameraX2;
		int bowlerBoxTop = (positions[4][2] + bounds[1]) - cameraY3;
		int bowlerBoxW = bounds[2];
		int bowlerBoxH = bounds[3];
		// Strict bounds, so a ball exactly on an edge of the box returns false.
		if(ballX2 - cameraX2 > bowlerBoxLeft && ballX2 - cameraX2 < bowlerBoxLeft + bowlerBoxW && ballY - cameraY3 > bowlerBoxTop && ballY - cameraY3 < (bowlerBoxTop + bowlerBoxH))
		{
			inBowlerBox = true;
		}else{
			inBowlerBox = false;
		}
		return inBowlerBox;

	}

	/*
	 * Keeps the state of one cricket delivery and moves its fielders, target and camera from frame to
	 * frame. The eleven rows of fielderData hold world positions shifted left by 12 bits, and every
	 * reader shifts them back before comparing them with camera, ball or target values. The target is
	 * kept relative to the camera, so world = cameraX + (targetX - jumpOffset), and the hit tests
	 * subtract the camera in the opposite direction. All overlap tests use strict inequalities, so
	 * shapes that only touch at an edge do not count. resetState prepares a delivery and picks
	 * bowlingSide, which chooses the 9-row block of cellTable that the fielder reset methods read.
	 */
	// Steps along the aim direction from the camera position; if the target leaves the box
	// of positions[4], works out the per-step camera increments towards the ball.
	public void computeBowlerThrowCamera(int simCameraX, int simCameraY2) {
		int simX = cameraX;
		int simY = mapCameraY;
		int simTargetX = ballX2;
		int simTargetY = ballY;
		throwFlightTicks = 0;
		// getCollisionBox fills this array; only entries 0 to 3 are read here, as x, y, width and
		// height.
		int[] bounds = new int[5];
		actors[1][0].getCollisionBox(bounds, 0);
		int simJumpOffset = cameraX2;
		int simJumpHeight = cameraY3;
		int stepX = offsetX(stepSize, aiTargetX);
		int stepY = offsetY(stepSize, aiTargetX);
		// Taking 120 and 160 off the ball position leaves the ball in the middle of the 240 by 320
		// window that isVisible checks.
		int goalX = (ballX2 - 120);
		int goalY = (ballY - 160);

		int steps = 0;
		boolean hit = false;
		// Runs boundaryRadius / stepSize times; a radius below 26 gives no steps, so hit stays
		// false and both increments stay zero.
		for (int remaining = boundaryRadius / stepSize; remaining > 0; remaining--) {
			steps++;
			simX += stepX;
			simY += stepY;
			simTargetX += stepX;
			simTargetY += stepY;
			simJumpOffset += stepX;
			simJumpHeight += stepY;
			// simTargetX and simJumpOffset grow by the same step, so the target's adjusted point
			// stays fixed while this box moves back by one step each time.
			int boxX = positions[4][1] + bounds[0] - simJumpOffset;
			int boxY = positions[4][2] + bounds[1] - simJumpHeight;
			int boxW = bounds[2];
			int boxH = bounds[3];
			if ((simTargetX - simJumpOffset) > boxX && (simTargetX - simJumpOffset) < boxX + boxW && (simTargetY - simJumpHeight) > boxY && (simTargetY - simJumpHeight) < boxY + boxH) {
			  hit = true;
			  break;
			}
		}
		// Cleared first, so a miss leaves the camera with no increments.
		animOffsetX=0;
		animOffsetY=0;
		if (hit) {                                    
			int dx = goalX - simX;
			int dy = goalY - simY;                
			int absDx = Math.abs(dx);           
			int absDy = Math.abs(dy); 
			int signX = 1;
			int signY = 1;
			if (dx < 0) signX = -1;                      
			if (dy < 0) signY = -1;                      
			// Finds the smallest increment that covers the distance within the step count. With
			// absDx 50 and 20 steps, 50/1 and 50/2 are both above 20, so the increment becomes 3
			// (50/3 = 16) and remainderX is 4. A negative dx gives -3.
			if (absDx >= steps) {
			  animOffsetX = 1;
			  while ((absDx / animOffsetX) > steps) animOffsetX++;
			  remainderX = steps - (absDx / animOffsetX);
			  animOffsetX *= signX;
			} else {
			  animOffsetX = 1 * signX;
			  remainderX = steps - absDx;
			}
			// Same as for X. When the distance is shorter than the step count, the increment is a
			// signed 1 and the remainder is the steps left over, so 5 over 20 steps leaves 15.
			if (absDy >= steps) {
			  animOffsetY = 1;             
			  while ((absDy / animOffsetY) > steps) animOffsetY++;
			  remainderY = steps - (absDy / animOffsetY);
			  animOffsetY *= signY;
			} else {                           
			  animOffsetY = 1 * signY;
			  remainderY = steps - absDy;
			}          
			logDebug(new StringBuffer(" XXX ").append(remainderX).append(" xincr ").append(animOffsetX).toString());
			logDebug(new StringBuffer(" YYY ").append(remainderY).append(" yDifIncr ").append(animOffsetY).toString());
		 }    
	}

	public final boolean isVisible(int ax, int ay, int aw, int ah) {
		// Both axes must overlap the 240 by 320 window from the camera. A box that only touches an
		// edge is not visible.
		if (ax + aw > cameraX && cameraX + 240 > ax) {
		  if (ay + ah > mapCameraY && mapCameraY + 320 > ay) {
			return true;
		  }
		}
		return false;
	}

	private void resetActorsExcept(int except) {
		// Passing -1 or any index of 9 or more resets all nine fielders.
		int base = bowlingSide * 9;    
		fielderCount = 9;
		for (int idx = 0; idx < fielderCount; idx++) {
			if (except != idx) {
			  fielderData[idx][2] = 0;
			  fielderData[idx][4] = cellTable[base + idx][4];
			  actorSprites[idx].setAnimation(fielderData[idx][4]);
			  fielderData[idx][6] = 0;
			  updateFielderState(idx);
			}
		}        
	}

	private void resetNearbyActors(int actor, boolean mode) {
		int base = bowlingSide * 9;    
		int zone,otherZone ;
		// The zone of the given actor is worked out once, and each candidate is compared with it.
		zone = getDistanceZone(actor);        
		fielderCount = 9;
		for (int idx = 0; idx < fielderCount; idx++) {
			// Only fielders whose column 2 is 1 are reset, and only when they share the actor's
			// zone.
			if (fielderData[idx][2] == 1 && actor != idx) {
				otherZone = getDistanceZone(idx);
				if (zone == otherZone) {
					fielderData[idx][2] = 0;
					fielderData[idx][4] = cellTable[base + idx][4];
					actorSprites[idx].setAnimation(fielderData[idx][4]);
					fielderData[idx][6] = 0;
					updateFielderState(idx);
				}
			}
		}        
	}

	private int getDistanceZone(int actor) {
		// Positions are shifted right by 12 to get world units before they are compared with the
		// ball. A distanceInt result below 700 is zone 0, and anything else is zone 1.
		if (distanceInt(cameraX + ballX2 - cameraX2, mapCameraY + ballY - cameraY3, fielderData[actor][0] >> 12, fielderData[actor][1] >> 12) < 700) {
			return 0;
		}
		return 1;
	}

	private void moveActorTowardTarget(int actor) {
		int base = bowlingSide * 9;    
		// Changes the animation only when it differs, so setAnimation and updateFielderState run
		// just on the switch and not on every call.
		if (fielderData[actor][4] != cellTable[base + actor][4] + 2) {
			fielderData[actor][4] = cellTable[base + actor][4] + 2;
			actorSprites[actor].setAnimation(fielderData[actor][4]);
			updateFielderState(actor);
		}
		// Turns the camera-relative target into world coordinates, the reverse of the subtraction
		// in isActorHitting.
		int targetWorldX = cameraX + (ballX2 - cameraX2);
		int targetWorldY = mapCameraY + (ballY - cameraY3);
		int dir = directionDeg(
				fielderData[actor][0] >> 12,
				fielderData[actor][1] >> 12,
				targetWorldX,
				targetWorldY);
		// The step 0x8000 is in the same shifted format as the stored position, so the fielder
		// moves a fraction of a unit each call without losing precision.
		fielderData[actor][0] += offsetX(0x8000, dir);
		fielderData[actor][1] += offsetY(0x8000, dir);
	}

	  private void placeActorsAroundSpawn() {
		int slotOffset = 0;
		int range = 200;
		for (int idx = 0; idx < fielderData.length; idx++) {

			// Slot values 0 to 8 map to 8, 16 and so on up to 72. Any other value keeps the
			// previous actor's slotOffset, which starts at 0.
			switch (fielderData[idx][3]) {
			case 0:
			  slotOffset = 8;
			  break;
			case 1:
			  slotOffset = 16;
			  break;
			case 2:
			  slotOffset = 24;
			  break;
			case 3:
			  slotOffset = 32;
			  break;
			case 4:
			  slotOffset = 40;
			  break;
			case 5:
			  slotOffset = 48;
			  break;
			case 6:
			  slotOffset = 56;
			  break;
			case 7:
			  slotOffset = 64;
			  break;
			case 8:
			  slotOffset = 72;
			  break;
			}

			// Actors 9 and 10 ignore their slot and take 80 and 88, with frames 0 and 2 of
			// animation 12.
			if (idx == 9) {
			  actorSprites[9].setAnimation(12);
			  actorSprites[9].setTransform(0);
			  fielderData[9][4] = 12;
			  slotOffset = 80;
			} else if (idx == 10) {
			  actorSprites[10].setAnimation(12);
			  actorSprites[10].setTransform(2);
			  fielderData[10][4] = 12;
			  slotOffset = 88;
			}

			// The angle is slotOffset * 2 + 4, so slot 0 gives 20 and actor 10 gives 180, at range
			// 200 around introFocusX - 50, introFocusY + 110. The result is shifted left by 12 to fit the
			// stored format.
			fielderData[idx][0] = (introFocusX - 50 + offsetX(range, slotOffset * 2 + 4)) << 12;
			fielderData[idx][1] = (introFocusY + 110 + offsetY(range, slotOffset * 2 + 4)) << 12;
		}
	}

	  private void updateActorAnimation(int actor) {
		// Uses cellTable rows 0 to 10 directly, without the bowlingSide block offset used by the
		// reset methods.
		int angle = directionDeg(fielderData[actor][0] >> 12, fielderData[actor][1] >> 12, cellTable[0 + actor][0] >> 12, cellTable[0 + actor][1] >> 12);

		if (angle >= 25 && angle <= 320) {
		  if (angle > 24 && angle < 90) {
			actorSprites[actor].setAnimation(2);
			actorSprites[actor].setTransform(2);
		  } else if (angle > 89 && angle < 150) {
			actorSprites[actor].setAnimation(2);
			actorSprites[actor].setTransform(2);
		  } else if (angle > 149 && angle < 215) {
			actorSprites[actor].setAnimation(2);
			actorSprites[actor].setTransform(2);
		  } else if (angle > 214 && angle < 270) {
			actorSprites[actor].setAnimation(2);
			actorSprites[actor].setTransform(2);
		  } else if (angle > 269 && angle < 330) {
			actorSprites[actor].setAnimation(2);
			actorSprites[actor].setTransform(2);
		  }
		} else {
		  actorSprites[actor].setAnimation(2);
		  actorSprites[actor].setTransform(2);
		}

		// Actors 9 and 10 are set again after the angle branches, whatever the angle was.
		if (actor == 9 || actor == 10) {
		  actorSprites[actor].setAnimation(2);
		  actorSprites[actor].setTransform(2);
		}

	  }

	  public boolean isOnCheckpoint() {
		// getBatsmanAngle is called before the box is read.
		getBatsmanAngle();
		int[] bounds = new int[5];
		actors[8][0].getCollisionBox(bounds, 0);
		// The box of actors[8][0] is placed at this team's keeperSpots spot and adjusted by
		// cameraX2 and cameraY3, the same way as the ball.
		int spotX = keeperSpots[bowlerGroup][0] + bounds[0] - cameraX2;
		int spotY = keeperSpots[bowlerGroup][1] + bounds[1] - cameraY3;
		int spotW = bounds[2];
		int spotH = bounds[3];
		boolean inside;
		if ((ballX2 - cameraX2) > spotX && (ballX2 - cameraX2) < spotX + spotW && (ballY - cameraY3) > spotY && (ballY - cameraY3) < spotY + spotH) {
		  inside = true;
		} else {
		  inside = false;
		}
		return inside;
	  }

	  public boolean isActorHitting(int actor) {
		int[] bounds = new int[5];
		actorSprites[actor].getCollisionBox(bounds, 0);
		int spriteX = (fielderData[actor][0] >> 12) + bounds[0] - cameraX;
		int spriteY = (fielderData[actor][1] >> 12) + bounds[1] - mapCameraY;
		int spriteW = bounds[2];
		int spriteH = bounds[3];
		boolean hit;
		// Counts as a hit if the target point lies inside the sprite box, or if a 10 by 10 square
		// centred on it overlaps the box, which also catches near misses.
		if (isInsideRect(ballX2 - cameraX2, ballY - cameraY3, spriteX, spriteY, spriteW, spriteH) || rectanglesIntersect(ballX2 - cameraX2 - 5, ballY - cameraY3 - 5, 10, 10, spriteX, spriteY, spriteW, spriteH)) {
		  hit = true;
		  logMessage("SDADASDDADADADDDASD  ");
		} else {
		  hit = false;
		}
		return hit;
	  }

	  public final boolean rectanglesIntersect(int line, int col, int width, int height, int childCount, int nextSiblingRow, int parentRow, int ny) {
		// The first four values are one rectangle (x, y, width, height) and the last four are the
		// other. Rectangles meeting only at an edge, such as x 0 to 10 and one that starts at 10,
		// do not intersect.
		if (line + width > childCount && childCount + parentRow > line) {
		  if (col + height > nextSiblingRow && nextSiblingRow + ny > col) {
			return true;
		  }
		}
		return false;
	  }

	  public void resetState() {    
		callTransition = 0;
		gameData.counter = 0;
		// extendedMode is cleared before deliveryType is drawn, so on screen 13 the draw always
		// uses the narrower range.
		if (SCREEN == 13)
		  extendedMode = false;
		hatTrickCounter = 0;
		hatTrickBannerTimer = 0;        
		hasReplay = false;
		throwEndPending = false;
		spinBallBounced = false;
		actionDone = false;
		ballResult = 0;
		dirty = false;
		screenWidth = 320;    

		if (extendedMode)
		  deliveryType = randomRange(0, 4);
		else
		  deliveryType = randomRange(0, 2);

		lockState = 0;

		// Screen 13 also resets the timers, spawn point, flags, commentary and banner sprites, and
		// the help texts.
		if (SCREEN == 13) {
			fieldWalkTicks = 0;
			introFocusX = spawnPosX;
			introFocusY = spawnPosY;
			keeperMode = bannerState = 0;
			fiftyReached = false;
			fiftyCounted = false;
			hundredReached = false;
			flagD = false;
			hundredFiftyReached = false;
			dirty2= false;
			twoHundredReached= false;
			flagH= false;
			dropCount   =0;
			commentaryLayout  = 1;
			commentaryId = 1;    
			bannerX = 0;
			actors[40][0].setAnimation(1);
			actors[40][1].setAnimation(4);
			actors[40][2].setAnimation(4);
			selectCommentary();
			helpFlags[0] = 0;
			helpTexts[0] = " ";
		}

		// Side 0 goes through chooseAiFieldSetting. The other side draws musicTrack and looks up
		// bowlingSide from it, which moves the cellTable block used by the fielder resets.
		if (battingSide == 0)
		  chooseAiFieldSetting();
		else {
		  musicTrack = randomRange(0, 2);
		  bowlingSide = earlyFieldSettings[musicTrack];
		  resetBowlerSpeeds();
		  loadFieldingPlan();
		}

		  // Every row of fielderData, including slots 9 and 10, is set back to its default after
		  // the side has been chosen.
		  for (int slot = 0; slot < fielderData.length; slot++) {
			  setFielderDefault(slot);
		  }
		  bowlerStumpsMode = 0;
	  }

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
	// ============================================================================
	//  MAIN CANVAS
	// ============================================================================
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
				if (loadStep < 70) {
					loadStep++;
				}

				// Work is spread over the step counter so each frame does one slice. Only the
				// listed step values do anything; other frames just advance the counter.
				switch (loadStep) {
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
						if (font0Images == null) {
							// Loaded once and kept across later loads because of the null check.
							font0Images = ResourceLoader.loadSprites(22536);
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
						matchesPlayed++;

						hintShown = true;

						loadOrSaveSettings((byte) 1);

						// The batting side goes first to the lineup screen 24; otherwise play
						// starts directly in 14.
						if (battingSide == 0) {
							SCREEN = 24;
						} else {
							SCREEN = 14;
						}
						// Resetting the counter lets the next loading screen start from step 0.
						loadStep = 0;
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
				// top-left is placed 120 left and 160 above the layout centre, where the intro
				// ends; for a centre at (300, 400) that gives (180, 240).
				if (keeperMode != -1 && isCancelPressed()) {
					cameraX = centerX2 - 120;
					mapCameraY = centerY2 - 160;
					keeperMode = bannerState = -1;
					controller.halt();
					loadFieldingPlan();
					// Taken after loadFieldingPlan, so the offsets capture any camera or ball move
					// that call made.
					cameraX2 = cameraX - (centerX2 - 120);
					cameraY3 = mapCameraY - (centerY2 - 160);
					atMapEdge = false;
					SCREEN = 26;
					releaseDiveSprites();
					highlightRow = -1;
					bottomMessageId = -1;
					updateFrame(3434);
				} else if (isCancelPressed() && (lockState == 2 || lockState == 1 || lockState == 3)) {
					controller.halt();
					prepareNextBatsman();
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
				if (isLeftPressed()) {
					// Both keys step the two-item toss choice with previousIndex(1).
					selectedOption = previousIndex(1);
					updateFrame(450);
				}
				if (isRightPressed()) {
					selectedOption = previousIndex(1);
					updateFrame(450);
				}
				// Option 0 stores battingSide 0 with phase 1; option 1 stores battingSide 1 with
				// phase 0. Either way the next screen is 48 with the cursor reset.
				if (isSelectPressed() || isFirePressed()) {
					switch (selectedOption) {
						case 0:
							SCREEN = 24;
							battingSide = 0;
							phase = 1;
							break;
						case 1:
							SCREEN = 26;
							battingSide = 1;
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
				if (isLeftPressed() && !tossCalled && !okPressed) {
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
				} else if (isRightPressed() && !tossCalled && !okPressed) {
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
				if ((isKey5Pressed() || isFirePressed()) && !tossCalled && !okPressed) {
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
				// equal to tossOutcome sets tossWon, which this code never clears, so the player
				// chooses in screen 18; otherwise screen 29 applies the outcome held in opponentTossChoice.
				if (isSelectPressed() || isFirePressed()) {
					if (tossCalled && !coinAnimRunning) {
						if (pickOffset == tossOutcome) {
							tossWon = true;
						}
						if (tossWon) {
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
					if ((isFirePressed() || isKey5Pressed()) && hasTarget && !isRowLocked(selectedOption)) {
						hasTarget = false;

						int[][] reserveAttrs = new int[1][8];
						int[][] reserveProfile = new int[1][12];

						for (int i = 0; i < 8; i++) {
							reserveAttrs[0][i] = bowlingLeftIntValues[replayIndex][i];
						}
						for (int i = 0; i < 12; i++) {
							reserveProfile[0][i] = bowlerTypeIntValues[replayIndex][i];
						}
						for (int i = 0; i < 8; i++) {
							bowlingLeftIntValues[replayIndex][i] = bowlingLeftIntValues[selectedOption][i];
							bowlingLeftIntValues[selectedOption][i] = reserveAttrs[0][i];
						}
						for (int i = 0; i < 12; i++) {
							bowlerTypeIntValues[replayIndex][i] = bowlerTypeIntValues[selectedOption][i];
							bowlerTypeIntValues[selectedOption][i] = reserveProfile[0][i];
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
				if (isStarOrClearPressed() && !hasTarget) {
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
				if (isFirePressed() || isKey5Pressed()) {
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
				if (isKey5Pressed() && wicketCount < 9) {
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
				// in the second innings (extendedMode) 26.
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
						} else if (!extendedMode) {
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
					// The innings ends at 10 wickets, when oversCompleted reaches maxOvers, or when
					// isInningsOver reports it, and screen 28 then stores the stats. Otherwise the
					// batting side (battingSide 0) reorders its lineup in 24, while the other side
					// gets a new batsman automatically and goes to 46.
					if (wicketCount == 10 || oversCompleted == maxOvers || isInningsOver()) {
						SCREEN = 28;
					} else if (battingSide == 0) {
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
				// The bowler list works only when battingSide is 1. Confirming stores the mapped
				// unlockedContent value in pickedBowler and resumes through 46 with nextMode 1.
				if (battingSide == 1) {
					if (isUpPressed()) {
						selectedOption = previousIndex(lastAvailableIndex);
						updateFrame(11);
					}
					if (isDownPressed()) {
						selectedOption = nextIndex(lastAvailableIndex);
						updateFrame(437);
					}
					if (isSelectPressed() || isFirePressed()) {
						pickedBowler = unlockedContent[selectedOption];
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
						gameModeFlag = false;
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
					// opponentTossChoice decides the toss result: 0 stores battingSide 0 with phase 1, and 1
					// stores battingSide 1 with phase 0. The game then continues in loading screen
					// 13.
					switch (opponentTossChoice) {
						case 0:
							SCREEN = 24;
							battingSide = 0;
							phase = 1;
							break;
						case 1:
							SCREEN = 26;
							battingSide = 1;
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
				// 4. Keys 2 and 5 move browsedTeam within 0 to 7.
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
					if (isLeftPressed()) {
						if (browsedTeam > 0) {
							browsedTeam--;
						}
						updateFrame(450);
					}
					if (isRightPressed()) {
						if (browsedTeam < 7) {
							browsedTeam++;
						}
						updateFrame(450);
					}
				}
				// Confirming always returns from processState. Only matchType 2 resets standings
				// and the own team, builds fixtures, starts round 0, picks the opponent and pitch,
				// and moves to screen 37.
				if (isSelectPressed() || isFirePressed()) {
					pickingOpponents = true;
					pickedCount = 1;

					opponentPicked = new boolean[8];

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
				else if (isLeftPressed()) {
					// Key 2 lowers the highlighted setting and wraps to its maximum; key 5 below
					// raises it and wraps to 0.
					switch (selectedOption) {
						case 0:
							if (oversChoice > 0) {
								oversChoice--;
							} else {
								oversChoice = 3;
							}
							// Overs follow oversChoice: 0, 1, 2 and 3 give 5, 10, 15 and 20 overs.
							maxOvers = 5 + (5 * oversChoice);
							break;
						case 1:
							if (controlsChoice > 0) {
								controlsChoice--;
							} else {
								controlsChoice = 1;
							}
							if (controlsChoice == 0) {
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
						// For matchType other than 0, choiceF moves in step with venueChoice. Wrapping
						// venueChoice down to 11 sets choiceF to 2, and wrapping it up to 0 sets
						// choiceF to 0.
						case 4:
							if (venueChoice > 0) {
								venueChoice--;
								if (matchType != 0) {
									choiceF--;
								}
							} else {
								venueChoice = 11;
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
				} else if (isRightPressed()) {
					switch (selectedOption) {
						case 0:
							if (oversChoice < 3) {
								oversChoice++;
							} else {
								oversChoice = 0;
							}
							maxOvers = 5 + (5 * oversChoice);
							break;
						case 1:
							// Toggles controlsChoice between 0 and 1; batsmanReady mirrors whether it is
							// 1.
							if (controlsChoice > 0) {
								controlsChoice = 0;
							} else {
								controlsChoice++;
							}
							if (controlsChoice == 0) {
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
							if (venueChoice < 11) {
								venueChoice++;
								if (matchType != 0) {
									choiceF++;
								}
							} else {
								venueChoice = 0;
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
				// 2 resets browsedTeam and opens screen 36.
				switch (matchType) {
					case 0:
						for (int i = 0; i < 15; i++) {
							playingXI[i] = GameTables.teamPlayers[ownTeamId * 15 + i][0];
						}
						SCREEN = 22;
						setSoftKeys(1);
						updateFrame(460);
						break;
					case 2:
						browsedTeam = 0;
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
					// Once oversCompleted has reached ballsPerOver, only settings 0 to 7 can be
					// reached; before that the whole fieldSettings table is available.
					if (oversCompleted >= ballsPerOver) {
						if (bowlingSide < 7) {
							bowlingSide++;
						} else {
							bowlingSide = 7;
						}
					} else {
						if (bowlingSide < GameTables.earlyFieldSettings.length - 1) {
							bowlingSide++;
						} else {
							bowlingSide = (byte) (GameTables.earlyFieldSettings.length - 1);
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
					// screen 43 calls requestPhase(3); no destination is remembered.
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
							requestPhase(3);
						}
						updateFrame(69);

					} else {
						System.out.println(" WWWW1 ");

						// Other match types save pending updates (only from screen 42), save slot
						// 3 for matchType 2, and record the destination in lastWave (1 from screen
						// 42, 2 from screen 43) so screens 44 and 45 can finish the same way.
						if (SCREEN == 42) {
							updateBeforeSave();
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
							requestPhase(3);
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
						requestPhase(3);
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
				if (cursorBlinkCounter++ > 30) {
					cursorBlinkCounter = 0;
				}

				// Deletion first steps left when the cursor sits on an empty slot, then removes
				// that character and appends '-'. The buffer keeps its length; "AB-----" with the
				// cursor at 2 becomes "A------".
				if (isStarOrClearPressed()) {
					if (nameBuffer.charAt(nameCursor) == '-' && nameCursor > 0) {
						nameCursor--;
					}
					nameBuffer = nameBuffer.deleteCharAt(nameCursor);
					nameBuffer.append("-");
					updateFrame(6);
				}
				// Shift cursor left/right across name slots
				else if (isLeftPressed()) {
					// Keys 2 and 5 move the cursor one slot and wrap at both ends, resetting
					// ballIndex.
					ballIndex = 0;
					if (nameCursor > 0) {
						nameCursor--;
					} else {
						nameCursor = nameBuffer.length() - 1;
					}
					updateFrame(6);
				} else if (isRightPressed()) {
					ballIndex = 0;
					if (nameCursor < nameBuffer.length() - 1) {
						nameCursor++;
					} else {
						nameCursor = 0;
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
					if (val != multiTapKey) {
						if (keyIdleFrames < 20 && keyIdleFrames > 0) {
							if (nameCursor < nameBuffer.length() - 1) {
								nameCursor++;
							}
						}
						tapIndex = 0;
						keyIdleFrames = 0;
					} else if (keyIdleFrames < 20 || nameCursor == nameBuffer.length() - 1) {
						keyIdleFrames = 0;
						tapIndex++;
						// Repeating the same key cycles tapIndex through 0 to 3 for values 7 and 9,
						// and through 0 to 2 for the others.
						if (val == 7 || val == 9) {
							if (tapIndex > 3) {
								tapIndex = 0;
							}
						} else if (tapIndex > 2) {
							tapIndex = 0;
						}
					}

					// Values above 7 shift by one more to step over the extra letter of value 7.
					if (val > 7) {
						cf = 1;
					}

					multiTapKey = (byte) val;
					val -= 2;
					// keyTable index is (val - 2) * 3 + tapIndex + cf + 1. Value 2 with tapIndex 0
					// gives 1; value 8 with tapIndex 0 gives 18 + 0 + 1 + 1 = 20; value 9 with
					// tapIndex 3 gives 26.
					nameBuffer.setCharAt(nameCursor, keyTable.charAt(((val * 3) + tapIndex + cf + 1)));
					updateFrame(8);
				} else if (keyIdleFrames < 20) {
					// Move on once the key has been idle long enough
					keyIdleFrames++;
					// After 20 idle frames the cursor advances and multiTapKey is cleared, so any
					// next key counts as a new key.
					if (keyIdleFrames == 20) {
						if (nameCursor < nameBuffer.length() - 1) {
							nameCursor++;
						}
						multiTapKey = 0;
						tapIndex = 0;
					}
				}

				// Empty slots become spaces. A name with at least one real character is saved,
				// with match state slots 3 and 4 also written for matchType 2, between
				// backupBowlerState and restoreBowlerState.
				if (isSelectPressed() || isFirePressed()) {
					int cc = 0;
					for (int i = 0; i < nameBuffer.length(); i++) {
						if (nameBuffer.charAt(i) == '-') {
							cc++;
							nameBuffer.setCharAt(i, ' ');
						}
					}
					if (cc < nameBuffer.length()) {

						backupBowlerState();
						updateBeforeSave();

						if (matchType == 2) {
							statusText = nameBuffer.toString();
							for (byte b = 3; b <= 4; b++) {
								loadOrSaveState((byte) 1, b);
							}
						}
						restoreBowlerState();

						// Finishes the flow that started the entry: 0 returns to menu screen 12, 1
						// to the main menu and 2 to requestPhase(3).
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
								requestPhase(3);
								break;
						}

						lastWave = -1;

						updateFrame(69);
						return;
					} else {
						// An all-blank name is not saved; the buffer is reset to seven empty
						// slots.
						emptyNameWarningTimer = 10;
						nameBuffer = null;
						nameBuffer = new StringBuffer("-------");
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
				// loadManOfMatchBackdrop and then returns to the lineup or bowling screen by battingSide,
				// saving slot 3 for matchType 2.
				if (loadStep < 70) {
					loadStep++;
				}

				switch (loadStep) {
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
						loadManOfMatchBackdrop();
						break;

					case 69:
						actors[32][0].setAnimation(1);
						break;

					case 71:
						loadStep = 0;
						resetState();

						if (matchType == 2) {
							loadOrSaveState((byte) 1, (byte) 3);
						}

						if (battingSide == 1) {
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
					setFrameDelay(70);

					if ((playerFlags[strikerIndex][15] != 1 && playerFlags[nonStrikerIndex][15] != 1) || bowlerStats[currentBowler][12] != 0) {
						if ((playerFlags[strikerIndex][15] != 1 || playerFlags[nonStrikerIndex][15] != 1) && bowlerStats[currentBowler][12] == 0) {
							if (oversCompleted != maxOvers && !isInningsOver()) {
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
					setFrameDelay(70);

					if ((playerFlags[strikerIndex][15] != 1 && playerFlags[nonStrikerIndex][15] != 1) || bowlerStats[currentBowler][12] != 0) {
						if ((playerFlags[strikerIndex][15] == 1 && playerFlags[nonStrikerIndex][15] == 1) || bowlerStats[currentBowler][12] != 0) {
							resultTimer = 0;
							SCREEN = 30;
						} else if (oversCompleted != maxOvers && !isInningsOver()) {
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
						} else if (oversCompleted != maxOvers && !isInningsOver()) {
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
				messageIndex = continueCount;
				updateFrame(511);
				return;
			}

			case 56: {
				// Loading sequence for a new innings. It resets the match state before unloading,
				// and its finishing step calls initInnings.
				if (loadStep < 70) {
					loadStep++;
				}

				switch (loadStep) {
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
						if (font0Images == null) {
							font0Images = ResourceLoader.loadSprites(22536);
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

						if (extendedMode) {
							loadManOfMatchBackdrop();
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
						SCREEN = 37;
						if (lastWave == 0) { SCREEN = 14; loadOrSaveState((byte) 0, (byte) 4); } // a load from the pause menu goes on with the match: its record again over the fresh innings
						lastWave = -1;
						loadStep = 0;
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
					commentaryLayout = 2;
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
					commentaryLayout = 2;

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
								fieldWalkTicks = 0;
								introFocusX = spawnPosX;
								introFocusY = spawnPosY;
								keeperMode = bannerState = 0;
								if (battingSide == 0) {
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
					if (outInGroupStage) {
						SCREEN = 69;
					} else {
						SCREEN = 4;
					}
					outInGroupStage = false;
					savePending = false;
					eliminated = false;
					runnerUp = false;
					updateFrame(11);
				}
				break;
			}

			case 65: {
				// Returns to the main menu and clears the result flags.
				if (isSelectPressed() || isFirePressed()) {

					System.gc();
					SCREEN = 4;

					outInGroupStage = false;
					savePending = false;
					eliminated = false;
					runnerUp = false;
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

	/*
	 * Simulates one delivery at a time in a cricket match drawn on a Java ME canvas, and draws a small
	 * overhead map of the ball and fielders. Each frame, updateFullLengthBall or updateShortBall moves
	 * the ball down a straight line to its bounce point (prevX, prevY). On the bounce frame it works
	 * out where a second line meets stumpsLineY and keeps that x in bounceCount. Later frames steer the
	 * ball along a third line and treat isBallInStumpsBox as a hit that can record a wicket. The move*
	 * methods push the ball by counters in ballFlags, which decayTimers lowers. resetBall and
	 * prepareNextBall share the savedBallInAir/ballInAir hand-off between balls, and most state is
	 * shared through public and static fields.
	 */
	/**
	 * Clears per-ball state, hands the ball back to the bowler, and picks the bowler's run-up
	 * animation.
	 */
	public void leavePause()
	{
		ballResult = 0;
		ballReleased = false;
		countDeliveries = false;
		paused = false;
		resettingBall = true;
		bowlerAppeal = false;
		ballHitCatch = false;
		callHoldTimer = 0;

		// savedBallInAir carries ballInAir saved by prepareNextBall. It is restored only for the
		// duration of resetBowlerToNextBallState2 and is consumed here, so it affects one reset
		// only.
		if (savedBallInAir == true)
		{
			ballInAir = true;
			savedBallInAir = false;
		}
		else
		{
			ballInAir = false;
		}

		resetBowlerToNextBallState();
		// ballInAir is forced back to false once the bowler reset has seen the carried value.
		ballInAir = false;
		resettingBall = false;
		countDeliveries = true;
		setSoftKeys(0);

		// Animation choice: when column 2 is 2, column 11 of 0 picks 0/1 and anything else picks
		// 38/39. Otherwise column 11 of 1 picks 0/1 and anything else 38/39. Within each pair,
		// bowlerGroup 2 gets the lower number.
		if (bowlerStats[currentBowler][2] == 2)
		{
			if (bowlerStats[currentBowler][11] == 0)
			{
				if (bowlerGroup == 2)
				{
					actors[1][0].setAnimation(0);
				}
				else
				{
					actors[1][0].setAnimation(1);
				}
			}
			else if (bowlerGroup == 2)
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
			if (bowlerGroup == 2)
			{
				actors[1][0].setAnimation(0);
			}
			else
			{
				actors[1][0].setAnimation(1);
			}
		}
		else if (bowlerGroup == 2)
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
		if ((playerFlags[strikerIndex][17] == 4) || (playerFlags[nonStrikerIndex][17] == 4) || (umpireCall == 8))
		{
			paused = false;
		}

		// Saves ballInAir only when the pause holds, so the next resetBall can restore it for its
		// bowler reset.
		if (paused == true)
		{
			savedBallInAir = ballInAir;
		}

		resetBowlerToNextBallState();
	}

	/**
	 * Per-frame path of a full-length ball, with three phases. Before the bounce, y drops by
	 * ballSteps[bowlerGroup][0]+speedMeter on the line from the release point to the
	 * pitch-adjusted bounce point. On the bounce frame, bounceCount is computed. After the bounce,
	 * the ball follows a line from the bounce point toward bounceCount shifted by spin.
	 */
	public void updateSpinDelivery()
	{
		int slope;

		if (bowlerStats[currentBowler][11] == 1)
		{
			// Slopes are scaled by 1000. For example, from (10,0) to (20,50) computeSlope gives
			// 50*1000/10 = 5000, and x is later recovered as (y - intercept)*1000/slope.
			slope = computeSlope(GameTables.altReleasePoints[bowlerGroup][0], GameTables.altReleasePoints[bowlerGroup][1], prevX,
								 prevY - GameTables.pitchOffsets[runsThisOver]);
		}
		else
		{
			slope = computeSlope(GameTables.releasePoints[bowlerGroup][0], GameTables.releasePoints[bowlerGroup][1], prevX,
								 prevY - GameTables.pitchOffsets[runsThisOver]);
		}

		// Intercept of the pre-bounce line; the pitch offset is applied to both the slope's end
		// point and here, so the line passes through (prevX, prevY - pitchOffsets[runsThisOver]).
		int intercept = prevY - GameTables.pitchOffsets[runsThisOver] - ((slope * prevX) / 1000);

		if ((ballY > prevY) && (!spinBallBounced))
		{
			ballY -= GameTables.BOWLER_PARAMS[bowlerGroup][0] + speedMeter;

			// A slope of 0 is treated as a vertical line, so x is held at the release x instead of
			// dividing by zero.
			if (slope == 0)
			{
				if (bowlerStats[currentBowler][11] == 0)
				{
					ballX2 = GameTables.releasePoints[bowlerGroup][0];
				}
				else
				{
					ballX2 = GameTables.altReleasePoints[bowlerGroup][0];
				}
			}
		}
		else if (!spinBallBounced)
		{
			spinBallBounced = true;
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
				// x where the line through the target point and the bounce point reaches stumpsLineY.
				// For example, slope 2000 and intercept 20 with stumpsLineY 100 give (80*1000)/2000 =
				// 40.
				bounceCount = ((this.stumpsLineY - intercept) * 1000) / slope;
			}
		}
		else
		{

			// A pointer hit after the bounce sets the hit state and reports event 8. It records
			// ballResult 4 unless the ball is paused and vibrates when vibrationOn is set.
			if (isBallInStumpsBox() == true)
			{
				positions[1][3] = 1;
				controller.notifyEvent((byte) 8);

				if (!paused)
				{
					ballResult = 4;
				}

				if (vibrationOn == true)
				{
					vibrateIfEnabled(750);
				}

				selectSpriteOnly(3, 1, 2);

				if ((!ballInAir) && (!ballTouched))
				{
					actors[1][0].setAnimation(7);
				}

				animIndex = GameTables.KEEPER_ANIMS[13];
				selectSpriteAndClear(8, 13, animIndex);

				// When the ball is neither in the air nor touched, the hit also counts as a
				// wicket. The positions[3][3] != 8 check, with the 8 written right after, makes
				// sure it is counted only once per ball.
				if ((!ballInAir) && (!ballTouched))
				{
					controller.notifyEvent((byte) 9);
					umpireCall = 2;
					ballHitCatch = true;
					selectSprite(10, 2, 2);

					if ((positions[3][3] != 8) && (!paused))
					{
						wicketCount++;

						if (battingSide == 1)
						{
							wicketsTaken++;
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

				if (speedMeter % 2 != 0)
				{
					half = (speedMeter + 1) / 2;
				}
				else
				{
					half = speedMeter / 2;
				}

				int drop = GameTables.BOWLER_PARAMS[ballType][2] + half;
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

			int groundLimit = this.stumpsLineY;

			// On runsThisOver 0, an aim marker whose y lies between targetAreas[coins][1] and
			// targetAreas[0][1]+9 lowers the post-bounce end point by 15.
			if (runsThisOver == 0)
			{
				if (currentY > GameTables.targetAreas[coins][1])
				{
					if (currentY < GameTables.targetAreas[0][1] + 9)
					{
						groundLimit = this.stumpsLineY - 15;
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
		if (!spinBallBounced)
		{
			if (slope != 0)
			{
				ballX2 = ((ballY - intercept) * 1000) / slope;
			}
		}

		if ((!ballDead) && (byeCount < 119))
		{
			byeCount += GameTables.BOWLER_PARAMS[ballType][0] + speedMeter;
		}
	}

	/**
	 * Same three-phase path as updateFullLengthBall, tuned for a short ball. The bounce comes one
	 * pre-bounce step earlier, and the pitch offset is left out of the intercept when runsThisOver
	 * is 0. After the bounce the ball falls by the whole speedMeter, and the marker band lowers
	 * the end point by 10.
	 */
	public void updatePaceDelivery()
	{
		int slope;

		if (bowlerStats[currentBowler][11] == 0)
		{
			slope = computeSlope(GameTables.releasePoints[bowlerGroup][0], GameTables.releasePoints[bowlerGroup][1], prevX,
								 prevY - GameTables.pitchOffsets[runsThisOver]);
		}
		else
		{
			slope = computeSlope(GameTables.altReleasePoints[bowlerGroup][0], GameTables.altReleasePoints[bowlerGroup][1], prevX,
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
		if ((ballY > prevY + GameTables.BOWLER_PARAMS[bowlerGroup][0]) && (!paceBallBounced))
		{
			int drop = GameTables.BOWLER_PARAMS[ballType][0] + speedMeter;
			ballY -= drop;

			if (slope == 0)
			{
				if (bowlerStats[currentBowler][11] == 0)
				{
					ballX2 = GameTables.releasePoints[bowlerGroup][0];
				}
				else
				{
					ballX2 = GameTables.altReleasePoints[bowlerGroup][0];
				}
			}
		}
		else if (!paceBallBounced)
		{
			paceBallBounced = true;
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
				bounceCount = ((this.stumpsLineY - intercept) * 1000) / slope;
			}
		}
		else
		{

			if (isBallInStumpsBox() == true)
			{
				positions[1][3] = 1;

				if (!paused)
				{
					ballResult = 4;
				}

				controller.notifyEvent((byte) 8);

				if (vibrationOn == true)
				{
					vibrateIfEnabled(750);
				}

				// Sprite frame 1 is shown for the faster balls (speedMeter of 3 or more) and
				// frame 2 otherwise.
				if (speedMeter >= 3)
				{
					selectSpriteOnly(3, 1, 1);
				}
				else
				{
					selectSpriteOnly(3, 1, 2);
				}


				if ((!ballInAir) && (!ballTouched))
				{
					actors[1][0].setAnimation(7);
				}

				animIndex = GameTables.KEEPER_ANIMS[13];
				selectSpriteAndClear(8, 13, animIndex);

				if ((!ballInAir) && (!ballTouched))
				{
					controller.notifyEvent((byte) 9);
					umpireCall = 2;
					ballHitCatch = true;
					selectSprite(10, 2, 2);

					if ((positions[3][3] != 8) && (!paused))
					{
						wicketCount++;

						if (battingSide == 1)
						{
							wicketsTaken++;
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
				int drop = GameTables.BOWLER_PARAMS[ballType][2] + speedMeter;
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

			int groundLimit = this.stumpsLineY;

			if (runsThisOver == 0)
			{
				// Unlike the full-length case, both band limits here use targetAreas[coins].
				if ((currentY > GameTables.targetAreas[coins][1]) && (currentY < GameTables.targetAreas[coins][1] + 9))
				{
					groundLimit = this.stumpsLineY - 10;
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
		if (!paceBallBounced)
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
			byeCount += GameTables.BOWLER_PARAMS[ballType][0] + speedMeter;
		}
	}

	/**
	 * Lowers one of the ballFlags counters every period frames, chosen by the state code in
	 * positions[3][3]. frameTicks is shared by all branches, so a change of state keeps the
	 * partial count.
	 */
	public void decayTimers()
	{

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
				resetBowlerToNextBallState();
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

	public void followMissedBall()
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

		if (bowlerGroup == 2)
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
		return sqrt((((y2 - y1) * (y2 - y1)) + ((x2 - x1) * (x2 - x1))));
	}

	/**
	 * Moves the aim marker for a human batter (battingSide 1), or randomizes it for the computer
	 * (battingSide 0). Nothing moves while paused.
	 */
	public void moveAimCursor()
	{
		if ((battingSide == 1) && (!paused))
		{
			// The right keys win over the left: left is checked only when neither right key is
			// down or the marker is at the right limit. Limits are checked before each 7-pixel
			// step. With the left edge at 0, a marker at 55 can step to 62, and one at 1 can step
			// to -6.
			if ((!isRightPressed() && !isKey6Pressed()) || (currentX >= GameTables.targetAreas[coins][0] + 63 - 7))
			{
				if ((isLeftPressed() || isKey4Pressed()) && (currentX > GameTables.targetAreas[coins][0]))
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
			if ((!isUpPressed() && !isKey2Pressed()) || (currentY <= GameTables.targetAreas[coins][1] + 6))
			{
				if ((isDownPressed() || isKey8Pressed()) && (currentY < GameTables.targetAreas[coins][1] + 54))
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
						  210 + ((mapCameraY + ((ballY + aimOffsets[runsThisOver][wideCount]) - cameraY3)) / 34), 2,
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

	/*
	 * Drives the front end of a cricket game on a 240x320 canvas: a timed loading screen, splash and
	 * title screens, the main menu, word-wrapped scrolling text and soft-key labels. Screens hand off
	 * by assigning the static SCREEN and then calling updateFrame, and most draw methods also poll
	 * keys, so drawing and input handling happen in the same call. Static fields such as
	 * selectedOption, lineHeight and textAnchor are shared scratch state between the text and menu
	 * painters. The loading screen has to run before the menus, because it loads the font sprite sets
	 * and the sprites[9] and actors[9] entries that the menu painters draw.
	 */
	// Word-wraps the text into lines; '^' forces a line break and a leading '~' marks a highlighted line.
	public void drawWrappedText(Graphics graphics, String str, int c, int dstW, int lines, int dstY, int type, int offFlag, int align) {
		int start = -1, x, sc, bi, off;
		wrapLineHeight = (align == 0) ? getFontHeight() + 5 : getFontHeight();
		lineHeight = wrapLineHeight + 2;
		sc = str.length();
		// Line capacity is estimated as about 7 px per character plus 50 spare; for example, 200
		// chars at dstW 200 gives 57 stops.
		int[] tabStops = new int[sc * 7 / dstW + 50];
		int[] yPos = new int[tabStops.length - 1];
		char[] chars = str.toCharArray();
		off = offFlag;
		bi = align;
		x = 0;
		tabStops[0] = -1;
		for (int i = 0; i < sc; i++) {
			charWidth = getCharWidth(chars[i]);
			if (chars[i] != ' '  && chars[i] !='^') {
				x += charWidth;
			}
			if (i == sc - 1 || chars[i] == ' ' || chars[i]=='^') {
				if (start != -1 && yPos[start] + x + 8 <= dstW) {
					yPos[start] += charWidth;
				} else {
					start++;
				}
				yPos[start] += x;
				tabStops[start + 1] = (i == sc - 1) ? i + 1 : i;
				x = 0;
				// A '^' closes the current word and then bumps start, so the next word always
				// opens a fresh line; a '^' that ends the text only closes its last line.
				if(chars[i]=='^'){
					chars[i]=' ';
					if (i < sc - 1) start++;
					else tabStops[start + 1] = i;
				}
			}
		}
		StringBuffer msg = null;
		msg = new StringBuffer(0);
		if (selectedOption < 0) {
			selectedOption = 0;
		}
		if (start >= lines) {
			if (selectedOption >=  start - lines) {
				selectedOption =  start - lines;
			}
		} else {
			selectedOption = 0;
		}
		textAnchor = 20;
		textColor = c;
		for (int i =  selectedOption; i <=  selectedOption + lines; i++) {
			if (type == -1) {
				off = 1;
				textAnchor = 20;
			}
			if (type == 17) {
				textAnchor = 17;
			}
			if (type == 20) {
				textAnchor = 20;
			}
			if (i < start + 1 && i >= 0) {
				msg.setLength(0);
				msg.insert(0, str.substring(tabStops[i] + 1, tabStops[i + 1]));
				if (msg.length() > 0) {
					if (msg.charAt(0) == '~') {
						msg =  msg.deleteCharAt(0);
						align = 8;
						off = 1;
						textAnchor = 17;
					} else {
						align = bi;
						off = 0;
					}
					if (type == 17) {
						textAnchor = 17;
					}
					if (type == 20) {
						textAnchor = 20;
					}
					// On screen 10 the first '#' in a line is removed and the MIDlet-Version
					// application property is appended at the end of that line.
					if (SCREEN == 10) {
						int l = msg.toString().indexOf('#');
						if (l >= 0) {
							msg =msg.deleteCharAt(l);
							msg.append(midlet.getAppProperty ("MIDlet-Version"));	
						}
					}
				}
				// Row pitch is 35 px for font 0 and 15 px for every other font.
				int space = (align == 0) ? 35 : 15;
				drawButtonText( graphics,msg.toString(), textColor, dstY
						+ (i - selectedOption) * space + 10, textAnchor, off,
						align);
			}
		}
		if (start > lines && SCREEN != 16) {

			// The clip is reset to the full screen so the scroll arrows are drawn wherever they
			// fall. Icon 3 shows while lines remain below, and icon 2 shows once the text has
			// scrolled.
			graphics.setClip(0, 0, 240, 320);
			graphics.setColor(16777215);

			if (selectedOption < start - lines) {
				paintStadiumIcon(graphics, 3,100,250);
			}
			if (selectedOption > 0) {
				paintStadiumIcon(graphics, 2,120,250);
			}
		}
	}

	/**
	 * The last argument picks the font sprite set. For set 3, s==0 uses catchPoses and any other
	 * value uses boundarySprites. Values with no case, such as 5, keep the font already selected.
	 * lineHeight becomes the line height, with 15 px extra only for font 0 with s==0.
	 */
	public final void drawButtonText(Graphics graphics, String str, int x0, int y0, int a, int s, int delay) {
		switch (delay) {
		case 0:
			selectFont(font0Images);
			break;
		case 1:
			selectFont(boundarySprites);
			break;
		case 2:
			selectFont(secondaryButtons);
			break;
		case 3:
			if(s==0){
				selectFont(catchPoses);
			}
			else{
				selectFont(boundarySprites);
			}
			break;
		case 4:
			selectFont(effectSprites);
			break;
		case 6:
			selectFont(navButtons);
			break;
		case 7:
			selectFont(bannerSprites);
			break;
		case 8:
			selectFont(backButtons);
			break;
		}
		lineHeight = (delay == 0 && s == 0) ? getFontHeight() + 15 : getFontHeight();
		drawString(graphics, str, x0, y0, a);
	}

	/**
	 * Maps a menu id to the highlight row text and the bottom message text, where -1 means none.
	 * Both are cleared first if a menu was set before, and ids outside 0..11 leave them cleared.
	 * Every id sets highlightRow to -1 or 116.
	 */
	void setSoftKeys(int menuId) {
		if (currentMenu >= 0)
			clearSoftKeys();
		switch (menuId) {
			case 0:
				highlightRow = -1;
				bottomMessageId = 11;
				break;
			case 1:
				highlightRow = 116;
				bottomMessageId = -1;
				break;
			case 2:
				highlightRow = 116;
				bottomMessageId = 114;
				break;
			case 3:
				highlightRow = 116;
				bottomMessageId = 117;
				break;
			case 4:
				highlightRow = 116;
				bottomMessageId = -1;
				break;
			case 5:
				highlightRow = 116;
				bottomMessageId = 114;
				break;
			case 6:
				highlightRow = -1;
				bottomMessageId = 114;
				break;
			case 7:
				highlightRow = 116;
				bottomMessageId = 114;
				break;
			case 8:
				highlightRow = -1;
				bottomMessageId = 0;
				break;
			case 9:
				highlightRow = 116;
				bottomMessageId = 114;
				break;
			case 10:
				highlightRow = 116;
				bottomMessageId = 117;
				break;
			case 11:
				highlightRow = 116;
				bottomMessageId = -1;
				break;
			default:
				break;
		}
		currentMenu = (byte) menuId;
	}

	void clearSoftKeys() {
		highlightRow = -1;
		bottomMessageId = -1;
	}

	/**
	 * The frame argument is ignored; each call only runs resetInput, and the screens call it right
	 * after acting on a key.
	 */
	public void updateFrame(int frame) {
		resetInput();
	}

	public boolean isStarOrClearPressed() {
		return isKeyPressed((byte)10);
	}

	public boolean isKey1Pressed() {
		return isKeyPressed((byte)17);
	}

	public boolean isKey2Pressed() {
		return isKeyPressed((byte)18);
	}

	public boolean isKey3Pressed() {
		return isKeyPressed((byte)19);
	}

	public boolean isKey4Pressed() {
		return isKeyPressed((byte)20);
	}

	public boolean isKey5Pressed() {
		return isKeyPressed((byte)21);
	}

	public boolean isKey6Pressed() {
		return isKeyPressed((byte) 22);
	}

	public boolean isKey7Pressed() {
		return isKeyPressed((byte)23);
	}

	public boolean isKey8Pressed() {
		return isKeyPressed((byte)24);
	}

	public boolean isKey9Pressed() {
		return isKeyPressed((byte)25);
	}

	public boolean isKey0Pressed() {
		return isKeyPressed((byte)16);
	}

	/**
	 * These wrappers pass MIDP Canvas game-action constants, narrowed to byte, to the same
	 * isKeyPressed check as the numbered codes.
	 */
	public boolean isUpPressed() {
		return isKeyPressed((byte)Canvas.UP);
	}

	public boolean isDownPressed() {
		return isKeyPressed((byte)Canvas.DOWN); 
	}

	public boolean isLeftPressed() {
		return isKeyPressed((byte)Canvas.LEFT);
	}

	public boolean isRightPressed() {
		return isKeyPressed((byte)Canvas.RIGHT);
	}

	public boolean isSelectPressed() {
		return isKeyPressed((byte)27);
	}

	public boolean isCancelPressed() {
		return isKeyPressed((byte)29);
	}

	public boolean isFirePressed() {
		return isKeyPressed((byte)Canvas.FIRE);
	}

	/**
	 * The timer starts at 0 and steps by 2, so each even case from 34 to 54 runs exactly once, in
	 * order, and an odd case would never be reached. Settings load on the first frame, when the
	 * timer is 2. The table loads at 38, before controller.initialize runs at 46.
	 */
	public void drawIntroScreen(Graphics graphics) {
		graphics.setColor(0);
		graphics.fillRect(0, 0, 240, 320);
		actionTimer += 2;
		if (actionTimer == 2) {
			loadOrSaveSettings((byte) 0);
		}
		// The cap keeps the red bar at no more than 200 px inside the 201 px outline and holds the
		// timer at the exit value.
		if (actionTimer >= 200)
			actionTimer = 200;
		if (actionTimer <= 200) {
			if (ballImage != null) {
				graphics.drawImage(ballImage, 120, 160 - (ballImage.getHeight() >> 1), 17);
			}
			graphics.setColor(255, 255, 255);
			graphics.drawRect(20, 300, 201, 8);
			graphics.setColor(255, 0, 0);
			graphics.fillRect(21, 301, actionTimer, 7);
		}
		if (actionTimer > 30) {
			// The font sprite sets load once, at timer 32, before any stage that may draw text.
			if(boundarySprites==null){
				boundarySprites = ResourceLoader.loadSprites(22532);
				secondaryButtons = ResourceLoader.loadSprites(22530);
				catchPoses = ResourceLoader.loadSprites(22533);
				navButtons = ResourceLoader.loadSprites(22534);
				effectSprites = ResourceLoader.loadSprites(22535);
				backButtons = ResourceLoader.loadSprites(22529);
			}
			switch (actionTimer)
			{
			case 34: loadMapDecorSheets(); loadSprites(); initMenuSprites();loadSplashSheet();
							 createSplashActor();
				break;                                          
			case 38: resetMatchState();loadPositionsTable();resetPositions();
				break;
			case 42: 
						 initLayout();
						 loadFieldingSprites();loadBowlerSprites();loadMenuSprites();
				break;
			case 46: controller.initialize();
					 loadStumpSprites();
					 logDebug("continueTournament"+extraRoundAdded);
				break;
			case 50: loadKeeperSprites();initKeeperFrames();loadBatSprites();initBatFrames();
				break;
			case 54:
				initTitle();loadTitleImage();loadBatsmanSprites();initBatsmanFrames();
				loadWicketSprites();
				loadThrowSprites();
				break;
		}
		}
		// Once loading is finished, the intro image is released and the splash screen takes over.
		if(actionTimer>=200)
		{
			ballImage = null;
			System.gc();					
			SCREEN = 1;
			updateFrame(47);				
		}
		}

/**
 * The image dropped by the intro is loaded again here as resource 1034. Select turns sound on and
 * cancel turns it off; both set vibrationOn and go to screen 3.
 */
public void drawSplashScreen(Graphics graphics) { // Title splash screen.
		if (highlightRow == -1)setSoftKeys(3);
		graphics.setColor(8,0,0);
		graphics.fillRect(0, 0, 240, 320);
		paintMenuBackground(graphics);
		if (ballImage == null)
			ballImage = ResourceLoader.getImage(1034);
		graphics.drawImage(ballImage, 120, 160, 17);
		if (isSelectPressed() ) {
			ballImage = null;
			System.gc();
			 soundOn= true;
			 vibrationOn = true;
			SCREEN = 3;
			setSoftKeys(3);
			updateFrame(1);
			return;
		}
		if (isCancelPressed() ) {
			 soundOn= false;	
			 vibrationOn = true;									
			ballImage = null;
			System.gc();
			SCREEN = 3;
			setSoftKeys(3);
			updateFrame(2);
			return;
		}
	}

	public void initTitle() {
	}

	/**
	 * Loads only when no title image is held, and any failure is swallowed, which leaves backImage
	 * null.
	 */
	public void loadTitleImage() {
		try {
				if(backImage!=null){
					return;}
				backImage = Image.createImage("/IPL_title.png");

		} catch (Exception e) {
		}
	}

	/**
	 * Select or fire drops the title image, notifies the controller and moves to screen 4.
	 */
	public void drawTitleScreen(Graphics graphics) {
		graphics.drawImage(backImage, 0, 0, Graphics.TOP|Graphics.LEFT);
		if (isSelectPressed()|| isFirePressed() ) {
			backImage = null;			
			controller.onTitleExit();
			SCREEN = 4;
			updateFrame(200);
	}
	}

	/**
	 * Both helpers wrap around; with max 3, moving up from 0 gives 3 and moving down from 3 gives
	 * 0.
	 */
	public final int previousIndex(int max) {
		return selectedOption > 0 ? selectedOption - 1 : max;
	}

	public final int nextIndex(int max) {
		return selectedOption < max ? selectedOption + 1 : 0;
	}

 /**
  * Draws banner frame 43 centred vertically at x 0. Outside play and screen 65 the text is one
  * centred line; otherwise it is a 130 px block whose y is the banner top divided by lineHeight,
  * the current line height.
  */
 public void drawCenteredLabel(Graphics graphics, int index) {
		int height = sprites[9].getFrame(43).getHeight(0);
		sprites[9].drawFrame(graphics, 43, 0, 160-height/2, 0);
		if(!runnerUp&&SCREEN!=65){
			drawButtonText( graphics,getText(index),120,  160 - (getFontHeight()) / 2,17,0,3);
		}
   else{
		drawLabel( graphics,getText(index),120, (160 - height/ 2)/lineHeight,130,17,0,3);
   }         
	}

   /**
	* Same as the centred label but with frame 47 at x 230; screens 64 and 65 widen the block to
	* 144 px.
	*/
   public void drawRightLabel(Graphics graphics, int index) {
		int height = sprites[9].getFrame(47).getHeight(0);
		sprites[9].drawFrame(graphics, 47, 0, 160-height/2, 0);
		if(SCREEN!=64&&SCREEN!=65){
		   drawLabel( graphics,getText(index),230,(160 - height/ 2)/lineHeight,130,17,0,3);
		}
		else{
		drawLabel( graphics,getText(index), 230, (160 - height/2)/lineHeight,144,17,0,3);
		}
	}

public void drawCenteredBanner(Graphics graphics)
{
		int h = sprites[9].getFrame(44).getHeight(0);
		int w = sprites[9].getFrame(44).getWidth(0);
		sprites[9].drawFrame(graphics, 44, 120-w/2, 160-h/2, 0);
}

/**
 * Draws a black box with 5 px padding on each side behind centred text; a 100 px string gives a
 * box from x 65 that is 110 px wide.
 */
public void drawTextBackground(Graphics graphics, String text, int start) {
		int textw = getStringWidth(text);
		graphics.setColor(0);
		graphics.fillRect(120 - textw / 2 - 5, start, textw + 10, getFontHeight() + 3);
	}

	public void drawTitleLabel(Graphics graphics) {
		int texta = 28;
		drawButtonText( graphics,getText(titleIndex), texta,   13,20,0,3);
	}

	/**
	 * Sets helpY to 19 and draws the title text centred at x 88 on screens 24, 28 and 52, and at x
	 * 76 elsewhere.
	 */
	public void drawSubtitle(Graphics graphics) {
		helpY = 19;
		int texta = 12;
		if (SCREEN == 24 || SCREEN == 28 || SCREEN == 52) {
			drawButtonText( graphics,getText(titleIndex), 88, texta,17,0,3);

		} else {
			drawButtonText( graphics,getText(titleIndex), 76, 12,17,0,3);
		}
	}

	public void vibrateIfEnabled(int duration) {
		if (vibrationOn) {
			vibrate(duration);
		}
	}

	/**
	 * The panel actor actors[9][11] animates first, and while its animate call returns true the
	 * items are skipped. Item actors are placed in 30 px rows from yy, which is 80, or 66 on
	 * screen 4, and are aligned to item 0's x. The highlight actors[9][12] restarts animation 17
	 * whenever v changes and is drawn only after the items stop animating.
	 */
	public void drawMenuList(Graphics graphics, int firstItem, int lastItem, int texta, int v) {
				int g1, yy = 80;
				if (SCREEN == 4)
					yy-=14;
				boolean lastFlag = actors[9][11].animate(animFrame2);
				int ds=actors[9][11].getY();
				actors[9][11].setX(0);
				actors[9][11].setY(ds);
				actors[9][11].paint(graphics);
				sprites[9].drawFrame(graphics, 22, 0,0,0);
				drawTitleLabel(graphics);

				if (!lastFlag) {
					for ( int j = 0; j < menuCount; j++) {
						itemsAnimating = actors[9][j].animate(animFrame2);
						g1 = actors[9][0].getX();
						actors[9][j].setX(g1);
						actors[9][j].setY(yy + j * 30);
						actors[9][j].paint(graphics);
					}
					if(rowSelected!=v){actors[9][12].setAnimation(17);rowSelected=v;}
					if (!itemsAnimating) {
						actors[9][12].animate(animFrame2);
						g1 = actors[9][11].getX();
						actors[9][12].setX(g1);
						actors[9][12].setY(yy+ rowSelected * 30);
						actors[9][12].paint(graphics);
					}

					for ( int i = firstItem; i <=lastItem; i++) {
						String str = getText(i);							
						// Toggle rows get a state word appended: texts 59 and 66 follow soundOn,
						// 60 and 67 follow vibrationOn, and 58 picks text 279 or 280 from batsmanReady.
						if (i == 59 || i == 66) {
							str = new StringBuffer(String.valueOf(str)).append(" ").append(getText(55 + (soundOn ? 1 : 0))).toString();
						} else {
							if (i == 60 || i == 67) {
								str = new StringBuffer(String.valueOf(str)).append(" ").append(getText(55 + (vibrationOn ? 1 : 0))).toString();
							}
							else {
								if (i == 58) {
									str = new StringBuffer(String.valueOf(str))	.append(" ").append(getText(279 + (batsmanReady ? 1 : 0)))
											.toString();
								}
							}
						}
						// Labels appear only once item 0 passes frame 3. The row at offset v is
						// drawn with s 0, its selected style.
						if (actors[9][0].getFrame() > 3)
							drawButtonText( graphics,str,  120, yy+ 4 + 4 + (i - firstItem)* 30,texta,(i-firstItem==v?0:1),3);
					}
					// Holding a key while the menu is still animating calls updateFrame, which
					// resets input.
					if (itemsAnimating&&isKeyHeld()) {
						 updateFrame(450);
					}
				}
				if (lastFlag&&isKeyHeld()) {
					 updateFrame(450);                        
				}

	}

	/**
	 * Mode 0 shows texts 86 to 89 as four wrapping options; every other mode, including the
	 * initial -1, shows texts 91 to 96 as six. A confirm sets the target screen, then always sets
	 * soft keys 4 and resets input.
	 */
	public void drawPauseMenu(Graphics graphics) {
		paintMenuBackground(graphics);
		paintFrame(graphics);
		if (gameMode == 0) {
			drawMenuList(graphics, 86, 89, 17, selectedOption);
			if (isUpPressed()) {
				selectedOption = previousIndex(3);
				updateFrame(450);
			} else if (isDownPressed()) {
				selectedOption = nextIndex(3);
				updateFrame(460);
			}
			if (isSelectPressed() || isFirePressed()) {
				switch (selectedOption) {
				case 0:
					SCREEN = 14;
					break;
				case 1:
					SCREEN = 41;
					break;
				case 2:
					SCREEN = 42;
					break;
				case 3:
					exitFromPause = 1;
					SCREEN = 11;
					break;
				default:
					break;
				}
				setSoftKeys(4);
				updateFrame(556);
				return;
			}
		} else {
			drawMenuList(graphics, 91, 96, 17, selectedOption);
			if (isUpPressed()) {
				selectedOption = previousIndex(5);
				updateFrame(450);
			} else if (isDownPressed()) {
				selectedOption = nextIndex(5);
				updateFrame(460);
			}
			if (isSelectPressed() || isFirePressed()) {
				switch (selectedOption) {
				case 0:
					SCREEN = 14;
					break;
				case 1:
					// This option acts only in mode 2: while statusText still holds its initial "
					// ", it opens entry screen 45 with the cursor at 0, and otherwise it opens
					// screen 59.
					if (gameMode == 2) {
						if (statusText.equals(" ")) {
							lastWave = 0;
							SCREEN = 45;
							break;
						}
						SCREEN = 59;
					}
					break;
				case 2:
					lastWave = 0;
					if (pendingReset) {
						pendingReset = false;
					}
					SCREEN = 57;
					break;
				case 3:
					SCREEN = 41;
					break;
				case 4:
					SCREEN = 42;
					break;
				case 5:
					exitFromPause = 1;
					SCREEN = 11;
					break;
				default:
					break;
				}
				setSoftKeys(4);
				updateFrame(556);
			}
		}
	}

	/*
	 * Runs a screen state machine on a 240-pixel-wide canvas, keyed by the static SCREEN id. Each
	 * paintScreen call compares SCREEN with lastScreen. On a change, enterScreen runs once to reset menu
	 * selection, set soft keys, load sprites and seed that screen's fields, and then records
	 * lastScreen so it does not run again. paintScreen then dispatches on SCREEN to one drawing routine,
	 * stacks the in-match layers for screens 14 and 17 behind a chain of state guards, and ends with
	 * up to two labels taken from sprite sheet 9. Screen 15 is special: leaving it skips enterScreen,
	 * and arriving back from it skips several per-screen resets.
	 */
	public void paintScreen(Graphics g) {
		// While the canvas is not running, the frame delay is set to 100000 on every paint.
		if (!isRunning()) {
			setFrameDelay(100000);
		}

		// a changed screen is set up before it is drawn
		if (lastScreen != SCREEN && previousScreen != 15) {
			// enterScreen sets lastScreen to SCREEN at its end, so this branch fires only once per
			// screen change.
			enterScreen();
		} else if (lastScreen != SCREEN && previousScreen == 15)
			lastScreen = previousScreen = SCREEN;

		// only the 240 pixel wide layout is drawn, any other width gets a message
		if (getWidth() != 240) {
			// Widths other than 240 stop here, before any SCREEN drawing and before the labels;
			// catchPoses is loaded lazily, the first time this happens.
			g.setColor(0);
			g.fillRect(0, 0, getWidth(), getHeight());
			if (catchPoses == null) catchPoses = ResourceLoader.loadSprites(22533);
			drawWrappedText(g, getString(99), getWidth() / 2, getWidth() - 20, 4,
					getHeight() / 2 - 20, 17, 0, 3);
			return;
		}

		switch (SCREEN) {
		// Screens 2, 16, 19, 31, 32 and 34 have no case, so for them only the labels at the end
		// are drawn.
		case 0:
			drawIntroScreen(g);
			break;
		case 1:
			drawSplashScreen(g);
			break;
		case 3:
			drawTitleScreen(g);
			break;
		case 4:
			drawMainMenu(g);
			break;
		case 5:
			paintMatchup(g);
			break;
		case 6:
			drawMatchTypeMenu(g);
			break;
		case 7:
			renderHelpScreen(g);
			break;
		case 8:
			renderSettingsMenu(g);
			break;
		case 9:
			renderRulesScreen(g);
			break;
		case 10:
			renderAboutScreen(g);
			break;
		case 11:
			renderExitConfirm(g);
			break;
		case 12:
			drawPauseMenu(g);
			break;
		case 13:
		case 47:
		case 56:
			paintSplash(g);
			break;
		case 14:
		case 17:
			// Layers are drawn back to front in this order, so each later call paints over the
			// ones before it.
			paintCamera(g);
			drawRing(g);
			paintStadium(g);
			drawReturningFielders(g);
			paintMatchObjects(g);
			paintRunAnim(g);
			if (!paused) drawMessages(g);
			if (!paused) drawHatrick(g);

			// Fielders are hidden while resultMode is 1 or 2, which is when paintResult below
			// draws the result overlay.
			if (resultMode != 2 && resultMode != 1) drawFielders(g);
			// A keeperMode from 0 to 3 draws the message layer; -1 is the live-play mode that the
			// HUD guards below require.
			if (keeperMode == 2 || keeperMode == 0 || keeperMode == 1 || keeperMode == 3) paintMessage(g);
			// Paddles need positions[2][3] in {5, 6, 7, 8, 11, 12}. ballCounter2 must also lie
			// outside {1, 2, 3, 4, 6, 7, 8}, or callPending must be false. For example,
			// ballCounter2 = 3 hides them while callPending is true and shows them once it is
			// false, given the other guards hold.
			if ((positions[2][3] == 5 || positions[2][3] == 6 || positions[2][3] == 7 || positions[2][3] == 8 || positions[2][3] == 11 || positions[2][3] == 12 || positions[2][3] == 11 || positions[2][3] == 12))
				if (animState != 12)
					if (!paused)
						if ((umpireCall != 1 && umpireCall != 3 && umpireCall != 4 && umpireCall != 7 && umpireCall != 6 && umpireCall != 2 && umpireCall != 8) || !callPending)
							if (resultMode == 0)
								if (!paused)
									if (keeperMode == -1)
										if (callTransition == 0)
											drawRunTracker(g);

			// The score bar is skipped on any frame where dirty is set.
			if (!dirty)
				if (resultMode == 0)
					if (!paused)
						if (keeperMode == -1)
							paintScoreBar(g);

			if ((umpireCall != 1 && umpireCall != 3 && umpireCall != 4 && umpireCall != 7 && umpireCall != 6 && umpireCall != 2 && umpireCall != 8) || !callPending)
				if (resultMode == 0)
					if (!paused)
						if (keeperMode == -1)
							if (callTransition == 0) {
								// dirty is cleared only inside this guarded block, so while the
								// guards fail it stays set and the score bar stays hidden.
								if (!dirty)
									paintBallMarkers(g);
								dirty = false;
							}
			if (keeperMode == -1)
				paintPauseIcon(g);
			if (callTransition != 0) updateTransition(g);
			if (resultMode != 0) paintResult(g);
			// Each frame adds 70, so the counter passes 1000 on the 15th frame (1050);
			// secondsElapsed then rises by one and the counter restarts at 0.
			clockMs += 70;
			if (clockMs > 1000) {
				secondsElapsed++;
				clockMs = 0;
			}

			if (secondsElapsed > 60) {
				minutesElapsed++;
				secondsElapsed = 0;
			}
			if (minutesElapsed > 60) {
				hoursElapsed++;
				minutesElapsed = 0;
			}
			break;
		case 15:
			g.setColor(0);
			g.fillRect(0, 0, getWidth(), getHeight());
			drawWrappedText(g, getString(99), getWidth() / 2, getWidth() - 20, 4,
					getHeight() / 2 - 20, 17, 0, 3);
			break;
		case 18:
			paintTossWon(g);
			break;
		case 20:
			paintTossScreen(g);
			break;
		case 21:
			paintTeamRatings(g);
			break;
		case 22:
			paintTeamSquad(g);
			break;
		case 23:
			paintReserves(g);
			break;
		case 24:
			paintBattingOrder(g);
			break;
		case 25:
		case 51:
			paintBattingCard(g);
			break;
		case 26:
			paintBowlerList(g);
			break;
		case 27:
			drawMatchHeader(g);
			break;
		case 28:
		case 52:
			drawBowlingCard(g);
			break;
		case 29:
		case 48:
			paintTossDecision(g);
			break;
		case 30:
			paintOutcomeScene(g, activeBowlerIndex);
			break;
		case 33:
			paintMatchSetup(g);
			break;
		case 35:
			paintTournamentMenu(g);
			break;
		case 36:
			paintTeamSelect(g);
			break;
		case 37:
			paintFixtures(g);
			break;
		case 38:
		case 39:
			paintFieldPlan(g);
			break;
		case 40:
			renderChangeFieldPrompt(g);
			break;
		case 41:
			renderMatchOptions(g);
			break;
		case 42:
		case 43:
			renderQuitConfirm(g);
			break;
		case 44:
			renderPauseScreen(g);
			break;
		case 45:
			renderNameEntry(g);
			break;
		case 46:
			paintBowlerSelect(g, nextMode);
			break;
		case 49:
			gameData.paint(g);
			// A zero in column 6 of the selected entry is replaced by 125 before drawing, so that
			// column is never shown as 0.
			if (gameData.entries[gameData.selectedEntry][6] == 0) {
				gameData.entries[gameData.selectedEntry][6] = 125;
			}
			// String 467 is joined with column 5 of the selected entry, and the next label joins
			// string 468, column 6 and string 469.
			drawButtonText(g, new StringBuffer(String.valueOf(getString(467))).append(" ").append(gameData.entries[gameData.selectedEntry][5]).toString(), 55, 90, 17, 0, 1);
			drawButtonText(g, new StringBuffer(String.valueOf(getString(468))).append(" ").append(gameData.entries[gameData.selectedEntry][6]).append(" ").append(getString(469)).toString(), 160, 90, 17, 0, 1);
			sprites[26].drawFrame(g, 9, 120, 90, 0);
			// The six frames of bank 26 are placed 18 pixels apart from x = 50, so slot 5 lands at
			// x = 140, each lowered by its own height below y = 67.
			for (int i2 = 0; i2 < 6; i2++) {
				animations[26][i2].setOpacity(100);

				animations[26][i2].setX(50 + (i2 * 18));
				animations[26][i2].setY(67 + animations[26][i2].getHeight());
				animations[26][i2].paint(g);
			}

			// When column 7 is 1, " W " is drawn at 57 + selectedEntry * 18, which is 7 pixels
			// right of that entry's slot in the row above.
			if (gameData.entries[gameData.selectedEntry][7] == 1) {
				drawButtonText(g, " W ", 57 + (gameData.selectedEntry * 18), 55, 17, 0, 1);
			}
			sprites[9].drawFrame(g, 22, 0, 0, 0);
			break;
		case 50:
			renderScorecardMenu(g);
			break;
		case 53:
			paintStatsScreen(g);
			break;
		case 54:
			drawNotice(g);
			break;
		case 55:
			paintManOfMatch(g);
			break;
		case 57:
			renderMessageScreen(g);
			break;
		case 58:
		case 59:
			renderOverwritePrompt(g);
			break;
		case 60:
			drawInningsIntro(g);
			break;
		case 61:
			drawResultPrompt(g);
			break;
		case 62:
			drawRunsLeft(g);
			break;
		case 63:
			paintMessage(g);
			break;
		case 64:
			drawStatusMessage(g);
			break;
		case 65:
			drawTitleMessage(g);
			break;
		case 66:
			paintGroupTable(g);
			break;
		case 67:
			paintRounds(g);
			break;
		case 68:
			paintSemiMatchups(g);
			break;
		case 69:
			paintGroupTable(g);
			break;
		default:
			break;
		}

		// The label size is the frame width plus 2; on screen 3 another 20 is added, which moves
		// the label by 20 pixels.
		if (highlightRow != -1) {
			int textWidth = sprites[9].getFrame(highlightRow).getWidth(0) + 2;
			if (SCREEN == 3) textWidth = sprites[9].getFrame(highlightRow).getWidth(0) + 2 + 20;
			sprites[9].drawFrame(g, highlightRow, 2, 320 - textWidth, 0);
		}

		// The bottom label's position depends on currentMenu. Menu 0 uses a fixed spot with frame
		// 15 drawn one pixel off it, and menu 8 uses another fixed spot. Every other menu offsets
		// it by the label's size: a 40 by 12 frame gives textWidth 42 and textHeight 14, so it is
		// drawn at 226, 278.
		if (bottomMessageId != -1) {
			int textWidth = sprites[9].getFrame(bottomMessageId).getWidth(0) + 2, textHeight = sprites[9].getFrame(bottomMessageId).getHeight(0) + 2;

			if (currentMenu != 0)
				if (currentMenu != 8)
					sprites[9].drawFrame(g, this.bottomMessageId, 240 - textHeight, 320 - textWidth, 0);
				else sprites[9].drawFrame(g, this.bottomMessageId, 220, 301, 0);
			else {
				sprites[9].drawFrame(g, this.bottomMessageId, 225, 308, 0);
				sprites[9].drawFrame(g, 15, 224, 307, 0);
			}
		}
	}

	/**
	 * Runs once per screen change and ends by recording lastScreen. It resets shared selection
	 * state, resets controller input and the screen delay, and then does the per-screen setup.
	 * Most cases pick the soft-key set, and menu cases also size menuCount and set frames in
	 * animation bank 9. The paint routine for the screen relies on everything set here.
	 */
	public void enterScreen() {
		// Entering screen 15 keeps the selection, row, title and wicket sprites. Screen 24 keeps
		// clearing the other fields but sets selectedOption itself below.
		if (SCREEN != 15) {
			if (SCREEN != 24)
				selectedOption = 0;
			rowSelected = 0;
			titleIndex = 0;

			wicketSprites = null;
		}
		controller.resetInput();
		setScreenDelay(555);

		switch (SCREEN) {

		case 0:
			this.highlightRow = -1;
			this.bottomMessageId = -1;
			break;
		case 1:
			setSoftKeys(3);
			break;
		case 3:
			if (lastScreen != 15) {
				actionTimer = 0;

				controller.setState((byte) 0);
			}
			setSoftKeys(1);
			break;
		case 4:
			// The first menuCount slots of bank 9 get frame 16, and slots 8, 7 and 11 get frames
			// 4, 3 and 15. The other menu cases repeat this pattern with their own menuCount.
			choiceD = 0;
			pendingAction = -1;
			this.setFrameDelay(70);
			showingTotals = false;
			menuCount = 6;
			menuCount = 6;
			titleIndex = 403;

			for (int i = 0; i < menuCount; ++i) {
				animations[9][i].setAnimation(16);
			}
			animations[9][8].setAnimation(6 - 2);
			animations[9][7].setAnimation(6 - 3);
			animations[9][11].setAnimation(15);

			setSoftKeys(1);
			break;
		case 5:
			titleIndex = 392;
			// Both teams are drawn at random from 0..7, and readPlayingTeam may replace them when
			// a game exists. The loop then redraws nextOpponentTeam until it differs from
			// defaultMyTeam, so the two team frames never match.
			defaultMyTeam = randomRange(0, 7);
			nextOpponentTeam = randomRange(0, 7);
			if (hasCurrentGame) {
				readPlayingTeam();
			}

			while (defaultMyTeam == nextOpponentTeam) {
				nextOpponentTeam = randomRange(0, 7);
				if (nextOpponentTeam != defaultMyTeam) break;
			}
			animations[21][0].setAnimation(0 + defaultMyTeam);
			animations[21][1].setAnimation(0 + nextOpponentTeam);
			rolling = false;
			shotIndex = 0;

			setSoftKeys(2);
			break;
		case 6:
			pendingAction = -1;
			choiceD = 0;
			menuCount = 2;
			titleIndex = 9;
			for (int i = 0; i < menuCount; ++i) {
				animations[9][i].setAnimation(16);
			}
			animations[9][8].setAnimation(6 - 2);
			animations[9][7].setAnimation(6 - 3);
			animations[9][11].setAnimation(15);

			setSoftKeys(2);
			break;
		case 7:
			titleIndex = 10;

			setSoftKeys(6);
			break;
		case 8:
			menuCount = 3;
			titleIndex = 11;

			for (int i = 0; i < menuCount; ++i) {
				animations[9][i].setAnimation(16);
			}
			animations[9][8].setAnimation(6 - 2);
			animations[9][7].setAnimation(6 - 3);
			animations[9][11].setAnimation(15);

			setSoftKeys(2);
			break;
		case 9:
			titleIndex = 13;

			setSoftKeys(6);
			break;
		case 10:
			titleIndex = 12;

			setSoftKeys(6);
			break;
		case 11:
			titleIndex = 14;

			setSoftKeys(3);
			break;
		case 12:
			waitingForInput = true;

			// pendingAction 0 gives a four-item menu and any other value six items.
			if (pendingAction == 0) { menuCount = 4; }
			else { menuCount = 6; }

			titleIndex = 403;
			for (int i = 0; i < menuCount; ++i) {
				animations[9][i].setAnimation(16);
			}

			animations[9][8].setAnimation(6 - 2);
			animations[9][7].setAnimation(6 - 3);
			animations[9][11].setAnimation(15);

			setSoftKeys(1);
			break;
		case 13:
			highlightRow = -1;
			bottomMessageId = -1;
			animations[13][0].setAnimation(1);
			animations[32][0].setAnimation(0);
			loadStep = 0;

			break;
		case 56:
			highlightRow = -1;
			bottomMessageId = -1;
			animations[13][0].setAnimation(1);
			animations[32][0].setAnimation(0);
			loadStep = 0;

			break;
		case 14:
			if (keeperMode == -1)
				switch (pendingAction) {
				case 2:
					if (hintShown)
						hintShown = false;
					// extraRoundAdded makes loadOrSaveSettings(1) run only the first time this
					// path is taken; screen 53 calls the same method with 0.
					if (!extraRoundAdded) {
						extraRoundAdded = true;

						this.loadOrSaveSettings((byte) 1);
					}
					isDeclared = false;

					break;
				default:
					break;
				}
			if (keeperMode != -1) {
				controller.setState((byte) 0);
			}
			// Live play with keeperMode -1, no result and no pause gets soft-key set 0; every
			// other in-match state gets set 8.
			if (keeperMode != -1 || resultMode == 2 || resultMode == 1 || paused)
				setSoftKeys(8);
			else
				setSoftKeys(0);

			break;
		case 18:
			setSoftKeys(1);
			break;
		case 20:
			// Returning from screen 15 skips this reset, so a pick in progress keeps its offsets
			// and round.
			if (lastScreen != 15) {
				pickOffset = 0;
				tossWon = false;
				tossCalled = false;
				pickRound = 0;
				pickStep = 0;
				tossOutcome = randomRange(1, 2);
				highlightRow = -1;
				bottomMessageId = -1;
				animations[9][1].setAnimation(7 + pickOffset);
				animations[21][1].setAnimation(0 + ownTeamId);
				animations[21][2].setAnimation(0 + opponentTeamId);
			}
			break;
		case 21:
			wicketSprites = ResourceLoader.loadSprites(22531);
			titleIndex = 394;
			setSoftKeys(1);
			break;
		case 22:
			titleIndex = 391;

			wicketSprites = ResourceLoader.loadSprites(22531);

			setSoftKeys(1);
			break;
		case 23:
			titleIndex = 391;
			hasTarget = false;
			detailIndex = 0;
			setSoftKeys(6);
			break;
		case 24:
			titleIndex = 393;
			confirmed = false;
			selectedOption = wicketCount > 0 ? 1 + wicketCount : 0;
			setSoftKeys(1);
			break;
		case 25:
			titleIndex = 401;

			setSoftKeys(1);
			break;
		case 26:
			wicketSprites = ResourceLoader.loadSprites(22531);
			// Batting side 0 picks the bowler automatically. The loop condition also holds while
			// lastSelected is -1, but the inner test ignores lastSelected, so a candidate who is
			// not flagged and whose column 13 differs from ballsLeft ends the loop. At least one
			// index in 0..10 must qualify, or the loop keeps drawing.
			if (battingSide == 0) {
				// pick a bowler who did not bowl the last over and is still allowed to bowl
				while (currentBowler == lastSelected || bowlerStats[currentBowler][4] == 1 || bowlerStats[currentBowler][13] == ballsPerOver || lastSelected == -1) {

					logDebug("checkoppFirstPriorityBowlerEligible(0)" + hasEligiblePriorityBowler(0));

					if (hasEligiblePriorityBowler(0)) {
						// With a first-priority bowler available, a candidate is taken from one of
						// five entries in the bowlerPriority row for opponentTeamId; otherwise any
						// index from 0 to 10 is tried.
						short t2 = randomRange(0, 4);
						currentBowler = teamBowlers[opponentTeamId][t2];
					} else {
						currentBowler = randomRange(0, 10);
					}
					if (currentBowler != lastSelected && bowlerStats[currentBowler][4] != 1 && bowlerStats[currentBowler][13] != ballsPerOver) {
						break;
					}
				}

				logDebug("currentBowler" + currentBowler);

				highlightRow = -1;
				bottomMessageId = -1;

			} else {
				// On the other side the player chooses: collectEligibleBowlers builds the list, and
				// lastAvailableIndex -1 means nothing is chosen yet.
				titleIndex = 399;
				lastAvailableIndex = -1;
				pickedBowler = 0;
				collectEligibleBowlers();

				setSoftKeys(1);
			}
			break;
		case 27:
			controller.setState((byte) 11);
			titleIndex = 400;
			animSwapTicks = 0;
			// subSelection passes through 0, 1 and 2 and ends at 2, and slot k of bank 25 shows
			// frame k.
			subSelection = animSwapTicks;
			loadSceneAssets();

			subSelection = 0;
			animations[25][0].setAnimation(0);
			subSelection = 1;
			animations[25][1].setAnimation(1);
			subSelection = 2;
			animations[25][2].setAnimation(2);
			setSoftKeys(1);

			break;
		case 28:
			titleIndex = 402;

			setSoftKeys(1);
			break;
		case 29:
			// Taking the remainder of a draw from 1..10 by 2 leaves opponentTossChoice at 0 or 1.
			opponentTossChoice = randomRange(1, 10) % 2;
			showOwnTeam = false;

			animations[21][0].setAnimation(0 + opponentTeamId);

			setSoftKeys(1);
			break;
		case 30:
			if (lastScreen != 15) {

				// screenState 0 chooses the bowler animation and screenState 1 sets the frames of
				// banks 13 and 14 for the result shown. Both are skipped when returning from
				// screen 15.
				switch (screenState) {
				case 0:

					if ((randomRange(0, 1)) == 0)
						controller.setState((byte) 13);
					else controller.setState((byte) 14);

					switch (umpireCall) {

					case 2:
						animations[13][0].setAnimation(0);
						break;
					case 3:
						animations[13][0].setAnimation(5);
						break;
					case 4:
						animations[13][0].setAnimation(4);
						break;
					default:
						break;
					}

					// activeBowlerIndex is 11 in every branch. Side 0 takes its direction from
					// ownTeamId when ballCounter2 is 3 or 4 and from opponentTeamId otherwise;
					// side 1 does the reverse.
					if (battingSide == 0) {
						if (umpireCall == 3 || umpireCall == 4) {
							activeBowlerIndex = 11;
							direction = keyToDirection(ownTeamId);
						} else {
							activeBowlerIndex = 11;
							direction = keyToDirection(opponentTeamId);
						}
					} else {

						if (umpireCall == 3 || umpireCall == 4) {
							activeBowlerIndex = 11;
							direction = keyToDirection(opponentTeamId);
						} else {
							activeBowlerIndex = 11;
							direction = keyToDirection(ownTeamId);
						}
					}
					// pendingAction 0 replaces that direction with a random one from 0..3.
					if (pendingAction == 0)
						direction = randomRange(0, 3);

					short t = randomRange(0, 2);
					// Frames are grouped in threes per direction, so direction 2 with t = 1 gives
					// frame 7 on both slots of bank 11.
					animations[activeBowlerIndex][0].setAnimation(direction * 3 + t);
					animations[activeBowlerIndex][1].setAnimation(direction * 3 + t);

					labelX = 60; labelY = 180; labelRightX = 265;
					break;

				case 1:

					// ballCounter2 8 uses controller state 9 and every other value state 14.
					if (umpireCall == 8) {
						controller.setState((byte) 9);
					} else {
						controller.setState((byte) 14);
					}

					switch (umpireCall) {

					case 2:
						animations[13][0].setAnimation(1);
						animations[14][0].setAnimation(5);
						break;
					case 3:
						animations[13][0].setAnimation(3);
						animations[14][0].setAnimation(0);
						break;
					case 4:
						animations[13][0].setAnimation(2);
						animations[14][0].setAnimation(1);
						break;
					case 8:
						animations[13][0].setAnimation(1);
						// Frame 2 is used when neither the striker nor the non-striker has column
						// 15 set to 1. Otherwise frame 3 is shown, and wicketsTaken rises by one
						// when battingSide is 1.
						if (playerFlags[strikerIndex][15] != 1 && playerFlags[nonStrikerIndex][15] != 1) {
							animations[14][0].setAnimation(2);
						} else {
							if (battingSide == 1)
								wicketsTaken++;

							animations[14][0].setAnimation(3);
						}
						break;

					default:
						break;
					}
					break;

				default:
					break;
				}
			}
			setSoftKeys(8);
			break;
		case 33:
			titleIndex = 264;
			if (lastScreen != 15) {
				oversChoice = 0;

				controlsChoice = 0;

				choiceC = 0;

				choiceD = 0;

				// settingsRowLimit is 6 when pendingAction is 0 and 4 otherwise; maxOvers goes back to 5
				// on each fresh entry.
				if (pendingAction == 0)
					settingsRowLimit = 6;
				else settingsRowLimit = 4;

				hpCurrent = 0;

				batsmanReady = false;
				maxOvers = 5;
			}
			setSoftKeys(2);

			break;

		case 35:
			waitingForInput = false;
			choiceD = 0;
			titleIndex = 26;

			// The third item only appears after screen 14 has set extraRoundAdded.
			if (extraRoundAdded) menuCount = 3; else menuCount = 2;
			for (int i = 0; i < menuCount; ++i) {
				animations[9][i].setAnimation(16);
			}

			animations[9][8].setAnimation(6 - 2);

			setSoftKeys(2);
			break;
		case 32:
		case 36:
			titleIndex = 390;
			animations[9][1].setAnimation(0);
			animations[21][0].setAnimation(0);
			if (hasCurrentGame) {
				readPlayingTeam();
			}

			animations[21][0].setAnimation(0 + defaultMyTeam);
			shotIndex = 0;

			setSoftKeys(2);
			break;
		case 37:
			titleIndex = 26;
			titleIndex = 527;
			replayFlag = 0;
			if (currentRound == 15) {
				animations[21][0].setAnimation(0 + defaultMyTeam);
				animations[21][1].setAnimation(0 + nextOpponentTeam);
			}

			setSoftKeys(1);
			break;
		case 38:
			lastMode = bowlingSide;

			setSoftKeys(2);
			break;
		case 39:
			manOfMatchSide = bowlingSide;
			resetBowlerSpeeds();
			loadFieldingPlan();

			setSoftKeys(1);
			break;
		case 40:
			setSoftKeys(3);
			break;
		case 41:
			// Batting side 1 gets four items only while positions[3][3] is at most 5 and the ball
			// has not been touched; side 0 always gets four.
			if (battingSide == 1) {
				if (positions[3][3] <= 5 && !ballTouched)
					menuCount = 4;
				else
					menuCount = 3;
			} else menuCount = 4;

			titleIndex = 11;
			storedMode = battingSide;

			for (int i = 0; i < menuCount; ++i) {
				animations[9][i].setAnimation(16);
			}
			animations[9][8].setAnimation(6 - 2);
			animations[9][7].setAnimation(6 - 3);
			animations[9][11].setAnimation(15);

			setSoftKeys(2);

			break;
		case 42:
			setSoftKeys(3);
			break;

		case 43:
			setSoftKeys(3);
			break;
		case 45:
			// Fresh entries start with seven dashes in nameBuffer, emptyNameWarningTimer 0, keyIdleFrames 20 and no slot
			// selected; returning from screen 15 keeps the entry in progress.
			if (lastScreen != 15) {
				ballIndex = -1;
				nameCursor = 0;

				nameBuffer = null;

				nameBuffer = new StringBuffer("-------");

				emptyNameWarningTimer = 0;

				keyIdleFrames = 20;

				multiTapKey = -1;
				tapIndex = 0;
				nameCursor = 0;
			}

			titleIndex = 77;
			setSoftKeys(2);
			break;
		case 46:
			titleIndex = 395;
			if (battingSide == 1) {
				setSoftKeys(2);
			} else { setSoftKeys(1); }
			break;
		case 47:
			animations[13][0].setAnimation(1);
			animations[32][0].setAnimation(0);
			loadStep = 0;
			highlightRow = -1;
			bottomMessageId = -1;

			break;
		case 48:
			showOwnTeam = true;
			if (lastScreen != 15)
				animations[21][0].setAnimation(0 + ownTeamId);
			setSoftKeys(1);
			break;
		case 49:
			this.setFrameDelay(10);

			setSoftKeys(8);
			break;

		case 50:
			menuCount = 2;
			titleIndex = 61;

			for (int i = 0; i < menuCount; ++i) {
				animations[9][i].setAnimation(16);
			}

			animations[9][8].setAnimation(6 - 2);
			animations[9][7].setAnimation(6 - 3);
			animations[9][11].setAnimation(15);

			setSoftKeys(2);
			break;
		case 51:
			titleIndex = 401;

			setSoftKeys(6);
			break;
		case 52:
			titleIndex = 402;

			setSoftKeys(6);
			break;
		case 53:
			titleIndex = 68;

			loadOrSaveSettings((byte) 0);

			setSoftKeys(6);
			break;
		case 54:
			setSoftKeys(3);
			break;
		case 55:
			loadManOfMatchSheets(); createManOfMatchActors();

			lastMessage = "";
			scoreCounts[0] = 0;
			helpTexts[0] = " ";
			messageIndex = 0;
			// scoreCounts and helpTexts must be non-null by this point. messageCount is drawn from
			// 5..6 when inningsBalls[0] equals currentOver and from 0..4 otherwise.
			if (inningsBalls[0] == currentOver) messageCount = randomRange(5, 6);
			else messageCount = randomRange(0, 4);
			summaryStep = 0;
			awardLeftFrameOffset = (byte) randomRange(0, 1);
			awardRightFrameOffset = (byte) randomRange(0, 1);
			// Each side's card shows its best: the winners' top batsman and the top bowler against
			// him, from the innings the winners batted. fillTeamInfo finds them by squad row.
			int[] best = inningsBalls[0] < currentOver ? secondTopPerformers : topPerformerInfo;
			int winner = (battingSide == 0) == (inningsBalls[0] < currentOver) ? ownTeamId : opponentTeamId;
			int loser = winner == ownTeamId ? opponentTeamId : ownTeamId;
			for (int i = 0; i < 15; i++) {
				if (teamPlayers[winner * 15 + i][0] == best[0]) selectedPlayer[winner] = i;
				if (teamPlayers[loser * 15 + i][0] == best[2]) selectedPlayer[loser] = i;
			}
			chooseManOfMatch();
			fillTeamInfo();

			setSoftKeys(1);
			break;
		case 57:
			if (pendingAction == 2) {
				// A statusText of a single space gives soft-key set 6, and any other text gives
				// set 3; other pendingAction values leave the soft keys unchanged.
				if (statusText.equals(new String(" ")))
					setSoftKeys(6);
				else setSoftKeys(3);
			}
			break;
		case 58:
		case 59:
			setSoftKeys(3);
			break;
		case 60:
			setSoftKeys(1);
			break;
		case 61:
		case 65:
			if (SCREEN == 65)
				setSoftKeys(1);

			controller.setState((byte) 11);

			loadResultPromptImage();
			setSoftKeys(1);

			animSwapTicks = 0;
			subSelection = animSwapTicks;

			loadSceneAssets();
			subSelection = 0;
			animations[25][0].setAnimation(0);
			subSelection = 1;
			animations[25][1].setAnimation(1);
			subSelection = 2;
			animations[25][2].setAnimation(2);

			break;
		case 62:
			animations[13][0].setAnimation(1);
			animations[14][0].setAnimation(6);
			// Assets are unloaded and a collection is requested before the controller moves to
			// state 11.
			unloadAssets();
			System.gc();
			controller.setState((byte) 11);
			setSoftKeys(1);
			break;
		case 63:
			// Dive sprites and their frames are set up only the first time, while diveSprites is
			// still null.
			if (diveSprites == null) {
				loadDiveSprites();
				initDiveFrames();
			}

			selectCommentary();
			scoreCounts[0] = 0;
			helpTexts[0] = " ";
			animations[40][0].setAnimation(1);
			setSoftKeys(1);
			break;
		case 64:
			setSoftKeys(1);
			break;

		case 66:
			titleIndex = 528;

			// Both 8 by 6 tables are copied cell by cell, and only displayTable is passed to
			// prepareStandings.
			for (int i = 0; i < 8; i++) {
				for (int j = 0; j < 6; j++) {
					displayTable[i][j] = groupTable[i][j];
					altDisplayTable[i][j] = altGroupTable[i][j];
				}
			}
			prepareStandings(displayTable, (byte) 0);

			break;

		default:
			break;
		}

		// This must stay last: paintScreen uses it to know that the current screen has been set up.
		lastScreen = SCREEN;
	}

	/*
	 * Runs the cricket match canvas: it persists match and settings state, drives the intro camera
	 * sweep and the in-play camera follow, and paints the splash, stadium, player lists and main menu.
	 * Painting methods also read input and change the shared static SCREEN, so each paint call can
	 * move the game to another screen. The intro camera is a small state machine in bannerState; when
	 * it finishes, control passes to the controller and fielding setup. The saved match state is a
	 * flat positional stream, so the read and write branches of loadOrSaveState must stay in the same
	 * order.
	 */
	/**
	 * Maps the PLAYING_TEAM application property to a team index 0 to 7. A code matching none of
	 * the branches leaves defaultMyTeam unchanged, so the result is whatever was set before, 0 on
	 * a fresh start.
	 */
	public int readPlayingTeam(){

		String teamId = "";
		teamId = midlet.getAppProperty("PLAYING_TEAM");
		if (teamId.equals("MI")){
			defaultMyTeam = 0;
			}
		else if (teamId.equals("DC")){
			defaultMyTeam = 1;
		}
		else if (teamId.equals("DD")){
			defaultMyTeam = 2;
		}
		else if (teamId.equals("CSK")){
			defaultMyTeam = 3;
		}
		else if (teamId.equals("RC")){
			defaultMyTeam = 4;
		}
		else if (teamId.equals("KKR")){
			defaultMyTeam = 5;
		}
		else if (teamId.equals("KP")){
			defaultMyTeam = 6;
		}
		else if (teamId.equals("RR")){
			defaultMyTeam = 7;
		}
		return defaultMyTeam;
	}

	// mode 0 loads the match state from the given record, mode 1 saves it there
	public void loadOrSaveState(byte mode, byte recordId) {

		// Records have no field tags: each value is read back in exactly the order the mode 1
		// branch writes it, so a field added, removed or resized in one branch must change
		// identically in the other, or every later value shifts.
		if (mode == 0) {
			readBuffer = loadRecord(recordId);
			readPos = 0;
			// A missing record leaves every field at its current value rather than partly
			// overwriting state.
			if (readBuffer == null) {
				return;
			}
			ownTeamId = readInt();
			opponentTeamId = readInt();
			battingSide = readByte();
			currentOver = readInt();
			totalRuns = currentOver; // the record keeps the score; the bar reads currentOver from the first frame
			lastSelected = readInt();
			currentBowler = readInt();
			invalidSelection = readInt();
			logDebug("tempPrevBowler read"+invalidSelection);
			logDebug("currentBowler read"+currentBowler);
			strikerIndex = readByte();
			nonStrikerIndex = readByte();
			wicketCount = readByte();
			oversCompleted = readByte();
			ballsLeft = readInt();
			ballsPerOver = readInt();
			currentRound = readByte();
			reachedFinal = currentRound == 15; // round 15 is the final; the record does not hold the flag
			// Both tables are interleaved per cell, group then alt, matching the write loop.
			for (byte slot = 0; slot < 8; slot++) {
				for (byte pos = 0; pos < 6; pos++) {
					groupTable[slot][pos] = readByte();
					altGroupTable[slot][pos] = readByte();
				}
			}
			for (byte slot = 0; slot < fieldSetA.length; slot++) {
				fieldSetA[slot] = readByte();
			}
			for (byte slot = 0; slot < fieldSetB.length; slot++) {
				fieldSetB[slot] = readByte();
			}
			for (byte slot = 0; slot < 4; slot++) {
				fieldPositions[slot] = readByte();
			}
			fieldCount = readByte();
			isDeclared = readBoolean();
			defaultMyTeam = readInt();
			nextOpponentTeam = readInt();
			logDebug("here in read PLAYING_TEAM1"+defaultMyTeam);
			logDebug("here in read PLAYING_TEAM2"+nextOpponentTeam);
			// Only the first 11 rows of the 15-row tables are stored.
			for (int i = 0; i < 11; i++) {
				for (int j = 0; j < bowlerStats[i].length; j++) {
					bowlerStats[i][j] = readInt();
				}
			}

			for (int i = 0; i < 11; i++) {
				for (int j = 0; j < playerFlags[i].length; j++) {
					playerFlags[i][j] = readInt();
				}
				// Runs right after row i is filled, passing its column 1 value, so any state
				// setBowlerStats derives follows the loaded data.
				setBowlerStats(i, playerFlags[i][1]);
			}

			// Row widths come from PLAYER_TABLE, not from the arrays' own sizes, in both branches.
			for (int i = 0; i < 15; i++) {

				for (int j = 0; j < playerAttributes[i].length; j++) {
					batsmanStats[i][j] = readInt();
					slotFlags[i][j] = readInt();
				}

				for (int j = 0; j < playerAttributes[i].length; j++) {
					baseRows[i][j] = readInt();
					altRows[i][j] = readInt();
				}
			}

			extendedMode = readBoolean();
			// costsA and the two inningsBalls entries are present only when the stored flag is
			// true; the write branch uses the same flag, so the stream stays aligned.
			if (extendedMode) {
				for (int i = 0; i < costsA.length; i++) {
					costsA[i] = readInt();
				}
				inningsBalls[0] = readInt();
				inningsBalls[1] = readInt();
			}
			ballInAir = readBoolean();
			ballTouched = readBoolean();
			maxOvers = readInt();
			batsmanReady = readBoolean();
			choiceC = readInt();
			choiceD = readInt();
			venueChoice = readInt();
			choiceF = readInt();
			bowlingSide = readByte();
			// gameData is static, so loading also replaces the shared entry table for every
			// instance.
			gameData.deliveryCount = readInt();
			for (int i = 0; i < 10; i++) {
				for (int j = 0; j < 8; j++) {
					gameData.entries[i][j] = readInt();
				}
			}
			fiftyReached = readBoolean();
			fiftyCounted = readBoolean();
			hundredReached = readBoolean();
			flagD = readBoolean();
			hundredFiftyReached = readBoolean();
			dirty2 = readBoolean();
			twoHundredReached = readBoolean();
			flagH = readBoolean();
			dropCount = readInt();
			for (int i = 0; i < backupSlots.length; i++) {
				for (int j = 0; j < backupSlots[i].length; j++) {
					backupSlots[i][j] = readInt();
				}
			}
			hasTrophy = readBoolean();
			hatTrickCounter = readByte();
			hasReplay = readBoolean();
		}

		else if (mode == 1) {
			// Saving the match always rewrites the settings record 5 first, so the two records are
			// kept in step.
			loadOrSaveSettings((byte)1);

			// The whole match is written into a fixed 7168-byte buffer and stored in one
			// saveRecord call; the buffer is dropped afterwards.
			writeBuffer = new byte[7168];
			writePos = 0;
			writeInt(ownTeamId);
			writeInt(opponentTeamId);
			writeByte(battingSide);
			writeInt(totalRuns);
			writeInt(lastSelected);
			writeInt(currentBowler);
			writeInt(invalidSelection);
			logDebug("tempPrevBowler write"+invalidSelection);
			logDebug("currentBowler write"+currentBowler);
			writeByte(strikerIndex);
			writeByte(nonStrikerIndex);
			writeByte(wicketCount);
			writeByte(oversCompleted);
			writeInt(ballsLeft);
			writeInt(ballsPerOver);
			writeByte(currentRound);

			for (byte slot = 0; slot < 8; slot++) {
				for (byte pos = 0; pos < 6; pos++) {
					writeByte(groupTable[slot][pos]);
					writeByte(altGroupTable[slot][pos]);
				}
			}
			for (byte slot = 0; slot < fieldSetA.length; slot++) {
				writeByte(fieldSetA[slot]);
			}
			for (byte slot = 0; slot < fieldSetB.length; slot++) {
				writeByte(fieldSetB[slot]);
			}
			for (byte slot = 0; slot < 4; slot++) {
				writeByte(fieldPositions[slot]);
			}
			writeByte(fieldCount);
			writeBoolean(isDeclared);
			writeInt(defaultMyTeam);
			writeInt(nextOpponentTeam);
			logDebug("here in write PLAYING_TEAM1"+defaultMyTeam);
			logDebug("here in write PLAYING_TEAM2"+nextOpponentTeam);
			for (int i = 0; i < 11; i++) {
				for (int j = 0; j < bowlerStats[i].length; j++) {
					writeInt(bowlerStats[i][j]);
				}
			}

			for (int i = 0; i < 11; i++) {
				for (int j = 0; j < playerFlags[i].length; j++) {
					writeInt(playerFlags[i][j]);
				}
			}

			for (int i = 0; i < 15; i++) {

				for (int j = 0; j < playerAttributes[i].length; j++) {
					writeInt(batsmanStats[i][j]);
					writeInt(slotFlags[i][j]);
				}

				for (int j = 0; j < playerAttributes[i].length; j++) {
					writeInt(baseRows[i][j]);
					writeInt(altRows[i][j]);
				}
			}

			writeBoolean(extendedMode);
			if (extendedMode) {
				for (int i = 0; i < costsA.length; i++) {
					writeInt(costsA[i]);
				}
				writeInt(inningsBalls[0]);
				writeInt(inningsBalls[1]);
			}
			writeBoolean(ballInAir);
			writeBoolean(ballTouched);
			writeInt(maxOvers);
			writeBoolean(batsmanReady);
			writeInt(choiceC);
			writeInt(choiceD);
			writeInt(venueChoice);
			writeInt(choiceF);
			writeByte(bowlingSide);
			writeInt(gameData.deliveryCount);
			for (int i = 0; i < 10; i++) {
				for (int j = 0; j < 8; j++) {
					writeInt(gameData.entries[i][j]);
				}
			}

			writeBoolean(fiftyReached);
			writeBoolean(fiftyCounted);
			writeBoolean(hundredReached);
			writeBoolean(flagD);
			writeBoolean(hundredFiftyReached);
			writeBoolean(dirty2);
			writeBoolean(twoHundredReached);
			writeBoolean(flagH);
			writeInt(dropCount);
			for (int i = 0; i < backupSlots.length; i++) {
				for (int j = 0; j < backupSlots[i].length; j++) {
					writeInt(backupSlots[i][j]);
				}
			}
			writeBoolean(hasTrophy);
			writeByte(hatTrickCounter);
			writeBoolean(hasReplay);
			saveRecord(recordId, writeBuffer);
			writeBuffer = null;
		}
	}

		/**
		 * Same positional scheme as loadOrSaveState but always on record 5, holding flags, three
		 * strings and four counters.
		 */
		public void loadOrSaveSettings(byte mode) {

			if (mode == 0) {
				readBuffer = loadRecord(5);
				readPos = 0;
				if (readBuffer == null) {
					return;
				}
				extraRoundAdded = readBoolean();
				matchStarted = readBoolean();
				statusText = readString();
				teamNameB = readString();
				tossDone = readBoolean();
				venueName = readString();
				matchesWon = readInt();
				matchesLost = readInt();
				wicketsTaken = readInt();
				matchesPlayed = readInt();
				return;
			}

			else if (mode == 1) {
				writeBuffer = new byte[512];
				writePos = 0;
				writeBoolean(extraRoundAdded);
				writeBoolean(matchStarted);
				// A null string is replaced with a single space before writing, and the field
				// keeps that value, so the next load returns " " rather than null.
				if (statusText == null)
					statusText = " ";
				writeString(statusText);
				if (teamNameB == null)
					teamNameB = " ";
				writeString(teamNameB);
				writeBoolean(tossDone);
				if (venueName == null)
					venueName = " ";
				writeString(venueName);
				writeInt(matchesWon);
				writeInt(matchesLost);
				writeInt(wicketsTaken);
				writeInt(matchesPlayed);
				saveRecord(5, writeBuffer);
				writeBuffer = null;
			}
		}

		public void paintSplash(Graphics g) {
			g.setColor(0);
			g.fillRect(0, 0, 240, 320);
			g.setColor(0);
			g.fillRect(0, 0, 240, 320);
			paintMenuBackground(g);
			// animate returns false once the animation has ended; that result is checked below.
			boolean flag = actors[32][0].animate(animFrame2);
			// While loadStep is 70, frame 11 is preceded by a full black fill and frame 10
			// is followed by a full white fill, giving a flash over the art.
			if (actors[32][0].getFrame() == 11 && loadStep == 70) {
				g.setColor(0);
				g.fillRect(0, 0, 240, 320);
			}
			actors[32][0].setX(0);
			actors[32][0].setY(0);
			actors[32][0].paint(g);
			if (actors[32][0].getFrame() == 10 && loadStep == 70) {
				g.setColor(255,255,255);
				g.fillRect(0, 0, 240, 320);
			}
			// The end of the animation advances the splash step from 70 to 71 only once; the texts
			// keep drawing until the step reaches 72.
			if (!flag && loadStep == 70) {
				loadStep = 71;
			}
			if (loadStep < 72) {
				drawButtonText(g, getText(633), 120, 140, 17, 0, 3);
				drawButtonText(g, getText(98), 120, 220, 17, 0, 3);
				// dotFrame is the substring length: 0 shows no dots, 3 shows all three. After
				// showing 3 it resets to 0.
				drawButtonText(g, "...".substring(0, dotFrame), 148, 220, 20, 0, 3);

				if (dotFrame <= 2) {
					dotFrame++;
					return;
				} else {
					dotFrame = 0;
				}

			}
		}

		/**
		 * The px and py arguments are not read; the method works on the camera fields directly.
		 * Each intro phase sets cameraX and mapCameraY as the view corner, a screen's half-width 120
		 * and half-height 160 off the tracked point, and sets cameraX2 and cameraY3 relative to
		 * the resting view at centerX2 and centerY2.
		 */
		public void updateCamera(int px, int py) {
			getShotSpeed(pitchType);
			int ST_CODES = getBatsmanAngle();
			if (bannerState != -1) {
				// Map center in pixels. The vertical center uses tileWidth as well; both tile
				// sizes default to 8.
				mapCenterX = (tileWidth * mapCols) >> 1;
				mapCenterY = (tileWidth * mapRows) >> 1;
				if (bannerState == 0) {
					cameraX2 = cameraX = introFocusX - 120;
					cameraY3 = mapCameraY = introFocusY - 160;
					cameraX2 = cameraX - (centerX2 - 120);
					cameraY3 = mapCameraY - (centerY2 - 160);
					return;
				}
				else if (bannerState == 1) {
					// Pushes spawn 10 pixels farther from the map center per call along its
					// current bearing. The limit is mapCenterX minus 120; for example, mapCols 100
					// gives mapCenterX 400 and a limit of 280, after which the phase becomes the
					// orbit.
					int dist = distanceInt(mapCenterX, mapCenterY, introFocusX, introFocusY);
					angleDeg = directionDeg(mapCenterX, mapCenterY, introFocusX, introFocusY);
					int radius = mapCenterX - 120 - 100;
					radius = mapCenterX - 120;
					dist += 10;
					if (dist > radius) {
						bannerState = 2;
						dist = radius;
					}
					introFocusX = mapCenterX + offsetX(dist, angleDeg);
					introFocusY = mapCenterY + offsetY(dist, angleDeg);
					cameraX2 = cameraX = introFocusX - 120;
					cameraY3 = mapCameraY = introFocusY - 160;
					cameraX2 = cameraX - (centerX2 - 120);
					cameraY3 = mapCameraY - (centerY2 - 160);
					return;
				} else if (bannerState == 2) {
					mapCenterX = (tileWidth * mapCols) >> 1;
					mapCenterY = (tileWidth * mapRows) >> 1;
					arcOffset = mapCenterX - 120 - 100;
					arcOffset = mapCenterX - 120;
					// Orbits at a fixed radius, one degree per call, wrapping from below 0 to 359;
					// reaching 91 starts the final slide.
					angleDeg -= 1;
					if (angleDeg < 0) {
						angleDeg = 359;
					}
					cameraX2 = cameraX = mapCenterX + offsetX(arcOffset, angleDeg) - 120;
					cameraY3 = mapCameraY = mapCenterY + offsetY(arcOffset, angleDeg) - 160;
					if (angleDeg == 91) {
						bannerState = 3;
					}
					cameraX2 = cameraX - (centerX2 - 120);
					cameraY3 = mapCameraY - (centerY2 - 160);
					return;
				} else if (bannerState == 3) {
					// Final slide: moves 10 pixels down per call and 1 pixel sideways toward the
					// resting corner. A vertical overshoot snaps to centerY2 minus 160, so the
					// exact-match test below can succeed.
					mapCameraY += 10;
					cameraY3 += 10;
					if (cameraX > centerX2 - 120) {
						cameraX -= 1;
					} else if (cameraX < centerX2 - 120) {
						cameraX += 1;
					}
					if (mapCameraY > centerY2 - 160) {
						cameraY3 = 0;
						mapCameraY = centerY2 - 160;
					}
					// Ending the intro hands control to the controller, loads the fielding plan,
					// switches to screen 26, clears the highlights and releases the dive sprites.
					// It also clears atMapEdge so normal follow can move the view.
					if (cameraX == centerX2 - 120 && mapCameraY == centerY2 - 160) {
						bannerState = keeperMode = -1;
						controller.onIntroFinished();
						loadFieldingPlan();
						SCREEN = 26;
						highlightRow = -1;
						bottomMessageId = -1;
						releaseDiveSprites();
						atMapEdge = false;
					}
					cameraX2 = cameraX - (centerX2 - 120);
					cameraY3 = mapCameraY - (centerY2 - 160);
					return;
				}
				return;
			}
			// In-play follow: the previous offset is kept so it can be restored at a map edge or
			// added to the new step.
			prevCamX = cameraX2;
			prevCamY = cameraY3;
			// positions[3][3] chooses the follow target: 7 uses ballFlags[0] with the batsman
			// angle, lowered by the bowler's table height after delivery; 11 uses the stepped AI
			// path with extra offsets applied once the tick counter passes remainderX or
			// remainderY.
			if (positions[3][3] == 7) {
				cameraX2 = offsetX(ballFlags[0], ST_CODES);
				if (loftRising) {
					cameraY3 = offsetY(ballFlags[0], ST_CODES)
							- loftArc[loftArcRow][2];
				}

				else
					cameraY3 = offsetY(ballFlags[0], ST_CODES);
			} else if (positions[3][3] == 11) {
				throwFlightTicks++;
				cameraX2 = offsetX(stepSize, aiTargetX);
				if (isAnimating) {
					cameraY3 = offsetY(stepSize, aiTargetX);
				} else
					cameraY3 = offsetY(stepSize, aiTargetX);
				if (throwFlightTicks >= remainderX)
					cameraX2 += animOffsetX;
				if (throwFlightTicks >= remainderY)
					cameraY3 += animOffsetY;
			}
			// The step is added to the view corner and accumulated into the offset; at an edge the
			// offset rolls back to the last value, so the drawn art does not slide past the
			// clamped view.
			if (!atMapEdge) {
				cameraX += cameraX2;
				mapCameraY += cameraY3;
				cameraX2 += prevCamX;
				cameraY3 += prevCamY;
			} else {
				cameraX2 = prevCamX;
				cameraY3 = prevCamY;
			}
		}

		public void paintCamera(Graphics g) {

			// The camera moves only while following (state 7 or 11) or during the intro, and never
			// for pitchType 11 or 12 or during an overthrow. Clamping and rendering still happen
			// every frame.
			if ((positions[3][3] == 7 || positions[3][3] == 11 || bannerState != -1) && pitchType != 12
					&& pitchType != 11 && !isOverThrow)
				updateCamera(cameraX, mapCameraY);
			clampCamera(cameraX, mapCameraY);
			camera.setPosition(cameraX,mapCameraY);
			camera.render(g);
		}

		/**
		 * Euclidean distance via isqrt, with the squares taken in long so large coordinates cannot
		 * overflow int.
		 */
		private int distanceInt(int x1, int y1, int x2, int y2) {
			long x = Math.abs(x1 - x2);
			long y = Math.abs(y2 - y1);
			return (int) sqrt(x * x + y * y);
		}

		/**
		 * Keeps the 240x320 view inside the map of tileWidth*mapCols by tileHeight*mapRows pixels.
		 * For example, a 480-pixel-wide map with cameraX 250 gives 250+240 >= 480, so cameraX
		 * becomes 240. When the top edge clamps, the method returns before the bottom check.
		 */
		public void clampCamera(int px, int py) {
			if (cameraX < 0) {
				cameraX = 0;
				atMapEdge = true;
			}

			else if (cameraX + 240 >= tileWidth * mapCols) {
				cameraX = tileWidth * mapCols - 240;
				atMapEdge = true;
			}
			if (mapCameraY < 0) {
				mapCameraY = 0;
				atMapEdge = true;
				return;
			}
			if (mapCameraY + 320 >= tileHeight * mapRows) {
				mapCameraY = tileHeight * mapRows - 320;
				atMapEdge = true;
			}
		}

		/**
		 * Types 0 to 3 select frames 12, 13, 10 and 11 of sprite sheet 9; any other type draws
		 * nothing.
		 */
		public void paintStadiumIcon(Graphics g, int type, int x, int y) {
			if (type == 2) {
				sprites[9].drawFrame(g, 10, x, y, 0);
			} else if (type == 3) {
				sprites[9].drawFrame(g, 11, x, y, 0);
			} else if (type == 0) {
				sprites[9].drawFrame(g, 12, x, y, 0);
			} else if (type == 1) {
				sprites[9].drawFrame(g, 13, x, y, 0);
			}
		}

		public void paintStadium(Graphics g) {
			sprites[3].drawFrame(g, 0 + choiceF, 0 - cameraX2, 0 - cameraY3, 0);
		}

		public void paintBowlerEndStumps(Graphics g) {
			// Badge anchored at map point (120, 266) minus the camera offset: 0 draws a still
			// frame, 1 an animated actor, and other values draw nothing.
			switch (bowlerStumpsMode) {
			case 0:
				sprites[3].drawFrame(g, 2, 120-cameraX2, 266-cameraY3, 0);
				break;

			case 1:
				actors[3][1].animate(animFrame2);
				actors[3][1].setX(120-cameraX2);
				actors[3][1].setY(266-cameraY3);
				actors[3][1].paint(g);
				break;

			}

		}

		/**
		 * Draws text ids start_id to end_id as rows. On screen 25 rows are 19 pixels apart and the
		 * first sits at y 48, since (i-1)-start_id is -1 for it; elsewhere they are 20 pixels
		 * apart from y 64.
		 */
		private void paintBatterList(Graphics g, int start_id, int end_id, int anchor, int selected) {
			int Xpos = 0;
			int Ypos = 20;
			int Yof = 63;
			for (int i = start_id; i <= end_id; i++) {
				String batterList = getText(i);
				if (SCREEN == 25) {
					drawButtonText(g, batterList, 2, 67+ 19*((i-1) - start_id), anchor, selected == (i - start_id) ? 1
							: 0, 2);
				}

				else drawButtonText(g, batterList, Xpos + 16, (Ypos * (i - start_id)) + (Ypos + 44), anchor, 0,
						3);
				if(SCREEN==21) {
					// Screen 21 tags a row (C) when its slotFlags id matches the captain row
					// picked by CAPTAIN_INDEX[opponentTeamId], (WK) when altRows column 4 is 1, and
					// (C/WK) when both hold. Tags sit 3 pixels after the name's width.
					if (slotFlags[i - start_id][0] == slotFlags[CAPTAIN_INDEX[opponentTeamId]][0]
							&& altRows[i - start_id][4] == 1) {
						drawButtonText(g, "(C/WK)", Xpos + getStringWidth(batterList) + 16 + 3, Yof+2+ (Ypos * (i - start_id)), Ypos,
								1, 4);

					}

					else {
						if (slotFlags[i - start_id][0] == slotFlags[CAPTAIN_INDEX[opponentTeamId]][0]) {
							drawButtonText(g, "(C)", Xpos + getStringWidth(batterList) + 16 + 3, Yof+2+(Ypos * (i - start_id)), Ypos, 1, 4);
						}
						if (altRows[i - start_id][4] == 1) {
							drawButtonText(g, "(WK)", Xpos + getStringWidth(batterList) + 16 + 3, Yof+2+(Ypos * (i - start_id)), Ypos, 1, 4);
						}
					}
				}

			}
		}

		/**
		 * Xpos is used as the text id of the row's name, and pos as the row index for the y
		 * position and the stat lookups.
		 */
		private void paintBatterRow(Graphics g, int pos, int Xpos, int anchor, int selected) {
			int Yof;
			if (SCREEN == 25 || SCREEN == 51) {
				Yof = 75;
			} else
				Yof = 63;
			String batterList = getText(Xpos);
			switch (SCREEN) {
			case 22:
				// With a target set, rows that isRowLocked accepts are drawn in style 7 instead
				// of the normal style.
				if (hasTarget && isRowLocked(pos)) {
					drawButtonText(g, batterList, 16, Yof + 1 + pos * 20, anchor, selected == (pos - Xpos) ? 1
							: 0, 7);

				} else {
					drawButtonText(g, batterList, 16, Yof + 1 + pos * 20, anchor, selected == (pos - Xpos) ? 1
							: 0, selected == pos ? 1 : 3);
				}

				// Same captain and keeper tagging as the list view, but based on batsmanStats,
				// baseRows and CAPTAIN_INDEX[ownTeamId]. The combined tag returns early so
				// the single tags are not drawn over it.
				if (batsmanStats[pos][0] == batsmanStats[CAPTAIN_INDEX[ownTeamId]][0]
						&& baseRows[pos][4] == 1) {
					drawButtonText(g, "(C/WK)", 16 + getStringWidth(batterList) + 3, Yof + 2 + pos * 20, 20,
							selected == (pos - Xpos) ? 1 : 0, 4);
					return;
				}

				else if (batsmanStats[pos][0] == batsmanStats[CAPTAIN_INDEX[ownTeamId]][0]) {
					drawButtonText(g, "(C)", 16 + getStringWidth(batterList) + 3, Yof + 2 + pos * 20, 20,
							selected == (pos - Xpos) ? 1 : 0, 4);
				}

				if (baseRows[pos][4] == 1) {
					drawButtonText(g, "(WK)", 16 + getStringWidth(batterList) + 3, Yof + 2 + pos * 20, 20,
							selected == (pos - Xpos) ? 1 : 0, 4);
				}

				break;

			case 51:
			case 25:
				int xof = 6;
				// Rows are 19 pixels apart here: with Yof 75, row 1 lands at 75-9+6 = 72.
				drawButtonText(g, batterList, 16, Yof - 9 + xof + (pos - 1) * 19, anchor,
						0, 3);
				break;

			case 24:
				drawButtonText(g, batterList, 16, Yof + 1 + pos * 20, anchor, selected == (pos - Xpos) ? 1
						: 0, selected == pos ? 1 : 3);
				break;

			case 26:
				// A bowler row is drawn disabled in style 7 when it is lastSelected, when its
				// column 4 is 1, or when its column 13 equals ballsLeft; otherwise it gets the
				// normal selectable styling.
				if (pos != lastSelected && bowlerStats[pos][4] != 1
						&& bowlerStats[pos][13] != ballsPerOver) {
					// On battingSide 0 the highlight follows currentBowler rather than the passed
					// selection.
					if (battingSide == 0) {
						drawButtonText(g, batterList, 16, Yof + 2 + pos * 20, anchor,
								currentBowler == (pos - Xpos) ? 1 : 0, currentBowler == pos ? 1 : 2);
					}

					else {
						drawButtonText(g, batterList, 16, Yof + 2 + pos * 20, anchor,
								selected == (pos - Xpos) ? 1 : 0, selected == pos ? 1 : 2);
					}
				}

				else
					drawButtonText(g, batterList, 16, Yof + 2 + pos * 20, anchor, 0, 7);

				break;

			default:
				drawButtonText(g, batterList, 16, Yof + 2 + pos * 20, anchor, selected == (pos
						- Xpos) ? 1 : 0, selected == pos ? 1 : 3);
				break;
			}
		}

		public void paintTournamentMenu(Graphics g) {
			paintMenuBackground(g);
			paintFrame(g);
			// optionCount is the highest option index: 2 when the extra entry is shown (text ids
			// 30 to 32), else 1 (ids 31 to 32). It matches the switch cases below.
			int optionCount = 0;
			if (extraRoundAdded) {
				optionCount = 2;
			} else {
				optionCount = 1;
			}
			if (extraRoundAdded)
				drawMenuList(g, 30,32,17,selectedOption);
			else
				drawMenuList(g, 31,32,17,selectedOption);
			// Only one input is handled per frame, checked in the order up, down, fire/select,
			// cancel.
			if(isUpPressed()) {
				selectedOption = previousIndex(optionCount);
				updateFrame(450);
			}
			else if(isDownPressed()) {
				selectedOption = nextIndex(optionCount);
				updateFrame(460);
			}
			else if(isFirePressed() || isSelectPressed()) {
				if(!extraRoundAdded) {
					switch(selectedOption) {
					case 0:
						SCREEN = 33;
						break;
					case 1:
						lastWave = 1;
						SCREEN = 57;
						break;
					}
				} else {
					switch(selectedOption) {
					case 0:
						// Continuing restores the saved match from record 3 before switching
						// screens.
						loadOrSaveState((byte)0, (byte)3);
						SCREEN = 56;
						break;
					case 1:
						SCREEN = 58;
						break;
					case 2:
						lastWave = 1;
						SCREEN = 57;
						break;
					}
				}
				updateFrame(460);
				// Every confirmed choice resets the player's team, whichever option was picked.
				resetOwnTeam();
			}
			else if(isCancelPressed()) {
				SCREEN = 6;
				updateFrame(470);
			}
		}

	/*
	 * Runs a cricket league season on a canvas. It builds the own team's fixture list from fieldMap,
	 * picks the opponent and pitch for each round, and simulates the other teams' fixtures into a
	 * standings table. It also paints the intro badge, match-up and fixture screens. CURRENT_ROUND
	 * drives choosePitch, chooseOpponent, recordPreviousResults, isMatchReady and paintFixtures:
	 * values 0 to 13 index the 14 own fixtures, and 14 and 15 have their own branches. roundMatches
	 * must be built through resetOwnTeam before buildOwnFixtures runs, because ourScheduleMatches
	 * holds row indices into it.
	 */
	public void paintTossWon(Graphics g) 
	{
		// Centre the badge vertically around y = 160
		int i1 = 160 - sprites[9].getFrame(47).getHeight(0) / 2;

		paintMenuBackground(g);

		// Option 0 draws the layer at 120; option 1 draws it at 130 plus ANIM_COUNTER.
		paintLayer(g,120+(selectedOption*(ANIM_COUNTER+10)));

		sprites[9].drawFrame(g, 47, 0, i1-5, 0);
		drawButtonText(g, getText(607 + ownTeamId), 120, i1, 17, 0, 8);
		drawButtonText(g, getText(323), 120, i1+19, 17, 0, 3);
		drawButtonText(g, getText(42), 120, i1+38, 17, 0, 3);
		sprites[9].drawFrame(g, selectedOption == 0?121:120, 90, i1+38*2, 0);
		sprites[9].drawFrame(g,selectedOption == 1?123:122, 150, i1+38*2, 0);
	}

	/**
	 * Fills the whole canvas with one colour before drawing centred label 466, so nothing from the
	 * previous screen shows through.
	 */
	public void paintBackground(Graphics g) {
		g.setColor(7578880);
		g.fillRect(0, 0, getWidth(), getHeight());

		drawCenteredLabel(g, 466);
	}

	/**
	 * Both cells share animFrame2, so the two figures animate in step; team names are text entries
	 * 299 plus the team id.
	 */
	public void paintMatchup(Graphics g) {
		paintMenuBackground(g);

		sprites[9].drawFrame(g, 118, 0, 0, 0);

		fixturesCell[21][0].animate(animFrame2);
		fixturesCell[21][0].setX(15);
		fixturesCell[21][0].setY(77);
		fixturesCell[21][0].paint(g);		

		fixturesCell[21][1].animate(animFrame2);
		fixturesCell[21][1].setX(141);
		fixturesCell[21][1].setY(77);
		fixturesCell[21][1].paint(g);

		drawButtonText(g, getText(299 + defaultMyTeam), 60, 56, 17, 0, 3);
		drawButtonText(g, "VS", 117, 56 + 54, 17, 0, 3);
		drawButtonText(g, getText(299 + nextOpponentTeam), 175, 56, 17, 0, 3);		
		drawButtonText(g, getText(262), 64, 253, 17, 0, 3);
		drawButtonText(g, getText(261), 163, 253, 17, 0, 3);
		drawTitleLabel(g);

		// Rating bars for both teams, scaled to 35 px
		for (int i = 0; i < 4; i++) {
			int team1RowYPos = 151;
			// Ratings are scaled from 0 to 100 and multiplied before dividing, so integer division
			// loses less. A rating of 80 gives 35*80/100 = 28 px, and 99 gives 34 px.
			int leftBarHeight = 35 * teamRatings[defaultMyTeam][i] / 100;
			int rightBarHeight = 35 * teamRatings[nextOpponentTeam][i] / 100;
			// The first two rows use one colour and the last two another; rows are 26 px apart, at
			// y 151, 177, 203 and 229.
			if (i == 0 || i == 1) {
				g.setColor(9699080);
			}
			if (i == 2 || i == 3) {
				g.setColor(589055);
			}
			g.fillRect(43, team1RowYPos + (i * 26), leftBarHeight, 6);
			g.fillRect(157, team1RowYPos + (i * 26), rightBarHeight, 6);
		}
	}

		/** Clears the standings table, the own-match list and the field positions for a new season. */
		public void resetStandings() {
			// -1 matches no numbered case, so choosePitch, chooseOpponent and
			// recordPreviousResults do nothing until a round is set.
			currentRound = -1;
			for (byte b = 0; b < 8; b++) {
				for (byte b1 = 0; b1 < 6; b1++) {
					standings[b][b1] = 0;
				}
			}
			for (byte b = 0; b < ourMatches.length; b++) {
				ourMatches[b] = 0;
			}
			// fieldPositions must already be allocated with at least 4 entries, or this throws.
			for (byte b = 0; b < 4; b++) {
				fieldPositions[b] = 0;
			}
			fieldCount = 0;
		}

		/**
		 * Writes team ids 0 to 7 into standings column 0, then records which fixtures involve the
		 * own team, both as fieldMap indices and as roundMatches row indices. roundMatches must
		 * already exist, so buildRoundMatches has to run first.
		 */
		public void buildOwnFixtures() {
			byte scanIndex = 0;
			byte[] stages = new byte[8];
			stages[1] = 1;
			stages[2] = 2;
			stages[3] = 3;
			stages[4] = 4;
			stages[5] = 5;
			stages[6] = 6;
			stages[7] = 7;
			byte[] whichMatchs = stages;
			// stages holds 0 to 7 in order, so row i gets id i, and ownTeamState becomes 0
			// whenever defaultMyTeam is a valid team id.
			for (scanIndex = 0; scanIndex < 8; scanIndex++) {
				standings[scanIndex][0] = whichMatchs[scanIndex];
				if (defaultMyTeam == whichMatchs[scanIndex]) {
					ownTeamState = 0;
				}
			}

			byte b = 0;
			// fieldMap is scanned in order, which keeps ourMatches ascending as
			// recordPreviousResults needs. More than 14 own fixtures would overrun the 14-entry
			// array, and indices above 127 do not fit a byte.
			for (scanIndex = 0; scanIndex < fieldMap.length; scanIndex++) {
				if (fieldMap[scanIndex][1] == defaultMyTeam || fieldMap[scanIndex][2] == defaultMyTeam) {
					ourMatches[b] = scanIndex;

					logMessage("whenOurMatch[" + b + "]" + ourMatches[b]);
					b++;
				}
			}
			byte b1 = 0;
			// roundMatches columns 2 and 3 hold the two teams, so this yields the row of each own
			// fixture in that table.
			for (scanIndex = 0; scanIndex < roundMatches.length; scanIndex++) {
				if (roundMatches[scanIndex][2] == defaultMyTeam || roundMatches[scanIndex][3] == defaultMyTeam) {
					ourScheduleMatches[b1] = scanIndex;

					logMessage("whenOurMatch1[" + b1 + "]" + ourScheduleMatches[b1]);
					b1++;
				}
			}
		}

		/**
		 * Picks choiceD and pitchType for the current round, then reduces pitchType to choiceF: 0
		 * stays 0 and anything else becomes 1.
		 */
		public void choosePitch() {
			switch (currentRound) {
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
				case 11:
				case 12:
				case 13:
					// Column 4 of this round's row is a fieldMap index, and column 6 of that
					// fieldMap row is the pitch. For example, the row {21, 0, 2, 5, 7, ...} reads
					// fieldMap[7][6].
					choiceD = roundMatches[ourScheduleMatches[currentRound]][7];
					pitchType = fieldMap[roundMatches[ourScheduleMatches[currentRound]][4]][6];
					break;
				case 14:
					// Whatever the fieldPositions test gives, round 14 ends with pitchType 6 and
					// choiceD 0.
					if (fieldPositions[0] != ownTeamId && fieldPositions[3] != ownTeamId) {
						pitchType = 6;
					} else {
						pitchType = 6;
					}
					choiceD = 0;
					break;
				case 15:
					pitchType = 0;
					choiceD = 0;
					break;
				default:
					break;
			}
			// Round 14 sets pitchType 6, so choiceF becomes 1; round 15 sets 0, so choiceF becomes
			// 0.
			if (pitchType == 0) {
				choiceF = 0;
			} else {
				choiceF = 1;
			}
			logDebug("whichPitch" + choiceF);
		}

		/**
		 * For rounds 0 to 13 the opponent is whichever team in this round's roundMatches row is
		 * not the own team. With own team 5 and the row {..., 2, 5, ...}, nextOpponentTeam becomes 2.
		 * Other rounds leave nextOpponentTeam unchanged.
		 */
		public void chooseOpponent() {
			logMessage("PLAYING_TEAM1 ==" + defaultMyTeam);
			switch (currentRound) {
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
				case 11:
				case 12:
				case 13:
					if (roundMatches[ourScheduleMatches[currentRound]][2] == defaultMyTeam) {
						nextOpponentTeam = roundMatches[ourScheduleMatches[currentRound]][3];
					} else {
						nextOpponentTeam = roundMatches[ourScheduleMatches[currentRound]][2];
					}

					break;
				default:
					break;
			}
		}

		/** Simulates a fixture between two other teams and updates their standings. */
		public void recordResult(int matchIndex) {
			int fixtureTeamA = fieldMap[matchIndex][1];
			int fixtureTeamB = fieldMap[matchIndex][2];
			// An even draw makes the team in fieldMap column 1 win, and an odd draw the team in
			// column 2.
			byte whichTeamWin = (byte) randomRange(1, 10);
			logDebug("whichTeamWin" + whichTeamWin);
			// Both teams get a match played whatever the outcome. Team ids index standings
			// directly, so they must be 0 to 7.
			standings[fixtureTeamA][1] = (byte) (standings[fixtureTeamA][1] + 1);
			standings[fixtureTeamB][1] = (byte) (standings[fixtureTeamB][1] + 1);

			System.out.println(fixtureTeamA + "<<" + fixtureTeamB);

			if (whichTeamWin % 2 == 0) {
				// The winner gains a win and 2 points and the loser a loss; column 4 is never
				// touched here.
				standings[fixtureTeamA][2] = (byte) (standings[fixtureTeamA][2] + 1);
				standings[fixtureTeamB][3] = (byte) (standings[fixtureTeamB][3] + 1);

				standings[fixtureTeamA][5] = (byte) (standings[fixtureTeamA][5] + 2);

			} else {
				standings[fixtureTeamB][2] = (byte) (standings[fixtureTeamB][2] + 1);
				standings[fixtureTeamA][3] = (byte) (standings[fixtureTeamA][3] + 1);

				standings[fixtureTeamB][5] = (byte) (standings[fixtureTeamB][5] + 2);

			}
		}

		/** Simulates every other fixture played since the previous match of the own team. */
		public void recordPreviousResults() {
			// For round r above 0, the fixtures strictly between ourMatches[r-1] and ourMatches[r]
			// are simulated. With ourMatches[2] = 5 and ourMatches[3] = 9, round 3 plays fixtures
			// 6, 7 and 8. Adjacent own fixtures give an empty loop.
			switch (currentRound) {
				case 0:
					// Round 0 plays every fixture before the first own one; if that is fixture 0,
					// there is nothing to play.
					if (ourMatches[0] != 0) {
						for (byte smp = 0; smp < ourMatches[0]; smp++) {
							recordResult(smp);
						}
					}
					break;
				case 1:
					for (byte smp = (byte) (ourMatches[0] + 1); smp < ourMatches[1]; smp++) {
						recordResult(smp);
					}
					break;
				case 2:
					for (byte smp = (byte) (ourMatches[1] + 1); smp < ourMatches[2]; smp++) {
						recordResult(smp);
					}
					break;
				case 3:
					for (byte smp = (byte) (ourMatches[2] + 1); smp < ourMatches[3]; smp++) {
						recordResult(smp);
					}
					break;
				case 4:
					for (byte smp = (byte) (ourMatches[3] + 1); smp < ourMatches[4]; smp++) {
						recordResult(smp);
					}
					break;
				case 5:
					for (byte smp = (byte) (ourMatches[4] + 1); smp < ourMatches[5]; smp++) {
						recordResult(smp);
					}
					break;
				case 6:
					for (byte smp = (byte) (ourMatches[5] + 1); smp < ourMatches[6]; smp++) {
						recordResult(smp);
					}
					break;
			case 7:
				for (byte smp = (byte) (ourMatches[6] + 1); smp < ourMatches[7]; smp++) {
					recordResult(smp);
				}
				break;
			case 8:
				for (byte smp = (byte) (ourMatches[7] + 1); smp < ourMatches[8]; smp++) {
					recordResult(smp);
				}
				break;
			case 9:
				for (byte smp = (byte) (ourMatches[8] + 1); smp < ourMatches[9]; smp++) {
					recordResult(smp);
				}
				break;
			case 10:
				for (byte smp = (byte) (ourMatches[9] + 1); smp < ourMatches[10]; smp++) {
					recordResult(smp);
				}
				break;
				case 11:
					for (byte smp = (byte) (ourMatches[10] + 1); smp < ourMatches[11]; smp++) {
						recordResult(smp);
					}
					break;
				case 12:
					for (byte smp = (byte) (ourMatches[11] + 1); smp < ourMatches[12]; smp++) {
						recordResult(smp);
					}
					break;
				case 13:
					for (byte smp = (byte) (ourMatches[12] + 1); smp < ourMatches[13]; smp++) {
						recordResult(smp);
					}
					break;
				case 14:
					// Plays the rest of fieldMap after the last own fixture, unless ourMatches[13]
					// holds 55.
					if (ourMatches[13] != 55) {
						for (byte smp = (byte) (ourMatches[13] + 1); smp < fieldMap.length; smp++) {
							recordResult(smp);
						}
					}
					break;
				// Round 15 simulates nothing, and -1 matches no case.
				case 15:
					break;
			}
		}

		/**
		 * lastTeam must be set before buildRoundMatches runs, because that method filters on it.
		 */
		private void resetOwnTeam() {
			lastTeam = defaultMyTeam;
			buildRoundMatches();
		}

		/** Collects the fixtures of the own team: id, flag, both teams and the fixture index. */
		private void buildRoundMatches() {
			// A fresh 14x8 array on each call; a 15th own fixture would throw. Rows that are never
			// filled stay all zeros.
			roundMatches = new int[14][8];
			int count = 0;
			for (int match = 0; match < fieldMap.length; match++) {
				int count2 = 0;
				for (int team = 0; team < fieldMap[match].length; team++) {
					// Only team columns 1 and 2 are compared against lastTeam.
					if ((team == 1) || (team == 2)) {

						if (lastTeam == fieldMap[match][team]) {
							// Either way, columns 0 and 1 get the fixture id from fieldMap column
							// 0 and the value of column 3.
							if (fieldMap[match][3] == 0) {

								roundMatches[count][count2] = fieldMap[match][0];
								count2++;
								roundMatches[count][count2] = fieldMap[match][3];
								count2++;
							} else {

								roundMatches[count][count2] = fieldMap[match][0];
								count2++;
								roundMatches[count][count2] = fieldMap[match][3];
								count2++;
							}
							// Teams are stored in fieldMap order whichever column matched, so
							// column 2 always holds the column-1 team and column 3 the column-2
							// team.
							if (team == 1) {

								roundMatches[count][count2] = fieldMap[match][team];
								count2++;
								roundMatches[count][count2] = fieldMap[match][team + 1];
								count2++;
							} else {

								roundMatches[count][count2] = fieldMap[match][team - 1];
								count2++;
								roundMatches[count][count2] = fieldMap[match][team];
								count2++;
							}

							// Column 4 keeps the fieldMap index, which choosePitch uses. For
							// example, fieldMap row 7 = {21, 0, 2, 5, ...} with lastTeam 5 gives
							// {21, 0, 2, 5, 7, 0, 0, 0}.
							roundMatches[count][count2] = match;
							count2++;

							count++;
						}
					}
				}
			}
		}

		/** Renders the own team's fixture list, or the next-match card once the league is over. */
		public void paintFixtures(Graphics g) {
			// Also polls input while painting; select or fire switches SCREEN.
			paintFrame(g);
			drawSubtitle(g);
			if (currentRound != 15) {

				int y = 30;

				int X_OFFSET = 18;

				sprites[38].drawFrame(g, 3, 0, 0, 0);
				// The highlight sits at y = 30 + (match+1)*18, that is 48 + match*18, just above
				// each text row at 52 + match*18. CURRENT_ROUND must be 0 or more here, because it
				// indexes ourScheduleMatches.
				for (byte match = 0; match < 14; match++)
					if (currentRound < 14 && ourScheduleMatches[currentRound] == match) {
						sprites[38].drawFrame(g, 4, 0, y + ((match + 1) * X_OFFSET), 0);
					}

				int RUN_COLUMN_WIDTH = 50;

				// Header x positions come out as 40, 105, 140 and 190, with column 1 pushed 15 px
				// right.
				for (int column = 0; column < 4; column++)
					drawButtonText(g, getText(516 + column), 40 + (column == 1 ? 15 : 0) + column * RUN_COLUMN_WIDTH, y + 4, 17, 0, 3);

				// In each row the number is at x 45, the first team at 105, "vs" at 150 and the
				// second team at 190; all 14 rows are drawn, whether filled or not.
				for (int match = 0; match < 14; match++)
					for (int team = 0; team < 4; team++) {
						switch (team) {
							case 0:
								drawButtonText(g, new StringBuffer(" ").append(match + 1).toString(), 45 + team * RUN_COLUMN_WIDTH, 52 + match * X_OFFSET, 17, 1, 3);
								break;
							case 1:
								drawButtonText(g, (TEAM_ABBREVS[roundMatches[match][2]]), 55 + team * RUN_COLUMN_WIDTH, 52 + match * X_OFFSET, 17, 1, 3);
								break;
							case 2:
								drawButtonText(g, (" vs "), 40 + team * (RUN_COLUMN_WIDTH+5), 52 + match * X_OFFSET, 17, 1, 3);
								break;
							case 3:
								drawButtonText(g, (TEAM_ABBREVS[roundMatches[match][3]]), 40 + team * RUN_COLUMN_WIDTH, 52 + match * X_OFFSET, 17, 1, 3);
								break;
							default:
								break;
						}
					}

				if (isSelectPressed() || isFirePressed()) {
					// A playable round goes to screen 67 with the highlight and bottom message
					// cleared; otherwise the soft keys are set and the screen becomes 66.
					if (isMatchReady()) {
						simulatedCount = 1;
						frameDelay = 0;
						highlightRow = -1;
						bottomMessageId = -1;
						SCREEN = 67;
					} else {
						setSoftKeys(1);
						SCREEN = 66;
					}
					updateFrame(68);
				}

			} else {

				// Round 15: a headline chosen by reachedFinal, then the two animated cells and both team
				// names.
				sprites[38].drawFrame(g, 9, 0, 0, 0);

				if (reachedFinal) {
					drawButtonText(g, getText(574), 120, 70, 17, 0, 8);
				} else {
					drawButtonText(g, getText(524), 120, 70, 17, 0, 8);
				}

				fixturesCell[21][0].animate(animFrame2);
				fixturesCell[21][0].setX(11);
				fixturesCell[21][0].setY(117);
				fixturesCell[21][0].paint(g);		

				fixturesCell[21][1].animate(animFrame2);
				fixturesCell[21][1].setX(147);
				fixturesCell[21][1].setY(117);
				fixturesCell[21][1].paint(g);

				drawButtonText(g, getText(607 + defaultMyTeam), 120, 190, 17, 0, 8);
				drawButtonText(g, (" Vs "), 120, 205, 17, 0, 8);
				drawButtonText(g, getText(607 + nextOpponentTeam), 120, 220, 17, 0, 8);

				drawButtonText(g, (" VS "), 120, 139, 17, 0, 8);

				if (isSelectPressed() || isFirePressed()) {
					loadTeamSelection();
					// Fills playingXI from column 0 of the own squad's 15 playerTable rows;
					// ownTeamId 2 reads rows 30 to 44.
					for (int t0 = 0; t0 < 15; t0++) {
						playingXI[t0] =(  teamPlayers[(ownTeamId * 15) + t0][0]);

					}
					SCREEN = 22;
					setSoftKeys(1);
					updateFrame(68);
				}
			}

	}

		/** Tells whether the own team still has a league match to play in the current round. */
		public boolean isMatchReady() {
					// Round 15 gives false. Round 0 gives false when ourMatches[0] is 0, and round
					// 14 gives false when ourMatches[13] is 55. Every other value, -1 included,
					// reaches default and gives true.
					boolean b = false;

					logMessage("whichCurrentMatch===" + currentRound);
					switch (currentRound) {
						case 15:
							b = false;
							break;
						default:
							b = true;
							break;
						case 0:
							if (ourMatches[currentRound] == 0) {
								b = false;
							} else {
								b = true;
							}
							break;
						case 14:
							// CURRENT_ROUND - 1 is 13 here, the last own fixture entry.
							if (ourMatches[currentRound - 1] == 55) {
								b = false;
							} else {
								b = true;
							}
							break;
					}
					logMessage("whichReturn===" + b);

					return b;
		}

	/*
	 * Holds the state of a cricket match and paints the menu, team intro, result, loading, roster and
	 * scorecard screens from it. The state is shared through fields: batting side, runs, wickets,
	 * overs, the per-player tables, and the selection fields such as selectedOption, lastSelected and
	 * currentBowler. Some paint methods also move the game on, not just draw it. paintTeamSelect
	 * writes defaultMyTeam, paintTossScreen writes pickRound and pickOffset, and paintTossDecision,
	 * paintReserves and paintBowlerList change SCREEN. Bowler eligibility uses one rule in collectEligibleBowlers,
	 * paintBowlerList and isRowLocked: skip lastSelected, rows with column 4 equal to 1, and rows whose
	 * column 13 equals ballsPerOver.
	 */
	/*
	 * The drawing helpers and the teamRatings, playerData and bowlingStyles tables used below come
	 * from BaseCanvas and GameTables, not from this class.
	 */
	/**
	 * Side 0 wins once runs pass the target, and side 1 wins while runs stay under it. With a
	 * target of 150, side 0 wins on 151 but not on 150, because a tie is not a win for either
	 * side.
	 */
	public boolean hasPlayerWon() {
		if ((battingSide == 0 && inningsRecord[0] < totalRuns) || (battingSide == 1 && inningsRecord[0] > totalRuns)) {
			logDebug("WIN THE MATTCHHHHHHHHH");
			return true;
		}
		return false;
	}

	// Selection sort of the rows by column 5, ascending
	public void sortStandings(byte tableIn[][], byte type) {
		// Only row a of rtbl is used, as the swap buffer for one row. a never exceeds len - 2, so
		// a table may have at most nine rows.
		byte rtbl[][] = new byte[8][6];
		byte temp[][] = new byte[1][6];
		byte len = (byte) tableIn.length;
		logDebug(("nnnnn" + len));
		// Trace with column-5 values [3,1,2]. At a=0 the minimum is at row 1, giving [1,3,2]; at
		// a=1 the minimum is at row 2, giving [1,2,3]. The strict < keeps the first of equal keys
		// as the pick.
		for (byte a = 0; a < len - 1; a++) {
			byte index = a;
			for (byte b = (byte) (a + 1); b < len; b++) {
				if (tableIn[b][5] < tableIn[index][5]) {
					index = b;
				}
			}
			if (index != a) {
				// Rows are swapped in place in the caller's array, and only their first six
				// columns move.
				for (byte col = 0; col < 6; col++) {
					rtbl[a][col] = tableIn[a][col];
				}
				for (byte col = 0; col < 6; col++) {
					tableIn[a][col] = tableIn[index][col];
				}
				for (byte col = 0; col < 6; col++) {
					tableIn[index][col] = rtbl[a][col];
				}
			}
		}
		// The field is pointed at the caller's sorted array itself. Any type other than 0 or 1
		// sorts the array but stores nothing.
		if (type == 0) {
			sortedGroupTable = tableIn;
		}
		if (type == 1) {
			currentOverRuns = tableIn;
		}
	}

	// Selection sort of the rows by column 5, ascending
	public void prepareStandings(byte tableIn[][], byte type) {
		// Same in-place sort as setRankedTable, but it stores into sortedDisplayTable (type 0) or
		// ballsForSelect (type 1). The same limits on row count and copied columns apply.
		byte rtbl[][] = new byte[8][6];
		byte temp[][] = new byte[1][6];
		byte len = (byte) tableIn.length;
		logDebug(("nnnnn" + len));
		for (byte a = 0; a < len - 1; a++) {
			byte index = a;
			for (byte b = (byte) (a + 1); b < len; b++) {
				if (tableIn[b][5] < tableIn[index][5]) {
					index = b;
				}
			}
			if (index != a) {
				for (byte col = 0; col < 6; col++) {
					rtbl[a][col] = tableIn[a][col];
				}
				for (byte col = 0; col < 6; col++) {
					tableIn[a][col] = tableIn[index][col];
				}
				for (byte col = 0; col < 6; col++) {
					tableIn[index][col] = rtbl[a][col];
				}
			}
		}
		if (type == 0) {
			sortedDisplayTable = tableIn;
		}
		if (type == 1) {
			ballsForSelect = tableIn;
		}
	}

	// Fills the opponent order with the remaining teams in random order
	public void pickUniqueOrder() {
		// The own team is marked picked and put in slot 0 first, so it is never drawn again.
		// Before the call, pickingOpponents must be true and pickedCount must be 1; otherwise slot
		// 0 is overwritten.
		opponentPicked[defaultMyTeam] = true;
		opponentOrder[0] = defaultMyTeam;
		// The loop ends only when pickedCount passes 7. Starting from 1, it keeps drawing until
		// slots 1 to 7 hold seven unpicked teams. Draws that hit a picked team are simply retried.
		while (pickingOpponents) {
			randomTeam = randomRange(0, 7);
			if (!opponentPicked[randomTeam]) {
				opponentPicked[randomTeam] = true;
				opponentOrder[pickedCount] = randomTeam;
				pickedCount++;
				if (pickedCount > 7) {
					pickingOpponents = false;
					return;
				}
				continue;
			}
			randomTeam = randomRange(0, 7);
		}
	}

	public void paintTeamSelect(Graphics g) {
		this.paintMenuBackground(g);
		sprites[9].drawFrame(g, 119, 0, 0, 0);

		// The totals view keeps whatever frame actors[21][0] already has and labels it with
		// defaultMyTeam's name. The browse view below sets the frame from browsedTeam.
		if (showingTotals) {
			actors[21][0].animate(animFrame2);
			actors[21][0].setX(82);
			actors[21][0].setY(50);
			actors[21][0].paint(g);
			for (int l = 0; l < 4; l++) {
				// Rating percentage scaled to a 35 px bar with truncation, so 80 gives 28 px. Rows
				// are 22 px apart (19 + 3).
				int vrk = 35 * GameTables.teamRatings[browsedTeam][l] / 100;
				g.setColor(159, 159, 255);
				g.fillRect(177, 170 + l * 19 + l * 3, vrk, 6);
				drawButtonText(g, getString(253 + l), 75, 168 + l * 19 + l * 3, Graphics.TOP | Graphics.HCENTER, 0, 3);
			}
			this.drawTitleLabel(g);
			this.drawButtonText(g, this.getString(308 + defaultMyTeam), 120, 129, Graphics.TOP | Graphics.HCENTER, 0, 3);
		} else {
			// This runs on every repaint, so whichever team is shown when browsing stops becomes
			// defaultMyTeam.
			defaultMyTeam = browsedTeam;
			actors[21][0].setAnimation(0 + browsedTeam);
			actors[21][0].animate(animFrame2);
			actors[21][0].setX(82);
			actors[21][0].setY(50);
			actors[21][0].paint(g);
			for (int l = 0; l < 4; l++) {
				int vrk = 35 * GameTables.teamRatings[browsedTeam][l] / 100;
				g.setColor(159, 159, 255);
				g.fillRect(177, 170 + l * 19 + l * 3, vrk, 6);
				drawButtonText(g, getString(253 + l), 75, 168 + l * 19 + l * 3, Graphics.TOP | Graphics.HCENTER, 0, 3);
			}
			this.drawTitleLabel(g);
			this.drawButtonText(g, this.getString(607 + browsedTeam), 120, 129, Graphics.TOP | Graphics.HCENTER, 0, 3);
			if (browsedTeam > 0) {
				this.paintStadiumIcon(g, 0, 21, 128);
			}
			if (browsedTeam < 7) {
				this.paintStadiumIcon(g, 1, 230, 128);
			}
		}
	}

	public void paintMatchSetup(Graphics g) {
		paintMenuBackground(g);
		paintFrame(g);
		this.drawTitleLabel(g);
		int top = 34;

		// Row pitch is the width of frame 124 plus 10 px of gap.
		int h = sprites[9].getFrame(124).getWidth(0) + 10;
		// Draws settingsRowLimit - 1 rows, so the row-4 and row-5 cases appear only when settingsRowLimit is at
		// least 6 or 7.
		for (int l = 0; l < settingsRowLimit - 1; l++) {

			switch (l) {
				case 0:
					sprites[9].drawFrame(g, 128, 0, top + h * l, 0);
					break;
				case 1:
					sprites[9].drawFrame(g, 126, 0, top + h * l, 0);
					break;
				case 3:
					sprites[9].drawFrame(g, 131, 0, top + h * l, 0);
					break;
				default:
					sprites[9].drawFrame(g, 124, 0, top + h * l, 0);
					break;
			}
			drawButtonText(g, getString(265 + l), 120, top + h * l + 3, Graphics.TOP | Graphics.HCENTER, 0, 1);
			switch (l) {
				case 0:
					sprites[9].drawFrame(g, 129, 31 * oversChoice, top, 0);
					for (int k = 0; k < 4; k++) {
						// The values 5, 10, 15 and 20 are drawn at x = 70, 101, 132 and 163. The
						// one at oversChoice gets style 2, and the row uses style 0 while it has
						// focus.
						drawButtonText(g, 5 + k * 5 + "", 70 + k * 31, 58 + h * 0, Graphics.TOP | Graphics.HCENTER, selectedOption == 0 ? 0 : 1, k == oversChoice ? 2 : 3);
					}
					break;
				case 1:
					sprites[9].drawFrame(g, 127, 91 * controlsChoice, top + h * l, 0);
					for (int i = 0; i < 2; i++) {
						drawButtonText(g, getString(279 + i), 73 + i * 94, 54 + 1 * h, Graphics.TOP | Graphics.HCENTER, selectedOption == 1 ? 0 : 1, 3);
					}
					break;
				case 2:
					drawButtonText(g, getString(275 + choiceC), 120, 54 + 2 * h + 6, Graphics.TOP | Graphics.HCENTER, selectedOption == 2 ? 0 : 1, 3);
					break;
				case 3:
					sprites[9].drawFrame(g, 132, 39 * choiceD, top + h * l, 0);
					break;
				case 4:
					// Rows 4 and 5 show the focused style only while pendingAction is also 0.
					drawButtonText(g, getString(530 + venueChoice), 117, 54 + 4 * h + 6, Graphics.TOP | Graphics.HCENTER, selectedOption == 4 && pendingAction == 0 ? 0 : 1, 3);
					break;
				case 5:
					drawButtonText(g, getString(282 + choiceF), 120, 54 + 5 * h, Graphics.TOP | Graphics.HCENTER, selectedOption == 5 && pendingAction == 0 ? 0 : 1, 3);
					break;
				default:
					break;
			}
		}

		// The left and right arrows sit at positions that depend on the row. Rows 0 and 1 get no
		// arrows, because their choice shows through the sprite offset.
		if (selectedOption == 4) {
			this.paintStadiumIcon(g, 0, 80, 60 + selectedOption * h);
			this.paintStadiumIcon(g, 1, 162, 60 + selectedOption * h);
		} else if (selectedOption == 3) {
			this.paintStadiumIcon(g, 0, 80, 54 + selectedOption * h);
			this.paintStadiumIcon(g, 1, 162, 54 + selectedOption * h);
		} else if (selectedOption != 0 && selectedOption != 1) {
			this.paintStadiumIcon(g, 0, 88, 60 + selectedOption * h);
			this.paintStadiumIcon(g, 1, 155, 60 + selectedOption * h);
		}
		// The text box on row 5 takes its string from venueChoice, not choiceF.
		if (selectedOption == 5) {
			drawTextBackground(g, getString(542 + venueChoice), 275);
			drawButtonText(g, getString(542 + venueChoice), 120, 277, Graphics.TOP | Graphics.HCENTER, selectedOption == 5 && pendingAction == 0 ? 0 : 1, 3);
		}
	}

	public void paintTossScreen(Graphics g) {
		int paintX = 32;
		int paintY = -9;
		paintMenuBackground(g);
		sprites[9].drawFrame(g, 81, 0, 0, 0);

		// Before confirmation, actors[9][1] plays and its animate result is kept in coinSpinning.
		if (!tossCalled) {
			sprites[9].drawFrame(g, 75, paintX, paintY, 0);
			coinSpinning = actors[9][1].animate(animFrame2);
			actors[9][1].setX(paintX);
			actors[9][1].setY(paintY);
			actors[9][1].paint(g);
		}
		if (tossCalled) {
			// Computed before pickOffset 0 is changed to 2 further down. On the first confirmed
			// frame a 0 therefore gives pickRound 1, and later frames give 0.
			if (pickOffset == 2) {
				pickRound = 0;
			} else {
				pickRound = 1;
			}
			// Once actors[9][2] returns false, coinAnimRunning becomes false and the outcome sprite,
			// text and soft keys below are shown.
			coinAnimRunning = actors[9][2].animate(animFrame2);
			actors[9][2].setX(paintX);
			actors[9][2].setY(paintY);
			actors[9][2].paint(g);
			actors[9][3].animate(animFrame2);
			actors[9][3].setX(paintX);
			actors[9][3].setY(paintY);
			actors[9][3].paint(g);
			if (!coinAnimRunning) {
				if (tossOutcome == 2) {
					sprites[9].drawFrame(g, 79, paintX, paintY - 1, 0);
				} else {
					sprites[9].drawFrame(g, 80, paintX, paintY - 1, 0);
				}
				sprites[9].drawFrame(g, 82, 0, 0, 0);
				if (tossOutcome == 1) {
					drawButtonText(g, getString(319), 120, 160, Graphics.TOP | Graphics.HCENTER, 1, 3);
				} else {
					drawButtonText(g, getString(318), 120, 160, Graphics.TOP | Graphics.HCENTER, 1, 3);
				}
				setSoftKeys(1);
			}
		}
		drawButtonText(g, getString(398), 120, 13, Graphics.TOP | Graphics.HCENTER, 0, 3);
		if (tossCalled && !coinAnimRunning) {
			// Treats 0 like 2, so the comparison with tossOutcome chooses string 323 on a match and
			// 324 otherwise.
			if (pickOffset == 0) {
				pickOffset = 2;
			}

			if ((pickOffset == tossOutcome)) {
				drawButtonText(g, getString(607 + ownTeamId), 120, 288, Graphics.TOP | Graphics.HCENTER, 1, 3);
				drawButtonText(g, getString(323), 120, 303, Graphics.TOP | Graphics.HCENTER, 1, 3);
			} else {
				drawButtonText(g, getString(607 + ownTeamId), 120, 288, Graphics.TOP | Graphics.HCENTER, 1, 3);
				drawButtonText(g, getString(324), 120, 303, Graphics.TOP | Graphics.HCENTER, 1, 3);
			}

		} else {
			drawButtonText(g, getString(328), 120, 303, Graphics.TOP | Graphics.HCENTER, 1, 3);
		}
		// The header line shows string 319 unless pickOffset is 0 or 2, in which case it shows
		// 318.
		if ((pickOffset != 0 && pickOffset != 2)) {
			drawButtonText(g, getString(320), 120, 45, Graphics.TOP | Graphics.HCENTER, 1, 3);
			drawButtonText(g, getString(319), 120, 65, Graphics.TOP | Graphics.HCENTER, 0, 3);
		} else {
			drawButtonText(g, getString(320), 120, 45, Graphics.TOP | Graphics.HCENTER, 1, 3);
			drawButtonText(g, getString(318), 120, 65, Graphics.TOP | Graphics.HCENTER, 0, 3);
		}
		if (!tossCalled) {
			this.paintStadiumIcon(g, 0, 90, 65);
			this.paintStadiumIcon(g, 1, 150, 65);
		}
	}

	public void paintTossDecision(Graphics g) {
		paintMenuBackground(g);
		// The panel is centred on y = 160, using the width value of frame 48 as its height.
		int h = sprites[9].getFrame(48).getWidth(0);
		int panelTop = 160 - h / 2;
		sprites[9].drawFrame(g, 48, 0, panelTop, 0);
		actors[21][0].animate(animFrame2);
		actors[21][0].setX(76);
		actors[21][0].setY(90);
		actors[21][0].paint(g);
		// showOwnTeam chooses which team name is shown (ownTeamId or opponentTeamId) and which
		// flag picks the message (battingSide or opponentTossChoice).
		drawButtonText(g, getString(607 + (showOwnTeam ? ownTeamId : opponentTeamId)), 120, panelTop + h / 2, Graphics.TOP | Graphics.HCENTER, 0, 8);
		if (showOwnTeam) {
			drawWrappedText(g, getString((battingSide == 0 ? 326 : 325)), 120, 94, 4, panelTop + 45 + h / 2 - 25, Graphics.TOP | Graphics.HCENTER, 0, 3);
		} else {
			drawWrappedText(g, getString((opponentTossChoice == 0 ? 325 : 326)), 120, 94, 4, panelTop + 45 + h / 2 - 25, Graphics.TOP | Graphics.HCENTER, 0, 3);
		}

		// Input is checked inside paint, so the screen moves on at the first repaint after the
		// press. It first releases sprite set 39 and asks for garbage collection, then switches to
		// screen 13.
		if (isSelectPressed() || isFirePressed()) {
			releaseSprite39();
			System.gc();
			CricketGame.SCREEN = 13;
			updateFrame(11);
		}
	}

	public void paintTeamRatings(Graphics g) {
		paintFrame(g);
		drawSubtitle(g);
		sprites[9].drawFrame(g, 1 + opponentTeamId, 174, 6, 0);
		drawButtonText(g, getString(607 + opponentTeamId), 18, 42, Graphics.TOP | Graphics.LEFT, 0, 3);
		// Eleven rows, 20 px apart, starting at y = 60.
		for (int l = 0; l < 11; l++) {
			sprites[9].drawFrame(g, 29, 0, 60 + l * 20, 0);
			g.setColor(0x0093FF08);
			// A column-1 value of 0 gives a 33 px bar and 3 gives none. Values above 3 give a
			// negative width, and MIDP fillRect draws nothing for that.
			g.fillRect(138, 66 + l * 20, (3 - this.strikerSlotTable[l][1]) * 11, 6);
			int vrk = 35 * this.strikerSlotStats[l][3] / 100;
			g.setColor(0x0008FCFF);
			g.fillRect(187, 66 + l * 20, vrk, 6);
		}
		// Passes the column-0 values of rows opponentTeamId*15 and opponentTeamId*15 + 10 of playerData, the
		// first and eleventh rows of that team's 15-row block.
		paintBatterList(g, GameTables.teamPlayers[opponentTeamId * 15][0], GameTables.teamPlayers[opponentTeamId * 15 + 10][0], 20, this.selectedOption);
	}

	public void paintTeamSquad(Graphics g) {
		paintFrame(g);
		drawSubtitle(g);
		sprites[9].drawFrame(g, 1 + ownTeamId, 174, 6, 0);
		drawButtonText(g, getString(607 + ownTeamId), 18, 42, Graphics.TOP | Graphics.LEFT, 0, 3);
		for (int l = 0; l < 11; l++) {
			sprites[9].drawFrame(g, 29, 0, 60 + l * 20, 0);
		}
		sprites[9].drawFrame(g, 30, 0, 60 + (selectedOption * 20), 0);
		for (int l = 0; l < 11; l++) {
			g.setColor(0x0093FF08);
			g.fillRect(138, 66 + l * 20, (3 - this.strikerScoreMap[l][1]) * 11, 6);
			int vrk = 35 * this.strikerScoreStats[l][3] / 100;
			g.setColor(0x0008FCFF);
			g.fillRect(187, 66 + l * 20, vrk, 6);
			paintBatterRow(g, l, strikerScoreMap[l][0], 20, this.selectedOption);
		}
		// With a target, soft keys 8 apply, and string 332 is shown only when isRowLocked returns
		// false for the highlighted row.
		if (hasTarget) {
			setSoftKeys(8);
			if (!isRowLocked(selectedOption)) {
				drawButtonText(g, getString(332), 120, 303, Graphics.TOP | Graphics.HCENTER, 0, 3);
			}
		} else {
			setSoftKeys(1);
			drawButtonText(g, getString(330), 120, 303, Graphics.TOP | Graphics.HCENTER, 0, 3);
		}
	}

	public void paintReserves(Graphics g) {
		paintFrame(g);
		drawSubtitle(g);
		sprites[9].drawFrame(g, 1 + ownTeamId, 174, 6, 0);
		drawButtonText(g, getString(607 + ownTeamId), 18, 42, Graphics.TOP | Graphics.LEFT, 0, 3);
		for (int l = 0; l < 4; l++) {
			sprites[9].drawFrame(g, 29, 0, 60 + l * 20, 0);
		}
		sprites[9].drawFrame(g, 30, 0, 60 + (selectedOption * 20), 0);
		// Plays actors[9][1] over the highlighted row. When animate returns false it switches to
		// screen 22 with soft keys 3 and stops the animation.
		if (duckAnimActive) {
			boolean pressed = actors[9][1].animate(animFrame2);
			actors[9][1].setX(0);
			actors[9][1].setY(60 + (selectedOption * 20));
			actors[9][1].paint(g);
			if (!pressed) {
				CricketGame.SCREEN = 22;
				setSoftKeys(3);
				duckAnimActive = false;
			}
		}
		// Shows rows 11 to 14 of the score tables, the four players beyond the first eleven, at
		// list positions 0 to 3.
		for (int l = 0; l < 4; l++) {
			g.setColor(0x0093FF08);
			g.fillRect(138, 66 + l * 20, (3 - this.strikerScoreMap[11 + l][1]) * 11, 6);
			int vrk = 35 * this.strikerScoreStats[11 + l][3] / 100;
			g.setColor(0x0008FCFF);
			g.fillRect(187, 66 + l * 20, vrk, 6);
			paintBatterRow(g, l, strikerScoreMap[11 + l][0], 20, this.selectedOption);
		}
		drawButtonText(g, getString(331), 120, 303, Graphics.TOP | Graphics.HCENTER, 0, 3);
	}

	public void paintBattingOrder(Graphics g) {
		paintFrame(g);
		drawSubtitle(g);
		sprites[9].drawFrame(g, 1 + ownTeamId, 174, 6, 0);
		drawButtonText(g, getString(607 + ownTeamId), 18, 42, Graphics.TOP | Graphics.LEFT, 0, 3);
		for (int l = 0; l < 11; l++) {
			sprites[9].drawFrame(g, 33, 0, 60 + l * 20, 0);
		}
		// confirmed chooses between highlight frames 34 and 35.
		if (confirmed)
			sprites[9].drawFrame(g, 34, 0, 60 + (selectedOption * 20), 0);
		else
			sprites[9].drawFrame(g, 35, 0, 60 + (selectedOption * 20), 0);
		for (int l = 0; l < 11; l++) {
			g.setColor(0x0093FF08);
			g.fillRect(187, 66 + l * 20, (3 - this.strikerScoreMap[l][1]) * 11, 6);
			paintBatterRow(g, l, strikerScoreMap[l][0], 20, this.selectedOption);
		}
		// The prompt is drawn only while fewer than nine wickets have fallen.
		if (!confirmed && wicketCount < 9)
			drawButtonText(g, getString(337), 120, 303, Graphics.TOP | Graphics.HCENTER, 0, 3);
		else if (wicketCount < 9)
			drawButtonText(g, getString(338), 120, 303, Graphics.TOP | Graphics.HCENTER, 0, 3);
	}

	// Collects the bowlers that may bowl the next over
	public void collectEligibleBowlers() {
		// lastAvailableIndex is incremented before each store, so the caller must reset it. Starting
		// from 0, slot 0 stays unused and itemSlots needs up to 12 entries.
		for (int p = 0; p < 11; p++) {
			if (p != lastSelected && (bowlerRoleTable[p][4] != 1 && bowlerRoleTable[p][13] != ballsPerOver)) {
				lastAvailableIndex++;
				itemSlots[lastAvailableIndex] = p;
			}
		}
	}

	public void paintBowlerList(Graphics g) {
		// Side 1 lists only eligible bowlers. t and c count only the rows kept, so the list has no
		// gaps and selectedOption refers to list position, not player index.
		if (battingSide == 1) {
			paintFrame(g);
			drawSubtitle(g);
			drawButtonText(g, getString(607 + (battingSide == 0 ? opponentTeamId : ownTeamId)), 18, 43, Graphics.TOP | Graphics.LEFT, 0, 8);
			sprites[9].drawFrame(g, 1 + (battingSide == 1 ? ownTeamId : opponentTeamId), 174, 6, 0);
			int t = -1;
			for (int l = 0; l < 11; l++) {
				if (l == lastSelected || bowlerRoleTable[l][4] == 1 || bowlerRoleTable[l][13] == ballsPerOver) {
					continue;
				}
				t++;
				sprites[9].drawFrame(g, 31, 0, 60 + t * 20, 0);
			}
			sprites[9].drawFrame(g, 32, 0, 60 + (selectedOption * 20), 0);
			int c = -1;
			for (int l = 0; l < 11; l++) {
				if (l == lastSelected || bowlerRoleTable[l][4] == 1 || bowlerRoleTable[l][13] == ballsPerOver) {
					continue;
				}
				c++;
				// Column 3 percentage scaled to 35 px, so 60 gives 21 px.
				int vrk = 35 * bowlerRoleTable[l][3] / 100;
				g.setColor(0x0008FCFF);
				g.fillRect(187, 67 + c * 20, vrk, 6);
				drawButtonText(g, getString(bowlerRoleTable[l][0]), 16, 65 + c * 20, Graphics.TOP | Graphics.LEFT, 0, 3);
			}
		}
		// Side 0 picks the bowler at once. The ball type comes from column 1, and column 5 of that
		// bowling style sets bowlerGroup.
		if (battingSide == 0) {
			ballType = this.bowlerRoleTable[currentBowler][1];
			bowlerGroup = GameTables.BOWLER_PARAMS[ballType][5];
			// Frames 0 and 1 are used when column 2 is 2 and column 11 is 0, or when column 2 is
			// not 2 and column 11 is 1; otherwise 38 and 39. A bowlerGroup of 2 picks the even
			// frame of the pair.
			if (bowlerRoleTable[currentBowler][2] == 2) {
				if (bowlerRoleTable[currentBowler][11] == 0) {
					if (bowlerGroup == 2) {
						this.actors[1][0].setAnimation(0);
					} else {
						this.actors[1][0].setAnimation(1);
					}
				} else {
					if (bowlerGroup == 2) {
						this.actors[1][0].setAnimation(38);
					} else {
						this.actors[1][0].setAnimation(39);
					}
				}
			} else {
				if (bowlerRoleTable[currentBowler][11] == 1) {
					if (bowlerGroup == 2) {
						this.actors[1][0].setAnimation(0);
					} else {
						this.actors[1][0].setAnimation(1);
					}
				} else {
					if (bowlerGroup == 2) {
						this.actors[1][0].setAnimation(38);
					} else {
						this.actors[1][0].setAnimation(39);
					}
				}
			}

			// Recording the bowler here keeps him out of the next list. Only side 0 changes the
			// screen, to 46 with nextMode 1.
			lastSelected = currentBowler;
			duckAnimActive = false;
			SCREEN = 46;
			nextMode = 1;
		}
	}

	/**
	 * On screen 26 it returns true exactly for the rows the bowler lists skip, and false for
	 * eligible ones. On screen 22 it is true when column 4 of strikerScoreStats is 1 or 2. Any
	 * other screen gives false.
	 */
	boolean isRowLocked(int index) {
		if (SCREEN == 26) {
			if (index != lastSelected && bowlerRoleTable[index][4] != 1 && bowlerRoleTable[index][13] != ballsPerOver) {
				return false;
			}
			return true;
		}
		if (SCREEN == 22) {
			if (strikerScoreStats[index][4] != 1 && strikerScoreStats[index][4] != 2) {
				return false;
			}
			return true;
		}
		return false;
	}

	public void paintBattingCard(Graphics g) {
		paintFrame(g);
		drawSubtitle(g);
		sprites[9].drawFrame(g, 1 + (battingSide == 1 ? opponentTeamId : ownTeamId), 174, 6, 0);
		drawButtonText(g, getString(607 + (battingSide == 1 ? opponentTeamId : ownTeamId)), 18, 35, Graphics.TOP | Graphics.LEFT, 0, 8);
		// Eleven rows, 19 px apart, starting at y = 50.
		for (int l = 0; l < 11; l++) {
			sprites[9].drawFrame(g, 39, 0, 50 + l * 19, 0);
			paintBatterRow(g, l, playerFlags[l][0], 20, this.selectedOption);

			// Score text appears only for flagged players and the two batsmen at the crease. A
			// flagged player gets string 358 plus column 17; the others get string 358 itself.
			if ((playerFlags[l][15] == 1) || l == strikerIndex || l == nonStrikerIndex) {
				int runs = playerFlags[l][16];

				if (playerFlags[l][15] == 1)
					drawButtonText(g, getString(358 + playerFlags[l][17]), 110, 54 + l * 19, Graphics.TOP | Graphics.LEFT, 0, 6);
				else
					drawButtonText(g, getString(358), 110, 54 + l * 19, Graphics.TOP | Graphics.LEFT, 0, 4);
				drawButtonText(g, playerFlags[l][12] + "(" + runs + ")", 200, 54 + l * 19, Graphics.TOP | Graphics.HCENTER, 1, 1);
			}
		}
		sprites[9].drawFrame(g, 133, 0, 259, 0);
		// Prints the overs (oversCompleted), a dot, and the bowler's column 12, so values 3 and 4 read "3.4".
		drawButtonText(g, getString(258) + "-" + oversCompleted + "." + bowlerRoleTable[currentBowler][12], 24, 261, Graphics.TOP | Graphics.LEFT, 0, 3);
		drawButtonText(g, getString(259) + "-" + extrasRuns, 96, 261, Graphics.TOP | Graphics.LEFT, 0, 3);
		sprites[9].drawFrame(g, 40, 0, 278, 0);
		// Subtracting the label's width from 120 makes the label end at x = 120, and the run total
		// is then centred at x = 200.
		drawButtonText(g, getString(257) + " - ", 120 - getStringWidth(getString(257)), 281, Graphics.TOP | Graphics.LEFT, 0, 3);
		drawButtonText(g, totalRuns + "", 200, 281, Graphics.TOP | Graphics.HCENTER, 0, 3);
	}

	/*
	 * Draws the summary, scorecard, intro and result screens of a cricket match and picks commentary
	 * text, all from shared match-state fields. battingSide decides which of the two team indices,
	 * opponentTeamId or ownTeamId, is shown as batting. inningsBalls[0] and currentOver are compared
	 * as the two sides' totals. computeTopPerformers and computeNextTopPerformers sort the record
	 * tables in place and fill topPerformerInfo and secondTopPerformers, which drawMatchHeader reads,
	 * so they must run before it. drawMatchHeader and drawRunsLeft also set isTied when the totals are
	 * equal.
	 */
	// Picks the commentary text id for the current commentary event
	public void selectCommentary() {
		logDebug((new StringBuffer()).append("commentry_id======").append(commentaryId).toString());
		// Only ids 1, 2 and 3 are handled; any other id leaves commentaryTextId at its previous
		// value.
		switch (commentaryId) {
		case 1:
			switch (currentRound) {
			case 14:
				commentaryTextId = 553;
				break;

			case 15:
				if (reachedFinal) {
					commentaryTextId = 572;
				} else {
					commentaryTextId = 554;
				}
				break;

			default:
				// Id 551 is chosen only when pendingAction is nonzero and both fieldSetA[0] and
				// fieldSetA[currentRound] are zero; every other case gives 552.
				if (pendingAction != 0 && fieldSetA[0] == 0) {
					if (fieldSetA[currentRound] == 0) {
						commentaryTextId = 551;
					} else {
						commentaryTextId = 552;
					}
				} else {
					commentaryTextId = 552;
				}
				break;
			}
			logDebug((new StringBuffer()).append("setCommentry ====").append(commentaryTextId).toString());
			break;

		case 2:
			// Thresholds scale with maxOvers; with maxOvers 5 the limit is 50, so 50 or more gives
			// 562, 25 or less gives 564, and 26 to 49 gives 563.
			if (currentOver >= 10 * maxOvers) {
				commentaryTextId = 562;
			} else if (currentOver <= (10 * maxOvers) / 2) {
				commentaryTextId = 564;
			} else {
				commentaryTextId = 563;
			}
			break;

		case 3:
			// When the first total is lower, the text is graded by wickets: 0-3, 4-6, or 7 and
			// over.
			if (inningsBalls[0] < currentOver) {
				if (wicketCount <= 3) {
					commentaryTextId = 567;
				} else if (wicketCount > 3 && wicketCount <= 6) {
					commentaryTextId = 568;
				} else {
					commentaryTextId = 566;
				}
			} else if (inningsBalls[0] > currentOver) {
				// Margin between totals, e.g. 120 against 100 gives 20, which falls in the 11-40
				// band and selects 568.
				int i = inningsBalls[0] - currentOver;
				if (i <= 10) {
					commentaryTextId = 566;
				} else if (i > 10 && i <= 40) {
					commentaryTextId = 568;
				} else {
					commentaryTextId = 567;
				}
			} else if (inningsBalls[0] == currentOver) {
				// Equal totals in round 14 or later, or with pendingAction 0, always get 571;
				// otherwise a random draw chooses between two texts.
				if (currentRound >= 14 || pendingAction == 0) {
					commentaryTextId = 571;
				} else {
					int j = randomRange(0, 1);
					if (j == 0) {
						commentaryTextId = 570;
					} else {
						commentaryTextId = 569;
					}
				}
			}
			break;
		}
	}

	public void drawBowlingCard(Graphics g)
	{
		paintFrame(g);
		drawSubtitle(g);
		// Frame is 1 plus the team index: opponentTeamId unless battingSide is 1; the name below uses
		// the same team.
		sprites[9].drawFrame(g, 1 + (battingSide != 1 ? opponentTeamId : ownTeamId), 174, 6, 0);
		drawButtonText(g, getText(607 + (battingSide != 0 ? ownTeamId : opponentTeamId)), 18, 44, 20, 0, 8);
		sprites[9].drawFrame(g, 37, 0, 60, 0);
		for (int k1 = 0; k1 < 4; k1++)
			drawButtonText(g, batsmanNames[k1], 120 + k1 * 30, 64, 17, 1, 1);

		int i2 = -1;
		// A row appears only for bowlers with column 20 or 13 positive, or for the current bowler
		// once positions[3][3] exceeds 5; i2 counts drawn rows so skipped bowlers leave no gap,
		// placing row n at y 60 + n*19 + 18.
		for (int l2 = 0; l2 < 11; l2++) {
			if (bowlerStats[l2][20] > 0 || bowlerStats[l2][13] > 0
					|| (l2 == currentBowler && positions[3][3] > 5)) {
				i2++;
				sprites[9].drawFrame(g, 38, 0, 60 + ((i2 + 1) * 19 - 1), 0);
				drawButtonText(g, (new StringBuffer()).append(getText(bowlerStats[l2][0])).toString(), 16,
						64 + ((i2 + 1) * 19 - 1), 20, 1, 3);
				// Under this condition the current bowler's figure is shown one ball ahead: 3
				// overs and 5 balls reads "4.0", 3 overs and 2 balls reads "3.3".
				if (l2 == currentBowler && positions[3][3] > 5 && !ballInAir && !hasSave) {
					if (bowlerStats[l2][12] == 5)
						drawButtonText(g, (new StringBuffer()).append(bowlerStats[l2][13] + 1).append(".0").toString(), 120,
								64 + ((i2 + 1) * 19 - 1), 17, 1, 1);
					else
						drawButtonText(g, (new StringBuffer()).append(bowlerStats[l2][13]).append(".").append(bowlerStats[l2][12] + 1)
								.toString(), 120, 64 + ((i2 + 1) * 19 - 1), 17, 1, 1);
				} else {
					drawButtonText(g, (new StringBuffer()).append(bowlerStats[l2][13]).append(".").append(bowlerStats[l2][12])
							.toString(), 120, 64 + ((i2 + 1) * 19 - 1), 17, 1, 1);
				}
				drawButtonText(g, (new StringBuffer()).append(bowlerStats[l2][19]).toString(), 150, 64 + ((i2 + 1) * 19 - 1), 17, 1, 1);
				drawButtonText(g, (new StringBuffer()).append(bowlerStats[l2][16]).toString(), 180, 64 + ((i2 + 1) * 19 - 1), 17, 1, 1);
				drawButtonText(g, (new StringBuffer()).append(bowlerStats[l2][17]).toString(), 210, 64 + ((i2 + 1) * 19 - 1), 17, 1, 1);
			}
		}

		// Team total row sits one row below the last bowler row drawn.
		sprites[9].drawFrame(g, 133, 0, 60 + (i2 + 2) * 19, 0);
		// The same one-ball-ahead rule applies to the team's overs (oversCompleted), using the current
		// bowler's ball count.
		if (positions[3][3] > 5 && !ballInAir && !hasSave) {
			if (bowlerStats[currentBowler][12] == 5)
				drawButtonText(g, (new StringBuffer()).append(getText(258)).append("-").append(oversCompleted + 1).append(".0").toString(),
						24, 64 + (i2 + 2) * 19 - 1, 20, 0, 3);
			else
				drawButtonText(g, (new StringBuffer()).append(getText(258)).append("-").append(oversCompleted).append(".")
						.append(bowlerStats[currentBowler][12] + 1).toString(), 24, 64 + (i2 + 2) * 19 - 1, 20, 0, 3);
		} else {
			drawButtonText(g, (new StringBuffer()).append(getText(258)).append("-").append(oversCompleted).append(".")
					.append(bowlerStats[currentBowler][12]).toString(), 24, 64 + (i2 + 2) * 19 - 1, 20, 0, 3);
		}
		drawButtonText(g, (new StringBuffer()).append(getText(259)).append("-").append(extrasRuns).toString(), 96,
				64 + (i2 + 2) * 19 - 1, 20, 0, 3);
	}

	// Shows the batting team with the score figure and the over limit
	public void drawInningsIntro(Graphics g)
	{
		paintMenuBackground(g);
		// Frame 47 is centred vertically on y 160 by offsetting half its height.
		int i = sprites[9].getFrame(47).getHeight(0);
		sprites[9].drawFrame(g, 47, 0, 160 - i / 2, 0);
		String teamName = getText(607 + (battingSide == 0 ? opponentTeamId : ownTeamId));
		// Shown as currentOver plus one, e.g. 87 gives 88.
		int target = currentOver + 1;
		int overs = maxOvers;
		// Three lines are stacked 19 pixels apart around y 160, each centred on x 120.
		drawButtonText(g, new StringBuffer(String.valueOf(teamName)).append(" ").append(getText(354)).toString(), 120, 160
				- getFontHeight() / 2 - 19, 17, 0, 3);
		drawButtonText(g, new StringBuffer().append(target).append(" ").append(getText(355)).toString(), 120, 160
				- getFontHeight() / 2, 17, 0, 3);
		drawButtonText(g, new StringBuffer().append(overs).append(" ").append(getText(356)).toString(), 120, 179
				- getFontHeight() / 2, 17, 0, 3);
	}

	/**
	 * Reorders batsmanRecords by column 12 and bowlerRecords by column 17, highest first, swapping
	 * whole rows, then copies the leading rows into topPerformerInfo; the earlier row order of
	 * both tables is lost.
	 */
	public void computeTopPerformers()
	{
		int as[][] = new int[16][batsmanStatCount];
		int as1[][] = new int[16][batterFieldCount];
		/*
		check the highest score
		*/
		for(int i = 0; i < batsmanRecords.length - 2; i++)
		{
			// Selection step: l1 ends on the later row with the largest column 12, and the strict
			// comparison keeps the earlier row on ties.
			int l1 = i;
			for(int i2 = i + 1; i2 < batsmanRecords.length - 1; i2++)
				if(batsmanRecords[i2][12] > batsmanRecords[l1][12])
					l1 = i2;
			// Swap goes column by column through row i of the scratch array, covering
			// batsmanStatCount columns.
			for(int j2 = 0; j2 < batsmanStatCount; j2++)
			{
				as[i][j2] = batsmanRecords[i][j2];
				batsmanRecords[i][j2] = batsmanRecords[l1][j2];
				batsmanRecords[l1][j2] = as[i][j2];
			}
		}
		/*
		bowlers: highest value in column 17 first
		*/
		for(int j = 0; j < bowlerRecords.length - 2; j++)
		{
			int i2 = j;
			for(int k2 = j + 1; k2 < bowlerRecords.length - 1; k2++)
				if(bowlerRecords[k2][17] > bowlerRecords[i2][17])
					i2 = k2;

			for(int l2 = 0; l2 < batterFieldCount; l2++)
			{
				as1[j][l2] = bowlerRecords[j][l2];
				bowlerRecords[j][l2] = bowlerRecords[i2][l2];
				bowlerRecords[i2][l2] = as1[j][l2];
			}
		}

		// Slots: 0 batsman name id, 1 batsman column 12, 2 bowler name id, 3 and 4 bowler columns
		// 16 and 17, 5 batsman column 7, 6 bowler column 5.
		topPerformerInfo[0] = batsmanRecords[0][0];
		topPerformerInfo[1] = batsmanRecords[0][12];
		topPerformerInfo[2] = bowlerRecords[0][0];
		topPerformerInfo[3] = bowlerRecords[0][16];
		topPerformerInfo[4] = bowlerRecords[0][17];
		topPerformerInfo[5] = batsmanRecords[0][7];
		topPerformerInfo[6] = bowlerRecords[0][5];

		logDebug((new StringBuffer()).append("TOP BATSMAN NAME").append(getText(topPerformerInfo[0])).toString());
		logDebug((new StringBuffer()).append("TOP BOWLER  NAME").append(getText(topPerformerInfo[2])).toString());

		logDebug((new StringBuffer()).append("TOP BATSMAN FACE").append(topPerformerInfo[5]).toString());
		logDebug((new StringBuffer()).append("TOP BOWLER FACE ").append(topPerformerInfo[6]).toString());
	}

	/**
	 * Runs the same sort on the second record tables and fills secondTopPerformers with the same
	 * seven-slot layout.
	 */
	public void computeNextTopPerformers()
	{
		int as[][] = new int[16][batsmanStatCount];
		int as1[][] = new int[16][batterFieldCount];
		for(int i = 0; i < secondBatsmanRecords.length - 2; i++)
		{
			int l1 = i;
			for(int i2 = i + 1; i2 < secondBatsmanRecords.length - 1; i2++)
				if(secondBatsmanRecords[i2][12] > secondBatsmanRecords[l1][12])
					l1 = i2;

			for(int j2 = 0; j2 < batsmanStatCount; j2++)
			{
				as[i][j2] = secondBatsmanRecords[i][j2];
				secondBatsmanRecords[i][j2] = secondBatsmanRecords[l1][j2];
				secondBatsmanRecords[l1][j2] = as[i][j2];
			}
		}

		for(int j = 0; j < secondBowlerRecords.length - 2; j++)
		{
			int i2 = j;
			for(int k2 = j + 1; k2 < secondBowlerRecords.length - 1; k2++)
				if(secondBowlerRecords[k2][17] > secondBowlerRecords[i2][17])
					i2 = k2;

			for(int l2 = 0; l2 < batterFieldCount; l2++)
			{
				as1[j][l2] = secondBowlerRecords[j][l2];
				secondBowlerRecords[j][l2] = secondBowlerRecords[i2][l2];
				secondBowlerRecords[i2][l2] = as1[j][l2];
			}
		}

		secondTopPerformers[0] = secondBatsmanRecords[0][0];
		secondTopPerformers[1] = secondBatsmanRecords[0][12];
		secondTopPerformers[2] = secondBowlerRecords[0][0];
		secondTopPerformers[3] = secondBowlerRecords[0][16];
		secondTopPerformers[4] = secondBowlerRecords[0][17];
		secondTopPerformers[5] = secondBatsmanRecords[0][7];
		secondTopPerformers[6] = secondBowlerRecords[0][5];
		logDebug((new StringBuffer()).append("TOP BATSMAN NAME I2").append(getText(secondTopPerformers[0])).toString());
		logDebug((new StringBuffer()).append("TOP BOWLER  NAME I2").append(getText(secondTopPerformers[2])).toString());

		logDebug((new StringBuffer()).append("TOP BATSMAN FACE I2").append(secondTopPerformers[5]).toString());
		logDebug((new StringBuffer()).append("TOP BOWLER  FACE I2").append(secondTopPerformers[6]).toString());
	}

	/**
	 * Draws both teams' flags, names and totals, each side's top batsman and bowler, and a result
	 * line.
	 */
	public void drawMatchHeader(Graphics g)
	{
		paintMenuBackground(g);
		updateAnimation(g);
		sprites[9].drawFrame(g, 50, 0, 0, 0);
		// team 1
		sprites[9].drawFrame(g, 1 + (battingSide == 0 ? opponentTeamId : ownTeamId), 6, 60, 0);
		drawButtonText(g, getText(299 + (battingSide == 0 ? opponentTeamId : ownTeamId)), 32, 127, 20, 1, 3);
		sprites[9].drawFrame(g, 1 + (battingSide != 0 ? opponentTeamId : ownTeamId), 160, 60, 0);
		drawButtonText(g, getText(299 + (battingSide != 0 ? opponentTeamId : ownTeamId)), 32, 189, 20, 1, 3);
		drawButtonText(g, (new StringBuffer(String.valueOf(getText(299 + (battingSide == 0 ? opponentTeamId : ownTeamId))))).append(" VS ").append(
				getText(299 + (battingSide == 0 ? ownTeamId : opponentTeamId))).toString(), 109, 76, 17, 0, 3);
		// First side's total shows inningsBalls[0]/inningsBalls[1]; the second shows
		// currentOver/wicketCount.
		drawButtonText(g, (new StringBuffer()).append(inningsBalls[0]).append("/").append(inningsBalls[1]).toString(), 180, 127, 20, 1,
				3);
		drawButtonText(g, (new StringBuffer()).append(currentOver).append("/").append(wicketCount).toString(), 180, 190, 20, 1, 3);
		drawButtonText(g, getText(topPerformerInfo[0]), 32, 146, 20, 1, 3);
		drawButtonText(g, (new StringBuffer()).append(topPerformerInfo[1]).toString(), 180, 146, 20, 1, 3);
		// The bowler line is drawn only when slot 4, bowler column 17, is positive.
		if (topPerformerInfo[4] > 0) {
			drawButtonText(g, getText(topPerformerInfo[2]), 32, 165, 20, 1, 3);
			drawButtonText(g, (new StringBuffer()).append(topPerformerInfo[3]).append("/").append(topPerformerInfo[4]).toString(), 180, 165, 20, 1, 3);
		}
		drawButtonText(g, getText(secondTopPerformers[0]), 32, 209, 20, 1, 3);
		drawButtonText(g, (new StringBuffer()).append(secondTopPerformers[1]).toString(), 180, 209, 20, 1, 3);
		if (secondTopPerformers[4] > 0) {
			drawButtonText(g, getText(secondTopPerformers[2]), 32, 228, 20, 1, 3);
			drawButtonText(g, (new StringBuffer()).append(secondTopPerformers[3]).append("/").append(secondTopPerformers[4]).toString(), 180, 228, 20, 1, 3);
		}
		// Equal totals set isTied and show a fixed text; otherwise one team is named with a
		// margin.
		if (inningsBalls[0] == currentOver) {
			isTied = true;
			drawButtonText(g, getText(347), 120, 253, 17, 1, 3);
		} else if (battingSide == 0) {
			if (inningsBalls[0] < currentOver) {
				// With 3 wickets down this shows 7; the team named is ownTeamId here,
				// opponentTeamId in the mirrored battingSide 1 branch.
				int i2 = 10 - wicketCount;
				drawButtonText(g, (new StringBuffer(String.valueOf(getText(299 + ownTeamId)))).append(" ").append(getText(342)).append(i2)
						.append(" ").append(getText(343)).toString(), 120, 253, 17, 1, 3);
			} else {
				// Run margin, e.g. 150 against 120 gives 30.
				int j2 = inningsBalls[0] - currentOver;
				drawButtonText(g, (new StringBuffer(String.valueOf(getText(299 + opponentTeamId)))).append(" ").append(getText(342)).append(j2)
						.append(" ").append(getText(344)).toString(), 120, 253, 17, 1, 3);
			}
		} else if (inningsBalls[0] < currentOver) {
			int k2 = 10 - wicketCount;
			drawButtonText(g, (new StringBuffer(String.valueOf(getText(299 + opponentTeamId)))).append(" ").append(getText(342)).append(k2)
					.append(" ").append(getText(343)).toString(), 120, 253, 17, 1, 3);
		} else {
			int l2 = inningsBalls[0] - currentOver;
			drawButtonText(g, (new StringBuffer(String.valueOf(getText(299 + ownTeamId)))).append(" ").append(getText(342)).append(l2)
					.append(" ").append(getText(344)).toString(), 120, 253, 17, 1, 3);
		}
		drawSubtitle(g);
	}

	public void updateAnimation(Graphics g)
	{
		// The threshold is redrawn each call, so the switch fires once the counter passes
		// whichever value, 10 to 15, is drawn on that call.
		animSwapTicks++;
		short threshold = randomRange(10, 15);
		if (animSwapTicks > threshold) {
			animSwapTicks = 0;
			// First draw picks actor 1; failing that, a second draw picks actor 2 or actor 0.
			if (randomRange(0, 3) == 0) {
				actors[25][1].setAnimation(1);
				activeAnimIndex = 1;
			} else if (randomRange(0, 1) == 0) {
				actors[25][2].setAnimation(2);
				activeAnimIndex = 2;
			} else {
				actors[25][0].setAnimation(0);
				activeAnimIndex = 0;
			}
		}
		// activeAnimIndex persists across calls, so the chosen actor is painted every frame at x
		// 40, 110 or 180.
		actors[25][activeAnimIndex].animate(lineHeight);
		actors[25][activeAnimIndex].setX(40 + activeAnimIndex * 70);
		actors[25][activeAnimIndex].setY(75);
		actors[25][activeAnimIndex].paint(g);
	}

	public void drawResultPrompt(Graphics g)
	{
		paintMenuBackground(g);
		updateAnimation(g);
		int i = sprites[36].getFrame(0).getHeight(0);
		drawButtonText(g, getText(479), 120, 13, 17, 0, 0);
		sprites[36].drawFrame(g, 0, 120, 120, 0);
		sprites[9].drawFrame(g, 53, 0, 160 + i / 2 - 35, 0);
		int k = 160 + i / 2 + sprites[9].getFrame(53).getHeight(0) / 2;
		switch (pendingAction) {
		case 2:
			drawButtonText(g, getText(482), 120, k - 9 - 40, 17, 0, 3);
			drawButtonText(g, getText(484), 120, k + 9 - 40, 17, 0, 3);
			break;
		}
	}

	public void drawStatusMessage(Graphics g)
	{
		paintMenuBackground(g);
		// Flags are checked in the order eliminated, runnerUp, outInGroupStage; with none set only the
		// background is drawn.
		if (eliminated)
			drawCenteredLabel(g, 487);
		else if (runnerUp)
			drawCenteredLabel(g, 577);
		else if (outInGroupStage)
			paintGroupTable(g);
	}

	public void drawTitleMessage(Graphics g)
	{
		paintMenuBackground(g);
		drawCenteredLabel(g, 573);
	}

	public void drawNotice(Graphics g)
	{
		paintMenuBackground(g);
		drawRightLabel(g, 488);
	}

	public void drawRunsLeft(Graphics g)
	{
		actors[13][0].animate(lineHeight);
		actors[13][0].setX(0);
		actors[13][0].setY(0);
		actors[13][0].paint(g);
		actors[14][0].animate(lineHeight);
		actors[14][0].setX(15);
		actors[14][0].setY(hintY);
		actors[14][0].paint(g);
		sprites[9].getFrame(47).getWidth(0);
		int i = sprites[9].getFrame(47).getHeight(0);
		int k = 0;
		// A tie sets isTied and returns before the team name, so lastBattingTeam keeps its earlier
		// value.
		if (inningsBalls[0] == currentOver) {
			isTied = true;
			drawButtonText(g, getText(347), 120, 88, 17, 1, 0);
			return;
		} else if (battingSide == 0) {
			if (inningsBalls[0] < currentOver) {
				k = ownTeamId;
				int i1 = 10 - wicketCount;
				drawLabel(g, (new StringBuffer(String.valueOf(getText(342)))).append(i1).append(" ").append(getText(343)).toString(), 220, 2, 91, 17, 0, 0);
			} else {
				k = opponentTeamId;
				int j1 = inningsBalls[0] - currentOver;
				// A margin of exactly 1 uses text 345 instead of 344.
				drawLabel(g, (new StringBuffer(String.valueOf(getText(342)))).append(j1).append(" ").append(j1 != 1 ? getText(344) : getText(345)).toString(), 220, 2, 91, 17, 0, 0);
			}
		} else if (inningsBalls[0] < currentOver) {
			k = opponentTeamId;
			int k1 = 10 - wicketCount;
			drawLabel(g, (new StringBuffer(String.valueOf(getText(342)))).append(k1).append(" ").append(getText(343)).toString(), 220, 2, 91, 17, 0, 0);
		} else {
			k = ownTeamId;
			int l1 = inningsBalls[0] - currentOver;
			drawLabel(g, (new StringBuffer(String.valueOf(getText(342)))).append(l1).append(" ").append(l1 != 1 ? getText(344) : getText(345)).toString(), 220, 2, 91, 17, 0, 0);
		}
		drawButtonText(g, getText(607 + k), 120, 160 - i / 2 + 10 - 37, 17, 1, 0);
		// Records the team index whose name was drawn with the margin.
		lastBattingTeam = k;
	}

	/*
	 * Draws the in-match screens of a cricket canvas and runs the short timed hand-offs that follow
	 * each ball. paintMessage builds a commentary string by replacing placeholder characters with
	 * team, round, venue and number text. It then reveals that string a character per frame through
	 * helpFlags[0] and helpTexts[0], a counter that paintManOfMatch also uses. fillTeamInfo and
	 * chooseManOfMatch fill bestBatsmanCard, bestBowlerCard and manOfMatchCard, which paintManOfMatch only reads, so they must run
	 * before it. updateTransition counts frames while callTransition is 1 or 2, then sets the static
	 * SCREEN and calls controller.onScreenChange.
	 */
	// Match screen drawing: commentary messages, man of the match, team info, pause icon,
	// run animation and score bar, plus the end-of-ball screen transitions.
	/**
	 * Draws the background, then expands placeholders into a fresh buffer on every call. It
	 * appends one more visible character, steps the help chain once the reveal reaches the end,
	 * and draws the revealed text at the bottom of the screen.
	 */
	public void paintMessage(Graphics graphics) {
		switch (commentaryLayout) {
			case 1:
				// The reset runs every frame in states 0 and 1, so sliding only starts from -70
				// once bannerState becomes 2.
				if (bannerState == 1 || bannerState == 0) {
					bannerX = -70;
				} else if (bannerState == 2 && angleDeg < 270 && angleDeg > 90) {
					bannerX -= bannerDir;
				}
				// Every piece is offset by the same bannerX, so the two side actors at 153 and
				// -136 and the centre frame at 120 move as one.
				actors[40][1].animate(animFrame2);
				actors[40][1].setX(153 + bannerX);
				actors[40][1].setY(123);
				actors[40][1].paint(graphics);
				actors[40][2].animate(animFrame2);
				actors[40][2].setX(-136 + bannerX);
				actors[40][2].setY(123);
				actors[40][2].paint(graphics);
				sprites[40].drawFrame(graphics, 17, 120 + bannerX, 0, 0);
				actors[40][0].animate(animFrame2);
				actors[40][0].setX(120 + bannerX);
				actors[40][0].setY(235);
				actors[40][0].paint(graphics);
				// The bounds are checked after the move, so the offset overshoots by one before
				// turning. Starting at -70 with bannerDir 1, it goes to -71, flips to -1, then
				// climbs to 71 and flips back.
				if (bannerX > 70) bannerDir *= -1;
				if (bannerX < -70) bannerDir *= -1;
				// The step is exactly one pixel, so 38 and 40 are always hit on each pass. Once
				// presenterAnimLocked is set, these switches stop and the animation chosen for text 560 stays.
				if (bannerX == 38 && bannerDir == -1 && !presenterAnimLocked) {
					actors[40][0].setAnimation(2);
				}
				if (bannerX == 40 && bannerDir == 1 && !presenterAnimLocked) {
					actors[40][0].setAnimation(1);
				}
				break;
			case 2:
				// Phase 2 fills the whole 240 by 320 area with a solid colour and draws the centre
				// frame without any offset.
				graphics.setColor(0x52AD29);
				graphics.fillRect(0, 0, 240, 320);
				sprites[40].drawFrame(graphics, 17, 120, 0, 0);
				break;
		}
		// Inserting at index i on an empty buffer appends, so this copies the text one character
		// at a time into an editable buffer.
		StringBuffer buffer = new StringBuffer(0);
		String s = getText(commentaryTextId);
		for (int i = 0; i < s.length(); i++) {
			buffer.insert(i, s.charAt(i));
		}
		// Replace placeholder characters with team, round, venue and over text
		for (int i = 0; i < buffer.length(); i++) {
			// buffer.length() is read again on each pass, so the loop also walks over the text it
			// has just inserted. Each case replaces the first occurrence found by indexOf, which
			// is the character at i as long as nothing earlier is left unreplaced.
			switch (buffer.charAt(i)) {
				case '#':
					int p = buffer.toString().indexOf('#');
					// The team-name ids start at 308. '#' and '$' pick opposite indices, so they
					// always name different teams. With battingSide 0, ownTeamId 2 and
					// opponentTeamId 5, '#' becomes text 310 and '$' becomes text 313.
					String s1 = getText(308 + (battingSide == 0 ? ownTeamId : opponentTeamId));
					if (p >= 0) {
						buffer = buffer.deleteCharAt(p);
						buffer.insert(p, s1);
					}
					break;
				case '$':
					int q = buffer.toString().indexOf('$');
					String s2 = getText(308 + (battingSide == 0 ? opponentTeamId : ownTeamId));
					if (q >= 0) {
						buffer = buffer.deleteCharAt(q);
						buffer.insert(q, s2);
					}
					break;
				case '%':
					// Uses a second name table starting at 299. The team is chosen from
					// battingSide and from whether inningsBalls[0] is below currentOver. With
					// battingSide 1 and inningsBalls[0] 40 against currentOver 50, the opponentTeamId
					// team is used. Any other battingSide leaves a single space.
					int r = buffer.toString().indexOf('%');
					String s3 = " ";
					switch (battingSide) {
						case 0:
							if (inningsBalls[0] < currentOver) {
								s3 = getText(299 + ownTeamId);
							} else {
								s3 = getText(299 + opponentTeamId);
							}
							break;
						case 1:
							if (inningsBalls[0] < currentOver) {
								s3 = getText(299 + opponentTeamId);
							} else {
								s3 = getText(299 + ownTeamId);
							}
							break;
					}
					if (r >= 0) {
						buffer = buffer.deleteCharAt(r);
						buffer.insert(r, s3);
					}
					break;
				case '&':
					int v = buffer.toString().indexOf('&');
					String round;
					// Rounds 14 and 15 are handled on their own. Every other value indexes
					// fieldSetA, so it must lie between 0 and 13. A stored 2 prints as "game 3".
					switch (currentRound) {
						case 14:
							round = (fieldPositions[0] == ownTeamId || fieldPositions[3] == ownTeamId) ? "1st" : "2nd";
							break;
						case 15:
							round = "";
							break;
						default:
							round = "game " + (fieldSetA[currentRound] + 1);
							break;
					}
					if (v >= 0) {
						buffer = buffer.deleteCharAt(v);
						buffer.insert(v, round);
					}
					break;
				case '*':
					int t = buffer.toString().indexOf('*');
					String s5 = "";
					// For a normal round, three lookups run in turn: fieldSetB picks a
					// roundMatches row, its column 4 picks a fieldMap row, and that row's column 6
					// picks the venueNames row. This path joins the two parts in reverse order
					// with a space, while rounds 14 and 15 use a comma. Any other pendingAction
					// inserts an empty string.
					if (currentRound == 14) {
						s5 = VENUES[6][0] + ", " + VENUES[6][1];
					} else if (currentRound == 15) {
						s5 = VENUES[0][0] + ", " + VENUES[0][1];
					} else if (pendingAction == 2) {
						s5 = VENUES[fieldMap[roundMatches[fieldSetB[currentRound]][4]][6]][1] + " " + VENUES[fieldMap[roundMatches[fieldSetB[currentRound]][4]][6]][0];
					} else if (pendingAction == 0) {
						s5 = getText(530 + venueChoice);
					}
					if (t >= 0) {
						buffer = buffer.deleteCharAt(t);
						buffer.insert(t, s5);
					}
					break;
				case '@':
					int u = buffer.toString().indexOf('@');
					// Inserts currentOver plus one in decimal.
					String s6 = new StringBuffer().append(currentOver + 1).toString();
					if (u >= 0) {
						buffer = buffer.deleteCharAt(u);
						buffer.insert(u, s6);
					}
					break;
			}
		}
		// In phase 2, a fully revealed message shows a still frame, and an unfinished one shows
		// the animated actor.
		if (helpFlags[0] == buffer.length() && commentaryLayout == 2) {
			sprites[40].drawFrame(graphics, 3, 120, 235, 0);
		} else if (commentaryLayout == 2) {
			actors[40][0].animate(animFrame2);
			actors[40][0].setX(120);
			actors[40][0].setY(235);
			actors[40][0].paint(graphics);
		}
		int i = 6;
		// Once the message is fully typed out, move on to the next help text
		if (helpFlags[0] == buffer.length() && (commentaryTextId == 551 || commentaryTextId == 553 || commentaryTextId == 554 || commentaryTextId == 572
				|| commentaryTextId == 557 || commentaryTextId == 558 || commentaryTextId == 559 || commentaryTextId == 560 || commentaryTextId == 552
				|| (commentaryTextId == 556 && pitchType == 0))) {
			// Ids 551 to 554 and 572 mark the chain as waiting for input. This affects only the
			// later handling of 560.
			if (commentaryTextId == 551 || commentaryTextId == 552 || commentaryTextId == 553 || commentaryTextId == 554 || commentaryTextId == 572) {
				awaitingInput = true;
			}
			if (awaitingInput && commentaryTextId == 560) {
				awaitingInput = false;
				presenterAnimLocked = true;
				actors[40][0].setAnimation(3);
			}
			// 557, 558 and 559 step to the next id, and 556 skips to 558. The reveal restarts from
			// nothing, so each text types out in turn until 560.
			if (commentaryTextId == 557 || commentaryTextId == 558 || commentaryTextId == 559 || commentaryTextId == 556) {
				if (commentaryTextId == 556) {
					commentaryTextId += 2;
				} else {
					commentaryTextId++;
				}
				helpFlags[0] = 0;
				helpTexts[0] = " ";
			}
			// 560 keeps its reveal count, so it stays on screen. Because its count stays at the
			// end, this block runs again on every later frame, but awaitingInput was already
			// cleared the first time.
			if (commentaryTextId != 560) {
				helpFlags[0] = 0;
				helpTexts[0] = " ";
			}
			// Starting ids 551 to 554 hand over to a random id in the 556 to 560 range. 572 is
			// above 556, so it keeps its id and simply types out again.
			if (commentaryTextId < 556) commentaryTextId = randomRange(556, 560);
		}
		// Adds one, then stores the first helpFlags[0] characters, so the count reaches the
		// length on the frame that shows the whole text.
		if (helpFlags[0] < buffer.length()) {
			helpFlags[0]++;
			helpTexts[0] = buffer.toString().substring(0, helpFlags[0]);
		}
		sprites[40].drawFrame(graphics, 15, 0, 210, 0);
		drawWrappedText(graphics, helpTexts[0], 14, 212, 5, 216, 20, 0, 3);
	}

	/**
	 * Runs one of two mirrored tests, chosen by the same inningsBalls[0] against currentOver
	 * comparison used elsewhere. It sets manOfMatchSide, and manOfMatchCard[0] and manOfMatchCard[1] get the icon
	 * frame and name text id that paintManOfMatch shows under messageIndex 2.
	 */
	public void chooseManOfMatch() {
		if (inningsBalls[0] < currentOver) {
			// The tests run in order and the first match wins. With costsB[1] 25 and costsA[4] 2,
			// the first test holds (25 > 10, 2 <= 2), giving side 0. With 8 and 3, the first test
			// fails and the second holds (8 <= 10, 3 >= 2), giving the candidate.
			if ((costsB[1] > 10 && costsA[4] <= 2) || (costsB[1] > 20 && costsA[4] <= 3) || (costsB[1] > 30 && costsA[4] <= 4)) {
				manOfMatchSide = 0;
			} else if ((costsB[1] <= 10 && costsA[4] >= 2) || (costsB[1] <= 20 && costsA[4] >= 3) || (costsB[1] <= 30 && costsA[4] >= 4)) {
				manOfMatchSide = manOfMatchCandidate;
			} else if (costsB[1] > 30 && costsA[4] > 4) {
				manOfMatchSide = 0;
			} else if (costsB[1] < 10 && costsA[4] > 0) {
				manOfMatchSide = manOfMatchCandidate;
			} else if (costsB[1] < 30 && costsA[4] >= 3) {
				manOfMatchSide = manOfMatchCandidate;
			} else {
				manOfMatchSide = 0;
			}
			// Side 0 takes its slots from costsB, and the candidate side takes them from costsA.
			if (manOfMatchSide == 0) {
				manOfMatchCard[0] = costsB[5];
				manOfMatchCard[1] = costsB[0];
				logDebug("MAN_OF_THE_MATCH2" + manOfMatchCard[1]);
			} else if (manOfMatchSide == manOfMatchCandidate) {
				manOfMatchCard[0] = costsA[6];
				manOfMatchCard[1] = costsA[2];
				logDebug("MAN_OF_THE_MATCH1" + manOfMatchCard[1]);
			}
		} else {
			// Here the first test uses a strict less-than on costsB[4], unlike the mirrored branch
			// above.
			if ((costsA[1] > 10 && costsB[4] < 2) || (costsA[1] > 20 && costsB[4] < 3) || (costsA[1] > 30 && costsB[4] < 4)) {
				manOfMatchSide = 0;
			} else if ((costsA[1] <= 10 && costsB[4] >= 2) || (costsA[1]  <= 20 && costsB[4] >= 3) || (costsA[1] <= 30 && costsB[4] >= 4)) {
				manOfMatchSide = manOfMatchCandidate;
			} else if (costsA[1] > 30 && costsB[4] > 4) {
				manOfMatchSide = 0;
			} else if (costsA[1] < 10 && costsB[4] > 0) {
				manOfMatchSide = manOfMatchCandidate;
			} else if (costsA[1] < 30 && costsB[4] >= 3) {
				manOfMatchSide = manOfMatchCandidate;
			} else {
				manOfMatchSide = 0;
			}
			if (manOfMatchSide == 0) {
				manOfMatchCard[0] = costsA[5];
				manOfMatchCard[1] = costsA[0];
				logDebug("MAN_OF_THE_MATCH3" + manOfMatchCard[1]);
			} else if (manOfMatchSide == manOfMatchCandidate) {
				manOfMatchCard[0] = costsB[6];
				manOfMatchCard[1] = costsB[2];
				logDebug("MAN_OF_THE_MATCH4" + manOfMatchCard[1]);
			}
		}
	}

	/**
	 * Copies one player per team into bestBatsmanCard and bestBowlerCard: slot 1 is the name text id, slot 0 the icon
	 * frame and slot 2 the team index. Of the four cases, two fill bestBatsmanCard from ownTeamId and
	 * the other two swap the teams. If battingSide is not 0 or 1, the lanes keep their old values.
	 */
	public void fillTeamInfo() {
		switch (battingSide) {
			case 0:
				if (inningsBalls[0] < currentOver) {
					// Rows are grouped 15 per team. Team 3 with selected player 4 reads row 49.
					bestBatsmanCard[1] = teamPlayers[ownTeamId * 15 + selectedPlayer[ownTeamId]][0];
					bestBowlerCard[1] = teamPlayers[opponentTeamId * 15 + selectedPlayer[opponentTeamId]][0];
					bestBatsmanCard[0] = teamPlayers[ownTeamId * 15 + selectedPlayer[ownTeamId]][5];
					bestBowlerCard[0] = teamPlayers[opponentTeamId * 15 + selectedPlayer[opponentTeamId]][5];
					bestBatsmanCard[2] = ownTeamId;
					bestBowlerCard[2] = opponentTeamId;
				} else {
					bestBatsmanCard[1] = teamPlayers[opponentTeamId * 15 + selectedPlayer[opponentTeamId]][0];
					bestBowlerCard[1] = teamPlayers[ownTeamId * 15 + selectedPlayer[ownTeamId]][0];
					bestBatsmanCard[0] = teamPlayers[opponentTeamId * 15 + selectedPlayer[opponentTeamId]][5];
					bestBowlerCard[0] = teamPlayers[ownTeamId * 15 + selectedPlayer[ownTeamId]][5];
					bestBatsmanCard[2] = opponentTeamId;
					bestBowlerCard[2] = ownTeamId;
				}
				break;
			case 1:
				if (inningsBalls[0] < currentOver) {
					bestBatsmanCard[1] = teamPlayers[opponentTeamId * 15 + selectedPlayer[opponentTeamId]][0];
					bestBowlerCard[1] = teamPlayers[ownTeamId * 15 + selectedPlayer[ownTeamId]][0];
					bestBatsmanCard[0] = teamPlayers[opponentTeamId * 15 + selectedPlayer[opponentTeamId]][5];
					bestBowlerCard[0] = teamPlayers[ownTeamId * 15 + selectedPlayer[ownTeamId]][5];
					bestBatsmanCard[2] = opponentTeamId;
					bestBowlerCard[2] = ownTeamId;
				} else {
					bestBatsmanCard[1] = teamPlayers[ownTeamId * 15 + selectedPlayer[ownTeamId]][0];
					bestBowlerCard[1] = teamPlayers[opponentTeamId * 15 + selectedPlayer[opponentTeamId]][0];
					bestBatsmanCard[0] = teamPlayers[ownTeamId * 15 + selectedPlayer[ownTeamId]][5];
					bestBowlerCard[0] = teamPlayers[opponentTeamId * 15 + selectedPlayer[opponentTeamId]][5];
					bestBatsmanCard[2] = ownTeamId;
					bestBowlerCard[2] = opponentTeamId;
				}
				break;
		}
	}

	/**
	 * Draws the award backdrop and then one of three cards chosen by messageIndex. It relies on
	 * fillTeamInfo and chooseManOfMatch having filled the lanes, and it shares the typewriter
	 * counter with paintMessage.
	 */
	public void paintManOfMatch(Graphics graphics) {
		graphics.setColor(0x73A500);
		graphics.fillRect(0, 0, getWidth(), getHeight());
		sprites[28].drawFrame(graphics, 0, 0, 0, 0);
		sprites[29].drawFrame(graphics, 0, 95, 165, 0);
		sprites[30].drawFrame(graphics, 8 + awardLeftFrameOffset, -14, 200, 0);
		sprites[31].drawFrame(graphics, 10 + awardRightFrameOffset, 148, 200, 0);

		// lastMessage is set only for values 0 to 2. Any other index reuses the previous message,
		// which is still null if no card has been drawn yet.
		switch (messageIndex) {
			case 0:
				lastMessage = getText(450 + messageCount);
				displayIcon = (byte) bestBowlerCard[0];
				// The heading line is left out when inningsBalls[0] equals currentOver.
				if (inningsBalls[0] != currentOver) {
					drawButtonText(graphics, getText(439), 170, 24, 17, 0, 8);
				}
				drawButtonText(graphics, getText(bestBowlerCard[1]), 170, 42, 17, 1, 3);
				sprites[9].drawFrame(graphics, 1 + bestBowlerCard[2], 56, 4, 0);
				// The side frame is chosen by whether bestBatsmanCard[2] is ownTeamId. Cases 1 and 2
				// swap the two sprite sheets relative to case 0.
				sprites[bestBatsmanCard[2] == ownTeamId ? 31 : 30].drawFrame(graphics, 3, 61, 174, 0);
				break;
			case 1:
				lastMessage = getText(442 + messageCount);
				displayIcon = (byte) bestBatsmanCard[0];
				if (inningsBalls[0] != currentOver) {
					drawButtonText(graphics, getText(438), 170, 24, 17, 0, 8);
				}
				drawButtonText(graphics, getText(bestBatsmanCard[1]), 170, 42, 17, 1, 3);
				sprites[9].drawFrame(graphics, 1 + bestBatsmanCard[2], 56, 4, 0);
				sprites[bestBatsmanCard[2] == ownTeamId ? 30 : 31].drawFrame(graphics, 5, 61, 174, 0);
				break;
			case 2:
				lastMessage = getText(458 + messageCount);
				displayIcon = (byte) manOfMatchCard[0];
				drawButtonText(graphics, getText(440), 170, 24, 17, 0, 8);
				drawButtonText(graphics, getText(manOfMatchCard[1]), 170, 42, 17, 1, 3);
				sprites[9].drawFrame(graphics, 1 + bestBatsmanCard[2], 56, 4, 0);
				sprites[bestBatsmanCard[2] == ownTeamId ? 30 : 31].drawFrame(graphics, 4, 61, 174, 0);
				break;
		}
		sprites[23].drawFrame(graphics, displayIcon, 15, 44, 0);
		// Same reveal as in paintMessage. The caller must reset helpFlags[0] when switching cards.
		if (helpFlags[0] < lastMessage.length()) {
			helpFlags[0]++;
			helpTexts[0] = lastMessage.substring(0, helpFlags[0]);
		}
		drawWrappedText(graphics, helpTexts[0], 14, 212, 4, 45, 20, 0, 3);
	}

	/**
	 * Draws the animated actor while paused and a still frame otherwise, both at 176, 2.
	 */
	public void paintPauseIcon(Graphics graphics) {
		if (paused) {
			actors[9][4].animate(animFrame2);
			actors[9][4].setX(176);
			actors[9][4].setY(2);
			actors[9][4].paint(graphics);
		} else {
			sprites[9].drawFrame(graphics, 135, 176, 2, 0);
		}
	}

	/**
	 * Places the frame at a fixed field x of -180 or 420, shifted by the camera. With cameraX2 at
	 * 300, the 420 side lands at screen x 120.
	 */
	public void paintRunAnim(Graphics graphics) {
		// Column 2 set to 1 selects the left side with no transform. Otherwise the frame is drawn
		// on the right with transform 2. choiceD only picks frame 81 or 80.
		if (playerFlags[strikerIndex][2] == 1) {
			if (choiceD == 1) {
				sprites[35].drawFrame(graphics, 81, -180 - cameraX2, 120 - cameraY3, 0);
			} else {
				sprites[35].drawFrame(graphics, 80, -180 - cameraX2, 120 - cameraY3, 0);
			}
		} else if (choiceD == 1) {
			sprites[35].drawFrame(graphics, 81, 420 - cameraX2, 120 - cameraY3, 2);
		} else {
			sprites[35].drawFrame(graphics, 80, 420 - cameraX2, 120 - cameraY3, 2);
		}
	}

	/**
	 * Draws the bottom score bar. While positions[3][3] is at most 5 it shows a fixed over count;
	 * above that it shows scrolling ticker text. The team name and score are then drawn on top in
	 * both modes.
	 */
	public void paintScoreBar(Graphics graphics) {
		sprites[9].drawFrame(graphics, 18, 0, 302, 0);
		// This mode prints the over count, adding "(P)" while oversCompleted is below ballsPerOver.
		if (positions[3][3] <= 5) {
			String s = oversCompleted < ballsPerOver ? "(P)" : "";
			drawButtonText(graphics, getText(258), 73, 306, 20, 0, 3);
			// Six balls are shown as the next whole over, so oversCompleted 2 becomes "3.0" instead
			// of "2.6".
			if (bowlerStats[currentBowler][12] != 6) {
				drawButtonText(graphics, oversCompleted + "." + bowlerStats[currentBowler][12] + " " + s, 110, 306, 20, 1, 3);
			} else {
				drawButtonText(graphics, (oversCompleted + 1) + ".0 " + s, 110, 306, 20, 1, 3);
			}
			if (extendedMode) drawButtonText(graphics, getText(429) + " " + (inningsBalls[0] + 1), 150, 306, 20, 1, 3);
		} else {
			// Scrolling ticker text
			// Each new ball sets screenWidth back to 320, where the ticker starts again.
			screenHeight = screenWidth -= 2;
			// The ticker x is screenHeight, which drops by 2 every frame. With inningsBalls[0] 45,
			// currentOver 30, maxOvers 5 and oversCompleted 2, the numbers shown are 16 and 3.
			if (extendedMode && bowlerStats[currentBowler][12] == 0) {
				String s = getText(299 + (battingSide == 0 ? ownTeamId : opponentTeamId));
				int i1 = (inningsBalls[0] - currentOver + 1);
				int i2 = (maxOvers - oversCompleted);
				drawButtonText(graphics, s + getText(350) + " " + i1 + getText(351) + " " + i2 + getText(352), screenHeight, 306, 17, 1, 3);
			} else {
				// This text is drawn at a fixed x of 120 and so does not scroll.
				if (ballTouched) {
					drawButtonText(graphics, getText(420), 120, 306, 17, 1, 3);
				} else {
					switch (tickerKind) { // drawn by each ball's reset; deliveryType is the delivery's kind
						case 0:
							// The striker's name is followed by "*" before the runs, and then the
							// non-striker follows.
							drawButtonText(graphics, getText(playerFlags[strikerIndex][0]) + "* " + " " + playerFlags[strikerIndex][12] + "      " + getText(playerFlags[nonStrikerIndex][0]) + " " + playerFlags[nonStrikerIndex][12], screenHeight, 306, 17, 1, 3);
							break;
						case 1:
							// On the first ball of the over the bowler and striker are named.
							// Later balls show tickerSpeedKmh followed by kms/hr.
							if (bowlerStats[currentBowler][12] == 0) {
								drawButtonText(graphics, getText(bowlerStats[currentBowler][0]) + " to " + getText(playerFlags[strikerIndex][0]), screenHeight, 306, 17, 1, 3);
							} else {
								drawButtonText(graphics, getText(349) + " " + tickerSpeedKmh + " kms/hr", screenHeight, 306, 17, 1, 3);
							}
							break;
						case 2:
							drawButtonText(graphics, getText(bowlerStats[currentBowler][0]) + " to " + getText(playerFlags[strikerIndex][0]), screenHeight, 306, 17, 1, 3);
							break;
						case 3:
							// Remaining overs are written as overs.balls. With maxOvers 5,
							// oversCompleted 2 and 4 balls bowled, this gives 5-2-1 = 2 and 6-4 = 2,
							// so "2.2".
							String s = getText(299 + (battingSide == 0 ? ownTeamId : opponentTeamId));
							int i1 = (inningsBalls[0] - currentOver + 1);
							int i2 = maxOvers - oversCompleted - 1;
							int i3 = 6 - bowlerStats[currentBowler][12];
							drawButtonText(graphics, s + getText(350) + " " + i1 + getText(351) + " " + i2 + "." + i3 + " " + getText(258), screenHeight, 306, 17, 1, 3);
							break;
						case 4:
							drawButtonText(graphics, getText(299 + (battingSide == 0 ? opponentTeamId : ownTeamId)) + " " + inningsBalls[0] + "/" + inningsBalls[1], screenHeight, 306, 17, 1, 3);
							break;
					}
				}
			}
		}
		// The two end caps at x 0 and 221 are drawn after the ticker, so they sit on top of it.
		for (int _i = 0; _i < 2; _i++) {
			sprites[9].drawFrame(graphics, 17, 0 + _i * 221, 302, 0);
		}
		drawButtonText(graphics, getText(299 + (battingSide == 0 ? ownTeamId : opponentTeamId)), 3, 307, 20, 0, 3);
		// When hideLastWicket is set, the wicket count is shown one lower than stored.
		drawButtonText(graphics, " " + currentOver + "/" + (hideLastWicket ? wicketCount - 1 : wicketCount), 26, 307, 20, 1, 3);
	}

	/**
	 * Returns true in three cases. The first is a striker with column 17 equal to 4 and ballSpin
	 * at most 0. The second is a non-striker with column 17 equal to 4 and no runs in column 12.
	 * The last needs neither batsman at 4, with the striker on no runs and column 15 equal to 1.
	 */
	public boolean isRunOut() {
		if ((playerFlags[strikerIndex][17] == 4 && ballSpin <= 0) || (playerFlags[nonStrikerIndex][17] == 4 && playerFlags[nonStrikerIndex][12] == 0)) {
			logDebug("checkForDuckAnimForRunOut() trueeeeeeeeeeee");
			return true;
		}
		// This case does not need column 17 to be 4 for either batsman.
		if (playerFlags[strikerIndex][17] != 4 && playerFlags[nonStrikerIndex][17] != 4 && playerFlags[strikerIndex][12] == 0 && playerFlags[strikerIndex][15] == 1) {
			logDebug("checkForDuckAnimForRunOut() other than run out trueeeeeeeeeeee");
			return true;
		}
		return false;
	}

	/**
	 * Runs once per frame. States 1 and 2 wait until callTransitionTimer passes 15, which is the 16th call,
	 * then reset the timer and callTransition and pick the next SCREEN. Any other state does nothing.
	 */
	public void updateTransition(Graphics g) {
		switch (callTransition) {
			case 1:
				int i = 0;
				callTransitionTimer++;
				if (callTransitionTimer > 15) {
					int i1 = 0;
				}
				if (callTransitionTimer > 15) {
					callTransitionTimer = 0;
					// Values 2, 3 and 4 all end with screenState 0, and only 3 and 4 clear the
					// soft keys. Other values leave screenState unchanged.
					switch (umpireCall) {
						case 2:
							screenState = 0;
							break;
						case 3:
						case 4:
							screenState = randomRange(0, 1);
							screenState = 0;
							clearSoftKeys();
							break;
					}
					// In this state the controller is notified before SCREEN is set to 30, whereas
					// state 2 notifies after setting SCREEN.
					controller.onScreenChange();
					SCREEN = 30;
					callTransition = 0;
				}
				break;
			case 2:
				i = 0;
				callTransitionTimer++;
				if (callTransitionTimer > 15) {
					int i1 = 0;
				}
				if (callTransitionTimer > 15) {
					callTransitionTimer = 0;
					// Both outcomes lead to the same choice between screen 49 and 30, based on
					// column 17 of the striker. duckAnimActive is true only inside this block.
					if (isRunOut()) {
						logDebug("RUNS_TAKEN_PER_BALL" + ballSpin);
						int i1 = 1;
						duckAnimActive = true;
						logDebug("duckAnimInProgress" + false);
						if (duckAnimActive) {
							// Column 17 equal to 3 queues a replay. replayStart is recorded only
							// when not paused, and the last logged delivery is updated before
							// deliveryCount grows.
							if (playerFlags[strikerIndex][17] == 3) {
								if (!paused) gameData.replayStart = gameData.deliveryCount;
								gameData.replayRequested = true;
								// Writes to the row at deliveryCount minus one, so at least one
								// delivery must already be logged.
								gameData.deliveryLog[gameData.deliveryCount - 1][7] = 1;
								gameData.deliveryLog[gameData.deliveryCount - 1][5] = 0;
								gameData.deliveryCount++;
								resetHawkEye();
								SCREEN = 49;
							} else {
								screenState = 0;
								SCREEN = 30;
							}
							duckAnimActive = false;
							callTransition = 0;
						}
					} else {
						callTransition = 0;
						if (playerFlags[strikerIndex][17] == 3) {
							if (!paused) gameData.replayStart = gameData.deliveryCount;
							gameData.replayRequested = true;
							gameData.deliveryLog[gameData.deliveryCount - 1][7] = 1;
							gameData.deliveryLog[gameData.deliveryCount - 1][5] = 0;
							gameData.deliveryCount++;
							resetHawkEye();
							logDebug(" initHawkEye()2  " + gameData.replayStart);
							SCREEN = 49;
						} else {
							screenState = 0;
							SCREEN = 30;
						}
					}
					// Runs only after the 16-frame wait, once SCREEN has been set by one of the
					// paths above.
					controller.onScreenChange();
				}
				break;
		}
	}

	/*
	 * Draws and runs several screens of a cricket match on a 240x320 canvas: the field-plan view,
	 * bowler selection, and the incoming-batsman panel with its walk-in animation. It also picks a
	 * pitch type and a logged ball speed for each delivery. The static SCREEN tells the caller which
	 * screen to show next. batsmanWalkPhase is a walk-in phase counter shared by four methods:
	 * paintBowlerSelect case 0 sets up the walk and phase 1, paintResult moves it through phases 1 to
	 * 3, prepareNextBatsman sets it back to 0, and restoreScroll places the camera for each phase.
	 * Committing a bowler in paintBowlerSelect case 1 sets iBowlerId and bowlerGroupPick, and pickBallSpeed
	 * later reads both.
	 */
	/*
	 * Reads earlyFieldSettings, middleFieldSettings, lateFieldSettings, bowlerTable, animationTable,
	 * teamPlayers and playerStats through GameTables without qualification, and takes the width of
	 * bowlerSkills from iBowlerStatNumbers there.
	 */
	public void paintFieldPlan(Graphics g) {
		planFieldSetting = bowlingSide; fieldPlanOvers = oversCompleted; iOversPerBowler = ballsPerOver; // the chooser's field setting and over count
		g.setColor(0x0);
		g.fillRect(0, 0, 240, 320);
		paintMenuBackground(g);
		spriteSheets[4].drawFrame(g, 0, 120, 160, 0);

		// one dot per fielder: green or red depending on the fielder's flag
		for (fieldPlanRow = 0; fieldPlanRow < 9;fieldPlanRow++){
			if(fieldingPlan[fieldPlanRow][2] == 1)
				g.setColor(0,255,0);
			else
				g.setColor(255,0,0);
			// Shifting right by 12 drops the fraction, and dividing by 12 scales to screen pixels;
			// for example x = 360<<12 gives 360 / 12 - 12 = 18.
			g.fillRect((fieldingPlan[fieldPlanRow][0]>>12)/12-12, (fieldingPlan[fieldPlanRow][1]>>12)/12+15,4,4);

		}
		// The bottom icon shows when planFieldSetting is below 7 once iOversPerBowler has been reached,
		// or below the last earlyFieldSettings index before then.
		if (planFieldSetting < 7 && fieldPlanOvers >= iOversPerBowler) {
			paintStadiumIcon(g, 3, 110, 285);
		} else if (planFieldSetting < GameTables.earlyFieldSettings.length - 1 && fieldPlanOvers < iOversPerBowler) {
			paintStadiumIcon(g, 3, 110, 285);
		}
		// The top icon appears for every pitch type except 0.
		if (planFieldSetting != 0) {
			paintStadiumIcon(g, 2, 110, 35);
		}

		// The caption's text id is 377 plus the pitch type, so each possible pitch type needs its
		// own text entry.
		drawButtonText(g, getText(377 + planFieldSetting), 120, 15, 0x11, 1, 3);
	}

	/**
	 * Picks planFieldSetting at random from the early, middle or late table, using fieldPlanOvers
	 * as the over count and bands scaled to the match length. It stores the drawn index in
	 * fieldSettingPick.
	 */
	public void chooseAiFieldSetting() {
		fieldPlanOvers = oversCompleted;
		switch (iTotalOvers) {
			case 5:
				// With 5 overs, over 0 or 1 takes the early table, over 2 the middle table, and
				// over 3 or later the late table; the middle table only ever gets a draw from
				// randomRange(0, 1).
				if (fieldPlanOvers < 2) {
					fieldSettingPick = randomRange(0, 2);
					planFieldSetting = GameTables.earlyFieldSettings[fieldSettingPick];
				} else if (fieldPlanOvers == 2) {
					fieldSettingPick = randomRange(0, 1);
					planFieldSetting = GameTables.middleFieldSettings[fieldSettingPick];
				} else {
					fieldSettingPick = randomRange(0, 2);
					planFieldSetting = GameTables.lateFieldSettings[fieldSettingPick];
				}
				break;
			case 10:
				// With 10 overs the bands are 0 to 2 early, 3 to 6 middle and 7 or later late; 15
				// and 20 overs follow the same pattern with wider bands.
				if (fieldPlanOvers < 3) {
					fieldSettingPick = randomRange(0, 2);
					planFieldSetting = GameTables.earlyFieldSettings[fieldSettingPick];
				} else if (fieldPlanOvers > 2 && fieldPlanOvers < 7) {
					fieldSettingPick = randomRange(0, 1);
					planFieldSetting = GameTables.middleFieldSettings[fieldSettingPick];
				} else {
					fieldSettingPick = randomRange(0, 2);
					planFieldSetting = GameTables.lateFieldSettings[fieldSettingPick];
				}
				break;
			case 15:
				if (fieldPlanOvers < 5) {
					fieldSettingPick = randomRange(0, 2);
					planFieldSetting = GameTables.earlyFieldSettings[fieldSettingPick];
				} else if (fieldPlanOvers > 4 && fieldPlanOvers < 10) {
					fieldSettingPick = randomRange(0, 1);
					planFieldSetting = GameTables.middleFieldSettings[fieldSettingPick];
				} else {
					fieldSettingPick = randomRange(0, 2);
					planFieldSetting = GameTables.lateFieldSettings[fieldSettingPick];
				}
				break;
			case 20:
				if (fieldPlanOvers < 7) {
					fieldSettingPick = randomRange(0, 2);
					planFieldSetting = GameTables.earlyFieldSettings[fieldSettingPick];
				} else if (fieldPlanOvers > 6 && fieldPlanOvers < 13) {
					fieldSettingPick = randomRange(0, 1);
					planFieldSetting = GameTables.middleFieldSettings[fieldSettingPick];
				} else {
					fieldSettingPick = randomRange(0, 2);
					planFieldSetting = GameTables.lateFieldSettings[fieldSettingPick];
				}
				break;
		}

		// Runs for every iTotalOvers, including values with no case, which keep the previous
		// planFieldSetting.
		bowlingSide = planFieldSetting;
		resetBowlerSpeeds();
		loadFieldingPlan();


	}

	/**
	 * Two-step bowler screen. Step 0 sets up the walk-in scene and chooses the next screen without
	 * drawing; step 1 draws the bowler card for the selected row and commits the choice when
	 * select or fire is pressed.
	 */
	public void paintBowlerSelect(Graphics g, byte iNewStatus) {
		iBattingSide = battingSide; iBowlerId = currentBowler; iDesigId = pickedBowler; iBatsmenOut = wicketCount;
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
				if (batsmanWalkPhase != 1) {

					animations[0][0].setAnimation(GameTables.BATSMAN_ANIMS[36][0]);

				}
				batsmanWalkPhase = 1;
				isImpact = false;
				boundaryStatus = false;
				// 320 is the bottom edge of the 240x320 screen that paintFieldPlan clears.
				iPanelY = 320;

				// The meaning of flag column 11 flips with column 2: when column 2 is 2, flag 0
				// picks the run-up pair 0/1, and otherwise flag 1 does; the other case picks
				// 38/39. Within each pair, bowlerGroupPick 2 takes the even id.
				if (bowlerSkills[iBowlerId][2] == 2) {
					if (bowlerSkills[iBowlerId][11] == 0) {
						if(bowlerGroupPick ==2)
						animations[1][0].setAnimation(0);
						else
							animations[1][0].setAnimation(1);
					} else {
						if(bowlerGroupPick==2)
						animations[1][0].setAnimation(38);
						else
							animations[1][0].setAnimation(39);
					}
				} else {
					if (bowlerSkills[iBowlerId][11] == 1) {
						if(bowlerGroupPick ==2)
							animations[1][0].setAnimation(0);
						else
							animations[1][0].setAnimation(1);
					} else {
						if(bowlerGroupPick==2)
							animations[1][0].setAnimation(38);
						else
							animations[1][0].setAnimation(39);
					}

				}

				// Second innings: screen 26 only when flag 20 is 0 and the ball is not in the air,
				// otherwise 14.
				if (iBattingSide == 1) {
					if (bowlerSkills[iBowlerId][20] == 0 && !ballInAir)
						SCREEN = 26;
					else
						SCREEN = 14;
				}

				if (iBattingSide == 0){

					// First innings: screen 26 also when nobody is out yet, whatever flag 20 says;
					// for example, with iBatsmenOut 0 and flag 20 set to 1 the result is still 26.
					if((iBatsmenOut >0 && bowlerSkills[iBowlerId][20] == 0 && !ballInAir)||(iBatsmenOut == 0 && iBattingSide == 0)) {

						SCREEN = 26;

					}else {
						SCREEN = 14;
					}
					break;

				}

				break;
			case 1:

				int iSpeed = 0, i;
				if (iBattingSide == 1) {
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
				// Painting also overwrites the static bowlerStyle and bowlerGroupPick with the previewed
				// bowler's values, even if the choice is cancelled.
				bowlerStyle = bowlerSkills[i][1];
				bowlerGroupPick = GameTables.BOWLER_PARAMS[bowlerStyle][5];
				spriteSheets[23].drawFrame(g, iPortraitFrame, 30, 142, 0);

				// The bar is at most 35 pixels wide; skill 80 gives 35 * 80 / 100 = 28.
				iSpeed = (35 * bowlerSkills[i][3]) / 100;
				g.setColor(0x08FCFF);
				g.fillRect(174, 151, iSpeed, 6);
				// The squad is 15 consecutive rows from t * 15: the own team's while the player bowls,
				// else the opponent's.
				int t = iBattingSide == 1 ? ownTeamId : opponentTeamId;
				for (int j = 0; j < 15; j++) {
					if (bowlerSkills[i][0] == GameTables.teamPlayers[t * 15 + j][0]) {

						for (int k = 0; k < 4; k++) {
							drawButtonText(g, getText(415 + k), 50 + k * 36, 170, 0x11, 0, 3);
							if (k == 0 || k == 1) {
								drawButtonText(g, "" + GameTables.teamPlayers[t * 15 + j][6 + k], 50 + k * 36, 195, 0x11, 0, 3);
							} else if (k == 3) {
								drawButtonText(g, "" + GameTables.teamPlayers[t * 15 + j][9] + " - " + GameTables.teamPlayers[t * 15 + j][10], 50 + k * 36, 195, 0x11, 0, 3);
							} else if (k == 2) {
								int a = GameTables.teamPlayers[t * 15 + j][8];
								// Column 8 stores hundredths; 725 is shown as "7.25".
								drawButtonText(g, "" + a / 100 + (a % 100 < 10 ? ".0" : ".") + (a - (a / 100) * 100), 50 + k * 36, 195, 0x11, 0, 3);
							}
						}
					}
				}


				drawButtonText(g, getText(bowlerSkills[i][0]), 28, 148, 0x14, 0, 3);
				drawButtonText(g, getText(431 + bowlerGroupPick), 120, 220, 0x11, 0, 3);


				// With no select or fire the method returns early: cancel jumps to frame 111 (and
				// to screen 26 in the second innings), and otherwise the card just stays up.
				if (!isSelectPressed() && !isFirePressed()) {
					if (isCancelPressed()) {
						if (iBattingSide == 1) {
							SCREEN = 26;
						}
						updateFrame(111);
						return;
					}

					break;
				}
				if (iBattingSide == 1) {
					// Commits the highlighted bowler and records it in lastSelected, then rebuilds
					// the run-up animation with the same rule as step 0.
					iBowlerId = iDesigId;
					lastSelected = iBowlerId;
					bowlerStyle = bowlerSkills[iBowlerId][1];
					bowlerGroupPick = GameTables.BOWLER_PARAMS[bowlerStyle][5];

					if(bowlerSkills[iBowlerId][2] ==2)
					{
						if(bowlerSkills[iBowlerId][11] == 0)
						{

							if(bowlerGroupPick==2)
								animations[1][0].setAnimation(0);
							else
								animations[1][0].setAnimation(1);
						}
						else
						{

							if(bowlerGroupPick==2)
								animations[1][0].setAnimation(38);
							else
								animations[1][0].setAnimation(39);
						}
					}
					else
					{

						if(bowlerSkills[iBowlerId][11] == 1)
						{

							if(bowlerGroupPick==2)
								animations[1][0].setAnimation(0);
							else
								animations[1][0].setAnimation(1);
						}
						else{

							if(bowlerGroupPick==2)
								animations[1][0].setAnimation(38);
							else
								animations[1][0].setAnimation(39);
						}

					}

				}
				// Shot condition 2 calls loadOrSaveState with arguments 1 and 3 before leaving the
				// screen.
				if (iMatchType == 2) {

					loadOrSaveState((byte) 1, (byte) 3);

				}
				if (iBattingSide == 1 && fieldPlanOvers >= 0)
					SCREEN = 40;
				else
					SCREEN = 14;


				// First innings: flag 11 is set to 1 only for bowlerGroupPick 0 or 1 against a batsman
				// whose column 2 is 1. Then a new pitch type is drawn, which also reapplies the
				// field.
				if (iBattingSide == 0) {
					if ((bowlerGroupPick == 0 || bowlerGroupPick == 1) &&
							batsmen1Stats[iBat2Fielder][2] == 1)
						bowlerSkills[iBowlerId][11] = 1;
					else
						bowlerSkills[iBowlerId][11] = 0;

					if (iBattingSide == 0)
						chooseAiFieldSetting();

				}

				// Column 2 equal to 3 mirrors the bowler sprite with transform 2; every other
				// value draws it untransformed.
				if (bowlerSkills[iBowlerId][2] == 3) {

					animations[1][0].setTransform(2);

				} else {
					animations[1][0].setTransform(0);
				}


				// Second innings: flag 11 picks animation 9 or 10 for animations[2][2].
				if (iBattingSide == 1) {
					if (bowlerSkills[iBowlerId][11] == 0){
						animations[2][2].setAnimation(9);
					}else{
						animations[2][2].setAnimation(10);
					}

				}
				currentBowler = iBowlerId; ballType = bowlerStyle; bowlerGroup = bowlerGroupPick;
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
		iPortraitFrame = (byte) (iBattingSide == 0 ? batsmen1Skills[i][5] : batsmen2Stats[i][5]);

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
				drawButtonText(g, "" + a / 100 + (a % 100 < 10 ? ".0" : ".") + (a - (a / 100) * 100), 112, 285, 0x11, 0, 3);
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
		switch (batsmanWalkPhase) {
			case 1:
				// iLastFrame keeps the last frame seen between calls, so a frame held over several
				// ticks moves the walker only once.
				running = animations[0][0].animate(batsmanWalkDelta);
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
					animations[0][0].setAnimation(GameTables.BATSMAN_ANIMS[32][0]);
					batsmanWalkPhase = 2;
					return;
				}
				break;

			case 2:

				running = animations[0][0].animate(batsmanWalkDelta);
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
					animations[0][0].setAnimation(GameTables.BATSMAN_ANIMS[32][0]);
					batsmanWalkPhase = 3;
					// iFocusX - 120 is the centred camera X, so adding 240 puts the walker on the
					// right screen edge; with iFocusX 500 the camera is at 380 and the walker at
					// 620.
					iWalkX = iFocusX - 120 + 240;

					return;
				}
				break;
			case 3:
				running = animations[0][0].animate(batsmanWalkDelta);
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
					controller.finishWalk();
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

		animations[0][0].setAnimation(GameTables.BATSMAN_ANIMS[animationIndex][0]);
		slideArrayPos[2][3] = 10;
		slideArrayPos[6][3] = 0;

		slideArrayPos[2][1] = 124;
		slideArrayPos[2][2] = 120;
		slideArrayPos[6][1] = 190;
		slideArrayPos[6][2] = 260;

		batsmanWalkPhase = 0;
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

		switch (batsmanWalkPhase) {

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
			// A bowlerGroupPick outside 0 to 2 keeps the previous iBallSpeedKmh, and that value is still
			// logged.
			switch (bowlerGroupPick) {
				case 0:
					if (iBallSpeed == 2) {
						iBallSpeedKmh = (randomRange(140, 147));
					} else if (iBallSpeed == 1) {
						iBallSpeedKmh = (randomRange(130, 140));
					} else if (iBallSpeed == 0) {
						iBallSpeedKmh = (randomRange(120, 130));
					} else {
						// Any band other than 0 to 2 for bowlerGroupPick 0 or 1 falls back to the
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
					// bowlerGroupPick 2 uses bands 3 to 5, and any other band falls back to the full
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
			// Raises opponentTeamId to at least 1 so that row opponentTeamId - 1 is never negative; this
			// changes the shared counter itself.
			if (gameData.deliveryCount <= 0) {
				gameData.deliveryCount = 1;
			}
			gameData.ballLog[gameData.deliveryCount - 1][6] = (iBallSpeedKmh);
			tickerSpeedKmh = iBallSpeedKmh; // the speed the score bar's ticker shows
		} else {
			// No speed is written in this branch, so that ball log row keeps whatever it held
			// before.
			deliveryID = randomRange(1, 2);
		}
	}

	/*
	 * Draws one frame of a cricket match scene on an LCDUI Graphics. paintMatchObjects walks the positions
	 * table and uses each entry's actor type (column 0) and script state (column 3) to advance, place
	 * and paint a Actor actor, or the ball sprite and its 3x3 shadow. World coordinates kept in
	 * positions, keeperSpots, ballX2/ballY, strikerHomeX/strikerHomeY and nonStrikerHomeX/nonStrikerHomeY become screen coordinates by
	 * subtracting cameraX2 and cameraY3. Painting also moves the simulation forward: actor deltas are
	 * added into positions and keeperSpots, offsets and counters change, and some branches rewrite other
	 * entries' script states or reset the scene. The order of entries and of calls within a frame
	 * therefore matters. After the entry pass it draws fixed overlays, the ball held at the keeper
	 * offset, screen animations and queued effects.
	 */
	/*
	 * Extends BaseCanvas and implements GameTables, so unqualified names such as batsmanStatCount,
	 * batterFieldCount, defaultX and loftArc resolve through those supertypes.
	 */
	/**
	 * Paints every scripted actor according to its type (positions[i][0])
	 * and its script state (positions[i][3]).
	 */
	public void paintMatchObjects(Graphics g) {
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
					actors[8][0].animate(animFrame2);
					// The two facings keep separate x tracks in keeperSpots columns 2 and 0 and share
					// the y in column 1.
					if(playerFlags[strikerIndex][2] == 1)
					{
						keeperSpots[bowlerGroup][2] += actors[8][0].getDeltaX();
					}
					else
					{
						keeperSpots[bowlerGroup][0] += actors[8][0].getDeltaX();
					}
					keeperSpots[bowlerGroup][1] += actors[8][0].getDeltaY();
					// Frame 2 is forced in three cases. First, state 2 with the ball left of x
					// 120, unless animIndex is animIds[11] or animIds[3]. Second, state 2 with the
					// ball right of 120 and animIds[3]. Third, animIds[11] with the ball beyond x
					// 170. For example, ballX2 100, state 2 and any other animIndex gives frame 2.
					if((ballX2 < 120) && (positions[i][3] == 2)
							&& (animIndex != GameTables.KEEPER_ANIMS[11]) && (animIndex != GameTables.KEEPER_ANIMS[3])) 
					{
						actors[8][0].setTransform(2);
					}

					if((ballX2 > 120) && (positions[i][3] == 2)
							&& (animIndex == GameTables.KEEPER_ANIMS[3])) 
					{
						actors[8][0].setTransform(2);
					}

					if(animIndex == GameTables.KEEPER_ANIMS[11] && (ballX2 > 170)) {
						actors[8][0].setTransform(2);
					}

					// The drawn x comes from the same keeperSpots column that received the delta
					// above.
					if(playerFlags[strikerIndex][2] == 1){
						actors[8][0].setX(keeperSpots[bowlerGroup][2] - cameraX2);
					}
					else {
						actors[8][0].setX(keeperSpots[bowlerGroup][0] - cameraX2);
					}

					actors[8][0].setY(keeperSpots[bowlerGroup][1] - cameraY3);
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
							&& actors[1][0].getFrame() == 9) {
						controller.triggerEvent((byte) 9);
					}

					// advance returns false once the animation stops. In state 1, after a batsman
					// move or ball touch, that resets the bowler for the next ball after this
					// frame has already been painted.
					boolean completed = actors[3][0].animate(animFrame2);
					actors[3][0].setX(positions[i][1] - cameraX2);
					actors[3][0].setY(positions[i][2] - cameraY3);

					actors[3][0].paint(g);
					if(!completed && positions[i][3] != 0 && positions[i][3] != 2 
							&& (hasBatsmanMoved || ballTouched)) {
						resetBowlerToNextBallState();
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
						actors[2][0].animate(animFrame2);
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

							sprites[2].drawFrame(g, GameTables.spriteBases[bowlerGroup][0] + offsetY, ballX2, ballY + aimOffsets[runsThisOver][ballRow],0);
						}
					}	     	 
					// Both actors advance every frame, but only actors[0][0] deltas move the
					// entry. Vertical movement is skipped for animState 0x10 and 0x11.
					boolean completed = actors[0][0].animate(animFrame2);
					actors[24][0].animate(animFrame2);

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
								actors[0][0].setTransform(2);
								actors[24][0].setTransform(2);
							}
						}
						else {
							actors[0][0].setTransform(2);
						}
						actors[0][0].setX(positions[i][1] - 10 - cameraX2);

						actors[24][0].setTransform(2);
						actors[24][0].setX(positions[i][1] - 10 - cameraX2);

					}
					else if(animState == 0x1e) {
						actors[0][0].setTransform(0);
						actors[0][0].setX(positions[i][1] - cameraX2);

					}
					 else {
							if(paused) {
								if(playerFlags[altPlayer][2] == 1) {
									actors[0][0].setTransform(2);
									actors[24][0].setTransform(2);
								}
								else {
									actors[0][0].setTransform(0);
								}
							}
							else {
								actors[0][0].setTransform(0);
							}
							actors[0][0].setX(positions[i][1] - cameraX2);

							actors[24][0].setTransform(0);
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
				// Stationary states draw at the fixed strikerHomeX/strikerHomeY, and the animation deltas
				// are ignored.
				case 5:
				case 6:
				case 11:
				case 12:

					actors[0][0].animate(animFrame2);
					actors[0][0].setX(strikerHomeX - cameraX2);
					actors[0][0].setY(strikerHomeY - cameraY3);

					actors[0][0].paint(g);
					break;

				// Same as the stationary states, with the frame taken from the bowler's column 11.
				case 7: 
					actors[0][0].animate(animFrame2);
					if(bowlerStats[currentBowler][11] == 1) {
						actors[0][0].setTransform(2);
					}
					else {
						actors[0][0].setTransform(0);
					}
					actors[0][0].setX(strikerHomeX - cameraX2);
					actors[0][0].setY(strikerHomeY - cameraY3);
					actors[0][0].paint(g);
					break;

				// A walk that moves by deltas. When the animation stops, it returns this entry to
				// state 0 with animState 0 and puts entries 2 and 6 back at (124,120) and
				// (190,260).
				case 10: 
				{
					boolean completed = actors[0][0].animate(animFrame2);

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
						actors[0][0].setAnimation(animState);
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
					actors[2][1].animate(animFrame2);
					if(battingSide == 1) {
						actors[2][2].animate(animFrame2);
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
					if(bowlerGroup == 2) {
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
								sprites[2].drawFrame(g, GameTables.spriteBases[bowlerGroup][0] + offsetY, ballX2,
										ballY + preBounceHeights[runsThisOver][ballColumn], 0);
								if(ballColumn < preBounceHeights[runsThisOver].length - 1) {
									ballColumn ++;
								}
							}
							else {
								sprites[2].drawFrame(g, GameTables.spriteBases[bowlerGroup][0] + offsetY, ballX2,
										ballY + preBounceHeights[runsThisOver][ballColumn], 0);
							}

						}
						else {

							// Not descending: the shadow sits at the ball. Teams 0 and 2 with
							// tracking off anchor the sprite to prevY. All other cases, including
							// team 1, use ballY plus aimOffsets and advance ballRow up to its last
							// index.
							if(((bowlerGroup == 0) && !trackFlagTeam0) || ((bowlerGroup == 2) && !trackFlagTeam2)) { 
								blinkTimer = 0;
								g.setColor(0);
								g.fillRect(ballX2,ballY,3,3);

								sprites[2].drawFrame(g, GameTables.spriteBases[bowlerGroup][0] + offsetY, ballX2,
										prevY + preBounceHeights[runsThisOver][ballColumn], 0);
							}
							else {
								blinkTimer = 0;
								g.setColor(0);
								g.fillRect(ballX2,ballY,3,3);
								sprites[2].drawFrame(g, GameTables.spriteBases[bowlerGroup][0] + offsetY, ballX2,
										ballY + aimOffsets[runsThisOver][ballRow], 0);
								if(ballRow < aimOffsets[runsThisOver].length - 1) {
									ballRow ++;
								}

							}
						}
					}
					break;

				// Frame base+8 with camera offsets. While the offset is negative and
				// ballDelivered2 is false, the accumulator grows by loftArc column 0.
				case 7:
					g.setColor(0);
					g.fillRect(ballX2 - cameraX2, ballY - cameraY3, 3, 3);
					sprites[2].drawFrame(g, GameTables.spriteBases[bowlerGroup][0] + 8, ballX2 - cameraX2,ballY + aimOffsets[runsThisOver][ballRow] - cameraY3,0);
					if((aimOffsets[runsThisOver][ballRow] < 0) && !ballDelivered2) {
						accumulator += loftArc[loftArcRow][0];
						// Mode 0 lifts the offset 2 per frame until it is no longer negative, then
						// stops changing it.
						if(crowdMode == 0) {
							loftRising = false;
							aimOffsets[runsThisOver][ballRow] += 2;
						}
						else if(crowdMode == 1) {
							// Integer arithmetic multiplies before dividing. For example, a
							// threshold of 100 gives 100*2/3 = 66. Below that value the offset is
							// reduced by column 2; between 66 and 100 it holds; at or above 100 it
							// is increased by column 2.
							if( accumulator < loftArc[loftArcRow][1] * 2/3) {
								loftRising = true;
								aimOffsets[runsThisOver][ballRow] = aimOffsets[runsThisOver][ballRow] - loftArc[loftArcRow][2];
							}
							else if( accumulator < loftArc[loftArcRow][1]) {
								loftRising = false;
							}
							else {
								loftRising = false;
								aimOffsets[runsThisOver][ballRow] = aimOffsets[runsThisOver][ballRow] + loftArc[loftArcRow][2];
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
					sprites[2].drawFrame(g, GameTables.spriteBases[bowlerGroup][0] + 8, ballX2 - cameraX2,ballY + aimOffsets[runsThisOver][ballRow] - cameraY3,0);
					break;

				// The ball is drawn, and its offset lowered by one per frame, only while ballY is
				// greater than 70.
				case 15:
					if(ballY > 70) {
						g.setColor(0);
						g.fillRect(ballX2 - cameraX2, ballY - cameraY3, 3, 3);
						sprites[2].drawFrame(g, GameTables.spriteBases[bowlerGroup][0] + offsetY, ballX2 - cameraX2,ballY + aimOffsets[runsThisOver][ballRow] - cameraY3,0);
						aimOffsets[runsThisOver][ballRow] --;
					}
					break;

				// Drawn with the current offsetY, with no offset change.
				case 17:
					g.setColor(0);
					g.fillRect(ballX2 - cameraX2, ballY - cameraY3, 3, 3);
					sprites[2].drawFrame(g, GameTables.spriteBases[bowlerGroup][0] + offsetY, ballX2 - cameraX2,ballY + aimOffsets[runsThisOver][ballRow] - cameraY3,0);

					break;
				}
				break;
			}

			case 4:
			{
				switch(positions[i][3])
				{
				// Steps are counted by the pending action against frameLimits[bowlerGroup][1]. For
				// a limit of 20, the value 14 starts animation 38 on actors[0][1], and 20 moves
				// entry 3 to state 6 and entry 4 to state 2. Both are skipped while entry 3 is in
				// state 8.
				case 1:
				case 2:

					actors[1][0].animate(animFrame2);

					if(bowlerStats[currentBowler][2] == 3) {
						actors[1][0].setTransform(2);
					}
					else {
						actors[1][0].setTransform(0);
					}

					positions[i][1] += actors[1][0].getDeltaX();
					positions[i][2] += actors[1][0].getDeltaY();

					actors[1][0].setX(positions[i][1] - cameraX2);
					actors[1][0].setY(positions[i][2] - cameraY3);
					actors[1][0].paint(g);
					if(actors[1][0].getFrame() == (GameTables.frameLimits[bowlerGroup][1] - 6) && positions[3][3] != 8) {
						actors[0][1].setAnimation(38);
					}

					if(actors[1][0].getFrame() == GameTables.frameLimits[bowlerGroup][1] 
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

					actors[1][0].animate(animFrame2);

					if(((bowlerStats[currentBowler][2] == 3) && (bowlerStats[currentBowler][11] == 1)) || ((bowlerStats[currentBowler][2] == 2) && (bowlerStats[currentBowler][11] == 1)) ) {
						logDebug("HERE in APPEAL");
						actors[1][0].setTransform(2);
					}
					else {
						actors[1][0].setTransform(0);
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

					actors[1][0].animate(animFrame2);
					actors[1][0].setTransform(0);

					positions[i][1] += actors[1][0].getDeltaX();
					positions[i][2] += actors[1][0].getDeltaY();

					actors[1][0].setX(positions[i][1] - cameraX2);
					actors[1][0].setY(positions[i][2] - cameraY3);

					actors[1][0].paint(g);
					break;
				}
					// Runs for every type-4 entry after its state switch, whatever the state.
					paintBowlerEndStumps(g);
					break;
				}

			case 5:
			{
				// Type 5 ignores its script state and switches on ballCounter2. Values 0, 5, 9 and
				// 10 draw actors[10][0] at (120,340) plus its delta in camera space. The others
				// draw actors[35][0] at (130,290) in screen space over the sprites[10] background.
				switch(umpireCall)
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

				if(umpireCall != 1 && umpireCall != 3 && umpireCall != 4 && umpireCall != 7
						&& umpireCall != 6 && umpireCall != 2 && umpireCall != 8) {

					callPending = actors[10][0].animate(animFrame2);
					int nextX = 120 - cameraX2 + actors[10][0].getDeltaX();
					int nextY = 340 - cameraY3 + actors[10][0].getDeltaY();

					actors[10][0].setX(nextX);
					actors[10][0].setY(nextY);

					if(bowlingEnd != 2 && bowlingEnd != 1) {
						actors[10][0].paint(g);
					}
				}
				else {

				callPending = actors[35][0].animate(animFrame2);
				int nextX = 130 + actors[35][0].getDeltaX();
				int nextY = 290 + actors[35][0].getDeltaY();

				actors[35][0].setX(nextX);
				actors[35][0].setY(nextY);

				sprites[10].drawFrame(g, 0, (120 - cameraX2), (340 - cameraY3),0);

				// keep the call showing for at least 20 frames
				if(++callHoldTimer < 20 && ballHitCatch){
					callPending = true;
				}


				// A pending call clears the whole canvas to black and shows result frame 0 or 1
				// with the call actor on top.
				if(callPending && !ballHitCatch) {

					g.setColor(0);
					g.fillRect(0, 0, this.getWidth(), this.getHeight());
					int decisionCardFrame = 0;

					if(1 == 1) {
						// Result frame 1 needs bowlingEnd 1 and either ballCounter2 8, or
						// ballCounter2 2 with either batsman's column 17 equal to 4.
						if((umpireCall == 8 || (umpireCall == 2 && 
								((playerFlags[strikerIndex][17] == 4)
										|| (playerFlags[nonStrikerIndex][17] == 4))))
										&& (bowlingEnd == 1))
							decisionCardFrame = 1;
						else
							decisionCardFrame = 0;
					}

					sprites[34].drawFrame(g, decisionCardFrame, 0, 0,0);
					actors[35][0].paint(g);

				}
				}

				// Runs on every frame in which a nonzero ballCounter2 has no pending call, and
				// resets the catch hold first.
				if(umpireCall != 0 && !callPending){

					ballHitCatch = false;
					callHoldTimer = 0;
					switch(umpireCall)
				{
					// When not paused, callTransition 2 blocks the screen animations. When paused, it
					// leaves the pause, sets dirty, and picks the bowler animation. Team 2 uses 0
					// or 38; other teams use 1 or 39. For column 2 equal to 2, column 11 equal to
					// 0 gives 0/1; any other column 2 reverses this. Example: column 2 3, column
					// 11 1, team 0 gives 1.
					case 2:
						if(!paused) {
							callTransition = 2;
						}
						else {
							paused = false;
							countDeliveries = false;
							setSoftKeys(0);
							bowlerAppeal = false;
							resetBowlerToNextBallState();
							dirty = true;
							if(bowlerStats[currentBowler][2] == 2) {
								if(bowlerStats[currentBowler][11] == 0){
									if(bowlerGroup == 2) {
										actors[1][0].setAnimation(0);
									}
									else {
										actors[1][0].setAnimation(1);
									}
								}
								else {
									if(bowlerGroup == 2) {
										actors[1][0].setAnimation(38);
									}
									else {
										actors[1][0].setAnimation(39);
									}
								}
							}
							else {
								if(bowlerStats[currentBowler][11] == 1){
									if(bowlerGroup == 2) {
										actors[1][0].setAnimation(0);
									}
									else {
										actors[1][0].setAnimation(1);
									}
								}
								else {
									if(bowlerGroup == 2) {
										actors[1][0].setAnimation(38);
									}
									else {
										actors[1][0].setAnimation(39);
									}
								}
							}
						}
						break;
					// callTransition 1 blocks the screen animations without leaving the pause.
					case 3:
					case 4:
						callTransition = 1;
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

					actors[0][1].animate(animFrame2);

					actors[0][1].setTransform(0);

					positions[i][1] += actors[0][1].getDeltaX();
					positions[i][2] += actors[0][1].getDeltaY();

					if(bowlerStats[currentBowler][11] == 1 && positions[i][3] != 13) {
						actors[0][1].setTransform(2);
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
					if((umpireCall != 1 && umpireCall != 3 && umpireCall != 4 && umpireCall != 7
							&& umpireCall != 6 && umpireCall != 2 && umpireCall != 8
							|| !callPending || paused || ballHitCatch) && !dirty) {
						actors[0][1].paint(g);
					}

					break;

				// Stationary states at nonStrikerHomeX/nonStrikerHomeY. The same visibility rule applies, without the
				// dirty check.
				case 5:
				case 6:
				case 7:
				case 8:
				case 11:
				case 12:

					actors[0][1].animate(animFrame2);

					actors[0][1].setX(nonStrikerHomeX - cameraX2);
					actors[0][1].setY(nonStrikerHomeY - cameraY3);

					if(umpireCall != 1 && umpireCall != 3 && umpireCall != 4 && umpireCall != 7
							&& umpireCall != 6 && umpireCall != 2 && umpireCall != 8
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
		if((battingSide == 1) && throwEndPending) { 
			actors[9][9].setX(20);
			actors[9][9].setY(99);
			actors[9][9].paint(g);

			actors[9][10].setX(20);
			actors[9][10].setY(204);
			actors[9][10].paint(g);
		}

		// State 11 of entry 3 draws the ball at the aimOffsets value plus keeperOffsets[0].
		if(positions[3][3] == 11) {
			int thrownBallLift = aimOffsets[runsThisOver][ballRow] + GameTables.keeperOffsets[0];
			sprites[2].drawFrame(g, GameTables.spriteBases[bowlerGroup][0] + offsetY, ballX2 - cameraX2,ballY + thrownBallLift - cameraY3,0);
		}

		// Screen animations need all of the following: entry 2 in states 0–2, no covering call,
		// lockState 0, no pause, bannerState -1, callTransition 0, and dirty false.
		if( ((positions[2][3] == 0) || (positions[2][3] == 1) 
				|| (positions[2][3] == 2))
				&& (umpireCall != 1 && umpireCall != 3 && umpireCall != 4 
					&& umpireCall != 7 && umpireCall != 6
					&& umpireCall != 2 && umpireCall != 8 || !callPending)&& (lockState == 0) && !paused && (bannerState == -1) && (callTransition == 0) && !dirty){

			paintMeter(g);

		}

		if(paused) {
		}
		// Queued effects are drawn last every frame, so they sit above everything else.
		paintQueuedEffects(g);
	}

	/*
	 * Draws a cricket match's overlays and settles some per-ball outcomes on a MIDP canvas. Four
	 * message flags share the countdown in dropCount, each showing a banner for 20 draw calls.
	 * updateHatrickCount raises hatTrickCounter from flags in backupSlots, and drawHatrick reads that
	 * counter to show its banner for 40 calls before clearing it. drawFielders sets fielderCount,
	 * which drawReturningFielders then reuses. judgeTiming writes the static currentRange, and
	 * chooseDelivery maps team, speed and ball info to a delivery number.
	 */
	/**
	 * Each flag that is set adds one to the shared dropCount, so two flags set together use up the
	 * 20-call window twice as fast and draw their banners over each other. Anchor 17 is
	 * HCENTER|TOP, which centres the text at x 120.
	 */
	public void drawMessages(Graphics graphics) {
		if (this.fiftyReached) {
			this.dropCount++;
			if (this.dropCount < 20) {
				this.sprites[9].drawFrame(graphics, 88, 0, 154, 0);
				drawButtonText(graphics, getString(491), 120, 160, 17, 0, 0);
			} else {
				// Clearing the flag and resetting the counter together lets the next flag start
				// its own full 20 calls.
				this.fiftyReached = false;
				this.dropCount = 0;
			}
		}
		if (this.hundredReached) {
			this.dropCount++;
			if (this.dropCount < 20) {
				this.sprites[9].drawFrame(graphics, 88, 0, 154, 0);
				drawButtonText(graphics, getString(492), 120, 160, 17, 0, 0);
			} else {
				this.hundredReached = false;
				this.dropCount = 0;
			}
		}
		if (this.hundredFiftyReached) {
			this.dropCount++;
			if (this.dropCount < 20) {
				this.sprites[9].drawFrame(graphics, 88, 0, 154, 0);
				drawButtonText(graphics, getString(493), 120, 160, 17, 0, 0);
			} else {
				this.hundredFiftyReached = false;
				this.dropCount = 0;
			}
		}
		if (this.twoHundredReached) {
			this.dropCount++;
			if (this.dropCount < 20) {
				this.sprites[9].drawFrame(graphics, 88, 0, 154, 0);
				drawButtonText(graphics, getString(494), 120, 160, 17, 0, 0);
				return;
			}
			this.twoHundredReached = false;
			this.dropCount = 0;
		}
	}

	/**
	 * Needs bowlerStats[currentBowler][12] (n) between 2 and 19, because it reads slots n-2 to n.
	 * Example: with n = 2 and slots [0, 3, 5], the pattern matches, so hatTrickCounter becomes 1, all
	 * three slots clear and hasTrophy is set. Above 2, hasTrophy and hasReplay choose which
	 * pattern counts, and only the last two slots are cleared. A ball in the air clears the three
	 * slots and resets the counter.
	 */
	public void updateHatrickCount() {
		int wicketCount = this.bowlerStats[currentBowler][12];
		logDebug(new StringBuffer().append(" XX ").append(wicketCount).toString());
		if (wicketCount == 2) {
			logDebug(new StringBuffer().append(" batsmanOutBall[ball_in_over-2][BALL_COUNT] ").append(this.backupSlots[wicketCount - 2][0]).append(" batsmanOutBall[ball_in_over-1][BALL_COUNT]  ").append(this.backupSlots[wicketCount - 1][0]).toString());
			if (this.backupSlots[wicketCount - 2][0] == 0 && this.backupSlots[wicketCount - 1][0] != 0 && this.backupSlots[wicketCount][0] != 0) {
				hatTrickCounter = (byte) (hatTrickCounter + 1);
				this.backupSlots[wicketCount - 2][0] = 0;
				this.backupSlots[wicketCount - 1][0] = 0;
				this.backupSlots[wicketCount][0] = 0;
				this.hasTrophy = true;
			} else {
				this.hasTrophy = false;
			}
		}
		if (wicketCount > 2 && this.hasTrophy) {
			logDebug(new StringBuffer().append(" A ").append(this.backupSlots[wicketCount - 2][0]).append(" B ").append(this.backupSlots[wicketCount - 1][0]).append("  C  ").append(this.backupSlots[wicketCount][0]).append("  ball_in_over ").append(wicketCount).toString());
			if (this.backupSlots[wicketCount - 2][0] != 0 && this.backupSlots[wicketCount - 1][0] != 0 && this.backupSlots[wicketCount][0] != 0) {
				hatTrickCounter = (byte) (hatTrickCounter + 1);
				this.backupSlots[wicketCount - 1][0] = 0;
				this.backupSlots[wicketCount][0] = 0;
			}
		} else if (wicketCount > 2) {
			logDebug(new StringBuffer().append(" A ").append(this.backupSlots[wicketCount - 2][0]).append(" B ").append(this.backupSlots[wicketCount - 1][0]).append("  C  ").append(this.backupSlots[wicketCount][0]).append("  ball_in_over ").append(wicketCount).toString());
			if (!this.hasReplay && this.backupSlots[wicketCount - 2][0] == 0 && this.backupSlots[wicketCount - 1][0] != 0 && this.backupSlots[wicketCount][0] != 0) {
				hatTrickCounter = (byte) (hatTrickCounter + 1);
				this.backupSlots[wicketCount - 1][0] = 0;
				this.backupSlots[wicketCount][0] = 0;
				this.hasReplay = true;
			}
			if (this.hasReplay && this.backupSlots[wicketCount - 2][0] != 0 && this.backupSlots[wicketCount - 1][0] != 0 && this.backupSlots[wicketCount][0] != 0) {
				hatTrickCounter = (byte) (hatTrickCounter + 1);
				this.backupSlots[wicketCount - 1][0] = 0;
				this.backupSlots[wicketCount][0] = 0;
				this.hasReplay = false;
			}
		}
		// Runs after the checks above, so a ball in the air cancels any increment made on this
		// call.
		if (this.ballInAir) {
			if (wicketCount > 2) {
				this.hasReplay = true;
			} else {
				this.hasReplay = false;
			}
			this.backupSlots[wicketCount - 2][0] = 0;
			this.backupSlots[wicketCount - 1][0] = 0;
			this.backupSlots[wicketCount][0] = 0;
			hatTrickCounter = 0;
		}
		logDebug(new StringBuffer().append(" hatrickCounter ").append(hatTrickCounter).toString());
	}

	/**
	 * Only a count of exactly 1 shows the banner, which stays up for 40 calls counted in
	 * hatTrickBannerTimer. After that both counters reset, so updateHatrickCount starts again from zero.
	 */
	public void drawHatrick(Graphics graphics) {
		int wicketCount = this.bowlerStats[currentBowler][12];
		if (hatTrickCounter == 1) {
			logDebug(new StringBuffer().append(" HATRICK________ ").append(hatTrickCounter).toString());
			if (hatTrickBannerTimer < 40) {
				hatTrickBannerTimer = (byte) (hatTrickBannerTimer + 1);
				this.sprites[9].drawFrame(graphics, 88, 0, 14, 0);
				drawButtonText(graphics, getString(514), 120, 20, 17, 0, 0);
			}
			if (hatTrickCounter == 1 && hatTrickBannerTimer >= 40) {
				hatTrickCounter = 0;
				hatTrickBannerTimer = 0;
			}
		}
	}

	/**
	 * The colour depends only on getBowlerRatingTier: tier 0 gives green (0x00FF00), tier 1 gives
	 * blue (0x0000FF) and any other tier gives red.
	 */
	public void setBatterColor(Graphics graphics) {
		int wicketTrend = (this.playerFlags[this.strikerIndex][9] * 20) / 100;
		int tier = getBowlerRatingTier();
		if (tier == 0) {
			graphics.setColor(65280);
		} else if (tier == 1) {
			graphics.setColor(255);
		} else {
			graphics.setColor(16711680);
		}
	}

	/**
	 * Uses the same tier-to-colour mapping as setBatterColor, and the tier again comes only from
	 * getBowlerRatingTier.
	 */
	public void setBowlerColor(Graphics graphics) {
		int wicketTrend = (this.bowlerStats[currentBowler][3] * 20) / 100;
		int tier = getBowlerRatingTier();
		if (tier == 0) {
			graphics.setColor(65280);
		} else if (tier == 1) {
			graphics.setColor(255);
		} else {
			graphics.setColor(16711680);
		}
	}

	/**
	 * The outline is centred on (120, 160) with size layoutWidth by layoutHeight. The 360 dots are
	 * placed by offsetX/offsetY with 640 and centred on (120, 200). Both are shifted against
	 * cameraX2/cameraY3.
	 */
	public void drawRing(Graphics graphics) {
		graphics.setColor(255, 255, 255);
		graphics.drawArc(120 - (layoutWidth >> 1) - this.cameraX2, 160 - (layoutHeight >> 1) - this.cameraY3, layoutWidth, layoutHeight, 0, 360);
		for (int i = 0; i < 360; i++) {
			graphics.setColor(255, 255, 255);
			graphics.fillRect(offsetX(640, i) + 120 + 0 + 0 + (0 - this.cameraX2), offsetY(640, i) + 200 + 0 + 0 + (0 - this.cameraY3), 2, 2);
		}
	}

	/**
	 * Each marker's y is the value divided by 3 plus 90; the defaults strikerHomeY 120 and nonStrikerHomeY 260
	 * give y 130 and 176.
	 */
	public void drawRunTracker(Graphics graphics) {
		this.sprites[20].drawFrame(graphics, 1, 20, 154, 0);
		this.sprites[20].drawFrame(graphics, 0, 20, 154, 0);
		graphics.setColor(0, 255, 0);
		graphics.fillRect(20, 90 + (this.strikerHomeY / 3), 3, 3);
		graphics.setColor(0, 255, 0);
		graphics.fillRect(17, 90 + (this.nonStrikerHomeY / 3), 3, 3);
	}

	public void drawReturningFielders(Graphics graphics) {
		// Fielder 0 being in state 6 gates the whole pass; without it, no fielder moves or draws
		// here.
		if (this.fielderData[0][2] == 6) {
			for (int i = 0; i < this.fielderCount; i++) {
				int state = this.fielderData[i][2];
				int startX = this.fielderData[i][3];
				int startY = this.fielderData[i][4];
				if (state == 6) {
					int[] iArr = this.fielderData[i];
					iArr[0] = iArr[0] + this.actorSprites[i].getDeltaX();
					int[] iArr2 = this.fielderData[i];
					iArr2[1] = iArr2[1] + this.actorSprites[i].getDeltaY();
					this.actorSprites[i].setAnimation(2);
					// No camera offset is subtracted here, unlike drawFielders, so these sprites
					// are placed at world pixel coordinates.
					this.actorSprites[i].setX(this.fielderData[i][0] >> 12);
					this.actorSprites[i].setY(this.fielderData[i][1] >> 12);
					this.actorSprites[i].paint(graphics);
				}
			}
		}
	}

	public void drawFielders(Graphics graphics) {
		this.fielderCount = 9;
		// Eleven fielders are drawn unless bannerState is -1, in which case only the first nine
		// are drawn.
		if (this.bannerState != -1) {
			this.fielderCount = 11;
		}
		for (int i = 0; i < this.fielderCount; i++) {
			int field = this.fielderData[i][2];
			int startX = this.fielderData[i][3];
			int startY = this.fielderData[i][4];
			// A moving fielder's fixed-point position grows by the sprite's velocity each frame
			// before it is drawn.
			if (field == 4) {
				int[] iArr = this.fielderData[i];
				iArr[0] = iArr[0] + this.actorSprites[i].getDeltaX();
				int[] iArr2 = this.fielderData[i];
				iArr2[1] = iArr2[1] + this.actorSprites[i].getDeltaY();
			}
			if (field == 5) {
				// The marker sits 100 pixels above the fielder's screen position. throwPromptTicks grows
				// by one per frame up to 7, so the bar widens to at most 28 pixels.
				this.throwPromptX = (this.fielderData[i][0] >> 12) - this.cameraX;
				this.throwPromptY = ((this.fielderData[i][1] >> 12) - this.mapCameraY) - 90;
				this.throwPromptY -= 10;
				if (this.throwPromptTicks < 7) {
					this.throwPromptTicks++;
				}
				if (battingSide == 1) {
					this.sprites[2].drawFrame(graphics, 54, this.throwPromptX, this.throwPromptY, 0);
					graphics.setColor(10354432);
					graphics.fillRect(this.throwPromptX + 4, this.throwPromptY + 4, this.throwPromptTicks * 4, 5);
				}
			}
			// Screen position is the world pixel minus the camera; for example, x 409600 >> 12 =
			// 100, and with cameraX 30 the sprite lands at 70.
			this.actorSprites[i].setX((this.fielderData[i][0] >> 12) - this.cameraX);
			this.actorSprites[i].setY((this.fielderData[i][1] >> 12) - this.mapCameraY);
			this.actorSprites[i].paint(graphics);
		}
	}

	/**
	 * The centre is 116 - timingShifts[animState] * gap, and the bands widen by gap on each side.
	 * Example: gap 10 and offset 0 give a centre of 116 and bands [106,126], [96,136] and
	 * [86,146]. With byeCount 40, the test value is 101, which falls in (96,106], so the result
	 * is EARLY_NICK and currentRange becomes 1. At or below the outer lower edge, no branch
	 * matches and currentRange keeps its old value.
	 */
	public void judgeTiming()
	{
		if (battingSide == 0 || !hitTimeSet) batsmanStroke = animState; // the stroke setters write animState; the computer's is taken once a ball, before its rolls
		int targetGap = BOWLER_PARAMS[ballType][0] + speedMeter;
		int centerX = 116;
		int centerY = 61 + byeCount;
		timingZones[0][0] = centerX - timingShifts[animState] * targetGap;
		timingZones[1][0] = timingZones[0][0] - targetGap;
		timingZones[1][1] = timingZones[0][0] + targetGap;
		timingZones[2][0] = timingZones[0][0] - targetGap * 2;
		timingZones[2][1] = timingZones[0][0] + targetGap * 2;
		timingZones[3][0] = timingZones[0][0] - targetGap * 3;
		timingZones[3][1] = timingZones[0][0] + targetGap * 3;
		if (centerY > timingZones[3][0] && centerY <= timingZones[2][0])
		{
			logMessage("VERY_EARLY");
			currentRange = 0;
		}
		else if (centerY > timingZones[2][0] && centerY <= timingZones[1][0])
		{
			logMessage("EARLY_NICK");
			currentRange = 1;
		}
		else if (centerY > timingZones[1][0] && centerY <= timingZones[1][1])
		{
			logMessage("PERFECT");
			currentRange = 2;
		}
		else if (centerY > timingZones[1][1] && centerY <= timingZones[2][1])
		{
			logMessage("LATE_NICK");
			currentRange = 3;
		}
		else if (centerY > timingZones[2][0] && centerY <= timingZones[3][1])
		{
			logMessage("VERY_LATE");
			currentRange = 4;
		}
		else if (centerY > timingZones[3][1])
		{
			logMessage("VERY_LATE $$$$$$");
			currentRange = 4;
		}
	}

	/**
	 * Team 0 yields 0 to 2, team 2 yields 3 to 5 and team 1 yields 6 to 8; unlisted team or speed
	 * values return 0. Example: team 1, speed 8, ballInOver 8 and ballInfo[2] = 0 give 6 when
	 * ballsFaced is 2, but 7 when it is 0.
	 */
	public int chooseDelivery() {
		int deliveryType = 0;
		switch (bowlerGroup) {
			case 0:
				// For team 0, a higher ballSpeed maps the same ballInfo[2] to a lower delivery
				// number.
				if (ballSpeed == 2) {
					deliveryType = (ballInfo[2] == 1 || ballInfo[2] == 0) ? 0 : 1;
				}
				if (ballSpeed == 1) {
					if (ballInfo[2] == 1) {
						deliveryType = 0;
					} else if (ballInfo[2] == 0) {
						deliveryType = 1;
					} else {
						deliveryType = 2;
					}
				}
				if (ballSpeed == 0) {
					deliveryType = (ballInfo[2] == 0 || ballInfo[2] == 1) ? 1 : 2;
					logMessage("  POOR_PACE_BALL  >>>>>> ");
					break;
				}
				break;
			case 1:
				if (ballSpeed == 8 && (ballInOver == 6 || ballInOver == 8)) {
					deliveryType = (ballInfo[2] == 1 || ballInfo[2] == 0) ?
						((ballsFaced == 1) ? 6 :
						((ballsFaced == 0 && ballInOver == 6) ? 6 :
						((ballsFaced == 2 && ballInOver == 8) ? 6 : 7)))
						: 7;
				} else if (ballSpeed == 8) {
					deliveryType = 7;
				}
				if (ballSpeed == 7) {
					deliveryType = (ballInfo[2] == 1) ? 6 : 7;
				}
				if (ballSpeed == 6) {
					deliveryType = 8;
				}
				break;
			case 2:
				if (ballSpeed == 5 && (ballInOver == 3 || ballInOver == 5)) {
					deliveryType = (ballInfo[2] == 1 || ballInfo[2] == 0) ?
						((ballsFaced == 1) ? 3 :
						((ballsFaced == 0 && ballInOver == 3) ? 3 :
						((ballsFaced == 2 && ballInOver == 5) ? 3 : 4)))
						: 4;
				} else if (ballSpeed == 5) {
					deliveryType = 4;
				}
				if (ballSpeed == 4) {
					deliveryType = (ballInfo[2] == 1) ? 3 : 4;
				}
				// For team 2, speed 3 gives 4 only when ballInfo[2] is 1 and 5 for any other
				// value.
				if (ballSpeed == 3) {
					deliveryType = (ballInfo[2] == 1) ? 4 : 5;
				}
				break;
		}
		return deliveryType;
	}

	/*
	 * Chooses an integer hit time for the current delivery. calculateHitTime gathers three inputs: the
	 * striker's batsman type from playerFlags[strikerIndex][1], a tier from getBowlerRatingTier and a
	 * delivery code from chooseDelivery. It then walks a three-level switch keyed first by the static
	 * ballType. After the table, three adjustments run in a fixed order: a choiceC-dependent chance of
	 * forcing a miss, a rescue of a zero result that depends on bowlerGroup, animState and
	 * ballInfo[2], and finally a ballInAir override. The static fields are shared by every instance,
	 * so ballType, ballInfo, bowlerGroup and animState must already hold the current ball's values
	 * when the method is called.
	 */
	/**
	 * Picks the hit time for the current ball from the bowler type, the striker's batsman type,
	 * the chosen delivery and the confidence tier, then applies a chance of a miss that depends
	 * on choiceC.
	 */
	public int calculateHitTime()
	{
		logMessage(" calculateHitTime()  ");

		// Starting value and fallback. If ballType, batsmanType or ballChar matches no case, no
		// branch assigns to hitTime and the table result stays 0. The choiceC step, the rescue and
		// ballInAir can still change it.
		int hitTime = 0;

		// Column 1 of the striker's row. strikerIndex must lie in 0 to 14 and each row needs at
		// least two columns, or this read throws ArrayIndexOutOfBoundsException. Only 0, 1 and 2
		// have table entries; other values fall through the inner switches with hitTime still 0.
		int batsmanType = playerFlags[strikerIndex][1];
		// Every leaf compares this value with 0, then with 1, and sends anything else, including
		// negatives or values above 2, to the final else branch. That else branch is the only
		// place in the table that ever yields 4.
		int currentBatmanConfidence = getBowlerRatingTier();
		// The valid range of the delivery code depends on ballType: 0 to 2 for ballType 0 to 2, 6
		// to 8 for ballType 3 to 5, and 3 to 5 for ballType 6 to 8. A code outside the matching
		// range gets no table value. The same code is read again in the choiceC step, where 0, 3
		// and 6, the first code of each range, are singled out.
		int ballChar = chooseDelivery();

		logMessage(" batsmanType " + batsmanType + "  BOWLER_TYPE  " + ballType + "  currentBatmanConfidence  " + currentBatmanConfidence + " ballChar  " + ballChar);

		logDebug(" BALL_CHAR >>>>>>>>>>>>>>>>>>>>>>" + ballChar + "  BATSMANTYPE " + batsmanType + " currentBatmanConfidence " + currentBatmanConfidence + " BOWLER_TYPE " + ballType);

		// Each leaf below follows one pattern. It picks a base hit time by tier, sometimes with a
		// random draw between two values, and then, in most leaves, gives ballInfo[2] a chance to
		// turn it into 0. Each leaf and each batsmanType block ends with break; dropping one would
		// let control fall into the next case and overwrite hitTime.
		switch (ballType)
		{
			// ballType 0 is the only family where most miss checks also fire on ballInfo[2] equal
			// to 0, not just 1. So a 0 in that slot can still produce a miss for this bowler.
			case 0:
				switch (batsmanType)
				{
					case 0:
						switch (ballChar)
						{
							case 0:
								// Tier 0 yields 2 on both outcomes of its draw, tier 1 yields 2 or
								// 3, and any other tier yields 0 or 1. Example: tier 1 with
								// randomRange(0,1) returning 1 gives 3 before the miss check.
								if (currentBatmanConfidence == 0)
								{
									if (randomRange(0,1) == 0) hitTime = 2;
									else hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									if (randomRange(0,1) == 0) hitTime = 2;
									else hitTime = 3;
								}
								else
								{
									if (randomRange(0,1) == 0) hitTime = 0;
									else hitTime = 1;
								}
								// Applies to every tier in this leaf. Tracing the example above: a
								// hitTime of 3 with ballInfo[2] equal to 0 enters this block, and
								// if randomRange(0,4) returns 0 the 3 becomes 0. With ballInfo[2]
								// equal to 2 the block is skipped and the 3 stands.
								if ((ballInfo[2] == 1) || (ballInfo[2] == 0))
								{
									if (randomRange(0,4) == 0) hitTime = 0;
								}
								break;

							// Base values for this code: tier 0 gives a fixed 2, tier 1 draws
							// between 2 and 1, and any other tier gives 1 on both outcomes of its
							// draw.
							case 1:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									if (randomRange(0,1) == 0) hitTime = 2;
									else hitTime = 1;
								}
								else
								{
									if (randomRange(0,1) == 0) hitTime = 1;
									else hitTime = 1;
								}
								// Same trigger as the leaf above, but the miss draw spans 0 to 6
								// instead of 0 to 4, so a zero result needs randomRange(0,6) to
								// return 0.
								if ((ballInfo[2] == 1) || (ballInfo[2] == 0))
								{
									if (randomRange(0,6) == 0) hitTime = 0;
								}
								break;

							// No base draw here: tiers 0 and 1 both give 2 and other tiers give 1,
							// so only the miss check below can make the table result 0.
							case 2:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									hitTime = 2;
								}
								else
								{
									hitTime = 1;
								}
								if ((ballInfo[2] == 1) || (ballInfo[2] == 0))
								{
									if (randomRange(0,6) == 0) hitTime = 0;
								}
								break;
						}
						// Without this break the batsmanType 0 block would fall into case 1, and
						// its leaves would overwrite the value just chosen.
						break;

					// Here the code-0 miss check fires only on ballInfo[2] equal to 1, and code 2
					// has no miss check at all, unlike the batsmanType 0 leaves above.
					case 1:
						switch (ballChar)
						{
							case 0:
								// Tier 0 gives 2 on both outcomes of randomRange(0,3), tier 1
								// draws between 1 and 2, and other tiers draw between 0 and 1.
								if (currentBatmanConfidence == 0)
								{
									if (randomRange(0,3) == 0) hitTime = 2;
									else hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									if (randomRange(0,1) == 0) hitTime = 1;
									else hitTime = 2;
								}
								else
								{
									if (randomRange(0,1) == 0) hitTime = 0;
									else hitTime = 1;
								}
								// Only ballInfo[2] equal to 1 triggers the miss here; a 0 in that
								// slot leaves the base value alone.
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							case 1:
								// Tier 0 gives 2 only when randomRange(0,4) returns 0 and 1
								// otherwise; tiers 1 and above give a fixed 1.
								if (currentBatmanConfidence == 0)
								{
									if (randomRange(0,4) == 0) hitTime = 2;
									else hitTime = 1;
								}
								else if (currentBatmanConfidence == 1)
								{
									hitTime = 1;
								}
								else
								{
									hitTime = 1;
								}
								if ((ballInfo[2] == 1) || (ballInfo[2] == 0))
								{
									if (randomRange(0,6) == 0) hitTime = 0;
								}
								break;

							// This leaf has no miss check, so its table result is never 0: tier 0
							// gives 2 and all other tiers give 1. Code 2 is not one the choiceC
							// step touches, and the rescue only handles 0, so the final result
							// here is 2 or 1.
							case 2:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									hitTime = 1;
								}
								else
								{
									hitTime = 1;
								}
								break;
						}
						break;

					// batsmanType 2 against ballType 0 holds this family's only 4, from the
					// top-tier draw on code 0.
					case 2:
						switch (ballChar)
						{
							case 0:
								if (currentBatmanConfidence == 0)
								{
									if (randomRange(0,3) == 0) hitTime = 2;
									else hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									if (randomRange(0,1) == 0) hitTime = 1;
									else hitTime = 0;
								}
								else
								{
									// This draw chooses between 0 and 4, the two ends of the
									// table's range, so the top tier on this code gives either 0
									// or the highest value.
									if (randomRange(0,1) == 0) hitTime = 0;
									else hitTime = 4;
								}
								// The miss chance uses randomRange(0,4) and only ballInfo[2] equal
								// to 1. Example: a drawn 4 becomes 0 when ballInfo[2] is 1 and the
								// draw returns 0.
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,4) == 0) hitTime = 0;
								}
								break;

							// Tier 0 gives a fixed 2, tier 1 draws 2 or 1, and other tiers draw 0
							// or 1. The check below fires on ballInfo[2] of 0 or 1, using
							// randomRange(0,5).
							case 1:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									if (randomRange(0,1) == 0) hitTime = 2;
									else hitTime = 1;
								}
								else
								{
									if (randomRange(0,1) == 0) hitTime = 0;
									else hitTime = 1;
								}
								if ((ballInfo[2] == 1) || (ballInfo[2] == 0))
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							// Fixed values of 2, 2 and 1 by tier and no miss check, so this leaf
							// never yields 0 from the table.
							case 2:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									hitTime = 2;
								}
								else
								{
									hitTime = 1;
								}
								break;
						}
						break;
				}
				break;

			// ballType 1 family. Only the batsmanType 0, code 1 leaf still lets ballInfo[2] equal
			// to 0 trigger a miss; every other check in this family requires 1.
			case 1:
				switch (batsmanType)
				{
					case 0:
						switch (ballChar)
						{
							case 0:
								// Tier 1 gives 1 only when randomRange(0,3) returns 0 and 2
								// otherwise. Tier 0 gives 2 on either outcome, and other tiers
								// draw 0 or 1.
								if (currentBatmanConfidence == 0)
								{
									if (randomRange(0,1) == 0) hitTime = 2;
									else hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									if (randomRange(0,3) == 0) hitTime = 1;
									else hitTime = 2;
								}
								else
								{
									if (randomRange(0,1) == 0) hitTime = 0;
									else hitTime = 1;
								}
								// A draw from randomRange(0,6) decides the miss, and only when
								// ballInfo[2] is 1.
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,6) == 0) hitTime = 0;
								}
								break;

							// Tier 0 gives a fixed 2, tier 1 draws 2 or 1, and higher tiers give a
							// fixed 1. The check below accepts ballInfo[2] of 0 or 1.
							case 1:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									if (randomRange(0,1) == 0) hitTime = 2;
									else hitTime = 1;
								}
								else
								{
									hitTime = 1;
								}
								if ((ballInfo[2] == 1) || (ballInfo[2] == 0))
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							// Tiers give 2, 2 and 1 with no miss check, so the table result of
							// this leaf is never 0.
							case 2:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									hitTime = 2;
								}
								else
								{
									hitTime = 1;
								}
								break;
						}
						break;

					case 1:
						switch (ballChar)
						{
							case 0:
								// Tier 0 here runs two miss checks on ballInfo[2] equal to 1: the
								// nested one just below and the shared one after the if-chain.
								// Each uses randomRange(0,5), so a tier-0 result of 2 can become 0
								// on either draw.
								if (currentBatmanConfidence == 0)
								{
									if (randomRange(0,3) == 0) hitTime = 2;
									else hitTime = 2;
									// Runs for tier 0 only; the check after the if-chain then runs
									// again for every tier, this one included.
									if (ballInfo[2] == 1)
									{
										if (randomRange(0,5) == 0) hitTime = 0;
									}
								}
								else if (currentBatmanConfidence == 1)
								{
									// Tier 1 draws between 1 and 3, the only source of 3 among
									// this batsmanType's leaves for ballType 1.
									if (randomRange(0,1) == 0) hitTime = 1;
									else hitTime = 3;
								}
								else
								{
									if (randomRange(0,1) == 0) hitTime = 0;
									else hitTime = 1;
								}
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							case 1:
								// The top tier gives 0 straight from the table. The choiceC step
								// ignores code 1, so with such a tier the result stays 0 unless
								// the rescue or ballInAir changes it.
								if (currentBatmanConfidence == 0)
								{
									if (randomRange(0,4) == 0) hitTime = 2;
									else hitTime = 1;
								}
								else if (currentBatmanConfidence == 1)
								{
									hitTime = 1;
								}
								else
								{
									hitTime = 0;
								}
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							case 2:
								// Tier 0 gives 2 and the other tiers give 1, with no miss check.
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									hitTime = 1;
								}
								else
								{
									hitTime = 1;
								}
								break;
						}
						break;

					case 2:
						switch (ballChar)
						{
							// For code 0, tier 1 repeats the two-check pattern seen above: first
							// randomRange(0,4) inside its branch, then randomRange(0,5) after the
							// chain.
							case 0:
								if (currentBatmanConfidence == 0)
								{
									// Tier 0 starts at a fixed 1 here instead of 2.
									hitTime = 1;
								}
								else if (currentBatmanConfidence == 1)
								{
									if (randomRange(0,1) == 0) hitTime = 1;
									else hitTime = 0;
									if (ballInfo[2] == 1)
									{
										if (randomRange(0,4) == 0) hitTime = 0;
									}
								}
								else
								{
									// The top tier draws between 0 and 4.
									if (randomRange(0,1) == 0) hitTime = 0;
									else hitTime = 4;
								}
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							case 1:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									if (randomRange(0,1) == 0) hitTime = 2;
									else hitTime = 1;
								}
								else
								{
									hitTime = 1;
								}
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							// Tiers map to 2, 1 and 0 with no draw. A top-tier 0 here is a table
							// value, so it is eligible for the rescue when bowlerGroup, animState
							// and ballInfo[2] allow.
							case 2:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									hitTime = 1;
								}
								else
								{
									hitTime = 0;
								}
								break;
						}
						break;
				}
				break;

			// ballType 2 family; every miss check in it tests ballInfo[2] equal to 1 only.
			case 2:
				switch (batsmanType)
				{
					case 0:
						switch (ballChar)
						{
							case 0:
								// Tier 0 gives a fixed 2. Tier 1 gives 2 when randomRange(0,3)
								// returns 0 and 1 otherwise. The top tier draws 0 or 4.
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									if (randomRange(0,3) == 0) hitTime = 2;
									else hitTime = 1;
								}
								else
								{
									if (randomRange(0,1) == 0) hitTime = 0;
									else hitTime = 4;
								}
								// randomRange(0,8) is the widest miss draw in the table, shared
								// only with the tier-0 check under batsmanType 1 below.
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,8) == 0) hitTime = 0;
								}
								break;

							// Tiers give 2, 2 and 1, then a randomRange(0,5) miss chance applies
							// when ballInfo[2] is 1.
							case 1:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									hitTime = 2;
								}
								else
								{
									hitTime = 1;
								}
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							case 2:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									hitTime = 2;
								}
								else
								{
									hitTime = 1;
								}
								break;
						}
						break;

					case 1:
						switch (ballChar)
						{
							// Only tier 0 gets a miss check in this leaf, nested inside its branch
							// with randomRange(0,8). Tiers 1 and above have no ballInfo check at
							// all.
							case 0:
								if (currentBatmanConfidence == 0)
								{
									if (randomRange(0,3) == 0) hitTime = 2;
									else hitTime = 1;
									if (ballInfo[2] == 1)
									{
										if (randomRange(0,8) == 0) hitTime = 0;
									}
								}
								else if (currentBatmanConfidence == 1)
								{
									if (randomRange(0,1) == 0) hitTime = 1;
									else hitTime = 3;
								}
								else
								{
									// The top tier gives 0 when randomRange(0,3) returns 0 and 1
									// otherwise, so a zero can arise here without any ballInfo
									// check.
									if (randomRange(0,3) == 0) hitTime = 0;
									else hitTime = 1;
								}
								break;

							// Tier 0 gives 2 only on a zero draw from randomRange(0,4), else 1.
							// Tier 1 gives a fixed 1 and the top tier a fixed 0.
							case 1:
								if (currentBatmanConfidence == 0)
								{
									if (randomRange(0,4) == 0) hitTime = 2;
									else hitTime = 1;
								}
								else if (currentBatmanConfidence == 1)
								{
									hitTime = 1;
								}
								else
								{
									hitTime = 0;
								}
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							// Tier 0 gives 2 and the other tiers give 1, with no miss check.
							case 2:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									hitTime = 1;
								}
								else
								{
									hitTime = 1;
								}
								break;
						}
						break;

					case 2:
						switch (ballChar)
						{
							// When ballInfo[2] is 1, tier 0 starts at 1 and faces two miss checks:
							// randomRange(0,7) in its branch, then randomRange(0,5) after the
							// chain.
							case 0:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 1;
									if (ballInfo[2] == 1)
									{
										if (randomRange(0,7) == 0) hitTime = 0;
									}
								}
								else if (currentBatmanConfidence == 1)
								{
									if (randomRange(0,1) == 0) hitTime = 1;
									else hitTime = 0;
								}
								else
								{
									// The alternative to 4 here is 1, not 0, so this branch never
									// gives 0 by itself; only the miss check below can.
									if (randomRange(0,1) == 0) hitTime = 1;
									else hitTime = 4;
								}
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							case 1:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									if (randomRange(0,1) == 0) hitTime = 2;
									else hitTime = 1;
								}
								else
								{
									hitTime = 1;
								}
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							// Tiers map to 2, 1 and 0 with no draw and no miss check.
							case 2:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									hitTime = 1;
								}
								else
								{
									hitTime = 0;
								}
								break;
						}
						break;
				}
				break;

			// ballTypes 3, 4 and 5 share one block through stacked case labels, and its leaves key
			// on codes 6, 7 and 8. Giving one of these three ballTypes different values needs its
			// own case.
			case 3:
			case 4:
			case 5:
				switch (batsmanType)
				{
					case 0:
						switch (ballChar)
						{
							// Tier 0 gives 2 on both outcomes, tier 1 draws 1 or 2, and the top
							// tier draws 0 or 1. The check below is the only one in this block
							// that also fires on ballInfo[2] equal to 0, using randomRange(0,7).
							case 6:
								if (currentBatmanConfidence == 0)
								{
									if (randomRange(0,1) == 0) hitTime = 2;
									else hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									if (randomRange(0,1) == 0) hitTime = 1;
									else hitTime = 2;
								}
								else
								{
									if (randomRange(0,1) == 0) hitTime = 0;
									else hitTime = 1;
								}
								if ((ballInfo[2] == 1) || (ballInfo[2] == 0))
								{
									if (randomRange(0,7) == 0) hitTime = 0;
								}
								break;

							// Tier 0 gives a fixed 2, tier 1 draws 2 or 1, and the top tier draws
							// 1 or 0. A randomRange(0,5) miss chance then applies when ballInfo[2]
							// is 1.
							case 7:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									if (randomRange(0,1) == 0) hitTime = 2;
									else hitTime = 1;
								}
								else
								{
									if (randomRange(0,1) == 0) hitTime = 1;
									else hitTime = 0;
								}
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							// Tiers give 2, 2 and 1 with no miss check.
							case 8:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									hitTime = 2;
								}
								else
								{
									hitTime = 1;
								}
								break;
						}
						break;

					case 1:
						switch (ballChar)
						{
							// Tier 0 gives 2 only if randomRange(0,3) returns 0, else 1. Tier 1
							// draws 1 or 0, and the top tier draws 0 or 4.
							case 6:
								if (currentBatmanConfidence == 0)
								{
									if (randomRange(0,3) == 0) hitTime = 2;
									else hitTime = 1;
								}
								else if (currentBatmanConfidence == 1)
								{
									if (randomRange(0,1) == 0) hitTime = 1;
									else hitTime = 0;
								}
								else
								{
									if (randomRange(0,1) == 0) hitTime = 0;
									else hitTime = 4;
								}
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							// Tier 0 gives 2 only if randomRange(0,4) returns 0, else 1. Both
							// higher tiers give a fixed 1.
							case 7:
								if (currentBatmanConfidence == 0)
								{
									if (randomRange(0,4) == 0) hitTime = 2;
									else hitTime = 1;
								}
								else if (currentBatmanConfidence == 1)
								{
									hitTime = 1;
								}
								else
								{
									hitTime = 1;
								}
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							// Tier 0 gives 2, then tiers 1 and above give 1, with no miss check.
							case 8:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									hitTime = 1;
								}
								else
								{
									hitTime = 1;
								}
								break;
						}
						break;

					case 2:
						switch (ballChar)
						{
							// Tier 0 gives a fixed 1. Tier 1 and the top tier each draw between 1
							// and 0, only in a different order.
							case 6:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 1;
								}
								else if (currentBatmanConfidence == 1)
								{
									if (randomRange(0,1) == 0) hitTime = 1;
									else hitTime = 0;
								}
								else
								{
									if (randomRange(0,1) == 0) hitTime = 0;
									else hitTime = 1;
								}
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							// The top tier draws 0 or 4, while tier 0 stays at a fixed 2.
							case 7:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									if (randomRange(0,1) == 0) hitTime = 2;
									else hitTime = 1;
								}
								else
								{
									if (randomRange(0,1) == 0) hitTime = 0;
									else hitTime = 4;
								}
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							// Tiers give 2, 2 and 1; no miss check follows.
							case 8:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									hitTime = 2;
								}
								else
								{
									hitTime = 1;
								}
								break;
						}
						break;
				}
				break;

			// ballType 6 uses codes 3, 4 and 5, the same set as ballTypes 7 and 8. A code from
			// chooseDelivery in 0 to 2 or 6 to 8 gives no table value for this bowler.
			case 6:
				switch (batsmanType)
				{
					case 0:
						switch (ballChar)
						{
							case 3:
								// Tiers 0 and 1 both draw between 1 and 2, in opposite order, and
								// the top tier draws 0 or 4.
								if (currentBatmanConfidence == 0)
								{
									if (randomRange(0,1) == 0) hitTime = 2;
									else hitTime = 1;
								}
								else if (currentBatmanConfidence == 1)
								{
									if (randomRange(0,1) == 0) hitTime = 1;
									else hitTime = 2;
								}
								else
								{
									if (randomRange(0,1) == 0) hitTime = 0;
									else hitTime = 4;
								}
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							// Tier 0 gives a fixed 2, tier 1 draws 2 or 1, and the top tier draws
							// 1 or 0.
							case 4:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									if (randomRange(0,1) == 0) hitTime = 2;
									else hitTime = 1;
								}
								else
								{
									if (randomRange(0,1) == 0) hitTime = 1;
									else hitTime = 0;
								}
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							// Tiers give 2, 2 and 1 with no miss chance.
							case 5:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									hitTime = 2;
								}
								else
								{
									hitTime = 1;
								}
								break;
						}
						break;

					case 1:
						switch (ballChar)
						{
							// Tier 0 gives 2 only when randomRange(0,3) returns 0, otherwise 1.
							case 3:
								if (currentBatmanConfidence == 0)
								{
									if (randomRange(0,3) == 0) hitTime = 2;
									else hitTime = 1;
								}
								else if (currentBatmanConfidence == 1)
								{
									if (randomRange(0,1) == 0) hitTime = 1;
									else hitTime = 0;
								}
								else
								{
									if (randomRange(0,1) == 0) hitTime = 0;
									else hitTime = 4;
								}
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							// Tier 0 gives 2 on a zero from randomRange(0,4), else 1; both higher
							// tiers give 1.
							case 4:
								if (currentBatmanConfidence == 0)
								{
									if (randomRange(0,4) == 0) hitTime = 2;
									else hitTime = 1;
								}
								else if (currentBatmanConfidence == 1)
								{
									hitTime = 1;
								}
								else
								{
									hitTime = 1;
								}
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							// Tiers give 2, 1 and 1 with no miss check.
							case 5:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									hitTime = 1;
								}
								else
								{
									hitTime = 1;
								}
								break;
						}
						break;

					case 2:
						switch (ballChar)
						{
							// Tier 0 gives a fixed 1, tier 1 draws 1 or 0, and the top tier draws
							// 0 or 4.
							case 3:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 1;
								}
								else if (currentBatmanConfidence == 1)
								{
									if (randomRange(0,1) == 0) hitTime = 1;
									else hitTime = 0;
								}
								else
								{
									if (randomRange(0,1) == 0) hitTime = 0;
									else hitTime = 4;
								}
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							// Tier 0 gives a fixed 2, tier 1 draws 2 or 1, and the top tier draws
							// 0 or 4, before the shared miss check.
							case 4:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									if (randomRange(0,1) == 0) hitTime = 2;
									else hitTime = 1;
								}
								else
								{
									if (randomRange(0,1) == 0) hitTime = 0;
									else hitTime = 4;
								}
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							// Tiers give 2, 2 and 1 with no miss check.
							case 5:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									hitTime = 2;
								}
								else
								{
									hitTime = 1;
								}
								break;
						}
						break;
				}
				break;

			// ballType 7 has the same leaf shape as ballType 6 but different values, such as a
			// possible 3 from tier 1 on code 3.
			case 7:
				switch (batsmanType)
				{
					case 0:
						switch (ballChar)
						{
							case 3:
								// Tier 0 draws 2 or 1, tier 1 draws 2 or 3, and the top tier draws
								// 0 or 4. Example: tier 1 with a nonzero randomRange(0,1) gives 3.
								// With ballInfo[2] of 1 and randomRange(0,5) returning 0 below,
								// that drops to 0. The choiceC step may then change it again,
								// since code 3 is one it singles out.
								if (currentBatmanConfidence == 0)
								{
									if (randomRange(0,1) == 0) hitTime = 2;
									else hitTime = 1;
								}
								else if (currentBatmanConfidence == 1)
								{
									if (randomRange(0,1) == 0) hitTime = 2;
									else hitTime = 3;
								}
								else
								{
									if (randomRange(0,1) == 0) hitTime = 0;
									else hitTime = 4;
								}
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							// Tier 0 gives a fixed 2, tier 1 draws 2 or 1, and the top tier gives
							// a fixed 1.
							case 4:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									if (randomRange(0,1) == 0) hitTime = 2;
									else hitTime = 1;
								}
								else
								{
									hitTime = 1;
								}
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							// Tiers give 2, 2 and 1 with no miss check.
							case 5:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									hitTime = 2;
								}
								else
								{
									hitTime = 1;
								}
								break;
						}
						break;

					case 1:
						switch (ballChar)
						{
							case 3:
								// No tier can draw 0 here: tier 0 draws 2 or 1, tier 1 draws 1 or
								// 3, and the top tier draws 1 or 4. A zero comes only from the
								// miss check below or from the choiceC step.
								if (currentBatmanConfidence == 0)
								{
									if (randomRange(0,3) == 0) hitTime = 2;
									else hitTime = 1;
								}
								else if (currentBatmanConfidence == 1)
								{
									if (randomRange(0,1) == 0) hitTime = 1;
									else hitTime = 3;
								}
								else
								{
									if (randomRange(0,1) == 0) hitTime = 1;
									else hitTime = 4;
								}
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							// Tier 0 draws through randomRange(0,4) and tier 1 gives 1. The top
							// tier gives 0 straight from the table.
							case 4:
								if (currentBatmanConfidence == 0)
								{
									if (randomRange(0,4) == 0) hitTime = 2;
									else hitTime = 1;
								}
								else if (currentBatmanConfidence == 1)
								{
									hitTime = 1;
								}
								else
								{
									hitTime = 0;
								}
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							// Tiers give 2, 1 and 1 with no miss check.
							case 5:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									hitTime = 1;
								}
								else
								{
									hitTime = 1;
								}
								break;
						}
						break;

					case 2:
						switch (ballChar)
						{
							// Tier 0 gives a fixed 1, while both higher tiers can draw 0.
							case 3:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 1;
								}
								else if (currentBatmanConfidence == 1)
								{
									if (randomRange(0,1) == 0) hitTime = 1;
									else hitTime = 0;
								}
								else
								{
									if (randomRange(0,1) == 0) hitTime = 0;
									else hitTime = 4;
								}
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							// Tier 0 gives 2, tier 1 draws 2 or 1, and the top tier gives 1,
							// before the miss check.
							case 4:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									if (randomRange(0,1) == 0) hitTime = 2;
									else hitTime = 1;
								}
								else
								{
									hitTime = 1;
								}
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							// Tiers map to 2, 1 and 0 with no miss check.
							case 5:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									hitTime = 1;
								}
								else
								{
									hitTime = 0;
								}
								break;
						}
						break;
				}
				break;

			// ballType 8 keys on codes 3 to 5, like ballTypes 6 and 7.
			case 8:
				switch (batsmanType)
				{
					case 0:
						switch (ballChar)
						{
							case 3:
								// Tier 0 gives a fixed 2 and tier 1 a fixed 1; only the top tier
								// draws, between 0 and 4.
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									hitTime = 1;
								}
								else
								{
									if (randomRange(0,1) == 0) hitTime = 0;
									else hitTime = 4;
								}
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							// Tiers give 2, 2 and 1, followed by a miss check, unlike the code-5
							// leaf below.
							case 4:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									hitTime = 2;
								}
								else
								{
									hitTime = 1;
								}
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							// Tiers give 2, 2 and 1, and no check follows.
							case 5:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									hitTime = 2;
								}
								else
								{
									hitTime = 1;
								}
								break;
						}
						break;

					case 1:
						switch (ballChar)
						{
							// Tier 0 gives 2 on a zero from randomRange(0,3), else 1. Tier 1 draws
							// 1 or 2.
							case 3:
								if (currentBatmanConfidence == 0)
								{
									if (randomRange(0,3) == 0) hitTime = 2;
									else hitTime = 1;
								}
								else if (currentBatmanConfidence == 1)
								{
									if (randomRange(0,1) == 0) hitTime = 1;
									else hitTime = 2;
								}
								else
								{
									// The top tier gives 0 only when randomRange(0,3) returns 0
									// and 4 otherwise.
									if (randomRange(0,3) == 0) hitTime = 0;
									else hitTime = 4;
								}
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							// Tier 0 draws through randomRange(0,4), tier 1 gives a fixed 1, and
							// the top tier gives a fixed 0.
							case 4:
								if (currentBatmanConfidence == 0)
								{
									if (randomRange(0,4) == 0) hitTime = 2;
									else hitTime = 1;
								}
								else if (currentBatmanConfidence == 1)
								{
									hitTime = 1;
								}
								else
								{
									hitTime = 0;
								}
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							// Tiers give 2, 1 and 1 with no miss check.
							case 5:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									hitTime = 1;
								}
								else
								{
									hitTime = 1;
								}
								break;
						}
						break;

					case 2:
						switch (ballChar)
						{
							// Tier 0 gives a fixed 1; tier 1 and the top tier each draw between 1
							// and 0.
							case 3:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 1;
								}
								else if (currentBatmanConfidence == 1)
								{
									if (randomRange(0,1) == 0) hitTime = 1;
									else hitTime = 0;
								}
								else
								{
									if (randomRange(0,1) == 0) hitTime = 0;
									else hitTime = 1;
								}
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							// Tier 0 gives 2, tier 1 draws 2 or 1, and the top tier gives 1, then
							// the miss check runs.
							case 4:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									if (randomRange(0,1) == 0) hitTime = 2;
									else hitTime = 1;
								}
								else
								{
									hitTime = 1;
								}
								if (ballInfo[2] == 1)
								{
									if (randomRange(0,5) == 0) hitTime = 0;
								}
								break;

							// Tiers map to 2, 1 and 0 with no miss check.
							case 5:
								if (currentBatmanConfidence == 0)
								{
									hitTime = 2;
								}
								else if (currentBatmanConfidence == 1)
								{
									hitTime = 1;
								}
								else
								{
									hitTime = 0;
								}
								break;
						}
						break;
				}
				break;
		}

		// Runs after the table whatever it produced. Only codes 0, 3 and 6, the first code of each
		// delivery range, can change here. Each branch makes its draw before testing the code, so
		// the draw is taken for every code.
		switch (choiceC)
		{
			case 0:

				// choiceC 0 is the only branch that does not always force 0. On a zero from
				// randomRange(0,8), codes 0 and 6 become 1 and code 3 becomes 0. Example: a table
				// result of 0 on code 6 becomes 1 here, and a 4 on code 3 becomes 0.
				if (randomRange(0, 8) == 0)
				{

					if ((ballChar == 0) || (ballChar == 3) || (ballChar == 6))
					{

						if ((ballChar == 0) || (ballChar == 6)) hitTime = 1;
						else hitTime = 0;

						logDebug(" GOOD BALL  MISS *** ");
					}

				}
				break;

			case 1:
				// On a zero from randomRange(0,8), any of the three codes becomes 0, whatever the
				// table gave.
				if (randomRange(0, 8) == 0)
				{
					if ((ballChar == 0) || (ballChar == 3) || (ballChar == 6))
					{
						hitTime = 0;
						logDebug(" GOOD BALL  MISS *** ");
					}
				}
				break;

			case 2:
				// Same rule as choiceC 1, but the draw is randomRange(0,10).
				if (randomRange(0, 10) == 0)
				{
					if ((ballChar == 0) || (ballChar == 3) || (ballChar == 6))
					{
						hitTime = 0;
						logDebug(" GOOD BALL  MISS *** ");
					}
				}
				break;
		}

		// A zero from any earlier step, whether the table, a miss check or the choiceC step, can
		// still be lifted here.
		if (hitTime == 0)
		{
			// Three conditions are needed: bowlerGroup 0, animState 9 or 3, and ballInfo[2] equal
			// to 2 below. The ballInfo miss checks only fire on 0 or 1. So a zero reaching this
			// point with ballInfo[2] equal to 2 came from the table itself or from the choiceC
			// step.
			if ((bowlerGroup == 0) && ((animState == 9) || (animState == 3)))
			{

				if (ballInfo[2] == 2)
				{
					// The rescued value is 3 when randomRange(0,1) returns 0 and 2 otherwise,
					// never the 1 or 4 the table can give.
					if (randomRange(0, 1) == 0) hitTime = 3;
					else hitTime = 2;
				}
			}
		}

		// This rule comes last, so it overrides everything above: with ballInAir true the result
		// is 2 even if a miss or a rescue was chosen.
		if (ballInAir)
		{
			hitTime = 2;
		}
		logDebug(" HITTIME ++++++++++++++++++++" + hitTime);

		// The value returned lies in 0 to 4: the table uses only those values, the rescue gives 2
		// or 3, and ballInAir gives 2.
		return hitTime;
	}

	/*
	 * Drives the bowling and batting decisions for one delivery on a canvas. Two oscillating meters
	 * are advanced each tick by updateSwingAnim and updateSpinAnim and drawn by paintMeter:
	 * speedMeter is the speed meter and ballsLeft the spin meter. chooseBowlSpeed and chooseBowlSpin
	 * turn the meters' current values into ballSpeed and ballInOver codes. A touch point is mapped
	 * onto a pitch grid anchored at WC[coins], giving a coarse 3x3 cell for stroke selection and a
	 * fine 7-column cell whose PITCH_CELL_INFO entry is copied into the shared ballInfo buffer. The
	 * stroke methods then set animState, and decideOutcome, chooseShotOutcome and checkCatchOut roll
	 * random chances against this state to set crowdMode and crowdLevel or report a catch.
	 */
	/**
	 * Rolls for a crowd reaction after a delivery: idx is chooseDelivery's index, skill is the
	 * bowler rating tier, and ballType picks the branch. Checks run in source order, and a later
	 * success overwrites crowdLevel from an earlier one. For example, in types 0 and 1 a tier 0
	 * result of level 1 is replaced by level 2 when ballInfo[2] is 2 and the final roll hits.
	 * Nothing is reset when every roll misses.
	 */
	public void adjustAiShot() {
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
		// Rolls for a lofted shot. batsmanStats column 2 chooses loftRightHanded when it is 0
		// and loftLeftHanded otherwise. The three difficultyLevel cases in each branch are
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
								loftRightHanded();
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
							loftRightHanded();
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
								loftRightHanded();
							}
						}
					}
					if (idx == 2) {
						if (randomRange(0, 5) == 0) {
							crowdMode = 1;
							if (randomRange(0, 1) == 0) crowdLevel = 1;
							else crowdLevel = 2;
							loftRightHanded();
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
								loftRightHanded();
							}
						}
					}
					if (idx == 2) {
						if (randomRange(0, 5) == 0) {
							crowdMode = 1;
							if (randomRange(0, 1) == 0) crowdLevel = 1;
							else crowdLevel = 2;
							loftRightHanded();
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
								loftLeftHanded();
							}
						}
					}
					if (idx == 2) {
						if (randomRange(0, 5) == 0) {
							crowdMode = 1;
							crowdLevel = 1;
							loftLeftHanded();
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

								loftLeftHanded();
							}
						}
					}
					if (idx == 2) {
						if (randomRange(0, 5) == 0) {
							crowdMode = 1;
							crowdLevel = 1;
							loftLeftHanded();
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
								loftLeftHanded();
							}
						}
					}
					if (idx == 2) {
						if (randomRange(0, 5) == 0) {
							crowdMode = 1;
							crowdLevel = 1;
							loftLeftHanded();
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
		// bowlerGroup picks the qualifying ballInOver codes. Only the off- and on-spin codes of
		// each group (0/2, 6/8, 3/5) can give a catch, never the no-spin codes 1, 7 and 4. Any
		// other column 1 value, or a bowlerGroup outside 0..2, returns false.
		chooseDelivery();

		int idx = getBowlerRatingTier();
		switch (batsmanStats[strikerIndex][1]) {

			case 0:
				if (CricketGame.bowlerGroup == 0) {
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
				} else if (bowlerGroup == 2) {
					int rand = randomRange(0, 5);
					if (idx == 2) {
						if (ballInOver == 5 || ballInOver == 3) {
							if (rand == 0) return true;
						}
					}
				} else if (CricketGame.bowlerGroup == 1) {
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

				if (CricketGame.bowlerGroup == 0) {
					// Profiles 1 and 2 drop the ballInfo test and succeed on a roll of 1, drawn
					// from randomRange(0, 3) here and from randomRange(0, 2) in profile 2.
					int rand = randomRange(0, 3);
					if (idx == 2 || idx == 1) {

						if (ballInOver == 2 || ballInOver == 0) {
							if (rand == 1) return true;
						}
					}
				} else if (CricketGame.bowlerGroup == 2) {
					int rand = randomRange(0, 3);
					if (idx == 2 || idx == 1) {
						if (ballInOver == 5 || ballInOver == 3) {
							if (rand == 1) return true;
						}
					}
				} else if (CricketGame.bowlerGroup == 1) {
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
				if (CricketGame.bowlerGroup == 0) {
					int rand = randomRange(0, 2);
					if (idx == 2 || idx == 1) {
						if (ballInOver == 2 || ballInOver == 0) {
							if (rand == 1) return true;
						}
					}
				} else if (CricketGame.bowlerGroup == 2) {
					int rand = randomRange(0, 2);
					if (idx == 2 || idx == 1) {
						if (ballInOver == 5 || ballInOver == 3) {
							if (rand == 1) return true;
						}
					}
				} else if (CricketGame.bowlerGroup == 1) {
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
		// Sweeps speedMeter from 0 up to 5 and back, one step every second call: swingTicks
		// reaches 2, is reset and moves the meter. Starting at 0, it takes 10 calls to reach 5 and
		// 10 more to return, so a full cycle is 20 calls. paintMeter draws the needle at 14 + 2 *
		// speedMeter, from 14 to 24.
		if (speedMeter < 5 && speedMeterFalling == false) {
			swingTicks++;

			if (swingTicks % 2 == 0) {
				swingTicks = 0;
				speedMeter++;
			}
			// Tested in the same call as the step, so the very next call starts the falling half.
			if (speedMeter == 5)
				speedMeterFalling = true;
		} else if (speedMeterFalling == true) {
			swingTicks++;

			if (swingTicks % 2 == 0) {
				swingTicks = 0;
				speedMeter--;
			}
			if (speedMeter == 0)
				speedMeterFalling = false;
		}
	}

	//----------------------------------------------------------------------------//
	public void updateSpinAnim() {
		// Same two-call sweep for ballsLeft, moving in steps of 4 up to BOWLER_PARAMS[ballType][4]
		// * 8, with spinMeterTicks as the divider and spinMeterFalling as the direction. The top is a multiple of
		// 8, so a sweep starting at 0 meets the equality tests exactly. With a parameter of 3 the
		// top is 24, reached after 6 steps or 12 calls.
		if (ballsLeft < (BOWLER_PARAMS[ballType][4] * 8) && spinMeterFalling == false) {
			spinMeterTicks++;

			if (spinMeterTicks % 2 == 0) {
				spinMeterTicks = 0;
				ballsLeft = (ballsLeft + 4);
			}
			if (ballsLeft == BOWLER_PARAMS[ballType][4] * 8)
				spinMeterFalling = true;
		} else if (spinMeterFalling == true) {

			spinMeterTicks++;
			if (spinMeterTicks % 2 == 0) {
				spinMeterTicks = 0;
				ballsLeft = (ballsLeft - 4);
			}
			if (ballsLeft == 0)
				spinMeterFalling = false;
		}
	}

	//----------------------------------------------------------------------------//

	public void paintMeter(Graphics g) {
		// Draws both meter needles from sprites[20]: the speed needle offset by 2 * speedMeter
		// from x 14, and the spin needle offset by ballsLeft / 4 from SPIN_NEEDLE_FRAMES[bowlerGroup],
		// so it moves one pixel per spin step.
		actors[20][0].setAnimation(animIndex);
		sprites[20].drawFrame(g, 14 + (speedMeter * 2), 5, 230, 0);
		sprites[20].drawFrame(g, SPIN_NEEDLE_FRAMES[bowlerGroup] + (ballsLeft / 4), 5, 230, 0);

		// setBowlerColor runs only when keeperMode is -1 and shotTimer being 7 does not coincide
		// with callPending.
		if ((umpireCall != 7 || !callPending) && keeperMode == -1) {
			setBowlerColor(g);
		}
	}

	/**
	 * Coarse row with 18-pixel rows below a 2-pixel margin from the WC[coins] origin; a touch 40
	 * pixels down gives (40 - 2) / 18 = 2. It is clamped at 0 above, and any point accepted by
	 * isTouchInside gives 0..2.
	 */
	public int getBatterRow() {
		return Math.max((startY - targetAreas[coins][1] - 2) / (18), 0);
	}

	/**
	 * Coarse column with 21-pixel columns and the same margin. It is not clamped, but Java's
	 * truncation toward zero maps the margin to 0, and inside isTouchInside the result is 0..2; 45
	 * pixels right of the origin gives 43 / 21 = 2.
	 */
	public int getBatterCol() {
		return (startX - targetAreas[coins][0] - 2) / 21;
	}

	/**
	 * Fine row of 9 pixels with no margin, clamped at 0; loadBallData combines it with getAimCol
	 * as row * 7 + column.
	 */
	public int getAimRow() {
		return Math.max((startY - targetAreas[coins][1]) / 9, 0);
	}

	/**
	 * Fine column of 10 pixels, so the box spans columns 0..6, matching the stride of 7 in
	 * loadBallData; 35 pixels right of the origin is column 3.
	 */
	public int getAimCol() {
		return (startX - targetAreas[coins][0]) / 10;
	}

	/**
	 * The box is 65 by 56 pixels from WC[coins]: three 21-pixel columns and three 18-pixel rows
	 * plus the 2-pixel margin. Left and top edges are inclusive, right and bottom exclusive.
	 */
	public boolean isTouchInside() {
		if (startY >= targetAreas[coins][1] && startY < targetAreas[coins][1] + 54 + 2 && startX >= targetAreas[coins][0] && startX < targetAreas[coins][0] + 63 + 2) {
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
	 * Places object 4 at the BOWLER_POS or BOWLER_POS_ALT entry for bowlerGroup, depending on
	 * whether the current bowler's column 11 stat is zero.
	 */
	public void resetBowlerPosition() {
		logDebug("here in setbowlerXY()");
		if (bowlerStats[CURRENT_BOWLER][11] == 0) {
			positions[4][1] = BOWLER_POS[bowlerGroup][0];
			positions[4][2] = BOWLER_POS[bowlerGroup][1];

			targetPositions[bowlerGroup][0] = targetPositions[bowlerGroup][0];
			targetPositions[bowlerGroup][1] = targetPositions[bowlerGroup][1];
		} else {
			positions[4][1] = BOWLER_POS_ALT[bowlerGroup][0];
			positions[4][2] = BOWLER_POS_ALT[bowlerGroup][1];

			altTargetPositions[bowlerGroup][0] = altTargetPositions[bowlerGroup][0];
			altTargetPositions[bowlerGroup][1] = altTargetPositions[bowlerGroup][1];
		}
		logDebug("objects[BOWLER][OBJECT_X]" + positions[4][1]);
	}

	/**
	 * Column of targetX in the 21-pixel grid. It is capped at 2 on the right but not clamped
	 * below, so a marker more than 20 pixels left of the origin gives a negative slot.
	 */
	public int getBatterSlot() {
		int batterSlot = (targetX - targetAreas[coins][0]) / 21;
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

			if ((positions[2][1] - 10 > targetAreas[coins][0]) && (positions[2][1] - 10) < targetAreas[coins][0] + 21)
				resultLane = 0;
			else if ((positions[2][1] - 10) > targetAreas[coins][0] + 21 && (positions[2][1] - 10) < targetAreas[coins][0] + 42)
				resultLane = 1;
			else if ((positions[2][1] - 10) > targetAreas[coins][0] + 42)
				resultLane = 2;
		} else {
			if ((positions[2][1] > targetAreas[coins][0]) && positions[2][1] < targetAreas[coins][0] + 21)
				resultLane = 0;
			else if (positions[2][1] > targetAreas[coins][0] + 21 && positions[2][1] < targetAreas[coins][0] + 42)
				resultLane = 1;
			else if (positions[2][1] > targetAreas[coins][0] + 42)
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
	 * Maps the speed meter to a ballSpeed code in the group chosen by bowlerGroup; any other
	 * bowlerGroup leaves ballSpeed unchanged.
	 */
	public void chooseBowlSpeed() {


		// The threshold is half the spread between BOWLER_PARAMS columns 3 and 2. With 10 and 2,
		// mX is 4, so speedMeter 5 is high, exactly 4 is medium and 0..3 is low; medium needs an
		// exact match.
		int mX = (BOWLER_PARAMS[ballType][3] - BOWLER_PARAMS[ballType][2]) / 2;
		switch (bowlerGroup) {
			case 0:
				if (speedMeter > mX) {
					ballSpeed = 2;
					logMessage(" PACER_HIGH_SPEED ");
				} else if (speedMeter < mX) {
					ballSpeed = 0;
					logMessage(" PACER_LOW_SPEED ");
				} else {
					ballSpeed = 1;
					logMessage(" PACER_MEDIUM_SPEED ");
				}
				break;
			case 1:
				if (speedMeter > mX) {
					ballSpeed = 8;
					logMessage(" SWINGER_HIGH_SPEED ");
				} else if (speedMeter < mX) {
					ballSpeed = 6;
					logMessage(" SWINGER_LOW_SPEED ");
				} else {
					ballSpeed = 7;
					logMessage(" SWINGER_MEDIUM_SPEED ");
				}
				break;
			case 2:
				if (speedMeter > mX) {
					ballSpeed = 5;
					logMessage(" SPINNER_HIGH_SPEED ");
				} else if (speedMeter < mX) {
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
		// the meter moves in steps of 4. Other bowlerGroup values leave ballInOver unchanged.
		int mX = (BOWLER_PARAMS[ballType][4] * 8) / 2;
		switch (bowlerGroup) {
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

	/*
	 * Game canvas holding the match state and the screens drawn around it. The target methods map the
	 * batter's row and column (runsThisOver and ballsFaced) to a shot animation id in animState:
	 * either a random pick from a GameTables array or a fixed choice per key. The isPointer methods
	 * hit-test the ball point (ballX2, ballY) against an actor or a fixed box. Each render method both
	 * draws a screen and polls keys in the same frame, writing the static SCREEN, selectedOption and
	 * flags that pick the next screen. Because so much state is static, every instance shares it.
	 */
	/**
	 * Refreshes the target cell, then picks a random entry from the shotAnims table named by row
	 * and column digits, e.g. row 1 and column 2 read shotAnims12. Only one column test can match
	 * because ballsFaced does not change inside the switch. A row outside 0..2 leaves animState
	 * unchanged.
	 */
	public void loftRightHanded() {
		updateTargetCell();
		switch (runsThisOver) {
			case 0:
				if (ballsFaced == 0) {
					// The index spans the whole table, from 0 to length - 1. randomRange returns a
					// short, so each table must stay short-indexable.
					short index = this.randomRange(0, GameTables.shotAnims00.length - 1);
					animState = GameTables.shotAnims00[index];
				}

				if (ballsFaced == 1) {
					short index = this.randomRange(0, GameTables.shotAnims01.length - 1);
					animState = GameTables.shotAnims01[index];
				}

				if (ballsFaced == 2) {
					short index = this.randomRange(0, GameTables.shotAnims02.length - 1);
					animState = GameTables.shotAnims02[index];
					return;
				}
				break;
			case 1:
				if (ballsFaced == 0) {
					short index = this.randomRange(0, GameTables.shotAnims10.length - 1);
					animState = GameTables.shotAnims10[index];
				}

				if (ballsFaced == 1) {
					short index = this.randomRange(0, GameTables.shotAnims11.length - 1);
					animState = GameTables.shotAnims11[index];
				}

				if (ballsFaced == 2) {
					short index = this.randomRange(0, GameTables.shotAnims12.length - 1);
					animState = GameTables.shotAnims12[index];
					return;
				}
				break;
			case 2:
				this.logMessage((new StringBuffer()).append(" current_range ").append(currentRange).append(" SPINNNNN ").append(ballsLeft / 4).toString());
				if (ballsFaced == 0) {
					short index = this.randomRange(0, GameTables.shotAnims20.length - 1);
					animState = GameTables.shotAnims20[index];
				}

				if (ballsFaced == 1) {
					short index = this.randomRange(0, GameTables.shotAnims21.length - 1);
					animState = GameTables.shotAnims21[index];
				}

				if (ballsFaced == 2) {
					short index = this.randomRange(0, GameTables.shotAnims22.length - 1);
					animState = GameTables.shotAnims22[index];
				}
				break;
			default:
		}
	}

	/**
	 * Mirror of loftRightHanded. Columns 0 and 2 swap tables, and column 2 reads from the
	 * altShotAnims tables. For example, row 0 and column 0 picks from shotAnims02, while row 0 and
	 * column 2 picks from altShotAnims02. Column 1 keeps its usual table except on row 1, which
	 * uses altShotAnims11.
	 */
	public void loftLeftHanded() {
		updateTargetCell();
		this.logMessage((new StringBuffer()).append(" targetColtargetColtargetColtargetColtargetColtargetColtargetCol  ").append(ballsFaced).toString());
		switch (runsThisOver) {
			case 0:
				if (ballsFaced == 0) {
					short index = this.randomRange(0, GameTables.shotAnims02.length - 1);
					animState = GameTables.shotAnims02[index];
				}

				if (ballsFaced == 1) {
					short index = this.randomRange(0, GameTables.shotAnims01.length - 1);
					animState = GameTables.shotAnims01[index];
				}

				if (ballsFaced == 2) {
					short index = this.randomRange(0, GameTables.altShotAnims02.length - 1);
					animState = GameTables.altShotAnims02[index];
					return;
				}
				break;
			case 1:
				if (ballsFaced == 0) {
					short index = this.randomRange(0, GameTables.shotAnims12.length - 1);
					animState = GameTables.shotAnims12[index];
				}

				if (ballsFaced == 1) {
					short index = this.randomRange(0, GameTables.altShotAnims11.length - 1);
					animState = GameTables.altShotAnims11[index];
				}

				if (ballsFaced == 2) {
					short index = this.randomRange(0, GameTables.altShotAnims12.length - 1);
					animState = GameTables.altShotAnims12[index];
					return;
				}
				break;
			case 2:
				this.logMessage((new StringBuffer()).append(" current_range ").append(currentRange).append(" SPINNNNN").append(ballsLeft / 4).toString());
				if (ballsFaced == 0) {
					short index = this.randomRange(0, GameTables.shotAnims22.length - 1);
					animState = GameTables.shotAnims22[index];
				}

				if (ballsFaced == 1) {
					short index = this.randomRange(0, GameTables.shotAnims21.length - 1);
					animState = GameTables.shotAnims21[index];
				}

				if (ballsFaced == 2) {
					short index = this.randomRange(0, GameTables.altShotAnims22.length - 1);
					animState = GameTables.altShotAnims22[index];
				}
				break;
			default:
		}
	}

	/**
	 * Sets animState, the stroke. Keypad digits 1..9 map to fixed ids, and
	 * keys 1, 3, 6 and 7 also depend on the row. For example, key 3 gives 10 on row 0 and 13 on
	 * rows 1 and 2. Other keys, or those keys with a row outside 0..2, change nothing.
	 */
	public void setRightHandStroke(int key) {
		this.logMessage((new StringBuffer()).append(" whichKey >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>").append(key).toString());
		switch (key) {
			// Key 1 gives id 2 on the top row and id 1 on the two lower rows.
			case 1:
				if (runsThisOver == 0) {
					animState = 2;
				}

				if (runsThisOver == 1) {
					animState = 1;
				}

				if (runsThisOver == 2) {
					animState = 1;
					return;
				}
				break;
			case 2:
				// Keys 2, 4, 5, 8 and 9 ignore the row and always give 11, 3, 12, 7 and 6.
				animState = 11;
				return;
			case 3:
				if (runsThisOver == 0) {
					animState = 10;
				}

				if (runsThisOver == 1) {
					animState = 13;
				}

				if (runsThisOver == 2) {
					animState = 13;
					return;
				}
				break;
			case 4:
				animState = 3;
				return;
			case 5:
				animState = 12;
				return;
			case 6:
				if (runsThisOver == 0) {
					animState = 8;
				}

				if (runsThisOver == 1) {
					animState = 8;
				}

				if (runsThisOver == 2) {
					animState = 9;
					return;
				}
				break;
			case 7:
				if (runsThisOver == 0) {
					animState = 4;
				}

				if (runsThisOver == 1) {
					animState = 4;
				}

				if (runsThisOver == 2) {
					animState = 5;
					return;
				}
				break;
			case 8:
				animState = 7;
				return;
			case 9:
				animState = 6;
				break;
			default:
		}
	}

	/**
	 * Returns true when value appears in the validStrokes table for the current row and column, e.g.
	 * validStrokes21 for row 2, column 1. The search is linear and stops at the first match. A row
	 * outside 0..2, or no match, gives false. updateTargetCell runs first, so the result always
	 * reflects the refreshed cell.
	 */
	public boolean isValidTarget(int value) {
		this.logMessage((new StringBuffer()).append("  targetCol <<<<<<<<<<<<<<<<<<< ").append(ballsFaced).toString());
		this.updateTargetCell();
		this.logMessage((new StringBuffer()).append("  targetCol >>>>>>>>>>>>>>>>>>> ").append(ballsFaced).toString());
		switch (runsThisOver) {
			case 0:
				if (ballsFaced == 0) {
					for (int i = 0; i < GameTables.validStrokes00.length; ++i) {
						if (value == GameTables.validStrokes00[i]) {
							return true;
						}
					}
				}

				if (ballsFaced == 1) {
					for (int i = 0; i < GameTables.validStrokes01.length; ++i) {
						if (value == GameTables.validStrokes01[i]) {
							return true;
						}
					}
				}

				if (ballsFaced == 2) {
					for (int i = 0; i < GameTables.validStrokes02.length; ++i) {
						if (value == GameTables.validStrokes02[i]) {
							return true;
						}
					}
				}
				break;
			case 1:
				if (ballsFaced == 0) {
					for (int i = 0; i < GameTables.validStrokes10.length; ++i) {
						if (value == GameTables.validStrokes10[i]) {
							return true;
						}
					}
				}

				if (ballsFaced == 1) {
					for (int i = 0; i < GameTables.validStrokes11.length; ++i) {
						if (value == GameTables.validStrokes11[i]) {
							return true;
						}
					}
				}

				if (ballsFaced == 2) {
					for (int i = 0; i < GameTables.validStrokes12.length; ++i) {
						if (value == GameTables.validStrokes12[i]) {
							return true;
						}
					}
				}
				break;
			case 2:
				this.logMessage((new StringBuffer()).append(" current_range ").append(currentRange).append(" SPINNNNN ").append(ballsLeft / 4).toString());
				if (ballsFaced == 0) {
					for (int i = 0; i < GameTables.validStrokes20.length; ++i) {
						if (value == GameTables.validStrokes20[i]) {
							return true;
						}
					}
				}

				if (ballsFaced == 1) {
					for (int i = 0; i < GameTables.validStrokes21.length; ++i) {
						if (value == GameTables.validStrokes21[i]) {
							return true;
						}
					}
				}

				if (ballsFaced == 2) {
					for (int i = 0; i < GameTables.validStrokes22.length; ++i) {
						if (value == GameTables.validStrokes22[i]) {
							return true;
						}
					}
				}
				break;
			default:
				break;
		}
		return false;
	}

	/**
	 * Left-right mirror of setRightHandStroke: keys 1 and 3, 4 and 6, and 7 and 9 swap their
	 * mappings, while 2, 5 and 8 stay the same. For example, key 1 here yields 10/13/13 by row,
	 * which is what key 3 yields there. Keep the two methods in step when changing either one.
	 */
	public void setLeftHandStroke(int key) {
		switch (key) {
			case 1:
				if (runsThisOver == 0) {
					animState = 10;
				}

				if (runsThisOver == 1) {
					animState = 13;
				}

				if (runsThisOver == 2) {
					animState = 13;
					return;
				}
				break;
			case 2:
				animState = 11;
				return;
			case 3:
				if (runsThisOver == 0) {
					animState = 2;
				}

				if (runsThisOver == 1) {
					animState = 1;
				}

				if (runsThisOver == 2) {
					animState = 1;
					return;
				}
				break;
			case 4:
				if (runsThisOver == 0) {
					animState = 8;
				}

				if (runsThisOver == 1) {
					animState = 8;
				}

				if (runsThisOver == 2) {
					animState = 9;
					return;
				}
				break;
			case 5:
				animState = 12;
				return;
			case 6:
				animState = 3;
				return;
			case 7:
				animState = 6;
				return;
			case 8:
				animState = 7;
				return;
			case 9:
				if (runsThisOver == 0) {
					animState = 4;
				}

				if (runsThisOver == 1) {
					animState = 4;
				}

				if (runsThisOver == 2) {
					animState = 5;
				}
				break;
			default:
		}
	}

	/**
	 * Same lookup as isValidTarget but over the altValidStrokes tables. It pairs with the mirrored
	 * key mapping in setLeftHandStroke.
	 */
	public boolean isInTargetSet(int value) {
		this.updateTargetCell();
		switch (runsThisOver) {
			case 0:
				if (ballsFaced == 0) {
					for (int i = 0; i < GameTables.altValidStrokes00.length; ++i) {
						if (value == GameTables.altValidStrokes00[i]) {
							return true;
						}
					}
				}

				if (ballsFaced == 1) {
					for (int i = 0; i < GameTables.altValidStrokes01.length; ++i) {
						if (value == GameTables.altValidStrokes01[i]) {
							return true;
						}
					}
				}

				if (ballsFaced == 2) {
					for (int i = 0; i < GameTables.altValidStrokes02.length; ++i) {
						if (value == GameTables.altValidStrokes02[i]) {
							return true;
						}
					}
				}
				break;
			case 1:
				if (ballsFaced == 0) {
					for (int i = 0; i < GameTables.altValidStrokes10.length; ++i) {
						if (value == GameTables.altValidStrokes10[i]) {
							return true;
						}
					}
				}

				if (ballsFaced == 1) {
					for (int i = 0; i < GameTables.altValidStrokes11.length; ++i) {
						if (value == GameTables.altValidStrokes11[i]) {
							return true;
						}
					}
				}

				if (ballsFaced == 2) {
					for (int i = 0; i < GameTables.altValidStrokes12.length; ++i) {
						if (value == GameTables.altValidStrokes12[i]) {
							return true;
						}
					}
				}
				break;
			case 2:
				this.logMessage((new StringBuffer()).append(" current_range ").append(currentRange).append(" SPINNNNN ").append(ballsLeft / 4).toString());
				if (ballsFaced == 0) {
					for (int i = 0; i < GameTables.altValidStrokes20.length; ++i) {
						if (value == GameTables.altValidStrokes20[i]) {
							return true;
						}
					}
				}

				if (ballsFaced == 1) {
					for (int i = 0; i < GameTables.altValidStrokes21.length; ++i) {
						if (value == GameTables.altValidStrokes21[i]) {
							return true;
						}
					}
				}

				if (ballsFaced == 2) {
					for (int i = 0; i < GameTables.altValidStrokes22.length; ++i) {
						if (value == GameTables.altValidStrokes22[i]) {
							return true;
						}
					}
				}
				break;
			default:
				break;
		}
		return false;
	}

	/**
	 * Reads the batter cell, then may override animState with 23 depending on
	 * bowlerStats[currentBowler][11] and the striker's flag at index 2. Every test only assigns,
	 * so when none matches, animState keeps its earlier value. The ballsLeft / 4 > 7 tests use
	 * integer division, so they hold only for ballsLeft of 32 or more: 31 / 4 = 7 fails and 32 / 4
	 * = 8 passes.
	 */
	public void updateTargetState() {
		runsThisOver = this.getBatterRow();
		ballsFaced = this.getBatterCol();
		if (bowlerStats[currentBowler][11] == 0) {
			if (playerFlags[strikerIndex][2] == 0) {
				// With a zero bowler stat and flag 0, cell (2,2) always gives 23, while cell (1,2)
				// needs ballsLeft of 32 or more as well.
				if (runsThisOver == 2 && ballsFaced == 2) {
					animState = 23;
				}

				if (runsThisOver == 1 && ballsFaced == 2 && ballsLeft / 4 > 7) {
					animState = 23;
				}
			}

			if (playerFlags[strikerIndex][2] == 1) {
				if (runsThisOver == 2 && ballsFaced == 2) {
					animState = 23;
				}
			}
		} else {
			// With a nonzero bowler stat, both rows 1 and 2 in column 2 need the ballsLeft test
			// when the flag is 0. With flag 1, only row 2 qualifies.
			if (playerFlags[strikerIndex][2] == 0) {
				this.logDebug((new StringBuffer()).append("targetRow").append(runsThisOver).append(" targetCol ").append(ballsFaced).toString());
				if ((runsThisOver == 2 || runsThisOver == 1) && ballsFaced == 2 && ballsLeft / 4 > 7) {
					this.logDebug("here rhb leave ball");
					animState = 23;
				}
			}

			if (playerFlags[strikerIndex][2] == 1) {
				if (runsThisOver == 2 && ballsFaced == 2 && ballsLeft / 4 > 7) {
					animState = 23;
				}
			}

			// Checked after the flag tests, so in this branch cell (2,0) sets 23 for either flag.
			if (runsThisOver == 2 && ballsFaced == 0) {
				animState = 23;
			}
		}
	}

	/**
	 * Returns true when the ball point lies strictly inside the first actor's frame box, mapped to
	 * screen space by positions[2] minus the camera offsets. Points exactly on an edge count as
	 * misses. For example, positions[2][1] = 100, bounds[0] = 5, cameraX2 = 0 and width 20 give
	 * left = 105, so only x values 106 to 124 hit.
	 */
	public boolean checkPadCollision() {
		int base = 0;
		// x offset, y offset, width and height of the first actor's frame
		int[] bounds = new int[5];
		actors[base][base].getCollisionBox(bounds, base);
		int left;
		// When the striker's flag at index 2 is 1, the box is shifted 10 pixels left.
		if (playerFlags[strikerIndex][2] == 1) {
			left = positions[2][1] + bounds[0] - 10 - cameraX2;
		} else {
			left = positions[2][1] + bounds[0] - cameraX2;
		}

		int top = positions[2][2] + bounds[1] - cameraY3;
		int width = bounds[2];
		int height = bounds[3];
		if (ballX2 > left && ballX2 < left + width && ballY > top
				&& ballY < top + height) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Hit test for the fixed box around x 114..126 and y 80..100, allowed only for rows 0 and 1
	 * and when positions[3][3] is not 7. The normal hit also needs offset at most 40, currentRange
	 * of -1, 0 or 4, and not paused. While paused, a box widened by 15 on each side (x 99..141)
	 * counts instead, but only when ballResult is 4.
	 */
	public boolean isBallInStumpsBox() {
		// The ballY terms cancel, so offset is the negated aimOffsets entry. It is indexed before
		// the row check below, so runsThisOver and wideCount must already be in range.
		int offset = ballY - (aimOffsets[runsThisOver][wideCount] + ballY);
		if (runsThisOver > 1 || positions[3][3] == 7) {
			return false;
		} else {
			if (ballX2 >= stumpsLeftX && ballX2 <= stumpsRightX && ballY <= stumpsLineY
					&& ballY >= stumpsLineY - 20 && positions[3][3] != 7 && offset <= 40
					&& (currentRange == 0 || currentRange == 4 || currentRange == -1)
					&& !paused) {
				return true;
			} else {
				if (ballX2 >= stumpsLeftX - 15 && ballX2 <= stumpsRightX + 15 && ballY <= stumpsLineY
						&& ballY >= stumpsLineY - 20 && positions[3][3] != 7 && paused
						&& ballResult == 4) {
					// Clears ballResult so that a paused hit is reported only once.
					ballResult = 0;
					return true;
				}

				return false;
			}
		}
	}

	/**
	 * Returns column 0 of the chosen valueTable row. index must be a valid row.
	 */
	public int getShotSpeed(int index) {
		return GameTables.SHOT_PROPERTIES[index][0];
	}

	/**
	 * Draws the main menu and handles its keys in the same frame. Select changes state to 3.
	 * Cancel returns to screen 12 or 4 depending on exitFromPause, then resets exitFromPause and the
	 * highlighted row.
	 */
	public void renderExitConfirm(Graphics gtx) {
		paintMenuBackground(gtx);
		paintFrame(gtx);
		drawTitleLabel(gtx);
		drawCenteredLabel(gtx, 83);

		if (isSelectPressed()) {
			requestPhase(3);
			updateFrame(68);
		} else if (isCancelPressed()) {
			if (exitFromPause == 1) {
				SCREEN = 12;
			} else {
				SCREEN = 4;
			}

			exitFromPause = 0;
			selectedOption = 0;
			updateFrame(69);
		}
	}

	public void renderChangeFieldPrompt(Graphics gtx) {
		paintMenuBackground(gtx);
		drawRightLabel(gtx, 386);
	}

	public void renderPauseScreen(Graphics gtx) {
		paintMenuBackground(gtx);
		drawCenteredLabel(gtx, 84);
	}

	public void renderQuitConfirm(Graphics gtx) {
		paintMenuBackground(gtx);
		drawCenteredLabel(gtx, 83);
	}

	/**
	 * Integer floor of the base-2 log, found by shifting in halving steps of 16, 8, 4, 2 and 1
	 * bits. For example, 1000 is at least 256, so it shifts to 3 with result 8; 3 is at least 2,
	 * so the result is 9. Zero returns -1. A negative value passes none of the tests and returns
	 * 0.
	 */
	public int log2Floor(int value) {
		int result = 0;
		if (value >= 65536) {
			value >>= 16;
			result += 16;
		}

		if (value >= 256) {
			value >>= 8;
			result += 8;
		}

		if (value >= 16) {
			value >>= 4;
			result += 4;
		}

		if (value >= 4) {
			value >>= 2;
			result += 2;
		}

		if (value >= 2) {
			++result;
		}

		// Only zero reaches here with value 0, because any positive input keeps at least 1 after
		// its shifts.
		if (value == 0) {
			return -1;
		} else {
			return result;
		}
	}

	/**
	 * Draws the name-entry screen: a prompt, frame 43, and the nameBuffer characters in 11-pixel
	 * slots starting at x = 80. The character under the cursor nameCursor is left out of the
	 * normal pass and drawn only while bit 4 of cursorBlinkCounter is clear. For example, nameCursor = 2 places
	 * the cursor at x = 102.
	 */
	public void renderNameEntry(Graphics gtx) {
		paintMenuBackground(gtx);
		paintFrame(gtx);
		drawTitleLabel(gtx);
		drawButtonText(gtx, getText(388), 110, 250, 17, 0, 3);
		sprites[9].drawFrame(gtx, 43, 0, 120, 0);
		// emptyNameWarningTimer counts down by one per frame, so message 78 stays on screen for that many frames.
		if (emptyNameWarningTimer > 0) {
			--emptyNameWarningTimer;
			drawTextBackground(gtx, getText(78), 63);
			drawString(gtx, getText(78) + "", 120, 65, 17);
			updateFrame(10);
		}

		for (int i = 0; i < nameBuffer.length(); ++i) {
			if (i != nameCursor) {
				drawButtonText(gtx, nameBuffer.charAt(i) + "", 80 + i * 11, 140, 17, 0, 3);
			}

			// the character under the cursor blinks
			if ((cursorBlinkCounter & 4) == 0) {
				drawButtonText(gtx, nameBuffer.charAt(nameCursor) + "", 80 + nameCursor * 11, 140, 17, 0, 3);
			}
		}

	}

	/**
	 * Message screen. For pending action 2 it shows statusText, or stock text 79 while statusText
	 * is still the single-space placeholder. Select or fire with a real status resets lastWave,
	 * calls loadOrSaveState(0, 4) and moves to screen 56. Cancel returns to screen 35 or 12
	 * depending on lastWave and the pending action.
	 */
	public void renderMessageScreen(Graphics gtx) {
		paintMenuBackground(gtx);
		sprites[9].drawFrame(gtx, 43, 0, 143, 0);
		if (pendingAction == 2) {
			if (statusText.equals(new String(" "))) {
				drawButtonText(gtx, getText(79), 120, 160, 17, 0, 3);
			} else {
				drawButtonText(gtx, statusText, 120, 160, 17, 0, 3);
			}
		}

		if (isSelectPressed() || isFirePressed()) {
			switch (pendingAction) {
				case 2:
					if (!statusText.equals(new String(" "))) {
						loadOrSaveState((byte) 0, (byte) 4);
						SCREEN = 56;
					}
				// Case 2 has no break, so updateFrame(555) runs for every select or fire press.
				default:
					updateFrame(555);
			}
		}

		if (isCancelPressed()) {
			// When lastWave is neither 0 nor 1, cancel leaves SCREEN unchanged but still resets
			// lastWave and the selected row.
			if (lastWave == 1) {
				switch (pendingAction) {
					case 2:
						SCREEN = 35;
					default:
				}
			} else if (lastWave == 0) {
				SCREEN = 12;
			}

			lastWave = -1;
			selectedOption = 0;
			updateFrame(555);
		}

	}

	/**
	 * Draws text 39 using drawLabel's arguments 180 and 10, with 50 + lineHeight so the text moves
	 * as lineHeight changes. Cancel returns to screen 4. Up and down only step selectedOption by
	 * one, with no wrap in this method.
	 */
	public void renderHelpScreen(Graphics gtx) {
		int first = 0;
		paintMenuBackground(gtx);
		paintFrame(gtx);
		int count = 10;
		drawTitleLabel(gtx);
		drawCenteredBanner(gtx);
		drawLabel(gtx, getText(39), 180, count, 50 + lineHeight, 17, first, 3);
		if (isCancelPressed()) {
			SCREEN = 4;
			updateFrame(555);
		} else if (isUpPressed()) {
			--selectedOption;
		} else if (isDownPressed()) {
			++selectedOption;
		}
		updateFrame(460);

	}

	/**
	 * Same layout as renderHelpScreen but draws text 40 with arguments 230 and 11.
	 */
	public void renderAboutScreen(Graphics gtx) {
		paintMenuBackground(gtx);
		paintFrame(gtx);
		drawTitleLabel(gtx);
		drawCenteredBanner(gtx);
		int first = 0;
		int count = 11;
		drawLabel(gtx, getText(40), 230, count, 50 + lineHeight, 17, first, 3);
		if (isCancelPressed()) {
			SCREEN = 4;
			updateFrame(555);
		} else if (isUpPressed()) {
			--selectedOption;
		} else if (isDownPressed()) {
			++selectedOption;
		}
		updateFrame(460);

	}

	/**
	 * Same layout as renderHelpScreen but draws text 38 with arguments 230 and 10.
	 */
	public void renderRulesScreen(Graphics gtx) {
		paintMenuBackground(gtx);
		paintFrame(gtx);
		drawTitleLabel(gtx);
		int first = 0;
		int count = 10;
		drawCenteredBanner(gtx);
		drawLabel(gtx, getText(38), 230, count, 50 + lineHeight, 17, first, 3);
		if (isCancelPressed()) {
			SCREEN = 4;
			updateFrame(555);
		} else if (isUpPressed()) {
			--selectedOption;
		} else if (isDownPressed()) {
			++selectedOption;
		}
		updateFrame(460);

	}

	/**
	 * Settings menu with three rows drawn from labels 66..68, so previousIndex and nextIndex
	 * receive 2 as the last index. Up, down and activate form one else-if chain, so at most one of
	 * them acts per frame. Cancel is checked separately and returns to screen 4.
	 */
	public void renderSettingsMenu(Graphics gtx) {
		paintMenuBackground(gtx);
		paintFrame(gtx);
		drawMenuList(gtx, 66, 68, 17, selectedOption);
		if (isUpPressed()) {
			selectedOption = previousIndex(2);
			updateFrame(584);
		} else if (isDownPressed()) {
			selectedOption = nextIndex(2);
			updateFrame(585);
		} else if (isFirePressed() || isSelectPressed()) {
			switch (selectedOption) {
				case 0:
					// Toggling sound on plays sound 12 as feedback. Toggling it off stays silent.
					soundOn = !soundOn;
					if (soundOn) {
						controller.playSound((byte) 12);
					}
					break;
				case 1:
					vibrationOn = !vibrationOn;
					// Turning vibrationOn on gives an immediate 100 vibration as confirmation.
					if (vibrationOn) {
						vibrateIfEnabled(100);
					}
					break;
				case 2:
					SCREEN = 53;
				default:
			}

			// actionTimer is reset after any activation, including the row that only changes
			// SCREEN.
			actionTimer = 0;
			updateFrame(620);
		}

		if (isCancelPressed()) {
			SCREEN = 4;
			updateFrame(555);
		}

	}

	/**
	 * In-match options. When storedMode is 1 and positions[3][3] is at most 5 with the ball
	 * untouched, four rows (labels 59..62) are shown, so the index range is 62 - 59 = 3. Otherwise
	 * three rows (59..61) give range 2. Other modes show labels 58..61, whose first row toggles
	 * batsmanReady. Navigation and activation are separate if blocks, so one frame can move the
	 * row and act on it.
	 */
	public void renderMatchOptions(Graphics gtx) {
		paintMenuBackground(gtx);
		paintFrame(gtx);
		if (storedMode == 1) {
			if (positions[3][3] <= 5 && !ballTouched) {
				drawMenuList(gtx, 59, 62, 17, selectedOption);
			} else {
				drawMenuList(gtx, 59, 61, 17, selectedOption);
			}
		} else {
			drawMenuList(gtx, 58, 61, 17, selectedOption);
		}

		if (isUpPressed()) {
			if (storedMode == 1) {
				if (positions[3][3] <= 5 && !ballTouched) {
					selectedOption = previousIndex(3);
				} else {
					selectedOption = previousIndex(2);
				}
			} else {
				selectedOption = previousIndex(3);
			}

			updateFrame(584);
		} else if (isDownPressed()) {
			if (storedMode == 1) {
				if (positions[3][3] <= 5 && !ballTouched) {
					selectedOption = nextIndex(3);
				} else {
					selectedOption = nextIndex(2);
				}
			} else {
				selectedOption = nextIndex(3);
			}

			updateFrame(585);
		}

		if (isFirePressed() || isSelectPressed()) {
			// In mode 1 the rows are sound, vibrationOn, screen 50 and screen 38. Row 3 exists only in
			// the four-row layout and also sets soft keys 2.
			if (storedMode == 1) {
				switch (selectedOption) {
					case 0:
						soundOn = !soundOn;
						if (soundOn) {
							controller.playSound((byte) 12);
						}
						break;
					case 1:
						vibrationOn = !vibrationOn;
						if (vibrationOn) {
							vibrateIfEnabled(100);
						}
						break;
					case 2:
						SCREEN = 50;
						break;
					case 3:
						SCREEN = 38;
						setSoftKeys(2);
					default:
				}
			} else {
				// In the other mode every row shifts down by one, because row 0 toggles
				// batsmanReady.
				switch (selectedOption) {
					case 0:
						batsmanReady = !batsmanReady;
						break;
					case 1:
						soundOn = !soundOn;
						if (soundOn) {
							controller.playSound((byte) 12);
						}
						break;
					case 2:
						vibrationOn = !vibrationOn;
						if (vibrationOn) {
							vibrateIfEnabled(100);
						}
						break;
					case 3:
						SCREEN = 50;
					default:
				}
			}

			actionTimer = 0;
			updateFrame(620);
		} else if (isCancelPressed()) {
			selectedOption = 0;
			SCREEN = 12;
			setSoftKeys(1);
			updateFrame(631);
		}

	}

	/**
	 * Two-row confirm menu over labels 71..72, so the index range is 1. Row 0 leads to screen 51
	 * and row 1 to screen 52, both with soft keys 6. Cancel resets the row and returns to screen
	 * 41 with soft keys 2.
	 */
	public void renderScorecardMenu(Graphics gtx) {
		paintMenuBackground(gtx);
		paintFrame(gtx);
		drawMenuList(gtx, 71, 72, 17, selectedOption);
		if (isUpPressed()) {
			selectedOption = previousIndex(1);
			updateFrame(631);
		} else if (isDownPressed()) {
			selectedOption = nextIndex(1);
			updateFrame(631);
		}

		if (isSelectPressed() || isFirePressed()) {
			switch (selectedOption) {
				case 0:
					SCREEN = 51;
					break;
				case 1:
					SCREEN = 52;
			}

			setSoftKeys(6);
			updateFrame(621);
		} else if (isCancelPressed()) {
			selectedOption = 0;
			SCREEN = 41;
			setSoftKeys(2);
			updateFrame(651);
		}

	}

	/**
	 * Centres frame 47 vertically on y = 160, drawing it 5 pixels above top. It then draws four
	 * label rows at top + 19, 38, 57 and 76, with the four counters at x = 180 on the same rows.
	 * For example, a frame 100 high gives top = 110 and rows at 129, 148, 167 and 186.
	 */
	public void paintStatsScreen(Graphics gtx) {
		paintMenuBackground(gtx);
		paintFrame(gtx);
		drawTitleLabel(gtx);
		int top = 160 - sprites[9].getFrame(47).getHeight(0) / 2;
		sprites[9].drawFrame(gtx, 47, 0, top - 5, 0);

		for (int row = 0; row < 4; ++row) {
			drawButtonText(gtx, getText(473 + row), 26, top + 19 * (row + 1), 20, 0, 3);
		}

		int valueX = 180;
		drawButtonText(gtx, matchesPlayed + "", 180, top + 19, 17, 0, 3);
		drawButtonText(gtx, matchesWon + "", valueX, top + 38, 17, 0, 3);
		drawButtonText(gtx, matchesLost + "", valueX, top + 57, 17, 0, 3);
		drawButtonText(gtx, wicketsTaken + "", valueX, top + 76, 17, 0, 3);
	}

	/**
	 * Draws label 54 when the current screen is 59, and label 53 for any other screen that routes
	 * here.
	 */
	public void renderOverwritePrompt(Graphics gtx) {
		paintMenuBackground(gtx);
		if (SCREEN == 59) {
			drawRightLabel(gtx, 54);
		} else {
			drawRightLabel(gtx, 53);
		}

	}

	/**
	 * Loads two image sets and attaches them to sprite sheets 9 and 21. Frames 16..18 of the first
	 * set are replaced by recolor(110) results before being attached, so sheet 9 draws the
	 * recoloured versions. The sprites array must already exist with at least 22 slots, and the
	 * first image set must have at least 19 entries.
	 */
	public void loadSprites() {
		menuSheetImages = ResourceLoader.loadSprites(24581);
		teamLogoImages = ResourceLoader.loadSprites(24579);

		for (int i = 16; i <= 18; ++i) {
			// recolor's result is stored back into the same slot. Without the assignment, sheet 9
			// would still hold the original images.
			menuSheetImages[i] = menuSheetImages[i].derive(110);
		}

		sprites[9] = ResourceLoader.loadSheet(24578);
		sprites[9].setImages(menuSheetImages);
		sprites[21] = ResourceLoader.loadSheet(24576);
		sprites[21].setImages(teamLogoImages);
	}

	/*
	 * Loads sprite banks through ResourceLoader into the shared sprites and actors tables, draws the
	 * main and options menus, and moves between screens by writing SCREEN in response to keys. It also
	 * keeps a fixed ten-slot effect queue, and builds a tile map through CameraView from numbered
	 * placement commands. The order of calls matters. A sheet must be loaded before any actor is bound
	 * to it or any command draws its frames. setImageParams must run before initMap, which reads
	 * imageId and the tile size. initMap must run before setMapTile or dispatchCommand, because both
	 * use camera.
	 */
	/**
	 * Builds 13 actors over sheet 9 and 3 over sheet 21, so both sheets must be loaded first.
	 * Actors 7, 11 and 12 get fixed animations; actor 7 is the one paintMenuBackground animates
	 * each frame.
	 */
	public void initMenuSprites() {
		this.actors[9] = new Actor[13];
		for (int i = 0; i < 13; i++) {
			this.actors[9][i] = new Actor();
			this.actors[9][i].setSheet(this.sprites[9]);
		}
		this.actors[9][7].setAnimation(3);
		this.actors[9][11].setAnimation(15);
		this.actors[9][12].setAnimation(17);
		this.actors[21] = new Actor[3];
		for (int i = 0; i < 3; i++) {
			this.actors[21][i] = new Actor();
			this.actors[21][i].setSheet(this.sprites[21]);
		}
	}

	/**
	 * Loads an image array and a sheet by resource id and binds the images to the sheet; this must
	 * come before createSplashActor, which binds an actor to sprites[32].
	 */
	public void loadSplashSheet() {
		this.loadingScreenImages = ResourceLoader.loadSprites(16385);
		this.sprites[32] = ResourceLoader.loadSheet(16384);
		this.sprites[32].setImages(this.loadingScreenImages);
	}

	public void createSplashActor() {
		this.actors[32] = new Actor[1];
		this.actors[32][0] = new Actor();
		this.actors[32][0].setSheet(this.sprites[32]);
	}

	/**
	 * Drops the references to sheet 39, its actors and tileSet, then asks the VM to collect;
	 * anything that draws from these slots afterward needs them loaded again.
	 */
	public void releaseSprite39() {
		this.sprites[39] = null;
		this.actors[39] = null;
		this.tileSet = null;
		System.gc();
	}

	/**
	 * Loads awardBackdropImages into sheet 28 and allocates actors[28] with one slot, which this method
	 * leaves null.
	 */
	public void loadManOfMatchBackdrop() {
		this.awardBackdropImages = ResourceLoader.loadSprites(15364);
		this.sprites[28] = ResourceLoader.loadSheet(15361);
		this.sprites[28].setImages(this.awardBackdropImages);
		this.actors[28] = new Actor[1];
	}

	/**
	 * Sheets 30 and 31 come from the same sheet and image ids but are recoloured with palettes
	 * read from column 4 of teamData. The rows used are ownTeamId and opponentTeamId (0 and 1 by
	 * default), which gives two team-coloured copies; both must be valid teamData rows.
	 */
	public void loadManOfMatchSheets() {
		this.awardCentreImages = ResourceLoader.loadSprites(15365);
		this.sprites[29] = ResourceLoader.loadSheet(15362);
		this.sprites[29].setImages(this.awardCentreImages);
		this.awardLeftTeamImages = ResourceLoader.loadSpritesWithPalette(15363, ResourceLoader.loadPalette(teamData[this.ownTeamId][4]));
		this.sprites[30] = ResourceLoader.loadSheet(15360);
		this.sprites[30].setImages(this.awardLeftTeamImages);
		this.awardRightTeamImages = ResourceLoader.loadSpritesWithPalette(15363, ResourceLoader.loadPalette(teamData[this.opponentTeamId][4]));
		this.sprites[31] = ResourceLoader.loadSheet(15360);
		this.sprites[31].setImages(this.awardRightTeamImages);
		// With choiceD 1, entry 12 of awardCentreImages and entry 20 of both team banks point at the same
		// image as the next entry, so drawing either index shows that image.
		if (this.choiceD == 1) {
			this.awardCentreImages[12] = this.awardCentreImages[13];
		}
		if (this.choiceD == 1) {
			this.awardLeftTeamImages[20] = this.awardLeftTeamImages[21];
		}
		if (this.choiceD == 1) {
			this.awardRightTeamImages[20] = this.awardRightTeamImages[21];
		}
	}

	/**
	 * i runs from 1 to 3, covering slots 29, 30 and 31; call it after loadManOfMatchSheets so those
	 * sheets exist.
	 */
	public void createManOfMatchActors() {
		for (int i = 1; i < 4; i++) {
			this.actors[28 + i] = new Actor[1];
			this.actors[28 + i][0] = new Actor();
			this.actors[28 + i][0].setSheet(this.sprites[28 + i]);
		}
	}

	/**
	 * Same pattern as loadManOfMatchBackdrop: the sheet is loaded and bound, and actors[36] gets one slot
	 * that stays null here.
	 */
	public void loadResultPromptImage() {
		this.batSprites = ResourceLoader.loadSprites(26625);
		this.sprites[36] = ResourceLoader.loadSheet(26624);
		this.sprites[36].setImages(this.batSprites);
		this.actors[36] = new Actor[1];
	}

	/**
	 * Loads the twelve banks for slots 16 to 19 and 41 to 48, each as an image array bound to its
	 * sheet. These are the sheets dispatchCommand draws from, so this must run before any map
	 * command.
	 */
	public void loadMapDecorSheets() {
		this.layoutImages16 = ResourceLoader.loadSprites(9222);
		this.sprites[16] = ResourceLoader.loadSheet(9216);
		this.sprites[16].setImages(this.layoutImages16);
		this.layoutImages17 = ResourceLoader.loadSprites(9223);
		this.sprites[17] = ResourceLoader.loadSheet(9217);
		this.sprites[17].setImages(this.layoutImages17);
		this.layoutImages18 = ResourceLoader.loadSprites(9225);
		this.sprites[18] = ResourceLoader.loadSheet(9219);
		this.sprites[18].setImages(this.layoutImages18);
		this.layoutImages19 = ResourceLoader.loadSprites(9226);
		this.sprites[19] = ResourceLoader.loadSheet(9220);
		this.sprites[19].setImages(this.layoutImages19);
		this.layoutImages41 = ResourceLoader.loadSprites(30724);
		this.sprites[41] = ResourceLoader.loadSheet(30720);
		this.sprites[41].setImages(this.layoutImages41);
		this.layoutImages42 = ResourceLoader.loadSprites(30725);
		this.sprites[42] = ResourceLoader.loadSheet(30721);
		this.sprites[42].setImages(this.layoutImages42);
		this.layoutImages43 = ResourceLoader.loadSprites(30726);
		this.sprites[43] = ResourceLoader.loadSheet(30722);
		this.sprites[43].setImages(this.layoutImages43);
		this.layoutImages44 = ResourceLoader.loadSprites(31749);
		this.sprites[44] = ResourceLoader.loadSheet(31744);
		this.sprites[44].setImages(this.layoutImages44);
		this.layoutImages45 = ResourceLoader.loadSprites(31750);
		this.sprites[45] = ResourceLoader.loadSheet(31745);
		this.sprites[45].setImages(this.layoutImages45);
		this.layoutImages46 = ResourceLoader.loadSprites(31751);
		this.sprites[46] = ResourceLoader.loadSheet(31746);
		this.sprites[46].setImages(this.layoutImages46);
		this.layoutImages47 = ResourceLoader.loadSprites(31753);
		this.sprites[47] = ResourceLoader.loadSheet(31748);
		this.sprites[47].setImages(this.layoutImages47);
		this.layoutImages48 = ResourceLoader.loadSprites(30727);
		this.sprites[48] = ResourceLoader.loadSheet(30723);
		this.sprites[48].setImages(this.layoutImages48);
	}

	/**
	 * Clears the 240 by 320 area in a colour chosen by choiceD, draws module 21 of sheet 9, then
	 * steps actor 7's animation and paints it.
	 */
	public void paintMenuBackground(Graphics g) {
		if (choiceD == 1) {
			g.setColor(0x77E3FF);
			g.fillRect(0, 0, 240, 320);
		} else {
			g.setColor(0x000000);
			g.fillRect(0, 0, 240, 320);
		}
		this.sprites[9].paintModule(g, 21, 0, 0, 0);
		cursorHit = this.actors[9][7].animate(this.animFrame2);
		// Reading y and writing it back keeps the vertical position the animation produced, while
		// x is forced to 0.
		int dropCount = this.actors[9][7].getY();
		this.actors[9][7].setX(0);
		this.actors[9][7].setY(dropCount);
		this.actors[9][7].paint(g);
	}

	/**
	 * Draws modules 21 and 109 of sheet 9 at the origin, in that order, so module 109 lands on
	 * top.
	 */
	public void paintFrame(Graphics g) {
		this.sprites[9].paintModule(g, 21, 0, 0, 0);
		this.sprites[9].paintModule(g, 109, 0, 0, 0);
	}

	public void paintLayer(Graphics g, int layer) {}

	/**
	 * Runs once per frame: it paints, then handles at most one key, checking up, then down, then
	 * fire or select. The index helpers get 5, matching cases 0 to 5 of the switch below.
	 */
	public void drawMainMenu(Graphics g) {
		paintMenuBackground(g);
		paintFrame(g);
		drawMenuList(g, 9, 14, 17, this.selectedOption);
		if (isUpPressed()) {
			this.selectedOption = previousIndex(5);
			updateFrame(450);
		} else if (isDownPressed()) {
			this.selectedOption = nextIndex(5);
			updateFrame(460);
		} else if (isFirePressed() || isSelectPressed()) {
			// Maps the choice to a screen: 0 to 6, 1 to 7, 2 to 8, 3 to 10, 4 to 9, and 5 to 11
			// with exitFromPause reset. An index outside 0 to 5 leaves SCREEN as it is but still
			// resets the timer and calls updateFrame.
			switch (this.selectedOption) {
			case 0:
				this.SCREEN = 6;
				break;
			case 1:
				this.SCREEN = 7;
				break;
			case 2:
				this.SCREEN = 8;
				break;
			case 3:
				this.SCREEN = 10;
				break;
			case 4:
				this.SCREEN = 9;
				break;
			case 5:
				this.exitFromPause = 0;
				this.SCREEN = 11;
				break;
			}
			this.actionTimer = 0;
			updateFrame(471);
		}
	}

	/**
	 * Two entries, indexes 0 and 1. Confirming stores a pendingAction for the target screen;
	 * cancel returns to screen 4 with the selection back at 0 and the soft keys set to 1.
	 */
	public void drawMatchTypeMenu(Graphics g) {
		paintMenuBackground(g);
		paintFrame(g);
		drawMenuList(g, 497, 498, 17, this.selectedOption);
		if (isUpPressed()) {
			this.selectedOption = previousIndex(1);
			updateFrame(450);
		} else if (isDownPressed()) {
			this.selectedOption = nextIndex(1);
			updateFrame(460);
		} else if (isFirePressed() || isSelectPressed()) {
			switch (this.selectedOption) {
			case 0:
				pendingAction = 0;
				this.SCREEN = 5;
				break;
			case 1:
				pendingAction = 2;
				this.SCREEN = 35;
				break;
			}
			matchType = gameMode = iMatchType = pendingAction;
			updateFrame(69);
		} else if (isCancelPressed()) {
			this.SCREEN = 4;
			this.selectedOption = 0;
			setSoftKeys(1);
			updateFrame(69);
		}
	}

	// Effect queue: queueOrder holds free slot indices, queueEntries the slot data.
	void initQueue() {
		// Ten entries of eight ints each. queueOrder starts as 0 to 9, so the first enqueues take
		// slots in order, and both counters start at zero.
		queueEntries = new int[10][8];
		queueOrder = new int[10];
		menuCursor = 0;
		menuScroll = 0;
		for (int i = 0; i < 10; i++) {
			queueOrder[i] = i;
		}
	}

	/**
	 * Accepts a new entry only while fewer than ten are live (menuCursor below menuScroll + 10);
	 * when the queue is full the call does nothing. The slot comes from queueOrder at ring
	 * position menuCursor % 10. On the first call, for example, menuCursor is 0, queueOrder[0] is
	 * 0, slot 0 is filled and menuCursor becomes 1. Field 7 is cleared, and a type of 0 marks a
	 * free slot.
	 */
	void enqueueEffect(int type, int prio, int x, int y,
			int frame, int anim, int loop) {
		if (menuCursor < menuScroll + 10) {
			int i = queueOrder[menuCursor++ % 10];
			int[] entry = queueEntries[i];
			entry[0] = type;
			entry[1] = prio;
			entry[2] = x;
			entry[3] = y;
			entry[4] = frame;
			entry[5] = anim;
			entry[6] = loop;
			entry[7] = 0;
		}
	}

	/**
	 * Frees a slot by writing type 0 and returns its index to queueOrder at ring position
	 * menuScroll % 10, which lets a later enqueue reuse it.
	 */
	void dequeueEffect(int i) {
		queueEntries[i][0] = 0;
		queueOrder[menuScroll++ % 10] = i;
	}

	/**
	 * Scans all ten slots and draws only type 1 entries. Each one moves the single actor
	 * actors[24][0] to its own x and y, so every such entry steps that shared animation once per
	 * frame. When updateAnimation returns false, the entry is painted one last time and then
	 * dequeued. Needs initQueue and actors[24] set up first.
	 */
	public void paintQueuedEffects(Graphics g) {
		for (int i = 0; i < 10; i++) {
			int[] entry = queueEntries[i];
			switch (entry[0]) {
			case 1:
				{
					boolean stillActive = this.actors[24][0].animate(animFrame2);
					this.actors[24][0].setX(entry[2]);
					this.actors[24][0].setY(entry[3]);
					this.actors[24][0].paint(g);
					if (!stillActive) {
						dequeueEffect(i);
					}
					break;
				}
			}
		}
	}

	public void onIdle(int keyCode) {}

	/**
	 * Stores only imgId, tileW and tileH; the other arguments are ignored. Must run before
	 * initMap.
	 */
	public void setImageParams(int levelId, int mapX, int imgId,
			int tileW, int tileH, int offX, int offY) {
		imageId = imgId;
		tileWidth = tileW;
		tileHeight = tileH;
	}

	public void onPointerDrag(int dx, int dy) {}

	/**
	 * Records the map size, then creates a 240 by 320 view initialised with the image named by
	 * imageId and the current tile size.
	 */
	public void initMap(int cols, int rows) {
		mapCols = cols;
		mapRows = rows;
		camera = CameraView.create(240, 320);
		camera.init(240, 320, ResourceLoader.getImage(imageId),
			tileWidth, tileHeight);
		camera.setDelay(500, false);
	}

	/**
	 * Forwards the frame index for map cell (x, y) to the camera; needs initMap first.
	 */
	public void setMapTile(int x, int y, int frameIndex) {
		camera.setTile(x, y, frameIndex);
	}

	public void onUnusedEvent(int p1, int p2) {
		switch (p1) {}
	}

	// Places the map object for the given command id at (p1, p2); some ids store positions instead.
	public void dispatchCommand(int cmd, int p1, int p2) {
		// Cases are grouped by sheet: 6 to 11 and 108 to 119 use 17, 12 to 19 use 18, 26 to 36 use
		// 41, 37 to 45 use 42, 53 to 64 use 16, 73, 74, 127 and 128 use 19, and 87 to 96 use 43.
		// Further, 131 to 143 use 44, 147 to 150 use 45, 97, 160 to 164 and 192 use 46, 170 to 180
		// use 47, and 123 to 126, 182 to 185 and 193 use 48. Paired ids place the same frame.
		switch (cmd) {
		case 6:
		case 108:
			camera.addObject(this.sprites[17].getFrame(3), p1, p2, 0);
			return;
		case 7:
		case 109:
			camera.addObject(this.sprites[17].getFrame(4), p1, p2, 0);
			return;
		case 8:
		case 110:
			camera.addObject(this.sprites[17].getFrame(5), p1, p2, 0);
			return;
		case 9:
		case 111:
			camera.addObject(this.sprites[17].getFrame(6), p1, p2, 0);
			return;
		case 10:
		case 112:
			camera.addObject(this.sprites[17].getFrame(0), p1, p2, 0);
			return;
		case 11:
		case 113:
			camera.addObject(this.sprites[17].getFrame(1), p1, p2, 0);
			return;
		case 12:
			camera.addObject(this.sprites[18].getFrame(6), p1, p2, 0);
			return;
		case 13:
			camera.addObject(this.sprites[18].getFrame(4), p1, p2, 0);
			return;
		case 14:
			camera.addObject(this.sprites[18].getFrame(1), p1, p2, 0);
			return;
		case 15:
			camera.addObject(this.sprites[18].getFrame(0), p1, p2, 0);
			return;
		case 16:
			camera.addObject(this.sprites[18].getFrame(3), p1, p2, 0);
			return;
		case 17:
			camera.addObject(this.sprites[18].getFrame(7), p1, p2, 0);
			return;
		case 18:
			camera.addObject(this.sprites[18].getFrame(5), p1, p2, 0);
			return;
		case 19:
			camera.addObject(this.sprites[18].getFrame(2), p1, p2, 0);
			return;
		// Stores two copies of the same point, baseX with baseY and lastCmdX with lastCmdY.
		case 24:
			baseX = p1;
			baseY = p2;
			lastCmdX = p1;
			lastCmdY = p2;
			return;
		case 26:
			camera.addObject(this.sprites[41].getFrame(0), p1, p2, 0);
			return;
		case 27:
			camera.addObject(this.sprites[41].getFrame(1), p1, p2, 0);
			return;
		case 28:
			camera.addObject(this.sprites[41].getFrame(2), p1, p2, 0);
			return;
		case 29:
			camera.addObject(this.sprites[41].getFrame(3), p1, p2, 0);
			return;
		case 30:
			camera.addObject(this.sprites[41].getFrame(4), p1, p2, 0);
			return;
		case 31:
			camera.addObject(this.sprites[41].getFrame(5), p1, p2, 0);
			return;
		case 32:
			camera.addObject(this.sprites[41].getFrame(6), p1, p2, 0);
			return;
		case 33:
			camera.addObject(this.sprites[41].getFrame(7), p1, p2, 0);
			return;
		case 34:
			camera.addObject(this.sprites[41].getFrame(8), p1, p2, 0);
			return;
		case 35:
			camera.addObject(this.sprites[41].getFrame(9), p1, p2, 0);
			return;
		case 36:
			camera.addObject(this.sprites[41].getFrame(10), p1, p2, 0);
			return;
		case 37:
			camera.addObject(this.sprites[42].getFrame(0), p1, p2, 0);
			return;
		case 38:
			camera.addObject(this.sprites[42].getFrame(1), p1, p2, 0);
			return;
		case 39:
			camera.addObject(this.sprites[42].getFrame(5), p1, p2, 0);
			return;
		case 40:
			camera.addObject(this.sprites[42].getFrame(2), p1, p2, 0);
			return;
		case 41:
			camera.addObject(this.sprites[42].getFrame(6), p1, p2, 0);
			return;
		case 42:
			camera.addObject(this.sprites[42].getFrame(3), p1, p2, 0);
			return;
		case 43:
			camera.addObject(this.sprites[42].getFrame(7), p1, p2, 0);
			return;
		case 44:
			camera.addObject(this.sprites[42].getFrame(4), p1, p2, 0);
			return;
		case 45:
			camera.addObject(this.sprites[42].getFrame(8), p1, p2, 0);
			return;
		case 53:
			camera.addObject(this.sprites[16].getFrame(3), p1, p2, 0);
			return;
		case 54:
			camera.addObject(this.sprites[16].getFrame(5), p1, p2, 0);
			return;
		case 55:
			camera.addObject(this.sprites[16].getFrame(1), p1, p2, 0);
			return;
		case 56:
			camera.addObject(this.sprites[16].getFrame(7), p1, p2, 0);
			return;
		case 58:
			camera.addObject(this.sprites[16].getFrame(9), p1, p2, 0);
			return;
		case 59:
			camera.addObject(this.sprites[16].getFrame(6), p1, p2, 0);
			return;
		case 60:
			camera.addObject(this.sprites[16].getFrame(4), p1, p2, 0);
			return;
		case 61:
			camera.addObject(this.sprites[16].getFrame(0), p1, p2, 0);
			return;
		case 63:
			camera.addObject(this.sprites[16].getFrame(8), p1, p2, 0);
			return;
		case 64:
			camera.addObject(this.sprites[16].getFrame(2), p1, p2, 0);
			return;
		case 73:
		case 127:
			camera.addObject(this.sprites[19].getFrame(0), p1, p2, 0);
			return;
		case 74:
		case 128:
			camera.addObject(this.sprites[19].getFrame(1), p1, p2, 0);
			return;
		// Stores the point as maxX and maxY without placing anything.
		case 75:
			maxX = p1;
			maxY = p2;
			return;
		// Cases 76-83 add an entry for one of eight kinds; positions are stored in 12-bit fixed point.
		case 76: {
			randomInt(4);
			// The row comes from this kind's counter, so the first 76 writes row 0 and the next
			// row 1. With p1 = 5, slot 0 becomes 5 << 12 = 20480, which is 5 × 4096. Slot 2 is
			// left as it was.
			int[] arr = cellTable[angleTable[0]];
			arr[0] = p1 << 12;
			arr[1] = p2 << 12;
			arr[3] = randomInt(16);
			angleTable[0]++;
		} return;
		case 77: {
			randomInt(4);
			int[] arr = cellTable[angleTable[1]];
			arr[0] = p1 << 12;
			arr[1] = p2 << 12;
			arr[3] = randomInt(16);
			angleTable[1]++;
		} return;
		case 78: {
			randomInt(4);
			int[] arr = cellTable[angleTable[2]];
			arr[0] = p1 << 12;
			arr[1] = p2 << 12;
			arr[3] = randomInt(16);
			angleTable[2]++;
		} return;
		case 79: {
			randomInt(4);
			int[] arr = cellTable[angleTable[3]];
			arr[0] = p1 << 12;
			arr[1] = p2 << 12;
			arr[3] = randomInt(16);
			angleTable[3]++;
		} return;
		case 80: {
			randomInt(4);
			int[] arr = cellTable[angleTable[4]];
			arr[0] = p1 << 12;
			arr[1] = p2 << 12;
			arr[3] = randomInt(16);
			angleTable[4]++;
		} return;
		case 81: {
			randomInt(4);
			int[] arr = cellTable[angleTable[5]];
			arr[0] = p1 << 12;
			arr[1] = p2 << 12;
			arr[3] = randomInt(16);
			angleTable[5]++;
		} return;
		case 82: {
			randomInt(4);
			int[] arr = cellTable[angleTable[6]];
			arr[0] = p1 << 12;
			arr[1] = p2 << 12;
			arr[3] = randomInt(16);
			angleTable[6]++;
		} return;
		case 83: {
			randomInt(4);
			int[] arr = cellTable[angleTable[7]];
			arr[0] = p1 << 12;
			arr[1] = p2 << 12;
			arr[3] = randomInt(16);
			angleTable[7]++;
		} return;
		// Stores the point as savedX and savedY without placing anything.
		case 84: {
			savedX = p1;
			savedY = p2;
			minX = p1; // the layout's bounds min (75 is the max)
			minY = p2;
		} return;
		// Keeps two copies of the spawn point, introFocusX with introFocusY and spawnPosX with spawnPosY.
		case 85: {
			introFocusX = p1;
			introFocusY = p2;
			spawnPosX = p1;
			spawnPosY = p2;
		} return;
		// Sets the origin point, which starts at (0, 0).
		case 86: {
			originX = p1;
			originY = p2;
		} return;
		case 87:
			camera.addObject(this.sprites[43].getFrame(0), p1, p2, 0);
			return;
		case 88:
			camera.addObject(this.sprites[43].getFrame(1), p1, p2, 0);
			return;
		case 89:
			camera.addObject(this.sprites[43].getFrame(2), p1, p2, 0);
			return;
		case 90:
			camera.addObject(this.sprites[43].getFrame(3), p1, p2, 0);
			return;
		case 91:
			camera.addObject(this.sprites[43].getFrame(4), p1, p2, 0);
			return;
		case 92:
			camera.addObject(this.sprites[43].getFrame(5), p1, p2, 0);
			return;
		case 93:
			camera.addObject(this.sprites[43].getFrame(6), p1, p2, 0);
			return;
		case 94:
			camera.addObject(this.sprites[43].getFrame(7), p1, p2, 0);
			return;
		case 95:
			camera.addObject(this.sprites[43].getFrame(8), p1, p2, 0);
			return;
		case 96:
			camera.addObject(this.sprites[43].getFrame(9), p1, p2, 0);
			return;
		case 97:
			camera.addObject(this.sprites[46].getFrame(3), p1, p2, 0);
			return;
		case 114:
			camera.addObject(this.sprites[17].getFrame(2), p1, p2, 0);
			return;
		case 115:
			camera.addObject(this.sprites[17].getFrame(9), p1, p2, 0);
			return;
		case 119:
			camera.addObject(this.sprites[17].getFrame(7), p1, p2, 0);
			return;
		case 123:
		case 193:
			camera.addObject(this.sprites[48].getFrame(7), p1, p2, 0);
			return;
		case 124:
			camera.addObject(this.sprites[48].getFrame(6), p1, p2, 0);
			return;
		// Ends with break rather than return; nothing follows the switch, so the effect is the
		// same.
		case 126:
			camera.addObject(this.sprites[48].getFrame(8), p1, p2, 0);
			break;
		case 131:
			camera.addObject(this.sprites[44].getFrame(0), p1, p2, 0);
			return;
		case 132:
			camera.addObject(this.sprites[44].getFrame(1), p1, p2, 0);
			return;
		case 133:
			camera.addObject(this.sprites[44].getFrame(2), p1, p2, 0);
			return;
		case 134:
			camera.addObject(this.sprites[44].getFrame(3), p1, p2, 0);
			return;
		case 135:
			camera.addObject(this.sprites[44].getFrame(4), p1, p2, 0);
			return;
		case 136:
			camera.addObject(this.sprites[44].getFrame(5), p1, p2, 0);
			return;
		case 137:
			camera.addObject(this.sprites[44].getFrame(6), p1, p2, 0);
			return;
		case 138:
			camera.addObject(this.sprites[44].getFrame(7), p1, p2, 0);
			return;
		case 139:
			camera.addObject(this.sprites[44].getFrame(8), p1, p2, 0);
			return;
		case 140:
			camera.addObject(this.sprites[44].getFrame(9), p1, p2, 0);
			return;
		case 141:
			camera.addObject(this.sprites[44].getFrame(10), p1, p2, 0);
			return;
		case 142:
			camera.addObject(this.sprites[44].getFrame(11), p1, p2, 0);
			return;
		case 143:
			camera.addObject(this.sprites[44].getFrame(12), p1, p2, 0);
			return;
		case 147:
			camera.addObject(this.sprites[45].getFrame(1), p1, p2, 0);
			return;
		case 148:
			camera.addObject(this.sprites[45].getFrame(2), p1, p2, 0);
			return;
		// Ids 148 and 149 both place frame 2 of sheet 45.
		case 149:
			camera.addObject(this.sprites[45].getFrame(2), p1, p2, 0);
			return;
		case 150:
			camera.addObject(this.sprites[45].getFrame(0), p1, p2, 0);
			return;
		// Stores the marker point without placing anything.
		case 159:
			markerX = p1;
			markerY = p2;
			return;
		case 160:
			camera.addObject(this.sprites[46].getFrame(0), p1, p2, 0);
			return;
		case 161:
			camera.addObject(this.sprites[46].getFrame(1), p1, p2, 0);
			return;
		case 162:
			camera.addObject(this.sprites[46].getFrame(2), p1, p2, 0);
			return;
		case 163:
		case 192:
			camera.addObject(this.sprites[46].getFrame(4), p1, p2, 0);
			return;
		case 164:
			camera.addObject(this.sprites[46].getFrame(5), p1, p2, 0);
			return;
		case 170:
			camera.addObject(this.sprites[47].getFrame(0), p1, p2, 0);
			return;
		case 171:
			camera.addObject(this.sprites[47].getFrame(1), p1, p2, 0);
			return;
		case 172:
			camera.addObject(this.sprites[47].getFrame(2), p1, p2, 0);
			return;
		case 173:
			camera.addObject(this.sprites[47].getFrame(3), p1, p2, 0);
			return;
		case 174:
			camera.addObject(this.sprites[47].getFrame(4), p1, p2, 0);
			return;
		case 175:
			camera.addObject(this.sprites[47].getFrame(5), p1, p2, 0);
			return;
		case 176:
			camera.addObject(this.sprites[47].getFrame(6), p1, p2, 0);
			return;
		case 177:
			camera.addObject(this.sprites[47].getFrame(7), p1, p2, 0);
			return;
		case 178:
			camera.addObject(this.sprites[47].getFrame(8), p1, p2, 0);
			return;
		case 179:
			camera.addObject(this.sprites[47].getFrame(9), p1, p2, 0);
			return;
		case 180:
			camera.addObject(this.sprites[47].getFrame(10), p1, p2, 0);
			return;
		case 182:
			camera.addObject(this.sprites[48].getFrame(0), p1, p2, 0);
			return;
		case 183:
			camera.addObject(this.sprites[48].getFrame(1), p1, p2, 0);
			return;
		case 184:
			camera.addObject(this.sprites[48].getFrame(3), p1, p2, 0);
			return;
		case 185:
			camera.addObject(this.sprites[48].getFrame(4), p1, p2, 0);
			return;
		// Ids without a case, such as 20 to 23, 25 and 46 to 52, do nothing.
		default:
			break;
		}
	}

	/*
	 * Runs the league-and-knockout side of a cricket game. After each of the player's matches,
	 * finishMatch records the result in the group table, advances currentRound, saves and sets SCREEN.
	 * The paint methods then draw the matching screen on every paint until fire or select, or the end
	 * of the fixture reveal, moves SCREEN on again. Round state is shared through fields: roundEnds
	 * and fixtures say which fixtures belong to each round, myFixtureIndex and roundFixtures locate
	 * the player's own fixture, and groupTable holds the standings. updateGroupTable must run before
	 * currentRound is incremented, and setupSemiFinals sorts groupTable in place before it is copied
	 * for display.
	 */
	/*
	 * Extends BaseCanvas for getText, drawString, key checks and screen transitions, all of which are
	 * called through this class.
	 */
	// shows the other fixtures of the current round one by one while they are simulated
	public void paintRounds(Graphics graphics) {
		paintMenuBackground(graphics);
		// The title frame is centred on x 160 using the width of frame 47 of sheet 9, then nudged
		// 3 pixels left.
		int titleWidth = sprites[9].getFrame(47).getWidth(0);
		sprites[9].drawFrame(graphics, 46, 0, 160 - titleWidth / 2 - 3, 0);
		int done = 0;
		drawTextBackground(graphics, getText(521), 58);
		drawButtonText(graphics, getText(521), 120, 60, 17, 0, 3);
		drawButtonText(graphics, getText(522), 120, 240, 17, 0, 3);
		// substring(0, textLength) gives zero to three dots. textLength never exceeds 3, so the
		// substring always fits the three-character string.
		drawButtonText(graphics, "...".substring(0, textLength), 148, 240, 20, 0, 3);
		// Steps the dot count 0, 1, 2, 3, 0 so the waiting text animates once per paint.
		if (textLength <= 2) {
			textLength++;
		} else {
			textLength = 0;
		}
		logMessage(new StringBuffer("tempSimulate === ").append(simulatedCount).toString());
		// Every round follows the same pattern. frameDelay counts ten paints, then one more
		// fixture is revealed. Once simulatedCount has reached the round's limit, the next timed
		// step sets done instead of revealing another line.
		switch (currentRound) {
			case 0:
				// Round 0 starts at fixture 0, so its limit is roundEnds[0] itself and lines are
				// numbered from 1. Nothing is drawn when roundEnds[0] is 0.
				if (roundEnds[0] != 0) {
					if (frameDelay < 10) {
						frameDelay++;
					} else {
						if (simulatedCount < roundEnds[0]) {
							simulatedCount++;
						} else {
							done = 1;
						}
						frameDelay = 0;
					}
					// Each line sits 19 pixels below the previous one, starting at y 106; team
					// names come from text id 299 plus the team id.
					for (byte match = 0; match < simulatedCount; match++) {
						int home = fixtures[match][1];
						int away = fixtures[match][2];
						drawButtonText(graphics,
								new StringBuffer().append(match + 1).append(") ").append(getText(299 + home))
								.append(" vs ").append(getText(299 + away)).toString(), 120, 106 + match * 19, 17, 0, 3);
					}
				}
				break;
			case 1:
				if (frameDelay < 10) {
					frameDelay++;
				} else {
					// Round 1 starts at fixture roundEnds[0]+1, and the limit
					// roundEnds[1]-(roundEnds[0]+1) stops one index short of roundEnds[1]. With
					// roundEnds[0] at 4 and roundEnds[1] at 9 the limit is 4, so fixtures 5 to 8
					// appear.
					if (simulatedCount < roundEnds[1] - (roundEnds[0] + 1)) {
						simulatedCount++;
					} else {
						done = 1;
					}
					frameDelay = 0;
				}
				// Unlike round 0, lines here are labelled with the raw fixture index. line is the
				// offset within the round, so the list always starts at y 106.
				for (byte match = (byte) (roundEnds[0] + 1); match < roundEnds[0] + 1 + simulatedCount; match++) {
					byte line = (byte) (match - (roundEnds[0] + 1));
					int home = fixtures[match][1];
					int away = fixtures[match][2];
					drawButtonText(graphics,
							new StringBuffer().append(match).append(")  ").append(getText(299 + home)).append(" vs ")
							.append(getText(299 + away)).toString(), 120, 106 + line * 19, 17, 0, 3);
				}
				break;
			// Rounds 2 to 13 repeat round 1 with the bounds shifted to roundEnds[r-1] and
			// roundEnds[r].
			case 2:
				if (frameDelay < 10) {
					frameDelay++;
				} else {
					if (simulatedCount < roundEnds[2] - (roundEnds[1] + 1)) {
						simulatedCount++;
					} else {
						done = 1;
					}
					frameDelay = 0;
				}
				for (byte match = (byte) (roundEnds[1] + 1); match < roundEnds[1] + 1 + simulatedCount; match++) {
					byte line = (byte) (match - (roundEnds[1] + 1));
					int home = fixtures[match][1];
					int away = fixtures[match][2];
					drawButtonText(graphics,
							new StringBuffer().append(match).append(")  ").append(getText(299 + home)).append(" vs ")
							.append(getText(299 + away)).toString(), 120, 106 + line * 19, 17, 0, 3);
				}
				break;
			case 3:
				if (frameDelay < 10) {
					frameDelay++;
				} else {
					if (simulatedCount < roundEnds[3] - (roundEnds[2] + 1)) {
						simulatedCount++;
					} else {
						done = 1;
					}
					frameDelay = 0;
				}
				for (byte match = (byte) (roundEnds[2] + 1); match < roundEnds[2] + 1 + simulatedCount; match++) {
					byte line = (byte) (match - (roundEnds[2] + 1));
					int home = fixtures[match][1];
					int away = fixtures[match][2];
					drawButtonText(graphics,
							new StringBuffer().append(match).append(")  ").append(getText(299 + home)).append(" vs ")
							.append(getText(299 + away)).toString(), 120, 106 + line * 19, 17, 0, 3);
				}
				break;
			case 4:
				if (frameDelay < 10) {
					frameDelay++;
				} else {
					if (simulatedCount < roundEnds[4] - (roundEnds[3] + 1)) {
						simulatedCount++;
					} else {
						done = 1;
					}
					frameDelay = 0;
				}
				for (byte match = (byte) (roundEnds[3] + 1); match < roundEnds[3] + 1 + simulatedCount; match++) {
					byte line = (byte) (match - (roundEnds[3] + 1));
					int home = fixtures[match][1];
					int away = fixtures[match][2];
					drawButtonText(graphics,
							new StringBuffer().append(match).append(")  ").append(getText(299 + home)).append(" vs ")
							.append(getText(299 + away)).toString(), 120, 106 + line * 19, 17, 0, 3);
				}
				break;
			case 5:
				if (frameDelay < 10) {
					frameDelay++;
				} else {
					if (simulatedCount < roundEnds[5] - (roundEnds[4] + 1)) {
						simulatedCount++;
					} else {
						done = 1;
					}
					frameDelay = 0;
				}
				for (byte match = (byte) (roundEnds[4] + 1); match < roundEnds[4] + 1 + simulatedCount; match++) {
					byte line = (byte) (match - (roundEnds[4] + 1));
					int home = fixtures[match][1];
					int away = fixtures[match][2];
					drawButtonText(graphics,
							new StringBuffer().append(match).append(")  ").append(getText(299 + home)).append(" vs ")
							.append(getText(299 + away)).toString(), 120, 106 + line * 19, 17, 0, 3);
				}
				break;
			case 6:
				if (frameDelay < 10) {
					frameDelay++;
				} else {
					if (simulatedCount < roundEnds[6] - (roundEnds[5] + 1)) {
						simulatedCount++;
					} else {
						done = 1;
					}
					frameDelay = 0;
				}
				for (byte match = (byte) (roundEnds[5] + 1); match < roundEnds[5] + 1 + simulatedCount; match++) {
					byte line = (byte) (match - (roundEnds[5] + 1));
					int home = fixtures[match][1];
					int away = fixtures[match][2];
					drawButtonText(graphics,
							new StringBuffer().append(match).append(")  ").append(getText(299 + home)).append(" vs ")
							.append(getText(299 + away)).toString(), 120, 106 + line * 19, 17, 0, 3);
				}
				break;
			case 7:
				if (frameDelay < 10) {
					frameDelay++;
				} else {
					if (simulatedCount < roundEnds[7] - (roundEnds[6] + 1)) {
						simulatedCount++;
					} else {
						done = 1;
					}
					frameDelay = 0;
				}
				for (byte match = (byte) (roundEnds[6] + 1); match < roundEnds[6] + 1 + simulatedCount; match++) {
					byte line = (byte) (match - (roundEnds[6] + 1));
					int home = fixtures[match][1];
					int away = fixtures[match][2];
					drawButtonText(graphics,
							new StringBuffer().append(match).append(")  ").append(getText(299 + home)).append(" vs ")
							.append(getText(299 + away)).toString(), 120, 106 + line * 19, 17, 0, 3);
				}
				break;
			case 8:
				if (frameDelay < 10) {
					frameDelay++;
				} else {
					if (simulatedCount < roundEnds[8] - (roundEnds[7] + 1)) {
						simulatedCount++;
					} else {
						done = 1;
					}
					frameDelay = 0;
				}
				for (byte match = (byte) (roundEnds[7] + 1); match < roundEnds[7] + 1 + simulatedCount; match++) {
					byte line = (byte) (match - (roundEnds[7] + 1));
					int home = fixtures[match][1];
					int away = fixtures[match][2];
					drawButtonText(graphics,
							new StringBuffer().append(match).append(")  ").append(getText(299 + home)).append(" vs ")
							.append(getText(299 + away)).toString(), 120, 106 + line * 19, 17, 0, 3);
				}
				break;
			case 9:
				if (frameDelay < 10) {
					frameDelay++;
				} else {
					if (simulatedCount < roundEnds[9] - (roundEnds[8] + 1)) {
						simulatedCount++;
					} else {
						done = 1;
					}
					frameDelay = 0;
				}
				for (byte match = (byte) (roundEnds[8] + 1); match < roundEnds[8] + 1 + simulatedCount; match++) {
					byte line = (byte) (match - (roundEnds[8] + 1));
					int home = fixtures[match][1];
					int away = fixtures[match][2];
					drawButtonText(graphics,
							new StringBuffer().append(match).append(")  ").append(getText(299 + home)).append(" vs ")
							.append(getText(299 + away)).toString(), 120, 106 + line * 19, 17, 0, 3);
				}
				break;
			case 10:
				if (frameDelay < 10) {
					frameDelay++;
				} else {
					if (simulatedCount < roundEnds[10] - (roundEnds[9] + 1)) {
						simulatedCount++;
					} else {
						done = 1;
					}
					frameDelay = 0;
				}
				for (byte match = (byte) (roundEnds[9] + 1); match < roundEnds[9] + 1 + simulatedCount; match++) {
					byte line = (byte) (match - (roundEnds[9] + 1));
					int home = fixtures[match][1];
					int away = fixtures[match][2];
					drawButtonText(graphics,
							new StringBuffer().append(match).append(")  ").append(getText(299 + home)).append(" vs ")
							.append(getText(299 + away)).toString(), 120, 106 + line * 19, 17, 0, 3);
				}
				break;
			case 11:
				if (frameDelay < 10) {
					frameDelay++;
				} else {
					if (simulatedCount < roundEnds[11] - (roundEnds[10] + 1)) {
						simulatedCount++;
					} else {
						done = 1;
					}
					frameDelay = 0;
				}
				for (byte match = (byte) (roundEnds[10] + 1); match < roundEnds[10] + 1 + simulatedCount; match++) {
					byte line = (byte) (match - (roundEnds[10] + 1));
					int home = fixtures[match][1];
					int away = fixtures[match][2];
					drawButtonText(graphics,
							new StringBuffer().append(match).append(")  ").append(getText(299 + home)).append(" vs ")
							.append(getText(299 + away)).toString(), 120, 106 + line * 19, 17, 0, 3);
				}
				break;
			case 12:
				if (frameDelay < 10) {
					frameDelay++;
				} else {
					if (simulatedCount < roundEnds[12] - (roundEnds[11] + 1)) {
						simulatedCount++;
					} else {
						done = 1;
					}
					frameDelay = 0;
				}
				for (byte match = (byte) (roundEnds[11] + 1); match < roundEnds[11] + 1 + simulatedCount; match++) {
					byte line = (byte) (match - (roundEnds[11] + 1));
					int home = fixtures[match][1];
					int away = fixtures[match][2];
					drawButtonText(graphics,
							new StringBuffer().append(match).append(")  ").append(getText(299 + home)).append(" vs ")
							.append(getText(299 + away)).toString(), 120, 106 + line * 19, 17, 0, 3);
				}
				break;
			case 13:
				if (frameDelay < 10) {
					frameDelay++;
				} else {
					if (simulatedCount < roundEnds[13] - (roundEnds[12] + 1)) {
						simulatedCount++;
					} else {
						done = 1;
					}
					frameDelay = 0;
				}
				for (byte match = (byte) (roundEnds[12] + 1); match < roundEnds[12] + 1 + simulatedCount; match++) {
					byte line = (byte) (match - (roundEnds[12] + 1));
					int home = fixtures[match][1];
					int away = fixtures[match][2];
					drawButtonText(graphics,
							new StringBuffer().append(match).append(")  ").append(getText(299 + home)).append(" vs ")
							.append(getText(299 + away)).toString(), 120, 106 + line * 19, 17, 0, 3);
				}
				break;
			// Round 14 runs from roundEnds[13]+1 to the last fixture, because its limit comes from
			// fixtures.length. The whole reveal is skipped when roundEnds[13] is 55.
			case 14:
				if (roundEnds[13] != 55) {
					if (frameDelay < 10) {
						frameDelay++;
					} else {
						// With roundEnds[13] at 50 and 56 fixtures the limit is 5, revealing
						// fixtures 51 to 55.
						if (simulatedCount < fixtures.length - (roundEnds[13] + 1)) {
							simulatedCount++;
						} else {
							done = 1;
						}
						frameDelay = 0;
					}
					for (byte match = (byte) (roundEnds[13] + 1); match < roundEnds[13] + 1 + simulatedCount; match++) {
						byte line = (byte) (match - (roundEnds[13] + 1));
						int home = fixtures[match][1];
						int away = fixtures[match][2];
						drawButtonText(graphics,
								new StringBuffer().append(match).append(")  ").append(getText(299 + home))
								.append(" vs ").append(getText(299 + away)).toString(), 120, 106 + line * 19, 17, 0,
								3);
					}
				}
				break;
			default:
				break;
		}
		// Once the round's list is complete, the counters are rearmed and SCREEN 66 is set with a
		// transition towards 68. simulatedCount restarts at 1, so the next reveal begins with its
		// first fixture already on screen.
		if (done != 0) {
			simulatedCount = 1;
			frameDelay = 0;
			SCREEN = 66;
			setSoftKeys(1);
			updateFrame(68);
		}
	}

	// shows the two semi-final pairings
	public void paintSemiMatchups(Graphics graphics) {
		paintMenuBackground(graphics);
		// Frame 6 of sheet 38 forms the backdrop. Headings use texts 516 to 519, with extra
		// offsets of 10 and 18 pixels for the first two columns.
		sprites[38].drawFrame(graphics, 6, 0, 0, 0);
		for (int column = 0; column < 4; column++) {
			drawButtonText(graphics, getText(516 + column), 27 + (column == 0 ? 10 : 0) + (column == 1 ? 18 : 0) + column * 50, 142, 17, 0, 3);
		}
		drawButtonText(graphics, getText(369), 28, 13, 20, 0, 3);
		// Row 0 pairs semiTeams[0] with semiTeams[3] and row 1 pairs semiTeams[1] with
		// semiTeams[2], matching the opponents chosen in setupSemiFinals.
		for (int row = 0; row < 2; row++) {
			for (int column = 0; column < 4; column++) {
				switch (column) {
					case 0:
						drawButtonText(graphics, new StringBuffer().append(row + 1).toString(), 39 + column * 50, 162 + row * 20, 17, 1, 3);
						break;
					case 1:
						drawButtonText(graphics, getText(299 + semiTeams[0 + row]), 42 + column * 50, 162 + row * 20, 17, 1, 3);
						break;
					case 2:
						// The vs column steps by 55 rather than 50, which places it at x 137.
						drawButtonText(graphics, " vs ", 27 + column * 55, 162 + row * 20, 17, 1, 3);
						break;
					case 3:
						drawButtonText(graphics, getText(299 + semiTeams[3 - row]), 27 + column * 50, 162 + row * 20, 17, 1, 3);
						break;
					default:
						break;
				}
			}
		}
		// Fire or select leaves for screen 22 through a transition; otherwise the pairings are
		// redrawn on every paint.
		if (isFirePressed() || isSelectPressed()) {
			SCREEN = 22;
			setSoftKeys(1);
			updateFrame(68);
		}
	}

	// shows the group standings, rows drawn from the bottom of the table up
	public void paintGroupTable(Graphics graphics) {
		paintMenuBackground(graphics);
		// SCREEN is still 66 when arriving from the simulation, or from finishMatch after the
		// group stage, so the popup with text 528 is drawn over the table. popupTextId is set
		// first so drawPopup shows that text.
		if (SCREEN == 66) {
			popupTextId = 528;
			drawCenteredLabel(graphics, popupTextId);
		}
		sprites[38].drawFrame(graphics, 10, 0, 0, 0);
		// Column headings come from labels, placed 35 pixels apart starting at x 32.
		for (int column = 0; column < 6; column++) {
			drawButtonText(graphics, labels[column], 32 + column * 35, 54, 17, 0, 3);
		}
		// displayTable is read from index 7 down to 0, so the entry at index 7 is drawn first at y
		// 77 and each later row 23 pixels lower. setupSemiFinals also treats index 7 as the top
		// group place.
		for (int row = 0; row < 8; row++) {
			for (int column = 0; column < 6; column++) {
				if (column == 0) {
					drawButtonText(graphics, getText(299 + displayTable[7 - row][0]), 32 + column * 35, 77 + row * 23, 17, 1, 3);
				} else {
					// Numbers are drawn with a leading space.
					drawButtonText(graphics, new StringBuffer(" ").append(displayTable[7 - row][column]).toString(), 32 + column * 35, 77 + row * 23, 17,
							1, 3);
				}
			}
		}
		// On fire or select the round's two squads are loaded and the player's squad is reloaded from
		// teamSquads. Each team owns 15 consecutive rows there, so team 2 uses rows 30 to 44.
		if (isFirePressed() || isSelectPressed()) {
			loadTeamSelection();
			for (int slot = 0; slot < 15; slot++) {
				playingXI[slot] = GameTables.teamPlayers[ownTeamId * 15 + slot][0];
			}
			// Once the group stage is over (round 14) the next screen is 68; otherwise it is 22.
			if (currentRound == 14) {
				SCREEN = 68;
			} else {
				SCREEN = 22;
			}
			setSoftKeys(1);
			updateFrame(68);
			return;
		}
	}

	// moves the tournament on after the player's match
	public void advanceRound() {
		// clearMatchData runs before the table update reads the result through isMatchTied and
		// hasPlayerWon.
		clearMatchData();
		logMessage(new StringBuffer("whichCurrentMatch===").append(currentRound).toString());
		// On entry, currentRound still names the round just played. This is why updateGroupTable
		// is called before each increment.
		switch (currentRound) {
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
			case 11:
			case 12:
				// Group rounds 0 to 12 record the result, advance the round, update statistics and
				// save, then go to screen 37 with another round pending.
				updateGroupTable();
				currentRound++;
				chooseOpponent();
				recordPreviousResults();
				choosePitch();
				logMessage(new StringBuffer("after case whichCurrentMatch===").append(currentRound).toString());
				updateBattingStats();
				updateBowlingStats();
				updateCareerStats();
				// Saving after the increment stores the round still to be played.
				loadOrSaveState((byte) 1, (byte) 3);
				roundPending = true;
				SCREEN = 37;
				return;
			case 13:
				// The last group round also closes the group stage: after saving, setupSemiFinals
				// decides whether the player's team goes on.
				updateGroupTable();
				updateBattingStats();
				updateBowlingStats();
				logMessage(new StringBuffer("CHAMP_LEAGUE14===").append(currentRound).toString());
				currentRound++;
				recordPreviousResults();
				updateCareerStats();
				loadOrSaveState((byte) 1, (byte) 3);
				if (setupSemiFinals()) {
					roundPending = true;
					// When roundEnds[13] is 55, paintSimulation skips the round 14 reveal, and
					// here the flow jumps straight to screen 66 instead of 37.
					if (roundEnds[13] == 55) {
						SCREEN = 66;
						return;
					}
					SCREEN = 37;
					return;
				}
				// not through to the semi-finals
				extraRoundAdded = false;
				eliminated = true;
				outInGroupStage = true;
				// The copy is taken after setupSemiFinals has sorted groupTable in place, so
				// prepareStandings starts from the final order.
				for (int row = 0; row < 8; row++) {
					for (int column = 0; column < 6; column++) {
						displayTable[row][column] = groupTable[row][column];
					}
				}
				prepareStandings(displayTable, (byte) 0);
				resultFrame = 0;
				// Screen 64 is used for every exit where the player's side loses or fails to
				// qualify.
				SCREEN = 64;
				statusText = " ";
				return;
			case 14:
				// setupFinal returns true when the semi-final was won or tied, and then
				// reachedFinal is set for the final. The other branch is a lost semi-final, which
				// ends the tournament on screen 64.
				if (setupFinal()) {
					currentRound++;
					loadOrSaveState((byte) 1, (byte) 3);
					roundPending = true;
					reachedFinal = true;
					SCREEN = 37;
					return;
				}
				finalOwnTeam = ownTeamId;
				nextOpponentTeam = finalOpponent;
				currentRound++;
				loadOrSaveState((byte) 1, (byte) 3);
				roundPending = true;
				reachedFinal = true;
				extraRoundAdded = false;
				eliminated = true;
				SCREEN = 64;
				statusText = " ";
				return;
			// Round 15 picks the closing screen. With reachedFinal set, a loss raises runnerUp
			// and shows 64, otherwise 65 is shown. Without it, a loss raises lostKnockout and
			// shows 64, otherwise 61 is shown. A tie never counts as a loss.
			case 15:
				resultFrame = 0;
				if (reachedFinal) {
					if (!hasPlayerWon() && !isMatchTied()) {
						runnerUp = true;
						SCREEN = 64;
						statusText = " ";
					} else {
						SCREEN = 65;
						statusText = " ";
					}
				} else if (!hasPlayerWon() && !isMatchTied()) {
					lostKnockout = true;
					SCREEN = 64;
					statusText = new String(" ");
				} else {
					SCREEN = 61;
					statusText = " ";
				}
				// Clearing roundPending leaves no further round to play.
				roundPending = false;
				extraRoundAdded = false;
				break;
			default:
				break;
		}
	}

	/**
	 * Ties count as wins here: only a result that is neither won nor tied returns false, and then
	 * both team fields are left untouched. Otherwise the player's team is set to meet
	 * finalOpponent, who was chosen earlier by setupSemiFinals.
	 */
	public boolean setupFinal() {
		if (!hasPlayerWon() && !isMatchTied()) {
			return false;
		}
		finalOwnTeam = ownTeamId;
		nextOpponentTeam = finalOpponent;
		logDebug(new StringBuffer("PLAYING_TEAM1").append(finalOwnTeam).toString());
		logDebug(new StringBuffer("PLAYING_TEAM2").append(nextOpponentTeam).toString());
		return true;
	}

	// picks the semi-final line-up from the final group standings; false when the player's team is out
	public boolean setupSemiFinals() {
		int notQualified = 0;
		byte otherSemiTeamA = 0;
		byte otherSemiTeamB = 1;
		// sortStandings reorders groupTable in place. givePlayerPriority must run after it,
		// because it inspects the sorted rows 1 to 3.
		sortStandings(groupTable, (byte) 0);
		givePlayerPriority();
		// Slots 0 and 1 take rows 5 and 4, and slots 2 and 3 take rows 7 and 6. Since slot 0 meets
		// 3 and slot 1 meets 2, row 7 plays row 4 and row 6 plays row 5.
		semiTeams[0] = groupTable[5][0];
		semiTeams[1] = groupTable[4][0];
		logDebug(new StringBuffer("GR_A_SEMI_TEAMS[SEMI_TEAM_A1]").append(semiTeams[0]).toString());
		logDebug(new StringBuffer("GR_A_SEMI_TEAMS[SEMI_TEAM_A2]").append(semiTeams[1]).toString());
		semiTeams[2] = groupTable[7][0];
		semiTeams[3] = groupTable[6][0];
		logDebug(new StringBuffer("GR_A_SEMI_TEAMS[SEMI_TEAM_B1]").append(semiTeams[2]).toString());
		logDebug(new StringBuffer("GR_A_SEMI_TEAMS[SEMI_TEAM_B2]").append(semiTeams[3]).toString());
		// The slot that holds the player's team sets nextOpponentTeam to its opposite slot and stores
		// the two teams of the other pairing. If no slot matches, the player has not qualified.
		if (semiTeams[0] == ownTeamId) {
			nextOpponentTeam = semiTeams[3];
			otherSemiTeamA = semiTeams[1];
			otherSemiTeamB = semiTeams[2];
		} else if (semiTeams[2] == ownTeamId) {
			nextOpponentTeam = semiTeams[1];
			otherSemiTeamA = semiTeams[3];
			otherSemiTeamB = semiTeams[0];
		} else if (semiTeams[1] == ownTeamId) {
			nextOpponentTeam = semiTeams[2];
			otherSemiTeamA = semiTeams[0];
			otherSemiTeamB = semiTeams[3];
		} else if (semiTeams[3] == ownTeamId) {
			nextOpponentTeam = semiTeams[0];
			otherSemiTeamA = semiTeams[2];
			otherSemiTeamB = semiTeams[1];
		} else {
			notQualified = 1;
		}
		// the winner of the other semi-final is picked at random
		if ((byte) (randomRange(1, 10) % 2) == 0) {
			finalOpponent = otherSemiTeamA;
		} else {
			finalOpponent = otherSemiTeamB;
		}
		if (notQualified == 0) {
			logDebug(new StringBuffer("PLAYING_TEAM2").append(nextOpponentTeam).toString());
			logDebug(new StringBuffer("FINAL_OPP_TEAM").append(finalOpponent).toString());
		}
		if (notQualified != 0) {
			return false;
		}
		return true;
	}

	// when three teams finish level on points, the player's team takes the higher place
	public void givePlayerPriority() {
		// Only column 0 is swapped, so rows keep their played, won, lost, tied and points figures
		// while the team ids change places. For example, if rows 1, 2 and 3 each have 4 points and
		// the player's team is in row 1, that team moves to row 3 and row 3's team moves to row 1.
		if (myGroup == 0 && groupTable[1][0] == ownTeamId) {
			if (groupTable[1][5] == 4 && groupTable[2][5] == 4 && groupTable[3][5] == 4) {
				logDebug("here to give us priority");
				int unusedIndex = 0;
				byte team = groupTable[3][0];
				groupTable[3][0] = groupTable[1][0];
				groupTable[1][0] = team;
				return;
			}
		} else if (myGroup == 1 && altGroupTable[1][0] == ownTeamId && altGroupTable[1][5] == 4 && altGroupTable[2][5] == 4 && altGroupTable[3][5] == 4) {
			int unusedIndex = 0;
			byte team = altGroupTable[3][0];
			altGroupTable[3][0] = altGroupTable[1][0];
			altGroupTable[1][0] = team;
		}
	}

	// columns: 0 team, 1 played, 2 won, 3 lost, 4 tied, 5 points
	public void updateGroupTable() {
		// Only rounds 0 to 13 touch the table; any other value of currentRound leaves it as it is.
		switch (currentRound) {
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
			case 11:
			case 12:
			case 13:
				{
					// Columns 2 and 3 of the player's fixture are row indices into groupTable, not
					// team ids; the team id is read from column 0 of each row.
					int home = roundMatches[myFixtureIndex[currentRound]][2];
					int away = roundMatches[myFixtureIndex[currentRound]][3];
					logMessage(new StringBuffer("Team1InTable==").append(home).append("Team2InTable===").append(away).toString());
					// A tie gives both rows one played, one tied and one point, and returns before
					// the win checks.
					if (isMatchTied()) {
						groupTable[home][1]++;
						groupTable[away][1]++;
						groupTable[home][5]++;
						groupTable[away][5]++;
						groupTable[home][4]++;
						groupTable[away][4]++;
						return;
					}
					boolean won = hasPlayerWon();
					// Played is counted for both rows before the winner is known.
					groupTable[home][1]++;
					groupTable[away][1]++;
					// The winner is decided from the player's side. If the player's team is home,
					// a win credits home and a loss credits away, with 2 points to the winner. For
					// example, if the player is at home in row 2 and wins, row 2 gains a win and 2
					// points and the away row gains a loss.
					if (groupTable[home][0] == ownTeamId && won) {
						groupTable[home][2]++;
						groupTable[away][3]++;
						groupTable[home][5] += 2;
					} else if (groupTable[home][0] == ownTeamId && !won) {
						groupTable[away][2]++;
						groupTable[home][3]++;
						groupTable[away][5] += 2;
					}
					// The same rule applies when the player's team is the away row. If neither row
					// holds the player's team, only the played counts change.
					if (groupTable[away][0] == ownTeamId && won) {
						groupTable[away][2]++;
						groupTable[home][3]++;
						groupTable[away][5] += 2;
						return;
					}
					if (groupTable[away][0] == ownTeamId && !won) {
						groupTable[home][2]++;
						groupTable[away][3]++;
						groupTable[home][5] += 2;
						return;
					}
					break;
				}
			default:
				break;
		}
	}

	/**
	 * Equal totals, such as 142 in inningsRecord[0] and 142 in totalRuns, count as a tie; any
	 * difference returns false.
	 */
	public boolean isMatchTied() {
		if (inningsRecord[0] == totalRuns) {
			logDebug("TIEEEEEEEEEEEEEEEEEEEEEEEEEEEEE");
			return true;
		}
		return false;
	}

	/**
	 * Screen 24 confirm: reloads into playerFlags the rows the lineup screen could move (all eleven
	 * before the first wicket, else the new striker's row and those below it); rows that have
	 * batted keep their figures.
	 */
	public void resetInningsTotals() {
		for (int i = wicketCount > 0 ? 1 + wicketCount : 0; i < 11; i++) {
			for (int j = 0; j < GameTables.playerAttributes[i].length; j++) playerFlags[i][j] = batsmanStats[i][j];
			setBowlerStats(i, playerFlags[i][1]);
		}
	}

	// The finished match's chase mode must not go into the slot 3 save of the next round.
	public void clearMatchData() {
		extendedMode = false;
	}

	// Adds the runs of the innings the player's side batted (battingSide is the side batting second).
	public void updateBattingStats() {
		int[][] rec = battingSide == 0 ? batsmanRecords2 : batsmanRecords;
		for (int i = 0; i < 11; i++) playerRecords[i][0] += rec[i][12];
	}

	// Adds the wickets of the innings the player's side bowled.
	public void updateBowlingStats() {
		int[][] rec = battingSide == 0 ? bowlerRecords : bowlerRecords2;
		for (int i = 0; i < 11; i++) playerRecords[i][1] += rec[i][17];
	}

	// One more match for each of the eleven.
	public void updateCareerStats() {
		for (int i = 0; i < 11; i++) playerRecords[i][2]++;
	}

	// No contact once the stumps are broken or the ball is past the bat (rebound 13, keeper 14,
	// edge 15, pad 16).
	public boolean isShotBlocked() {
		return positions[1][3] == 1 || positions[3][3] >= 13 && positions[3][3] <= 16;
	}

	// Drops the ball-follow offsets so the next ball starts from the recentred view.
	public void cameraSetup() {
		cameraX2 = 0;
		cameraY3 = 0;
		atMapEdge = false;
	}

	// The runners run down the screen, so up (or key 2) sends them back.
	public boolean isRecallPressed() {
		return isUpPressed() || isKey2Pressed();
	}

	// Height of the struck ball; kept with the contact for the ball's bounce.
	public int getBounceValue() {
		return tempElevation;
	}
}
