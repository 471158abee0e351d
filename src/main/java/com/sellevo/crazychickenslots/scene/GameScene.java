/*
 * Runs a three-wheel slot machine screen on AndEngine. Bet buttons raise a bet stored in
 * ResourcesManager, and reaching the maximum bet or pressing Spin charges the stake, draws three
 * weighted symbols and animates each wheel to land on them. A per-frame update handler waits for
 * the third wheel to stop, then scores matching symbols, plays a grow-and-spin animation over the
 * winning wheels, clears the bet, re-enables the buttons and saves preferences. The
 * blnEnableButtons flag is the shared state between these steps: Spin clears it and PayMe sets it
 * again. A sign and the line button open an overlay child scene, and a coin in the corner opens
 * the high scores.
 */
package com.sellevo.crazychickenslots.scene;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sellevo.crazychickenslots.base.BaseScene;
import com.sellevo.crazychickenslots.manager.HighScores;
import com.sellevo.crazychickenslots.manager.ResourcesManager;
import com.sellevo.crazychickenslots.manager.SceneManager;

import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackInOut;

public class GameScene extends BaseScene {
	public TiledSprite Wheel1Win;
	public TiledSprite Wheel2Win;
	public TiledSprite Wheel3Win;

	public TiledSprite ButSpin;
	public TiledSprite ButBet;
	public TiledSprite ButMax;
	public TiledSprite ButLine; // the bet lines button
	/**
	 * True while idle and false from Spin until PayMe; it gates the Spin, Bet, Max and right-sign
	 * handlers and is part of the payout test in the update handler.
	 */
	boolean blnEnableButtons = true;
	private Text scoreText;
	private Text betText;
	private Text winText;
	private Text totText;

	/**
	 * Symbols chosen by Spin and held until PayMe scores them; getNewSymbol only returns the odd
	 * values 1 to 11.
	 */
	private int intWheelSymbol1;
	private int intWheelSymbol2;
	private int intWheelSymbol3;
	/**
	 * Exclusive upper bound for Random.nextInt, so each draw is 0 to 127, and getNewSymbol's bands
	 * are cut to fit that range.
	 */
	private static final int intMaxRnd = 128;
	/**
	 * Bet at which addToBet starts a spin by itself; the Max button tops the bet up to this value.
	 */
	private int MaxBet = 3;
	/**
	 * Stake of the previous spin, copied from intBet in Spin, which the Spin button reuses when no
	 * bet has been placed; it starts at 1.
	 */
	public long lngLastBet = 1;

	private static final float fltButY = 40;
	private static final float fltButScale = 1.0f;

	AnimatedSprite wheel1;
	AnimatedSprite wheel2;
	AnimatedSprite wheel3;

	Sprite sprLine2; // second pay line
	Sprite sprLine3; // third pay line

	/**
	 * Peak scale reached by the win overlays during showWinningAnimation.
	 */
	private float fltWinSymbolSize = 1.2f;

	/**
	 * The steps run in this order because later-attached children draw over earlier ones: the
	 * background first, then the wheels with their hidden win overlays, then the buttons, signs
	 * and texts.
	 */
	@Override
	public void createScene() {
		createBackground();
		createHighScores();
		createWheels();
		createButtons();
		createSigns();
		createScore();

		Update();
		ShowAd();
	}

	private void createBetLines() {
		Sprite sprLine1 = new Sprite(
				135,
				camera.getCenterY() + 15,
				resourcesManager.coin,
				this.vbom
				);
		sprLine2 = new Sprite(
				135,
				camera.getCenterY() + resourcesManager.symbols_region.getHeight() / 3,
				resourcesManager.coin,
				this.vbom
				);
		sprLine3 = new Sprite(
				135,
				camera.getCenterY() - resourcesManager.symbols_region.getHeight() / 4,
				resourcesManager.coin,
				this.vbom
				);
		this.attachChild(sprLine1);
		this.attachChild(sprLine2);
		this.attachChild(sprLine3);

		sprLine1.setScale(0.3f);
		sprLine2.setScale(0);
		sprLine3.setScale(0);
	}

