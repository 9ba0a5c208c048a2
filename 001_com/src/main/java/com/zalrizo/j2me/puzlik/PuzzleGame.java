/*
 * Runs a picture puzzle: a photo is cut into a 4 by 6 grid of 90-pixel tiles and shuffled, and the
 * player restores it by dragging one tile onto another cell so that the two swap places. The host
 * calls update with the elapsed milliseconds to advance a state machine held in state, and paint
 * draws whatever that state shows. onPointer and onDrag only store the latest touch, which update
 * reads on its next call. The per-tile arrays, boardGrid and the six sprite slots are shared by
 * both paths, and setState runs each state's entry work before switching. After a solve the
 * session tallies time and moves into the Settings best times, then moves on to the next stage; it
 * leaves through host.onStateFinish with 107 (quit from the menu) or 108 (after the last stage).
 */
package com.zalrizo.j2me.puzlik;

import javax.microedition.lcdui.Image;
import unnamed.GameHost;
import unnamed.Placeable;
import unnamed.Sized;

// puzzles (plansze)
public final class PuzzleGame extends Scene implements Placeable, GameHost {
	private static int CONST_START = 0;
	private static int CONST_ONE = 1;
	private static int CONST_TWO = 2;
	private static int CONST_THREE = 3;
	private static int CONST_FOUR = 4;
	private static int CONST_SEVEN = 7;
	private static int CONST_EIGHT = 8;
	private static int CONST_TEN = 10;
	private static int CONST_TWELVE = 12;
	private static int CONST_FOURTEEN = 14;
	private static int CONST_SIXTEEN = 16;
	private static int CONST_EIGHTEEN = 18;
	private static int CONST_TWENTY = 20;
	private static int CONST_ZERO_ALT = 0;
	private static int CONST_ONE_ALT = 1;
	private static int CONST_TEN_ALT = 10;
	private static int CONST_ELEVEN = 11;
	private static int CONST_TWELVE_ALT = 12;
	/**
	 * Milliseconds of update time that must gather before the next grid cell is revealed during
	 * the shuffle reveal of state 5.
	 */
	private static int TIMER_STEP_LIMIT = 30;
	/**
	 * The board is BOARD_COLUMNS by BOARD_ROWS tiles of TILE_SIZE pixels, so 4 by 6 cells of 90
	 * give a 360 by 540 board holding 24 tiles.
	 */
	private static int BOARD_ROWS = 6;
	private static int BOARD_COLUMNS = 4;
	private static int TILE_SIZE = 90;
	private static int BANNER_Y = 557;
	/**
	 * Pixels covered per animation step when a dropped tile slides to its cell; the step count is
	 * the larger axis distance divided by this, plus one.
	 */
	private static int DRAG_STEP_DIVISOR = 45;
	/**
	 * Half period of the banner blink: overlayTimer runs from -5000 to 5000 and the banner shows
	 * only while it is non-negative, giving 5 s on and 5 s off.
	 */
	private static int OVERLAY_TIMER_LIMIT = 5000;
	private static int TIMER_X = 254;
	private static int TIMER_Y = 591;
	private static int DELAY_SHORT = 200;
	private static int DELAY_MEDIUM = 400;
	private static int DELAY_BRIEF = 200;
	private static int DELAY_SPRITE = 400;
	private static int FADE_DURATION = 2000;
	private static int TIMER_LONG = 3000;
	private static int TIMER_MID = 2000;
	private static int TIMER_SHORT = 1000;
	private static int TIMER_PAUSE = 3000;
	private static int TIMER_END = 4000;
	/**
	 * Move-count limits for the bonus, paired in order with PRICE_TIER1 to PRICE_TIER4; a count at
	 * or under a limit takes that many seconds off the time.
	 */
	private static int MOVES_FRUGAL_TIER1 = 20;
	private static int MOVES_FRUGAL_TIER2 = 30;
	private static int MOVES_FRUGAL_TIER3 = 45;
	private static int MOVES_FRUGAL_TIER4 = 70;
	private static int PRICE_TIER1 = 30;
	private static int PRICE_TIER2 = 20;
	private static int PRICE_TIER3 = 10;
	private static int PRICE_TIER4 = 5;
	private static int HEADER_Y = 25;
	private static int ROW_SPACING = 8;
	/**
	 * Half period of the price line blink on the tally screen, used with bonusScroll the same way
	 * OVERLAY_TIMER_LIMIT is used with overlayTimer.
	 */
	private static int SCROLL_LIMIT = 1000;
	private static int IDLE_LIMIT = 2000;
	private static int SHADE_ALPHA_A = 160;
	private static int SHADE_ALPHA_B = 160;
	private static int SHADE_ALPHA_C = 160;
	private static int RECT_STRIDE = 4;
	private static int RECT_Y = 1;
	private static int RECT_WIDTH = 2;
	private static int RECT_HEIGHT = 3;
	/**
	 * Fixed canvas size used to build and tile the fade buffer, independent of ScreenSize.
	 */
	private static int CANVAS_WIDTH = 360;
	private static int CANVAS_HEIGHT = 640;
	// indices of the loaded sounds
	private static int SOUND_SCORE_LINE = 0;
	private static int SOUND_BONUS = 0;
	private static int SOUND_TILE_HOME = 1;
	private static int SOUND_LEVEL_DONE = 2;
	private static int SOUND_RECORD = 3;
	private GameHost host;
	private GameController controller;
	private Image tileImage;
	private Image backgroundImage;
	private Image tileSheet;
	private Image bannerImage;
	private Image scoreImage;
	private Image titleImage;
	/**
	 * Current session state: 0 and 1 set up, 2 stage intro, 3 whole picture, 4 picture shown from
	 * the menu, 5 shuffle reveal, 6 play, 7 music fade, 8 score tally, 10 theme finished.
	 */
	private int state;
	private int prevState;
	/**
	 * State entered when a tap dismisses the overlay; -1 means the tap only closes the overlay,
	 * and the current state's own code decides what follows.
	 */
	private int pendingState;
	/**
	 * Set by any pointer release and cleared by setState and startOverlay, so only a release after
	 * an overlay has started can dismiss it.
	 */
	private boolean tapped;
	private boolean overlayActive;
	private int overlayTimer;
	/**
	 * Last pointer event. update reads its action through getPointerAction, so the same action is
	 * seen on every update until the next event arrives.
	 */
	private Sized pointerEvent;
	private int touchX;
	private int touchY;
	/**
	 * Scratch rectangles reused by every draw call; each draw sets both of them before use.
	 */
	private Rect destRect;
	private Rect srcRect;
	/**
	 * Counts only swaps of two different tiles, not drops back onto the tile's own cell.
	 */
	private int moveCount;
	/**
	 * Play clock in milliseconds; the timer shows it, and it becomes the starting score of the
	 * tally.
	 */
	private int playTimeMs;
	private int scrollOffset;
	/**
	 * Y of the board's top edge; tiles cover x 0 to boardWidth and y boardTop to boardTop plus
	 * boardHeight.
	 */
	private int boardTop;
	private int boardWidth;
	private int boardHeight;
	private int tileCount;
	private long elapsedMs;
	/**
	 * Number of grid cells already revealed in state 5, counted in row-major order.
	 */
	private int placedCount;
	/**
	 * Indexed [column][row] and holding the tile number in that cell; tile n is the piece of the
	 * picture at row n / 4, column n % 4.
	 */
	private int[][] boardGrid;
	/**
	 * Top-left pixel that a sliding tile starts its slide from.
	 */
	private int[] tileCurX;
	private int[] tileCurY;
	/**
	 * Top-left pixel of the cell the tile now occupies; drawBoard draws resting tiles here.
	 */
	private int[] tileHomeX;
	private int[] tileHomeY;
	/**
	 * Offset of the grab point inside the dragged tile, so the tile keeps its place under the
	 * finger; reset to 0 on drop.
	 */
	private int[] tileOriginX;
	private int[] tileOriginY;
	/**
	 * Float position of a sliding tile, advanced by tileStepX/Y on each update and drawn while
	 * tileMoving is set.
	 */
	private float[] tileAnimX;
	private float[] tileAnimY;
	/**
	 * Per-update movement of a sliding tile, rounded by integer division; the last step replaces
	 * the float position with the exact home, so rounding never leaves a tile off its cell.
	 */
	private float[] tileStepX;
	private float[] tileStepY;
	/**
	 * Number of updates a slide lasts (steps plus one), and the number done so far; the slide ends
	 * when the two are equal.
	 */
	private float[] tileStepCount;
	private float[] tileStepDone;
	private boolean[] tileMoving;
	/**
	 * True while a tile is dragged or sliding; drawBoard skips locked tiles in its grid pass, and
	 * the solved check waits until no tile is locked.
	 */
	private boolean[] tileLocked;
	/**
	 * Grab offset inside the cell, written by tileAt as a side result.
	 */
	private int cellOffsetX;
	private int cellOffsetY;
	/**
	 * True from a press on the board until the release; while set, it blocks new grabs, item
	 * selection and the pressed highlight.
	 */
	private boolean tileDragging;
	private int draggedTile;
	/**
	 * Pointer position the dragged tile is drawn at, updated on the press and on move events
	 * inside the board.
	 */
	private int dragX;
	private int dragY;
	/**
	 * Top-left pixel of the cell last written by placeTile, read right after each call.
	 */
	private int cellHomeX;
	private int cellHomeY;
	/**
	 * Red level of the dragged tile's border, stepped by wobbleStep on each paint and bounced
	 * between about 60 and 250.
	 */
	private int wobblePhase;
	private int wobbleStep;
	/**
	 * Number of toolbar sprite slots (0 to 2); slots 3 to 5 form the menu, shown when
	 * extraSpriteCount is 3.
	 */
	private int spriteCount;
	/**
	 * Sprite slot chosen by a tap and acted on in the next processItemSelection call; -1 when none
	 * is chosen.
	 */
	private int selectedItem;
	/**
	 * When true the sprite is drawn from its alternate rectangle, shifted right by spriteOffset.
	 */
	private boolean[] spriteHidden;
	private int[] spriteX;
	private int[] spriteY;
	private int[] spriteSrcX;
	private int[] spriteSrcY;
	private int[] spriteW;
	private int[] spriteH;
	/**
	 * Alternate source rectangle, used for the pressed highlight and for sprites with spriteHidden
	 * set.
	 */
	private int[] spriteDstX;
	private int[] spriteDstY;
	private int[] spriteDstW;
	private int[] spriteDstH;
	/**
	 * Sprites with this flag set get no pressed highlight.
	 */
	private boolean[] spriteFixed;
	private int[] spriteOffset;
	/**
	 * True between a press and a release in state 6; drives the pressed highlight.
	 */
	private boolean pointerDown;
	/**
	 * Set on a release in state 6; processItemSelection turns it into a selectedItem by
	 * hit-testing the active sprites.
	 */
	private boolean itemPressed;
	/**
	 * 0 when the menu is closed and 3 when it is open; it shifts the range of tappable sprite
	 * slots and freezes board input and the play clock.
	 */
	private int extraSpriteCount;
	private boolean showTimer;
	/**
	 * Music volume when the fade began; the fade scales it down to 0 over FADE_DURATION.
	 */
	private int fadeStartVolume;
	private int fadeRemaining;
	private boolean showTimeBonus;
	private boolean showCountBonus;
	private boolean showPriceBonus;
	private boolean showResultBonus;
	/**
	 * Step of the tally in state 8 (0 to 5) or of the ending in state 10 (0 to 1).
	 */
	private int bonusPhase;
	private int phaseTimer;
	private int phaseDuration;
	/**
	 * Seconds taken off the time for a low move count; 0 when the count is above the last tier.
	 */
	private int bonusPrice;
	/**
	 * Play time in milliseconds carried into the tally, reduced by the price and clamped at 0.
	 */
	private int bonusScore;
	/**
	 * Rank 0, 1 or 2 won by the new time, or -1 when it ranks nowhere; selects the result sprite.
	 */
	private int bonusIndex;
	private boolean bonusActive;
	/**
	 * Blink clock for the price line, running from -1000 to 1000; the line shows while the clock
	 * is positive, or at all times once the bonus stops counting.
	 */
	private int bonusScroll;
	/**
	 * Buffer of translucent black pixels built on first use by drawFade.
	 */
	private int[] fadePixels;
	/**
	 * Stage within the current theme, counted from 0; it picks the picture, the music and the
	 * best-time slot.
	 */
	private int stageIndex;
	private int screenRight;
	private int screenBottom;
	/**
	 * Right and bottom limits beyond which drawNumber skips glyphs, taken from ScreenSize.
	 */
	private int clipRight;
	private int clipBottom;
	// sprite sheet rectangles: x, y, width, height per entry
	private static int[] spriteTable = {
		341, 252, 161, 51, 2, 252, 225, 121, 2, 202, 138, 47, 228, 249, 112,
		52, 146, 202, 340, 44, 0, 0, 0, 0, 0, 0, 0, 0, 228, 306, 257, 56, 299,
		421, 74, 50, 375, 421, 74, 50, 234, 425, 53, 47, 168, 425, 53, 47, 127,
		375, 124, 49, 2, 375, 124, 49, 504, 201, 95, 76, 504, 279, 95, 76, 2,
		425, 122, 48, 125, 425, 42, 48, 401, 2, 198, 197, 201, 2, 199, 199, 2,
		2, 198, 197, 0, 0, 0, 0, 0, 0, 90, 90, 11, 7, 65, 66, 145, 0, 35, 52,
		92, 0, 52, 84, 145, 67, 23, 23, 169, 67, 23, 23
	};
	// digit and symbol glyph rectangles, grouped by color set
	private static int[] digitTable = {
		450, 418, 16, 27, 468, 418, 15, 27, 485, 418, 15, 27, 502, 418, 16,
		27, 520, 418, 15, 27, 537, 418, 15, 27, 554, 418, 14, 27, 571, 418, 16,
		27, 450, 446, 16, 27, 468, 446, 15, 27, 485, 446, 15, 27, 502, 446, 15,
		27, 525, 364, 29, 50, 252, 364, 26, 51, 279, 364, 30, 47, 311, 364, 28,
		46, 341, 364, 31, 45, 373, 364, 29, 48, 404, 364, 29, 48, 435, 364, 27,
		51, 464, 364, 28, 49, 494, 364, 28, 49, 555, 364, 20, 50, 0, 0, 0, 0
	};
	/**
	 * Picture file for each theme and stage, looked up at Settings.theme * Settings.stagesPerTheme
	 * + stageIndex.
	 */
	private static String[] stageImageNames = {
		"natura-1.jpg", "natura-2.jpg", "natura-3.jpg", "natura-4.jpg",
		"natura-5.jpg", "morze-1.jpg", "morze-2.jpg", "morze-3.jpg",
		"morze-4.jpg", "morze-5.jpg", "miejsca-1.jpg", "miejsca-2.jpg",
		"miejsca-3.jpg", "miejsca-4.jpg", "miejsca-5.jpg", "inne-1.jpg",
		"inne-2.jpg", "inne-3.jpg", "inne-4.jpg", "inne-5.jpg"
	};

