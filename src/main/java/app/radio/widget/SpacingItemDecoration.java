package app.radio.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import na.l_2;

/**
 * Adds the same left and right padding to every item, a top gap only on the first, and a bottom
 * gap on all.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration{

    private final int horizontalSpacing;
    private final int verticalSpacing;

    public SpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        l_2.f(outRect, "outRect");
        l_2.f(view, "view");
        l_2.f(parent, "parent");
        l_2.f(state, "state");

        // The offsets set below overwrite what the superclass put in.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.right = outRect.left = horizontalSpacing;
        // Only position 0 gets a top gap; the others rely on the bottom gap of the item above, so
        // gaps do not double.
        if (parent.k0(view) == 0) {
            outRect.top = verticalSpacing;
        }
        outRect.bottom = verticalSpacing;
    }

}
