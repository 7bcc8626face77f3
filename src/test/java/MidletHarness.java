import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet in a headless MicroEmulator (once per test JVM) and drives it with keys.
 * Everything the emulator prints to stderr (paint exceptions among it) is kept in {@link #err}.
 */
public class MidletHarness {
    /**
     * Negative key codes are passed straight to keyPressed and keyReleased.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;
    static final ByteArrayOutputStream err = new ByteArrayOutputStream();
    static Game game;
    static GameCanvas canvas;

    /**
     * Only one emulator and MIDlet run per JVM. Tests share its state and move on from wherever
     * the last one left it.
     */
    static synchronized GameCanvas start() {
        if (canvas == null) {
            final PrintStream realErr = System.err;
            // Everything goes to the buffer and also to the real stderr. The buffer is never
            // cleared, so a paint error from any earlier test also fails a later errors() check.
            System.setErr(new PrintStream(new java.io.OutputStream() {
                public void write(int b) {
                    err.write(b);
                    realErr.write(b);
                }
            }, true));
            // The system class loader lets the MIDlet's Game class be cast here. The record store
            // lives in memory on a 240 by 320 screen.
            Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "--resizableDevice", "240", "320", "Game"});
            game = (Game) MIDletBridge.getCurrentMIDlet();
            canvas = game.canvas;
        }
        return canvas;
    }

    interface Condition {
        boolean holds();
    }

    /**
     * The condition is checked every 10 ms until it holds or the time is up. It is always checked
     * at least once.
     */
    static boolean waitFor(Condition c, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!c.holds()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            sleep(10);
        }
        return true;
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interruption is rethrown unchecked, so no caller has to declare it.
            throw new RuntimeException(e);
        }
    }

    /** A key press and release, as a player taps it: held over a few game ticks. */
    static void press(int keyCode) {
        canvas.keyPressed(keyCode);
        // 200 ms spans several game ticks, so the per-tick key read sees the press. The 100 ms
        // after release lets the release register too.
        sleep(200);
        canvas.keyReleased(keyCode);
        sleep(100);
    }

    /** Waits until the screen change has ended on the given screen. */
    static void waitScreen(int screen) {
        if (!waitFor(() -> canvas.currentScreen == screen && canvas.transitionMode == 0, 20000)) {
            throw new AssertionError("screen " + screen + " not reached, at " + canvas.currentScreen + " transition " + canvas.transitionMode
                    + " cursor " + canvas.teamCursor + " home picked " + canvas.homeTeamPicked + " quick " + canvas.quickMode + " paused " + canvas.paused);
        }
        // The 150 ms pause lets the new screen settle before keys reach it.
        sleep(150);
    }

    /** From a fresh start, or from wherever an earlier test left the game, to a new main menu. */
    static void toMenu() {
        start();
        // A positive screen means the splash and loading screens are over.
        waitFor(() -> canvas.currentScreen > 0 && canvas.transitionMode == 0, 20000);
        // A test can leave another Displayable showing, such as the name form.
        if (game.display.getCurrent() != canvas) {
            game.display.setCurrent(canvas);
            sleep(300);
        }
        // The leftover pause, game-over and continue flags are cleared, then a change to screen 3
        // is forced.
        canvas.paused = false;
        canvas.isOver = false;
        canvas.canContinue = false;
        canvas.nextScreen = 3;
        canvas.transitionMode = 3;
        waitScreen(3);
    }

    /** The player the user controls in a match. */
    static EntityData me() {
        for (int i = 0; i < canvas.players.size(); i++) {
            EntityData e = (EntityData) canvas.players.elementAt(i);
            if (e.controlled && !e.enemy) {
                return e;
            }
        }
        // This returns null outside a match. idle() accepts null.
        return null;
    }

    /** The player stands or runs, with no kick, pass, tackle or fall under way. */
    static boolean idle(EntityData e) {
        // An action of 0 or 1 counts as standing or running.
        return e != null && e.action <= 1 && e.shotFrame == 0 && e.specialFrame == 0 && e.passFrame == 0 && e.tackleFrame == 0
                && e.fallFrame == 0 && e.hitFrame == 0;
    }

    /** No goal banner, half time or full time holds the play. */
    static boolean playOn() {
        return canvas.goalTimer == 0 && canvas.halfTimeTimer == 0 && canvas.fullTimeTimer == 0;
    }

    /** Waits until the controlled player has the ball and is free to act. */
    static boolean waitPossession() {
        return waitFor(() -> idle(me()) && me().hasBall && playOn(), 20000);
    }

    /** From the menu through mode select to team select, in quick mode or not. */
    static void toTeamSelect(boolean quick) {
        toMenu();
        press(FIRE);
        waitScreen(20);
        if (canvas.quickMode != quick) {
            press(UP);
        }
        press(FIRE);
        waitScreen(21);
    }

    /** Starts a two-step (not quick) match: the first two teams, the first court. */
    static void toMatch() {
        toTeamSelect(false);
        press(FIRE);
        press(FIRE);
        waitScreen(22);
        press(FIRE);
        waitScreen(1);
    }

    static String errors() {
        return err.toString();
    }
}
