import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas {
    int screenWidth = 240;
    int screenHeight = 320;
    private short[] resourceSizes;
    int frame = 0;
    Image bottomImage;  
    Image ballImage2;
    Image ballShadowImage;

    Image background;
    Image charImage;
    Vector items = new Vector();
    TargetTracker ball = new TargetTracker();
	
	int cameraX = ball.startX - worldWidth / 2;
	int cameraY = ball.startY - worldHeight / 2;
	int aborted = 0;
    int dragCount = 0;
    int finished2 = 0;
    int elapsedTicks = 0;
    boolean flipped = true;

    int phase;
    int countryIndexA;
    int countryIndexB;
	int heroIndex = 0;
    int baseY = 0;
    int columnX = 0;
    int attackStat = 0, defenseStat = 0, index = 0;
    boolean isFinished = false;
    int bestScore;
    int lastScore;
    boolean highlight;
    boolean isTie;
    int matchMinutes;
    int halfTime;
	boolean facingLeft;
	
    public void drawMarkers(Graphics g)
    {
        // Resets the full-screen clip, because drawBall leaves a small clip set.
        g.setClip(0, 0, screenWidth, screenHeight);
        EntityData item = null;
        // Assumes items holds at least 10 elements; elementAt throws
        // ArrayIndexOutOfBoundsException otherwise. One loadHeroes call adds only 5.
        for (int k = 0; k < 10; k++)
        {
            item = (EntityData)items.elementAt(k);
            
            if (item.flipped)
            {
                drawOutlinedString(g, item.name, 34, 274, 0x661111, 0xffcc00);
            }

            if (item.solid && item.enemy)
            {
                drawOutlinedString(g, item.name, 173, 274, 0x661111, 0xffcc00);
            }

        }
    }
	
	public void moveBall(Graphics g) {
   		EntityData item = null;
		for (int k = 0; k < 10; k++){
            item = (EntityData)items.elementAt(k);
            
			if (item.solid)
			{
				// Integer division makes this true for maxHp 100 to 199 only. Those items place
				// the ball 11 left of speed; every other value places it 17 right.
				if(item.maxHp / 100 == 1){
				ball.posX = item.speed - 11; 
				ball.posY = item.damage+ 16;
				} else {				
				ball.posX = item.speed + 17;
				ball.posY = item.damage + 16;
				}
				ball.startX = ball.posX;
				// startX/startY is the ground point. posX/posY is where the ball is drawn, and
				// posY sits 9 above startY here.
				ball.startY = ball.posY + 9; 
				
				// Score 0 or 6 leaves power at 0, which skips the whole flight block below.
				if(item.score == 0 || item.score == 6){
				ball.power = 0;
				}else{
				ball.power = 1;
				}
				
				if(item.enemy){
                ball.alive = true;
				}else{
				ball.alive = false;
				}
	        }
		}
		
		// Every division by ball.power below relies on this check to keep it from being zero.
		if (ball.power > 0)
		{
		  if (ball.distance > 60)
		  {
			
				// The first drag step sets the starting height from the distance band. For
				// distance 100 and power 1: 40 - (100/5)/1 - 32 = -12.
				if (dragCount == 1)
				{
					if (ball.distance <= 120)
						ball.state = 40 - (ball.distance / 5) / ball.power - 32 ;
					else
						if (ball.distance <= 230)
							ball.state = 40 - (ball.distance / 5) / ball.power - 30;
						else
							if (ball.distance <= 350)
								ball.state = 40 - (ball.distance / 5) / ball.power - 28;
							else
								if (ball.distance <= 460)
									ball.state = 40 - (ball.distance / 5) / ball.power - 26;
				}
				
				if (dragCount > 0)
				{
					// Height rises until dragCount reaches (distance/10)/power + 1, then falls by
					// the same band step. For distance 100 and power 1, that is 10 steps up before
					// it turns. Past 460 no band matches, so state is left unchanged.
					if (dragCount < (ball.distance / 10) / ball.power + 1)
					{
						if (ball.distance <= 120)
							ball.state += 3;
						else
							if (ball.distance <= 230)
								ball.state += 4;
							else
								if (ball.distance <= 350)
									ball.state += 5;
								else
									if (ball.distance <= 460)
										ball.state += 6;
					}
					else
					{
						if (ball.distance <= 120)
							ball.state -= 3;
						else
							if (ball.distance <= 230)
								ball.state -= 4;
							else
								if (ball.distance <= 350)
									ball.state -= 5;
								else
									if (ball.distance <= 460)
										ball.state -= 6;
					}
					
					dragCount ++;
				}
				
				// Same arc shape as the drag branch, but it starts from the full distance. For
				// distance 100 and power 1: 40 - 100 - 24 = -84.
				if (aborted == 1)
				{
					if (ball.distance <= 120)
						ball.state = 40 - (ball.distance) / ball.power - 24;
					else
						if (ball.distance <= 230)
							ball.state = 40 - (ball.distance) / ball.power - 20;
						else
							if (ball.distance <= 350)
								ball.state = 40 - (ball.distance) / ball.power - 16;
							else
								if (ball.distance <= 460)
									ball.state = 40 - (ball.distance) / ball.power - 12;
				}
				
				if (aborted > 0)
				{
					if (aborted < (ball.distance) / ball.power / 2 + 1)
					{
						if (ball.distance <= 120)
							ball.state += 3 ;
						else
							if (ball.distance <= 230)
								ball.state += 4 ;
							else
								if (ball.distance <= 350)
									ball.state += 5 ;
								else
									if (ball.distance <= 460)
										ball.state += 6 ;
					}
					else
					{
						if (ball.distance <= 120)
							ball.state -= 3 ;
						else
							if (ball.distance <= 230)
								ball.state -= 4 ;
							else
								if (ball.distance <= 350)
									ball.state -= 5 ;
								else
									if (ball.distance <= 460)
										ball.state -= 6 ;
					}
		
					aborted ++;
				}
					
				// Once aborted passes distance/power, the shot restarts as a drag arc with power 4
				// and zero velocity. This happens before the dragCount check below in the same
				// call.
				if (aborted > ball.distance / ball.power)
				{
					aborted = 0;
					dragCount = 1;
					ball.dx = 0;
					ball.dy = 0;
					ball.state = 0;
					ball.power = 4;
					ball.updateVelocity();
				}
					
				// Ends the drag arc after (distance/5)/power steps. Setting finished2 to 1 starts
				// the power decay in advanceHit.
				if (dragCount > (ball.distance / 5) / ball.power)
				{
					dragCount = 0;
					ball.state = 0;
					finished2 = 1;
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
					ball.state = 3;
				}
				else if (ball.delay <= 0)
				 {
					 ball.delay = 0;
					 ball.power = 8;
					 finished2 = 1;
					 ball.state = 0;
					 ball.bounced = false;
				}
		}
	}
	  // Velocity and power decay only advance while the ball is on the ground, at state 0.
	  if( ball.state == 0 && ball.power > 0) {
      advanceHit();
	}

	// Bounce off the edges and mirror the angle
	if (ball.startX > 502){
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
    facingLeft = false;
	}
	
	if (ball.startX < 17){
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
    facingLeft = true;
	}

	if (ball.startY > 318){
    ball.dy = -ball.dy;
    // Same formula as the left edge, applied at the bottom bound of 318.
    ball.angle = 179 - ball.angle;
    if (ball.angle > 359)
    {
        ball.angle -= 359;
    }
    if (ball.angle < 0)
    {
     ball.angle += 359;
    }
	}

	if (ball.startY < 40){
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
    ball.startX += ball.dx / 10000;
    ball.startY += ball.dy / 10000;
    ball.posX = ball.startX;
    // The drawn ball is lifted 9 above its shadow plus the current height, so a larger state draws
    // it higher.
    ball.posY = ball.startY - 9 - ball.state;

    if (ball.power != 0)
    {
        ball.hit = true;
    }
    else
    {
        ball.hit = false;
    }

    if (ball.hit)
    {
        // oldAngle counts 0..500 and wraps. drawBall uses it modulo 2 and 3 to choose sprite
        // frames, so it only advances while the ball has power.
        ball.oldAngle++;

        if (ball.oldAngle > 500)
        {
            ball.oldAngle = 0;
        }
    }

		// Choose frameCount from the ball's position
		if (ball.startY < 53) {
		if (ball.startX < 41 || ball.startX > 486){
			ball.frameCount = 2;
		}else{
			if (ball.startX >= 41 && ball.startX <= 486){
			ball.frameCount = 1;
			}
		}
		} else if (ball.startY >= 53 && ball.startY < 152){
		if (ball.startX < 38 || ball.startX > 488){
			ball.frameCount = 2;
		}else{
			if (ball.startX >= 38 && ball.startX <= 488){
			ball.frameCount = 0;
			}
		}
		} else if (ball.startY >= 152 && ball.startY < 203){
		if (ball.startX < 33 || ball.startX > 491){
			ball.frameCount = 4;
		}else{
			if (ball.startX >= 33 && ball.startX <= 491){
			ball.frameCount = 0;
			}
		}
		} else if (ball.startY >= 203 && ball.startY < 302){
		if (ball.startX < 27 || ball.startX > 500){
			ball.frameCount =2;
		}else{
			if (ball.startX >= 27 && ball.startX <= 500){
			ball.frameCount = 0;
			}
		}
		} else if (ball.startY >= 302){
		if (ball.startX < 24 || ball.startX > 503){
			ball.frameCount = 2;
		}else{
			if (ball.startX >= 24 && ball.startX <= 503){
			ball.frameCount = 1;
			}
		}
		}
	}
		
	  /**
	   * For each non-enemy solid item, sets its flipped flag, then clears flipped on the first
	   * other non-enemy item that has it set. Items are scanned in index order, so a later match
	   * can clear a flag an earlier pass just set.
	   */
	  public void markFirstAvailable() {
        int i = 0;
		int k = 0;
        EntityData entityData = null;
        EntityData entityData2 = null;
        for (k = 0; k < 10; k++) {
            entityData = (EntityData) items.elementAt(k);
                if (!entityData.enemy && entityData.solid) {

                    entityData.flipped = true;

                    for (i = 0; i < 10; i++) {
                        
                        entityData2 = (EntityData) items.elementAt(i);

                        if ( i != k && !entityData2.enemy && entityData2.flipped) {
                          
                            entityData2.flipped = false;
                            break;
                        }
                    }
                    
                }
            }
        }

	public void drawBall(Graphics g) {
	// The ball is drawn from posX/posY, which includes height. The shadow is drawn from
	// startX/startY, the ground point.
	int ballScreenX = ball.posX - cameraX;
    int ballScreenY = ball.posY - cameraY;
	// A 12x4 clip shows one shadow frame. Shifting the image left by 12 per frame picks column 0
	// or 1. Anchor 20 is Graphics.TOP | Graphics.LEFT.
	g.setClip(ball.startX - cameraX , ball.startY - cameraY , 12, 4);
    g.drawImage(ballShadowImage, ball.startX - (ball.oldAngle % 2) * 12 - cameraX, ball.startY - cameraY, 20);
    // Ball frames are 11x11 in a strip of three, selected by oldAngle % 3.
    g.setClip(ballScreenX , ballScreenY , 11, 11);
    g.drawImage(ballImage2, (ballScreenX) - (ball.oldAngle % 3) * 11, ballScreenY, 20);
	}
	
    /**
     * finished2 counts 2, 3, 4 per call once started at 1. Every third call it resets to 1 and
     * power drops by one. When power reaches 0, velocity is zeroed and the counter stops at 0.
     */
    public void advanceHit()
    {
       
        ball.updateVelocity();

        if (finished2 > 0)
        {
            finished2++;
        }
        if (finished2 >= 4)
        {
            finished2 = 1;
            ball.power--;

            if (ball.power == 0)
            {
                finished2 = 0;
                ball.dx = 0;
                ball.dy = 0;

            }
        }
    }
	
	public void assignStats(int num) {// 分配属性和球队
    // columnX is set only for the listed numbers. Any other value keeps the value from the
    // previous call.
    if (playerNumbers[heroIndex] == 0 || playerNumbers[heroIndex] == 1 || playerNumbers[heroIndex] == 2 || 
        playerNumbers[heroIndex] == 10 || playerNumbers[heroIndex] == 11 || playerNumbers[heroIndex] == 12 || 
        playerNumbers[heroIndex] == 20 || playerNumbers[heroIndex] == 21 || playerNumbers[heroIndex] == 22 || 
        playerNumbers[heroIndex] == 30 || playerNumbers[heroIndex] == 31 || playerNumbers[heroIndex] == 40 || 
        playerNumbers[heroIndex] == 41 || playerNumbers[heroIndex] == 50 || playerNumbers[heroIndex] == 51) {
        columnX = 1;
    } else if (playerNumbers[heroIndex] == 3 || playerNumbers[heroIndex] == 4 || playerNumbers[heroIndex] == 13 || 
               playerNumbers[heroIndex] == 14 || playerNumbers[heroIndex] == 23 || playerNumbers[heroIndex] == 32 || 
               playerNumbers[heroIndex] == 33 || playerNumbers[heroIndex] == 42 || playerNumbers[heroIndex] == 43 || 
               playerNumbers[heroIndex] == 52 || playerNumbers[heroIndex] == 53) {
        columnX = 2;
    } else if (playerNumbers[heroIndex] == 5 || playerNumbers[heroIndex] == 15 || playerNumbers[heroIndex] == 24 || 
               playerNumbers[heroIndex] == 25 || playerNumbers[heroIndex] == 34 || playerNumbers[heroIndex] == 35 || 
               playerNumbers[heroIndex] == 44 || playerNumbers[heroIndex] == 45 || playerNumbers[heroIndex] == 54 || 
               playerNumbers[heroIndex] == 55) {
        columnX = 0;
    }

    // If no name matches, attackStat, defenseStat and index keep their values from the previous
    // hero.
    if (playerNames[heroIndex] == "马超") {// 马超
        attackStat = 8;
        defenseStat = 10;
        index = 9;
    } else if (playerNames[heroIndex] == "赵云") {// 赵云
        attackStat = 9;
        defenseStat = 9;
        index = 10;
    } else if (playerNames[heroIndex] == "关羽") {// 关羽
        attackStat = 10;
        defenseStat = 8;
        index = 10;
    } else if (playerNames[heroIndex] == "黄忠") {// 黄忠
        attackStat = 8;
        defenseStat = 8;
        index = 10;
    } else if (playerNames[heroIndex] == "张飞") {// 张飞
        attackStat = 10;
        defenseStat = 8;
        index = 8;
    } else if (playerNames[heroIndex] == "夏侯墩") {// 夏侯墩
        attackStat = 9;
        defenseStat = 9;
        index = 9;
    } else if (playerNames[heroIndex] == "夏侯渊") {// 夏侯渊
        attackStat = 8;
        defenseStat = 10;
        index = 8;
    } else if (playerNames[heroIndex] == "张辽") {// 张辽
        attackStat = 8;
        defenseStat = 9;
        index = 10;
    } else if (playerNames[heroIndex] == "许褚") {// 许褚
        attackStat = 10;
        defenseStat = 8;
        index = 9;
    } else if (playerNames[heroIndex] == "典韦") {// 典韦
        attackStat = 10;
        defenseStat = 8;
        index = 8;
    } else if (playerNames[heroIndex] == "太史慈") {// 太史慈
        attackStat = 8;
        defenseStat = 10;
        index = 9;
    } else if (playerNames[heroIndex] == "甘宁") {// 甘宁
        attackStat = 9;
        defenseStat = 9;
        index = 9;
    } else if (playerNames[heroIndex] == "孙策") {// 孙策
        attackStat = 9;
        defenseStat = 9;
        index = 10;
    } else if (playerNames[heroIndex] == "周瑜") {// 周瑜
        attackStat = 8;
        defenseStat = 10;
        index = 10;
    } else if (playerNames[heroIndex] == "周泰") {// 周泰
        attackStat = 10;
        defenseStat = 9;
        index = 8;
    } else if (playerNames[heroIndex] == "董卓") {// 董卓
        attackStat = 9;
        defenseStat = 8;
        index = 8;
    } else if (playerNames[heroIndex] == "吕布") {// 吕布
        attackStat = 10;
        defenseStat = 10;
        index = 10;
    } else if (playerNames[heroIndex] == "华雄") {// 华雄
        attackStat = 10;
        defenseStat = 8;
        index = 8;
    } else if (playerNames[heroIndex] == "徐荣") {// 徐荣
        attackStat = 8;
        defenseStat = 8;
        index = 9;
    } else if (playerNames[heroIndex] == "张绣") {// 张绣
        attackStat = 8;
        defenseStat = 9;
        index = 9;
    } else if (playerNames[heroIndex] == "严颜") {// 严颜
        attackStat = 8;
        defenseStat = 8;
        index = 9;
    } else if (playerNames[heroIndex] == "张任") {// 张任
        attackStat = 8;
        defenseStat = 10;
        index = 8;
    } else if (playerNames[heroIndex] == "李严") {// 李严
        attackStat = 8;
        defenseStat = 8;
        index = 9;
    } else if (playerNames[heroIndex] == "雷铜") {// 雷铜
        attackStat = 9;
        defenseStat = 8;
        index = 8;
    } else if (playerNames[heroIndex] == "吴兰") {// 吴兰
        attackStat = 9;
        defenseStat = 8;
        index = 8;
    } else if (playerNames[heroIndex] == "颜良") {// 颜良
        attackStat = 9;
        defenseStat = 8;
        index = 10;
    } else if (playerNames[heroIndex] == "文丑") {// 文丑
        attackStat = 10;
        defenseStat = 8;
        index = 9;
    } else if (playerNames[heroIndex] == "张郃") {// 张郃
        attackStat = 8;
        defenseStat = 9;
        index = 9;
    } else if (playerNames[heroIndex] == "高览") {// 高览
        attackStat = 8;
        defenseStat = 9;
        index = 8;
    } else if (playerNames[heroIndex] == "袁绍") {// 袁绍
        attackStat = 8;
        defenseStat = 8;
        index = 9;
    } else if (playerNames[heroIndex] == "孟获") {// 孟获
        attackStat = 10;
        defenseStat = 8;
        index = 8;
    } else if (playerNames[heroIndex] == "孟优") {// 孟优
        attackStat = 9;
        defenseStat = 9;
        index = 8;
    } else if (playerNames[heroIndex] == "兀突骨") {// 兀突骨
        attackStat = 10;
        defenseStat = 8;
        index = 8;
    } else if (playerNames[heroIndex] == "阿会喃") {// 阿会喃
        attackStat = 8;
        defenseStat = 9;
        index = 8;
    } else if (playerNames[heroIndex] == "董荼那") {// 董荼那
        attackStat = 8;
        defenseStat = 8;
        index = 9;
    } else if (playerNames[heroIndex] == "马腾") {// 马腾
        attackStat = 8;
        defenseStat = 9;
        index = 8;
    } else if (playerNames[heroIndex] == "马岱") {// 马岱
        attackStat = 8;
        defenseStat = 9;
        index = 8;
    } else if (playerNames[heroIndex] == "庞德") {// 庞德
        attackStat = 10;
        defenseStat = 8;
        index = 8;
    } else if (playerNames[heroIndex] == "韩遂") {// 韩遂
        attackStat = 8;
        defenseStat = 8;
        index = 8;
    } else if (playerNames[heroIndex] == "戚霸") {// 戚霸
        attackStat = 9;
        defenseStat = 8;
        index = 8;
    } else if (playerNames[heroIndex] == "高顺") {// 高顺
        attackStat = 8;
        defenseStat = 8;
        index = 9;
    } else if (playerNames[heroIndex] == "候成") {// 候成
        attackStat = 8;
        defenseStat = 8;
        index = 8;
    }

    // countryIndexA values not listed (5, 6) leave matchMinutes unchanged from the previous call.
    // halfTime below follows the same table for countryIndexB.
    if (countryIndexA == 0 || countryIndexA == 2 || countryIndexA == 3 || countryIndexA == 4 || countryIndexA == 7 || countryIndexA == 9) {
        matchMinutes = 4;
    } else if (countryIndexA == 11) {
        matchMinutes = 2;
    } else if (countryIndexA == 1) {
        matchMinutes = 1;
    } else if (countryIndexA == 10) {
        matchMinutes = 3;
    } else if (countryIndexA == 8) {
        matchMinutes = 0;
    }

    if (countryIndexB == 0 || countryIndexB == 2 || countryIndexB == 3 || countryIndexB == 4 || countryIndexB == 7 || countryIndexB == 9) {
        halfTime = 4;
    } else if (countryIndexB == 11) {
        halfTime = 2;
    } else if (countryIndexB == 1) {
        halfTime = 1;
    } else if (countryIndexB == 10) {
        halfTime = 3;
    } else if (countryIndexB == 8) {
        halfTime = 0;
    }
}
	
    /**
     * Rebuilds items from empty with exactly 5 entries, taken from playerNames/playerNumbers
     * starting at heroIndex.
     */
    public void loadHeroes() {
        items.removeAllElements();

        // Indices above 6 step back two blocks of 5. For example, countryIndexA 7 starts at 25,
        // the same block that countryIndexA 5 starts at.
        if (countryIndexA > 6) {
            heroIndex = (countryIndexA - 2) * 5;
        } else {
            heroIndex = countryIndexA * 5;
        }

        // elapsedTicks below 1800 selects the first layout: baseY 200, the marked entry at number
        // 4, and isTie true. Otherwise the layout is baseY 100, the marked entry at number 3, and
        // isTie false.
        if (elapsedTicks < 1800) {
            baseY = 200;
        } else {
            baseY = 100;
        }

        for (int number = 0; number < 5; number++) {
			// assignStats reads heroIndex, not its argument, so heroIndex must be set before this
			// call and advanced after it.
			assignStats(heroIndex);// 分配属性和归属球队
            
			if (elapsedTicks < 1800) {
                if (number == 4) {
                isFinished = true;
                    if(flipped) {
                        highlight = true;
                    } else {
                        highlight = false;
                    }
                } else {
                    isFinished = false;
                    highlight = false;
                }
			} else {
                if (number == 3) {
                isFinished = true;
                    if(flipped) {
                        highlight = true;
                    } else {
                        highlight = false;
                    }
                } else {
                    isFinished = false;
                    highlight = false;
                }
			}
            
			if (elapsedTicks < 1800) {
                if (number == 0) {
                    bestScore = 44;
                    lastScore = 157;
                } else if (number == 1) {
                    bestScore = 159;
                    lastScore = 84;
                } else if (number == 2) {
                    bestScore = 159;
                    lastScore = 227;
                } else if (number == 3) {
                    if (flipped) {
                        bestScore = 247;
                        lastScore = 130;
                    } else {
                        bestScore = 205;
                        lastScore = 100;
                    }
                } else if (number == 4) {
					// In both layouts, entries 3 and 4 take their coordinates from flipped.
					if (flipped) {
                        bestScore = 247;
                        lastScore = 174;
                    } else {
                        bestScore = 205;
                        lastScore = 215;
					}
				}
                isTie = true;
			} else {
                if (number == 0) {
                    bestScore = 466;
                    lastScore = 157;
                } else if (number == 1) {
                    bestScore = 361;
                    lastScore = 227;
                } else if (number == 2) {
                    bestScore = 361;
                    lastScore = 84;
                } else if (number == 3) {
                    if (flipped) {
                        bestScore = 266;
                        lastScore = 174;
                    } else {
                        bestScore = 291;
                        lastScore = 189;
                    }
                } else if (number == 4) {
					if (flipped) {
						bestScore = 266;
						lastScore = 130;
                    } else {
                        bestScore = 291;
                        lastScore = 100;
					}
				}
                isTie = false;
			}
            
            // health is the player number plus baseY. Player number 12 gives 212 in the first
            // layout and 112 in the second.
            int health = playerNumbers[heroIndex] + baseY;
            items.addElement(new EntityData(playerNames[heroIndex], health, columnX, countryIndexA,
			attackStat,  defenseStat , index, number, isFinished ,bestScore, lastScore, highlight, 0, false, isTie, matchMinutes));
            // Advancing after the add keeps the name, number and stats of each entry from the same
            // index.
            heroIndex++;
        }
    }
}
