/*
 * A settings row with a switch, built like SettingBasic: attributes are read in the constructor
 * and applied in onFinishInflate, which also sets the starting switch state and makes the whole
 * row its own click listener. A click anywhere on the row toggles the switch and copies its new
 * state into checked. setDefaultValue updates checked at once but updates the switch only after a
 * 100 ms post on the main looper. A listener set through setOnCheckedChangeListener is attached to
 * the switch itself, so it hears both row clicks and delayed default values.
 */
package com.cylerex.skradio.ui.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import app.databinding.SettingWithSwitchViewBinding;

import com.cylerex.ptradio.R;

public final class SettingWithSwitchView extends LinearLayout implements View.OnClickListener {
    private final SettingWithSwitchViewBinding binding;
    private final int iconResId;
    private final boolean hideIconWhenNoIcon;
    /**
     * This mirrors the switch. It is updated by toggles and by setDefaultValue, and it is read
     * only in onFinishInflate.
     */
    private boolean checked;
    private final int titleResId;
    private final String caption;

    public SettingWithSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingWithSwitchView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.item_settings_background);
        SettingWithSwitchViewBinding binding = SettingWithSwitchViewBinding.inflate(LayoutInflater.from(getContext()), this);
        this.binding = binding;
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SettingWithSwitchView);
        iconResId = typedArray.getResourceId(R.styleable.SettingWithSwitchView_settingIcon, 0);
        titleResId = typedArray.getResourceId(R.styleable.SettingWithSwitchView_settingTitle, 0);
        caption = typedArray.getString(R.styleable.SettingWithSwitchView_settingCaption);
        checked = typedArray.getBoolean(R.styleable.SettingWithSwitchView_settingChecked, false);
        hideIconWhenNoIcon = typedArray.getBoolean(R.styleable.SettingWithSwitchView_settingIconHidden, false);
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        binding.icon.setImageResource(this.iconResId);
        if (this.titleResId != 0) {
            binding.titleText.setText(this.titleResId);
        }
        binding.captionText.setText(this.caption);
        if (TextUtils.isEmpty(caption)) {
            binding.captionText.setVisibility(View.GONE);
        }
        if (this.iconResId == 0 && this.hideIconWhenNoIcon) {
            binding.icon.setVisibility(View.GONE);
        }
        // The jump skips the thumb animation, so the starting state appears at once.
        binding.switchView.setChecked(this.checked);
        binding.switchView.jumpDrawablesToCurrentState();
        // A later call to setOnClickListener on this row would replace this listener, and clicks
        // would stop toggling the switch.
        super.setOnClickListener(this);
        super.onFinishInflate();
    }

    @Override
    public void onClick(final View view) {
        this.toggleSwitch();
    }

    private void toggleSwitch() {
        // toggle fires any registered change listener before checked is read back.
        binding.switchView.toggle();
        this.checked = binding.switchView.isChecked();
    }

    /**
     * Only the text changes: if onFinishInflate hid the caption line because it was empty, it
     * stays hidden.
     */
    public final void setCaption(String caption) {
        this.binding.captionText.setText(caption);
    }

    public final void setDefaultValue(final boolean checked) {
        // Until the posted update runs, checked already holds the new value while the switch still
        // shows the old one.
        this.checked = checked;
        final SettingWithSwitchView me = this;
        // applied a little later so the switch shows the value without animating
        new Handler(Looper.getMainLooper()).postDelayed(
            () -> applyChecked(me, checked),
            100
        );
    }

    /**
     * If the state changes, setChecked here also fires any registered change listener.
     */
    private static void applyChecked(final SettingWithSwitchView view, final boolean checked) {
        view.binding.switchView.setChecked(checked);
        view.binding.switchView.jumpDrawablesToCurrentState();
    }

    public final void setOnCheckedChangeListener(final CompoundButton.OnCheckedChangeListener listener) {
        this.binding.switchView.setOnCheckedChangeListener(listener);
    }
}
