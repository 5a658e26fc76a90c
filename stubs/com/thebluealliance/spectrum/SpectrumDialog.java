package com.thebluealliance.spectrum;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Stand-in for com.thebluealliance:spectrum's colour picker dialog: the published library is built
 * on the pre-AndroidX support library, so its DialogFragment cannot go to an AndroidX fragment
 * manager. Same Builder API; the colours are offered as a plain single-choice list of swatches.
 */
public class SpectrumDialog extends DialogFragment {

    public interface OnColorSelectedListener {
        void onColorSelected(boolean positiveResult, int color);
    }

    /**
     * Settings are kept in fields rather than in fragment arguments, so a dialog the system
     * recreates through the no-argument constructor has no colours, texts or listener, unlike the
     * library's Builder, which stores them in the fragment's arguments.
     */
    private final Context context;
    private CharSequence title;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private int[] colors = new int[0];
    private int selectedColor;
    private boolean dismissOnColorSelected;
    private OnColorSelectedListener listener;

    public SpectrumDialog() {
        this(null);
    }

    private SpectrumDialog(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CharSequence[] swatches = new CharSequence[colors.length];
        int checked = -1;
        for (int i = 0; i < colors.length; i++) {
            SpannableString swatch = new SpannableString("\u2588\u2588\u2588  #" + String.format("%06X", 0xFFFFFF & colors[i]));
            swatch.setSpan(new ForegroundColorSpan(colors[i]), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            swatches[i] = swatch;
            if (colors[i] == selectedColor) checked = i;
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setSingleChoiceItems(swatches, checked, (dialog, which) -> {
                    selectedColor = colors[which];
                    if (dismissOnColorSelected) {
                        notifyListener(true);
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(positiveText, (dialog, which) -> notifyListener(true))
                .setNegativeButton(negativeText, (dialog, which) -> notifyListener(false))
                .create();
    }

    private void notifyListener(boolean positiveResult) {
        if (listener != null) listener.onColorSelected(positiveResult, selectedColor);
    }

    public static class Builder {
        private final SpectrumDialog dialog;

        public Builder(Context context) {
            dialog = new SpectrumDialog(context);
        }

        public Builder setTitle(int titleRes) {
            dialog.title = dialog.context.getString(titleRes);
            return this;
        }

        public Builder setNegativeButtonText(int textRes) {
            dialog.negativeText = dialog.context.getString(textRes);
            return this;
        }

        public Builder setPositiveButtonText(int textRes) {
            dialog.positiveText = dialog.context.getString(textRes);
            return this;
        }

        public Builder setColors(int[] colors) {
            dialog.colors = colors;
            return this;
        }

        public Builder setSelectedColor(int color) {
            dialog.selectedColor = color;
            return this;
        }

        public Builder setDismissOnColorSelected(boolean dismiss) {
            dialog.dismissOnColorSelected = dismiss;
            return this;
        }

        public Builder setOnColorSelectedListener(OnColorSelectedListener listener) {
            dialog.listener = listener;
            return this;
        }

        public SpectrumDialog build() {
            return dialog;
        }
    }
}
