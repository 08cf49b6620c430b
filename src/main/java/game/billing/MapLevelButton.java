/*
 * Handles a level-select button on the map. update() maps selectedState to an enabled flag and an
 * animation row. The state field then moves through 0 (idle loop), 1 (pressed at alpha 150, going
 * to 2 when the animation reports done), 2 (single play) and 3 (back to 0 at full alpha). A click
 * stores index minus 1 as the game's stageIndex and opens stages below 18 by closing the map and
 * calling changeState(1). Stage 1 is gated: once stageFinished[23] is set and stageFinished[29] is
 * not, a billing request with a PayCallback runs instead, unless the activation flag for that code
 * is already set. Stages 18 and 19 open the level panel on page 0 or 1.
 */
package game.billing;

import cn.cmgame.billing.api.GameInterface;

import java.util.ArrayList;

import engine.core.SoundEffect;
import engine.ui.ButtonEvent;
import app.game.main.act.hud.DialogueScene;
import app.game.main.act.hud.GameView;

public final class MapLevelButton extends  GameMenuView{
	
	
	/** 选中状态值 */
	private int selectedState = 0;
	/** The level, from 1. */
	public int index;
	public MapLevelButton(String tag, ArrayList frames, GameView game) {
		super(tag, frames, game);
	}

	@Override
	public void update() {
		if (isVisible()) {
            int nextState;
            switch (selectedState) {
	            case 0:
	                setEnabled(false);
	                nextState = 0;
	                break;
	            case 1:
	                setEnabled(true);
	                nextState = 1;
	                break;
	            case 2:
	                setEnabled(true);
	                nextState = 2;
	                break;
	            default:
	                nextState = 0;
	                break;
            }
            switch (state) {
	            case 0:
	                animate(nextState, true);
	                break;
	            case 1:
	                if(animate(nextState, true)) {
                        this.setState(2);
	                }
	                setAlpha(150);
	                break;
	            case 2:
	                animate(nextState, false);
	                break;
	            case 3:
	                if(animate(nextState, true)) {
		                 this.setState(0);
		                 setAlpha(255);
	                }
	                break;
            }
		}


	}
	
	@Override
	public void onButtonClick(ButtonEvent evt) {
        if (evt.getLabel().equals("map_level_button")) {
            // Clicks are ignored while a dialogue is active.
            if (game.dialogue != null && game.dialogue.isActive()) {
                return;
            }
            if (!game.levelPanel.isShown()) {
                game.sound.play(SoundEffect.CLICK);
                // For example, a button with index 2 gives stageIndex 1, the gated stage, and
                // index 19 gives 18, which opens panel page 0.
                game.stageIndex =  this.getIndex()-1;
                if (game.stageIndex < 18) {
                    if (game.stageIndex == 1)
                    {
                        if (DialogueScene.stageFinished[23]) {
                        	if (!DialogueScene.stageFinished[29]) {
                        		 //如果原来没有订购过
	                            if (!GameInterface.getActivateFlag("000")) {

		                               // Nothing else happens on this path. The stage opens only
		                               // if PayCallback receives a success result.
		                               GameInterface.doBilling(GameView.activity, true, false, "000", new PayCallback(this));
	                            }

							} else {
                           		game.mapOpen = false;
                              
                            	game.changeState(1);
        					}
                        } else {
                       		game.mapOpen = false;
                        	game.changeState(1);
    					}
                    } else {
                   		game.mapOpen = false;
                    	game.changeState(1);
					}
                } 
            }
            // These checks also run when the level panel is already shown. In that case stageIndex
            // has not been updated and holds its earlier value.
            if (game.stageIndex == 18) {
	            game.levelPanel.setShown(true, 0);
            }
            if (game.stageIndex == 19) {
	            game.levelPanel.setShown(true, 1);
            }
        }
	}
	
	
	
	/**
	 * 设置选中状态
	 * 
	 * @param s 选中状态值
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * Takes effect on the next update() while the button is visible.
	 */
	public void setSelectedState(int s) {
        selectedState = s;
	}

}
