package com.taltarex.lifeCircle;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/** Test host helpers: the content servers' stand-in and the main looper, as a device would run them. */
public final class Host {
    private Host() {
    }

    public static void startServer() {
        server.ContentServer.start();
    }

    /** Runs the main looper until the condition holds (answers from the stand-in arrive on it); 10 s at most. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            Thread.sleep(10);
        }
    }

    /** Runs the main looper for the given time, for answers that are expected not to change anything. */
    public static void idleFor(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Points the HTTP proxy at a closed port while the action runs: the stand-in is unreachable. */
    public static void offline(Callable<Void> action) throws Exception {
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        try {
            action.call();
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }
}
