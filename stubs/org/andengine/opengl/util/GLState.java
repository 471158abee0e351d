// Stand-in for AndEngine's GLState: nothing draws, so the dither switch only exists.
package org.andengine.opengl.util;

public class GLState {
	public void enableDither() {
	}
}
