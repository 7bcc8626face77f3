/*
 * Plays matches with the harness's key taps and with direct writes to canvas fields, then checks
 * the clock, ball, score and control. In these tests '7' kicks off or passes, Fire shoots, '9'
 * tries the special shot and '*' switches control. The helpers here kick off, stop the computer
 * players by clearing aiEnabled, and free the ball by clearing every hasBall and the ball's held
 * flag.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

/** A match from kick-off to full time, driven by keys. */
public class MatchTest extends MidletHarness {
    /** Starts a match and kicks off; the computer players keep playing unless a test stops them. */
    static void kickOff() {
        toMatch();
        press('7');
        assertTrue(waitFor(() -> canvas.elapsedTicks > 2, 3000));
    }

    /** Stops the computer players (paint runs them only while aiEnabled is set), so only keys move the user's. */
    static EntityData stopComputerPlayers() {
        canvas.aiEnabled = false;
        assertTrue(waitFor(() -> idle(me()), 5000));
        return me();
    }

    /** Takes the ball from whoever holds it. */
    static void freeBall() {
        // Clearing held as well leaves the ball loose.
        for (int i = 0; i < 10; i++) {
            ((EntityData) canvas.players.elementAt(i)).hasBall = false;
        }
        canvas.ball.held = false;
    }

    @Test
    public void kickOffStartsTheClockTheBallAndTheComputerPlayers() throws Exception {
        toMatch();
        assertEquals(0, canvas.elapsedTicks);
        assertFalse(canvas.ball.inPlay);
        EntityData opponent = null;
        for (int i = 0; i < 10; i++) {
            EntityData e = (EntityData) canvas.players.elementAt(i);
            // The last enemy with a role other than 0 is kept, so a role 0 player is never the one
            // watched for movement.
            if (e.enemy && e.role != 0) {
                opponent = e;
            }
        }
        int x = opponent.x, y = opponent.y;
        sleep(500);
        assertEquals("nothing runs before kick-off", 0, canvas.elapsedTicks);
        press('7');
        assertTrue(canvas.ball.inPlay);
        int ticks = canvas.elapsedTicks;
        // Within one second of kick-off, both the clock and that opponent must have moved.
        sleep(1000);
        assertTrue(canvas.elapsedTicks > ticks + 5);
        assertTrue(opponent.x != x || opponent.y != y);
        Player music = canvas.engine.sound.backPlayer;
        assertNotNull(music);
        assertEquals(Player.STARTED, music.getState());
        // The emulator's player keeps its loop count in the private field iLoopCount, and -1 is
        // the MMAPI value for endless looping.
        java.lang.reflect.Field loops = music.getClass().getDeclaredField("iLoopCount");
        loops.setAccessible(true);
        assertEquals("the music loops", -1, loops.getInt(music));
    }

    @Test
    public void musicStaysOffWhenSoundIsOff() {
        SoundPlayer.soundEnabled = false;
        // The finally block restores the static flag, which every later test in this JVM shares.
        try {
            kickOff();
            Player music = canvas.engine.sound.backPlayer;
            assertTrue(music == null || music.getState() != Player.STARTED);
        } finally {
            SoundPlayer.soundEnabled = true;
        }
    }

