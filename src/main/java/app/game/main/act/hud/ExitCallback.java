/*
 * Receives the billing SDK's exit-prompt outcome. Cancelling puts the game view back as content
 * and resumes it. Confirming finishes the activity, saves progress and ends the process.
 */
package app.game.main.act.hud;

import cn.cmgame.billing.api.GameInterface;

import engine.core.Input;

final class ExitCallback implements GameInterface.GameExitCallback {
    final GameActivity activity;

    ExitCallback(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public final void onCancelExit() {
        this.activity.setContentView(GameActivity.gameView);
        GameActivity.gameView.resume();
    }

    public final void onConfirmExit() {
        this.activity.finish();
        GameActivity.saveProgress(Input.context);
        System.exit(0);
    }
}
