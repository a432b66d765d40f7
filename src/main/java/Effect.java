/*
 * Queues, animates and draws short-lived game effects and returns control to the caller after each
 * pass. General effects live in the static EffectV, floating numbers and words in flynumberV, and
 * radial darts in DartV. Each EffectV and flynumberV entry is a short[6] of type, x, y, frame
 * counter (index), status and draw level, built by addEffectV or addflynumberV and reached through
 * many small add* wrappers. drawEffectV, drawflynumberV and drawEftDart advance every entry by one
 * step per call and remove it when its sequence ends, so they are meant to run once per game
 * frame. Several effect types also hit-test the main role or enemies and change their hp, state
 * and facing. Coin and bottle pickups turn into an EFT_StrFly entry that flies to a screen corner
 * and then adds to a counter.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Effect{

	/**
	 * Effect type codes stored in slot EFT_TYPE and used as the index into EftFrameData and
	 * EftClipData, so every code must stay below EFT_MAX (0x1E, 30).
	 */
	public static final byte EFT_SWORD = 0x00;
	public static final short EFT_SWORDFLY = 0x01;
	public static final byte EFT_BLOOD = 0x02;
	public static final byte EFT_SHOT = 0x03;
	public static final short EFT_SHOTFLY = 0x04;
	public static final short EFT_SHOTFLY_RENZHE = 0x05;
	public static final short EFT_SHOTFLY_DRIVE = 0x06;
	public static final byte EFT_SHOTBOOM = 0x07;
	public static final byte EFT_HIT = 0x08;
	public static final byte EFT_FOG = 0x09;
	public static final byte EFT_STOMPFOG = 0x0A;
	public static final short EFT_MOVEFOG = 0x0B;
	public static final short EFT_LIGHT = 0x0C;
	public static final byte EFT_CANNON = 0x0D;
	public static final byte EFT_FISTHIT = 0x0E;
	public static final byte EFT_BOSSBOOM = 0x0F;
	public static final byte EFT_SHOCKHIT = 0x10;
	public static final short EFT_SHINESCREEN = 0x11;
	public static final byte EFT_SHAKESCREEN = 0x12;
	public static final short EFT_HURTREDFRAME = 0x13;
	public static final short EFFECT_HIT = 0x14;
	public static final byte EFFECT_HIT_2 = 0x15;
	public static final short EFT_BAOQI = 0x16;
	public static final short EFT_DART = 0x17;
	public static final short EFT_BAOZHA = 0x18;
	public static final short EFT_LVLUP = 0x19;
	public static final short EFT_GOLD = 0x1A;
	public static final short EFT_XuePing = 0x1B;
	public static final short EFT_LanPing = 0x1C;
	public static final short EFT_StrFly = 0x1D;
	public static final short EFT_MAX = 0x1E;
	/**
	 * Slot positions inside each short[6] entry. Several types reuse EFT_DrawLevel (slot 5) as a
	 * damage value instead of a layer.
	 */
	public static final byte EFT_TYPE = 0x00;
	public static final byte EFT_X = 0x01;
	public static final byte EFT_Y = 0x02;
	public static final byte EFT_INDEX = 0x03;
	public static final byte EFT_STATUS = 0x04;
	public static final byte EFT_DrawLevel = 0x05;
	/**
	 * Equals the divisor drawEftDart uses to turn dart positions, kept in 1/1024 px, into pixels.
	 */
	public static final int Multiple = 1024;
	/**
	 * Type codes for flynumberV entries. For these entries slot EFT_STATUS holds the number to
	 * print, or the word index for FLYNUM_COMBOSUCCESS.
	 */
	public static final byte FLYNUM_NORMAL = 0;
	public static final byte FLYNUM_CRIT = 1;
	public static final short FLYNUM_COMBOSUCCESS = 2;
	public static final byte FLYNUM_addExp = 3;
	
	/**
	 * Gate for the shine effect: it is queued only while this is 1, cleared on queueing, and set
	 * back to 1 when the shine entry ends. Its Java default is 0, so no shine is queued until some
	 * code sets it to 1.
	 */
	public static byte ShineScreenReady;
	static Vector ShotV = new Vector();
	/**
	 * Static, so every Effect instance shares the same effect and number queues.
	 */
	static Vector EffectV = new Vector();
	static Vector flynumberV = new Vector();
	/**
	 * Frame and clip tables for the dart sprite, used by drawDart and by the EFT_SHOTFLY_RENZHE
	 * case instead of the per-type tables.
	 */
	public short DartClip[][],DartFrame[][];
		
	
	/**
	 * Only the outer arrays are allocated here, one slot per type code. A slot must be filled
	 * before an effect of that type is drawn, because the draw helpers read it directly by type.
	 */
	public short EftClipData[][][] = new short[EFT_MAX][][];
	public short EftFrameData[][][] = new short[EFT_MAX][][];
	
	static Effect me;
	Engine engine;
	GCanvas canvas;
	
	/**
	 * Publishes this instance through the static me and captures GCanvas.me and Engine.me at this
	 * moment. drawEffectV reaches the hero and enemies through canvas, so the canvas must exist
	 * before this runs.
	 */
	public Effect(){
		super();
		me = this;
		this.canvas = GCanvas.me;
		this.engine = Engine.me;
	}
	
	/**
	 * Packs the six values into a new entry and appends it without checking the type or ranges.
	 * When this is called during drawEffectV, the new entry lands above the loop position and is
	 * first drawn on the next call.
	 */
	public void addEffectV(short type, short x, short y, short index, short status,short drawlvl){
		short[] temp = new short[6];
	    temp[EFT_TYPE] = type;
	    temp[EFT_X] = x;
	    temp[EFT_Y] = y;
	    temp[EFT_INDEX] = index;
	    temp[EFT_STATUS] = status;
	    temp[EFT_DrawLevel] = drawlvl;
	    EffectV.addElement(temp);
	}
	
	/**
	 * Always stores type 0x10 (EFT_SHOCKHIT). index is the starting frame, and drawEffectV plays
	 * frames from there up to 3 with per-frame offsets.
	 */
	public void addEftShockHit(byte frame,short x,short y, short index, short status, short drawlvl) {
		short[] temp = new short[6];
		temp[EFT_TYPE] = 0x10;
		temp[EFT_X] = x;
		temp[EFT_Y] = y;
		temp[EFT_INDEX] = index;
		temp[EFT_STATUS] = status;
		temp[EFT_DrawLevel] = drawlvl;
		EffectV.addElement(temp);
	}
	/**
	 * Shake duration and strength, written only by addEftShakeScreen in this class.
	 */
	int ShakeTime;
	int shakePower;
	/**
	 * A request arriving while ShakeTime is still above 0 is dropped, so a running shake is
	 * neither restarted nor strengthened.
	 */
	public void addEftShakeScreen(int time, int Power) {
		if(ShakeTime>0)return;
		ShakeTime = time;		
		shakePower = Power;
	}
	/**
	 * sindex becomes the starting frame and status the horizontal drift. drawEffectV draws at x +
	 * index*status, so with status 3 the fog sits at offsets 0, 3 and 6 over its three frames.
	 */
	public void addEftMoveFog(short sindex,short x,short y,short status,short drawlevel){
		addEffectV(EFT_MOVEFOG, x, y ,sindex,status,drawlevel);
	}
	
	/**
	 * Queues a three-step flash only when the ShineScreenReady gate is open, then closes the gate
	 * until that flash ends.
	 */
	public void addEftShineScreen(short drawlevel) {
		if(ShineScreenReady == 1) {
			addEffectV(EFT_SHINESCREEN, (byte)0, (short)0, (short)0, (short)0,drawlevel);
			ShineScreenReady = 0;
		}
	} 
	
	/**
	 * Shared origin of every dart in DartV. A later addEftDart moves darts that are already flying
	 * as well, because drawEftDart adds this centre at draw time.
	 */
	short centerX,centerY;
	/**
	 * Records the burst centre, queues the EFT_DART spawner entry and rebuilds dirStep, so the
	 * step table is always ready before the spawner's first ring is emitted.
	 */
	public void addEftDart(int _x, int _y, int drawlevel) {
		centerX = (short)_x;
		centerY = (short)_y;
		addEffectV(EFT_DART, (byte)0, (short)0, (short)0, (short)0, (short)drawlevel);
		initDart();
	}
	
	/**
	 * Dart speed in 1/1024 px per frame: 20480 / 1024 = 20 px per frame along each direction.
	 */
	int DartSpeed;
	/**
	 * Per-direction x and y step for 16 directions, in 1/1024 px, filled by initDart and indexed
	 * by Dart0.dir.
	 */
	int[][] dirStep = new int[16][2];
	/**
	 * While nonzero, addEFFECT_HIT and addEFFECT_HIT2 queue nothing. The EFFECT_HIT case resets it
	 * to 0 when a hit entry finishes.
	 */
	byte hiteftopen;
	/**
	 * ShakeY is set to 1 and then -1 by successive EFT_SHAKESCREEN steps, and all three fields are
	 * zeroed when that entry ends.
	 */
	byte ShakeX;
	byte ShakeY;
	byte ShakeOpen;
	public void initDart() {
		// sine/cosine of 16 directions in 22.5 degree steps, scaled by 65536
		long[] sin22d5 = new long[16];
		long[] cos22d5 = new long[16];
		// Fixed-point divisor for the sine and cosine table, so 65536 stands for 1.0.
		long chushu = 65536L;
		DartSpeed = 20480;
		// Only the first quadrant (0 to 90 degrees) is listed. The loops below mirror it into the
		// other three quadrants.
		sin22d5[0] = 0L;
		sin22d5[1] = 25079L;
		sin22d5[2] = 46340L;
		sin22d5[3] = 60547L;
		sin22d5[4] = 65536L;
		int i = 0;
		// Each loop reads entries filled by the loops before it, so their order matters. Example:
		// loop two sets index 6 (135 degrees) to sin = sin[2] = 46340 and cos = -cos[2] = -46340.
		// Loop four sets index 14 to sin = -46340 and cos = 46340.
		for(i=0; i<5; i++) {
			cos22d5[i] = sin22d5[4-i];
		}
		for(i=4; i<9; i++) {
			sin22d5[i] = sin22d5[8-i];
			cos22d5[i] = -cos22d5[8-i];
		}
		for(i=8; i<13; i++) {
			sin22d5[i] = -sin22d5[i-8];
			cos22d5[i] = -cos22d5[i-8];
		}
		for(i=12; i<16; i++) {
			sin22d5[i] = -sin22d5[16-i];
			cos22d5[i] = cos22d5[16-i];
		}
		
		// Scales each unit vector by DartSpeed. For direction 2: 20480 * 46340 / 65536 = 14481,
		// about 14.1 px per frame on each axis. For direction 4: y steps +20480 (20 px) and x
		// steps 0.
		for(i=0; i<16; i++) {
			dirStep[i][0] = (int)((DartSpeed*cos22d5[i])/chushu);
			dirStep[i][1] = (int)((DartSpeed*sin22d5[i])/chushu);
		}
	}
	
	/**
	 * Same six-slot layout as addEffectV, but the entry goes to flynumberV and is consumed by
	 * drawflynumberV.
	 */
	public void addflynumberV(short type, short x, short y, short index, short status,short drawlvl) {
		short[] temp = new short[6];			
	    temp[EFT_TYPE] = type;
	    temp[EFT_X] = x;
	    temp[EFT_Y] = y;
	    temp[EFT_INDEX] = index;
	    temp[EFT_STATUS] = status;
	    temp[EFT_DrawLevel] = drawlvl;
	    flynumberV.addElement(temp);
	}
	
	/**
	 * Overload that keeps the frame as the starting index and stores speed in the status slot,
	 * which drawEffectV uses as the per-frame x drift.
	 */
	public void addEftMoveFog(byte frame, short x, short y, short speed,short drawlvl){
		addEffectV(EFT_MOVEFOG, x, y ,(short)frame,speed,drawlvl);
	}
	
	
	/**
	 * attackpow is stored in slot 5, and the EFT_SHOTFLY case subtracts it from the hero's hp on
	 * contact. The case draws at y+10 rather than reading this slot as a layer.
	 */
	public void addEftShotFly(short x, short y, short isLeft,short attackpow){
		addEffectV(EFT_SHOTFLY, x, y, (short)0, isLeft,attackpow);
	}
	
	
	/**
	 * Blood, hit, fog, sword and light entries are drawn for one call and then removed, so each
	 * animation frame needs its own entry.
	 */
	public void addEftBlood(byte frame, short x, short y, byte isLeft,short drawlvl){
		addEffectV(EFT_BLOOD, x, y, (short)frame, (short)isLeft,drawlvl);
	}
	
	public void addEftHit(byte frame, short x, short y, byte isLeft,short drawlvl){
		addEffectV(EFT_HIT, x, y ,(short)frame, (short)isLeft,drawlvl);
	}
	
	/**
	 * Plays three steps (index 0 to 2); drawEftStompFog expands each step into two or three fog
	 * sprites.
	 */
	public void addEftStompFog(short x, short y,  byte isLeft,short drawlvl){
		addEffectV(EFT_STOMPFOG, x, y, (short)0, (short)isLeft,drawlvl);
	}
	
	public void addEftSword(byte frame, short x, short y, byte isLeft,short drawlvl){
		addEffectV(EFT_SWORD, x, y, (short)frame, (short)isLeft,drawlvl);
	}
	
	/**
	 * drawlvl ends up in slot 5, which the EFT_SWORDFLY case subtracts from the hero's hp on a
	 * hit. Drawing uses y+15 as the layer instead.
	 */
	public void addEftSwordFly(short x, short y, byte isLeft,short drawlvl){
		addEffectV(EFT_SWORDFLY, x, y, (short)0, (short)isLeft,drawlvl);
	}
	
	
	public void addEftLight(byte frame, short x, short y,short drawlvl){
		addEffectV(EFT_LIGHT, x, y, (short)frame, (short)0,drawlvl);
	}
	
	public void addEftFog(byte frame, short x, short y, byte isLeft,short drawlvl){
		addEffectV(EFT_FOG, x, y, (short)frame, (short)isLeft,drawlvl);
	}

	/**
	 * Lives one call: the EFT_CANNON case draws the given frame, hit-tests for frames 2 to 5, and
	 * then removes the entry. drawlvl in slot 5 is the damage dealt.
	 */
	public void addEftCannon(byte frame, short x, short y, byte isLeft, short drawlvl) {
		addEffectV(EFT_CANNON, x, y, (short)frame, (short)isLeft,drawlvl);
	}
	 
	/**
	 * startframe sets where the seven-step boom sequence begins. The entry is removed once its
	 * index reaches 7.
	 */
	public void addEftBossBoom(short startframe, short x, short y, short drawlvl) {
		addEffectV(EFT_BOSSBOOM, x, y, startframe, (short)0,drawlvl);
	}
	
	/**
	 * Queued only while hiteftopen is 0. The EFFECT_HIT case plays five frames and resets that
	 * flag when it ends.
	 */
	public void addEFFECT_HIT(short x, short y, short isLeft, short drawlvl){
		if(hiteftopen==0){
			addEffectV(EFFECT_HIT, x, y , (short)0, isLeft, drawlvl);
    	}
	}
	
	public void addEFFECT_HIT2(short x, short y, short isLeft, short drawlvl){
		if(hiteftopen==0){
			addEffectV(EFFECT_HIT_2, x, y , (short)0, isLeft, drawlvl);
    	}
	}
	
	public void addEftlvlup(short x, short y, short drawlevel) {
		addEffectV(EFT_LVLUP, x, y, (short)0, (short)0, drawlevel);
	}
	/**
	 * The number sits in the status slot. The entry rises 14 px per call for three calls, holds
	 * for one more, and is removed on the fifth call.
	 */
	public void addNormalnumber(short x, short y, short number, short drawlvl){
		addflynumberV(FLYNUM_NORMAL, x, y, (short)0, number,drawlvl);
	}
		
	public void addCritnumber(short x, short y, short number, short drawlvl){
		addflynumberV(FLYNUM_CRIT, x, y, (short)0, number,drawlvl);
	}
	
	/**
	 * Same gate and entry as addEftShineScreen.
	 */
	public void addEftShineScreen2(short drawlevel) {
		if (ShineScreenReady == 1) {	
			addEffectV(EFT_SHINESCREEN, (short)0, (short)0, (short)0, (short)0,drawlevel);
			ShineScreenReady = 0;
		}
	}
	
	/**
	 * Five-step explosion using per-step offsets from BaozhaData in drawEffectV.
	 */
	public void addEftBaoZha(int x, int y, int drawlvl){
		addEffectV(EFT_BAOZHA, (short)x, (short)y, (short)0, (short)0,(short)drawlvl);
	}
	
	/**
	 * Walks EffectV from the end to the start, so removeElementAt(j) never shifts an entry that
	 * has not been visited yet. Entries appended during the pass (red frames, fist hits, booms,
	 * StrFly) sit above j and first appear on the next call. x, y, index, status and drawlevel are
	 * local copies read at the start of each step, while progress is written back into temp.
	 */
	public void drawEffectV(Graphics g) { 
		short[] temp = null;
		if(EffectV.size()==0) return;   
		for (int j = EffectV.size() - 1; j >= 0; j--) { 
			temp = (short[])EffectV.elementAt(j);
            short x,y,index,status;
            short type = temp[EFT_TYPE];
            x = temp[EFT_X];
            y = temp[EFT_Y];
            index = temp[EFT_INDEX];
            status = temp[EFT_STATUS];
            short drawlevel = temp[EFT_DrawLevel];
            switch(type){
	            // Draws only on even steps (index 0 and 2), so the flash blinks once. After three
	            // calls the entry is removed and the ShineScreenReady gate reopens.
	            case EFT_SHINESCREEN: {
	            	 byte[] tindex = {1,1,1};
	            	 byte dy[] = {0,0,0};
	            	 if(index % 2 == 0) {
	            		 Tools.DrawFrame_C(g, Tools.IMG_SHINESCREEN, EftFrameData[EFT_SHINESCREEN], EftClipData[EFT_SHINESCREEN], 
	            				 (short)(Tools.setOffX+0), (short)(Tools.setOffY+220+dy[index % 4]), tindex[index % 4], (byte)0,drawlevel);
	            	 }
	   				temp[EFT_INDEX] = (short)(index+1);
	   				if(temp[EFT_INDEX] >= 3) {
	   					EffectV.removeElementAt(j);
	    				 ShineScreenReady = 1;
	    			} 
	            	break;
	            }
	            // Sets ShakeY to +1 and then -1 on the first two calls. The third call removes the
	            // entry and zeroes ShakeX, ShakeY and ShakeOpen.
	            case EFT_SHAKESCREEN: {
	            	byte dy[] = {1,-1};
	            	if(index < 2) {
	            		ShakeY = dy[index];
	            	}
	            	temp[EFT_INDEX] = (short)(index+1);
	    			if(temp[EFT_INDEX] >= 3) {
	    				EffectV.removeElementAt(j);
	    				 
	    				ShakeY = 0;
	    				ShakeX = 0;
	    				ShakeOpen =0;
	    			} 
	  		    break;
	            }
	            // Outlines the 176x220 view area with two nested rectangles at layer 1000, using
	            // color[index]. The entry is removed once its index reaches 2, so it shows for two
	            // calls.
	            case EFT_HURTREDFRAME: {
					int[] color = {0xff6d6d,0xff0000,0xff6d6d};
		 			Tools.addObject(Tools.TYPE_RECT,0+Tools.setOffX,0+Tools.setOffY,175,219,false,Tools.TOP,color[index],1000);
		 			Tools.addObject(Tools.TYPE_RECT,1+Tools.setOffX,1+Tools.setOffY,173,217,false,Tools.TOP,color[index],1000);
		 			temp[EFT_INDEX] = (short)(index+1);
		 			if(temp[EFT_INDEX] >= 2) {
		 				EffectV.removeElementAt(j);
		 			}
	            	break;
	            }
            	// index runs 0 to 2, because drawEftStompFog reads table entries index*2 and
            	// index*2+1 from six-entry tables.
            	case EFT_STOMPFOG:{
            		drawEftStompFog(g,(byte)index,x,y,(byte)status,drawlevel);
            		temp[EFT_INDEX] = (short)(index+1);
            		if(temp[EFT_INDEX] >= 3) {
            			EffectV.removeElementAt(j);
            		}
            		break;
            	}
                // Drifts status px per step. With x = 50 and status -4 the fog is drawn at 50, 46
                // and 42.
                case EFT_MOVEFOG:{
                	drawEftMoveFog(g,(byte)index,(short)(x+index*status),y,(byte)status,drawlevel);
                	temp[EFT_INDEX] = (short)(index+1);
                	if(temp[EFT_INDEX] >= 3) {
                		EffectV.removeElementAt(j);
                	}
                	break;
                }
		        // Enemy bullet that travels 16 px per call for up to 16 calls, so up to 256 px.
		        // The first call draws sprite frame 0 lowered by 2 px, and later calls draw frame
		        // 1.
		        case EFT_SHOTFLY:{  
                	Role hero = canvas.engine.MainRole;
                	int  targetW = hero.w;
                	int  targetH = hero.h;
                	int  targetX = hero.x;
                	int  targetY = hero.y - hero.h;
                	if(index < 1){
                		drawEftShot(g,(byte)index,x,(short)(y+2),(byte)status,(short)(y+10));
                	}else{
                		drawEftShot(g,(byte)1,x,y,(byte)status,(short)(y+10));  
                	}  
                	// The hero is hit only when it is outside the listed states, its actstep is 0,
                	// the 15x4 box above the shot overlaps the hero box, and the shot's y+13 lies
                	// within 20 px of the hero's vertical middle.
                	if(canvas.engine.MainRole.state != 13 && canvas.engine.MainRole.state != 10 && canvas.engine.MainRole.state != 14 
                		&& canvas.engine.MainRole.state != 5 && canvas.engine.MainRole.state != 4 && canvas.engine.MainRole.state != 6
                		&& canvas.engine.MainRole.state != 7 && canvas.engine.MainRole.state != 11
                		&& Tools.TopLeftHit(x, y-4, 15, 4, targetX, targetY, targetW, targetH)
                		&& Math.abs((y+13) - (canvas.engine.MainRole.y - canvas.engine.MainRole.h/2)) < 20
                		&& canvas.engine.MainRole.actstep == 0) {
                		// While the hero is driving, the hit costs the vehicle 10 of
                		// Role.DfqMotoNaiJiu instead of hp. At 0 or below it is clamped to 0 and
                		// the hero enters ROLE_SWIFTFALL.
                		if(canvas.engine.RoleIsDrive) {
    						canvas.engine.temphp = canvas.engine.MainRole.hp;
                		   	Role.DfqMotoNaiJiu -= 10;
    						// Setting index to 16 makes the increment below reach 17, so the shot
    						// bursts and is removed in this same call.
    						temp[EFT_INDEX] = 16;
    						if(Role.DfqMotoNaiJiu <= 0){
    							Role.DfqMotoNaiJiu = 0;
    							canvas.engine.MainRole.SetRoleState(Role.ROLE_SWIFTFALL);
    						}
    					   }else {
		                	// The hurt state is entered only if the hero is not already hurting
		                	// and behitpower is 0, but hp is reduced and the red frame queued
		                	// either way. temphp keeps the hp from before the hit.
		                	if(canvas.engine.MainRole.state != Role.ROLE_HURT && canvas.engine.MainRole.behitpower == 0) canvas.engine.MainRole.SetRoleState(Role.ROLE_HURT);
		                	addEftHurtRedFrame();
		    				   canvas.engine.temphp = canvas.engine.MainRole.hp;
		    				   canvas.engine.MainRole.hp -= temp[5];
		    				   temp[EFT_INDEX] = 16;
		    				   // Turns the hero toward the shot only when they are more than 10 px
		    				   // apart horizontally. A shot to the right gives isLeft 0 and
		    				   // nextIsLeft false.
		    				   if(Math.abs(temp[EFT_X] - canvas.engine.MainRole.x) > 10) {
		    					   if(temp[EFT_X] > canvas.engine.MainRole.x) {
		    						   canvas.engine.MainRole.nextIsLeft = false;
		    						   canvas.engine.MainRole.isLeft = 0;
		    					   } else {
		    						   canvas.engine.MainRole.nextIsLeft = true;
		    						   canvas.engine.MainRole.isLeft = 1;
		    					   }
		    				   }
		    				   // Death needs hp at or below 0, xuepingNum at 0 and DeadEff still
		    				   // 0. DeadEff is then set to 1, so ROLE_DEAD is triggered once.
		    				   if(canvas.engine.MainRole.hp <= 0 && canvas.engine.xuepingNum==0 && canvas.DeadEff == 0) {
		    					   canvas.engine.MainRole.SetRoleState(Role.ROLE_DEAD);
		    					   canvas.DeadEff = 1;
		    				   } 
    					   }
                    }
                	temp[EFT_INDEX]++;
                	// A positive status means the shot faces left and moves -16 px per call;
                	// otherwise it moves +16.
                	temp[EFT_X] += status > 0 ? -16 : 16;
		            if(temp[EFT_INDEX] >= 16){
		            	// The burst uses the x from before this call's move, shifted 5 px left for
		            	// left-facing shots, and lowered 9 px.
		            	addEftShotBoom((short)(x+(status > 0?-5:0)), (short)(y+9), (byte)status, (short)(y+10));
	                	EffectV.removeElementAt(j);
		            }
                	break;
		        }
		        case EFT_SWORD:{
                	drawEftSword(g,(byte)index,x,y,(byte)status,drawlevel);
                	EffectV.removeElementAt(j);
                	break;
                }
				// Thrown dart cycling sprite frames by gameTime % 4 and moving 16 px per call,
				// rightward when status is 0. It lives until it hits or leaves the range from 50
				// px left of the view to 50 px right of it.
				case EFT_SHOTFLY_RENZHE: {
					short[][] dartFrame = DartFrame;
					short[][] dartClip = DartClip;
					Tools.DrawFrame_C(g, Tools.IMG_DART, dartFrame, dartClip, temp[EFT_X], temp[EFT_Y], GCanvas.gameTime % 4, 0,temp[EFT_Y]+10);
					if(status == 0) {
						temp[EFT_X] += 16;
					} else {
						temp[EFT_X] -= 16;
					}
                	Role hero = canvas.engine.MainRole;
                	int  targetW = hero.w;
                	int  targetH = hero.h;
                	int  targetX = hero.x;
                	int  targetY = hero.y - hero.h;
					// The hit box is 20x15, centred on the dart's new x and sitting above y. The
					// state and actstep exclusions match EFT_SHOTFLY.
					if (Tools.TopLeftHit(temp[EFT_X] - 10, temp[EFT_Y] - 15, 20, 15, targetX, targetY, targetW, targetH)
							&& Math.abs(y - (canvas.engine.MainRole.y - canvas.engine.MainRole.h/2)) < 20 && canvas.engine.MainRole.state != 13 && canvas.engine.MainRole.state != 10
							&& canvas.engine.MainRole.state != 14 && canvas.engine.MainRole.state != 5 &&
							canvas.engine.MainRole.actstep == 0 && canvas.engine.MainRole.state != 4 && canvas.engine.MainRole.state != 6
							&& canvas.engine.MainRole.state != 7 && canvas.engine.MainRole.state != 11) {
			    		   // A driving hero only loses 10 vehicle durability. The dart is removed
			    		   // without a red frame or a spark.
			    		   if(canvas.engine.RoleIsDrive) {
		    				canvas.engine.temphp = canvas.engine.MainRole.hp;
			    		   	Role.DfqMotoNaiJiu -= 10;
							EffectV.removeElementAt(j);
							if(Role.DfqMotoNaiJiu <= 0){
								Role.DfqMotoNaiJiu = 0;
								canvas.engine.MainRole.SetRoleState(Role.ROLE_SWIFTFALL);
							}
							break;
			    		   }
						// On foot, the dart is removed, slot 5 is taken from hp, and a fist-hit
						// spark is queued 32 px ahead of the dart's pre-move x in its travel
						// direction.
						if(canvas.engine.MainRole.state != Role.ROLE_HURT && canvas.engine.MainRole.behitpower == 0) canvas.engine.MainRole.SetRoleState(Role.ROLE_HURT);
						addEftHurtRedFrame();
						   if(Math.abs(temp[EFT_X] - canvas.engine.MainRole.x) > 10) {
							   if(temp[EFT_X] > canvas.engine.MainRole.x) {
								   canvas.engine.MainRole.nextIsLeft = false;
								   canvas.engine.MainRole.isLeft = 0;
							   } else {
								   canvas.engine.MainRole.nextIsLeft = true;
								   canvas.engine.MainRole.isLeft = 1;
							   }
						   }
						   canvas.engine.temphp = canvas.engine.MainRole.hp;
						   canvas.engine.MainRole.hp -= temp[5];
						   EffectV.removeElementAt(j);
						   addEffectV(EFT_FISTHIT, (short)(x+(status == 0?+32:-32)), (y), (short)0, (short)0,(short)(y+40));
						   if(canvas.engine.MainRole.hp <= 0 && canvas.engine.xuepingNum==0 && canvas.DeadEff == 0) {
							   canvas.engine.MainRole.SetRoleState(Role.ROLE_DEAD);
							   canvas.DeadEff = 1;
						   } 
						   break;
					   }
					// The empty branch keeps the dart alive while it is within 50 px of the 176 px
					// wide view. Anything farther out is removed.
					if(temp[EFT_X] >= Tools.setOffX - 50 && temp[EFT_X] <= Tools.setOffX + 176 + 50) {
					
					} else {
						EffectV.removeElementAt(j);
					}
					break;
				}
				// Vehicle blast fired by the hero. Index 0 and 1 show wind-up frames 3 and 2 in
				// place. From index 2 on, the blast alternates frames 0 and 1 by gameTime parity,
				// advances 24 px per call and damages enemies.
				case EFT_SHOTFLY_DRIVE:{
					
					if(temp[EFT_INDEX]==0){
                		Tools.DrawFrame_D(g, Tools.IMG_MOTO_ATT, EftFrameData[EFT_SHOTFLY_DRIVE], EftClipData[EFT_SHOTFLY_DRIVE],
								temp[EFT_X], temp[EFT_Y], (short)3, temp[EFT_STATUS],temp[EFT_Y] + 36);
                	}
					
					if(temp[EFT_INDEX]==1){
                		Tools.DrawFrame_D(g, Tools.IMG_MOTO_ATT, EftFrameData[EFT_SHOTFLY_DRIVE], EftClipData[EFT_SHOTFLY_DRIVE],
								temp[EFT_X], temp[EFT_Y], (short)2, temp[EFT_STATUS],temp[EFT_Y] + 36);
                	}
					else if(temp[EFT_INDEX]>1){
						byte index1 = 0;
						if ((GCanvas.gameTime%2)==0) index1 = 0;
						else index1 = 1;
						// When facing left (status 1), the sprite is pulled left by 48 or 37 px
						// depending on the frame, so the blast stays anchored to its position.
						byte dx = (byte) (index1==0?-48:-37);
                		Tools.DrawFrame_D(g, Tools.IMG_MOTO_ATT, EftFrameData[EFT_SHOTFLY_DRIVE], EftClipData[EFT_SHOTFLY_DRIVE],
								(short)(temp[EFT_X]+(temp[EFT_STATUS]==1?dx:0)), temp[EFT_Y], (short)index1, temp[EFT_STATUS],temp[EFT_Y] + 36);
                		temp[EFT_X] += temp[EFT_STATUS]==1?-24:24;
                		// Hit test runs after this call's move. An enemy qualifies if its type is
                		// 1 to 9, its state is not 0, 8, 9, 11 or 13, its x is near the view, its
                		// y is within 15 px of the blast y+32, and its box overlaps the 61x13 box
                		// at the blast. Nothing marks an enemy as already hit, so an enemy that
                		// overlaps on several calls is damaged on each one.
                		for(int i=0; i<canvas.engine.GameEnemy.length; i++) {
							if(canvas.engine.GameEnemy[i].type > 0&& canvas.engine.GameEnemy[i].type <= 9
									&& canvas.engine.GameEnemy[i].state != 9
									&& canvas.engine.GameEnemy[i].state != 11
									&& canvas.engine.GameEnemy[i].state != 8
									&& canvas.engine.GameEnemy[i].state != 13
									&& canvas.engine.GameEnemy[i].state != 0
									&& canvas.engine.GameEnemy[i].x > Tools.setOffX - 60 
									&& canvas.engine.GameEnemy[i].x < Tools.setOffX + 176 + 15
									&& Math.abs(temp[EFT_Y] + 32 - canvas.engine.GameEnemy[i].y) < 15
									&& Tools.TopLeftHit(canvas.engine.GameEnemy[i].x, canvas.engine.GameEnemy[i].y - canvas.engine.GameEnemy[i].h,
											canvas.engine.GameEnemy[i].w, canvas.engine.GameEnemy[i].h, temp[EFT_X], temp[EFT_Y],
											61, 13)) {
								// Type 9 enemies lose exactly 1 hp per hit, always enter
								// ROLE_HURT, and get a hit spark at their centre. They die once
								// their hp reaches 0 or below.
								if(canvas.engine.GameEnemy[i].type == 9) {
									canvas.engine.GameEnemy[i].hp -= 1;
	                				canvas.engine.GameEnemy[i].SetRoleState(Role.ROLE_HURT);
	                				addEFFECT_HIT((short)(canvas.engine.GameEnemy[i].x + canvas.engine.GameEnemy[i].w/2),
											   (short)(canvas.engine.GameEnemy[i].y - canvas.engine.GameEnemy[i].h/2),
											   (short)(canvas.engine.GameEnemy[i].isLeft), 
											   (short)(canvas.engine.GameEnemy[i].y + 1));
	                				
	                				 if(canvas.engine.GameEnemy[i].hp<=0){
	                					canvas.engine.GameEnemy[i].SetRoleState(Role.ROLE_DEAD);
		                             }
								} else {
									// Base damage from slot 5, varied in steps of 1% by
									// NextInt(20). With base 100, a draw of 5 gives 100 +
									// 100*5/100 = 105, and a draw of 15 gives 100 - 5 = 95.
									int att = temp[EFT_DrawLevel] + temp[EFT_DrawLevel] * (10-Tools.NextInt(20))/100;
									canvas.engine.GameEnemy[i].hp -= att;
									canvas.engine.GameEnemy[i].showLife = 5;
		                            // The kill branch needs hp strictly below 0, so an enemy left
		                            // at exactly 0 takes the hurt branch. On a kill the hero gains
		                            // the enemy's exp (doubled when Message.pay6 is set), hp is
		                            // clamped to 0, drops run, and KOEnemyNum is counted.
		                            if(canvas.engine.GameEnemy[i].hp < 0){
	                                	canvas.gameRole.AddExp((short)((Message.pay6?2:1) * canvas.engine.GameEnemy[i].exp));
		                                canvas.engine.GameEnemy[i].hp = 0;
		                                canvas.engine.GameEnemy[i].SetRoleState(Role.ROLE_DEAD);
		                                canvas.engine.GameEnemy[i].RunDropItem();
		                                Role.KOEnemyNum++; 
		                            }else{
		                            	canvas.engine.GameEnemy[i].SetRoleState(Role.ROLE_HURT);
		                            }
		                            // The damage number is placed at the enemy's x+37, shifted 20
		                            // px toward the hero's facing, and 35 px above the enemy, on
		                            // layer 1000.
		                            addCritnumber((short)(canvas.engine.GameEnemy[i].x + 37 + (canvas.engine.MainRole.isLeft>0?-20:20)), 
											(short)(canvas.engine.GameEnemy[i].y - 35), (short) att,(short)1000);
								}
                			}
                		}
					}
					// The blast ends after 16 calls, or earlier once it is more than 100 px
					// outside either edge of the view.
					temp[EFT_INDEX]++;
                	if(temp[EFT_INDEX] >= 16
                			|| temp[EFT_X] > Tools.setOffX + 176 + 100 || temp[EFT_X] < Tools.setOffX - 100) {
						EffectV.removeElementAt(j);
					}
                	break;
				}
				// Three-step burst. drawEftShotBoom maps steps 0 to 2 onto sprite frames 2 to 4.
				case EFT_SHOTBOOM:{
                	drawEftShotBoom(g,(byte)index,x,y,(byte)status,drawlevel);
                	if(++temp[EFT_INDEX] >= 3){
                		EffectV.removeElementAt(j);
                	}
                	break;
                }
                case EFT_HIT:{
                	drawEftHit(g,(byte)index,x,y,(byte)status,drawlevel);
                	EffectV.removeElementAt(j);
                	break;
                }
                case EFT_FOG:{
                	drawEftFog(g,(byte)index,x,y,(byte)status,drawlevel);
                	EffectV.removeElementAt(j);
                	break;
                }
                // Flying sword slash with a 45x40 hit box above y. It needs the hero's y to be
                // within 20 px of y+6, plus the usual state and actstep exclusions. Slot 5 is the
                // damage.
                case EFT_SWORDFLY:{
                	drawEftSwordFly(g,x,y,(byte)status,(short)(y+15));
                	Role hero = canvas.engine.MainRole;
                	int  targetW = hero.w;
                	int  targetH = hero.h;
                	int  targetX = hero.x;
                	int  targetY = hero.y - hero.h;
                	if(Tools.TopLeftHit(x, y-40, 45, 40, targetX, targetY, targetW, targetH)
                			&& Math.abs((y + 6) - canvas.engine.MainRole.y) < 20 && canvas.engine.MainRole.actstep == 0 && canvas.engine.MainRole.state != 13 
                			&& canvas.engine.MainRole.state != 10 && canvas.engine.MainRole.state != 14 && canvas.engine.MainRole.state != 5
							&& canvas.engine.MainRole.state != 4 && canvas.engine.MainRole.state != 6 && canvas.engine.MainRole.state != 7
							&& canvas.engine.MainRole.state != 11) {
                		if(canvas.engine.RoleIsDrive) {
    						canvas.engine.temphp = canvas.engine.MainRole.hp;
                		   	Role.DfqMotoNaiJiu -= 10;
    						// Index 16 makes the increment below reach 17, so the slash ends with
    						// a fist-hit spark and is removed in this same call.
    						temp[3] = 16;
    						if(Role.DfqMotoNaiJiu <= 0){
    							Role.DfqMotoNaiJiu = 0;
    							canvas.engine.MainRole.SetRoleState(Role.ROLE_SWIFTFALL);
    						}
    					   }else {
		                	if(canvas.engine.MainRole.state != Role.ROLE_HURT && canvas.engine.MainRole.behitpower == 0) canvas.engine.MainRole.SetRoleState(Role.ROLE_HURT);
		                	addEftHurtRedFrame();
		    				   canvas.engine.temphp = canvas.engine.MainRole.hp;
		    				   canvas.engine.MainRole.hp -= temp[5];
		    				   temp[3] = 16;
		    				   
		    				   if(Math.abs(temp[EFT_X] - canvas.engine.MainRole.x) > 10) {
		    					   if(temp[EFT_X] > canvas.engine.MainRole.x) {
		    						   canvas.engine.MainRole.nextIsLeft = false;
		    						   canvas.engine.MainRole.isLeft = 0;
		    					   } else {
		    						   canvas.engine.MainRole.nextIsLeft = true;
		    						   canvas.engine.MainRole.isLeft = 1;
		    					   }
		    				   }
		    				   if(canvas.engine.MainRole.hp <= 0 && canvas.engine.xuepingNum==0 && canvas.DeadEff == 0) {
		    					   canvas.engine.MainRole.SetRoleState(Role.ROLE_DEAD);
		    					   canvas.DeadEff = 1;
		    				   } 
    					   }
                	}
                	// Moves 16 px per call, leftward when status is 1. After 16 calls it leaves a
                	// fist hit 32 px ahead of its pre-move x and 20 px up.
                	temp[EFT_INDEX]++;
            		if(status == 1){
            			temp[1]-=16;
            		}else{
            			temp[1]+=16;
            		}
                	if(temp[EFT_INDEX] >= 16){
                		addEffectV(EFT_FISTHIT, (short)(x + (status == 0?32:-32)), (short)(y-20), (short)0, (short)0, (short)(y+40));
                		EffectV.removeElementAt(j);
                	}
                	break;
                }
                case EFT_BLOOD:{
                	drawEftBlood(g,(byte)index,x,y,(byte)status,drawlevel);
                	EffectV.removeElementAt(j);
                	break;
                }
                // Four-frame shock spark. tx and ty pull frames 1 to 3 up and left, for example
                // frame 2 draws at (x-35, y-20). Frame data comes from the game role's Dfq tables,
                // not EftFrameData.
                case EFT_SHOCKHIT: {
                	int tx = ((index == 0)?0:(index == 1?-23:(index == 2?-35:-34)));
            		int ty = ((index == 0)?0:(index == 1?-6:(index == 2?-20:-23)));
                	Tools.DrawFrame_B(g, Tools.IMG_EFT1, canvas.gameRole.DfqEff1Frame,
    						canvas.gameRole.DfqEff1Clip, x + tx, y + ty, index, (byte) 0, drawlevel);
                	
                	temp[3]++;
                	if(temp[3] >= 4) {
                		EffectV.removeElementAt(j);
                	}
                	break;
                }
                // Two-step spark. drawEftFistHit offsets each step separately for each facing.
                case EFT_FISTHIT:{
                	drawEftFistHit(g,(byte)index,x,y,(byte)status,drawlevel);
                	if(++temp[EFT_INDEX] >= 2){
                		EffectV.removeElementAt(j);
                	}
                	break;
                }
                case EFT_LIGHT:{
                	drawEftLight((byte)index,x,y,drawlevel);
                	EffectV.removeElementAt(j);
                	break;
                }
                // Both hit-spark types play five frames from image 80. imgData holds each frame's
                // source x, y, width and height, and adjustX and adjustY recentre the larger
                // frames. The sprite is mirrored when status is 1. When the fifth call ends the
                // spark, hiteftopen is reset to 0.
                case EFFECT_HIT:
                case EFFECT_HIT_2: {
                	byte[][] imgData = {{0,0,18,19},{18,0,37,37},{55,0,47,47},{1,37,54,53},{55,47,49,47}};
                	byte[] adjustX = {0,-8,-13,-20,-19};
                	byte[] adjustY = {0,12,18,22,18};
                	short imgIndex = 80;
                	Tools.addObject(imgIndex, temp[EFT_X]+adjustX[index], temp[EFT_Y]+adjustY[index],
                			imgData[index][0], imgData[index][1], imgData[index][2], imgData[index][3], Tools.BOTTOM,
                			temp[EFT_STATUS]==1?(byte)1:(byte)0, temp[EFT_DrawLevel]);
                	if(++temp[EFT_INDEX] == 5) {
                		EffectV.removeElementAt(j);
                		hiteftopen = 0;
                	}
                	break;
                }
                // Each cannon entry is drawn once and removed in the same call, so its index never
                // advances here and only the frame it was queued with is shown. Frames 2 to 5 have
                // hit widths 100, 160, 160 and 140 px, taken from effW.
                case EFT_CANNON:{
                	drawEftCannon(g,(byte)index,x,y,(byte)status,y);
                	if(index > 1 && index < 6) {
                		short[] effW = {0, 0, 100, 160, 160, 140, 0};
                		int  targetW = canvas.engine.MainRole.w;
    				    int  targetH = canvas.engine.MainRole.h;
    				    int  targetX = canvas.engine.MainRole.x;
    				    int  targetY = canvas.engine.MainRole.y - targetH;
                		if(Tools.TopLeftHit(temp[EFT_X] - 2, temp[EFT_Y] - 30, effW[index], 30, targetX, targetY, 
                				targetW, targetH) && Math.abs(y - canvas.engine.MainRole.y) < 20 && canvas.engine.MainRole.actstep == 0 && canvas.engine.MainRole.state != 13 
                				&& canvas.engine.MainRole.state != 10 && canvas.engine.MainRole.state != 14 && canvas.engine.MainRole.state != 5
                				&& canvas.engine.MainRole.state != 4 && canvas.engine.MainRole.state != 6 && canvas.engine.MainRole.state != 7
								&& canvas.engine.MainRole.state != 11) {
                			if(canvas.engine.RoleIsDrive) {
	    						canvas.engine.temphp = canvas.engine.MainRole.hp;
	                		   	Role.DfqMotoNaiJiu -= 10;
	    						if(Role.DfqMotoNaiJiu <= 0){
	    							Role.DfqMotoNaiJiu = 0;
	    							canvas.engine.MainRole.SetRoleState(Role.ROLE_SWIFTFALL);
	    						}
	    					   }else {
			                	if(canvas.engine.MainRole.state != Role.ROLE_HURT && canvas.engine.MainRole.behitpower == 0) canvas.engine.MainRole.SetRoleState(Role.ROLE_HURT);
			                	addEftHurtRedFrame();
			                	 // When the beam faces left (status 1), the facing test uses the
			                	 // beam's far end at x + effW[index] instead of its origin.
			                	 if(Math.abs(temp[EFT_X] + ((status==1)?effW[index]:0) - canvas.engine.MainRole.x) > 10) {
			    					   if(temp[EFT_X] + ((status==1)?effW[index]:0) > canvas.engine.MainRole.x) {
			    						   canvas.engine.MainRole.nextIsLeft = false;
			    						   canvas.engine.MainRole.isLeft = 0;
			    					   } else {
			    						   canvas.engine.MainRole.nextIsLeft = true;
			    						   canvas.engine.MainRole.isLeft = 1;
			    					   }
			    				 }
			    				   canvas.engine.temphp = canvas.engine.MainRole.hp;
			    				   canvas.engine.MainRole.hp -= temp[5];
			    				   temp[3] = 16;
			    				   if(canvas.engine.MainRole.hp <= 0 && canvas.engine.xuepingNum==0 && canvas.DeadEff == 0) {
			    					   canvas.engine.MainRole.SetRoleState(Role.ROLE_DEAD);
			    					   canvas.DeadEff = 1;
			    				   } 
	    					}
                		}
                	}
                	EffectV.removeElementAt(j);
                	break;
                }
                // Seven-step boom starting at startframe. Only the call where index is 5 can hurt,
                // with a 32x22 box and a fixed 420 hp plus ROLE_DEEPHURT. Its exclusion list has
                // fewer states than the bullets.
                case EFT_BOSSBOOM:{
                	drawEftBossBoom(g,(byte)index,x,y,drawlevel);
                	if(temp[EFT_INDEX] == 5) {
                		int  targetW = canvas.engine.MainRole.w;
    				    int  targetH = canvas.engine.MainRole.h;
    				    int  targetX = canvas.engine.MainRole.x;
    				    int  targetY = canvas.engine.MainRole.y - targetH;
                		if(Tools.TopLeftHit(temp[EFT_X], temp[EFT_Y] - 22, 32, 22, targetX, targetY, targetW, targetH)
                				&& Math.abs(y - canvas.engine.MainRole.y) < 20 && canvas.engine.MainRole.state != 13 
                				&& canvas.engine.MainRole.state != 10 && canvas.engine.MainRole.actstep == 0
                				&& canvas.engine.MainRole.state != 4 && canvas.engine.MainRole.state != 6
                				&& canvas.engine.MainRole.state != 7 && canvas.engine.MainRole.state != 11) {
                			if(canvas.engine.RoleIsDrive) {
	    						canvas.engine.temphp = canvas.engine.MainRole.hp;
	                		   	Role.DfqMotoNaiJiu -= 10;
	    						if(Role.DfqMotoNaiJiu <= 0){
	    							Role.DfqMotoNaiJiu = 0;
	    							canvas.engine.MainRole.SetRoleState(Role.ROLE_SWIFTFALL);
	    						}
	    					   }else {
			                	canvas.engine.MainRole.SetRoleState(Role.ROLE_DEEPHURT);
			   				   canvas.engine.temphp = canvas.engine.MainRole.hp;
			   				   canvas.engine.MainRole.hp -= 420;
			   				   // Index 16 becomes 17 at the increment below, which passes 7, so a
			   				   // boom that hits ends in this same call.
			   				   temp[3] = 16;
			   				if(canvas.engine.MainRole.hp <= 0 && canvas.engine.xuepingNum==0 && canvas.DeadEff == 0) {
			 					   canvas.engine.MainRole.SetRoleState(Role.ROLE_DEAD);
			 					   canvas.DeadEff = 1;
			 				   } 
	    					   }
                		
                		}
                	}
                	if(++temp[EFT_INDEX] >= 7){
                		EffectV.removeElementAt(j);
                	}
                	break;
                }
                
                
                // Spawner for the radial dart burst. On index 0, 4, 8, 12, 16 and 20 it emits a
                // ring of 16 darts at the centre, one per dirStep direction, each with a random
                // starting sprite frame. It is removed at index 24, so it emits six rings.
                case EFT_DART:{
                	
                	if((index)%4 == 0) {
                		for(short z=0; z<dirStep.length; z++) {
                			addDartV(dirStep[z][0]*0, dirStep[z][1]*0, z, (byte)(Tools.NextInt(1000)%3));
                		}
                	}
                	
                	temp[EFT_INDEX]++;
                	
                	if(temp[EFT_INDEX] == 24) {
                		EffectV.removeElementAt(j);
                	}
                	break;
                }
                
                // Nine-step effect. motion maps each step to one of four sprite frames, and dx and
                // dy hold the per-frame offsets for that sprite. Step 0 draws sprite 3 at (x-36,
                // y-54).
                case EFT_BAOQI:{
                	byte[] motion = {3,2,0,1,0,3,2,0,1};
					byte[] dx = {-29, -35, -18, -36};
					byte[] dy = {-41, -12, -43, -54};
					
					
					byte xindex = motion[index];
					Tools.DrawFrame_D(g, Tools.IMG_BAOQI, EftFrameData[EFT_BAOQI], EftClipData[EFT_BAOQI],
							(short)(x+dx[xindex]), (short)(y+dy[xindex]), (short)xindex, (short)0, drawlevel);
					
					temp[3]++;
					if(temp[3] == 9) {
						EffectV.removeElementAt(j);
					}
					break;
                }
                
                // Per-frame offsets for the five explosion frames. The entry is removed once its
                // index reaches 5.
                case EFT_BAOZHA: {
					byte[][] BaozhaData = { {-9, 10},  {-15, 15}, {-14, 14}, {-15, 16}, {-16, 15}};
					Tools.DrawFrame_C(g, Tools.IMG_EFT_BAOZHA, EftFrameData[EFT_BAOZHA], EftClipData[EFT_BAOZHA],
							(short)(x + BaozhaData[index][0]), (short)(y +  BaozhaData[index][1]), index, (short)0, drawlevel);
					temp[3]++;
					if(temp[3] == 5) {
						EffectV.removeElementAt(j);
					}
					break;
                }
                // Level-up effect that follows the hero. x and y are recomputed from MainRole on
                // every call, so the stored position is not used. The entry is removed after 9
                // calls (motionLen).
                case EFT_LVLUP: {
                	
                	byte[] motion = new byte[20];
                	byte[] adjustX = new byte[20];
                	byte[] adjustY = new byte[20];
                	// Only the first nine motion entries and the first four adjustX and adjustY
                	// entries are set. The rest of the 20-length arrays keep their default of 0.
                	byte motionLen = 9; 
                	
                	motion[0] = 0;
                	motion[1] = 0;
                	motion[2] = 1;
                	motion[3] = 1;
                	motion[4] = 2;
                	motion[5] = 2;
                	motion[6] = 3;
                	motion[7] = 3;
                	motion[8] = 2;
                	
                	adjustX[0] = 0;
                	adjustX[1] = 8;
                	adjustX[2] = 4;
                	adjustX[3] = 8;
                	
                	adjustY[0] = -1;
                	adjustY[1] = -16;
                	adjustY[2] = -89;
                	adjustY[3] = -89;
                	
                	x = (short)(canvas.engine.MainRole.x - 5);
                	y = (short)(canvas.engine.MainRole.y - 18);
                	                	
                	// Steps 0 to 7 draw the burst sprite, each sprite frame held for two steps.
                	if(index < 8) {
                		Tools.DrawFrame_D(g, Tools.IMG_LVLUPEFT, EftFrameData[EFT_LVLUP], EftClipData[EFT_LVLUP], (short)(x+adjustX[motion[index]]), 
                				(short)(y+adjustY[motion[index]]), (short)motion[index], (short)0, y);
                	}
                	
                	// Steps 5 and 6 show the level-up text rising 8 px per step, at y-25 and then
                	// y-33.
                	if(index == 5 || index == 6) {
                		Tools.addObject(Tools.IMG_LVLUPCHAR, x+12, y-25-(index-5)*8, Tools.BOTTOM, Tools.TRANS_NONE, y);
                	}
                	
                	// motion[7] is 3, and adjustY[3] is -89. The text therefore sits at y-54 on
                	// step 7 and at y-60 from step 8 on.
                	if(index == 7) {
                		Tools.addObject(Tools.IMG_LVLUPCHAR, x+12, y+adjustY[motion[7]]+35, Tools.BOTTOM, Tools.TRANS_NONE, y+1);
                	}
                	
                	if(index >= 8) {
                		Tools.addObject(Tools.IMG_LVLUPCHAR, x+12, y+adjustY[motion[7]]+29, Tools.BOTTOM, Tools.TRANS_NONE, y+1);
                	}
                	
                	temp[3]++;
                	
                	if(temp[3] == motionLen) {
                		EffectV.removeElementAt(j);
                	}
                	break;
                }
                // Dropped coin. A nonzero status selects a ten-step hop path: odd statuses 1, 3
                // and 7 drift left, 2, 4 and 7's partner 8's neighbours 2 and 4 drift right, and 5
                // and 8 drift straight up and down. After the hop the index and status return to 0
                // and the coin rests. A resting coin glows and can be picked up.
                case EFT_GOLD: {
                	byte[][] clip = {{0,0,15,13},{0,13,15,13},{15,13,9,13},{17,0,4,13}};
                	byte[][] clip1 = {{0,0,12,11},{0,11,12,14},{12,0,18,14},{14,14,14,12},{30,0,15,19},{34,21,5,5}};
                	byte   motion[] = {0,1,2,3,2,1};
                	
                	// Both sprite strips animate from the global gameTime, stepping through rects
                	// 0,1,2,3,2,1. Coins on screen therefore animate in step with each other.
                	byte curIndex = motion[GCanvas.gameTime%6];
                	switch(status) {
                	case 0: break;
                	// Path 1 moves x by a total of -41 px and y by +19 px over ten steps. x is
                	// kept between 16 and MoveArea[1]-32, and on step 6 y is kept at or below
                	// MoveArea[2]+5.
                	case 1: {
                		byte offx[] = {-5,-5,-5,-5,-4,-4,-4,-4,-3,-2};
                		byte offy[] = {-20,-15,-6,6,15,20,20,-5,7,-3};
                		temp[1] += offx[index];
                		temp[2] += offy[index];
                		if(temp[1] < 16) temp[1] = 16;
                		if(temp[1] > canvas.map.MoveArea[1]-32)  temp[1] = (short)(canvas.map.MoveArea[1]-32);  
                		if(index == 6 && temp[2] < canvas.map.MoveArea[2]+5) {
                			temp[2] = (short)(canvas.map.MoveArea[2]+5);
                		}
                		break;
                	}
                	case 2: {
                		byte offx[] = {5,5,5,5,4,4,4,4,3,2};
                		byte offy[] = {-20,-15,-6,6,15,20,20,-5,7,-3};
                		temp[1] += offx[index];
                		temp[2] += offy[index];
                		if(temp[1] < 5) temp[1] = 5;
                		if(temp[1] > canvas.map.MoveArea[1]-16) temp[1] = (short)(canvas.map.MoveArea[1]-16);
                		if(index == 6 && temp[2] < canvas.map.MoveArea[2]+5 ) {
                			temp[2] = (short)(canvas.map.MoveArea[2]+5);
                		}
                		break;
                	} 
                	// Paths 3 and 4 use a lower arc with a net y change of -16 px.
                	case 3: {
                		byte offx[] = {-5,-5,-5,-5,-4,-4,-4,-4,-3,-2};
                		byte offy[] = {-20,-15,-6,2,12,14,-5,7,-4,-1};
                		temp[1] += offx[index];
                		temp[2] += offy[index];
                		if(temp[1] < 5) temp[1] = 5;
                		if(temp[1] > canvas.map.MoveArea[1]-16) temp[1] = (short)(canvas.map.MoveArea[1]-16);
                		if(index == 6 && temp[2] < (short)(canvas.map.MoveArea[2]+5)) {
                			temp[2] = (short)(canvas.map.MoveArea[2]+5);
                		}
                		break;
                	}
                	case 4: {
                		byte offx[] = {5,5,5,5,4,4,4,4,3,2};
                		byte offy[] = {-20,-15,-6,2,12,14,-5,7,-4,-1};
                		temp[1] += offx[index];
                		temp[2] += offy[index];
                		if(temp[1] < 5) temp[1] = 5;
                		if(temp[1] > canvas.map.MoveArea[1]-16) temp[1] = (short)(canvas.map.MoveArea[1]-16);
                		if(index == 6 && temp[2] < canvas.map.MoveArea[2]+5 ) {
                			temp[2] = (short)(canvas.map.MoveArea[2]+5);
                		}
                		break;
                	}
                	case 5: {
                		byte offy[] = {-20,-15,-6,2,12,14,-5,7,-4,-1};
                		temp[2] += offy[index];
                		if(temp[1] < 5) temp[1] = 5;
                		if(temp[1] > canvas.map.MoveArea[1]-16) temp[1] = (short)(canvas.map.MoveArea[1]-16);
                		if(index == 6 && temp[2] < canvas.map.MoveArea[2]+5 ) {
                			temp[2] = (short)(canvas.map.MoveArea[2]+5);
                		}
                		break;
                	}
                	// Paths 6 to 8 fall farther, with a net y change of +52 px. On step 6 they
                	// clamp y to the lower bound MoveArea[3] rather than the upper one.
                	case 6: {
                		byte offx[] = {-5,-5,-5,-5,-4,-4,-4,-4,-3,-2};
                		byte offy[] = {-20,-15,-6,10,18,26,40,-5,7,-3};
                		temp[1] += offx[index];
                		temp[2] += offy[index];
                		if(temp[1] < 5) temp[1] = 5;
                		if(temp[1] > canvas.map.MoveArea[1]-16) temp[1] = (short)(canvas.map.MoveArea[1]-16);
                		if(index == 6 && temp[2] > canvas.map.MoveArea[3]) {
                			temp[2] = (canvas.map.MoveArea[3]);
                		}
                		break;
                	}
                	case 7: {
                		byte offx[] = {5,5,5,5,4,4,4,4,3,2};
                		byte offy[] = {-20,-15,-6,10,18,26,40,-5,7,-3};
                		temp[1] += offx[index];
                		temp[2] += offy[index];
                		if(temp[1] < 5) temp[1] = 5;
                		if(temp[1] > canvas.map.MoveArea[1]-16) temp[1] = (short)(canvas.map.MoveArea[1]-16);
                		if(index == 6 && temp[2] > canvas.map.MoveArea[3]) {
                			temp[2] = (canvas.map.MoveArea[3]);
                		}
                		break;
                	}
                	case 8: {
                		byte offy[] = {-20,-15,-6,10,18,26,40,-5,7,-3};
                		temp[2] += offy[index];
                		if(temp[1] < 5) temp[1] = 5;
                		if(temp[1] > canvas.map.MoveArea[1]-16) temp[1] = (short)(canvas.map.MoveArea[1]-16);
                		if(index == 6 && temp[2] > canvas.map.MoveArea[3]) {
                			temp[2] = (canvas.map.MoveArea[3]);
                		}
                		break;
                	}
                	// Any other status is treated as resting: the index and status are zeroed.
                	default: temp[3] = temp[4] =0; break;
                	}
                	// Locals are reloaded after the move, so drawing and the pickup test use this
                	// call's position and the possibly reset status.
                	x = temp[1];
                	y = temp[2];
                	index = temp[3];
                	status = temp[4];
                	drawlevel = temp[5];
                	Tools.addObject(Tools.IMG_GOLD, x, y, clip[curIndex][0], clip[curIndex][1],clip[curIndex][2],clip[curIndex][3], Tools.ANCHOR_HCENTER_BOTTOM, Tools.TRANS_NONE, drawlevel);
                	temp[3]++;
                	// After ten hop steps the coin rests. On later calls index runs 0 to 9 again
                	// with status 0, so the step tables are no longer read.
                	if(temp[3] == 10) {
                		temp[3] = 0;
                		temp[4] = 0;
                	}
                	// Glow and pickup apply only to a resting coin. The pickup test overlaps the
                	// hero box with a 15x13 box at the coin.
                	if(status == 0) {
                	
                	Tools.addObject(Tools.IMG_GOLD1, x, y, clip1[curIndex][0], clip1[curIndex][1],clip1[curIndex][2],clip1[curIndex][3], Tools.ANCHOR_HCENTER_BOTTOM, Tools.TRANS_NONE, drawlevel);
					if(Tools.hit(canvas.engine.MainRole.x, canvas.engine.MainRole.y, canvas.engine.MainRole.w, canvas.engine.MainRole.h, 
							x, y, 15, 13)) {
						// The flying label starts relative to the view (setOffX and setOffY
						// subtracted). The StrFly case adds the offsets back on its first call.
						// Status 0 selects the coin reward.
						addEffectV(EFT_StrFly, (short)(x-Tools.setOffX-25), (short)(y-Tools.setOffY-15), (byte)0, (byte)0, y);
						EffectV.removeElementAt(j);
						// Breaks out of the switch, and the lower-index entries are still drawn
						// and advanced. The StrFly entry just added sits at the end, above j, so it
						// is not visited this frame.
						break;
					}
                	}
					
                	break;
                }
             
                
                // Blood bottle pickup. It uses the same hop as coins but only paths 1 and 2,
                // clamps x between 16 and MoveArea[1]-32, and draws source rect (0,0,14,16). On
                // pickup it becomes a StrFly with status 1.
                case EFT_XuePing: {
                	byte[][] clip1 = {{0,0,12,11},{0,11,12,14},{12,0,18,14},{14,14,14,12},{30,0,15,19},{34,21,5,5}};
                	byte   motion[] = {0,1,2,3,2,1};
                	
                	byte curIndex = motion[GCanvas.gameTime%6];
                	switch(status) {
                	case 0: break;
                	case 1: {
                		byte offx[] = {-5,-5,-5,-5,-4,-4,-4,-4,-3,-2};
                		byte offy[] = {-20,-15,-6,6,15,20,20,-5,7,-3};
                		temp[1] += offx[index];
                		temp[2] += offy[index];
                		if(temp[1] < 16) temp[1] = 16;
                		if(temp[1] > canvas.map.MoveArea[1]-32)  temp[1] = (short)(canvas.map.MoveArea[1]-32);  
                		if(index == 6 && temp[2] < canvas.map.MoveArea[2]+5) {
                			temp[2] = (short)(canvas.map.MoveArea[2]+5);
                		}
                		break;
                	}
                	case 2: {
                		byte offx[] = {5,5,5,5,4,4,4,4,3,2};
                		byte offy[] = {-20,-15,-6,6,15,20,20,-5,7,-3};
                		temp[1] += offx[index];
                		temp[2] += offy[index];
                		if(temp[1] < 16) temp[1] = 16;
                		if(temp[1] > canvas.map.MoveArea[1]-32) temp[1] = (short)(canvas.map.MoveArea[1]-32);
                		if(index == 6 && temp[2] < canvas.map.MoveArea[2]+5 ) {
                			temp[2] = (short)(canvas.map.MoveArea[2]+5);
                		}
                		break;
                	}
                	default: temp[3] = temp[4] =0; break;
                	}
                	x = temp[1];
                	y = temp[2];
                	index = temp[3];
                	status = temp[4];
                	drawlevel = temp[5];
                	Tools.addObject(Tools.IMG_UI_21, x, y, 0, 0,14,16, Tools.ANCHOR_HCENTER_BOTTOM, Tools.TRANS_NONE, drawlevel);
                	temp[3]++;
                	if(temp[3] == 10) {
                		temp[3] = 0;
                		temp[4] = 0;
                	}
                	if(status == 0) {
                		Tools.addObject(Tools.IMG_GOLD1, x, y, clip1[curIndex][0], clip1[curIndex][1],clip1[curIndex][2],clip1[curIndex][3], Tools.ANCHOR_HCENTER_BOTTOM, Tools.TRANS_NONE, drawlevel);
    					if(Tools.hit(canvas.engine.MainRole.x, canvas.engine.MainRole.y, canvas.engine.MainRole.w, canvas.engine.MainRole.h, 
    							x, y, 15, 13)) {
    						addEffectV(EFT_StrFly, (short)(x-Tools.setOffX-52), (short)(y-Tools.setOffY-15), (byte)0, (byte)1, y);
    						EffectV.removeElementAt(j);
    					}
                    }
                    break;
                }
                
                // Blue bottle pickup. It is identical to the blood bottle except that it uses
                // source rect (14,0,14,16) and becomes a StrFly with status 2.
                case EFT_LanPing: {
                	byte[][] clip1 = {{0,0,12,11},{0,11,12,14},{12,0,18,14},{14,14,14,12},{30,0,15,19},{34,21,5,5}};
                	byte   motion[] = {0,1,2,3,2,1};
                	
                	byte curIndex = motion[GCanvas.gameTime%6];
                	switch(status) {
                	case 0: break;
                	case 1: {
                		byte offx[] = {-5,-5,-5,-5,-4,-4,-4,-4,-3,-2};
                		byte offy[] = {-20,-15,-6,6,15,20,20,-5,7,-3};
                		temp[1] += offx[index];
                		temp[2] += offy[index];
                		if(temp[1] < 16) temp[1] = 16;
                		if(temp[1] > canvas.map.MoveArea[1]-32)  temp[1] = (short)(canvas.map.MoveArea[1]-32);  
                		if(index == 6 && temp[2] < canvas.map.MoveArea[2]+5) {
                			temp[2] = (short)(canvas.map.MoveArea[2]+5);
                		}
                		break;
                	}
                	case 2: {
                		byte offx[] = {5,5,5,5,4,4,4,4,3,2};
                		byte offy[] = {-20,-15,-6,6,15,20,20,-5,7,-3};
                		temp[1] += offx[index];
                		temp[2] += offy[index];
                		if(temp[1] < 16) temp[1] = 16;
                		if(temp[1] > canvas.map.MoveArea[1]-32) temp[1] = (short)(canvas.map.MoveArea[1]-32);
                		if(index == 6 && temp[2] < canvas.map.MoveArea[2]+5 ) {
                			temp[2] = (short)(canvas.map.MoveArea[2]+5);
                		}
                		break;
                	}
                	default: temp[3] = temp[4] =0; break;
                	}
                	x = temp[1];
                	y = temp[2];
                	index = temp[3];
                	status = temp[4];
                	drawlevel = temp[5];
                	Tools.addObject(Tools.IMG_UI_21, x, y, 14, 0,14,16, Tools.ANCHOR_HCENTER_BOTTOM, Tools.TRANS_NONE, drawlevel);
                	temp[3]++;
                	if(temp[3] == 10) {
                		temp[3] = 0;
                		temp[4] = 0;
                	}
                	if(status == 0) {
                		Tools.addObject(Tools.IMG_GOLD1, x, y, clip1[curIndex][0], clip1[curIndex][1],clip1[curIndex][2],clip1[curIndex][3], Tools.ANCHOR_HCENTER_BOTTOM, Tools.TRANS_NONE, drawlevel);
    					if(Tools.hit(canvas.engine.MainRole.x, canvas.engine.MainRole.y, canvas.engine.MainRole.w, canvas.engine.MainRole.h, 
    							x, y, 15, 13)) {
    						addEffectV(EFT_StrFly, (short)(x-Tools.setOffX-52), (short)(y-Tools.setOffY-15), (byte)0, (byte)2, y);
    						EffectV.removeElementAt(j);
    					}
                    }
                    break;
                }
                
                // Reward label that flies toward a counter on screen. x and y were stored relative
                // to the view and are made absolute on the first call (index 0). Each call then
                // moves them toward a target window and, on arrival, credits the reward.
                case EFT_StrFly: {
                	// Ten 7x9 glyph rectangles, four ints each (x, y, w, h), laid out 7 px apart
                	// for Tools.drawnum.
                	int[]  NumData = {7, 0, 7, 9,14,0,7,9,21,0,7,9,28,0,7,9,35,0,7,9,42,0,7,9,
      			      				 49,0,7,9,56,0,7,9,63,0,7,9,70,0,7,9};
                	int  getNum;
                	if(temp[3] == 0) {
                		temp[1] += Tools.setOffX;
                		temp[2] += Tools.setOffY;
                	}
                	switch(status) {
                	// Coin reward is 50 when Message.pay7 is set, otherwise 10. The label slides
                	// horizontally toward the window 170 to 194 px from the view's left edge, 12
                	// px per call and 20 px once index passes 5. Example: from view x 100 it
                	// reaches 172 after six calls. It rises 12 or 24 px per call until it is at or
                	// above 33.
                	case 0: 
                		getNum = Message.pay7?50:10; 
                		Tools.addObject(Tools.IMG_WORD1, temp[1], temp[2], 56, 14, 28, 14,Tools.BOTTOM, Tools.TRANS_NONE, drawlevel);
						Tools.addObject(Tools.IMG_NUM, temp[1]+27, temp[2]-2, 77, 0, 7, 9, Tools.BOTTOM, Tools.TRANS_NONE, drawlevel);
						Tools.drawnum(Tools.IMG_NUM, getNum, temp[1]+42, temp[2]-2, NumData, 0, 0 ,Tools.BOTTOM, drawlevel);
						if(temp[1] < 170+Tools.setOffX) {
							temp[1] += (temp[3] > 5? 20:12);
						} else if(temp[1] > (170+24)+Tools.setOffX){
							temp[1] -= (temp[3] > 5? 20:12);
						} else {
							temp[1] = (short)((170+12)+Tools.setOffX);
						}
						if(temp[2] > 27+6+Tools.setOffY)	{
							temp[2] -= (temp[3] > 5? 24:12);
						}
						
						temp[3]++;
						// Credit happens only when the label is inside the x window and at or
						// above 33 px from the view top. Jifen is capped at 9999999, and the label
						// is removed.
						if(temp[1] >= 170+Tools.setOffX && temp[1] <= (170+24)+Tools.setOffX && temp[2] <= 27+6+Tools.setOffY) { 
							canvas.engine.Jifen += getNum;
							canvas.engine.Jifen = Math.min(9999999, canvas.engine.Jifen);
							if(canvas.TiShiJifen5 == 0&&Message.pay7==false&&canvas.engine.gameRank!=0){
							}
							EffectV.removeElementAt(j);
						}
						break;
                	// Blood bottle label. It targets x 124 to 148, snaps to 136 once there, and
                	// rises until it is at or above 40. On arrival it adds 1 to xuepingNum, capped
                	// at 999.
                	case 1: getNum = 1; 
                	Tools.addObject(Tools.IMG_WORD3, temp[1], temp[2], 0, 14, 56, 14,Tools.BOTTOM, Tools.TRANS_NONE, drawlevel);
                	Tools.addObject(Tools.IMG_NUM, temp[1]+58, temp[2]-2, 77, 0, 7, 9, Tools.BOTTOM, Tools.TRANS_NONE, drawlevel);
					Tools.drawnum(Tools.IMG_NUM, getNum, temp[1]+69, temp[2]-2, NumData, 0, 0 ,Tools.BOTTOM, drawlevel);
					if(temp[1] < 124+Tools.setOffX) {
						temp[1] += (temp[3] > 5? 20:12);
					} else if(temp[1] > (124+24)+Tools.setOffX){
						temp[1] -= (temp[3] > 5? 20:12);
					} else {
						temp[1] = (short)((136)+Tools.setOffX);
					}
					if(temp[2] > 33+7+Tools.setOffY)	{
						temp[2] -= (temp[3] > 5? 24:12);
					}
					temp[3]++;
					if(temp[1] >= 124+Tools.setOffX && temp[1] <= (124+24)+Tools.setOffX && temp[2] <= 33+7+Tools.setOffY) { 					
						canvas.engine.xuepingNum+=getNum;
						canvas.engine.xuepingNum=(short)(Math.min(999, canvas.engine.xuepingNum));
						EffectV.removeElementAt(j);
					}
					break;
                	// Blue bottle label. It targets x 176 to 190 and snaps to 176; it steps back
                	// 24 px rather than 20 when past the window. On arrival it adds 1 to
                	// lanpingNum, capped at 999.
                	case 2: getNum = 1; 
                	Tools.addObject(Tools.IMG_WORD3, temp[1], temp[2], 0, 28, 56, 14,Tools.BOTTOM, Tools.TRANS_NONE, drawlevel);
                	Tools.addObject(Tools.IMG_NUM, temp[1]+58, temp[2]-2, 77, 0, 7, 9, Tools.BOTTOM, Tools.TRANS_NONE, drawlevel);
					Tools.drawnum(Tools.IMG_NUM, getNum, temp[1]+69, temp[2]-2, NumData, 0, 0 ,Tools.BOTTOM, drawlevel);
					if(temp[1] < 176+Tools.setOffX) {
						temp[1] += (temp[3] > 5? 20:12);
					} else if(temp[1] > (176+14)+Tools.setOffX){
						temp[1] -= (temp[3] > 5? 24:12);
					} else {
						temp[1] = (short)((176)+Tools.setOffX);
					}
					if(temp[2] > 33+7+Tools.setOffY)	{
						temp[2] -= (temp[3] > 5? 24:12);
					}
					temp[3]++;
					if(temp[1] >= 176+Tools.setOffX && temp[1] <= (176+14)+Tools.setOffX && temp[2] <= 33+7+Tools.setOffY) { 					
						canvas.engine.lanpingNum+=getNum;
						canvas.engine.lanpingNum=(short)(Math.min(999, canvas.engine.lanpingNum));
						EffectV.removeElementAt(j);
					}
					break;
                	// Statuses 3 and 4 show two stacked word strips that rise faster each call: 0,
                	// 4, 8 and so on up to 36 px, 180 px in total over ten calls. They are then
                	// removed without crediting anything.
                	case 3: Tools.addObject(Tools.IMG_WORD3, temp[1], temp[2], 0, 0, 56, 14,Tools.BOTTOM, Tools.TRANS_NONE, drawlevel);
                			Tools.addObject(Tools.IMG_WORD3, temp[1]+12, temp[2]+15, 0, 14, 56, 14,Tools.BOTTOM, Tools.TRANS_NONE, drawlevel);
                			temp[2] -= temp[3]*4;
                			temp[3]++;
                			if(temp[3] >= 10) EffectV.removeElementAt(j);
                			break;
                	case 4: Tools.addObject(Tools.IMG_WORD3, temp[1], temp[2], 0, 0, 56, 14,Tools.BOTTOM, Tools.TRANS_NONE, drawlevel);
                			Tools.addObject(Tools.IMG_WORD3, temp[1]+12, temp[2]+15, 0, 28, 56, 14,Tools.BOTTOM, Tools.TRANS_NONE, drawlevel);
                			temp[2] -= temp[3]*4;
                			temp[3]++;
                			if(temp[3] >= 10) EffectV.removeElementAt(j);
                			break;
                	default: EffectV.removeElementAt(j);j--;break;
                	}
                	break;
                }
            }
		}
	} 
	
	/**
	 * Draws one frame from the sword tables. drawEftSwordFly reuses the same tables.
	 */
	public void drawEftSword(Graphics g,byte frame,short x,short y,byte isLeft,short drawlevel){
		Tools.DrawFrame_C(g, Tools.IMG_SWORDEFT, EftFrameData[EFT_SWORD], EftClipData[EFT_SWORD], x, y, (short)frame, isLeft,drawlevel);
	}
	
	/**
	 * Builds the flying slash from two pieces: frame 0 raised 13 px, and frame 1 at y, shifted 13
	 * px right when facing left so the pieces line up after mirroring.
	 */
	public void drawEftSwordFly(Graphics g,short x,short y,byte isLeft,short drawlevel){
		Tools.DrawFrame_C(g, Tools.IMG_SWORDEFT, EftFrameData[EFT_SWORD], EftClipData[EFT_SWORD], x, (short)(y-13), 0, isLeft,drawlevel);
		Tools.DrawFrame_C(g, Tools.IMG_SWORDEFT, EftFrameData[EFT_SWORD], EftClipData[EFT_SWORD], (short)(x+(isLeft>0?13:0)), y, 1, isLeft,drawlevel);
	}
	
	/**
	 * Every hero hit queues its own red border at layer 1000. When queued from inside drawEffectV,
	 * it first shows on the next call.
	 */
	public void addEftHurtRedFrame() {
		addEffectV(EFT_HURTREDFRAME, (short)0, (short)0, (short)0, (short)0,(short)1000);
	}
	
	public void drawEftBlood(Graphics g,byte frame,short x,short y,byte isLeft,short drawlevel){
		Tools.DrawFrame_C(g, Tools.IMG_BLOODEFT, EftFrameData[EFT_BLOOD], EftClipData[EFT_BLOOD], x, y, (short)frame, isLeft, drawlevel);
	}
	
	/**
	 * Bullet sprite. The burst in drawEftShotBoom draws from the same EFT_SHOT tables using frames
	 * 2 to 4.
	 */
	public void drawEftShot(Graphics g,byte frame,short x,short y,byte isLeft,short drawlevel){
		Tools.DrawFrame_C(g, Tools.IMG_SHOTEFT, EftFrameData[EFT_SHOT], EftClipData[EFT_SHOT], x, y, (short)frame, isLeft, drawlevel);
	}
    public void addEftShotBoom(short x,short y,byte isLeft,short drawlevel){
		addEffectV(EFT_SHOTBOOM, x,y,(short)0, (short)isLeft, drawlevel);
	}
    
    /**
     * Instance Vector of Dart0 objects, separate from the static effect queues. It is filled by
     * the EFT_DART spawner and drained by drawEftDart.
     */
    Vector DartV = new Vector();
    /**
     * Cleared by the FLYNUM_COMBOSUCCESS word once that word's index passes 11.
     */
    byte comBoSuccess;
    /**
     * x and y are offsets from centerX and centerY in 1/1024 px. dir selects a row of dirStep, and
     * index is the starting animation count.
     */
    public void addDartV(int x, int y, short dir, byte index) {
    	Dart0 tempDart = new Dart0();
    	tempDart.x = x;
    	tempDart.y = y;
    	tempDart.dir = dir;
    	tempDart.index = index;
    	DartV.addElement(tempDart);
    }
    
    
	/**
	 * Step 0 to 2 selects sprite frame 2 to 4 plus a nudge that depends on facing. For example,
	 * step 2 facing left draws at (x-7, y+6).
	 */
	public void drawEftShotBoom(Graphics g,byte frame,short x,short y,byte isLeft,short drawlevel){
		byte[] tframe = {2,3,4};
		byte[] rdx = {0,-1,-4};
		byte[] ldx = {0,-3,-7};
		byte[] dy  = {0,5,6};
		Tools.DrawFrame_C(g, Tools.IMG_SHOTEFT, EftFrameData[EFT_SHOT], EftClipData[EFT_SHOT], 
				(short)(x+(isLeft>0?ldx[frame]:rdx[frame])), (short)(y+dy[frame]), (short)tframe[frame], isLeft, drawlevel);
	}
    
	public void drawEftHit(Graphics g,byte frame,short x,short y,byte isLeft,short drawlevel){
		Tools.DrawFrame_C(g, Tools.IMG_HITEFT, EftFrameData[EFT_HIT], EftClipData[EFT_HIT], x, y, (short)frame, isLeft, drawlevel);
	}
	
	public void drawEftFog(Graphics g,byte frame,short x,short y,byte isLeft,short drawlevel){
		Tools.DrawFrame_C(g, Tools.IMG_FOGEFT, EftFrameData[EFT_FOG], EftClipData[EFT_FOG], x, y, (short)frame, isLeft, drawlevel);
	}
    
	/**
	 * Each step draws two fog puffs from table entries 2*frame and 2*frame+1. Step 1 uses puffs 2
	 * and 3 at (x-30, y-3) and (x+8, y-2). Step 0 adds a third puff on the side given by isLeft.
	 */
	public void drawEftStompFog(Graphics g,byte frame,short x,short y,byte isLeft,short drawlevel){
		byte[] tframe = {0,1,2,3,4,5};
		byte[] dx = {-28,1,-30,8,-24,11};
		byte[] dy = {0,0,-3,-2,-5,-7};
		byte frame1 = (byte)(frame*2);
		byte frame2 = (byte)(frame1+1);
		drawEftFog(g,tframe[frame1],(short)(x+dx[frame1]),(short)(y+dy[frame1]),(byte)0,drawlevel);
		drawEftFog(g,tframe[frame2],(short)(x+dx[frame2]),(short)(y+dy[frame2]),(byte)0,drawlevel);
		if(frame == 0) {
			if(isLeft>0){
				drawEftFog(g,(byte)2,(short)(x-11),(short)(y-3),(byte)0,drawlevel);
			}else{
				drawEftFog(g,(byte)3,(short)(x-1),(short)(y-3),(byte)0,drawlevel);
			}
		}
	}
	
	/**
	 * Goes through Tools.addObject with frame in the parameter other callers use for the
	 * transform, and does not draw on a Graphics.
	 */
	public void drawEftLight(byte frame,short x,short y,short drawlevel){
		Tools.addObject(Tools.IMG_LIGHT, x, y, Tools.BOTTOM, frame, drawlevel);
	}
	
	public void drawEftCannon(Graphics g,byte frame,short x,short y,byte isLeft, short drawlevel){
		Tools.DrawFrame_C(g, Tools.IMG_CANNON, EftFrameData[EFT_CANNON], EftClipData[EFT_CANNON], x, y, (short)frame, isLeft, drawlevel);
	}
	
	public void drawEftFistHit(Graphics g,byte frame,short x,short y,byte isLeft,short drawlevel){
		byte[] rdx = {-17,-17};
		byte[] ldx = {-17,-16};
		byte[] dy = {22,17};
		Tools.DrawFrame_C(g, Tools.IMG_HITEFT, EftFrameData[EFT_HIT], EftClipData[EFT_HIT],
				(short)(x+(isLeft>0?ldx[frame]:rdx[frame])), (short)(y+dy[frame]), (short)frame, isLeft,drawlevel);
	}
	
	/**
	 * Maps the seven boom steps onto five sprite frames with small offsets, and layers the sprite
	 * by y instead of the drawlevel argument.
	 */
	public void drawEftBossBoom(Graphics g,byte frame,short x,short y,short drawlevel){
		byte[] tframe = {0,1,0,1,3,4,2};
		byte[] dx = {0,-4,0,-4,-1,3,3};
		byte[] dy = {0,0,0,0,0,-1,-1};
		Tools.DrawFrame_C(g, Tools.IMG_BOSSBOOMEFT, EftFrameData[EFT_BOSSBOOM], EftClipData[EFT_BOSSBOOM], 
				(short)(x+dx[frame]), (short)(y+dy[frame]), (short)tframe[frame], (byte)0, y);
	}
	
	/**
	 * Right-facing fog uses the even fog frames (0, 2, 4) and left-facing fog the odd ones (1, 3,
	 * 5). Each facing has its own x-offset table, and the third step is raised 6 px.
	 */
	public void drawEftMoveFog(Graphics g,byte frame,short x,short y,byte isLeft,short drawlevel){
		byte[] rdx = {0,2,11};
		byte[] ldx = {0,2,3};
		byte[] dy = {0,0,-6};
		byte nowframe = 0;
		if(isLeft <= 0){
			nowframe = (byte)(frame*2);
		}else if(isLeft > 0){
			nowframe = (byte)(frame*2+1);
		}
		drawEftFog(g,nowframe,(short)(x+(isLeft>0?ldx[frame]:rdx[frame])),(short)(y+dy[frame]),(byte)0,drawlevel);
	}

	
	/**
	 * Iterates forward. After a removal, i is stepped back so the next dart, which slides into
	 * slot i, is not skipped. Positions are converted from 1/1024 px and added to the shared
	 * centre. Each dart is drawn at layer 2000 and then advanced by its dirStep.
	 */
	public void drawEftDart(Graphics g) {
		Dart0 tempDart = new Dart0();
		if(DartV.size()==0) return;
		for(int i=0; i<DartV.size(); i++) {
			tempDart = (Dart0)DartV.elementAt(i);
			short y = (short) (tempDart.y/1024 + centerY);
			drawDart(g, (short) (tempDart.x/1024 + centerX), (y), (byte)(tempDart.index % 3), (short)2000);
			byte dir = (byte)(tempDart.dir);
			tempDart.x += dirStep[dir][0];
			tempDart.y += dirStep[dir][1];
			tempDart.index++;
			// A dart lasts 12 draws. In direction 0 it is drawn at 0, 20, and so on up to 220 px
			// right of the centre.
			if(tempDart.index == 12) {
				DartV.removeElementAt(i);
				i--;
			}
		}

	}
	
	/**
	 * Draws one dart frame with the shared dart tables and no mirroring.
	 */
	public void drawDart(Graphics g, short x, short y, byte frame, short drawlevel) {	
		Tools.DrawFrame_C(g, Tools.IMG_DART, DartFrame, DartClip, x, y,(short)frame, (short)0, drawlevel);
	}
	/**
	 * Iterates forward. After each removal, i-- followed by continue moves on to the entry that
	 * shifted into slot i.
	 */
	public void drawflynumberV(){
		short[] temp = null;
		if(flynumberV.size()==0) return; 
		for (int i = 0; i < flynumberV.size(); i++) {
			temp = (short[]) flynumberV.elementAt(i);
			short x,y,index,flag;
            short type = temp[EFT_TYPE];
            x = temp[EFT_X];
            y = temp[EFT_Y];
            index = temp[EFT_INDEX];
            flag = temp[EFT_STATUS];
            short drawlevel = temp[EFT_DrawLevel];
          	switch(type){
	        	// Ten 13x14 glyph rectangles for normal damage digits. The number is always drawn
	        	// at layer 500, whatever slot 5 holds.
	        	case FLYNUM_NORMAL: {
	        		int[] numData = {0,0,13,14,13,0,13,14,26,0,13,14,39,0,13,14,52,0,13,14,65,0,13,14,
	        				78,0,13,14,91,0,13,14,104,0,13,14,117,0,13,14};
					Tools.drawnum(Tools.IMG_LITTERNUMBER, flag, x, y, numData, 0, 0 ,Tools.TOP,500);
	        		if(temp[EFT_INDEX] < 3){
		            	temp[EFT_INDEX]++;
		            	temp[EFT_Y] -= 14;
		            }else if(temp[EFT_INDEX] < 4){
		            	temp[EFT_INDEX]++;
		            }else{
		            	flynumberV.removeElementAt(i); i--;continue;
		            }
	            	break;
	        	}
	            // The number is drawn at the y from before this call's adjustment. Across index 0
	            // to 3 it jumps -20, -40, +6 and -2, a net rise of 56 px. It is drawn seven times
	            // and removed once its index has reached 6.
	            case FLYNUM_CRIT:  {
	            	if(index==0) temp[EFT_Y] -= 20;
	            	else if(index==1) temp[EFT_Y] -= 40;
	            	else if(index==2 ) temp[EFT_Y] += 6;
					else if(index==3) temp[EFT_Y] -= 2;
					if(index<2){
						int[] numData = {0,0,19,21,19,0,19,21,38,0,19,21,57,0,19,21,76,0,19,21,95,
	            				0,19,21,114,0,19,21,133,0,19,21,152,0,19,21,171,0,19,21};
						Tools.drawnum(Tools.IMG_BIGNUMBER, flag, x, y, numData, 0, 0 ,Tools.TOP,drawlevel);
					} 
					else
					{  
						int[] numData = {0,0,19,21,19,0,19,21,38,0,19,21,57,0,19,21,76,0,19,21,95,0,19,21,114,
							0,19,21,133,0,19,21,152,0,19,21,171,0,19,21};
						Tools.drawnum(Tools.IMG_BIGNUMBER, flag, x, y, numData, 0, 0 ,Tools.TOP,drawlevel);
					}
	        		if(temp[EFT_INDEX] < 6){
		            	temp[EFT_INDEX]++;
		            }else{
		            	flynumberV.removeElementAt(i); i--;continue;
		            }
	            	break;
		            }
	            // flag picks one of four word rectangles, and flag 4 shares rectangle 3. The word
	            // starts rising 8 px per call after index 11 and is removed at index 15.
	            case FLYNUM_COMBOSUCCESS:
	            	short[][] clip = {{0,0,28,14},{0,14,42,14},{28,0,28,14},{56,0,28,14}};
					if(flag == 4) flag = 3;
					// blinks during the first frames
	            	if(!(temp[EFT_INDEX] < 7 && GCanvas.gameTime%3==0)){
						Tools.addObject(Tools.IMG_WORD2, x, y, (byte)clip[flag][0], (byte)clip[flag][1],clip[flag][2],clip[flag][3], Tools.BOTTOM, Tools.TRANS_NONE, drawlevel);
	            	}
		        	temp[EFT_INDEX]++;
		        	if(temp[EFT_INDEX] > 11){
		        		comBoSuccess = 0;
		        		temp[EFT_Y] -= 8;
		        	}
	            	if(temp[EFT_INDEX] >= 15){
	            		flynumberV.removeElementAt(i); i--;continue;
	            	}
            	break;
            }
          	
		}
	}  
}
