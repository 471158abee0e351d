// Stand-in for AndEngine's Engine: runs the scene's frames on the main looper and hands it touches; draws nothing.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private final Camera mCamera;
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	/**
	 * Frames run every 16 ms on the main looper here, unlike AndEngine, whose own update thread
	 * drives scene updates.
	 */
	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			final long lngNow = SystemClock.uptimeMillis();
			if (mScene != null) {
				mScene.onUpdate((lngNow - mLastTick) / 1000f);
			}
			mLastTick = lngNow;
			mHandler.postDelayed(this, 16);
		}
	};

	public Engine(final Camera pCamera) {
		mCamera = pCamera;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mFrame, 16);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	// The surface is taken to be the camera's size; scene y grows upwards.
	public boolean onTouch(final MotionEvent pEvent) {
		return mScene != null && mScene.onSceneTouchEvent(
				new TouchEvent(pEvent.getActionMasked(), pEvent.getX(), mCamera.getHeight() - pEvent.getY()));
	}
}
