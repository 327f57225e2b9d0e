/*
 * Runs the home screen: a list of verticals filled from a background query, a checkbox whose state
 * travels with the chosen vertical, and buttons for enrolment, Aadhaar upload, recent results and
 * logout. onCreate wires the views, asks for the camera permission when it is missing, starts the
 * vertical query with VerticalListHandler and LoadErrorHandler as its handlers, and then starts
 * the dashboard sign-in. Both of these start from onCreate, so they run again whenever the
 * activity is created.
 */
package com.fenrevan.ml;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import com.successmetric.R;

import d.b.c.h_2;

import app.handlers.DismissDialogListener;
import app.handlers.LoadErrorHandler;
import app.handlers.LoginResponseHandler;
import app.handlers.LogoutDialogListener;
import app.handlers.VerticalListHandler;
import app.handlers.VerticalQueryCallable;

import i.a0;
import i.c0;
import i.g0;
import i.y;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Home screen: lists the project's verticals, opens the enrolment, Aadhaar upload and recent
 * results screens, and shows the web dashboard after its sign-in.
 */
public class MainActivity extends h_2 {

    /**
     * Shares the LoginCreds file with RecentResultsActivity; signInDashboard reads employeeId and
     * password from it.
     */
    public SharedPreferences loginPrefs;
    public List<String> verticalNames;
    public ArrayAdapter<String> verticalAdapter;
    public ProgressDialog progressDialog;
    public WebView dashboardWebView;
    public String authToken;
    public String userRole;
    public String privilegeId;
    public String fullName;
    public String firstTime;
    public String userName;
    public String userEmail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        loginPrefs = getSharedPreferences("LoginCreds", MODE_PRIVATE);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("loading...");
        dashboardWebView = findViewById(R.id.webDashboard);
        verticalNames = new ArrayList<>();
        // ArrayAdapter wraps verticalNames itself, so anything added to that list shows once the
        // adapter is notified.
        verticalAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, verticalNames);
        ListView verticalList = findViewById(R.id.lvVerticals);
        verticalList.setAdapter(verticalAdapter);
        // isChecked is read inside the listener, so the extra carries the box's state when the row
        // is tapped, not at start-up.
        final CheckBox withEmployeeId = findViewById(R.id.cbEmpId);
        verticalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, VerticalSelectActivity.class);
                intent.putExtra("vertical", verticalNames.get(position));
                intent.putExtra("isEmpId", withEmployeeId.isChecked());
                startActivity(intent);
            }
        });
        // The permission is asked for only when the check does not return PERMISSION_GRANTED; the
        // query and sign-in below start either way, without waiting for the answer.
        if (d.h.c.a.a(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            d.h.b.a.d(this, new String[]{Manifest.permission.CAMERA}, 100);
        }
        new g.a.m.e.b.b<>(VerticalQueryCallable.INSTANCE)
                .e(g.a.n.a.b)
                .a(g.a.i.a.a.a())
                .b(new VerticalListHandler(this), new LoadErrorHandler(this));
        signInDashboard();
    }

    /**
     * Signs in to the web dashboard with the saved credentials; LoginResponseHandler loads it.
     */
    public final void signInDashboard() {
        // Missing keys fall back to empty strings, so a device with no saved login still builds a
        // body with a blank user_name and user_pwd.
        String body = new JSONObject(java.util.Map.of(
                "user_name", loginPrefs.getString("employeeId", ""),
                "user_pwd", loginPrefs.getString("password", ""))).toString();
        c0.a request = new c0.a();
        request.g("http://dashboard.example:8085/dashboard/api/login");
        request.d(g0.c(y.a.b("application/json"), body.getBytes()));
        new a0().c(request.a()).v(new LoginResponseHandler(this));
    }

    /**
     * The dashboard's privileges list holds the signed-in token as its one JSON string.
     */
    public String getPrivilegeId(String token) {
        // JSONObject.quote escapes the token and wraps it in double quotes, so abc becomes "abc"
        // with the quotes included, and a null token gives a pair of empty quotes.
        return JSONObject.quote(token);
    }

    /**
     * Action 1 is the enrolment mode that EnrolmentTest drives on to TrainingActivity;
     * onAadhaarUpload opens the same screen with action 2 for the document upload.
     */
    public void onEnrol(View view) {
        startActivity(new Intent(this, EmpAadharActivity.class).putExtra("action", 1));
    }

    public void onAadhaarUpload(View view) {
        startActivity(new Intent(this, EmpAadharActivity.class).putExtra("action", 2));
    }

    public void onRecentResults(View view) {
        startActivity(new Intent(this, RecentResultsActivity.class));
    }

    /**
     * Only YES reaches LogoutDialogListener; NO uses the shared DismissDialogListener instance.
     */
    public void onLogout(View view) {
        new AlertDialog.Builder(this)
                .setTitle("LOGOUT")
                .setMessage("Do you want to logout?")
                .setPositiveButton("YES", new LogoutDialogListener(this))
                .setNegativeButton("NO", DismissDialogListener.INSTANCE)
                .show();
    }
}
