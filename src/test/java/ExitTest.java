/*
 * Checks that picking the exit entry stops the game loop thread, clears the canvas field and
 * leaves the game no longer the emulator's current MIDlet.
 */
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends MidletHarness {
    @Test
    public void exitEntryStopsTheLoopAndDestroysTheMidlet() {
        toMenu();
        // Up wraps the menu cursor from 255 to 203, the exit entry.
        press(UP);
        press(FIRE);
        assertTrue(waitFor(() -> !canvas.engine.isAlive(), 5000));
        assertNull(game.canvas);
        assertNotSame(game, MIDletBridge.getCurrentMIDlet());
    }
}
