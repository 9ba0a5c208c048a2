package com.zalrizo.j2me.puzlik;

import javax.microedition.lcdui.Image;
import unnamed.GameHost;
import unnamed.Placeable;
import unnamed.Sized;

/**
 * Main menu scene.
 * Handles the main menu, options, level selection, player name entry,
 * the best times list and the about screen.
 */
public final class SplashScene extends Scene implements Placeable {
	// ── Index of the x / y component of a pair in LEVEL_OFFSETS ───────────────
	private static int OFFSET_X_IDX = 0;
	private static int OFFSET_Y_IDX = 1;

	// ── Fields of a [srcX, srcY, w, h] row in the sprite tables ───────────────
	private static int ENTRY_SIZE   = 4;
	private static int FIELD_SRC_Y  = 1;
	private static int FIELD_WIDTH  = 2;
	private static int FIELD_HEIGHT = 3;

	// ── How many sprite table rows each group uses ────────────────────────────
	private static int MAIN_ITEM_COUNT    = 4;
	private static int OPT_ITEM_COUNT     = 4;
	private static int LEVEL_ITEM_COUNT   = 4;
	private static int LETTER_ROW_COUNT   = 2;
	private static int SCORES_ITEM_COUNT  = 0;
	private static int CREDITS_ITEM_COUNT = 0;
	private static int SPARE_ITEM_COUNT   = 0;

	// ── First sprite table row of each group ──────────────────────────────────
	private static int OPT_CHECKBOX_BASE = MAIN_ITEM_COUNT;
	private static int LEVEL_ROW_BASE    = OPT_CHECKBOX_BASE + OPT_ITEM_COUNT;
	private static int LETTER_ROW        = LEVEL_ROW_BASE + LEVEL_ITEM_COUNT;
	/**
	 * Buttons take rows BUTTON_ROW_BASE + kind (0 confirm, 1 back, 2 delete, 3 exit). With 4 + 4 +
	 * 4 + 2 = 14, the sprite tables need rows up to 17.
	 */
	private static int BUTTON_ROW_BASE   = LETTER_ROW + LETTER_ROW_COUNT;

	// ── Letter grid of the name entry screen ──────────────────────────────────
	private static int GRID_ROWS = 6;
	private static int GRID_COLS = 6;
	/**
	 * 36 letter items plus back, delete and confirm make 39, which must stay within MAX_ITEMS.
	 */
	private static int LETTER_COUNT = GRID_ROWS * GRID_COLS;
	private static int GRID_LEFT = 7;
	private static int GRID_TOP  = 7;

	// ── Vertical layout (pixel) ───────────────────────────────────────────────
	private static int GAP_TITLE_GRID  = 30;   // top of the name entry title
	private static int GAP_GRID_HI     = 40;   // gap between title and name panel
	private static int GAP_HI_RANK     = 40;   // gap between name panel and letter grid
	private static int LEVEL_TITLE_Y   = 30;   // top of the level pick title

	// ── Slots in LAYOUT ───────────────────────────────────────────────────────
	private static int SLOT_ZERO  = 0;
	private static int SLOT_ONE   = 1;
	private static int SLOT_TWO   = 2;
	private static int SLOT_THREE = 3;
	private static int SLOT_FOUR  = 4;
	private static int SLOT_FIVE  = 5;
	private static int SLOT_SIX   = 6;
	private static int SLOT_SEVEN = 7;
	private static int SLOT_EIGHT = 8;

	// Section buttons on the best times screen
	private static int BUTTON_COUNT = 3;

	/**
	 * Mode ids: 0 main menu, 3 options, 4 level pick, 5 name entry, 6 best times, 7 about. BASE_X
	 * and BASE_Y are indexed by mode, but only modes 0, 3 and 4 read them.
	 */
	private int        currentMode;
	private int        previousMode;
	// Mode opened by the back button
	private int        lastMode;
	private Image 	   menuImage;
	private Image 	   nameEntryImage;
	private Image 	   backgroundImage;
	// Image used for the items of the current mode
	private Image 	   itemImage;
	private Image 	   softKeysImage;
	private Image 	   bestTimesImage;
	// Total item count for current mode
	private int        itemCount;
	private static int MAX_ITEMS = 50;
	// Per-item position
	private int[]      itemX = new int[MAX_ITEMS];
	private int[]      itemY = new int[MAX_ITEMS];
	// -1 for a normal item, else the kind of bottom button
	private int[]      itemType = new int[MAX_ITEMS];

	// Per-item normal source rect
	private int[]      itemSrcX = new int[MAX_ITEMS];
	private int[]      itemSrcY = new int[MAX_ITEMS];
	private int[]      itemWidth = new int[MAX_ITEMS];
	private int[]      itemHeight = new int[MAX_ITEMS];

	// Per-item pressed/checked source rect
	private int[]      itemAltSrcX = new int[MAX_ITEMS];
	private int[]      itemAltSrcY = new int[MAX_ITEMS];
	private int[]      itemAltWidth = new int[MAX_ITEMS];
	private int[]      itemAltHeight = new int[MAX_ITEMS];

	// Per-item offset from the column position
	private int[]      itemOffsetX = new int[MAX_ITEMS];
	private int[]      itemOffsetY = new int[MAX_ITEMS];
	// Whether the item's icon is drawn
	private boolean[]  itemVisible = new boolean[MAX_ITEMS];

	// Per-item icon sprite source rect
	private int[]      iconSrcX = new int[MAX_ITEMS];
	private int[]      iconSrcY = new int[MAX_ITEMS];
	private int[]      iconWidth = new int[MAX_ITEMS];
	private int[]      iconHeight = new int[MAX_ITEMS];

