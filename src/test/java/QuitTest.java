/*
 * Checks the quit entry: RS cancels back to the menu, and LS ends the MIDlet, so the frame counter
 * stops.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class QuitTest {

	@Test
	public void quitAsksThenEndsTheMidlet() {
		Game.toMenu();
		MainMenuTest.choose(6);
		assertEquals(GCanvas.ST_QUIT, GCanvas.gameStatus);
		Game.key(GCanvas.KEY_RS);
		assertEquals(GCanvas.ST_MENU, GCanvas.gameStatus);

		MainMenuTest.choose(6);
		// The key is pressed raw, with no frame wait, since Game.key's wait for two frames would
		// time out once the loop stops.
		org.microemu.MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(GCanvas.KEY_LS);
		Game.sleep(500);
		int frame = GMIDlet.gameIndex;
		Game.sleep(500);
		// One more frame is allowed for a frame that was already running when the loop ended.
		assertTrue("the frame loop has stopped", GMIDlet.gameIndex <= frame + 1);
	}
}