	/**
	 * Allocates one slot per tile in every per-tile array and six sprite slots, sizes the board
	 * from the tile constants and starts in state 0; images, sprites and the picture come later
	 * from loadImages and setState.
	 */
	PuzzleGame(GameHost host, GameController controller) {
		this.destRect = new Rect();
		this.srcRect = new Rect();
		this.boardGrid = new int[BOARD_COLUMNS][BOARD_ROWS];
		this.tileCurX = new int[BOARD_COLUMNS * BOARD_ROWS];
		this.tileCurY = new int[BOARD_COLUMNS * BOARD_ROWS];
		this.tileHomeX = new int[BOARD_COLUMNS * BOARD_ROWS];
		this.tileHomeY = new int[BOARD_COLUMNS * BOARD_ROWS];
		this.tileOriginX = new int[BOARD_COLUMNS * BOARD_ROWS];
		this.tileOriginY = new int[BOARD_COLUMNS * BOARD_ROWS];
		this.tileAnimX = new float[BOARD_COLUMNS * BOARD_ROWS];
		this.tileAnimY = new float[BOARD_COLUMNS * BOARD_ROWS];
		this.tileStepX = new float[BOARD_COLUMNS * BOARD_ROWS];
		this.tileStepY = new float[BOARD_COLUMNS * BOARD_ROWS];
		this.tileStepCount = new float[BOARD_COLUMNS * BOARD_ROWS];
		this.tileStepDone = new float[BOARD_COLUMNS * BOARD_ROWS];
		this.tileMoving = new boolean[BOARD_COLUMNS * BOARD_ROWS];
		this.tileLocked = new boolean[BOARD_COLUMNS * BOARD_ROWS];
		this.spriteHidden = new boolean[6];
		this.spriteX = new int[6];
		this.spriteY = new int[6];
		this.spriteSrcX = new int[6];
		this.spriteSrcY = new int[6];
		this.spriteW = new int[6];
		this.spriteH = new int[6];
		this.spriteDstX = new int[6];
		this.spriteDstY = new int[6];
		this.spriteDstW = new int[6];
		this.spriteDstH = new int[6];
		this.spriteFixed = new boolean[6];
		this.spriteOffset = new int[6];
		this.stageIndex = 0;
		this.screenRight = 0;
		this.screenBottom = 0;
		this.clipRight = 0;
		this.clipBottom = 0;
		this.clipRight = ScreenSize.width;
		this.clipBottom = ScreenSize.height;
		this.host = host;
		this.controller = controller;
		this.state = 0;
		this.scrollOffset = 0;
		// Leaves a 10-pixel strip above the board; with 540 pixels of tiles the board ends at y
		// 550, above the banner at 557 and the toolbar at 566.
		this.boardTop = 10;
		this.boardWidth = BOARD_COLUMNS * TILE_SIZE;
		this.boardHeight = BOARD_ROWS * TILE_SIZE;
		this.tileCount = BOARD_ROWS * BOARD_COLUMNS;
		this.stageIndex = 0;
		this.extraSpriteCount = 0;
	}

