/*
 * A callback that saves the given projects through InsertAllCallable and then passes them to
 * ProjectFilterHandler. Errors go to ThrowableLogHandler.
 */
package app.handlers;

import com.fenrevan.ml.LoginActivity;

import java.util.List;

public final class ProjectSearchCallback implements g.a.l.b
{
    public final LoginActivity loginActivity;
    public final List projects;

    public ProjectSearchCallback(LoginActivity loginActivity, List projects) {
        this.loginActivity = loginActivity;
        this.projects = projects;
    }

    @Override
    public final void a(Object result) {
        // Both the insert and the filtering use the list given to the constructor, not the result
        // passed into this method.
        g.a.m.e.b.b source = new g.a.m.e.b.b<>(new InsertAllCallable(this.projects));
        source.a(g.a.i.a.a.a()).e(g.a.n.a.b).b(new ProjectFilterHandler(this.loginActivity, this.projects),
                    ThrowableLogHandler.instance);
    }
}
