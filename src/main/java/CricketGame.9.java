/**
 * Keeps the state of one cricket delivery and moves its fielders, target and camera from frame to
 * frame. The eleven rows of fielderData hold world positions shifted left by 12 bits, and every
 * reader shifts them back before comparing them with camera, ball or target values. The target is
 * kept relative to the camera, so world = cameraX + (targetX - jumpOffset), and the hit tests
 * subtract the camera in the opposite direction. All overlap tests use strict inequalities, so
 * shapes that only touch at an edge do not count. resetState prepares a delivery and picks
 * bowlingSide, which chooses the 9-row block of cellTable that the fielder reset methods read.
 */
public class CricketGame extends BaseCanvas implements GameTables {

    /**
     * Static, so every instance shares it; resetState sets its counter back to zero.
     */
    private static MatchState matchState;
    public static int SCREEN = 0;
	private Sprite[] fielderSprites, batsmanSprites , bannerSprites, effectSprites, backButtons;
	Sprite2[][] actors;
	/**
	 * Slots 0 to 8 are fielders, and slots 9 and 10 get animation 12 in placeActorsAroundSpawn.
	 */
	Sprite2[] actorSprites = new Sprite2[11];	
    public static int battingTeam = 0;
    public static byte battingSide = 0;
    public static int currentRange = -1;
    public static int ballBounce = 0;
    /**
     * Indexed by battingTeam; columns 0 and 1 give the spot that isOnCheckpoint tests the target
     * against.
     */
    public int[][] aimTable = new int[3][3];
    public boolean dirty;
    public int ballResult;
    public boolean fiftyReached;
    public boolean fiftyFlag;
    public boolean flagC;
    public boolean flagD;
    public boolean actionPending;
    public boolean dirty2;
    public boolean flagG;
    public boolean flagH;
    public int dropCount;  
    
    public static  byte backupByte = 0 ;
    public static byte backupByteTwo = 0;
    public static  byte commentaryId = -1;
    public static byte phase2 = 1;
    public int[][] positions;
    private byte bowlingSide = 0;
    /**
     * Read in blocks of 9 rows that start at bowlingSide * 9, so 72 rows allow bowlingSide values
     * 0 to 7; column 4 is a fielder's resting animation, and that value + 2 is used while the
     * fielder runs.
     */
    public int[][] cellTable = new int[72][12];  
    /**
     * One row per actor: columns 0 and 1 are positions shifted left by 12 bits, column 3 chooses
     * the spawn slot, and column 4 mirrors the sprite's animation.
     */
    public int[][] fielderData = new int[11][12];
    /**
     * The reset methods set this back to 9, so they never touch slots 9 and 10.
     */
    int fielderCount = 9;
    public boolean extendedMode;    
    public static int cameraX = 0;
    public static int cameraY2 = 0;
    
    int aiTargetX = 0;
    int stepSize = 26;   
    private int animTimer = 0;

    boolean lockFlag = false;
    int animTicks2 = 0;
    int animOffsetX = 0;
    int animOffsetY = 0;
    /**
     * Written by computeEscapePath as the number of steps left over after dividing each distance
     * by its increment.
     */
    int remainderX = 0;
    int remainderY = 0;
    private byte keeperMode = 0;
       
    public int bannerX = 0;
    int jumpOffset;
    int jumpHeight = 0;
    /**
     * Reads the static battingTeam when the object is built, so a later change to battingTeam does
     * not move this start point.
     */
    int targetX = TARGET_START[battingTeam][0];
    int targetY = TARGET_START[battingTeam][1];
    public int ballCount2 = 0;
    public boolean isTuned;
    int[] helpFlags;
    String[] helpTexts;
    int deliveryType;
    int screenWidth;
  
    boolean actionDone ; 
    boolean isBounced;
    public int animState2; 
    int musicTrack;
    private byte lockState;
    boolean hasReplay;
   
    private int boundaryRadius;
    private int ballX;
    private int ballY; 
    int spawnX;
    int spawnY;
    int spawnPosX;
    int spawnPosY;

