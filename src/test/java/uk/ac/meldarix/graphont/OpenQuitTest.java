/*
 * Opens pets.owl and then a broken file: the error leaves the same RenderingEngine working, with
 * its tree, page selection and DOT output intact. petshop.owl then replaces the engine, an
 * ontology without an IRI opens, and Quit writes the output directory into path.config.
 */
package uk.ac.meldarix.graphont;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

/** File > Open ontology replaces the shown one, a file that fails keeps it; Quit ends the session. */
public class OpenQuitTest {

	@Test
	public void openReplacesOrKeepsTheOntologyAndQuitSaves() throws Exception {
		File home = TestHelper.freshHome();
		File out = Files.createTempDirectory(home.toPath(), "out").toFile();
		TestHelper.start(TestHelper.resource("pets.owl"));
		OWLVIs.setDirectory(out.getPath());
		RenderingEngine first = OWLVIs.getWin();

		File broken = new File(out, "broken.owl");
		Files.write(broken.toPath(), "not an ontology".getBytes());
		List<String> error = TestHelper.answer("Error", "OK");
		TestHelper.choose(broken);
		TestHelper.onEdt(() -> TestHelper.menu("Open ontology").doClick());
		// The first text the helper collected from the error dialog.
		assertTrue(error.get(0).startsWith("Problem while loading the ontology"));
		// The very same engine instance, not a rebuilt one.
		assertSame(first, OWLVIs.getWin());
		assertTrue(first.getTree().isShowing());
		SettingsPagesTest.select(first.getTree().getModel().getRoot(), "Classes", "Animal");
		assertEquals("class Animal", SettingsPagesTest.shownPage());
		SettingsPagesTest.row("class Dog", "Dog").getCb().setSelected(true);
		assertTrue(DrawTest.has(DrawTest.dot(), "\t\"Dog\"[label=\"Dog\""));
		// The DOT file is still named after pets after the failed open.
		assertTrue(DotBuilder.getFilename().endsWith("pets.dot"));

		File shop = new File(TestHelper.resource("petshop.owl"));
		// The output directory holds no pets.owl, so the import is not found, and Ignore opens
		// petshop without it.
		TestHelper.answer("Import file not found", "Ignore");
		TestHelper.choose(shop);
		TestHelper.onEdt(() -> TestHelper.menu("Open ontology").doClick());
		assertNotSame(first, OWLVIs.getWin());
		assertEquals("Ontology petshop", OWLVIs.getWin().getTree().getModel().getRoot().toString());

		// an ontology without an IRI opens too
		File anonymous = new File(out, "anonymous.owl");
		// Functional syntax with no ontology IRI; the class child is shown by its short name.
		Files.write(anonymous.toPath(), "Ontology(Declaration(Class(<http://example.org/x#Fish>)))".getBytes());
		TestHelper.choose(anonymous);
		TestHelper.onEdt(() -> TestHelper.menu("Open ontology").doClick());
		assertEquals("Fish", OWLVIs.getWin().getTree().getModel().getChild("Classes", 0));

		TestHelper.onEdt(() -> TestHelper.menu("Quit").doClick());
		assertFalse(OWLVIs.frame.isDisplayable());
		// The first line of path.config is the output directory.
		assertEquals(out.getPath(), Files.readAllLines(new File(home, "graphOnt/path.config").toPath()).get(0));
	}
}
