public final class Role {
   int x;
   int y;
   short frameX;
   short frameY;
   int isLeft;
   short Xmove;
   short Ymove;
   short state;
   byte imgframe;
   short index;
   boolean AiactCom;
   byte[] canhit = new byte[5];
   short attackpow;
   GCanvas canvas;

   /**
    * Per-tick step of the boss. state selects the action, and index counts ticks within it and
    * picks entries from that action's offset tables, so each case needs index to stay inside its
    * table range.
    */
   public void RunBoss() {
      byte dy1;
      switch(this.state) {
      case 1: {
         byte[] tframe = new byte[]{0, 1};
         byte[] Rightdx = new byte[]{0, 1};
         byte[] Leftdx = new byte[]{0, 1};
         byte[] dy = new byte[]{4, 4};
         this.imgframe = tframe[this.index];
         if (this.isLeft == 0) {
            this.frameX = (short)(this.x + Rightdx[this.index]);
         } else {
            this.frameX = (short)(this.x + Leftdx[this.index]);
         }

         this.frameY = (short)(this.y + dy[this.index]);
         // Idle frames advance only on even gameTime, so each of the two frames shows for two
         // ticks.
         if (GCanvas.gameTime % 2 == 0) {
            for(int i = 0; i < 5; ++i) {
               this.canhit[i] = 1;
            }

            ++this.index;
            this.index %= 2;
         }
         break;
      }
      case 2: {
         byte[] tframe = new byte[]{2, 3, 4, 5};
         byte[] Rightdx = new byte[]{2, 4, 3, 3};
         byte[] Leftdx = new byte[]{-4, -2, -2, -1};
         byte[] dy = new byte[]{3, 3, 3, 3};
         // Moves by Xmove/Ymove before the frame offsets are computed, so frameX/frameY follow the
         // new position.
         this.roleMove(this.Xmove, this.Ymove);
         this.imgframe = tframe[this.index];
         if (this.isLeft == 0) {
            this.frameX = (short)(this.x + Rightdx[this.index]);
         } else {
            this.frameX = (short)(this.x + Leftdx[this.index]);
         }

         this.frameY = (short)(this.y + dy[this.index]);
         ++this.index;
         this.index %= 4;

         for(int i = 0; i < 5; ++i) {
            this.canhit[i] = 1;
         }
         break;
      }
      case 3: {
         // 20-tick attack: frame 6 for ticks 0–8, then frame 7 for ticks 9–19. index must be below
         // 20 on entry.
         byte[] motion = new byte[]{6, 6, 6, 6, 6, 6, 6, 6, 6, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7};
         byte[] Rightdx = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, -5, -5, -5, -5, -5, -5, -5, -5, -5, -5, -5};
         byte[] Leftdx = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, -3, -3, -3, -3, -3, -3, -3, -3, -3, -3, -3};
         dy1 = 3;
         this.imgframe = motion[this.index];
         if (this.isLeft == 0) {
            this.frameX = (short)(this.x + Rightdx[this.index]);
         } else {
            this.frameX = (short)(this.x + Leftdx[this.index]);
         }

         this.frameY = (short)(this.y + dy1);
         if (this.index == 0) {
            // Effect 22 starts once, on the first tick. It sits 38 px right of x when facing left
            // (isLeft > 0) and 16 px right otherwise.
            this.canvas.effect.addEffectV((short)22, (short)(this.x + (this.isLeft > 0 ? 38 : 16)), (short)(this.y - 32), (short)0, (short)this.isLeft, (short)1000);
         }

         // Explosions: some aimed near the main role, the rest at random spots in the move area
         switch(this.index) {
         case 8: {
            short x = (short)(this.canvas.engine.MainRole.x + 20);
            short y = (short)this.canvas.engine.MainRole.y;
            this.canvas.effect.addEftBossBoom((short)0, x, y, this.attackpow);
            // Random spot: x is setOffX plus 12 times NextInt(20). y is snapped to 4 px rows below
            // MoveArea[2]. For example, MoveArea[2]=100 and MoveArea[3]=180 give a row bound of
            // (180-100)/4 = 20.
            x = (short)(Tools.setOffX + Tools.NextInt(20) * 12);
            y = (short)(Tools.setOffY + this.canvas.map.MoveArea[2] + Tools.NextInt((this.canvas.map.MoveArea[3] - this.canvas.map.MoveArea[2]) / 4) * 4);
            this.canvas.effect.addEftBossBoom((short)0, x, y, this.attackpow);
            break;
         }
         case 9:
         case 10:
         case 12:
         case 13:
         case 15:
         case 16:
         case 18:
         case 19: {
            short x = (short)(Tools.setOffX + Tools.NextInt(20) * 12);
            short y = (short)(Tools.setOffY + this.canvas.map.MoveArea[2] + Tools.NextInt((this.canvas.map.MoveArea[3] - this.canvas.map.MoveArea[2]) / 4) * 4);
            this.canvas.effect.addEftBossBoom((short)0, x, y, this.attackpow);
            break;
         }
         case 11: {
            short x = (short)(this.canvas.engine.MainRole.x + 20);
            short y = (short)this.canvas.engine.MainRole.y;
            this.canvas.effect.addEftBossBoom((short)0, x, y, this.attackpow);
            x = (short)(Tools.setOffX + Tools.NextInt(20) * 12);
            y = (short)(Tools.setOffY + this.canvas.map.MoveArea[2] + Tools.NextInt((this.canvas.map.MoveArea[3] - this.canvas.map.MoveArea[2]) / 4) * 4);
            this.canvas.effect.addEftBossBoom((short)0, x, y, this.attackpow);
            break;
         }
         case 14: {
            short x = (short)(this.canvas.engine.MainRole.x - 20);
            short y = (short)this.canvas.engine.MainRole.y;
            // Only the aimed blasts of ticks 14 and 17 are clamped to the MoveArea[2]..MoveArea[3]
            // band. Those of ticks 8 and 11 use the main role's y as it is.
            y = (short)Math.max(this.canvas.map.MoveArea[2], y);
            y = (short)Math.min(this.canvas.map.MoveArea[3], y);
            this.canvas.effect.addEftBossBoom((short)0, x, y, this.attackpow);
            x = (short)(Tools.setOffX + Tools.NextInt(20) * 12);
            y = (short)(Tools.setOffY + this.canvas.map.MoveArea[2] + Tools.NextInt((this.canvas.map.MoveArea[3] - this.canvas.map.MoveArea[2]) / 4) * 4);
            this.canvas.effect.addEftBossBoom((short)0, x, y, this.attackpow);
            break;
         }
         case 17: {
            short x = (short)(this.canvas.engine.MainRole.x + 20);
            short y = (short)(this.canvas.engine.MainRole.y + 20);
            y = (short)Math.max(this.canvas.map.MoveArea[2], y);
            y = (short)Math.min(this.canvas.map.MoveArea[3], y);
            this.canvas.effect.addEftBossBoom((short)0, x, y, this.attackpow);
            x = (short)(Tools.setOffX + Tools.NextInt(20) * 12);
            y = (short)(Tools.setOffY + this.canvas.map.MoveArea[2] + Tools.NextInt((this.canvas.map.MoveArea[3] - this.canvas.map.MoveArea[2]) / 4) * 4);
            this.canvas.effect.addEftBossBoom((short)0, x, y, this.attackpow);
            break;
         }
         default:
            break;
         }

         // After tick 19 the boss goes idle, and AiactCom marks the action as finished.
         if (++this.index >= 20) {
            this.SetRoleState((byte)1);
            this.AiactCom = true;
         }
         break;
      }
      case 4: {
         byte[] tframe = new byte[]{8, 9, 10, 11};
         byte[] Rightdx = new byte[]{-10, -10, -10, -10};
         byte[] Leftdx = new byte[]{-10, -10, -10, -10};
         byte[] dy = new byte[]{3, 3, 3, 3};
         // Dash of 16 px per tick in the facing direction. The 4-entry tables are read with index
         // % 4 because the dash lasts 10 ticks (160 px).
         this.roleMove(this.isLeft == 0 ? 16 : -16, 0);
         this.imgframe = tframe[this.index % 4];
         if (this.isLeft == 0) {
            this.frameX = (short)(this.x + Rightdx[this.index % 4]);
         } else {
            this.frameX = (short)(this.x + Leftdx[this.index % 4]);
         }

         this.frameY = (short)(this.y + dy[this.index % 4]);
         ++this.index;
         if (this.index == 10) {
            for(int i = 0; i < 5; ++i) {
               this.canhit[i] = 1;
            }

            this.SetRoleState((byte)1);
         }
         break;
      }
      case 5:
         dy1 = 3;
         this.imgframe = 0;
         this.frameX = (short)this.x;
         this.frameY = (short)(this.y + dy1);
         // The shock effect starts once, on the second tick.
         if (this.index == 1) {
            this.canvas.effect.addEftShockHit((byte)0, (short)(this.frameX + (this.isLeft > 0 ? -9 : -4)), (short)(this.frameY - 13), (short)0, (short)0, (short)(this.y - 1));
         }

