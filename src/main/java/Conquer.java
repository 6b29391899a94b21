/*
 * Starts the game: opens a window holding a new ConquerPanel.
 */
import javax.swing.JFrame;

public class Conquer {

	public static void main(String[] args) {
		JFrame frame = new JFrame("Conquer");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(new ConquerPanel());
		frame.pack();
		frame.setVisible(true);
	}
}
