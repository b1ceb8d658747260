/*
 * Stacks rows from top to bottom in one vertical LinearLayout, in the order addRow is called; the
 * caller places getMainContainer in its screen.
 */
package com.brariria.egprontuario.mygui;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A vertical container of MyTableRow views.
 */
public class MyTableSection {

    private final LinearLayout mainContainer;

    public MyTableSection(Context context) {
        mainContainer = new LinearLayout(context);
        mainContainer.setOrientation(LinearLayout.VERTICAL);
    }

    public void addRow(MyTableRow row) {
        mainContainer.addView(row.getView());
    }

    public LinearLayout getMainContainer() {
        return mainContainer;
    }
}
