/*
 * Holds the fields of a payment process signature payload: order, merchant, amount, timestamp,
 * customer identity, an optional coupon and a return URL. Gson writes each under its annotated
 * key. Every value is a String with its own setter, so none has a default and any unset one stays
 * null.
 */
package com.alneren.api.juspay.process;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProcessSignaturePayload {

    @Expose
    @SerializedName("order_id")
    private String orderId;

    @Expose
    @SerializedName("merchant_id")
    private String merchantId;

    /**
     * Amount is a string, so the caller's text is sent as is; for example, 100.5 set as "100.5" is
     * not padded to "100.50" or rounded.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("timestamp")
    private String timestamp;

    @Expose
    @SerializedName("customer_id")
    private String customerId;

    /**
     * The Java name is customerMobile, but the JSON key is customer_phone, so searching by the
     * JSON name will not find this field.
     */
    @Expose
    @SerializedName("customer_phone")
    private String customerMobile;

    /**
     * The coupon code and description are independent fields; nothing here requires one to be set
     * together with the other.
     */
    @Expose
    @SerializedName("coupon_code")
    private String couponCode;

    @Expose
    @SerializedName("coupon_desc")
    private String couponDesc;

    @Expose
    @SerializedName("customer_email")
    private String customerEmail;

    @Expose
    @SerializedName("return_url")
    private String returnUrl;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }
}
