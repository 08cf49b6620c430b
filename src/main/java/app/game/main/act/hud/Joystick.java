/*
 * Turns a touch within RADIUS of the stick's centre at (95, 385) into a unit walking direction on
 * the hero. It then follows only that pointer's moves and release, so other fingers touching
 * elsewhere do not steer it.
 */
package app.game.main.act.hud;

import android.graphics.PointF;

import engine.core.Input;
import jjx.game.base.BaseView;

/** The "rocker": a touch inside it points the hero's walk, a release stops it. */
public final class Joystick extends BaseView {
	private static final float RADIUS = 80;
	private boolean enabled = true;
	/**
	 * -1 means no finger owns the stick.
	 */
	private int pointerId = -1;

	public Joystick(GameView game) {
		super("rocker", game.sprite("rocker"), game);
		setPosition(95, 385);
		setDrawPos(new PointF(95, 385));
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public boolean onTouchDown(float x, float y) {
		// Touches outside the circle, or while the stick is hidden or disabled, return false and
		// pass to lower layers.
		if (!enabled || !isVisible() || Math.hypot(x - posX, y - posY) > RADIUS) {
			return false;
		}
		pointerId = Input.currentPointerId;
		return steer(x, y);
	}

	@Override
	public boolean onTouchMove(float x, float y) {
		// Only the owning pointer steers, even after it slides outside the radius.
		return pointerId == Input.currentPointerId && steer(x, y);
	}

	@Override
	public boolean onTouchUp(float x, float y) {
		if (pointerId != Input.currentPointerId) {
			return false;
		}
		// Releasing drops ownership and stops the hero.
		pointerId = -1;
		game.hero.dirX = 0;
		game.hero.dirY = 0;
		return true;
	}

	private boolean steer(float x, float y) {
		float dx = x - posX;
		float dy = y - posY;
		float length = (float) Math.hypot(dx, dy);
		// Offsets under 10 px form a dead zone. Beyond that the offset is normalised: 30 right and
		// 40 down gives length 50 and direction (0.6, 0.8).
		game.hero.dirX = length < 10 ? 0 : dx / length;
		game.hero.dirY = length < 10 ? 0 : dy / length;
		return true;
	}

	@Override
	public void update() {
		animate(0, true);
	}
}
