/*
 * Starts the program on a fresh home with pets.owl, then checks the log file, the frame's title
 * and menus, the tree roots and class children, and the names of the settings pages.
 */
package uk.ac.meldarix.graphont;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JTree;

import org.junit.Test;

public class StartTest {

	@Test
	public void windowStartsOnFreshHomeAndOpensTheOntology() throws Exception {
		File home = TestHelper.freshHome();
		TestHelper.start(TestHelper.resource("pets.owl"));

		// The log is created under graphOnt even though the home has no path.config.
		assertTrue(new File(home, "graphOnt/log.txt").exists());
		assertTrue(OWLVIs.frame.isVisible());
		assertEquals("graphOnt", OWLVIs.frame.getTitle());
		List<String> menus = new ArrayList<String>();
		for (int i = 0; i < OWLVIs.frame.getJMenuBar().getMenuCount(); i++)
			menus.add(OWLVIs.frame.getJMenuBar().getMenu(i).getText());
		assertEquals(List.of("File", "Output format", "Config"), menus);

		JTree tree = OWLVIs.getWin().getTree();
		Object root = tree.getModel().getRoot();
		assertEquals("Ontology pets", root.toString());
		// Roots are checked in this exact order.
		assertEquals(List.of("Individuals", "Classes", "Object Properties", "OWL information"),
				OWLVIs.getWin().getTr().getRoots());
		List<String> classes = new ArrayList<String>();
		for (int i = 0; i < tree.getModel().getChildCount("Classes"); i++)
			classes.add(tree.getModel().getChild("Classes", i).toString());
		assertTrue(classes.containsAll(List.of("Animal", "Person")));

		List<String> pages = new ArrayList<String>();
		for (Box b : OWLVIs.getWin().getCls().getListBox()) pages.add(b.getName());
		// Each class gets two pages: one named after the class for its individuals, and one named
		// "class" plus the class name for the class itself.
		assertTrue(pages.containsAll(List.of("Ontology pets", "Individuals", "Classes", "Object Properties",
				"OWL information", "Dog", "class Dog", "Animal", "class Animal", "Person", "class Person")));
	}
}
