// Stand-in for AndroidX RecyclerView: a scrolling list with one row per adapter item, created and bound by the adapter.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {

    /** Creates a holder per row and binds the item at a position into it. */
    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    /** One row's view. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    // The rows live in one linear container inside the scroll view.
    private final LinearLayout rows;
    private Adapter adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // Every row is created up front, so item changes never resize the list: nothing to do.
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        fillRows();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        fillRows();
    }

    /** Describes this list for error messages. */
    public String exceptionLabel() {
        return " " + super.toString() + ", adapter:" + adapter + ", layout:" + layoutManager
                + ", context:" + getContext();
    }

    // Replaces the rows with one freshly created and bound holder per adapter item, laid out the
    // way the linear layout manager asks (orientation, reversed order).
    @SuppressWarnings("unchecked")
    private void fillRows() {
        rows.removeAllViews();
        if (adapter == null || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        rows.setOrientation(manager.orientation);
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int position = manager.reverseLayout ? count - 1 - i : i;
            ViewHolder holder = adapter.onCreateViewHolder(rows, 0);
            adapter.onBindViewHolder(holder, position);
            rows.addView(holder.itemView);
        }
        scrollTo(0, 0);
    }
}
