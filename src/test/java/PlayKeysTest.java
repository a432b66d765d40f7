/*
 * Checks the keys of play on stage 1: the three rage skills, a hinted key pressed in time, the
 * weapon key, the wear on a blade, and the war-car. Skills and hints are set up by writing Engine
 * and Role fields with Game.between, so that each change lands between two frames. After each
 * move, waitStanding holds the test until the player is back in ROLE_STOP, because a skill is
 * started only from standing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The keys of the help text in a stage: skills, key hints, weapons and the war-car. */
public class PlayKeysTest {

	static void waitStanding() {
		Game.waitFor("the player standing", () -> Game.engine().MainRole.state == Role.ROLE_STOP);
	}

	@Test
	public void skillsSpendRageAndAreRefusedWithoutIt() {
		Game.playStage(1);
		Engine engine = Game.engine();
		Game.between(() -> {
			// 300 rage pays for all three skills in turn, and with no rage potions none is spent
			// to top it up.
			engine.MainRole.rage = 300;
			engine.lanpingNum = 0;
		});
		Game.key(GCanvas.KEY_0);
		assertEquals(Role.ROLE_WHIRLWIND, engine.MainRole.state);
		assertEquals(300 - Engine.RAGE_WHIRLWIND, engine.MainRole.rage);
		waitStanding();
		Game.key(GCanvas.KEY_STAR);
		assertEquals(Role.ROLE_BIGSTAB, engine.MainRole.state);
		// The big stab is known by the hit pause it sets, and the finishing skill below by its red
		// flash.
		Game.waitFor("the hit pause", () -> engine.stopGameRun > 0);
		waitStanding();
		Game.key(GCanvas.KEY_POUND);
		assertEquals(Role.ROLE_BISHA, engine.MainRole.state);
		Game.waitFor("the red flash", () -> engine.RedBgShine > 0);
		waitStanding();
		int left = 300 - Engine.RAGE_WHIRLWIND - Engine.RAGE_BIGSTAB - Engine.RAGE_BISHA;
		assertEquals(left, engine.MainRole.rage);

		Game.between(() -> engine.MainRole.rage = 10);
		Game.key(GCanvas.KEY_0);
		// With 10 rage and no potion the whirlwind is refused: the player keeps standing and keeps
		// the 10.
		assertEquals("refused without rage", Role.ROLE_STOP, engine.MainRole.state);
		assertEquals(10, engine.MainRole.rage);
		// No purchase screen opens when rage runs out on foot.
		assertEquals("the rage offer needs the war-car", GCanvas.ST_PLAY, GCanvas.gameStatus);

		Game.between(() -> engine.lanpingNum = 1);
		Game.key(GCanvas.KEY_0);
		assertEquals("a rage potion fills the rage", Role.ROLE_WHIRLWIND, engine.MainRole.state);
		assertEquals(0, engine.lanpingNum);
		// The potion fills the rage to maxrage before the whirlwind's cost comes off, so rage ends
		// at maxrage minus RAGE_WHIRLWIND.
		assertEquals(engine.MainRole.maxrage - Engine.RAGE_WHIRLWIND, engine.MainRole.rage);
	}

	@Test
	public void aHintedKeyPressedInTimeGivesItsMove() {
		Game.playStage(1);
		Engine engine = Game.engine();
		// The hint that Role shows after the first counted attack of a chain.
		Game.between(() -> {
			engine.showAttackKey = 1;
			engine.ShowKeyDir = Role.DIR_UP;
			engine.showKeyTime = 30;
		});
		Game.step(GCanvas.KEY_LEFT);
		assertFalse("another key gives nothing", engine.MainRole.state == Role.ROLE_WHIRLWIND);
		// KEY_2 serves as up, so it answers the DIR_UP hint.
		Game.key(GCanvas.KEY_2);
		assertEquals(Role.ROLE_WHIRLWIND, engine.MainRole.state);
		assertEquals(1, engine.comBoSuccess);
		waitStanding();
		Game.frames(1);
		// The combo flag lasts only until the move ends and one more frame has passed.
		assertEquals(0, engine.comBoSuccess);

		Game.between(() -> {
			engine.showAttackKey = 3;
			engine.ShowKeyDir = Role.DIR_DOWN;
			engine.showKeyTime = 15;
			engine.MainRole.rage = 100;
		});
		// With showAttackKey at 3 the hinted key gives the big stab, and the stab still costs its
		// rage.
		Game.key(GCanvas.KEY_DOWN);
		assertEquals(Role.ROLE_BIGSTAB, engine.MainRole.state);
		assertEquals(100 - Engine.RAGE_BIGSTAB, engine.MainRole.rage);
		waitStanding();

		Game.between(() -> {
			engine.showAttackKey = 1;
			engine.ShowKeyDir = Role.DIR_RIGHT;
			engine.showKeyTime = 2;
		});
		// Three frames outlast the two that are left on the hint, so the key then comes too late.
		Game.frames(3);
		Game.step(GCanvas.KEY_RIGHT);
		assertFalse("too late", engine.MainRole.state == Role.ROLE_WHIRLWIND);
	}

