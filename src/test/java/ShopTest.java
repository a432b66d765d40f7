/*
 * Checks the stages' shop props, the purchase screens opened from play, and the unpaid answer,
 * which grants nothing. useProp finds the prop of a type among the stage's GameEnemy slots,
 * keeping the last match when there are several, and walks right until the player is more than 5
 * pixels past it before pressing OK. The stage has to hold a prop of that type.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** The shop props of the stages, the offers of play, and the unpaid answer to each purchase. */
public class ShopTest {

	/** Walks right to the prop of the type and presses OK there. */
	static void useProp(int type) {
		Engine engine = Game.engine();
		Role prop = null;
		for (int i = 0; i < engine.GameEnemy.length; i++) {
			if (engine.GameEnemy[i].type == type) {
				prop = engine.GameEnemy[i];
			}
		}
		final Role at = prop;
		Game.walkUntil(GCanvas.KEY_RIGHT, false, "the prop", () -> engine.MainRole.x > at.x + 5);
		Game.key(GCanvas.KEY_OK);
	}

	@Test
	public void eachShopPropOpensItsScreen() {
		Game.playStage(1);
		useProp(Role.TYPE_WEAPON);
		assertEquals(GCanvas.ST_BUYDAO, GCanvas.gameStatus);
		Game.frames(11);
		Game.key(GCanvas.KEY_RS);
		assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);

		Game.playStage(2);
		useProp(Role.TYPE_MOTO);
		assertEquals(GCanvas.ST_BUYCHE, GCanvas.gameStatus);

		Game.playStage(20);
		useProp(Role.TYPE_SAVEROCK);
		assertEquals(GCanvas.ST_SAVE, GCanvas.gameStatus);
		Game.key(GCanvas.KEY_LS);
		assertEquals("the boss ahead", GCanvas.ST_ISTOSHANGCHEN, GCanvas.gameStatus);
		Game.afterPopup();
		Game.key(GCanvas.KEY_RS);
		assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);
		// InitGameData clears the game's data and readDB reloads the record store, so rank 20 can
		// only come from the save made at the rock.
		Game.between(() -> {
			GCanvas.me.InitGameData();
			GCanvas.me.readDB();
		});
		assertEquals("saved at the rock", 20, Game.engine().gameRank);
	}

	@Test
	public void everyPurchaseFromPlayAnswersUnpaidAndGrantsNothing() {
		Game.playStage(1);
		Engine engine = Game.engine();
		int level = engine.MainRole.level;
		useProp(Role.TYPE_WEAPON);
		Game.frames(11);
		Game.key(GCanvas.KEY_OK);
		assertEquals("the shop, on the blade", GCanvas.ST_PROPMENU, GCanvas.gameStatus);
		// Eight items in turn: LEFT, then DOWN once for each earlier item, then OK opens its SMS
		// screen, and the unpaid answer returns to the shop.
		for (int item = 0; item < 8; item++) {
			Game.key(GCanvas.KEY_LEFT);
			for (int i = 0; i < item; i++) {
				Game.key(GCanvas.KEY_DOWN);
			}
			Game.key(GCanvas.KEY_OK);
			assertEquals(GCanvas.ST_PP, GCanvas.gameStatus);
			Game.sendUnpaid();
			assertEquals(GCanvas.ST_PROPMENU, GCanvas.gameStatus);
		}
		assertFalse(Message.pay1 || Message.pay3 || Message.pay4 || Message.pay5 || Message.pay6);
		// Potions stay at 20 and the level is unchanged after every refused purchase.
		assertEquals(20, engine.xuepingNum);
		assertEquals(level, engine.MainRole.level);
		Game.key(GCanvas.KEY_RS);
		assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);
	}

	@Test
	public void theDoubleExperienceOfferOpensEveryTenthLevelAndLeadsToTheShop() {
		Game.playStage(1);
		Engine engine = Game.engine();
		Game.between(() -> {
			engine.MainRole.level = 19;
			// The experience needed to leave level 19 takes the player to level 20, a tenth level,
			// which opens the double-experience offer.
			engine.MainRole.AddExp(engine.MainRole.getlvlupExp((short) 19));
		});
		assertEquals(GCanvas.ST_BUYSHUANGBEIJINYAN, GCanvas.gameStatus);
		Game.frames(12);
		Game.key(GCanvas.KEY_OK);
		assertEquals(GCanvas.ST_PROPMENU, GCanvas.gameStatus);
		// OK on the offer opens the prop menu on tab 3, its shop tab.
		assertEquals("the shop tab", 3, GCanvas.index);
	}
}
