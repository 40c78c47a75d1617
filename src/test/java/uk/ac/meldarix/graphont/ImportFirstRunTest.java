package uk.ac.meldarix.graphont;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;

import org.junit.Test;

/** With no output directory yet, the missing import is asked for; "Ignore" opens the ontology without it. */
public class ImportFirstRunTest {

	@Test
	public void missingImportIsAskedForOnAFirstRun() throws Exception {
		// With no path.config there is no output directory in which to look for the import.
		TestHelper.freshHome();
		List<String> seen = TestHelper.answer("Import file not found", "Ignore");
		TestHelper.start(TestHelper.resource("petshop.owl"));

		// The message names the import IRI that could not be found.
		assertTrue(seen.contains("Import file not found : http://example.org/pets."));
		List<String> pages = new ArrayList<String>();
		for (Box b : OWLVIs.getWin().getCls().getListBox()) pages.add(b.getName());
		assertTrue(pages.contains("class Shop"));
		// Ignore opens petshop's own classes without the imported ones.
		assertFalse(pages.contains("class Dog"));
	}
}
