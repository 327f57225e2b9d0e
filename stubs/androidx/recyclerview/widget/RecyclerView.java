// Stand-in for AndroidX's RecyclerView: a vertical LinearLayout that rebuilds one item view per
// adapter position (in rows of the grid's span count) whenever the adapter or its data changes.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    private LinearLayoutManager layout;
    private d_2<?> adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LinearLayoutManager layout) {
        this.layout = layout;
        refresh();
    }

    // Every change rebuilds the whole list, so the fixed-size hint changes nothing here.
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setAdapter(d_2<?> adapter) {
        this.adapter = adapter;
        adapter.a_4.view = this;
        refresh();
    }

    public String z() {
        return " " + super.toString() + ", adapter:" + adapter + ", layout:" + layout;
    }

    private void refresh() {
        removeAllViews();
        // Like the real list, nothing is laid out until both adapter and layout manager are set.
        if (adapter != null && layout != null) {
            fill(adapter);
        }
    }

    private <VH extends y> void fill(d_2<VH> adapter) {
        LinearLayout row = null;
        for (int position = 0; position < adapter.a(); position++) {
            VH holder = adapter.c(this, 0);
            adapter.b(holder, position);
            if (layout.spanCount == 1) {
                addView(holder.itemView);
                continue;
            }
            if (position % layout.spanCount == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            row.addView(holder.itemView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public abstract static class d_2<VH extends y> {
        public final DataObservable a_4 = new DataObservable();

        public abstract int a();

        public abstract void b(VH holder, int position);

        public abstract VH c(ViewGroup parent, int viewType);
    }

    public static class DataObservable {
        private RecyclerView view;

        // Data changed: the attached list shows the adapter's current rows.
        public void a() {
            if (view != null) {
                view.refresh();
            }
        }
    }

    public static class y {
        public final View itemView;

        public y(View itemView) {
            this.itemView = itemView;
        }
    }
}
