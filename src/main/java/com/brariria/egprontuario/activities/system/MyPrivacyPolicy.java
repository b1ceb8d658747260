/*
 * Shows the privacy policy text stored under the PRIVACY_POLICY constant in MyDataManager, turning
 * literal backslash-n pairs into line breaks. With no constant or an empty value, the text view
 * keeps its layout text.
 */
package com.brariria.egprontuario.activities.system;

import android.os.Bundle;
import android.widget.TextView;

import com.brariria.egprontuario.R;
import com.brariria.egprontuario.dao.MyConstants;
import com.brariria.egprontuario.dao.core.MyDataManager;

public class MyPrivacyPolicy extends MyBaseActivity {
    private static final String BACKEND_EVENT_PRIVACY_POLICY = "PRIVACY_POLICY";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_privacy_policy);
        final TextView txt_dettagli = (TextView) findViewById(R.id.my_details_text);
        MyDataManager manager = MyDataManager.getInstance();
        MyConstants privacy = manager.getConstants(BACKEND_EVENT_PRIVACY_POLICY);
        if (privacy != null && privacy.getValueString() != null && privacy.getValueString().length() > 0) {
            // stored text contains literal "\n" sequences
            txt_dettagli.setText(privacy.getValueString().replace("\\n", "\n"));
        }
        // Stored here and put on the action bar when onResume runs.
        setTitle(getString(R.string.strlocPrivacyTitle));
    }
}
