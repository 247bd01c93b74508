/*
 * Carries a mobile number, an OTP, a coupon-applied flag and a coupon code, all fixed in the
 * constructor and read through getters.
 */
package com.alneren.eventbus;

public class RegisterEvent {
    private final String mobile;
    private final String otp;
    private final boolean couponApplied;
    private final String couponCode;

    public RegisterEvent(String mobile, String otp, boolean couponApplied, String couponCode) {
        this.mobile = mobile;
        this.otp = otp;
        this.couponApplied = couponApplied;
        this.couponCode = couponCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOtp() {
        return otp;
    }

    public boolean isCouponApplied() {
        return couponApplied;
    }

    public String getCouponCode() {
        return couponCode;
    }
}
