/**
 * Each AI_ method makes one decision step for this role against canvas.engine.MainRole. act holds
 * the phase: 0 waits for the main role, 1 positions, and 2 (not in AI_CATTLE) engages. isLeft is
 * set to 1 whenever Xmove is negative or the main role lies at a smaller x.
 */
public final class Role {
  int x, y;
  byte w;
  int isLeft;
  short Xmove, Ymove;
  short state;
  byte act;
  int Aiwait;
  GCanvas canvas;

  public void AI_BOAR() {
    // While Aiwait is positive the call only counts it down. Xmove and Ymove are cleared only
    // after the wait, so the last decision's values stay set for the whole wait.
    if (Aiwait > 0) {
      Aiwait--;
      return;
    }
    Xmove = 0;
    Ymove = 0;
    // This check runs before the switch but never in act 0, so a boar that has not yet seen the
    // main role cannot jump to state 6. It happens on a NextInt(100) draw below 5, and not when
    // gameRank is 0.
    if (act != 0 && Tools.NextInt(100) < 5 && canvas.engine.gameRank != 0) {
      SetRoleState((byte) 6);
      return;
    }
    switch (act) {
    case 0:
      // Wakes when the horizontal gap is under 240. Setting Aiwait to 0 makes the next call decide
      // at once instead of waiting.
      if (Math.abs(x - canvas.engine.MainRole.x) < 240) {
        act = 1;
        Aiwait = 0;
      }
      break;
    case 1:
      Aiwait = 5 + Tools.NextInt(5);
      // Inside a gap of 60 it steps 4 at random to either side and keeps doing so for 15 ticks. It
      // returns early, so the approach and vertical steps below are skipped.
      if (Math.abs(x - canvas.engine.MainRole.x) < 60) {
        Aiwait = 15;
        Xmove = (short) (Tools.NextInt(100) < 50 ? 2 * 2 : -2 * 2);
        if (Xmove > 0)
          isLeft = 0;
        else if (Xmove <= 0)
          isLeft = 1;
        if (state != 2)
          SetRoleState((byte) 2);
        return;
      }

      // It closes in horizontally only from beyond 120, so between 60 and 120 there is only
      // vertical movement.
      if (x - canvas.engine.MainRole.x > 120) {
        Xmove = -2 * 2;
        isLeft = 1;
        if (state != 2)
          SetRoleState((byte) 2);
      } else if (canvas.engine.MainRole.x - x > 120) {
        Xmove = 2 * 2;
        isLeft = 0;
        if (state != 2)
          SetRoleState((byte) 2);
      }

      // When the rows are equal the else arm runs and Ymove is +4.
      if (y > canvas.engine.MainRole.y) {
        Aiwait = 2;
        Ymove = -2 * 2;
        if (state != 2)
          SetRoleState((byte) 2);
      } else {
        Aiwait = 2;
        Ymove = 2 * 2;
        if (state != 2)
          SetRoleState((byte) 2);
      }
      // Switches to act 2 once the gap is at most 120 and the rows are within 15, turning to face
      // the main role.
      if (Math.abs(x - canvas.engine.MainRole.x) <= 120
          && Math.abs(y - canvas.engine.MainRole.y) < 3 * 5) {
        act = 2;
        if (state != 3) {
          if (x > canvas.engine.MainRole.x)
            isLeft = 1;
          else
            isLeft = 0;
          SetRoleState((byte) 3);

        }
      }
      break;
    case 2:
      // The engage band is 60 < gap < 120 on x and under 15 on y. Leaving it in any direction
      // drops back to act 1.
      if ((Math.abs(x - canvas.engine.MainRole.x) < 40 * 3)
          && (Math.abs(x - canvas.engine.MainRole.x) > 20 * 3)
          && Math.abs(y - canvas.engine.MainRole.y) < 3 * 5) {
        // The chance of entering state 3 grows as the gap shrinks. Above 100 the draw needs to be
        // under 40, between 80 and 100 under 80, and at 80 or less it always happens. A failed
        // draw steps 6 toward the main role.
        if (Math.abs(x - canvas.engine.MainRole.x) > 50 * 2) {
          if (Tools.NextInt(100) < 40) {
            if (x > canvas.engine.MainRole.x)
              isLeft = 1;
            else
              isLeft = 0;
            if (state != 3)
              SetRoleState((byte) 3);
          } else {
            if (x > canvas.engine.MainRole.x) {
              Xmove = -2 * 3;
              isLeft = 1;
              if (state != 2)
                SetRoleState((byte) 2);
            } else {
              Xmove = 2 * 3;
              isLeft = 0;
              if (state != 2)
                SetRoleState((byte) 2);
            }
          }
        } else if (Math.abs(x - canvas.engine.MainRole.x) > 40 * 2) {
          if (Tools.NextInt(100) < 80) {
            if (x > canvas.engine.MainRole.x)
              isLeft = 1;
            else
              isLeft = 0;
            if (state != 3)
              SetRoleState((byte) 3);
          } else {
            if (x > canvas.engine.MainRole.x) {
              Xmove = -2 * 3;
              isLeft = 1;
              if (state != 2)
                SetRoleState((byte) 2);
            } else {
              Xmove = 2 * 3;
              isLeft = 0;
              if (state != 2)
                SetRoleState((byte) 2);
            }
          }
        } else {
          if (x > canvas.engine.MainRole.x)
            isLeft = 1;
          else
            isLeft = 0;
          if (state != 3)
            SetRoleState((byte) 3);
        }
      } else {
        act = 1;
        Aiwait = 5 + Tools.NextInt(5);
        // SetRoleState is called only when the state would actually change. The same guard is used
        // throughout.
        if (state != 1)
          SetRoleState((byte) 1);
      }
      break;
    }
  }

