import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JApplet;

/**
 * Hosts one Board and keeps keyboard focus on the applet so the board's key listener receives
 * input.
 */
public class Applet extends JApplet {
	
	private static final long serialVersionUID = 1L;
	Timer timer;

	public void init() {
		getFocus();
		Board panel = new Board(600, 425);
		add(panel);
		addKeyListener(panel);
		timer = new Timer();
		// One delayed focus request, one second after start; the task then ends the timer's thread.
		timer.schedule(new FocusTask(), 1000);
	}

	public boolean isFocusable() { return true; }

	public void start() { getFocus(); }

	class FocusTask extends TimerTask {
		public void run() { getFocus(); timer.cancel(); }
	}
	
	/**
	 * Asks for focus by several calls in a row.
	 */
	public void getFocus() {
		if (!isVisible() ) setVisible(true);
		requestFocus();
		requestFocusInWindow();
		requestFocus();
	}
}
