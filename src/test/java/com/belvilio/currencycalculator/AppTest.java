package com.belvilio.currencycalculator;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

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
            // A static initializer cannot throw a checked exception, so the IOException is
            // wrapped.
            throw new UncheckedIOException(e);
        }
        // This runs once, when the class loads and before any test builds the activity, so every
        // test reads rates from the same local site.
        System.setProperty("currencycalculator.rateUrl", SITE.url());
    }

    MainActivity activity;

    /** What the host does: create, start and resume MainActivity. */
    MainActivity start() throws InterruptedException {
        // setup() runs create, start and resume in order.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    RecyclerView list() {
        return activity.countryDialog.findViewById(R.id.alertdialog_recycler);
    }

    /** Types into the dialog's search box and returns the names the list then shows. */
    List<String> search(String text) throws InterruptedException {
        ((EditText) activity.countryDialog.findViewById(R.id.alertdialog_edittext)).setText(text);
        settle();
        List<String> names = new ArrayList<>();
        // This counts only rows the RecyclerView has laid out, not the adapter's item count.
        for (int n = 0; n < list().getChildCount(); n++) {
            names.add(((TextView) list().getChildAt(n).findViewById(R.id.country_name)).getText().toString());
        }
        return names;
    }

    static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, the app answers taps with "No Internet Connection", as the
        // offline tests expect.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Taps a view as a user would, then lets the rate loads that it started finish. */
    static void tap(View view) throws InterruptedException {
        // performClick returns false when the view has no click listener, so tapping a dead view
        // fails the test.
        assertTrue(view.performClick());
        settle();
    }

    /** Waits until no rate load runs, then runs what the loads posted to the main thread. */
    static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        int quiet = 0;
        // A load can start from work that idle() just ran, so five quiet checks in a row, 20 ms
        // apart, are needed; the test fails if loads are still running after 10 s.
        while (quiet < 5) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = loading() ? 0 : quiet + 1;
            assertTrue("rate loads still running", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // Runs what the last load posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean loading() {
        // A thread counts as loading while any frame on its stack belongs to RateTask.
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
