package com.alneren.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The choices of a spinner, in its plain item layout.
 */
public class DocumentsAdapter extends ArrayAdapter<String> {

    public DocumentsAdapter(Context context, ArrayList<String> items) {
        super(context, android.R.layout.simple_spinner_item, items);
    }
}
