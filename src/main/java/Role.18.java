import javax.microedition.lcdui.Graphics;

public final class Role {

    // Role clip data
    static short[][][] RoleClipData = new short[15][][];
    static short[][][] RoleFrameData = new short[15][][];

    public void DrawRole(Graphics g) {
        switch (type) {
        case 0:
            if (canvas.engine.RoleIsDrive) {
                DrawRoleDrive(g);
            } else {
                drawRoleShadowW(imgframe, x, y, isLeft, y - 1);
                // Draw role
                Tools.DrawFrame_C(g, (short) 64, RoleFrameData[0], RoleClipData[0], frameX, frameY, imgframe, isLeft, y);
                // Draw weapon
                if (imgframe != -1) {
                    // The weapon is drawn only for a real frame; IDs outside 0 to 3 draw no
                    // weapon.
                    switch (Engine.RoleWeaponID) {
                    case 0:
                        drawRoleDao_A(g, frameX, frameY, (short) imgframe, isLeft, (short) y);
                        break;
                    case 1:
                        drawRoleDao_B(g, frameX, frameY, (short) imgframe, isLeft, (short) y);
                        break;
                    case 2:
                        drawRoleDao_C(g, frameX, frameY, (short) imgframe, isLeft, (short) y);
                        break;
                    case 3:
                        drawRoleDao_D(g, frameX, frameY, (short) imgframe, isLeft, (short) y);
                        break;
                    default:
                        break;
                    }
                }
            }
            break;
        case 1:
            Tools.DrawFrame_C(g, (short) 20, RoleFrameData[1], RoleClipData[1], frameX, frameY, imgframe, isLeft, y);
            break;
        case 2:
            Tools.DrawFrame_C(g, (short) 25, RoleFrameData[2], RoleClipData[2], frameX, frameY, imgframe, isLeft, y);
            break;
        case 3:
            Tools.DrawFrame_C(g, (short) 31, RoleFrameData[3], RoleClipData[3], frameX, frameY, imgframe, isLeft, y);
            break;
        case 4:
            Tools.DrawFrame_C(g, (short) 105, RoleFrameData[4], RoleClipData[4], frameX, frameY, imgframe, isLeft, y);
            break;
        case 5:
            // Type 5 reuses the frame and clip data of type 4 with a different image, 106.
            Tools.DrawFrame_C(g, (short) 106, RoleFrameData[4], RoleClipData[4], frameX, frameY, imgframe, isLeft, y);
            break;
        case 6:
            // Types 6 and 7 draw with their facing flipped.
            Tools.DrawFrame_C(g, (short) 21, RoleFrameData[6], RoleClipData[6], frameX, frameY, imgframe, isLeft == 0 ? 1 : 0, y);
            break;
        case 7:
            Tools.DrawFrame_C(g, (short) 17, RoleFrameData[7], RoleClipData[7], frameX, frameY, imgframe, isLeft == 0 ? 1 : 0, y);
            break;
        case 8:
            Tools.DrawFrame_C(g, (short) 22, RoleFrameData[8], RoleClipData[8], frameX, frameY, imgframe, isLeft, y);
            break;
        case 9:
            switch (state) {
            case 1:
                frameX = (short) (x - 4);
                frameY = (short) (y + 4);
                break;
            case 9:
                // Facing toward the main role is chosen only at index 0, so all three frames of
                // this sequence share one facing.
                if (index == 0) {
                    if (x > canvas.engine.MainRole.x) {
                        isLeft = 1;
                    } else {
                        isLeft = 0;
                    }
                }
                frameX = (short) (x - 4);
                frameY = (short) (y + 4);
                switch (index) {
                case 0:
                    // For example, with x = 100 and isLeft = 1, frameX = 100 - 4 + 3 = 99.
                    frameX += isLeft == 1 ? 3 : -3;
                    frameY -= 1;
                    break;
                case 1:
                    frameX += isLeft == 1 ? 3 : -3;
                    frameY -= 1;
                    break;
                case 2:
                    frameX += isLeft == 1 ? 1 : -1;
                    break;
                default:
                    break;
                }
                // After index 2 the sequence resets to index 0 and drops back to state 1.
                index++;
                if (index > 2) {
                    index = 0;
                    state = 1;
                }
                break;
            case 13:
                switch (index) {
                case 0:
                    canvas.effect.addEftBaoZha(x + 20, y - 6, y + 10);
                    break;
                case 1:
                    canvas.effect.addEftBaoZha(x + 15, y - 18, y + 10);
                    break;
                case 2:
                    canvas.effect.addEftBaoZha(x + 20, y - 26, y + 10);
                    break;
                case 3:
                    canvas.effect.addEftBaoZha(x + 15, y - 36, y + 10);
                    break;
                case 4:
                    // rnd is 0 for about one roll in three. That picks the pair of effects 27 and
                    // 28; otherwise effect 26 is added twice.
                    int rnd = Tools.NextInt(1000) % 3;
                    if (rnd == 0) {
                        canvas.effect.addEffectV((short) 27, (short) x, (short) (y - 32), (short) 0, (short) 1, (short) y);
                        canvas.effect.addEffectV((short) 28, (short) x, (short) (y - 32), (short) 0, (short) 2, (short) y);
                    } else {
                        canvas.effect.addEffectV((short) 26, (short) x, (short) (y - 32), (short) 0, (short) 1, (short) y);
                        canvas.effect.addEffectV((short) 26, (short) x, (short) (y - 32), (short) 0, (short) 2, (short) y);
                    }
                    canvas.effect.addEftBaoZha(x + 18, y - 12, y + 10);
                    break;
                case 5:
                    canvas.effect.addEftBaoZha(x + 22, y - 24, y + 10);
                    break;
                default:
                    break;
                }
                index++;
                // Index 6 adds nothing. Past it the role goes to state 0, and index is not reset
                // here.
                if (index > 6) {
                    state = 0;
                }
                break;
            default:
                break;
            }
            Tools.addObject(57, frameX, frameY, 36, (byte)0, y);
            break;
        case 10:
            Tools.addObject(60, x, y - 10, 36, (byte)0, y);
            Tools.addObject(108, x, y, 20, (byte)0, y-1);
            // The flash list is generated only while it is empty, then drawn every frame. Types 11
            // and 12 do the same with their own lists.
            if (Engine.ShanGuangEff1.size() == 0) {
                canvas.map.RunDeckShanGuang(x, y - 10, 42, 105, y, Engine.ShanGuangEff1);
            }
            canvas.map.DrawDeckShanGuang(Engine.ShanGuangEff1);
            break;
        case 11:
            Tools.addObject(61, x, y - 10, 36, (byte)0, y);

            // Five strips side by side, at x offsets 0, 27, 45, 63 and 81 with widths 27, 18, 18,
            // 18 and 28.
            Tools.addObject(108, x, y, 0, 0, 27, 11, 20, (byte)0, y-1);
            Tools.addObject(108, x + 27, y, 9, 0, 18, 11, 20, (byte)0, y-1);
            Tools.addObject(108, x + 27 + 18, y, 9, 0, 18, 11, 20, (byte)0, y-1);
            Tools.addObject(108, x + 27 + 36, y, 9, 0, 18, 11, 20, (byte)0, y-1);
            Tools.addObject(108, x + 27 + 54, y, 9, 0, 28, 11, 20, (byte)0, y-1);
            if (Engine.ShanGuangEff2.size() == 0) {
                canvas.map.RunDeckShanGuang(x, y - 10, 106, 46, y, Engine.ShanGuangEff2);
            }
            canvas.map.DrawDeckShanGuang(Engine.ShanGuangEff2);

            break;
        case 12:
            Tools.addObject(62, x, y - 10, 36, (byte)0, y);

            Tools.addObject(108, x, y, 0, 0, 27, 11, 20, (byte)0, y-1);
            Tools.addObject(108, x + 27, y, 9, 0, 18, 11, 20, (byte)0, y-1);
            Tools.addObject(108, x + 27 + 18, y, 9, 0, 18, 11, 20, (byte)0, y-1);
            Tools.addObject(108, x + 27 + 30, y, 9, 0, 28, 11, 20, (byte)0, y-1);
            if (Engine.ShanGuangEff3.size() == 0) {
                canvas.map.RunDeckShanGuang(x, y - 10, 84, 76, y, Engine.ShanGuangEff3);
            }
            canvas.map.DrawDeckShanGuang(Engine.ShanGuangEff3);
            break;
        case 13:
            // The trap data is built on the first call only; later calls find both arrays set.
            InitTrap1Data();
            Tools.DrawFrame_B(g, 63, trap1frame, trap1Clip, frameX, frameY, imgframe, 0, y);
            break;
        case 14:
            Tools.addObject(56, x, y, 36, (byte)0, y);
            if (state == 3) {
                // Before index 5 the marker blinks, drawn only on even gameTime. From index 5 it
                // is steady.
                if (index < 5) {
                    if (canvas.gameTime % 2 == 0) {
                        Tools.addObject((byte)1, x + 3, y - 8, 7, 7, true, 36, 0xff0000, y);
                    }
                } else {
                    Tools.addObject((byte)1, x + 3, y - 8, 7, 7, true, 36, 0xff0000, y);
                    // Beams of length h are drawn only while y is below 240. Index values above 16
                    // leave just the marker.
                    if (y < 240) {
                        switch (index) {
                        case 5:
                            Tools.addObject((byte)7, x + 3, y - 8, x + 3, y - 8 + h, 36, 0xff0000, y);
                            break;
                        case 6:
                            Tools.addObject((byte)7, x + 4, y - 8, x + 4, y - 8 + h, 36, 0xff0000, y);
                            break;
                        case 7:
                            Tools.addObject((byte)7, x + 3, y - 8, x + 3, y - 8 + h, 36, 0xff0000, y);
                            Tools.addObject((byte)7, x + 5, y - 8, x + 5, y - 8 + h, 36, 0xff0000, y);
                            break;
                        case 8:
                            Tools.addObject((byte)7, x + 4, y - 8, x + 4, y - 8 + h, 36, 0xff0000, y);
                            Tools.addObject((byte)7, x + 6, y - 8, x + 6, y - 8 + h, 36, 0xff0000, y);
                            break;
                        case 9:
                            Tools.addObject((byte)7, x + 3, y - 8, x + 3, y - 8 + h, 36, 0xff0000, y);
                            Tools.addObject((byte)7, x + 5, y - 8, x + 5, y - 8 + h, 36, 0xff0000, y);
                            Tools.addObject((byte)7, x + 7, y - 8, x + 7, y - 8 + h, 36, 0xff0000, y);
                            break;
                        case 10:
                        case 12:
                            Tools.addObject((byte)7, x + 4, y - 8, x + 4, y - 8 + h, 36, 0xff0000, y);
                            Tools.addObject((byte)7, x + 6, y - 8, x + 6, y - 8 + h, 36, 0xff0000, y);
                            Tools.addObject((byte)7, x + 8, y - 8, x + 8, y - 8 + h, 36, 0xff0000, y);
                            break;
                        case 11:
                            Tools.addObject((byte)7, x + 3, y - 8, x + 3, y - 8 + h, 36, 0xff0000, y);
                            Tools.addObject((byte)7, x + 5, y - 8, x + 5, y - 8 + h, 36, 0xff0000, y);
                            Tools.addObject((byte)7, x + 7, y - 8, x + 7, y - 8 + h, 36, 0xff0000, y);
                            break;
                        case 13:
                            Tools.addObject((byte)7, x + 5, y - 8, x + 5, y - 8 + h, 36, 0xff0000, y);
                            Tools.addObject((byte)7, x + 7, y - 8, x + 7, y - 8 + h, 36, 0xff0000, y);
                            break;
                        case 14:
                            Tools.addObject((byte)7, x + 6, y - 8, x + 6, y - 8 + h, 36, 0xff0000, y);
                            Tools.addObject((byte)7, x + 8, y - 8, x + 8, y - 8 + h, 36, 0xff0000, y);
                            break;
                        case 15:
                            Tools.addObject((byte)7, x + 7, y - 8, x + 7, y - 8 + h, 36, 0xff0000, y);
                            break;
                        case 16:
                            Tools.addObject((byte)7, x + 8, y - 8, x + 8, y - 8 + h, 36, 0xff0000, y);
                            break;
                        }

                    }
                }
            }
            break;
        }

        // The life bar is never drawn for type 0. showLife counts down by one per draw, so it
        // shows for that many frames.
        if (type != 0 && showLife > 0) {
            DrawEnemyLife();
            showLife--;
        }
    }

