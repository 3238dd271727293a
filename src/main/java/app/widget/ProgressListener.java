/*
 * Keeps the three value labels of the widget configuration activity in step with their seek bars
 * as they move. Kind 0 shows the video count, kind 1 the transparency percent, and other kinds the
 * font size. The labels apply the same floors of 1 and 8 that ConfigClickListener uses when
 * saving. Touch start and stop are ignored.
 */
package app.widget;

import android.widget.SeekBar;
import android.widget.TextView;

import com.example.erotic4uapp.WidgetConfigActivity;

import core.Checks;

public final class ProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final WidgetConfigActivity activity;

    public ProgressListener(WidgetConfigActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.kind) {
            case 0:
                // Only the label is floored here, so the seek bar itself may still sit at 0.
                if (progress < 1) {
                    progress = 1;
                }
                TextView textView = this.activity.videoCountTextView;
                if (textView != null) {
                    textView.setText("Videos: " + progress);
                    return;
                } else {
                    Checks.throwUninitialized("videoCountTextView");
                    throw null;
                }
            case 1:
                // Progress is an alpha value 0..255, shown as percent transparency
                TextView textView2 = this.activity.transparencyTextView;
                if (textView2 != null) {
                    // Examples: progress 255 shows 0%, 0 shows 100%, and 128 gives 127 / 255 * 100
                    // = 49.8, which the int cast truncates to 49%.
                    textView2.setText("Transparency: " + ((int) (((255 - progress) / 255.0d) * 100.0d)) + "%");
                    return;
                } else {
                    Checks.throwUninitialized("transparencyTextView");
                    throw null;
                }
            default:
                // Progress 3 is shown as Font Size: 8sp.
                if (progress < 8) {
                    progress = 8;
                }
                TextView textView3 = this.activity.fontSizeTextView;
                if (textView3 != null) {
                    textView3.setText("Font Size: " + progress + "sp");
                    return;
                } else {
                    Checks.throwUninitialized("fontSizeTextView");
                    throw null;
                }
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
