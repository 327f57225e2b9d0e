// Stand-in for the services' Task: the pending outcome of a call (see s for the one in use).
package e.d.a.a.k;

public abstract class f_2<T> {
}
