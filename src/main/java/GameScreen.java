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
import javax.microedition.lcdui.Graphics;

/**
 * Extends BaseCanvas for getText, drawString, key checks and screen transitions, all of which are
 * called through this class.
 */
public class GameScreen extends BaseCanvas implements GameConstants {
    /**
     * Id of the active screen. This class sets 22, 37, 61, 64, 65, 66 and 68, and paintGroupTable
     * tests for 66 to decide whether to overlay a popup.
     */
    public static int SCREEN = 0;
    /**
     * Text id for the popup, set to 528 right before drawPopup is called in paintGroupTable.
     */
    public static int popupTextId = 0;
    public GridCell[][] cells;
    private GridCell[] ballSprites;
    SpriteSheet[] sprites;
    public static int playingTeam1 = 0;
    public static int playingTeam2 = 1;
    /**
     * Team id of the player's side. It is matched against column 0 of the group tables and the
     * semi-final slots, becomes playingTeam1 for the final, and selects the 15-row block of
     * teamSquads loaded into playingXI.
     */
    public int bowlerOneIndex = 0;
    public int[][] slotFlags = new int[15][8];
    public int batsmanStatCount = 22;
    public static int titleIndex = 0;
    public static int maxSelection = 2;
    /**
     * Fifteen squad entries of the player's team, refilled from teamSquads when the group table is
     * dismissed.
     */
    public static int[] playingXI = new int[15];
    public static int[][] playerRecords = new int[15][3];
    public static int[] scores = new int[8];
    public static byte[] pendingResults = new byte[3];
    public static int champIndex = 0;
    public static int groupIndex = 0;
    public static int scrollY = -40;
    public static int runsThisOver = 0;
    public static int ballsFaced = 0;
    public static int statCursor = 0;
    /**
     * Entry 0 is compared with currentScore in isMatchTied, and equal values count as a tie.
     */
    public int[] inningsScores = new int[10];
    public int currentScore = 0;
    /**
     * Cleared in finishMatch whenever the tournament ends for the player.
     */
    boolean extraRoundAdded = false;
    String statusText = " ";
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
     * Eight rows of standings, one per team, with the columns listed above updateGroupTable. After
     * sortStandings, rows 4 to 7 hold the four teams that reach the semi-finals.
     */
    public byte[][] groupTable = new byte[8][6];
    public byte[][] altGroupTable = new byte[8][6];  // group table when the team is from the 2nd group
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
    public static final byte[] roundEnds = new byte[14];
    /**
     * Per round, the row of roundFixtures that holds the player's own match; columns 2 and 3 of
     * that row are group-table rows.
     */
    public static final byte[] myFixtureIndex = new byte[14];
    /**
     * Starts at -1. finishMatch moves it through 0 to 13 for the group rounds, to 14 once the
     * group stage closes, and to 15 after that.
     */
    public byte currentRound = -1;
    /**
     * Each row is one fixture with its two team ids in columns 1 and 2; the ids select team names
     * at text id 299 plus the id.
     */
    public int[][] fixtures;
    int[][] roundFixtures;
    public byte[][] displayTable;
    /**
     * Counts paints from 0 up to 10 between reveals, so a new fixture line appears every eleventh
     * paint.
     */
    byte frameDelay;
    /**
     * Number of fixture lines of the current round already on screen.
     */
    byte simulatedCount;
    /**
     * Headings for the six group-table columns.
     */
    public String[] labels;
    public boolean eliminated;
    public boolean lostKnockout;
    public boolean lostFinal;
    /**
     * Set in round 14 when setupFinal returns false and cleared when it returns true; round 15
     * reads it to choose between the lostFinal and lostKnockout outcomes.
     */
    public boolean reachedFinal;
    /**
     * Four team ids: slot 0 meets slot 3 and slot 1 meets slot 2, as paired in setupSemiFinals and
     * drawn in paintSemiFinals.
     */
    public byte[] semiTeams;
    /**
     * Team id taken at random from the two teams of the semi-final the player is not in.
     */
    public byte finalOpponent;
    /**
     * Reset to 0 by finishMatch before every result screen.
     */
    int resultFrame;

