/*
 * Cancel button used by the skill confirmation dialog: cancels it, then clears the shop's selected
 * item and dialog reference.
 */
package app.game.main.act.hud;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	final ShopPanel shop; CancelClickListener(ShopPanel shop) {this.shop=shop;
	} @Override
	public final void onClick(DialogInterface dialog, int which) {
																	dialog.cancel();
	shop.selectedItem = null;
	shop.dialog = null;
}
}
