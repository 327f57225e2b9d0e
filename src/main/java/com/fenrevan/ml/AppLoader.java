/*
 * Creates one shared ApiClient and one AppDatabase named "FaceML", with MIGRATION_1_2 registered,
 * when the application starts. Both are kept in static fields that activities read, such as
 * AppLoader.apiClient.
 */
package com.fenrevan.ml;

import android.app.Application;

import com.fenrevan.ml.db.AppDatabase;

import d.q.f_2;
import d.q.g_2;

import app.api.ApiClient;

public class AppLoader extends Application {

  public static ApiClient apiClient;
  public static AppDatabase database;

  @Override
  public void onCreate() {
    super.onCreate();
    if (apiClient == null) {
      apiClient = new ApiClient();
    }
    if (database == null) {
      g_2.a builder = f_2.g(
          getApplicationContext(), AppDatabase.class, "FaceML"
      );
      builder.a(AppDatabase.MIGRATION_1_2);
      database = (AppDatabase) builder.b();
    }
  }
}
