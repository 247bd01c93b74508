/*
 * Groups the front and back document results into one JSON object, and UpdateKycStatusRequest
 * carries that object as details.
 */
package com.alneren.api.idfy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KycUpdateDetails {

    /**
     * A side that is never set stays null, and Gson's default settings leave it out of the output
     * instead of writing null.
     */
    @Expose
    @SerializedName("single_docs_kyc_front")
    private KycSingleDocsFront single_docs_kyc_front;

    @Expose
    @SerializedName("single_docs_kyc_back")
    private KycSingleDocsBack single_docs_kyc_back;

    public void setSingle_docs_kyc_front(KycSingleDocsFront single_docs_kyc_front) {
        this.single_docs_kyc_front = single_docs_kyc_front;
    }

    public void setSingle_docs_kyc_back(KycSingleDocsBack single_docs_kyc_back) {
        this.single_docs_kyc_back = single_docs_kyc_back;
    }
}
