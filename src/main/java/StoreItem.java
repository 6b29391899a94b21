/*
 * A Store button that buys one unit: it shows the unit and its cost, and ConquerPanel spawns the
 * unit's Tile type when it is clicked.
 */
import javax.swing.JButton;

public class StoreItem extends JButton {

	private Tile.Type type;
	private int cost;

	public StoreItem(Tile.Type type, int cost) {
		super(type + " (" + cost + " gold)");
		this.type = type;
		this.cost = cost;
	}

	public Tile.Type getType() {
		return type;
	}

	public int getCost() {
		return cost;
	}
}
