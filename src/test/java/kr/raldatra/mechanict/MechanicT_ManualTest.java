/*
 * Checks the manual that the settings screen's help box starts. Phone.start builds the activity
 * from the intent the settings activity recorded, and each page is found by comparing the
 * display's centre pixel with that page's drawable. The static createManualView flag on
 * MechanicT_ConfigSurfaceView links the two screens. Opening the manual clears it, and every
 * closing path tested here (a touch after the last page, back, leaving with home) must set it
 * again. resetGate sets it again after each test in case a test leaves it cleared.
 */
package kr.raldatra.mechanict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MechanicT_ManualTest {
	/**
	 * The pages are in showing order. assertPage numbers them from 1 in its messages.
	 */
	static final int[] PAGES = {R.drawable.manual_0, R.drawable.manual_1, R.drawable.manual_2, R.drawable.manual_3,
			R.drawable.manual_4, R.drawable.manual_5, R.drawable.manual_6, R.drawable.manual_7};

	/**
	 * Each test instance launches its own settings activity, from which the manual is opened.
	 */
	Activity config = Phone.launch();

	@After
	public void resetGate() {
		MechanicT_ConfigSurfaceView.createManualView = true;
	}

	/** A tap on the settings screen's help box, and the activity that it starts. */
	Activity openHelp() {
		return openHelp(MechanicT_ConfigTest.HELP_X, MechanicT_ConfigTest.HELP_Y);
	}

	Activity openHelp(int x, int y) {
		Phone.tap(config, x, y);
		// Robolectric only records the intent that the tap started, so Phone.start creates that
		// activity itself. If the tap started nothing, the null intent makes this throw.
		return Phone.start(shadowOf(config).getNextStartedActivity());
	}

	static void assertPage(Activity manual, int page) {
		// (360, 640) is the centre of the 720x1280 display.
		assertEquals("page " + (page + 1), MechanicT_ConfigTest.colourOf(PAGES[page]), Phone.screen(manual).getPixel(360, 640));
	}

	static void assertClosedAndHelpOpensAgain(Activity manual) {
		assertTrue(manual.isFinishing());
		// Set again, the flag lets a later help tap start the manual once more.
		assertTrue(MechanicT_ConfigSurfaceView.createManualView);
	}

	@Test
	public void helpOpensTheManualAtItsFirstPage() {
		Activity manual = openHelp();
		assertTrue(manual instanceof MechanicT_Manual);
		assertPage(manual, 0);
		// While the manual is open, the flag stays cleared, so further help taps start nothing.
		assertFalse(MechanicT_ConfigSurfaceView.createManualView);
	}

	@Test
	public void eachTouchTurnsOnePageAndTheTouchAfterTheLastClosesIt() {
		Activity manual = openHelp();
		for (int page = 1; page < PAGES.length; page++) {
			// Seven taps move through pages 2 to 8, and the activity stays open on each one.
			Phone.tap(manual, 100, 100);
			assertPage(manual, page);
			assertFalse(manual.isFinishing());
		}
		// A lone ACTION_DOWN on the last page is enough to close the manual.
		Phone.touch(manual, MotionEvent.ACTION_DOWN, 100, 100);
		assertClosedAndHelpOpensAgain(manual);
		// This succeeds only if the help tap starts the manual again.
		assertNotNull(openHelp());
	}

	@Test
	public void backClosesIt() {
		Activity manual = openHelp();
		// A full back press is sent, down then up.
		manual.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		manual.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertClosedAndHelpOpensAgain(manual);
	}

	@Test
	public void leavingWithHomeClosesIt() {
		Activity manual = openHelp();
		// This is the user-leaving callback that a home press causes before the activity stops.
		ShadowInstrumentation.getInstrumentation().callActivityOnUserLeaving(manual);
		assertClosedAndHelpOpensAgain(manual);
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp-mdpi")
	public void narrowDisplayShowsThePageAtPointFiveFiveCentred() {
		// The help box spans 297 to 459 and 484 to 534 here.
		Activity manual = openHelp(378, 509);
		// A 720x1100 page at 0.55 is 396x605, centred on 480x800 from (42, 98).
		assertEquals(MechanicT_ConfigTest.colourOf(PAGES[0]), Phone.screen(manual).getPixel(42, 98));
		// The page's last pixel is at 42 + 396 - 1 = 437 and 98 + 605 - 1 = 702.
		assertEquals(MechanicT_ConfigTest.colourOf(PAGES[0]), Phone.screen(manual).getPixel(437, 702));
		// The pixels just outside the page's left edge and its lower right corner stay
		// transparent, 0.
		assertEquals(0, Phone.screen(manual).getPixel(41, 98));
		assertEquals(0, Phone.screen(manual).getPixel(438, 703));
	}
}
