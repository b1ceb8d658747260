/*
 * Wraps one inflated my_table_row layout, whose text and disclosure views are set through the row,
 * and hands the view to MyTableSection through getView.
 */
package com.brariria.egprontuario.mygui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brariria.egprontuario.R;

/**
 * A text row of a MyTableSection, with an optional disclosure indicator.
 */
public class MyTableRow {

    private final View view;

    public MyTableRow(Context context) {
        // Inflated with no parent, so the view is attached only when a section adds it.
        view = LayoutInflater.from(context).inflate(R.layout.my_table_row, null);
    }

    public void setText(String text) {
        ((TextView) view.findViewById(R.id.my_table_row_text)).setText(text);
    }

    public void showDisclosureIndicator() {
        view.findViewById(R.id.my_table_row_disclosure).setVisibility(View.VISIBLE);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public View getView() {
        return view;
    }
}
