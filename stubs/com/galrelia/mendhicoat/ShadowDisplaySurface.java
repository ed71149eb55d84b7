/*
 * Stand-in for the device's display surface, which Robolectric's SurfaceView does not have (its
 * holder gives no Surface and no Canvas). Registered as a Robolectric shadow of SurfaceView in
 * robolectric.properties, so MainActivity and GameView run unchanged: the holder hands out a valid
 * Surface, and each lockCanvas gives a Canvas over a new Bitmap the size of the screen. The last
 * frame posted is kept, so a run can look at what was drawn.
 */
package com.galrelia.mendhicoat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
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

	/** The frame last posted through the holder, or null before the first. */
	public Bitmap getPostedFrame() {
		return holder.posted;
	}

	class ScreenHolder extends FakeSurfaceHolder {
		private Surface surface;
		private Bitmap locked;
		volatile Bitmap posted;

		@Override
		public synchronized Surface getSurface() {
			if (surface == null) {
				surface = new Surface(new SurfaceTexture(0));
			}
			return surface;
		}

		@Override
		public synchronized Canvas lockCanvas() {
			// A new Bitmap each frame: Robolectric's legacy Canvas records every draw on its Bitmap.
			DisplayMetrics metrics = realView.getResources().getDisplayMetrics();
			locked = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
			return new Canvas(locked);
		}

		@Override
		public synchronized void unlockCanvasAndPost(Canvas canvas) {
			posted = locked;
		}
	}
}
