import javax.microedition.lcdui.Graphics;

/**
 * One character on the field: position, draw position, facing, animation state and attack data,
 * stepped one frame per call.
 */
public final class Role {
   //人物坐标
   int x;
   int y;
    //绘图坐标（计算了偏移后 的 ）
   short frameX;    
   short frameY;
	//人物方向是否向左
   int  isLeft;
    //移动状态时的水平、垂直分量
   short Xmove;
   short Ymove;
    /** 人物状态 */
   short state;	
   //当前帧
   byte imgframe;
    //内部循环使用index
   short index;
    //内部ROLE_STATE_ATTACK等状态控制的变量
   boolean AiactCom;
    //攻击框
   short[] hitarray=new short[6]; 
   //攻击类型
    byte hittype;
    
    /**
     * Reset to 0 together with hittype when the hit box is armed.
     */
    byte hittypechageflag;
	//可被攻击标记被击中后不可再次击中
	byte[] canhit=new byte[5];
	//攻击力
	short attackpow;
	
	/**
	 * Source of gameTime, effect and engine; it must be set before any Run method is called.
	 */
	GCanvas  canvas;
  
    /**
     * Advances one frame for this character type. Each state picks imgframe and a draw offset from
     * its tables by index, so index must stay within the table length of the current state.
     */
    public void RunDarkWarrior(Graphics g) {		
        byte[] dy = null;
        byte dy1;
		
        switch (this.state) {
            
            case 1: {
                byte[] tframe ={0,1};
                byte[] Rightdx ={0,2};
                byte[] Leftdx ={0,2};
                dy=new byte[]{ 4,4};
                this.imgframe = tframe[this.index];
                if (this.isLeft == 0) {
                    this.frameX = (short) (this.x + Rightdx[this.index]);
                } else {
                    this.frameX = (short) (this.x+Leftdx[this.index] );
                }
                this.frameY = (short) (this.y + dy[this.index]);
                // Idle advances only on every 6th gameTime tick, so each of the 2 frames shows for
                // 6 ticks. Hit slots are re-armed on the same ticks.
                if(canvas.gameTime % 6 == 0) {
                    for (int i = 0; i < 5; i++) {
                        this.canhit[i] =1;
                    }
                    this.index++;
                    this.index %= 2;
                }
                break;			
            }
            case 2: {
                byte[] tframe=new byte[]{  2,3,4,5}; 
                byte[] Rightdx=new byte[]{ -5,-6,-5,-6};
                byte[] Leftdx= new byte[]{ -3,-6,-3,-6};
                dy=new byte[]{ 4,4,4,5};
                roleMove(this.Xmove, this.Ymove);
                this.imgframe = tframe[this.index];
                if (this.isLeft == 0) {
                    this.frameX = (short) (this.x +Rightdx[this.index]);
                } else {
                    this.frameX = (short) (this.x+Leftdx[this.index]);
                }
                this.frameY = (short) (this.y + dy[this.index]);
                this.index++;
                this.index %= 4;
                // Walking re-arms all 5 hit slots on every call.
                for (int i = 0; i < 5; i++) {
                    this.canhit[i] = 1;
                }
                break;				
            }
				
            case 3: {
                byte[] tframe=new byte[]{   6,7,8,7,9,10,11,10,6,7,9,11,10};  
                byte[] Rightdx=new byte[]{ -20,-16,-16,-14,-12,-12,-8,-8,-8,-6,-6,-5,-5};
                short[] Leftdx= new short[]{ 12,-7,-7,-9,-3,-55,-59,-59,2,-17,-9,-57,-57};
                dy=new byte[]{ 3,3,3,3,3,3,3,3,3,3,3,3,3};
                this.imgframe = tframe[this.index];
                if (this.isLeft == 0) {
                    this.frameX = (short) (this.x + Rightdx[this.index]);
                } else {
                    this.frameX = (short) (this.x + Leftdx[this.index]);
                }
                this.frameY = (short) (this.y + dy[this.index]);
                if (this.index == 2) {
                    // Sword effects spawn on frames 2, 3, 5 and 6, with x picked by facing. For
                    // example, frame 2 spawns at frameX - 25 facing left and at frameX + 44 facing
                    // right.
                    canvas.effect.addEftSword( (byte)0 , (short)(this.frameX + (this.isLeft == 1 ? -25 : 44)), (short)(this.frameY - 24) , (byte) this.isLeft ,(short) ( this.y-1));
                } else if (this.index == 3) {
                    canvas.effect.addEftSword((byte)2, (short)(this.frameX + (this.isLeft == 1 ? -8 : 45)), (short)(this.frameY - 27) ,(byte) (this.isLeft) ,(short) ( this.y-1));
                } else if (this.index == 5) {
                    canvas.effect.addEftSword((byte)1, (short)(this.frameX + (this.isLeft == 1 ? -15 : 80)), (short)(this.frameY - 1), (byte)this.isLeft ,(short) (this.y-1)); 
                } else if (this.index == 6) {
                    canvas.effect.addEftSword((byte)2, (short)(this.frameX + (this.isLeft == 1 ? -7 : 89)), (short)(this.frameY - 3) , (byte)this.isLeft ,(short) ( this.y-1));
                }
                // The hit box is armed only on frame 6. Facing right, hitarray[0] is frameX + 52
                // and hitarray[1] is frameY - 30. hitarray[4] holds the opposite of isLeft.
                if (this.index == 6) {
                    this.hitarray[2] = 65;
                    this.hitarray[3] = 30;
                    this.hitarray[0] = (short) (this.frameX + (this.isLeft > 0 ? -10 : 52));
                    this.hitarray[1] = (short) (this.frameY - 30);
                    this.hitarray[4] = this.isLeft > 0 ? (short) 0x00 : (short) 0x01;
                    this.hitarray[5] = (byte) 1;
                    this.hittype = 0;
                    this.hittypechageflag = 0;
                }
                this.index++;
                // The swing ends when index reaches 8. AiactCom is set, and all six hit box
                // entries are cleared so the box cannot hit after the swing.
                if (this.index >= 8) {
                    SetRoleState((byte) 1);
                    this.AiactCom = true;
                    for (int i = 0; i < 6; i++) {
                        this.hitarray[i] = 0;
                    }
                }
                break;
            }

            case 5: {
                // Shock wave lasts index 0 to 5. The area tested below is 120 x 40 from (x - 35, y
                // + 15), and the target's y must be within 20 of this y.
                dy1 = 4;
                byte dx = 0;
                this.imgframe = 0;
                this.frameX = (short) this.x;
                this.frameY = (short) (this.y + dy1);
                if (this.index == 1) {
                    canvas.effect.addEftShockHit((byte) 0, (short) (this.frameX + (this.isLeft > 0 ? -9 : -8)),
                            (short) (this.frameY - 13), (short) 0, (short) 0, (short) (this.y - 1));
                }
                // 主角处于冲击范围内时被推开并进入受击状态
                if (Math.abs(canvas.engine.MainRole.y - this.y) < 20 && Tools.hit(canvas.engine.MainRole.x,
                        canvas.engine.MainRole.y, canvas.engine.MainRole.w, canvas.engine.MainRole.h,
                        this.x - 35, this.y + 15, 120, 40)) {
                    // The target is shoved 10 px toward this role's facing side only on the first
                    // frame, so it is not pushed again on each of the six frames.
                    if (this.index == 0) {
                        canvas.engine.MainRole.x += this.isLeft == 1 ? -10 : 10;
                    }
                    // State 9 is entered only if not already active, so a running hit reaction is
                    // not restarted on every frame.
                    if (canvas.engine.MainRole.state != 9) {
                        canvas.engine.MainRole.SetRoleState((byte) 9);
                    }
                }
                // After index 5 all hit slots are re-armed and the follow-up volley state 6
                // starts.
                if (++this.index > 5) {
                    for (int i = 0; i < 5; i++) {
                        this.canhit[i] = 1;
                    }
                    SetRoleState((byte) 6);
                }
                break;
            }
                    
            case 6: {
                byte[] tframe = new byte[]{ 6,7,9,10,11,6,7,8,6,7,8,6,7,8};
                byte[] Rightdx = new byte[]{ -20,-16,-12,-12,-8,-20,-16,-16,-20,-16,-16,-20,-16,-16};
                short[] Leftdx = new short[]{ 12,-7,-3,-55,-59,12,-7,-7,12,-7,-7,12,-7,-7};
                dy = new byte[]{ 3,3,3,3,3,3,3,3,3,3,3,3,3,3};
                this.imgframe = tframe[this.index];
                if (this.isLeft == 0) {
                    this.frameX = (short) (this.x +Rightdx[this.index]);
                } else {
                    this.frameX = (short) (this.x + Leftdx[this.index]);
                }
                this.frameY = (short) (this.y + dy[this.index]);
                // These effect frames are drawn straight onto g during this call: the first from
                // index 2, the second from index 4, both through index 12.
                if (this.index > 1 && this.index < 13) {
                    Tools.DrawFrame_C(g, (short) 116, canvas.effect.EftFrameData[0], canvas.effect.EftClipData[0], (short) (this.x + (this.isLeft == 1 ? -42 : 34)), (short) (this.y - 15), 0, this.isLeft , this.y-1);
                }
                if (this.index > 3 && this.index < 13) {
                    Tools.DrawFrame_C(g, (short) 116, canvas.effect.EftFrameData[0], canvas.effect.EftClipData[0], (short) (this.x + (this.isLeft == 1 ? -32 : 36)), (short) (this.y - 4), 1, this.isLeft, this.y-1);
                }
                if (this.index == 7 || this.index == 10 || this.index == 13) {
                    // Fly effects at index 7, 10 and 13 carry 1.5 times attackpow with integer
                    // division. For example, 15 gives 22.
                    canvas.effect.addEftSwordFly((short) ( this.frameX + (this.isLeft == 1 ?-34:51)), (short)(this.frameY-6), (byte)this.isLeft, (short) ((this.attackpow * 3) / 2)); 
                }
                this.index++;
                if (this.index >= 14) {
                    SetRoleState((byte) 1);
                    this.AiactCom = true;
                    for (int i = 0; i < 6; i++) {
                        this.hitarray[i] = 0;
                    }
                }
                break;
            }
                
            case 8: {
                byte rightdx = -5;
                byte leftdx = 0;
                // Vertical arc for the first 10 frames. Later frames hold dy[9] (+3), so index 10
                // to 15 never reads past the table.
                dy = new byte[]{ -30,-60,-70,-60,-20,3,-10,3,1,3};
            if(index == 6) {
                this.imgframe = 15;	
            } else if(index == 7) {	
                this.imgframe = 15;	
            } else {
                this.imgframe = 15;
            }			
		
            if (this.isLeft == 0) {
                    // Moves 5 px away from the facing side for 10 frames, 50 px in all.
                    if (index < 10)  roleMove(-5, 0);	
                    this.frameX = (short) (this.x + rightdx);
            } else {
                    if (index < 10) roleMove(5, 0);
                        this.frameX = (short) (this.x + leftdx);
            }
            if (index < 10) this.frameY = (short) (this.y + dy[index]);
            else	this.frameY = (short) (this.y + dy[9]);
			
            // Slot 0 is disarmed for frames 10 to 15 and re-armed when the state ends after 16
            // frames.
            if (index > 9) {
                this.canhit[0] = 0;
            }				
		
            this.index++;					
            if (this.index >= 16){				
                for (int i = 0; i < 5; i++) {
                    this.canhit[i] = 1;
                }
                // Landing leads into the shock wave state 5, whereas RunRenZhe returns to state 1
                // here.
                SetRoleState((byte) 5);
            }			
            break;
            }
				
            case 9: {
                byte tframe = 16;
                byte rightdx = -9;
                byte[] zdx = {1,-1,1,-1};
                byte leftdx = 5;
                dy1 = 3;
                this.imgframe = tframe;
                if (this.isLeft == 0) {
                    // Steps back 1 px only on the first frame. zdx jitters frameX by ±1 on each
                    // frame.
                    if (this.index == 0)	roleMove(-1, 0);
                    this.frameX =(short) (this.x + rightdx + zdx[this.index]);
                } else {
                    if (this.index == 0) roleMove(1, 0);
                    this.frameX = (short) (this.x + leftdx + zdx[this.index]);
                }
                this.frameY =(short) (this.y + dy1);
					
                // Blood spawns on the first 3 frames, with index passed as the effect kind.
                if (this.index < 3) {
                    byte[] rdx = new byte[]{12,12,15};
                    byte[] ldx = new byte[]{11,10,18};
                    dy = new byte[]{ -50,-48,-40};
                    canvas.effect.addEftBlood( (byte)index , (short) (this.frameX + (this.isLeft > 0 ? ldx[this.index] : rdx[this.index])), 
                                     (short) (this.frameY + dy[this.index]) , (byte)this.isLeft ,(short) ( this.y+1));
					
                }
                this.index++;							
                // zdx has 4 entries, so the state must end when index reaches 4.
                if (this.index == 4) {  this.SetRoleState((byte) 1); }
                break;
            }
						
            case 11: {
                byte[] tframe=new byte[]{  6,12,13,14,15};			
                short[] Rightdx=new short[]{0,-19,-66,-89,-92,};
                short[] Leftdx=new short[]{ 0, 18,45,62,70};
                dy=new byte[]{ 4,4,4,4,6};
                byte nowindex;
                // nowindex clamps index to the last of the 5 table entries, so calls 5 to 7 hold
                // the final pose without reading past the tables.
                if (this.index < 5) {
                    nowindex = (byte) this.index;
                } else {
                    nowindex = 4;
                }
                this.imgframe =tframe[nowindex];	
                if (this.isLeft == 0) {
                     if (this.index < 5) roleMove(-10, 0);
                     // Adds back (nowindex + 1) * 10, matching the 10 px moved per frame so far.
                     // For example, facing right at nowindex 2 gives x - 66 + 30 = x - 36.
                     this.frameX = (short) (this.x + Rightdx[nowindex] + (nowindex + 1) * 10);
                } else {
                    if (this.index < 5) roleMove(10, 0);
                    this.frameX = (short) (this.x + Leftdx[nowindex] - (nowindex + 1) * 10);
                }				
                this.frameY = (short) (this.y + dy[nowindex]);
                this.index++;
                if (this.index > 7){ 
                    this.SetRoleState((byte) 5);
                }
                break;
            }
						
            case 13: {
                byte[] tframe =new byte[]{  6,12,13,14,15};
                short[] Rightdx=new short[]{  0,-19,-66,-89,-92};
                short[] Leftdx= new short[]{  0, 18, 45, 62, 70};
                dy=new byte[]{ 4,4,4,4,6};
                byte nowindex;
                if (this.index < 5) {
                   nowindex =(byte) this.index;
                } else {
                    nowindex = 4;
                }
                this.imgframe = tframe[nowindex];										
                if (this.isLeft == 0) {
                     if (this.index < 5) roleMove(-10, 0);  
                     this.frameX = (short) (this.x + Rightdx[nowindex] + (short)((nowindex + 1) * 10));
                } else {
                     if (this.index < 5) roleMove(10, 0);
                     this.frameX = (short) (this.x + Leftdx[nowindex] - (short)((nowindex + 1) * 10));
                }
                this.frameY = (short)( this.y + dy[nowindex]);
                this.index++;		
                // When gameRank is 45 this state never ends here. index keeps rising while
                // nowindex stays at 4, so the final pose and its three blood effects repeat on
                // every call.
                if (this.index > 10 && canvas.engine.gameRank!=45) {
                   this.SetRoleState((byte) 0);
                }
        	
                // Tested after SetRoleState((byte) 0) may have run above, so no blood spawns on
                // that last call. tindex is imgframe - 12, so 0 to 3; for 3 the code also reads
                // tindex + 1 and tindex + 2, up to entry 5 of the six-entry tables.
                if (this.imgframe >= 12 && this.imgframe <= 15 && this.state != 0) {
                    byte[] rdx = new byte[]{ 12,8,13,-2,59,18};
                    byte[] ldx = new byte[]{ 11,35,46,46,-15,26};
                    dy = new byte[]{ -60,-56,-18,2,2,-13 };
                    byte tindex = (byte) (this.imgframe - 12);
                    if(tindex<3) {
                    canvas.effect.addEftBlood(tindex, (short) (this.frameX + (this.isLeft > 0 ? ldx[tindex] : rdx[tindex])),
                                     (short) (this.frameY + dy[tindex]), (byte) this.isLeft,(short) ( this.y+1));
                    } else {
                    canvas.effect.addEftBlood(tindex, (short) (this.frameX + (this.isLeft > 0 ? ldx[tindex] : rdx[tindex])),
                                     (short) (this.frameY + dy[tindex]) , (byte) this.isLeft,(short) ( this.y-1));
                    canvas.effect.addEftBlood(tindex, (short) (this.frameX + (this.isLeft > 0 ? ldx[tindex+1] : rdx[tindex+1])),
                                     (short) (this.frameY + dy[tindex+1]) , (byte) this.isLeft,(short) ( this.y-1));
                    canvas.effect.addEftBlood(tindex, (short) (this.frameX + (this.isLeft > 0 ? ldx[tindex+2] : rdx[tindex+2])),
                                     (short) (this.frameY + dy[tindex+2]) , (byte) this.isLeft,(short) ( this.y-1));
                    }
                }
                break;
            }
            default:
                break;
        }
       
    }
	
