/*
 * Sends analytics events to Firebase through a static FirebaseAnalytics instance that init must
 * set first. Until init runs, track and identifyingInFireBase do nothing. Every trait value is
 * sent as a string, so numbers and booleans arrive as text.
 */
package com.alneren.tracker;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * NewAnalytics' Firebase destination: events with their traits, and the account as the user id.
 */
public class FirebaseTracker {
    private static FirebaseAnalytics firebaseAnalytics;

    public static void init(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static void track(Context context, NewAnalytics.EVENTS event, HashMap<NewAnalytics.TRAITS, Object> traits) {
        if (firebaseAnalytics == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // String.valueOf turns a null value into "null" instead of skipping the trait. Keys are
        // the enum constants' toString.
        for (Map.Entry<NewAnalytics.TRAITS, Object> trait : traits.entrySet()) {
            bundle.putString(trait.getKey().toString(), String.valueOf(trait.getValue()));
        }
        firebaseAnalytics.logEvent(event.toString(), bundle);
    }

    public static void identifyingInFireBase(String accountId) {
        if (firebaseAnalytics != null) {
            firebaseAnalytics.setUserId(accountId);
        }
    }
}
