/*
 * Holds the account_id and field_name that LogicExecuteParams nests under parameters.
 */
package com.alneren.api.logicexecute;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogicExecuteParameters {

    @Expose
    @SerializedName("account_id")
    private String accountId;

    @Expose
    @SerializedName("field_name")
    private String fieldName;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }
}
