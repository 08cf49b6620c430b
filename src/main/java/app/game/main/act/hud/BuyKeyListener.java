/*
 * Key listener for the purchase dialog. It reports every key as handled, so no key, back included,
 * reaches the dialog's default handling.
 */
package app.game.main.act.hud;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BuyKeyListener implements DialogInterface.OnKeyListener {
    final BuyAmountListener owner;

    BuyKeyListener(BuyAmountListener buyAmountListener) {
        owner = buyAmountListener;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return true;
    }
}
