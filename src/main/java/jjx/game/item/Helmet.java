/*
 * Provides a shop helmet with levels 0 to 3. The level indexes fixed tables for the image, attack,
 * defense, price, level requirement and name. draw() resizes the item to its bitmap each frame and
 * prints the stack count only once per request, while the player state panel is shown. When the
 * item becomes visible, setVisible() builds the tooltip text for showText(). It shows the full
 * price while the shop panel is open and a quarter of it when selling from the player state panel,
 * in a different color when gold is short. Level 3 omits the price.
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

public  final class Helmet extends ShopItem{
	
		/**
		 * 头盔的名称
		 */
		public static final  String[] HELMET_NAMES={"霸铁头盔:用铁反复捶打而成的头盔",
												"绝铜头盔:用绝色铜水七七四十九天浇铸而成的头盔",
												"狂银头盔:天上银河中的水银千锤百炼而成的头盔",
												"龙金头盔:龙族始祖部分龙鳞所化龙族最高级的头盔"};
		public Helmet(GameView game) {
			super(game);
			setName("toukui");
		}
		
		@Override
		public void draw(Canvas c,final Paint p) {
			Bitmap img = null;
			
			switch(level) {
			case 0:
				img = GameImages.helmetIron;
				break;
			case 1:
				img = GameImages.helmetCopper;
				break;
			case 2:
				img = GameImages.helmetSilver;
				break;
			case 3:
				img = GameImages.helmetDragon;
				break;
			}
		
			
			// Width and height are reread from the current image, so the item's size follows its
			// level.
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
					 // The count is centered horizontally and drawn 8 above the image's bottom
					 // edge.
					 GameUtil.drawText(c,""+count, x+(width-st.measureText(""+count))/2.0F,  y+height-8,Color.WHITE ,Color.TRANSPARENT,st.paint);
				}
				// showCount is cleared after each draw, so the count appears only on frames where
				// it was set again.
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
				String str = null;
				
				
				switch(this.level) {
			    case 3:
			    	//最高级头盔不显示价格
			    	str = "<0xbbf3f7" + HELMET_NAMES[3] + ">|" 
							+ "<0xbfc2fa" + "攻击力" + "+" + this.getAttack() + " " 
							+ "防御" + this.getDefense() + " "+"等级需求:" + this.getLevelRequirement(); 
			    	break;
			    default:
			    	str = "<0xbbf3f7" + HELMET_NAMES[this.level] + ">|" 
							+ "<0xbfc2fa" + "攻击力" + "+" + this.getAttack() + " " 
							+ "防御" + this.getDefense() + " "+"等级需求:" + this.getLevelRequirement() + "|" 
							+ "<" + color + state +"价格:"+charge+"金币" ;
			    	break;
			    	
			    }
				showText(str);
				
			}
		}
		@Override
		public void update(){}

		@Override
		public int getAttack() {
			int attack = 0;
			
		    // For example, level 2 gives attack 60, defense 120, price 12000 and level requirement
		    // 15. Levels outside 0 to 3 give 0 in each getter.
		    switch(this.level) {
		    case 0:
		    	attack=20;
		    	break;
		    case 1:
		    	attack=40;
		        break;
		    case 2:
		    	attack=60;
		        break;
		    case 3:
		    	attack=80;
		        break;	
		    }
			return attack;
		}

		@Override
		public int getDefense() {
			int deafense = 0;
			
		    switch(this.level) {
		    case 0:
		    	deafense=30;
		    	break;
		    case 1:
		    	deafense=60;
		        break;
		    case 2:
		    	deafense=120;
		        break;
		    case 3:
		    	deafense=360;
		        break;
		    	
		    }
			return deafense;
		}

		
		@Override
		public int getPrice() {
			int price = 0;
			
		    switch(this.level) {
		    case 0:
		    	price=600;
		    	break;
		    case 1:
		    	price=6000;
		        break;
		    case 2:
		    	price=12000;
		        break;
		    case 3:
		    	price=36000;
		        break;	
		    }
			return price;
		}

		@Override
		public int getLevelRequirement() {
			int levelRequirement = 0;
			
		    switch(this.level) {
		    case 0:
		    	levelRequirement=1;
		    	break;
		    case 1:
		    	levelRequirement=8;
		        break;
		    case 2:
		    	levelRequirement=15;
		        break;
		    case 3:
		    	levelRequirement=20;
		        break;		
		    }
			return levelRequirement;
		}


}
