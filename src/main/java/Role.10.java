import javax.microedition.lcdui.Graphics;

public final class Role {
	int x; // 坐标x
	int y; // 坐标y
	byte w; // 宽度 
	short frameX; // 当前帧的坐标
	short frameY;
	int isLeft; // 0: right 1: left
	short Xmove;
	short Ymove;
	short state; // 当前状态
	byte imgframe; // 当前帧序号
	short index; // 序列帧
	
	boolean AiactCom;
	
	/**
	 * Filled by the attack state on its first tick.
	 */
	short[] hitarray = new short[6];
	byte hittype;
	byte hittypechageflag;
	/**
	 * All five entries are set back to 1 whenever a state finishes.
	 */
	byte[] canhit = new byte[5];
	
	GCanvas canvas;
	

	// 按当前状态更新帧、位置与攻击判定
    public void RunCattle(Graphics g) {
        switch (state) {
        case 1:
            byte[] tframe1 = { 0, 1 };

            byte[] Rightdx1 = { 0, 2 };
            byte[] Leftdx1 = { 0, 1 };
            byte[] dy1 = { 3, 3 };
            imgframe = tframe1[index];
            if (isLeft == 0) {
                frameX = (short) (x + Rightdx1[index]);
            } else {
                frameX = (short) (x + Leftdx1[index]);
            }
            frameY = (short) (y + dy1[index]);  
            // Frames advance only on even gameTime, so each frame is shown for two ticks.
            if(GCanvas.gameTime%2==0){
            	 for(int i=0;i<5;i++)
            	 	 canhit[i] = 1;
                index++;
                index %= 2;
            }
            break;
        case 2:         // 移动
            byte[] tframe2 = { 2, 3, 4, 5 };

            byte[] Rightdx2 = { 0, 4, 1, 3 };
            byte[] Leftdx2 = { 0, 0, 0, 0 };
            byte[] dy2 = { 3, 3, 3, 3 };
            roleMove(Xmove, Ymove);
            imgframe = tframe2[index];
            if (isLeft == 0) {
                frameX = (short) (x + Rightdx2[index]);
            } else {
                frameX = (short) (x + Leftdx2[index]);
            }
            frameY = (short) (y + dy2[index]);
            index++;
            index %= 4;
            
            for(int i=0;i<5;i++)
            	canhit[i] = 1;   
            break;
        case 3: // 攻击
            byte[] tframe3 = { 10, 11 };
            byte[] Rightdx3 = { -4, 8 };
            byte[] Leftdx3 = { 2, -25 };
            byte[] dy3 = { 3, 3 };
            byte nowindex3;
            // The tables hold only two entries, so index 2 and 3 reuse entry 1.
            if(index < 2)
            	nowindex3 = (byte) index;
            else
            	nowindex3 = (byte)1;
            
            imgframe = tframe3[nowindex3];
            if (isLeft == 0) {
                frameX = (short) (x + Rightdx3[nowindex3]);
            } else {
                frameX = (short) (x + Leftdx3[nowindex3]);
            }
            frameY = (short) (y + dy3[nowindex3]);

            // 攻击效果
            if (index >= 1 && index <= 2) {
                byte[] rdx = { 29, 30 };
                byte[] ldx = { -14, -14 };
                byte[] dy4 = { -21, -27 };
                byte tindex = (byte) (index - 1);
                canvas.effect.addEftHit(tindex,  (short)(frameX + (isLeft > 0 ? ldx[tindex] : rdx[tindex])), 
                		(short)(frameY + dy4[tindex]), (byte)isLeft,(short)(y+1));
            }

            // index is advanced before the state check and the hit-box switch, so "case 1" below
            // fills hitarray on the tick that drew index 0, and index 4 ends the attack after four
            // ticks.
            index++;
            if (index == 4) {
                for(int i=0;i<5;i++)
                    canhit[i] = 1;
                AiactCom = true;
                SetRoleState((byte) 1);
            }
            switch (index) {
                case 1:
                    hitarray[2] = 40;
                    hitarray[3] = 20;
                    // Hit box for this attack: [0] starts 16 px ahead of frameX when facing right
                    // and 25 px behind when facing left, [1] sits hitarray[3] (20) px above
                    // frameY, [4] is 1 only when facing right. For example, frameX 100 facing
                    // right gives a box starting at x 116.
                    hitarray[0] = (short) (frameX + (isLeft > 0 ? -25 : 16));
                    hitarray[1] = (short) (frameY - hitarray[3]);
                    hitarray[4] = isLeft > 0 ? (short)0 : (short)1;
                    hitarray[5] = 1;
                    hittype = 0;
                    hittypechageflag = 0;
                    break;
            }

            break;
        case 5:
            byte dy = 4;
            byte dx = 0;

            imgframe = 9;
            frameX = (short) x;
            frameY = (short) (y + dy);
            
            // index 1 时添加冲击特效
            if(index == 1){
                canvas.effect.addEftShockHit((byte)0, (short)(frameX + (isLeft > 0? -9 : -4)), (short)(frameY-13),
                		(short)0, (short)0, (short)(y-1));
            }
            
            // The box spans x-35 to x+85 and y+15 to y+55. The y gap must also be under 20.
            if (Math.abs(canvas.engine.MainRole.y - y) < 20 && 
                    Tools.hit(canvas.engine.MainRole.x, canvas.engine.MainRole.y, canvas.engine.MainRole.w, canvas.engine.MainRole.h, 
                            x - 35, y + 15, 120, 40)) {
                
                // 发生碰撞，把主角推开一点
                if (index == 0) {
                    // The compound assignment already moves MainRole.x; the outer assignment
                    // stores that same value, so the push is 10 px in total, toward the left when
                    // isLeft is 1. It happens only on the first tick.
                    canvas.engine.MainRole.x = isLeft == 1 ? canvas.engine.MainRole.x += -10 : canvas.engine.MainRole.x += 10;
                }
            	// 被打状态
            	if(canvas.engine.MainRole.state!=9)
            				canvas.engine.MainRole.SetRoleState((byte) 9);

            }
            // Six ticks (index 0 to 5), then state 6.
            if (++index > 5) {
                for(int i=0;i<5;i++)
                    canhit[i] = 1;
                SetRoleState((byte) 6);	
            }

            break;
        case 6:
            byte[] tframe = { 0x2, 0x3, 0x2, 0x3, 0x2, 0x3, 0x2, 0x3, 0x2, 0x3,
                    0xb, 0xb, 0xb, 0xb, 0xb, 0xb, 0xb, 0xb };
            byte[] Rightdx = { 0x0, 0x4, 0x0, 0x4, 0x0, 0x4, 0x0, 0x4, 0x0,
                    0x4, 0x8, 0x8, 0x8, 0x8, 0x8, 0x8, 0x8, 0x8 };
            byte[] Leftdx = { 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0,
                    0x0, -0x19, -0x19, -0x19, -0x19, -0x19, -0x19,
                    -0x19, -0x19 };
            dy = 3;

            imgframe = tframe[index];
            // Ticks 0 to 9 alternate frames 2 and 3 in place. Ticks 10 to 17 show frame 11 and
            // move 14 px each, so 8 × 14 = 112 px in the facing direction.
            if (index > 9) // 往前走
                roleMove(isLeft == 1 ? -14 : 14, 0);

            // 移动时的扬尘效果
            if (index % 4 == 0)
                Tools.addObject(75, x + (isLeft == 1 ? w + 8 : -8), y - 3, 0, 0, 27, 14,
                isLeft == 1 ? 0x20 | 8 : 0x20 | 4, isLeft == 1 ? (byte)1 : (byte)0, (byte)1);
            else if (GCanvas.gameTime % 4 == 1)
                Tools.addObject(75, x + (isLeft == 1 ? w + 8 : -8), y - 3, 0, 14, 22, 12,
                isLeft == 1 ? 0x20 | 8 : 0x20 | 4, isLeft == 1 ? (byte)1 : (byte)0, (byte)1);
            else if (GCanvas.gameTime % 4 == 2)
                Tools.addObject(75, x + (isLeft == 1 ? w + 8 : -8), y - 3, 22, 14, 12, 9, 
                        isLeft == 1 ? 0x20 | 8 : 0x20 | 4, isLeft == 1 ? (byte)1 : (byte)0, (byte)1);
            
            if (isLeft == 0)
                frameX = (short) (x + Rightdx[index]);
            else
                frameX = (short) (x + Leftdx[index]);
            frameY = (short) (y + dy);
            
            // 当前帧为11，且主角在攻击范围内
            if (imgframe == 11 && canvas.engine.MainRole.state!=7 && 
            		canvas.engine.MainRole.state!=9 && canvas.engine.MainRole.state!=8 &&
            		canvas.engine.MainRole.state!=11 &&
            				Math.abs(y - canvas.engine.MainRole.y) < 20 &&
                    Tools.hit(canvas.engine.MainRole.x, canvas.engine.MainRole.y, canvas.engine.MainRole.w, canvas.engine.MainRole.h, 
                            frameX + (isLeft > 0? -55 : 16), frameY - 2, 70, 40)) {
                canvas.effect.addEftHit((byte) 0, (short)(frameX + (isLeft > 0 ? -14 : 30)), (short)(frameY-27), (byte)isLeft,(short)(y+1));
                canvas.engine.MainRole.SetRoleState((byte) 11);
            }
            if (++index >= 18) {
                // 状态切换
                for(int i=0;i<5;i++)canhit[i] = 1;
                SetRoleState((byte) 1);
            }
            break;
        case 8:

            byte rightdx = -5;
            byte leftdx = 0;
            // Vertical arc for ticks 0 to 9. After that the last value is held.
            byte[] dy8 = { -30, -60, -70, -60, -20, 7, -13, 7, 5, 7 };
            if (index == 6)
            {
                imgframe = 8;
            } else if (index == 7) {
                imgframe = 8;
            } else
                imgframe = 8;

            // Landing fog appears on tick 5, when the arc first drops back below the ground
            // offset.
            if (index == 5)
                canvas.effect.addEftStompFog((short)(x+(isLeft > 0? 35 : 16)), (short)(y + 7), (byte)0,(short)(y+1));
            if (isLeft == 0) {
                // Moves 5 px against the facing direction for ten ticks, 50 px in total.
                if(index < 10)
                    roleMove((short) -5, (short) 0);
                frameX = (short) (x + rightdx);
            } else {
                if(index < 10)
                    roleMove((short) 5, (short) 0);
                frameX = (short) (x + leftdx);
            }
            if(index < 10)
                frameY = (short) (y + dy8[index]);
            else 
                frameY = (short) (y + dy8[9]);

            if (index > 9) {
                // From tick 10 on, canhit[0] stays 0 until the state ends and resets all five.
                canhit[0] = 0;
            }
            if (++index >= 16) {
                for(int i=0;i<5;i++)
                    canhit[i] = 1;
                SetRoleState((byte) 5);
            }
            break;
        case 9: // 被击打
            byte[] rightdx9 = { 1, -1, 1, -1 };
            byte[] leftdx9 = { 1, -1, 1, -1 };
            dy = 4;

            imgframe = 9;
            if (isLeft == 0) {
                // A 1 px recoil happens only on the first tick. After that frameX jitters ±1
                // around x.
                if (index == 0)
                    roleMove((short) -1, (short) 0);
                frameX = (short) (x + rightdx9[index]);
            } else {
                if (index == 0)
                    roleMove((short) 1, (short) 0);
                frameX = (short) (x + leftdx9[index]);
            }
            frameY = (short) (y + dy);
            if (index < 3) { // 身上加一个血的效果
                byte[] rdx = { 31, 34, 36 };
                byte[] ldx = { -6, -9, -2 };
                byte[] dy9 = { -48, -47, -38 };
                canvas.effect.addEftBlood((byte) index, (short)(frameX + (isLeft > 0 ? ldx[index] : rdx[index])), (short)(frameY + dy9[index]), (byte)isLeft,(short)(y+1));

            }
            if (++index == 4) {
                for(int i=0;i<5;i++)
                    canhit[i] = 1;
                SetRoleState((byte) 1);
            }
            break;
        case 11:
            byte[] tframe11 = { 6, 7, 8, 8 };
            byte[] Rightdx11 = { 0, 0, 0, 0 };
            byte[] Leftdx11 = { 0, 0, 0, 0 };
            byte[] dy11 = { 3, 3, 3, 10 };
            
            byte nowindex;
            if(index < 4)
            	nowindex = (byte) index;
            else
            	nowindex = (byte)3;
            imgframe = tframe11[nowindex];
            if (isLeft == 0) {
                // Knocked back 10 px per tick for four ticks (40 px). The state lasts seven ticks,
                // then goes to 5.
                if(index < 4)
                    roleMove((short) -10, (short) 0);
                frameX = (short) (x + Rightdx11[nowindex]);
            } else {
                if(index < 4)
                    roleMove((short) 10, (short) 0);
                frameX = (short) (x + Leftdx11[nowindex]);
            }
            frameY = (short) (y + dy11[nowindex]);
            if (++index > 6) {
                for(int i=0;i<5;i++)
                    canhit[i] = 1;
                SetRoleState((byte) 5);
            }
            break;
        case 13: // 倒地
            byte[] tframe13 = { 6, 7, 8, 8 };
            byte[] Rightdx13 = { -36, -53, -66, -68 };
            byte[] Leftdx13 = { 25, 41, 54, 57 };
            byte[] dy13 = { 3, 3, 3, 10 };
            
            byte nowindex13;
            if(index < 4)
            	nowindex13 = (byte) index;
            else
            	nowindex13 = (byte)3;
            imgframe = tframe13[nowindex13];

            if (isLeft == 0) {
                if(index < 4)
                    roleMove((short) -13, (short) 0);
                // Adds back 13 px for each tick moved so far, since index n has had n+1 steps.
                frameX = (short) (x + Rightdx13[nowindex13] + (nowindex13 + 1) * 13);
            } else {
                if(index < 4)
                    roleMove((short) 13, (short) 0);
                frameX = (short) (x + Leftdx13[nowindex13] - (nowindex13 + 1) * 13);
            }
            frameY = (short) (y + dy13[nowindex13]);

            // Frames 6 and 8 blank the sprite, so it blinks.
            if (index == 6 || index == 8)
                imgframe = -1;
            if (++index > 10)
                SetRoleState((byte) 0);
            
            
            // index was already incremented, so index-1 is the tick just drawn. The state check
            // skips the tick that switched to 0.
            if (imgframe != -1 && state!=0) {

                byte[] rdx13 = { 12, 12, 13, -4, 20 };
                byte[] ldx13 = { 19, 18, 28, 28, 4 };
                byte[] dy5 = { -54, -33, -16, -1, -2 };
                byte tindex; 
                if(index-1 < 3)
                	tindex = (byte) (index-1);
                else
                	tindex = (byte)3;
                
                // From the fourth tick on, two pieces are added using entries 3 and 4, with y-1
                // instead of y+1.
                if (tindex < 3) {
                    canvas.effect.addEftBlood(tindex, (short) (frameX + (isLeft > 0 ? ldx13[tindex] : rdx13[tindex])),
                            (short) (frameY + dy5[tindex]), (byte) isLeft, (short) (y+1));
                } else {
                    canvas.effect.addEftBlood(tindex, (short) (frameX + (isLeft > 0 ? ldx13[tindex] : rdx13[tindex])),
                            (short) (frameY + dy5[tindex]), (byte) isLeft,(short) (y-1));
                    canvas.effect.addEftBlood(tindex, (short) (frameX + (isLeft > 0 ? ldx13[tindex + 1] : rdx13[tindex + 1])),
                            (short) (frameY + dy5[tindex + 1]), (byte) isLeft,(short) (y-1));
                }
            }
            break;
        }
    }
}
