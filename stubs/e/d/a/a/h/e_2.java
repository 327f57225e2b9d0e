// Stand-in for the location settings answer on success (the app reads nothing from it).
package e.d.a.a.h;

public final class e_2 {
}
