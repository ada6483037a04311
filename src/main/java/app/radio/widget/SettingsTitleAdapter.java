package app.radio.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.f0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.cylerex.ptradio.R;

import java.util.List;

import na.l_2;

/**
 * Adapter for settings title rows, one TitleViewHolder per item.
 */
public final class SettingsTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private final List<?> items;

    public SettingsTitleAdapter(List<?> aboutTypeHolderList) {
        super();
        l_2.f(aboutTypeHolderList, "aboutTypeHolderList");
        this.items = aboutTypeHolderList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        l_2.f(holder, "holder");
        // Each item is passed to f0_2.a before the holder cast.
        f0_2.a(items.get(position));
        // The cast needs holders made by onCreateViewHolder below.
        TitleViewHolder titleHolder = (TitleViewHolder) holder;
        // Binding never completes for these items.
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        l_2.f(parent, "parent");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_title_settings, parent, false);
        l_2.e(view, "view");
        return new TitleViewHolder(view);
    }

    public final static class TitleViewHolder extends RecyclerView.ViewHolder {

        private final View rowView;

        private final TextView titleView;
        private final View dividerView;

        public TitleViewHolder(View view) {
            super(view);
            l_2.f(view, "view");
            this.rowView = view;
            View view2 = view.findViewById(R.id.tv_item_title);
            l_2.e(view2, "view.findViewById(R.id.tv_item_title)");
            this.titleView = (TextView)view2;
            View view3 = view.findViewById(R.id.v_divider);
            l_2.e(view3, "view.findViewById(R.id.v_divider)");
            this.dividerView = view3;
        }
    }

}
