/*
 * Checks the settings screen that the launcher opens by comparing pixels of the surface kept by
 * ShadowDrawingSurfaceView with the centre colours of drawables. Each test sends touches through
 * Phone at fixed coordinates, then reads the static settings on MechanicT_ConfigSurfaceView, the
 * clip on the view's selectSound pool and the activity it started. Those settings are static and
 * outlive the activity, so resetSettings puts them back after every test to keep one test's taps
 * out of the next. The field initialisers launch a new activity for each test instance, so every
 * test begins on an untouched screen.
 */
package kr.raldatra.mechanict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * w360dp by h640dp at xhdpi (2x) makes a 720x1280 pixel display, which every coordinate below
 * assumes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MechanicT_ConfigTest {
	/** Row centres on the 720x1280 display, top to bottom: power, charge, missed call, message, gear, alarm, vibration. */
	static final int[] ROW_Y = {242, 356, 470, 584, 698, 812, 926};
	/**
	 * HELP_Y equals the alarm row's centre, 812, so the help box lies at that row's height, to the
	 * right of the name boxes.
	 */
	static final int ICON_X = 94, NAME_X = 300, HELP_X = 570, HELP_Y = 812;

	/**
	 * JUnit makes a new instance per test, so each test launches its own settings activity.
	 */
	Activity activity = Phone.launch();
	/**
	 * The cast holds only while the settings activity's content view is this surface view.
	 */
	MechanicT_ConfigSurfaceView view = (MechanicT_ConfigSurfaceView) Phone.surface(activity);

	@After
	public void resetSettings() {
		// These are the values that launcherOpensTheSettingsScreen expects on a fresh screen:
		// every row on and gear 1. createManualView set to true lets the help box start the manual
		// again.
		MechanicT_ConfigSurfaceView.powerOn = MechanicT_ConfigSurfaceView.chargeOn = MechanicT_ConfigSurfaceView.missedCallOn = true;
		MechanicT_ConfigSurfaceView.messageOn = MechanicT_ConfigSurfaceView.alarmOn = MechanicT_ConfigSurfaceView.vibrationOn = true;
		MechanicT_ConfigSurfaceView.gearsOn = 1;
		MechanicT_ConfigSurfaceView.createManualView = true;
	}

	/** The centre colour of a drawable, as the screen shows it where nothing covers it. */
	static int colourOf(int drawable) {
		// Decoding uses the test's resources and density, so the decoded drawable's centre pixel
		// can be compared with a screen pixel that falls inside the drawn drawable.
		Bitmap bitmap = BitmapFactory.decodeResource(Phone.app().getResources(), drawable);
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	int pixel(int x, int y) {
		return Phone.screen(activity).getPixel(x, y);
	}

	void down(int x, int y) {
		Phone.touch(activity, MotionEvent.ACTION_DOWN, x, y);
	}

	void tap(int x, int y) {
		Phone.tap(activity, x, y);
	}

	/** The clip that the last touch loaded, played once the sound system has it loaded. */
	boolean played(int clip) {
		// selectSound is read anew on each call, so it is the pool set up by the latest touch. It
		// stays null until a touch hits a target.
		ShadowSoundPool pool = shadowOf(view.selectSound);
		pool.notifyResourceLoaded(clip, true);
		return pool.wasResourcePlayed(clip);
	}

	@Test
	public void launcherOpensTheSettingsScreen() {
		assertTrue(activity instanceof MechanicT_Config);
		// (700, 1200) lies below the rows and beside the help box, so it shows the bare
		// background.
		assertEquals(colourOf(R.drawable.background_config), pixel(700, 1200));
		int[] onIcons = {R.drawable.per_1, R.drawable.usb_1, R.drawable.missed_1, R.drawable.message_1, R.drawable.gear_1, R.drawable.alarm_1, R.drawable.vibr_1};
		for (int row = 0; row < ROW_Y.length; row++) {
			// The row index goes into the message, so a failure names the row.
			assertEquals("row " + row, colourOf(onIcons[row]), pixel(ICON_X, ROW_Y[row]));
			assertEquals("row " + row, colourOf(R.drawable.name_box_1), pixel(430, ROW_Y[row]));
		}
		// Two preview pixels and the help box are checked in their default state, with every
		// setting on.
		assertEquals(colourOf(R.drawable.pre_per_usb), pixel(566, 315));
		assertEquals(colourOf(R.drawable.pre_mt_usb), pixel(590, 440));
		assertEquals(colourOf(R.drawable.help_box), pixel(680, 840));
	}

	@Test
	public void touchOnARowTogglesItPlaysTheClipAndThePreviewFollows() {
		// The setting flips on ACTION_DOWN alone, so powerOn is already false and select_off has
		// played before any lift.
		down(ICON_X, ROW_Y[0]);
		assertFalse(MechanicT_ConfigSurfaceView.powerOn);
		assertTrue(played(R.raw.select_off));
		// After the lift, the power row shows its off icon and off name box, and the preview at
		// (566, 315) falls back to its blank background.
		Phone.touch(activity, MotionEvent.ACTION_UP, ICON_X, ROW_Y[0]);
		assertEquals(colourOf(R.drawable.per_0), pixel(ICON_X, ROW_Y[0]));
		assertEquals(colourOf(R.drawable.name_box_0), pixel(430, ROW_Y[0]));
		assertEquals(colourOf(R.drawable.pre_background_0), pixel(566, 315));

		// With both power and charge off, the second preview changes from pre_mt_usb to pre_mt, so
		// it follows the charge setting.
		tap(ICON_X, ROW_Y[1]);
		assertFalse(MechanicT_ConfigSurfaceView.chargeOn);
		assertEquals(colourOf(R.drawable.pre_mt), pixel(590, 440));

		// The name box toggles the same row as the icon, so this touch turns power back on.
		down(NAME_X, ROW_Y[0]);
		assertTrue(MechanicT_ConfigSurfaceView.powerOn);
		assertTrue(played(R.raw.select_on));
		// This touch's pool holds only select_on, so the select_off from the first touch is not
		// recorded on it.
		assertFalse(shadowOf(view.selectSound).wasResourcePlayed(R.raw.select_off));
	}

	@Test
	public void eachRowsNameBoxTogglesItsRow() {
		for (int row = 0; row < ROW_Y.length; row++) {
			// One tap on each name box turns every boolean row off and moves the gear row from 1
			// to 2.
			tap(NAME_X, ROW_Y[row]);
		}
		assertFalse(MechanicT_ConfigSurfaceView.powerOn || MechanicT_ConfigSurfaceView.chargeOn || MechanicT_ConfigSurfaceView.missedCallOn
				|| MechanicT_ConfigSurfaceView.messageOn || MechanicT_ConfigSurfaceView.alarmOn || MechanicT_ConfigSurfaceView.vibrationOn);
		assertEquals(2, MechanicT_ConfigSurfaceView.gearsOn);
	}

	@Test
	public void gearRowCyclesOneToFourAndBack() {
		// Going to 2 and 3 plays select_on, going to 4 plays select_off, and wrapping back to 1
		// plays select_on.
		int[] clips = {R.raw.select_on, R.raw.select_on, R.raw.select_off, R.raw.select_on};
		for (int step = 0; step < 4; step++) {
			tap(ICON_X, ROW_Y[4]);
			// Steps 0 to 2 give 2, 3 and 4, and step 3 wraps to 1.
			assertEquals(step == 3 ? 1 : step + 2, MechanicT_ConfigSurfaceView.gearsOn);
			assertTrue(played(clips[step]));
			// At gear 4 the row shows its off icon and the gear preview is blank.
			if (step == 2) {
				assertEquals(colourOf(R.drawable.gear_0), pixel(ICON_X, ROW_Y[4]));
				assertEquals(colourOf(R.drawable.pre_background_0), pixel(470, 440));
			}
		}
		assertEquals(colourOf(R.drawable.pre_gear_set_1), pixel(470, 440));
	}

	@Test
	public void touchOffTheRowsChangesNothing() {
		// A copy is needed because the surface bitmap is drawn over in place.
		Bitmap before = Phone.screen(activity).copy(Bitmap.Config.ARGB_8888, false);
		// Each tap lands outside every row's boxes and the help box: y 299 falls between the first
		// two rows, y 100 is above them, y 1100 is below them, and x 600 is right of the power
		// row's boxes.
		tap(ICON_X, 299);
		tap(NAME_X, 100);
		tap(NAME_X, 1100);
		tap(600, ROW_Y[0]);
		// No touch hit a target, so no pool was made and no activity was started.
		assertNull(view.selectSound);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(before.sameAs(Phone.screen(activity)));
	}

	@Test
	public void liftingTheFingerClearsThePressedLook() {
		// ICON_X + 45 is still inside the message row's icon box. A press gives that row its
		// pressed boxes and switches the preview at (694, 250) to preview_1.
		down(ICON_X + 45, ROW_Y[3]);
		assertEquals(colourOf(R.drawable.icon_box_2), pixel(ICON_X + 45, ROW_Y[3]));
		assertEquals(colourOf(R.drawable.name_box_2), pixel(430, ROW_Y[3]));
		assertEquals(colourOf(R.drawable.preview_1), pixel(694, 250));
		// Moving onto the gear row leaves the pressed look on the row that was first touched.
		Phone.touch(activity, MotionEvent.ACTION_MOVE, ICON_X + 45, ROW_Y[4]);
		assertEquals(colourOf(R.drawable.icon_box_2), pixel(ICON_X + 45, ROW_Y[3]));
		// Lifting restores the normal look and preview_0. gearsOn staying 1 shows that neither the
		// move nor the lift toggled the gear row.
		Phone.touch(activity, MotionEvent.ACTION_UP, ICON_X + 45, ROW_Y[4]);
		assertEquals(colourOf(R.drawable.icon_box_1), pixel(ICON_X + 45, ROW_Y[3]));
		assertEquals(colourOf(R.drawable.preview_0), pixel(694, 250));
		assertEquals(1, MechanicT_ConfigSurfaceView.gearsOn);
	}

	@Test
	public void helpBoxStartsTheManualOnceUntilItCloses() {
		// The manual starts on ACTION_DOWN, together with the tapped look of the help box and
		// select_on.
		down(HELP_X, HELP_Y);
		assertEquals(colourOf(R.drawable.help_box_tap), pixel(680, 840));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MechanicT_Manual.class.getName(), started.getComponent().getClassName());
		assertTrue(played(R.raw.select_on));
		Phone.touch(activity, MotionEvent.ACTION_UP, HELP_X, HELP_Y);
		assertEquals(colourOf(R.drawable.help_box), pixel(680, 840));

		// Robolectric only records the started activity and never opens it, so the manual never
		// closes and createManualView stays false. Because of that, the second tap starts nothing.
		tap(HELP_X, HELP_Y);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp-mdpi")
	public void narrowDisplayScalesTheScreenByPointSixFive() {
		// A 480x800 mdpi display scales by 0.65, so a 100 pixel wide icon box becomes 65 pixels
		// and 120 point text becomes 78.
		assertEquals(0.65f, view.displaySize, 0f);
		assertEquals(65, view.iconBox_00.getWidth());
		assertEquals(78f, view.settingText.getTextSize(), 0f);
		// The scaled charge row's icon box spans 191 to 245 at x 34 to 99.
		tap(66, 218);
		// At this scale, (66, 218) hits the charge row only and leaves power on.
		assertFalse(MechanicT_ConfigSurfaceView.chargeOn);
		assertTrue(MechanicT_ConfigSurfaceView.powerOn);
		assertEquals(colourOf(R.drawable.usb_0), pixel(66, 218));
	}
}