	/**
	 * Advances the session by deltaMs milliseconds: it runs the current state's per-frame work,
	 * then, while an overlay is up, advances its blink and lets a tap close it and enter
	 * pendingState.
	 */
	final void update(int deltaMs) {
		switch (this.state) {
			// States 0 and 1 each last one update: 0 moves to 1, which lays out the sprites, and 1
			// moves to 2, which loads the stage.
			case 0:
				this.setState(1);
				break;
			case 1:
				this.setState(2);
				break;
			case 4:
				// While the whole picture is shown from the menu button, the play clock keeps
				// running.
				this.addPlayTime(deltaMs);
				break;
			case 5:
				// Reveals one more cell each time 30 ms have gathered; leftover time is dropped,
				// so the 24 cells take at least 24 updates and 720 ms.
				this.elapsedMs += deltaMs;
				if (this.elapsedMs >= TIMER_STEP_LIMIT) {
					this.elapsedMs = 0L;
					this.placedCount++;
					if (this.placedCount == this.tileCount) {
						this.setState(6);
					}
				}
				break;
			case 6:
				// Board input and drag handling run only while the menu is closed.
				if (this.extraSpriteCount <= 0) {
					// A press inside the board with no drag running grabs the tile in that cell,
					// remembers where inside the tile it was grabbed, and locks it so the grid
					// pass skips it.
					if (this.isInsideBoard(this.touchX, this.touchY) && this.getPointerAction() == 0 && !this.tileDragging) {
						this.draggedTile = this.tileAt(this.touchX, this.touchY);
						this.tileOriginX[this.draggedTile] = this.cellOffsetX;
						this.tileOriginY[this.draggedTile] = this.cellOffsetY;
						this.tileLocked[this.draggedTile] = true;
						this.tileDragging = true;
						this.dragX = this.touchX;
						this.dragY = this.touchY;
					}
					// A move event inside the board makes the dragged tile follow the pointer;
					// moves outside leave it at its last position inside the board.
					if (this.getPointerAction() == 2 && this.tileDragging && this.isInsideBoard(this.touchX, this.touchY)) {
						this.dragX = this.touchX;
						this.dragY = this.touchY;
					}
					// On a release inside the board the dragged tile takes the drop cell and
					// slides into it; on a release outside it is only unlocked, so it is drawn
					// back in its old cell.
					if (this.getPointerAction() == 1 && this.tileDragging) {
						if (this.isInsideBoard(this.touchX, this.touchY)) {
							int targetTile = this.tileAt(this.touchX, this.touchY);
							// Writes the dragged tile into the cell under the pointer and leaves
							// that cell's top-left in cellHomeX/Y; the old home is saved first
							// because it becomes the target tile's new cell.
							this.placeTile(this.draggedTile, this.touchX, this.touchY, 0, this.boardTop);
							int homeXTmp = this.tileHomeX[this.draggedTile];
							int homeYTmp = this.tileHomeY[this.draggedTile];
							this.tileHomeX[this.draggedTile] = this.cellHomeX;
							this.tileHomeY[this.draggedTile] = this.cellHomeY;
							// The slide starts where the tile was let go: the pointer position
							// minus the grab offset.
							this.tileCurX[this.draggedTile] = this.touchX - this.tileOriginX[this.draggedTile];
							this.tileCurY[this.draggedTile] = this.touchY - this.tileOriginY[this.draggedTile];
							this.tileOriginX[this.draggedTile] = 0;
							this.tileOriginY[this.draggedTile] = 0;
							this.tileAnimX[this.draggedTile] = this.tileCurX[this.draggedTile];
							this.tileAnimY[this.draggedTile] = this.tileCurY[this.draggedTile];
							this.tileMoving[this.draggedTile] = true;
							int diffX = this.tileHomeX[this.draggedTile] - this.tileCurX[this.draggedTile];
							int diffY = this.tileHomeY[this.draggedTile] - this.tileCurY[this.draggedTile];
							// Example: a tile dropped 100 px right of its cell has diffX -100, so
							// steps = 100 / 45 + 1 = 3 and each step moves -33 px; the slide lasts
							// 4 updates and ends with an exact snap.
							int steps = Math.max(Math.abs(diffX) / DRAG_STEP_DIVISOR, Math.abs(diffY) / DRAG_STEP_DIVISOR) + 1;
							this.tileStepX[this.draggedTile] = diffX / steps;
							this.tileStepY[this.draggedTile] = diffY / steps;
							this.tileStepCount[this.draggedTile] = steps + 1;
							this.tileStepDone[this.draggedTile] = 0.0f;
							// When the drop cell held a different tile, the two swap: that tile
							// slides from the drop cell to the dragged tile's old cell, and only
							// such swaps count as moves.
							if (this.draggedTile != targetTile) {
								// the tile that was under the drop point moves to the dragged tile's old cell
								this.placeTile(targetTile, homeXTmp, homeYTmp, 0, this.boardTop);
								this.tileHomeX[targetTile] = this.cellHomeX;
								this.tileHomeY[targetTile] = this.cellHomeY;
								this.tileOriginX[targetTile] = 0;
								this.tileOriginY[targetTile] = 0;
								// The target tile starts from the dragged tile's new home, which
								// is the drop cell it was sitting in.
								this.tileCurX[targetTile] = this.tileHomeX[this.draggedTile];
								this.tileCurY[targetTile] = this.tileHomeY[this.draggedTile];
								this.tileAnimX[targetTile] = this.tileCurX[targetTile];
								this.tileAnimY[targetTile] = this.tileCurY[targetTile];
								this.tileMoving[targetTile] = true;
								this.tileLocked[targetTile] = true;
								diffX = this.tileHomeX[targetTile] - this.tileCurX[targetTile];
								diffY = this.tileHomeY[targetTile] - this.tileCurY[targetTile];
								steps = Math.max(Math.abs(diffX) / DRAG_STEP_DIVISOR, Math.abs(diffY) / DRAG_STEP_DIVISOR) + 1;
								this.tileStepX[targetTile] = diffX / steps;
								this.tileStepY[targetTile] = diffY / steps;
								this.tileStepCount[targetTile] = steps + 1;
								this.tileStepDone[targetTile] = 0.0f;
								++this.moveCount;
							}
						} else {
							this.tileLocked[this.draggedTile] = false;
						}
						this.tileDragging = false;
					}
					// Advances every sliding tile. On the last step a tile lands exactly on its
					// home and is unlocked, and if that cell is the tile's correct cell the device
					// vibrates and plays the home sound.
					for (int i = 0; i < this.tileCount; ++i) {
						if (!this.tileMoving[i]) continue;
						this.tileAnimX[i] += this.tileStepX[i];
						this.tileAnimY[i] += this.tileStepY[i];
						this.tileStepDone[i] += 1.0f;
						if (this.tileStepDone[i] != this.tileStepCount[i]) continue;
						this.tileCurX[i] = this.tileHomeX[i];
						this.tileCurY[i] = this.tileHomeY[i];
						this.tileMoving[i] = false;
						this.tileLocked[i] = false;
						// Cell index of the home: a home at x 180, y 100 with boardTop 10 gives
						// row 1, column 2 and position 6, so tile 6 is in place there.
						int iPuzzleRow = (this.tileHomeY[i] - this.boardTop) / TILE_SIZE;
						int iPuzzleCol = this.tileHomeX[i] / TILE_SIZE;
						int iPuzzlePos = iPuzzleRow * BOARD_COLUMNS + iPuzzleCol;
						if (iPuzzlePos != i) continue;
						this.controller.vibrate(DELAY_SHORT);
						this.controller.playSound(SOUND_TILE_HOME);
					}
					// The solve check runs only once no tile is dragged or sliding, so the last
					// swap finishes its animation before the state changes.
					boolean allDone = true;
					for (int i = 0; i < this.tileCount; ++i) {
						if (!this.tileMoving[i] && !this.tileLocked[i]) continue;
						allDone = false;
					}
					if (allDone) {
						int expected = 0;
						boolean solved = true;
						// the board is solved when every cell holds its own tile
						for (int row = 0; row < BOARD_ROWS; ++row) {
							for (int col = 0; col < BOARD_COLUMNS; ++col) {
								if (this.boardGrid[col][row] != expected) {
									solved = false;
								}
								++expected;
							}
						}
						if (solved) {
							this.setState(7);
						}
					}
				}
				// Menu and toolbar taps are handled in state 6 even while the menu is open.
				this.processItemSelection();
				// The play clock is paused while the menu is open.
				if (this.extraSpriteCount == 0) {
					this.addPlayTime(deltaMs);
				}
				break;
			case 7:
				// Fades the music out over FADE_DURATION, then pauses it and starts the tally.
				this.fadeRemaining -= deltaMs;
				if (this.fadeRemaining <= 0) {
					this.controller.pauseMusic();
					this.setState(8);
					break;
				}
				// Volume falls in step with the time left: with a start volume of 80 and 500 ms
				// left, 500 * 80 / 2000 = 20.
				int vol = this.fadeRemaining * this.fadeStartVolume / FADE_DURATION;
				this.controller.setMusicVolume(vol);
				break;
			case 8:
				this.phaseTimer += deltaMs;
				this.bonusScroll += deltaMs;
				// The price blink clock wraps from 1000 to -1000, giving one second shown and one
				// second hidden.
				if (this.bonusScroll > SCROLL_LIMIT) {
					this.bonusScroll = -SCROLL_LIMIT;
				}
				// Each phase waits phaseDuration ms, then shows the next line of the tally and
				// sets the wait for the phase after it.
				switch (this.bonusPhase) {
					// Phase 0 waits the 3000 ms set on entry to state 8 before the tally starts.
					case 0:
						if (this.phaseTimer > this.phaseDuration) {
							this.bonusPhase = 1;
							this.phaseDuration = TIMER_MID;
							this.phaseTimer = 0;
						}
						break;
					// Phase 1 shows the time line after 2000 ms more.
					case 1:
						if (this.phaseTimer > this.phaseDuration) {
							this.controller.playSound(SOUND_SCORE_LINE);
							this.controller.vibrate(DELAY_BRIEF);
							this.bonusPhase = 2;
							this.showTimeBonus = true;
							this.phaseDuration = TIMER_SHORT;
							this.phaseTimer = 0;
						}
						break;
					// Phase 2 shows the move count after 1000 ms and turns it into a price: 20
					// moves or fewer earn 30 s, up to 30 earn 20 s, up to 45 earn 10 s, and up to
					// 70 earn 5 s.
					case 2:
						if (this.phaseTimer > this.phaseDuration) {
							this.controller.playSound(SOUND_SCORE_LINE);
							this.controller.vibrate(DELAY_BRIEF);
							this.showCountBonus = true;
							this.phaseDuration = TIMER_PAUSE;
							this.phaseTimer = 0;
							int price = 0;
							if (this.moveCount <= MOVES_FRUGAL_TIER1) {
								price = PRICE_TIER1;
							} else if (this.moveCount <= MOVES_FRUGAL_TIER2) {
								price = PRICE_TIER2;
							} else if (this.moveCount <= MOVES_FRUGAL_TIER3) {
								price = PRICE_TIER3;
							} else if (this.moveCount <= MOVES_FRUGAL_TIER4) {
								price = PRICE_TIER4;
							}
							this.bonusPrice = price;
							if (this.bonusPrice > 0) {
								this.controller.playSound(SOUND_BONUS);
								this.showPriceBonus = true;
								this.bonusActive = true;
								this.bonusScroll = 0;
								this.bonusPhase = 3;
							} else {
								this.bonusPhase = 4;
							}
						}
						break;
					case 3:
						if (this.phaseTimer > this.phaseDuration) {
							// the move bonus is taken off the time in whole seconds
							this.bonusScore -= this.bonusPrice * 1000;
							// Example: 95000 ms with a 20 s price gives 75000 ms, so 75 s is
							// ranked; a time under 30 s with a 30 s price clamps to 0.
							this.bonusScore = Math.max(this.bonusScore, 0);
							int seconds = this.bonusScore / 1000;
							// Best times are stored as three blocks of Settings.pictureCount
							// entries, one block per rank, each indexed by the picture's theme and
							// stage.
							int base = Settings.theme * Settings.stagesPerTheme + this.stageIndex;
							int oldBest = Settings.bestTimes[0 * Settings.pictureCount + base];
							int oldSecond = Settings.bestTimes[1 * Settings.pictureCount + base];
							int oldThird = Settings.bestTimes[2 * Settings.pictureCount + base];
							int place;
							// A new time shifts the entries below its rank down one place and
							// drops the old third. With stored times 80, 90 and 120, a time of 75
							// becomes first and 80 and 90 move to second and third. A time equal
							// to a stored one does not rank above it.
							if (seconds < oldBest) {
								int tmpBest = Settings.bestTimes[0 * Settings.pictureCount + base];
								int tmpBestMark = Settings.bestTimeMarks[0 * Settings.pictureCount + base];
								int tmpSecond = Settings.bestTimes[1 * Settings.pictureCount + base];
								int tmpSecondMark = Settings.bestTimeMarks[1 * Settings.pictureCount + base];
								Settings.bestTimes[1 * Settings.pictureCount + base] = tmpBest;
								Settings.bestTimeMarks[1 * Settings.pictureCount + base] = tmpBestMark;
								Settings.bestTimes[2 * Settings.pictureCount + base] = tmpSecond;
								Settings.bestTimeMarks[2 * Settings.pictureCount + base] = tmpSecondMark;
								Settings.bestTimes[0 * Settings.pictureCount + base] = seconds;
								// Each new entry gets the mark 3; shifted entries keep their own
								// marks.
								Settings.bestTimeMarks[0 * Settings.pictureCount + base] = 3;
								place = 0;
							} else if (seconds < oldSecond) {
								int tmpSecond = Settings.bestTimes[1 * Settings.pictureCount + base];
								int tmpSecondMark = Settings.bestTimeMarks[1 * Settings.pictureCount + base];
								Settings.bestTimes[2 * Settings.pictureCount + base] = tmpSecond;
								Settings.bestTimeMarks[2 * Settings.pictureCount + base] = tmpSecondMark;
								Settings.bestTimes[1 * Settings.pictureCount + base] = seconds;
								Settings.bestTimeMarks[1 * Settings.pictureCount + base] = 3;
								place = 1;
							} else if (seconds < oldThird) {
								Settings.bestTimes[2 * Settings.pictureCount + base] = seconds;
								Settings.bestTimeMarks[2 * Settings.pictureCount + base] = 3;
								place = 2;
							} else {
								place = -1;
							}
							this.bonusIndex = place;
							// A new record plays its sound and shows the result line for 4000 ms.
							if (this.bonusIndex != -1) {
								this.controller.playSound(SOUND_RECORD);
								this.controller.vibrate(DELAY_SPRITE);
								this.showResultBonus = true;
								this.phaseDuration = TIMER_END;
								this.phaseTimer = 0;
							}
							this.bonusPhase = 4;
						}
						break;
					// Phase 4 shows the tap banner at once when no record was set, or after the
					// record line has shown for 4000 ms; the banner has no pending state.
					case 4:
						if (!this.showResultBonus) {
							this.startOverlay(-1);
							this.bonusActive = false;
							this.bonusPhase = 5;
						} else if (this.phaseTimer > this.phaseDuration) {
							this.startOverlay(-1);
							this.bonusActive = false;
							this.bonusPhase = 5;
						}
						break;
					// Phase 5 waits for the tap that closes the banner, then loads the next stage
					// or, after the last stage of the theme, shows the theme ending.
					case 5:
						if (!this.overlayActive) {
							this.stageIndex++;
							if (this.stageIndex == Settings.stagesPerTheme) {
								this.setState(10);
							} else {
								this.setState(2);
							}
						}
						break;
					default:
						break;
				}
				break;
			// The theme ending waits 2000 ms, shows the tap banner, and after the tap pauses the
			// music and reports 108 to the host.
			case 10:
				this.phaseTimer += deltaMs;
				switch (this.bonusPhase) {
					case 0:
						if (this.phaseTimer > IDLE_LIMIT) {
							this.bonusPhase = 1;
							this.startOverlay(-1);
						}
						break;
					case 1:
						if (!this.overlayActive) {
							this.controller.pauseMusic();
							this.host.onStateFinish(108);
						}
						break;
					default:
						break;
				}
				break;
			default:
				break;
		}
		// Runs after the state work, so when a setState above has just started an overlay, tapped
		// is already cleared and a tap from before cannot close it.
		if (this.overlayActive) {
			this.overlayTimer += deltaMs;
			if (this.overlayTimer > OVERLAY_TIMER_LIMIT) {
				this.overlayTimer = -OVERLAY_TIMER_LIMIT;
			}
			// A tap closes the overlay; a pendingState of -1 leaves the state as it is, and bonus
			// phase 5 or ending phase 1 then sees that overlayActive is false.
			if (this.tapped) {
				this.stopOverlay();
				if (this.pendingState != -1) {
					this.setState(this.pendingState);
				}
			}
		}
	}

