/*
 * Handles a BaseResponse for LoginActivity and stores its Auth_token under LoginCreds. It then
 * wraps DeleteAllCallable and passes two handlers to the wrapper's b: ProjectSearchCallback, built
 * with the reply's Data project list, and LoginThrowableHandler.
 */
package app.handlers;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrevan.ml.LoginActivity;
import com.fenrevan.ml.db.tables.Project;
import com.fenrevan.ml.model.BaseResponse;

import java.util.List;

public final class LoginUserHandler implements g.a.l.b {
    public final LoginActivity activity;

    public LoginUserHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object result) {
        BaseResponse baseResponse = (BaseResponse) result;
        SharedPreferences pref = activity.getSharedPreferences("LoginCreds", Context.MODE_PRIVATE);
        // apply updates the stored token in memory at once and writes it to disk in the
        // background.
        pref.edit().putString("Auth_token", baseResponse.Auth_token).apply();
        List<Project> proj = baseResponse.Data;
        new g.a.m.e.b.b<>(DeleteAllCallable.instance)
                .a(g.a.i.a.a.a())
                .e(g.a.n.a.b)
                .b(new ProjectSearchCallback(activity, proj), LoginThrowableHandler.instance);
    }
}
