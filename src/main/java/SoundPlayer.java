/*
 * Holds four MIDI players, one per resource: background, win, over and key press. Each has a
 * control method that takes a command: 0 creates, realizes and prefetches; 1 plays, creating on
 * demand, but only while soundEnabled is set; 2 stops it if started; 3 deallocates, closes and
 * nulls it. Every control call first closes the other three players through stopOtherPlayers,
 * whatever the command. So after a call at most the named player remains. Exceptions are caught
 * and printed, so a failed load leaves that player null and the caller sees nothing.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

class SoundPlayer {
    /**
     * Static, so one switch covers all instances. When false, command 1 plays nothing, yet the
     * other players are still closed before it.
     */
    static boolean soundEnabled = true;
    static boolean muted = false;
    String backName = "";
    String winName = "";
    String overName = "";
    String keyName = "";
    int volume;
    Player backPlayer;
    Player winPlayer;
    Player overPlayer;
    Player keyPlayer;

    /**
     * All players are null here, so command 0 closes nothing and only preloads the key sound.
     */
    SoundPlayer() {
        this.volume = 1;
        this.backPlayer = null;
        this.winPlayer = null;
        this.overPlayer = null;
        this.keyPlayer = null;
        this.controlKeyMusic(0);
    }

    public void controlBackMusic(int musicCmd) {
        // This runs even for stop or release commands, so asking to stop the background music also
        // closes the win, over and key players.
        this.stopOtherPlayers(this.backPlayer);

        try {
            switch(musicCmd) {
                case 0:
                    this.backPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/gameBack.mid"), "audio/midi");
                    this.backPlayer.realize();
                    this.backPlayer.prefetch();
                    break;
                case 1:
                    if(soundEnabled) {
                        if(this.backPlayer == null) {
                            // If creation fails inside this call, its own catch prints the error
                            // and backPlayer stays null. The getState call below then throws, and
                            // that exception is caught and printed by the outer catch.
                            this.controlBackMusic(0);
                        }

                        // The loop count can only be changed outside the started state, so
                        // looping forever is set only then.
                        if(this.backPlayer.getState() != Player.STARTED) {
                            this.backPlayer.setLoopCount(-1);
                        }

                        // No media time is reset here, so after a command 2 stop the background
                        // music resumes where it stopped. The win and over sounds rewind to the
                        // start instead.
                        this.backPlayer.start();
                    }
                    break;
                case 2:
                    if(this.backPlayer != null && this.backPlayer.getState() == Player.STARTED) {
                        this.backPlayer.stop();
                    }
                    break;
                case 3:
                    if(this.backPlayer != null) {
                        // Nulling the field makes the next command 1 reload the resource through
                        // command 0. System.gc only hints that the freed media memory can be
                        // reclaimed.
                        this.backPlayer.deallocate();
                        this.backPlayer.close();
                        this.backPlayer = null;
                        System.gc();
                    }
            }
        } catch (Exception e) {
            System.out.println(e.toString());
        }

    }

    public void controlWinMusic(int musicCmd) {
        this.stopOtherPlayers(this.winPlayer);

        try {
            switch(musicCmd) {
                case 0:
                    this.winPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/win.mid"), "audio/midi");
                    this.winPlayer.realize();
                    this.winPlayer.prefetch();
                    break;
                case 1:
                    if(soundEnabled) {
                        if(this.winPlayer == null) {
                            this.controlWinMusic(0);
                        }

                        // The loop count is never set for this player, so it plays once from the
                        // start on each command 1.
                        this.winPlayer.setMediaTime(0L);
                        this.winPlayer.start();
                    }
                    break;
                case 2:
                    if(this.winPlayer != null && this.winPlayer.getState() == Player.STARTED) {
                        this.winPlayer.stop();
                    }
                    break;
                case 3:
                    if(this.winPlayer != null) {
                        this.winPlayer.deallocate();
                        this.winPlayer.close();
                        this.winPlayer = null;
                        System.gc();
                    }
            }
        } catch (Exception e) {
            System.out.println(e.toString());
        }

    }

    public void controlOverMusic(int musicCmd) {
        this.stopOtherPlayers(this.overPlayer);

        try {
            switch(musicCmd) {
                case 0:
                    this.overPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/over.mid"), "audio/midi");
                    this.overPlayer.realize();
                    this.overPlayer.prefetch();
                    break;
                case 1:
                    if(soundEnabled) {
                        if(this.overPlayer == null) {
                            this.controlOverMusic(0);
                        }

                        this.overPlayer.setMediaTime(0L);
                        this.overPlayer.start();
                    }
                    break;
                case 2:
                    if(this.overPlayer != null && this.overPlayer.getState() == Player.STARTED) {
                        this.overPlayer.stop();
                    }
                    break;
                case 3:
                    if(this.overPlayer != null) {
                        this.overPlayer.deallocate();
                        this.overPlayer.close();
                        this.overPlayer = null;
                        System.gc();
                    }
            }
        } catch (Exception e) {
            System.out.println(e.toString());
        }

    }

    public void controlKeyMusic(int musicCmd) {
        this.stopOtherPlayers(this.keyPlayer);

        try {
            switch(musicCmd) {
                case 0:
                    this.keyPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/keyPress.mid"), "audio/midi");
                    this.keyPlayer.realize();
                    this.keyPlayer.prefetch();
                    break;
                case 1:
                    if(soundEnabled) {
                        if(this.keyPlayer == null) {
                            this.controlKeyMusic(0);
                        }

                        // Stopping and rewinding a key sound that is still playing makes each
                        // fresh key press restart it from the beginning.
                        if(this.keyPlayer.getState() == Player.STARTED) {
                            this.keyPlayer.stop();
                        }

                        this.keyPlayer.setMediaTime(0L);
                        this.keyPlayer.start();
                    }
                    break;
                case 2:
                    if(this.keyPlayer != null && this.keyPlayer.getState() == Player.STARTED) {
                        this.keyPlayer.stop();
                    }
                    break;
                case 3:
                    if(this.keyPlayer != null) {
                        this.keyPlayer.deallocate();
                        this.keyPlayer.close();
                        this.keyPlayer = null;
                        System.gc();
                    }
            }
        } catch (Exception e) {
            System.out.println(e.toString());
        }

    }

    // Closes every player except the given one
    public void stopOtherPlayers(Player current) {
        // Other players are closed without deallocate and set to null, so their next command 1
        // loads them again. Passing null closes all four.
        if(this.backPlayer != null && this.backPlayer != current) {
            this.backPlayer.close();
            this.backPlayer = null;
        }

        if(this.winPlayer != null && this.winPlayer != current) {
            this.winPlayer.close();
            this.winPlayer = null;
        }

        if(this.overPlayer != null && this.overPlayer != current) {
            this.overPlayer.close();
            this.overPlayer = null;
        }

        if(this.keyPlayer != null && this.keyPlayer != current) {
            this.keyPlayer.close();
            this.keyPlayer = null;
        }

    }
}
