/*
 * Adds fixed pixel spacing around each RecyclerView item: horizontal space on the left and right,
 * vertical space below every item and above only the first.
 */
package app.radio.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");

        super.getItemOffsets(outRect, view, parent, state);
        outRect.right = outRect.left = horizontalSpacing;
        // Only adapter position 0 gets top space, so neighbouring items are separated by one
        // bottom gap instead of two. With a vertical spacing of 8, the list starts 8 from the top
        // and each gap between rows is 8.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = verticalSpacing;
        }
        outRect.bottom = verticalSpacing;
    }

}
