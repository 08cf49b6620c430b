package app.game.main.act.hud;

import android.content.DialogInterface;

import engine.core.GameUtil;

/**
 * Confirms opening or raising a skill in the shop: takes its price, opens the skill (level 0) or
 * raises it by one, shows its button, saves and closes the prompt.
 */
final class SkillUpgradeClickListener implements DialogInterface.OnClickListener {
	final ShopPanel shop;
	private final int slot;

	SkillUpgradeClickListener(ShopPanel shop, int slot) {
		this.shop = shop;
		this.slot = slot;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		boolean opening = SpriteRegistry.equippedSlots[slot] < 0;
		PlayerState.gold -= opening ? SpriteRegistry.skillPrice(slot) : SpriteRegistry.upgradeCost(slot);
		SpriteRegistry.equippedSlots[slot]++;
		shop.game.skillButtons[slot].setVisible(true);
		GameUtil.showToast(opening ? "技能开启成功!" : "技能升级成功!");
		shop.game.renderer.save();
		dialog.cancel();
		shop.dialog = null;
	}
}
