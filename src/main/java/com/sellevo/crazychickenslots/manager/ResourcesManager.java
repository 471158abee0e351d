/*
 * Single shared holder for the engine, activity, camera and buffer manager, the loaded textures,
 * font and sounds, and the player's totals, which scenes read through public fields.
 * prepareManager has to run first, since loading both assets and preferences goes through the
 * activity. Totals persist in private SharedPreferences under one file name, and SavePreferences
 * raises the best to the score before writing. It also requests an ad and opens store pages with
 * view intents.
 */
package com.sellevo.crazychickenslots.manager;

import adnetwork.AdNetwork;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ResourcesManager {
	/**
	 * Built once when the class loads, so its fields outlive each activity: a new activity's
	 * onCreate replaces the context fields and reloads the totals.
	 */
	private static final ResourcesManager INSTANCE = new ResourcesManager();
	private static final String PREFS_NAME = "CrazyChickenSlots";

	public Engine engine;
	public Activity activity;
	public Camera camera;
	public VertexBufferObjectManager vbom;

	public TextureRegion background_region;
	public TextureRegion key_region;
	public TextureRegion sign_region;
	public TextureRegion coin;
	public TiledTextureRegion symbols_region;
	public TiledTextureRegion cherries_region;
	public TiledTextureRegion slot_buttons_region;
	public TiledTextureRegion buttons_region;
	public Font font;
	public Sound sPlayOne;
	public Sound sPlayTwo;
	public Sound sPlayThree;
	public Sound sSpin;

	public long lngScore;
	public long lngBest;
	public int intAppReview;
	/**
	 * Neither the bet nor the lines value is saved or reloaded with the totals.
	 */
	public int intBet = 0;
	public int intLines = 1;

	public static ResourcesManager getInstance() {
		return INSTANCE;
	}

	public static void prepareManager(Engine engine, Activity activity, Camera camera, VertexBufferObjectManager vbom) {
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
	}

	public void loadGameResources() {
		background_region = new TextureRegion(activity, "gfx/background.png");
		key_region = new TextureRegion(activity, "gfx/key.png");
		sign_region = new TextureRegion(activity, "gfx/sign.png");
		coin = new TextureRegion(activity, "gfx/coin.png");
		// Tile s - 1 shows symbol s; tile k of cherries is symbol 2k + 1's win overlay.
		symbols_region = new TiledTextureRegion(activity, "gfx/symbols.png", 1, 12);
		cherries_region = new TiledTextureRegion(activity, "gfx/cherries.png", 1, 6);
		slot_buttons_region = new TiledTextureRegion(activity, "gfx/slot_buttons.png", 5, 1);
		buttons_region = new TiledTextureRegion(activity, "gfx/buttons.png", 3, 3);
		font = new Font(Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32);
		sPlayOne = new Sound(activity, "sfx/one.wav");
		sPlayTwo = new Sound(activity, "sfx/two.wav");
		sPlayThree = new Sound(activity, "sfx/three.wav");
		sSpin = new Sound(activity, "sfx/spin.wav");
	}

	// A new player starts with 1,000 credits.
	public void LoadPreferences() {
		SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
		lngScore = prefs.getLong("lngScore", 1000);
		// Defaults to the score just read, so a first run has a best of 1,000, not 0.
		lngBest = prefs.getLong("lngBest", lngScore);
		intAppReview = prefs.getInt("intAppReview", 0);
	}

	public void SavePreferences() {
		// Best only rises: best 1,897 with score 1,894 stays 1,897, while a score of 2,000 would
		// lift it to 2,000.
		lngBest = Math.max(lngBest, lngScore);
		activity.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE).edit()
				.putLong("lngScore", lngScore)
				.putLong("lngBest", lngBest)
				.putInt("intAppReview", intAppReview)
				.apply();
	}

	public void loadads() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdNetwork.loadAd(activity);
			}
		});
	}

	public void gotoReview() {
		openStore("market://details?id=" + activity.getPackageName());
	}

	public void gotoSellevoApps() {
		openStore("market://search?q=pub:Sellevo");
	}

	private void openStore(String strUri) {
		// startActivity throws ActivityNotFoundException when no installed app handles the market
		// scheme, and this method lets it propagate.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strUri)));
	}
}