    // shows the other fixtures of the current round one by one while they are simulated
    public void paintSimulation(Graphics graphics) {
        drawBackground(graphics);
        // The title frame is centred on x 160 using the width of frame 47 of sheet 9, then nudged
        // 3 pixels left.
        int titleWidth = sprites[9].getFrame(47).getWidth(0);
        sprites[9].drawFrame(graphics, 46, 0, 160 - titleWidth / 2 - 3, 0);
        int top = 106;
        int done = 0;
        drawHeader(graphics, ((BaseCanvas) this).getText(521), 58);
        drawString(graphics, ((BaseCanvas) this).getText(521), 120, 60, 17, 0, 3);
        drawString(graphics, ((BaseCanvas) this).getText(522), 120, 240, 17, 0, 3);
        // substring(0, textLength) gives zero to three dots. textLength never exceeds 3, so the
        // substring always fits the three-character string.
        drawString(graphics, "...".substring(0, textLength), 148, 240, 20, 0, 3);
        // Steps the dot count 0, 1, 2, 3, 0 so the waiting text animates once per paint.
        if (textLength <= 2) {
            textLength++;
        } else {
            textLength = 0;
        }
        logInfo(new StringBuffer("tempSimulate === ").append(simulatedCount).toString());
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
                        drawString(graphics,
                                new StringBuffer().append(match + 1).append(") ").append(((BaseCanvas) this).getText(299 + home))
                                .append(" vs ").append(((BaseCanvas) this).getText(299 + away)).toString(), 120, 106 + match * 19, 17, 0, 3);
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
                    drawString(graphics,
                            new StringBuffer().append(match).append(")  ").append(((BaseCanvas) this).getText(299 + home)).append(" vs ")
                            .append(((BaseCanvas) this).getText(299 + away)).toString(), 120, 106 + line * 19, 17, 0, 3);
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
                    drawString(graphics,
                            new StringBuffer().append(match).append(")  ").append(((BaseCanvas) this).getText(299 + home)).append(" vs ")
                            .append(((BaseCanvas) this).getText(299 + away)).toString(), 120, 106 + line * 19, 17, 0, 3);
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
                    drawString(graphics,
                            new StringBuffer().append(match).append(")  ").append(((BaseCanvas) this).getText(299 + home)).append(" vs ")
                            .append(((BaseCanvas) this).getText(299 + away)).toString(), 120, 106 + line * 19, 17, 0, 3);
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
                    drawString(graphics,
                            new StringBuffer().append(match).append(")  ").append(((BaseCanvas) this).getText(299 + home)).append(" vs ")
                            .append(((BaseCanvas) this).getText(299 + away)).toString(), 120, 106 + line * 19, 17, 0, 3);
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
                    drawString(graphics,
                            new StringBuffer().append(match).append(")  ").append(((BaseCanvas) this).getText(299 + home)).append(" vs ")
                            .append(((BaseCanvas) this).getText(299 + away)).toString(), 120, 106 + line * 19, 17, 0, 3);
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
                    drawString(graphics,
                            new StringBuffer().append(match).append(")  ").append(((BaseCanvas) this).getText(299 + home)).append(" vs ")
                            .append(((BaseCanvas) this).getText(299 + away)).toString(), 120, 106 + line * 19, 17, 0, 3);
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
                    drawString(graphics,
                            new StringBuffer().append(match).append(")  ").append(((BaseCanvas) this).getText(299 + home)).append(" vs ")
                            .append(((BaseCanvas) this).getText(299 + away)).toString(), 120, 106 + line * 19, 17, 0, 3);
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
                    drawString(graphics,
                            new StringBuffer().append(match).append(")  ").append(((BaseCanvas) this).getText(299 + home)).append(" vs ")
                            .append(((BaseCanvas) this).getText(299 + away)).toString(), 120, 106 + line * 19, 17, 0, 3);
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
                    drawString(graphics,
                            new StringBuffer().append(match).append(")  ").append(((BaseCanvas) this).getText(299 + home)).append(" vs ")
                            .append(((BaseCanvas) this).getText(299 + away)).toString(), 120, 106 + line * 19, 17, 0, 3);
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
                    drawString(graphics,
                            new StringBuffer().append(match).append(")  ").append(((BaseCanvas) this).getText(299 + home)).append(" vs ")
                            .append(((BaseCanvas) this).getText(299 + away)).toString(), 120, 106 + line * 19, 17, 0, 3);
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
                    drawString(graphics,
                            new StringBuffer().append(match).append(")  ").append(((BaseCanvas) this).getText(299 + home)).append(" vs ")
                            .append(((BaseCanvas) this).getText(299 + away)).toString(), 120, 106 + line * 19, 17, 0, 3);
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
                    drawString(graphics,
                            new StringBuffer().append(match).append(")  ").append(((BaseCanvas) this).getText(299 + home)).append(" vs ")
                            .append(((BaseCanvas) this).getText(299 + away)).toString(), 120, 106 + line * 19, 17, 0, 3);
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
                    drawString(graphics,
                            new StringBuffer().append(match).append(")  ").append(((BaseCanvas) this).getText(299 + home)).append(" vs ")
                            .append(((BaseCanvas) this).getText(299 + away)).toString(), 120, 106 + line * 19, 17, 0, 3);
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
                        drawString(graphics,
                                new StringBuffer().append(match).append(")  ").append(((BaseCanvas) this).getText(299 + home))
                                .append(" vs ").append(((BaseCanvas) this).getText(299 + away)).toString(), 120, 106 + line * 19, 17, 0,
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
            int unusedIndex = 0;
            simulatedCount = 1;
            frameDelay = 0;
            SCREEN = 66;
            setTransition(1);
            setNextScreen(68);
        }
    }

