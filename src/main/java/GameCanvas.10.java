import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class GameCanvas extends Canvas {
  int screenWidth = 240;
  int screenHeight = 320;
  private DataInputStream dataStream;
  private String archiveName = "";
  private String[] menuLabels;
  private int[] resourceOffsets;
  private short[] resourceSizes;
  private int archivePos;
  GameLoop engine;
  int frame = 0;
  Image buttonIcon;
  int anyKeyHeld = 0;
  int downHeld = 0;
  int score3 = 0;
  int goalCount = 0;
  int leftHeld = 0;
  int fireKeyHeld = 0;
  int key0Held = 0;
  int foulCount = 0;
  int cardCount = 0;
  int starKeyHeld = 0;
  int dribbleCount = 0;
  int pitchX = 0;
  int leftPressed = 0;
  int cursorX = 0;
  int cursorY = 0;
  int animFrame = 0;
  int animSpeed = 0;
  int hitCount = 0;
  int key0Pressed = 0;
  int key7Pressed = 0;
  int key9Pressed = 0;
  int bgOffset = 0;
  int fadeLevel = 0;
  String[] countryNames = new String[7];
  int[] countryIds = new int[7];
  int animFrame2 = 0;
  protected boolean isOver = false;
  protected boolean isVisible = true;
  protected boolean finished = false;
  Font font = Font.getFont(32, 1, 8);
  int fontHeight = font.getHeight();
  int blinkCounter = 0;
  Image backgroundLeft;
  Image backgroundRight;
  Image background;
  Image charImage;
  Image ballSheet;
  Image hudImage;
  Image digitFont;
  Image digitSheet;
  Image buttonBackground;
  Image fireBallLImage;
  Image fireBallRImage;
  Image gHair;
  Image gEye;
  Image gMouth;
  Image gNose;
  Image gBody;
  Image gArm;
  Image gLeg;
  Image gHand;
  Vector items = new Vector();
  TargetTracker ball = new TargetTracker();
  int cameraX = ball.startX - viewWidth / 2;
  int cameraY = ball.startY - viewHeight / 2;
  int elapsedTicks = 0;
  int pieceCount;
  int leftPoints;
  int countdown;
  int phase;
  boolean requestedFullRedraw;
  int countryIndexA;
  int countryIndexB;
  int index = 0;
  int animState;
  boolean facingLeft;
  int comboLeft;
  int comboRight;
  int hitCount2;
  int passAll = 1;
  int bonusCount;

  /**
   * Draws the current action sprite only while ball.delay is positive. Sheets are horizontal
   * strips: the clip shows one cell, and the image is shifted left by the frame index times the
   * cell width. For example, with a 59-px cell and animFrame2 % 3 = 2, the image is drawn 118 px
   * left.
   */
  public void drawAnimation(Graphics paramGraphics) {
    if (ball.delay > 0)
      if (animState == 0) {
        if (facingLeft) {
          // The clip is left set after this method returns, so later drawing must reset it.
          paramGraphics.setClip(ball.startX - 47 - cameraX, ball.startY - 27 - cameraY, 59, 41);
          paramGraphics.drawImage(gHand, ball.startX - 47 - cameraX - animFrame2 % 3 * 59, ball.startY - 27 - cameraY, 20);
        } else {
          paramGraphics.setClip(ball.startX - 2 - cameraX, ball.startY - 27 - cameraY, 59, 41);
          paramGraphics.drawImage(gLeg, ball.startX - 2 - cameraX - animFrame2 % 3 * 59, ball.startY - 27 - cameraY, 20);
        }
      } else if (animState == 1) {
        if (facingLeft)
          paramGraphics.drawImage(gNose, ball.startX - 33 - cameraX, ball.startY - 20 - cameraY, 20);
        else
          paramGraphics.drawImage(gMouth, ball.startX - 6 - cameraX, ball.startY - 20 - cameraY, 20);
      } else if (animState == 2) {
        if (facingLeft) {
          paramGraphics.setClip(ball.startX - 60 - cameraX, ball.startY - 25 - cameraY, 74, 32);
          paramGraphics.drawImage(gEye, ball.startX - 60 - cameraX - animFrame2 % 4 * 74, ball.startY - 25 - cameraY, 20);
        } else {
          paramGraphics.setClip(ball.startX - 2 - cameraX, ball.startY - 25 - cameraY, 74, 32);
          paramGraphics.drawImage(gHair, ball.startX - 2 - cameraX - animFrame2 % 4 * 74, ball.startY - 25 - cameraY, 20);
        }
      } else if (animState == 3) {
        if (facingLeft) {
          paramGraphics.setClip(ball.startX - 60 - cameraX, ball.startY - 25 - cameraY, 74, 32);
          paramGraphics.drawImage(fireBallRImage, ball.startX - 60 - cameraX - animFrame2 % 4 * 74, ball.startY - 25 - cameraY, 20);
        } else {
          paramGraphics.setClip(ball.startX - 2 - cameraX, ball.startY - 25 - cameraY, 74, 32);
          paramGraphics.drawImage(fireBallLImage, ball.startX - 2 - cameraX - animFrame2 % 4 * 74, ball.startY - 25 - cameraY, 20);
        }
      } else if (animState == 4)
        if (facingLeft) {
          paramGraphics.setClip(ball.startX - 65 - cameraX, ball.startY - 18 - cameraY, 76, 22);
          paramGraphics.drawImage(gArm, ball.startX - 65 - cameraX - animFrame2 % 5 * 76, ball.startY - 18 - cameraY, 20);
        } else {
          paramGraphics.setClip(ball.startX - cameraX, ball.startY - 18 - cameraY, 76, 22);
          paramGraphics.drawImage(gBody, ball.startX - cameraX - animFrame2 % 5 * 76, ball.startY - 18 - cameraY, 20);
        }
  }

  public void drawBackgrounds(Graphics paramGraphics) {
    // Culling test: the image is drawn only when its anchor lies within a margin of the screen, 37
    // px horizontally and 78 px vertically.
    if (2 - cameraX >= -37 && 2 - cameraX <= screenWidth + 37 && 127 - cameraY >= -78 && 127 - cameraY <= screenHeight + 78) {
      paramGraphics.setClip(0, 0, screenWidth, screenHeight);
      paramGraphics.drawImage(backgroundLeft, 2 - cameraX, 127 - cameraY, 20);
      // Redraws the ball over this image when the ball is inside this small zone, so the ball
      // appears in front of it.
      if ((ball.startX > 0) && (ball.startX < 40) && (ball.startY >= 203) && (ball.startY < 218))
        drawBall(paramGraphics);
    }
    if (490 - cameraX >= -37 && 490 - cameraX <= screenWidth + 37 && 127 - cameraY >= -78 && 127 - cameraY <= screenHeight + 78) {
      paramGraphics.setClip(0, 0, screenWidth, screenHeight);
      paramGraphics.drawImage(backgroundRight, 490 - cameraX, 127 - cameraY, 20);
      if ((ball.startX > 480) && (ball.startX < 520) && (ball.startY >= 203) && (ball.startY < 218))
        drawBall(paramGraphics);
    }
  }

  /**
   * Assumes items holds at least 10 Player entries, otherwise elementAt throws.
   */
  public void drawHud(Graphics paramGraphics) {
    Player localEntityData = null;
    paramGraphics.setClip(0, 0, screenWidth, screenHeight);
    paramGraphics.drawImage(hudImage, (screenWidth - 56) / 2, 284, 20);
    paramGraphics.setColor(0);
    paramGraphics.drawRect(0 + 35, 0 + 9, 4, 4);
    paramGraphics.drawRect(0 + 35, 0 + 15, 4, 4);
    paramGraphics.setColor(16777215);
    paramGraphics.fillRect(0 + 36, 0 + 10, 3, 3);
    paramGraphics.fillRect(0 + 36, 0 + 16, 3, 3);
    // minimap markers
    for (int i = 0; i < 10; i++) {
      localEntityData = (Player) items.elementAt(i);
      if (!localEntityData.enemy)
        paramGraphics.setColor(11927301);
      else
        paramGraphics.setColor(0);
      // The minimap scales world coordinates by 1/9 and offsets by 91,282. For example, a player
      // at speed 180, damage 90 appears at 111,292.
      paramGraphics.fillRect(59 + localEntityData.speed / 9 + 0 + 32, 170 + localEntityData.damage / 9 + 0 + 112, 2, 2);
      if (localEntityData.flipped) {
        paramGraphics.setColor(16777215);
        paramGraphics.drawRect(59 - 1 + localEntityData.speed / 9 + 0 + 32, 170 - 1 + localEntityData.damage / 9 + 0 + 112, 2, 2);
      }
    }
    paramGraphics.setColor(16711680);
    paramGraphics.drawRect(59 + ball.posX / 9 + 0 + 32, 170 + ball.posY / 9 + 0 + 112, 3, 3);
    paramGraphics.setColor(16777215);
    paramGraphics.fillRoundRect(79 - 10, 283, 10, 34, 3, 3);
    paramGraphics.fillRoundRect(screenWidth - 81 + 10, 283, 10, 34, 3, 3);
    // The gauges grow upward 4 px per level from y 312, and level 8 blinks every 2 frames.
    if (comboLeft == 1) {
      paramGraphics.setColor(2, 179, 254);
      paramGraphics.fillRect(81 - 10, 312, 7, 4);
    } else if (comboLeft == 2) {
      paramGraphics.setColor(2, 179, 254);
      paramGraphics.fillRect(81 - 10, 312 - 4, 7, 8);
    } else if (comboLeft == 3) {
      paramGraphics.setColor(2, 179, 254);
      paramGraphics.fillRect(81 - 10, 312 - 8, 7, 12);
    } else if (comboLeft == 4) {
      paramGraphics.setColor(2, 179, 254);
      paramGraphics.fillRect(81 - 10, 312 - 12, 7, 16);
    } else if (comboLeft == 5) {
      paramGraphics.setColor(2, 179, 254);
      paramGraphics.fillRect(81 - 10, 312 - 16, 7, 20);
    } else if (comboLeft == 6) {
      paramGraphics.setColor(2, 179, 254);
      paramGraphics.fillRect(81 - 10, 312 - 20, 7, 24);
    } else if (comboLeft == 7) {
      paramGraphics.setColor(2, 179, 254);
      paramGraphics.fillRect(81 - 10, 312 - 24, 7, 28);
    } else if (comboLeft == 8) {
      if (animFrame2 % 4 < 2)
        paramGraphics.setColor(134, 229, 253);
      else
        paramGraphics.setColor(2, 179, 254);
      paramGraphics.fillRect(81 - 10, 312 - 28, 7, 32);
    }
    if (hitCount2 == 1) {
      paramGraphics.setColor(2, 179, 254);
      paramGraphics.fillRect(screenWidth - 69, 312, 7, 4);
    } else if (hitCount2 == 2) {
      paramGraphics.setColor(2, 179, 254);
      paramGraphics.fillRect(screenWidth - 69, 312 - 4, 7, 8);
    } else if (hitCount2 == 3) {
      paramGraphics.setColor(2, 179, 254);
      paramGraphics.fillRect(screenWidth - 69, 312 - 8, 7, 12);
    } else if (hitCount2 == 4) {
      paramGraphics.setColor(2, 179, 254);
      paramGraphics.fillRect(screenWidth - 69, 312 - 12, 7, 16);
    } else if (hitCount2 == 5) {
      paramGraphics.setColor(2, 179, 254);
      paramGraphics.fillRect(screenWidth - 69, 312 - 16, 7, 20);
    } else if (hitCount2 == 6) {
      paramGraphics.setColor(2, 179, 254);
      paramGraphics.fillRect(screenWidth - 69, 312 - 20, 7, 24);
    } else if (hitCount2 == 7) {
      paramGraphics.setColor(2, 179, 254);
      paramGraphics.fillRect(screenWidth - 69, 312 - 24, 7, 28);
    } else if (hitCount2 == 8) {
      if (animFrame2 % 4 < 2)
        paramGraphics.setColor(134, 229, 253);
      else
        paramGraphics.setColor(2, 179, 254);
      paramGraphics.fillRect(screenWidth - 69, 312 - 28, 7, 32);
    }
    paramGraphics.setColor(0);
    paramGraphics.drawRoundRect(70, 284, 7, 31, 2, 2);
    paramGraphics.drawRoundRect(screenWidth - 70, 284, 7, 31, 2, 2);
    paramGraphics.setColor(0);
    for (int i = 0; i < 8; i++) {
      paramGraphics.drawLine(81 - 11, 284 + i * 4, 87 - 11, 284 + i * 4);
      paramGraphics.drawLine(screenWidth - 81 + 11, 284 + i * 4, screenWidth - 75 + 11, 284 + i * 4);
    }
    // Icon indices above 5 are shifted down by 2 to skip two unused sheet cells.
    drawSpriteFrame(paramGraphics, 27 + 0 - 11, 288 + 0, 21, 21, countryIndexA > 5 ? countryIndexA - 2 : countryIndexA, buttonBackground);
    drawSpriteFrame(paramGraphics, screenWidth - 16 - 21, 288 + 0, 21, 21, countryIndexB > 5 ? countryIndexB - 2 : countryIndexB, buttonBackground);
    paramGraphics.setClip(43, 293, 7, 9);
    // The digit strip has 7-px glyphs. Shifting it left by digit*7 under a 7-px clip shows that
    // digit. Values of 100 or more give an offset beyond the strip.
    paramGraphics.drawImage(digitSheet, 11 - pieceCount / 10 * 7 + 0 + 32, 293, 20);
    paramGraphics.setClip(49, 293, 7, 9);
    paramGraphics.drawImage(digitSheet, 17 - pieceCount % 10 * 7 + 0 + 32, 293, 20);
    paramGraphics.setClip(184, 293, 7, 9);
    paramGraphics.drawImage(digitSheet, 152 - leftPoints / 10 * 7 + 0 + 32, 293, 20);
    paramGraphics.setClip(190, 293, 7, 9);
    paramGraphics.drawImage(digitSheet, 158 - leftPoints % 10 * 7 + 0 + 32, 293, 20);
    paramGraphics.setClip(19, 8, 7, 14);
    paramGraphics.drawImage(digitFont, 19 + 0, 8, 20);
    paramGraphics.setClip(27, 8, 7, 14);
    // elapsedTicks is read as tenths of a second: /600 gives minutes, %600/100 gives tens of
    // seconds, and %100/10 gives seconds. For example, 1234 shows 2:03.
    paramGraphics.drawImage(digitFont, 27 - elapsedTicks / 600 * 7 + 0, 8, 20);
    paramGraphics.setClip(42, 8, 7, 14);
    paramGraphics.drawImage(digitFont, 42 - elapsedTicks % 600 / 100 * 7 + 0, 8, 20);
    paramGraphics.setClip(50, 8, 7, 14);
    paramGraphics.drawImage(digitFont, 50 - elapsedTicks % 100 / 10 * 7 + 0, 8, 20);
  }

  /**
   * Two families of flags are set: "held" flags are cleared on release, while "pressed" flags stay
   * set until clearKeys, so a short tap is not lost between frames. Negative codes -5, -6 and -7
   * are matched before game actions.
   */
  public void keyPressed(int paramInt) {
    this.anyKeyHeld = 1;
    if (paramInt == -6)
      this.animFrame = 1;
    else if (paramInt == -5) {
      this.animSpeed = 1;
      this.fireKeyHeld = 1;
    } else if (paramInt == -7) {
      this.hitCount = 1;
    } else {
      switch (getGameAction(paramInt)) {
        case Canvas.LEFT:
          this.downHeld = 1;
          this.cursorX = 1;
          break;
        case Canvas.RIGHT:
          this.score3 = 1;
          this.cursorY = 1;
          break;
        case Canvas.UP:
          this.goalCount = 1;
          this.pitchX = 1;
          break;
        case Canvas.DOWN:
          this.leftHeld = 1;
          this.leftPressed = 1;
          break;
        case Canvas.FIRE:
          this.fireKeyHeld = 1;
          this.animSpeed = 1;
          break;
      }
      // Only positive codes are checked against characters: '0', '7', '9', '*' and '#'.
      if (paramInt > 0)
        switch (paramInt) {
          case 48:
            this.key0Pressed = 1;
            this.key0Held = 1;
            break;
          case 55:
            this.key7Pressed = 1;
            this.foulCount = 1;
            break;
          case 57:
            this.key9Pressed = 1;
            this.cardCount = 1;
            break;
          case 42:
            this.bgOffset = 1;
            this.starKeyHeld = 1;
            break;
          case 35:
            this.fadeLevel = 1;
            this.dribbleCount = 1;
            break;
        }
    }
  }

  public void keyReleased(int paramInt) {
    this.anyKeyHeld = 0;
    // A release of -5 skips the game-action and digit checks.
    if (paramInt == -5)
      this.fireKeyHeld = 0;
    else {
      switch (getGameAction(paramInt)) {
        case Canvas.LEFT:
          this.downHeld = 0;
          break;
        case Canvas.RIGHT:
          this.score3 = 0;
          break;
        case Canvas.UP:
          this.goalCount = 0;
          break;
        case Canvas.DOWN:
          this.leftHeld = 0;
          break;
        case Canvas.FIRE:
          this.fireKeyHeld = 0;
          break;
      }
      if (paramInt > 0)
        switch (paramInt) {
          case 48:
            this.key0Held = 0;
            break;
          case 55:
            this.foulCount = 0;
            break;
          case 57:
            this.cardCount = 0;
            break;
          case 42:
            this.starKeyHeld = 0;
            break;
          case 35:
            this.dribbleCount = 0;
            break;
        }
    }
  }

  /**
   * Clears only the one-shot "pressed" flags. The held flags follow key releases instead.
   */
  public void clearKeys() {
    this.pitchX = 0;
    this.leftPressed = 0;
    this.cursorX = 0;
    this.cursorY = 0;
    this.animFrame = 0;
    this.animSpeed = 0;
    this.hitCount = 0;
    this.key0Pressed = 0;
    this.key7Pressed = 0;
    this.key9Pressed = 0;
    this.bgOffset = 0;
    this.fadeLevel = 0;
  }

  /**
   * Clears held direction flags too, because a release that happened while hidden is never
   * delivered.
   */
  public void showNotify() {
    this.isVisible = true;
    clearKeys();
    this.goalCount = 0;
    this.leftHeld = 0;
    this.downHeld = 0;
    this.score3 = 0;
  }

  /**
   * Pauses only if the canvas had been visible. isVisible itself is never cleared here.
   */
  public void hideNotify() {
    if (this.isVisible)
      pause2();
  }

  public void pause2() {
    this.engine.sound.setState(2);
    this.finished = true;
  }

  /**
   * Reads the single int from the last record of the "file" store into passAll. If the store is
   * empty, passAll keeps its current value. Errors are only printed.
   */
  void loadData() {
    try {
      RecordStore localRecordStore = RecordStore.openRecordStore("file", true);
      // keepUpdated is true, so the enumeration tracks changes to the store. It must be destroyed
      // before the store is closed.
      RecordEnumeration localRecordEnumeration = localRecordStore.enumerateRecords(null, null, true);
      if (localRecordEnumeration.hasPreviousElement()) {
        int i = localRecordEnumeration.previousRecordId();
        ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(localRecordStore.getRecord(i));
        DataInputStream localDataInputStream = new DataInputStream(localByteArrayInputStream);
        this.passAll=localDataInputStream.readInt();
      }
      localRecordEnumeration.destroy();
      localRecordStore.closeRecordStore();
      return;
    } catch (Exception localException) {
      System.out.println("error in loadData--" + localException.toString());
    }
  }

  /**
   * Stores passAll as a 4-byte int. The first record found is overwritten, so the store holds one
   * record after the first save.
   */
  void saveData() {
    try {
      ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
      DataOutputStream localDataOutputStream = new DataOutputStream(localByteArrayOutputStream);
      localDataOutputStream.writeInt(this.passAll);
      byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
      RecordStore localRecordStore = RecordStore.openRecordStore("file", true);
      RecordEnumeration localRecordEnumeration = localRecordStore.enumerateRecords(null, null, true);
      localRecordEnumeration.reset();
      if (localRecordEnumeration.hasNextElement()) {
        int i = localRecordEnumeration.nextRecordId();
        localRecordStore.setRecord(i, arrayOfByte, 0, arrayOfByte.length);
      } else {
        localRecordStore.addRecord(arrayOfByte, 0, arrayOfByte.length);
      }
      localRecordEnumeration.destroy();
      localRecordStore.closeRecordStore();
      return;
    } catch (Exception localException) {
      System.out.println("error in storeData--" + localException.toString());
    }
  }

  /**
   * Bubble sort in descending order of countryIds, swapping countryNames in step so each name
   * stays paired with its id. Equal ids are never swapped, so their order is kept.
   */
  void sortByCounts() {
    for (int i = 0; i < this.countryIds.length - 1; i++) {
      for (int j = 0; j < this.countryIds.length - 1 - i; j++) {

        if (this.countryIds[j] < this.countryIds[j + 1]) {
          int k = this.countryIds[j];
          String str = this.countryNames[j];
          this.countryIds[j] = this.countryIds[(j + 1)];
          this.countryNames[j] = this.countryNames[(j + 1)];
          this.countryIds[(j + 1)] = k;
          this.countryNames[(j + 1)] = str;
        }
      }
    }
  }

  /**
   * Opens the archive "<second>.bin" and decodes the entry "<first>.png" from it. Switching
   * archives between calls forces a reparse of the header each time.
   */
  Image loadImage(String paramString1, String paramString2) {
    Image localImage;
    openArchive(paramString2 + ".bin");
    byte[] arrayOfByte = readResource2(paramString1 + ".png");
    localImage = Image.createImage(arrayOfByte, 0, arrayOfByte.length);
    return localImage;
  }

  /**
   * Keeps one archive open at a time. Opening the name already open does nothing, so a run of
   * loadImage calls on one archive reuses the parsed index and the live stream. Any failure in
   * header parsing is swallowed, leaving the index partly filled or null.
   */
  public void openArchive(String paramString) {
    if (this.archiveName.equals(paramString))
      return;
    try {
      // Passing true also clears the cached name and index, so a failed open never leaves the old
      // index paired with the new name.
      closeArchive(true);
      this.archiveName = paramString;
      // A 1x1 image gives a class whose getResourceAsStream resolves the archive from the
      // application jar.
      Image localImage = Image.createImage(1, 1);
      this.dataStream = new DataInputStream(localImage.getClass().getResourceAsStream(this.archiveName));
      // header: data start offset, entry count, then name, offset and size of each entry
      short s = this.dataStream.readShort();
      this.menuLabels = new String[this.dataStream.readShort()];
      this.resourceOffsets = new int[this.menuLabels.length];
      this.resourceSizes = new short[this.menuLabels.length];
      for (int i = 0; i < this.menuLabels.length; i++) {
        this.menuLabels[i] = this.dataStream.readUTF();
        // Entry offsets in the header are relative to the data start, so they are turned into
        // absolute stream positions here. For example, with s = 200 and a stored offset of 50, the
        // entry begins at byte 250.
        this.resourceOffsets[i] = (this.dataStream.readInt() + s);
        this.resourceSizes[i] = this.dataStream.readShort();
      }
      // Leaves the recorded position at the data start. The header reads end there only if s
      // equals the header length, and readResource2 trusts this value when it computes how far to
      // skip.
      this.archivePos = s;
      return;
    } catch (Exception localException) {
    }
  }

  /**
   * Returns the bytes of the named entry in the open archive, or null if no entry has that name.
   * The stream is positioned by the offset bookkeeping in archivePos and not by querying the
   * stream.
   */
  public byte[] readResource2(String paramString) {
    byte[] arrayOfByte = null;
    int i = 0;
    while (true) {
      if (i >= this.menuLabels.length)
        return null;
      if (paramString.equals(this.menuLabels[i]))
        break;
      i++;
    }
    // the stream only reads forward, so an entry behind the current position needs a reopen
    if ((this.dataStream == null) || (this.archivePos > this.resourceOffsets[i])) {
      closeArchive(false);
      Image localImage = Image.createImage(1, 1);
      try {
        this.dataStream = new DataInputStream(localImage.getClass().getResourceAsStream(this.archiveName));
        this.dataStream.skipBytes(this.resourceOffsets[i]);
      } catch (Exception localException2) {
      }
    } else if (this.archivePos <= this.resourceOffsets[i]) {
      try {
        // Forward skip is the distance from the current position. For example, at position 250
        // with an entry at 400, it skips 150 bytes.
        this.dataStream.skip(this.resourceOffsets[i] - this.archivePos);
      } catch (Exception localException1) {
      }
    }
    // Sizes are stored as signed shorts. An entry of 32768 bytes or more reads back as negative,
    // and the array creation then throws.
    arrayOfByte = new byte[this.resourceSizes[i]];
    try {
      this.dataStream.readFully(arrayOfByte);
    } catch (Exception localException3) {
    }
    // Records the position just past this entry so the next lookup can choose between skipping
    // forward and reopening.
    this.archivePos = (this.resourceOffsets[i] + this.resourceSizes[i]);
    return arrayOfByte;
  }

  /**
   * With false the index and name are kept so readResource2 can reopen the same archive. With true
   * everything is cleared so openArchive starts fresh.
   */
  public void closeArchive(boolean paramBoolean) {
    if (this.archiveName != null) {
      if (paramBoolean) {
        this.archiveName = "";
        this.menuLabels = null;
        this.resourceOffsets = null;
        this.resourceSizes = null;
      }
      try {
        this.dataStream.close();
        this.dataStream = null;
      } catch (Exception localException) {
      }
      System.gc();
    }
  }

  /**
   * Passing 999 as x centers the panel horizontally. A last argument of 1 selects the alternate
   * fill color.
   */
  void drawPanel(Graphics paramGraphics, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5) {
    if (paramInt1 == 999)
      paramInt1 = (screenWidth - paramInt3) / 2;
    paramGraphics.setClip(0, 0, screenWidth, screenHeight);
    paramGraphics.setColor(0);
    paramGraphics.fillRect(paramInt1, paramInt2, paramInt3, paramInt4);
    paramGraphics.setColor(8072200);
    if (paramInt5 == 1)
      paramGraphics.setColor(16753242);
    paramGraphics.fillRect(paramInt1 + 1, paramInt2 + 1, paramInt3 - 2, paramInt4 - 2);
    paramGraphics.setColor(14063211);
    paramGraphics.drawRect(paramInt1 + 1, paramInt2 + 1, paramInt3 - 3, paramInt4 - 3);
    paramGraphics.setClip(paramInt1, paramInt2, 8, 8);
    paramGraphics.drawImage(this.buttonIcon, paramInt1, paramInt2, 20);
    paramGraphics.setClip(paramInt1 + paramInt3 - 8, paramInt2, 8, 8);
    // Corners come from one 8x8 icon strip. Each corner is clipped to 8x8 and offset by 0 or 8 so
    // that the matching corner cell shows.
    paramGraphics.drawImage(this.buttonIcon, paramInt1 + paramInt3 - 8 - 8, paramInt2, 20);
    paramGraphics.setClip(paramInt1, paramInt2 + paramInt4 - 8, 8, 8);
    paramGraphics.drawImage(this.buttonIcon, paramInt1, paramInt2 + paramInt4 - 8 - 8, 20);
    paramGraphics.setClip(paramInt1 + paramInt3 - 8, paramInt2 + paramInt4 - 8, 8, 8);
    paramGraphics.drawImage(this.buttonIcon, paramInt1 + paramInt3 - 8 - 8, paramInt2 + paramInt4 - 8 - 8, 20);
  }

  /**
   * The label is sized to the text plus 10 px padding on each side. Passing 1 as the fourth
   * argument right-aligns at x. The 999 centering check runs afterwards, so it only matches when
   * that fourth argument is not 1.
   */
  void drawLabel(Graphics paramGraphics, int paramInt1, int paramInt2, String paramString, int paramInt3, int paramInt4) {
    paramGraphics.setClip(0, 0, screenWidth, screenHeight);
    int i = this.font.stringWidth(paramString) + 20;
    int j = this.fontHeight + 8;
    if (paramInt3 == 1)
      paramInt1 -= i;
    if (paramInt1 == 999)
      paramInt1 = (screenWidth - i) / 2;
    drawPanel(paramGraphics, paramInt1, paramInt2, i, j, paramInt4);
    drawTextAt(paramGraphics, paramString, paramInt1 + 10, paramInt2 + 4);
  }
}
