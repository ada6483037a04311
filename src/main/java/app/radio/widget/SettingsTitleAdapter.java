/*
 * Lists plain title rows in a RecyclerView from a list of objects of any type, showing each as its
 * String.valueOf text. Every row uses the same layout and holder. A divider separates the rows and
 * is hidden under the last one.
 */
package app.radio.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylerex.ptradio.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private final List<?> items;

    public SettingsTitleAdapter(List<?> aboutTypeHolderList) {
        super();
        Intrinsics.checkNotNullParameter(aboutTypeHolderList, "aboutTypeHolderList");
        this.items = aboutTypeHolderList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // This cast always succeeds because onCreateViewHolder only ever creates TitleViewHolder.
        TitleViewHolder titleHolder = (TitleViewHolder) holder;
        // String.valueOf accepts any element type, and a null element is shown as "null".
        titleHolder.titleView.setText(String.valueOf(items.get(position)));
        // With 4 items, positions 0 to 2 show the divider and position 3 hides it. A recycled row
        // gets its visibility set again on every bind.
        titleHolder.dividerView.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_title_settings, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new TitleViewHolder(view);
    }

    public final static class TitleViewHolder extends RecyclerView.ViewHolder {

        private final View rowView;

        private final TextView titleView;
        private final View dividerView;

        /**
         * Looks up the title and divider once per row view, so binding does not search the view
         * tree again.
         */
        public TitleViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.rowView = view;
            View title = view.findViewById(R.id.tv_item_title);
            Intrinsics.checkNotNullExpressionValue(title, "view.findViewById(R.id.tv_item_title)");
            this.titleView = (TextView)title;
            View divider = view.findViewById(R.id.v_divider);
            Intrinsics.checkNotNullExpressionValue(divider, "view.findViewById(R.id.v_divider)");
            this.dividerView = divider;
        }
    }

}
