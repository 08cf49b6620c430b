/*
 * Runs the bag panel between setShown(true) and setShown(false), moving the skill buttons and
 * hiding the controls for that time. While shown, draw lays out the bag grid, the worn row, the
 * stats and the tooltip. Touch-down goes to every item and to the three buttons. Clicks come back
 * through onButtonClick, which moves items between bagItems and equippedItems, returns items to
 * the bag through shopPanel.addToBag, and saves through Renderer. Touch handlers return false, so
 * lower layers see each touch as well.
 */
package app.game.main.act.hud;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

import engine.core.GameUtil;
import engine.core.Layer;
import engine.core.Renderer;
import engine.ui.ButtonEvent;
import engine.ui.ClickListener;
import engine.ui.InfoPanel;
import game.billing.Hero;
import jjx.game.item.HealingPotion;
import jjx.game.item.MagicPotion;
import jjx.game.item.ShopItem;
import jjx.game.res.GameImages;

/**
 * The bag panel: the bag's items and what the hero wears, the hero's stats and gold. bagButton
 * puts the selected bag item on (or drinks a potion), equipButton takes a worn one off.
 */
public final class PlayerState extends Layer implements ClickListener {
	/**
	 * Static and shared: World's HUD shows it, and SkillUpgradeClickListener spends it.
	 */
	public static int gold;
	/**
	 * When true, draw shows infoLabel in place of the item tooltip. onTouchDown clears it whenever
	 * the selected item changes.
	 */
	public static boolean skillSelected;
	public final ArrayList bagItems = new ArrayList();
	public final ArrayList equippedItems = new ArrayList();
	public game.billing.GameMenuView bagButton;
	public game.billing.GameMenuView equipButton;
	private game.billing.GameMenuView closeButton;
	/**
	 * Changed from outside this class, as onTouchDown checks it after passing the touch to the
	 * items.
	 */
	public ShopItem selectedItem;
	public int selectedSkill;
	/** The selected skill's text. */
	public InfoPanel infoLabel = new InfoPanel(533, 265, 246, 182);
	/** The hero's stats. */
	private final InfoPanel statsPanel = new InfoPanel(30, 380, 460, 90);
	/** What a skill's text hides: none here, as draw shows the skill's text in the tooltip's place. */
	public InfoPanel popup;
	public boolean tooltipReset;
	/**
	 * The panel's origin; the background, the grid and the worn row are all placed relative to it.
	 */
	public float x, y;
	private boolean shown;
	private final GameView game;
	private Bitmap background;
	/**
	 * Last text handed to statsPanel, so setText runs only when a stat changes.
	 */
	private String stats = "";

	public PlayerState(GameView game) {
		this.game = game;
		bagButton = game.button("button_zhuangbei", 560, 447, 124, 43);
		equipButton = game.button("button_xiezai", 700, 447, 124, 43);
		closeButton = game.button("button_zfanhui", game.screenWidth - 23, game.screenHeight - 23, 47, 47);
		bagButton.clickListener = this;
		equipButton.clickListener = this;
		closeButton.clickListener = this;
	}

	public boolean isShown() {
		return shown;
	}

	/**
	 * Opening moves the skill buttons into the panel and hides the controls; closing puts them
	 * back where the HUD has them.
	 */
	public void setShown(boolean shown) {
		// Returns early when nothing changes, so the background is not decoded again and the
		// buttons are not moved twice.
		if (this.shown == shown) {
			return;
		}
		this.shown = shown;
		if (shown) {
			try {
				// If decoding fails, background stays null and draw skips it.
				background = GameUtil.decodeAsset(game.getContext(), "beibao.jpg");
			} catch (Exception e) {
				e.printStackTrace();
			}
			select(null);
			skillSelected = false;
			for (int i = 0; i < game.skillButtons.length; i++) {
				// A 2x2 grid: slot i at (590 + (i % 2) * 121, 90 + (i / 2) * 94), so slot 3 is at
				// (711, 184).
				game.skillButtons[i].setPosition(590 + (i % 2) * 121, 90 + (i / 2) * 94);
				game.skillButtons[i].setVisible(true);
				game.skillButtons[i].setAlpha(255);
				game.skillButtons[i].setEnabled(true);
			}
		} else {
			background = null;
			for (int i = 0; i < game.skillButtons.length; i++) {
				game.skillButtons[i].setPosition(GameView.slotPositions[i][0], GameView.slotPositions[i][1]);
				game.skillButtons[i].setVisible(SpriteRegistry.equippedSlots[i] >= 0 && !game.hero.skillLocked[i]);
			}
		}
		game.joystick.setVisible(!shown);
		game.attackButton.setVisible(!shown);
	}

	private void select(ShopItem item) {
		if (selectedItem != null) {
			selectedItem.setVisible(false);
		}
		selectedItem = item;
		// Both action buttons are disabled on every selection change; nothing in this class
		// enables them again.
		bagButton.setEnabled(false);
		equipButton.setEnabled(false);
	}

