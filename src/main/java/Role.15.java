public final class Role {
    short type;
    int x;
    int y;
    byte w;
    int h;
    short frameX, frameY;
    int isLeft;
    short state;
    short index;
    short behitpower;
    /**
     * Indexed by the main role's hittype; 1 means that hit type may still damage this role.
     */
    byte[] canhit = new byte[5];
    byte showLife;
    short exp;
    short hp;
    GCanvas canvas;
    public static boolean NaiJiuDown = false;
    public static int KOEnemyNum = 0;
    boolean isChangeState;

    /**
     * Durability per weapon id, shared by every Role. RoleWeaponID must stay within 0..3 to index
     * this array and RoleDaoProp.
     */
    static short[] DaoNaiJiu = new short[4];
    /**
     * Rows are indexed by Engine.RoleWeaponID. Column 0 is added to attack and column 1 to the
     * crit stat. Column 2 is not read in this class.
     */
    static short[][] RoleDaoProp = new short[][]{
            {10, 0, 0},
            {100, 160, 500},
            {100, 160, 500},
            {600, 1000, 300},
    };
    /**
     * Resolves one frame of the main role's attack against this role. The attack box is
     * MainRole.hitarray[0..3] (x, y, width, height), and a zero width means no attack this frame.
     * This role's box is anchored at (x, y - h), so y is its bottom edge. Nothing happens for type
     * 0, states 0, 11 and 13, events 49 to 51 of rank 0, or while Tools.isDraw is false.
     */
    public void checkhit() {
        byte numLength = 2;
        if (type == 0) {
            return;
        }
        if (state == 11 || state == 13 || state == 0) {
            return;
        }
        if (canvas.engine.gameRank == 0 && canvas.engine.eventIndex >= 49 && canvas.engine.eventIndex <= 51)
            return;
        if (!Tools.isDraw(frameX, frameY, w, h, 20)) {
            return;
        }
        if (this.canvas.engine.MainRole.hitarray[2] * this.canvas.engine.MainRole.hitarray[3] < 0) {
        }

        // Type 9 ignores attack power. Each hit in state 1 removes exactly 1 hp, and reaching 0
        // switches it to state 13.
        if (type == 9) {
            int hitW = w, hitH = h, hitX = x, hitY = y - hitH;
            if (this.canvas.engine.MainRole.hitarray[2] != 0 && Tools.TopLeftHit(hitX, hitY, hitW, hitH, this.canvas.engine.MainRole.hitarray[0], this.canvas.engine.MainRole.hitarray[1], this.canvas.engine.MainRole.hitarray[2], this.canvas.engine.MainRole.hitarray[3]) == true && pandingY()) {
                if (state == 1&&hp>0) {
                    hp--;
                    SetRoleState((byte) 9);
                    this.canvas.effect.addEFFECT_HIT((short) (x + w / 2), (short) (y - h / 2), (short) isLeft, (short) (y+1));
                    if(hp<=0)SetRoleState((byte) 13);
                }
            }
        } else {
            // A type 1 role in rank 0 cannot be hit before event 40.
            if (canvas.engine.gameRank == 0 && type == 1 && canvas.engine.eventIndex < 40) return;
            int hitW = w, hitH = h, hitX = x, hitY = y - hitH;
            if (this.canvas.engine.MainRole.hitarray[2] != 0 && Tools.TopLeftHit(hitX, hitY, hitW, hitH, this.canvas.engine.MainRole.hitarray[0], this.canvas.engine.MainRole.hitarray[1], this.canvas.engine.MainRole.hitarray[2], this.canvas.engine.MainRole.hitarray[3]) == true && pandingY()) {
                // Type 7 in state 2 and any role in state 14 take no hits, even when the boxes
                // overlap.
                if (canhit[this.canvas.engine.MainRole.hittype] == 1 && (type!=7||state!=2) && state != 14) {
                    // lianhit is set as soon as a permitted hit lands, before any damage is worked
                    // out.
                    this.canvas.engine.MainRole.lianhit = 1;
                    if (canvas.engine.MainRole.type == 0 && canvas.engine.MainRole.state != 4 && canvas.engine.MainRole.state != 7 && !NaiJiuDown) {
                        if (Engine.RoleWeaponID > 0) {
                            // Only weapon ids above 0 lose durability, and at most once while
                            // NaiJiuDown stays true. This class sets that flag but never clears
                            // it. The value is clamped so it never goes below 0.
                            DaoNaiJiu[Engine.RoleWeaponID]--;
                            NaiJiuDown = true;
                            DaoNaiJiu[Engine.RoleWeaponID] = (short) Math.max(DaoNaiJiu[Engine.RoleWeaponID], 0);
                            // setST(7) fires when durability reaches 0, 20 or 50, outside rank 0
                            // and only with pay11. isChangeState is per instance, so each role
                            // triggers it at most once.
                            if (DaoNaiJiu[Engine.RoleWeaponID] == 0 && canvas.engine.gameRank!=0 && !isChangeState&&Message.pay11) {
                                GCanvas.setST((byte) 7);
                                isChangeState=true;
                            }
                            if (DaoNaiJiu[Engine.RoleWeaponID] == 20 && canvas.engine.gameRank!=0 && !isChangeState&&Message.pay11) {
                                GCanvas.setST((byte) 7);
                                isChangeState=true;
                            }else
                            if (DaoNaiJiu[Engine.RoleWeaponID] == 50  && canvas.engine.gameRank!=0 && !isChangeState&&Message.pay11) {
                                GCanvas.setST((byte) 7);
                                isChangeState=true;
                            }
                        }
                    }

                    if (canvas.engine.MainRole.hittype == 1) {
                        canhit[canvas.engine.MainRole.hittype] = canhit[canvas.engine.MainRole.hittype];
                    }
                    // Random offsets that scatter the damage numbers so repeated hits do not stack
                    // exactly.
                    int hitXnum = Tools.NextInt(4) - 2;
                    int hitYnum = Tools.NextInt(1) - 1;
                    // The crit threshold is (baoji + column 1 of the weapon row) / 20 with integer
                    // division, checked against Tools.NextInt(100). Example: baoji 40 with weapon
                    // 1 gives 200 / 20 = 10, so a roll below 10 is a crit.
                    boolean isCirt = Tools.NextInt(100) < (this.canvas.engine.MainRole.baoji + RoleDaoProp[Engine.RoleWeaponID][1]) / 20;
                    short roleAtt = this.canvas.engine.MainRole.attackpow;
                    if (Message.pay5) {
                        roleAtt *= 3;
                    }
                    // Combo multiplier, applied after the pay5 tripling. Up to 10 combos leave
                    // roleAtt unchanged. Example: roleAtt 300 at combo 25 becomes 300 * 110 / 100
                    // = 330, cast back to short.
                    if (this.canvas.engine.comboNumber > 10 && this.canvas.engine.comboNumber <= 20) {
                        roleAtt = (short) (roleAtt * 105 / 100);
                    } else if (this.canvas.engine.comboNumber > 20 && this.canvas.engine.comboNumber <= 30) {
                        roleAtt = (short) (roleAtt * 110 / 100);
                    } else if (this.canvas.engine.comboNumber > 30 && this.canvas.engine.comboNumber <= 40) {
                        roleAtt = (short) (roleAtt * 115 / 100);
                    } else if (this.canvas.engine.comboNumber > 40 && this.canvas.engine.comboNumber <= 50) {
                        roleAtt = (short) (roleAtt * 120 / 100);
                    } else if (this.canvas.engine.comboNumber > 50 && this.canvas.engine.comboNumber <= 60) {
                        roleAtt = (short) (roleAtt * 135 / 100);
                    } else if (this.canvas.engine.comboNumber > 60 && this.canvas.engine.comboNumber <= 70) {
                        roleAtt = (short) (roleAtt * 140 / 100);
                    } else if (this.canvas.engine.comboNumber > 70 && this.canvas.engine.comboNumber <= 80) {
                        roleAtt = (short) (roleAtt * 150 / 100);
                    } else if (this.canvas.engine.comboNumber > 80 && this.canvas.engine.comboNumber <= 90) {
                        roleAtt = (short) (roleAtt * 160 / 100);
                    } else if (this.canvas.engine.comboNumber > 90 && this.canvas.engine.comboNumber <= 100) {
                        roleAtt = (short) (roleAtt * 180 / 100);
                    } else if (this.canvas.engine.comboNumber > 100) {
                        roleAtt = (short) (roleAtt * 200 / 100);
                    }

                    // Integer damage. Example: roleAtt 200 with weapon 0 gives (200 + 10) / 10 =
                    // 21, and a crit gives 21 * 15 / 10 = 31. Dividing by 10 before scaling by
                    // 15/10 drops the remainder first.
                    short attack = isCirt ? (short) ((roleAtt + RoleDaoProp[Engine.RoleWeaponID][0]) / 10 * 15 / 10) : (short) ((roleAtt + RoleDaoProp[Engine.RoleWeaponID][0]) / 10);
                    // 武器耐久耗尽时不造成伤害
                    if (DaoNaiJiu[Engine.RoleWeaponID] <= 0 && Engine.RoleWeaponID != 0) {
                        attack = 0;
                    }
                    // In rank 0 before event 30, damage is replaced by 8 plus Tools.NextInt(5),
                    // whatever the attack, crit or durability.
                    if (canvas.engine.gameRank == 0 && canvas.engine.eventIndex < 30) {
                        attack = (short) (8 + Tools.NextInt(5));
                    }
                    if (isCirt) {
                        this.canvas.effect.addEftShakeScreen(2, 2);
                    }
                    this.showLife = 5;
                    if (canhit[this.canvas.engine.MainRole.hittype] == 1) {
                        canvas.engine.addCombo();
                        if (this.canvas.engine.MainRole.hittype == 0) {
                            putonggongjiSecess();
                        }
                        if (this.canvas.engine.MainRole.hittype == 1) {
                            attacktype2Secess();
                        }
                        if (this.canvas.engine.MainRole.hittype == 0) {
                            // While hitarray[5] is below 5, normal hits build behitpower. The hit
                            // after it passes 5 switches the main role to hittype 1 with
                            // hitarray[5] = 2. That change already applies to the effect,
                            // damage-number and canhit steps below in this same call.
                            if (canvas.engine.MainRole.hitarray[5] < 5) {
                                behitpower++;
                                if (behitpower > 5) {
                                    this.canvas.engine.MainRole.hittype = 1;
                                    this.canvas.engine.MainRole.hitarray[5] =  2;
                                    behitpower = 0;
                                }
                            } else {
                                behitpower = 0;
                            }
                        }
                        if (this.canvas.engine.MainRole.hittype == 0) {
                            if (index == 7||index == 8) {
                                this.canvas.effect.addEFFECT_HIT((short) (x + w / 2), (short) (y - h / 2), (short) isLeft, (short) (y + 1));
                            } else if (index == 10) {
                                this.canvas.effect.addEFFECT_HIT((short) (x + w / 2), (short) (y - h / 2), (short) isLeft, (short) (y + 1));

                            }else if (index == 11) {

                                this.canvas.effect.addEFFECT_HIT((short) (x + w / 2), (short) (y - h / 2), (short) isLeft, (short) (y + 1));

                            }else {
                                this.canvas.effect.addEFFECT_HIT2((short) (x + w / 2), (short) (y - h / 2), (short) isLeft, (short) (y + 1));

                            }
                        }
                        if (this.canvas.engine.MainRole.hittype == 2) {
                            this.canvas.effect.addEFFECT_HIT((short) (x + w / 2), (short) (y - h / 2), (short) isLeft, (short) (y + 1));
                            if (this.canvas.engine.MainRole.index % 4 == 2) {
                                this.canvas.effect.addEftShakeScreen(3, 2);
                            }
                        }

                        if (this.canvas.engine.MainRole.hittype == 1 || this.canvas.engine.MainRole.hittype == 3) {
                            this.canvas.effect.addEFFECT_HIT((short) (x + w / 2), (short) (y - h / 2), (short) isLeft, (short) (y + 1));
                        }
                        if (this.canvas.engine.MainRole.hittype == 2) {
                            if (isCirt == false) {
                                this.canvas.effect.addNormalnumber((short) (x + 20 + hitXnum * 10 * numLength / 2), (short) (y - 25 + hitYnum * 10), attack, (short) 999);
                            } else {
                                this.canvas.effect.addCritnumber((short) (x + 20 + (Tools.NextInt(2) - 1) * 17 * numLength / 2 + (this.canvas.engine.MainRole.isLeft > 0 ? -20 : 20)), (short) (y - 25 + hitYnum * 10), attack, (short) 1000);
                            }
                            hp -= attack;
                        } else if (this.canvas.engine.MainRole.hittype == 3 || this.canvas.engine.MainRole.hittype == 4) {
                            this.canvas.effect.addEftShineScreen2((short) 9999);
                            this.canvas.effect.addNormalnumber((short) (x + 20 + (Tools.NextInt(2) - 1) * 17 * numLength / 2 + (this.canvas.engine.MainRole.isLeft > 0 ? -20 : 20)), (short) (y - 30 + (Tools.NextInt(2) - 1) * 10), attack, (short) 1000);
                            hp -= attack;
                        } else {
                            if (isCirt == false) {
                                canvas.effect.addNormalnumber((short) (x + 20 + hitXnum * 10 * numLength / 2), (short) (y - 30 + hitYnum * 10), attack, (short) 999);
                            } else {
                                if (this.canvas.engine.MainRole.hittype != 2) {
                                    canvas.effect.addEftShineScreen2((short) 9999);
                                }
                                this.canvas.effect.addCritnumber((short) (x + 20 + hitXnum * 17 * numLength / 2 + (this.canvas.engine.MainRole.isLeft > 0 ? -20 : 20)), (short) (y - 30 + hitYnum * 10), attack, (short) 1000);
                            }
                            hp -= attack;
                        }

                        // Death is checked only after damage is subtracted. In rank 0 before event
                        // 27, hp is set back to 20 and the call returns early, which skips the
                        // facing and canhit updates below. Otherwise exp is awarded (doubled with
                        // pay6) before the state change and drops.
                        if (hp < 0) {
                            if(canvas.engine.gameRank == 0 && canvas.engine.eventIndex<27)
                            {
                                hp=20;
                            return;
                            }
                            AddExp((short) ((Message.pay6 ? 2 : 1) * this.exp));
                            SetRoleState((byte) 13);
                            RunDropItem();
                            KOEnemyNum++;
                            return;
                        }
                        if (hp > 0) {
                            if (this.canvas.engine.MainRole.state == 3
                                    && ((type == 5 || type == 6) && Tools.NextInt(1000) < 80 || (type == 2 && Tools.NextInt(1000) < 150))) {
                                if (Tools.NextInt(100) < 10) {
                                    // 转向主角
                                    if (this.canvas.engine.MainRole.x > x) {
                                        isLeft = 0;
                                    } else {
                                        isLeft = 1;
                                    }
                                    SetRoleState((byte) 3);
                                } else if (state != 6 && state != 5) {
                                    if (this.canvas.engine.MainRole.hitarray[5] >= 5) {
                                        SetRoleState((byte) 8);
                                    } else if (this.canvas.engine.MainRole.hitarray[5] == 1) {
                                        SetRoleState((byte) 9);
                                    } else if (this.canvas.engine.MainRole.hitarray[5] == 2) {
                                        SetRoleState((byte) 8);
                                        index = 6;
                                    }
                                }
                            } else if (state != 6 && state != 5) {
                                if (this.canvas.engine.MainRole.hitarray[5] >= 5) {
                                    SetRoleState((byte) 8);
                                } else if (this.canvas.engine.MainRole.hitarray[5] == 1) {
                                    SetRoleState((byte) 9);
                                } else if (this.canvas.engine.MainRole.hitarray[5] == 2) {
                                    SetRoleState((byte) 8);
                                    index = 6;
                                }
                            }
                        }

                        // States 5 and 6 keep their own facing. Any other state turns to the
                        // attack's direction, hitarray[4].
                        if (state == 6 || state == 5) {
                        } else {
                            isLeft = this.canvas.engine.MainRole.hitarray[4];
                        }
                        // When the main role changes hit type, the current type is blocked from
                        // hitting this role again (types below 4 only), and every lower type is
                        // enabled again. hittype must stay within 0..4 because it indexes canhit.
                        if (this.canvas.engine.MainRole.hittypechageflag == 1) {
                            if (this.canvas.engine.MainRole.hittype < 4) {
                                canhit[this.canvas.engine.MainRole.hittype] = 0;
                            }
                            for (int i = 0; i < this.canvas.engine.MainRole.hittype; i++) {
                                canhit[i] = 1;
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Attack boxes taller than 120 skip the depth check. Otherwise the main role's y must be
     * within 25 of this role, or within 40 while it is in state 4.
     */
    public boolean pandingY() {
        if (this.canvas.engine.MainRole.hitarray[3] > 120) {
            return true;
        }
        boolean v = Math.abs(this.canvas.engine.MainRole.y - y) < (this.canvas.engine.MainRole.state == 4 ? 40 : 25);
        return v;
    }

    /**
     * Each normal hit adds 10 rage with pay4, otherwise 2. If rage goes over maxrage, both rage
     * and temprage are set to maxrage.
     */
    public void putonggongjiSecess() {
        if (Message.pay4) {
            this.canvas.engine.MainRole.rage += 10;
            this.canvas.engine.temprage += 10;
        } else {
            this.canvas.engine.MainRole.rage += 2;
            this.canvas.engine.temprage += 2;
        }
        if (this.canvas.engine.MainRole.rage > this.canvas.engine.MainRole.maxrage) {
            this.canvas.engine.MainRole.rage = this.canvas.engine.MainRole.maxrage;
            this.canvas.engine.temprage = this.canvas.engine.MainRole.maxrage;
        }
    }

    // 生成掉落物
    public void RunDropItem() {
        // These types drop eight effects at spread-out positions, and all other types drop a
        // single one.
        if (type == 1 || type == 2 || type == 8 || type == 3 || type == 7) {
            canvas.effect.addEffectV((short) 27, (short) x, (short) (y - 20), (short) 0, (short) 1, (short) y);
            canvas.effect.addEffectV((short) 28, (short) x, (short) (y - 20), (short) 0, (short) 2, (short) y);
            canvas.effect.addEffectV((short) 26, (short) x, (short) (y - 20), (short) 0, (short) 3, (short) y);
            canvas.effect.addEffectV((short) 26, (short) x, (short) (y - 20), (short) 0, (short) 4, (short) y);
            canvas.effect.addEffectV((short) 26, (short) x, (short) (y - 20), (short) 0, (short) 5, (short) y);
            canvas.effect.addEffectV((short) 26, (short) x, (short) (y - 20), (short) 0, (short) 6, (short) y);
            canvas.effect.addEffectV((short) 26, (short) x, (short) (y - 20), (short) 0, (short) 7, (short) y);
            canvas.effect.addEffectV((short) 26, (short) x, (short) (y - 20), (short) 0, (short) 8, (short) y);
        } else {
            canvas.effect.addEffectV((short) 26, (short) x, (short) (y - 20), (short) 0, (short) 2, (short) y);
        }
    }

    // 增加经验加等级
    public void AddExp(short addNumber) {
        // Level 99 is the cap. Any exp gained at that level is discarded.
        if (this.canvas.engine.MainRole.level == 99) {
            return;
        }
        // The requirement is taken from the level before the increment. The recursive call at the
        // end recomputes it for the new level, so one large gain can raise several levels with the
        // remainder carried over.
        short level = this.canvas.engine.MainRole.level,
                lvlNeedExp = getlvlupExp(level);
        this.canvas.engine.MainRole.exp += addNumber;
        if (this.canvas.engine.MainRole.exp >= lvlNeedExp) {
            this.canvas.engine.MainRole.exp -= lvlNeedExp;
            this.canvas.engine.MainRole.level++;
            // level / 2 * 2 rounds down to an even number. Reaching level 7 adds 6 max hp, and
            // reaching level 8 adds 8.
            this.canvas.engine.MainRole.maxhp += this.canvas.engine.MainRole.level / 2
                    * 2;
            this.canvas.engine.MainRole.hp = this.canvas.engine.MainRole.maxhp;
            // Even levels add 30 attack and odd levels add 20.
            this.canvas.engine.MainRole.attackpow += (this.canvas.engine.MainRole.level % 2 == 0 ? 30
                    : 20);
            this.canvas.engine.initXueLanPing();
            this.canvas.engine.MainRole.baoji++;
            if (GCanvas.gameStatus == 26) {
                if (this.canvas.engine.MainRole.level % 10 == 0 && !Message.pay6 && this.canvas.engine.MainRole.level!=10) {
                    GCanvas.lastStatus = 26;
                    GCanvas.lastStatus = 4;
                }
                this.canvas.effect.addEftlvlup((short) (this.canvas.engine.MainRole.x - 5),
                        (short) (this.canvas.engine.MainRole.y - 18), (short) (this.canvas.engine.MainRole.y + 3));
            }

        }
        if (this.canvas.engine.MainRole.exp >= lvlNeedExp) {
            AddExp((short) 0);
        }
    }

    /**
     * 技能攻击增加怒气
     */
    public void attacktype2Secess() {
        if (Message.pay4) {
            this.canvas.engine.MainRole.rage += 10;
            this.canvas.engine.temprage += 10;
        } else {
            this.canvas.engine.MainRole.rage += 2;
            this.canvas.engine.temprage += 2;
        }
        if (this.canvas.engine.MainRole.rage > this.canvas.engine.MainRole.maxrage) {
            this.canvas.engine.MainRole.rage = this.canvas.engine.MainRole.maxrage;
            this.canvas.engine.temprage = this.canvas.engine.MainRole.maxrage;
        }
    }

    /**
     * Only states 1 and 2 reach the per-type AI, and only while no event is running. Types without
     * a case do nothing.
     */
    public void EnemyAI() {
        if (state == 9 || state == 8 || state == 11 || state == 13) {
            return;
        }

        if (state == 1 || state == 2) {
            // 事件进行中,敌人不行动
            if (this.canvas.engine.EventCtrl) {
                return;
            }
        } else {
            return;
        }

        if (state == 5 || state == 6) {
            // 人物已经被控制住,不适合做其他操作
            return;
        }

        switch (type) {
            case 1:
                this.AI_BOAR();
                break;
            case 2:
                this.AI_CATTLE();
                break;
            case 3:
                this.AI_DW();
                break;
            case 4:
                this.AI_Normal_Yuancheng();
                break;
            case 5:
            case 6:
                this.AI_Normal();
                break;
            case 7:
                AI_BIGBLOTDOG();
                break;
            case 8:
                AI_BOSS();
                break;
        }

    }

}
