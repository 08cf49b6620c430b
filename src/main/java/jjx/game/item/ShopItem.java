/*
 * Base for every item the shop and player panels show: it keeps the item's tier, stack count,
 * screen position and drawn size, and turns touches inside that rectangle into a selection on
 * whichever of the shop panel or player-state panel is shown. Selecting an item calls
 * setVisible(false) on the previous selection and setVisible(true) on this one; subclasses
 * override setVisible to build tooltip text and call showText, which places the InfoPanel at an
 * offset from the open panel. drawTooltip then paints it while visible is set, and the stat
 * getters return neutral defaults for subclasses to override.
 */
package jjx.game.item;

import engine.ui.InfoPanel;
import engine.core.Layer;
import engine.ui.TextStyle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.game.main.act.hud.GameView;

public class ShopItem extends Layer {

	public int level;

	public int count;

	/** The price this one item was given at, such as the gifts' 0. */
	public int price;
	
	public int width, height;
	
	public float x,y;

	public boolean showCount;

	private boolean visible;

	private boolean pressed;

	public GameView game;

	public final int slotFirst = 0;

	public final int slotSecond = 1;

	public final int slotThird = 2;
	
	private InfoPanel tooltip;

	public ShopItem(GameView game) {
		this.game = game;
		tooltip = new InfoPanel();
		tooltip.setTextStyle(new TextStyle(20));
	}

	/**
	 * Built fresh from x, y and the width and height that subclasses set during draw, so it is
	 * empty until the item has been drawn once.
	 */
	private RectF getBounds() {
		return new RectF(x, y, x+width, y+height);
	}

	public final void drawTooltip(Canvas canvas) {
		if (visible) {
			tooltip.draw(canvas, 0);
		}
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
	}

	@Override
	public void update() {
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	public final void showText(String info) {
		if (game.shopPanel.isShown()) {
			tooltip.setText(info, (int)game.shopPanel.positionX+22, (int)game.shopPanel.positionY + 280, 460, 130);
		}
		if (game.playerState.isShown()) {
			tooltip.setText(info, (int)game.playerState.x+533, (int)game.playerState.y + 265, 246, 182);
			game.playerState.tooltipReset = false;
		}
	}
	
	
	public final boolean isVisible() {
		return visible;
	}
	
	public final void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public final boolean onTouchDown(float x, float y) {
		if (getBounds().contains(x, y)) {
			pressed = true;
			if (game.shopPanel.isShown()) {
				if (game.shopPanel.selectedItem != null) {
					game.shopPanel.selectedItem.setVisible(false);
				}
				game.shopPanel.selectedItem = this;
				game.shopPanel.selectedItem.setVisible(true);
			}
			if (game.playerState.isShown()) {
				if (game.playerState.selectedItem != null) {
					game.playerState.selectedItem.setVisible(false);
				}
				game.playerState.selectedItem = this;
				game.playerState.selectedItem.setVisible(true);
				// find which list holds this item to enable the matching button
				int type = -1;
				// The equipped-list scan runs after the bag scan and overwrites type, so an item
				// found in both counts as equipped; an item in neither leaves type at -1 and both
				// buttons as they were.
				for (int i = 0,size = game.playerState.bagItems.size(); i < size; i++) {
					if (game.playerState.bagItems.get(i).equals(this)) {
						type = slotFirst;
						break;
					}
				}
				for (int i = 0; i < game.playerState.equippedItems.size(); i++) {
					if (game.playerState.equippedItems.get(i).equals(this)) {
						type = slotSecond;
						break;
					}
				}
				switch (type) {
				case slotFirst:
					game.playerState.bagButton.setEnabled(true);
					game.playerState.equipButton.setEnabled(false);
					break;
				case slotSecond:
					game.playerState.bagButton.setEnabled(false);
					game.playerState.equipButton.setEnabled(true);
				default:
					break;
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public final boolean onTouchMove(float x, float y) {
		// Dragging off the item drops the pressed state but returns false, so the move is not
		// consumed.
		if (!getBounds().contains(x, y)) {
			pressed = false;
		}
		return false;
	}

	@Override
	public final boolean onTouchUp(float x, float y) {
		if (getBounds().contains(x, y)) {
			pressed = false;
			return true;
		}
		return false;
	}
	
	public int getDefense(){
		return 0;
	}
	
	public int getPrice(){
		return 0;
	}
	
	public int getLevelRequirement(){
		return 1;
	}
	
	public int getAttack(){
		return 0;
	}
	
	public int getSpeed(){
		return 0;
	}

}
