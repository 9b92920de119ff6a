/*
 * Application subclass that keeps a static application context and installs a default crash
 * handler before the superclass's onCreate runs. On any uncaught exception it schedules
 * DebugActivity, carrying the stack trace, through AlarmManager. It then broadcasts the trace
 * through SketchLogger and kills its own process.
 */
package com.Prireren.tio;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import unnamed.TheeInvisibleMan;

public class SketchApplication extends TheeInvisibleMan {

    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;
    /**
     * Set in onCreate; getContext returns null before then.
     */
    private static Context mApplicationContext;

    public SketchApplication() {
        super(0);
    }

    public static Context getContext() {
        return mApplicationContext;
    }

    @Override
    public void onCreate() {
        mApplicationContext = getApplicationContext();

        // The previous default handler is saved before being replaced.
        uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                Intent intent = new Intent(getApplicationContext(), DebugActivity.class);
                // FLAG_ACTIVITY_CLEAR_TASK clears the existing task, so DebugActivity opens in
                // place of the activities that were running.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("error", Log.getStackTraceString(e));

                PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 11111, intent, PendingIntent.FLAG_ONE_SHOT);
                AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
                // ELAPSED_REALTIME with 1000 is an absolute time of 1000 ms after boot, already
                // past on a running device, so the alarm fires as soon as it is registered.
                mgr.set(AlarmManager.ELAPSED_REALTIME, 1000, pendingIntent);

                SketchLogger.broadcastLog(Log.getStackTraceString(e));
                Process.killProcess(Process.myPid());
                System.exit(1);

                uncaughtExceptionHandler.uncaughtException(thread, e);
            }
        });

        SketchLogger.startLogging();
        // Runs only after the crash handler and logging are in place.
        super.onCreate();
    }

}
