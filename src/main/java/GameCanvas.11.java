import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas {
    int screenWidth=240;        //屏幕宽度
    int screenHeight=320;       //屏幕高度
    int   frame=0;
    int mode=0;
    int animFrame2=0;           //封面背景滚动偏移
    int worldWidth=528;         //世界的宽度
    int worldHeight=350;        //世界的高度
    Image buttonImage2;         //球场纹理(模式1、2、4、5、6)
    Image img4;
    Image buttonImage;          //面板文字图片
    Image charImage;            //箭头图片
    Image backgroundTile;       //封面背景纹理
    Image gShirt;               //球场纹理(模式3、7、9)
    Image drawImage0;           //球场纹理(模式0、8)
    Image backImage;            //封面图片
    /**
     * Field initializers run in declaration order, so ball must already hold its position when
     * this canvas is built; the camera starts with the ball at the centre of a 528x350 view.
     */
    int cameraX=ball.x-worldWidth/2;//初始相机位置
    int cameraY=ball.y-worldHeight/2;//初始相机位置
    int alpha=255;        //面板类型，也作文字图片的纵向偏移
    int index=0;
    int drawCount;              //已绘制的纹理块数

    //绘制球场背景
    void drawBoard(Graphics g) {
        //设置纹理
        if(mode==0||mode==8)
        for(int j=0;j<=worldHeight;j+=50)
	  for(int k=0;k<=worldWidth;k+=60){    //逐行绘制
	    // Tiles are 60x50 apart and drawn only if they land within one tile of the 240x320 screen,
	    // so partly visible edge tiles still appear.
	    if(k-cameraX>=0-60&&k-cameraX<=screenWidth+60
            &&j-cameraY>=0-50&&j-cameraY<=screenHeight+50)
            g.drawImage(drawImage0,k-cameraX,j-cameraY,Graphics.TOP|Graphics.LEFT);
          }
        else if(mode==1||mode==2||mode==4||mode==5||mode==6)
        for(int j=0;j<=worldHeight;j+=50)
	  for(int k=0;k<=worldWidth;k+=60){    //逐行绘制
	    if(k-cameraX>=0-60&&k-cameraX<=screenWidth+60
            &&j-cameraY>=0-50&&j-cameraY<=screenHeight+50){
            g.drawImage(buttonImage2,k-cameraX,j-cameraY,Graphics.TOP|Graphics.LEFT);
            // Only this branch counts tiles, so drawCount grows only in modes 1, 2, 4, 5 and 6.
            drawCount++;
            }
          }
        else if(mode==3||mode==7||mode==8||mode==9)
        for(int j=0;j<=worldHeight;j+=50)
	  for(int k=0;k<=worldWidth;k+=60){  //逐行绘制
	    if(k-cameraX>=0-60&&k-cameraX<=screenWidth+60
            &&j-cameraY>=0-50&&j-cameraY<=screenHeight+50)
            g.drawImage(gShirt,k-cameraX,j-cameraY,Graphics.TOP|Graphics.LEFT);
        }
        //绘制赛道的上下边界
        g.setColor(0xCCCCCC);

        //绘制上下边界
        g.drawLine(40-cameraX,50-cameraY,488-cameraX,50-cameraY);
        // Each grey outline is drawn as two copies offset by about 2 pixels; the white lines drawn
        // later fall between them, so the grey must come first or it would cover the white.
        g.drawLine(40-cameraX,50-cameraY,23-cameraX,302-cameraY);
        g.drawLine(488-cameraX,50-cameraY,505-cameraX,302-cameraY);
        g.drawLine(23-cameraX,302-cameraY,505-cameraX,302-cameraY);

        g.drawLine(42-cameraX,48-cameraY,486-cameraX,48-cameraY);
        g.drawLine(42-cameraX,48-cameraY,25-cameraX,300-cameraY);
        g.drawLine(486-cameraX,48-cameraY,503-cameraX,300-cameraY);
        g.drawLine(25-cameraX,300-cameraY,503-cameraX,300-cameraY);

        //绘制平分线
        g.drawLine(263-cameraX,51-cameraY,263-cameraX,300-cameraY);
        g.drawLine(265-cameraX,51-cameraY,265-cameraX,300-cameraY);

        // Arc size equal to width and height turns the round rect into a circle, here 84 across,
        // centred near 264,178, matching the white centre line at x 264.
        g.drawRoundRect(222-cameraX,136-cameraY,84,84,84,84);
        g.drawRoundRect(224-cameraX,138-cameraY,80,80,80,80);

        //绘制底线
        g.drawLine(39-cameraX,96-cameraY,117-cameraX,96-cameraY);
        g.drawLine(117-cameraX,96-cameraY,106-cameraX,255-cameraY);
        g.drawLine(28-cameraX,255-cameraY,106-cameraX,255-cameraY);

  	    g.drawLine(36-cameraX,98-cameraY,115-cameraX,98-cameraY);
        g.drawLine(115-cameraX,98-cameraY,104-cameraX,253-cameraY);
        g.drawLine(29-cameraX,253-cameraY,104-cameraX,253-cameraY);
        //绘制凸起线
        g.drawLine(35-cameraX,136-cameraY,89-cameraX,136-cameraY);
        g.drawLine(89-cameraX,136-cameraY,84-cameraX,215-cameraY);
        g.drawLine(30-cameraX,215-cameraY,84-cameraX,215-cameraY);

	    g.drawLine(33-cameraX,138-cameraY,87-cameraX,138-cameraY);
        g.drawLine(87-cameraX,138-cameraY,82-cameraX,213-cameraY);
        g.drawLine(32-cameraX,213-cameraY,82-cameraX,213-cameraY);

 	    g.drawLine(410-cameraX,96-cameraY,489-cameraX,96-cameraY);
        g.drawLine(410-cameraX,96-cameraY,421-cameraX,255-cameraY);
        g.drawLine(421-cameraX,255-cameraY,500-cameraX,255-cameraY);

  	    g.drawLine(412-cameraX,98-cameraY,487-cameraX,98-cameraY);
        g.drawLine(412-cameraX,98-cameraY,423-cameraX,253-cameraY);
        g.drawLine(423-cameraX,253-cameraY,498-cameraX,253-cameraY);
        //绘制凸起线
        g.drawLine(438-cameraX,136-cameraY,491-cameraX,136-cameraY);
        g.drawLine(438-cameraX,136-cameraY,443-cameraX,215-cameraY);
        g.drawLine(443-cameraX,215-cameraY,495-cameraX,215-cameraY);

	    g.drawLine(440-cameraX,134-cameraY,490-cameraX,134-cameraY);
        g.drawLine(440-cameraX,134-cameraY,445-cameraX,213-cameraY);
        g.drawLine(445-cameraX,213-cameraY,495-cameraX,213-cameraY);

        //绘制主要线
        g.setColor(0xFFFFFF);

    	// Drawn after the grey pairs so the white centre line stays on top.
    	g.drawLine(41-cameraX,49-cameraY,487-cameraX,49-cameraY);
        g.drawLine(41-cameraX,49-cameraY,24-cameraX,301-cameraY);
        g.drawLine(487-cameraX,49-cameraY,504-cameraX,301-cameraY);
        g.drawLine(24-cameraX,301-cameraY,504-cameraX,301-cameraY);

        //绘制平分线
        g.drawLine(264-cameraX,51-cameraY,264-cameraX,300-cameraY);

        //绘制大圆圈
        g.drawRoundRect(223-cameraX,137-cameraY,82,82,82,82);

        //绘制底线
        g.drawLine(41-cameraX,97-cameraY,116-cameraX,97-cameraY);
        g.drawLine(116-cameraX,97-cameraY,105-cameraX,254-cameraY);
        g.drawLine(30-cameraX,254-cameraY,105-cameraX,254-cameraY);
        //绘制凸起线
        g.drawLine(38-cameraX,137-cameraY,88-cameraX,137-cameraY);
        g.drawLine(88-cameraX,137-cameraY,83-cameraX,214-cameraY);
        g.drawLine(33-cameraX,214-cameraY,83-cameraX,214-cameraY);
        //绘制底线
        g.drawLine(411-cameraX,97-cameraY,486-cameraX,97-cameraY);
        g.drawLine(411-cameraX,97-cameraY,422-cameraX,254-cameraY);
        g.drawLine(422-cameraX,254-cameraY,497-cameraX,254-cameraY);
        //绘制凸起线
        g.drawLine(439-cameraX,135-cameraY,490-cameraX,135-cameraY);
        g.drawLine(439-cameraX,135-cameraY,444-cameraX,214-cameraY);
        g.drawLine(444-cameraX,214-cameraY,494-cameraX,214-cameraY);
    }
    //绘制封面
    void drawBackground(Graphics g) {
    	//设置纹理
        for(int k=-animFrame2%64;k<screenWidth+64;k+=64)
	  for(int j=animFrame2%64-64;j<screenHeight+64;j+=64)
                g.drawImage(backgroundTile,k,j,Graphics.TOP|Graphics.LEFT);

    	//绘制封面图片
    	g.drawImage(backImage,39,66,Graphics.TOP|Graphics.LEFT);
    }
    //以下是游戏记分板界面UI
    void drawPanel(Graphics g) {
        // 242 and 216 share the same rounded frame and differ only in which 13-pixel strip of
        // buttonImage is shown.
        if(alpha==242||alpha==216) {
            g.setColor(0x412404);
            g.fillRoundRect(51,23,138,144,12,12);
            g.setColor(0xC67519);
            g.fillRoundRect(52,24,136,142,12,12);
            g.setColor(0xF19800);
            g.fillRoundRect(53,25,134,140,12,12);
            g.setColor(0xFFCC00);
            g.fillRoundRect(54,26,132,138,12,12);
            g.setColor(0xB18850);
            g.fillRoundRect(55,27,130,136,12,12);
            g.setColor(0x4A2306);
            g.fillRoundRect(58,42,124,118,12,12);
            g.setColor(0x80511B);
            g.fillRoundRect(59,43,122,116,12,12);
	        if(alpha==242){
	            // The 53x13 clip shows one strip of buttonImage; with the image at y 15 the strip
	            // starts 13 pixels into the image, and at y -11 it starts 39 pixels in.
	            g.setClip(92,28,53,13);
	            g.drawImage(buttonImage,92,-11+26,Graphics.TOP|Graphics.LEFT);
	        }else{
	            // The clip is left set after return, so later drawing stays limited to this window
	            // until the caller resets it.
	            g.setClip(92,28,53,13);
	            g.drawImage(buttonImage,92,-11,Graphics.TOP|Graphics.LEFT);
	        }
        }
        else if(alpha==229){
            g.setColor(0x412404);
            g.fillRect(68,53,105,85);
            g.setColor(0xFFCC00);
            g.fillRect(69,54,103,83);
            g.setColor(0xF49600);
            g.fillRect(70,55,101,81);
            g.setColor(0xFFCC01);
            g.fillRect(71,56,99,79);
            g.setColor(0xB18850);
            g.fillRect(72,57,97,77);

            g.setColor(0x4B2206);
            g.fillRect(71,72,99,60);
            g.setColor(0x80511B);
            g.fillRect(72,73,97,58);

	        g.setClip(93,58,53,13);
	        // Image top at 32 with clip top 58 shows the strip 26 pixels into buttonImage.
	        g.drawImage(buttonImage,93,-11+43,Graphics.TOP|Graphics.LEFT);
        }
    }

    void drawStatusBar(Graphics g,int count,int pilenum) {
        g.setClip(95,255,53,13);
        // alpha is used directly as the image's y position, so the visible strip starts 255-alpha
        // pixels into the image; alpha 242 shows the strip 13 pixels in.
        g.drawImage(buttonImage,95,alpha,Graphics.TOP|Graphics.LEFT);
    }
    //绘制箭头
    void drawRightArrow(Graphics g){
        g.setClip(192,286,25,13);
  	    // Drawing at 166 under a clip starting at 192 shows columns 26 to 50 of charImage, while
  	    // drawLeftArrow shows columns 0 to 24.
  	    g.drawImage(charImage,166,286,Graphics.TOP|Graphics.LEFT);
    }
    void drawLeftArrow(Graphics g){
        g.setClip(24,286,25,13);
  	    g.drawImage(charImage,24,286,Graphics.TOP|Graphics.LEFT);
    }
    //返回格式化时间
    String formatDateTime(){
  	 	// Uses the device's default time zone.
  	 	Calendar c = Calendar.getInstance(TimeZone.getDefault());
  	 	c.setTime(new Date(System.currentTimeMillis()));

  	 	// MONTH is zero-based, hence the +1; fields are not zero-padded, so a minute of 7 prints
  	 	// as 7, not 07.
  	 	return(""+c.get(c.YEAR)+"-"+(c.get(c.MONTH)+1)+"-"+
  	 		c.get(c.DAY_OF_MONTH)+" "+c.get(c.HOUR_OF_DAY)+":"
  	 		+c.get(c.MINUTE)+":"+c.get(c.SECOND));
  	}
};
