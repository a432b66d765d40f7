/*
 * Provides the game's shared drawing helpers for a 176 by 220 screen: a lazy image cache keyed by
 * position in FILESNAME, a deferred draw queue, and number, text, sprite-frame, trigonometry and
 * hit-test utilities. Callers queue primitives, strings and image regions through the addObject
 * overloads, either directly or through drawnum, the DrawFrame methods and DrawString_GB. These
 * overloads cull off-screen items with isDraw and store their fields in parallel arrays at
 * curIndex. Once per frame, drawAll sorts the queued slots by draw level and renders each with
 * drawMe, which turns world positions into screen positions by subtracting setOffX and setOffY.
 * drawMe hands images to drawClipImage or zoomin. All state is static, so every caller shares the
 * queue and the caches.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Tools {

	/**
	 * Camera offset: isDraw and drawMe subtract these from every queued x and y, so queued
	 * positions are world positions rather than screen positions.
	 */
	static int setOffX,setOffY;
	/**
	 * Shared generator behind NextInt.
	 */
	public static Random rnd = new Random();

	/**
	 * HCENTER | BOTTOM (1 | 32 = 33); drawMe lowers strings drawn with this anchor by half the
	 * text height.
	 */
	public final static int CENTER = Graphics.HCENTER | Graphics.BOTTOM;
	public final static int ROLE_LAYER = 20;
	public final static int MAP_LAYER = 5;
	public final static int UI_LAYER = 3000;
	public final static int L_INFO = 21;
	public final static int MAP_START = 1000;
	
	/**
	 * Reads a byte as unsigned: -1 becomes 256 - 1 = 255, while 0 to 127 pass through. DrawFrame_A
	 * uses it so clip coordinates can go above 127.
	 */
	public static int bToi(byte data)
	{
		int num = data;
		if(data < 0)
		{
			num = 256 + data;
		}
		return num;
	}
	/**
	 * Image names in load order, each loaded from /images/<name>.png. The position of each name is
	 * its image index, so the IMG_ constants below must keep the same order, and inserting a name
	 * here shifts every later constant.
	 */
	public static final String[] FILESNAME = { //图片文件名
		"0",
		"1",
		"2",
		"3",
		"4",
		"5",
		"6",
		"7",
		"8",
		"9",
		"10",
		"11",
		"baoqi",
		"bg_0",
		"bg_0_yun",
		"bg_1",
		"bg_2",
		"bigboltdog",
		"bignumber",
		"bloodeft",
		"boar",
		"boltdog",
		"boss",
		"bossboomeft",
		"cannon",
		"cattle",
		"code",
		"code1",
		"combo",
		"combo1",
		"cp",
		"darkwarrior",
		"dart",
		"deck01",
		"deck02",
		"deck03",
		"deck04",
		"deck05",
		"deck06",
		"deck07",
		"deck08",
		"deck09",
		"deck10",
		"deck11",
		"deck12",
		"deck13",
		"deck14",
		"deck15",
		"deck16",
		"deck17",
		"deck18",
		"deck19",
		"deck20",
		"deck21",
		"deck22",
		"deck23",
		"deck_01",
		"deck_14",
		"deck_18",
		"deck_35",
		"deck_36",
		"deck_37",
		"deck_38",
		"deck_xj",
		"dfq",
		"dfq_a",
		"dfq_b",
		"dfq_c",
		"dfq_d",
		"dfq_moto",
		"drive_eff",
		"eft0",
		"eft1",
		"eft_baozha",
		"face",
		"fogeft",
		"fuhuostr",
		"game_bg",
		"gold",
		"gold1",
		"hiteff",
		"hiteft",
		"key",
		"key1",
		"laoshu",
		"light",
		"litternumber",
		"lock",
		"lvlupchar",
		"lvlupchar1",
		"lvlupeft",
		"menubg",
		"menubg1",
		"menubg2",
		"menubg3",
		"menubg4",
		"menubg5",
		"menustr",
		"midnunber",
		"moto_att",
		"num",
		"nv1",
		"rankbg_0",
		"rankbg_1",
		"rankbg_2",
		"renzhe",
		"renzhe_3",
		"rolehead",
		"shadow",
		"shan1",
		"shan2",
		"shinescreen",
		"shoteft",
		"sound",
		"sound_off",
		"sp",
		"swordeft",
		"ui_0",
		"ui_1",
		"ui_10",
		"ui_11",
		"ui_12",
		"ui_14_1",
		"ui_16",
		"ui_17",
		"ui_18",
		"ui_19",
		"ui_2",
		"ui_20",
		"ui_21",
		"ui_22",
		"ui_23",
		"ui_24",
		"ui_25",
		"ui_3",
		"ui_4",
		"ui_5",
		"ui_6",
		"ui_7",
		"ui_8",
		"ui_9",
		"word1",
		"word2",
		"word3",
		"more_0",
		"more_1",
		"more_2",
		"more_3",
		"more_4",
		"more_5",
		"mawei",
		"aier",
		"gangke",
		"p1",
	};
	/**
	 * Position of each FILESNAME entry, as passed to getImage and the image addObject overloads.
	 */
	public final static short IMG_0 = 0;
	public final static short IMG_1 = 1;
	public final static short IMG_2 = 2;
	public final static short IMG_3 = 3;
	public final static short IMG_4 = 4;
	public final static short IMG_5 = 5;
	public final static short IMG_6 = 6;
	public final static short IMG_7 = 7;
	public final static short IMG_8 = 8;
	public final static short IMG_9 = 9;
	public final static short IMG_10 = 10;
	public final static short IMG_11 = 11;
	public final static short IMG_BAOQI = 12;
	public final static short IMG_BG_0 = 13;
	public final static short IMG_BG_0_YUN = 14;
	public final static short IMG_BG_1 = 15;
	public final static short IMG_BG_2 = 16;
	public final static short IMG_BIGBOLTDOG = 17;
	public final static short IMG_BIGNUMBER = 18;
	public final static short IMG_BLOODEFT = 19;
	public final static short IMG_BOAR = 20;
	public final static short IMG_BOLTDOG = 21;
	public final static short IMG_BOSS = 22;
	public final static short IMG_BOSSBOOMEFT = 23;
	public final static short IMG_CANNON = 24;
	public final static short IMG_CATTLE = 25;
	public final static short IMG_CODE = 26;
	public final static short IMG_CODE1 = 27;
	public final static short IMG_COMBO = 28;
	public final static short IMG_COMBO1 = 29;
	public final static short IMG_CP = 30;
	public final static short IMG_DARKWARRIOR = 31;
	public final static short IMG_DART = 32;
	public final static short IMG_DECK01 = 33;
	public final static short IMG_DECK02 = 34;
	public final static short IMG_DECK03 = 35;
	public final static short IMG_DECK04 = 36;
	public final static short IMG_DECK05 = 37;
	public final static short IMG_DECK06 = 38;
	public final static short IMG_DECK07 = 39;
	public final static short IMG_DECK08 = 40;
	public final static short IMG_DECK09 = 41;
	public final static short IMG_DECK10 = 42;
	public final static short IMG_DECK11 = 43;
	public final static short IMG_DECK12 = 44;
	public final static short IMG_DECK13 = 45;
	public final static short IMG_DECK14 = 46;
	public final static short IMG_DECK15 = 47;
	public final static short IMG_DECK16 = 48;
	public final static short IMG_DECK17 = 49;
	public final static short IMG_DECK18 = 50;
	public final static short IMG_DECK19 = 51;
	public final static short IMG_DECK20 = 52;
	public final static short IMG_DECK21 = 53;
	public final static short IMG_DECK22 = 54;
	public final static short IMG_DECK23 = 55;
	public final static short IMG_DECK_01 = 56;
	public final static short IMG_DECK_14 = 57;
	public final static short IMG_DECK_18 = 58;
	public final static short IMG_DECK_35 = 59;
	public final static short IMG_DECK_36 = 60;
	public final static short IMG_DECK_37 = 61;
	public final static short IMG_DECK_38 = 62;
	public final static short IMG_DECK_XJ = 63;
	public final static short IMG_DFQ = 64;
	public final static short IMG_DFQ_A = 65;
	public final static short IMG_DFQ_B = 66;
	public final static short IMG_DFQ_C = 67;
	public final static short IMG_DFQ_D = 68;
	public final static short IMG_DFQ_MOTO = 69;
	public final static short IMG_DRIVE_EFF = 70;
	public final static short IMG_EFT0 = 71;
	public final static short IMG_EFT1 = 72;
	public final static short IMG_EFT_BAOZHA = 73;
	public final static short IMG_FACE = 74;
	public final static short IMG_FOGEFT = 75;
	public final static short IMG_FUHUOSTR = 76;
	public final static short IMG_GAME_BG = 77;
	public final static short IMG_GOLD = 78;
	public final static short IMG_GOLD1 = 79;
	public final static short IMG_HITEFF = 80;
	public final static short IMG_HITEFT = 81;
	public final static short IMG_KEY = 82;
	public final static short IMG_KEY1 = 83;
	public final static short IMG_LAOSHU = 84;
	public final static short IMG_LIGHT = 85;
	public final static short IMG_LITTERNUMBER = 86;
	public final static short IMG_LOCK = 87;
	public final static short IMG_LVLUPCHAR = 88;
	public final static short IMG_LVLUPCHAR1 = 89;
	public final static short IMG_LVLUPEFT = 90;
	public final static short IMG_MENUBG = 91;
	public final static short IMG_MENUBG1 = 92;
	public final static short IMG_MENUBG2 = 93;
	public final static short IMG_MENUBG3 = 94;
	public final static short IMG_MENUBG4 = 95;
	public final static short IMG_MENUBG5 = 96;
	public final static short IMG_MENUSTR = 97;
	public final static short IMG_MIDNUNBER = 98;
	public final static short IMG_MOTO_ATT = 99;
	public final static short IMG_NUM = 100;
	public final static short IMG_NV1 = 101;
	public final static short IMG_RANKBG_0 = 102;
	public final static short IMG_RANKBG_1 = 103;
	public final static short IMG_RANKBG_2 = 104;
	public final static short IMG_RENZHE = 105;
	public final static short IMG_RENZHE_3 = 106;
	public final static short IMG_ROLEHEAD = 107;
	public final static short IMG_SHADOW = 108;
	public final static short IMG_SHAN1 = 109;
	public final static short IMG_SHAN2 = 110;
	public final static short IMG_SHINESCREEN = 111;
	public final static short IMG_SHOTEFT = 112;
	public final static short IMG_SOUND = 113;
	public final static short IMG_SOUND_OFF = 114;
	public final static short IMG_SP = 115;
	public final static short IMG_SWORDEFT = 116;
	public final static short IMG_UI_0 = 117;
	public final static short IMG_UI_1 = 118;
	public final static short IMG_UI_10 = 119;
	public final static short IMG_UI_11 = 120;
	public final static short IMG_UI_12 = 121;
	public final static short IMG_UI_14_1 = 122;
	public final static short IMG_UI_16 = 123;
	public final static short IMG_UI_17 = 124;
	public final static short IMG_UI_18 = 125;
	public final static short IMG_UI_19 = 126;
	public final static short IMG_UI_2 = 127;
	public final static short IMG_UI_20 = 128;
	public final static short IMG_UI_21 = 129;
	public final static short IMG_UI_22 = 130;
	public final static short IMG_UI_23 = 131;
	public final static short IMG_UI_24 = 132;
	public final static short IMG_UI_25 = 133;
	public final static short IMG_UI_3 = 134;
	public final static short IMG_UI_4 = 135;
	public final static short IMG_UI_5 = 136;
	public final static short IMG_UI_6 = 137;
	public final static short IMG_UI_7 = 138;
	public final static short IMG_UI_8 = 139;
	public final static short IMG_UI_9 = 140;
	public final static short IMG_WORD1 = 141;
	public final static short IMG_WORD2 = 142;
	public final static short IMG_WORD3 = 143;
	public final static short IMG_MORE_0 = 144;
	public final static short IMG_MORE_1 = 145;
	public final static short IMG_MORE_2 = 146;
	public final static short IMG_MORE_3 = 147;
	public final static short IMG_MORE_4 = 148;
	public final static short IMG_MORE_5 = 149;
	public final static short IMG_MAWEI = 150;
	public final static short IMG_AIER = 151;
	public final static short IMG_GANGKE = 152;
	public final static short IMG_P1 = 153;
	/**
	 * TOP is Graphics.TOP | LEFT (16 | 4) and BOTTOM is Graphics.BOTTOM | LEFT (32 | 4); isDraw
	 * culls only these two anchors.
	 */
	public final static int TOP = 20;
	public final static int BOTTOM = 36;

	/**
	 * Loaded images, null until getImage first asks for that index or after removeImage clears it.
	 */
	private static Image[] imgs = new Image[FILESNAME.length];
	private static Image[] buff = new Image[FILESNAME.length];
	/**
	 * Ten groups of map images, filled by createImage(String[], int) and read by
	 * getImageFromGroup.
	 */
	private static Image[][] imgGroup = new Image[10][];

	/**
	 * Flip codes: bit 0 mirrors left to right and bit 1 top to bottom, so 3 is both, a half turn.
	 * Mirroring a frame toggles bit 0 with ^ 1.
	 */
	public final static byte TRANS_NONE = 0;
	public final static byte TRANS_HORIZONTAL = 1;
	public final static byte TRANS_VERTICAL = 2;
	public final static byte TRANS_CENTER = 3;

	/**
	 * Kinds of queued object that drawMe switches on. rw and rh mean the corner arc size for
	 * TYPE_ROUND_RECT but the start and arc angles for TYPE_ARC.
	 */
	public final static byte TYPE_ROUND_RECT = 0;
	public final static byte TYPE_RECT = 1;
	public final static byte TYPE_ARC = 2;
	public final static byte TYPE_LINE = 3;
	public final static byte TYPE_STRING = 4;
	public final static byte TYPE_IMG = 5;
	public final static byte TYPE_ZOOMIMG = 6;
	public final static byte TYPE_T_LINE = 7;
	public final static byte TYPE_CLIP = 99;

	/**
	 * Loads the image on first request and keeps it. A failed load stores null, so the next call
	 * tries the file again.
	 */
	public static Image getImage(int index) {
		Image img = imgs[index];
		if (img == null) {
			imgs[index] = createImage(FILESNAME[index]);
			img = imgs[index];
		}

		return img;
	}

	/**
	 * Returns a left-right mirrored copy of the whole image.
	 */
	public static Image getHorizontalImage(Image img) {
		Image image = Image.createImage(img, 0, 0, img.getWidth(), img
				.getHeight(), Sprite.TRANS_MIRROR);
		return image;
	}

	/**
	 * Sprite.TRANS_MIRROR_ROT180 mirrors and then turns half a circle, which comes out as a
	 * top-bottom flip.
	 */
	public static Image getVerticalImage(Image img) {
		Image image = Image.createImage(img, 0, 0, img.getWidth(), img
				.getHeight(), Sprite.TRANS_MIRROR_ROT180);
		return image;
	}

	/**
	 * Returns a copy turned 180 degrees, the same as flipping both ways.
	 */
	public static Image getCenterImage(Image img) {
		Image image = Image.createImage(img, 0, 0, img.getWidth(), img
				.getHeight(), Sprite.TRANS_ROT180);
		return image;
	}

	/**
	 * trans takes a TRANS_ code; any value outside the four cases returns the cached image
	 * unchanged.
	 */
	public static Image getImage(int index, int trans) {
		Image img = getImage(index);
		// The transformed copy is made on each call, and imgs keeps the untransformed image. When
		// loading failed, null is returned whatever trans asks for.
		if (img != null) {
			switch (trans) {
			case TRANS_NONE:
				return img;
			case TRANS_HORIZONTAL:
				img = getHorizontalImage(img);
				break;
			case TRANS_VERTICAL:
				img = getVerticalImage(img);
				break;
			case TRANS_CENTER:
				img = getCenterImage(img);
				break;
			}
		}
		return img;
	}

	/**
	 * Decodes index as group * 1000 + item, so 1005 reads item 5 of group 1. The group must have
	 * been filled by createImage(String[], int) first.
	 */
	public static Image getImageFromGroup(int index) {
		int group = index / 1000;
		int i = index % 1000;
		return imgGroup[group][i];
	}

	/**
	 * Replaces group startIndex with one image per name loaded from /images/map/, and a file that
	 * fails to load leaves its slot null. The method returns null, so callers read the images
	 * through getImageFromGroup.
	 */
	public static Image[] createImage(String[] indexs, int startIndex) {
		imgGroup[startIndex] = null;
		imgGroup[startIndex] = new Image[indexs.length];
		for (int i = 0; i < indexs.length; i++) {
			try {
				imgGroup[startIndex][i] = Image.createImage("/images/map/"
						+ indexs[i] + ".png");
			} catch (IOException ex) {

			}
		}
		return null;
	}

	/**
	 * Blank mutable image of the given size, for off-screen drawing.
	 */
	public static Image createBuff(int w, int h) {
		return Image.createImage(w, h);
	}

	/**
	 * Loads /images/<imgName>.png. On any exception it prints the name and stack trace and returns
	 * null instead of throwing.
	 */
	public static Image createImage(String imgName) {
		try {
			return Image.createImage("/images/" + imgName + ".png");
		} catch (Exception e) {
			System.out.println("imgName=" + imgName);
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Drops the cached image so the next getImage reloads it from file.
	 */
	public static void removeImage(int index) {
		imgs[index] = null;
	}

	/**
	 * Clears every cached FILESNAME image and map group 1; other groups and the pixel cache in
	 * ImageRGB are kept.
	 */
	public static void removeAllImage() {
		for (int i = 0; i < imgs.length; i++) {
			removeImage(i);
		}
		imgGroup[1] = null;
	}

	/**
	 * Queues a string without culling; only str, type, position, anchor, colour and level are
	 * written.
	 */
	public static void addObject(byte type, String str, int x, int y,
			int anchor, int color, int drawLevel) {
		Tools.str[curIndex] = str;
		Tools.type[curIndex] = type;
		Tools.x[curIndex] = (short) x;
		Tools.y[curIndex] = (short) y;
		Tools.anchor[curIndex] = anchor;
		Tools.color[curIndex] = color;
		Tools.drawLevel[curIndex] = (short) drawLevel;
		setIndex();
	}

	/**
	 * Queues a shape whose corner or angle values are in rw and rh, and skips it when isDraw finds
	 * it off screen. Coordinates are stored as short, so world positions must stay within -32768
	 * to 32767.
	 */
	public static void addObject(byte type, int x, int y, int w, int h, int rw,
			int rh, boolean isFill, int anchor, int color, int drawLevel) {
		if (!isDraw(x, y, w, h, anchor)) {
			return;
		}
		Tools.type[curIndex] = type;
		Tools.x[curIndex] = (short) x;
		Tools.y[curIndex] = (short) y;
		Tools.w[curIndex] = (short) w;
		Tools.h[curIndex] = (short) h;
		Tools.rw[curIndex] = (short) rw;
		Tools.rh[curIndex] = (short) rh;
		Tools.isFill[curIndex] = isFill;
		Tools.anchor[curIndex] = anchor;
		Tools.color[curIndex] = color;
		Tools.drawLevel[curIndex] = (short) drawLevel;
		setIndex();
	}

	/**
	 * Queues a scaled image for TYPE_ZOOMIMG. The zoom percentage is kept in clipX, so 150 means
	 * one and a half times. drawMe reads imgIndex back with & 0xff, which covers indices up to
	 * 255. There is no culling.
	 */
	public static void addObject(byte type, byte imgIndex, int x, int y,
			int zoom, int anchor, byte trans, int drawLevel) {
		Tools.imgIndex[curIndex] = imgIndex;
		Tools.x[curIndex] = (short) x;
		Tools.y[curIndex] = (short) y;
		Tools.clipX[curIndex] = (short) zoom;
		Tools.anchor[curIndex] = anchor;
		Tools.trans[curIndex] = trans;
		Tools.drawLevel[curIndex] = (short) drawLevel;
		Tools.type[curIndex] = type;
		setIndex();
	}

	/**
	 * Culled by isDraw treating w and h as a size. For TYPE_LINE, drawMe uses the same w and h as
	 * the end point.
	 */
	public static void addObject(byte type, int x, int y, int w, int h,
			int anchor, int color, int drawLevel) {
		if (!isDraw(x, y, w, h, anchor)) {
			return;
		}
		Tools.type[curIndex] = type;
		Tools.x[curIndex] = (short) x;
		Tools.y[curIndex] = (short) y;
		Tools.w[curIndex] = (short) w;
		Tools.h[curIndex] = (short) h;
		Tools.anchor[curIndex] = anchor;
		Tools.color[curIndex] = color;
		Tools.drawLevel[curIndex] = (short) drawLevel;
		setIndex();
	}

	/**
	 * Same fields plus the fill flag, but queued without isDraw culling.
	 */
	public static void addObject(byte type, int x, int y, int w, int h,
			boolean isFill, int anchor, int color, int drawLevel) {
		Tools.type[curIndex] = type;
		Tools.x[curIndex] = (short) x;
		Tools.y[curIndex] = (short) y;
		Tools.w[curIndex] = (short) w;
		Tools.h[curIndex] = (short) h;
		Tools.anchor[curIndex] = anchor;
		Tools.color[curIndex] = color;
		Tools.isFill[curIndex] = isFill;
		Tools.drawLevel[curIndex] = (short) drawLevel;
		setIndex();
	}

	/**
	 * Queues a whole image with a clip covering the full bitmap. getImage loads it now if needed,
	 * so a missing file makes getWidth throw a NullPointerException.
	 */
	public static void addObject(int imgIndex, int x, int y, int anchor,
			byte trans, int drawLevel) {
		if (!isDraw(x, y, getImage(imgIndex).getWidth(), getImage(imgIndex)
				.getHeight(), anchor)) {
			return;
		}
		Tools.imgIndex[curIndex] = (short) imgIndex;
		Tools.x[curIndex] = (short) x;
		Tools.y[curIndex] = (short) y;
		Tools.clipX[curIndex] = 0;
		Tools.clipY[curIndex] = 0;
		Tools.clipW[curIndex] = (short) getImage(imgIndex).getWidth();
		Tools.clipH[curIndex] = (short) getImage(imgIndex).getHeight();
		Tools.anchor[curIndex] = anchor;
		Tools.trans[curIndex] = trans;
		Tools.drawLevel[curIndex] = (short) drawLevel;
		type[curIndex] = TYPE_IMG;
		setIndex();
	}

	/**
	 * Queues the clipW by clipH region at clipX, clipY of an image. The box passed to isDraw is
	 * the region size, not the whole image.
	 */
	public static void addObject(int imgIndex, int x, int y, int clipX,
			int clipY, int clipW, int clipH, int anchor, byte trans,
			int drawLevel) {
		if (!isDraw(x, y, clipW, clipH, anchor)) {
			return;
		}
		Tools.imgIndex[curIndex] = (short) imgIndex;
		Tools.x[curIndex] = (short) x;
		Tools.y[curIndex] = (short) y;
		Tools.clipX[curIndex] = (short) clipX;
		Tools.clipY[curIndex] = (short) clipY;
		Tools.clipW[curIndex] = (short) clipW;
		Tools.clipH[curIndex] = (short) clipH;
		Tools.anchor[curIndex] = anchor;
		Tools.trans[curIndex] = trans;
		Tools.drawLevel[curIndex] = (short) drawLevel;
		type[curIndex] = TYPE_IMG;
		setIndex();
	}

	/**
	 * Clip arrays hold x, y, w and h in that order. This byte version reads them signed, so values
	 * above 127 need the short or int versions.
	 */
	public static void addObject(int imgIndex, int x, int y, byte[] clip,
			int anchor, byte trans, int drawLevel) {
		if (!isDraw(x, y, clip[2], clip[3], anchor)) {
			return;
		}
		Tools.imgIndex[curIndex] = (short) imgIndex;
		Tools.x[curIndex] = (short) x;
		Tools.y[curIndex] = (short) y;
		Tools.clipX[curIndex] = clip[0];
		Tools.clipY[curIndex] = clip[1];
		Tools.clipW[curIndex] = clip[2];
		Tools.clipH[curIndex] = clip[3];
		Tools.anchor[curIndex] = anchor;
		Tools.trans[curIndex] = trans;
		Tools.drawLevel[curIndex] = (short) drawLevel;
		type[curIndex] = TYPE_IMG;
		setIndex();
	}

	/**
	 * Same as the byte form, with short clip values.
	 */
	public static void addObject(int imgIndex, int x, int y, short[] clip,
			int anchor, byte trans, int drawLevel) {
		if (!isDraw(x, y, clip[2], clip[3], anchor)) {
			return;
		}
		Tools.imgIndex[curIndex] = (short) imgIndex;
		Tools.x[curIndex] = (short) x;
		Tools.y[curIndex] = (short) y;
		Tools.clipX[curIndex] = clip[0];
		Tools.clipY[curIndex] = clip[1];
		Tools.clipW[curIndex] = clip[2];
		Tools.clipH[curIndex] = clip[3];
		Tools.anchor[curIndex] = anchor;
		Tools.trans[curIndex] = trans;
		Tools.drawLevel[curIndex] = (short) drawLevel;
		type[curIndex] = TYPE_IMG;
		setIndex();
	}
	/**
	 * Int clip values, cast to short when stored.
	 */
	public static void addObject(int imgIndex, int x, int y, int[] clip,
			int anchor, byte trans, int drawLevel) {
		if (!isDraw(x, y, clip[2], clip[3], anchor)) {
			return;
		}
		Tools.imgIndex[curIndex] = (short) imgIndex;
		Tools.x[curIndex] = (short) x;
		Tools.y[curIndex] = (short) y;
		Tools.clipX[curIndex] = (short) clip[0];
		Tools.clipY[curIndex] = (short) clip[1];
		Tools.clipW[curIndex] = (short) clip[2];
		Tools.clipH[curIndex] = (short) clip[3];
		Tools.anchor[curIndex] = anchor;
		Tools.trans[curIndex] = trans;
		Tools.drawLevel[curIndex] = (short) drawLevel;
		type[curIndex] = TYPE_IMG;
		setIndex();
	}

	// screen is 176 x 220
	public static final boolean isDraw(int dx, int dy, int dw,int dh, int anchor) {

		// Tests visibility against the 176 by 220 screen after the camera offset. For TOP, (dx,
		// dy) is the top-left corner, so an item 30 wide at screen x -30 is fully off and
		// rejected. For BOTTOM, dy is the bottom edge, so the item shows while that edge is below
		// 0 and its top, dy - dh, is above 220. Any other anchor is always drawn.
		switch (anchor) {
		case TOP:
			if ((dx - setOffX > -dw) && (dx - setOffX < 176)
					&& (dy - setOffY > -dh) && (dy - setOffY < 220)) {
				return true;
			}
			break;
		case BOTTOM:
			if ((dx - setOffX > -dw) && (dx - setOffX < 176)
					&& (dy - setOffY > 0) && (dy - setOffY < 220 + dh)) {
				return true;
			}
			break;
		default:
			return true;
		}
		return false;
	}

	/**
	 * Rectangles are given by left x and bottom y, so each y is first moved up by its height.
	 * Touching edges count as a hit: (0,50,10,10) and (10,45,5,5) span y 40..50 and 40..45, meet
	 * at x 10, and return true.
	 */
	public static boolean hit(int x1,int y1,int w1,int h1,int x2,int y2,int w2,int h2){
		y1 -= h1;
		y2 -= h2;
		if((x1<=x2+w2)&&(x2<=x1+w1)
				&&(y1<=y2+h2)&&(y2<=y1+h1)){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Resets the clip to the full screen first, so a clip left by an image draw does not cut the
	 * text.
	 */
	public static void drawColorString(Graphics g, String string, int x, int y,
			int anchor, int color) {
		g.setClip(0, 0, 176, 220);
		g.setColor(color);
		g.drawString(string, x, y, anchor);
	}


	/**
	 * Pixel buffer for the most recent zoomed draw, reallocated on each zoomin call.
	 */
	static int TImgData[] = null;
	/**
	 * Pixel cache of up to ten images. ImageRGB holds the pixels per slot, and ImageRGBindex packs
	 * the owner index, width and height, with -1 marking a free slot.
	 */
	static int ImageRGB[][] = new int[10][];
	static int ImageRGBindex[] = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
	/**
	 * Capacity of each draw queue array below.
	 */
	public static final int MAX = 1000;

	/**
	 * Scales an image by zooma percent, sampling the nearest pixel from its cached pixels. With w
	 * 40, h 20 and zooma 150 the result is 60 by 30; output row 10 reads source row 10*100/150 =
	 * 6, and column 30 reads 30*40/60 = 20. trans 1 writes each row right to left, 2 writes rows
	 * bottom-up, and 3 does both. x is the horizontal centre, and y is the top edge for TOP or the
	 * bottom edge otherwise.
	 */
	static void zoomin(Graphics g, int index,
					   int x, int y, int zooma,
					   int anchor, int trans) {
		int[] temp = getImageRgb(index);
		int w = temp[1];
		int h = temp[2];
		int zoomb = 100;
		int newW = w * zooma / zoomb;
		int newH = h * zooma / zoomb;
		TImgData = null;
		TImgData = new int[newW * newH];
		for (int i = 0; i < newH; i++) {
			int ia = i * newW;
			// Integer division picks the source row first; multiplying by w then turns it into
			// that row's start offset.
			int ib = i * zoomb / zooma * w;
			int ic = (newH - i - 1) * newW;
			for (int j = 0; j < newW; j++) {
				switch (trans) {
				case 0:
					TImgData[ia + j] = ImageRGB[temp[0]][ib + j * w / newW];
					break;
				case 1:
					TImgData[ia + newW - 1 - j] = ImageRGB[temp[0]][ib + j * w / newW];
					break;
				case 2:
					TImgData[ic + j] = ImageRGB[temp[0]][ib + j * w / newW];
					break;
				case 3:
					TImgData[ic + newW - 1 - j] = ImageRGB[temp[0]][ib + j * w / newW];
					break;
				}
			}
		}
		// The draw only happens when the scaled size is not zero; the clip cuts off any part that
		// lies off screen.
		if (newW > 0 && newH > 0) {
			g.drawRGB(TImgData, 0, newW, x - (newW / 2), anchor == TOP ? y
					: y - newH, newW, newH, true);
		}
	}

	// cache entry: image index << 16 | width << 8 | height
	public static int[] getImageRgb(int index) {
		// Returns {slot, width, height}. The scan returns a slot whose high bits match index, or
		// else stops at the first free slot. When all ten slots are taken, j stays 0 and slot 0 is
		// overwritten.
		int j = 0;
		for (int i = 0; i < ImageRGBindex.length; i++) {
			if ((ImageRGBindex[i] >> 16) == index) {
				return new int[] { i, (ImageRGBindex[i] >> 8) & 0xff,
						ImageRGBindex[i] & 0xff };
			}
			if (ImageRGBindex[i] == -1) {
				j = i;
				i = ImageRGBindex.length;
			}
		}
		Image img = Tools.createImage(FILESNAME[index]);
		int w = img.getWidth();
		int h = img.getHeight();
		ImageRGB[j] = new int[w * h];
		img.getRGB(ImageRGB[j], 0, w, 0, 0, w, h);
		// Width and height get 8 bits each, so images must be under 256 pixels per side. Index 18
		// at 40 by 12 packs to (18 << 16) + (40 << 8) + 12 = 1189900.
		ImageRGBindex[j] = (index << 16) + (w << 8) + h;
		return new int[] { j, (ImageRGBindex[j] >> 8) & 0xff,
				ImageRGBindex[j] & 0xff };
	}
	/**
	 * Appends the filled slot to the draw list and advances curIndex round a ring of MAX slots.
	 * drawObj itself is not wrapped, so at most MAX objects may be queued between drawAll calls.
	 */
	private static void setIndex(){
		drawObj[max_obj++] = curIndex;
		if(++curIndex==MAX){
			curIndex = 0;
		}
	}
	/**
	 * Next slot to fill in the parallel arrays below; it keeps counting across frames.
	 */
	static int curIndex = 0;
	/**
	 * Slots queued this frame, in order; drawAll sorts and draws the first max_obj entries.
	 */
	public static int [] drawObj = new int[MAX];
	public static short max_obj = 0;
	/**
	 * Per-slot fields, indexed by the curIndex in effect when the object was queued. clipX doubles
	 * as the zoom percentage for TYPE_ZOOMIMG.
	 */
	static short[] clipX = new short[MAX];
	static short[] clipY = new short[MAX];
	static short[] clipW = new short[MAX];
	static short[] clipH = new short[MAX];
	static short[] x = new short[MAX];
	static short[] y = new short[MAX];
	static short[] w = new short[MAX];
	static short[] h = new short[MAX];
	static short[] rw = new short[MAX];
	static short[] rh = new short[MAX];
	static short[] drawLevel = new short[MAX];
	static short[] imgIndex = new short[MAX];
	static int[] anchor = new int[MAX];
	static byte[] trans = new byte[MAX];
	static boolean[] isFill = new boolean[MAX];
	static int[] color = new int[MAX];
	static String[] str = new String[MAX];
	static byte[] type = new byte[MAX];

	/**
	 * Draws one queued slot. Positions become screen coordinates by subtracting the camera offset.
	 * For shapes, any anchor other than TOP is taken as bottom, so y moves up by h.
	 */
	public static void drawMe(Graphics g ,int index) {
		int endx = x[index] - setOffX;
		int endy = y[index] - setOffY;
		switch (type[index]) {
		case TYPE_ROUND_RECT:
			g.setClip(0, 0, 176, 220);
			endy = anchor[index] == TOP ? endy : (endy - h[index]);
			g.setColor(color[index]);
			if (isFill[index]) {
				g.fillRoundRect(endx, endy, w[index], h[index], rw[index],
						rh[index]);
			} else {
				g.drawRoundRect(endx, endy, w[index], h[index], rw[index],
						rh[index]);
			}
			break;
		case TYPE_RECT:
			g.setClip(0, 0, 176, 220);
			endy = anchor[index] == TOP ? endy : (endy - h[index]);
			g.setColor(color[index]);
			if (isFill[index]) {
				g.fillRect(endx, endy, w[index], h[index]);
			} else {
				g.drawRect(endx, endy, w[index], h[index]);
			}
			break;
		case TYPE_ARC:
			g.setClip(0, 0, 176, 220);
			endy = anchor[index] == TOP ? endy : (endy - h[index]);
			g.setColor(color[index]);
			if (isFill[index]) {
				g.fillArc(endx, endy, w[index], h[index], rw[index], rh[index]);
			} else {
				g.drawArc(endx, endy, w[index], h[index], rw[index], rh[index]);
			}
			break;
		// Only the start point is offset; the end point in w and h is drawn as stored.
		case TYPE_LINE:
			g.setColor(color[index]);
			g.drawLine(endx, endy, w[index], h[index]);
			break;
		case TYPE_STRING:
			// Strings anchored with CENTER are lowered by half of GCanvas.strH, so y acts as their
			// vertical middle.
			drawColorString(g, str[index], endx, endy
					+ (anchor[index] == Tools.CENTER ? GCanvas.strH / 2 : 0),
					anchor[index], color[index]);
			// Clears the slot's string reference once it is drawn, so the queue does not keep it.
			str[index] = null;
			break;
		case TYPE_IMG:
			drawClipImage(g, imgIndex[index], endx, endy, clipX[index],
					clipY[index], clipW[index], clipH[index], anchor[index],
					trans[index]);
			break;
		case TYPE_ZOOMIMG:
			// The zoom addObject keeps the zoom in clipX, and takes the image index as a byte, so
			// it is read back unsigned.
			g.setClip(0, 0, 176, 220);
			zoomin(g, imgIndex[index] & 0xff, endx, endy, clipX[index], anchor[index], trans[index]);
			break;
		// Offsets the end x by setOffX but leaves the end y as stored.
		case TYPE_T_LINE:
			g.setColor(color[index]);
			g.drawLine(endx, endy, w[index]- setOffX, h[index]);
			break;

		}
	}

	/**
	 * Draws one region of an image by clipping the screen to the destination box and drawing the
	 * whole bitmap shifted so the region lands in it. When the image is flipped, the region's
	 * position inside the flipped bitmap mirrors: in a 100-pixel-wide image, clipX 10 with clipW
	 * 20 becomes 100 - (10 + 20) = 70.
	 */
	public static void drawClipImage(Graphics g, int index, int x, int y,
									 int clipX, int clipY, int clipW, int clipH, int anchor,
									 int trans) {
		Image img = Tools.getImage(index);
		int mode = -1;
		switch (trans) {
		case TRANS_NONE:
			mode = -1;
			break;
		case TRANS_HORIZONTAL:
			mode = DirectGraphics.FLIP_HORIZONTAL;
			clipX = img.getWidth() - (clipX + clipW);
			break;
		case TRANS_VERTICAL:
			mode = DirectGraphics.FLIP_VERTICAL;
			clipY = img.getHeight() - (clipY + clipH);
			break;
		case TRANS_CENTER:
			mode = DirectGraphics.ROTATE_180;
			clipX = img.getWidth() - (clipX + clipW);
			clipY = img.getHeight() - (clipY + clipH);
			break;
		}
		// Flips go through DirectGraphics from com.nokia.mid.ui, because the plain
		// Graphics.drawImage used here takes no transform.
		DirectGraphics dg = DirectUtils.getDirectGraphics(g);
		// Each anchor case sets the clip to the destination box and offsets the image by the
		// region's origin. An anchor with no case draws nothing.
		if (mode == -1) {
			switch (anchor) {
			case ANCHOR_CENTER:
				g.setClip(x - (clipW >>> 1), y - (clipH >>> 1), clipW, clipH);
				g.drawImage(img, x - clipX - (clipW >>> 1), y - clipY
								- (clipH >>> 1), Graphics.TOP | Graphics.LEFT);
				break;
			case Graphics.TOP | Graphics.LEFT:
				g.setClip(x, y, clipW, clipH);
				g.drawImage(img, x - clipX, y - clipY, Graphics.TOP
								| Graphics.LEFT);
				break;
			case Graphics.TOP | Graphics.HCENTER:
				g.setClip(x - (clipW >>> 1), y, clipW, clipH);
				g.drawImage(img, x - clipX - (clipW >>> 1), y - clipY, Graphics.TOP
								| Graphics.LEFT);
				break;
			case Graphics.TOP | Graphics.RIGHT:
				g.setClip(x - clipW, y, clipW, clipH);
				g.drawImage(img, x - clipX - clipW, y - clipY, Graphics.TOP
								| Graphics.LEFT);
				break;
			case Graphics.BOTTOM | Graphics.LEFT:
				g.setClip(x, y - clipH, clipW, clipH);
				g.drawImage(img, x - clipX, y - clipY - clipH, Graphics.TOP
								| Graphics.LEFT);
				break;
			case Graphics.BOTTOM | Graphics.HCENTER:
				g.setClip(x - (clipW >>> 1), y - clipH, clipW, clipH);
				g.drawImage(img, x - clipX - (clipW >>> 1), y - clipY - clipH,
						Graphics.TOP | Graphics.LEFT);
				break;
			case Graphics.BOTTOM | Graphics.RIGHT:
				g.setClip(x - clipW, y - clipH, clipW, clipH);
				g.drawImage(img, x - clipX - clipW, y - clipY - clipH,
						Graphics.TOP | Graphics.LEFT);
				break;
			}
		} else {
			switch (anchor) {
			case ANCHOR_CENTER:
				g.setClip(x - (clipW >>> 1), y - (clipH >>> 1), clipW, clipH);
				dg.drawImage(img, x - clipX - (clipW >>> 1), y - clipY
						- (clipH >>> 1), Graphics.TOP
						| Graphics.LEFT, mode);
				break;
			case Graphics.TOP | Graphics.LEFT:
				g.setClip(x, y, clipW, clipH);
				dg.drawImage(img, x - clipX, y - clipY, Graphics.TOP
						| Graphics.LEFT, mode);
				break;
			case Graphics.TOP | Graphics.HCENTER:
				g.setClip(x - (clipW >>> 1), y, clipW, clipH);
				dg.drawImage(img, x - clipX - (clipW >>> 1), y - clipY, Graphics.TOP
						| Graphics.LEFT, mode);
				break;
			case Graphics.TOP | Graphics.RIGHT:
				g.setClip(x - clipW, y, clipW, clipH);
				dg.drawImage(img, x - clipX - clipW, y - clipY, Graphics.TOP
						| Graphics.LEFT, mode);
				break;
			case Graphics.BOTTOM | Graphics.LEFT:
				g.setClip(x, y - clipH, clipW, clipH);
				dg.drawImage(img, x - clipX, y - clipY - clipH, Graphics.TOP
						| Graphics.LEFT, mode);
				break;
			case Graphics.BOTTOM | Graphics.HCENTER:
				g.setClip(x - (clipW >>> 1), y - clipH, clipW, clipH);
				dg.drawImage(img, x - clipX - (clipW >>> 1), y - clipY - clipH,
						Graphics.TOP | Graphics.LEFT, mode);
				break;
			case Graphics.BOTTOM | Graphics.RIGHT:
				g.setClip(x - clipW, y - clipH, clipW, clipH);
				dg.drawImage(img, x - clipX - clipW, y - clipY - clipH,
						Graphics.TOP | Graphics.LEFT, mode);
				break;
			}
		}
		// Restores the full-screen clip for the next draw.
		g.setClip(0, 0, 176, 220);
	}


	// insertion sort of the queued objects by draw level
	private static void sort() {
		// Only out-of-order entries are moved. Comparisons are strict, so objects on the same
		// level keep queue order and later ones are drawn on top.
		for (int i = 1; i < max_obj; i++) {
			if (drawLevel[drawObj[i]]< drawLevel[drawObj[i-1]]) {
				int temp = drawObj[i];
				int j = i - 1;
				 do {
				 drawObj[j + 1] = drawObj[j];
				 } while ( --j >= 0 && drawLevel[temp] < drawLevel[drawObj[j]]);
				 drawObj[j + 1] = temp;
			}
		}
	}

	/**
	 * Renders the frame's queue from the lowest level up and then empties it. It must run once per
	 * frame, after all addObject calls for that frame.
	 */
	static void drawAll(Graphics g){
		sort();
		for(int i= 0;i<max_obj;i++){
			drawMe(g,drawObj[i]);
		}
		max_obj = 0;
	}




	/**
	 * Queues a digit region anchored bottom-left; g is not used.
	 */
	public static void drawnumframe(Graphics g,int imgid ,int x,int y,int cx,int cy,int cw,int ch,int drawlever ){
	       Tools.addObject( imgid, x, y, cx, cy, cw, ch, Graphics.BOTTOM |  Graphics.LEFT, (byte) 0, drawlever);
	}
	/**
	 * Same as drawnumframe, with an anchor chosen by the caller.
	 */
	public static void Drawnumframe(int imgid ,int x,int y,int cx,int cy,int cw,int ch,int anchor,int drawlever ){
	       Tools.addObject( imgid, x, y, cx, cy, cw, ch, anchor, (byte) 0, drawlever);
	}	
	/**
	 * Draws num from right to left. numData holds x, y, w and h for each digit, and the last digit
	 * goes at x. Each earlier digit sits to its left by the current digit's width plus space. type
	 * is the minimum digit count and is padded with zeros, so num 7 with type 3 draws 7, then 0,
	 * then 0, giving 007.
	 */
	public static void drawnum( int imgid, int num,int x,int y ,int [] numData,int space,int type , int anchor,int drawlever){
		// The clip for digit d starts at numData[d * 4].
		Drawnumframe(imgid,x,y,numData[(num%10)*4],numData[(num%10)*4+1],numData[(num%10)*4+2],numData[(num%10)*4+3],anchor,drawlever);
		type--;
		if( num / 10 > 0 )
			drawnum( imgid,num/10 ,x-numData[(num%10)*4+2]-space,y,numData,space,type,anchor ,drawlever);
		else 
			if(type>0)
			drawnum( imgid,0 ,x-numData[(num%10)*4+2]-space,y,numData,space,type,anchor ,drawlever);
	}
	
	/**
	 * Digits are laid out in one row of the strip, so digit num starts at num * clipW.
	 */
	public static void _drawnum(Graphics g ,int imgid, int num ,int x ,int y , int clipW,int clipH,int drawlever){
		drawnumframe(g, imgid, x, y, num*clipW, 0, clipW, clipH,drawlever);
	}
	
	/**
	 * Draws num with digits clipW + 1 apart. With isLeft false, x is the last digit and the others
	 * go left, so 345 with clipW 8 puts 5 at x, 4 at x - 9 and 3 at x - 18. With isLeft true,
	 * index1 counts the extra digits (2 here), so 3 lands at x and 5 at x + 18. isZero puts a 0
	 * before a single digit.
	 */
	public static void drawnum(Graphics g ,int imgid,int num ,int x , int y,int clipW,int clipH,boolean isZero, boolean isLeft,int drawlever ){
		int index = 0;
		int index1 = 0;
		int num1 = num;
		if(isLeft == true){ 
			while (num1 > 9) {  
				num1 /= 10; 
				index1++; 
		      } 
		} 
		// The padding zero goes one cell left of x, since index is still 0.
		if(num < 10&&isZero){
			_drawnum(g,imgid,0,x - (index+1)*(clipW+1),y,clipW,clipH,drawlever);
		}
		
		// The zero check above runs before this step, so a negative single digit also gets the
		// padding zero.
		if(num < 0){
			num = Math.abs(num);
		}
		
		
		if(num < 10){
			_drawnum(g, imgid, num, x, y, clipW, clipH,drawlever);	
			return;
		}
		// Each pass draws the lowest digit and divides it away; the inner check draws the leading
		// digit once only it remains.
		while(num > 9){
			if(isLeft){
				_drawnum(g, imgid, num % 10, x+(index1-index)*(clipW+1), y, clipW, clipH,drawlever);
			}
			else {
				_drawnum(g, imgid, num % 10, x-index*(clipW+1), y, clipW, clipH,drawlever);
			}
			num /= 10;
			index++;
			if(num < 10){
				if(isLeft){
					_drawnum(g, imgid, num, x+(index1-index)*(clipW+1), y,clipW, clipH,drawlever);
				}
				else{
					_drawnum(g, imgid, num, x-index*(clipW+1), y, clipW, clipH,drawlever);
				}
			}
		}
	}
	
	
	/**
	 * The remainder is taken modulo num + 1, so the bound is inclusive: NextInt(5) can return 5.
	 */
	public static int NextInt(int num){
		return Math.abs(rnd.nextInt())%(num+1);
	}

	
	
///sin cos
// sine of 0..90 degrees, scaled by 65536
static final int g_SIN[] = {    
	0 , 1143 , 2287 , 3429 , 4571 , 5711 , 6850 , 7986 , 9120 , 10252, 
	11380, 12504, 13625, 14742, 15854, 16961, 18064, 19160, 20251, 21336, 
	22414, 23486, 24550, 25606, 26655, 27696, 28729, 29752, 30767, 31772, 
	32767, 33753, 34728, 35693, 36647, 37589, 38521, 39440, 40347, 41243, 
	42125, 42995, 43852, 44695, 45525, 46340, 47142, 47929, 48702, 49460, 
	50203, 50931, 51643, 52339, 53019, 53683, 54331, 54963, 55577, 56175, 
	56755, 57319, 57864, 58393, 58903, 59395, 59870, 60326, 60763, 61183, 
	61583, 61965, 62328, 62672, 62997, 63302, 63589, 63856, 64103, 64331, 
        64540, 64729, 64898, 65047, 65176, 65286, 65376, 65446, 65496, 65526, 
	65536};

	
	/**
	 * Sums of MIDP Graphics anchor flags (HCENTER 1, VCENTER 2, LEFT 4, RIGHT 8, TOP 16, BOTTOM
	 * 32). ANCHOR_CENTER 3 is HCENTER | VCENTER, and ANCHOR_BOTTOM_LEFT equals BOTTOM.
	 */
	static final int ANCHOR_TOP_RIGHT = 24;
	static final int ANCHOR_BOTTOM_LEFT = 36;
	static final int ANCHOR_BOTTOM_RIGHT = 40;
	static final int ANCHOR_HCENTER_TOP = 17;
	static final int ANCHOR_HCENTER_BOTTOM = 33;
	static final int ANCHOR_CENTER = 3;
	static final int ANCHOR_RIGHT_VCENTER = 10;
static final int ANCHOR_LEFT_VCENTER = 6;
	
	/**
	 * Integer sine of an angle in degrees, scaled by 65536. Adding 3600 before % 360 brings angles
	 * down to -3600 into 0..359. The quadrant then picks a mirrored table entry, so 200 gives
	 * -g_SIN[20] = -22414.
	 */
	static int Sin_mtk(int angle) {
	        angle += 3600;
	        angle %= 360;
	        if(angle <= 90){
	            return g_SIN[angle];
	        }else if(angle <= 180){
	            return g_SIN[180-angle];
	        }else if(angle <= 270){
	            return -g_SIN[angle-180];
	        }else {
	            return -g_SIN[360-angle];
	        }
	}
	/**
	 * Cosine as sine shifted by 90 degrees. Above 270 it subtracts 270 instead, keeping the
	 * argument within 0..360, so cos 300 = Sin_mtk(30) = 32767.
	 */
	static int Cos_mtk(int angle) {
	        angle += 3600;
	        angle %= 360;
	        if (angle <= 270) {
	            return Sin_mtk(angle + 90);
	        } else {
	            return Sin_mtk(angle - 270);
	        }
	}
	

	
	
/**
 * Queues each part of frame index from short frame data. After two leading entries, each part is
 * five values: region id in imgData, x offset, y offset, the x offset used when mirrored, and the
 * flip code. imgData rows are clipX, clipY, clipW and clipH. Mirroring also XORs the flip code
 * with 1, which swaps none with horizontal and vertical with the half turn. Parts are placed by
 * their top-left corner.
 */
public static void DrawFrame(int imgIndex, short[][] frameData,
short[][] imgData, int x, int y, int index, boolean isMirror,int lev) {
		
if(index < 0) {
return;
}
for( int i = 2; i < frameData[index].length; i += 5) {
	// isMirror reads the part's fourth value instead of its second.
	int offX = frameData[index][i + (isMirror ? 3 : 1)];
	int offY = frameData[index][i + 2];
	int clipX = imgData[frameData[index][i] ][0];
	int clipY = imgData[frameData[index][i] ][1];
	int clipW = imgData[frameData[index][i] ][2];
	int clipH = imgData[frameData[index][i] ][3];
	// id x y clipx clipy w h anchor trans level
	Tools.addObject(imgIndex, x + offX, y + offY, clipX, clipY,
			clipW, clipH, Tools.TOP,
			(byte) (isMirror ? frameData[index][i + 4] ^ 1 : frameData[index][i + 4]),
			lev);
}
	}
	/**
	 * Lays s out on a grid, queueing one string per character. num characters fit per row in w and
	 * wnum rows in h, with cells strW + 2 wide. Drawing starts at row startIndex and shows at most
	 * wnum rows. With w 60, h 50 and strW = strH = 12, cells are 14, giving 4 per row and 3 rows,
	 * so a 10-character string fills rows of 4, 4 and 2. w must fit one cell, because num 0 would
	 * divide by zero.
	 */
	static void DrawString_GB(Graphics g,String s,int x,int y,int w,int h,int startIndex,int yh,int color,int lev){                                              
		// The passed yh is discarded, so rows are GCanvas.strH apart.
		yh = 0;
		int charW=0,charH = 0;                                           
		int strw=GCanvas.strW+2,strh=GCanvas.strH+2;
		int wnum = h/strh;
		int num = w/strw;
		int len = s.length();
		int hang = len/num + 1 ;
		for(int i = startIndex;i < (startIndex + wnum < hang?startIndex + wnum: hang);i++){
			for(int j=i*num;j<(((i+1)*num)>=len?len:(i+1)*num);j++){
				// Each character is centred on its cell's x. Strings of two or three characters
				// are raised 5 pixels.
				Tools.addObject(TYPE_STRING, s.substring(j, j+1), x+charW*strw, y+(len==2||len ==3?-5:0)+(GCanvas.strH+yh)*charH, Graphics.TOP| Graphics.HCENTER, color, lev);
				if(++charW>= num){
					charW=0;
					charH++;					
				}
				// Rows are counted from the box top whatever startIndex is, and charH wraps within
				// the wnum rows.
				charH %= wnum; 
			}					
		}	
	}	
	/**
	 * Byte version of DrawFrame without the two leading entries, so parts start at 0, and isLeft
	 * == 1 mirrors. Clip x and y are read unsigned, so they can reach 255, while width and height
	 * stay signed. Parts are queued with the BOTTOM anchor, so y is their bottom edge.
	 */
	public static void DrawFrame_A(Graphics g, short imgIndex,
			byte[][] frameData, byte[][] imgData, int x, int y,
			byte index,byte isLeft ,short drawLevel) {
		int i=0;
		int[] xx =new int[2];
		short w1 = 0;
		short h1 = 0;
		int  clipX = 0;
		int  clipY= 0;
		if(frameData == null || index < 0) { 
			return; 
		}
		for(i=0; i < frameData[index].length; i += 5) {
			xx[0] = x + frameData[index][i + (isLeft == 1 ? 3 : 1)];
			xx[1] = y + frameData[index][i + 2];
			clipX = bToi(imgData[frameData[index][i] ][0]);
			clipY = bToi(imgData[frameData[index][i] ][1]);
			w1 = imgData[frameData[index][i]][2];
			h1 = imgData[frameData[index][i]][3];
			byte trans = (isLeft==1? (byte) (frameData[index][i+4]^1):frameData[index][i+4]);
			Tools.addObject(imgIndex, xx[0], xx[1],  clipX, clipY,
					w1, h1, Tools.BOTTOM, trans , drawLevel);				
		}
	}
	/**
	 * Byte variant that reads all clip values signed. GetXY with TOP has no matching case, so
	 * positions pass unchanged and parts are placed by their top-left corner.
	 */
	public static void DrawFrame_B(Graphics g, int imgIndex,
									byte[][] frameData, byte[][] imgData, int x, int y,
									int index,int isLeft ,int drawLevel) {
				int i=0;
				int[] xx =new int[2];
				int w1 = 0;
				int h1 = 0;
				int  clipX = 0;
				int  clipY= 0;
				if(frameData == null || index < 0) {
					return;
				}
				for(i=0; i < frameData[index].length; i += 5) {
					xx[0] = x + frameData[index][i + (isLeft == 1 ? 3 : 1)];
					xx[1] = y + frameData[index][i + 2];
					clipX = imgData[frameData[index][i] ][0];
					clipY = imgData[frameData[index][i] ][1];
					w1 = imgData[frameData[index][i]][2];
					h1 = imgData[frameData[index][i]][3];
					byte trans = (isLeft==1? (byte) (frameData[index][i+4]^1):frameData[index][i+4]);
					xx = GetXY(xx, (short)w1, (short)h1, Tools.TOP);
					Tools.addObject(imgIndex, xx[0], xx[1],  clipX, clipY,
							w1, h1, Tools.TOP, trans ,drawLevel);
				}
			}
	/**
	 * Short variant that also rejects an index past the end. GetXY with BOTTOM moves each part up
	 * by its height, turning bottom-left offsets into top-left ones before queueing with TOP.
	 */
	public static void DrawFrame_C(Graphics g, short imgIndex,
									short[][] frameData, short[][] imgData, short x, short y,
									int index,int isLeft ,int drawLevel) {
				int i=0;
				int[] xx =new int[2];
				short w1 = 0;
				short h1 = 0;
				short clipX = 0;
				short clipY= 0;
				if(frameData == null || index < 0 ||index >= frameData.length) {
					return;
				}
				for(i=0; i < frameData[index].length; i += 5) {
					xx[0] = x + frameData[index][i + (isLeft == 1 ? 3 : 1)];
					xx[1] = y + frameData[index][i + 2];
					clipX = imgData[frameData[index][i] ][0];
					clipY = imgData[frameData[index][i] ][1];
					w1 = imgData[frameData[index][i]][2];
					h1 = imgData[frameData[index][i]][3];
					byte trans = (isLeft==1? (byte) (frameData[index][i+4]^1):(byte)frameData[index][i+4]);
					xx = GetXY(xx , w1, h1, Tools.BOTTOM);
					Tools.addObject(imgIndex, xx[0], xx[1],  clipX, clipY,
							w1, h1, Tools.TOP, trans ,drawLevel);
				}
			}
	/**
	 * Short variant like DrawFrame_B: GetXY with TOP leaves the point unchanged, so offsets are
	 * treated as top-left.
	 */
	public static void DrawFrame_D(Graphics g, short imgIndex,
									short[][] frameData, short[][] imgData, short x, short y,
									short index,short isLeft ,int drawLevel) {
				int i=0;
				int[] xx =new int[2];
				short w1 = 0;
				short h1 = 0;
				short  clipX = 0;
				short  clipY= 0;
				if(frameData == null || index < 0) {
					return;
				}
				for(i=0; i < frameData[index].length; i += 5) {
					xx[0] = x + frameData[index][i + (isLeft == 1 ? 3 : 1)];
					xx[1] = y + frameData[index][i + 2];
					clipX = imgData[frameData[index][i] ][0];
					clipY = imgData[frameData[index][i] ][1];
					w1 = imgData[frameData[index][i]][2];
					h1 = imgData[frameData[index][i]][3];
					byte trans = (isLeft==1? (byte) (frameData[index][i+4]^1):(byte)frameData[index][i+4]);
					xx = GetXY(xx , w1, h1, Tools.TOP);
					Tools.addObject(imgIndex, xx[0], xx[1],  clipX, clipY,
							w1, h1, Tools.TOP, trans ,drawLevel);
				}
			}

// converts an anchored position to its top-left corner
public static int[] GetXY(int[] data , short w, short h , int anchor)
{
	// Works on a copy, so the caller's array is untouched. A centre anchor at (50, 40) with w 20
	// and h 10 gives (40, 35). An anchor with no case, such as TOP, returns the point unchanged.
	int[] x_x = new int[2];
	x_x[0] = data[0]; x_x[1] = data[1];
	switch(anchor) {
	case ANCHOR_CENTER:
		x_x[0] -= w / 2;
		x_x[1] -= h / 2;
		break;
	case ANCHOR_LEFT_VCENTER:
		x_x[1] -= h / 2;
		break;
	case ANCHOR_RIGHT_VCENTER:
		x_x[0] -= w;
		x_x[1] -= h / 2;
		break;
	case Graphics.TOP | Graphics.HCENTER:
		x_x[0] -= w / 2;
		break;
	case Graphics.TOP | Graphics.RIGHT:
		x_x[0] -= w;
		break;
	case Graphics.BOTTOM | Graphics.HCENTER:
		x_x[0] -= w / 2;
		x_x[1] -= h;
		break;
	// Tools.BOTTOM is BOTTOM | LEFT, so only y moves.
	case Tools.BOTTOM:
		x_x[1] -= h;
		break;
	case ANCHOR_BOTTOM_RIGHT:
		x_x[1] -= h;
		x_x[0] -= w;
		break;
	}
	return x_x;
}
/**
 * Overlap test on top-left rectangles with strict bounds, so rectangles that only share an edge do
 * not hit, unlike in hit.
 */
public static boolean TopLeftHit(int x1, int y1, int w1, int h1,
		int x2, int y2, int w2, int h2) {
	return (x1 < x2 + w2) && (x1 + w1 > x2) && (y1 < y2 + h2)
			&& (y1 + h1 > y2);
}
/**
 * Splits str into pieces of maxChar characters, the last one shorter, so "abcdefg" with 3 gives
 * abc, def and g. The count is held in a byte, so there must be at most 127 pieces. maxChar must
 * be positive, and an empty string gives an empty array.
 */
public static String[] changeString(String str,int maxChar)
{
	byte len = (byte)((str.length() /  maxChar) + (str.length() % maxChar == 0?0:1));
	String[] data = new String[len];
	for(int i=0;i<len;i++)
	{
		data[i] = str.substring(i * maxChar, Math.min(i * maxChar+maxChar, str.length()));
	}
	return data;
}
}//end class
