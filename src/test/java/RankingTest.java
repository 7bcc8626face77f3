import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** The name form after a quick-mode run, the ranking screen and its record store. */
public class RankingTest extends MidletHarness {
    /** Plays the match on to full time with the given score (the clock is set near the end). */
    static void fullTime(int own, int other) {
        press('7');
        assertTrue(waitFor(() -> canvas.elapsedTicks > 2, 3000));
        canvas.homeScore = own;
        canvas.awayScore = other;
        // The clock is set 5 ticks before 3600, the full-time tick.
        canvas.elapsedTicks = 3595;
        assertTrue(waitFor(() -> canvas.fullTimeTimer > 0, 2000));
    }

    /** A quick-mode run: wins the first match, loses the second, and waits for the name form. */
    static NameEntryForm winThenLose() {
        toTeamSelect(true);
        press(FIRE);
        waitScreen(1);
        int first = canvas.countryIndexB;
        fullTime(1, 0);
        // After a won match, a new opponent starts on a fresh clock.
        assertTrue(waitFor(() -> canvas.currentScreen == 1 && canvas.countryIndexB != first && canvas.elapsedTicks == 0
                && canvas.transitionMode == 0, 10000));
        assertFalse("a won match goes on to the next opponent", canvas.isOver);
        fullTime(0, 2);
        return form();
    }

    static NameEntryForm form() {
        assertTrue(waitFor(() -> game.display.getCurrent() instanceof NameEntryForm, 15000));
        // The canvas's hideNotify (which pauses it) is a later event than the switch: answer after
        // a moment, as a player does, or the pause lands after the form's OK and eats the next key.
        sleep(500);
        return (NameEntryForm) game.display.getCurrent();
    }

    @Test
    public void okPutsTheNameInTheRankingAtItsPlace() {
        start();
        // The ranking has seven slots. A score of 1 ranks under B's 3, and the empty slots after
        // it move down.
        canvas.rankNames = new String[] {"A", "B", "", "", "", "", ""};
        canvas.rankScores = new int[] {5, 3, 0, 0, 0, 0, 0};
        NameEntryForm form = winThenLose();
        assertEquals(1, form.score);
        form.nameField.setString("Zed");
        form.commandAction(form.okCommand, form);
        waitScreen(11);
        assertSame(canvas, game.display.getCurrent());
        assertArrayEquals(new String[] {"A", "B", "Zed", "", "", "", ""}, canvas.rankNames);
        assertArrayEquals(new int[] {5, 3, 1, 0, 0, 0, 0}, canvas.rankScores);

        // The arrays are emptied, so loadData must read the ranking back from the in-memory record
        // store.
        canvas.rankNames = new String[7];
        canvas.rankScores = new int[7];
        canvas.loadData();
        assertEquals("the saved ranking is read back as at start-up", "Zed", canvas.rankNames[2]);
        assertEquals(1, canvas.rankScores[2]);

        press(SOFT_RIGHT);
        waitScreen(3);
        assertFalse(errors(), errors().contains("at GameCanvas.paint"));
    }

    @Test
    public void cancelShowsTheRankingUnchangedAndAnEmptyNameIsStoredAsThePlayer() {
        start();
        String[] names = {"A", "B", "C", "D", "E", "F", "G"};
        canvas.rankNames = names.clone();
        canvas.rankScores = new int[] {7, 6, 5, 4, 3, 2, 0};
        NameEntryForm form = winThenLose();
        // Cancel leaves the ranking as it was.
        form.commandAction(form.cancelCommand, form);
        waitScreen(11);
        assertArrayEquals(names, canvas.rankNames);

        form = winThenLose();
        // A blank name is stored under the default player name. Score 1 takes the last slot, above
        // G's 0, and pushes G out.
        form.nameField.setString(" ");
        form.commandAction(form.okCommand, form);
        waitScreen(11);
        assertEquals("F", canvas.rankNames[5]);
        assertEquals("\u73a9\u5bb6", canvas.rankNames[6]);
    }

    @Test
    public void theNextOpponentSkipsTeamsBeatenInEarlierRuns() {
        toTeamSelect(true);
        // -1 in every slot means no team is beaten yet.
        Arrays.fill(canvas.beatenTeams, -1);
        press(DOWN);
        press(RIGHT);
        assertEquals("team 8 ends every order", 8, canvas.teamCursor);
        press(FIRE);
        waitScreen(1);
        int[] order = canvas.opponentOrder;
        assertEquals(order[0], canvas.countryIndexB);
        // beaten in earlier runs, in no particular slots
        canvas.beatenTeams[1] = order[2];
        canvas.beatenTeams[7] = order[1];
        fullTime(1, 0);
        assertTrue(waitFor(() -> canvas.countryIndexB != order[0] && canvas.elapsedTicks == 0 && canvas.transitionMode == 0, 10000));
        assertEquals(order[3], canvas.countryIndexB);
    }

    @Test
    public void winningTheFinalEndsTheRunToo() {
        toTeamSelect(true);
        press(FIRE);
        waitScreen(1);
        // the last opponent of every order plays on court 6
        canvas.court = 6;
        fullTime(3, 1);
        NameEntryForm form = form();
        assertEquals(1, form.score);
        // A won final sets passAll to 1 and leaves the first beatenTeams slot at -1.
        assertEquals(1, canvas.passAll);
        assertEquals(-1, canvas.beatenTeams[0]);
        form.commandAction(form.okCommand, form);
        waitScreen(11);
    }
}
