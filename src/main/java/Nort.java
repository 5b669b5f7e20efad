import javax.swing.JFrame;

public class Nort extends JFrame {
	
	private static final long serialVersionUID = 1L;
	
	public Nort() {
		// Panel and frame are both 600x400, so the game image is 600x375.
		Board panel = new Board(600, 400);
		add(panel);
		addKeyListener(panel);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(600, 400);
		setLocationRelativeTo(null);
		setTitle("Nort");
		setResizable(false);
		setVisible(true);
	}
	
	public static void main(String[] args) {
		new Nort();
	}
}
