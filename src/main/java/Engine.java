import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Runs a stage: loads it, advances the player, enemies, camera and effects once a frame, queues
 * the scene and the HUD, takes the keys of play and leads from one stage to the next.
 */
public class Engine {
	static Engine me;
	/** Equipped blade 0..3; 3 needs Message.pay1. */
	static byte RoleWeaponID;
	/** Sparkles of the weapon stand, the war-car and the save rock. */
	static Vector ShanGuangEff1 = new Vector();
	static Vector ShanGuangEff2 = new Vector();
	static Vector ShanGuangEff3 = new Vector();

	GCanvas canvas;
	Role MainRole;
	Role[] GameEnemy = new Role[0];
	int GameEnemyLen;
	int EnemyLen;

	short gameRank;
	int Jifen;
	short xuepingNum;
	short lanpingNum;
	byte[] isInitGold = new byte[61];
	boolean RoleIsDrive;

	short temphp;
	short temprage;

	int comboNumber;
	byte comBoSuccess;
	byte AttackCount;
	int AttackCountTime;
	byte showAttackKey;
	byte ShowKeyDir = -1;
	int showKeyTime;
	int stopGameRun;
	int RedBgShine;
	byte payKeyIndex;

	byte isTiShiNuqi;
	byte isTiShiNuqi1;
	byte isTiShiYaopin;
	byte isTiShiYaopin1;

	boolean EventCtrl;
	boolean isEvent;
	int eventIndex;
	byte nowEvent;
	String[] talk = new String[0];
	int talkLen;

	public Engine() {
		me = this;
		canvas = GCanvas.me;
		// Made last, so that GCanvas takes it as gameRole from Role.me.
		MainRole = new Role();
	}

	/** Keys of the four directions that are held down. */
	private boolean upHeld, downHeld, leftHeld, rightHeld;
	/** OK was pressed again during a swing: the chain goes on when the swing ends. */
	private boolean attackAgain;
	/** The camera still has to be put on the player, on the first frame of a stage. */
	private boolean snapCamera;
	/** The frame RunGame last ran in: a gap means play was left, and key releases were lost. */
	private int lastRunTime;
	/** Frames left before the combo counter falls back to 0. */
	private int comboTime;

	/** Rage that the whirlwind (key 0), the ground stamp (*) and the special (#) spend. */
	static final int RAGE_WHIRLWIND = 40;
	static final int RAGE_BIGSTAB = 80;
	static final int RAGE_BISHA = 150;
	/** Frames without a hit after which the combo counter falls back. */
	static final int COMBO_TIME = 30;
	/** The key hint's arrows, by ShowKeyDir (Role.DIR_RIGHT, DIR_LEFT, DIR_UP, DIR_DOWN). */
	private static final String[] HINT_ARROW = { "→", "←", "↑", "↓" };
	private static final int[] HINT_KEY = { GCanvas.KEY_RIGHT, GCanvas.KEY_LEFT, GCanvas.KEY_UP, GCanvas.KEY_DOWN };

	/**
	 * Loads the stage of gameRank over a few frames: the map, then the enemies, then the player
	 * at the map's start with the per-stage state set back. Answers true once, when it is ready.
	 */
	public boolean InitGame(int step) {
		switch (step) {
		case 0:
			freeGameData();
			return false;
		case 1:
			canvas.map.InitMap(gameRank);
			return false;
		case 2:
			MainRole.InitEnemy(gameRank);
			return false;
		default:
			MainRole.x = canvas.map.InitRoleXY[0];
			MainRole.y = canvas.map.InitRoleXY[1];
			MainRole.isLeft = 0;
			MainRole.nextIsLeft = false;
			MainRole.SetRoleState(Role.ROLE_STOP);
			freeframetalk();
			EventCtrl = false;
			comboNumber = 0;
			comBoSuccess = 0;
			AttackCount = 0;
			AttackCountTime = 0;
			showAttackKey = 0;
			ShowKeyDir = -1;
			showKeyTime = 0;
			stopGameRun = 0;
			RedBgShine = 0;
			payKeyIndex = 0;
			Role.NaiJiuDown = false;
			canvas.DeadEff = 0;
			temphp = MainRole.hp;
			temprage = MainRole.rage;
			snapCamera = true;
			return true;
		}
	}

