/*
 * Test helper: runs a game action on the event thread, as a click does, and answers the dialogs
 * it shows, so that no test hangs on a JOptionPane. Each answer is a button's text, or
 * "text:button" to type into the dialog's field first.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentEvent;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class Dialogs {

	// Run the action and answer its dialogs in order; fails when a dialog is left unanswered
	public static void answer(Runnable action, String... answers) throws Exception {
		Queue<String> left = new ArrayDeque<>(Arrays.asList(answers));
		// A dialog is answered only once it has been shown and its modal loop runs events
		AWTEventListener listener = event -> {
			if (event.getID() == ComponentEvent.COMPONENT_SHOWN && event.getSource() instanceof JDialog
					&& !left.isEmpty()) {
				JDialog dialog = (JDialog) event.getSource();
				String answer = left.remove();
				String button = answer.substring(answer.indexOf(':') + 1);
				SwingUtilities.invokeLater(() -> {
					if (answer.contains(":")) {
						find(dialog, JTextField.class, null).setText(answer.substring(0, answer.indexOf(':')));
					}
					find(dialog, AbstractButton.class, button).doClick();
				});
			}
		};
		Toolkit.getDefaultToolkit().addAWTEventListener(listener, AWTEvent.COMPONENT_EVENT_MASK);
		FutureTask<Void> task = new FutureTask<>(action, null);
		try {
			SwingUtilities.invokeLater(task);
			task.get(20, TimeUnit.SECONDS);
		}
		catch (ExecutionException e) {
			throw new AssertionError("The action failed", e.getCause());
		}
		catch (TimeoutException e) {
			// Closing what is still shown lets the next test run
			SwingUtilities.invokeLater(() -> Arrays.stream(Window.getWindows())
					.filter(window -> window instanceof JDialog).forEach(Window::dispose));
			fail("A dialog was left unanswered");
		}
		finally {
			Toolkit.getDefaultToolkit().removeAWTEventListener(listener);
		}
		assertEquals("Answers not used", 0, left.size());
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
