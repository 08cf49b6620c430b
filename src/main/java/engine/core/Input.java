package engine.core;

import android.content.Context;

/** The touch input's shared state: the context and the pointer being handled. */
public final class Input {
	public static Context context;
	public static int currentPointerId;
}
