/*
 * Checks the shop opened from the battle menu. Gear is bought after a price dialog, and too little
 * gold or no selection buys nothing. Level-3 gear needs setPaid(true). Pages stop at their ends.
 * Opening a skill charges its price. Potions are bought by a typed quantity.
 */
package app.game.main.act.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.cmgame.billing.api.GameInterface;
import jjx.game.item.ShopItem;

public class ShopTest extends GameTestBase {
	/**
	 * The gold is set after entering the level and before opening the shop. The drawn frame lays
	 * out the item cells that later taps select.
	 */
	private void openShop(int gold) {
		enterFirstLevel();
		PlayerState.gold = gold;
		tap(400, 30);
		tap(690, 95);
		idle(100);
		drawFrame();
	}

	private void buyHelmet(int level) {
		// Helmet cells sit 72 pixels apart from x = 136 on row 162, so level 3 is at 352. 420,447
		// is the buy button.
		tap(136 + level * 72, 162);
		tap(420, 447);
	}

	private ShopItem bagItem(int i) {
		return (ShopItem) game.playerState.bagItems.get(i);
	}

	@Test
	public void equipmentWithEnoughGoldGoesToTheBag() {
		openShop(1000);
		buyHelmet(0);
		// The helmet costs 600, so 1000 gold leaves 400. A purchase also clears the selection.
		assertEquals("购买此物品需要600金币,是够购买?", shadowOf(dialog()).getMessage().toString());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("toukui", bagItem(0).getName());
		assertEquals(0, bagItem(0).level);
		assertEquals(400, PlayerState.gold);
		assertNull(game.shopPanel.selectedItem);
	}

	@Test
	public void tooLittleGoldOrNoSelectionBuysNothing() {
		openShop(100);
		// With no selection, the buy tap only shows a toast. With 100 gold, the dialog still
		// opens, but its positive answer fails and nothing changes.
		tap(420, 447);
		assertEquals("没用选中物品！！请点击想要购买的物品！！", ShadowToast.getTextOfLatestToast());
		buyHelmet(0);
		assertEquals("你包裹里的金币为100,金币不够无法购买", shadowOf(dialog()).getMessage().toString());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("金币不够！购买失败", ShadowToast.getTextOfLatestToast());
		assertTrue(game.playerState.bagItems.isEmpty());
		assertEquals(100, PlayerState.gold);
	}

	@Test
	public void level3EquipmentNeedsTheCarrier() {
		openShop(100000);
		// Unpaid, billing fails and the bag stays empty. Paid, the helmet arrives and gold stays
		// at 100000.
		buyHelmet(3);
		assertTrue(game.playerState.bagItems.isEmpty());
		GameInterface.setPaid(true);
		buyHelmet(3);
		assertEquals(3, bagItem(0).level);
		assertEquals(100000, PlayerState.gold);
	}

	@Test
	public void pagesStopAtTheirEnds() {
		openShop(0);
		// Five taps down stop at page 3, the last page. One tap up goes to page 2.
		for (int i = 0; i < 5; i++) {
			tap(435, 238);
		}
		assertEquals(3, game.shopPanel.pageIndex);
		tap(435, 88);
		assertEquals(2, game.shopPanel.pageIndex);
	}

	@Test
	public void aTapOnTheTextBoxAfterPagingSelectsNothing() {
		openShop(1000);
		// Three pages down and three back up, with a frame drawn after each tap so the cells are
		// laid out again. A tap on the text box at 208,387 must select nothing.
		for (int i = 0; i < 6; i++) {
			tap(435, i < 3 ? 238 : 88);
			drawFrame();
		}
		tap(208, 387);
		assertNull(game.shopPanel.selectedItem);
	}

	@Test
	public void closingTheShopWhileHurtBringsTheControlsBack() {
		openShop(0);
		// Action 4 is set before closing. The joystick and attack button must come back even so.
		game.hero.setAction(4);
		tap(777, 457);
		assertTrue(game.joystick.isVisible() && game.attackButton.isVisible());
	}

	@Test
	public void openingASkillTakesItsPrice() {
		openShop(60000);
		// 590,184 selects skill slot 2 and 658,429 asks to open it. 60000 gold minus 50000 leaves
		// 10000. The next tap asks for a 40000 upgrade that cannot be paid, so the slot stays at
		// 0. On close, the new skill button sits at its slot position.
		tap(590, 184);
		assertEquals(2, game.shopPanel.selectedSlot);
		tap(658, 429);
		assertEquals("开启技能需要50000金币,是否开启?", shadowOf(dialog()).getMessage().toString());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, SpriteRegistry.equippedSlots[2]);
		assertEquals(10000, PlayerState.gold);
		tap(658, 429);
		assertEquals("需要40000金币,金币不够无法升级", shadowOf(dialog()).getMessage().toString());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, SpriteRegistry.equippedSlots[2]);
		tap(777, 457);
		assertTrue(game.joystick.isVisible());
		assertEquals(GameView.slotPositions[2][0], game.skillButtons[2].posX, 0);
	}

	@Test
	public void potionsAreBoughtByQuantity() {
		openShop(2000);
		// 64,87 selects the first item, the hp potion. A quantity of 3 costs 1500, so each costs
		// 500, and 2000 gold leaves 500.
		tap(64, 87);
		tap(420, 447);
		((EditText) shadowOf(dialog()).getView()).setText("3");
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("需要1500金币,是否够购买?", shadowOf(dialog()).getMessage().toString());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("hp", bagItem(0).getName());
		assertEquals(3, bagItem(0).count);
		assertEquals(500, PlayerState.gold);
	}

	@Test
	public void aQuantityThatIsNoNumberOrBelowOneBuysNothing() {
		openShop(2000);
		tap(64, 87);
		tap(420, 447);
		((EditText) shadowOf(dialog()).getView()).setText("-3");
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("请输入数字", ShadowToast.getTextOfLatestToast());
		tap(420, 447);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("请输入数字", ShadowToast.getTextOfLatestToast());
		assertTrue(game.playerState.bagItems.isEmpty());
		assertEquals(2000, PlayerState.gold);
	}
}
