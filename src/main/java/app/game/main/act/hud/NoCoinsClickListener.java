/*
 * OK button of the not-enough-gold dialog: clears the selection, closes the dialog, drops the
 * shop's reference to it and shows a failure toast.
 */
package app.game.main.act.hud;

import android.content.DialogInterface;

import engine.core.GameUtil;

final class NoCoinsClickListener implements DialogInterface.OnClickListener {
								final ShopPanel shop; NoCoinsClickListener(ShopPanel shop) {this.shop=shop; } @Override
								public final void onClick(DialogInterface dialog, int which) {
								shop.selectedItem = null;
								dialog.cancel();
									shop.dialog = null;
								GameUtil.showToast("金币不够！购买失败");
}
}
