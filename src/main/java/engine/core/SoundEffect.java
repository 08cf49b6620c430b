package engine.core;

import android.media.AudioManager;
import android.media.ToneGenerator;

/** The game's sounds, played as short tones while the sound setting is on. */
public final class SoundEffect {
	public static final int CLICK = 0;
	public static final int BUTTON_PRESS = 1;
	public static final int START = 2;
	private static final int[] TONES = {ToneGenerator.TONE_PROP_BEEP, ToneGenerator.TONE_PROP_ACK, ToneGenerator.TONE_PROP_PROMPT};
	private ToneGenerator tones;

	public void play(int sound) {
		if (!Renderer.soundOn) {
			return;
		}
		if (tones == null) {
			tones = new ToneGenerator(AudioManager.STREAM_MUSIC, 60);
		}
		tones.startTone(TONES[sound], 80);
	}
}
