/*
 * Shows the five control buttons and wires each one to the listener at the same index of the array
 * it receives. That array therefore needs at least five entries, in button order.
 */
import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ControlCenter extends JPanel{

	private JButton endTurn;
	private JButton reset;
	private JButton save;
	private JButton load;
	private JButton settings;
	private JButton[] buttons = { endTurn = new JButton("End Turn"), reset = new JButton("Reset"),
			save = new JButton("Save"), load = new JButton("Load"), settings = new JButton("Settings") };
	private ActionListener[] listeners;
	
	
	// Sets button layout, features, and listeners 
	public ControlCenter(ActionListener[] listeners) {
		this.listeners = listeners;
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].addActionListener(listeners[i]);
			buttons[i].setBackground(Color.LIGHT_GRAY);
			add(buttons[i]);
		}
	}
}
