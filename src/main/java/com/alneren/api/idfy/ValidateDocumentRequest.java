/*
 * Request body that pairs group_id and task_id with a data payload of type IdfyDocumentsData. Each
 * of the three fields is set on its own, so any left unset stays null.
 */
package com.alneren.api.idfy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateDocumentRequest {

    @Expose
    @SerializedName("group_id")
    private String group_id;

    @Expose
    @SerializedName("task_id")
    private String task_id;

    @Expose
    @SerializedName("data")
    private IdfyDocumentsData data;

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setData(IdfyDocumentsData data) {
        this.data = data;
    }
}
