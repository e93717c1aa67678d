// Stand-in for the Baidu location SDK (not served by any registry): the device's last known location, turned into an address by the platform Geocoder, reported again every scan span until stop().
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context context;
    private final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private int scanSpan;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
        geocoder = new Geocoder(context, Locale.CHINA);
    }

    public void setLocOption(LocationClientOption option) {
        scanSpan = option.scanSpan;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /** Reports a location on the main thread, and again every scan span of 1000 ms or more, until stop(). */
    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation bdLocation = locate();
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(bdLocation);
                }
                if (started && scanSpan >= 1000) {
                    handler.postDelayed(this, scanSpan);
                }
            }
        });
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        for (String provider : manager.getAllProviders()) {
            try {
                location = manager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                // no permission for this provider
            }
            if (location != null) {
                break;
            }
        }
        if (location == null) {
            return new BDLocation(62, null);
        }
        int locType = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? 61 : 161;
        try {
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address a = addresses.get(0);
                String addr = part(a.getCountryName()) + part(a.getAdminArea()) + part(a.getLocality())
                        + part(a.getSubLocality()) + part(a.getThoroughfare());
                return new BDLocation(locType, addr.isEmpty() ? null : addr);
            }
        } catch (Exception e) {
            // no geocoder or no network: a location without an address
        }
        return new BDLocation(locType, null);
    }

    private static String part(String s) {
        return s == null ? "" : s;
    }
}
