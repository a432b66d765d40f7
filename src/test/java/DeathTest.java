/*
 * Runs the game through the Game helpers, setting state between frames and pressing keys. The
 * first test gives one potion and HP -5, checks that the potion is spent and the offer shows,
 * closes the offer with the right soft key, then lets HP fall again to reach the death screen. The
 * second opens region 2, buys its first stage through the stage select, then kills the player
 * without potions and answers the revive unpaid.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Potions, death, and the revive that is offered once the later regions are bought. */
public class DeathTest {

	@Test
	public void aPotionRefillsHpTheLastOpensTheOfferThenDeathEndsTheGame() {
		Game.playStage(1);
		Engine engine = Game.engine();
		Game.between(() -> {
			engine.xuepingNum = 1;
			// With one potion, RunGame takes xuepingNum from 1 to 0 and sets HP to maxhp. Since
			// isTiShiYaopin is still 0, it also opens ST_BUYYAOPIN.
			engine.MainRole.hp = -5;
		});
		Game.frames(3);
		assertEquals(0, engine.xuepingNum);
		assertEquals(engine.MainRole.maxhp, engine.MainRole.hp);
		assertEquals("the last potion is gone: the potion offer", GCanvas.ST_BUYYAOPIN, GCanvas.gameStatus);
		Game.frames(11);
		Game.key(GCanvas.KEY_RS);
		assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);

		// No potion is left now, so RunGame does not fill HP and the player dies.
		Game.between(() -> engine.MainRole.hp = -5);
		Game.waitState(GCanvas.ST_DEAD1);
		Game.key(GCanvas.KEY_OK);
		assertEquals(GCanvas.ST_DEAD1, GCanvas.gameStatus);
		Game.key(GCanvas.KEY_LS);
		assertEquals(GCanvas.ST_MENU, GCanvas.gameStatus);
	}

	@Test
	public void withTheLaterRegionsBoughtDeathOffersTheReviveWhichAnswersUnpaid() {
		Game.playStage(5);
		Engine engine = Game.engine();
		// Stage select from the pause menu, with region 2 open as passing stage 5 opens it.
		Game.between(() -> GCanvas.me.RankState[1] = 1);
		SaveTest.openStageSelect();
		Game.key(GCanvas.KEY_LS);
		assertEquals(GCanvas.ST_CHANGERANK, GCanvas.gameStatus);
		Game.key(GCanvas.KEY_RIGHT);
		Game.key(GCanvas.KEY_OK);
		assertEquals(GCanvas.ST_PP, GCanvas.gameStatus);
		Game.sendPaid();
		assertTrue(Message.pay11);
		Game.waitState(GCanvas.ST_PLAY);
		assertEquals(6, engine.gameRank);

		Game.between(() -> {
			// With no potions, RunGame cannot refill HP, so death comes at once.
			engine.xuepingNum = 0;
			engine.MainRole.hp = -5;
		});
		Game.waitState(GCanvas.ST_DEAD);
		Game.key(GCanvas.KEY_LS);
		assertEquals(GCanvas.ST_PP, GCanvas.gameStatus);
		Game.sendUnpaid();
		assertEquals(GCanvas.ST_MENU, GCanvas.gameStatus);
		assertTrue(engine.MainRole.hp < 0);
	}
}