	/** One frame of the stage. It keeps running under the death screens. */
	public void RunGame(Graphics g) {
		if (snapCamera) {
			snapCamera = false;
			for (int i = 0; i < 100 && !canvas.map.MoveScreen(MainRole.x, MainRole.y, MainRole); i++) {
			}
		}
		if (GCanvas.gameTime != lastRunTime + 1) {
			releaseKeys();
		}
		lastRunTime = GCanvas.gameTime;
		if (RedBgShine > 0) {
			RedBgShine--;
		}
		if (comboTime > 0 && --comboTime == 0) {
			comboNumber = 0;
		}
		if (showKeyTime > 0 && --showKeyTime == 0) {
			showAttackKey = 0;
			ShowKeyDir = -1;
		}
		if (GCanvas.gameStatus == GCanvas.ST_PLAY && !EventCtrl
				&& (MainRole.state == Role.ROLE_STOP || MainRole.state == Role.ROLE_RUN)) {
			walk();
		}
		payKeyIndex = 0;
		MainRole.RunRole(g);
		// The hit pause of the big stab holds the enemies.
		if (stopGameRun > 0) {
			stopGameRun--;
		} else {
			MainRole.RunEnemy(g);
		}
		canvas.map.MoveScreen(MainRole.x, MainRole.y, MainRole);
		canvas.effect.drawEffectV(g);
		canvas.effect.drawflynumberV();
		canvas.effect.drawEftDart(g);
		// The word of a hinted move shows when the move ends; then it is spent.
		if (MainRole.state != Role.ROLE_WHIRLWIND && MainRole.state != Role.ROLE_BIGSTAB) {
			comBoSuccess = 0;
		}
		// A blow that takes the last HP spends a potion, which fills HP again. Death comes only
		// when none is left.
		if (MainRole.hp <= 0 && xuepingNum > 0 && MainRole.state != Role.ROLE_DEAD) {
			xuepingNum--;
			MainRole.hp = MainRole.maxhp;
			if (xuepingNum == 0 && isTiShiYaopin == 0) {
				// The last potion is gone: the potion pack is offered, once.
				isTiShiYaopin = isTiShiYaopin1 = 1;
				GCanvas.setST(GCanvas.ST_BUYYAOPIN);
			}
		}
		temphp = trail(temphp, MainRole.hp);
		temprage = trail(temprage, MainRole.rage);
		if (GCanvas.gameStatus == GCanvas.ST_PLAY && isStageCleared() && isAtExit()) {
			nextRank();
		}
	}

	/** The HUD's trail follows value down a quarter of the gap a frame, and up at once. */
	private static short trail(short shown, short value) {
		if (shown <= value) {
			return value;
		}
		return (short) (shown - Math.max(1, (shown - value) / 4));
	}

	/** All the stage's enemies are beaten. */
	boolean isStageCleared() {
		return Role.KOEnemyNum >= EnemyLen;
	}

	/** The player stands in the exit strip at the map's right edge. */
	private boolean isAtExit() {
		short[] area = canvas.map.NextRankArea;
		return MainRole.x + MainRole.w >= area[0] && MainRole.y >= area[1]
				&& MainRole.y <= area[1] + area[3];
	}

	/**
	 * Passes to the next stage: the rank goes up, the region it starts is opened on the stage
	 * select, and the pass transition runs, which loads it.
	 */
	void nextRank() {
		gameRank++;
		switch (gameRank) {
		case 6:
			canvas.RankState[1] = 1;
			break;
		case 13:
			canvas.RankState[2] = 1;
			break;
		case 22:
			canvas.RankState[3] = 1;
			break;
		case 33:
			canvas.RankState[4] = 1;
			break;
		case 46:
			canvas.RankState[5] = 1;
			break;
		}
		canvas.fangkuaiguoduIndex = 0;
		GCanvas.setST(GCanvas.ST_PASSEFT);
	}

