/*
 * Lets the user choose login or logout, takes an employee id when the "isEmpId" extra requires
 * one, and opens RecognizeV2Activity with the vertical, id and choice as the vid, eid, sin and
 * sout extras.
 */
package com.fenrevan.ml;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.successmetric.R;

import d.b.c.h_2;

public class VerticalSelectActivity extends h_2 {

    public String vertical;
    public boolean requireEmployeeId;
    public EditText employeeIdInput;
    public RadioButton loginRadio, logoutRadio;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vertical_selection);
        loginRadio = findViewById(R.id.login);
        logoutRadio = findViewById(R.id.logout);
        getSharedPreferences("LoginCreds", Context.MODE_PRIVATE);
        employeeIdInput = findViewById(R.id.empId);
        Bundle extras = getIntent().getExtras();
        vertical = extras.getString("vertical");
        // Defaults to false, in which case the employee id label and field are hidden.
        requireEmployeeId = extras.getBoolean("isEmpId", false);
        if (!requireEmployeeId) {
            findViewById(R.id.tvEmpId).setVisibility(View.GONE);
            findViewById(R.id.empId).setVisibility(View.GONE);
        }
    }

    /**
     * Proceeds only when an id is required and entered. With requireEmployeeId false, it always
     * marks the field as required and returns.
     */
    public void onRecognizeWithId(View view) {
        boolean isValid = false;
        if (requireEmployeeId && employeeIdInput.getText().toString().trim().length() > 0) {
            isValid = true;
        } else {
            isValid = false;
            employeeIdInput.setError("required!!");
        }

        if (!isValid)
            return;

        if (!loginRadio.isChecked() && !logoutRadio.isChecked()) {
            Toast.makeText(this, "Select Log IN/OUT", Toast.LENGTH_SHORT).show();
            return;
        }

        String employeeId = employeeIdInput.getText().toString().trim();
        if (employeeId.length() == 0) {
            employeeIdInput.setError("required*");
            return;
        }

        startRecognition(vertical, employeeId);
    }

    /**
     * Checks the id only when one is required; otherwise an empty string can go out as eid.
     */
    public void onRecognize(View view) {
        if (requireEmployeeId) {
            if (employeeIdInput.getText().toString().trim().length() == 0) {
                employeeIdInput.setError("required!!");
                return;
            }
        }

        if (!loginRadio.isChecked() && !logoutRadio.isChecked()) {
            Toast.makeText(this, "Select Log IN/OUT", Toast.LENGTH_SHORT).show();
            return;
        }

        startRecognition(vertical, employeeIdInput.getText().toString().trim());
    }

    /**
     * Each flag is "1" when its radio button is checked and "0" otherwise, so with login checked
     * and logout not, sin is "1" and sout is "0".
     */
    public final void startRecognition(String vid, String eid) {
        Intent i = new Intent(getApplicationContext(), RecognizeV2Activity.class);
        i.putExtra("vid", vid);
        i.putExtra("eid", eid);
        i.putExtra("sin", loginRadio.isChecked() ? "1" : "0");
        i.putExtra("sout", !logoutRadio.isChecked() ? "0" : "1");
        startActivity(i);
    }

}
