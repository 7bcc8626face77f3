import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

/**
 * Each actor is one of the first ten entries of items. Its x is kept in speed, its y in damage and
 * its facing in the hundreds digit of maxHp.
 */
public class GameCanvas extends Canvas {

	int frame = 0;
	
	Image background;
	
	Vector items = new Vector();
	
	TargetTracker ball = new TargetTracker();
	
	int aborted = 0;
	
	int launched;
	
	int mode;
	
	// Moves the named actor for one step
	public void updateActor(String name) {
		// Stays null when no entry has this name, and then the method does nothing.
		EntityData dude = null;
		// Reads exactly ten entries, so items must hold at least ten elements or elementAt throws.
		for (int i = 0; i < 10; i++) {
			EntityData box = (EntityData)items.elementAt(i);
			if (box.name.equals(name)) {
				dude = box;
				break;
			}
		}
		if (dude == null) {
			return;
		}
		// Each side has its own actor: it returns to its home spot while the
		// ball is on the other side, and chases the ball while it is near.
		if (dude.boss == true) {
			// While solid is set, the actor plays its serve move instead of tracking the ball.
			if (dude.solid != true) {
				// The ball is on the other side of the screen
				if (ball.startX > 265) {
					// Steps of 5 stop once within 5 of home, so the actor never overshoots. For
					// example, speed 60 becomes 55.
					if (Math.abs(44 - dude.speed) > 5) {
						if (44 >= dude.speed) {
							// The % 100 keeps the lower two digits and only swaps the hundreds
							// digit: 2xx faces right, 1xx faces left. For example, 215 becomes 115
							// and 115 becomes 215.
							dude.maxHp = (dude.maxHp % 100) + 200;
						} else {
							dude.maxHp = (dude.maxHp % 100) + 100;
						}
						if (dude.speed != 44) {
							// The sign of (44 - speed) divided by its absolute value is +1 or -1.
							// The guard above keeps the divisor from being zero.
							dude.speed = dude.speed + (((44 - dude.speed) / Math.abs(44 - dude.speed)) * 5);
						}
						dude.visible = true;
					}
					// y returns to 157 in steps of 3, the vertical step used throughout.
					if (Math.abs(157 - dude.damage) > 3) {
						if (dude.damage != 157) {
							dude.damage = dude.damage + (((157 - dude.damage) / Math.abs(157 - dude.damage)) * 3);
						}
						dude.active = true;
					}
					if ((Math.abs(44 - dude.speed) < 5) && (Math.abs(157 - dude.damage) < 3)) {
						// visible and active record whether x and y moved this tick, so both are
						// cleared once the actor is home.
						dude.visible = false;
						dude.active = false;
					}
				} else {
					// The ball is on this side of the screen
					if (ball.startX < 80) {
						if (ball.startX > dude.speed + 8) {
							// The target is to the right
							dude.maxHp = (dude.maxHp % 100) + 200;
						} else {
							// The target is to the left
							dude.maxHp = (dude.maxHp % 100) + 100;
						}
						// The ball's reference point is offset by (6, 2) and tested against a box
						// from 8 left to 33 right of x and 50 down from y.
						if (ball.startX + 6 >= dude.speed - 8 && ball.startX + 6 <= dude.speed + 33
						&& ball.startY + 2 >= dude.damage && ball.startY + 2 <= dude.damage + 50) {
							// A return is only flagged when the ball is on the ground (frameCount
							// 0) and at least 8 below the actor's top.
							if (ball.frameCount == 0 && ball.startY >= dude.damage + 8 && dude.solid == false) {
								dude.score = 6;
							}
						} else {
							if (Math.abs(ball.startX - dude.speed) > 5) {
								dude.speed = dude.speed + (((ball.startX - dude.speed) / Math.abs(ball.startX - dude.speed)) * 5);
								dude.visible = true;
							} else {
								dude.visible = false;
							}
						}
					} else {
						// Home for this side is x = 44.
						if (44 > dude.speed) {
							// The home spot is to the right
							dude.maxHp = (dude.maxHp % 100) + 200;
						} else {
							// The home spot is to the left
							dude.maxHp = (dude.maxHp % 100) + 100;
						}
						if (Math.abs(44 - dude.speed) > 5) {
							if (dude.speed != 44) {
								dude.speed = dude.speed + (((44 - dude.speed) / Math.abs(44 - dude.speed)) * 5);
							}
							dude.visible = true;
						} else {
							dude.visible = false;
							// At home the actor is turned to face right, toward the other side.
							dude.maxHp = (dude.maxHp % 100) + 200;
						}
					}
					// Aims the actor's centre row (y + 21) at the ball, staying between 152 and
					// 196.
					if (ball.startY > dude.damage + 21) {
						if (Math.abs(ball.startY - (dude.damage + 21)) > 3) {
							// Move dude down
							if (dude.damage + 21 < 196) {
								dude.damage = dude.damage + 3;
								dude.active = true;
							} else {
								dude.active = false;
							}
						} else {
							dude.active = false;
						}
					} else if (ball.startY < dude.damage + 21) {
						if (Math.abs(ball.startY - (dude.damage + 21)) > 3) {
							if (dude.damage + 21 > 152) {
								dude.damage = dude.damage - 3;
								dude.active = true;
							} else {
								dude.active = false;
							}
						} else {
							dude.active = false;
						}
					}
				}
			} else {
				// Serve position for this side is (92, 170).
				moveSprite(dude.speed, dude.damage, 92, 170, dude.maxHp, dude.name, dude.enemy);
				
				// Once the move is finished, send the ball off
				if (dude.score == 0) {
					dude.maxHp = (dude.maxHp % 100) + 200;
					dude.score = 2;
					dude.friction = 1;
					dude.solid = false;
					dude.flipped = false;
					ball.active = false;
					ball.targetX = 285;
					ball.targetY = 186;
					ball.launch();
					// A launch distance over 100 sets aborted instead of launched, and the angle
					// is left unchanged.
					if (ball.distance > 100) {
						aborted = 1;
					} else {
						ball.updateAngle();
						launched = 1;
					}
					// Only non-enemy entries are flipped, and they are flipped only when frames is
					// 1.
					for (int i = 0; i < 10; i++) {
						EntityData zone = (EntityData)items.elementAt(i);
						if (zone.enemy == false) {
							if (zone.frames == 1) {
								zone.flipped = true;
							} else {
								zone.flipped = false;
							}
						}
					}
				}
			}
		} else {
			if (dude.solid != true) {
				// The ball is on the other side of the screen
				if (ball.startX <= 265) {
					// This side mirrors the one above. Home is x = 466, and the ball counts as
					// here past 265.
					if (Math.abs(466 - dude.speed) > 5) {
						if (466 > dude.speed) {
							dude.maxHp = (dude.maxHp % 100) + 200;
						} else {
							dude.maxHp = (dude.maxHp % 100) + 100;
						}
						dude.speed = dude.speed + (((466 - dude.speed) / Math.abs(466 - dude.speed)) * 5);
						dude.visible = true;
					}
					if (Math.abs(157 - dude.damage) > 3) {
						dude.damage = dude.damage + (((157 - dude.damage) / Math.abs(157 - dude.damage)) * 3);
						dude.active = true;
					}
					if ((Math.abs(466 - dude.speed) < 5) && (Math.abs(157 - dude.damage) < 3)) {
						dude.visible = false;
						dude.active = false;
					}
				} else {
					// The ball is on this side of the screen
					if (ball.startX > 447) {
						if (ball.startX > dude.speed) {
							// The target is to the right
							dude.maxHp = (dude.maxHp % 100) + 200;
						} else {
							// The target is to the left
							dude.maxHp = (dude.maxHp % 100) + 100;
						}
						if (ball.startX + 6 >= dude.speed - 8 && ball.startX + 6 <= dude.speed + 33
						&& ball.startY + 2 >= dude.damage && ball.startY + 2 <= dude.damage + 50) {
							if (ball.frameCount == 0 && ball.startY >= dude.damage + 8 && dude.solid == false) {
								dude.score = 6;
							}
						} else {
							if (Math.abs(ball.startX - dude.speed) > 5) {
								dude.speed = dude.speed + (((ball.startX - dude.speed) / Math.abs(ball.startX - dude.speed)) * 5);
								dude.visible = true;
							} else {
								dude.visible = false;
							}
						}
					} else {
						if (466 > dude.speed) {
							// The home spot is to the right
							dude.maxHp = (dude.maxHp % 100) + 200;
						} else {
							// The home spot is to the left
							dude.maxHp = (dude.maxHp % 100) + 100;
						}
						if (Math.abs(466 - dude.speed) > 5) {
							dude.speed = dude.speed + (((466 - dude.speed) / Math.abs(466 - dude.speed)) * 5);
							dude.visible = true;
						} else {
							dude.visible = false;
							dude.maxHp = (dude.maxHp % 100) + 100;
						}
					}
					if (ball.startY > dude.damage + 21) {
						if (Math.abs(ball.startY - (dude.damage + 21)) > 3) {
							// Move dude down
							if (dude.damage + 21 < 196) {
								dude.damage = dude.damage + 3;
								dude.active = true;
							} else {
								dude.active = false;
							}
						} else {
							dude.active = false;
						}
					} else if (ball.startY < dude.damage + 21) {
						if (Math.abs(ball.startY - (dude.damage + 21)) > 3) {
							if (dude.damage + 21 > 152) {
								dude.damage = dude.damage - 3;
								dude.active = true;
							} else {
								dude.active = false;
							}
						} else {
							dude.active = false;
						}
					}
				}
			} else {
				// Serve position for this side is (438, 170).
				moveSprite(dude.speed, dude.damage, 438, 170, dude.maxHp, dude.name, dude.enemy);
				
				// Once the move is finished, send the ball off
				if (dude.score == 0) {
					dude.maxHp = (dude.maxHp % 100) + 100;
					dude.score = 2;
					dude.friction = 1;
					dude.solid = false;
					dude.flipped = false;
					ball.active = false;
					// The ball is aimed back across at (240, 129).
					ball.targetX = 240;
					ball.targetY = 129;
					ball.launch();
					if (ball.distance > 100) {
						aborted = 1;
					} else {
						ball.updateAngle();
						launched = 1;
					}
					for (int i = 0; i < 10; i++) {
						EntityData zone = (EntityData)items.elementAt(i);
						if (zone.enemy == false) {
							if (zone.frames == 1) {
								zone.flipped = true;
							} else {
								zone.flipped = false;
							}
						}
					}
				}
			}
		}
	}
	
	
	public void pause() {
		
	}
	
	public void resume() {
		
	}
	
}
