// Stand-in for AndEngine's TiledTextureRegion: an asset PNG split into columns x rows tiles.
package org.andengine.opengl.texture.region;

import android.content.Context;

public class TiledTextureRegion extends TextureRegion {
	private final int mTileCount;

	public TiledTextureRegion(final Context pContext, final String pAssetPath, final int pColumns, final int pRows) {
		super(pContext, pAssetPath, pColumns, pRows);
		mTileCount = pColumns * pRows;
	}

	public int getTileCount() {
		return mTileCount;
	}
}
