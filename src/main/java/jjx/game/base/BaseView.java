package jjx.game.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;

import app.game.main.act.hud.GameView;
import engine.core.Layer;

/**
 * A sprite: frames from ImageLoader played by row, a centre (posX, posY) and the point it is drawn
 * at, a size, facing, rotation and alpha. tick counts the frames animated since the sprite
 * started or changed action.
 */
public class BaseView extends Layer {
	public GameView game;
	public float posX, posY;
	public float prevX, prevY;
	public int state;
	public int action;
	public int tick;
	private Bitmap[] frames;
	private int[][] rows;
	private int row = -1;
	private int rowPos;
	private int width, height;
	private int facing;
	private float scaleX = 1;
	private float rotation;
	private int alpha = 255;
	private float speedX, speedY;
	private PointF drawPos = new PointF();

	public BaseView(String name, ArrayList sprite, GameView game) {
		setName(name);
		this.game = game;
		if (sprite != null && sprite.size() > 1) {
			frames = (Bitmap[]) sprite.get(0);
			rows = (int[][]) sprite.get(1);
			width = frames[0].getWidth();
			height = frames[0].getHeight();
		}
	}

	/** Starts the sprite over: first frame, full alpha. */
	public void initSprite() {
		tick = 0;
		rowPos = 0;
		alpha = 255;
	}

	/**
	 * Steps row's animation by one frame. Returns true when the row has played to its end; a loop
	 * then starts it over, otherwise it stays on its last frame.
	 */
	public boolean animate(int row, boolean loop) {
		tick++;
		if (rows == null) {
			return true;
		}
		int r = Math.min(Math.max(row, 0), rows.length - 1);
		if (r != this.row) {
			this.row = r;
			rowPos = 0;
			return rows[r].length == 1 && !loop;
		}
		rowPos++;
		if (rowPos >= rows[r].length) {
			rowPos = loop ? 0 : rows[r].length - 1;
			return true;
		}
		return false;
	}

	public boolean hasElapsed(int ticks) {
		return tick >= ticks;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setAction(int action) {
		if (this.action != action) {
			this.action = action;
			tick = 0;
		}
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		if (!isVisible() || frames == null) {
			return;
		}
		Bitmap frame = frames[rows[Math.max(row, 0)][rowPos]];
		int oldAlpha = paint.getAlpha();
		paint.setAlpha(alpha);
		canvas.save();
		canvas.translate(drawPos.x, drawPos.y);
		canvas.rotate(rotation);
		canvas.scale(scaleX, 1);
		canvas.drawBitmap(frame, null, new RectF(-width / 2f, -height / 2f, width / 2f, height / 2f), paint);
		canvas.restore();
		paint.setAlpha(oldAlpha);
	}

	public void setPosition(float x, float y) {
		posX = x;
		posY = y;
	}

	public void setDrawPos(PointF p) {
		drawPos = p;
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public float getSize() {
		return height;
	}

	public int getFacing() {
		return facing;
	}

	/** 0 faces right and 1 left; the art faces right, so facing left flips it. */
	public void updateFacing(int nextFacing) {
		facing = nextFacing;
		scaleX = nextFacing != 0 ? -1 : 1;
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public float getSpeedX() {
		return speedX;
	}

	public float getSpeedY() {
		return speedY;
	}

	public void setSpeed(float x, float y) {
		speedX = x;
		speedY = y;
	}

	public float getCenterY() {
		return posY;
	}

	public Rect getBounds() {
		return mapRect(new Rect((int) (posX - width / 2), (int) (posY - height / 2), (int) (posX + width / 2), (int) (posY + height / 2)));
	}

	/** The rectangle that a hit test uses for r: the frames are drawn unscaled, so r itself. */
	public Rect mapRect(Rect r) {
		return r;
	}

	public ArrayList getHitRects() {
		ArrayList rects = new ArrayList();
		rects.add(getBounds());
		return rects;
	}

	/** Pushes the sprite dx along the ground at height y; dy lifts it for the frame. */
	public void knockback(float y, int dx, int dy) {
		prevX = posX;
		posX += dx;
		posY = y;
		drawPos = new PointF(drawPos.x + dx, drawPos.y + dy);
	}
}
