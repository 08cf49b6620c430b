/*
 * Cancel button of the gold-purchase confirmation dialog: it closes the dialog and clears the
 * shop's selected item and dialog reference.
 */
package app.game.main.act.hud;

import android.content.DialogInterface;

final class BuyCancelClickListener implements DialogInterface.OnClickListener {
							final ShopPanel shop; BuyCancelClickListener(ShopPanel shop) {this.shop=shop; } @Override
							public final void onClick(DialogInterface dialog, int which) {
																																																																																			dialog.cancel();
							shop.selectedItem = null;
																	shop.dialog = null;
}
}
