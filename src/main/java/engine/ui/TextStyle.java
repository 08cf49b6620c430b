package engine.ui;

import android.graphics.Paint;

/** A text size with the paint that draws it. */
public final class TextStyle {
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public TextStyle(int size) {
		paint.setTextSize(size);
		paint.setColor(0xFFFFFFFF);
	}

	public float measureText(String text) {
		return paint.measureText(text);
	}
}