    /**
     * Holds Up and Right with a player of the given role in control, from a few steps under
     * the top limit; true once he stops at the limit, further right and facing right, while the computer
     * players run. Where the control is elsewhere, or he is tackled, the ball is given to such a player.
     */
    static boolean runsUpAndRight(int role) {
        // Up to ten tries, because computer players can tackle, score or move control between
        // steps.
        for (int attempt = 0; attempt < 10; attempt++) {
            waitFor(() -> playOn(), 10000);
            if (canvas.awaitingKickoff) {
                press('7');
            }
            if (!waitFor(() -> idle(me()), 5000)) {
                continue;
            }
            EntityData player = me();
            // Both role and role + 1 count, so runsUpAndRight(3) takes role 3 or 4 and
            // runsUpAndRight(1) takes role 1 or 2.
            if (player.role != role && player.role != role + 1) {
                for (int i = 0; i < 10; i++) {
                    EntityData e = (EntityData) canvas.players.elementAt(i);
                    // Gives the ball to the own player of exactly this role and marks it held,
                    // then pauses so control can follow before the next try.
                    e.hasBall = !e.enemy && e.role == role;
                }
                canvas.ball.held = true;
                sleep(300);
                continue;
            }
            // Starts nine under the limit: 39 with the ball (limit 30), 29 without (limit 20).
            player.y = (player.hasBall ? 30 : 20) + 9;
            int x = player.x;
            canvas.keyPressed(UP);
            canvas.keyPressed(RIGHT);
            sleep(700);
            canvas.keyReleased(UP);
            canvas.keyReleased(RIGHT);
            int limit = player.hasBall ? 30 : 20;
            // Passes only if control stayed put, y ended 0 to 3 under the limit (27 to 30 with the
            // ball), x grew, and facing is 200 to 299.
            if (player == me() && player.y <= limit && player.y >= limit - 3 && player.x > x
                    && player.facing / 100 == 2) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void arrowsMoveTheControlledPlayerUpToThePitchLimit() {
        kickOff();
        // The kick-off pass gives the control to a forward (role 3 or 4); a defender (role 1 or 2) has it
        // once he holds the ball.
        assertTrue("a forward", runsUpAndRight(3));
        assertTrue("a defender", runsUpAndRight(1));
    }

    @Test
    public void starSwitchesToTheOwnPlayerNearestTheBall() {
        kickOff();
        // wait until someone else holds the ball, then freeze the play
        assertTrue(waitFor(() -> canvas.ball.held && idle(me()) && !me().hasBall, 20000));
        canvas.aiEnabled = false;
        EntityData before = me();
        press('*');
        EntityData nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < 10; i++) {
            EntityData e = (EntityData) canvas.players.elementAt(i);
            // Distance is the ball's isqrt of the squared offsets from its ground point; the
            // strict comparison keeps the earlier player on a tie.
            int d = canvas.ball.isqrt((canvas.ball.groundX - e.x) * (canvas.ball.groundX - e.x)
                    + (canvas.ball.groundY - e.y) * (canvas.ball.groundY - e.y));
            if (!e.enemy && d < best) {
                best = d;
                nearest = e;
            }
        }
        // When the nearest own player has role 0, control is expected to stay with the player who
        // had it.
        assertSame(nearest.role != 0 ? nearest : before, me());
    }

    @Test
    public void starAndFireTogetherLeaveTheShotToTheControlledPlayer() {
        kickOff();
        assertTrue(waitFor(() -> canvas.ball.held && idle(me()) && !me().hasBall, 20000));
        EntityData player = stopComputerPlayers();
        // in the corner away from the ball, so that other own players stand nearer to it
        player.x = canvas.ball.groundX < 260 ? 522 : 14;
        player.y = canvas.ball.groundY < 150 ? 290 : 25;
        canvas.keyPressed('*');
        // With both keys held, the shot must start on this same player, so '*' does not take
        // control away.
        canvas.keyPressed(FIRE);
        assertTrue(waitFor(() -> player.shotFrame > 0, 1000));
        canvas.keyReleased(FIRE);
        canvas.keyReleased('*');
    }

    @Test
    public void sevenPassesAndEnterShoots() {
        toMatch();
        EntityData kicker = me();
        assertTrue(kicker.hasBall);
        canvas.keyPressed('7');
        // The first '7' is a pass: the kicker loses the ball within a second and it travels loose.
        assertTrue("the kick-off is a pass", waitFor(() -> !kicker.hasBall, 1000));
        assertFalse("the ball is in flight", canvas.ball.held);
        assertTrue(canvas.ball.distance > 0);
        canvas.keyReleased('7');

        assertTrue("the user's team gets the ball", waitPossession());
        EntityData shooter = me();
        canvas.keyPressed(FIRE);
        assertTrue("the shot begins", waitFor(() -> shooter.shotFrame > 0, 1000));
        canvas.keyReleased(FIRE);
        // A hard kick shows as a set delay together with power above 10.
        assertTrue("a hard kick", waitFor(() -> canvas.ball.delay > 0 && canvas.ball.power > 10, 3000));
    }

    @Test
    public void specialShotNeedsAFullGauge() {
        kickOff();
        assertTrue(waitPossession());
        // stopped, so that no tackle takes the ball before the key is read
        EntityData player = stopComputerPlayers();
        // A gauge of 7 must not start the special shot and a gauge of 8 must.
        canvas.homeGauge = 7;
        press('9');
        assertEquals(0, player.specialFrame);
        assertTrue(waitPossession());
        player = me();
        canvas.homeGauge = 8;
        press('9');
        assertTrue(waitFor(() -> canvas.ball.specialShot, 3000));
        assertFalse(errors(), errors().contains("at GameCanvas.paint"));
    }

    @Test
    public void aGoalCountsShowsItsBannerAndPlayRestartsOnSeven() {
        kickOff();
        stopComputerPlayers();
        freeBall();
        // With power 0 and nobody holding it, the ball at (495, 175) is expected to count as a
        // home goal within two seconds.
        canvas.ball.power = 0;
        canvas.ball.groundX = 495;
        canvas.ball.groundY = 175;
        assertTrue(waitFor(() -> canvas.homeScore == 1, 2000));
        assertEquals(0, canvas.awayScore);
        assertTrue(canvas.awaitingKickoff);
        assertTrue(waitFor(() -> canvas.goalTimer == 0, 5000));
        int ticks = canvas.elapsedTicks;
        sleep(300);
        assertEquals("the clock waits for the kick-off", ticks, canvas.elapsedTicks);
        press('7');
        assertFalse(canvas.awaitingKickoff);
        assertTrue(waitFor(() -> canvas.elapsedTicks > ticks + 3, 2000));
    }

    @Test
    public void halfTimeAndFullTimeEndTheMatch() {
        kickOff();
        // 1795 is five ticks short of 1800, where half time is expected; after '7' the clock runs
        // on past 1800.
        canvas.elapsedTicks = 1795;
        assertTrue(waitFor(() -> canvas.halfTimeTimer > 0, 2000));
        assertTrue(waitFor(() -> canvas.halfTimeTimer == 0, 8000));
        press('7');
        assertTrue(waitFor(() -> canvas.elapsedTicks > 1800, 2000));
        // A home lead and 3595 ticks bring full time, which stops the clock at exactly 3600 and
        // ends on screen 21.
        canvas.homeScore = 2;
        canvas.elapsedTicks = 3595;
        assertTrue(waitFor(() -> canvas.fullTimeTimer > 0, 2000));
        assertEquals(3600, canvas.elapsedTicks);
        waitScreen(21);
        assertFalse(errors(), errors().contains("at GameCanvas.paint"));
    }

    @Test
    public void theBallBouncesBackFromTheBottomEdge() {
        kickOff();
        stopComputerPlayers();
        freeBall();
        TargetTracker ball = canvas.ball;
        ball.groundX = 260;
        ball.groundY = 310;
        ball.height = 0;
        ball.power = 10;
        ball.angle = 89;
        ball.updateVelocity();
        int maxY = 0;
        // Thirty samples 30 ms apart; the highest y must stay under 340 and the last under 318.
        for (int i = 0; i < 30; i++) {
            maxY = Math.max(maxY, ball.groundY);
            sleep(30);
        }
        assertTrue("the ball stays on the pitch, was at " + maxY, maxY < 340);
        assertTrue(ball.groundY < 318);
    }
}
