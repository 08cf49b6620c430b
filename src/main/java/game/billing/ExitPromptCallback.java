/*
 * Handles the exit prompt that the return button opens when the game view's state is -1.
 * Cancelling restores and resumes the game view; confirming finishes the activity, saves and
 * exits.
 */
package game.billing;

import cn.cmgame.billing.api.GameInterface;

import engine.core.Input;
import app.game.main.act.hud.GameActivity;
import app.game.main.act.hud.GameView;

final class ExitPromptCallback implements GameInterface.GameExitCallback {

				final GameMenuView owner;

				ExitPromptCallback(GameMenuView gamemenuview) {
					owner = gamemenuview;
				}

				public final void onCancelExit() {
					GameView.activity.setContentView(GameActivity.gameView);

					GameActivity.gameView.resume();
				}

				public final void onConfirmExit() {
					GameView.activity.finish();
					// Saving has to come before System.exit(0), which ends the process at once.
					GameActivity.saveProgress(Input.context);
					System.exit(0);
				}
			}
