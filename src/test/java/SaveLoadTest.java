/*
 * Save and Load through ConquerPanel's own actions, with the file dialog answered by a chosen file.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class SaveLoadTest extends GameTest {

	/**
	 * A file dialog that the player has already answered with a folder and a file name.
	 */
	public static class ChosenFile extends FileDialog {
		private String directory;
		private String file;

		public ChosenFile(File chosen) {
			super((Frame) null);
			directory = chosen.getParent();
			file = chosen.getName();
		}

		@Override
		public void setVisible(boolean visible) {
		}

		@Override
		public String getDirectory() {
			return directory;
		}

		@Override
		public String getFile() {
			return file;
		}
	}

	/**
	 * Puts the chosen file into the panel's private file dialog by reflection, so its Save and
	 * Load actions use that file.
	 */
	private void choose(File chosen) throws Exception {
		Field dialog = ConquerPanel.class.getDeclaredField("fileDialog");
		dialog.setAccessible(true);
		dialog.set(panel, new ChosenFile(chosen));
	}

	/**
	 * Whatever the test sees after this comes from the file, since the game is reset between the
	 * save and the load.
	 */
	private File saveAndReload() throws Exception {
		File game = new File(Files.createTempDirectory("conquer").toFile(), "game.txt");
		choose(game);
		panel.SaveAction();
		panel.reset();
		panel.LoadAction();
		return game;
	}

	@Test
	public void saveThenLoadBringsBackTheGame() throws Exception {
		miner(1).doClick();
		tile(0, 1).doClick();
		tile(0, 2).doClick();
		endTurn();
		miner(2).doClick();
		tile(14, 13).setHealth(2);
		File game = saveAndReload();
		// The save writes exactly the one named file in the fresh folder.
		assertEquals(1, game.getParentFile().list().length);
		assertTrue(game.isFile());
		assertEquals(Tile.Type.GoldMiner, tile(0, 2).getType());
		assertEquals(1, tile(0, 2).getTribe());
		assertEquals(2, tile(14, 13).getHealth());
		assertEquals(2, tile(14, 13).getTribe());
		assertEquals("Gold: 2", gold(1));
		assertEquals("Gold: 2", gold(2));
		assertEquals(225, board().getComponentCount());
		// Tribe 2 is on turn: its unit acts, tribe 1's does not and cannot buy
		assertTrue(tile(14, 13).isEnabled());
		assertFalse(tile(0, 2).isEnabled());
		assertFalse(miner(1).isEnabled());
		// Handing the turn back to tribe 1 raises its gold from 2 to 6, enough for a 3-gold Miner
		// again.
		endTurn();
		assertEquals("Gold: 6", gold(1));
		assertTrue(miner(1).isEnabled());
	}

	@Test
	public void loadedCapitalStillEndsTheGame() throws Exception {
		saveAndReload();
		captureCapital("No");
		assertEquals(0, tile(14, 14).getHealth());
	}

	@Test
	public void truncatedFileLeavesTheGameAsItWas() throws Exception {
		File game = new File(Files.createTempDirectory("conquer").toFile(), "game.txt");
		choose(game);
		panel.SaveAction();
		byte[] saved = Files.readAllBytes(game.toPath());
		// Keeping half of the saved bytes makes the load fail. Its error dialog is answered with
		// OK, and the board keeps its 225 tiles and its Capital.
		Files.write(game.toPath(), Arrays.copyOf(saved, saved.length / 2));
		Dialogs.answer(panel::LoadAction, "OK");
		assertEquals(225, board().getComponentCount());
		assertEquals(Tile.Type.Capital, tile(14, 14).getType());
	}
}