    public void DrawEnemyLife() {
        // x + w / 2 - 18 centres the 36-pixel bar over the role's width. It sits 2 pixels above
        // the top, y - h.
        Tools.addObject((byte)1, x + w / 2 - 18, y - h - 2, 36, 4, true, 36, 0x000000, y);
        Tools.addObject((byte)1, x + w / 2 - 18 + 1, y - h - 2 - 1, 34, 2, true, 36, 0x200000, y);
        // The red fill is 34 * hp / maxhp pixels, truncated. For example, hp 50 of maxhp 100 gives
        // 17. maxhp must be non-zero or this throws ArithmeticException.
        Tools.addObject((byte)1, x + w / 2 - 18 + 1, y - h - 2 - 1, 34 * hp / maxhp, 2, true, 36, 0xff0000, y);
    }


    short type;
    int x;
    int y;
    byte w;
    int h;
    short frameX;
    short frameY;
    /**
     * isLeft is 1 when facing left and 0 when facing right; nextIsLeft is kept equal to it in
     * RunToPoint.
     */
    int isLeft;
    boolean nextIsLeft;
    short Xmove;
    short Ymove;
    short state;
    byte imgframe;
    short index;
    boolean AiactCom;
    byte step;
    byte showLife;
    short hp;
    short maxhp;
    GCanvas canvas;

