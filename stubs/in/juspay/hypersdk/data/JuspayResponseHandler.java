package in.juspay.hypersdk.data;

/**
 * Stand-in for Juspay HyperSDK's response handler (payments SDK, not served): handed with each
 * event; the app only receives it.
 */
public interface JuspayResponseHandler {
}
