/*
 * Test base: a fresh ConquerPanel as the start builds it, with ways to reach its board, tribe
 * panels and stores as a player sees them.
 */
import java.awt.BorderLayout;

import javax.swing.JLabel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.Timeout;

public abstract class GameTest {

	/** A dialog that no test answers fails its test instead of hanging the run */
	@Rule
	public Timeout timeout = Timeout.seconds(60);

	protected ConquerPanel panel;

	@Before
	public void startGame() {
		panel = new ConquerPanel();
	}

	protected Board board() {
		return (Board) ((BorderLayout) panel.getLayout()).getLayoutComponent(BorderLayout.CENTER);
	}

	protected TribeCenter tribe(int tribeNum) {
		String side = tribeNum == 1 ? BorderLayout.WEST : BorderLayout.EAST;
		return (TribeCenter) ((BorderLayout) panel.getLayout()).getLayoutComponent(side);
	}

	protected Tile tile(int i, int j) {
		return board().getTiles()[i][j];
	}

	protected String gold(int tribeNum) {
		return ((JLabel) tribe(tribeNum).getComponent(1)).getText();
	}

	protected StoreItem miner(int tribeNum) {
		return (StoreItem) ((Store) tribe(tribeNum).getComponent(3)).getComponent(0);
	}

	// Puts a unit of a tribe on a cell, as if it had walked there
	protected Tile place(Tile.Type type, int tribeNum, int i, int j) {
		Tile tile = new Tile(type, new java.awt.Point(i, j), board().new TileListener());
		tile.setTribe(tribeNum);
		board().getTiles()[i][j] = tile;
		board().update();
		return tile;
	}

	// A tribe 1 Miner brings tribe 2's Capital from 1 health to zero, and the win dialog is answered
	protected void captureCapital(String answer) throws Exception {
		Tile attacker = place(Tile.Type.Miner, 1, 13, 13);
		tile(14, 14).setHealth(1);
		attacker.doClick();
		Dialogs.answer(tile(14, 14)::doClick, answer);
	}

	protected void endTurn() {
		panel.TurnAction();
	}
}
