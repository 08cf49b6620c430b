/*
 * Draws a dark box with the current page's title while shown, and draws nothing otherwise.
 */
package app.game.main.act.hud;

import android.graphics.Canvas;
import android.graphics.Paint;

import engine.core.GameUtil;
import engine.core.Layer;
import engine.ui.TextStyle;

/** The map's panel for levels 19 and 20, page 0 the monster island and page 1 the ghost land. */
public final class LevelPanel extends Layer {
	private static final String[] PAGES = {"魔岛", "鬼蜮"};
	private boolean shown;
	private int page;

	public boolean isShown() {
		return shown;
	}

	public void setShown(boolean shown, int page) {
		this.shown = shown;
		this.page = page;
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		if (shown) {
			Paint box = new Paint();
			box.setColor(0xE0202840);
			// The box covers x 150..650 and y 80..400 of the logical screen.
			canvas.drawRect(150, 80, 650, 400, box);
			// page indexes PAGES, so setShown must be given 0 or 1.
			GameUtil.drawText(canvas, PAGES[page], 360, 150, 0xFFFFD700, 0xFF000000, new TextStyle(40).paint);
		}
	}
}
