/*
 * Runs the shop and skill-upgrade screen drawn over the battle. setShown(true) loads the
 * background, places the text box and buttons from the panel's top-left corner, and fills a
 * 26-item grid shown five per row, three rows at a time. While the panel is shown, update moves
 * the four skill buttons into it. onButtonClick pages the grid, starts purchases and skill
 * upgrades, and closes the screen. Level-3 items are bought through the billing library and the
 * rest with gold through AlertDialogs. The dialog listener classes share dialog, selectedItem and
 * pendingItem with this panel and clear them when a dialog ends.
 */
package app.game.main.act.hud;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import engine.core.GameUtil;
import engine.ui.InfoPanel;
import engine.core.Layer;
import engine.core.SoundEffect;
import engine.ui.TextStyle;
import engine.ui.ButtonEvent;
import engine.ui.ClickListener;

import cn.cmgame.billing.api.GameInterface;

import jjx.game.res.GameImages;
import jjx.game.item.ArmGuard;
import jjx.game.item.Boots;
import jjx.game.item.ChestArmor;
import jjx.game.item.DragonSword;
import jjx.game.item.HealingPotion;
import jjx.game.item.Helmet;
import jjx.game.item.MagicPotion;
import jjx.game.item.ShopItem;
import game.billing.GameMenuView;

import java.util.ArrayList;

public final class ShopPanel extends Layer implements ClickListener {
	/**
	 * Static field, decoded when the panel opens and recycled and set to null when it closes; draw
	 * checks it for null.
	 */
	public static Bitmap background;
	private GameMenuView upButton;
	private GameMenuView downButton;
	private GameMenuView buyButton;
	private GameMenuView upgradeButton;
	private GameMenuView closeButton;
	/**
	 * Panel size and top-left corner, taken from the background each time the panel opens; every
	 * child position is an offset from positionX and positionY.
	 */
	public float height;
	public float positionX;
	public float positionY;

	/**
	 * Shop entries in reading order, five per row, rebuilt on each open.
	 */
	private ArrayList items = new ArrayList();
	/**
	 * First visible row; three rows show at once, and the up and down buttons keep this value
	 * between 0 and 3.
	 */
	public int pageIndex;
	public GameView game;
	public String itemId = "";
	/**
	 * Reset to empty on each buy and filled per item name; for level-3 items it is the code
	 * doBilling receives.
	 */
	public String itemCode = "";
	public String priceText = "";
    public String itemName="";

	private boolean visible;
	/**
	 * The item chosen in the grid, or null; the buy paths and most dialog listeners set it back to
	 * null when a purchase ends.
	 */
	public ShopItem selectedItem;
	/**
	 * Skill slot 0 to 3 whose name, description and price the panel shows.
	 */
	public int selectedSlot;
	public InfoPanel infoPanel;
	
	public ShopPanel(GameView game) {
		this.game = game;
		// Starts hidden; setShown(false) has no bitmap to free yet, and it restores the HUD only
		// if a hero already exists and is not busy.
		setShown(false);
	}

	/**
	 * Opens one of two dialogs for a skill slot: an OK-only notice when gold is short, or a
	 * confirm/cancel dialog whose OK goes to SkillUpgradeClickListener.
	 */
	private void showSkillDialog(final int slot) {
		// Unlike the buy path, an open dialog is cancelled and replaced here instead of blocking
		// the new one.
		if (dialog != null) {
			dialog.cancel();
			dialog = null;
		}
		// A negative equippedSlots entry means the skill is not opened yet, so skillPrice applies;
		// otherwise upgradeCost applies, and the message wording switches to match.
		if (PlayerState.gold < (SpriteRegistry.equippedSlots[slot] < 0 ? SpriteRegistry.skillPrice(slot) : SpriteRegistry.upgradeCost(slot))) {
			dialog = new AlertDialog.Builder(GameView.activity).setTitle("提示").setMessage("需要" + (SpriteRegistry.equippedSlots[slot] < 0 ? SpriteRegistry.skillPrice(slot) : SpriteRegistry.upgradeCost(slot)) + "金币,金币不够无法" + (SpriteRegistry.equippedSlots[slot] < 0 ? "开启" : "升级")).setPositiveButton("确定", new SkillConfirmClickListener(this)).create();
			dialog.show();
			dialog.setOnKeyListener(new SkillKeyBlocker(this));
		} else {
			dialog = new AlertDialog.Builder(GameView.activity).setTitle("提示").setMessage((SpriteRegistry.equippedSlots[slot] < 0 ? "开启" : "升级") + "技能需要" + (SpriteRegistry.equippedSlots[slot] < 0 ? SpriteRegistry.skillPrice(slot) : SpriteRegistry.upgradeCost(slot)) + "金币,是否" + (SpriteRegistry.equippedSlots[slot] < 0 ? "开启" : "升级") + "?").setPositiveButton("确定", new SkillUpgradeClickListener(this, slot)).setNegativeButton("取消", new CancelClickListener(this)).create();
			dialog.show();
			// Key events are swallowed, and the cancel listener clears the selection and dialog
			// however the dialog gets cancelled.
			dialog.setOnKeyListener(new PurchaseKeyBlocker(this));
			dialog.setOnCancelListener(new DialogCancelListener(this));
		}
	}

