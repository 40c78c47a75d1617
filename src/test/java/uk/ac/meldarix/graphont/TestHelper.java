package uk.ac.meldarix.graphont;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/** Starts the program as a user does, with a fresh home, and answers its dialogs. */
public class TestHelper {

	/** A fresh user.home, holding a path.config when lines are given; call before OWLVIs loads. */
	public static File freshHome(String... pathConfig) throws Exception {
		// Each call gets a new directory, so no test sees another test's files.
		File home = Files.createTempDirectory(new File("target").getAbsoluteFile().toPath(), "home").toFile();
		// Set before OWLVIs reads user.home; a home read earlier would stay in use.
		System.setProperty("user.home", home.getPath());
		if (pathConfig.length > 0) {
			new File(home, "graphOnt").mkdirs();
			// The lines are joined with "\n", with no newline after the last.
			Files.write(new File(home, "graphOnt/path.config").toPath(), String.join("\n", pathConfig).getBytes());
		}
		return home;
	}

	/** Runs main as the command line does and waits until the window is built. */
	public static void start(String... args) throws Exception {
		OWLVIs.main(args);
		// a modal dialog runs other events while the window is being built, so wait for the end
		while (OWLVIs.getWin() == null) Thread.sleep(50);
		// Lets the events queued during the build run before the checks.
		idle();
	}

	public static void idle() throws Exception {
		// An empty task returns only after every event queued before it has run.
		SwingUtilities.invokeAndWait(() -> {});
	}

	public static String resource(String name) {
		return new File("src/test/resources/" + name).getAbsolutePath();
	}

	/** Clicks the button of the next dialog titled title; the returned list gets the dialog's texts. */
	public static List<String> answer(String title, String button) {
		// The thread fills seen when the dialog shows. Read it only after the call that opens the
		// dialog has returned.
		List<String> seen = new ArrayList<String>();
		Thread t = new Thread(() -> {
			// The thread gives up without error after 60 s.
			long end = System.currentTimeMillis() + 60000;
			while (System.currentTimeMillis() < end) {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
						// find also adds the dialog's label and editor texts to seen.
						AbstractButton b = find(w, button, seen);
						if (b != null) {
							// The click runs on the event thread, which the modal dialog keeps
							// serving.
							SwingUtilities.invokeLater(b::doClick);
							return;
						}
					}
				}
				try { Thread.sleep(100); } catch (InterruptedException e) { return; }
			}
		});
		// As a daemon, a thread left waiting does not keep the JVM alive.
		t.setDaemon(true);
		t.start();
		return seen;
	}

	/** Picks file in the next file chooser that opens. */
	public static void choose(File file) {
		Thread t = new Thread(() -> {
			long end = System.currentTimeMillis() + 60000;
			while (System.currentTimeMillis() < end) {
				for (Window w : Window.getWindows()) {
					JFileChooser fc = w.isShowing() ? chooser(w) : null;
					if (fc != null) {
						// approveSelection closes the chooser as its approve button would.
						SwingUtilities.invokeLater(() -> { fc.setSelectedFile(file); fc.approveSelection(); });
						return;
					}
				}
				try { Thread.sleep(100); } catch (InterruptedException e) { return; }
			}
		});
		t.setDaemon(true);
		t.start();
	}

	private static JFileChooser chooser(Container c) {
		for (Component k : c.getComponents()) {
			if (k instanceof JFileChooser) return (JFileChooser) k;
			if (k instanceof Container && chooser((Container) k) != null) return chooser((Container) k);
		}
		return null;
	}

	/** The item of the window's menus whose text is text. */
	public static javax.swing.JMenuItem menu(String text) {
		// Only items directly on each menu are searched. Returns null when none matches.
		for (int i = 0; i < OWLVIs.frame.getJMenuBar().getMenuCount(); i++)
			for (Component k : OWLVIs.frame.getJMenuBar().getMenu(i).getMenuComponents())
				if (k instanceof javax.swing.JMenuItem && text.equals(((javax.swing.JMenuItem) k).getText())) return (javax.swing.JMenuItem) k;
		return null;
	}

	/** Clicks the window's "Draw the graph" button. */
	public static void draw() throws Exception {
		onEdt(() -> find(OWLVIs.getWin(), "Draw the graph", new ArrayList<String>()).doClick());
	}

	/** Runs r on the event thread, where the program's listeners run, and waits for it. */
	public static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/**
	 * Depth-first search that adds every label and editor text to seen. When several buttons
	 * match, the last one wins.
	 */
	private static AbstractButton find(Container c, String text, List<String> seen) {
		AbstractButton found = null;
		for (Component k : c.getComponents()) {
			if (k instanceof javax.swing.JLabel) seen.add(((javax.swing.JLabel) k).getText());
			if (k instanceof javax.swing.JEditorPane) seen.add(((javax.swing.JEditorPane) k).getText());
			if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText())) found = (AbstractButton) k;
			else if (k instanceof Container) {
				AbstractButton b = find((Container) k, text, seen);
				if (b != null) found = b;
			}
		}
		return found;
	}
}
