/*
 * Copies values between maps and bundles by their type, recursing into nested maps and bundles.
 */
package com.facebook.react.bridge;

import android.os.Bundle;

/**
 * Stand-in for React Native's conversions between JS maps and Android bundles.
 */
public class Arguments {

    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    public static Bundle toBundle(ReadableMap readableMap) {
        Bundle bundle = new Bundle();
        if (readableMap == null) {
            return bundle;
        }
        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            switch (readableMap.getType(key)) {
                case Null:
                    bundle.putString(key, null);
                    break;
                case Boolean:
                    bundle.putBoolean(key, readableMap.getBoolean(key));
                    break;
                case Number:
                    bundle.putDouble(key, readableMap.getDouble(key));
                    break;
                case Map:
                    bundle.putBundle(key, toBundle(readableMap.getMap(key)));
                    break;
                // Arrays fall here and are read as strings, unlike React Native, which turns them
                // into lists.
                default:
                    bundle.putString(key, readableMap.getString(key));
            }
        }
        return bundle;
    }

    public static WritableNativeMap makeNativeMap(Bundle bundle) {
        WritableNativeMap map = new WritableNativeMap();
        if (bundle == null) {
            return map;
        }
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Bundle) {
                map.putMap(key, makeNativeMap((Bundle) value));
            } else {
                map.putString(key, value == null ? null : String.valueOf(value));
            }
        }
        return map;
    }
}
