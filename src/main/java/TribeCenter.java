/*
 * Side panel for one tribe that shows its name, gold and income with its Store, and tracks whose
 * turn it is. Income is recounted by goldCount and added at startTurn, and each gold change
 * refreshes the labels and store.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.Scanner;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TribeCenter extends JPanel {

	private Store store;
	private JLabel goldDisplay;
	private JLabel goldRaiseDisplay;
	private JLabel TribeName;
	private Boolean turn;
	private int goldMiners;
	private int goldCount;
	private int goldRaise;
	private int tribeNum;
	private Font tribeFont = new Font("Arial", Font.BOLD, 25);
	private Font goldFont = new Font("Arial", Font.BOLD, 13);
	
	// Initialize store and labels
	public TribeCenter(Boolean turn, ActionListener storeItemListener) {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setPreferredSize(new Dimension(200,400));
		
		this.turn = turn;
		// The Store is built while goldCount is still 0; store.update gets the real starting gold
		// below.
		store = new Store(goldCount, storeItemListener);
		goldMiners = 0;
		goldCount = 3;
		goldRaise = (goldMiners*2)+2;
		TribeName = new JLabel();
		goldDisplay = new JLabel("Gold: " + goldCount);
		goldRaiseDisplay = new JLabel("Gold/Turn: " + goldRaise);
		store.update(goldCount);
		
		TribeName.setAlignmentX(CENTER_ALIGNMENT);
		goldDisplay.setAlignmentX(CENTER_ALIGNMENT);
		goldRaiseDisplay.setAlignmentX(CENTER_ALIGNMENT);
		
		TribeName.setFont(tribeFont);
		goldDisplay.setFont(goldFont);
		goldRaiseDisplay.setFont(goldFont);
		
		add(TribeName);
		add(goldDisplay);
		add(goldRaiseDisplay);
		add(store);

		// The tribe built with the turn becomes tribe 1 and gets income at once, starting at 3 + 2
		// = 5 gold. The other becomes tribe 2 with its store disabled.
		if (turn == true) {
			raiseGold();
			tribeNum = 1;
			TribeName.setText("Tribe 1");
		}
		else {
			store.setEnable(turn);
			tribeNum = 2;
			TribeName.setText("Tribe 2");
		}
	}
	
	/**
	 * Reads two lines, gold then turn, matching getTribeInfo; enabling the store is left to the
	 * caller.
	 */
	public Scanner setTribeInfo(Scanner scan) {
		goldCount = Integer.parseInt(scan.nextLine());
		turn = Boolean.valueOf(scan.nextLine());
		updateGold();
		return scan;
	}
	
	public String getTribeInfo() {
		String gold = String.valueOf(goldCount);
		String turn = String.valueOf(this.turn);
		String info = gold + "\n" + turn;
		return info;
	}
	
	public void raiseGold() {
		goldCount += goldRaise;
		updateGold();
	}
	
	public void raiseGold(int raise) {
		goldCount += raise;
		updateGold();
	}
	
	public void updateGold() {
		// Income is 2 per GoldMiner plus 2, so 3 miners give 8 per turn.
		goldRaise = (goldMiners*2)+2;
		goldDisplay.setText("Gold: " + goldCount);
		goldRaiseDisplay.setText("Gold/Turn: " + goldRaise);
		store.update(goldCount);
		add(store);
	}
	
	// Recalculates and stores how many active gold miners your tribe has
	public void goldCount(Board board) {
		// Only GoldMiner tiles whose tribe equals tribeNum are counted.
		int miners = 0;
		for (Tile[] row : board.getTiles()) {
			for (Tile tile : row) {
				if (tile.getType() == Tile.Type.GoldMiner && tile.getTribe() == tribeNum) {
						miners += 1;
				}
			}
		}
		goldMiners = miners;
		updateGold();
	}
	
	public void setEnable(Boolean enable) {
		store.setEnable(enable);
	}
	
	public void startTurn() {
		turn = true;
		setEnable(true);
		raiseGold();
	}
	
	public void endTurn() {
		turn = false;
		setEnable(false);
	}
	
	public Boolean getTurn() {
		return turn;
	}
	
	public int getTribeNum() {
		return tribeNum;
	}
	
	public void setTribeName(String name) {
		TribeName.setText(name);
	}
}
