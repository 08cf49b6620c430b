/*
 * Receives a button's release as a ButtonEvent through onButtonRelease.
 */
package engine.ui;

public interface ReleaseListener {
	void onButtonRelease(ButtonEvent src);
}
