/*
 * Drives the front end of a cricket game on a 240x320 canvas: a timed loading screen, splash and
 * title screens, the main menu, word-wrapped scrolling text and soft-key labels. Screens hand off
 * by assigning the static SCREEN and then calling updateFrame, and most draw methods also poll
 * keys, so drawing and input handling happen in the same call. Static fields such as
 * selectedOption, animFrame and textAnchor are shared scratch state between the text and menu
 * painters. The loading screen has to run before the menus, because it loads the font sprite sets
 * and the sprites[9] and actors[9] entries that the menu painters draw.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CricketGame extends BaseCanvas implements GameTables
{
	// ---- Core game state ----
	public GameEngine controller;
	public boolean exitRequested = false;
	/**
	 * Id of the current screen; the methods here move from the intro (to 1) to the splash (to 3),
	 * the title (to 4) and on to menu targets.
	 */
	public static int SCREEN = 0;
	public static Image ballImage;
	public static Image backImage;
	public static int charWidth;
	public static int ballX;
	public static int animFrame;
	public static boolean soundOn;
	public static boolean flagB;
	/**
	 * Serves both as the menu cursor and as the first visible line of wrapped text;
	 * drawWrappedText clamps it to the scroll range.
	 */
	public static int selectedOption = 0;
	/**
	 * Loading progress from 0 to 200, rising by 2 per intro frame; it sets the progress bar width
	 * and picks which loading stage runs.
	 */
	public static int actionTimer = 0;
	public static int titleIndex = 0;

	// ---- Menu / sprite state ----
	public Sprite[][] cells;
	private Sprite[] ballSprites, crowdSprites2, boundarySprites, secondaryButtons, catchPoses, bannerSprites, effectSprites, backButtons, navButtons;
	Sprite2[][] actors;
	SpriteSheet[] sprites;

	public static int selectedTeam = 0;
	public static int selectedPlayer = 0;
	public static int playerTeamScore = 0;
	public static int selectedTeamP = 0;
	public static int trophies = 0;
	public static int unlockedTeams = 0;
	public static int lastSelected = 0;
	public static int pendingSelection = 0;
	public static int selectedIndex = -1;
	public static int invalidSelection = -2;
	public static int[] scoreTable = new int[10];

	public int phase = 0;
	
	public int bowlerOneIndex = 0;
	public int ballCount = 1;
	public int[][] batsmanStats = new int[15][8];
	public int[][] baseRows = new int[15][12];
	public int[][] slotFlags = new int[15][8];
	public int[][] altRows = new int[15][12];
	public int batsmanStatCount = 22;
	public int batterFieldCount = 22;
	/**
	 * Sized from batsmanStatCount when the object is built, because field initializers run in
	 * order; changing that count later does not resize these rows.
	 */
	public int[][] playerFlags = new int[15][batsmanStatCount];

	public static int gameMode = -1;
	public boolean shotLocked = false;
	public boolean eliminated;
	public boolean loadDone = false;
	public boolean matchResultWon = false;
	public boolean firstLaunch = true;
	public int frameCounter;
	public int tickCounter;
	public int nextLevel;
	public boolean hasMoreRows;

	// ---- Table data ----
	public int[][] cellTable = new int[72][12];
	private int animFrame2 = 0;

	// ---- Rendering ----
	public static int textAnchor = 20;
	public static int textColor = 10;
	boolean pendingReset;
	int waitCount = 0;
	public boolean isWaiting;
	public boolean isPlaying;
	int entryCursor;
	int returnMode;

	// Word-wraps the text into lines; '^' forces a line break and a leading '~' marks a highlighted line.
	public void drawWrappedText(Graphics graphics, String str, int c, int dstW, int lines, int dstY, int type, int offFlag, int align) {
		int start = -1, x, sc, bi, off;
		ballX = (align == 0) ? ((BaseCanvas) this).getFontHeight() + 5 : ((BaseCanvas) this).getFontHeight();
		animFrame = ballX + 2;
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
			charWidth = ((BaseCanvas) this).getCharWidth(chars[i]);
			if (chars[i] != (char) ' '  && chars[i] !=(char)'^') {
				x += charWidth;
			}
			if (i == sc - 1 || chars[i] == (char) ' ' || chars[i]==(char)'^') {
				if (start != -1 && yPos[start] + x + 8 <= dstW) {
					yPos[start] += charWidth;
				} else {
					start++;
				}
				yPos[start] += x;
				tabStops[start + 1] = (i == sc - 1) ? i + 1 : i;
				x = 0;
				// A '^' closes the current word and then bumps start, so the next word always
				// opens a fresh line.
				if(chars[i]==(char)'^'){
				    chars[i]=' ';
				    start++;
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
						int l = msg.toString().indexOf((char)'#');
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
	 * animFrame becomes the line height, with 15 px extra only for font 0 with s==0.
	 */
	public final void drawButtonText(Graphics graphics, String str, int x0, int y0, int a, int s, int delay) {
		switch (delay) {
		case 0:
			selectFont(crowdSprites2);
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
		animFrame = (delay == 0 && s == 0) ? ((BaseCanvas) this).getFontHeight() + 15 : ((BaseCanvas) this).getFontHeight();
		drawString(graphics, str, x0, y0, a);
	}

	int currentMenu = -1;
	int highlightRow = -1;
	int bottomMessageId = -1;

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

	public boolean isKeyPressed10() {
		return isKeyPressed((byte)10);
	}

	public boolean isKeyPressed17() {
		return isKeyPressed((byte)17);
	}

	public boolean isKeyPressed18() {
		return isKeyPressed((byte)18);
	}

	public boolean isKeyPressed19() {
		return isKeyPressed((byte)19);
	}

	public boolean isKeyPressed20() {
		return isKeyPressed((byte)20);
	}

	public boolean isKeyPressed21() {
		return isKeyPressed((byte)21);
	}

	public boolean isKeyPressed22() {
		return isKeyPressed((byte) 22);
	}
	public boolean isKeyPressed23() {
		return isKeyPressed((byte)23);
	}

	public boolean isKeyPressed24() {
		return isKeyPressed((byte)24);
	}

	public boolean isKeyPressed25() {
		return isKeyPressed((byte)25);
	}

	public boolean isKeyPressed16() {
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

	public boolean isKeyPressed2() {
		return isKeyPressed((byte)Canvas.LEFT);
	}

	public boolean isKeyPressed5() {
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
		        boundarySprites = ResourceLoader.loadKeeperStumps(22532);
			    secondaryButtons = ResourceLoader.loadKeeperStumps(22530);
			    catchPoses = ResourceLoader.loadKeeperStumps(22533);
			    navButtons = ResourceLoader.loadKeeperStumps(22534);
			    effectSprites = ResourceLoader.loadKeeperStumps(22535);
			    backButtons = ResourceLoader.loadKeeperStumps(22529);
			}
			switch (actionTimer)
			{
		    case 34: initSprites16To48(); loadSprites(); initMenuSprites();initBackground();
                             initSprite32();
                break;                                          
            case 38: resetMatchState();loadTable();snapshotTable();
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
 * cancel turns it off; both set flagB and go to screen 3.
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
			 flagB = true;
			SCREEN = 3;
			setSoftKeys(3);
			updateFrame(1);
			return;
		}
		if (isCancelPressed() ) {
			 soundOn= false;	
			 flagB = true;									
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
  * centred line; otherwise it is a 130 px block whose y is the banner top divided by animFrame,
  * the current line height.
  */
 public void drawCenteredLabel(Graphics graphics, int index) {
        int height = sprites[9].getFrame(43).getHeight(0);
        sprites[9].drawFrame(graphics, 43, 0, 160-height/2, 0);
		if(!isPlaying&&SCREEN!=65){
		    drawButtonText( graphics,((BaseCanvas)this).getText(index),120,  160 - (((BaseCanvas) this).getFontHeight()) / 2,17,0,3);
		}
   else{
		drawTextBlock( graphics,((BaseCanvas)this).getText(index),120, (160 - height/ 2)/animFrame,130,17,0,3);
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
		   drawTextBlock( graphics,((BaseCanvas)this).getText(index),230,(160 - height/ 2)/animFrame,130,17,0,3);
		}
		else{
		drawTextBlock( graphics,((BaseCanvas)this).getText(index), 230, (160 - height/2)/animFrame,144,17,0,3);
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
		int textw = ((BaseCanvas) this).getStringWidth(text);
		graphics.setColor(0);
		graphics.fillRect(120 - textw / 2 - 5, start, textw + 10, ((BaseCanvas) this).getFontHeight() + 3);
	}

	public void drawTitleLabel(Graphics graphics) {
		int texta = 28;
		drawButtonText( graphics,((BaseCanvas)this).getText(titleIndex), texta,   13,20,0,3);
	}

	int helpY = 0;

	/**
	 * Sets helpY to 19 and draws the title text centred at x 88 on screens 24, 28 and 52, and at x
	 * 76 elsewhere.
	 */
	public void drawSubtitle(Graphics graphics) {
		helpY = 19;
		int texta = 12;
		if (SCREEN == 24 || SCREEN == 28 || SCREEN == 52) {
			drawButtonText( graphics,((BaseCanvas)this).getText(titleIndex), 88, texta,17,0,3);

		} else {
			drawButtonText( graphics,((BaseCanvas)this).getText(titleIndex), 76, 12,17,0,3);
		}
	}

	public void vibrateIfEnabled(int duration) {
		if (flagB) {
			((BaseCanvas)this).vibrate(duration);
		}
	}

	/**
	 * The panel actor actors[9][11] animates first, and while its animate call returns true the
	 * items are skipped. Item actors are placed in 30 px rows from yy, which is 80, or 66 on
	 * screen 4, and are aligned to item 0's x. The highlight actors[9][12] restarts animation 17
	 * whenever v changes and is drawn only after the items stop animating.
	 */
	public void drawOptionsMenu(Graphics graphics, int firstItem, int lastItem, int texta, int v) {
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
					if(rowSelected!=v){actors[9][12].startAnimation(17);rowSelected=v;}
					if (!itemsAnimating) {
						actors[9][12].animate(animFrame2);
						g1 = actors[9][11].getX();
						actors[9][12].setX(g1);
						actors[9][12].setY(yy+ rowSelected * 30);
						actors[9][12].paint(graphics);
					}
					
					for ( int i = firstItem; i <=lastItem; i++) {
						String str = ((BaseCanvas)this).getText(i);							
						// Toggle rows get a state word appended: texts 59 and 66 follow soundOn,
						// 60 and 67 follow flagB, and 58 picks text 279 or 280 from shotLocked.
						if (i == 59 || i == 66) {
							str = new StringBuffer(String.valueOf(str)).append(" ").append(((BaseCanvas)this).getText(55 + (soundOn ? 1 : 0))).toString();
						} else {
							if (i == 60 || i == 67) {
								str = new StringBuffer(String.valueOf(str)).append(" ").append(((BaseCanvas)this).getText(55 + (flagB ? 1 : 0))).toString();
							}
							else {
								if (i == 58) {
									str = new StringBuffer(String.valueOf(str))	.append(" ").append(((BaseCanvas)this).getText(279 + (shotLocked ? 1 : 0)))
											.toString();
								}
							}
						}
						// Labels appear only once item 0 passes frame 3. The row at offset v is
						// drawn with s 0, its selected style.
						if (actors[9][0].getFrameIndex() > 3)
							drawButtonText( graphics,str,  120, yy+ 4 + 4 + (i - firstItem)* 30,texta,(i-firstItem==v?0:1),3);
					}
					// Holding a key while the menu is still animating calls updateFrame, which
					// resets input.
					if (itemsAnimating&&((BaseCanvas)this).isKeyHeld()) {
                         updateFrame(450);
		            }
				}
                if (lastFlag&&((BaseCanvas)this).isKeyHeld()) {
                     updateFrame(450);                        
	            }
            	
	}

	/**
	 * Mode 0 shows texts 86 to 89 as four wrapping options; every other mode, including the
	 * initial -1, shows texts 91 to 96 as six. A confirm sets the target screen, then always sets
	 * soft keys 4 and resets input.
	 */
	public void drawMainMenu(Graphics graphics) {
		paintMenuBackground(graphics);
		paintMenuFrame(graphics);
		if (gameMode == 0) {
			drawOptionsMenu(graphics, 86, 89, 17, selectedOption);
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
					returnMode = 1;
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
			drawOptionsMenu(graphics, 91, 96, 17, selectedOption);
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
							entryCursor = 0;
							SCREEN = 45;
							break;
						}
						SCREEN = 59;
					}
					break;
				case 2:
					entryCursor = 0;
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
					returnMode = 1;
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
    String statusText = " ";
}
