package uk.ac.meldarix.graphont;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Runs the Graphviz dot program, at the location the user set (OWLVIs.getDOT()), on the DOT
 * file written by DotBuilder and gives back the image it draws.
 */
public class GraphViz {

	/**
	 * Holds "" until readSource succeeds; a failed read leaves the previous text in place.
	 */
	private String dotSource = "";

	/**
	 * Package-private: only classes of this package create it.
	 */
	GraphViz() {}

	/** Reads the whole DOT file at path. */
	public void readSource(String path) {
		try {
			// On an IOException the failure goes to the log through WriteLogClose, and dotSource
			// is not changed.
			dotSource = new String(Files.readAllBytes(new File(path).toPath()));
		} catch (IOException e) {
			OWLVIs.WriteLogClose("\nThe DOT file " + path + " cannot be read.\n" + e.getMessage());
		}
	}

	public String getDotSource() {
		return dotSource;
	}

	/**
	 * Runs "dot -T<type>" on dotSource and returns the bytes of the image, or null when dot
	 * fails.
	 */
	public byte[] getGraph(String dotSource, String type) {
		byte[] img = null;
		try {
			// dot reads one file and writes another, so the source and the image each get a temp
			// file.
			File dot = File.createTempFile("graph", ".dot");
			// The suffix gives the output the format's extension, e.g. "graph123.gif" for type
			// "gif".
			File out = File.createTempFile("graph", "." + type);
			Files.write(dot.toPath(), dotSource.getBytes());
			ProcessBuilder pb = new ProcessBuilder(OWLVIs.getDOT(), "-T" + type, dot.getAbsolutePath(), "-o", out.getAbsolutePath());
			// With stderr merged into stdout, a single read drains both, and dot's error text ends
			// up in messages.
			pb.redirectErrorStream(true);
			Process p = pb.start();
			// Reading to the end before waitFor keeps dot from blocking on a full output pipe.
			String messages = new String(p.getInputStream().readAllBytes());
			// A non-zero exit returns null and logs what dot printed.
			if (p.waitFor() == 0) {
				img = Files.readAllBytes(out.toPath());
			} else {
				OWLVIs.WriteLog("\nThe DOT program " + OWLVIs.getDOT() + " has failed.\n" + messages);
			}
			dot.delete();
			out.delete();
		} catch (IOException | InterruptedException e) {
			OWLVIs.WriteLogClose("\nThe DOT program " + OWLVIs.getDOT() + " cannot be launched.\n" + e.getMessage());
		}
		return img;
	}

	/** Writes the image bytes into file; nothing is written when img is null. */
	public void writeGraphToFile(byte[] img, File file) {
		if (img == null) {
			OWLVIs.WriteLog("\nNo graph to write into " + file);
			return;
		}
		try {
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(img);
			fos.close();
		} catch (IOException e) {
			OWLVIs.WriteLogClose("\nThe graph cannot be written into " + file + "\n" + e.getMessage());
		}
	}
}
