/*
 * Loads sprite banks through ResourceLoader into the shared sprites and actors tables, draws the
 * main and options menus, and moves between screens by writing SCREEN in response to keys. It also
 * keeps a fixed ten-slot effect queue, and builds a tile map through CameraView from numbered
 * placement commands. The order of calls matters. A sheet must be loaded before any actor is bound
 * to it or any command draws its frames. setImageParams must run before initCanvas, which reads
 * imageId and the tile size. initCanvas must run before blitFrame or dispatchCommand, because both
 * use camera.
 */
import javax.microedition.lcdui.Graphics;

public class CricketGame extends BaseCanvas implements GameTables {
    /**
     * Current screen id, written by the menu handlers. Being static, one value is shared by every
     * instance even where the code writes it through this.
     */
    public static int SCREEN = 0;
    /**
     * Index of the highlighted menu row; the options menu resets it to 0 when cancelled.
     */
    public static int selectedOption = 0;
    /**
     * Reset to 0 whenever a main menu entry is chosen.
     */
    public static int actionTimer = 0;
    public Sprite[][] cells;
    private Sprite[] ballSprites;
    private Sprite[] batsmanPoses;
    private Sprite[] effects;
    private Sprite[] fielderSprites;
    private Sprite[] ballObjects;
    private Sprite[] batSprites;
    private Sprite[] navButtons;
    /**
     * Actor arrays indexed by slot; each actor is bound to the sheet in sprites at the same index,
     * so actors[9] draws from sprites[9].
     */
    Sprite2[][] actors;
    /**
     * Sheets indexed by slot; the init methods fill their slots and attach the loaded image
     * arrays.
     */
    SpriteSheet[] sprites;
    public int bowlerOneIndex = 0;
    public int ballCount = 1;
    public int[][] slotFlags = new int[15][8];
    public int[][] altRows = new int[15][12];
    public int batsmanStatCount = 22;
    /**
     * Action id left for the next screen: the options menu sets 0 together with screen 5, and 2
     * together with screen 35.
     */
    public static int pendingAction = -1;
    public boolean loadDone = false;
    public boolean isActive = true;
    public int frameCounter;
    public int battleIndex;
    public int savedSpin;
    public int pinCountX;
    public int ballSpeed2;
    public int counterA;
    public int counterB;
    public int cameraY;
    /**
     * Rows written by placement commands 76 to 83: slots 0 and 1 hold the position shifted left by
     * 12 and slot 3 a value from randomInt(16).
     */
    public int[][] cellTable = new int[72][12];
    /**
     * Eight row counters, one for each of commands 76 to 83; each names the cellTable row its
     * command writes next and grows by one after every write.
     */
    private byte[] angleTable = new byte[8];
    /**
     * Passed as the frame argument to every updateAnimation call in this class.
     */
    private int animFrame2 = 0;
    /**
     * Created by initCanvas and null until then, so blitFrame and the placing commands need
     * initCanvas first.
     */
    CameraView camera;
    int originX = 0;
    int originY = 0;
    public boolean eliminated;
    /**
     * When 1, the menu background is painted light blue and initMenuBanks swaps some tile images.
     */
    int choiceD;
    int baseX;
    int atkBonus;
    int defBonus;
    int savedY;
    int lastCmdX;
    int lastCmdY;
    Sprite[] backgroundTiles;
    public Sprite[] tileSet;
    public Sprite[] effectTiles;
    public Sprite[] menuTiles;
    public Sprite[] leftMenuTiles;
    public Sprite[] overlayGroupD;
    public Sprite[] itemTilesA;
    public Sprite[] itemTilesB;
    public Sprite[] itemTilesC;
    public Sprite[] itemTilesD;
    public Sprite[] hudTilesA;
    public Sprite[] hudTilesB;
    public Sprite[] hudTilesC;
    public Sprite[] mapTilesA;
    public Sprite[] mapTilesB;
    public Sprite[] mapTilesC;
    public Sprite[] mapTilesD;
    public Sprite[] mapTilesE;
    /**
     * Result of the last updateAnimation call on actors[9][7], stored by paintMenuBackground.
     */
    boolean cursorHit;
    int nextLevel;
    int[] queueOrder;
    int[][] queueEntries;
    /**
     * Used as queue counters: the number of enqueues and dequeues so far, whose difference is the
     * number of live entries.
     */
    int menuCursor;
    int menuScroll;
    /**
     * Image id stored by setImageParams and read by initCanvas.
     */
    int imageId;
    /**
     * Map size in tiles, recorded by initCanvas.
     */
    public static int mapCols;
    public static int mapRows;
    /**
     * Tile size defaults to 8 by 8 until setImageParams replaces it.
     */
    public static int tileWidth = 8;
    public static int tileHeight = 8;
    private int markerX;
    private int markerY;
    private int maxX;
    private int maxY;
    int spawnX;
    int spawnY;
    int spawnPosX;
    int spawnPosY;

