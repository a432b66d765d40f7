import javax.microedition.lcdui.Graphics;

/**
 * One class serves every actor, the player as type 0 and the others as types 1 to 14. RunRole
 * dispatches on type once per game tick. Most of the drawing state lives in frameX, frameY,
 * imgframe and index.
 */
public final class Role {
    short type;
    int x, y;   //下方坐标, 如果站立状态，角色底部为参考点；如果悬空或飞行状态，角色中心点为参考点(具体由状态机制决定)
    int h;   //高度
    short frameX, frameY;
    int isLeft;
    short Xmove, Ymove;
    short state;// 0出现 1站立 2行走 3攻击 4施法 5被攻击 6死亡 7 飞行 8倒地(8后没有子状态AI)
    byte imgframe;
    short index;
    byte[] ai = new byte[2]; // ai参数
    int Aiwait;
    byte stoptime; // ai停止时间参数
    short[] hitarray = new short[6];

    GCanvas canvas;

    // 骑乘
    static short DfqMotoNaiJiu;

    /**
     * 15 slots. RunRoleDrive reads slot 0 when it draws the rider.
     */
    static short[][][] RoleClipData = new short[15][][];
    static short[][][] RoleFrameData = new short[15][][];

    public void RunRole(Graphics g) {
        // Cleared at the start of every tick, so a value set in hitarray[2] or hitarray[4] lasts
        // one tick only. frameX and frameY start at 0 and stay 0 for any type whose branch does
        // not set them.
        hitarray[2] = 0;
        hitarray[4] = 0;
        frameX = 0;
        frameY = 0;
        switch (type) {
            case 0:
                if (canvas.engine.RoleIsDrive) {
                    RunRoleDrive(g);
                } else {
                    RunDfq(g);
                }
                break;
            case 1:
                RunBoar();
                break;
            case 2:
                RunCattle(g);
                break;
            case 3:
                RunDarkWarrior(g);
                break;
            case 4:
                RunRenZhe();
                break;
            case 5:
                RunBladeRenZhe();
                break;
            case 6:
                RunBoltDog();
                break;
            case 7:
                RunBigBoltDog();
                break;
            case 8:
                RunBoss();
                break;
            case 9:

                // Type 9 has no state logic. It only places its frame 4 pixels left of and 4
                // pixels below its anchor.
                frameX = (short) (this.x - 4);
                frameY = (short) (this.y + 4);
                break;

            case 10:
                // Types 10, 11 and 12 react only while the main role stands inside a horizontal
                // window. Here it is x-30 to x+42; type 11 uses x-10 to x+106 and type 12 uses
                // x-10 to x+84. Sprite 82 toggles between two clips on even and odd ticks (clip y
                // 0 height 23, clip y 23 height 26). Sprite 83 sits 16 pixels right of it and is
                // lifted 3 pixels on even ticks.
                if (canvas.engine.MainRole.x > x - 30 && canvas.engine.MainRole.x < x + 42) {
                    canvas.engine.payKeyIndex = 2;
                    if (GCanvas.gameTime % 2 == 0) {
                        Tools.addObject((byte) 82, this.x, this.y - 50, 0, 0, 42, 23, 36, (byte) 0, 1000);
                        Tools.addObject((byte) 83, this.x + 16, this.y - 14 - 50 + 3, 38, 0, 10, 7, 36, (byte) 0, 1000);

                    } else {
                        Tools.addObject((byte) 82, this.x, this.y - 50, 0, 23, 42, 26, 36, (byte) 0, 1000);
                        Tools.addObject((byte) 83, this.x + 16, this.y - 14 - 50, 38, 0, 10, 7, 36, (byte) 0, 1000);
                    }
                }
                break;
            case 11:
                if (canvas.engine.MainRole.x > x - 10 && canvas.engine.MainRole.x < x + 106) {
                    canvas.engine.payKeyIndex = 1;
                    if (GCanvas.gameTime % 2 == 0) {
                        Tools.addObject((byte) 82, this.x + 32, this.y - 50, 0, 0, 42, 23, 36, (byte) 0, 1000);
                        Tools.addObject((byte) 83, this.x + 48, this.y - 14 - 50 + 3, 38, 0, 10, 7, 36, (byte) 0, 1000);

                    } else {
                        Tools.addObject((byte) 82, this.x + 32, this.y - 50, 0, 23, 42, 26, 36, (byte) 0, 1000);
                        Tools.addObject((byte) 83, this.x + 48, this.y - 14 - 50, 38, 0, 10, 7, 36, (byte) 0, 1000);
                    }
                }
                break;
            case 12:
                if (canvas.engine.MainRole.x > x - 10 && canvas.engine.MainRole.x < x + 84) {
                    canvas.engine.payKeyIndex = 3;
                    if (GCanvas.gameTime % 2 == 0) {
                        Tools.addObject((byte) 82, this.x + 21, this.y - 50, 0, 0, 42, 23, 36, (byte) 0, 1000);
                        Tools.addObject((byte) 83, this.x + 37, this.y - 14 - 50 + 3, 38, 0, 10, 7, 36, (byte) 0, 1000);
                    } else {
                        Tools.addObject((byte) 82, this.x + 21, this.y - 50, 0, 23, 42, 26, 36, (byte) 0, 1000);
                        Tools.addObject((byte) 83, this.x + 37, this.y - 14 - 50, 38, 0, 10, 7, 36, (byte) 0, 1000);
                    }
                }
                break;
            case 13:
                // The attack can start only from stand (state 1), when the main role is within 40
                // vertically and 80 horizontally. Entering state 3 resets index to 0, which keeps
                // the 16-entry tables below in range.
                if (Math.abs(canvas.engine.MainRole.y - y) < 40
                        && canvas.engine.MainRole.x - x < 80
                        && canvas.engine.MainRole.x - x > -80
                        && state == 1) {

                    index = 0;
                    state = 3;
                }
                switch (state) {

                    case 1:// Stand
                        imgframe = -1;
                        break;

                    case 2:// Walk

                        imgframe = -1;

                        if (++index >= Aiwait) {

                            index = 0;
                            state = 1;
                        }
                        break;

                    case 3:// Attack
                        {
                            // The three tables must stay the same length, because index walks all
                            // of them together. A -1 entry in action sets imgframe to -1, the same
                            // value stand and walk use.
                            byte[] action = {0, 1, 2, 3, -1, 0, 1, 2, 3, -1, 4, 5, 6, 7, 8, -1};
                            byte[] xoffest = {-8, -12, -14, -16, 0, -8, -12, -14, -16, 0, -8, -12, -16, -14, -2, 0};
                            byte[] yoffest = {-6, -7, -7, -8, 0, -6, -7, -7, -8, 0, -8, -22, -22, -38, -8, 0};

                            imgframe = action[index];
                            frameX = (short) (x + xoffest[index]);
                            frameY = (short) (y + yoffest[index]);

                            // Damage lands only on step 13, so at most once per attack cycle. It
                            // needs a tighter window than the trigger: within 15 vertically and 50
                            // horizontally.
                            if (index == 13 && Math.abs(canvas.engine.MainRole.y - y) < 15
                                    && (canvas.engine.MainRole.x - x) < 50
                                    && (canvas.engine.MainRole.x - x) > -50) {
                                // 攻击到主角扣血
                                if (canvas.engine.RoleIsDrive) {
                                    DfqMotoNaiJiu -= 50;
                                    if (DfqMotoNaiJiu <= 0) {
                                        DfqMotoNaiJiu = 0;
                                        SetRoleState((byte) 14);
                                    }
                                } else {
                                    // maxhp*10 is computed before dividing, so the loss is 10%
                                    // rounded down. For example, maxhp 95 loses 9.
                                    canvas.engine.MainRole.hp -= (canvas.engine.MainRole.maxhp * 10) / 100;
                                    // Death starts only when xuepingNum is 0 and DeadEff is still
                                    // 0. Setting DeadEff to 1 keeps later hits from starting it
                                    // again.
                                    if (canvas.engine.MainRole.hp <= 0 && canvas.engine.xuepingNum == 0
                                            && canvas.DeadEff == 0) {
                                        SetRoleState((byte) 13);
                                        canvas.DeadEff = 1;
                                    }
                                }
                                addEftHurtRedFrame();
                            }

                            // After the 16 steps the actor walks for Aiwait ticks (3 +
                            // Tools.NextInt(10)), then case 2 returns it to stand.
                            if (++index >= action.length) {

                                index = 0;
                                state = 2;
                                Aiwait = 3 + Tools.NextInt(10);
                            }
                        }
                        break;
                }
                break;

            case 14:
                if (Math.abs(canvas.engine.MainRole.x - x) < 120
                        && state == 1) {
                    index = 0;
                    state = 3;
                }
                switch (state) {
                    case 1:// Stand
                        // Type 14 looks for its partner: another type-14 enemy in the same column
                        // (equal x, different y). imgframe keeps the partner's GameEnemy index,
                        // and the partner is given this actor's state and index so both animate
                        // together.
                        for (byte i = 0; i < canvas.engine.GameEnemy.length; i++) {
                            if (canvas.engine.GameEnemy[i].x == this.x) {
                                if (canvas.engine.GameEnemy[i].y != this.y && canvas.engine.GameEnemy[i].type == 14) {
                                    imgframe = i;
                                    // h is the gap down to the partner less 7. For example, a
                                    // partner 100 below gives 93.
                                    h = canvas.engine.GameEnemy[i].y - this.y - 7;
                                    canvas.engine.GameEnemy[i].state = 1;
                                    canvas.engine.GameEnemy[i].index = this.index;
                                    break;
                                }
                            }
                        }
                        break;
                    case 2:// Walk
                        for (byte i = 0; i < canvas.engine.GameEnemy.length; i++) {
                            if (canvas.engine.GameEnemy[i].x == x) {
                                if (canvas.engine.GameEnemy[i].y != y && canvas.engine.GameEnemy[i].type == 14) {
                                    imgframe = i;
                                    canvas.engine.GameEnemy[i].state = 2;
                                    canvas.engine.GameEnemy[i].index = this.index;
                                    break;
                                }
                            }
                        }

                        if (++index >= Aiwait) {

                            index = 0;
                            state = 1;
                        }
                        break;
                    case 3:// Attack
                        for (byte i = 0; i < canvas.engine.GameEnemy.length; i++) {
                            if (canvas.engine.GameEnemy[i].x == x) {
                                if (canvas.engine.GameEnemy[i].y != y && canvas.engine.GameEnemy[i].type == 14) {
                                    imgframe = i;
                                    canvas.engine.GameEnemy[i].state = 3;
                                    canvas.engine.GameEnemy[i].index = this.index;
                                    h = canvas.engine.GameEnemy[i].y - this.y - 7;
                                    break;
                                }

                            }
                        }

                        // Relies on imgframe still holding the partner index found above. From
                        // step 6 on, damage is applied on every tick while the main role is
                        // between the two ends vertically and between x-w and x+10 horizontally.
                        if (index > 5 && canvas.engine.MainRole.y > this.y && canvas.engine.MainRole.y < canvas.engine.GameEnemy[imgframe].y
                                && canvas.engine.MainRole.x > this.x - canvas.engine.MainRole.w && canvas.engine.MainRole.x < this.x + 10) {
                            // 攻击到主角扣血
                            if (canvas.engine.RoleIsDrive) {
                                DfqMotoNaiJiu -= 20;
                                if (DfqMotoNaiJiu <= 0) {
                                    DfqMotoNaiJiu = 0;
                                    SetRoleState((byte) 14);
                                }
                            } else {
                                // This is 2% per tick across steps 6 to 17, so up to 12 ticks, or
                                // 24% of maxhp in one attack. When riding, the mount loses 20 per
                                // tick instead.
                                canvas.engine.MainRole.hp -= (canvas.engine.MainRole.maxhp * 2) / 100;
                                if (canvas.engine.MainRole.hp <= 0 && canvas.engine.xuepingNum == 0
                                        && canvas.DeadEff == 0) {
                                    SetRoleState((byte) 13);
                                    canvas.DeadEff = 1;
                                }
                            }
                            addEftHurtRedFrame();
                        }

                        // The type-14 attack lasts 18 ticks whatever the partner does.
                        if (++index >= 18) {

                            index = 0;
                            state = 2;
                            Aiwait = 3 + Tools.NextInt(10);
                        }


                        break;
                }
                break;
        }

        if (type != 0 && type < 9 && state == 8
                && canvas.engine.MainRole.hitarray[4] == 2) {
            // Runs after the switch so it can adjust the frameY set there. On odd ticks it shifts
            // a downed enemy (types 1 to 8, state 8) up 2 pixels while the main role's hitarray[4]
            // is 2.
            frameY -= (GCanvas.gameTime % 2) * 2;
        }
    }


