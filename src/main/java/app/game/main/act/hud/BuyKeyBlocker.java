/*
 * Returns true for every key, so the purchase confirmation dialog consumes key presses, Back
 * included, and only its buttons close it.
 */
package app.game.main.act.hud;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BuyKeyBlocker implements DialogInterface.OnKeyListener {
												final ShopPanel shop; BuyKeyBlocker(ShopPanel shop) {this.shop=shop; } @Override
												public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
																																																																																																																					return true;
}
}