	private void createSigns() {

		Sprite sprLeftSign = new Sprite(
				60,
				resourcesManager.camera.getHeight() / 2,
				resourcesManager.sign_region,
				vbom
				);
		attachChild(sprLeftSign);

		// Only the right sign gets a touch handler and is registered as a touch area; the left one
		// is decoration.
		Sprite sprRightSign = new Sprite(
				resourcesManager.camera.getWidth() - 60,
				resourcesManager.camera.getHeight() / 2,
				resourcesManager.sign_region,
				this.vbom) {

			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// While a spin runs, touches are consumed by returning true but change nothing, so
				// the sign neither dims nor opens the overlay.
				if (blnEnableButtons == true) {
					switch (pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						this.setColor(0.7058824f, 0.7058824f, 0.7058824f);
						this.setScale(1.2f);

						showKeyDialog();
						break;
					case TouchEvent.ACTION_OUTSIDE:
					case TouchEvent.ACTION_UP:
						this.setColor(1f, 1f, 1f);
						this.setScale(1.0f);
						break;
					default:
						break;
					}
				}
				return true;
			}

		};
		this.attachChild(sprRightSign);
		this.registerTouchArea(sprRightSign);

		
	}
	
	
	private void ShowAd(){
		ResourcesManager.getInstance().loadads();
	}
	
	private void createScore() {
		// In AndEngine, the placeholder string passed to a Text sets how many characters it can
		// hold later, so each label is built with a long sample and then set to its real value.
		scoreText = new Text(50,
				resourcesManager.camera.getHeight() - 45,
				resourcesManager.font,
				"01234567891011",
				new TextOptions(HorizontalAlign.LEFT),
				vbom
				);
		scoreText.setAnchorCenter(0, 0);
		// The "%,d" format adds locale grouping separators, so a score of 15000 shows as "15,000"
		// in an English locale.
		scoreText.setText(String.format("%,d",resourcesManager.lngScore));
		attachChild(scoreText);

		betText = new Text(20,
				resourcesManager.camera.getHeight() / 2 - 25,
				resourcesManager.font,
				"Bet: 01234567891011",
				new TextOptions(HorizontalAlign.LEFT),
				vbom
				);
		betText.setAnchorCenter(0, 0);
		betText.setText("Bet: 0");
		attachChild(betText);

		winText = new Text(resourcesManager.camera.getWidth() - 100,
				resourcesManager.camera.getHeight() / 2 - 40,
				resourcesManager.font,
				"Win:\n 01234567891011",
				new TextOptions(HorizontalAlign.LEFT),
				vbom
				);
		winText.setAnchorCenter(0, 0);
		// The win label shows "Key" until a payout overwrites it; ResetWin puts it back at the
		// start of each spin.
		winText.setText("  Key\n");
		attachChild(winText);

	}

	private void Update() {
		// pays out once the last wheel has stopped after a spin
		this.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {

				if (pSecondsElapsed < 300) {
					// A bet above zero and disabled buttons mean a spin is in progress, and wheel3
					// has the longest frame sequence so it stops last. PayMe zeroes the bet and
					// re-enables buttons, which makes this test false again, so each spin pays
					// once.
					if (resourcesManager.intBet > 0 && blnEnableButtons == false && wheel3.isAnimationRunning() == false) {
						PayMe();
					}
				}
			}
		});

	}

	/**
	 * Credits i to the shared score, shows the amount in the win label and plays a sound;
	 * calcWinnings is its only caller, so the sound marks a win.
	 */
	private void addToScore(int i) {
		resourcesManager.lngScore += i;
		scoreText.setText(String.format("%,d", resourcesManager.lngScore));
		winText.setText("Win:\n" + String.format("%,d", i));
		resourcesManager.sPlayThree.play();
	}

	private void addToLine() {
		if (resourcesManager.intLines < 2) {
			resourcesManager.intLines++;
			sprLine2.setScale(0.3f);
		} else if (resourcesManager.intLines < 3) {
			resourcesManager.intLines++;
			sprLine2.setScale(0.3f);
			sprLine3.setScale(0.3f);
		} else {
			resourcesManager.intLines = 1;
			sprLine2.setScale(0);
			sprLine3.setScale(0);
		}
		betText.setText("Bet: "+resourcesManager.intBet);
	}

	/**
	 * Raising the bet does not touch the score; the stake is charged in Spin. Reaching MaxBet
	 * calls Spin at once, which clears blnEnableButtons, so callers check that flag afterwards to
	 * avoid a second spin. Example: bet 2 plus 1 gives 3, which spins.
	 */
	private void addToBet(int i) {
		resourcesManager.intBet += i;
		scoreText.setText(String.format("%,d", resourcesManager.lngScore));
		betText.setText("Bet: "+resourcesManager.intBet);
		if (resourcesManager.intBet >= MaxBet) {
			Spin();
		}
	}

	private void ResetWin() {
		winText.setText("  Key\n");
	}

	/**
	 * Zeroing the bet also stops the update handler from paying the same spin again, since it
	 * needs a bet above zero.
	 */
	private void ResetBet() {
		resourcesManager.intBet = 0;
		betText.setText("Bet: "+resourcesManager.intBet);
	}

	private int getNextSymbol(int intSymbol) {
		if (intSymbol == -1) {
			intSymbol = resourcesManager.symbols_region.getTileCount() - 1;
		}
		return intSymbol;
	}

	private int getPriorSymbol(int intSymbol) {
		if (intSymbol == (resourcesManager.symbols_region.getTileCount() - 1)) {
			intSymbol = 0;
		}
		return intSymbol;
	}

	/**
	 * calcWinnings must run before ResetBet because every payout multiplies by intBet, which would
	 * be zero afterwards; the buttons come back only after scoring, so no new bet can change the
	 * amount paid.
	 */
	private void PayMe() {
		calcWinnings(intWheelSymbol1, intWheelSymbol2, intWheelSymbol3);
		ResetBet();
		enableButtons();
		resourcesManager.SavePreferences();
	}

	/**
	 * A triple pays symbol × 1000 × bet and a pair symbol × 100 × bet, tested in that order so a
	 * triple never also pays as a pair. Example: 5,5,5 at bet 3 pays 15,000; 3,9,3 at bet 2 pays
	 * 600; no match pays nothing and leaves the label at "Key".
	 */
	private void calcWinnings(int Symbol1, int Symbol2, int Symbol3) {
		if (Symbol1 == Symbol2 && Symbol2 == Symbol3) {
			// all three wheels show the same symbol.
			addToScore(Symbol1 * 1000 * resourcesManager.intBet);
			showWinningAnimation(Symbol1, Symbol2, Symbol3);
		} else if (Symbol1 == Symbol2) {
			// 1st and 2nd wheel show the same symbol.
			addToScore(Symbol1 * 100 * resourcesManager.intBet);
			showWinningAnimation(Symbol1, Symbol2, -1);
		} else if (Symbol1 == Symbol3) {
			// 1st and 3rd wheel show the same symbol.
			addToScore(Symbol1 * 100 * resourcesManager.intBet);
			showWinningAnimation(Symbol1, -1, Symbol3);
		} else if (Symbol2 == Symbol3) {
			// 2nd and 3rd wheel show the same symbol.
			addToScore(Symbol2 * 100 * resourcesManager.intBet);
			showWinningAnimation(-1, Symbol2, Symbol3);
		}
	}

	/**
	 * A value of -1 marks a wheel that did not match and gets no animation. Each matched wheel
	 * gets its own sequence object: scale 0 to 1.2 in 0.5 s, one full turn in 1 s, then back to 0
	 * in 0.5 s, so the overlay is hidden again after about 2 s.
	 */
	private void showWinningAnimation(int Symbol1, int Symbol2, int Symbol3) {

		SequenceEntityModifier scalerot1 = new SequenceEntityModifier(
				new ScaleModifier(0.5f, 0, fltWinSymbolSize),
				new RotationModifier(1f, 0, 360), new ScaleModifier(0.5f,
						fltWinSymbolSize, 0));

		SequenceEntityModifier scalerot2 = new SequenceEntityModifier(
				new ScaleModifier(0.5f, 0, fltWinSymbolSize),
				new RotationModifier(1f, 0, 360), new ScaleModifier(0.5f,
						fltWinSymbolSize, 0));

		SequenceEntityModifier scalerot3 = new SequenceEntityModifier(
				new ScaleModifier(0.5f, 0, fltWinSymbolSize),
				new RotationModifier(1f, 0, 360), new ScaleModifier(0.5f,
						fltWinSymbolSize, 0));

		// symbols 1, 3, 5, ... map to tile indexes 0, 1, 2, ...

		if (Symbol1 > -1) {
			// Integer division gives symbol 1 tile 0 and symbol 11 tile (12 / 2) − 1 = 5, so
			// cherries_region needs at least six tiles.
			this.Wheel1Win.setCurrentTileIndex((Symbol1 + 1) / 2 - 1);
			this.Wheel1Win.registerEntityModifier(scalerot1);
		}

		if (Symbol2 > -1) {
			Wheel2Win.setCurrentTileIndex((Symbol2 + 1) / 2 - 1);
			Wheel2Win.registerEntityModifier(scalerot2);
		}

		if (Symbol3 > -1) {
			Wheel3Win.setCurrentTileIndex((Symbol3 + 1) / 2 - 1);
			Wheel3Win.registerEntityModifier(scalerot3);
		}

	}

	/**
	 * Restores the white tint and normal scale on all four buttons together with the flag.
	 */
	private void enableButtons() {
		blnEnableButtons = true;
		ButBet.setColor(1, 1, 1);
		ButBet.setScale(fltButScale);
		ButLine.setColor(1, 1, 1);
		ButLine.setScale(fltButScale);
		ButMax.setColor(1, 1, 1);
		ButMax.setScale(fltButScale);
		ButSpin.setColor(1, 1, 1);
		ButSpin.setScale(fltButScale);

	}

	/**
	 * Besides greying the buttons, this resets their scale, because the ACTION_UP branches that
	 * would undo the 1.2 press scale are skipped while the flag is false; without it a pressed
	 * Spin or Max button would stay enlarged through the spin.
	 */
	private void disableButtons() {
		blnEnableButtons = false;
		ButBet.setColor(0.7058824f, 0.7058824f, 0.7058824f);
		ButBet.setScale(fltButScale);
		ButLine.setColor(0.7058824f, 0.7058824f, 0.7058824f);
		ButLine.setScale(fltButScale);
		ButMax.setColor(0.7058824f, 0.7058824f, 0.7058824f);
		ButMax.setScale(fltButScale);
		ButSpin.setColor(0.7058824f, 0.7058824f, 0.7058824f);
		ButSpin.setScale(fltButScale);
	}

	private void createWheels() {
		// The middle wheel sits at the screen centre and the others one symbol-tile width to each
		// side, so the three touch edge to edge; the 0.99 scale below leaves a thin gap.
		float fltWheelCenterY = camera.getCenterY() + 20;
		float fltWheel2CenterX = camera.getWidth() / 2;
		float fltWheel3CenterX = fltWheel2CenterX
				+ resourcesManager.symbols_region.getWidth();
		float fltWheel1CenterX = fltWheel2CenterX
				- resourcesManager.symbols_region.getWidth();

		wheel1 = new AnimatedSprite(fltWheel1CenterX, fltWheelCenterY,
				resourcesManager.symbols_region, vbom);
		wheel2 = new AnimatedSprite(fltWheel2CenterX, fltWheelCenterY,
				resourcesManager.symbols_region, vbom);
		wheel3 = new AnimatedSprite(fltWheel3CenterX, fltWheelCenterY,
				resourcesManager.symbols_region, vbom);
		wheel1.setScale(0.99f);
		wheel2.setScale(0.99f);
		wheel3.setScale(0.99f);

		this.attachChild(wheel1);
		attachChild(wheel2);
		attachChild(wheel3);

		Wheel1Win = new TiledSprite(fltWheel1CenterX, fltWheelCenterY,
				resourcesManager.cherries_region, vbom);
		Wheel2Win = new TiledSprite(fltWheel2CenterX, fltWheelCenterY,
				resourcesManager.cherries_region, vbom);
		Wheel3Win = new TiledSprite(fltWheel3CenterX, fltWheelCenterY,
				resourcesManager.cherries_region, vbom);

		// The win overlays share the wheel centres and start at scale 0, so they stay invisible
		// until showWinningAnimation grows them; being attached after the wheels, they draw on
		// top.
		Wheel1Win.setScale(0f);
		Wheel2Win.setScale(0f);
		Wheel3Win.setScale(0f);
		this.attachChild(Wheel1Win);
		attachChild(Wheel2Win);
		attachChild(Wheel3Win);

	}

	private void createHighScores() {

		// A small coin in the top-left corner that reacts only when the finger lifts.
		Sprite sprHeyZap = new Sprite(25, resourcesManager.camera.getHeight() - 20, resourcesManager.coin, vbom) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {

					/* Make the button to blink. */
					// The blink scales 0.3 → 0.5 → 0.3, then snaps to 0.5 and shrinks again. The
					// listener on the last step opens the scores only after the blink ends.
					SequenceEntityModifier entityModifier = new SequenceEntityModifier(
							new ScaleModifier(0.09f, 0.3f, 0.5f),
							new ScaleModifier(0.07f, 0.5f, 0.3f),
							new ScaleModifier(0.06f, 0.5f, 0.3f, buttonHeyZapListener));
					this.registerEntityModifier(entityModifier);

				}
				return true;
			}

		};
		sprHeyZap.setScale(0.3f);
		this.attachChild(sprHeyZap);
		this.registerTouchArea(sprHeyZap);
	}

	private void createButtons() {
		// SPIN
		ButSpin = new TiledSprite(
				4 * (camera.getWidth() / 5),
				fltButY,
				ResourcesManager.getInstance().slot_buttons_region,
				vbom
				) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (blnEnableButtons == true) {
					switch (pAreaTouchEvent.getAction()) {
					// Example: after a spin at bet 3, lngLastBet is 3, so a press with no bet
					// calls addToBet(3), which spins by itself; with lngLastBet 1 the bet becomes
					// 1 and the Spin call below runs instead.
					case TouchEvent.ACTION_DOWN:
						this.setColor(0.7058824f, 0.7058824f, 0.7058824f);
						this.setScale(1.2f);

						// if no bet just bet the last bet amount
						if (resourcesManager.intBet == 0) {
							// If lngLastBet is MaxBet or more, addToBet spins by itself.
							addToBet((int) lngLastBet);
						}
						// start the wheels spinning unless reaching the max bet already did
						if (blnEnableButtons) {
							Spin();
						}

						break;
					case TouchEvent.ACTION_OUTSIDE:
					case TouchEvent.ACTION_UP:
						this.setColor(1f, 1f, 1f);
						this.setScale(fltButScale);
						break;
					default:
						break;
					}
				}

				return true;
			}

		};
		ButSpin.setCurrentTileIndex(0);
		ButSpin.setScale(fltButScale);
		this.attachChild(ButSpin);
		this.registerTouchArea(ButSpin);

		// BET1
		ButBet = new TiledSprite(
				2 * (camera.getWidth() / 5),
				fltButY,
				ResourcesManager.getInstance().slot_buttons_region,
				vbom) {

			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		        // Bet responds only while the score is above zero; each press adds one, so three
		        // presses from zero reach MaxBet and spin.
		        if (resourcesManager.lngScore>0){
				if (blnEnableButtons == true) {
					switch (pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						this.setColor(0.7058824f, 0.7058824f, 0.7058824f);
						this.setScale(1.2f);

						resourcesManager.sPlayOne.play();

						addToBet(1);
						break;
					case TouchEvent.ACTION_OUTSIDE:
					case TouchEvent.ACTION_UP:
						this.setColor(1f, 1f, 1f);
						this.setScale(fltButScale);
						break;
					default:
						break;
					}
				}
		        }
				return true;
			}

		};
		ButBet.setCurrentTileIndex(1);
		ButBet.setScale(fltButScale);
		this.attachChild(ButBet);
		this.registerTouchArea(ButBet);

		// BETMAX
		ButMax = new TiledSprite(
				3 * (camera.getWidth() / 5),
				fltButY,
				ResourcesManager.getInstance().slot_buttons_region,
				vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Max responds only while the bet is below MaxBet; from a bet of 1 it adds 2.
				if (resourcesManager.intBet < MaxBet) {
					if (blnEnableButtons == true) {
						switch (pAreaTouchEvent.getAction()) {
						case TouchEvent.ACTION_DOWN:
							this.setColor(0.7058824f, 0.7058824f, 0.7058824f);
							this.setScale(1.2f);
							resourcesManager.sPlayThree.play();
							// add the difference up to the max bet
							addToBet(MaxBet - resourcesManager.intBet);
							// Reaching MaxBet inside addToBet has already called Spin and cleared
							// the flag, so this check stops a second spin.
							if (blnEnableButtons) {
								Spin();// max bet so spin
							}
							break;
						case TouchEvent.ACTION_OUTSIDE:
						case TouchEvent.ACTION_UP:
							this.setColor(1f, 1f, 1f);
							this.setScale(fltButScale);
							break;
						default:
							break;
						}
					}
				}
				return true;
			}

		};
		ButMax.setCurrentTileIndex(2);
		ButMax.setScale(fltButScale);
		this.attachChild(ButMax);
		this.registerTouchArea(ButMax);

		// LINE
		ButLine = new TiledSprite(
				1 * (camera.getWidth() / 5),
				fltButY,
				ResourcesManager.getInstance().slot_buttons_region,
				vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// This handler is not gated by blnEnableButtons or the score, so it opens the key
				// overlay even during a spin.
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					this.setColor(0.7058824f, 0.7058824f, 0.7058824f);
					this.setScale(1.2f);
					showKeyDialog();
					break;
				case TouchEvent.ACTION_OUTSIDE:
				case TouchEvent.ACTION_UP:
					this.setColor(1f, 1f, 1f);
					this.setScale(fltButScale);
					break;
				default:
					break;
				}
				return true;
			}

		};
		ButLine.setCurrentTileIndex(4);
		ButLine.setScale(fltButScale);
		this.attachChild(ButLine);
		this.registerTouchArea(ButLine);

	}

	@Override
	public void onBackKeyPressed() {
		// The back key returns to the menu scene through SceneManager.
		SceneManager.getInstance().loadMenuScene(engine);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {
	}

	public void Spin() {
		// The stake is intBet × intLines, charged before the wheels move; a bet of 3 on 2 lines
		// takes 6 from the score.
		resourcesManager.lngScore -= resourcesManager.intBet * resourcesManager.intLines;
		scoreText.setText(String.format("%,d", resourcesManager.lngScore));
		ResetWin();
		lngLastBet = resourcesManager.intBet;
		disableButtons();
		resourcesManager.sSpin.play();
		int intLoops = resourcesManager.symbols_region.getTileCount();
		Random r = new Random();
		// The first draw is discarded; each wheel then takes its own next draw in 0 to 127.
		r.nextInt(intMaxRnd);
		intWheelSymbol1 = getNewSymbol(r.nextInt(intMaxRnd));
		intWheelSymbol2 = getNewSymbol(r.nextInt(intMaxRnd));
		intWheelSymbol3 = getNewSymbol(r.nextInt(intMaxRnd));
		// The wheels get 2, 3 and 4 times the tile count in frames, so they stop left to right and
		// wheel3 stops last. Each length is a multiple of the tile count, so where a wheel stops
		// depends only on its symbol.
		SpinWheel(wheel1, intLoops * 2, intWheelSymbol1);
		SpinWheel(wheel2, intLoops * 3, intWheelSymbol2);
		SpinWheel(wheel3, intLoops * 4, intWheelSymbol3);

	}

	// maps a random value to a weighted symbol; lower symbols are more likely
	private int getNewSymbol(int randSymbol) {
		// Bands out of 128 values: 0–44 give 1 (45 values), 45–69 give 3 (25), 70–97 give 5 (28),
		// 98–113 give 7 (16), 114–123 give 9 (10), 124–127 give 11 (4). The starting value of 1
		// covers any input outside those bands.
		int intNewSymbol = 1;
		if (randSymbol < 45) {
			intNewSymbol = 1;
		} else if (randSymbol < 70) {
			intNewSymbol = 3;
		} else if (randSymbol < 98) {
			intNewSymbol = 5;
		} else if (randSymbol < 114) {
			intNewSymbol = 7;
		} else if (randSymbol < 124) {
			intNewSymbol = 9;
		} else if (randSymbol < intMaxRnd) {
			intNewSymbol = 11;
		}

		return intNewSymbol;
	}

	private void SpinWheel(AnimatedSprite asWheel, int intLoops, int randSymbol) {
		// Frame i shows tile (i + symbol) mod T, with T the tile count, and lasts i × 5 ms, so
		// each frame is longer and the wheel slows. With n a multiple of T, the last frame n − 1
		// gives (n − 1 + symbol) mod T = symbol − 1 for symbols 1 to T, so symbol 5 stops on tile
		// 4.
		int[] intFrameTiles = new int[intLoops];
		long[] lngFrameDurations = new long[intLoops];
		for (int i = 0; i < intFrameTiles.length; i++) {
			intFrameTiles[i] = (i + randSymbol)
					% resourcesManager.symbols_region.getTileCount();
			lngFrameDurations[i] = i * 5;
		}
		// animate takes the durations first, then the tile indexes. false plays the sequence once,
		// leaving the wheel on its last frame.
		asWheel.animate(lngFrameDurations, intFrameTiles, false);
	}

	private void showDialogBox() {

		ResourcesManager.getInstance().activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
										AlertDialog.Builder builder = new AlertDialog.Builder(resourcesManager.activity);
										builder.setMessage("Do you Really want to quit?");
										builder.setCancelable(true);

										builder.setPositiveButton("Yes",
												new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog,
															int id) {
														dialog.cancel();
													}
												});

										builder.setNegativeButton("No",
												new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog,
															int id) {
														dialog.cancel();
													}
												});

										builder.create().show();

							}

						});

	}

	private void showKeyDialog() {
		// Builds an overlay scene with a key image and three buttons 200 units below it. The whole
		// scene slides from y 0 to the camera centre over 1 s with back-in-out easing, and its
		// background is turned off so the game stays visible underneath.
		final Scene dialogYesNo = new Scene();

		final Sprite mDialog = new Sprite(camera.getCenterX(), 0,
				resourcesManager.key_region, vbom);

		dialogYesNo.attachChild(mDialog);

		final TiledSprite mYes = new TiledSprite(camera.getCenterX() + 100,
				-200, ResourcesManager.getInstance().buttons_region, vbom) {

			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					this.setColor(0.7058824f, 0.7058824f, 0.7058824f);
					// This button acts on press, not release: it sets intAppReview to 1 and saves
					// preferences before leaving for the review.
					resourcesManager.intAppReview = 1;
					resourcesManager.SavePreferences();
					resourcesManager.gotoReview();

					break;
				default:
					break;
				}

				return true;
			}

		};

		final TiledSprite mNo = new TiledSprite(camera.getCenterX() - 100,
				-200, ResourcesManager.getInstance().buttons_region, vbom) {

			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					this.setColor(0.7058824f, 0.7058824f, 0.7058824f);
					break;
				case TouchEvent.ACTION_UP:
					// On release this button plays a sound and removes the overlay through
					// clearChildScene, returning touches to the game.
					resourcesManager.sPlayTwo.play();
					clearChildScene();
					break;
				default:
					break;
				}

				return true;
			}

		};

		final TiledSprite mApps = new TiledSprite(camera.getCenterX(), -200,
				ResourcesManager.getInstance().buttons_region, vbom) {

			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					this.setColor(0.7058824f, 0.7058824f, 0.7058824f);
					break;
				case TouchEvent.ACTION_UP:
					// On release this button plays a sound and calls gotoSellevoApps, leaving the
					// overlay open.
					resourcesManager.sPlayTwo.play();
					resourcesManager.gotoSellevoApps();
					break;
				default:
					break;
				}

				return true;
			}

		};

		// The three buttons are drawn at half size, and their tile indexes pick their faces from
		// buttons_region.
		mYes.setScale(0.5f);
		mNo.setScale(0.5f);
		mApps.setScale(0.5f);

		mYes.setCurrentTileIndex(5);
		mNo.setCurrentTileIndex(8);
		mApps.setCurrentTileIndex(3);

		dialogYesNo.attachChild(mNo);
		dialogYesNo.attachChild(mYes);
		dialogYesNo.attachChild(mApps);

		dialogYesNo.registerTouchArea(mNo);
		dialogYesNo.registerTouchArea(mYes);
		dialogYesNo.registerTouchArea(mApps);

		final SequenceEntityModifier mod = new SequenceEntityModifier(
				new MoveYModifier(1f, 0, camera.getCenterY(),
						EaseBackInOut.getInstance()));
		dialogYesNo.registerEntityModifier(mod);

		dialogYesNo.setBackgroundEnabled(false);
		this.setChildScene(dialogYesNo);

	}

	/**
	 * Attached to the last step of the coin's blink, so the high scores open only after the blink
	 * finishes; the start callback does nothing.
	 */
	IEntityModifier.IEntityModifierListener buttonHeyZapListener = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(
				final IModifier<IEntity> pModifier,
				final IEntity pItem) {

		}

		@Override
		public void onModifierFinished(
				final IModifier<IEntity> pModifier,
				final IEntity pItem) {
			HighScores.getScores();
		}

	};

	private void createBackground() {
		// The background is resized to the camera's width and height, and preDraw turns on GL
		// dithering after the parent's setup for this sprite's draw.
		Sprite sprBackground = new Sprite(400, 240, resourcesManager.background_region, this.vbom) {
			@Override
			protected void preDraw(
					final GLState pGLState,
					final Camera pCamera) {

				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}

		};
		sprBackground.setSize(camera.getWidth(), camera.getHeight());
		this.attachChild(sprBackground);
	}
}
