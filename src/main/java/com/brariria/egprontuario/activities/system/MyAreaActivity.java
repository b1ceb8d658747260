/*
 * Lists the product areas (the distinct category codes found among all products) as tappable rows,
 * sorted with MyAreaSorter. Each row shows the code and the name MyProductManager gives for it. A
 * tap opens MyProductAreaActivity for that code. The list is built once in onCreate inside the
 * layout's table container.
 */
package com.brariria.egprontuario.activities.system;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.brariria.egprontuario.R;
import com.brariria.egprontuario.dao.MyProduct;
import com.brariria.egprontuario.dao.core.MyDataManager;
import com.brariria.egprontuario.dao.core.MyProductManager;
import com.brariria.egprontuario.mycolor.utils.MyAreaSorter;
import com.brariria.egprontuario.mycolor.utils.MyUtils;
import com.brariria.egprontuario.mygui.MyTableRow;
import com.brariria.egprontuario.mygui.MyTableSection;
import com.brariria.egprontuario.mysystem.MySystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyAreaActivity extends MyBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_area);
        setTitle("Aree Terapeutiche");
        initViews();
    }

    private synchronized void initViews() {
        final LinearLayout mainContainer = (LinearLayout) findViewById(R.id.my_table_container);
        mainContainer.setBackgroundColor(MyUtils.getColor(this.mContext, R.color.background_tables));
        // Cleared first so a second run of initViews rebuilds the list instead of appending
        // duplicate rows.
        mainContainer.removeAllViews();
        List<MyProduct> products = MyDataManager.getInstance().allProducts();
        // collect the distinct product categories
        List<String> areas = new ArrayList<>();
        // A linear search keeps the first occurrence of each category: product categories A, B, A,
        // C give the list A, B, C before sorting. Equality uses equals, so codes differing in case
        // or spacing become separate areas.
        for (int i = 0; i < products.size(); i++) {
            MyProduct p = products.get(i);
            boolean found = false;
            int j = 0;
            while (true) {
                if (j >= areas.size()) {
                    break;
                } else if (areas.get(j).equals(p.getCategory())) {
                    found = true;
                    break;
                } else {
                    j++;
                }
            }
            if (!found) {
                areas.add(p.getCategory());
            }
        }
        Collections.sort(areas, new MyAreaSorter(0));
        final MyTableSection section = new MyTableSection(this.mContext);
        for (int i = 0; i < areas.size(); i++) {
            // Final so the click listener captures this row's own code.
            final String areaCode = areas.get(i);
            MyDataManager.getInstance().getArea(areaCode);
            String areaName = MyProductManager.getInstance().getAreaName(areaCode);
            // For code C1 and name N the row reads "C1 - N".
            String toShow = areaCode + " - " + areaName;
            MyTableRow row = new MyTableRow(this.mContext);
            row.setText(toShow);
            row.showDisclosureIndicator();
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent myIntent = new Intent(MySystem.context, MyProductAreaActivity.class);
                    // The tapped area's code travels to MyProductAreaActivity under its extra key.
                    myIntent.putExtra(MyProductAreaActivity.KEY_AREA_CODE, areaCode);
                    MyAreaActivity.this.startActivity(myIntent);
                }
            });
            section.addRow(row);
        }
        mainContainer.addView(section.getMainContainer());
        // Two separators close off the section below the rows.
        addSectionSeparator(mainContainer);
        addSectionSeparator(mainContainer);
    }
}
