package uk.ac.meldarix.graphont;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * <b>PDFVisualizer</b><br>
 * This class is the class responsible of displaying the graph in a PDF file.
 */

public class PDFVisualizer {
	
	/** Path of the PDF file */
	private static String pdfpath;
	
	/** Output file */
	private File out;
	
	/** Byte array of the graph */
	private byte[] img ;
	
	/**
	 * PDFVisualizer constructor.
	 */
	
	PDFVisualizer(){
		displayGraph();	
		if(OWLVIs.isView()){		
			// The string "null" stands for no reader chosen by the user, and the desktop default
			// is then tried.
			if (OWLVIs.getPdfPath().compareTo("null")!=0){
	               process();
			}else if (Desktop.isDesktopSupported()){
				Desktop desktop = Desktop.getDesktop();
				if (desktop.isSupported(Desktop.Action.OPEN)) {
					try {
						desktop.open(new File(out.getPath()));
						OWLVIs.WriteLog("\nThe PDF graph is opened with the default PDF Reader.");
					} catch (IOException e) {
						OWLVIs.WriteLog("\nThe program has not find how launching the PDF graph.\n"+e.getMessage());
						AutoNotSupported();
					}	
				} else {
					AutoNotSupported();
				}
			}else {
				AutoNotSupported();
			}
			// Without the GUI, the program saves its settings and exits once the graph has been
			// shown.
			if (!OWLVIs.isGUI()){
				OWLVIs.saveConfig();
				OWLVIs.WriteLogClose("\nClosing the program");
				OWLVIs.frame.dispose();
				System.exit(0);
			}
		}
	}
    
	/**
	 * This method is responsible of processing the PDF file.
     */

    public void process(){
		Runtime r = Runtime.getRuntime();
		try {
		   Process p = r.exec(new String[]{OWLVIs.getPdfPath(), out.getPath()});
		   // Waits until the reader process ends before the log line is written.
		   p.waitFor();
		   OWLVIs.WriteLog("\nThe PDF graph is opened with the PDF Reader selected by the user : "+OWLVIs.getPdfPath()+".");
		} catch (Exception e) {
			OWLVIs.WriteLogClose("\nThe PDF graph cannot be opened by \""+OWLVIs.getPdfPath()+"\"\n"+e.getMessage());
		}  
	}
    
	/**
	 * This is the method responsible of setting up the pdf reader.
     */
    
    public void AutoNotSupported(){
    	String options[] = {"OK", "Auto", "Cancel" };  	  
    	// The options map to YES, NO and CANCEL: choose a reader, find one automatically, or give
    	// up.
    	int choice = JOptionPane.showOptionDialog(OWLVIs.frame, "The program has not find how launching the PDF graph. Set up a PDF reader location", "Error", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[1]); 
    	if(choice==JOptionPane.YES_OPTION) {
    		OWLVIs.pdfChooser();
            process();
    	} else if(choice==JOptionPane.NO_OPTION) {
    		OWLVIs.autoPDF();
            process();
    	}
    }

    /**
	 * This is the method responsible of constructing the graph in a PDF file.
     */
    
	public void displayGraph(){
		String input=DotBuilder.getFilename().replace("%20", " ");
		GraphViz gv = new GraphViz();
        gv.readSource(input);
        if (!OWLVIs.isView()){
            // Outside view mode the PDF sits beside the source with its extension changed, so
            // "a.b/g.dot" gives "a.b/g.pdf".
            pdfpath =input.substring(0, input.lastIndexOf('.'))+".pdf";
        	out = new File(pdfpath);
		}else{
			try {
				// In view mode a temporary file is used; if it cannot be created, out stays null.
				out = File.createTempFile("temporaryPDFGraph", ".pdf");
			} catch (IOException e) {
				OWLVIs.WriteLogClose("\nError while creating the temporary PDF graph.\n"+e.getMessage());
			}
		}
	    img = gv.getGraph(gv.getDotSource(), "pdf");
        gv.writeGraphToFile(img, out);    
	}
	
	
	public static String getPdfpath() {
		return pdfpath;
	}

	public  static void setPdfpath(String pdfpath) {
		PDFVisualizer.pdfpath = pdfpath;
	}

}
