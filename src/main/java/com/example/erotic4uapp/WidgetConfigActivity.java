/*
 * A configuration screen for a single widget instance, identified by the appWidgetId extra.
 * onCreate binds three seek bars and their labels, then seeds them from per-widget values in a
 * private SharedPreferences file. It then attaches one ProgressListener per bar, told apart by
 * index 0, 1 or 2. The save button gets a ConfigClickListener built with this activity.
 */
package com.example.erotic4uapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import app.widget.ConfigClickListener;
import app.widget.ProgressListener;

import util.Checks;

public final class WidgetConfigActivity extends Activity {
    public static final int defaultWidgetId = 0;
    /**
     * The widget being configured; 0 means none was supplied and makes onCreate finish early.
     */
    public int appWidgetId;
    /**
     * The view fields stay null until onCreate assigns them after setContentView; the code below
     * tests each for null before use.
     */
    public SeekBar videoCountSeekBar;
    public TextView videoCountTextView;
    public SeekBar transparencySeekBar;
    public TextView transparencyTextView;
    public SeekBar fontSizeSeekBar;
    public TextView fontSizeTextView;

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_widget_config_final);
        // RESULT_CANCELED is set first so that an early finish or a back press reports a cancel to
        // the host.
        setResult(RESULT_CANCELED);
        Intent intent = getIntent();
        // A missing intent, missing extras and a missing key all collapse to 0.
        this.appWidgetId = (intent == null || intent.getExtras() == null) ? defaultWidgetId : intent.getExtras().getInt("appWidgetId", defaultWidgetId);
        if (this.appWidgetId == defaultWidgetId) {
            finish();
            return;
        }
        View videoCountSeekBarView = findViewById(R.id.videoCountSeekBar);
        Checks.checkExpressionValueIsNotNull(videoCountSeekBarView, "findViewById(R.id.videoCountSeekBar)");
        this.videoCountSeekBar = (SeekBar) videoCountSeekBarView;
        View videoCountTextViewView = findViewById(R.id.videoCountTextView);
        Checks.checkExpressionValueIsNotNull(videoCountTextViewView, "findViewById(R.id.videoCountTextView)");
        this.videoCountTextView = (TextView) videoCountTextViewView;
        View transparencySeekBarView = findViewById(R.id.transparencySeekBar);
        Checks.checkExpressionValueIsNotNull(transparencySeekBarView, "findViewById(R.id.transparencySeekBar)");
        this.transparencySeekBar = (SeekBar) transparencySeekBarView;
        View transparencyTextViewView = findViewById(R.id.transparencyTextView);
        Checks.checkExpressionValueIsNotNull(transparencyTextViewView, "findViewById(R.id.transparencyTextView)");
        this.transparencyTextView = (TextView) transparencyTextViewView;
        View fontSizeSeekBarView = findViewById(R.id.fontSizeSeekBar);
        Checks.checkExpressionValueIsNotNull(fontSizeSeekBarView, "findViewById(R.id.fontSizeSeekBar)");
        this.fontSizeSeekBar = (SeekBar) fontSizeSeekBarView;
        View fontSizeTextViewView = findViewById(R.id.fontSizeTextView);
        Checks.checkExpressionValueIsNotNull(fontSizeTextViewView, "findViewById(R.id.fontSizeTextView)");
        this.fontSizeTextView = (TextView) fontSizeTextViewView;
        Button button = findViewById(R.id.saveButton);
        button.setOnClickListener(new ConfigClickListener(0, this));
        // Settings come back only if whatever stores them uses this same file name and the key
        // scheme below.
        SharedPreferences sharedPreferences = getSharedPreferences("com.example.erotic4uapp.WidgetConfigActivity", MODE_PRIVATE);
        // Keys carry the widget id as a suffix, so each placed widget keeps its own settings. For
        // widget 7 the count is read from video_count_7. When nothing is stored, the defaults are
        // 15 videos, 220 transparency and 13 sp.
        int videoCount = sharedPreferences.getInt("video_count_" + this.appWidgetId, 15);
        int transparency = sharedPreferences.getInt("transparency_" + this.appWidgetId, 220);
        int fontSize = sharedPreferences.getInt("font_size_" + this.appWidgetId, 13);
        SeekBar seekBar = this.videoCountSeekBar;
        if (seekBar == null) {
            // If this call returns instead of throwing, the throw null that follows still raises a
            // NullPointerException, so the method never continues with a null view.
            Checks.throwUninitializedPropertyAccess("videoCountSeekBar");
            throw null;
        }
        seekBar.setProgress(videoCount);
        TextView textView = this.videoCountTextView;
        if (textView == null) {
            Checks.throwUninitializedPropertyAccess("videoCountTextView");
            throw null;
        }
        textView.setText("Videos: " + videoCount);
        SeekBar seekBar2 = this.transparencySeekBar;
        if (seekBar2 == null) {
            Checks.throwUninitializedPropertyAccess("transparencySeekBar");
            throw null;
        }
        seekBar2.setProgress(transparency);
        TextView textView2 = this.transparencyTextView;
        if (textView2 == null) {
            Checks.throwUninitializedPropertyAccess("transparencyTextView");
            throw null;
        }
        // The stored value runs opposite to the shown percent. The default 220 gives (255 - 220) /
        // 255 * 100 = 13.7, which the int cast truncates to 13%. A value of 255 shows 0% and 0
        // shows 100%.
        textView2.setText("Transparency: " + ((int) (((255.0d - transparency) / 255.0d) * 100.0d)) + '%');
        SeekBar seekBar3 = this.fontSizeSeekBar;
        if (seekBar3 == null) {
            Checks.throwUninitializedPropertyAccess("fontSizeSeekBar");
            throw null;
        }
        seekBar3.setProgress(fontSize);
        TextView textView3 = this.fontSizeTextView;
        if (textView3 == null) {
            Checks.throwUninitializedPropertyAccess("fontSizeTextView");
            throw null;
        }
        textView3.setText("Font Size: " + fontSize + "sp");
        SeekBar seekBar4 = this.videoCountSeekBar;
        if (seekBar4 == null) {
            Checks.throwUninitializedPropertyAccess("videoCountSeekBar");
            throw null;
        }
        // Listeners are attached only after the bars are seeded, so the setProgress calls above do
        // not trigger them.
        seekBar4.setOnSeekBarChangeListener(new ProgressListener(this, 0));
        SeekBar seekBar5 = this.transparencySeekBar;
        if (seekBar5 == null) {
            Checks.throwUninitializedPropertyAccess("transparencySeekBar");
            throw null;
        }
        seekBar5.setOnSeekBarChangeListener(new ProgressListener(this, 1));
        SeekBar seekBar6 = this.fontSizeSeekBar;
        if (seekBar6 != null) {
            seekBar6.setOnSeekBarChangeListener(new ProgressListener(this, 2));
        } else {
            Checks.throwUninitializedPropertyAccess("fontSizeSeekBar");
            throw null;
        }
    }
}
