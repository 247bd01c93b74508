/*
 * Keeps only the builder's app id; its log, icon and Mi push settings are dropped, which the SDK
 * would apply.
 */
package com.moengage.core;

import android.app.Application;

/** Stand-in for MoEngage's SDK entry (marketing/push, not served): keeps the configuration it is given. */
public class MoEngage {
    private static MoEngage current;
    public final String appId;

    private MoEngage(Builder builder) {
        appId = builder.appId;
    }

    public static void initialise(MoEngage moEngage) {
        current = moEngage;
    }

    public static MoEngage getCurrent() {
        return current;
    }

    public static class Builder {
        private final String appId;

        public Builder(Application application, String appId) {
            this.appId = appId;
        }

        public Builder setLogLevel(int level) { return this; }
        public Builder setNotificationSmallIcon(int icon) { return this; }
        public Builder setNotificationLargeIcon(int icon) { return this; }
        public Builder enableLogsForSignedBuild() { return this; }
        public Builder configureMiPush(String appId, String appKey, boolean enable) { return this; }

        public MoEngage build() {
            return new MoEngage(this);
        }
    }
}
