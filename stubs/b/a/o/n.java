// Stand-in for AppCompatImageView (obfuscated b.a.o.n): a plain framework ImageView.
package b.a.o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class n extends ImageView {

    public n(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