  public void AI_CATTLE() {
    if (Aiwait > 0) {
      Aiwait--;
      return;
    }
    Xmove = 0;
    Ymove = 0;
    switch (act) {
    case 0:
      if (Math.abs(x - canvas.engine.MainRole.x) < 240) {
        act = 1;
        Aiwait = 0;
      }
      break;
    case 1:
      // Only CATTLE can enter state 6 from a row gap under 20 (4*5), on a draw under 10. This
      // check comes first, so it takes priority over the close-range branch below.
      if (Math.abs(canvas.engine.MainRole.y - y) < 4 * 5
          && Tools.NextInt(100) < 10) {
        SetRoleState((byte) 6);
        Aiwait = 3 + Tools.NextInt(5);
        return;
      }
      // When near on both axes (x gap under 50, y gap under 15) it faces the main role and enters
      // state 3 with a short random wait. CATTLE has no act 2, so this repeats from act 1.
      if (Math.abs(x - canvas.engine.MainRole.x) < 10 * 5
          && Math.abs(y - canvas.engine.MainRole.y) < 3 * 5) {
        Aiwait = 2 + Tools.NextInt(5);
        if (x > canvas.engine.MainRole.x)
          isLeft = 1;
        else
          isLeft = 0;
        if (state != 3)
          SetRoleState((byte) 3);
        return;
      }
      // Close on x but off the row, it sidesteps 6 at random for 15 ticks.
      if (Math.abs(x - canvas.engine.MainRole.x) < 10 * 5) {
        Aiwait = 15;
        Xmove = (short) (Tools.NextInt(100) < 50 ? 2 * 3 : -2 * 3);
        if (Xmove > 0)
          isLeft = 0;
        else if (Xmove <= 0)
          isLeft = 1;
        if (state != 2)
          SetRoleState((byte) 2);
        return;
      }

      // The early returns above guarantee a gap of at least 50 here, so one of these two arms
      // always runs.
      if (x - canvas.engine.MainRole.x >= 10 * 5) {
        Xmove = -2 * 3;
        isLeft = 1;
        if (state != 2)
          SetRoleState((byte) 2);
      } else if (canvas.engine.MainRole.x - x >= 10 * 5) {
        Xmove = 2 * 3;
        isLeft = 0;
        if (state != 2)
          SetRoleState((byte) 2);
      }

      if (y > canvas.engine.MainRole.y) {
        Aiwait = 3 + Tools.NextInt(5);
        Ymove = -2;
        if (state != 2)
          SetRoleState((byte) 2);
      } else {
        Aiwait = 3 + Tools.NextInt(5);
        Ymove = 2;
        if (state != 2)
          SetRoleState((byte) 2);
      }
      break;
    }
  }

