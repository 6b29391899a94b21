/*
 * The start opens the window with the board, both tribe panels and the five controls.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.junit.Test;

public class StartTest extends GameTest {

	@Test
	public void windowShowsBoardTribesAndControls() throws Exception {
		Conquer.main(new String[0]);
		JFrame frame = null;
		for (Frame shown : Frame.getFrames()) {
			if (shown instanceof JFrame && shown.isShowing()) {
				frame = (JFrame) shown;
			}
		}
		try {
			// The panel that main added is the content pane's first child, so the base helpers
			// work on it from here.
			panel = (ConquerPanel) frame.getContentPane().getComponent(0);
			assertEquals(225, board().getComponentCount());
			assertEquals(Tile.Type.Capital, tile(14, 14).getType());
			assertEquals("Gold: 5", gold(1));
			assertEquals("Gold: 3", gold(2));
			assertTrue(miner(1).isEnabled());
			assertFalse(miner(2).isEnabled());
			// The controls are the panel's fourth component, and their buttons read in this order.
			ControlCenter control = (ControlCenter) panel.getComponent(3);
			String names = "";
			for (int i = 0; i < control.getComponentCount(); i++) {
				names += ((JButton) control.getComponent(i)).getText() + ",";
			}
			assertEquals("End Turn,Reset,Save,Load,Settings,", names);
		}
		finally {
			// Disposing of the frame stops the shown window from outliving the test.
			frame.dispose();
		}
	}
}
