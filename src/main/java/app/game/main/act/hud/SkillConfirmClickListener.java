/*
 * OK button of the skill not-enough-gold dialog: closes it and clears the shop's dialog reference,
 * leaving the selected item as it is.
 */
package app.game.main.act.hud;

import android.content.DialogInterface;

final class SkillConfirmClickListener implements DialogInterface.OnClickListener {
	final ShopPanel shop; SkillConfirmClickListener(ShopPanel shop) {this.shop=shop;
	} @Override
	public final void onClick(DialogInterface dialog, int which) {
																		dialog.cancel();
																		shop.dialog = null;
}
}
