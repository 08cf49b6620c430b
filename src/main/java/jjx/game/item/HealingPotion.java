/*
 * A three-tier healing potion item: level 0 to 2 picks the bitmap, heal amount and price. Unlike
 * the equipment classes it has no level requirement override, and its tooltip always carries a
 * price segment.
 */
package jjx.game.item;

import engine.core.GameUtil;
import engine.ui.TextStyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.game.main.act.hud.GameView;
import jjx.game.res.GameImages;

public final class HealingPotion extends ShopItem {

	/**
	 * Only three entries, so level must stay within 0 to 2 here, one tier fewer than the equipment
	 * classes.
	 */
	public static final String itemNames[] = {
			"初级生命药水",
			"中级生命药水",
			"高级生命药水"
			};

	public HealingPotion(GameView game) {
		super(game);
		setName("hp");
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		Bitmap bitmap = null;
		switch (level) {
		case 0:
			bitmap = GameImages.potionSmall;
			break;
		case 1:
			bitmap = GameImages.potionMedium;
			break;
		case 2:
			bitmap = GameImages.potionLarge;
			break;
		default:
			break;
		}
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
				price = getPrice() / 4;
			}
			// Built on every selection, so the sell quarter, e.g. 1600 / 4 = 400 for tier 1, is
			// taken from getPrice each time.
			showText("<0xaa0000" + itemNames[level] + ">|<0xaaaaaa生命+" + getHealAmount() + "|<"
					+ (game.playerState.gold < price ? "0xf75b06" : "0xffffff") + action + "价格:"
					+ price + "金币");
		}
	}

	@Override
	public int getPrice() {
		switch (level) {
		case 0:
			return 500;

		case 1:
			return 1600;
		
		case 2:
			return 4000;

		default:
			break;
		}
		return 0;
	}
	
	/**
	 * Not an override of ShopItem, so callers need a HealingPotion reference to read it. Each tier
	 * heals five times its buy price, e.g. 500 gives 2500 and 4000 gives 20000.
	 */
	public final int getHealAmount() {
		switch (level) {
		case 0:
			return 2500;

		case 1:
			return 8000;

		case 2:
			return 20000;
			
		default:
			return 0;
		}
	}
}