  public void AI_DW() {
    if (Aiwait > 0) {
      Aiwait--;
      return;
    }
    Xmove = 0;
    Ymove = 0;
    switch (act) {
    case 0:
      if (Math.abs(x - canvas.engine.MainRole.x) < 240) {
        act = 1;
        Aiwait = 0;
      }
      break;
    case 1:
      Aiwait = 3 + Tools.NextInt(5);
      // Within 40 on x it sidesteps 6 at random and re-decides after only 3 ticks.
      if (Math.abs(x - canvas.engine.MainRole.x) < 8 * 5) {
        Aiwait = 3;
        Xmove = (short) (Tools.NextInt(100) < 50 ? 2 * 3 : -2 * 3);
        if (Xmove > 0)
          isLeft = 0;
        else if (Xmove <= 0)
          isLeft = 1;
        if (state != 2)
          SetRoleState((byte) 2);

        return;
      }

      // Between 40 and 80 there is no horizontal move, only the vertical step below.
      if (x - canvas.engine.MainRole.x >= 16 * 5) {
        Xmove = -2 * 3;
        isLeft = 1;
        if (state != 2)
          SetRoleState((byte) 2);
      } else if (canvas.engine.MainRole.x - x >= 16 * 5) {
        Xmove = 2 * 3;
        isLeft = 0;
        if (state != 2)
          SetRoleState((byte) 2);
      }

      if (y > canvas.engine.MainRole.y) {
        Aiwait = 3 + Tools.NextInt(5);
        Ymove = -2;
        if (state != 2)
          SetRoleState((byte) 2);
      } else {
        Aiwait = 3 + Tools.NextInt(5);
        Ymove = 2;
        if (state != 2)
          SetRoleState((byte) 2);
      }

      // Reaching the row (within 15) moves it to act 2 and state 6 straight away, whatever the x
      // gap.
      if (Math.abs(y - canvas.engine.MainRole.y) < 3 * 5) {
        act = 2;
        Aiwait = 3 + Tools.NextInt(5);
        if (x > canvas.engine.MainRole.x)
          isLeft = 1;
        else
          isLeft = 0;
        if (state != 6)
          SetRoleState((byte) 6);
      }
      break;
    case 2:
      // Act 2 lasts only while the gap is under 80 on x and under 15 on y.
      if ((Math.abs(x - canvas.engine.MainRole.x) < 16 * 5)
          && Math.abs(y - canvas.engine.MainRole.y) < 3 * 5) {

        if (Math.abs(x - canvas.engine.MainRole.x) > 16 * 5) {
          if (Tools.NextInt(100) < 30) {
            if (x > canvas.engine.MainRole.x)
              isLeft = 1;
            else
              isLeft = 0;
            // The long wait of 10 plus NextInt(8) is set only when the state really changes, so an
            // unchanged state re-decides on the next tick.
            if (state != 6) {
              SetRoleState((byte) 6);
              Aiwait = 10 + Tools.NextInt(8);
            }
          } else {
            if (x > canvas.engine.MainRole.x) {
              Xmove = -2 * 3;
              isLeft = 1;
              if (state != 2)
                SetRoleState((byte) 2);
            } else {
              Xmove = 2 * 3;
              isLeft = 0;
              if (state != 2)
                SetRoleState((byte) 2);
            }
          }
        } else if (Math.abs(x - canvas.engine.MainRole.x) > 14 * 5) {
          if (Tools.NextInt(100) < 40) {
            if (x > canvas.engine.MainRole.x)
              isLeft = 1;
            else
              isLeft = 0;
            if (state != 3) {
              SetRoleState((byte) 3);
              Aiwait = 10 + Tools.NextInt(8);
            }
          } else {
            if (x > canvas.engine.MainRole.x) {
              Xmove = -2 * 3;
              isLeft = 1;
              if (state != 2)
                SetRoleState((byte) 2);
            } else {
              Xmove = 2 * 3;
              isLeft = 0;
              if (state != 2)
                SetRoleState((byte) 2);
            }
          }
        } else if (Math.abs(x - canvas.engine.MainRole.x) > 12 * 5) {
          if (Tools.NextInt(100) < 80) {
            if (x > canvas.engine.MainRole.x)
              isLeft = 1;
            else
              isLeft = 0;
            if (state != 3) {
              SetRoleState((byte) 3);
              Aiwait = 10 + Tools.NextInt(8);
            }
          } else {
            if (x > canvas.engine.MainRole.x) {
              Xmove = -2 * 3;
              isLeft = 1;
              if (state != 2)
                SetRoleState((byte) 2);
            } else {
              Xmove = 2 * 3;
              isLeft = 0;
              if (state != 2)
                SetRoleState((byte) 2);
            }
          }
        } else {

          if (x > canvas.engine.MainRole.x)
            isLeft = 1;
          else
            isLeft = 0;
          if (state != 3) {
            SetRoleState((byte) 3);
            Aiwait = 10 + Tools.NextInt(8);
          }
        }
      } else {
        act = 1;
        Aiwait = 3 + Tools.NextInt(3);
        if (state != 1)
          SetRoleState((byte) 1);
      }
      break;
    }
  }

