/*
 * Inflates the my_table_row_product layout once and keeps its two text views, so setProduct can
 * refill them without looking them up again.
 */
package com.brariria.egprontuario.mygui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brariria.egprontuario.R;
import com.brariria.egprontuario.dao.MyProduct;

/**
 * A product row of the lists: its name and name details.
 */
public class MyTableRowProduct {

    private final View view;
    private final TextView name;
    private final TextView nameDetails;
    private String id;

    public MyTableRowProduct(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.my_table_row_product, null);
        // The casts assume these ids are TextViews in the layout; any other view type throws
        // ClassCastException here.
        name = (TextView) view.findViewById(R.id.my_table_row_product_name);
        nameDetails = (TextView) view.findViewById(R.id.my_table_row_product_details);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProduct(MyProduct product) {
        name.setText(product.getName());
        // A null name details shows as empty text, since TextView treats null as an empty string.
        nameDetails.setText(product.getNameDetails());
    }

    public void setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public View getView() {
        return view;
    }
}
