/*
 * Assembles the game window, with tribe panels west and east, the Board in the center and controls
 * below, and carries out each button and store click. Turns alternate by checking which
 * TribeCenter holds the turn, recounting gold miners and telling the Board which tribe to enable.
 * Save and load use one text stream in a fixed order: board, then tribe 1, then tribe 2. A
 * Capital's health reaching zero ends the game through CapitalListener.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Scanner;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ConquerPanel extends JPanel {
	
	// Initialize all the panels
	private Board board;
	private TribeCenter tribe1;
	private TribeCenter tribe2;
	private TribeCenter tribe3;
	private TribeCenter tribe4;
	private ControlCenter control;
	private JOptionPane optionPane;
	private File file;
	private FileDialog fileDialog;
	/**
	 * ControlCenter pairs buttons with listeners by index, so this order must stay End Turn,
	 * Reset, Save, Load, Settings.
	 */
	private ActionListener[] listeners = { new TurnListener(), new ResetListener(),
		new SaveListener(), new LoadListener(), new SettingsListener() };
	/**
	 * Either 2 or 4; reset reads it to decide which tribe panels to build.
	 */
	private int playerNum;
	
	// Set layout of elements
	public ConquerPanel(){
		playerNum = 2;
		setPreferredSize(new Dimension(1000,600));
		setLayout(new BorderLayout());
		setBorder(null);
		optionPane = new JOptionPane();
		fileDialog = new FileDialog((Frame) null);
		
		board = new Board(new CapitalListener());
		tribe1 = new TribeCenter(true, new StoreItemListener());
		tribe2 = new TribeCenter(false, new StoreItemListener());
		control = new ControlCenter(listeners);
		
		add(tribe1, BorderLayout.WEST);
		add(board, BorderLayout.CENTER);
		add(tribe2, BorderLayout.EAST);
		add(control, BorderLayout.SOUTH);
	}
	
	// Reset the game
	public void reset() {
		// In a four-player game tribes 1 and 2 stand in side panels shared with tribes 3 and 4
		if (tribe1.getParent() != this) {
			remove(tribe1.getParent());
			remove(tribe2.getParent());
		}
		remove(tribe1);
		remove(board);
		remove(tribe2);
		
		// A fresh Board with a new CapitalListener replaces the old one, and the control panel is
		// kept.
		board = new Board(new CapitalListener());
		if (playerNum == 2) {
			tribe1 = new TribeCenter(true, new StoreItemListener());
			tribe2 = new TribeCenter(false, new StoreItemListener());
			add(tribe1, BorderLayout.WEST);
			add(tribe2, BorderLayout.EAST);
		}
		else {
			tribe1 = new TribeCenter(true, new StoreItemListener());
			tribe2 = new TribeCenter(false, new StoreItemListener());
			tribe3 = new TribeCenter(false, new StoreItemListener());
			tribe4 = new TribeCenter(false, new StoreItemListener());
			// A BorderLayout region holds one component, so each side stacks two tribes
			JPanel west = new JPanel(new GridLayout(2, 1));
			JPanel east = new JPanel(new GridLayout(2, 1));
			west.add(tribe1);
			west.add(tribe3);
			east.add(tribe2);
			east.add(tribe4);
			add(west, BorderLayout.WEST);
			add(east, BorderLayout.EAST);
		}
		add(board, BorderLayout.CENTER);
		
		board.update();
	}
	
	// When a Capital dies, end the game
	public void endGame(Tile tile) {
		String tribeName;
		// The message name depends on the fallen Capital's tribe: 1 gives one name, any other
		// number the other.
		int tribe = tile.getTribe();
		if (tribe == 1) {
			tribeName = "Phentian";
		}
		else {
			tribeName = "Calopian";
		}
		tile.setBackground(Color.RED);
		int answer = JOptionPane.showConfirmDialog(this, tribeName + " Has Won! \n Would you like to play again?");
		if (answer == JOptionPane.YES_OPTION) {
			reset();
		}
	}
	
	// End turn action
	public void TurnAction() {
		// Miner counts are refreshed first so the income startTurn adds matches the current board.
		tribe1.goldCount(board);
		tribe2.goldCount(board);
		// The tribe holding the turn ends it, and the other starts and gains income. switchTurn
		// gets the new tribe, for example 2 after tribe 1 ends.
		if (tribe1.getTurn() == true) {
			tribe1.endTurn();
			tribe2.startTurn();
			board.switchTurn(2);
		}
		else {
			tribe2.endTurn();
			tribe1.startTurn();
			board.switchTurn(1);
		}
	}
	
	// Save action
	public void SaveAction() {
        try {
        	// Written as board lines, then tribe 1's gold and turn, a newline, then tribe 2's;
        	// LoadAction reads them back in this order.
        	String gameInfo = board.getTileInfo() + tribe1.getTribeInfo() + "\n" + tribe2.getTribeInfo();
        	fileDialog.setMode(FileDialog.SAVE);
    		fileDialog.setVisible(true);
    		fileDialog.dispose();
    		file = new File(fileDialog.getDirectory(), fileDialog.getFile());
    		FileWriter writer = new FileWriter (file);
    		writer.write(gameInfo);
    		writer.close();
        }
        catch (IOException e) {
        	JOptionPane.showMessageDialog(this, "Could not save the game: " + e.getMessage());
        }
        catch (Exception e) {
            System.out.println("Error: " + e);
        }
	}
	
	//Load action
	public void LoadAction() {
		try {
			fileDialog.setMode(FileDialog.LOAD);
			fileDialog.setVisible(true);
			file = new File(fileDialog.getDirectory(), fileDialog.getFile());
			fileDialog.dispose();
			// The file is read into one string, and a single Scanner over it passes through board,
			// tribe 1 and tribe 2, each consuming its own lines.
			Scanner scan = new Scanner (file);
			String gameInfo = "";
			while (scan.hasNextLine()) {
				String line = scan.nextLine();
				gameInfo += line + "\n";
			}
			scan.close();
			// A scratch board and tribes read the text first, so a malformed file leaves the game as
			// it was.
			try {
				Scanner check = new Board(null).setTileInfo(new Scanner(gameInfo));
				new TribeCenter(true, null).setTribeInfo(check);
				new TribeCenter(false, null).setTribeInfo(check);
			}
			catch (RuntimeException e) {
				JOptionPane.showMessageDialog(this, "This file is not a saved game.");
				return;
			}
			scan = new Scanner (gameInfo);
			scan = board.setTileInfo(scan);
			scan = tribe1.setTribeInfo(scan);
			scan = tribe2.setTribeInfo(scan);

			scan.close();
			// Miner counts are recomputed, and the Board enables the tribe whose saved turn flag
			// is true while the other store is disabled.
			tribe1.goldCount(board);
			tribe2.goldCount(board);
			if (tribe1.getTurn() == true) {
				board.switchTurn(1);
				tribe2.endTurn();
			}
			else {
				board.switchTurn(2);
				tribe1.endTurn();
			}
		}
		catch (Exception e) {
			System.out.println("Error: " + e);
		}
	}
	
	// Settings (number of players and player names)
	public void SettingsAction() {
		String[] playerAmount = {"2", "4"};
		// The dialog returns the chosen index, so 0 means 2 players and anything else, including
		// closing it (-1), means 4.
		int playerNum = JOptionPane.showOptionDialog(this, "2 or 4 players?", "Settings", 
				JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, playerAmount, playerAmount[0]);
		if (playerNum == 0) {
			playerNum = 2;
		}
		else {
			playerNum = 4;
		}
		
		String[] playerNames = new String[playerNum];
		for (int i = 0; i < playerNum; i++) {
			String dflt = "Tribe " + String.valueOf(i+1);
			String question = "Enter Player " + String.valueOf(i+1) + " Name";
			
			String playerName = (String) JOptionPane.showInputDialog(this, question, "Settings",
					JOptionPane.PLAIN_MESSAGE, null, null, dflt);
			playerNames[i] = playerName;
		}
		// A changed count asks for confirmation before resetting, so matching tribe panels exist
		// before names are set.
		if (playerNum != this.playerNum) {
			int confirm = JOptionPane.showConfirmDialog(this,
					"Are you sure you want to change the number of players? The game will reset completely.");
			if (confirm != JOptionPane.YES_OPTION) {
				return;
			}
			this.playerNum = playerNum;
			reset();
		}
		if (playerNum == 2) {
			tribe1.setTribeName(playerNames[0]);
			tribe2.setTribeName(playerNames[1]);
		}
		else {
			tribe1.setTribeName(playerNames[0]);
			tribe2.setTribeName(playerNames[1]);
			tribe3.setTribeName(playerNames[2]);
			tribe4.setTribeName(playerNames[3]);
		}
	}
	
	// Spawn characters/add to board if there is room and subtract cost from balance
	public void StoreItemAction(StoreItem item) {
		// The StoreItem is cast up two parents to reach the buying TribeCenter.
		TribeCenter tribe = (TribeCenter) item.getParent().getParent();
		int tribeNum = tribe.getTribeNum();
		// Gold is deducted only when spawnTile found a free cell. storeAction runs either way to
		// restore tile states.
		if (board.spawnTile(item.getType(), tribeNum)) {
			tribe.raiseGold(-item.getCost());
		}
		else {
			JOptionPane.showMessageDialog(this, "Spawn area full! Move characters out to spawn more.");
		}
		board.storeAction(tribeNum);
	}
	
	public class TurnListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			TurnAction();
		}
	}
	
	public class ResetListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			reset();
		}
	}
	
	public class SaveListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			SaveAction();
		}
	}
	
	public class LoadListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			LoadAction();
		}
	}
	
	public class SettingsListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			SettingsAction();
		}
	}
	
	public class StoreItemListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			StoreItem item = (StoreItem)e.getSource();
			StoreItemAction(item);
		}
	}
	
	public class CapitalListener implements PropertyChangeListener {
		public void propertyChange(PropertyChangeEvent e) {
			Tile tile = (Tile) e.getSource();
			if (tile.getHealth() <= 0) {
				// Detaching first stops later health changes on this Capital from calling endGame
				// again.
				tile.removePropertyChangeListener(this);
				endGame(tile);
			}
		}
	}
}