  public void AI_Normal() {
    if (Aiwait > 0) {
      Aiwait--;
      return;
    }
    Xmove = 0;
    Ymove = 0;
    switch (act) {
    case 0:
      if (Math.abs(x - canvas.engine.MainRole.x) < 240) {
        act = 1;
        Aiwait = 0;
      }
      break;
    case 1:
      Aiwait = 3 + Tools.NextInt(5);
      // The reach uses the main role's width when this role is to its right, and this role's own w
      // when it is to its left. For example, with MainRole.w = 20 the right-hand reach is 20 + 10
      // = 30.
      if (x > canvas.engine.MainRole.x
          ? x - canvas.engine.MainRole.x < (canvas.engine.MainRole.w + 2 * 5)
          : canvas.engine.MainRole.x - x < (w + 2 * 5)) {
        if (Math.abs(y - canvas.engine.MainRole.y) < 3 * 5) {
          act = 2;
          Aiwait = 3 + Tools.NextInt(5);

          if (x > canvas.engine.MainRole.x)
            isLeft = 1;
          else
            isLeft = 0;
          // It returns only when the state changes. Otherwise the movement checks below still run
          // in the same call.
          if (state != 3) {
            SetRoleState((byte) 3);
            Aiwait = 3 + Tools.NextInt(8);
            return;
          }
        }
      }
      // This is true when the two horizontal extents overlap, and then it sidesteps 6 at random.
      if (x - canvas.engine.MainRole.x < canvas.engine.MainRole.w
          && canvas.engine.MainRole.x - x < w) {
        Aiwait = 3;
        Xmove = (short) (Tools.NextInt(100) < 50 ? 2 * 3 : -2 * 3);
        if (Xmove > 0)
          isLeft = 0;
        else if (Xmove <= 0)
          isLeft = 1;
        if (state != 2) {
          SetRoleState((byte) 2);
          return;
        }

      }

      // It approaches only when the gap is at least the width plus 20. Each early return on a
      // state change skips the vertical step for that tick.
      if (x - canvas.engine.MainRole.x >= canvas.engine.MainRole.w + 4 * 5) {
        Xmove = -2 * 3;
        isLeft = 1;
        if (state != 2) {
          SetRoleState((byte) 2);
          return;
        }

      } else if (canvas.engine.MainRole.x - x >= w + 4 * 5) {
        Xmove = 2 * 3;
        isLeft = 0;
        if (state != 2) {
          SetRoleState((byte) 2);
          return;
        }
      }

      if (y > canvas.engine.MainRole.y) {
        Aiwait = 3 + Tools.NextInt(5);
        Ymove = -2;
        if (state != 2) {
          SetRoleState((byte) 2);
          return;
        }

      } else {
        Aiwait = 3 + Tools.NextInt(5);
        Ymove = 2;
        if (state != 2) {
          SetRoleState((byte) 2);
          return;
        }
      }
      break;
    case 2:

      if (x > canvas.engine.MainRole.x
          ? x - canvas.engine.MainRole.x > (canvas.engine.MainRole.w + 8 * 5)
          : canvas.engine.MainRole.x - x > (w + 8 * 5)) {
        if (Math.abs(y - canvas.engine.MainRole.y) < 3 * 5) {
          if (x > canvas.engine.MainRole.x
              ? x - canvas.engine.MainRole.x < (canvas.engine.MainRole.w + 8 * 5)
              : canvas.engine.MainRole.x - x < (w + 8 * 5)) {
            if (Tools.NextInt(100) < 40) {
              if (x > canvas.engine.MainRole.x)
                isLeft = 1;
              else
                isLeft = 0;
              if (state != 3) {
                SetRoleState((byte) 3);
                Aiwait = 5 + Tools.NextInt(3);
              }
            } else {
              if (x > canvas.engine.MainRole.x) {
                Xmove = -2 * 3;
                isLeft = 1;
                if (state != 2)
                  SetRoleState((byte) 2);
              } else {
                Xmove = 2 * 3;
                isLeft = 0;
                if (state != 2)
                  SetRoleState((byte) 2);
              }
            }
          } else if (x > canvas.engine.MainRole.x
              ? x - canvas.engine.MainRole.x < (canvas.engine.MainRole.w + 4 * 5)
              : canvas.engine.MainRole.x - x < (w + 4 * 5)) {
            if (Tools.NextInt(100) < 80) {
              if (x > canvas.engine.MainRole.x)
                isLeft = 1;
              else
                isLeft = 0;
              if (state != 3) {
                SetRoleState((byte) 3);
                Aiwait = 5 + Tools.NextInt(3);
              }
            } else {
              if (x > canvas.engine.MainRole.x) {
                Xmove = -2 * 3;
                isLeft = 1;
                if (state != 2)
                  SetRoleState((byte) 2);
              } else {
                Xmove = 2 * 3;
                isLeft = 0;
                if (state != 2)
                  SetRoleState((byte) 2);
              }
            }
          } else {

            if (x > canvas.engine.MainRole.x
                ? x - canvas.engine.MainRole.x < canvas.engine.MainRole.w
                : canvas.engine.MainRole.x - x < w) {
              if (x > canvas.engine.MainRole.x)
                isLeft = 1;
              else
                isLeft = 0;
              if (state != 3) {
                SetRoleState((byte) 3);
                Aiwait = 5 + Tools.NextInt(3);
              }
            }
          }
        } else {
          // Off the row (y gap 15 or more), it falls back to act 1 after a short random wait.
          act = 1;
          Aiwait = 3 + Tools.NextInt(3);
          if (state != 1)
            SetRoleState((byte) 1);
        }
      } else {
        // The gap on x is no greater than the width plus 40, so it returns to act 1.
        act = 1;
        Aiwait = 3 + Tools.NextInt(3);
        if (state != 1)
          SetRoleState((byte) 1);
      }
      break;
    }
  }

