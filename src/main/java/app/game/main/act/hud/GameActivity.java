package app.game.main.act.hud;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.cmgame.billing.api.GameInterface;
import engine.core.Input;
import engine.core.Renderer;

/** The launcher activity: shows the GameView and turns the back key into the exit prompts. */
public final class GameActivity extends Activity {
	public static GameView gameView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Input.context = this;
		GameView.activity = this;
		gameView = new GameView(this);
		setContentView(gameView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		gameView.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		gameView.pause();
		saveProgress(this);
	}

	/** Saves the progress once a game has been started. */
	public static void saveProgress(Context context) {
		if (Renderer.hasSave) {
			Renderer.save();
		}
	}

	/**
	 * Back on the main menu asks the billing SDK to exit; elsewhere it asks whether to leave: in a
	 * stage for the map (exitMode 1), otherwise out of the game (exitMode -1).
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		if (gameView.state == -1) {
			GameInterface.exit(this, new ExitCallback(this));
		} else {
			new AlertDialog.Builder(this).setTitle("提示").setMessage(gameView.exitMode == 1 ? "是否返回地图关卡选择界面？" : "是否退出游戏？")
					.setPositiveButton("确定", new ExitConfirmListener(this)).setNegativeButton("取消", new CancelListener(this)).create().show();
		}
		return true;
	}
}
