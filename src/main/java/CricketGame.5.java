/*
 * Runs the pre-match intro and prepares the sprites and geometry the match uses. Each drawIntro
 * call paints a backdrop actor, then either two moving sprites or a hint sprite. When that
 * animation ends or is skipped, it picks actor 1's starting frame from the current bowler's stats
 * and bowlingMode, commits the pending selections and switches to screen 11. The loaders must run
 * in order: loadGameGob fills cells, loadPlayerSheets attaches cells to sheets 0 and 1, and
 * createPlayerSprites builds actors on those sheets. The remaining methods are fixed-point helpers
 * for projection, square roots, angles between points and tile lookup.
 */
import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Intro animation, sprite loading helpers, layout/camera setup and fixed-point angle maths.
public class CricketGame extends BaseCanvas implements GameTables {
    public static int SCREEN = 0;
    public static Image backgroundImage;
    public static int animState;
    public static int animFrame;
    public static int crowdMode;
    public static boolean soundOn;
    public static boolean musicOn;
    public static int selectedOption = 0;
    public static int actionTimer = 0;
    public static int angleBase = 0;
    /**
     * Sprite arrays for sheets 0 and 1, built in loadGameGob and handed to the sheets in
     * loadPlayerSheets.
     */
    public Sprite[][] cells;
    private Sprite[] effects;
    private Sprite[] ballPoses;
    Sprite2[][] actors;
    SpriteSheet[] sprites;
    static int activeVenue;
    public static int bowlingMode = 0;
    public static int currentBowler = 0;
    public int bowlerOneIndex = 0;
    public int ballCount = 1;
    public int[][] altRows = new int[15][12];
    public int[][] bowlerStats = new int[15][statCount];
    public static byte battingSide = 0;
    public static int activeMode = 0;
    public boolean useAltFrames = false;
    public int pendingVenue;
    public int pendingLevel;
    public int pendingMode;
    public int pendingTeam;
    /**
     * Filled in initLayout with 0, 9, 18 … 63.
     */
    private byte[] frameOffsets = new byte[8];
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
    public static int hintX = 35;
    public static int hintY = 40;
    public static int introMode = 0;
    public static int direction = 0;
    private Random rng;
    TileMap tileMap;
    public static int cameraX = 0;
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
    private int minX;
    private int minY;
    private int maxX;
    private int maxY;
    private int layoutWidth;
    private int layoutHeight;
    private int centerX;
    private int centerY;

