import java.awt.Dimension;

import javax.swing.JFrame;

public class Nort extends JFrame {
	
	private static final long serialVersionUID = 1L;
	
	public Nort() {
		// The panel is 600x400 and the frame is packed around it, so the game image is 600x375.
		Board panel = new Board(600, 400);
		panel.setPreferredSize(new Dimension(600, 400));
		add(panel);
		addKeyListener(panel);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setResizable(false);
		pack();
		setLocationRelativeTo(null);
		setTitle("Nort");
		setVisible(true);
	}
	
	public static void main(String[] args) {
		new Nort();
	}
}
