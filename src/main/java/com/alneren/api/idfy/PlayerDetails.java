/*
 * Wraps a single name string that Gson writes under the key name.
 */
package com.alneren.api.idfy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayerDetails {

    @Expose
    @SerializedName("name")
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
