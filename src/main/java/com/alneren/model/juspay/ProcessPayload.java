/*
 * Holds the fields of the request that opens the payment page for one order; callers fill it
 * through the setters and attach it with Process.setPayload. Every value, the amount included, is
 * a String, so callers format numbers before setting them. No setter validates, trims or converts
 * its input.
 */
package com.alneren.model.juspay;

/**
 * The payload of a process request.
 */
public class ProcessPayload {
    private String action;
    private String merchantId;
    private String clientId;
    /**
     * One order per payload. For example, Utils.generateTransactionId builds ids of the form "CR"
     * followed by the current milliseconds and a number below 1000.
     */
    private String orderId;
    /**
     * Text, not a number, so its format is the caller's choice; for example,
     * Utils.roundingTwoDecimals(100) gives "100.00".
     */
    private String amount;
    private String customerId;
    private String customerEmail;
    /**
     * A single string, so the caller serializes any structured order details before setting them.
     */
    private String orderDetails;
    private String signature;
    private String merchantKeyId;
    private String language;
    private String environment;

    public void setAction(String action) {
        this.action = action;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public void setOrderDetails(String orderDetails) {
        this.orderDetails = orderDetails;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setMerchantKeyId(String merchantKeyId) {
        this.merchantKeyId = merchantKeyId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }
}
