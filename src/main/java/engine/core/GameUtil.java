package engine.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/** Drawing and messaging helpers shared by the game's layers. */
public final class GameUtil {
	private static final Random random = new Random();

	/** Decodes the named image from the assets and closes its stream. */
	public static Bitmap decodeAsset(Context context, String name) throws IOException {
		try (InputStream in = context.getAssets().open(name)) {
			return BitmapFactory.decodeStream(in);
		}
	}

	public static void showToast(String text) {
		toast(text, Toast.LENGTH_SHORT);
	}

	public static void showLongToast(String text) {
		toast(text, Toast.LENGTH_LONG);
	}

	/** Toasts are shown on the main thread, whichever thread asks. */
	private static void toast(final String text, final int duration) {
		Runnable show = new Runnable() {
			public void run() {
				Toast.makeText(Input.context, text, duration).show();
			}
		};
		if (Looper.myLooper() == Looper.getMainLooper()) {
			show.run();
		} else {
			new Handler(Looper.getMainLooper()).post(show);
		}
	}

	/** Draws the width x height rectangle at (srcX, srcY) of image with its top left at (x, y). */
	public static void drawImage(Canvas canvas, Bitmap image, float x, float y, int srcX, int srcY, int width, int height, Paint paint) {
		canvas.drawBitmap(image, new Rect(srcX, srcY, srcX + width, srcY + height), new RectF(x, y, x + width, y + height), paint);
	}

	/** Draws the rows of image from srcY down to its bottom, width wide, at (x, y). */
	public static void drawImageStrip(Canvas canvas, Bitmap image, int srcY, int width, float x, float y, Paint paint) {
		drawImage(canvas, image, x, y, 0, srcY, width, image.getHeight() - srcY, paint);
	}

	/**
	 * Draws number with digits cut from a strip of cells (0 to 9, then the sign), each cell
	 * advancing cellWidth + spacing. align 0 starts at x, 1 ends at x, 2 centres on x.
	 */
	public static void drawNumber(Canvas canvas, Bitmap strip, int number, int spacing, int x, int y, int cellWidth, int cellHeight, int align, Paint paint) {
		String digits = String.valueOf(Math.abs(number));
		int step = cellWidth + spacing;
		int total = step * (digits.length() - 1) + cellWidth;
		int left = align == 0 ? x : align == 1 ? x - total : x - total / 2;
		for (int i = 0; i < digits.length(); i++) {
			drawImage(canvas, strip, left + i * step, y, (digits.charAt(i) - '0') * cellWidth, 0, cellWidth, cellHeight, paint);
		}
	}

	/** Draws text with a one pixel outline in outlineColour under the fill colour. */
	public static void drawText(Canvas canvas, String text, float x, float y, int colour, int outlineColour, Paint paint) {
		int old = paint.getColor();
		paint.setColor(outlineColour);
		canvas.drawText(text, x - 1, y, paint);
		canvas.drawText(text, x + 1, y, paint);
		canvas.drawText(text, x, y - 1, paint);
		canvas.drawText(text, x, y + 1, paint);
		paint.setColor(colour);
		canvas.drawText(text, x, y, paint);
		paint.setColor(old);
	}

	/** A random int from min to max, both included. */
	public static int randomInt(int min, int max) {
		return min + random.nextInt(Math.max(1, max - min + 1));
	}
}
