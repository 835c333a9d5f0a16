/*
 * Runs a cricket league season on a canvas. It builds the own team's fixture list from fieldMap,
 * picks the opponent and pitch for each round, and simulates the other teams' fixtures into a
 * standings table. It also paints the intro badge, match-up and fixture screens. CURRENT_ROUND
 * drives choosePitch, chooseOpponent, recordPreviousResults, isMatchReady and paintFixtures:
 * values 0 to 13 index the 14 own fixtures, and 14 and 15 have their own branches. roundMatches
 * must be built through resetOwnTeam before buildOwnFixtures runs, because ourScheduleMatches
 * holds row indices into it.
 */
import javax.microedition.lcdui.Graphics;

public class CricketGame extends BaseCanvas implements GameTables {

	/**
	 * Static screen id; paintFixtures writes 22, 66 or 67 into it when select or fire is pressed.
	 */
	public static int SCREEN = 0;
	public Sprite[][] cells;
	SpriteSheet[] sprites;
	Sprite2[][] fixturesCell;
	private Sprite[] ballSprites;

	public static int ANIM_COUNTER;

	public static int selectedOption = 0;

	private int animFrame2 = 0;

	int highlightRow = -1;
	int bottomMessageId = -1;
	/**
	 * One row per team id 0 to 7. Column 0 holds the id, 1 matches played, 2 wins, 3 losses and 5
	 * points, as written by buildOwnFixtures and recordResult.
	 */
	public byte[][] standings = new byte[8][6];
	public byte ownTeamState = -1;
	/**
	 * fieldMap indices of the own team's fixtures in ascending order; recordPreviousResults
	 * simulates the gaps between consecutive entries.
	 */
	public static final byte[] ourMatches = new byte[14];
	/**
	 * Row indices into roundMatches that involve the own team, indexed by CURRENT_ROUND.
	 */
	public static final byte[] ourScheduleMatches = new byte[14];
	public byte CURRENT_ROUND = -1;
	public int pitchType = 0;
	private int lastTeam = 0;

	/**
	 * Indexed by team id 0 to 7, as stored in roundMatches columns 2 and 3.
	 */
	private static final String[] TEAM_ABBREVS = { "MI", "DC", "DD", "CSK", "RCB", "KKR", "KXIP", "RR" };