    /**
     * Builds 13 actors over sheet 9 and 3 over sheet 21, so both sheets must be loaded first.
     * Actors 7, 11 and 12 get fixed animations; actor 7 is the one paintMenuBackground animates
     * each frame.
     */
    public void initMenuSprites() {
        this.actors[9] = new Sprite2[13];
        for (int i = 0; i < 13; i++) {
            this.actors[9][i] = new Sprite2();
            this.actors[9][i].setSheet(this.sprites[9]);
        }
        this.actors[9][7].setAnimation(3);
        this.actors[9][11].setAnimation(15);
        this.actors[9][12].setAnimation(17);
        this.actors[21] = new Sprite2[3];
        for (int i = 0; i < 3; i++) {
            this.actors[21][i] = new Sprite2();
            this.actors[21][i].setSheet(this.sprites[21]);
        }
    }

    /**
     * Loads an image array and a sheet by resource id and binds the images to the sheet; this must
     * come before initSprite32, which binds an actor to sprites[32].
     */
    public void initBackground() {
        this.backgroundTiles = ResourceLoader.loadSprites(16385);
        this.sprites[32] = ResourceLoader.loadSheet(16384);
        this.sprites[32].setImages(this.backgroundTiles);
    }

    public void initSprite32() {
        this.actors[32] = new Sprite2[1];
        this.actors[32][0] = new Sprite2();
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
     * Loads effectTiles into sheet 28 and allocates actors[28] with one slot, which this method
     * leaves null.
     */
    public void initSprite28() {
        this.effectTiles = ResourceLoader.loadSprites(15364);
        this.sprites[28] = ResourceLoader.loadSheet(15361);
        this.sprites[28].setImages(this.effectTiles);
        this.actors[28] = new Sprite2[1];
    }

    /**
     * Sheets 30 and 31 come from the same sheet and image ids but are recoloured with palettes
     * read from column 4 of teamData. The rows used are bowlerOneIndex and ballCount (0 and 1 by
     * default), which gives two team-coloured copies; both must be valid teamData rows.
     */
    public void initMenuBanks() {
        this.menuTiles = ResourceLoader.loadSprites(15365);
        this.sprites[29] = ResourceLoader.loadSheet(15362);
        this.sprites[29].setImages(this.menuTiles);
        this.leftMenuTiles = ResourceLoader.loadSpritesWithPalette(15363, ResourceLoader.loadPalette(teamData[this.bowlerOneIndex][4]));
        this.sprites[30] = ResourceLoader.loadSheet(15360);
        this.sprites[30].setImages(this.leftMenuTiles);
        this.overlayGroupD = ResourceLoader.loadSpritesWithPalette(15363, ResourceLoader.loadPalette(teamData[this.ballCount][4]));
        this.sprites[31] = ResourceLoader.loadSheet(15360);
        this.sprites[31].setImages(this.overlayGroupD);
        // With choiceD 1, entry 12 of menuTiles and entry 20 of both team banks point at the same
        // image as the next entry, so drawing either index shows that image.
        if (this.choiceD == 1) {
            this.menuTiles[12] = this.menuTiles[13];
        }
        if (this.choiceD == 1) {
            this.leftMenuTiles[20] = this.leftMenuTiles[21];
        }
        if (this.choiceD == 1) {
            this.overlayGroupD[20] = this.overlayGroupD[21];
        }
    }

    /**
     * i runs from 1 to 3, covering slots 29, 30 and 31; call it after initMenuBanks so those
     * sheets exist.
     */
    public void initSprites29To31() {
        for (int i = 1; i < 4; i++) {
            this.actors[28 + i] = new Sprite2[1];
            this.actors[28 + i][0] = new Sprite2();
            this.actors[28 + i][0].setSheet(this.sprites[28 + i]);
        }
    }

    /**
     * Same pattern as initSprite28: the sheet is loaded and bound, and actors[36] gets one slot
     * that stays null here.
     */
    public void initSprite36() {
        this.batSprites = ResourceLoader.loadSprites(26625);
        this.sprites[36] = ResourceLoader.loadSheet(26624);
        this.sprites[36].setImages(this.batSprites);
        this.actors[36] = new Sprite2[1];
    }

    /**
     * Loads the twelve banks for slots 16 to 19 and 41 to 48, each as an image array bound to its
     * sheet. These are the sheets dispatchCommand draws from, so this must run before any map
     * command.
     */
    public void initSprites16To48() {
        this.itemTilesA = ResourceLoader.loadSprites(9222);
        this.sprites[16] = ResourceLoader.loadSheet(9216);
        this.sprites[16].setImages(this.itemTilesA);
        this.itemTilesB = ResourceLoader.loadSprites(9223);
        this.sprites[17] = ResourceLoader.loadSheet(9217);
        this.sprites[17].setImages(this.itemTilesB);
        this.itemTilesC = ResourceLoader.loadSprites(9225);
        this.sprites[18] = ResourceLoader.loadSheet(9219);
        this.sprites[18].setImages(this.itemTilesC);
        this.itemTilesD = ResourceLoader.loadSprites(9226);
        this.sprites[19] = ResourceLoader.loadSheet(9220);
        this.sprites[19].setImages(this.itemTilesD);
        this.hudTilesA = ResourceLoader.loadSprites(30724);
        this.sprites[41] = ResourceLoader.loadSheet(30720);
        this.sprites[41].setImages(this.hudTilesA);
        this.hudTilesB = ResourceLoader.loadSprites(30725);
        this.sprites[42] = ResourceLoader.loadSheet(30721);
        this.sprites[42].setImages(this.hudTilesB);
        this.hudTilesC = ResourceLoader.loadSprites(30726);
        this.sprites[43] = ResourceLoader.loadSheet(30722);
        this.sprites[43].setImages(this.hudTilesC);
        this.mapTilesA = ResourceLoader.loadSprites(31749);
        this.sprites[44] = ResourceLoader.loadSheet(31744);
        this.sprites[44].setImages(this.mapTilesA);
        this.mapTilesB = ResourceLoader.loadSprites(31750);
        this.sprites[45] = ResourceLoader.loadSheet(31745);
        this.sprites[45].setImages(this.mapTilesB);
        this.mapTilesC = ResourceLoader.loadSprites(31751);
        this.sprites[46] = ResourceLoader.loadSheet(31746);
        this.sprites[46].setImages(this.mapTilesC);
        this.mapTilesD = ResourceLoader.loadSprites(31753);
        this.sprites[47] = ResourceLoader.loadSheet(31748);
        this.sprites[47].setImages(this.mapTilesD);
        this.mapTilesE = ResourceLoader.loadSprites(30727);
        this.sprites[48] = ResourceLoader.loadSheet(30723);
        this.sprites[48].setImages(this.mapTilesE);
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
        cursorHit = this.actors[9][7].updateAnimation(this.animFrame2);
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
            // with nextLevel reset. An index outside 0 to 5 leaves SCREEN as it is but still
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
                this.nextLevel = 0;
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
    public void drawOptionsMenu(Graphics g) {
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
     * position menuCursor % 9. On the first call, for example, menuCursor is 0, queueOrder[0] is
     * 0, slot 0 is filled and menuCursor becomes 1. Field 7 is cleared, and a type of 0 marks a
     * free slot.
     */
    void enqueueEffect(int type, int prio, int x, int y,
            int frame, int anim, int loop) {
        if (menuCursor < menuScroll + 10) {
            int i = queueOrder[menuCursor++ % 9];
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
     * menuScroll % 9, which lets a later enqueue reuse it.
     */
    void dequeueEffect(int i) {
        queueEntries[i][0] = 0;
        queueOrder[menuScroll++ % 9] = i;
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
                    boolean stillActive = this.actors[24][0].updateAnimation(animFrame2);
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
     * initCanvas.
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
    public void initCanvas(int cols, int rows) {
        mapCols = cols;
        mapRows = rows;
        camera = CameraView.create(240, 320);
        camera.init(240, 320, ResourceLoader.getImage(imageId),
            tileWidth, tileHeight);
        camera.setDelay(500, false);
    }

    /**
     * Forwards the frame index for map cell (x, y) to the camera; needs initCanvas first.
     */
    public void blitFrame(int x, int y, int frameIndex) {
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
        // Stores two copies of the same point, baseX with atkBonus and lastCmdX with lastCmdY.
        case 24:
            baseX = p1;
            atkBonus = p2;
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
        // Stores the point as defBonus and savedY without placing anything.
        case 84: {
            defBonus = p1;
            savedY = p2;
        } return;
        // Keeps two copies of the spawn point, spawnX with spawnY and spawnPosX with spawnPosY.
        case 85: {
            spawnX = p1;
            spawnY = p2;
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
}
