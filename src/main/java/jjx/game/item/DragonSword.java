/*
 * A four-tier sword item whose level picks the bitmap, attack bonus, price and level requirement,
 * with drawing and tooltip logic shaped like the other equipment classes. Its level requirements
 * run 1 to 4, unlike the 1, 8, 15, 20 used by the armour pieces here.
 */
package jjx.game.item;

import engine.core.GameUtil;
import engine.ui.TextStyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.game.main.act.hud.GameView;
import jjx.game.res.GameImages;

public final class DragonSword extends ShopItem {

	public static final String itemNames[] = {
			"霸铁龙剑:用铁反复捶打而成的龙剑",
			"绝铜龙剑:用绝色铜水浇铸成的龙剑",
			"狂银龙剑:银河中的水银浇铸成的龙剑",
			"龙金龙剑:龙族始祖部分龙鳞所化"
			};
	
	public DragonSword(GameView game) {
		super(game);
		setName("fushou");
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		Bitmap bitmap = null;
		switch (level) {
		case 0:
			bitmap = GameImages.swordIron;
			break;
		case 1:
			bitmap = GameImages.swordCopper;
			break;
		case 2:
			bitmap = GameImages.swordSilver;
			break;
		case 3:
			bitmap = GameImages.swordGold;
		default:
			break;
		}
		// Width and height feed getBounds in ShopItem, so hit-testing uses the size of whichever
		// tier bitmap was drawn last.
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
			// action and price stay null and 0 unless one of the two panels is shown; the
			// player-state check runs last, so it decides when both are up.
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
				info = "<0xbbf3f7" + itemNames[level] + ">" + "|<0xbfc2fa攻击力+" + getAttack()
						+ "   等级需求:" + getLevelRequirement();
			} else {
				info = "<0xbbf3f7" + itemNames[level] + ">" + "|<0xbfc2fa攻击力+"
						+ getAttack() + "   等级需求:" + getLevelRequirement() 
						+ "|<" + (game.playerState.gold < price ? "0xf75b06" : "0xffffff") + action
						+ "价格:" + price + "金币";
			}
			showText(info);
		}
	}
	
	@Override
	public int getPrice(){
		switch (level) {
		case 0:
			return 1000;
			
		case 1:
			return 10000;
			
		case 2:
			return 25000;
			
		case 3:
			return 75000;
			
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
			return 2;

		case 2:
			return 3;
			
		case 3:
			return 4;
			
		default:
			return 0;
		}
	}
	
	/**
	 * Attack grows faster than linearly with tier, 100, 320, 810, 1800, while the price goes 1000,
	 * 10000, 25000, 75000.
	 */
	@Override
	public int getAttack() {
		switch (level) {
		case 0:
			return 100;

		case 1:
			return 320;

		case 2:
			return 810;
			
		case 3:
			return 1800;
			
		default:
			return 0;
		}
	}
}
