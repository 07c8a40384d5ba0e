package kr.raldatra.mechanict;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Host's part, not the app's: stands in for the phone's surface. Robolectric's SurfaceView holder
 * hands out no canvas and never calls the app's SurfaceHolder.Callback. This holder draws into a
 * display-size bitmap that stays as the screen shows it, and attaching the view to its window calls
 * surfaceCreated, as a phone does once the surface exists.
 */
@Implements(SurfaceView.class)
public class ShadowDrawingSurfaceView extends ShadowSurfaceView {
	@RealObject
	SurfaceView surfaceView;
	Bitmap screen;

	final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
		@Override
		public Canvas lockCanvas() {
			return lockCanvas(null);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			if (screen == null) {
				DisplayMetrics metrics = surfaceView.getResources().getDisplayMetrics();
				screen = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
			}
			return new Canvas(screen);
		}
	};

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	@Implementation
	@Override
	protected void onAttachedToWindow() {
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
	}

	/** What the surface shows now; null until the app first draws. */
	public Bitmap getScreen() {
		return screen;
	}
}
