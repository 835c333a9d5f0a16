/**
 * Constant tables of the match: strokes, deliveries, keeper, fielding, teams and players, resources.
 * Batting-scene coordinates are pixels of the 240x320 view at rest (camera offset 0): striker at
 * (124,120), keeper (126,100), bowler's stumps about (124,270); pitch box origin (92,124).
 * Angles are degrees, 0 = right, 90 = up the screen (behind the striker), 270 = toward the bowler.
 * g = bowler group (0 pace, 1 swing, 2 spin); s = bowling style 0..8 (g = s / 3).
 */
public interface GameTables {

	// ---- batsman and strokes (stroke id 0..15 shots, 16.. moves and poses) ----
	// batsman animation per stroke / pose id [id][0] (identity)
	int[][] BATSMAN_ANIMS = {
		{0}, {1}, {2}, {3}, {4}, {5}, {6}, {7}, {8}, {9}, {10}, {11}, {12}, {13}, {14}, {15},
		{16}, {17}, {18}, {19}, {20}, {21}, {22}, {23}, {24}, {25}, {26}, {27}, {28}, {29}, {30}, {31},
		{32}, {33}, {34}, {35}, {36}, {37}, {38}, {39}, {40}, {41}, {42}, {43}, {44}, {45}, {46}, {47},
	};
	// per stroke: {field speed, edged/lofted flag (catchable, fixed deflection), -, -, angle right-hander, angle left-hander}
	int[][] SHOT_PROPERTIES = {
		{8,0,0,0,270,270}, {8,1,0,0,150,30}, {8,0,0,0,160,20}, {8,0,0,0,185,355}, {8,0,0,0,225,315}, {8,0,0,0,210,330}, {8,0,0,0,305,235}, {8,0,0,0,268,272},
		{8,0,0,0,350,190}, {8,0,0,0,10,170}, {8,0,0,0,30,150}, {3,0,0,0,270,270}, {3,0,0,0,270,270}, {8,1,0,0,40,140}, {8,0,0,0,20,160}, {8,0,0,0,255,285},
		{8,0,0,0,270,270}, {8,0,0,0,270,270}, {8,0,0,0,270,270}, {8,0,0,0,270,270}, {8,0,0,0,270,270}, {8,0,0,0,270,270}, {8,0,0,0,270,270}, {8,0,0,0,270,270},
		{8,0,0,0,270,270}, {8,0,0,0,270,270}, {8,0,0,0,270,270}, {8,0,0,0,270,270}, {8,0,0,0,270,270}, {8,0,0,0,270,270}, {8,0,0,0,270,270}, {8,0,0,0,270,270},
		{8,0,0,0,270,270}, {8,0,0,0,270,270}, {8,0,0,0,270,270}, {8,0,0,0,270,270}, {8,0,0,0,270,270}, {8,0,0,0,270,270}, {8,0,0,0,270,270}, {8,0,0,0,270,270},
		{8,0,0,0,270,270}, {8,0,0,0,270,270}, {8,0,0,0,270,270}, {8,0,0,0,270,270}, {8,0,0,0,270,270}, {8,0,0,0,270,270}, {8,0,0,0,270,270}, {8,0,0,0,270,270},
	};
	// shot-ball effect animation (sheet 2049) per stroke 0..15
	int[][] SHOT_BALL_ANIMS = {{1}, {2}, {3}, {4}, {5}, {6}, {7}, {8}, {9}, {10}, {11}, {12}, {13}, {14}, {15}, {16}};
	// frame of the stroke animation on which bat meets ball, per stroke id
	int[] SHOT_HIT_FRAME = {3,3,3,3,3,3,3,3, 3,3,3,2,2,3,3,3, 3,3,3,3,3,3,3,3, 3,3,3,3,3,3,3,3, 3,3,3,3,3,3,3,3, 3,3,3,3,3,3,3,3};
	// timing-window centre shift (in gaps) per stroke id
	int[] timingShifts = new int[48];
	// scratch for judgeTiming: [band][low, high]
	int[][] timingZones = new int[4][2];
	// shot strength in crowd mode 1: perfect hi, perfect lo, nick hi, nick lo
	int[][] ballStrengths = {{34}, {22}, {17}, {14}};
	// batting class 0..3: {base shot strength, batting rating %, -, -}
	int[][] bowlerStatPresets = {{30, 85, 0, 0}, {26, 72, 0, 0}, {22, 62, 0, 0}, {16, 40, 0, 0}};

