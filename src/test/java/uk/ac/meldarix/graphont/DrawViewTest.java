package uk.ac.meldarix.graphont;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JFrame;

import org.junit.Test;

/** Draw the graph from the window: the setup questions, each output and viewer, the file names. */
public class DrawViewTest {

	@Test
	public void drawAndViewFromTheWindow() throws Exception {
		File home = TestHelper.freshHome();
		File out = Files.createTempDirectory(home.toPath(), "out").toFile();
		TestHelper.start(TestHelper.resource("pets.owl"));
		TestHelper.onEdt(() -> { TestHelper.menu(".gif").doClick(); TestHelper.menu("Display the graph").doClick(); });

		// first draw: no output directory and no dot yet
		TestHelper.answer("Output directory location missing", "Set it up");
		TestHelper.choose(out);
		TestHelper.answer("Dot location missing", "Search automatically");
		TestHelper.answer("Dot.exe location found", "OK");
		List<String> built = TestHelper.answer("Graph built", "OK");
		TestHelper.draw();
		assertTrue(String.join("|", built).contains("\"pets.gif\" has been built in " + out));
		assertEquals("GIF8", new String(Files.readAllBytes(new File(out, "pets.gif").toPath()), 0, 4));
		// The first draw writes path.config with the chosen directory and the dot that was found.
		assertEquals(List.of(out.getPath(), "/usr/bin/dot", "null"), Files.readAllLines(new File(home, "graphOnt/path.config").toPath()));

		// the same names again: the next free (n)
		TestHelper.answer("Graph built", "OK");
		TestHelper.draw();
		// The same name again gets the first free suffix "(0)", on both the DOT file and the
		// image.
		assertTrue(new File(out, "pets(0).dot").exists());
		assertTrue(new File(out, "pets(0).gif").exists());

		// displayed: no desktop viewer here, so the Diagram window, whose Save writes a copy
		TestHelper.onEdt(() -> TestHelper.menu("Display the graph").doClick());
		TestHelper.draw();
		JFrame diagram = null;
		// The Diagram window is found by its title.
		for (Frame f : Frame.getFrames()) if (f.isShowing() && "Diagram".equals(f.getTitle())) diagram = (JFrame) f;
		assertNotNull(diagram);
		TestHelper.choose(new File(out, "copy"));
		final JFrame d = diagram;
		// The first item of the Diagram's menu bar is Save, and ".gif" is added to the name
		// chosen.
		TestHelper.onEdt(() -> ((javax.swing.JMenuItem) d.getJMenuBar().getComponent(0)).doClick());
		assertEquals("GIF8", new String(Files.readAllBytes(new File(out, "copy.gif").toPath()), 0, 4));
		// closing it, as its close button does, leaves the program running
		TestHelper.onEdt(() -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)));
		assertFalse(d.isDisplayable());
		assertTrue(OWLVIs.frame.isShowing());

		// a PDF goes to the reader set with Config > Set PDF Reader manually
		File reader = new File(out, "reader");
		Files.write(reader.toPath(), "#!/bin/sh\ncp \"$1\" \"$0.pdf\"\n".getBytes());
		reader.setExecutable(true);
		TestHelper.choose(reader);
		TestHelper.onEdt(() -> { TestHelper.menu("Set PDF Reader manually").doClick(); TestHelper.menu(".pdf").doClick(); });
		TestHelper.draw();
		assertEquals("%PDF", new String(Files.readAllBytes(new File(out, "reader.pdf").toPath()), 0, 4));
	}
}
