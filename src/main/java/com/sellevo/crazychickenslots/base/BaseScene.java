/*
 * Base for game screens. The constructor copies the engine, buffer manager and camera from the
 * resources singleton, so that singleton must be prepared first, and then has the subclass build
 * itself.
 */
package com.sellevo.crazychickenslots.base;

import com.sellevo.crazychickenslots.manager.ResourcesManager;
import com.sellevo.crazychickenslots.manager.SceneManager.SceneType;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {
	protected Engine engine;
	protected ResourcesManager resourcesManager;
	protected VertexBufferObjectManager vbom;
	protected Camera camera;

	public BaseScene() {
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = resourcesManager.engine;
		this.vbom = resourcesManager.vbom;
		this.camera = resourcesManager.camera;
		// Because it is called from here, createScene runs before subclass field initializers and
		// constructor bodies, and those can then overwrite what it set.
		createScene();
	}

	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneType getSceneType();

	public abstract void disposeScene();
}
