/*
 * Hosts the game. onCreate builds an 800 by 480 camera and an engine, registers them with the
 * resources singleton, loads assets and saved totals, and shows the slot scene. The engine is
 * started in onResume and stopped in onPause. Touches go straight to the engine, and the back key
 * goes to the current scene and is consumed there.
 */
package com.sellevo.crazychickenslots;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.sellevo.crazychickenslots.manager.ResourcesManager;
import com.sellevo.crazychickenslots.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;

public class MainActivity extends Activity {
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;

	private Engine engine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		engine = new Engine(camera);
		// This must come before the loads and the scene, because they reach the activity, engine,
		// camera and buffer manager through the singleton.
		ResourcesManager.prepareManager(engine, this, camera, engine.getVertexBufferObjectManager());
		ResourcesManager.getInstance().loadGameResources();
		ResourcesManager.getInstance().LoadPreferences();
		SceneManager.getInstance().loadMenuScene(engine);
	}

	@Override
	protected void onResume() {
		super.onResume();
		engine.start();
	}

	@Override
	protected void onPause() {
		engine.stop();
		super.onPause();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return engine.onTouch(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
