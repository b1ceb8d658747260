/*
 * Binds a list of MyProduct entries to rows of an Android adapter view. Each row is a
 * MyTableRowProduct whose view is built once, tagged with the row object, and rebound to another
 * product when the list recycles it. Tapping a row opens MyProductActivity with that product's
 * entity ID as an extra. setItems replaces the list reference that getCount and getItem read.
 */
package com.brariria.egprontuario.activities.utils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brariria.egprontuario.activities.system.MyProductActivity;
import com.brariria.egprontuario.dao.MyProduct;
import com.brariria.egprontuario.mygui.MyTableRowProduct;
import com.brariria.egprontuario.mysystem.MySystem;

import java.util.List;

public class MyProductAdapter extends BaseAdapter {

    public static final String TAG = "MyProductAdapter";

    private Context mContext;
    private List<MyProduct> mDataSource;
    private LayoutInflater mInflater;


    public MyProductAdapter(Context context, List<MyProduct> items) {
        mContext = context;
        mDataSource = items;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setItems(List<MyProduct> items) {
        mDataSource = items;
    }

    @Override
    public int getCount() {
        return mDataSource.size();
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the item ID, so IDs shift whenever the list changes.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return mDataSource.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // A null view means there is no recycled row. A new row is built, and its
        // MyTableRowProduct is stored in the view's tag so a later call can get it back.
        if (view == null) {
            MyProduct product = (MyProduct) getItem(position);
            MyTableRowProduct productRow = getProductRow(mContext, product);
            view = productRow.getView();
            view.setTag(productRow);
        } else {
            MyProduct product = (MyProduct) getItem(position);
            // A recycled view carries the row object set in the branch above. The row is rebound
            // to the product at this position, and its click listener is replaced so a tap opens
            // the current product, not the previous one.
            MyTableRowProduct productRow = (MyTableRowProduct) view.getTag();

            setProductRow(mContext, productRow, product);
        }

        return view;
    }

    private MyTableRowProduct setProductRow(final Context context,  MyTableRowProduct productRow, final MyProduct model) {

        productRow.setProduct(model);

        productRow.setId(model.getEntityID());
        productRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The intent is built with MySystem.context but started from the context passed to
                // the adapter's constructor.
                Intent intent = new Intent(MySystem.context, MyProductActivity.class);
                intent.putExtra(MyProductActivity.KEY_PRODUCT_ID, model.getEntityID());
                context.startActivity(intent);
            }
        });

        return productRow;
    }

    private MyTableRowProduct getProductRow(final Context context,  final MyProduct model) {

        MyTableRowProduct productRow = new MyTableRowProduct(context);
        productRow.setId(model.getEntityID());

        productRow.setProduct(model);

        productRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MySystem.context, MyProductActivity.class);
                intent.putExtra(MyProductActivity.KEY_PRODUCT_ID, model.getEntityID());
                context.startActivity(intent);
            }
        });

        return productRow;
    }
}