    byte[][] trap1Clip;
    byte[][] trap1frame;

    boolean isChangeState;

    public void InitTrap1Data() {
        // The two arrays are checked separately, so each is built at most once per Role.
        if (trap1Clip == null) {
            final byte[][] clip = {
                    {0, 0, 16, 12},
                    {16, 0, 24, 15},
                    {12, 16, 28, 15},
                    {12, 31, 32, 16},
                    {0, 12, 12, 40},
                    {4, 12, 5, 8},
                    {1, 12, 10, 24}
            };
            // Each clip row holds four values.
            this.trap1Clip = new byte[7][4];
            for (int i = 0; i < 7; i++) {
                this.trap1Clip[i][0] = clip[i][0];
                this.trap1Clip[i][1] = clip[i][1];
                this.trap1Clip[i][2] = clip[i][2];
                this.trap1Clip[i][3] = clip[i][3];
            }
        }

        if (trap1frame == null) {
            final byte[] frame0 = {
                    0, 0, 0, 0, 0
            };
            final byte[] frame1 = {
                    1, 0, 0, 0, 0
            };
            final byte[] frame2 = {
                    2, 0, 0, 0, 0
            };
            final byte[] frame3 = {
                    3, 0, 0, 0, 0
            };
            final byte[] frame4 = {
                    0, 0, 2, 0, 0, 5, 5, 0, 6, 0
            };
            final byte[] frame5 = {
                    1, 0, 15, 0, 0, 6, 7, 0, 7, 0
            };
            final byte[] frame6 = {
                    3, 0, 14, 0, 0, 6, 11, 0, 11, 0
            };
            final byte[] frame7 = {
                    2, 0, 31, 0, 0, 4, 8, 0, 8, 0
            };
            final byte[] frame8 = {
                    5, 0, 0, 0, 0
            };
            // Frames 4 to 7 hold 10 bytes; the others hold 5.
            this.trap1frame = new byte[9][];

            this.trap1frame[0] = new byte[5];
            for (int i = 0; i < 5; i++) {
                this.trap1frame[0][i] = frame0[i];
            }
            this.trap1frame[1] = new byte[5];
            for (int i = 0; i < 5; i++) {
                this.trap1frame[1][i] = frame1[i];
            }
            this.trap1frame[2] = new byte[5];
            for (int i = 0; i < 5; i++) {
                this.trap1frame[2][i] = frame2[i];
            }
            this.trap1frame[3] = new byte[5];
            for (int i = 0; i < 5; i++) {
                this.trap1frame[3][i] = frame3[i];
            }
            this.trap1frame[4] = new byte[10];
            for (int i = 0; i < 10; i++) {
                this.trap1frame[4][i] = frame4[i];
            }
            this.trap1frame[5] = new byte[10];
            for (int i = 0; i < 10; i++) {
                this.trap1frame[5][i] = frame5[i];
            }
            this.trap1frame[6] = new byte[10];
            for (int i = 0; i < 10; i++) {
                this.trap1frame[6][i] = frame6[i];
            }
            this.trap1frame[7] = new byte[10];
            for (int i = 0; i < 10; i++) {
                this.trap1frame[7][i] = frame7[i];
            }
            this.trap1frame[8] = new byte[5];
            for (int i = 0; i < 5; i++) {
                this.trap1frame[8][i] = frame8[i];
            }
        }
    }