	/** Queues the scene and the HUD; the map's floor is painted at once. */
	public void DrawGame(Graphics g) {
		canvas.map.DrawMap(g);
		if (RedBgShine % 4 >= 2) {
			Tools.addObject((byte) 1, Tools.setOffX, Tools.setOffY, 176, 220, true, 20, 0xa00000, 0);
		}
		if (showKeyTime > 0 && ShowKeyDir >= 0 && ShowKeyDir < 4) {
			Tools.addObject((byte) 4, HINT_ARROW[ShowKeyDir], MainRole.x + MainRole.w / 2, MainRole.y - MainRole.h - 4,
					Graphics.BOTTOM | Graphics.HCENTER, showAttackKey == 1 ? 0xffff00 : 0xff4040, 1000);
		}
		MainRole.DrawEnemy(g);
		MainRole.DrawRole(g);
		drawHud();
	}

	/** The HUD in the black bars that Map.DrawMap leaves at the top and the bottom. */
	private void drawHud() {
		int x = Tools.setOffX, y = Tools.setOffY;
		Tools.addObject((byte) 4, "Lv" + MainRole.level, x + 4, y + 4, 20, 0xffffff, 501);
		drawBar(x + 40, y + 6, MainRole.hp, temphp, MainRole.maxhp, 0xe02020);
		drawBar(x + 40, y + 16, MainRole.rage, temprage, MainRole.maxrage, 0x2060e0);
		Tools.addObject((byte) 4, "药" + xuepingNum + " 怒" + lanpingNum + " 积分" + Jifen, x + 4, y + 26,
				20, 0xffffff, 501);
		if (RoleIsDrive) {
			Tools.addObject((byte) 4, "战车" + Role.DfqMotoNaiJiu, x + 4, y + 192, 20, 0xffffff, 501);
		} else {
			Tools.addObject((byte) 4, "武器" + RoleWeaponID + " 耐久"
					+ (RoleWeaponID == 0 ? "无限" : String.valueOf(Role.DaoNaiJiu[RoleWeaponID])), x + 4, y + 192, 20,
					0xffffff, 501);
		}
		if (comboNumber > 1) {
			Tools.addObject((byte) 4, comboNumber + "连击", x + 172, y + 192, 24, 0xffff00, 501);
		}
		Tools.addObject((byte) 4, "菜单", x + 2, y + 218, 36, 0xFFF8A9, 501);
		Tools.addObject((byte) 4, "属性", x + 174, y + 218, 40, 0xFFF8A9, 501);
	}

	/** A bar of 130 px: value in colour, the trail above it in white, on a dark ground. */
	private static void drawBar(int x, int y, int value, int trail, int max, int color) {
		int full = 130;
		max = Math.max(1, max);
		Tools.addObject((byte) 1, x, y, full, 6, true, 20, 0x303030, 501);
		Tools.addObject((byte) 1, x, y, full * Math.max(0, Math.min(trail, max)) / max, 6, true, 20,
				0xffffff, 502);
		Tools.addObject((byte) 1, x, y, full * Math.max(0, Math.min(value, max)) / max, 6, true, 20, color, 503);
	}

