/*
 * Runs the game screen on the main thread. A posted Runnable calls step every FRAME_MS, which
 * updates layers and then topLayer and asks for a redraw. onDraw draws the two lists in that same
 * order, scaled from the logical screen to the view. Touches are scaled back to logical
 * coordinates and offered to layers from the last one added down, so a layer's place in the list
 * sets both its drawing depth and its touch priority. changeState rebuilds layers for each screen
 * after closing every panel, and restartLevel builds the battle HUD. Sprite frames are loaded once
 * per name into SpriteRegistry.
 */
package app.game.main.act.hud;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.app.AlertDialog;

import java.util.ArrayList;

import engine.core.GameUtil;
import engine.core.Input;
import engine.core.Layer;
import engine.core.Renderer;
import engine.core.SoundEffect;
import engine.ui.InfoPanel;
import engine.ui.TextStyle;
import game.billing.EffectSprite;
import game.billing.Enemy;
import game.billing.Hero;
import game.billing.MapLevelButton;
import jjx.game.assets.ImageLoader;
import jjx.game.base.BaseView;
import jjx.game.res.GameImages;

/**
 * The game's View: a logical 800x480 screen scaled to the view, the layer list drawn in order and
 * touched from the top, and a frame loop on the main thread. States: -2 help, -1 main menu, 1
 * battle, 2 stage over, 3 map, 4 about, 5 new game, 8 settings from the main menu.
 */
public final class GameView extends View {
	/**
	 * The delay is added after each step finishes, so frames come at most about 25 times a second,
	 * plus the time step itself takes.
	 */
	private static final int FRAME_MS = 40;
	/** The dialogue shown on entering each level, -1 for none. */
	private static final int[] LEVEL_DIALOGUES = {22, 23, 1, 2, 4, 6, 7, 9, 10, 12, 13, 16, 17, 24, 19, -1, -1, -1, -1, -1};
	/**
	 * Array order sets each button's row in changeState: index i sits at y = 170 + 58 * i, so the
	 * fifth button is at 402.
	 */
	private static final String[] MENU_BUTTONS = {"button_gamestart", "button_gamecontinue", "button_menu_set", "button_gamehelp", "button_gameabout"};
	private static final String HELP_TEXT = "<0xffd700操作说明>|左下角的圆球控制角色行动，按住右下角的攻击按钮持续攻击敌人。|技能按钮消耗魔法值释放技能。|画面上方的菜单按钮打开商店、背包、设置和升级窗口。|通过一个关卡后会自动开启下一个关卡。";
	private static final String ABOUT_TEXT = "<0xffd700关于>|动作角色扮演游戏|版本 1.0";

	/**
	 * Set by GameActivity.onCreate before this view is built; usePotion builds its dialog on it.
	 */
	public static GameActivity activity;
	public static int itemTypeId;
	/** The skill buttons' places on the battle screen. */
	public static float[][] slotPositions = {{590, 430}, {600, 350}, {670, 295}, {755, 285}};
	/** Each stage's walkable lane, from its top to its bottom. */
	public static int[] laneMin = new int[20];
	/**
	 * Indexed by stageIndex, like laneMin. The static block fills every stage with 300..440 and
	 * restartLevel starts the hero at the middle of the lane.
	 */
	public static int[] laneMax = new int[20];
	/**
	 * Static, so they are shared by every instance. step counts shakeFrames down, and onDraw uses
	 * its parity to pick the offset's sign.
	 */
	private static int shakeFrames, shakeStrength;

