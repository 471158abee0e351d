// Stand-in for AndEngine's VertexBufferObjectManager: nothing draws, so it holds no buffers.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
