import javax.microedition.lcdui.Graphics;

public final class Role {
	
	/**
	 * Each table has four slots, but drawRoleDao_D reads only slot 3 of both.
	 */
	byte [][][] DfqDaDaoClip = new byte[4][][];
	byte [][][] DfqDaDaoFrame = new byte[4][][];

	/**
	 * Read only by drawRoleDao_D, and only for frame 22.
	 */
	GCanvas canvas;

	/*
	 * Draws the dao weapon pieces for the given frame, choosing the drawing layer of each piece
	 * and switching offsets and transforms when the role faces left.
	 */
	public void drawRoleDao_D( Graphics g, int x, int y, short imgFrame, boolean isLeft, short drawLev){
		// Each row: frame index (-1 = not drawn), x offset, y offset, transform
		byte[][] daoData = {{-1,0,0,0},{-1,0,0,0},{-1,0,0,0},{-1,0,0,0}};

		// daoData is built fresh on each call, so any row a case leaves untouched keeps frame -1
		// and that piece is skipped. Frames with no case here, such as 3, 4 or 11, draw no pieces
		// at all.
		switch( imgFrame){
		case 0:
			// All table values are stored in bytes, so new offsets and frame indexes must stay
			// within -128 to 127.
			daoData[0][0] = 10; daoData[0][1] = 1; daoData[0][2] = -20; daoData[0][3] = 1;
			daoData[1][0] = 11; daoData[1][1] = -5; daoData[1][2] = -27; daoData[1][3] = 0;
			daoData[2][0] = 6; daoData[2][1] = 40; daoData[2][2] = -24; daoData[2][3] = 1;
			daoData[3][0] = 7; daoData[3][1] = -33; daoData[3][2] = -18; daoData[3][3] = 1;
			
			// Facing left only replaces each x offset and toggles the transform between 0 and 1.
			// The frame index and y offset stay as set above. Every case below follows the same
			// pattern.
			if( isLeft){
				daoData[0][1] = 41; daoData[0][3] = 0;
				daoData[1][1] = 10; daoData[1][3] = 1;
				daoData[2][1] = 1; daoData[2][3] = 0;
				daoData[3][1] = 14; daoData[3][3] = 0;
			}
			break;
		case 1:
			daoData[0][0] = 10; daoData[0][1] = 1; daoData[0][2] = -18; daoData[0][3] = 1;
			daoData[1][0] = 11; daoData[1][1] = -6; daoData[1][2] = -25; daoData[1][3] = 0;
			daoData[2][0] = 6; daoData[2][1] = 40; daoData[2][2] = -23; daoData[2][3] = 1;
			daoData[3][0] = 7; daoData[3][1] = -31; daoData[3][2] = -16; daoData[3][3] = 1;
			
			if( isLeft){
				daoData[0][1] = 42; daoData[0][3] = 0;
				daoData[1][1] = 12; daoData[1][3] = 1;
				daoData[2][1] = 2; daoData[2][3] = 0;
				daoData[3][1] = 12; daoData[3][3] = 0;
			}
			break;
		case 2:
			daoData[1][0] = 5; daoData[1][1] = -34; daoData[1][2] = -6; daoData[1][3] = 1;
			daoData[2][0] = 4; daoData[2][1] = 14; daoData[2][2] = -39; daoData[2][3] = 1;
			daoData[3][0] = 5; daoData[3][1] = -57; daoData[3][2] = -13; daoData[3][3] = 1;
			
			if( isLeft){
				daoData[1][1] = 20; daoData[1][3] = 0;
				daoData[2][1] = 32; daoData[2][3] = 0;
				daoData[3][1] = 43; daoData[3][3] = 0;
			}
			break;
		case 5: 
			daoData[0][0] = 10; daoData[0][1] = 7; daoData[0][2] = -52; daoData[0][3] = 0;
			daoData[1][0] = 11; daoData[1][1] = -2; daoData[1][2] = -62; daoData[1][3] = 0;
			daoData[2][0] = 10; daoData[2][1] = -1; daoData[2][2] = -52; daoData[2][3] = 0;
			daoData[3][0] = 11; daoData[3][1] = -10; daoData[3][2] = -62; daoData[3][3] = 0;
			
			if( isLeft){
				daoData[0][1] = 38; daoData[0][3] = 1;
				daoData[1][1] = 8; daoData[1][3] = 1;
				daoData[2][1] = 46; daoData[2][3] = 1;
				daoData[3][1] = 16; daoData[3][3] = 1;
			}
			break;
		case 6:
			daoData[2][0] = 0; daoData[2][1] = 23; daoData[2][2] = -32; daoData[2][3] = 0;
			
			if( isLeft){
				daoData[2][1] = -10; daoData[2][3] = 1;
			}
			break;
		case 7: 
			daoData[0][0] = 8; daoData[0][1] = 42; daoData[0][2] = -31; daoData[0][3] = 0;
			daoData[1][0] = 9; daoData[1][1] = 29; daoData[1][2] = 41; daoData[1][3] = 0;
			daoData[2][0] = 8; daoData[2][1] = 36; daoData[2][2] = -31; daoData[2][3] = 0;
			daoData[3][0] = 9; daoData[3][1] = 23; daoData[3][2] = 42; daoData[3][3] = 0;
			
			if( isLeft){
				daoData[0][1] = -1; daoData[0][3] = 1;
				daoData[1][1] = -12; daoData[1][3] = 1;
				daoData[2][1] = 5; daoData[2][3] = 1;
				daoData[3][1] = -6; daoData[3][3] = 1;
			}
			break;
		case 8: 
			daoData[1][0] = 11; daoData[1][1] = 12; daoData[1][2] = -46; daoData[1][3] = 1;
			daoData[2][0] = 12; daoData[2][1] = 20; daoData[2][2] = -33; daoData[2][3] = 1;
			daoData[3][0] = 13; daoData[3][1] = -32; daoData[3][2] = -39; daoData[3][3] = 1;
			
			if( isLeft){
				daoData[1][1] = 28; daoData[1][3] = 0;
				daoData[2][1] = 54; daoData[2][3] = 0;
				daoData[3][1] = 58; daoData[3][3] = 0;
			}
			break;
		case 9:
			daoData[0][0] = 10; daoData[0][1] = 1; daoData[0][2] = -34; daoData[0][3] = 0;
			daoData[1][0] = 11; daoData[1][1] = 4; daoData[1][2] = -39; daoData[1][3] = 0;
			daoData[2][0] = 10; daoData[2][1] = 38; daoData[2][2] = -34; daoData[2][3] = 1;
			daoData[3][0] = 11; daoData[3][1] = 10; daoData[3][2] = -44; daoData[3][3] = 1;
			if( isLeft){
				daoData[0][1] = 40; daoData[0][3] = 1;
				daoData[1][1] = 1; daoData[1][3] = 1;
				daoData[2][1] = 5; daoData[2][3] = 0;
				daoData[3][1] = -5; daoData[3][3] = 0;
			}
			break;
		case 10: 
			daoData[0][0] = 10; daoData[0][1] = 1; daoData[0][2] = -35; daoData[0][3] = 0;
			daoData[1][0] = 11; daoData[1][1] = 3; daoData[1][2] = -42; daoData[1][3] = 0;
			daoData[2][0] = 10; daoData[2][1] = 36; daoData[2][2] = -35; daoData[2][3] = 1;
			daoData[3][0] = 11; daoData[3][1] = 10; daoData[3][2] = -46; daoData[3][3] = 1;
			
			if( isLeft){
				daoData[0][1] = 69; daoData[0][3] = 1;
				daoData[1][1] = 29; daoData[1][3] = 1;
				daoData[2][1] = 32; daoData[2][3] = 0;
				daoData[3][1] = 23; daoData[3][3] = 0;
			}
			break;
		case 13: 
			daoData[0][0] = 12; daoData[0][1] = 39; daoData[0][2] = -24; daoData[0][3] = 1;
			daoData[1][0] = 13; daoData[1][1] = -11; daoData[1][2] = -28; daoData[1][3] = 1;
			daoData[2][0] = 12; daoData[2][1] = 8; daoData[2][2] = -23; daoData[2][3] = 0;
			daoData[3][0] = 13; daoData[3][1] = 11; daoData[3][2] = -28; daoData[3][3] = 0;
			
			if( isLeft){
				daoData[0][1] = 1; daoData[0][3] = 0;
				daoData[1][1] = 4; daoData[1][3] = 0;
				daoData[2][1] = 33; daoData[2][3] = 1;
				daoData[3][1] = -19; daoData[3][3] = 1;
			}
			break;
		case 16: 
			daoData[0][0] = 12; daoData[0][1] = 31; daoData[0][2] = -27; daoData[0][3] = 0;
			daoData[1][0] = 13; daoData[1][1] = 33; daoData[1][2] = -32; daoData[1][3] = 0;
			daoData[2][0] = 6; daoData[2][1] = 5; daoData[2][2] = -24; daoData[2][3] = 0;
			daoData[3][0] = 7; daoData[3][1] = 14; daoData[3][2] = -20; daoData[3][3] = 0;
			
			if( isLeft){
				daoData[0][1] = 3; daoData[0][3] = 1;
				daoData[1][1] = -46; daoData[1][3] = 1;
				daoData[2][1] = 32; daoData[2][3] = 1;
				daoData[3][1] = -39; daoData[3][3] = 1;
			}
			break;
		case 17: 
			daoData[1][0] = 13; daoData[1][1] = 20; daoData[1][2] = -26; daoData[1][3] = 0;
			daoData[2][0] = 6; daoData[2][1] = 2; daoData[2][2] = -25; daoData[2][3] = 0;
			daoData[3][0] = 7; daoData[3][1] = 10; daoData[3][2] = -20; daoData[3][3] = 0;
			
			if( isLeft){
				daoData[1][1] = -41; daoData[1][3] = 1;
				daoData[2][1] = 23; daoData[2][3] = 1;
				daoData[3][1] = -48; daoData[3][3] = 1;
			}
			break;
		case 18: 
			daoData[1][0] = 13; daoData[1][1] = 18; daoData[1][2] = -24; daoData[1][3] = 0;
			daoData[2][0] = 6; daoData[2][1] = 12; daoData[2][2] = -24; daoData[2][3] = 0;
			daoData[3][0] = 7; daoData[3][1] = 21; daoData[3][2] = -19; daoData[3][3] = 0;
			
			if( isLeft){
				daoData[1][1] = -39; daoData[1][3] = 1;
				daoData[2][1] = 18; daoData[2][3] = 1;
				daoData[3][1] = -54; daoData[3][3] = 1;
			}
			break;
		case 19: 
			daoData[1][0] = 13; daoData[1][1] = 16; daoData[1][2] = -26; daoData[1][3] = 0;
			daoData[2][0] = 6; daoData[2][1] = 2; daoData[2][2] = -24; daoData[2][3] = 0;
			daoData[3][0] = 7; daoData[3][1] = 11; daoData[3][2] = -17; daoData[3][3] = 0;
			
			if( isLeft){
				daoData[1][1] = -39; daoData[1][3] = 1;
				daoData[2][1] = 23; daoData[2][3] = 1;
				daoData[3][1] = -48; daoData[3][3] = 1;
			}
			break;
		case 20: 
			daoData[0][0] = 12; daoData[0][1] = -1; daoData[0][2] = -23; daoData[0][3] = 0;
			daoData[1][0] = 13; daoData[1][1] = 4; daoData[1][2] = -28; daoData[1][3] = 0;
			daoData[2][0] = 4; daoData[2][1] = 40; daoData[2][2] = -41; daoData[2][3] = 1;
			daoData[3][0] = 5; daoData[3][1] = -33; daoData[3][2] = -14; daoData[3][3] = 1;
			
			if( isLeft){
				daoData[0][1] = 42; daoData[0][3] = 1;
				daoData[1][1] = -10; daoData[1][3] = 1;
				daoData[2][1] = 2; daoData[2][3] = 0;
				daoData[3][1] = 12; daoData[3][3] = 0;
			}
			break;
		case 21: 
			daoData[1][0] = 3; daoData[1][1] = 9; daoData[1][2] = -10; daoData[1][3] = 0;
			daoData[2][0] = 4; daoData[2][1] = -1; daoData[2][2] = -33; daoData[2][3] = 0;
			daoData[3][0] = 5; daoData[3][1] = 9; daoData[3][2] = -4; daoData[3][3] = 0;
			
			if( isLeft){
				daoData[1][1] = -18; daoData[1][3] = 1;
				daoData[2][1] = 43; daoData[2][3] = 1;
				daoData[3][1] = -26; daoData[3][3] = 1;
			}
			break;
		case 22:
			daoData[0][0] = 4; daoData[0][1] = -1; daoData[0][2] = -33; daoData[0][3] = 0;
			daoData[1][0] = 14; daoData[1][1] = 41; daoData[1][2] = -64; daoData[1][3] = 0;
			daoData[2][0] = 5; daoData[2][1] = 9; daoData[2][2] = -4; daoData[2][3] = 0;
			daoData[3][0] = 2; daoData[3][1] = 54; daoData[3][2] = -48; daoData[3][3] = 0;
			if( isLeft){
				daoData[0][1] = 46; daoData[0][3] = 1;
				daoData[1][1] = -15; daoData[1][3] = 1;
				daoData[2][1] = -23; daoData[2][3] = 1;
				daoData[3][1] = -41; daoData[3][3] = 1;
			}
			// This runs after the facing-left block, so piece 3 is hidden for this main-role index
			// whichever way the role faces. It is the only place the method reads canvas, so
			// canvas must be set before frame 22 is drawn.
			if( canvas.engine.MainRole.index == 4){
				daoData[3][0] = -1;
			}
			break;
		case 23: 
			daoData[0][0] = 16; daoData[0][1] = 37; daoData[0][2] = -40; daoData[0][3] = 0;
			daoData[1][0] = 18; daoData[1][1] = -47; daoData[1][2] = -42; daoData[1][3] = 0;
			daoData[2][0] = 17; daoData[2][1] = 23; daoData[2][2] = -67; daoData[2][3] = 0;
			if( isLeft){
				daoData[0][1] = -9; daoData[0][3] = 1;
				daoData[1][1] = 22; daoData[1][3] = 1;
				daoData[2][1] = 16; daoData[2][3] = 1;
			}
			break;
		case 24:
			daoData[0][0] = 15; daoData[0][1] = -2; daoData[0][2] = -24; daoData[0][3] = 0;
			daoData[1][0] = 5; daoData[1][1] = 62; daoData[1][2] = 8; daoData[1][3] = 0;
			daoData[2][0] = 1; daoData[2][1] = 76; daoData[2][2] = 4; daoData[2][3] = 0;
			if( isLeft){
				daoData[0][1] = 43; daoData[0][3] = 1;
				daoData[1][1] = -61; daoData[1][3] = 1;
				daoData[2][1] = -61; daoData[2][3] = 1;
			}
			break;
		case 25:
			daoData[0][0] = 15; daoData[0][1] = -2; daoData[0][2] = -24; daoData[0][3] = 0;
			daoData[1][0] = 5; daoData[1][1] = 62; daoData[1][2] = 8; daoData[1][3] = 0;
			
			if( isLeft){
				daoData[0][1] = 43; daoData[0][3] = 1;
				daoData[1][1] = -61; daoData[1][3] = 1;
			}
			break;

		default:
			break;
		}
		// The bound of 4 matches the four rows of daoData. Adding a row to the table means raising
		// it too.
		for( int i = 0; i < 4; i++){

			if( daoData[i][0] >= 0) {
				
				// The first two pieces go behind the role and the last two in front, except for these frames
				short lev;
				if( imgFrame == 13 || imgFrame == 21 ||
						imgFrame == 22 || imgFrame == 24 || imgFrame == 25){
					lev = drawLev;
				}else{
					// With drawLev 5, pieces 0 and 1 draw at layer 4 and pieces 2 and 3 at layer
					// 6.
					lev = i < 2? (short)(drawLev - 1) :(short)(drawLev + 1);
				}
				// Every piece comes from slot 3 of the clip and frame tables, whatever the frame.
				// The byte offsets widen to int before adding. For example, frame 0 facing right
				// puts piece 0 at (x + 1, y - 20) with transform 1.
				Tools.DrawFrame_A(g,(short) 68,this.DfqDaDaoFrame[3],this.DfqDaDaoClip[3], 
						x + daoData[i][1],y + daoData[i][2],daoData[i][0],daoData[i][3],lev);
			}
		}
	}
}
