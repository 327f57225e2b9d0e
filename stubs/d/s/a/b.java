// Stand-in for the SQLite database interface; callers reach the android database through d.s.a.f.a.
package d.s.a;

public interface b {
}
