/*
 * Turns a server error reply into the text shown to the player. getException reads the "code" and
 * "exception" fields and takes one of two exclusive paths. With no usable code, the exception name
 * alone picks a fixed message or falls back to the server's own "message". With a code, only the
 * listed code and exception pairs replace the default. Several messages append the support number
 * stored in the "App_Rummy_Pref" preferences, and any failure while reading the reply leaves
 * whatever message was set last.
 */
package com.alneren.utility;

import android.content.Context;

import com.alneren.activities.RummyApplication;

import org.json.JSONObject;

/**
 * Stateless holder whose only method is static, so callers need no instance.
 */
public class ExceptionHandling {
    public static String getException(JSONObject response) {
        // Default returned when the reply cannot be read: getString throws if "code" or
        // "exception" is absent, the catch at the end swallows that, and this text comes back
        // unchanged.
        String message = "Server did not respond, Please try again.";
        String code = null;
        String exception = null;
        try {
            // Android's org.json hands back a JSON null as the text "null" and a numeric code such
            // as 1001 as "1001", which is why the checks below compare against the word "null" as
            // well as against null.
            code = response.getString("code");
            exception = response.getString("exception");
            // Without a code the exception name alone selects the message
            if (code == null || code.equalsIgnoreCase("null")) {
                // Matching here uses exact, case-sensitive string equality, unlike the
                // equalsIgnoreCase tests in the coded branch.
                switch (exception) {
                    case "InvalidAuthDetails":
                        message = "The entered Username or Password is incorrect.";
                        break;
                    case "ForDepositorsOnly":
                        message = "You need to be a Depositor to participate. Do you like to deposit now and register";
                        break;
                    case "AccountDisabled":
                        // The support number comes from the "phone_number" preference; if it was
                        // never stored, the empty default yields "support - for details."
                        message = "Your account is inactive. Please contact our 24/7 support -" + RummyApplication.getAppContext().getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE).getString("phone_number", "") + " for details.";
                        break;
                    case "InvalidPromoCode":
                        message = "Entered Coupon code is Invalid";
                        break;
                    case "InvalidSession":
                        message = "This Session has expired!\n Your gaming session has expired because of inactivity, or you have logged into classic rummy account from another device.\n Please login to your account again.";
                        break;
                    case "InvalidJurisdiction":
                        // Two preferences feed this text: "locationState" falls back to
                        // "restricted region" when absent, and "phone_number" falls back to the
                        // empty string.
                        message = "Your account identified from " + RummyApplication.getAppContext().getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE).getString("locationState", "restricted region") + " and blocked from playing rummy online as per local government laws. Contact our 24/7 support -" + RummyApplication.getAppContext().getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE).getString("phone_number", "") + " for more details.";
                        break;
                    case "MinimumDepositError":
                        message = "Please enter minimum Rs.100 to deposit";
                        break;
                    case "InvalidAmountRange":
                        message = "Please enter valid amount to deposit. You can deposit minimum of Rs.100 and maximum of Rs.20,000 per transaction. ";
                        break;
                    case "WeakPassword":
                        message = "The set password is too weak to update. Refer password rules for details.";
                        break;
                    case "FreezeFlowback":
                        message = "Your account is restricted from flowback, please contact our 24/7 support -" + RummyApplication.getAppContext().getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE).getString("phone_number", "") + " for more details.";
                        break;
                    case "PeriodLimitExceeded":
                        // Produces the same wording as the FreezeFlowback case.
                        message = "Your account is restricted from flowback, please contact our 24/7 support -" + RummyApplication.getAppContext().getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE).getString("phone_number", "") + " for more details.";
                        break;
                    case "UnsupportedArgumentType":
                        message = "Something went wrong.";
                        break;
                    case "LimitExceeded":
                        message = "Refill allowed only when fun chips balance is below 10,000. Contact support -" + RummyApplication.getAppContext().getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE).getString("phone_number", "") + " for more info.";
                        break;
                    case "DuplicateEntry":
                        message = "Duplicate Transaction";
                        break;
                    case "AccessDenied":
                        message = "Access Denied or Cannot process your request. Please contact supoort -" + RummyApplication.getAppContext().getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE).getString("phone_number", "") + " for help.";
                        break;
                    case "InsufficientBalance":
                        message = "You do not have sufficient balance to process your request. Contact support -" + RummyApplication.getAppContext().getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE).getString("phone_number", "") + " for help.";
                        break;
                    default:
                        // Unlisted exception names show the server's own "message"; if that field
                        // is missing, the throw is caught and the default text stays.
                        message = response.getString("message");
                }
            }
            // This test is the exact negation of the one above, so only one of the two blocks runs
            // for a given reply.
            if (code != null && !code.equalsIgnoreCase("null")) {
                Loggers.verbose("Gotttttttt this:Entered this loop");
                // Each branch needs both the code and the exception name to match, ignoring case;
                // e.g. code "1001" with "AlreadyInUse" fails this test and the next four, then
                // reaches the mobile-number branch. A code with no listed pair leaves the default
                // message.
                if (code.equalsIgnoreCase("1001") && exception.equalsIgnoreCase("InvalidCode")) {
                    message = "Incorrect activation code, please try again.";
                } else if (code.equalsIgnoreCase("1001") && exception.equalsIgnoreCase("SocialRegisteredAccount")) {
                    // Appends the "provider" value from the nested "data" object after a space,
                    // e.g. message "Registered via" and provider "abc" give "Registered via abc";
                    // a missing "data" or "provider" throws and leaves the default text.
                    JSONObject data = response.getJSONObject("data");
                    String providerName = data.getString("provider");
                    message = response.getString("message") + " " + providerName;
                } else if (code.equalsIgnoreCase("1002") && exception.equalsIgnoreCase("InvalidCode")) {
                    message = "The email activation link is expired / incorrect. Please try again.";
                } else if (code.equalsIgnoreCase("1003") && exception.equalsIgnoreCase("InvalidCode")) {
                    message = "Incorrect activation code, please try again.";
                } else if (code.equalsIgnoreCase("1004") && exception.equalsIgnoreCase("InvalidCode")) {
                    message = "Invalid OTP - Please Try Again";
                } else if (code.equalsIgnoreCase("1001") && exception.equalsIgnoreCase("AlreadyInUse")) {
                    message = "Mobile number is associated with another account.";
                } else if (code.equalsIgnoreCase("1002") && exception.equalsIgnoreCase("AlreadyInUse")) {
                    message = "Email already exists. Contact Support -" + RummyApplication.getAppContext().getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE).getString("phone_number", "") + " for details.";
                } else if (code.equalsIgnoreCase("1003") && exception.equalsIgnoreCase("AlreadyInUse")) {
                    message = "Mobile number already exists. Contact Support -" + RummyApplication.getAppContext().getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE).getString("phone_number", "") + " for details.";
                } else if (code.equalsIgnoreCase("1005") && exception.equalsIgnoreCase("AlreadyInUse")) {
                    message = "Entered bank account is already in use. Contact Support -" + RummyApplication.getAppContext().getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE).getString("phone_number", "") + " for details.";
                }
            }
        } catch (Exception e) {
            // Every read failure ends here; the stack trace is printed and the method still
            // returns a message instead of throwing to the caller.
            e.printStackTrace();
        }
        return message;
    }
}
