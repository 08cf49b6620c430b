/*
 * Runs a one-shot visual effect, with behaviour picked by its name on every update. The
 * "effect_yaoshui" effect loops above the hero and is removed from the effect layer after
 * hasElapsed(30). The "logosprite" effect plays once, then after hasElapsed(80) leaves the top
 * layer and switches the game to state -1. Any other effect plays once, then is removed from the
 * effect layer and set to state -3. The "effect_shengji" effect is also snapped to the hero's
 * position each frame.
 */
package game.billing;

import android.graphics.Canvas;
import android.graphics.Paint;

import engine.core.GameUtil;
import jjx.game.base.BaseView;
import app.game.main.act.hud.GameView;

import java.util.ArrayList;

public final class EffectSprite extends BaseView {

	/**
	 * 游戏对象
	 */
	public GameView game;
    public EffectSprite(String tag,  ArrayList frames,
                        final GameView g) {
        super(tag, frames, g);
        game = g;
        this.setState(0);
    }

    @Override
    public void draw(Canvas g, Paint paint) {
    	super.draw(g, paint);
	}

    @Override
    public void update() {
    	System.out.println(""+this.getName());
    	if(this.getName().equals("effect_yaoshui")) {
    		animate(this.state, true);
            posX = game.hero.posX;
            // The effect is lifted half its own size plus 60 above the hero's posY.
            posY = game.hero.posY - this.getSize() / 2;
            posY -= 60;
            if (hasElapsed(30)) {
               game.effectLayer.remove(this);
            }
		}
    	else if (this.getName().equals("logosprite")) {
			 if (animate(0,false)) {
				  if(hasElapsed(80)) {
			         // 移除
			        game.topLayer.remove(this);
			        game.changeState(-1);
				  }
            }
		}else {
            if (animate(0, false)) {
               game.effectLayer.remove(this);
               this.setState(-3);
            }
		}

        //升级
        if (this.getName().equals("effect_shengji")) {
            // This runs after the animation step, so on its final frame the effect is still moved
            // onto the hero after being removed.
            posX = game.hero.posX;
            posY = game.hero.posY;
        }
        if (this.getName().equals("effect_yinhua") && this.tick == GameUtil.randomInt(0, 12)) {
        	int  effcetIndex= game.frame;
        }
        
        
    }

}
