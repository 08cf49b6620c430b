/*
 * Runs whenever the skill confirmation dialog is cancelled, by button or otherwise, and clears the
 * shop's selected item and dialog reference.
 */
package app.game.main.act.hud;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
	final ShopPanel shop; DialogCancelListener(ShopPanel shop) {this.shop=shop;
	} @Override
	public final void onCancel(DialogInterface dialog) {
																										shop.selectedItem = null;
	shop.dialog = null;
}
}
