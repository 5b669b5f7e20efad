import java.awt.Color;
import java.util.ArrayList;

public class Player {
	public double x;
	public double y;
	double angle;
	int score = 0;
	public Color color;
	double speed = 2.0;
	boolean left;
	boolean right;
	public ArrayList<Integer> validX = new ArrayList<>();
	public ArrayList<Integer> validY = new ArrayList<>();
	
	Player(int width, int height, int startX, int startY, double startAngle, Color c) {
		x = startX;
		y = startY;
		color = c;
		angle = startAngle;
	}
	
	/**
	 * Net turn per tick is 0.1 rad left with only left held, 0.1 right with only right held, and 0
	 * with both or neither held.
	 */
	public void updatePosition() {
		double turnSpeed = .05;
		if (left)  angle -= turnSpeed;
		else	   angle += turnSpeed;
		if (right) angle += turnSpeed;
		else 	   angle -= turnSpeed;
		x += speed * Math.cos(angle);
		y += speed * Math.sin(angle);
	}
	public boolean valid(int newX, int newY) {
		// A pixel is the player's own only if it is one of the last blob's pixels, matched as an (x, y) pair.
		for (int i = 0; i < validX.size(); i++) if (validX.get(i) == newX && validY.get(i) == newY) return true;
		return false;
	}
}
