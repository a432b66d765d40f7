import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game once for the whole test run, the way its host does (MicroEmulator, headless,
 * with the game's classes on the test class path), and drives it as a player would: keys go
 * through the emulator's display, and the test waits for the frames that the game's own loop
 * paints.
 */
final class Game {
	/**
	 * One emulator per JVM: every test class shares this MIDlet and its statics.
	 */
	private static boolean started;

	static synchronized void start() {
		if (!started) {
			started = true;
			// Loading through the system class loader gives the game and the tests the same
			// GCanvas class, so the tests read the statics that the game writes.
			Headless.main(new String[] { "--usesystemclassloader", "GMIDlet" });
		}
		// Headless.main returns before the MIDlet builds its canvas, so this waits even on later
		// calls.
		waitFor("the canvas", () -> GCanvas.me != null && GMIDlet.instance != null);
	}

	interface Condition {
		boolean holds();
	}

	/** Waits up to 60 s of game time for the condition. */
	static void waitFor(String what, Condition c) {
		long end = System.currentTimeMillis() + 60000;
		while (!c.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what + " (state " + GCanvas.gameStatus + ")");
			}
			sleep(10);
		}
	}

	static void waitState(int state) {
		waitFor("state " + state, () -> GCanvas.gameStatus == state);
	}

	/** Waits for n frames of the loop. */
	static void frames(int n) {
		int end = GMIDlet.gameIndex + n;
		waitFor(n + " frames", () -> GMIDlet.gameIndex >= end);
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** Presses and releases a key, as the emulator's window hands them on. */
	static void key(int code) {
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(code);
		// Two frames let the game's loop see both the press and the release before the next step.
		frames(2);
	}

	static void press(int code) {
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
		frames(2);
	}

	static void release(int code) {
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(code);
		frames(2);
	}

	/** On the SMS screen: sends, with the tests' sms:// protocol set to accept this one purchase. */
	static void sendPaid() {
		org.microemu.cldc.sms.Connection.setAccepting(true);
		try {
			key(GCanvas.KEY_LS);
			waitFor("the paid answer", () -> Message.sendState == Message.SS_SUCCESS);
		} finally {
			// Cleared in finally, so a timed-out wait still leaves later sends failing.
			org.microemu.cldc.sms.Connection.setAccepting(false);
		}
		key(GCanvas.KEY_OK);
	}

	/** On the SMS screen: sends, gets the unpaid answer, and goes back. */
	static void sendUnpaid() {
		key(GCanvas.KEY_LS);
		waitFor("the unpaid answer", () -> Message.sendState == Message.SS_FAIL);
		key(GCanvas.KEY_OK);
	}

	/** Waits out a popup (GCanvas.setInfo), which takes every key while it shows. */
	static void afterPopup() {
		frames(31);
	}

	/** Runs r between two frames, on the thread that paints. */
	static void between(Runnable r) {
		// An array, so that the lambda can set the flag.
		final boolean[] done = new boolean[1];
		// callSerially runs r on the display thread, so no frame sees half of its changes.
		Display.getDisplay(GMIDlet.instance).callSerially(() -> {
			r.run();
			done[0] = true;
		});
		waitFor("a call between frames", () -> done[0]);
	}

	/** Starts the game if needed and puts it on the main menu. */
	static void toMenu() {
		start();
		// During the logos, the sound prompt is awaited; RS answers it with sound off.
		if (GCanvas.gameStatus == GCanvas.ST_SP || GCanvas.gameStatus == GCanvas.ST_CP) {
			waitState(GCanvas.ST_ISSOUND);
		}
		if (GCanvas.gameStatus == GCanvas.ST_ISSOUND) {
			key(GCanvas.KEY_RS);
		}
		if (GCanvas.gameStatus == GCanvas.ST_OPEN) {
			waitState(GCanvas.ST_MENU);
		}
		// Any state is forced to the menu; index 0 is the first entry, which MainMenuTest.choose
		// counts from.
		between(() -> {
			GCanvas.setST(GCanvas.ST_MENU);
			GCanvas.index = 0;
		});
		frames(2);
	}

	static Engine engine() {
		return GCanvas.me.engine;
	}

	/** A new game's data, then the stage of rank loaded as continue loads a saved one. */
	static void playStage(int rank) {
		toMenu();
		between(() -> {
			// The rank is set after InitGameData, so the load that ST_LOAD starts is for this
			// stage.
			GCanvas.me.InitGameData();
			engine().gameRank = (short) rank;
			GCanvas.setST(GCanvas.ST_LOAD);
		});
		waitState(GCanvas.ST_PLAY);
	}

	/** The stage's enemies are set to hp, and potions enough see the player through. */
	static void enemiesAtHp(int hp) {
		Engine e = engine();
		between(() -> {
			e.xuepingNum = 99;
			for (int i = 0; i < e.GameEnemy.length; i++) {
				// hp is a short, so values above 32767 wrap.
				e.GameEnemy[i].hp = (short) hp;
			}
		});
	}

	/** Walks with a direction held until the condition holds, pressing OK every few frames if fight. */
	static void walkUntil(int direction, boolean fight, String what, Condition c) {
		// The key is released in finally, so a timeout leaves no key held for the next test.
		press(direction);
		try {
			long end = System.currentTimeMillis() + 60000;
			while (!c.holds()) {
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("timed out: " + what + " (state " + GCanvas.gameStatus + ")");
				}
				if (fight) {
					key(GCanvas.KEY_OK);
				} else {
					frames(1);
				}
			}
		} finally {
			release(direction);
		}
	}

	/** The first enemy of the stage that is still up, or null. */
	static Role liveEnemy() {
		Engine e = engine();
		for (int i = 0; i < e.GameEnemy.length; i++) {
			Role r = e.GameEnemy[i];
			// Only types 1 to 8 count. States 0 and 13 count as down. Hp 0 still counts as up.
			if (r.type >= 1 && r.type <= 8 && r.state != 0 && r.state != 13 && r.hp >= 0) {
				return r;
			}
		}
		return null;
	}

	static void step(int direction) {
		press(direction);
		release(direction);
	}

	/** Walks up to each enemy in turn and hits it until the stage is beaten. */
	static void beatStage() {
		Engine e = engine();
		long end = System.currentTimeMillis() + 120000;
		while (!e.isStageCleared()) {
			if (System.currentTimeMillis() > end) {
				Role t = liveEnemy();
				throw new AssertionError("timed out beating stage " + e.gameRank + " in state " + GCanvas.gameStatus
						+ (t == null ? "" : ", enemy type " + t.type + " state " + t.state + " at " + t.x + "," + t.y
								+ ", player at " + e.MainRole.x + "," + e.MainRole.y));
			}
			if (!backToPlay()) {
				fightStep(liveEnemy());
			}
		}
	}

	/** Leaves an offer or a shop prop's screen; answers whether play was not on. */
	static boolean backToPlay() {
		int st = GCanvas.gameStatus;
		if (st == GCanvas.ST_BUYDAO || st == GCanvas.ST_BUYCHE || st == GCanvas.ST_BUYYAOPIN
				|| st == GCanvas.ST_BUYNUQIZHIYUAN || st == GCanvas.ST_BUYSHUANGBEIJINYAN) {
			frames(11);
			key(GCanvas.KEY_RS);
			return true;
		}
		// Any other screen, such as talk or the pass effect, just gets a frame.
		if (GCanvas.gameStatus != GCanvas.ST_PLAY) {
			frames(1);
			return true;
		}
		return false;
	}

	/** One move toward the target: line up with it, close in, face it, or hit it. */
	static void fightStep(Role t) {
		Role p = engine().MainRole;
		if (t == null) {
			frames(1);
			return;
		}
		// The player must be within 8 px of the target's y and within 60 px of its x. Example:
		// player x 100, target x 170 gives a gap of 70, so step right. At x 150 the gap is 50, so
		// face it or hit.
		int dy = t.y - p.y;
		boolean right = t.x >= p.x;
		int gap = right ? t.x - p.x : p.x - t.x;
		if (Math.abs(dy) > 8) {
			step(dy > 0 ? GCanvas.KEY_DOWN : GCanvas.KEY_UP);
		} else if (gap > 60) {
			step(right ? GCanvas.KEY_RIGHT : GCanvas.KEY_LEFT);
		} else if (right == (p.isLeft == 1)) {
			step(right ? GCanvas.KEY_RIGHT : GCanvas.KEY_LEFT);
		} else {
			key(GCanvas.KEY_OK);
		}
	}

	/**
	 * Indexed by ShowKeyDir, so this order must follow Role's DIR_ values.
	 */
	private static final int[] HINT_KEY = { GCanvas.KEY_RIGHT, GCanvas.KEY_LEFT, GCanvas.KEY_UP, GCanvas.KEY_DOWN };

	/**
	 * One move of a player who follows the tutorial's prompts: OK on a line of talk, the hinted
	 * key, a blow at an enemy, a drive on the war-car, else a walk to the right.
	 */
	static void playOneMove() {
		Engine e = engine();
		if (backToPlay()) {
			return;
		}
		if (e.EventCtrl) {
			if (e.nowEvent == Engine.EVENT_TALK || e.nowEvent == Engine.EVENT_ENEMY_TALK) {
				key(GCanvas.KEY_OK);
			} else {
				frames(1);
			}
		} else if (e.showKeyTime > 0 && e.ShowKeyDir >= 0) {
			key(HINT_KEY[e.ShowKeyDir]);
		} else if (e.RoleIsDrive) {
			// On the war-car the player shuttles about x 300.
			step(e.MainRole.x > 300 ? GCanvas.KEY_LEFT : GCanvas.KEY_RIGHT);
		} else if (liveEnemy() != null) {
			fightStep(liveEnemy());
		} else {
			step(GCanvas.KEY_RIGHT);
		}
	}
}
