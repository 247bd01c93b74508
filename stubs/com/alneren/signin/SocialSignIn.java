package com.alneren.signin;

import android.app.Activity;

/**
 * Stand-in for the Google, Facebook and Truecaller sign-in services (not rebuilt): it hands back
 * the account set here for the provider asked, or null while none is set (the player cancelled).
 */
public class SocialSignIn {
    public static final String GOOGLE = "google";
    public static final String FACEBOOK = "facebook";
    public static final String TRUECALLER = "truecaller";

    public static SocialAccount account = new SocialAccount("social-1", "Social Player", "social.player@cardgame.example", "");

    public static class SocialAccount {
        public final String id;
        public final String name;
        public final String email;
        public final String mobile;

        public SocialAccount(String id, String name, String email, String mobile) {
            this.id = id;
            this.name = name;
            this.email = email;
            this.mobile = mobile;
        }
    }

    public interface Callback {
        void onSignedIn(String provider, SocialAccount account);
    }

    public static void signIn(Activity activity, String provider, Callback callback) {
        if (account != null) {
            callback.onSignedIn(provider, account);
        }
    }
}
