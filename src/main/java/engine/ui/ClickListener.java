/*
 * Receives a button's click as a ButtonEvent through onButtonClick.
 */
package engine.ui;

public interface ClickListener {
	void onButtonClick(ButtonEvent src);
}
