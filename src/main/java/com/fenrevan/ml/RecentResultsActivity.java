/*
 * Shows recent attendance marks fetched from the server for the project saved in LoginCreds.
 * onCreate sets up the list over the results field, shows a progress dialog that cannot be
 * cancelled, and calls getLastRecords with the saved token, employee id and project.
 * RecentResultsCallback gets the answer and RecentResultsErrorHandler any failure. The adapter
 * reads results on every bind, so the list shows whatever that field holds when it redraws.
 */
package com.fenrevan.ml;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevan.ml.model.RecentResult;
import com.successmetric.R;

import d.b.c.h_2;

import app.api.ApiService;
import app.handlers.RecentResultsCallback;
import app.handlers.RecentResultsErrorHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the recent attendance marks of the saved project.
 */
public class RecentResultsActivity extends h_2 {

    public ProgressDialog progressDialog;
    /**
     * What the adapter shows; allResults is kept beside it, and only results feeds the row count
     * and binding.
     */
    public List<RecentResult> results;
    public List<RecentResult> allResults;
    public ResultsAdapter adapter;
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_results);
        results = new ArrayList<>();
        allResults = new ArrayList<>();
        adapter = new ResultsAdapter();
        RecyclerView recyclerView = findViewById(R.id.rvResults);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        preferences = getSharedPreferences("LoginCreds", MODE_PRIVATE);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("loading...");
        // Not cancelable, so back presses and outside taps leave it open until code dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        // Keys missing from the preferences go out as empty strings; employeeId is sent under the
        // name User_id.
        params.put("Auth_token", preferences.getString("Auth_token", ""));
        params.put("User_id", preferences.getString("employeeId", ""));
        params.put("Version", "2.2.1");
        params.put("project", preferences.getString("project", ""));
        AppLoader.apiClient.createRetrofit().b(ApiService.class).getLastRecords(params)
                .e(g.a.n.a.a_4)
                .a(g.a.i.a.a.a())
                .b(new RecentResultsCallback(this), new RecentResultsErrorHandler(this));
    }

    /**
     * One row per mark: employee, time, IN or OUT, project.
     */
    public class ResultsAdapter extends RecyclerView.d_2<ResultsAdapter.ResultHolder> {

        @Override
        public int a() {
            // The row count comes from results, never from allResults.
            return results.size();
        }

        @Override
        public void b(ResultHolder holder, int position) {
            RecentResult result = results.get(position);
            holder.employee.setText(result.EmployeeId);
            holder.time.setText(result.DataEntryTime);
            // Only the exact string "1" reads as IN; "0", an empty string or a null IsSignin all
            // show OUT.
            holder.inOut.setText("1".equals(result.IsSignin) ? "IN" : "OUT");
            holder.project.setText(result.Project);
        }

        @Override
        public ResultHolder c(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row itself, while inflating
            // against parent still applies its layout params.
            return new ResultHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recent, parent, false));
        }

        public class ResultHolder extends RecyclerView.y {
            public TextView employee, time, inOut, project;

            /**
             * Looks up the four text views once per holder, so each bind only sets text.
             */
            public ResultHolder(View itemView) {
                super(itemView);
                employee = itemView.findViewById(R.id.tvEmployee);
                time = itemView.findViewById(R.id.tvTime);
                inOut = itemView.findViewById(R.id.tvInOut);
                project = itemView.findViewById(R.id.tvProject);
            }
        }
    }
}