	/**
	 * Every layer position and touch coordinate is in this 800x480 logical space, not in view
	 * pixels.
	 */
	public final int screenWidth = 800;
	public final int screenHeight = 480;
	/**
	 * GameActivity reads this on the back key: -1 hands the exit to the billing SDK, and any other
	 * value shows the prompt.
	 */
	public int state;
	/**
	 * Derived in changeState: 1 for the battle and stage-over screens, -1 otherwise. It picks
	 * which back-key message is shown.
	 */
	public int exitMode;
	public int stageIndex;
	/**
	 * Counted up once per step; PlayerState blinks its selection frame with frame % 8 < 4.
	 */
	public int frame;
	public boolean mapOpen;
	/**
	 * While set, World spawns a boss when the enemies run out instead of moving on, then clears
	 * the flag, so only one boss comes.
	 */
	public boolean bossMode;
	public float cameraX, cameraY;
	/**
	 * Draw order follows index order, and touch order is the reverse; changeState and restartLevel
	 * clear and refill it.
	 */
	public final ArrayList<Layer> layers = new ArrayList<Layer>();
	/**
	 * Updated and drawn by World rather than by step, so these layers move only while the battle
	 * runs.
	 */
	public final ArrayList<Layer> effectLayer = new ArrayList<Layer>();
	/**
	 * Drawn after layers and never offered touches; the constructor puts the logo here.
	 */
	public final ArrayList<Layer> topLayer = new ArrayList<Layer>();
	public final ArrayList<Enemy> enemies = new ArrayList<Enemy>();
	public final ArrayList<BaseView> sprites = new ArrayList<BaseView>();
	public final SoundEffect sound = new SoundEffect();
	public final Renderer renderer = new Renderer();
	public Hero hero;
	public World world;
	public Joystick joystick;
	public game.billing.GameMenuView attackButton;
	public game.billing.GameMenuView[] skillButtons = new game.billing.GameMenuView[4];
	public PlayerState playerState;
	public ShopPanel shopPanel;
	public GameMenuView settingsPanel;
	public LevelUpView levelUpView;
	public MenuPanel menuPanel;
	public LevelPanel levelPanel;
	public DialogueScene dialogue;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Reposts itself after each frame, which forms the loop; pause and resume control it by
	 * removing this same Runnable.
	 */
	private final Runnable step = new Runnable() {
		public void run() {
			step();
			handler.postDelayed(this, FRAME_MS);
		}
	};

	static {
		// Every stage gets the lane 300..440, so the hero's starting y is (300 + 440) / 2 = 370.
		for (int i = 0; i < laneMin.length; i++) {
			laneMin[i] = 300;
			laneMax[i] = 440;
		}
	}

	public GameView(Context context) {
		super(context);
		setBackgroundColor(0xFF000000);
		// Loads every listed sprite up front, so later sprite() calls usually find the frames
		// already registered.
		for (String name : SpriteRegistry.spriteNames) {
			register(context, name);
		}
		register(context, "effect_bomb_1");
		GameImages.load(context);
		hero = new Hero(this);
		for (int i = 0; i < skillButtons.length; i++) {
			skillButtons[i] = button("button_skill_" + i, slotPositions[i][0], slotPositions[i][1], 64, 64);
		}
		joystick = new Joystick(this);
		attackButton = button("button_fire", 715, 400, 100, 100);
		world = new World(this);
		playerState = new PlayerState(this);
		Renderer.load(this);
		shopPanel = new ShopPanel(this);
		settingsPanel = new GameMenuView(this);
		levelUpView = new LevelUpView(this);
		menuPanel = new MenuPanel(this);
		levelPanel = new LevelPanel();
		EffectSprite logo = new EffectSprite("logosprite", sprite("logosprite"), this);
		logo.setDrawPos(new PointF(screenWidth / 2, screenHeight / 2));
		topLayer.add(logo);
	}

	private static void register(Context context, String name) {
		// sceneNames and loadedSprites are parallel lists; adding to both together keeps index i
		// of one matching index i of the other. A name already present is skipped, so each image
		// is loaded once.
		if (!SpriteRegistry.sceneNames.contains(name)) {
			SpriteRegistry.sceneNames.add(name);
			SpriteRegistry.loadedSprites.add(ImageLoader.load(context, name));
		}
	}

	/** The frames of a sprite, loaded into the registry on first use. */
	public ArrayList sprite(String name) {
		register(getContext(), name);
		// indexOfScene finds the entry that register has just ensured exists.
		return (ArrayList) SpriteRegistry.loadedSprites.get(SpriteRegistry.indexOfScene(name));
	}

