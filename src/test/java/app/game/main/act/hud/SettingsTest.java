/*
 * Checks the settings screen, state 8, opened from the menu at 400,286. Dragging the hp slider
 * sets Renderer.hpRatio, which a rebuilt GameMenuView restores from storage. Taps beyond the bar
 * clamp the value to 1. The sound choice pair flips only from the choice not taken. In battle,
 * closing the settings returns to the fight.
 */
package app.game.main.act.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;

import engine.core.Renderer;

public class SettingsTest extends GameTestBase {
	@Test
	public void aDragOnTheHpSliderSetsTheThresholdThatStays() {
		tap(400, 286);
		assertEquals(8, game.state);
		// Pressing at 430 reads 0.5 and moving to 482 reads 0.7. The 52 pixels that give 0.2 imply
		// a bar about 260 pixels long.
		touch(MotionEvent.ACTION_DOWN, 430, 145);
		assertEquals(0.5f, Renderer.hpRatio, 0.01f);
		touch(MotionEvent.ACTION_MOVE, 482, 145);
		touch(MotionEvent.ACTION_UP, 482, 145);
		assertEquals(0.7f, Renderer.hpRatio, 0.01f);
		tap(777, 457);
		assertEquals(-1, game.state);
		Renderer.hpRatio = 0.3f;
		// Renderer.hpRatio is set to 0.3 first, so the slider reading 0.7 and hpRatio being back
		// to 0.7 show the value was loaded from storage.
		GameMenuView rebuilt = new GameMenuView(game);
		assertEquals(0.7f, rebuilt.hpSlider.getValue(), 0.01f);
		assertEquals(0.7f, Renderer.hpRatio, 0.01f);
	}

	@Test
	public void aTapPastTheEndOfTheHpSliderStaysWithinTheBar() {
		tap(400, 286);
		// 575 lies past the bar's end, yet the ratio is clamped to exactly 1.
		tap(575, 145);
		assertEquals(1f, Renderer.hpRatio, 0.001f);
	}

	@Test
	public void theChoiceNotTakenFlipsTheSetting() {
		tap(400, 286);
		assertTrue(Renderer.soundOn);
		// The first choice is already chosen, hence disabled, and ChoiceButton.onTouchUp returns
		// false for it. The tap on the second choice clears sound, and "set" is saved as false.
		tap(246, 353);
		assertTrue("the chosen one does nothing", Renderer.soundOn);
		tap(565, 353);
		assertFalse(Renderer.soundOn);
		assertEquals(-1, game.settingsPanel.secondChoice.state);
		assertFalse(game.getContext().getSharedPreferences("set", 0).getBoolean("set", true));
	}

	@Test
	public void inBattleTheSettingsCloseBackToTheBattle() {
		enterFirstLevel();
		tap(400, 30);
		// 690,199 in the battle menu opens the settings.
		tap(690, 199);
		assertTrue(game.settingsPanel.isShown());
		tap(777, 457);
		assertFalse(game.settingsPanel.isShown());
		assertEquals(1, game.state);
	}
}