	// right-hander's stroke per coarse cell (row = length 0 full..2 short, col 0 off..2 leg), by spin level 0..10
	int[] RIGHT_SHOT_00 = {2, 2, 4, 4, 4, 4, 4, 0, 0, 7, 7};
	int[] RIGHT_SHOT_01 = {4, 4, 0, 0, 7, 0, 7, 7, 6, 6, 6};
	int[] RIGHT_SHOT_02 = {0, 0, 7, 6, 6, 6, 8, 8, 10, 10, 14};
	int[] RIGHT_SHOT_10 = {3, 3, 4, 4, 4, 4, 5, 5, 0, 0, 11};
	int[] RIGHT_SHOT_11 = {4, 4, 11, 11, 0, 12, 7, 7, 6, 6, 8};
	int[] RIGHT_SHOT_12 = {7, 7, 6, 6, 8, 8, 8, 10, 10, 13, 13};
	int[] RIGHT_SHOT_20 = {1, 1, 3, 3, 3, 3, 5, 5, 12, 12, 9};
	int[] RIGHT_SHOT_21 = {3, 3, 5, 12, 12, 9, 9, 13, 13, 8, 8};
	int[] RIGHT_SHOT_22 = {12, 12, 9, 9, 9, 9, 13, 13, 10, 10, 8};
	// left-hander's stroke per cell (col 0 is his leg side), by spin level 0..10
	int[] LEFT_SHOT_00 = {14, 10, 10, 8, 8, 6, 6, 6, 7, 0, 0};
	int[] LEFT_SHOT_01 = {6, 6, 6, 7, 7, 0, 7, 0, 0, 4, 4};
	int[] LEFT_SHOT_02 = {7, 7, 0, 0, 4, 4, 4, 4, 4, 2, 2};
	int[] LEFT_SHOT_10 = {13, 13, 10, 10, 8, 8, 8, 6, 6, 7, 7};
	int[] LEFT_SHOT_11 = {8, 6, 6, 7, 7, 12, 0, 11, 11, 4, 4};
	int[] LEFT_SHOT_12 = {11, 0, 0, 5, 5, 4, 4, 4, 4, 3, 3};
	int[] LEFT_SHOT_20 = {8, 10, 10, 13, 13, 9, 9, 9, 9, 12, 12};
	int[] LEFT_SHOT_21 = {8, 8, 13, 13, 9, 9, 12, 12, 5, 3, 3};
	int[] LEFT_SHOT_22 = {9, 12, 12, 5, 5, 3, 3, 3, 3, 1, 1};
	// stroke pools per cell (only their lengths are read)
	int[] STROKES_00 = {2, 4, 0, 7};
	int[] STROKES_01 = {4, 0, 7, 6};
	int[] STROKES_02 = {0, 7, 6, 8, 10, 14};
	int[] STROKES_10 = {3, 4, 5, 0, 11};
	int[] STROKES_11 = {4, 11, 0, 12, 7, 6, 8};
	int[] STROKES_12 = {7, 6, 8, 10, 13};
	int[] STROKES_20 = {1, 3, 5, 12, 9};
	int[] STROKES_21 = {3, 5, 12, 9, 13, 8};
	int[] STROKES_21_LEFT = {8, 13, 9, 12, 5, 3};
	int[] STROKES_22 = {12, 9, 13, 10, 8};
	// lofted-shot pools per cell, right-hander's view
	int[] shotAnims00 = {4, 15, 2};
	int[] shotAnims01 = {15, 7, 0};
	int[] shotAnims02 = {6, 14, 10};
	int[] shotAnims10 = {4, 3, 15};
	int[] shotAnims11 = {7, 15, 0};
	int[] shotAnims12 = {6, 8, 14};
	int[] shotAnims20 = {3, 1, 5};
	int[] shotAnims21 = {9, 13, 7};
	int[] shotAnims22 = {9, 13, 14};
	// lofted-shot pools for the mirrored column 2 (left-hander's off side)
	int[] altShotAnims02 = {4, 15, 2};
	int[] altShotAnims11 = {7, 15, 0};
	int[] altShotAnims12 = {4, 3, 15};
	int[] altShotAnims22 = {3, 1, 5};
	// aimed strokes that suit each cell, right-hander
	int[] validStrokes00 = {2, 4, 11, 7, 3};
	int[] validStrokes01 = {7, 11, 4, 6, 12};
	int[] validStrokes02 = {6, 8, 10, 11};
	int[] validStrokes10 = {4, 3, 11, 12, 1};
	int[] validStrokes11 = {11, 12, 7, 4, 6};
	int[] validStrokes12 = {8, 6, 13, 12, 11};
	int[] validStrokes20 = {3, 1, 5, 12};
	int[] validStrokes21 = {12, 13, 9, 5};
	int[] validStrokes22 = {9, 13, 8, 12};
	// aimed strokes that suit each cell, left-hander (columns mirrored)
	int[] altValidStrokes00 = {6, 8, 10, 11};
	int[] altValidStrokes01 = {7, 11, 4, 6, 12};
	int[] altValidStrokes02 = {2, 4, 11, 7, 3};
	int[] altValidStrokes10 = {8, 6, 13, 12, 11};
	int[] altValidStrokes11 = {11, 12, 7, 4, 6};
	int[] altValidStrokes12 = {4, 3, 11, 12, 1};
	int[] altValidStrokes20 = {9, 13, 8, 12};
	int[] altValidStrokes21 = {12, 13, 9, 5};
	int[] altValidStrokes22 = {3, 1, 5, 12};

