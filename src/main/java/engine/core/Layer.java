package engine.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * Base of all that is drawn: a named layer that draws, updates once a frame and may use a touch.
 * The touch handlers return true when the touch is used, so the layers below do not see it.
 */
public class Layer {
	private String name = "";
	private boolean visible = true;
	private int frame;
	private float progress = 1.0f;
	private PointF center = new PointF();

	public void draw(Canvas canvas, Paint paint) {
	}

	public void update() {
	}

	public boolean onTouchDown(float x, float y) {
		return false;
	}

	public boolean onTouchMove(float x, float y) {
		return false;
	}

	public boolean onTouchUp(float x, float y) {
		return false;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public int getFrame() {
		return frame;
	}

	public void setFrame(int frame) {
		this.frame = frame;
	}

	/** How far the layer has opened, 1 when fully open. */
	public float getProgress() {
		return progress;
	}

	public void setCenter(PointF center) {
		this.center = center;
	}
}
