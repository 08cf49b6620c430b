/*
 * Cancels the dialog it is attached to; GameMenuView uses it as the negative button of the restart
 * confirmation.
 */
package game.billing;

import android.content.DialogInterface;

final class CancelDialogListener implements android.content.DialogInterface.OnClickListener {

				final GameMenuView owner;

				CancelDialogListener(GameMenuView gamemenuview) {
					owner = gamemenuview;
				}

				@Override
				public final void onClick(DialogInterface dialoginterface, int i) {
					dialoginterface.cancel();
				}
			}
