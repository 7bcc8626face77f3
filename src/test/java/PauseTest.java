/*
 * Pauses and leaves a running match, and checks that the background music and elapsedTicks stop
 * and start with it. The right soft key toggles paused. A host pause through the emulator's
 * MIDletAccess also pauses, and the startApp that follows shows the canvas but keeps it paused.
 * The left soft key goes to the main menu, which then offers the match back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/** Pausing, resuming and leaving a match. */
public class PauseTest extends MidletHarness {
    static void kickOff() {
        toMatch();
        press('7');
        assertTrue(waitFor(() -> canvas.elapsedTicks > 2, 3000));
    }

    /**
     * No tick in 400 ms counts as stopped.
     */
    static void assertClockStopped() {
        int ticks = canvas.elapsedTicks;
        sleep(400);
        assertEquals(ticks, canvas.elapsedTicks);
    }

    /**
     * More than three ticks within two seconds counts as running.
     */
    static void assertClockRuns() {
        int ticks = canvas.elapsedTicks;
        assertTrue(waitFor(() -> canvas.elapsedTicks > ticks + 3, 2000));
    }

    @Test
    public void rightSoftKeyPausesAndResumes() {
        kickOff();
        press(SOFT_RIGHT);
        assertTrue(canvas.paused);
        assertTrue(canvas.engine.sound.backPlayer.getState() != Player.STARTED);
        assertClockStopped();
        press(SOFT_RIGHT);
        assertFalse(canvas.paused);
        assertClockRuns();
        assertEquals(Player.STARTED, canvas.engine.sound.backPlayer.getState());
        assertFalse(errors(), errors().contains("at GameCanvas.paint"));
    }

    @Test
    public void hostPauseLeavesTheGamePausedUntilRightSoftKey() throws Exception {
        kickOff();
        MIDletAccess host = MIDletBridge.getMIDletAccess(game);
        host.pauseApp();
        assertTrue(canvas.paused);
        assertTrue(canvas.engine.sound.backPlayer.getState() != Player.STARTED);
        host.startApp();
        sleep(300);
        assertSame(canvas, game.display.getCurrent());
        assertTrue(canvas.paused);
        assertClockStopped();
        press(SOFT_RIGHT);
        assertClockRuns();
    }

    @Test
    public void leftSoftKeyLeavesAndTheMenuContinuesTheMatch() {
        kickOff();
        press(SOFT_LEFT);
        waitScreen(3);
        assertTrue(canvas.canContinue);
        // With canContinue set, the cursor opens at 190, one step past 203; the right soft key or
        // Fire there returns to the match.
        assertEquals(190, canvas.menuCursor);
        int ticks = canvas.elapsedTicks;
        press(SOFT_RIGHT);
        waitScreen(1);
        // The clock is not reset on return.
        assertTrue(canvas.elapsedTicks >= ticks);
        assertClockRuns();

        press(SOFT_LEFT);
        waitScreen(3);
        assertEquals(190, canvas.menuCursor);
        press(FIRE);
        waitScreen(1);
        assertClockRuns();
    }
}