  /**
   * Follows the same plan as AI_BOAR, without the random state 6. Each entry into state 3 also
   * sets a wait of 2 plus NextInt(8).
   */
  public void AI_Normal_Yuancheng() {
    if (Aiwait > 0) {
      Aiwait--;
      return;
    }
    Xmove = 0;
    Ymove = 0;
    switch (act) {
    case 0:
      if (Math.abs(x - canvas.engine.MainRole.x) < 240) {
        act = 1;
        Aiwait = 0;
      }
      break;
    case 1:
      Aiwait = 5 + Tools.NextInt(5);
      if (Math.abs(x - canvas.engine.MainRole.x) < 60) {
        Aiwait = 15;
        Xmove = (short) (Tools.NextInt(100) < 50 ? 2 * 2 : -2 * 2);
        if (Xmove > 0)
          isLeft = 0;
        else if (Xmove <= 0)
          isLeft = 1;
        if (state != 2)
          SetRoleState((byte) 2);
        return;
      }

      if (x - canvas.engine.MainRole.x > 120) {
        Xmove = -2 * 2;
        isLeft = 1;
        if (state != 2)
          SetRoleState((byte) 2);
      } else if (canvas.engine.MainRole.x - x > 120) {
        Xmove = 2 * 2;
        isLeft = 0;
        if (state != 2)
          SetRoleState((byte) 2);
      }

      if (y > canvas.engine.MainRole.y) {
        Aiwait = 2;
        Ymove = -2 * 2;
        if (state != 2)
          SetRoleState((byte) 2);
      } else {
        Aiwait = 2;
        Ymove = 2 * 2;
        if (state != 2)
          SetRoleState((byte) 2);
      }
      // 5 * 3 gives the same row band of 15 that AI_BOAR uses.
      if (Math.abs(x - canvas.engine.MainRole.x) <= 120
          && Math.abs(y - canvas.engine.MainRole.y) < 5 * 3) {
        act = 2;
        if (state != 3) {
          if (x > canvas.engine.MainRole.x)
            isLeft = 1;
          else
            isLeft = 0;
          SetRoleState((byte) 3);
          Aiwait = 2 + Tools.NextInt(8);
        }
      }
      break;
    case 2:
      if ((Math.abs(x - canvas.engine.MainRole.x) < 40 * 3)
          && (Math.abs(x - canvas.engine.MainRole.x) > 20 * 3)
          && Math.abs(y - canvas.engine.MainRole.y) < 5 * 3) {
        if (Math.abs(x - canvas.engine.MainRole.x) > 50 * 2) {
          if (Tools.NextInt(100) < 40) {
            if (x > canvas.engine.MainRole.x)
              isLeft = 1;
            else
              isLeft = 0;
            if (state != 3) {
              SetRoleState((byte) 3);
              Aiwait = 2 + Tools.NextInt(8);
            }
          } else {
            if (x > canvas.engine.MainRole.x) {
              Xmove = -2 * 3;
              isLeft = 1;
              if (state != 2)
                SetRoleState((byte) 2);
            } else {
              Xmove = 2 * 3;
              isLeft = 0;
              if (state != 2)
                SetRoleState((byte) 2);
            }
          }
        } else if (Math.abs(x - canvas.engine.MainRole.x) > 40 * 2) {
          if (Tools.NextInt(100) < 80) {
            if (x > canvas.engine.MainRole.x)
              isLeft = 1;
            else
              isLeft = 0;
            if (state != 3) {
              SetRoleState((byte) 3);
              Aiwait = 2 + Tools.NextInt(8);
            }
          } else {
            if (x > canvas.engine.MainRole.x) {
              Xmove = -2 * 3;
              isLeft = 1;
              if (state != 2)
                SetRoleState((byte) 2);
            } else {
              Xmove = 2 * 3;
              isLeft = 0;
              if (state != 2)
                SetRoleState((byte) 2);
            }
          }
        } else {
          if (x > canvas.engine.MainRole.x)
            isLeft = 1;
          else
            isLeft = 0;
          if (state != 3) {
            SetRoleState((byte) 3);
            Aiwait = 2 + Tools.NextInt(8);
          }
        }
      } else {
        act = 1;
        Aiwait = 5 + Tools.NextInt(5);
        if (state != 1)
          SetRoleState((byte) 1);
      }
      break;
    }
  }

}
