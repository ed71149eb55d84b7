/*
 * Stand-in for the device's display surface, which Robolectric's SurfaceView does not have (its
 * holder gives no Surface and no Canvas). Registered as a Robolectric shadow of SurfaceView in
 * robolectric.properties, so MainActivity and GameView run unchanged: the holder hands out a valid
 * Surface, and each lockCanvas gives a Canvas over a new Bitmap the size of the screen. The Canvas
 * last posted is kept, so a run can look at what was drawn.
 */
package com.galrelia.mendhicoat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class ShadowDisplaySurface extends ShadowSurfaceView {

	@RealObject
	SurfaceView realView;
	private final ScreenHolder holder = new ScreenHolder();

	@Override
	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	/** The Canvas of the frame last posted through the holder, or null before the first. */
	public Canvas getPostedCanvas() {
		return holder.posted;
	}

	class ScreenHolder extends FakeSurfaceHolder {
		// Robolectric's Surface is valid until released.
		private final Surface surface = new Surface();
		volatile Canvas posted;

		@Override
		public Surface getSurface() {
			return surface;
		}

		@Override
		public synchronized Canvas lockCanvas() {
			// A new Bitmap each frame: Robolectric's legacy Canvas records every draw on its Bitmap.
			DisplayMetrics metrics = realView.getResources().getDisplayMetrics();
			return new Canvas(Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888));
		}

		@Override
		public synchronized void unlockCanvasAndPost(Canvas canvas) {
			posted = canvas;
		}
	}
}
