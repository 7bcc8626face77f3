import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas {
    int frame = 0;
    int worldWidth = 528;
    Image background;
    Vector items = new Vector();
    TargetTracker ball = new TargetTracker();
    int aborted = 0;
    int finished2;
    int phase;
    int cursor = 0;

    // Places the enemy entry named s, depending on which side the tracker is on and whether it is active.
    public void dispatchKey(String s) {
        Object game = null;
        Object shooter = null;
        Object ball = null;
        for (int i = 0; i < 10; i++) {
            // Only the first ten entries of items are scanned, and elementAt throws
            // ArrayIndexOutOfBoundsException if the vector holds fewer than ten, so callers must
            // keep at least ten entries in it. Entries past the tenth are never matched.
            EntityData enemyTarget = (EntityData) items.elementAt(i);
            // Every entry whose name equals s and whose enemy flag is set gets handled, not just
            // the first. Duplicate names are each placed in turn. A null name field would throw
            // here, but a null s only makes equals return false.
            if (enemyTarget.name.equals(s) && enemyTarget.enemy) {
                // Boss entries and non-boss entries mirror each other across the field. The boss
                // side tests posX > 263 and startX < 222, and the non-boss side tests posX < 263
                // and startX > 305, each with its own fixed fallback coordinates.
                if (enemyTarget.boss) {
                    // While the tracker is active, placement depends on the first of the ten
                    // entries that is solid, whether or not it is an enemy. Each branch inside
                    // that scan ends in break, so later solid entries are never looked at.
                    if (this.ball.active) {
                        for (int si = 0; si < 10; si++) {
                            EntityData item2 = (EntityData) items.elementAt(si);
                            if (item2.enemy) {
                                if (item2.solid) {
                                    // Once posX passes 263 the entry goes to a fixed spot chosen
                                    // by frames and solid. Otherwise it falls through to the
                                    // near-side spots further down.
                                    if (this.ball.posX > 263) {
                                        if (enemyTarget.frames == 1) {
                                            if (!enemyTarget.solid) {
                                                moveSprite(enemyTarget.speed, enemyTarget.damage, 279, 107,
                                                        enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                                            } else {
                                                moveSprite(enemyTarget.speed, enemyTarget.damage, 367, 57,
                                                        enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                                            }
                                            // This hand-off happens only for a solid entry that is
                                            // neither visible nor active. Clearing solid below
                                            // means a second call takes the non-solid placement
                                            // and cannot launch the tracker again.
                                            if (enemyTarget.solid && !enemyTarget.visible && !enemyTarget.active) {
                                                int i2 = 0;
                                                while (i2 < 10) {
                                                    EntityData fatarget = (EntityData) items.elementAt(i2);
                                                    // The tracker is aimed at the first enemy entry
                                                    // whose frames is 4 in this branch, or 3 in the
                                                    // frames == 2 branch. If no such entry exists among
                                                    // the ten, nothing is launched and the entry stays
                                                    // solid.
                                                    if (!fatarget.enemy || fatarget.frames != 4) {
                                                        i2++;
                                                        continue;
                                                    }
                                                    enemyTarget.score = 2;
                                                    enemyTarget.friction = 1;
                                                    enemyTarget.solid = false;
                                                    // The tracker is deactivated before launch so later
                                                    // calls skip this whole active block and use the
                                                    // start-position placement instead.
                                                    this.ball.active = false;
                                                    this.ball.targetX = fatarget.speed;
                                                    this.ball.targetY = fatarget.damage;
                                                    this.ball.launch();
                                                    // After launch, a distance above 100 marks the
                                                    // attempt as aborted. Otherwise the angle is
                                                    // refreshed and finished2 is set, so exactly one of
                                                    // the two flags is raised per launch. Neither flag
                                                    // is reset here.
                                                    if (this.ball.distance > 100) {
                                                        aborted = 1;
                                                    } else {
                                                        this.ball.updateAngle();
                                                        finished2 = 1;
                                                    }
                                                    // Only non-enemy entries whose frames equals this
                                                    // entry's frames (1 here) are flipped, and every
                                                    // other non-enemy entry is explicitly unflipped.
                                                    // Each launch therefore leaves exactly one
                                                    // consistent flip state.
                                                    for (int ti = 0; ti < 10; ti++) {
                                                        EntityData titem = (EntityData) items.elementAt(ti);
                                                        if (!titem.enemy) {
                                                            if (titem.frames == 1) {
                                                                titem.flipped = true;
                                                            } else {
                                                                titem.flipped = false;
                                                            }
                                                        }
                                                    }
                                                    // Stops after the first matching target, so only one
                                                    // launch happens per entry.
                                                    break;
                                                }
                                            }
                                            // Leaves the solid-entry scan. frames == 2 is then not
                                            // tested for this entry.
                                            break;
                                        }
                                        if (enemyTarget.frames == 2) {
                                            if (!enemyTarget.solid) {
                                                moveSprite(enemyTarget.speed, enemyTarget.damage, 279, 218,
                                                        enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                                            } else {
                                                moveSprite(enemyTarget.speed, enemyTarget.damage, 354, 266,
                                                        enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                                            }
                                            if (enemyTarget.solid && !enemyTarget.visible && !enemyTarget.active) {
                                                int i2 = 0;
                                                while (i2 < 10) {
                                                    EntityData fatarget = (EntityData) items.elementAt(i2);
                                                    if (!fatarget.enemy || fatarget.frames != 3) {
                                                        i2++;
                                                        continue;
                                                    }
                                                    enemyTarget.score = 2;
                                                    enemyTarget.friction = 1;
                                                    enemyTarget.solid = false;
                                                    this.ball.active = false;
                                                    this.ball.targetX = fatarget.speed;
                                                    this.ball.targetY = fatarget.damage;
                                                    this.ball.launch();
                                                    if (this.ball.distance > 100) {
                                                        aborted = 1;
                                                    } else {
                                                        this.ball.updateAngle();
                                                        finished2 = 1;
                                                    }
                                                    for (int ti = 0; ti < 10; ti++) {
                                                        EntityData titem = (EntityData) items.elementAt(ti);
                                                        if (!titem.enemy) {
                                                            if (titem.frames == 2) {
                                                                titem.flipped = true;
                                                            } else {
                                                                titem.flipped = false;
                                                            }
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                        break;
                                    }
                                    // This is the near-side placement for a boss entry while posX
                                    // is at most 263. Non-solid and solid entries get different
                                    // fixed spots.
                                    if (enemyTarget.frames == 1) {
                                        if (!enemyTarget.solid) {
                                            moveSprite(enemyTarget.speed, enemyTarget.damage, 132, 106,
                                                    enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                                            break;
                                        }
                                        moveSprite(enemyTarget.speed, enemyTarget.damage, 280, 70,
                                                enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                                        break;
                                    }
                                    if (enemyTarget.frames == 2) {
                                        if (!enemyTarget.solid) {
                                            moveSprite(enemyTarget.speed, enemyTarget.damage, 125, 225,
                                                    enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                                            break;
                                        }
                                        moveSprite(enemyTarget.speed, enemyTarget.damage, 280, 250,
                                                enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                                    }
                                    break;
                                }
                            } else if (item2.solid) {
                                if (enemyTarget.frames == 1) {
                                    // While a non-enemy solid entry leads the scan, the entry
                                    // follows the tracker's start point, drawn 25 above it, but
                                    // only inside this window: startX 1..221 and startY 25..198
                                    // for frames 1, or startY 156..319 otherwise. Outside the
                                    // window it snaps to a fixed spot.
                                    if (this.ball.startX > 0 && this.ball.startX < 222
                                            && this.ball.startY > 24 && this.ball.startY < 199) {
                                        moveSprite(enemyTarget.speed, enemyTarget.damage,
                                                this.ball.startX, this.ball.startY - 25,
                                                enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                                        // This is the pick-up test relative to the entry's own
                                        // speed and damage. For example, speed 50 and damage 80
                                        // accept startX 39..67 together with a lower vertical
                                        // bound of 94 and an upper bound of 107. This frames 1
                                        // case tests endY for the upper bound where the sibling
                                        // branches test startY.
                                        if (this.ball.startX >= enemyTarget.speed - 11
                                                && this.ball.startX <= enemyTarget.speed + 17
                                                && this.ball.startY >= enemyTarget.damage + 14
                                                && this.ball.endY <= enemyTarget.damage + 27) {
                                            // The tens and units of maxHp are kept and the
                                            // hundreds digit is replaced by 1 or 2 to record which
                                            // side of speed - 3 the grab landed on. For example,
                                            // 345 becomes 145 when startX < speed - 3 and 245
                                            // otherwise. The value is assumed non-negative; a
                                            // negative maxHp would keep a negative remainder.
                                            if (this.ball.startX < enemyTarget.speed - 3) {
                                                enemyTarget.maxHp = enemyTarget.maxHp % 100 + 100;
                                            } else {
                                                enemyTarget.maxHp = enemyTarget.maxHp % 100 + 200;
                                            }
                                            // score 3 and grabbed 1 mark the entry as taken.
                                            // Neither is cleared anywhere in this method.
                                            enemyTarget.score = 3;
                                            enemyTarget.grabbed = 1;
                                        }
                                        break;
                                    }
                                    moveSprite(enemyTarget.speed, enemyTarget.damage, 132, 106,
                                            enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                                    break;
                                }
                                if (this.ball.startX > 0 && this.ball.startX < 222
                                        && this.ball.startY > 155 && this.ball.startY < 320) {
                                    moveSprite(enemyTarget.speed, enemyTarget.damage,
                                            this.ball.startX, this.ball.startY - 25,
                                            enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                                    if (this.ball.startX >= enemyTarget.speed - 11
                                            && this.ball.startX <= enemyTarget.speed + 17
                                            && this.ball.startY >= enemyTarget.damage + 14
                                            && this.ball.startY <= enemyTarget.damage + 27) {
                                        if (this.ball.startX < enemyTarget.speed - 3) {
                                            enemyTarget.maxHp = enemyTarget.maxHp % 100 + 100;
                                        } else {
                                            enemyTarget.maxHp = enemyTarget.maxHp % 100 + 200;
                                        }
                                        enemyTarget.score = 3;
                                        enemyTarget.grabbed = 1;
                                    }
                                    break;
                                }
                                moveSprite(enemyTarget.speed, enemyTarget.damage, 125, 225,
                                        enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                                break;
                            }
                        }
                        // Skips the inactive-tracker placement below, so an entry is positioned by
                        // at most one rule per match.
                        continue;
                    }
                    // With the tracker inactive, a boss entry follows the start point inside its
                    // window. Outside it, the entry moves to a fixed spot only when the tracker
                    // has passed the midline (posX > 222 for frames 1, startX > 222 otherwise).
                    // Otherwise it is left where it is.
                    if (enemyTarget.frames == 1) {
                        if (this.ball.startX > 0 && this.ball.startX < 222
                                && this.ball.startY > 24 && this.ball.startY < 199) {
                            moveSprite(enemyTarget.speed, enemyTarget.damage,
                                    this.ball.startX, this.ball.startY - 25,
                                    enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                        } else if (this.ball.posX > 222) {
                            moveSprite(enemyTarget.speed, enemyTarget.damage, 279, 107,
                                    enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                        }
                    } else if (this.ball.startX > 0 && this.ball.startX < 222
                            && this.ball.startY > 155 && this.ball.startY < 320) {
                        moveSprite(enemyTarget.speed, enemyTarget.damage,
                                this.ball.startX, this.ball.startY - 25,
                                enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                    } else if (this.ball.startX > 222) {
                        moveSprite(enemyTarget.speed, enemyTarget.damage, 279, 218,
                                enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                    }
                } else {
                    if (this.ball.active) {
                        for (int si = 0; si < 10; si++) {
                            EntityData item2 = (EntityData) items.elementAt(si);
                            if (item2.enemy) {
                                if (item2.solid) {
                                    // This mirrors the boss case for the other half of the field.
                                    // A launch happens only when posX is below 263, and the same
                                    // frames 4 or 3 targeting applies.
                                    if (this.ball.posX < 263) {
                                        if (enemyTarget.frames == 1) {
                                            if (!enemyTarget.solid) {
                                                moveSprite(enemyTarget.speed, enemyTarget.damage, 226, 218,
                                                        enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                                            } else {
                                                moveSprite(enemyTarget.speed, enemyTarget.damage, 168, 274,
                                                        enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                                            }
                                            if (enemyTarget.solid && !enemyTarget.visible && !enemyTarget.active) {
                                                int i2 = 0;
                                                while (i2 < 10) {
                                                    EntityData fatarget = (EntityData) items.elementAt(i2);
                                                    if (!fatarget.enemy || fatarget.frames != 4) {
                                                        i2++;
                                                        continue;
                                                    }
                                                    enemyTarget.score = 2;
                                                    enemyTarget.friction = 1;
                                                    enemyTarget.solid = false;
                                                    this.ball.active = false;
                                                    this.ball.targetX = fatarget.speed;
                                                    this.ball.targetY = fatarget.damage;
                                                    this.ball.launch();
                                                    if (this.ball.distance > 100) {
                                                        aborted = 1;
                                                    } else {
                                                        this.ball.updateAngle();
                                                        finished2 = 1;
                                                    }
                                                    for (int ti = 0; ti < 10; ti++) {
                                                        EntityData titem = (EntityData) items.elementAt(ti);
                                                        if (!titem.enemy) {
                                                            if (titem.frames == 1) {
                                                                titem.flipped = true;
                                                            } else {
                                                                titem.flipped = false;
                                                            }
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                            break;
                                        }
                                        if (enemyTarget.frames == 2) {
                                            if (!enemyTarget.solid) {
                                                moveSprite(enemyTarget.speed, enemyTarget.damage, 226, 107,
                                                        enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                                            } else {
                                                moveSprite(enemyTarget.speed, enemyTarget.damage, 191, 60,
                                                        enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                                            }
                                            if (enemyTarget.solid && !enemyTarget.visible && !enemyTarget.active) {
                                                int i2 = 0;
                                                while (i2 < 10) {
                                                    EntityData fatarget = (EntityData) items.elementAt(i2);
                                                    if (!fatarget.enemy || fatarget.frames != 3) {
                                                        i2++;
                                                        continue;
                                                    }
                                                    enemyTarget.score = 2;
                                                    enemyTarget.friction = 1;
                                                    enemyTarget.solid = false;
                                                    this.ball.active = false;
                                                    this.ball.targetX = fatarget.speed;
                                                    this.ball.targetY = fatarget.damage;
                                                    this.ball.launch();
                                                    if (this.ball.distance > 100) {
                                                        aborted = 1;
                                                    } else {
                                                        this.ball.updateAngle();
                                                        finished2 = 1;
                                                    }
                                                    for (int ti = 0; ti < 10; ti++) {
                                                        EntityData titem = (EntityData) items.elementAt(ti);
                                                        if (!titem.enemy) {
                                                            if (titem.frames == 2) {
                                                                titem.flipped = true;
                                                            } else {
                                                                titem.flipped = false;
                                                            }
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                        break;
                                    }
                                    // This is the far-side fixed placement for a non-boss entry
                                    // once posX is 263 or more.
                                    if (enemyTarget.frames == 1) {
                                        if (!enemyTarget.solid) {
                                            moveSprite(enemyTarget.speed, enemyTarget.damage, 391, 225,
                                                    enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                                            break;
                                        }
                                        moveSprite(enemyTarget.speed, enemyTarget.damage, 226, 218,
                                                enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                                        break;
                                    }
                                    // Any frames value other than 1 reaches here, not only 2,
                                    // unlike the boss branch, which places nothing for other
                                    // frames values.
                                    if (!enemyTarget.solid) {
                                        moveSprite(enemyTarget.speed, enemyTarget.damage, 381, 106,
                                                enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                                        break;
                                    }
                                    moveSprite(enemyTarget.speed, enemyTarget.damage, 226, 107,
                                            enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                                    break;
                                }
                            } else if (item2.solid) {
                                if (enemyTarget.frames == 1) {
                                    // The right-half window runs from startX 306 up to worldWidth
                                    // exclusive, so changing worldWidth moves the right edge of
                                    // the follow area. The vertical range is 156..319 for frames 1
                                    // and 22..194 otherwise.
                                    if (this.ball.startX > 305 && this.ball.startX < worldWidth
                                            && this.ball.startY > 155 && this.ball.startY < 320) {
                                        moveSprite(enemyTarget.speed, enemyTarget.damage,
                                                this.ball.startX, this.ball.startY - 25,
                                                enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                                        if (this.ball.startX >= enemyTarget.speed - 11
                                                && this.ball.startX <= enemyTarget.speed + 17
                                                && this.ball.startY >= enemyTarget.damage + 14
                                                && this.ball.startY <= enemyTarget.damage + 27) {
                                            if (this.ball.startX < enemyTarget.speed - 3) {
                                                enemyTarget.maxHp = enemyTarget.maxHp % 100 + 100;
                                            } else {
                                                enemyTarget.maxHp = enemyTarget.maxHp % 100 + 200;
                                            }
                                            enemyTarget.score = 3;
                                            enemyTarget.grabbed = 1;
                                        }
                                        break;
                                    }
                                    moveSprite(enemyTarget.speed, enemyTarget.damage, 391, 255,
                                            enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                                    break;
                                }
                                if (this.ball.startX > 305 && this.ball.startX < worldWidth
                                        && this.ball.startY > 21 && this.ball.startY < 195) {
                                    moveSprite(enemyTarget.speed, enemyTarget.damage,
                                            this.ball.startX, this.ball.startY - 25,
                                            enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                                    // This grab window is narrower vertically than the others:
                                    // damage + 17 to damage + 25 instead of + 14 to + 27. The
                                    // horizontal bounds and the hundreds-digit rule are the same.
                                    if (this.ball.startX >= enemyTarget.speed - 11
                                            && this.ball.startX <= enemyTarget.speed + 17
                                            && this.ball.startY >= enemyTarget.damage + 17
                                            && this.ball.startY <= enemyTarget.damage + 25) {
                                        if (this.ball.startX < enemyTarget.speed - 3) {
                                            enemyTarget.maxHp = enemyTarget.maxHp % 100 + 100;
                                        } else {
                                            enemyTarget.maxHp = enemyTarget.maxHp % 100 + 200;
                                        }
                                        enemyTarget.score = 3;
                                        enemyTarget.grabbed = 1;
                                    }
                                    break;
                                }
                                moveSprite(enemyTarget.speed, enemyTarget.damage, 381, 106,
                                        enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                                break;
                            }
                        }
                        continue;
                    }
                    // With the tracker inactive, a non-boss frames 1 entry follows the start point
                    // inside its window. Otherwise it moves to a fixed spot only when startX <
                    // 305, so a startX of exactly 305 leaves it unmoved. Other frames always move,
                    // either following the start point or going to the fixed spot.
                    if (enemyTarget.frames == 1) {
                        if (this.ball.startX > 305 && this.ball.startX < worldWidth
                                && this.ball.startY > 155 && this.ball.endY < 320) {
                            moveSprite(enemyTarget.speed, enemyTarget.damage,
                                    this.ball.startX, this.ball.startY - 25,
                                    enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                        } else if (this.ball.startX < 305) {
                            moveSprite(enemyTarget.speed, enemyTarget.damage, 226, 218,
                                    enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                        }
                    } else if (this.ball.startX > 305 && this.ball.startX < worldWidth
                            && this.ball.startY > 21 && this.ball.startY < 195) {
                        moveSprite(enemyTarget.speed, enemyTarget.damage,
                                this.ball.startX, this.ball.startY - 25,
                                enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                    } else {
                        moveSprite(enemyTarget.speed, enemyTarget.damage, 226, 107,
                                enemyTarget.maxHp, enemyTarget.name, enemyTarget.enemy);
                    }
                }
            }
        }
    }
}
