/*
 * A network callback for the login request. It parses the JSON body and, when the status is
 * success, loads a dashboard into MainActivity's web view. Role "2" loads one page with no cookie.
 * Any other role first fills the activity's user fields, builds a currentUser JSON string, stores
 * it as a cookie named globals, and then loads another page. Any other status clears authToken and
 * shows a toast. A failure to read the body is routed to b, which cancels the call and reports a
 * connection failure on the UI thread.
 */
package app.handlers;

import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.fenrevan.ml.MainActivity;
import com.successmetric.R;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponseHandler implements i.f_2 {

    public final MainActivity activity;

    public LoginResponseHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(i.e_2 call, i.h0 response) {
        try {
            // Reading the body can throw IOException; that case is caught below and handled by b,
            // the same as a failed call.
            String jsonData = response.h_3.j();
            JSONObject jsonObject = new JSONObject(jsonData);
            // A missing key or malformed JSON throws JSONException. It is only printed as a stack
            // trace, and no toast is shown.
            String option = (String) jsonObject.get("status");
            if (option.equalsIgnoreCase("success")) {
                activity.authToken = (String) jsonObject.get("auth_token");
                activity.userRole = jsonObject.getJSONObject("data").getString("user_role");
                // The role is compared as a string. For "2" the method returns right after
                // posting, so privilegeId, fullName and the other user fields are not set.
                if(activity.userRole.equalsIgnoreCase("2")) {
                    // Web view work is posted to the view's own thread, as the UI calls below are
                    // sent through runOnUiThread.
                    activity.dashboardWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            activity.dashboardWebView.setWebChromeClient(new WebChromeClient() {
                                @Override
                                public void onProgressChanged(WebView view, int progress) {
                                    activity.setTitle("Loading...");
                                    // WebChromeClient reports progress from 0 to 100, and
                                    // multiplying by 100 maps it onto Activity's 0 to 10000
                                    // progress range; for example, 45 becomes 4500.
                                    activity.setProgress(progress * 100);
                                    activity.progressDialog.show();
                                    activity.progressDialog.setProgress(progress * 100);

                                    // Every earlier update calls show() again. Only at 100 is the
                                    // title restored to the app name and the dialog dismissed.
                                    if(progress == 100) {
                                        activity.setTitle(R.string.app_name);
                                        activity.progressDialog.dismiss();
                                    }
                                }
                            });

                            activity.dashboardWebView.loadUrl("http://dashboard.example:8085/#/dashboard");
                        }
                    });
                    return;
                }
                // getPrivilegeId receives the token just stored, and its result is placed inside
                // the privileges array without quotes.
                activity.privilegeId = activity.getPrivilegeId(activity.authToken);
                activity.fullName = jsonObject.getJSONObject("data").getString("first_name") + " " +
                        jsonObject.getJSONObject("data").getString("last_name");
                activity.firstTime = jsonObject.getJSONObject("data").getString("first_time");
                activity.userName = jsonObject.getJSONObject("data").getString("user_name");
                activity.userEmail = jsonObject.getJSONObject("data").getString("user_email");
                // The string is built by concatenation. username, full_name, email_addr and
                // auth_token are quoted, while user_role, privileges and first_time go in as raw
                // values. For example, role 1, privilege 3 and first_time true give
                // "user_role":1,"privileges":[3],"first_time":true.
                String currentUserJson = "{\"currentUser\":{\"username\":\"" + activity.userName
                        + "\",\"full_name\":\"" + activity.fullName
                        + "\",\"email_addr\":\"" + activity.userEmail
                        + "\",\"auth_token\":\"" + activity.authToken
                        + "\",\"user_role\":" + activity.userRole
                        + ",\"privileges\":[" + activity.privilegeId
                        + "],\"first_time\":" + activity.firstTime + "}}";
                // A null token skips the cookie and the page load and shows a toast instead.
                if (activity.authToken != null) {
                    CookieSyncManager.createInstance(activity.dashboardWebView.getContext());
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setAcceptCookie(true);
                    // Old session cookies are removed before the globals cookie is set, and sync
                    // runs before the load is posted, so the page request can see the new cookie.
                    cookieManager.removeSessionCookie();
                    cookieManager.setCookie("http://203.0.113.10", "globals="+currentUserJson);
                    CookieSyncManager.getInstance().sync();
                    activity.dashboardWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            activity.dashboardWebView.setWebChromeClient(new WebChromeClient() {
                                @Override
                                public void onProgressChanged(WebView view, int progress) {
                                    activity.setTitle("Loading...");
                                    activity.setProgress(progress * 100);
                                    activity.progressDialog.show();
                                    activity.progressDialog.setProgress(progress * 100);

                                    if(progress == 100) {
                                        activity.setTitle(R.string.app_name);
                                        activity.progressDialog.dismiss();
                                    }
                                }
                            });

                            activity.dashboardWebView.loadUrl("http://203.0.113.10/#/dashboard");
                        }
                    });
                }
                else
                    Toast.makeText(activity.getApplicationContext(),"Not a valid user",Toast.LENGTH_SHORT).show();
            } else {
                Log.d("FaceML", option);
                Boolean success = option.equalsIgnoreCase("success");
                System.out.println(success);
                // Clearing authToken on a failed status means no token from an earlier login stays
                // on the activity.
                activity.authToken = null;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "Not a valid user", Toast.LENGTH_SHORT).show();
                    }
                });
            }



        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            b(call, e);
        }
    }

    @Override
    public void b(i.e_2 call, final IOException e) {
        // The call is cancelled before reporting. String.valueOf turns a null message into the
        // text null for the log.
        call.cancel();
        Log.d("FAIL", String.valueOf(e.getMessage()));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "Failed to Connect to Server. Please Try Again.", Toast.LENGTH_SHORT).show();

            }
        });
    }
}
