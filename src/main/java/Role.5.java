import javax.microedition.lcdui.Graphics;

/**
 * Holds the blade sprite tables for a role; each outer array has four slots, and this method reads
 * only slot 1 of each.
 */
public final class Role {

	byte[][][] DfqDaDaoClip = new byte[4][][];
	byte[][][] DfqDaDaoFrame = new byte[4][][];
	GCanvas canvas;

	/**
	 * Draws up to four blade pieces for one body frame. imgFrame selects a pose 0..25; any other
	 * value draws nothing. Only isLeft == 1 switches to the other facing; any other value keeps
	 * the default offsets.
	 */
	public void drawRoleDao_B(Graphics g, short x, short y, int imgFrame,
			int isLeft, short drawLev) {
		// 武器数据抽取
		int i = 0;
		// Each row is {blade frame, x offset, y offset, last DrawFrame_A argument}. A frame of -1
		// marks the row as not drawn. The array is built fresh on every call, so rows a pose
		// leaves alone stay at -1 rather than keeping values from an earlier call.
		byte[][] daoData = { { -1, 0, 0, 0 }, { -1, 0, 0, 0 }, { -1, 0, 0, 0 },
				{ -1, 0, 0, 0 } };
		// A pose sets only the rows it uses. Poses 2, 8, 17, 18, 19 and 21 leave row 0 unset, pose
		// 6 sets only row 2, and 23 and 24 leave row 3 unset.
		switch (imgFrame) {
		case 0: // 右
			daoData[0][0] = 8;
			daoData[0][1] = 0;
			daoData[0][2] = -20;
			daoData[0][3] = 1;
			daoData[1][0] = 9;
			daoData[1][1] = 1;
			daoData[1][2] = -24;
			daoData[1][3] = 0;
			daoData[2][0] = 16;
			daoData[2][1] = 40;
			daoData[2][2] = -26;
			daoData[2][3] = 1;
			daoData[3][0] = 15;
			daoData[3][1] = -9;
			daoData[3][2] = -17;
			daoData[3][3] = 1;
			// Every isLeft branch rewrites only the x offset and the last column. The blade frame
			// and y offset are shared by both facings. For example, pose 0 facing left at x=100,
			// y=200 draws row 0 with frame 8 at (141, 180) and last argument 0.
			if (isLeft == 1) {
				daoData[0][1] = 41;
				daoData[0][3] = 0;
				daoData[1][1] = 13;
				daoData[1][3] = 1;
				daoData[2][1] = 0;
				daoData[2][3] = 0;
				daoData[3][1] = 11;
				daoData[3][3] = 0;
			}

			break;
		case 1: // 斜下
			daoData[0][0] = 8;
			daoData[0][1] = 0;
			daoData[0][2] = -18;
			daoData[0][3] = 1;
			daoData[1][0] = 9;
			daoData[1][1] = 1;
			daoData[1][2] = -22;
			daoData[1][3] = 0;
			daoData[2][0] = 16;
			daoData[2][1] = 42;
			daoData[2][2] = -24;
			daoData[2][3] = 1;
			daoData[3][0] = 15;
			daoData[3][1] = -7;
			daoData[3][2] = -15;
			daoData[3][3] = 1;
			if (isLeft == 1) {
				daoData[0][1] = 42;
				daoData[0][3] = 0;
				daoData[1][1] = 14;
				daoData[1][3] = 1;
				daoData[2][1] = -1;
				daoData[2][3] = 0;
				daoData[3][1] = 10;
				daoData[3][3] = 0;
			}
			break;
		case 2: // 下
			daoData[1][0] = 13;
			daoData[1][1] = -14;
			daoData[1][2] = -15;
			daoData[1][3] = 1;
			daoData[2][0] = 14;
			daoData[2][1] = 15;
			daoData[2][2] = -40;
			daoData[2][3] = 1;
			daoData[3][0] = 13;
			daoData[3][1] = -38;
			daoData[3][2] = -22;
			daoData[3][3] = 1;
			if (isLeft == 1) {
				daoData[1][1] = 20;
				daoData[1][3] = 0;
				daoData[2][1] = 31;
				daoData[2][3] = 0;
				daoData[3][1] = 43;
				daoData[3][3] = 0;
			}
			break;
		// Poses 3, 4, 11, 12, 14 and 15 leave every row at -1, so no blade is drawn for them.
		case 3: // 斜上
			break;
		case 4: // 上
			break;
		case 5: // 左
			daoData[0][0] = 6;
			daoData[0][1] = 5;
			daoData[0][2] = -52;
			daoData[0][3] = 0;
			daoData[1][0] = 7;
			daoData[1][1] = 8;
			daoData[1][2] = -61;
			daoData[1][3] = 0;
			daoData[2][0] = 6;
			daoData[2][1] = -3;
			daoData[2][2] = -52;
			daoData[2][3] = 0;
			daoData[3][0] = 7;
			daoData[3][1] = 0;
			daoData[3][2] = -61;
			daoData[3][3] = 0;
			if (isLeft == 1) {
				daoData[0][1] = 38;
				daoData[0][3] = 1;
				daoData[1][1] = 16;
				daoData[1][3] = 1;
				daoData[2][1] = 46;
				daoData[2][3] = 1;
				daoData[3][1] = 24;
				daoData[3][3] = 1;
			}
			break;
		case 6:
			daoData[2][0] = 0;
			daoData[2][1] = 23;
			daoData[2][2] = -32;
			daoData[2][3] = 0;
			if (isLeft == 1) {
				daoData[2][1] = -10;
				daoData[2][3] = 1;
			}
			break;
		case 7: // 经过
			daoData[0][0] = 4;
			daoData[0][1] = 44;
			daoData[0][2] = -31;
			daoData[0][3] = 0;
			daoData[1][0] = 5;
			daoData[1][1] = 35;
			daoData[1][2] = 17;
			daoData[1][3] = 0;
			daoData[2][0] = 4;
			daoData[2][1] = 38;
			daoData[2][2] = -31;
			daoData[2][3] = 0;
			daoData[3][0] = 5;
			daoData[3][1] = 29;
			daoData[3][2] = 18;
			daoData[3][3] = 0;
			if (isLeft == 1) {
				daoData[0][1] = 0;
				daoData[0][3] = 1;
				daoData[1][1] = -7;
				daoData[1][3] = 1;
				daoData[2][1] = 6;
				daoData[2][3] = 1;
				daoData[3][1] = -1;
				daoData[3][3] = 1;
			}
			break;
		case 8: // 出刀11
			daoData[1][0] = 9;
			daoData[1][1] = 10;
			daoData[1][2] = -44;
			daoData[1][3] = 1;
			daoData[2][0] = 6;
			daoData[2][1] = 19;
			daoData[2][2] = -34;
			daoData[2][3] = 1;
			daoData[3][0] = 7;
			daoData[3][1] = 0;
			daoData[3][2] = -42;
			daoData[3][3] = 1;
			if (isLeft == 1) {
				daoData[1][1] = 38;
				daoData[1][3] = 0;
				daoData[2][1] = 55;
				daoData[2][3] = 0;
				daoData[3][1] = 58;
				daoData[3][3] = 0;
			}
			break;
		case 9: // 出刀12
			daoData[0][0] = 8;
			daoData[0][1] = 3;
			daoData[0][2] = -33;
			daoData[0][3] = 0;
			daoData[1][0] = 9;
			daoData[1][1] = 5;
			daoData[1][2] = -37;
			daoData[1][3] = 0;
			daoData[2][0] = 8;
			daoData[2][1] = 40;
			daoData[2][2] = -37;
			daoData[2][3] = 1;
			daoData[3][0] = 9;
			daoData[3][1] = 12;
			daoData[3][2] = -41;
			daoData[3][3] = 1;
			if (isLeft == 1) {
				daoData[0][1] = 38;
				daoData[0][3] = 1;
				daoData[1][1] = 10;
				daoData[1][3] = 1;
				daoData[2][1] = 0;
				daoData[2][3] = 0;
				daoData[3][1] = 2;
				daoData[3][3] = 0;
			}
			break;
		case 10: // 伤害
			daoData[0][0] = 8;
			daoData[0][1] = 1;
			daoData[0][2] = -35;
			daoData[0][3] = 0;
			daoData[1][0] = 9;
			daoData[1][1] = 4;
			daoData[1][2] = -39;
			daoData[1][3] = 0;
			daoData[2][0] = 8;
			daoData[2][1] = 37;
			daoData[2][2] = -37;
			daoData[2][3] = 1;
			daoData[3][0] = 9;
			daoData[3][1] = 8;
			daoData[3][2] = -41;
			daoData[3][3] = 1;
			if (isLeft == 1) {
				daoData[0][1] = 69;
				daoData[0][3] = 1;
				daoData[1][1] = 40;
				daoData[1][3] = 1;
				daoData[2][1] = 32;
				daoData[2][3] = 0;
				daoData[3][1] = 33;
				daoData[3][3] = 0;
			}
			break;
		case 11:
			break;
		case 12:
			break;
		case 13: // 施法开始
			daoData[0][0] = 6;
			daoData[0][1] = 37;
			daoData[0][2] = -23;
			daoData[0][3] = 1;
			daoData[1][0] = 7;
			daoData[1][1] = 19;
			daoData[1][2] = -32;
			daoData[1][3] = 1;
			daoData[2][0] = 6;
			daoData[2][1] = 10;
			daoData[2][2] = -21;
			daoData[2][3] = 0;
			daoData[3][0] = 7;
			daoData[3][1] = 12;
			daoData[3][2] = -30;
			daoData[3][3] = 0;
			if (isLeft == 1) {
				daoData[0][1] = 3;
				daoData[0][3] = 0;
				daoData[1][1] = 6;
				daoData[1][3] = 0;
				daoData[2][1] = 32;
				daoData[2][3] = 1;
				daoData[3][1] = 14;
				daoData[3][3] = 1;
			}
			break;
		case 14:
			break;
		case 15:
			break;
		case 16: // 蓄力1
			daoData[0][0] = 6;
			daoData[0][1] = 32;
			daoData[0][2] = -26;
			daoData[0][3] = 0;
			daoData[1][0] = 7;
			daoData[1][1] = 30;
			daoData[1][2] = -31;
			daoData[1][3] = 0;
			daoData[2][0] = 16;
			daoData[2][1] = 3;
			daoData[2][2] = -24;
			daoData[2][3] = 0;
			daoData[3][0] = 15;
			daoData[3][1] = 15;
			daoData[3][2] = -16;
			daoData[3][3] = 0;
			if (isLeft == 1) {
				daoData[0][1] = 2;
				daoData[0][3] = 1;
				daoData[1][1] = -15;
				daoData[1][3] = 1;
				daoData[2][1] = 32;
				daoData[2][3] = 1;
				daoData[3][1] = -19;
				daoData[3][3] = 1;
			}

			break;
		case 17: // 蓄力2
			daoData[1][0] = 7;
			daoData[1][1] = 22;
			daoData[1][2] = -30;
			daoData[1][3] = 0;
			daoData[2][0] = 16;
			daoData[2][1] = 0;
			daoData[2][2] = -27;
			daoData[2][3] = 0;
			daoData[3][0] = 15;
			daoData[3][1] = 12;
			daoData[3][2] = -18;
			daoData[3][3] = 0;
			if (isLeft == 1) {
				daoData[1][1] = -14;
				daoData[1][3] = 1;
				daoData[2][1] = 23;
				daoData[2][3] = 1;
				daoData[3][1] = -26;
				daoData[3][3] = 1;
			}

			break;
		case 18: // 蓄力3
			daoData[1][0] = 7;
			daoData[1][1] = 21;
			daoData[1][2] = -29;
			daoData[1][3] = 0;
			daoData[2][0] = 16;
			daoData[2][1] = 11;
			daoData[2][2] = -25;
			daoData[2][3] = 0;
			daoData[3][0] = 15;
			daoData[3][1] = 22;
			daoData[3][2] = -16;
			daoData[3][3] = 0;
			if (isLeft == 1) {
				daoData[1][1] = -9;
				daoData[1][3] = 1;
				daoData[2][1] = 16;
				daoData[2][3] = 1;
				daoData[3][1] = -32;
				daoData[3][3] = 1;
			}
			break;
		case 19: // 蓄力2
			daoData[1][0] = 7;
			daoData[1][1] = 23;
			daoData[1][2] = -29;
			daoData[1][3] = 0;
			daoData[2][0] = 16;
			daoData[2][1] = 0;
			daoData[2][2] = -26;
			daoData[2][3] = 0;
			daoData[3][0] = 15;
			daoData[3][1] = 12;
			daoData[3][2] = -16;
			daoData[3][3] = 0;
			if (isLeft == 1) {
				daoData[1][1] = -15;
				daoData[1][3] = 1;
				daoData[2][1] = 23;
				daoData[2][3] = 1;
				daoData[3][1] = -26;
				daoData[3][3] = 1;
			}
			break;
		case 20: // 收招
			daoData[0][0] = 6;
			daoData[0][1] = -1;
			daoData[0][2] = -21;
			daoData[0][3] = 0;
			daoData[1][0] = 7;
			daoData[1][1] = 4;
			daoData[1][2] = -28;
			daoData[1][3] = 0;
			daoData[2][0] = 14;
			daoData[2][1] = 38;
			daoData[2][2] = -43;
			daoData[2][3] = 1;
			daoData[3][0] = 13;
			daoData[3][1] = -12;
			daoData[3][2] = -22;
			daoData[3][3] = 1;
			if (isLeft == 1) {
				daoData[0][1] = 42;
				daoData[0][3] = 1;
				daoData[1][1] = 20;
				daoData[1][3] = 1;
				daoData[2][1] = 4;
				daoData[2][3] = 0;
				daoData[3][1] = 11;
				daoData[3][3] = 0;
			}

			break;
		case 21: // 释放法术1
			daoData[1][0] = 3;
			daoData[1][1] = 9;
			daoData[1][2] = -10;
			daoData[1][3] = 0;
			daoData[2][0] = 14;
			daoData[2][1] = -1;
			daoData[2][2] = -33;
			daoData[2][3] = 0;
			daoData[3][0] = 13;
			daoData[3][1] = 9;
			daoData[3][2] = -14;
			daoData[3][3] = 0;
			if (isLeft == 1) {
				daoData[1][1] = -18;
				daoData[1][3] = 1;
				daoData[2][1] = 43;
				daoData[2][3] = 1;
				daoData[3][1] = -7;
				daoData[3][3] = 1;
			}
			break;
		case 22: // 收招
			daoData[0][0] = 14;
			daoData[0][1] = -1;
			daoData[0][2] = -33;
			daoData[0][3] = 0;
			daoData[1][0] = 12;
			daoData[1][1] = 43;
			daoData[1][2] = -62;
			daoData[1][3] = 0;
			daoData[2][0] = 13;
			daoData[2][1] = 9;
			daoData[2][2] = -14;
			daoData[2][3] = 0;
			daoData[3][0] = 2;
			daoData[3][1] = 54;
			daoData[3][2] = -50;
			daoData[3][3] = 0;
			if (isLeft == 1) {
				daoData[0][1] = 46;
				daoData[0][3] = 1;
				daoData[1][1] = -13;
				daoData[1][3] = 1;
				daoData[2][1] = -4;
				daoData[2][3] = 1;
				daoData[3][1] = -35;
				daoData[3][3] = 1;
			}
			// For the main role with index 4, row 3 is suppressed after the offsets are set. This
			// reads canvas.engine, so canvas must be assigned before pose 22 is drawn.
			if (canvas.engine.MainRole.index == 4) {
				daoData[3][0] = -1;
			}
			break;
		// Row 3 is never set here, so this pose draws at most three pieces.
		case 23: // 释放法术2
			daoData[0][0] = 11;
			daoData[0][1] = 34;
			daoData[0][2] = -39;
			daoData[0][3] = 0;
			daoData[1][0] = 17;
			daoData[1][1] = -26;
			daoData[1][2] = -50;
			daoData[1][3] = 0;
			daoData[2][0] = 18;
			daoData[2][1] = 23;
			daoData[2][2] = -65;
			daoData[2][3] = 0;
			if (isLeft == 1) {
				daoData[0][1] = -5;
				daoData[0][3] = 1;
				daoData[1][1] = 24;
				daoData[1][3] = 1;
				daoData[2][1] = 14;
				daoData[2][3] = 1;
			}
			break;
		case 24:
			daoData[0][0] = 10;
			daoData[0][1] = 2;
			daoData[0][2] = -24;
			daoData[0][3] = 0;
			daoData[1][0] = 13;
			daoData[1][1] = 61;
			daoData[1][2] = -2;
			daoData[1][3] = 0;
			daoData[2][0] = 1;
			daoData[2][1] = 68;
			daoData[2][2] = -6;
			daoData[2][3] = 0;

			if (isLeft == 1) {
				daoData[0][1] = 43;
				daoData[0][3] = 1;
				daoData[1][1] = -43;
				daoData[1][3] = 1;
				daoData[2][1] = -47;
				daoData[2][3] = 1;
			}

			break;
		// This repeats rows 0 and 1 of pose 24 without its row 2.
		case 25:
			daoData[0][0] = 10;
			daoData[0][1] = 2;
			daoData[0][2] = -24;
			daoData[0][3] = 0;
			daoData[1][0] = 13;
			daoData[1][1] = 61;
			daoData[1][2] = -2;
			daoData[1][3] = 0;
			if (isLeft == 1) {
				daoData[0][1] = 43;
				daoData[0][3] = 1;
				daoData[1][1] = -43;
				daoData[1][3] = 1;
			}
			break;
		}
		// Rows are drawn in index order, 0 to 3, skipping any whose frame is negative.
		for (i = 0; i < 4; i++) {
			if (daoData[i][0] >= 0) {
				short l;
				// These poses put every piece on the body's own level. All other poses split the
				// layers: rows 0 and 1 go one level below drawLev and rows 2 and 3 one level
				// above. For drawLev 5 that is levels 4, 4, 6, 6.
				if (imgFrame == 13 || imgFrame == 21 || imgFrame == 24
						|| imgFrame == 25) {
					l = drawLev;
				} else {
					if (i < 2) {
						l = (short) (drawLev - 1);
					} else {
						l = (short) (drawLev + 1);
					}
				}
				// Every piece comes from the slot 1 frame and clip tables. The offsets are added
				// to the anchor x and y.
				Tools.DrawFrame_A(g, (short) 66, DfqDaDaoFrame[1],
						DfqDaDaoClip[1], x + daoData[i][1],
						y + daoData[i][2], daoData[i][0],
						daoData[i][3], l);
			}
		}

	}
}
