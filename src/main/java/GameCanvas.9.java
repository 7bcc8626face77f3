import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas {

    int screenWidth = 240;
    int screenHeight = 320;
    int animFrame3 = 0;
    int animFrame2 = 0;
    protected boolean finished = false;
    Image faceLeftImage;
    Image faceRightImage;
    Image huomu;
    Image swingImage;
    Image shadowImage;
    Image iconImage;
    Image badgeImage;
    Image boltImage;
    Image burnImage;
    Image deadImage;
    Vector items = new Vector();
    TargetTracker ball = new TargetTracker();
    int cameraX = ball.startX - viewWidth / 2;
    int cameraY = ball.startY - viewHeight / 2;
    int dy2 = 0;
    int dragCount = 0;
    int frameCounter;
    boolean facingLeft;
    String currentName2;
    int frameTime;
    Image charImage;
    Image fImage;
    Image faceImageC;
    Image faceImageD;
    Image faceImageE;
    Image faceImageF;
    int comboLeft;
    int hitCount2;

    /**
     * Runs one game step and draws all ten units. It first resolves attack hits, then ball
     * reactions and pick-ups, then advances the per-state timers, and finally draws the face,
     * shadow, body, ball and badge. Hits and catches change state before the timers advance, so a
     * unit that is struck shows its new state in this same frame.
     */
    public void updateAndDrawSprites(Graphics graphics) {
        // The loop reads exactly ten entries, so items must hold at least ten EntityData objects.
        // With fewer, elementAt throws ArrayIndexOutOfBoundsException partway through a frame. The
        // order matters: units earlier in the list are moved and drawn first, and later ones are
        // painted over them.
        for(int index = 0; index < 10; index++) {
            EntityData entityData = (EntityData)items.elementAt(index);
            // an attacking or thrown unit knocks back the others in reach
            if(entityData.score == 3 || entityData.score == 6) {
                for(int otherIndex = 0; otherIndex < 10; otherIndex++) {
                    if(otherIndex == index) {
                        continue;
                    }
                    EntityData other = (EntityData)items.elementAt(otherIndex);
                    // A hit lands only on the first two frames of the attack (alpha 1 or 2). It
                    // reaches units within 8 of the attacker's y (damage) and within 20 of its x
                    // (speed). Units already in score 4 are skipped, so one unit is not struck
                    // again while it is still being knocked back.
                    if(entityData.alpha >= 1 && entityData.alpha <= 2 && other.score != 4 && other.damage >= entityData.damage - 8 && other.damage <= entityData.damage + 8) {
                        // An attacker facing 2 sends the victim to facing 1, and an attacker
                        // facing 1 sends it to facing 2. The victim ends up facing the attacker,
                        // and the score 4 movement below then pushes it away.
                        if(entityData.maxHp / 100 == 2) {
                            if(other.speed <= entityData.speed + 20 && other.speed >= entityData.speed - 20) {
                                if(other.solid) {
                                    // Only attackers with frames != 0 add to the counters. An
                                    // attacker with height 10 adds 2, height 9 adds 1 and height 8
                                    // adds nothing. comboLeft counts hits on enemy units and
                                    // hitCount2 counts hits on non-enemy units, and each is capped
                                    // at 8.
                                    if(other.enemy && entityData.frames != 0) {
                                        if(entityData.height == 10) {
                                            comboLeft += 2;
                                        } else if(entityData.height == 9) {
                                            comboLeft += 1;
                                        } else if(entityData.height == 8) {
                                            comboLeft += 0;
                                        }
                                        if(comboLeft > 8) {
                                            comboLeft = 8;
                                        }
                                    }
                                    if(!other.enemy && entityData.frames != 0) {
                                        if(entityData.height == 10) {
                                            hitCount2 += 2;
                                        } else if(entityData.height == 9) {
                                            hitCount2 += 1;
                                        } else if(entityData.height == 8) {
                                            hitCount2 += 0;
                                        }
                                        if(hitCount2 > 8) {
                                            hitCount2 = 8;
                                        }
                                    }
                                }
                                // Facing lives in the hundreds digit of maxHp (1 or 2), and the
                                // lower two digits hold the face sprite cell. Taking maxHp % 100
                                // and adding 100 or 200 turns the unit without losing its cell.
                                // For example, 237 becomes 137, and its face column 3 and row 7
                                // stay the same.
                                other.maxHp = other.maxHp % 100 + 100;
                                // If the struck unit was holding the ball, it lets go. solid and
                                // ball.active must be cleared together, or the ball stays attached
                                // to a unit that is no longer marked as its holder.
                                if(other.solid) {
                                    other.solid = false;
                                    ball.active = false;
                                }
                                // kind is set to 1 directly rather than left to count up from 0.
                                // The knock-back step and the score 4 sprite therefore start on
                                // their first frame during this same update.
                                other.score = 4;
                                other.kind = 1;
                            }
                        } else if(other.speed >= entityData.speed - 20 && other.speed <= entityData.speed + 20) {
                            if(other.solid) {
                                if(other.enemy && entityData.frames != 0) {
                                    if(entityData.height == 10) {
                                        comboLeft += 2;
                                    } else if(entityData.height == 9) {
                                        comboLeft += 1;
                                    } else if(entityData.height == 8) {
                                        comboLeft += 0;
                                    }
                                    if(comboLeft > 8) {
                                        comboLeft = 8;
                                    }
                                }
                                if(!other.enemy && entityData.frames != 0) {
                                    if(entityData.height == 10) {
                                        hitCount2 += 2;
                                    } else if(entityData.height == 9) {
                                        hitCount2 += 1;
                                    } else if(entityData.height == 8) {
                                        hitCount2 += 0;
                                    }
                                    if(hitCount2 > 8) {
                                        hitCount2 = 8;
                                    }
                                }
                            }
                            other.maxHp = other.maxHp % 100 + 200;
                            if(other.solid) {
                                other.solid = false;
                                ball.active = false;
                            }
                            other.score = 4;
                            other.kind = 1;
                        }
                    }
                }
            }
            // The ball only affects units after it has bounced. A unit whose name equals
            // currentName2 and whose posY equals frameTime is left out, and both must match for it
            // to be excluded. vx == 0 keeps units already in a score 8–10 reaction from being hit
            // again.
            if(ball.bounced && (!entityData.name.equals(currentName2) || entityData.posY != frameTime) && entityData.vx == 0) {
                // ball.hits selects the reaction: 0 gives score 10, 2 gives score 9, 3 gives score
                // 8, and 1 or 4 give a knock-back (score 4). The y window is measured from the
                // ball's start point and is widest for 0 (−51 to +10). The x window is −21 to +12
                // in every case.
                if(ball.hits == 0) {
                    if(facingLeft) {
                        if(entityData.damage >= ball.startY - 51 && entityData.damage <= ball.startY + 10 && entityData.speed >= ball.startX - 21 && entityData.speed <= ball.startX + 12) {
                            entityData.score = 10;
                            // Setting vx to 1 starts the 8–10 timer. The update below raises it
                            // each frame and sends the unit back to score 4 once it passes 12.
                            entityData.vx = 1;
                        }
                    } else if(entityData.damage >= ball.startY - 51 && entityData.damage <= ball.startY + 10 && entityData.speed >= ball.startX - 21 && entityData.speed <= ball.startX + 12) {
                        entityData.score = 10;
                        entityData.vx = 1;
                    }
                } else if(ball.hits == 1) {
                    if(facingLeft) {
                        if(entityData.damage >= ball.startY - 42 && entityData.damage <= ball.startY + 4 && entityData.speed >= ball.startX - 21 && entityData.speed <= ball.startX + 12) {
                            entityData.score = 4;
                        }
                    } else if(entityData.damage >= ball.startY - 42 && entityData.damage <= ball.startY + 4 && entityData.speed >= ball.startX - 21 && entityData.speed <= ball.startX + 12) {
                        entityData.score = 4;
                    }
                } else if(ball.hits == 2) {
                    if(facingLeft) {
                        if(entityData.damage >= ball.startY - 50 && entityData.damage <= ball.startY + 4 && entityData.speed >= ball.startX - 21 && entityData.speed <= ball.startX + 12) {
                            entityData.score = 9;
                            entityData.vx = 1;
                        }
                    } else if(entityData.damage >= ball.startY - 50 && entityData.damage <= ball.startY + 4 && entityData.speed >= ball.startX - 21 && entityData.speed <= ball.startX + 12) {
                        entityData.score = 9;
                        entityData.vx = 1;
                    }
                } else if(ball.hits == 3) {
                    if(facingLeft) {
                        if(entityData.damage >= ball.startY - 50 && entityData.damage <= ball.startY + 4 && entityData.speed >= ball.startX - 21 && entityData.speed <= ball.startX + 12) {
                            entityData.score = 8;
                            entityData.vx = 1;
                        }
                    } else if(entityData.damage >= ball.startY - 50 && entityData.damage <= ball.startY + 4 && entityData.speed >= ball.startX - 21 && entityData.speed <= ball.startX + 12) {
                        entityData.score = 8;
                        entityData.vx = 1;
                    }
                } else if(ball.hits == 4) {
                    if(facingLeft) {
                        if(entityData.damage >= ball.startY - 42 && entityData.damage <= ball.startY + 4 && entityData.speed >= ball.startX - 21 && entityData.speed <= ball.startX + 12) {
                            entityData.score = 4;
                        }
                    } else if(entityData.damage >= ball.startY - 42 && entityData.damage <= ball.startY + 4 && entityData.speed >= ball.startX - 21 && entityData.speed <= ball.startX + 12) {
                        entityData.score = 4;
                    }
                }
            }
            // A unit can pick up the ball only when the ball has not bounced and the unit is not
            // already in a reaction. If nobody holds it (ball.active false), any unit that is not
            // knocked back (4) or in score 2 may catch it. Otherwise only a unit in score 6 can
            // take it away from the holder.
            if(!ball.bounced && entityData.vx == 0) {
                if(!ball.active) {
                    if(entityData.score != 4 && entityData.score != 2) {
                        if(entityData.frames == 0) {
                            // Units with frames == 0 use one catch zone from −14 to +19 in x and
                            // keep their facing. They also need the ball's posY to be at least
                            // damage + 5, which is looser than the + 12 required of other units.
                            if(ball.startY >= entityData.damage + 15 && ball.startY <= entityData.damage + 30 && ball.startX >= entityData.speed - 14 && ball.startX <= entityData.speed + 19 && ball.posY >= entityData.damage + 5) {
                                entityData.solid = true;
                                ball.active = true;
                                // The ball is placed at the unit's hand: 11 to the left of its x,
                                // and 16 below its y. Clearing the flight and bounce values starts
                                // the next throw from rest.
                                ball.posX = entityData.speed - 11;
                                ball.posY = entityData.damage + 16;
                                dy2 = 0;
                                dragCount = 0;
                                ball.airTime = 0;
                                ball.flightX = 0;
                                ball.flightY = 0;
                                ball.bounceHeight = 0;
                                ball.fallSpeed = 0;
                                entityData.score = 1;
                            }
                        } else if(ball.startY >= entityData.damage + 15 && ball.startY <= entityData.damage + 30) {
                            if(ball.startX >= entityData.speed - 14 && ball.startX <= entityData.speed + 2) {
                                if(ball.posY >= entityData.damage + 12) {
                                    entityData.maxHp = entityData.maxHp % 100 + 100;
                                    entityData.solid = true;
                                    ball.active = true;
                                    ball.posX = entityData.speed - 11;
                                    ball.posY = entityData.damage + 16;
                                    dy2 = 0;
                                    dragCount = 0;
                                    ball.airTime = 0;
                                    ball.flightX = 0;
                                    ball.flightY = 0;
                                    ball.bounceHeight = 0;
                                    ball.fallSpeed = 0;
                                }
                            } else if(ball.startX > entityData.speed + 2 && ball.startX <= entityData.speed + 19 && ball.posY >= entityData.damage + 12) {
                                entityData.maxHp = entityData.maxHp % 100 + 200;
                                entityData.solid = true;
                                ball.active = true;
                                ball.posX = entityData.speed + 17;
                                ball.posY = entityData.damage + 16;
                                dy2 = 0;
                                dragCount = 0;
                                ball.flightX = 0;
                                ball.flightY = 0;
                                ball.bounceHeight = 0;
                                ball.fallSpeed = 0;
                            }
                        }
                    }
                } else if(entityData.score == 6) {
                    if(entityData.frames == 0) {
                        if(ball.startY >= entityData.damage + 15 && ball.startY <= entityData.damage + 30 && ball.startX >= entityData.speed - 14 && ball.startX <= entityData.speed + 19 && ball.posY >= entityData.damage + 5) {
                            // Before the stealing unit takes hold, every unit's solid flag is
                            // cleared, so that at most one unit is ever marked as holding the
                            // ball.
                            for(int j = 0; j < 10; j++) {
                                EntityData entry = (EntityData)items.elementAt(j);
                                entry.solid = false;
                                ball.active = false;
                            }

                            entityData.solid = true;
                            ball.active = true;
                            ball.posX = entityData.speed - 11;
                            ball.posY = entityData.damage + 16;
                            dy2 = 0;
                            dragCount = 0;
                            ball.flightX = 0;
                            ball.flightY = 0;
                            ball.bounceHeight = 0;
                            ball.fallSpeed = 0;
                            entityData.score = 1;
                        }
                    } else if(ball.startY >= entityData.damage + 15 && ball.startY <= entityData.damage + 30) {
                        if(ball.startX >= entityData.speed - 14 && ball.startX <= entityData.speed + 2) {
                            if(ball.posY >= entityData.damage + 12) {
                                // Every holder flag is cleared first for the same reason: only the
                                // unit that steals the ball may keep solid set.
                                for(int j = 0; j < 10; j++) {
                                    EntityData entry = (EntityData)items.elementAt(j);
                                    entry.solid = false;
                                }

                                entityData.maxHp = entityData.maxHp % 100 + 100;
                                entityData.solid = true;
                                ball.active = true;
                                ball.posX = entityData.speed - 11;
                                ball.posY = entityData.damage + 16;
                                dy2 = 0;
                                dragCount = 0;
                                ball.flightX = 0;
                                ball.flightY = 0;
                                ball.bounceHeight = 0;
                                ball.fallSpeed = 0;
                            }
                        } else if(ball.startX > entityData.speed + 2 && ball.startX <= entityData.speed + 19 && ball.posY >= entityData.damage + 12) {
                            for(int j = 0; j < 10; j++) {
                                EntityData entry = (EntityData)items.elementAt(j);
                                entry.solid = false;
                            }

                            entityData.maxHp = entityData.maxHp % 100 + 200;
                            entityData.solid = true;
                            ball.active = true;
                            ball.posX = entityData.speed + 17;
                            ball.posY = entityData.damage + 16;
                            dy2 = 0;
                            dragCount = 0;
                            ball.flightX = 0;
                            ball.flightY = 0;
                            ball.bounceHeight = 0;
                            ball.fallSpeed = 0;
                        }
                    }
                }
            }
            // While finished is false, each score has its own frame counter. The counter rises
            // while the unit stays in that score and resets to 0 in any other score, so every
            // animation starts from frame 0 when it is entered. When finished is true, nothing is
            // counted and the sprites stay on their current frame.
            if(!finished) {
                if(entityData.score == 0) {
                    entityData.layer++;
                } else {
                    entityData.layer = 0;
                }
                if(entityData.score == 1) {
                    entityData.gravity++;
                } else {
                    entityData.gravity = 0;
                }
                if(entityData.score == 2) {
                    entityData.friction++;
                } else {
                    entityData.friction = 0;
                }
                if(entityData.score == 3) {
                    // Attack movement applies on alpha 1 and 2. Facing 1 moves toward lower x and
                    // stops once x is 25 or below. Facing 2 moves toward higher x and stops once x
                    // reaches 500. The step equals width (8, 9 or 10), and any other width does
                    // not move.
                    entityData.alpha++;
                    if(entityData.alpha == 1 || entityData.alpha == 2) {
                        if(entityData.maxHp / 100 == 1) {
                            if(entityData.speed > 25) {
                                if(entityData.width == 10) {
                                    entityData.speed -= 10;
                                } else if(entityData.width == 9) {
                                    entityData.speed -= 9;
                                } else if(entityData.width == 8) {
                                    entityData.speed -= 8;
                                }
                            }
                        } else if(entityData.speed < 500) {
                            if(entityData.width == 10) {
                                entityData.speed += 10;
                            } else if(entityData.width == 9) {
                                entityData.speed += 9;
                            } else if(entityData.width == 8) {
                                entityData.speed += 8;
                            }
                        }
                    }
                } else {
                    entityData.alpha = 0;
                }
                if(entityData.score == 4) {
                    // The knock-back moves the other way from an attack: facing 1 is pushed toward
                    // higher x and facing 2 toward lower x. It moves 8 per frame, on kind 1 and 2
                    // only, within the same 25 to 500 bounds.
                    entityData.kind++;
                    if(entityData.kind == 1 || entityData.kind == 2) {
                        if(entityData.maxHp / 100 == 1) {
                            if(entityData.speed < 500) {
                                entityData.speed += 8;
                            }
                        } else if(entityData.speed > 25) {
                            entityData.speed -= 8;
                        }
                    }
                } else {
                    entityData.kind = 0;
                }
                if(entityData.score == 5) {
                    entityData.level++;
                } else {
                    entityData.level = 0;
                }
                if(entityData.score == 6) {
                    // A stealing unit closes in on the ball by 8 per frame on each axis. It
                    // compares the ball's centre (posX + 5, posY + 9) with its own (x + 8, y +
                    // 25). Since it never stops, it swings ±8 around the ball once it arrives.
                    entityData.priority++;
                    if(ball.posX + 5 > entityData.speed + 8) {
                        entityData.speed += 8;
                    } else {
                        entityData.speed -= 8;
                    }
                    if(ball.posY + 9 > entityData.damage + 25) {
                        entityData.damage += 8;
                    } else {
                        entityData.damage -= 8;
                    }
                } else {
                    entityData.priority = 0;
                }
                if(entityData.score == 7) {
                    entityData.zIndex++;
                } else {
                    entityData.zIndex = 0;
                }
                // For scores 8–10, vx is the reaction timer. After 12 frames the unit returns to a
                // knock-back with kind 1, so the score 4 sprite shows right away.
                if(entityData.score >= 8 && entityData.score <= 10) {
                    entityData.vx++;
                    if(entityData.vx > 12) {
                        entityData.score = 4;
                        entityData.vx = 0;
                        entityData.kind = 1;
                    }
                } else {
                    entityData.vx = 0;
                }
            }
            // Positions are in world space, and the camera offset changes them to screen space.
            // The −6 raises every sprite so that its foot point matches the shadow.
            int screenX = entityData.speed - cameraX;
            int screenY = (entityData.damage - cameraY) - 6;
            // The swing effect shows for alpha 1 to 4. It is clipped to one 32×10 cell, and the
            // strip is shifted left by (alpha − 1) × 32 to show that frame. Facing 1 draws it to
            // the right of the unit with swingImage, and facing 2 draws it to the left with huomu.
            if(entityData.alpha > 0 && entityData.alpha < 5) {
                if(entityData.maxHp / 100 == 1) {
                    graphics.setClip(screenX + 10, screenY + 22, 32, 10);
                    graphics.drawImage(swingImage, (screenX + 10) - (entityData.alpha - 1) * 32, screenY + 22, 20);
                } else {
                    graphics.setClip(screenX - 27, screenY + 22, 32, 10);
                    graphics.drawImage(huomu, (screenX - 27) - (entityData.alpha - 1) * 32, screenY + 22, 20);
                }
            }
            // The tens digit of maxHp picks the face column and the ones digit picks the row. For
            // example, 137 gives dirX 3 and dirY 7, while the hundreds digit (facing) is left out.
            entityData.dirX = entityData.maxHp % 100 / 10;
            entityData.dirY = entityData.maxHp % 10;
            // rowOffset shifts the face sheet down by six 21‑pixel rows. Only the two posX 1 /
            // score 7 poses set it.
            int rowOffset = 0;
            // shield and tint are the face's y and x offsets from the body for each pose. They are
            // chosen by posX, score and that score's frame counter, and the sign of tint usually
            // follows facing.
            if(entityData.score == 0) {
                if(entityData.posX == 0) {
                    if(entityData.layer % 8 <= 3) {
                        entityData.shield = 0;
                    } else {
                        entityData.shield = 1;
                    }
                    if(entityData.maxHp / 100 == 1) {
                        entityData.tint = 0;
                    } else {
                        entityData.tint = -2;
                    }
                } else if(entityData.posX == 1) {
                    if(entityData.layer % 8 <= 3) {
                        entityData.shield = -1;
                    } else {
                        entityData.shield = 0;
                    }
                    if(entityData.maxHp / 100 == 1) {
                        entityData.tint = 0;
                    } else {
                        entityData.tint = -2;
                    }
                } else if(entityData.posX == 2) {
                    if(entityData.layer % 8 <= 3) {
                        entityData.shield = -2;
                    } else {
                        entityData.shield = -1;
                    }
                    if(entityData.maxHp / 100 == 1) {
                        entityData.tint = 0;
                    } else {
                        entityData.tint = -2;
                    }
                }
            } else if(entityData.score == 1) {
                if(entityData.posX == 0) {
                    // In score 1 the face bobs on the odd frames of a four-frame cycle (gravity %
                    // 4 of 1 or 3).
                    if(entityData.gravity % 4 != 1 && entityData.gravity % 4 != 3) {
                        entityData.shield = 0;
                    } else {
                        entityData.shield = 1;
                    }
                    if(entityData.maxHp / 100 == 1) {
                        entityData.tint = -2;
                    } else {
                        entityData.tint = 1;
                    }
                } else if(entityData.posX == 1) {
                    if(entityData.gravity % 4 != 1 && entityData.gravity % 4 != 3) {
                        entityData.shield = -1;
                    } else {
                        entityData.shield = 0;
                    }
                    if(entityData.maxHp / 100 == 1) {
                        entityData.tint = -2;
                    } else {
                        entityData.tint = 0;
                    }
                } else if(entityData.posX == 2) {
                    if(entityData.gravity % 4 != 1 && entityData.gravity % 4 != 3) {
                        entityData.shield = -2;
                    } else {
                        entityData.shield = -1;
                    }
                    if(entityData.maxHp / 100 == 1) {
                        entityData.tint = -1;
                    } else {
                        entityData.tint = -1;
                    }
                }
            } else if(entityData.score == 2) {
                if(entityData.posX == 0) {
                    if(entityData.maxHp / 100 == 1) {
                        entityData.tint = -3;
                    } else {
                        entityData.tint = 2;
                    }
                } else if(entityData.posX == 1) {
                    if(entityData.maxHp / 100 == 1) {
                        entityData.tint = -2;
                    } else {
                        entityData.tint = 1;
                    }
                } else if(entityData.posX == 2) {
                    if(entityData.maxHp / 100 == 1) {
                        entityData.tint = -3;
                        entityData.shield = -1;
                    } else {
                        entityData.tint = 1;
                        entityData.shield = -1;
                    }
                }
            } else if(entityData.score == 3) {
                if(entityData.posX == 0) {
                    entityData.shield = 4;
                    if(entityData.maxHp / 100 == 1) {
                        entityData.tint = 5;
                    } else {
                        entityData.tint = -5;
                    }
                } else if(entityData.posX == 1) {
                    entityData.shield = 6;
                    if(entityData.maxHp / 100 == 1) {
                        entityData.tint = 6;
                    } else {
                        entityData.tint = -8;
                    }
                } else if(entityData.posX == 2) {
                    entityData.shield = 5;
                    if(entityData.maxHp / 100 == 1) {
                        entityData.tint = 6;
                    } else {
                        entityData.tint = -7;
                    }
                }
            } else if(entityData.score == 4) {
                if(entityData.posX == 0) {
                    if(entityData.kind == 1) {
                        entityData.shield = 0;
                        if(entityData.maxHp / 100 == 1) {
                            entityData.tint = 3;
                        } else {
                            entityData.tint = -3;
                        }
                    } else {
                        entityData.shield = 4;
                        if(entityData.maxHp / 100 == 1) {
                            entityData.tint = 6;
                        } else {
                            entityData.tint = -5;
                        }
                    }
                } else if(entityData.posX == 1) {
                    if(entityData.kind == 1) {
                        entityData.shield = -2;
                        if(entityData.maxHp / 100 == 1) {
                            entityData.tint = 3;
                        } else {
                            entityData.tint = -6;
                        }
                    } else {
                        entityData.shield = 4;
                        if(entityData.maxHp / 100 == 1) {
                            entityData.tint = 4;
                        } else {
                            entityData.tint = -4;
                        }
                    }
                } else if(entityData.posX == 2) {
                    if(entityData.kind == 1) {
                        entityData.shield = 0;
                        if(entityData.maxHp / 100 == 1) {
                            entityData.tint = 3;
                        } else {
                            entityData.tint = -5;
                        }
                    } else {
                        entityData.shield = 5;
                        if(entityData.maxHp / 100 == 1) {
                            entityData.tint = 5;
                        } else {
                            entityData.tint = -7;
                        }
                    }
                }
            } else if(entityData.score == 5) {
                if(entityData.posX == 0) {
                    if(entityData.level >= 2 && entityData.level <= 4) {
                        entityData.shield = 1;
                        if(entityData.maxHp / 100 == 1) {
                            entityData.tint = 3;
                        } else {
                            entityData.tint = -5;
                        }
                    } else {
                        entityData.shield = 1;
                        if(entityData.maxHp / 100 == 1) {
                            entityData.tint = -5;
                        } else {
                            entityData.tint = 3;
                        }
                    }
                } else if(entityData.posX == 1) {
                    if(entityData.level >= 2 && entityData.level <= 4) {
                        entityData.shield = -1;
                        if(entityData.maxHp / 100 == 1) {
                            entityData.tint = 4;
                        } else {
                            entityData.tint = -4;
                        }
                    } else {
                        entityData.shield = 0;
                        if(entityData.maxHp / 100 == 1) {
                            entityData.tint = -3;
                        } else {
                            entityData.tint = 1;
                        }
                    }
                } else if(entityData.posX == 2) {
                    if(entityData.level >= 2 && entityData.level <= 4) {
                        entityData.shield = -1;
                        if(entityData.maxHp / 100 == 1) {
                            entityData.tint = 5;
                        } else {
                            entityData.tint = -7;
                        }
                    } else {
                        entityData.shield = -1;
                        if(entityData.maxHp / 100 == 1) {
                            entityData.tint = 0;
                        } else {
                            entityData.tint = 0;
                        }
                    }
                }
            } else if(entityData.score == 6) {
                if(entityData.posX == 0 && entityData.priority == 1) {
                    entityData.shield = 5;
                    if(entityData.maxHp / 100 == 1) {
                        entityData.tint = -3;
                    } else {
                        entityData.tint = -1;
                    }
                }
            } else if(entityData.score == 7) {
                if(entityData.posX == 0) {
                    if(entityData.zIndex == 2 || entityData.zIndex == 3) {
                        entityData.shield = 1;
                        if(entityData.maxHp / 100 == 1) {
                            entityData.tint = 3;
                        } else {
                            entityData.tint = -5;
                        }
                    } else {
                        entityData.shield = 1;
                        if(entityData.maxHp / 100 == 1) {
                            entityData.tint = -5;
                        } else {
                            entityData.tint = 3;
                        }
                    }
                } else if(entityData.posX == 1) {
                    if(entityData.zIndex == 2) {
                        entityData.shield = 3;
                        // Unlike the other branches, these poses test facing 2 (maxHp / 100 == 2)
                        // instead of facing 1, so the two tint values are the other way round.
                        if(entityData.maxHp / 100 == 2) {
                            entityData.tint = 3;
                        } else {
                            entityData.tint = -5;
                        }
                    } else if(entityData.zIndex == 3) {
                        entityData.shield = 10;
                        entityData.tint = 0;
                        rowOffset = 6;
                    } else if(entityData.zIndex == 4) {
                        entityData.shield = 8;
                        if(entityData.maxHp / 100 == 2) {
                            entityData.tint = -1;
                        } else {
                            entityData.tint = 0;
                        }
                        rowOffset = 6;
                    } else if(entityData.zIndex == 5) {
                        entityData.shield = 3;
                        if(entityData.maxHp / 100 == 2) {
                            entityData.tint = -6;
                        } else {
                            entityData.tint = 5;
                        }
                    } else {
                        entityData.shield = 0;
                        if(entityData.maxHp / 100 == 1) {
                            entityData.tint = 0;
                        } else {
                            entityData.tint = -2;
                        }
                    }
                } else if(entityData.posX == 2) {
                    // When zIndex is 2, shield is set to 1 here, but the else below always sets it
                    // again to 0.
                    if(entityData.zIndex == 2) {
                        entityData.shield = 1;
                    }
                    if(entityData.zIndex >= 3 && entityData.zIndex <= 5) {
                        entityData.shield = -6;
                    } else {
                        entityData.shield = 0;
                    }
                }
            }
            // Sprites are culled with a margin of 15 pixels in x and 27 in y, so units partly off
            // screen are still drawn. Units in a score 8–10 reaction (vx != 0) draw no face.
            if(screenX >= -15 && screenX <= screenWidth + 15 && screenY >= -27 && screenY <= screenHeight + 27 && entityData.vx == 0) {
                if(entityData.maxHp / 100 == 1) {
                    // The clip plus shifted drawImage shows one 21×21 cell of the face sheet, at
                    // column dirX and row dirY + rowOffset. Anchor 20 is TOP | LEFT.
                    graphics.setClip(screenX + entityData.tint, screenY + entityData.shield, 21, 21);
                    graphics.drawImage(faceLeftImage, (screenX - 21 * entityData.dirX) + entityData.tint, (screenY - 21 * (entityData.dirY + rowOffset)) + entityData.shield, 20);
                } else {
                    graphics.setClip(screenX + entityData.tint, screenY + entityData.shield, 21, 21);
                    graphics.drawImage(faceRightImage, (screenX - 21 * entityData.dirX) + entityData.tint, (screenY - 21 * (entityData.dirY + rowOffset)) + entityData.shield, 20);
                }
            }
            int bodyX = screenX - 3;
            int bodyY = screenY + 7;
            // cooldown picks the body sheet row: 0 for facing 1 and 1 for facing 2. posX 1 units
            // in score 7 use the other row, which the sheet holds as the mirrored pose.
            if(entityData.maxHp / 100 == 1) {
                entityData.cooldown = 0;
            } else {
                entityData.cooldown = 1;
            }
            if(entityData.posX == 1 && entityData.score == 7) {
                if(entityData.maxHp / 100 == 1) {
                    entityData.cooldown = 1;
                } else {
                    entityData.cooldown = 0;
                }
            }
            graphics.setClip(bodyX + 2, bodyY + 21, 21, 7);
            // The shadow switches between two 21‑pixel frames on each frame of score 1. In every
            // other state gravity is 0, so the first frame is used.
            graphics.drawImage(shadowImage, (bodyX + 2) - (entityData.gravity % 2) * 21, bodyY + 21, 20);
            // posX picks which body sheet and frame table the unit uses. Each table gives lives as
            // the 25‑pixel column to draw.
            if(entityData.posX == 0) {
                int offsetX = 0;
                int offsetY = 0;
                // When a score's counter runs past that pose's last frame, the unit goes back to
                // score 0. Limits differ between the posX tables: for example, an attack ends
                // after alpha 6, 5 or 4.
                if(entityData.score == 0) {
                    if(entityData.layer % 8 <= 3) {
                        entityData.lives = 3;
                    } else {
                        entityData.lives = 4;
                    }
                } else if(entityData.score == 1) {
                    if(entityData.gravity % 4 == 1) {
                        entityData.lives = 5;
                    } else if(entityData.gravity % 4 == 2) {
                        entityData.lives = 6;
                    } else if(entityData.gravity % 4 == 3) {
                        entityData.lives = 7;
                    } else if(entityData.gravity % 4 == 0) {
                        entityData.lives = 6;
                    }
                } else if(entityData.score == 2) {
                    if(entityData.friction >= 2 && entityData.friction <= 4) {
                        entityData.lives = 9;
                    } else if(entityData.friction > 4) {
                        entityData.score = 0;
                    }
                } else if(entityData.score == 3) {
                    if(entityData.alpha == 1 || entityData.alpha == 2) {
                        entityData.lives = 13;
                    } else if(entityData.alpha > 6) {
                        entityData.score = 0;
                    }
                } else if(entityData.score == 4) {
                    if(entityData.kind == 1) {
                        entityData.lives = 15;
                    } else if(entityData.kind == 2) {
                        entityData.lives = 16;
                    } else if(entityData.kind > 7) {
                        entityData.score = 0;
                    }
                } else if(entityData.score == 5) {
                    // On frames 2–4 of score 5 the body shifts 7 pixels in the facing direction,
                    // toward positive x for facing 1. posX 1 and 2 use 4 and 6.
                    if(entityData.level >= 2 && entityData.level <= 4) {
                        entityData.lives = 8;
                        if(entityData.maxHp / 100 == 1) {
                            offsetX = 7;
                        } else {
                            offsetX = -7;
                        }
                    } else if(entityData.level == 5) {
                        entityData.lives = 9;
                    } else if(entityData.level > 5) {
                        entityData.score = 0;
                    }
                } else if(entityData.score == 6) {
                    if(entityData.priority == 1) {
                        entityData.lives = 0;
                    } else if(entityData.priority > 1) {
                        entityData.score = 0;
                    }
                } else if(entityData.score == 7) {
                    if(entityData.zIndex == 2 || entityData.zIndex == 3) {
                        entityData.lives = 8;
                        if(entityData.maxHp / 100 == 1) {
                            offsetX = 7;
                        } else {
                            offsetX = -7;
                        }
                    } else if(entityData.zIndex == 4 || entityData.zIndex == 5) {
                        entityData.lives = 9;
                    } else if(entityData.zIndex > 5) {
                        entityData.score = 0;
                    }
                } else if(entityData.score >= 8 && entityData.score <= 10) {
                }
                // The body uses the same culling margins as the face, measured from the body
                // origin (3 left and 7 below the face).
                if(bodyX >= -15 && bodyX <= screenWidth + 15 && bodyY >= -27 && bodyY <= screenHeight + 27) {
                    if(entityData.vx == 0) {
                        if(!entityData.enemy) {
                            graphics.setClip(bodyX + offsetX, bodyY + offsetY, 25, 25);
                            // Body cells are 25×25. Column lives and row cooldown are selected by
                            // shifting the whole sheet up and left.
                            graphics.drawImage(charImage, (bodyX + offsetX) - entityData.lives * 25, (bodyY + offsetY) - entityData.cooldown * 25, 20);
                        } else {
                            graphics.setClip(bodyX + offsetX, bodyY + offsetY, 25, 25);
                            graphics.drawImage(fImage, (bodyX + offsetX) - entityData.lives * 25, (bodyY + offsetY) - entityData.cooldown * 25, 20);
                        }
                    } else if(entityData.score == 8) {
                        graphics.setClip(bodyX, bodyY, 32, 31);
                        // The score 8 effect cycles through three 32×31 frames using vx % 3.
                        graphics.drawImage(burnImage, bodyX - (entityData.vx % 3) * 32, bodyY - entityData.cooldown * 31, 20);
                    } else if(entityData.score == 9) {
                        // Score 9 stays on frame 0 while vx is 2–9 and then steps through frames
                        // 1–3 as vx goes from 10 to 12.
                        if(entityData.vx >= 2 && entityData.vx <= 9) {
                            graphics.setClip(bodyX, bodyY, 30, 34);
                            graphics.drawImage(deadImage, bodyX, bodyY - entityData.cooldown * 34, 20);
                        } else {
                            graphics.setClip(bodyX, bodyY, 30, 34);
                            graphics.drawImage(deadImage, bodyX - (entityData.vx - 9) * 30, bodyY - entityData.cooldown * 34, 20);
                        }
                    } else if(entityData.score == 10) {
                        graphics.setClip(bodyX, bodyY, 25, 28);
                        // Score 10 switches between two 25×28 frames following animFrame2, not the
                        // unit's own timer.
                        graphics.drawImage(boltImage, bodyX - (animFrame2 % 2) * 25, bodyY - entityData.cooldown * 28, 20);
                    }
                }
            } else if(entityData.posX == 1) {
                int offsetX = 0;
                int offsetY = 0;
                if(entityData.score == 0) {
                    if(entityData.layer % 8 <= 3) {
                        entityData.lives = 0;
                    } else {
                        entityData.lives = 1;
                    }
                } else if(entityData.score == 1) {
                    if(entityData.gravity % 4 == 1) {
                        entityData.lives = 2;
                    } else if(entityData.gravity % 4 == 2) {
                        entityData.lives = 3;
                    } else if(entityData.gravity % 4 == 3) {
                        entityData.lives = 4;
                    } else if(entityData.gravity % 4 == 0) {
                        entityData.lives = 3;
                    }
                } else if(entityData.score == 2) {
                    if(entityData.friction >= 2 && entityData.friction <= 4) {
                        entityData.lives = 5;
                    } else if(entityData.friction > 4) {
                        entityData.score = 0;
                    }
                } else if(entityData.score == 3) {
                    if(entityData.alpha == 1 || entityData.alpha == 2) {
                        entityData.lives = 9;
                    } else if(entityData.alpha > 5) {
                        entityData.score = 0;
                    }
                } else if(entityData.score == 4) {
                    if(entityData.kind == 1) {
                        entityData.lives = 14;
                    } else if(entityData.kind == 2) {
                        entityData.lives = 15;
                    } else if(entityData.kind > 8) {
                        entityData.score = 0;
                    }
                } else if(entityData.score == 5) {
                    if(entityData.level >= 2 && entityData.level <= 4) {
                        entityData.lives = 20;
                        if(entityData.maxHp / 100 == 1) {
                            offsetX = 4;
                        } else {
                            offsetX = -4;
                        }
                    } else if(entityData.level == 5) {
                        entityData.lives = 5;
                    } else if(entityData.level > 5) {
                        entityData.score = 0;
                    }
                } else if(entityData.score == 7) {
                    if(entityData.zIndex == 2) {
                        entityData.lives = 10;
                        // In score 7 the body is raised by 5 or 10 pixels for the middle frames.
                        // offsetY is only subtracted here, so it stays 0 or negative.
                        offsetY -= 5;
                    } else if(entityData.zIndex == 3) {
                        entityData.lives = 11;
                        offsetY -= 10;
                    } else if(entityData.zIndex == 4) {
                        entityData.lives = 12;
                        offsetY -= 10;
                    } else if(entityData.zIndex == 5) {
                        entityData.lives = 13;
                        offsetY -= 5;
                    } else if(entityData.zIndex > 5) {
                        // When score 7 ends, lives and cooldown are reset here as well. The body
                        // cell drawn this frame is then already the idle pose with the row
                        // matching the unit's facing.
                        entityData.score = 0;
                        entityData.lives = 0;
                        if(entityData.maxHp / 100 == 1) {
                            entityData.cooldown = 0;
                        } else {
                            entityData.cooldown = 1;
                        }
                    }
                }
                if(bodyX >= -15 && bodyX <= screenWidth + 15 && bodyY >= -27 && bodyY <= screenHeight + 27) {
                    if(entityData.vx == 0) {
                        if(!entityData.enemy) {
                            graphics.setClip(bodyX + offsetX, bodyY + offsetY, 25, 25);
                            graphics.drawImage(faceImageC, (bodyX + offsetX) - entityData.lives * 25, (bodyY + offsetY) - entityData.cooldown * 25, 20);
                        } else {
                            graphics.setClip(bodyX + offsetX, bodyY + offsetY, 25, 25);
                            graphics.drawImage(faceImageD, (bodyX + offsetX) - entityData.lives * 25, (bodyY + offsetY) - entityData.cooldown * 25, 20);
                        }
                    } else if(entityData.score == 8) {
                        graphics.setClip(bodyX, bodyY, 32, 31);
                        graphics.drawImage(burnImage, bodyX - (entityData.vx % 3) * 32, bodyY - entityData.cooldown * 31, 20);
                    } else if(entityData.score == 9) {
                        if(entityData.vx >= 2 && entityData.vx <= 9) {
                            graphics.setClip(bodyX, bodyY, 30, 34);
                            graphics.drawImage(deadImage, bodyX, bodyY - entityData.cooldown * 34, 20);
                        } else {
                            graphics.setClip(bodyX, bodyY, 30, 34);
                            graphics.drawImage(deadImage, bodyX - (entityData.vx - 9) * 30, bodyY - entityData.cooldown * 34, 20);
                        }
                    } else if(entityData.score == 10) {
                        graphics.setClip(bodyX, bodyY, 25, 28);
                        graphics.drawImage(boltImage, bodyX - (animFrame2 % 2) * 25, bodyY - entityData.cooldown * 28, 20);
                    }
                }
            } else if(entityData.posX == 2) {
                int offsetX = 0;
                int offsetY = 0;
                if(entityData.score == 0) {
                    if(entityData.layer % 8 <= 3) {
                        entityData.lives = 0;
                    } else {
                        entityData.lives = 1;
                    }
                } else if(entityData.score == 1) {
                    if(entityData.gravity % 4 == 1) {
                        entityData.lives = 2;
                    } else if(entityData.gravity % 4 == 2) {
                        entityData.lives = 0;
                    } else if(entityData.gravity % 4 == 3) {
                        entityData.lives = 3;
                    } else if(entityData.gravity % 4 == 0) {
                        entityData.lives = 0;
                    }
                } else if(entityData.score == 2) {
                    if(entityData.friction >= 2 && entityData.friction <= 4) {
                        entityData.lives = 4;
                    } else if(entityData.friction > 4) {
                        entityData.score = 0;
                    }
                } else if(entityData.score == 3) {
                    if(entityData.alpha == 1 || entityData.alpha == 2) {
                        entityData.lives = 8;
                    } else if(entityData.alpha > 4) {
                        entityData.score = 0;
                    }
                } else if(entityData.score == 4) {
                    if(entityData.kind == 1) {
                        entityData.lives = 9;
                    } else if(entityData.kind == 2) {
                        entityData.lives = 10;
                    } else if(entityData.kind > 9) {
                        entityData.score = 0;
                    }
                } else if(entityData.score == 5) {
                    if(entityData.level >= 2 && entityData.level <= 4) {
                        entityData.lives = 15;
                        if(entityData.maxHp / 100 == 1) {
                            offsetX = 6;
                        } else {
                            offsetX = -6;
                        }
                    } else if(entityData.level == 5) {
                        entityData.lives = 4;
                    } else if(entityData.level > 5) {
                        entityData.score = 0;
                    }
                } else if(entityData.score == 7) {
                    if(entityData.zIndex == 2) {
                        entityData.lives = 5;
                    } else if(entityData.zIndex == 3) {
                        entityData.lives = 6;
                        offsetY -= 5;
                    } else if(entityData.zIndex == 4 || entityData.zIndex == 5) {
                        entityData.lives = 4;
                        offsetY -= 5;
                    } else if(entityData.zIndex > 5) {
                        entityData.score = 0;
                    }
                }

                if(bodyX >= -15 && bodyX <= screenWidth + 15 && bodyY >= -27 && bodyY <= screenHeight + 27) {
                    if(entityData.vx == 0) {
                        if(!entityData.enemy) {
                            graphics.setClip(bodyX + offsetX, bodyY + offsetY, 25, 25);
                            graphics.drawImage(faceImageE, (bodyX + offsetX) - entityData.lives * 25, (bodyY + offsetY) - entityData.cooldown * 25, 20);
                        } else {
                            graphics.setClip(bodyX + offsetX, bodyY + offsetY, 25, 25);
                            graphics.drawImage(faceImageF, (bodyX + offsetX) - entityData.lives * 25, (bodyY + offsetY) - entityData.cooldown * 25, 20);
                        }
                    } else if(entityData.score == 8) {
                        graphics.setClip(bodyX, bodyY, 32, 31);
                        graphics.drawImage(burnImage, bodyX - (entityData.vx % 3) * 32, bodyY - entityData.cooldown * 31, 20);
                    } else if(entityData.score == 9) {
                        if(entityData.vx >= 2 && entityData.vx <= 9) {
                            graphics.setClip(bodyX, bodyY, 30, 34);
                            graphics.drawImage(deadImage, bodyX, bodyY - entityData.cooldown * 34, 20);
                        } else {
                            graphics.setClip(bodyX, bodyY, 30, 34);
                            graphics.drawImage(deadImage, bodyX - (entityData.vx - 9) * 30, bodyY - entityData.cooldown * 34, 20);
                        }
                    } else if(entityData.score == 10) {
                        graphics.setClip(bodyX, bodyY, 25, 28);
                        graphics.drawImage(boltImage, bodyX - (animFrame2 % 2) * 25, bodyY - entityData.cooldown * 28, 20);
                    }
                }
            }
            // the ball is drawn over the unit it overlaps
            if(ball.posX > entityData.speed - 11 && ball.posX < entityData.speed + 25 && ball.posY > entityData.damage + 14 && ball.posY < entityData.damage + 36) {
                drawBall(graphics);
            }
            if(entityData.flipped) {
                // The badge is an 11×11 cell above the body, animated with animFrame2 like the
                // score 10 effect.
                graphics.setClip(bodyX + 8, bodyY - 16, 11, 11);
                graphics.drawImage(badgeImage, (bodyX + 8) - (animFrame2 % 2) * 11, bodyY - 16, 20);
            }
            // Every draw above leaves a small clip in place, so the full-screen clip is restored
            // before the next unit and before any later drawing.
            graphics.setClip(0, 0, screenWidth, screenHeight);
            graphics.setColor(0);
            if(entityData.frames == 0 && entityData.enemy) {
            }
            if(entityData.name.equals("\u5415\u5e03") && !entityData.enemy) {
            }
            if(entityData.name.equals("\u5415\u5e03") && entityData.enemy) {
            }
            if(entityData.frames == 4 && entityData.enemy) {
            }
            if(entityData.solid) {
            }
        }

    }

}
