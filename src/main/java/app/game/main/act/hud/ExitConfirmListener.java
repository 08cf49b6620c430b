/*
 * Handles the exit dialog's confirm button according to the game view's exitMode. A value of -1
 * saves progress and ends the process, 1 switches the view to state 3, and any other value does
 * nothing.
 */
package app.game.main.act.hud;

import android.content.DialogInterface;

import engine.core.Input;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    final GameActivity activity;

    ExitConfirmListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        if (GameActivity.gameView.exitMode == -1) {
            GameActivity.saveProgress(Input.context);
            System.exit(0);
        }
        if (GameActivity.gameView.exitMode == 1) {
            GameActivity.gameView.changeState(3);
        }
    }
}
