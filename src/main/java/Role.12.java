/**
 * Per-tick animation driver: each Run method call advances the frame counter index once within the
 * current state, then sets imgframe and the draw offset from that state's tables.
 */
public final class Role {
	int x, y;
	short frameX, frameY; // draw position
	/**
	 * Code tests this as == 0 (facing right, "r"/"x" tables) or > 0 (facing left), so only 0 and
	 * positive values are consistent.
	 */
	int isLeft;
	short Xmove, Ymove;
	short state;
	/**
	 * -1 draws no body image; effects in state 13 are skipped on such frames.
	 */
	byte imgframe;
	/**
	 * Frame counter within the current state; every table read below relies on it staying inside
	 * that state's table length.
	 */
	short index;
	boolean AiactCom;

	byte canhit[] = new byte[5];
	// hit box x, y, width, height, facing, hit kind
	short hitarray[] = new short[6];
	byte hittype;
	byte hittypechageflag;

	GCanvas canvas;

	public void RunBladeRenZhe() {
		short dy[] = null;
		switch (state) {
		case 1:
			byte Ranktframe[] = { 14, 15 };
			byte Rankxr[] = { 0, 2 };
			byte Rankxl[] = { 0, -2 };
			dy = new short[] { 3, 3 };
			imgframe = Ranktframe[index];
			if (isLeft == 0) {
				frameX = (short) (x + Rankxr[index]);
			} else {
				frameX = (short) (x + Rankxl[index]);
			}
			frameY = (short) (y + dy[index]);
			// The idle frame advances only on even gameTime, so each of the two frames shows for
			// two ticks.
			if (GCanvas.gameTime % 2 == 0) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				index++;
				index %= 2;
			}
			break;
		case 2:
			byte RankRtframe[] = { 16, 17, 18, 19 };
			byte RankRankxr[] = { -2, -3, -2, -3 };
			byte RankRankxl[] = { -2, 0, -2, -4 };
			dy = new short[] { 4, 4, 4, 4 };
			// Move before computing frameX so the draw offset uses this tick's position.
			roleMove(Xmove, Ymove);
			imgframe = RankRtframe[index];
			if (isLeft == 0) {
				frameX = (short) (x + RankRankxr[index]);
			} else {
				frameX = (short) (x + RankRankxl[index]);
			}
			frameY = (short) (y + dy[index]);
			index++;
			index %= 4;
			for (int i = 0; i < 5; i++) {
				canhit[i] = 1;
			}
			break;
		case 3:
			byte RankFrame[] = { 20, 21, 22, 23 };
			byte RankRx[] = { -3, 2, 3, 7 };
			short RankLx[] = { 12, -41, -41, -36 };
			dy = new short[] { 3, 3, 3, 3 };
			imgframe = RankFrame[index];
			if (isLeft == 0) {
				frameX = (short) (x + RankRx[index]);
			} else {
				frameX = (short) (x + RankLx[index]);
			}
			frameY = (short) (y + dy[index]);
			index++;
			if (index >= 4) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				SetRoleState((byte) 1);
				AiactCom = true;
			}
			// Index is already incremented, so the hit box is set on the tick that drew frame 21,
			// not frame 22.
			switch (index) {
			case 2:
				hitarray[2] = 45;
				hitarray[3] = 56;
				// Box sits 28 px ahead when facing right, 4 px behind frameX when facing left;
				// hitarray[4] is 1 only when facing right.
				hitarray[0] = (short) (frameX + (isLeft > 0 ? -4 : 28));
				// Box top is height above the feet: frameY 100 gives top 44.
				hitarray[1] = (short) (frameY - hitarray[3]);
				hitarray[4] = isLeft > 0 ? (short) 0 : (short) 1;
				hitarray[5] = 1;
				hittype = 0;
				hittypechageflag = 0;
				break;
			}
			break;
		case 8:
			byte xx = -5;
			byte gy = 0;
			dy = new short[] { -30, -60, -70, -60, -20, 3, -10, 3, 1, 3 };
			if (index == 6) {
				imgframe = 28;
			} else if (index == 7) {
				imgframe = 28;
			} else {
				imgframe = 28;
			}
			if (isLeft == 0) {
				// Pushed opposite to facing, 3 px for the first 10 ticks (30 px); the remaining 6
				// ticks hold the last dy.
				if (index < 10) {
					roleMove(-3, 0);
				}
				frameX = (short) (x + xx);
			} else {
				if (index < 10) {
					roleMove(3, 0);
				}
				frameX = (short) (x + gy);
			}
			if (index < 10) {
				frameY = (short) (y + dy[index]);
			} else {
				frameY = (short) (y + dy[9]);
			}
			if (index > 9)
			{
				// From tick 10 until the state ends at 16, canhit[0] stays 0; the end of the state
				// sets it back to 1.
				canhit[0] = 0;
			}
			index++;
			if (index >= 16) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}

				SetRoleState((byte) 1);
			}
			break;
		case 9:
			byte xx0 = -15;
			byte gy0 = 11;
			byte dy0 = 4;

			byte[] zdx = { 1, -1, 1, -1 };
			imgframe = 24;
			if (isLeft == 0) {
				if (index == 0) {
					roleMove(-1, 0);
				}
				// zdx alternates +1/-1 to shake the sprite; its length of 4 matches the exit at
				// index 4.
				frameX = (short) (x + xx0 - zdx[index]);
			} else {
				if (index == 0) {
					roleMove(+1, 0);
				}
				frameX = (short) (x + gy0 + zdx[index]);
			}
			frameY = (short) (y + dy0);
			// Blood is spawned only on ticks 0 to 2, matching the three-entry offset tables.
			if (index < 3) {
				byte rdx[] = { 28, 29, 27 };
				byte ldx[] = { 6, 2, 13 };
				dy = new short[] { -56, -56, -46 };
				canvas.effect.addEftBlood(
						(byte) index,
						(short) (frameX + (isLeft > 0 ? ldx[index]
								: rdx[index])),
						(short) (frameY + dy[index]), (byte) isLeft,
						(short) (y - 1));
			}

			index++;
			if (index == 4) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				SetRoleState((byte) 1);
			}
			break;
		case 11:
			byte Xthimg[] = { 25, 26, 27, 28 };
			short Xthmlx[] = { -35, -68, -81, -86 };
			short Xthmll[] = { 30, 61, 75, 80 };
			dy = new short[] { 3, 3, 3, 3 };
			byte xindex1;
			// Clamp so ticks 4 to 7 hold the last frame without reading past the four-entry
			// tables.
			if (index < 4) {
				xindex1 = (byte) index;
			} else
				xindex1 = 3;
			imgframe = Xthimg[xindex1];
			if (isLeft == 0) {
				if (index < 4) {
					roleMove(-8, 0);
				}
				// Facing right on tick 0: -35 + 1*15 = -20 px from x; slides back 8 px for 4
				// ticks, 32 px total.
				frameX = (short) (x + Xthmlx[xindex1] + (xindex1 + 1) * 15);
			} else {
				if (index < 4) {
					roleMove(8, 0);
				}
				frameX = (short) (x + Xthmll[xindex1] - (xindex1 + 1) * 15);
			}
			frameY = (short) (y + dy[xindex1]);
			index++;
			if (index > 7) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				SetRoleState((byte) 1);
			}
			break;
		case 13:
			byte ximgf[] = { 25, 26, 27, 28 };
			short xrr[] = { -35, -68, -81, -86 };
			short xll[] = { 30, 61, 75, 80 };
			dy = new short[] { 3, 3, 3, 3 };
			byte xindex = 0;
			if (index < 4) {
				xindex = (byte) index;
			} else {
				xindex = 3;
			}
			imgframe = ximgf[xindex];
			// blink on these frames
			if (index == 6 || index == 8) {
				imgframe = -1;
			}

			if (isLeft == 0) {
				if (index < 4) {
					roleMove(-15, 0);
				}
				frameX = (short) (x + xrr[xindex] + (xindex + 1) * 15);
			} else {
				if (index < 4) {
					roleMove(15, 0);
				}
				frameX = (short) (x + xll[xindex] - (xindex + 1) * 15);
			}
			frameY = (short) (y + dy[xindex]);

			if (imgframe >= 0) {
				if (index <= 9) {
					byte rdx1[] = { 31, 4, 6, -6, 36, 21 };
					byte ldx2[] = { 9, 30, 39, 37, -5, 8 };
					dy = new short[] { -67, -48, -20, 3, -9, 0 };
					if (xindex < 3) {
						canvas.effect.addEftBlood(xindex, (short) (frameX + (isLeft > 0 ? ldx2[xindex] : rdx1[xindex])), (short) (frameY + dy[xindex]), (byte) isLeft, (short) (y + 1));
					} else if (xindex == 3) {
						// The last frame spawns three effects from table entries 3, 4 and 5; the
						// second and third use the opposite facing.
						canvas.effect.addEftBlood(xindex, (short) (frameX + (isLeft > 0 ? ldx2[xindex] : rdx1[xindex])), (short) (frameY + dy[xindex]), (byte) isLeft, (short) (y - 1));
						canvas.effect.addEftBlood(xindex, (short) (frameX + (isLeft > 0 ? ldx2[xindex + 1] : rdx1[xindex + 1])), (short) (frameY + dy[xindex + 1]), (byte) (isLeft == 0 ? 1 : 0), (short) (y - 1));
						canvas.effect.addEftBlood(xindex, (short) (frameX + (isLeft > 0 ? ldx2[xindex + 2] : rdx1[xindex + 2])), (short) (frameY + dy[xindex + 2]), (byte) (isLeft == 0 ? 1 : 0), (short) (y - 1));
					}
				}
			}
			index++;
			if (index > 10) {
				// Ends in state 0 after 11 ticks, not in idle state 1 like the other states.
				SetRoleState((byte) 0);
			}
			break;
		case 14:
			dy = new short[] { -150, 3, 3, 3, 3 };

			// only the shadow is drawn for the first five ticks
			byte rankindex = (byte) (index - 5);
			if (rankindex < 0) {
				canvas.engine.drawShadow(x, y - 6, y);
				imgframe = -1;
			} else {
				imgframe = 0;
				frameX = (short) x;
				frameY = (short) (y + dy[rankindex]);
			}
			index++;
			if (rankindex == 4) {
				SetRoleState((byte) 1);
			}
			break;
		default:
			break;
		}
	}
	
	public void RunBoltDog() {
		short dy[] = null;
		switch (state) {
		case 1:
			byte RanktFrame[] = { 0, 1 };
			byte RanktRx[] = { 0, -1 };
			byte RanktLx[] = { 0, 1 };
			dy = new short[] { 0, 0 };
			imgframe = RanktFrame[index];
			if (isLeft == 0) {
				frameX = (short) (x + RanktRx[index]);
			} else {
				frameX = (short) (x + RanktLx[index]);
			}
			frameY = (short) (y + dy[index]);
			if (GCanvas.gameTime % 2 == 0) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				index++;
				index %= 2;
			}
			break;
		case 2:
			byte LmsxhFrame[] = { 6, 7, 8, 9 };
			byte LmsxhRx[] = { -19, -17, 3, 5 };
			byte LmsxLx[] = { 10, 2, -19, -3 };
			dy = new short[] { -1, -1, -1, -1 };
			roleMove(Xmove, Ymove);
			imgframe = LmsxhFrame[index];
			if (isLeft == 0) {
				frameX = (short) (x + LmsxhRx[index]);
			} else {
				frameX = (short) (x + LmsxLx[index]);
			}
			frameY = (short) (y + dy[index]);
			index++;
			index %= 4;
			for (int i = 0; i < 5; i++) {
				canhit[i] = 1;
			}
			break;
		case 3:
			byte Xqjframe[] = { 3, 4, 5 };
			byte Xqjxr[] = { 1, -1, -3 };
			short Xqjxl[] = { -10, -6, 0 };
			dy = new short[] { 1, 1, 1 };
			imgframe = Xqjframe[index];
			if (isLeft == 0) {
				frameX = (short) (x + Xqjxr[index]);
			} else {
				frameX = (short) (x + Xqjxl[index]);
			}
			frameY = (short) (y + dy[index]);
			// Unlike Role's state 3, the box is set before the increment, so it is on the last
			// frame (imgframe 5), 53 px ahead facing right.
			if (index == 2) {
				hitarray[2] = 50;
				hitarray[3] = 48;
				hitarray[0] = (short) (frameX + (isLeft > 0 ? -26 : 53));
				hitarray[1] = (short) (frameY - hitarray[3]);
				hitarray[4] = isLeft > 0 ? (short) 0 : (short) 1;
				hitarray[5] = 3;
				hittype = 0;
				hittypechageflag = 0;

			}
			index++;
			if (index >= 3) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				SetRoleState((byte) 1);
				AiactCom = true;
			}
			break;
		case 8:
			byte xx = -5;
			byte gy = 0;
			dy = new short[] { -30, -60, -70, -60, -20, 3, -10, 3, 1, 3 };
			if (index == 6) {
				imgframe = 0;
			} else if (index == 7) {
				imgframe = 0;
			} else {
				imgframe = 0;
			}
			if (isLeft == 0) {
				if (index < 10) {
					roleMove(-5, 0);
				}
				frameX = (short) (x + xx);
			} else {
				if (index < 10) {
					roleMove(5, 0);
				}
				frameX = (short) (x + gy);
			}
			if (index < 10) {
				frameY = (short) (y + dy[index]);
			} else {
				frameY = (short) (y + dy[9]);
			}
			if (index > 9)
			{
				canhit[0] = 0;
			}
			index++;
			if (index >= 16) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}

				SetRoleState((byte) 1);
			}
			break;
		case 9:
		case 11:
			byte gxx = 0;
			byte ggy = 0;
			byte ddy = 0;
			// Five entries cover index 0 to 4, matching the exit at index 5.
			byte gzdx[] = { 1, -1, 1, -1, 1 };
			imgframe = 1;
			if (isLeft == 0) {
				if (index == 0) {
					roleMove(-3, 0);
				}
				frameX = (short) (x + gxx - gzdx[index]);
			} else {
				if (index == 0) {
					roleMove(+3, 0);
				}
				frameX = (short) (x + ggy + gzdx[index]);
			}
			frameY = (short) (y + ddy);
			if (index >= 1 && index <= 3) {
				byte rindexarray[] = { 3, 1, 5, 3, 5 };
				byte lindexarray[] = { 2, 0, 4, 2, 4 };
				byte radd[] = { 15, 40, 17, 51, 67 };
				byte ladd[] = { 33, 3, 38, -5, -10 };
				dy = new short[] { 0, 1, -3, -1, -4 };
				// Fog tables hold five entries for three ticks: ticks 1 and 2 spawn pairs (0,1)
				// and (2,3), and tick 3 spawns the single entry 4.
				byte tindex = (byte) (index - 1);
				if (tindex < 2) {
					canvas.effect.addEftFog(
							isLeft > 0 ? lindexarray[tindex * 2]
									: rindexarray[tindex * 2],
							(short) (frameX + (isLeft > 0 ? ladd[tindex * 2]
									: radd[tindex * 2])),
							(short) (frameY + dy[tindex * 2]), (byte) 0,
							(short) (y + 1));
					canvas.effect
							.addEftFog(
									isLeft > 0 ? lindexarray[tindex * 2 + 1]
											: rindexarray[tindex * 2 + 1],
									(short) (frameX + (isLeft > 0 ? ladd[tindex * 2 + 1]
											: radd[tindex * 2 + 1])),
									(short) (frameY + dy[tindex * 2 + 1]),
									(byte) 0, (short) (y + 1));
				} else {
					canvas.effect.addEftFog(
							isLeft > 0 ? lindexarray[tindex * 2]
									: rindexarray[tindex * 2],
							(short) (frameX + (isLeft > 0 ? ladd[tindex * 2]
									: radd[tindex * 2])),
							(short) (frameY + dy[tindex * 2]), (byte) 0,
							(short) (y + 1));
				}
			}
			if (index >= 1 && index <= 3) {
				byte rindexarray[] = { 1, 2, 1 };
				byte lindexarray[] = { 0, 3, 0 };
				byte radd[] = { 17, 7, 5 };
				byte ladd[] = { 6, 17, 18 };
				dy = new short[] { -10, -11, -8 };
				byte tindex = (byte) (index - 1);
				canvas.effect.addEftLight(
						isLeft > 0 ? lindexarray[tindex]
								: rindexarray[tindex],
						(short) (frameX + (isLeft > 0 ? ladd[tindex]
								: radd[tindex])),
						(short) (frameY + dy[tindex]), (short) (y + 1));
			}
			index++;
			if (index == 5) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				SetRoleState((byte) 1);
			}
			break;
		case 13:
			imgframe = 1;
			// Blinks on ticks 4 and 6; ticks 5 and 7 replay the tick-3 effects (tindex 2), so the
			// tables need no extra entries.
			if (index == 4 || index == 6) {
				imgframe = -1;
			}
			// 3 px per tick for the first 4 ticks, 12 px total, opposite to facing.
			if (index < 4) {
				if (isLeft == 0) {
					roleMove(-3, 0);
				} else {
					roleMove(3, 0);
				}
			}
			frameX = (short) x;
			frameY = (short) y;
			if ((index >= 1 && index <= 3) || index == 5 || index == 7) {
				byte rindexarray[] = { 3, 1, 5, 3, 5 };
				byte lindexarray[] = { 2, 0, 4, 2, 4 };
				byte radd[] = { 15, 40, 17, 51, 67 };
				byte ladd[] = { 33, 3, 38, -5, -10 };
				dy = new short[] { 0, 1, -3, -1, -4 };
				byte tindex;
				if (index <= 3) {
					tindex = (byte) (index - 1);
				} else {
					tindex = 2;
				}
				if (tindex < 2) {
					canvas.effect.addEftFog(
							isLeft > 0 ? lindexarray[tindex * 2]
									: rindexarray[tindex * 2],
							(short) (frameX + (isLeft > 0 ? ladd[tindex * 2]
									: radd[tindex * 2])),
							(short) (frameY + dy[tindex * 2]), (byte) 0,
							(short) (y + 1));
					canvas.effect
							.addEftFog(
									isLeft > 0 ? lindexarray[tindex * 2 + 1]
											: rindexarray[tindex * 2 + 1],
									(short) (frameX + (isLeft > 0 ? ladd[tindex * 2 + 1]
											: radd[tindex * 2 + 1])),
									(short) (frameY + dy[tindex * 2 + 1]),
									(byte) 0, (short) (y + 1));
				} else {
					canvas.effect.addEftFog(
							isLeft > 0 ? lindexarray[tindex * 2]
									: rindexarray[tindex * 2],
							(short) (frameX + (isLeft > 0 ? ladd[tindex * 2]
									: radd[tindex * 2])),
							(short) (frameY + dy[tindex * 2]), (byte) 0,
							(short) (y + 1));
				}
			}
			if ((index >= 1 && index <= 3) || index == 5 || index == 7) {
				byte rindexarray[] = { 1, 2, 1 };
				byte lindexarray[] = { 0, 3, 0 };
				byte radd[] = { 17, 7, 5 };
				byte ladd[] = { 6, 17, 18 };
				dy = new short[] { -10, -11, -8 };
				byte tindex;
				if (index <= 3) {
					tindex = (byte) (index - 1);
				} else {
					tindex = 2;
				}
				byte tframe = isLeft > 0 ? lindexarray[tindex]
						: rindexarray[tindex];
				canvas.effect.addEftLight(tframe, (short) (frameX + (isLeft > 0 ? ladd[tindex] : radd[tindex])), (short) (frameY + dy[tindex]), (short) (y + 1));
			}
			index++;
			// Ends in state 0 after 9 ticks.
			if (index >= 9) {
				SetRoleState((byte) 0);
			}
			break;
		default:
			break;
		}
	}
}
