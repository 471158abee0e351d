/*
 * Shows the best and current credit totals in a dialog with an OK button, grouped in the default
 * locale's style; for example, 1894 shows as 1,894.
 */
package com.sellevo.crazychickenslots.manager;

import android.app.AlertDialog;

public class HighScores {
	public static void getScores() {
		final ResourcesManager resourcesManager = ResourcesManager.getInstance();
		// Dialogs are built and shown on the UI thread.
		resourcesManager.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(resourcesManager.activity)
						.setTitle("High Scores")
						.setMessage(String.format("Best: %,d\nScore: %,d", resourcesManager.lngBest, resourcesManager.lngScore))
						.setPositiveButton("OK", null)
						.show();
			}
		});
	}
}
