/*
 * Checks the main menu's entries that need no stage: help and about paging, the sound setting, and
 * the more-games screen. Each test starts from Game.toMenu, which puts the cursor on entry 0, so
 * choose can reach an entry by counting RIGHT presses.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

/** The jobs of the main menu that need no stage. */
public class MainMenuTest {

	@Before
	public void onMainMenu() {
		Game.toMenu();
	}

	/** Moves the main menu's cursor to entry i and confirms it. */
	static void choose(int entry) {
		for (int i = 0; i < entry; i++) {
			Game.key(GCanvas.KEY_RIGHT);
		}
		// This holds only when the cursor starts at 0 and RIGHT moves it one entry without
		// wrapping on the way.
		assertEquals(entry, GCanvas.index);
		Game.key(GCanvas.KEY_OK);
	}

	@Test
	public void helpPagesForwardStopsAtTheLastAndGoesBack() {
		choose(2);
		assertEquals(GCanvas.ST_HELP, GCanvas.gameStatus);
		Game.frames(2);
		for (int i = 0; i < 10; i++) {
			Game.key(GCanvas.KEY_RIGHT);
		}
		// Ten presses on RIGHT still leave page 6, so paging forward stops at the last page.
		assertEquals(6, GCanvas.tempTime);
		Game.key(GCanvas.KEY_4);
		assertEquals(5, GCanvas.tempTime);
		Game.key(GCanvas.KEY_RS);
		assertEquals(GCanvas.ST_MENU, GCanvas.gameStatus);
	}

	@Test
	public void aboutHasTwoPages() {
		choose(4);
		assertEquals(GCanvas.ST_ABOUT, GCanvas.gameStatus);
		Game.frames(2);
		// Two presses forward from page 0 still leave page 1, the last of two.
		Game.key(GCanvas.KEY_6);
		Game.key(GCanvas.KEY_6);
		assertEquals(1, GCanvas.tempTime);
		Game.key(GCanvas.KEY_LEFT);
		assertEquals(0, GCanvas.tempTime);
		Game.key(GCanvas.KEY_RS);
		assertEquals(GCanvas.ST_MENU, GCanvas.gameStatus);
	}

	@Test
	public void settingsTurnSoundOnThenOff() {
		choose(3);
		assertEquals(GCanvas.ST_SETUP, GCanvas.gameStatus);
		Game.key(GCanvas.KEY_LS);
		assertEquals(1, Sound.isOpen);
		assertEquals(GCanvas.ST_MENU, GCanvas.gameStatus);

		choose(3);
		// DOWN moves the setting's cursor from on to off; LS then applies it and returns to the
		// menu.
		Game.key(GCanvas.KEY_DOWN);
		Game.key(GCanvas.KEY_LS);
		assertEquals(0, Sound.isOpen);
		assertEquals(GCanvas.ST_MENU, GCanvas.gameStatus);
	}

	@Test
	public void moreGamesTurnsThroughTitlesAndDownloadPausesToTheMenu() {
		choose(5);
		assertEquals(GCanvas.ST_MOREGAME, GCanvas.gameStatus);
		Game.key(GCanvas.KEY_RIGHT);
		assertEquals(1, GCanvas.me.index1);
		Game.key(GCanvas.KEY_LEFT);
		// Two presses on LEFT from title 1 give title 2: LEFT from title 0 wraps round to index 2.
		Game.key(GCanvas.KEY_LEFT);
		assertEquals(2, GCanvas.me.index1);
		Game.key(GCanvas.KEY_LS);
		assertEquals(GCanvas.ST_PAUSE, GCanvas.gameStatus);
		Game.key(GCanvas.KEY_RS);
		assertEquals(GCanvas.ST_MENU, GCanvas.gameStatus);
	}
}
