/*
 * Pairs a mobile number with an OTP, both fixed when the event is built.
 */
package com.alneren.eventbus;

public class SocialLoginEvent {
    private final String mobile;
    private final String otp;

    public SocialLoginEvent(String mobile, String otp) {
        this.mobile = mobile;
        this.otp = otp;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOtp() {
        return otp;
    }
}
