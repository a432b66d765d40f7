import javax.microedition.lcdui.Graphics;

/**
 * Draws the multi-piece overlay for a role. Each animation frame is built from up to four clips
 * placed at fixed byte offsets from the role position.
 */
public final class Role {
    GCanvas canvas;
    /**
     * Created with four empty slots. Java leaves each inner array null until it is assigned, so
     * slot 2 must be loaded before any frame listed in drawRoleDao_C is drawn.
     */
    byte[][][] DfqDaDaoClip = new byte[4][][];
    byte[][][] DfqDaDaoFrame = new byte[4][][];

    /**
     * nFrame picks a hard-coded layout. isReverse == 1 switches to the mirrored layout, and nPlace
     * is the base draw-order value that each piece is shifted from. Frames with no case draw
     * nothing.
     */
    public void drawRoleDao_C(Graphics g, short nX_R, short nY_R, short nFrame, int isReverse, short nPlace) {
        // each row: frame index (-1 = not drawn), x offset, y offset, flip flag
        byte[][] nDaoPara = {{-1, 0, 0, 0}, {-1, 0, 0, 0}, {-1, 0, 0, 0}, {-1, 0, 0, 0}};
        // A case fills only the rows it uses. For example, frame 2 leaves row 0 unset, frame 6
        // sets only row 2, and frames 23 and 24 leave row 3 unset. Rows that stay at -1 are
        // skipped by the drawing loop.
        switch (nFrame) {
            case 0:
                nDaoPara[0][0] = 6;
                nDaoPara[0][1] = 0;
                nDaoPara[0][2] = -19;
                nDaoPara[0][3] = 1;
                nDaoPara[1][0] = 7;
                nDaoPara[1][1] = -3;
                nDaoPara[1][2] = -25;
                nDaoPara[1][3] = 0;
                nDaoPara[2][0] = 10;
                nDaoPara[2][1] = 41;
                nDaoPara[2][2] = -25;
                nDaoPara[2][3] = 1;
                nDaoPara[3][0] = 11;
                nDaoPara[3][1] = -18;
                nDaoPara[3][2] = -22;
                nDaoPara[3][3] = 1;
                // Mirroring rewrites only the x offset and the flip flag; y offsets stay the same.
                // The mirrored x is not the negated default. For piece 0, the default is drawn at
                // (nX_R + 0, nY_R - 19) with flag 1, and the mirrored one at (nX_R + 40, nY_R -
                // 19) with flag 0. Any isReverse value other than 1 keeps the default layout.
                if (isReverse == 1) {
                    nDaoPara[0][1] = 40;
                    nDaoPara[0][3] = 0;
                    nDaoPara[1][1] = 18;
                    nDaoPara[1][3] = 1;
                    nDaoPara[2][1] = 3;
                    nDaoPara[2][3] = 0;
                    nDaoPara[3][1] = 8;
                    nDaoPara[3][3] = 0;
                }
                break;

            case 1:
                nDaoPara[0][0] = 6;
                nDaoPara[0][1] = 0;
                nDaoPara[0][2] = -17;
                nDaoPara[0][3] = 1;
                nDaoPara[1][0] = 7;
                nDaoPara[1][1] = -2;
                nDaoPara[1][2] = -24;
                nDaoPara[1][3] = 0;
                nDaoPara[2][0] = 10;
                nDaoPara[2][1] = 43;
                nDaoPara[2][2] = -23;
                nDaoPara[2][3] = 1;
                nDaoPara[3][0] = 11;
                nDaoPara[3][1] = -16;
                nDaoPara[3][2] = -21;
                nDaoPara[3][3] = 1;
                if (isReverse == 1) {
                    nDaoPara[0][1] = 41;
                    nDaoPara[0][3] = 0;
                    nDaoPara[1][1] = 20;
                    nDaoPara[1][3] = 1;
                    nDaoPara[2][1] = 2;
                    nDaoPara[2][3] = 0;
                    nDaoPara[3][1] = 7;
                    nDaoPara[3][3] = 0;
                }
                break;

            case 2:
                nDaoPara[1][0] = 13;
                nDaoPara[1][1] = -22;
                nDaoPara[1][2] = -12;
                nDaoPara[1][3] = 1;
                nDaoPara[2][0] = 12;
                nDaoPara[2][1] = 14;
                nDaoPara[2][2] = -39;
                nDaoPara[2][3] = 1;
                nDaoPara[3][0] = 13;
                nDaoPara[3][1] = -45;
                nDaoPara[3][2] = -19;
                nDaoPara[3][3] = 1;
                if (isReverse == 1) {
                    nDaoPara[1][1] = 18;
                    nDaoPara[1][3] = 0;
                    nDaoPara[2][1] = 32;
                    nDaoPara[2][3] = 0;
                    nDaoPara[3][1] = 41;
                    nDaoPara[3][3] = 0;
                }
                break;

            case 5:
                nDaoPara[0][0] = 6;
                nDaoPara[0][1] = 5;
                nDaoPara[0][2] = -52;
                nDaoPara[0][3] = 0;
                nDaoPara[1][0] = 7;
                nDaoPara[1][1] = 2;
                nDaoPara[1][2] = -59;
                nDaoPara[1][3] = 0;
                nDaoPara[2][0] = 6;
                nDaoPara[2][1] = -3;
                nDaoPara[2][2] = -52;
                nDaoPara[2][3] = 0;
                nDaoPara[3][0] = 7;
                nDaoPara[3][1] = -6;
                nDaoPara[3][2] = -59;
                nDaoPara[3][3] = 0;
                if (isReverse == 1) {
                    nDaoPara[0][1] = 38;
                    nDaoPara[0][3] = 1;
                    nDaoPara[1][1] = 8;
                    nDaoPara[1][3] = 1;
                    nDaoPara[2][1] = 46;
                    nDaoPara[2][3] = 1;
                    nDaoPara[3][1] = 16;
                    nDaoPara[3][3] = 1;
                }
                break;

            case 6:
                // Only row 2 is set, so this frame draws a single piece, using clip index 0.
                nDaoPara[2][0] = 0;
                nDaoPara[2][1] = 23;
                nDaoPara[2][2] = -32;
                nDaoPara[2][3] = 0;
                if (isReverse == 1) {
                    nDaoPara[2][1] = -10;
                    nDaoPara[2][3] = 1;
                }
                break;

            case 7:
                nDaoPara[0][0] = 4;
                nDaoPara[0][1] = 42;
                nDaoPara[0][2] = -31;
                nDaoPara[0][3] = 0;
                nDaoPara[1][0] = 5;
                nDaoPara[1][1] = 35;
                nDaoPara[1][2] = 29;
                nDaoPara[1][3] = 0;
                nDaoPara[2][0] = 4;
                nDaoPara[2][1] = 36;
                nDaoPara[2][2] = -31;
                nDaoPara[2][3] = 0;
                nDaoPara[3][0] = 5;
                nDaoPara[3][1] = 29;
                nDaoPara[3][2] = 30;
                nDaoPara[3][3] = 0;
                if (isReverse == 1) {
                    nDaoPara[0][1] = -2;
                    nDaoPara[0][3] = 1;
                    nDaoPara[1][1] = -8;
                    nDaoPara[1][3] = 1;
                    nDaoPara[2][1] = 4;
                    nDaoPara[2][3] = 1;
                    nDaoPara[3][1] = -2;
                    nDaoPara[3][3] = 1;
                }
                break;

            case 8:
                nDaoPara[1][0] = 9;
                nDaoPara[1][1] = 8;
                nDaoPara[1][2] = -46;
                nDaoPara[1][3] = 1;
                nDaoPara[2][0] = 6;
                nDaoPara[2][1] = 19;
                nDaoPara[2][2] = -34;
                nDaoPara[2][3] = 1;
                nDaoPara[3][0] = 7;
                nDaoPara[3][1] = -3;
                nDaoPara[3][2] = -41;
                nDaoPara[3][3] = 1;
                if (isReverse == 1) {
                    nDaoPara[1][1] = 32;
                    nDaoPara[1][3] = 0;
                    nDaoPara[2][1] = 56;
                    nDaoPara[2][3] = 0;
                    nDaoPara[3][1] = 54;
                    nDaoPara[3][3] = 0;
                }
                break;

            case 9:
                nDaoPara[0][0] = 8;
                nDaoPara[0][1] = 1;
                nDaoPara[0][2] = -33;
                nDaoPara[0][3] = 0;
                nDaoPara[1][0] = 9;
                nDaoPara[1][1] = 4;
                nDaoPara[1][2] = -41;
                nDaoPara[1][3] = 0;
                nDaoPara[2][0] = 8;
                nDaoPara[2][1] = 38;
                nDaoPara[2][2] = -33;
                nDaoPara[2][3] = 1;
                nDaoPara[3][0] = 9;
                nDaoPara[3][1] = 6;
                nDaoPara[3][2] = -44;
                nDaoPara[3][3] = 1;
                if (isReverse == 1) {
                    nDaoPara[0][1] = 40;
                    nDaoPara[0][3] = 1;
                    nDaoPara[1][1] = 0;
                    nDaoPara[1][3] = 1;
                    nDaoPara[2][1] = 1;
                    nDaoPara[2][3] = 0;
                    nDaoPara[3][1] = -1;
                    nDaoPara[3][3] = 0;
                }
                break;

            case 10:
                nDaoPara[0][0] = 8;
                nDaoPara[0][1] = 1;
                nDaoPara[0][2] = -35;
                nDaoPara[0][3] = 0;
                nDaoPara[1][0] = 9;
                nDaoPara[1][1] = 3;
                nDaoPara[1][2] = -42;
                nDaoPara[1][3] = 0;
                nDaoPara[2][0] = 8;
                nDaoPara[2][1] = 38;
                nDaoPara[2][2] = -35;
                nDaoPara[2][3] = 1;
                nDaoPara[3][0] = 9;
                nDaoPara[3][1] = 4;
                nDaoPara[3][2] = -45;
                nDaoPara[3][3] = 1;
                if (isReverse == 1) {
                    nDaoPara[0][1] = 67;
                    nDaoPara[0][3] = 1;
                    nDaoPara[1][1] = 31;
                    nDaoPara[1][3] = 1;
                    nDaoPara[2][1] = 30;
                    nDaoPara[2][3] = 0;
                    nDaoPara[3][1] = 27;
                    nDaoPara[3][3] = 0;
                }
                break;

            case 13:
                nDaoPara[0][0] = 6;
                nDaoPara[0][1] = 37;
                nDaoPara[0][2] = -24;
                nDaoPara[0][3] = 1;
                nDaoPara[1][0] = 7;
                nDaoPara[1][1] = 17;
                nDaoPara[1][2] = -31;
                nDaoPara[1][3] = 1;
                nDaoPara[2][0] = 6;
                nDaoPara[2][1] = 9;
                nDaoPara[2][2] = -22;
                nDaoPara[2][3] = 0;
                nDaoPara[3][0] = 7;
                nDaoPara[3][1] = 5;
                nDaoPara[3][2] = -29;
                nDaoPara[3][3] = 0;
                if (isReverse == 1) {
                    nDaoPara[0][1] = 3;
                    nDaoPara[0][3] = 0;
                    nDaoPara[1][1] = -1;
                    nDaoPara[1][3] = 0;
                    nDaoPara[2][1] = 31;
                    nDaoPara[2][3] = 1;
                    nDaoPara[3][1] = 13;
                    nDaoPara[3][3] = 1;
                }
                break;

            case 16:
                nDaoPara[0][0] = 8;
                nDaoPara[0][1] = 31;
                nDaoPara[0][2] = -22;
                nDaoPara[0][3] = 0;
                nDaoPara[1][0] = 9;
                nDaoPara[1][1] = 29;
                nDaoPara[1][2] = -30;
                nDaoPara[1][3] = 0;
                nDaoPara[2][0] = 10;
                nDaoPara[2][1] = 7;
                nDaoPara[2][2] = -24;
                nDaoPara[2][3] = 0;
                nDaoPara[3][0] = 11;
                nDaoPara[3][1] = 10;
                nDaoPara[3][2] = -22;
                nDaoPara[3][3] = 0;
                if (isReverse == 1) {
                    nDaoPara[0][1] = 2;
                    nDaoPara[0][3] = 1;
                    nDaoPara[1][1] = -31;
                    nDaoPara[1][3] = 1;
                    nDaoPara[2][1] = 32;
                    nDaoPara[2][3] = 1;
                    nDaoPara[3][1] = -25;
                    nDaoPara[3][3] = 1;
                }
                break;

            case 17:
                nDaoPara[1][0] = 9;
                nDaoPara[1][1] = 20;
                nDaoPara[1][2] = -26;
                nDaoPara[1][3] = 0;
                nDaoPara[2][0] = 10;
                nDaoPara[2][1] = 2;
                nDaoPara[2][2] = -25;
                nDaoPara[2][3] = 0;
                nDaoPara[3][0] = 11;
                nDaoPara[3][1] = 6;
                nDaoPara[3][2] = -24;
                nDaoPara[3][3] = 0;
                if (isReverse == 1) {
                    nDaoPara[1][1] = -29;
                    nDaoPara[1][3] = 1;
                    nDaoPara[2][1] = 23;
                    nDaoPara[2][3] = 1;
                    nDaoPara[3][1] = -36;
                    nDaoPara[3][3] = 1;
                }
                break;

            case 18:
                nDaoPara[1][0] = 9;
                nDaoPara[1][1] = 23;
                nDaoPara[1][2] = -26;
                nDaoPara[1][3] = 0;
                nDaoPara[2][0] = 10;
                nDaoPara[2][1] = 14;
                nDaoPara[2][2] = -26;
                nDaoPara[2][3] = 0;
                nDaoPara[3][0] = 11;
                nDaoPara[3][1] = 17;
                nDaoPara[3][2] = -25;
                nDaoPara[3][3] = 0;
                if (isReverse == 1) {
                    nDaoPara[1][1] = -25;
                    nDaoPara[1][3] = 1;
                    nDaoPara[2][1] = 18;
                    nDaoPara[2][3] = 1;
                    nDaoPara[3][1] = -40;
                    nDaoPara[3][3] = 1;
                }
                break;

            case 19:
                nDaoPara[1][0] = 9;
                nDaoPara[1][1] = 16;
                nDaoPara[1][2] = -26;
                nDaoPara[1][3] = 0;
                nDaoPara[2][0] = 10;
                nDaoPara[2][1] = 2;
                nDaoPara[2][2] = -24;
                nDaoPara[2][3] = 0;
                nDaoPara[3][0] = 11;
                nDaoPara[3][1] = 7;
                nDaoPara[3][2] = -23;
                nDaoPara[3][3] = 0;
                if (isReverse == 1) {
                    nDaoPara[1][1] = -25;
                    nDaoPara[1][3] = 1;
                    nDaoPara[2][1] = 23;
                    nDaoPara[2][3] = 1;
                    nDaoPara[3][1] = -34;
                    nDaoPara[3][3] = 1;
                }
                break;

            case 20:
                nDaoPara[0][0] = 8;
                nDaoPara[0][1] = -1;
                nDaoPara[0][2] = -21;
                nDaoPara[0][3] = 0;
                nDaoPara[1][0] = 9;
                nDaoPara[1][1] = -4;
                nDaoPara[1][2] = -26;
                nDaoPara[1][3] = 0;
                nDaoPara[2][0] = 12;
                nDaoPara[2][1] = 40;
                nDaoPara[2][2] = -41;
                nDaoPara[2][3] = 1;
                nDaoPara[3][0] = 13;
                nDaoPara[3][1] = -21;
                nDaoPara[3][2] = -22;
                nDaoPara[3][3] = 1;
                if (isReverse == 1) {
                    nDaoPara[0][1] = 40;
                    nDaoPara[0][3] = 1;
                    nDaoPara[1][1] = 10;
                    nDaoPara[1][3] = 1;
                    nDaoPara[2][1] = 0;
                    nDaoPara[2][3] = 0;
                    nDaoPara[3][1] = 12;
                    nDaoPara[3][3] = 0;
                }
                break;

            case 21:
                nDaoPara[1][0] = 3;
                nDaoPara[1][1] = 9;
                nDaoPara[1][2] = -10;
                nDaoPara[1][3] = 0;
                nDaoPara[2][0] = 12;
                nDaoPara[2][1] = 1;
                nDaoPara[2][2] = -31;
                nDaoPara[2][3] = 0;
                nDaoPara[3][0] = 13;
                nDaoPara[3][1] = 9;
                nDaoPara[3][2] = -12;
                nDaoPara[3][3] = 0;
                if (isReverse == 1) {
                    nDaoPara[1][1] = -18;
                    nDaoPara[1][3] = 1;
                    nDaoPara[2][1] = 43;
                    nDaoPara[2][3] = 1;
                    nDaoPara[3][1] = -16;
                    nDaoPara[3][3] = 1;
                }
                break;

            case 22:
                nDaoPara[0][0] = 12;
                nDaoPara[0][1] = 1;
                nDaoPara[0][2] = -31;
                nDaoPara[0][3] = 0;
                nDaoPara[1][0] = 15;
                nDaoPara[1][1] = 45;
                nDaoPara[1][2] = -66;
                nDaoPara[1][3] = 0;
                nDaoPara[2][0] = 13;
                nDaoPara[2][1] = 9;
                nDaoPara[2][2] = -12;
                nDaoPara[2][3] = 0;
                nDaoPara[3][0] = 2;
                nDaoPara[3][1] = 54;
                nDaoPara[3][2] = -50;
                nDaoPara[3][3] = 0;
                if (isReverse == 1) {
                    nDaoPara[0][1] = 46;
                    nDaoPara[0][3] = 1;
                    nDaoPara[1][1] = -11;
                    nDaoPara[1][3] = 1;
                    nDaoPara[2][1] = -13;
                    nDaoPara[2][3] = 1;
                    nDaoPara[3][1] = -35;
                    nDaoPara[3][3] = 1;
                }
                // Checked after the mirror block, so this hides piece 3 in both directions. It is
                // the only step here that reads canvas, so canvas and canvas.engine must be set
                // before frame 22 is drawn, or a NullPointerException is thrown.
                if (canvas.engine.MainRole.index == 4) {
                    nDaoPara[3][0] = -1;
                }
                break;

            case 23:
                nDaoPara[0][0] = 14;
                nDaoPara[0][1] = 37;
                nDaoPara[0][2] = -40;
                nDaoPara[0][3] = 0;
                nDaoPara[1][0] = 17;
                nDaoPara[1][1] = -35;
                nDaoPara[1][2] = -46;
                // Row 3 is never set in this frame, so only three pieces are drawn.
                nDaoPara[1][3] = 0;
                nDaoPara[2][0] = 18;
                nDaoPara[2][1] = 23;
                nDaoPara[2][2] = -65;
                nDaoPara[2][3] = 0;
                if (isReverse == 1) {
                    nDaoPara[0][1] = -7;
                    nDaoPara[0][3] = 1;
                    nDaoPara[1][1] = 22;
                    nDaoPara[1][3] = 1;
                    nDaoPara[2][1] = 14;
                    nDaoPara[2][3] = 1;
                }
                break;

            case 24:
                nDaoPara[0][0] = 16;
                nDaoPara[0][1] = 2;
                nDaoPara[0][2] = -24;
                nDaoPara[0][3] = 0;
                nDaoPara[1][0] = 13;
                nDaoPara[1][1] = 56;
                nDaoPara[1][2] = -2;
                nDaoPara[1][3] = 0;
                nDaoPara[2][0] = 1;
                nDaoPara[2][1] = 68;
                nDaoPara[2][2] = -6;
                nDaoPara[2][3] = 0;
                if (isReverse == 1) {
                    nDaoPara[0][1] = 43;
                    nDaoPara[0][3] = 1;
                    nDaoPara[1][1] = -47;
                    nDaoPara[1][3] = 1;
                    nDaoPara[2][1] = -47;
                    nDaoPara[2][3] = 1;
                }
                break;

            case 25:
                nDaoPara[0][0] = 16;
                nDaoPara[0][1] = 2;
                nDaoPara[0][2] = -24;
                nDaoPara[0][3] = 0;
                nDaoPara[1][0] = 13;
                nDaoPara[1][1] = 56;
                nDaoPara[1][2] = -2;
                // Frame 25 matches the first two rows of frame 24 in both directions. It is frame
                // 24 without piece 2, so an edit to rows 0 or 1 of either frame must be repeated
                // in the other to keep them aligned.
                nDaoPara[1][3] = 0;
                if (isReverse == 1) {
                    nDaoPara[0][1] = 43;
                    nDaoPara[0][3] = 1;
                    nDaoPara[1][1] = -47;
                    nDaoPara[1][3] = 1;
                }
                break;

            // Frames 3, 4, 11, 12, 14, 15, values above 25 and negative values reach this branch.
            // All rows stay at -1, so nothing is drawn and no field is read.
            default:
                break;
        }
        // Pieces are drawn in row order 0 to 3. When two pieces end up with the same place value,
        // the later row is drawn after the earlier one.
        for (int i = 0; i < 4; i++) {
            // The sentinel is any negative index, not zero: frame 6 draws clip index 0 on row 2,
            // so only rows left at -1 are skipped.
            if (nDaoPara[i][0] >= 0) {
                // Example: with nPlace 5 in frame 0, pieces 0 and 1 get place 4 and pieces 2 and 3
                // get place 6. In frames 13, 21, 22, 24 and 25, all four pieces keep 5.
                short place = nPlace;
                // the first two pieces go behind the body, the others in front, except in these frames
                if (nFrame != 13 && nFrame != 21 && nFrame != 22 && nFrame != 24 && nFrame != 25) {
                    if (i < 2) {
                        place--;
                    } else {
                        place++;
                    }

                }

                // Always reads slot 2 of the clip and frame tables. Offsets are bytes, so every x
                // or y value in the switch must stay within -128..127. The values used here range
                // from -66 to 68.
                Tools.DrawFrame_A(g, (short) 67, DfqDaDaoFrame[2], DfqDaDaoClip[2], nX_R + nDaoPara[i][1], nY_R + nDaoPara[i][2], nDaoPara[i][0], nDaoPara[i][3], place);
            }
        }
    }
}
