/**
 * One dart of the full-screen special's burst. Effect.addDartV fills it and Effect.drawEftDart
 * moves and draws it: x and y are in 1/1024 pixels from the burst centre, dir is one of the
 * sixteen directions of Effect.dirStep, and index counts the frames it has flown.
 */
public class Dart0 {
	int x;
	int y;
	/**
	 * One of sixteen, so it can index Effect.dirStep directly.
	 */
	short dir;
	/**
	 * As a byte, this turns negative if counted past 127 frames.
	 */
	byte index;
}