	/**
	 * True when the point lies in the tile area, with the left and top edges included and the
	 * right and bottom edges excluded.
	 */
	private boolean isInsideBoard(int x, int y) {
		if (x >= 0 && x < 0 + this.boardWidth && y >= this.boardTop && y < this.boardTop + this.boardHeight) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the tile in the cell under a board point and stores the point's offset inside that
	 * cell in cellOffsetX/Y. It expects a point inside the board, as checked by isInsideBoard.
	 * Example: x 200, y 150 with boardTop 10 gives column 2, row 1 and an offset of 20, 50.
	 */
	private int tileAt(int x, int y) {
		y -= this.boardTop;
		int col = x / TILE_SIZE;
		int row = y / TILE_SIZE;
		this.cellOffsetX = x - col * TILE_SIZE;
		this.cellOffsetY = y - row * TILE_SIZE;
		return this.boardGrid[col][row];
	}

	/**
	 * Puts the tile into the cell that holds x - offX, y - offY and leaves that cell's top-left
	 * pixel in cellHomeX/Y. Callers pass offY = boardTop, so x and y are screen pixels; a home at
	 * y 100 maps back to row 1.
	 */
	private void placeTile(int tile, int x, int y, int offX, int offY) {
		x -= offX;
		y -= offY;
		int col = x / TILE_SIZE;
		int row = y / TILE_SIZE;
		this.cellHomeX = 0 + col * TILE_SIZE;
		this.cellHomeY = this.boardTop + row * TILE_SIZE;
		this.boardGrid[col][row] = tile;
	}

	/**
	 * Acts on the sprite chosen by the previous tap, or else hit-tests a new tap against the
	 * active sprites, so each tap takes effect one call after it is seen. It returns true only
	 * when the session is left through the quit item. While a tile is dragged it does nothing and
	 * leaves the pending tap for later.
	 */
	private boolean processItemSelection() {
		if (this.tileDragging) {
			return false;
		}
		if (this.selectedItem != -1) {
			// Slot 0 shows the whole picture, slot 1 opens the menu, slot 4 quits with 107 and
			// slot 5 closes the menu; slots 2 and 3 only clear the choice.
			switch (this.selectedItem) {
				case 0:
					this.controller.playSound(0);
					this.setState(4);
					break;
				case 1:
					this.controller.playSound(0);
					this.extraSpriteCount = 3;
					break;
				case 4:
					this.controller.playSound(0);
					this.controller.pauseMusic();
					this.host.onStateFinish(107);
					return true;
				case 5:
					this.controller.playSound(0);
					this.extraSpriteCount = 0;
					break;
				default:
					break;
			}
			this.selectedItem = -1;
			return false;
		}
		if (this.itemPressed) {
			// With the menu closed, slots 0 to 2 are tested; with it open, slots 3 to 5, so the
			// toolbar cannot be tapped behind the menu. The first slot that holds the point wins.
			int startSprite = 0 + this.extraSpriteCount;
			int endSprite = this.spriteCount + this.extraSpriteCount;
			for (int i = startSprite; i < endSprite; ++i) {
				if (this.touchX < this.spriteX[i] || this.touchX >= this.spriteX[i] + this.spriteW[i] || this.touchY < this.spriteY[i] || this.touchY >= this.spriteY[i] + this.spriteH[i]) continue;
				this.selectedItem = i;
				break;
			}
			// Cleared even when no sprite was hit, so a tap elsewhere is dropped.
			this.itemPressed = false;
			return false;
		}
		return false;
	}

	/**
	 * Hides the overlay and resets its blink, so the banner shows at once when an overlay starts
	 * again.
	 */
	private void stopOverlay() {
		this.overlayActive = false;
		this.overlayTimer = 0;
		this.tapped = false;
	}

	/**
	 * Shows the tap banner and sets the state that a tap will enter; any earlier tap or chosen
	 * item is dropped, so neither can act on the new overlay.
	 */
	private void startOverlay(int pendingState) {
		this.stopOverlay();
		this.pendingState = pendingState;
		this.overlayActive = true;
		this.tapped = false;
		this.selectedItem = -1;
	}

	/**
	 * Adds the elapsed time to the play clock and keeps it between 0 and 3599000 ms, which the
	 * mm:ss timer shows as 59:59.
	 */
	private void addPlayTime(long deltaMs) {
		this.playTimeMs = (int) (this.playTimeMs + deltaMs);
		// capped just under one hour
		if (this.playTimeMs >= 3599000) {
			this.playTimeMs = 3599000;
		}
		if (this.playTimeMs < 0) {
			this.playTimeMs = 0;
		}
	}

	final void render(Renderer renderer) {
		paint(renderer);
	}

	/**
	 * Draws the frame for the current state, then draws the blinking overlay banner over it when
	 * an overlay is up and its image is loaded.
	 */
	final void paint(Renderer renderer) {
		switch (this.state) {
			case 0:
				return;
			// Stage intro: background and toolbar, a title graphic centered and pushed down by
			// boardTop, and the stage number, counted from 1, under it in the second glyph color.
			case 2: {
				this.drawBoard(renderer, false, false);
				int base = 0 * RECT_STRIDE;
				int x = (ScreenSize.width - spriteTable[base + RECT_WIDTH]) / 2;
				int y = (ScreenSize.height - spriteTable[base + RECT_HEIGHT]) / 2 + this.boardTop;
				this.srcRect.setPosition(spriteTable[base], spriteTable[base + RECT_Y]);
				this.srcRect.setSize(spriteTable[base + RECT_WIDTH], spriteTable[base + RECT_HEIGHT]);
				this.destRect.setPosition(x, y);
				this.destRect.setSize(spriteTable[base + RECT_WIDTH], spriteTable[base + RECT_HEIGHT]);
				renderer.drawImageInRect(this.destRect, this.tileImage, this.srcRect);
				int numberY = y + spriteTable[base + RECT_HEIGHT];
				this.drawNumber(renderer, this.tileImage, this.stageIndex + 1, ScreenSize.width / 2 - 10, numberY, CONST_ONE_ALT);
				break;
			}
			// The whole picture is drawn in one piece before the shuffle and while it is shown
			// from the menu.
			case 3:
			case 4:
				this.drawBoard(renderer, true, true);
				break;
			case 5:
				this.drawBoard(renderer, false, false);
				// Reveals the shuffled tiles in row-major order, one cell per reveal step; cell i
				// is at row i / 4, column i % 4, and its piece of the picture comes from the tile
				// number stored there.
				for (int i = 0; i < this.placedCount; ++i) {
					int row = i / BOARD_COLUMNS;
					int col = i % BOARD_COLUMNS;
					int tile = this.boardGrid[col][row];
					int tileRow = tile / BOARD_COLUMNS;
					int tileCol = tile % BOARD_COLUMNS;
					this.srcRect.setPosition(tileCol * TILE_SIZE, tileRow * TILE_SIZE);
					this.srcRect.setSize(TILE_SIZE, TILE_SIZE);
					this.destRect.setPosition(0 + col * TILE_SIZE, this.boardTop + row * TILE_SIZE);
					this.destRect.setSize(TILE_SIZE, TILE_SIZE);
					renderer.drawImageInRect(this.destRect, this.tileSheet, this.srcRect);
				}
				break;
			case 6:
				this.drawBoard(renderer, true, false);
				break;
			case 7:
				this.drawBoard(renderer, true, false);
				break;
			// Tally screen: the solved picture under a shade, then lines stacked from y 25 for the
			// header, time, moves, price and record, each placed below the one before it.
			case 8: {
				this.drawBoard(renderer, true, true);
				this.drawSprites(renderer, true);
				this.drawFade(renderer, SHADE_ALPHA_B);
				int y = HEADER_Y;
				int header = CONST_ONE * RECT_STRIDE;
				int x = (ScreenSize.width - spriteTable[header + RECT_WIDTH]) / 2;
				this.srcRect.setPosition(spriteTable[header], spriteTable[header + RECT_Y]);
				this.srcRect.setSize(spriteTable[header + RECT_WIDTH], spriteTable[header + RECT_HEIGHT]);
				this.destRect.setPosition(x, y);
				this.destRect.setSize(spriteTable[header + RECT_WIDTH], spriteTable[header + RECT_HEIGHT]);
				renderer.drawImageInRect(this.destRect, this.tileImage, this.srcRect);
				y += spriteTable[header + RECT_HEIGHT] + ROW_SPACING;
				if (this.showTimeBonus) {
					x = ScreenSize.width / 4;
					int label = CONST_THREE * RECT_STRIDE;
					this.srcRect.setPosition(spriteTable[label], spriteTable[label + RECT_Y]);
					this.srcRect.setSize(spriteTable[label + RECT_WIDTH], spriteTable[label + RECT_HEIGHT]);
					this.destRect.setPosition(x, y);
					this.destRect.setSize(spriteTable[label + RECT_WIDTH], spriteTable[label + RECT_HEIGHT]);
					renderer.drawImageInRect(this.destRect, this.tileImage, this.srcRect);
					// The time shown is bonusScore, so once the price is taken off, this line
					// shows the reduced time.
					this.drawTimer(renderer, x + spriteTable[label + RECT_WIDTH] + 5, y, this.bonusScore, CONST_ONE_ALT);
					y += spriteTable[label + RECT_HEIGHT] + ROW_SPACING;
				}
				if (this.showCountBonus) {
					int label = CONST_TWO * RECT_STRIDE;
					x = ScreenSize.width / 4;
					this.srcRect.setPosition(spriteTable[label], spriteTable[label + RECT_Y]);
					this.srcRect.setSize(spriteTable[label + RECT_WIDTH], spriteTable[label + RECT_HEIGHT]);
					this.destRect.setPosition(x, y);
					this.destRect.setSize(spriteTable[label + RECT_WIDTH], spriteTable[label + RECT_HEIGHT]);
					renderer.drawImageInRect(this.destRect, this.tileImage, this.srcRect);
					this.drawNumber(renderer, this.tileImage, this.moveCount, x + spriteTable[label + RECT_WIDTH], y, CONST_ONE_ALT);
					y += spriteTable[label + RECT_HEIGHT];
				}
				if (this.showPriceBonus) {
					// blinks while the bonus is being counted
					if (this.bonusScroll > 0 || !this.bonusActive) {
						// Glyph 11 of the first color set leads the price and the score image
						// follows the digits; the group is centered using digitCount to get its
						// width.
						int glyph = 0 * CONST_TWELVE_ALT * RECT_STRIDE + CONST_ELEVEN * RECT_STRIDE;
						int glyphW = digitTable[glyph + RECT_WIDTH];
						int priceW = glyphW + digitCount(this.bonusPrice) * glyphW;
						x = (ScreenSize.width - (this.scoreImage.getWidth() + priceW + glyphW)) / 2;
						this.drawDigit(renderer, this.tileImage, x, y, CONST_ELEVEN, 0);
						int numberX = x + glyphW;
						this.drawNumber(renderer, this.tileImage, this.bonusPrice, numberX, y, 0);
						int endX = numberX + (digitCount(this.bonusPrice) * glyphW + glyphW);
						renderer.drawImageAt(new Point(endX - glyphW / 2, y), this.scoreImage);
					}
					y += this.scoreImage.getHeight() + ROW_SPACING;
				}
				if (this.showResultBonus) {
					// Result sprites 18, 19 and 20 go with ranks 0, 1 and 2, with a second graphic
					// drawn below, raised by 5 pixels.
					int result = (CONST_EIGHTEEN + this.bonusIndex) * RECT_STRIDE;
					x = (ScreenSize.width - spriteTable[result + RECT_WIDTH]) / 2;
					this.srcRect.setPosition(spriteTable[result], spriteTable[result + RECT_Y]);
					this.srcRect.setSize(spriteTable[result + RECT_WIDTH], spriteTable[result + RECT_HEIGHT]);
					this.destRect.setPosition(x, y);
					this.destRect.setSize(spriteTable[result + RECT_WIDTH], spriteTable[result + RECT_HEIGHT]);
					renderer.drawImageInRect(this.destRect, this.tileImage, this.srcRect);
					int y2 = y + (spriteTable[result + RECT_HEIGHT] + ROW_SPACING);
					int record = CONST_FOUR * RECT_STRIDE;
					y2 -= 5;
					x = (ScreenSize.width - spriteTable[record + RECT_WIDTH]) / 2;
					this.srcRect.setPosition(spriteTable[record], spriteTable[record + RECT_Y]);
					this.srcRect.setSize(spriteTable[record + RECT_WIDTH], spriteTable[record + RECT_HEIGHT]);
					this.destRect.setPosition(x, y2);
					this.destRect.setSize(spriteTable[record + RECT_WIDTH], spriteTable[record + RECT_HEIGHT]);
					renderer.drawImageInRect(this.destRect, this.tileImage, this.srcRect);
				}
				break;
			}
			// Theme ending: the solved picture under a shade, with the ending image centered.
			case 10: {
				this.drawBoard(renderer, true, true);
				this.drawSprites(renderer, false);
				this.drawFade(renderer, SHADE_ALPHA_C);
				int x = (ScreenSize.width - this.titleImage.getWidth()) / 2;
				int y = (ScreenSize.height - this.titleImage.getHeight()) / 2;
				renderer.drawImageAt(new Point(x, y), this.titleImage);
				break;
			}
			default:
				break;
		}
		// The banner sits at y 557, below the board, and shows only during the non-negative half
		// of its blink clock.
		if (this.overlayActive && this.bannerImage != null && this.overlayTimer >= 0) {
			renderer.drawImageAt(new Point((ScreenSize.width - this.bannerImage.getWidth()) / 2, BANNER_Y), this.bannerImage);
		}
	}

	/**
	 * Draws ms as mm:ss in the given glyph color, with two digits each and glyph 10 between them;
	 * minutes wrap at 60. Example: 75000 ms is 75 s, drawn as 0 then 1, the separator, then 15,
	 * giving 01:15.
	 */
	private void drawTimer(Renderer renderer, int x, int y, int ms, int color) {
		int totalSec = ms / 1000;
		int minutes = totalSec % 3600 / 60;
		int seconds = totalSec % 60;
		// A zero draws two 0 glyphs, and a single-digit value gets a leading 0.
		if (minutes == 0) {
			x += this.drawNumber(renderer, this.tileImage, 0, x, y, color);
			x += this.drawNumber(renderer, this.tileImage, 0, x, y, color);
		} else {
			if (minutes < 10) {
				x += this.drawNumber(renderer, this.tileImage, 0, x, y, color);
			}
			x += this.drawNumber(renderer, this.tileImage, minutes, x, y, color);
		}
		x += this.drawDigit(renderer, this.tileImage, x, y, CONST_TEN_ALT, color);
		if (seconds == 0) {
			x += this.drawNumber(renderer, this.tileImage, 0, x, y, color);
			this.drawNumber(renderer, this.tileImage, 0, x, y, color);
		} else {
			if (seconds < 10) {
				x += this.drawNumber(renderer, this.tileImage, 0, x, y, color);
			}
			this.drawNumber(renderer, this.tileImage, seconds, x, y, color);
		}
	}

	/**
	 * Draws glyph digit of color set color, where each set holds 12 glyphs (0 to 9, then 10 and
	 * 11) of four ints each, and returns the glyph's width so the caller can advance x.
	 */
	private int drawDigit(Renderer renderer, Image image, int x, int y, int digit, int color) {
		int base = color * CONST_TWELVE_ALT * RECT_STRIDE;
		base += digit * RECT_STRIDE;
		this.srcRect.setPosition(digitTable[base], digitTable[base + RECT_Y]);
		this.srcRect.setSize(digitTable[base + RECT_WIDTH], digitTable[base + RECT_HEIGHT]);
		this.destRect.setPosition(x, y);
		this.destRect.setSize(digitTable[base + RECT_WIDTH], digitTable[base + RECT_HEIGHT]);
		renderer.drawImageInRect(this.destRect, image, this.srcRect);
		return digitTable[base + RECT_WIDTH];
	}

	/**
	 * Number of characters in the decimal form of value, counting a minus sign.
	 */
	private static int digitCount(int value) {
		String s = new String();
		s += value;
		return s.length();
	}

	/**
	 * Draws each decimal digit of value as a glyph from the given color set, left to right from x,
	 * and returns the total width. It expects a non-negative value, since each character is read
	 * as a digit. Glyphs wholly outside the clip area are skipped but still advance x.
	 */
	private int drawNumber(Renderer renderer, Image image, int value, int x, int y, int color) {
		int totalW = 0;
		int base = color * CONST_TWELVE_ALT * RECT_STRIDE;
		String s = new String();
		s += Integer.toString(value);
		for (int i = 0; i < s.length(); i++) {
			int c = base;
			c += (s.charAt(i) - '0') * RECT_STRIDE;
			this.srcRect.setPosition(digitTable[c], digitTable[c + RECT_Y]);
			this.srcRect.setSize(digitTable[c + RECT_WIDTH], digitTable[c + RECT_HEIGHT]);
			this.destRect.setPosition(x, y);
			int w = digitTable[c + RECT_WIDTH];
			int h = digitTable[c + RECT_HEIGHT];
			this.destRect.setSize(digitTable[c + RECT_WIDTH], digitTable[c + RECT_HEIGHT]);
			if (x + w > 0 && x < this.clipRight && y + h > 0 && y < this.clipBottom) {
				renderer.drawImageInRect(this.destRect, image, this.srcRect);
			}
			totalW += digitTable[c + RECT_WIDTH];
			x += digitTable[c + RECT_WIDTH];
		}
		return totalW;
	}

	/**
	 * Draws the background, then the picture either whole or as the grid of resting tiles, then
	 * the toolbar. In state 6 it adds the dragged tile with its shadow and border, every sliding
	 * tile and, when the menu is open, the menu over a shade.
	 */
	private void drawBoard(Renderer renderer, boolean drawTiles, boolean drawWholePicture) {
		renderer.drawImageAt(new Point(0, 0), this.backgroundImage);
		if (this.tileSheet != null) {
			if (drawWholePicture) {
				renderer.drawImageAt(new Point(0, this.boardTop), this.tileSheet);
			} else if (drawTiles) {
				for (int row = 0; row < BOARD_ROWS; row++) {
					for (int col = 0; col < BOARD_COLUMNS; col++) {
						// Each cell draws its tile's piece of the picture at the tile's home,
						// which matches the cell for resting tiles; dragged and sliding tiles are
						// skipped here and drawn later.
						int tile = this.boardGrid[col][row];
						if (this.tileLocked[tile]) continue;
						int iTmpRow = tile / BOARD_COLUMNS;
						int iTmpCol = tile % BOARD_COLUMNS;
						this.srcRect.setPosition(iTmpCol * TILE_SIZE, iTmpRow * TILE_SIZE);
						this.srcRect.setSize(TILE_SIZE, TILE_SIZE);
						this.destRect.setPosition(this.tileHomeX[tile], this.tileHomeY[tile]);
						this.destRect.setSize(TILE_SIZE, TILE_SIZE);
						renderer.drawImageInRect(this.destRect, this.tileSheet, this.srcRect);
					}
				}
			}
		}
		this.drawSprites(renderer, false);
		if (this.state != 6) {
			return;
		}
		if (this.tileDragging) {
			int dragDrawX = this.dragX - this.tileOriginX[this.draggedTile];
			int dragDrawY = this.dragY - this.tileOriginY[this.draggedTile];
			int iTmpRow2 = this.draggedTile / BOARD_COLUMNS;
			int iTmpCol2 = this.draggedTile % BOARD_COLUMNS;
			// A translucent black square 4 px down and to the right gives the dragged tile a
			// shadow.
			renderer.fillRect(new Color(0, 0, 0, 60), new Rect(dragDrawX + 4, dragDrawY + 4, TILE_SIZE, TILE_SIZE));
			this.srcRect.setPosition(iTmpCol2 * TILE_SIZE, iTmpRow2 * TILE_SIZE);
			this.srcRect.setSize(TILE_SIZE, TILE_SIZE);
			this.destRect.setPosition(dragDrawX, dragDrawY);
			this.destRect.setSize(TILE_SIZE, TILE_SIZE);
			renderer.drawImageInRect(this.destRect, this.tileSheet, this.srcRect);
			// Two nested red outlines, whose red level pulses with wobblePhase.
			renderer.setColor(new Color(this.wobblePhase, 0, 0));
			renderer.drawRect(new Color(this.wobblePhase, 0, 0), new Rect(dragDrawX, dragDrawY, TILE_SIZE, TILE_SIZE));
			renderer.drawRect(new Color(this.wobblePhase, 0, 0), new Rect(dragDrawX + 1, dragDrawY + 1, TILE_SIZE - 2, TILE_SIZE - 2));
		}
		// The pulse advances once per paint, not by time; it reverses at 250 and at 60, and
		// setState restarts it at 70 going up by 10.
		this.wobblePhase += this.wobbleStep;
		if (this.wobblePhase >= 250) {
			this.wobbleStep = -this.wobbleStep;
		} else if (this.wobblePhase <= 60) {
			this.wobbleStep = -this.wobbleStep;
		}
		// Sliding tiles are drawn at their float positions, cut to whole pixels, above the grid.
		for (int i = 0; i < this.tileCount; ++i) {
			if (!this.tileMoving[i]) continue;
			int animX = (int) this.tileAnimX[i];
			int animY = (int) this.tileAnimY[i];
			int row = i / BOARD_COLUMNS;
			int col = i % BOARD_COLUMNS;
			this.srcRect.setPosition(col * TILE_SIZE, row * TILE_SIZE);
			this.srcRect.setSize(TILE_SIZE, TILE_SIZE);
			this.destRect.setPosition(animX, animY);
			this.destRect.setSize(TILE_SIZE, TILE_SIZE);
			renderer.drawImageInRect(this.destRect, this.tileSheet, this.srcRect);
		}
		// With the menu open the sprites are drawn again with the shade between toolbar and menu,
		// so the menu sits above the shaded board.
		if (this.extraSpriteCount > 0) {
			this.drawSprites(renderer, true);
		}
	}

	/**
	 * Draws the toolbar sprites and the play timer and, when the menu is open, the shade (if
	 * withFade is set) and the menu sprites over them. Then, in state 6 with the pointer held and
	 * no drag, it shows the alternate image of the active sprite under the pointer.
	 */
	private void drawSprites(Renderer renderer, boolean withFade) {
		if (this.extraSpriteCount > 0) {
			for (int i = 0; i < this.spriteCount; i++) {
				if (!this.spriteHidden[i]) {
					this.destRect.setPosition(this.spriteX[i], this.spriteY[i]);
					this.destRect.setSize(this.spriteW[i], this.spriteH[i]);
					this.srcRect.setPosition(this.spriteSrcX[i], this.spriteSrcY[i]);
					this.srcRect.setSize(this.spriteW[i], this.spriteH[i]);
				} else {
					// Alternate image, shifted right by spriteOffset (110 for slot 2).
					this.destRect.setPosition(this.spriteX[i] + this.spriteOffset[i], this.spriteY[i]);
					this.destRect.setSize(this.spriteDstW[i], this.spriteDstH[i]);
					this.srcRect.setPosition(this.spriteDstX[i], this.spriteDstY[i]);
					this.srcRect.setSize(this.spriteDstW[i], this.spriteDstH[i]);
				}
				renderer.drawImageInRect(this.destRect, this.tileImage, this.srcRect);
			}
			if (this.showTimer) {
				this.drawTimer(renderer, TIMER_X, TIMER_Y, this.playTimeMs, 0);
			}
			if (withFade) {
				this.drawFade(renderer, SHADE_ALPHA_A);
			}
			// the extra sprites are drawn above the fade
			for (int i = this.spriteCount; i < this.spriteCount + this.extraSpriteCount; i++) {
				if (!this.spriteHidden[i]) {
					this.destRect.setPosition(this.spriteX[i], this.spriteY[i]);
					this.destRect.setSize(this.spriteW[i], this.spriteH[i]);
					this.srcRect.setPosition(this.spriteSrcX[i], this.spriteSrcY[i]);
					this.srcRect.setSize(this.spriteW[i], this.spriteH[i]);
				} else {
					this.destRect.setPosition(this.spriteX[i] + this.spriteOffset[i], this.spriteY[i]);
					this.destRect.setSize(this.spriteDstW[i], this.spriteDstH[i]);
					this.srcRect.setPosition(this.spriteDstX[i], this.spriteDstY[i]);
					this.srcRect.setSize(this.spriteDstW[i], this.spriteDstH[i]);
				}
				renderer.drawImageInRect(this.destRect, this.tileImage, this.srcRect);
			}
		} else {
			// Menu closed: extraSpriteCount is 0, so this loop covers only the toolbar slots.
			for (int i = 0; i < this.spriteCount + this.extraSpriteCount; i++) {
				if (!this.spriteHidden[i]) {
					this.destRect.setPosition(this.spriteX[i], this.spriteY[i]);
					this.destRect.setSize(this.spriteW[i], this.spriteH[i]);
					this.srcRect.setPosition(this.spriteSrcX[i], this.spriteSrcY[i]);
					this.srcRect.setSize(this.spriteW[i], this.spriteH[i]);
				} else {
					this.destRect.setPosition(this.spriteX[i] + this.spriteOffset[i], this.spriteY[i]);
					this.destRect.setSize(this.spriteDstW[i], this.spriteDstH[i]);
					this.srcRect.setPosition(this.spriteDstX[i], this.spriteDstY[i]);
					this.srcRect.setSize(this.spriteDstW[i], this.spriteDstH[i]);
				}
				renderer.drawImageInRect(this.destRect, this.tileImage, this.srcRect);
			}
			if (this.showTimer) {
				this.drawTimer(renderer, TIMER_X, TIMER_Y, this.playTimeMs, 0);
			}
		}
		// No highlight while a tile is dragged.
		if (this.tileDragging) {
			return;
		}
		if (this.pointerDown && this.state == 6) {
			// highlight the sprite under the pointer
			for (int i = 0 + this.extraSpriteCount; i < this.spriteCount + this.extraSpriteCount; ++i) {
				if (this.touchX < this.spriteX[i] || this.touchX >= this.spriteX[i] + this.spriteW[i] || this.touchY < this.spriteY[i] || this.touchY >= this.spriteY[i] + this.spriteH[i]) continue;
				// A fixed sprite under the pointer ends the search without a highlight.
				if (!this.spriteFixed[i]) {
					this.destRect.setPosition(this.spriteX[i], this.spriteY[i]);
					this.destRect.setSize(this.spriteDstW[i], this.spriteDstH[i]);
					this.srcRect.setPosition(this.spriteDstX[i], this.spriteDstY[i]);
					this.srcRect.setSize(this.spriteDstW[i], this.spriteDstH[i]);
					renderer.drawImageInRect(this.destRect, this.tileImage, this.srcRect);
					return;
				}
				return;
			}
		}
	}

	/**
	 * Shades the whole 360 by 640 canvas with translucent black by drawing one 360 by 32 pixel
	 * buffer 20 times down the screen.
	 */
	private void drawFade(Renderer renderer, int alpha) {
		// The buffer is filled only on first use, so the alpha given then applies to every later
		// call; all callers pass 160.
		if (this.fadePixels == null) {
			this.fadePixels = new int[CANVAS_WIDTH * (CANVAS_HEIGHT / 20)];
			int color = alpha * 2550 / 1000 << 24;
			int n = this.fadePixels.length;
			while (--n >= 0) {
				this.fadePixels[n] = color;
			}
		}
		// the screen is covered in 20 strips of the same buffer
		int sliceHeight = CANVAS_HEIGHT / 20;
		int y = 0;
		for (int i = 0; i < 20; i++) {
			renderer.drawPixels(this.fadePixels, 0, CANVAS_WIDTH, 0, y, CANVAS_WIDTH, sliceHeight);
			y += sliceHeight;
		}
	}

	/**
	 * Runs the entry work for newState and switches to it. Every change clears the tap, the
	 * overlay and the drag, restarts the border pulse and shows sprite 0 normally, so each state
	 * starts from the same input state.
	 */
	private void setState(int newState) {
		this.tapped = false;
		this.stopOverlay();
		this.tileDragging = false;
		this.wobblePhase = 70;
		this.wobbleStep = 10;
		this.spriteHidden[0] = false;
		int base;
		switch (newState) {
			case 1:
				((GameController) this.host).startLoading();
				// Each sprite takes its normal image from one spriteTable entry and its alternate
				// image from the next entry; sprite 0 uses entries 12 and 13 and sits at the left
				// of the toolbar row.
				base = CONST_TWELVE * RECT_STRIDE;
				this.spriteX[0] = 0;
				this.spriteY[0] = 582;
				this.spriteSrcX[0] = spriteTable[base];
				this.spriteSrcY[0] = spriteTable[base + RECT_Y];
				this.spriteW[0] = spriteTable[base + RECT_WIDTH];
				this.spriteH[0] = spriteTable[base + RECT_HEIGHT];
				this.spriteDstX[0] = spriteTable[base + RECT_STRIDE];
				this.spriteDstY[0] = spriteTable[base + RECT_STRIDE + RECT_Y];
				this.spriteDstW[0] = spriteTable[base + RECT_STRIDE + RECT_WIDTH];
				this.spriteDstH[0] = spriteTable[base + RECT_STRIDE + RECT_HEIGHT];
				this.spriteOffset[0] = 0;
				this.spriteHidden[0] = false;
				this.spriteFixed[0] = false;
				// Sprite 1 uses entries 14 and 15.
				base = CONST_FOURTEEN * RECT_STRIDE;
				this.spriteX[1] = 131;
				this.spriteY[1] = 566;
				this.spriteSrcX[1] = spriteTable[base];
				this.spriteSrcY[1] = spriteTable[base + RECT_Y];
				this.spriteW[1] = spriteTable[base + RECT_WIDTH];
				this.spriteH[1] = spriteTable[base + RECT_HEIGHT];
				this.spriteDstX[1] = spriteTable[base + RECT_STRIDE];
				this.spriteDstY[1] = spriteTable[base + RECT_STRIDE + RECT_Y];
				this.spriteDstW[1] = spriteTable[base + RECT_STRIDE + RECT_WIDTH];
				this.spriteDstH[1] = spriteTable[base + RECT_STRIDE + RECT_HEIGHT];
				this.spriteOffset[1] = 0;
				this.spriteHidden[1] = false;
				this.spriteFixed[1] = false;
				// Sprite 2 uses entries 16 and 17; its alternate image is drawn 110 px to the
				// right, and it is never highlighted.
				base = CONST_SIXTEEN * RECT_STRIDE;
				this.spriteX[2] = 241;
				this.spriteY[2] = 582;
				this.spriteSrcX[2] = spriteTable[base];
				this.spriteSrcY[2] = spriteTable[base + RECT_Y];
				this.spriteW[2] = spriteTable[base + RECT_WIDTH];
				this.spriteH[2] = spriteTable[base + RECT_HEIGHT];
				this.spriteDstX[2] = spriteTable[base + RECT_STRIDE];
				this.spriteDstY[2] = spriteTable[base + RECT_STRIDE + RECT_Y];
				this.spriteDstW[2] = spriteTable[base + RECT_STRIDE + RECT_WIDTH];
				this.spriteDstH[2] = spriteTable[base + RECT_STRIDE + RECT_HEIGHT];
				this.spriteOffset[2] = 110;
				this.spriteHidden[2] = false;
				this.spriteFixed[2] = true;
				// Slots 0 to 2 are the toolbar; slots 3 to 5 below form the menu, shown only when
				// extraSpriteCount is 3.
				this.spriteCount = 3;
				// Menu title from entry 7, centered on the screen, using the same rectangle for
				// its normal and alternate image.
				base = CONST_SEVEN * RECT_STRIDE;
				this.spriteX[3] = (ScreenSize.width - spriteTable[base + RECT_WIDTH]) / 2;
				this.spriteY[3] = (ScreenSize.height - spriteTable[base + RECT_HEIGHT]) / 2;
				this.spriteSrcX[3] = spriteTable[base];
				this.spriteSrcY[3] = spriteTable[base + RECT_Y];
				this.spriteW[3] = spriteTable[base + RECT_WIDTH];
				this.spriteH[3] = spriteTable[base + RECT_HEIGHT];
				this.spriteDstX[3] = spriteTable[base];
				this.spriteDstY[3] = spriteTable[base + RECT_Y];
				this.spriteDstW[3] = spriteTable[base + RECT_WIDTH];
				this.spriteDstH[3] = spriteTable[base + RECT_HEIGHT];
				this.spriteOffset[3] = 0;
				this.spriteHidden[3] = false;
				this.spriteFixed[3] = false;
				int dy = this.spriteH[3];
				base = CONST_EIGHT * RECT_STRIDE;
				// Entries 8 and 9, placed below the title one width left of center: on a 360-wide
				// screen with a width of 74 this is 143 - 74 = 69.
				this.spriteX[4] = (ScreenSize.width - spriteTable[base + RECT_WIDTH]) / 2 - 1 * spriteTable[base + RECT_WIDTH];
				this.spriteY[4] = this.spriteY[3] + dy;
				this.spriteSrcX[4] = spriteTable[base];
				this.spriteSrcY[4] = spriteTable[base + RECT_Y];
				this.spriteW[4] = spriteTable[base + RECT_WIDTH];
				this.spriteH[4] = spriteTable[base + RECT_HEIGHT];
				this.spriteDstX[4] = spriteTable[base + RECT_STRIDE];
				this.spriteDstY[4] = spriteTable[base + RECT_STRIDE + RECT_Y];
				this.spriteDstW[4] = spriteTable[base + RECT_STRIDE + RECT_WIDTH];
				this.spriteDstH[4] = spriteTable[base + RECT_STRIDE + RECT_HEIGHT];
				this.spriteOffset[4] = 0;
				this.spriteHidden[4] = false;
				this.spriteFixed[4] = false;
				base = CONST_TEN * RECT_STRIDE;
				// Entries 10 and 11, one width right of center: a width of 53 gives 153 + 53 = 206
				// on a 360-wide screen.
				this.spriteX[5] = (ScreenSize.width - spriteTable[base + RECT_WIDTH]) / 2 + 1 * spriteTable[base + RECT_WIDTH];
				this.spriteY[5] = this.spriteY[3] + dy;
				this.spriteSrcX[5] = spriteTable[base];
				this.spriteSrcY[5] = spriteTable[base + RECT_Y];
				this.spriteW[5] = spriteTable[base + RECT_WIDTH];
				this.spriteH[5] = spriteTable[base + RECT_HEIGHT];
				this.spriteDstX[5] = spriteTable[base + RECT_STRIDE];
				this.spriteDstY[5] = spriteTable[base + RECT_STRIDE + RECT_Y];
				this.spriteDstW[5] = spriteTable[base + RECT_STRIDE + RECT_WIDTH];
				this.spriteDstH[5] = spriteTable[base + RECT_STRIDE + RECT_HEIGHT];
				this.spriteOffset[5] = 0;
				this.spriteHidden[5] = false;
				this.spriteFixed[5] = false;
				break;
			// Stage start: clears the choice, the pointer, the moves and the clock, loads the
			// stage's music and picture, and shows the banner that leads to state 3 on a tap.
			case 2:
				this.selectedItem = -1;
				this.pointerDown = false;
				this.moveCount = 0;
				this.playTimeMs = 0;
				this.showTimer = true;
				this.controller.loadMusic(this.stageIndex);
				this.startOverlay(3);
				int imageIndex = Settings.theme * Settings.stagesPerTheme + this.stageIndex;
				this.tileSheet = ResourceLoader.loadImage(new StringBuffer().append("images/").append(stageImageNames[imageIndex]).toString());
				break;
			// Whole picture shown; a tap starts the shuffle.
			case 3:
				this.startOverlay(5);
				break;
			// Picture shown from the menu: sprite 0 shows its alternate image, and a tap returns
			// to play, where entering state 6 calls playMusic again.
			case 4:
				this.spriteHidden[0] = true;
				this.startOverlay(6);
				break;
			// Shuffles the board and starts the cell-by-cell reveal.
			case 5:
				this.shuffleBoard();
				this.elapsedMs = 0L;
				this.placedCount = 0;
				break;
			case 6:
				this.controller.playMusic();
				break;
			// Remembers the current volume so the fade can scale down from it.
			case 7:
				this.fadeStartVolume = this.controller.getMusicVolume();
				this.fadeRemaining = FADE_DURATION;
				break;
			// Resets the tally lines, waits 3000 ms in phase 0, and starts the score from the play
			// clock.
			case 8:
				this.showTimeBonus = false;
				this.showCountBonus = false;
				this.showPriceBonus = false;
				this.showResultBonus = false;
				this.bonusActive = false;
				this.bonusScroll = 0;
				this.bonusPhase = 0;
				this.phaseTimer = 0;
				this.phaseDuration = TIMER_LONG;
				this.bonusScore = this.playTimeMs;
				this.controller.playSound(SOUND_LEVEL_DONE);
				this.controller.vibrate(DELAY_MEDIUM);
				break;
			case 10:
				this.phaseTimer = 0;
				this.phaseDuration = TIMER_LONG;
				this.bonusPhase = 0;
				break;
			default:
				break;
		}
		// The entry work above runs before state changes, so code in it still reads the old state.
		this.prevState = this.state;
		this.state = newState;
	}

	public final int getState() {
		return this.state;
	}

	/**
	 * Deals the 24 tiles into random cells with no repeats and puts each tile at rest in its cell.
	 * It draws k again until an unused tile turns up, so later cells take more tries; each pick is
	 * marked -1 in positions.
	 */
	private void shuffleBoard() {
		int[] positions = new int[BOARD_ROWS * BOARD_COLUMNS];
		for (int l = 0; l < BOARD_ROWS * BOARD_COLUMNS; ++l) {
			positions[l] = l;
			this.tileLocked[l] = false;
		}
		for (int i = 0; i < BOARD_ROWS; ++i) {
			for (int j = 0; j < BOARD_COLUMNS; ++j) {
				int k;
				do {
					k = RandomSource.randomInt(BOARD_ROWS * BOARD_COLUMNS);
				} while (positions[k] == -1);
				positions[k] = -1;
				this.boardGrid[j][i] = k;
				// The tile's home is the cell it is dealt into.
				this.tileHomeX[k] = 0 + j * TILE_SIZE;
				this.tileHomeY[k] = this.boardTop + i * TILE_SIZE;
				this.tileOriginX[k] = 0;
				this.tileOriginY[k] = 0;
				this.tileMoving[k] = false;
				this.tileLocked[k] = false;
			}
		}
	}

	/**
	 * Loads one group of images per call, chosen by imageType: 0 the sprite and glyph sheet, 1 the
	 * background, 2 the banner, 4 the score and ending images. It returns true only for 6; 3 and 5
	 * load nothing.
	 */
	final boolean loadImages(int imageType) {
		boolean bl = false;
		switch (imageType) {
			case 0:
				this.tileImage = ResourceLoader.loadImageByIndex(10);
				break;
			case 1:
				this.backgroundImage = ResourceLoader.loadImageByIndex(11);
				break;
			case 2:
				this.bannerImage = ResourceLoader.loadImageByIndex(12);
				break;
			case 4:
				this.scoreImage = ResourceLoader.loadImageByIndex(14);
				this.titleImage = ResourceLoader.loadImageByIndex(13);
				break;
			case 6:
				bl = true;
				break;
			default:
				break;
		}
		return bl;
	}

	/**
	 * Stores the event and the point for update to read. A release marks a tap; in state 6 a press
	 * starts the pressed highlight, and a release ends it and queues a sprite hit test. Always
	 * returns true.
	 */
	public final boolean onPointer(Sized event, int x, int y) {
		this.pointerEvent = event;
		this.touchX = x;
		this.touchY = y;
		if (event.pointerAction() == 1) {
			this.tapped = true;
		}
		if (this.state == 6) {
			if (event.pointerAction() == 0) {
				this.pointerDown = true;
			}
			if (event.pointerAction() == 1) {
				this.pointerDown = false;
				this.itemPressed = true;
			}
		}
		return true;
	}

	/**
	 * Keys are ignored and reported as handled.
	 */
	public final boolean onKey(int action, int keyCode) {
		return true;
	}

	/**
	 * Moves the touch point without changing the stored event, so update still sees the last
	 * event's action.
	 */
	public final boolean onDrag(int x, int y) {
		this.touchX = x;
		this.touchY = y;
		return true;
	}

	public final void onTick(int value) {
	}

	public final void onStateFinish(int value) {
	}

	/**
	 * Action of the last pointer event, or -1 before any event; update treats 0 as a press, 1 as a
	 * release and 2 as a drag move.
	 */
	private int getPointerAction() {
		if (this.pointerEvent != null) {
			return this.pointerEvent.pointerAction();
		}
		return -1;
	}
}
