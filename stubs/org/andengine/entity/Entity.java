// Stand-in for AndEngine's Entity: keeps the tree, position (centre, y up), size, scale, rotation and colour, and
// runs update handlers, then modifiers, then children each frame; draws nothing.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	private float mX, mY, mWidth, mHeight;
	private float mScale = 1, mRotation, mAnchorCenterX = 0.5f, mAnchorCenterY = 0.5f;
	private float mRed = 1, mGreen = 1, mBlue = 1;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getY() {
		return mY;
	}

	@Override
	public void setY(final float pY) {
		mY = pY;
	}

	public void setSize(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public void setScale(final float pScale) {
		mScale = pScale;
	}

	@Override
	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public float getRed() {
		return mRed;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setAnchorCenter(final float pAnchorCenterX, final float pAnchorCenterY) {
		mAnchorCenterX = pAnchorCenterX;
		mAnchorCenterY = pAnchorCenterY;
	}

	/**
	 * A child that already has a parent is attached again here, unlike AndEngine, which throws
	 * IllegalStateException.
	 */
	public void attachChild(final Entity pEntity) {
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	// Scene point to the entity's unscaled local point, (0, 0) being its bottom-left corner.
	public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY) {
		float fltX = mX;
		float fltY = mY;
		for (Entity parent = mParent; parent != null; parent = parent.mParent) {
			fltX += parent.mX;
			fltY += parent.mY;
		}
		// Only parent positions are added; rotation and parent scale are ignored, unlike
		// AndEngine, which applies the full scene-to-local transform.
		return new float[] { (pX - fltX) / mScale + mAnchorCenterX * mWidth, (pY - fltY) / mScale + mAnchorCenterY * mHeight };
	}

	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	public void onUpdate(final float pSecondsElapsed) {
		for (int i = 0; i < mUpdateHandlers.size(); i++) {
			mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
		}
		for (int i = 0; i < mEntityModifiers.size(); i++) {
			final IEntityModifier modifier = mEntityModifiers.get(i);
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				mEntityModifiers.remove(i--);
			}
		}
		for (int i = 0; i < mChildren.size(); i++) {
			mChildren.get(i).onUpdate(pSecondsElapsed);
		}
	}
}
