/*
 * A settings row that reads an icon, a title, a caption and an icon-hidden flag from its XML
 * attributes in the constructor, keeps them in final fields, and pushes them into the inflated
 * child views only in onFinishInflate. The setters below change the caption, title text and title
 * colour after that.
 */
package com.cylerex.skradio.ui.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.databinding.SettingBasicBinding;

import com.cylerex.ptradio.R;

public final class SettingBasic extends LinearLayout {
    private final SettingBasicBinding binding;
    private final int iconResId;
    /**
     * The icon is hidden only when this flag is true and no icon resource was given.
     */
    private final boolean hideIconWhenNoIcon;
    private final int titleResId;
    /**
     * This is null when the XML sets no caption.
     */
    private final String caption;

    public SettingBasic(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingBasic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.item_settings_background);
        // Inflating with this row as parent puts the layout's views directly under this
        // LinearLayout.
        SettingBasicBinding binding = SettingBasicBinding.inflate(LayoutInflater.from(getContext()), this);
        this.binding = binding;
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SettingBasic);
        // A missing icon or title reads as 0.
        iconResId = typedArray.getResourceId(R.styleable.SettingBasic_settingIcon, 0);
        titleResId = typedArray.getResourceId(R.styleable.SettingBasic_settingTitle, 0);
        caption = typedArray.getString(R.styleable.SettingBasic_settingCaption);
        hideIconWhenNoIcon = typedArray.getBoolean(R.styleable.SettingBasic_settingIconHidden, false);
        // The array goes back to the framework's pool and must not be read after this, which is
        // why every value is copied into a field first.
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        // With resource 0 the image stays empty, but the view keeps its space unless the check
        // below hides it.
        this.binding.icon.setImageResource(this.iconResId);
        // A row without a title keeps its empty text: resource 0 does not exist.
        if (this.titleResId != 0) {
            this.binding.titleText.setText(this.titleResId);
        }
        this.binding.captionText.setText(this.caption);
        // A null or empty caption hides the caption line entirely.
        if (TextUtils.isEmpty(this.caption)) {
            this.binding.captionText.setVisibility(View.GONE);
        }
        if (this.iconResId == 0 && this.hideIconWhenNoIcon) {
            this.binding.icon.setVisibility(View.GONE);
        }
        super.onFinishInflate();
    }

    /**
     * This turns the line visible again, undoing the GONE set in onFinishInflate, even when the
     * new caption is empty.
     */
    public final void setCaption(String caption) {
        this.binding.captionText.setText(caption);
        this.binding.captionText.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike setCaption, this changes no visibility.
     */
    public final void setTitle(String title) {
        this.binding.titleText.setText(title);
    }

    public final void setTitleColor(int color) {
        this.binding.titleText.setTextColor(color);
    }
}
