/*
 * Plays the first level with one shop item placed in the bag, opens the bag, and checks what
 * tapping the item's action buttons does. A level-0 helmet moves between the bag and the equipped
 * list and changes defense. A level-1 helmet is refused with a toast and stays in the bag. A magic
 * potion refills mana. The close button hides the bag and shows the joystick again.
 */
package app.game.main.act.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import jjx.game.item.Helmet;
import jjx.game.item.MagicPotion;

public class BagTest extends GameTestBase {
	/**
	 * The level is set before addToBag. The menu is opened at 400,30 and the bag at 690,147. A
	 * drawn frame then lays out the bag's slots, so the tap at 64,87 can select the first one.
	 */
	private void openBagWith(jjx.game.item.ShopItem item, int level) {
		enterFirstLevel();
		item.level = level;
		game.shopPanel.addToBag(item);
		tap(400, 30);
		tap(690, 147);
		drawFrame();
		tap(64, 87);
	}

	@Test
	public void aHelmetIsWornAndTakenOff() {
		openBagWith(new Helmet(game), 0);
		tap(560, 447);
		assertTrue(game.playerState.bagItems.isEmpty());
		assertEquals("toukui", ((Helmet) game.playerState.equippedItems.get(0)).getName());
		assertEquals(30, game.hero.getDefense());
		drawFrame();
		tap(64, 332);
		tap(700, 447);
		assertTrue(game.playerState.equippedItems.isEmpty());
		assertEquals(1, game.playerState.bagItems.size());
		assertEquals(0, game.hero.getDefense());
	}

	@Test
	public void aLevelTooHighIsRefused() {
		openBagWith(new Helmet(game), 1);
		tap(560, 447);
		assertEquals("等级不够8级，无法装备", ShadowToast.getTextOfLatestToast());
		assertTrue(game.playerState.equippedItems.isEmpty());
		assertEquals(1, game.playerState.bagItems.size());
	}

	@Test
	public void aPotionIsDrunk() {
		openBagWith(new MagicPotion(game), 0);
		game.hero.setMana(game.hero.maxMana / 2);
		tap(560, 447);
		assertEquals(game.hero.maxMana, game.hero.mana);
		assertTrue(game.playerState.bagItems.isEmpty());
	}

	@Test
	public void theCloseButtonPutsTheControlsBack() {
		openBagWith(new Helmet(game), 0);
		tap(777, 457);
		assertTrue(!game.playerState.isShown() && game.joystick.isVisible());
	}
}
