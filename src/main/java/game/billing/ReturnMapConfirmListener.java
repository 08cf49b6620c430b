/*
 * Positive button of the return-to-map confirmation: it plays the button sound and changes the
 * owning view's scene to state 3.
 */
package game.billing;

import android.content.DialogInterface;

import engine.core.SoundEffect;

final class ReturnMapConfirmListener implements android.content.DialogInterface.OnClickListener {

				final GameMenuView owner;

				ReturnMapConfirmListener(GameMenuView gamemenuview) {
					owner = gamemenuview;
				}

				@Override
				public final void onClick(DialogInterface dialoginterface, int i) {
					owner.scene.sound.play(SoundEffect.BUTTON_PRESS);
					owner.scene.changeState(3);
				}
			}
