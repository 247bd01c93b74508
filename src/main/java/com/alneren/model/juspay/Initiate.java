package com.alneren.model.juspay;

/**
 * The request that starts a Juspay session; Gson writes it in Juspay's field names.
 */
public class Initiate {
    private String requestId;
    private String service;
    private InitiatePayload payload;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setPayload(InitiatePayload payload) {
        this.payload = payload;
    }
}
