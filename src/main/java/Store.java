/*
 * A tribe's shop, shown in its TribeCenter: one StoreItem per unit for sale, each wired to the
 * store item listener and enabled only while the tribe can afford it.
 */
import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class Store extends JPanel {

	/**
	 * Everything for sale. The Miner is the one unit that can be placed on a Blank cell.
	 */
	private StoreItem[] items = { new StoreItem(Tile.Type.Miner, 3) };

	// Items are added directly, so an item's parent's parent is the buying TribeCenter
	public Store(int gold, ActionListener storeItemListener) {
		for (StoreItem item : items) {
			item.addActionListener(storeItemListener);
			add(item);
		}
		update(gold);
	}

	// Enable exactly the items that cost at most the given gold
	public void update(int gold) {
		for (StoreItem item : items) {
			item.setEnabled(item.getCost() <= gold);
		}
	}

	public void setEnable(Boolean enable) {
		for (StoreItem item : items) {
			item.setEnabled(enable);
		}
	}
}