	// Per-item icon position
	private int[]      iconX = new int[MAX_ITEMS];
	private int[]      iconY = new int[MAX_ITEMS];
	private boolean[]  itemEnabled = new boolean[MAX_ITEMS];
	private boolean[]  itemHighlight = new boolean[MAX_ITEMS];
	private boolean[]  itemChecked = new boolean[MAX_ITEMS];
	private int        selectedIndex;
	private Rect 	   dstRect = new Rect();
	private Rect 	   srcRect = new Rect();
	private Point 	   origin = new Point();
	private boolean    pointerPressed;
	private boolean    pointerReleased;
	private int        touchX;
	private int        touchY;
	// Length of the player name typed so far
	private int        letterCount;
	private int        titleX;
	private int        titleY;
	private int        listX;
	private int        listY;
	// Shows the hint text in the name panel while set
	private boolean    timerRunning;
	private long       timerRemaining;
	private int        scoreX;
	private int        scoreY;
	private String[]   itemTexts = new String[Settings.pictureCount];
	private int[]      itemTimes = new int[Settings.pictureCount];
	// Section shown on the best times screen
	private int        pickedItem;
	private int[]      buttonX = new int[BUTTON_COUNT];
	private int[]      buttonY = new int[BUTTON_COUNT];
	private boolean[]  buttonPressed = new boolean[BUTTON_COUNT];
	private int[]      buttonSrcX = new int[BUTTON_COUNT];
	private int[]      buttonSrcY = new int[BUTTON_COUNT];
	private int[]      buttonWidth = new int[BUTTON_COUNT];
	private int[]      buttonHeight = new int[BUTTON_COUNT];

	private static String[] SECTION_NAMES = { "NATURE", "SEA", "PLACES", "OTHERS" };
	/**
	 * Normal-state rects, four fields per sprite table row. LEVEL_DATA_B and ICON_DATA follow the
	 * same row layout, so one rowBase indexes all three.
	 */
	private static int[] LEVEL_DATA_A = new int[] {
		6, 8, 119, 188, 6, 198, 179, 131, 246, 4, 112, 192, 6, 451, 174, 121, 6, 573, 174, 121, 477, 524, 112, 192, 727,
		198, 179, 130, 357, 519, 119, 187, 471, 4, 119, 189, 366, 198, 179, 131, 711, 4, 111, 192, 6, 331, 174, 119, 9, 4, 56, 56, 218,
		426, 72, 72, 117, 154, 114, 49, 3, 2, 113, 48, 122, 52, 96, 48, 2, 52, 118, 48 
	};

	private static int[] LEVEL_DATA_B = new int[] {
		126, 8, 119, 188, 186, 198, 179, 131, 359, 4, 111, 192, 181, 451, 174, 121, 181, 573, 174, 121, 477, 330, 111,
		192, 590, 623, 179, 130, 357, 331, 119, 187, 591, 4, 119, 189, 546, 198, 179, 131, 823, 4, 111, 192, 182, 331, 174, 119, 9, 4,
		56, 56, 218, 426, 72, 72, 2, 152, 114, 49, 116, 2, 113, 48, 122, 103, 96, 48, 2, 102, 118, 48 
	};

	/**
	 * One x/y pair per row, which is half the stride of the other tables. loadItem reaches a pair
	 * with rowBase / 2.
	 */
	private static int[] LEVEL_OFFSETS = new int[] {
		0, 0, -36, -44, 1, -85, -25, -128, 0, 0, 37, -40, 8, -82, 32, -123, 0, 0, -36, -42, 4, -83, -24, -123, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0, 0
	};

	// Column X position of the menu items per mode
	private static int[] BASE_X = new int[] { 45, 0, 0, 22, 45, 0 };

	// Top Y position of the menu items per mode
	private static int[] BASE_Y = new int[] { 46, 0, 0, 46, 78, 0 };

	// Icon sprite data per row [srcX, srcY, w, h]
	private static int[] ICON_DATA = new int[] {
		167, 695, 125, 51, 294, 707, 157, 52, 590, 566, 178, 54, 783, 604, 122, 100, 590, 446, 125, 58, 727, 440,
		125, 54, 776, 495, 131, 107, 590, 510, 185, 55, 590, 386, 142, 52, 733, 386, 123, 52, 15, 695, 144, 56, 783, 705, 137, 53, 
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
	};

	// Layout rectangles [srcX, srcY, w, h] per slot
	private static int[] LAYOUT = new int[] { 20, 450, 176, 47, 1, 499, 342, 58, 590, 331, 282, 54, 218, 426, 72, 72, 16, 11, 351, 363,
		1, 1, 247, 40, 78, 33, 75, 77, 1, 33, 75, 77, 154, 33, 75, 77 
	};

	// Rules text, word-wrapped at runtime
	private String[]   CREDIT_LINES = new String[] {
		"The most important rule is that to", " arrange the picture as soon as ", "possible. The sooner this is done, ",
		"the better time result the player gains.", " There are no points in the game, but", " only result of the time. It pays to ",
		"arrange a picture using a small ", "amount of movements. ", "Player receives time bonus, which is",
		" subtracted from the overall time", " of picture arranging and it improves ", "the final result.",
		"The best scores are stored in the list of", " the best players." 
	};

	// About lines; vendor, name and version are filled in at construction
	private String[]   VERSION_LINES = new String[] { "", "presents", "", "", "ver. ", "", "***" };
	private int VENDOR_INDEX = 0;
	private int APP_NAME_INDEX = 3;
	private int VERSION_INDEX = 4;

	private String[] wrappedCredits = null;
	private GameHost display;
	private GameController navigator;
	/**
	 * Initialise the scene, storing references to the host display and
	 * controller.  Images are loaded later by loadImages().
	 */
	SplashScene(GameHost display, GameController navigator) {
		this.display = display;
		this.navigator = navigator;
		if (VERSION_LINES[0].length() == 0) {
			VERSION_LINES[0] = PuzlikMidlet.getInstance().getVendorName();
			VERSION_LINES[APP_NAME_INDEX] = PuzlikMidlet.getInstance().getAppName();
			// Appends to the "ver. " prefix instead of replacing it.
			VERSION_LINES[VERSION_INDEX] += PuzlikMidlet.getInstance().getAppVersion();
		}
	}

