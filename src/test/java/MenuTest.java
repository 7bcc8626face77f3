/*
 * Drives the menu screens with key taps and checks the cursor, mode, page, option and pick fields
 * on the canvas. The screen numbers are the ones the harness waits on: 3 is the main menu, 20 mode
 * select, 21 team select, 22 court select, 8 help and 10 sound. The right soft key backs out one
 * screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Main menu, mode, team and court selection, help and the sound setting, driven by keys. */
public class MenuTest extends MidletHarness {
    @Test
    public void menuCursorStepsBy13SkipsTheHiddenEntryAndWraps() {
        // Down subtracts 13 (255, 242, 229, 216, 203) and Up adds 13, both wrapping. Up from 255
        // wraps to 203, and Up from 203 skips the hidden 216 to reach 229. Right acts as Down and
        // Left as Up.
        toMenu();
        assertEquals(255, canvas.menuCursor);
        press(UP);
        assertEquals(203, canvas.menuCursor);
        press(UP);
        assertEquals(229, canvas.menuCursor);
        press(RIGHT);
        assertEquals(203, canvas.menuCursor);
        press(DOWN);
        assertEquals(255, canvas.menuCursor);
        press(LEFT);
        assertEquals(203, canvas.menuCursor);
    }

    @Test
    public void modeSelectTogglesQuickModeAndGoesBack() {
        toMenu();
        press(SOFT_LEFT);
        waitScreen(20);
        // Down flips quickMode and Up flips it back.
        boolean quick = canvas.quickMode;
        press(DOWN);
        assertEquals(!quick, canvas.quickMode);
        press(UP);
        assertEquals(quick, canvas.quickMode);
        press(SOFT_RIGHT);
        waitScreen(3);
    }

    @Test
    public void helpIsWrappedAndScrollsPageByPage() {
        toMenu();
        press(DOWN);
        assertEquals(242, canvas.menuCursor);
        press(FIRE);
        waitScreen(8);
        assertEquals(0, canvas.textPage);
        // At least two full pages of lines, so pages 0 to 2 exist; Up on page 0 stays there.
        assertTrue("the help text spans several pages", canvas.lastLine >= 2 * canvas.linesPerPage);
        press(UP);
        assertEquals(0, canvas.textPage);
        press(DOWN);
        press(DOWN);
        assertEquals(2, canvas.textPage);
        press(UP);
        assertEquals(1, canvas.textPage);
        press(SOFT_RIGHT);
        waitScreen(3);
        assertFalse(errors(), errors().contains("at GameCanvas.paint"));
    }

    @Test
    public void soundSettingIsStoredOnConfirmOnly() {
        toMenu();
        press(DOWN);
        press(DOWN);
        assertEquals(229, canvas.menuCursor);
        press(FIRE);
        waitScreen(10);
        // The option starts at 0 with sound on and at 1 with sound off. Right and then the right
        // soft key leave without storing, while Left and then Fire store the other setting.
        assertEquals(SoundPlayer.soundEnabled ? 0 : 1, canvas.optionIndex);
        boolean before = SoundPlayer.soundEnabled;
        press(RIGHT);
        press(SOFT_RIGHT);
        waitScreen(3);
        assertEquals(before, SoundPlayer.soundEnabled);
        assertFalse(errors(), errors().contains("at GameCanvas.paint"));

        press(DOWN);
        press(DOWN);
        press(FIRE);
        waitScreen(10);
        press(LEFT);
        press(FIRE);
        waitScreen(3);
        assertEquals(!before, SoundPlayer.soundEnabled);
        // Sound is turned back on for later tests in this JVM.
        SoundPlayer.soundEnabled = true;
    }

    @Test
    public void teamCursorSkipsTheUnplayableCellsAndTheFirstPick() {
        toTeamSelect(false);
        assertEquals(0, canvas.teamCursor);
        // Left from 0 wraps to 11 and Down from 0 lands on 7. Left from 7 gives 4, passing over
        // cells 5 and 6, which the quick-mode court table marks -1.
        press(LEFT);
        assertEquals(11, canvas.teamCursor);
        press(RIGHT);
        assertEquals(0, canvas.teamCursor);
        press(DOWN);
        assertEquals(7, canvas.teamCursor);
        press(LEFT);
        assertEquals(4, canvas.teamCursor);
        press(RIGHT);
        assertEquals(7, canvas.teamCursor);

        // Fire picks 7 as the home team and moves the cursor to 8; '#' drops that pick, and Fire
        // then picks 8.
        press(FIRE);
        assertEquals(7, canvas.countryIndexA);
        assertEquals(8, canvas.teamCursor);
        press('#');
        assertFalse("# undoes the first pick", canvas.homeTeamPicked);
        press(FIRE);
        assertTrue(canvas.homeTeamPicked);
        assertEquals(8, canvas.countryIndexA);
        press(LEFT);
        assertEquals(7, canvas.teamCursor);
        press(RIGHT);
        assertEquals("the player's own team is skipped", 9, canvas.teamCursor);

        // Fire picks the away team and opens court select with the home image loaded.
        press(FIRE);
        waitScreen(22);
        assertEquals(8, canvas.countryIndexA);
        assertEquals(9, canvas.countryIndexB);
        assertNotEquals(null, canvas.homeFatImage);
    }

    @Test
    public void courtSelectWrapsGoesBackAndStartsTheMatchOnThatCourt() {
        toTeamSelect(false);
        press(FIRE);
        press(FIRE);
        waitScreen(22);
        assertEquals(0, canvas.courtCursor);
        // Courts 0 to 9 wrap; the right soft key returns to team select.
        press(LEFT);
        assertEquals(9, canvas.courtCursor);
        press(RIGHT);
        assertEquals(0, canvas.courtCursor);
        press(SOFT_RIGHT);
        waitScreen(21);
        press(FIRE);
        press(FIRE);
        waitScreen(22);
        // Three Rights from court 0 start the match on court 3 with the clock at 0.
        press(RIGHT);
        press(RIGHT);
        press(RIGHT);
        press(FIRE);
        waitScreen(1);
        assertEquals(3, canvas.court);
        assertEquals(0, canvas.elapsedTicks);
        assertFalse(errors(), errors().contains("at GameCanvas.paint"));
    }

    @Test
    public void quickModePicksTheFirstUnbeatenOpponentAndItsCourt() {
        toTeamSelect(true);
        // teams 4 and 2 were beaten in an earlier run
        canvas.beatenTeams[3] = 4;
        canvas.beatenTeams[6] = 2;
        press(FIRE);
        waitScreen(1);
        assertEquals(0, canvas.countryIndexA);
        int expected = -1;
        for (int i = 0; i < 10 && expected == -1; i++) {
            int team = canvas.opponentOrder[i];
            if (team != 0 && team != 4 && team != 2) {
                expected = team;
            }
        }
        assertEquals(expected, canvas.countryIndexB);
        int[] courtOfTeam = {7, 9, 0, 1, 8, -1, -1, 5, 6, 3, 2, 4};
        assertEquals(courtOfTeam[expected], canvas.court);
    }
}
