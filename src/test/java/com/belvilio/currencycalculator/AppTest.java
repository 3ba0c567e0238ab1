package com.belvilio.currencycalculator;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;

import ratesite.RateSite;
import unnamed.RateTask;

/** Starts the rate stand-in once, points the app's setting at it, and drives MainActivity. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final RateSite SITE;

    static {
        try {
            SITE = RateSite.start(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("currencycalculator.rateUrl", SITE.url());
    }

    MainActivity activity;

    /** What the host does: create, start and resume MainActivity. */
    MainActivity start() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Taps a view as a user would, then lets the rate loads that it started finish. */
    static void tap(View view) throws InterruptedException {
        assertTrue(view.performClick());
        settle();
    }

    /** Waits until no rate load runs, then runs what the loads posted to the main thread. */
    static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        int quiet = 0;
        while (quiet < 5) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = loading() ? 0 : quiet + 1;
            assertTrue("rate loads still running", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean loading() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals(RateTask.class.getName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