	/**
	 * Per-frame state update.  Runs the hint timer and handles the item
	 * selected by the pointer.
	 */
	final void update(int delta0) {
		// While the timer is set, the name panel shows the hint glyphs instead of the name. It
		// clears once the remaining time reaches zero or below.
		if (timerRunning) {
			this.timerRemaining -= delta0;
			if (this.timerRemaining <= 0) {
				timerRunning = false;
			}
		}
		// Set by onPointer() on pointer release, so a tap is acted on in the next update. -1 means
		// nothing was tapped.
		if (selectedIndex != -1) {
			// Bottom buttons are checked before the per-mode switch, so back and exit act the same
			// in every mode.
			if (itemType[selectedIndex] == 1) {
				// back button
				setMode(lastMode);
				navigator.playSound(0);
				return;
			} else if (itemType[selectedIndex] == 3) {
				// exit button
				display.onStateFinish(100);
				navigator.playSound(0);
				return;
			}
			// Main menu items map as 0 to the level pick, 1 to options, 2 to best times and 3 to
			// about.
			switch (currentMode) {
			case 0:
				switch (selectedIndex) {
				
				case 0:
					navigator.playSound(0);
					setMode(4);
					return;
				case 1:
					navigator.playSound(0);
					setMode(3);
					return;
				case 2:
					navigator.playSound(0);
					setMode(6);
					return;
				case 3:
					navigator.playSound(0);
					setMode(7);
					return;
				}
				break;
			case 3:
				switch (selectedIndex) {
				case 0:
					itemChecked[selectedIndex] = !itemChecked[selectedIndex];
					// This assigns and then tests. Turning sound on also unchecks and clears
					// musicEnabled.
					if (Settings.soundEnabled = itemChecked[selectedIndex]) {
						itemChecked[selectedIndex + 1] = false;
						Settings.musicEnabled = false;
					}
					navigator.playSound(0);
					break;
				case 1:
					// Toggling this item always clears sound, whether musicEnabled goes on or off.
					// The two options are never both on.
					itemChecked[selectedIndex] = !itemChecked[selectedIndex];
					Settings.musicEnabled = itemChecked[selectedIndex];
					itemChecked[selectedIndex - 1] = false;
					Settings.soundEnabled = false;
					navigator.playSound(0);
					break;
				case 2:
					itemChecked[selectedIndex] = !itemChecked[selectedIndex];
					Settings.hintsEnabled = itemChecked[selectedIndex];
					navigator.playSound(0);
					break;
				case 3:
					itemChecked[selectedIndex] = !itemChecked[selectedIndex];
					Settings.vibrationEnabled = itemChecked[selectedIndex];
					navigator.playSound(0);
					// Vibrates on every toggle, whether the option is turned on or off.
					navigator.vibrate(200);
					break;
				}
				break;
				
			case 4:
				// Only items 0..3 reach here, because the back button returned above.
				Settings.theme = selectedIndex;
				navigator.playSound(0);
				// skipIntro is set after the first confirmed name. Later level picks then go
				// straight to state 102 without the name screen.
				if (!Settings.skipIntro) {
					setMode(5);
				} else {
					display.onStateFinish(102);
				}
				return;
				
			case 5:
				if (itemType[selectedIndex] == 0) {
					// confirm the name
					navigator.playSound(0);
					// An empty name is not accepted. Instead the hint shows for 3000 units of
					// update's delta.
					if (letterCount > 0) {
						display.onStateFinish(102);
						Settings.skipIntro = true;
						return;
					}
					else {
						timerRunning = true;
						timerRemaining = 3000;
					}
				} else if (itemType[selectedIndex] == 2) {
					// delete the last letter
					navigator.playSound(0);
					if (letterCount > 0) {
						letterCount--;
						// Settings.nameLength keeps the name length, so the name survives
						// leaving this screen.
						Settings.nameLength = letterCount;
					}
					break;
				} else {
					// add letter if the name is shorter than the maximum
					if (letterCount < Settings.maxNameLength) {
						Settings.nameLetters[letterCount] = selectedIndex;
						letterCount++;
						Settings.nameLength = letterCount;
						timerRunning = false;
					}
				}
				break;
				
			case 6:
				selectItem(0);
				break;
			}
			selectedIndex = -1;
		}

		switch (currentMode) {
		case 6:
			handleTouch();
			break;
		}
	}

	/**
	 * On the best times screen, switch to the section whose button was released.
	 */
	private void handleTouch() {
		// Section buttons are not menu items, so a release is hit-tested here. The flag is cleared
		// so each release switches at most once.
		if (pointerReleased) {
			pointerReleased = false;
			for (int i = 0; i < BUTTON_COUNT; i++) {
				if ((touchX >= buttonX[i]) && (touchX < (buttonX[i] + buttonWidth[i])) &&
					(touchY >= buttonY[i]) && (touchY < (buttonY[i] + buttonHeight[i]))) {
					pickedItem = i;
					selectItem(pickedItem);
					break;
				}
			}
		}
	}
	