	// ---- bowler and delivery ----
	// per style s: {ball step px/frame and timing gap, -, post-bounce drop, speed spread, spin p 1..5, group g}
	int[][] BOWLER_PARAMS = {
		{10, 0, 6, 14, 1, 0}, {10, 0, 6, 14, 1, 0}, {9, 0, 6, 14, 2, 0},
		{9, 0, 5, 13, 2, 1}, {8, 0, 5, 13, 3, 1}, {8, 0, 5, 13, 3, 1},
		{7, 0, 4, 12, 4, 2}, {6, 0, 4, 12, 5, 2}, {6, 0, 4, 12, 5, 2},
	};
	// per g: run-up animation {over / left-arm-over, -, -, mirrored}
	int[][] bowlerStartFrames = {{1, 1, 1, 39}, {1, 1, 1, 39}, {0, 0, 0, 38}};
	// per g: {-, run-up frame at which the ball is released}
	int[][] frameLimits = {{0, 12}, {0, 12}, {0, 10}};
	// per g: first ball frame (10 frames) on the keeper/umpire sheet
	int[][] spriteBases = {{20}, {30}, {40}};
	// per g: the keeper starts a take once ball y < 30 + value: past the stumps (y 80-100), before the ball ends at y 30
	int[] KEEPER_REACH_Y = {40, 40, 50};
	// umpire call remap (identity)
	int[] UMPIRE_CALLS = {0, 1, 2, 3, 4, 5, 6, 7, 8};
	// wide test per hand: {low x, y limit, high x, y limit}
	int[][] WIDE_LIMITS = {{96, 110, 152, 110}, {96, 110, 152, 110}};
	// per g: ball release point {x, y}, over the wicket
	int[][] releasePoints = {{118, 262}, {118, 262}, {120, 260}};
	// per g: ball release point, round the wicket
	int[][] altReleasePoints = {{132, 262}, {132, 262}, {130, 260}};
	// far end of the post-bounce line, over / round the wicket
	int[][] targetPoints = {{124, 96}};
	int[][] altTargetPoints = {{122, 96}};
	// per g: ball aim point near the striker (inside the pitch box), over / round the wicket
	int[][] targetPositions = {{124, 138}, {124, 138}, {124, 140}};
	int[][] altTargetPositions = {{126, 138}, {126, 138}, {126, 140}};
	// per g: bowler start position, over / round the wicket
	int[][] BOWLER_POS = {{112, 276}, {112, 276}, {114, 272}};
	int[][] BOWLER_POS_ALT = {{136, 276}, {136, 276}, {134, 272}};
	// pitch box (65x56) top-left, view pixels
	int[][] targetAreas = {{92, 124}};
	// 7x7 fine pitch cells [row*7+col], row 0 nearest the batsman: {grade 0 good..2 poor, out type (30 allows lbw), length 0 full..2 short}
	byte[][] PITCH_CELL_INFO = {
		{2,0,0}, {2,0,0}, {2,30,0}, {2,30,0}, {2,30,0}, {2,0,0}, {2,0,0},
		{2,0,0}, {1,0,0}, {1,30,0}, {1,30,0}, {1,30,0}, {1,0,0}, {2,0,0},
		{2,0,1}, {1,0,1}, {0,30,1}, {0,30,1}, {0,30,1}, {1,0,1}, {2,0,1},
		{2,0,1}, {1,0,1}, {0,30,1}, {0,30,1}, {0,30,1}, {1,0,1}, {2,0,1},
		{2,0,1}, {1,0,1}, {0,0,1}, {0,0,1}, {0,0,1}, {1,0,1}, {2,0,1},
		{2,0,2}, {1,0,2}, {1,0,2}, {1,0,2}, {1,0,2}, {1,0,2}, {2,0,2},
		{2,0,2}, {2,0,2}, {2,0,2}, {2,0,2}, {2,0,2}, {2,0,2}, {2,0,2},
	};
	// per length row: y lift of the pre-bounce line
	int[] pitchOffsets = {0, 3, 6};
	// per length row: y where the ball switches between the flight and the ground drawing
	int[][] groundLevels = {{240}, {240}, {240}};
	// per length row: spinner's extra rise before the height frame drops
	int[] stepSizes = {2, 3, 4};
	// per length row: ball height offsets before the bounce
	int[][] defaultPreBounceHeights = {
		{-6, -6, -6, -6, -6, -6, -6, -6, -6, -6},
		{-20, -18, -16, -14, -12, -10, -8, -6, -4, -2},
		{-20, -17, -14, -11, -8, -6, -4, -3, -2, -1},
	};
	// per length row: ball height offsets after the bounce
	int[][] defaultAimOffsets = {
		{0, -1, -2, -3, -4, -5, -6, -7, -8, -9},
		{0, -2, -4, -6, -8, -10, -11, -12, -13, -14},
		{0, -3, -6, -9, -12, -15, -17, -19, -20, -21},
	};
	// lofted arc: {progress step, flight length, height change per frame}
	int[][] loftArc = {{4, 100, 2}};
	// lofted ball peak height
	int[] ELEVATION_LIMITS = {30};
	// lofted ball drawing y offset
	int[] keeperOffsets = {0};

