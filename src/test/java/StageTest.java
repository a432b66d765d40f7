/*
 * Plays stages through to their exits: a stage passing to the next, region two's purchase after
 * stage 5, and stage 60 leading to the ending and endless mode. Game.beatStage fights every live
 * enemy, then a walk to the right runs until the game leaves ST_PLAY.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A stage from loading to its pass, the next stages and regions, the ending and endless mode. */
public class StageTest {

	@Test
	public void aBeatenStagePassesToTheNext() {
		Game.playStage(1);
		Engine engine = Game.engine();
		assertTrue(engine.EnemyLen > 0);
		Game.walkUntil(GCanvas.KEY_RIGHT, false, "the exit", () -> engine.MainRole.x > 600);
		// The player has passed x 600 while enemies still stand, and play goes on, so the exit
		// stays closed.
		assertEquals("the exit is closed while enemies stand", GCanvas.ST_PLAY, GCanvas.gameStatus);
		Game.beatStage();
		Game.walkUntil(GCanvas.KEY_RIGHT, false, "the exit", () -> GCanvas.gameStatus != GCanvas.ST_PLAY);
		assertEquals(GCanvas.ST_PASSEFT, GCanvas.gameStatus);
		// The rank already reads 2 while the pass effect shows, before the next stage loads.
		assertEquals(2, engine.gameRank);
		Game.waitState(GCanvas.ST_LOAD);
		Game.waitState(GCanvas.ST_PLAY);
		assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);
	}

	@Test
	public void regionTwoOpensAtStageSixBehindItsPurchase() {
		Game.playStage(5);
		Engine engine = Game.engine();
		Game.beatStage();
		Game.walkUntil(GCanvas.KEY_RIGHT, false, "the exit", () -> GCanvas.gameStatus != GCanvas.ST_PLAY);
		Game.waitState(GCanvas.ST_CHANGERANK);
		assertEquals(6, engine.gameRank);
		// RankState marks region 1 open and region 2 still locked, and the cursor rests on region
		// 1, the new one.
		assertEquals(1, GCanvas.me.RankState[1]);
		assertEquals(0, GCanvas.me.RankState[2]);
		assertEquals(1, GCanvas.index);
		Game.key(GCanvas.KEY_OK);
		assertEquals("the purchase of the later regions", GCanvas.ST_PP, GCanvas.gameStatus);
		Game.sendUnpaid();
		// Refusing the region purchase ends on the main menu, and pay11 stays unset.
		assertEquals(GCanvas.ST_MENU, GCanvas.gameStatus);
		assertTrue(!Message.pay11);
	}

	@Test
	public void stageSixtyEndsTheGameAndEndlessModeFollows() {
		Game.playStage(60);
		Engine engine = Game.engine();
		Game.enemiesAtHp(1);
		// From afar the boss's blasts keep the player down for a time that varies past the fight's
		// timeout; beside him, the first blow lands.
		Game.between(() -> {
			for (int i = 0; i < engine.GameEnemy.length; i++) {
				Role r = engine.GameEnemy[i];
				if (r.type == Role.TYPE_BOSS) {
					// The boss is put 50 pixels right of the player on the same row, where
					// fightStep's first blow can reach it.
					r.x = (short) (engine.MainRole.x + 50);
					r.y = engine.MainRole.y;
				}
			}
		});
		Game.beatStage();
		Game.walkUntil(GCanvas.KEY_RIGHT, false, "the exit", () -> GCanvas.gameStatus != GCanvas.ST_PLAY);
		Game.waitState(GCanvas.ST_PASSGAME);
		// Waits until the ending's counter passes 71, which the test takes as the clear screen
		// accepting LS.
		Game.waitFor("the clear screen", () -> GCanvas.index > 71);
		Game.key(GCanvas.KEY_LS);
		assertEquals(GCanvas.ST_CHANGERANK, GCanvas.gameStatus);
		assertEquals(6, GCanvas.index);
		Game.key(GCanvas.KEY_OK);
		Game.waitState(GCanvas.ST_PLAY);
		// Endless mode starts at rank 101, and beating it moves the rank on to 102.
		assertEquals(101, engine.gameRank);
		Game.enemiesAtHp(1);
		Game.beatStage();
		Game.walkUntil(GCanvas.KEY_RIGHT, false, "the exit", () -> GCanvas.gameStatus != GCanvas.ST_PLAY);
		assertEquals(102, engine.gameRank);
	}
}
