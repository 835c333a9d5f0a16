/*
 * Game canvas holding the match state and the screens drawn around it. The target methods map the
 * batter's row and column (runsThisOver and ballsFaced) to a shot animation id in animState:
 * either a random pick from a GameTables array or a fixed choice per key. The isPointer methods
 * hit-test the ball point (ballX2, ballY) against an actor or a fixed box. Each render method both
 * draws a screen and polls keys in the same frame, writing the static SCREEN, selectedOption and
 * flags that pick the next screen. Because so much state is static, every instance shares it.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CricketGame extends BaseCanvas implements GameTables {
    public GameEngine controller;
    private static GameData gameData;
    public boolean exitRequested = false;
    /**
     * Id of the screen to show next. The render methods write it when a key is pressed, for
     * example 4, 12, 50 or 56.
     */
    public static int SCREEN = 0;
    static int lastScreen = 0;
    public static Image backgroundImage;
    public static Image backImage;
    public static int charWidth;
    public static int ballX;
    public static int animFrame;
    public static boolean soundOn;
    public static boolean flagB;
    /**
     * Highlighted row shared by every menu screen, which is why several exits reset it to 0 before
     * changing SCREEN.
     */
    public static int selectedOption = 0;
    public static int actionTimer = 0;
    public static int titleIndex = 0;
    public Sprite[][] cells;
    private Sprite[] ballSprites;
    private Sprite[] bannerSprites;
    Sprite2[][] actors;
    SpriteSheet[] sprites;
    /**
     * Shot animation id written by the target and key methods below. They assign it only in
     * matching cases, so any other input leaves the previous value in place.
     */
    static int animState;
    /**
     * Read by isPointerOnButton as aimOffsets[runsThisOver][wideCount], so the row must be 0..2
     * and the column 0..9.
     */
    public int[][] aimOffsets = new int[3][10];
    public static int currentBowler = 0;
    public int bowlerOneIndex = 0;
    public int ballCount = 1;
    public int[][] slotFlags = new int[15][8];
    public int[][] altRows = new int[15][12];
    public int batsmanStatCount = 22;
    /**
     * Its width comes from batsmanStatCount, which must be declared above this line. Field
     * initializers run in textual order, so a later declaration would still be 0 here and give
     * rows of width 0.
     */
    public int[][] playerFlags = new int[15][batsmanStatCount];
    public int[][] bowlerStats = new int[15][statCount];
    public static byte storedMode = 0;
    public static int pendingAction = -1;
    /**
     * Despite its name, in this code it holds the batter row 0..2 that selects tables and ids.
     * updateTargetState sets it from getBatterRow.
     */
    public static int runsThisOver = 0;
    /**
     * Holds the batter column 0..2 that pairs with runsThisOver when indexing the shot tables.
     * updateTargetState sets it from getBatterCol.
     */
    public static int ballsFaced = 0;
    public static int currentRange = -1;
    public boolean batsmanReady = false;
    public int shotAngleStep = 0;
    public static int crowdMode = 0;
    public boolean ballIsLive;
    public boolean isBowled;
    public boolean canGetRuns;
    public boolean dirty;
    public boolean introShown;
    public boolean paused = false;
    public boolean ballReleased = false;
    public int ballResult;
    public int[][] positions;
    public byte strikerIndex = 0;
    boolean ballTouched;
    /**
     * A single space means no status. renderMessageScreen compares against it by content with
     * equals, choosing between this text and a stock message.
     */
    String statusText = " ";
    int cameraX2;
    int cameraY3 = 0;
    /**
     * leftBound, groundY and rightBound outline the box used by isPointerOnButton: x from 114 to
     * 126 and y from 80 to 100, inclusive.
     */
    int leftBound = 114;
    int groundY = 100;
    int rightBound = 126;
    /**
     * The starting ball point comes from the ballPositions row for the static wicketsLost value
     * when this object is constructed, so that index must be valid at that moment.
     */
    int ballX2 = GameTables.ballPositions[CricketGame.wicketsLost][0];
    int ballY = GameTables.ballPositions[CricketGame.wicketsLost][1];
    public boolean isTuned;
    public int wideCount;
    int ballsLeft;
    int lastWave;
    public int lives;
    public int ballCount3;
    /**
     * Characters drawn by renderNameEntry in 11-pixel slots. ballCount3 is the cursor index into
     * this buffer.
     */
    public StringBuffer scoreText;
    public byte pageA;
    public int fieldingCountA;
    public int fieldingCountB;
    public int bronzePrize;
    public int buildCount;
    public Sprite[] unitsRedA;
    public Sprite[] unitsRedB;
    /**
     * When 1, cancelling the main menu goes to screen 12 instead of 4. renderMainMenu clears it
     * after use.
     */
    int nextLevel;
    /**
     * Refreshes the target cell, then picks a random entry from the shotAnims table named by row
     * and column digits, e.g. row 1 and column 2 read shotAnims12. Only one column test can match
     * because ballsFaced does not change inside the switch. A row outside 0..2 leaves animState
     * unchanged.
     */
    public void chooseRandomTarget() {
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
     * Mirror of chooseRandomTarget. Columns 0 and 2 swap tables, and column 2 reads from the
     * altShotAnims tables. For example, row 0 and column 0 picks from shotAnims02, while row 0 and
     * column 2 picks from altShotAnims02. Column 1 keeps its usual table except on row 1, which
     * uses altShotAnims11.
     */
    public void chooseSpinTarget() {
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
     * Despite its name, it sets animState, not SCREEN. Keypad digits 1..9 map to fixed ids, and
     * keys 1, 3, 6 and 7 also depend on the row. For example, key 3 gives 10 on row 0 and 13 on
     * rows 1 and 2. Other keys, or those keys with a row outside 0..2, change nothing.
     */
    public void setScreenFromKey(int key) {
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
     * Returns true when value appears in the validKeys table for the current row and column, e.g.
     * validKeys21 for row 2, column 1. The search is linear and stops at the first match. A row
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
                    for (int i = 0; i < GameTables.validKeys00.length; ++i) {
                        if (value == GameTables.validKeys00[i]) {
                            return true;
                        }
                    }
                }

                if (ballsFaced == 1) {
                    for (int i = 0; i < GameTables.validKeys01.length; ++i) {
                        if (value == GameTables.validKeys01[i]) {
                            return true;
                        }
                    }
                }

                if (ballsFaced == 2) {
                    for (int i = 0; i < GameTables.validKeys02.length; ++i) {
                        if (value == GameTables.validKeys02[i]) {
                            return true;
                        }
                    }
                }
                break;
            case 1:
                if (ballsFaced == 0) {
                    for (int i = 0; i < GameTables.validKeys10.length; ++i) {
                        if (value == GameTables.validKeys10[i]) {
                            return true;
                        }
                    }
                }

                if (ballsFaced == 1) {
                    for (int i = 0; i < GameTables.validKeys11.length; ++i) {
                        if (value == GameTables.validKeys11[i]) {
                            return true;
                        }
                    }
                }

                if (ballsFaced == 2) {
                    for (int i = 0; i < GameTables.validKeys12.length; ++i) {
                        if (value == GameTables.validKeys12[i]) {
                            return true;
                        }
                    }
                }
                break;
            case 2:
                this.logMessage((new StringBuffer()).append(" current_range ").append(currentRange).append(" SPINNNNN ").append(ballsLeft / 4).toString());
                if (ballsFaced == 0) {
                    for (int i = 0; i < GameTables.validKeys20.length; ++i) {
                        if (value == GameTables.validKeys20[i]) {
                            return true;
                        }
                    }
                }

                if (ballsFaced == 1) {
                    for (int i = 0; i < GameTables.validKeys21.length; ++i) {
                        if (value == GameTables.validKeys21[i]) {
                            return true;
                        }
                    }
                }

                if (ballsFaced == 2) {
                    for (int i = 0; i < GameTables.validKeys22.length; ++i) {
                        if (value == GameTables.validKeys22[i]) {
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
     * Left-right mirror of setScreenFromKey: keys 1 and 3, 4 and 6, and 7 and 9 swap their
     * mappings, while 2, 5 and 8 stay the same. For example, key 1 here yields 10/13/13 by row,
     * which is what key 3 yields there. Keep the two methods in step when changing either one.
     */
    public void setScreenFromKeyAlt(int key) {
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
     * Same lookup as isValidTarget but over the altValidKeys tables. It pairs with the mirrored
     * key mapping in setScreenFromKeyAlt.
     */
    public boolean isInTargetSet(int value) {
        this.updateTargetCell();
        switch (runsThisOver) {
            case 0:
                if (ballsFaced == 0) {
                    for (int i = 0; i < GameTables.altValidKeys00.length; ++i) {
                        if (value == GameTables.altValidKeys00[i]) {
                            return true;
                        }
                    }
                }

                if (ballsFaced == 1) {
                    for (int i = 0; i < GameTables.altValidKeys01.length; ++i) {
                        if (value == GameTables.altValidKeys01[i]) {
                            return true;
                        }
                    }
                }

                if (ballsFaced == 2) {
                    for (int i = 0; i < GameTables.altValidKeys02.length; ++i) {
                        if (value == GameTables.altValidKeys02[i]) {
                            return true;
                        }
                    }
                }
                break;
            case 1:
                if (ballsFaced == 0) {
                    for (int i = 0; i < GameTables.altValidKeys10.length; ++i) {
                        if (value == GameTables.altValidKeys10[i]) {
                            return true;
                        }
                    }
                }

                if (ballsFaced == 1) {
                    for (int i = 0; i < GameTables.altValidKeys11.length; ++i) {
                        if (value == GameTables.altValidKeys11[i]) {
                            return true;
                        }
                    }
                }

                if (ballsFaced == 2) {
                    for (int i = 0; i < GameTables.altValidKeys12.length; ++i) {
                        if (value == GameTables.altValidKeys12[i]) {
                            return true;
                        }
                    }
                }
                break;
            case 2:
                this.logMessage((new StringBuffer()).append(" current_range ").append(currentRange).append(" SPINNNNN ").append(ballsLeft / 4).toString());
                if (ballsFaced == 0) {
                    for (int i = 0; i < GameTables.altValidKeys20.length; ++i) {
                        if (value == GameTables.altValidKeys20[i]) {
                            return true;
                        }
                    }
                }

                if (ballsFaced == 1) {
                    for (int i = 0; i < GameTables.altValidKeys21.length; ++i) {
                        if (value == GameTables.altValidKeys21[i]) {
                            return true;
                        }
                    }
                }

                if (ballsFaced == 2) {
                    for (int i = 0; i < GameTables.altValidKeys22.length; ++i) {
                        if (value == GameTables.altValidKeys22[i]) {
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
    public boolean isPointerOnSprite() {
        int base = 0;
        // x offset, y offset, width and height of the first actor's frame
        int[] bounds = new int[5];
        actors[base][base].getBounds(bounds, base);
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
    public boolean isPointerOnButton() {
        // The ballY terms cancel, so offset is the negated aimOffsets entry. It is indexed before
        // the row check below, so runsThisOver and wideCount must already be in range.
        int offset = ballY - (aimOffsets[runsThisOver][wideCount] + ballY);
        if (runsThisOver > 1 || positions[3][3] == 7) {
            return false;
        } else {
            if (ballX2 >= leftBound && ballX2 <= rightBound && ballY <= groundY
                    && ballY >= groundY - 20 && positions[3][3] != 7 && offset <= 40
                    && (currentRange == 0 || currentRange == 4 || currentRange == -1)
                    && !paused) {
                return true;
            } else {
                if (ballX2 >= leftBound - 15 && ballX2 <= rightBound + 15 && ballY <= groundY
                        && ballY >= groundY - 20 && positions[3][3] != 7 && paused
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
    public int getTableValue(int index) {
        return GameTables.valueTable[index][0];
    }
    /**
     * Draws the main menu and handles its keys in the same frame. Select changes state to 3.
     * Cancel returns to screen 12 or 4 depending on nextLevel, then resets nextLevel and the
     * highlighted row.
     */
    public void renderMainMenu(Graphics gtx) {
        paintMenuBackground(gtx);
        paintFrame(gtx);
        drawTitleLabel(gtx);
        drawCenteredLabel(gtx, 83);

        if (isSelectPressed()) {
            ((BaseCanvas) this).changeState(3);
            updateFrame(68);
        } else if (isCancelPressed()) {
            if (nextLevel == 1) {
                SCREEN = 12;
            } else {
                SCREEN = 4;
            }

            nextLevel = 0;
            selectedOption = 0;
            updateFrame(69);
        }
    }
    public void renderBanner(Graphics gtx) {
        paintMenuBackground(gtx);
        drawRightLabel(gtx, 386);
    }
    public void renderPauseScreen(Graphics gtx) {
        paintMenuBackground(gtx);
        drawCenteredLabel(gtx, 84);
    }
    public void renderOverlay(Graphics gtx) {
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
     * Draws the name-entry screen: a prompt, frame 43, and the scoreText characters in 11-pixel
     * slots starting at x = 80. The character under the cursor ballCount3 is left out of the
     * normal pass and drawn only while bit 4 of lives is clear. For example, ballCount3 = 2 places
     * the cursor at x = 102.
     */
    public void renderNameEntry(Graphics gtx) {
        paintMenuBackground(gtx);
        paintFrame(gtx);
        drawTitleLabel(gtx);
        drawButtonText(gtx, ((BaseCanvas) this).getText(388), 110, 250, 17, 0, 3);
        sprites[9].drawFrame(gtx, 43, 0, 120, 0);
        // pageA counts down by one per frame, so message 78 stays on screen for that many frames.
        if (pageA > 0) {
            --pageA;
            drawTextBackground(gtx, ((BaseCanvas) this).getText(78), 63);
            ((BaseCanvas) this).drawText(gtx, ((BaseCanvas) this).getText(78) + "", 120, 65, 17);
            updateFrame(10);
        }

        for (int i = 0; i < scoreText.length(); ++i) {
            if (i != ballCount3) {
                drawButtonText(gtx, scoreText.charAt(i) + "", 80 + i * 11, 140, 17, 0, 3);
            }

            // the character under the cursor blinks
            if ((lives & 4) == 0) {
                drawButtonText(gtx, scoreText.charAt(ballCount3) + "", 80 + ballCount3 * 11, 140, 17, 0, 3);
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
                drawButtonText(gtx, ((BaseCanvas) this).getText(79), 120, 160, 17, 0, 3);
            } else {
                drawButtonText(gtx, statusText, 120, 160, 17, 0, 3);
            }
        }

        if (isSelectPressed() || isFirePressed()) {
            switch (pendingAction) {
                case 2:
                    if (!statusText.equals(new String(" "))) {
                        lastWave = -1;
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
     * Draws text 39 using drawLabel's arguments 180 and 10, with 50 + animFrame so the text moves
     * as animFrame changes. Cancel returns to screen 4. Up and down only step selectedOption by
     * one, with no wrap in this method.
     */
    public void renderOptionsMenuA(Graphics gtx) {
        int first = 0;
        paintMenuBackground(gtx);
        paintFrame(gtx);
        int count = 10;
        drawTitleLabel(gtx);
        drawCenteredBanner(gtx);
        drawLabel(gtx, ((BaseCanvas) this).getText(39), 180, count, 50 + animFrame, 17, first, 3);
        if (isCancelPressed()) {
            SCREEN = 4;
            updateFrame(555);
        } else if (isUpPressed()) {
            --selectedOption;
        } else if (isDownPressed()) {
            ++selectedOption;
        }

    }
    /**
     * Same layout as renderOptionsMenuA but draws text 40 with arguments 230 and 11.
     */
    public void renderOptionsMenuB(Graphics gtx) {
        paintMenuBackground(gtx);
        paintFrame(gtx);
        drawTitleLabel(gtx);
        drawCenteredBanner(gtx);
        int first = 0;
        int count = 11;
        drawLabel(gtx, ((BaseCanvas) this).getText(40), 230, count, 50 + animFrame, 17, first, 3);
        if (isCancelPressed()) {
            SCREEN = 4;
            updateFrame(555);
        } else if (isUpPressed()) {
            --selectedOption;
        } else if (isDownPressed()) {
            ++selectedOption;
        }

    }
    /**
     * Same layout as renderOptionsMenuA but draws text 38 with arguments 230 and 10.
     */
    public void renderOptionsMenuC(Graphics gtx) {
        paintMenuBackground(gtx);
        paintFrame(gtx);
        drawTitleLabel(gtx);
        int first = 0;
        int count = 10;
        drawCenteredBanner(gtx);
        drawLabel(gtx, ((BaseCanvas) this).getText(38), 230, count, 50 + animFrame, 17, first, 3);
        if (isCancelPressed()) {
            SCREEN = 4;
            updateFrame(555);
        } else if (isUpPressed()) {
            --selectedOption;
        } else if (isDownPressed()) {
            ++selectedOption;
        }

    }
    /**
     * Settings menu with three rows drawn from labels 66..68, so previousIndex and nextIndex
     * receive 2 as the last index. Up, down and activate form one else-if chain, so at most one of
     * them acts per frame. Cancel is checked separately and returns to screen 4.
     */
    public void renderSettingsMenu(Graphics gtx) {
        paintMenuBackground(gtx);
        paintFrame(gtx);
        drawOptionsMenu(gtx, 66, 68, 17, selectedOption);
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
                    flagB = !flagB;
                    // Turning flagB on gives an immediate 100 vibration as confirmation.
                    if (flagB) {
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
    public void renderAudioMenu(Graphics gtx) {
        paintMenuBackground(gtx);
        paintFrame(gtx);
        if (storedMode == 1) {
            if (positions[3][3] <= 5 && !ballTouched) {
                drawOptionsMenu(gtx, 59, 62, 17, selectedOption);
            } else {
                drawOptionsMenu(gtx, 59, 61, 17, selectedOption);
            }
        } else {
            drawOptionsMenu(gtx, 58, 61, 17, selectedOption);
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
            // In mode 1 the rows are sound, flagB, screen 50 and screen 38. Row 3 exists only in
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
                        flagB = !flagB;
                        if (flagB) {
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
                        flagB = !flagB;
                        if (flagB) {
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
    public void renderConfirmMenu(Graphics gtx) {
        paintMenuBackground(gtx);
        paintFrame(gtx);
        int optionCount = 1;
        drawOptionsMenu(gtx, 71, 72, 17, selectedOption);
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
    public void renderStatsScreen(Graphics gtx) {
        paintMenuBackground(gtx);
        paintFrame(gtx);
        drawTitleLabel(gtx);
        int top = 160 - sprites[9].getFrame(47).getHeight(0) / 2;
        sprites[9].drawFrame(gtx, 47, 0, top - 5, 0);

        for (int row = 0; row < 4; ++row) {
            drawButtonText(gtx, ((BaseCanvas) this).getText(473 + row), 26, top + 19 * (row + 1), 20, 0, 3);
        }

        int valueX = 180;
        drawButtonText(gtx, buildCount + "", 180, top + 19, 17, 0, 3);
        drawButtonText(gtx, fieldingCountA + "", valueX, top + 38, 17, 0, 3);
        drawButtonText(gtx, fieldingCountB + "", valueX, top + 57, 17, 0, 3);
        drawButtonText(gtx, bronzePrize + "", valueX, top + 76, 17, 0, 3);
    }
    /**
     * Draws label 54 when the current screen is 59, and label 53 for any other screen that routes
     * here.
     */
    public void renderBoardScreen(Graphics gtx) {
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
        unitsRedA = ResourceLoader.loadImages(24581);
        unitsRedB = ResourceLoader.loadImages(24579);

        for (int i = 16; i <= 18; ++i) {
            // recolor's result is stored back into the same slot. Without the assignment, sheet 9
            // would still hold the original images.
            unitsRedA[i] = unitsRedA[i].recolor(110);
        }

        sprites[9] = ResourceLoader.loadSheet(24578);
        sprites[9].setImages(unitsRedA);
        sprites[21] = ResourceLoader.loadSheet(24576);
        sprites[21].setImages(unitsRedB);
    }
}
