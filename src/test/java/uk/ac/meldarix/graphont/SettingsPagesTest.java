/*
 * Drives the settings pages through the tree and the row widgets, as a user does. It checks which
 * page shows for a tree selection, then how ticks, default rows, class rows and "select all"
 * spread shape, style, colour and ticks to other rows. Every change runs on the event thread so
 * the program's listeners fire before the asserts. row, shownPage and select are also used by
 * other test classes.
 */
package uk.ac.meldarix.graphont;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.Box;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.tree.TreePath;

import org.junit.Test;

/** The settings pages and how Listeners spread a setting, as a user clicks them in the window. */
public class SettingsPagesTest {

	/**
	 * First row whose page box name and label both match; null when none does, and callers use the
	 * result directly.
	 */
	static ListComponent row(String page, String label) {
		for (ListComponent l : Settings.getListComp())
			if (l.getBox().getName().equals(page) && l.getLabel().getText().equals(label)) return l;
		return null;
	}

	/**
	 * Gives the last visible page in list order, which assumes only one is visible at a time.
	 */
	static String shownPage() {
		String shown = null;
		for (Box b : OWLVIs.getWin().getCls().getListBox()) if (b.isVisible()) shown = b.getName();
		return shown;
	}

	/**
	 * The path is made of the model's node objects, starting at the root.
	 */
	static void select(Object... path) throws Exception {
		TestHelper.onEdt(() -> OWLVIs.getWin().getTree().setSelectionPath(new TreePath(path)));
	}

	@Test
	public void pagesShowAndSettingsSpread() throws Exception {
		TestHelper.freshHome();
		TestHelper.start(TestHelper.resource("pets.owl"));
		Object root = OWLVIs.getWin().getTree().getModel().getRoot();

		// Before any selection, the ontology page shows.
		assertEquals("Ontology pets", shownPage());
		select(root, "Classes", "Animal");
		assertEquals("class Animal", shownPage());
		// The Individuals branch goes through the class, and its page is named "Dog", unlike the
		// class page "class Dog".
		select(root, "Individuals", "Animal", "Dog");
		assertEquals("Dog", shownPage());
		select(root, "OWL information");
		assertEquals("OWL information", shownPage());

		// ticking enables a row; unticked, it takes the page's default row again
		ListComponent owns = row("Object Properties", "owns");
		TestHelper.onEdt(() -> owns.getCb().setSelected(true));
		assertTrue(owns.isEnabled());
		TestHelper.onEdt(() -> { owns.getListShape().setSelectedItem("vee"); owns.getCb().setSelected(false); });
		assertFalse(owns.isEnabled());
		// Once unticked, the row takes the default row's shape "normal" in place of "vee".
		assertEquals("normal", owns.getListShape().getSelectedItem());
		// A style set on the default row reaches owns, which is unticked.
		TestHelper.onEdt(() -> row("Object Properties", "default").getListStyle().setSelectedItem(Settings.ArrowStyle.DASHED));
		assertEquals(Settings.ArrowStyle.DASHED, owns.getListStyle().getSelectedItem());

		// the Classes default row spreads its shape and style to the unticked class rows
		TestHelper.onEdt(() -> row("Classes", "default").getListShape().setSelectedItem("circle"));
		assertEquals("circle", row("class Dog", "Dog").getListShape().getSelectedItem());
		TestHelper.onEdt(() -> row("Classes", "default").getListStyle().setSelectedItem(Settings.NodeStyle.DASHED));
		assertEquals(Settings.NodeStyle.DASHED, row("class Dog", "Dog").getListStyle().getSelectedItem());

		// a ticked class row passes its style and a picked colour to its unticked subclasses
		ListComponent animal = row("class Animal", "Animal");
		TestHelper.onEdt(() -> { animal.getCb().setSelected(true); animal.getListStyle().setSelectedItem(Settings.NodeStyle.FILLED); });
		assertEquals(Settings.NodeStyle.FILLED, row("class Cat", "Cat").getListStyle().getSelectedItem());
		// The colour button opens a frame titled "Colours", whose chooser is found by a recursive
		// search.
		TestHelper.onEdt(() -> animal.getListColor().doClick());
		JColorChooser chooser = null;
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && "Colours".equals(f.getTitle())) chooser = find((JFrame) f);
		final JColorChooser c = chooser;
		// Setting the colour on the event thread fires the listener that paints Animal and its
		// unticked subclass Cat.
		TestHelper.onEdt(() -> c.setColor(Color.RED));
		assertEquals(Color.RED, animal.getListColor().getBackground());
		assertEquals(Color.RED, row("class Cat", "Cat").getListColor().getBackground());

		// "select all" ticks its page and marks the subclasses' pages as inherited
		TestHelper.onEdt(() -> row("Animal", "select all").getCb().setSelected(true));
		// Ticking "select all" on the Animal page also ticks rex on the Dog page.
		assertTrue(row("Dog", "rex").isTicked());
		assertEquals("inherited from Animal", row("Dog", "select all").getHerit().getText());
		assertTrue(row("Dog", "select all").getHerit().isVisible());
	}

	/**
	 * Depth-first search that returns the first JColorChooser found, searching a matching branch a
	 * second time to return it.
	 */
	static JColorChooser find(Container c) {
		for (java.awt.Component k : c.getComponents()) {
			if (k instanceof JColorChooser) return (JColorChooser) k;
			if (k instanceof Container && find((Container) k) != null) return find((Container) k);
		}
		return null;
	}
}