	private void selectItem(int choice) {		
		for (int i = 0; i < Settings.pictureCount; i++) {
			// Loads one section: pictureCount times from block choice. Settings.bestTimes must hold
			// (choice + 1) * pictureCount entries.
			itemTimes[i] = Settings.bestTimes[choice * Settings.pictureCount + i];
		}
		String playerName = "";
		String name1 = "";
		String name2 = "";
		String name3 = "";
		// The name typed on the entry screen, mapped from grid indices through Settings.alphabet.
		for (int i = 0; i < Settings.nameLength; i++) {
			playerName = playerName + Settings.alphabet[Settings.nameLetters[i]];
		}
		for (int i = 0; i < Settings.maxNameLength; i++) {
			name1 = name1 + Settings.alphabet[Settings.defaultName1[i]];
		}
		for (int i = 0; i < Settings.maxNameLength; i++) {
			name2 = name2 + Settings.alphabet[Settings.defaultName2[i]];
		}
		for (int i = 0; i < Settings.maxNameLength; i++) {
			name3 = name3 + Settings.alphabet[Settings.defaultName3[i]];
		}
		for (int i = 0; i < Settings.pictureCount; i++) {
			// States 0..3 choose which text goes with each time. Any other value leaves the text
			// from the previously shown section.
			switch (Settings.bestTimeMarks[choice * Settings.pictureCount + i]) {
			case 0:
				itemTexts[i] = name1;
				break;
			case 1:
				itemTexts[i] = name2;
				break;
			case 2:
				itemTexts[i] = name3;
				break;
			case 3:
				itemTexts[i] = playerName;
				break;
			}
		}

		// section buttons are centred side by side; button 1 is leftmost
		int w2 = LAYOUT[SLOT_SIX * ENTRY_SIZE + FIELD_WIDTH];
		int startXd = (viewWidth - BUTTON_COUNT * w2) / 2;

		buttonX[0] = startXd + 1 * w2;
		buttonY[0] = 0;
		buttonPressed[0] = false;
		int idx2 = SLOT_SIX * ENTRY_SIZE;
		buttonSrcX[0] = LAYOUT[idx2];
		buttonSrcY[0] = LAYOUT[idx2 + FIELD_SRC_Y];
		buttonWidth[0] = LAYOUT[idx2 + FIELD_WIDTH];
		buttonHeight[0] = LAYOUT[idx2 + FIELD_HEIGHT];

		buttonX[1] = startXd + 0 * w2;
		buttonY[1] = 0;
		buttonPressed[1] = false;
		idx2 = SLOT_SEVEN * ENTRY_SIZE;
		buttonSrcX[1] = LAYOUT[idx2];
		buttonSrcY[1] = LAYOUT[idx2 + FIELD_SRC_Y];
		buttonWidth[1] = LAYOUT[idx2 + FIELD_WIDTH];
		buttonHeight[1] = LAYOUT[idx2 + FIELD_HEIGHT];

		buttonX[2] = startXd + 2 * w2;
		buttonY[2] = 0;
		buttonPressed[2] = false;
		idx2 = SLOT_EIGHT * ENTRY_SIZE;
		buttonSrcX[2] = LAYOUT[idx2];
		buttonSrcY[2] = LAYOUT[idx2 + FIELD_SRC_Y];
		buttonWidth[2] = LAYOUT[idx2 + FIELD_WIDTH];
		buttonHeight[2] = LAYOUT[idx2 + FIELD_HEIGHT];

		buttonPressed[choice] = true;
		
	}

