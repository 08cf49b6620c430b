/*
 * Receives the billing library's pay result: code 1 adds the shop's pendingItem to the bag and
 * refreshes the view; any other code clears the selection and dialog.
 */
package app.game.main.act.hud;

import engine.core.GameUtil;

import cn.cmgame.billing.api.GameInterface;

final class BillingCallback implements GameInterface.IPayCallback {
	final ShopPanel shop; BillingCallback(ShopPanel shop) {this.shop=shop;
	}

	public final void onResult(int resultCode, String eventId, Object arg) {
		switch (resultCode) {
		case 1:

			shop.addToBag(shop.pendingItem);
			GameUtil.showToast("购买成功!请查看背包");
			shop.selectedItem = null;
			shop.game.renderer.refresh();
			break;
		case 2:
			shop.selectedItem = null;
			shop.dialog = null;
		default:

			shop.selectedItem = null;
			shop.dialog = null;
		}
	}
}
