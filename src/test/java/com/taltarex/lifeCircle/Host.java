package com.taltarex.lifeCircle;

import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import java.util.concurrent.Callable;

/** Test host helpers: the content servers' stand-in and the main looper, as a device would run them. */
public final class Host {
    private Host() {
    }

    /** Starts the stand-in once per JVM: from the JVM's own class loader, as each test sandbox would load a copy. */
    public static void startServer() {
        try {
            server().getMethod("start").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The feedback the stand-in kept. */
    @SuppressWarnings("unchecked")
    public static List<String> feedback() throws Exception {
        return (List<String>) server().getField("FEEDBACK").get(null);
    }

    private static Class<?> server() throws ClassNotFoundException {
        return Class.forName("server.ContentServer", true, ClassLoader.getSystemClassLoader());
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

    /** The device's geocoder: every place is on 体育西路 in 广州. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /** The province in the address; null gives one without it, as a municipality's. */
        public static String province = "广东省";

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            Address a = new Address(Locale.CHINA);
            a.setCountryName("中国");
            a.setAdminArea(province);
            a.setLocality("广州市");
            a.setSubLocality("天河区");
            a.setThoroughfare("体育西路");
            return Collections.singletonList(a);
        }
    }
}
