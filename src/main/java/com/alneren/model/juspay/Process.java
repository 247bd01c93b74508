package com.alneren.model.juspay;

/**
 * The request that opens Juspay's payment page for one order.
 */
public class Process {
    private String requestId;
    private String service;
    private ProcessPayload payload;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setPayload(ProcessPayload payload) {
        this.payload = payload;
    }
}
