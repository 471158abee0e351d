// Stand-in for AndEngine's IModifier: advanced each frame, it reports the seconds it used and when it is finished.
package org.andengine.util.modifier;

public interface IModifier<T> {
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();
}
