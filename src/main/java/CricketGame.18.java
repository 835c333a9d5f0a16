/*
 * Draws the in-match screens of a cricket canvas and runs the short timed hand-offs that follow
 * each ball. paintMessage builds a commentary string by replacing placeholder characters with
 * team, round, venue and number text. It then reveals that string a character per frame through
 * helpFlags[0] and helpTexts[0], a counter that paintManOfMatch also uses. fillTeamInfo and
 * chooseManOfMatch fill laneX, laneY and laneZ, which paintManOfMatch only reads, so they must run
 * before it. updateTransition counts frames while animState2 is 1 or 2, then sets the static
 * SCREEN and calls controller.onScreenChange.
 */
import javax.microedition.lcdui.Graphics;

// Match screen drawing: commentary messages, man of the match, team info, pause icon,
// run animation and score bar, plus the end-of-ball screen transitions.
public class CricketGame extends BaseCanvas implements GameTables {
    /**
     * Receives onScreenChange from updateTransition each time a post-ball transition finishes.
     */
    public GameEngine controller;
    private static GameData gameData;
    /**
     * Static screen id shared by all instances; updateTransition sets it to 30, or to 49 when a
     * replay is queued.
     */
    public static int SCREEN = 0;
    private Sprite[] ballObjects;
    Sprite2[][] actors;
    SpriteSheet[] sprites;
    public static int battingTeamIndex = 0;
    public static int currentBowler = 0;
    public int bowlerOneIndex = 0;
    public int ballCount = 1;
    /**
     * One row per batsman, 15 in all. Column 0 is a text id passed to getText, and column 12 is
     * printed next to the name in the score bar. Columns 2, 15 and 17 are tested by paintRunAnim
     * and isRunOut.
     */
    public int[][] playerFlags = new int[15][batsmanStatCount];
    /**
     * One row per bowler, indexed by currentBowler. Column 0 is a name text id. Column 12 is
     * printed after the dot in the over count and is compared with 0 and 6.
     */
    public int[][] bowlerStats = new int[15][batterFieldCount];
    public static byte battingSide = 0;
    public static int pendingAction = -1;
    public static int tallyA = 0;
    public static int ballStartX = 0;
    public static int ballStartY = 0;
    public boolean paused = false;
    public static byte phase2 = 1;
    public int[][] positions;
    private int animFrame2 = 0;
    public static int maxOvers = 5;
    /**
     * Only slots 0 and 1 are read here. Slot 0 is compared with currentOver to decide which team
     * fills which lane and which team name goes into commentary. The two slots are printed as
     * "a/b" in the ticker.
     */
    public int[] inningsBalls = new int[10];
    public boolean extendedMode;
    public byte strikerIndex = 0;
    public byte nonStrikerIndex = 1;
    public byte wicketCount = 0;
    public int currentOver = 0;
    public byte ballSpin = 0;
    public byte ballInOver3 = 0;
    public int ballsPerOver = 1;
    public int ballCounter2 = 0;
    public static int screenState = 0;
    boolean ballTouched;
    /**
     * Values 0 and 1 pin the banner at -70 on every frame. Value 2 lets it slide, but only while
     * angleDeg is strictly between 90 and 270.
     */
    private byte bannerState = 0;
    /**
     * Shared horizontal offset for every banner piece in phase 1. It moves one pixel per frame in
     * the direction opposite to bannerDir.
     */
    public int bannerX = 0;
    public int bannerDir = 1;
    int cameraX2;
    int cameraY3 = 0;
    int angleDeg = 90;
    public static final byte[] fieldSetA = new byte[14];
    public static final byte[] fieldSetB = new byte[14];
    public byte currentRound = -1;
    public int pitchType = 0;
    public int[][] fieldMap;
    int[][] roundMatches;
    public byte[] fieldPositions;
    int choiceD;
    int choiceE;
    boolean duckAnimActive;
    int[] costsA;
    int[] costsB;
    /**
     * Text id of the current commentary or help message. The chain of ids 551 to 572 in
     * paintMessage advances it by itself once a message is fully revealed.
     */
    public int commentaryTextId;
    boolean awaitingInput;
    boolean isExtra;
    public int[] laneX;
    public int[] laneY;
    public int[] laneZ;
    /**
     * Either 0 or manOfMatchCandidate. If the candidate is itself 0, both outcomes pick the same
     * stats.
     */
    public byte manOfMatchSide;
    public byte manOfMatchCandidate;
    int messageIndex;
    int messageCount;
    String lastMessage;
    /**
     * Slot 0 counts the characters revealed so far, and helpTexts[0] holds that prefix. Code that
     * changes the message must reset both, as paintMessage does.
     */
    int[] helpFlags;
    String[] helpTexts;
    byte levelA;
    byte levelB;
    int deliveryType;
    int screenHeight;
    boolean dirty3;
    public int animState2;
    public int animTimer2;
    byte displayIcon;
    int dragStartX;

