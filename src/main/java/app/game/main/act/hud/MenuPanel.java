package app.game.main.act.hud;

import android.graphics.Canvas;
import android.graphics.Paint;

import engine.core.Layer;

/** The in-game menu that button_gamemenu opens: a column of buttons that handle their clicks. */
public final class MenuPanel extends Layer {
	private static final String[] BUTTONS = {"button_shangdian", "button_baoguo", "button_gameset", "button_jinbi", "button_returnmap", "button_tuichu", "button_restgame"};
	private final game.billing.GameMenuView[] buttons = new game.billing.GameMenuView[BUTTONS.length];
	private boolean shown;

	public MenuPanel(GameView game) {
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = game.button(BUTTONS[i], 690, 95 + i * 52, 160, 46);
		}
	}

	public boolean isShown() {
		return shown;
	}

	public void setShown(boolean shown) {
		this.shown = shown;
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		if (shown) {
			for (game.billing.GameMenuView b : buttons) {
				b.draw(canvas, paint);
			}
		}
	}

	@Override
	public void update() {
		if (shown) {
			for (game.billing.GameMenuView b : buttons) {
				b.update();
			}
		}
	}

	@Override
	public boolean onTouchDown(float x, float y) {
		if (shown) {
			for (game.billing.GameMenuView b : buttons) {
				b.onTouchDown(x, y);
			}
		}
		return false;
	}

	@Override
	public boolean onTouchUp(float x, float y) {
		if (shown) {
			for (game.billing.GameMenuView b : buttons) {
				b.onTouchUp(x, y);
			}
		}
		return false;
	}
}
