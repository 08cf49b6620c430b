/*
 * Checks the in-battle menu opened at 400,30. While it shows, the world is paused and no skill is
 * cast. Only one panel opens at a time, and resume waits while the shop is open. The return-to-map
 * and main-menu buttons leave the stage, the first after a confirm dialog.
 */
package app.game.main.act.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import org.junit.Test;

public class MenuPanelTest extends GameTestBase {
	@Test
	public void theMenuPausesAndResumeGoesOn() {
		enterFirstLevel();
		tap(400, 30);
		assertTrue(game.menuPanel.isShown());
		assertTrue(game.world.isPaused());
		// The enemy's x and the mana are recorded before 500 ms pass and a skill button is tapped.
		// Both must be unchanged, and the position is compared with zero tolerance.
		float x = game.enemies.get(0).posX;
		int mana = game.hero.mana;
		idle(500);
		tap(590, 430);
		assertEquals("nothing moves", x, game.enemies.get(0).posX, 0);
		assertEquals("no skill is cast", mana, game.hero.mana);
		tap(690, 407);
		assertFalse(game.menuPanel.isShown());
		assertFalse(game.world.isPaused());
	}

	@Test
	public void aPanelOpensOnceAndTheShopPauses() {
		enterFirstLevel();
		tap(400, 30);
		// 690,95 opens the shop. Taps on the bag button and on resume at 690,407 are then ignored.
		tap(690, 95);
		assertTrue(game.shopPanel.isShown());
		tap(690, 147);
		assertFalse("no bag over the shop", game.playerState.isShown());
		tap(690, 407);
		assertTrue("resume waits for the shop", game.world.isPaused());
	}

	@Test
	public void returnToMapAsksFirst() {
		enterFirstLevel();
		tap(400, 30);
		// 690,303 asks first. The negative answer keeps state 1, and the positive one goes to
		// state 3.
		tap(690, 303);
		assertEquals("是否返回地图关卡选择界面？", org.robolectric.Shadows.shadowOf(dialog()).getMessage().toString());
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, game.state);
		tap(690, 303);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(3, game.state);
	}

	@Test
	public void mainMenuButtonLeavesTheStage() {
		enterFirstLevel();
		tap(400, 30);
		// 690,355 goes straight to state -1 without a dialog.
		tap(690, 355);
		assertEquals(-1, game.state);
	}
}