	/**
	 * Render the scene: the mode-specific panels first, then the menu items
	 * and the pressed item on top.
	 */
	final void render(Renderer g) {
		// the background image first
		origin.posX = 0;
		origin.posY = 0;
		g.drawImageAt(origin, backgroundImage);
		switch (currentMode) {
		case 5:
			{
				// ── Title panel ───────────────────────────────────────────────
				g.drawImageInRect(
					new Rect(titleX, titleY, LAYOUT[SLOT_ZERO * ENTRY_SIZE + FIELD_WIDTH], LAYOUT[SLOT_ZERO * ENTRY_SIZE + FIELD_HEIGHT]),
					nameEntryImage,
					new Rect(LAYOUT[SLOT_ZERO * ENTRY_SIZE], LAYOUT[SLOT_ZERO * ENTRY_SIZE + FIELD_SRC_Y], LAYOUT[SLOT_ZERO * ENTRY_SIZE + FIELD_WIDTH], LAYOUT[SLOT_ZERO * ENTRY_SIZE + FIELD_HEIGHT]));
				// ── Name panel ────────────────────────────────────────────────
				g.drawImageInRect(
					new Rect(listX, listY, LAYOUT[SLOT_ONE * ENTRY_SIZE + FIELD_WIDTH], LAYOUT[SLOT_ONE * ENTRY_SIZE + FIELD_HEIGHT]),
					nameEntryImage,
					new Rect(LAYOUT[SLOT_ONE * ENTRY_SIZE], LAYOUT[SLOT_ONE * ENTRY_SIZE + FIELD_SRC_Y], LAYOUT[SLOT_ONE * ENTRY_SIZE + FIELD_WIDTH], LAYOUT[SLOT_ONE * ENTRY_SIZE + FIELD_HEIGHT]));
	
				// ── Name letters, or the hint while the timer runs ────────────
				int x = listX + Settings.nameOffsetX;
				int y = listY + Settings.nameOffsetY;
				int count = letterCount;
				// The hint draws Settings.hintLength glyphs from Settings.hintGlyphs in place of
				// the name letters.
				if (timerRunning) {
					count = Settings.hintLength;
				}
				for (int n = 0; n < count; n++) {
					int numIt;
					if (!timerRunning) {
						numIt = Settings.nameLetters[n] * Settings.typeBlock;
					} else {
						numIt = Settings.hintGlyphs[n] * Settings.typeBlock;
					}
	
					// Each glyph has a block of typeBlock entries in glyphMetrics: source x and y,
					// width, height and a y offset. The pen advances by the glyph width.
					dstRect.setPosition(x, y + Settings.glyphMetrics[numIt + Settings.typeHint]);
					dstRect.setSize(Settings.glyphMetrics[numIt + Settings.typeStart], Settings.glyphMetrics[numIt + Settings.typeGoal]);
					srcRect.setPosition(Settings.glyphMetrics[numIt], Settings.glyphMetrics[numIt + Settings.typeWall]);
					srcRect.setSize(Settings.glyphMetrics[numIt + Settings.typeStart], Settings.glyphMetrics[numIt + Settings.typeGoal]);
	
					if (nameEntryImage != null) {
						g.drawImageInRect(dstRect, nameEntryImage, srcRect);
					}
					x += Settings.glyphMetrics[numIt + Settings.typeStart];
	
				}
				// ── Score / status display panel (slot FOUR) ──────────────────
				g.drawImageInRect(
						new Rect(scoreX, scoreY, LAYOUT[SLOT_FOUR * ENTRY_SIZE + FIELD_WIDTH], LAYOUT[SLOT_FOUR * ENTRY_SIZE + FIELD_HEIGHT]),
						nameEntryImage,
						new Rect(LAYOUT[SLOT_FOUR * ENTRY_SIZE], LAYOUT[SLOT_FOUR * ENTRY_SIZE + FIELD_SRC_Y], LAYOUT[SLOT_FOUR * ENTRY_SIZE + FIELD_WIDTH], LAYOUT[SLOT_FOUR * ENTRY_SIZE + FIELD_HEIGHT]));
			}
		// There is no break after case 5. Every mode case falls through to the item drawing under
		// case 3, and each block checks currentMode so only its own panel is drawn.
		case 6:
			if (currentMode == 6) {
				int startX = (viewWidth - LAYOUT[SLOT_FIVE * ENTRY_SIZE + FIELD_WIDTH]) / 2;
				int startY = 0;

				dstRect.setPosition(startX, startY);
				dstRect.setSize(LAYOUT[SLOT_FIVE * ENTRY_SIZE + FIELD_WIDTH], LAYOUT[SLOT_FIVE * ENTRY_SIZE + FIELD_HEIGHT]);
				srcRect.setPosition(LAYOUT[SLOT_FIVE * ENTRY_SIZE], LAYOUT[SLOT_FIVE * ENTRY_SIZE + FIELD_SRC_Y]);
				srcRect.setSize(LAYOUT[SLOT_FIVE * ENTRY_SIZE + FIELD_WIDTH], LAYOUT[SLOT_FIVE * ENTRY_SIZE + FIELD_HEIGHT]);
				// backdrop panel, under the section buttons
				g.drawImageInRect(dstRect, bestTimesImage, srcRect);
				// section buttons
				for (int i = 0; i < BUTTON_COUNT; i++) {
					dstRect.setPosition(buttonX[i], buttonY[i]);
					dstRect.setSize(buttonWidth[i], buttonHeight[i]);
					srcRect.setPosition(buttonSrcX[i], buttonSrcY[i]);
					srcRect.setSize(buttonWidth[i], buttonHeight[i]);
					g.drawImageInRect(dstRect, bestTimesImage, srcRect);
				}

				// best times list
				int yPos = startY + 80;
				int cnt = 0;
				Color cl1 = new Color(0, 0, 0);
				Color cl2 = new Color(255, 255, 255);
				Color cl3 = null;
				switch(pickedItem) {
				case 0:
					cl3 = new Color(255, 231, 93);
					break;
				case 1:
					cl3 = new Color(247, 238, 247);
					break;
				case 2:
					cl3 = new Color(207, 152, 109);
					break;
				default:
					cl3 = new Color(0, 255, 0);
				}
				for (int i = 0; i < Settings.pictureCount; i++) {
					// A section heading opens each group of stagesPerTheme entries. cnt indexes
					// SECTION_NAMES, so pictureCount must not exceed 4 * stagesPerTheme.
					if (i % Settings.stagesPerTheme == 0) {
						drawText(g, cl2, SECTION_NAMES[cnt], 25, 0, 10, yPos, true, cl1, 0);
						cnt++;
					}
					String tmpStr = "";
					// The rank restarts at 1 in each group.
					tmpStr = tmpStr + (1 + i % Settings.stagesPerTheme);
					tmpStr = tmpStr + ".";
					drawText(g, cl3, tmpStr, 25, 0, 105, yPos, true, cl1, 0);
					int timeS = itemTimes[i];
					// Hours are dropped. For example, 3725 gives 3725 % 3600 = 125, so 2 minutes
					// and 5 seconds, shown as "02:05".
					int minutes = timeS % 3600 / 60;
					int seconds = timeS % 60;
					
					String tmpStr2 = "";
					if (minutes > 0) {
						if (minutes < 10)
							tmpStr2 = tmpStr2 + "0";
						tmpStr2 = tmpStr2 + minutes;
						tmpStr2 = tmpStr2 + ":";
					} else {
						tmpStr2 = tmpStr2 + "00:";
					}
					if (seconds < 10)
						tmpStr2 = tmpStr2 + "0";
					tmpStr2 = tmpStr2 + seconds;
					
					drawText(g, cl3, tmpStr2, 25, 0, 155, yPos, true, cl1, 0);
					
					drawText(g, cl3, itemTexts[i], 25, 0, 245, yPos, true, cl1, 0);
					
					yPos += 25;
				}
			}
		case 4:
			if (currentMode == 4) {
				g.drawImageInRect(
					new Rect(titleX, titleY, LAYOUT[SLOT_TWO * ENTRY_SIZE + FIELD_WIDTH], LAYOUT[SLOT_TWO * ENTRY_SIZE + FIELD_HEIGHT]),
					menuImage,
					new Rect(LAYOUT[SLOT_TWO * ENTRY_SIZE], LAYOUT[SLOT_TWO * ENTRY_SIZE + FIELD_SRC_Y], LAYOUT[SLOT_TWO * ENTRY_SIZE + FIELD_WIDTH], LAYOUT[SLOT_TWO * ENTRY_SIZE + FIELD_HEIGHT]));
			}
		// Modes 0 and 7 join here. Mode 7 draws the about text under its back button.
		case 0:
		case 7:
			if (currentMode == 7) {
				paintCredits(g);
			}
		
		case 3:
			// Draw all menu items in normal or checked state
			for (int i = 0; i < itemCount; i++) {
				if (!itemChecked[i]) {
					dstRect.setPosition(itemX[i], itemY[i]);
					dstRect.setSize(itemWidth[i], itemHeight[i]);
					srcRect.setPosition(itemSrcX[i], itemSrcY[i]);
					srcRect.setSize(itemWidth[i], itemHeight[i]);
				} else {
					dstRect.setPosition(itemX[i], itemY[i]);
					dstRect.setSize(itemAltWidth[i], itemAltHeight[i]);
					srcRect.setPosition(itemAltSrcX[i], itemAltSrcY[i]);
					srcRect.setSize(itemAltWidth[i], itemAltHeight[i]);
				}
	
				if (itemEnabled[i]) {
					if (itemType[i] == -1) {
						g.drawImageInRect(dstRect, itemImage, srcRect);
					} else {
						g.drawImageInRect(dstRect, softKeysImage, srcRect);
					}
				}
				if (itemVisible[i]) {
					dstRect.setPosition(iconX[i], iconY[i]);
					dstRect.setSize(iconWidth[i], iconHeight[i]);
					srcRect.setPosition(iconSrcX[i], iconSrcY[i]);
					srcRect.setSize(iconWidth[i], iconHeight[i]);
					g.drawImageInRect(dstRect, menuImage, srcRect);
				}
			}
	
			// Draw pressed item on top in its pressed state
			if (pointerPressed) {
				for (int i = 0; i < itemCount; i++) {
					if ((touchX >= itemX[i]) && (touchX < (itemX[i] + itemWidth[i])) &&
							(touchY >= itemY[i]) && (touchY < (itemY[i] + itemHeight[i]))) {
						dstRect.setPosition(itemX[i], itemY[i]);
						dstRect.setSize(itemAltWidth[i], itemAltHeight[i]);
						srcRect.setPosition(itemAltSrcX[i], itemAltSrcY[i]);
						srcRect.setSize(itemAltWidth[i], itemAltHeight[i]);
						if (itemEnabled[i]) {
							if (itemType[i] == -1) {
								g.drawImageInRect(dstRect, itemImage, srcRect);
							} else {
								g.drawImageInRect(dstRect, softKeysImage, srcRect);
							}
						}
						// Only letter tiles are highlighted. For example, a 56x56 tile at (7, 100)
						// with a 72x72 cursor puts the cursor at (-1, 92).
						if (itemHighlight[i]) {
							// cursor centred on the pressed item
							int cx = itemX[i] + itemAltWidth[i] / 2;
							int cy = itemY[i] + itemAltHeight[i] / 2;
							int cw = LAYOUT[SLOT_THREE * ENTRY_SIZE + FIELD_WIDTH];
							int ch = LAYOUT[SLOT_THREE * ENTRY_SIZE + FIELD_HEIGHT];
							int cxT = cx - cw / 2;
							int cyT = cy - ch / 2;
	
							dstRect.setPosition(cxT, cyT);
							dstRect.setSize(LAYOUT[SLOT_THREE * ENTRY_SIZE + FIELD_WIDTH], LAYOUT[SLOT_THREE * ENTRY_SIZE + FIELD_HEIGHT]);
							srcRect.setPosition(LAYOUT[SLOT_THREE * ENTRY_SIZE], LAYOUT[SLOT_THREE * ENTRY_SIZE + FIELD_SRC_Y]);
							srcRect.setSize(LAYOUT[SLOT_THREE * ENTRY_SIZE + FIELD_WIDTH], LAYOUT[SLOT_THREE * ENTRY_SIZE + FIELD_HEIGHT]);
							g.drawImageInRect(dstRect, itemImage, srcRect);
							// Ends painting. Nothing is drawn after the cursor.
							return;
						}
						break;
					}
				}
			}
			break;
		}
	}
	
