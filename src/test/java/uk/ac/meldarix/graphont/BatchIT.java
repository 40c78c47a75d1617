package uk.ac.meldarix.graphont;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Batch mode as a user runs it: the built jar in its own process, with a fresh home knowing dot. */
public class BatchIT {

	File out;

	/** Runs the jar and waits for the file to be written; the "Graph built" message is left to the kill. */
	File run(String file, String... options) throws Exception {
		// Each run gets a new home, so no run sees another run's path.config or log.
		File home = Files.createTempDirectory(new File("target").getAbsoluteFile().toPath(), "home").toFile();
		new File(home, "graphOnt").mkdirs();
		// The path.config lines are the output directory, the dot location (here "dot", looked up
		// on PATH) and the PDF reader ("null" for none).
		Files.write(new File(home, "graphOnt/path.config").toPath(), (home + "\n" + "dot" + "\nnull").getBytes());
		out = Files.createTempDirectory(home.toPath(), "out").toFile();
		List<String> cmd = new ArrayList<String>(List.of("java", "-Duser.home=" + home, "-jar", "target/graphOnt.jar", TestHelper.resource("pets.owl")));
		// The placeholder "OUT" becomes this run's output directory.
		for (String o : options) cmd.add(o.equals("OUT") ? out.getPath() : o);
		// Output goes to a file rather than a pipe, so the child never blocks and its text can
		// still be read after the kill.
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(new File(home, "stdout.txt")).start();
		File result = new File(out, file);
		// This waits at most 600 × 100 ms = 60 s for a non-empty result.
		for (int i = 0; i < 600 && !(result.exists() && result.length() > 0); i++) Thread.sleep(100);
		// A non-empty file may still be growing, so the run gets half a second to finish it.
		Thread.sleep(500);
		p.destroy();
		p.waitFor();
		stdout = new String(Files.readAllBytes(new File(home, "stdout.txt").toPath()));
		return result;
	}

	String stdout;

	@Test
	public void gifWithConfigurationGoesToTheOutputDirectory() throws Exception {
		// With -cfg, the image name joins the ontology's name and the configuration's: pets +
		// pets-cfg.
		File gif = run("pets-pets-cfg.gif", "-gif", "-cfg", TestHelper.resource("pets-cfg.xml"), "-output", "OUT");
		assertEquals("GIF8", new String(Files.readAllBytes(gif.toPath()), 0, 4));
		assertFalse(new File(out, "pets-pets-cfg.dot").exists()); // "Keep the DOT File" is off
	}

	@Test
	public void pdfGoesToTheOutputDirectory() throws Exception {
		File pdf = run("pets.pdf", "-pdf", "-output", "OUT");
		assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4));
	}

	@Test
	public void pathMovesTheConfigFilesWithWhatTheyHold() throws Exception {
		File dir = Files.createTempDirectory(new File("target").getAbsoluteFile().toPath(), "cfg").toFile();
		// OK on the centred "config files directory change" message, until the run goes on to load path.config
		Thread ok = new Thread(() -> {
			try {
				java.awt.Robot robot = new java.awt.Robot();
				java.awt.Dimension screen = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
				File log = new File(dir, "log.txt");
				// The loop stops once the run logs that it is loading path.config from the new
				// directory. Enter is pressed only after the file is there, which means the move
				// has happened and the message is up.
				while (!(log.exists() && new String(Files.readAllBytes(log.toPath())).contains("Loading config paths"))) {
					if (new File(dir, "path.config").exists()) {
						robot.mouseMove(screen.width / 2, screen.height / 2);
						robot.keyPress(java.awt.event.KeyEvent.VK_ENTER);
						robot.keyRelease(java.awt.event.KeyEvent.VK_ENTER);
					}
					Thread.sleep(500);
				}
			} catch (Exception e) { }
		});
		// As a daemon, a thread left waiting does not keep the JVM alive.
		ok.setDaemon(true);
		ok.start();
		// Without -cfg the image takes the ontology's name alone.
		File gif = run("pets.gif", "-gif", "-path", dir.getPath(), "-output", "OUT");
		assertTrue(gif.length() > 0);
		// Line two of path.config, the dot location, moved with the file.
		assertEquals("dot", Files.readAllLines(new File(dir, "path.config").toPath()).get(1));
	}

	@Test
	public void wrongOptionIsReportedAndTheRunGoesOn() throws Exception {
		File gif = run("pets.gif", "-gif", "-bogus", "-output", "OUT");
		assertTrue(stdout.contains("Incorrect option : -bogus"));
		assertTrue(gif.length() > 0);
	}
}
