// Stand-in for AndroidX LinearLayoutManager: tells RecyclerView to lay its rows out in a line, optionally reversed.
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.o {
    public static final int VERTICAL = 1;

    final int orientation;
    final boolean reverseLayout;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }
}
