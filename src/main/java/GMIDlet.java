import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Starts the game: makes the one GCanvas, shows it and runs the frame loop. Every frame is one
 * paint of the canvas, where all the game's logic runs.
 */
public class GMIDlet extends MIDlet implements Runnable {
	static GMIDlet instance;
	/** Counts the frames of the loop. */
	static int gameIndex;
	/** Milliseconds a frame. */
	static final int FRAME_TIME = 100;

	GCanvas canvas;
	private volatile Thread loop;

	public GMIDlet() {
		instance = this;
	}

	protected void startApp() {
		// The canvas is kept across a pause, so a resume keeps the game's state.
		if (canvas == null) {
			canvas = new GCanvas();
		}
		Display.getDisplay(this).setCurrent(canvas);
		if (loop == null) {
			loop = new Thread(this);
			loop.start();
		}
	}

	protected void pauseApp() {
		// run() sees loop is no longer its thread and ends after the current frame. startApp then
		// starts a new one.
		loop = null;
		if (canvas != null) {
			canvas.hideNotify();
		}
	}

	protected void destroyApp(boolean unconditional) {
		loop = null;
		Sound.stopCurMusic();
	}

	public void run() {
		Thread me = Thread.currentThread();
		while (loop == me) {
			long start = System.currentTimeMillis();
			gameIndex++;
			canvas.repaint();
			canvas.serviceRepaints();
			// A frame of 30 ms sleeps 70. A frame over 100 ms still sleeps 1, so other threads get
			// a turn.
			long rest = FRAME_TIME - (System.currentTimeMillis() - start);
			try {
				Thread.sleep(rest > 0 ? rest : 1);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	static void quitApp() {
		instance.destroyApp(true);
		instance.notifyDestroyed();
	}

	/** Opens the more-games page of the suite's manifest. */
	void download() {
		open(getAppProperty("More-Games-URL"));
	}

	/** Opens the page of title i of the more-games screen. */
	void download(int i) {
		open(getAppProperty("More-Games-URL-" + (i + 1)));
	}

	private void open(String url) {
		try {
			// A property missing from the manifest opens nothing.
			if (url != null) {
				platformRequest(url);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
