/*
 * Checks saving and loading through the record store: the stage select writes a save that Continue
 * on the main menu reads back, and the stage select refuses the tutorial and locked choices.
 * openStageSelect reaches the stage select from play through the pause menu.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Saves in the record store, continue, and the stage select with its locks. */
public class SaveTest {

	/** From play, the pause menu's stage select. */
	static void openStageSelect() {
		Game.key(GCanvas.KEY_LS);
		assertEquals(GCanvas.ST_MIDMENU, GCanvas.gameStatus);
		// Two presses on UP move the pause menu's cursor to its stage-select entry.
		Game.key(GCanvas.KEY_UP);
		Game.key(GCanvas.KEY_UP);
		Game.key(GCanvas.KEY_OK);
	}

	@Test
	public void stageSelectSavesAndContinueLoadsTheSave() {
		Game.playStage(3);
		Engine engine = Game.engine();
		Game.between(() -> {
			engine.MainRole.level = 7;
			engine.xuepingNum = 5;
		});
		openStageSelect();
		Game.key(GCanvas.KEY_LS);
		assertEquals(GCanvas.ST_CHANGERANK, GCanvas.gameStatus);
		Game.key(GCanvas.KEY_OK);
		Game.waitState(GCanvas.ST_PLAY);
		// OK with the cursor unmoved loads stage 1.
		assertEquals(1, engine.gameRank);
		Game.between(() -> {
			engine.MainRole.level = 1;
			engine.xuepingNum = 20;
		});

		Game.key(GCanvas.KEY_LS);
		Game.key(GCanvas.KEY_UP);
		Game.key(GCanvas.KEY_OK);
		assertEquals(GCanvas.ST_ISTOMENU, GCanvas.gameStatus);
		Game.key(GCanvas.KEY_LS);
		assertEquals(GCanvas.ST_MENU, GCanvas.gameStatus);
		MainMenuTest.choose(1);
		Game.waitState(GCanvas.ST_PLAY);
		assertEquals(3, engine.gameRank);
		assertEquals(7, engine.MainRole.level);
		// Continue restores rank 3, level 7 and 5 potions, the values from before the stage
		// select, not the 1 and 20 that were set later.
		assertEquals(5, engine.xuepingNum);
	}

	@Test
	public void lockedRegionsAndTheTutorialRefuseTheStageSelect() {
		Game.playStage(0);
		openStageSelect();
		assertEquals("no stage select in the tutorial", GCanvas.ST_MIDMENU, GCanvas.gameStatus);

		Game.playStage(2);
		openStageSelect();
		Game.key(GCanvas.KEY_LS);
		Game.key(GCanvas.KEY_RIGHT);
		Game.key(GCanvas.KEY_OK);
		assertEquals("region 2 is locked", GCanvas.ST_CHANGERANK, GCanvas.gameStatus);
		Game.key(GCanvas.KEY_LEFT);
		Game.key(GCanvas.KEY_LEFT);
		// From entry 1, two presses on LEFT give 0 and then 6: LEFT wraps from the first entry to
		// the last, the endless-mode entry.
		assertEquals(6, GCanvas.index);
		Game.key(GCanvas.KEY_OK);
		assertEquals("endless mode is locked", GCanvas.ST_CHANGERANK, GCanvas.gameStatus);
		// RIGHT wraps from 6 back to 0, which loads stage 1.
		Game.key(GCanvas.KEY_RIGHT);
		Game.key(GCanvas.KEY_OK);
		Game.waitState(GCanvas.ST_PLAY);
		assertEquals(1, Game.engine().gameRank);
	}
}
