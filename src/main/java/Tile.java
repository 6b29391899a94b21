/*
 * One cell of the Board: a button showing what stands on it (type letter and tribe, with health for
 * units and Capitals) and the marks a selected unit leaves on it. Location is the cell's grid point,
 * x as row and y as column. Units are clickable; other cells only while marked reachable or
 * attackable. Each health change is fired as a property change, so the Capital listener sees it.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class Tile extends JButton {

	/**
	 * What stands on a cell: the letter it shows, its starting health, attack, step size and attack
	 * distance. Only Miners and GoldMiners move and attack.
	 */
	public enum Type {
		Blank("", 0, 0, 0, 0), Gold("G", 0, 0, 0, 0), Capital("C", 10, 0, 0, 0),
		Miner("M", 3, 1, 1, 1), GoldMiner("GM", 3, 1, 1, 1);

		private final String letter;
		private final int health;
		private final int attack;
		private final int stepSize;
		private final int attackDistance;

		Type(String letter, int health, int attack, int stepSize, int attackDistance) {
			this.letter = letter;
			this.health = health;
			this.attack = attack;
			this.stepSize = stepSize;
			this.attackDistance = attackDistance;
		}
	}

	/**
	 * Background of a tile of no tribe, of tribe 1 and of tribe 2.
	 */
	private static final Color[] TRIBE_COLORS = { Color.WHITE, new Color(120, 170, 255), new Color(255, 160, 160) };
	private static final Color GOLD_COLOR = new Color(255, 215, 0);
	private static final Color REACHABLE_COLOR = new Color(150, 235, 150);
	private static final Color ATTACKABLE_COLOR = Color.ORANGE;
	private static final Font TILE_FONT = new Font("Dialog", Font.BOLD, 10);

	private Type type;
	/**
	 * The cell's place on the board, x as row i and y as column j.
	 */
	private Point point;
	private int health;
	private int tribe;
	private boolean moved;
	private boolean attacked;
	private boolean reachable;
	private boolean attackable;
	private boolean pressed;

	// A new tile has no tribe, and only a unit is clickable
	public Tile(Type type, Point point, ActionListener listener) {
		this.type = type;
		this.point = point;
		health = type.health;
		addActionListener(listener);
		setMargin(new Insets(0, 0, 0, 0));
		setFont(TILE_FONT);
		setEnabled(type == Type.Miner || type == Type.GoldMiner);
		refresh();
	}

	public Type getType() {
		return type;
	}

	@Override
	public Point getLocation() {
		return point;
	}

	@Override
	public void setLocation(Point point) {
		this.point = point;
	}

	public int getHealth() {
		return health;
	}

	public void setHealth(int health) {
		int oldHealth = this.health;
		this.health = health;
		refresh();
		firePropertyChange("health", oldHealth, health);
	}

	public void takeHealth(int damage) {
		setHealth(health - damage);
	}

	public int getTribe() {
		return tribe;
	}

	public void setTribe(int tribe) {
		this.tribe = tribe;
		refresh();
	}

	public int getAttack() {
		return type.attack;
	}

	public int getStepSize() {
		return type.stepSize;
	}

	public int getAttackDistance() {
		return type.attackDistance;
	}

	public boolean isMoved() {
		return moved;
	}

	public void setMoved(boolean moved) {
		this.moved = moved;
	}

	public boolean didAttack() {
		return attacked;
	}

	public void setAttacked(boolean attacked) {
		this.attacked = attacked;
	}

	public boolean getPressed() {
		return pressed;
	}

	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}

	public boolean isReachable() {
		return reachable;
	}

	// Setting a mark makes the tile clickable, and clearing it makes the tile unclickable again
	public void setReachable(boolean reachable) {
		if (reachable || this.reachable) {
			setEnabled(reachable);
		}
		this.reachable = reachable;
		refresh();
	}

	public boolean isAttackable() {
		return attackable;
	}

	public void setAttackable(boolean attackable) {
		if (attackable || this.attackable) {
			setEnabled(attackable);
		}
		this.attackable = attackable;
		refresh();
	}

	/**
	 * Clears a reachable mark and shows the tile's current state.
	 */
	public void update() {
		setReachable(false);
	}

	// Show type letter and tribe, then health for units and Capitals, and the marks as colour.
	// Plain text, as HTML text would fire a nested property change to the Capital listener
	private void refresh() {
		if (type.health > 0) {
			setText(type.letter + tribe + " " + health);
		}
		else {
			setText(type.letter);
		}
		if (attackable) {
			setBackground(ATTACKABLE_COLOR);
		}
		else if (reachable) {
			setBackground(REACHABLE_COLOR);
		}
		else if (type == Type.Gold) {
			setBackground(GOLD_COLOR);
		}
		else {
			setBackground(TRIBE_COLORS[tribe]);
		}
	}
}
