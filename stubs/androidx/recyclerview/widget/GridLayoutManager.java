// Stand-in for AndroidX's GridLayoutManager: RecyclerView lays spanCount items side by side per row.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(spanCount);
    }
}
