/*
 * Returns true for every key, so the not-enough-gold dialog swallows all key presses, Back
 * included, until its button is tapped.
 */
package app.game.main.act.hud;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class NoCoinsKeyBlocker implements DialogInterface.OnKeyListener {
										final ShopPanel shop; NoCoinsKeyBlocker(ShopPanel shop) {this.shop=shop; } @Override
										public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
																																													return true;
}
}
