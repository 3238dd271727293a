/*
 * A click listener whose kind selects what a click does. Kind 0 saves the three seek bar values of
 * a widget configuration activity into private preferences keyed by widget id. It then asks
 * WidgetUpdater to redraw that widget and finishes the activity with RESULT_OK and the id. Kind 1
 * clears a ClearTextDelegate's EditText, kind 2 forwards to ClickDelegate.handleClick, and other
 * kinds toggle password masking on a PasswordToggleDelegate's TextView; both delegates get
 * refresh() after a change.
 */
package app.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.erotic4uapp.WidgetConfigActivity;

import core.Checks;

import input.ClearTextDelegate;
import input.ClickDelegate;
import input.PasswordToggleDelegate;

import updater.WidgetUpdater;

public final class ConfigClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ConfigClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Save the chosen settings for this widget, refresh it and return its id
                WidgetConfigActivity activity = (WidgetConfigActivity) this.owner;
                SharedPreferences.Editor editor = activity.getSharedPreferences("com.example.erotic4uapp.WidgetConfigActivity",
                        Context.MODE_PRIVATE).edit();
                // Each key ends with the widget id, so several placed widgets keep separate
                // settings; id 42 gives video_count_42.
                String videoCountKey = "video_count_" + activity.appWidgetId;
                ProgressBar videoCountSeekBar = activity.videoCountSeekBar;
                // A missing seek bar ends this branch in an exception. Nothing is applied until
                // editor.apply(), so the preferences stay unchanged in that case.
                if (videoCountSeekBar == null) {
                    Checks.throwUninitialized("videoCountSeekBar");
                    throw null;
                }
                int videoCount = videoCountSeekBar.getProgress();
                // The count is floored at 1, matching the label ProgressListener kind 0 shows, so
                // progress 0 is stored as 1.
                editor.putInt(videoCountKey, videoCount < 1 ? 1 : videoCount);
                String transparencyKey = "transparency_" + activity.appWidgetId;
                ProgressBar transparencySeekBar = activity.transparencySeekBar;
                if (transparencySeekBar == null) {
                    Checks.throwUninitialized("transparencySeekBar");
                    throw null;
                }
                // Transparency is stored as the raw progress, with no floor.
                editor.putInt(transparencyKey, transparencySeekBar.getProgress());
                String fontSizeKey = "font_size_" + activity.appWidgetId;
                ProgressBar fontSizeSeekBar = activity.fontSizeSeekBar;
                if (fontSizeSeekBar == null) {
                    Checks.throwUninitialized("fontSizeSeekBar");
                    throw null;
                }
                int fontSize = fontSizeSeekBar.getProgress();
                // Font size is floored at 8 to match its label, so progress 5 is stored as 8.
                editor.putInt(fontSizeKey, fontSize < 8 ? 8 : fontSize);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so later reads of these preferences in the process already see the
                // new values.
                editor.apply();
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(activity);
                WidgetUpdater.updateWidget(activity, appWidgetManager, activity.appWidgetId);
                Intent resultIntent = new Intent();
                // appWidgetId is the value of AppWidgetManager.EXTRA_APPWIDGET_ID.
                resultIntent.putExtra("appWidgetId", activity.appWidgetId);
                // The host needs the widget id in the result before it keeps the widget.
                activity.setResult(Activity.RESULT_OK, resultIntent);
                activity.finish();
                return;
            }
            case 1: {
                ClearTextDelegate delegate = (ClearTextDelegate) this.owner;
                EditText editText = delegate.editText;
                // With no EditText the click does nothing. A null Editable skips the clear but
                // still refreshes.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    delegate.refresh();
                }
                return;
            }
            case 2:
                ((ClickDelegate) this.owner).handleClick();
                return;
            default: {
                PasswordToggleDelegate delegate = (PasswordToggleDelegate) this.owner;
                TextView textView = delegate.textView;
                if (textView != null) {
                    // getSelectionEnd() is read before the switch, and -1 means no selection,
                    // which skips the restore below.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView current = delegate.textView;
                    // Masked text is shown plainly by clearing the transformation. Anything else,
                    // including no transformation at all, becomes masked.
                    if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        delegate.textView.setTransformationMethod(null);
                    } else {
                        delegate.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // Keep the cursor where it was after switching the text visibility
                    if (selectionEnd >= 0) {
                        delegate.textView.setSelection(selectionEnd);
                    }
                    delegate.refresh();
                }
                return;
            }
        }
    }
}