	/** A button centred at (x, y) that handles its own clicks. */
	public game.billing.GameMenuView button(String name, float x, float y, int width, int height) {
		game.billing.GameMenuView b = new game.billing.GameMenuView(name, sprite(name), this);
		b.setSize(width, height);
		b.setPosition(x, y);
		return b;
	}

	private BaseView picture(String name) {
		BaseView p = new BaseView(name, sprite(name), this);
		// Centred at (400, 240), the middle of the logical screen.
		p.setDrawPos(new PointF(screenWidth / 2, screenHeight / 2));
		return p;
	}

	public void resume() {
		// Removing first means a second resume without a pause still leaves a single loop, rather
		// than two chains running at double speed.
		handler.removeCallbacks(step);
		handler.post(step);
	}

	public void pause() {
		handler.removeCallbacks(step);
	}

	/** One frame: every layer updates, then the view is drawn again. */
	private void step() {
		frame++;
		// Iterates a copy, so an update that changes layers (changeState clears it) does not
		// disturb the loop.
		for (Layer l : new ArrayList<Layer>(layers)) {
			l.update();
		}
		for (Layer l : new ArrayList<Layer>(topLayer)) {
			l.update();
		}
		if (shakeFrames > 0) {
			shakeFrames--;
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		// On a 1600x960 view the factor is 2 on each axis, so logical (400, 240) lands at (800,
		// 480).
		canvas.scale(getWidth() / (float) screenWidth, getHeight() / (float) screenHeight);
		if (shakeFrames > 0) {
			// The sign flips every frame: an even count shifts right by shakeStrength and an odd
			// one shifts left, until the count reaches 0.
			canvas.translate(shakeFrames % 2 == 0 ? shakeStrength : -shakeStrength, 0);
		}
		for (Layer l : new ArrayList<Layer>(layers)) {
			l.draw(canvas, paint);
		}
		for (Layer l : new ArrayList<Layer>(topLayer)) {
			l.draw(canvas, paint);
		}
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		// The inverse of onDraw's scale: a touch at (800, 480) on a 1600x960 view becomes (400,
		// 240).
		float sx = screenWidth / (float) getWidth();
		float sy = screenHeight / (float) getHeight();
		// A move event carries every pointer, so each one is dispatched in turn with its id in
		// Input.currentPointerId; Joystick compares that id.
		if (action == MotionEvent.ACTION_MOVE) {
			for (int i = 0; i < event.getPointerCount(); i++) {
				Input.currentPointerId = event.getPointerId(i);
				dispatch(action, event.getX(i) * sx, event.getY(i) * sy);
			}
			return true;
		}
		// Down and up events concern only the pointer at the action index.
		int i = event.getActionIndex();
		Input.currentPointerId = event.getPointerId(i);
		dispatch(action, event.getX(i) * sx, event.getY(i) * sy);
		return true;
	}

	/** Hands a touch to the layers from the top down, until one uses it. */
	private void dispatch(int action, float x, float y) {
		ArrayList<Layer> order = new ArrayList<Layer>(layers);
		for (int i = order.size() - 1; i >= 0; i--) {
			Layer l = order.get(i);
			boolean used;
			// Any action besides down, pointer-down and move goes to onTouchUp, including
			// pointer-up and cancel.
			if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
				used = l.onTouchDown(x, y);
			} else if (action == MotionEvent.ACTION_MOVE) {
				used = l.onTouchMove(x, y);
			} else {
				used = l.onTouchUp(x, y);
			}
			// The first layer that returns true ends the search. Panels such as MenuPanel and
			// PlayerState return false, so the touch also reaches the layers beneath them.
			if (used) {
				return;
			}
		}
	}

	/** Shakes the screen strength pixels to and fro for frames frames. */
	public void shake(int strength, int frames, int axis) {
		shakeStrength = strength;
		shakeFrames = frames;
	}

	/** Stops the shaking, as a new blast starts. */
	public static void stopShaking() {
		shakeFrames = 0;
	}

