/*
 * Computes the straight-line distance between two coordinates and formats it with string
 * resources: metres for distances up to 1 km, kilometres above that, always with two decimal
 * places.
 */
package ru.ralberex.tgk.utils;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import ru.ralberex.tgk.R;

public class DistanceUtils {

    public static String getDistance(Context context, LatLng first, LatLng second) {
        float[] result = new float[1];
        Location.distanceBetween(first.latitude, first.longitude, second.latitude, second.longitude, result);
        String distance = "";
        // 850 m gives 0.85 km, which is at most 1, so it is shown as metres "850.00". 1500 m gives
        // 1.5 km, so it is shown as kilometres "1.50".
        if ((result[0] / 1000) <= 1) {
            // "%8.2f" pads the number to width 8, and replaceAll strips the padding spaces.
            distance = String.format(context.getString(R.string.distance_m), String.format("%8.2f", result[0]).replaceAll(" ", ""));
        } else {
            distance = String.format(context.getString(R.string.distance), String.format("%8.2f", result[0] / 1000).replaceAll(" ", ""));
        }
        return distance != null ? distance : "";
    }
}
