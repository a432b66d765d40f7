import javax.microedition.lcdui.Graphics;

/**
 * Draws the parts laid over a role's pose. The offset and layer of each part are hard-coded per
 * image frame in drawRoleDao_A.
 */
public final class Role {

    /**
     * In the code shown, canvas is read only for frame 22 in drawRoleDao_A, where it is used to
     * check the main role's index.
     */
    GCanvas canvas;

    /**
     * Holds four slots. drawRoleDao_A passes slot 0 of this array and of DfqDaDaoFrame straight to
     * Tools.DrawFrame_A, so both must be filled before any drawing happens.
     */
    byte[][][] DfqDaDaoClip = new byte[4][][];
    byte[][][] DfqDaDaoFrame = new byte[4][][];

    /*arg
     * g:绘图工具
     */
    public void drawRoleDao_A(Graphics g, int x, int y, short imgFrame, int isLeft, short drawLev)
    {
        // Draws up to four parts around the anchor (x, y) for the pose imgFrame. The layout table
        // is rebuilt on every call, so nothing carries over from one call to the next.
        int index = 0;
        // Each row describes one part as {frame index, x offset, y offset, value passed with the
        // frame to Tools.DrawFrame_A}. A frame index of -1 marks the row as unused, so any row a
        // case leaves alone is not drawn. The entries are bytes, so every constant written into
        // this table must stay within -128 to 127.
        byte[][] daoData = {{-1, 0, 0, 0}, {-1, 0, 0, 0}, {-1, 0, 0, 0}, {-1, 0, 0, 0}};
        // Frames without a case, such as 3, 4, 11, 12 and 14, keep all four rows at -1, so nothing
        // is drawn for them.
        switch (imgFrame)
        {
            case 0:
                daoData[0][0] = 9;
                daoData[0][1] = -1;
                daoData[0][2] = -17;
                daoData[0][3] = 1;
                daoData[1][0] = 8;
                daoData[1][1] = -3;
                daoData[1][2] = -22;
                daoData[1][3] = 0;
                daoData[2][0] = 16;
                daoData[2][1] = 41;
                daoData[2][2] = -23;
                daoData[2][3] = 1;
                daoData[3][0] = 15;
                daoData[3][1] = -8;
                daoData[3][2] = -20;
                daoData[3][3] = 1;
                // For the left-facing pose only columns 1 and 3 are replaced. The frame index and
                // y offset are shared with the right-facing values set just above. Any value of
                // isLeft other than 1 keeps the right-facing layout.
                if (isLeft == 1)
                {
                    daoData[0][1] = 39;
                    daoData[0][3] = 0;
                    daoData[1][1] = 24;
                    daoData[1][3] = 1;
                    daoData[2][1] = -1;
                    daoData[2][3] = 0;
                    daoData[3][1] = 11;
                    daoData[3][3] = 0;
                }
                break;
            case 1:
                daoData[0][0] = 9;
                daoData[0][1] = -1;
                daoData[0][2] = -15;
                daoData[0][3] = 1;
                daoData[1][0] = 8;
                daoData[1][1] = -2;
                daoData[1][2] = -18;
                daoData[1][3] = 0;
                daoData[2][0] = 16;
                daoData[2][1] = 43;
                daoData[2][2] = -21;
                daoData[2][3] = 1;
                daoData[3][0] = 15;
                daoData[3][1] = -6;
                daoData[3][2] = -18;
                daoData[3][3] = 1;
                if (isLeft == 1)
                {
                    daoData[0][1] = 40;
                    daoData[0][3] = 0;
                    daoData[1][1] = 24;
                    daoData[1][3] = 1;
                    daoData[2][1] = -2;
                    daoData[2][3] = 0;
                    daoData[3][1] = 10;
                    daoData[3][3] = 0;
                }
                break;
            case 2:
                // Row 0 stays at -1 here, as it does in cases 8, 17, 18, 19 and 21, so only rows 1
                // to 3 are drawn.
                daoData[1][0] = 13;
                daoData[1][1] = -20;
                daoData[1][2] = -16;
                daoData[1][3] = 1;
                daoData[2][0] = 14;
                daoData[2][1] = 14;
                daoData[2][2] = -39;
                daoData[2][3] = 1;
                daoData[3][0] = 13;
                daoData[3][1] = -43;
                daoData[3][2] = -23;
                daoData[3][3] = 1;
                if (isLeft == 1)
                {
                    daoData[1][1] = 20;
                    daoData[1][3] = 0;
                    daoData[2][1] = 31;
                    daoData[2][3] = 0;
                    daoData[3][1] = 43;
                    daoData[3][3] = 0;
                }

                break;
            case 5:
                daoData[0][0] = 7;
                daoData[0][1] = 3;
                daoData[0][2] = -52;
                daoData[0][3] = 0;
                daoData[1][0] = 6;
                daoData[1][1] = 10;
                daoData[1][2] = -57;
                daoData[1][3] = 0;
                daoData[2][0] = 7;
                daoData[2][1] = -5;
                daoData[2][2] = -52;
                daoData[2][3] = 0;
                daoData[3][0] = 6;
                daoData[3][1] = 2;
                daoData[3][2] = -57;
                daoData[3][3] = 0;
                if (isLeft == 1)
                {
                    daoData[0][1] = 38;
                    daoData[0][3] = 1;
                    daoData[1][1] = 8;
                    daoData[1][3] = 1;
                    daoData[2][1] = 46;
                    daoData[2][3] = 1;
                    daoData[3][1] = 16;
                    daoData[3][3] = 1;
                }
                break;
            case 6:
                // Only row 2 is set, so this frame draws a single part. Frame index 0 is still
                // drawn, because the loop skips only negative indexes.
                daoData[2][0] = 0;
                daoData[2][1] = 23;
                daoData[2][2] = -32;
                daoData[2][3] = 0;
                if (isLeft == 1)
                {
                    daoData[2][1] = -10;
                    daoData[2][3] = 1;
                }
                break;
            case 7:
                daoData[0][0] = 4;
                daoData[0][1] = 42;
                daoData[0][2] = -31;
                daoData[0][3] = 0;
                daoData[1][0] = 5;
                daoData[1][1] = 37;
                daoData[1][2] = 17;
                daoData[1][3] = 0;
                daoData[2][0] = 4;
                daoData[2][1] = 36;
                daoData[2][2] = -31;
                daoData[2][3] = 0;
                daoData[3][0] = 5;
                daoData[3][1] = 31;
                daoData[3][2] = 18;
                daoData[3][3] = 0;
                if (isLeft == 1)
                {
                    daoData[0][1] = -2;
                    daoData[0][3] = 1;
                    daoData[1][1] = -9;
                    daoData[1][3] = 1;
                    daoData[2][1] = 4;
                    daoData[2][3] = 1;
                    daoData[3][1] = -3;
                    daoData[3][3] = 1;
                }
                break;
            case 8:
                daoData[1][0] = 8;
                daoData[1][1] = 20;
                daoData[1][2] = -44;
                daoData[1][3] = 1;
                daoData[2][0] = 7;
                daoData[2][1] = 19;
                daoData[2][2] = -30;
                daoData[2][3] = 1;
                daoData[3][0] = 6;
                daoData[3][1] = -9;
                daoData[3][2] = -36;
                daoData[3][3] = 1;
                if (isLeft == 1)
                {
                    daoData[1][1] = 36;
                    daoData[1][3] = 0;
                    daoData[2][1] = 55;
                    daoData[2][3] = 0;
                    daoData[3][1] = 60;
                    daoData[3][3] = 0;
                }
                break;
            case 9:
                daoData[0][0] = 9;
                daoData[0][1] = 1;
                daoData[0][2] = -30;
                daoData[0][3] = 0;
                daoData[1][0] = 8;
                daoData[1][1] = 0;
                daoData[1][2] = -33;
                daoData[1][3] = 0;
                daoData[2][0] = 9;
                daoData[2][1] = 38;
                daoData[2][2] = -33;
                daoData[2][3] = 1;
                daoData[3][0] = 8;
                daoData[3][1] = 22;
                daoData[3][2] = -43;
                daoData[3][3] = 1;
                if (isLeft == 1)
                {
                    daoData[0][1] = 36;
                    daoData[0][3] = 1;
                    daoData[1][1] = 20;
                    daoData[1][3] = 1;
                    daoData[2][1] = -1;
                    daoData[2][3] = 0;
                    daoData[3][1] = -2;
                    daoData[3][3] = 0;
                }
                break;
            case 10:
                daoData[0][0] = 9;
                daoData[0][1] = 1;
                daoData[0][2] = -31;
                daoData[0][3] = 0;
                daoData[1][0] = 8;
                daoData[1][1] = 0;
                daoData[1][2] = -34;
                daoData[1][3] = 0;
                daoData[2][0] = 9;
                daoData[2][1] = 38;
                daoData[2][2] = -35;
                daoData[2][3] = 1;
                daoData[3][0] = 8;
                daoData[3][1] = 22;
                daoData[3][2] = -45;
                daoData[3][3] = 1;
                if (isLeft == 1)
                {
                    daoData[0][1] = 65;
                    daoData[0][3] = 1;
                    daoData[1][1] = 49;
                    daoData[1][3] = 1;
                    daoData[2][1] = 28;
                    daoData[2][3] = 0;
                    daoData[3][1] = 27;
                    daoData[3][3] = 0;
                }
                break;
            case 13:
                daoData[0][0] = 7;
                daoData[0][1] = 39;
                daoData[0][2] = -22;
                daoData[0][3] = 1;
                daoData[1][0] = 6;
                daoData[1][1] = 7;
                daoData[1][2] = -27;
                daoData[1][3] = 1;
                daoData[2][0] = 7;
                daoData[2][1] = 7;
                daoData[2][2] = -21;
                daoData[2][3] = 0;
                daoData[3][0] = 6;
                daoData[3][1] = 14;
                daoData[3][2] = -26;
                daoData[3][3] = 0;
                if (isLeft == 1)
                {
                    daoData[0][1] = 1;
                    daoData[0][3] = 1;
                    daoData[1][1] = 10;
                    daoData[1][3] = 1;
                    daoData[2][1] = 33;
                    daoData[2][3] = 0;
                    daoData[3][1] = 3;
                    daoData[3][3] = 0;
                }
                break;
            case 16:
                daoData[0][0] = 7;
                daoData[0][1] = 28;
                daoData[0][2] = -24;
                daoData[0][3] = 0;
                daoData[1][0] = 6;
                daoData[1][1] = 35;
                daoData[1][2] = -23;
                daoData[1][3] = 0;
                daoData[2][0] = 16;
                daoData[2][1] = 2;
                daoData[2][2] = -23;
                daoData[2][3] = 0;
                daoData[3][0] = 15;
                daoData[3][1] = 14;
                daoData[3][2] = -20;
                daoData[3][3] = 0;
                if (isLeft == 1)
                {
                    daoData[0][1] = 5;
                    daoData[0][3] = 1;
                    daoData[1][1] = -25;
                    daoData[1][3] = 1;
                    daoData[2][1] = 32;
                    daoData[2][3] = 1;
                    daoData[3][1] = -17;
                    daoData[3][3] = 1;
                }
                break;
            case 17:
                daoData[1][0] = 6;
                daoData[1][1] = 22;
                daoData[1][2] = -27;
                daoData[1][3] = 0;
                daoData[2][0] = 16;
                daoData[2][1] = 0;
                daoData[2][2] = -23;
                daoData[2][3] = 0;
                daoData[3][0] = 15;
                daoData[3][1] = 12;
                daoData[3][2] = -20;
                daoData[3][3] = 0;
                if (isLeft == 1)
                {
                    daoData[1][1] = -23;
                    daoData[1][3] = 1;
                    daoData[2][1] = 23;
                    daoData[2][3] = 1;
                    daoData[3][1] = -26;
                    daoData[3][3] = 1;
                }
                break;
            case 18:
                daoData[1][0] = 6;
                daoData[1][1] = 17;
                daoData[1][2] = -21;
                daoData[1][3] = 0;
                daoData[2][0] = 16;
                daoData[2][1] = 12;
                daoData[2][2] = -23;
                daoData[2][3] = 0;
                daoData[3][0] = 15;
                daoData[3][1] = 23;
                daoData[3][2] = -20;
                daoData[3][3] = 0;
                if (isLeft == 1)
                {
                    daoData[1][1] = -13;
                    daoData[1][3] = 1;
                    daoData[2][1] = 16;
                    daoData[2][3] = 1;
                    daoData[3][1] = -32;
                    daoData[3][3] = 1;
                }
                break;
            case 19:
                daoData[1][0] = 6;
                daoData[1][1] = 22;
                daoData[1][2] = -26;
                daoData[1][3] = 0;
                daoData[2][0] = 16;
                daoData[2][1] = 0;
                daoData[2][2] = -22;
                daoData[2][3] = 0;
                daoData[3][0] = 15;
                daoData[3][1] = 13;
                daoData[3][2] = -19;
                daoData[3][3] = 0;
                if (isLeft == 1)
                {
                    daoData[1][1] = -23;
                    daoData[1][3] = 1;
                    daoData[2][1] = 23;
                    daoData[2][3] = 1;
                    daoData[3][1] = -26;
                    daoData[3][3] = 1;
                }
                break;

            case 20:
                daoData[0][0] = 7;
                daoData[0][1] = -1;
                daoData[0][2] = -21;
                daoData[0][3] = 0;
                daoData[1][0] = 6;
                daoData[1][1] = 6;
                daoData[1][2] = -26;
                daoData[1][3] = 0;
                daoData[2][0] = 14;
                daoData[2][1] = 40;
                daoData[2][2] = -41;
                daoData[2][3] = 1;
                daoData[3][0] = 13;
                daoData[3][1] = -16;
                daoData[3][2] = -24;
                daoData[3][3] = 1;
                if (isLeft == 1)
                {
                    daoData[0][1] = 40;
                    daoData[0][3] = 1;
                    daoData[1][1] = 10;
                    daoData[1][3] = 1;
                    daoData[2][1] = 0;
                    daoData[2][3] = 0;
                    daoData[3][1] = 11;
                    daoData[3][3] = 0;
                }
                break;
            case 21:
                daoData[1][0] = 3;
                daoData[1][1] = 9;
                daoData[1][2] = -10;
                daoData[1][3] = 0;
                daoData[2][0] = 14;
                daoData[2][1] = -3;
                daoData[2][2] = -31;
                daoData[2][3] = 0;
                daoData[3][0] = 13;
                daoData[3][1] = 7;
                daoData[3][2] = -14;
                daoData[3][3] = 0;
                if (isLeft == 1)
                {
                    daoData[1][1] = -18;
                    daoData[1][3] = 1;
                    daoData[2][1] = 45;
                    daoData[2][3] = 1;
                    daoData[3][1] = -10;
                    daoData[3][3] = 1;
                }
                break;
            case 22:
                daoData[0][0] = 14;
                daoData[0][1] = -3;
                daoData[0][2] = -31;
                daoData[0][3] = 0;
                daoData[1][0] = 10;
                daoData[1][1] = 43;
                daoData[1][2] = -62;
                daoData[1][3] = 0;
                daoData[2][0] = 13;
                daoData[2][1] = 7;
                daoData[2][2] = -14;
                daoData[2][3] = 0;
                daoData[3][0] = 2;
                daoData[3][1] = 54;
                daoData[3][2] = -50;
                daoData[3][3] = 0;
                if (isLeft == 1)
                {
                    daoData[0][1] = 48;
                    daoData[0][3] = 1;
                    daoData[1][1] = -13;
                    daoData[1][3] = 1;
                    daoData[2][1] = -7;
                    daoData[2][3] = 1;
                    daoData[3][1] = -35;
                    daoData[3][3] = 1;

                }
                // This test runs after the facing branch, so whenever MainRole.index is 4 the
                // fourth part of frame 22 is hidden for both facings. It reads canvas, so canvas
                // must be assigned before frame 22 is drawn.
                if (canvas.engine.MainRole.index == 4)
                {
                    daoData[3][0] = -1;
                }
                break;
            // Row 3 stays at -1, so this frame and frame 24 draw three parts each.
            case 23:
                daoData[0][0] = 11;
                daoData[0][1] = 37;
                daoData[0][2] = -38;
                daoData[0][3] = 0;
                daoData[1][0] = 17;
                daoData[1][1] = -27;
                daoData[1][2] = -46;
                daoData[1][3] = 0;
                daoData[2][0] = 18;
                daoData[2][1] = 23;
                daoData[2][2] = -65;
                daoData[2][3] = 0;
                if (isLeft == 1)
                {
                    daoData[0][1] = -7;
                    daoData[0][3] = 1;
                    daoData[1][1] = 26;
                    daoData[1][3] = 1;
                    daoData[2][1] = 13;
                    daoData[2][3] = 1;
                }
                break;
            case 24:
                daoData[0][0] = 12;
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
                if (isLeft == 1)
                {
                    daoData[0][1] = 43;
                    daoData[0][3] = 1;
                    daoData[1][1] = -47;
                    daoData[1][3] = 1;
                    daoData[2][1] = -47;
                    daoData[2][3] = 1;
                }
                break;
            case 25:
                // Rows 0 and 1 match frame 24 for both facings. Only row 2 is dropped, which
                // leaves two parts.
                daoData[0][0] = 12;
                daoData[0][1] = 2;
                daoData[0][2] = -24;
                daoData[0][3] = 0;
                daoData[1][0] = 13;
                daoData[1][1] = 61;
                daoData[1][2] = -2;
                daoData[1][3] = 0;
                if (isLeft == 1)
                {
                    daoData[0][1] = 43;
                    daoData[0][3] = 1;
                    daoData[1][1] = -47;
                    daoData[1][3] = 1;
                }
                break;
            default:
                break;
        }
        for (index = 0; index < 4; index++)
        {
            // A negative frame index is the only marker that skips a row. Every other column is
            // ignored for a skipped row.
            if (daoData[index][0] >= 0)
            {
                short lev;
                // Frames 13, 21, 24 and 25 draw every part at drawLev itself. All other frames
                // split their parts around it.
                if (imgFrame == 13 || imgFrame == 21 || imgFrame == 24 || imgFrame == 25)
                {
                    lev = drawLev;
                } else
                {
                    // Rows 0 and 1 go one level below drawLev and rows 2 and 3 one level above it.
                    // With drawLev 5, rows 0 and 1 draw at 4 and rows 2 and 3 draw at 6. Moving a
                    // part to another row changes its layer as well as its slot.
                    lev = (index < 2) ? (short) (drawLev - 1) : (short) (drawLev + 1);
                }
                // The byte offsets are sign-extended to int before they are added to x and y, so
                // negative entries place a part toward smaller coordinates than the anchor. The
                // frame table and clip table are both taken from slot 0.
                Tools.DrawFrame_A(g, (short) 65, DfqDaDaoFrame[0], DfqDaDaoClip[0], x + daoData[index][1], y + daoData[index][2], daoData[index][0], daoData[index][3], lev);
            }
        }
    }
}
