import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas {
    byte[] buffer = new byte[10240];
    int bufferLength = 0;
    Image mainImage;
    Image altImage;
    Vector items = new Vector();
    TargetTracker ball = new TargetTracker();
    int elapsedTicks = 0;
    int animTimer;
    boolean flipped = true;
    int flagS;
    int phase;
    int countryIndexB;
    int heroIndex = 0;
    int baseY = 0;
    int columnX = 0;
    int attackStat = 0;
    int defenseStat = 0;
    int index = 0;
    boolean isFinished = false;
    int bestScore;
    int lastScore;
    boolean highlight;
    boolean isTie;
    int halfTime;
    int animState;
    int comboLeft;
    int hitCount2;
    int frameCount;
    int deathCount;

    /**
     * Appends five entities, one for each slot, starting at heroIndex. Each call grows items by
     * five, so calling it twice fills the ten entries that updateSprites expects.
     */
    public void createSprites() {
        // Indices above 6 are shifted down by two before being scaled by five; e.g. countryIndexB
        // 8 gives heroIndex 30, and 6 gives 30 as well. playerNames and playerNumbers must
        // therefore have at least heroIndex + 5 entries.
        if (this.countryIndexB > 6) {
            this.heroIndex = (this.countryIndexB - 2) * 5;
        } else {
            this.heroIndex = this.countryIndexB * 5;
        }
        // 1800 ticks splits the two halves: the first half uses baseY 100 and isTie false, the
        // later half uses baseY 200 and isTie true.
        if (this.elapsedTicks < 1800) {
            this.baseY = 100;
        } else {
            this.baseY = 200;
        }
        for (int slot = 0; slot < 5; slot++) {
            assignStats(this.heroIndex);
            this.isFinished = false;
            // highlight is set only on slot 3 in the first half or slot 4 in the later half, and
            // only when flipped is false.
            if (this.elapsedTicks < 1800) {
                if (slot == 3) {
                    if (this.flipped) {
                        this.highlight = false;
                    } else {
                        this.highlight = true;
                    }
                } else {
                    this.highlight = false;
                }
            } else if (slot == 4) {
                if (this.flipped) {
                    this.highlight = false;
                } else {
                    this.highlight = true;
                }
            } else {
                this.highlight = false;
            }
            // These fixed pairs are the starting coordinates for each slot; slots 3 and 4 depend
            // on flipped.
            if (this.elapsedTicks < 1800) {
                if (slot == 0) {
                    this.bestScore = 466;
                    this.lastScore = 157;
                } else if (slot == 1) {
                    this.bestScore = 361;
                    this.lastScore = 227;
                } else if (slot == 2) {
                    this.bestScore = 361;
                    this.lastScore = 84;
                } else if (slot == 3) {
                    if (!this.flipped) {
                        this.bestScore = 266;
                        this.lastScore = 174;
                    } else {
                        this.bestScore = 291;
                        this.lastScore = 189;
                    }
                } else if (slot == 4) {
                    if (!this.flipped) {
                        this.bestScore = 266;
                        this.lastScore = 130;
                    } else {
                        this.bestScore = 291;
                        this.lastScore = 100;
                    }
                }
                this.isTie = false;
            } else {
                if (slot == 0) {
                    this.bestScore = 44;
                    this.lastScore = 157;
                } else if (slot == 1) {
                    this.bestScore = 159;
                    this.lastScore = 84;
                } else if (slot == 2) {
                    this.bestScore = 159;
                    this.lastScore = 227;
                } else if (slot == 3) {
                    if (!this.flipped) {
                        this.bestScore = 247;
                        this.lastScore = 130;
                    } else {
                        this.bestScore = 205;
                        this.lastScore = 100;
                    }
                } else if (slot == 4) {
                    if (!this.flipped) {
                        this.bestScore = 247;
                        this.lastScore = 174;
                    } else {
                        this.bestScore = 205;
                        this.lastScore = 215;
                    }
                }
                this.isTie = true;
            }
            // The stats fields come from assignStats for the current heroIndex, so the assignStats
            // call must stay before this constructor call.
            this.items.addElement(new EntityData(this.playerNames[this.heroIndex], this.baseY + this.playerNumbers[this.heroIndex], this.columnX, this.countryIndexB, this.attackStat, this.defenseStat, this.index, slot, this.isFinished, this.bestScore, this.lastScore, this.highlight, 0, true, this.isTie, this.halfTime));
            this.heroIndex++;
        }
    }


    /**
     * Sorts the entities by damage, advances the per-side counters, then steers each idle entity
     * and refreshes its score. Because of the sort, the order in which entities are processed
     * follows damage and not creation order.
     */
    public void updateSprites() {
        Object lastEntity = null;
        int lastIndex = 0;
        Object lastList = null;
        // bubble-sort the ten entities by damage, ascending
        for (int passes = 10; passes > 1; passes--) {
            for (int j = 0; j < passes; j++) {
                if (j < passes - 1) {
                    int x1 = ((EntityData) this.items.elementAt(j)).damage;
                    EntityData nextItem = (EntityData) this.items.elementAt(j + 1);
                    if (nextItem.damage < x1) {
                        EntityData currentItem = (EntityData) this.items.elementAt(j);
                        this.items.setElementAt(nextItem, j);
                        this.items.setElementAt(currentItem, j + 1);
                    }
                }
            }
        }
        for (int n = 0; n < 10; n++) {
            EntityData entity = (EntityData) this.items.elementAt(n);
            // deathCount accumulates over solid enemy entities with a nonzero frames value. Once
            // it passes the threshold for the entity's height (45, 90 or 135 for heights 10, 9 and
            // 8), it resets to 0 and hitCount2 rises by one, capped at 8. Any other height lets
            // the count grow without effect.
            if (entity.enemy && entity.solid && entity.frames != 0) {
                this.deathCount++;
                if (entity.height == 10) {
                    if (this.deathCount > 45) {
                        this.deathCount = 0;
                        this.hitCount2++;
                        if (this.hitCount2 > 8) {
                            this.hitCount2 = 8;
                        }
                    }
                } else if (entity.height == 9) {
                    if (this.deathCount > 90) {
                        this.deathCount = 0;
                        this.hitCount2++;
                        if (this.hitCount2 > 8) {
                            this.hitCount2 = 8;
                        }
                    }
                } else if (entity.height == 8 && this.deathCount > 135) {
                    this.deathCount = 0;
                    this.hitCount2++;
                    if (this.hitCount2 > 8) {
                        this.hitCount2 = 8;
                    }
                }
            }
            // This is the same accumulation for non-enemy entities, driving frameCount and
            // comboLeft, with the same thresholds and the same cap of 8.
            if (!entity.enemy && entity.solid && entity.frames != 0) {
                this.frameCount++;
                if (entity.height == 10) {
                    if (this.frameCount > 45) {
                        this.frameCount = 0;
                        this.comboLeft++;
                        if (this.comboLeft > 8) {
                            this.comboLeft = 8;
                        }
                    }
                } else if (entity.height == 9) {
                    if (this.frameCount > 90) {
                        this.frameCount = 0;
                        this.comboLeft++;
                        if (this.comboLeft > 8) {
                            this.comboLeft = 8;
                        }
                    }
                } else if (entity.height == 8 && this.frameCount > 135) {
                    this.frameCount = 0;
                    this.comboLeft++;
                    if (this.comboLeft > 8) {
                        this.comboLeft = 8;
                    }
                }
            }
            // Any pending state on the entity or on the canvas (animTimer, flagS, phase) skips all
            // movement and score updates for this entity on this tick.
            if (entity.busy || entity.friction != 0 || entity.alpha != 0 || entity.level != 0 || entity.kind != 0 || entity.vx != 0 || this.animTimer != 0 || this.flagS != 0 || this.phase != 0) {
                continue;
            }
            // Entities with frames 0 go through updateActor. Non-enemy entities with frames 1–4
            // are steered by ball position, and enemy entities with frames 1–4 are handed to
            // dispatchKey or handleItemSelect.
            if (!entity.enemy) {
                if (entity.frames == 0) {
                    updateActor(entity.name);
                }
                if ((entity.frames == 1 || entity.frames == 2) && !entity.enemy) {
                    if (entity.boss) {
                        // When ball is active, the scan stops at the first solid entity found. If
                        // that entity is on the entity's own side, the entity goes to a fixed
                        // point chosen by which side of x 263 the ball is on. If it is on the
                        // other side, the entity follows the ball only while the ball is inside
                        // this entity's zone, and otherwise falls back to a home point.
                        if (this.ball.active) {
                            for (int j = 0; j < 10; j++) {
                                EntityData other = (EntityData) this.items.elementAt(j);
                                if (!other.enemy) {
                                    if (!other.solid) {

                                    } else if (this.ball.posX > 263) {
                                        if (entity.frames == 1) {
                                            moveSprite(entity.speed, entity.damage, 279, 107, entity.maxHp, entity.name, entity.enemy);
                                            break;
                                        } else if (entity.frames == 2) {
                                            moveSprite(entity.speed, entity.damage, 279, 218, entity.maxHp, entity.name, entity.enemy);
                                            break;
                                        } else {
                                            break;
                                        }
                                    } else if (entity.frames == 1) {
                                        moveSprite(entity.speed, entity.damage, 132, 106, entity.maxHp, entity.name, entity.enemy);
                                        break;
                                    } else if (entity.frames == 2) {
                                        moveSprite(entity.speed, entity.damage, 125, 225, entity.maxHp, entity.name, entity.enemy);
                                        break;
                                    } else {
                                        break;
                                    }
                                } else if (other.solid) {
                                    if (entity.frames != 1) {
                                        if (this.ball.posX <= 26 || this.ball.posX >= 222 || this.ball.posY <= 175 || this.ball.posY >= 300) {
                                            moveSprite(entity.speed, entity.damage, 125, 225, entity.maxHp, entity.name, entity.enemy);
                                            break;
                                        } else {
                                            moveSprite(entity.speed, entity.damage, this.ball.posX, this.ball.posY, entity.maxHp, entity.name, entity.enemy);
                                            break;
                                        }
                                    } else if (this.ball.posX <= 42 || this.ball.posX >= 222 || this.ball.posY <= 54 || this.ball.posY >= 179) {
                                        moveSprite(entity.speed, entity.damage, 132, 106, entity.maxHp, entity.name, entity.enemy);
                                        break;
                                    } else {
                                        moveSprite(entity.speed, entity.damage, this.ball.posX, this.ball.posY, entity.maxHp, entity.name, entity.enemy);
                                        break;
                                    }
                                }
                            }
                        } else if (entity.frames == 1) {
                            if (this.ball.posX > 42 && this.ball.posX < 222 && this.ball.posY > 54 && this.ball.posY < 179) {
                                moveSprite(entity.speed, entity.damage, this.ball.posX, this.ball.posY, entity.maxHp, entity.name, entity.enemy);
                            } else if (this.ball.posX > 222) {
                                moveSprite(entity.speed, entity.damage, 279, 107, entity.maxHp, entity.name, entity.enemy);
                            }
                        } else if (this.ball.posX > 26 && this.ball.posX < 222 && this.ball.posY > 175 && this.ball.posY < 300) {
                            moveSprite(entity.speed, entity.damage, this.ball.posX, this.ball.posY, entity.maxHp, entity.name, entity.enemy);
                        } else if (this.ball.posX > 222) {
                            moveSprite(entity.speed, entity.damage, 279, 218, entity.maxHp, entity.name, entity.enemy);
                        }
                    } else if (this.ball.active) {
                        for (int j = 0; j < 10; j++) {
                            EntityData other = (EntityData) this.items.elementAt(j);
                            if (!other.enemy) {
                                if (!other.solid) {

                                } else if (this.ball.posX < 263) {
                                    if (entity.frames == 1) {
                                        moveSprite(entity.speed, entity.damage, 226, 218, entity.maxHp, entity.name, entity.enemy);
                                        break;
                                    } else if (entity.frames == 2) {
                                        moveSprite(entity.speed, entity.damage, 226, 107, entity.maxHp, entity.name, entity.enemy);
                                        break;
                                    } else {
                                        break;
                                    }
                                } else if (entity.frames == 1) {
                                    moveSprite(entity.speed, entity.damage, 391, 225, entity.maxHp, entity.name, entity.enemy);
                                    break;
                                } else {
                                    moveSprite(entity.speed, entity.damage, 381, 106, entity.maxHp, entity.name, entity.enemy);
                                    break;
                                }
                            } else if (other.solid) {
                                if (entity.frames != 1) {
                                    if (this.ball.posX <= 305 || this.ball.posX >= 486 || this.ball.posY <= 51 || this.ball.posY >= 175) {
                                        moveSprite(entity.speed, entity.damage, 381, 106, entity.maxHp, entity.name, entity.enemy);
                                        break;
                                    } else {
                                        moveSprite(entity.speed, entity.damage, this.ball.posX, this.ball.posY, entity.maxHp, entity.name, entity.enemy);
                                        break;
                                    }
                                } else if (this.ball.posX <= 305 || this.ball.posX >= 486 || this.ball.posY <= 175 || this.ball.posY >= 300) {
                                    moveSprite(entity.speed, entity.damage, 391, 255, entity.maxHp, entity.name, entity.enemy);
                                    break;
                                } else {
                                    moveSprite(entity.speed, entity.damage, this.ball.posX, this.ball.posY, entity.maxHp, entity.name, entity.enemy);
                                    break;
                                }
                            }
                        }
                    } else if (entity.frames == 1) {
                        if (this.ball.posX > 305 && this.ball.posX < 486 && this.ball.posY > 175 && this.ball.posY < 300) {
                            moveSprite(entity.speed, entity.damage, this.ball.posX, this.ball.posY, entity.maxHp, entity.name, entity.enemy);
                        } else if (this.ball.posX < 305) {
                            moveSprite(entity.speed, entity.damage, 226, 218, entity.maxHp, entity.name, entity.enemy);
                        }
                    } else if (this.ball.posX > 305 && this.ball.posX < 486 && this.ball.posY > 51 && this.ball.posY < 175) {
                        moveSprite(entity.speed, entity.damage, this.ball.posX, this.ball.posY, entity.maxHp, entity.name, entity.enemy);
                    } else {
                        moveSprite(entity.speed, entity.damage, 226, 107, entity.maxHp, entity.name, entity.enemy);
                    }
                }
                if ((entity.frames == 3 || entity.frames == 4) && !entity.enemy) {
                    if (entity.boss) {
                        if (this.ball.active) {
                            for (int j = 0; j < 10; j++) {
                                EntityData other = (EntityData) this.items.elementAt(j);
                                if (!other.enemy) {
                                    if (!other.solid) {

                                    } else if (this.ball.posX > 263) {
                                        if (entity.frames == 3) {
                                            moveSprite(entity.speed, entity.damage, 414, 119, entity.maxHp, entity.name, entity.enemy);
                                            break;
                                        } else if (entity.frames == 4) {
                                            moveSprite(entity.speed, entity.damage, 423, 208, entity.maxHp, entity.name, entity.enemy);
                                            break;
                                        } else {
                                            break;
                                        }
                                    } else if (entity.frames == 3) {
                                        moveSprite(entity.speed, entity.damage, 257, 87, entity.maxHp, entity.name, entity.enemy);
                                        break;
                                    } else if (entity.frames == 4) {
                                        moveSprite(entity.speed, entity.damage, 257, 245, entity.maxHp, entity.name, entity.enemy);
                                        break;
                                    } else {
                                        break;
                                    }
                                } else if (other.solid) {
                                    if (entity.frames != 3) {
                                        if (this.ball.posX <= 159 || this.ball.posX >= 372 || this.ball.posY <= 179 || this.ball.posY >= 300) {
                                            moveSprite(entity.speed, entity.damage, 257, 245, entity.maxHp, entity.name, entity.enemy);
                                            break;
                                        } else {
                                            moveSprite(entity.speed, entity.damage, this.ball.posX, this.ball.posY, entity.maxHp, entity.name, entity.enemy);
                                            break;
                                        }
                                    } else if (this.ball.posX <= 159 || this.ball.posX >= 372 || this.ball.posY <= 51 || this.ball.posY >= 179) {
                                        moveSprite(entity.speed, entity.damage, 257, 87, entity.maxHp, entity.name, entity.enemy);
                                        break;
                                    } else {
                                        moveSprite(entity.speed, entity.damage, this.ball.posX, this.ball.posY, entity.maxHp, entity.name, entity.enemy);
                                        break;
                                    }
                                }
                            }
                        } else if (entity.frames == 3) {
                            if (this.ball.posX > 159 && this.ball.posX < 372 && this.ball.posY > 51 && this.ball.posY < 179) {
                                // In this branch the target is the ball's start point, not its
                                // current position.
                                moveSprite(entity.speed, entity.damage, this.ball.startX, this.ball.startY, entity.maxHp, entity.name, entity.enemy);
                            } else if (this.ball.posX > 372) {
                                moveSprite(entity.speed, entity.damage, 414, 119, entity.maxHp, entity.name, entity.enemy);
                            } else if (this.ball.posX < 159) {
                                moveSprite(entity.speed, entity.damage, 257, 87, entity.maxHp, entity.name, entity.enemy);
                            }
                        } else if (this.ball.posX > 159 && this.ball.posX < 372 && this.ball.posY > 179 && this.ball.posY < 300) {
                            moveSprite(entity.speed, entity.damage, this.ball.startX, this.ball.startY, entity.maxHp, entity.name, entity.enemy);
                        } else if (this.ball.posX > 372) {
                            moveSprite(entity.speed, entity.damage, 423, 208, entity.maxHp, entity.name, entity.enemy);
                        } else if (this.ball.posX < 159) {
                            moveSprite(entity.speed, entity.damage, 257, 245, entity.maxHp, entity.name, entity.enemy);
                        }
                    } else if (this.ball.active) {
                        for (int j = 0; j < 10; j++) {
                            EntityData other = (EntityData) this.items.elementAt(j);
                            if (!other.enemy) {
                                if (!other.solid) {

                                } else if (this.ball.posX < 263) {
                                    if (entity.frames == 3) {
                                        moveSprite(entity.speed, entity.damage, 90, 208, entity.maxHp, entity.name, entity.enemy);
                                        break;
                                    } else if (entity.frames == 4) {
                                        moveSprite(entity.speed, entity.damage, 96, 119, entity.maxHp, entity.name, entity.enemy);
                                        break;
                                    } else {
                                        break;
                                    }
                                } else {
                                    // frames 3 has no break, so the loop continues to later
                                    // entities and may call moveSprite again.
                                    if (entity.frames == 3) {
                                        moveSprite(entity.speed, entity.damage, 257, 245, entity.maxHp, entity.name, entity.enemy);
                                    }
                                    if (entity.frames == 4) {
                                        moveSprite(entity.speed, entity.damage, 257, 87, entity.maxHp, entity.name, entity.enemy);
                                        break;
                                    } else {
                                        break;
                                    }
                                }
                            } else if (other.solid) {
                                if (entity.frames != 3) {
                                    if (this.ball.posX <= 159 || this.ball.posX >= 372 || this.ball.posY <= 51 || this.ball.posY >= 179) {
                                        moveSprite(entity.speed, entity.damage, 257, 87, entity.maxHp, entity.name, entity.enemy);
                                        break;
                                    } else {
                                        moveSprite(entity.speed, entity.damage, this.ball.posX, this.ball.posY, entity.maxHp, entity.name, entity.enemy);
                                        break;
                                    }
                                } else if (this.ball.posX <= 159 || this.ball.posX >= 372 || this.ball.posY <= 179 || this.ball.posY >= 300) {
                                    moveSprite(entity.speed, entity.damage, 257, 245, entity.maxHp, entity.name, entity.enemy);
                                    break;
                                } else {
                                    moveSprite(entity.speed, entity.damage, this.ball.posX, this.ball.posY, entity.maxHp, entity.name, entity.enemy);
                                    break;
                                }
                            }
                        }
                    } else if (entity.frames == 3) {
                        if (this.ball.posX > 159 && this.ball.posX < 372 && this.ball.posY > 179 && this.ball.posY < 300) {
                            moveSprite(entity.speed, entity.damage, this.ball.posX, this.ball.posY, entity.maxHp, entity.name, entity.enemy);
                        } else if (this.ball.posX < 159) {
                            moveSprite(entity.speed, entity.damage, 90, 208, entity.maxHp, entity.name, entity.enemy);
                        } else if (this.ball.posX > 372) {
                            moveSprite(entity.speed, entity.damage, 257, 245, entity.maxHp, entity.name, entity.enemy);
                        }
                    } else if (this.ball.posX > 159 && this.ball.posX < 372 && this.ball.posY > 51 && this.ball.posY < 179) {
                        moveSprite(entity.speed, entity.damage, this.ball.posX, this.ball.posY, entity.maxHp, entity.name, entity.enemy);
                    } else if (this.ball.posX < 159) {
                        moveSprite(entity.speed, entity.damage, 96, 119, entity.maxHp, entity.name, entity.enemy);
                    } else if (this.ball.posX > 372) {
                        moveSprite(entity.speed, entity.damage, 257, 87, entity.maxHp, entity.name, entity.enemy);
                    }
                }
            } else if (entity.enemy) {
                if (entity.frames == 0) {
                    updateActor(entity.name);
                }
                if (entity.frames == 1 || entity.frames == 2) {
                    dispatchKey(entity.name);
                }
                if (entity.frames == 3 || entity.frames == 4) {
                    handleItemSelect(entity.name);
                }
            }
            // Score 6 is never overwritten here. Otherwise score becomes 1 while the entity is
            // visible or active with all pending fields at zero, and 0 when it is neither visible
            // nor active and idle.
            if (entity.score != 6) {
                if (entity.visible || entity.active) {
                    if (entity.friction == 0 && entity.kind == 0 && entity.alpha == 0 && entity.level == 0 && entity.zIndex == 0) {
                        entity.score = 1;
                    }
                } else if (!entity.visible && !entity.active && entity.friction == 0 && entity.kind == 0 && entity.alpha == 0 && entity.level == 0 && entity.zIndex == 0) {
                    entity.score = 0;
                }
            }
        }
    }

    // steps the matching entity toward the target point, faster for a higher sprite id
    public void moveSprite(int x, int y, int targetX, int targetY, int maxHp, String name, boolean enemy) {
        boolean attack;
        Object lastEntity = null;
        for (int n = 0; n < 10; n++) {
            EntityData entity = (EntityData) this.items.elementAt(n);
            if (enemy) {
                attack = entity.enemy;
            } else {
                attack = !entity.enemy;
            }
            // Only entities on the same side as the caller (enemy flag matching) with the same
            // name and all of friction, kind, alpha and level at zero are moved. Every match in
            // the ten slots is updated, not just the first.
            if (attack && entity.name.equals(name) && entity.friction == 0 && entity.kind == 0 && entity.alpha == 0 && entity.level == 0) {
                // The horizontal threshold compares the target with the x argument, not with
                // entity.speed, so the dead zone depends on the value the caller passed in. Within
                // 4 units the entity is marked not visible and no horizontal step is taken.
                if (Math.abs(targetX - x) > 4) {
                    if (targetX >= x) {
                        // Keeps the last two digits of maxHp and sets the hundreds digit to 2 when
                        // the target is to the right or level, 1 when left; e.g. 157 becomes 257
                        // or 157.
                        entity.maxHp = (entity.maxHp % 100) + 200;
                    } else {
                        entity.maxHp = (entity.maxHp % 100) + 100;
                    }
                    if (targetX != entity.speed) {
                        // Only spriteIds 10, 9 and 8 move; any other id leaves speed unchanged but
                        // visible is still set.
                        if (entity.spriteId == 10) {
                            // Adds a signed unit step scaled by spriteId: e.g. target 279, speed
                            // 270, id 10 gives (9/9)*6 = +6, so speed becomes 276. The step can
                            // overshoot the target when the gap is smaller than the step, since it
                            // is not clamped.
                            entity.speed += (((targetX - entity.speed) / Math.abs(targetX - entity.speed)) * 6);
                        } else if (entity.spriteId == 9) {
                            entity.speed += (((targetX - entity.speed) / Math.abs(targetX - entity.speed)) * 5);
                        } else if (entity.spriteId == 8) {
                            entity.speed += (((targetX - entity.speed) / Math.abs(targetX - entity.speed)) * 4);
                        }
                    }
                    entity.visible = true;
                } else {
                    entity.visible = false;
                }
                // Vertical dead zone is 2 units against the y argument; step sizes are 4, 3 and 2
                // for spriteId 10, 9 and 8.
                if (Math.abs(targetY - y) > 2) {
                    // The division is guarded by this inequality, so Math.abs is never zero here.
                    if (targetY != entity.damage) {
                        if (entity.spriteId == 10) {
                            entity.damage += (((targetY - entity.damage) / Math.abs(targetY - entity.damage)) * 4);
                        } else if (entity.spriteId == 9) {
                            entity.damage += (((targetY - entity.damage) / Math.abs(targetY - entity.damage)) * 3);
                        } else if (entity.spriteId == 8) {
                            entity.damage += (((targetY - entity.damage) / Math.abs(targetY - entity.damage)) * 2);
                        }
                    }
                    entity.active = true;
                } else {
                    entity.active = false;
                }
            }
        }
    }
}
