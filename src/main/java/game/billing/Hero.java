package game.billing;

import android.graphics.PointF;

import java.util.ArrayList;

import app.game.main.act.hud.FloatingTextSprite;
import app.game.main.act.hud.GameActivity;
import app.game.main.act.hud.GameView;
import app.game.main.act.hud.SpriteRegistry;
import cn.cmgame.billing.api.GameInterface;
import engine.core.Renderer;
import jjx.game.base.BaseView;
import jjx.game.item.HealingPotion;
import jjx.game.item.MagicPotion;
import jjx.game.item.ShopItem;

/**
 * The player: walks where the joystick points, attacks while firing, casts the four skills and
 * drinks potions from the bag under the settings' thresholds. Actions: 0 stand, 1 walk, 2
 * attack, 4 hurt, 14 to 17 the skills, -3 dead.
 */
public final class Hero extends BaseView {
	private static final int[] SKILL_COSTS = {40, 80, 120, 200};
	private static final int[] SKILL_DAMAGE = {120, 200, 300, 500};
	/** The levels that open the skills, as their texts give them. */
	private static final int[] SKILL_LEVELS = {1, 10, 18, 30};
	private static final long[] SKILL_COOLDOWNS = {1500, 3000, 5000, 8000};
	private static final String[] SKILL_BULLETS = {"bullet_yuan", "bullet_lon", "effect_bomb_1", "bullet_long"};

	public int hp, maxHp, mana, maxMana, exp, maxExp, level = 1;
	public boolean firing;
	public boolean[] skillLocked = new boolean[4];
	public long[] skillCastTimes = new long[4];
	public boolean[] skillActive = new boolean[4];
	/** Where the joystick points, each from -1 to 1. */
	public float dirX, dirY;

	public Hero(GameView game) {
		super("hero", game.sprite("hero"), game);
		setLevel(1);
	}

	public static int getSkillCost(int skill) {
		return SKILL_COSTS[skill];
	}

	/** A skill's damage: its base, more for each level it was raised, plus the hero's attack. */
	public static int damageFor(int skill) {
		int raised = Math.max(SpriteRegistry.equippedSlots[skill], 0);
		return SKILL_DAMAGE[skill] * (raised + 2) / 2 + GameActivity.gameView.hero.getAttack();
	}

	/** Sets the level with its caps and fills hp and mana; the skills it has not reached lock. */
	public void setLevel(int level) {
		this.level = level;
		maxExp = 3000 + level * 300;
		maxHp = 500 + level * 30;
		maxMana = 300 + level * 20;
		hp = maxHp;
		mana = maxMana;
		for (int i = 0; i < skillLocked.length; i++) {
			skillLocked[i] = level < SKILL_LEVELS[i];
		}
	}

	public void gainExp(int amount) {
		exp += amount;
		while (exp >= maxExp) {
			exp -= maxExp;
			setLevel(level + 1);
			EffectSprite e = new EffectSprite("effect_shengji", game.sprite("effect_shengji"), game);
			e.setPosition(posX, posY);
			game.effectLayer.add(e);
			for (int i = 0; i < skillLocked.length; i++) {
				game.skillButtons[i].setVisible(SpriteRegistry.equippedSlots[i] >= 0 && !skillLocked[i]);
			}
		}
	}

	public void setHp(int hp) {
		this.hp = Math.max(0, Math.min(hp, maxHp));
	}

	public void setMana(int mana) {
		this.mana = Math.max(0, Math.min(mana, maxMana));
	}

	public int getAttack() {
		return 20 + level * 5 + sum(0);
	}

	public int getDefense() {
		return sum(1);
	}

	public int getSpeed() {
		return 6 + sum(2);
	}

	private int sum(int stat) {
		int total = 0;
		for (Object o : game.playerState.equippedItems) {
			ShopItem item = (ShopItem) o;
			total += stat == 0 ? item.getAttack() : stat == 1 ? item.getDefense() : item.getSpeed();
		}
		return total;
	}

	/** Down: the shop leaves the controls as they are, for the revive or the map to set them. */
	public boolean isBusy() {
		return action == -3;
	}

	/** Back on its feet at the start of the stage. */
	public void resetState() {
		setAction(0);
		firing = false;
		dirX = 0;
		dirY = 0;
		updateFacing(0);
	}

