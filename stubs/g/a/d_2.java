// Stand-in for Rx's Observable: wraps an io.reactivex.Observable.
package g.a;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class d_2<T> {
    public final Observable<T> observable;

    public d_2(Observable<T> observable) {
        this.observable = observable;
    }

    /** subscribeOn */
    public d_2<T> e(Scheduler scheduler) {
        return new d_2<>(observable.subscribeOn(scheduler));
    }

    /** observeOn */
    public d_2<T> a(Scheduler scheduler) {
        return new d_2<>(observable.observeOn(scheduler));
    }

    /** subscribe with onNext and onError consumers */
    public void b(g.a.l.b onNext, g.a.l.b onError) {
        observable.subscribe(onNext::a, onError::a);
    }
}
