/*
 * Click handler that cancels the dialog it is attached to and does nothing else.
 */
package app.game.main.act.hud;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {
    final GameActivity owner;

    CancelListener(GameActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
