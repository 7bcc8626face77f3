import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas {

    byte[] buffer = new byte[10240];
    int screenWidth = 240;
    int screenHeight = 320;
    protected int transitionMode = 0;
    protected int transitionStep = 0;
    protected int transitionStyle = 1;
    String[] text = new String[100];
    int textPos = 0;
    int lastLine = 0;
    int textPage = 0;
    int linesPerPage = 6;
    Image logoImage;
    Image pwImg;
    Image html;
    Image cell;
    Image btm;
    Image yearImg;
    Image logo;
    Image selImg;
    Image numberImg;
    Image overlayImg;
    int nameIndex = 0;
    protected boolean isRunning = false;
    protected boolean debugFlag = false;
    protected boolean finished = false;
    protected boolean guard = false;
    Font font = Font.getFont(32, 1, 8);
    int fontHeight = font.getHeight();
    Image lawnImg;
    Image leftGoalImg;
    Image rightGoalImg;
    Image ballImg;
    Image faceImgB;
    Image faceImg;
    Image ballShadowImg;
    Image slideFogImg;
    Image slideFogRImg;
    Image shadowImg;
    Image menuWordImg;
    Image confirmBackImg;
    Image menuBackImg;
    Image soundSwitchImg;
    Image cursorImg;
    Image radarImg;
    Image timeImg;
    Image teamImg;
    Image scoreImg;
    Image jinImg;
    Image qiuImg;
    Image patternImg;
    Image vsImg;
    Image countryImg;
    Image com1pImg;
    Image choiceBlueImg;
    Image choiceRedImg;
    Image cancelImg;
    Image teamNameImg;
    Image leftRightImg;
    Image snowImg;
    Image sandlotImg;
    Image rainImg;
    Image snowyImg;
    Image fireBallLImg;
    Image fireBallRImg;
    Image waterBallLImg;
    Image waterBallRImg;
    Image woodBallLImg;
    Image woodBallRImg;
    Image sandBallLImg;
    Image sandBallRImg;
    Image goldenBallLImg;
    Image goldenBallRImg;
    Image boltImg;
    Image burnImg;
    Image freezeImg;
    Image banChangImg;
    Image jieShuImg;
    Image shengImg;
    Image liImg;
    Image shiImg;
    Image baiImg;
    Image pinImg;
    Image juImg;
    Image backImg;
    Image back1Img;
    Image back2Img;

    Vector vc = new Vector();

    Ball ball = new Ball();

    int cameraX = ball.x - worldWidth / 2;
    int cameraY = ball.y - worldHeight / 2;
    int bonusCount = 0;
    int dragCount = 0;
    int elapsedTicks = 0;
    int pieceCount;
    int leftPoints;
    int animTimer;
    boolean leftFacing = true;
    int jumpCharging;
    int flagS;
    int phase;
    int frameIndex = 0;
    int level;
    Image fatImg;
    Image fatIcon;
    Image normalImg;
    Image normalIcon;
    Image thinImg;
    Image thinIcon;
    byte[] fatSpn = null;
    byte[] fatSpnAlt = null;
    byte[] normalSpn = null;
    byte[] normalSpnAlt = null;
    byte[] thinSpn = null;
    byte[] thinSpnAlt = null;
    byte[] fatPal0 = null;
    byte[] fatPal1 = null;
    byte[] fatPal2 = null;
    byte[] fatPal3 = null;
    byte[] fatPal4 = null;
    byte[] fatPal7 = null;
    byte[] fatPal8 = null;
    byte[] fatPal9 = null;
    byte[] fatPal10 = null;
    byte[] fatPal11 = null;
    byte[] normalPal0 = null;
    byte[] normalPal1 = null;
    byte[] normalPal2 = null;
    byte[] normalPal3 = null;
    byte[] normalPal4 = null;
    byte[] normalPal7 = null;
    byte[] normalPal8 = null;
    byte[] normalPal9 = null;
    byte[] normalPal10 = null;
    byte[] normalPal11 = null;
    byte[] thinPal0 = null;
    byte[] thinPal1 = null;
    byte[] thinPal2 = null;
    byte[] thinPal3 = null;
    byte[] thinPal4 = null;
    byte[] thinPal7 = null;
    byte[] thinPal9 = null;
    byte[] thinPal10 = null;
    byte[] thinPal11 = null;
    int comboLeft;
    int hitCount2;
    int armCount;
    int faceIndex;
    int idleTime;

    public void loadImages(int id) {
        // Only the five fields cleared there are dropped; every other image stays loaded across
        // calls, so repeated stages reuse or replace earlier fields.
        clearImages();
        // One try covers every load, so the first failing file stops the rest of that group and
        // leaves later fields of the group null.
        try {
            // Ids 4 and 8 are separate ifs, but from 12 on the tests form an else-if chain, so
            // only one of those later groups loads per call.
            if (id == 4) {
                lawnImg = Image.createImage("/lawn.png");           //草坪
                leftGoalImg = Image.createImage("/leftGoal.png");   //左球门
                rightGoalImg = Image.createImage("/rightGoal.png"); //右球门
                ballImg = Image.createImage("/ball.png");           //足球
                snowImg = Image.createImage("/snow.png");
                sandlotImg = Image.createImage("/sandlot.png");
                rainImg = Image.createImage("/rain.png");
                snowyImg = Image.createImage("/snowy.png");
            }

            if (id == 8) {
                yearImg = Image.createImage("/2008.png");
                logo = Image.createImage("/logo.png");
                menuBackImg = Image.createImage("/menuBack.png");         //菜单背景
                confirmBackImg = Image.createImage("/confirmBack.png");
                soundSwitchImg = Image.createImage("/soundSwitch.png");   //声音开关
                cursorImg = Image.createImage("/cursor.png");
                radarImg = Image.createImage("/radar.png");
                boltImg = Image.createImage("/bolt.png");
                burnImg = Image.createImage("/burn.png");
                freezeImg = Image.createImage("/freeze.png");
                backImg = Image.createImage("/back.png");
                back1Img = Image.createImage("/back1.png");
                back2Img = Image.createImage("/back2.png");
            }

            if (id == 12) {
                faceImgB = Image.createImage("/faceLeft.png");
                faceImg = Image.createImage("/faceRight.png");
            } else if (id == 16) {
                selImg = Image.createImage("/updown.png");
                ballShadowImg = Image.createImage("/ballShadow.png");  //球阴影
                menuWordImg = Image.createImage("/menuWord.png");      //主菜单文字
                timeImg = Image.createImage("/time.png");
                teamImg = Image.createImage("/team.png");
                scoreImg = Image.createImage("/score.png");
                jinImg = Image.createImage("/jin.png");
                qiuImg = Image.createImage("/qiu.png");
                banChangImg = Image.createImage("/banChang.png");
                jieShuImg = Image.createImage("/jieShu.png");
                shengImg = Image.createImage("/sheng.png");
                liImg = Image.createImage("/li.png");
                shiImg = Image.createImage("/shi.png");
                baiImg = Image.createImage("/bai.png");
                pinImg = Image.createImage("/pin.png");
                juImg = Image.createImage("/ju.png");
            } else if (id == 18) {
                // Stages 18 and 20 read the same .spn files into separate arrays, so each pair
                // holds its own copy.
                fatSpn = readResource("/f0.spn");
                normalSpn = readResource("/n0.spn");
                thinSpn = readResource("/t0.spn");
                fatIcon = Image.createImage("/9f.png");
                normalIcon = Image.createImage("/9n.png");
                thinIcon = Image.createImage("/9t.png");
            } else if (id == 20) {
                fatImg = Image.createImage("/fat.png");
                normalImg = Image.createImage("/normal.png");
                thinImg = Image.createImage("/thin.png");
                fatSpnAlt = readResource("/f0.spn");
                normalSpnAlt = readResource("/n0.spn");
                thinSpnAlt = readResource("/t0.spn");
            } else if (id == 22) {
                slideFogImg = Image.createImage("/slideFog.png");
                slideFogRImg = Image.createImage("/slideFogR.png");
                shadowImg = Image.createImage("/shadow.png");
                patternImg = Image.createImage("/pattern.png");
                vsImg = Image.createImage("/vs.png");
                countryImg = Image.createImage("/country.png");
                com1pImg = Image.createImage("/com1p.png");
                choiceBlueImg = Image.createImage("/choiceBlue.png");
                choiceRedImg = Image.createImage("/choiceRed.png");
                cancelImg = Image.createImage("/cancel.png");
                teamNameImg = Image.createImage("/teamName.png");
                leftRightImg = Image.createImage("/leftRight.png");
            } else if (id == 24) {
                fatPal0 = readResource("/f0.pal");
                fatPal1 = readResource("/f1.pal");
                fatPal2 = readResource("/f2.pal");
                fatPal3 = readResource("/f3.pal");
                fatPal4 = readResource("/f4.pal");
                fatPal7 = readResource("/f7.pal");
                fatPal8 = readResource("/f8.pal");
                fatPal9 = readResource("/f9.pal");
                fatPal10 = readResource("/f10.pal");
                fatPal11 = readResource("/f11.pal");
                normalPal0 = readResource("/n0.pal");
                normalPal1 = readResource("/n1.pal");
                normalPal2 = readResource("/n2.pal");
                normalPal3 = readResource("/n3.pal");
                normalPal4 = readResource("/n4.pal");
                normalPal7 = readResource("/n7.pal");
                normalPal8 = readResource("/n8.pal");
                normalPal9 = readResource("/n9.pal");
                normalPal10 = readResource("/n10.pal");
                normalPal11 = readResource("/n11.pal");
                thinPal0 = readResource("/t0.pal");
                thinPal1 = readResource("/t1.pal");
                thinPal2 = readResource("/t2.pal");
                thinPal3 = readResource("/t3.pal");
                thinPal4 = readResource("/t4.pal");
                thinPal7 = readResource("/t7.pal");
                thinPal9 = readResource("/t9.pal");
                thinPal10 = readResource("/t10.pal");
                thinPal11 = readResource("/t11.pal");
            } else if (id == 26) {
                // nothing is loaded for this stage
            } else if (id == 28) {
                fireBallLImg = Image.createImage("/fireBallL.png");
                fireBallRImg = Image.createImage("/fireBallR.png");
                waterBallLImg = Image.createImage("/waterBallL.png");
                waterBallRImg = Image.createImage("/waterBallR.png");
                woodBallLImg = Image.createImage("/woodBallL.png");
                woodBallRImg = Image.createImage("/woodBallR.png");
                sandBallLImg = Image.createImage("/sandBallL.png");
                sandBallRImg = Image.createImage("/sandBallR.png");
                goldenBallLImg = Image.createImage("/goldenBallL.png");
                goldenBallRImg = Image.createImage("/goldenBallR.png");
            } else if (id == 29) {
                numberImg = Image.createImage("/number.png");
            }
        } catch (Exception ef) {
            System.out.println("load image error  " + ef);
        }
    }


    public void clearImages() {
        logoImage = null;
        pwImg = null;
        html = null;
        cell = null;
        btm = null;
    }

    // Reads a resource whose first 4 bytes hold the big-endian length of the data that follows.
    public byte[] readResource(String name) {
        byte bitmp[] = null;
        // getResourceAsStream returns null for a missing name; the resulting NullPointerException
        // is caught below and null is returned.
        InputStream is = this.getClass().getResourceAsStream(name);
        int len = 0, pos = 0;
        try {
            byte bb[] = new byte[4];
            // A single read may return fewer than 4 bytes; the length is then built partly from
            // zeros.
            is.read(bb);
            for (int i = 0; i < 4; i++) {
                // Big-endian assembly, e.g. bytes 00 00 01 2C give 0*256^3 + 0 + 1*256 + 44 = 300.
                len = len * 256 + (bb[i] & 0xff);
            }
            bitmp = new byte[len];
            // Loops because InputStream.read can return fewer bytes than asked. At end of stream
            // read returns -1, which moves pos backwards and the loop never ends on a short file.
            while (pos < len) {
                pos += is.read(bitmp, pos, len - pos);
            }
            is.close();
            return bitmp;
        } catch (Exception e) {
            System.out.println("eeeeeeeee");
        }
        // Returns null on any failure, so callers must handle a missing resource.
        return bitmp;
    }

    // Walks the PNG chunks of org and overwrites the PLTE chunk data with fresh (minus its 8-byte header).
    public void replacePalette(byte org[], byte fresh[]) {
        // Skips the 8-byte PNG signature; p then always sits on a chunk's 4-byte big-endian length
        // field.
        int p = 8, len = 0;
        while (true) {
            // len is never reset between chunks, so each pass multiplies the previous chunk's
            // length by 2^32 before adding the new one; with int overflow the skip distance for
            // later chunks depends on all earlier lengths.
            for (int i = 0; i < 4; i++) {
                len = len * 256 + (org[p++] & 0xff);
            }
            // Bytes 80, 76, 84, 69 are the ASCII type "PLTE". If no such chunk exists the loop
            // runs off the end of org and throws ArrayIndexOutOfBoundsException.
            if (org[p] == 80 && org[p + 1] == 76 && org[p + 2] == 84 && org[p + 3] == 69) {
                p += 4;
                // The first 8 bytes of fresh (its own length and type fields) are skipped, so
                // fresh.length - 8 bytes are written over the chunk data, and then its CRC.
                // Writing more than the chunk holds spills into the following chunk. The CRC is
                // left untouched, so a strict decoder may reject the patched image.
                for (int i = 8; i < fresh.length; i++) {
                    org[p++] = fresh[i];
                }
                return;
            } else {
                // Skips type (4), data (len) and CRC (4) to land on the next chunk's length field.
                p += 4;
                p += len;
                p += 4;

            }
        }
    }

    public void scrollUp() {
        if (textPage > 0) {
            textPage--;
        }
    }

    /**
     * No upper bound here; paintText clamps the page when it draws.
     */
    public void scrollDown() {
        textPage++;
    }

    public void paintText(Graphics g, int x, int y) {
        g.setClip(0, 0, screenWidth, screenHeight);
        String str = "";
        // Clamps a page scrolled past the end back to the last page. With 6 lines per page and
        // lastLine 13, page 5 becomes 13 / 6 = 2, which shows lines 12 and 13.
        if (textPage * linesPerPage > lastLine) {
            textPage = lastLine / linesPerPage;
        }
        // Draws at most linesPerPage lines and stops at lastLine, which is inclusive; rows are
        // fontHeight + 1 apart.
        for (int i = textPage * linesPerPage; i < (textPage + 1) * linesPerPage && i <= lastLine; i++) {
            drawTextAt(g, text[i], x, y + (i - textPage * linesPerPage) * (fontHeight + 1));
        }
    }

    public void wrapText(String msg, int w) {
        // Every slot is set to "" so the += below appends to an empty string, not to "null" or
        // stale text.
        for (int i = 0; i < text.length; i++) {
            text[i] = "";
        }
        textPos = 0;

        lastLine = 0;

        while (textPos < msg.length()) {
            if (msg.charAt(textPos) == '\n') {
                lastLine++;
            } else {
                // More than 100 lines overflows text and throws ArrayIndexOutOfBoundsException.
                text[lastLine] += msg.charAt(textPos);
                // Breaks after the character that pushes the line past w - 10, so that character
                // stays on the line that is too wide.
                if (font.stringWidth(text[lastLine]) > w - 10) {
                    lastLine++;
                    // A newline that comes right after a width break is consumed, so it does not
                    // also leave an empty line.
                    if (textPos + 1 < msg.length() && msg.charAt(textPos + 1) == '\n') {
                        textPos++;
                    }
                }
            }
            textPos++;
        }
        textPage = 0;
    }


    public void drawBox(Graphics g, int x1, int y1, int x2, int y2, int color) {
        int px[] = new int[]{x1, x2, x2, x1}, py[] = new int[]{y1, y1, y2, y2};
    }

    void drawSquare(Graphics g, int x, int y, int level) {
        if (level < 0) {
            return;
        }
        if (level > 3) {
            level = 3;
        }
        // Level is clamped to 0..3, giving half-sizes 4, 8, 12 or 16. At 16 the square is 32 wide
        // and fills its whole 32-pixel grid cell.
        int size = (level + 1) * 4;

        g.fillRect(x - size, y - size, size * 2, size * 2);
    }

    void drawLetterbox(Graphics g, int flip) {
        int l1, l2, t1, t2, x = 0, y = 0, w = 0, h = 0;
        if (flip == 0) {
            // The frame moves in 5 pixels horizontally and 6 vertically per step, in the 240:320
            // ratio, so all edges meet near step 24.
            l1 = 5 * transitionStep;
            t1 = 6 * transitionStep;
            l2 = screenWidth - 5 * transitionStep;
            t2 = screenHeight - 6 * transitionStep;
        } else {
            // Flip 1 opens from the centre instead, with the same 5 and 6 rates.
            l1 = screenWidth / 2 - 5 * transitionStep;
            t1 = screenHeight / 2 - 6 * transitionStep;
            l2 = screenWidth / 2 + 5 * transitionStep;
            t2 = screenHeight / 2 + 6 * transitionStep;
        }
        g.setColor(0);
        g.fillRect(0, 0, l1, screenHeight);
        g.fillRect(0, 0, screenWidth, t1);
        // The width passed is l1, which equals the right margin only when the frame is symmetric.
        g.fillRect(l2, 0, l1, screenHeight);
        g.fillRect(0, t2, screenWidth, t1);
        g.setColor(255, 0, 0);
        g.drawLine(0, t2, l2, t2);
        g.drawLine(l1, 0, l1, t2);
        g.drawLine(l1, t1, screenWidth, t1);
        g.drawLine(l2, t1, l2, screenHeight);
        g.setColor(0, 255, 0);
        g.drawLine(0, t2 + 1, l2, t2 + 1);
        g.drawLine(l1 - 1, 0, l1 - 1, t2);
        g.drawLine(l1, t1 - 1, screenWidth, t1 - 1);
        g.drawLine(l2 + 1, t1, l2 + 1, screenHeight);
    }

    void drawGridBorder(Graphics g, int flip) {
        int x = 0, y = 0, w = 0, h = 0;
        if (flip == 0) {
            // Flip 0 uses the same 5 and 6 per-step growth as drawLetterbox, measured from each
            // quarter line.
            w = 5 * transitionStep;
            h = 6 * transitionStep;
        } else {
            // Flip 1 starts from a quarter of the screen and shrinks, so the bars open back out.
            w = screenWidth / 4 - 5 * transitionStep;
            h = screenHeight / 4 - 6 * transitionStep;
        }
        g.setColor(0);
        g.fillRect(0, 0, w, screenHeight);
        g.fillRect(0, 0, screenWidth, h);
        g.fillRect(screenWidth / 2 - w, 0, w * 2, screenHeight);
        g.fillRect(screenWidth - w, 0, w, screenHeight);
        g.fillRect(0, screenHeight / 2 - h, screenWidth, h * 2);
        g.fillRect(0, screenHeight - h, screenWidth, h);
        g.setColor(255, 0, 0);
        g.drawLine(0, screenHeight / 2 - h, screenWidth / 2 - w, screenHeight / 2 - h);
        g.drawLine(w, 0, w, screenHeight / 2 - h);
        g.drawLine(w, h, screenWidth - w, h);
        g.drawLine(screenWidth / 2 - w, h, screenWidth / 2 - w, screenHeight - h);
        g.drawLine(screenWidth / 2 + w, h, screenWidth / 2 + w, screenHeight - h);
        g.drawLine(screenWidth - w, 0, screenWidth - w, screenHeight / 2 - h);
        g.drawLine(screenWidth / 2 + w, screenHeight / 2 - h, screenWidth, screenHeight / 2 - h);
        g.drawLine(0, screenHeight / 2 + h, screenWidth / 2 - w, screenHeight / 2 + h);
        g.drawLine(w, screenHeight / 2 + h, w, screenHeight);
        g.drawLine(w, screenHeight - h, screenWidth - w, screenHeight - h);
        g.drawLine(screenWidth - w, screenHeight / 2 + h, screenWidth - w, screenHeight);
        g.drawLine(screenWidth / 2 + w, screenHeight / 2 + h, screenWidth, screenHeight / 2 + h);
    }

    // Draws the screen transition: mode 3 closes, mode 1 opens, mode 2 shows the loading text.
    public void paintBackground(Graphics g) {
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setColor(0);
        if (transitionMode == 3) {
            if (transitionStyle == 0) {
                for (int i = 0; i < screenWidth / 8; i++) {
                    // Each 8-pixel column widens with transitionStep; at step 8 the strips join
                    // and the screen is black.
                    g.fillRect(i * 8, 0, transitionStep, screenHeight);
                }
            } else if (transitionStyle == 1) {
                for (int i = 0; i < 10; i++) {
                    for (int j = 0; j < 10; j++) {
                        // Column i starts growing only once transitionStep exceeds i, so squares
                        // fill in from left to right. Ten by ten cells of 32 pixels cover 320 by
                        // 320.
                        drawSquare(g, 16 + i * 32, 16 + j * 32, -i + transitionStep);
                    }
                }
            } else if (transitionStyle == 2) {
                for (int i = 0; i < transitionStep; i++) {
                    for (int j = 0; j < transitionStep; j++) {
                        // Cell (i, j) sits on a 16-pixel grid with a size of transitionStep - i -
                        // j. Cells with a size of zero or less draw nothing, so the fill spreads
                        // diagonally from the top-left.
                        g.fillRoundRect((i << 4) - ((transitionStep - i - j) >> 1), (j << 4) - ((transitionStep - i - j) >> 1), transitionStep - i - j, transitionStep - i - j, 8, 8);
                    }
                }
            } else if (transitionStyle == 3) {
                drawLetterbox(g, 0);
            } else if (transitionStyle == 4) {
                drawGridBorder(g, 0);
            }
        } else if (transitionMode == 2) {
            g.fillRect(0, 0, screenWidth, screenHeight);
            String cms = "载入中.....";
            // Centred horizontally; the 15 in the y position stands in for the text height.
            drawOutlinedString(g, cms, (screenWidth - font.stringWidth(cms)) / 2, (screenHeight - 15) / 2, 0x96ff, 0xe7e7e7);
        } else if (transitionMode == 1) {
            if (transitionStyle == 0) {
                for (int i = 0; i < screenWidth / 8; i++) {
                    g.fillRect(i * 8, 0, 8 - transitionStep, screenHeight);
                }
            } else if (transitionStyle == 1) {
                for (int i = 0; i < 10; i++) {
                    for (int j = 0; j < 10; j++) {
                        // The reverse of closing: column i shrinks away when transitionStep passes
                        // 3 + i.
                        drawSquare(g, 16 + i * 32, 16 + j * 32, 3 + i - transitionStep);
                    }
                }
            } else if (transitionStyle == 2) {
                for (int i = 0; i < 33 - transitionStep; i++) {
                    for (int j = 0; j < 33 - transitionStep; j++) {
                        // Mirrors the closing pattern from the bottom-right, with 33 -
                        // transitionStep as the step count.
                        g.fillRoundRect(screenWidth - (i << 4) - ((33 - transitionStep - i - j) >> 1), screenHeight - (j << 4) - ((33 - transitionStep - i - j) >> 1), 33 - transitionStep - i - j, 33 - transitionStep - i - j, 8, 8);
                    }
                }
            } else if (transitionStyle == 3) {
                drawLetterbox(g, 1);
            } else if (transitionStyle == 4) {
                drawGridBorder(g, 1);
            }
        }
    }

    // An x of 999 centers the text horizontally.
    public void drawOutlinedString(Graphics g, String s, int x, int y, int color1, int color2) {
        // 999 is a sentinel, so text can never be placed at a literal x of 999.
        if (x == 999) {
            x = (screenWidth - font.stringWidth(s)) / 2;
        }


        g.setClip(0, 0, screenWidth, screenHeight);
        g.setColor(color1);
        // Drawing four copies offset by one pixel, then the fill colour on top, gives a one-pixel
        // outline.
        g.drawString(s, (x - 1), y, g.TOP | g.LEFT);
        g.drawString(s, (x + 1), y, g.TOP | g.LEFT);
        g.drawString(s, x, (y - 1), g.TOP | g.LEFT);
        g.drawString(s, x, (y + 1), g.TOP | g.LEFT);
        g.setColor(color2);
        g.drawString(s, x, y, g.TOP | g.LEFT);
    }

    public void drawTextAt(Graphics g, String s, int x, int y) {
        drawOutlinedString(g, s, x, y, 0, 0xffffff);
    }

    public void drawImageRegion(Graphics g, int x1, int y1, int w, int h, int x2, int y2, Image bg) {
        // The clip rectangle at (x2, y2) shows only the w by h region of bg that starts at (x1,
        // y1); the clip is reset afterwards so later draws are not clipped.
        g.setClip(x2, y2, w, h);
        g.drawImage(bg, x2 - x1, y2 - y1, g.TOP | g.LEFT);
        g.setClip(0, 0, screenWidth, screenHeight);
    }

    public void drawSpriteFrame(Graphics g, int x, int y, int w, int h, int index, Image bg) {
        // Frames are laid out row-major in bg. With a 60-wide sheet and w 10 there are 6 per row,
        // so index 8 is row 1, column 2.
        int y0 = index / (bg.getWidth() / w);
        int x0 = index % (bg.getWidth() / w);
        g.setClip(x, y, w, h);
        g.drawImage(bg, x - x0 * w, y - y0 * h, g.TOP | g.LEFT);
        g.setClip(0, 0, screenWidth, screenHeight);
    }

    public void drawNumber(Graphics g, int v, int x, int y, int w, int h, Image bg) {
        int length = String.valueOf(v).length();
        String s = String.valueOf(v);
        String[] nst = new String[length];
        for (int i = 0; i < nst.length; i++) {
            nst[i] = s.substring(i, i + 1);
            // Each digit is used as a frame index, so bg must hold digits 0 to 9 in order. A
            // negative v makes parseInt fail on "-".
            drawSpriteFrame(g, i * (w + 1) + x, y, w, h, Integer.parseInt(nst[i]), bg);
        }
    }

    public void resetGame() {
        isRunning = false;
        debugFlag = false;
        finished = false;
        nameIndex = 0;
        vc.removeAllElements();
        ball = new Ball();
        comboLeft = 0;
        hitCount2 = 0;
        armCount = 0;
        faceIndex = 0;
        elapsedTicks = 0;
        pieceCount = 0;
        leftPoints = 0;
        bonusCount = 0;
        dragCount = 0;
        leftFacing = true;
        // The camera is set to fixed values, not recentred on the new ball as at field
        // initialization.
        cameraX = 141;
        cameraY = 47;
        animTimer = 0;
        jumpCharging = 0;
        flagS = 0;
        guard = false;
        // Counters are reset before the heroes and sprites are rebuilt, so they start from a clean
        // state.
        loadHeroes();
        createSprites();
    }

}