	private static int drawText(Renderer g, Color color, String text, int size, int style, int x, int y, boolean centered, Color shadow, int fontMode) {
		int width = -1;
		Frame tmpFrame;
		// The shadow is drawn 1 px down and right first, so the text covers it. The return value
		// is the measured width.
		g.setFont(new Offset(style, size, fontMode, color));
		tmpFrame = g.measureText(text);
		width = tmpFrame.textWidth;
		g.setColor(shadow);
		g.drawTextAt(new Point(x + 1, y + 1), text);
		g.setColor(color);
		g.drawTextAt(new Point(x, y), text);
		return width;
	}

	private static int measureText(Renderer g, String text, int size, int style, int fontMode) {
		int width = -1;
		Frame tmpFrame;
		g.setFont(new Offset(style, size, fontMode, null));
		tmpFrame = g.measureText(text);
		width = tmpFrame.textWidth;
		return width;
	}

	/**
	 * Return the current menu mode / state identifier.
	 */
	public final int getState() {
		return this.currentMode;
	}
	private void setMode(int newMode) {
		int startY, itmX, itmY;
		previousMode = currentMode;
		currentMode = newMode;
		// Clears pointer state so a press or tap from the old screen does not act on the new one.
		selectedIndex = -1;
		pointerPressed = false;
		pointerReleased = false;
		int layoutIdx0;
		int i = 0;
		switch (currentMode) {
		case 0: {
				itemCount = MAIN_ITEM_COUNT;

				itmX  = BASE_X[currentMode];
				itmY  = BASE_Y[currentMode];
				for (i = 0; i < itemCount; i++) {
					loadItem(i, (i + 0) * ENTRY_SIZE);
					itemX[i] = itmX + itemOffsetX[i];
					itemY[i] = itmY + itemOffsetY[i];
					itemChecked[i] = false;
					itemType[i] = -1;
					// Items stack downward by their heights. The per-row offsets then shift each
					// one.
					itmY += itemHeight[i];
					itemVisible[i] = true;
					// Centres the icon in the space right of the item. For example, viewWidth 240
					// and an item right edge of 200 give rs = 20 and an icon centre at 220.
					int rs = viewWidth - (itemX[i] + itemWidth[i]);
					rs = rs/2;
	
					iconX[i] = (viewWidth - rs) - (iconWidth[i]  / 2);
					iconY[i] = itemY[i] + (itemHeight[i]  / 2) - (iconHeight[i]  / 2);
					itemEnabled[i] = true;
					itemHighlight[i] = false;
				}
				itemImage = menuImage;
				
				// exit button
				addItem(i, 3);
				return;
			}
		case 3: {
				itemCount = OPT_ITEM_COUNT;
	
				itmX  = BASE_X[currentMode];
				itmY  = BASE_Y[currentMode];
				for (i = 0; i < itemCount; i++) {
					loadItem(i, (OPT_CHECKBOX_BASE + i) * ENTRY_SIZE);
					itemX[i] = itmX + itemOffsetX[i];
					itemY[i] = itmY + itemOffsetY[i];
					itemChecked[i] = false;
					itemType[i] = -1;
					itmY += itemHeight[i];
					itemVisible[i] = true;
					int rs = viewWidth - (itemX[i] + itemWidth[i]);
					rs = rs/2;
	
					iconX[i] = (viewWidth - rs) - (iconWidth[i] / 2);
					iconY[i] = itemY[i] + (itemHeight[i] / 2) - (iconHeight[i] / 2);
					itemEnabled[i] = true;
					itemHighlight[i] = false;
				}
				itemImage = menuImage;
	
				// The loop above reset the checkboxes, so they are reloaded from Settings here.
				itemChecked[0] = Settings.soundEnabled;
				itemChecked[1] = Settings.musicEnabled;
				itemChecked[2] = Settings.hintsEnabled;
				itemChecked[3] = Settings.vibrationEnabled;
	
				// back button
				addItem(i, 1);
				lastMode = 0;
				return;
			}
		case 4: {
				int rs = LAYOUT[SLOT_TWO * ENTRY_SIZE + FIELD_WIDTH];
				titleX = (viewWidth - rs) / 2;
				titleY = LEVEL_TITLE_Y;
	 
				itemCount = LEVEL_ITEM_COUNT;
	
				itmX  = BASE_X[currentMode];
				itmY  = BASE_Y[currentMode];
				for (i = 0; i < itemCount; i++) {
					loadItem(i, (LEVEL_ROW_BASE + i) * ENTRY_SIZE);
					itemX[i] = itmX + itemOffsetX[i];
					itemY[i] = itmY + itemOffsetY[i];
					itemChecked[i] = false;
					itemType[i] = -1;
					itmY += itemHeight[i];
					itemVisible[i] = true;
					int rs2 = viewWidth - (itemX[i] + itemWidth[i]);
					rs2 = rs2/2;
	
					iconX[i] = (viewWidth - rs2) - (iconWidth[i] / 2);
					iconY[i] = itemY[i] + (itemHeight[i] / 2) - (iconHeight[i] / 2);
					itemEnabled[i] = true;
					itemHighlight[i] = false;
				}
				itemImage = menuImage;
	
				// back button
				addItem(i, 1);
				lastMode = 0;
				return;
			}
		case 5: {
				// name typed so far
				letterCount = Settings.nameLength;
	
				// ── Title ─────────────────────────────────────────────────
				titleX = (viewWidth - LAYOUT[SLOT_ZERO * ENTRY_SIZE + FIELD_WIDTH]) / 2;
				titleY = GAP_TITLE_GRID;
	
				// ── Name panel ────────────────────────────────────────────
				startY = titleY + LAYOUT[SLOT_ZERO * ENTRY_SIZE + FIELD_HEIGHT] + GAP_GRID_HI;
				listX = (viewWidth - LAYOUT[SLOT_ONE * ENTRY_SIZE + FIELD_WIDTH]) / 2;
				listY = startY;
				startY += LAYOUT[SLOT_ONE * ENTRY_SIZE + FIELD_HEIGHT] + GAP_HI_RANK;
	
				itemCount = LETTER_COUNT;
				int n = 0;
				layoutIdx0 = LETTER_ROW * ENTRY_SIZE;
				int tileW = LEVEL_DATA_A[layoutIdx0 + FIELD_WIDTH];
				int tileH = LEVEL_DATA_A[layoutIdx0 + FIELD_HEIGHT];
	
				itmX = GRID_LEFT;
				itmY = startY;
				// score panel sits at the top-left corner of the letter grid
				scoreX = itmX;
				// The slot four panel is drawn at the grid's top-left corner, so it must line up
				// with the tiles.
				scoreY = itmY;
				// create the letter items
				for (int row = 0; row < GRID_ROWS; row++) {
					for (int j = 0; j < GRID_COLS; j++) {
						// main data
						itemX[n] = itmX + j * tileW;
						itemY[n] = itmY;
						// GRID_LEFT and GRID_TOP also inset the source rect inside the letter
						// row's sprite.
						itemSrcX[n] = GRID_LEFT + LEVEL_DATA_A[layoutIdx0] + j * tileW;
						itemSrcY[n] = GRID_TOP + LEVEL_DATA_A[layoutIdx0 + FIELD_SRC_Y] + row * tileH;
						itemWidth[n] = tileW;
						itemHeight[n] = tileH;
						// alt data
						itemAltSrcX[n] = GRID_LEFT + LEVEL_DATA_A[layoutIdx0] + j * tileW;
						itemAltSrcY[n] = GRID_TOP + LEVEL_DATA_A[layoutIdx0 + FIELD_SRC_Y] + row * tileH;
						itemAltWidth[n] = tileW;
						itemAltHeight[n] = tileH;
	
						itemChecked[n] = false;
						itemType[n] = -1;
						// Letter tiles are hit areas only. They are neither drawn nor iconed, and
						// only the cursor appears over a pressed one.
						itemVisible[n] = false;
						itemEnabled[n] = false;
						itemHighlight[n] = true;
						n++;
					}
					itmY += tileH;
				}
	
				itemImage = nameEntryImage;
	
				// back button
				addItem(n++, 1);
				// delete letter button
				addItem(n++, 2);
	
				// confirm button only when coming from the level pick
				if (previousMode == 4) {
					addItem(n, 0);
				}
				// Back returns to whichever mode opened the name screen.
				lastMode = previousMode;	
				return;	
			}
		case 6:{
			itemCount = 0;
			
			// The back button is the only item. Section taps are handled by handleTouch.
			addItem(0, 1);
	
			lastMode = 0;
			pickedItem = 0;
			selectItem(pickedItem);
			
			return;	
		}
		case 7: {
				itemCount = 0;
				addItem(0, 1);
	
				lastMode = 0;
				break;
			}
		}
	}

