/*
 * Replacement for the progress HUD library, which no registry serves: a dialog with a spinner, a
 * label and a details text on a rounded block of the window colour. See README.md.
 */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.HudBuilder;

/** The HUD's dialog: labelText and detailsText show label and details. */
public final class ProgressDialog extends Dialog {
    public final HudBuilder builder;
    public View spinner;
    public TextView labelText;
    public TextView detailsText;
    public String label;
    public String details;

    public ProgressDialog(HudBuilder builder, Context context) {
        super(context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(builder.dimAmount);
        float density = getContext().getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.windowColor);
        background.setCornerRadius(builder.cornerRadius * density);
        LinearLayout block = new LinearLayout(getContext());
        block.setOrientation(LinearLayout.VERTICAL);
        block.setGravity(Gravity.CENTER);
        block.setBackground(background);
        int padding = Math.round(20 * density);
        block.setPadding(padding, padding, padding, padding);
        if (spinner != null) {
            block.addView(spinner);
        }
        labelText = textView(label);
        detailsText = textView(details);
        block.addView(labelText);
        block.addView(detailsText);
        setContentView(block);
    }

    private TextView textView(String text) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return view;
    }
}
