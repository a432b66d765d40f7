/*
 * Sets up and draws a horizontally scrolling stage. InitMap looks up a stage's floor style and
 * size in a table, then fills in the spawn point, the next-stage trigger area and the walkable
 * band. MoveScreen then moves the shared Tools scroll offsets toward the main role, kept inside
 * the map, and DrawMap and DrawFloor draw the tiled background from those offsets, with screen
 * shake. Most state is static, and MoveScreen relies on InitMap having set mapSize and sceen_maxX
 * first. ReadDeckData loads short arrays from a resource, and the ShanGuang methods spawn and age
 * sparkle effects in a Vector the caller owns.
 */
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Map {

    static int screenWidth;
    static int screenHeight;

    static byte tileWidth;
    static byte tileHight;
    static int mapSize[] = new int[2];    //地图大小
    static int mapW;
    static int mapH;
    static Map me;
    static Engine engine;
	static GCanvas canvas;
	public static final int SCEEN_MOVE = 10;

    public Map(Engine en, int sw, int sh) {
        screenWidth = sw;
        screenHeight = sh;
		setOff(0, 0);
        engine = en;
    }

    /**
     * Records this instance as me and takes the canvas and engine singletons; unlike the other
     * constructor it sets neither the screen size nor the offsets.
     */
    public Map() {
        me = this;

    	canvas = GCanvas.me;
		engine = Engine.me;
    }

	public short[] InitRoleXY = new short[2];    //主角出生点
	public short[] NextRankArea = new short[5];
	public short[] MoveArea = new short[4];

    public static final byte FLOOR_JIEDAO = 0; //街道
    public static final byte FLOOR_XIASHUIDAO = 1;  //下水道
    public static final byte FLOOR_SHINEI = 2;  //室内
	short map_type;

	int sceen_minX;
	int sceen_maxX;

    static byte mData[][]; //地图数据
    static short mProperties[][] ;  //地图属性
    static String mName[][];
    static int layer;

    int map_adjustX;
    int map_adjustY;
    public void free() {
    }

    public void init(short data[]) {
    }

    public void initMap()
    {
        free();
    }

    public void setMap(Graphics g) {

    }

	public static void setOff(int x, int y)
	{
        Tools.setOffX = x;
        // The vertical offset becomes 64 whatever y is passed.
        Tools.setOffY = 64;
	}
	
	/**
	 * The resource holds a short entry count, then for each entry a byte length followed by that
	 * many shorts. The method returns null when the resource is absent; a read error leaves the
	 * array partly filled, or null if the count itself failed.
	 */
	public short[][] ReadDeckData(String datname)
	{
		String filePath =  "/data/mapenemy/" + datname;
		InputStream is = getClass().getResourceAsStream(filePath);
		if( is == null )	return null;

		DataInputStream dis = new DataInputStream( is );

        short clip[][] = null;
        int clipLen = 0;
        byte posLen = 0;
		try
		{
            clipLen = dis.readShort();
            clip = new short[clipLen][];
            for (int i = 0; i < clipLen; i++) {
                posLen = dis.readByte();
                // The length is a signed byte, so a stored length above 127 reads as negative and
                // throws NegativeArraySizeException, which the catch below absorbs.
                clip[i] = new short[posLen];
                for (int j = 0; j < posLen; j++) {
                    clip[i][j] = dis.readShort();
                }
            }
		is.close();
		}
        catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return clip;
	}
	
	public void InitMap(short Rank) {
		String str = null;
		// Each row is floor type, map width and map height. Rows are indexed by data id, not by
		// rank.
		short RankProp[][] = {
				{ 0, 720, 320 },		//1
				{ 1, 720, 320 },
				{ 1, 720, 320 },		//3
				{ 1, 960, 320 },
				{ 1, 480, 320 },		//5
				{ 1, 480, 320 },
				{ 0, 720, 320 },		//7
				{ 0, 960, 320 },
				{ 0, 720, 320 },		//9
				{ 0, 480, 320 },
				{ 0, 720, 320 },		//11
				{ 2, 720, 320 },
				{ 2, 960, 320 },		//13
				{ 2, 720, 320 },
				{ 2, 960, 320 },		//15
				{ 2, 480, 320 },
				{ 2, 480, 320 },		//17
				{ 0, 960, 320 },
				{ 1, 960, 320 },		//19
				{ 2, 960, 320 },
				{ 2, 960, 320 },		//21
				{ 2, 480, 320 },
		};
				byte rankDataID[] = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 6, 7, 9,
		10, 11, 12, 13, 14, 13, 12, 14, 15, 16, 7, 17, 7, 17, 8, 7, 17, 8, 7, 9,
				8, 1, 4, 3, 18, 2, 3, 1, 2, 5, 1, 18, 4, 5, 11, 15, 13, 16, 15,
				16, 11, 13, 11, 15, 13, 19, 20, 15, 21
				};

		// The test reads engine.gameRank, but the index uses the Rank argument. Above 100 ranks
		// cycle through entries 1 to 60: Rank 101 gives index 1, 160 gives 60, and 161 wraps back
		// to 1.
		if (engine.gameRank > 100) 
		{
		str = "rank" + rankDataID[((Rank - 101) % 60 + 1)] + ".dat";
		map_type = RankProp[rankDataID[((Rank - 101) % 60 + 1)]][0];
		mapSize[0] = RankProp[rankDataID[((Rank - 101) % 60 + 1)]][1];
		mapSize[1] = RankProp[rankDataID[((Rank - 101) % 60 + 1)]][2];
		} else
		{
			// Here Rank indexes the 61-entry table directly, so it must be 0 to 60.
			str = "rank" + rankDataID[Rank] + ".dat";
			map_type = RankProp[rankDataID[Rank]][0];
			mapSize[0] = RankProp[rankDataID[Rank]][1];
			mapSize[1] = RankProp[rankDataID[Rank]][2];
		}
			sceen_minX = 0;
			// MoveScreen uses sceen_maxX as the right limit for the scroll offset.
			sceen_maxX = mapSize[0];
			switch (map_type)
			{
		        case 0: 
		     	//街道	  
				InitRoleXY[0] = 1;
		 		InitRoleXY[1] = 230;
		 		// The exit x sits 16 pixels before the right edge, e.g. 704 on a 720-wide map.
		 		NextRankArea[0] = (short) (mapSize[0] - 16);  //下关点
		 		NextRankArea[1] = 180;
		 		NextRankArea[2] = 16;
		 		NextRankArea[3] = 100;
		 		NextRankArea[4] = 0;		//第一个触发区域
		 		MoveArea[0] = 0;
		 		MoveArea[1] = (short) mapSize[0];
		 		MoveArea[2] = 180;
		 		MoveArea[3] = 280; 
		 		break;
		         case 1: 
		     	//下水道
				InitRoleXY[0] = 1;
				InitRoleXY[1] = 208;
				NextRankArea[0] = (short) (mapSize[0] - 16);  //下关点
				NextRankArea[1] = 152;
				NextRankArea[2] = 16;
				NextRankArea[3] = 104;
				NextRankArea[4] = 0;		//第一个触发区域
				MoveArea[0] = 0;
				MoveArea[1] = (short)mapSize[0];
				MoveArea[2] = 162;
				MoveArea[3] = 256; 
				 break;
		         case 2: 
		     	//城镇室内
				InitRoleXY[0] = 1;
				InitRoleXY[1] = 220;
				NextRankArea[0] = (short) (mapSize[0] - 16);  //下关点
				NextRankArea[1] = 150;
				NextRankArea[2] = 16;
				NextRankArea[3] = 130;
				NextRankArea[4] = 0;		//第一个触发区域
				MoveArea[0] = 0;
				MoveArea[1] = (short)mapSize[0];
				MoveArea[2] = 160;
				MoveArea[3] = 280; 
		 		break;
		     }
	}

	/**
	 * Returns true when the horizontal offset has settled on the role or is held at either map
	 * edge. Vertical movement never affects the result.
	 */
	public boolean MoveScreen(int x, int y, Role MainRole) 
		{
			int reached = 0;	
	        if(canvas.engine.RoleIsDrive)
	        {
	        	// The anchor inside the screen depends on facing: 155 or 0 while driving, 83 or 58
	        	// on foot.
	        	map_adjustX  = (MainRole.isLeft==1)?155:0;
	        }
	        else
	        {
	            map_adjustX  = 88+((MainRole.isLeft==1)?(-5):(-30));
	        }
	        map_adjustY  = 156; 
	    	// The offset moves by at most 10 per call and snaps only once within 10. Example:
	    	// x=300, setOffX=100, adjust 58 gives a gap of 142, so the offset becomes 110.
	    	if (Math.abs(x-Tools.setOffX-map_adjustX)>SCEEN_MOVE)
	    	{
	    		if((x-Tools.setOffX-map_adjustX)>=SCEEN_MOVE)
	    			Tools.setOffX+=SCEEN_MOVE;
	    		else
	    			Tools.setOffX-=SCEEN_MOVE;
	    	}
	    	else
	    	{
	    		reached=1;
	    		Tools.setOffX =(short)(x - map_adjustX);
	    	}
	    	Tools.setOffX = (short) Math.max(Tools.setOffX, sceen_minX);
	    	
	    	// On a 720-wide map the offset stops at 544, so the right edge is never passed.
	    	Tools.setOffX = (short) Math.min(Tools.setOffX, sceen_maxX - GCanvas.SCREEN_WIDTH);
	    	
	    	// An edge counts as reached, so the caller still sees arrival when the clamp stops the
	    	// camera short of the role.
	    	if (Tools.setOffX == 0|| Tools.setOffX == mapSize[0] - GCanvas.SCREEN_WIDTH)
	    		reached = 1;

	    	if (Math.abs(y - Tools.setOffY-map_adjustY)>SCEEN_MOVE)
	    	{
	    		if((y-Tools.setOffY-map_adjustY)>=SCEEN_MOVE)
	    			Tools.setOffY+=SCEEN_MOVE;
	    		else
	    			Tools.setOffY-=SCEEN_MOVE;
	    	}
	    	else
	    	{
	    	   Tools.setOffY =(short)(y - map_adjustY);
	    	}
	    	// The minimum is applied after, so a map shorter than the screen pins the offset at 0.
	    	Tools.setOffY = (short)Math.min(Tools.setOffY, mapSize[1]-GCanvas.SCREEN_HEIGHT);
	    	Tools.setOffY = (short)Math.max(Tools.setOffY, 0);
	    	
	    	if (reached == 1) return true;
	    	else return false;
	    }

	public void RunDeckShanGuang(int x, int y, int w, int h,int drawlev, Vector ShanGuangEff)
	{
        int[] temp;
        // Cells are 20 pixels, with one extra per axis. Example: w=45 gives 3 columns, and startx
        // = x-7 centres the grid.
        byte row = (byte)(w /20+1);
        byte line = (byte)(h /20+1);
        int sum = (w /20+1)*(h /20+1);
        int startx = x-(20-w%20)/2;
        int starty = y+(20-h%20)/2;
        for(int i=0;i<sum;i++)
        {
            // Only values below 2 spawn a sparkle. The value becomes the starting frame, so some
            // cells stay empty.
            int randIndex =  3-Tools.NextInt(5);
            if(randIndex<2 )
            {
            	// Element layout is x, y, frame, draw level. Each row moves upward from starty,
            	// and each position gets a small random jitter.
            	temp = new int[]{ startx +(i%row)*20 +8+ (3-Tools.NextInt(7)), starty -(i/row)*20-8+ (3-Tools.NextInt(7)), randIndex,drawlev };
                ShanGuangEff.addElement(temp);
            }
        }

	}

	public void DrawDeckShanGuang(Vector ShanGuangEff)
	{
		int[] temp;
		if(ShanGuangEff.size()<=0)return;
		// Walking backwards lets removeElementAt drop an entry without skipping the next one.
		for(int i=ShanGuangEff.size()-1;i>=0;i--)
		{
			temp = (int[])ShanGuangEff.elementAt(i);
			// Frames 0 and 2 draw IMG_SHAN2 and frame 1 draws IMG_SHAN1. A negative frame draws
			// nothing but still counts up, so an entry starting at -1 lasts four calls before
			// removal at frame 3.
			switch(temp[2] )
			{
				case 0 :
				case 2 : Tools.addObject(Tools.IMG_SHAN2,temp[0],temp[1], Tools.ANCHOR_CENTER,Tools.TRANS_NONE,temp[3]+5); break;
				case 1 : Tools.addObject(Tools.IMG_SHAN1,temp[0],temp[1], Tools.ANCHOR_CENTER,Tools.TRANS_NONE,temp[3]+5); break;
			}
			if(++temp[2]>=3)ShanGuangEff.removeElementAt(i);
		}
	}

    public void DrawMap(Graphics g)
    {

        DrawFloor(g, map_type);
        // Two filled rectangles at level 500 cover the strip above the play band and the strip
        // from 220 down.
        Tools.addObject(Tools.TYPE_RECT,Tools.setOffX - 20,Tools.setOffY,216,52,true,Tools.TOP,0,500); //上边空框
        Tools.addObject(Tools.TYPE_RECT,Tools.setOffX - 20,Tools.setOffY +220,216,32,true,Tools.BOTTOM,0,500); //下边空框
    }

    public void DrawFloor(Graphics g, short type) 
    {
        int shakeY = 0;
        if(canvas.effect.ShakeTime > 0)
        {
            // Shake flips setOffY by shakePower according to gameTime parity and also adds shakeY
            // to the drawn y. The offset change persists until MoveScreen recalculates it.
            Tools.setOffY = (GCanvas.gameTime % 2 == 1)?(Tools.setOffY+canvas.effect.shakePower):(Tools.setOffY-canvas.effect.shakePower);
            shakeY = (GCanvas.gameTime % 2 == 1)?(canvas.effect.shakePower):(-canvas.effect.shakePower);
            canvas.effect.ShakeTime--;
        }
	        // startX aligns to the 72-pixel tile grid: setOffX 150 gives 144-150 = -6, and five
	        // tiles then cover 360 pixels from there.
	        int startX = Tools.setOffX / 72 * 72 - Tools.setOffX, startY = 0;
	        int i;
	        switch (type)
	        {
	            case 0:
	            	// Only the street floor adds a top band of colour 0x58B3 at level 100. Its
	            	// background starts 78 down and is 210 tall, against 51 and 237 for the
	            	// others.
	            	Tools.addObject(Tools.TYPE_RECT,-50 +Tools.setOffX,51,276,30,true,Tools.TOP,0x58B3,100); //上边
					for(i = 0; i < 5; i++)
						Tools.drawClipImage(g, Tools.IMG_BG_0, startX+i*72, -Tools.setOffY + 78+shakeY, 0, 0, 72, 210, Tools.TOP, Tools.TRANS_NONE);
	                 break;
	            case 1: 
					for(i = 0; i < 5; i++)
						Tools.drawClipImage(g, Tools.IMG_BG_1, startX+i*72, -Tools.setOffY + 51+shakeY, 0, 0, 72, 237, Tools.TOP, Tools.TRANS_NONE);
	                break;
	            case 2: 
					for(i = 0; i < 5; i++)
						Tools.drawClipImage(g, Tools.IMG_BG_2, startX+i*72, -Tools.setOffY + 51+shakeY, 0, 0, 72, 237, Tools.TOP, Tools.TRANS_NONE);
	                break;
	        }

	    }	

}