	@Override
	public void onButtonClick(ButtonEvent event) {
		game.sound.play(engine.core.SoundEffect.CLICK);
		if (event.getSource() == closeButton) {
			setShown(false);
			return;
		}
		ShopItem item = selectedItem;
		if (item == null) {
			return;
		}
		Hero hero = game.hero;
		// Acts only if the selected item is in the bag. Potions are drunk; other items are worn
		// only if the hero's level meets the requirement.
		if (event.getSource() == bagButton && bagItems.contains(item)) {
			if (item instanceof HealingPotion || item instanceof MagicPotion) {
				hero.drink(item);
			} else if (hero.level < item.getLevelRequirement()) {
				GameUtil.showToast("等级不够" + item.getLevelRequirement() + "级，无法装备");
				return;
			} else {
				// Iterates a copy so items can be removed. Any worn item with the same name goes
				// back to the bag, so at most one item of each name is worn.
				for (Object o : new ArrayList(equippedItems)) {
					if (((ShopItem) o).getName().equals(item.getName())) {
						equippedItems.remove(o);
						game.shopPanel.addToBag((ShopItem) o);
					}
				}
				// A fresh item with count 1 is worn, and the bag stack loses one through takeOne.
				ShopItem worn = Renderer.newItem(game, item.getName());
				worn.level = item.level;
				worn.count = 1;
				equippedItems.add(worn);
				takeOne(item);
			}
		} else if (event.getSource() == equipButton && equippedItems.contains(item)) {
			equippedItems.remove(item);
			game.shopPanel.addToBag(item);
		}
		// Runs after every handled click. The early returns for close, no selection and too-low
		// level skip the save.
		select(null);
		Renderer.save();
	}

	private void takeOne(ShopItem item) {
		// The stack leaves the bag once its count reaches 0 or below.
		if (--item.count <= 0) {
			bagItems.remove(item);
		}
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		if (!shown) {
			return;
		}
		if (background != null) {
			canvas.drawBitmap(background, x, y, paint);
		}
		for (int i = 0; i < bagItems.size(); i++) {
			ShopItem item = (ShopItem) bagItems.get(i);
			// Five items per row, 72 px across and 75 px down: item 6 sits at (x + 104, y + 130).
			item.setPosition(x + 32 + (i % 5) * 72, y + 55 + (i / 5) * 75);
			item.showCount = true;
			item.draw(canvas, paint);
		}
		for (int i = 0; i < equippedItems.size(); i++) {
			ShopItem item = (ShopItem) equippedItems.get(i);
			// Worn items share a single row at y + 300.
			item.setPosition(x + 32 + i * 72, y + 300);
			item.draw(canvas, paint);
		}
		// Shows for 4 frames and hides for 4, about 160 ms each at 40 ms a frame.
		if (selectedItem != null && game.frame % 8 < 4) {
			canvas.drawBitmap(GameImages.selectionFrame, selectedItem.x - 3, selectedItem.y - 3, paint);
		}
		Hero hero = game.hero;
		String text = ("等级" + hero.level + "  经验" + hero.exp + "/" + hero.maxExp + "|生命" + hero.hp + "/" + hero.maxHp
				+ "  魔法" + hero.mana + "/" + hero.maxMana + "|攻击" + hero.getAttack() + "  防御" + hero.getDefense()
				+ "  速度" + hero.getSpeed() + "  金币" + gold);
		if (!text.equals(stats)) {
			stats = text;
			statsPanel.setText(text);
		}
		statsPanel.draw(canvas, 0);
		if (skillSelected) {
			infoLabel.draw(canvas, 0);
		} else if (selectedItem != null) {
			selectedItem.drawTooltip(canvas);
		}
		bagButton.draw(canvas, paint);
		equipButton.draw(canvas, paint);
		closeButton.draw(canvas, paint);
	}

	@Override
	public void update() {
		if (shown) {
			bagButton.update();
			equipButton.update();
			closeButton.update();
		}
	}

	@Override
	public boolean onTouchDown(float tx, float ty) {
		if (!shown) {
			return false;
		}
		ShopItem before = selectedItem;
		// Copies the list, so an item's handler may change bagItems during the loop.
		for (Object o : new ArrayList(bagItems)) {
			((ShopItem) o).onTouchDown(tx, ty);
		}
		for (Object o : new ArrayList(equippedItems)) {
			((ShopItem) o).onTouchDown(tx, ty);
		}
		if (selectedItem != before) {
			skillSelected = false;
		}
		bagButton.onTouchDown(tx, ty);
		equipButton.onTouchDown(tx, ty);
		closeButton.onTouchDown(tx, ty);
		return false;
	}

	@Override
	public boolean onTouchUp(float tx, float ty) {
		if (shown) {
			bagButton.onTouchUp(tx, ty);
			equipButton.onTouchUp(tx, ty);
			closeButton.onTouchUp(tx, ty);
		}
		return false;
	}
}
