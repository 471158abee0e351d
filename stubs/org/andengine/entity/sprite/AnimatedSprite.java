// Stand-in for AndEngine's AnimatedSprite: steps through tiles, each shown for its own milliseconds.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	private long[] mFrameDurations;
	private int[] mFrames;
	private boolean mLoop, mAnimationRunning;
	private long mTotalDuration;
	private float mMillisElapsed;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/**
	 * Arrays of unequal length are not refused here, unlike AndEngine, which throws
	 * IllegalArgumentException.
	 */
	public void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop) {
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mLoop = pLoop;
		mTotalDuration = 0;
		for (final long lngDuration : pFrameDurations) {
			mTotalDuration += lngDuration;
		}
		mMillisElapsed = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(pFrames[0]);
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (!mAnimationRunning) {
			return;
		}
		mMillisElapsed += pSecondsElapsed * 1000;
		if (mLoop) {
			mMillisElapsed %= mTotalDuration;
		} else if (mMillisElapsed >= mTotalDuration) {
			mAnimationRunning = false;
			setCurrentTileIndex(mFrames[mFrames.length - 1]);
			return;
		}
		int i = 0;
		for (long lngEnd = mFrameDurations[0]; lngEnd <= mMillisElapsed; lngEnd += mFrameDurations[i]) {
			i++;
		}
		setCurrentTileIndex(mFrames[i]);
	}
}
