/*
 * Swallows every key event on the skill not-enough-gold dialog, so only its OK button closes it.
 */
package app.game.main.act.hud;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SkillKeyBlocker implements DialogInterface.OnKeyListener {
	final ShopPanel shop; SkillKeyBlocker(ShopPanel shop) {this.shop=shop;
	} @Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
																							return true;
}
}
