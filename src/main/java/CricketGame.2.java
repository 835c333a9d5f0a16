import java.util.Random;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class CricketGame extends BaseCanvas implements GameTables {

    public GameEngine controller;

    private static GameData gameData;

    public static int SCREEN = 0;

    public static Image backgroundImage;

    public static int animFrame;
    public static boolean soundOn;

    public static boolean flagB;
    public static int selectedOption = 0;

    public static int actionTimer = 0;

    public Sprite[][] cells;

    private Sprite[] navButtons;

    private byte[][] bufferData = new byte[5][];

    Sprite2[][] actors;
    SpriteSheet[] sprites;

    public int batsmanStatCount = 22;
    public int batterFieldCount = 22;

    public static int pendingAction = -1;

    public boolean paused = false;

    public int cameraY;

    public int[][] backupSlots = new int[20][2];

    boolean showingTotals;

    public int[][] positions;
    short[][] table;

    // screen and menu selection to restore when leaving the pause screen
    public int previousScreen = 0;
    int previousSelection = 0;

    public int pendingAction2 = 0;

    private int animFrame2 = 0;

    private Random rng;

    int angleBase = 0;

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

    public byte[][] displayTable = new byte[8][6];

    public byte[][] mapFlags = new byte[8][6];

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
    int currentLevel = 0;
    int choiceA = 0;
    int choiceB = 0;
    int difficultyLevel = 0;
    int pitchVariant = 0;
    int choiceE = 0;
    int choiceF = 0;
    int hpCurrent = 0;
    int laneLimit = 6;
    boolean aimLocked = false;
    int bowlerPick = 0;
    int pickOffset = 0;
    boolean confirmed2 = false;
    int pickRound = 0;
    int pickStep = 0;
    int damage = 0;
    int armor = 0;
    int replayFlag = 0;
    int difficulty = 3;
    public int replayIndex = 0;
    boolean hasTarget = false;

    int[] itemSlots = new int[10];
    int selectedItem = -1;
    int itemCount = 0;

    String[] batsmanNames = {"O", "M", "R", "W"};

    int[][] batsmanRecords = new int[16][batsmanStatCount];

    int[][] bowlerRecords = new int[16][batterFieldCount];

    int[] costsA = new int[7];

    int[][] batsmanRecords2 = new int[16][batsmanStatCount];

    int[][] bowlerRecords2 = new int[16][batterFieldCount];

    int[] costsB = new int[7];
    int activeAnimIndex = 0;

    public int commentaryTextId = 0;
    public int[] laneX = new int[3];
    public int[] laneY = new int[3];
    public int[] laneZ = new int[3];
    public byte manOfMatchSide = 0;
    public byte modeB = 0;
    public byte manOfMatchCandidate = 1;

    int messageIndex = 0;
    int messageCount = 0;

    String lastMessage = "";

    int[] helpFlags = new int[1];

    String[] helpTexts = new String[14];

    byte levelA = 0;
    byte levelB = 0;

    int deliveryType = 0;

    int screenHeight = 220;
    boolean dirty3 = false;
    int screenWidth = 320;

    int flashTimer = 0;

    public int animState2;

    public int animTimer2;

    byte lastMode = 0;
    int musicTrack = 0;

    public byte nextMode = 0;
    byte displayIcon = 0;
    int baseX = 0;
    int atkBonus = 0;
    int defBonus = 0;
    int savedY = 0;

    int lastCmdX = 0;
    int stepCounter = 0;

    private byte lockState = 0;
    private int dragIndex = -1;
    int dragStartX = 0;
    public int ballColumn = 0;
    public int wideCount = 0;
    public int blinkTimer = 3;
    public int accumulator = 0;
    public int ballsLeft2 = 0;
    int hintCount = 0;

    int hintTimer = 0;
    int fadeLevel = 0;
    int aimOffsetY = 0;
    int swingTicks = 0;
    int bossHp = 0;
    int ballDelay = 0;
    int innings = 0;
    int colIndex = 0;

    public boolean endlessMode = false;

    public int wave = 0;

    int lastWave = -1;

    public int lives = 0;

    public String keyTable = "_ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public byte pageA = 0;
    byte pageB = 0;
    byte slotIndex = -1;
    byte lastKey = 0;

    public int fieldingCountA = 0;
    public int fieldingCountB = 0;
    public int bronzePrize = 0;

    public int buildCount = 0;
    public int upgradeCount = 0;

    public Sprite[] unitsRedA = null;

    public Sprite[] unitsRedB = null;

    Sprite[] backgroundTiles = null;
    public Sprite[] tileSet = null;
    public Sprite[] effectTiles = null;
    public Sprite[] menuTiles = null;
    public Sprite[] leftMenuTiles = null;

    public Sprite[] overlayGroupD = null;
    public Sprite[] itemTilesA = null;
    public Sprite[] itemTilesB = null;
    public Sprite[] itemTilesC = null;
    public Sprite[] unitsBrown = null;
    public Sprite[] itemTilesD = null;
    public Sprite[] hudTilesA = null;

    public Sprite[] hudTilesB = null;

    public Sprite[] hudTilesC = null;
    public Sprite[] mapTilesA = null;

    public Sprite[] mapTilesB = null;

    public Sprite[] mapTilesC = null;

    public Sprite[] unitsLime = null;

    public Sprite[] mapTilesD = null;

    public Sprite[] mapTilesE = null;

    int menuCursor = 0;
    int menuScroll = 0;

    private int maxX;

    private int layoutWidth;

    private int layoutHeight;

    private int spawnX;
    private int spawnPosX;
    private int spawnPosY;
    private int layoutX;
    private int layoutY;
    int clipX;
    int clipY;
    int clipWidth;
    int clipHeight;

    public CricketGame(MIDlet midlet) {
        super(midlet);
        controller = new GameEngine(this);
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

            sprites = new SpriteSheet[49];
            actors = new Sprite2[49][];
            bufferData[0] = ResourceLoader.loadBytes(4101);

            gameData = new GameData();
            cells = new Sprite[49][];

            scoreBoard = new int[2][6];
            scoreCount = 0;
            angleBase = NumberParser.parse("3.142");

            String blank = " ";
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
            saveUpdatesBeforeRmsWrite2();
            if (SCREEN != 55 && SCREEN != 27 && pendingAction == 2) {
                loadOrSaveState((byte) 1, (byte) 3);
            }
        } else if (state == 4) {
            if (getCommand() != 240) {
                if (SCREEN != 15) {
                    previousScreen = (byte) SCREEN;
                    controller.suspend();
                    SCREEN = 15;
                    previousSelection = selectedOption;
                }
            } else if (getCommand() == 240) {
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

    public void snapshotTable() {
        positions = null;
        System.gc();
        positions = new int[table.length][16];
        for (int i = 0; i < table.length; i++) {
            for (int j = 0; j < table[i].length; j++) {
                positions[i][j] = table[i][j];
            }
        }
    }

    // reads the short table stored in resource 1035
    public void loadTable() {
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

    public void initLevel() {
        animFrame2 = currentFrame();
        resetFrames();
        processState();
    }

    public void dispatchPending() {
        switch (pendingAction2) {
            case 10:
                loadGameGob();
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
                    resetBattingTeam();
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

}