    public boolean RunToPoint(int tx, int ty) {
        boolean tmp = false;
        // Returns true once the role has arrived, judged on x alone: x equals tx, or is within
        // step/2 of it. The y distance never ends the move. The exact-x test must come first,
        // since the next branch divides by tx - x.
        if (Math.abs(tx - x) == 0) {
            Xmove = Ymove = 0;
            AiactCom = tmp = true;
        }else if (Math.abs(x - tx) > step/2) {
            // Integer division picks the mode. With dy = 30 and dx = 10 the ratio is 3, so the
            // move is purely vertical at ±step. With dy = 20 and dx = 10 the ratio is 2, so the
            // move is diagonal.
            if (Math.abs((ty - y) / (tx - x)) > 2) {
                Xmove = 0;
                Ymove = (short) ((ty - y) / Math.abs(ty - y) * step);
            } else {
                Xmove = (short) ((tx - x < 0) ? (-step) : (step));
                // This is also integer division. With dy = 20, dx = 10 and step = 4 it gives Xmove
                // = 4 and Ymove = 2 * 4 = 8. With dy = 5 and dx = 10 it gives 0, so y only changes
                // when |dy| >= |dx|.
                Ymove = (short) ((ty - y) / Math.abs(tx - x) * step);

                // Facing is updated only on horizontal or diagonal steps; vertical steps keep the
                // old facing.
                if (tx - x >= 0) {isLeft = 0;nextIsLeft = false;}
                else{isLeft = 1;nextIsLeft = true;}
            }
        } else {
            Xmove = Ymove = 0;
            AiactCom = tmp = true;
        }
        return tmp;
    }

