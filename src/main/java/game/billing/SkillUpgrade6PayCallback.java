/*
 * Billing result for the "yuan_5" button. Code 1 adds six levels to every equipped skill slot. It
 * also shows, enables and fully restores the alpha of each matching skill button, then clears the
 * shop dialog, refreshes and saves. Other codes leave everything as it was.
 */
package game.billing;

import cn.cmgame.billing.api.GameInterface;

import engine.core.GameUtil;
import app.game.main.act.hud.SpriteRegistry;

final class SkillUpgrade6PayCallback implements GameInterface.IPayCallback {

				final GameMenuView owner;

				SkillUpgrade6PayCallback(GameMenuView gamemenuview) {
					owner = gamemenuview;
				}

				public final void onResult(int resultCode, String resultMessage,
						Object extra) {
					switch (resultCode) {
					case 1:
						// 计费成功
						GameUtil.showToast("计费成功！！所有技能提升级6级!");
						for (int j = 0; j < SpriteRegistry.equippedSlots.length; j++) {
							owner.scene.skillButtons[j].setAlpha(255);// 标识按钮状态控制操作色彩透明度
							owner.scene.skillButtons[j].setVisible(true);
							owner.scene.skillButtons[j].setEnabled(true);
							// For example, a slot at level 2 becomes level 8.
							SpriteRegistry.equippedSlots[j]+=6;
						}
						owner.scene.shopPanel.dialog = null;
						owner.scene.renderer.refresh();
						owner.scene.renderer.save();
						break;
					default:
						break;
					}
				}
			}
