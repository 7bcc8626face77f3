/**
 * Game thread that drives one tick per loop pass while the canvas is visible. Each tick advances
 * the counters, handles the input for the current screen (held in screen.currentScreen) or a screen
 * change in progress (screen.transitionMode != 0), then clears keys and repaints.
 */
public class GameLoop extends Thread {
   /**
    * The canvas whose public fields hold all the state this loop reads and writes: the current and
    * queued screen, the transition phase, key flags, menu cursors, team and court choices and the
    * match entities. run keeps looping only while its isVisible is true, and each tick that does
    * not quit ends with its clearKeys, repaint and serviceRepaints calls.
    */
   GameCanvas  screen=null;
   /**
    * Used in two places here: game.quit() when screen 99 is reached, and game.display when the
    * name form is built after a quick-mode run ends.
    */
   Game game=null;
   /**
    * Holds the most recently built name form. A new one is built on each tick that finds isOver
    * set while paused is false.
    */
   NameEntryForm nameForm;
   /**
    * Tick length in milliseconds for the splash screens -3, -2 and -1, and the target frame period
    * used by limitFrameRate. All other screens use the fixed 50 or 60 ms pauses chosen in run.
    */
   int frameDelay=80;
   /**
    * Time stamp of the previous limitFrameRate call. It starts at 0, so the first call sees a very
    * large elapsed time and sleeps only 1 ms.
    */
   long lastFrameTime;
   /**
    * Scratch time stamp, overwritten at the start of every limitFrameRate call.
    */
   long now;
   /**
    * One sound player per loop. Screen switches, pause, the match update and the quit path call
    * controlBackMusic with 1, 2 or 3, and the sound screen calls controlKeyMusic(1).
    */
   SoundPlayer sound;
   /**
    * Only stores the two references and creates the sound player. As with any Thread, run does not
    * begin until start() is called on this object.
    */
   public GameLoop(GameCanvas s,Game g) {
      screen=s;
      game=g;
      // The player is an instance field, while soundEnabled and muted are read and written here as
      // static fields of SoundPlayer, so those two settings are shared by every player.
      sound=new SoundPlayer();
      // Prints a fixed trace string to standard output each time a loop is constructed.
      System.out.println("here1");
   }
   /**
    * Sleeps the calling thread for millis milliseconds. An interrupt or other exception is printed
    * and the method returns early, so a tick can come out shorter than asked.
    */
   public void pause(long millis){
      // sleep is a static method, so this pauses whichever thread calls pause. When called from
      // run, that is this game thread.
      try { 
            Thread.currentThread().sleep(millis); 
      }catch (Exception err) {
           err.printStackTrace();
      }
   }
   /**
    * Sleeps for whatever is left of frameDelay since the previous call. Example with frameDelay
    * 80: lastFrameTime 1000 and now 1030 give 80 - 30 = 50 ms. An elapsed time of 100 gives 1 ms.
    * An elapsed time of exactly 80 takes the else branch and sleeps 0 ms.
    */
   protected void limitFrameRate() {
      now = System.currentTimeMillis();
      int waitingTime=0;
      // The int cast is done only in the else branch, where the elapsed time is at most
      // frameDelay, so the narrowing keeps its value for any elapsed time up to that bound.
      if((now-lastFrameTime)>frameDelay)
          waitingTime=1;
      else
          waitingTime=frameDelay-(int)(now-lastFrameTime);
      try { 
            // The same static sleep as in pause. An interrupt ends the wait early, and the
            // exception is only printed.
            Thread.currentThread().sleep(waitingTime);
      }catch (Exception err) {
           err.printStackTrace();
      }
      // now was read before sleeping, so the time spent in this sleep counts toward the elapsed
      // time seen by the next call rather than this one.
      lastFrameTime=now;
  }
   // Screen change: steps 3 and 1 animate, step 2 switches to the screen held in nextScreen.
   public void advanceTransition(){
       // Per-style end values and increments, indexed together by transitionStyle. Example for
       // style 2: transitionStep goes 0,4,...,36 and passes 33 after 9 ticks. For style 0: it goes
       // 1..9 and passes 8 after 9 ticks.
       int targetStep[] = {8,5,33,16,8};
       // Both tables have five entries and are indexed by transitionStyle, so transitionStyle must
       // be 0 to 4 or the lookup throws ArrayIndexOutOfBoundsException.
       int changeStep[] = {1,1,4,1,1};
       // transitionMode counts down through 3, 2, 1 and 0. run calls this method instead of the
       // screen's own input handling whenever transitionMode is not 0. Example for style 0
       // starting from mode 3: 9 closing ticks, 1 switch tick and 9 opening ticks, so 19 ticks in
       // all. A switch to screen 0 takes only the first 10 of these.
       if(screen.transitionMode==3){
                // The phase drop happens on the tick after transitionStep first exceeds the
                // target, so transitionStep can overshoot the target by up to one step.
                screen.transitionStep+= changeStep[screen.transitionStyle];
                // transitionMode drops in the same call that takes transitionStep past the target.
                // For style 3, 17 increments of 1 give 17 > 16 on the 17th call, and the 18th call
                // performs the switch.
                if(screen.transitionStep>targetStep[screen.transitionStyle]) screen.transitionMode--;
            }else if(screen.transitionMode==2){
                
                if(screen.currentScreen!=1 && screen.canContinue==false){
                   
                    screen.canContinue=false;
                }
                // currentScreen still holds the screen being left at this point. Leaving the mode
                // screen 20 therefore clears canContinue, and if the menu is entered next, its
                // cursor starts on 255.
                if(screen.currentScreen==20){
                    screen.canContinue=false;
                }
               
                // Both calls run on every switch, before any setup for the target screen. The quit
                // path in run uses the same pair of arguments.
                sound.controlBackMusic(2);
                sound.controlBackMusic(3);
                // This normally moves to phase 1 (the opening animation).
                screen.transitionMode--;
                // Switching to screen 0 sets transitionMode straight to 0, which skips the phase-1
                // animation. The transitionStep reset below still runs.
                if(screen.nextScreen==0){
                     screen.transitionMode=0;
                }else if(screen.nextScreen==1){
                    if(screen.canContinue==false){
                    }
                }else if(screen.nextScreen==3){
                    // Entering screen 3 clears the cursorMove animation state and menuCounter. The
                    // cursor (menuCursor) is placed on 190 when canContinue is true and on 255 otherwise.
                    // These are the menu values handled in run().
                    screen.cursorMove=0;
                    screen.menuCounter=0;
                    if(screen.canContinue==true){
                         screen.menuCursor=190;
                    }
                    if(screen.canContinue==false){
                         screen.menuCursor=255;
                    }
                }else if(screen.nextScreen==6){
                    // Screens 6 and 7 start their selector from the stored value: screen.difficulty
                    // for 6 and screen.court for 7.
                    screen.optionIndex=screen.difficulty;
                }else if(screen.nextScreen==7){
                    screen.optionIndex=screen.court;
                }else if(screen.nextScreen==8){
                    // wrapText is called with st_simlife and width 140 before screen 8 becomes
                    // current. On screen 8, run reacts only to up, down and rightSoftPressed.
                    screen.wrapText(screen.st_simlife,140);
                }else if(screen.nextScreen==9){
                    // Screen 9 is prepared the same way, with st_monternet and width 110.
                    screen.wrapText(screen.st_monternet,110);
                }else if(screen.nextScreen==10){
                    // Screen 10's confirm treats optionIndex 0 as on and 1 as off. The selector
                    // therefore opens on the current static soundEnabled setting.
                    if(SoundPlayer.soundEnabled){
                        screen.optionIndex=0;
                    }else{
                        screen.optionIndex=1;
                    }
                   
                }else if(screen.nextScreen==11){
                    // sortRanking runs on every entry to screen 11, before that screen becomes
                    // current and before this tick's repaint.
                    screen.sortRanking();
                }else if(screen.nextScreen==21){
                   // The team picker always opens on cell 0 with no home team chosen. This also
                   // happens when it is reached again from screen 22 by the back key, so both
                   // picks must be made again.
                   screen.teamCursor = 0;
                   screen.homeTeamPicked = false;
                }else if(screen.nextScreen == 22){
                   // The court picker opens on court 0, not on the stored screen.court.
                   screen.courtCursor = 0;
                   // courtText is replaced with a fixed text held in the source, and it is then
                   // wrapped at width 150 for screen 22.
                   screen.courtText= "\u8d64\u58c1\uff1a\u5468\u745c\u8d64\u58c1\u4e00\u5927\u706b\uff0c\u66f9\u5927\u519b\u6e83\u8d25\uff0c\u4e09\u56fd\u4e4b\u52bf\u9042\u5206";
                   screen.wrapText(screen.courtText,150);
                }
                // This is the only place in this class where a queued nextScreen becomes the active
                // screen. nextScreen is then set to -1 so the same switch is not replayed.
                screen.currentScreen=screen.nextScreen;
                screen.nextScreen=-1;
                // transitionStep restarts at 0 so that phase 1 animates from the beginning.
                screen.transitionStep=0;
            }else if(screen.transitionMode==1){
                // The opening phase uses the same per-style tables as the closing phase, so for a
                // given style both animations last the same number of ticks.
                screen.transitionStep+=changeStep[screen.transitionStyle];
                // The last phase also resets transitionStep to 0 before transitionMode reaches 0.
                // Every transition therefore leaves transitionStep at 0.
                if(screen.transitionStep>targetStep[screen.transitionStyle]){
                   screen.transitionStep=0;
                   screen.transitionMode--;
                }

            }
   }
   public void run() {
        // The loop ends when isVisible becomes false. Screen 99 sets it false here and also
        // returns straight from inside the loop.
        while (screen.isVisible) {
            if(screen.debugEnabled) System.out.println("runstart="+screen.currentScreen+"intChangeStep="+screen.transitionStep);
            
            // frameCounter runs 1 to 9999 and then wraps to 0, so it never holds 10000. The
            // quick-mode opponent choice reads it modulo 3.
            screen.frameCounter++;
            if (screen.frameCounter>9999) {
                    screen.frameCounter=0;
            }
            // Tick length depends on the screen: frameDelay for the splash codes, 50 ms for courts
            // 2, 4 and 7, and 60 ms otherwise.
            if(screen.currentScreen==-3 || screen.currentScreen==-2 || screen.currentScreen==-1 ){
               // These ticks use pause, not limitFrameRate, so the time spent handling a tick is
               // added on top of the sleep.
               pause(frameDelay);
            }
            else if(screen.court==2 || screen.court==4 || screen.court==7){
                // The test reads screen.court, not currentScreen. Menus and every other non-splash
                // screen therefore also tick at 50 ms while court holds 2, 4 or 7.
                pause(50);
            }else {
               pause(60);
            }
            // A running transition replaces all input handling for that tick, including the quit,
            // pause and name-form checks below. clearKeys still runs afterwards, so a press made
            // during a transition is not handled.
            if(screen.transitionMode!=0){
                advanceTransition();
            }
            else {
            // Only the menu's quit entry sets screen 99. The return skips clearKeys and repaint,
            // and because isVisible is now false, run ends on this tick.
            if (screen.currentScreen==99) {
                screen.isVisible = false;
                sound.controlBackMusic(2);
                sound.controlBackMusic(3);
                // game.quit is called from the game thread, after both music calls.
                game.quit();
                return;
            }
            // While paused is set, the screen's own input is ignored until rightSoftPressed is 1, which
            // only clears the flag.
            if (screen.paused) {
                // This check comes before every per-screen branch. On any screen, a paused canvas
                // does nothing except wait for rightSoftPressed.
                if (screen.rightSoftPressed==1)screen.paused=false;
            }else if (screen.isOver) {
                // The quick-mode run is over: the name form takes the screen. paused holds the
                // canvas still until the form's OK or Cancel clears it.
                screen.paused=true;
                // The form is given game.display, this canvas and the current wins count, and it
                // is shown at once.
                nameForm=new NameEntryForm(game.display,screen,screen.wins);
                nameForm.show();
            }else if (screen.currentScreen==-3) {
                // Splash timing in ticks: -3 lasts 21 ticks because screenTimer must exceed 20, -2
                // lasts 11 and -1 lasts 16. At the 80 ms frameDelay, -3 takes at least 1680 ms.
                screen.screenTimer++;
                if (screen.screenTimer>20) {
                    // The splash screens change currentScreen directly, with no transition
                    // animation, and reset screenTimer for the next splash.
                    screen.currentScreen = -2;
                    screen.screenTimer = 0;
                }
            }else if (screen.currentScreen==-2) {
                screen.screenTimer++;
                if (screen.screenTimer>10) {
                    screen.currentScreen = -1;
                    screen.screenTimer = 0;
                }
            }else if (screen.currentScreen==-1) {
                screen.screenTimer++;
                if (screen.screenTimer>15) {
                    // The last splash hands over through a transition. nextScreen 0 with mode 3
                    // plays the closing animation, and the switch to screen 0 then skips the
                    // opening one.
                    screen.nextScreen=0;
                    screen.screenTimer = 0;
                    screen.transitionMode=3;
                }
            }else if (screen.currentScreen==0) {
                // Screen 0 reads no keys. It only advances its timer and loads images until the
                // switch to the menu.
                screen.screenTimer++;
                // loadImages receives screenTimer, which runs 1, 2 and so on up to 48 here, so the
                // loading is spread over 48 ticks with one call per tick.
                screen.loadImages(screen.screenTimer);
                // The >= test matches screenTimer 48, which is the last value passed to
                // loadImages.
                if (screen.screenTimer>=48) {
                    screen.nextScreen=3;
                    screen.screenTimer = 0;
                    // Mode 2 skips the closing animation, so the switch to the menu happens on the
                    // very next tick and is followed by the opening animation.
                    screen.transitionMode=2;
                }
            }
            else if(screen.currentScreen==3){
                 // screenTimer only advances while a highlight is active, so a highlight lasts 7
                 // ticks from the last key press.
                 if(screen.cursorMove>0){
                    // screenTimer is shared by all screens. On the menu it serves only as the
                    // highlight timer.
                    screen.screenTimer++;
                 }
                 
                // cursorMove records the direction of the last move: 1 for up or left and 2 for
                // down or right. It is cleared once the timer passes 6.
                if (screen.screenTimer>6) {
                   screen.screenTimer = 0;
                   screen.cursorMove=0;
                }
                // With canContinue false, up cycles 255, 203, 229, 242, 255 and down cycles 255,
                // 242, 229, 203, 255, so 190 never appears. With canContinue true, up from 190
                // gives 203 and down from 190 gives 177 and then 242.
                if(screen.upPressed==1 || screen.leftPressed==1){
                    // Moving with upPressed or leftPressed adds 13. Past 255 it wraps to 203, so 190 is
                    // reached only from below or by entry. 216 is always skipped to 229.
                    screen.menuCursor+=13;
                    // Every move restarts the highlight: cursorMove is set, and screenTimer goes
                    // back to 0 so the 7-tick count starts again.
                    screen.cursorMove=1;
                    screen.screenTimer = 0;
                    if(screen.canContinue==true){
                    }
                    if(screen.menuCursor>255){
                        screen.menuCursor=203;
                    }

                    if(screen.menuCursor==216){
                         screen.menuCursor=229;
                    }
                }else if(screen.downPressed==1 || screen.rightPressed==1){
                    // Moving with downPressed or rightPressed subtracts 13. 216 is skipped to 203.
                    // Below 203, the cursor wraps to 255 only when canContinue is false. When canContinue
                    // is true it stays at 190, and 177 then jumps to 242.
                    screen.menuCursor-=13;
                    screen.cursorMove=2;
                    screen.screenTimer = 0;
                    if(screen.menuCursor==216){
                         screen.menuCursor=203;
                    }
                    if(screen.menuCursor<203){
                         if(screen.canContinue==false){
                            screen.menuCursor=255;
                         }
                         
                    }
                    if(screen.canContinue==true){
                    }
                    if(screen.menuCursor==177){
                        screen.menuCursor=242;
                    }
                }else if(screen.leftSoftPressed==1 || screen.firePressed==1){
                    // Confirm maps cursor values to targets: 255 to screen 20, 190 to screen 1,
                    // 229 to screen 10, 242 to screen 8 and 203 to quit. The menu switches use
                    // mode 3, so the closing animation plays first.
                    if(screen.menuCursor==255){
                         screen.nextScreen=20;
                         screen.transitionMode=3;
                         screen.isVisible=true;
                    }else if(screen.menuCursor==190){
                         screen.nextScreen=1;
                         screen.transitionMode=3;
                         screen.isVisible=true;
                    }else if(screen.menuCursor==229){
                         screen.nextScreen=10;
                         screen.transitionMode=3;
                    }else if(screen.menuCursor==242){
                         screen.nextScreen=8;
                         screen.transitionMode=3;
                    }else if(screen.menuCursor==216){
                         screen.nextScreen=9;
                         screen.transitionMode=3;
                    }else if(screen.menuCursor==203){
                         // Quit bypasses the transition. currentScreen becomes 99 directly, and on
                         // the next tick the check at the top of the screen chain ends the loop.
                         screen.currentScreen=99;
                    }
                }else if(screen.canContinue==true && screen.rightSoftPressed==1){
                      screen.nextScreen=1;
                      screen.transitionMode=3;
                }
            } 
             else if(screen.currentScreen==20){
                // Up or down flips quickMode between true and false. Its value decides how screen
                // 21 handles a confirm.
                if(screen.upPressed==1 || screen.downPressed==1){
                   if(screen.quickMode==true){
                         screen.quickMode=false;
                   }else{
                         screen.quickMode=true;
                   }
                }else if(screen.leftSoftPressed==1 || screen.firePressed==1){
                     // Confirm opens the team picker, whose entry resets teamCursor and
                     // homeTeamPicked. rightSoftPressed goes back to the menu instead.
                     screen.nextScreen=21;
                     screen.transitionMode=3;
                }else if(screen.rightSoftPressed==1){
                    screen.nextScreen=3;
                    screen.transitionMode=3;
                }
            }
            else if(screen.currentScreen==21){
                 // Cells 0 to 4 and 7 to 11 form two rows of five, and up or down swaps between
                 // the two cells of a column: 0 with 7, 1 with 8, and so on up to 4 with 11. Cells
                 // 5 and 6 are never held.
                 if(screen.upPressed==1){
                    // Example going up: 2 gives 2-7 = -5, which wraps to 9. 11 gives 4. 12 or 13
                    // are never reached because 5 and 6 are remapped first.
                    screen.teamCursor-=7;
                    if(screen.teamCursor==5){
                        screen.teamCursor=1;
                    }else if(screen.teamCursor==6){
                        screen.teamCursor=2;
                    }
                    if(screen.teamCursor<0){
                        screen.teamCursor=screen.teamCursor+14;
                    }
                    if(screen.homeTeamPicked==true){
                        // Once a home team is picked, landing on countryIndexA moves one more row
                        // in the same direction. Example: countryIndexA 3 and cursor 10 with up
                        // give 3, the home cell, then -4, which wraps to 10, so the cursor stays
                        // where it was.
                        if(screen.teamCursor==screen.countryIndexA){
                              screen.teamCursor-=7;
                        }
                        if(screen.teamCursor==5){
                            screen.teamCursor=1;
                        }else if(screen.teamCursor==6){
                            screen.teamCursor=2;
                        }
                        if(screen.teamCursor<0){
                            screen.teamCursor=screen.teamCursor+14;
                        }
                    }
                    if(screen.quickMode==true){
                        if (screen.teamCursor==5){
                            screen.teamCursor=1;
                        }else if(screen.teamCursor==6){
                            screen.teamCursor=2;
                        }
                        if(screen.teamCursor<0){
                            screen.teamCursor=screen.teamCursor+14;
                        }
                    }else if(screen.passAll==0){
                         if (screen.teamCursor==5){
                            screen.teamCursor=1;
                        }else if(screen.teamCursor==6){
                            screen.teamCursor=2;
                        }
                        if(screen.teamCursor<0){
                            screen.teamCursor=screen.teamCursor+14;
                        }
                    }
                 }else if(screen.downPressed==1){
                    // Example going down: 9 gives 16, which wraps to 2. 0 gives 7. 4
                    // gives 11.
                    screen.teamCursor+=7;
                    if(screen.teamCursor==5){
                        screen.teamCursor=9;
                    }else if(screen.teamCursor==6){
                        screen.teamCursor=10;
                    }
                    if(screen.teamCursor>11){
                        screen.teamCursor=screen.teamCursor-14;
                    }
                    if(screen.homeTeamPicked==true){
                        // The same skip applies going down. Example: countryIndexA 10 and cursor 3
                        // give 10, then 17, which wraps to 3.
                        if(screen.teamCursor==screen.countryIndexA){
                              screen.teamCursor+=7;
                        }
                        if(screen.teamCursor==5){
                            screen.teamCursor=9;
                        }else if(screen.teamCursor==6){
                            screen.teamCursor=10;
                        }
                        if(screen.teamCursor>11){
                            screen.teamCursor=screen.teamCursor-14;
                        }
                    }
                    if(screen.quickMode==true){
                        if (screen.teamCursor==5){
                            screen.teamCursor=9;
                        }else if(screen.teamCursor==6){
                            screen.teamCursor=10;
                        }
                        if(screen.teamCursor>11){
                            screen.teamCursor=screen.teamCursor-14;
                        }
                    }else if(screen.passAll==0){
                         if (screen.teamCursor==5){
                            screen.teamCursor=9;
                        }else if(screen.teamCursor==6){
                            screen.teamCursor=10;
                        }
                        if(screen.teamCursor>11){
                            screen.teamCursor=screen.teamCursor-14;
                        }
                    }

                 }else if(screen.leftPressed==1){
                     // Left walks 11 down to 7, then 4 down to 0, and wraps from 0 to 11. Stepping
                     // onto 6 jumps to 4.
                     screen.teamCursor--;
                     if(screen.teamCursor==6){
                        screen.teamCursor=4;
                     }

                     if(screen.teamCursor<0){
                        screen.teamCursor=11;
                     }
                     if(screen.quickMode==true){
                        if (screen.teamCursor==6){
                            screen.teamCursor=4;
                        }
                        if(screen.teamCursor<0){
                            screen.teamCursor=11;
                        }
                     }else if(screen.passAll==0){
                        if (screen.teamCursor==6){
                            screen.teamCursor=4;
                        }
                        if(screen.teamCursor<0){
                            screen.teamCursor=11;
                        }
                     }
                     if(screen.homeTeamPicked==true){
                        // Left steps once more past the home cell. Example: countryIndexA 4 and
                        // cursor 7 give 6, then 4, which is the home cell, so the cursor ends on
                        // 3. With countryIndexA 0, cursor 1 goes to 0, then -1, which wraps to 11.
                        if(screen.teamCursor==screen.countryIndexA){
                              screen.teamCursor--;
                        }
                        if(screen.teamCursor==6){
                            screen.teamCursor=4;
                        }
                        if(screen.teamCursor<0){
                            screen.teamCursor=11;
                        }
                     }

                 }else if(screen.rightPressed==1){
                    // Right walks 0 to 4, then 7 to 11, and wraps from 11 to 0.
                    screen.teamCursor++;
                    if(screen.teamCursor==5){
                        screen.teamCursor=7;
                    }
                    if(screen.teamCursor>11){
                        screen.teamCursor=0;
                    }
                    if(screen.homeTeamPicked==true){
                        // Example: countryIndexA 7 and cursor 4 give 5, then 7, the home cell, and
                        // one more step gives 8. With countryIndexA 11, cursor 10 goes to 11, then
                        // 12, which wraps to 0.
                        if(screen.teamCursor==screen.countryIndexA){
                              screen.teamCursor++;
                        }
                        if(screen.teamCursor==5){
                            screen.teamCursor=7;
                        }
                        if(screen.teamCursor>11){
                            screen.teamCursor=0;
                        }
                    }
                    if(screen.quickMode==true){
                        if (screen.teamCursor==5){
                            screen.teamCursor=7;
                        }
                        if(screen.teamCursor>11){
                            screen.teamCursor=0;
                        }
                    }else if(screen.passAll==0){
                         if (screen.teamCursor==5){
                            screen.teamCursor=7;
                        }
                        if(screen.teamCursor>11){
                            screen.teamCursor=0;
                        }
                    }

                 }else if(screen.poundPressed==1){
                      // Outside quick mode, the pound key drops the home choice so that the next
                      // confirm picks the home team again. teamCursor keeps its position.
                      if(screen.quickMode==false){
                           screen.homeTeamPicked=false;
                      }
                 }else if(screen.leftSoftPressed!=1 && screen.firePressed!=1){
                      if(screen.rightSoftPressed==1){
                           screen.nextScreen=20;
                           screen.transitionMode=3;
                      }
                 }else if(screen.quickMode==true){
                           // Quick mode: the confirmed cell becomes the player's team and the
                           // opponent is chosen below. countryIndexB is set to -1 first, so the
                           // search can tell whether it found an opponent.
                           screen.countryIndexA=screen.teamCursor;
                           screen.countryIndexB=-1;
                           // wins restarts at 0. The three orders below hold the same ten cells, 0
                           // to 4 and 7 to 11, and all end with 8. The order used depends on the
                           // tick on which confirm was pressed.
                           screen.wins=0;
                           // one of three fixed opponent orders, chosen by the frame counter
                           if(screen.frameCounter%3==0){
                               screen.opponentOrder[0]=0;
                               screen.opponentOrder[1]=4;
                               screen.opponentOrder[2]=2;
                               screen.opponentOrder[3]=9;
                               screen.opponentOrder[4]=3;
                               screen.opponentOrder[5]=7;
                               screen.opponentOrder[6]=11;
                               screen.opponentOrder[7]=1;
                               screen.opponentOrder[8]=10;
                               screen.opponentOrder[9]=8;
                           }else if(screen.frameCounter%3==1){
                               screen.opponentOrder[0]=2;
                               screen.opponentOrder[1]=0;
                               screen.opponentOrder[2]=4;
                               screen.opponentOrder[3]=7;
                               screen.opponentOrder[4]=9;
                               screen.opponentOrder[5]=3;
                               screen.opponentOrder[6]=10;
                               screen.opponentOrder[7]=11;
                               screen.opponentOrder[8]=1;
                               screen.opponentOrder[9]=8;
                           }else if(screen.frameCounter%3==2){
                               screen.opponentOrder[0]=4;
                               screen.opponentOrder[1]=2;
                               screen.opponentOrder[2]=0;
                               screen.opponentOrder[3]=3;
                               screen.opponentOrder[4]=7;
                               screen.opponentOrder[5]=9;
                               screen.opponentOrder[6]=1;
                               screen.opponentOrder[7]=10;
                               screen.opponentOrder[8]=11;
                               screen.opponentOrder[9]=8;
                           }

                           // Debug output of each order entry next to the beatenTeams entry at the
                           // same index.
                           for(int ii=0;ii<10;ii++){
                                 System.out.println(""+screen.opponentOrder[ii]+" beated:"+screen.beatenTeams[ii]);
                           }

                           // first opponent in the order that is not the player and not yet beaten
                           for(int i=0;i<10;i++){
                                 System.out.println(""+i+" "+screen.opponentOrder[i]);
                                // Worked example: countryIndexA 0, frameCounter % 3 == 0, and 4
                                // not in beatenTeams. Slot 0 holds the player's own cell and is
                                // skipped. Slot 1 gives 4, so countryIndexB becomes 4, orderIndex
                                // becomes 1, and the court chain below sets court to 8.
                                if (screen.opponentOrder[i]==screen.countryIndexA) {
                                     continue;
                                }
                                // The inner loop sets the opponent only when it reaches j 9
                                // without a match, so all 10 beatenTeams entries must be checked.
                                // beatenTeams must have at least 10 entries.
                                for(int j=0;j<10;j++) {
                                    if (screen.opponentOrder[i]==screen.beatenTeams[j]) {
                                         break;
                                    }
                                     if(j==9)
                                     {
                                          // orderIndex records which slot of opponentOrder
                                          // supplied the opponent.
                                          screen.countryIndexB=screen.opponentOrder[i];
                                          screen.orderIndex=i;
                                     }

                                }
                                // If every entry in the order is either the player's cell or
                                // already beaten, countryIndexB stays -1 and orderIndex keeps its
                                // earlier value. No branch of the court chain below matches -1, so
                                // court also stays as it was.
                                if(screen.countryIndexB!=-1) {
                                    break;
                                }
                            }


                       // loadCountryClothing runs after both countryIndexA and countryIndexB have
                       // been set, as on the second confirm of the two-step path.
                       screen.loadCountryClothing();

                    // The opponent cell picks the court. Cells 5 and 6 have no mapping, which
                    // is consistent with the picker never selecting them.
                    if(screen.countryIndexB==0){
                        screen.court=7;
                    }else if(screen.countryIndexB==1){
                        screen.court=9;
                    }else if(screen.countryIndexB==2){
                        screen.court=0;
                    }else if(screen.countryIndexB==3){
                        screen.court=1;
                    }else if(screen.countryIndexB==4){
                        screen.court=8;
                    }else if(screen.countryIndexB==7){
                        screen.court=5;
                    }else if(screen.countryIndexB==8){
                        screen.court=6;
                    }else if(screen.countryIndexB==9){
                        screen.court=3;
                    }else if(screen.countryIndexB==10){
                        screen.court=2;
                    }else if(screen.countryIndexB==11){
                        screen.court=4;
                    }
                     // Quick mode goes straight to the match screen and skips the court picker.
                     // resetGame runs now, before the closing animation starts.
                     screen.nextScreen=1;
                     screen.transitionMode=3;
                     screen.resetGame();
                  }else if(screen.homeTeamPicked==false){
                           // First confirm outside quick mode: the cursor cell becomes the home
                           // team, and the cursor steps right so that it does not rest on the home
                           // cell. Example: 4 steps to 5, which becomes 7, and 11 steps to 12,
                           // which wraps to 0.
                           screen.homeTeamPicked=true;
                           screen.countryIndexA=screen.teamCursor;
                           screen.teamCursor++;
                            if (screen.teamCursor==5){
                                screen.teamCursor=7;
                            }
                            if(screen.passAll==0){
                            }
                            if(screen.teamCursor>11){
                                screen.teamCursor=0;
                            }
                          System.out.println("player:"+ screen.countryIndexA);
                   }else{
                           // Second confirm: the cursor cell becomes the away team. While
                           // homeTeamPicked is true, every move steps past countryIndexA, and the
                           // first confirm already stepped off it, so the away team differs from
                           // the home team.
                           screen.countryIndexB=screen.teamCursor;
                           screen.loadCountryClothing();
                        
                           // The two-step path continues to the court picker. As in quick mode,
                           // resetGame runs before the transition.
                           screen.nextScreen=22;
                           screen.transitionMode=3;
                           screen.resetGame();
                   }
            }
            else if(screen.currentScreen==22){
                 // The court cursor runs from 0 to 9 and wraps at both ends: left from 0 gives 9,
                 // and right from 9 gives 0.
                 if(screen.leftPressed==1){
                    screen.courtCursor--;
                    if(screen.courtCursor<0)  {
                        screen.courtCursor=9;
                    }
                 }else if(screen.rightPressed==1){
                    screen.courtCursor++;
                    if(screen.courtCursor>9)  {
                        screen.courtCursor=0;
                    }
                 }else if(screen.rightSoftPressed==1){
                     // Back returns to the team picker, whose entry clears both team picks.
                     screen.nextScreen=21;
                     screen.transitionMode=3;
                 }else if(screen.leftSoftPressed==1 || screen.firePressed==1){
                     // Confirm copies the cursor into court. In run, this value also sets the tick
                     // length to 50 ms when it is 2, 4 or 7.
                     screen.court=screen.courtCursor;
                     screen.nextScreen=1;
                     screen.transitionMode=3;
                 }
            }
            else if(screen.currentScreen!=8 && screen.currentScreen!=9){
            // Sound toggle. optionIndex alternates between 0 (on) and 1 (off). On landing on 0, a
            // key sound is played with muted set only for that call.
            if(screen.currentScreen==10){
                if(screen.leftPressed==1 || screen.rightPressed==1){
                   // Example: optionIndex 1 steps to 2, which the modulo turns into 0, and
                   // optionIndex 0 steps to 1. Left and right do the same thing.
                   screen.optionIndex++;
                   screen.optionIndex%=2;
                   if(screen.optionIndex==0){
                         SoundPlayer.muted=true;
                         sound.controlKeyMusic(1);
                         SoundPlayer.muted=false;
                   }
                }
                // Back leaves soundEnabled unchanged. The next entry to screen 10 reloads
                // optionIndex from it, so an unconfirmed choice is dropped.
                if(screen.rightSoftPressed==1){
                    screen.nextScreen = 3;
                    screen.transitionMode=3;
                }else if(screen.leftSoftPressed==1 || screen.firePressed==1){
                    screen.nextScreen = 3;
                    screen.transitionMode=3;
                    // On confirm with optionIndex 0, the key sound plays before soundEnabled is
                    // set to true.
                    if(screen.optionIndex==0){
                           sound.controlKeyMusic(1);
                           SoundPlayer.soundEnabled=true;
                    }
                    else
                           SoundPlayer.soundEnabled=false;
                }
            }
            else if(screen.currentScreen==6){
                // Two-way selector kept in optionIndex (0 or 1). Only confirm copies it into
                // screen.difficulty.
                if(screen.leftPressed==1 || screen.rightPressed==1){
                   screen.optionIndex++;
                   screen.optionIndex%=2;
                }
                // Back leaves difficulty as it was, and the next entry reloads optionIndex from
                // difficulty.
                if(screen.rightSoftPressed==1){
                    screen.nextScreen = 3;
                    screen.transitionMode=3;
                }else if(screen.leftSoftPressed==1 || screen.firePressed==1){
                    screen.nextScreen = 3;
                    screen.transitionMode=3;
                    screen.difficulty=screen.optionIndex;
                }
            }
            else if(screen.currentScreen==7){
                // Level select. It uses the same 7-tick cursorMove highlight as the main menu.
                if(screen.cursorMove>0){
                    screen.screenTimer++;
                }

                if (screen.screenTimer>6) {
                    screen.screenTimer = 0;
                    screen.cursorMove=0;
                }
                 // The clamps run only after a move. Confirming right after entry therefore gives
                 // court whatever value optionIndex was loaded with on entry, including 0.
                 if(screen.leftPressed==1){
                      screen.optionIndex--;
                      // optionIndex is kept in 1..maxLevel. Confirm starts the match screen with
                      // screen.court set to that level.
                      screen.optionIndex=Math.max(screen.optionIndex,1);
                      screen.cursorMove=1;
                 }else if(screen.rightPressed==1){
                      screen.optionIndex++;
                      // Example with maxLevel 5: optionIndex 5 plus 1 is clamped back to 5, and
                      // cursorMove still records a rightward move.
                      screen.optionIndex=Math.min(screen.optionIndex,screen.maxLevel);
                      screen.cursorMove=2;
                 }
                 else if(screen.rightSoftPressed==1){
                     screen.nextScreen = 3;
                     screen.transitionMode=3;
                 }else if(screen.leftSoftPressed==1 || screen.firePressed==1){
                     screen.nextScreen=1;
                     screen.transitionMode=3;
                     screen.court=screen.optionIndex;
                 }
            }  else if(screen.currentScreen==11){
                 // rightSoftPressed is cleared here before returning to the menu, so the same press is not
                 // seen again.
                 if(screen.rightSoftPressed==1){
                      screen.rightSoftPressed=0;
                      screen.nextScreen = 3;
                      screen.transitionMode=3;
                 }
            }else if(screen.currentScreen==1 && screen.isOver==false){

                 // Pause on the match screen calls controlBackMusic(2) and sets paused. From the
                 // next tick, the paused check at the top of the screen chain takes over, so only
                 // rightSoftPressed resumes. Further down the chain, a tick with awaitingName or
                 // debugFlag set hits an empty branch: the match does not advance and
                 // leftSoftPressed is not checked.
                 if(screen.rightSoftPressed==1 && screen.paused==false){
                        sound.controlBackMusic(2);

                        screen.paused=true;
                 }else if(screen.paused==true){
                     if(screen.rightSoftPressed==1){
                        screen.paused=false;
                     }
                 }else if(screen.awaitingName==true || screen.debugFlag==true){

                 }else if(screen.leftSoftPressed!=1){
                        // Every tick of normal play, meaning every tick without leftSoftPressed,
                        // calls controlBackMusic(1) before the rest of the match update.
                        sound.controlBackMusic(1);
                        // elapsedTicks counts match ticks once started (greater than 0) while
                        // awaitingKickoff is false. It is capped at 3600. At the end of the match it
                        // decides canContinue.
                        if(screen.elapsedTicks>0 && screen.awaitingKickoff!=true){
                           // elapsedTicks stays 0 until the key 7 handler starts play and sets it
                           // to 1. Example: with play running and no kick-off awaited, 3599
                           // becomes 3600, and 3600 goes to 3601 and is capped back to 3600.
                           screen.elapsedTicks++;
                        }
                        if(screen.elapsedTicks>3600){
                            screen.elapsedTicks=3600;
                        }
                        if(screen.key0Pressed==1){

                        }
                      
                        if(screen.poundPressed==1){

                        }
                    
                        // Scratch references shared by every block below. distance holds a ball
                        // distance in some blocks and an x coordinate in others.
                        EntityData other = null;
                        EntityData first = null;
                        int distance = 0;
                        // Match update over the first 10 entries of screen.players. The vector must
                        // hold at least 10 entities. Only the controlled player is handled.
                        for(int i=0;i<10;i++){
                            // Each of the first ten elements must be an EntityData, or the cast
                            // throws ClassCastException. The pass and shot blocks reorder
                            // screen.players while this loop is still running, so later values of
                            // i read whatever entity the reordering moved into that slot.
                            EntityData temp=(EntityData)screen.players.elementAt(i);
                            if(temp.controlled && temp.controlled){

                                // Movement, control switching and the start of the special move
                                // are allowed only when none of the player's action counters is
                                // running and no goal, half-time or full-time timer is active.
                                if(temp.tackleFrame==0 && temp.fallFrame==0 && temp.passFrame==0 && temp.shotFrame==0 && screen.goalTimer==0 && temp.specialFrame==0 && temp.hitFrame==0 && screen.halfTimeTimer==0 && screen.fullTimeTimer==0){

                                     if(screen.ball.inPlay==true){

                                         // When anyKeyHeld is 0, action is reset to 0 first. Any
                                         // direction key handled below sets it back to 1 on the
                                         // same tick.
                                         if(screen.anyKeyHeld==0){

                                             temp.action=0;
                                         }
                                         if(screen.awaitingKickoff==false){
                                              // Up and down are separate ifs, so both can apply in
                                              // one tick, and either can combine with left or
                                              // right for diagonal movement. Example: at speed 10
                                              // with up and down both held, and y inside both
                                              // limits, y goes down by 4 and back up by 4, ending
                                              // unchanged.
                                              if(screen.upPressed==1 || screen.upHeld==1){

                                                   temp.action=1;
                                                   if(temp.hasBall==true){
                                                       // Up reduces y while it is above 30 (with the
                                                       // ball) or 20 (without it). Down increases it
                                                       // while it is below 277 or 293. The step is 4, 3
                                                       // or 2 for speed 10, 9 or 8, and there is no
                                                       // movement for other speed values.
                                                       if(temp.y>30){
                                                          // Example: y 32 with the ball at speed 10 gives 28.
                                                          // A further up press then does nothing, because 28
                                                          // is not above 30, so y can end up to one step past
                                                          // the limit.
                                                          if(temp.speed==10){
                                                               temp.y-=4;
                                                           }else if(temp.speed==9){
                                                               temp.y-=3;
                                                           }else if(temp.speed==8){
                                                               temp.y-=2;
                                                           }
                                                       }
                                                   }else{
                                                       if(temp.y>20){
                                                          if(temp.speed==10){
                                                               temp.y-=4;
                                                           }else if(temp.speed==9){
                                                               temp.y-=3;
                                                           }else if(temp.speed==8){
                                                               temp.y-=2;
                                                           }
                                                       }
                                                   }


                                              }
                                              if(screen.downPressed==1 || screen.downHeld==1){

                                                   temp.action=1;
                                                   if(temp.hasBall==true){
                                                       // Example: y 275 with the ball at speed 9 gives 278,
                                                       // one past 277. No further down movement follows.
                                                       if(temp.y<277){
                                                          if(temp.speed==10){
                                                               temp.y+=4;
                                                           }else if(temp.speed==9){
                                                               temp.y+=3;
                                                           }else if(temp.speed==8){
                                                               temp.y+=2;
                                                           }
                                                       }
                                                   }else{
                                                       if(temp.y<293){
                                                          if(temp.speed==10){
                                                               temp.y+=4;
                                                           }else if(temp.speed==9){
                                                               temp.y+=3;
                                                           }else if(temp.speed==8){
                                                               temp.y+=2;
                                                           }
                                                       }
                                                   }

                                              }
                                              if(screen.leftPressed==1|| screen.leftHeld==1){

                                                   // facing keeps its last two digits, and its
                                                   // hundreds digit records the direction: 100 for
                                                   // left and 200 for right. The pass and kick code
                                                   // reads it as facing/100.
                                                   temp.facing=temp.facing%100+100;
                                                   temp.action=1;
                                                   if(temp.hasBall==true){
                                                       // Example: x 55 with the ball at speed 10 gives 49.
                                                       // Later left presses leave it there, because 49 is
                                                       // not above 51.
                                                       if(temp.y<178){
                                                           // x steps by 6, 5 or 4 by speed. The limits depend
                                                           // on ball possession and, for one side, on y: the
                                                           // lower limits are 51 or 14 and the upper limits
                                                           // are 465 or 522.
                                                           if(temp.x>51){
                                                              if(temp.speed==10){
                                                                   temp.x-=6;
                                                                }else if(temp.speed==9){
                                                                   temp.x-=5;

                                                                }else if(temp.speed==8){
                                                                   temp.x-=4;
                                                                }
                                                           }
                                                       }else{
                                                           if(temp.x>51){
                                                              if(temp.speed==10){
                                                                   temp.x-=6;
                                                                }else if(temp.speed==9){
                                                                   temp.x-=5;
                                                                }else if(temp.speed==8){
                                                                   temp.x-=4;

                                                                }
                                                           }
                                                       }
                                                    }else{
                                                        // Without the ball the left limit is 14, so a player
                                                        // without the ball can move further toward that edge
                                                        // than one holding it.
                                                        if(temp.x>14){
                                                          if(temp.speed==10){
                                                               temp.x-=6;
                                                           }else if(temp.speed==9){
                                                               temp.x-=5;
                                                           }else if(temp.speed==8){
                                                               temp.x-=4;
                                                           }
                                                       }
                                                    }


                                              }
                                              if(screen.rightPressed==1 || screen.rightHeld==1){


                                                   // Example: facing 137 becomes 237, so facing/100
                                                   // reads 2 while the last two digits stay 37.
                                                   temp.facing=temp.facing%100+200;
                                                   temp.action=1;
                                                   if(temp.hasBall==true){
                                                       if(temp.y<178){
                                                           // Example: x 463 with the ball at speed 10 gives
                                                           // 469, which is past the 465 limit by 4.
                                                           if(temp.x<465){
                                                              if(temp.speed==10){
                                                                   temp.x+=6;
                                                               }else if(temp.speed==9){
                                                                   temp.x+=5;
                                                               }else if(temp.speed==8){
                                                                   temp.x+=4;
                                                               }
                                                           }
                                                       }else{
                                                           if(temp.x<465){
                                                              if(temp.speed==10){
                                                                   temp.x+=6;
                                                               }else if(temp.speed==9){
                                                                   temp.x+=5;
                                                               }else if(temp.speed==8){
                                                                   temp.x+=4;
                                                               }
                                                           }
                                                       }
                                                   }else{

                                                        // Without the ball the right limit is 522.
                                                        if(temp.x<522){
                                                          if(temp.speed==10){
                                                               temp.x+=6;
                                                           }else if(temp.speed==9){
                                                               temp.x+=5;
                                                           }else if(temp.speed==8){
                                                               temp.x+=4;
                                                           }
                                                       }

                                                   }


                                              }
                                              // The star key moves control only while the
                                              // controlled player does not hold the ball. The
                                              // steps below treat slots 0 to 4 as the own team,
                                              // which holds when own entities make up five of the
                                              // first ten entries.
                                              if(screen.starPressed==1 ){

                                                  if(temp.hasBall==false){
                                                      // move own players to the front
                                                      for(int j=10;j>1;j--){
                                                            // Adjacent swaps move each entry with enemy false
                                                            // forward one slot per swap over shrinking ranges,
                                                            // in the manner of a bubble sort. Own entries also
                                                            // swap with each other, so their relative order is
                                                            // not kept.
                                                            for(int k=0;k<j;k++){
                                                                if(k<j-1){
                                                                   other=(EntityData)screen.players.elementAt(k+1);
                                                                   if(other.enemy==false){
                                                                         EntityData swap = (EntityData)screen.players.elementAt(k);
                                                                         screen.players.setElementAt(other,k);
                                                                         screen.players.setElementAt(swap,k+1);
                                                                   }
                                                                 }
                                                            }
                                                       }
                                                       // sort the first five by distance to the ball
                                                       for(int j=5;j>1;j--){
                                                           // Bubble sort of slots 0 to 4 by the isqrt of the
                                                           // squared distance from each entity's x and y to the
                                                           // ball's groundX and groundY. An entry moves ahead
                                                           // only when its distance is strictly smaller, so
                                                           // entries with equal distances keep their order.
                                                           for(int k=0;k<j;k++){
                                                                if(k<j-1){
                                                                    EntityData current=(EntityData)screen.players.elementAt(k);
                                                                    // The squared distance is built with int arithmetic
                                                                    // before isqrt is applied. Example: offsets 30 and
                                                                    // 40 give 900 + 1600 = 2500 as the argument.
                                                                    distance=screen.ball.isqrt((screen.ball.groundX-current.x)*(screen.ball.groundX-current.x)+(screen.ball.groundY-current.y)*(screen.ball.groundY-current.y));
                                                                    other=(EntityData)screen.players.elementAt(k+1);
                                                                      if(screen.ball.isqrt((screen.ball.groundX-other.x)*(screen.ball.groundX-other.x)+(screen.ball.groundY-other.y)*(screen.ball.groundY-other.y))<distance){
                                                                          EntityData swap=(EntityData)screen.players.elementAt(k);
                                                                          screen.players.setElementAt(other,k);
                                                                          screen.players.setElementAt(swap,k+1);
                                                                    }
                                                                }
                                                            }
                                                       }
                                                       // Control switches to the nearest own entity only
                                                       // when it is not the keeper (role 0). Otherwise the
                                                       // controlled flags are left as they were.
                                                       other=(EntityData)screen.players.elementAt(0);
                                                       if(other.role!=0){
                                                          // When the nearest own entity is not a keeper,
                                                          // exactly one of slots 0 to 4 is left controlled
                                                          // afterwards: slot 0. Control never moves to slots 5
                                                          // to 9 here.
                                                          for(int j=0;j<5;j++){
                                                                ((EntityData)screen.players.elementAt(j)).controlled=false;
                                                          }
                                                          other=(EntityData)screen.players.elementAt(0);
                                                          other.controlled=true;
                                                       }
                                                  }




                                              }else if (screen.key9Pressed==1 && screen.homeGauge==8){
                                                   // This branch is chained to the star key, so key 9
                                                   // is handled only on ticks without starPressed. It
                                                   // starts the special move, and the kick itself is
                                                   // resolved later, when specialFrame reads 3.
                                                   screen.key9Pressed=0;
                                                   temp.action=7;
                                                   temp.specialFrame=1;

                                                }
                                         }
                                      }

                              // firePressed starts a shot setup once the ball is in play
                              // (inPlay) and no kick-off is awaited. The flag is consumed here.
                              if(screen.firePressed==1 ){
                                 if(screen.ball.inPlay==true && screen.awaitingKickoff==false){
                                         screen.firePressed=0;
                                         temp.action=5;
                                         temp.shotFrame=1;
                                         // active is set to false when a normal shot starts. The
                                         // special kick below sets it to true.
                                         screen.active=false;
                                 }
                              }else if(screen.key7Pressed==1){
                                       // Key 7 both starts play and passes. The first press while
                                       // the ball is out of play sets inPlay, enables the AI and
                                       // starts the match clock at 1. Every press clears
                                       // awaitingKickoff and consumes key7Pressed.
                                       if(screen.ball.inPlay==false){
                                           screen.ball.inPlay=true;
                                           screen.aiEnabled=true;
                                           screen.elapsedTicks=1;
                                       }
                                       screen.awaitingKickoff=false;
                                       screen.aiEnabled=true;
                                       screen.key7Pressed=0;
                                       // Without the ball, key 7 only sets action 3. With the ball
                                       // it starts a pass: action 2 and passFrame 1 are set, and
                                       // the ball and control are released before a receiver is
                                       // chosen.
                                       if(temp.hasBall==false){
                                           temp.action=3;
                                       }else if(temp.hasBall==true){
                                           temp.action=2;
                                           temp.passFrame=1;
                                           temp.hasBall=false;
                                           temp.controlled=false;
                                           // ball.held is cleared together with the passer's
                                           // hasBall, so the ball has no holder during the
                                           // receiver search.
                                           screen.ball.held=false;
                                        // Same regrouping as above: own team to the front, then
                                        // sorted by distance, this time to the ball's current
                                        // position (posX, posY).
                                        for(int j=10;j>1;j--){
                                              // temp is reused as scratch from here on and no
                                              // longer refers to the passer. The search below
                                              // treats slot 0, the own entity nearest the ball's
                                              // posX and posY, as the passer.
                                              for(int k=0;k<j;k++){
                                                 if(k<j-1){
                                                       temp=(EntityData)screen.players.elementAt(k+1);
                                                       if(temp.enemy==false){
                                                                other=(EntityData)screen.players.elementAt(k);
                                                                screen.players.setElementAt(temp,k);
                                                                screen.players.setElementAt(other,k+1);
                                                        }

                                                   }
                                              }
                                         }
                                         for(int j=5;j>1;j--){
                                                for(int k=0;k<j;k++){
                                                    if(k<j-1){
                                                        EntityData current=(EntityData)screen.players.elementAt(k);
                                                        distance=screen.ball.isqrt((screen.ball.posX-current.x)*(screen.ball.posX-current.x)+(screen.ball.posY-current.y)*(screen.ball.posY-current.y));
                                                        temp=(EntityData)screen.players.elementAt(k+1);
                                                        if(screen.ball.isqrt((screen.ball.posX-temp.x)*(screen.ball.posX-temp.x)+(screen.ball.posY-temp.y)*(screen.ball.posY-temp.y))<distance){
                                                            other=(EntityData)screen.players.elementAt(k);
                                                            screen.players.setElementAt(temp,k);
                                                            screen.players.setElementAt(other,k+1);
                                                        }
                                                    }
                                               }
                                          }

                                         // pass to the next player in the facing direction
                                         for(int j=0;j<5;j++){
                                               // Worked example: first is at x 200 facing right,
                                               // and slots 1 to 4 are at x 180, 250, 300 and 150.
                                               // Slot 1 is behind, and slot 2 is the first one
                                               // ahead, so the ball target becomes slot 2's x + 8
                                               // and y + 25, and slot 2 takes control. Because
                                               // slots are ordered by distance to the ball, the
                                               // receiver is the nearest teammate ahead, not the
                                               // nearest one in x.
                                               temp=(EntityData)screen.players.elementAt(j);
                                               if(j==0){
                                                   first=(EntityData)screen.players.elementAt(j);
                                                   distance=first.x;
                                               }
                                                     if(j==1){
                                                         other=(EntityData)screen.players.elementAt(j);
                                                     }
                                                     if(j>0){
                                                         if((first.facing/100)==2){
                                                              if(temp.x>distance){
                                                                    // The target is offset from the receiver's x and y
                                                                    // by 8 and 25. The fallback passes below use the
                                                                    // same offsets.
                                                                    screen.ball.targetX=temp.x+8;
                                                                    screen.ball.targetY=temp.y+25;
                                                                    temp.controlled=true;
                                                                    first.controlled=false;
                                                                    break;
                                                              }
                                                              // Reaching slot 4 means slots 1 to 3 were not ahead.
                                                              // If slot 4 is behind as well, the ball goes to slot
                                                              // 1, the nearest teammate, and the passer turns to
                                                              // face left.
                                                              if(j==4 && temp.x<distance){
                                                                    screen.ball.targetX=other.x+8;
                                                                    screen.ball.targetY=other.y+25;
                                                                    other.controlled=true;
                                                                    first.facing=first.facing%100+100;
                                                                    first.controlled=false;
                                                                    break;
                                                              }
                                                         }else if((first.facing/100)==1){
                                                             if(temp.x<distance){
                                                                    screen.ball.targetX=temp.x+8;
                                                                    screen.ball.targetY=temp.y+25;
                                                                    temp.controlled=true;
                                                                    first.controlled=false;
                                                                    break;
                                                             }
                                                             // This is the mirror case for a passer facing left:
                                                             // the fallback to slot 1 turns the passer to face
                                                             // right.
                                                             if(j==4 && temp.x>distance){
                                                                    screen.ball.targetX=other.x+8;
                                                                    screen.ball.targetY=other.y+25;
                                                                    other.controlled=true;
                                                                    first.facing=first.facing%100+200;
                                                                    first.controlled=false;
                                                                    break;
                                                             }
                                                         }
                                                    }
                                           }
                                         // launch runs after the receiver search, so it uses the
                                         // targetX and targetY chosen there.
                                         screen.ball.launch();
                                         // After ball.launch(), a distance above 60 starts the
                                         // flight arc. Shorter passes refresh the angle and set
                                         // rollStep instead.
                                         if(screen.ball.distance>60){
                                           // Example: a ball distance of 61 starts the flight arc,
                                           // and a distance of exactly 60 takes the rolling path.
                                           screen.flightStep=1;
                                         }else{
                                           screen.ball.updateAngle();
                                           screen.rollStep=1;
                                         }
                                       }
                                 }
                                }
                                     // Fire sets shotFrame to 1, and the kick itself is resolved
                                     // when shotFrame reads 4. The own team is first regrouped
                                     // into slots 0 to 4, as for a pass.
                                     if(temp.shotFrame==4){
                                           for(int j=10;j>1;j--){
                                                for(int k=0;k<j;k++){
                                                    if(k<j-1){
                                                          temp=(EntityData)screen.players.elementAt(k+1);
                                                          if(temp.enemy==false){
                                                                other=(EntityData)screen.players.elementAt(k);
                                                                screen.players.setElementAt(temp,k);
                                                                screen.players.setElementAt(other,k+1);
                                                          }

                                                    }
                                                }
                                          }
                                          // Here the first five are ordered by x alone, so the
                                          // slots run left to right before the kick checks.
                                          for(int j=5;j>1;j--){
                                                for(int k=0;k<j;k++){
                                                       if(k<j-1){
                                                            // distance holds the x of slot k here, not a
                                                            // distance. An entry with a strictly smaller x moves
                                                            // ahead.
                                                            distance=((EntityData)screen.players.elementAt(k)).x;
                                                            temp=(EntityData)screen.players.elementAt(k+1);
                                                            if(temp.x<distance){
                                                                other=(EntityData)screen.players.elementAt(k);
                                                                screen.players.setElementAt(temp,k);
                                                                screen.players.setElementAt(other,k+1);
                                                            }
                                                        }
                                                  }
                                            }
                                             // Only the controlled entity kicks, and only when the
                                             // ball is loose or it is the holder. A holder
                                             // releases the ball before the hit-box test, even if
                                             // the ball then lies outside the box.
                                             for(int j=0;j<5;j++){
                                                temp=(EntityData)screen.players.elementAt(j);
                                                if(temp.controlled==true && (screen.ball.held==false || temp.hasBall==true)){
                                                    if(temp.hasBall==true){
                                                        temp.hasBall=false;
                                                        screen.ball.held=false;
                                                    }
                                                    // Example: an entity at x 100 and y 50 facing left
                                                    // accepts posX 85 to 106. Facing right, it accepts
                                                    // posX 100 to 121. In both cases it accepts posY 59
                                                    // to 75.
                                                    if((temp.facing/100)==1){
                                                        // Hit box for facing 100: ball posX within x-15..x+6
                                                        // and posY within y+9..y+25. For facing 200, the
                                                        // box is x..x+21.
                                                        if(screen.ball.posX>=temp.x-15 && screen.ball.posX<=temp.x+6 && screen.ball.posY>=temp.y+9 && screen.ball.posY<=temp.y+25){
                                                            // flightStep and bounceStep are both cleared before
                                                            // the kick, so no earlier flight or bounce count
                                                            // carries over into launchHard.
                                                            screen.flightStep=0;
                                                            screen.bounceStep=0;
                                                            if(temp.attacksRight==true){

                                                                // Players attacking right kick 200 units from
                                                                // the ball's position. Others aim at a fixed
                                                                // point. The two facings swap which case uses
                                                                // the fixed point.
                                                                screen.ball.targetX=screen.ball.posX-200;
                                                                // Example: attacksRight true, facing left, with the
                                                                // ball at posX 300, gives the target (100, posY).
                                                                screen.ball.targetY=screen.ball.posY;
                                                            }else{

                                                                screen.ball.targetX=17;
                                                                screen.ball.targetY=174;
                                                            }
                                                            screen.ball.launchHard();
                                                            // After a kick, control moves to the neighbour
                                                            // toward the kick direction. At the row end (slot 0
                                                            // or 4), it moves inward instead. It stays on the
                                                            // kicker if the neighbour has role 0. Then the
                                                            // loop stops.
                                                            if(j==0){
                                                                // Handoff from slot 0 while facing left: control
                                                                // moves right to slot 1, unless slot 1 has role 0,
                                                                // in which case the kicker keeps it.
                                                                temp.controlled=false;
                                                                temp=(EntityData)screen.players.elementAt(j+1);
                                                                if(temp.role==0){
                                                                    temp=(EntityData)screen.players.elementAt(j);
                                                                }
                                                                temp.controlled=true;
                                                                break;
                                                            }
                                                            // From any other slot, control moves to the left
                                                            // neighbour j-1, with the same role 0 check.
                                                            temp.controlled=false;
                                                            temp=(EntityData)screen.players.elementAt(j-1);
                                                            if(temp.role==0){
                                                                temp=(EntityData)screen.players.elementAt(j);
                                                            }
                                                            temp.controlled=true;
                                                            break;
                                                        }
                                                    }else{
                                                        // Right-facing mirror of the test above: the box
                                                        // starts at x instead of x-15.
                                                        if(screen.ball.posX>=temp.x && screen.ball.posX<=temp.x+21 && screen.ball.posY>=temp.y+9 && screen.ball.posY<=temp.y+25){
                                                            screen.flightStep=0;
                                                            screen.bounceStep=0;
                                                            if(temp.attacksRight==true){
                                                                // With attacksRight and facing right, the kick aims
                                                                // at the fixed point (511, 173). Otherwise it aims
                                                                // 200 units to the right of the ball.
                                                                screen.ball.targetX=511;
                                                                screen.ball.targetY=173;
                                                            }else{
                                                                screen.ball.targetX=screen.ball.posX+200;
                                                                screen.ball.targetY=screen.ball.posY;
                                                            }
                                                            screen.ball.launchHard();
                                                            // Slot 4 facing right has no right neighbour, so
                                                            // control moves to slot 3. From every other slot it
                                                            // moves to j+1.
                                                            if(j==4){
                                                                temp.controlled=false;
                                                                temp=(EntityData)screen.players.elementAt(j-1);
                                                                if(temp.role==0){
                                                                    temp=(EntityData)screen.players.elementAt(j);
                                                                }
                                                                temp.controlled=true;
                                                                break;
                                                            }
                                                            temp.controlled=false;
                                                            temp=(EntityData)screen.players.elementAt(j+1);
                                                            if(temp.role==0){
                                                                temp=(EntityData)screen.players.elementAt(j);
                                                            }
                                                            temp.controlled=true;
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                      }
                                      // Special shot. It uses the same left-to-right ordering and
                                      // hit boxes, but kicks only when homeGauge is 8, aiming 300
                                      // units along the facing.
                                      if(temp.specialFrame==3){
                                           // Regroups the own team to the front and sorts slots 0
                                           // to 4 by x, as in the shot block. It uses the local
                                           // current reference, so temp is not reassigned here.
                                           for(int j=10;j>1;j--){
                                                for(int k=0;k<j;k++){
                                                    if(k<j-1){
                                                        EntityData current=(EntityData)screen.players.elementAt(k+1);
                                                        if(current.enemy==false){
                                                                other=(EntityData)screen.players.elementAt(k);
                                                                screen.players.setElementAt(current,k);
                                                                screen.players.setElementAt(other,k+1);
                                                        }

                                                    }
                                                }
                                          }
                                          for(int j=5;j>1;j--){
                                                for(int k=0;k<j;k++){
                                                       if(k<j-1){
                                                            distance=((EntityData)screen.players.elementAt(k)).x;
                                                            EntityData current=(EntityData)screen.players.elementAt(k+1);
                                                            if(current.x<distance){
                                                                other=(EntityData)screen.players.elementAt(k);
                                                                screen.players.setElementAt(current,k);
                                                                screen.players.setElementAt(other,k+1);
                                                            }
                                                        }
                                                  }
                                            }
                                          for(int j=0;j<5;j++){
                                                EntityData current=(EntityData)screen.players.elementAt(j);
                                                if(current.controlled==true && (screen.ball.held==false || current.hasBall==true)){
                                                    if(current.hasBall==true){
                                                       current.hasBall=false;
                                                       screen.ball.held=false;
                                                    }
                                                    // homeGauge must be 8 both here and at the key 9
                                                    // start, and this test reads homeGauge whichever
                                                    // side the kicker is on.
                                                    if(screen.homeGauge==8){
                                                         if((current.facing/100)==1){
                                                              if(screen.ball.posX>=current.x-15 && screen.ball.posX<=current.x+6 && screen.ball.posY>=current.y+9 && screen.ball.posY<=current.y+25){
                                                                    screen.flightStep=0;
                                                                    screen.bounceStep=0;
                                                                    // Example: facing left with the ball at posX 300
                                                                    // aims at (0, posY). The special kick always aims
                                                                    // 300 units along the facing and uses no fixed
                                                                    // point.
                                                                    screen.ball.targetX=screen.ball.posX-300;
                                                                    screen.ball.targetY=screen.ball.posY;
                                                                    screen.ball.launchHard();
                                                                    // active is set to true for the special kick, while
                                                                    // starting a normal shot set it to false.
                                                                    screen.active = true;
                                                                    // The shot copies the kicker's
                                                                    // specialKind, team and name into the
                                                                    // screen and ball state, and records the
                                                                    // shot direction in shotRight.
                                                                    screen.specialKind = current.specialKind;
                                                                    screen.shotRight=false;
                                                                    screen.ball.specialShot=true;
                                                                    screen.specialShooterTeam=current.team;
                                                                    screen.specialShooterName=current.name;
                                                                    screen.ball.specialKind=current.specialKind;
                                                                    // The combo counter of the kicker's side is reset:
                                                                    // homeGauge for the own team and awayGauge for the
                                                                    // enemy.
                                                                    if(current.enemy==false){
                                                                        screen.homeGauge=0;
                                                                     }else{
                                                                          screen.awayGauge=0;
                                                                    }
                                                                  // Control moves as after a normal kick: from slot 0
                                                                  // to slot 1, from any other slot to j-1, and the
                                                                  // kicker keeps it when that neighbour has role 0.
                                                                  if(j==0){
                                                                        current.controlled=false;
                                                                        EntityData swap=(EntityData)screen.players.elementAt(j+1);
                                                                        if(swap.role==0){
                                                                            swap=(EntityData)screen.players.elementAt(j);
                                                                        }
                                                                        swap.controlled=true;
                                                                        break;
                                                                   }
                                                                  current.controlled=false;
                                                                  EntityData swap=(EntityData)screen.players.elementAt(j-1);
                                                                  if(swap.role==0){
                                                                      swap=(EntityData)screen.players.elementAt(j);
                                                                  }
                                                                  swap.controlled=true;
                                                                  break;
                                                              }
                                                         }else{
                                                             if(screen.ball.posX>=current.x && screen.ball.posX<=current.x+21 && screen.ball.posY>=current.y+9 && screen.ball.posY<=current.y+25){

                                                                screen.flightStep=0;
                                                                screen.bounceStep=0;
                                                                // Example: the ball at posX 100 aims at (400, posY).
                                                                screen.ball.targetX=screen.ball.posX+300;
                                                                screen.ball.targetY=screen.ball.posY;
                                                                screen.ball.launchHard();
                                                                screen.active = true;
                                                                screen.specialKind = current.specialKind;
                                                                screen.shotRight=true;
                                                                screen.ball.specialShot=true;
                                                                screen.specialShooterTeam=current.team;
                                                                screen.specialShooterName=current.name;
                                                                screen.ball.specialKind=current.specialKind;
                                                                if(current.enemy==false){
                                                                    screen.homeGauge=0;
                                                                }else{
                                                                     screen.awayGauge=0;
                                                                }
                                                                // From slot 4, control goes to slot 3. From any
                                                                // other slot it goes to j+1, with the same role 0
                                                                // check.
                                                                if(j==4){
                                                                      current.controlled=false;
                                                                      EntityData swap=(EntityData)screen.players.elementAt(j-1);
                                                                      if(swap.role==0){
                                                                          swap=(EntityData)screen.players.elementAt(j);
                                                                      }
                                                                      swap.controlled=true;
                                                                      break;
                                                                 }
                                                                current.controlled=false;
                                                                EntityData swap=(EntityData)screen.players.elementAt(j+1);
                                                                if(swap.role==0){
                                                                    swap=(EntityData)screen.players.elementAt(j);
                                                                }
                                                                swap.controlled=true;
                                                                break;
                                                             }
                                                         }
                                                  }
                                              }
                                          }
                                     }
                            }
                        }
                    }else {
                         // End of match, reached when leftSoftPressed is 1. canContinue is set only when
                         // elapsedTicks stayed under the 3600 cap. It then returns to the menu after
                         // stopping the music.
                         if(screen.elapsedTicks<3600){
                             // Example: ending at 3599 ticks sets canContinue to true, so the menu
                             // opens on 190. A match that reached the 3600 cap sets it to false,
                             // and the menu opens on 255.
                             screen.canContinue=true;
                         }else if(screen.elapsedTicks>=3600){
                             screen.canContinue=false;
                         }
                         // This is the same controlBackMusic(2) call the pause key makes.
                         sound.controlBackMusic(2);
                         screen.nextScreen=3;
                         // screenTimer is cleared so the menu's highlight timer starts from 0.
                         screen.screenTimer=0;
                         screen.transitionMode=3;
                    }
                  }
            }
          else if (screen.upPressed==1) {
                    screen.scrollUp();
          } else if (screen.downPressed==1) {
                    screen.scrollDown();
          } else if (screen.rightSoftPressed==1) {
                    // Back from either text screen returns to the menu through a full transition.
                    screen.nextScreen = 3;
                    screen.transitionMode=3;
          }
            }
            // clearKeys runs after the input handling or transition step of every tick that does
            // not quit, and before the repaint.
            screen.clearKeys();
            // repaint requests a redraw, and serviceRepaints follows at once, so this tick's frame
            // is drawn before the next sleep begins.
            screen.repaint();
            screen.serviceRepaints();
            // Debug trace marking the end of a tick.
            if(screen.debugEnabled)System.out.println("runend");
            
        }
    }
}