    /**
     * Same frame-stepping scheme for another character type. Effects are only queued here, with no
     * drawing of its own except the shadow in state 14.
     */
    public void RunRenZhe() {	
        short[] dy = null;	
        
        switch (this.state) {
                        
            case 1: {
                byte[] tframe=new byte[]{  1,0};
                byte[] Rightdx= new byte[]{  0,-2};
                byte[] Leftdx= new byte[]{ 0,-2};
                dy= new short[]{ 3,3};
                this.imgframe = tframe[this.index];
                if (this.isLeft == 0) {
                    this.frameX = (short) (this.x + Rightdx[this.index]);
                } else {
                    this.frameX =(short) (this.x + Leftdx[this.index]);
                }
                this.frameY = (short) (this.y + dy[this.index]);
		// Idle advances only on every 2nd gameTime tick. Hit slots are re-armed on those ticks.
		if(canvas.gameTime % 2 == 0) {
                    for (int i = 0; i < 5; i++) {
                        this.canhit[i]=1;
                    }
                    this.index++;
                    this.index %= 2;
                }
                break;				
            }

            case 2: {
                byte[] tframe=new byte[]{  2,3,4,5};
                byte[] Rightdx=new byte[]{ 0,-1,0,-1};
                byte[] Leftdx=new byte[]{ 0,-1,0,-1};
                dy=new short[]{ 4,4,4,4};
                roleMove(this.Xmove, this.Ymove);
                this.imgframe = tframe[this.index];
                if (this.isLeft == 0) {
                    this.frameX = (short) (this.x + Rightdx[this.index]);
                } else {
                    this.frameX = (short) (this.x + Leftdx[this.index]);
                }
                this.frameY = (short) (this.y + dy[this.index]);
                this.index++;
                this.index %= 4;
                for (int i = 0; i < 5; i++) {
                    this.canhit[i] = 1;
                }
                break;
            }
		
            case 3: {
                byte[] tframe=new byte[]{  6,7,8};   
                byte[] Rightdx=new byte[]{ -1,5,5};
                short[] Leftdx=new short[]{  1,-24,-9};
                dy=new short[]{ 3,3,3};
                this.imgframe = tframe[this.index];
                if (this.isLeft == 0) {
                    this.frameX = (short) (this.x + Rightdx[this.index]);
                } else {
                    this.frameX = (short) (this.x + Leftdx[this.index]);
                }
                this.frameY = (short) (this.y + dy[this.index]);
                if (this.index == 1) {				
                    // The effect is spawned once, at index 1, and carries attackpow unchanged.
                    canvas.effect.addEffectV((short) 5,(short) (this.frameX + (this.isLeft > 0 ? -10 : 35)),(short) (this.frameY - 38),(short) 0,(short) ( this.isLeft) , this.attackpow);						
                }	
                this.index++;
                if (this.index >= 3) {
                    for (int i = 0; i < 5; i++) {
                        this.canhit[i] = (byte) 1;
                    }
                    SetRoleState((byte) 1);
                    this.AiactCom = true;
                }
                break;				
            }
            case 8: {
                byte rightdx = -5;
                byte leftdx = 0;
                dy = new short[]{ -30,-60,-70,-60,-20,3,-10,3,1,3};
            if(index == 6) {
                this.imgframe = 12;	
            } else if(index == 7) {	
                this.imgframe = 12;
            } else {
                this.imgframe = 12;
            }
            if (this.isLeft == 0) {
                if (index < 10) roleMove(-5, 0);
                    this.frameX = (short) (this.x + rightdx);
            } else {
                if (index < 10) roleMove(5, 0);
                    this.frameX = (short) (this.x + leftdx);
            }
            if (index < 10)  this.frameY = (short) (this.y + dy[index]);				
            else this.frameY = (short) (this.y + dy[9]);	

            if (index > 9) {
                this.canhit[0] = 0;
            }				

            this.index++;					
            if (this.index >= 16){				
                for (int i = 0; i < 5; i++) {
                    this.canhit[i] = 1;
                }
                SetRoleState((byte) 1);
            }			
            break;
            }
            	
            case 9: {
                byte tframe = 13;
                byte rightdx = -10;
                byte leftdx = 11;
                byte dy1 = 4;
                byte[] zdx = {1,-1,1,-1};
                this.imgframe = tframe;
					
                if (this.isLeft == 0) {
                    if (this.index == 0) roleMove(-1, 0);
                       
                     // Facing right subtracts zdx while facing left adds it, so the jitter is
                     // mirrored.
                     this.frameX = (short) (this.x + rightdx - zdx[this.index]);
                } else {
                    if (this.index == 0) roleMove(1, 0);
                    this.frameX = (short) (this.x + leftdx + zdx[this.index]);
                }
                this.frameY = (short) (this.y + dy1);
					
		if (this.index <= 2) {
                    byte[] rdx = {28,30,27};
                    byte[] ldx = {-6,-10,1};
                    dy = new short[]{ -57,-58,-47};
                    canvas.effect.addEftBlood( (byte)index, (short)(this.frameX + (this.isLeft > 0 ? ldx[this.index] : rdx[this.index])),
                                    (short)(this.frameY + dy[this.index] ), (byte)this.isLeft ,(short) (this.y+1));						
				}
				
                this.index++;
                if (this.index == 4) {
                    this.SetRoleState((byte) 1);
                }
                break;
            }
					
            case 11: {
                byte[] tframe=new byte[]{ 9,10,11,12};   
                short[] Rightdx=new short[]{-40,-73,-86,-92};
                short[] Leftdx=new short[]{ 19,48,61,66};
                dy=new short[]{ 3,3,3,1};
                byte nowindex;
                if (this.index < 4) {
                    nowindex =(byte) this.index;
                } else {
                    nowindex = 3;
                }
                 this.imgframe =tframe[nowindex];
                 if (this.isLeft == 0) {
                    if (this.index < 4)  this.roleMove(-15, 0);
                    // Same correction with 15 px per frame. For example, facing right at nowindex
                    // 3 gives x - 92 + 60 = x - 32.
                    this.frameX = (short)(this.x +  Rightdx[nowindex] + (short)((nowindex + 1) * 15));
                 } else  {
                    if (this.index < 4)  this.roleMove(15, 0);
                    this.frameX = (short)(this.x +  Leftdx[nowindex] - (short)((nowindex + 1) * 15));
                 }
                this.frameY = (short)(this.y + dy[nowindex]);
                this.index++;
                if (this.index > 7) {
                    for (int i = 0; i < 5; i++) {
                          this.canhit[i] = 1;
                    }
                    SetRoleState((byte) 1);
                }
                break;		
            }
						
            case 13: {
                byte[] tframe=new byte[]{  9,10,11,12};
                short[] Rightdx=new short[]{-40,-73,-86,-92};
                short[] Leftdx=new short[]{19,48,61,66};
                dy=new short[]{3,3,3,1};
                byte nowindex;
                if (this.index < 4) {
                    nowindex =(byte) this.index;
                } else {
                     nowindex = 3;
                }
                 this.imgframe = tframe[nowindex];
                // Frames 5 and 7 set imgframe to -1, the value case 14 uses while only the shadow
                // is shown, so the figure blinks. The blood block below skips these frames through
                // imgframe >= 0.
                if (this.index==5||this.index==7) {
                   this.imgframe = -1;
                }
                if (this.isLeft == 0) {
                    if (this.index < 4) roleMove(-15, 0);
                    this.frameX = (short) (this.x + Rightdx[nowindex] + (short)((nowindex + 1) * 15));
                } else {
                    if (this.index < 4)  roleMove(15, 0);
                    this.frameX =(short)(this.x+ Leftdx[nowindex] - (short)((nowindex+1)*15));
                }
		
                this.frameY = (short) (this.y + dy[nowindex]);
                // Blood only on visible frames before index 9. nowindex 3 also reads entry 4, the
                // last of the five-entry tables, for a second effect.
                if (this.imgframe >= 0&&this.index<9) {
                    byte[] rdx={ 31,4,6,-6,21};
                    byte[] ldx = {6,30,39,36,9};
                    dy = new short[]{ -67,-48,-20,0,-1};
                    if (nowindex <= 2) {
                            canvas.effect.addEftBlood(nowindex, (short) (this.frameX + (this.isLeft > 0 ? ldx[nowindex] : rdx[nowindex])),
                                                                 (short) (this.frameY + dy[nowindex]), (byte) this.isLeft ,(short) (this.y+1));
                    } else if (nowindex == 3) {
                        canvas.effect.addEftBlood(nowindex, (short) (this.frameX + (this.isLeft > 0 ? ldx[nowindex] : rdx[nowindex])),
                                                              (short) (this.frameY + dy[nowindex]), (byte) this.isLeft,(short) (this.y-1));
                        canvas.effect.addEftBlood(nowindex, (short) (this.frameX + (this.isLeft > 0 ? ldx[nowindex+1] : rdx[nowindex+1])),
                                                              (short) (this.frameY + dy[nowindex+1]), (byte) this.isLeft ,(short) (this.y-1));
                    }
                }
                this.index++;
                // Ends at index 10 by switching to state 0.
                if (this.index >= 10) {
                    SetRoleState((byte) 0);
                }
                break;	  	  
            }
            case 14: {
                dy = new short[]{  -150,3,3,3,3};
                // index 0 to 4 gives a negative nowindex: only the shadow is drawn and imgframe -1
                // hides the figure. From index 5 the figure appears, first 150 px above y, then at
                // y + 3.
                byte nowindex = (byte) (this.index - 5);
                 
                // 落地前只画影子，不画人物
                if (nowindex < 0) {
                    canvas.engine.drawShadow(x, y-6, y);
                    this.imgframe = -1;
                } else {
                    this.imgframe = 0;	
                    this.frameX = (short) this.x;
                    this.frameY = (short) (this.y + dy[nowindex]);		
                }
                this.index++;
                // Ends when index is 9, after five shadow-only calls and five visible ones.
                if (nowindex == 4) {
                    this.SetRoleState((byte) 1);
                }
                break;				  	  
            }
            default:
                break;
        } 
    }  
}