	public void paintIntroBadge(Graphics g) 
	{
		// Centre the badge vertically around y = 160
		int i1 = 160 - sprites[9].getFrame(47).getSize(0) / 2;
		
		paintMenuBackground(g);
		
		// Option 0 draws the layer at 120; option 1 draws it at 130 plus ANIM_COUNTER.
		paintLayer(g,120+(selectedOption*(ANIM_COUNTER+10)));
		
		sprites[9].drawFrame(g, 47, 0, i1-5, 0);
		drawButtonText(g, getText(607 + bowlerOneIndex), 120, i1, 17, 0, 8);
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
	public void paintMatchupNoAnim(Graphics g) {
		paintMenuBackground(g);
		
		sprites[9].drawFrame(g, 118, 0, 0, 0);

		fixturesCell[21][0].setFrame(animFrame2);
		fixturesCell[21][0].setX(15);
		fixturesCell[21][0].setY(77);
		fixturesCell[21][0].paint(g);		
		    
		fixturesCell[21][1].setFrame(animFrame2);
		fixturesCell[21][1].setX(141);
		fixturesCell[21][1].setY(77);
		fixturesCell[21][1].paint(g);
		
		drawButtonText(g, getText(299 + defaultMyTeam), 60, 56, 17, 0, 3);
        drawButtonText(g, "VS", 117, 56 + 54, 17, 0, 3);
        drawButtonText(g, getText(299 + playingTeam2), 175, 56, 17, 0, 3);		
	    drawButtonText(g, getText(262), 64, 253, 17, 0, 3);
	    drawButtonText(g, getText(261), 163, 253, 17, 0, 3);
		drawTitleLabel(g);
		
		// Rating bars for both teams, scaled to 35 px
		for (int i = 0; i < 4; i++) {
            int team1RowYPos = 151;
            // Ratings are scaled from 0 to 100 and multiplied before dividing, so integer division
            // loses less. A rating of 80 gives 35*80/100 = 28 px, and 99 gives 34 px.
            int leftBarHeight = 35 * teamRatings[defaultMyTeam][i] / 100;
            int rightBarHeight = 35 * teamRatings[playingTeam2][i] / 100;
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
	
	  /**
	   * Own team id; buildRoundMatches filters on it once resetOwnTeam copies it into lastTeam.
	   */
	  public static int defaultMyTeam = 0;
	    /**
	     * Opponent id, set by chooseOpponent.
	     */
	    public static int playingTeam2 = 1;
	    /**
	     * Used as a team index: paintFixtures reads this team's 15 players from playerTable
	     * starting at row bowlerOneIndex*15.
	     */
	    public int bowlerOneIndex = 0;
	    public int[][] slotFlags = new int[15][8];
	    public int batsmanStatCount = 22;
	    public static int pendingAction = -1;
	    public static int phase = 0;
	    public static int maxSelection = 2;
	    public static int[] playingXI = new int[15];
	    public static int[][] playerRecords = new int[15][3];
	    public static int[] scores = new int[8];
	    public static int[] points = new int[12];
	    public static byte[] ballInfo = new byte[3];
		
	    public int[][] fieldMap;
	    int[][] roundMatches;

	    public boolean hasWon;
	    byte animTick2;
	    byte nextScreen;
	  
	    public byte[] fieldPositions;
	    public byte fieldCount;
	    int choiceD;
	    int choiceF;

	    /** Clears the standings table, the own-match list and the field positions for a new season. */
	    public void resetStandings() {
	        // -1 matches no numbered case, so choosePitch, chooseOpponent and
	        // recordPreviousResults do nothing until a round is set.
	        CURRENT_ROUND = -1;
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
	        byte AI3 = 0;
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
	        for (AI3 = 0; AI3 < 8; AI3++) {
	            standings[AI3][0] = whichMatchs[AI3];
	            if (defaultMyTeam == whichMatchs[AI3]) {
	                ownTeamState = 0;
	            }
	        }

	        byte b = 0;
	        // fieldMap is scanned in order, which keeps ourMatches ascending as
	        // recordPreviousResults needs. More than 14 own fixtures would overrun the 14-entry
	        // array, and indices above 127 do not fit a byte.
	        for (AI3 = 0; AI3 < fieldMap.length; AI3++) {
	            if (fieldMap[AI3][1] == defaultMyTeam || fieldMap[AI3][2] == defaultMyTeam) {
	                ourMatches[b] = AI3;

	                logMessage("whenOurMatch[" + b + "]" + ourMatches[b]);
	                b++;
	            }
	        }
	        byte b1 = 0;
	        // roundMatches columns 2 and 3 hold the two teams, so this yields the row of each own
	        // fixture in that table.
	        for (AI3 = 0; AI3 < roundMatches.length; AI3++) {
	            if (roundMatches[AI3][2] == defaultMyTeam || roundMatches[AI3][3] == defaultMyTeam) {
	                ourScheduleMatches[b1] = AI3;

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
	        switch (CURRENT_ROUND) {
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
	            // Round 10 is absent from this list and falls to default, so pitchType and choiceD
	            // keep the values the previous call set.
	            case 11:
	            case 12:
	            case 13:
	                // Column 4 of this round's row is a fieldMap index, and column 6 of that
	                // fieldMap row is the pitch. For example, the row {21, 0, 2, 5, 7, ...} reads
	                // fieldMap[7][6].
	                choiceD = roundMatches[ourScheduleMatches[CURRENT_ROUND]][7];
	                pitchType = fieldMap[roundMatches[ourScheduleMatches[CURRENT_ROUND]][4]][6];
	                break;
	            case 14:
	                // Whatever the fieldPositions test gives, round 14 ends with pitchType 6 and
	                // choiceD 0.
	                if (fieldPositions[0] != bowlerOneIndex && fieldPositions[3] != bowlerOneIndex) {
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
	     * not the own team. With own team 5 and the row {..., 2, 5, ...}, playingTeam2 becomes 2.
	     * Other rounds leave playingTeam2 unchanged.
	     */
	    public void chooseOpponent() {
	        logMessage("PLAYING_TEAM1 ==" + defaultMyTeam);
	        switch (CURRENT_ROUND) {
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
	                if (roundMatches[ourScheduleMatches[CURRENT_ROUND]][2] == defaultMyTeam) {
	                    playingTeam2 = roundMatches[ourScheduleMatches[CURRENT_ROUND]][3];
	                } else {
	                    playingTeam2 = roundMatches[ourScheduleMatches[CURRENT_ROUND]][2];
	                }

	                break;
	            default:
	                break;
	        }
	    }
	    
	    /** Simulates a fixture between two other teams and updates their standings. */
	    public void recordResult(int matchIndex) {
	        int winTeam1 = fieldMap[matchIndex][1];
	        int winTeam2 = fieldMap[matchIndex][2];
	        // An even draw makes the team in fieldMap column 1 win, and an odd draw the team in
	        // column 2.
	        byte whichTeamWin = (byte) randomRange(1, 10);
	        logDebug("whichTeamWin" + whichTeamWin);
	        // Both teams get a match played whatever the outcome. Team ids index standings
	        // directly, so they must be 0 to 7.
	        standings[winTeam1][1] = (byte) (standings[winTeam1][1] + 1);
	        standings[winTeam2][1] = (byte) (standings[winTeam2][1] + 1);

	        System.out.println(winTeam1 + "<<" + winTeam2);

	        if (whichTeamWin % 2 == 0) {
	            // The winner gains a win and 2 points and the loser a loss; column 4 is never
	            // touched here.
	            standings[winTeam1][2] = (byte) (standings[winTeam1][2] + 1);
	            standings[winTeam2][3] = (byte) (standings[winTeam2][3] + 1);

	            standings[winTeam1][5] = (byte) (standings[winTeam1][5] + 2);

	        } else {
	            standings[winTeam2][2] = (byte) (standings[winTeam2][2] + 1);
	            standings[winTeam1][3] = (byte) (standings[winTeam1][3] + 1);

	            standings[winTeam2][5] = (byte) (standings[winTeam2][5] + 2);

	        }
	    }
	            
	    /** Simulates every other fixture played since the previous match of the own team. */
	    public void recordPreviousResults() {
	        // For round r above 0, the fixtures strictly between ourMatches[r-1] and ourMatches[r]
	        // are simulated. With ourMatches[2] = 5 and ourMatches[3] = 9, round 3 plays fixtures
	        // 6, 7 and 8. Adjacent own fixtures give an empty loop.
	        switch (CURRENT_ROUND) {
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
	        if (CURRENT_ROUND != 15) {

	            int y = 30;

	            int X_OFFSET = 18;

	            sprites[38].drawFrame(g, 3, 0, 0, 0);
	            // The highlight sits at y = 30 + (match+1)*18, that is 48 + match*18, just above
	            // each text row at 52 + match*18. CURRENT_ROUND must be 0 or more here, because it
	            // indexes ourScheduleMatches.
	            for (byte match = 0; match < 14; match++)
	                if (CURRENT_ROUND < 14 && ourScheduleMatches[CURRENT_ROUND] == match) {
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
	                    nextScreen = 1;
	                    animTick2 = 0;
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

				// Round 15: a headline chosen by hasWon, then the two animated cells and both team
				// names.
				sprites[38].drawFrame(g, 9, 0, 0, 0);

				if (hasWon) {
					drawButtonText(g, getText(574), 120, 70, 17, 0, 8);
				} else {
					drawButtonText(g, getText(524), 120, 70, 17, 0, 8);
				}

			    fixturesCell[21][0].setFrame(animFrame2);
			    fixturesCell[21][0].setX(11);
			    fixturesCell[21][0].setY(117);
			    fixturesCell[21][0].paint(g);		
			    
			    fixturesCell[21][1].setFrame(animFrame2);
			    fixturesCell[21][1].setX(147);
			    fixturesCell[21][1].setY(117);
			    fixturesCell[21][1].paint(g);

				drawButtonText(g, getText(607 + defaultMyTeam), 120, 190, 17, 0, 8);
				drawButtonText(g, (" Vs "), 120, 205, 17, 0, 8);
				drawButtonText(g, getText(607 + playingTeam2), 120, 220, 17, 0, 8);
				
				drawButtonText(g, (" VS "), 120, 139, 17, 0, 8);

				if (isSelectPressed() || isFirePressed()) {
					loadTeamSelection();
					// Fills playingXI from column 0 of the own squad's 15 playerTable rows;
					// bowlerOneIndex 2 reads rows 30 to 44.
					for (int t0 = 0; t0 < 15; t0++) {
						playingXI[t0] =(  playerTable[(bowlerOneIndex * 15) + t0][0]);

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
	                int AI2 = 0;

	                logMessage("whichCurrentMatch===" + CURRENT_ROUND);
	                switch (CURRENT_ROUND) {
	                    case 15:
	                        b = false;
	                        break;
	                    default:
	                        b = true;
	                        break;
	                    case 0:
	                        if (ourMatches[CURRENT_ROUND] == 0) {
	                            b = false;
	                        } else {
	                            b = true;
	                        }
	                        break;
	                    case 14:
	                        // CURRENT_ROUND - 1 is 13 here, the last own fixture entry.
	                        if (ourMatches[CURRENT_ROUND - 1] == 55) {
	                            b = false;
	                        } else {
	                            b = true;
	                        }
	                        break;
	                }
	                logMessage("whichReturn===" + b);

	                return b;
	    }
}
