/*
 * Signs the user in, then links the session to a project site by comparing the device position
 * with the chosen project's coordinates and radius. If credentials are already saved under
 * LoginCreds, onCreate goes straight to the location permission check. Otherwise onContinue
 * validates the fields, and login posts them, with replies going to LoginResultHandler and
 * LoginErrorHandler. Once permission is granted, requestLocationUpdates asks for a location
 * directly when GPS is on, or first runs a location settings check. Choosing a project leads to
 * onProjectSelected, and onLocationCheck then stores the project code and opens MainActivity.
 */
package com.fenrevan.ml;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.fenrevan.ml.db.tables.Project;
import com.successmetric.R;

import d.b.c.h_2;

import app.handlers.DismissCallbackListener;
import app.handlers.LocationPermissionCallback;
import app.handlers.LoginClickListener;
import app.handlers.LoginErrorHandler;
import app.handlers.LoginKeyListener;
import app.handlers.LoginProjectCommitCallback;
import app.handlers.LoginResultHandler;
import app.api.ApiService;
import app.location.DataChangedListener;
import app.location.LocationHelper;
import app.location.LocationResultListener;
import app.location.LocationSettingsFailureListener;
import app.location.ProjectSelectDialog;

import e.d.a.a.c.j.c;
import e.d.a.a.c.j.k.q;
import e.d.a.a.h.d_2;
import e.d.a.a.h.h0;
import e.d.a.a.k.n;
import e.d.a.a.k.s;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

public class LoginActivity extends h_2 implements ProjectSelectDialog.ProjectSelectListener {

