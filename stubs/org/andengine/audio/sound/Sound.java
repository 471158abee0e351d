// Stand-in for AndEngine's Sound: an asset sound played through android.media.SoundPool.
package org.andengine.audio.sound;

import android.content.Context;
import android.media.SoundPool;

import java.io.IOException;

public class Sound {
	private final SoundPool mSoundPool = new SoundPool.Builder().build();
	private final int mSoundID;

	public Sound(final Context pContext, final String pAssetPath) {
		try {
			mSoundID = mSoundPool.load(pContext.getAssets().openFd(pAssetPath), 1);
		} catch (final IOException e) {
			throw new IllegalArgumentException(pAssetPath, e);
		}
	}

	public void play() {
		// Always full volume, unlike AndEngine, which applies master volume.
		mSoundPool.play(mSoundID, 1, 1, 1, 0, 1);
	}
}