    // Plays the intro animation; once it ends (or is skipped) sets the player frames and moves on.
    public void drawIntro(Graphics graphics, int actorId) {
        // Actor 13 is painted at the origin before anything else, so it lies under the intro
        // sprites.
        actors[13][0].animate(frameDelta);
        actors[13][0].setX(0);
        actors[13][0].setY(0);
        actors[13][0].paint(graphics);
        // Mode 0 runs the two-sprite intro, mode 1 the hint sprite, and any other value paints
        // only the backdrop.
        switch (introMode) {
            case 0:
                {
                    int step = 0;
                    actors[actorId][0].animate(frameDelta);
                    leftSpriteX += actors[actorId][0].getDx();
                    spritesY += actors[actorId][0].getDy();
                    actors[actorId][0].setX(leftSpriteX);
                    actors[actorId][0].setY(spritesY);
                    actors[actorId][0].paint(graphics);
                    // Only the right sprite's animate result decides when the intro ends; the left
                    // sprite's result is ignored.
                    boolean rightRunning = actors[actorId][1].animate(frameDelta);
                    rightSpriteX += actors[actorId][1].getDx();
                    spritesY += actors[actorId][1].getDy();
                    actors[actorId][1].setX(rightSpriteX);
                    actors[actorId][1].setY(spritesY);
                    actors[actorId][1].paint(graphics);
                    // Keeps animating on later calls until the sprite stops or a skip is
                    // requested.
                    if (rightRunning && !skipRequested()) {
                        break;
                    }
                    endAnimation();
                    // Column 11 of the current bowler's stats picks frames 0/1 or 38/39, and
                    // bowlingMode 2 always takes the lower frame of the pair.
                    if (bowlerStats[currentBowler][11] == 0) {
                        if (bowlingMode == 2) {
                            actors[1][0].setFrame(0);
                        } else {
                            actors[1][0].setFrame(1);
                        }
                    } else if (bowlingMode == 2) {
                        actors[1][0].setFrame(38);
                    } else {
                        actors[1][0].setFrame(39);
                    }
                    // SCREEN 30 is rewritten to 14; any other value is left unchanged.
                    if (SCREEN == 30) {
                        SCREEN = 14;
                    }
                    if (useAltFrames) {
                        actors[9][4].setFrame(1);
                    }
                    // Pending selections become active only once the intro has finished, so they
                    // cannot change mid-animation.
                    activeMode = pendingMode;
                    activeLevel = pendingLevel;
                    activeVenue = pendingVenue;
                    activeTeam = pendingTeam;
                    changeScreen(11);
                    return;
                }
            case 1:
                {
                    boolean hintRunning = actors[14][0].animate(frameDelta);
                    actors[14][0].setX(hintX);
                    actors[14][0].setY(hintY);
                    actors[14][0].paint(graphics);
                    if (hintRunning && !skipRequested()) {
                        break;
                    }
                    endAnimation();
                    if (useAltFrames) {
                        // With column 2 equal to 2 the column-11 test matches case 0; otherwise it
                        // is inverted. useAltFrames swaps the pairs 0/1 and 38/39 for 13/14 and
                        // 40/41. Example: useAltFrames true, column 2 = 1, column 11 = 1,
                        // bowlingMode 2 gives frame 13.
                        if (bowlerStats[currentBowler][2] == 2) {
                            if (bowlerStats[currentBowler][11] == 0) {
                                if (bowlingMode == 2) {
                                    actors[1][0].setFrame(13);
                                } else {
                                    actors[1][0].setFrame(14);
                                }
                            } else if (bowlingMode == 2) {
                                actors[1][0].setFrame(40);
                            } else {
                                actors[1][0].setFrame(41);
                            }
                        } else if (bowlerStats[currentBowler][11] == 1) {
                            if (bowlingMode == 2) {
                                actors[1][0].setFrame(13);
                            } else {
                                actors[1][0].setFrame(14);
                            }
                        } else if (bowlingMode == 2) {
                            actors[1][0].setFrame(40);
                        } else {
                            actors[1][0].setFrame(41);
                        }
                    } else if (bowlerStats[currentBowler][2] == 2) {
                        if (bowlerStats[currentBowler][11] == 0) {
                            if (bowlingMode == 2) {
                                actors[1][0].setFrame(0);
                            } else {
                                actors[1][0].setFrame(1);
                            }
                        } else if (bowlingMode == 2) {
                            actors[1][0].setFrame(38);
                        } else {
                            actors[1][0].setFrame(39);
                        }
                    } else if (bowlerStats[currentBowler][11] == 1) {
                        if (bowlingMode == 2) {
                            actors[1][0].setFrame(0);
                        } else {
                            actors[1][0].setFrame(1);
                        }
                    } else if (bowlingMode == 2) {
                        actors[1][0].setFrame(38);
                    } else {
                        actors[1][0].setFrame(39);
                    }
                    if (SCREEN == 30) {
                        SCREEN = 14;
                    }
                    if (useAltFrames) {
                        actors[9][4].setFrame(1);
                    }
                    activeMode = pendingMode;
                    activeLevel = pendingLevel;
                    activeVenue = pendingVenue;
                    activeTeam = pendingTeam;
                    changeScreen(11);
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
        sprites[4].setSprites(effects);
    }

    /**
     * animId is ignored; only the frame of the actor's first sprite changes.
     */
    private void selectSprite(int actorId, int animId, int frameId) {
        actors[actorId][0].setFrame(frameId);
    }

    private void selectSpriteAndClear(int actorId, int animId, int frameId) {
        actors[actorId][0].setFrame(frameId);
        // Also passes 0 to setVisible on actor 8's first sprite.
        actors[8][0].setVisible(0);
    }

    private void selectSpriteOnly(int actorId, int animId, int frameId) {
        actors[actorId][0].setFrame(frameId);
    }

    public void loadGameGob() {
        logMessage(" Here in loadGameGob method ");

        // battingSide decides which index feeds which sheet. Side 0 uses bowlerOneIndex for sheet
        // 0 and ballCount for sheet 1; any other side swaps them. Example: bowlerOneIndex 0,
        // ballCount 1, side 1 gives sheet 0 from teamLayouts[1][0] and sheet 1 from
        // teamLayouts[0][1].
        if (battingSide == 0) {
            cells[0] = ResourceLoader.buildSprites(GameTables.sheetIds[0],
                    ResourceLoader.loadIndexTable(GameTables.teamLayouts[bowlerOneIndex][0]));
            cells[1] = ResourceLoader.buildSprites(GameTables.sheetIds[1],
                    ResourceLoader.loadIndexTable(GameTables.teamLayouts[ballCount][1]));
        } else {
            cells[0] = ResourceLoader.buildSprites(GameTables.sheetIds[0],
                    ResourceLoader.loadIndexTable(GameTables.teamLayouts[ballCount][0]));
            cells[1] = ResourceLoader.buildSprites(GameTables.sheetIds[1],
                    ResourceLoader.loadIndexTable(GameTables.teamLayouts[bowlerOneIndex][1]));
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
        sprites[24].setSprites(ballPoses);
    }

    public void createHudSprite() {
        actors[24] = new Sprite2[1];
        actors[24][0] = new Sprite2();
        actors[24][0].setSheet(sprites[24]);
        actors[24][0].setFrame(0);
    }

    public void loadPlayerSheets() {
        // Attaches the arrays built by loadGameGob, so cells[0] and cells[1] must already be
        // filled.
        sprites[0] = ResourceLoader.loadSheet(GameTables.playerSheetIds[0]);
        sprites[0].setSprites(cells[0]);

        sprites[1] = ResourceLoader.loadSheet(GameTables.playerSheetIds[1]);
        sprites[1].setSprites(cells[1]);
    }

    public void createPlayerSprites() {
        actors[0] = new Sprite2[2];
        for (int i = 0; i < 2; i++) {
            actors[0][i] = new Sprite2();
            actors[0][i].setSheet(sprites[0]);
        }
        // The two sheet-0 sprites start at frames 0 and 29. Actor 1 gets a sheet but no frame
        // here; drawIntro sets its frame later.
        actors[0][0].setFrame(0);
        actors[0][1].setFrame(29);

        actors[1] = new Sprite2[1];
        actors[1][0] = new Sprite2();
        actors[1][0].setSheet(sprites[1]);
    }

    // Loads the field layout bounds and derives its size, centre and the camera position.
    public void initLayout() {
        for (byte i = 0; i < 8; i++) {
            frameOffsets[i] = (byte) (i * 9);
        }
        ((BaseCanvas) this).loadLayout(3074);
        // The bounds must be loaded first. Example: minX 0, maxX 480, minY 0, maxY 800 gives a
        // 480×800 layout, centre (240, 400) and camera (120, 240).
        layoutWidth = maxX - minX;
        layoutHeight = maxY - minY;
        centerX = minX + (layoutWidth >> 1);
        centerY = minY + (layoutHeight >> 1);
        updateCamera();
    }

    // Centres a 240x320 view on the layout centre.
    public void updateCamera() {
        cameraX = centerX - 120;
        cameraY = centerY - 160;
    }

    // Anchor 17 draws centred at x 120, anything else at x 10.
    public void drawAlignedString(Graphics graphics, String text, int y, int color, int font, int anchor, int width, int height) {
        if (anchor == 17) {
            drawString(graphics, text, 120, y, color, font, anchor, width, height);
            return;
        }
        drawString(graphics, text, 10, y, color, font, anchor, width, height);
    }

    private int abs(int value) {
        if (value < 0) {
            // Math.abs leaves Integer.MIN_VALUE negative, so that one input stays negative.
            return Math.abs(value);
        }
        return value;
    }

    // Random value from min to max inclusive.
    short randomInRange(int min, int max) {
        // nextInt can be negative, so the remainder is folded to non-negative before min is added.
        // Example: min 1, max 6 gives a span of 6, remainders −5..5, abs 0..5, result 1..6. max +
        // 1 equal to min makes the divisor zero and throws ArithmeticException. The short cast
        // truncates results outside the short range.
        return (short) (abs(rng.nextInt() % (max + 1 - min)) + min);
    }

    // Tile at a world position (64 units per tile).
    public final int tileAt(int x, int y) {
        // The mask keeps the low 11 bits of the tile value (0–2047) and drops any higher bits.
        return tileMap.getTile(x >> 6, y >> 6) & 0x7ff;
    }

    public final int projectX(int length, int degrees) {
        int unused = 0;
        // (degrees << 12) / 360 is the fraction of a full turn in 20.12 form. Doubling it and
        // multiplying by fixedPi gives radians, which the cosine scales by length. Example: 90
        // degrees gives 368640 / 360 = 1024 (0.25 turn), then 2048 (0.5), then π/2.
        return FixedMath.mul(length, FixedMath.cos(FixedMath.mul((degrees << 12) / 360 << 1, fixedPi)));
    }

    public final int projectY(int length, int degrees) {
        int unused = 0;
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
    public int angleBetween(int x1, int y1, int x2, int y2) {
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
}
