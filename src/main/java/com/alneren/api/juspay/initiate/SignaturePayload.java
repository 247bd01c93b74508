/*
 * Holds the customer fields for an initiate signature payload: merchant, customer, mobile number,
 * email and timestamp. Gson writes them under snake_case keys. All values are strings passed
 * through unchanged, so formatting is the caller's job.
 */
package com.alneren.api.juspay.initiate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignaturePayload {

    @Expose
    @SerializedName("merchant_id")
    private String merchantId;

    @Expose
    @SerializedName("customer_id")
    private String customerId;

    @Expose
    @SerializedName("mobile_number")
    private String mobileNumber;

    @Expose
    @SerializedName("email_address")
    private String emailAddress;

    /**
     * The Java name is timeStamp, with the setter setTimeStamp, but the JSON key is timestamp in
     * lowercase.
     */
    @Expose
    @SerializedName("timestamp")
    private String timeStamp;

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