	@Override
	public final void onButtonClick(ButtonEvent event) {
		// Every click plays the sound first, whichever button it came from.
		game.sound.play(SoundEffect.CLICK);

		if (event.getSource() == upButton) {
			// Clamped so up on row 0 stays at 0 and down on row 3 stays at 3; with 26 items, rows
			// 3 to 5 are the last view.
			pageIndex--;
			if (pageIndex <= 0) {
				pageIndex = 0;
			}
		}
		if (event.getSource() == downButton) {

			pageIndex++;
			if (pageIndex >= 3) {
				pageIndex = 3;
			}
		}
		if (event.getSource() == buyButton) {
			if (selectedItem != null) {
				// A new ShopItem of the selected kind is built here; equipment names also set
				// itemCode, the type id, priceText and itemName, while potions leave itemCode
				// empty.
				ShopItem port = null;
				itemCode = "";
				if (selectedItem.getName().equals("fujia")) {
					port = new ChestArmor(this.game);
					itemId="fujia";
					GameView.itemTypeId=8;
					itemCode = "008";
					priceText = "4";
					itemId="付费4元即可获得龙金护甲！";
                    itemName="龙金护甲";
				}
				if (selectedItem.getName().equals("fujian")) {
					port = new ArmGuard(this.game);
					itemId="fujian";
					GameView.itemTypeId=7;
					priceText = "4";
					itemCode = "007";
					itemId="付费4元即可获得龙金护臂！";
                    itemName="龙金护臂";

				}
				if (selectedItem.getName().equals("fujiao")) {
					port = new Boots(this.game);
					itemId="付费2元即可获得龙金鞋履！";
					GameView.itemTypeId=5;
					itemCode = "005";
					priceText = "2";
                    itemName="龙金鞋履";
				}
				if (selectedItem.getName().equals("fushou")) {
					port = new DragonSword(this.game);
					itemId="fushou";
					GameView.itemTypeId=9;
					priceText = "3";
					itemCode = "009";
					itemId="付费3元即可获得龙金龙剑！";
                    itemName="龙金龙剑";
				}

				if (selectedItem.getName().equals("hp")) {
					port = new HealingPotion(this.game);
				}
				if (selectedItem.getName().equals("mp")) {
					port = new MagicPotion(this.game);
				}

				if (selectedItem.getName().equals("toukui")) {
					port = new Helmet(this.game);
					itemId="toukui";
					GameView.itemTypeId=6;
					priceText = "3";
					itemCode = "006";
					itemId="付费3元即可获得龙金头盔！";
                    itemName="龙金头盔";
				}

				// The new item takes the level of the selected grid entry, and that level picks
				// the payment path below.
				port.level = selectedItem.level;

				// Kept on the panel because BillingCallback adds it to the bag later, when the
				// billing result arrives.
				pendingItem = port;
				// Level 3 is paid through the billing library with itemCode, so a level-3 "fujia"
				// bills code "008"; levels 0 to 2 are paid in gold.
				if (pendingItem.level == 3) {
					GameInterface.doBilling(GameView.activity, true, true, itemCode, new BillingCallback(this));
				} else if (PlayerState.gold < pendingItem.getPrice()) {
					// While any dialog is open, another buy tap does nothing.
					if (dialog != null) {
						return;
					}
					dialog = new AlertDialog.Builder(GameView.activity).setTitle("提示").setMessage("你包裹里的金币为" + PlayerState.gold + ",金币不够无法购买").setPositiveButton("确定", new NoCoinsClickListener(this)).create();
					dialog.show();
					dialog.setOnKeyListener(new NoCoinsKeyBlocker(this));
				} else if (pendingItem.getName().equals("hp") || pendingItem.getName().equals("mp")) {


					// Potions bought with enough gold skip the confirmation dialog and go straight
					// to game.usePotion.
					game.usePotion();
				} else {
					if (dialog != null) {
						return;
					}

					 dialog = new AlertDialog.Builder(GameView.activity).setTitle("提示").setMessage("购买此物品需要" + selectedItem.getPrice() + "金币,是够购买?").setPositiveButton("确定", new BuyConfirmClickListener(this, port)).setNegativeButton("取消", new BuyCancelClickListener(this)).create();
                     dialog.show();
					 dialog.setOnKeyListener(new BuyKeyBlocker(this));
				}

			} else {
				GameUtil.showToast("没用选中物品！！请点击想要购买的物品！！");
			}
			
		}
		if (event.getSource() == upgradeButton) {
			// Each slot sets its own itemCode, from "008" for slot 0 up to "011" for slot 3; any
			// other selectedSlot opens nothing.
			switch (selectedSlot) {
			case 0:
				itemCode = "008";
				showSkillDialog(0);

				break;
			case 1:
				itemCode = "009";

				showSkillDialog(1);
				break;
			case 2:
				itemCode = "010";

				showSkillDialog(2);

				break;
			case 3:
				itemCode = "011";

				showSkillDialog(3);
			}

		}
		if ((event.getSource() == closeButton) &&
				(this.visible)) {
			setShown(false);
			// The battle goes on, unless the menu that opened the shop still holds it.
			game.world.setPaused(game.menuPanel.isShown());

		}
	}

