/*
 * Holds the battle. update runs only while the world is unpaused and the game is in state 1. It
 * moves the hero, the enemies, the sprites (dropping those in state -3) and the effects, then
 * moves the camera after the hero. When no enemies remain, a pending boss comes first, then the
 * next wave, and after the last wave cleared marks the level, saves and switches to the stage-over
 * screen.
 */
package app.game.main.act.hud;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import java.util.ArrayList;

import engine.core.Layer;
import engine.ui.TextStyle;
import engine.core.GameUtil;
import game.billing.Enemy;
import game.billing.Hero;
import jjx.game.base.BaseView;

/**
 * The battle's world: the stage's background, the hero, the enemies and the flying sprites, in
 * world coordinates under a camera that follows the hero. Paused, nothing in it moves.
 */
public final class World extends Layer {
	/**
	 * Waves are numbered 0 and 1, so each stage has two.
	 */
	private static final int WAVES = 2;
	private final GameView game;
	private boolean paused;
	private Bitmap background;
	private int wave;

	public World(GameView game) {
		this.game = game;
	}

	public boolean isPaused() {
		return paused;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	/** Empties the stage. */
	public void reset() {
		// Empties the lists in the shared GameView; the hero is not touched.
		game.enemies.clear();
		game.sprites.clear();
		game.effectLayer.clear();
		paused = false;
	}

	/** Loads the current stage's background and the enemies of one of its waves. */
	public void loadStage(int wave) {
		this.wave = wave;
		int stage = game.stageIndex;
		if (wave == 0) {
			try {
				// One background per three stages, capped at the last name: stage 7 uses index 7 /
				// 3 = 2.
				background = GameUtil.decodeAsset(game.getContext(), SpriteRegistry.stageNames[Math.min(stage / 3, SpriteRegistry.stageNames.length - 1)] + ".png");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Each wave has 3 + stage / 4 enemies, 250 px apart from x 500. Stage 9 gives 5 enemies at
		// 500 to 1500.
		for (int i = 0; i < 3 + stage / 4; i++) {
			spawn("enemy", stage, 500 + i * 250);
		}
	}

	private void spawn(String name, int strength, float x) {
		Enemy e = new Enemy(name, game, strength);
		// x is kept at most 60 px from the world's right edge (740 for an 800 px world), and y is
		// random within the stage's lane.
		e.setPosition(Math.min(x, getWidth() - 60), GameUtil.randomInt(GameView.laneMin[game.stageIndex], GameView.laneMax[game.stageIndex]));
		game.enemies.add(e);
	}

	/** Puts the hero back on its feet where it fell, and the battle goes on. */
	public void revive(Hero hero) {
		hero.resetState();
		// Returning to state 1 lets update run again.
		game.state = 1;
	}

	public void add(BaseView sprite) {
		// The draw position is set once from the camera at the moment the sprite is added.
		sprite.setDrawPos(new PointF(sprite.posX - game.cameraX, sprite.posY - game.cameraY));
		game.sprites.add(sprite);
	}

	public void remove(BaseView sprite) {
		game.sprites.remove(sprite);
	}

	public int getWidth() {
		// Without a background, the world is as wide as the screen.
		return background == null ? game.screenWidth : background.getWidth();
	}

	public int getHeight() {
		return game.screenHeight;
	}

	@Override
	public void update() {
		if (paused || game.state != 1) {
			return;
		}
		Hero hero = game.hero;
		hero.update();
		for (Enemy e : new ArrayList<Enemy>(game.enemies)) {
			e.update();
		}
		for (BaseView s : new ArrayList<BaseView>(game.sprites)) {
			s.update();
			// A sprite that leaves the stage during its update is dropped in the same frame.
			if (s.state == -3) {
				game.sprites.remove(s);
			}
		}
		for (Layer l : new ArrayList<Layer>(game.effectLayer)) {
			l.update();
		}
		// Keeps the hero centred within the world: with a width of 2400, hero x 1000 gives 600, x
		// 100 gives 0, and x 2300 gives 1600. A world narrower than the screen gives 0.
		game.cameraX = Math.max(0, Math.min(getWidth() - game.screenWidth, hero.posX - game.screenWidth / 2));
		if (game.enemies.isEmpty() && game.state == 1) {
			// A pending boss takes priority over the next wave, and clearing the flag lets it
			// spawn only once.
			if (game.bossMode) {
				game.bossMode = false;
				spawn("boss", game.stageIndex + 3, hero.posX + 400);
			} else if (wave < WAVES - 1) {
				loadStage(wave + 1);
			} else {
				cleared();
			}
		}
	}

	/** The stage is won: it shows as cleared on the map and the next level opens. */
	private void cleared() {
		int stage = game.stageIndex;
		SpriteRegistry.levelStates[stage] = 2;
		// The next level opens only if it is locked (0). 1 means open and 2 means cleared.
		if (stage + 1 < SpriteRegistry.levelStates.length && SpriteRegistry.levelStates[stage + 1] == 0) {
			SpriteRegistry.levelStates[stage + 1] = 1;
		}
		game.renderer.save();
		// Called from inside update; this works because step iterates a copy of layers while
		// changeState clears it.
		game.changeState(2);
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		if (background != null) {
			canvas.drawBitmap(background, -game.cameraX, -game.cameraY, paint);
		}
		for (Enemy e : new ArrayList<Enemy>(game.enemies)) {
			e.draw(canvas, paint);
		}
		game.hero.draw(canvas, paint);
		for (BaseView s : new ArrayList<BaseView>(game.sprites)) {
			s.draw(canvas, paint);
		}
		for (Layer l : new ArrayList<Layer>(game.effectLayer)) {
			if (l instanceof BaseView) {
				BaseView e = (BaseView) l;
				// Effects keep world positions and are placed on screen from the current camera
				// each frame.
				e.setDrawPos(new PointF(e.posX - game.cameraX, e.posY - game.cameraY));
			}
			l.draw(canvas, paint);
		}
		Hero hero = game.hero;
		Paint bar = new Paint();
		bar.setColor(0xFF400000);
		canvas.drawRect(10, 10, 210, 24, bar);
		canvas.drawRect(10, 30, 210, 44, bar);
		bar.setColor(0xFFE02020);
		// The bar is 200 px at full HP, so 50 of 200 HP gives 50 px; mana is drawn the same way.
		canvas.drawRect(10, 10, 10 + 200f * hero.hp / hero.maxHp, 24, bar);
		bar.setColor(0xFF2060F0);
		canvas.drawRect(10, 30, 10 + 200f * hero.mana / hero.maxMana, 44, bar);
		TextStyle text = new TextStyle(18);
		GameUtil.drawText(canvas, "Lv" + hero.level + "  金币 " + PlayerState.gold, 220, 26, 0xFFFFFFFF, 0xFF000000, text.paint);
	}
}
