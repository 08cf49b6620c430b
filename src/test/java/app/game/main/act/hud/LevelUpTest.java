/*
 * Opens the level-up view from the battle menu and checks that its all-skills button does nothing
 * unpaid. Once paid, it raises and saves skill levels, and its close button resumes the world.
 */
package app.game.main.act.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.cmgame.billing.api.GameInterface;

public class LevelUpTest extends GameTestBase {
	@Test
	public void raisesAllSkillsOnlyWhenPaid() {
		enterFirstLevel();
		tap(400, 30);
		// 690,251 in the menu opens the level-up view.
		tap(690, 251);
		assertTrue(game.levelUpView.isShown());
		// Unpaid, billing fails, so slots 0 and 1 keep 0 and -1. After setPaid(true), the same tap
		// sets them to 3 and 2, shows skill button 3 and saves level 3 under "skill0".
		tap(152, 225);
		assertEquals(0, SpriteRegistry.equippedSlots[0]);
		assertEquals(-1, SpriteRegistry.equippedSlots[1]);
		GameInterface.setPaid(true);
		tap(152, 225);
		assertEquals(3, SpriteRegistry.equippedSlots[0]);
		assertEquals(2, SpriteRegistry.equippedSlots[1]);
		assertTrue(game.skillButtons[3].isVisible());
		assertEquals(3, game.getContext().getSharedPreferences("skill0", 0).getInt("level", 0));
		// 152,395 closes the view and unpauses the world.
		tap(152, 395);
		assertFalse(game.levelUpView.isShown());
		assertFalse(game.world.isPaused());
	}
}
