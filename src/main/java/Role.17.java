import javax.microedition.lcdui.Graphics;

public final class Role {
	int x, y;
	byte w;//碰撞框的宽度
	short frameX, frameY;
	int isLeft;//	人物当前面向
	boolean nextIsLeft;//根据x在下一刻确保人物显示方向
	short Xmove;
	short Ymove;
	short state;// 当前状态
	short index;//行动步骤
	byte act;//怪物AI阶段
	int Aiwait;
	short[] hitarray = new short[6];
	short attackpow; //实际攻击伤害值
	GCanvas canvas;

	public void AI_BIGBLOTDOG() {
		// Aiwait counts frames during which no new AI decision is made.
		if (Aiwait > 0) {
			Aiwait--;
			return;
		}
		Xmove = 0;
		Ymove = 0;
		switch (act) {
		case 0: {//	判断玩家是否与boss在一定范围内
			int temp = Math.abs(x - canvas.engine.MainRole.x);
			if (temp < 240) {
				act = 1;
				Aiwait = 0;
			}
		}
			break;
		case 1: {//移动位置
			Aiwait = 15 + Tools.NextInt(5);
			// 如果玩家距离怪物近
			if (x > canvas.engine.MainRole.x ? (x - canvas.engine.MainRole.x < canvas.engine.MainRole.w)
					: (canvas.engine.MainRole.x - x < w)) {
				Aiwait = 15;
				Xmove = (short) (Tools.NextInt(100) < 50 ? 8 : -8);//随机8，-8
				if (Xmove > 0) {
					isLeft = 0;//右转
				} else if (Xmove <= 0) {
					isLeft = 1;//左转
				}
				// Once x reaches 176 minus w past Tools.setOffX, the random step is forced left.
				if (x >= Tools.setOffX + 176 - w) {
					isLeft = 1;
					Xmove = (short) -Math.abs(Xmove);
				}
				if (state != 2)
					SetRoleState((byte) 2);
				return;
			}
			if (x - canvas.engine.MainRole.x > canvas.engine.MainRole.w + 120) {//向左移动
				Xmove = -8;
				isLeft = 1;
				if (state != 2)
					SetRoleState((byte) 2);
			} else if (canvas.engine.MainRole.x - x > w + 120) {
				Xmove = 8;
				isLeft = 0;//向右
				if (state != 2)
					SetRoleState((byte) 2);
			}
			// Both branches reset Aiwait, so the vertical step sets the wait for this decision.
			if (y > canvas.engine.MainRole.y) {//上移或下移
				Aiwait = 10;
				Ymove = -4;
				if (state != 2)
					SetRoleState((byte) 2);
			} else {
				Aiwait = 15 + Tools.NextInt(8);
				Ymove = 4;
				if (state != 2)
					SetRoleState((byte) 2);
			}
			// 如果玩家与boss距离够近
			if ((x > canvas.engine.MainRole.x ? (x - canvas.engine.MainRole.x < canvas.engine.MainRole.w + 120)
					: (canvas.engine.MainRole.x - x < w + 120))
					&& Math.abs(y - canvas.engine.MainRole.y) < 15) {
				act = 2;//下一个ai状态跳咬玩家
				if (state != 3) {
					if (x > canvas.engine.MainRole.x) {
						isLeft = 1;//左转
					} else {
						isLeft = 0;//右转
					}
					SetRoleState((byte) 3);
					Aiwait = 15 + Tools.NextInt(8);
				}
				return;
			}
		}
			break;
		case 2: {//如果玩家与怪物距离远，怪物追击玩家
			// 如果玩家距离怪物远
			if ((x > canvas.engine.MainRole.x ? (x - canvas.engine.MainRole.x > canvas.engine.MainRole.w + 120)
					: (canvas.engine.MainRole.x - x > w + 120))) {
				// 如果玩家与怪物距离也不远 xx像素以内
				if ((x > canvas.engine.MainRole.x ? (x - canvas.engine.MainRole.x < canvas.engine.MainRole.w + 40)
						: (canvas.engine.MainRole.x - x < w + 40))
						&& (Math.abs(y - canvas.engine.MainRole.y) < 15)) {
					if (x > canvas.engine.MainRole.x ? (x - canvas.engine.MainRole.x > canvas.engine.MainRole.w + 100)
							: (canvas.engine.MainRole.x - x > w + 100)) {
						// 40% chance to pounce (state 3), otherwise close in at 6 px.
						if (Tools.NextInt(100) < 40) {
							if (x > canvas.engine.MainRole.x) {
								isLeft = 1;
							} else {
								isLeft = 0;
							}
							if (state != 3) {
								SetRoleState((byte) 3);
								Aiwait = 15 + Tools.NextInt(8);
							}
						} else {
							if (x > canvas.engine.MainRole.x) {
								Xmove = -6;
								isLeft = 1;
								if (state != 2)
									SetRoleState((byte) 2);
								Aiwait = 15 + Tools
										.NextInt(5);
							} else {
								Xmove = 6;
								isLeft = 0;
								if (state != 2) {
									SetRoleState((byte) 2);
									Aiwait = 15 + Tools
											.NextInt(5);
								}
							}
						}
					} else {
						if (x > canvas.engine.MainRole.x ? (x - canvas.engine.MainRole.x < canvas.engine.MainRole.w + 80)
								: (canvas.engine.MainRole.x - x < w + 80)) {
							// 80% chance to pounce.
							if (Tools.NextInt(100) < 80) {
								if (x > canvas.engine.MainRole.x) {
									isLeft = 1;
								} else {
									isLeft = 0;
								}
								if (state != 3) {
									SetRoleState((byte) 3);
									Aiwait = 15 + Tools
											.NextInt(8);
								}
							} else {
								if (x > canvas.engine.MainRole.x) {
									Xmove = -6;
									isLeft = 1;
									if (state != 2) {
										SetRoleState((byte) 2);
										Aiwait = 15 + Tools
												.NextInt(5);
									}
								} else {
									Xmove = 6;
									isLeft = 0;
									if (state != 2) {
										SetRoleState((byte) 2);
										Aiwait = 15 + Tools
												.NextInt(5);
									}
								}
							}
						} else {
							if (x > canvas.engine.MainRole.x) {
								isLeft = 1;
							} else {
								isLeft = 0;
							}
							if (state != 3) {
								SetRoleState((byte) 3);
								Aiwait = 15 + Tools.NextInt(8);
							}
						}
					}
				} else {
					act = 1;// 如果玩家距离boss远
					Aiwait = 15 + Tools.NextInt(5);
					if (state != 1)
						SetRoleState((byte) 1);
				}
			} else {
				act = 1;
				Aiwait = 15 + Tools.NextInt(5);
				if (state != 1)
					SetRoleState((byte) 1);
			}
		}
			break;
		default:
			break;
		}
	}

