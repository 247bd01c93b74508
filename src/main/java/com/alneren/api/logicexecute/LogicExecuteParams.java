package com.alneren.api.logicexecute;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Middle layer of a logic-execute call: the api_key sits beside a nested LogicExecuteParameters.
 * LogicExecuteRequest wraps this object as params.
 */
public class LogicExecuteParams {

    @Expose
    @SerializedName("api_key")
    private String apiKey;

    @Expose
    @SerializedName("parameters")
    private LogicExecuteParameters parameters;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setParameters(LogicExecuteParameters parameters) {
        this.parameters = parameters;
    }
}
