/**
 * Boss/enemy animation state machine. RunBoar runs once per tick and advances index, which selects
 * the entry of each state's frame and offset tables.
 */
public final class Role
{
    int x;               //role x
    int y;               //y
    byte w;               //w
    short frameX;         //人物要画的x位置
    short frameY;         //人物要画的y位置
    int isLeft;          //人物方向
    boolean nextIsLeft;    //人物要转移的方向
    short Xmove;         //x方向移动值
    short Ymove;         //y方向移动值
    short state;         //角色状态
    byte imgframe;       //角色imgframe
    short index;         //角色动作帧
    short startX;        //冲刺每帧x位移
    short startY;        //冲刺每帧y位移
    boolean AiactCom = false;   //Ai完成动作
    short[] hitarray = new short[6];  //攻击触发参数
    byte[] canhit = new byte[5];     //是否能够执行攻击动作
    short attackpow;     //角色攻击力
    GCanvas canvas;

    byte enterReady = 0;  //表示进入战斗的准备动作
    byte enterReadyTime;

    /**
     * hitarray layout: [0] x, [1] y, [2] w, [3] h, [4] dir, [5] pow.
     */
    public void SetHitArray(short x, short y, short w, short h, byte dir, byte pow)     //设置触发值
    {
        hitarray[2] = w;
        hitarray[3] = h;
        hitarray[0] = x;
        hitarray[1] = y;
        hitarray[4] = dir;
        hitarray[5] = pow;

    }

    public void SetEnterReadyFalse()
    {
        enterReady = 0;
        enterReadyTime = 3;
    }


    /**
     * Result is lvl*(lvl+1), e.g. level 10 needs 110. From level 181 on (181*182 = 32942) the
     * value no longer fits in a short and wraps.
     */
    public short getlvlupExp(short lvl)
    {
        return (short) (lvl * lvl + lvl);
    }