    public void RunEnemy(Graphics g) {
        isChangeState = false;
        // Enemies run only while gameStatus is 26 or 3.
        if (GCanvas.gameStatus != 26 && GCanvas.gameStatus != 3) return;
        // The loop ends early once this object's isChangeState becomes true. It is cleared above
        // on every call.
        for (int equence = 0; equence < canvas.engine.GameEnemy.length && !isChangeState; equence++) {
            if (canvas.engine.GameEnemy[equence].state != 0 && canvas.engine.GameEnemy[equence].type <= 9) {
                // While gameStatus is 3, every active enemy not already in state 1 or 2 is forced
                // into state 1 before it runs.
                if (GCanvas.gameStatus == 3 && canvas.engine.GameEnemy[equence].state != 2 && canvas.engine.GameEnemy[equence].state != 1) {
                    canvas.engine.GameEnemy[equence].SetRoleState((byte)1);
                }
                canvas.engine.GameEnemy[equence].RunRole(g);
                canvas.engine.GameEnemy[equence].checkhit();
                // Type 9 is moved and hit-tested but gets no AI and never checks hits on the main
                // role.
                if (canvas.engine.GameEnemy[equence].type < 9) {
                    canvas.engine.GameEnemy[equence].EnemyAI();
                    if (canvas.engine.MainRole.state == 1 || canvas.engine.MainRole.x == 2 || canvas.engine.MainRole.state == 3) {
                        canvas.engine.GameEnemy[equence].checkhitRole();
                    }
                }

                // Keep the enemy inside the move area, except during the listed scripted events
                if (!((canvas.engine.gameRank == 0 && (canvas.engine.eventIndex == 54 || canvas.engine.eventIndex == 68)) || ((canvas.engine.gameRank == 21) && (canvas.engine.eventIndex == 1)))) {
                    if (canvas.engine.GameEnemy[equence].y < canvas.map.MoveArea[2])
                        canvas.engine.GameEnemy[equence].y = canvas.map.MoveArea[2];

                    if (canvas.engine.GameEnemy[equence].y > canvas.map.MoveArea[3])
                        canvas.engine.GameEnemy[equence].y = canvas.map.MoveArea[3];

                    if (canvas.engine.GameEnemy[equence].x < canvas.map.MoveArea[0]) canvas.engine.GameEnemy[equence].x = canvas.map.MoveArea[0];
                    // The right bound subtracts the enemy's width, so x + w stays within
                    // MoveArea[1]. Clamping happens after RunRole and EnemyAI, so this frame's
                    // movement is corrected.
                    if (canvas.engine.GameEnemy[equence].x > canvas.map.MoveArea[1] - canvas.engine.GameEnemy[equence].w) canvas.engine.GameEnemy[equence].x = canvas.map.MoveArea[1] - canvas.engine.GameEnemy[equence].w;
                }
            } else {
                // Inactive enemies and types above 9 are still run every frame. The exception is
                // type 14, which stops running once its y exceeds 240.
                if ((canvas.engine.GameEnemy[equence].type != 14) ||((canvas.engine.GameEnemy[equence].type ==14) && (canvas.engine.GameEnemy[equence].y <= 240)))
                    canvas.engine.GameEnemy[equence].RunRole(g);
            }
        }
    }
}
