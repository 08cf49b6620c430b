package jjx.game.widget;

import android.graphics.PointF;

import java.util.ArrayList;

import app.game.main.act.hud.GameView;
import engine.core.Renderer;
import jjx.game.base.BaseView;

/**
 * One side of the two-way setting: state -1 shows it chosen, -2 not chosen. A tap on the one not
 * chosen flips Renderer.soundOn ("choice1" sets it, "choice2" clears it) and saves it.
 */
public final class ChoiceButton extends BaseView {
	private boolean enabled = true;

	public ChoiceButton(String name, ArrayList frames, GameView game) {
		super(name, frames, game);
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public void update() {
		animate(state == -1 ? 1 : 0, true);
		setDrawPos(new PointF(posX, posY));
	}

	@Override
	public boolean onTouchUp(float x, float y) {
		if (!enabled || !getBounds().contains((int) x, (int) y)) {
			return false;
		}
		Renderer.setSoundOn(getName().equals("choice1"));
		game.sound.play(engine.core.SoundEffect.CLICK);
		ChoiceButton first = game.settingsPanel.firstChoice;
		ChoiceButton second = game.settingsPanel.secondChoice;
		first.setState(Renderer.soundOn ? -1 : -2);
		first.setEnabled(!Renderer.soundOn);
		second.setState(!Renderer.soundOn ? -1 : -2);
		second.setEnabled(Renderer.soundOn);
		return true;
	}
}
