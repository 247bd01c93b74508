/*
 * Holds the data of an identity document upload: the document type, two document strings, a
 * consent value, the ID number, the name on the card and the date of birth. It also nests a
 * PlayerDetails object. Every field is a Gson field under its snake_case key.
 */
package com.alneren.api.idfy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IdfyDocumentsData {

    @Expose
    @SerializedName("doc_type")
    private String doc_type;

    @Expose
    @SerializedName("document1")
    private String document1;

    @Expose
    @SerializedName("document2")
    private String document2;

    @Expose
    @SerializedName("consent")
    private String consent;

    /**
     * A nested object, so Gson writes it as a JSON object inside this one and not as a string.
     */
    @Expose
    @SerializedName("details")
    private PlayerDetails details;

    @Expose
    @SerializedName("id_number")
    private String id_number;

    @Expose
    @SerializedName("name_on_card")
    private String name_on_card;

    /**
     * Kept as a string, so its date format is whatever the caller passes in.
     */
    @Expose
    @SerializedName("date_of_birth")
    private String date_of_birth;

    public void setDoc_type(String doc_type) {
        this.doc_type = doc_type;
    }

    public void setDocument1(String document1) {
        this.document1 = document1;
    }

    public void setDocument2(String document2) {
        this.document2 = document2;
    }

    public void setConsent(String consent) {
        this.consent = consent;
    }

    public void setDetails(PlayerDetails details) {
        this.details = details;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public void setName_on_card(String name_on_card) {
        this.name_on_card = name_on_card;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }
}