	/**
	 * A key pressed in play, as the help text has them: directions walk (and give the hinted move
	 * while a key hint shows), OK attacks or opens the shop of the prop the player stands at, 0,
	 * * and # are the skills, 1 changes the weapon, 7 mounts or leaves the war-car, the soft
	 * keys open the menus.
	 */
	public void Keypress_Engine(int keyCode) {
		int key = GCanvas.getKey(keyCode);
		switch (key) {
		case GCanvas.KEY_LS:
			GCanvas.setST(GCanvas.ST_MIDMENU);
			return;
		case GCanvas.KEY_RS:
			GCanvas.setST(GCanvas.ST_PROPMENU);
			return;
		case GCanvas.KEY_UP:
			upHeld = true;
			break;
		case GCanvas.KEY_DOWN:
			downHeld = true;
			break;
		case GCanvas.KEY_LEFT:
			leftHeld = true;
			break;
		case GCanvas.KEY_RIGHT:
			rightHeld = true;
			break;
		}
		if (EventCtrl) {
			return;
		}
		switch (key) {
		case GCanvas.KEY_UP:
		case GCanvas.KEY_DOWN:
		case GCanvas.KEY_LEFT:
		case GCanvas.KEY_RIGHT:
			hintedMove(key);
			break;
		case GCanvas.KEY_OK:
			if (payKeyIndex == 1) {
				GCanvas.setST(GCanvas.ST_BUYCHE);
			} else if (payKeyIndex == 2) {
				GCanvas.setST(GCanvas.ST_BUYDAO);
			} else if (payKeyIndex == 3) {
				GCanvas.setST(GCanvas.ST_SAVE);
			} else {
				attack();
			}
			break;
		case GCanvas.KEY_0:
			skill(Role.ROLE_WHIRLWIND, RAGE_WHIRLWIND);
			break;
		case GCanvas.KEY_STAR:
			skill(Role.ROLE_BIGSTAB, RAGE_BIGSTAB);
			break;
		case GCanvas.KEY_POUND:
			skill(Role.ROLE_BISHA, RAGE_BISHA);
			break;
		case GCanvas.KEY_1:
			// Weapon 3 comes into the turn only once it is bought.
			RoleWeaponID = (byte) ((RoleWeaponID + 1) % (Message.pay1 ? 4 : 3));
			break;
		case GCanvas.KEY_7:
			warCar();
			break;
		}
	}

	/** The player is on foot and free to start a move. */
	private boolean canAct() {
		return !RoleIsDrive && (MainRole.state == Role.ROLE_STOP || MainRole.state == Role.ROLE_RUN
				|| MainRole.state == Role.ROLE_ATTACK);
	}

	/**
	 * A skill spends its rage. Without enough, a rage potion fills the rage first; without one
	 * either, the skill is refused and the rage offer shows, once.
	 */
	private void skill(byte state, int cost) {
		if (!canAct()) {
			return;
		}
		if (MainRole.rage < cost) {
			if (lanpingNum == 0) {
				if (isTiShiNuqi == 0) {
					// setST refuses the offer, and clears isTiShiNuqi1, while the war-car is not bought.
					isTiShiNuqi1 = 1;
					GCanvas.setST(GCanvas.ST_BUYNUQIZHIYUAN);
					isTiShiNuqi = isTiShiNuqi1;
				}
				return;
			}
			lanpingNum--;
			MainRole.rage = MainRole.maxrage;
		}
		MainRole.rage -= cost;
		MainRole.SetRoleState(state);
	}

	/**
	 * The direction of a key hint, pressed while it shows, gives its move: the whirlwind for the
	 * first hint, the ground stamp for the second, which spends its rage.
	 */
	private void hintedMove(int key) {
		if (showKeyTime <= 0 || ShowKeyDir < 0 || ShowKeyDir > 3 || HINT_KEY[ShowKeyDir] != key || !canAct()) {
			return;
		}
		if (showAttackKey == 1) {
			MainRole.SetRoleState(Role.ROLE_WHIRLWIND);
		} else {
			if (MainRole.rage < RAGE_BIGSTAB) {
				return;
			}
			MainRole.rage -= RAGE_BIGSTAB;
			MainRole.SetRoleState(Role.ROLE_BIGSTAB);
		}
		comBoSuccess = 1;
		showAttackKey = 0;
		ShowKeyDir = -1;
		showKeyTime = 0;
	}

	/** Key 7: mounts or leaves the war-car when it is bought and not worn out, else offers it. */
	private void warCar() {
		if (!Message.pay3 || Role.DfqMotoNaiJiu <= 0) {
			GCanvas.setST(GCanvas.ST_BUYCHE);
		} else if (!RoleIsDrive) {
			if (MainRole.state == Role.ROLE_STOP || MainRole.state == Role.ROLE_RUN) {
				MainRole.SetRoleState(Role.ROLE_SWIFTFALL);
			}
		} else if (MainRole.state != Role.ROLE_SWIFTFALL) {
			// SetRoleState keeps index while driving, so the dismount is started by hand.
			MainRole.index = 0;
			MainRole.state = Role.ROLE_SWIFTFALL;
		}
	}