	@Test
	public void keyOneTurnsTheWeaponsButNeverToTheUnboughtThird() {
		Game.playStage(1);
		assertEquals(1, Engine.RoleWeaponID);
		int[] seen = new int[4];
		for (int i = 0; i < 6; i++) {
			Game.key(GCanvas.KEY_1);
			seen[Engine.RoleWeaponID]++;
		}
		assertEquals(0, seen[3]);
		// Six presses from weapon 1 cycle through weapons 2, 0, 1, 2, 0, 1, so each of the three
		// is seen twice and weapon 3 never.
		assertEquals(2, seen[0]);
		assertEquals(2, seen[1]);
		assertEquals(2, seen[2]);
	}

	@Test
	public void eachSwingThatLandsWearsTheBladeOnePoint() {
		Game.playStage(1);
		Engine engine = Game.engine();
		// At 30000 hp no enemy falls, so a landed swing always shows as a drop in the sum of hp.
		Game.enemiesAtHp(30000);
		int wear = Role.DaoNaiJiu[Engine.RoleWeaponID];
		int landed = 0;
		long end = System.currentTimeMillis() + 60000;
		while (landed < 2) {
			assertTrue("timed out landing two swings", System.currentTimeMillis() < end);
			int hp = enemyHp(engine);
			if (!Game.backToPlay()) {
				Game.fightStep(Game.liveEnemy());
			}
			if (engine.MainRole.state == Role.ROLE_ATTACK) {
				Game.waitFor("the swing's end", () -> engine.MainRole.state != Role.ROLE_ATTACK);
				// A swing counts only if the total enemy hp fell while it ran; a miss leaves the
				// blade's wear as it was.
				if (enemyHp(engine) < hp) {
					landed++;
				}
			}
		}
		assertEquals(wear - 2, Role.DaoNaiJiu[Engine.RoleWeaponID]);
	}

	private static int enemyHp(Engine engine) {
		int hp = 0;
		for (int i = 0; i < engine.GameEnemy.length; i++) {
			hp += engine.GameEnemy[i].hp;
		}
		return hp;
	}

	@Test
	public void keySevenOffersTheWarCarUnpaidAndMountsItOnceBought() {
		Game.playStage(1);
		Engine engine = Game.engine();
		Game.key(GCanvas.KEY_7);
		assertEquals(GCanvas.ST_BUYCHE, GCanvas.gameStatus);
		// The offer screen takes no key for its first frames, so the test waits 11 before RS.
		Game.frames(11);
		Game.key(GCanvas.KEY_RS);
		assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);
		assertFalse(engine.RoleIsDrive);

		// Bought in the prop menu's car tab.
		Game.key(GCanvas.KEY_RS);
		Game.key(GCanvas.KEY_RIGHT);
		Game.key(GCanvas.KEY_RIGHT);
		Game.key(GCanvas.KEY_OK);
		assertEquals(GCanvas.ST_PP, GCanvas.gameStatus);
		Game.sendPaid();
		assertTrue(Message.pay3);
		Game.afterPopup();
		Game.key(GCanvas.KEY_RS);
		assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);

		Game.key(GCanvas.KEY_7);
		Game.waitFor("mounted", () -> engine.RoleIsDrive);
		Game.key(GCanvas.KEY_OK);
		// On the car, OK gives no sword swing, so the player stays in ROLE_STOP.
		assertEquals("no sword on the car", Role.ROLE_STOP, engine.MainRole.state);
		Game.key(GCanvas.KEY_7);
		Game.waitFor("on foot again", () -> !engine.RoleIsDrive);
	}
}