    public void SetRoleState(byte sta) {
        if (sta == 11 && sta == 1) {

            stoptime = ai[0];
            Xmove = 0;
            Ymove = 0;


        }

        state = sta;

        //骑乘不可以更改动作帧
        if (type == 0 && canvas.engine.RoleIsDrive) {

        } else {
            // When not riding, every state change restarts the animation at step 0.
            index = 0;
        }
    }

    public void addEftHurtRedFrame() {
        canvas.effect.addEffectV((short) 19, (short) 0, (short) 0, (short) 0, (short) 0, (short) 1000);
    }

    /**
     * 骑雕狮画角色
     */
    public void RunRoleDrive(Graphics g) {

        frameX = (short) x;
        frameY = (short) y;
        // The state check keeps index from being reset on every tick once the dismount has begun.
        if (DfqMotoNaiJiu <= 0 && state != 14) {
            index = 0;
            state = 14;
        }

        switch (state) {
            case 2:
                roleMove(Xmove, Ymove);
                frameX = (short) x;
                frameY = (short) y;
                break;
            case 14:
                // The dismount is stepped by index, which advances once per tick and wraps at 20.
                // Each step redraws a column of eight 29-pixel rows above the anchor.
                switch (index) {
                    case 0:
                        frameX = (short) (x - 15);
                        frameY = (short) y;

                        Tools.addObject((byte) 70, x + 7, y, 0, 0, 17, 29, 36, (byte) 0, y + 1);
                        Tools.addObject((byte) 70, x + 24, y, 0, 0, 17, 29, 36, (byte) 1, y + 1);
                        for (int i = 1; i < 8; i++) {
                            Tools.addObject((byte) 70, x + 19, y - 29 * i, 32, 0, 5, 29, 36, (byte) 0, y + 1);
                            Tools.addObject((byte) 70, x + 24, y - 29 * i, 32, 0, 5, 29, 36, (byte) 1, y + 1);
                        }
                        break;
                    case 1:
                        frameX = (short) (x - 15);
                        frameY = (short) y;
                        Tools.addObject((byte) 70, x + 2, y, 0, 0, 22, 29, 36, (byte) 0, y + 1);
                        Tools.addObject((byte) 70, x + 24, y, 0, 0, 22, 29, 36, (byte) 1, y + 1);
                        for (int i = 1; i < 8; i++) {
                            Tools.addObject((byte) 70, x + 14, y - 29 * i, 32, 0, 10, 29, 36, (byte) 0, y + 1);
                            Tools.addObject((byte) 70, x + 24, y - 29 * i, 32, 0, 10, 29, 36, (byte) 1, y + 1);
                        }
                        break;
                    case 2:
                        frameX = (short) (x - 15);
                        frameY = (short) y;
                        Tools.addObject((byte) 70, x - 8, y, 0, 0, 32, 29, 36, (byte) 0, y + 1);
                        Tools.addObject((byte) 70, x + 24, y, 0, 0, 32, 29, 36, (byte) 1, y + 1);
                        Tools.addObject((byte) 1, x + 20, y - 29, 8, 232, true, 36, 0xf0f0f0, y + 1);
                        for (int i = 1; i < 8; i++) {
                            Tools.addObject((byte) 70, x + 4, y - 29 * i, 32, 0, 17, 29, 36, (byte) 0, y + 1);
                            Tools.addObject((byte) 70, x + 27, y - 29 * i, 32, 0, 17, 29, 36, (byte) 1, y + 1);
                        }
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        frameX = (short) (x - 15);
                        // The rider rises one 29-pixel row per step: index 3 draws at y and index
                        // 10 draws at y-203.
                        frameY = (short) (y - 29 * (index - 3));
                        Tools.addObject((byte) 70, x - 8, y, 0, 0, 32, 29, 36, (byte) 0, y + 1);
                        Tools.addObject((byte) 70, x + 24, y, 0, 0, 32, 29, 36, (byte) 1, y + 1);
                        Tools.addObject((byte) 1, x + 20, y - 29, 8, 232, true, 36, 0xf0f0f0, y + 1);
                        for (int i = 1; i < 8; i++) {
                            Tools.addObject((byte) 70, x + 4, y - 29 * i, 32, 0, 17, 29, 36, (byte) 0, y + 1);
                            Tools.addObject((byte) 70, x + 27, y - 29 * i, 32, 0, 17, 29, 36, (byte) 1, y + 1);
                        }
                        break;
                    case 11:
                        Tools.addObject((byte) 70, x - 8, y, 0, 0, 32, 29, 36, (byte) 0, y + 1);
                        Tools.addObject((byte) 70, x + 24, y, 0, 0, 32, 29, 36, (byte) 1, y + 1);
                        Tools.addObject((byte) 1, x + 20, y - 29, 8, 232, true, 36, 0xf0f0f0, y + 1);
                        for (int i = 1; i < 8; i++) {
                            Tools.addObject((byte) 70, x + 4, y - 29 * i, 32, 0, 17, 29, 36, (byte) 0, y + 1);
                            Tools.addObject((byte) 70, x + 27, y - 29 * i, 32, 0, 17, 29, 36, (byte) 1, y + 1);
                        }
                        break;
                    case 12:
                        frameX = (short) x;
                        frameY = (short) y;
                        drawRoleShadowW(imgframe, x, y, isLeft, y - 1);
                        Tools.DrawFrame_C(g, (short) 64, RoleFrameData[0], RoleClipData[0], frameX, frameY, 0, isLeft, y);
                        switch (Engine.RoleWeaponID) {
                            case 0:
                                drawRoleDao_A(g, frameX, frameY, (short) 0, isLeft, (short) y);
                                break;
                            case 1:
                                drawRoleDao_B(g, frameX, frameY, 0, isLeft, (short) y);
                                break;
                            case 2:
                                drawRoleDao_C(g, frameX, frameY, (short) 0, isLeft, (short) y);
                                break;
                            case 3:
                                drawRoleDao_D(g, frameX, frameY, (short) 0, isLeft, (short) y);
                                break;
                        }

                        Tools.addObject((byte) 70, x - 8, y, 0, 0, 32, 29, 36, (byte) 0, y + 1);
                        Tools.addObject((byte) 70, x + 24, y, 0, 0, 32, 29, 36, (byte) 1, y + 1);
                        Tools.addObject((byte) 1, x + 20, y - 29, 8, 232, true, 36, 0xf0f0f0, y + 1);
                        for (int i = 1; i < 8; i++) {
                            Tools.addObject((byte) 70, x + 4, y - 29 * i, 32, 0, 17, 29, 36, (byte) 0, y + 1);
                            Tools.addObject((byte) 70, x + 27, y - 29 * i, 32, 0, 17, 29, 36, (byte) 1, y + 1);
                        }
                        break;
                    case 13:
                        frameX = (short) x;
                        frameY = (short) y;
                        drawRoleShadowW(imgframe, x, y, isLeft, y - 1);
                        Tools.DrawFrame_C(g, (short) 64, RoleFrameData[0], RoleClipData[0], frameX, frameY, 0, isLeft, y);
                        switch (Engine.RoleWeaponID) {
                            case 0:
                                drawRoleDao_A(g, frameX, frameY, (short) 0, isLeft, (short) y);
                                break;
                            case 1:
                                drawRoleDao_B(g, frameX, frameY, 0, isLeft, (short) y);
                                break;
                            case 2:
                                drawRoleDao_C(g, frameX, frameY, (short) 0, isLeft, (short) y);
                                break;
                            case 3:
                                drawRoleDao_D(g, frameX, frameY, (short) 0, isLeft, (short) y);
                                break;
                        }

                        // RoleIsDrive must be cleared before SetRoleState. Otherwise SetRoleState
                        // would skip resetting index for type 0.
                        canvas.engine.RoleIsDrive = false;
                        SetRoleState((byte) 1);
                        canvas.effect.addEftShakeScreen(3, 4);
                        canvas.engine.MainRole.w = 48;
                        break;
                }
                break;
        }

        // Every riding state shares this 0 to 19 counter. After a reset to 0 in the branch above,
        // it reads 1 on the next tick.
        if (++index >= 20) {
            index = 0;
        }

        if (canvas.engine.gameRank == 0 && canvas.engine.eventIndex >= 51
                && canvas.engine.isEvent) {
            return;
        }
        if (state == 14) {
            return;
        }
        if ((canvas.engine.gameRank == 0 && canvas.engine.eventIndex >= 66)) {
            return;
        }
        // 视角为关卡视角时
        if (GCanvas.gameStatus != 26 || canvas.engine.EventCtrl) {
            return;
        }

        // index never exceeds 19, so the effect appears at steps 0 and 6 of each 20-tick cycle. It
        // sits 10 pixels left when isLeft is 1, and 76 pixels right otherwise. The last argument
        // is 3000 instead of 1000 when Message.pay5 is set.
        if (index % 20 == 0 || index % 20 == 6) {
            canvas.effect.addEffectV((short) 6, (short) (x + (isLeft == 1 ? -10 : 76)), (short) (y - 32), (short) 0
                    , (short) (isLeft == 1 ? 1 : 0), (short) (Message.pay5 ? 3000 : 1000));
        }
    }


}
