/*
 * Confirms a gold purchase: adds the item to the bag, charges its price, clears the selection,
 * refreshes the renderer and closes the dialog.
 */
package app.game.main.act.hud;

import android.content.DialogInterface;

import engine.core.GameUtil;

import jjx.game.item.ShopItem;

final class BuyConfirmClickListener implements DialogInterface.OnClickListener {
	final ShopPanel shop; private final ShopItem item;
BuyConfirmClickListener(ShopPanel shop, ShopItem item) {this.shop=shop;
this.item = item;
}

@Override
public final void onClick(DialogInterface dialog, int which) {
	shop.addToBag(item);
	GameUtil.showToast("购买成功!请查看背包");
	// This reads selectedItem's price, so it has to run before selectedItem is set to null below.
	PlayerState.gold -= shop.selectedItem.getPrice();

	shop.selectedItem = null;

	shop.game.renderer.refresh();
	dialog.cancel();
	shop.dialog = null;
}
}
