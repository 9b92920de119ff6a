package com.Prireren.tio;

import android.content.Intent;

/** Broadcasts the app's log lines, once logging has started, to a log viewer on the device. */
public class SketchLogger {
	
	public static final String ACTION_LOG = "com.Prireren.tio.LOG";
	/**
	 * Off until startLogging is called; until then broadcastLog drops every line.
	 */
	private static boolean logging = false;
	
	public static void startLogging() {
		logging = true;
	}
	
	public static void broadcastLog(String _log) {
		if (logging) {
			Intent intent = new Intent(ACTION_LOG);
			intent.putExtra("log", _log);
			SketchApplication.getContext().sendBroadcast(intent);
		}
	}
}
