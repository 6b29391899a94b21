/*
 * The board's jobs as a player clicks them: select, move, mine Gold, end the turn, attack and
 * capture a Capital.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BoardTest extends GameTest {

	@Test
	public void selectingMarksCellsWithinStepAndAgainClears() {
		miner(1).doClick();
		tile(0, 1).doClick();
		assertTrue(tile(1, 2).isReachable() && tile(1, 2).isEnabled());
		assertTrue(tile(0, 2).isReachable());
		assertFalse(tile(0, 3).isReachable() || tile(0, 3).isEnabled());
		assertFalse(tile(0, 0).isReachable());
		tile(0, 1).doClick();
		assertFalse(tile(1, 2).isReachable() || tile(1, 2).isEnabled());
	}

	@Test
	public void secondSelectionShowsOnlyItsCells() {
		miner(1).doClick();
		endTurn();
		endTurn();
		// The first Miner still holds (0,1), so the second one spawns at (1,0), as the next line
		// checks.
		miner(1).doClick();
		assertEquals(Tile.Type.Miner, tile(1, 0).getType());
		tile(0, 1).doClick();
		tile(1, 0).doClick();
		assertTrue(tile(2, 1).isReachable());
		// (0,2) lies next to (0,1) but two columns from (1,0), so it stays lit only if the first
		// selection's marks were never cleared.
		assertFalse(tile(0, 2).isReachable() || tile(0, 2).isEnabled());
	}

	@Test
	public void minerOnGoldBecomesGoldMinerAndLeavesGold() {
		miner(1).doClick();
		tile(0, 1).doClick();
		tile(0, 2).doClick();
		assertEquals(Tile.Type.GoldMiner, tile(0, 2).getType());
		assertEquals(1, tile(0, 2).getTribe());
		assertEquals(Tile.Type.Blank, tile(0, 1).getType());
		// A moved unit marks no cells until its next turn
		tile(0, 2).doClick();
		assertFalse(tile(0, 3).isReachable());
		tile(0, 2).doClick();
		endTurn();
		// Component 2 of the tribe panel is the per-turn income label.
		assertEquals("Gold/Turn: 4", ((javax.swing.JLabel) tribe(1).getComponent(2)).getText());
		endTurn();
		tile(0, 2).doClick();
		tile(0, 3).doClick();
		assertEquals(Tile.Type.Miner, tile(0, 3).getType());
		assertEquals(Tile.Type.Gold, tile(0, 2).getType());
	}

	@Test
	public void endTurnHandsUnitsToTheOtherTribe() {
		miner(1).doClick();
		endTurn();
		assertFalse(tile(0, 1).isEnabled());
		miner(2).doClick();
		assertTrue(tile(14, 13).isEnabled());
		tile(14, 13).doClick();
		assertTrue(tile(13, 12).isReachable());
		endTurn();
		assertFalse(tile(14, 13).isEnabled());
		assertTrue(tile(0, 1).isEnabled());
	}

	@Test
	public void attackTakesHealthAndKillsUnits() {
		miner(1).doClick();
		Tile enemy = place(Tile.Type.Miner, 2, 1, 1);
		Tile goldMiner = place(Tile.Type.GoldMiner, 2, 0, 2);
		goldMiner.setHealth(1);
		tile(0, 1).doClick();
		assertTrue(enemy.isAttackable() && enemy.isEnabled());
		enemy.doClick();
		assertEquals(2, enemy.getHealth());
		// The attacker is done for this turn
		assertFalse(tile(0, 1).isEnabled());
		assertFalse(goldMiner.isAttackable() || goldMiner.isEnabled());
		endTurn();
		endTurn();
		tile(0, 1).doClick();
		tile(0, 2).doClick();
		// A GoldMiner at 1 health dies to one hit and leaves Gold of no tribe, not Blank.
		assertEquals(Tile.Type.Gold, tile(0, 2).getType());
		assertEquals(0, tile(0, 2).getTribe());
		// At 1 health the enemy Miner dies to the next hit, and its cell becomes Blank.
		enemy.setHealth(1);
		endTurn();
		endTurn();
		tile(0, 1).doClick();
		enemy.doClick();
		assertEquals(Tile.Type.Blank, tile(1, 1).getType());
	}

	@Test
	public void capturingCapitalWinsAndYesStartsNewGame() throws Exception {
		Board old = board();
		captureCapital("Yes");
		assertNotSame(old, board());
		assertEquals(10, tile(14, 14).getHealth());
		assertEquals("Gold: 5", gold(1));
	}
}
