import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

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
    protected int pendingKey = -3;
    protected int lastKey = -1;
    protected int mode2 = 0;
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
    /**
     * The ranking holds 7 entries, while rankLimit is 6.
     */
    String rankNames[] = new String[7];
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
    /**
     * The arguments are the MIDP constants FACE_PROPORTIONAL (32), STYLE_BOLD (1) and SIZE_SMALL
     * (8). fontHeight below reads this font, so this field must stay declared above it.
     */
    Font font = Font.getFont(32, 1, 8);
    int fontHeight = font.getHeight();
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
    /**
     * Field initializers run in declaration order. The ball and mapWidth/mapHeight must be
     * declared above the offsets below, otherwise the offsets would be computed from uninitialized
     * values.
     */
    Ball ball = new Ball();
    // view origin so that the ball starts in the middle of the map
    int mapOffsetX = ball.x - mapWidth / 2;
    /**
     * mapHeight / 2 is 175 and mapWidth / 2 is 264, so the origin sits 264 px left of and 175 px
     * above the ball's start.
     */
    int mapOffsetY = ball.y - mapHeight / 2;
    int cameraX = 0;
    int cameraY = 0;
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
     * There are 50 names here, and playerStats holds 50 entries to match. playerSpeeds has only
     * 30, so indexing it with a player index above 29 throws.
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
    int playerStats[] = {44, 53, 20, 4, 43, 5, 54, 30, 33, 40, 5, 55, 2, 42, 51, 5, 12, 22, 32, 43, 25, 23, 5, 52, 21, 5, 45,
            52, 10, 30, 5, 11, 41, 10, 50, 34, 24, 0, 10, 14, 15, 11, 1, 50, 4, 35, 31, 41, 3, 13};
    /**
     * This array has 30 entries, fewer than playerNames.
     */
    int playerSpeeds[] = {9, 9, 9, 8, 10, 8, 10, 10, 10, 8, 9, 8, 10, 8, 7, 8, 8, 8, 9, 8, 8, 9, 8, 10, 8, 9, 9, 10, 8, 8};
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
    Image fImage;
    Image eImage;
    Image faceImageC;
    Image faceImageD;
    Image faceImageE;
    Image faceImageF;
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
    int bestScore;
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
        // Each array must be non-null when this runs, because all six start as null. The byte
        // fields do not map to the image fields in letter order: dataQ goes to faceImageC, dataO
        // to faceImageD, dataI to faceImageE and dataH to faceImageF.
        fImage = Image.createImage(dataF, 0, dataF.length);
        eImage = Image.createImage(dataE, 0, dataE.length);
        faceImageC = Image.createImage(dataQ, 0, dataQ.length);
        faceImageD = Image.createImage(dataO, 0, dataO.length);
        faceImageE = Image.createImage(dataI, 0, dataI.length);
        faceImageF = Image.createImage(dataH, 0, dataH.length);
    }

    public void loadUiImages()   
    {
       // All seven loads share one try. If one resource fails, the images after it in this block
       // stay null and only the stack trace is printed.
       try 
       { 
           overlayImage = Image.createImage("/pause.png");
           pause2Image = Image.createImage("/pause2.png");
           
           logo = Image.createImage("/monternet.png");
           monternet = Image.createImage("/mbox.png");
           bullet = Image.createImage("/flash.png");
           battery = Image.createImage("/xinreli.png");
           btm_04 = Image.createImage("/simlife.png");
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
            fImage = Image.createImage("/9f8.png");
            faceImageC = Image.createImage("/9n8.png");
            faceImageE = Image.createImage("/9t8.png");
            break;
        case 1:
            fImage = Image.createImage("/9f.png");
            faceImageC = Image.createImage("/9n.png");
            faceImageE = Image.createImage("/9t.png");
            break;
        case 2:
            fImage = Image.createImage("/9f1.png");
            faceImageC = Image.createImage("/9n1.png");
            faceImageE = Image.createImage("/9t1.png");
            break;
        case 3:
            fImage = Image.createImage("/9f2.png");
            faceImageC = Image.createImage("/9n2.png");
            faceImageE = Image.createImage("/9t2.png");
            break;
        case 4:
            fImage = Image.createImage("/9f3.png");
            faceImageC = Image.createImage("/9n3.png");
            faceImageE = Image.createImage("/9t3.png");
            break;
        case 7:
            fImage = Image.createImage("/9f4.png");
            faceImageC = Image.createImage("/9n4.png");
            faceImageE = Image.createImage("/9t4.png");
            break;
        case 8:
            fImage = Image.createImage("/9f5.png");
            faceImageC = Image.createImage("/9n5.png");
            faceImageE = Image.createImage("/9t5.png");
            break;
        case 9:
            fImage = Image.createImage("/9f6.png");
            faceImageC = Image.createImage("/9n6.png");
            faceImageE = Image.createImage("/9t6.png");
            break;
        case 10:
            fImage = Image.createImage("/9f7.png");
            faceImageC = Image.createImage("/9n7.png");
            faceImageE = Image.createImage("/9t7.png");
            break;
            
        case 11:
            fImage = Image.createImage("/9f9.png");
            faceImageC = Image.createImage("/9n9.png");
            faceImageE = Image.createImage("/9t9.png");
            break;
        }
        // This switch uses the same index-to-file table as team A. If both teams pick the same
        // country, they load identical images.
        switch (countryIndexB)
        {
        case 0:
            eImage = Image.createImage("/9f8.png");
            faceImageD = Image.createImage("/9n8.png");
            faceImageF = Image.createImage("/9t8.png");
            break;
        case 1:
            eImage = Image.createImage("/9f.png");
            faceImageD = Image.createImage("/9n.png");
            faceImageF = Image.createImage("/9t.png");
            break;
        case 2:
            eImage = Image.createImage("/9f1.png");
            faceImageD = Image.createImage("/9n1.png");
            faceImageF = Image.createImage("/9t1.png");
            break;
        case 3:
            eImage = Image.createImage("/9f2.png");
            faceImageD = Image.createImage("/9n2.png");
            faceImageF = Image.createImage("/9t2.png");
            break;
        case 4:
            eImage = Image.createImage("/9f3.png");
            faceImageD = Image.createImage("/9n3.png");
            faceImageF = Image.createImage("/9t3.png");
            break;
        case 7:
            eImage = Image.createImage("/9f4.png");
            faceImageD = Image.createImage("/9n4.png");
            faceImageF = Image.createImage("/9t4.png");
            break;
        case 8:
            eImage = Image.createImage("/9f5.png");
            faceImageD = Image.createImage("/9n5.png");
            faceImageF = Image.createImage("/9t5.png");
            break;
        case 9:
            eImage = Image.createImage("/9f6.png");
            faceImageD = Image.createImage("/9n6.png");
            faceImageF = Image.createImage("/9t6.png");
            break;
        case 10:
            eImage = Image.createImage("/9f7.png");
            faceImageD = Image.createImage("/9n7.png");
            faceImageF = Image.createImage("/9t7.png");
            break;
            
        case 11:
            eImage = Image.createImage("/9f9.png");
            faceImageD = Image.createImage("/9n9.png");
            faceImageF = Image.createImage("/9t9.png");
            break;
        }        
        }catch(Exception e){
        System.out.println("load country_clothing error "+e);
        }
    }

     public void loadNamedImages(){
        // These are the same seven fields that loadUiImages fills. Calling this replaces those
        // images with the ones loadImage returns for each name under the "/l" prefix.
        battery = this.loadImage("xinreli", "/l");
        btm_04 = this.loadImage("simlife", "/l");
        bullet = this.loadImage("flash", "/l");
        logo = this.loadImage("monternet", "/l");
        monternet = this.loadImage("mbox", "/l");
        overlayImage = this.loadImage("pause", "/l");
        pause2Image = this.loadImage("pause2", "/l");
    }

}
