/*
 * Turns marked-up text into lines with one colour per character, then draws it as if typed, one
 * character every 30 ms since setText. setText fills lines and colours through addLine and records
 * the start time. isTyping and draw both work out the typed count from the elapsed uptime, so a
 * new setText restarts the typing. When a height is set, draw scrolls so that the line being typed
 * stays inside the box.
 */
package engine.ui;

import android.graphics.Canvas;
import android.os.SystemClock;

import java.util.ArrayList;

/**
 * A text box that types its text out. "<0xRRGGBB" (or "<0RRGGBB") starts a colour that lasts to
 * the next '>' or '<', '|' breaks the line, and long lines wrap at the box's width.
 */
public final class InfoPanel {
	private static final int MS_PER_CHAR = 30;
	private static final int TOP_MARGIN = 12;
	private int x, y, width, height;
	private TextStyle style = new TextStyle(20);
	private final ArrayList<String> lines = new ArrayList<String>();
	private final ArrayList<int[]> colours = new ArrayList<int[]>();
	private int length;
	private long startTime;
	private boolean shown = true;

	public InfoPanel() {
	}

	public InfoPanel(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void setTextStyle(TextStyle style) {
		this.style = style;
	}

	public void reset() {
		lines.clear();
		colours.clear();
		length = 0;
	}

	public void setText(String text, int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		setText(text);
	}

	public void setText(String text) {
		reset();
		StringBuilder line = new StringBuilder();
		ArrayList<Integer> lineColours = new ArrayList<Integer>();
		int colour = 0xFFFFFFFF;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '<') {
				int start = i + 1;
				if (start < text.length() && text.charAt(start) == '0') {
					start++;
				}
				if (start < text.length() && text.charAt(start) == 'x') {
					start++;
				}
				// The six characters after the optional '0' and 'x' are read as hex and made
				// opaque, so '<0x336699' gives 0xFF336699.
				colour = 0xFF000000 | Integer.parseInt(text.substring(start, start + 6), 16);
				// Puts i on the last hex digit so that the loop's increment resumes just after the
				// tag.
				i = start + 5;
				continue;
			}
			if (c == '>') {
				colour = 0xFFFFFFFF;
				continue;
			}
			// Wrapping is checked only when a width is set; the character that would overflow is
			// not dropped but starts the next line.
			boolean wraps = width > 0 && style.measureText(line.toString() + c) > width;
			if (c == '|' || wraps) {
				addLine(line, lineColours);
				if (c == '|') {
					continue;
				}
			}
			line.append(c);
			lineColours.add(colour);
		}
		// The last line is always added, so empty text still gives one empty line.
		addLine(line, lineColours);
		startTime = SystemClock.uptimeMillis();
	}

	private void addLine(StringBuilder line, ArrayList<Integer> lineColours) {
		int[] c = new int[lineColours.size()];
		for (int i = 0; i < c.length; i++) {
			c[i] = lineColours.get(i);
		}
		lines.add(line.toString());
		colours.add(c);
		length += line.length();
		line.setLength(0);
		lineColours.clear();
	}

	public void setShown(boolean shown) {
		this.shown = shown;
	}

	/** Whether the text is still being typed out. */
	public boolean isTyping() {
		return shownChars() < length;
	}

	/**
	 * Elapsed uptime divided by 30, so 95 ms after setText gives 3 characters.
	 */
	private long shownChars() {
		return (SystemClock.uptimeMillis() - startTime) / MS_PER_CHAR;
	}

	/** Draws the typed part of the text from line firstLine, scrolled on to keep the typing in the box. */
	public void draw(Canvas canvas, int firstLine) {
		if (!shown) {
			return;
		}
		long left = shownChars();
		float lineHeight = style.paint.getTextSize() + 4;
		int typingLine = 0;
		// Finds the line holding the typing point by subtracting whole line lengths, stopping at
		// the last line.
		for (long n = left; typingLine < lines.size() - 1 && n > lines.get(typingLine).length(); typingLine++) {
			n -= lines.get(typingLine).length();
		}
		if (height > 0) {
			firstLine = Math.max(firstLine, typingLine + 1 - (int) ((height - TOP_MARGIN) / lineHeight));
		}
		float baseY = y + style.paint.getTextSize() + TOP_MARGIN;
		int colour = style.paint.getColor();
		for (int l = 0; l < lines.size() && left > 0; l++) {
			String line = lines.get(l);
			// n is how many of this line's characters are typed; left drops by the whole line so
			// later lines get only the rest.
			int n = (int) Math.min(line.length(), left);
			left -= line.length();
			float lineY = baseY + (l - firstLine) * lineHeight;
			// Lines above firstLine or below the box still use up their typed count but are not
			// drawn.
			if (l < firstLine || (height > 0 && lineY > y + height)) {
				continue;
			}
			float lineX = x;
			for (int i = 0; i < n; i++) {
				String ch = line.substring(i, i + 1);
				// Each character is drawn alone in its own colour, then x advances by its measured
				// width.
				style.paint.setColor(colours.get(l)[i]);
				canvas.drawText(ch, lineX, lineY, style.paint);
				lineX += style.measureText(ch);
			}
		}
		// The style's paint gets back the colour it had before draw.
		style.paint.setColor(colour);
	}
}
