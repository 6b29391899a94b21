/*
 * Test helper: answers the dialogs a game action shows, from a background thread, so that no test
 * hangs on a JOptionPane. Each answer is a button's text, or "text:button" to type into the
 * dialog's field first.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class Dialogs {

	// Start answering the next dialogs in order; the thread ends when all are answered
	public static Thread answer(String... answers) {
		Thread thread = new Thread(() -> {
			for (String answer : answers) {
				String text = answer.contains(":") ? answer.substring(0, answer.indexOf(':')) : null;
				String button = answer.substring(answer.indexOf(':') + 1);
				JDialog dialog = null;
				try {
					while ((dialog = showing()) == null) {
						Thread.sleep(50);
					}
					JDialog shown = dialog;
					SwingUtilities.invokeAndWait(() -> {
						if (text != null) {
							find(shown, JTextField.class, null).setText(text);
						}
						find(shown, AbstractButton.class, button).doClick();
					});
					while (dialog.isShowing()) {
						Thread.sleep(50);
					}
				}
				catch (Exception e) {
					return;
				}
			}
		});
		thread.setDaemon(true);
		thread.start();
		return thread;
	}

	private static JDialog showing() {
		for (Window window : Window.getWindows()) {
			if (window instanceof JDialog && window.isShowing()) {
				return (JDialog) window;
			}
		}
		return null;
	}

	private static <T extends Component> T find(Container container, Class<T> kind, String text) {
		for (Component component : container.getComponents()) {
			if (kind.isInstance(component) && (text == null || text.equals(((AbstractButton) component).getText()))) {
				return kind.cast(component);
			}
			if (component instanceof Container) {
				T found = find((Container) component, kind, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