	public void KeyRelease_Engine(int keyCode) {
		switch (GCanvas.getKey(keyCode)) {
		case GCanvas.KEY_UP:
			upHeld = false;
			break;
		case GCanvas.KEY_DOWN:
			downHeld = false;
			break;
		case GCanvas.KEY_LEFT:
			leftHeld = false;
			break;
		case GCanvas.KEY_RIGHT:
			rightHeld = false;
			break;
		}
	}

	/** Walks while a direction is held, and stands when none is. */
	private void walk() {
		int step = MainRole.step;
		MainRole.Xmove = (short) ((rightHeld ? step : 0) - (leftHeld ? step : 0));
		MainRole.Ymove = (short) ((downHeld ? step : 0) - (upHeld ? step : 0));
		if (MainRole.Xmove < 0) {
			MainRole.isLeft = 1;
			MainRole.nextIsLeft = true;
		} else if (MainRole.Xmove > 0) {
			MainRole.isLeft = 0;
			MainRole.nextIsLeft = false;
		}
		boolean moving = MainRole.Xmove != 0 || MainRole.Ymove != 0;
		if (moving && MainRole.state != Role.ROLE_RUN) {
			MainRole.SetRoleState(Role.ROLE_RUN);
		} else if (!moving && MainRole.state == Role.ROLE_RUN) {
			MainRole.SetRoleState(Role.ROLE_STOP);
		}
	}

	/** OK starts a swing, or during one asks for the next swing of the chain. */
	private void attack() {
		if (RoleIsDrive) {
			return;
		}
		if (MainRole.state == Role.ROLE_STOP || MainRole.state == Role.ROLE_RUN) {
			attackAgain = false;
			MainRole.SetRoleState(Role.ROLE_ATTACK);
		} else if (MainRole.state == Role.ROLE_ATTACK) {
			attackAgain = true;
		}
	}

	/** Releases the stage; what writeDB reads afterwards stays as it is. */
	public void freeGameData() {
		GameEnemy = new Role[0];
		GameEnemyLen = 0;
		EnemyLen = 0;
		Effect.EffectV.removeAllElements();
		Effect.flynumberV.removeAllElements();
		Effect.ShotV.removeAllElements();
		canvas.effect.DartV.removeAllElements();
		ShanGuangEff1.removeAllElements();
		ShanGuangEff2.removeAllElements();
		ShanGuangEff3.removeAllElements();
		freeframetalk();
	}

	/** Clears the talk and the keys held when play stopped, whose releases play never saw. */
	public void freeframetalk() {
		releaseKeys();
	}

	private void releaseKeys() {
		upHeld = downHeld = leftHeld = rightHeld = false;
		attackAgain = false;
	}

	/** Splits s into one-character strings for the typewriter text. */
	public void getChangeString(String s) {
		talkLen = s.length();
		talk = new String[talkLen];
		for (int i = 0; i < talkLen; i++) {
			talk[i] = s.substring(i, i + 1);
		}
	}

	/** The end of a swing: the chain goes on if OK came again, else the player stands. */
	public void keyEnterFree() {
		if (attackAgain) {
			attackAgain = false;
		} else {
			MainRole.SetRoleState(Role.ROLE_STOP);
		}
	}

	/** After a level-up, the HUD's HP and rage show the new values at once. */
	public void initXueLanPing() {
		temphp = MainRole.hp;
		temprage = MainRole.rage;
	}

	/** A landed hit counts toward the combo, which falls back after a pause without hits. */
	public void addCombo() {
		comboNumber++;
		comboTime = COMBO_TIME;
	}

	/** The ground shadow of a ninja that is still dropping in. */
	public void drawShadow(int x, int y, int drawLevel) {
		Tools.addObject(108, x, y, Graphics.BOTTOM | Graphics.HCENTER, (byte) 0, drawLevel);
	}
}
