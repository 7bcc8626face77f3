import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

/**
 * Per-frame match state. The ball is a TargetTracker. In each item, speed and damage are passed as
 * the first two moveSprite arguments and are compared against the ball position, so here they act
 * as the item's x and y.
 */
public class GameCanvas extends Canvas {

    int frame = 0;
    int animFrame2 = 0;
    int worldWidth = 528;
    Image background;

    Vector items = new Vector();

    TargetTracker ball = new TargetTracker();

    int aborted = 0;
    int dragCount = 0;
    int finished2;
    boolean passPending;
    int finished1;
    int animFrame = 0;

    boolean active;
    int animState;
    boolean facingLeft;
    String currentName2;
    int frameTime;
    int comboLeft;

    int hitCount2;
    int phase2;

    /**
     * For the item whose name matches, picks a spot for it to move to from the ball state and
     * side. It may hand the ball to a teammate. Then every enemy item gets a chance to strike the
     * ball. items must hold at least 10 elements, or elementAt throws. A null item name throws on
     * equals.
     */
    public void handleItemSelect(String name) {

        EntityData hunter1 = null, hunter2 = null, mainChar = null;

        // Exactly the first 10 items are visited, whatever the size of items. A name that matches
        // no enemy, or only a flipped one, skips the first part entirely. Such an item still
        // reaches the strike checks at the end of the loop.
        for (int i = 0; i < 10; i++) {
            EntityData item = (EntityData) items.elementAt(i);
            // Only an unflipped enemy can be driven by the selection. The boss flag picks which
            // half of the field the fixed targets below belong to.
            if (item.name.equals(name) && item.enemy && !item.flipped) {

                if (item.boss) {
                    if (ball.active) {
                        for (int j = 0; j < 10; j++) {
                            EntityData obj = (EntityData) items.elementAt(j);
                            if (obj.enemy) {
                                if (obj.solid) {
                                    // The boss branch treats ball.posX above 263 as the ball being
                                    // on its own side. The non-boss branch mirrors this with posX
                                    // below 263.
                                    if (ball.posX > 263) {
                                        if (item.frames == 3) {
                                            if (!item.solid) {
                                                moveSprite(item.speed, item.damage, 414, 119, item.maxHp, item.name, item.enemy);
                                            } else {
                                                // A hitCount2 of exactly 8 switches from the fixed
                                                // guard spot to a strike stance on row 165.
                                                if (hitCount2 != 8)
                                                    moveSprite(item.speed, item.damage, 442, 99, item.maxHp, item.name, item.enemy);
                                                else {
                                                    // The x target is the item's own x clamped into
                                                    // 323..399. For example, 300 gives 323, 350 stays
                                                    // 350 and 420 gives 399. The item slides only
                                                    // sideways toward that band.
                                                    moveSprite(item.speed, item.damage, item.speed < 323 ? 323 : item.speed > 399 ? 399 : item.speed, 165, item.maxHp, item.name, item.enemy);
                                                    // The zIndex == 0 check makes this setup run once.
                                                    // Setting zIndex to 1 keeps it from repeating on
                                                    // later frames.
                                                    if (!item.visible && !item.active && item.zIndex == 0) {
                                                        // Keeps the last two digits of maxHp and forces the
                                                        // hundreds digit to 2. For example, 137 becomes 237.
                                                        // The strike code below reads that hundreds digit to
                                                        // choose the launch direction: 1 sends the ball
                                                        // left, anything else sends it right.
                                                        item.maxHp = 200 + item.maxHp % 100;
                                                        item.score = 7;
                                                        item.zIndex = 1;
                                                    }
                                                }

                                            }
                                            // Pass the ball on to the enemy with four frames
                                            if (item.solid && hitCount2 != 8 && !item.visible && !item.active) {
                                                // Passes to the first enemy with four frames and
                                                // stops at it. If there is none, nothing about the
                                                // holder or the ball changes.
                                                for (int k = 0; k < 10; k++) {
                                                    hunter1 = (EntityData) items.elementAt(k);
                                                    if (hunter1.enemy && hunter1.frames == 4) {
                                                        item.score = 2;
                                                        item.friction = 1;
                                                        item.solid = false;
                                                        ball.active = false;
                                                        // The receiver's position plus a fixed offset is the
                                                        // aim point. This pass uses +17 on x; the pass from
                                                        // the four-frame holder uses +10.
                                                        ball.targetX = hunter1.speed + 17;
                                                        ball.targetY = hunter1.damage + 10;
                                                        // launch() must run before distance is read, because
                                                        // the check below uses the distance of this new
                                                        // launch.
                                                        ball.launch();

                                                        // A pass longer than 100 is flagged in aborted and
                                                        // skips updateAngle. Only a short pass sets
                                                        // finished2.
                                                        if (ball.distance > 100)
                                                            aborted = 1;
                                                        else {
                                                            ball.updateAngle();
                                                            finished2 = 1;
                                                        }
                                                        // After the pass, every non-enemy item is reset.
                                                        // Only those with one frame end up flipped, and all
                                                        // others are unflipped, whatever their earlier
                                                        // state.
                                                        for (int n = 0; n < 10; n++) {
                                                            EntityData bk = (EntityData) items.elementAt(n);
                                                            if (!bk.enemy) {
                                                                if (bk.frames == 1)
                                                                    bk.flipped = true;
                                                                else
                                                                    bk.flipped = false;
                                                            }
                                                        }
                                                        break;
                                                    }
                                                }

                                            }

                                        } else if (item.frames == 4) {
                                            // While passPending is set, the four-frame item gives
                                            // the ball away instead of moving.
                                            if (!passPending) {
                                                if (!item.solid) {
                                                    moveSprite(item.speed, item.damage, 396, 222, item.maxHp, item.name, item.enemy);
                                                } else {
                                                    if (hitCount2 != 8) {
                                                        // phase2 chooses one of three guard spots. A value
                                                        // outside 0..2 matches none of them, so the item is
                                                        // not moved this frame.
                                                        if (phase2 == 0)
                                                            moveSprite(item.speed, item.damage, 378, 130, item.maxHp, item.name, item.enemy);
                                                        else if (phase2 == 1)
                                                            moveSprite(item.speed, item.damage, 379, 189, item.maxHp, item.name, item.enemy);
                                                        else if (phase2 == 2)
                                                            moveSprite(item.speed, item.damage, 338, 187, item.maxHp, item.name, item.enemy);
                                                    } else {
                                                        moveSprite(item.speed, item.damage, item.speed < 323 ? 323 : item.speed > 399 ? 399 : item.speed, 165, item.maxHp, item.name, item.enemy);
                                                        if (!item.visible && !item.active && item.zIndex == 0) {
                                                            item.maxHp = 200 + item.maxHp % 100;
                                                            item.score = 7;
                                                            item.zIndex = 1;
                                                        }
                                                    }

                                                }
                                                if (item.solid && hitCount2 != 8 && !item.visible && !item.active) {
                                                    // The level 0 check makes this run once. Setting
                                                    // level to 1 stops phase2 from being drawn again
                                                    // while the item keeps the ball.
                                                    if (item.level == 0) {
                                                        item.score = 5;
                                                        item.level = 1;
                                                        item.maxHp = 200 + item.maxHp % 100;
                                                        // phase2 becomes 0..2 only while animFrame2 is not
                                                        // negative. A negative remainder would leave the
                                                        // item without a guard spot.
                                                        phase2 = animFrame2 % 3;
                                                    }
                                                }
                                            } else {
                                                // Pass the ball on to the enemy with three frames
                                                for (int k = 0; k < 10; k++) {
                                                    hunter1 = (EntityData) items.elementAt(k);
                                                    if (hunter1.enemy && hunter1.frames == 3) {
                                                        item.score = 2;
                                                        item.friction = 1;
                                                        item.solid = false;
                                                        ball.active = false;
                                                        ball.targetX = hunter1.speed + 10;
                                                        ball.targetY = hunter1.damage + 10;
                                                        ball.launch();

                                                        if (ball.distance > 100)
                                                            aborted = 1;
                                                        else {
                                                            ball.updateAngle();
                                                            finished2 = 1;
                                                        }
                                                        passPending = false;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // The ball is on the other half. The item returns to a
                                        // fixed spot, and which spot depends on whether it is
                                        // holding (solid).
                                        if (item.frames == 3) {

                                            if (!item.solid) {
                                                moveSprite(item.speed, item.damage, 257, 87, item.maxHp, item.name, item.enemy);
                                            } else {
                                                moveSprite(item.speed, item.damage, 414, 119, item.maxHp, item.name, item.enemy);
                                            }
                                        } else if (item.frames == 4) {
                                            if (!item.solid) {
                                                moveSprite(item.speed, item.damage, 257, 245, item.maxHp, item.name, item.enemy);
                                            } else {
                                                moveSprite(item.speed, item.damage, 423, 208, item.maxHp, item.name, item.enemy);
                                            }
                                        }

                                    }
                                    // Only the first solid enemy decides the action. Without this
                                    // break, later matching items would move the same sprite
                                    // again.
                                    break;
                                }
                            } else {
                                // The first item checked is a solid non-enemy, which here means
                                // the other side holds the ball. The item shadows the ball's start
                                // point, 25 above it, while that point lies in its zone.
                                if (obj.solid) {
                                    if (item.frames == 3) {
                                        // This zone uses the ball's start point. The four-frame
                                        // case below tests the ball's current position against its
                                        // zone but still moves to the start point.
                                        if (ball.startX > 159 && ball.startX < 372 && ball.startY > 31 && ball.startY < 199) {
                                            moveSprite(item.speed, item.damage, ball.startX, ball.startY - 25, item.maxHp, item.name, item.enemy);
                                            // Contact box around the item: x from speed-11 to
                                            // speed+17 and y from damage+10 to damage+18. For
                                            // example, with speed 200 and damage 100, x runs
                                            // 189..217 and y runs 110..118.
                                            if (ball.posX >= item.speed - 11 && ball.posX <= item.speed + 17 && ball.posY >= item.damage + 10 && ball.posY <= item.damage + 18) {
                                                // A ball hit on the left part of the box (x below
                                                // speed-3) sets the hundreds digit of maxHp to 1.
                                                // Any other hit sets it to 2. That digit later
                                                // decides which way the ball is struck.
                                                if (ball.posX < item.speed - 3)
                                                    item.maxHp = 100 + item.maxHp % 100;
                                                else {
                                                    item.maxHp = 200 + item.maxHp % 100;
                                                }
                                                item.score = 3;
                                                item.alpha = 1;
                                            }

                                        } else {
                                            moveSprite(item.speed, item.damage, 257, 87, item.maxHp, item.name, item.enemy);
                                        }
                                    } else {
                                        if (ball.posX > 159 && ball.posX < 372 && ball.posY > 159 && ball.posY < 320) {
                                            moveSprite(item.speed, item.damage, ball.startX, ball.startY - 25, item.maxHp, item.name, item.enemy);
                                            if (ball.posX >= item.speed - 11 && ball.posX <= item.speed + 17 && ball.posY >= item.damage + 10 && ball.posY <= item.damage + 18) {
                                                if (ball.posX < item.speed - 3)
                                                    item.maxHp = 100 + item.maxHp % 100;
                                                else {
                                                    item.maxHp = 200 + item.maxHp % 100;
                                                }
                                                item.score = 3;
                                                item.alpha = 1;
                                            }

                                        } else {
                                            moveSprite(item.speed, item.damage, 257, 245, item.maxHp, item.name, item.enemy);
                                        }
                                    }
                                    // As above, only the first solid non-enemy is handled.
                                    break;
                                }
                            }
                        }
                    } else {
                        // While the ball is loose, the item follows it inside its zone. Left of x
                        // 159 it falls back to a fixed spot. At exactly 159, or outside the zone
                        // on the right, it keeps its current target.
                        if (item.frames == 3) {
                            // worldWidth, not 372, is the right edge here. A loose ball can
                            // therefore be chased farther than during play.
                            if (ball.startX > 159 && ball.startX < worldWidth && ball.startY > 31 && ball.startY < 199) {
                                moveSprite(item.speed, item.damage, ball.startX, ball.startY - 25, item.maxHp, item.name, item.enemy);
                            } else if (ball.startX < 159) {
                                moveSprite(item.speed, item.damage, 257, 87, item.maxHp, item.name, item.enemy);
                            }
                        } else {
                            if (ball.startX > 159 && ball.startX < worldWidth && ball.startY > 159 && ball.startY < 320) {
                                moveSprite(item.speed, item.damage, ball.startX, ball.startY - 25, item.maxHp, item.name, item.enemy);
                            } else if (ball.startX < 159) {
                                moveSprite(item.speed, item.damage, 257, 245, item.maxHp, item.name, item.enemy);
                            }
                        }
                    }
                } else {
                    if (ball.active) {
                        for (int j = 0; j < 10; j++) {
                            EntityData obj = (EntityData) items.elementAt(j);
                            if (obj.enemy) {
                                if (obj.solid) {
                                    // Mirror of the boss side: below x 263 the ball is on this
                                    // item's half.
                                    if (ball.posX < 263) {
                                        if (item.frames == 3) {
                                            if (!item.solid) {
                                                // passPending takes priority over the strike stance
                                                // only when the item is holding.
                                                moveSprite(item.speed, item.damage, 90, 208, item.maxHp, item.name, item.enemy);
                                            } else if (passPending) {
                                                // Pass the ball on to the enemy with four frames
                                                for (int k = 0; k < 10; k++) {
                                                    hunter1 = (EntityData) items.elementAt(k);
                                                    if (hunter1.enemy && hunter1.frames == 4) {
                                                        item.score = 2;
                                                        item.friction = 1;
                                                        item.solid = false;
                                                        ball.active = false;
                                                        ball.targetX = hunter1.speed + 10;
                                                        ball.targetY = hunter1.damage + 10;
                                                        ball.launch();

                                                        if (ball.distance > 100)
                                                            aborted = 1;
                                                        else {
                                                            ball.updateAngle();
                                                            finished2 = 1;
                                                        }
                                                        passPending = false;
                                                        break;
                                                    }
                                                }
                                            } else {
                                                if (hitCount2 != 8)
                                                    moveSprite(item.speed, item.damage, 51, 235, item.maxHp, item.name, item.enemy);
                                                else {
                                                    // The clamp band for this side is 124..214. For
                                                    // example, 100 gives 124 and 250 gives 214.
                                                    moveSprite(item.speed, item.damage, item.speed < 124 ? 124 : item.speed > 214 ? 214 : item.speed, 165, item.maxHp, item.name, item.enemy);
                                                    if (!item.visible && !item.active && item.zIndex == 0) {
                                                        // The hundreds digit is forced to 1 on this side.
                                                        // For example, 245 becomes 145. The ball is then
                                                        // struck left instead of right.
                                                        item.maxHp = 100 + item.maxHp % 100;
                                                        item.score = 7;
                                                        item.zIndex = 1;
                                                    }
                                                }

                                            }
                                            // This runs after the moves above in the same frame.
                                            // It can still pass the ball even if the passPending
                                            // branch already cleared solid, but only while solid
                                            // is still true.
                                            if (item.solid && hitCount2 != 8 && !item.visible && !item.active) {
                                                for (int k = 0; k < 10; k++) {
                                                    hunter1 = (EntityData) items.elementAt(k);
                                                    if (hunter1.enemy && hunter1.frames == 4) {
                                                        item.score = 2;
                                                        item.friction = 1;
                                                        item.solid = false;
                                                        ball.active = false;
                                                        ball.targetX = hunter1.speed + 17;
                                                        ball.targetY = hunter1.damage + 10;
                                                        ball.launch();

                                                        if (ball.distance > 100)
                                                            aborted = 1;
                                                        else {
                                                            ball.updateAngle();
                                                            finished2 = 1;
                                                        }
                                                        for (int n = 0; n < 10; n++) {
                                                            EntityData bk = (EntityData) items.elementAt(n);
                                                            if (!bk.enemy) {
                                                                if (bk.frames == 1)
                                                                    bk.flipped = true;
                                                                else
                                                                    bk.flipped = false;
                                                            }
                                                        }
                                                        break;
                                                    }
                                                }

                                            }

                                        } else if (item.frames == 4) {
                                            if (!item.solid) {
                                                moveSprite(item.speed, item.damage, 131, 127, item.maxHp, item.name, item.enemy);
                                            } else {
                                                if (hitCount2 != 8) {
                                                    if (phase2 == 0)
                                                        moveSprite(item.speed, item.damage, 122, 117, item.maxHp, item.name, item.enemy);
                                                    else if (phase2 == 1)
                                                        moveSprite(item.speed, item.damage, 191, 176, item.maxHp, item.name, item.enemy);
                                                    else if (phase2 % 3 == 2)
                                                        moveSprite(item.speed, item.damage, 109, 191, item.maxHp, item.name, item.enemy);
                                                } else {
                                                    moveSprite(item.speed, item.damage, item.speed < 124 ? 124 : item.speed > 214 ? 214 : item.speed, 165, item.maxHp, item.name, item.enemy);
                                                    if (!item.visible && !item.active && item.zIndex == 0) {
                                                        item.maxHp = 100 + item.maxHp % 100;
                                                        item.score = 7;
                                                        item.zIndex = 1;
                                                        System.out.println("here1");
                                                    }
                                                }

                                            }
                                            if (item.solid && hitCount2 != 8 && !item.visible && !item.active) {
                                                if (item.level == 0) {
                                                    item.score = 5;
                                                    item.level = 1;
                                                    // Same one-time setup as the boss side, but with
                                                    // hundreds digit 1.
                                                    item.maxHp = 100 + item.maxHp % 100;
                                                    phase2 = animFrame2 % 3;
                                                }
                                            }
                                        }
                                    } else {
                                        if (item.frames == 3) {
                                            if (!item.solid) {
                                                moveSprite(item.speed, item.damage, 257, 245, item.maxHp, item.name, item.enemy);
                                            } else {
                                                moveSprite(item.speed, item.damage, 51, 235, item.maxHp, item.name, item.enemy);
                                            }
                                        }
                                        // This is a separate if rather than else-if. The frames
                                        // test is exclusive anyway, so at most one of the two
                                        // blocks runs.
                                        if (item.frames == 4) {
                                            if (!item.solid) {
                                                moveSprite(item.speed, item.damage, 257, 87, item.maxHp, item.name, item.enemy);
                                            } else {
                                                moveSprite(item.speed, item.damage, 88, 104, item.maxHp, item.name, item.enemy);
                                            }
                                        }

                                    }
                                    // Only the first solid enemy decides the action.
                                    break;
                                }
                            } else {
                                if (obj.solid) {
                                    if (item.frames == 3) {
                                        if (ball.startX > 159 && ball.startX < 372 && ball.startY > 159 && ball.startY < 320) {
                                            moveSprite(item.speed, item.damage, ball.startX, ball.startY - 25, item.maxHp, item.name, item.enemy);
                                            if (ball.posX >= item.speed - 11 && ball.posX <= item.speed + 17 && ball.posY >= item.damage + 10 && ball.posY <= item.damage + 18) {
                                                if (ball.posX < item.speed - 3)
                                                    item.maxHp = 100 + item.maxHp % 100;
                                                else {
                                                    item.maxHp = 200 + item.maxHp % 100;
                                                }
                                                item.score = 3;
                                                item.alpha = 1;
                                            }

                                        } else {
                                            moveSprite(item.speed, item.damage, 257, 245, item.maxHp, item.name, item.enemy);
                                        }
                                    } else {
                                        if (ball.posX > 159 && ball.posX < 372 && ball.posY > 31 && ball.posY < 199) {
                                            moveSprite(item.speed, item.damage, ball.startX, ball.startY - 25, item.maxHp, item.name, item.enemy);
                                            if (ball.posX >= item.speed - 11 && ball.posX <= item.speed + 17 && ball.posY >= item.damage + 10 && ball.posY <= item.damage + 18) {
                                                if (ball.posX < item.speed - 3)
                                                    item.maxHp = 100 + item.maxHp % 100;
                                                else {
                                                    item.maxHp = 200 + item.maxHp % 100;
                                                }
                                                item.score = 3;
                                                item.alpha = 1;
                                            }

                                        } else {
                                            moveSprite(item.speed, item.damage, 257, 87, item.maxHp, item.name, item.enemy);
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    } else {
                        if (item.frames == 3) {
                            // This zone starts at x 0, so the whole left half counts. The fallback
                            // below tests posX rather than startX. When neither test holds, the
                            // target is left as it was.
                            if (ball.startX > 0 && ball.startX < 372 && ball.startY > 159 && ball.startY < 320) {
                                moveSprite(item.speed, item.damage, ball.startX, ball.startY - 25, item.maxHp, item.name, item.enemy);
                            } else if (ball.posX > 372) {
                                moveSprite(item.speed, item.damage, 257, 245, item.maxHp, item.name, item.enemy);
                            }
                        } else {
                            if (ball.startX > 0 && ball.startX < 372 && ball.startY > 31 && ball.startY < 199) {
                                moveSprite(item.speed, item.damage, ball.startX, ball.startY - 25, item.maxHp, item.name, item.enemy);
                            } else if (ball.posX > 372) {
                                moveSprite(item.speed, item.damage, 257, 87, item.maxHp, item.name, item.enemy);
                            }
                        }
                    }
                }
            }

            // Runs for every enemy item, selected or not
            if (item.enemy) {
                // Level 4 sends the ball to a fixed spot on the boss or non-boss side. This
                // happens whenever the ball is loose or this item holds it. Holding is released
                // first so the ball is not left active.
                if (item.level == 4) {
                    if (!ball.active || item.solid) {
                        if (item.solid) {
                            item.solid = false;
                            ball.active = false;
                        }
                        if (!item.boss) {
                            ball.targetX = 17;
                            ball.targetY = 174;
                        } else {
                            ball.targetX = 511;
                            ball.targetY = 173;
                        }
                        // launchHard is used here and below, not launch. No distance check
                        // follows, so these launches never set aborted.
                        ball.launchHard();
                    }
                }
                // zIndex 3 is the strike state. The item drops the ball first, then tests contact.
                if (item.zIndex == 3) {
                    if (item.solid) {
                        item.solid = false;
                        ball.active = false;
                    }
                    // The hundreds digit of maxHp picks the swing. 1 uses a box from speed-15 to
                    // speed+6 and sends the ball 300 to the left. Any other digit uses a box from
                    // speed to speed+21 and sends it 300 to the right.
                    if (item.maxHp / 100 == 1) {
                        if (ball.posX >= item.speed - 15 && ball.posX <= item.speed + 6 && ball.posY >= item.damage + 9 && ball.posY <= item.damage + 25) {
                            // A hit resets aborted and dragCount and starts a new rally. animState
                            // and ball.hits both take the item's reward. frameTime takes the
                            // item's posY.
                            aborted = 0;
                            dragCount = 0;
                            // Only x moves, so the strike travels flat along the ball's current
                            // row.
                            ball.targetX = ball.posX - 300;
                            ball.targetY = ball.posY;
                            ball.launchHard();
                            active = true;
                            animState = item.reward;
                            facingLeft = false;
                            ball.bounced = true;
                            frameTime = item.posY;
                            currentName2 = item.name;
                            ball.hits = item.reward;
                            // Inside this block item.enemy is always true, so hitCount2 is the
                            // counter that gets reset.
                            if (!item.enemy)
                                comboLeft = 0;
                            else
                                hitCount2 = 0;

                        }
                    } else {
                        // The right-swing box starts at speed itself. A ball in the far left of
                        // the item is not hit on this swing.
                        if (ball.posX >= item.speed && ball.posX <= item.speed + 21 && ball.posY >= item.damage + 9 && ball.posY <= item.damage + 25) {
                            aborted = 0;
                            dragCount = 0;
                            // This mirrors the left swing: the ball is sent 300 to the right, and
                            // facingLeft is set to true.
                            ball.targetX = ball.posX + 300;
                            ball.targetY = ball.posY;
                            ball.launchHard();
                            active = true;
                            animState = item.reward;
                            facingLeft = true;
                            ball.bounced = true;
                            frameTime = item.posY;
                            currentName2 = item.name;
                            ball.hits = item.reward;
                            if (!item.enemy)
                                comboLeft = 0;
                            else
                                hitCount2 = 0;

                        }
                    }
                }
            }
        }
    }
}
