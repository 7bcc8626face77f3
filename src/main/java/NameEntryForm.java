/*
 * Form that asks for a name once a game ends, given the score to record. Each command clears the
 * canvas's paused flag. The rest only acts while the canvas's isOver flag is set. Both commands
 * then set nextScreen 11 and transitionMode 2, clear isOver and awaitingName, and make the canvas
 * current again. Only OK writes the ranking table, placing the entry in its last slot, then
 * sorting and saving it.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class NameEntryForm extends Form implements CommandListener {
    Display display = null;
    GameCanvas canvas = null;
    Command cancelCommand = null;
    Command okCommand = null;
    TextField nameField = null;
    int score = 0;

    public NameEntryForm(Display display, GameCanvas canvas, int score) {
        super("名流千古");
        this.display = display;
        this.score = score;
        this.canvas = canvas;
        this.cancelCommand = new Command("取消", Command.BACK, 1);
        this.okCommand = new Command("确定", Command.OK, 1);
        // The name is limited to 4 characters of any text.
        this.nameField = new TextField("英雄，请留下大名！", "", 4, TextField.ANY);
        this.addCommand(this.cancelCommand);
        this.addCommand(this.okCommand);
        this.setCommandListener(this);
        this.append(this.nameField);
    }

    public void show() {
        this.display.setCurrent(this);
    }

    public void commandAction(Command cmd, Displayable displayable) {
        // Cleared for any command, even when isOver is false and nothing else happens.
        this.canvas.paused = false;
        if(this.canvas.isOver) {
            if(cmd == this.cancelCommand) {
                this.canvas.nextScreen = 11;
                this.canvas.transitionMode = 2;
                this.canvas.isOver = false;
                this.canvas.awaitingName = false;
                this.display.setCurrent(this.canvas);
            }

            // Re-checking isOver means a cancel handled just above, which has cleared it, can
            // never also reach this branch.
            if(cmd == this.okCommand && this.canvas.isOver) {
                String recordName = this.nameField.getString();
                // An empty or all-whitespace entry, such as three spaces, falls back to the
                // default name.
                if(recordName.trim().length() == 0) {
                    recordName = "玩家";
                }

                // The last slot of the record table receives the new entry before sorting
                this.canvas.rankScores[this.canvas.rankScores.length - 1] = this.score;
                // The index comes from rankScores.length, so rankNames must be at least as long as
                // rankScores. Whatever the last slot held before is overwritten.
                this.canvas.rankNames[this.canvas.rankScores.length - 1] = recordName;
                this.canvas.nextScreen = 11;
                // Sorting comes before saving, so the stored table is the ordered one.
                this.canvas.sortRanking();
                this.canvas.saveData();
                this.canvas.transitionMode = 2;
                this.canvas.isOver = false;
                this.canvas.awaitingName = false;
                this.display.setCurrent(this.canvas);
            }

        }
    }
}