	public void AI_BOSS() {
		if (Aiwait > 0) {
			Aiwait--;
			return;
		}
		Xmove = 0;
		Ymove = 0;
		int temp;
		switch (act) {
		case 0: {
			temp = Math.abs(x - canvas.engine.MainRole.x);
			if (temp < 240) {
				act = 1;
				Aiwait = 0;
			}
		}
			break;
		case 1: {
			Aiwait = 5 + Tools.NextInt(5);
			// 如果玩家距离怪物近
			if (Math.abs(x - canvas.engine.MainRole.x) < 60) {
				Aiwait = 5;
				Xmove = (short) (Tools.NextInt(100) < 50 ? 8 : -8);
				if (Xmove > 0) {
					isLeft = 0;
				} else if (Xmove <= 0) {
					isLeft = 1;
				}
				if (state != 2)
					SetRoleState((byte) 2);
				return;
			}
			if (x - canvas.engine.MainRole.x > 200) {
				Xmove = -8;
				isLeft = 1;
				if (state != 2)
					SetRoleState((byte) 2);
			} else if (canvas.engine.MainRole.x - x > 200) {
				Xmove = 8;
				isLeft = 0;
				if (state != 2)
					SetRoleState((byte) 2);
			}
			if (y > canvas.engine.MainRole.y) {
				Aiwait = 5;
				Ymove = -4;
				if (state != 2)
					SetRoleState((byte) 2);
			} else {
				Aiwait = 5;
				Ymove = 4;
				if (state != 2)
					SetRoleState((byte) 2);
			}
			// 如果玩家与boss距离够近
			if (Math.abs(x - canvas.engine.MainRole.x) <= 220) {
				// Within 220 px each decision has a 15% chance of an attack.
				if (Tools.NextInt(100) < 15) {
					if (state != 3) {
						if (x > canvas.engine.MainRole.x) {
							isLeft = 1;
						} else {
							isLeft = 0;
						}
						SetRoleState((byte) 3);
						Aiwait = 10 + Tools.NextInt(8);
					}
					return;
				}
			}
		}
			break;
		case 2: {
			temp = Math.abs(x - canvas.engine.MainRole.x);
			if (temp < 240) {
				act = 1;
				Aiwait = 0;
			}
		}
			break;
		default:
			break;
		}
	}

