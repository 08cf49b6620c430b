/*
 * Negative button of the return-to-map confirmation; it cancels the dialog and leaves the game
 * state unchanged.
 */
package game.billing;

import android.content.DialogInterface;

final class ReturnMapCancelListener implements android.content.DialogInterface.OnClickListener {

				final GameMenuView owner;

				ReturnMapCancelListener(GameMenuView gamemenuview) {
					owner = gamemenuview;
				}

				@Override
				public final void onClick(DialogInterface dialoginterface, int i) {
					dialoginterface.cancel();
				}
			}
