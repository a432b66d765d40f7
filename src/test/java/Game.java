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
	private static boolean started;

	static synchronized void start() {
		if (!started) {
			started = true;
			Headless.main(new String[] { "--usesystemclassloader", "GMIDlet" });
		}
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
		frames(2);
	}

	static void press(int code) {
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
		frames(1);
	}

	static void release(int code) {
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(code);
		frames(1);
	}

	/** Runs r between two frames, on the thread that paints. */
	static void between(Runnable r) {
		final boolean[] done = new boolean[1];
		Display.getDisplay(GMIDlet.instance).callSerially(() -> {
			r.run();
			done[0] = true;
		});
		waitFor("a call between frames", () -> done[0]);
	}

	/** Starts the game if needed and puts it on the main menu. */
	static void toMenu() {
		start();
		if (GCanvas.gameStatus == GCanvas.ST_SP || GCanvas.gameStatus == GCanvas.ST_CP) {
			waitState(GCanvas.ST_ISSOUND);
		}
		if (GCanvas.gameStatus == GCanvas.ST_ISSOUND) {
			key(GCanvas.KEY_RS);
		}
		if (GCanvas.gameStatus == GCanvas.ST_OPEN) {
			waitState(GCanvas.ST_MENU);
		}
		between(() -> {
			GCanvas.setST(GCanvas.ST_MENU);
			GCanvas.index = 0;
		});
		frames(2);
	}
}
