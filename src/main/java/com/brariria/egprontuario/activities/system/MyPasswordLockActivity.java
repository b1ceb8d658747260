/*
 * Lock screen that MyMainActivity opens while a password is required and not yet certified. The
 * typed text is compared with each password from MySystem.GET_POSSIBLE_PWDS. The first exact match
 * records certification in MySystem and closes the screen, which MyMainActivity checks again on
 * resume.
 */
package com.brariria.egprontuario.activities.system;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.brariria.egprontuario.R;
import com.brariria.egprontuario.mysystem.MySystem;

public class MyPasswordLockActivity extends MyBaseActivity {
    private Button confirmButton;
    private EditText pwdInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_password_lock);
        setTitle("");
        initViews();
    }

    // back navigation is disabled while the lock screen is shown
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes at once if certification was already recorded, such as when the screen is started
        // again after a correct entry.
        if (MySystem.isPasswordCertified()) {
            finish();
        }
    }

    private void initViews() {
        this.pwdInput = (EditText) findViewById(R.id.my_activity_password_input);
        this.confirmButton = (Button) findViewById(R.id.my_passwordlock_button_confirm);
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPasswordLockActivity.this.OnSendButtonClicked();
            }
        });
    }

    /**
     * The comparison is exact and case-sensitive with no trimming, so "abc " does not match "abc";
     * an empty password list never matches.
     */
    private void OnSendButtonClicked() {
        String testo = this.pwdInput.getText().toString();
        String[] possiblePwds = MySystem.GET_POSSIBLE_PWDS();
        boolean GOOD = false;
        int i = 0;
        while (true) {
            if (i >= possiblePwds.length) {
                break;
            } else if (!possiblePwds[i].equals(testo)) {
                i++;
            } else {
                MySystem.SetPasswordCertification(true);
                GOOD = true;
                break;
            }
        }
        if (GOOD) {
            finish();
        } else {
            // On a wrong entry the screen stays open and keeps the typed text.
            Toast.makeText(this, getString(R.string.strlocPasswordLockError), Toast.LENGTH_LONG).show();
        }
    }
}