    // Steps along the aim direction from the camera position; if the target leaves the box
    // of positions[4], works out the per-step camera increments towards the ball.
    public void computeEscapePath(int simCameraX, int simCameraY2) {
        int simX = cameraX;
        int simY = cameraY2;
        int simTargetX = targetX;
        int simTargetY = targetY;
        animTicks2 = 0;
        // getCollisionBox fills this array; only entries 0 to 3 are read here, as x, y, width and
        // height.
        int[] bounds = new int[5];
        actors[1][0].getCollisionBox(bounds, 0);
        int simJumpOffset = jumpOffset;
        int simJumpHeight = jumpHeight;
        int stepX = projectX(stepSize, aiTargetX);
        int stepY = projectY(stepSize, aiTargetX);
        // Taking 120 and 160 off the ball position leaves the ball in the middle of the 240 by 320
        // window that isVisible checks.
        int goalX = (ballX - 120);
        int goalY = (ballY - 160);
        
        int spare4 = 0;
        int spare5 = 0;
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
          if (ay + ah > cameraY2 && cameraY2 + 320 > ay) {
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
        int zone,zone2 ;
        // The zone of the given actor is worked out once, and each candidate is compared with it.
        zone = getDistanceZone(actor);        
        fielderCount = 9;
        for (int idx = 0; idx < fielderCount; idx++) {
            // Only fielders whose column 2 is 1 are reset, and only when they share the actor's
            // zone.
            if (fielderData[idx][2] == 1 && actor != idx) {
                zone2 = getDistanceZone(idx);
                if (zone == zone2) {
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
        // ball. A distance2 result below 700 is zone 0, and anything else is zone 1.
        if (distance2(ballX, ballY, fielderData[actor][0] >> 12, fielderData[actor][1] >> 12) < 700) {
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
        int targetWorldX = cameraX + (targetX - jumpOffset);
        int targetWorldY = cameraY2 + (targetY - jumpHeight);
        int dir = directionDeg(
                fielderData[actor][0] >> 12,
                fielderData[actor][1] >> 12,
                targetWorldX,
                targetWorldY);
        // The step 0x8000 is in the same shifted format as the stored position, so the fielder
        // moves a fraction of a unit each call without losing precision.
        fielderData[actor][0] += projectX(0x8000, dir);
        fielderData[actor][1] += projectY(0x8000, dir);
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
              actorSprites[9].setFrame(0);
              fielderData[9][4] = 12;
              slotOffset = 80;
            } else if (idx == 10) {
              actorSprites[10].setAnimation(12);
              actorSprites[10].setFrame(2);
              fielderData[10][4] = 12;
              slotOffset = 88;
            }
    
            // The angle is slotOffset * 2 + 4, so slot 0 gives 20 and actor 10 gives 180, at range
            // 200 around spawnX - 50, spawnY + 110. The result is shifted left by 12 to fit the
            // stored format.
            fielderData[idx][0] = (spawnX - 50 + projectX(range, slotOffset * 2 + 4)) << 12;
            fielderData[idx][1] = (spawnY + 110 + projectY(range, slotOffset * 2 + 4)) << 12;
        }
    }
    
      private void updateActorAnimation(int actor) {
        int frameA = 0;
        int frameB = 0;
        // Uses cellTable rows 0 to 10 directly, without the bowlingSide block offset used by the
        // reset methods.
        int angle = directionDeg(fielderData[actor][0] >> 12, fielderData[actor][1] >> 12, cellTable[0 + actor][0] >> 12, cellTable[0 + actor][1] >> 12);
    
        if (angle >= 25 && angle <= 320) {
          if (angle > 24 && angle < 90) {
            actorSprites[actor].setAnimation(2);
            actorSprites[actor].setFrame(2);
          } else if (angle > 89 && angle < 150) {
            actorSprites[actor].setAnimation(2);
            actorSprites[actor].setFrame(2);
          } else if (angle > 149 && angle < 215) {
            actorSprites[actor].setAnimation(2);
            actorSprites[actor].setFrame(2);
          } else if (angle > 214 && angle < 270) {
            actorSprites[actor].setAnimation(2);
            actorSprites[actor].setFrame(2);
          } else if (angle > 269 && angle < 330) {
            actorSprites[actor].setAnimation(2);
            actorSprites[actor].setFrame(2);
          }
        } else {
          actorSprites[actor].setAnimation(2);
          actorSprites[actor].setFrame(2);
        }
    
        // Actors 9 and 10 are set again after the angle branches, whatever the angle was.
        if (actor == 9 || actor == 10) {
          actorSprites[actor].setAnimation(2);
          actorSprites[actor].setFrame(2);
        }
    
      }
    
      public boolean isOnCheckpoint() {
        int index = 0;
        // getBatsmanAngle is called before the box is read.
        getBatsmanAngle();
        int[] bounds = new int[5];
        actors[8][0].getCollisionBox(bounds, 0);
        // The box of actors[8][0] is placed at this team's aimTable spot and adjusted by
        // jumpOffset and jumpHeight, the same way as the target point.
        int spotX = aimTable[battingTeam][0] + bounds[0] - jumpOffset;
        int spotY = aimTable[battingTeam][1] + bounds[1] - jumpHeight;
        int spotW = bounds[2];
        int spotH = bounds[3];
        boolean inside;
        if ((targetX - jumpOffset) > spotX && (targetX - jumpOffset) < spotX + spotW && (targetY - jumpHeight) > spotY && (targetY - jumpHeight) < spotY + spotH) {
          inside = true;
        } else {
          inside = false;
        }
        return inside;
      }
    
      public boolean isActorHitting(int actor) {
        int index = 0;
        int[] bounds = new int[5];
        actorSprites[actor].getCollisionBox(bounds, 0);
        int spriteX = (fielderData[actor][0] >> 12) + bounds[0] - cameraX;
        int spriteY = (fielderData[actor][1] >> 12) + bounds[1] - cameraY2;
        int spriteW = bounds[2];
        int spriteH = bounds[3];
        boolean hit;
        // Counts as a hit if the target point lies inside the sprite box, or if a 10 by 10 square
        // centred on it overlaps the box, which also catches near misses.
        if (isInsideRect(targetX - jumpOffset, targetY - jumpHeight, spriteX, spriteY, spriteW, spriteH) || rectanglesIntersect(targetX - jumpOffset - 5, targetY - jumpHeight - 5, 10, 10, spriteX, spriteY, spriteW, spriteH)) {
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
        animState2 = 0;
        matchState.counter = 0;
        // extendedMode is cleared before deliveryType is drawn, so on screen 13 the draw always
        // uses the narrower range.
        if (SCREEN == 13)
          extendedMode = false;
        backupByte = 0;
        backupByteTwo = 0;        
        hasReplay = false;
        lockFlag = false;
        isBounced = false;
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
            animTimer = 0;
            spawnX = spawnPosX;
            spawnY = spawnPosY;
            keeperMode = 0;
            fiftyReached = false;
            fiftyFlag = false;
            flagC = false;
            flagD = false;
            actionPending = false;
            dirty2= false;
            flagG= false;
            flagH= false;
            dropCount   =0;
            phase2  = 1;
            commentaryId = 1;    
            bannerX = 0;
            actors[40][0].setAnimation(1);
            actors[40][1].setAnimation(4);
            actors[40][2].setAnimation(4);
            selectCommentary();
            helpFlags[0] = 0;
            helpTexts[0] = " ";
        }
    
        // Side 0 goes through chooseEncounter. The other side draws musicTrack and looks up
        // bowlingSide from it, which moves the cellTable block used by the fielder resets.
        if (battingSide == 0)
          chooseEncounter();
        else {
          musicTrack = randomRange(0, 2);
          bowlingSide = BOWLING_SIDES[musicTrack];
          resetBowlerSpeeds();
          loadFieldingPlan();
        }
    
          // Every row of fielderData, including slots 9 and 10, is set back to its default after
          // the side has been chosen.
          for (int slot = 0; slot < fielderData.length; slot++) {
              setFielderDefault(slot);
          }
          ballCount2 = 0;
      }

    
}
