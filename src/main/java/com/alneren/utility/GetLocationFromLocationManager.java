/*
 * Looks up a device position, preferring the network provider and falling back to GPS. getLocation
 * registers this object for updates on each enabled provider it tries, then reads that provider's
 * last known fix. onLocationChanged later cancels every registration on the first new fix. Callers
 * get a fix, which may carry a zero coordinate, or null.
 */
package com.alneren.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.alneren.model.ServerLogger;

/**
 * Returns a last-known fix after registering for updates. The listener removes the updates on the
 * first new fix, so the updates only help refresh the providers' cached fix.
 */
public class GetLocationFromLocationManager implements LocationListener {

    private final Context mContext;
    /**
     * Minimum movement, in metres, before another update is delivered.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
    /**
     * One minute in milliseconds: 1000 * 60 * 1 = 60000.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1;

    /**
     * The context supplies the location service and the ServerLogger context, and this object
     * holds it for its whole life.
     */
    public GetLocationFromLocationManager(Context context) {
        this.mContext = context;
    }

    @SuppressLint("MissingPermission")
    public Location getLocation() {
        Location location = null;
        try {
            // Failures outside the provider-specific catches, such as a missing location service,
            // reach the outer catch and yield null.
            LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            boolean isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // With both providers off, nothing is registered and null returns at once.
            if (!isGpsProviderEnabled && !isNetworkProviderEnabled) {
                // no location provider is enabled
                return null;
            } else {
                // First get location from Network Provider
                if (isNetworkProviderEnabled) {
                    try {
                        // here to request the location updates
                        locationManager.requestLocationUpdates(
                                LocationManager.NETWORK_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES,
                                this
                        );
                        // The fix read here is only the provider's cached value, so it may predate
                        // the update request just made.
                        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    } catch (SecurityException securityException) {
                        securityException.printStackTrace();
                    }
                }

                // if location is still missing or zero, get location from GPS Provider
                if (isGpsProviderEnabled && (location == null || location.getLatitude() == 0 || location.getLongitude() == 0)) {
                    try {
                        // here to request the location updates
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES,
                                this
                        );
                        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    } catch (SecurityException securityException) {
                        securityException.printStackTrace();
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Logging happens only for a fix with both coordinates non-zero, but the location is
        // returned whatever it holds.
        if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
            Loggers.debug(Loggers.LOCATION_TAG, "Get location from location manager - lat: " + location.getLatitude() + " lng: " + location.getLongitude());
            ServerLogger.getInstance().queueMsg(mContext, Loggers.LOCATION_TAG, "Get location from location manager - lat: " + location.getLatitude() + " lng: " + location.getLongitude());
        }
        return location;
    }

    @Override
    public void onLocationChanged(Location location) {
        // One new fix refreshes the cached fix, so the updates are no longer needed.
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Required by the LocationListener interface; no action is taken.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