	/** Whether the sprite has left the stage; one that has is marked to be removed. */
	public boolean checkBounds(BaseView s) {
		// Bounds are the world's width and the screen's height. State -3 is what World.update
		// removes from sprites.
		boolean out = s.posX < 0 || s.posX > world.getWidth() || s.posY < 0 || s.posY > world.getHeight();
		if (out) {
			s.setState(-3);
		}
		return out;
	}

	/** Asks how many of the selected potion to buy. */
	public void usePotion() {
		// Numeric keyboard only; BuyAmountListener receives this field to read the amount.
		EditText amount = new EditText(activity);
		amount.setInputType(InputType.TYPE_CLASS_NUMBER);
		new AlertDialog.Builder(activity).setTitle("购买数量").setView(amount)
				.setPositiveButton("确定", new BuyAmountListener(this, amount)).create().show();
	}

	private void closePanels() {
		// Hides every panel and unpauses the world. Because PlayerState.setShown(false) runs here,
		// the skill buttons return to their HUD places before any screen is rebuilt.
		if (settingsPanel.isShown()) {
			settingsPanel.setShown(false);
		}
		if (shopPanel.isShown()) {
			shopPanel.setShown(false);
		}
		playerState.setShown(false);
		menuPanel.setShown(false);
		if (levelUpView.isShown()) {
			levelUpView.setShown(false);
		}
		// Also resets the map panel to page 0.
		levelPanel.setShown(false, 0);
		world.setPaused(false);
	}

	public void changeState(int next) {
		// Panels close before layers is cleared, so none of them stays shown on the new screen.
		closePanels();
		layers.clear();
		dialogue = null;
		state = next;
		exitMode = next == 1 || next == 2 ? 1 : -1;
		switch (next) {
		case -1:
			layers.add(picture("menu_bg"));
			for (int i = 0; i < MENU_BUTTONS.length; i++) {
				// Five rows, centred at y 170, 228, 286, 344 and 402.
				layers.add(button(MENU_BUTTONS[i], 400, 170 + i * 58, 180, 48));
			}
			layers.add(button("button_jj91", 90, 445, 140, 44));
			layers.add(button("button_tuichuyouxi", 710, 445, 140, 44));
			layers.add(button("button_return", 757, 43, 60, 60));
			break;
		case -2:
		case 4:
			layers.add(picture("menu_bg"));
			// Wrapped in a Layer that only draws, so the text takes no touches and the return
			// button gets them.
			final InfoPanel text = new InfoPanel(120, 100, 560, 300);
			text.setTextStyle(new TextStyle(24));
			text.setText(next == -2 ? HELP_TEXT : ABOUT_TEXT);
			layers.add(new Layer() {
				@Override
				public void draw(Canvas canvas, Paint p) {
					text.draw(canvas, 0);
				}
			});
			layers.add(button("button_return", 757, 43, 60, 60));
			break;
		case 5:
			// Reloads and saves, starts at dialogue 0 and moves to the map. After the inner
			// changeState(3) call, state ends as 3, not 5.
			Renderer.load(this);
			settingsPanel = new GameMenuView(this);
			Renderer.save();
			DialogueScene.currentStage = 0;
			changeState(3);
			showDialogue(new ShowDialogueTask(this));
			return;
		case 3:
			mapOpen = true;
			layers.add(picture("map_bg"));
			// Five levels per row: level i sits at x = 100 + (i % 5) * 150 and y = 90 + (i / 5) *
			// 95, so i = 7 is at (400, 185).
			for (int i = 0; i < SpriteRegistry.levelStates.length; i++) {
				MapLevelButton level = new MapLevelButton("map_level_button", sprite("map_level_button"), this);
				level.index = i + 1;
				level.setSize(60, 60);
				level.setPosition(100 + (i % 5) * 150, 90 + (i / 5) * 95);
				level.setDrawPos(new PointF(level.posX, level.posY));
				level.setSelectedState(SpriteRegistry.levelStates[i]);
				layers.add(level);
			}
			layers.add(new Layer() {
				@Override
				public void draw(Canvas canvas, Paint p) {
					TextStyle number = new TextStyle(22);
					for (int i = 0; i < SpriteRegistry.levelStates.length; i++) {
						// Each number is drawn 8 px left of and 8 px below its level button's
						// centre.
						GameUtil.drawText(canvas, String.valueOf(i + 1), 92 + (i % 5) * 150, 98 + (i / 5) * 95, 0xFFFFFFFF, 0xFF000000, number.paint);
					}
				}
			});
			layers.add(button("button_return", 757, 43, 60, 60));
			// Added last, so it draws on top of the map and is offered touches first.
			layers.add(levelPanel);
			break;
		case 8:
			layers.add(picture("menu_bg"));
			layers.add(settingsPanel);
			settingsPanel.setShown(true);
			break;
		case 1:
			// Empties the world and loads wave 0, then restartLevel builds the layers. The level's
			// dialogue plays only if its entry is at least 0 and not yet finished; 22 and 10 get
			// their own tasks.
			world.reset();
			world.loadStage(0);
			restartLevel();
			// stageIndex must lie in 0..19, the length of LEVEL_DIALOGUES.
			int levelDialogue = LEVEL_DIALOGUES[stageIndex];
			if (levelDialogue >= 0 && !DialogueScene.stageFinished[levelDialogue]) {
				DialogueScene.currentStage = levelDialogue;
				showDialogue(levelDialogue == 22 ? new SpawnTask(this) : levelDialogue == 10 ? new ShowSkillTask(this) : new ShowDialogueTask(this));
			}
			break;
		case 2:
			// The world stays in layers, paused, so it is drawn frozen behind the title and
			// buttons.
			world.setPaused(true);
			layers.add(world);
			final TextStyle title = new TextStyle(48);
			layers.add(new Layer() {
				@Override
				public void draw(Canvas canvas, Paint p) {
					GameUtil.drawText(canvas, "关卡完成", 304, 200, 0xFFFFD700, 0xFF000000, title.paint);
				}
			});
			layers.add(button("button_continue", 300, 300, 160, 50));
			layers.add(button("button_agin", 500, 300, 160, 50));
			break;
		}
	}