	// ---- keeper and fielding ----
	// keeper animation per action 0..13 (identity)
	int[] KEEPER_ANIMS = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13};
	// frame of each keeper animation at which the take completes
	int[] KEEPER_CATCH_FRAME = {2, 2, 3, 3, 2, 2, 2, 2, 2, 2, 2, 4, 2, 2};
	// keeper point per keeper animation {x, y}
	int[][] shotAimPoints = {
		{126, 100}, {126, 100}, {124, 104}, {124, 104}, {134, 100}, {116, 100}, {124, 100},
		{126, 100}, {126, 100}, {126, 100}, {126, 100}, {126, 100}, {126, 106}, {126, 100},
	};
	// per g: keeper position {x right-hander, y, x left-hander}
	int[][] defaultAimTable = {{126, 100, 122}, {126, 100, 122}, {126, 108, 122}};
	// per throw zone 0..4: {bowler x, y, take animation, standing gather, running gather}; the bowler's
	// 48x48 box stands on the point a throw to his end aims at, the keeper's spot + (50, 143)
	int[][] STUMP_THROW_TARGETS = {
		{170, 266, 10, 15, 20}, {172, 268, 11, 16, 21}, {176, 270, 12, 17, 22},
		{180, 268, 13, 18, 23}, {182, 266, 14, 19, 24},
	};
	// walk-in point of the bowler's-end fielder, view pixels
	int[][] BOWLER_END_OFFSETS = {{150, 272}};
	// initial shot-angle sprite
	int[] angleSprites = {0};
	// per fielding row: defaults for bowlerSpeeds
	int[][] defaultBowlerSpeeds = {{0, 0, 0}, {0, 0, 0}, {0, 0, 0}, {0, 0, 0}, {0, 0, 0}};
	// field-setting ids (0..7, captions 377+id): early overs (also powerplay cap and first setting), middle, late
	byte[] earlyFieldSettings = {0, 1, 2};
	byte[] middleFieldSettings = {3, 4};
	byte[] lateFieldSettings = {5, 6, 7};
	// spin-meter needle first frame per g on sheet 24577
	int[] SPIN_NEEDLE_FRAMES = {25, 25, 25};

	// ---- teams and players (team order MI, DC, DD, CSK, RCB, KKR, KXIP, RR) ----
	// squads: 120 rows, team t player i at t*15+i, first eleven = XI;
	// {name text id, bowling style 0..8, arm (3 = left, mirrored), bowling rating %, keeper, portrait frame,
	//  matches, wickets, economy*100, best wickets, best runs, round the wicket}
	int[][] teamPlayers = {
		// MI
		{640,7,0,25,0,0,40,0,780,0,15,0}, {641,7,0,26,0,1,45,1,821,1,22,0}, {642,7,0,27,0,2,50,2,862,2,29,0},
		{643,7,0,25,0,3,55,3,903,0,36,0}, {644,7,0,0,1,4,60,0,0,0,0,0}, {645,3,0,64,0,5,65,70,665,5,27,0},
		{646,7,0,70,0,6,70,76,718,3,30,0}, {647,2,0,77,0,7,75,82,771,4,13,0}, {648,6,0,82,0,8,80,88,824,5,16,1},
		{649,4,3,84,0,9,85,94,877,3,19,0}, {650,0,0,89,0,10,90,100,680,4,22,0}, {651,7,0,27,0,11,95,2,831,2,17,0},
		{652,1,0,72,0,12,40,52,786,3,28,0}, {653,8,0,61,0,13,45,58,839,4,31,0}, {654,7,0,0,1,14,50,0,0,0,0,0},
		// DC
		{655,7,0,23,0,15,47,1,809,1,16,0}, {656,7,0,24,0,16,52,2,850,2,23,0}, {657,7,0,25,0,17,57,3,891,0,30,0},
		{658,7,0,23,0,18,62,4,932,1,37,0}, {659,7,0,0,1,19,67,0,0,0,0,0}, {660,4,0,62,0,20,72,80,702,3,12,0},
		{661,8,3,68,0,21,77,86,755,4,15,0}, {662,0,0,75,0,22,82,92,808,5,18,0}, {663,7,0,80,0,23,87,98,861,3,21,0},
		{664,5,0,82,0,24,92,104,664,4,24,0}, {665,1,0,87,0,25,97,110,717,5,27,0}, {666,7,0,25,0,26,42,3,860,0,18,0},
		{667,2,0,70,0,27,47,62,823,4,13,0}, {668,6,0,59,0,28,52,5,942,2,32,0}, {669,7,0,0,1,29,57,0,0,0,0,0},
		// DD
		{670,7,0,21,0,30,54,2,838,2,17,0}, {671,7,0,22,0,31,59,3,879,0,24,0}, {672,7,0,23,0,32,64,4,920,1,31,0},
		{673,7,0,21,0,33,69,5,961,2,38,0}, {674,7,0,0,1,34,74,0,0,0,0,0}, {675,5,0,60,0,35,79,90,739,4,17,0},
		{676,6,0,66,0,36,84,96,792,5,20,0}, {677,1,0,73,0,37,89,102,845,3,23,0}, {678,8,0,78,0,38,94,108,898,4,26,0},
		{679,3,3,80,0,39,99,114,701,5,29,0}, {680,2,0,85,0,40,44,60,754,3,12,0}, {681,7,0,23,0,41,49,4,889,1,19,0},
		{682,0,0,68,0,42,54,72,860,5,18,0}, {683,7,0,57,0,43,59,6,971,0,33,0}, {684,7,0,0,1,44,64,0,0,0,0,0},
		// CSK
		{685,7,0,19,0,45,61,3,867,0,18,0}, {686,7,0,20,0,46,66,4,908,1,25,0}, {687,7,0,21,0,47,71,5,949,2,32,0},
		{688,7,0,19,0,48,76,6,790,0,39,0}, {689,7,0,0,1,49,81,0,0,0,0,0}, {690,3,0,58,0,50,86,8,872,2,28,0},
		{691,7,3,64,0,51,91,106,829,3,25,0}, {692,2,0,71,0,52,96,112,882,4,28,0}, {693,6,0,76,0,53,41,58,685,5,31,1},
		{694,4,0,78,0,54,46,64,738,3,14,0}, {695,0,0,83,0,55,51,70,791,4,17,0}, {696,7,0,21,0,56,56,5,918,2,20,0},
		{697,1,0,66,0,57,61,82,897,3,23,0}, {698,8,0,55,0,58,66,7,800,1,34,0}, {699,7,0,0,1,59,71,0,0,0,0,0},
		// RCB
		{700,7,0,25,0,60,68,4,896,1,19,0}, {701,7,0,26,0,61,73,5,937,2,26,0}, {702,7,0,27,0,62,78,6,978,0,33,0},
		{703,7,0,25,0,63,83,7,819,1,15,0}, {704,7,0,0,1,64,88,0,0,0,0,0}, {705,4,0,64,0,65,93,110,813,3,27,0},
		{706,8,0,70,0,66,98,116,866,4,30,0}, {707,0,0,77,0,67,43,62,669,5,13,0}, {708,7,0,82,0,68,48,68,722,3,16,0},
		{709,5,3,84,0,69,53,74,775,4,19,0}, {710,1,0,89,0,70,58,80,828,5,22,0}, {711,7,0,27,0,71,63,6,947,0,21,0},
		{712,2,0,72,0,72,68,92,684,4,28,0}, {713,6,0,61,0,73,73,73,737,5,31,0}, {714,7,0,0,1,74,78,0,0,0,0,0},
		// KKR
		{715,7,0,23,0,75,75,5,925,2,20,0}, {716,7,0,24,0,76,80,6,966,0,27,0}, {717,7,0,25,0,77,85,7,807,1,34,0},
		{718,7,0,23,0,78,90,8,848,2,16,0}, {719,7,0,0,1,79,95,0,0,0,0,0}, {720,5,0,62,0,80,40,60,850,4,12,0},
		{721,6,3,68,0,81,45,66,653,5,15,0}, {722,1,0,75,0,82,50,72,706,3,18,0}, {723,8,0,80,0,83,55,78,759,4,21,0},
		{724,3,0,82,0,84,60,84,812,5,24,0}, {725,2,0,87,0,85,65,65,865,3,27,0}, {726,7,0,25,0,86,70,7,976,1,22,0},
		{727,0,0,70,0,87,75,77,721,5,13,0}, {728,7,0,59,0,88,80,0,858,0,36,0}, {729,7,0,0,1,89,85,0,0,0,0,0},
		// KXIP
		{730,7,0,21,0,90,82,6,954,0,21,0}, {731,7,0,22,0,91,87,7,795,1,28,0}, {732,7,0,23,0,92,92,8,836,2,35,0},
		{733,7,0,21,0,93,97,0,877,0,17,0}, {734,7,0,0,1,94,42,0,0,0,0,0}, {735,3,0,60,0,95,47,70,887,5,17,0},
		{736,7,0,66,0,96,52,76,690,3,20,0}, {737,2,0,73,0,97,57,57,743,4,23,0}, {738,6,0,78,0,98,62,63,796,5,26,1},
		{739,4,3,80,0,99,67,69,849,3,29,0}, {740,0,0,85,0,100,72,75,652,4,12,0}, {741,7,0,23,0,101,77,8,805,2,23,0},
		{742,1,0,68,0,102,82,87,758,3,18,0}, {743,8,0,57,0,103,87,1,887,1,37,0}, {744,7,0,0,1,104,92,0,0,0,0,0},
		// RR
		{745,7,0,19,0,105,89,7,783,1,22,0}, {746,7,0,20,0,106,94,8,824,2,29,0}, {747,7,0,21,0,107,99,0,865,0,36,0},
		{748,7,0,19,0,108,44,1,906,1,18,0}, {749,7,0,0,1,109,49,0,0,0,0,0}, {750,4,0,58,0,110,54,3,788,0,32,0},
		{751,8,3,64,0,111,59,61,727,4,25,0}, {752,0,0,71,0,112,64,67,780,5,28,0}, {753,7,0,76,0,113,69,73,833,3,31,0},
		{754,5,0,78,0,114,74,79,886,4,14,0}, {755,1,0,83,0,115,79,85,689,5,17,0}, {756,7,0,21,0,116,84,0,834,0,24,0},
		{757,2,0,66,0,117,89,97,795,4,23,0}, {758,6,0,55,0,118,94,2,916,2,38,0}, {759,7,0,0,1,119,99,0,0,0,0,0},
	};
	// batting attributes, same rows: {name text id, batting class 0 best..3, hand 0 right 1 left}
	int[][] playerAttributes = {
		{640,0,0}, {641,0,1}, {642,0,0}, {643,1,0}, {644,1,0}, {645,1,1}, {646,2,0}, {647,2,0},
		{648,3,0}, {649,3,0}, {650,3,0}, {651,1,0}, {652,3,0}, {653,2,0}, {654,2,0},
		{655,0,1}, {656,0,0}, {657,0,0}, {658,1,0}, {659,1,0}, {660,1,0}, {661,2,0}, {662,2,0},
		{663,3,1}, {664,3,0}, {665,3,0}, {666,1,0}, {667,3,0}, {668,2,0}, {669,2,0},
		{670,0,0}, {671,0,1}, {672,0,0}, {673,1,0}, {674,1,0}, {675,1,1}, {676,2,0}, {677,2,0},
		{678,3,0}, {679,3,0}, {680,3,0}, {681,1,0}, {682,3,0}, {683,2,0}, {684,2,0},
		{685,0,1}, {686,0,0}, {687,0,0}, {688,1,0}, {689,1,0}, {690,1,0}, {691,2,0}, {692,2,0},
		{693,3,1}, {694,3,0}, {695,3,0}, {696,1,0}, {697,3,0}, {698,2,0}, {699,2,0},
		{700,0,0}, {701,0,1}, {702,0,0}, {703,1,0}, {704,1,0}, {705,1,1}, {706,2,0}, {707,2,0},
		{708,3,0}, {709,3,0}, {710,3,0}, {711,1,0}, {712,3,0}, {713,2,0}, {714,2,0},
		{715,0,1}, {716,0,0}, {717,0,0}, {718,1,0}, {719,1,0}, {720,1,0}, {721,2,0}, {722,2,0},
		{723,3,1}, {724,3,0}, {725,3,0}, {726,1,0}, {727,3,0}, {728,2,0}, {729,2,0},
		{730,0,0}, {731,0,1}, {732,0,0}, {733,1,0}, {734,1,0}, {735,1,1}, {736,2,0}, {737,2,0},
		{738,3,0}, {739,3,0}, {740,3,0}, {741,1,0}, {742,3,0}, {743,2,0}, {744,2,0},
		{745,0,1}, {746,0,0}, {747,0,0}, {748,1,0}, {749,1,0}, {750,1,0}, {751,2,0}, {752,2,0},
		{753,3,1}, {754,3,0}, {755,3,0}, {756,1,0}, {757,3,0}, {758,2,0}, {759,2,0},
	};

	// captain's squad slot per team
	int[] CAPTAIN_INDEX = {2, 0, 3, 4, 1, 2, 5, 3};
	// five first-choice bowlers per team (XI slots)
	int[][] teamBowlers = {
		{10, 9, 8, 7, 6}, {10, 9, 8, 7, 6}, {10, 9, 8, 7, 6}, {10, 9, 8, 7, 6},
		{10, 9, 8, 7, 6}, {10, 9, 8, 7, 6}, {10, 9, 8, 7, 6}, {10, 9, 8, 7, 6},
	};
	// team ratings % (batting, bowling, fielding, experience)
	int[][] teamRatings = {
		{85, 80, 75, 82}, {78, 74, 72, 70}, {76, 72, 70, 68}, {84, 82, 80, 88},
		{86, 68, 70, 74}, {80, 78, 74, 72}, {74, 70, 72, 66}, {72, 76, 74, 70},
	};
	// columns of the per-player live stat rows
	int statCount = 22;

	// ---- resources ----
	// image sets of the batting and bowling player banks
	int[] sheetIds = {18435, 18436};
	// sheets of the batting and bowling player banks
	int[] playerSheetIds = {18432, 18433};
	// per team: {index table bank 0, index table bank 1, fielder palette, keeper/ground palette, menu palette}
	int[][] teamData = {
		{19456, 19457, 20480, 20488, 20496}, {19458, 19459, 20481, 20489, 20497},
		{19460, 19461, 20482, 20490, 20498}, {19462, 19463, 20483, 20491, 20499},
		{19464, 19465, 20484, 20492, 20500}, {19466, 19467, 20485, 20493, 20501},
		{19468, 19469, 20486, 20494, 20502}, {19470, 19471, 20487, 20495, 20503},
	};
}
