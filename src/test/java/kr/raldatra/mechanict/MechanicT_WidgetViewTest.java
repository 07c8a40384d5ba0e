/*
 * Checks the battery widget by sending broadcasts through Phone, each to a new
 * MechanicT_WidgetView, then reading the bitmaps that its RemoteViews put into the placed widget's
 * image views. The widget keeps its state in static fields, so resetWidgetState clears them after
 * every test, and one test also calls it to stand for a reclaimed process. Each update schedules
 * the next one by alarm. Phone.fireAlarm delivers that alarm's intent, and assertNextAlarmIn
 * checks the delay by bracketing the time the update ran. The animation frames are checked as
 * consecutive drawable ids counted from each pose's first frame.
 */
package kr.raldatra.mechanict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Process;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MechanicT_WidgetViewTest {
	@After
	public void resetWidgetState() {
		// These are the static fields that a new process would start with: no filter, no font,
		// zero level, plug and counter, the alarm running and the screen on.
		MechanicT_WidgetView.intentFilter = null;
		MechanicT_WidgetView.magicalFont = null;
		MechanicT_WidgetView.batteryLevel = MechanicT_WidgetView.batteryPlug = MechanicT_WidgetView.counter = 0;
		MechanicT_WidgetView.stopAlarm = false;
		MechanicT_WidgetView.onScreen = true;
	}

	static Bitmap shown(int viewId) {
		ImageView image = Phone.widgetView().findViewById(viewId);
		// The widget's image views hold BitmapDrawables made from the bitmaps that the update set.
		return ((BitmapDrawable) image.getDrawable()).getBitmap();
	}

	static void assertShows(int viewId, int drawable) {
		Bitmap expected = BitmapFactory.decodeResource(Phone.app().getResources(), drawable);
		assertTrue(Phone.app().getResources().getResourceEntryName(drawable), shown(viewId).sameAs(expected));
	}

	/** The widget's percent text is that level's alone, as fontBitmapUpdate of a new instance draws it. */
	static void assertShowsLevel(int level) {
		// A new instance draws only this level's text, so a match shows that no earlier level's
		// text stays in the widget's bitmap.
		assertTrue(level + "%", shown(R.id.batterylevel).sameAs(new MechanicT_WidgetView().fontBitmapUpdate(Phone.app(), level + "%")));
	}

	/** The next update alarm is due delay ms after the update that ran between since and now. */
	static void assertNextAlarmIn(long delay, long since) {
		// peekNextScheduledAlarm gives the earliest alarm, which here is the only one.
		long due = Phone.alarms().peekNextScheduledAlarm().triggerAtTime;
		// The due time must fall within [since + delay, now + delay]. For example, with a delay of
		// 100 and an update running from 1000 to 1003 ms, the alarm must be due between 1100 and
		// 1103.
		assertTrue(due + " after " + since, due >= since + delay && due <= System.currentTimeMillis() + delay);
	}

	@Test
	public void placedWidgetShowsLevelIndicatorAndRunFrames() {
		// Plugged 0 means the battery is not charging, so the indicator follows the level: 57
		// shows batteryindicator_40.
		Phone.battery(57, 0);
		long since = System.currentTimeMillis();
		Phone.placeWidget();
		assertShowsLevel(57);
		assertShows(R.id.batteryindicator, R.drawable.batteryindicator_40);
		assertNextAlarmIn(100, since);
		for (int frame = 0; frame < 3; frame++) {
			since = System.currentTimeMillis();
			Phone.fireAlarm();
			// The placing update does not advance the frames, so the first three alarms show run
			// frames 0, 1 and 2.
			assertShows(R.id.bot, R.drawable.widgetrun_0 + frame);
			assertNextAlarmIn(100, since);
		}
		// Each update replaces the previous alarm, so three alarms still leave one scheduled.
		assertEquals(1, Phone.alarms().getScheduledAlarms().size());
	}

	@Test
	public void botClickOpensBatteryUsage() {
		Phone.placeWidget();
		// The click fires the view's pending intent, and Robolectric records the activity it
		// starts on the application.
		Phone.widgetView().findViewById(R.id.bot).performClick();
		Intent started = shadowOf(Phone.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, started.getAction());
	}

	@Test
	public void chargingIndicatorClimbsFrameByFrameOnAcOrUsb() {
		Phone.battery(57, BatteryManager.BATTERY_PLUGGED_AC);
		Phone.placeWidget();
		// While on AC, each alarm moves the indicator up one step, and it holds at 100 after five
		// steps.
		int[] climb = {R.drawable.batteryindicator_00, R.drawable.batteryindicator_20, R.drawable.batteryindicator_40, R.drawable.batteryindicator_60,
				R.drawable.batteryindicator_80, R.drawable.batteryindicator_100, R.drawable.batteryindicator_100, R.drawable.batteryindicator_100};
		for (int frame = 0; frame < climb.length; frame++) {
			Phone.fireAlarm();
			assertShows(R.id.batteryindicator, climb[frame]);
		}
		// Switching to USB restarts the climb at 00, while wireless is not treated as charging and
		// falls back to the level's own 40.
		Phone.battery(57, BatteryManager.BATTERY_PLUGGED_USB);
		Phone.fireAlarm();
		assertShows(R.id.batteryindicator, R.drawable.batteryindicator_00);
		Phone.battery(57, BatteryManager.BATTERY_PLUGGED_WIRELESS);
		Phone.fireAlarm();
		assertShows(R.id.batteryindicator, R.drawable.batteryindicator_40);
	}

	@Test
	public void levelStepsChooseThePoseIndicatorAndPace() {
		// Each row gives a level, the first frame of the expected pose, the indicator and the next
		// alarm delay in ms. So 100 to 80 spins, 60 and 40 run, 20 and 10 walk at 350 ms, and 9
		// sits at 200 ms, with 99 showing 80 and 10 showing 00.
		int[][] steps = {
				{100, R.drawable.widgetspin_0, R.drawable.batteryindicator_100, 100},
				{99, R.drawable.widgetspin_0, R.drawable.batteryindicator_80, 100},
				{80, R.drawable.widgetspin_0, R.drawable.batteryindicator_80, 100},
				{60, R.drawable.widgetrun_0, R.drawable.batteryindicator_60, 100},
				{40, R.drawable.widgetrun_0, R.drawable.batteryindicator_40, 100},
				{20, R.drawable.widgetwalk_0, R.drawable.batteryindicator_20, 350},
				{10, R.drawable.widgetwalk_0, R.drawable.batteryindicator_00, 350},
				{9, R.drawable.widgetsit_0, R.drawable.batteryindicator_00, 200}};
		Phone.battery(57, 0);
		Phone.placeWidget();
		assertShowsLevel(57);
		for (int frame = 0; frame < steps.length; frame++) {
			int[] step = steps[frame];
			Phone.battery(step[0], 0);
			long since = System.currentTimeMillis();
			Phone.fireAlarm();
			assertShowsLevel(step[0]);
			// The frame counter moves on once per alarm whatever the pose, so the pose's frame is
			// its first drawable plus the alarm's index.
			assertShows(R.id.bot, step[1] + frame);
			assertShows(R.id.batteryindicator, step[2]);
			assertNextAlarmIn(step[3], since);
		}
	}

	@Test
	public void screenOffSitsEveryFiveSeconds() {
		Phone.battery(57, 0);
		Phone.placeWidget();
		// The broadcast waits on the main looper and reaches the widget when toWidget idles it
		// before the next update.
		Phone.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		long since = System.currentTimeMillis();
		Phone.fireAlarm();
		// With the screen off, the widget shows the sitting pose and waits 5000 ms.
		assertShows(R.id.bot, R.drawable.widgetsit_0);
		assertNextAlarmIn(5000, since);
		Phone.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		since = System.currentTimeMillis();
		Phone.fireAlarm();
		// The counter kept going while the screen was off, so after screen on the run pose shows
		// frame 1 again at 100 ms.
		assertShows(R.id.bot, R.drawable.widgetrun_1);
		assertNextAlarmIn(100, since);
	}

	@Test
	public void removingTheLastWidgetStopsAlarmAndProcessOnTheNextUpdate() {
		Phone.placeWidget();
		Phone.removeWidget();
		// Removing the widget alone leaves the alarm set and the process running, and both stop on
		// the next alarm.
		assertEquals(1, Phone.alarms().getScheduledAlarms().size());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		Phone.fireAlarm();
		assertTrue(Phone.alarms().getScheduledAlarms().isEmpty());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void removedWidgetStopsAlarmAfterTheProcessIsReclaimed() {
		Phone.placeWidget();
		Phone.removeWidget();
		resetWidgetState(); // the process is reclaimed: its static fields start over
		// The alarm's intent alone, with every static field cleared, is still enough to cancel the
		// alarm and kill the process.
		Phone.fireAlarm();
		assertTrue(Phone.alarms().getScheduledAlarms().isEmpty());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void drawGridDrawsYellowGuideLines() {
		// drawGrid gives a 160x200 bitmap, half the 320x400 size that MechanicT_Start draws the
		// widget at.
		Bitmap grid = new MechanicT_WidgetView().drawGrid(Phone.app());
		assertEquals(160, grid.getWidth());
		assertEquals(200, grid.getHeight());
		int[][] onLines = {{5, 54}, {150, 100}, {80, 190}, {60, 24}, {60, 173}, {19, 120}, {138, 120}};
		for (int[] point : onLines) {
			// Each line falls between two pixel rows or columns, which share it at half alpha.
			assertEquals(point[0] + "," + point[1], 0xffff00, grid.getPixel(point[0], point[1]) & 0xffffff);
		}
		// Points away from every line stay fully transparent.
		assertEquals(0, grid.getPixel(40, 40));
		assertEquals(0, grid.getPixel(10, 180));
	}
}
