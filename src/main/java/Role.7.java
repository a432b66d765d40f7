import javax.microedition.lcdui.Graphics;

// Role drawing and movement: draws the dao sprites for a given frame, draws a shadow,
// and handles movement against map bounds, enemies and the main role.
final public class Role {
	short type;
	int x;
	int y;
	byte w;
	int h;
	short state;
	int Aiwait;
	boolean AiactCom;
	GCanvas canvas;
	byte[][][] DfqDaDaoClip = new byte[4][][];
	byte[][][] DfqDaDaoFrame = new byte[4][][];
 

	// Each daoData row: {frame index (-1 = none), x offset, y offset, flip}
	public void drawRoleDao_D(Graphics g, short x, short y, short imgFrame,
			int isLeft, short drawLev//imgFrame为人物帧类型，isLeft：1左，0右
	) {
		// Every row starts with frame -1, so a piece is drawn only if the case below sets it. An
		// imgFrame with no case draws nothing.
		byte[][] daoData=
				 {{-1,	0,	0,	0},
		         {-1,	0,	0,	0},
		         {-1,	0,	0,	0},
		         {-1,	0,	0,	0}
		         };	
		switch (imgFrame) {
		case 13:
			daoData[0][0]=12;	daoData[0][1]=39;	daoData[0][2]=-24;	daoData[0][3]=1;
			daoData[1][0]=13;	daoData[1][1]=-11;	daoData[1][2]=-28;	daoData[1][3]=1;
			daoData[2][0]=12;	daoData[2][1]=8;	daoData[2][2]=-23;	daoData[2][3]=0;
			daoData[3][0]=13;	daoData[3][1]=11;	daoData[3][2]=-28;	daoData[3][3]=0;
			System.out.println("");
			// Facing left changes only the x offset and flip of each piece. The y offsets stay
			// shared. Example for frame 5 at x 100: piece 0 is drawn at x 107 unflipped facing
			// right, and at x 138 flipped facing left.
			if(isLeft == 1){
				daoData[0][1]=1;	daoData[0][3]=0;
				daoData[1][1]=4;	daoData[1][3]=0;
				daoData[2][1]=33;	daoData[2][3]=1;
				daoData[3][1]=-19;	daoData[3][3]=1;
			}
			break;
		case 5:
			daoData[0][0]=10;	daoData[0][1]=7;	daoData[0][2]=-52;	daoData[0][3]=0;
			daoData[1][0]=11;	daoData[1][1]=-2;	daoData[1][2]=-62;	daoData[1][3]=0;
			daoData[2][0]=10;	daoData[2][1]=-1;	daoData[2][2]=-52;	daoData[2][3]=0;
			daoData[3][0]=11;	daoData[3][1]=-10;	daoData[3][2]=-62;	daoData[3][3]=0;
			if(isLeft == 1){
				daoData[0][1]=38;	daoData[0][3]=1;
				daoData[1][1]=8;	daoData[1][3]=1;
				daoData[2][1]=46;	daoData[2][3]=1;
				daoData[3][1]=16;	daoData[3][3]=1;
			}
			break;
		case 10:
			daoData[0][0]=10;	daoData[0][1]=1;	daoData[0][2]=-35;	daoData[0][3]=0;
			daoData[1][0]=11;	daoData[1][1]=3;	daoData[1][2]=-42;	daoData[1][3]=0;
			daoData[2][0]=10;	daoData[2][1]=36;	daoData[2][2]=-35;	daoData[2][3]=1;
			daoData[3][0]=11;	daoData[3][1]=10;	daoData[3][2]=-46;	daoData[3][3]=1;
			if (isLeft == 1) {
				daoData[0][1]=69;	daoData[0][3]=1;
				daoData[1][1]=29;	daoData[1][3]=1;
				daoData[2][1]=32;	daoData[2][3]=0;
				daoData[3][1]=23;	daoData[3][3]=0;
			}
			break;
		case 2:
			// Row 0 stays -1 here, so only three pieces are drawn. The same holds for frames 8,
			// 17, 18, 19 and 21.
			daoData[1][0]=5;	daoData[1][1]=-34;	daoData[1][2]=-6;	daoData[1][3]=1;
			daoData[2][0]=4;	daoData[2][1]=14;	daoData[2][2]=-39;	daoData[2][3]=1;
			daoData[3][0]=5;	daoData[3][1]=-57;	daoData[3][2]=-13;	daoData[3][3]=1;
			if (isLeft == 1) {
				daoData[1][1]=20;	daoData[1][3]=0;
				daoData[2][1]=32;	daoData[2][3]=0;
				daoData[3][1]=43;	daoData[3][3]=0;
			}
			break;
		case 7:
			daoData[0][0]=8;	daoData[0][1]=42;	daoData[0][2]=-31;	daoData[0][3]=0;
			daoData[1][0]=9;	daoData[1][1]=29;	daoData[1][2]=41;	daoData[1][3]=0;
			daoData[2][0]=8;	daoData[2][1]=36;	daoData[2][2]=-31;	daoData[2][3]=0;
			daoData[3][0]=9;	daoData[3][1]=23;	daoData[3][2]=42;	daoData[3][3]=0;
			if (isLeft == 1) {
				daoData[0][1]=-1;	daoData[0][3]=1;
				daoData[1][1]=-12;	daoData[1][3]=1;
				daoData[2][1]=5;	daoData[2][3]=1;
				daoData[3][1]=-6;	daoData[3][3]=1;
			}
			break;
		case 8:
			daoData[1][0] = 11;daoData[1][1]=12;	daoData[1][2]=-46;	daoData[1][3]=1;
			daoData[2][0] = 12;daoData[2][1]=20;	daoData[2][2]=-33;	daoData[2][3]=1;
			daoData[3][0] = 13;daoData[3][1]=-32;	daoData[3][2]=-39;	daoData[3][3]=1;
			if (isLeft == 1) {
				daoData[1][1]=28;	daoData[1][3]=0;
				daoData[2][1]=54;	daoData[2][3]=0;
				daoData[3][1]=58;	daoData[3][3]=0;
			}
			break;
		case 9:
			daoData[0][0]=10;	daoData[0][1]=1;	daoData[0][2]=-34;	daoData[0][3]=0;
			daoData[1][0]=11;	daoData[1][1]=4;	daoData[1][2]=-39;	daoData[1][3]=0;
			daoData[2][0]=10;	daoData[2][1]=38;	daoData[2][2]=-34;	daoData[2][3]=1;
			daoData[3][0]=11;	daoData[3][1]=10;	daoData[3][2]=-44;	daoData[3][3]=1;
			if (isLeft == 1) {
				daoData[0][1]=40;	daoData[0][3]=1;
				daoData[1][1]=1;	daoData[1][3]=1;
				daoData[2][1]=5;	daoData[2][3]=0;
				daoData[3][1]=-5;	daoData[3][3]=0;
			}
			break;
		case 0:
			daoData[0][0]=10;	daoData[0][1]=1;	daoData[0][2]=-20;	daoData[0][3]=1;
			daoData[1][0]=11;	daoData[1][1]=-5;	daoData[1][2]=-27;	daoData[1][3]=0;
			daoData[2][0]=6;	daoData[2][1]=40;	daoData[2][2]=-24;	daoData[2][3]=1;
			daoData[3][0]=7;	daoData[3][1]=-33;	daoData[3][2]=-18;	daoData[3][3]=1;
			if (isLeft == 1) {
				daoData[0][1]=41;	daoData[0][3]=0;
				daoData[1][1]=10;	daoData[1][3]=1;
				daoData[2][1]=1;	daoData[2][3]=0;
				daoData[3][1]=14;	daoData[3][3]=0;
			}
			break;
		case 1:
			daoData[0][0]=10;	daoData[0][1]=1;	daoData[0][2]=-18;	daoData[0][3]=1;
			daoData[1][0]=11;	daoData[1][1]=-6;	daoData[1][2]=-25;	daoData[1][3]=0;
			daoData[2][0]=6;	daoData[2][1]=40;	daoData[2][2]=-23;	daoData[2][3]=1;
			daoData[3][0]=7;	daoData[3][1]=-31;	daoData[3][2]=-16;	daoData[3][3]=1;
			if (isLeft == 1) {
				daoData[0][1]=42;	daoData[0][3]=0;
				daoData[1][1]=12;	daoData[1][3]=1;
				daoData[2][1]=2;	daoData[2][3]=0;
				daoData[3][1]=12;	daoData[3][3]=0;
			}
			break;
		case 16:
			daoData[0][0]=12;	daoData[0][1]=31;	daoData[0][2]=-27;	daoData[0][3]=0;
			daoData[1][0]=13;	daoData[1][1]=33;	daoData[1][2]=-32;	daoData[1][3]=0;
			daoData[2][0]=6;	daoData[2][1]=5;	daoData[2][2]=-24;	daoData[2][3]=0;
			daoData[3][0]=7;	daoData[3][1]=14;	daoData[3][2]=-20;	daoData[3][3]=0;
			if(isLeft == 1){
				daoData[0][1]=3;	daoData[0][3]=1;
				daoData[1][1]=-46;	daoData[1][3]=1;
				daoData[2][1]=32;	daoData[2][3]=1;
				daoData[3][1]=-39;	daoData[3][3]=1;
			}
			break;
		case 17:
			daoData[1][0]=13;	daoData[1][1]=20;	daoData[1][2]=-26;	daoData[1][3]=0;
			daoData[2][0]=6;	daoData[2][1]=2;	daoData[2][2]=-25;	daoData[2][3]=0;
			daoData[3][0]=7;	daoData[3][1]=10;	daoData[3][2]=-20;	daoData[3][3]=0;
			if(isLeft == 1){
				daoData[1][1]=-41;	daoData[1][3]=1;
				daoData[2][1]=23;	daoData[2][3]=1;
				daoData[3][1]=-48;	daoData[3][3]=1;
			}
			break;
		case 18:
			daoData[1][0]=13;	daoData[1][1]=18;	daoData[1][2]=-24;	daoData[1][3]=0;
			daoData[2][0]=6;	daoData[2][1]=12;	daoData[2][2]=-24;	daoData[2][3]=0;
			daoData[3][0]=7;	daoData[3][1]=21;	daoData[3][2]=-19;	daoData[3][3]=0;
			if(isLeft == 1){
				daoData[1][1]=-39;	daoData[1][3]=1;
				daoData[2][1]=18;	daoData[2][3]=1;
				daoData[3][1]=-54;	daoData[3][3]=1;
			}
			break;
		case 6:
			// Only piece 2 is drawn for this frame, so it always goes in front at drawLev + 1.
			daoData[2][0]=0;	daoData[2][1]=23;	daoData[2][2]=-32;	daoData[2][3]=0;
			if(isLeft == 1){
				daoData[2][1]=-10;	daoData[2][3]=1;
			}
			break;
		case 19:
			daoData[1][0]=13;	daoData[1][1]=16;	daoData[1][2]=-26;	daoData[1][3]=0;
			daoData[2][0]=6;	daoData[2][1]=2;	daoData[2][2]=-24;	daoData[2][3]=0;
			daoData[3][0]=7;	daoData[3][1]=11;	daoData[3][2]=-17;	daoData[3][3]=0;
			if(isLeft == 1){
				daoData[1][1]=-39;	daoData[1][3]=1;
				daoData[2][1]=23;	daoData[2][3]=1;
				daoData[3][1]=-48;	daoData[3][3]=1;
			}
			break;
		case 20:
			daoData[0][0]=12;	daoData[0][1]=-1;	daoData[0][2]=-23;	daoData[0][3]=0;
			daoData[1][0]=13;	daoData[1][1]=4;	daoData[1][2]=-28;	daoData[1][3]=0;
			daoData[2][0]=4;	daoData[2][1]=40;	daoData[2][2]=-41;	daoData[2][3]=1;
			daoData[3][0]=5;	daoData[3][1]=-33;	daoData[3][2]=-14;	daoData[3][3]=1;
			if (isLeft == 1) {
				daoData[0][1]=42;	daoData[0][3]=1;
				daoData[1][1]=-10;	daoData[1][3]=1;
				daoData[2][1]=2;	daoData[2][3]=0;
				daoData[3][1]=12;	daoData[3][3]=0;
			}
			break;
		case 21:
			daoData[1][0]=3;	daoData[1][1]=9;	daoData[1][2]=-10;	daoData[1][3]=0;
			daoData[2][0]=4;	daoData[2][1]=-1;	daoData[2][2]=-33;	daoData[2][3]=0;
			daoData[3][0]=5;	daoData[3][1]=9;	daoData[3][2]=-4;	daoData[3][3]=0;
			if (isLeft == 1) {
				daoData[1][1]=-18;	daoData[1][3]=1;
				daoData[2][1]=43;	daoData[2][3]=1;
				daoData[3][1]=-26;	daoData[3][3]=1;
			}
			break;
		case 22:
			daoData[0][0]=4;	daoData[0][1]=-1;	daoData[0][2]=-33;	daoData[0][3]=0;
			daoData[1][0]=14;	daoData[1][1]=41;	daoData[1][2]=-64;	daoData[1][3]=0;
			daoData[2][0]=5;	daoData[2][1]=9;	daoData[2][2]=-4;	daoData[2][3]=0;
			daoData[3][0]=2;	daoData[3][1]=54;	daoData[3][2]=-48;	daoData[3][3]=0;
			if (isLeft == 1) {
				daoData[0][1]=46;	daoData[0][3]=1;
				daoData[1][1]=-15;	daoData[1][3]=1;
				daoData[2][1]=-23;	daoData[2][3]=1;
				daoData[3][1]=-41;	daoData[3][3]=1;
			}
			// When MainRole.index is 4, the fourth piece of this frame is hidden.
			if(this.canvas.engine.MainRole.index == 4){
				daoData[3][0]=-1;
			}
			break;
		case 23:
			daoData[0][0]=16;	daoData[0][1]=37;	daoData[0][2]=-40;	daoData[0][3]=0;
			daoData[1][0]=18;	daoData[1][1]=-47;	daoData[1][2]=-42;	daoData[1][3]=0;
			daoData[2][0]=17;	daoData[2][1]=23;	daoData[2][2]=-67;	daoData[2][3]=0;
			if (isLeft == 1) {
				daoData[0][1]=-9;	daoData[0][3]=1;
				daoData[1][1]=22;	daoData[1][3]=1;
				daoData[2][1]=16;	daoData[2][3]=1;
			}
			break;
		case 24:
			daoData[0][0]=15;	daoData[0][1]=-2;	daoData[0][2]=-24;	daoData[0][3]=0;
			daoData[1][0]=5;	daoData[1][1]=62;	daoData[1][2]=8;	daoData[1][3]=0;
			daoData[2][0]=1;	daoData[2][1]=76;	daoData[2][2]=4;	daoData[2][3]=0;
			if (isLeft == 1) {
				daoData[0][1]=43;	daoData[0][3]=1;
				daoData[1][1]=-61;	daoData[1][3]=1;
				daoData[2][1]=-61;	daoData[2][3]=1;
			}

			break;
		case 25:
			daoData[0][0]=15;	daoData[0][1]=-2;	daoData[0][2]=-24;	daoData[0][3]=0;
			daoData[1][0]=5;	daoData[1][1]=62;	daoData[1][2]=8;	daoData[1][3]=0;
			if (isLeft == 1) {
				daoData[0][1]=43;	daoData[0][3]=1;
				daoData[1][1]=-61;	daoData[1][3]=1;
			}
			break;
		}
		for(int i=0;i<4;i++){
			if(daoData[i][0] < 0){
				continue ;
			}
			short lev;
			// For these frames every piece uses drawLev, so the behind/in-front split below does
			// not apply.
			if(imgFrame == 13 || imgFrame == 21  || imgFrame == 22 || imgFrame == 24 || imgFrame == 25){
				lev = drawLev;
			}
			else{
				// first two pieces go behind the role, the rest in front
				if(i < 2){
					lev = (short)(drawLev - 1);
				}
				else{
					lev = (short)(drawLev + 1);
				}
			}
			// All pieces come from set 3 of the dao frame and clip tables, drawn with image id 68.
			// A row's first value must be a valid frame index in that set.
			Tools.DrawFrame_A(g, (short)68, DfqDaDaoFrame[3], DfqDaDaoClip[3],
					x + daoData[i][1], y + daoData[i][2], daoData[i][0],
					daoData[i][3], lev);
		}
	}
	

