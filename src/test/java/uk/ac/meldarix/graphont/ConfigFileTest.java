/*
 * Runs the configuration save and load cycle from the File menu on pets.owl. It loads
 * pets-cfg.xml, changes a few rows, and takes the DOT text as a reference. It then compares
 * against that reference after saving, after reopening the ontology, and after loading the saved
 * file back. It goes on to the replace question, the path taken after declining it, the warning
 * for another ontology's file, and the refusal of a plain XML file. Each dialog answer and chooser
 * pick is armed on a helper thread before the menu click, because the click blocks on the event
 * thread until the modal window closes.
 */
package uk.ac.meldarix.graphont;

import static org.junit.Assert.*;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JLabel;

import org.junit.Test;

/** Save and Load configuration from the File menu, with the preview and the checks on the file. */
public class ConfigFileTest {

	@Test
	public void saveThenLoadGivesBackTheSameGraph() throws Exception {
		File home = TestHelper.freshHome();
		File out = Files.createTempDirectory(home.toPath(), "out").toFile();
		TestHelper.start(TestHelper.resource("pets.owl"));
		OWLVIs.setDirectory(out.getPath());
		// Armed before the click, since the click waits inside the modal chooser until the helper
		// thread approves this file.
		TestHelper.choose(new File(TestHelper.resource("pets-cfg.xml")));
		TestHelper.onEdt(() -> TestHelper.menu("Load configuration").doClick());
		// Colour, expansion count, shape and a home size are changed on the event thread, so the
		// saved file has to carry settings beyond those of pets-cfg.xml for the later comparison
		// to pass.
		TestHelper.onEdt(() -> {
			ListComponent owns = SettingsPagesTest.row("Object Properties", "owns");
			owns.setListColor(Color.BLUE);
			owns.setnExpand(2);
			SettingsPagesTest.row("class Animal", "Animal").getListShape().setSelectedItem("diamond");
			Settings.getListHome().get(1).setSizeX(20);
		});
		// Reference DOT lines for the changed settings; the reload of the saved file must give
		// exactly these back.
		List<String> before = DrawTest.dot();

		// Given without extension; the check on mine.xml shows the save adds ".xml".
		TestHelper.choose(new File(out, "mine"));
		TestHelper.onEdt(() -> TestHelper.menu("Save configuration").doClick());
		File saved = new File(out, "mine.xml");
		assertTrue(saved.exists());

		// the ontology opened again gets fresh rows, with the configuration last loaded applied
		TestHelper.choose(new File(TestHelper.resource("pets.owl")));
		TestHelper.onEdt(() -> TestHelper.menu("Open ontology").doClick());
		assertEquals("owns ", SettingsPagesTest.row("Object Properties", "owns").getAlias().getText());
		// The fresh rows drop the changes made above, so the DOT text differs from the reference.
		assertNotEquals(before, DrawTest.dot());

		// The preview is built off screen: selecting the saved file fills its first label with the
		// ontology's full path and its second with the file name.
		JFileChooser fc = new JFileChooser();
		FilePreview preview = new FilePreview(fc);
		fc.setSelectedFile(saved);
		assertEquals(TestHelper.resource("pets.owl"), ((JLabel) preview.getComponent(0)).getText());
		assertEquals("mine.xml", ((JLabel) preview.getComponent(1)).getText());

		TestHelper.choose(saved);
		TestHelper.onEdt(() -> TestHelper.menu("Load configuration").doClick());
		assertEquals(before, DrawTest.dot());

		// the same name again asks before replacing
		List<String> replace = TestHelper.answer("Already existing file", "Yes");
		TestHelper.choose(saved);
		TestHelper.onEdt(() -> TestHelper.menu("Save configuration").doClick());
		assertTrue(replace.contains("Another config file has the same name. Do you want to replace it?"));
		// No: the chooser opens again, and the file declined is left as it was
		byte[] kept = Files.readAllBytes(saved.toPath());
		TestHelper.onEdt(() -> SettingsPagesTest.row("Object Properties", "owns").getAlias().setText("has"));
		List<String> no = TestHelper.answer("Already existing file", "No");
		TestHelper.choose(saved);
		// Waits until the No dialog has been seen, so this pick goes to the chooser that opens
		// again and not to the one already served by the pick armed just before.
		new Thread(() -> { while (no.isEmpty()) Thread.onSpinWait(); TestHelper.choose(new File(out, "mine2")); }).start();
		TestHelper.onEdt(() -> TestHelper.menu("Save configuration").doClick());
		assertTrue(new File(out, "mine2.xml").exists());
		assertArrayEquals(kept, Files.readAllBytes(saved.toPath()));
		// Alias put back so the checks below compare against "owns ".
		TestHelper.onEdt(() -> SettingsPagesTest.row("Object Properties", "owns").getAlias().setText("owns "));

		// another ontology's file: a warning, and No leaves the settings alone
		File other = new File(out, "other.xml");
		// Copy of the saved file with its ontology name and alias altered; the alias "changed"
		// shows whether anything was applied after No.
		Files.write(other.toPath(), new String(Files.readAllBytes(saved.toPath())).replace("pets.owl\"", "other.owl\"").replace("owns </alias>", "changed</alias>").getBytes());
		List<String> warning = TestHelper.answer("Warning !", "No");
		TestHelper.choose(other);
		TestHelper.onEdt(() -> TestHelper.menu("Load configuration").doClick());
		assertTrue(String.join("|", warning).contains("comes from the ontology"));
		assertEquals("owns ", SettingsPagesTest.row("Object Properties", "owns").getAlias().getText());

		// an XML file that is not a graphOnt configuration is refused
		File foreign = new File(out, "foreign.xml");
		// Well-formed XML that lacks the configuration's structure.
		Files.write(foreign.toPath(), "<a><b/></a>".getBytes());
		List<String> error = TestHelper.answer("Error", "OK");
		TestHelper.choose(foreign);
		TestHelper.onEdt(() -> TestHelper.menu("Load configuration").doClick());
		assertTrue(String.join("|", error).contains("not label graphOnt config file"));
	}
}
