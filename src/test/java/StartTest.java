/*
 * Checks the start-up: logo, sound prompt (RS declines, so the sound stays off), title, then the
 * main menu.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {

	@Test
	public void logosSoundPromptTitleThenMainMenu() {
		Game.start();
		Game.waitState(GCanvas.ST_CP);
		Game.waitState(GCanvas.ST_ISSOUND);
		Game.key(GCanvas.KEY_RS);
		assertEquals(0, Sound.isOpen);
		Game.waitState(GCanvas.ST_OPEN);
		Game.waitState(GCanvas.ST_MENU);
	}
}
