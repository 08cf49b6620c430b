/*
 * Consumes all key events on the skill confirmation dialog, so only its buttons can close it.
 */
package app.game.main.act.hud;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class PurchaseKeyBlocker implements DialogInterface.OnKeyListener {
	final ShopPanel shop; PurchaseKeyBlocker(ShopPanel shop) {this.shop=shop;
	} @Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
																					return true;
}
}
