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

	/** The current event step has been started. */
	private boolean eventStarted;
	/** Frames the current event step has run, and where the player stood when it began. */
	private int eventTime, eventX, eventY;
	/** Hits landed since the current event step began. */
	private int eventHits;
	/** Characters of the talk shown so far, one more each frame. */
	private int talkShown;

	/** Event kinds (nowEvent): a line of the hero's side or of the enemy's, each waiting for OK. */
	static final byte EVENT_TALK = 0;
	static final byte EVENT_ENEMY_TALK = 6;
	/** A task the player does with full control, shown by its line of talk. */
	static final byte EVENT_TASK = 1;
	/** Actors come in, and play goes on. */
	static final byte EVENT_ENTER = 2;
	/** An actor walks to a point while the script holds control. */
	static final byte EVENT_WALK = 3;
	/** The script mounts or leaves the war-car. */
	static final byte EVENT_CAR = 4;
	/** The end of the tutorial. */
	static final byte EVENT_END = 5;

	/** The tutorial's steps: eventIndex, with the kind and the line of talk of each. */
	private static final byte[] TUTORIAL_INDEX = { 0, 1, 2, 3, 4, 5, 6, 25, 26, 27, 30, 31, 32, 35, 36, 37, 38, 39,
			40, 49, 50, 51, 52, 53, 54, 55, 66, 67, 68, 69, 70, 71, 72 };
	private static final byte[] TUTORIAL_KIND = { 0, 1, 0, 2, 1, 0, 1, 0, 2, 1, 0, 2, 1, 0, 2, 1, 2, 0, 1, 3, 6, 0, 4,
			1, 3, 0, 4, 0, 3, 2, 1, 0, 5 };
	private static final String[] TUTORIAL_TALK = { "师父：龟儿，先学走路。用方向键或2、4、6、8键移动。", "走几步试试！",
			"很好！按5键或OK键攻击。", "忍者来了！", "攻击它！连续攻击能打出连击。", "连击时头上会出现箭头，马上按箭头所指的方向键！",
			"按提示的方向键使出连招！", "干得好！它还没倒下，继续！", "又来了两个忍者！", "消灭所有忍者！", "按0键使用旋风斩，它会消耗怒气。",
			"忍者又来了！", "用旋风斩消灭它们！", "按*键震地，按#键使出全屏必杀！", "一群忍者来了！", "用震地和必杀消灭它们！", "野猪冲过来了！",
			"它皮糙肉厚，刚才打不动它……", "现在它累了，快攻击！", "首领出现了！", "首领：哼，小乌龟，你的好日子到头了！", "师父：快骑上无敌战车！",
			"战车来了！", "骑着战车，用方向键移动。", "首领逃走了！", "战车的能量有限，用完了要在商城购买。", "下车吧。", "野猪想逃跑！",
			"野猪逃走了……", "牛头怪来了！", "打倒牛头怪！", "教学完成！向右走，进入下一关。", "" };
	/** Stage 21's steps: the boss walks in past the map's edge, speaks, and the fight begins. */
	private static final byte[] RANK21_INDEX = { 1, 2, 3 };
	private static final byte[] RANK21_KIND = { 3, 6, 1 };
	private static final String[] RANK21_TALK = { "首领来了！", "首领：这次看你往哪里逃！", "打倒首领的手下，冲出去！" };
	/** The tutorial's actors in Role.InitEnemy(0): ten ninjas, then the boar, the cattle, the boss. */
	private static final int BOAR = 10, CATTLE = 11, BOSS = 12;
	/** Frames after which a scripted walk ends with the actor put at its point. */
	private static final int WALK_TIME = 80;

	/** The first stage of each region, by its slot on the stage select. */
	private static final short[] REGION_START = { 1, 6, 13, 22, 33, 46 };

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
		// Step 0 is the first call. Each step does one part of the load, so the work is spread
		// over frames.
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
			// Any step from 3 up lands here.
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
			// The trails start at the values carried over, so the bars do not slide from an older
			// value.
			temphp = MainRole.hp;
			temprage = MainRole.rage;
			snapCamera = true;
			eventStarted = false;
			// Only stage 21 sets eventIndex here, to its first step.
			if (gameRank == 21) {
				// The boss waits past the map's right edge for its event.
				GameEnemy[BOSS].x = Map.mapSize[0] + 20;
				eventIndex = 1;
			}
			return true;
		}
	}

	/** One frame of the stage. It keeps running under the death screens. */
	public void RunGame(Graphics g) {
		if (snapCamera) {
			snapCamera = false;
			// Brings the camera onto the player before the first frame is drawn. The cap of 100
			// tries keeps the frame from hanging if MoveScreen never answers true.
			for (int i = 0; i < 100 && !canvas.map.MoveScreen(MainRole.x, MainRole.y, MainRole); i++) {
			}
		}
		// Checked before lastRunTime moves on. Any frame after a pause, a menu or a load clears
		// the held keys, so no direction stays stuck.
		if (GCanvas.gameTime != lastRunTime + 1) {
			releaseKeys();
		}
		lastRunTime = GCanvas.gameTime;
		if (RedBgShine > 0) {
			RedBgShine--;
		}
		// comboTime only falls here, so a combo ends COMBO_TIME frames after the last addCombo: 30
		// frames, or 3 s at GMIDlet.FRAME_TIME of 100 ms.
		if (comboTime > 0 && --comboTime == 0) {
			comboNumber = 0;
		}
		// Once the hint's time runs out, both the kind and the direction are dropped, so
		// hintedMove stops matching keys.
		if (showKeyTime > 0 && --showKeyTime == 0) {
			showAttackKey = 0;
			ShowKeyDir = -1;
		}
		// The script starts under the opening wipe, so play begins in its first step.
		if ((GCanvas.gameStatus == GCanvas.ST_PLAY || GCanvas.gameStatus == GCanvas.ST_OPENEFT) && hasScript()) {
			runEvent();
		}
		// Walking takes over only from standing or running, so a held direction never cuts short a
		// swing, a skill or a drop.
		if (GCanvas.gameStatus == GCanvas.ST_PLAY && !EventCtrl
				&& (MainRole.state == Role.ROLE_STOP || MainRole.state == Role.ROLE_RUN)) {
			walk();
		}
		// Cleared before RunRole every frame. Unless it is set again on this frame, OK attacks
		// instead of opening a shop.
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
			// InitGame does not clear isTiShiYaopin, so once the offer has shown it does not come
			// again on later stages.
			if (xuepingNum == 0 && isTiShiYaopin == 0) {
				// The last potion is gone: the potion pack is offered, once.
				isTiShiYaopin = isTiShiYaopin1 = 1;
				GCanvas.setST(GCanvas.ST_BUYYAOPIN);
			}
		}
		// HP is refilled before the trail is worked out, so after a potion the bar jumps straight
		// back to full.
		temphp = trail(temphp, MainRole.hp);
		temprage = trail(temprage, MainRole.rage);
		// Only in ST_PLAY, so a death or offer screen on the exit strip does not pass the stage.
		if (GCanvas.gameStatus == GCanvas.ST_PLAY && isStageCleared() && isAtExit()) {
			nextRank();
		}
	}

	/** The HUD's trail follows value down a quarter of the gap a frame, and up at once. */
	private static short trail(short shown, short value) {
		if (shown <= value) {
			return value;
		}
		// Gap 40 from 100 to 60 drops 10, to 90. A gap of 3 still drops 1, so the trail always
		// reaches value.
		return (short) (shown - Math.max(1, (shown - value) / 4));
	}

	/** All the stage's enemies are beaten; in the tutorial, its script has ended. */
	boolean isStageCleared() {
		// On a stage with EnemyLen 0 this is true at once, so only the exit strip holds the player
		// back.
		return gameRank == 0 ? !isEvent : Role.KOEnemyNum >= EnemyLen;
	}

	/** The stage has a script still running: the tutorial, or stage 21's boss event. */
	private boolean hasScript() {
		// Stage 21's script runs while eventIndex is at most 3. Stepping past the last step makes
		// it 4, which ends it.
		return gameRank == 0 ? isEvent : gameRank == 21 && eventIndex <= RANK21_INDEX[RANK21_INDEX.length - 1];
	}

	/** The step of the script where eventIndex stands. */
	private int eventStep() {
		byte[] steps = gameRank == 0 ? TUTORIAL_INDEX : RANK21_INDEX;
		for (int i = 0; i < steps.length; i++) {
			if (steps[i] == eventIndex) {
				return i;
			}
		}
		// An eventIndex found in no step falls on the last step. In the tutorial that is
		// EVENT_END, whose line is empty.
		return steps.length - 1;
	}

	/** Starts the current step once, then ends it when its work is done. */
	private void runEvent() {
		int step = eventStep();
		String line = (gameRank == 0 ? TUTORIAL_TALK : RANK21_TALK)[step];
		if (!eventStarted) {
			eventStarted = true;
			nowEvent = (gameRank == 0 ? TUTORIAL_KIND : RANK21_KIND)[step];
			// Talk, walk and car steps hold the player. Task and enter steps leave play to the
			// keys.
			EventCtrl = nowEvent == EVENT_TALK || nowEvent == EVENT_ENEMY_TALK || nowEvent == EVENT_WALK
					|| nowEvent == EVENT_CAR;
			// A runner would otherwise go on with the last Xmove and Ymove, because walk() does
			// not run under EventCtrl.
			if (EventCtrl && MainRole.state == Role.ROLE_RUN) {
				MainRole.Xmove = MainRole.Ymove = 0;
				MainRole.SetRoleState(Role.ROLE_STOP);
			}
			eventTime = 0;
			eventHits = 0;
			// These are the start point for the distance check of steps 1 and 53.
			eventX = MainRole.x;
			eventY = MainRole.y;
			getChangeString(line);
			talkShown = 0;
			// This comes last, so the step's own setup sees the counters already at zero.
			startEvent();
		} else if (talkLen == 0) {
			// freeframetalk cleared the line on a pause; the step shows it again.
			getChangeString(line);
		}
		// This is already 1 on the frame a step starts, so WALK_TIME counts from that frame.
		eventTime++;
		// Talk steps end only with OK in Keypress_Engine. Every other kind ends itself.
		if (nowEvent != EVENT_TALK && nowEvent != EVENT_ENEMY_TALK && isEventDone()) {
			nextEvent();
		}
	}

	/** Goes on to the next step of the script. */
	void nextEvent() {
		byte[] steps = gameRank == 0 ? TUTORIAL_INDEX : RANK21_INDEX;
		int step = eventStep();
		// After the last step eventIndex goes past the script, which then ends.
		eventIndex = step + 1 < steps.length ? steps[step + 1] : eventIndex + 1;
		// The next runEvent starts the new step, on this frame or the next.
		eventStarted = false;
	}

	/** What a step does as it begins. */
	private void startEvent() {
		if (gameRank == 21) {
			if (eventIndex == 1) {
				GameEnemy[BOSS].SetRoleState(Role.ROLE_RUN);
			}
			return;
		}
		int mapW = Map.mapSize[0];
		switch (eventIndex) {
		case 3:
			dropNinjas(0, 1);
			break;
		case 26:
			dropNinjas(1, 3);
			break;
		case 31:
			dropNinjas(3, 6);
			break;
		case 36:
			dropNinjas(6, 10);
			break;
		case 38:
			// Math.min keeps the actor 60 px inside the map's right edge.
			enter(BOAR, Math.min(MainRole.x + 150, mapW - 60));
			break;
		case 49:
			enter(BOSS, Math.min(MainRole.x + 150, mapW - 60));
			// This puts the boss just past the right side of the view, but never past the map's
			// edge.
			GameEnemy[BOSS].x = Math.min(Tools.setOffX + GCanvas.SCREEN_WIDTH, mapW - GameEnemy[BOSS].w);
			GameEnemy[BOSS].SetRoleState(Role.ROLE_RUN);
			break;
		case 52:
			MainRole.SetRoleState(Role.ROLE_SWIFTFALL);
			break;
		case 54:
			GameEnemy[BOSS].SetRoleState(Role.ROLE_RUN);
			break;
		case 66:
			// SetRoleState keeps index while driving, so the dismount is started by hand.
			MainRole.index = 0;
			MainRole.state = Role.ROLE_SWIFTFALL;
			break;
		case 68:
			GameEnemy[BOAR].SetRoleState(Role.ROLE_RUN);
			break;
		case 69:
			enter(CATTLE, Math.min(MainRole.x + 150, mapW - 60));
			break;
		case 72:
			// With isEvent false, hasScript stops the script and isStageCleared lets the exit pass
			// the stage.
			isEvent = false;
			EventCtrl = false;
			break;
		}
	}

	/** Ninjas from..to-1 of the tutorial drop in around the player. */
	private void dropNinjas(int from, int to) {
		for (int i = from; i < to; i++) {
			Role r = GameEnemy[i];
			// For example, dropNinjas(3, 6) puts ninjas at x+70, x+105 and x+140, with rows y-12,
			// y and y+12. Each is held inside the map and MoveArea.
			r.x = Math.max(0, Math.min(MainRole.x + 70 + 35 * (i - from), Map.mapSize[0] - r.w));
			r.y = Math.max(canvas.map.MoveArea[2], Math.min(MainRole.y + 12 * (i - from) - 12, canvas.map.MoveArea[3]));
			// They start right of the player, so they are turned to face left.
			r.isLeft = 1;
			r.SetRoleState(Role.ROLE_SWIFTFALL);
		}
	}

	/** A tutorial actor comes in at x, level with the player. */
	private void enter(int slot, int x) {
		Role r = GameEnemy[slot];
		r.x = x;
		r.y = MainRole.y;
		r.isLeft = 1;
		r.SetRoleState(Role.ROLE_STOP);
	}

	/** Whether the current step's work is done. */
	private boolean isEventDone() {
		if (gameRank == 21) {
			// The boss walks to its place; the last step's line shows for a while.
			return eventIndex == 1 ? walkTo(GameEnemy[BOSS], 360, 224) : eventTime > 30;
		}
		switch (eventIndex) {
		case 1:
		case 53:
			// The distance counts both axes, so 40 px across and 20 px down is enough.
			return Math.abs(MainRole.x - eventX) + Math.abs(MainRole.y - eventY) >= 60;
		case 3:
			// Ninja 0 has landed from its drop once it stands.
			return GameEnemy[0].state == Role.ROLE_STOP;
		case 4:
			return eventHits >= 5;
		case 6:
			// The hinted move; after many hits without one, the tutorial goes on all the same.
			return comBoSuccess == 1 || eventHits >= 20;
		case 27:
			return areDown(0, 3);
		case 32:
			return areDown(3, 6);
		case 37:
			return areDown(6, 10);
		case 40:
			// Integer halves: a maxhp of 101 ends the step at 50 HP.
			return GameEnemy[BOAR].hp <= GameEnemy[BOAR].maxhp / 2;
		case 49:
			return walkTo(GameEnemy[BOSS], MainRole.x + 110, MainRole.y);
		case 52:
			return RoleIsDrive;
		case 54:
			return leave(GameEnemy[BOSS], -GameEnemy[BOSS].w - 100);
		case 66:
			return !RoleIsDrive;
		case 68:
			return leave(GameEnemy[BOAR], Map.mapSize[0] + 100);
		case 70:
			return areDown(CATTLE, CATTLE + 1);
		default:
			return true;
		}
	}

	/** Actors from..to-1 are beaten. */
	private boolean areDown(int from, int to) {
		for (int i = from; i < to; i++) {
			// A dead actor whose hp is exactly 0 is not counted as down. Its hp must be below 0,
			// or the actor hidden.
			if (GameEnemy[i].state != Role.ROLE_HIDE && !(GameEnemy[i].state == Role.ROLE_DEAD && GameEnemy[i].hp < 0)) {
				return false;
			}
		}
		return true;
	}

	/** Walks an actor toward a point; answers true once it is there, or put there after WALK_TIME. */
	private boolean walkTo(Role r, int x, int y) {
		boolean there = r.RunToPoint(x, y);
		// WALK_TIME is 80 frames, 8 s at 100 ms a frame. After that the actor is put at its point.
		if (!there && eventTime < WALK_TIME) {
			if (r.state != Role.ROLE_RUN) {
				r.SetRoleState(Role.ROLE_RUN);
			}
			return false;
		}
		if (!there) {
			// Only x is set. A late actor stays on the row it had reached.
			r.x = x;
		}
		// The moves are zeroed first, so the stop does not carry the walk's last step.
		r.Xmove = r.Ymove = 0;
		r.SetRoleState(Role.ROLE_STOP);
		return true;
	}

	/** Walks an actor off the map past x; it is gone once there. */
	private boolean leave(Role r, int x) {
		if (walkTo(r, x, r.y)) {
			// The state is set directly, not through SetRoleState.
			r.state = Role.ROLE_HIDE;
			return true;
		}
		return false;
	}

	/** The player stands in the exit strip at the map's right edge. */
	private boolean isAtExit() {
		short[] area = canvas.map.NextRankArea;
		// Only the right edge is tested in x. y must lie from area[1] to area[1]+area[3], both
		// ends included.
		return MainRole.x + MainRole.w >= area[0] && MainRole.y >= area[1]
				&& MainRole.y <= area[1] + area[3];
	}

	/**
	 * Passes to the next stage: the rank goes up, the region it starts is opened on the stage
	 * select, and the pass transition runs, which loads it.
	 */
	void nextRank() {
		gameRank++;
		// k starts at 1, so region 0 is never opened here. For example, passing stage 5 makes
		// gameRank 6, which sets RankState[1].
		for (int k = 1; k < REGION_START.length; k++) {
			if (gameRank == REGION_START[k]) {
				canvas.RankState[k] = 1;
			}
		}
		canvas.fangkuaiguoduIndex = 0;
		GCanvas.setST(GCanvas.ST_PASSEFT);
	}

	/** Queues the scene and the HUD; the map's floor is painted at once. */
	public void DrawGame(Graphics g) {
		canvas.map.DrawMap(g);
		// The red flash shows on two frames of every four while RedBgShine counts down.
		if (RedBgShine % 4 >= 2) {
			Tools.addObject(Tools.TYPE_RECT, Tools.setOffX, Tools.setOffY, GCanvas.SCREEN_WIDTH, GCanvas.SCREEN_HEIGHT, true,
					Graphics.TOP | Graphics.LEFT, 0xa00000, 0);
		}
		// The bound check keeps HINT_ARROW from being read with -1, the value for no hint.
		if (showKeyTime > 0 && ShowKeyDir >= 0 && ShowKeyDir < 4) {
			Tools.addObject(Tools.TYPE_STRING, HINT_ARROW[ShowKeyDir], MainRole.x + MainRole.w / 2, MainRole.y - MainRole.h - 4,
					Graphics.BOTTOM | Graphics.HCENTER, showAttackKey == 1 ? 0xffff00 : 0xff4040, 1000);
		}
		MainRole.DrawEnemy(g);
		MainRole.DrawRole(g);
		drawHud();
		if (hasScript() && talkLen > 0) {
			drawTalk();
		}
	}

	/**
	 * The line of the current step, typed out a character a frame in rows of 12, in a box over
	 * the lower part of the stage; the enemy's lines are in red.
	 */
	private void drawTalk() {
		int x = Tools.setOffX, y = Tools.setOffY + 132;
		// Rows of 12 round up. 13 characters make 2 rows, and the box is 8+2*16 = 40 px high.
		int rows = (talkLen + 11) / 12;
		Tools.addObject(Tools.TYPE_RECT, x + 2, y, 172, 8 + rows * 16, true, Graphics.TOP | Graphics.LEFT, 0x0058B8, 2000);
		Tools.addObject(Tools.TYPE_RECT, x + 4, y + 2, 168, 4 + rows * 16, true, Graphics.TOP | Graphics.LEFT, 0x080808,
				2000);
		int color = nowEvent == EVENT_ENEMY_TALK ? GCanvas.getColor('B') : 0xffffff;
		// The typing starts again from 0 at each step, and stops at the full line.
		talkShown = Math.min(talkShown + 1, talkLen);
		for (int i = 0; i < talkShown; i++) {
			// 12 characters of 14 px make 168 px, the inner box's width.
			Tools.addObject(Tools.TYPE_STRING, talk[i], x + 8 + 14 * (i % 12), y + 4 + 16 * (i / 12),
					Graphics.TOP | Graphics.LEFT, color, 2001);
		}
		// The OK prompt blinks, shown on 2 frames of 4, and only on talk steps that hold the
		// player.
		if (EventCtrl && (nowEvent == EVENT_TALK || nowEvent == EVENT_ENEMY_TALK) && GCanvas.gameTime % 4 < 2) {
			Tools.addObject(Tools.TYPE_STRING, "OK", x + 170, y + 6 + rows * 16, Graphics.BOTTOM | Graphics.RIGHT, 0xC6F039,
					2001);
		}
	}

	/** The HUD in the black bars that Map.DrawMap leaves at the top and the bottom. */
	private void drawHud() {
		int x = Tools.setOffX, y = Tools.setOffY;
		Tools.addObject(Tools.TYPE_STRING, "Lv" + MainRole.level, x + 4, y + 4, Graphics.TOP | Graphics.LEFT, 0xffffff, 501);
		drawBar(x + 40, y + 6, MainRole.hp, temphp, MainRole.maxhp, 0xe02020);
		drawBar(x + 40, y + 16, MainRole.rage, temprage, MainRole.maxrage, 0x2060e0);
		Tools.addObject(Tools.TYPE_STRING, "药" + xuepingNum + " 怒" + lanpingNum + " 积分" + Jifen, x + 4, y + 26,
				Graphics.TOP | Graphics.LEFT, 0xffffff, 501);
		if (RoleIsDrive) {
			Tools.addObject(Tools.TYPE_STRING, "战车" + Role.DfqMotoNaiJiu, x + 4, y + 192, Graphics.TOP | Graphics.LEFT,
					0xffffff, 501);
		} else {
			Tools.addObject(Tools.TYPE_STRING, "武器" + RoleWeaponID + " 耐久"
					+ (RoleWeaponID == 0 ? "无限" : String.valueOf(Role.DaoNaiJiu[RoleWeaponID])), x + 4, y + 192,
					Graphics.TOP | Graphics.LEFT, 0xffffff, 501);
		}
		if (comboNumber > 1) {
			Tools.addObject(Tools.TYPE_STRING, comboNumber + "连击", x + 172, y + 192, Graphics.TOP | Graphics.RIGHT, 0xffff00,
					501);
		}
		Tools.addObject(Tools.TYPE_STRING, "菜单", x + 2, y + 218, Graphics.BOTTOM | Graphics.LEFT, 0xFFF8A9, 501);
		Tools.addObject(Tools.TYPE_STRING, "属性", x + 174, y + 218, Graphics.BOTTOM | Graphics.RIGHT, 0xFFF8A9, 501);
	}

	/** A bar of 130 px: value in colour, the trail above it in white, on a dark ground. */
	private static void drawBar(int x, int y, int value, int trail, int max, int color) {
		int full = 130;
		// A max of 0 would divide by zero, so it is raised to 1.
		max = Math.max(1, max);
		Tools.addObject(Tools.TYPE_RECT, x, y, full, 6, true, Graphics.TOP | Graphics.LEFT, 0x303030, 501);
		// Both lengths are held to 0..130, so negative HP draws an empty bar.
		Tools.addObject(Tools.TYPE_RECT, x, y, full * Math.max(0, Math.min(trail, max)) / max, 6, true,
				Graphics.TOP | Graphics.LEFT, 0xffffff, 502);
		Tools.addObject(Tools.TYPE_RECT, x, y, full * Math.max(0, Math.min(value, max)) / max, 6, true,
				Graphics.TOP | Graphics.LEFT, color, 503);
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
		// The soft keys act even while a script step holds the player.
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
		// Directions are marked held before this return. A key pressed during talk therefore walks
		// the player once control comes back.
		if (EventCtrl) {
			// A line of talk goes on with OK only.
			if (key == GCanvas.KEY_OK && (nowEvent == EVENT_TALK || nowEvent == EVENT_ENEMY_TALK)) {
				nextEvent();
			}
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
			// 1, 2 and 3 are the war-car, the weapon stand and the save rock. Any other value
			// attacks.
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
		// ROLE_ATTACK is in the list, so a skill can cut a swing short.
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
					// If setST cleared isTiShiNuqi1, this copy is 0 too, so the offer is tried
					// again next time.
					isTiShiNuqi = isTiShiNuqi1;
				}
				return;
			}
			// For example, rage 30 and cost 40: the potion fills rage to maxrage, and then 40 is
			// taken.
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
		// The key has to match the arrow on show, and the player must be free to act.
		if (showKeyTime <= 0 || ShowKeyDir < 0 || ShowKeyDir > 3 || HINT_KEY[ShowKeyDir] != key || !canAct()) {
			return;
		}
		if (showAttackKey == 1) {
			// The whirlwind from a hint costs no rage.
			MainRole.SetRoleState(Role.ROLE_WHIRLWIND);
		} else {
			// Without 80 rage the hint stays up, so it can be tried again before it runs out.
			if (MainRole.rage < RAGE_BIGSTAB) {
				return;
			}
			MainRole.rage -= RAGE_BIGSTAB;
			MainRole.SetRoleState(Role.ROLE_BIGSTAB);
		}
		// Tutorial step 6 reads this flag. RunGame clears it once the move ends.
		comBoSuccess = 1;
		showAttackKey = 0;
		ShowKeyDir = -1;
		showKeyTime = 0;
	}

	/** Key 7: mounts or leaves the war-car when it is bought and not worn out, else offers it. */
	private void warCar() {
		// A worn-out car is offered again, even if it was bought.
		if (!Message.pay3 || Role.DfqMotoNaiJiu <= 0) {
			GCanvas.setST(GCanvas.ST_BUYCHE);
		} else if (!RoleIsDrive) {
			// Mounting happens only from standing or running, so a key 7 pressed mid-swing is
			// ignored.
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
		// Opposite keys held together cancel out, so left and right give an Xmove of 0.
		MainRole.Xmove = (short) ((rightHeld ? step : 0) - (leftHeld ? step : 0));
		MainRole.Ymove = (short) ((downHeld ? step : 0) - (upHeld ? step : 0));
		// With only up or down held, the facing is kept.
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
			// A new chain starts with no queued swing, and its first hit can wear the blade.
			attackAgain = false;
			Role.NaiJiuDown = false;
			MainRole.SetRoleState(Role.ROLE_ATTACK);
		} else if (MainRole.state == Role.ROLE_ATTACK) {
			attackAgain = true;
		}
	}

	/** Releases the stage; what writeDB reads afterwards stays as it is. */
	public void freeGameData() {
		// An empty array, not null, so loops over GameEnemy.length still work between stages.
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
		// An empty array, not null, so talk.length stays valid.
		talk = new String[0];
		talkLen = 0;
		releaseKeys();
	}

	private void releaseKeys() {
		upHeld = downHeld = leftHeld = rightHeld = false;
		attackAgain = false;
	}

	/** Splits s into one-character strings for the typewriter text. */
	public void getChangeString(String s) {
		// An empty line gives talkLen 0, and drawTalk then shows no box.
		talkLen = s.length();
		talk = new String[talkLen];
		for (int i = 0; i < talkLen; i++) {
			talk[i] = s.substring(i, i + 1);
		}
	}

	/**
	 * The end of a swing: the chain goes on if OK came again, else the player stands. Either way
	 * the next swing that lands wears the blade again.
	 */
	public void keyEnterFree() {
		Role.NaiJiuDown = false;
		// The queued swing is spent. The player stays in ROLE_ATTACK for the next one.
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
		// Each hit gives the combo its full COMBO_TIME again.
		comboTime = COMBO_TIME;
		// Tutorial steps 4 and 6 count these hits.
		eventHits++;
	}

	/** The ground shadow of a ninja that is still dropping in. */
	public void drawShadow(int x, int y, int drawLevel) {
		Tools.addObject(Tools.IMG_SHADOW, x, y, Graphics.BOTTOM | Graphics.HCENTER, Tools.TRANS_NONE, drawLevel);
	}
}
