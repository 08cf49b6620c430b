/*
 * Runs a script of player commands against a real GameActivity, and prints each command with the
 * state, latest toast and any open dialog. Each line is split into a command word and its
 * arguments, and the switch turns it into touches, looper time, a back key, a dialog answer, typed
 * text or a saved screenshot. pause advances time in 40 ms steps and draws a frame after each one,
 * so animations progress as they would on screen. Unknown or blank lines are skipped.
 */
package app.game.main.act.hud;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test: plays the host's part for a script given by -Dscript. It starts GameActivity on an
 * 800x480 landscape screen and runs one command a line: "tap x y", "drag x1 y1 x2 y2", "wait ms",
 * "back", "dialog positive|negative", "type text", "shot NAME" (target/shots/NAME.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ScriptRunner {
	/**
	 * Kept for the back command, which goes through the activity's onKeyDown.
	 */
	private GameActivity activity;
	/** The screen that pause draws the frames on, one for the whole script. */
	private Canvas screen;

	@Test
	public void run() throws Exception {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		screen = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		// The path comes from the script system property. The whole file is read before the first
		// command runs.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
			// The limit of 2 keeps everything after the command word in c[1], so "type" can enter
			// text with spaces.
			String[] c = line.trim().split("\\s+", 2);
			// A command given fewer arguments than it reads throws ArrayIndexOutOfBoundsException
			// and stops the run.
			String[] a = c.length > 1 ? c[1].split("\\s+") : new String[0];
			switch (c[0]) {
			case "tap":
				touch(MotionEvent.ACTION_DOWN, f(a[0]), f(a[1]));
				// The press is held for 60 ms of drawn frames before the release.
				pause(60);
				touch(MotionEvent.ACTION_UP, f(a[0]), f(a[1]));
				break;
			case "drag":
				touch(MotionEvent.ACTION_DOWN, f(a[0]), f(a[1]));
				// Ten moves 40 ms apart, each a tenth further along the line. For "drag 100 100
				// 200 100", the moves fall at x = 110, 120 … 200, and the last one equals the end
				// point.
				for (int i = 1; i <= 10; i++) {
					pause(40);
					touch(MotionEvent.ACTION_MOVE, f(a[0]) + (f(a[2]) - f(a[0])) * i / 10, f(a[1]) + (f(a[3]) - f(a[1])) * i / 10);
				}
				touch(MotionEvent.ACTION_UP, f(a[2]), f(a[3]));
				break;
			case "wait":
				pause(Long.parseLong(a[0]));
				break;
			case "back":
				activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				break;
			case "dialog":
				AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
				// Any word other than "positive" presses the negative button.
				d.getButton(a[0].equals("positive") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
				break;
			case "type":
				// Sets the text of the first EditText found in the latest dialog's view tree. The
				// text is the rest of the line as written.
				find(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView()).setText(c[1]);
				break;
			case "shot":
				// A fresh bitmap, so the file holds only this frame. The folder is made relative
				// to the working directory. Quality 100 does not matter for lossless PNG.
				Bitmap shot = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
				GameActivity.gameView.draw(new Canvas(shot));
				new File("target/shots").mkdirs();
				try (FileOutputStream out = new FileOutputStream("target/shots/" + a[0] + ".png")) {
					shot.compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				break;
			default:
				// Unknown commands skip the idle and the log line below.
				continue;
			}
			// Runs whatever the command posted to the main looper before the result is printed.
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println(line + " -> state " + GameActivity.gameView.state + ", toast " + ShadowToast.getTextOfLatestToast()
					+ (ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing() ? ", dialog open" : ""));
		}
	}

	private static float f(String s) {
		return Float.parseFloat(s);
	}

	/** Lets the game run for ms, drawing its frames as a screen would. */
	private void pause(long ms) {
		// For example, ms = 100 gives steps of 40, 40 and 20, with a draw after each. ms = 0 draws
		// nothing.
		for (long t = 0; t < ms; t += 40) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(40, ms - t)));
			GameActivity.gameView.draw(screen);
		}
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		GameActivity.gameView.dispatchTouchEvent(e);
		e.recycle();
	}

	/**
	 * Depth-first, so the first EditText in child order wins. It returns null when the tree has
	 * none.
	 */
	private static EditText find(View v) {
		if (v instanceof EditText) {
			return (EditText) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				EditText e = find(((ViewGroup) v).getChildAt(i));
				if (e != null) {
					return e;
				}
			}
		}
		return null;
	}
}
