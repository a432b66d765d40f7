import javax.microedition.lcdui.Graphics;

/**
 * One fighter, advanced one animation tick per RunDfq call. state picks the animation and index is
 * the tick counter within it. Each state reads its tables with index before incrementing it, and
 * ends by calling SetRoleState or resetting index.
 */
public final class Role {
    int x;
    int y;
    byte w;
    short frameX;
    short frameY;
    int isLeft;
    short Xmove;
    short Ymove;
    short state;
    byte imgframe;
    short index;
    byte actstep;
    short attRange;
    /**
     * hitarray layout: [0],[1] box corner with [1] = bottom minus [3], [2],[3] size, [4] 0 facing
     * left, 1 facing right, 2 in state 7, [5] a per-attack value.
     */
    short[] hitarray = new short[6];
    short behitpower;
    byte lianhit;
    byte hittype;
    byte hittypechageflag;
    short hp;
    short rage;
    GCanvas canvas;
    byte[][] DfqEff0Clip;
    byte[][] DfqEff0Frame;
    byte[][] DfqMotoClip;
    byte[][] DfqMotoFrame;
    static short[] DaoNaiJiu = new short[4];

    /**
     * Runs one tick: counters and timers first, then the current state's frame, offsets, movement,
     * effects and hit box. Drawing into g happens only in states 4 and 14.
     */
    public void RunDfq(Graphics g) {
        if (actstep > 0) {
            actstep--;
        }

        // The state 13 test keeps the death transition from firing again on every tick once it has
        // started.
        if (hp < 0 && state != 13 && canvas.engine.xuepingNum == 0) {
            SetRoleState((byte) 13);
        }

        // This decays MainRole's behitpower, not this role's, and pauses while MainRole is in
        // state 9, the state that sets it to 20.
        if (canvas.engine.MainRole.behitpower > 0 && canvas.engine.MainRole.state != 9) {
            canvas.engine.MainRole.behitpower--;
        }

        // Only the size entries [2] and [3] are cleared each tick, so a hit box lasts only on the
        // ticks whose state code sets it again. The position entries [0] and [1] and the flags [4]
        // and [5] keep their last values.
        hitarray[2] = 0;
        hitarray[3] = 0;
        if (canvas.engine.MainRole.level == 99) {
            canvas.engine.MainRole.exp = getlvlupExp((short) 99);
        }

        // When the timer reaches 0, the count is cleared only if gameRank is non-zero or
        // eventIndex is at least 25. Otherwise AttackCount carries over.
        if (canvas.engine.AttackCountTime > 0) {
            canvas.engine.AttackCountTime--;
        } else if (canvas.engine.gameRank != 0 || canvas.engine.eventIndex >= 25) {
            canvas.engine.AttackCount = 0;
        }

        switch (state) {
            case 1:
                byte[] Rightdx = {0, -1};
                byte[] Leftdx = {0, 0};
                byte[] dy = {0, 0};

                // index toggles between 0 and 1 only on even gameTime ticks, so each idle frame
                // shows for two ticks.
                if (GCanvas.gameTime % 2 == 0) {
                    index++;
                    index %= 2;
                }
                imgframe = (byte) index;

                if (isLeft == 0) {
                    frameX = (short) (x + Rightdx[index % 2]);
                } else {
                    frameX = (short) (x + Leftdx[index % 2]);
                }
                frameY = (short) (y + dy[index % 2]);
                break;

            case 2:
                byte[] tframe = {16, 17, 18, 19};

                if (isLeft == 1 && Xmove > 0) {
                    isLeft = 0;
                }

                if (isLeft == 0 && x < 0) {
                    isLeft = 1;
                }
                roleMove(Xmove, Ymove);

                // index is folded into 0..3 before the lookup, so a value left over from another
                // state cannot overrun the tables.
                index %= 4;
                imgframe = tframe[index];

                byte[] Rightdx2 = {0, 6, 2, 6};
                byte[] Leftdx2 = {9, 14, 13, 14};
                byte[] dy2 = {0, 0, 0, -1};
                if (isLeft == 0) {
                    frameX = (short) (x + Rightdx2[index]);
                } else {
                    frameX = (short) (x + Leftdx2[index]);
                }
                frameY = (short) (y + dy2[index]);

                index++;
                break;

            case 3:
                byte[] tframe3 = {20, 21, 22, 22, 23, 24, 25, 8, 8, 9, 10, 10, 0};
                byte[] Rightdx3 = {0, 3, 3, 3, 3, 1, 1, -12, -12, 1, -1, -1, 0};
                byte[] Leftdx3 = {0, -5, -7, -7, 1, -20, -20, -21, -21, 0, -21, -21, 0};
                byte[] dy3 = {0, 0, 0, 0, 0, 0, 0, -1, -1, -1, 1, 1, 0};

                if (Sound.isOpen == 1 && canvas.engine.MainRole.index != 1 && canvas.engine.MainRole.index != 4
                        && canvas.engine.MainRole.index == 8) {
                }

                imgframe = tframe3[index];
                byte flag = (byte) (isLeft > 0 ? -1 : 1);

                if (index == 7) {
                    roleMove(flag * 2, 0);
                } else if (index == 10) {
                    roleMove(flag * 2, 0);
                } else if (index >= 12 && index <= 12) {
                    roleMove(flag * 6, 0);
                }

                if (isLeft == 0) {
                    frameX = (short) (x + Rightdx3[index]);
                } else {
                    frameX = (short) (x + Leftdx3[index]);
                }
                frameY = (short) (y + dy3[index]);

                index++;

                // On the tick index first reaches 7 with lianhit at 1, the chance is min(100,
                // attRange*40) percent: 40 at attRange 1, 80 at 2, 100 from 3 on. A hit counts the
                // attack, clears attRange and lianhit, and the break leaves the state switch, so
                // the end-of-swing check and the hit box switch below are skipped for this tick.
                if (index == 7 && lianhit == 1) {
                    if (attRange > 0
                            && canvas.engine.gameRank != 0
                            && canvas.engine.gameRank != 0
                            && Tools.NextInt(100) < Math.min(100, attRange * 40)) {
                        lianhit = 1;
                        canvas.engine.AttackCount++;

                        canvas.engine.AttackCountTime = 18;

                        if (canvas.engine.AttackCount == 1) {
                            canvas.engine.AttackCountTime += 15;
                            canvas.engine.showAttackKey = 1;
                            canvas.engine.showKeyTime = 15;
                        }
                        attRange = 0;
                        lianhit = 0;
                        break;
                    }
                }

                // The swing ends at index 7, or at 13 when lianhit is 1, so the table slots 7 to
                // 12 are only reached as a follow-up. attRange then steps through 0..3 and wraps.
                if (index >= (lianhit == 1 ? 13 : 7)) {
                    attRange++;
                    if (attRange > 3) {
                        attRange = 0;
                    }

                    // attRange has already been stepped here, so the roll succeeds min(100,
                    // attRange*20) percent of the time: 0 after a wrap, then 20, 40 or 60. A first
                    // counted attack, or gameRank 0, promotes lianhit without a roll.
                    if (lianhit == 1
                            && (canvas.engine.AttackCount == 1
                            || Tools.NextInt(100) < Math.min(100, attRange * 20) || canvas.engine.gameRank == 0)) {
                        attRange = 0;
                        lianhit = 2;
                    }

                    // RoleWeaponID indexes DaoNaiJiu only when it is non-zero, because of the
                    // short-circuit, and it must stay below 4, the array length. An empty value
                    // cancels any pending follow-up, including one just promoted to 2.
                    if (Engine.RoleWeaponID != 0 && DaoNaiJiu[Engine.RoleWeaponID] <= 0
                            && (canvas.engine.gameRank != 0 || canvas.engine.eventIndex >= 35)) {
                        lianhit = 0;
                    }

                    // The first counted attack opens a window of 18+15 = 33 ticks and shows a key
                    // with a random direction from the remainder by 4. The second clears the
                    // counter and shows key 2 or 3 by facing, but all of that is undone when rage
                    // is below 80.
                    if (lianhit == 2) {
                        lianhit = 0;
                        canvas.engine.AttackCount++;

                        canvas.engine.AttackCountTime = 18;

                        if (canvas.engine.AttackCount == 1) {
                            canvas.engine.AttackCountTime += 15;
                            canvas.engine.showAttackKey = 1;
                            canvas.engine.ShowKeyDir = (byte) (Tools.NextInt(100) % 4);
                            canvas.engine.showKeyTime = 15;
                        } else if (canvas.engine.AttackCount == 2) {
                            canvas.engine.AttackCount = 0;
                            canvas.engine.AttackCountTime = 0;

                            canvas.engine.showAttackKey = (byte) (isLeft == 1 ? 2 : 3);

                            canvas.engine.ShowKeyDir = (byte) (Tools.NextInt(100) % 4);
                            canvas.engine.showKeyTime = 15;
                            if (rage < 80) {
                                canvas.engine.showAttackKey = 0;
                                canvas.engine.ShowKeyDir = -1;

                                canvas.engine.showKeyTime = 0;
                                canvas.engine.AttackCount = 0;
                            }
                        }
                    }

                    if (index == 12) {
                        SetEnterReadyFalse();
                    }

                    index = 0;
                    // Releasing the enter key here lets the next press start or extend a swing.
                    canvas.engine.keyEnterFree();
                }

                // These cases test the index after the increment, so case 2 pairs with the frame
                // drawn from slot 1. After a reset index is 0 and no case matches, so that tick
                // has no hit box.
                switch (index) {
                    case 2:
                    case 5:
                        hitarray[2] = 94;
                        hitarray[3] = 45;
                        // Width 94 from frameX-70 spans frameX-70..frameX+24 facing left, and
                        // frameX+30..frameX+124 facing right.
                        hitarray[0] = (short) (frameX + (isLeft > 0 ? -70 : 30));
                        hitarray[1] = (short) (frameY - hitarray[3]);
                        hitarray[4] = isLeft > 0 ? (short) 0 : (short) 1;
                        hitarray[5] = 1;

                        hittype = 0;
                        hittypechageflag = 0;
                        break;

                    case 7:
                        hitarray[2] = 94;
                        hitarray[3] = 45;
                        hitarray[0] = (short) (frameX + (isLeft > 0 ? -70 : 30));
                        hitarray[1] = (short) (frameY - hitarray[3]);
                        hitarray[4] = isLeft > 0 ? (short) 0 : (short) 1;
                        hitarray[5] = 1;

                        hittype = 0;
                        hittypechageflag = 0;
                        break;

                    case 10:
                        hitarray[2] = 94;
                        hitarray[3] = 50;
                        hitarray[0] = (short) (frameX + (isLeft > 0 ? -70 : 30));
                        hitarray[1] = (short) (frameY - hitarray[3]);
                        hitarray[4] = isLeft > 0 ? (short) 0 : (short) 1;
                        hitarray[5] = 1;

                        hittype = 0;
                        // Only the last hit of the long combo sets hittypechageflag.
                        hittypechageflag = 1;
                        break;

                    case 16:
                        hitarray[2] = 73;
                        hitarray[3] = 45;
                        hitarray[0] = (short) (frameX - 5);
                        hitarray[1] = (short) (frameY - hitarray[3]);
                        hitarray[4] = isLeft > 0 ? (short) 0 : (short) 1;
                        hitarray[5] = 2;
                        break;

                    case 20:
                        hitarray[2] = 83;
                        hitarray[3] = 45;
                        hitarray[0] = (short) (frameX - 9);
                        hitarray[1] = (short) (frameY - hitarray[3]);
                        hitarray[4] = isLeft > 0 ? (short) 0 : (short) 1;
                        hitarray[5] = 5;
                }
                break;

            case 4:
                byte[] tframe4 = {11, 12, 28, 29};
                byte[] Rightdx4 = {-16, 1, -12, 2};
                byte[] Leftdx4 = {2, -14, -1, -16};
                byte[] dy4 = {0, 0, 0, 0};

                // index is not bounded by the tables. nowindex cycles the four frames, and the
                // state ends at index 12, so the dash lasts 12 ticks and moves 120 pixels.
                byte nowindex = (byte) (index % 4);

                if (index == 0) {
                    canvas.effect.addEftShakeScreen(12, 4);
                }

                if (Sound.isOpen == 1 && nowindex == 0) {
                }

                imgframe = tframe4[nowindex];
                if (isLeft == 0) {
                    roleMove(10, 0);
                    frameX = (short) (x + Rightdx4[nowindex]);
                } else {
                    roleMove(-10, 0);
                    frameX = (short) (x + Leftdx4[nowindex]);
                }
                frameY = (short) (y + dy4[nowindex]);

                // Tested before the increment, so the shine fires on ticks 1, 5 and 9.
                if ((index % 4) == 1) {
                    canvas.effect.addEftShineScreen((short) 9999);
                }


                index++;

                hitarray[2] = 120;
                hitarray[3] = 45;
                hitarray[0] = (short) (frameX - 34);
                hitarray[1] = (short) (frameY - hitarray[3]);
                hitarray[4] = isLeft > 0 ? (short) 0 : (short) 1;
                hitarray[5] = 5;

                hittype = 2;
                hittypechageflag = 0;
                byte adjx = 20;
                byte adjy = -40;
                if (imgframe == 11) {
                    Tools.DrawFrame_A(g, (short) 71, DfqEff0Frame, DfqEff0Clip,
                            x - 62 + adjx, y + 19 + adjy, (byte) 0, (byte) 0, (short) y);
                }

                if (imgframe == 12) {
                    Tools.DrawFrame_A(g, (short) 71, DfqEff0Frame, DfqEff0Clip,
                            x - 20 + adjx, y + 1 + adjy, (byte) 2, (byte) 0, (short) (y - 1));
                    Tools.DrawFrame_A(g, (short) 71, DfqEff0Frame, DfqEff0Clip,
                            x - 57 + adjx, y + 23 + adjy, (byte) 1, (byte) 0, (short) (y + 1));
                }
                if (imgframe == 28) {
                    Tools.DrawFrame_A(g, (short) 71, DfqEff0Frame, DfqEff0Clip,
                            x - 62 + adjx, y + 19 + adjy, (byte) 0, (byte) 1, (short) y);
                }
                if (imgframe == 29) {
                    Tools.DrawFrame_A(g, (short) 71, DfqEff0Frame, DfqEff0Clip,
                            x - 20 + adjx, y + 1 + adjy, (byte) 2, (byte) 1, (short) (y - 1));
                    Tools.DrawFrame_A(g, (short) 71, DfqEff0Frame, DfqEff0Clip,
                            x - 57 + adjx, y + 23 + adjy, (byte) 1, (byte) 0, (short) (y + 1));
                }

                if (index == 12) {
                    if (canvas.engine.comBoSuccess == 1) {
                        canvas.effect.addflynumberV((short) 2, (short) canvas.engine.MainRole.x,
                                (short) (canvas.engine.MainRole.y - 60), (short) 0, (short) (Tools.NextInt(100) % 5),
                                (short) (canvas.engine.MainRole.y + 1));
                    }

                    // hittypechageflag is raised on the last tick so the final hit differs from
                    // the earlier ones.
                    index = 0;
                    hittypechageflag = 1;
                    SetRoleState((byte) 1);
                }
                break;

            case 5:
                byte[] tframe5 = {5, 6, 7, 7};
                byte[] rdx5 = {2, 1, 1, 1};
                byte[] ldx5 = {-2, 1, 1, 2};

                imgframe = tframe5[index];
                frameX = (short) (x + (isLeft > 0 ? ldx5[index] : rdx5[index]));
                frameY = (short) y;

                // The hit box appears only on the last of the four frames. It is 173x143, centred
                // near frameX with its top at frameY-70.
                if (index == 3) {
                    SetHitArray((short) (frameX - 80), (short) (frameY - 70), (short) 173, (short) 143,
                            isLeft > 0 ? (byte) 0 : (byte) 1, (byte) 5);
                    canvas.effect.addEftShakeScreen(3, 4);
                    hittype = 4;
                    hittypechageflag = 1;
                    canvas.effect.addEftShockHit((byte) 0, (short) (frameX + (isLeft > 0 ? -29 : 15)),
                            (short) (frameY - 13), (short) 0, (short) 0, (short) (y + 1));
                }

                index++;
                if (index >= 4) {
                    SetRoleState((byte) 1);
                }
                break;

            case 6:
                byte[] tframe6 = {5, 5, 5, 5, 6, 7, 7, 7, 7, 7};
                byte[] rdx6 = {2, 2, 2, 2, 1, 1, 1, 1, 1, 1};
                byte[] ldx6 = {-2, -2, -2, -2, 1, 2, 2, 2, 2, 2};
                // The first four frames lift the sprite by up to 60 pixels. The role moves 5
                // pixels a tick for ticks 0..4, 25 in all.
                byte[] dy6 = {-20, -55, -60, -55, 0, 0, 0, 0, 0, 0};

                imgframe = tframe6[index];

                frameX = (short) (x + (isLeft > 0 ? ldx6[index] : rdx6[index]));
                frameY = (short) (y + dy6[index]);

                if (index == 3) {
                    canvas.engine.stopGameRun = 10;
                    canvas.effect.addEffectV((short) 22, (short) (canvas.engine.MainRole.x - 7
                            + (canvas.engine.MainRole.isLeft > 0 ? 26 : 40)), (short) (canvas.engine.MainRole.y - 110),
                            (short) 0, (short) canvas.engine.MainRole.isLeft, (short) 1000);
                }

                if (index < 5) {
                    roleMove(isLeft == 0 ? 5 : -5, 0);
                }

                if (index == 6) {
                    SetHitArray((short) (frameX - 80), (short) (frameY - 70), (short) 173, (short) 143,
                            isLeft > 0 ? (byte) 0 : (byte) 1, (byte) 5);
                    canvas.effect.addEftShakeScreen(5, 6);

                    hittype = 4;
                    hittypechageflag = 1;

                    canvas.effect.addEftShockHit((byte) 0, (short) (frameX + (isLeft > 0 ? -29 : 15)),
                            (short) (frameY - 13), (short) 0, (short) 0, (short) (y + 1));
                }

                if (Sound.isOpen == 1 && index == 5) {
                }

                index++;
                if (index >= 10) {
                    if (canvas.engine.comBoSuccess == 1) {
                        canvas.effect.addflynumberV((short) 2, (short) canvas.engine.MainRole.x,
                                (short) (canvas.engine.MainRole.y - 60), (short) 0, (short) (Tools.NextInt(100) % 5),
                                (short) (canvas.engine.MainRole.y + 1));
                    }
                    SetRoleState((byte) 1);
                }
                break;

            case 7:
                byte[] tframe7 = {11, 12, 28, 29};
                byte[] Rightdx7 = {-16, 1, -12, 2};
                byte[] Leftdx7 = {2, -14, -1, -16};
                byte[] dy7 = {0, 0, 0, 0};

                byte nowindex7 = (byte) (index % 4);

                imgframe = tframe7[nowindex7];

                // The dart and the red flash start on the second tick, not the first.
                if (index == 1) {
                    canvas.effect.addEftDart(canvas.engine.MainRole.x + 12,
                            canvas.engine.MainRole.y - (canvas.engine.MainRole.h / 2), 100);
                }

                if (index == 1) {
                    canvas.engine.RedBgShine = 28;
                    canvas.effect.addEftShakeScreen(16, 4);
                }

                if (isLeft == 0) {
                    frameX = (short) (x + Rightdx7[nowindex7]);
                } else {
                    frameX = (short) (x + Leftdx7[nowindex7]);
                }
                frameY = (short) (y + dy7[nowindex7]);

                if (index < 24 && (index % 4) == 1) {
                    canvas.effect.addEftShineScreen((short) 9999);
                }

                index++;

                // The state ends when index reaches 20, so this box is set on every tick. Its [4]
                // is 2 instead of a facing, and it spans 480x640 from frameX-129, frameY-160.
                if (index < 24) {
                    hitarray[2] = 480;
                    hitarray[3] = 640;
                    hitarray[0] = (short) ((frameX - 9) - 120);
                    hitarray[1] = (short) (frameY - 160);
                    hitarray[4] = 2;
                    hitarray[5] = 5;

                    hittype = 4;
                    hittypechageflag = 0;
                }

                if (index == 20) {
                    hittypechageflag = 1;
                    SetRoleState((byte) 1);
                }
                break;

            case 9:
                byte tframe9 = 13;
                byte Rightdx9 = -6;
                byte Leftdx9 = 6;
                byte dy9 = 0;

                imgframe = tframe9;
                if (isLeft == 0) {
                    if (index < 2) {
                        roleMove(-2, 0);
                    }
                    frameX = (short) (x + Rightdx9);
                } else {
                    if (index < 2) {
                        roleMove(2, 0);
                    }
                    frameX = (short) (x + Leftdx9);
                }
                frameY = (short) (y + dy9);

                // behitpower is set once on the first tick. The role slides 2 pixels away from its
                // facing for two ticks and returns to state 1 after 5 ticks.
                if (index == 0) {
                    behitpower = 20;
                    canvas.effect.addEftMoveFog((short) 0, (short) (frameX + (isLeft > 0 ? 33 : -12)),
                            (short) (frameY + 1), (short) (isLeft > 0 ? 2 : -2), (short) (y + 1));
                    canvas.effect.addEftMoveFog((short) 1, (short) (frameX + (isLeft > 0 ? 7 : 14)),
                            (short) (frameY + 1), (short) (isLeft > 0 ? 2 : -2), (short) (y + 1));
                }

                index++;
                if (index == 5) {
                    SetRoleState((byte) 1);
                }
                break;

            case 10:
                byte[] tframe10 = {3, 4, 26, 27, 8, 8};
                byte[] rdx10 = {10, 10, 10, 10, -17, -17};
                byte[] ldx10 = {10, 10, 10, 10, -17, -17};

                imgframe = tframe10[index];
                frameX = (short) (x + (isLeft > 0 ? ldx10[index] : rdx10[index]));
                frameY = (short) y;

                // Four ticks at 15 pixels, then two at 8, carry the role 76 pixels. The hit lands
                // on the fifth tick.
                if (index < 4) {
                    roleMove(isLeft > 0 ? -15 : 15, 0);
                }
                if (index >= 4) {
                    roleMove(isLeft > 0 ? -8 : 8, 0);
                }

                if (index == 0) {
                    canvas.effect.addEftMoveFog((byte) 0, (short) (frameX + (isLeft > 0 ? 33 : -12)),
                            (short) (frameY + 1), (short) (isLeft > 0 ? 2 : -2), (short) (y + 1));
                } else if (index == 3) {
                    canvas.effect.addEftMoveFog((byte) 0, (short) (frameX + (isLeft > 0 ? 33 : -12)),
                            (short) (frameY + 1), (short) (isLeft > 0 ? 2 : -2), (short) (y + 1));
                }

                if (index == 4) {
                    SetHitArray((short) (frameX - 9), (short) (frameY - 43), (short) 73, (short) 43,
                            isLeft > 0 ? (byte) 0 : (byte) 1, (byte) 5);

                    hittype = 1;
                    hittypechageflag = 1;
                }

                index++;
                if (index >= 6) {
                    SetRoleState((byte) 1);
                }
                break;

            case 11:
                byte[] tframe11 = {14, 15};
                byte[] Rightdx11 = {-28, -27};
                byte[] Leftdx11 = {17, 17};
                byte[] dy11 = {-20, -3};

                byte nowindex11;
                // Only the first two ticks advance the frame. From index 2 on, slot 1 is held so
                // the tables are never overrun.
                if (index < 2) {
                    nowindex11 = (byte) index;
                } else {
                    nowindex11 = 1;
                }

                imgframe = tframe11[nowindex11];
                // The vertical steps sum to zero (-16-16+8+8-2+2-1+1), so the role lands back on
                // its starting y. Ticks 8 and 9 hold still before the state ends.
                if (isLeft == 0) {
                    if (index < 2) {
                        roleMove(-16, -8);
                    } else if (index < 4) {
                        roleMove(-8, 8);
                    } else if (index < 5) {
                        roleMove(-2, -2);
                    } else if (index < 6) {
                        roleMove(-2, 2);
                    } else if (index < 7) {
                        roleMove(-1, -1);
                    } else if (index < 8) {
                        roleMove(-1, 1);
                    }
                    frameX = (short) (x + Rightdx11[nowindex11]);
                } else {
                    if (index < 2) {
                        roleMove(16, -8);
                    } else if (index < 4) {
                        roleMove(8, 8);
                    } else if (index < 5) {
                        roleMove(2, -2);
                    } else if (index < 6) {
                        roleMove(2, 2);
                    } else if (index < 7) {
                        roleMove(1, -1);
                    } else if (index < 8) {
                        roleMove(-1, 1);
                    }
                    frameX = (short) (x + Leftdx11[nowindex11]);
                }
                frameY = (short) (y + dy11[nowindex11]);

                index++;
                if (index >= 10) {
                    SetRoleState((byte) 1);
                }
                break;

            case 13:
                byte[] tframe13 = {14, 15};
                byte[] Rightdx13 = {-28, -27};
                byte[] Leftdx13 = {17, 17};
                byte[] dy13 = {-20, -3};

                byte nowindex13;
                if (index < 2) {
                    nowindex13 = (byte) index;
                } else {
                    nowindex13 = 1;
                }

                imgframe = tframe13[nowindex13];
                if (isLeft == 0) {
                    if (index < 2) {
                        roleMove(-25, 0);
                    }
                    frameX = (short) (x + Rightdx13[nowindex13]);
                } else {
                    if (index < 2) {
                        roleMove(25, 0);
                    }
                    frameX = (short) (x + Leftdx13[nowindex13]);
                }
                frameY = (short) (y + dy13[nowindex13]);

                // The state stays 13, so from index 10 on these assignments repeat on every call.
                // The clamped nowindex13 keeps the growing index safe for the table lookups.
                index++;
                if (index >= 10) {
                    if (Message.pay11) {
                        GCanvas.gameStatus = 3;
                    } else {
                        GCanvas.gameStatus = 34;
                    }
                    GCanvas.index = 0;
                    canvas.DeadEff = -1;
                }
                break;

            case 14:
                switch (index) {
                    case 0:
                        imgframe = 0;
                        frameX = (short) x;
                        frameY = (short) y;
                        Tools.addObject(70, x + 7, y, 0, 0, 17, 29, 36, (byte) 0, y + 2);
                        Tools.addObject(70, x + 24, y, 0, 0, 17, 29, 36, (byte) 1, y + 2);
                        // Seven segments are stacked 29 pixels apart, reaching y-29 up to y-203
                        // above the base pair.
                        for (int i = 1; i < 8; i++) {
                            Tools.addObject(70, x + 19, y - i * 29, 32, 0, 5, 29, 36, (byte) 0, y + 2);
                            Tools.addObject(70, x + 24, y - i * 29, 32, 0, 5, 29, 36, (byte) 1, y + 2);
                        }

                        break;

                    case 1:
                        imgframe = 0;
                        frameX = (short) x;
                        frameY = (short) y;
                        Tools.addObject(70, x + 2, y, 0, 0, 22, 29, 36, (byte) 0, y + 2);
                        Tools.addObject(70, x + 24, y, 0, 0, 22, 29, 36, (byte) 1, y + 2);
                        for (int i = 1; i < 8; i++) {
                            Tools.addObject(70, x + 14, y - i * 29, 32, 0, 10, 29, 36, (byte) 0, y + 2);
                            Tools.addObject(70, x + 24, y - i * 29, 32, 0, 10, 29, 36, (byte) 1, y + 2);
                        }

                        break;

                    case 2:
                        imgframe = 0;
                        frameX = (short) x;
                        frameY = (short) y;
                        Tools.addObject(70, x - 8, y, 0, 0, 32, 29, 36, (byte) 0, y + 2);
                        Tools.addObject(70, x + 24, y, 0, 0, 32, 29, 36, (byte) 1, y + 2);
                        Tools.addObject((byte) 1, x + 20, y - 29, 8, 232, true, 36, 15790320, y + 2);
                        for (int i = 1; i < 8; i++) {
                            Tools.addObject(70, x + 4, y - i * 29, 32, 0, 17, 29, 36, (byte) 0, y + 2);
                            Tools.addObject(70, x + 27, y - i * 29, 32, 0, 17, 29, 36, (byte) 1, y + 2);
                        }

                        break;

                    case 3:
                        imgframe = -1;
                        frameX = (short) x;
                        frameY = (short) y;

                        // The specific images are dropped on the fourth tick, before this tick's
                        // objects are added.
                        Tools.removeImage(64);
                        Tools.removeImage(65);
                        Tools.removeImage(66);
                        Tools.removeImage(67);
                        Tools.removeImage(68);
                        Tools.removeAllImage();

                        Tools.addObject(70, x - 8, y, 0, 0, 32, 29, 36, (byte) 0, y + 2);
                        Tools.addObject(70, x + 24, y, 0, 0, 32, 29, 36, (byte) 1, y + 2);
                        Tools.addObject((byte) 1, x + 20, y - 29, 8, 232, true, 36, 15790320, y + 2);
                        for (int i = 1; i < 8; i++) {
                            Tools.addObject(70, x + 4, y - i * 29, 32, 0, 17, 29, 36, (byte) 0, y + 2);
                            Tools.addObject(70, x + 27, y - i * 29, 32, 0, 17, 29, 36, (byte) 1, y + 2);
                        }

                        break;

                    default:
                        imgframe = -1;
                        frameX = (short) x;
                        frameY = (short) y;
                        Tools.addObject(70, x - 8, y, 0, 0, 32, 29, 36, (byte) 0, y + 2);
                        Tools.addObject(70, x + 24, y, 0, 0, 32, 29, 36, (byte) 1, y + 2);
                        Tools.addObject((byte) 1, x + 20, y - 29, 8, 232, true, 36, 15790320, y + 2);
                        for (int i = 1; i < 8; i++) {
                            Tools.addObject(70, x + 4, y - i * 29, 32, 0, 17, 29, 36, (byte) 0, y + 2);
                            Tools.addObject(70, x + 27, y - i * 29, 32, 0, 17, 29, 36, (byte) 1, y + 2);
                        }

                        // The sprite falls 29 pixels a tick: at index 4 it is drawn at y-285, and
                        // at index 12 at y-53, that is 285-232.
                        Tools.DrawFrame_B(g, 69, DfqMotoFrame, DfqMotoClip,
                                x - 15, (y - (53 + (232 - (29 * (index - 4))))), 0, isLeft, y + 2);
                }

                index++;

                // After 13 ticks the role switches to driving, with w set to 86.
                if (index >= 13) {
                    canvas.effect.addEftShakeScreen(2, 2);
                    canvas.engine.RoleIsDrive = true;
                    SetRoleState((byte) 1);
                    w = 86;
                }

                break;
        }
    }

}
