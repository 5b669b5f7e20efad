/*
 * Drives a Board with no timer: synthetic key events go to keyPressed or keyReleased, each cycle()
 * call is one tick, and assertions read player fields, the trail image and the score labels. JUnit
 * builds a fresh instance per test, so every test starts from the initial board.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * The rules of a round, driven tick by tick through Board.cycle() on a board that is not shown, so
 * that no animation thread runs.
 */
public class BoardTest {

	Board board = new Board(600, 400);
	/**
	 * The tests rely on player 0 being blue at x 200 heading PI and player 1 being red at x 400
	 * heading 0.
	 */
	Player blue = board.players.get(0);
	Player red = board.players.get(1);

	/**
	 * Any id other than KEY_PRESSED is delivered as a release.
	 */
	void key(int id, int keyCode) {
		KeyEvent event = new KeyEvent(board, id, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED);
		if (id == KeyEvent.KEY_PRESSED) board.keyPressed(event);
		else board.keyReleased(event);
	}

	/**
	 * The score labels are read only after this call.
	 */
	void paintScores() {
		board.paint(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB).createGraphics());
	}

	@Test
	public void eachTickTurnsByTheHeldKeysMovesTwoPixelsAndStampsTheTrail() {
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_A);
		board.cycle();
		// Held A turns blue by -0.1 before it moves, so x becomes 200 + 2cos(PI - 0.1), about
		// 198.01.
		assertEquals(Math.PI - 0.1, blue.angle, 1e-9);
		assertEquals(200 + 2 * Math.cos(Math.PI - 0.1), blue.x, 1e-9);
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_S);
		// With A and S both held the turns cancel.
		board.cycle();
		assertEquals(Math.PI - 0.1, blue.angle, 1e-9);
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_A);
		board.cycle();
		assertEquals(Math.PI, blue.angle, 1e-9);
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_S);
		board.cycle();
		assertEquals(Math.PI, blue.angle, 1e-9);
		assertEquals(0, red.angle, 1e-9);
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_K);
		board.cycle();
		assertEquals(-0.1, red.angle, 1e-9);
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_K);
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_L);
		board.cycle();
		assertEquals(0, red.angle, 1e-9);
		assertFalse(board.stop);
		// Each trail is checked two pixels along that player's heading: left of blue, right of
		// red.
		assertEquals(Color.blue.getRGB(), board.img.getRGB((int) blue.x - 2, (int) blue.y));
		assertEquals(Color.red.getRGB(), board.img.getRGB((int) red.x + 2, (int) red.y));
	}

	@Test
	public void crashIntoTheOtherTrailScoresUnderTheOtherColourAndResetsTheRound() {
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE);
		// This puts blue trail four pixels ahead of red's start.
		board.img.setRGB(404, 200, Color.blue.getRGB());
		board.cycle();
		assertTrue(board.stop);
		assertEquals(0, blue.score);
		assertEquals(1, red.score);
		paintScores();
		// Red's crash raised red.score, yet score2 labels it as Blue.
		assertEquals("Blue Score: 1", board.score2.getText());
		assertEquals("Red Score: 0", board.score1.getText());
		assertEquals(200, blue.x, 0);
		assertEquals(400, red.x, 0);
		assertEquals(0, red.angle, 0);
		assertEquals(Color.white.getRGB(), board.img.getRGB(196, 200));
		assertEquals(Color.white.getRGB(), board.img.getRGB(404, 200));
		assertEquals(Color.blue.getRGB(), board.img.getRGB(200, 200));
	}

	@Test
	public void leavingTheArenaEndsTheRoundAndKeysRestartOnlyAfterTenStoppedTicks() {
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE);
		blue.x = 3;
		board.cycle();
		assertTrue(board.stop);
		assertEquals(1, blue.score);
		paintScores();
		assertEquals("Red Score: 1", board.score1.getText());
		assertEquals(200, blue.x, 0);
		// Nine ticks after the crash tick are not enough; space clears stop only after the tenth.
		for (int tick = 0; tick < 9; tick++) board.cycle();
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE);
		assertTrue(board.stop);
		board.cycle();
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE);
		assertFalse(board.stop);
	}
}
