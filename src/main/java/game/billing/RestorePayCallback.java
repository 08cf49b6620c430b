/*
 * Billing result for reviving a hero. Code 1 restores full HP and mana, resets and revives the
 * hero, saves, and sets action 0. Any other code shows a toast, changes the game to state 3 and
 * saves.
 */
package game.billing;

import cn.cmgame.billing.api.GameInterface;

import engine.core.GameUtil;

final class RestorePayCallback implements GameInterface.IPayCallback {

	final Hero hero;
	
	RestorePayCallback(Hero owner) {
		this.hero = owner;
	}

	public void onResult(int resultCode, String resultMessage, Object extra) {
		switch (resultCode) {
			case 1:
				// 计费成功
				hero.setHp(hero.maxHp);
				hero.setMana(hero.maxMana);
				hero.resetState();
				hero.game.world.revive(hero);
				hero.game.renderer.save();
				hero.game.renderer.save();
				hero.setAction(0);
				break;
			case 2:
				// 计费失败
				GameUtil.showLongToast("复活失败,返回地图关卡界面!");
				hero.game.changeState(3);
				hero.game.renderer.save();
				break;
			default:
				GameUtil.showLongToast("复活失败,返回地图关卡界面!");
				hero.game.changeState(3);
				hero.game.renderer.save();
				break;
		}
	}

}
