/*
 * An arm-guard shop item with four tiers chosen by the inherited level field, each tier mapping to
 * its own bitmap, defence, attack, price and level requirement through parallel switches. draw
 * paints the tier bitmap at (x, y), records its size so the base class can hit-test touches, and
 * can stamp the stack count. setVisible is called by ShopItem.onTouchDown on selection; it builds
 * the tooltip text from the same getters and hands it to showText.
 */
package jjx.game.item;

import engine.core.GameUtil;
import engine.ui.TextStyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.game.main.act.hud.GameView;
import jjx.game.res.GameImages;

public final class ArmGuard extends ShopItem {

	/**
	 * Indexed directly by level in setVisible, so it must keep one entry per tier, 0 to 3, in the
	 * same order as the switches.
	 */
	public static final String itemNames[] = {
			"霸铁护臂:用铁反复捶打而成的护臂",
			"绝铜护臂:用绝色铜浇铸成的护臂",
			"狂银护臂:银河中的水银浇铸成的护臂",
			"龙金护臂:龙族始祖部分龙鳞所化"
			};
	
	public ArmGuard(GameView game) {
		super(game);
		setName("fujian");
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		Bitmap bitmap = null;
		switch (level) {
		case 0:
			bitmap = GameImages.armGuardIron;
			break;
		case 1:
			bitmap = GameImages.armGuardCopper;
			break;
		case 2:
			bitmap = GameImages.armGuardSilver;
			break;
		case 3:
			bitmap = GameImages.armGuardGold;
		default:
			break;
		}
		// Storing the bitmap size here is what gives getBounds in ShopItem a non-zero area; until
		// the first draw, width and height stay 0 and no touch lands on the item.
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		canvas.drawBitmap(bitmap, x, y, paint);
		if (showCount == true) {
			if (game.playerState != null && game.playerState.isShown()) {
				TextStyle ts = new TextStyle(20);
				ts.paint.setColor(0XFFFFFFFF);
				ts.paint.setAntiAlias(true);
				ts.paint.setStyle(Paint.Style.FILL_AND_STROKE);
				GameUtil.drawText(canvas, count + "", x + (width - ts.measureText("" + count))
						/ 2, y + height - 8, 0XFFFFFFFF, 0, ts.paint);
			}
			showCount = false;
		}
	}

	@Override
	public void update() {
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (isVisible()) {
			String action = null;
			int price = 0;
			if (game.shopPanel.isShown()) {
				action = "购买";
				price = getPrice();
			}
			if (game.playerState.isShown()) {
				action = "卖出";
				// Checked after the shop test, so if both panels are shown the sell label and
				// quarter price win; for tier 1 that is 6000 / 4 = 1500.
				price = getPrice() / 4;
			}
			String info;
			if (level == 3) {
				info = "<0xbbf3f7" + itemNames[level] + ">|<0xbfc2fa防御+" + getDefense()
						+ "   攻击力+" + getAttack() + "   等级需求:"
						+ getLevelRequirement();
			} else {
				info = "<0xbbf3f7" + itemNames[level] + ">"
						+ "|<0xbfc2fa防御+" + getDefense() + "   攻击力+"
						+ getAttack() + "   等级需求:" + getLevelRequirement()
						+ "|<"
						+ (game.playerState.gold < price ? "0xf75b06" : "0xffffff") + action + "价格:"
						+ price + "金币";
			}
			showText(info);
		}
	}

	@Override
	public int getDefense() {
		switch (level) {
		case 0:
			return 10;

		case 1:
			return 20;

		case 2:
			return 30;
			
		case 3:
			return 40;
		default:
			break;
		}
		return 0;
	}
	
	@Override
	public int getPrice(){
		switch (level) {
		case 0:
			return 600;
		case 1:
			return 6000;
		case 2:
			return 12000;
		case 3:
			return 36000;
		default:
			break;
		}
		return 0;
	}

	@Override
	public int getLevelRequirement() {
		switch (level) {
		case 0:
			return 1;

		case 1:
			return 8;

		case 2:
			return 15;
			
		case 3:
			return 20;
			
		default:
			return 0;
		}
	}
	
	@Override
	public int getAttack() {
		switch (level) {
		case 0:
			return 30;

		case 1:
			return 60;

		case 2:
			return 120;
			
		case 3:
			return 360;
			
		default:
			return 0;
		}
	}
}