    // shows the two semi-final pairings
    public void paintSemiFinals(Graphics graphics) {
        drawMenuBackground(graphics);
        int originX = 0;
        int tableY = 138;
        int columnWidth = 50;
        int rowHeight = 20;
        int marginX = 27;
        int columns = 4;
        // Frame 6 of sheet 38 forms the backdrop. Headings use texts 516 to 519, with extra
        // offsets of 10 and 18 pixels for the first two columns.
        sprites[38].drawFrame(graphics, 6, 0, 0, 0);
        for (int column = 0; column < 4; column++) {
            drawString(graphics, ((BaseCanvas) this).getText(516 + column), 27 + (column == 0 ? 10 : 0) + (column == 1 ? 18 : 0) + column * 50, 142, 17, 0, 3);
        }
        drawString(graphics, ((BaseCanvas) this).getText(369), 28, 13, 20, 0, 3);
        // Row 0 pairs semiTeams[0] with semiTeams[3] and row 1 pairs semiTeams[1] with
        // semiTeams[2], matching the opponents chosen in setupSemiFinals.
        for (int row = 0; row < 2; row++) {
            for (int column = 0; column < 4; column++) {
                switch (column) {
                    case 0:
                        drawString(graphics, new StringBuffer().append(row + 1).toString(), 39 + column * 50, 162 + row * 20, 17, 1, 3);
                        break;
                    case 1:
                        drawString(graphics, ((BaseCanvas) this).getText(299 + semiTeams[0 + row]), 42 + column * 50, 162 + row * 20, 17, 1, 3);
                        break;
                    case 2:
                        // The vs column steps by 55 rather than 50, which places it at x 137.
                        drawString(graphics, " vs ", 27 + column * 55, 162 + row * 20, 17, 1, 3);
                        break;
                    case 3:
                        drawString(graphics, ((BaseCanvas) this).getText(299 + semiTeams[3 - row]), 27 + column * 50, 162 + row * 20, 17, 1, 3);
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
            setTransition(1);
            setNextScreen(68);
        }
    }

    // shows the group standings, rows drawn from the bottom of the table up
    public void paintGroupTable(Graphics graphics) {
        drawMenuBackground(graphics);
        // SCREEN is still 66 when arriving from the simulation, or from finishMatch after the
        // group stage, so the popup with text 528 is drawn over the table. popupTextId is set
        // first so drawPopup shows that text.
        if (SCREEN == 66) {
            popupTextId = 528;
            drawPopup(graphics);
        }
        int originX = 15;
        int columnWidth = 50;
        int columnStep = 35;
        int rowHeight = 23;
        int anchor = 17;
        int columns = 4;
        sprites[38].drawFrame(graphics, 10, 0, 0, 0);
        // Column headings come from labels, placed 35 pixels apart starting at x 32.
        for (int column = 0; column < 6; column++) {
            drawString(graphics, labels[column], 32 + column * 35, 54, 17, 0, 3);
        }
        // displayTable is read from index 7 down to 0, so the entry at index 7 is drawn first at y
        // 77 and each later row 23 pixels lower. setupSemiFinals also treats index 7 as the top
        // group place.
        for (int row = 0; row < 8; row++) {
            for (int column = 0; column < 6; column++) {
                if (column == 0) {
                    drawString(graphics, ((BaseCanvas) this).getText(299 + displayTable[7 - row][0]), 32 + column * 35, 77 + row * 23, 17, 1, 3);
                } else {
                    // Numbers are drawn with a leading space.
                    drawString(graphics, new StringBuffer(" ").append(displayTable[7 - row][column]).toString(), 32 + column * 35, 77 + row * 23, 17,
                            1, 3);
                }
            }
        }
        // On fire or select the match state is reset and the player's squad is reloaded from
        // teamSquads. Each team owns 15 consecutive rows there, so team 2 uses rows 30 to 44.
        if (isFirePressed() || isSelectPressed()) {
            resetMatch();
            for (int slot = 0; slot < 15; slot++) {
                playingXI[slot] = GameConstants.teamSquads[bowlerOneIndex * 15 + slot][0];
            }
            // Once the group stage is over (round 14) the next screen is 68; otherwise it is 22.
            if (currentRound == 14) {
                SCREEN = 68;
            } else {
                SCREEN = 22;
            }
            setTransition(1);
            setNextScreen(68);
            return;
        }
    }

    // moves the tournament on after the player's match
    public void finishMatch() {
        // clearMatchData runs before the table update reads the result through isMatchTied and
        // hasPlayerWon.
        clearMatchData();
        logInfo(new StringBuffer("whichCurrentMatch===").append(currentRound).toString());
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
                logInfo(new StringBuffer("after case whichCurrentMatch===").append(currentRound).toString());
                updateBattingStats();
                updateBowlingStats();
                updateCareerStats();
                // Saving after the increment stores the round still to be played.
                saveProgress();
                roundPending = true;
                SCREEN = 37;
                return;
            case 13:
                // The last group round also closes the group stage: after saving, setupSemiFinals
                // decides whether the player's team goes on.
                updateGroupTable();
                updateBattingStats();
                updateBowlingStats();
                logInfo(new StringBuffer("CHAMP_LEAGUE14===").append(currentRound).toString());
                currentRound++;
                updateCareerStats();
                saveProgress();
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
                // reachedFinal is cleared. The other branch assigns the final's teams directly and
                // sets reachedFinal.
                if (setupFinal()) {
                    currentRound++;
                    saveProgress();
                    roundPending = true;
                    reachedFinal = false;
                    SCREEN = 37;
                    return;
                }
                playingTeam1 = bowlerOneIndex;
                playingTeam2 = finalOpponent;
                currentRound++;
                saveProgress();
                roundPending = true;
                reachedFinal = true;
                SCREEN = 37;
                statusText = " ";
                return;
            // Round 15 picks the closing screen. With reachedFinal set, a loss raises lostFinal
            // and shows 64, otherwise 65 is shown. Without it, a loss raises lostKnockout and
            // shows 64, otherwise 61 is shown. A tie never counts as a loss.
            case 15:
                resultFrame = 0;
                if (reachedFinal) {
                    if (!hasPlayerWon() && !isMatchTied()) {
                        lostFinal = true;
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
        playingTeam1 = bowlerOneIndex;
        playingTeam2 = finalOpponent;
        logDebug(new StringBuffer("PLAYING_TEAM1").append(playingTeam1).toString());
        logDebug(new StringBuffer("PLAYING_TEAM2").append(playingTeam2).toString());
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
        // The slot that holds the player's team sets playingTeam2 to its opposite slot and stores
        // the two teams of the other pairing. If no slot matches, the player has not qualified.
        if (semiTeams[0] == bowlerOneIndex) {
            playingTeam2 = semiTeams[3];
            otherSemiTeamA = semiTeams[1];
            otherSemiTeamB = semiTeams[2];
        } else if (semiTeams[2] == bowlerOneIndex) {
            playingTeam2 = semiTeams[1];
            otherSemiTeamA = semiTeams[3];
            otherSemiTeamB = semiTeams[0];
        } else if (semiTeams[1] == bowlerOneIndex) {
            playingTeam2 = semiTeams[2];
            otherSemiTeamA = semiTeams[0];
            otherSemiTeamB = semiTeams[3];
        } else if (semiTeams[3] == bowlerOneIndex) {
            playingTeam2 = semiTeams[0];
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
            logDebug(new StringBuffer("PLAYING_TEAM2").append(playingTeam2).toString());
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
        if (myGroup == 0 && groupTable[1][0] == bowlerOneIndex) {
            if (groupTable[1][5] == 4 && groupTable[2][5] == 4 && groupTable[3][5] == 4) {
                logDebug("here to give us priority");
                int unusedIndex = 0;
                byte team = groupTable[3][0];
                groupTable[3][0] = groupTable[1][0];
                groupTable[1][0] = team;
                return;
            }
        } else if (myGroup == 1 && altGroupTable[1][0] == bowlerOneIndex && altGroupTable[1][5] == 4 && altGroupTable[2][5] == 4 && altGroupTable[3][5] == 4) {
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
                    int home = roundFixtures[myFixtureIndex[currentRound]][2];
                    int away = roundFixtures[myFixtureIndex[currentRound]][3];
                    logInfo(new StringBuffer("Team1InTable==").append(home).append("Team2InTable===").append(away).toString());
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
                    if (groupTable[home][0] == bowlerOneIndex && won) {
                        groupTable[home][2]++;
                        groupTable[away][3]++;
                        groupTable[home][5] += 2;
                    } else if (groupTable[home][0] == bowlerOneIndex && !won) {
                        groupTable[away][2]++;
                        groupTable[home][3]++;
                        groupTable[away][5] += 2;
                    }
                    // The same rule applies when the player's team is the away row. If neither row
                    // holds the player's team, only the played counts change.
                    if (groupTable[away][0] == bowlerOneIndex && won) {
                        groupTable[away][2]++;
                        groupTable[home][3]++;
                        groupTable[away][5] += 2;
                        return;
                    }
                    if (groupTable[away][0] == bowlerOneIndex && !won) {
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
     * Equal totals, such as 142 in inningsScores[0] and 142 in currentScore, count as a tie; any
     * difference returns false.
     */
    public boolean isMatchTied() {
        if (inningsScores[0] == currentScore) {
            logDebug("TIEEEEEEEEEEEEEEEEEEEEEEEEEEEEE");
            return true;
        }
        return false;
    }
}
