/*
 * A touchable sprite button that also dispatches every menu and HUD button in the game scene. A
 * touch down inside its bounds records the pointer, starts the press animation and calls
 * onButtonPress. A touch up from the same pointer plays the release animation, then calls
 * onButtonRelease and, if the touch is still inside, onButtonClick. The handlers branch on the
 * button's label and drive the shared GameView: they change its state, open one overlay panel at a
 * time while pausing the world, cast skills, and start billing or exit flows through GameInterface
 * with this package's callback classes.
 */
package game.billing;

import android.app.AlertDialog;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import cn.cmgame.billing.api.GameInterface;

import java.util.ArrayList;

import engine.core.GameUtil;
import engine.core.Input;
import engine.core.SoundEffect;
import engine.ui.ButtonEvent;
import engine.ui.ClickListener;
import engine.ui.PressListener;
import engine.ui.ReleaseListener;
import app.game.main.act.hud.GameActivity;
import app.game.main.act.hud.GameView;
import app.game.main.act.hud.PlayerState;
import app.game.main.act.hud.SpriteRegistry;
import jjx.game.base.BaseView;

public class GameMenuView extends BaseView implements ButtonEvent, ClickListener,
		PressListener, ReleaseListener {

	/**
	 * Starts in animation state 0 and registers itself as its own click, press and release
	 * listener, so each instance routes its touches into the label dispatch below.
	 */
	public GameMenuView(String spriteName, ArrayList frames, GameView gamescene) {
		super(spriteName, frames, gamescene);
		scene = gamescene;
		this.setState(0);
		clickListener = this;
		pressListener = this;
		releaseListener = this;
		enabled = true;
	}

	public GameView scene;
	/**
	 * -1 means no pointer holds the button; otherwise it is the id of the pointer that pressed it.
	 */
	public int pointerId = -1;
	public boolean isPressed = false;// 是否按下
	public boolean canInvokeClick = true; // 是否可以点击
	public PressListener pressListener;
	public ReleaseListener releaseListener;
	private boolean enabled;// 是否可以使用
	public ClickListener clickListener;

	private boolean isInside(float x, float y) {
		return this.getBounds().contains((int) x, (int) y);
	}

	@Override
	public void onButtonClick(ButtonEvent src) {
		System.out.println();

		if (src.getLabel().equals("button_menu_set")) {
			System.out.println("alklejlwjerljwelkrjlwjrlkwjklrjklwrjkwlrjlwejrwljr");
			scene.changeState(8);
		}
		if (src.getLabel().equals("button_jj91")) {
			GameInterface.viewMoreGames(GameView.activity);

		}
		if (src.getLabel().equals("button_tuichuyouxi")) {
			GameInterface.exit(GameView.activity, new ExitGameCallback(this));//退出游戏计费

		}
		if (src.getLabel().equals("yuan_1")) {
			// 播放按钮按下音效
			scene.sound.play(SoundEffect.BUTTON_PRESS);
			// The three "yuan_" buttons send billing codes "002", "003" and "004"; on success
			// their callbacks raise every equipped skill slot by 1, 3 and 6 levels in turn.
			GameInterface.doBilling(GameView.activity, true, true, "002", new SkillUpgrade1PayCallback(this));

		}
		if (src.getLabel().equals("yuan_3")) {
			// 播放按钮按下音效
			scene.sound.play(SoundEffect.BUTTON_PRESS);
			GameInterface.doBilling(GameView.activity, true, true, "003", new SkillUpgrade3PayCallback(this));

		}
		if (src.getLabel().equals("yuan_5")) {
			// 播放按钮按下音效
			scene.sound.play(SoundEffect.BUTTON_PRESS);
			GameInterface.doBilling(GameView.activity, true, true, "004", new SkillUpgrade6PayCallback(this));

		}
		if (src.getLabel().equals("isQueButton")) {
			// 播放按钮按下音效
			scene.sound.play(SoundEffect.BUTTON_PRESS);
		}

		if (src.getLabel().equals("button_jinbi")) {
			scene.sound.play(SoundEffect.BUTTON_PRESS);
			scene.levelUpView.setShown(true);
			scene.world.setPaused(true);
		}

		// In state 3 this only closes the level-up view. In any other state it does nothing while
		// the shop, player state or settings panel is open, and otherwise closes the menu and
		// level-up views. In both cases the world is unpaused last.
		if (src.getLabel().equals("button_restgame")) {
			scene.sound.play(SoundEffect.BUTTON_PRESS);
			if (scene.state == 3) {
				if (scene.levelUpView.isShown()) {
					scene.levelUpView.setShown(false);
				}
			} else {
				if (scene.shopPanel.isShown() || scene.playerState.isShown() ||scene.settingsPanel.isShown()) {
					return;
				}
				if (scene.menuPanel.isShown()) {
					scene.menuPanel.setShown(false);
				}
				if (scene.levelUpView.isShown()) {
					scene.levelUpView.setShown(false);
				}
			}
			scene.world.setPaused(false);
		}

		if (src.getLabel().contains("playplus")) {

		}

		if (src.getLabel().equals("button_gamestart")) {
			scene.sound.play(SoundEffect.BUTTON_PRESS);
			// Without a save the game goes straight to state 5. With a save, a dialog asks first,
			// and ResetProgressListener wipes the stored progress before entering the same state
			// 5.
			if (!scene.renderer.hasSave) {
				scene.changeState(5);
			} else {
				new AlertDialog.Builder(GameView.activity).setTitle("提示").setMessage(
						"重新开始纪录将被清除").setPositiveButton("确定",
						new ResetProgressListener(this)).setNegativeButton("取消",
						new CancelDialogListener(this)).create().show();
			}
		}

		if (src.getLabel().equals("button_gamecontinue")) {
			// 播放按钮按下音效
			scene.sound.play(SoundEffect.BUTTON_PRESS);
			// 游戏继续
			scene.changeState(3);
		}

		if (src.getLabel().equals("button_continue")) {
			// 播放按钮按下音效
			scene.sound.play(SoundEffect.BUTTON_PRESS);
			scene.changeState(3);
		}
		if (src.getLabel().equals("button_gamehelp")) {
			// 播放按钮按下音效
			scene.sound.play(SoundEffect.BUTTON_PRESS);
			scene.changeState(-2);

		}

		if (src.getLabel().equals("button_tuichu")) {
			// 播放按钮按下音效
			scene.sound.play(SoundEffect.BUTTON_PRESS);
			// 退出游戏
			scene.changeState(-1);
		}

		if (src.getLabel().equals("button_gameabout")) {
			// 播放按钮按下音效
			scene.sound.play(SoundEffect.BUTTON_PRESS);
			scene.changeState(4);

		}

		if (src.getLabel().equals("button_agin")) {
			// 播放按钮按下音效
			scene.sound.play(SoundEffect.BUTTON_PRESS);
						scene.world.reset();
			scene.world.loadStage(0);
			scene.restartLevel();
		}

		// This is ignored while any overlay panel is open; otherwise only the dialog's positive
		// button changes the state, to 3.
		if (src.getLabel().equals("button_returnmap")) {
			if (scene.shopPanel.isShown() || scene.playerState.isShown() ||scene.settingsPanel.isShown()) {
				return;
			}
			new AlertDialog.Builder(GameView.activity).setTitle("提示").setMessage(
					"是否返回地图关卡选择界面？").setPositiveButton("确定",
					new ReturnMapConfirmListener(this)).setNegativeButton(
					"取消", new ReturnMapCancelListener(this)).create().show();
		}

		if (src.getLabel().equals("button_return")) {
			scene.sound.play(SoundEffect.BUTTON_PRESS);
			// At state -1 the exit prompt is shown. At state 3 an open level panel is closed
			// first, and a second press goes to -1. Any other state goes straight to -1.
			if (GameActivity.gameView.state == -1) {
				GameInterface.exit(GameView.activity, new ExitPromptCallback(this));//退出游戏计费
			} else {
				if (GameActivity.gameView.state == 3) {
					if (GameActivity.gameView.levelPanel.isShown()) {
						GameActivity.gameView.levelPanel.setShown(false, 0);
					} else {
						GameActivity.gameView.changeState(-1);
					}
				} else {
					scene.changeState(-1);
				}
			}
		}

		if (src.getLabel().equals("button_gameset")) {
			// 播放按钮按下音效
			scene.sound.play(SoundEffect.BUTTON_PRESS);
			if (scene.state == 2) {
				return;
			}
			// This guard, repeated for the shop and player state buttons, keeps at most one of the
			// three overlay panels open at a time.
			if (scene.shopPanel.isShown() || scene.playerState.isShown() ||scene.settingsPanel.isShown()) {
				return;
			}
			scene.world.setPaused(true);
			scene.settingsPanel.setShown(true);
		}
		if (src.getSource() == scene.settingsPanel.backButton) {
			scene.sound.play(SoundEffect.BUTTON_PRESS);
			// In state 8, which button_menu_set enters, back leads to state -1; otherwise it only
			// hides the settings panel.
			if (scene.state == 8) {
				scene.changeState(-1);
			} else if (scene.settingsPanel.isShown()) {
				scene.settingsPanel.setShown(false);
			}
		}
		if (src.getLabel().equals("button_shangdian")) {
			// 播放按钮按下音效
			scene.sound.play(SoundEffect.BUTTON_PRESS);
			if (scene.state == 2) {
				return;
			}
			if (scene.shopPanel.isShown() || scene.playerState.isShown() ||scene.settingsPanel.isShown()) {
				return;
			}
			scene.shopPanel.setShown(true);
			scene.world.setPaused(true);

		}

		if (src.getLabel().equals("button_baoguo")) {
			// 播放按钮按下音效
			scene.sound.play(SoundEffect.BUTTON_PRESS);
			if (scene.state == 2) {
				return;
			}
			if (scene.shopPanel.isShown() || scene.playerState.isShown() ||scene.settingsPanel.isShown()) {
				return;
			}
			scene.playerState.setShown(true);
			scene.world.setPaused(true);
		}

		if (src.getLabel().equals("button_gamemenu")) {
			// 播放按钮按下音效
			scene.sound.play(SoundEffect.BUTTON_PRESS);
			if (scene.state == 2) {
				return;
			}
			if (scene.levelUpView.isShown()) {
				return;
			}
			if (scene.shopPanel.isShown() || scene.playerState.isShown() ||scene.settingsPanel.isShown()) {
				return;
			}
			// The menu toggles only when no dialogue is active. The world's pause then follows the
			// new visibility: shown pauses the world and hidden resumes it.
			if (scene.dialogue == null || !scene.dialogue.isActive()) {
				scene.menuPanel.setShown(!scene.menuPanel.isShown());

				if (scene.menuPanel.isShown()) {
					scene.world.setPaused(true);
				} else {
					scene.world.setPaused(false);
				}
			}
		}

	}

	@Override
	public final void draw(Canvas graphics, Paint p) {
		super.draw(graphics, p);
	}

	@Override
	public final ButtonEvent getSource() {
		return this;
	}
	
	@Override
	public final String getLabel() {
		return getName();
	}

	/**
	 * 按钮按下逻辑
	 */
	@Override
	public final void onButtonPress(ButtonEvent src) {

		// Fire is held rather than clicked: firing turns on at press and turns off in
		// onButtonRelease.
		if (src.getLabel().equals("button_fire")) {

			scene.hero.firing = true;
		}

		if (src.getLabel().equals("button_skill_0")) {
			// While the player state or shop panel is open, a skill press only selects that slot
			// in both panels, shows its description in the visible panel and hides any popup. It
			// does not cast.
			if (scene.playerState.isShown() || scene.shopPanel.isShown()) {
				scene.playerState.selectedSkill = 0;
				PlayerState.skillSelected = true;
				scene.shopPanel.selectedSlot = 0;
				if (scene.playerState.isShown()) {
					scene.playerState.infoLabel.setText(SpriteRegistry.skillDescriptions[0]);
				} else {
					scene.shopPanel.infoPanel.setText(SpriteRegistry.skillDescriptions[0]);
				}
				if (scene.playerState.popup != null) {
					scene.playerState.popup.setShown(false);
				}
				return;
			}

			// A cast needs an unpaused world, a hero action other than 4 or -3, and mana at least
			// the cost. For example, mana 30 with cost 20 leaves 10, while mana 15 only shows a
			// toast.
			if (scene.world.isPaused()) {
				return;
			}

			if (scene.hero.action == 4) {
				return;
			}

			if (scene.hero.mana >= Hero.getSkillCost(0)) {
				if (scene.hero.action == 4
						|| scene.hero.action == -3) {
					return;
				}
				scene.hero.setMana(scene.hero.mana
						- Hero.getSkillCost(0));
				// Skills 0 to 3 set actions 14 to 17. The button is then dimmed to alpha 50 and
				// disabled; the upgrade payment callbacks are what restore alpha 255 and enable it
				// again.
				scene.hero.setAction(14);
				scene.hero.castSkill(0);
				scene.hero.skillCastTimes[0] = System.currentTimeMillis();
				scene.hero.skillActive[0] = true;
				scene.skillButtons[0].setAlpha(50);
				scene.skillButtons[0].enabled = false;
			} else {
				GameUtil.showToast("魔法值不够！！");
			}
		}

		if (src.getLabel().equals("button_skill_1")) {
			if (scene.playerState.isShown() || scene.shopPanel.isShown()) {
				PlayerState.skillSelected = true;
				scene.playerState.selectedSkill = 1;
				scene.shopPanel.selectedSlot = 1;
				if (scene.playerState.isShown()) {
					scene.playerState.infoLabel.setText(SpriteRegistry.skillDescriptions[1]);
				} else {
					scene.shopPanel.infoPanel.setText(SpriteRegistry.skillDescriptions[1]);
				}
				if (scene.playerState.popup != null) {
					scene.playerState.popup.setShown(false);
				}
				return;
			}

			if (scene.world.isPaused()) {
				return;
			}
			if (scene.hero.action == 4) {
				return;
			}
			if (scene.hero.mana >= Hero.getSkillCost(1)) {
				if (scene.hero.action == 4
						|| scene.hero.action == -3) {
					return;
				}
				scene.hero.setMana(scene.hero.mana
						- Hero.getSkillCost(1));
				scene.hero.setAction(15);
				scene.hero.castSkill(1);
				scene.hero.skillCastTimes[1] = System.currentTimeMillis();
				scene.hero.skillActive[1] = true;
				scene.skillButtons[1].enabled = false;
				scene.skillButtons[1].setAlpha(50);
			}

			else {
				GameUtil.showToast("魔法值不够！！");
			}
		}

		if (src.getLabel().equals("button_skill_2")) {
			if (scene.playerState.isShown() || scene.shopPanel.isShown()) {
				PlayerState.skillSelected = true;
				scene.playerState.selectedSkill = 2;
				scene.shopPanel.selectedSlot = 2;
				if (scene.playerState.isShown()) {
					scene.playerState.infoLabel.setText(SpriteRegistry.skillDescriptions[2]);
				} else {
					scene.shopPanel.infoPanel.setText(SpriteRegistry.skillDescriptions[2]);
				}
				if (scene.playerState.popup != null) {
					scene.playerState.popup.setShown(false);
				}
				return;
			}

			if (scene.world.isPaused()) {
				return;
			}

			if (scene.hero.action == 4) {
				return;
			}
			if (scene.hero.mana >= Hero.getSkillCost(2)) {
				if (scene.hero.action == 4
						|| scene.hero.action == -3) {
					return;
				}
				scene.hero.setMana(scene.hero.mana
						- Hero.getSkillCost(2));
				scene.hero.setAction(16);
				scene.hero.castSkill(2);
				scene.hero.skillCastTimes[2] = System.currentTimeMillis();
				scene.hero.skillActive[2] = true;
				scene.skillButtons[2].enabled = false;
				scene.skillButtons[2].setAlpha(50);
			}

			else {
				GameUtil.showToast("魔法值不够！！");
			}
		}

		if (src.getLabel().equals("button_skill_3")) {
			if (scene.playerState.isShown() || scene.shopPanel.isShown()) {
				PlayerState.skillSelected = true;
				scene.playerState.selectedSkill = 3;
				scene.shopPanel.selectedSlot = 3;
				if (scene.playerState.isShown()) {
					scene.playerState.infoLabel.setText(SpriteRegistry.skillDescriptions[3]);
				} else {
					scene.shopPanel.infoPanel.setText(SpriteRegistry.skillDescriptions[3]);
				}
				if (scene.playerState.popup != null) {
					scene.playerState.popup.setShown(false);
				}
				return;
			}

			if (scene.world.isPaused()) {
				return;
			}

			if (scene.hero.action == 4) {
				return;
			}
			if (scene.hero.mana >= Hero.getSkillCost(3)) {
				if (scene.hero.action == 4
						|| scene.hero.action == -3) {
					return;
				}
				scene.hero.setMana(scene.hero.mana
						- Hero.getSkillCost(3));
				scene.hero.setAction(17);
				scene.hero.castSkill(3);
				scene.hero.skillCastTimes[3] = System.currentTimeMillis();
				scene.hero.skillActive[3] = true;

				scene.skillButtons[3].setAlpha(50);
				scene.skillButtons[3].enabled = false;
			}

			else {
				GameUtil.showToast("魔法值不够！！");
			}
		}

	}

	public final void setEnabled(boolean enable) {
		enabled = enable;
	}

	@Override
	public final boolean onTouchDown(float x, float y) {
		if (!isVisible()) {
			return false;
		}
		if (!enabled) {
			return false;
		}
		if (isInside(x, y)) {
			pointerId = Input.currentPointerId;

			setState(1);
			isPressed = true;
			if (pressListener != null) {
				pressListener.onButtonPress(this);
			}
		}
		return false;
	}

	@Override
	public final void onButtonRelease(ButtonEvent src) {
		if (src.getLabel().equals("button_fire")) {

			scene.hero.firing = false;
		}
	}

	@Override
	public final boolean onTouchMove(float x, float y) {
		// Moving never cancels a press; onTouchUp checks the bounds again before it clicks.
		if (!isVisible()) {
			return false;
		}
		return false;
	}

	@Override
	public void setState(int state) {
		super.setState(state);
	}

	@Override
	public final boolean onTouchUp(float x, float y) {
		if (!isVisible()) {
			return false;
		}
		// Touch-ups from other pointers are ignored, so a second finger cannot release or click a
		// button that the first finger holds.
		if (pointerId == Input.currentPointerId) {
			pointerId = -1;
			if (isPressed) {
				setState(3);
			}
			canInvokeClick = true;
			isPressed = false;
			// A button disabled while held, as a cast skill is, still lets go of its press.
			if (!enabled) {
				return false;
			}

			if (releaseListener != null) {
				releaseListener.onButtonRelease(this);
			}
			// A release fires wherever the finger lifts, but a click also needs the touch-up to
			// land inside the bounds.
			if (isInside(x, y) && clickListener != null) {
				clickListener.onButtonClick(this);
			}
		}

		return false;
	}

	@Override
	public void update() {
		if (isVisible()) {

			// State 0 loops animation 0 at full alpha. State 1 plays the press animation at alpha
			// 150 and moves to 2 once animate returns true. State 2 holds animation 2 without
			// looping. State 3 returns to 0 at alpha 255 when its animation returns true.
			switch (state) {
				case 0: {
					animate(0, true);
					setAlpha(0xff);
				}
				break;
				case 1: {
					if (animate(1, true)) {
						setState(2);
					}
					setAlpha(150);
				}
				break;
				case 2: {
					animate(2, false);
				}
				break;
				case 3: {
					if (animate(3, true)) {
						setState(0);
						setAlpha(0xff);
					}
				}
				break;
			}

			setDrawPos(new PointF(posX, posY));
		}
	}

	@Override
	public final Rect getBounds() {
		// The rectangle is centred on (posX, posY); for example, posX 100, posY 50, width 40 and
		// height 20 give Rect(80, 40, 120, 60).
		return new Rect((int) (posX - getWidth() / 2),
				(int) (posY - getHeight() / 2), (int) (posX + getWidth() / 2),
				(int) posY + getHeight() / 2);

	}
}
