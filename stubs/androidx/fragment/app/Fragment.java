// Stand-in for AndroidX's Fragment: only used as a parameter type (StringHelper.concatFragment).
package androidx.fragment.app;

public class Fragment {
}
