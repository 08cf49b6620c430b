/*
 * Checks the level map, state 3. An open level enters stage state 1, and a locked one ignores
 * taps. After stage 23, level 2 needs setPaid(true) and then saves "s29". Levels 19 and 20 open a
 * panel that the back button closes. Clearing a stage opens the next level.
 */
package app.game.main.act.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.cmgame.billing.api.GameInterface;

public class MapTest extends GameTestBase {
	@Test
	public void anOpenLevelEntersItsStageAndALockedOneDoesNot() {
		game.changeState(3);
		// At the start only level 1 is open, so the tap on level 2 leaves the map.
		tap(250, 90);
		assertEquals("level 2 is locked", 3, game.state);
		enterFirstLevel();
		assertEquals(1, game.state);
		assertEquals(0, game.stageIndex);
		assertFalse(game.enemies.isEmpty());
	}

	@Test
	public void level2IsShutAfterStage23UntilPaid() {
		// Level 2 is open and stage 23 is done. Unpaid, the tap does nothing and stage 29 stays
		// unmarked.
		SpriteRegistry.levelStates[1] = 1;
		DialogueScene.stageFinished[23] = true;
		game.changeState(3);
		tap(250, 90);
		assertEquals(3, game.state);
		assertFalse(DialogueScene.stageFinished[29]);
		GameInterface.setPaid(true);
		tap(250, 90);
		assertEquals(1, game.state);
		assertEquals(1, game.stageIndex);
		assertTrue(game.getContext().getSharedPreferences("gut", 0).getBoolean("s29", false));
	}

	@Test
	public void levels19And20OpenThePanelThatBackCloses() {
		// 550,375 is the button for levels 19 and 20. The first tap on 757,43 only closes the
		// panel, and the second leaves the map.
		SpriteRegistry.levelStates[18] = 1;
		SpriteRegistry.levelStates[0] = 1;
		game.changeState(3);
		tap(550, 375);
		assertTrue(game.levelPanel.isShown());
		tap(100, 90);
		assertEquals("levels wait while it shows", 3, game.state);
		tap(757, 43);
		assertFalse(game.levelPanel.isShown());
		tap(757, 43);
		assertEquals(-1, game.state);
	}

	@Test
	public void clearingAStageOpensTheNextLevel() {
		enterFirstLevel();
		// With the enemies gone, the stage ends in state 2. Level 1 becomes state 2 and level 2
		// becomes 1, saved under "level1". A tap then returns to the map.
		game.enemies.clear();
		idle(200);
		game.enemies.clear();
		idle(200);
		assertEquals(2, game.state);
		assertEquals(2, SpriteRegistry.levelStates[0]);
		assertEquals(1, SpriteRegistry.levelStates[1]);
		assertEquals(1, game.getContext().getSharedPreferences("level1", 0).getInt("state", 0));
		tap(300, 300);
		assertEquals(3, game.state);
	}
}
