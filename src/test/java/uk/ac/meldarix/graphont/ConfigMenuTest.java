/*
 * Walks the Config menu on a window started with no ontology from a home with no path.config. It
 * covers the refusals to save or load a configuration, the output directory, the DOT install
 * message and its location, the search and manual setting of the PDF reader, the move of the
 * config directory, and Quit. It ends by reading path.config back the way a start does. It needs
 * /usr/bin/dot and /bin/cat, and it expects the automatic search to find no PDF reader.
 */
package uk.ac.meldarix.graphont;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

/** The Config menu, then Quit, on a window opened with no ontology on a first run. */
public class ConfigMenuTest {

	/**
	 * Runs the item on the event thread and waits, so whatever dialog it opens must already have
	 * an answering thread.
	 */
	static void click(String item) throws Exception {
		TestHelper.onEdt(() -> TestHelper.menu(item).doClick());
	}

	@Test
	public void configMenuSetsThePathsAndQuitKeepsThem() throws Exception {
		File home = TestHelper.freshHome();
		File out = Files.createTempDirectory(home.toPath(), "out").toFile();
		File moved = Files.createTempDirectory(home.toPath(), "cfg").toFile();
		TestHelper.start();

		// An answer list serves one dialog only, so a new one is armed for the second refusal.
		List<String> refused = TestHelper.answer("No opened ontology", "OK");
		click("Save configuration");
		assertTrue(refused.contains("No opened ontology. Please open one before saving a config file."));
		refused = TestHelper.answer("No opened ontology", "OK");
		click("Load configuration");
		assertTrue(refused.contains("No opened ontology. Please open one before loading a config file."));

		TestHelper.choose(out);
		click("Set Output Directory");
		assertEquals(out.getPath(), OWLVIs.getDirectory());

		List<String> install = TestHelper.answer("Installation", "OK");
		click("Install DOT");
		assertTrue(String.join("|", install).contains("http://graphviz.org/Download"));

		TestHelper.answer("DOT location found", "OK");
		click("Set DOT.exe auto");
		// The automatic search is only required to give an executable ending in "dot", not a fixed
		// path.
		assertTrue(OWLVIs.getDOT().endsWith(File.separator + "dot") && new File(OWLVIs.getDOT()).canExecute());
		TestHelper.choose(new File("/usr/bin/dot"));
		click("Set DOT.exe manually");
		assertEquals("/usr/bin/dot", OWLVIs.getDOT());

		List<String> notFound = TestHelper.answer("PDF Reader location not found", "Later");
		click("Set PDF Reader auto");
		assertFalse(notFound.isEmpty());
		// "null" is the text held when no reader is set, the same as the third line of
		// path.config.
		assertEquals("null", OWLVIs.getPdfPath());
		TestHelper.choose(new File("/bin/cat"));
		click("Set PDF Reader manually");
		assertEquals("/bin/cat", OWLVIs.getPdfPath());
		// a search that finds nothing does not report the reader set before as found
		notFound = TestHelper.answer("PDF Reader location not found", "Later");
		// Also armed for a wrong "found" report, so that report would be clicked away and not
		// block; the reader check below then proves the earlier value stays.
		TestHelper.answer("PDF Reader found", "OK");
		click("Set PDF Reader auto");
		assertFalse(notFound.isEmpty());
		assertEquals("/bin/cat", OWLVIs.getPdfPath());
		TestHelper.answer("Default PDF Reader", "OK");
		click("Use the default PDF Reader");
		assertEquals("null", OWLVIs.getPdfPath());

		TestHelper.choose(moved);
		TestHelper.answer("Graphont config files directory change", "OK");
		click("set GraphOnt config files directory");
		assertTrue(new File(moved, "log.txt").exists());
		// The log moves with the config directory and is no longer under the home.
		assertFalse(new File(home, "graphOnt/log.txt").exists());

		click("Quit");
		assertFalse(OWLVIs.frame.isDisplayable());
		// path.config lines in order: output directory, DOT program, PDF reader.
		assertEquals(List.of(out.getPath(), "/usr/bin/dot", "null"), Files.readAllLines(new File(moved, "path.config").toPath()));
		List<String> log = Files.readAllLines(new File(moved, "log.txt").toPath());
		assertEquals("Closing the program", log.get(log.size() - 1));

		// read back as the next start does
		OWLVIs.setDirectory(null);
		// Both fields are cleared first, so the asserts prove the values came back from the file.
		OWLVIs.setDOT(null);
		OWLVIs.searchConfig();
		OWLVIs.loadConfig();
		assertEquals(out.getPath(), OWLVIs.getDirectory());
		assertEquals("/usr/bin/dot", OWLVIs.getDOT());
	}
}