	/**
	 * Copy the sprite table data of one row into the parallel arrays
	 * at the given slot index.
	 */
	private void loadItem(int i, int rowBase) {
		itemSrcX[i] = LEVEL_DATA_A[rowBase];
		itemSrcY[i] = LEVEL_DATA_A[rowBase + FIELD_SRC_Y];
		itemWidth[i] = LEVEL_DATA_A[rowBase + FIELD_WIDTH];
		itemHeight[i] = LEVEL_DATA_A[rowBase + FIELD_HEIGHT];
		itemAltSrcX[i] = LEVEL_DATA_B[rowBase];
		itemAltSrcY[i] = LEVEL_DATA_B[rowBase + FIELD_SRC_Y];
		itemAltWidth[i] = LEVEL_DATA_B[rowBase + FIELD_WIDTH];
		itemAltHeight[i] = LEVEL_DATA_B[rowBase + FIELD_HEIGHT];
		// Halving rowBase gives the pair index only while ENTRY_SIZE is twice the pair size.
		itemOffsetX[i] = LEVEL_OFFSETS[rowBase / 2];
		itemOffsetY[i] = LEVEL_OFFSETS[rowBase / 2 + OFFSET_Y_IDX];
		iconSrcX[i] = ICON_DATA[rowBase];
		iconSrcY[i] = ICON_DATA[rowBase + FIELD_SRC_Y];
		iconWidth[i] = ICON_DATA[rowBase + FIELD_WIDTH];
		iconHeight[i] = ICON_DATA[rowBase + FIELD_HEIGHT];
	}

