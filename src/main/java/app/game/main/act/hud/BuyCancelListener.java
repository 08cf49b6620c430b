/*
 * Handles the cancel button of the purchase-confirmation dialog. It closes the dialog and clears
 * the shop panel's selected item, so no purchase stays pending.
 */
package app.game.main.act.hud;

import android.content.DialogInterface;

final class BuyCancelListener implements DialogInterface.OnClickListener {
    final BuyAmountListener owner;

    BuyCancelListener(BuyAmountListener buyAmountListener) {
        owner = buyAmountListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        owner.owner.shopPanel.selectedItem = null;
    }
}
