package game.billing;

import cn.cmgame.billing.api.GameInterface;

import engine.core.Input;
import app.game.main.act.hud.GameActivity;
import app.game.main.act.hud.GameScene;

final class ExitPromptCallback implements GameInterface.GameExitCallback {

				final GameMenuView owner;

				ExitPromptCallback(GameMenuView gamemenuview) {
					owner = gamemenuview;
				}

				public final void onCancelExit() {
					GameScene.activity.setContentView(GameActivity.gameView);

					GameActivity.gameView.resume();
				}

				public final void onConfirmExit() {
					GameScene.activity.finish();
					System.exit(0);
					GameActivity.release(Input.touchState);
				}
			}
