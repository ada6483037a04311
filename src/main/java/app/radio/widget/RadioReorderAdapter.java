/*
 * Shows radio stations by name in a RecyclerView and reorders the station list in place as rows
 * are dragged. onItemMove rearranges the list and reports the move to the adapter. Each view
 * holder reacts to the start and end of a drag by changing its row background. The list passed in
 * is the one that gets reordered, so getRadios hands back the new order.
 */
package app.radio.widget;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylerex.ptradio.R;

import java.util.Collections;
import java.util.List;

import app.alarm2.RadioStation;

import kotlin.jvm.internal.Intrinsics;

public final class RadioReorderAdapter extends RecyclerView.Adapter<RadioReorderAdapter.RadioViewHolder> implements
        ItemMoveListener {

    private final List<RadioStation> items;

    public RadioReorderAdapter(List<RadioStation> radios) {
        super();
        Intrinsics.checkNotNullParameter(radios, "radios");
        this.items = radios;
    }

    public final List<RadioStation> getRadios() {
        return items;
    }

    public void bindRadio(RadioViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.getNameView().setText(this.items.get(position).getName());
    }

    @Override
    public RadioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflating with the parent but without attaching gives the row its layout parameters from
        // the parent, while the RecyclerView adds the view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reorder, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new RadioViewHolder(v);
    }

    /**
     * Moves one item by swapping neighbours step by step, which shifts each item in between by one
     * place. For example, a move from 1 to 4 swaps (1,2), (2,3) and (3,4): the station at 1 ends
     * at 4, and those at 2 to 4 move up to 1 to 3. Equal positions leave the list unchanged.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; ++i) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; --i) {
                Collections.swap(items, i, i - 1);
            }
        }
        // The list already holds the new order here, so one move notice lets the RecyclerView
        // animate the row without rebinding every row.
        this.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static final class RadioViewHolder extends
            RecyclerView.ViewHolder implements DragStateListener {

        private View layout;
        private TextView nameView;

        public RadioViewHolder(View layout) {
            super(layout);
            Intrinsics.checkNotNullParameter(layout, "layout");
            this.layout = layout;
            View view = layout.findViewById(R.id.tv_radio_name);
            Intrinsics.checkNotNullExpressionValue(view, "layout.findViewById(R.id.tv_radio_name)");
            this.nameView = (TextView) view;
        }

        public final TextView getNameView() {
            return nameView;
        }

        /**
         * A row let go gets a transparent background; the dragged row is shown in light gray.
         */
        @Override
        public void onItemCleared() {
            this.layout.setBackgroundColor(Color.TRANSPARENT);
        }

        @Override
        public void onItemSelected() {
            this.layout.setBackgroundColor(Color.LTGRAY);
        }
    }

    @Override
    public void onBindViewHolder(RadioReorderAdapter.RadioViewHolder holder, int position) {
        this.bindRadio(holder, position);
    }

}
