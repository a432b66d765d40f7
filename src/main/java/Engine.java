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
		if (RedBgShine > 0) {
			RedBgShine--;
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
		// A blow that takes the last HP spends a potion, which fills HP again. Death comes only
		// when none is left.
		if (MainRole.hp <= 0 && xuepingNum > 0 && MainRole.state != Role.ROLE_DEAD) {
			xuepingNum--;
			MainRole.hp = MainRole.maxhp;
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

	/** A key pressed in play: directions walk, OK attacks, the soft keys open the menus. */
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
		case GCanvas.KEY_OK:
			if (!EventCtrl) {
				attack();
			}
			return;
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

	public void initXueLanPing() {
	}

	public void addCombo() {
	}

	/** The ground shadow of a ninja that is still dropping in. */
	public void drawShadow(int x, int y, int drawLevel) {
		Tools.addObject(108, x, y, Graphics.BOTTOM | Graphics.HCENTER, (byte) 0, drawLevel);
	}
}
