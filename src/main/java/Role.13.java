public final class Role {
	
	int x; 							//世界地图坐标x
	int y;								//世界地图坐标y
	short frameX;						//当前实际绘制x
	short frameY;						//当前实际绘制y
	int isLeft; 					//是否转为左脸
	short Xmove;
	short Ymove;
	short state;
	byte imgframe; 					//当前帧
	short index; //当前动作的帧序号
	boolean AiactCom;
	byte[] canhit = new byte[5];
	short attackpow;
	GCanvas canvas;

    /**
     * Advances one tick of the current state's animation. index counts ticks within the state and
     * picks entries from each table. Cases 1 and 2 wrap index themselves; the others end by
     * calling SetRoleState.
     */
    public void RunBigBoltDog(){
    	byte[] dy = null;
		byte[] Leftdx=null;
		byte[] Rightdx=null;
		byte[] motion = null;
    	switch (state) {
		case 1:{
			byte tframe[]={ 0,1};
			Rightdx=new byte[] {0,-2};
			Leftdx=new byte[] {0,1};
			dy = new byte[] {1,1};
			
			this.imgframe = tframe[index];
			if(isLeft==0){
				  this.frameX=((short) (x+Rightdx[index]));
			  }
			  else {
				  this.frameX=( (short) (x+Leftdx[index]));
			  }
			  this.frameY = ((short) (y+dy[index]));
			  // index moves only on even game ticks, so each idle frame is held for two ticks.
			  if(GCanvas.gameTime%2==0){
					 for(int i=0; i<5; i++){
						 this.canhit[i]=1;
					 }
				  index++;
				  index%=2;
			  }
			break;
		}
		case 2:{
			byte tframe[]={ 3,4,5,6,-1,6,5,4};
			Rightdx=new byte[] {6,6,6,6,6,6,6,6};
			Leftdx=new byte[] {-1,-1,-1,-1,-1,-1,-1,-1};
			dy = new byte[] {2,1,1,0,-1,0,2,4};
			
			roleMove(this.Xmove, this.Ymove);
			this.imgframe = tframe[index];
			
			if(isLeft==0){
				  this.frameX=((short) (x+Rightdx[index]));
			  }
			  else {
				  this.frameX=( (short) (x+Leftdx[index]));
			  }
			  this.frameY = ((short) (y+dy[index]));
			   index++;
			   index%=8;
			   for(int i=0; i<5; i++){
					 this.canhit[i]=1;
				 }
			break;
		}
		case 3 		:		{//使用技能
			byte tframe[]={ 7,7,7,7,7,7,7,7,7,7,8,9};
			byte[] t1frame={0,1,2,3,4,3,5,6};
			short[] rdx={70,83,87,87,87,87,96,95};
			short[] ldx={4,-18,-94,-155,-154,-155,-148,-149};
			
		
			 Rightdx=new byte[] {0,0,0,0,0,0,0,0,0,0,-4,1};
			Leftdx=new byte[] {4,4,4,4,4,4,4,4,4,4,9,-4};
			 dy = new byte[] {2,2,2,2,2,2,2,2,2,2,1,1};
			 
			 byte nowindex;
			 // The body tables have 12 entries, so index is held at 11 while the shots play.
			 if(index<12){
				 nowindex = (byte)index;
			  }
			 else {
				 nowindex = (byte)11;
			  }
			 
			this.imgframe = tframe[nowindex];
			
			if(isLeft==0){
				  this.frameX=((short) (x+Rightdx[nowindex]));
			  }
			  else {
				  this.frameX=( (short) (x+Leftdx[nowindex]));
			  }
			  this.frameY = ((short) (y+dy[nowindex]));
			  
			  if(index==1){//起手特效
				this.canvas.effect.addEffectV((short)22, (short)(this.x+(isLeft==1?2:80)), (short)(this.y-16),(short)0,(short)0,(short)(this.y+1));
			  }
			  
			  if(index>=11){   //前11帧不发射
				  // This dy replaces the body offsets only after frameY is set, so it shifts just
				  // the cannon shots.
				  dy = new byte[] {-5,4,1,2,1,2,-5,-5};
				  // Shots come on index 11 to 18, one per tick; index 19 gives now1index 8 and
				  // fires nothing. For example, index 13 uses shot frame 2 at frameX+87 facing
				  // right or frameX-94 facing left.
				  byte now1index = (byte)(index-11);
				  if(now1index<8){
					  this.canvas.effect.addEftCannon(t1frame[now1index], (short)(this.frameX+(isLeft>0?ldx[now1index]:rdx[now1index])), (short)(this.frameY+dy[now1index]), (byte)isLeft,this.attackpow);
				  }
			  }
			  
			  if(index==2){
				  this.canvas.effect.addEftStompFog((short)(this.frameX+(isLeft>0?40:50)), (short)(this.frameY+3),(byte)isLeft, (short)(this.y+1));
			  }
			  
			   index++;
			   
			   // Chains into state 1 after 20 ticks.
			   if(index>=20){
					 for(int i=0; i<5; i++){
						 this.canhit[i]=1;
					 }
					SetRoleState((byte)1);
					 AiactCom = true;
			   }
			break;		}
		case 9 		:
		case 11 		:		{
			byte tframe[]={ 10,-1,11,1,0};
			byte rdx[]={0,0,0,0,0};
			byte ldx[]={0,0,0,0,0};
			byte zdx[]={1,-1,1,-1,1};
			
		
			 Rightdx = rdx;
			 Leftdx = ldx;
			 dy = new byte[] {1,1,1,1,1};
			 
			 byte nowindex;
			 // Clamps index to the last frame so ticks 5 and 6 keep showing frame 0.
			 if(index<=4){
				 nowindex = (byte)index;
			  }
			 else {
				 nowindex = (byte)4;
			  }
			 
			this.imgframe = tframe[nowindex];
			
			if(isLeft==0){
				if(index==0){
					roleMove(-3,0);
				}
				  // zdx[index%2] shakes the body by one pixel each tick.
				  this.frameX=((short) (x+Rightdx[nowindex]-zdx[index%2]));
			  }
			  else {
				  if(index==0){
						roleMove(3,0);
					}
				  this.frameX=( (short) (x+Leftdx[nowindex]+zdx[index%2]));
			  }
			  this.frameY = ((short) (y+dy[nowindex]));
			  
			 if(index>=1&&index<=5){
				   byte[] rindexarray={1,2,1,2,1};
				   byte[] lindexarray={0,3,0,3,0};
				  byte[] rarray={24,12,6,4,10};
				  byte[] larray={14,27,27,36,32};
				  byte[] yarray={-19,-16,-17,-8,-15};
				  byte tindex = (byte)(index-1);
				  
				 this.canvas.effect.addEftLight((isLeft>0?lindexarray[tindex]:rindexarray[tindex]), (short)(this.frameX+(isLeft>0?larray[tindex]:rarray[tindex])), (short)(this.frameY+yarray[tindex]),(short)(this.y+1));
			  }
			   index++;
			   if(index==7){
				   for(int i=0; i<5; i++){
						 this.canhit[i]=1;
					 }
				   // State 11 leads into state 5, and state 9 returns to state 1.
				   SetRoleState(state==11?(byte)5:(byte)1);
			   }
			break;		}
        case 13 		:		{
		  byte tframe[]={  11,12,13,14,-1,14,-1,14,-1};
		  byte rx[]={ 0,-16,-26,-37,-1,-37,-1,-37,0};
		  byte lx[]={ 0,15,27,39,-1,39,-1,39,0};
		  byte ty[]={3,5,5,0,-1,0,-1,0,0};

		  dy=ty;
		  Rightdx =rx;
		  Leftdx = lx;
		  
		  byte nowindex = (byte)index;
		  imgframe = tframe [nowindex];
		  if(isLeft==0){
			  if(index<=3){
				   roleMove(-3,0);
				  // While stepping 3 per tick, frameX adds back 3*(nowindex+1), the distance moved
				  // so far. From index 4 on, the fixed 12 equals those four steps.
				  frameX = (short) (x+Rightdx[nowindex]+3*(nowindex+1));
			  }
			  else {
				  frameX = (short) (x+Rightdx[nowindex]+12);
			  }
		  }
		  else {
			  if(index<=3){
				   roleMove(3, 0);
				   frameX =(short) ( x+Leftdx[nowindex]-3*(nowindex+1));
			  }
			  else {
                   frameX =(short) ( x+Leftdx[nowindex]-12);
			  }
		  } 
		  frameY=((short) (y+dy[nowindex]));
		  // Only index 0 to 3, 5 and 7 pass here, because index 4, 6 and 8 hold frame -1. So
		  // tindex is never left at -1 when the arrays are read.
		  if(index>=0&&index<=7&&imgframe>=0){
		  byte[] rindexarray={1,2,1,2,1};
		  byte[] lindexarray={0,3,0,3,0};
		  byte[] rarray={24,12,6,4,10};
		  byte[] larray={14,27,27,36,32};
		  byte[] yarray={-19,-16,-17,-8,-15};
		  
		  byte tindex = (byte) -1;
		  if(index<4){
			 tindex = (byte) index;
		  }
		  else {
			 if(index==5||index==7){
				 tindex=4;
			 }
		  }
		 this.canvas.effect.addEftLight((isLeft>0?lindexarray[tindex]:rindexarray[tindex]), (short)(this.frameX+(isLeft>0?larray[tindex]:rarray[tindex])), (short)(this.frameY+yarray[tindex]),(short)(this.y+1));
		  }
		  index++;
		  if(index==9){
			  SetRoleState((byte)0);
		  }
			break;		}
        case 8:{
			byte rightdx = -5;
			byte leftdx = 0;
			 dy = new byte[] { -30,-60,-70,-60,-20,3,-10,3,1,3 };
			imgframe = 0;
			// From index 12, every third tick uses frame -1.
			if(index>10&&index%3==0){imgframe = -1;}
			 if (isLeft==0){
				 if(index<10){
					 roleMove( -5, 0);
				 }
				 frameX = (short) (x + rightdx);
			 }
			 else{
				 if(index<10){
					 roleMove( 5, 0);
				 }
				frameX = (short) (x + leftdx);
			 }
			 if(index<10){
				 frameY = ((short) (y + dy[index]));
			 }
			 else {
				 frameY = ((short) (y + dy[9]));
			 }
			 
			 // canhit[0] stays cleared until the state ends at index 16.
			 if(index>9){
				 canhit[0] = 0;
			 }
			index++;
			if (index>=16){
				for(int i = 0; i < 5; ++i)
					canhit[i] = 1;
					SetRoleState((byte)5);
            }
			break;}
	    case 5 		:
	    	 motion = new byte[] {8,9,9,9,9,9};
			  Rightdx = new byte[] { 6,6,6,6,6,6 };
				Leftdx = new byte[] { -1,-1,-1,-1,-1,-1 };
				dy = new byte[]{ 1,0,-1,0,2,4 };
				imgframe = motion[index];
				 if (isLeft==1)
                     frameX = (short)(x + Leftdx[index]);
                 else frameX = (short)(x + Rightdx[index]);
				frameY = (short)(y + dy[index]);
				
				if(index==1){//冲击后的技能特效
					canvas.effect.addEftShockHit((byte)0, (short)(frameX+(isLeft>0?0:4)), (short)(frameY-13), (short)0, (short)0,(short) (y-1));
				}
				// The main role is hit only within 20 vertically and inside the 120 by 40 box. It
				// is pushed 10 away on the first tick only, and its state 9 is not restarted if
				// already set.
				if(Math.abs(canvas.engine.MainRole.y-y)<20){
				if(Tools.hit(canvas.engine.MainRole.x, canvas.engine.MainRole.y, canvas.engine.MainRole.w, canvas.engine.MainRole.h, x-35, y+15, 120, 40)){ //主角与boss的碰撞检测
					if(index==0){
						canvas.engine.MainRole.x+=(isLeft==1?-10:10);
					}
					if (canvas.engine.MainRole.state != 9){
						canvas.engine.MainRole.SetRoleState((byte)9);
					}
				}
				}
				
				index++;
				// Six ticks, then state 3.
				if (index > 5){
					for(int i = 0; i < 5; ++i)
						canhit[i] = 1;
					SetRoleState((byte)3);
				}  
                 break;
	       default :{
		   }
		 break;
}
    }
}
