/*
 * Handles the billing result for the gated map stage. Result code 1 sets stageFinished[29], so
 * later clicks skip billing. It also closes the map, switches the game to state 1 and refreshes
 * the renderer. Any other code changes nothing.
 */
package game.billing;

import cn.cmgame.billing.api.GameInterface;

import engine.core.Renderer;
import app.game.main.act.hud.DialogueScene;
import app.game.main.act.hud.GameActivity;

/**
 * 计费回调
 */
 final class PayCallback implements GameInterface.IPayCallback {
	final MapLevelButton mapLevelButton;

	PayCallback(final MapLevelButton mapLevelButton) {
		this.mapLevelButton = mapLevelButton;
	}

	public void onResult(int resultCode, String BillingID, Object arg) {
		switch (resultCode) {
			// 成功订购
			case 1:
				GameActivity.gameView.mapOpen = false;
                                            
				GameActivity.gameView.changeState(1);
				DialogueScene.stageFinished[29] = true;
				Renderer.refresh();
				break;
			default:
				break;
		}
	}
}
