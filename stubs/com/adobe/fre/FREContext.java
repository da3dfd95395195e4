/* Stand-in for the Adobe AIR runtime's FREContext: an extension context, given the game's Activity by its host. */
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

public abstract class FREContext {
	private Activity activity;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		// Null until setActivity runs; the AIR runtime supplies the Activity itself.
		return activity;
	}

	/** The host's part: the runtime gives the context the game's Activity. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
}