         // The hit area starts 35 px left of x and 15 px below y and is 120 by 40. The main role
         // must also be within 20 px vertically.
         if (Math.abs(this.canvas.engine.MainRole.y - this.y) < 20 && Tools.hit(this.canvas.engine.MainRole.x, this.canvas.engine.MainRole.y, this.canvas.engine.MainRole.w, this.canvas.engine.MainRole.h, this.x - 35, this.y + 15, 120, 40)) {
            if (this.index == 0) {
               // The 10 px push away from the boss happens only on the first tick, so a role
               // caught later is not pushed.
               this.canvas.engine.MainRole.x += this.isLeft == 1 ? -10 : 10;
            }

            // State 9 is set only when the role is not already in it, so a role staying in the
            // area is not re-entered every tick.
            if (this.canvas.engine.MainRole.state != 9) {
               this.canvas.engine.MainRole.SetRoleState((byte)9);
            }
         }

         // Lasts six ticks (0–5), then chains into the explosion attack, state 3.
         if (++this.index > 5) {
            for(int i = 0; i < 5; ++i) {
               this.canhit[i] = 1;
            }

            this.SetRoleState((byte)3);
         }
         break;
      case 8: {
         byte rightdx = -5;
         byte leftdx = 0;
         // Vertical arc for the first 10 ticks. From tick 10 on, frameY stays at dy[9].
         byte[] dy = new byte[]{-30, -60, -70, -60, -20, 3, -10, 3, 1, 3};
         if (this.index == 6) {
            this.imgframe = 16;
         } else if (this.index == 7) {
            this.imgframe = 16;
         } else {
            this.imgframe = 16;
         }

         // Moves 5 px per tick opposite to the facing side for the first 10 ticks, 50 px in total.
         if (this.isLeft == 0) {
            if (this.index < 10) {
               this.roleMove(-5, 0);
            }

            this.frameX = (short)(this.x + rightdx);
         } else {
            if (this.index < 10) {
               this.roleMove(5, 0);
            }

            this.frameX = (short)(this.x + leftdx);
         }

         if (this.index < 10) {
            this.frameY = (short)(this.y + dy[this.index]);
         } else {
            this.frameY = (short)(this.y + dy[9]);
         }

         // canhit[0] stays cleared from tick 10 until the state ends at tick 16. Then all five
         // slots are set again and state 5 follows.
         if (this.index > 9) {
            this.canhit[0] = 0;
         }

         ++this.index;
         if (this.index >= 16) {
            for(int i = 0; i < 5; ++i) {
               this.canhit[i] = 1;
            }

            this.SetRoleState((byte)5);
         }
         break;
      }
      case 9: {
         byte tframe = 12;
         byte rightdx = 0;
         byte leftdx = 0;
         // Alternating ±1 px shake. Only entries 0–3 are read, because the state ends when index
         // reaches 4.
         byte[] zdx = new byte[]{1, -1, 1, -1, 1};
         dy1 = 3;
         this.imgframe = tframe;
         if (this.isLeft == 0) {
            if (this.index == 0) {
               this.roleMove(-2, 0);
            }

            this.frameX = (short)(this.x + rightdx - zdx[this.index]);
         } else {
            if (this.index == 0) {
               this.roleMove(2, 0);
            }

            this.frameX = (short)(this.x + leftdx + zdx[this.index]);
         }

         this.frameY = (short)(this.y + dy1);
         // One blood effect per tick on ticks 0–2, with its offset chosen by facing.
         if (this.index < 3) {
            byte[] rdx = new byte[]{25, 27, 27};
            byte[] ldx = new byte[]{2, -1, 10};
            byte[] dy = new byte[]{-51, -51, -40};
            this.canvas.effect.addEftBlood((byte)this.index, (short)(this.frameX + (this.isLeft > 0 ? ldx[this.index] : rdx[this.index])), (short)(this.frameY + dy[this.index]), (byte)this.isLeft, (short)(this.y + 1));
         }

         ++this.index;
         if (this.index == 4) {
            for(int i = 0; i < 5; ++i) {
               this.canhit[i] = 1;
            }

            this.SetRoleState((byte)1);
         }
         break;
      }
      case 11: {
         byte[] tframe = new byte[]{13, 14, 15, 16};
         short[] Rightdx = new short[]{-83, -96, -106, -108};
         short[] Leftdx = new short[]{63, 76, 86, 88};
         byte[] dy = new byte[]{0, 0, 0, 5};
         byte nowindex;
         // The tables have four entries, so from tick 4 on the last pose (nowindex 3) is held.
         if (this.index < 4) {
            nowindex = (byte)this.index;
         } else {
            nowindex = 3;
         }

         this.imgframe = tframe[nowindex];
         if (this.isLeft == 0) {
            if (this.index < 4) {
               // Moves 15 px per tick for the first four ticks, 60 px in total.
               this.roleMove(-15, 0);
            }

            // Adds (nowindex+1)*15 to cancel the distance moved so far. For example, nowindex 3
            // gives -108 + 60 = -48 from x.
            this.frameX = (short)(this.x + Rightdx[nowindex] + (nowindex + 1) * 15);
         } else {
            if (this.index < 4) {
               this.roleMove(15, 0);
            }

            this.frameX = (short)(this.x + Leftdx[nowindex] - (nowindex + 1) * 15);
         }

         this.frameY = (short)(this.y + dy[nowindex]);
         ++this.index;
         // Lasts 11 ticks (0–10), then goes to state 5.
         if (this.index > 10) {
            for(int i = 0; i < 5; ++i) {
               this.canhit[i] = 1;
            }

            this.SetRoleState((byte)5);
         }
         break;
      }
      case 13: {
         byte[] tframe = new byte[]{13, 14, 15, 16};
         short[] Rightdx = new short[]{-83, -96, -106, -108};
         short[] Leftdx = new short[]{63, 76, 86, 88};
         byte[] dy = new byte[]{0, 0, 0, 5};
         byte nowindex;
         if (this.index < 4) {
            nowindex = (byte)this.index;
         } else {
            nowindex = 3;
         }

         this.imgframe = tframe[nowindex];
         if (this.isLeft == 0) {
            if (this.index < 4) {
               this.roleMove(-15, 0);
            }

            this.frameX = (short)(this.x + Rightdx[nowindex] + (nowindex + 1) * 15);
         } else {
            if (this.index < 4) {
               this.roleMove(15, 0);
            }

            this.frameX = (short)(this.x + Leftdx[nowindex] - (nowindex + 1) * 15);
         }

         this.frameY = (short)(this.y + dy[nowindex]);
         if (this.index < 3) {
            byte[] rdx = new byte[]{9, 9, 13};
            byte[] ldx = new byte[]{34, 33, 40};
            dy = new byte[]{-58, -32, -18};
            this.canvas.effect.addEftBlood((byte)this.index, (short)(this.frameX + (this.isLeft > 0 ? ldx[this.index] : rdx[this.index])), (short)(this.frameY + dy[this.index]), (byte)this.isLeft, (short)(this.y + 1));
         } else if (this.imgframe == 16 && this.index < 9) {
            byte[] rdx = new byte[]{-8, 20, 41};
            byte[] ldx = new byte[]{44, 16, -5};
            dy = new byte[]{-3, 1, -11};
            byte[] isLeft1 = new byte[]{0, 1, 0};

            for(byte i = 0; i < 3; ++i) {
               this.canvas.effect.addEftBlood(nowindex, (short)(this.frameX + (this.isLeft > 0 ? ldx[i] : rdx[i])), (short)(this.frameY + dy[i]), (byte)(isLeft1[i] ^ this.isLeft), (short)(this.y - 1));
            }
         }

         ++this.index;
         // When gameRank is 60 the boss never leaves this state: index keeps growing and the last
         // pose stays held.
         if (this.index >= 10 && this.canvas.engine.gameRank != 60) {
            this.SetRoleState((byte)0);
         }
         break;
      }
      default:
         break;
      }

   }
}
