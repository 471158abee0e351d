/*
 * Keeps the single current scene. Each loadMenuScene call disposes the old scene, builds a fresh
 * GameScene and sets it on the engine.
 */
package com.sellevo.crazychickenslots.manager;

import com.sellevo.crazychickenslots.base.BaseScene;
import com.sellevo.crazychickenslots.scene.GameScene;

import org.andengine.engine.Engine;

public class SceneManager {
	private static final SceneManager INSTANCE = new SceneManager();

	private BaseScene currentScene;

	public enum SceneType {
		SCENE_MENU,
	}

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	// The slot screen is the menu scene.
	public void loadMenuScene(final Engine pEngine) {
		// Null only before the first load.
		if (currentScene != null) {
			currentScene.disposeScene();
		}
		currentScene = new GameScene();
		pEngine.setScene(currentScene);
	}
}
