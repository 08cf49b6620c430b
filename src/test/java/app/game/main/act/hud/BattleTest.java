/*
 * Checks fights in the first level. Skills take mana, hurt the enemies they reach and wait before
 * they can be cast again. The joystick moves the hero, and the fire button kills for exp and gold.
 * A healing potion is drunk when hp is low. On death, GameInterface.setPaid decides between going
 * back to the map and reviving on the spot.
 */
package app.game.main.act.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.cmgame.billing.api.GameInterface;
import game.billing.Enemy;
import game.billing.Hero;

public class BattleTest extends GameTestBase {
	/** Leaves one enemy, right in front of the hero. */
	private Enemy loneEnemy() {
		// Takes enemies.get(0), so the stage must start with at least one enemy. That enemy is
		// placed 60 pixels to the right of the hero.
		Enemy enemy = game.enemies.get(0);
		game.enemies.clear();
		game.enemies.add(enemy);
		enemy.setPosition(game.hero.posX + 60, game.hero.posY);
		return enemy;
	}

	@Test
	public void aSkillCostsManaAndHurtsTheEnemyInFront() throws InterruptedException {
		enterFirstLevel();
		Enemy enemy = loneEnemy();
		int mana = game.hero.mana;
		tap(590, 430);
		assertEquals(mana - Hero.getSkillCost(0), game.hero.mana);
		assertTrue(game.hero.skillActive[0]);
		// 200 ms of looper time lets the cast skill land its hit before the enemy's hp is checked.
		idle(200);
		assertTrue(enemy.hp < enemy.maxHp);
		tap(590, 430);
		assertEquals("the button waits for the skill to be ready", mana - Hero.getSkillCost(0), game.hero.mana);
		// A real sleep and a looper idle both pass before the third tap, so the wait for the skill
		// to be ready is over whichever clock it reads. After that tap, two casts' worth of mana
		// is gone.
		Thread.sleep(1600);
		idle(100);
		tap(590, 430);
		assertEquals(mana - 2 * Hero.getSkillCost(0), game.hero.mana);
	}

	@Test
	public void aSkillHurtsEveryEnemyItReaches() {
		enterFirstLevel();
		Enemy far = game.enemies.get(0);
		Enemy near = game.enemies.get(1);
		game.enemies.clear();
		game.enemies.add(far);
		game.enemies.add(near);
		// The far enemy stands 230 pixels away and the near one 100. One world.update after
		// castSkill(1) must hurt both.
		far.setPosition(game.hero.posX + 230, game.hero.posY);
		near.setPosition(game.hero.posX + 100, game.hero.posY);
		game.hero.castSkill(1);
		game.world.update();
		assertTrue(far.hp < far.maxHp && near.hp < near.maxHp);
	}

	@Test
	public void tooLittleManaCastsNothing() {
		enterFirstLevel();
		// Mana is one short of the cost. The tap then leaves mana unchanged and skill 0 inactive.
		game.hero.setMana(Hero.getSkillCost(0) - 1);
		tap(590, 430);
		assertEquals("魔法值不够！！", ShadowToast.getTextOfLatestToast());
		assertEquals(Hero.getSkillCost(0) - 1, game.hero.mana);
		assertFalse(game.hero.skillActive[0]);
	}

	@Test
	public void lockedOrEmptySkillsShowNoButton() {
		enterFirstLevel();
		assertTrue(game.skillButtons[0].isVisible());
		assertFalse("skill 2 is not open", game.skillButtons[1].isVisible());
		// Giving slot 1 a skill and entering the level again still leaves its button hidden,
		// because of the level requirement named in the message.
		SpriteRegistry.equippedSlots[1] = 0;
		enterFirstLevel();
		assertFalse("skill 2 waits for level 10", game.skillButtons[1].isVisible());
	}

	@Test
	public void theJoystickWalksAndFiringKillsForExpAndGold() {
		enterFirstLevel();
		float x = game.hero.posX;
		// The joystick is held at 170,385 for 400 ms. The fire button is then held at 715,400.
		touch(MotionEvent.ACTION_DOWN, 170, 385);
		idle(400);
		touch(MotionEvent.ACTION_UP, 170, 385);
		assertTrue(game.hero.posX > x);
		Enemy enemy = loneEnemy();
		// With hp 1 the first hit kills, so the enemy ends in state -2. Gold and exp started at
		// zero, so they equal the enemy's own goldValue and expValue.
		enemy.hp = 1;
		touch(MotionEvent.ACTION_DOWN, 715, 400);
		idle(400);
		touch(MotionEvent.ACTION_UP, 715, 400);
		assertEquals(-2, enemy.state);
		assertEquals(enemy.goldValue, PlayerState.gold);
		assertEquals(enemy.expValue, game.hero.exp);
	}

	@Test
	public void aPotionIsDrunkUnderTheThreshold() {
		enterFirstLevel();
		game.shopPanel.addToBag(new jjx.game.item.HealingPotion(game));
		game.hero.setHp(10);
		idle(100);
		assertEquals(game.hero.maxHp, game.hero.hp);
		assertTrue(game.playerState.bagItems.isEmpty());
	}

	@Test
	public void deathUnpaidReturnsToTheMap() {
		enterFirstLevel();
		// With this attack the hero dies within 2000 ms. Unpaid, the hero ends in action -3, the
		// game goes to state 3 and a toast is shown.
		loneEnemy().attack = 100000;
		idle(2000);
		assertEquals(-3, game.hero.action);
		assertEquals(3, game.state);
		assertEquals("复活失败,返回地图关卡界面!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deathPaidRevivesWhereItFell() {
		enterFirstLevel();
		// Paid, dying within 1000 ms leaves the game in state 1. The hero has full hp and action
		// 0, and the position was set to 300 just before.
		GameInterface.setPaid(true);
		loneEnemy().attack = 100000;
		game.hero.posX = 300;
		idle(1000);
		assertEquals(1, game.state);
		assertEquals(game.hero.maxHp, game.hero.hp);
		assertEquals(0, game.hero.action);
	}
}
