/*
 * Buying a Miner through the store item's click, and a full spawn area.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StoreTest extends GameTest {

	@Test
	public void buyingSpawnsBesideCapitalAndTakesGold() {
		miner(1).doClick();
		assertEquals(Tile.Type.Miner, tile(0, 1).getType());
		assertEquals(1, tile(0, 1).getTribe());
		assertEquals("Gold: 2", gold(1));
		// 2 gold cannot pay for another, and tribe 2 waits for its turn
		assertFalse(miner(1).isEnabled());
		miner(2).doClick();
		assertEquals(Tile.Type.Blank, tile(14, 13).getType());
		endTurn();
		miner(2).doClick();
		assertEquals(2, tile(14, 13).getTribe());
		assertEquals("Gold: 2", gold(2));
	}

	@Test
	public void fullSpawnAreaTakesNoGold() throws Exception {
		for (int i = 0; i < 15; i++) {
			for (int j = 0; i + j < 14; j++) {
				if (tile(i, j).getType() == Tile.Type.Blank) {
					place(Tile.Type.Gold, 0, i, j);
				}
			}
		}
		Dialogs.answer(miner(1)::doClick, "OK");
		assertEquals("Gold: 5", gold(1));
		assertTrue(miner(1).isEnabled());
	}
}