	public void checkhitRole() {
		Role role = canvas.engine.MainRole;
		int spw = role.w;
		int sph = role.h;
		int spx = role.x;
		// y is the player's foot line, so the box top is y minus h.
		int spy = (role.y - sph);
		//主角处于14状态时不判断伤害
		if (canvas.engine.MainRole.state == 14) {
			return;
		}

		// hitarray holds the attack box as left, top, width, height; a width of 0 means no attack
		// is active.
		if (hitarray[2] != 0) {
			if (Tools.TopLeftHit(spx, spy, spw, sph, hitarray[0],
					hitarray[1], hitarray[2], hitarray[3])) {
				// Damage lands only outside the listed player states, with actstep 0, and within
				// 15 px of this enemy's y, so an attack in another lane misses.
				if (canvas.engine.MainRole.state != 13&&canvas.engine.MainRole.state!=10&&canvas.engine.MainRole.state!=5
				   &&canvas.engine.MainRole.state!=4&&canvas.engine.MainRole.state!=6&&canvas.engine.MainRole.state!=7
				   &&canvas.engine.MainRole.state!=11&&Math.abs(canvas.engine.MainRole.y-y)<15&&canvas.engine.MainRole.actstep==0) {//避免死亡动作没完就又继续减血
					// Riding absorbs the hit instead of hp: the shared static durability drops by
					// 10 and, clamped at 0, puts the player in state 14. The hp is recorded first
					// even though it is not changed here.
					if(canvas.engine.RoleIsDrive){
						canvas.engine.temphp=canvas.engine.MainRole.hp;
						DfqMotoNaiJiu-=10;
						if(DfqMotoNaiJiu<=0){
							DfqMotoNaiJiu=0;
							canvas.engine.MainRole.SetRoleState((byte)14);
						}
					}
					else{
					    // Hit stun starts only if the player is not already stunned and behitpower
					    // is 0, but damage below still applies either way.
					    if (canvas.engine.MainRole.state != 9&&canvas.engine.MainRole.behitpower==0) {
						    canvas.engine.MainRole.AiactCom = true;
						    if (Math.abs(x - canvas.engine.MainRole.x) > 10) {
							    // Turns the player to face the opposite way from this enemy,
							    // skipped when the two are within 10 px horizontally.
							    canvas.engine.MainRole.Fsetfacedir(isLeft == 1 ? 0 : 1);//主角转向与怪物相反的面向
						    }
						    canvas.engine.MainRole.SetRoleState((byte) 9);
				    	}
						addEftHurtRedFrame();
						canvas.engine.temphp=canvas.engine.MainRole.hp;
						canvas.engine.MainRole.hp -= attackpow;
						// Death needs hp at or below 0, no xuepingNum left and DeadEff still 0;
						// setting DeadEff to 1 keeps state 13 from being set again.
						if (canvas.engine.MainRole.hp <= 0&&canvas.engine.xuepingNum==0&&canvas.DeadEff==0) {
							canvas.engine.MainRole.SetRoleState((byte)13);// 主角死亡
							canvas.DeadEff=1;
						}
					}
				}

			}

		}

	}
	public void Fsetfacedir(int dir) {
		// Any nonzero dir means facing left.
		nextIsLeft = dir != 0;
		isLeft = dir == 0 ? 0 : 1;
	}

