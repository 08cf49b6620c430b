/*
 * Provides a horizontal slider with a value from 0 to 1. The value maps to a knob offset across
 * the bar width minus the knob width. setY() must run before use, because it fixes x at 280 and
 * centers the knob. A touch-down inside the bar jumps the knob to center on the touch point, and
 * moves while dragging shift it by the finger's change in x, clamped to the bar. A layer named
 * "hp" or "mp" passes each new value to the matching Renderer ratio. draw() places the knob from
 * value, then draws value as a percentage and an icon to the right of the bar.
 */
package game.billing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.core.GameUtil;
import engine.core.Layer;
import engine.core.Renderer;
import app.game.main.act.hud.GameView;
import jjx.game.res.GameImages;

public  final class SliderBar extends Layer{
	
	private boolean dragging;
	private float barWidth;
	private float barHeight;
	
	private float sliderX;//位置x
	private float sliderY;//位置y
	private float lastTouchX;
	private float knobX;
	private float knobY;

	private float value;
	
	private Bitmap knobImage;
	private Bitmap barImage;
	
	private GameView game;
	private Bitmap iconBitmap;
	
	/**
	 * Both images must be non-null because their sizes are read here.
	 */
	public SliderBar(GameView game,Bitmap barImage,Bitmap knobImage) {
    	System.out.println("@@@@@@@@@@@@");
		this.game = game;
		this.barImage = barImage;
		this.knobImage = knobImage;
		barWidth = barImage.getWidth();
		barHeight = barImage.getHeight();
		System.out.println("*************");
		 // The icon bitmap is decoded once into a shared static and reused by later sliders. A
		 // decode failure is printed and construction continues.
		 try {
	            if(GameImages.sliderIcon==null) {
	            	GameImages.sliderIcon = GameUtil.decodeAsset(game.getContext(), "zidongheshui015.png");
	            }
		 } catch (Exception ex) {
	            ex.printStackTrace();
	        }
		 System.out.println("PPPPPPPPPPPPPP");
		 iconBitmap = GameImages.sliderIcon;
	}
	
	@Override
	public void draw(Canvas g, Paint paint) {
		g.drawBitmap(barImage, sliderX, sliderY, paint);
		// The knob is drawn from value, not knobX. setValue() therefore moves the drawn knob, but
		// a later drag still starts from the stored knobX.
		g.drawBitmap(knobImage,sliderX + this.value*(barWidth-knobImage.getWidth()), knobY,paint);
        // value is shown as a whole percentage, so 0.5 draws 50.
        GameUtil.drawNumber(g,iconBitmap, (int)(value*100),  -15, (int)(sliderX+barWidth)+5, (int)sliderY+5, 37, 35,0,paint);
        GameUtil.drawImage(g,iconBitmap, sliderX+barWidth+64, sliderY+5, 370, 0, 37, 35,paint);
	}

	@Override
	public  boolean onTouchDown(float x, float y) {
		 if(x>sliderX && x<sliderX+barWidth && y>sliderY && y<sliderY+barHeight) {
			 
			dragging = true;

			 // With a bar 300 wide and a knob 40 wide, a touch at x 430 gives knobX 410. value is
			 // then (410 - 280) / 260 = 0.5.
			 knobX = Math.max(sliderX, Math.min(x-knobImage.getWidth()/2, sliderX+barWidth-knobImage.getWidth()));
			value = (knobX-sliderX)/(barWidth-knobImage.getWidth());
			if(this.getName().equals("hp")) {
				Renderer.setHpRatio(value);
			}
			if(this.getName().equals("mp")) {
				 Renderer.setMpRatio(value);
			}
			lastTouchX = x;
		 }
		// Each touch handler returns false whether or not the slider used the event.
		return false;
	}
	public void setY(float y) {
		sliderX = 280;
		this.sliderY = y;
		this.knobX = this.sliderX + (barWidth-knobImage.getWidth())/2;
		this.knobY = this.sliderY + (barImage.getHeight()-knobImage.getHeight())/2;
	}
	@Override
	public  boolean onTouchMove(float x, float y) {
		if(dragging) {
			// Only the change since the last event is applied, so the knob keeps its offset from
			// the finger.
			knobX += (x-lastTouchX);
			if(knobX < sliderX)knobX = sliderX;
			if(knobX > sliderX+this.barWidth-knobImage.getWidth())
				knobX = sliderX+this.barWidth-knobImage.getWidth();
			value = (knobX-sliderX)/(barWidth-knobImage.getWidth());
			if(this.getName().equals("hp")) {
				 Renderer.setHpRatio(value);
			}
			if(this.getName().equals("mp")) {
				 Renderer.setMpRatio(value);
			}
			lastTouchX = x;
		}
		return false;
	}
	public void setValue(float v) {
		this.value = v;
	}
	@Override
	public  boolean onTouchUp(float x, float y) {
		// Any touch-up ends the drag, even one outside the bar.
		dragging = false;
		return false;
	}
	@Override
	public void update() {
	}
	public float getValue() {
		return this.value;
	}
	
	
}