	/**
	 * Stacks by both name and level. If the bag holds a level-1 Helmet with count 2, buying
	 * another level-1 Helmet makes the count 3, while a level-2 Helmet is added as a new entry
	 * with count 1. The loop stops at the first match.
	 */
	public final void addToBag(ShopItem item) {
		boolean isItemOld = false;
		for (int i = 0; i < game.playerState.bagItems.size(); i++) {
			ShopItem value = (ShopItem) game.playerState.bagItems.get(i);
			if (value.getName().equals(item.getName())) {
				if (item.level == value.level) {
					isItemOld = true;
					value.count += 1;
					break;
				}
			}
		}
		if (!isItemOld) {
			item.count = 1;
			game.playerState.bagItems.add(item);
		}
	}

	/**
	 * Showing loads the background, lays out the text box and five buttons, and rebuilds the item
	 * list. Hiding frees the background and may put the battle HUD back.
	 */
	public final void setShown(boolean state) {
		this.visible = state;
		if (!this.visible) {
			if (background != null) {
				background.recycle();
				background = null;
				System.out.println("exit shop");
			}
		} else {
			try {
				
				// The previous bitmap is recycled before decoding, so reopening does not hold two
				// copies.
				if (background != null) {
					background.recycle();
					background = null;
				}
				background = GameUtil.decodeAsset(this.game.getContext(), "jinengshengjidaoju01.jpg");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// The text box's and the buttons' offsets below are measured from the panel's top-left
			// corner, which centres the background on the screen.
			this.width = background.getWidth();
		   this.height = background.getHeight();
		   this.positionX = ((this.game.screenWidth - this.width) / 2.0F);
		   this.positionY = ((this.game.screenHeight - this.height) / 2.0F);
			infoPanel=new InfoPanel((int)(positionX+534.0F),(int)positionY+265,241,143);
			
			infoPanel.reset();
			infoPanel.setTextStyle(new TextStyle(20));
			infoPanel.setText(SpriteRegistry.skillDescriptions[selectedSlot]);
		   this.buyButton = new GameMenuView("button_goumai",
											 (ArrayList) SpriteRegistry.loadedSprites.get(SpriteRegistry
							.indexOfScene("button_goumai")), this.game);

		   this.buyButton.setSize(124, 43);
		   this.buyButton.setPosition(this.positionX + 420.0F, this.positionY + 447.0F);
		   this.buyButton.clickListener = this;
		   this.upButton = new GameMenuView("button_xiangshang",
											(ArrayList) SpriteRegistry.loadedSprites.get(SpriteRegistry
							.indexOfScene("button_xiangshang")), this.game);
		   this.upButton.setSize(124, 43);
		   this.upButton.setPosition(this.positionX + 435.0F, this.positionY + 88.0F);
		   this.upButton.clickListener = this;
		   this.downButton = new GameMenuView("button_xiangxia",
											  (ArrayList) SpriteRegistry.loadedSprites.get(SpriteRegistry
							.indexOfScene("button_xiangxia")), this.game);

		   this.downButton.setSize(124, 43);
		   this.downButton.setPosition(this.positionX + 435.0F, this.positionY + 238.0F);
		   this.downButton.clickListener = this;
		   this.upgradeButton = new GameMenuView("button_shengji",
												 (ArrayList) SpriteRegistry.loadedSprites.get(SpriteRegistry
							.indexOfScene("button_shengji")), this.game);

		   this.upgradeButton.setSize(124, 43);
		   this.upgradeButton.setPosition(this.positionX + 658.0F, this.positionY + 429.0F);
		   this.upgradeButton.clickListener = this;
     	   this.closeButton = new GameMenuView("button_zfanhui",
											   (ArrayList) SpriteRegistry.loadedSprites.get(SpriteRegistry
							.indexOfScene("button_zfanhui")), this.game);

		   this.closeButton.setSize(47, 47);
		   // Placed from the screen's bottom-right corner rather than from the panel.
		   this.closeButton.setPosition(this.game.screenWidth - 23.0F, this.game.screenHeight - 23.0F);
		   this.closeButton.clickListener = this;
		   // Cleared first so that repeated opens do not duplicate entries. The order is hp and mp
		   // at levels 0 to 2, then helmet, chest armor, arm guard, sword and boots at levels 0 to
		   // 3: 3 + 3 + 5 × 4 = 26 entries.
		   items.clear();
		   HealingPotion hp = new HealingPotion(this.game);
		   hp.level = 0;
		   items.add(hp);
		   hp = new HealingPotion(this.game);
		   hp.level = 1;
		   items.add(hp);
		   hp = new HealingPotion(this.game);
		   hp.level = 2;
		   items.add(hp);
		   MagicPotion mp = new MagicPotion(game);
		   mp.level = 0;
		   items.add(mp);
		   mp = new MagicPotion(game);
		   mp.level = 1;
		   items.add(mp);
		   mp = new MagicPotion(game);
		   mp.level = 2;
		   items.add(mp);
		   Helmet tk = new Helmet(game);
		   tk.level = 0;
		   items.add(tk);
		   tk = new Helmet(game);
		   tk.level = 1;
		   items.add(tk);
		   tk = new Helmet(game);
		   tk.level = 2;
		   items.add(tk);
		   tk = new Helmet(game);
		   tk.level = 3;
		   items.add(tk);
		   ChestArmor fj = new ChestArmor(game);
		   fj.level = 0;
		   items.add(fj);
		   fj = new ChestArmor(game);
		   fj.level = 1;
		   items.add(fj);
		   fj = new ChestArmor(game);
		   fj.level = 2;
		   items.add(fj);
		   fj = new ChestArmor(game);
		   fj.level = 3;
		   items.add(fj);
           ArmGuard fb=new ArmGuard(game);
           fb.level=0;
           items.add(fb);
           fb = new ArmGuard(game);
           fb.level=1;
           items.add(fb);
           fb = new ArmGuard(game);
           fb.level=2;
           items.add(fb);
           fb = new ArmGuard(game);
           fb.level=3;
           items.add(fb);
           
           DragonSword ds=new DragonSword(game);
           ds.level=0;
           items.add(ds);
           ds = new DragonSword(game);
           ds.level=1;
           items.add(ds);
           ds = new DragonSword(game);
           ds.level=2;
           items.add(ds);
           ds = new DragonSword(game);
           ds.level=3;
           items.add(ds);
           Boots fo=new Boots(game);
           fo.level=0;
           items.add(fo);
           fo = new Boots(game);
           fo.level=1;
           items.add(fo);
           fo = new Boots(game);
           fo.level=2;
           items.add(fo);
           fo = new Boots(game);
           fo.level=3;
           items.add(fo);
  }
		// Runs only after hiding, and only while a hero exists and is not busy. The skill buttons
		// go back to slotPositions and show only for slots with equippedSlots >= 0, and the
		// joystick and attack button return, undoing what update changed.
		if ((game.hero != null) && (!visible) && (!game.hero.isBusy())) {
			game.renderer.reset();
			this.game.skillButtons[0].setPosition(GameView.slotPositions[0][0], GameView.slotPositions[0][1]);
			this.game.skillButtons[1].setPosition(GameView.slotPositions[1][0], GameView.slotPositions[1][1]);
			this.game.skillButtons[2].setPosition(GameView.slotPositions[2][0], GameView.slotPositions[2][1]);
			this.game.skillButtons[3].setPosition(GameView.slotPositions[3][0], GameView.slotPositions[3][1]);
			for (int i = 0; i < SpriteRegistry.equippedSlots.length; i++) {
				this.game.skillButtons[i].setVisible(SpriteRegistry.equippedSlots[i] >= 0);
			}
			this.game.joystick.setVisible(true);
			this.game.attackButton.setVisible(true);

			return;
		}
	}

	@Override
	public final boolean onTouchDown(float touchX, float touchY) {
		// Touch-down reaches only the visible rows: at pageIndex 3 the loop covers indexes 15 up
		// to min(26, 30), so 15 to 25.
		if (visible) {
			buyButton.onTouchDown(touchX, touchY);
			upButton.onTouchDown(touchX, touchY);
			downButton.onTouchDown(touchX, touchY);
			upgradeButton.onTouchDown(touchX, touchY);
			closeButton.onTouchDown(touchX, touchY);
			for (int i = pageIndex * 5; i < Math.min(items.size(), (pageIndex + 3) * 5); i++) {
				((ShopItem) items.get(i)).onTouchDown(touchX, touchY);
			}
		}
		return false;
	}

	@Override
	public final boolean onTouchMove(float touchX, float touchY) {
		if (visible) {
			buyButton.onTouchMove(touchX, touchY);
			upButton.onTouchMove(touchX, touchY);
			downButton.onTouchMove(touchX, touchY);
			upgradeButton.onTouchMove(touchX, touchY);
			closeButton.onTouchMove(touchX, touchY);
			// Move and up events go to every item in the list, visible or not.
			for (int i = 0; i < items.size(); i++) {
				((ShopItem) items.get(i)).onTouchMove(touchX, touchY);
			}
		}
		return false;
	}

	@Override
	public final boolean onTouchUp(float touchX, float touchY) {
		if (visible) {
			buyButton.onTouchUp(touchX, touchY);
			upButton.onTouchUp(touchX, touchY);
			downButton.onTouchUp(touchX, touchY);
			upgradeButton.onTouchUp(touchX, touchY);
			closeButton.onTouchUp(touchX, touchY);
			for (int i = 0; i < items.size(); i++) {
				((ShopItem) items.get(i)).onTouchUp(touchX, touchY);
			}
		}
		return false;
	}

	/**
	 * Counts draws from 0 to 7 to time the blinking selection frame.
	 */
	public int animFrame;
	/**
	 * The shop's single tracked dialog, or null; the listener classes set it back to null when
	 * their dialog ends, which lets the buy path open a new one.
	 */
	public AlertDialog dialog;
	/**
	 * The item being bought, read later by BillingCallback.
	 */
	public ShopItem pendingItem;
	public float width;

	@Override
	public final void update() {
		if (visible) {
			// The buttons exist only once setShown(true) has built them.
			if (buyButton != null) {
				buyButton.update();
				upButton.update();
				downButton.update();
				upgradeButton.update();
				closeButton.update();
			}
			for (int i = 0; i < items.size(); i++) {
				((ShopItem) items.get(i)).update();
			}
			// Once getProgress() is exactly 1.0, the four skill slots move into the panel and are
			// forced visible and enabled, and the side panels are hidden. setShown(false) undoes
			// this.
			if (getProgress() == 1.0F) {
				this.game.skillButtons[0].setPosition(this.positionX + 590.0F, this.positionY + 90.0F);
				this.game.skillButtons[1].setPosition(this.positionX + 711.0F, this.positionY + 89.0F);
				this.game.skillButtons[2].setPosition(this.positionX + 590.0F, this.positionY + 184.0F);
				this.game.skillButtons[3].setPosition(this.positionX + 711.0F, this.positionY + 180.0F);
				for (int i = 0; i < this.game.skillButtons.length; i++) {
					this.game.skillButtons[i].setVisible(true);
					this.game.skillButtons[i].setAlpha(255);
					this.game.skillButtons[i].setEnabled(true);
				}
				this.game.joystick.setVisible(false);
				this.game.attackButton.setVisible(false);

			}
			// Re-centred every frame on the middle of the panel's current position and size.
			setCenter(
					new PointF(
					this.positionX + this.width / 2.0F,
							this.positionY + this.height / 2.0F));
			return;
		}
	}

	@Override
	public final void draw(Canvas g, Paint p) {
		if (visible) {
			if (background != null) {
				g.drawBitmap(background, positionX, positionY, p);
				// The first pass positions every item relative to pageIndex, hidden rows too. With
				// 26 items there are 26/5 + 1 = 6 rows. Item 7 is row 1, column 2, so at pageIndex
				// 0 it sits at positionX+176, positionY+130, and at pageIndex 1 at positionY+55.
				for (int i = 0; i < items.size() / 5 + (items.size() % 5 > 0 ? 1 : 0); i++) {
					for (int j = 0; j < 5; j++) {
						int itemIndex = i * 5 + j;
						if (itemIndex <= items.size() - 1)
						{
							ShopItem value = (ShopItem) items.get(itemIndex);
                            value.setPosition(positionX + 32 + j * 72, positionY + 55 + (i - pageIndex) * 75);
						
						}
					}
				}
				// The frame is drawn while animFrame is 0 to 3, so it shows on four of every eight
				// draws.
				animFrame += 1;
				animFrame %= 8;

				// Only rows pageIndex to pageIndex+2 are drawn; the index check skips the empty
				// cells of the last row.
				for (int i = pageIndex; i < pageIndex + 3; i++) {
					for (int j = 0; j < 5; j++) {
						int itemIndex = i * 5 + j;

						if (itemIndex <= items.size() - 1)
						{
							ShopItem value = (ShopItem) items.get(itemIndex);
							value.draw(g, p);
							if ((selectedItem != null) &&
									(selectedItem.equals(value))) {
								selectedItem.drawTooltip(g);
								Paint paint = new Paint();

								// blinking selection frame around the chosen item
								if (animFrame < 4) {
									// Drawn 3 pixels up and left of the item's own position so the
									// frame surrounds it.
									g.drawBitmap(GameImages.selectionFrame, this.positionX + 29.0F + j * 72, this.positionY + 52.0F + (i - this.pageIndex) * 75, paint);
								}
							}
						}
					}
				}
				GameUtil.drawNumber(g, GameImages.coinIcon,PlayerState.gold, -25, (int)positionX+200, (int)positionY+430,41,40,2, p);
                
				upButton.draw(g, p);
                downButton.draw(g, p);
                buyButton.draw(g, p);
                TextStyle st=new TextStyle(18);
                st.paint.setColor(Color.WHITE);
                TextStyle tx=new TextStyle(20);
                // An equippedSlots entry holds the level minus one: 0 reads as level 1, and a
                // negative entry reads as not activated.
                String text=(SpriteRegistry.equippedSlots[selectedSlot]>=0?(SpriteRegistry.skillNames[selectedSlot]+":当前技能等级"+(SpriteRegistry.equippedSlots[selectedSlot]+1)):(SpriteRegistry.skillNames[selectedSlot]+":"+"技能还没有激活"));
                upgradeButton.draw(g, p);
                closeButton.draw(g, p);
               GameUtil.drawText(g, text, (int)(positionX+536), (int)positionY+274, 0xFFFBB020, 0xFF000000, tx.paint);      
               // Drawn last, over everything else on the panel.
               infoPanel.draw(g, 0);
		}
	  }
	}

	public final boolean isShown() {
		return visible;
	}
}
