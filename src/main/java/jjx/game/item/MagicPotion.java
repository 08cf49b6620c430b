/*
 * Provides a shop magic potion with levels 0 to 2. The level picks the image, price (500, 1600 or
 * 4000) and mana gained (2500, 8000 or 20000). draw() sizes the item from its bitmap and prints
 * the stack count once per request while the player state panel is shown. setVisible() builds a
 * tooltip showing the buy price in the shop or a quarter price when selling. The price is colored
 * by whether the player's gold covers it.
 */
package jjx.game.item;

import engine.core.GameUtil;
import engine.ui.TextStyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.game.main.act.hud.GameView;
import app.game.main.act.hud.PlayerState;
import jjx.game.res.GameImages;

/*
 * 商店里的魔法药水，级别越高增加的魔法值越多，价格也越高
 */
public  final class MagicPotion extends ShopItem{
	/**
	 * 魔法药水的名称
	 */
	public static final  String[] POTION_NAMES={"初级魔法药水",
													"中级魔法药水",
													"高级魔法药水"};
	public MagicPotion(GameView game) {
		super(game);
		setName("mp");
	
	}

	@Override
	public void draw(Canvas c,final Paint p) {
		Bitmap img = null;
		
		switch(level) {
		case 0:
			img = GameImages.potionLow;
			break;
		case 1:
			img = GameImages.potionMid;
			break;
		case 2:
			img = GameImages.potionHigh;
			break;
		}
	
		
		// Size is taken from the bitmap for the current level on each draw.
		this.width = img.getWidth();
		this.height = img.getHeight();
		c.drawBitmap(img, this.x,this.y, p);
		//需要时绘制出数量
		if(showCount) {
			if(game.playerState!=null && game.playerState.isShown()) {
				 TextStyle st = new TextStyle(20);
				 st.paint.setColor(Color.WHITE);
				 st.paint.setAntiAlias(true);
				 st.paint.setStyle(Paint.Style.FILL_AND_STROKE);
				 GameUtil.drawText(c,""+count, x+(width-st.measureText(""+count))/2.0F,  y+height-8,Color.WHITE ,Color.TRANSPARENT,st.paint);
			}
			// Cleared after drawing, so the count shows only when showCount is set again.
			showCount = false;
		}
	}
	

	/**
	 * 当商品获得焦点时，打开说明文字
	 */
	@Override
	public void setVisible(boolean b) {
		super.setVisible(b);
		if (isVisible()) {
			int charge = 0;				//价格
			
			String state = null;
			//购买状态
			if(game.shopPanel.isShown()) {
				state = "购买";
				charge = this.getPrice();
			}
			//出售状态
			if(game.playerState.isShown()) {
				state = "卖出";
				charge = this.getPrice() / 4;
			}
			//判断是否有足够的钱
			String color = PlayerState.gold < charge ? "0xf75b06" : "0xffffff";
			// For example, a level 1 potion reads +8000 mana, with a buy price of 1600 or a sell
			// price of 400.
			String str = "<0xaa0000" + POTION_NAMES[this.level] + ">|" 
	    			+ "<0xaaaaaa" + "魔法" + "+" + this.getManaAmount() + "|" 
	    			+ "<" + color + state + "价格:" + charge +"金币";
			
			showText(str);
			
		}
	}
	@Override
	public void update(){}

	@Override
	public int getPrice() {
		int price = 0;
		switch(this.level) {
	    case 0:
	    	price=500;
	    	
	    	break;
	    case 1:
	    	price=1600;
	        break;
	    case 2:
	    	price=4000;

	        break;
	    }
		return price;
	}

	/**
	 * 药水增加的魔法值
	 * */

	public int getManaAmount() {
		int mana =0;
		
	    switch(this.level) {
	    case 0:
	    	mana=2500;
	    	break;
	    case 1:
	    	mana=8000;
	        break;
	    case 2:
	    	mana=20000;
	        break;
	    
	    	
	    }
		return mana;
	}
}