	public void DrawEnemy(Graphics g) {//画所有怪物
		for (short i = 0; i < canvas.engine.GameEnemy.length; i++) {
			// Enemies with state 0 are skipped; the visibility box is widened by 10 px on each
			// side.
			if (canvas.engine.GameEnemy[i].state != 0&&
					Tools.isDraw(canvas.engine.GameEnemy[i].x-10,canvas.engine.GameEnemy[i].y,
							canvas.engine.GameEnemy[i].w+20,canvas.engine.GameEnemy[i].h,36)) {
				canvas.engine.GameEnemy[i].DrawRole(g);
			}
		}
	}
	byte[][] DfqMotoClip;
	byte[][] DfqMotoFrame;
	/**
	 * Static, so every Role instance reads and lowers the same durability.
	 */
	static short DfqMotoNaiJiu = 0;
	public void DrawRoleDrive(Graphics g) {
		byte adjy[] = { 53, 57, 53 };
		byte currentIndex = 0;
		currentIndex = (byte) (GCanvas.gameTime % 3);//骑摩托车时的帧索引，索引1时角色多下沉4像素
			
		// From step 12 of state 14 nothing is drawn; before that the bike is drawn without
		// exhaust.
		if (state == 14) {
			if (index >= 12) {
				return;
			}
		}
		Tools.addObject(108, frameX, frameY - 8, 0, 0, 27, 11, 20, (byte) 0, y);
		Tools.addObject(108, frameX + 27, frameY - 8, 9, 0, 18, 11, 20, (byte) 0, y);
		Tools.addObject(108, frameX + 27 + 18, frameY - 8, 9, 0, 18, 11, 20, (byte) 0, y);
		Tools.addObject(108, frameX + 27 + 32, frameY - 8, 9, 0, 28, 11, 20, (byte) 0, y);
		Tools.DrawFrame_B(g, 69, DfqMotoFrame, DfqMotoClip, frameX,
				frameY - adjy[currentIndex], currentIndex, isLeft, y);//按帧索引调整角色纵向位置

		if (state == 14) {
			return;
		}
		// gameTime % 4 equal to 3 draws no exhaust, so the puffs flicker over four frames.
		if (isLeft == 0) {
			if (GCanvas.gameTime % 4 == 0) {
				Tools.addObject(75, x - 20, y, 0, 0, 27, 14, 36, (byte) 0, y);
				Tools.addObject(75, x + 42, y + 2, 0, 0, 27, 14, 36, (byte) 0, y);
			} else if (GCanvas.gameTime % 4 == 1) {
				Tools.addObject(75, x - 20, y, 0, 14, 22, 12, 36, (byte) 0, y);
				Tools.addObject(75, x + 42, y + 2, 0, 14, 22, 12, 36, (byte) 0, y);

			} else if (GCanvas.gameTime % 4 == 2) {
				Tools.addObject(75, x - 20, y, 22, 14, 12, 9, 36, (byte) 0, y);
				Tools.addObject(75, x + 42, y + 2, 22, 14, 12, 9, 36, (byte) 0, y);

			}
		}

		else {

			if (GCanvas.gameTime % 4 == 0) {
				Tools.addObject(75, x + 103, y, 0, 0, 27, 14, 40, (byte) 1, y);
				Tools.addObject(75, x + 48, y + 2, 0, 0, 27, 14, 40, (byte) 1, y);

			} else if (GCanvas.gameTime % 4 == 1) {
				Tools.addObject(75, x + 103, y, 0, 14, 22, 12, 40, (byte) 1, y);
				Tools.addObject(75, x + 48, y + 2, 0, 14, 22, 12, 40, (byte) 1, y);
			} else if (GCanvas.gameTime % 4 == 2) {
				Tools.addObject(75, x + 103, y, 22, 14, 12, 9, 40, (byte) 1, y);
				Tools.addObject(75, x + 48, y + 2, 22, 14, 12, 9, 40, (byte) 1, y);
			}
		}
	}
}
