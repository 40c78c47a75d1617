package uk.ac.meldarix.graphont;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLOntology;

/**
 * Main panel: the ontology tree on the left, the settings pane on the right and the draw button
 * below it. pane, tree, tr and lo are static, so a new instance replaces the values every other
 * instance and caller sees.
 */
public class RenderingEngine extends JPanel implements TreeSelectionListener {
	private static final long serialVersionUID = 1L;
	/**
	  * The pane on the right of the window which is modified to make the user enter its preferences
	  */
	public static JPanel pane;
	/**
	 * The tree of the ontology content
	 */
	public static JTree tree;
	/**
	 * The tool which parses the named classes of the ontology and transform it into a tree
	 */
	public static OntTreeModel tr;
	/**
	 * The structure which stores the configuration preferences : the kind of representation to 
	 * adopt for each entity of the ontology, the level of depth of each class
	 */
	public Settings cls;
	/**
	 * The height of the graph fram
	 */
	public static final int Y_DEFAULT = 930;
	/**
	 * The width of the graph fram 
	 */
	public static final int X_DEFAULT = 1230;
	/**
	 * The ontology loader 
	 */
	private static OntoLoader lo;	
	/**
	 * The ontology which is loaded
	 */
	private OWLOntology ont = null;

	private DotBuilder d;
	/**
	 * If the interface looks like the theme of the system or not
	 */
	private static boolean useSystemLookAndFeel = false;
	
