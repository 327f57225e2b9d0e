// Stand-in for Rx's Observable.fromCallable.
package g.a.m.e.b;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

import g.a.d_2;

public class b<T> extends d_2<T> {
    public b(Callable<? extends T> callable) {
        super(Observable.fromCallable(callable));
    }
}
