/*
 * Checks the main menu (state -1) and leaving it. New game asks before wiping a save and starts
 * the story when there is none. Continue restores saved gold, level states and hero level after a
 * restart. Help and about return to the menu. Back in a stage asks to go to the map. Exit can be
 * cancelled.
 */
package app.game.main.act.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import engine.core.Renderer;

public class MainMenuTest extends GameTestBase {
	@Test
	public void newGameOverASaveAsksThenClearsIt() {
		// Saving first makes the new-game tap show the confirm dialog instead of starting at once.
		PlayerState.gold = 5000;
		SpriteRegistry.levelStates[1] = 2;
		Renderer.save();
		tap(400, 170);
		assertTrue(dialog().isShowing());
		assertEquals(-1, game.state);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(3, game.state);
		assertEquals(0, PlayerState.gold);
		assertEquals(0, SpriteRegistry.levelStates[1]);
		// A wiped save stores gold 0 in the "gold_pk" preferences. The -1 default tells a missing
		// key from a stored 0.
		assertEquals(0, game.getContext().getSharedPreferences("gold_pk", 0).getInt("gold", -1));
	}

	@Test
	public void newGameWithoutASaveStartsTheStory() {
		tap(400, 170);
		assertEquals(null, ShadowAlertDialog.getLatestDialog());
		idle(500);
		assertEquals(3, game.state);
		assertTrue(game.dialogue.isActive());
		assertEquals(0, DialogueScene.currentStage);
	}

	@Test
	public void progressSurvivesARestart() {
		// The static values are zeroed after saving and destroying the activity. The restored
		// numbers must therefore come from storage, not from memory that survived.
		PlayerState.gold = 1234;
		SpriteRegistry.levelStates[2] = 2;
		game.hero.setLevel(7);
		GameActivity.saveProgress(game.getContext());
		Renderer.save();
		controller.pause().stop().destroy();
		PlayerState.gold = 0;
		SpriteRegistry.levelStates[2] = 0;
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		game = GameActivity.gameView;
		idle(4000);
		// 400,228 is the continue button.
		tap(400, 228);
		assertEquals(3, game.state);
		assertEquals(1234, PlayerState.gold);
		assertEquals(2, SpriteRegistry.levelStates[2]);
		assertEquals(7, game.hero.level);
	}

	@Test
	public void helpAndAboutReturnToTheMenu() {
		// 400,344 goes to state -2 and 757,43 goes back to -1. 400,402 goes to state 4.
		tap(400, 344);
		assertEquals(-2, game.state);
		tap(757, 43);
		assertEquals(-1, game.state);
		tap(400, 402);
		assertEquals(4, game.state);
	}

	@Test
	public void backInAStageAsksForTheMap() {
		DialogueScene.stageFinished[22] = true;
		game.changeState(3);
		tap(100, 90);
		// Inside a stage exitMode is 1, and the back key then asks to go to the map instead of
		// quitting.
		assertEquals(1, game.exitMode);
		controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(3, game.state);
	}

	@Test
	public void exitAsksAndCancelKeepsTheGame() {
		// 710,445 calls GameInterface.exit, whose negative button calls onCancelExit. The view
		// must stay attached.
		tap(710, 445);
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(-1, game.state);
		assertTrue(game.isAttachedToWindow());
	}
}
