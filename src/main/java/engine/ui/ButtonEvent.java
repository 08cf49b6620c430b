package engine.ui;

/** A button press as the listeners see it. */
public interface ButtonEvent {
	ButtonEvent getSource();

	String getLabel();
}
