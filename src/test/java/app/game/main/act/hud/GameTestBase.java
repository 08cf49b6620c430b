/*
 * Each test gets a fresh GameActivity on an 800x480 landscape screen at mdpi. The mdpi density
 * makes dp and pixel tap coordinates equal. Helpers send touches straight to the GameView, advance
 * the main looper's clock and answer the latest AlertDialog. enterFirstLevel gives most tests a
 * running battle.
 */
package app.game.main.act.hud;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.cmgame.billing.api.GameInterface;

/** Starts the game on an 800x480 screen past its logo, and taps it as a player would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class GameTestBase {
	/**
	 * Kept so tests can send keys to the activity or tear it down and build a new one.
	 */
	protected ActivityController<GameActivity> controller;
	protected GameView game;

	@Before
	public void startGame() {
		// Static fields are not rebuilt with the activity, so the paid flag and the sprite
		// registries are reset before each new activity.
		GameInterface.setPaid(false);
		SpriteRegistry.sceneNames.clear();
		SpriteRegistry.loadedSprites.clear();
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		// The activity publishes its view in this static field, which setup has filled by now.
		game = GameActivity.gameView;
		// 4000 ms gives the logo time to give way to state -1.
		idle(4000);
	}

	protected void idle(long ms) {
		// Advances the paused main looper's clock by ms and runs every task that falls due in that
		// span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The down and event times are the same, and the meta state is 0.
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		game.dispatchTouchEvent(e);
		e.recycle();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// 80 ms before the release and again after it, so any timed reaction to the press and to
		// the release runs before the caller checks state.
		idle(80);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(80);
	}

	/** Draws one frame, which lays out the items of an open panel. */
	protected void drawFrame() {
		// The bitmap is thrown away. Only the layout side effects of drawing matter.
		game.draw(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)));
	}

	protected AlertDialog dialog() {
		// The latest dialog Robolectric saw, or null if none has been shown.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	protected void answer(int button) {
		dialog().getButton(button).performClick();
		// 50 ms lets work posted by the button's listener run.
		idle(50);
	}

	/** From the map, taps level 1 and plays its stage, its tutorial already seen. */
	protected void enterFirstLevel() {
		// Marking stage 22 finished skips the tutorial. 100,90 is the level 1 button on the map of
		// state 3.
		DialogueScene.stageFinished[22] = true;
		game.changeState(3);
		tap(100, 90);
		idle(500);
	}
}
