/*
 * Carries the fields of the request that starts a payment session; callers fill it through the
 * setters and attach it with Initiate.setPayload. Nothing here checks, converts or computes a
 * value, and the class has no getters.
 */
package com.alneren.model.juspay;

/**
 * The payload of an initiate request.
 */
public class InitiatePayload {
    private String action;
    private String merchantId;
    private String merchantKeyId;
    private String clientId;
    private String customerId;
    private String environment;
    /**
     * Stored exactly as given. The class neither builds it nor checks it against the signature
     * field below.
     */
    private String signaturePayload;
    private String signature;

    public void setAction(String action) {
        this.action = action;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantKeyId(String merchantKeyId) {
        this.merchantKeyId = merchantKeyId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setSignaturePayload(String signaturePayload) {
        this.signaturePayload = signaturePayload;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
