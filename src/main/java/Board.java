/*
 * Holds the 15x15 grid of Tile buttons and applies every click to it. Selecting a unit highlights
 * the cells it can reach or attack, and a second click on a highlighted cell moves or attacks.
 * Turn-switch and store calls enable only the active tribe's tiles. tileBoard and the panel's
 * children must stay in step, so a replaced Tile is removed and tiles are re-added in row-major
 * order. The selected unit is kept in pressed between clicks.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.util.Scanner;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;

public class Board extends JPanel{
	
	/**
	 * Indexed [i][j]; TileAction writes replacements back using each Tile's Point, x as i and y as
	 * j.
	 */
	private Tile[][] tileBoard;
	private final int BOARD_LENGTH = 15;
	/**
	 * Set only by the highlight branch of TileAction, and read by the attack and move branches, so
	 * those need a highlight click first.
	 */
	private Tile pressed;
	/**
	 * Attached to every Capital, including those setTileInfo loads, so a fallen one ends the game.
	 */
	private PropertyChangeListener capitalListener;
	
	// Set up 15x15 board of Tiles
	public Board(PropertyChangeListener capitalListener) {
		setPreferredSize(new Dimension(600,600));
		setLayout(new GridLayout(BOARD_LENGTH, BOARD_LENGTH));
		tileBoard = new Tile[BOARD_LENGTH][BOARD_LENGTH];
		this.capitalListener = capitalListener;
		for (int i = 0; i < BOARD_LENGTH; i++) {
			for (int j = 0; j < BOARD_LENGTH; j++) {
				Tile tile;
				// Capitals sit in opposite corners, tribe 1's at (0,0) and tribe 2's at (14,14),
				// and only they get the capital listener.
				if ((i == 0 && j == 0) || (i == BOARD_LENGTH-1 && j == BOARD_LENGTH-1)) {
					tile = new Tile(Tile.Type.Capital, new Point(i,j), new TileListener());
					tile.setTribe(i == 0 ? 1 : 2);
					tile.addPropertyChangeListener(capitalListener);
				}
				else if ((i%2 == 0 && j == 0) || (i == 0 && j%2 == 0) ||
						(i%2 == 0 && j == BOARD_LENGTH-1) || (i == BOARD_LENGTH-1 && j%2 == 0)) {
					// Gold lies on the border at even indices: (0,4) and (6,0) are Gold, while
					// (0,3) is Blank.
					tile = new Tile(Tile.Type.Gold, new Point(i,j), new TileListener());
				}
				else {
					tile = new Tile(Tile.Type.Blank, new Point(i,j), new TileListener());
				}
				tile.setBorder(new LineBorder(Color.BLACK, 1));
				tileBoard[i][j] = tile;
				// Adding in row-major order makes the GridLayout show tileBoard[i][j] at row i,
				// column j.
				add(tile);
			}
		}
	}
	
	public Tile[][] getTiles() {
		return tileBoard;
	}
	
	/**
	 * Expects exactly the text getTileInfo writes: type, health, tribe, moved and attacked, one
	 * per line, for 225 cells in row-major order. It returns the Scanner after those 1125 lines so
	 * the caller can go on reading tribe data.
	 */
	public Scanner setTileInfo(Scanner scan) {
		for (Tile[] row : tileBoard) {
			for (Tile tile : row) {
				// Old tiles leave the panel first so the new ones are not appended after them.
				remove(tile);
			}
		}
		tileBoard = new Tile[BOARD_LENGTH][BOARD_LENGTH];
		
		for (int i = 0; i < BOARD_LENGTH; i++) {
			for (int j = 0; j < BOARD_LENGTH; j++) {
				// valueOf and parseInt throw on bad text, and nothing here catches it.
				Tile.Type type = Tile.Type.valueOf(scan.nextLine());
				Point point = new Point(i,j);
				int health = Integer.parseInt(scan.nextLine());
				int tribe = Integer.parseInt(scan.nextLine());
				boolean moved = Boolean.valueOf(scan.nextLine());
				boolean attacked = Boolean.valueOf(scan.nextLine());
				Tile tile = new Tile(type, point, new TileListener());
				tile.setHealth(health);
				tile.setTribe(tribe);
				tile.setMoved(moved);
				tile.setAttacked(attacked);
				if (type == Tile.Type.Capital) {
					tile.addPropertyChangeListener(capitalListener);
				}
				tileBoard[i][j] = tile;
				add(tile);
			}
		}
		addBoard();
		return scan;
	}
	
	public String getTileInfo() {
		String info = "";
		for (Tile[] row : tileBoard) {
			for (Tile tile : row) {
				String type = String.valueOf(tile.getType());
				String health = String.valueOf(tile.getHealth());
				String tribe = String.valueOf(tile.getTribe());
				String moved = String.valueOf(tile.isMoved());
				String attacked = String.valueOf(tile.didAttack());
				String tileInfo = type + "\n" + health + "\n" + tribe + "\n" + moved + "\n" + attacked + "\n";
				info += tileInfo;
			}
		}
		return info;
	}
	
	// Create and place character tiles
	public Boolean spawnTile(Tile.Type type, int tribeNum) {
		// Tribe 1 searches from (0,1) beside its Capital. On an occupied cell it moves one row
		// down and one column left along the same i+j diagonal, for example from (0,1) to (1,0).
		// On reaching column 0 it restarts at row 0 in column k, with k growing each restart. If a
		// restart would reach column 14 it returns false and spawns nothing.
		int i = 0;
		int j = 1;
		int k = 1;
		if (tribeNum == 1) {
			while (tileBoard[i][j].getType() != Tile.Type.Blank) {
				if (j == 0) {
					j = k;
					k += 1;
					i = 0;
				}
				else {
					i += 1;
					j -= 1;
				}
					
				if (j == BOARD_LENGTH-1) {
					return false;
				}
			}
		}
		else {
			// Tribe 2 mirrors this from (14,13), moving up and right along each diagonal and
			// giving up at column 0.
			i = BOARD_LENGTH-1;
			j = BOARD_LENGTH-2;
			k = BOARD_LENGTH-1;
			while (tileBoard[i][j].getType() != Tile.Type.Blank) {
				if (j == BOARD_LENGTH-1) {
					j = k;
					k -= 1;
					i = BOARD_LENGTH-1;
				}
				else {
					i -= 1;
					j += 1;
				}
					
				if (j == 0) {
					return false;
				}
			}
		}
		
		// The new unit's tribe is set explicitly because the constructor takes none.
		Tile tile = new Tile(type, new Point(i,j), new TileListener());
		tile.setTribe(tribeNum);
		remove(tileBoard[i][j]);
		tileBoard[i][j] = tile;
		addBoard();
		return true;
	}
	
	// Switch turns
	public void switchTurn(int beginningTribeNum) {
		// beginningTribeNum is the tribe whose turn starts. The other tribes' tiles and reachable
		// highlights are disabled, with moved and pressed cleared for their next turn. The
		// starting tribe's units are enabled with their attack marks cleared.
		for (Tile[] row : tileBoard) {
			for (Tile tile : row) {
				if (tile.getTribe() != beginningTribeNum || tile.isReachable()) {
					tile.setEnabled(false);
					tile.setMoved(false);
					tile.setPressed(false);
					tile.update();
				}
				else {
					if (tile.getTribe() != 0) {
						tile.setAttackable(false);
						tile.setEnabled(true);
					}
				}
				// Capitals and units that attacked end up disabled whatever their tribe. Clearing
				// attacked lets a later switch enable them again.
				if (tile.getType() == Tile.Type.Capital) {
					tile.setEnabled(false);
				}
				if (tile.didAttack()) {
					tile.setEnabled(false);
					tile.setAttacked(false);
				}
				add(tile);
			}
		}
	}
	
	/**
	 * Runs after a store purchase: refreshes tiles, disables other tribes' tiles and clears the
	 * buyer's selection.
	 */
	public void storeAction(int tribeNum) {
		for (int i = 0; i < BOARD_LENGTH; i++) {
			for (int j = 0; j < BOARD_LENGTH; j++) {
				Tile tile = tileBoard[i][j];
				tile.update();
				if (tile.getTribe() != tribeNum) {
					tile.setEnabled(false);
				}
				else {
					tile.setPressed(false);
				}
				add(tile);
			}
		}
	}
	
	public void update() {
		addBoard();
	}
	
	/**
	 * Re-adding every tile in row-major order restores grid positions after any array replacement.
	 */
	private void addBoard() {
		for (int i = 0; i < BOARD_LENGTH; i++) {
			for (int j = 0; j < BOARD_LENGTH; j++) {
				Tile tile = tileBoard[i][j];
				tile.update();
				add(tile);
			}
		}
		revalidate();
		repaint();
	}
	
	/**
	 * Every Tile built here gets one, so clicks route back to TileAction on this Board.
	 */
	public class TileListener implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			Tile tile = (Tile)e.getSource();
			TileAction(tile);
		}
	}
	
	// Handle a clicked tile
	public void TileAction(Tile tile) {
		// Attack
		if (tile.isAttackable()) {
			// Attack branch: the target loses the selected unit's attack. A non-Capital at zero
			// health or below is replaced, a GoldMiner by Gold and anything else by Blank. A
			// Capital keeps its tile even at zero.
			Point point = tile.getLocation();
			int attack = pressed.getAttack();
			Tile.Type type = tile.getType();
			tile.takeHealth(attack);
			int tileHealth = tile.getHealth();
			if (tileHealth <= 0 && type != Tile.Type.Capital) {
				if (type == Tile.Type.GoldMiner) {
					type = Tile.Type.Gold;
				}
				else {
					type = Tile.Type.Blank;
				}
				remove(tile);
				tile = new Tile(type, point, new TileListener());
				tileBoard[(int)point.getX()][(int)point.getY()] = tile;
			}
			
			// The attacker is disabled and marked attacked, so switchTurn keeps it disabled.
			pressed.setEnabled(false);
			pressed.setAttacked(true);
			tile.setAttackable(false);
			
			for (int i = 0; i < BOARD_LENGTH; i++) {
				for (int j = 0; j < BOARD_LENGTH; j++) {
					Tile otherTile = tileBoard[i][j];
					otherTile.update();
					if (otherTile.getTribe() != pressed.getTribe()) {
						otherTile.setAttackable(false);
					}
					add(otherTile);
				}
			}
		}
		// Move a character
		else if (tile.isReachable()) {
			// Move branch: the old cell becomes Blank. A GoldMiner leaves Gold behind and
			// continues as a Miner, and a Miner or GoldMiner stepping onto Gold becomes a
			// GoldMiner. So a GoldMiner moving onto Blank leaves Gold and arrives as a Miner.
			Point tilePoint = tile.getLocation();
			Point pressedPoint = pressed.getLocation();
			Tile underTile = new Tile(Tile.Type.Blank, pressedPoint, new TileListener());
			// Saved because pressed may become a new Tile, which starts without this tribe and
			// at full health.
			int pressedTribe = pressed.getTribe();
			int pressedHealth = pressed.getHealth();
			
			if (pressed.getType() == Tile.Type.GoldMiner) {
				underTile = new Tile(Tile.Type.Gold, pressedPoint, new TileListener());
				remove(pressed);
				pressed = new Tile(Tile.Type.Miner, tilePoint, new TileListener());
			}
			if (tile.getType() == Tile.Type.Gold && (pressed.getType() == Tile.Type.Miner || pressed.getType() == Tile.Type.GoldMiner)) {
				remove(pressed);
				pressed = new Tile(Tile.Type.GoldMiner, tilePoint, new TileListener());
			}
			
			tileBoard[(int)tilePoint.getX()][(int)tilePoint.getY()] = pressed;
			tileBoard[(int)pressedPoint.getX()][(int)pressedPoint.getY()] = underTile;
			
			pressed.setLocation(tilePoint);
			pressed.setTribe(pressedTribe);
			pressed.setHealth(pressedHealth);
			pressed.setPressed(false);
			// moved stops further move highlights this turn; switchTurn clears it when the turn
			// ends.
			pressed.setMoved(true);
			remove(tile);
			
			for (int i = 0; i < BOARD_LENGTH; i++) {
				for (int j = 0; j < BOARD_LENGTH; j++) {
					Tile otherTile = tileBoard[i][j];
					otherTile.update();
					if (otherTile.isAttackable()) {
						otherTile.setAttackable(false);
					}
					add(otherTile);
				}
			}
		}
		// Highlight options for character
		else if (!tile.getPressed())	{
			// Highlight branch: range is the larger of the row and column differences. Within
			// stepSize, an unmoved unit marks cells reachable; stepSize 1 at (5,5) covers rows and
			// columns 4 to 6. Miners may also enter Gold. Within attackDistance, units of another
			// nonzero tribe become attackable.
			for (Tile[] row : tileBoard) {
				for (Tile otherTile : row) {
					otherTile.setPressed(false);
					// Clears the reachable marks of a unit selected before this one.
					otherTile.update();
					Point otherPoint = otherTile.getLocation();
					Point point = tile.getLocation();
					int XDif = (int)Math.abs(otherPoint.getX()-point.getX());
					int YDif = (int)Math.abs(otherPoint.getY()-point.getY());
					int stepSize = tile.getStepSize();
					int attackDistance = tile.getAttackDistance();
					
					if (XDif <= stepSize && YDif <= stepSize && !tile.isMoved()) {
						
						if (tile.getType() == Tile.Type.Miner || tile.getType() == Tile.Type.GoldMiner) {
							if (otherTile.getType() == Tile.Type.Blank || otherTile.getType() == Tile.Type.Gold) {
								otherTile.setReachable(true);
							}
						}
						else {
							if (otherTile.getType() == Tile.Type.Blank) {
								otherTile.setReachable(true);
							}
						}
					}
					if (otherTile.isAttackable()) {
						otherTile.setAttackable(false);
					}
					if (XDif <= attackDistance && YDif <= attackDistance && otherTile.getType() != Tile.Type.Blank
						&& otherTile.getType() != Tile.Type.Gold && otherTile.getTribe() != tile.getTribe() 
						&& otherTile.getTribe() != 0) {
						otherTile.setAttackable(true);
					}
					add(otherTile);
				}
			}
			// A second click on this tile takes the unhighlight branch.
			tile.setPressed(true);
			pressed = tile;
		}
		// Unhighlight all
		else {
			for (Tile[] row : tileBoard) {
				for (Tile otherTile : row) {
					otherTile.update();
					if (otherTile.getTribe() != tile.getTribe()) {
						otherTile.setAttackable(false);
					}
				}
			}
			tile.setPressed(false);
		}
		revalidate();
		repaint();
	}
}
