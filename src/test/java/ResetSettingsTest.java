/*
 * Reset brings back the opening position, and Settings names the players or, declined, changes
 * nothing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JLabel;

import org.junit.Test;

public class ResetSettingsTest extends GameTest {

	@Test
	public void resetBringsBackOpeningPosition() {
		miner(1).doClick();
		endTurn();
		panel.reset();
		assertEquals(Tile.Type.Blank, tile(0, 1).getType());
		assertEquals(225, board().getComponentCount());
		assertEquals("Gold: 5", gold(1));
		assertEquals("Gold: 3", gold(2));
		assertTrue(miner(1).isEnabled());
		assertFalse(miner(2).isEnabled());
	}

	@Test
	public void settingsNamesPlayersAndDeclinedResetChangesNothing() throws Exception {
		// Settings asks for the player count, then for one name per player, each typed into the
		// field before OK.
		Dialogs.answer(panel::SettingsAction, "2", "Ann:OK", "Bob:OK");
		assertEquals("Ann", ((JLabel) tribe(1).getComponent(0)).getText());
		assertEquals("Bob", ((JLabel) tribe(2).getComponent(0)).getText());

		miner(1).doClick();
		TribeCenter tribe1 = tribe(1);
		// Four players, with nothing typed, then No to the reset it offers. The same tribe panel,
		// its name and the bought Miner stay.
		Dialogs.answer(panel::SettingsAction, "4", "OK", "OK", "OK", "OK", "No");
		assertSame(tribe1, tribe(1));
		assertEquals("Ann", ((JLabel) tribe(1).getComponent(0)).getText());
		assertEquals(Tile.Type.Miner, tile(0, 1).getType());
		// Still two players: a reset builds just the two tribe panels
		panel.reset();
		// The four components are the board, the two tribe panels and the controls.
		assertEquals(4, panel.getComponentCount());
	}

	@Test
	public void fourPlayerResetKeepsTribesOneAndTwoShown() throws Exception {
		Dialogs.answer(panel::SettingsAction, "4", "OK", "OK", "OK", "OK", "Yes");
		BorderLayout layout = (BorderLayout) panel.getLayout();
		Container west = (Container) layout.getLayoutComponent(BorderLayout.WEST);
		Container east = (Container) layout.getLayoutComponent(BorderLayout.EAST);
		assertEquals("Tribe 1", ((JLabel) ((Container) west.getComponent(0)).getComponent(0)).getText());
		assertEquals("Tribe 2", ((JLabel) ((Container) east.getComponent(0)).getComponent(0)).getText());
		// A second reset replaces the side panels rather than adding to them
		panel.reset();
		assertEquals(4, panel.getComponentCount());
	}
}
