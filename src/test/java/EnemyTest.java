/*
 * Checks enemies against the player on stages 33, 46 and 4. standBeside puts the first enemy of a
 * type beside the player with a chosen act and Aiwait cleared. It runs two frames and hands the
 * enemy back, so a test can read the act and state the AI chose. The other tests check that a blow
 * lands on a walking player, and that a trap's blow kills a player with 1 HP and no potions while
 * the trap stays up.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** What the enemies do to the player: their AI's close fight and the traps. */
public class EnemyTest {

	/** The first enemy of type, put standing on the player's row, gap px past the player's right edge. */
	static Role standBeside(int type, int gap, int act) {
		Engine engine = Game.engine();
		Role[] found = new Role[1];
		Game.between(() -> {
			for (int i = 0; i < engine.GameEnemy.length && found[0] == null; i++) {
				Role r = engine.GameEnemy[i];
				if (r.type == type) {
					// The enemy's x is the player's right edge plus gap. For example, with player
					// x 100, w 30 and gap 20, the enemy stands at 130 + 20 = 150.
					r.x = (short) (engine.MainRole.x + engine.MainRole.w + gap);
					r.y = engine.MainRole.y;
					r.SetRoleState(Role.ROLE_STOP);
					r.act = (byte) act;
					r.Aiwait = 0;
					found[0] = r;
				}
			}
		});
		// The count goes up as a frame starts: two make sure that one has run.
		Game.frames(2);
		// Null if the stage has no enemy of that type.
		return found[0];
	}

	@Test
	public void enemiesInTheirCloseFightKeepAtThePlayer() {
		Game.playStage(33);
		Role dog = standBeside(Role.TYPE_BOLTDOG, 20, 2);
		assertEquals("near on the row, the close fight goes on", 2, dog.act);
		assertTrue(dog.state == Role.ROLE_ATTACK || dog.state == Role.ROLE_RUN);
		dog = standBeside(Role.TYPE_BOLTDOG, 80, 2);
		assertEquals("far on the row, it goes back to closing in", 1, dog.act);

		Game.playStage(46);
		Role big = standBeside(Role.TYPE_BIGBOLTDOG, 60, 2);
		assertEquals("in pounce range, the big dog keeps at the player", 2, big.act);
		assertTrue(big.state == Role.ROLE_ATTACK || big.state == Role.ROLE_RUN);
	}

	@Test
	public void anEnemysBlowLandsOnAWalkingPlayer() {
		Game.playStage(33);
		Engine engine = Game.engine();
		short hp = engine.MainRole.hp;
		Game.press(GCanvas.KEY_RIGHT);
		// The key stays held until Game.release, so finally releases it even when an assertion
		// fails.
		try {
			assertEquals(Role.ROLE_RUN, engine.MainRole.state);
			standBeside(Role.TYPE_BOLTDOG, 10, 2);
			Game.waitFor("a blow while walking", () -> engine.MainRole.hp < hp);
		} finally {
			Game.release(GCanvas.KEY_RIGHT);
		}
	}

	@Test
	public void aTrapsBlowKillsThePlayerWithoutPotionsAndTheTrapGoesOn() {
		Game.playStage(4);
		Engine engine = Game.engine();
		Role[] trap = new Role[1];
		Game.between(() -> {
			for (int i = 0; i < engine.GameEnemy.length; i++) {
				if (engine.GameEnemy[i].type == Role.TYPE_TRAP1) {
					trap[0] = engine.GameEnemy[i];
				}
			}
			// The player stands 10 px past the trap's x, on MoveArea[2], the lowest y that
			// dropNinjas clamps to.
			engine.MainRole.x = (short) (trap[0].x + 10);
			engine.MainRole.y = GCanvas.me.map.MoveArea[2];
			engine.MainRole.hp = 1;
			engine.xuepingNum = 0;
		});
		Game.waitFor("the trap's blow", () -> engine.MainRole.hp < 1);
		Game.waitState(GCanvas.ST_DEAD1);
		assertEquals(Role.ROLE_DEAD, engine.MainRole.state);
		assertTrue("the trap is not struck down", trap[0].state != Role.ROLE_DEAD);
	}
}
