/*
 * A four-tier boots item whose level picks a bitmap, speed bonus, price and level requirement; it
 * draws and builds tooltips the same way as the other ShopItem subclasses here, but its tooltip
 * reports only speed. The tooltip is rebuilt each time setVisible(true) runs and reads the
 * player's gold then, so the price colour reflects gold at selection time.
 */
package jjx.game.item;

import engine.core.GameUtil;
import engine.ui.TextStyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.game.main.act.hud.GameView;
import jjx.game.res.GameImages;

public final class Boots extends ShopItem {

	public static final String itemNames[] = {
			"霸铁鞋履:用铁反复捶打而成的鞋履",
			"绝铜鞋履:用绝色铜水浇铸而成的鞋履",
			"狂银鞋履:银河中的水银浇铸而成的鞋履",
			"龙金鞋履:龙族始祖部分龙鳞所化"
			};
	
	public Boots(GameView game) {
		super(game);
		setName("fujiao");
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		Bitmap bitmap = null;
		switch (level) {
		case 0:
			bitmap = GameImages.bootsIron;
			break;
		case 1:
			bitmap = GameImages.bootsCopper;
			break;
		case 2:
			bitmap = GameImages.bootsSilver;
			break;
		case 3:
			bitmap = GameImages.bootsGold;
		default:
			break;
		}
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		canvas.drawBitmap(bitmap, x, y, paint);
		// showCount is a one-shot flag cleared after every draw, so the owner must set it again
		// before each frame that should show the count; the count is centred as x + (width -
		// textWidth) / 2, with its baseline 8 pixels above the bitmap bottom.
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
			String info;
			// The top tier, level 3, leaves out the buy/sell price segment, so its tooltip shows
			// no price.
			if (level == 3) {
				info = "<0xbbf3f7" + itemNames[level] + ">|<0xbfc2fa速度+" + getSpeed()
						+ "  等级需求:" + getLevelRequirement();
			} else {
				info = "<0xbbf3f7" + itemNames[level] + ">"
						+ "|<0xbfc2fa速度+" + getSpeed() + "  等级需求:"
						+ getLevelRequirement() + "|<"
						+ (game.playerState.gold < price ? "0xf75b06" : "0xffffff") + action
						+ "价格:" + price + "金币";
			}
			showText(info);
		}
	}
	
	@Override
	public int getPrice(){
		switch (level) {
		case 0:
			return 400;
		case 1:
			return 4000;
		case 2:
			return 10000;
		case 3:
			return 24000;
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
	public int getSpeed() {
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
}
