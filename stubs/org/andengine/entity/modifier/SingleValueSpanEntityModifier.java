// Stand-in for AndEngine's SingleValueSpanEntityModifier: moves one value from a start to an end over its seconds.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Unlike AndEngine's, this modifier takes one listener and cannot be reset, so once its seconds
 * run out it stays finished and every later update returns 0.
 */
public abstract class SingleValueSpanEntityModifier implements IEntityModifier {
	private final float mDuration, mFromValue, mToValue;
	private final IEntityModifierListener mListener;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mStarted;

	protected SingleValueSpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue,
			final IEntityModifierListener pListener, final IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mFromValue = pFromValue;
		mToValue = pToValue;
		mListener = pListener;
		mEaseFunction = pEaseFunction;
	}

	protected abstract void onSetValue(IEntity pItem, float pValue);

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (isFinished()) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) {
				mListener.onModifierStarted(this, pItem);
			}
		}
		final float fltBefore = mSecondsElapsed;
		mSecondsElapsed = Math.min(mSecondsElapsed + pSecondsElapsed, mDuration);
		final float fltPercentage = mEaseFunction == null ? mSecondsElapsed / mDuration
				: mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
		onSetValue(pItem, mFromValue + (mToValue - mFromValue) * fltPercentage);
		if (isFinished() && mListener != null) {
			mListener.onModifierFinished(this, pItem);
		}
		return mSecondsElapsed - fltBefore;
	}

	@Override
	public boolean isFinished() {
		return mSecondsElapsed >= mDuration;
	}
}
