import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Draws the logo, loading, menu, team and court selection, and match screens.
public class GameCanvas extends Canvas {
	byte[] buffer = new byte[10240];
	int screenWidth = 240;
	int screenHeight = 320;
	private short[] resourceSizes;
	protected int pendingKey = -3;
	protected int lastKey = -1;
	protected int mode2 = 0;
	protected int loadTick = 0;
	int menuCounter = 0;
	int coins = 0;
	int levelIndex = 0;
	int frame = 0;
	int lineCount = 0;
	int pageIndex = 0;
	int linesPerPage = 6;
	String[] countryNames = new String[7];
	int[] countryIds = new int[7];
	int mode = 0;
	int animFrame2 = 0;
	int animFrame3 = 0;
	protected boolean isRunning = false;
	protected boolean debugFlag = false;
	protected boolean finished = false;
	protected boolean isDirty = false;
	boolean debugEnabled = false;
	int blinkCounter = 0;
	int worldWidth = 528;
	int worldHeight = 350;
	TargetTracker ball = new TargetTracker();
	/**
	 * This relies on field initialisers running in declaration order. ball and
	 * worldWidth/worldHeight must be declared above these lines, or the camera starts from default
	 * zeros.
	 */
	int cameraX = this.ball.startX - this.worldWidth / 2;
	int cameraY = this.ball.startY - this.worldHeight / 2;
	int aborted = 0;
	int dragCount = 0;
	int finished2;
	int alpha = 255;
	int elapsedTicks = 0;
	int pieceCount;
	int leftPoints;
	int animTimer;
	int countdown;
	boolean flipped = true;
	boolean flagM;
	int flagS;
	int phase;
	boolean flagBu;
	boolean flagCj;
	int selectedSlot;
	boolean dirty;
	int countryIndexA;
	int countryIndexB;
	int courtStyle;
	String currentName;
	int[] playerSpeeds = { 9, 9, 9, 8, 10, 8, 10, 10, 10, 8, 9, 8, 10, 8, 7, 8, 8, 8, 9, 8, 8, 9, 8, 10, 8, 9, 9, 10, 8, 8 };
	int index = 0;
	int animState;
	int frameTime;
	int comboLeft;
	int hitCount2;
	int[] levelOrder = new int[10];
	int[] clearedLevels = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
	int orderIndex;
	int passAll = 1;
	int drawCount;

	/**
	 * The constants are FACE_MONOSPACE (32), STYLE_BOLD (1) and SIZE_SMALL (8). The text layout
	 * offsets below assume this font's metrics.
	 */
	Font font = Font.getFont( 32, 1, 8 );
	/**
	 * The height is read once at construction from the font declared just above. Changing the font
	 * later does not update the row spacing derived from fontHeight.
	 */
	int fontHeight = this.font.getHeight();
	Image logoImage;
	Image loadingImage;
	Image arrowImage;
	Image panelImage;
	Image footerImage;
	Image bottomImage;
	Image backgroundImage;
	Image ballImage;
	Image pageArrowImage;
	Image elseImage;
	Image overlayImage;
	Image pause2Image;
	Image buttonImage2;
	Image ballImage2;
	Image background;
	Image buttonImage;
	Image charImage;
	Image ballSheet;
	Image gScore;
	Image gTime;
	Image gEnd;
	Image ballImage3;
	Image buttonBackground;
	Image com1pImage;
	Image choiceBlueImage;
	Image choiceRedImage;
	Image cancelImage;
	Image gFlagA;
	Image arrowSmallImage;
	Image gShirt;
	Image drawImage0;
	Image gSocks;
	Image gShoe;
	Image banChangImage;
	Image gTrophy;
	Image gCup;
	Image gPlate;
	Image gBox;
	Image baiImage;
	Image gLabel;
	Image foregroundImage;
	Image back1Image;
	Image back2Image;