    /**
     * Every state that finishes sets all canhit entries back to 1 before SetRoleState, so the next
     * state starts with all attacks allowed.
     */
    public void RunBoar()       //人物怪物动作执行
    {
        switch (state)
        {
            case 1:           //站立状态时
            {
                byte[] Rightdx = {0, 1}; //向右执行动画帧偏移量
                byte[] Leftdx = {0, 1}; //向左执行动画帧偏移量
                byte[] dy = {3, 3};  //人物动画帧Y轴偏移量

                // index only advances on even gameTime, so each of the two idle frames stays up
                // for two ticks.
                if ((GCanvas.gameTime % 2 == 0))
                {
                    index++;
                    index %= 2;    //进入循环;
                }
                imgframe = (byte) index;
                if (isLeft == 0)
                {

                    frameX = (short) (x + Rightdx[index]);
                }
                else
                {

                    frameX = (short) (x + Leftdx[index]);
                }

                frameY = (short) (y + dy[index]);
                for (int i = 0; i < 5; i++)
                {
                    canhit[i] = 1;
                }         //所有攻击Arrayhit置为可攻击

                break;
            }
            case 2:              //跑动状态时
            {
                byte[] tframe = {2, 3, 4, 5};    //跑动帧集
                byte[] Rightdx = {0, 2, -1, 2}; //向右执行动画帧偏移量
                byte[] Leftdx = {0, 2, 1, 2}; //向左执行动画帧偏移量
                byte[] dy = {4, 5, 5, 5};   //人物动画帧Y轴偏移量



                // index is read before the wrap below, so it must be 0..3 on entry or the tables
                // overflow.
                roleMove(Xmove, Ymove);   //改变x,y
                imgframe = tframe[index];
                if (isLeft == 0)
                {
                    frameX = (short) (x + Rightdx[index]);
                }
                else
                {
                    frameX = (short) (x + Leftdx[index]);
                }
                frameY = (short) (y + dy[index]);

                index++;
                index %= 4;
                for (int i = 0; i < 5; i++)
                {
                    canhit[i] = 1;
                }

                break;
            }
            case 3:        //射击
            {
                // Ten ticks. Frame 6 appears at index 0, 3, 6, 7 and 8, so one pass fires five
                // shots.
                byte[] tframe1 = {6, 7, 7, 6, 7, 7, 6, 6, 6, 7};
                byte[] Rightdx = {0, -2, -2, 0, -2, -2, 0, 0, -2, -2};
                byte[] Leftdx = {-13, -4, -4, -13, -4, -4, -13, -13, -4, -4};


                byte dy = 4;           //动作偏移不同

                byte nowindex = (byte) index;
                imgframe = tframe1[nowindex];
                if (isLeft == 0)
                {
                    frameX = (short) (x + Rightdx[nowindex]);
                }
                else
                {
                    frameX = (short) (x + Leftdx[nowindex]);
                }
                frameY = (short) (y + dy);
                //播放射击特效

                if (imgframe == 6)
                {
                    // The shot starts 9 px left of the sprite when facing left, or 56 px right
                    // when facing right, and 44 px above it.
                    canvas.effect.addEftShotFly((short) (frameX + (isLeft > 0 ? -9 : 56)), (short) (frameY - 44), (short) isLeft, attackpow);
                }
                index++;
                if (index == 10)
                {
                    for (int i = 0; i < 5; i++)
                    {
                        canhit[i] = 1;
                    }     //所有攻击状态数值开放
                    // Tells the AI the shooting pass is over; set only here, when index reaches
                    // 10.
                    AiactCom = true;     //Ai动作执行完成
                    SetRoleState((byte) 1);
                }
                break;
            }
            case 5:             //冲撞攻击
            {
                byte dy = 4;
                byte dx = 0;
                imgframe = 8;
                frameX = (short) x;
                frameY = (short) (y + dy);
                if (index == 1)
                {
                    //播放撞击动画
                    canvas.effect.addEftShockHit((byte) 0, (short) (frameX + (isLeft > 0 ? -9 : -4)), (short) (frameY - 13), (short) 0, (short) 0, (short) (y - 1));
                }
                // The charge only connects when the main role is within 20 px vertically and
                // overlaps the 120x40 box starting at (x-35, y+15).
                if (Math.abs(canvas.engine.MainRole.y - this.y) < 20)
                {
                    if (Tools.hit(canvas.engine.MainRole.x, canvas.engine.MainRole.y, canvas.engine.MainRole.w, canvas.engine.MainRole.h, x - 35, y + 15, 120, 40))
                    {

                        // Knock-back of 10 px in the facing direction happens only on the first
                        // tick, not on every tick of contact.
                        if (index == 0)
                        {
                            canvas.engine.MainRole.x += ((isLeft == 1) ? -10 : 10);

                        }

                        // Checking state 9 first avoids restarting the hit animation while it is
                        // already playing.
                        if (!(canvas.engine.MainRole.state == 9))

                        {
                            canvas.engine.MainRole.SetRoleState((byte) 9);
                        }

                    }
                }

                index++;
                // After six ticks (index 0..5) the charge chains into the dash-and-shoot state.
                if (index > 5)
                {
                    for (int i = 0; i < 5; i++)
                    {
                        canhit[i] = 1;
                    }	//所有攻击状态数值开放
                    SetRoleState((byte) 6);

                }
                break;
            }

            case 6:       //冲刺后连续射击
            {
                byte[] tframe2 = {2, 3, 4, 5, 6, 7, 2, 6, 7, 2, 6, 7, 2, 6, 7, 2, 6, 7};
                byte[] Rightdx = {0, 2, -1, 2, 0, -2, 0, 0, -2, 0, 0, -2, 0, 0, -2, 0, 0, -2};
                byte[] Leftdx = {0, 2, 1, 2, -13, -4, 0, -13, -4, 0, -13, -4, 0, -13, -4, 0, -13, -4};
                byte[] dy = {4, 5, 5, 5, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4};
                imgframe = tframe2[index];

                // Ticks 0..3 dash in four equal steps. The step is a quarter of the distance, e.g.
                // 100 px gives 25 px per tick. Integer division can leave the role up to 3 px
                // short of the target.
                if (index < 4)
                {
                    if (index == 0)
                    {
                        startX = (short) ((Tools.setOffX + 176 - x - w) / 4);
                        startY = (short) ((Tools.setOffY + canvas.map.MoveArea[2] - y) / 4);
                    }
                    // Faces right while dashing and turns left on tick 4, so the shots that follow
                    // head left.
                    isLeft = 0;
                    nextIsLeft = false;
                    x += startX;
                    y += startY;
                }
                else if (index == 4)
                {
                    isLeft = 1;
                    nextIsLeft = true;
                }
                else if (index == 6 || index == 9 || index == 12 || index == 15)
                {
                    // Each of these ticks comes just before a firing tick (7, 10, 13, 16), so the
                    // four volleys step down 20 px each, 80 px in all.
                    y += 20;
                }
                if (isLeft == 0)
                {
                    frameX = (short) (x + Rightdx[index]);
                }
                else
                {
                    frameX = (short) (x + Leftdx[index]);
                }
                frameY = (short) (y + dy[index]);
                // Shots fire at index 4, 7, 10, 13 and 16: five shots over 18 ticks.
                if (imgframe == 6)
                {
                    canvas.effect.addEftShotFly((short) (frameX + (isLeft > 0 ? -9 : 56)), (short) (frameY - 44), (short) isLeft, attackpow);
                }
                index++;
                if (index >= 18)
                {
                    for (int i = 0; i < 5; i++)
                    {
                        canhit[i] = 1;
                    }     //所有攻击状态数值开放
                    SetRoleState((byte) 1);
                }


                break;
            }

            case 8:     //跳跃位移
            {
                byte rightdx = -5;
                byte leftdx = 0;
                byte[] dy = {-30, -60, -70, -60, -20, 3, -10, 3, 1, 3};
                if (index == 5 || index >= 8)
                {
                    imgframe = 11;
                }
                else
                {
                    imgframe = 10;
                }
                // Moves 5 px per tick against the facing direction for ten ticks (50 px in total),
                // then holds still.
                if (isLeft == 0)
                {
                    if (index < 10)
                    {
                        roleMove(-5, 0);
                    }
                    frameX = (short) (x + rightdx);
                }
                else
                {
                    if (index < 10)
                    {
                        roleMove(5, 0);
                    }
                    frameX = (short) (x + leftdx);
                }
                // From index 10 on, the landing height dy[9] is kept so the table is not read past
                // its end.
                if (index < 10)
                {
                    frameY = (short) (y + dy[index]);
                }
                else
                {
                    frameY = (short) (y + dy[9]);
                }
                // canhit[0] stays off for the landed half of the jump and is only restored when
                // the state ends.
                if (index > 9)
                {
                    canhit[0] = 0;
                }

                index++;
                if (index >= 20)
                {
                    for (int i = 0; i < 5; i++)
                    {
                        canhit[i] = 1;
                    }     //所有攻击状态数值开放
                    // The jump always leads into the charge attack.
                    SetRoleState((byte) 5);
                }
                break;
            }
            case 9:     //受击状态
            {
                byte tframe = 8;     //受击帧
                byte[] zdx = new byte[]{1, -1, 1, -1};
                byte rightdx = -9;
                byte leftdx = 1;
                byte dy1 = 4;
                imgframe = tframe;


                if (isLeft == 0)
                {
                    if (index == 0)
                    {
                        roleMove(-1, 0);
                    }
                    // zdx alternates +1/-1 so the hurt sprite shakes sideways; index % 4 keeps the
                    // lookup in range.
                    frameX = (short) (x + rightdx + (zdx[index % 4]));
                }
                else
                {
                    if (index == 0)
                    {
                        roleMove(1, 0);
                    }
                    frameX = (short) (x + leftdx + (zdx[index % 4]));
                }
                frameY = (short) (y + dy1);
                // Blood effects are added only on the first three ticks, matching the three
                // entries of rdx/ldx/dy.
                if (index < 3)
                {
                    byte[] rdx = new byte[]{30, 30, 32};
                    byte[] ldx = new byte[]{-2, -3, 6};
                    byte[] dy = new byte[]{-46, -46, -32};
                    canvas.effect.addEftBlood((byte) index, (short) (frameX + (isLeft > 0 ? ldx[index] : rdx[index])), (short) (frameY + dy[index]), (byte) isLeft, (short) (y + 1));

                }

                index++;
                if (index == 4)
                {
                    for (int i = 0; i < 5; i++)
                    {
                        canhit[i] = 1;
                    }     //所有攻击状态数值开放
                    SetRoleState((byte) 1);
                }

                break;
            }

            case 11:     //后退位移
            {
                byte[] tframe3 = {8, 9, 10, 11};
                byte[] Rightdx = {-27, -49, -69, -71};
                byte[] Leftdx = {18, 38, 59, 59};
                byte[] dy = {5, 5, 5, 7};

                byte nowindex1;
                if (index < 4)
                {
                    nowindex1 = (byte) index;
                }
                else
                {
                    nowindex1 = 3;
                }
                imgframe = tframe3[nowindex1];
                if (isLeft == 0)
                {
                    if (index < 4)
                    {
                        roleMove(-13, 0);
                    }
                    // Each tick moves 13 px, so adding back (n+1)*13 draws the sprite relative to
                    // where the step-back started. Ticks 4..7 hold the last frame.
                    frameX = (short) (x + Rightdx[nowindex1] + ((nowindex1 + 1) * 13));
                }
                else
                {
                    if (index < 4)
                    {
                        roleMove(13, 0);
                    }
                    frameX = (short) (x + Leftdx[nowindex1] - ((nowindex1 + 1) * 13));
                }
                frameY = (short) (y + dy[nowindex1]);
                index++;
                if (index == 8)
                {
                    for (int i = 0; i < 5; i++)
                    {
                        canhit[i] = 1;
                    }     //所有攻击状态数值开放
                    SetRoleState((byte) 5);
                }
                break;
            }
            case 13:      //死亡状态,闪烁后隐藏
            {
                byte[] tframe4 = {8, 9, 10, 11};
                byte[] Rightdx = {-27, -49, -69, -71};
                byte[] Leftdx = {18, 38, 59, 59};
                byte[] dy = {5, 5, 5, 7};
                byte nowindex2;
                if (index < 4)
                {
                    nowindex2 = (byte) index;
                }
                else
                {
                    nowindex2 = 3;
                }
                imgframe = tframe4[nowindex2];
                if (isLeft == 0)
                {
                    if (index < 4)
                    {
                        roleMove(-13, 0);
                    }
                    frameX = (short) (x + Rightdx[nowindex2] + ((nowindex2 + 1) * 13));
                }
                else
                {
                    if (index < 4)
                    {
                        roleMove(13, 0);
                    }
                    frameX = (short) (x + Leftdx[nowindex2] - ((nowindex2 + 1) * 13));
                }
                frameY = (short) (y + dy[nowindex2]);
                // Hiding the frame on ticks 6 and 8 makes the body blink before it vanishes.
                if (index == 6 || index == 8)
                {
                    imgframe = -1;
                }
                index++;

                // State 0 is left to mean "gone"; no case handles it.
                if (index > 10)
                {
                    SetRoleState((byte) 0);
                }

                // The state check skips blood on the tick the role switches to 0. imgframe 8..11
                // maps to tindex 0..3.
                if ((imgframe >= 8 && imgframe <= 11) && state != 0)
                {
                    byte[] rdx = new byte[]{30, 8, 8, -8};
                    byte[] ldx = new byte[]{-2, 21, 31, 35};
                    byte[] dy2 = new byte[]{-46, -38, -15, 0};
                    byte tindex = (byte) (imgframe - 8);

                    canvas.effect.addEftBlood(tindex, (short) (frameX + (isLeft > 0 ? ldx[tindex] : rdx[tindex])), (short) (frameY + dy2[tindex]), (byte) isLeft, (short) (y + 1));

                }
                break;
            }
            default:
                break;
        }

    }


}
