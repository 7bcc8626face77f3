/*
 * MIDlet entry point for the game. The constructor builds a GameCanvas bound to this MIDlet's
 * display. startApp shows the canvas only while its isVisible flag is set, and pauseApp passes the
 * pause to the canvas before reporting the paused state.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Game extends MIDlet {
    Display display;
    GameCanvas canvas = null;

    public Game() {
        this.display = Display.getDisplay(this);
        this.canvas = new GameCanvas(this, this.display);
    }

    public void startApp() throws MIDletStateChangeException {
        if(this.canvas.isVisible) {
            this.canvas.showCanvas();
        }
    }

    public void pauseApp() {
        this.canvas.pauseGame();
        this.notifyPaused();
    }

    /**
     * The platform does not call destroyApp after notifyDestroyed, so quit runs the teardown
     * itself first.
     */
    public void quit() {
        this.destroyApp(true);
        this.notifyDestroyed();
    }

    public void destroyApp(boolean unconditional) {
        this.display.setCurrent(null);
        this.canvas = null;
    }
}
