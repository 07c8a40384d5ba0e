package kr.raldatra.mechanict;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Host's part, not the app's: Robolectric 4.18.1 shadows only the int and int[] forms of
 * AppWidgetManager.updateAppWidget. A home screen also takes the ComponentName form; this hands it
 * on to the int[] form for every widget id bound to that provider, so the placed widget's view
 * changes.
 */
@Implements(AppWidgetManager.class)
public class ShadowHomeScreenWidgetManager extends ShadowAppWidgetManager {
	@Implementation
	protected void updateAppWidget(ComponentName provider, RemoteViews views) {
		updateAppWidget(getAppWidgetIds(provider), views);
	}
}
