/*
 * Drives the dialogue scenes. Each line types out before a tap advances it, and the map under the
 * dialogue ignores taps. A finished stage is saved in the "gut" preferences as "s" plus its index.
 * The first-level tutorial, stage 22, pauses the world and gives potions. The stage 23 ending
 * grants gold and potions and resets skill slots.
 */
package app.game.main.act.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.KeyEvent;

import org.junit.Test;

import jjx.game.item.ShopItem;

public class DialogueTest extends GameTestBase {
	/** Taps the dialogue box once its line has typed out. */
	private void next() {
		// 12000 ms lets even a long line finish typing before the tap at 400,420 reaches the box.
		idle(12000);
		tap(400, 420);
	}

	@Test
	public void tapsAdvanceLineByLineAndTheEndMarksTheStage() {
		// 400,170 is the new-game button, and without a save it starts the story at stage 0.
		tap(400, 170);
		idle(500);
		DialogueScene story = game.dialogue;
		assertTrue(story.isActive());
		tap(400, 420);
		assertEquals("a tap while typing waits", 0, story.lineIndex);
		tap(100, 90);
		assertEquals("the map under it does not react", 3, game.state);
		next();
		assertEquals(1, story.lineIndex);
		for (int i = 1; i < DialogueScene.dialogueLines[0].length; i++) {
			next();
		}
		assertFalse(story.isActive());
		assertTrue(DialogueScene.stageFinished[0]);
		assertTrue(game.getContext().getSharedPreferences("gut", 0).getBoolean("s0", false));
	}

	@Test
	public void theTutorialHoldsTheBattleAndGivesPotions() {
		game.changeState(3);
		tap(100, 90);
		idle(500);
		assertEquals(22, DialogueScene.currentStage);
		assertTrue(game.world.isPaused());
		assertFalse(game.joystick.isVisible());
		// The first bag item is the stack of 6 potions that the tutorial gives.
		assertEquals(6, ((ShopItem) game.playerState.bagItems.get(0)).count);
		next();
		assertFalse(game.world.isPaused());
		assertTrue(game.joystick.isVisible());
	}

	@Test
	public void backToTheMapDuringTheTutorialLeavesTheLevelsOpen() {
		game.changeState(3);
		tap(100, 90);
		idle(500);
		// Going back to the map during the tutorial leaves stage 22 unfinished, so entering level
		// 1 again shows the tutorial again.
		controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(3, game.state);
		tap(100, 90);
		idle(500);
		assertEquals(1, game.state);
		assertTrue("the tutorial shows again", game.dialogue.isActive());
	}

	@Test
	public void stage23EndingResetsSkillsAndGivesGoldAndPotions() {
		// Level 2 is open, slot 1 is set and the tutorial is done, so a tap on level 2 at 250,90
		// starts stage 23.
		SpriteRegistry.levelStates[1] = 1;
		SpriteRegistry.equippedSlots[1] = 2;
		DialogueScene.stageFinished[22] = true;
		game.changeState(3);
		tap(250, 90);
		idle(500);
		assertEquals(23, DialogueScene.currentStage);
		for (int i = 0; i < DialogueScene.dialogueLines[23].length; i++) {
			next();
		}
		assertEquals(3, game.state);
		// The ending sets gold to 10000, puts slot 0 at 0 and slot 1 at -1, and leaves two bag
		// stacks of 3 each.
		assertEquals(10000, PlayerState.gold);
		assertEquals(0, SpriteRegistry.equippedSlots[0]);
		assertEquals(-1, SpriteRegistry.equippedSlots[1]);
		assertEquals(2, game.playerState.bagItems.size());
		assertEquals(3, ((ShopItem) game.playerState.bagItems.get(0)).count);
		assertEquals(3, ((ShopItem) game.playerState.bagItems.get(1)).count);
		assertTrue(DialogueScene.stageFinished[23]);
	}
}
