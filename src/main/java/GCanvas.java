/*
 * Runs the whole game screen as a state machine keyed on gameStatus. Each paint call first
 * advances any popup message, then calls the draw routine for the current status, then flushes
 * everything queued through Tools.addObject with Tools.drawAll, and finally advances gameTime.
 * keyPressed switches on the same status to per-screen handlers, and pointerPressed turns touch
 * regions into key codes and feeds them back through keyPressed. setST moves between screens: it
 * records lastStatus and zeroes the shared counters index and tempTime, so a caller that needs a
 * non-zero index must set it after the call. Progress is kept in the "save" record store by
 * writeDB and readDB in a fixed field order, and charge results come back through sendSucess and
 * sendfail.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class GCanvas extends Canvas 
{
    /**
     * When this is true at construction, no Message object is created and msg stays null.
     */
    static boolean isFree = false;
    static boolean isNewGame;
	public static final int SCREEN_WIDTH = 176;
	public static final int SCREEN_HEIGHT = 220;
	
	/**
	 * These are three system fonts in small, medium and large size. paint selects FONT_SMALL every
	 * frame, so strH and strW below describe the text that is actually drawn.
	 */
	protected static final Font FONT_SMALL=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
	protected static final Font FONT_MEDIUM=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM);
	protected static final Font FONT_LARGE=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_LARGE);
	
	//字体高度和宽度
	public static int strH = FONT_SMALL.getHeight() ;
	/**
	 * strW is the width of one CJK glyph in the small font. Text is centred by character count
	 * with it, e.g. (SCREEN_WIDTH - 7*strW)/2 for a seven-character line.
	 */
	public static int strW = FONT_SMALL.charWidth('字') ;

	static final short L_INTERFACE = 21;
    
    /**
     * These are negative codes for the direction and soft keys, compared directly against keyCode.
     * KEY_0 to KEY_9, KEY_STAR and KEY_POUND are the character codes 48 to 57, 42 and 35 that MIDP
     * reports for the keypad.
     */
    public static final int KEY_UP = -1;
    public static final int KEY_DOWN = -2;
    public static final int KEY_LEFT = -3;
    public static final int KEY_RIGHT = -4;
    public static final int KEY_LS=-6;
    public static final int KEY_RS=-7;
    public static final int KEY_OK = -5;
    public static final int KEY_BACK = -11;
	public static final byte KEY_0=48;
	public static final byte KEY_1=49;
	public static final byte KEY_2=50;
	public static final byte KEY_3=51;
	public static final byte KEY_4=52;
	public static final byte KEY_5=53;
	public static final byte KEY_6=54;
	public static final byte KEY_7=55;
	public static final byte KEY_8=56;
	public static final byte KEY_9=57;
	public static final byte KEY_STAR=42;
	public static final byte KEY_POUND=35;
	
	/**
	 * These are the screen identifiers that paint and keyPressed switch on, so each value must
	 * stay distinct. ST_PP is the charge prompt that msg draws and controls.
	 */
	protected static final byte ST_ISTOMENU=0;
	protected static final byte ST_ISNEWGAME=1;
	protected static final byte ST_STARTINFO=2;
	protected static final byte ST_DEAD =3; 
	protected static final byte ST_BUYSHUANGBEIJINYAN=4;
	protected static final byte ST_BUYYAOPIN=5;
	protected static final byte ST_BUYNUQIZHIYUAN=6;
	protected static final byte ST_BUYDAONAIJIU=7;
	protected static final byte ST_ISTOSHANGCHEN=8;
	protected static final byte ST_PASSGAME=9;
	protected static final byte ST_ISCHANGERANK=10;
	protected static final byte ST_PAUSE=11;
	protected static final byte ST_SAVE=12;
	protected static final byte ST_BUYDAO=13;
	protected static final byte ST_BUYCHE=14;
	protected static final byte ST_CHANGERANK=15;
	protected static final byte ST_LOAD=16;
	protected static final byte ST_PROPMENU=17;
	protected static final byte ST_SETUP = 18;
	protected static final byte ST_SP = 19;
	protected static final byte ST_CP = 20;
	protected static final byte ST_ISSOUND = 21;
	protected static final byte ST_OPEN = 22;
	protected static final byte ST_MENU = 23;
	protected static final byte ST_PASSEFT = 24;
	protected static final byte ST_OPENEFT = 25;
	protected static final byte ST_PLAY = 26;
	protected static final byte ST_MIDMENU = 27;
	protected static final byte ST_HELP = 28;
	protected static final byte ST_ABOUT = 29;
	protected static final byte ST_QUIT = 31;
	protected static final byte ST_MOREGAME = 32;
	
	protected static final byte ST_DEAD1=34;
	protected static final byte ST_PP=99;
	
	/**
	 * setST updates these three together. Handlers that assign gameStatus directly leave
	 * lastStatus, index and tempTime as they were.
	 */
	static byte nextStatus = ST_SP;//下一个游戏状态
	static byte gameStatus = ST_SP;//当前游戏状态
	static byte lastStatus = ST_SP;//上一个游戏状态
	
	/**
	 * sendSucess and sendfail read these as the status to enter after a charge succeeds or fails.
	 */
	static byte suStatus;//计费成功后的返回状态
	static byte faiStatus;//计费失败后的返回状态
	/**
	 * index is a shared per-screen counter. It is the cursor in menus, the frame counter in logo,
	 * load, ending and transition animations, the tab in the prop menu and the selected rank in
	 * rank select. setST zeroes it.
	 */
	static int index=0;
	/**
	 * gameTime is incremented once at the end of every paint. Its remainders drive blinking text
	 * and the animation frames.
	 */
	static int gameTime=0;//记录时间
	/**
	 * TiShiJifen5 is cleared when a rank is entered from rank select while Message.pay7 is false.
	 */
	public byte TiShiJifen5;
	/**
	 * When DeadEff is non-zero, paint draws a darkening overlay after the frame has been flushed.
	 * Both death screens reset it to 0.
	 */
	public byte DeadEff;//死亡界面时的闪烁效果
	
	Engine engine;
	
	/**
	 * me holds the canvas built most recently. The static setST uses it to reach instance fields
	 * such as charIndex2 and engine.
	 */
	static GCanvas me;
	
	Message msg;
	
	Effect effect;
	
	Role gameRole;
	
	Map map;
	
	Dart0 dart0;
	
	Image logo;
	
	/**
	 * info holds the rows of the current popup message as produced by setInfo. DrawInfo reads it
	 * while isInfo is set.
	 */
	private String []info;
	
	public GCanvas()
	{
		super();
		// me is set before the other game objects are built, and gameRole is taken from Role.me
		// once Engine has been constructed.
		this.setFullScreenMode(true);
		me = this;
		effect = new Effect();
		new Sound();
		engine = new Engine();
		gameRole = Role.me;
		map = new Map();
		dart0=new Dart0();
		// COL_MAX is how many glyphs plus 2 px gaps fit across 156 px. With strW = 12 that gives
		// 156/14 = 11.
		COL_MAX=(byte)(156/(strW+2));
		if(!isFree)
		{
		msg=new Message();
		}
		// Any existing save is loaded into the engine and statics here. readDB returns false when
		// there is no record, and the constructed defaults remain.
		readDB();//read data
	}
	
		
	/**
	 * drawCleanScreen paints straight to g and does not queue through Tools, so it covers only
	 * what was drawn before it in the same frame.
	 */
	public void drawCleanScreen(Graphics g,int color)
	{
		g.setColor(color);
		g.fillRect(0,0,SCREEN_WIDTH,SCREEN_HEIGHT);
	}
	
	//********************************logo显示打印********************************************//
	private void drawLogo(Graphics g,int type)
	{
		 // Each logo stays on screen for 20 frames, counted in index, which setST zeroes on entry.
		 // The image is loaded lazily and released on leaving so that the next logo loads its own
		 // file. The sequence runs ST_SP, then ST_CP, then ST_ISSOUND. The timer still advances
		 // when an image fails to load.
		 drawCleanScreen(g,0);		 
		 switch(type)
		 {
		 	case ST_SP:
				if(logo==null)
				{ 
					logo=Tools.createImage("sp");
				}
				if(logo!=null)
				{
					g.drawImage(logo,SCREEN_WIDTH/2,SCREEN_HEIGHT/2,Graphics.VCENTER|Graphics.HCENTER);
				}
				if (++index >= 20)
				{
					setST(ST_CP);
					logo=null;
				}
				break;
				
			case ST_CP:
				if(logo==null)
				{ 
					logo=Tools.createImage("cp");
				}
				if(logo!=null)
				{
					g.drawImage(logo,SCREEN_WIDTH/2,SCREEN_HEIGHT/2,Graphics.VCENTER|Graphics.HCENTER);
				}
				if (++index >= 20)
				{
					setST(ST_ISSOUND); 
					logo=null;
				}
				break;
			default:
				break;
		 }
	}

	//*************************音效开关**************************************//
	void DrawIsSound(Graphics g)
	{
		 // ctrlSound handles the answer to this yes/no prompt. The labels passed to DrawKeyInfo
		 // are KeyInfo[2] and KeyInfo[3].
		 drawCleanScreen(g,0);
		 Tools.addObject(Tools.TYPE_STRING,"是否开启声音?", Tools.setOffX + (SCREEN_WIDTH - strW*7) / 2, 170, Graphics.LEFT | Graphics.TOP, 0xffffff, 10);
		 Tools.addObject(Tools.IMG_SOUND, Tools.setOffX + SCREEN_WIDTH / 2, Tools.setOffY + 120, Graphics.TOP | Graphics.HCENTER, Tools.TRANS_NONE, 10);
		 DrawKeyInfo(g,2,3,0xffffff,10);
	}
	//*******************游戏信息提示******************************************//
	public void DrawInfo()
	{
		// paint calls this with infoIndex 1 to 29. The box height is 14 px per row plus 10. For
		// two rows that is 38, so the box top sits 19 px above the screen centre.
		int number =  (info.length * 14)+10;
		// Frames 1 and 2 and frames 28 and 29 draw nothing, and frames 3 and 27 draw only a 12 px
		// strip. Together these give the popup an opening and closing effect around the full box.
		switch(infoIndex)
		{
		case 0:
		case 1:
		case 2:
		case 28:
		case 29:
		case 30:
		{
			break;
		}
		case 3:
		case 27:
		{
			Tools.addObject(Tools.TYPE_RECT, Tools.setOffX, Tools.setOffY + SCREEN_HEIGHT / 2 - 6, SCREEN_WIDTH, 12, true, Tools.TOP, 0, 3000);
			
			break;
		}
		default:
		Tools.addObject(Tools.TYPE_RECT, Tools.setOffX, Tools.setOffY + SCREEN_HEIGHT/2-number/2,SCREEN_WIDTH, number, true, Tools.TOP, 0, 3000);
		// Rows are spaced 15 px apart, starting 6 px inside the box. Each row is centred by its
		// character count times strW.
		if(info.length>1)
		{
			for (int i = 0; i < info.length; i++) 
			{
				Tools.addObject(Tools.TYPE_STRING,info[i], Tools.setOffX + (SCREEN_WIDTH - info[i].length()*strW) / 2, Tools.setOffY+SCREEN_HEIGHT/2-number/2+15*i+6, Graphics.LEFT | Graphics.TOP, 0xffffff, 3001);
			}		
		}
		else if(info.length == 1)
		{
			Tools.addObject(Tools.TYPE_STRING,info[0], Tools.setOffX + (SCREEN_WIDTH - info[0].length()*strW) / 2, Tools.setOffY+SCREEN_HEIGHT/2-number/2+6, Graphics.LEFT | Graphics.TOP, 0xffffff, 3001);
		}
		break;
		}
	}
	
