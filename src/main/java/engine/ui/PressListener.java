/*
 * Receives a button's press as a ButtonEvent through onButtonPress.
 */
package engine.ui;

public interface PressListener {
	void onButtonPress(ButtonEvent src);
}
