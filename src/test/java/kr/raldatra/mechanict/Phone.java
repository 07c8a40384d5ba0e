package kr.raldatra.mechanict;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host's part, not the app's: what a phone's launcher, its system and a home screen do, for the
 * start (MechanicT_Start) and the tests.
 */
final class Phone {
	static final ComponentName WIDGET = new ComponentName("kr.raldatra.mechanict", MechanicT_WidgetView.class.getName());
	static final int WIDGET_ID = 1;

	private Phone() {
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Opens the package's launch intent as a launcher does: created, resumed, its surface created. */
	static Activity launch() {
		return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
	}

	/** Starts the activity that an intent names, as the system does after startActivity. */
	static Activity start(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The surface view that the activity shows as its content. */
	static View surface(Activity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** What the activity's surface shows now. */
	static Bitmap screen(Activity activity) {
		ShadowDrawingSurfaceView surface = Shadow.extract(surface(activity));
		return surface.getScreen();
	}

	/** One touch event at (x, y), dispatched through the activity's window. */
	static void touch(Activity activity, int action, int x, int y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A finger put down at (x, y) and lifted there. */
	static void tap(Activity activity, int x, int y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
	}

	/** The system's sticky battery broadcast. */
	static void battery(int level, int plugged) {
		app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
		idle();
	}

	/**
	 * Places the widget as a home screen does: a bound id, then APPWIDGET_ENABLED and
	 * APPWIDGET_UPDATE, each to the provider's class.
	 */
	static void placeWidget() {
		shadowOf(AppWidgetManager.getInstance(app())).bindAppWidgetId(WIDGET_ID, WIDGET);
		toWidget(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(WIDGET));
		toWidget(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(WIDGET));
	}

	/**
	 * Removes the last widget as a home screen does: its id is deleted, so the manager lists it no
	 * more, then APPWIDGET_DELETED and APPWIDGET_DISABLED. Robolectric has no call that deletes one.
	 */
	static void removeWidget() {
		ReflectionHelpers.<Map<Integer, ?>>getField(shadowOf(AppWidgetManager.getInstance(app())), "widgetInfos").remove(WIDGET_ID);
		toWidget(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setComponent(WIDGET));
		toWidget(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setComponent(WIDGET));
	}

	static View widgetView() {
		return shadowOf(AppWidgetManager.getInstance(app())).getViewFor(WIDGET_ID);
	}

	static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
	}

	/**
	 * The alarm goes off: its PendingIntent's intent is delivered. Each update replaces or cancels
	 * the repeating alarm, so it is left scheduled here.
	 */
	static void fireAlarm() {
		toWidget(new Intent(shadowOf(alarms().peekNextScheduledAlarm().operation).getSavedIntent()));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Delivers a broadcast for the manifest's receiver as a phone's system does: to a new
	 * MechanicT_WidgetView with the application context, after the broadcasts already queued on
	 * the main looper (screen on or off, battery). Robolectric would hand every one to the single
	 * instance it made at start, whose fontBitmap would collect every level's text.
	 */
	private static void toWidget(Intent intent) {
		idle();
		new MechanicT_WidgetView().onReceive(app(), intent
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {WIDGET_ID})
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, WIDGET_ID));
		idle();
	}
}
