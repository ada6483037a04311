/*
 * Binds a list of Product items into RecyclerView rows. onCreateViewHolder inflates item_product,
 * and ProductViewHolder looks up the row's five child views once. onBindViewHolder then hands each
 * position to bindProduct, which fills the texts, wires the preview button to the constructor's
 * delegate, picks an icon and tint by product id, and shows or hides the detail views by purchase
 * state. The context, list and delegate are kept for the adapter's lifetime. getItemCount reads
 * the list size on every call, so changes to that list appear only once the RecyclerView is
 * notified.
 */
package app.radio.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylerex.ptradio.R;

import java.util.List;

import kotlin.jvm.functions.Function1;

import model.Product;

public final class ProductAdapter extends RecyclerView.Adapter {
  /**
   * Receives the Product whose preview button was tapped; whatever it returns is ignored.
   */
  private final Function1 clickListener;
  private final Context context;
  /**
   * Read by position in bindProduct; positions must stay within 0..size-1 as reported by
   * getItemCount.
   */
  private final List products;

  /**
   * Caches the row's child views so rebinding a recycled row does not repeat the findViewById
   * lookups.
   */
  public static final class ProductViewHolder extends RecyclerView.ViewHolder {
    private final TextView descriptionView;
    private final ImageView iconView;
    private final Button previewButton;
    private final View root;
    private final TextView titleView;
    private final TextView priceView;

    /**
     * Each lookup is cast to the widget type expected in item_product. A missing id leaves the
     * field null, and a view of another type throws ClassCastException here.
     */
    public ProductViewHolder(View view) {
      super(view);
      this.root = view;
      View findViewById = view.findViewById(R.id.tv_product_title);
      this.titleView = (TextView) findViewById;
      View findViewById2 = view.findViewById(R.id.tv_product_description);
      this.descriptionView = (TextView) findViewById2;
      View findViewById3 = view.findViewById(R.id.tv_product_price);
      this.priceView = (TextView) findViewById3;
      View findViewById4 = view.findViewById(R.id.b_preview);
      this.previewButton = (Button) findViewById4;
      View findViewById5 = view.findViewById(R.id.iv_product_icon);
      this.iconView = (ImageView) findViewById5;
    }

    public final TextView getDescription() {
      return this.descriptionView;
    }

    public final ImageView getIconView() {
      return this.iconView;
    }

    public final Button getPreviewButton() {
      return this.previewButton;
    }

    public final TextView getPrice() {
      return this.priceView;
    }

    public final TextView getTitle() {
      return this.titleView;
    }
  }

  /**
   * Ignores the clicked view and forwards only the product that was bound when the listener was
   * set.
   */
  private static final void onProductClick(ProductAdapter productAdapter, Product product, View view) {
    productAdapter.clickListener.invoke(product);
  }

  public ProductAdapter(Context ctx, List products, Function1 delegate) {
    this.context = ctx;
    this.products = products;
    this.clickListener = delegate;
  }

  /**
   * Every view state is set on each call because rows are recycled, and anything a previous
   * product left behind would otherwise stay visible.
   */
  public void bindProduct(ProductViewHolder productViewHolder, int position) {
    Product product = (Product) this.products.get(position);
    // A purchased product gets the already_bought string appended in parentheses, so a title T
    // becomes "T (" + that string + ")". Otherwise the title is shown unchanged.
    productViewHolder.getTitle().setText(product.isPurchased() ? product.getTitle() + " (" + this.context.getString(R.string.already_bought) + ")" : product.getTitle());
    productViewHolder.getDescription().setText(product.getDescription());
    productViewHolder.getPrice().setText(product.getPrice());
    // The lambda captures this product, so rebinding the holder replaces the listener and a tap
    // reports the row's current product.
    productViewHolder.getPreviewButton().setOnClickListener(view -> onProductClick(this, product, view));
    // Clearing first matters for the cases that set no tint, ads_removal and all_themes. A
    // recycled row that last showed purple_theme would otherwise keep the purple filter on its new
    // icon.
    productViewHolder.getIconView().clearColorFilter();
    // The id must not be null, since a switch on a null String throws NullPointerException.
    String key = product.getId();
    // Icon and tint depend on the product key.
    switch (key) {
      case "purple_theme":
        productViewHolder.getIconView().setImageResource(R.drawable.ic_brush);
        productViewHolder.getIconView().setColorFilter(this.context.getResources().getColor(R.color.PURPLE_primary_dark_color));
        // The value is set again after the switch in either case, so the visibility chosen in
        // these branches is always overridden.
        productViewHolder.getPreviewButton().setVisibility(View.VISIBLE);
        break;
      case "green_theme":
        productViewHolder.getIconView().setImageResource(R.drawable.ic_brush);
        productViewHolder.getIconView().setColorFilter(this.context.getResources().getColor(R.color.GREEN_primary_light_color));
        productViewHolder.getPreviewButton().setVisibility(View.VISIBLE);
        break;
      case "full_alarms":
        productViewHolder.getIconView().setImageResource(R.drawable.ic_alarm_on);
        productViewHolder.getIconView().setColorFilter(this.context.getResources().getColor(android.R.color.holo_orange_dark));
        productViewHolder.getPreviewButton().setVisibility(View.VISIBLE);
        break;
      case "black_theme":
        productViewHolder.getIconView().setImageResource(R.drawable.ic_brush);
        productViewHolder.getIconView().setColorFilter(this.context.getResources().getColor(R.color.daynight_text));
        productViewHolder.getPreviewButton().setVisibility(View.VISIBLE);
        break;
      case "ads_removal":
        productViewHolder.getIconView().setImageResource(R.drawable.ic_no_ad);
        break;
      case "light_theme":
        productViewHolder.getIconView().setImageResource(R.drawable.ic_brush);
        productViewHolder.getIconView().setColorFilter(this.context.getResources().getColor(R.color.greyText));
        productViewHolder.getPreviewButton().setVisibility(View.VISIBLE);
        break;
      case "all_themes":
        productViewHolder.getIconView().setImageResource(R.drawable.palette);
        productViewHolder.getPreviewButton().setVisibility(View.VISIBLE);
        break;
      // Any id not listed above, including an empty one, gets the generic widget icon with the
      // day/night text tint.
      default:
        productViewHolder.getIconView().setImageResource(R.drawable.ic_widgets_black);
        productViewHolder.getIconView().setColorFilter(this.context.getResources().getColor(R.color.daynight_text));
        break;
    }
    // Purchased items show only the title row.
    if (product.isPurchased()) {
      productViewHolder.getPreviewButton().setVisibility(View.GONE);
      productViewHolder.getPrice().setVisibility(View.GONE);
      productViewHolder.getDescription().setVisibility(View.GONE);
      productViewHolder.getIconView().setVisibility(View.GONE);
      return;
    }
    // Restores all four views, undoing any GONE left by a purchased product that last used this
    // holder.
    productViewHolder.getPreviewButton().setVisibility(View.VISIBLE);
    productViewHolder.getPrice().setVisibility(View.VISIBLE);
    productViewHolder.getDescription().setVisibility(View.VISIBLE);
    productViewHolder.getIconView().setVisibility(View.VISIBLE);
  }

  @Override
  public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
    // passed so item_product's layout params are kept, and viewType is ignored since every row
    // uses this layout.
    View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product, viewGroup, false);
    return new ProductViewHolder(inflate);
  }

  @Override
  public int getItemCount() {
    return this.products.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    // The cast holds because onCreateViewHolder only creates ProductViewHolder instances.
    bindProduct((ProductViewHolder) viewHolder, position);
  }
}
