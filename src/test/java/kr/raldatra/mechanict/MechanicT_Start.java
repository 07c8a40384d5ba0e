package kr.raldatra.mechanict;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start, run in Robolectric on a 720x1280 display (see README): the launcher's intent opens
 * the settings screen, whose surface is written to -Dscreen; then a home screen places the battery
 * widget with the battery at -Dlevel and -Dplugged, lets a few alarm-driven frames run and writes
 * the widget to -Dwidget.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MechanicT_Start {
	@Test
	public void start() throws IOException {
		Activity config = Phone.launch();
		write(Phone.screen(config), System.getProperty("screen", "target/screen.png"));

		Phone.battery(Integer.getInteger("level", 57), Integer.getInteger("plugged", 0));
		Phone.placeWidget();
		for (int frame = 0; frame < 3; frame++) {
			Phone.fireAlarm();
		}
		View widget = Phone.widgetView();
		widget.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		widget.layout(0, 0, 320, 400);
		Bitmap home = Bitmap.createBitmap(320, 400, Bitmap.Config.ARGB_8888);
		home.eraseColor(Color.DKGRAY);
		widget.draw(new Canvas(home));
		write(home, System.getProperty("widget", "target/widget.png"));
	}

	private static void write(Bitmap bitmap, String path) throws IOException {
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote " + path);
	}
}
