// Stand-in for AndEngine's texture regions: the size of an asset PNG, read from its bounds.
package org.andengine.opengl.texture.region;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class TextureRegion {
	private final float mWidth, mHeight;

	public TextureRegion(final Context pContext, final String pAssetPath) {
		this(pContext, pAssetPath, 1, 1);
	}

	// Each of the columns x rows tiles is a share of the image.
	protected TextureRegion(final Context pContext, final String pAssetPath, final int pColumns, final int pRows) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalArgumentException(pAssetPath, e);
		}
		mWidth = options.outWidth / pColumns;
		mHeight = options.outHeight / pRows;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}
}