    /**
     * Draws the background, then expands placeholders into a fresh buffer on every call. It
     * appends one more visible character, steps the help chain once the reveal reaches the end,
     * and draws the revealed text at the bottom of the screen.
     */
    public void paintMessage(Graphics graphics) {
        switch (phase2) {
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
                actors[40][1].setFrame(animFrame2);
                actors[40][1].setX(153 + bannerX);
                actors[40][1].setY(123);
                actors[40][1].paint(graphics);
                actors[40][2].setFrame(animFrame2);
                actors[40][2].setX(-136 + bannerX);
                actors[40][2].setY(123);
                actors[40][2].paint(graphics);
                sprites[40].drawFrame(graphics, 17, 120 + bannerX, 0, 0);
                actors[40][0].setFrame(animFrame2);
                actors[40][0].setX(120 + bannerX);
                actors[40][0].setY(235);
                actors[40][0].paint(graphics);
                // The bounds are checked after the move, so the offset overshoots by one before
                // turning. Starting at -70 with bannerDir 1, it goes to -71, flips to -1, then
                // climbs to 71 and flips back.
                if (bannerX > 70) bannerDir *= -1;
                if (bannerX < -70) bannerDir *= -1;
                // The step is exactly one pixel, so 38 and 40 are always hit on each pass. Once
                // isExtra is set, these switches stop and the animation chosen for text 560 stays.
                if (bannerX == 38 && bannerDir == -1 && !isExtra) {
                    actors[40][0].setAnimation(2);
                }
                if (bannerX == 40 && bannerDir == 1 && !isExtra) {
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
                    // always name different teams. With battingSide 0, bowlerOneIndex 2 and
                    // ballCount 5, '#' becomes text 310 and '$' becomes text 313.
                    String s1 = getText(308 + (battingSide == 0 ? bowlerOneIndex : ballCount));
                    if (p >= 0) {
                        buffer = buffer.deleteCharAt(p);
                        buffer.insert(p, s1);
                    }
                    break;
                case '$':
                    int q = buffer.toString().indexOf('$');
                    String s2 = getText(308 + (battingSide == 0 ? ballCount : bowlerOneIndex));
                    if (q >= 0) {
                        buffer = buffer.deleteCharAt(q);
                        buffer.insert(q, s2);
                    }
                    break;
                case '%':
                    // Uses a second name table starting at 299. The team is chosen from
                    // battingSide and from whether inningsBalls[0] is below currentOver. With
                    // battingSide 1 and inningsBalls[0] 40 against currentOver 50, the ballCount
                    // team is used. Any other battingSide leaves a single space.
                    int r = buffer.toString().indexOf('%');
                    String s3 = " ";
                    switch (battingSide) {
                        case 0:
                            if (inningsBalls[0] < currentOver) {
                                s3 = getText(299 + bowlerOneIndex);
                            } else {
                                s3 = getText(299 + ballCount);
                            }
                            break;
                        case 1:
                            if (inningsBalls[0] < currentOver) {
                                s3 = getText(299 + ballCount);
                            } else {
                                s3 = getText(299 + bowlerOneIndex);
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
                    String s4 = " ";
                    String round;
                    // Rounds 14 and 15 are handled on their own. Every other value indexes
                    // fieldSetA, so it must lie between 0 and 13. A stored 2 prints as "game 3".
                    switch (currentRound) {
                        case 14:
                            round = (fieldPositions[0] == bowlerOneIndex || fieldPositions[3] == bowlerOneIndex) ? "1st" : "2nd";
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
                        s5 = venueNames[6][0] + ", " + venueNames[6][1];
                    } else if (currentRound == 15) {
                        s5 = venueNames[0][0] + ", " + venueNames[0][1];
                    } else if (pendingAction == 2) {
                        s5 = venueNames[fieldMap[roundMatches[fieldSetB[currentRound]][4]][6]][1] + " " + venueNames[fieldMap[roundMatches[fieldSetB[currentRound]][4]][6]][0];
                    } else if (pendingAction == 0) {
                        s5 = getText(530 + choiceE);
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
        if (helpFlags[0] == buffer.length() && phase2 == 2) {
            sprites[40].drawFrame(graphics, 3, 120, 235, 0);
        } else if (phase2 == 2) {
            actors[40][0].setFrame(animFrame2);
            actors[40][0].setX(120);
            actors[40][0].setY(235);
            actors[40][0].paint(graphics);
        }
        int i = 6;
        int i1 = 14;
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
                isExtra = true;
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
        // Stores the first helpFlags[0] characters, then adds one. When the count is 0, this
        // stores an empty string.
        if (helpFlags[0] < buffer.length()) {
            helpTexts[0] = buffer.toString().substring(0, helpFlags[0]);
            helpFlags[0]++;
        }
        sprites[40].drawFrame(graphics, 15, 0, 210, 0);
        drawWrappedText(graphics, helpTexts[0], 14, 212, 5, 216, 20, 0, 3);
    }

    /**
     * Runs one of two mirrored tests, chosen by the same inningsBalls[0] against currentOver
     * comparison used elsewhere. It sets manOfMatchSide, and laneZ[0] and laneZ[1] get the icon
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
                laneZ[0] = costsB[5];
                laneZ[1] = costsB[0];
                logDebug("MAN_OF_THE_MATCH2" + laneZ[1]);
            } else if (manOfMatchSide == manOfMatchCandidate) {
                laneZ[0] = costsA[6];
                laneZ[1] = costsA[2];
                logDebug("MAN_OF_THE_MATCH1" + laneZ[1]);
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
            } else if (costsB[1] < 30 && costsA[4] >= 3) {
                manOfMatchSide = manOfMatchCandidate;
            } else {
                manOfMatchSide = 0;
            }
            if (manOfMatchSide == 0) {
                laneZ[0] = costsA[5];
                laneZ[1] = costsA[0];
                logDebug("MAN_OF_THE_MATCH3" + laneZ[1]);
            } else if (manOfMatchSide == manOfMatchCandidate) {
                laneZ[0] = costsB[6];
                laneZ[1] = costsB[2];
                logDebug("MAN_OF_THE_MATCH4" + laneZ[1]);
            }
        }
    }

    /**
     * Copies one player per team into laneX and laneY: slot 1 is the name text id, slot 0 the icon
     * frame and slot 2 the team index. Of the four cases, two fill laneX from bowlerOneIndex and
     * the other two swap the teams. If battingSide is not 0 or 1, the lanes keep their old values.
     */
    public void fillTeamInfo() {
        switch (battingSide) {
            case 0:
                if (inningsBalls[0] < currentOver) {
                    // Rows are grouped 15 per team. Team 3 with selected player 4 reads row 49.
                    laneX[1] = playerData[bowlerOneIndex * 15 + selectedPlayer[bowlerOneIndex]][0];
                    laneY[1] = playerData[ballCount * 15 + selectedPlayer[ballCount]][0];
                    laneX[0] = playerData[bowlerOneIndex * 15 + selectedPlayer[bowlerOneIndex]][5];
                    laneY[0] = playerData[ballCount * 15 + selectedPlayer[ballCount]][5];
                    laneX[2] = bowlerOneIndex;
                    laneY[2] = ballCount;
                } else {
                    laneX[1] = playerData[ballCount * 15 + selectedPlayer[ballCount]][0];
                    laneY[1] = playerData[bowlerOneIndex * 15 + selectedPlayer[bowlerOneIndex]][0];
                    laneX[0] = playerData[ballCount * 15 + selectedPlayer[ballCount]][5];
                    laneY[0] = playerData[bowlerOneIndex * 15 + selectedPlayer[bowlerOneIndex]][5];
                    laneX[2] = ballCount;
                    laneY[2] = bowlerOneIndex;
                }
                break;
            case 1:
                if (inningsBalls[0] < currentOver) {
                    laneX[1] = playerData[ballCount * 15 + selectedPlayer[ballCount]][0];
                    laneY[1] = playerData[bowlerOneIndex * 15 + selectedPlayer[bowlerOneIndex]][0];
                    laneX[0] = playerData[ballCount * 15 + selectedPlayer[ballCount]][5];
                    laneY[0] = playerData[bowlerOneIndex * 15 + selectedPlayer[bowlerOneIndex]][5];
                    laneX[2] = ballCount;
                    laneY[2] = bowlerOneIndex;
                } else {
                    laneX[1] = playerData[bowlerOneIndex * 15 + selectedPlayer[bowlerOneIndex]][0];
                    laneY[1] = playerData[ballCount * 15 + selectedPlayer[ballCount]][0];
                    laneX[0] = playerData[bowlerOneIndex * 15 + selectedPlayer[bowlerOneIndex]][5];
                    laneY[0] = playerData[ballCount * 15 + selectedPlayer[ballCount]][5];
                    laneX[2] = bowlerOneIndex;
                    laneY[2] = ballCount;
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
        int i = 6;
        int i1 = 14;
        graphics.setColor(0x73A500);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        sprites[28].drawFrame(graphics, 0, 0, 0, 0);
        sprites[29].drawFrame(graphics, 0, 95, 165, 0);
        sprites[30].drawFrame(graphics, 8 + levelA, -14, 200, 0);
        sprites[31].drawFrame(graphics, 10 + levelB, 148, 200, 0);

        // lastMessage is set only for values 0 to 2. Any other index reuses the previous message,
        // which is still null if no card has been drawn yet.
        switch (messageIndex) {
            case 0:
                lastMessage = getText(450 + messageCount);
                displayIcon = (byte) laneY[0];
                // The heading line is left out when inningsBalls[0] equals currentOver.
                if (inningsBalls[0] != currentOver) {
                    drawButtonText(graphics, getText(439), 170, 24, 17, 0, 8);
                }
                drawButtonText(graphics, getText(laneY[1]), 170, 42, 17, 1, 3);
                sprites[9].drawFrame(graphics, 1 + laneY[2], 56, 4, 0);
                // The side frame is chosen by whether laneX[2] is bowlerOneIndex. Cases 1 and 2
                // swap the two sprite sheets relative to case 0.
                sprites[laneX[2] == bowlerOneIndex ? 31 : 30].drawFrame(graphics, 3, 61, 174, 0);
                break;
            case 1:
                lastMessage = getText(442 + messageCount);
                displayIcon = (byte) laneX[0];
                if (inningsBalls[0] != currentOver) {
                    drawButtonText(graphics, getText(438), 170, 24, 17, 0, 8);
                }
                drawButtonText(graphics, getText(laneX[1]), 170, 42, 17, 1, 3);
                sprites[9].drawFrame(graphics, 1 + laneX[2], 56, 4, 0);
                sprites[laneX[2] == bowlerOneIndex ? 30 : 31].drawFrame(graphics, 5, 61, 174, 0);
                break;
            case 2:
                lastMessage = getText(458 + messageCount);
                displayIcon = (byte) laneZ[0];
                drawButtonText(graphics, getText(440), 170, 24, 17, 0, 8);
                drawButtonText(graphics, getText(laneZ[1]), 170, 42, 17, 1, 3);
                sprites[9].drawFrame(graphics, 1 + laneX[2], 56, 4, 0);
                sprites[laneX[2] == bowlerOneIndex ? 30 : 31].drawFrame(graphics, 4, 61, 174, 0);
                break;
        }
        sprites[23].drawFrame(graphics, displayIcon, 15, 44, 0);
        // Same reveal as in paintMessage. The caller must reset helpFlags[0] when switching cards.
        if (helpFlags[0] < lastMessage.length()) {
            helpTexts[0] = lastMessage.substring(0, helpFlags[0]);
            helpFlags[0]++;
        }
        drawWrappedText(graphics, helpTexts[0], 14, 212, 4, 45, 20, 0, 3);
    }

    /**
     * Draws the animated actor while paused and a still frame otherwise, both at 176, 2.
     */
    public void paintPauseIcon(Graphics graphics) {
        if (paused) {
            actors[9][4].setFrame(animFrame2);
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
        int i = 300;
        int i1 = 40;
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
        int i = 306;
        sprites[9].drawFrame(graphics, 18, 0, 302, 0);
        // This mode prints the over count, adding "(P)" while ballInOver3 is below ballsPerOver.
        if (positions[3][3] <= 5) {
            String s = ballInOver3 < ballsPerOver ? "(P)" : "";
            drawButtonText(graphics, getText(258), 73, 306, 20, 0, 3);
            // Six balls are shown as the next whole over, so ballInOver3 2 becomes "3.0" instead
            // of "2.6".
            if (bowlerStats[currentBowler][12] != 6) {
                drawButtonText(graphics, ballInOver3 + "." + bowlerStats[currentBowler][12] + " " + s, 110, 306, 20, 1, 3);
            } else {
                drawButtonText(graphics, (ballInOver3 + 1) + ".0 " + s, 110, 306, 20, 1, 3);
            }
            if (extendedMode) drawButtonText(graphics, getText(429) + " " + (inningsBalls[0] + 1), 150, 306, 20, 1, 3);
        } else {
            // Scrolling ticker text
            screenHeight -= 2;
            // The ticker x is screenHeight, which drops by 2 every frame. With inningsBalls[0] 45,
            // currentOver 30, maxOvers 5 and ballInOver3 2, the numbers shown are 16 and 3.
            if (extendedMode && bowlerStats[currentBowler][12] == 0) {
                String s = getText(299 + (battingSide == 0 ? bowlerOneIndex : ballCount));
                int i1 = (inningsBalls[0] - currentOver + 1);
                int i2 = (maxOvers - ballInOver3);
                drawButtonText(graphics, s + getText(350) + " " + i1 + getText(351) + " " + i2 + getText(352), screenHeight, 306, 17, 1, 3);
            } else {
                // This text is drawn at a fixed x of 120 and so does not scroll.
                if (ballTouched) {
                    drawButtonText(graphics, getText(420), 120, 306, 17, 1, 3);
                } else {
                    switch (deliveryType) {
                        case 0:
                            // The striker's name is followed by "*" before the runs, and then the
                            // non-striker follows.
                            drawButtonText(graphics, getText(playerFlags[strikerIndex][0]) + "* " + " " + playerFlags[strikerIndex][12] + "      " + getText(playerFlags[nonStrikerIndex][0]) + " " + playerFlags[nonStrikerIndex][12], screenHeight, 306, 17, 1, 3);
                            break;
                        case 1:
                            // On the first ball of the over the bowler and striker are named.
                            // Later balls show dragStartX followed by kms/hr.
                            if (bowlerStats[currentBowler][12] == 0) {
                                drawButtonText(graphics, getText(bowlerStats[currentBowler][0]) + " to " + getText(playerFlags[strikerIndex][0]), screenHeight, 306, 17, 1, 3);
                            } else {
                                drawButtonText(graphics, getText(349) + " " + dragStartX + " kms/hr", screenHeight, 306, 17, 1, 3);
                            }
                            break;
                        case 2:
                            drawButtonText(graphics, getText(bowlerStats[currentBowler][0]) + " to " + getText(playerFlags[strikerIndex][0]), screenHeight, 306, 17, 1, 3);
                            break;
                        case 3:
                            // Remaining overs are written as overs.balls. With maxOvers 5,
                            // ballInOver3 2 and 4 balls bowled, this gives 5-2-1 = 2 and 6-4 = 2,
                            // so "2.2".
                            String s = getText(299 + (battingSide == 0 ? bowlerOneIndex : ballCount));
                            int i1 = (inningsBalls[0] - currentOver + 1);
                            int i2 = maxOvers - ballInOver3 - 1;
                            int i3 = 6 - bowlerStats[currentBowler][12];
                            drawButtonText(graphics, s + getText(350) + " " + i1 + getText(351) + " " + i2 + "." + i3 + " " + getText(258), screenHeight, 306, 17, 1, 3);
                            break;
                        case 4:
                            drawButtonText(graphics, getText(299 + (battingSide == 0 ? ballCount : bowlerOneIndex)) + " " + inningsBalls[0] + "/" + inningsBalls[1], screenHeight, 306, 17, 1, 3);
                            break;
                    }
                }
            }
        }
        // The two end caps at x 0 and 221 are drawn after the ticker, so they sit on top of it.
        for (int _i = 0; _i < 2; _i++) {
            sprites[9].drawFrame(graphics, 17, 0 + _i * 221, 302, 0);
        }
        drawButtonText(graphics, getText(299 + (battingSide == 0 ? bowlerOneIndex : ballCount)), 3, 307, 20, 0, 3);
        // When dirty3 is set, the wicket count is shown one lower than stored.
        drawButtonText(graphics, " " + currentOver + "/" + (dirty3 ? wicketCount - 1 : wicketCount), 26, 307, 20, 1, 3);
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
     * Runs once per frame. States 1 and 2 wait until animTimer2 passes 15, which is the 16th call,
     * then reset the timer and animState2 and pick the next SCREEN. Any other state does nothing.
     */
    public void updateTransition(Graphics g) {
        switch (animState2) {
            case 1:
                int i = 0;
                animTimer2++;
                if (animTimer2 > 15) {
                    int i1 = 0;
                }
                if (animTimer2 > 15) {
                    animTimer2 = 0;
                    // Values 2, 3 and 4 all end with screenState 0, and only 3 and 4 clear the
                    // soft keys. Other values leave screenState unchanged.
                    switch (ballCounter2) {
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
                    animState2 = 0;
                }
                break;
            case 2:
                i = 0;
                animTimer2++;
                if (animTimer2 > 15) {
                    int i1 = 0;
                }
                if (animTimer2 > 15) {
                    animTimer2 = 0;
                    // Both outcomes lead to the same choice between screen 49 and 30, based on
                    // column 17 of the striker. duckAnimActive is true only inside this block.
                    if (isRunOut()) {
                        logDebug("RUNS_TAKEN_PER_BALL" + ballSpin);
                        int i1 = 1;
                        int i2 = 0;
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
                            animState2 = 0;
                        }
                    } else {
                        animState2 = 0;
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

}
