package uk.ac.meldarix.graphont;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class GraphVizTest {

	@Test
	public void graphVizRendersTheDotFileToAGif() throws Exception {
		File home = TestHelper.freshHome();
		TestHelper.start(TestHelper.resource("pets.owl"));
		File out = Files.createTempDirectory(home.toPath(), "out").toFile();
		OWLVIs.setDirectory(out.getPath());
		OWLVIs.setDOT("dot");
		OWLVIs.setView(false);

		new DotBuilder().getFp().close();
		new GIFDefaultVisualizer();

		byte[] gif = Files.readAllBytes(new File(out, "pets.gif").toPath());
		assertEquals("GIF8", new String(gif, 0, 4));
	}
}