	/**
	 * This constructor initializes the class. It loads the ontology if a filename has been provided previously,
	 * displays its content into a tree, defines the actions to do if the user presses the button to draw the graph
	 * and loads the configuration from the file if it has been provided previously
	 */
	RenderingEngine(){
		super(new GridLayout(1, 0));
		OWLVIs.getFrame().setIconImage(new ImageIcon("Resources/jhiicon.png").getImage());  
		// Gets the screen dimension
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		 // This leaves margins around the frame. For example, a 1920x1080 screen gives width 1912
		 // and height 980.
		 int height = (int) screenSize.getHeight()-100;
		 int width = (int) screenSize.getWidth()-8;	
        
		 String topname = null;
		 
		 // If the name of a file to load has been provided
		 if (OWLVIs.getFile()!=null){
			 
			// Load the ontology
			lo = new OntoLoader(OWLVIs.getFile());
			lo.loadTheOnto();
			ont = OntoLoader.getOnt();
			
			// The ontology has been loaded successfully
			if (ont!=null){
			
				// The wait cursor is set only when an ontology loaded, but the end of this
				// constructor resets it to the default in every case.
				OWLVIs.frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				
				// We display its content inside JTree
				String[] nomOWL = ont.toString().split("/"); 
				// Takes the text after the last "/" of the ontology's string form and cuts it at
				// the first ">". For example, a string ending in "/pizza.owl>" gives "Ontology
				// pizza.owl".
				topname = "Ontology "+nomOWL[nomOWL.length-1].split(">")[0];
			
				DefaultMutableTreeNode top = new DefaultMutableTreeNode(topname);        
		    	tr = new OntTreeModel(ont,top); 
		    	tree = new JTree(tr); 
		    	tree.setVisible(true);
		    	tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		    	tree.setRootVisible(true);
		    	tree.addTreeSelectionListener(this);
			}
		 }
     	// The tree goes into this view only when this engine loaded it: after a failed load it
     	// stays in the shown window.
     	JScrollPane treeView = new JScrollPane(ont!=null ? tree : null);
     	
     	pane = new JPanel();
     	pane.setMinimumSize(new Dimension(width-200,100)); 
        JScrollPane panV = new JScrollPane(pane);
     
     	JButton validate = new JButton("Draw the graph");   
        JSplitPane splitPane2 = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        splitPane2.setTopComponent(panV);
        splitPane2.setRightComponent(validate);
        panV.setPreferredSize(new Dimension(width-200, height-200));
        panV.setMaximumSize(panV.getPreferredSize());
        validate.setMaximumSize(new Dimension(630,39));
        validate.setPreferredSize(new Dimension(630,39));
        // The divider sits 52 pixels above the bottom, which leaves room for the 39-pixel-high
        // draw button.
        splitPane2.setDividerLocation(height-52);   
        //Add that to the master.
        this.add(splitPane2);
    	
    	 // Creates a SplitPane with the two element windows inside : the tree on the left and the settings on the right    
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        splitPane.setLeftComponent(treeView);
        splitPane.setRightComponent(splitPane2); 
        splitPane2.setPreferredSize(new Dimension(width-200, height));
        treeView.setPreferredSize(new Dimension(200, height));
        splitPane.setDividerLocation(150); 
        splitPane.setPreferredSize(new Dimension(width,height));
        
        this.add(splitPane);
        
        // If the ontology has been loaded
        if (ont!=null){
        	
        	// Display the settings pane
        	cls = new Settings();              
        	cls.buildChoicePane();
          	
            // If the preferences are stored inside an external file, we load them
        	if (OWLVIs.getXmlToLoad()!=null){
        		// This runs after buildChoicePane, so the choice pane already exists when the
        		// stored preferences are read into it.
        		XMLProcessor xmlProcessor = new XMLProcessor();
        		xmlProcessor.loadXML(OWLVIs.getXmlToLoad());
        		OWLVIs.WriteLog("\nThe configuration file "+OWLVIs.getXmlToLoad()+" has been loaded");
        	}
        	
        	// Expand the tree on the named class level
        	cls.setVisible(topname);
        }
        
        OWLVIs.frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		
		// Listen for when the button to draw the graph is pressed.
		validate.addActionListener(new ActionListener() {	
  		  
  		  /* 
  		   * (non-Javadoc)
  		   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
  		   */
  		  public void actionPerformed(ActionEvent e) {            	
  				OWLVIs.WriteLog("\nThe validate button has been pressed.");
  				
  				if (OWLVIs.getFile()==null){
  					JOptionPane.showMessageDialog(OWLVIs.frame, "No opened ontology. Please open one.", "Ontology missing", 
   							JOptionPane.ERROR_MESSAGE);
  					OWLVIs.WriteLog("\nNo ontology was opened.");
   					OWLVIs.openChooser();
   					return;
   				}
  				
  				String[] options = new String[2];
   				options[0] = "Set it up";
   				options[1] = "Abort";
   				
  				// The saved configuration can hold the literal text "null", so this counts as
  				// unset just like a real null.
  				if (OWLVIs.getDirectory()==null || OWLVIs.getDirectory().compareTo("null")==0){
   					OWLVIs.WriteLog("\nAn output directory is missing.");
   					int n = JOptionPane.showOptionDialog(null, "You haven't set the location of the output directory.", "Output directory location missing", 
   							JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
   					
   					// Only the first option, "Set it up", continues. "Abort" or closing the dialog
   					// (-1) ends the click.
   					if (n==0){
   						OWLVIs.outputChooser();
   						OWLVIs.saveConfig();
   					}
   					else
   						return;
   				}
  				
  				options = new String[3];
   				options[0] = "Set it up";
   				options[1] = "Search automatically";
   				options[2] = "Abort";
   				
   				if (OWLVIs.getDOT()==null || OWLVIs.getDOT().compareTo("null")==0){
   					OWLVIs.WriteLog("\nA Dot location is missing.");
   					int n = JOptionPane.showOptionDialog(null, "You haven't set the location of Dot.exe.", "Dot location missing", 
   							JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[1]);
   					
   					// If we have to enter the location selection
   					if (n==0){
   						OWLVIs.dotChooser();
   						OWLVIs.saveConfig();
   					}
   					
   					// If we have to make a search
   					else if (n==1){
   						String dotPath = OWLVIs.searchCfg("dot");
   						if (dotPath!=null){
   							OWLVIs.setDOT(dotPath);
   							JOptionPane.showMessageDialog(OWLVIs.frame, "The location of Dot.exe has been found : "+dotPath, "Dot.exe location found", 
   									JOptionPane.INFORMATION_MESSAGE);
   							OWLVIs.saveConfig();
   						}
   						else {
   							JOptionPane.showMessageDialog(OWLVIs.frame, "The location of Dot.exe has not been found. Install it or search it manually.", 
   									"Dot.exe location not found", JOptionPane.ERROR_MESSAGE);
   							return;
   						}
   					}
   					else
   						return;
   				}
  				
  				// This must be created before the visualizers run, because the report below
  				// closes its file handle after the output is written.
  				d=new DotBuilder();             				            				
  	          			
          		// Builds the graph in the chosen output format
     			if (OWLVIs.getType()==1)
     			    try {
     					GIFVisualizer fen = new GIFVisualizer();
     					
     					// The GIF window is shown only in view mode, and only when its panel does
     					// not report isOk.
     					if (OWLVIs.isView())
     						if (!fen.getPan().isOk())
     							fen.getFram().setVisible(true);
     				} catch (InterruptedException e1) {
     					OWLVIs.WriteLogClose("\nThe graph fram cannot be displayed.\n" + e1.getMessage());
     				}
     			else if (OWLVIs.getType()==0)
     				new PDFVisualizer();
     					
     			// Without view mode the user gets a report instead: the file name is the last "/"
     			// segment of the output path.
     			if (!OWLVIs.isView()){
     				String[] path = null;
     				String s = null;
     				if (OWLVIs.getType()==1){
     					path = GIFDefaultVisualizer.getGifpath().split("/");
     					s = path[path.length-1];
     				}
     				else{
      					path = PDFVisualizer.getPdfpath().split("/");
      					s = path[path.length-1];
     				}
     				
  					d.getFp().close();
  					
  					JOptionPane.showMessageDialog(OWLVIs.frame, "The graph \""+s+"\" has been built in "+OWLVIs.getDirectory(), "Graph built", JOptionPane.INFORMATION_MESSAGE);
  					OWLVIs.WriteLog("\nThe graph"+"\""+s+"\""+"has been built in "+OWLVIs.getDirectory()+".");
  										
  					// If we are in command line mode, we save the current configuration and we leave
  					if (!OWLVIs.isGUI()){
   						OWLVIs.saveConfig();
   						OWLVIs.WriteLogClose("\nClosing the program.");
   						OWLVIs.frame.dispose();
   						System.exit(0);
   					}
     			}
  		  }
  		});
			// The listener must be registered before this point, because in command line mode the
			// click starts the build while the constructor is still running.
			if (!OWLVIs.isGUI())
				validate.doClick();
	}
	
	/**
	 * This method returns the name of the class given in parameter
	 * 
	 * @param clazz The class to parse
	 * @return The fragment of the IRI of the class
	 */
	public static String getNameClass(OWLClass clazz){
		return clazz.getIRI().getFragment();
	}
	
	/**
	 * This method returns the name of the restriction given in parameter
	 * 
	 * @param clazz The restriction to parse
	 * @return The fragment of the IRI if it is a named class, otherwise the textual form of the expression
	 */
	public static String getNameDescription(OWLClassExpression clazz){
		 // Anonymous expressions such as restrictions keep their textual form. Only named classes
		 // are shortened to the fragment of their IRI.
		 String name = clazz.toString();
		 
		 // The class is not anonymous - this is not a restriction on class of the type "relation some class" but really a class
		 if (!clazz.isAnonymous())		            	
			name = clazz.asOWLClass().getIRI().getFragment();
		 
		 return name;
	}

	// Listen on the tree.
	/* 
	 * (non-Javadoc)
	 * @see javax.swing.event.TreeSelectionListener#valueChanged(javax.swing.event.TreeSelectionEvent)
	 */
	public void valueChanged(TreeSelectionEvent event) {
		 // We get the selected node
		 Object node = tree.getLastSelectedPathComponent();

	     /* if nothing is selected */
	     if (node == null) return;
	     
	     // The root and folder nodes have no ", " in their path and are passed on with their plain
	     // name.
	     String name = node.toString();
	     
	     // If the object selected is a leaf of type classes - we are interested to get the name of its tree branch to know its type
	     if (tree.getSelectionPath().toString().contains(", ")){
	    	 String[] split = tree.getSelectionPath().toString().split(", ");
	    	 
	    	 // Nodes under the classes folder are passed on with a "class " prefix, so Settings
	    	 // can tell them apart from other entities with the same name.
	    	 if (split[1].compareTo(Settings.Folders.CLASSES.toString())==0)
	    		 name = "class "+node.toString();
	     }
	     
	     // We open the tree at the desired level
	     cls.setVisible(name);
	}
	
	public static JPanel getPane() {
		return pane;
	}
	public JTree getTree() {
		return tree;
	}
	public OntTreeModel getTr() {
		return tr;
	}
	public Settings getCls() {
		return cls;
	}
	public static OntoLoader getLo() {
		return lo;
	}
	public OWLOntology getOnt() {
		return ont;
	}
	public static boolean isUseSystemLookAndFeel() {
		return useSystemLookAndFeel;
	}
	public static void setPane(JPanel pane) {
		RenderingEngine.pane = pane;
	}
	/**
	 * This is an instance method, but it writes the static field, which changes the tree for all
	 * instances.
	 */
	public void setTree(JTree tree) {
		RenderingEngine.tree = tree;
	}
	/**
	 * This also writes a static field shared by all instances.
	 */
	public void setTr(OntTreeModel tr) {
		RenderingEngine.tr = tr;
	}
	public void setCls(Settings cls) {
		this.cls = cls;
	}
	/**
	 * This also writes a static field shared by all instances.
	 */
	public void setLo(OntoLoader lo) {
		RenderingEngine.lo = lo;
	}
	public void setOnt(OWLOntology ont) {
		this.ont = ont;
	}
	public static void setUseSystemLookAndFeel(boolean useSystemLookAndFeel) {
		RenderingEngine.useSystemLookAndFeel = useSystemLookAndFeel;
	}
	
	public void setD(DotBuilder d) {
		this.d = d;
	}
	public DotBuilder getD() {
		return d;
	}	
}
