/*
 * Checks that launching starts the game loop thread and leaves splash screen -3, and that the
 * splash and loading screens reach the main menu with cursor 255 and no paint exceptions.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartupTest extends MidletHarness {
    @Test
    public void gameLoopLeavesTheFirstSplashScreen() {
        start();
        assertTrue(canvas.engine.isAlive());
        assertTrue(waitFor(() -> canvas.currentScreen != -3, 10000));
    }

    @Test
    public void splashAndLoadingScreensLeadToTheMenuWithoutPaintErrors() {
        toMenu();
        assertEquals(255, canvas.menuCursor);
        assertFalse(errors(), errors().contains("at GameCanvas.paint"));
    }
}