//**********************************数据加载************************************/	
	public void DrawLoad(Graphics g)
	{
		
		// This is the loading screen. Each frame calls engine.InitGame(index) once, and index is
		// both the step number passed to it and the position of the motorbike. When InitGame
		// reports completion, the screen moves to the intro text for rank 0 or to the opening wipe
		// for any other rank.
		String LoadInfoStr[] = new String[2];
		Map.setOff(0,0);
		drawCleanScreen(g,0);
		
		// LoadInfo picks one of five tips. setST chooses it at random on entering ST_LOAD, and it
		// is re-rolled when loading ends. Any value outside 0 to 4 shows blank lines.
		switch(LoadInfo)
    	{
			case 0:
			{
				LoadInfoStr[0]	= "最强的武器，超帅超爽，";
				LoadInfoStr[1]	= "在武器界面装备上吧";
				break;
			}
			case 1:
			{
				LoadInfoStr[0]	= "购买商城中的功能可";
				LoadInfoStr[1]	= "以玩的更加爽快";
				break;
			}
			case 2:
			{
				LoadInfoStr[0]	= "觉得升级变慢了？直";
				LoadInfoStr[1]	= "接提升５级吧";
				break;
			}
			case 3:
			{
				LoadInfoStr[0]	= "按７号键换上酷帅的无";
				LoadInfoStr[1]	= "敌战车";
				break;
			}
			case 4:
			{
				LoadInfoStr[0]	= "关闭游戏音乐可以使";
				LoadInfoStr[1]	= "得游戏更流畅";
				break;
			}
			default:
			{
				LoadInfoStr[0] = "";
				LoadInfoStr[1] = "";
				break;
			}
		}
		
		Tools.drawClipImage(g,Tools.IMG_MENUBG3,15,10,0,0,150,63,Graphics.LEFT | Graphics.TOP,Tools.TRANS_NONE);
		// This redraws a 7 px slice of the title strip one pixel to the right. The slice steps 7
		// px per frame and wraps every 27 frames, so a highlight appears to sweep across.
		Tools.drawClipImage(g,Tools.IMG_MENUBG3,15 + (gameTime %27) * 7 + 1,10,(gameTime %27) * 7 , 0, 7, 63, Graphics.LEFT | Graphics.TOP, Tools.TRANS_NONE);
		Tools.addObject(Tools.TYPE_RECT, Tools.setOffX, Tools.setOffY + 235 - 53, 240, 20, true, Tools.TOP, 0x524E53, 0);
		// The bike moves 14 px per load step from x = -80. At index 10, for example, it is at x =
		// 60 plus the view offset.
		short MotoX = (short)(-80+index * 14 + Tools.setOffX);
		short MotoY = (short)(250 + Tools.setOffY - 50 - 3);
		// The animation frame is gameTime%3. On frame 1 the bike is lifted 7 px and on the others
		// 3 px, so it bobs.
		Tools.DrawFrame_B(g, Tools.IMG_DFQ_MOTO, gameRole.DfqMotoFrame,gameRole.DfqMotoClip, MotoX, (short)(MotoY - (gameTime%3 == 1 ? 7 : 3) - 50),(short)(gameTime%3),0,1);
		// The exhaust puffs cycle through three clip sizes over four frames and are skipped on the
		// fourth.
		if(gameTime%4 == 0)
		{
		Tools.addObject(Tools.IMG_FOGEFT, MotoX - 22, MotoY, 0, 0, 27, 14, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 1);
		Tools.addObject(Tools.IMG_FOGEFT, MotoX - 22 + 60, MotoY + 2, 0, 0, 27, 14, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 1);
		}
		else if(gameTime%4 == 1)
		{
		Tools.addObject(Tools.IMG_FOGEFT, MotoX - 22, MotoY, 0, 14, 22, 12, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 1);
		Tools.addObject(Tools.IMG_FOGEFT, MotoX - 22 + 60, MotoY + 2, 0, 14, 22, 12, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 1);
		}
		else if(gameTime%4 == 2)
		{
		Tools.addObject(Tools.IMG_FOGEFT, MotoX - 22, MotoY, 22, 14, 12, 9, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 1);
		Tools.addObject(Tools.IMG_FOGEFT, MotoX - 22 + 60, MotoY + 2, 22, 14, 12, 9, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 1);
		}
		Tools.addObject(Tools.TYPE_STRING,LoadInfoStr[0], Tools.setOffX + 10, Tools.setOffY + SCREEN_HEIGHT - 40 - 53 - 20, Graphics.BOTTOM | Graphics.LEFT,0xffffff, 2);
		Tools.addObject(Tools.TYPE_STRING,LoadInfoStr[1], Tools.setOffX + 15, Tools.setOffY + SCREEN_HEIGHT - 24 - 53 - 20, Graphics.BOTTOM | Graphics.LEFT,0xffffff, 2);
		// InitGame returns true once the rank has been set up. Until then index grows, which both
		// moves the bike and selects the next setup step.
		if(engine.InitGame(index))
		{
			index = 0;
			LoadInfo = (byte)(Tools.NextInt(100) % 5);
			if(engine.gameRank==0)
			{
				String strInfo="都市的下水道住着一群神秘的机甲龟，每当邪恶的力量出现的时候，他们就会奋起抗争……";
				// The intro story is handed to the engine before switching screens. DrawStartInfo
				// then reveals engine.talk one entry per frame.
				engine.getChangeString(strInfo);
				setST(ST_STARTINFO);
			}
			else
			{
				setST(ST_OPENEFT);
			}
		
		}
		else
		{index++;}
	
	}
	
	/**
	 * This draws the shared panel background: a light full-screen rectangle, a dark one inset by 3
	 * px, and a corner image mirrored onto the right side. All of it sits at level 0, under
	 * everything else.
	 */
	public void DrawSystemBg()
	{
		Tools.addObject(Tools.TYPE_RECT, Tools.setOffX, Tools.setOffY, SCREEN_WIDTH, SCREEN_HEIGHT, true, Tools.TOP, 0xFFF7D7, 0);
		Tools.addObject(Tools.TYPE_RECT, Tools.setOffX + 3, Tools.setOffY + 3, SCREEN_WIDTH - 6, SCREEN_HEIGHT - 6, true, Tools.TOP, 0x734221, 0);
		Tools.addObject(Tools.IMG_UI_0, Tools.setOffX , Tools.setOffY , Graphics.LEFT | Graphics.TOP, Tools.TRANS_NONE, 0);
		Tools.addObject(Tools.IMG_UI_0, Tools.setOffX + SCREEN_WIDTH, Tools.setOffY , Graphics.RIGHT | Graphics.TOP, Tools.TRANS_HORIZONTAL, 0);
	}
	/**
	 * This is the pause menu drawn as a backdrop for confirm dialogs. ST_ISTOMENU forces index to
	 * 4 and ST_ISCHANGERANK forces it to 3, so the row the dialog refers to shows highlighted.
	 */
	public void drawMidMenu(Graphics g)
	{
		// menuIndex maps each on-screen row to a 22 px band of the label images. Row 0 shows band
		// 1 and row 1 shows band 0, so two labels are swapped relative to strip order.
		int [] menuIndex = new int[] {1, 0, 2, 3, 4};
		 byte len = 5;
		drawCleanScreen( g , 0 );
		DrawSystemBg();
		Tools.addObject(Tools.IMG_UI_1, Tools.setOffX + 9, Tools.setOffY + 40, Tools.TOP, Tools.TRANS_NONE, 1);
		Tools.addObject(Tools.IMG_UI_1, Tools.setOffX + 9, Tools.setOffY + 120, Tools.TOP, Tools.TRANS_VERTICAL, 1);
		Tools.addObject(Tools.IMG_UI_1, Tools.setOffX + 88, Tools.setOffY + 40, Tools.TOP, Tools.TRANS_HORIZONTAL, 1);
		Tools.addObject(Tools.IMG_UI_1, Tools.setOffX + 88, Tools.setOffY + 120, Tools.TOP, Tools.TRANS_CENTER, 1);
		for ( int i = 0; i < len; i++ )
		{
			DrawUIRect( g, 0, Tools.setOffX + 70 - 30, Tools.setOffY + 75 + i * 30 - 30, 100, 32, 1 );
			if ( index == i )
			{				
				Tools.addObject( Tools.IMG_UI_10, Tools.setOffX + 88, Tools.setOffY + 75 + i * 30 + 16 - 30, 0, 22 * (menuIndex[i]), 76 , 22, Graphics.HCENTER | Graphics.VCENTER, Tools.TRANS_NONE, 1 );
			}
			else
			{
				Tools.addObject(Tools.IMG_UI_9, Tools.setOffX + 88, Tools.setOffY + 75 + i * 30 + 16 - 30, 0, 22 * (menuIndex[i]), 76 , 22, Graphics.HCENTER | Graphics.VCENTER, Tools.TRANS_NONE, 1 );
			}
		}
	}
	/**
	 * This tiles IMG_GAME_BG in a 2x2 grid with 120 px and 160 px steps, at the given level. Both
	 * death screens and the DeadEff overlay call it with level 11.
	 */
	public void bitmapShow(int lev)
	{
			Tools.addObject(Tools.IMG_GAME_BG, 0 + Tools.setOffX, 0 + Tools.setOffY, Tools.TOP, Tools.TRANS_NONE, lev);
			Tools.addObject(Tools.IMG_GAME_BG, 120 + Tools.setOffX, 0 + Tools.setOffY, Tools.TOP, Tools.TRANS_NONE, lev);
			Tools.addObject(Tools.IMG_GAME_BG, 0 + Tools.setOffX, 160 + Tools.setOffY, Tools.TOP, Tools.TRANS_NONE, lev);
			Tools.addObject(Tools.IMG_GAME_BG, 120 + Tools.setOffX, 160 + Tools.setOffY, Tools.TOP, Tools.TRANS_NONE, lev);
	}
	
	/**
	 * This is the ending sequence. A new story line appears every 10 frames (once index exceeds 1,
	 * 11, 21, 31 and 41) until index reaches 70. From 70 on, the congratulation text and key
	 * labels are drawn. index stops at 100, and keyPressed accepts keys only once it exceeds 70.
	 */
	public void DrawPassGame(Graphics g)
	{
		drawCleanScreen(g,0);
		if(index<70)
		{
			if(index>1){
				Tools.addObject(Tools.TYPE_STRING,"从此以后.......",Tools.setOffX + 5, Tools.setOffY + 80, Graphics.BOTTOM | Graphics.LEFT,0xffffff,1);
			}
			if(index>11){
				Tools.addObject(Tools.TYPE_STRING,"玛维和美丽性感的女记", Tools.setOffX + 3, Tools.setOffY + 100, Graphics.BOTTOM | Graphics.LEFT,0xffffff,1);
			}
			if(index>21){
				Tools.addObject(Tools.TYPE_STRING,"者快乐的生活在一起......", Tools.setOffX + 2, Tools.setOffY + 120, Graphics.BOTTOM | Graphics.LEFT,0xffffff,1);
			}
			if(index > 31)
			{
				Tools.addObject(Tools.TYPE_STRING,"", Tools.setOffX + 40, Tools.setOffY + 140, Graphics.BOTTOM | Graphics.LEFT,0xffffff,1);
			}
			if(index > 41)
			{
				Tools.addObject(Tools.TYPE_STRING,"怎么总觉得忘记了点什么...", Tools.setOffX + 1, Tools.setOffY + 160, Graphics.BOTTOM | Graphics.LEFT,0xffffff,1);
			}
		}
		else if(index>45)
		{
			Tools.addObject(Tools.IMG_LAOSHU, Tools.setOffX + SCREEN_WIDTH / 2, Tools.setOffY + 40, Graphics.TOP | Graphics.HCENTER, Tools.TRANS_NONE, 1);
			Tools.addObject(Tools.TYPE_STRING,"恭喜通关！", Tools.setOffX + (SCREEN_WIDTH - 5*strW) / 2 - 5, Tools.setOffY + 100, Graphics.LEFT | Graphics.TOP,0xffffff,1);
			Tools.addObject(Tools.TYPE_STRING,"欢迎继续挑战无尽模式！",  Tools.setOffX + (SCREEN_WIDTH - strW*11) / 2 - 5, Tools.setOffY + 130, Graphics.LEFT | Graphics.TOP,0xffffff,1);
			Tools.addObject(Tools.TYPE_STRING,"更高难度！尽显男性雄风！",  Tools.setOffX + (SCREEN_WIDTH - strW*12) / 2 - 5, Tools.setOffY + 160, Graphics.LEFT | Graphics.TOP,0xffffff,1);
			DrawKeyInfo(0,1);
		}
		index++;
		if(index>=100)
		{
			index=100;
		}
	}
	/**
	 * These are key labels by index: 0 confirm, 1 back, 2 yes, 3 no, 4 buy.
	 */
	String [] keyInfo={"确定","返回", "是","否","购买"};
	/**
	 * propIndex is the selected entry inside the current prop-menu tab. It ranges 0 to 3 in the
	 * weapon tab and 0 to 7 in the shop tab.
	 */
	byte propIndex;
	
	/**
	 * When this is set, rank select draws the right soft key and KEY_RS returns to the main menu.
	 * When it is clear, KEY_RS does nothing there.
	 */
	boolean changeRankToMenu;
	
	/**
	 * paStatus is the status that KEY_RS restores when leaving ST_PAUSE. It is set by the notify
	 * handlers and by the download actions.
	 */
	static byte paStatus;
	
	/**
	 * A negative id hides that side's label. There is no upper bound check here, unlike the
	 * Graphics overload further down.
	 */
	public void DrawKeyInfo(int leftid,int rightid)
	{
		if(leftid>=0)
		{
			Tools.addObject(Tools.TYPE_STRING,keyInfo[leftid], Tools.setOffX , Tools.setOffY + 220, Graphics.BOTTOM | Graphics.LEFT,0xffffff, 1);
		}
		if(rightid>=0)
		{
			Tools.addObject(Tools.TYPE_STRING,keyInfo[rightid], Tools.setOffX+176, Tools.setOffY + 220, Graphics.BOTTOM | Graphics.RIGHT,0xffffff,1);
		}
	}
	
	/**
	 * This draws the four-tab character menu. index selects the tab: 0 stats, 1 weapons, 2
	 * vehicle, 3 shop. DrawBuyDao and DrawBuyChe also call it as a backdrop, which is why the
	 * soft-key icons at the end are drawn only in ST_PROPMENU.
	 */
	public void DrawPropMenu(Graphics g)
	{
		// NumData is the digit clip table passed to Tools.drawnum. The same table appears in
		// DrawHelp.
		int [] NumData = new int[]{7, 0,7,9,14,0,7,9,21, 0,7,9,28,0,7,9,35,0,7,9,42,0,7,9, 49,0,7,9, 56,0,7,9, 63,0,7,9,70,0,7,9};
		boolean isLeftSoft = true;
		boolean isRightSoft = true;
		drawCleanScreen(g,0xF2D28D);
		int i;
		for(i = 0;i < 4;i++)
		{
		// Inactive tabs are queued first with their normal images. The selected tab is queued
		// after them with highlighted images.
		if(index != i)
		{
		Tools.addObject(Tools.IMG_UI_16, Tools.setOffX + 5 + i * 44, Tools.setOffY + 6, 0, i*20, 36, 20, Tools.TOP, Tools.TRANS_NONE, 2);
		Tools.addObject(Tools.IMG_UI_2, Tools.setOffX + i*44 , Tools.setOffY , Tools.TOP, Tools.TRANS_NONE, 1);
		
		}
		}
		Tools.addObject(Tools.IMG_UI_17, Tools.setOffX + 5 + index * 44, Tools.setOffY + 6, 0, index*20, 36, 20, Tools.TOP, Tools.TRANS_NONE, 2);
		Tools.addObject(Tools.IMG_UI_7, Tools.setOffX + index*44 , Tools.setOffY , Tools.TOP, Tools.TRANS_NONE, 1);
		switch(index)
		{
            case 0:
            {
            	Tools.addObject(Tools.IMG_UI_19, (Tools.setOffX + 27 - 24), (Tools.setOffY + 116 - 71), Tools.TOP, Tools.TRANS_NONE, 1);
            	DrawUIRect(g,0, (Tools.setOffX + 80 - 24), (Tools.setOffY + 106 - 71), 112, 36 * 2 + 2, 1);
            	// Each tab zeroes the text counters of the other panels, so a panel's text
            	// restarts from the beginning whenever it is shown again.
            	charIndex1 = 0;
            	charIndex2 = 0;
            	charIndex3 = 0;
            	charIndex4 = 0;
            	charIndex5 = 0;
            	charIndex6 = 0;
            	String str = "从今天起，世界上没有玛维，我现在的名字叫做－－复仇利刃！";
            	// charIndex counts 0 to 69 and then wraps to 0. It is passed as charIndex/14,
            	// which steps from 0 to 4 over the 70 frames.
            	if(charIndex < 70)
            	{
	        		Tools.DrawString_GB(g, str, (Tools.setOffX + 93 - 24), (Tools.setOffY + 112 - 71), 7 * strW, 70, charIndex / 14, 2, 0xC6F039, 2);
	        		charIndex++;
        		}
            	else
            		charIndex = 0;  
            	String [] str1 = new String[6];
            	String strLvlup = "按确认键升级";
            	str1[0] = "等级"; 
            	str1[1] = "积分";
            	str1[2] = "生命"; 
            	str1[3] = "怒气"; 
            	str1[4] = "攻击"; 
            	str1[5] = "暴击";
            	for(i = 0;i < 6;i++)
            	{
            		// The labels form two columns of three. i/3 selects the column, 88 px apart,
            		// and i%3 selects the row, 24 px apart. For example, i = 4 is column 1, row 1.
            		Tools.addObject(Tools.TYPE_STRING, str1[i],(Tools.setOffX + 29 +(i/3) * (88)- 24),(Tools.setOffY + 194 + (i%3)*24 - 81),Graphics.LEFT | Graphics.TOP, 0x300C05, 2);
            		Tools.addObject(Tools.IMG_UI_20, (Tools.setOffX + 62 + (i/3) * (88) - 24 - 3), (Tools.setOffY + 193 + (i%3)*24 - 81 + 2), Tools.TOP, Tools.TRANS_NONE, 2);
            		Tools.addObject(Tools.IMG_UI_20, (Tools.setOffX + 62 + (i/3) * (88) + 52/2 - 24 - 3), (Tools.setOffY + 193 + (i%3)*24 - 81 + 2), Tools.TOP, Tools.TRANS_HORIZONTAL, 2);
            	}
            	Tools.drawnum(Tools.IMG_NUM, engine.MainRole.level, Tools.setOffX + 108 - 24 ,Tools.setOffY + 196 - 81,  NumData, 0, 1, Tools.ANCHOR_TOP_RIGHT, 3);
            	Tools.drawnum(Tools.IMG_NUM, engine.MainRole.maxrage, Tools.setOffX + 205 - 24 - 8,Tools.setOffY + 196 - 81,  NumData, 0, 1, Tools.ANCHOR_TOP_RIGHT, 3);
            	Tools.addObject(Tools.IMG_NUM,Tools.setOffX + 177 - 24 - 8,Tools.setOffY + 196 - 81, 0, 0, 7, 9, Graphics.LEFT | Graphics.TOP, Tools.TRANS_NONE, 3);
            	Tools.drawnum(Tools.IMG_NUM, engine.MainRole.rage, Tools.setOffX + 178 - 24 - 8,Tools.setOffY + 196 - 81,  NumData, 0, 1, Tools.ANCHOR_TOP_RIGHT, 3);
            	Tools.drawnum(Tools.IMG_NUM, engine.Jifen, Tools.setOffX + 108 - 24 ,Tools.setOffY + 220 - 81,  NumData, 0, 1, Tools.ANCHOR_TOP_RIGHT, 3);
            	Tools.drawnum(Tools.IMG_NUM, engine.MainRole.attackpow,Tools.setOffX + 205 - 24 - 8,Tools.setOffY + 220 - 81,  NumData, 0, 1, Tools.ANCHOR_TOP_RIGHT, 3);
            	Tools.drawnum(Tools.IMG_NUM, engine.MainRole.hp, Tools.setOffX + 108 - 24 ,Tools.setOffY + 244 - 81,  NumData, 0, 1, Tools.ANCHOR_TOP_RIGHT, 3);
            	Tools.drawnum(Tools.IMG_NUM, engine.MainRole.baoji,Tools.setOffX + 205 - 24 - 8,Tools.setOffY + 244 - 81,  NumData, 0, 1, Tools.ANCHOR_TOP_RIGHT, 3);
            	// The confirm hint is shown on one frame in three, so it blinks.
            	if(gameTime %3 == 0)
            	{
	            	Tools.addObject(Tools.IMG_P1, (Tools.setOffX  + 63), (Tools.setOffY + 179), 0, 0, 47, 11, Tools.TOP, Tools.TRANS_NONE, 2);
	            	Tools.addObject(Tools.IMG_P1, (Tools.setOffX  + 63 + 12), (Tools.setOffY + 179 + 12), 0, 11, 24, 11, Tools.TOP, Tools.TRANS_NONE, 2);
            	}
 				break;
            }
            case 1:
            {
        		String [] strName = new String[4];
        		String [] strDaoProp = new String[3];
        		String strEquip = "按确认键装备";
        		strName[0] = "复仇烈焰";
        		strName[1] = "冰怒寒霜";
        		strName[2] = "魔宗秘刃";
        		strName[3] = "神之惩戒";
        		
        		// Attack and crit come from Role.RoleDaoProp for the selected weapon. Weapon 0 is
        		// shown with unlimited durability, and the others show current durability from
        		// Role.DaoNaiJiu over the maximum.
        		strDaoProp[0] = "攻击:" + Role.RoleDaoProp[propIndex][0];
        		strDaoProp[1] = "暴击:" + Role.RoleDaoProp[propIndex][1];
        		if(propIndex == 0)
            		strDaoProp[2] = "耐久:无限";
        		else
        			strDaoProp[2] = "耐久:" + Role.DaoNaiJiu[propIndex] + "/" + Role.RoleDaoProp[propIndex][2];
        		
            	switch(propIndex)//选择对应的刀武器
            	{
                	case 0:
                	{
                		Tools.addObject(Tools.IMG_UI_18, (Tools.setOffX + 140 - 25), (Tools.setOffY + 110 - 80 + 5), Tools.TOP, Tools.TRANS_NONE, 2);
                		break;
                	}
	                case 1:
	                {
                		Tools.addObject(Tools.IMG_UI_22, (Tools.setOffX + 140 - 25), (Tools.setOffY + 111 - 80 + 5), Tools.TOP, Tools.TRANS_NONE, 2);
                		break;
	                }
	                case 2:
	                {
                		Tools.addObject(Tools.IMG_UI_23, (Tools.setOffX + 140 - 25), (Tools.setOffY + 107 - 80 + 5), Tools.TOP, Tools.TRANS_NONE, 2);
                		break;
	                }
	                case 3:
	                {
                		Tools.addObject(Tools.IMG_UI_24, (Tools.setOffX + 140 - 27), (Tools.setOffY + 111 - 80 + 5), Tools.TOP, Tools.TRANS_NONE, 2);
                		break;
	                }
	                default:
	                	break;
            	}
            	
            	DrawUIRect(g,1, (Tools.setOffX + 40 - 24-5), (Tools.setOffY + 90 + 25 - 81 + 20), 80, 22, 2);
        		// The name is drawn twice, in black one pixel lower and then in colour, giving a
        		// drop shadow.
        		Tools.addObject(Tools.TYPE_STRING, strName[propIndex],(Tools.setOffX + 42 - 24),(Tools.setOffY + 93 + 25  - 81 + 20),Graphics.LEFT | Graphics.TOP, 0x0, 3);
        		Tools.addObject(Tools.TYPE_STRING, strName[propIndex], (Tools.setOffX + 42 - 24),(Tools.setOffY + 92 + 25  - 81 + 20),Graphics.LEFT | Graphics.TOP, 0xC6F039, 3);
        		//箭头
        		if(propIndex > 0)
        		{
        			// The up arrow appears only when propIndex > 0 and the down arrow only when
        			// propIndex < 3. The term gameTime%4/2 makes each arrow bob by one pixel.
        			Tools.addObject(Tools.IMG_KEY1, Tools.setOffX + 50, Tools.setOffY + 41 - gameTime%4/2, 10, 9, 10, 8, Graphics.LEFT | Graphics.TOP, Tools.TRANS_NONE, 3);
        		}
        		if(propIndex < 3)
        		{
        			Tools.addObject(Tools.IMG_KEY1, Tools.setOffX + 50, Tools.setOffY + 79 + gameTime%4/2, 0, 9, 10, 8, Graphics.LEFT | Graphics.TOP, Tools.TRANS_NONE, 3);
        		}
        		
        		if(gameTime % 3 == 0)
        		{
        			Tools.addObject(Tools.IMG_P1, (Tools.setOffX  + 63), (Tools.setOffY + 179), 0, 0, 47, 11, Tools.TOP, Tools.TRANS_NONE, 2);
        			Tools.addObject(Tools.IMG_P1, (Tools.setOffX  + 63 + 12), (Tools.setOffY + 179 + 12), 24, 11, 23, 11, Tools.TOP, Tools.TRANS_NONE, 2);
        		}
            	DrawUIRect(g,0, (Tools.setOffX +35-24), (Tools.setOffY + 190 - 81 - 20), 154, 3 * 28, 1);
            	Tools.addObject(Tools.TYPE_STRING,strDaoProp[0], (Tools.setOffX + 40-24), (Tools.setOffY + 198 - 81 - 20), Graphics.LEFT | Graphics.TOP,0xEC0808, 2);
				Tools.addObject(Tools.TYPE_STRING,strDaoProp[1], (Tools.setOffX + 120-24), (Tools.setOffY + 198 - 81 - 20), Graphics.LEFT | Graphics.TOP,0xEC0808, 2);
				Tools.addObject(Tools.TYPE_STRING,strDaoProp[2], (Tools.setOffX + 40-24), (Tools.setOffY + 214 - 81 - 20), Graphics.LEFT | Graphics.TOP,0xEC0808, 2);
				switch(propIndex)//选择对应的刀武器
            	{
                	case 0:
                	{
                		charIndex = 0;
                		charIndex2 = 0;
                		charIndex3 = 0;
                		charIndex4 = 0;
                		charIndex5 = 0;
                		charIndex6 = 0;
                		String str = "烈焰王子所锻造的武器！吸吮了敌人的鲜血之后便有了烈焰的花纹。";
                		if(charIndex1 < 70)
                		{
			        		Tools.DrawString_GB(g, str, (Tools.setOffX + 66 - 24 - 10), (Tools.setOffY + 230 - 81 - 20), 7 * strW, 40, charIndex1 / 14, 2, 0xC6F039, 2);
			        		charIndex1++;
		        		}
                		else
                			charIndex1 = 0;  
                		break;
                	}
	                case 1:
	                {
	                	charIndex = 0;
                		charIndex1 = 0;
                		charIndex3 = 0;
                		charIndex4 = 0;
                		charIndex5 = 0;
                		charIndex6 = 0;
                		String str1 = "古老的冰龙被赶到世界之角后，用尽所有的力量打造出这把威力极大的武器。";
                		if(charIndex2 < 70)
                		{
			        		Tools.DrawString_GB(g, str1, (Tools.setOffX + 66 - 24 - 10), (Tools.setOffY + 230 - 81 - 20), 7 * strW, 40, charIndex2 / 14, 2, 0xC6F039, 2);
			        		charIndex2++;
		        		}
                		else
                			charIndex2 = 0;   
	            		break;
	                }
	                case 2:
	                {
	                	charIndex = 0;
                		charIndex2 = 0;
                		charIndex1 = 0;
                		charIndex4 = 0;
                		charIndex5 = 0;
                		charIndex6 = 0;
                		String str2 = "神秘的魔宗在九幽之地锻造的禁忌魔器，企图用它血染大地。";
                		if(charIndex3 < 70)
                		{
			        		Tools.DrawString_GB(g, str2, (Tools.setOffX + 66 - 24 - 10), (Tools.setOffY + 230 - 81 - 20), 7 * strW, 40, charIndex3 / 14, 2, 0xC6F039, 2);
			        		charIndex3++;
		        		}
                		else
                			charIndex3 = 0;   
	            		break;
	                }
	                case 3:
	                {
	                	charIndex = 0;
                		charIndex2 = 0;
                		charIndex3 = 0;
                		charIndex1 = 0;
                		charIndex5 = 0;
                		charIndex6 = 0;
                		String str3 = "神亲自打造的惩戒之刃，任何灵魂在面对它的时候都会颤抖！";
                		if(charIndex4 < 70)
                		{
			        		Tools.DrawString_GB(g, str3, (Tools.setOffX + 66 - 24 - 10), (Tools.setOffY + 230 - 81 - 20), 7 * strW, 40, charIndex4 / 14, 2, 0xC6F039, 2);
			        		charIndex4++;
		        		}
                		else
                			charIndex4 = 0;   
	            		break;
	                }
	                default:
	                	break;
	            }
            	break;
            }
            case 2:
            {
        		String strEquip = "按确认键装备";
        		// adjy lifts the bike by a different amount for each of its three animation frames
        		// (gameTime%3).
        		byte [] adjy = new byte[]{53,57,53};
        		DrawUIRect(g, 1, (Tools.setOffX + 45 - 24 - 8), (Tools.setOffY + 100 - 81 + 20), 75 * 2, 50 * 2, 2000);
        		Tools.DrawFrame_B(g, Tools.IMG_DFQ_MOTO, gameRole.DfqMotoFrame, gameRole.DfqMotoClip, (short)(Tools.setOffX + 80 - 24 - 8), (short)(Tools.setOffY + 182 - 81 - adjy[gameTime%3] + 20), (short)(gameTime%3),0, 2001);
        		Tools.addObject(Tools.IMG_SHADOW, Tools.setOffX + 80 - 24- 8, Tools.setOffY + 174 - 81 + 20, 0, 0, 27, 11, Tools.TOP , Tools.TRANS_NONE, 2001);
        		Tools.addObject(Tools.IMG_SHADOW, Tools.setOffX + 80 + 27 - 24- 8, Tools.setOffY + 174 - 81 + 20, 9, 0, 18, 11, Tools.TOP , Tools.TRANS_NONE, 2001);
        		Tools.addObject(Tools.IMG_SHADOW, Tools.setOffX + 80 + 27 + 18 - 24- 8, Tools.setOffY + 174 - 81 + 20, 9, 0, 18, 11, Tools.TOP , Tools.TRANS_NONE, 2001);
        		Tools.addObject(Tools.IMG_SHADOW, Tools.setOffX + 80 + 27 + 36 - 24- 8, Tools.setOffY + 174 - 81 + 20, 15, 0, 22, 11, Tools.TOP , Tools.TRANS_NONE, 2001);
        		
        		if(gameTime%4 == 0)
        		{
        		Tools.addObject(Tools.IMG_FOGEFT, Tools.setOffX + 73 - 20 + 5 - 24- 8, Tools.setOffY + 182 - 81, 0, 0, 27, 14, Tools.BOTTOM, Tools.TRANS_NONE, 2001);
        		Tools.addObject(Tools.IMG_FOGEFT, Tools.setOffX + 73 - 20 + 5 + 60 - 24- 8, Tools.setOffY + 182 + 2 - 81, 0, 0, 27, 14, Tools.BOTTOM, Tools.TRANS_NONE, 2001);
        		}
        		else if(gameTime%4 == 1)
        		{
        		Tools.addObject(Tools.IMG_FOGEFT, Tools.setOffX + 73 - 20 + 5 - 24- 8, Tools.setOffY + 182 - 81 + 20, 0, 14, 22, 12, Tools.BOTTOM, Tools.TRANS_NONE, 2001);
        		Tools.addObject(Tools.IMG_FOGEFT, Tools.setOffX + 73 - 20 + 5 + 60 - 24- 8, Tools.setOffY + 182 - 81 + 20 + 2, 0, 14, 22, 12, Tools.BOTTOM, Tools.TRANS_NONE, 2001);
        		}
        		else if(gameTime%4 == 2)
        		{
        		Tools.addObject(Tools.IMG_FOGEFT, Tools.setOffX + 73 - 20 + 5 - 24- 8, Tools.setOffY + 182 - 81 + 20, 22, 14, 12, 9, Tools.BOTTOM, Tools.TRANS_NONE, 2001);
        		Tools.addObject(Tools.IMG_FOGEFT, Tools.setOffX + 73 - 20 + 5 + 60 - 24- 8, Tools.setOffY + 182 - 81 + 20 + 2, 22, 14, 12, 9, Tools.BOTTOM, Tools.TRANS_NONE, 2001);
        		}
        		// 15*(24/12) uses integer division, so the box is 30 px tall.
        		DrawUIRect(g,0, (Tools.setOffX +29-25), (Tools.setOffY + 220 - 81), 168, 15*(24/12), 2000);
				charIndex = 0;
        		charIndex2 = 0;
        		charIndex3 = 0;
        		charIndex4 = 0;
        		charIndex1 = 0;
        		charIndex6 = 0;
				String str3 = "一辆好的座驾，可以体现男儿豪情！超爽的攻击让你体验秒杀的快感！";
				if(charIndex5 < 70)
        		{
	        		// This panel steps its text every 15 frames instead of 14, and it also
	        		// restarts after 70 frames.
	        		Tools.DrawString_GB(g, str3, (Tools.setOffX + 20), (Tools.setOffY + 224 - 81), 9 * strW, 30, charIndex5 / 15, 2, 0xC6F039, 2001);
	        		charIndex5++;
        		}
        		else
        			charIndex5 = 0;   
        			
				if(gameTime % 3 == 0)
            	{
	            	Tools.addObject(Tools.IMG_P1, (Tools.setOffX  + 63), (Tools.setOffY + 179), 0, 0, 47, 11, Tools.TOP, Tools.TRANS_NONE, 2);
	            	Tools.addObject(Tools.IMG_P1, (Tools.setOffX  + 63 + 12), (Tools.setOffY + 179 + 12), 24, 11, 23, 11, Tools.TOP, Tools.TRANS_NONE, 2);
            	}
            	break;
            }
            case 3:
            {
        		String []str= new String[8];
        		// motion maps each shop slot to a 15 px row of the label strips. Slot 0 shows row
        		// 7, slot 1 row 0, and so on.
        		byte [] motion = new byte[]{7, 0, 1, 2, 3, 4, 5, 6};
        		String strBuy = "按确认键购买道具";
        		
        		short len = 0;
        		str[0] = "关键时刻，血量不够，如何击杀BOSS，救命礼包帮你轻松击杀BOSS。";
        		str[1] = "神器！超炫的造型！超强的攻击！超高的暴击！一劳永逸，通关必备！";
        		str[2] = "武器钝了怎么有效杀伤敌人，赶紧修复耐久，让神器更锋利。";
        		str[3] = "一辆好的座驾，可以体现男儿豪情！超爽的攻击让你体验秒杀的快感！";
        		str[4] = "超快的回复速度，从此以后必杀无限放！５倍的回复速度，让你想放就放！";
        		str[5] = "没有攻击力如何保护你女人？最好的防御就是反击！瞬间三倍攻击，秒杀不是问题！";
        		str[6] = "升级慢？压力大？双倍经验让你获得的经验加倍，等级提升飞快！";
        		str[7] = "快速升级有木有！直接连升５级，实力暴涨，还在等什么？";
            	// The shop is a grid of two columns by four rows. i/4 selects the column, 78 px
            	// apart, and i%4 selects the row, 32 px apart. For example, slot 5 is column 1,
            	// row 1. The selected slot's red frame alternates between 76x32 and 74x30 on even
            	// and odd frames.
            	for(i = 0;i < 8;i++)
            	{
            		if(propIndex == i)
            		{
            			if(gameTime % 2 == 0)
            				Tools.addObject(Tools.TYPE_RECT, Tools.setOffX + 43 + (i/4) * 78 - 24 - 8, Tools.setOffY + 87 + i%4 * 32 - 81 + 30, 76, 32, true, Tools.TOP, 0xff0000, 1);
            			else
            				Tools.addObject(Tools.TYPE_RECT, Tools.setOffX + 44 + (i/4) * 78 - 24 - 8, Tools.setOffY + 88 + i%4 * 32 - 81 + 30, 74, 30, true, Tools.TOP, 0xff0000, 1);
            			Tools.addObject(Tools.IMG_CODE, Tools.setOffX + 81 + (i/4) * 78 - 24 - 8, Tools.setOffY + 95 + i%4 * 32 - 81 + 30, 0, 15 * motion[i], 61, 15, Tools.ANCHOR_HCENTER_TOP, Tools.TRANS_NONE, 2);
            		}
            		else
            		{
            			Tools.addObject(Tools.IMG_CODE1, Tools.setOffX + 81 + (i/4) * 78 - 24 - 8, Tools.setOffY + 95 + i%4 * 32 - 81 + 30, 0, 15 * motion[i], 61, 15, Tools.ANCHOR_HCENTER_TOP, Tools.TRANS_NONE, 2);
            		}
            		DrawUIRect(g,0,(Tools.setOffX + 45 + (i/4) * 78 - 24 - 8), (Tools.setOffY + 89 + i%4 * 32 - 81 + 30), 72, 28 ,1);
            	}
            	DrawUIRect(g, 0, (Tools.setOffX + 35-24 - 8), (Tools.setOffY + 226 - 81 + 14), 170, 20, 1);
            	len = (short)str[propIndex].length();
            	charIndex = 0;
        		charIndex2 = 0;
        		charIndex3 = 0;
        		charIndex4 = 0;
        		charIndex1 = 0;
        		charIndex5 = 0;
        		if(charIndex6 < 70)
        		{
	        		Tools.DrawString_GB(g, str[propIndex], Tools.setOffX + 48 - 24 - 8, Tools.setOffY + 232 - 81 + 14 - 5, 10 * strW, 20, charIndex6 / 14, 2, 0xC6F039, 2);
	        		charIndex6++;
        		}
        		else
        			charIndex6 = 0;   
            	if(gameTime % 3 == 0)
            	{
	            	Tools.addObject(Tools.IMG_P1, (Tools.setOffX  + 63-8), (Tools.setOffY + 179), 0, 0, 47, 11, Tools.TOP, Tools.TRANS_NONE, 2);
	            	Tools.addObject(Tools.IMG_P1, (Tools.setOffX  + 63-8), (Tools.setOffY + 179 + 12), 0, 22, 47, 11, Tools.TOP, Tools.TRANS_NONE, 2);
            	}
            	break;
            }
            default:
            	break;
        }
		
		// The method stops here when it is drawn as the backdrop of a buy screen, leaving out the
		// prop-menu soft keys.
		if(gameStatus != ST_PROPMENU)
		{
			return;
		}
		if(isLeftSoft)
		{
			Tools.addObject(Tools.IMG_UI_4, Tools.setOffX, Tools.setOffY + SCREEN_HEIGHT - 2, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_HORIZONTAL, 1);
			Tools.addObject(Tools.IMG_UI_5, Tools.setOffX + 12, Tools.setOffY + 220 - 10 , 0, 0, 32, 17, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 1);
		}
		if(isRightSoft)
		{
			Tools.addObject(Tools.IMG_UI_4, Tools.setOffX + 176, Tools.setOffY + SCREEN_HEIGHT - 2, Graphics.BOTTOM | Graphics.RIGHT, Tools.TRANS_NONE, 1);
			Tools.addObject(Tools.IMG_UI_5, Tools.setOffX + 176 - 43, Tools.setOffY + 220 - 10, 0, 17, 32, 17, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 1);
		}
	}
	/**
	 * This draws the save prompt over the running game. keyPressed handles ST_SAVE.
	 */
	public void DrawSave(Graphics g)
	{
		engine.DrawGame(g);
		Tools.addObject(Tools.TYPE_RECT, Tools.setOffX , Tools.setOffY + SCREEN_HEIGHT - 70, SCREEN_WIDTH , 70, true, Tools.TOP, 0x0058B8, 2000);
		Tools.addObject(Tools.TYPE_RECT, Tools.setOffX + 2 , Tools.setOffY + SCREEN_HEIGHT - 70 + 3, SCREEN_WIDTH - 4, 66, true, Tools.TOP, 0x080808, 2000);
        Tools.addObject(Tools.TYPE_STRING, "是否保存游戏进度？", Tools.setOffX +(SCREEN_WIDTH - 9*strW) / 2 - 10, 	Tools.setOffY + 220 - 60 - 2, Graphics.LEFT | Graphics.TOP, 0xC6F039, 2001);
        Tools.addObject(Tools.TYPE_STRING, "确定", Tools.setOffX + 4, 	Tools.setOffY + 220 - 2, Graphics.BOTTOM | Graphics.LEFT, 0xEEEEEE, 2000);
		Tools.addObject(Tools.TYPE_STRING, "返回", Tools.setOffX + SCREEN_WIDTH - 2*20, Tools.setOffY + 220 - 2, Graphics.BOTTOM | Graphics.LEFT, 0xEEEEEE, 2000);
	}	
	
	public void DrawBuyDao(Graphics g)
	{
		// When the screen was entered from gameplay, the game is drawn underneath. Otherwise it is
		// drawn over the shop tab.
		if(lastStatus == ST_PLAY)
		{
		
		 engine.DrawGame(g);
			if(gameTime % 3 != 0)
				drawImgChar("按确认键装备", Tools.setOffX + 110 /2, Tools.setOffY + SCREEN_HEIGHT - 3, 3000);
		}
		else
		{
			// This branch overwrites index with 3 on every frame before DrawPropMenu draws the
			// shop tab with slot 0.
			index = 3;
		 	propIndex = 0;
		 	DrawPropMenu(g);
		}
		
		Tools.addObject(Tools.TYPE_RECT, Tools.setOffX , Tools.setOffY + 220 - 90, SCREEN_WIDTH , 90, true, Tools.TOP, 0x0058B8, 2000);
		Tools.addObject(Tools.TYPE_RECT, Tools.setOffX + 2 , Tools.setOffY + 220 - 90 + 3, SCREEN_WIDTH - 4, 86, true, Tools.TOP, 0x080808, 2000);
		Tools.addObject(Tools.TYPE_STRING, "神器！超炫的造型！超", Tools.setOffX + 10, 	Tools.setOffY + 220 - 85, Graphics.LEFT | Graphics.TOP, 0xC6F039, 2001);
		Tools.addObject(Tools.TYPE_STRING, "强的攻击!超高的暴击！", Tools.setOffX + 10, 	Tools.setOffY + 220 - 62, Graphics.LEFT | Graphics.TOP, 0xC6F039, 2001);
		Tools.addObject(Tools.TYPE_STRING, "一劳永逸，通关必备！", Tools.setOffX + 10, 	Tools.setOffY + 220 - 39, Graphics.LEFT | Graphics.TOP, 0xC6F039, 2001);
		Tools.addObject(Tools.TYPE_STRING, "确定", Tools.setOffX + 4, Tools.setOffY + 220 - 2, Graphics.BOTTOM | Graphics.LEFT, 0xEEEEEE, 2000);
		Tools.addObject(Tools.TYPE_STRING, "返回", Tools.setOffX + SCREEN_WIDTH - 4, Tools.setOffY + 220 - 2, Graphics.BOTTOM | Graphics.RIGHT, 0xEEEEEE, 2000);
		// In the gameplay branch index counts frames up to 100. keyPressed acts on this screen
		// only once index exceeds 10.
		index++;
		if(index > 100)
			index = 100;
		
	}
	/**
	 * This screen has the same two backdrops as DrawBuyDao. The text depends on Message.pay3: an
	 * equip prompt once the vehicle is bought, and a purchase pitch before that. Each version has
	 * its own counter (charIndex7 or charIndex8), so they restart independently.
	 */
	public void DrawBuyChe(Graphics g)
	{
		byte [] adjy = new byte[]{53,57,53};
		if(lastStatus == ST_PLAY)
		{
		
		 engine.DrawGame(g);
			if(Message.pay3)
			{
			if(gameTime % 3 != 0)
				Tools.addObject(Tools.TYPE_STRING, "按确认键装备", Tools.setOffX + (SCREEN_WIDTH - strW*6) / 2, 	Tools.setOffY + 220 - 3, Graphics.BOTTOM | Graphics.LEFT, 0xFFFF, 3000);
			else
				Tools.addObject(Tools.TYPE_STRING, "按确认键装备", Tools.setOffX + (SCREEN_WIDTH - strW*6) / 2, 	Tools.setOffY + 220 - 3, Graphics.BOTTOM | Graphics.LEFT, 0x7777, 3000);
			}
		}
		else
		{
			index = 3;
		 	propIndex = 2;
		 	DrawPropMenu(g);
		}
		
		Tools.addObject(Tools.TYPE_RECT, Tools.setOffX , Tools.setOffY + 220 - 70, SCREEN_WIDTH , 70, true, Tools.TOP, 0x0058B8, 2000);
		Tools.addObject(Tools.TYPE_RECT, Tools.setOffX + 2 , Tools.setOffY + 220 - 70 + 3, SCREEN_WIDTH - 4, 66, true, Tools.TOP, 0x080808, 2000);
		if(Message.pay3)
		{
			String str = "一辆好的座驾，可以体现男儿豪情！超爽的攻击让你体验秒杀的快感！";
			if(charIndex7 < 70)
    		{
        		Tools.DrawString_GB(g, str,  Tools.setOffX + 10, 	Tools.setOffY + 220 - 62, 11 * strW, 40, charIndex7 / 14, 2, 0xC6F039, 2001);
        		charIndex7++;
    		}
    		else
    			charIndex7 = 0;  
		}
		else
		{
			String str = "一辆好的座驾，可以体现男儿豪情！超爽的攻击让你体验秒杀的快感！快去购买战车吧！";
			if(charIndex8 < 70)
    		{
        		Tools.DrawString_GB(g, str,  Tools.setOffX + 10, 	Tools.setOffY + 220 - 62, 11 * strW, 40, charIndex8 / 14, 2, 0xC6F039, 2001);
        		charIndex8++;
    		}
    		else
    			charIndex8 = 0;  
		}
		Tools.addObject(Tools.TYPE_STRING, "确定", Tools.setOffX + 4, Tools.setOffY + 220 - 2, Graphics.BOTTOM | Graphics.LEFT, 0xEEEEEE, 2000);
		Tools.addObject(Tools.TYPE_STRING, "返回", Tools.setOffX + SCREEN_WIDTH - 20 *2, Tools.setOffY + 220 - 2, Graphics.BOTTOM | Graphics.LEFT, 0xEEEEEE, 2000);
		index++;
		if(index > 100)
			index = 100;
	}
		
	/**
	 * This is rank selection over seven entries, six zones plus the endless rank, with index as
	 * the selected entry. Locked entries get a lock icon, and a row of seven dots shows unlocked
	 * zones in green and locked ones in black, while the endless dot flashes.
	 */
	public void DrawChangeRank(Graphics g)
	{
		int i = 0;
		String [] rankName = new String[7];
		String [][] rankInfo = new String[7][3];
		rankName[0] = "北区下水道";
		rankName[1] = "城市南区";
		rankName[2] = "东区大厦"; 
		rankName[3] = "城市西区";
		rankName[4] = "中心区下水道";
		rankName[5] = "中心大厦";
		rankName[6] = "无尽关卡";
		drawCleanScreen(g,0);
		rankInfo[0][0] = "曾经是机甲龟家园，现在被邪恶忍者占据着。";
		rankInfo[0][1] = "";
		rankInfo[1][0] = "混乱的街道，各种邪恶势力在肆掠。";
		rankInfo[1][1] = "";
		rankInfo[2][0] = "曾经的财政大厦，被钢克占据后作为据点。";
		rankInfo[2][1] = "";
		rankInfo[3][0] = "繁华商业街，现在被匹格怪糟蹋的面目全非。";
		rankInfo[3][1] = "";
		rankInfo[4][0] = "通往城市中心区域近路，只是其中阻碍重重。";
		rankInfo[4][1] = "";
		rankInfo[5][0] = "市政府的所在，钢克霸占后改为他的老巢。";
		rankInfo[5][1] = "";
		rankInfo[6][0] = "无尽的旅程，无穷的怪物，等你去征服。";
		rankInfo[6][1] = "";
		DrawSystemBg();
		Tools.addObject(Tools.IMG_UI_1, Tools.setOffX + 9, Tools.setOffY + 40, Tools.TOP, Tools.TRANS_NONE, 1);
		Tools.addObject(Tools.IMG_UI_1, Tools.setOffX + 9, Tools.setOffY + 120, Tools.TOP, Tools.TRANS_VERTICAL, 1);
		Tools.addObject(Tools.IMG_UI_1, Tools.setOffX + 88, Tools.setOffY + 40, Tools.TOP, Tools.TRANS_HORIZONTAL, 1);
		Tools.addObject(Tools.IMG_UI_1, Tools.setOffX + 88, Tools.setOffY + 120, Tools.TOP, Tools.TRANS_CENTER, 1);
		DrawUIRect(g,0, Tools.setOffX + 64 - 31, Tools.setOffY + 70 - 64, 110, 28, 1);
		Tools.addObject(Tools.TYPE_STRING, rankName[index], Tools.setOffX + (SCREEN_WIDTH - rankName[index].length()*strW) / 2 - 1, Tools.setOffY + 76-64, Graphics.LEFT | Graphics.TOP, 0xC6F039, 3);
		// Zones share backgrounds in pairs: 0 and 4, 1 and 3, 2 and 5. The endless entry cycles
		// through image ids 102 to 104, changing every three frames.
		if(index==0 || index== 4)
			Tools.addObject(Tools.IMG_RANKBG_1, Tools.setOffX + 64 - 31, Tools.setOffY + 104 - 69, Tools.TOP, Tools.TRANS_NONE, 1);
		else if(index== 1 || index == 3)
			Tools.addObject(Tools.IMG_RANKBG_0, Tools.setOffX + 64 - 31, Tools.setOffY + 104 - 69, Tools.TOP, Tools.TRANS_NONE, 1);
		else if(index== 2 || index == 5)
			Tools.addObject(Tools.IMG_RANKBG_2, Tools.setOffX + 64 - 31, Tools.setOffY + 104 - 69, Tools.TOP, Tools.TRANS_NONE, 1);
		else if(index== 6)
			Tools.addObject(102 + (gameTime / 3) % 3, Tools.setOffX + 64 - 31, Tools.setOffY + 104 - 69, Tools.TOP, Tools.TRANS_NONE, 1);
		// RankState entries are 1 when unlocked and 0 when locked.
		if(RankState[index]==0) 
		{
			Tools.addObject(Tools.IMG_LOCK, Tools.setOffX + 119 - 31, Tools.setOffY + 152 - 69, Tools.ANCHOR_CENTER, Tools.TRANS_NONE, 2);
		}
		
		Tools.addObject(Tools.IMG_UI_8, (Tools.setOffX + 28 - 24), (Tools.setOffY + 135 - 69), Tools.TOP, Tools.TRANS_HORIZONTAL, 2);
		Tools.addObject(Tools.IMG_UI_8, (Tools.setOffX + 183-39), (Tools.setOffY + 135 - 69), Tools.TOP, Tools.TRANS_NONE, 2);
		for(i = 0;i < 7;i++)
		{
			if(i == 6)
			{
				Tools.addObject(Tools.TYPE_RECT, Tools.setOffX + 85 - 31 + i * 10, Tools.setOffY + 205 - 69, 5, 5, true, Tools.TOP, gameTime%2 == 0 ? 0xff00ff : 0x770077, 3);
			}
			else
			{
				Tools.addObject(Tools.TYPE_RECT, Tools.setOffX + 85 - 31 + i * 10, Tools.setOffY + 205 - 69, 5, 5, true, Tools.TOP, RankState[i]==1 ? 0xff00: 0x0 , 3);
			}
		}
		// A red 8x8 outline, offset 2 px from the dot, marks the selected entry.
		Tools.addObject(Tools.TYPE_RECT, Tools.setOffX + 85 - 31 + index * 10 - 2, Tools.setOffY + 205 - 2 - 69, 8, 8, false, Tools.TOP, 0xff0000, 3);
		// 15*(30/12) uses integer division, so the box is 30 px tall.
		DrawUIRect(g, 0, (Tools.setOffX + 27 - 5), Tools.setOffY + 215 - 65, 133, 15 * (30/12) , 1);
		if(charIndex2 < 70)
		{
    		Tools.DrawString_GB(g, rankInfo[index][0], Tools.setOffX + 24 + 18, Tools.setOffY + 222 - 65, 7 * strW, 20, charIndex2 / 14, 2, 0xC6F039, 2);
    		charIndex2++;
		}
		else
			charIndex2 = 0;   
		if(gameTime % 3 != 0)
		{
			Tools.addObject(Tools.TYPE_STRING, "按确认键进入！", Tools.setOffX -26+ (SCREEN_WIDTH - strW*7) / 2 + 10, 	Tools.setOffY + 296 - 69, Graphics.LEFT | Graphics.TOP, 0x0, 1000);
			Tools.addObject(Tools.TYPE_STRING, "按确认键进入！", Tools.setOffX -26+ (SCREEN_WIDTH - strW*7) / 2 - 1 + 10, Tools.setOffY + 295 - 69, Graphics.LEFT | Graphics.TOP, 0xFFFF00, 1000);
		}
		Tools.addObject(Tools.IMG_UI_4, Tools.setOffX, Tools.setOffY + 220 - 2, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_HORIZONTAL, 1);
		Tools.addObject(Tools.IMG_UI_5, Tools.setOffX + 12, Tools.setOffY + 220 - 10 , 0, 0, 32, 17, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 1);
		if(changeRankToMenu)
		{
		   Tools.addObject(Tools.IMG_UI_4, Tools.setOffX + 176, Tools.setOffY + 220 - 2, Graphics.BOTTOM | Graphics.RIGHT, Tools.TRANS_NONE, 1);
		   Tools.addObject(Tools.IMG_UI_5, Tools.setOffX + 176 - 43, Tools.setOffY + 220 - 10, 0, 17, 32, 17, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 1);
		}
	}
	
	public void showNotify()
	{	
			// The current status is parked in paStatus and the game switches to ST_PAUSE, so
			// KEY_RS in the pause screen resumes where play left off. ST_PAUSE is excluded so that
			// a second notification cannot overwrite paStatus with the pause status itself. ST_SP
			// and the charge prompt ST_PP are left running.
			if(gameStatus != ST_SP && gameStatus != ST_PAUSE && gameStatus != ST_PP)
			{
			paStatus = gameStatus;
			gameStatus = ST_PAUSE;          				     
			isHide = true;
			Sound.stopCurMusic();
			}
			repaint();
	}
	
	
	/**
	 * isHide is set whenever a notify handler forces a pause.
	 */
	static boolean isHide = false;
	short daoType;
	public void hideNotify()
	{
		// This uses the same rule as showNotify. The status is saved and paused unless it is the
		// first logo, already paused, or the charge prompt.
		if(gameStatus != ST_SP && gameStatus != ST_PAUSE && gameStatus != ST_PP)
		{
			Sound.stopCurMusic();
			isHide = true;
			paStatus = gameStatus;
			gameStatus = ST_PAUSE;
		}
		repaint();
	}
	
	/**
	 * RankState holds one flag per rank entry: 1 unlocked, 0 locked. It is written to and read
	 * from the save, and reset by InitGameData.
	 */
	public byte[] RankState = new byte[7];
	
	/**
	 * isInfo marks that a popup is showing. infoIndex is its frame counter, 1 to 29, advanced by
	 * paint.
	 */
	private boolean isInfo;
	private byte infoIndex;
	
	/**
	 * These are typewriter counters, one per text panel. Keeping them separate lets each panel
	 * restart independently. PropMenuKeyPress zeroes all ten on any key.
	 */
	int charIndex;
	int charIndex1;
	int charIndex2;
	int charIndex3;
	int charIndex4;
	int charIndex5;
	int charIndex6;
	int charIndex7;
	int charIndex8;
	int charIndex9;
	
	protected void paint(Graphics g) 
	{
		g.setFont(FONT_SMALL);
		// Rank entry 0 is unlocked once the engine has moved past the tutorial rank 0.
		if(engine.gameRank >= 1)
		{
			RankState[0] = 1;
		}
		if(isInfo)
		{
			// A popup lasts 29 frames. Its objects are queued at levels 3000 and 3001 before the
			// status branch, and they reach the screen through the single drawAll below.
			if(++infoIndex<30){
				DrawInfo();
			}
			else
			{
			infoIndex=0;
			isInfo = false;
			}
		}
		switch(gameStatus)
        {
		case ST_ISTOMENU:
			{
			drawCleanScreen(g,0);
			// index is forced to 4 so the backdrop menu highlights its last row.
			index = 4;
			drawMidMenu(g);
			Tools.addObject(Tools.TYPE_RECT, Tools.setOffX , Tools.setOffY + 220 - 70, SCREEN_WIDTH , 70, true, Tools.TOP, 0x0058B8, 2000);
			Tools.addObject(Tools.TYPE_RECT, Tools.setOffX + 2 , Tools.setOffY + 220 - 67, SCREEN_WIDTH - 4, 66, true, Tools.TOP, 0x080808, 2000);
			Tools.addObject(Tools.TYPE_STRING, "结束当前游戏返回主菜单？", Tools.setOffX + 2, Tools.setOffY + 220 - 62, Graphics.LEFT | Graphics.TOP, 0xC6F039, 2001);
			Tools.addObject(Tools.TYPE_STRING, "确定", Tools.setOffX + 4, Tools.setOffY + 220 - 2, Graphics.BOTTOM | Graphics.LEFT, 0xEEEEEE, 2000);
			Tools.addObject(Tools.TYPE_STRING, "返回", Tools.setOffX + SCREEN_WIDTH - 20* 2 , Tools.setOffY + 220 - 2, Graphics.BOTTOM | Graphics.LEFT, 0xEEEEEE, 2000);
				break;
			}
		case ST_ISNEWGAME://重新开始
			{
			drawCleanScreen(g,0);
			DrawMenu(g);
			Tools.addObject(Tools.TYPE_RECT, Tools.setOffX , Tools.setOffY + 220 - 70, SCREEN_WIDTH , 70, true, Tools.TOP, 0x0058B8, 2000);
			Tools.addObject(Tools.TYPE_RECT, Tools.setOffX + 2 , Tools.setOffY + 220 - 67, SCREEN_WIDTH - 4, 66, true, Tools.TOP, 0x080808, 2000);
			Tools.addObject(Tools.TYPE_STRING, "开启新游戏会覆盖之", Tools.setOffX + 6, Tools.setOffY + 220 - 62, Graphics.LEFT | Graphics.TOP, 0xC6F039, 2001);
			Tools.addObject(Tools.TYPE_STRING, "前的存档。是否继续？", Tools.setOffX + 4, Tools.setOffY + 220 - 44, Graphics.LEFT | Graphics.TOP, 0xC6F039, 2001);
			Tools.addObject(Tools.TYPE_STRING, "确定", Tools.setOffX + 4, Tools.setOffY + 220 - 2, Graphics.BOTTOM | Graphics.LEFT, 0xEEEEEE, 2000);
			Tools.addObject(Tools.TYPE_STRING, "返回", Tools.setOffX + SCREEN_WIDTH - 4, Tools.setOffY + 220 - 2, Graphics.BOTTOM | Graphics.RIGHT, 0xEEEEEE, 2000);
			break;
			}
		case ST_STARTINFO:
			{
			DrawStartInfo(g);
			break;
			}
		// The game keeps running under the death overlay. This branch flushes the game with
		// Tools.drawAll first, so the overlay and soft keys queued afterwards come out in the
		// second flush at the end of paint.
		case ST_DEAD:
			{
			engine.RunGame(g);
			engine.DrawGame(g);
			Tools.drawAll(g);
			DeadEff = 0;
			bitmapShow(11);
		    Tools.addObject(Tools.IMG_FUHUOSTR, Tools.setOffX + SCREEN_WIDTH / 2, Tools.setOffY + SCREEN_HEIGHT / 2, Graphics.HCENTER | Graphics.VCENTER, Tools.TRANS_NONE, 1);
			Tools.addObject(Tools.IMG_UI_4, Tools.setOffX ,  Tools.setOffY + 220 + 4 -5, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_HORIZONTAL, 2000);
			Tools.addObject(Tools.IMG_UI_5, Tools.setOffX + 12, Tools.setOffY + 220 - 4 - 5 , 0, 0, 32, 17, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 2000);
			Tools.addObject(Tools.IMG_UI_4, Tools.setOffX + 176,  Tools.setOffY + 220 + 4 -5, Graphics.BOTTOM | Graphics.RIGHT, Tools.TRANS_NONE, 2000);
			Tools.addObject(Tools.IMG_UI_5, Tools.setOffX + 176 - 43 , Tools.setOffY + 220 - 4 - 5 , 0, 17, 32, 17, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 2000);
			// index counts frames here up to 10.
			index++;
			if(index > 10)
				index = 10;
			break;
			}
		case ST_BUYSHUANGBEIJINYAN:
			{
			// index counts frames up to 30. keyPressed ignores confirm keys on these offers until
			// index exceeds 10, which gives about 11 frames of protection against a held key.
			index++;
			if(index > 30)
				index = 30;
			engine.DrawGame(g);
			Tools.addObject(Tools.TYPE_RECT, Tools.setOffX , Tools.setOffY + 220 - 90, SCREEN_WIDTH , 110, true, Tools.TOP, 0x0058B8, 2000);
			Tools.addObject(Tools.TYPE_RECT, Tools.setOffX + 2 , Tools.setOffY + 220 - 87, SCREEN_WIDTH - 4, 106, true, Tools.TOP, 0x080808, 2000);
			Tools.addObject(Tools.TYPE_STRING, "升级慢？压力大？双倍经", Tools.setOffX + 2, 	Tools.setOffY + 220 	- 84, Graphics.LEFT | Graphics.TOP, 0xC6F039, 2001);
			Tools.addObject(Tools.TYPE_STRING, "验让你获得的经验加倍，", Tools.setOffX + 2, 	Tools.setOffY + 220 	- 61, Graphics.LEFT | Graphics.TOP, 0xff0000, 2001);
			Tools.addObject(Tools.TYPE_STRING, "等级提升飞快。是否需要", Tools.setOffX + 2, 	Tools.setOffY + 220 	- 39, Graphics.LEFT | Graphics.TOP, 0xC6F039, 2001);
			Tools.addObject(Tools.TYPE_STRING, "确定", Tools.setOffX + 4, Tools.setOffY + 220 - 2, Graphics.BOTTOM | Graphics.LEFT, 0xEEEEEE, 2000);
			Tools.addObject(Tools.TYPE_STRING, "返回", Tools.setOffX + SCREEN_WIDTH - 20 * 2, Tools.setOffY + 220 - 2, Graphics.BOTTOM | Graphics.LEFT, 0xEEEEEE, 2000);
			break;
			}
		case ST_BUYYAOPIN:
			{
			index++;
			if(index > 30)
				index = 30;
			engine.DrawGame(g);
			Tools.addObject(Tools.TYPE_RECT, Tools.setOffX , Tools.setOffY + 220 - 90, SCREEN_WIDTH , 110, true, Tools.TOP, 0x0058B8, 2000);
			Tools.addObject(Tools.TYPE_RECT, Tools.setOffX + 2 , Tools.setOffY + 220 - 87, SCREEN_WIDTH - 4, 106, true, Tools.TOP, 0x080808, 2000);
			Tools.addObject(Tools.TYPE_STRING, "50瓶体力药剂！让你重现雄", Tools.setOffX + 3, 	Tools.setOffY + 220 	- 84, Graphics.LEFT | Graphics.TOP, 0xC6F039, 2001);
			Tools.addObject(Tools.TYPE_STRING, "风，瞬间满血满蓝畅享战斗", Tools.setOffX + 3, 	Tools.setOffY + 220 	- 61, Graphics.LEFT | Graphics.TOP, 0xC6F039, 2001);
			Tools.addObject(Tools.TYPE_STRING, "体验！并送20瓶怒气药剂！", Tools.setOffX + 3, 	Tools.setOffY + 220 	- 39, Graphics.LEFT | Graphics.TOP, 0xC6F039, 2001);
			Tools.addObject(Tools.TYPE_STRING, "确定", Tools.setOffX + 4, Tools.setOffY + 220 - 2, Graphics.BOTTOM | Graphics.LEFT, 0xEEEEEE, 2000);
			Tools.addObject(Tools.TYPE_STRING, "返回", Tools.setOffX + SCREEN_WIDTH - 20 * 2, Tools.setOffY + 220 - 2, Graphics.BOTTOM | Graphics.LEFT, 0xEEEEEE, 2000);
			break;
			}
		case ST_BUYNUQIZHIYUAN:
			{
			index++;
			if(index > 30)
				index = 30;
			engine.DrawGame(g);
			Tools.addObject(Tools.TYPE_RECT, Tools.setOffX , Tools.setOffY + 220 - 90, SCREEN_WIDTH , 110, true, Tools.TOP, 0x0058B8, 2000);
			Tools.addObject(Tools.TYPE_RECT, Tools.setOffX + 2 , Tools.setOffY + 220 - 87, SCREEN_WIDTH - 4, 106, true, Tools.TOP, 0x080808, 2000);
			Tools.addObject(Tools.TYPE_STRING, "超快的回复速度，从此以", Tools.setOffX + 4, 	Tools.setOffY + 220 	- 84, Graphics.LEFT | Graphics.TOP, 0xC6F039, 2001);
			Tools.addObject(Tools.TYPE_STRING, "后必杀无限放！５倍的回", Tools.setOffX + 4, 	Tools.setOffY + 220 	- 61, Graphics.LEFT | Graphics.TOP, 0xC6F039, 2001);
			Tools.addObject(Tools.TYPE_STRING, "复速度，让你想放就放！", Tools.setOffX + 4, 	Tools.setOffY + 220 	- 39, Graphics.LEFT | Graphics.TOP, 0xC6F039, 2001);
			Tools.addObject(Tools.TYPE_STRING, "确定", Tools.setOffX + 4, Tools.setOffY + 220 - 2, Graphics.BOTTOM | Graphics.LEFT, 0xEEEEEE, 2000);
			Tools.addObject(Tools.TYPE_STRING, "返回", Tools.setOffX + SCREEN_WIDTH - 20 * 2, Tools.setOffY + 220 - 2, Graphics.BOTTOM | Graphics.RIGHT, 0xEEEEEE, 2000);
			break;
			}
		case ST_BUYDAONAIJIU:
			{
			index++;
			if(index > 30)
				index = 30;
			engine.DrawGame(g);
			Tools.addObject(Tools.TYPE_RECT, Tools.setOffX , Tools.setOffY + 220 - 90, SCREEN_WIDTH , 110, true, Tools.TOP, 0x0058B8, 2000);
			Tools.addObject(Tools.TYPE_RECT, Tools.setOffX + 2 , Tools.setOffY + 220 - 87, SCREEN_WIDTH - 4, 106, true, Tools.TOP, 0x080808, 2000);
			Tools.addObject(Tools.TYPE_STRING, "男人需要持久！全部武", Tools.setOffX + 2, 	Tools.setOffY + 220 - 84, Graphics.LEFT | Graphics.TOP, 0xC6F039, 2001);
			Tools.addObject(Tools.TYPE_STRING, "器耐久值恢复到耐久上", Tools.setOffX + 2, 	Tools.setOffY + 220 - 61, Graphics.LEFT | Graphics.TOP, 0xC6F039, 2001);
			Tools.addObject(Tools.TYPE_STRING, "限让你的神器更持久！", Tools.setOffX + 2, 	Tools.setOffY + 220 - 39, Graphics.LEFT | Graphics.TOP, 0xC6F039, 2001);
			Tools.addObject(Tools.TYPE_STRING, "确定", Tools.setOffX + 4, Tools.setOffY + 220 - 2, Graphics.BOTTOM | Graphics.LEFT, 0xEEEEEE, 2000);
			Tools.addObject(Tools.TYPE_STRING, "返回", Tools.setOffX + SCREEN_WIDTH - 4, Tools.setOffY + 220 - 2, Graphics.BOTTOM | Graphics.RIGHT, 0xEEEEEE, 2000);
			break;
			}
		case ST_ISTOSHANGCHEN:
			{
			engine.DrawGame(g);
			Tools.addObject(Tools.TYPE_RECT, Tools.setOffX , Tools.setOffY + 220 - 70, SCREEN_WIDTH , 70, true, Tools.TOP, 0x0058B8, 2000);
			Tools.addObject(Tools.TYPE_RECT, Tools.setOffX + 2 , Tools.setOffY + 220 - 67, SCREEN_WIDTH - 4, 66, true, Tools.TOP, 0x080808, 2000);
			Tools.addObject(Tools.TYPE_STRING, "下一关会遇上强力BOSS!", Tools.setOffX + 4, 	Tools.setOffY + 220 	- 62, Graphics.LEFT | Graphics.TOP, 0xC6F039, 2001);
			Tools.addObject(Tools.TYPE_STRING, "是否强化自己能力？", Tools.setOffX + 4, 	Tools.setOffY + 220 	- 46, Graphics.LEFT | Graphics.TOP, 0xC6F039, 2001);
			Tools.addObject(Tools.TYPE_STRING, "确定", Tools.setOffX + 4, Tools.setOffY + 220 - 2, Graphics.BOTTOM | Graphics.LEFT, 0xEEEEEE, 2000);
			Tools.addObject(Tools.TYPE_STRING, "返回", Tools.setOffX + SCREEN_WIDTH - 4, Tools.setOffY + 220 - 2, Graphics.BOTTOM | Graphics.RIGHT, 0xEEEEEE, 2000);
			break;
			}
		case ST_PASSGAME:
			{
			DrawPassGame(g);
			break;
			}
		case ST_ISCHANGERANK:
			{
			index = 3;
			drawMidMenu(g);
			Tools.addObject(Tools.TYPE_RECT, Tools.setOffX , Tools.setOffY + 220 - 90, SCREEN_WIDTH , 90, true, Tools.TOP, 0x0058B8, 2000);
			Tools.addObject(Tools.TYPE_RECT, Tools.setOffX + 2 , Tools.setOffY + 220 - 87, SCREEN_WIDTH - 4, 86, true, Tools.TOP, 0x080808, 2000);
			Tools.addObject(Tools.TYPE_STRING, "进入游戏关卡会导致无法", Tools.setOffX + 1, 	Tools.setOffY + 220 	- 82, Graphics.LEFT | Graphics.TOP, 0xC6F039, 2001);
			Tools.addObject(Tools.TYPE_STRING, "返回继续游戏。确定进入", Tools.setOffX + 1, 	Tools.setOffY + 220 	- 63, Graphics.LEFT | Graphics.TOP, 0xC6F039, 2001);
			Tools.addObject(Tools.TYPE_STRING, "游戏关卡选择关卡？", Tools.setOffX + 1, 	Tools.setOffY + 220 	- 44, Graphics.LEFT | Graphics.TOP, 0xC6F039, 2001);
			Tools.addObject(Tools.TYPE_STRING, "确定", Tools.setOffX + 4, Tools.setOffY + 220 - 2, Graphics.BOTTOM | Graphics.LEFT, 0xEEEEEE, 2000);
			Tools.addObject(Tools.TYPE_STRING, "返回", Tools.setOffX + SCREEN_WIDTH - 4, Tools.setOffY + 220 - 2, Graphics.BOTTOM | Graphics.RIGHT, 0xEEEEEE, 2000);
			break;
			}
		// The pause screen paints directly with g. The text turns red on every third frame.
		case ST_PAUSE:
			{
			g.setColor(0x000000);
			g.fillRect(0,0,SCREEN_WIDTH,SCREEN_HEIGHT);
			g.setColor(gameTime%3 == 0 ? 0xFF0000 : 0xFFFFFF);
			g.drawString("暂 停", SCREEN_WIDTH/2,SCREEN_HEIGHT/2, Graphics.HCENTER | Graphics.TOP);
			g.drawString("按右软键返回", SCREEN_WIDTH/2, SCREEN_HEIGHT/2 + 23, Graphics.HCENTER | Graphics.TOP);
			break;
			}
		case ST_SAVE:
			{
			DrawSave(g);
			break;
			}
		case ST_BUYDAO:
			{
			DrawBuyDao(g);
			break;
			}
		case ST_BUYCHE:
			{
			DrawBuyChe(g);
			break;
			}
		case ST_CHANGERANK:
			{
			DrawChangeRank(g);
			break;
			}
		case ST_LOAD:
			{
			DrawLoad(g);
			break;
			}
		case ST_PROPMENU:
			{
			DrawPropMenu(g);
			break;
			}
		case ST_SETUP:
			{
			DrawSetup(g);
			break;
			}
		case ST_SP:
			{
			drawLogo(g, ST_SP );
			break;
			}
		case ST_CP:
			{
			drawLogo(g, ST_CP );
			break;
			}
		case ST_ISSOUND:
			{
			DrawIsSound(g);
			break;
			}
		case ST_OPEN:
			{
			DrawOpen(g);
			break;
			}
		case ST_MENU:
			{
			DrawMenu(g);
			break;
			}
		case ST_PASSEFT:
			{
			drawPassEffect(g);
			break;
			}
		case ST_OPENEFT:
			{
			DrawStartEff(g);
			break;
			}
		case ST_PLAY:
			{
			engine.RunGame(g);
			engine.DrawGame(g);
			break;
			}
		case ST_MIDMENU:
			{
			DrawMidMenu(g);
			break;
			}
		case ST_HELP:
			{
			DrawHelp(g,HelpText);
			break;
			}
		case ST_ABOUT:
			{
			DrawHelp(g,AboutText);
			break;
			}
		case ST_QUIT:
			{
			drawQuit(g);
			break;
			}
		case ST_MOREGAME:
			{
			moreGameDraw(g,Tools.setOffX,Tools.setOffY);
			break;
			}
		case ST_DEAD1:
			{
			engine.RunGame(g);
			engine.DrawGame(g);
			Tools.drawAll(g);
			DeadEff = 0;
			bitmapShow(11);
		    Tools.addObject(Tools.IMG_FUHUOSTR, Tools.setOffX + 56, Tools.setOffY + 110, 0, 0, 64, 21, Graphics.LEFT | Graphics.TOP, Tools.TRANS_NONE, 1);
			Tools.addObject(Tools.IMG_UI_4, Tools.setOffX ,  Tools.setOffY + 220 + 4 -5, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_HORIZONTAL, 2000);
			Tools.addObject(Tools.IMG_UI_5, Tools.setOffX + 12, Tools.setOffY + 220 - 4 - 5 , 0, 0, 32, 17, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 2000);
			index++;
			if(index > 10)
				index = 10;
			break;
			}
		case ST_PP:
			{
			msg.paint(Tools.setOffX,Tools.setOffY,21);
			break;
			}
		default:
			break;
	  }
		// This flushes everything queued by the status branch and the popup.
		Tools.drawAll(g);
		
		//-------------------死亡界面闪烁效果------------------------//
		if(DeadEff != 0)
		{
			// All three cases draw the same overlay. The counter keeps rising while it is
			// positive. Because DeadEff is a byte, an increment past 127 wraps to -128, and the
			// else branch then resets it to 0.
			switch(DeadEff)
			{
				case 1:
				{
				 	bitmapShow(11);
					break;
				}
				case 2:
				{
					bitmapShow(11);
					break;
				}
				default:
				{
					bitmapShow(11);
					break;
				}
			}
			if(DeadEff > 0)
				DeadEff++;
			else
				DeadEff = 0;
		}
		gameTime++;
	}
	/**
	 * The game keeps running beneath the opening wipe. drawFrashScreen reports completion once
	 * index passes 27, and the switch to ST_PLAY is a direct assignment, so lastStatus still
	 * refers to the screen before the wipe.
	 */
	public void DrawStartEff(Graphics g)
	{
		engine.RunGame(g);
		engine.DrawGame(g);
		// index counts wipe frames because setST zeroed it on entry.
		if(drawFrashScreen(index) == 1)
		{
			gameStatus = ST_PLAY;
		}
		switch(index)
		{
			default:
			{
				index++;
				break;
			}
		}
	}
	/**
	 * Wipe transition built from vertical bars 15 px apart, 176/15 + 1 = 12 of them. Bar i
	 * starts shrinking once openIndex reaches i and loses one pixel per frame from 12 px. The
	 * method returns 1 when openIndex > 12 + 15 = 27, after every bar has vanished.
	 */
	public byte drawFrashScreen(int openIndex)
	{
		
		final byte SIDE = 15;
		final byte speed = 1;
		final byte bars = (byte)(SCREEN_WIDTH/SIDE + 1);
		if(openIndex > bars + SIDE/speed)
			return 1;
		
		for(int i = 0;i < bars;i++)
		{
			// Bar i spans x = i*15 + k with width 12 - k, where k = openIndex - i. Its right edge
			// stays at i*15 + 12 while the left edge moves right. For example, i = 2 and openIndex
			// = 5 give x = 33 and width 9. Bars that have not started are drawn a full 15 px wide,
			// so they cover the gaps.
			if(openIndex >= i)
				Tools.addObject(Tools.TYPE_RECT, Tools.setOffX + (speed*(openIndex - i) + i*SIDE), Tools.setOffY, Math.max(0, (SIDE - 3) - (openIndex-i) * speed), SCREEN_HEIGHT, true, Tools.TOP, 0x0, 9999);
			else
				Tools.addObject(Tools.TYPE_RECT, Tools.setOffX + i*SIDE, Tools.setOffY, SIDE, SCREEN_HEIGHT, true, Tools.TOP, 0x0, 9999);
		}
		return 0;
	}
	
	/**
	 * gamename and gameInfo are parallel arrays for the more-games screen, indexed by index1, so
	 * their lengths must match.
	 */
	static String [] gamename = new String[]{	"魔神傲世录2",
												"台球高手-花式竞标赛",
												"拳王2009-南拳北腿"
	};
	static String [] gameInfo = new String[]{	"一段感动天地的爱情故事。",
												"台球高手，高手之间的对决",
												"豪情万丈，南北功夫尽在雷霆之间"
	};
	/**
	 * moreTimeIndex is the auto-advance timer, 0 to 50. It also sets the width of the red progress
	 * bar at 2 px per frame.
	 */
	byte moreTimeIndex;
	static byte LoadInfo;
	/**
	 * tempTime is zeroed by setST and serves as the page number of the help and about screens.
	 */
	static int tempTime;
	int index1;
	/**
	 * strListOff is the vertical scroll offset of drawStrList, moved by moveDir*step per call and
	 * clamped there.
	 */
	static int strListOff;
	static final byte step = 15;
	
	/**
	 * Each entry shows an image with id 147, 148 or 149 (144 + index1 + 3), its name, and its
	 * description wrapped at 10 characters per row.
	 */
	public void moreGameDraw(Graphics g,int x,int y)
	{
		drawCleanScreen(g,0);
	   	Tools.addObject(144+(index1+3), x+0, y+2, Graphics.LEFT | Graphics.TOP,Tools.TRANS_NONE, 1);
	   	Tools.addObject(Tools.TYPE_STRING, gamename[index1], x+(SCREEN_WIDTH - 9*strW) / 2, y + 110-61+5, Graphics.LEFT | Graphics.TOP, 0xffffff, 1);
		String [] info = Tools.changeString(gameInfo[index1], 10);
	   	for(int i = 0; i< info.length; ++i)
	   	{
	   		Tools.addObject(Tools.TYPE_STRING, info[i], x+(SCREEN_WIDTH - 10*strW) / 2, y + 130-61+i*20+5, Graphics.LEFT | Graphics.TOP, 0xffffff, 1);
	   	}
	   	Tools.addObject(Tools.IMG_MORE_2, x + 8, y+30+165+10-69, Graphics.LEFT | Graphics.TOP,Tools.TRANS_NONE, 1);
		Tools.addObject(Tools.IMG_MORE_1, x + 35, y+255-79, Graphics.LEFT | Graphics.TOP,Tools.TRANS_NONE, 1);
		Tools.addObject(Tools.TYPE_RECT, x+38, y+258-79, moreTimeIndex * 2, 3, true, Tools.TOP, 0xFF0000, 1);
		
		Tools.addObject(Tools.IMG_MORE_0, x + 3 + (index%4 < 2 ? 0 : -1), y+220-100-10, Graphics.LEFT | Graphics.TOP,Tools.TRANS_NONE, 1);
		Tools.addObject(Tools.IMG_MORE_0, x + 176 - 18 + (index%4 < 2 ? 0 : 1), y+220-100-10, Graphics.LEFT | Graphics.TOP,Tools.TRANS_HORIZONTAL, 1);
	   	
		// After 51 frames the screen advances to the next entry, wrapping from the last back to 0,
		// and the timer restarts.
		if(++moreTimeIndex > 50)
		{
			moreTimeIndex = 0;
			index1 = (index1 == gamename.length-1 ? 0 : index1+1);
		}
		drawYesNo(	"免费下载","返回菜单");
	}
	/**
	 * A null label is skipped, so a caller can show one side only.
	 */
	public void drawYesNo(String str1, String str2)
	{
		if(str1!=null)
		{
			Tools.addObject(Tools.TYPE_STRING, str1, Tools.setOffX + 2, Tools.setOffY + 220-2, Tools.BOTTOM, 0xFFF8A9, 500);
		}
		if(str2!=null)
		{
			Tools.addObject(Tools.TYPE_STRING, str2, Tools.setOffX + 176 - 2, Tools.setOffY + 220-2, Tools.ANCHOR_BOTTOM_RIGHT, 0xFFF8A9, 500);
		}
	}

	void moreGameCtrl(int key)
	{
		switch(key)
		{
			case GCanvas.KEY_RS:
				setST(ST_MENU);
				break;
			// The download for the shown entry is requested and the screen switches to pause with
			// paStatus set to the main menu. KEY_RS in pause then goes to the menu and restarts
			// the current music if the volume is above zero.
			case GCanvas.KEY_LS:
				Sound.stopCurMusic();
				GMIDlet.instance.download(index1);
				setST(ST_PAUSE);
				paStatus = ST_MENU;
				break;
			// Manual paging wraps in both directions and resets the auto-advance timer.
			case GCanvas.KEY_RIGHT:
				moreTimeIndex = 0;
				index1 = (index1 == gamename.length-1 ? 0 : index1+1);
				break;
			case GCanvas.KEY_LEFT:
				moreTimeIndex = 0;
				index1 = (index1 == 0 ? gamename.length-1 : index1-1);
				break;
			default:
				break;
		}

	}
	
	/**
	 * ctrlQuit handles this screen's keys: KEY_LS quits and KEY_RS goes back.
	 */
	public void drawQuit(Graphics g)
	{
		drawCleanScreen(g, 0);
		Tools.addObject(Tools.TYPE_STRING,"确认退出游戏?", Tools.setOffX + 88, Tools.setOffY + 124, Graphics.HCENTER | Graphics.TOP, 0xffffff, 1);
		Tools.addObject(Tools.TYPE_STRING,"是", Tools.setOffX + 5, Tools.setOffY + 192, Graphics.LEFT | Graphics.TOP,0xffffff, 1);
		Tools.addObject(Tools.TYPE_STRING,"否", Tools.setOffX + 156, Tools.setOffY + 192, Graphics.LEFT | Graphics.TOP,0xffffff, 1);
	}
	
	/**
	 * getKey maps the digit keys 2, 4, 5, 6 and 8 to the up, left, OK, right and down codes. For
	 * example, 54 becomes -4. Any other code is returned unchanged.
	 */
	public static int getKey(int keyCode)
	{
		switch(keyCode)
		{
		case KEY_5:
			return KEY_OK;
		case KEY_6:
			return KEY_RIGHT;
		case KEY_4:
			return KEY_LEFT;
		case KEY_8:
			return KEY_DOWN;
		case KEY_2:
			return KEY_UP;
		default:
			return keyCode;
		} 
	}
		
	public static void setST(byte status)
	{
		// Entering the rage offer is refused unless Message.pay3 is set. In that case only
		// engine.isTiShiNuqi1 is cleared and the status stays as it was.
		if(status == ST_BUYNUQIZHIYUAN)
		{
			if(!Message.pay3)
			{
				me.engine.isTiShiNuqi1 = 0;
				return;
			}
		}
		// charIndex2 is restarted because several screens use it for their scrolling text.
		me.charIndex2 = 0;
		nextStatus = status; 
		// lastStatus is taken from gameStatus before it is overwritten. Calling setST with the
		// current status therefore makes lastStatus equal to it.
		lastStatus = gameStatus;
		gameStatus = nextStatus;
		tempTime = 0;
		index = 0;
		// Every entry to the loading screen draws a fresh tip from 0 to 4.
		if(status == ST_LOAD)
		{
			LoadInfo = (byte)(Tools.NextInt(100) % 5);
		}
	}
	
	public void setInfo(String str)
	{
			byte RowWordNum = 12;//设置每一排显示的文字数量
			int strrLen = str.length();//得到整个str字符串的长度
			byte infoLen;//设置info字符串数组的长度
			// Rows hold 12 characters, and the row count is len/12 + 1. An exact multiple
			// therefore gets a trailing empty row: 24 characters give 3 rows, the last one "".
			infoLen = (byte)(strrLen/RowWordNum + 1);
			info = new String[infoLen];//初始化info字符串数组
			for (int i = 0; i < infoLen; i++) 
			{
				short start=(short)(RowWordNum * i);//每排字符的开始字数
				// Each row is cut from start to start + 12, limited to the string length, so the
				// last row may be shorter.
				info[i]=str.substring (start, Math.min (strrLen, start + RowWordNum));//分别返回每排字符串
			}
			isInfo = true;
			infoIndex = 0;
	}
	
	public void keyPressed(int keyCode)
	{
		// While a popup is showing, every key is swallowed. A key between frames 6 and 25 jumps
		// the counter to 26, so the popup plays its closing frames and disappears within four
		// paints.
		if(isInfo)
		{
			if(infoIndex > 5 && infoIndex < 26){infoIndex = 26;}
			return;
		}
		switch(gameStatus)
		{
		case ST_ISTOMENU:
			{
				// Game data and all images are released before returning to the main menu. KEY_RS
				// goes back to the pause menu instead.
				if(keyCode == KEY_LS)
				{
					if(Sound.isOpen == 1)
					{
					}
					engine.freeGameData();
					Tools.removeAllImage();
					System.gc();
					setST(ST_MENU);
				}
				else if(keyCode == KEY_RS)
				{
					System.gc();
					setST(ST_MIDMENU);
				}
				break;
			}
		case ST_ISNEWGAME:
			if(keyCode == KEY_LS)
			{
				// Confirming overwrites progress. The score is zeroed and defaults restored before
				// loading rank 0.
				engine.Jifen = 0;
				InitGameData();
				setST(ST_LOAD);
				Map.setOff(0, 0);
				if(Sound.isOpen == 1)
				{
				}
			} 
			else if(keyCode == KEY_RS)
			{
				setST(ST_MENU);
			}
			break;
		case ST_STARTINFO:
		{
			if(keyCode == KEY_LS)
			{
				// Setting index to 44 makes DrawStartInfo stop drawing text. Two frames later
				// index exceeds 45 and the opening wipe starts.
				index = 44;
			}
		break;
		}
		case ST_DEAD:
		{
			if(keyCode== KEY_LS)
			{
				// A revive is requested as charge type 8. Success returns to play through
				// sendSucess case 8, which restores hp and rage, and failure frees the game and
				// goes to the menu.
				msg.toSendState(8,ST_PLAY,ST_MENU);
				return;
			}
			if(keyCode== KEY_RS)
			{
				engine.freeGameData();
				setST(ST_MENU);
			}
			break;
		}
		case ST_BUYSHUANGBEIJINYAN:
			// The literal codes -6, -5 and 53 are the left soft key, OK and key 5. Until index
			// passes 10 only KEY_RS is honoured. After that any other key shows the already-active
			// popup and resumes play.
			if(index > 10)
			{
				if(keyCode == -6  || keyCode == -5 || keyCode==53)
				{
					setST(ST_PROPMENU);
					index = 3;
					propIndex = 6;
				}
				else
				{
					setInfo("此功能已开通");
					gameStatus = ST_PLAY;
				}
			}
			else if(keyCode== KEY_RS)
			{
				gameStatus = ST_PLAY;
			}
			break;
		case ST_BUYYAOPIN:
			if(index > 10)
			{
				// Confirming opens the shop tab (index 3) with the supply pack, slot 0, selected.
				// index and propIndex are set after setST because it zeroes index.
				if(keyCode == -6  || keyCode == -5 || keyCode==53)
				{
					setST(ST_PROPMENU);
					index = 3;
					propIndex = 0;
				}
				else if(keyCode== KEY_RS)
				{
					gameStatus = ST_PLAY;
				}
			}
			break;
		case ST_BUYNUQIZHIYUAN:
			if(index > 10)
			{
				if(keyCode == -6 || keyCode == -5 || keyCode==53)
				{
					// When pay4 is already set the offer is skipped with a popup. Otherwise the
					// shop opens on slot 4.
					if(!Message.pay4)
					{
						setST(ST_PROPMENU);
						index = 3;
						propIndex = 4;
					}
					else
					{
						setInfo("此功能已开通");
						gameStatus = ST_PLAY;
					}
				}
				else if(keyCode== KEY_RS)
				{
					gameStatus = ST_PLAY;
				}
			}
			break;
		case ST_BUYDAONAIJIU:
			if(index > 10)
			{
				if(keyCode == -6  || keyCode == -5 || keyCode==53)
				{
					// This opens the shop on slot 2, the durability repair.
					setST(ST_PROPMENU);
					index = 3;
					propIndex = 2;
					return;
				}
				else if(keyCode== KEY_RS)
				{
					gameStatus = ST_PLAY;
				}
			}
			break;
		case ST_ISTOSHANGCHEN:
			if(keyCode == -6  || keyCode == -5 || keyCode==53)
			{
				// Before the boss, the shop opens on the weapon, slot 1, if it has not been
				// bought. Otherwise it opens on the supply pack, slot 0.
				if(!Message.pay1)
				{
					setST(ST_PROPMENU);
					index = 3;
					propIndex = 1;
				}
				else
				{
					setST(ST_PROPMENU);
					propIndex = 0;
					index = 3;
				}
			}
			else if(keyCode== KEY_RS)
			{
				gameStatus = ST_PLAY;
			}
			break;
		case ST_PASSGAME:
		{
			// Keys are accepted only after the congratulation text has appeared. KEY_LS unlocks
			// the endless rank and opens rank select with it selected.
			if(index > 70) 
			{
				if(keyCode == KEY_LS)
				{
					engine.freeGameData();
					RankState[6] = 1;
					setST(ST_CHANGERANK);
					index = 6;
				}
				else if(keyCode == KEY_RS)
				{
					engine.freeGameData();
					setST(ST_MENU);
				}
			}
			break;
		}
		case ST_ISCHANGERANK:
		{
			if(keyCode == KEY_LS)
			{
				// Entering rank select from the pause menu clears changeRankToMenu, so KEY_RS
				// there does nothing and the player must pick a rank.
				changeRankToMenu = false;
				System.gc();
				setST(ST_CHANGERANK);
			}
			else if(keyCode ==KEY_RS)
			{		
				System.gc();
				setST(ST_MIDMENU);
				index=3;
			}
			break;
		}
		case ST_PAUSE:
			{
				// Play resumes by restoring paStatus directly, and the current music restarts only
				// when the volume is above zero.
				if(keyCode == KEY_RS)
				{
					gameStatus = paStatus;
					if(Sound.volume > 0)
					{Sound.playmusic(Sound.curMusic, Sound.curLoop);}
				}
				break;
			}
		case ST_SAVE:
			{
				if(keyCode == KEY_LS || keyCode == KEY_OK || keyCode==KEY_5)
				{
					// Both outcomes show a popup, and both keys then continue to the pre-boss
					// offer.
					if(writeDB())
						setInfo("保存成功！");
					else setInfo("保存失败！");
					gameStatus = ST_ISTOSHANGCHEN;
				}
				if(keyCode == KEY_RS)
				{
					gameStatus = ST_ISTOSHANGCHEN;
				}
				break;
			}
		case ST_BUYDAO:
			if(index > 10)
			{
				if(keyCode == -6 || keyCode == -5 || keyCode==53)
				{
					// If the weapon is not owned and the screen was reached from the menus, the
					// charge for it (type 0) starts at once and returns to the prop menu either
					// way. From gameplay the shop opens on the weapon instead.
					if(!Message.pay1)
					{
						if(lastStatus != ST_PLAY)
						{
							msg.toSendState(0,ST_PROPMENU,ST_PROPMENU);
							return;
						}
						setST(ST_PROPMENU);
						index = 3;
						propIndex = 1;
					}
					else
					{
						// If the weapon is owned, weapon id 3 is equipped and play resumes
						// directly.
						Engine.RoleWeaponID = 3;
						gameStatus = ST_PLAY;
					}
				}
				if(keyCode== KEY_RS)
				{
					// Going back replays the previous screen through setST, which zeroes index.
					// When that screen is the prop menu, the shop tab and weapon slot are
					// restored.
					setST(lastStatus);
					if(nextStatus == ST_PROPMENU)
					{
						propIndex = 1;
						index = 3;
					}
				}
			}
			break;
		case ST_BUYCHE:
			if(index > 10)
			{
				if(keyCode == -6 || keyCode == -5 || keyCode==53)
				{
					// The vehicle can be used only when it is owned and still has durability. The
					// role is switched into state 14 unless it is already driving.
					if(Message.pay3 && Role.DfqMotoNaiJiu != 0)
					{
						gameStatus=ST_PLAY;
						if(!engine.RoleIsDrive)
							engine.MainRole.SetRoleState((byte)14);
					}
					else if(lastStatus == ST_PLAY)
					{
						// From gameplay without a usable vehicle, the prop menu opens on the
						// vehicle tab, index 2.
						setST(ST_PROPMENU);
						index = 2;
					}
					else
					{
						gameStatus = ST_PROPMENU;
					}
				}
				if(keyCode== KEY_RS)
				{
					// This goes back by direct assignment, so lastStatus is kept. The nextStatus
					// test refers to the target of the most recent setST call.
					gameStatus = lastStatus;
					if(nextStatus == ST_PROPMENU)
					{
						propIndex = 3;
						index = 3;
					}
				}
			}
			break;
		case ST_CHANGERANK:
		{
			// Left and right wrap across the seven entries, 0 to 6.
			if(keyCode ==KEY_4 || keyCode == KEY_LEFT)
			{
				if(index == 0)
				{
					index = 6;
				}
				else
				{
					index--;
				}
			}
			else if(keyCode==KEY_6 || keyCode == KEY_RIGHT) 
			{
				if(index == 6)
				{
					index = 0;
				}
				else
				{
					index++;
				}
			}
			else if(keyCode ==KEY_RS)
			{		
				if(changeRankToMenu)
				{
					changeRankToMenu = false;
					setST(ST_MENU);
					index = 1; 
				}
			}
			else if(keyCode == KEY_LS || keyCode == KEY_OK || keyCode==KEY_5)
			{
				// toRank holds the first gameRank of each zone. drawPassEffect stops at the same
				// values 6, 13, 22, 33 and 46, so finishing a zone returns here. Entry 6 is unused
				// because the endless rank is handled separately as rank 101.
				byte [] toRank = new byte[]{1, 6, 13, 22, 33, 46, 0};
				
				// The engine's offer flags are cleared so that the in-game offers can appear again
				// in the new rank.
				engine.isTiShiYaopin = 0;
				engine.isTiShiYaopin1 = 0;
				engine.isTiShiNuqi = 0;
				engine.isTiShiNuqi1 = 0;
				gameRole.isChangeState = false;
				// The endless rank is loaded as rank 101 once unlocked, and progress is saved
				// first.
				if(index==6&&RankState[6]==1)
				{
					engine.gameRank=101;
					setST(ST_LOAD);
					writeDB();
				}
				else if(RankState[index]==1)
				{
					// From the main menu, defaults are rebuilt and the save is overlaid on top of
					// them. From inside a game, current progress is saved instead. Either way
					// gameRank is overwritten on the next line.
					if(lastStatus == ST_MENU)
					{
						InitGameData();
						readDB();
					}
					else
						writeDB();
					engine.gameRank = (short) toRank[index];
					// Zone 1 (rank 6) also needs Message.pay11. Without it the charge for type 11
					// is started, and it continues to loading on success or to the menu on
					// failure.
					if(engine.gameRank==6)
					{
						if(!Message.pay11)
						{
							msg.toSendState(11,ST_LOAD,ST_MENU);
							return;
						}
						setST(ST_LOAD);
					}
					else
					{
						setST(ST_LOAD);
					}
					if(!Message.pay7)
					{
						TiShiJifen5 = 0;
					}
					Map.setOff(0, 0);
					if(Sound.isOpen == 1)
					{
					}
				}
			}
			break;
		}
		case ST_PROPMENU:
			PropMenuKeyPress(keyCode);
			break;
		case ST_SETUP:
			{
			SetupKeyPress(keyCode);
			break;
			}
		case ST_ISSOUND:
			{
				ctrlSound(keyCode);
			break;
			}
		case ST_MENU:
			MenuKeypress(keyCode);
			break;
		case ST_PLAY:
		{
				engine.Keypress_Engine(keyCode);
				break;
		}
		case ST_MIDMENU:
			MidMenuKeypress(keyCode);
			break;
		case ST_HELP:
		case ST_ABOUT:
		{
			HelpKeypress(keyCode);
			break;
		}
		case ST_QUIT:
		{
			ctrlQuit(keyCode);
			break;
		}
		case ST_MOREGAME:
		{
			moreGameCtrl(keyCode);
			break;
		}
		case ST_DEAD1:
		{
			if(keyCode== KEY_LS)
			{
				engine.freeGameData();
				setST(ST_MENU);
			}
			break;
		}
		case ST_PP:
		{
			msg.ctrl(keyCode);
			break;
		}
		default:
			break;
	  }
	}
	
	public void MidMenuKeypress(int keycode) 
	{
		switch(keycode)
		{
		case KEY_RS:
			engine.freeframetalk();
			setST(ST_PLAY);
			break;
		case KEY_LS:
		case KEY_OK:
		case KEY_5:
			// The rows are: 0 resume, 1 help, 2 sound setup, 3 change rank, 4 quit to menu.
			// Confirming on row 0 behaves like KEY_RS.
			switch(index)
			{
			case 0:
				engine.freeframetalk();
				setST(ST_PLAY);
				break;
			case 1:
				setST(ST_HELP);
				break;
			case 2:
				setST(ST_SETUP);
				break;
			case 3:
				// The change-rank dialog is refused on the tutorial rank 0.
				if(engine.gameRank != 0)
				{
					setST(ST_ISCHANGERANK);
				}
				else
				{
					setInfo("教学关不能进入重选关卡");
				}
				break;
			case 4:
				setST(ST_ISTOMENU);
				break;
			default:
				break;
			}
			break;
        case KEY_DOWN:
        case KEY_8:
        // Down and up wrap through the five rows, 0 to 4.
        index = index == 4 ? 0 : index + 1;
        break;
        case KEY_UP:
        case KEY_2:
        index = index < 1 ? 4 : index - 1;
        break;
        default:
			break;
		}
	}
	
	private void ctrlQuit(int keyCode)
	{
		switch (keyCode)
		{
		case KEY_RS:
			setST(lastStatus);
			break;
		case KEY_LS:
			GMIDlet.quitApp();
			break;
		default:
			break;
		}
	}
	
	public void HelpKeypress(int keycode)
	{
		switch(keycode)
		{
		case KEY_RS:
			if(lastStatus == ST_MENU)
			{
				setST(lastStatus);
			}
			else{
				// Both branches go back to lastStatus through setST.
				setST(lastStatus);
			}
			break;
		case KEY_RIGHT:
		case KEY_6:
			// Pages run from 0 to g_pages - 1, and g_pages is computed by DrawHelp, so this relies
			// on the page having been drawn at least once.
			if(tempTime < g_pages - 1){
				tempTime++;
			}
			break;
		case KEY_LEFT:
		case KEY_4:
			if(tempTime > 0)
			{
				tempTime--;
			}
			break;
		default:
			break;
		}
		
	}
	
	public void InitGameData()
	{
		// This sets the defaults for a fresh game. Callers that continue a save run readDB
		// afterwards so that saved values replace these.
		gameRole.InitRoleImgData(0);
		engine.MainRole.InitRole((short) 0, 0, 0);
		engine.gameRank = 0;
		engine.MainRole.level = 1;
		engine.MainRole.maxhp = engine.MainRole.hp = 400;
		engine.MainRole.attackpow = 20;
		engine.MainRole.rage = 300;
		engine.MainRole.maxrage = 300;
		engine.MainRole.baoji = 0;
		engine.RoleIsDrive = false;
		Engine.RoleWeaponID = 1;
	
		Role.DaoNaiJiu[0] = Role.RoleDaoProp[0][2];
		// Weapons 1 and 2 start at half of their maximum durability, using integer division.
		// Weapons 0 and 3 start full.
		Role.DaoNaiJiu[1] = (short)(Role.RoleDaoProp[1][2] / 2);
		Role.DaoNaiJiu[2] = (short)(Role.RoleDaoProp[2][2] / 2);
		Role.DaoNaiJiu[3] = Role.RoleDaoProp[3][2];
		Role.DfqMotoNaiJiu = 1000;
		Role.NaiJiuDown = false;
		// All ranks are locked again. The endless rank is reopened below if its purchase flag,
		// pay10, is set.
		for(int i=0;i<7;i++)
		{
			RankState[i]=0;
		}
		// There are 61 gold flags, the same count that writeDB and readDB store.
		for(int i = 0;i < 61;i++)
			engine.isInitGold[i] = 0;
		if(Message.pay10)
			RankState[6] = 1;
		engine.xuepingNum = 20;
		engine.lanpingNum = 10;
		engine.isEvent = true;
		engine.eventIndex = 0;
	}
	
	public void MenuKeypress(int keycode)
	{
		// The left soft key, OK and key 5 all confirm.
		if(keycode ==KEY_LS  || keycode == KEY_OK || keycode==KEY_5)
			{
				switch(index)
				{
					case 0:
					{
						// readDB doubles as the "save exists" test and also loads the save as a
						// side effect. With no save, a new game starts directly at volume 60 when
						// sound is on. With a save, the player is first asked to confirm
						// overwriting it.
						if(!readDB())
						{
							engine.Jifen = 0;
							InitGameData();
							setST(ST_LOAD);
							Map.setOff(0, 0);
							if(Sound.isOpen == 1)
							{
								Sound.setVolume(60);
							}
						}
						else 
						{
							setST(ST_ISNEWGAME);
						}
						break;
					}
					case 1:
					{
						if(readDB())
						{
							// Defaults are restored before reading the save again, so state that
							// the save does not hold, such as role images and event flags, starts
							// fresh.
							InitGameData();
							readDB();
							if(engine.gameRank==6)
							{
								if(!Message.pay11)
								{
									msg.toSendState(11,ST_LOAD,ST_MENU);
									return;
								}
								else
								{
									setST(ST_LOAD);
								}
							}
							else
							{	
								setST(ST_LOAD);
							}
							if(Sound.isOpen == 1)
							{
							}
							
						}
						else
						{
							setInfo("没有存档，请开始新游戏");
						}
						break;
					}
					case 2:
					{
						setST(ST_HELP);
						break;
					}
					case 3:
					{
						setST(ST_SETUP);
						break;
					}
					case 4:
					{
						setST(ST_ABOUT);
						break;
					}
					case 5:
					{
							setST(ST_MOREGAME);
							break;
					}
					case 6:
					{
						setST(ST_QUIT);
						break;
					}
					// Item 7 requests a download and parks the game in pause with the main menu as
					// the resume target.
					case 7:
						Sound.stopCurMusic();
						GMIDlet.instance.download();
						setST(ST_PAUSE);
						paStatus = ST_MENU;
						break;
					default:
						break;
				}
			}
        if(keycode == KEY_RIGHT || keycode == KEY_6) 
        {  
        	index++;
        	// The eight items wrap in both directions: right from 7 gives 0, and left from 0 gives
        	// 7.
        	index%=8;//按键控制，若超过上下界则跳到另一端
        }
        if(keycode == KEY_LEFT || keycode == KEY_4) 
        { 
        	index = index > 0 ? index - 1: 7;
        }
	}
	
	public void SetupKeyPress(int keycode)
	{
		// With only two options, any up or down key flips between them.
		if(keycode == KEY_2 || keycode == KEY_UP || keycode == KEY_8 || keycode == KEY_DOWN)
		{
			index++;
			index%=2;
		}
		else if(keycode == KEY_LS)
		{
			// Option 0 turns sound on and starts track 0 looping (loop count -1). Option 1 turns
			// sound off and stops the music. Either way the screen then returns to lastStatus.
			if(index == 0)
			{
				Sound.isOpen = 1;
				Sound.playmusic(0, -1);
			}
			else if(index == 1)
			{
				Sound.isOpen = 0;
				Sound.setVolume(0);
				Sound.stopCurMusic();
			}
			
			setST(lastStatus);
		}
		else if(keycode == KEY_RS)
		{
			setST(lastStatus);	
		}
	}
	
	private void ctrlSound(int keyCode)
	{
		switch(keyCode)
		{
		// Declining goes on to the opening animation with sound off and volume 0.
		case KEY_RS:
			if(gameStatus == ST_ISSOUND)
				setST(ST_OPEN);
			else if(gameStatus == ST_SETUP)
			{
				setST(lastStatus);
			}
			Sound.isOpen = 0;
			Sound.setVolume(0);
			break;
		case KEY_LS:
		case KEY_OK:
		case KEY_5:
			setST(ST_OPEN);
			Sound.isOpen = 1;
			Sound.setVolume(60);
			// Accepting turns sound on at volume 60 and starts track 0 looping.
			Sound.playmusic(0, -1);
			break;
		default:
			break;
		}
	}
	
    /**
     * Key releases are forwarded to the engine only during play, which it needs in order to stop
     * held movement.
     */
    public void keyReleased(int keyCode)
	{
		if(gameStatus == ST_PLAY)
		{
			engine.KeyRelease_Engine(keyCode);
		}
	}
	
	public static int drawString(String str, int x, int y, int off,int col,int lev, int maxNum,int anchor)
    {
		int start = 0;
        int count = 0;
        final int len = str.length();
        // The string is cut into pieces of maxNum characters, one row per piece, off pixels apart.
        // The return value is the row count, for example 3 rows for 25 characters with maxNum 10.
        // An empty string still yields one row because the loop is a do-while. maxNum must be
        // positive, since with 0 the start position never advances.
        do
        {
        	int end = Math.min((start + maxNum), len);
        	final String content = str.substring(start, end);
        	Tools.addObject(Tools.TYPE_STRING,content, x, y + count*off, anchor,col, lev);
        	start = end;
        	count++;
        }while(start < len);
        return count;
    }
	/**
	 * moveDir is the scroll direction applied by drawStrList each call. isLast reports that the
	 * list has reached its end.
	 */
	static byte moveDir = 0;
	static boolean isLast;
	public static void drawStrList(String [] str, int x, int y, int w, int h, int off, int layer)
	{
        // max is the number of characters per row inside a 2 px margin on each side. For example,
        // w = 140 and strW = 12 give 11.
        final int max = (w - 2*2)/strW;
        final int ty = y - strListOff;
		int row = 0;
		for(int i = 0;i < str.length;i++)
		{
			row += drawString(str[i], x, ty + row*off, off, 0xffffff, layer, max, Graphics.LEFT | Graphics.TOP);
		}
		// allLen is the full text height. The offset moves by moveDir*15, and isLast is set once
		// it reaches allLen - h. The offset is then clamped into 0 to allLen - h, and content
		// shorter than h clamps to 0.
		final int allLen = row*off;
		strListOff += moveDir*step;
		isLast = strListOff >= (allLen - h);
	    strListOff = Math.min((allLen - h), strListOff);
	    strListOff = Math.max(0, strListOff);
	}
	static byte scrollW = 4;
	static byte scrollH = 9;
	public static void drawScrollBar(int x, int y, int h, int lines, int allLines,int curLine,int layer)
	{
		if(lines >= allLines) return;
	}
	public static void drawYesOrNo2(String ls, String rs)
	{
		final int W = 240;
		final int H = 320;
		// The layout is for a 240x320 frame centred on the 176x220 screen, giving posx = -32 and
		// posy = -50. Each label is drawn in black one pixel off before the white copy, which
		// gives a shadow.
		int posx = (SCREEN_WIDTH -W ) / 2;
		int posy = (SCREEN_HEIGHT - H )/ 2;
		int x = Tools.setOffX + posx;
		int y = Tools.setOffY + posy + H - 4;
		if(ls!=null)
		{
			Tools.addObject(Tools.TYPE_STRING, ls, x + 7*2, y + 1, Graphics.LEFT | Graphics.BOTTOM, 0, 21);
			Tools.addObject(Tools.TYPE_STRING, ls, x + 1 + 6*2, y , Graphics.LEFT | Graphics.BOTTOM, 0xffffff, 21);
		}
		if(rs!=null)
		{
			Tools.addObject(Tools.TYPE_STRING, rs, x + W - 13 , y + 1, Graphics.RIGHT | Graphics.BOTTOM, 0, 21);
			Tools.addObject(Tools.TYPE_STRING, rs, x + W - 14, y , Graphics.RIGHT | Graphics.BOTTOM, 0xffffff, 21);
		}
	}
	
	void sendfail(int type)
	{
		// The shop selection for the failed charge type is restored in propIndex before returning.
		// setST(faiStatus) runs last and zeroes index. A failed revive, type 8, frees the game
		// data.
		switch(type)
		{
		case 1:
			index = 3;
			propIndex = 2;
			break;
		case 3:
			index = 3;
			propIndex = 4;
			break;
		case 4:
			index = 3;
			propIndex = 5;
			break;
		case 5:
			index = 3;
			propIndex = 6;
			break;
		case 6:
			index = 3;
			propIndex = 7;
			break;
		case 7:
			index = 3;
			propIndex = 0;
			break;
		case 8:
			engine.freeGameData();
			break;
		default:
			break;
		}
		setST(faiStatus);
		
	}
	
	void sendSucess(int type)
	{
		switch(type)
		{
		// Each charge type applies its own effect. Afterwards the screen returns to suStatus, the
		// charge prompt state is reset, and progress is saved again.
		case 0:
				Message.pay1 = true;
			break;
		// Repair refills weapons 1 to 3 to their maximum durability.
		case 1:
			Role.DaoNaiJiu[1] = Role.RoleDaoProp[1][2];
			Role.DaoNaiJiu[2] = Role.RoleDaoProp[2][2];
			Role.DaoNaiJiu[3] = Role.RoleDaoProp[3][2];
			setInfo("修复武器耐久成功。请玩家及时保存游戏");
			writeDB();
			index = 3;
			propIndex = 2;
			break;
		case 2:
			Message.pay3 = true;
			Role.DfqMotoNaiJiu = 1000;
			setInfo("请玩家及时保存游戏");
			writeDB();
			break;
		case 3:
			Message.pay4 = true;
			engine.isTiShiNuqi = 0;
			engine.isTiShiNuqi1 = 0;
			break;
		case 4:
			Message.pay5 = true;
			index = 3;
			propIndex = 5;
			break;
		case 5:
			Message.pay6 = true;
			index = 4;
			propIndex = 6;
			break;
		case 7:
			{
				// The supply pack adds 50 and 20 potions, each capped at 999.
				engine.xuepingNum += 50;
				engine.lanpingNum += 20;
				engine.xuepingNum = (short) Math.min(999, engine.xuepingNum);
				engine.lanpingNum = (short) Math.min(999, engine.lanpingNum);
				engine.isTiShiYaopin = 0;
				engine.isTiShiYaopin1 = 0;
				setInfo("请玩家及时保存游戏");
				writeDB();
				index = 3;
				propIndex = 0;
				break;
			}
		// The revive restores full hp and rage, adds 25 and 10 potions capped at 999, and puts the
		// role into state 5.
		case 8://强化BOSS
		{
			engine.MainRole.actstep = 50;
			engine.MainRole.hp = engine.MainRole.maxhp;
			engine.MainRole.rage = engine.MainRole.maxrage;
			engine.xuepingNum += 25;
			engine.xuepingNum = (short) Math.min(999, engine.xuepingNum);
			engine.lanpingNum += 10;
			engine.lanpingNum = (short) Math.min(999, engine.lanpingNum);
			engine.MainRole.SetRoleState((byte)5);
			writeDB();
			break;
		}
		case 9:
		{
		RankState[6] = 1;
		Message.pay10 = true;
			writeDB();
			break;
		}
		case 10:
		{
			// This grants up to five levels by adding each level's required experience. It stops
			// early if level 99 is reached.
			for(int i = 0;i < 5 && engine.MainRole.level != 99;i++)
			{
				gameRole.AddExp(gameRole.getlvlupExp(engine.MainRole.level));
			}
		writeDB();
		setInfo("请玩家及时保存游戏");
		break;
		}
		case 11:
			Message.pay11 = true;
			break;
		default:
			break;
		}
		setST(suStatus);	
		Message.reSetPP();
		// A failure in this final save is printed and ignored, so the status change above still
		// stands.
		try
		{
		writeDB();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
    /**
     * These labels are used by the Graphics overload of DrawKeyInfo, which checks both indices
     * against the array length.
     */
    String [] KeyInfo = new String [] {"确定", "返回", "是","否","购买"}; 
    int pages, start;
    static final byte ROW_NUMBER = 6;
	
	void DrawKeyInfo(Graphics g,int left,int right,int col,int lev)
	{
		if(left >= 0 && left < KeyInfo.length)
			Tools.addObject(Tools.TYPE_STRING,KeyInfo[left], Tools.setOffX , Tools.setOffY + 220, Graphics.BOTTOM | Graphics.LEFT,col, lev);
		if(right >= 0 && right < KeyInfo.length)
			Tools.addObject(Tools.TYPE_STRING,KeyInfo[right], Tools.setOffX + 176, Tools.setOffY + 220, Graphics.BOTTOM | Graphics.RIGHT,col, lev);
	}
	
	public void DrawOpen(Graphics g)
	{
		drawCleanScreen(g,0);
		Tools.drawClipImage(g, Tools.IMG_MENUBG, -20, 0, 0, 0, 240, 320, Graphics.LEFT | Graphics.TOP,Tools.TRANS_NONE);
		// This is the opening animation over 23 frames. For index 0 to 5 the title slides down 15
		// px per frame from y = -90. From frame 6 it stays at y = 0 and the flashing overlays
		// alternate on index%5.
		if(index < 6)
		{
			Tools.drawClipImage(g, Tools.IMG_MENUBG3, 15 , (-15 * 6 + 15 * index), 0, 0, 150, 63, Graphics.TOP | Graphics.LEFT, Tools.TRANS_NONE);
		}else
		{
			if(index%5 == 1||index%5 == 2)
			{
				Tools.drawClipImage(g, Tools.IMG_MENUBG5,108,72,0,0,240,320,Graphics.LEFT | Graphics.TOP,Tools.TRANS_NONE);
				if(index%5 == 2)
					Tools.drawClipImage(g, Tools.IMG_MENUBG4,9,77,0,0,240,320,Graphics.LEFT | Graphics.TOP,Tools.TRANS_NONE);
			}
			Tools.drawClipImage(g, Tools.IMG_MENUBG3, 15 , 0, 0, 0, 150, 63, Graphics.TOP | Graphics.LEFT, Tools.TRANS_NONE);
			if(index > 10)
			{
				// From frame 11 a 9 px slice sweeps across the title, stepping 9 px per frame and
				// wrapping every 21 frames.
				Tools.drawClipImage(g, Tools.IMG_MENUBG3,15 + 9*((index-6)%21)+1, 0, 0 + 9 * ((index-6)%21) , 0, 9, 63, Graphics.TOP | Graphics.LEFT, Tools.TRANS_NONE);
				// On frames 11 and 12 the menu panel rises 30 px per frame, for example to y = 202
				// at frame 11. From frame 13 it sits at its final position.
				if(index < 13){
					Tools.drawClipImage(g, Tools.IMG_MENUBG2, 24, 220 - (index-10) * 30 + 12, 0, 0, 131, 59, Graphics.TOP | Graphics.LEFT, Tools.TRANS_NONE);
					Tools.drawClipImage(g, Tools.IMG_MENUSTR, 35, 220 - (index-10) * 30 + 15 + 122, 0, 0, 105, 20, Graphics.TOP | Graphics.LEFT, Tools.TRANS_NONE);
			}
				else
				{
					if(index < 22)
					{
						// On frames 13 to 21 the two side pieces slide apart by 7 px per frame.
						Tools.drawClipImage(g, Tools.IMG_MENUBG1, 52 - (index - 13) * 7, 172, 0, 0, 29, 35, Graphics.TOP | Graphics.LEFT, Tools.TRANS_HORIZONTAL);
						Tools.drawClipImage(g, Tools.IMG_MENUBG1, 103 + (index - 13) * 7, 172, 0, 0, 29, 35, Graphics.TOP | Graphics.LEFT, Tools.TRANS_NONE);
					}
					Tools.drawClipImage(g, Tools.IMG_MENUBG2, 24, 158, 0, 0, 131, 59, Graphics.TOP | Graphics.LEFT, Tools.TRANS_NONE);
					Tools.drawClipImage(g, Tools.IMG_MENUSTR, 35, 173, 0, 0, 105, 20, Graphics.TOP | Graphics.LEFT, Tools.TRANS_NONE);
				}
				
			}
		}
		index++;
		// At frame 23 the save is read and the main menu is entered by direct assignment with
		// index 0.
		if(index == 23)
		{
			readDB();
			gameStatus = ST_MENU;
			index = 0;
		}
	}
	
	public void DrawMenu(Graphics g)
	{
		drawCleanScreen(g,0);
		Tools.drawClipImage(g,Tools.IMG_MENUBG,-20,0,0,0,Tools.getImage(Tools.IMG_MENUBG).getWidth(),Tools.getImage(Tools.IMG_MENUBG).getHeight(),Graphics.LEFT | Graphics.TOP,Tools.TRANS_NONE);
    	// The flashing overlays appear when gameTime%5 is 1 or 2, the same rhythm as the opening
    	// animation.
    	if(gameTime%5 == 1||gameTime%5 == 2)
		{
			Tools.drawClipImage(g, Tools.IMG_MENUBG5,108,72,0,0,240,320,Graphics.LEFT | Graphics.TOP,Tools.TRANS_NONE);
			if(gameTime%5 == 2)
				Tools.drawClipImage(g, Tools.IMG_MENUBG4,9,77,0,0,240,320,Graphics.LEFT | Graphics.TOP,Tools.TRANS_NONE);
		}
		Tools.drawClipImage(g, Tools.IMG_MENUBG3,15,0,0,0,150,63,Graphics.LEFT | Graphics.TOP,Tools.TRANS_NONE);
		// The side pieces sway with gameTime%4: the left one sits at x = 2*(2 - t), which gives 4,
		// 2, 0 and -2, and the right one mirrors it.
		Tools.drawClipImage(g, Tools.IMG_MENUBG1,0 + 2 * (2 - gameTime%4),172,0,0,29,35,Graphics.LEFT | Graphics.TOP,Tools.TRANS_HORIZONTAL);
		Tools.drawClipImage(g, Tools.IMG_MENUBG1,150 - 2 * (2 - gameTime%4),172,0,0,29,35,Graphics.LEFT | Graphics.TOP,Tools.TRANS_NONE);
		Tools.drawClipImage(g, Tools.IMG_MENUBG2, 24, 158, 0, 0, 131, 59, Graphics.LEFT | Graphics.TOP, Tools.TRANS_NONE);
		// The label shown is row index of IMG_MENUSTR, 20 px per row, one row for each of the
		// eight menu items.
		Tools.drawClipImage(g, Tools.IMG_MENUSTR, 35, 173, 0, index * 20, 105, 20, Graphics.LEFT | Graphics.TOP, Tools.TRANS_NONE);
	}
	
	public void drawIntroduction(Graphics g){
		
	}
	
	/**
	 * DrawHelp shows these lines six per page, so the 41 lines give 7 pages.
	 */
	static String [] HelpText = new String[]
            {
		 	"【游戏背景】",
		 	"机甲神龟安逸的",
		 	"生活，这个时候，",
		 	"一只邪恶的手正",
		 	"在悄无声息的将",
		 	"机甲龟们慢慢",
		 	"地推向无底的",
		 	"深渊之中……",
		 	"【游戏规则】",
		 	"每关的敌人全部",
		 	"消灭后才能进入",
		 	"下一关卡。ＰＳ",
		 	":无敌战车能量",
		 	"耗尽后需重新购",
		 	"买方能使用。",
		 	"【操作说明】　",
		 	"方向键左/数字键",
		 	"4:人物向左移动",
		 	"方向键右/数字键",
		 	"6:人物向右移动",
		 	"方向键上/数字键",
		 	"2:人物向上移动",
		 	"方向键下/数字键",
		 	"8:人物向下移动",
		 	"数字键0:",
		 	"使用旋风斩技能",
		 	"数字键1:",
		 	"切换武器",
		 	"数字键5/OK键:",
		 	"攻击/确定选择",
		 	"数字键7:",
		 	"骑战车/普通状",
		 	"态切换",
		 	"左软键:",
		 	"菜单/确定",
		 	"右软键:",
		 	"返回/属性菜单",
		 	"*键:",
		 	"使用震地技能",
		 	"#键:",
		 	"使用全屏必杀"
            };
            
	static String [] AboutText = new String[]{
		
		"开发商:示例游戏",
		"开发有限公",
		"司发行商:示例发行",
		"客服电话:",
		"000-00000000",
		"客服邮箱:",
		"service@mail.example"
		
	};
	/**
	 * g_pages and g_start are recomputed by DrawHelp every frame. HelpKeypress reads g_pages to
	 * limit paging.
	 */
	int g_pages,g_start;
	boolean talkkeyPressed;
	int startIndex,endIndex;
		
	byte COL_MAX;
	int intStrLen;
	
    static final byte ROW_MAX = 2;

	byte midIndex;

	/**
	 * db is the handle of the "save" record store. openDB opens it, and readDB and writeDB close
	 * it when they finish.
	 */
	RecordStore db;
	/**
	 * fangkuaiguoduIndex is the frame counter of drawPassEffect.
	 */
	byte fangkuaiguoduIndex;
    public static final byte CHARLEN = 12;
	
	/**
	 * This draws the same panel as the no-argument DrawSystemBg. The Graphics argument is not
	 * used.
	 */
	public void DrawSystemBg(Graphics g)
	{
		Tools.addObject(Tools.TYPE_RECT, Tools.setOffX, Tools.setOffY , SCREEN_WIDTH , SCREEN_HEIGHT, true, Tools.TOP, 0xFFF7D7, 0);
		Tools.addObject(Tools.TYPE_RECT, Tools.setOffX + 3, Tools.setOffY + 3, SCREEN_WIDTH - 6, SCREEN_HEIGHT - 6, true, Tools.TOP, 0x734221, 0);
		Tools.addObject(Tools.IMG_UI_0, Tools.setOffX , Tools.setOffY , Graphics.LEFT | Graphics.TOP, Tools.TRANS_NONE, 0);
		Tools.addObject(Tools.IMG_UI_0, Tools.setOffX + SCREEN_WIDTH, Tools.setOffY , Graphics.RIGHT | Graphics.TOP, Tools.TRANS_HORIZONTAL, 0);
	}
	
	/**
	 * Builds a framed box from tiles of IMG_UI_6 (type 0) or IMG_UI_25 (otherwise). Boxes up to 32 px
	 * tall are drawn only from halves of the top and bottom edge tiles. Taller boxes get a solid
	 * fill inset by 5 px plus corner tiles, with edge tiles repeated every 26 px across and 24 px
	 * down.
	 */
	public void DrawUIRect(Graphics g, int type, int x, int y, int w, int h, int drawlev)
	{
		short img;
		int color;
		if(type == 0)
		{
			img = Tools.IMG_UI_6;
			color = 0x212121;
		}else
		{
			img = Tools.IMG_UI_25;
			color = 0x734030;
		}
		// Short boxes are assembled from the top and bottom halves of the edge tile. The top h/2
		// rows come from the tile top, and the bottom h/2 rows come from the tile's last h/2 rows
		// (32 - h/2).
		if(h <= 32)
		{
			if(w <= 34)
			{
				Tools.addObject(img, x, y, Tools.TOP, Tools.TRANS_NONE, drawlev);
			}else
			{
			if(w > 60)
			{
			// This is the number of 26 px middle tiles: w = 100 gives (100 - 12)/26 = 3. Boxes 60
			// px wide or less get only the two end caps.
			int num = (w - 12)/26;
			for(int i = 0;i < num;i++)
			{
				Tools.addObject(img, x + i * 26 + 5, y, 4, 0, 26, h/2, Tools.TOP, Tools.TRANS_NONE, drawlev);	
				Tools.addObject(img, x + i * 26 + 5, y + h/2 , 4, 32 - h/2, 26, h/2, Tools.TOP, Tools.TRANS_NONE, drawlev);				
			}
			}
				Tools.addObject(img, x , y, 0, 0, 30, h/2, Tools.TOP, Tools.TRANS_NONE, drawlev);
				Tools.addObject(img, x, y + h/2 , 0, 32 - h/2, 30, h/2, Tools.TOP, Tools.TRANS_NONE, drawlev);
			
				Tools.addObject(img, x + w, y , 0, 0, 30, h/2, Graphics.RIGHT | Graphics.TOP, Tools.TRANS_HORIZONTAL, drawlev);
				Tools.addObject(img, x + w, y + h/2 , 0, 32 - h/2, 30, h/2, Graphics.RIGHT | Graphics.TOP, Tools.TRANS_HORIZONTAL, drawlev);
			}
		}
		else
		{
			// Tall boxes get a solid fill inset by 5 px so that gaps between edge tiles show the
			// panel colour.
			Tools.addObject(Tools.TYPE_RECT, x + 5, y + 5, w - 10, h - 10, true, Tools.TOP, color, drawlev);
			if(w <= 34)
			{
				if(h > 56)
				{
					int j = 0;
					// In narrow tall boxes, 24 px side segments repeat down from y + 15. For
					// example, h = 80 gives (80 - 30)/24 + 1 = 3.
					int num2 = (h - 30)/24 +1;
					Tools.addObject(img, x, y, 0, 0, 34, 28, Tools.TOP, Tools.TRANS_NONE, drawlev);
					Tools.addObject(img, x, y + h, 0, 0, 34, 28, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_VERTICAL, drawlev);
					for(;j < num2;j++)
					{
						Tools.addObject(img, x ,  y + 15 + j * 24, 0, 4, 34, 24, Tools.TOP, Tools.TRANS_NONE, drawlev);
					}
				}
				else
				{
					Tools.addObject(img, x, y, 0, 0, 34, 28, Tools.TOP, Tools.TRANS_NONE, drawlev);
					Tools.addObject(img, x, y + h, 0, 0, 34, 28, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_VERTICAL, drawlev);
				}
			}else
			{
			if(w > 60)
			{
			// In wide tall boxes, for example w = 154 and h = 84, there are (154 - 30)/26 + 1 = 5
			// top and bottom tiles and (84 - 26)/24 = 2 side tiles per edge.
			int num = (w - 30)/26 + 1;
			int j = 0;
			int num2 = (h - 26)/24;
			for(int i = 0;i < num;i++)
			{
				Tools.addObject(img, x + i * 26 + 5, y, 4, 0, 26, 28, Tools.TOP, Tools.TRANS_NONE, drawlev);	
				Tools.addObject(img, x + i * 26 + 5, y + h , 4, 0, 26, 28, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_VERTICAL, drawlev);
			}
			for(;j < num2;j++)
			{
				Tools.addObject(img, x, y + 20 + j * 24, 0, 4, 30, 24, Tools.TOP, Tools.TRANS_NONE, drawlev);
				Tools.addObject(img, x + w, y + 20 + j * 24, 0, 4, 30, 24, Graphics.RIGHT | Graphics.TOP, Tools.TRANS_HORIZONTAL, drawlev);	
			}
			}
				Tools.addObject(img, x , y, 0, 0, 30, 28, Tools.TOP, Tools.TRANS_NONE, drawlev);
				Tools.addObject(img, x, y + h, 0, 0, 30, 28, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_VERTICAL, drawlev);
			
				Tools.addObject(img, x + w, y , 0, 0, 30, 28, Graphics.RIGHT | Graphics.TOP, Tools.TRANS_HORIZONTAL, drawlev);
				Tools.addObject(img, x + w, y + h, 0, 0, 30, 28, Graphics.RIGHT | Graphics.BOTTOM, Tools.TRANS_CENTER, drawlev);
			}
		}
	}
	
    /**
     * Help and About share this pager. The title band chosen from IMG_MENUSTR depends on
     * gameStatus: row 40 for help and row 80 for about.
     */
    public void DrawHelp(Graphics g,String [] str) 
    {
    	
    	int [] NumData = new int[]{7, 0,7,9,14,0,7,9,21, 0,7,9,28,0,7,9,35,0,7,9,42,0,7,9, 49,0,7,9, 56,0,7,9, 63,0,7,9,70,0,7,9};
    	drawCleanScreen(g,0);
    	DrawSystemBg(g);
    	Tools.addObject(Tools.IMG_UI_1, Tools.setOffX + 9, Tools.setOffY + 40, Tools.TOP, Tools.TRANS_NONE, 1);
		Tools.addObject(Tools.IMG_UI_1, Tools.setOffX + 9, Tools.setOffY + 120, Tools.TOP, Tools.TRANS_VERTICAL, 1);
		Tools.addObject(Tools.IMG_UI_1, Tools.setOffX + 88, Tools.setOffY + 40, Tools.TOP, Tools.TRANS_HORIZONTAL, 1);
		Tools.addObject(Tools.IMG_UI_1, Tools.setOffX + 88, Tools.setOffY + 120, Tools.TOP, Tools.TRANS_CENTER, 1);
		Tools.addObject(Tools.IMG_UI_7, (Tools.setOffX + 76 - 28), (Tools.setOffY + 91 - 46), 0, 0, 40, 29, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 2);
		Tools.addObject(Tools.IMG_UI_7, (Tools.setOffX + 110 - 28), (Tools.setOffY + 91 - 46), 10, 0, 20, 29, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 2);
		Tools.addObject(Tools.IMG_UI_7, (Tools.setOffX + 124 - 28), (Tools.setOffY + 91 - 46), 0, 0, 40, 29, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_HORIZONTAL, 2);
		
		if(gameStatus == ST_HELP)
		{
	    	Tools.addObject(Tools.IMG_MENUSTR, Tools.setOffX + SCREEN_WIDTH / 2, Tools.setOffY + 68  - 46, 0, 40, 105, 20, Graphics.TOP | Graphics.HCENTER, Tools.TRANS_NONE, 2);
    	}
		if(gameStatus == ST_ABOUT)
		{
			Tools.addObject(Tools.IMG_MENUSTR, Tools.setOffX + SCREEN_WIDTH / 2, Tools.setOffY + 68  - 46, 0, 80, 105, 20, Graphics.TOP | Graphics.HCENTER, Tools.TRANS_NONE, 2);
		}
    	DrawUIRect(g, 0, Tools.setOffX + 35-16, -69 + Tools.setOffY + 110, (140), (120), 2);
    	
        // g_pages is (len - 1)/6 + 1, which rounds up, so 41 lines give 7 pages.
        g_pages = ( str.length - 1 ) / 6 + 1;
        // An out-of-range page is wrapped back into range, for example page 7 of 7 becomes 0. This
        // is only valid when tempTime is no lower than -g_pages.
        if ( tempTime >= g_pages || tempTime < 0 )
        {
        	tempTime = ( tempTime + g_pages ) % g_pages;
        }

        g_start = tempTime * 6;

        // A page shows up to six lines, 18 px apart, and the last page stops at the end of the
        // array.
        for (short i = 0; i < 6 && g_start + i < str.length; i++ )
        {
       		Tools.addObject(Tools.TYPE_STRING, str[g_start + i], Tools.setOffX + 55-24 , -69 + Tools.setOffY + i * 18+115, Graphics.LEFT | Graphics.TOP, 0xC6F039, 3);
        }
        Tools.addObject(Tools.IMG_UI_6, Tools.setOffX + 98 - 42 + 10, Tools.setOffY + 220  - 85 + 45 - 11, 0, 0, 30, 10, Tools.TOP, Tools.TRANS_NONE, 2);
        Tools.addObject(Tools.IMG_UI_6, Tools.setOffX + 98 - 42 + 10, Tools.setOffY + 220  - 75 + 45 - 11, 0, 22, 30, 10, Tools.TOP, Tools.TRANS_NONE, 2);
        Tools.addObject(Tools.IMG_UI_6, Tools.setOffX + 98 + 13 - 42 + 10, Tools.setOffY + 220  - 85 + 45 - 11, 4, 0, 30, 10, Tools.TOP, Tools.TRANS_NONE, 2);
        Tools.addObject(Tools.IMG_UI_6, Tools.setOffX + 98 + 13 - 42 + 10, Tools.setOffY + 220  - 75 + 45 - 11, 4, 22, 30, 10, Tools.TOP, Tools.TRANS_NONE, 2);
        //翻页箭头
        Tools.addObject(Tools.IMG_UI_8, Tools.setOffX + 71 - 42 + 10, Tools.setOffY + 220 -85 - 2 + 45 - 11, Tools.TOP, Tools.TRANS_HORIZONTAL, 2);
        Tools.addObject(Tools.IMG_UI_8, Tools.setOffX + 140 - 42 + 10, Tools.setOffY + 220 -85 - 2 + 45 - 11, Tools.TOP, Tools.TRANS_NONE, 2);
        Tools.addObject(Tools.IMG_NUM,Tools.setOffX + 116 - 42 + 10,Tools.setOffY + 220 - 70 + 45 - 11, 0, 0, 7, 9, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 3);
        
        // The page indicator shows the current page counted from 1 and the total page count.
        Tools.drawnum(Tools.IMG_NUM, tempTime + 1,Tools.setOffX + 110 - 42 + 10,Tools.setOffY + 220 - 79 + 45 - 11, NumData, 0, 2, Tools.TOP, 3);
        Tools.drawnum(Tools.IMG_NUM, g_pages,Tools.setOffX + 131 - 42 + 10,Tools.setOffY + 220 - 79 + 45 - 11, NumData, 0, 2, Tools.TOP, 3);
        Tools.addObject(Tools.IMG_UI_4, Tools.setOffX + SCREEN_WIDTH, Tools.setOffY + SCREEN_HEIGHT - 2, Graphics.BOTTOM | Graphics.RIGHT, Tools.TRANS_NONE, 1);
        Tools.addObject(Tools.IMG_UI_5, Tools.setOffX + 176 - 43 , Tools.setOffY + 220 - 10 , 0, 17, 32, 17, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 1);
    }
	
	/**
	 * The sound setup screen has two options, on (index 0) and off (index 1). The selection arrow
	 * steps 40 px per option and sways with gameTime%4. SetupKeyPress handles the keys.
	 */
	public void DrawSetup(Graphics g)
	{
		drawCleanScreen(g,0);
		DrawSystemBg(g);
		Tools.addObject(Tools.IMG_UI_1, Tools.setOffX + 9, Tools.setOffY + 40, Tools.TOP, Tools.TRANS_NONE, 1);
		Tools.addObject(Tools.IMG_UI_1, Tools.setOffX + 9, Tools.setOffY + 120, Tools.TOP, Tools.TRANS_VERTICAL, 1);
		Tools.addObject(Tools.IMG_UI_1, Tools.setOffX + 88, Tools.setOffY + 40, Tools.TOP, Tools.TRANS_HORIZONTAL, 1);
		Tools.addObject(Tools.IMG_UI_1, Tools.setOffX + 88, Tools.setOffY + 120, Tools.TOP, Tools.TRANS_CENTER, 1);
		DrawUIRect(g, 1, Tools.setOffX + 45 - 25, Tools.setOffY + 110 - 69, 136, 135, 2);
		Tools.addObject(Tools.IMG_UI_7, (Tools.setOffX + 76 - 34), (Tools.setOffY + 91 - 46), 0, 0, 40, 29, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 2);
		Tools.addObject(Tools.IMG_UI_7, (Tools.setOffX + 110 - 34), (Tools.setOffY + 91 - 46), 10, 0, 20, 29, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 2);
		Tools.addObject(Tools.IMG_UI_7, (Tools.setOffX + 124 - 34), (Tools.setOffY + 91 - 46), 0, 0, 40, 29, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_HORIZONTAL, 2);
		Tools.addObject(Tools.IMG_MENUSTR, Tools.setOffX + SCREEN_WIDTH / 2, Tools.setOffY + 68 - 46, 0, 60, 105, 20, Graphics.TOP | Graphics.HCENTER, Tools.TRANS_NONE, 2);
		//当前选项的箭头
		Tools.addObject(Tools.IMG_UI_8, Tools.setOffX + 60 + (2 - gameTime%4) - 13 - 26, Tools.setOffY + 135 + index * 40 - 69, Tools.TOP, Tools.TRANS_NONE, 2);
		DrawUIRect(g, 0, Tools.setOffX + 98 - 13 - 36, Tools.setOffY + 135 - 69, 86, 24, 2);
		Tools.addObject(Tools.TYPE_STRING, "声音开启", Tools.setOffX + 104 - 13 - 26, Tools.setOffY + 139 - 69, Graphics.LEFT | Graphics.TOP, 0xC6F039, 3);
		DrawUIRect(g, 0, Tools.setOffX + 98 - 13 - 36, Tools.setOffY + 175 - 69, 86, 24, 2);
		Tools.addObject(Tools.TYPE_STRING, "声音关闭", Tools.setOffX + 104 - 13 - 26, Tools.setOffY + 179 - 69, Graphics.LEFT | Graphics.TOP, 0xC6F039, 3);
		// The tip switches between bright and dim yellow, staying dim on one frame in three.
		if(gameTime % 3 != 0)
		{
			Tools.addObject(Tools.TYPE_STRING, "关闭音乐更流畅", Tools.setOffX + (SCREEN_WIDTH - 7*strW) / 2, Tools.setOffY + 220 - 55, Graphics.BOTTOM | Graphics.LEFT, 0xFFFF00, 3000);
		}
		else
		{
			Tools.addObject(Tools.TYPE_STRING, "关闭音乐更流畅", Tools.setOffX + (SCREEN_WIDTH - 7*strW) / 2, Tools.setOffY + 220 - 55, Graphics.BOTTOM | Graphics.LEFT, 0x777700, 3000);
		}
		Tools.addObject(Tools.IMG_UI_4, Tools.setOffX, Tools.setOffY + 220 - 2, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_HORIZONTAL, 1);
		Tools.addObject(Tools.IMG_UI_5, Tools.setOffX + 12, Tools.setOffY + 220 - 10 , 0, 0, 32, 17, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 1);
		Tools.addObject(Tools.IMG_UI_4, Tools.setOffX + 176, Tools.setOffY + 220 - 2, Graphics.BOTTOM | Graphics.RIGHT, Tools.TRANS_NONE, 1);
		Tools.addObject(Tools.IMG_UI_5, Tools.setOffX + 176 - 43, Tools.setOffY + 220 - 10, 0, 17, 32, 17, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 1);
	}
	
	public void drawTaleBox(Graphics g,int index,int y)
	{
		
	}
	
	/**
	 * This maps a colour code character: 'A' gives black, 'B' gives one fixed red, and anything
	 * else gives pure red.
	 */
	public static int getColor(char va)
	{
		switch(va)
		{
		case 'A':
			return 0;
		case 'B':
			return 0xFF2336;
		default:
			return 0xff0000;
		}
	}
	
public short[][] readClipData(String name) 
{
    int clipLen;
    // Resources are read from /data/. A missing resource returns null.
    InputStream is = getClass().getResourceAsStream("/data/" + name);
    if( is == null )
    return null;
    DataInputStream ds = new DataInputStream(is);
    short[][] clip = null;
    clipLen=0;
    try {
    // The format is a short count followed by that many records of four shorts. On an IOException
    // the partly filled array is returned, or null if the count itself could not be read.
    clipLen = ds.readShort();
    clip = new short[clipLen][4];
    for (int i = 0; i < clipLen; i++) {
    clip[i][0] = ds.readShort();
    clip[i][1] = ds.readShort();
    clip[i][2] = ds.readShort();
    clip[i][3] = ds.readShort();
    }
    is.close();
    } catch (IOException ex) {
    ex.printStackTrace();
    }
    return clip;
    
}

public short[][] readFrameData(String name) {
    int clipLen, poslen;
    InputStream is = getClass().getResourceAsStream("/data/" + name);
    if( is == null )
    return null;
    DataInputStream dis = new DataInputStream(is);
    short[][] clip= null;
    clipLen=poslen=0;
    try {
    // The format is a short count, then for each entry a short length followed by that many
    // shorts. The result is a jagged array.
    clipLen = dis.readShort();
    clip = new short[clipLen][];
    for (int i = 0; i < clipLen; i++) {
    poslen = dis.readShort();
    clip[i] = new short[poslen];
    for (int j = 0; j < poslen; j++) {
    clip[i][j] = dis.readShort();
    }
    }
    is.close();
    } catch (IOException ex) {
    ex.printStackTrace();
    }
    return clip;
    }
	
	/**
	 * This is the in-game pause menu. It matches drawMidMenu, but the selected row also gets
	 * arrows on both sides that sway one pixel with gameTime%2. MidMenuKeypress handles its keys.
	 */
	public void DrawMidMenu(Graphics g)
	{
		 int [] menuIndex = new int[] {1, 0, 2, 3, 4};
		 byte len = 5;
		
		drawCleanScreen( g , 0 );
		DrawSystemBg();
		Tools.addObject(Tools.IMG_UI_1, Tools.setOffX + 9, Tools.setOffY + 40, Tools.TOP, Tools.TRANS_NONE, 1);
		Tools.addObject(Tools.IMG_UI_1, Tools.setOffX + 9, Tools.setOffY + 120, Tools.TOP, Tools.TRANS_VERTICAL, 1);
		Tools.addObject(Tools.IMG_UI_1, Tools.setOffX + 88, Tools.setOffY + 40, Tools.TOP, Tools.TRANS_HORIZONTAL, 1);
		Tools.addObject(Tools.IMG_UI_1, Tools.setOffX + 88, Tools.setOffY + 120, Tools.TOP, Tools.TRANS_CENTER, 1);
		for ( int i = 0; i < len; i++ )
		{
			DrawUIRect( g, 0, Tools.setOffX + 70 - 30, Tools.setOffY + 75 + i * 30 - 30, 100, 32, 1 );
			if ( index == i )
			{
				Tools.addObject( Tools.IMG_UI_8, Tools.setOffX + 36 - 30 + (4 - gameTime%2), Tools.setOffY + 79 + i*30 - 30, Graphics.LEFT | Graphics.TOP, Tools.TRANS_NONE, 1 );
			    Tools.addObject( Tools.IMG_UI_8, Tools.setOffX + 204 - 30 - (4 - gameTime%2), Tools.setOffY + 79 + i*30 - 30, Graphics.RIGHT | Graphics.TOP, Tools.TRANS_HORIZONTAL, 1 );
				Tools.addObject( Tools.IMG_UI_10, Tools.setOffX + 88, Tools.setOffY + 75 + i * 30 + 16 - 30, 0, 22 * (menuIndex[i]), 76 , 22, Graphics.HCENTER | Graphics.VCENTER, Tools.TRANS_NONE, 1 );
			}
			else
			{
				Tools.addObject(Tools.IMG_UI_9, Tools.setOffX + 88, Tools.setOffY + 75 + i * 30 + 16 - 30, 0, 22 * (menuIndex[i]), 76 , 22, Graphics.HCENTER | Graphics.VCENTER, Tools.TRANS_NONE, 1 );
			}
		}
	}
	
	//-----------------RMS存储块----------------------------//
	
	private void delDB()
	{
		// Deleting a store that does not exist throws. The exception is printed and ignored, so
		// writeDB can always call this first.
		try
		{
			RecordStore.deleteRecordStore("save");
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	private void openDB()
	{
	
		try
    	{
	    	// The store is created if missing. If opening fails, db keeps whatever handle it held
	    	// before.
	    	db=RecordStore.openRecordStore("save", true);
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    		System.out.println("OPEN ERROR!");
    	}
	} 
	
	public boolean writeDB()
	{
		// The store is deleted and recreated so that the single record is the first one added.
		// readDB reads it as record ID 1.
		delDB();
		openDB();
    	try
    	{
    		ByteArrayOutputStream baos=new ByteArrayOutputStream();
    		DataOutputStream dos=new DataOutputStream(baos);
    		
    		// The field order here must match readDB exactly. It is: charge state bytes, 61 gold
    		// flags, rank and role stats (baoji as an int), weapon id, potion counts, score as an
    		// int, vehicle and weapon durability, 7 rank flags, and 11 purchase flags.
    		for(int i = 0;i < Message.PPData.length;i++)
    		{
    			dos.writeByte(Message.PPData[i]);
    		}
    		for(int k = 0;k < 61;k++)
    		{
    			dos.writeByte(engine.isInitGold[k]);
    		}
    		dos.writeShort(engine.gameRank);
    		dos.writeShort(engine.MainRole.hp);
    		dos.writeShort(engine.MainRole.maxhp);
    		dos.writeShort(engine.MainRole.level);
    		dos.writeShort(engine.MainRole.attackpow);
    		dos.writeInt(engine.MainRole.baoji);
    		dos.writeShort(engine.MainRole.exp);
    		dos.writeShort(engine.MainRole.rage);
    		dos.writeShort(engine.MainRole.maxrage);
    		dos.writeByte(Engine.RoleWeaponID);
    		dos.writeShort(engine.xuepingNum);
    		dos.writeShort(engine.lanpingNum);
    		dos.writeInt(engine.Jifen);
    		dos.writeShort(Role.DfqMotoNaiJiu);
    		for(int k = 0;k < 4;k++)
    		{
    			dos.writeShort(Role.DaoNaiJiu[k]);
    		}
    		for(int k = 0;k < 7;k++)
    		{
    			dos.writeByte(RankState[k]);
    		}
    		dos.writeBoolean(Message.pay1);
    		dos.writeBoolean(Message.pay2);
    		dos.writeBoolean(Message.pay3);
    		dos.writeBoolean(Message.pay4);
    		dos.writeBoolean(Message.pay5);
    		dos.writeBoolean(Message.pay6);
    		dos.writeBoolean(Message.pay7);
    		dos.writeBoolean(Message.pay8);
    		dos.writeBoolean(Message.pay9);
    		dos.writeBoolean(Message.pay10);
    		dos.writeBoolean(Message.pay11);
    		byte[] data=baos.toByteArray();
    		baos.close();
    		dos.close();
    		// Any exception makes this return false. MenuKeypress and the save screen rely on that
    		// result.
    		db.addRecord(data,0,data.length);
    		db.closeRecordStore();
    		return true;
    	}
    	catch(Exception ex)
    	{
    		ex.printStackTrace(); 
    		return false;
    	}
	}
	
	public boolean readDB()
	{
		openDB();
    	try
    	{
    		// A missing record or a record that is too short throws, and the method returns false.
    		// Fields read before the failure have already been overwritten by then.
    		ByteArrayInputStream bais=new ByteArrayInputStream(db.getRecord(1));
    		DataInputStream dis=new DataInputStream(bais);
    		
    		for(int i = 0;i < Message.PPData.length;i++)
    		{
    			Message.PPData[i] = dis.readByte();
    		}
    		for(int k = 0;k < 61;k++)
    		{
    			engine.isInitGold[k] = dis.readByte();
    		}
    		engine.gameRank = dis.readShort();
    		engine.MainRole.hp = dis.readShort();
    		engine.MainRole.maxhp = dis.readShort();
    		engine.MainRole.level = dis.readShort();
    		engine.MainRole.attackpow = dis.readShort();
    		engine.MainRole.baoji = dis.readInt();
    		engine.MainRole.exp = dis.readShort();
    		engine.MainRole.rage = dis.readShort();
    		engine.MainRole.maxrage = dis.readShort();
    		Engine.RoleWeaponID = dis.readByte();
    		engine.xuepingNum = dis.readShort();
    		engine.lanpingNum = dis.readShort();
    		engine.Jifen = dis.readInt();
    		Role.DfqMotoNaiJiu = dis.readShort();
    		for(int k = 0;k < 4;k++)
    		{
    			Role.DaoNaiJiu[k] = dis.readShort();
    		}
    		for(int k = 0;k < 7;k++)
    			RankState[k] = dis.readByte();
    		Message.pay1 = dis.readBoolean();
    		Message.pay2 = dis.readBoolean();
    		Message.pay3 = dis.readBoolean();
    		Message.pay4 = dis.readBoolean();
    		Message.pay5 = dis.readBoolean();
    		Message.pay6 = dis.readBoolean();
    		Message.pay7 = dis.readBoolean();
    		Message.pay8 = dis.readBoolean();
    		Message.pay9 = dis.readBoolean();
    		Message.pay10 = dis.readBoolean();
    		Message.pay11 = dis.readBoolean();
			bais.close();
    		dis.close();
    		db.closeRecordStore();
    		return true;
    	}
    	catch(Exception e){
    		// The store is closed on failure too. A close error is ignored so that the original
    		// failure is still reported.
    		try{
    			db.closeRecordStore();
    		}catch(RecordStoreException ex){
			}
				e.printStackTrace();
				System.out.println("READ ERROR!");
				return false;
    		}
	}
	
	public void drawPassEffect(Graphics g)
	{
		final byte SIDE = 15;
		// For counter values 0 to 8, black squares grow from the centre of each 30 px grid cell by
		// 4 px per frame. At frame 8 they are 32 px wide and cover the screen.
		if(fangkuaiguoduIndex <= 8)
		{
		final int si = SIDE * 2;
		engine.DrawGame(g);
		// The grid has 220/30 + 1 = 8 rows and 176/30 + 1 = 6 columns, enough to reach past the
		// screen edges.
		for(int i = 0;i < SCREEN_HEIGHT / si + 1;i++)
			for(int j = 0;j < SCREEN_WIDTH / si + 1;j++)
			{
				Tools.addObject(Tools.TYPE_RECT, Tools.setOffX + j * si+ si/2- fangkuaiguoduIndex*2, Tools.setOffY + i * si+ si/2- fangkuaiguoduIndex*2, fangkuaiguoduIndex*4, fangkuaiguoduIndex*4, true, Tools.TOP, 0x0, 9999);
			}
		}else
		{
        	Map.setOff(0, 0);
			// Rank 61 ends the story and plays the ending. The first rank of each zone opens rank
			// select with that zone selected. Any other rank loads directly.
			if(engine.gameRank == 61)
			{
				engine.freeGameData();
				setST(ST_PASSGAME);
			}
			else
			{
				if(engine.gameRank == 6 || engine.gameRank == 13 ||engine.gameRank == 22 || engine.gameRank == 33|| engine.gameRank == 46)
				{
					setST(ST_CHANGERANK);
					if(engine.gameRank == 6)
						index=1;
					if(engine.gameRank == 13)
						index=2;
					if(engine.gameRank == 22)
						index=3;
					if(engine.gameRank == 33)
						index=4;
					if(engine.gameRank == 46)
						index=5;
				}
				else
				{
				setST(ST_LOAD);
				}

			}
	
		}
		fangkuaiguoduIndex++;
	}
	
	public void DrawStartInfo(Graphics g)
	{
		int RowMax = 12;
		drawCleanScreen(g,0);
		// The intro text appears one entry per frame until index 44, limited to engine.talkLen
		// entries.
		if(index < 44)
		{
			for(int i = 0;i < Math.min(index,engine.talkLen);i++)
			{
				if(i==0){
					Tools.addObject(Tools.TYPE_STRING, engine.talk[i], Tools.setOffX + 61-31, Tools.setOffY + 120-69, Graphics.LEFT | Graphics.TOP,  0xFFFFFF, 1);
				}
				else if(i < RowMax - 2)
				{
					// The first 10 entries (RowMax - 2) form the first line, 14 px apart. Later
					// entries wrap in rows of 12, 25 px lower each. For example, entry 10 lands at
					// column 0 of row 1.
					Tools.addObject(Tools.TYPE_STRING, engine.talk[i], Tools.setOffX +61+14*i-31, Tools.setOffY + 120-69, Graphics.LEFT | Graphics.TOP,  0xFFFFFF, 1);
				}
				else
				{
					Tools.addObject(Tools.TYPE_STRING, engine.talk[i], Tools.setOffX +37+ 14 *((i - RowMax + 2) % RowMax)-31, Tools.setOffY + 120 + ((i - RowMax + 2) / RowMax + 1) * 25-69, Graphics.LEFT | Graphics.TOP,  0xFFFFFF, 1);
				}
			}
			Tools.addObject(Tools.TYPE_STRING, "跳过", Tools.setOffX + 2, Tools.setOffY + 220-2, Graphics.BOTTOM | Graphics.LEFT, 0xFFFFFF, 1);
		}

		index++;
		 // Once index passes 45, the opening wipe starts and engine.EventCtrl is set.
		 if(index > 45)
		 {
			 setST(ST_OPENEFT);
			 engine.EventCtrl=true;
			 engine.freeframetalk();
		 }
	}
	
	public void PropMenuKeyPress(int keycode)
	{
		// Every key restarts all panel texts, so a changed selection shows its description from
		// the beginning.
		charIndex = 0;
		charIndex1 = 0;
		charIndex2 = 0;
		charIndex3 = 0;
		charIndex4 = 0;
		charIndex5 = 0;
		charIndex6 = 0;
		charIndex7 = 0;
		charIndex8 = 0;
		charIndex9 = 0;
		switch(index)
		{
			case 0:
				{
					// The literal codes are 52 = key 4, 54 = key 6, 56 = key 8, 50 = key 2 and 53
					// = key 5, alongside the negative direction and soft key codes. Left and right
					// move across the tabs and wrap from 0 to 3.
					if(keycode == KEY_LEFT || keycode == 52)
					{
						index = 3;
						propIndex = 0;
					}
					if(keycode == KEY_RIGHT || keycode == 54)
					{
						index = 1;
						propIndex = 0;
					}
					if(keycode == KEY_RS)
					{
						setST(ST_PLAY);
					}
					if(keycode == -5 || keycode == -6|| keycode == 53)
					{
						//升级
						if(engine.MainRole.level >= 95)
						{
							// Buying levels is refused from level 95. Otherwise charge type 10
							// runs and returns to this menu.
							setInfo("即将到达等级上限，不需要购买升级！");
							break;
						}
						else
						{
							msg.toSendState(10,ST_PROPMENU,ST_PROPMENU);
							return;
						}
					}
					break;
				}
			case 1:
				{
					if(keycode == KEY_LEFT || keycode == 52)
					{
						index = 0;
						propIndex = 0;
					}
					if(keycode == -4 || keycode == 54)
					{
						index = 2;
						propIndex = 0;
					}
					// The weapon list wraps in both directions over the entries 0 to 3.
					if(keycode == -2 || keycode == 56)
					{
						if(propIndex ==(byte)3)
						{
							propIndex=0;
						}
						else
							propIndex++;
					}
					if(keycode == -1 || keycode == 50)
					{
						if(propIndex == 0)
							propIndex = 3;
						else
							propIndex--;
					}
					if(keycode == KEY_RS)
					{
						setST(ST_PLAY);
					}
					
					if(keycode == -6 || keycode == -5 || keycode == 53)
					{
						// Confirming equips the selected weapon by setting Engine.RoleWeaponID to
						// its entry. Weapon 3 first requires Message.pay1, and its charge starts
						// if that flag is missing.
						switch(propIndex)//确定选择道具操作
			            {
			                case 0:
			                {
			                	if(Engine.RoleWeaponID == 0)
			                		setInfo("已装备");
			                	else
			                	{
			                		Engine.RoleWeaponID = 0;
			                		setInfo("装备成功");
			                	}
			                	break;
			                }
			                case 1:
			                {
			                	if(Engine.RoleWeaponID == 1)
		                		setInfo("已装备");
		                	else
		                	{
			                		Engine.RoleWeaponID = 1;
			                		setInfo("装备成功");
			                	}
			                	break;
			                }
			                case 2:
			                {
			                	if(Engine.RoleWeaponID == 2)
		                		setInfo("已装备");
		                	else
		                	{
		                		Engine.RoleWeaponID = 2;
			                		setInfo("装备成功");
			                	}
			                	break;
			                }
			                case 3:
			                {
			                	if(Message.pay1 == false)
			                	{
			                	msg.toSendState(0,ST_PROPMENU,ST_PROPMENU);
			                	return;
			                	}
			                	if(Engine.RoleWeaponID == 3)
		                		setInfo("已装备");
		                	else
		                	{
		                		Engine.RoleWeaponID = 3;
			                		setInfo("装备成功");
			                	}
			                	break;
			                }
			                default:
			                	break;
		            	}
					}
					break;
				}
			case 2:
				{
					if(keycode == KEY_LEFT || keycode == 52)
					{
						index = 1;
						propIndex = 0;
					}
					if(keycode == KEY_RS)
					{
						setST(ST_PLAY);
					}
					if(keycode ==KEY_RIGHT || keycode == 54)
					{
						propIndex = 0;
						index = 3;
					}
					if(keycode == -6 || keycode == -5 || keycode == 53)
					{
		            	// The vehicle is usable only when it is owned and has durability left.
		            	// Equipping it sets the driving size to 104x64 and releases images 64 to
		            	// 68. Without a usable vehicle, charge type 2 starts.
		            	if(Message.pay3 && Role.DfqMotoNaiJiu > 0)
		            	{
		            		if(engine.RoleIsDrive)
		            		{
		            			setInfo("无敌战车已装备");
		            		}
		            		else
		            		{
								engine.RoleIsDrive = true;
								engine.MainRole.index = 0;
								engine.MainRole.w = 104;
								engine.MainRole.h = 64;
								Tools.removeImage(64);
								Tools.removeImage(65);
								Tools.removeImage(66);
								Tools.removeImage(67);
								Tools.removeImage(68);
		            		}
		            	}
		            	else
		            	{
		                    msg.toSendState(2,ST_PROPMENU,ST_PROPMENU);
		                    return;
		                }
					}
					break;
				}
			case 3:
				{
					if(keycode == KEY_LEFT || keycode == 52)
					{
						charIndex6=0;
						index = 2;
						propIndex = 0;
					}
					if(keycode == KEY_RS)
					{
						setST(ST_PLAY);
					}
					if(keycode == KEY_RIGHT || keycode == 54)
					{
						index = 0;
						propIndex = 0;
					}
					// The shop list wraps over the eight slots, 0 to 7.
					if(keycode == KEY_DOWN || keycode == 56)
					{
							charIndex6 = 0;
							if(propIndex ==(byte)7)
							{
								propIndex=0;
							}
							else
								propIndex++;
					}
					if(keycode == KEY_UP || keycode == 50)
					{
						if(propIndex == 0)
							propIndex = 7;
						else
							propIndex--;
					}
					if(keycode == KEY_OK || keycode == 53 || keycode == -6)
					{
			            switch(propIndex)
			            {
			                case 0:
			                {
			                	// The supply pack is refused only when both potion counts are near
			                	// the cap of 999.
			                	if((engine.xuepingNum > 950)&&(engine.lanpingNum > 980))
			                	{
			                		setInfo("补给充足，无需购买！");
			                		break;
			                	}
			                	msg.toSendState(7,ST_PROPMENU,ST_PROPMENU);
			                	return;
			                }
			                case 1:
			                {
			                	if(!Message.pay1)
			                	{
			                	msg.toSendState(0,ST_PROPMENU,ST_PROPMENU);
			                	return;
			                	}
			                	setInfo("已购买");
			                	break;
			                }
			                case 2:
			                {
			                	// Repair is refused when the three weapons hold 500, 500 and 300
			                	// durability.
			                	if(Role.DaoNaiJiu[1] == 500 && Role.DaoNaiJiu[2] == 500 && Role.DaoNaiJiu[3] == 300)
			                		{
			                		setInfo("所有武器耐久值全满，不需要修复武器！");
			                		break;
			                	}
			                	msg.toSendState(1,ST_PROPMENU,ST_PROPMENU);
			                	return;
			                }
			                case 3:
			                {
			                	if(!Message.pay3)
			                	{
			                	msg.toSendState(2,ST_PROPMENU,ST_PROPMENU);
			                	return;
			                	}
			                	setInfo("已购买");
			            		break;
			                }
			                case 4:
			                {
			                	if(!Message.pay4)
			                	{
			                	msg.toSendState(3,ST_PROPMENU,ST_PROPMENU);
			                	return;
			                	}
			                	setInfo("已购买");
			                	break;            			
			                }
			                case 5:
			                {
			                	if(!Message.pay5)
			                	{
			                		msg.toSendState(4,ST_PROPMENU,ST_PROPMENU);
			                		return;
			                	}
			                	setInfo("已购买");
			                	break;            			
			                }
			                case 6:
			                {
			                	if(!Message.pay6)
			                	{
			                		msg.toSendState(5,ST_PROPMENU,ST_PROPMENU);
			                	return;
			                	}
			                	setInfo("已购买");
			                	break;     			
			                }
			                case 7:
			                {
			                	if(engine.MainRole.level >= 95)
			                	{
			                		setInfo("即将到达等级上限，不需要购买升级！");
			                		break;
			                	}
			                	msg.toSendState(10,ST_PROPMENU,ST_PROPMENU);
			                	return;
			                }
			                default:
			                	break;
		            	}
					}
					break;
				}
			default:
				break;
		}
	}
	
	public void pointerPressed(int x, int y) 
	{
		// Touch coordinates here are tested against a 240x320 layout. Outside play and the two
		// main menus, the bottom corners act as the left and right soft keys.
		if(gameStatus != ST_PLAY && gameStatus != ST_MIDMENU && gameStatus != ST_MENU)
		{
			if(Tools.hit(0, 320, 55, 30, x, y, 1, 1))
			{
				keyPressed(KEY_LS);
				return;
			}
			if(Tools.hit(185, 320, 55, 30, x, y, 1, 1))
			{
				keyPressed(KEY_RS);
				return;
			}
		}
		switch(gameStatus) //触屏--
		{
		case ST_CHANGERANK:
		{
			if(Tools.hit(x, y, 1, 1, 25, 164, 40, 32))
			{
				keyPressed(KEY_LEFT);
				return;
			}
			if(Tools.hit(x, y, 1, 1, 175, 164, 40, 32))
			{
				keyPressed(KEY_RIGHT);
				return;
			}
			break;
		}
		case ST_PROPMENU: //触屏--
			  {
				   // Tapping a tab switches to it and resets the selection.
				   for(int i = 0;i < 4;i++)//确定tabIndex的index值
				   {
					   if(Tools.hit(x, y, 1, 1, 28 + i * 47, 79, 44, 28))
					   {
						   if(index != i)
						   {
							   index = i;
							   propIndex = 0;
						   }
						   break;
					   }
				   }
				   switch(index)
				   {
					   case 1:
					   {
						   for(byte i = 0;i < 4;i++)
						   {
							   if(Tools.hit(x, y, 1, 1, 39, 115 + 23 * i, 82, 22))
							   {
								   // Tapping the entry that is already selected acts like the left
								   // soft key, so a tap selects and a second tap confirms.
								   if(propIndex == i)
									{
										keyPressed(-6);//若在当前Index值进行触屏操作，则相当于直接按了左软键
										return;
									}
								   propIndex = i;
							   }
						   }
						   break;
					   }
					   case 3:
					   {
						   for(byte i = 0;i < 8;i++)
						   {
							   if(Tools.hit(x, y, 1, 1, 44 + i / 4 * 78, 118 + i % 4 * 32, 74, 30))
							   {
								   if(propIndex == i)
									{
										keyPressed(-6);
										return;
									}
								   propIndex = i;
							   }
						   }
						   break;
					   }
					   default:
						   break;
				   }

					// The middle of the bottom bar sends key 5.
					if(Tools.hit(x, y, 1, 1, 65, 320, 110, 28))
					{
						keyPressed(53);		
						return;
					}
					break;
				}
			case ST_SETUP:
			{
				// Tapping the selected option confirms it, and tapping the other option only
				// selects it.
				if(Tools.hit(x, y, 1, 1, 65, 162, 110, 30))
				{
					if(index == 0)
					{
						keyPressed(-6);
						return;
					}
					index = 0;
				}
				if(Tools.hit(x, y, 1, 1, 65, 202, 110, 30))
				{
					if(index != 1)
					{
						index = 1;
						break;
					}
					keyPressed(-6);
					return;
				}
				break;
			}
			case ST_MENU:
			{
				//触屏 软键
				if(Tools.hit(x, y, 1, 1, 0, 307, 60, 60))
				{
					// The bottom corners move the menu selection left and right, and the middle
					// confirms with key 5.
					keyPressed(-3);
					return;
				}
				//触屏 软键
				if(Tools.hit(x, y, 1, 1, 180, 307, 60, 60))
				{
					keyPressed(-4);
					return;
				}
				//触屏 soft_middle
				if(Tools.hit(x, y, 1, 1, 65, 307, 110, 60))
				{
					keyPressed(53);
					return;
				}
				break;
			}
			case ST_PLAY:
				// During a scripted event, a tap sends OK for events 0 and 6, and the tap is then
				// tested against the regions below.
				if(engine.EventCtrl)
				{
					switch(engine.nowEvent)
					{
						case 0:
							keyPressed(-5);
							break;
						case 6:
							keyPressed(-5);
							break;
						default:
							break;
					}
				}
				if(Tools.hit(0, 320, 55, 30, x, y, 1, 1))
				{
					keyPressed(KEY_LS);
					return;
				}
				if(Tools.hit(185, 320, 55, 30, x, y, 1, 1))
				{
					keyPressed(KEY_RS);
					return;
				}
				
				// The 24 px buttons in the bottom bar send keys 1, *, 0, # and 7 in order.
				if(Tools.hit(x, y, 1, 1, 60, 320, 23, 28))
				{
					keyPressed(49);
					return;
				}
				if(Tools.hit(x, y, 1, 1, 84, 320, 23, 28))
				{
					keyPressed(42);
					return;
				}
				if(Tools.hit(x, y, 1, 1, 108, 320, 23, 28))
				{
					keyPressed(48);
					return;
				}
				if(Tools.hit(x, y, 1, 1, 132, 320, 23, 28))
				{
					keyPressed(35);
					return;
				}
				if(Tools.hit(x, y, 1, 1, 156, 320, 23, 28))
				{
					keyPressed(55);
					return;
				}
				// While driving, taps only move the vehicle. The regions differ when it faces left
				// (isLeft == 1), and there is no attack tap in either case.
				if(engine.RoleIsDrive)
				{
					if(engine.MainRole.isLeft == 1)
					{
					//左
					if(Tools.hit(x, y, 1, 1, 0, engine.MainRole.y - Tools.setOffY, engine.MainRole.x - 5 - Tools.setOffX, engine.MainRole.h))
					{
						// The tap regions are placed relative to the role on screen. Left of it
						// sends 4, right sends 6, above sends 2 and below sends 8.
						keyPressed(52);		
						return;
					}
					//右
					if(Tools.hit(x, y, 1, 1, engine.MainRole.x - Tools.setOffX, engine.MainRole.y - Tools.setOffY, 176, engine.MainRole.h))
					{
						keyPressed(54);		
						return;
					}
					//上
					if(Tools.hit(x, y, 1, 1, engine.MainRole.x - Tools.setOffX, engine.MainRole.y - Tools.setOffY - engine.MainRole.h - 5, engine.MainRole.w, engine.MainRole.y - Tools.setOffY - engine.MainRole.h - 5))
					{
						keyPressed(50);		
						return;
					}
					//下
					if(Tools.hit(x, y, 1, 1, engine.MainRole.x - Tools.setOffX, 220, engine.MainRole.w,  220 - (engine.MainRole.y - Tools.setOffY + 5)))
					{
						keyPressed(56);		
						return;
					}
					break;
					}
					//左
					if(Tools.hit(x, y, 1, 1, 0, engine.MainRole.y - Tools.setOffY, engine.MainRole.x  -Tools.setOffX + engine.MainRole.w, engine.MainRole.h))
					{
						keyPressed(52);		
						return;
					}
					//右
					if(Tools.hit(x, y, 1, 1, engine.MainRole.x + engine.MainRole.w + 5 - Tools.setOffX, engine.MainRole.y - Tools.setOffY, 176, engine.MainRole.h))
					{
						keyPressed(54);		
						return;
					}
					//上
					if(Tools.hit(x, y, 1, 1, engine.MainRole.x - Tools.setOffX, engine.MainRole.y - Tools.setOffY - engine.MainRole.h - 5, engine.MainRole.w, engine.MainRole.y - Tools.setOffY - engine.MainRole.h - 5))
					{
						keyPressed(50);		
						return;
					}
					//下
					if(Tools.hit(x, y, 1, 1, engine.MainRole.x - Tools.setOffX, 220, engine.MainRole.w,  220 - (engine.MainRole.y - Tools.setOffY + 5)))
					{
						keyPressed(56);		
						return;
					}
					break;
				}
				//攻击按钮
				if(Tools.hit(x, y, 1, 1, engine.MainRole.x - Tools.setOffX, engine.MainRole.y - Tools.setOffY, engine.MainRole.w, engine.MainRole.h))
				{
					// Tapping the role itself attacks, sent as key 5.
					keyPressed(53);		
					return;
				}
				//左
				if(Tools.hit(x, y, 1, 1, 0, engine.MainRole.y - Tools.setOffY, engine.MainRole.x - 5 -Tools.setOffX, engine.MainRole.h))
				{
					keyPressed(52);		
					return;
				}
				//右
				if(Tools.hit(x, y, 1, 1, engine.MainRole.x + engine.MainRole.w + 5 - Tools.setOffX, engine.MainRole.y - Tools.setOffY, 176, engine.MainRole.h))
				{
					keyPressed(54);		
					return;
				}
				//上
				if(Tools.hit(x, y, 1, 1, engine.MainRole.x - Tools.setOffX, engine.MainRole.y - Tools.setOffY - engine.MainRole.h - 5, engine.MainRole.w, engine.MainRole.y - Tools.setOffY - engine.MainRole.h - 5))
				{
					keyPressed(50);		
					return;
				}
				//下
				if(Tools.hit(x, y, 1, 1, engine.MainRole.x - Tools.setOffX, 220, engine.MainRole.w,  220 - (engine.MainRole.y - Tools.setOffY + 5)))
				{
					keyPressed(56);		
					return;
				}
				break;
			case ST_MIDMENU:
			{
				// The pause menu accepts two button layouts. Tapping the selected row acts like
				// the left soft key, and tapping another row only selects it.
				for(int i = 0;i < 5;i++)
				{
					if(Tools.hit(x, y, 1, 1, 38, 86 + i * 30, 100, 28))//按钮响应区域
					{
						if(index == i)
						{
							keyPressed(-6);
							return;
						}
						index = i;//在当前index值点按钮就相当于按确定键
						break;
					}
				}
				for(int i = 0;i < 5;i++)
				{
					if(Tools.hit(x, y, 1, 1, 70, 108 + i * 45, 100, 34))
					{
						if(index == i)
						{
							keyPressed(-6);
							return;
						}
						index = i;
						return;
					}
				}
				return;
			}
			case ST_HELP:
			{
				if(Tools.hit(x, y, 1, 1, 65, 262, 40, 32))
				{
					keyPressed(KEY_LEFT);
					return;
				}
				if(Tools.hit(x, y, 1, 1, 135, 262, 40, 32))
				{
					keyPressed(KEY_RIGHT);
					return;
				}
				break;
			}
			default:
				break;
		}
	}
	
	/**
	 * On any touch release, the direction and OK keys (-1 to -5) are all released so that the
	 * engine stops held movement.
	 */
	public void pointerReleased(int x, int y)
	{
		keyReleased(-1);
		keyReleased(-2);
		keyReleased(-3);
		keyReleased(-4);
		keyReleased(-5);
	}
	
	/**
	 * These are parallel tables mapping a single character to an image id for drawImgChar.
	 */
	public static final String [] imgName = new String[]{"按","确","认","键","装","备","升","级","购","买","道","具"};
	public static int [] imgId = new int[] {0, 1,2,3,4,5,6,7,8,9,10,11};
	
	void drawImgChar(String text,int x,int y,int lev)
	{
		// Each character is compared with the 12 glyph names. A match is drawn as its image,
		// offset by i times that image's width. isChar ends true only when no name matched, and
		// the break resets it on a match. Unmatched characters are drawn as red text 30 px per
		// index.
		boolean isChar = false;
		final int len = text.length();
	 	 String [] chars = new String[len];
		for(int i = 0;i < len;i++)
		{
		 	chars[i] = text.substring(i,i+1);
		 	for(int j = 0;j < 12;j++)
		 	{
		 		if(chars[i].equals(imgName[j]))
		 		{
		 			Tools.addObject(imgId[j], x + i*Tools.getImage(imgId[j]).getWidth(), y, Tools.BOTTOM , Tools.TRANS_NONE, lev);
		 			isChar = false;
		 			break;
		 		}
		 		else
				{
					isChar = true;
				}
		 	}
		 	if(isChar)
			{
				Tools.addObject(Tools.TYPE_STRING,chars[i], x + i*30, y, Graphics.LEFT | Graphics.TOP,0xFF0000, lev);	
			}
		}
	}
}
