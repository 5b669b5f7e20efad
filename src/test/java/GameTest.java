/*
 * Starts each program on the Swing event thread, sends one key to its top-level container and
 * checks that the Board in the first content-pane slot saw it. Both windows need a display, and
 * each test disposes its own.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The two programs as a person starts them: the Nort frame and the Applet in a host's frame, each
 * passing its keys to its Board.
 */
public class GameTest {

	/**
	 * Calls the target's own key listeners directly rather than posting to the event queue, so
	 * only listeners registered on that component see the key.
	 */
	static void press(java.awt.Component target, int keyCode) {
		KeyEvent event = new KeyEvent(target, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED);
		for (KeyListener listener : target.getKeyListeners()) listener.keyPressed(event);
	}

	@Test
	public void nortShowsA600x400BoardThatTheFrameKeysSteer() throws Exception {
		// A one-slot array lets the lambda hand the frame back.
		Nort[] frame = new Nort[1];
		SwingUtilities.invokeAndWait(() -> frame[0] = new Nort());
		Board board = (Board) frame[0].getContentPane().getComponent(0);
		assertEquals("Nort", frame[0].getTitle());
		assertTrue(frame[0].isShowing());
		assertEquals(new Dimension(600, 400), board.getSize());
		// The Board is 600 by 400, but its image is 375 high.
		assertEquals(375, board.img.getHeight());
		SwingUtilities.invokeAndWait(() -> press(frame[0], KeyEvent.VK_A));
		assertFalse(board.stop);
		assertTrue(board.players.get(0).left);
		SwingUtilities.invokeAndWait(() -> frame[0].dispose());
	}

	@Test
	public void appletInItsHostHoldsA600x400ArenaThatTheAppletKeysSteer() throws Exception {
		Applet applet = new Applet();
		JFrame host = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			host.add(applet);
			host.setSize(600, 425);
			host.setVisible(true);
			// Nothing else hosts the applet, so the test calls init and then start itself.
			applet.init();
			applet.start();
		});
		Board board = (Board) applet.getContentPane().getComponent(0);
		assertTrue(board.isShowing());
		assertEquals(600, board.img.getWidth());
		assertEquals(400, board.img.getHeight());
		SwingUtilities.invokeAndWait(() -> press(applet, KeyEvent.VK_RIGHT));
		assertFalse(board.stop);
		assertTrue(board.players.get(1).right);
		SwingUtilities.invokeAndWait(() -> host.dispose());
	}
}
