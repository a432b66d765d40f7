/*
 * Drives two scripted events through the running game: a new game's tutorial, played by
 * Game.playOneMove from its first line of talk until the rank moves on, and the boss event of
 * stage 21, followed until the boss can be hurt. Keys go in through Game, and the asserts read the
 * Engine's event fields (EventCtrl, nowEvent, eventIndex) after the frames each key waits for.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The tutorial's script, and stage 21's boss event. */
public class EventTest {

	@Test
	public void aNewGamePlayedThroughTheTutorialEndsOnStageOne() {
		Game.toMenu();
		MainMenuTest.choose(0);
		Game.waitState(GCanvas.ST_STARTINFO);
		Game.key(GCanvas.KEY_LS);
		Game.waitState(GCanvas.ST_PLAY);
		Engine engine = Game.engine();
		// Rank 0 is the tutorial, the stage a new game starts on.
		assertEquals(0, engine.gameRank);

		// A line of talk waits for OK, whatever else is pressed.
		assertTrue(engine.EventCtrl);
		assertEquals(Engine.EVENT_TALK, engine.nowEvent);
		Game.step(GCanvas.KEY_RIGHT);
		Game.key(GCanvas.KEY_0);
		Game.key(GCanvas.KEY_LS);
		Game.key(GCanvas.KEY_RS);
		Game.frames(5);
		assertEquals(0, engine.eventIndex);
		Game.key(GCanvas.KEY_OK);
		assertEquals(1, engine.eventIndex);
		assertFalse("the player has control", engine.EventCtrl);

		// The whole tutorial gets five minutes of wall-clock time, five times Game.waitFor's
		// limit, and the message names the event and state it stuck on.
		long end = System.currentTimeMillis() + 300000;
		while (engine.gameRank == 0) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("stuck at event " + engine.eventIndex + " in state " + GCanvas.gameStatus);
			}
			Game.playOneMove();
		}
		assertEquals(1, engine.gameRank);
		assertFalse(engine.isEvent);
		Game.waitState(GCanvas.ST_PLAY);
	}

	@Test
	public void stageTwentyOnesBossWalksInThenCanBeFought() {
		Game.playStage(21);
		Engine engine = Game.engine();
		// Slot 12 is the boss; slots 0 to 11 are the ninjas hidden below.
		Role boss = engine.GameEnemy[12];
		assertEquals(1, engine.eventIndex);
		Game.waitFor("the boss's event", () -> engine.EventCtrl);
		int mapWidth = Map.mapSize[0];
		Game.waitFor("the boss past the edge", () -> boss.x > mapWidth - boss.w);
		Game.waitFor("the boss in", () -> engine.eventIndex == 2 && engine.nowEvent == Engine.EVENT_ENEMY_TALK);
		// The boss moves step pixels a frame, so it may stop up to one step short of x 360.
		assertTrue("at its place", Math.abs(boss.x - 360) <= boss.step);
		assertEquals(Engine.EVENT_ENEMY_TALK, engine.nowEvent);
		Game.key(GCanvas.KEY_OK);
		assertFalse(engine.EventCtrl);
		// The boss alone: its twelve ninjas step aside.
		Game.between(() -> {
			for (int i = 0; i < 12; i++) {
				engine.GameEnemy[i].state = Role.ROLE_HIDE;
			}
		});
		int hp = boss.hp;
		Game.waitFor("a blow on the boss", () -> {
			if (!Game.backToPlay()) {
				Game.fightStep(boss);
			}
			return boss.hp < hp;
		});
	}
}
