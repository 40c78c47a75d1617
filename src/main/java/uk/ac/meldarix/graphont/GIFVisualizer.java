package uk.ac.meldarix.graphont;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;

import javax.imageio.stream.FileImageInputStream;
import javax.imageio.stream.FileImageOutputStream;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileFilter;

/**
 * GIFVisualizer builds a new window where the graphical representation of the ontology is displayed,
 * when the GIF graph could not be opened with the default image viewer.
 */
public class GIFVisualizer{
	private static final long serialVersionUID = 1L;
     private GIFDefaultVisualizer pan;
     private File gif=null;
     private JFrame fram;
     
    /**
     * A frame is built only when the GIF could not be opened in the default viewer.
     */
    GIFVisualizer() throws InterruptedException{
        pan = new GIFDefaultVisualizer();
        if(!pan.isOk()){
	         //get The JFrame, set the title and the layout
	         fram = new JFrame();
	         fram.setTitle("Diagram");
	         fram.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	         JScrollPane imgscroll = new JScrollPane();
	         imgscroll.getViewport().setView(pan);
	        
	         //set the JFrame size and add the scroll pane
	         fram.setSize(pan.getXimg()+15,pan.getYimg()+70);
	         fram.add(imgscroll);
	         fram.setLocation(0, 0);
	         
	         //Menu bar
	         JMenuBar menubar=new JMenuBar();
	         JMenuItem save=new JMenuItem("Save");
	         fram.setJMenuBar(menubar);
	         menubar.add(save);
	         // Save copies from this temporary GIF.
	         gif = pan.getOut();
	         
	         //Event listener for the save button
	         save.addActionListener(new SaveGest());
	         // Both closing listeners run: the temporary GIF is deleted, then in batch mode the run
	         // ends with status 2; in window mode only the Diagram closes.
	         fram.addWindowListener(new WindowAdapter() {
	        	 public void windowClosing(WindowEvent e) {
	        		 	pan.getOut().delete();
		         } });
	         fram.addWindowListener(new WindowAdapter() {
	        	 public void windowClosing(WindowEvent evt) 
	        	 { 
	        		 if(!OWLVIs.isGUI())
	        			 System.exit(2);  
	        	 }  
	         }); 
        }
    }
    


class SaveGest implements ActionListener{
	public void actionPerformed(ActionEvent event) {
		try {
			JFileChooser fc = new JFileChooser();
			FileImageInputStream source = new FileImageInputStream(gif);
			FileImageOutputStream dest = null;
			FileFilter filter = new FileFilter(){
				@Override
				public String getDescription() {
					return "Graphic objects (*.jpg and *.gif)";
				}
				@Override
				public boolean accept(File pathname) {
					if (pathname.isDirectory() || pathname.getName().endsWith(".gif") || pathname.getName().endsWith(".jpg"))
						return true;
					return false;
				}
			};
			fc.setFileFilter(filter);
			int retVal = fc.showSaveDialog(null);
			if ((retVal == JFileChooser.APPROVE_OPTION)){
				File f = fc.getSelectedFile();
				// .gif is always appended to the chosen name, so graph becomes graph.gif; the
				// filter only changes which files are listed.
				File fnew = new File(f + ".gif");
				dest = new FileImageOutputStream(fnew);
				// Raw bytes are copied in 512 KB chunks, so the saved file is identical to the
				// generated GIF.
				byte[] buffer = new byte[512*1024];
				int nbLecture;
				while ( ( nbLecture = source.read(buffer) ) != -1 )
					dest.write(buffer, 0, nbLecture);
				source.close();
				dest.close();
			}
			else source.close();
		} catch (IOException e1) {
			OWLVIs.WriteLogClose("\nThe GIF graph cannot be saved\n"+e1.getMessage());
		}
	}
}

public GIFDefaultVisualizer getPan() {
	return pan;
}

public void setPan(GIFDefaultVisualizer pan) {
	this.pan = pan;
}

public JFrame getFram() {
	return fram;
}

public void setFram(JFrame fram) {
	this.fram = fram;
}
}
