/*
 * Runs a two-player light-cycle game: a background thread calls cycle about every 30 ms to move
 * each player, test its new pixels against the trail image and stamp them, then repaints. Key
 * events set each player's turn flags and start a round, and paint draws the image below a score
 * strip. cycle and the key handlers are synchronized because they share the players and the stop
 * and delayTime state across threads.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Board extends JPanel implements Runnable, KeyListener {

	private static final long serialVersionUID = 1L;
	private volatile Thread animator;
	int width;
	int height;
	private final int DELAY = 30;
	BufferedImage img;
	ArrayList<Player> players;
	/**
	 * Starts true with delayTime 0, so the first key press starts play.
	 */
	boolean stop = true;
	JLabel score1;
	JLabel score2;
	/**
	 * Counts down once per paused cycle; keys cannot start a new round until it reaches zero.
	 */
	long delayTime = 0;

	public Board(int width, int height) {
		// Reserves 25 rows for the score labels, so the image and all collision bounds use the
		// shorter height.
		height = height - 25;
		score2 = new JLabel();
		score2.setForeground(Color.blue);
		score2.setFocusable(false);
		add(score2);
		JLabel blank = new JLabel();
		blank.setFocusable(false);
		blank.setText("                            ");
		add(blank);
		score1 = new JLabel();
		score1.setForeground(Color.red);
		score1.setFocusable(false);
		add(score1);
		this.width = width;
		this.height = height;
		this.players = new ArrayList<Player>(2);
		// Index 0 is the blue player steered by A and S; index 1 is the red player steered by the
		// arrows or K and L.
		players.add(new Player(width, height, 200, 200, Math.PI, Color.blue));
		players.add(new Player(width, height, 400, 200, 0, Color.red));
		img = new BufferedImage(width, height, BufferedImage.TYPE_3BYTE_BGR);
		setDoubleBuffered(true);
		clear();
	}

	public void addNotify() {
		super.addNotify();
		animator = new Thread(this);
		animator.start();
	}

	public void removeNotify() {
		// The animation thread ends once the panel is detached; addNotify starts a new one.
		super.removeNotify();
		animator = null;
	}

	public void paint(Graphics g) {
		super.paint(g);
		// Drawn 25 pixels down, below the label strip that the constructor's height reduction
		// leaves free.
		g.drawImage(img, 0, 25, this);
		score1.setText("Red Score: " + players.get(0).score);
		score2.setText("Blue Score: " + players.get(1).score);	
		Toolkit.getDefaultToolkit().sync();
		g.dispose();
	}

	public synchronized void cycle() {
		if (stop == true) {
			delayTime--;
			return;
		}
		int playerNum = 0;
		for (Player p : players) {
			p.updatePosition();
			try {
				for (int x = -2; x < 3; x++) {
					for (int y = -2; y < 3; y++) {
						// These two checks drop the four corners of the 5x5 square, leaving 21
						// pixels per step.
						if ((x == -2 && x == y) || (x == -2 && x == -y)) { continue; }
						if ((x == 2 && x == y) || (x == 2 && x == -y)) { continue; }
						int newX = (int) p.x + x;
						int newY = (int) p.y + y;
						// A pixel is deadly if it is not white and not from this player's previous
						// blob; getRGB outside the image throws, so leaving the board also ends
						// the round.
						if ((!p.valid(newX, newY)) && (img.getRGB(newX, newY) != Color.white.getRGB())) { throw new Exception("dead"); }
					}
				}
				// The own-pixel list is replaced only after the check passes, so the next step may
				// overlap just this step's blob.
				p.validX.clear();
				p.validY.clear();
				for (int x = -2; x < 3; x++) {
					for (int y = -2; y < 3; y++) {
						if ((x == -2 && x == y) || (x == -2 && x == -y)) { continue; }
						if ((x == 2 && x == y) || (x == 2 && x == -y)) { continue; }
						int newX = (int) p.x + x;
						int newY = (int) p.y + y;
						img.setRGB(newX, newY, p.color.getRGB());
						p.validX.add(newX);
						p.validY.add(newY);
					}
				}
			} catch(Exception e) { 
				// Ten paused cycles, about 300 ms at the 30 ms pace, before a key can restart.
				delayTime = 10;
				stop = true;
				// playerNum is the index of the player whose check failed, and that player's score
				// is increased.
				players.get(playerNum).score++;
				players.get(0).x = 200;
				players.get(0).y = 200;
				players.get(0).angle = Math.PI;
				players.get(1).x = 400;
				players.get(1).y = 200;
				players.get(1).angle = 0;
				clear();
				return;
			}
			playerNum++;
		}
	}

	/**
	 * Stamps each start blob and records it as the player's own, so the first step does not count
	 * it as a hit.
	 */
	private void clear() {
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				img.setRGB(x, y, Color.white.getRGB());
			}
		}
		for (Player p : players) {
			p.validX.clear();
			p.validY.clear();
			for (int x = -2; x < 3; x++) {
				for (int y = -2; y < 3; y++) {
					if ((x == -2 && x == y) || (x == -2 && x == -y)) { continue; }
					if ((x == 2 && x == y) || (x == 2 && x == -y)) { continue; }
					int newX = (int) p.x + x;
					int newY = (int) p.y + y;
					img.setRGB(newX, newY, p.color.getRGB());
					p.validX.add(newX);
					p.validY.add(newY);
				}
			}
		}
	}

	public void run() {
		long beforeTime = System.currentTimeMillis();
		while (animator == Thread.currentThread()) {
			cycle();
			repaint();
			long timeDiff = System.currentTimeMillis() - beforeTime;
			long sleep = DELAY - timeDiff;
			// For example, a 12 ms cycle sleeps 18 ms; a 40 ms cycle sleeps 2 ms instead of a
			// negative time.
			if (sleep < 0) sleep = 2;
			try { Thread.sleep(sleep); } 
			catch (InterruptedException e) { System.out.println("interrupted");	}
			beforeTime = System.currentTimeMillis();
		}
	}

	public synchronized void keyPressed(KeyEvent event) {
		if (delayTime <= 0) stop = false;
		if ((event.getKeyCode() == KeyEvent.VK_LEFT) || (event.getKeyCode() == KeyEvent.VK_K)) {
			players.get(1).left = true;
		}
		if ((event.getKeyCode() == KeyEvent.VK_RIGHT) || (event.getKeyCode() == KeyEvent.VK_L)) {
			players.get(1).right = true;
		}
		if (event.getKeyCode() == KeyEvent.VK_A) {
			players.get(0).left = true;
		}
		if (event.getKeyCode() == KeyEvent.VK_S) {
			players.get(0).right = true;
		}
	}

	public synchronized void keyReleased(KeyEvent event) {
		if ((event.getKeyCode() == KeyEvent.VK_LEFT) || (event.getKeyCode() == KeyEvent.VK_K)) {
			players.get(1).left = false;
		}
		if ((event.getKeyCode() == KeyEvent.VK_RIGHT) || (event.getKeyCode() == KeyEvent.VK_L)) {
			players.get(1).right = false;
		}
		if (event.getKeyCode() == KeyEvent.VK_A) {
			players.get(0).left = false;
		}
		if (event.getKeyCode() == KeyEvent.VK_S) {
			players.get(0).right = false;
		}
	}

	public void keyTyped(KeyEvent event) { }

}