  public e.d.a.a.h.a locationClient;
  /**
   * Device position in degrees that onProjectSelected reads; both values are 0.0 until assigned.
   */
  public double latitude, longitude;
  /**
   * Within this class, set only when the position lies inside the chosen project's radius;
   * onLocationCheck will not continue while it is null.
   */
  public Project selectedProject;
  public EditText userNameInput;
  public EditText passwordInput;
  /**
   * An EditText used as a picker: a click goes to LoginClickListener, and onProjectSelected writes
   * the accepted project's name into it.
   */
  public EditText projectSpinner;
  public ProgressDialog progressDialog;
  public List<Project> projectList;
  public List<Project> allProjects;
  public e.d.a.a.h.b locationCallback;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    userNameInput = findViewById(R.id.empID);
    passwordInput = findViewById(R.id.password);
    passwordInput.setOnKeyListener(new LoginKeyListener(this));
    projectList = new ArrayList<>();
    allProjects = new ArrayList<>();
    projectSpinner = findViewById(R.id.spnProjects);
    projectSpinner.setOnClickListener(new LoginClickListener(this));
    final SharedPreferences sp = getSharedPreferences("LoginCreds", MODE_PRIVATE);
    String employeeId = sp.getString("employeeId", null);
    String password = sp.getString("password", null);
    String designation = sp.getString("designation", null);
    // All three saved values must be present; if any one is missing, the screen waits for a manual
    // login.
    boolean alreadyLoggedIn =
        employeeId != null
            && password != null
            && designation != null;
    if (alreadyLoggedIn) {
      checkLocationPermission();
    }
  }

  public final void login() {
    // The keyboard is hidden only when some view has focus, because its window token is needed.
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    View view = getCurrentFocus();
    if (view != null) {
      imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    showProgress("login...");
    HashMap<String, String> body = new HashMap<>();
    // Values are sent as typed; onContinue uses the trimmed text only for its emptiness check. The
    // device's ANDROID_ID and a fixed version string go with them.
    body.put("user_name", userNameInput.getText().toString());
    body.put("user_pwd", passwordInput.getText().toString());
    body.put("unique_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
    body.put("version", "2.2.1");
    AppLoader.apiClient.createRetrofit()
        .b(ApiService.class)
        .login(body)
        .e(g.a.n.a.b)
        .a(g.a.i.a.a.a())
        .b(new LoginResultHandler(this), new LoginErrorHandler(this));
  }

  @Override
  public void onProjectSelected(Project project) {
    // The radius test is inclusive. With radius 100, a distance of 100.0 m succeeds, while 120.456
    // m shows an alert reading "You are 120.46 mtrs away". On a mismatch selectedProject is left
    // unchanged, and the alert's OK goes to LoginProjectCommitCallback.
    double distance = distanceMeters(latitude, longitude, project.Latitude, project.Longitude);
    if (distance <= project.radius) {
      Toast.makeText(this, "Success!!, You are in project location", Toast.LENGTH_SHORT).show();
      selectedProject = project;
      projectSpinner.setText(project.Project);
      return;
    }
    showAlertDialog("LOCATION MISMATCH ALERT!!",
        "You are " + String.format("%.2f", distance)
            + " mtrs away from the " + project.Project + " project location",
        new LoginProjectCommitCallback(this)
    );
  }

  public void onLocationCheck(View view) {
    // Stops with a toast until selectedProject has been set.
    if (selectedProject == null) {
      Toast.makeText(this, "Select Project", Toast.LENGTH_SHORT).show();
      return;
    }
    findViewById(R.id.llProject).setVisibility(View.GONE);
    findViewById(R.id.llLogin).setVisibility(View.VISIBLE);
    final SharedPreferences sp = getSharedPreferences("LoginCreds", MODE_PRIVATE);
    final SharedPreferences.Editor editor = sp.edit();
    // This ProjectCode is the "project" value that EmpAadharActivity.startAction later reads from
    // the same preferences. apply updates the in-memory preferences at once and writes to disk in
    // the background, so the value is already readable when MainActivity starts.
    editor.putString("project", selectedProject.ProjectCode);
    editor.apply();
    // finish is not called here, so this activity remains below MainActivity.
    startActivity(new Intent(this, MainActivity.class));
  }

  public final double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
    // Returns the float from Location.distanceTo, in meters, widened to double; the empty provider
    // name does not affect the result.
    Location l1 = new Location("");
    l1.setLatitude(lat1);
    l1.setLongitude(lng1);
    Location l2 = new Location("");
    l2.setLatitude(lat2);
    l2.setLongitude(lng2);
    return l1.distanceTo(l2);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  public void onContinue(View view) {
    // Only the first empty field gets an error on each tap, so the password is not checked while
    // the user name is empty.
    if (userNameInput.getText().toString().trim().length() == 0) {
      userNameInput.setError("* required");
    } else if (passwordInput.getText().toString().trim().length() == 0) {
      passwordInput.setError("* required");
    } else {
      login();
    }
  }

  public final void requestLocationUpdates() {
    LocationHelper helper = new LocationHelper(this);
    final LocationPermissionCallback permissionCallback = new LocationPermissionCallback(this);
    // With the GPS provider enabled, permissionCallback is asked for a location at once, and the
    // settings check below is skipped.
    if (helper.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
      permissionCallback.requestLocation(true);
      return;
    }
    // GPS is off: check the location settings and listen for the result on this activity
    c settingsClient = helper.settingsClient;
    d_2 settingsRequest = helper.settingsRequest;
    // The request is built from the helper's settingsRequest with the value 2426 and passed to
    // settingsClient; the resulting task is the one the listeners below attach to.
    q.a apiCallBuilder = new q.a<>(null);
    apiCallBuilder.a = new h0(settingsRequest);
    apiCallBuilder.d_4 = 2426;
    e.d.a.a.k.f_2 settingsTask = settingsClient.b(0, apiCallBuilder.a());
    // helper.context is cast to Activity, which works here because the helper was built from this
    // activity.
    Activity activity = (Activity) helper.context;
    // On success the listener receives the helper and permissionCallback; on failure the listener
    // receives only the helper.
    LocationResultListener resultListener = new LocationResultListener(helper, permissionCallback);
    s task = (s) settingsTask;
    Executor mainExecutor = e.d.a.a.k.h_2.a;
    // Both listeners use the same main executor and are registered in the same steps: added to the
    // task, linked to the activity, then followed by task.g().
    e.d.a.a.k.o successListener = new e.d.a.a.k.o<>(mainExecutor, resultListener);
    task.b.b(successListener);
    s.a.j(activity).k(successListener);
    task.g();
    LocationSettingsFailureListener failureListener = new LocationSettingsFailureListener(helper);
    n failureEntry = new n<>(mainExecutor, failureListener);
    task.b.b(failureEntry);
    s.a.j(activity).k(failureEntry);
    task.g();
  }

  public final void checkLocationPermission() {
    // Both permissions are requested only when neither is granted; holding either one goes
    // straight to requestLocationUpdates.
    if (d.h.c.a.a(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
        PackageManager.PERMISSION_GRANTED
        && d.h.c.a.a(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
        PackageManager.PERMISSION_GRANTED) {
      // 1234 is the request code that onRequestPermissionsResult matches.
      d.h.b.a.d(
          this,
          new String[]{
              Manifest.permission.ACCESS_FINE_LOCATION,
              Manifest.permission.ACCESS_COARSE_LOCATION
          },
          1234);
    } else {
      requestLocationUpdates();
    }
  }

  /**
   * The OK button's handling goes through DismissCallbackListener wrapping the given listener.
   */
  public final void showAlertDialog(String title, String msg, DataChangedListener listener) {
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
    alertDialog.setTitle(title);
    alertDialog.setMessage(msg);
    alertDialog.setPositiveButton(
        "OK", new DismissCallbackListener(listener));
    alertDialog.show();
  }

  /**
   * Creates one ProgressDialog on first use and reuses it, changing only its message; it cannot be
   * cancelled, so it stays open until dismissProgress.
   */
  public final void showProgress(String msg) {
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(this);
    }
    progressDialog.setMessage(msg);
    progressDialog.setCancelable(false);
    progressDialog.show();
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Results for other request codes get only the superclass handling.
    if (requestCode == 1234) {
      // Either result, fine or coarse location, is enough, as in checkLocationPermission. An
      // empty array, such as an interrupted request, is treated as denial.
      boolean granted = false;
      for (int result : grantResults) {
        granted |= result == PackageManager.PERMISSION_GRANTED;
      }
      if (granted) {
        requestLocationUpdates();
      } else {
        Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
      }
    }
  }

  public final void dismissProgress() {
    // Does nothing until showProgress has created the dialog.
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }
}
