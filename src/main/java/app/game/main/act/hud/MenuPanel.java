/*
 * Holds seven buttons in a column at x 690. It draws them and passes them touches only while it is
 * shown and no other panel is open. It always returns false from touches, so they also reach the
 * layers beneath it.
 */
package app.game.main.act.hud;

import android.graphics.Canvas;
import android.graphics.Paint;

import engine.core.Layer;

/** The in-game menu that button_gamemenu opens: a column of buttons that handle their clicks. */
public final class MenuPanel extends Layer {
	private static final String[] BUTTONS = {"button_shangdian", "button_baoguo", "button_gameset", "button_jinbi", "button_returnmap", "button_tuichu", "button_restgame"};
	private final game.billing.GameMenuView[] buttons = new game.billing.GameMenuView[BUTTONS.length];
	private boolean shown;
	private final GameView game;

	public MenuPanel(GameView game) {
		this.game = game;
		for (int i = 0; i < buttons.length; i++) {
			// Rows are 52 px apart, from y 95 down to 407.
			buttons[i] = game.button(BUTTONS[i], 690, 95 + i * 52, 160, 46);
		}
	}

	public boolean isShown() {
		return shown;
	}

	/** Shown and not covered by the shop, the bag, the settings or the level-up window. */
	private boolean inFront() {
		return shown && !game.shopPanel.isShown() && !game.playerState.isShown() && !game.settingsPanel.isShown() && !game.levelUpView.isShown();
	}

	public void setShown(boolean shown) {
		this.shown = shown;
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		if (inFront()) {
			for (game.billing.GameMenuView b : buttons) {
				b.draw(canvas, paint);
			}
		}
	}

	@Override
	public void update() {
		// Unlike draw and touches, update runs whenever the panel is shown, even while another
		// panel covers it.
		if (shown) {
			for (game.billing.GameMenuView b : buttons) {
				b.update();
			}
		}
	}

	@Override
	public boolean onTouchDown(float x, float y) {
		if (inFront()) {
			for (game.billing.GameMenuView b : buttons) {
				b.onTouchDown(x, y);
			}
		}
		return false;
	}

	@Override
	public boolean onTouchUp(float x, float y) {
		if (inFront()) {
			for (game.billing.GameMenuView b : buttons) {
				b.onTouchUp(x, y);
			}
		}
		return false;
	}
}
