/*
 * Robolectric tests that launch MainActivity and play the slot screen through its real input
 * paths. Taps go through the activity and engine to the scene's touch areas, back goes through
 * onKeyDown, and idle advances the main looper's clock so engine frames play out each spin. Checks
 * read the scene's Text children, sprite tiles and colours, the child scene, started intents,
 * dialogs and saved preferences. Fixed outcomes come from writing GameScene's drawn-symbol fields
 * just after a spin starts.
 */
package com.sellevo.crazychickenslots.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adnetwork.AdNetwork;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.sellevo.crazychickenslots.MainActivity;
import com.sellevo.crazychickenslots.manager.ResourcesManager;
import com.sellevo.crazychickenslots.manager.SceneManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameSceneTest {
	private final ResourcesManager resourcesManager = ResourcesManager.getInstance();
	private ActivityController<MainActivity> controller;

	// The singleton outlives a test, as it outlives an activity; each test starts with no bet.
	@Before
	public void clearBet() {
		resourcesManager.intBet = 0;
	}

	private GameScene launch() {
		// setup drives create, start, resume and visible, so onCreate builds the scene and
		// onResume starts the engine.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		return scene();
	}

	private GameScene scene() {
		return (GameScene) SceneManager.getInstance().getCurrentScene();
	}

	// Scene point (x, y) is view pixel (x, 480 - y).
	private void tap(float x, float y) {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			controller.get().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 480 - y, 0));
		}
	}

	private void idle(long millis) {
		// Runs the main-looper tasks that fall due while the clock moves forward, so posted engine
		// frames and UI-thread dialogs happen within the window.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	// Score, bet and win, in the order the scene attaches them.
	private List<String> texts() {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < scene().getChildCount(); i++) {
			if (scene().getChildByIndex(i) instanceof Text) {
				texts.add(((Text) scene().getChildByIndex(i)).getText().toString());
			}
		}
		return texts;
	}

	// The symbol GameScene drew for a wheel.
	private Field symbol(int wheel) throws Exception {
		Field field = GameScene.class.getDeclaredField("intWheelSymbol" + wheel);
		field.setAccessible(true);
		return field;
	}

	// MAX, with the wheels' draw replaced, then the frames up to the payout.
	private void spinMaxWith(GameScene scene, int... symbols) throws Exception {
		// MAX bets 3 and starts the spin on the tap itself, so no frame has run before the fields
		// are overwritten, and the payout after 6 s reflects them.
		tap(480, 40);
		for (int wheel = 1; wheel <= 3; wheel++) {
			symbol(wheel).setInt(scene, symbols[wheel - 1]);
		}
		idle(6000);
	}

	@Test
	public void launchShowsSlotScreen() {
		GameScene scene = launch();
		assertSame(scene, resourcesManager.engine.getScene());
		// The third text is the key label while no win is shown; a win replaces it with the Win
		// text.
		assertEquals(Arrays.asList("1,000", "Bet: 0", "  Key\n"), texts());
		int intWheels = 0;
		for (int i = 0; i < scene.getChildCount(); i++) {
			intWheels += scene.getChildByIndex(i) instanceof AnimatedSprite ? 1 : 0;
		}
		assertEquals(3, intWheels);
		assertEquals(Arrays.asList(0, 1, 2, 4), Arrays.asList(scene.ButSpin.getCurrentTileIndex(),
				scene.ButBet.getCurrentTileIndex(), scene.ButMax.getCurrentTileIndex(), scene.ButLine.getCurrentTileIndex()));
	}

	@Test
	public void launchAsksForAnAd() {
		launch();
		// AdNetwork.lastActivity holds the activity last passed to loadAd, so this shows an ad was
		// requested during launch.
		assertSame(controller.get(), AdNetwork.lastActivity);
	}

	@Test
	public void betAddsOneAndSpinsAtThree() {
		GameScene scene = launch();
		tap(320, 40);
		assertEquals(Arrays.asList("1,000", "Bet: 1"), texts().subList(0, 2));
		tap(320, 40);
		tap(320, 40);
		// A bet alone takes no credits: 1,000 stays until the third bet starts a spin and takes 3,
		// leaving 997.
		assertEquals(Arrays.asList("997", "Bet: 3"), texts().subList(0, 2));
		assertTrue(scene.wheel3.isAnimationRunning());
	}

	@Test
	public void maxBetsThreeAndSpinsOnce() {
		GameScene scene = launch();
		tap(480, 40);
		assertEquals(Arrays.asList("997", "Bet: 3"), texts().subList(0, 2));
		assertFalse(scene.blnEnableButtons);
	}

	@Test
	public void spinTurnsTheWheelsToTheDrawnSymbolsAndSavesTheScore() throws Exception {
		GameScene scene = launch();
		tap(640, 40);
		// Spin with no bet stakes 1: 1,000 − 1 = 999; meanwhile the spin button is dimmed through
		// its red channel.
		assertEquals(Arrays.asList("999", "Bet: 1", "  Key\n"), texts());
		assertTrue(scene.ButSpin.getRed() < 1);
		// wheel3 still turns at 5.5 s; by 6 s each wheel rests on tile symbol − 1, the bet is back
		// to 0 and the buttons are enabled.
		idle(5500);
		assertTrue(scene.wheel3.isAnimationRunning());
		idle(500);
		assertEquals(Arrays.asList(symbol(1).getInt(scene) - 1, symbol(2).getInt(scene) - 1, symbol(3).getInt(scene) - 1),
				Arrays.asList(scene.wheel1.getCurrentTileIndex(), scene.wheel2.getCurrentTileIndex(), scene.wheel3.getCurrentTileIndex()));
		assertEquals("Bet: 0", texts().get(1));
		assertTrue(scene.blnEnableButtons);
		assertEquals(1f, scene.ButSpin.getRed(), 0);

		String strScore = texts().get(0);
		// Zeroing the singleton's score before relaunch shows the text comes from preferences
		// saved at the spin's end and reloaded in onCreate.
		controller.pause().stop().destroy();
		resourcesManager.lngScore = 0;
		launch();
		assertEquals(strScore, texts().get(0));
	}

	@Test
	public void payRule() throws Exception {
		GameScene scene = launch();
		// Each MAX stakes 3, and the asserted wins are 1,500 for 5,3,5 (1,000 − 3 + 1,500 =
		// 2,497), 900 for 3,3,1, 2,100 for 1,7,7, 33,000 for 11,11,11 and none for 1,3,5.
		spinMaxWith(scene, 5, 3, 5);
		assertEquals(Arrays.asList("2,497", "Bet: 0", "Win:\n1,500"), texts());
		// Matched wheels show overlay tile (s − 1) / 2, here 2 for symbol 5, while the unmatched
		// middle wheel shows 0.
		assertEquals(Arrays.asList(2, 0, 2), Arrays.asList(scene.Wheel1Win.getCurrentTileIndex(),
				scene.Wheel2Win.getCurrentTileIndex(), scene.Wheel3Win.getCurrentTileIndex()));
		spinMaxWith(scene, 3, 3, 1);
		assertEquals(Arrays.asList("3,394", "Win:\n900"), Arrays.asList(texts().get(0), texts().get(2)));
		spinMaxWith(scene, 1, 7, 7);
		assertEquals(Arrays.asList("5,491", "Win:\n2,100"), Arrays.asList(texts().get(0), texts().get(2)));
		spinMaxWith(scene, 11, 11, 11);
		assertEquals(Arrays.asList("38,488", "Win:\n33,000"), Arrays.asList(texts().get(0), texts().get(2)));
		assertEquals(5, scene.Wheel2Win.getCurrentTileIndex());
		spinMaxWith(scene, 1, 3, 5);
		// 38,488 − 3 = 38,485 with no win, and the Win text gives way to the key label.
		assertEquals(Arrays.asList("38,485", "Bet: 0", "  Key\n"), texts());
	}

	@Test
	public void betIgnoredWhileSpinningOrWithNoScore() {
		launch();
		tap(640, 40);
		tap(320, 40);
		assertEquals("Bet: 1", texts().get(1));
		idle(6000);
		resourcesManager.lngScore = 0;
		tap(320, 40);
		assertEquals("Bet: 0", texts().get(1));
	}

	@Test
	public void keyOverlayTakesTouchesUntilNo() {
		GameScene scene = launch();
		tap(160, 40);
		// After 1.1 s the overlay sits at y 240, half the 480-high camera.
		idle(1100);
		assertEquals(240, scene.getChildScene().getY(), 0.01);
		// While a child scene is set it takes every touch, so the spin button beneath does nothing
		// and the overlay's button at (300, 40) closes it.
		tap(640, 40);
		assertEquals("Bet: 0", texts().get(1));
		tap(300, 40);
		assertNull(scene.getChildScene());
		tap(320, 40);
		assertEquals("Bet: 1", texts().get(1));
		tap(740, 240);
		assertNotNull(scene.getChildScene());
	}

	@Test
	public void storeButtonsOpenTheStore() {
		launch();
		tap(160, 40);
		idle(1100);
		// The review button opens this app's store page and saves intAppReview as 1; the next
		// button opens the publisher search.
		tap(500, 40);
		Intent intent = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.sellevo.crazychickenslots", intent.getDataString());
		assertEquals(1, controller.get().getSharedPreferences("CrazyChickenSlots", 0).getInt("intAppReview", 0));
		tap(400, 40);
		assertEquals("market://search?q=pub:Sellevo", shadowOf(controller.get()).getNextStartedActivity().getDataString());
	}

	@Test
	public void coinShowsHighScoresAfterItsBlink() throws Exception {
		GameScene scene = launch();
		spinMaxWith(scene, 3, 3, 1);
		spinMaxWith(scene, 1, 3, 5);
		// The coin sits in the top-left corner; the first spin's 997 + 900 = 1,897 became the
		// best, and the second left 1,894.
		tap(25, 460);
		// The dialog is not up on the tap itself but is showing 300 ms later, after the coin's
		// blink.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		idle(300);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Best: 1,897\nScore: 1,894", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void backKeyLoadsAFreshSlotScreen() throws Exception {
		GameScene scene = launch();
		spinMaxWith(scene, 11, 11, 11);
		tap(160, 40);
		// Back with the overlay open builds a new scene with no overlay, keeping 1,000 − 3 +
		// 33,000 = 33,997 credits.
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNotSame(scene, scene());
		assertSame(scene(), resourcesManager.engine.getScene());
		assertNull(scene().getChildScene());
		assertEquals(Arrays.asList("33,997", "Bet: 0", "  Key\n"), texts());
	}
}