	public void drawRoleShadowW( byte frame,
			int x, int y, int isLeft, int drawlvl) {
		// The shadow shifts 10 px right when facing left, so it stays under the sprite after the
		// flip.
		Tools.addObject(108, x+(isLeft==1?10:0), y+1, 36, (byte) 0, drawlvl);
		
	}
	
	public void roleMove(int mx, int my) {
		int dx=x+mx,dy=y+my;
		if (mx != 0) {
			// These two scripted cases move x with no bounds or collision check, so the role may
			// leave the map.
			if(canvas.engine.gameRank==0&&canvas.engine.eventIndex==68&&type==1){
				x += mx;
			}else
			if(canvas.engine.gameRank==21&&canvas.engine.eventIndex==1&&type==8){
				x += mx;
			}else
			if (x + mx >= 0 && x + w + mx <= canvas.map.MoveArea[1]) {
				if (type == 0) {
					// In state 10 a type 0 role ignores enemy blocking on x, but not on y.
					if(state==10){
						x += mx;
					}else{
					if (canvas.engine.GameEnemy.length != 0) {
						// The role only moves if the loop reaches the last enemy with no hit. A
						// hit snaps x flush against that enemy instead and stops the scan. Enemies
						// in state 0 or 13, or with type above 12, never block.
						for (int i = 0; i < canvas.engine.GameEnemy.length; i++) {
							// The overlap test uses only a quarter of each height, a band at y, so
							// roles can pass one another when their y differs by more than that
							// band.
							if (canvas.engine.GameEnemy[i].state != 13
									&& canvas.engine.GameEnemy[i].state != 0
									&& canvas.engine.GameEnemy[i].type <= 12
									&& Tools.hit(x + mx, y, w, h / 4,
											canvas.engine.GameEnemy[i].x,
											canvas.engine.GameEnemy[i].y,
											canvas.engine.GameEnemy[i].w,
											canvas.engine.GameEnemy[i].h / 4)) {
								if (x > canvas.engine.GameEnemy[i].x) {
									x = canvas.engine.GameEnemy[i].x
											+ canvas.engine.GameEnemy[i].w;
								} else {
									x = canvas.engine.GameEnemy[i].x - w;
								}
								break;
							} else if (i == canvas.engine.GameEnemy.length - 1) {
								x += mx;
							}
						}
					} else {
						x += mx;
					}
					}
				} else if(Tools.hit(x + mx, y, w, h / 2, canvas.engine.MainRole.x, canvas.engine.MainRole.y, canvas.engine.MainRole.w, canvas.engine.MainRole.h / 2)){
					Aiwait = 0;
				}
				else {
						x += mx;
				}
			} else if (x + mx < 0) {
				// Hitting a map edge sets AiactCom. eventIndex 54 is the one case that lets x go
				// below 0.
				AiactCom = true;
				if(canvas.engine.eventIndex == 54){
					x += mx;
				}else{
				x = 0;
				}
			} else if (x + w + mx > canvas.map.MoveArea[1]) {
				AiactCom = true;
				x = canvas.map.MoveArea[1] - w;
			}
		}
		if (my != 0) {
			// Allowed y range is MoveArea[2] to MoveArea[3] inclusive. Outside it, y is clamped to
			// the edge and AiactCom is set.
			if (y + my >= canvas.map.MoveArea[2] && y + my <= canvas.map.MoveArea[3]) {
				if (type == 0) {
					if (canvas.engine.GameEnemy.length != 0) {
						int i = 0;
						// Same rule as the x axis: y changes only when no enemy blocks. A hit
						// snaps y next to that enemy's quarter-height band.
						for (i = 0; i < canvas.engine.GameEnemy.length; i++) {
							if (canvas.engine.GameEnemy[i].state != 13
									&& canvas.engine.GameEnemy[i].state != 0
									&& canvas.engine.GameEnemy[i].type <= 12
									&& Tools.hit(x, y + my, w, h / 4,
											canvas.engine.GameEnemy[i].x,
											canvas.engine.GameEnemy[i].y,
											canvas.engine.GameEnemy[i].w,
											canvas.engine.GameEnemy[i].h / 4)) {
								if (y > canvas.engine.GameEnemy[i].y) {
									y = canvas.engine.GameEnemy[i].y + h / 4;
								} else {
									y = canvas.engine.GameEnemy[i].y
											- canvas.engine.GameEnemy[i].h / 4;
								}
								break;
							} else if(i == canvas.engine.GameEnemy.length - 1) {
								y += my;
							}
						}
					} else {
						y += my;
					}
				}else if(Tools.hit(x, y + my, w, h / 2, canvas.engine.MainRole.x, canvas.engine.MainRole.y, canvas.engine.MainRole.w, canvas.engine.MainRole.h / 2)){
					AiactCom = true;
				} else {
						y += my;
				}
			} else if (y + my < canvas.map.MoveArea[2]) {
				AiactCom = true;
				y = canvas.map.MoveArea[2];
			} else if (y + my > canvas.map.MoveArea[3]) {
				AiactCom = true;
				y = canvas.map.MoveArea[3];
				
			}
		}
		// Runs after both axis steps and even when mx and my are 0, so in game status 26 it can
		// pull back a role that the scripted or eventIndex 54 branches moved past the screen
		// edges. Example: sceen_minX 0, sceen_maxX 240, w 30, x 225 gives x 210, and AiactCom is
		// set.
		if(GCanvas.gameStatus == 26
				&& !canvas.engine.EventCtrl
				&& !(canvas.engine.gameRank==0&&canvas.engine.eventIndex==68&&type==1)) {
			if (x < canvas.map.sceen_minX || x + w > canvas.map.sceen_maxX) {
		        x = (short) Math.max(canvas.map.sceen_minX, x);
		        x = (short) Math.min(x, canvas.map.sceen_maxX - w);
		        AiactCom=true;
			} 
		}
	}
	
}
