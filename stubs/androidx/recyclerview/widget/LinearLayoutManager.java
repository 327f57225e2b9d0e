// Stand-in for AndroidX's LinearLayoutManager: RecyclerView stacks one item per line.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    public final int spanCount;

    public LinearLayoutManager(Context context) {
        this(1);
    }

    LinearLayoutManager(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{spanCount=" + spanCount + "}";
    }
}
