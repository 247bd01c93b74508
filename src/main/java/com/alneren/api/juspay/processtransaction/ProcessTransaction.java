/*
 * Request body for the process-transaction call, serialized by Gson under the snake_case keys
 * given in each @SerializedName. Several fields carry defaults, so a caller who sets only the ids,
 * status, amount and signature still sends an empty note, empty coupon fields and a payment source
 * of juspay_android. ProcessTransactionRetro posts the object as built.
 */
package com.alneren.api.juspay.processtransaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProcessTransaction {

    @Expose
    @SerializedName("account_id")
    private String account_id;

    @Expose
    @SerializedName("internal_id")
    private String internal_id;

    /**
     * The Java name differs from the JSON key; Gson writes it as session_id.
     */
    @Expose
    @SerializedName("session_id")
    private String sessionId;

    @Expose
    @SerializedName("ip_address")
    private String ip_address;

    /**
     * Starts empty rather than null so that, under Gson's default settings which drop null fields,
     * the note key is still sent.
     */
    @Expose
    @SerializedName("note")
    private String note = "";

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("site_code")
    private String site_code;

    /**
     * Nested TransactionAmount, serialized as a JSON object under amount rather than as a plain
     * number.
     */
    @Expose
    @SerializedName("amount")
    private TransactionAmount amount;

    /**
     * Sent under the key payment_source, not source; setSource overrides the default.
     */
    @Expose
    @SerializedName("payment_source")
    private String source = "juspay_android";

    /**
     * Holds the signature payload as a single string, not a nested object, so any structured
     * content must already be serialized by the caller.
     */
    @Expose
    @SerializedName("signature_payload")
    private String signaturePayload;

    /**
     * The coupon code appears in the JSON as udf6, not under a coupon name, and defaults to empty
     * for the same reason as note.
     */
    @Expose
    @SerializedName("udf6")
    private String couponCode = "";

    @Expose
    @SerializedName("additional_coupon")
    private String additionalCouponCode = "";


    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSite_code() {
        return site_code;
    }

    public void setSite_code(String site_code) {
        this.site_code = site_code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getIp_address() {
        return ip_address;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public String getInternal_id() {
        return internal_id;
    }

    public void setInternal_id(String internal_id) {
        this.internal_id = internal_id;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public TransactionAmount getAmount() {
        return amount;
    }

    public void setAmount(TransactionAmount amount) {
        this.amount = amount;
    }

    public String getSignaturePayload() {
        return signaturePayload;
    }

    public void setSignaturePayload(String signaturePayload) {
        this.signaturePayload = signaturePayload;
    }

    public String getAdditionalCouponCode() {
        return additionalCouponCode;
    }

    public void setAdditionalCouponCode(String additionalCouponCode) {
        this.additionalCouponCode = additionalCouponCode;
    }
}
