/*
 * A four-tier chest armour item where level picks the bitmap, defence, price and level
 * requirement; it has no attack or speed override, so those come back as 0 from ShopItem. Drawing
 * records the bitmap size for touch bounds, and selection through setVisible builds a tooltip from
 * the getters and sends it to showText.
 */
package jjx.game.item;

import engine.core.GameUtil;
import engine.ui.TextStyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.game.main.act.hud.GameView;
import jjx.game.res.GameImages;

public final class ChestArmor extends ShopItem {

	public static final String itemNames[] = {
			"霸铁护甲:用铁反复捶打而成的护甲",
			"绝铜护甲:用绝色铜水浇铸成护甲",
			"狂银护甲:银河中的水银浇铸成的护甲",
			"龙金护甲:龙族始祖部分龙鳞所化"
			};
	
	public ChestArmor(GameView game) {
		super(game);
		setName("fujia");
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		Bitmap bitmap = null;
		switch (level) {
		case 0:
			bitmap = GameImages.armorIron;
			break;
		case 1:
			bitmap = GameImages.armorCopper;
			break;
		case 2:
			bitmap = GameImages.armorSilver;
			break;
		case 3:
			bitmap = GameImages.armorGold;
		default:
			break;
		}
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		canvas.drawBitmap(bitmap, x, y, paint);
		if (showCount == true) {
			if (game.playerState != null && game.playerState.isShown()) {
				TextStyle ts = new TextStyle(20);
				ts.paint.setColor(0xFFFFFFFF);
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
				price = getPrice() / 4;
			}
			String info;
			if (level == 3) {
				info = "<0xbbf3f7" + itemNames[level] + ">|<0xbfc2fa防御+" + getDefense() + "  等级需求:"
						+ getLevelRequirement();
			} else {
				// Segments are joined with '|', each opening with '<' and a hex colour; the price
				// segment picks between two colours by comparing the player's gold to the price,
				// e.g. 700 gold against a tier-0 buy price of 800 takes the first colour.
				info = "<0xbbf3f7" + itemNames[level] + ">"
						+ "|<0xbfc2fa防御+" + getDefense() + "  等级需求:"
						+ getLevelRequirement() + ">"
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
			return 100;

		case 1:
			return 300;

		case 2:
			return 600;
				
		case 3:
			return 1500;
		default:
			break;
		}
		return 0;
	}
	
	/**
	 * The sell value is a quarter of this (see setVisible), so tier 3 sells for 50000 / 4 = 12500.
	 */
	@Override
	public int getPrice(){
		switch (level) {
		case 0:
			return 800;
		case 1:
			return 8000;
		case 2:
			return 20000;
		case 3:
			return 50000;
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

}