	/** Fires skill's bullet in front of the hero. */
	public void castSkill(int skill) {
		int front = getFacing() == 0 ? 1 : -1;
		Bullet b = new Bullet(SKILL_BULLETS[skill], game.sprite(SKILL_BULLETS[skill]), game);
		b.updateFacing(getFacing());
		b.setPosition(posX + front * (skill == 0 ? 40 : 150), skill == 0 ? posY - 35 : posY);
		if (skill == 2) {
			b.damage = damageFor(2);
		}
		game.world.add(b);
	}

	/** Takes a hit: the defense soaks a quarter of its value, and hp at 0 is death. */
	public void onHitBy(BaseView source, int damage) {
		if (action == -3) {
			return;
		}
		int taken = Math.max(1, damage - getDefense() / 4);
		setHp(hp - taken);
		FloatingTextSprite text = new FloatingTextSprite(game, taken, 1);
		text.setPosition(posX, posY - getHeight() / 2);
		text.setFrame(50);
		game.layers.add(text);
		if (hp > 0) {
			setAction(4);
			return;
		}
		setAction(-3);
		game.state = 2;
		GameInterface.doBilling(GameView.activity, true, true, "001", new RestorePayCallback(this));
	}

	@Override
	public void update() {
		if (action == -3) {
			animate(5, false);
			return;
		}
		long now = System.currentTimeMillis();
		for (int i = 0; i < skillActive.length; i++) {
			if (skillActive[i] && now - skillCastTimes[i] >= SKILL_COOLDOWNS[i]) {
				skillActive[i] = false;
				game.skillButtons[i].setAlpha(255);
				game.skillButtons[i].setEnabled(true);
			}
		}
		refill();
		if (action == 4 || action >= 14) {
			if (animate(action == 4 ? 4 : 3, false)) {
				setAction(0);
			}
		} else {
			move();
		}
		setDrawPos(new PointF(posX - game.cameraX, posY - game.cameraY));
	}

	private void move() {
		prevX = posX;
		prevY = posY;
		posX = Math.max(30, Math.min(game.world.getWidth() - 30, posX + dirX * getSpeed()));
		posY = Math.max(GameView.laneMin[game.stageIndex], Math.min(GameView.laneMax[game.stageIndex], posY + dirY * getSpeed()));
		if (dirX != 0) {
			updateFacing(dirX < 0 ? 1 : 0);
		}
		if (firing) {
			setAction(2);
			if (animate(2, true)) {
				strike();
			}
		} else {
			setAction(dirX != 0 || dirY != 0 ? 1 : 0);
			animate(action, true);
		}
	}

	/** One swing: hurts the enemies just in front, on about the same line. */
	private void strike() {
		int front = getFacing() == 0 ? 1 : -1;
		for (Enemy e : new ArrayList<Enemy>(game.enemies)) {
			float dx = (e.posX - posX) * front;
			if (e.state != -2 && dx > -20 && dx < 120 && Math.abs(e.posY - posY) < 40) {
				e.knockback(e.posY, front * 10, -10);
				e.takeDamage(getAttack());
			}
		}
	}

	/** Drinks a potion from the bag when hp or mana falls under its threshold. */
	private void refill() {
		if (hp < maxHp * Renderer.hpRatio) {
			drink("hp");
		}
		if (mana < maxMana * Renderer.mpRatio) {
			drink("mp");
		}
	}

	/** Drinks the first potion of the kind in the bag, if the bag holds one. */
	private void drink(String kind) {
		for (Object o : game.playerState.bagItems) {
			if (((ShopItem) o).getName().equals(kind)) {
				drink((ShopItem) o);
				return;
			}
		}
	}

	/** Drinks one of the bag's potion: health by its heal amount, magic by its bonus. */
	public void drink(ShopItem potion) {
		if (potion instanceof HealingPotion) {
			setHp(hp + ((HealingPotion) potion).getHealAmount());
		} else {
			setMana(mana + ((MagicPotion) potion).getManaAmount());
		}
		if (--potion.count <= 0) {
			game.playerState.bagItems.remove(potion);
		}
		game.effectLayer.add(new EffectSprite("effect_yaoshui", game.sprite("effect_yaoshui"), game));
		Renderer.refresh();
	}
}
