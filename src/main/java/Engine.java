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

	public boolean InitGame(int step) {
		return true;
	}

	public void RunGame(Graphics g) {
	}

	public void DrawGame(Graphics g) {
	}

	public void Keypress_Engine(int keyCode) {
	}

	public void KeyRelease_Engine(int keyCode) {
	}

	public void freeGameData() {
	}

	public void freeframetalk() {
	}

	/** Splits s into one-character strings for the typewriter text. */
	public void getChangeString(String s) {
		talkLen = s.length();
		talk = new String[talkLen];
		for (int i = 0; i < talkLen; i++) {
			talk[i] = s.substring(i, i + 1);
		}
	}

	public void keyEnterFree() {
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
