/*
 * Starts on petshop.owl with a path.config whose output directory is the test resources folder, so
 * the pets import is found there. It checks that the imports closure holds both ontologies and
 * that the imported classes get pages and tree children. It also checks that a ticked imported
 * class reaches the DOT file.
 */
package uk.ac.meldarix.graphont;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;

import org.junit.Test;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLOntologyManager;

/** petshop.owl imports pets, found in the output directory through missingImportMethod. */
public class ImportTest {

	@Test
	public void resolvedImportIsLoadedWithTheOntology() throws Exception {
		// path.config lines: output directory, DOT program, and "null" for no PDF reader.
		TestHelper.freshHome(new File("src/test/resources").getAbsolutePath(), "dot", "null");
		List<String> seen = TestHelper.answer("Import file found", "OK");
		TestHelper.start(TestHelper.resource("petshop.owl"));

		assertTrue(String.join("|", seen).contains("pets.owl"));
		OWLOntologyManager m = RenderingEngine.getLo().getManager();
		// The closure holds petshop itself plus pets, hence 2.
		assertEquals(2, m.getImportsClosure(m.getOntology(IRI.create("http://example.org/petshop"))).size());
		assertNotNull(m.getOntology(IRI.create("http://example.org/pets")));
		List<String> pages = new ArrayList<String>();
		for (Box b : OWLVIs.getWin().getCls().getListBox()) pages.add(b.getName());
		assertTrue(pages.containsAll(List.of("class Shop", "class Dog", "class Person", "Dog")));
		assertFalse(OWLVIs.getWin().getTr().isLeaf("Animal"));

		OWLVIs.setDirectory(java.nio.file.Files.createTempDirectory(new File("target").toPath(), "out").toString());
		// Ticks the Dog row on the "class Dog" page, the one the DOT check below expects as a
		// node.
		for (ListComponent l : Settings.getListComp())
			if (l.getLabel().getText().equals("Dog") && l.getBox().getName().equals("class Dog")) l.getCb().setSelected(true);
		assertTrue(DrawTest.has(DrawTest.dot(), "\t\"Dog\"[label=\"Dog\""));
	}
}
