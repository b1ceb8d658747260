/*
 * Base for the app's screens. It keeps the activity itself as mContext and a title that each
 * onResume pushes to the support action bar, and it offers a helper that appends a section
 * separator.
 */
package com.brariria.egprontuario.activities.system;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.brariria.egprontuario.R;

public class MyBaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected String title = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        setActionBarTitle(this.title);
    }

    protected void setActionBarTitle(String title) {
        // Screens whose theme has no action bar skip the title.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    // stores the title; it is applied to the action bar in onResume
    protected void setTitle(String title) {
        // As an overload taking String, it takes the String-argument calls that would otherwise
        // reach Activity.setTitle(CharSequence), so the window title is not set here.
        this.title = title;
    }

    protected void addSectionSeparator(LinearLayout mainContainer) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, so the container gives it its own default layout params.
        mainContainer.addView(inflater.inflate(R.layout.my_table_section_separator, null));
    }
}
