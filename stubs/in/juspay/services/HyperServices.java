package in.juspay.services;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import in.juspay.hypersdk.data.JuspayResponseHandler;
import in.juspay.hypersdk.ui.HyperPaymentsCallbackAdapter;

import org.json.JSONObject;

/**
 * Stand-in for Juspay HyperSDK (a billing service, not served). Initiation succeeds, but a payment
 * never completes: every process call ends as "pending_vbv", the bank's authentication still
 * pending. What a process call answers is {@link #processAnswer}; only tests replace it.
 */
public class HyperServices {
    public interface Answer {
        JSONObject payload(JSONObject processRequest) throws Exception;
    }

    public static Answer processAnswer = request -> new JSONObject()
            .put("status", "pending_vbv")
            .put("orderId", request.optJSONObject("payload") == null ? "" : request.getJSONObject("payload").optString("orderId"));

    private final Handler handler = new Handler(Looper.getMainLooper());
    private HyperPaymentsCallbackAdapter callback;
    private boolean initiated;

    /**
     * Activity and container are ignored and no payment screen is drawn, unlike the SDK, which
     * shows its UI in them.
     */
    public HyperServices(FragmentActivity activity, ViewGroup container) {
    }

    public void initiate(JSONObject request, HyperPaymentsCallbackAdapter callback) {
        this.callback = callback;
        initiated = true;
        sending("hide_loader", new JSONObject());
        sending("initiate_result", new JSONObject());
    }

    public void process(JSONObject request) {
        if (!initiated || callback == null) {
            return;
        }
        try {
            sending("process_result", processAnswer.payload(request));
        } catch (Exception e) {
            sending("process_result", new JSONObject());
        }
    }

    /**
     * Always false, so the host handles every back press, where the SDK may consume it while its
     * screen is open.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void terminate() {
        initiated = false;
        callback = null;
    }

    private void sending(String event, JSONObject payload) {
        handler.post(() -> {
            if (callback == null) {
                return;
            }
            try {
                callback.onEvent(new JSONObject().put("event", event).put("payload", payload), new JuspayResponseHandler() {
                });
            } catch (Exception ignored) {
            }
        });
    }
}
