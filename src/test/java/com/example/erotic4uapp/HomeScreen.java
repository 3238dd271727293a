/*
 * Its one check is that the widget shows a row within the wait; everything else is printed to
 * standard output.
 */
package com.example.erotic4uapp;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.IntPredicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start in its host, Robolectric, doing the home screen's part: it places one widget
 * with the real provider, which fetches from the server that -Dclipsite.server names, starts
 * LauncherActivity and prints what the widget shows and which screen the launcher opened. Not a
 * test: the README runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreen {
    @Test
    public void run() throws InterruptedException {
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        int appWidgetId = shadowOf(manager).createWidget(Erotic4UWidgetProvider.class, R.layout.widget_layout);
        // Any count above zero passes, and the updater's unreachable-server message is itself a
        // row, so this returns after a successful fetch and after a failed one alike.
        ViewGroup rows = videoList(appWidgetId, count -> count > 0);
        System.out.println("Widget " + appWidgetId + " shows:");
        for (int i = 0; i < rows.getChildCount(); i++) {
            System.out.println("  " + ((TextView) rows.getChildAt(i)).getText());
        }
        // setupActivity drives LauncherActivity through its creation, and the first intent it
        // started is read back.
        Intent opened = shadowOf(Robolectric.setupActivity(LauncherActivity.class)).getNextStartedActivity();
        // A missing appWidgetId extra prints as 0.
        System.out.println("Launcher opened " + opened.getComponent().getShortClassName() + " for widget "
                + opened.getIntExtra("appWidgetId", 0));
    }

    /**
     * Runs the main looper until the widget's list holds a row count that rowCount accepts; the
     * updater fetches on a thread of its own.
     */
    static ViewGroup videoList(int appWidgetId, IntPredicate rowCount) throws InterruptedException {
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        // 1000 rounds with a 10 ms sleep allow about ten seconds, plus the time the looper work
        // takes.
        for (int i = 0; i < 1000; i++) {
            // Runs the posted updateAppWidget on the main looper; without idling, the widget would
            // never change.
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup list = shadowOf(manager).getViewFor(appWidgetId).findViewById(R.id.videoList);
            if (rowCount.test(list.getChildCount())) {
                return list;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("widget " + appWidgetId + " never showed the rows awaited");
    }
}
