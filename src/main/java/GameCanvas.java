import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class GameCanvas extends Canvas
{

    /**
     * This is a 10 KB scratch buffer. Anything read into it must fit in 10240 bytes.
     */
    byte data[] = new byte[10 * 1024];
    int w = 240;
    int h = 320;

    private DataInputStream dataStream;
    private String archiveName = "";
    private String labels[];
    private int fileOffst[];
    private short fileSizes[];
    private int x;
    protected int currentScreen = -3;
    protected int nextScreen = -1;
    protected int scale = 0;
    protected int mode3 = 1;
    protected int loadTick = 0;
    Game game;
    GameLoop engine;
    Display display;
    int cursor2 = 0;
    /**
     * There are 9 menu entries, so any cursor into this array must stay in 0..8.
     */
    String menuText2[] = {
        "\u5f00\u59cb\u6e38\u620f",
        "\u58f0\u97f3\u8bbe\u7f6e",
        "\u5173\u5361\u9009\u62e9",
        "\u96be\u5ea6\u9009\u62e9",
        "\u6e38\u620f\u6392\u884c",
        "\u6e38\u620f\u5e2e\u52a9",
        "\u5bfb\u5b9d\u884c\u52a8",
        "\u9000\u51fa\u6e38\u620f",
        "\u7ee7\u7eed\u6e38\u620f"
    };
    int BGIndex = 0;
    int money = 0;
    String strIntro[] = new String[100];
    int y = 0;
    int nIntroLine = 0;
    int curSentence = 0;
    int times = 6;
    Image logo;
    Image monternet;
    Image bullet;
    Image battery;
    Image btm_04;
    Image btm_01;
    Image btm_02;
    Image btm_05;
    Image btm_08;
    Image btm_00;
    Image btm_07;
    Image btm_09;
    Image overlayImage;
    Image pause2Image;
    String st_simlife = "   2008\u5e74\u5317\u4eac\u5965\u8fd0\u4f1a\u8db3\u7403\u8d5b\u5f00\u59cb\u4e86\uff01\u4e16\u754c\u5404\u5927\u5f3a\u961f\u5728\u7ecf\u8fc7\u6fc0\u70c8\u7684\u9884\u9009\u8d5b\u540e\uff0c\u805a\u96c6\u5728\u5317\u4eac\u3002\u6b32\u5728\u5965\u8fd0\u8db3\u7403\u573a\u4e0a\u4e00\u8f83\u9ad8\u4e0b\u3002\u7fa4\u96c4\u4e89\u9738\uff0c\u8c01\u5c06\u95ee\u9f0e\uff1f\n" +
            "\u3010\u64cd\u4f5c\u8bf4\u660e\u3011\n" +
            "\u65b9\u5411\u952e\u6216\u6570\u5b57\u952e2\u30018\u30014\u30016\uff1a\u63a7\u5236\u5f53\u524d\u961f\u5458\u4e0a\u3001\u4e0b\u3001\u5de6\u3001\u53f3\u79fb\u52a8\u3002\n" +
            "\u6570\u5b57\u952e5\uff1a\u5c04\u95e8\u3002\n" +
            "\u6570\u5b57\u952e7\uff1a\u5f53\u961f\u5458\u6301\u7403\u65f6\u4e3a\u4f20\u7403\u3002\n" +
            "\u5f53\u961f\u5458\u4e0d\u6301\u7403\u65f6\u4e3a\u94f2\u7403\n" +
            "\u6570\u5b57\u952e9\uff1a\u5fc5\u6740\u5c04\u95e8\n" +
            "*\u952e\uff1a\u6362\u4eba\n" +
            "\u5de6\u529f\u80fd\u952e\uff1a\u8fd4\u56de\u4e3b\u83dc\u5355\n" +
            "\u53f3\u529f\u80fd\u952e\uff1a\u6682\u505c\u3002\n" +
            "\u5ba2\u670d\u7535\u8bdd\uff1a\n" +
            "0000-1234567\n" +
            "012345678901\n" +
            "\u5ba2\u670d\u90ae\u7bb1\uff1a\n" +
            "service@examplesoft.example\n" +
            "\u5f00\u53d1\u5546\n" +
            "\u4e2d\u6587\uff1a\n" +
            "\u793a\u4f8b\u5de5\u4f5c\u5ba4\n" +
            "\u82f1\u6587\uff1a\n" +
            "Examplesoft";
    String st_monternet = "\u6beb\u4e0d\u8fdf\u7591\uff0c\u52a0\u5165\u201c\u70ed\u73a9\u90e8\u843d\u201d\uff0c\u5373\u523b\u83b7\u8d60\u793a\u4f8b\u5de5\u4f5c\u5ba4\u6700\u706b\u6e38\u620f\uff01\u8fd8\u53ef\u4ee5\u6bcf\u6708\u62a2\u6e38\u620f\u624b\u673a\uff0c\u66f4\u53ef\u80fd\u5168\u5e74\u73a9\u514d\u8d39\u6e38\u620f\u54e6\uff01\u8be6\u89c1\uff1a\n" +
            "\u624b\u673a\u7f51\u5740\uff1a\n" +
            "play.examplesoft.example\n" +
            "\u4e92\u8054\u7f51\u7ad9\uff1a\n" +
            "play.examplesoft.example\n" +
            "\u6700\u52b2\u7cbe\u54c1\u63a8\u4ecb\n" +
            "\u738b\u724c\u5c0f\u5175\u7cfb\u5217\uff1a\n" +
            "\u300a\u6b63\u4e49\u4e4b\u77db\u300b\n" +
            "\u300a3D\u5766\u514b\u5927\u6218\u300b\n" +
            "\u300a3D\u673a\u7532\u7279\u52e4\u300b\n" +
            "\u300a3D\u7279\u79cd\u7cbe\u82f1\u300b\n" +
            "\u300a\u706b\u661f\u4efb\u52a1\u300b\n" +
            "\u300a\u654c\u540e\u6b66\u5de5\u961f\u300b\n" +
            "\u300a\u738b\u724c\u5c0f\u5175\u300b\n" +
            "\u574f\u4f01\u9e45\u7cfb\u5217\uff1a\n" +
            "\u300a3D\u5149\u5b50\u96a7\u9053\u300b\n" +
            "\u300a\u6cf0\u5766\u5c3c\u514b\u300b\n" +
            "\u300a\u6781\u5730\u8fd0\u52a8\u5bb6\u300b\n" +
            "\u300a\u592a\u7a7a\u9a87\u5ba2\u300b\n" +
            "\u300a\u70bc\u72f1\u9b54\u9f99\u300b\n" +
            "\u300a\u51b0\u5c9b\u60ca\u9b42\u300b\n" +
            "\u300a\u574f\u4f01\u9e45\u300b\n" +
            "\u300a\u574f\u4f01\u9e45II\u300b\n" +
            "\u897f\u6e38\u4e09\u90e8\u66f2\uff1a\n" +
            "\u300a\u609f\u7a7a\u4f20\u300b\n" +
            "\u53cc\u4eba\u5bf9\u6218\u6e38\u620f\uff1a\n" +
            "\u300a\u695a\u6c49\u4e89\u9738\u300b\n" +
            "\u5341\u4e09\u59e8\u63a2\u6848\u7cfb\u5217\uff1a\n" +
            "\u300a\u5b64\u5c9b\u8ff7\u6848\u300b\n" +
            "\u89d2\u8272\u626e\u6f14\uff1a\n" +
            "\u300a\u9b54\u9f99\u4f20\u5947\u300b\n" +
            "\u6076\u641e\u52a8\u4f5c\u6e38\u620f\uff1a\n" +
            "\u300a\u9b54\u5154\u4e4b\u6708\u300b\n" +
            "\n" +
            "\u5c3d\u5728\u68a6\u7f51\u767e\u5b9d\u7bb1\uff1a\n" +
            "Wap\u5730\u5740\uff1a\n" +
            "mbox.monternet.com\n" +
            "Web\u5730\u5740\uff1a\n" +
            "www.monternet.com";
    int helpScroll = 0;
    int moreGamesScroll = 0;
    int homeScore = 0;
    int awayScore = 0;
    int matchTime = 0;
    int matchMinute = 0;
    int halfIndex = 0;
    int kickoffTimer = 0;
    int goalTimer = 0;
    int foulTimer = 0;
    int replayTimer = 0;
    int shakeX = 0;
    int shakeY = 0;
    int shotPower = 0;
    int passPower = 0;
    int tackleTimer = 0;
    int specialShotTimer = 0;
    int controlledPlayer = 0;
    int ballOwner = 0;
    int lastBallOwner = 0;
    int homeFormation = 0;
    int awayFormation = 0;
    int aiLevel = 0;
    int menuTimer = 0;
    int blinkTimer = 0;
    int rankScores[] = new int[7];
    int rankCursor = 0;
    int rankScroll = 0;
    int rankLimit = 6;
    int difficulty = 0;
    int soundLevel = 0;
    int stageCursor = 0;
    int difficultyCursor = 0;
    protected boolean paused = false;
    protected boolean gameOver = false;
    protected boolean matchStarted = false;
    protected boolean showHelp = false;
    protected boolean firstRun = true;
    protected boolean showMoreGames = false;
    protected boolean exitConfirm = false;
    boolean loading = false;
    int loadStep = 0;
    int mapWidth = 528;
    int mapHeight = 350;
    Image pitchImage;
    Image goalTopImage;
    Image goalBottomImage;
    Image ballImage;
    Image ballShadowImage;
    Image playerShadowImage;
    Image cursorImage;
    Image arrowImage;
    Image scoreBoardImage;
    Image timeBoardImage;
    Image digitImage;
    Image smallDigitImage;
    Image menuBackImage;
    Image menuFrameImage;
    Image menuArrowImage;
    Image titleImage;
    Image flagImage;
    Image selectFrameImage;
    Image difficultyImage;
    Image soundOnImage;
    Image soundOffImage;
    Image stageImage;
    Image rankBackImage;
    Image helpBackImage;
    Image goalTextImage;
    Image foulTextImage;
    Image offsideTextImage;
    Image cornerTextImage;
    Image refereeImage;
    Image homeKeeperImage;
    Image awayKeeperImage;
    Image netImage;
    Image lineImage;
    Image cornerFlagImage;
    Image radarImage;
    Image radarHomeDotImage;
    Image radarAwayDotImage;
    Image powerBarImage;
    Image powerFrameImage;
    Image specialShotImage;
    Image fireEffectImage;
    Image dustEffectImage;
    Image starEffectImage;
    Image winImage;
    Image loseImage;
    Image drawnMatchImage;
    Image cupImage;
    Image medalImage;
    Image loadingImage;
    Image loadingBarImage;
    Image confirmImage;
    Image yesImage;
    Image noImage;
    Image pauseMenuImage;
    Image crowdImage;
    Image adBoardImage;
    Image celebrateImage;
    Image whistleImage;
    Image kickoffImage;
    Vector spriteList = new Vector();
    int cameraTarget;
    int fadeAlpha = 255;
    int fadeStep = 0;
    int kickDirection;
    int kickTargetX;
    int kickTargetY;
    int kickHeight;
    boolean showIntro = true;
    boolean ballInPlay;
    int passTarget;
    int kickTimer;
    boolean shooting;
    boolean passing;
    int powerLevel;
    boolean specialShot;
    int countryIndexA;
    int countryIndexB;
    int selectedCountry;
    String messageText;
    /**
     * There are 50 names here, and playerFaces holds 50 entries to match. teamStats holds three
     * stats for each of the ten teams, 30 entries.
     */
    String playerNames[] = {"\u621a\u9738", "\u5019\u6210", "\u9ad8\u987a", "\u5415\u5e03", "\u5f20\u8fbd", "\u5e9e\u5fb7",
            "\u9a6c\u817e", "\u97e9\u9042", "\u9a6c\u8d85", "\u9a6c\u5cb1", "\u5178\u97e6", "\u5173\u7fbd",
            "\u8d75\u4e91", "\u5415\u5e03", "\u5468\u745c", "\u6587\u4e11", "\u989c\u826f", "\u8881\u7ecd",
            "\u5f20\u90c3", "\u9ad8\u89c8", "\u5b5f\u83b7", "\u5b5f\u4f18", "\u5140\u7a81\u9aa8", "\u963f\u4f1a\u5583",
            "\u8463\u837c\u90a3", "\u5434\u5170", "\u96f7\u94dc", "\u674e\u4e25", "\u5f20\u4efb", "\u4e25\u989c",
            "\u8463\u5353", "\u534e\u96c4", "\u5f90\u8363", "\u5415\u5e03", "\u5f20\u7ee3", "\u5f20\u98de",
            "\u5173\u7fbd", "\u9ec4\u5fe0", "\u8d75\u4e91", "\u9a6c\u8d85", "\u5468\u6cf0", "\u5b59\u7b56",
            "\u5468\u745c", "\u592a\u53f2\u6148", "\u7518\u5b81", "\u5178\u97e6", "\u8bb8\u891a", "\u5f20\u8fbd",
            "\u590f\u4faf\u6e0a", "\u590f\u4faf\u58a9"};
    int playerFaces[] = {44, 53, 20, 4, 43, 5, 54, 30, 33, 40, 5, 55, 2, 42, 51, 5, 12, 22, 32, 43, 25, 23, 5, 52, 21, 5, 45,
            52, 10, 30, 5, 11, 41, 10, 50, 34, 24, 0, 10, 14, 15, 11, 1, 50, 4, 35, 31, 41, 3, 13};
    /**
     * This array has 30 entries, fewer than playerNames.
     */
    int teamStats[] = {9, 9, 9, 8, 10, 8, 10, 10, 10, 8, 9, 8, 10, 8, 7, 8, 8, 8, 9, 8, 8, 9, 8, 10, 8, 9, 9, 10, 8, 8};
    int homeShots = 0;
    int awayShots = 0;
    int homeFouls = 0;
    int awayFouls = 0;
    int bonusPoints = 0;
    int frameIndex = 0;
    boolean halfTimeReached = false;
    int scrollOffset;
    int scrollSpeed;
    boolean exitRequested;
    boolean resumeRequested;
    int timerSeconds;
    int timerMinutes;
    boolean timerRunning;
    int nextState;
    boolean stateChanged;
    String recordName;
    int recordScore;
    int recordData[];
    Image homeFatImage;
    Image awayFatImage;
    Image homeNormalImage;
    Image awayNormalImage;
    Image homeThinImage;
    Image awayThinImage;
    byte[] dataF = null;
    byte[] dataE = null;
    byte[] dataQ = null;
    byte[] dataO = null;
    byte[] dataI = null;
    byte[] dataH = null;
    byte[] pitchData = null;
    byte[] goalTopData = null;
    byte[] goalBottomData = null;
    byte[] ballData = null;
    byte[] ballShadowData = null;
    byte[] playerShadowData = null;
    byte[] cursorData = null;
    byte[] arrowData = null;
    byte[] scoreBoardData = null;
    byte[] timeBoardData = null;
    byte[] digitData = null;
    byte[] smallDigitData = null;
    byte[] menuBackData = null;
    byte[] menuFrameData = null;
    byte[] menuArrowData = null;
    byte[] titleData = null;
    byte[] flagData = null;
    byte[] selectFrameData = null;
    byte[] refereeData = null;
    byte[] homeKeeperData = null;
    byte[] awayKeeperData = null;
    byte[] netData = null;
    byte[] radarData = null;
    byte[] powerBarData = null;
    byte[] effectData = null;
    byte[] resultData = null;
    byte[] loadingData = null;
    byte[] crowdData = null;
    byte[] adBoardData = null;
    int currentSound;
    int soundVolume;
    int currentMusic;
    int musicLoop;
    int stageScores[] = new int[10];
    /**
     * Both stage arrays have 10 slots. Every record starts at -1, as distinct from a real score of
     * 0 in stageScores.
     */
    int stageRecords[] = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    int unlockedStage;
    int passAll = 1;
    int startX;
    int totalScore;
    int continueCount;
    int lives;
    int bonusTimer;
    Image stageMapImage;
    Image stageFrameImage;
    Image stageLockImage;

    public GameCanvas(Game parent, Display display1) {
        // Full-screen mode is set first, so the canvas size is settled before anything is loaded
        // or drawn.
        setFullScreenMode(true);
        game = parent;
        display = display1;
        // The images and data are loaded before the loop is created and started, so the first
        // engine tick already sees them. Moving engine.start() above these calls would let the
        // loop run against null images.
        loadUiImages();
        loadData();
        System.out.println("passall:" + passAll);
        engine = new GameLoop(this, parent);
        engine.start();
    }

    public void showCanvas() {
            System.out.println("here2");
        // Making this canvas current is what shows it. Before this call the game loop is already
        // running but nothing is visible.
        display.setCurrent(this);
    }

    // builds the kit images of both teams from the raw PNG bytes
    public void createImagesFromBytes() {
        // Each array must be non-null when this runs, because all six start as null. dataF,
        // dataE, dataQ, dataO, dataI and dataH go to the home and away fat, normal and thin images,
        // in that order.
        homeFatImage = Image.createImage(dataF, 0, dataF.length);
        awayFatImage = Image.createImage(dataE, 0, dataE.length);
        homeNormalImage = Image.createImage(dataQ, 0, dataQ.length);
        awayNormalImage = Image.createImage(dataO, 0, dataO.length);
        homeThinImage = Image.createImage(dataI, 0, dataI.length);
        awayThinImage = Image.createImage(dataH, 0, dataH.length);
    }

    public void loadUiImages()   
    {
       // All seven loads share one try. If one resource fails, the images after it in this block
       // stay null and only the stack trace is printed.
       try 
       { 
           overlayImage = Image.createImage("/pause.png");
           pause2Image = Image.createImage("/pause2.png");
           
           logoImage = Image.createImage("/monternet.png");
           loadingImage = Image.createImage("/mbox.png");
           arrowImage = Image.createImage("/flash.png");
           panelImage = Image.createImage("/xinreli.png");
           footerImage = Image.createImage("/simlife.png");
       } catch (IOException ex) {
           ex.printStackTrace(); 
       }
    }

     // loads the kit images matching the country chosen for each team
     public void loadCountryClothing()   
    {
         
        try{
        
     // Everything runs in one try, so a failed load for team A skips every team B assignment, and
     // both teams keep whatever images they had before. Any exception is only printed, never
     // rethrown.
     switch ( countryIndexA)         
              {
        case 0:
            homeFatImage = Image.createImage("/9f8.png");
            homeNormalImage = Image.createImage("/9n8.png");
            homeThinImage = Image.createImage("/9t8.png");
            break;
        case 1:
            homeFatImage = Image.createImage("/9f.png");
            homeNormalImage = Image.createImage("/9n.png");
            homeThinImage = Image.createImage("/9t.png");
            break;
        case 2:
            homeFatImage = Image.createImage("/9f1.png");
            homeNormalImage = Image.createImage("/9n1.png");
            homeThinImage = Image.createImage("/9t1.png");
            break;
        case 3:
            homeFatImage = Image.createImage("/9f2.png");
            homeNormalImage = Image.createImage("/9n2.png");
            homeThinImage = Image.createImage("/9t2.png");
            break;
        case 4:
            homeFatImage = Image.createImage("/9f3.png");
            homeNormalImage = Image.createImage("/9n3.png");
            homeThinImage = Image.createImage("/9t3.png");
            break;
        case 7:
            homeFatImage = Image.createImage("/9f4.png");
            homeNormalImage = Image.createImage("/9n4.png");
            homeThinImage = Image.createImage("/9t4.png");
            break;
        case 8:
            homeFatImage = Image.createImage("/9f5.png");
            homeNormalImage = Image.createImage("/9n5.png");
            homeThinImage = Image.createImage("/9t5.png");
            break;
        case 9:
            homeFatImage = Image.createImage("/9f6.png");
            homeNormalImage = Image.createImage("/9n6.png");
            homeThinImage = Image.createImage("/9t6.png");
            break;
        case 10:
            homeFatImage = Image.createImage("/9f7.png");
            homeNormalImage = Image.createImage("/9n7.png");
            homeThinImage = Image.createImage("/9t7.png");
            break;
            
        case 11:
            homeFatImage = Image.createImage("/9f9.png");
            homeNormalImage = Image.createImage("/9n9.png");
            homeThinImage = Image.createImage("/9t9.png");
            break;
        }
        // This switch uses the same index-to-file table as team A. If both teams pick the same
        // country, they load identical images.
        switch (countryIndexB)
        {
        case 0:
            awayFatImage = Image.createImage("/9f8.png");
            awayNormalImage = Image.createImage("/9n8.png");
            awayThinImage = Image.createImage("/9t8.png");
            break;
        case 1:
            awayFatImage = Image.createImage("/9f.png");
            awayNormalImage = Image.createImage("/9n.png");
            awayThinImage = Image.createImage("/9t.png");
            break;
        case 2:
            awayFatImage = Image.createImage("/9f1.png");
            awayNormalImage = Image.createImage("/9n1.png");
            awayThinImage = Image.createImage("/9t1.png");
            break;
        case 3:
            awayFatImage = Image.createImage("/9f2.png");
            awayNormalImage = Image.createImage("/9n2.png");
            awayThinImage = Image.createImage("/9t2.png");
            break;
        case 4:
            awayFatImage = Image.createImage("/9f3.png");
            awayNormalImage = Image.createImage("/9n3.png");
            awayThinImage = Image.createImage("/9t3.png");
            break;
        case 7:
            awayFatImage = Image.createImage("/9f4.png");
            awayNormalImage = Image.createImage("/9n4.png");
            awayThinImage = Image.createImage("/9t4.png");
            break;
        case 8:
            awayFatImage = Image.createImage("/9f5.png");
            awayNormalImage = Image.createImage("/9n5.png");
            awayThinImage = Image.createImage("/9t5.png");
            break;
        case 9:
            awayFatImage = Image.createImage("/9f6.png");
            awayNormalImage = Image.createImage("/9n6.png");
            awayThinImage = Image.createImage("/9t6.png");
            break;
        case 10:
            awayFatImage = Image.createImage("/9f7.png");
            awayNormalImage = Image.createImage("/9n7.png");
            awayThinImage = Image.createImage("/9t7.png");
            break;
            
        case 11:
            awayFatImage = Image.createImage("/9f9.png");
            awayNormalImage = Image.createImage("/9n9.png");
            awayThinImage = Image.createImage("/9t9.png");
            break;
        }        
        }catch(Exception e){
        System.out.println("load country_clothing error "+e);
        }
    }

     public void loadNamedImages(){
        // These are the same seven fields that loadUiImages fills. Calling this replaces those
        // images with the ones loadImage returns for each name under the "/l" prefix.
        panelImage = this.loadImage("xinreli", "/l");
        footerImage = this.loadImage("simlife", "/l");
        arrowImage = this.loadImage("flash", "/l");
        logoImage = this.loadImage("monternet", "/l");
        loadingImage = this.loadImage("mbox", "/l");
        overlayImage = this.loadImage("pause", "/l");
        pause2Image = this.loadImage("pause2", "/l");
    }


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
    Image selImg;
    Image numberImg;
    Image overlayImg;
    int nameIndex = 0;
    protected boolean awaitingName = false;
    protected boolean debugFlag = false;
    protected boolean guard = false;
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
    int bonusCount = 0;
    int bounceStep = 0;
    int elapsedTicks = 0;
    boolean leftFacing = true;
    int jumpCharging;
    int halfTimeTimer;
    int fullTimeTimer;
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
    int homeGauge;
    int awayGauge;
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
                bottomImage = Image.createImage("/2008.png");
                backgroundImage = Image.createImage("/logo.png");
                backgroundTile = Image.createImage("/menuBack.png");         //菜单背景
                confirmBackImg = Image.createImage("/confirmBack.png");
                soundSwitchImg = Image.createImage("/soundSwitch.png");   //声音开关
                badgeImage = Image.createImage("/cursor.png");
                hudImage = Image.createImage("/radar.png");
                boltImage = Image.createImage("/bolt.png");
                burnImage = Image.createImage("/burn.png");
                freezeImg = Image.createImage("/freeze.png");
                backImage = Image.createImage("/back.png");
                back1Image = Image.createImage("/back1.png");
                back2Image = Image.createImage("/back2.png");
            }

            if (id == 12) {
                faceLeftImage = Image.createImage("/faceLeft.png");
                faceRightImage = Image.createImage("/faceRight.png");
            } else if (id == 16) {
                pageArrowImage = Image.createImage("/updown.png");
                ballShadowImage = Image.createImage("/ballShadow.png");  //球阴影
                menuWordImg = Image.createImage("/menuWord.png");      //主菜单文字
                digitFont = Image.createImage("/time.png");
                teamImg = Image.createImage("/team.png");
                digitSheet = Image.createImage("/score.png");
                jinImg = Image.createImage("/jin.png");
                qiuImg = Image.createImage("/qiu.png");
                banChangImage = Image.createImage("/banChang.png");
                jieShuImg = Image.createImage("/jieShu.png");
                shengImg = Image.createImage("/sheng.png");
                liImg = Image.createImage("/li.png");
                shiImg = Image.createImage("/shi.png");
                baiImage = Image.createImage("/bai.png");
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
                shadowImage = Image.createImage("/shadow.png");
                patternImg = Image.createImage("/pattern.png");
                vsImg = Image.createImage("/vs.png");
                countryImg = Image.createImage("/country.png");
                com1pImage = Image.createImage("/com1p.png");
                choiceBlueImage = Image.createImage("/choiceBlue.png");
                choiceRedImage = Image.createImage("/choiceRed.png");
                cancelImage = Image.createImage("/cancel.png");
                teamNameImg = Image.createImage("/teamName.png");
                arrowSmallImage = Image.createImage("/leftRight.png");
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
                fireBallLImage = Image.createImage("/fireBallL.png");
                fireBallRImage = Image.createImage("/fireBallR.png");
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
        loadingImage = null;
        arrowImage = null;
        panelImage = null;
        footerImage = null;
    }

    // Reads a resource whose first 4 bytes hold the big-endian length of the data that follows.
    public byte[] readResource(String name) {
        byte data[] = null;
        // getResourceAsStream returns null for a missing name; the resulting NullPointerException
        // is caught below and null is returned.
        InputStream is = this.getClass().getResourceAsStream(name);
        int len = 0, pos = 0;
        try {
            byte header[] = new byte[4];
            // A single read may return fewer than 4 bytes; the length is then built partly from
            // zeros.
            is.read(header);
            for (int i = 0; i < 4; i++) {
                // Big-endian assembly, e.g. bytes 00 00 01 2C give 0*256^3 + 0 + 1*256 + 44 = 300.
                len = len * 256 + (header[i] & 0xff);
            }
            data = new byte[len];
            // Loops because InputStream.read can return fewer bytes than asked. At end of stream
            // read returns -1, which moves pos backwards and the loop never ends on a short file.
            while (pos < len) {
                pos += is.read(data, pos, len - pos);
            }
            is.close();
            return data;
        } catch (Exception e) {
            System.out.println("eeeeeeeee");
        }
        // Returns null on any failure, so callers must handle a missing resource.
        return data;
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
        int l1, l2, t1, t2;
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
        int w = 0, h = 0;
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

    // Draws the screen transition: transitionMode 3 closes, 1 opens, 2 shows the loading text.
    public void paintTransition(Graphics g) {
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
            String loadingText = "载入中.....";
            // Centred horizontally; the 15 in the y position stands in for the text height.
            drawOutlinedString(g, loadingText, (screenWidth - font.stringWidth(loadingText)) / 2, (screenHeight - 15) / 2, 0x96ff, 0xe7e7e7);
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
        String[] digits = new String[length];
        for (int i = 0; i < digits.length; i++) {
            digits[i] = s.substring(i, i + 1);
            // Each digit is used as a frame index, so bg must hold digits 0 to 9 in order. A
            // negative v makes parseInt fail on "-".
            drawSpriteFrame(g, i * (w + 1) + x, y, w, h, Integer.parseInt(digits[i]), bg);
        }
    }

    public void resetGame() {
        awaitingName = false;
        debugFlag = false;
        paused = false;
        nameIndex = 0;
        players.removeAllElements();
        ball = new TargetTracker();
        homeGauge = 0;
        awayGauge = 0;
        homeGaugeTicks = 0;
        awayGaugeTicks = 0;
        elapsedTicks = 0;
        homeScore = 0;
        awayScore = 0;
        flightStep = 0;
        bounceStep = 0;
        homeKicksOff = true;
        // The camera is set to fixed values, not recentred on the new ball as at field
        // initialization.
        cameraX = 141;
        cameraY = 47;
        goalTimer = 0;
        countdown = 0;
        halfTimeTimer = 0;
        canContinue = false;
        // Counters are reset before the heroes and sprites are rebuilt, so they start from a clean
        // state.
        loadHomeTeam();
        loadAwayTeam();
    }

	private short[] resourceSizes;
	int menuCounter = 0;
	int cursorMove = 0;
	int optionIndex = 0;
	int maxLevel = 9;
	int frame = 0;
	int lineCount = 0;
	int pageIndex = 0;
	String[] rankNames = { "", "", "", "", "", "", "" };
	int court = 0;
	int screenTimer = 0;
	protected boolean canContinue = false;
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
	int cameraX = this.ball.groundX - this.worldWidth / 2;
	int cameraY = this.ball.groundY - this.worldHeight / 2;
	int flightStep = 0;
	int rollStep;
	int menuCursor = 255;
	int countdown;
	boolean homeKicksOff = true;
	boolean awaitingKickoff;
	boolean aiEnabled;
	boolean quickMode;
	int teamCursor;
	boolean homeTeamPicked;
	int courtCursor;
	String courtText;
	int specialKind;
	int specialShooterTeam;
	int[] opponentOrder = new int[10];
	int[] beatenTeams = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
	int orderIndex;
	// matches won in the current quick-mode run, the score the name form records
	int wins;
	int drawCount;

	/**
	 * The text layout offsets below assume this font's metrics.
	 */
	Font font = Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL );
	/**
	 * The height is read once at construction from the font declared just above. Changing the font
	 * later does not update the row spacing derived from fontHeight.
	 */
	int fontHeight = this.font.getHeight();
	Image panelImage;
	Image footerImage;
	Image bottomImage;
	Image backgroundImage;
	Image pageArrowImage;
	Image elseImage;
	Image background;
	Image com1pImage;
	Image choiceBlueImage;
	Image choiceRedImage;
	Image cancelImage;
	Image arrowSmallImage;
	Image banChangImage;
	Image baiImage;
	Image back1Image;
	Image back2Image;

	@Override
	public void paint(final Graphics graphics) {
		if ( this.debugEnabled ) {
			System.out.println( new StringBuffer().append( "paintstart=" ).append( this.currentScreen ).toString() );
		}
		graphics.setFont( this.font );
		// transitionMode 3 skips both the white clear and all screen content, so the previous frame
		// stays underneath. transitionMode 2 clears but draws no content. Only paintTransition and
		// the pause overlay at the end still run in those modes.
		if ( this.transitionMode != 3 ) {
			graphics.setClip( 0, 0, this.screenWidth, this.screenHeight );
			graphics.setColor( 16777215 );
			graphics.fillRect( 0, 0, this.screenWidth, this.screenHeight );
		}
		if ( this.transitionMode != 2 && this.transitionMode != 3 ) {
			if ( this.currentScreen == -3 ) {
				// The logo is drawn in two clip passes. The top 55 rows appear only once
				// screenTimer passes 10. The 40-row strip below is revealed left to right, 10 px
				// per frame; for example, frame 4 shows 40 px.
				graphics.setClip( 0, ( this.screenHeight - this.logoImage.getHeight() ) / 2, this.screenWidth, 55 );
				if ( this.screenTimer > 10 ) {
					graphics.drawImage( this.logoImage, ( this.screenWidth - this.logoImage.getWidth() ) / 2, ( this.screenHeight - this.logoImage.getHeight() ) / 2, 20 );
				}
				graphics.setClip( ( this.screenWidth - this.logoImage.getWidth() ) / 2, ( this.screenHeight - this.logoImage.getHeight() ) / 2 + 55, this.screenTimer * 10, 40 );
				graphics.drawImage( this.logoImage, ( this.screenWidth - this.logoImage.getWidth() ) / 2, ( this.screenHeight - this.logoImage.getHeight() ) / 2, 20 );
			} else if ( this.currentScreen == -2 ) {
				graphics.drawImage( this.loadingImage, ( this.screenWidth - this.loadingImage.getWidth() ) / 2, ( this.screenHeight - this.loadingImage.getHeight() ) / 2, 20 );
			} else if ( this.currentScreen == -1 ) {
				graphics.setColor( 14474460 );
				graphics.fillRect( 0, 0, this.screenWidth, this.screenHeight );
				graphics.setColor( 0 );
				graphics.drawRect( 0, 0, this.screenWidth - 1, this.screenHeight - 1 );
				graphics.drawImage( this.footerImage, ( this.screenWidth - this.footerImage.getWidth() ) / 2, this.screenHeight - 20, 20 );
				int bannerY = 0;
				if ( this.screenTimer < 5 ) {
					// The panel drops in 16 px per frame: frames 0 to 4 give y = 0, 16, 32, 48,
					// 64. It then settles at 61, three pixels above the last slide position.
					bannerY = 64 - ( 4 - this.screenTimer ) * 16;
				} else {
					bannerY = 61;
				}
				graphics.drawImage( this.panelImage, ( this.screenWidth - this.panelImage.getWidth() ) / 2, bannerY, 20 );
				final int arrowX = ( this.screenWidth - this.panelImage.getWidth() ) / 2 + 54;
				final int arrowY = 64;
				// arrowImage is a sheet of 8x9 cells. Shifting the draw by -8 picks the second
				// column, and shifting by -9, -18 or -27 picks a row. The clip window stays fixed
				// on the arrow position so only one cell shows.
				if ( this.screenTimer == 6 ) {
					graphics.setClip( arrowX, arrowY, 8, 9 );
					graphics.drawImage( this.arrowImage, arrowX, arrowY, 20 );
				} else if ( this.screenTimer == 7 ) {
					graphics.setClip( arrowX, arrowY, 8, 9 );
					graphics.drawImage( this.arrowImage, arrowX - 8, arrowY, 20 );
				} else if ( this.screenTimer == 8 ) {
					graphics.setClip( arrowX, arrowY, 8, 9 );
					graphics.drawImage( this.arrowImage, arrowX, arrowY - 9, 20 );
				} else if ( this.screenTimer == 9 ) {
					// This frame uses a taller 11-pixel clip starting one row higher. The cell at
					// row offset 18 therefore shows one extra pixel above and below.
					graphics.setClip( arrowX, arrowY - 1, 8, 11 );
					graphics.drawImage( this.arrowImage, arrowX, arrowY - 1 - 18, 20 );
				} else if ( this.screenTimer == 10 ) {
					graphics.setClip( arrowX, arrowY, 8, 9 );
					graphics.drawImage( this.arrowImage, arrowX - 8, arrowY - 9, 20 );
				} else if ( this.screenTimer == 11 ) {
					graphics.setClip( arrowX, arrowY, 8, 9 );
					graphics.drawImage( this.arrowImage, arrowX - 8, arrowY - 18, 20 );
				} else if ( this.screenTimer > 11 ) {
					graphics.setClip( arrowX, arrowY, 8, 9 );
					graphics.drawImage( this.arrowImage, arrowX - 8, arrowY - 27, 20 );
				}
			} else if ( this.currentScreen == 0 ) {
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
			} else if ( this.currentScreen == 3 ) {
				graphics.drawImage( this.backgroundImage, 0, 0, 20 );
				graphics.drawImage( this.bottomImage, 79, 305, 20 );
				// The buttons below are placed relative to this offset. The -29, -10 translate
				// after the switch must stay paired with it.
				graphics.translate( 29, 10 );
				this.drawSpriteFrame( graphics, 65, 183, 49, 13, 9, this.menuWordImg );
				this.drawSpriteFrame( graphics, 65, 200, 49, 13, 10, this.menuWordImg );
				this.drawSpriteFrame( graphics, 65, 217, 49, 13, 11, this.menuWordImg );
				this.drawSpriteFrame( graphics, 65, 234, 49, 13, 13, this.menuWordImg );
				// blinkCounter only advances on frames where frameCounter is a multiple of 5,
				// because && short-circuits the post-increment. It steps 0, 1, 2, then the test 2
				// > 1 resets it to 0, so it always stays within the three frames of the ball blink
				// sheet.
				if ( this.frameCounter % 5 == 0 && this.blinkCounter++ > 1 ) {
					this.blinkCounter = 0;
				}
				// The highlighted main-menu entry is encoded in menuCursor rather than an index.
				// menuCursor 190 or 255 highlights the first button, 242 the second, 229 the third
				// and 203 the fourth. Any other value leaves every button unhighlighted. Because
				// menuCursor starts at 255, the first entry is highlighted on the first visit.
				switch ( this.menuCursor - 90 ) {
					case 100:
					case 165: {
						this.drawSpriteFrame( graphics, 65, 183, 49, 13, 0, this.menuWordImg );
						this.drawSpriteFrame( graphics, 50, 183, 11, 11, this.blinkCounter, this.ballImg );
						this.drawSpriteFrame( graphics, 117, 183, 11, 11, this.blinkCounter, this.ballImg );
						break;
					}
					case 113: {
						this.drawSpriteFrame( graphics, 65, 234, 49, 13, 4, this.menuWordImg );
						this.drawSpriteFrame( graphics, 50, 234, 11, 11, this.blinkCounter, this.ballImg );
						this.drawSpriteFrame( graphics, 117, 234, 11, 11, this.blinkCounter, this.ballImg );
						break;
					}
					case 139: {
						this.drawSpriteFrame( graphics, 65, 217, 49, 13, 2, this.menuWordImg );
						this.drawSpriteFrame( graphics, 50, 217, 11, 11, this.blinkCounter, this.ballImg );
						this.drawSpriteFrame( graphics, 117, 217, 11, 11, this.blinkCounter, this.ballImg );
						break;
					}
					case 152: {
						this.drawSpriteFrame( graphics, 65, 200, 49, 13, 1, this.menuWordImg );
						this.drawSpriteFrame( graphics, 50, 200, 11, 11, this.blinkCounter, this.ballImg );
						this.drawSpriteFrame( graphics, 117, 200, 11, 11, this.blinkCounter, this.ballImg );
						break;
					}
					default:
						break;
				}
				graphics.translate( -29, -10 );
				if ( this.canContinue ) {
					this.drawRightArrow( graphics );
				}
			} else if ( this.currentScreen == 20 ) {
				this.drawBackground( graphics );
				graphics.translate( 35, 55 );
				graphics.drawImage( this.back1Image, 34, 58, 20 );
				graphics.drawImage( this.back1Image, 34, 100, 20 );
				// This is the same 0-to-2 blink step as on the main menu. It only advances on
				// every fifth frameCounter.
				if ( this.frameCounter % 5 == 0 && this.blinkCounter++ > 1 ) {
					this.blinkCounter = 0;
				}
				// quickMode selects which of the two entries is highlighted and carries the blinking
				// ball markers. The other entry is drawn with its plain frame.
				if ( !this.quickMode ) {
					this.drawSpriteFrame( graphics, 60, 66, 49, 13, 0, this.patternImg );
					this.drawSpriteFrame( graphics, 49, 66, 11, 11, this.blinkCounter, this.ballImg );
					this.drawSpriteFrame( graphics, 109, 66, 11, 11, this.blinkCounter, this.ballImg );
					this.drawSpriteFrame( graphics, 60, 108, 49, 13, 3, this.patternImg );
				} else {
					this.drawSpriteFrame( graphics, 60, 66, 49, 13, 1, this.patternImg );
					this.drawSpriteFrame( graphics, 60, 108, 49, 13, 2, this.patternImg );
					this.drawSpriteFrame( graphics, 49, 108, 11, 11, this.blinkCounter, this.ballImg );
					this.drawSpriteFrame( graphics, 109, 108, 11, 11, this.blinkCounter, this.ballImg );
				}
				graphics.translate( -35, -55 );
				this.drawRightArrow( graphics );
				this.drawLeftArrow( graphics );
			} else if ( this.currentScreen == 21 ) {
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
				if ( !this.homeTeamPicked ) {
					graphics.setColor( 16711680 );
					// Stats are stored three per team (two groups of three bars drawn below), so
					// the table index is team*3 + stat. The selection grid is seven slots wide but
					// only five are used per row. Subtracting 2 maps slots 7 to 11 onto teams 5 to
					// 9, and slots 0 to 4 map directly. The largest index is 9*3+2 = 29, the last
					// entry of teamStats.
					graphics.fillRect( 37, 104, this.teamStats[( ( this.teamCursor > 5 ) ? ( this.teamCursor - 2 ) : this.teamCursor ) * 3] * 3, 9 );
					graphics.fillRect( 37, 125, this.teamStats[( ( this.teamCursor > 5 ) ? ( this.teamCursor - 2 ) : this.teamCursor ) * 3 + 1] * 3, 9 );
					graphics.fillRect( 37, 146, this.teamStats[( ( this.teamCursor > 5 ) ? ( this.teamCursor - 2 ) : this.teamCursor ) * 3 + 2] * 3, 9 );
				} else {
					graphics.setColor( 16711680 );
					// In two-side mode the left bars show countryIndexA's stats and the right bars
					// show the current cursor's stats. Both use the same slot-to-team mapping.
					graphics.fillRect( 37, 104, this.teamStats[( ( this.countryIndexA > 5 ) ? ( this.countryIndexA - 2 ) : this.countryIndexA ) * 3] * 3, 9 );
					graphics.fillRect( 37, 125, this.teamStats[( ( this.countryIndexA > 5 ) ? ( this.countryIndexA - 2 ) : this.countryIndexA ) * 3 + 1] * 3, 9 );
					graphics.fillRect( 37, 146, this.teamStats[( ( this.countryIndexA > 5 ) ? ( this.countryIndexA - 2 ) : this.countryIndexA ) * 3 + 2] * 3, 9 );
					graphics.setColor( 16711680 );
					graphics.fillRect( 140, 104, this.teamStats[( ( this.teamCursor > 5 ) ? ( this.teamCursor - 2 ) : this.teamCursor ) * 3] * 3, 9 );
					graphics.fillRect( 140, 125, this.teamStats[( ( this.teamCursor > 5 ) ? ( this.teamCursor - 2 ) : this.teamCursor ) * 3 + 1] * 3, 9 );
					graphics.fillRect( 140, 146, this.teamStats[( ( this.teamCursor > 5 ) ? ( this.teamCursor - 2 ) : this.teamCursor ) * 3 + 2] * 3, 9 );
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
				this.drawSpriteFrame( graphics, 22, 21, 21, 21, 10, this.countryImg );
				this.drawSpriteFrame( graphics, 49, 21, 21, 21, 11, this.countryImg );
				this.drawSpriteFrame( graphics, 76, 21, 21, 21, 12, this.countryImg );
				this.drawSpriteFrame( graphics, 103, 21, 21, 21, 13, this.countryImg );
				this.drawSpriteFrame( graphics, 130, 21, 21, 21, 14, this.countryImg );
				this.drawSpriteFrame( graphics, 22, 48, 21, 21, 15, this.countryImg );
				this.drawSpriteFrame( graphics, 49, 48, 21, 21, 16, this.countryImg );
				this.drawSpriteFrame( graphics, 76, 48, 21, 21, 17, this.countryImg );
				this.drawSpriteFrame( graphics, 103, 48, 21, 21, 18, this.countryImg );
				this.drawSpriteFrame( graphics, 130, 48, 21, 21, 19, this.countryImg );
				// Slots 5 and 6 have no button, and both rows draw ten icons. Only slots 0 to 4
				// and 7 to 11 get the highlighted frame.
				if ( this.teamCursor == 0 ) {
					this.drawSpriteFrame( graphics, 22, 21, 21, 21, 0, this.countryImg );
				} else if ( this.teamCursor == 1 ) {
					this.drawSpriteFrame( graphics, 49, 21, 21, 21, 1, this.countryImg );
				} else if ( this.teamCursor == 2 ) {
					this.drawSpriteFrame( graphics, 76, 21, 21, 21, 2, this.countryImg );
				} else if ( this.teamCursor == 3 ) {
					this.drawSpriteFrame( graphics, 103, 21, 21, 21, 3, this.countryImg );
				} else if ( this.teamCursor == 4 ) {
					this.drawSpriteFrame( graphics, 130, 21, 21, 21, 4, this.countryImg );
				} else if ( this.teamCursor == 7 ) {
					this.drawSpriteFrame( graphics, 22, 48, 21, 21, 5, this.countryImg );
				} else if ( this.teamCursor == 8 ) {
					this.drawSpriteFrame( graphics, 49, 48, 21, 21, 6, this.countryImg );
				} else if ( this.teamCursor == 9 ) {
					this.drawSpriteFrame( graphics, 76, 48, 21, 21, 7, this.countryImg );
				} else if ( this.teamCursor == 10 ) {
					this.drawSpriteFrame( graphics, 103, 48, 21, 21, 8, this.countryImg );
				} else if ( this.teamCursor == 11 ) {
					this.drawSpriteFrame( graphics, 130, 48, 21, 21, 9, this.countryImg );
				}
				if ( !this.homeTeamPicked ) {
					// The cursor position comes from a seven-wide grid with a 27 px pitch. For
					// example, slot 8 gives column 1 and row 1, so x = 19 + 27 = 46 and y = 18 +
					// 27 = 45.
					this.drawSpriteFrame( graphics, 19 + this.teamCursor % 7 * 27, 18 + this.teamCursor / 7 * 27, 27, 27, 0, this.choiceBlueImage );
				} else {
					this.drawSpriteFrame( graphics, 19 + this.teamCursor % 7 * 27, 18 + this.teamCursor / 7 * 27, 27, 27, 0, this.choiceRedImage );
				}
				// Both translates are undone in reverse order. The clips that follow are in
				// absolute screen coordinates.
				graphics.translate( -3, -5 );
				graphics.translate( -32, -40 );
				if ( !this.homeTeamPicked ) {
					// This uses the same slot-to-team mapping as the stat bars. For the reachable
					// slots 0 to 4 and 7 to 11, >= 7 and > 5 give the same result.
					int leftSlot;
					if ( this.teamCursor >= 7 ) {
						leftSlot = this.teamCursor - 2;
					} else {
						leftSlot = this.teamCursor;
					}
					graphics.setClip( 28, 76, 14, 49 );
					// teamNameImg is a horizontal strip of 14 px flags. Shifting the image left by
					// team*14 inside a 14 px clip shows only that team's flag.
					graphics.drawImage( this.teamNameImg, 28 - leftSlot * 14, 76, 20 );
				} else {
					int leftSlot;
					if ( this.countryIndexA >= 7 ) {
						leftSlot = this.countryIndexA - 2;
					} else {
						leftSlot = this.countryIndexA;
					}
					int rightSlot;
					if ( this.teamCursor >= 7 ) {
						rightSlot = this.teamCursor - 2;
					} else {
						rightSlot = this.teamCursor;
					}
					graphics.setClip( 28, 76, 14, 49 );
					graphics.drawImage( this.teamNameImg, 28 - leftSlot * 14, 76, 20 );
					graphics.setClip( 200, 76, 14, 49 );
					graphics.drawImage( this.teamNameImg, 200 - rightSlot * 14, 76, 20 );
				}
				// With quickMode unset, the right-hand label is clipped from a wider part of
				// com1pImage, drawn 12 px left of the clip. That shows a different region of the
				// same image than the left label.
				if ( !this.quickMode ) {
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
				graphics.drawImage( this.vsImg, ( this.screenWidth - 21 ) / 2, 150, 20 );
				if ( !this.quickMode ) {
					graphics.drawImage( this.cancelImage, ( this.screenWidth - 40 ) / 2, 210, 20 );
				}
				this.drawRightArrow( graphics );
				this.drawLeftArrow( graphics );
			} else if ( this.currentScreen == 22 ) {
				this.drawBackground( graphics );
				this.drawSpriteFrame( graphics, 97, 72, 49, 13, 1, this.menuWordImg );
				graphics.translate( 0, 50 );
				// courtCursor picks one of three court backgrounds for the preview. Values outside
				// 0 to 9 draw no background, only the white lines.
				if ( this.courtCursor == 1 || this.courtCursor == 2 || this.courtCursor == 4 || this.courtCursor == 5 || this.courtCursor == 6 ) {
					graphics.drawImage( this.lawnImg, 91, 68, 20 );
				} else if ( this.courtCursor == 3 || this.courtCursor == 7 || this.courtCursor == 9 ) {
					graphics.drawImage( this.snowImg, 91, 68, 20 );
				} else if ( this.courtCursor == 0 || this.courtCursor == 8 ) {
					graphics.drawImage( this.sandlotImg, 91, 68, 20 );
				}
				graphics.setColor( 16777215 );
				graphics.drawRect( 91, 68, 60, 50 );
				graphics.drawRect( 91, 83, 11, 20 );
				graphics.drawRect( 91, 88, 6, 11 );
				graphics.drawRect( 140, 83, 11, 20 );
				graphics.drawRect( 145, 88, 6, 11 );
				graphics.drawLine( 121, 68, 121, 117 );
				graphics.drawRoundRect( 115, 87, 13, 13, 13, 13 );
				if ( this.courtCursor == 2 || this.courtCursor == 4 ) {
					graphics.setClip( 91, 68, 60, 50 );
					// The overlay tiles scroll with frameCounter, wrapping every 13 and 15 frames
					// and moving 4 px per step. The 60x50 clip confines them to the preview court.
					for ( int y = 48 - this.frameCounter % 13 * 4; y <= 98; y += 50 ) {
						for ( int x = 119 - this.frameCounter % 15 * 4; x >= -1; x -= 60 ) {
							graphics.drawImage( this.rainImg, x + 32, y + 20, 20 );
						}
					}
				} else if ( this.courtCursor == 7 ) {
					graphics.setClip( 91, 68, 60, 50 );
					// This is the same scrolling overlay at 3 px per step, using the other tile
					// image.
					for ( int y = 48 - this.frameCounter % 13 * 3; y <= 98; y += 50 ) {
						for ( int x = 119 - this.frameCounter % 15 * 3; x >= -1; x -= 60 ) {
							graphics.drawImage( this.snowyImg, x + 32, y + 20, 20 );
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
				this.wrapText( this.courtText, 130 );
				graphics.translate( 0, -50 );
				this.drawRightArrow( graphics );
				this.drawLeftArrow( graphics );
			} else if ( this.currentScreen != 23 ) {
				if ( this.currentScreen == 8 || this.currentScreen == 9 ) {
					this.drawBackground( graphics );
					this.drawSpriteFrame( graphics, 97, 72, 49, 13, 1, this.menuWordImg );
					graphics.setColor( 16777215 );
					this.paintText( graphics, 46, 91 );
					this.drawRightArrow( graphics );
					// The page arrows blink on even frameCounter values. The up arrow shows only
					// when there is a previous page.
					if ( this.textPage > 0 && this.frameCounter % 2 == 0 ) {
						graphics.setClip( 117, 60, 9, 6 );
						graphics.drawImage( this.pageArrowImage, 117, 60, 20 );
					}
					// The down arrow shows while lines remain past the current page. For example,
					// textPage 0 with 6 lines per page and lastLine 8 gives 6 < 8, so the arrow
					// is shown.
					if ( ( this.textPage + 1 ) * this.linesPerPage < this.lastLine && this.frameCounter % 2 == 0 ) {
						graphics.setClip( 117, 220, 9, 6 );
						graphics.drawImage( this.pageArrowImage, 117, 214, 20 );
					}
				} else if ( this.currentScreen == 6 ) {
					this.drawBackground( graphics );
					this.drawPanel( graphics );
					final int rowY = ( this.screenHeight - this.fontHeight - 8 ) / 2;
					final int[] labelXs = { 40, 104 };
					// screenTimer is overwritten here from frameCounter. That changes the value other
					// screens read from screenTimer afterwards.
					this.screenTimer = this.frameCounter % 6;
					// The bob offset runs 0, 1, 2, 3, 2, 1 over the six values of screenTimer.
					// optionIndex must be 0 or 1 to index labelXs.
					final int arrowX = labelXs[this.optionIndex] - ( ( this.screenTimer < 4 ) ? this.screenTimer : ( 6 - this.screenTimer ) );
					graphics.setClip( arrowX - 20, rowY + 2, 17, 15 );
					graphics.drawImage( this.ballImage, arrowX - 20 - 17, rowY + 2, 20 );
					this.drawLabel( graphics, labelXs[0], rowY, "\u6613", 0, ( this.optionIndex == 0 ) ? 1 : 0 );
					this.drawLabel( graphics, labelXs[1], rowY, "\u96be", 0, ( this.optionIndex == 1 ) ? 1 : 0 );
					this.drawRightArrow( graphics );
					this.drawLeftArrow( graphics );
				} else if ( this.currentScreen == 7 ) {
					this.drawBackground( graphics );
					this.drawPanel( graphics );
					final int rowY = ( this.screenHeight - this.fontHeight - 8 ) / 2;
					this.drawLabel( graphics, 999, rowY, new StringBuffer().append( "\u7b2c " ).append( this.optionIndex ).append( " \u5173" ).toString(), 0, 0 );
					final int rowY2 = rowY + 3;
					int leftX = ( this.screenWidth - 120 ) / 2;
					int rightX = this.screenWidth - leftX - 17;
					// Only the side named by cursorMove bobs outward. Any other cursorMove value leaves both
					// balls still.
					if ( this.cursorMove == 1 ) {
						leftX -= ( ( this.screenTimer < 4 ) ? this.screenTimer : ( 6 - this.screenTimer ) );
					} else if ( this.cursorMove == 2 ) {
						rightX += ( ( this.screenTimer < 4 ) ? this.screenTimer : ( 6 - this.screenTimer ) );
					}
					graphics.setClip( leftX, rowY2, 17, 15 );
					graphics.drawImage( this.ballImage, leftX, rowY2, 20 );
					graphics.setClip( rightX, rowY2, 17, 15 );
					// The right ball is drawn 17 px left of its clip, so the clip shows the second
					// 17 px cell of ballImage.
					graphics.drawImage( this.ballImage, rightX - 17, rowY2, 20 );
					this.drawRightArrow( graphics );
					this.drawLeftArrow( graphics );
				} else if ( this.currentScreen == 10 ) {
					this.drawBackground( graphics );
					this.drawSpriteFrame( graphics, 97, 72, 49, 13, 2, this.menuWordImg );
					graphics.drawImage( this.back1Image, 72, 132, 20 );
					graphics.translate( 35, 63 );
					// The ball sheet cells are overdrawn in order, so the last call on each
					// position wins. Reordering these calls changes which frame is visible.
					if ( this.optionIndex == 1 ) {
						this.drawSpriteFrame( graphics, 104, 75, 13, 13, 3, this.soundSwitchImg );
						this.drawSpriteFrame( graphics, 52, 75, 13, 13, 2, this.soundSwitchImg );
						this.drawSpriteFrame( graphics, 104, 75, 13, 13, 1, this.soundSwitchImg );
					} else {
						this.drawSpriteFrame( graphics, 52, 75, 13, 13, 2, this.soundSwitchImg );
						this.drawSpriteFrame( graphics, 104, 75, 13, 13, 3, this.soundSwitchImg );
						this.drawSpriteFrame( graphics, 52, 75, 13, 13, 0, this.soundSwitchImg );
					}
					graphics.translate( -35, -63 );
					this.drawRightArrow( graphics );
					this.drawLeftArrow( graphics );
				} else if ( this.currentScreen == 11 ) {
					// Entering this screen sets menuCounter to 4 on every paint, not just once.
					this.menuCounter = 4;
					this.drawBackground( graphics );
					this.drawPanel( graphics );
					graphics.setColor( 0 );
					final int nameX = 42;
					final int scoreX = 115;
					final int rowTopY = 40;
					final int rowHeight = this.fontHeight + 5;
					// The rows follow rankNames.length; rankScores must be at least as long.
					for ( int row = 0; row < this.rankNames.length; ++row ) {
						graphics.drawString( this.rankNames[row], nameX, rowTopY + row * rowHeight, 20 );
						graphics.drawString( new StringBuffer().append( "" ).append( this.rankScores[row] ).toString(), scoreX, rowTopY + row * rowHeight, 20 );
					}
					this.drawRightArrow( graphics );
				} else if ( this.currentScreen == 1 ) {
					// awaitingKickoff freezes the camera while a goal or end sequence plays.
					if ( !this.awaitingKickoff ) {
						// Horizontally the camera keeps the ball 120 to 133 px from the view's
						// left edge (9/18 and 10/18 of 240). It clamps to the world, between 0 and
						// 528-240 = 288.
						if ( this.ball.groundX < this.screenWidth * 9 / 18 ) {
							this.cameraX = 0;
						} else if ( this.ball.groundX > this.worldWidth - this.screenWidth * 9 / 18 ) {
							this.cameraX = this.worldWidth - this.screenWidth;
						} else if ( this.ball.groundX - this.cameraX < this.screenWidth * 9 / 18 ) {
							this.cameraX = this.ball.groundX - this.screenWidth * 9 / 18;
						} else if ( this.ball.groundX - this.cameraX > this.screenWidth * 10 / 18 ) {
							this.cameraX = this.ball.groundX - this.screenWidth * 10 / 18;
						}
						// Vertically the dead zone is 160 to 195 px (9/18 and 11/18 of 320). The
						// camera clamps between 0 and 350-320 = 30.
						if ( this.ball.groundY <= this.screenHeight * 9 / 18 ) {
							this.cameraY = 0;
						} else if ( this.ball.groundY >= this.worldHeight - this.screenHeight * 9 / 18 ) {
							this.cameraY = this.worldHeight - this.screenHeight;
						} else if ( this.ball.groundY - this.cameraY < this.screenHeight * 9 / 18 ) {
							this.cameraY = this.ball.groundY - this.screenHeight * 9 / 18;
						} else if ( this.ball.groundY - this.cameraY > this.screenHeight * 11 / 18 ) {
							this.cameraY = this.ball.groundY - this.screenHeight * 11 / 18;
						}
					}
					this.drawPitch( graphics );
					// The ball only moves while inPlay is set and the game is not paused.
					if ( this.ball.inPlay && !this.paused ) {
						if ( this.aiEnabled ) {
							this.updatePlayers();
						}
						this.moveBall( graphics );
					}
					// Goals are ignored exactly on ticks 1800 and 3600, and while a goal banner is
					// already running. Ball zone 4 counts as a goal.
					if ( this.goalTimer == 0 && this.elapsedTicks != 1800 && this.elapsedTicks != 3600 ) {
						if ( this.ball.zone == 4 ) {
							// The side credited depends on the ball's x and the half. Up to tick
							// 1800 a goal left of x = 263 scores for awayScore; after that the
							// sides swap.
							if ( this.ball.groundX < 263 ) {
								if ( this.elapsedTicks <= 1800 ) {
									++this.awayScore;
									this.goalTimer = 1;
									this.countdown = 1;
									this.homeKicksOff = true;
								} else {
									++this.homeScore;
									this.goalTimer = 1;
									this.countdown = 1;
									this.homeKicksOff = false;
								}
							} else if ( this.elapsedTicks <= 1800 ) {
								++this.homeScore;
								this.goalTimer = 1;
								this.countdown = 1;
								this.homeKicksOff = false;
							} else {
								++this.awayScore;
								this.goalTimer = 1;
								this.countdown = 1;
								this.homeKicksOff = true;
							}
							// homeKicksOff records which side conceded, so the kickoff setup at
							// goalTimer 26 gives the ball to the right side.
							this.awaitingKickoff = true;
							if ( this.homeKicksOff ) {
								// Each goal adds 2 to the scoring side's counter, capped at 8.
								this.awayGauge += 2;
								if ( this.awayGauge > 8 ) {
									this.awayGauge = 8;
								}
							} else {
								this.homeGauge += 2;
								if ( this.homeGauge > 8 ) {
									this.homeGauge = 8;
								}
							}
						}
					}
					// This triggers the half-time sequence once. The halfTimeTimer == 0 guard stops it
					// restarting while it plays. When it ends, elapsedTicks moves past 1800, so it
					// cannot retrigger.
					if ( this.halfTimeTimer == 0 && this.elapsedTicks == 1800 ) {
						this.halfTimeTimer = 1;
						this.awaitingKickoff = true;
						this.goalTimer = 0;
					}
					// fullTimeTimer starts the full-time sequence once at tick 3600.
					if ( this.fullTimeTimer == 0 && this.elapsedTicks == 3600 ) {
						this.fullTimeTimer = 1;
						this.awaitingKickoff = true;
						this.goalTimer = 0;
						// On a homeScore win, countryIndexB is stored in the first free
						// beatenTeams slot. Only one slot is filled because of the break. With
						// all ten slots used nothing is stored, and index 8 is never recorded.
						if ( this.homeScore > this.awayScore ) {
							++this.wins;
							for ( int slot = 0; slot < 10; ++slot ) {
								if ( this.beatenTeams[slot] == -1 ) {
									if ( this.countryIndexB != 8 ) {
										this.beatenTeams[slot] = this.countryIndexB;
									}
									break;
								}
							}
						}
						// On court 6 progress is saved as soon as full time is reached, before the
						// result screen finishes.
						if ( this.court == 6 ) {
							this.passAll = 1;
							this.saveData();
						}
					}
					this.controlBallHolder();
					this.drawBall( graphics );
					this.updateAndDrawPlayers( graphics );
					if ( this.ball.specialShot ) {
						this.drawSpecialShot( graphics );
					}
					this.drawGoals( graphics );
					this.drawHud( graphics );
					if ( this.court == 2 || this.court == 4 ) {
						graphics.setClip( 0, 0, this.screenWidth, this.screenHeight );
						for ( int y = 0; y < this.screenHeight; y += 50 ) {
							for ( int x = this.screenWidth - this.frameCounter % 7 * 8; x >= -60; x -= 60 ) {
								graphics.drawImage( this.rainImg, x, y, 20 );
							}
						}
					} else if ( this.court == 7 ) {
						graphics.setClip( 0, 0, this.screenWidth, this.screenHeight );
						for ( int y = 0; y < this.screenHeight; y += 50 ) {
							for ( int x = this.screenWidth - this.frameCounter % 7 * 8; x >= -60; x -= 60 ) {
								graphics.drawImage( this.snowyImg, x, y, 20 );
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
					// fullTimeTimer 1 to 11 slides the result images in from both edges to x = 80 and 130.
					// They hold there through 24 and are hidden from 25 to 30. Which image
					// pair appears depends on the score comparison.
					if ( this.fullTimeTimer > 0 ) {
						graphics.setClip( 0, 0, this.screenWidth, this.screenHeight );
						if ( this.fullTimeTimer == 1 ) {
							if ( this.homeScore > this.awayScore ) {
								graphics.drawImage( this.shengImg, 3, 86, 20 );
								graphics.drawImage( this.liImg, 207, 86, 20 );
							} else if ( this.homeScore == this.awayScore ) {
								graphics.drawImage( this.pinImg, 3, 86, 20 );
								graphics.drawImage( this.juImg, 207, 86, 20 );
							} else if ( this.homeScore < this.awayScore ) {
								graphics.drawImage( this.shiImg, 3, 86, 20 );
								graphics.drawImage( this.baiImage, 207, 86, 20 );
							}
						} else if ( this.fullTimeTimer == 2 ) {
							if ( this.homeScore > this.awayScore ) {
								graphics.drawImage( this.shengImg, 6, 86, 20 );
								graphics.drawImage( this.liImg, 204, 86, 20 );
							} else if ( this.homeScore == this.awayScore ) {
								graphics.drawImage( this.pinImg, 6, 86, 20 );
								graphics.drawImage( this.juImg, 204, 86, 20 );
							} else if ( this.homeScore < this.awayScore ) {
								graphics.drawImage( this.shiImg, 6, 86, 20 );
								graphics.drawImage( this.baiImage, 204, 86, 20 );
							}
						} else if ( this.fullTimeTimer == 3 ) {
							if ( this.homeScore > this.awayScore ) {
								graphics.drawImage( this.shengImg, 13, 86, 20 );
								graphics.drawImage( this.liImg, 197, 86, 20 );
							} else if ( this.homeScore == this.awayScore ) {
								graphics.drawImage( this.pinImg, 13, 86, 20 );
								graphics.drawImage( this.juImg, 197, 86, 20 );
							} else if ( this.homeScore < this.awayScore ) {
								graphics.drawImage( this.shiImg, 13, 86, 20 );
								graphics.drawImage( this.baiImage, 197, 86, 20 );
							}
						} else if ( this.fullTimeTimer == 4 ) {
							if ( this.homeScore > this.awayScore ) {
								graphics.drawImage( this.shengImg, 26, 86, 20 );
								graphics.drawImage( this.liImg, 184, 86, 20 );
							} else if ( this.homeScore == this.awayScore ) {
								graphics.drawImage( this.pinImg, 26, 86, 20 );
								graphics.drawImage( this.juImg, 184, 86, 20 );
							} else if ( this.homeScore < this.awayScore ) {
								graphics.drawImage( this.shiImg, 26, 86, 20 );
								graphics.drawImage( this.baiImage, 184, 86, 20 );
							}
						} else if ( this.fullTimeTimer == 5 ) {
							if ( this.homeScore > this.awayScore ) {
								graphics.drawImage( this.shengImg, 47, 86, 20 );
								graphics.drawImage( this.liImg, 163, 86, 20 );
							} else if ( this.homeScore == this.awayScore ) {
								graphics.drawImage( this.pinImg, 47, 86, 20 );
								graphics.drawImage( this.juImg, 163, 86, 20 );
							} else if ( this.homeScore < this.awayScore ) {
								graphics.drawImage( this.shiImg, 47, 86, 20 );
								graphics.drawImage( this.baiImage, 163, 86, 20 );
							}
						} else if ( this.fullTimeTimer == 6 ) {
							if ( this.homeScore > this.awayScore ) {
								graphics.drawImage( this.shengImg, 69, 86, 20 );
								graphics.drawImage( this.liImg, 141, 86, 20 );
							} else if ( this.homeScore == this.awayScore ) {
								graphics.drawImage( this.pinImg, 69, 86, 20 );
								graphics.drawImage( this.juImg, 141, 86, 20 );
							} else if ( this.homeScore < this.awayScore ) {
								graphics.drawImage( this.shiImg, 69, 86, 20 );
								graphics.drawImage( this.baiImage, 141, 86, 20 );
							}
						} else if ( this.fullTimeTimer == 7 ) {
							if ( this.homeScore > this.awayScore ) {
								graphics.drawImage( this.shengImg, 90, 86, 20 );
								graphics.drawImage( this.liImg, 120, 86, 20 );
							} else if ( this.homeScore == this.awayScore ) {
								graphics.drawImage( this.pinImg, 90, 86, 20 );
								graphics.drawImage( this.juImg, 120, 86, 20 );
							} else if ( this.homeScore < this.awayScore ) {
								graphics.drawImage( this.shiImg, 90, 86, 20 );
								graphics.drawImage( this.baiImage, 120, 86, 20 );
							}
						} else if ( this.fullTimeTimer == 8 ) {
							if ( this.homeScore > this.awayScore ) {
								graphics.drawImage( this.shengImg, 85, 86, 20 );
								graphics.drawImage( this.liImg, 125, 86, 20 );
							} else if ( this.homeScore == this.awayScore ) {
								graphics.drawImage( this.pinImg, 85, 86, 20 );
								graphics.drawImage( this.juImg, 125, 86, 20 );
							} else if ( this.homeScore < this.awayScore ) {
								graphics.drawImage( this.shiImg, 85, 86, 20 );
								graphics.drawImage( this.baiImage, 125, 86, 20 );
							}
						} else if ( this.fullTimeTimer == 9 ) {
							if ( this.homeScore > this.awayScore ) {
								graphics.drawImage( this.shengImg, 82, 86, 20 );
								graphics.drawImage( this.liImg, 128, 86, 20 );
							} else if ( this.homeScore == this.awayScore ) {
								graphics.drawImage( this.pinImg, 82, 86, 20 );
								graphics.drawImage( this.juImg, 128, 86, 20 );
							} else if ( this.homeScore < this.awayScore ) {
								graphics.drawImage( this.shiImg, 82, 86, 20 );
								graphics.drawImage( this.baiImage, 128, 86, 20 );
							}
						} else if ( this.fullTimeTimer == 10 ) {
							if ( this.homeScore > this.awayScore ) {
								graphics.drawImage( this.shengImg, 81, 86, 20 );
								graphics.drawImage( this.liImg, 129, 86, 20 );
							} else if ( this.homeScore == this.awayScore ) {
								graphics.drawImage( this.pinImg, 81, 86, 20 );
								graphics.drawImage( this.juImg, 129, 86, 20 );
							} else if ( this.homeScore < this.awayScore ) {
								graphics.drawImage( this.shiImg, 81, 86, 20 );
								graphics.drawImage( this.baiImage, 129, 86, 20 );
							}
						} else if ( this.fullTimeTimer == 11 ) {
							if ( this.homeScore > this.awayScore ) {
								graphics.drawImage( this.shengImg, 80, 86, 20 );
								graphics.drawImage( this.liImg, 130, 86, 20 );
							} else if ( this.homeScore == this.awayScore ) {
								graphics.drawImage( this.pinImg, 80, 86, 20 );
								graphics.drawImage( this.juImg, 130, 86, 20 );
							} else if ( this.homeScore < this.awayScore ) {
								graphics.drawImage( this.shiImg, 80, 86, 20 );
								graphics.drawImage( this.baiImage, 130, 86, 20 );
							}
						} else if ( this.fullTimeTimer > 11 && this.fullTimeTimer < 25 ) {
							if ( this.homeScore > this.awayScore ) {
								graphics.drawImage( this.shengImg, 80, 86, 20 );
								graphics.drawImage( this.liImg, 130, 86, 20 );
							} else if ( this.homeScore == this.awayScore ) {
								graphics.drawImage( this.pinImg, 80, 86, 20 );
								graphics.drawImage( this.juImg, 130, 86, 20 );
							} else if ( this.homeScore < this.awayScore ) {
								graphics.drawImage( this.shiImg, 80, 86, 20 );
								graphics.drawImage( this.baiImage, 130, 86, 20 );
							}
						}
						++this.fullTimeTimer;
					}
					// After 30 frames of result display the next screen is chosen. A non-zero
					// nextScreen with transitionMode 3 requests the switch.
					if ( this.fullTimeTimer > 30 ) {
						this.fullTimeTimer = 0;
						if ( !this.quickMode ) {
							this.nextScreen = 21;
							this.transitionMode = 3;
						} else if ( this.homeScore > this.awayScore ) {
							// Winning on court 6 saves, returns to the main menu, and clears every
							// beatenTeams slot. It ends the run, as a lost or drawn match does:
							// isOver brings up the name form.
							if ( this.court == 6 ) {
								this.nextScreen = 3;
								this.transitionMode = 3;
								this.isOver = true;
								this.awaitingName = true;
								this.canContinue = false;
								this.passAll = 1;
								this.saveData();
								for ( int slot = 0; slot < 10; ++slot ) {
									this.beatenTeams[slot] = -1;
								}
							} else {
								this.nextScreen = 1;
								this.transitionMode = 3;
								// orderIndex moves to the next entry in opponentOrder. It skips
								// entries equal to the player's own team and entries already in
								// beatenTeams. The first entry not skipped becomes the next
								// opponent.
								++this.orderIndex;
								for ( int slot = 0; slot < 10; ++slot ) {
									if ( this.countryIndexA == this.opponentOrder[this.orderIndex] ) {
										++this.orderIndex;
									}
									for ( int probe = 0; probe < 10; ++probe ) {
										if ( this.opponentOrder[this.orderIndex] == this.beatenTeams[probe] ) {
											++this.orderIndex;
											break;
										}
										if ( probe == 9 ) {
											this.countryIndexB = this.opponentOrder[this.orderIndex];
											break;
										}
									}
								}
								this.loadCountryClothing();
								// Each opponent index maps to a court. Indices 5 and 6 match
								// the unused grid slots and have no mapping, so court keeps its
								// previous value.
								if ( this.countryIndexB == 0 ) {
									this.court = 7;
								} else if ( this.countryIndexB == 1 ) {
									this.court = 9;
								} else if ( this.countryIndexB == 2 ) {
									this.court = 0;
								} else if ( this.countryIndexB == 3 ) {
									this.court = 1;
								} else if ( this.countryIndexB == 4 ) {
									this.court = 8;
								} else if ( this.countryIndexB == 7 ) {
									this.court = 5;
								} else if ( this.countryIndexB == 8 ) {
									this.court = 6;
								} else if ( this.countryIndexB == 9 ) {
									this.court = 3;
								} else if ( this.countryIndexB == 10 ) {
									this.court = 2;
								} else if ( this.countryIndexB == 11 ) {
									this.court = 4;
								}
								this.resetGame();
							}
						} else {
							this.nextScreen = 21;
							this.transitionMode = 3;
							this.isOver = true;
							this.awaitingName = true;
						}
					}
					// halfTimeTimer 1 to 11 slides the half-time images in. They hold through 24 and are
					// cleared at 25. Frame 26 blanks the screen while the kickoff is rebuilt, and
					// the counter ends after 30.
					if ( this.halfTimeTimer > 0 ) {
						graphics.setClip( 0, 0, this.screenWidth, this.screenHeight );
						if ( this.halfTimeTimer == 1 ) {
							graphics.drawImage( this.banChangImage, -29, 86, 20 );
							graphics.drawImage( this.jieShuImg, 207, 86, 20 );
						} else if ( this.halfTimeTimer == 2 ) {
							graphics.drawImage( this.banChangImage, -26, 86, 20 );
							graphics.drawImage( this.jieShuImg, 204, 86, 20 );
						} else if ( this.halfTimeTimer == 3 ) {
							graphics.drawImage( this.banChangImage, -19, 86, 20 );
							graphics.drawImage( this.jieShuImg, 197, 86, 20 );
						} else if ( this.halfTimeTimer == 4 ) {
							graphics.drawImage( this.banChangImage, -6, 86, 20 );
							graphics.drawImage( this.jieShuImg, 184, 86, 20 );
						} else if ( this.halfTimeTimer == 5 ) {
							graphics.drawImage( this.banChangImage, 15, 86, 20 );
							graphics.drawImage( this.jieShuImg, 163, 86, 20 );
						} else if ( this.halfTimeTimer == 6 ) {
							graphics.drawImage( this.banChangImage, 37, 86, 20 );
							graphics.drawImage( this.jieShuImg, 141, 86, 20 );
						} else if ( this.halfTimeTimer == 7 ) {
							graphics.drawImage( this.banChangImage, 58, 86, 20 );
							graphics.drawImage( this.jieShuImg, 120, 86, 20 );
						} else if ( this.halfTimeTimer == 8 ) {
							graphics.drawImage( this.banChangImage, 53, 86, 20 );
							graphics.drawImage( this.jieShuImg, 125, 86, 20 );
						} else if ( this.halfTimeTimer == 9 ) {
							graphics.drawImage( this.banChangImage, 50, 86, 20 );
							graphics.drawImage( this.jieShuImg, 128, 86, 20 );
						} else if ( this.halfTimeTimer == 10 ) {
							graphics.drawImage( this.banChangImage, 49, 86, 20 );
							graphics.drawImage( this.jieShuImg, 129, 86, 20 );
						} else if ( this.halfTimeTimer == 11 ) {
							graphics.drawImage( this.banChangImage, 48, 86, 20 );
							graphics.drawImage( this.jieShuImg, 130, 86, 20 );
						} else if ( this.halfTimeTimer > 11 && this.halfTimeTimer < 25 ) {
							graphics.drawImage( this.banChangImage, 48, 86, 20 );
							graphics.drawImage( this.jieShuImg, 130, 86, 20 );
						}
						if ( this.halfTimeTimer > 25 && this.halfTimeTimer < 27 ) {
							graphics.setClip( 0, 0, this.screenWidth, this.screenHeight );
							graphics.setColor( 0 );
							graphics.fillRect( 0, 0, this.screenWidth, this.screenHeight );
						}
						// The half-time reset sets homeKicksOff false, so the second half always starts
						// with the away side's kickoff at ball x 254. The camera is placed at
						// 141, 47.
						if ( this.halfTimeTimer == 26 ) {
							this.homeKicksOff = false;
							this.loadHomeTeam();
							this.loadAwayTeam();
							this.aiEnabled = true;
							this.ball.specialShot = false;
							this.ball.power = 0;
							this.ball.delay = 0;
							this.flightStep = 0;
							this.bounceStep = 0;
							this.rollStep = 0;
							this.ball.posX = 255;
							this.ball.groundX = 254;
							this.ball.groundY = this.ball.posY + 9;
							this.cameraX = 141;
							this.cameraY = 47;
						}
						++this.halfTimeTimer;
					}
					// elapsedTicks only steps past 1800 here, once the half-time sequence has
					// finished.
					if ( this.halfTimeTimer > 30 ) {
						++this.elapsedTicks;
						this.halfTimeTimer = 0;
						if ( this.elapsedTicks != 0 ) {
							this.ball.inPlay = true;
						}
					}
					// goalTimer runs the goal banner. Images slide in over frames 1 to 11, hold to
					// 24, and the counter ends after 30.
					if ( this.goalTimer > 0 ) {
						graphics.setClip( 0, 0, this.screenWidth, this.screenHeight );
						if ( this.goalTimer == 1 ) {
							graphics.drawImage( this.jinImg, 3, 86, 20 );
							graphics.drawImage( this.qiuImg, 207, 86, 20 );
						} else if ( this.goalTimer == 2 ) {
							graphics.drawImage( this.jinImg, 6, 86, 20 );
							graphics.drawImage( this.qiuImg, 204, 86, 20 );
						} else if ( this.goalTimer == 3 ) {
							graphics.drawImage( this.jinImg, 13, 86, 20 );
							graphics.drawImage( this.qiuImg, 197, 86, 20 );
						} else if ( this.goalTimer == 4 ) {
							graphics.drawImage( this.jinImg, 26, 86, 20 );
							graphics.drawImage( this.qiuImg, 184, 86, 20 );
						} else if ( this.goalTimer == 5 ) {
							graphics.drawImage( this.jinImg, 47, 86, 20 );
							graphics.drawImage( this.qiuImg, 163, 86, 20 );
						} else if ( this.goalTimer == 6 ) {
							graphics.drawImage( this.jinImg, 69, 86, 20 );
							graphics.drawImage( this.qiuImg, 141, 86, 20 );
						} else if ( this.goalTimer == 7 ) {
							graphics.drawImage( this.jinImg, 90, 86, 20 );
							graphics.drawImage( this.qiuImg, 120, 86, 20 );
						} else if ( this.goalTimer == 8 ) {
							graphics.drawImage( this.jinImg, 85, 86, 20 );
							graphics.drawImage( this.qiuImg, 125, 86, 20 );
						} else if ( this.goalTimer == 9 ) {
							graphics.drawImage( this.jinImg, 82, 86, 20 );
							graphics.drawImage( this.qiuImg, 128, 86, 20 );
						} else if ( this.goalTimer == 10 ) {
							graphics.drawImage( this.jinImg, 81, 86, 20 );
							graphics.drawImage( this.qiuImg, 129, 86, 20 );
						} else if ( this.goalTimer == 11 ) {
							graphics.drawImage( this.jinImg, 80, 86, 20 );
							graphics.drawImage( this.qiuImg, 130, 86, 20 );
						} else if ( this.goalTimer > 11 && this.goalTimer < 25 ) {
							graphics.drawImage( this.jinImg, 80, 86, 20 );
							graphics.drawImage( this.qiuImg, 130, 86, 20 );
						}
						++this.goalTimer;
					}
					// The fade covers 40 px per frame from frame 21. By frame 26 it covers 240 px,
					// so the ball is rebuilt behind it. Frame 27 reaches 280, and the fade stops
					// at 28.
					if ( this.goalTimer > 20 && this.goalTimer < 28 ) {
						graphics.setColor( 0 );
						graphics.fillRect( 0, 0, this.screenWidth, ( this.goalTimer - 20 ) * 40 );
					}
					if ( this.goalTimer == 26 ) {
						// A fresh TargetTracker drops all ball state from the previous rally
						// before the kickoff side is set.
						this.ball = new TargetTracker();
						if ( this.homeKicksOff ) {
							this.loadHomeTeam();
							this.loadAwayTeam();
							this.aiEnabled = false;
						} else {
							this.loadHomeTeam();
							this.loadAwayTeam();
							this.aiEnabled = true;
							this.ball.posX = 255;
							this.ball.groundX = 254;
							this.ball.groundY = this.ball.posY + 9;
							this.cameraX = 141;
							this.cameraY = 47;
						}
					}
					// The camera is held at the kickoff view until the banner ends, so the reset
					// is not undone by camera tracking.
					if ( this.goalTimer > 24 ) {
						this.cameraX = 141;
						this.cameraY = 47;
					}
					if ( this.goalTimer > 30 ) {
						this.goalTimer = 0;
						this.cameraX = 141;
						this.cameraY = 47;
						if ( this.elapsedTicks != 0 ) {
							this.ball.inPlay = true;
						}
					}
					// Before the first tick the prompt is shown and the camera stays fixed at the
					// kickoff view.
					if ( this.elapsedTicks == 0 && this.transitionMode == 0 ) {
						graphics.setClip( 0, 0, this.screenWidth, this.screenHeight );
						this.drawOutlinedString( graphics, "\u63097\u952e\u5f00\u7403", 90, 94, 0, 16777215 );
						this.cameraX = 141;
						this.cameraY = 47;
					}
					if ( this.awaitingName ) {
					}
					if ( this.debugFlag ) {
					}
				}
			}
		}

		graphics.setClip( 0, 0, this.screenWidth, this.screenHeight );
		// drawCount restarts every frame, before paintTransition.
		this.drawCount = 0;
		if ( this.transitionMode != 0 ) {
			this.paintTransition( graphics );
		}
		if ( this.paused ) {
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

    Vector players = new Vector();
	int playerIndex = 0;
    int facingBase = 0;
    int bodyType = 0;
    int power = 0, speed = 0, technique = 0;
    boolean controlled = false;
    int startY;
    boolean hasBall;
    boolean attacksRight;
    int homeSpecialKind;
    int awaySpecialKind;
	boolean shotRight;
	
    public void drawNames(Graphics g)
    {
        // Resets the full-screen clip, because drawBall leaves a small clip set.
        g.setClip(0, 0, screenWidth, screenHeight);
        EntityData item = null;
        // Assumes players holds at least 10 elements; elementAt throws
        // ArrayIndexOutOfBoundsException otherwise. One loadHomeTeam call adds only 5.
        for (int k = 0; k < 10; k++)
        {
            item = (EntityData)players.elementAt(k);
            
            if (item.controlled)
            {
                drawOutlinedString(g, item.name, 34, 274, 0x661111, 0xffcc00);
            }

            if (item.hasBall && item.enemy)
            {
                drawOutlinedString(g, item.name, 173, 274, 0x661111, 0xffcc00);
            }

        }
    }
	
	public void moveBall(Graphics g) {
   		EntityData item = null;
		for (int k = 0; k < 10; k++){
            item = (EntityData)players.elementAt(k);
            
			if (item.hasBall)
			{
				// Integer division makes this true for facing 100 to 199 only. Those players place
				// the ball 11 left of x; every other value places it 17 right.
				if(item.facing / 100 == 1){
				ball.posX = item.x - 11; 
				ball.posY = item.y+ 16;
				} else {				
				ball.posX = item.x + 17;
				ball.posY = item.y + 16;
				}
				ball.groundX = ball.posX;
				// groundX/groundY is the ground point. posX/posY is where the ball is drawn, and
				// posY sits 9 above groundY here.
				ball.groundY = ball.posY + 9; 
				
				// Action 0 or 6 leaves power at 0, which skips the whole flight block below.
				if(item.action == 0 || item.action == 6){
				ball.power = 0;
				}else{
				ball.power = 1;
				}
				
				if(item.enemy){
                ball.heldByEnemy = true;
				}else{
				ball.heldByEnemy = false;
				}
	        }
		}
		
		// Every division by ball.power below relies on this check to keep it from being zero.
		if (ball.power > 0)
		{
		  if (ball.distance > 60)
		  {
			
				// The first bounce step sets the starting height from the distance band. For
				// distance 100 and power 1: 40 - (100/5)/1 - 32 = -12.
				if (bounceStep == 1)
				{
					if (ball.distance <= 120)
						ball.height = 40 - (ball.distance / 5) / ball.power - 32 ;
					else
						if (ball.distance <= 230)
							ball.height = 40 - (ball.distance / 5) / ball.power - 30;
						else
							if (ball.distance <= 350)
								ball.height = 40 - (ball.distance / 5) / ball.power - 28;
							else
								if (ball.distance <= 460)
									ball.height = 40 - (ball.distance / 5) / ball.power - 26;
				}
				
				if (bounceStep > 0)
				{
					// Height rises until bounceStep reaches (distance/10)/power + 1, then falls by
					// the same band step. For distance 100 and power 1, that is 10 steps up before
					// it turns. Past 460 no band matches, so height is left unchanged.
					if (bounceStep < (ball.distance / 10) / ball.power + 1)
					{
						if (ball.distance <= 120)
							ball.height += 3;
						else
							if (ball.distance <= 230)
								ball.height += 4;
							else
								if (ball.distance <= 350)
									ball.height += 5;
								else
									if (ball.distance <= 460)
										ball.height += 6;
					}
					else
					{
						if (ball.distance <= 120)
							ball.height -= 3;
						else
							if (ball.distance <= 230)
								ball.height -= 4;
							else
								if (ball.distance <= 350)
									ball.height -= 5;
								else
									if (ball.distance <= 460)
										ball.height -= 6;
					}
					
					bounceStep ++;
				}
				
				// Same arc shape as the bounce branch, but it starts from the full distance. For
				// distance 100 and power 1: 40 - 100 - 24 = -84.
				if (flightStep == 1)
				{
					if (ball.distance <= 120)
						ball.height = 40 - (ball.distance) / ball.power - 24;
					else
						if (ball.distance <= 230)
							ball.height = 40 - (ball.distance) / ball.power - 20;
						else
							if (ball.distance <= 350)
								ball.height = 40 - (ball.distance) / ball.power - 16;
							else
								if (ball.distance <= 460)
									ball.height = 40 - (ball.distance) / ball.power - 12;
				}
				
				if (flightStep > 0)
				{
					if (flightStep < (ball.distance) / ball.power / 2 + 1)
					{
						if (ball.distance <= 120)
							ball.height += 3 ;
						else
							if (ball.distance <= 230)
								ball.height += 4 ;
							else
								if (ball.distance <= 350)
									ball.height += 5 ;
								else
									if (ball.distance <= 460)
										ball.height += 6 ;
					}
					else
					{
						if (ball.distance <= 120)
							ball.height -= 3 ;
						else
							if (ball.distance <= 230)
								ball.height -= 4 ;
							else
								if (ball.distance <= 350)
									ball.height -= 5 ;
								else
									if (ball.distance <= 460)
										ball.height -= 6 ;
					}
		
					flightStep ++;
				}
					
				// Once flightStep passes distance/power, the shot restarts as a bounce arc with power 4
				// and zero velocity. This happens before the bounceStep check below in the same
				// call.
				if (flightStep > ball.distance / ball.power)
				{
					flightStep = 0;
					bounceStep = 1;
					ball.dx = 0;
					ball.dy = 0;
					ball.height = 0;
					ball.power = 4;
					ball.updateVelocity();
				}
					
				// Ends the bounce arc after (distance/5)/power steps. Setting rollStep to 1 starts
				// the power decay in rollBall.
				if (bounceStep > (ball.distance / 5) / ball.power)
				{
					bounceStep = 0;
					ball.height = 0;
					rollStep = 1;
				}
		  }
		  else
			if (ball.distance <= 60)
			{

	
	

			}
		  


		  // delay drops by 12 per call. A value in 1..12 gives one last boost at power 12 with
		  // height 3. The next call clamps delay to 0 and settles at power 8.
		  if (ball.delay > 0)
		  {
				ball.delay -= 12;
				
				if (ball.delay <= 12 && ball.delay > 0)
				{
					ball.power = 12;
					ball.updateVelocity();
					ball.height = 3;
				}
				else if (ball.delay <= 0)
				 {
					 ball.delay = 0;
					 ball.power = 8;
					 rollStep = 1;
					 ball.height = 0;
					 ball.specialShot = false;
				}
		}
	}
	  // Velocity and power decay only advance while the ball is on the ground, at height 0.
	  if( ball.height == 0 && ball.power > 0) {
      rollBall();
	}

	// Bounce off the edges and mirror the angle
	if (ball.groundX > 502){
    ball.dx = -ball.dx;
    // Angles run 0..359 and wrap by 359, not 360. For angle 30: 179 + 329 = 508, which wraps to
    // 149.
    ball.angle = 179 + (359 - ball.angle);
    if (ball.angle > 359)
    {
        ball.angle -= 359;
    }
    if (ball.angle < 0)
    {
     ball.angle += 359;
    }
    shotRight = false;
	}
	
	if (ball.groundX < 17){
    ball.dx = -ball.dx;
    // Mirrors across the vertical axis. An angle of 30 becomes 149, and one of 170 becomes 9.
    ball.angle = 179 - ball.angle;
    if (ball.angle > 359)
    {
        ball.angle -= 359;
    }
    if (ball.angle < 0)
    {
     ball.angle += 359;
    }
    shotRight = true;
	}

	if (ball.groundY > 318){
    ball.dy = -ball.dy;
    // Same formula as the top edge, applied at the bottom bound of 318.
    ball.angle = 359 - ball.angle;
    if (ball.angle > 359)
    {
        ball.angle -= 359;
    }
    if (ball.angle < 0)
    {
     ball.angle += 359;
    }
	}

	if (ball.groundY < 40){
    ball.dy = -ball.dy;
    // Top bound of 40. An angle of 30 becomes 329.
    ball.angle = 359 - ball.angle;
    if (ball.angle > 359)
    {
        ball.angle -= 359;
    }
    if (ball.angle < 0)
    {
     ball.angle += 359;
    }
	}

    // dx and dy are scaled by 10000. Integer division truncates toward zero, so any |dx| below
    // 10000 moves the ball 0 this call.
    ball.groundX += ball.dx / 10000;
    ball.groundY += ball.dy / 10000;
    ball.posX = ball.groundX;
    // The drawn ball is lifted 9 above its shadow plus the current height, so a larger height draws
    // it higher.
    ball.posY = ball.groundY - 9 - ball.height;

    if (ball.power != 0)
    {
        ball.moving = true;
    }
    else
    {
        ball.moving = false;
    }

    if (ball.moving)
    {
        // spinFrame counts 0..500 and wraps. drawBall uses it modulo 2 and 3 to choose sprite
        // frames, so it only advances while the ball has power.
        ball.spinFrame++;

        if (ball.spinFrame > 500)
        {
            ball.spinFrame = 0;
        }
    }

		// Choose the zone from the ball's position
		if (ball.groundY < 53) {
		if (ball.groundX < 41 || ball.groundX > 486){
			ball.zone = 2;
		}else{
			if (ball.groundX >= 41 && ball.groundX <= 486){
			ball.zone = 1;
			}
		}
		} else if (ball.groundY >= 53 && ball.groundY < 152){
		if (ball.groundX < 38 || ball.groundX > 488){
			ball.zone = 2;
		}else{
			if (ball.groundX >= 38 && ball.groundX <= 488){
			ball.zone = 0;
			}
		}
		} else if (ball.groundY >= 152 && ball.groundY < 203){
		if (ball.groundX < 33 || ball.groundX > 491){
			ball.zone = 4;
		}else{
			if (ball.groundX >= 33 && ball.groundX <= 491){
			ball.zone = 0;
			}
		}
		} else if (ball.groundY >= 203 && ball.groundY < 302){
		if (ball.groundX < 27 || ball.groundX > 500){
			ball.zone =2;
		}else{
			if (ball.groundX >= 27 && ball.groundX <= 500){
			ball.zone = 0;
			}
		}
		} else if (ball.groundY >= 302){
		if (ball.groundX < 24 || ball.groundX > 503){
			ball.zone = 2;
		}else{
			if (ball.groundX >= 24 && ball.groundX <= 503){
			ball.zone = 1;
			}
		}
		}
	}
		
	  /**
	   * For each non-enemy item that has the ball, sets its controlled flag, then clears controlled on
	   * the first other non-enemy item that has it set. Players are scanned in index order, so a later
	   * match can clear a flag an earlier pass just set.
	   */
	  public void controlBallHolder() {
        int i = 0;
		int k = 0;
        EntityData entityData = null;
        EntityData other = null;
        for (k = 0; k < 10; k++) {
            entityData = (EntityData) players.elementAt(k);
                if (!entityData.enemy && entityData.hasBall) {

                    entityData.controlled = true;

                    for (i = 0; i < 10; i++) {
                        
                        other = (EntityData) players.elementAt(i);

                        if ( i != k && !other.enemy && other.controlled) {
                          
                            other.controlled = false;
                            break;
                        }
                    }
                    
                }
            }
        }

	public void drawBall(Graphics g) {
	// The ball is drawn from posX/posY, which includes height. The shadow is drawn from
	// groundX/groundY, the ground point.
	int ballScreenX = ball.posX - cameraX;
    int ballScreenY = ball.posY - cameraY;
	// A 12x4 clip shows one shadow frame. Shifting the image left by 12 per frame picks column 0
	// or 1. Anchor 20 is Graphics.TOP | Graphics.LEFT.
	g.setClip(ball.groundX - cameraX , ball.groundY - cameraY , 12, 4);
    g.drawImage(ballShadowImage, ball.groundX - (ball.spinFrame % 2) * 12 - cameraX, ball.groundY - cameraY, 20);
    // Ball frames are 11x11 in a strip of three, selected by spinFrame % 3.
    g.setClip(ballScreenX , ballScreenY , 11, 11);
    g.drawImage(ballImg, (ballScreenX) - (ball.spinFrame % 3) * 11, ballScreenY, 20);
	}
	
    /**
     * rollStep counts 2, 3, 4 per call once started at 1. Every third call it resets to 1 and
     * power drops by one. When power reaches 0, velocity is zeroed and the counter stops at 0.
     */
    public void rollBall()
    {
       
        ball.updateVelocity();

        if (rollStep > 0)
        {
            rollStep++;
        }
        if (rollStep >= 4)
        {
            rollStep = 1;
            ball.power--;

            if (ball.power == 0)
            {
                rollStep = 0;
                ball.dx = 0;
                ball.dy = 0;

            }
        }
    }
	
	public void assignStats(int num) {// 分配属性和球队
    // bodyType is set only for the listed numbers. Any other value keeps the value from the
    // previous call.
    if (playerFaces[playerIndex] == 0 || playerFaces[playerIndex] == 1 || playerFaces[playerIndex] == 2 || 
        playerFaces[playerIndex] == 10 || playerFaces[playerIndex] == 11 || playerFaces[playerIndex] == 12 || 
        playerFaces[playerIndex] == 20 || playerFaces[playerIndex] == 21 || playerFaces[playerIndex] == 22 || 
        playerFaces[playerIndex] == 30 || playerFaces[playerIndex] == 31 || playerFaces[playerIndex] == 40 || 
        playerFaces[playerIndex] == 41 || playerFaces[playerIndex] == 50 || playerFaces[playerIndex] == 51) {
        bodyType = 1;
    } else if (playerFaces[playerIndex] == 3 || playerFaces[playerIndex] == 4 || playerFaces[playerIndex] == 13 || 
               playerFaces[playerIndex] == 14 || playerFaces[playerIndex] == 23 || playerFaces[playerIndex] == 32 || 
               playerFaces[playerIndex] == 33 || playerFaces[playerIndex] == 42 || playerFaces[playerIndex] == 43 || 
               playerFaces[playerIndex] == 52 || playerFaces[playerIndex] == 53) {
        bodyType = 2;
    } else if (playerFaces[playerIndex] == 5 || playerFaces[playerIndex] == 15 || playerFaces[playerIndex] == 24 || 
               playerFaces[playerIndex] == 25 || playerFaces[playerIndex] == 34 || playerFaces[playerIndex] == 35 || 
               playerFaces[playerIndex] == 44 || playerFaces[playerIndex] == 45 || playerFaces[playerIndex] == 54 || 
               playerFaces[playerIndex] == 55) {
        bodyType = 0;
    }

    // If no name matches, power, speed and technique keep their values from the previous
    // hero.
    if (playerNames[playerIndex] == "马超") {// 马超
        power = 8;
        speed = 10;
        technique = 9;
    } else if (playerNames[playerIndex] == "赵云") {// 赵云
        power = 9;
        speed = 9;
        technique = 10;
    } else if (playerNames[playerIndex] == "关羽") {// 关羽
        power = 10;
        speed = 8;
        technique = 10;
    } else if (playerNames[playerIndex] == "黄忠") {// 黄忠
        power = 8;
        speed = 8;
        technique = 10;
    } else if (playerNames[playerIndex] == "张飞") {// 张飞
        power = 10;
        speed = 8;
        technique = 8;
    } else if (playerNames[playerIndex] == "夏侯墩") {// 夏侯墩
        power = 9;
        speed = 9;
        technique = 9;
    } else if (playerNames[playerIndex] == "夏侯渊") {// 夏侯渊
        power = 8;
        speed = 10;
        technique = 8;
    } else if (playerNames[playerIndex] == "张辽") {// 张辽
        power = 8;
        speed = 9;
        technique = 10;
    } else if (playerNames[playerIndex] == "许褚") {// 许褚
        power = 10;
        speed = 8;
        technique = 9;
    } else if (playerNames[playerIndex] == "典韦") {// 典韦
        power = 10;
        speed = 8;
        technique = 8;
    } else if (playerNames[playerIndex] == "太史慈") {// 太史慈
        power = 8;
        speed = 10;
        technique = 9;
    } else if (playerNames[playerIndex] == "甘宁") {// 甘宁
        power = 9;
        speed = 9;
        technique = 9;
    } else if (playerNames[playerIndex] == "孙策") {// 孙策
        power = 9;
        speed = 9;
        technique = 10;
    } else if (playerNames[playerIndex] == "周瑜") {// 周瑜
        power = 8;
        speed = 10;
        technique = 10;
    } else if (playerNames[playerIndex] == "周泰") {// 周泰
        power = 10;
        speed = 9;
        technique = 8;
    } else if (playerNames[playerIndex] == "董卓") {// 董卓
        power = 9;
        speed = 8;
        technique = 8;
    } else if (playerNames[playerIndex] == "吕布") {// 吕布
        power = 10;
        speed = 10;
        technique = 10;
    } else if (playerNames[playerIndex] == "华雄") {// 华雄
        power = 10;
        speed = 8;
        technique = 8;
    } else if (playerNames[playerIndex] == "徐荣") {// 徐荣
        power = 8;
        speed = 8;
        technique = 9;
    } else if (playerNames[playerIndex] == "张绣") {// 张绣
        power = 8;
        speed = 9;
        technique = 9;
    } else if (playerNames[playerIndex] == "严颜") {// 严颜
        power = 8;
        speed = 8;
        technique = 9;
    } else if (playerNames[playerIndex] == "张任") {// 张任
        power = 8;
        speed = 10;
        technique = 8;
    } else if (playerNames[playerIndex] == "李严") {// 李严
        power = 8;
        speed = 8;
        technique = 9;
    } else if (playerNames[playerIndex] == "雷铜") {// 雷铜
        power = 9;
        speed = 8;
        technique = 8;
    } else if (playerNames[playerIndex] == "吴兰") {// 吴兰
        power = 9;
        speed = 8;
        technique = 8;
    } else if (playerNames[playerIndex] == "颜良") {// 颜良
        power = 9;
        speed = 8;
        technique = 10;
    } else if (playerNames[playerIndex] == "文丑") {// 文丑
        power = 10;
        speed = 8;
        technique = 9;
    } else if (playerNames[playerIndex] == "张郃") {// 张郃
        power = 8;
        speed = 9;
        technique = 9;
    } else if (playerNames[playerIndex] == "高览") {// 高览
        power = 8;
        speed = 9;
        technique = 8;
    } else if (playerNames[playerIndex] == "袁绍") {// 袁绍
        power = 8;
        speed = 8;
        technique = 9;
    } else if (playerNames[playerIndex] == "孟获") {// 孟获
        power = 10;
        speed = 8;
        technique = 8;
    } else if (playerNames[playerIndex] == "孟优") {// 孟优
        power = 9;
        speed = 9;
        technique = 8;
    } else if (playerNames[playerIndex] == "兀突骨") {// 兀突骨
        power = 10;
        speed = 8;
        technique = 8;
    } else if (playerNames[playerIndex] == "阿会喃") {// 阿会喃
        power = 8;
        speed = 9;
        technique = 8;
    } else if (playerNames[playerIndex] == "董荼那") {// 董荼那
        power = 8;
        speed = 8;
        technique = 9;
    } else if (playerNames[playerIndex] == "马腾") {// 马腾
        power = 8;
        speed = 9;
        technique = 8;
    } else if (playerNames[playerIndex] == "马岱") {// 马岱
        power = 8;
        speed = 9;
        technique = 8;
    } else if (playerNames[playerIndex] == "庞德") {// 庞德
        power = 10;
        speed = 8;
        technique = 8;
    } else if (playerNames[playerIndex] == "韩遂") {// 韩遂
        power = 8;
        speed = 8;
        technique = 8;
    } else if (playerNames[playerIndex] == "戚霸") {// 戚霸
        power = 9;
        speed = 8;
        technique = 8;
    } else if (playerNames[playerIndex] == "高顺") {// 高顺
        power = 8;
        speed = 8;
        technique = 9;
    } else if (playerNames[playerIndex] == "候成") {// 候成
        power = 8;
        speed = 8;
        technique = 8;
    }

    // countryIndexA values not listed (5, 6) leave homeSpecialKind unchanged from the previous call.
    // awaySpecialKind below follows the same table for countryIndexB.
    if (countryIndexA == 0 || countryIndexA == 2 || countryIndexA == 3 || countryIndexA == 4 || countryIndexA == 7 || countryIndexA == 9) {
        homeSpecialKind = 4;
    } else if (countryIndexA == 11) {
        homeSpecialKind = 2;
    } else if (countryIndexA == 1) {
        homeSpecialKind = 1;
    } else if (countryIndexA == 10) {
        homeSpecialKind = 3;
    } else if (countryIndexA == 8) {
        homeSpecialKind = 0;
    }

    if (countryIndexB == 0 || countryIndexB == 2 || countryIndexB == 3 || countryIndexB == 4 || countryIndexB == 7 || countryIndexB == 9) {
        awaySpecialKind = 4;
    } else if (countryIndexB == 11) {
        awaySpecialKind = 2;
    } else if (countryIndexB == 1) {
        awaySpecialKind = 1;
    } else if (countryIndexB == 10) {
        awaySpecialKind = 3;
    } else if (countryIndexB == 8) {
        awaySpecialKind = 0;
    }
}
	
    /**
     * Rebuilds players from empty with exactly 5 entries, taken from playerNames/playerFaces
     * starting at playerIndex.
     */
    public void loadHomeTeam() {
        players.removeAllElements();

        // Indices above 6 step back two blocks of 5. For example, countryIndexA 7 starts at 25,
        // the same block that countryIndexA 5 starts at.
        if (countryIndexA > 6) {
            playerIndex = (countryIndexA - 2) * 5;
        } else {
            playerIndex = countryIndexA * 5;
        }

        // elapsedTicks below 1800 selects the first layout: facingBase 200, the marked entry at number
        // 4, and attacksRight true. Otherwise the layout is facingBase 100, the marked entry at number 3, and
        // attacksRight false.
        if (elapsedTicks < 1800) {
            facingBase = 200;
        } else {
            facingBase = 100;
        }

        for (int number = 0; number < 5; number++) {
			// assignStats reads playerIndex, not its argument, so playerIndex must be set before this
			// call and advanced after it.
			assignStats(playerIndex);// 分配属性和归属球队
            
			if (elapsedTicks < 1800) {
                if (number == 4) {
                controlled = true;
                    if(homeKicksOff) {
                        hasBall = true;
                    } else {
                        hasBall = false;
                    }
                } else {
                    controlled = false;
                    hasBall = false;
                }
			} else {
                if (number == 3) {
                controlled = true;
                    if(homeKicksOff) {
                        hasBall = true;
                    } else {
                        hasBall = false;
                    }
                } else {
                    controlled = false;
                    hasBall = false;
                }
			}
            
			if (elapsedTicks < 1800) {
                if (number == 0) {
                    startX = 44;
                    startY = 157;
                } else if (number == 1) {
                    startX = 159;
                    startY = 84;
                } else if (number == 2) {
                    startX = 159;
                    startY = 227;
                } else if (number == 3) {
                    if (homeKicksOff) {
                        startX = 247;
                        startY = 130;
                    } else {
                        startX = 205;
                        startY = 100;
                    }
                } else if (number == 4) {
					// In both layouts, entries 3 and 4 take their coordinates from homeKicksOff.
					if (homeKicksOff) {
                        startX = 247;
                        startY = 174;
                    } else {
                        startX = 205;
                        startY = 215;
					}
				}
                attacksRight = true;
			} else {
                if (number == 0) {
                    startX = 466;
                    startY = 157;
                } else if (number == 1) {
                    startX = 361;
                    startY = 227;
                } else if (number == 2) {
                    startX = 361;
                    startY = 84;
                } else if (number == 3) {
                    if (homeKicksOff) {
                        startX = 266;
                        startY = 174;
                    } else {
                        startX = 291;
                        startY = 189;
                    }
                } else if (number == 4) {
					if (homeKicksOff) {
						startX = 266;
						startY = 130;
                    } else {
                        startX = 291;
                        startY = 100;
					}
				}
                attacksRight = false;
			}
            
            // facing is the face cell plus facingBase. Face cell 12 gives 212 in the first
            // layout and 112 in the second.
            int facing = playerFaces[playerIndex] + facingBase;
            players.addElement(new EntityData(playerNames[playerIndex], facing, bodyType, countryIndexA,
			power,  speed , technique, number, controlled ,startX, startY, hasBall, 0, false, attacksRight, homeSpecialKind));
            // Advancing after the add keeps the name, number and stats of each entry from the same
            // index.
            playerIndex++;
        }
    }

    int bufferLength = 0;
    Image mainImage;
    Image altImage;
    int homeGaugeTicks;
    int awayGaugeTicks;

    /**
     * Appends five entities, one for each slot, starting at playerIndex. Each call grows players by
     * five, so calling it twice fills the ten entries that updatePlayers expects.
     */
    public void loadAwayTeam() {
        // Indices above 6 are shifted down by two before being scaled by five; e.g. countryIndexB
        // 8 gives playerIndex 30, and 6 gives 30 as well. playerNames and playerFaces must
        // therefore have at least playerIndex + 5 entries.
        if (this.countryIndexB > 6) {
            this.playerIndex = (this.countryIndexB - 2) * 5;
        } else {
            this.playerIndex = this.countryIndexB * 5;
        }
        // 1800 ticks splits the two halves: the first half uses facingBase 100 and attacksRight false, the
        // later half uses facingBase 200 and attacksRight true.
        if (this.elapsedTicks < 1800) {
            this.facingBase = 100;
        } else {
            this.facingBase = 200;
        }
        for (int slot = 0; slot < 5; slot++) {
            assignStats(this.playerIndex);
            this.controlled = false;
            // hasBall is set only on slot 3 in the first half or slot 4 in the later half, and
            // only when homeKicksOff is false.
            if (this.elapsedTicks < 1800) {
                if (slot == 3) {
                    if (this.homeKicksOff) {
                        this.hasBall = false;
                    } else {
                        this.hasBall = true;
                    }
                } else {
                    this.hasBall = false;
                }
            } else if (slot == 4) {
                if (this.homeKicksOff) {
                    this.hasBall = false;
                } else {
                    this.hasBall = true;
                }
            } else {
                this.hasBall = false;
            }
            // These fixed pairs are the starting coordinates for each slot; slots 3 and 4 depend
            // on homeKicksOff.
            if (this.elapsedTicks < 1800) {
                if (slot == 0) {
                    this.startX = 466;
                    this.startY = 157;
                } else if (slot == 1) {
                    this.startX = 361;
                    this.startY = 227;
                } else if (slot == 2) {
                    this.startX = 361;
                    this.startY = 84;
                } else if (slot == 3) {
                    if (!this.homeKicksOff) {
                        this.startX = 266;
                        this.startY = 174;
                    } else {
                        this.startX = 291;
                        this.startY = 189;
                    }
                } else if (slot == 4) {
                    if (!this.homeKicksOff) {
                        this.startX = 266;
                        this.startY = 130;
                    } else {
                        this.startX = 291;
                        this.startY = 100;
                    }
                }
                this.attacksRight = false;
            } else {
                if (slot == 0) {
                    this.startX = 44;
                    this.startY = 157;
                } else if (slot == 1) {
                    this.startX = 159;
                    this.startY = 84;
                } else if (slot == 2) {
                    this.startX = 159;
                    this.startY = 227;
                } else if (slot == 3) {
                    if (!this.homeKicksOff) {
                        this.startX = 247;
                        this.startY = 130;
                    } else {
                        this.startX = 205;
                        this.startY = 100;
                    }
                } else if (slot == 4) {
                    if (!this.homeKicksOff) {
                        this.startX = 247;
                        this.startY = 174;
                    } else {
                        this.startX = 205;
                        this.startY = 215;
                    }
                }
                this.attacksRight = true;
            }
            // The stats fields come from assignStats for the current playerIndex, so the assignStats
            // call must stay before this constructor call.
            this.players.addElement(new EntityData(this.playerNames[this.playerIndex], this.facingBase + this.playerFaces[this.playerIndex], this.bodyType, this.countryIndexB, this.power, this.speed, this.technique, slot, this.controlled, this.startX, this.startY, this.hasBall, 0, true, this.attacksRight, this.awaySpecialKind));
            this.playerIndex++;
        }
    }


    /**
     * Sorts the entities by y, advances the per-side counters, then steers each idle entity
     * and refreshes its action. Because of the sort, the order in which entities are processed
     * follows y and not creation order.
     */
    public void updatePlayers() {
        // bubble-sort the ten entities by y, ascending
        for (int passes = 10; passes > 1; passes--) {
            for (int j = 0; j < passes; j++) {
                if (j < passes - 1) {
                    int currentY = ((EntityData) this.players.elementAt(j)).y;
                    EntityData nextItem = (EntityData) this.players.elementAt(j + 1);
                    if (nextItem.y < currentY) {
                        EntityData currentItem = (EntityData) this.players.elementAt(j);
                        this.players.setElementAt(nextItem, j);
                        this.players.setElementAt(currentItem, j + 1);
                    }
                }
            }
        }
        for (int n = 0; n < 10; n++) {
            EntityData entity = (EntityData) this.players.elementAt(n);
            // awayGaugeTicks accumulates over enemy entities with the ball and a nonzero role. Once it
            // passes the threshold for the entity's technique (45, 90 or 135 for technique 10, 9
            // and 8), it resets to 0 and awayGauge rises by one, capped at 8. Any other technique
            // lets the count grow without effect.
            if (entity.enemy && entity.hasBall && entity.role != 0) {
                this.awayGaugeTicks++;
                if (entity.technique == 10) {
                    if (this.awayGaugeTicks > 45) {
                        this.awayGaugeTicks = 0;
                        this.awayGauge++;
                        if (this.awayGauge > 8) {
                            this.awayGauge = 8;
                        }
                    }
                } else if (entity.technique == 9) {
                    if (this.awayGaugeTicks > 90) {
                        this.awayGaugeTicks = 0;
                        this.awayGauge++;
                        if (this.awayGauge > 8) {
                            this.awayGauge = 8;
                        }
                    }
                } else if (entity.technique == 8 && this.awayGaugeTicks > 135) {
                    this.awayGaugeTicks = 0;
                    this.awayGauge++;
                    if (this.awayGauge > 8) {
                        this.awayGauge = 8;
                    }
                }
            }
            // This is the same accumulation for non-enemy entities, driving homeGaugeTicks and
            // homeGauge, with the same thresholds and the same cap of 8.
            if (!entity.enemy && entity.hasBall && entity.role != 0) {
                this.homeGaugeTicks++;
                if (entity.technique == 10) {
                    if (this.homeGaugeTicks > 45) {
                        this.homeGaugeTicks = 0;
                        this.homeGauge++;
                        if (this.homeGauge > 8) {
                            this.homeGauge = 8;
                        }
                    }
                } else if (entity.technique == 9) {
                    if (this.homeGaugeTicks > 90) {
                        this.homeGaugeTicks = 0;
                        this.homeGauge++;
                        if (this.homeGauge > 8) {
                            this.homeGauge = 8;
                        }
                    }
                } else if (entity.technique == 8 && this.homeGaugeTicks > 135) {
                    this.homeGaugeTicks = 0;
                    this.homeGauge++;
                    if (this.homeGauge > 8) {
                        this.homeGauge = 8;
                    }
                }
            }
            // Any pending state on the entity or on the canvas (goalTimer, halfTimeTimer,
            // fullTimeTimer) skips all movement and action updates for this entity on this tick.
            if (entity.specialFrame != 0 || entity.passFrame != 0 || entity.tackleFrame != 0 || entity.shotFrame != 0 || entity.fallFrame != 0 || entity.hitFrame != 0 || this.goalTimer != 0 || this.halfTimeTimer != 0 || this.fullTimeTimer != 0) {
                continue;
            }
            // Entities with role 0 go through updateKeeper. Non-enemy entities with role 1–4
            // are steered by ball position, except the controlled one, which is left to the keys;
            // enemy entities with role 1–4 are handed to updateAwayDefender or updateAwayForward.
            if (!entity.enemy) {
                if (entity.role == 0) {
                    updateKeeper(entity.name);
                }
                if ((entity.role == 1 || entity.role == 2) && !entity.controlled) {
                    if (entity.attacksRight) {
                        // When the ball is held, the scan stops at the first entity with the ball. If
                        // that entity is on the entity's own side, the entity goes to a fixed
                        // point chosen by which side of x 263 the ball is on. If it is on the
                        // other side, the entity follows the ball only while the ball is inside
                        // this entity's zone, and otherwise falls back to a home point.
                        if (this.ball.held) {
                            for (int j = 0; j < 10; j++) {
                                EntityData other = (EntityData) this.players.elementAt(j);
                                if (!other.enemy) {
                                    if (!other.hasBall) {

                                    } else if (this.ball.posX > 263) {
                                        if (entity.role == 1) {
                                            movePlayer(entity.x, entity.y, 279, 107, entity.facing, entity.name, entity.enemy);
                                            break;
                                        } else if (entity.role == 2) {
                                            movePlayer(entity.x, entity.y, 279, 218, entity.facing, entity.name, entity.enemy);
                                            break;
                                        } else {
                                            break;
                                        }
                                    } else if (entity.role == 1) {
                                        movePlayer(entity.x, entity.y, 132, 106, entity.facing, entity.name, entity.enemy);
                                        break;
                                    } else if (entity.role == 2) {
                                        movePlayer(entity.x, entity.y, 125, 225, entity.facing, entity.name, entity.enemy);
                                        break;
                                    } else {
                                        break;
                                    }
                                } else if (other.hasBall) {
                                    if (entity.role != 1) {
                                        if (this.ball.posX <= 26 || this.ball.posX >= 222 || this.ball.posY <= 175 || this.ball.posY >= 300) {
                                            movePlayer(entity.x, entity.y, 125, 225, entity.facing, entity.name, entity.enemy);
                                            break;
                                        } else {
                                            movePlayer(entity.x, entity.y, this.ball.posX, this.ball.posY, entity.facing, entity.name, entity.enemy);
                                            break;
                                        }
                                    } else if (this.ball.posX <= 42 || this.ball.posX >= 222 || this.ball.posY <= 54 || this.ball.posY >= 179) {
                                        movePlayer(entity.x, entity.y, 132, 106, entity.facing, entity.name, entity.enemy);
                                        break;
                                    } else {
                                        movePlayer(entity.x, entity.y, this.ball.posX, this.ball.posY, entity.facing, entity.name, entity.enemy);
                                        break;
                                    }
                                }
                            }
                        } else if (entity.role == 1) {
                            if (this.ball.posX > 42 && this.ball.posX < 222 && this.ball.posY > 54 && this.ball.posY < 179) {
                                movePlayer(entity.x, entity.y, this.ball.posX, this.ball.posY, entity.facing, entity.name, entity.enemy);
                            } else if (this.ball.posX > 222) {
                                movePlayer(entity.x, entity.y, 279, 107, entity.facing, entity.name, entity.enemy);
                            }
                        } else if (this.ball.posX > 26 && this.ball.posX < 222 && this.ball.posY > 175 && this.ball.posY < 300) {
                            movePlayer(entity.x, entity.y, this.ball.posX, this.ball.posY, entity.facing, entity.name, entity.enemy);
                        } else if (this.ball.posX > 222) {
                            movePlayer(entity.x, entity.y, 279, 218, entity.facing, entity.name, entity.enemy);
                        }
                    } else if (this.ball.held) {
                        for (int j = 0; j < 10; j++) {
                            EntityData other = (EntityData) this.players.elementAt(j);
                            if (!other.enemy) {
                                if (!other.hasBall) {

                                } else if (this.ball.posX < 263) {
                                    if (entity.role == 1) {
                                        movePlayer(entity.x, entity.y, 226, 218, entity.facing, entity.name, entity.enemy);
                                        break;
                                    } else if (entity.role == 2) {
                                        movePlayer(entity.x, entity.y, 226, 107, entity.facing, entity.name, entity.enemy);
                                        break;
                                    } else {
                                        break;
                                    }
                                } else if (entity.role == 1) {
                                    movePlayer(entity.x, entity.y, 391, 225, entity.facing, entity.name, entity.enemy);
                                    break;
                                } else {
                                    movePlayer(entity.x, entity.y, 381, 106, entity.facing, entity.name, entity.enemy);
                                    break;
                                }
                            } else if (other.hasBall) {
                                if (entity.role != 1) {
                                    if (this.ball.posX <= 305 || this.ball.posX >= 486 || this.ball.posY <= 51 || this.ball.posY >= 175) {
                                        movePlayer(entity.x, entity.y, 381, 106, entity.facing, entity.name, entity.enemy);
                                        break;
                                    } else {
                                        movePlayer(entity.x, entity.y, this.ball.posX, this.ball.posY, entity.facing, entity.name, entity.enemy);
                                        break;
                                    }
                                } else if (this.ball.posX <= 305 || this.ball.posX >= 486 || this.ball.posY <= 175 || this.ball.posY >= 300) {
                                    movePlayer(entity.x, entity.y, 391, 225, entity.facing, entity.name, entity.enemy);
                                    break;
                                } else {
                                    movePlayer(entity.x, entity.y, this.ball.posX, this.ball.posY, entity.facing, entity.name, entity.enemy);
                                    break;
                                }
                            }
                        }
                    } else if (entity.role == 1) {
                        if (this.ball.posX > 305 && this.ball.posX < 486 && this.ball.posY > 175 && this.ball.posY < 300) {
                            movePlayer(entity.x, entity.y, this.ball.posX, this.ball.posY, entity.facing, entity.name, entity.enemy);
                        } else if (this.ball.posX < 305) {
                            movePlayer(entity.x, entity.y, 226, 218, entity.facing, entity.name, entity.enemy);
                        }
                    } else if (this.ball.posX > 305 && this.ball.posX < 486 && this.ball.posY > 51 && this.ball.posY < 175) {
                        movePlayer(entity.x, entity.y, this.ball.posX, this.ball.posY, entity.facing, entity.name, entity.enemy);
                    } else {
                        movePlayer(entity.x, entity.y, 226, 107, entity.facing, entity.name, entity.enemy);
                    }
                }
                if ((entity.role == 3 || entity.role == 4) && !entity.controlled) {
                    if (entity.attacksRight) {
                        if (this.ball.held) {
                            for (int j = 0; j < 10; j++) {
                                EntityData other = (EntityData) this.players.elementAt(j);
                                if (!other.enemy) {
                                    if (!other.hasBall) {

                                    } else if (this.ball.posX > 263) {
                                        if (entity.role == 3) {
                                            movePlayer(entity.x, entity.y, 414, 119, entity.facing, entity.name, entity.enemy);
                                            break;
                                        } else if (entity.role == 4) {
                                            movePlayer(entity.x, entity.y, 423, 208, entity.facing, entity.name, entity.enemy);
                                            break;
                                        } else {
                                            break;
                                        }
                                    } else if (entity.role == 3) {
                                        movePlayer(entity.x, entity.y, 257, 87, entity.facing, entity.name, entity.enemy);
                                        break;
                                    } else if (entity.role == 4) {
                                        movePlayer(entity.x, entity.y, 257, 245, entity.facing, entity.name, entity.enemy);
                                        break;
                                    } else {
                                        break;
                                    }
                                } else if (other.hasBall) {
                                    if (entity.role != 3) {
                                        if (this.ball.posX <= 159 || this.ball.posX >= 372 || this.ball.posY <= 179 || this.ball.posY >= 300) {
                                            movePlayer(entity.x, entity.y, 257, 245, entity.facing, entity.name, entity.enemy);
                                            break;
                                        } else {
                                            movePlayer(entity.x, entity.y, this.ball.posX, this.ball.posY, entity.facing, entity.name, entity.enemy);
                                            break;
                                        }
                                    } else if (this.ball.posX <= 159 || this.ball.posX >= 372 || this.ball.posY <= 51 || this.ball.posY >= 179) {
                                        movePlayer(entity.x, entity.y, 257, 87, entity.facing, entity.name, entity.enemy);
                                        break;
                                    } else {
                                        movePlayer(entity.x, entity.y, this.ball.posX, this.ball.posY, entity.facing, entity.name, entity.enemy);
                                        break;
                                    }
                                }
                            }
                        } else if (entity.role == 3) {
                            if (this.ball.posX > 159 && this.ball.posX < 372 && this.ball.posY > 51 && this.ball.posY < 179) {
                                // In this branch the target is the ball's ground point, not its
                                // current position.
                                movePlayer(entity.x, entity.y, this.ball.groundX, this.ball.groundY, entity.facing, entity.name, entity.enemy);
                            } else if (this.ball.posX > 372) {
                                movePlayer(entity.x, entity.y, 414, 119, entity.facing, entity.name, entity.enemy);
                            } else if (this.ball.posX < 159) {
                                movePlayer(entity.x, entity.y, 257, 87, entity.facing, entity.name, entity.enemy);
                            }
                        } else if (this.ball.posX > 159 && this.ball.posX < 372 && this.ball.posY > 179 && this.ball.posY < 300) {
                            movePlayer(entity.x, entity.y, this.ball.groundX, this.ball.groundY, entity.facing, entity.name, entity.enemy);
                        } else if (this.ball.posX > 372) {
                            movePlayer(entity.x, entity.y, 423, 208, entity.facing, entity.name, entity.enemy);
                        } else if (this.ball.posX < 159) {
                            movePlayer(entity.x, entity.y, 257, 245, entity.facing, entity.name, entity.enemy);
                        }
                    } else if (this.ball.held) {
                        for (int j = 0; j < 10; j++) {
                            EntityData other = (EntityData) this.players.elementAt(j);
                            if (!other.enemy) {
                                if (!other.hasBall) {

                                } else if (this.ball.posX < 263) {
                                    if (entity.role == 3) {
                                        movePlayer(entity.x, entity.y, 90, 208, entity.facing, entity.name, entity.enemy);
                                        break;
                                    } else if (entity.role == 4) {
                                        movePlayer(entity.x, entity.y, 96, 119, entity.facing, entity.name, entity.enemy);
                                        break;
                                    } else {
                                        break;
                                    }
                                } else {
                                    // role 3 has no break, so the loop continues to later
                                    // entities and may call movePlayer again.
                                    if (entity.role == 3) {
                                        movePlayer(entity.x, entity.y, 257, 245, entity.facing, entity.name, entity.enemy);
                                    }
                                    if (entity.role == 4) {
                                        movePlayer(entity.x, entity.y, 257, 87, entity.facing, entity.name, entity.enemy);
                                        break;
                                    } else {
                                        break;
                                    }
                                }
                            } else if (other.hasBall) {
                                if (entity.role != 3) {
                                    if (this.ball.posX <= 159 || this.ball.posX >= 372 || this.ball.posY <= 51 || this.ball.posY >= 179) {
                                        movePlayer(entity.x, entity.y, 257, 87, entity.facing, entity.name, entity.enemy);
                                        break;
                                    } else {
                                        movePlayer(entity.x, entity.y, this.ball.posX, this.ball.posY, entity.facing, entity.name, entity.enemy);
                                        break;
                                    }
                                } else if (this.ball.posX <= 159 || this.ball.posX >= 372 || this.ball.posY <= 179 || this.ball.posY >= 300) {
                                    movePlayer(entity.x, entity.y, 257, 245, entity.facing, entity.name, entity.enemy);
                                    break;
                                } else {
                                    movePlayer(entity.x, entity.y, this.ball.posX, this.ball.posY, entity.facing, entity.name, entity.enemy);
                                    break;
                                }
                            }
                        }
                    } else if (entity.role == 3) {
                        if (this.ball.posX > 159 && this.ball.posX < 372 && this.ball.posY > 179 && this.ball.posY < 300) {
                            movePlayer(entity.x, entity.y, this.ball.posX, this.ball.posY, entity.facing, entity.name, entity.enemy);
                        } else if (this.ball.posX < 159) {
                            movePlayer(entity.x, entity.y, 90, 208, entity.facing, entity.name, entity.enemy);
                        } else if (this.ball.posX > 372) {
                            movePlayer(entity.x, entity.y, 257, 245, entity.facing, entity.name, entity.enemy);
                        }
                    } else if (this.ball.posX > 159 && this.ball.posX < 372 && this.ball.posY > 51 && this.ball.posY < 179) {
                        movePlayer(entity.x, entity.y, this.ball.posX, this.ball.posY, entity.facing, entity.name, entity.enemy);
                    } else if (this.ball.posX < 159) {
                        movePlayer(entity.x, entity.y, 96, 119, entity.facing, entity.name, entity.enemy);
                    } else if (this.ball.posX > 372) {
                        movePlayer(entity.x, entity.y, 257, 87, entity.facing, entity.name, entity.enemy);
                    }
                }
            } else if (entity.enemy) {
                if (entity.role == 0) {
                    updateKeeper(entity.name);
                }
                if (entity.role == 1 || entity.role == 2) {
                    updateAwayDefender(entity.name);
                }
                if (entity.role == 3 || entity.role == 4) {
                    updateAwayForward(entity.name);
                }
            }
            // Action 6 is never overwritten here. Otherwise action becomes 1 while the entity is
            // moving with all pending fields at zero, and 0 when it is neither moving nor busy.
            if (entity.action != 6) {
                if (entity.movingX || entity.movingY) {
                    if (entity.passFrame == 0 && entity.fallFrame == 0 && entity.tackleFrame == 0 && entity.shotFrame == 0 && entity.specialFrame == 0) {
                        entity.action = 1;
                    }
                } else if (!entity.movingX && !entity.movingY && entity.passFrame == 0 && entity.fallFrame == 0 && entity.tackleFrame == 0 && entity.shotFrame == 0 && entity.specialFrame == 0) {
                    entity.action = 0;
                }
            }
        }
    }

    // steps the matching entity toward the target point, faster for a higher speed
    public void movePlayer(int x, int y, int targetX, int targetY, int facing, String name, boolean enemy) {
        boolean sameSide;
        for (int n = 0; n < 10; n++) {
            EntityData entity = (EntityData) this.players.elementAt(n);
            if (enemy) {
                sameSide = entity.enemy;
            } else {
                sameSide = !entity.enemy;
            }
            // Only entities on the same side as the caller (enemy flag matching) with the same name
            // and all of passFrame, fallFrame, tackleFrame and shotFrame at zero are moved. Every
            // match in the ten slots is updated, not just the first.
            if (sameSide && entity.name.equals(name) && entity.passFrame == 0 && entity.fallFrame == 0 && entity.tackleFrame == 0 && entity.shotFrame == 0) {
                // The horizontal threshold compares the target with the x argument, not with
                // entity.x, so the dead zone depends on the value the caller passed in. Within
                // 4 units movingX is cleared and no horizontal step is taken.
                if (Math.abs(targetX - x) > 4) {
                    if (targetX >= x) {
                        // Keeps the last two digits of facing and sets the hundreds digit to 2 when
                        // the target is to the right or level, 1 when left; e.g. 157 becomes 257
                        // or 157.
                        entity.facing = (entity.facing % 100) + 200;
                    } else {
                        entity.facing = (entity.facing % 100) + 100;
                    }
                    if (targetX != entity.x) {
                        // Only speeds 10, 9 and 8 move; any other speed leaves x unchanged but
                        // movingX is still set.
                        if (entity.speed == 10) {
                            // Adds a signed unit step scaled by speed: e.g. target 279, x
                            // 270, speed 10 gives (9/9)*6 = +6, so x becomes 276. The step can
                            // overshoot the target when the gap is smaller than the step, since it
                            // is not clamped.
                            entity.x += (((targetX - entity.x) / Math.abs(targetX - entity.x)) * 6);
                        } else if (entity.speed == 9) {
                            entity.x += (((targetX - entity.x) / Math.abs(targetX - entity.x)) * 5);
                        } else if (entity.speed == 8) {
                            entity.x += (((targetX - entity.x) / Math.abs(targetX - entity.x)) * 4);
                        }
                    }
                    entity.movingX = true;
                } else {
                    entity.movingX = false;
                }
                // Vertical dead zone is 2 units against the y argument; step sizes are 4, 3 and 2
                // for speed 10, 9 and 8.
                if (Math.abs(targetY - y) > 2) {
                    // The division is guarded by this inequality, so Math.abs is never zero here.
                    if (targetY != entity.y) {
                        if (entity.speed == 10) {
                            entity.y += (((targetY - entity.y) / Math.abs(targetY - entity.y)) * 4);
                        } else if (entity.speed == 9) {
                            entity.y += (((targetY - entity.y) / Math.abs(targetY - entity.y)) * 3);
                        } else if (entity.speed == 8) {
                            entity.y += (((targetY - entity.y) / Math.abs(targetY - entity.y)) * 2);
                        }
                    }
                    entity.movingY = true;
                } else {
                    entity.movingY = false;
                }
            }
        }
    }

    int cursor = 0;

    // Places the enemy entry with this name, depending on which side the ball is on and whether
    // it is held.
    public void updateAwayDefender(String name) {
        for (int i = 0; i < 10; i++) {
            // Only the first ten entries of players are scanned, and elementAt throws
            // ArrayIndexOutOfBoundsException if the vector holds fewer than ten, so callers must
            // keep at least ten entries in it. Entries past the tenth are never matched.
            EntityData defender = (EntityData) players.elementAt(i);
            // Every entry with this name and the enemy flag set gets handled, not just
            // the first. Duplicate names are each placed in turn. A null name field would throw
            // here, but a null name argument only makes equals return false.
            if (defender.name.equals(name) && defender.enemy) {
                // Right-attacking and left-attacking entries mirror each other across the field.
                // The right-attacking side tests posX > 263 and groundX < 222, and the
                // left-attacking side tests posX < 263 and groundX > 305, each with its own fixed
                // fallback coordinates.
                if (defender.attacksRight) {
                    // While the ball is held, placement depends on the first of the ten
                    // entries that has the ball, whether or not it is an enemy. Each branch inside
                    // that scan ends in break, so later holders are never looked at.
                    if (this.ball.held) {
                        for (int si = 0; si < 10; si++) {
                            EntityData holder = (EntityData) players.elementAt(si);
                            if (holder.enemy) {
                                if (holder.hasBall) {
                                    // Once posX passes 263 the entry goes to a fixed spot chosen
                                    // by role and hasBall. Otherwise it falls through to the
                                    // near-side spots further down.
                                    if (this.ball.posX > 263) {
                                        if (defender.role == 1) {
                                            if (!defender.hasBall) {
                                                movePlayer(defender.x, defender.y, 279, 107,
                                                        defender.facing, defender.name, defender.enemy);
                                            } else {
                                                movePlayer(defender.x, defender.y, 367, 57,
                                                        defender.facing, defender.name, defender.enemy);
                                            }
                                            // This hand-off happens only for an entry that has
                                            // the ball and is not moving. Clearing hasBall below
                                            // means a second call takes the placement without the
                                            // ball and cannot launch the ball again.
                                            if (defender.hasBall && !defender.movingX && !defender.movingY) {
                                                int i2 = 0;
                                                while (i2 < 10) {
                                                    EntityData receiver = (EntityData) players.elementAt(i2);
                                                    // The ball is aimed at the first enemy entry
                                                    // whose role is 4 in this branch, or 3 in the
                                                    // role == 2 branch. If no such entry exists among
                                                    // the ten, nothing is launched and the entry keeps
                                                    // the ball.
                                                    if (!receiver.enemy || receiver.role != 4) {
                                                        i2++;
                                                        continue;
                                                    }
                                                    defender.action = 2;
                                                    defender.passFrame = 1;
                                                    defender.hasBall = false;
                                                    // The ball is released before launch so later
                                                    // calls skip this whole held block and use the
                                                    // ground-point placement instead.
                                                    this.ball.held = false;
                                                    this.ball.targetX = receiver.x;
                                                    this.ball.targetY = receiver.y;
                                                    this.ball.launch();
                                                    // After launch, a distance above 100 starts the
                                                    // flight arc in flightStep. Otherwise the angle is
                                                    // refreshed and rollStep is set, so exactly one of
                                                    // the two flags is raised per launch. Neither flag
                                                    // is reset here.
                                                    if (this.ball.distance > 100) {
                                                        flightStep = 1;
                                                    } else {
                                                        this.ball.updateAngle();
                                                        rollStep = 1;
                                                    }
                                                    // Only non-enemy entries whose role equals this
                                                    // entry's role (1 here) are made controlled, and
                                                    // every other non-enemy entry is explicitly not.
                                                    // Each launch therefore leaves exactly one
                                                    // consistent control state.
                                                    for (int ti = 0; ti < 10; ti++) {
                                                        EntityData player = (EntityData) players.elementAt(ti);
                                                        if (!player.enemy) {
                                                            if (player.role == 1) {
                                                                player.controlled = true;
                                                            } else {
                                                                player.controlled = false;
                                                            }
                                                        }
                                                    }
                                                    // Stops after the first matching target, so only one
                                                    // launch happens per entry.
                                                    break;
                                                }
                                            }
                                            // Leaves the ball-holder scan. role == 2 is then not
                                            // tested for this entry.
                                            break;
                                        }
                                        if (defender.role == 2) {
                                            if (!defender.hasBall) {
                                                movePlayer(defender.x, defender.y, 279, 218,
                                                        defender.facing, defender.name, defender.enemy);
                                            } else {
                                                movePlayer(defender.x, defender.y, 354, 266,
                                                        defender.facing, defender.name, defender.enemy);
                                            }
                                            if (defender.hasBall && !defender.movingX && !defender.movingY) {
                                                int i2 = 0;
                                                while (i2 < 10) {
                                                    EntityData receiver = (EntityData) players.elementAt(i2);
                                                    if (!receiver.enemy || receiver.role != 3) {
                                                        i2++;
                                                        continue;
                                                    }
                                                    defender.action = 2;
                                                    defender.passFrame = 1;
                                                    defender.hasBall = false;
                                                    this.ball.held = false;
                                                    this.ball.targetX = receiver.x;
                                                    this.ball.targetY = receiver.y;
                                                    this.ball.launch();
                                                    if (this.ball.distance > 100) {
                                                        flightStep = 1;
                                                    } else {
                                                        this.ball.updateAngle();
                                                        rollStep = 1;
                                                    }
                                                    for (int ti = 0; ti < 10; ti++) {
                                                        EntityData player = (EntityData) players.elementAt(ti);
                                                        if (!player.enemy) {
                                                            if (player.role == 2) {
                                                                player.controlled = true;
                                                            } else {
                                                                player.controlled = false;
                                                            }
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                        break;
                                    }
                                    // This is the near-side placement for a right-attacking entry while posX
                                    // is at most 263. Entries with and without the ball get
                                    // different fixed spots.
                                    if (defender.role == 1) {
                                        if (!defender.hasBall) {
                                            movePlayer(defender.x, defender.y, 132, 106,
                                                    defender.facing, defender.name, defender.enemy);
                                            break;
                                        }
                                        movePlayer(defender.x, defender.y, 280, 70,
                                                defender.facing, defender.name, defender.enemy);
                                        break;
                                    }
                                    if (defender.role == 2) {
                                        if (!defender.hasBall) {
                                            movePlayer(defender.x, defender.y, 125, 225,
                                                    defender.facing, defender.name, defender.enemy);
                                            break;
                                        }
                                        movePlayer(defender.x, defender.y, 280, 250,
                                                defender.facing, defender.name, defender.enemy);
                                    }
                                    break;
                                }
                            } else if (holder.hasBall) {
                                if (defender.role == 1) {
                                    // While a non-enemy ball holder leads the scan, the entry
                                    // follows the ball's ground point, drawn 25 above it, but
                                    // only inside this window: groundX 1..221 and groundY 25..198
                                    // for role 1, or groundY 156..319 otherwise. Outside the
                                    // window it snaps to a fixed spot.
                                    if (this.ball.groundX > 0 && this.ball.groundX < 222
                                            && this.ball.groundY > 24 && this.ball.groundY < 199) {
                                        movePlayer(defender.x, defender.y,
                                                this.ball.groundX, this.ball.groundY - 25,
                                                defender.facing, defender.name, defender.enemy);
                                        // This is the tackle reach test relative to the entry's own
                                        // x and y. For example, x 50 and y 80
                                        // accept groundX 39..67 together with a lower vertical
                                        // bound of 94 and an upper bound of 107.
                                        if (this.ball.groundX >= defender.x - 11
                                                && this.ball.groundX <= defender.x + 17
                                                && this.ball.groundY >= defender.y + 14
                                                && this.ball.groundY <= defender.y + 27) {
                                            // The tens and units of facing are kept and the
                                            // hundreds digit is replaced by 1 or 2 to record which
                                            // side of x - 3 the grab landed on. For example,
                                            // 345 becomes 145 when groundX < x - 3 and 245
                                            // otherwise. The value is assumed non-negative; a
                                            // negative facing would keep a negative remainder.
                                            if (this.ball.groundX < defender.x - 3) {
                                                defender.facing = defender.facing % 100 + 100;
                                            } else {
                                                defender.facing = defender.facing % 100 + 200;
                                            }
                                            // action 3 and tackleFrame 1 start the tackle.
                                            // Neither is cleared anywhere in this method.
                                            defender.action = 3;
                                            defender.tackleFrame = 1;
                                        }
                                        break;
                                    }
                                    movePlayer(defender.x, defender.y, 132, 106,
                                            defender.facing, defender.name, defender.enemy);
                                    break;
                                }
                                if (this.ball.groundX > 0 && this.ball.groundX < 222
                                        && this.ball.groundY > 155 && this.ball.groundY < 320) {
                                    movePlayer(defender.x, defender.y,
                                            this.ball.groundX, this.ball.groundY - 25,
                                            defender.facing, defender.name, defender.enemy);
                                    if (this.ball.groundX >= defender.x - 11
                                            && this.ball.groundX <= defender.x + 17
                                            && this.ball.groundY >= defender.y + 14
                                            && this.ball.groundY <= defender.y + 27) {
                                        if (this.ball.groundX < defender.x - 3) {
                                            defender.facing = defender.facing % 100 + 100;
                                        } else {
                                            defender.facing = defender.facing % 100 + 200;
                                        }
                                        defender.action = 3;
                                        defender.tackleFrame = 1;
                                    }
                                    break;
                                }
                                movePlayer(defender.x, defender.y, 125, 225,
                                        defender.facing, defender.name, defender.enemy);
                                break;
                            }
                        }
                        // Skips the loose-ball placement below, so an entry is positioned by
                        // at most one rule per match.
                        continue;
                    }
                    // With the ball loose, a right-attacking entry follows the ground point inside its
                    // window. Outside it, the entry moves to a fixed spot only when the ball
                    // has passed the midline (posX > 222 for role 1, groundX > 222 otherwise).
                    // Otherwise it is left where it is.
                    if (defender.role == 1) {
                        if (this.ball.groundX > 0 && this.ball.groundX < 222
                                && this.ball.groundY > 24 && this.ball.groundY < 199) {
                            movePlayer(defender.x, defender.y,
                                    this.ball.groundX, this.ball.groundY - 25,
                                    defender.facing, defender.name, defender.enemy);
                        } else if (this.ball.posX > 222) {
                            movePlayer(defender.x, defender.y, 279, 107,
                                    defender.facing, defender.name, defender.enemy);
                        }
                    } else if (this.ball.groundX > 0 && this.ball.groundX < 222
                            && this.ball.groundY > 155 && this.ball.groundY < 320) {
                        movePlayer(defender.x, defender.y,
                                this.ball.groundX, this.ball.groundY - 25,
                                defender.facing, defender.name, defender.enemy);
                    } else if (this.ball.groundX > 222) {
                        movePlayer(defender.x, defender.y, 279, 218,
                                defender.facing, defender.name, defender.enemy);
                    }
                } else {
                    if (this.ball.held) {
                        for (int si = 0; si < 10; si++) {
                            EntityData holder = (EntityData) players.elementAt(si);
                            if (holder.enemy) {
                                if (holder.hasBall) {
                                    // This mirrors the right-attacking case for the other half of the field.
                                    // A launch happens only when posX is below 263, and the same
                                    // role 4 or 3 targeting applies.
                                    if (this.ball.posX < 263) {
                                        if (defender.role == 1) {
                                            if (!defender.hasBall) {
                                                movePlayer(defender.x, defender.y, 226, 218,
                                                        defender.facing, defender.name, defender.enemy);
                                            } else {
                                                movePlayer(defender.x, defender.y, 168, 274,
                                                        defender.facing, defender.name, defender.enemy);
                                            }
                                            if (defender.hasBall && !defender.movingX && !defender.movingY) {
                                                int i2 = 0;
                                                while (i2 < 10) {
                                                    EntityData receiver = (EntityData) players.elementAt(i2);
                                                    if (!receiver.enemy || receiver.role != 4) {
                                                        i2++;
                                                        continue;
                                                    }
                                                    defender.action = 2;
                                                    defender.passFrame = 1;
                                                    defender.hasBall = false;
                                                    this.ball.held = false;
                                                    this.ball.targetX = receiver.x;
                                                    this.ball.targetY = receiver.y;
                                                    this.ball.launch();
                                                    if (this.ball.distance > 100) {
                                                        flightStep = 1;
                                                    } else {
                                                        this.ball.updateAngle();
                                                        rollStep = 1;
                                                    }
                                                    for (int ti = 0; ti < 10; ti++) {
                                                        EntityData player = (EntityData) players.elementAt(ti);
                                                        if (!player.enemy) {
                                                            if (player.role == 1) {
                                                                player.controlled = true;
                                                            } else {
                                                                player.controlled = false;
                                                            }
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                            break;
                                        }
                                        if (defender.role == 2) {
                                            if (!defender.hasBall) {
                                                movePlayer(defender.x, defender.y, 226, 107,
                                                        defender.facing, defender.name, defender.enemy);
                                            } else {
                                                movePlayer(defender.x, defender.y, 191, 60,
                                                        defender.facing, defender.name, defender.enemy);
                                            }
                                            if (defender.hasBall && !defender.movingX && !defender.movingY) {
                                                int i2 = 0;
                                                while (i2 < 10) {
                                                    EntityData receiver = (EntityData) players.elementAt(i2);
                                                    if (!receiver.enemy || receiver.role != 3) {
                                                        i2++;
                                                        continue;
                                                    }
                                                    defender.action = 2;
                                                    defender.passFrame = 1;
                                                    defender.hasBall = false;
                                                    this.ball.held = false;
                                                    this.ball.targetX = receiver.x;
                                                    this.ball.targetY = receiver.y;
                                                    this.ball.launch();
                                                    if (this.ball.distance > 100) {
                                                        flightStep = 1;
                                                    } else {
                                                        this.ball.updateAngle();
                                                        rollStep = 1;
                                                    }
                                                    for (int ti = 0; ti < 10; ti++) {
                                                        EntityData player = (EntityData) players.elementAt(ti);
                                                        if (!player.enemy) {
                                                            if (player.role == 2) {
                                                                player.controlled = true;
                                                            } else {
                                                                player.controlled = false;
                                                            }
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                        break;
                                    }
                                    // This is the far-side fixed placement for a left-attacking entry
                                    // once posX is 263 or more.
                                    if (defender.role == 1) {
                                        if (!defender.hasBall) {
                                            movePlayer(defender.x, defender.y, 391, 225,
                                                    defender.facing, defender.name, defender.enemy);
                                            break;
                                        }
                                        movePlayer(defender.x, defender.y, 226, 218,
                                                defender.facing, defender.name, defender.enemy);
                                        break;
                                    }
                                    // Any role value other than 1 reaches here, not only 2,
                                    // unlike the right-attacking branch, which places nothing for other
                                    // role values.
                                    if (!defender.hasBall) {
                                        movePlayer(defender.x, defender.y, 381, 106,
                                                defender.facing, defender.name, defender.enemy);
                                        break;
                                    }
                                    movePlayer(defender.x, defender.y, 226, 107,
                                            defender.facing, defender.name, defender.enemy);
                                    break;
                                }
                            } else if (holder.hasBall) {
                                if (defender.role == 1) {
                                    // The right-half window runs from groundX 306 up to worldWidth
                                    // exclusive, so changing worldWidth moves the right edge of
                                    // the follow area. The vertical range is 156..319 for role 1
                                    // and 22..194 otherwise.
                                    if (this.ball.groundX > 305 && this.ball.groundX < worldWidth
                                            && this.ball.groundY > 155 && this.ball.groundY < 320) {
                                        movePlayer(defender.x, defender.y,
                                                this.ball.groundX, this.ball.groundY - 25,
                                                defender.facing, defender.name, defender.enemy);
                                        if (this.ball.groundX >= defender.x - 11
                                                && this.ball.groundX <= defender.x + 17
                                                && this.ball.groundY >= defender.y + 14
                                                && this.ball.groundY <= defender.y + 27) {
                                            if (this.ball.groundX < defender.x - 3) {
                                                defender.facing = defender.facing % 100 + 100;
                                            } else {
                                                defender.facing = defender.facing % 100 + 200;
                                            }
                                            defender.action = 3;
                                            defender.tackleFrame = 1;
                                        }
                                        break;
                                    }
                                    movePlayer(defender.x, defender.y, 391, 225,
                                            defender.facing, defender.name, defender.enemy);
                                    break;
                                }
                                if (this.ball.groundX > 305 && this.ball.groundX < worldWidth
                                        && this.ball.groundY > 21 && this.ball.groundY < 195) {
                                    movePlayer(defender.x, defender.y,
                                            this.ball.groundX, this.ball.groundY - 25,
                                            defender.facing, defender.name, defender.enemy);
                                    // This grab window is narrower vertically than the others:
                                    // y + 17 to y + 25 instead of + 14 to + 27. The
                                    // horizontal bounds and the hundreds-digit rule are the same.
                                    if (this.ball.groundX >= defender.x - 11
                                            && this.ball.groundX <= defender.x + 17
                                            && this.ball.groundY >= defender.y + 17
                                            && this.ball.groundY <= defender.y + 25) {
                                        if (this.ball.groundX < defender.x - 3) {
                                            defender.facing = defender.facing % 100 + 100;
                                        } else {
                                            defender.facing = defender.facing % 100 + 200;
                                        }
                                        defender.action = 3;
                                        defender.tackleFrame = 1;
                                    }
                                    break;
                                }
                                movePlayer(defender.x, defender.y, 381, 106,
                                        defender.facing, defender.name, defender.enemy);
                                break;
                            }
                        }
                        continue;
                    }
                    // With the ball loose, a left-attacking role 1 entry follows the ground point
                    // inside its window. Otherwise it moves to a fixed spot only when groundX <
                    // 305, so a groundX of exactly 305 leaves it unmoved. Other roles always move,
                    // either following the ground point or going to the fixed spot.
                    if (defender.role == 1) {
                        if (this.ball.groundX > 305 && this.ball.groundX < worldWidth
                                && this.ball.groundY > 155 && this.ball.groundY < 320) {
                            movePlayer(defender.x, defender.y,
                                    this.ball.groundX, this.ball.groundY - 25,
                                    defender.facing, defender.name, defender.enemy);
                        } else if (this.ball.groundX < 305) {
                            movePlayer(defender.x, defender.y, 226, 218,
                                    defender.facing, defender.name, defender.enemy);
                        }
                    } else if (this.ball.groundX > 305 && this.ball.groundX < worldWidth
                            && this.ball.groundY > 21 && this.ball.groundY < 195) {
                        movePlayer(defender.x, defender.y,
                                this.ball.groundX, this.ball.groundY - 25,
                                defender.facing, defender.name, defender.enemy);
                    } else {
                        movePlayer(defender.x, defender.y, 226, 107,
                                defender.facing, defender.name, defender.enemy);
                    }
                }
            }
        }
    }

    boolean passPending;
    int finished1;
    int leftSoftPressed = 0;

    boolean active;
    String specialShooterName;
    int shotSpot;

    /**
     * For the item whose name matches, picks a spot for it to move to from the ball state and
     * side. It may hand the ball to a teammate. Then every enemy item gets a chance to strike the
     * ball. players must hold at least 10 elements, or elementAt throws. A null item name throws on
     * equals.
     */
    public void updateAwayForward(String name) {

        EntityData receiver = null;

        // Exactly the first 10 players are visited, whatever the size of players. A name that matches
        // no enemy, or only a controlled one, skips the first part entirely. Such an item still
        // reaches the strike checks at the end of the loop.
        for (int i = 0; i < 10; i++) {
            EntityData forward = (EntityData) players.elementAt(i);
            // Only an enemy that is not controlled can be driven by the selection. The attacksRight
            // flag picks which half of the field the fixed targets below belong to.
            if (forward.name.equals(name) && forward.enemy && !forward.controlled) {

                if (forward.attacksRight) {
                    if (ball.held) {
                        for (int j = 0; j < 10; j++) {
                            EntityData holder = (EntityData) players.elementAt(j);
                            if (holder.enemy) {
                                if (holder.hasBall) {
                                    // The right-attacking branch treats ball.posX above 263 as the
                                    // ball being in the half it attacks. The left-attacking branch
                                    // mirrors this with posX below 263.
                                    if (ball.posX > 263) {
                                        if (forward.role == 3) {
                                            if (!forward.hasBall) {
                                                movePlayer(forward.x, forward.y, 414, 119, forward.facing, forward.name, forward.enemy);
                                            } else {
                                                // An awayGauge of exactly 8 switches from the fixed
                                                // spot to a strike stance on row 165.
                                                if (awayGauge != 8)
                                                    movePlayer(forward.x, forward.y, 442, 99, forward.facing, forward.name, forward.enemy);
                                                else {
                                                    // The x target is the item's own x clamped into
                                                    // 323..399. For example, 300 gives 323, 350 stays
                                                    // 350 and 420 gives 399. The item slides only
                                                    // sideways toward that band.
                                                    movePlayer(forward.x, forward.y, forward.x < 323 ? 323 : forward.x > 399 ? 399 : forward.x, 165, forward.facing, forward.name, forward.enemy);
                                                    // The specialFrame == 0 check makes this setup run once.
                                                    // Setting specialFrame to 1 keeps it from repeating on
                                                    // later frames.
                                                    if (!forward.movingX && !forward.movingY && forward.specialFrame == 0) {
                                                        // Keeps the last two digits of facing and forces the
                                                        // hundreds digit to 2. For example, 137 becomes 237.
                                                        // The strike code below reads that hundreds digit to
                                                        // choose the launch direction: 1 sends the ball
                                                        // left, anything else sends it right.
                                                        forward.facing = 200 + forward.facing % 100;
                                                        forward.action = 7;
                                                        forward.specialFrame = 1;
                                                    }
                                                }

                                            }
                                            // Pass the ball on to the enemy in role 4
                                            if (forward.hasBall && awayGauge != 8 && !forward.movingX && !forward.movingY) {
                                                // Passes to the first enemy in role 4 and
                                                // stops at it. If there is none, nothing about the
                                                // holder or the ball changes.
                                                for (int k = 0; k < 10; k++) {
                                                    receiver = (EntityData) players.elementAt(k);
                                                    if (receiver.enemy && receiver.role == 4) {
                                                        forward.action = 2;
                                                        forward.passFrame = 1;
                                                        forward.hasBall = false;
                                                        ball.held = false;
                                                        // The receiver's position plus a fixed offset is the
                                                        // aim point. This pass uses +17 on x; the pass from
                                                        // the role 4 holder uses +10.
                                                        ball.targetX = receiver.x + 17;
                                                        ball.targetY = receiver.y + 10;
                                                        // launch() must run before distance is read, because
                                                        // the check below uses the distance of this new
                                                        // launch.
                                                        ball.launch();

                                                        // A pass longer than 100 is flagged in flightStep and
                                                        // skips updateAngle. Only a short pass sets
                                                        // rollStep.
                                                        if (ball.distance > 100)
                                                            flightStep = 1;
                                                        else {
                                                            ball.updateAngle();
                                                            rollStep = 1;
                                                        }
                                                        // After the pass, every non-enemy item is reset.
                                                        // Only those in role 1 end up controlled, and all
                                                        // others are not, whatever their earlier state.
                                                        for (int n = 0; n < 10; n++) {
                                                            EntityData player = (EntityData) players.elementAt(n);
                                                            if (!player.enemy) {
                                                                if (player.role == 1)
                                                                    player.controlled = true;
                                                                else
                                                                    player.controlled = false;
                                                            }
                                                        }
                                                        break;
                                                    }
                                                }

                                            }

                                        } else if (forward.role == 4) {
                                            // While passPending is set, the role 4 item gives
                                            // the ball away instead of moving.
                                            if (!passPending) {
                                                if (!forward.hasBall) {
                                                    movePlayer(forward.x, forward.y, 396, 222, forward.facing, forward.name, forward.enemy);
                                                } else {
                                                    if (awayGauge != 8) {
                                                        // shotSpot chooses one of three shooting spots. A
                                                        // value outside 0..2 matches none of them, so the
                                                        // item is not moved this frame.
                                                        if (shotSpot == 0)
                                                            movePlayer(forward.x, forward.y, 378, 130, forward.facing, forward.name, forward.enemy);
                                                        else if (shotSpot == 1)
                                                            movePlayer(forward.x, forward.y, 379, 189, forward.facing, forward.name, forward.enemy);
                                                        else if (shotSpot == 2)
                                                            movePlayer(forward.x, forward.y, 338, 187, forward.facing, forward.name, forward.enemy);
                                                    } else {
                                                        movePlayer(forward.x, forward.y, forward.x < 323 ? 323 : forward.x > 399 ? 399 : forward.x, 165, forward.facing, forward.name, forward.enemy);
                                                        if (!forward.movingX && !forward.movingY && forward.specialFrame == 0) {
                                                            forward.facing = 200 + forward.facing % 100;
                                                            forward.action = 7;
                                                            forward.specialFrame = 1;
                                                        }
                                                    }

                                                }
                                                if (forward.hasBall && awayGauge != 8 && !forward.movingX && !forward.movingY) {
                                                    // The shotFrame 0 check makes this run once. Setting
                                                    // shotFrame to 1 stops shotSpot from being drawn again
                                                    // while the item keeps the ball.
                                                    if (forward.shotFrame == 0) {
                                                        forward.action = 5;
                                                        forward.shotFrame = 1;
                                                        forward.facing = 200 + forward.facing % 100;
                                                        // shotSpot becomes 0..2 only while frameCounter
                                                        // is not negative. A negative remainder would
                                                        // leave the item without a shooting spot.
                                                        shotSpot = frameCounter % 3;
                                                    }
                                                }
                                            } else {
                                                // Pass the ball on to the enemy in role 3
                                                for (int k = 0; k < 10; k++) {
                                                    receiver = (EntityData) players.elementAt(k);
                                                    if (receiver.enemy && receiver.role == 3) {
                                                        forward.action = 2;
                                                        forward.passFrame = 1;
                                                        forward.hasBall = false;
                                                        ball.held = false;
                                                        ball.targetX = receiver.x + 10;
                                                        ball.targetY = receiver.y + 10;
                                                        ball.launch();

                                                        if (ball.distance > 100)
                                                            flightStep = 1;
                                                        else {
                                                            ball.updateAngle();
                                                            rollStep = 1;
                                                        }
                                                        passPending = false;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // The ball is on the other half. The item returns to a
                                        // fixed spot, and which spot depends on whether it is
                                        // holding the ball.
                                        if (forward.role == 3) {

                                            if (!forward.hasBall) {
                                                movePlayer(forward.x, forward.y, 257, 87, forward.facing, forward.name, forward.enemy);
                                            } else {
                                                movePlayer(forward.x, forward.y, 414, 119, forward.facing, forward.name, forward.enemy);
                                            }
                                        } else if (forward.role == 4) {
                                            if (!forward.hasBall) {
                                                movePlayer(forward.x, forward.y, 257, 245, forward.facing, forward.name, forward.enemy);
                                            } else {
                                                movePlayer(forward.x, forward.y, 423, 208, forward.facing, forward.name, forward.enemy);
                                            }
                                        }

                                    }
                                    // Only the first enemy ball holder decides the action. Without this
                                    // break, later matching players would move the same sprite
                                    // again.
                                    break;
                                }
                            } else {
                                // The first item checked is a non-enemy ball holder, which here means
                                // the other side holds the ball. The item shadows the ball's ground
                                // point, 25 above it, while that point lies in its zone.
                                if (holder.hasBall) {
                                    if (forward.role == 3) {
                                        // This zone uses the ball's ground point. The role 4
                                        // case below tests the ball's current position against its
                                        // zone but still moves to the ground point.
                                        if (ball.groundX > 159 && ball.groundX < 372 && ball.groundY > 31 && ball.groundY < 199) {
                                            movePlayer(forward.x, forward.y, ball.groundX, ball.groundY - 25, forward.facing, forward.name, forward.enemy);
                                            // Contact box around the item: ball posX from x-11
                                            // to x+17 and posY from y+10 to y+18. For
                                            // example, with x 200 and y 100, posX runs
                                            // 189..217 and posY runs 110..118.
                                            if (ball.posX >= forward.x - 11 && ball.posX <= forward.x + 17 && ball.posY >= forward.y + 10 && ball.posY <= forward.y + 18) {
                                                // A ball hit on the left part of the box (posX below
                                                // x-3) sets the hundreds digit of facing to 1.
                                                // Any other hit sets it to 2. That digit later
                                                // decides which way the ball is struck.
                                                if (ball.posX < forward.x - 3)
                                                    forward.facing = 100 + forward.facing % 100;
                                                else {
                                                    forward.facing = 200 + forward.facing % 100;
                                                }
                                                forward.action = 3;
                                                forward.tackleFrame = 1;
                                            }

                                        } else {
                                            movePlayer(forward.x, forward.y, 257, 87, forward.facing, forward.name, forward.enemy);
                                        }
                                    } else {
                                        if (ball.posX > 159 && ball.posX < 372 && ball.posY > 159 && ball.posY < 320) {
                                            movePlayer(forward.x, forward.y, ball.groundX, ball.groundY - 25, forward.facing, forward.name, forward.enemy);
                                            if (ball.posX >= forward.x - 11 && ball.posX <= forward.x + 17 && ball.posY >= forward.y + 10 && ball.posY <= forward.y + 18) {
                                                if (ball.posX < forward.x - 3)
                                                    forward.facing = 100 + forward.facing % 100;
                                                else {
                                                    forward.facing = 200 + forward.facing % 100;
                                                }
                                                forward.action = 3;
                                                forward.tackleFrame = 1;
                                            }

                                        } else {
                                            movePlayer(forward.x, forward.y, 257, 245, forward.facing, forward.name, forward.enemy);
                                        }
                                    }
                                    // As above, only the first non-enemy ball holder is handled.
                                    break;
                                }
                            }
                        }
                    } else {
                        // While the ball is loose, the item follows it inside its zone. Left of x
                        // 159 it falls back to a fixed spot. At exactly 159, or outside the zone
                        // on the right, it keeps its current target.
                        if (forward.role == 3) {
                            // worldWidth, not 372, is the right edge here. A loose ball can
                            // therefore be chased farther than during play.
                            if (ball.groundX > 159 && ball.groundX < worldWidth && ball.groundY > 31 && ball.groundY < 199) {
                                movePlayer(forward.x, forward.y, ball.groundX, ball.groundY - 25, forward.facing, forward.name, forward.enemy);
                            } else if (ball.groundX < 159) {
                                movePlayer(forward.x, forward.y, 257, 87, forward.facing, forward.name, forward.enemy);
                            }
                        } else {
                            if (ball.groundX > 159 && ball.groundX < worldWidth && ball.groundY > 159 && ball.groundY < 320) {
                                movePlayer(forward.x, forward.y, ball.groundX, ball.groundY - 25, forward.facing, forward.name, forward.enemy);
                            } else if (ball.groundX < 159) {
                                movePlayer(forward.x, forward.y, 257, 245, forward.facing, forward.name, forward.enemy);
                            }
                        }
                    }
                } else {
                    if (ball.held) {
                        for (int j = 0; j < 10; j++) {
                            EntityData holder = (EntityData) players.elementAt(j);
                            if (holder.enemy) {
                                if (holder.hasBall) {
                                    // Mirror of the right-attacking side: below x 263 the ball is on this
                                    // item's half.
                                    if (ball.posX < 263) {
                                        if (forward.role == 3) {
                                            if (!forward.hasBall) {
                                                // passPending takes priority over the strike stance
                                                // only when the item is holding.
                                                movePlayer(forward.x, forward.y, 90, 208, forward.facing, forward.name, forward.enemy);
                                            } else if (passPending) {
                                                // Pass the ball on to the enemy in role 4
                                                for (int k = 0; k < 10; k++) {
                                                    receiver = (EntityData) players.elementAt(k);
                                                    if (receiver.enemy && receiver.role == 4) {
                                                        forward.action = 2;
                                                        forward.passFrame = 1;
                                                        forward.hasBall = false;
                                                        ball.held = false;
                                                        ball.targetX = receiver.x + 10;
                                                        ball.targetY = receiver.y + 10;
                                                        ball.launch();

                                                        if (ball.distance > 100)
                                                            flightStep = 1;
                                                        else {
                                                            ball.updateAngle();
                                                            rollStep = 1;
                                                        }
                                                        passPending = false;
                                                        break;
                                                    }
                                                }
                                            } else {
                                                if (awayGauge != 8)
                                                    movePlayer(forward.x, forward.y, 51, 235, forward.facing, forward.name, forward.enemy);
                                                else {
                                                    // The clamp band for this side is 124..214. For
                                                    // example, 100 gives 124 and 250 gives 214.
                                                    movePlayer(forward.x, forward.y, forward.x < 124 ? 124 : forward.x > 214 ? 214 : forward.x, 165, forward.facing, forward.name, forward.enemy);
                                                    if (!forward.movingX && !forward.movingY && forward.specialFrame == 0) {
                                                        // The hundreds digit is forced to 1 on this side.
                                                        // For example, 245 becomes 145. The ball is then
                                                        // struck left instead of right.
                                                        forward.facing = 100 + forward.facing % 100;
                                                        forward.action = 7;
                                                        forward.specialFrame = 1;
                                                    }
                                                }

                                            }
                                            // This runs after the moves above in the same frame.
                                            // It can still pass the ball even if the passPending
                                            // branch already cleared hasBall, but only while hasBall
                                            // is still true.
                                            if (forward.hasBall && awayGauge != 8 && !forward.movingX && !forward.movingY) {
                                                for (int k = 0; k < 10; k++) {
                                                    receiver = (EntityData) players.elementAt(k);
                                                    if (receiver.enemy && receiver.role == 4) {
                                                        forward.action = 2;
                                                        forward.passFrame = 1;
                                                        forward.hasBall = false;
                                                        ball.held = false;
                                                        ball.targetX = receiver.x + 17;
                                                        ball.targetY = receiver.y + 10;
                                                        ball.launch();

                                                        if (ball.distance > 100)
                                                            flightStep = 1;
                                                        else {
                                                            ball.updateAngle();
                                                            rollStep = 1;
                                                        }
                                                        for (int n = 0; n < 10; n++) {
                                                            EntityData player = (EntityData) players.elementAt(n);
                                                            if (!player.enemy) {
                                                                if (player.role == 1)
                                                                    player.controlled = true;
                                                                else
                                                                    player.controlled = false;
                                                            }
                                                        }
                                                        break;
                                                    }
                                                }

                                            }

                                        } else if (forward.role == 4) {
                                            if (!forward.hasBall) {
                                                movePlayer(forward.x, forward.y, 131, 127, forward.facing, forward.name, forward.enemy);
                                            } else {
                                                if (awayGauge != 8) {
                                                    if (shotSpot == 0)
                                                        movePlayer(forward.x, forward.y, 122, 117, forward.facing, forward.name, forward.enemy);
                                                    else if (shotSpot == 1)
                                                        movePlayer(forward.x, forward.y, 191, 176, forward.facing, forward.name, forward.enemy);
                                                    else if (shotSpot % 3 == 2)
                                                        movePlayer(forward.x, forward.y, 109, 191, forward.facing, forward.name, forward.enemy);
                                                } else {
                                                    movePlayer(forward.x, forward.y, forward.x < 124 ? 124 : forward.x > 214 ? 214 : forward.x, 165, forward.facing, forward.name, forward.enemy);
                                                    if (!forward.movingX && !forward.movingY && forward.specialFrame == 0) {
                                                        forward.facing = 100 + forward.facing % 100;
                                                        forward.action = 7;
                                                        forward.specialFrame = 1;
                                                        System.out.println("here1");
                                                    }
                                                }

                                            }
                                            if (forward.hasBall && awayGauge != 8 && !forward.movingX && !forward.movingY) {
                                                if (forward.shotFrame == 0) {
                                                    forward.action = 5;
                                                    forward.shotFrame = 1;
                                                    // Same one-time setup as the right-attacking
                                                    // side, but with hundreds digit 1.
                                                    forward.facing = 100 + forward.facing % 100;
                                                    shotSpot = frameCounter % 3;
                                                }
                                            }
                                        }
                                    } else {
                                        if (forward.role == 3) {
                                            if (!forward.hasBall) {
                                                movePlayer(forward.x, forward.y, 257, 245, forward.facing, forward.name, forward.enemy);
                                            } else {
                                                movePlayer(forward.x, forward.y, 51, 235, forward.facing, forward.name, forward.enemy);
                                            }
                                        }
                                        // This is a separate if rather than else-if. The role
                                        // test is exclusive anyway, so at most one of the two
                                        // blocks runs.
                                        if (forward.role == 4) {
                                            if (!forward.hasBall) {
                                                movePlayer(forward.x, forward.y, 257, 87, forward.facing, forward.name, forward.enemy);
                                            } else {
                                                movePlayer(forward.x, forward.y, 88, 104, forward.facing, forward.name, forward.enemy);
                                            }
                                        }

                                    }
                                    // Only the first enemy ball holder decides the action.
                                    break;
                                }
                            } else {
                                if (holder.hasBall) {
                                    if (forward.role == 3) {
                                        if (ball.groundX > 159 && ball.groundX < 372 && ball.groundY > 159 && ball.groundY < 320) {
                                            movePlayer(forward.x, forward.y, ball.groundX, ball.groundY - 25, forward.facing, forward.name, forward.enemy);
                                            if (ball.posX >= forward.x - 11 && ball.posX <= forward.x + 17 && ball.posY >= forward.y + 10 && ball.posY <= forward.y + 18) {
                                                if (ball.posX < forward.x - 3)
                                                    forward.facing = 100 + forward.facing % 100;
                                                else {
                                                    forward.facing = 200 + forward.facing % 100;
                                                }
                                                forward.action = 3;
                                                forward.tackleFrame = 1;
                                            }

                                        } else {
                                            movePlayer(forward.x, forward.y, 257, 245, forward.facing, forward.name, forward.enemy);
                                        }
                                    } else {
                                        if (ball.posX > 159 && ball.posX < 372 && ball.posY > 31 && ball.posY < 199) {
                                            movePlayer(forward.x, forward.y, ball.groundX, ball.groundY - 25, forward.facing, forward.name, forward.enemy);
                                            if (ball.posX >= forward.x - 11 && ball.posX <= forward.x + 17 && ball.posY >= forward.y + 10 && ball.posY <= forward.y + 18) {
                                                if (ball.posX < forward.x - 3)
                                                    forward.facing = 100 + forward.facing % 100;
                                                else {
                                                    forward.facing = 200 + forward.facing % 100;
                                                }
                                                forward.action = 3;
                                                forward.tackleFrame = 1;
                                            }

                                        } else {
                                            movePlayer(forward.x, forward.y, 257, 87, forward.facing, forward.name, forward.enemy);
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    } else {
                        if (forward.role == 3) {
                            // This zone starts at x 0, so the whole left half counts. The fallback
                            // below tests posX rather than groundX. When neither test holds, the
                            // target is left as it was.
                            if (ball.groundX > 0 && ball.groundX < 372 && ball.groundY > 159 && ball.groundY < 320) {
                                movePlayer(forward.x, forward.y, ball.groundX, ball.groundY - 25, forward.facing, forward.name, forward.enemy);
                            } else if (ball.posX > 372) {
                                movePlayer(forward.x, forward.y, 257, 245, forward.facing, forward.name, forward.enemy);
                            }
                        } else {
                            if (ball.groundX > 0 && ball.groundX < 372 && ball.groundY > 31 && ball.groundY < 199) {
                                movePlayer(forward.x, forward.y, ball.groundX, ball.groundY - 25, forward.facing, forward.name, forward.enemy);
                            } else if (ball.posX > 372) {
                                movePlayer(forward.x, forward.y, 257, 87, forward.facing, forward.name, forward.enemy);
                            }
                        }
                    }
                }
            }

            // Runs for every enemy item, selected or not
            if (forward.enemy) {
                // shotFrame 4 shoots the ball at the goal this player attacks. This happens whenever
                // the ball is loose or this item holds it. Holding is released first so the ball is
                // not left held.
                if (forward.shotFrame == 4) {
                    if (!ball.held || forward.hasBall) {
                        if (forward.hasBall) {
                            forward.hasBall = false;
                            ball.held = false;
                        }
                        if (!forward.attacksRight) {
                            ball.targetX = 17;
                            ball.targetY = 174;
                        } else {
                            ball.targetX = 511;
                            ball.targetY = 173;
                        }
                        // launchHard is used here and below, not launch. No distance check
                        // follows, so these launches never set flightStep.
                        ball.launchHard();
                    }
                }
                // specialFrame 3 is the strike state. The item drops the ball first, then tests contact.
                if (forward.specialFrame == 3) {
                    if (forward.hasBall) {
                        forward.hasBall = false;
                        ball.held = false;
                    }
                    // The hundreds digit of facing picks the swing. 1 uses a box from x-15 to
                    // x+6 and sends the ball 300 to the left. Any other digit uses a box from
                    // x to x+21 and sends it 300 to the right.
                    if (forward.facing / 100 == 1) {
                        if (ball.posX >= forward.x - 15 && ball.posX <= forward.x + 6 && ball.posY >= forward.y + 9 && ball.posY <= forward.y + 25) {
                            // A hit resets flightStep and bounceStep and starts a new rally.
                            // specialKind and ball.specialKind both take the item's specialKind.
                            // specialShooterTeam takes the item's team.
                            flightStep = 0;
                            bounceStep = 0;
                            // Only x moves, so the strike travels flat along the ball's current
                            // row.
                            ball.targetX = ball.posX - 300;
                            ball.targetY = ball.posY;
                            ball.launchHard();
                            active = true;
                            specialKind = forward.specialKind;
                            shotRight = false;
                            ball.specialShot = true;
                            specialShooterTeam = forward.team;
                            specialShooterName = forward.name;
                            ball.specialKind = forward.specialKind;
                            // Inside this block forward.enemy is always true, so awayGauge is the
                            // counter that gets reset.
                            if (!forward.enemy)
                                homeGauge = 0;
                            else
                                awayGauge = 0;

                        }
                    } else {
                        // The right-swing box starts at x itself. A ball in the far left of
                        // the item is not hit on this swing.
                        if (ball.posX >= forward.x && ball.posX <= forward.x + 21 && ball.posY >= forward.y + 9 && ball.posY <= forward.y + 25) {
                            flightStep = 0;
                            bounceStep = 0;
                            // This mirrors the left swing: the ball is sent 300 to the right, and
                            // shotRight is set to true.
                            ball.targetX = ball.posX + 300;
                            ball.targetY = ball.posY;
                            ball.launchHard();
                            active = true;
                            specialKind = forward.specialKind;
                            shotRight = true;
                            ball.specialShot = true;
                            specialShooterTeam = forward.team;
                            specialShooterName = forward.name;
                            ball.specialKind = forward.specialKind;
                            if (!forward.enemy)
                                homeGauge = 0;
                            else
                                awayGauge = 0;

                        }
                    }
                }
            }
        }
    }

	
	int launched;
	
	// Moves the named goalkeeper for one step
	public void updateKeeper(String name) {
		// Stays null when no entry has this name, and then the method does nothing.
		EntityData keeper = null;
		// Reads exactly ten entries, so players must hold at least ten elements or elementAt throws.
		for (int i = 0; i < 10; i++) {
			EntityData candidate = (EntityData)players.elementAt(i);
			if (candidate.name.equals(name)) {
				keeper = candidate;
				break;
			}
		}
		if (keeper == null) {
			return;
		}
		// Each side has its own actor: it returns to its home spot while the
		// ball is on the other side, and chases the ball while it is near.
		if (keeper.attacksRight == true) {
			// While it has the ball, the actor plays its serve move instead of tracking the ball.
			if (keeper.hasBall != true) {
				// The ball is on the other side of the screen
				if (ball.groundX > 265) {
					// Steps of 5 stop once within 5 of home, so the actor never overshoots. For
					// example, x 60 becomes 55.
					if (Math.abs(44 - keeper.x) > 5) {
						if (44 >= keeper.x) {
							// The % 100 keeps the lower two digits and only swaps the hundreds
							// digit: 2xx faces right, 1xx faces left. For example, 215 becomes 115
							// and 115 becomes 215.
							keeper.facing = (keeper.facing % 100) + 200;
						} else {
							keeper.facing = (keeper.facing % 100) + 100;
						}
						if (keeper.x != 44) {
							// The sign of (44 - x) divided by its absolute value is +1 or -1.
							// The guard above keeps the divisor from being zero.
							keeper.x = keeper.x + (((44 - keeper.x) / Math.abs(44 - keeper.x)) * 5);
						}
						keeper.movingX = true;
					}
					// y returns to 157 in steps of 3, the vertical step used throughout.
					if (Math.abs(157 - keeper.y) > 3) {
						if (keeper.y != 157) {
							keeper.y = keeper.y + (((157 - keeper.y) / Math.abs(157 - keeper.y)) * 3);
						}
						keeper.movingY = true;
					}
					if ((Math.abs(44 - keeper.x) <= 5) && (Math.abs(157 - keeper.y) <= 3)) {
						// movingX and movingY record whether x and y moved this tick, so both are
						// cleared once the actor is home.
						keeper.movingX = false;
						keeper.movingY = false;
					}
				} else {
					// The ball is on this side of the screen
					if (ball.groundX < 80) {
						if (ball.groundX > keeper.x + 8) {
							// The target is to the right
							keeper.facing = (keeper.facing % 100) + 200;
						} else {
							// The target is to the left
							keeper.facing = (keeper.facing % 100) + 100;
						}
						// The ball's reference point is offset by (6, 2) and tested against a box
						// from 8 left to 33 right of x and 50 down from y.
						if (ball.groundX + 6 >= keeper.x - 8 && ball.groundX + 6 <= keeper.x + 33
						&& ball.groundY + 2 >= keeper.y && ball.groundY + 2 <= keeper.y + 50) {
							// The dive (action 6) only starts when the ball is in the field (zone
							// 0) and at least 8 below the keeper's top.
							if (ball.zone == 0 && ball.groundY >= keeper.y + 8 && keeper.hasBall == false) {
								keeper.action = 6;
							}
						} else {
							if (Math.abs(ball.groundX - keeper.x) > 5) {
								keeper.x = keeper.x + (((ball.groundX - keeper.x) / Math.abs(ball.groundX - keeper.x)) * 5);
								keeper.movingX = true;
							} else {
								keeper.movingX = false;
							}
						}
					} else {
						// Home for this side is x = 44.
						if (44 > keeper.x) {
							// The home spot is to the right
							keeper.facing = (keeper.facing % 100) + 200;
						} else {
							// The home spot is to the left
							keeper.facing = (keeper.facing % 100) + 100;
						}
						if (Math.abs(44 - keeper.x) > 5) {
							if (keeper.x != 44) {
								keeper.x = keeper.x + (((44 - keeper.x) / Math.abs(44 - keeper.x)) * 5);
							}
							keeper.movingX = true;
						} else {
							keeper.movingX = false;
							// At home the actor is turned to face right, toward the other side.
							keeper.facing = (keeper.facing % 100) + 200;
						}
					}
					// Aims the actor's centre row (y + 21) at the ball, staying between 152 and
					// 196.
					if (ball.groundY > keeper.y + 21) {
						if (Math.abs(ball.groundY - (keeper.y + 21)) > 3) {
							// Move the keeper down
							if (keeper.y + 21 < 196) {
								keeper.y = keeper.y + 3;
								keeper.movingY = true;
							} else {
								keeper.movingY = false;
							}
						} else {
							keeper.movingY = false;
						}
					} else if (ball.groundY < keeper.y + 21) {
						if (Math.abs(ball.groundY - (keeper.y + 21)) > 3) {
							if (keeper.y + 21 > 152) {
								keeper.y = keeper.y - 3;
								keeper.movingY = true;
							} else {
								keeper.movingY = false;
							}
						} else {
							keeper.movingY = false;
						}
					}
				}
			} else {
				// Serve position for this side is (92, 170).
				movePlayer(keeper.x, keeper.y, 92, 170, keeper.facing, keeper.name, keeper.enemy);
				
				// Once the move is finished, send the ball off
				if (keeper.action == 0) {
					keeper.facing = (keeper.facing % 100) + 200;
					keeper.action = 2;
					keeper.passFrame = 1;
					keeper.hasBall = false;
					keeper.controlled = false;
					ball.held = false;
					ball.targetX = 285;
					ball.targetY = 186;
					ball.launch();
					// A launch distance over 100 sets flightStep instead of rollStep, and the angle
					// is left unchanged.
					if (ball.distance > 100) {
						flightStep = 1;
					} else {
						ball.updateAngle();
						rollStep = 1;
					}
					// Only non-enemy entries are made controlled, and only when their role is 1.
					for (int i = 0; i < 10; i++) {
						EntityData player = (EntityData)players.elementAt(i);
						if (player.enemy == false) {
							if (player.role == 1) {
								player.controlled = true;
							} else {
								player.controlled = false;
							}
						}
					}
				}
			}
		} else {
			if (keeper.hasBall != true) {
				// The ball is on the other side of the screen
				if (ball.groundX <= 265) {
					// This side mirrors the one above. Home is x = 466, and the ball counts as
					// here past 265.
					if (Math.abs(466 - keeper.x) > 5) {
						if (466 > keeper.x) {
							keeper.facing = (keeper.facing % 100) + 200;
						} else {
							keeper.facing = (keeper.facing % 100) + 100;
						}
						keeper.x = keeper.x + (((466 - keeper.x) / Math.abs(466 - keeper.x)) * 5);
						keeper.movingX = true;
					}
					if (Math.abs(157 - keeper.y) > 3) {
						keeper.y = keeper.y + (((157 - keeper.y) / Math.abs(157 - keeper.y)) * 3);
						keeper.movingY = true;
					}
					if ((Math.abs(466 - keeper.x) <= 5) && (Math.abs(157 - keeper.y) <= 3)) {
						keeper.movingX = false;
						keeper.movingY = false;
					}
				} else {
					// The ball is on this side of the screen
					if (ball.groundX > 447) {
						if (ball.groundX > keeper.x) {
							// The target is to the right
							keeper.facing = (keeper.facing % 100) + 200;
						} else {
							// The target is to the left
							keeper.facing = (keeper.facing % 100) + 100;
						}
						if (ball.groundX + 6 >= keeper.x - 8 && ball.groundX + 6 <= keeper.x + 33
						&& ball.groundY + 2 >= keeper.y && ball.groundY + 2 <= keeper.y + 50) {
							if (ball.zone == 0 && ball.groundY >= keeper.y + 8 && keeper.hasBall == false) {
								keeper.action = 6;
							}
						} else {
							if (Math.abs(ball.groundX - keeper.x) > 5) {
								keeper.x = keeper.x + (((ball.groundX - keeper.x) / Math.abs(ball.groundX - keeper.x)) * 5);
								keeper.movingX = true;
							} else {
								keeper.movingX = false;
							}
						}
					} else {
						if (466 > keeper.x) {
							// The home spot is to the right
							keeper.facing = (keeper.facing % 100) + 200;
						} else {
							// The home spot is to the left
							keeper.facing = (keeper.facing % 100) + 100;
						}
						if (Math.abs(466 - keeper.x) > 5) {
							keeper.x = keeper.x + (((466 - keeper.x) / Math.abs(466 - keeper.x)) * 5);
							keeper.movingX = true;
						} else {
							keeper.movingX = false;
							keeper.facing = (keeper.facing % 100) + 100;
						}
					}
					if (ball.groundY > keeper.y + 21) {
						if (Math.abs(ball.groundY - (keeper.y + 21)) > 3) {
							// Move the keeper down
							if (keeper.y + 21 < 196) {
								keeper.y = keeper.y + 3;
								keeper.movingY = true;
							} else {
								keeper.movingY = false;
							}
						} else {
							keeper.movingY = false;
						}
					} else if (ball.groundY < keeper.y + 21) {
						if (Math.abs(ball.groundY - (keeper.y + 21)) > 3) {
							if (keeper.y + 21 > 152) {
								keeper.y = keeper.y - 3;
								keeper.movingY = true;
							} else {
								keeper.movingY = false;
							}
						} else {
							keeper.movingY = false;
						}
					}
				}
			} else {
				// Serve position for this side is (438, 170).
				movePlayer(keeper.x, keeper.y, 438, 170, keeper.facing, keeper.name, keeper.enemy);
				
				// Once the move is finished, send the ball off
				if (keeper.action == 0) {
					keeper.facing = (keeper.facing % 100) + 100;
					keeper.action = 2;
					keeper.passFrame = 1;
					keeper.hasBall = false;
					keeper.controlled = false;
					ball.held = false;
					// The ball is aimed back across at (240, 129).
					ball.targetX = 240;
					ball.targetY = 129;
					ball.launch();
					if (ball.distance > 100) {
						flightStep = 1;
					} else {
						ball.updateAngle();
						rollStep = 1;
					}
					for (int i = 0; i < 10; i++) {
						EntityData player = (EntityData)players.elementAt(i);
						if (player.enemy == false) {
							if (player.role == 1) {
								player.controlled = true;
							} else {
								player.controlled = false;
							}
						}
					}
				}
			}
		}
	}
	
	
	public void pause() {
		
	}
	
	public void resume() {
		
	}

    Image faceLeftImage;
    Image faceRightImage;
    Image shadowImage;
    Image iconImage;
    Image badgeImage;
    Image boltImage;
    Image burnImage;
    int dy2 = 0;
    int frameCounter;

    /**
     * Runs one game step and draws all ten units. It first resolves attack hits, then ball
     * reactions and pick-ups, then advances the per-state timers, and finally draws the face,
     * shadow, body, ball and badge. Hits and catches change state before the timers advance, so a
     * unit that is struck shows its new state in this same frame.
     */
    public void updateAndDrawPlayers(Graphics graphics) {
        // The loop reads exactly ten entries, so players must hold at least ten EntityData objects.
        // With fewer, elementAt throws ArrayIndexOutOfBoundsException partway through a frame. The
        // order matters: units earlier in the list are moved and drawn first, and later ones are
        // painted over them.
        for(int index = 0; index < 10; index++) {
            EntityData entityData = (EntityData)players.elementAt(index);
            // an attacking or thrown unit knocks back the others in reach
            if(entityData.action == 3 || entityData.action == 6) {
                for(int otherIndex = 0; otherIndex < 10; otherIndex++) {
                    if(otherIndex == index) {
                        continue;
                    }
                    EntityData other = (EntityData)players.elementAt(otherIndex);
                    // A hit lands only on the first two frames of the attack (tackleFrame 1 or 2). It
                    // reaches units within 8 of the attacker's y and within 20 of its x.
                    // Units already in action 4 are skipped, so one unit is not struck
                    // again while it is still being knocked back.
                    if(entityData.tackleFrame >= 1 && entityData.tackleFrame <= 2 && other.action != 4 && other.y >= entityData.y - 8 && other.y <= entityData.y + 8) {
                        // An attacker facing 2 sends the victim to facing 1, and an attacker
                        // facing 1 sends it to facing 2. The victim ends up facing the attacker,
                        // and the action 4 movement below then pushes it away.
                        if(entityData.facing / 100 == 2) {
                            if(other.x <= entityData.x + 20 && other.x >= entityData.x - 20) {
                                if(other.hasBall) {
                                    // Only attackers with role != 0 add to the counters. An
                                    // attacker with technique 10 adds 2, technique 9 adds 1 and 8
                                    // adds nothing. homeGauge counts hits on enemy units and
                                    // awayGauge counts hits on non-enemy units, and each is capped
                                    // at 8.
                                    if(other.enemy && entityData.role != 0) {
                                        if(entityData.technique == 10) {
                                            homeGauge += 2;
                                        } else if(entityData.technique == 9) {
                                            homeGauge += 1;
                                        } else if(entityData.technique == 8) {
                                            homeGauge += 0;
                                        }
                                        if(homeGauge > 8) {
                                            homeGauge = 8;
                                        }
                                    }
                                    if(!other.enemy && entityData.role != 0) {
                                        if(entityData.technique == 10) {
                                            awayGauge += 2;
                                        } else if(entityData.technique == 9) {
                                            awayGauge += 1;
                                        } else if(entityData.technique == 8) {
                                            awayGauge += 0;
                                        }
                                        if(awayGauge > 8) {
                                            awayGauge = 8;
                                        }
                                    }
                                }
                                // The direction lives in the hundreds digit of facing (1 or 2), and the
                                // lower two digits hold the face sprite cell. Taking facing % 100
                                // and adding 100 or 200 turns the unit without losing its cell.
                                // For example, 237 becomes 137, and its face column 3 and row 7
                                // stay the same.
                                other.facing = other.facing % 100 + 100;
                                // If the struck unit was holding the ball, it lets go. hasBall and
                                // ball.held must be cleared together, or the ball stays attached
                                // to a unit that is no longer marked as its holder.
                                if(other.hasBall) {
                                    other.hasBall = false;
                                    ball.held = false;
                                }
                                // fallFrame is set to 1 directly rather than left to count up from 0.
                                // The knock-back step and the action 4 sprite therefore start on
                                // their first frame during this same update.
                                other.action = 4;
                                other.fallFrame = 1;
                            }
                        } else if(other.x >= entityData.x - 20 && other.x <= entityData.x + 20) {
                            if(other.hasBall) {
                                if(other.enemy && entityData.role != 0) {
                                    if(entityData.technique == 10) {
                                        homeGauge += 2;
                                    } else if(entityData.technique == 9) {
                                        homeGauge += 1;
                                    } else if(entityData.technique == 8) {
                                        homeGauge += 0;
                                    }
                                    if(homeGauge > 8) {
                                        homeGauge = 8;
                                    }
                                }
                                if(!other.enemy && entityData.role != 0) {
                                    if(entityData.technique == 10) {
                                        awayGauge += 2;
                                    } else if(entityData.technique == 9) {
                                        awayGauge += 1;
                                    } else if(entityData.technique == 8) {
                                        awayGauge += 0;
                                    }
                                    if(awayGauge > 8) {
                                        awayGauge = 8;
                                    }
                                }
                            }
                            other.facing = other.facing % 100 + 200;
                            if(other.hasBall) {
                                other.hasBall = false;
                                ball.held = false;
                            }
                            other.action = 4;
                            other.fallFrame = 1;
                        }
                    }
                }
            }
            // The ball only affects units during a special shot. A unit whose name equals
            // specialShooterName and whose team equals specialShooterTeam is left out, and both
            // must match for it to be excluded. hitFrame == 0 keeps units already in an action 8–10
            // reaction from being hit again.
            if(ball.specialShot && (!entityData.name.equals(specialShooterName) || entityData.team != specialShooterTeam) && entityData.hitFrame == 0) {
                // ball.specialKind selects the reaction: 0 gives action 10, 2 gives action 9, 3 gives action
                // 8, and 1 or 4 give a knock-back (action 4). The y window is measured from the
                // ball's ground point and is widest for 0 (−51 to +10). The x window is −21 to +12
                // in every case.
                if(ball.specialKind == 0) {
                    if(shotRight) {
                        if(entityData.y >= ball.groundY - 51 && entityData.y <= ball.groundY + 10 && entityData.x >= ball.groundX - 21 && entityData.x <= ball.groundX + 12) {
                            entityData.action = 10;
                            // Setting hitFrame to 1 starts the 8–10 timer. The update below raises it
                            // each frame and sends the unit back to action 4 once it passes 12.
                            entityData.hitFrame = 1;
                        }
                    } else if(entityData.y >= ball.groundY - 51 && entityData.y <= ball.groundY + 10 && entityData.x >= ball.groundX - 21 && entityData.x <= ball.groundX + 12) {
                        entityData.action = 10;
                        entityData.hitFrame = 1;
                    }
                } else if(ball.specialKind == 1) {
                    if(shotRight) {
                        if(entityData.y >= ball.groundY - 42 && entityData.y <= ball.groundY + 4 && entityData.x >= ball.groundX - 21 && entityData.x <= ball.groundX + 12) {
                            entityData.action = 4;
                        }
                    } else if(entityData.y >= ball.groundY - 42 && entityData.y <= ball.groundY + 4 && entityData.x >= ball.groundX - 21 && entityData.x <= ball.groundX + 12) {
                        entityData.action = 4;
                    }
                } else if(ball.specialKind == 2) {
                    if(shotRight) {
                        if(entityData.y >= ball.groundY - 50 && entityData.y <= ball.groundY + 4 && entityData.x >= ball.groundX - 21 && entityData.x <= ball.groundX + 12) {
                            entityData.action = 9;
                            entityData.hitFrame = 1;
                        }
                    } else if(entityData.y >= ball.groundY - 50 && entityData.y <= ball.groundY + 4 && entityData.x >= ball.groundX - 21 && entityData.x <= ball.groundX + 12) {
                        entityData.action = 9;
                        entityData.hitFrame = 1;
                    }
                } else if(ball.specialKind == 3) {
                    if(shotRight) {
                        if(entityData.y >= ball.groundY - 50 && entityData.y <= ball.groundY + 4 && entityData.x >= ball.groundX - 21 && entityData.x <= ball.groundX + 12) {
                            entityData.action = 8;
                            entityData.hitFrame = 1;
                        }
                    } else if(entityData.y >= ball.groundY - 50 && entityData.y <= ball.groundY + 4 && entityData.x >= ball.groundX - 21 && entityData.x <= ball.groundX + 12) {
                        entityData.action = 8;
                        entityData.hitFrame = 1;
                    }
                } else if(ball.specialKind == 4) {
                    if(shotRight) {
                        if(entityData.y >= ball.groundY - 42 && entityData.y <= ball.groundY + 4 && entityData.x >= ball.groundX - 21 && entityData.x <= ball.groundX + 12) {
                            entityData.action = 4;
                        }
                    } else if(entityData.y >= ball.groundY - 42 && entityData.y <= ball.groundY + 4 && entityData.x >= ball.groundX - 21 && entityData.x <= ball.groundX + 12) {
                        entityData.action = 4;
                    }
                }
            }
            // A unit can pick up the ball only when no special shot is under way and the unit is
            // not already in a reaction. If nobody holds it (ball.held false), any unit that is not
            // knocked back (4) or in action 2 may catch it. Otherwise only a unit in action 6 can
            // take it away from the holder.
            if(!ball.specialShot && entityData.hitFrame == 0) {
                if(!ball.held) {
                    if(entityData.action != 4 && entityData.action != 2) {
                        if(entityData.role == 0) {
                            // Units with role == 0 use one catch zone from −14 to +19 in x and
                            // keep their facing. They also need the ball's posY to be at least
                            // y + 5, which is looser than the + 12 required of other units.
                            if(ball.groundY >= entityData.y + 15 && ball.groundY <= entityData.y + 30 && ball.groundX >= entityData.x - 14 && ball.groundX <= entityData.x + 19 && ball.posY >= entityData.y + 5) {
                                entityData.hasBall = true;
                                ball.held = true;
                                // The ball is placed at the unit's hand: 11 to the left of its x,
                                // and 16 below its y. Clearing the flight and bounce values starts
                                // the next throw from rest.
                                ball.posX = entityData.x - 11;
                                ball.posY = entityData.y + 16;
                                flightStep = 0;
                                bounceStep = 0;
                                ball.delay = 0;
                                ball.dx = 0;
                                ball.dy = 0;
                                ball.height = 0;
                                ball.power = 0;
                                entityData.action = 1;
                            }
                        } else if(ball.groundY >= entityData.y + 15 && ball.groundY <= entityData.y + 30) {
                            if(ball.groundX >= entityData.x - 14 && ball.groundX <= entityData.x + 2) {
                                if(ball.posY >= entityData.y + 12) {
                                    entityData.facing = entityData.facing % 100 + 100;
                                    entityData.hasBall = true;
                                    ball.held = true;
                                    ball.posX = entityData.x - 11;
                                    ball.posY = entityData.y + 16;
                                    flightStep = 0;
                                    bounceStep = 0;
                                    ball.delay = 0;
                                    ball.dx = 0;
                                    ball.dy = 0;
                                    ball.height = 0;
                                    ball.power = 0;
                                }
                            } else if(ball.groundX > entityData.x + 2 && ball.groundX <= entityData.x + 19 && ball.posY >= entityData.y + 12) {
                                entityData.facing = entityData.facing % 100 + 200;
                                entityData.hasBall = true;
                                ball.held = true;
                                ball.posX = entityData.x + 17;
                                ball.posY = entityData.y + 16;
                                flightStep = 0;
                                bounceStep = 0;
                                ball.dx = 0;
                                ball.dy = 0;
                                ball.height = 0;
                                ball.power = 0;
                            }
                        }
                    }
                } else if(entityData.action == 6) {
                    if(entityData.role == 0) {
                        if(ball.groundY >= entityData.y + 15 && ball.groundY <= entityData.y + 30 && ball.groundX >= entityData.x - 14 && ball.groundX <= entityData.x + 19 && ball.posY >= entityData.y + 5) {
                            // Before the diving keeper takes hold, every unit's hasBall flag is
                            // cleared, so that at most one unit is ever marked as holding the
                            // ball.
                            for(int j = 0; j < 10; j++) {
                                EntityData entry = (EntityData)players.elementAt(j);
                                entry.hasBall = false;
                                ball.held = false;
                            }

                            entityData.hasBall = true;
                            ball.held = true;
                            ball.posX = entityData.x - 11;
                            ball.posY = entityData.y + 16;
                            flightStep = 0;
                            bounceStep = 0;
                            ball.dx = 0;
                            ball.dy = 0;
                            ball.height = 0;
                            ball.power = 0;
                            entityData.action = 1;
                        }
                    } else if(ball.groundY >= entityData.y + 15 && ball.groundY <= entityData.y + 30) {
                        if(ball.groundX >= entityData.x - 14 && ball.groundX <= entityData.x + 2) {
                            if(ball.posY >= entityData.y + 12) {
                                // Every holder flag is cleared first for the same reason: only the
                                // unit that dives for the ball may keep hasBall set.
                                for(int j = 0; j < 10; j++) {
                                    EntityData entry = (EntityData)players.elementAt(j);
                                    entry.hasBall = false;
                                }

                                entityData.facing = entityData.facing % 100 + 100;
                                entityData.hasBall = true;
                                ball.held = true;
                                ball.posX = entityData.x - 11;
                                ball.posY = entityData.y + 16;
                                flightStep = 0;
                                bounceStep = 0;
                                ball.dx = 0;
                                ball.dy = 0;
                                ball.height = 0;
                                ball.power = 0;
                            }
                        } else if(ball.groundX > entityData.x + 2 && ball.groundX <= entityData.x + 19 && ball.posY >= entityData.y + 12) {
                            for(int j = 0; j < 10; j++) {
                                EntityData entry = (EntityData)players.elementAt(j);
                                entry.hasBall = false;
                            }

                            entityData.facing = entityData.facing % 100 + 200;
                            entityData.hasBall = true;
                            ball.held = true;
                            ball.posX = entityData.x + 17;
                            ball.posY = entityData.y + 16;
                            flightStep = 0;
                            bounceStep = 0;
                            ball.dx = 0;
                            ball.dy = 0;
                            ball.height = 0;
                            ball.power = 0;
                        }
                    }
                }
            }
            // While paused is false, each action has its own frame counter. The counter rises
            // while the unit stays in that action and resets to 0 in any other action, so every
            // animation starts from frame 0 when it is entered. When paused is true, nothing is
            // counted and the sprites stay on their current frame.
            if(!paused) {
                if(entityData.action == 0) {
                    entityData.standFrame++;
                } else {
                    entityData.standFrame = 0;
                }
                if(entityData.action == 1) {
                    entityData.runFrame++;
                } else {
                    entityData.runFrame = 0;
                }
                if(entityData.action == 2) {
                    entityData.passFrame++;
                } else {
                    entityData.passFrame = 0;
                }
                if(entityData.action == 3) {
                    // Attack movement applies on tackleFrame 1 and 2. Facing 1 moves toward lower x
                    // and stops once x is 25 or below. Facing 2 moves toward higher x and stops once
                    // x reaches 500. The step equals power (8, 9 or 10), and any other power does
                    // not move.
                    entityData.tackleFrame++;
                    if(entityData.tackleFrame == 1 || entityData.tackleFrame == 2) {
                        if(entityData.facing / 100 == 1) {
                            if(entityData.x > 25) {
                                if(entityData.power == 10) {
                                    entityData.x -= 10;
                                } else if(entityData.power == 9) {
                                    entityData.x -= 9;
                                } else if(entityData.power == 8) {
                                    entityData.x -= 8;
                                }
                            }
                        } else if(entityData.x < 500) {
                            if(entityData.power == 10) {
                                entityData.x += 10;
                            } else if(entityData.power == 9) {
                                entityData.x += 9;
                            } else if(entityData.power == 8) {
                                entityData.x += 8;
                            }
                        }
                    }
                } else {
                    entityData.tackleFrame = 0;
                }
                if(entityData.action == 4) {
                    // The knock-back moves the other way from an attack: facing 1 is pushed toward
                    // higher x and facing 2 toward lower x. It moves 8 per frame, on fallFrame 1 and 2
                    // only, within the same 25 to 500 bounds.
                    entityData.fallFrame++;
                    if(entityData.fallFrame == 1 || entityData.fallFrame == 2) {
                        if(entityData.facing / 100 == 1) {
                            if(entityData.x < 500) {
                                entityData.x += 8;
                            }
                        } else if(entityData.x > 25) {
                            entityData.x -= 8;
                        }
                    }
                } else {
                    entityData.fallFrame = 0;
                }
                if(entityData.action == 5) {
                    entityData.shotFrame++;
                } else {
                    entityData.shotFrame = 0;
                }
                if(entityData.action == 6) {
                    // A diving unit closes in on the ball by 8 per frame on each axis. It
                    // compares the ball's centre (posX + 5, posY + 9) with its own (x + 8, y +
                    // 25). Since it never stops, it swings ±8 around the ball once it arrives.
                    entityData.diveFrame++;
                    if(ball.posX + 5 > entityData.x + 8) {
                        entityData.x += 8;
                    } else {
                        entityData.x -= 8;
                    }
                    if(ball.posY + 9 > entityData.y + 25) {
                        entityData.y += 8;
                    } else {
                        entityData.y -= 8;
                    }
                } else {
                    entityData.diveFrame = 0;
                }
                if(entityData.action == 7) {
                    entityData.specialFrame++;
                } else {
                    entityData.specialFrame = 0;
                }
                // For actions 8–10, hitFrame is the reaction timer. After 12 frames the unit returns to a
                // knock-back with fallFrame 1, so the action 4 sprite shows right away.
                if(entityData.action >= 8 && entityData.action <= 10) {
                    entityData.hitFrame++;
                    if(entityData.hitFrame > 12) {
                        entityData.action = 4;
                        entityData.hitFrame = 0;
                        entityData.fallFrame = 1;
                    }
                } else {
                    entityData.hitFrame = 0;
                }
            }
            // Positions are in world space, and the camera offset changes them to screen space.
            // The −6 raises every sprite so that its foot point matches the shadow.
            int screenX = entityData.x - cameraX;
            int screenY = (entityData.y - cameraY) - 6;
            // The swing effect shows for tackleFrame 1 to 4. It is clipped to one 32×10 cell, and
            // the strip is shifted left by (tackleFrame − 1) × 32 to show that frame. Facing 1 draws
            // it to the right of the unit with slideFogRImg, and facing 2 draws it to the left with
            // slideFogImg.
            if(entityData.tackleFrame > 0 && entityData.tackleFrame < 5) {
                if(entityData.facing / 100 == 1) {
                    graphics.setClip(screenX + 10, screenY + 22, 32, 10);
                    graphics.drawImage(slideFogRImg, (screenX + 10) - (entityData.tackleFrame - 1) * 32, screenY + 22, 20);
                } else {
                    graphics.setClip(screenX - 27, screenY + 22, 32, 10);
                    graphics.drawImage(slideFogImg, (screenX - 27) - (entityData.tackleFrame - 1) * 32, screenY + 22, 20);
                }
            }
            // The tens digit of facing picks the face column and the ones digit picks the row. For
            // example, 137 gives faceColumn 3 and faceRow 7, while the hundreds digit (the
            // direction) is left out.
            entityData.faceColumn = entityData.facing % 100 / 10;
            entityData.faceRow = entityData.facing % 10;
            // rowOffset shifts the face sheet down by six 21‑pixel rows. Only the two bodyType 1 /
            // action 7 poses set it.
            int rowOffset = 0;
            // faceOffsetY and faceOffsetX are the face's y and x offsets from the body for each
            // pose. They are chosen by bodyType, action and that action's frame counter, and the
            // sign of faceOffsetX usually follows facing.
            if(entityData.action == 0) {
                if(entityData.bodyType == 0) {
                    if(entityData.standFrame % 8 <= 3) {
                        entityData.faceOffsetY = 0;
                    } else {
                        entityData.faceOffsetY = 1;
                    }
                    if(entityData.facing / 100 == 1) {
                        entityData.faceOffsetX = 0;
                    } else {
                        entityData.faceOffsetX = -2;
                    }
                } else if(entityData.bodyType == 1) {
                    if(entityData.standFrame % 8 <= 3) {
                        entityData.faceOffsetY = -1;
                    } else {
                        entityData.faceOffsetY = 0;
                    }
                    if(entityData.facing / 100 == 1) {
                        entityData.faceOffsetX = 0;
                    } else {
                        entityData.faceOffsetX = -2;
                    }
                } else if(entityData.bodyType == 2) {
                    if(entityData.standFrame % 8 <= 3) {
                        entityData.faceOffsetY = -2;
                    } else {
                        entityData.faceOffsetY = -1;
                    }
                    if(entityData.facing / 100 == 1) {
                        entityData.faceOffsetX = 0;
                    } else {
                        entityData.faceOffsetX = -2;
                    }
                }
            } else if(entityData.action == 1) {
                if(entityData.bodyType == 0) {
                    // In action 1 the face bobs on the odd frames of a four-frame cycle (runFrame %
                    // 4 of 1 or 3).
                    if(entityData.runFrame % 4 != 1 && entityData.runFrame % 4 != 3) {
                        entityData.faceOffsetY = 0;
                    } else {
                        entityData.faceOffsetY = 1;
                    }
                    if(entityData.facing / 100 == 1) {
                        entityData.faceOffsetX = -2;
                    } else {
                        entityData.faceOffsetX = 1;
                    }
                } else if(entityData.bodyType == 1) {
                    if(entityData.runFrame % 4 != 1 && entityData.runFrame % 4 != 3) {
                        entityData.faceOffsetY = -1;
                    } else {
                        entityData.faceOffsetY = 0;
                    }
                    if(entityData.facing / 100 == 1) {
                        entityData.faceOffsetX = -2;
                    } else {
                        entityData.faceOffsetX = 0;
                    }
                } else if(entityData.bodyType == 2) {
                    if(entityData.runFrame % 4 != 1 && entityData.runFrame % 4 != 3) {
                        entityData.faceOffsetY = -2;
                    } else {
                        entityData.faceOffsetY = -1;
                    }
                    if(entityData.facing / 100 == 1) {
                        entityData.faceOffsetX = -1;
                    } else {
                        entityData.faceOffsetX = -1;
                    }
                }
            } else if(entityData.action == 2) {
                if(entityData.bodyType == 0) {
                    if(entityData.facing / 100 == 1) {
                        entityData.faceOffsetX = -3;
                    } else {
                        entityData.faceOffsetX = 2;
                    }
                } else if(entityData.bodyType == 1) {
                    if(entityData.facing / 100 == 1) {
                        entityData.faceOffsetX = -2;
                    } else {
                        entityData.faceOffsetX = 1;
                    }
                } else if(entityData.bodyType == 2) {
                    if(entityData.facing / 100 == 1) {
                        entityData.faceOffsetX = -3;
                        entityData.faceOffsetY = -1;
                    } else {
                        entityData.faceOffsetX = 1;
                        entityData.faceOffsetY = -1;
                    }
                }
            } else if(entityData.action == 3) {
                if(entityData.bodyType == 0) {
                    entityData.faceOffsetY = 4;
                    if(entityData.facing / 100 == 1) {
                        entityData.faceOffsetX = 5;
                    } else {
                        entityData.faceOffsetX = -5;
                    }
                } else if(entityData.bodyType == 1) {
                    entityData.faceOffsetY = 6;
                    if(entityData.facing / 100 == 1) {
                        entityData.faceOffsetX = 6;
                    } else {
                        entityData.faceOffsetX = -8;
                    }
                } else if(entityData.bodyType == 2) {
                    entityData.faceOffsetY = 5;
                    if(entityData.facing / 100 == 1) {
                        entityData.faceOffsetX = 6;
                    } else {
                        entityData.faceOffsetX = -7;
                    }
                }
            } else if(entityData.action == 4) {
                if(entityData.bodyType == 0) {
                    if(entityData.fallFrame == 1) {
                        entityData.faceOffsetY = 0;
                        if(entityData.facing / 100 == 1) {
                            entityData.faceOffsetX = 3;
                        } else {
                            entityData.faceOffsetX = -3;
                        }
                    } else {
                        entityData.faceOffsetY = 4;
                        if(entityData.facing / 100 == 1) {
                            entityData.faceOffsetX = 6;
                        } else {
                            entityData.faceOffsetX = -5;
                        }
                    }
                } else if(entityData.bodyType == 1) {
                    if(entityData.fallFrame == 1) {
                        entityData.faceOffsetY = -2;
                        if(entityData.facing / 100 == 1) {
                            entityData.faceOffsetX = 3;
                        } else {
                            entityData.faceOffsetX = -6;
                        }
                    } else {
                        entityData.faceOffsetY = 4;
                        if(entityData.facing / 100 == 1) {
                            entityData.faceOffsetX = 4;
                        } else {
                            entityData.faceOffsetX = -4;
                        }
                    }
                } else if(entityData.bodyType == 2) {
                    if(entityData.fallFrame == 1) {
                        entityData.faceOffsetY = 0;
                        if(entityData.facing / 100 == 1) {
                            entityData.faceOffsetX = 3;
                        } else {
                            entityData.faceOffsetX = -5;
                        }
                    } else {
                        entityData.faceOffsetY = 5;
                        if(entityData.facing / 100 == 1) {
                            entityData.faceOffsetX = 5;
                        } else {
                            entityData.faceOffsetX = -7;
                        }
                    }
                }
            } else if(entityData.action == 5) {
                if(entityData.bodyType == 0) {
                    if(entityData.shotFrame >= 2 && entityData.shotFrame <= 4) {
                        entityData.faceOffsetY = 1;
                        if(entityData.facing / 100 == 1) {
                            entityData.faceOffsetX = 3;
                        } else {
                            entityData.faceOffsetX = -5;
                        }
                    } else {
                        entityData.faceOffsetY = 1;
                        if(entityData.facing / 100 == 1) {
                            entityData.faceOffsetX = -5;
                        } else {
                            entityData.faceOffsetX = 3;
                        }
                    }
                } else if(entityData.bodyType == 1) {
                    if(entityData.shotFrame >= 2 && entityData.shotFrame <= 4) {
                        entityData.faceOffsetY = -1;
                        if(entityData.facing / 100 == 1) {
                            entityData.faceOffsetX = 4;
                        } else {
                            entityData.faceOffsetX = -4;
                        }
                    } else {
                        entityData.faceOffsetY = 0;
                        if(entityData.facing / 100 == 1) {
                            entityData.faceOffsetX = -3;
                        } else {
                            entityData.faceOffsetX = 1;
                        }
                    }
                } else if(entityData.bodyType == 2) {
                    if(entityData.shotFrame >= 2 && entityData.shotFrame <= 4) {
                        entityData.faceOffsetY = -1;
                        if(entityData.facing / 100 == 1) {
                            entityData.faceOffsetX = 5;
                        } else {
                            entityData.faceOffsetX = -7;
                        }
                    } else {
                        entityData.faceOffsetY = -1;
                        if(entityData.facing / 100 == 1) {
                            entityData.faceOffsetX = 0;
                        } else {
                            entityData.faceOffsetX = 0;
                        }
                    }
                }
            } else if(entityData.action == 6) {
                if(entityData.bodyType == 0 && entityData.diveFrame == 1) {
                    entityData.faceOffsetY = 5;
                    if(entityData.facing / 100 == 1) {
                        entityData.faceOffsetX = -3;
                    } else {
                        entityData.faceOffsetX = -1;
                    }
                }
            } else if(entityData.action == 7) {
                if(entityData.bodyType == 0) {
                    if(entityData.specialFrame == 2 || entityData.specialFrame == 3) {
                        entityData.faceOffsetY = 1;
                        if(entityData.facing / 100 == 1) {
                            entityData.faceOffsetX = 3;
                        } else {
                            entityData.faceOffsetX = -5;
                        }
                    } else {
                        entityData.faceOffsetY = 1;
                        if(entityData.facing / 100 == 1) {
                            entityData.faceOffsetX = -5;
                        } else {
                            entityData.faceOffsetX = 3;
                        }
                    }
                } else if(entityData.bodyType == 1) {
                    if(entityData.specialFrame == 2) {
                        entityData.faceOffsetY = 3;
                        // Unlike the other branches, these poses test facing 2 (facing / 100 == 2)
                        // instead of facing 1, so the two faceOffsetX values are the other way round.
                        if(entityData.facing / 100 == 2) {
                            entityData.faceOffsetX = 3;
                        } else {
                            entityData.faceOffsetX = -5;
                        }
                    } else if(entityData.specialFrame == 3) {
                        entityData.faceOffsetY = 10;
                        entityData.faceOffsetX = 0;
                        rowOffset = 6;
                    } else if(entityData.specialFrame == 4) {
                        entityData.faceOffsetY = 8;
                        if(entityData.facing / 100 == 2) {
                            entityData.faceOffsetX = -1;
                        } else {
                            entityData.faceOffsetX = 0;
                        }
                        rowOffset = 6;
                    } else if(entityData.specialFrame == 5) {
                        entityData.faceOffsetY = 3;
                        if(entityData.facing / 100 == 2) {
                            entityData.faceOffsetX = -6;
                        } else {
                            entityData.faceOffsetX = 5;
                        }
                    } else {
                        entityData.faceOffsetY = 0;
                        if(entityData.facing / 100 == 1) {
                            entityData.faceOffsetX = 0;
                        } else {
                            entityData.faceOffsetX = -2;
                        }
                    }
                } else if(entityData.bodyType == 2) {
                    // When specialFrame is 2, faceOffsetY is set to 1 here, but the else below always sets it
                    // again to 0.
                    if(entityData.specialFrame == 2) {
                        entityData.faceOffsetY = 1;
                    }
                    if(entityData.specialFrame >= 3 && entityData.specialFrame <= 5) {
                        entityData.faceOffsetY = -6;
                    } else {
                        entityData.faceOffsetY = 0;
                    }
                }
            }
            // Sprites are culled with a margin of 15 pixels in x and 27 in y, so units partly off
            // screen are still drawn. Units in an action 8–10 reaction (hitFrame != 0) draw no face.
            if(screenX >= -15 && screenX <= screenWidth + 15 && screenY >= -27 && screenY <= screenHeight + 27 && entityData.hitFrame == 0) {
                if(entityData.facing / 100 == 1) {
                    // The clip plus shifted drawImage shows one 21×21 cell of the face sheet, at
                    // column faceColumn and row faceRow + rowOffset. Anchor 20 is TOP | LEFT.
                    graphics.setClip(screenX + entityData.faceOffsetX, screenY + entityData.faceOffsetY, 21, 21);
                    graphics.drawImage(faceLeftImage, (screenX - 21 * entityData.faceColumn) + entityData.faceOffsetX, (screenY - 21 * (entityData.faceRow + rowOffset)) + entityData.faceOffsetY, 20);
                } else {
                    graphics.setClip(screenX + entityData.faceOffsetX, screenY + entityData.faceOffsetY, 21, 21);
                    graphics.drawImage(faceRightImage, (screenX - 21 * entityData.faceColumn) + entityData.faceOffsetX, (screenY - 21 * (entityData.faceRow + rowOffset)) + entityData.faceOffsetY, 20);
                }
            }
            int bodyX = screenX - 3;
            int bodyY = screenY + 7;
            // bodyRow picks the body sheet row: 0 for facing 1 and 1 for facing 2. bodyType 1 units
            // in action 7 use the other row, which the sheet holds as the mirrored pose.
            if(entityData.facing / 100 == 1) {
                entityData.bodyRow = 0;
            } else {
                entityData.bodyRow = 1;
            }
            if(entityData.bodyType == 1 && entityData.action == 7) {
                if(entityData.facing / 100 == 1) {
                    entityData.bodyRow = 1;
                } else {
                    entityData.bodyRow = 0;
                }
            }
            graphics.setClip(bodyX + 2, bodyY + 21, 21, 7);
            // The shadow switches between two 21‑pixel frames on each frame of action 1. In every
            // other state runFrame is 0, so the first frame is used.
            graphics.drawImage(shadowImage, (bodyX + 2) - (entityData.runFrame % 2) * 21, bodyY + 21, 20);
            // bodyType picks which body sheet and frame table the unit uses. Each table gives
            // bodyColumn as the 25‑pixel column to draw.
            if(entityData.bodyType == 0) {
                int offsetX = 0;
                int offsetY = 0;
                // When an action's counter runs past that pose's last frame, the unit goes back to
                // action 0. Limits differ between the bodyType tables: for example, an attack ends
                // after tackleFrame 6, 5 or 4.
                if(entityData.action == 0) {
                    if(entityData.standFrame % 8 <= 3) {
                        entityData.bodyColumn = 3;
                    } else {
                        entityData.bodyColumn = 4;
                    }
                } else if(entityData.action == 1) {
                    if(entityData.runFrame % 4 == 1) {
                        entityData.bodyColumn = 5;
                    } else if(entityData.runFrame % 4 == 2) {
                        entityData.bodyColumn = 6;
                    } else if(entityData.runFrame % 4 == 3) {
                        entityData.bodyColumn = 7;
                    } else if(entityData.runFrame % 4 == 0) {
                        entityData.bodyColumn = 6;
                    }
                } else if(entityData.action == 2) {
                    if(entityData.passFrame >= 2 && entityData.passFrame <= 4) {
                        entityData.bodyColumn = 9;
                    } else if(entityData.passFrame > 4) {
                        entityData.action = 0;
                    }
                } else if(entityData.action == 3) {
                    if(entityData.tackleFrame == 1 || entityData.tackleFrame == 2) {
                        entityData.bodyColumn = 13;
                    } else if(entityData.tackleFrame > 6) {
                        entityData.action = 0;
                    }
                } else if(entityData.action == 4) {
                    if(entityData.fallFrame == 1) {
                        entityData.bodyColumn = 15;
                    } else if(entityData.fallFrame == 2) {
                        entityData.bodyColumn = 16;
                    } else if(entityData.fallFrame > 7) {
                        entityData.action = 0;
                    }
                } else if(entityData.action == 5) {
                    // On frames 2–4 of action 5 the body shifts 7 pixels against the facing direction,
                    // toward positive x for facing 1. bodyType 1 and 2 use 4 and 6.
                    if(entityData.shotFrame >= 2 && entityData.shotFrame <= 4) {
                        entityData.bodyColumn = 8;
                        if(entityData.facing / 100 == 1) {
                            offsetX = 7;
                        } else {
                            offsetX = -7;
                        }
                    } else if(entityData.shotFrame == 5) {
                        entityData.bodyColumn = 9;
                    } else if(entityData.shotFrame > 5) {
                        entityData.action = 0;
                    }
                } else if(entityData.action == 6) {
                    if(entityData.diveFrame == 1) {
                        entityData.bodyColumn = 0;
                    } else if(entityData.diveFrame > 1) {
                        entityData.action = 0;
                    }
                } else if(entityData.action == 7) {
                    if(entityData.specialFrame == 2 || entityData.specialFrame == 3) {
                        entityData.bodyColumn = 8;
                        if(entityData.facing / 100 == 1) {
                            offsetX = 7;
                        } else {
                            offsetX = -7;
                        }
                    } else if(entityData.specialFrame == 4 || entityData.specialFrame == 5) {
                        entityData.bodyColumn = 9;
                    } else if(entityData.specialFrame > 5) {
                        entityData.action = 0;
                    }
                } else if(entityData.action >= 8 && entityData.action <= 10) {
                }
                // The body uses the same culling margins as the face, measured from the body
                // origin (3 left and 7 below the face).
                if(bodyX >= -15 && bodyX <= screenWidth + 15 && bodyY >= -27 && bodyY <= screenHeight + 27) {
                    if(entityData.hitFrame == 0) {
                        if(!entityData.enemy) {
                            graphics.setClip(bodyX + offsetX, bodyY + offsetY, 25, 25);
                            // Body cells are 25×25. Column bodyColumn and row bodyRow are selected by
                            // shifting the whole sheet up and left.
                            graphics.drawImage(homeFatImage, (bodyX + offsetX) - entityData.bodyColumn * 25, (bodyY + offsetY) - entityData.bodyRow * 25, 20);
                        } else {
                            graphics.setClip(bodyX + offsetX, bodyY + offsetY, 25, 25);
                            graphics.drawImage(awayFatImage, (bodyX + offsetX) - entityData.bodyColumn * 25, (bodyY + offsetY) - entityData.bodyRow * 25, 20);
                        }
                    } else if(entityData.action == 8) {
                        graphics.setClip(bodyX, bodyY, 32, 31);
                        // The action 8 effect cycles through three 32×31 frames using hitFrame % 3.
                        graphics.drawImage(burnImage, bodyX - (entityData.hitFrame % 3) * 32, bodyY - entityData.bodyRow * 31, 20);
                    } else if(entityData.action == 9) {
                        // Action 9 stays on frame 0 while hitFrame is 2–9 and then steps through frames
                        // 1–3 as hitFrame goes from 10 to 12.
                        if(entityData.hitFrame >= 2 && entityData.hitFrame <= 9) {
                            graphics.setClip(bodyX, bodyY, 30, 34);
                            graphics.drawImage(freezeImg, bodyX, bodyY - entityData.bodyRow * 34, 20);
                        } else {
                            graphics.setClip(bodyX, bodyY, 30, 34);
                            graphics.drawImage(freezeImg, bodyX - (entityData.hitFrame - 9) * 30, bodyY - entityData.bodyRow * 34, 20);
                        }
                    } else if(entityData.action == 10) {
                        graphics.setClip(bodyX, bodyY, 25, 28);
                        // Action 10 switches between two 25×28 frames following frameCounter, not the
                        // unit's own timer.
                        graphics.drawImage(boltImage, bodyX - (frameCounter % 2) * 25, bodyY - entityData.bodyRow * 28, 20);
                    }
                }
            } else if(entityData.bodyType == 1) {
                int offsetX = 0;
                int offsetY = 0;
                if(entityData.action == 0) {
                    if(entityData.standFrame % 8 <= 3) {
                        entityData.bodyColumn = 0;
                    } else {
                        entityData.bodyColumn = 1;
                    }
                } else if(entityData.action == 1) {
                    if(entityData.runFrame % 4 == 1) {
                        entityData.bodyColumn = 2;
                    } else if(entityData.runFrame % 4 == 2) {
                        entityData.bodyColumn = 3;
                    } else if(entityData.runFrame % 4 == 3) {
                        entityData.bodyColumn = 4;
                    } else if(entityData.runFrame % 4 == 0) {
                        entityData.bodyColumn = 3;
                    }
                } else if(entityData.action == 2) {
                    if(entityData.passFrame >= 2 && entityData.passFrame <= 4) {
                        entityData.bodyColumn = 5;
                    } else if(entityData.passFrame > 4) {
                        entityData.action = 0;
                    }
                } else if(entityData.action == 3) {
                    if(entityData.tackleFrame == 1 || entityData.tackleFrame == 2) {
                        entityData.bodyColumn = 9;
                    } else if(entityData.tackleFrame > 5) {
                        entityData.action = 0;
                    }
                } else if(entityData.action == 4) {
                    if(entityData.fallFrame == 1) {
                        entityData.bodyColumn = 14;
                    } else if(entityData.fallFrame == 2) {
                        entityData.bodyColumn = 15;
                    } else if(entityData.fallFrame > 8) {
                        entityData.action = 0;
                    }
                } else if(entityData.action == 5) {
                    if(entityData.shotFrame >= 2 && entityData.shotFrame <= 4) {
                        entityData.bodyColumn = 20;
                        if(entityData.facing / 100 == 1) {
                            offsetX = 4;
                        } else {
                            offsetX = -4;
                        }
                    } else if(entityData.shotFrame == 5) {
                        entityData.bodyColumn = 5;
                    } else if(entityData.shotFrame > 5) {
                        entityData.action = 0;
                    }
                } else if(entityData.action == 7) {
                    if(entityData.specialFrame == 2) {
                        entityData.bodyColumn = 10;
                        // In action 7 the body is raised by 5 or 10 pixels for the middle frames.
                        // offsetY is only subtracted here, so it stays 0 or negative.
                        offsetY -= 5;
                    } else if(entityData.specialFrame == 3) {
                        entityData.bodyColumn = 11;
                        offsetY -= 10;
                    } else if(entityData.specialFrame == 4) {
                        entityData.bodyColumn = 12;
                        offsetY -= 10;
                    } else if(entityData.specialFrame == 5) {
                        entityData.bodyColumn = 13;
                        offsetY -= 5;
                    } else if(entityData.specialFrame > 5) {
                        // When action 7 ends, bodyColumn and bodyRow are reset here as well. The body
                        // cell drawn this frame is then already the idle pose with the row
                        // matching the unit's facing.
                        entityData.action = 0;
                        entityData.bodyColumn = 0;
                        if(entityData.facing / 100 == 1) {
                            entityData.bodyRow = 0;
                        } else {
                            entityData.bodyRow = 1;
                        }
                    }
                }
                if(bodyX >= -15 && bodyX <= screenWidth + 15 && bodyY >= -27 && bodyY <= screenHeight + 27) {
                    if(entityData.hitFrame == 0) {
                        if(!entityData.enemy) {
                            graphics.setClip(bodyX + offsetX, bodyY + offsetY, 25, 25);
                            graphics.drawImage(homeNormalImage, (bodyX + offsetX) - entityData.bodyColumn * 25, (bodyY + offsetY) - entityData.bodyRow * 25, 20);
                        } else {
                            graphics.setClip(bodyX + offsetX, bodyY + offsetY, 25, 25);
                            graphics.drawImage(awayNormalImage, (bodyX + offsetX) - entityData.bodyColumn * 25, (bodyY + offsetY) - entityData.bodyRow * 25, 20);
                        }
                    } else if(entityData.action == 8) {
                        graphics.setClip(bodyX, bodyY, 32, 31);
                        graphics.drawImage(burnImage, bodyX - (entityData.hitFrame % 3) * 32, bodyY - entityData.bodyRow * 31, 20);
                    } else if(entityData.action == 9) {
                        if(entityData.hitFrame >= 2 && entityData.hitFrame <= 9) {
                            graphics.setClip(bodyX, bodyY, 30, 34);
                            graphics.drawImage(freezeImg, bodyX, bodyY - entityData.bodyRow * 34, 20);
                        } else {
                            graphics.setClip(bodyX, bodyY, 30, 34);
                            graphics.drawImage(freezeImg, bodyX - (entityData.hitFrame - 9) * 30, bodyY - entityData.bodyRow * 34, 20);
                        }
                    } else if(entityData.action == 10) {
                        graphics.setClip(bodyX, bodyY, 25, 28);
                        graphics.drawImage(boltImage, bodyX - (frameCounter % 2) * 25, bodyY - entityData.bodyRow * 28, 20);
                    }
                }
            } else if(entityData.bodyType == 2) {
                int offsetX = 0;
                int offsetY = 0;
                if(entityData.action == 0) {
                    if(entityData.standFrame % 8 <= 3) {
                        entityData.bodyColumn = 0;
                    } else {
                        entityData.bodyColumn = 1;
                    }
                } else if(entityData.action == 1) {
                    if(entityData.runFrame % 4 == 1) {
                        entityData.bodyColumn = 2;
                    } else if(entityData.runFrame % 4 == 2) {
                        entityData.bodyColumn = 0;
                    } else if(entityData.runFrame % 4 == 3) {
                        entityData.bodyColumn = 3;
                    } else if(entityData.runFrame % 4 == 0) {
                        entityData.bodyColumn = 0;
                    }
                } else if(entityData.action == 2) {
                    if(entityData.passFrame >= 2 && entityData.passFrame <= 4) {
                        entityData.bodyColumn = 4;
                    } else if(entityData.passFrame > 4) {
                        entityData.action = 0;
                    }
                } else if(entityData.action == 3) {
                    if(entityData.tackleFrame == 1 || entityData.tackleFrame == 2) {
                        entityData.bodyColumn = 8;
                    } else if(entityData.tackleFrame > 4) {
                        entityData.action = 0;
                    }
                } else if(entityData.action == 4) {
                    if(entityData.fallFrame == 1) {
                        entityData.bodyColumn = 9;
                    } else if(entityData.fallFrame == 2) {
                        entityData.bodyColumn = 10;
                    } else if(entityData.fallFrame > 9) {
                        entityData.action = 0;
                    }
                } else if(entityData.action == 5) {
                    if(entityData.shotFrame >= 2 && entityData.shotFrame <= 4) {
                        entityData.bodyColumn = 15;
                        if(entityData.facing / 100 == 1) {
                            offsetX = 6;
                        } else {
                            offsetX = -6;
                        }
                    } else if(entityData.shotFrame == 5) {
                        entityData.bodyColumn = 4;
                    } else if(entityData.shotFrame > 5) {
                        entityData.action = 0;
                    }
                } else if(entityData.action == 7) {
                    if(entityData.specialFrame == 2) {
                        entityData.bodyColumn = 5;
                    } else if(entityData.specialFrame == 3) {
                        entityData.bodyColumn = 6;
                        offsetY -= 5;
                    } else if(entityData.specialFrame == 4 || entityData.specialFrame == 5) {
                        entityData.bodyColumn = 4;
                        offsetY -= 5;
                    } else if(entityData.specialFrame > 5) {
                        entityData.action = 0;
                    }
                }

                if(bodyX >= -15 && bodyX <= screenWidth + 15 && bodyY >= -27 && bodyY <= screenHeight + 27) {
                    if(entityData.hitFrame == 0) {
                        if(!entityData.enemy) {
                            graphics.setClip(bodyX + offsetX, bodyY + offsetY, 25, 25);
                            graphics.drawImage(homeThinImage, (bodyX + offsetX) - entityData.bodyColumn * 25, (bodyY + offsetY) - entityData.bodyRow * 25, 20);
                        } else {
                            graphics.setClip(bodyX + offsetX, bodyY + offsetY, 25, 25);
                            graphics.drawImage(awayThinImage, (bodyX + offsetX) - entityData.bodyColumn * 25, (bodyY + offsetY) - entityData.bodyRow * 25, 20);
                        }
                    } else if(entityData.action == 8) {
                        graphics.setClip(bodyX, bodyY, 32, 31);
                        graphics.drawImage(burnImage, bodyX - (entityData.hitFrame % 3) * 32, bodyY - entityData.bodyRow * 31, 20);
                    } else if(entityData.action == 9) {
                        if(entityData.hitFrame >= 2 && entityData.hitFrame <= 9) {
                            graphics.setClip(bodyX, bodyY, 30, 34);
                            graphics.drawImage(freezeImg, bodyX, bodyY - entityData.bodyRow * 34, 20);
                        } else {
                            graphics.setClip(bodyX, bodyY, 30, 34);
                            graphics.drawImage(freezeImg, bodyX - (entityData.hitFrame - 9) * 30, bodyY - entityData.bodyRow * 34, 20);
                        }
                    } else if(entityData.action == 10) {
                        graphics.setClip(bodyX, bodyY, 25, 28);
                        graphics.drawImage(boltImage, bodyX - (frameCounter % 2) * 25, bodyY - entityData.bodyRow * 28, 20);
                    }
                }
            }
            // the ball is drawn over the unit it overlaps
            if(ball.posX > entityData.x - 11 && ball.posX < entityData.x + 25 && ball.posY > entityData.y + 14 && ball.posY < entityData.y + 36) {
                drawBall(graphics);
            }
            if(entityData.controlled) {
                // The badge is an 11×11 cell above the body, animated with frameCounter like the
                // action 10 effect.
                graphics.setClip(bodyX + 8, bodyY - 16, 11, 11);
                graphics.drawImage(badgeImage, (bodyX + 8) - (frameCounter % 2) * 11, bodyY - 16, 20);
            }
            // Every draw above leaves a small clip in place, so the full-screen clip is restored
            // before the next unit and before any later drawing.
            graphics.setClip(0, 0, screenWidth, screenHeight);
            graphics.setColor(0);
            if(entityData.role == 0 && entityData.enemy) {
            }
            if(entityData.name.equals("\u5415\u5e03") && !entityData.enemy) {
            }
            if(entityData.name.equals("\u5415\u5e03") && entityData.enemy) {
            }
            if(entityData.role == 4 && entityData.enemy) {
            }
            if(entityData.hasBall) {
            }
        }

    }

  private String[] resourceNames;
  private int[] resourceOffsets;
  private int archivePos;
  Image buttonIcon;
  int anyKeyHeld = 0;
  int leftHeld = 0;
  int rightHeld = 0;
  int upHeld = 0;
  int downHeld = 0;
  int fireKeyHeld = 0;
  int key0Held = 0;
  int key7Held = 0;
  int key9Held = 0;
  int starKeyHeld = 0;
  int poundHeld = 0;
  int upPressed = 0;
  int downPressed = 0;
  int leftPressed = 0;
  int rightPressed = 0;
  int firePressed = 0;
  int rightSoftPressed = 0;
  int key0Pressed = 0;
  int key7Pressed = 0;
  int key9Pressed = 0;
  int starPressed = 0;
  int poundPressed = 0;
  protected boolean isOver = false;
  protected boolean isVisible = true;
  Image hudImage;
  Image digitFont;
  Image digitSheet;
  Image fireBallLImage;
  Image fireBallRImage;
  boolean requestedFullRedraw;
  int comboRight;

  /**
   * Draws the current action sprite only while ball.delay is positive. Sheets are horizontal
   * strips: the clip shows one cell, and the image is shifted left by the frame index times the
   * cell width. For example, with a 59-px cell and frameCounter % 3 = 2, the image is drawn 118 px
   * left.
   */
  public void drawSpecialShot(Graphics graphics) {
    if (ball.delay > 0)
      if (specialKind == 0) {
        if (shotRight) {
          // The clip is left set after this method returns, so later drawing must reset it.
          graphics.setClip(ball.groundX - 47 - cameraX, ball.groundY - 27 - cameraY, 59, 41);
          graphics.drawImage(goldenBallRImg, ball.groundX - 47 - cameraX - frameCounter % 3 * 59, ball.groundY - 27 - cameraY, 20);
        } else {
          graphics.setClip(ball.groundX - 2 - cameraX, ball.groundY - 27 - cameraY, 59, 41);
          graphics.drawImage(goldenBallLImg, ball.groundX - 2 - cameraX - frameCounter % 3 * 59, ball.groundY - 27 - cameraY, 20);
        }
      } else if (specialKind == 1) {
        if (shotRight)
          graphics.drawImage(woodBallRImg, ball.groundX - 33 - cameraX, ball.groundY - 20 - cameraY, 20);
        else
          graphics.drawImage(woodBallLImg, ball.groundX - 6 - cameraX, ball.groundY - 20 - cameraY, 20);
      } else if (specialKind == 2) {
        if (shotRight) {
          graphics.setClip(ball.groundX - 60 - cameraX, ball.groundY - 25 - cameraY, 74, 32);
          graphics.drawImage(waterBallRImg, ball.groundX - 60 - cameraX - frameCounter % 4 * 74, ball.groundY - 25 - cameraY, 20);
        } else {
          graphics.setClip(ball.groundX - 2 - cameraX, ball.groundY - 25 - cameraY, 74, 32);
          graphics.drawImage(waterBallLImg, ball.groundX - 2 - cameraX - frameCounter % 4 * 74, ball.groundY - 25 - cameraY, 20);
        }
      } else if (specialKind == 3) {
        if (shotRight) {
          graphics.setClip(ball.groundX - 60 - cameraX, ball.groundY - 25 - cameraY, 74, 32);
          graphics.drawImage(fireBallRImage, ball.groundX - 60 - cameraX - frameCounter % 4 * 74, ball.groundY - 25 - cameraY, 20);
        } else {
          graphics.setClip(ball.groundX - 2 - cameraX, ball.groundY - 25 - cameraY, 74, 32);
          graphics.drawImage(fireBallLImage, ball.groundX - 2 - cameraX - frameCounter % 4 * 74, ball.groundY - 25 - cameraY, 20);
        }
      } else if (specialKind == 4)
        if (shotRight) {
          graphics.setClip(ball.groundX - 65 - cameraX, ball.groundY - 18 - cameraY, 76, 22);
          graphics.drawImage(sandBallRImg, ball.groundX - 65 - cameraX - frameCounter % 5 * 76, ball.groundY - 18 - cameraY, 20);
        } else {
          graphics.setClip(ball.groundX - cameraX, ball.groundY - 18 - cameraY, 76, 22);
          graphics.drawImage(sandBallLImg, ball.groundX - cameraX - frameCounter % 5 * 76, ball.groundY - 18 - cameraY, 20);
        }
  }

  public void drawGoals(Graphics graphics) {
    // Culling test: the image is drawn only when its anchor lies within a margin of the screen, 37
    // px horizontally and 78 px vertically.
    if (2 - cameraX >= -37 && 2 - cameraX <= screenWidth + 37 && 127 - cameraY >= -78 && 127 - cameraY <= screenHeight + 78) {
      graphics.setClip(0, 0, screenWidth, screenHeight);
      graphics.drawImage(leftGoalImg, 2 - cameraX, 127 - cameraY, 20);
      // Redraws the ball over this image when the ball is inside this small zone, so the ball
      // appears in front of it.
      if ((ball.groundX > 0) && (ball.groundX < 40) && (ball.groundY >= 203) && (ball.groundY < 218))
        drawBall(graphics);
    }
    if (490 - cameraX >= -37 && 490 - cameraX <= screenWidth + 37 && 127 - cameraY >= -78 && 127 - cameraY <= screenHeight + 78) {
      graphics.setClip(0, 0, screenWidth, screenHeight);
      graphics.drawImage(rightGoalImg, 490 - cameraX, 127 - cameraY, 20);
      if ((ball.groundX > 480) && (ball.groundX < 520) && (ball.groundY >= 203) && (ball.groundY < 218))
        drawBall(graphics);
    }
  }

  /**
   * Assumes players holds at least 10 entries, otherwise elementAt throws.
   */
  public void drawHud(Graphics graphics) {
    EntityData player = null;
    graphics.setClip(0, 0, screenWidth, screenHeight);
    graphics.drawImage(hudImage, (screenWidth - 56) / 2, 284, 20);
    graphics.setColor(0);
    graphics.drawRect(0 + 35, 0 + 9, 4, 4);
    graphics.drawRect(0 + 35, 0 + 15, 4, 4);
    graphics.setColor(16777215);
    graphics.fillRect(0 + 36, 0 + 10, 3, 3);
    graphics.fillRect(0 + 36, 0 + 16, 3, 3);
    // minimap markers
    for (int i = 0; i < 10; i++) {
      player = (EntityData) players.elementAt(i);
      if (!player.enemy)
        graphics.setColor(11927301);
      else
        graphics.setColor(0);
      // The minimap scales world coordinates by 1/9 and offsets by 91,282. For example, a player
      // at x 180, y 90 appears at 111,292.
      graphics.fillRect(59 + player.x / 9 + 0 + 32, 170 + player.y / 9 + 0 + 112, 2, 2);
      if (player.controlled) {
        graphics.setColor(16777215);
        graphics.drawRect(59 - 1 + player.x / 9 + 0 + 32, 170 - 1 + player.y / 9 + 0 + 112, 2, 2);
      }
    }
    graphics.setColor(16711680);
    graphics.drawRect(59 + ball.posX / 9 + 0 + 32, 170 + ball.posY / 9 + 0 + 112, 3, 3);
    graphics.setColor(16777215);
    graphics.fillRoundRect(79 - 10, 283, 10, 34, 3, 3);
    graphics.fillRoundRect(screenWidth - 81 + 10, 283, 10, 34, 3, 3);
    // The gauges grow upward 4 px per level from y 312, and level 8 blinks every 2 frames.
    if (homeGauge == 1) {
      graphics.setColor(2, 179, 254);
      graphics.fillRect(81 - 10, 312, 7, 4);
    } else if (homeGauge == 2) {
      graphics.setColor(2, 179, 254);
      graphics.fillRect(81 - 10, 312 - 4, 7, 8);
    } else if (homeGauge == 3) {
      graphics.setColor(2, 179, 254);
      graphics.fillRect(81 - 10, 312 - 8, 7, 12);
    } else if (homeGauge == 4) {
      graphics.setColor(2, 179, 254);
      graphics.fillRect(81 - 10, 312 - 12, 7, 16);
    } else if (homeGauge == 5) {
      graphics.setColor(2, 179, 254);
      graphics.fillRect(81 - 10, 312 - 16, 7, 20);
    } else if (homeGauge == 6) {
      graphics.setColor(2, 179, 254);
      graphics.fillRect(81 - 10, 312 - 20, 7, 24);
    } else if (homeGauge == 7) {
      graphics.setColor(2, 179, 254);
      graphics.fillRect(81 - 10, 312 - 24, 7, 28);
    } else if (homeGauge == 8) {
      if (frameCounter % 4 < 2)
        graphics.setColor(134, 229, 253);
      else
        graphics.setColor(2, 179, 254);
      graphics.fillRect(81 - 10, 312 - 28, 7, 32);
    }
    if (awayGauge == 1) {
      graphics.setColor(2, 179, 254);
      graphics.fillRect(screenWidth - 69, 312, 7, 4);
    } else if (awayGauge == 2) {
      graphics.setColor(2, 179, 254);
      graphics.fillRect(screenWidth - 69, 312 - 4, 7, 8);
    } else if (awayGauge == 3) {
      graphics.setColor(2, 179, 254);
      graphics.fillRect(screenWidth - 69, 312 - 8, 7, 12);
    } else if (awayGauge == 4) {
      graphics.setColor(2, 179, 254);
      graphics.fillRect(screenWidth - 69, 312 - 12, 7, 16);
    } else if (awayGauge == 5) {
      graphics.setColor(2, 179, 254);
      graphics.fillRect(screenWidth - 69, 312 - 16, 7, 20);
    } else if (awayGauge == 6) {
      graphics.setColor(2, 179, 254);
      graphics.fillRect(screenWidth - 69, 312 - 20, 7, 24);
    } else if (awayGauge == 7) {
      graphics.setColor(2, 179, 254);
      graphics.fillRect(screenWidth - 69, 312 - 24, 7, 28);
    } else if (awayGauge == 8) {
      if (frameCounter % 4 < 2)
        graphics.setColor(134, 229, 253);
      else
        graphics.setColor(2, 179, 254);
      graphics.fillRect(screenWidth - 69, 312 - 28, 7, 32);
    }
    graphics.setColor(0);
    graphics.drawRoundRect(70, 284, 7, 31, 2, 2);
    graphics.drawRoundRect(screenWidth - 70, 284, 7, 31, 2, 2);
    graphics.setColor(0);
    for (int i = 0; i < 8; i++) {
      graphics.drawLine(81 - 11, 284 + i * 4, 87 - 11, 284 + i * 4);
      graphics.drawLine(screenWidth - 81 + 11, 284 + i * 4, screenWidth - 75 + 11, 284 + i * 4);
    }
    // Icon indices above 5 are shifted down by 2 to skip two unused sheet cells.
    drawSpriteFrame(graphics, 27 + 0 - 11, 288 + 0, 21, 21, countryIndexA > 5 ? countryIndexA - 2 : countryIndexA, countryImg);
    drawSpriteFrame(graphics, screenWidth - 16 - 21, 288 + 0, 21, 21, countryIndexB > 5 ? countryIndexB - 2 : countryIndexB, countryImg);
    graphics.setClip(43, 293, 7, 9);
    // The digit strip has 7-px glyphs. Shifting it left by digit*7 under a 7-px clip shows that
    // digit. Values of 100 or more give an offset beyond the strip.
    graphics.drawImage(digitSheet, 11 - homeScore / 10 * 7 + 0 + 32, 293, 20);
    graphics.setClip(49, 293, 7, 9);
    graphics.drawImage(digitSheet, 17 - homeScore % 10 * 7 + 0 + 32, 293, 20);
    graphics.setClip(184, 293, 7, 9);
    graphics.drawImage(digitSheet, 152 - awayScore / 10 * 7 + 0 + 32, 293, 20);
    graphics.setClip(190, 293, 7, 9);
    graphics.drawImage(digitSheet, 158 - awayScore % 10 * 7 + 0 + 32, 293, 20);
    graphics.setClip(19, 8, 7, 14);
    graphics.drawImage(digitFont, 19 + 0, 8, 20);
    graphics.setClip(27, 8, 7, 14);
    // elapsedTicks is read as tenths of a second: /600 gives minutes, %600/100 gives tens of
    // seconds, and %100/10 gives seconds. For example, 1234 shows 2:03.
    graphics.drawImage(digitFont, 27 - elapsedTicks / 600 * 7 + 0, 8, 20);
    graphics.setClip(42, 8, 7, 14);
    graphics.drawImage(digitFont, 42 - elapsedTicks % 600 / 100 * 7 + 0, 8, 20);
    graphics.setClip(50, 8, 7, 14);
    graphics.drawImage(digitFont, 50 - elapsedTicks % 100 / 10 * 7 + 0, 8, 20);
  }

  /**
   * Two families of flags are set: "held" flags are cleared on release, while "pressed" flags stay
   * set until clearKeys, so a short tap is not lost between frames. Negative codes -5, -6 and -7
   * are matched before game actions.
   */
  public void keyPressed(int keyCode) {
    this.anyKeyHeld = 1;
    if (keyCode == -6)
      this.leftSoftPressed = 1;
    else if (keyCode == -5) {
      this.firePressed = 1;
      this.fireKeyHeld = 1;
    } else if (keyCode == -7) {
      this.rightSoftPressed = 1;
    } else {
      switch (getGameAction(keyCode)) {
        case Canvas.LEFT:
          this.leftHeld = 1;
          this.leftPressed = 1;
          break;
        case Canvas.RIGHT:
          this.rightHeld = 1;
          this.rightPressed = 1;
          break;
        case Canvas.UP:
          this.upHeld = 1;
          this.upPressed = 1;
          break;
        case Canvas.DOWN:
          this.downHeld = 1;
          this.downPressed = 1;
          break;
        case Canvas.FIRE:
          this.fireKeyHeld = 1;
          this.firePressed = 1;
          break;
      }
      // Only positive codes are checked against characters: '0', '7', '9', '*' and '#'.
      if (keyCode > 0)
        switch (keyCode) {
          case Canvas.KEY_NUM0:
            this.key0Pressed = 1;
            this.key0Held = 1;
            break;
          case Canvas.KEY_NUM7:
            this.key7Pressed = 1;
            this.key7Held = 1;
            break;
          case Canvas.KEY_NUM9:
            this.key9Pressed = 1;
            this.key9Held = 1;
            break;
          case Canvas.KEY_STAR:
            this.starPressed = 1;
            this.starKeyHeld = 1;
            break;
          case Canvas.KEY_POUND:
            this.poundPressed = 1;
            this.poundHeld = 1;
            break;
        }
    }
  }

  public void keyReleased(int keyCode) {
    this.anyKeyHeld = 0;
    // A release of -5 skips the game-action and digit checks.
    if (keyCode == -5)
      this.fireKeyHeld = 0;
    else {
      switch (getGameAction(keyCode)) {
        case Canvas.LEFT:
          this.leftHeld = 0;
          break;
        case Canvas.RIGHT:
          this.rightHeld = 0;
          break;
        case Canvas.UP:
          this.upHeld = 0;
          break;
        case Canvas.DOWN:
          this.downHeld = 0;
          break;
        case Canvas.FIRE:
          this.fireKeyHeld = 0;
          break;
      }
      if (keyCode > 0)
        switch (keyCode) {
          case Canvas.KEY_NUM0:
            this.key0Held = 0;
            break;
          case Canvas.KEY_NUM7:
            this.key7Held = 0;
            break;
          case Canvas.KEY_NUM9:
            this.key9Held = 0;
            break;
          case Canvas.KEY_STAR:
            this.starKeyHeld = 0;
            break;
          case Canvas.KEY_POUND:
            this.poundHeld = 0;
            break;
        }
    }
  }

  /**
   * Clears only the one-shot "pressed" flags. The held flags follow key releases instead.
   */
  public void clearKeys() {
    this.upPressed = 0;
    this.downPressed = 0;
    this.leftPressed = 0;
    this.rightPressed = 0;
    this.leftSoftPressed = 0;
    this.firePressed = 0;
    this.rightSoftPressed = 0;
    this.key0Pressed = 0;
    this.key7Pressed = 0;
    this.key9Pressed = 0;
    this.starPressed = 0;
    this.poundPressed = 0;
  }

  /**
   * Clears held direction flags too, because a release that happened while hidden is never
   * delivered.
   */
  public void showNotify() {
    this.isVisible = true;
    clearKeys();
    this.upHeld = 0;
    this.downHeld = 0;
    this.leftHeld = 0;
    this.rightHeld = 0;
  }

  /**
   * Pauses only if the canvas had been visible. isVisible itself is never cleared here.
   */
  public void hideNotify() {
    if (this.isVisible)
      pauseGame();
  }

  public void pauseGame() {
    this.engine.sound.controlBackMusic(2);
    this.paused = true;
  }

  /**
   * Reads passAll and the ranking (names and scores) from the first record of the "file" store,
   * the one saveData writes. If the store is empty, they keep their current values. Errors are
   * only printed.
   */
  void loadData() {
    try {
      RecordStore store = RecordStore.openRecordStore("file", true);
      // keepUpdated is true, so the enumeration tracks changes to the store. It must be destroyed
      // before the store is closed.
      RecordEnumeration records = store.enumerateRecords(null, null, true);
      if (records.hasNextElement()) {
        int i = records.nextRecordId();
        ByteArrayInputStream bytesIn = new ByteArrayInputStream(store.getRecord(i));
        DataInputStream in = new DataInputStream(bytesIn);
        this.passAll=in.readInt();
        for (int j = 0; j < this.rankScores.length; j++) {
          this.rankNames[j] = in.readUTF();
          this.rankScores[j] = in.readInt();
        }
      }
      records.destroy();
      store.closeRecordStore();
      return;
    } catch (Exception e) {
      System.out.println("error in loadData--" + e.toString());
    }
  }

  /**
   * Stores passAll as a 4-byte int, then each ranking name and score. The first record found is
   * overwritten, so the store holds one record after the first save.
   */
  void saveData() {
    try {
      ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytesOut);
      out.writeInt(this.passAll);
      for (int j = 0; j < this.rankScores.length; j++) {
        out.writeUTF(this.rankNames[j]);
        out.writeInt(this.rankScores[j]);
      }
      byte[] record = bytesOut.toByteArray();
      RecordStore store = RecordStore.openRecordStore("file", true);
      RecordEnumeration records = store.enumerateRecords(null, null, true);
      records.reset();
      if (records.hasNextElement()) {
        int i = records.nextRecordId();
        store.setRecord(i, record, 0, record.length);
      } else {
        store.addRecord(record, 0, record.length);
      }
      records.destroy();
      store.closeRecordStore();
      return;
    } catch (Exception e) {
      System.out.println("error in storeData--" + e.toString());
    }
  }

  /**
   * Bubble sort in descending order of rankScores, swapping rankNames in step so each name
   * stays paired with its score. Equal scores are never swapped, so their order is kept.
   */
  void sortRanking() {
    for (int i = 0; i < this.rankScores.length - 1; i++) {
      for (int j = 0; j < this.rankScores.length - 1 - i; j++) {

        if (this.rankScores[j] < this.rankScores[j + 1]) {
          int k = this.rankScores[j];
          String str = this.rankNames[j];
          this.rankScores[j] = this.rankScores[(j + 1)];
          this.rankNames[j] = this.rankNames[(j + 1)];
          this.rankScores[(j + 1)] = k;
          this.rankNames[(j + 1)] = str;
        }
      }
    }
  }

  /**
   * Opens the archive "<second>.bin" and decodes the entry "<first>.png" from it. Switching
   * archives between calls forces a reparse of the header each time.
   */
  Image loadImage(String name, String archive) {
    Image image;
    openArchive(archive + ".bin");
    byte[] bytes = readArchiveEntry(name + ".png");
    image = Image.createImage(bytes, 0, bytes.length);
    return image;
  }

  /**
   * Keeps one archive open at a time. Opening the name already open does nothing, so a run of
   * loadImage calls on one archive reuses the parsed index and the live stream. Any failure in
   * header parsing is swallowed, leaving the index partly filled or null.
   */
  public void openArchive(String name) {
    if (this.archiveName.equals(name))
      return;
    try {
      // Passing true also clears the cached name and index, so a failed open never leaves the old
      // index paired with the new name.
      closeArchive(true);
      this.archiveName = name;
      // A 1x1 image gives a class whose getResourceAsStream resolves the archive from the
      // application jar.
      Image image = Image.createImage(1, 1);
      this.dataStream = new DataInputStream(image.getClass().getResourceAsStream(this.archiveName));
      // header: data start offset, entry count, then name, offset and size of each entry
      short dataStart = this.dataStream.readShort();
      this.resourceNames = new String[this.dataStream.readShort()];
      this.resourceOffsets = new int[this.resourceNames.length];
      this.resourceSizes = new short[this.resourceNames.length];
      for (int i = 0; i < this.resourceNames.length; i++) {
        this.resourceNames[i] = this.dataStream.readUTF();
        // Entry offsets in the header are relative to the data start, so they are turned into
        // absolute stream positions here. For example, with dataStart 200 and a stored offset of
        // 50, the entry begins at byte 250.
        this.resourceOffsets[i] = (this.dataStream.readInt() + dataStart);
        this.resourceSizes[i] = this.dataStream.readShort();
      }
      // Leaves the recorded position at the data start. The header reads end there only if
      // dataStart equals the header length, and readArchiveEntry trusts this value when it
      // computes how far to skip.
      this.archivePos = dataStart;
      return;
    } catch (Exception e) {
    }
  }

  /**
   * Returns the bytes of the named entry in the open archive, or null if no entry has that name.
   * The stream is positioned by the offset bookkeeping in archivePos and not by querying the
   * stream.
   */
  public byte[] readArchiveEntry(String name) {
    byte[] data = null;
    int i = 0;
    while (true) {
      if (i >= this.resourceNames.length)
        return null;
      if (name.equals(this.resourceNames[i]))
        break;
      i++;
    }
    // the stream only reads forward, so an entry behind the current position needs a reopen
    if ((this.dataStream == null) || (this.archivePos > this.resourceOffsets[i])) {
      closeArchive(false);
      Image image = Image.createImage(1, 1);
      try {
        this.dataStream = new DataInputStream(image.getClass().getResourceAsStream(this.archiveName));
        this.dataStream.skipBytes(this.resourceOffsets[i]);
      } catch (Exception e) {
      }
    } else if (this.archivePos <= this.resourceOffsets[i]) {
      try {
        // Forward skip is the distance from the current position. For example, at position 250
        // with an entry at 400, it skips 150 bytes.
        this.dataStream.skip(this.resourceOffsets[i] - this.archivePos);
      } catch (Exception e) {
      }
    }
    // Sizes are stored as signed shorts. An entry of 32768 bytes or more reads back as negative,
    // and the array creation then throws.
    data = new byte[this.resourceSizes[i]];
    try {
      this.dataStream.readFully(data);
    } catch (Exception e) {
    }
    // Records the position just past this entry so the next lookup can choose between skipping
    // forward and reopening.
    this.archivePos = (this.resourceOffsets[i] + this.resourceSizes[i]);
    return data;
  }

  /**
   * With false the index and name are kept so readArchiveEntry can reopen the same archive. With
   * true everything is cleared so openArchive starts fresh.
   */
  public void closeArchive(boolean clearIndex) {
    if (this.archiveName != null) {
      if (clearIndex) {
        this.archiveName = "";
        this.resourceNames = null;
        this.resourceOffsets = null;
        this.resourceSizes = null;
      }
      try {
        this.dataStream.close();
        this.dataStream = null;
      } catch (Exception e) {
      }
      System.gc();
    }
  }

  /**
   * Passing 999 as x centers the panel horizontally. A highlight of 1 selects the alternate fill
   * color.
   */
  void drawPanel(Graphics graphics, int x, int y, int width, int height, int highlight) {
    if (x == 999)
      x = (screenWidth - width) / 2;
    graphics.setClip(0, 0, screenWidth, screenHeight);
    graphics.setColor(0);
    graphics.fillRect(x, y, width, height);
    graphics.setColor(8072200);
    if (highlight == 1)
      graphics.setColor(16753242);
    graphics.fillRect(x + 1, y + 1, width - 2, height - 2);
    graphics.setColor(14063211);
    graphics.drawRect(x + 1, y + 1, width - 3, height - 3);
    graphics.setClip(x, y, 8, 8);
    graphics.drawImage(this.buttonIcon, x, y, 20);
    graphics.setClip(x + width - 8, y, 8, 8);
    // Corners come from one 8x8 icon strip. Each corner is clipped to 8x8 and offset by 0 or 8 so
    // that the matching corner cell shows.
    graphics.drawImage(this.buttonIcon, x + width - 8 - 8, y, 20);
    graphics.setClip(x, y + height - 8, 8, 8);
    graphics.drawImage(this.buttonIcon, x, y + height - 8 - 8, 20);
    graphics.setClip(x + width - 8, y + height - 8, 8, 8);
    graphics.drawImage(this.buttonIcon, x + width - 8 - 8, y + height - 8 - 8, 20);
  }

  /**
   * The label is sized to the text plus 10 px padding on each side. An align of 1 right-aligns at
   * x. The 999 centering check runs afterwards, so it only matches when align is not 1.
   */
  void drawLabel(Graphics graphics, int x, int y, String text, int align, int highlight) {
    graphics.setClip(0, 0, screenWidth, screenHeight);
    int width = this.font.stringWidth(text) + 20;
    int height = this.fontHeight + 8;
    if (align == 1)
      x -= width;
    if (x == 999)
      x = (screenWidth - width) / 2;
    drawPanel(graphics, x, y, width, height, highlight);
    drawTextAt(graphics, text, x + 10, y + 4);
  }

    Image img4;
    Image backgroundTile;       //封面背景纹理
    Image backImage;            //封面图片

    //绘制球场背景
    void drawPitch(Graphics g) {
        //设置纹理
        if(court==0||court==8)
        for(int j=0;j<=worldHeight;j+=50)
	  for(int k=0;k<=worldWidth;k+=60){    //逐行绘制
	    // Tiles are 60x50 apart and drawn only if they land within one tile of the 240x320 screen,
	    // so partly visible edge tiles still appear.
	    if(k-cameraX>=0-60&&k-cameraX<=screenWidth+60
            &&j-cameraY>=0-50&&j-cameraY<=screenHeight+50)
            g.drawImage(sandlotImg,k-cameraX,j-cameraY,Graphics.TOP|Graphics.LEFT);
          }
        else if(court==1||court==2||court==4||court==5||court==6)
        for(int j=0;j<=worldHeight;j+=50)
	  for(int k=0;k<=worldWidth;k+=60){    //逐行绘制
	    if(k-cameraX>=0-60&&k-cameraX<=screenWidth+60
            &&j-cameraY>=0-50&&j-cameraY<=screenHeight+50){
            g.drawImage(lawnImg,k-cameraX,j-cameraY,Graphics.TOP|Graphics.LEFT);
            // Only this branch counts tiles, so drawCount grows only on courts 1, 2, 4, 5 and 6.
            drawCount++;
            }
          }
        else if(court==3||court==7||court==8||court==9)
        for(int j=0;j<=worldHeight;j+=50)
	  for(int k=0;k<=worldWidth;k+=60){  //逐行绘制
	    if(k-cameraX>=0-60&&k-cameraX<=screenWidth+60
            &&j-cameraY>=0-50&&j-cameraY<=screenHeight+50)
            g.drawImage(snowImg,k-cameraX,j-cameraY,Graphics.TOP|Graphics.LEFT);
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
        for(int k=-frameCounter%64;k<screenWidth+64;k+=64)
	  for(int j=frameCounter%64-64;j<screenHeight+64;j+=64)
                g.drawImage(backgroundTile,k,j,Graphics.TOP|Graphics.LEFT);

    	//绘制封面图片
    	g.drawImage(backImage,39,66,Graphics.TOP|Graphics.LEFT);
    }
    //以下是游戏记分板界面UI
    void drawPanel(Graphics g) {
        // 242 and 216 share the same rounded frame and differ only in which 13-pixel strip of
        // menuWordImg is shown.
        if(menuCursor==242||menuCursor==216) {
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
	        if(menuCursor==242){
	            // The 53x13 clip shows one strip of menuWordImg; with the image at y 15 the strip
	            // starts 13 pixels into the image, and at y -11 it starts 39 pixels in.
	            g.setClip(92,28,53,13);
	            g.drawImage(menuWordImg,92,-11+26,Graphics.TOP|Graphics.LEFT);
	        }else{
	            // The clip is left set after return, so later drawing stays limited to this window
	            // until the caller resets it.
	            g.setClip(92,28,53,13);
	            g.drawImage(menuWordImg,92,-11,Graphics.TOP|Graphics.LEFT);
	        }
        }
        else if(menuCursor==229){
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
	        // Image top at 32 with clip top 58 shows the strip 26 pixels into menuWordImg.
	        g.drawImage(menuWordImg,93,-11+43,Graphics.TOP|Graphics.LEFT);
        }
    }

    void drawStatusBar(Graphics g,int count,int pilenum) {
        g.setClip(95,255,53,13);
        // menuCursor is used directly as the image's y position, so the visible strip starts
        // 255-menuCursor pixels into the image; menuCursor 242 shows the strip 13 pixels in.
        g.drawImage(menuWordImg,95,menuCursor,Graphics.TOP|Graphics.LEFT);
    }
    //绘制箭头
    void drawRightArrow(Graphics g){
        g.setClip(192,286,25,13);
  	    // Drawing at 166 under a clip starting at 192 shows columns 26 to 50 of confirmBackImg, while
  	    // drawLeftArrow shows columns 0 to 24.
  	    g.drawImage(confirmBackImg,166,286,Graphics.TOP|Graphics.LEFT);
    }
    void drawLeftArrow(Graphics g){
        g.setClip(24,286,25,13);
  	    g.drawImage(confirmBackImg,24,286,Graphics.TOP|Graphics.LEFT);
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
}
