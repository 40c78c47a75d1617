/*
 * Builds DOT files for pets.owl with pets-cfg.xml loaded once for the class, and checks chosen
 * lines of them. All tests share one program state: the ClassAssertion test unticks its row again
 * at the end, but the Mrecord shape given to Animal stays set. Other test classes call dot and has
 * to read the current DOT text.
 */
package uk.ac.meldarix.graphont;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The DOT file DotBuilder writes for pets.owl with pets-cfg.xml applied as the program applies it. */
public class DrawTest {

	/**
	 * Runs once per class, and applies the configuration through XMLProcessor directly instead of
	 * the menu.
	 */
	@BeforeClass
	public static void open() throws Exception {
		File home = TestHelper.freshHome();
		TestHelper.start(TestHelper.resource("pets.owl"));
		OWLVIs.setDirectory(Files.createTempDirectory(home.toPath(), "out").toString());
		new XMLProcessor().loadXML(TestHelper.resource("pets-cfg.xml"));
	}

	/**
	 * A new DotBuilder writes the file, whose name is then read from getFilename; its stream is
	 * closed first so the text read back is complete.
	 */
	static List<String> dot() throws Exception {
		DotBuilder d = new DotBuilder();
		d.getFp().close();
		return Files.readAllLines(new File(DotBuilder.getFilename()).toPath());
	}

	/**
	 * Matches on a prefix, because edges and nodes carry more attributes after the label.
	 */
	static boolean has(List<String> lines, String start) {
		for (String l : lines) if (l.startsWith(start)) return true;
		return false;
	}

	@Test
	public void namesAreShortAndShowIndividualsLinksEachDisplayedClass() throws Exception {
		List<String> dot = dot();
		// Names must be short everywhere: no line keeps a full http IRI.
		for (String l : dot) assertFalse(l, l.contains("http://"));
		assertTrue(has(dot, "\t\"Person\" -> \"Animal\"[label=\"owns \""));
		assertTrue(has(dot, "\t\"alice\" -> \"rex\"[label=\"owns \""));
		for (String edge : new String[] {"\"rex\" -> \"Dog\"", "\"rex\" -> \"Animal\"", "\"tom\" -> \"Animal\"", "\"alice\" -> \"Person\""})
			assertTrue(edge, has(dot, "\t" + edge + "[label=\"instance of\""));
		assertFalse(has(dot, "\t\"tom\" -> \"Cat\""));
		assertTrue(has(dot, "\t\"tom\"[label=\"tom\""));
	}

	@Test
	public void classAssertionTickedLeavesOutTheDirectClass() throws Exception {
		// The ClassAssertion row is found by its label, and is unticked at the end so the other
		// tests see it off.
		for (ListComponent l : Settings.getListComp())
			if (l.getLabel().getText().equals("ClassAssertion")) l.getCb().setSelected(true);
		List<String> dot = dot();
		assertTrue(has(dot, "\t\"rex\" -> \"Animal\"[label=\"instance of\""));
		assertFalse(has(dot, "\t\"rex\" -> \"Dog\"[label=\"instance of\""));
		assertFalse(has(dot, "\t\"alice\" -> \"Person\"[label=\"instance of\""));
		for (ListComponent l : Settings.getListComp())
			if (l.getLabel().getText().equals("ClassAssertion")) l.getCb().setSelected(false);
	}

	@Test
	public void megaClassShapeListsTheDataProperties() throws Exception {
		for (ListComponent l : Settings.getListComp())
			if (l.getLabel().getText().equals("Animal") && l.getBox().getName().equals("class Animal"))
				l.getListShape().setSelectedItem("Mrecord");
		List<String> dot = dot();
		// The Mrecord label lists the data property hasAge after the bar, followed by a line
		// break.
		assertTrue(dot.contains("\t\"Animal\"[label=\"Animal | hasAge \\n \",shape=Mrecord, color=\"#000000\", fontcolor=\"#000000\", style=solid, fillcolor=\"#000000\"];"));
		assertTrue(dot.contains("rankdir = LR"));
	}
}
