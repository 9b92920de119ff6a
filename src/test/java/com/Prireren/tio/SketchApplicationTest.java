/*
 * Robolectric test of the crash path. It sends an exception to the default uncaught-exception
 * handler and checks the results. The run must end in System.exit(1), and an alarm must be set for
 * DebugActivity with the trace in "error". The same trace must be broadcast as the last log, and
 * DebugActivity built from that intent must show it.
 */
package com.Prireren.tio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.security.Permission;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 8: a crash schedules DebugActivity with the stack trace, logs it and ends the process. */
@RunWith(RobolectricTestRunner.class)
public class SketchApplicationTest {

	@Test
	public void crashSchedulesTheDebugScreenWithItsStackTrace() {
		Application app = RuntimeEnvironment.getApplication();
		// Kept so the finally block can restore it for later tests.
		SecurityManager previous = System.getSecurityManager();
		// System.exit(1) would end the test JVM: the run stops there instead.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			// Allows every other permission check, including the restore in finally.
			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			// Calls the handler that the application installed as the JVM default, directly on
			// this thread.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
			// Reached only if the handler returns without calling System.exit.
			fail("the handler went on past System.exit");
		} catch (SecurityException expected) {
			assertEquals("exit 1", expected.getMessage());
		} finally {
			System.setSecurityManager(previous);
		}

		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Reads the intent saved in the PendingIntent of the next scheduled alarm.
		Intent scheduled = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(DebugActivity.class.getName(), scheduled.getComponent().getClassName());
		String error = scheduled.getStringExtra("error");
		// The trace text begins with the exception's toString.
		assertTrue(error, error.startsWith("java.lang.IllegalStateException: boom"));

		List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
		// The crash log is the last broadcast the app sent.
		Intent log = broadcasts.get(broadcasts.size() - 1);
		assertEquals(SketchLogger.ACTION_LOG, log.getAction());
		assertEquals(error, log.getStringExtra("log"));

		DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, scheduled).setup().get();
		ViewGroup content = debug.findViewById(android.R.id.content);
		// The content's first child is the ScrollView, and its only child is the TextView.
		TextView shown = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertEquals(error, shown.getText().toString());
	}
}
