package uk.ac.meldarix.graphont;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.io.File;
import java.io.IOException;

import javax.swing.JPanel;

/**
 * GIF visualizer: builds the GIF graph from the DOT file.
 * When the view mode is not used, the graph is saved next to the DOT file.
 * In view mode, the graph is written to a temporary file and displayed:
 *     -by using java.awt.Desktop with the default image viewer, if it is supported;
 *     -else, inside this panel.
 */

  public class GIFDefaultVisualizer extends JPanel {
	private static final long serialVersionUID = 1L;
	private int ximg;
      private int yimg;
      private int i;
      private File out;
      private Image photo;
      private byte[] img;
      private boolean ok=true;
      /**
       * Static and set only outside view mode; keeps the path of the last saved GIF.
       */
      private static String gifpath;
      /**
       * The graph is built first so that out exists before any viewer opens it. Each fallback sets
       * ok to false, which tells GIFVisualizer to show its own frame.
       */
      GIFDefaultVisualizer(){
    	  displayGraph();
    	  if(OWLVIs.isView()){
	    	  if(Desktop.isDesktopSupported()){
	    		  Desktop desktop = Desktop.getDesktop();
	    		  if(desktop.isSupported(Desktop.Action.OPEN)){
	    			  try {
	    				  desktop.open(new File(out.getPath()));
	    				  OWLVIs.WriteLog("\nThe GIF graph is opened with the default GIF Reader.");
	    			  } catch (IOException e) {
	    				  autoNotSupported();
	    				  ok = false;
	    			  }
	    		  }
	    		  else{
	    			  autoNotSupported();
	    			 ok = false;
	    		  }
	    	  }
	    	  else{
	    		  autoNotSupported();
	    		  ok = false;
	    	  }
	    	  // Without the GUI, a view-mode run ends here once the viewer has the graph; the
	    	  // "Diagram" window, shown when ok is false, ends the run when it is closed.
	    	  if(!OWLVIs.isGUI() && ok){
	    		  OWLVIs.saveConfig();
	    		  OWLVIs.WriteLogClose("\nClosing the program");
	    		  OWLVIs.frame.dispose();
	    		  System.exit(0);
	    	  }
    	}
      }
      
      public void autoNotSupported(){ 
		  OWLVIs.WriteLog("\nThe GIF graph is opened inside a Java frame.");
		  // Toolkit.getImage may return a cached image for the same path; flush makes it load the
		  // newly written file.
		  photo =getToolkit().getImage(out.toString());
		  photo.flush();
		  // Blocks until the image is loaded, because width and height are -1 before then.
		  MediaTracker tk = new MediaTracker(new Label());
		  tk.addImage(photo,1);
		  try {
			  tk.waitForID(1);
		  } catch (InterruptedException e) {
			  OWLVIs.WriteLogClose("\nThe GIF graph cannot be opened\n"+e.getMessage());
		  }
		  ximg=photo.getWidth(null);
		  yimg=photo.getHeight(null);
		  // The preferred size lets an enclosing scroll pane scroll over the whole image.
		  setPreferredSize(new Dimension(ximg,yimg));
      }
      
     
      public void paintComponent(Graphics g){
	
    	  super.paintComponent(g);
          int x=0, y=0;
          
          if(photo != null){
        	  g.drawImage(photo,x,y,this);
          }
      }
      
      public void displayGraph(){
  		
  		String input = DotBuilder.getFilename().replace("%20", " ");
  		GraphViz gv = new GraphViz();
  		gv.readSource(input);
  		
  		if(!OWLVIs.isView()){
  			// Replaces the extension of the DOT file: a.b/graph.dot gives a.b/graph.gif.
  			gifpath = input.substring(0, input.lastIndexOf('.'))+".gif";
  			out=new File(gifpath);
  		}else{
  	  		try {
  	  			// View mode writes to a temporary file, which GIFVisualizer deletes when its
  	  			// window closes.
  	  			out = File.createTempFile("temporaryGIFGraph",".gif");
  	  		} catch (IOException e) {
  	  			OWLVIs.WriteLogClose("\nError while creating the temporary GIF graph."+"\n"+e.getMessage());
  	  		}
  		}
  		img=gv.getGraph(gv.getDotSource(),"gif");
  		gv.writeGraphToFile(img,out);
  		OWLVIs.WriteLog("\nThe GIF graph has been built from the DOT file "+DotBuilder.getFilename()+"\".");
      }

      
	int getXimg() {
		return ximg;
	}
	
	int getYimg() {
		return yimg;
	}

	public int getI() {
		return i;
	}

	public void setI(int i) {
		this.i = i;
	}

	public File getOut() {
		return out;
	}

	public void setOut(File out) {
		this.out = out;
	}

	public Image getPhoto() {
		return photo;
	}

	public void setXimg(int ximg) {
		this.ximg = ximg;
	}

	public void setYimg(int yimg) {
		this.yimg = yimg;
	}

	public void setPhoto(Image photo) {
		this.photo = photo;
	}

	public byte[] getImg() {
		return img;
	}

	public void setImg(byte[] img) {
		this.img = img;
	}

	public boolean isOk() {
		return ok;
	}

	public void setOk(boolean ok) {
		this.ok = ok;
	}

	public static String getGifpath() {
		return gifpath;
	}

	public static void setGifpath(String gifpath) {
		GIFDefaultVisualizer.gifpath = gifpath;
	}
}