	/** The battle screen for the loaded stage, with the hero back at its start. */
	public void restartLevel() {
		// Rebuilds the battle from scratch with full HP and mana, whether the stage is being
		// entered or replayed.
		closePanels();
		layers.clear();
		state = 1;
		exitMode = 1;
		hero.resetState();
		hero.setHp(hero.maxHp);
		hero.setMana(hero.maxMana);
		// x is 120, and y is the middle of the stage's lane: 370 for the default 300..440.
		hero.setPosition(120, (laneMin[stageIndex] + laneMax[stageIndex]) / 2);
		// The world goes first, at the bottom. menuPanel and levelUpView go last, so they draw
		// over everything and see touches first.
		layers.add(world);
		layers.add(joystick);
		layers.add(attackButton);
		layers.add(button("button_gamemenu", 400, 30, 100, 44));
		layers.add(shopPanel);
		layers.add(playerState);
		layers.add(settingsPanel);
		for (int i = 0; i < skillButtons.length; i++) {
			skillButtons[i].setPosition(slotPositions[i][0], slotPositions[i][1]);
			// A skill button shows only when its slot has been opened (at least 0) and the hero
			// has it unlocked.
			skillButtons[i].setVisible(SpriteRegistry.equippedSlots[i] >= 0 && !hero.skillLocked[i]);
			skillButtons[i].setAlpha(255);
			skillButtons[i].setEnabled(true);
			layers.add(skillButtons[i]);
		}
		joystick.setVisible(true);
		attackButton.setVisible(true);
		layers.add(menuPanel);
		layers.add(levelUpView);
	}

	/** Builds the dialogue for DialogueScene.currentStage; the task shows it shortly after. */
	private void showDialogue(Runnable task) {
		// The background is cleared before the new DialogueScene is built. The task adds the
		// dialogue to layers 300 ms later, on the main thread.
		DialogueScene.backgroundBitmap = null;
		dialogue = new DialogueScene(this);
		handler.postDelayed(task, 300);
	}
}