	@Override
	public void paint(final Graphics graphics) {
		if ( this.debugEnabled ) {
			System.out.println( new StringBuffer().append( "paintstart=" ).append( this.pendingKey ).toString() );
		}
		graphics.setFont( this.font );
		// mode2 3 skips both the white clear and all screen content, so the previous frame stays
		// underneath. mode2 2 clears but draws no content. Only paintBackground and the pause
		// overlay at the end still run in those modes.
		if ( this.mode2 != 3 ) {
			graphics.setClip( 0, 0, this.screenWidth, this.screenHeight );
			graphics.setColor( 16777215 );
			graphics.fillRect( 0, 0, this.screenWidth, this.screenHeight );
		}
		if ( this.mode2 != 2 && this.mode2 != 3 ) {
			if ( this.pendingKey == -3 ) {
				// The logo is drawn in two clip passes. The top 55 rows appear only once
				// animFrame3 passes 10. The 40-row strip below is revealed left to right, 10 px
				// per frame; for example, frame 4 shows 40 px.
				graphics.setClip( 0, ( this.screenHeight - this.logoImage.getHeight() ) / 2, this.screenWidth, 55 );
				if ( this.animFrame3 > 10 ) {
					graphics.drawImage( this.logoImage, ( this.screenWidth - this.logoImage.getWidth() ) / 2, ( this.screenHeight - this.logoImage.getHeight() ) / 2, 20 );
				}
				graphics.setClip( ( this.screenWidth - this.logoImage.getWidth() ) / 2, ( this.screenHeight - this.logoImage.getHeight() ) / 2 + 55, this.animFrame3 * 10, 40 );
				graphics.drawImage( this.logoImage, ( this.screenWidth - this.logoImage.getWidth() ) / 2, ( this.screenHeight - this.logoImage.getHeight() ) / 2, 20 );
			} else if ( this.pendingKey == -2 ) {
				graphics.drawImage( this.loadingImage, ( this.screenWidth - this.loadingImage.getWidth() ) / 2, ( this.screenHeight - this.loadingImage.getHeight() ) / 2, 20 );
			} else if ( this.pendingKey == -1 ) {
				graphics.setColor( 14474460 );
				graphics.fillRect( 0, 0, this.screenWidth, this.screenHeight );
				graphics.setColor( 0 );
				graphics.drawRect( 0, 0, this.screenWidth - 1, this.screenHeight - 1 );
				graphics.drawImage( this.footerImage, ( this.screenWidth - this.footerImage.getWidth() ) / 2, this.screenHeight - 20, 20 );
				int bannerY = 0;
				if ( this.animFrame3 < 5 ) {
					// The panel drops in 16 px per frame: frames 0 to 4 give y = 0, 16, 32, 48,
					// 64. It then settles at 61, three pixels above the last slide position.
					bannerY = 64 - ( 4 - this.animFrame3 ) * 16;
				} else {
					bannerY = 61;
				}
				graphics.drawImage( this.panelImage, ( this.screenWidth - this.panelImage.getWidth() ) / 2, bannerY, 20 );
				final int arrowX = ( this.screenWidth - this.panelImage.getWidth() ) / 2 + 54;
				final int arrowY = 64;
				// arrowImage is a sheet of 8x9 cells. Shifting the draw by -8 picks the second
				// column, and shifting by -9, -18 or -27 picks a row. The clip window stays fixed
				// on the arrow position so only one cell shows.
				if ( this.animFrame3 == 6 ) {
					graphics.setClip( arrowX, arrowY, 8, 9 );
					graphics.drawImage( this.arrowImage, arrowX, arrowY, 20 );
				} else if ( this.animFrame3 == 7 ) {
					graphics.setClip( arrowX, arrowY, 8, 9 );
					graphics.drawImage( this.arrowImage, arrowX - 8, arrowY, 20 );
				} else if ( this.animFrame3 == 8 ) {
					graphics.setClip( arrowX, arrowY, 8, 9 );
					graphics.drawImage( this.arrowImage, arrowX, arrowY - 9, 20 );
				} else if ( this.animFrame3 == 9 ) {
					// This frame uses a taller 11-pixel clip starting one row higher. The cell at
					// row offset 18 therefore shows one extra pixel above and below.
					graphics.setClip( arrowX, arrowY - 1, 8, 11 );
					graphics.drawImage( this.arrowImage, arrowX, arrowY - 1 - 18, 20 );
				} else if ( this.animFrame3 == 10 ) {
					graphics.setClip( arrowX, arrowY, 8, 9 );
					graphics.drawImage( this.arrowImage, arrowX - 8, arrowY - 9, 20 );
				} else if ( this.animFrame3 == 11 ) {
					graphics.setClip( arrowX, arrowY, 8, 9 );
					graphics.drawImage( this.arrowImage, arrowX - 8, arrowY - 18, 20 );
				} else if ( this.animFrame3 > 11 ) {
					graphics.setClip( arrowX, arrowY, 8, 9 );
					graphics.drawImage( this.arrowImage, arrowX - 8, arrowY - 27, 20 );
				}
			} else if ( this.pendingKey == 0 ) {
				graphics.setColor( 0 );
				graphics.fillRect( 0, 0, this.screenWidth, this.screenHeight );
				final String loadingText = "\u8f7d\u5165\u4e2d.....";
				final int textX = ( this.screenWidth - this.font.stringWidth( loadingText ) ) / 2;
				final int textY = ( this.screenHeight - 15 ) / 2;
				this.drawOutlinedString( graphics, loadingText, textX, textY, 38655, 15198183 );
				// The translate must be undone by the matching translate(-17, 0) below. Later
				// screens and the overlay code use absolute coordinates.
				graphics.translate( 17, 0 );
				// loadTick cycles 0 to 6 and advances once per paint of this screen. The bar's
				// speed therefore follows the repaint rate, not real time.
				if ( this.loadTick >= 6 ) {
					this.loadTick = 0;
				} else {
					++this.loadTick;
				}
				// The 70 px bar holds seven 10 px cells, matching loadTick's seven values. The
				// darkest cell sits at loadTick*10, which is at most 60, so it stays inside the
				// bar.
				final Bar bar = new Bar( textX - 13, textY + 20, 70, 8 );
				graphics.setColor( 255, 255, 255 );
				graphics.fillRect( bar.x - 1, bar.y - 1, bar.width + 2, bar.height + 2 );
				graphics.setColor( 253, 2, 2 );
				graphics.fillRect( bar.x, bar.y, bar.width, bar.height );
				graphics.setColor( 220, 7, 7 );
				// The three trailing cells lag the head by 3, 2 and 1 steps. Math.max pins a
				// lagging cell to the first cell instead of drawing left of the bar; for example,
				// at loadTick 1 the trail cells all sit at x+0.
				graphics.fillRect( bar.x + 10 * Math.max( this.loadTick - 3, 0 ), bar.y, 10, 8 );
				graphics.setColor( 190, 6, 6 );
				graphics.fillRect( bar.x + 10 * Math.max( this.loadTick - 2, 0 ), bar.y, 10, 8 );
				graphics.setColor( 162, 5, 5 );
				graphics.fillRect( bar.x + 10 * Math.max( this.loadTick - 1, 0 ), bar.y, 10, 8 );
				graphics.setColor( 130, 5, 5 );
				graphics.fillRect( bar.x + 10 * this.loadTick, bar.y, 10, 8 );
				graphics.translate( -17, 0 );
			} else if ( this.pendingKey == 3 ) {
				graphics.drawImage( this.backgroundImage, 0, 0, 20 );
				graphics.drawImage( this.bottomImage, 79, 305, 20 );
				// The buttons below are placed relative to this offset. The -29, -10 translate
				// after the switch must stay paired with it.
				graphics.translate( 29, 10 );
				this.drawSpriteFrame( graphics, 65, 183, 49, 13, 9, this.buttonImage );
				this.drawSpriteFrame( graphics, 65, 200, 49, 13, 10, this.buttonImage );
				this.drawSpriteFrame( graphics, 65, 217, 49, 13, 11, this.buttonImage );
				this.drawSpriteFrame( graphics, 65, 234, 49, 13, 13, this.buttonImage );
				// blinkCounter only advances on frames where animFrame2 is a multiple of 5,
				// because && short-circuits the post-increment. It steps 0, 1, 2, then the test 2
				// > 1 resets it to 0, so it always stays within the three frames of the ball blink
				// sheet.
				if ( this.animFrame2 % 5 == 0 && this.blinkCounter++ > 1 ) {
					this.blinkCounter = 0;
				}
				// The highlighted main-menu entry is encoded in alpha rather than an index. alpha
				// 190 or 255 highlights the first button, 242 the second, 229 the third and 203
				// the fourth. Any other value leaves every button unhighlighted. Because alpha
				// starts at 255, the first entry is highlighted on the first visit.
				switch ( this.alpha - 90 ) {
					case 100:
					case 165: {
						this.drawSpriteFrame( graphics, 65, 183, 49, 13, 0, this.buttonImage );
						this.drawSpriteFrame( graphics, 50, 183, 11, 11, this.blinkCounter, this.ballImage2 );
						this.drawSpriteFrame( graphics, 117, 183, 11, 11, this.blinkCounter, this.ballImage2 );
						break;
					}
					case 113: {
						this.drawSpriteFrame( graphics, 65, 234, 49, 13, 4, this.buttonImage );
						this.drawSpriteFrame( graphics, 50, 234, 11, 11, this.blinkCounter, this.ballImage2 );
						this.drawSpriteFrame( graphics, 117, 234, 11, 11, this.blinkCounter, this.ballImage2 );
						break;
					}
					case 139: {
						this.drawSpriteFrame( graphics, 65, 217, 49, 13, 2, this.buttonImage );
						this.drawSpriteFrame( graphics, 50, 217, 11, 11, this.blinkCounter, this.ballImage2 );
						this.drawSpriteFrame( graphics, 117, 217, 11, 11, this.blinkCounter, this.ballImage2 );
						break;
					}
					case 152: {
						this.drawSpriteFrame( graphics, 65, 200, 49, 13, 1, this.buttonImage );
						this.drawSpriteFrame( graphics, 50, 200, 11, 11, this.blinkCounter, this.ballImage2 );
						this.drawSpriteFrame( graphics, 117, 200, 11, 11, this.blinkCounter, this.ballImage2 );
						break;
					}
					default:
						break;
				}
				graphics.translate( -29, -10 );
				if ( this.isDirty ) {
					this.drawRightArrow( graphics );
				}
			} else if ( this.pendingKey == 20 ) {
				this.drawBackground( graphics );
				graphics.translate( 35, 55 );
				graphics.drawImage( this.back1Image, 34, 58, 20 );
				graphics.drawImage( this.back1Image, 34, 100, 20 );
				// This is the same 0-to-2 blink step as on the main menu. It only advances on
				// every fifth animFrame2.
				if ( this.animFrame2 % 5 == 0 && this.blinkCounter++ > 1 ) {
					this.blinkCounter = 0;
				}
				// flagCj selects which of the two entries is highlighted and carries the blinking
				// ball markers. The other entry is drawn with its plain frame.
				if ( !this.flagCj ) {
					this.drawSpriteFrame( graphics, 60, 66, 49, 13, 0, this.gEnd );
					this.drawSpriteFrame( graphics, 49, 66, 11, 11, this.blinkCounter, this.ballImage2 );
					this.drawSpriteFrame( graphics, 109, 66, 11, 11, this.blinkCounter, this.ballImage2 );
					this.drawSpriteFrame( graphics, 60, 108, 49, 13, 3, this.gEnd );
				} else {
					this.drawSpriteFrame( graphics, 60, 66, 49, 13, 1, this.gEnd );
					this.drawSpriteFrame( graphics, 60, 108, 49, 13, 2, this.gEnd );
					this.drawSpriteFrame( graphics, 49, 108, 11, 11, this.blinkCounter, this.ballImage2 );
					this.drawSpriteFrame( graphics, 109, 108, 11, 11, this.blinkCounter, this.ballImage2 );
				}
				graphics.translate( -35, -55 );
				this.drawRightArrow( graphics );
				this.drawLeftArrow( graphics );
			} else if ( this.pendingKey == 21 ) {
				int spare1 = 0;
				int spare2 = 0;
				this.drawBackground( graphics );
				graphics.drawImage( this.back2Image, 22, 53, 20 );
				graphics.translate( 32, 40 );
				this.drawOutlinedString( graphics, "\u529b\u91cf", 2, 102, 0, 16777215 );
				this.drawOutlinedString( graphics, "\u529b\u91cf", 104, 102, 0, 16777215 );
				this.drawOutlinedString( graphics, "\u901f\u5ea6", 2, 123, 0, 16777215 );
				this.drawOutlinedString( graphics, "\u901f\u5ea6", 104, 123, 0, 16777215 );
				this.drawOutlinedString( graphics, "\u6280\u672f", 2, 144, 0, 16777215 );
				this.drawOutlinedString( graphics, "\u6280\u672f", 104, 144, 0, 16777215 );
				graphics.setColor( 0 );
				graphics.fillRect( 37, 104, 31, 10 );
				graphics.fillRect( 139, 104, 31, 10 );
				graphics.fillRect( 37, 125, 31, 10 );
				graphics.fillRect( 139, 125, 31, 10 );
				graphics.fillRect( 37, 146, 31, 10 );
				graphics.fillRect( 139, 146, 31, 10 );
				if ( !this.dirty ) {
					graphics.setColor( 16711680 );
					// Stats are stored three per team (two groups of three bars drawn below), so
					// the table index is team*3 + stat. The selection grid is seven slots wide but
					// only five are used per row. Subtracting 2 maps slots 7 to 11 onto teams 5 to
					// 9, and slots 0 to 4 map directly. The largest index is 9*3+2 = 29, the last
					// entry of playerSpeeds.
					graphics.fillRect( 37, 104, this.playerSpeeds[( ( this.selectedSlot > 5 ) ? ( this.selectedSlot - 2 ) : this.selectedSlot ) * 3] * 3, 9 );
					graphics.fillRect( 37, 125, this.playerSpeeds[( ( this.selectedSlot > 5 ) ? ( this.selectedSlot - 2 ) : this.selectedSlot ) * 3 + 1] * 3, 9 );
					graphics.fillRect( 37, 146, this.playerSpeeds[( ( this.selectedSlot > 5 ) ? ( this.selectedSlot - 2 ) : this.selectedSlot ) * 3 + 2] * 3, 9 );
				} else {
					graphics.setColor( 16711680 );
					// In two-side mode the left bars show countryIndexA's stats and the right bars
					// show the current cursor's stats. Both use the same slot-to-team mapping.
					graphics.fillRect( 37, 104, this.playerSpeeds[( ( this.countryIndexA > 5 ) ? ( this.countryIndexA - 2 ) : this.countryIndexA ) * 3] * 3, 9 );
					graphics.fillRect( 37, 125, this.playerSpeeds[( ( this.countryIndexA > 5 ) ? ( this.countryIndexA - 2 ) : this.countryIndexA ) * 3 + 1] * 3, 9 );
					graphics.fillRect( 37, 146, this.playerSpeeds[( ( this.countryIndexA > 5 ) ? ( this.countryIndexA - 2 ) : this.countryIndexA ) * 3 + 2] * 3, 9 );
					graphics.setColor( 16711680 );
					graphics.fillRect( 140, 104, this.playerSpeeds[( ( this.selectedSlot > 5 ) ? ( this.selectedSlot - 2 ) : this.selectedSlot ) * 3] * 3, 9 );
					graphics.fillRect( 140, 125, this.playerSpeeds[( ( this.selectedSlot > 5 ) ? ( this.selectedSlot - 2 ) : this.selectedSlot ) * 3 + 1] * 3, 9 );
					graphics.fillRect( 140, 146, this.playerSpeeds[( ( this.selectedSlot > 5 ) ? ( this.selectedSlot - 2 ) : this.selectedSlot ) * 3 + 2] * 3, 9 );
				}
				graphics.setColor( 16777215 );
				// Ten 3 px cells outline each 30 px track, so each outline cell matches one point
				// of a stat.
				for ( int slot = 0; slot < 10; ++slot ) {
					graphics.drawRect( 37 + slot * 3, 104, 3, 9 );
					graphics.drawRect( 139 + slot * 3, 104, 3, 9 );
					graphics.drawRect( 37 + slot * 3, 125, 3, 9 );
					graphics.drawRect( 139 + slot * 3, 125, 3, 9 );
					graphics.drawRect( 37 + slot * 3, 146, 3, 9 );
					graphics.drawRect( 139 + slot * 3, 146, 3, 9 );
				}
				graphics.translate( 3, 5 );
				this.drawSpriteFrame( graphics, 22, 21, 21, 21, 10, this.buttonBackground );
				this.drawSpriteFrame( graphics, 49, 21, 21, 21, 11, this.buttonBackground );
				this.drawSpriteFrame( graphics, 76, 21, 21, 21, 12, this.buttonBackground );
				this.drawSpriteFrame( graphics, 103, 21, 21, 21, 13, this.buttonBackground );
				this.drawSpriteFrame( graphics, 130, 21, 21, 21, 14, this.buttonBackground );
				this.drawSpriteFrame( graphics, 22, 48, 21, 21, 15, this.buttonBackground );
				this.drawSpriteFrame( graphics, 49, 48, 21, 21, 16, this.buttonBackground );
				this.drawSpriteFrame( graphics, 76, 48, 21, 21, 17, this.buttonBackground );
				this.drawSpriteFrame( graphics, 103, 48, 21, 21, 18, this.buttonBackground );
				this.drawSpriteFrame( graphics, 130, 48, 21, 21, 19, this.buttonBackground );
				// Slots 5 and 6 have no button, and both rows draw ten icons. Only slots 0 to 4
				// and 7 to 11 get the highlighted frame.
				if ( this.selectedSlot == 0 ) {
					this.drawSpriteFrame( graphics, 22, 21, 21, 21, 0, this.buttonBackground );
				} else if ( this.selectedSlot == 1 ) {
					this.drawSpriteFrame( graphics, 49, 21, 21, 21, 1, this.buttonBackground );
				} else if ( this.selectedSlot == 2 ) {
					this.drawSpriteFrame( graphics, 76, 21, 21, 21, 2, this.buttonBackground );
				} else if ( this.selectedSlot == 3 ) {
					this.drawSpriteFrame( graphics, 103, 21, 21, 21, 3, this.buttonBackground );
				} else if ( this.selectedSlot == 4 ) {
					this.drawSpriteFrame( graphics, 130, 21, 21, 21, 4, this.buttonBackground );
				} else if ( this.selectedSlot == 7 ) {
					this.drawSpriteFrame( graphics, 22, 48, 21, 21, 5, this.buttonBackground );
				} else if ( this.selectedSlot == 8 ) {
					this.drawSpriteFrame( graphics, 49, 48, 21, 21, 6, this.buttonBackground );
				} else if ( this.selectedSlot == 9 ) {
					this.drawSpriteFrame( graphics, 76, 48, 21, 21, 7, this.buttonBackground );
				} else if ( this.selectedSlot == 10 ) {
					this.drawSpriteFrame( graphics, 103, 48, 21, 21, 8, this.buttonBackground );
				} else if ( this.selectedSlot == 11 ) {
					this.drawSpriteFrame( graphics, 130, 48, 21, 21, 9, this.buttonBackground );
				}
				if ( !this.dirty ) {
					// The cursor position comes from a seven-wide grid with a 27 px pitch. For
					// example, slot 8 gives column 1 and row 1, so x = 19 + 27 = 46 and y = 18 +
					// 27 = 45.
					this.drawSpriteFrame( graphics, 19 + this.selectedSlot % 7 * 27, 18 + this.selectedSlot / 7 * 27, 27, 27, 0, this.choiceBlueImage );
				} else {
					this.drawSpriteFrame( graphics, 19 + this.selectedSlot % 7 * 27, 18 + this.selectedSlot / 7 * 27, 27, 27, 0, this.choiceRedImage );
				}
				// Both translates are undone in reverse order. The clips that follow are in
				// absolute screen coordinates.
				graphics.translate( -3, -5 );
				graphics.translate( -32, -40 );
				if ( !this.dirty ) {
					// This uses the same slot-to-team mapping as the stat bars. For the reachable
					// slots 0 to 4 and 7 to 11, >= 7 and > 5 give the same result.
					int leftSlot;
					if ( this.selectedSlot >= 7 ) {
						leftSlot = this.selectedSlot - 2;
					} else {
						leftSlot = this.selectedSlot;
					}
					graphics.setClip( 28, 76, 14, 49 );
					// gFlagA is a horizontal strip of 14 px flags. Shifting the image left by
					// team*14 inside a 14 px clip shows only that team's flag.
					graphics.drawImage( this.gFlagA, 28 - leftSlot * 14, 76, 20 );
				} else {
					int leftSlot;
					if ( this.countryIndexA >= 7 ) {
						leftSlot = this.countryIndexA - 2;
					} else {
						leftSlot = this.countryIndexA;
					}
					int rightSlot;
					if ( this.selectedSlot >= 7 ) {
						rightSlot = this.selectedSlot - 2;
					} else {
						rightSlot = this.selectedSlot;
					}
					graphics.setClip( 28, 76, 14, 49 );
					graphics.drawImage( this.gFlagA, 28 - leftSlot * 14, 76, 20 );
					graphics.setClip( 200, 76, 14, 49 );
					graphics.drawImage( this.gFlagA, 200 - rightSlot * 14, 76, 20 );
				}
				// With flagCj unset, the right-hand label is clipped from a wider part of
				// com1pImage, drawn 12 px left of the clip. That shows a different region of the
				// same image than the left label.
				if ( !this.flagCj ) {
					graphics.setClip( 30, 58, 12, 9 );
					graphics.drawImage( this.com1pImage, 30, 58, 20 );
					graphics.setClip( 200, 59, 20, 9 );
					graphics.drawImage( this.com1pImage, 188, 59, 20 );
				} else {
					graphics.setClip( 30, 58, 12, 9 );
					graphics.drawImage( this.com1pImage, 30, 58, 20 );
				}
				// The clip must be reset before the centred button. Otherwise it would stay
				// limited to the last label window.
				graphics.setClip( 0, 0, this.screenWidth, this.screenHeight );
				graphics.drawImage( this.ballImage3, ( this.screenWidth - 21 ) / 2, 150, 20 );
				if ( !this.flagCj ) {
					graphics.drawImage( this.cancelImage, ( this.screenWidth - 40 ) / 2, 210, 20 );
				}
				this.drawRightArrow( graphics );
				this.drawLeftArrow( graphics );
			} else if ( this.pendingKey == 22 ) {
				this.drawBackground( graphics );
				this.drawSpriteFrame( graphics, 97, 72, 49, 13, 1, this.buttonImage );
				graphics.translate( 0, 50 );
				// courtStyle picks one of three court backgrounds for the preview. Values outside
				// 0 to 9 draw no background, only the white lines.
				if ( this.courtStyle == 1 || this.courtStyle == 2 || this.courtStyle == 4 || this.courtStyle == 5 || this.courtStyle == 6 ) {
					graphics.drawImage( this.buttonImage2, 91, 68, 20 );
				} else if ( this.courtStyle == 3 || this.courtStyle == 7 || this.courtStyle == 9 ) {
					graphics.drawImage( this.gShirt, 91, 68, 20 );
				} else if ( this.courtStyle == 0 || this.courtStyle == 8 ) {
					graphics.drawImage( this.drawImage0, 91, 68, 20 );
				}
				graphics.setColor( 16777215 );
				graphics.drawRect( 91, 68, 60, 50 );
				graphics.drawRect( 91, 83, 11, 20 );
				graphics.drawRect( 91, 88, 6, 11 );
				graphics.drawRect( 140, 83, 11, 20 );
				graphics.drawRect( 145, 88, 6, 11 );
				graphics.drawLine( 121, 68, 121, 117 );
				graphics.drawRoundRect( 115, 87, 13, 13, 13, 13 );
				if ( this.courtStyle == 2 || this.courtStyle == 4 ) {
					graphics.setClip( 91, 68, 60, 50 );
					// The overlay tiles scroll with animFrame2, wrapping every 13 and 15 frames
					// and moving 4 px per step. The 60x50 clip confines them to the preview court.
					for ( int y = 48 - this.animFrame2 % 13 * 4; y <= 98; y += 50 ) {
						for ( int x = 119 - this.animFrame2 % 15 * 4; x >= -1; x -= 60 ) {
							graphics.drawImage( this.gSocks, x + 32, y + 20, 20 );
						}
					}
				} else if ( this.courtStyle == 7 ) {
					graphics.setClip( 91, 68, 60, 50 );
					// This is the same scrolling overlay at 3 px per step, using the other tile
					// image.
					for ( int y = 48 - this.animFrame2 % 13 * 3; y <= 98; y += 50 ) {
						for ( int x = 119 - this.animFrame2 % 15 * 3; x >= -1; x -= 60 ) {
							graphics.drawImage( this.gShoe, x + 32, y + 20, 20 );
						}
					}
				}
				graphics.setClip( 56, 90, 9, 10 );
				graphics.drawImage( this.arrowSmallImage, 56, 90, 20 );
				graphics.setClip( 176, 90, 9, 10 );
				// The image is drawn 9 px left of its clip, so the right-hand clip shows the
				// second 9 px arrow cell.
				graphics.drawImage( this.arrowSmallImage, 167, 90, 20 );
				graphics.setClip( 0, 0, this.screenWidth, this.screenHeight );
				this.wrapText( this.currentName, 130 );
				graphics.translate( 0, -50 );
				this.drawRightArrow( graphics );
				this.drawLeftArrow( graphics );
			} else if ( this.pendingKey != 23 ) {
				if ( this.pendingKey == 8 || this.pendingKey == 9 ) {
					this.drawBackground( graphics );
					this.drawSpriteFrame( graphics, 97, 72, 49, 13, 1, this.buttonImage );
					graphics.setColor( 16777215 );
					this.paintText( graphics, 46, 91 );
					this.drawRightArrow( graphics );
					// The page arrows blink on even animFrame2 values. The up arrow shows only
					// when there is a previous page.
					if ( this.pageIndex > 0 && this.animFrame2 % 2 == 0 ) {
						graphics.setClip( 117, 60, 9, 6 );
						graphics.drawImage( this.pageArrowImage, 117, 60, 20 );
					}
					// The down arrow shows while lines remain past the current page. For example,
					// pageIndex 0 with 6 lines per page and lineCount 8 gives 6 < 8, so the arrow
					// is shown.
					if ( ( this.pageIndex + 1 ) * this.linesPerPage < this.lineCount && this.animFrame2 % 2 == 0 ) {
						graphics.setClip( 117, 220, 9, 6 );
						graphics.drawImage( this.pageArrowImage, 117, 214, 20 );
					}
				} else if ( this.pendingKey == 6 ) {
					this.drawBackground( graphics );
					this.drawPanel( graphics );
					final int rowY = ( this.screenHeight - this.fontHeight - 8 ) / 2;
					final int[] labelXs = { 40, 104 };
					// animFrame3 is overwritten here from animFrame2. That changes the value other
					// screens read from animFrame3 afterwards.
					this.animFrame3 = this.animFrame2 % 6;
					// The bob offset runs 0, 1, 2, 3, 2, 1 over the six values of animFrame3.
					// levelIndex must be 0 or 1 to index labelXs.
					final int arrowX = labelXs[this.levelIndex] - ( ( this.animFrame3 < 4 ) ? this.animFrame3 : ( 6 - this.animFrame3 ) );
					graphics.setClip( arrowX - 20, rowY + 2, 17, 15 );
					graphics.drawImage( this.ballImage, arrowX - 20 - 17, rowY + 2, 20 );
					this.drawLabel( graphics, labelXs[0], rowY, "\u6613", 0, ( this.levelIndex == 0 ) ? 1 : 0 );
					this.drawLabel( graphics, labelXs[1], rowY, "\u96be", 0, ( this.levelIndex == 1 ) ? 1 : 0 );
					this.drawRightArrow( graphics );
					this.drawLeftArrow( graphics );
				} else if ( this.pendingKey == 7 ) {
					this.drawBackground( graphics );
					this.drawPanel( graphics );
					final int rowY = ( this.screenHeight - this.fontHeight - 8 ) / 2;
					this.drawLabel( graphics, 999, rowY, new StringBuffer().append( "\u7b2c " ).append( this.levelIndex ).append( " \u5173" ).toString(), 0, 0 );
					final int rowY2 = rowY + 3;
					int leftX = ( this.screenWidth - 120 ) / 2;
					int rightX = this.screenWidth - leftX - 17;
					// Only the side named by coins bobs outward. Any other coins value leaves both
					// balls still.
					if ( this.coins == 1 ) {
						leftX -= ( ( this.animFrame3 < 4 ) ? this.animFrame3 : ( 6 - this.animFrame3 ) );
					} else if ( this.coins == 2 ) {
						rightX += ( ( this.animFrame3 < 4 ) ? this.animFrame3 : ( 6 - this.animFrame3 ) );
					}
					graphics.setClip( leftX, rowY2, 17, 15 );
					graphics.drawImage( this.ballImage, leftX, rowY2, 20 );
					graphics.setClip( rightX, rowY2, 17, 15 );
					// The right ball is drawn 17 px left of its clip, so the clip shows the second
					// 17 px cell of ballImage.
					graphics.drawImage( this.ballImage, rightX - 17, rowY2, 20 );
					this.drawRightArrow( graphics );
					this.drawLeftArrow( graphics );
				} else if ( this.pendingKey == 10 ) {
					this.drawBackground( graphics );
					this.drawSpriteFrame( graphics, 97, 72, 49, 13, 2, this.buttonImage );
					graphics.drawImage( this.back1Image, 72, 132, 20 );
					graphics.translate( 35, 63 );
					// The ball sheet cells are overdrawn in order, so the last call on each
					// position wins. Reordering these calls changes which frame is visible.
					if ( this.levelIndex == 1 ) {
						this.drawSpriteFrame( graphics, 104, 75, 13, 13, 3, this.ballSheet );
						this.drawSpriteFrame( graphics, 52, 75, 13, 13, 2, this.ballSheet );
						this.drawSpriteFrame( graphics, 104, 75, 13, 13, 1, this.ballSheet );
					} else {
						this.drawSpriteFrame( graphics, 52, 75, 13, 13, 2, this.ballSheet );
						this.drawSpriteFrame( graphics, 104, 75, 13, 13, 3, this.ballSheet );
						this.drawSpriteFrame( graphics, 52, 75, 13, 13, 0, this.ballSheet );
					}
					graphics.translate( -35, -63 );
					this.drawRightArrow( graphics );
					this.drawLeftArrow( graphics );
				} else if ( this.pendingKey == 11 ) {
					// Entering this screen sets menuCounter to 4 on every paint, not just once.
					this.menuCounter = 4;
					this.drawBackground( graphics );
					this.drawPanel( graphics );
					graphics.setColor( 0 );
					final int nameX = 42;
					final int scoreX = 115;
					final int rowTopY = 40;
					final int rowHeight = this.fontHeight + 5;
					// The rows follow countryNames.length; countryIds must be at least as long.
					for ( int row = 0; row < this.countryNames.length; ++row ) {
						graphics.drawString( this.countryNames[row], nameX, rowTopY + row * rowHeight, 20 );
						graphics.drawString( new StringBuffer().append( "" ).append( this.countryIds[row] ).toString(), scoreX, rowTopY + row * rowHeight, 20 );
					}
					this.drawRightArrow( graphics );
				} else if ( this.pendingKey == 1 ) {
					// flagM freezes the camera while a goal or end sequence plays.
					if ( !this.flagM ) {
						// Horizontally the camera keeps the ball 120 to 133 px from the view's
						// left edge (9/18 and 10/18 of 240). It clamps to the world, between 0 and
						// 528-240 = 288.
						if ( this.ball.startX < this.screenWidth * 9 / 18 ) {
							this.cameraX = 0;
						} else if ( this.ball.startX > this.worldWidth - this.screenWidth * 9 / 18 ) {
							this.cameraX = this.worldWidth - this.screenWidth;
						} else if ( this.ball.startX - this.cameraX < this.screenWidth * 9 / 18 ) {
							this.cameraX = this.ball.startX - this.screenWidth * 9 / 18;
						} else if ( this.ball.startX - this.cameraX > this.screenWidth * 10 / 18 ) {
							this.cameraX = this.ball.startX - this.screenWidth * 10 / 18;
						}
						// Vertically the dead zone is 160 to 195 px (9/18 and 11/18 of 320). The
						// camera clamps between 0 and 350-320 = 30.
						if ( this.ball.startY <= this.screenHeight * 9 / 18 ) {
							this.cameraY = 0;
						} else if ( this.ball.startY >= this.worldHeight - this.screenHeight * 9 / 18 ) {
							this.cameraY = this.worldHeight - this.screenHeight;
						} else if ( this.ball.startY - this.cameraY < this.screenHeight * 9 / 18 ) {
							this.cameraY = this.ball.startY - this.screenHeight * 9 / 18;
						} else if ( this.ball.startY - this.cameraY > this.screenHeight * 11 / 18 ) {
							this.cameraY = this.ball.startY - this.screenHeight * 11 / 18;
						}
					}
					this.drawBoard( graphics );
					// The ball only moves while dead is set and the game is not paused.
					if ( this.ball.dead && !this.finished ) {
						if ( this.flagBu ) {
							this.updateSprites();
						}
						this.moveBall( graphics );
					}
					// Goals are ignored exactly on ticks 1800 and 3600, and while a goal banner is
					// already running. frameCount 4 on the ball counts as a goal.
					if ( this.animTimer == 0 && this.elapsedTicks != 1800 && this.elapsedTicks != 3600 ) {
						if ( this.ball.frameCount == 4 ) {
							// The side credited depends on the ball's x and the half. Up to tick
							// 1800 a goal left of x = 263 scores for leftPoints; after that the
							// sides swap.
							if ( this.ball.startX < 263 ) {
								if ( this.elapsedTicks <= 1800 ) {
									++this.leftPoints;
									this.animTimer = 1;
									this.countdown = 1;
									this.flipped = true;
								} else {
									++this.pieceCount;
									this.animTimer = 1;
									this.countdown = 1;
									this.flipped = false;
								}
							} else if ( this.elapsedTicks <= 1800 ) {
								++this.pieceCount;
								this.animTimer = 1;
								this.countdown = 1;
								this.flipped = false;
							} else {
								++this.leftPoints;
								this.animTimer = 1;
								this.countdown = 1;
								this.flipped = true;
							}
							// flipped records which side conceded, so the kickoff setup at
							// animTimer 26 gives the ball to the right side.
							this.flagM = true;
							if ( this.flipped ) {
								// Each goal adds 2 to the scoring side's counter, capped at 8.
								this.hitCount2 += 2;
								if ( this.hitCount2 > 8 ) {
									this.hitCount2 = 8;
								}
							} else {
								this.comboLeft += 2;
								if ( this.comboLeft > 8 ) {
									this.comboLeft = 8;
								}
							}
						}
					}
					// This triggers the half-time sequence once. The flagS == 0 guard stops it
					// restarting while it plays. When it ends, elapsedTicks moves past 1800, so it
					// cannot retrigger.
					if ( this.flagS == 0 && this.elapsedTicks == 1800 ) {
						this.flagS = 1;
						this.flagM = true;
						this.animTimer = 0;
					}
					// phase starts the full-time sequence once at tick 3600.
					if ( this.phase == 0 && this.elapsedTicks == 3600 ) {
						this.phase = 1;
						this.flagM = true;
						this.animTimer = 0;
						// On a pieceCount win, countryIndexB is stored in the first free
						// clearedLevels slot. Only one slot is filled because of the break. With
						// all ten slots used nothing is stored, and index 8 is never recorded.
						if ( this.pieceCount > this.leftPoints ) {
							for ( int slot = 0; slot < 10; ++slot ) {
								if ( this.clearedLevels[slot] == -1 ) {
									if ( this.countryIndexB != 8 ) {
										this.clearedLevels[slot] = this.countryIndexB;
									}
									break;
								}
							}
						}
						// In mode 6 progress is saved as soon as full time is reached, before the
						// result screen finishes.
						if ( this.mode == 6 ) {
							this.passAll = 1;
							this.saveData();
						}
					}
					this.markFirstAvailable();
					this.drawBall( graphics );
					this.updateAndDrawSprites( graphics );
					if ( this.ball.bounced ) {
						this.drawAnimation( graphics );
					}
					this.drawBackgrounds( graphics );
					this.drawHud( graphics );
					if ( this.mode == 2 || this.mode == 4 ) {
						graphics.setClip( 0, 0, this.screenWidth, this.screenHeight );
						for ( int y = 0; y < this.screenHeight; y += 50 ) {
							for ( int x = this.screenWidth - this.animFrame2 % 7 * 8; x >= -60; x -= 60 ) {
								graphics.drawImage( this.gSocks, x, y, 20 );
							}
						}
					} else if ( this.mode == 7 ) {
						graphics.setClip( 0, 0, this.screenWidth, this.screenHeight );
						for ( int y = 0; y < this.screenHeight; y += 50 ) {
							for ( int x = this.screenWidth - this.animFrame2 % 7 * 8; x >= -60; x -= 60 ) {
								graphics.drawImage( this.gShoe, x, y, 20 );
							}
						}
					}
					// A goal countdown runs from 1 to 30 frames and then returns to 0. It only
					// advances while this screen is painted.
					if ( this.countdown > 0 ) {
						++this.countdown;
					}
					if ( this.countdown > 30 ) {
						this.countdown = 0;
					}
					// phase 1 to 11 slides the result images in from both edges to x = 80 and 130.
					// They hold there through phase 24 and are hidden from 25 to 30. Which image
					// pair appears depends on the score comparison.
					if ( this.phase > 0 ) {
						graphics.setClip( 0, 0, this.screenWidth, this.screenHeight );
						if ( this.phase == 1 ) {
							if ( this.pieceCount > this.leftPoints ) {
								graphics.drawImage( this.gCup, 3, 86, 20 );
								graphics.drawImage( this.gPlate, 207, 86, 20 );
							} else if ( this.pieceCount == this.leftPoints ) {
								graphics.drawImage( this.gLabel, 3, 86, 20 );
								graphics.drawImage( this.foregroundImage, 207, 86, 20 );
							} else if ( this.pieceCount < this.leftPoints ) {
								graphics.drawImage( this.gBox, 3, 86, 20 );
								graphics.drawImage( this.baiImage, 207, 86, 20 );
							}
						} else if ( this.phase == 2 ) {
							if ( this.pieceCount > this.leftPoints ) {
								graphics.drawImage( this.gCup, 6, 86, 20 );
								graphics.drawImage( this.gPlate, 204, 86, 20 );
							} else if ( this.pieceCount == this.leftPoints ) {
								graphics.drawImage( this.gLabel, 6, 86, 20 );
								graphics.drawImage( this.foregroundImage, 204, 86, 20 );
							} else if ( this.pieceCount < this.leftPoints ) {
								graphics.drawImage( this.gBox, 6, 86, 20 );
								graphics.drawImage( this.baiImage, 204, 86, 20 );
							}
						} else if ( this.phase == 3 ) {
							if ( this.pieceCount > this.leftPoints ) {
								graphics.drawImage( this.gCup, 13, 86, 20 );
								graphics.drawImage( this.gPlate, 197, 86, 20 );
							} else if ( this.pieceCount == this.leftPoints ) {
								graphics.drawImage( this.gLabel, 13, 86, 20 );
								graphics.drawImage( this.foregroundImage, 197, 86, 20 );
							} else if ( this.pieceCount < this.leftPoints ) {
								graphics.drawImage( this.gBox, 13, 86, 20 );
								graphics.drawImage( this.baiImage, 197, 86, 20 );
							}
						} else if ( this.phase == 4 ) {
							if ( this.pieceCount > this.leftPoints ) {
								graphics.drawImage( this.gCup, 26, 86, 20 );
								graphics.drawImage( this.gPlate, 184, 86, 20 );
							} else if ( this.pieceCount == this.leftPoints ) {
								graphics.drawImage( this.gLabel, 26, 86, 20 );
								graphics.drawImage( this.foregroundImage, 184, 86, 20 );
							} else if ( this.pieceCount < this.leftPoints ) {
								graphics.drawImage( this.gBox, 26, 86, 20 );
								graphics.drawImage( this.baiImage, 184, 86, 20 );
							}
						} else if ( this.phase == 5 ) {
							if ( this.pieceCount > this.leftPoints ) {
								graphics.drawImage( this.gCup, 47, 86, 20 );
								graphics.drawImage( this.gPlate, 163, 86, 20 );
							} else if ( this.pieceCount == this.leftPoints ) {
								graphics.drawImage( this.gLabel, 47, 86, 20 );
								graphics.drawImage( this.foregroundImage, 163, 86, 20 );
							} else if ( this.pieceCount < this.leftPoints ) {
								graphics.drawImage( this.gBox, 47, 86, 20 );
								graphics.drawImage( this.baiImage, 163, 86, 20 );
							}
						} else if ( this.phase == 6 ) {
							if ( this.pieceCount > this.leftPoints ) {
								graphics.drawImage( this.gCup, 69, 86, 20 );
								graphics.drawImage( this.gPlate, 141, 86, 20 );
							} else if ( this.pieceCount == this.leftPoints ) {
								graphics.drawImage( this.gLabel, 69, 86, 20 );
								graphics.drawImage( this.foregroundImage, 141, 86, 20 );
							} else if ( this.pieceCount < this.leftPoints ) {
								graphics.drawImage( this.gBox, 69, 86, 20 );
								graphics.drawImage( this.baiImage, 141, 86, 20 );
							}
						} else if ( this.phase == 7 ) {
							if ( this.pieceCount > this.leftPoints ) {
								graphics.drawImage( this.gCup, 90, 86, 20 );
								graphics.drawImage( this.gPlate, 120, 86, 20 );
							} else if ( this.pieceCount == this.leftPoints ) {
								graphics.drawImage( this.gLabel, 90, 86, 20 );
								graphics.drawImage( this.foregroundImage, 120, 86, 20 );
							} else if ( this.pieceCount < this.leftPoints ) {
								graphics.drawImage( this.gBox, 90, 86, 20 );
								graphics.drawImage( this.baiImage, 120, 86, 20 );
							}
						} else if ( this.phase == 8 ) {
							if ( this.pieceCount > this.leftPoints ) {
								graphics.drawImage( this.gCup, 85, 86, 20 );
								graphics.drawImage( this.gPlate, 125, 86, 20 );
							} else if ( this.pieceCount == this.leftPoints ) {
								graphics.drawImage( this.gLabel, 85, 86, 20 );
								graphics.drawImage( this.foregroundImage, 125, 86, 20 );
							} else if ( this.pieceCount < this.leftPoints ) {
								graphics.drawImage( this.gBox, 85, 86, 20 );
								graphics.drawImage( this.baiImage, 125, 86, 20 );
							}
						} else if ( this.phase == 9 ) {
							if ( this.pieceCount > this.leftPoints ) {
								graphics.drawImage( this.gCup, 82, 86, 20 );
								graphics.drawImage( this.gPlate, 128, 86, 20 );
							} else if ( this.pieceCount == this.leftPoints ) {
								graphics.drawImage( this.gLabel, 82, 86, 20 );
								graphics.drawImage( this.foregroundImage, 128, 86, 20 );
							} else if ( this.pieceCount < this.leftPoints ) {
								graphics.drawImage( this.gBox, 82, 86, 20 );
								graphics.drawImage( this.baiImage, 128, 86, 20 );
							}
						} else if ( this.phase == 10 ) {
							if ( this.pieceCount > this.leftPoints ) {
								graphics.drawImage( this.gCup, 81, 86, 20 );
								graphics.drawImage( this.gPlate, 129, 86, 20 );
							} else if ( this.pieceCount == this.leftPoints ) {
								graphics.drawImage( this.gLabel, 81, 86, 20 );
								graphics.drawImage( this.foregroundImage, 129, 86, 20 );
							} else if ( this.pieceCount < this.leftPoints ) {
								graphics.drawImage( this.gBox, 81, 86, 20 );
								graphics.drawImage( this.baiImage, 129, 86, 20 );
							}
						} else if ( this.phase == 11 ) {
							if ( this.pieceCount > this.leftPoints ) {
								graphics.drawImage( this.gCup, 80, 86, 20 );
								graphics.drawImage( this.gPlate, 130, 86, 20 );
							} else if ( this.pieceCount == this.leftPoints ) {
								graphics.drawImage( this.gLabel, 80, 86, 20 );
								graphics.drawImage( this.foregroundImage, 130, 86, 20 );
							} else if ( this.pieceCount < this.leftPoints ) {
								graphics.drawImage( this.gBox, 80, 86, 20 );
								graphics.drawImage( this.baiImage, 130, 86, 20 );
							}
						} else if ( this.phase > 11 && this.phase < 25 ) {
							if ( this.pieceCount > this.leftPoints ) {
								graphics.drawImage( this.gCup, 80, 86, 20 );
								graphics.drawImage( this.gPlate, 130, 86, 20 );
							} else if ( this.pieceCount == this.leftPoints ) {
								graphics.drawImage( this.gLabel, 80, 86, 20 );
								graphics.drawImage( this.foregroundImage, 130, 86, 20 );
							} else if ( this.pieceCount < this.leftPoints ) {
								graphics.drawImage( this.gBox, 80, 86, 20 );
								graphics.drawImage( this.baiImage, 130, 86, 20 );
							}
						}
						++this.phase;
					}
					// After 30 frames of result display the next screen is chosen. A non-zero
					// lastKey with mode2 3 requests the switch.
					if ( this.phase > 30 ) {
						this.phase = 0;
						if ( !this.flagCj ) {
							this.lastKey = 21;
							this.mode2 = 3;
						} else if ( this.pieceCount > this.leftPoints ) {
							// Winning mode 6 saves, returns to the main menu, and clears every
							// cleared-level slot.
							if ( this.mode == 6 ) {
								this.lastKey = 3;
								this.mode2 = 3;
								this.isDirty = false;
								this.passAll = 1;
								this.saveData();
								for ( int slot = 0; slot < 10; ++slot ) {
									this.clearedLevels[slot] = -1;
								}
							} else {
								this.lastKey = 1;
								this.mode2 = 3;
								// orderIndex moves to the next entry in levelOrder. It skips
								// entries equal to the player's own team and entries already in
								// clearedLevels. The first entry not skipped becomes the next
								// opponent.
								++this.orderIndex;
								for ( int slot = 0; slot < 10; ++slot ) {
									if ( this.countryIndexA == this.levelOrder[this.orderIndex] ) {
										++this.orderIndex;
									}
									for ( int probe = 0; probe < 10; ++probe ) {
										if ( this.levelOrder[this.orderIndex] == this.clearedLevels[slot] ) {
											++this.orderIndex;
											break;
										}
										if ( probe == 9 ) {
											this.countryIndexB = this.levelOrder[this.orderIndex];
											break;
										}
									}
								}
								this.loadCountryClothing();
								// Each opponent index maps to a mode value. Indices 5 and 6 match
								// the unused grid slots and have no mapping, so mode keeps its
								// previous value.
								if ( this.countryIndexB == 0 ) {
									this.mode = 7;
								} else if ( this.countryIndexB == 1 ) {
									this.mode = 9;
								} else if ( this.countryIndexB == 2 ) {
									this.mode = 0;
								} else if ( this.countryIndexB == 3 ) {
									this.mode = 1;
								} else if ( this.countryIndexB == 4 ) {
									this.mode = 8;
								} else if ( this.countryIndexB == 7 ) {
									this.mode = 5;
								} else if ( this.countryIndexB == 8 ) {
									this.mode = 6;
								} else if ( this.countryIndexB == 9 ) {
									this.mode = 3;
								} else if ( this.countryIndexB == 10 ) {
									this.mode = 2;
								} else if ( this.countryIndexB == 11 ) {
									this.mode = 4;
								}
								this.resetGame();
							}
						} else {
							this.lastKey = 21;
							this.mode2 = 3;
						}
					}
					// flagS 1 to 11 slides the half-time images in. They hold through 24 and are
					// cleared at 25. Frame 26 blanks the screen while the kickoff is rebuilt, and
					// the counter ends after 30.
					if ( this.flagS > 0 ) {
						graphics.setClip( 0, 0, this.screenWidth, this.screenHeight );
						if ( this.flagS == 1 ) {
							graphics.drawImage( this.banChangImage, -29, 86, 20 );
							graphics.drawImage( this.gTrophy, 207, 86, 20 );
						} else if ( this.flagS == 2 ) {
							graphics.drawImage( this.banChangImage, -26, 86, 20 );
							graphics.drawImage( this.gTrophy, 204, 86, 20 );
						} else if ( this.flagS == 3 ) {
							graphics.drawImage( this.banChangImage, -19, 86, 20 );
							graphics.drawImage( this.gTrophy, 197, 86, 20 );
						} else if ( this.flagS == 4 ) {
							graphics.drawImage( this.banChangImage, -6, 86, 20 );
							graphics.drawImage( this.gTrophy, 184, 86, 20 );
						} else if ( this.flagS == 5 ) {
							graphics.drawImage( this.banChangImage, 15, 86, 20 );
							graphics.drawImage( this.gTrophy, 163, 86, 20 );
						} else if ( this.flagS == 6 ) {
							graphics.drawImage( this.banChangImage, 37, 86, 20 );
							graphics.drawImage( this.gTrophy, 141, 86, 20 );
						} else if ( this.flagS == 7 ) {
							graphics.drawImage( this.banChangImage, 58, 86, 20 );
							graphics.drawImage( this.gTrophy, 120, 86, 20 );
						} else if ( this.flagS == 8 ) {
							graphics.drawImage( this.banChangImage, 53, 86, 20 );
							graphics.drawImage( this.gTrophy, 125, 86, 20 );
						} else if ( this.flagS == 9 ) {
							graphics.drawImage( this.banChangImage, 50, 86, 20 );
							graphics.drawImage( this.gTrophy, 128, 86, 20 );
						} else if ( this.flagS == 10 ) {
							graphics.drawImage( this.banChangImage, 49, 86, 20 );
							graphics.drawImage( this.gTrophy, 129, 86, 20 );
						} else if ( this.flagS == 11 ) {
							graphics.drawImage( this.banChangImage, 48, 86, 20 );
							graphics.drawImage( this.gTrophy, 130, 86, 20 );
						} else if ( this.flagS > 11 && this.flagS < 25 ) {
							graphics.drawImage( this.banChangImage, 48, 86, 20 );
							graphics.drawImage( this.gTrophy, 130, 86, 20 );
						}
						if ( this.flagS > 25 && this.flagS < 27 ) {
							graphics.setClip( 0, 0, this.screenWidth, this.screenHeight );
							graphics.setColor( 0 );
							graphics.fillRect( 0, 0, this.screenWidth, this.screenHeight );
						}
						// The half-time reset sets flipped false, so the second half always starts
						// with the right side's kickoff at ball x 254. The camera is placed at
						// 141, 47.
						if ( this.flagS == 26 ) {
							this.flipped = false;
							this.loadHeroes();
							this.createSprites();
							this.flagBu = true;
							this.ball.bounced = false;
							this.ball.power = 0;
							this.ball.delay = 0;
							this.aborted = 0;
							this.dragCount = 0;
							this.finished2 = 0;
							this.ball.posX = 255;
							this.ball.startX = 254;
							this.ball.startY = this.ball.posY + 9;
							this.cameraX = 141;
							this.cameraY = 47;
						}
						++this.flagS;
					}
					// elapsedTicks only steps past 1800 here, once the half-time sequence has
					// finished.
					if ( this.flagS > 30 ) {
						++this.elapsedTicks;
						this.flagS = 0;
						if ( this.elapsedTicks != 0 ) {
							this.ball.dead = true;
						}
					}
					// animTimer runs the goal banner. Images slide in over frames 1 to 11, hold to
					// 24, and the counter ends after 30.
					if ( this.animTimer > 0 ) {
						graphics.setClip( 0, 0, this.screenWidth, this.screenHeight );
						if ( this.animTimer == 1 ) {
							graphics.drawImage( this.gScore, 3, 86, 20 );
							graphics.drawImage( this.gTime, 207, 86, 20 );
						} else if ( this.animTimer == 2 ) {
							graphics.drawImage( this.gScore, 6, 86, 20 );
							graphics.drawImage( this.gTime, 204, 86, 20 );
						} else if ( this.animTimer == 3 ) {
							graphics.drawImage( this.gScore, 13, 86, 20 );
							graphics.drawImage( this.gTime, 197, 86, 20 );
						} else if ( this.animTimer == 4 ) {
							graphics.drawImage( this.gScore, 26, 86, 20 );
							graphics.drawImage( this.gTime, 184, 86, 20 );
						} else if ( this.animTimer == 5 ) {
							graphics.drawImage( this.gScore, 47, 86, 20 );
							graphics.drawImage( this.gTime, 163, 86, 20 );
						} else if ( this.animTimer == 6 ) {
							graphics.drawImage( this.gScore, 69, 86, 20 );
							graphics.drawImage( this.gTime, 141, 86, 20 );
						} else if ( this.animTimer == 7 ) {
							graphics.drawImage( this.gScore, 90, 86, 20 );
							graphics.drawImage( this.gTime, 120, 86, 20 );
						} else if ( this.animTimer == 8 ) {
							graphics.drawImage( this.gScore, 85, 86, 20 );
							graphics.drawImage( this.gTime, 125, 86, 20 );
						} else if ( this.animTimer == 9 ) {
							graphics.drawImage( this.gScore, 82, 86, 20 );
							graphics.drawImage( this.gTime, 128, 86, 20 );
						} else if ( this.animTimer == 10 ) {
							graphics.drawImage( this.gScore, 81, 86, 20 );
							graphics.drawImage( this.gTime, 129, 86, 20 );
						} else if ( this.animTimer == 11 ) {
							graphics.drawImage( this.gScore, 80, 86, 20 );
							graphics.drawImage( this.gTime, 130, 86, 20 );
						} else if ( this.animTimer > 11 && this.animTimer < 25 ) {
							graphics.drawImage( this.gScore, 80, 86, 20 );
							graphics.drawImage( this.gTime, 130, 86, 20 );
						}
						++this.animTimer;
					}
					// The fade covers 40 px per frame from frame 21. By frame 26 it covers 240 px,
					// so the ball is rebuilt behind it. Frame 27 reaches 280, and the fade stops
					// at 28.
					if ( this.animTimer > 20 && this.animTimer < 28 ) {
						graphics.setColor( 0 );
						graphics.fillRect( 0, 0, this.screenWidth, ( this.animTimer - 20 ) * 40 );
					}
					if ( this.animTimer == 26 ) {
						// A fresh TargetTracker drops all ball state from the previous rally
						// before the kickoff side is set.
						this.ball = new TargetTracker();
						if ( this.flipped ) {
							this.loadHeroes();
							this.createSprites();
							this.flagBu = false;
						} else {
							this.loadHeroes();
							this.createSprites();
							this.flagBu = true;
							this.ball.posX = 255;
							this.ball.startX = 254;
							this.ball.startY = this.ball.posY + 9;
							this.cameraX = 141;
							this.cameraY = 47;
						}
					}
					// The camera is held at the kickoff view until the banner ends, so the reset
					// is not undone by camera tracking.
					if ( this.animTimer > 24 ) {
						this.cameraX = 141;
						this.cameraY = 47;
					}
					if ( this.animTimer > 30 ) {
						this.animTimer = 0;
						this.cameraX = 141;
						this.cameraY = 47;
						if ( this.elapsedTicks != 0 ) {
							this.ball.dead = true;
						}
					}
					// Before the first tick the prompt is shown and the camera stays fixed at the
					// kickoff view.
					if ( this.elapsedTicks == 0 && this.mode2 == 0 ) {
						graphics.setClip( 0, 0, this.screenWidth, this.screenHeight );
						this.drawOutlinedString( graphics, "\u63097\u952e\u5f00\u7403", 90, 94, 0, 16777215 );
						this.cameraX = 141;
						this.cameraY = 47;
					}
					if ( this.isRunning ) {
					}
					if ( this.debugFlag ) {
					}
				}
			}
		}

		graphics.setClip( 0, 0, this.screenWidth, this.screenHeight );
		// drawCount restarts every frame, before paintBackground.
		this.drawCount = 0;
		if ( this.mode2 != 0 ) {
			this.paintBackground( graphics );
		}
		if ( this.finished ) {
			graphics.setClip( 0, 0, this.screenWidth, this.screenHeight );
			// Eight by ten 32 px tiles cover 256x320, which is enough for the 240x320 screen.
			for ( int col = 0; col < 8; ++col ) {
				for ( int row = 0; row < 10; ++row ) {
					graphics.drawImage( this.pause2Image, col * 32, row * 32, 20 );
				}
			}
			graphics.drawImage( this.overlayImage, this.screenWidth / 2 - this.overlayImage.getWidth() / 2, this.screenHeight / 2 - this.overlayImage.getHeight() / 2, 20 );
		}
		if ( this.debugEnabled ) {
			System.out.println( "paintend" );
		}
	}
}