	/**
	 * Append a bottom-anchored button (confirm, back, delete, exit) at the given index.
	 */
	private void addItem(int i, int posRef) {
		// Buttons are pinned to the bottom edge: kinds 0 and 3 at the left, 1 at the right, 2 in
		// the centre.
		int rowBase = (BUTTON_ROW_BASE + posRef) * ENTRY_SIZE;
		int BcX = 0;
		int BcY = 0;
		loadItem(i, rowBase);
		switch (posRef) {
		case 0: {
				BcX = 0;
				BcY = viewHeight - itemHeight[i];
				break;
			}
		case 1: {
				BcX = viewWidth - itemWidth[i];
				BcY = viewHeight - itemHeight[i];
				break;
			}
		case 2: {
				BcX = (viewWidth - itemWidth[i]) / 2;
				BcY = viewHeight - itemHeight[i];
				break;
			}
		case 3: {
				BcX = 0;
				BcY = viewHeight - itemHeight[i];
				break;
			}
		}	
		itemX[i] = BcX;
		itemY[i] = BcY;
		itemChecked[i] = false;
		itemType[i] = posRef;
		itemEnabled[i] = true;
		itemHighlight[i] = false;
		// Callers pass i == itemCount, so each button is appended after the existing items.
		itemCount++;
	}

	/**
	 * Load the scene images and open the main menu.
	 */
	final void loadImages() {
		menuImage = ResourceLoader.loadImageByIndex(4);
		nameEntryImage = ResourceLoader.loadImageByIndex(5);
		backgroundImage = ResourceLoader.loadImageByIndex(6);
		softKeysImage = ResourceLoader.loadImageByIndex(7);
		bestTimesImage = ResourceLoader.loadImageByIndex(9);

		// Must come after loading, because setMode copies menuImage or nameEntryImage into
		// itemImage.
		setMode(0);
	}

	public final boolean onPointer(Sized event, int x, int y) {
		touchX = x;
		touchY = y;
		// Action 0 marks a press, which only shows the pressed state. Action 1 marks a release, which
		// selects the first item under the point.
		if (event.pointerAction() == 0) {
			pointerPressed = true;

		}
		if (event.pointerAction() == 1)  {
			pointerPressed = false;
			pointerReleased = true;
			
			for (int i = 0; i < itemCount; i++) {
				if ((touchX >= itemX[i]) && (touchX < (itemX[i] + itemWidth[i])) &&
					(touchY >= itemY[i]) && (touchY < (itemY[i] + itemHeight[i]))) {
					selectedIndex = i;
					break;
				}
			}
		}
		return true;
	}

	public final boolean onKey(int action, int keyCode) {
		return true;
	}

	public final boolean onDrag(int x, int y) {
		return true;
	}

	private void paintCredits(Renderer g) {
		Color cl1 = new Color(255, 255, 0);
		Color cl2 = new Color(0, 0, 0);
		int x1;
		int y1 = 10;
		int startY = 230;

		g.setFont(new Offset(0, 30, 2, cl1));

		for (int i = 0; i < VERSION_LINES.length; i++) {
			x1 = measureText(g, VERSION_LINES[i], 30, 0, 2);
			x1 = (viewWidth - x1) / 2;
			drawText(g, cl1, VERSION_LINES[i], 30, 0, x1, y1, true, cl2, 2);	
			y1 += 30;
		}
		cl1 = new Color(255, 255, 0);
		cl2 = new Color(0, 0, 0);

		String str = new String();
		// Fragments are joined with nothing between them. Word breaks depend on the spaces inside
		// each fragment.
		for (int i = 0; i < CREDIT_LINES.length; i++) {
			str = str + CREDIT_LINES[i];
		}

		g.setFont(new Offset(0, 24, 0, cl1));

		// Wrapped once, at the width and font in use on first paint, and reused after that.
		if (wrappedCredits == null) {
			wrappedCredits = RandomSource.wrapText(str, viewWidth - 5, g.getFont());
		}

		for (int i = 0; i < wrappedCredits.length; i++) {
			x1 = measureText(g, wrappedCredits[i], 24, 0, 0);
			x1 = (viewWidth - x1) / 2;
			drawText(g, cl1, wrappedCredits[i], 24, 0, x1, startY, true, cl2, 0);	
			startY += 24;
		}
	}
}
