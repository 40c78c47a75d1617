package uk.ac.meldarix.graphont;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.filechooser.FileFilter;

import org.semanticweb.owlapi.io.ToStringRenderer;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.util.SimpleShortFormProvider;

public class OWLVIs{

	public static JFrame frame;
	private static int type = 0; // Type of output file. It's a gif if equal to 1 and pdf otherwise.
	private static String pdfPath = "null"; // Location of the PDF Reader.
	private static String DOT = null; // Location of dot.exe.
	private static String directory = null; // Directory where are saved the graph.
	private static String file = null; // Path of the current opened ontology.
	private static RenderingEngine  win;
	private static boolean keepDOTFile = false;
	private static boolean view = true; // True if the graph will be show.
	private static String xmlToLoad = null; //Path of the xml config file that will be loaded
	private static boolean GUI = true;
	private static FileWriter log;	
	private static String configPath = System.getProperty("user.home")+File.separator+"graphOnt"; //path of the directory where the program saves all its parameters
	private static String pathconfigLocation;
	private static String logLocation;
	private static String find=null;
	private static boolean stop=false; 
	private static String os;
	
	public static void main(String[] args)
	{	
		// OWL objects print with short names (Dog, owns, Thing), which is what the code reads from them.
		ToStringRenderer.getInstance().setShortFormProvider(new SimpleShortFormProvider());
		// Must run before commandLine: the -path option calls copyConfig, which needs the log
		// writer and both config locations set here, and WriteLog needs the writer too.
		searchConfig(); //search log and path.config containing the config paths
		commandLine(args); //checks if arguments are passed in the command line and sets the parameters
		//logs the options passed on the command line
		String opt="";
		for(String arg : args)
			opt+=arg+" ";
		if(opt.compareTo("")!=0)
			WriteLog("graphOnt.jar launched with these options : "+opt);
		else
			WriteLog("graphOnt.jar launched.");
		os=whatOS();
		WriteLog("The OS is "+os);
		
		/* Create and display the form */
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				createAndShowGUI();
			}
		});
	}
	
	//checks each argument of the command line and sets the parameters
	//the pathconfig must already be set to find the config paths
	public static void commandLine(String args[]){
		if (args.length > 0) {
			if (new File(args[0].replace("/",File.separator)).exists() == false || args[0].contains(".owl") == false) // Checks if the path of the ontology is correct.
			{
				System.out.println("Incorrect owl file : "+args[0]);
				return;
			}
			else {// If it's correct, sets it as the current ontology and reads the options.
				// Spaces become %20 so the path can later be turned into a file IRI.
				String p=args[0].replace("\\",File.separator).replace(" ", "%20");
				setFile(p.replace("\\",File.separator).replace("/", File.separator));
				if(args.length>0)
				{
					int i = 1;
					while (i < args.length && args[i].startsWith("-"))
					{									
						if (args[i].compareTo("-gif") == 0){ // Check if the output type is a gif.
							// Choosing an output type on the command line also hides the window,
							// so the run needs no user interaction.
							setType(1);
							setGUI(false);
						}
						else if (args[i].compareTo("-pdf") == 0){ // or a pdf.
							setType(0);
							setGUI(false);
						}
						else if (args[i].compareTo("-display") == 0)
							setView(true);
						else if (args[i].compareTo("-cfg") == 0){ // Check the path file of the config file.
							if(args.length>i+1)
							{
								if(new File(args[i+1]).exists() && args[i+1].contains(".xml"))
								{
									setXmlToLoad(args[i+1].replace("\\",File.separator).replace("/",File.separator));
									// The value is consumed only when valid; an invalid value is
									// looked at as the next option, and since it rarely starts
									// with "-", option parsing stops there.
									i++;
								}
								else
									System.out.println("Incorrect XML file : "+args[i+1]);
							}
							else
								System.out.println("Missing argument for -cfg: an XML file is needed");
						}
						else if (args[i].compareTo("-path") == 0){ //Check directory path of the config files 
							if(args.length>i+1)
							{
								if(new File(args[i+1]).isDirectory())
								{
									// Moves log.txt and path.config into the given directory
									// straight away, before the GUI exists.
									copyConfig(new File(args[i+1]));
									i++;
								}
								else
									System.out.println("The directory is not correct : "+args[i+1]);
							}
							else
								System.out.println("Missing argument for -path: a directory is needed");
						}
						else if (args[i].compareTo("-output") == 0){ // Sets the output directory
							if(args.length>i+1)
							{
								if(new File(args[i+1]).isDirectory())
								{
									setDirectory(args[i+1]);
									System.out.println(directory);
									i++;
								}
								else
									System.out.println("The directory is not correct : "+args[i+1]);
							}
							else
								System.out.println("Missing argument for -output: a directory is needed");
						}
						else
							System.out.println("Incorrect option : "+args[i]);
						i++;
					}
					// Batch mode shows the graph only when -display is given.
					if(!GUI)
						setView(java.util.Arrays.asList(args).contains("-display"));
				}
			}
		}
	}
	
	//searches the path.config file and sets the variables pathconfigLocation and logLocation
	public static void searchConfig(){
		//if the pathconfigLocation is different from default path, changes them
		int i=0;
		//this if exists to update the log and path.config locations whith a previous session
		if(pathconfigLocation != configPath+File.separator+"path.config")
			find=configPath;
		// Walks every file system root looking for a file named path.config; a hit stores its
		// directory in find.
		while(find==null && i<File.listRoots().length) //search through all directories on all drives in the computer for the path.config file
		{
			findFile(File.listRoots()[i],"path.config");
			// findFile leaves stop set after a hit; it is reset here so later searches are not cut
			// short.
			stop=false;
		}
		if(find!=null)
			configPath=find;
		pathconfigLocation=configPath+File.separator+"path.config"; //the path.config file name is set: default localisation puis (if there was a previous session) updated file name
		logLocation=configPath+File.separator+"log.txt"; //the log.txt file name is set: default file name puis (if there was a previous session) updated file name
		new File(configPath).mkdirs(); //creates the config directory on a first run
		try {
			// Each run starts a fresh log, so only the current session is kept in log.txt.
			if (new File(logLocation).exists()){ // If the log exists, it is deleted.
				new File(logLocation).delete(); 
			}	
			log = new FileWriter(new File(logLocation));
		} catch (IOException e) {
			WriteLogClose("/nError while creating the log file in "+configPath);
		}
	}
	
	public static void createAndShowGUI()	{
		// The look and feel must be set before any component is created, or earlier components
		// keep the default one.
		if (RenderingEngine.isUseSystemLookAndFeel()) {
			try {	UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); } 
			catch (Exception e) {WriteLogClose("\nCouldn't use system look and feel.\n");}		
		}
		frame = new JFrame("graphOnt"); 
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setExtendedState(Frame.MAXIMIZED_BOTH);

		JMenuBar menubar= new JMenuBar(); // MenuBar
		JMenu file= new JMenu("File"); // Menu File
		menubar.add(file); 
		
		JMenuItem open = new JMenuItem("Open ontology"); // Submenu Open
		open.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
		file.add(open); 
		
		JMenuItem load = new JMenuItem("Load configuration"); // Submenu Load
		load.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.CTRL_MASK));
		file.add(load); 
		
		JMenuItem save = new JMenuItem("Save configuration"); // Submenu Save
		save.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
		file.add(save);
		
		file.addSeparator();

		JMenuItem quit = new JMenuItem("Quit"); // Submenu quit
		quit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, ActionEvent.CTRL_MASK));
	
		file.add(quit);
		
		JMenu format = new JMenu("Output format");
		final JCheckBoxMenuItem gif = new JCheckBoxMenuItem(".gif");
		final JCheckBoxMenuItem pdf = new JCheckBoxMenuItem(".pdf");
		final JCheckBoxMenuItem display = new JCheckBoxMenuItem("Display the graph");
		final JCheckBoxMenuItem keepDOT = new JCheckBoxMenuItem("Keep the DOT File");
		display.setSelected(view);
		// The menu starts from the type chosen on the command line: 1 checks .gif, anything else
		// checks .pdf.
		if(type==0)
			pdf.setSelected(true);
		else
			gif.setSelected(true);
		format.add(gif);
		format.add(pdf);
		format.add(new JSeparator());
		format.add(display);
		format.add(keepDOT);
		menubar.add(format);
		
		JMenu config = new JMenu("Config");
		JMenuItem setConfig = new JMenuItem("set GraphOnt config files directory");
		JMenuItem setOutput = new JMenuItem("Set Output Directory");
		setOutput.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, ActionEvent.CTRL_MASK));
		JMenuItem install = new JMenuItem("Install DOT");
		JMenuItem setDOT = new JMenuItem("Set DOT.exe manually");
		JMenuItem setDOTauto = new JMenuItem("Set DOT.exe auto");
		JMenuItem setPDF = new JMenuItem("Set PDF Reader manually");
		JMenuItem setPDFauto = new JMenuItem("Set PDF Reader auto");
		JMenuItem setDefaultPDF = new JMenuItem("Use the default PDF Reader");
		config.add(setConfig);
		config.add(new JSeparator());
		config.add(setOutput);
		config.add(new JSeparator());
		config.add(install);
		config.add(setDOT);
		config.add(setDOTauto);
		config.add(new JSeparator());
		config.add(setPDF);
		config.add(setPDFauto);
		config.add(setDefaultPDF);
		menubar.add(config);
		

		frame.setJMenuBar(menubar);
		
		setConfig.addActionListener(new ActionListener() { // setConfig is clicked.
			public void actionPerformed(ActionEvent event){
					configChooser();
			}
		});
		
		install.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event){
				installDOT();
			}
		});

		setDOTauto.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event){
				autoDOT();
			}
		});

		setPDFauto.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event){
				autoPDF();
			}
		});

		setDefaultPDF.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event){
				// The literal string "null" marks the default PDF reader; it is also the initial
				// value of pdfPath and is written to path.config as text.
				setPdfPath("null");
				saveConfig();
				JOptionPane.showMessageDialog(frame, "The default PDF Reader will now be used", "Default PDF Reader", JOptionPane.INFORMATION_MESSAGE);
			}
		});

		save.addActionListener(new ActionListener() { // Save button is clicked
			public void actionPerformed(ActionEvent e){
				saveChooser();
			}
		});
		
		load.addActionListener(new ActionListener() { // Load button is clicked
			public void actionPerformed(ActionEvent e){
				loadChooser();		
			}
		});
		
		open.addActionListener(new ActionListener() { // Open button is clicked. 
			public void actionPerformed(ActionEvent e){
				openChooser();		
			}
		});
		
		quit.addActionListener(new ActionListener() { // Exit button is clicked
			public void actionPerformed(ActionEvent e){
				// Same order as on window close: save while the log is still open, then close it.
				saveConfig();
				WriteLogClose("\nClosing the program");
				frame.dispose();
			}
		});
		
		setPDF.addActionListener(new ActionListener() { // setPDF button is clicked
			public void actionPerformed(ActionEvent e){
				pdfChooser();
			}
		});
		setDOT.addActionListener(new ActionListener() { // setDOT button is clicked
			public void actionPerformed(ActionEvent e){
				dotChooser();
			}
		});
		setOutput.addActionListener(new ActionListener() { // setOutput button is clicked
			public void actionPerformed(ActionEvent e){
				outputChooser();
			}
		});
		
		// The two format items stay mutually exclusive: unchecking one checks the other. Each
		// setSelected fires the other item's listener only when the state really changes, so the
		// two calls end after one round.
		gif.addItemListener(new ItemListener() { // Set the type to gif.
			public void itemStateChanged(ItemEvent e){
				if (gif.isSelected()) {
					pdf.setSelected(false);
					type=1;
				}
				else { 
					pdf.setSelected(true);
					type=0;
			}
		
			}

		});
		
		pdf.addItemListener(new ItemListener() { // Set the type to pdf
			public void itemStateChanged(ItemEvent e){
				if (pdf.isSelected()) {
					gif.setSelected(false);
					type=0;
				}
				else {
					gif.setSelected(true);
					type=1;
				}	
			}
		});
		
		display.addItemListener(new ItemListener() { 
			public void itemStateChanged(ItemEvent e){
				view = display.isSelected();
			}
		});
		
		keepDOT.addItemListener(new ItemListener() { 
			public void itemStateChanged(ItemEvent e){
				keepDOTFile = keepDOT.isSelected();
			}
		});
		// Runs before EXIT_ON_CLOSE ends the program, so the paths are written out on window close
		// as well as on Quit.
		frame.addWindowListener(new WindowAdapter(){
	        @Override
	        public void windowClosing(WindowEvent evt) {
	        	// saveConfig logs through WriteLog, so it has to come before WriteLogClose closes
	        	// the writer.
	        	saveConfig();
				WriteLogClose("\nClosing the program");
				frame.dispose();

	        }
	    });
		
		// Paths from the previous session are loaded before the RenderingEngine is built, so they
		// are already in place when it starts.
		String commandLineDirectory = directory;
		if(new File(pathconfigLocation).exists()){ //loads the paths with the path.config file if it exists
			loadConfig();
		}
		if(commandLineDirectory!=null) // a directory given with -output wins for this run
			setDirectory(commandLineDirectory);
		win = new RenderingEngine();
		frame.add(win); 
		frame.pack();
		
		// In command-line output mode the frame is built but never shown.
		if(GUI)
			frame.setVisible(true);
	}
	
	//Opens the web page where to download the missing graphviz software
	public static void installDOT() {
		String message = "<HTML><br>DOT is part of GraphViz.</br> <br>You need to download and install it "
				+ "before using the graphOnt software.</br><br>You can download it here : </br>";
		String url = null;
		if (os.startsWith("Windows")){
			url = "<a href=\"http://graphviz.org/Download_windows.php\">GraphViz for Windows</a></HTML>";
		}
		else if (os.startsWith("Mac")){
			url = "<a href=\"http://graphviz.org/Download_macos.php\">GraphViz for Mac OS</a></HTML>";
		}
		else if (os.startsWith("Linux")){
			url = "<a href=\"http://graphviz.org/Download..php\">GraphViz for Linux</a></HTML>";
		}
		JEditorPane jep = new JEditorPane("text/html", message + url);
		// Makes the pane use the font set below rather than its HTML default.
		jep.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
		jep.setEditable(false);
		jep.setOpaque(false);
		jep.setFont(new Font(jep.getFont().getFontName(),Font.BOLD, 12));
		jep.addHyperlinkListener(new HyperlinkListener() {
			public void hyperlinkUpdate(HyperlinkEvent hle) {
	            // Only a click (ACTIVATED) opens the browser; hovering over the link does nothing.
	            if (HyperlinkEvent.EventType.ACTIVATED.equals(hle.getEventType())&& Desktop.isDesktopSupported()) {
	                Desktop desktop = Desktop.getDesktop();
	                if (desktop.isSupported(Desktop.Action.BROWSE)) {
	                    try {
	                        try {
								desktop.browse(hle.getURL().toURI());
							} catch (URISyntaxException e) {
								WriteLogClose("\nThe URL for downloading GraphViz is not valid\n"+e.getMessage());
							}
	                    } catch (IOException e) {
	                        WriteLogClose("\nError while opening the default Internet browser for downloading GraphViz\n"+e.getMessage());
	                    }
	                }
	            }
	        }
		});
		JOptionPane.showMessageDialog(frame,jep,"Installation",JOptionPane.INFORMATION_MESSAGE);
	}
	
	public static void autoPDF(){
		WriteLog("\nSearching the PDF Reader location automatically...");
		// findFile sets pdfPath itself on the first match; stop is reset afterwards so the next
		// search can run.
		if (os.startsWith("Windows")) {
			findFile(new File("C://Program Files"), "AcroRd32.exe");
		} else if(os.startsWith("Linux")) {
			findFile(new File("/usr"),"evince");
		} else if(os.startsWith("Mac")) {
			findFile(new File("/Applications/Preview.app/Contents/MacOS"),"Preview");
		}

		boolean found = stop; // findFile sets stop on a hit; an earlier or "null" pdfPath is no find
		stop = false;
		if (found) {
			JOptionPane.showMessageDialog(frame,"The location of the PDF Reader has been found : "+pdfPath,"PDF Reader found",JOptionPane.INFORMATION_MESSAGE);
			WriteLog("PDF Reader location found at "+pdfPath);
		} else {
			final String[] options = {"Search it manually", "Later"};
			int n = JOptionPane.showOptionDialog(frame,"The location of the PDF Reader has not been found. Install it or search it manually.","PDF Reader location not found",JOptionPane.YES_NO_OPTION,JOptionPane.ERROR_MESSAGE,null,options,options[0]);
			// 0 is "Search it manually"; "Later" or closing the dialog does nothing.
			if(n==0) {
				pdfChooser();
			}
		}
	}
	
	public static void autoDOT(){
		WriteLog("\nSearching the DOT location automatically...");
		if (os.startsWith("Windows")) {
			findFile(new File("C://Program Files"), "dot.exe");
		} else {
			findFile(new File("/usr"),"dot");
		}
		boolean found = stop; // findFile sets stop on a hit; an earlier or "null" DOT is no find
		stop = false;
		if (found) {
			JOptionPane.showMessageDialog(frame,"The DOT location has been found : "+DOT,"DOT location found",JOptionPane.INFORMATION_MESSAGE);
			WriteLog("DOT location found at "+DOT);
		} else {
			final String[] options = {"Search it manually", "Download it","Later"};
			int n = JOptionPane.showOptionDialog(frame,"The DOT location has not been found. Install it or search it manually.","DOT location not found",JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE,null,options,options[0]);
			// 0 opens the chooser, 1 shows the download page, 2 or -1 (dialog closed) does
			// nothing.
			if(n==0){
				dotChooser();
			}
			else if(n==1){
				installDOT();
			}
		}
	}

	// Launches a system command that searches a file (usually an executable) by name.
	// Returns the first path found.
	public static String searchCfg(String name) {
		Runtime rt = Runtime.getRuntime();
		Process p=null;
		String args[] = new String[3];
		if(os.startsWith("Windows")) {
			args[0] = "cmd.exe";
			args[1] = "/C";
			args[2] = "C: & cd \"C:\\Program Files\" & dir /s /b /w \""+name+"\".exe\"";
		}
		if(os.startsWith("Linux")) {
			args[0] = "/bin/sh";
			args[1] = "-c";
			args[2] = "find /usr/bin -name "+name;
		}
		if(os.startsWith("Mac")) {
			args[0] = "/bin/sh";
			args[1] = "-c";
			if (name.compareTo("Preview") == 0) {
				args[2] = "find /Applications/Preview.app/Contents/MacOS -name "+name;
			} else {
				args[2] = "find /usr/bin -name "+name;
			}
		}
		try {
			p = rt.exec(args);
			WriteLog("Search launched with commad line : "+args[0]+" "+args[1]+" "+args[2]);
		}
		catch(IOException e){
			WriteLogClose("The command line cannot be launched"+"\n"+e.getMessage());
		}
		BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
		String path=null;
		try {
			 path = r.readLine();
		} catch (IOException e) {
			WriteLogClose("The output stream of the command line cannot be read"+"\n"+e.getMessage());
		}
		try {
			p.waitFor();
		} catch (InterruptedException e) {
			WriteLogClose("The command line has failed."+"\n"+e.getMessage());
		}
		try {
			r.close();
		} catch (IOException e) {
			WriteLogClose("The buffered Reader cannot be closed"+"\n"+e.getMessage());
		}
		return path;
	}
	
	public static void findFile(File directory,String name)
	{
		if(directory.isDirectory() && stop==false) //limits the number of files visited
		{
			File[] list = directory.listFiles();
			// listFiles returns null for directories that cannot be read; those are skipped.
			if (list != null) {
				for(File f : list)
				{
					if(f.getName().compareTo(name)==0){
						stop = true;
						if (name.compareTo("dot.exe") == 0 || name.compareTo("dot") == 0) {
							setDOT(f.getAbsolutePath());
						} else if (name.compareTo("path.config")==0) {
							find = f.getParentFile().getAbsolutePath();
						} else {
							setPdfPath(f.getAbsolutePath());
						}
					}
					// Linked directories are not entered: links such as /usr/bin/X11 -> . loop forever.
					if(stop==false && !java.nio.file.Files.isSymbolicLink(f.toPath()))
						findFile(f,name);
				}
			}
		}
		return;
	}	
	
	// Opens a panel so you can select the file you want to open. 
	public static void openChooser(){
		JFileChooser fc = new JFileChooser(); 
		if(directory!=null)
			fc.setCurrentDirectory(new File(directory));
		
		FileFilter filter = new FileFilter() {
			public String getDescription() {
				return "Ontology files (*.owl, *.rdf, *.xml)";
			}
			public boolean accept(File pathname) {
				if (pathname.isDirectory() || pathname.getName().endsWith(".owl") || pathname.getName().endsWith(".rdf") || pathname.getName().endsWith(".xml")) {
					return true;
				}
				return false;
			}	
		};
		
		fc.setDialogTitle("Open an ontology file"); 
		fc.setFileFilter(filter);
		int retVal = fc.showOpenDialog(null);
		if(retVal==JFileChooser.APPROVE_OPTION){		
            File f = fc.getSelectedFile();	
            // The shown ontology's file and loader, put back if the new file fails to load.
            String previousFile = file;
            OntoLoader previousLo = RenderingEngine.getLo();
            OWLOntology previousOnt = OntoLoader.getOnt();
            // Example: "/home/u/my onto.owl" becomes "/home/u/my%20onto.owl", giving the IRI
            // "file:/home/u/my%20onto.owl".
            String p = f.getPath().replace("\\",File.separator).replace("/", File.separator).replace(" ", "%20");
            setFile(p);
            OntoLoader.setPHYS_IRI("file:"+ p);
    		OntoLoader.setPhysicalIRI(IRI.create(OntoLoader.PHYS_IRI));
			RenderingEngine newWin = new RenderingEngine();
			// The new engine replaces the shown one only when it loaded an ontology, so a failed
			// load leaves the previous graph on screen.
			if (newWin.getOnt() != null) {
				frame.remove(win);
				win = newWin;
				frame.add(win);
			} else {
				setFile(previousFile);
				win.setLo(previousLo);
				OntoLoader.setOnt(previousOnt);
			}
			WriteLog("\nNew opened ontology : "+file+"\n");
            // A -cfg file is applied to the first ontology opened and then cleared, so later opens
            // do not reapply it.
            if(xmlToLoad!=null) // Launched from command line with a config.xml
            {
            	XMLProcessor xmlProcessor = new XMLProcessor();
            	xmlProcessor.loadXML(xmlToLoad);
            	xmlToLoad=null; //load only once
            }
            frame.pack();
            frame.setVisible(true);
            frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}	
	}
	
	//allows to change localisation of GraphOnt config files (log.txt and path.config).
	public static void configChooser(){
		JFileChooser fc = new JFileChooser();
		fc.setCurrentDirectory(new File(configPath));
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fc.setDialogTitle("Select the GraphOnt config files directory");
		int retVal = fc.showDialog(frame,"Select");
		if(retVal==JFileChooser.APPROVE_OPTION){
			File f = fc.getSelectedFile();
			copyConfig(f);
		}
	}
	
	/**
	 * The old log writer is closed first so everything is flushed before the file is copied and
	 * deleted; setLog then reopens at the new place in append mode, so new entries follow the
	 * copied lines.
	 */
	public static void copyConfig(File f){
		 try {
			 log.close();
			 FileReader fr = new FileReader(new File(logLocation));
				File newlog = new File(f+File.separator+"log.txt");
			    BufferedReader br = new BufferedReader(fr); // Reader for the old log file
			    BufferedWriter bw = new BufferedWriter(new FileWriter(newlog)); // Writer for the new log file
			    String n = null; // n takes the value of each line of the old log file during the loop.
			    while((n = br.readLine())!= null){ // The loop takes through each line of the old log file.
			    	bw.write(n); // The line is copied into the new log file.
			    	bw.newLine();
			    }
			    bw.close();
			    fr.close();
			    br.close();
				new File(logLocation).delete(); // The old log file is removed.
				setLogLocation(newlog.getAbsolutePath());
				setLog(f+File.separator+"log.txt");
				WriteLog("\nGraphOnt config files directory has been changed from \""+configPath+"\" to "+f);
				
		} catch(IOException e){
			WriteLogClose("/n Error while moving the the log file in a new directory");
		}
		if(!new File(pathconfigLocation).exists()) // a first run has no path.config to move yet
			saveConfig();
		try {
			File newPathConfig = new File(f+File.separator+"path.config");
			BufferedReader br = new BufferedReader(new FileReader(new File(pathconfigLocation))); // Reader for the old path.config file
		    BufferedWriter bw = new BufferedWriter(new FileWriter(newPathConfig)); // Writer for the new path.config file
		    String n = null; // n takes the value of each line of the old path.config file during the loop.
		    while((n = br.readLine())!= null){ // The loop takes through each line of the old path.config file.
		    	bw.write(n); // The line is copied into the new path.config file.
		    	bw.newLine();
		    }
		    bw.close();
		    br.close();
			File parent = (new File(pathconfigLocation)).getParentFile();
			new File(pathconfigLocation).delete(); // The old path.config file is removed.
			// File.delete only removes a directory that is empty, so the old config directory goes
			// only when nothing else is left in it.
			parent.delete();
			setPathconfigLocation(newPathConfig.getAbsolutePath());
		} catch(IOException e){
			WriteLogClose("/n Error while moving the path.config file in a new directory");
		}
		// configPath is updated only after this message, so the dialog and the log entry above
		// both show the old directory.
		JOptionPane.showMessageDialog(frame,"GraphOnt config files directory has been changed from \""+configPath+"\" to "+f,"Graphont config files directory change",JOptionPane.INFORMATION_MESSAGE);
		setConfigPath(f.getAbsolutePath());
	}
	
	/**
	 * A configuration applies to an opened ontology, so loading is refused until one is open.
	 */
	public static void loadChooser(){
		if(file==null){
			JOptionPane.showMessageDialog(frame, "No opened ontology. Please open one before loading a config file.","No opened ontology",JOptionPane.ERROR_MESSAGE);
			return;
		}
		JFileChooser fc = new JFileChooser();
		fc.setCurrentDirectory(new File(file));
		// The output directory, when set, takes precedence over the ontology's folder as the
		// starting place.
		if(directory!=null)
			fc.setCurrentDirectory(new File(directory));
		
		FileFilter filter = new FileFilter() {
			public String getDescription() {
				return "XML files (*.xml)";
			}
			public boolean accept(File pathname) {
				if (pathname.isDirectory() || pathname.getName().endsWith(".xml")) {
					return true;
				}
				return false;
			}	
		};

		fc.setDialogTitle("Load a existing configuration");
		fc.setFileFilter(filter);
		fc.setAccessory(new FilePreview(fc));
		int retVal = fc.showDialog(frame,"Load");
		if(retVal==JFileChooser.APPROVE_OPTION){
			File f = fc.getSelectedFile();
			setXmlToLoad(f.getPath().replace("\\",File.separator).replace("/",File.separator).replace(" ", "%20"));
			XMLProcessor lxml = new XMLProcessor();
			lxml.loadXML(f.getPath().replace("\\",File.separator).replace("/",File.separator).replace(" ", "%20"));
			frame.repaint();
		}
	}
	
	public static void saveChooser(){
		if(file==null){
			JOptionPane.showMessageDialog(frame, "No opened ontology. Please open one before saving a config file.","No opened ontology",JOptionPane.ERROR_MESSAGE);
			return;
		}
		JFileChooser fc = new JFileChooser(); // The saveChooser is created like the openChooser.
		fc.setCurrentDirectory(new File(file));
		if(directory!=null)
			fc.setCurrentDirectory(new File(directory));
			
		FileFilter filter = new FileFilter() {
			public String getDescription() {
				return "XML files (*.xml)";
			}
			public boolean accept(File pathname) {
				if (pathname.isDirectory() || pathname.getName().endsWith(".xml")) {
					return true;
				}
				return false;
			}	
		};
		
		fc.setDialogTitle("Save the current configuration");
		fc.setFileFilter(filter); 
		int retVal = fc.showSaveDialog(null);
		if(retVal==JFileChooser.APPROVE_OPTION){
			File f = fc.getSelectedFile();	
			String extension = "";
			// The extension is added only when ".xml" appears nowhere in the path: "cfg" becomes
			// "cfg.xml", while "a.xml.bak" is kept as it is.
			if(f.getPath().contains(".xml")==false)
				extension = ".xml";
			f = new File(f.getPath()+extension);
			if(f.exists()){ // If the file already exists.
				existingFile(f);
				if(f.exists()) // not replaced: the save went to the file chosen again, if any
					return;
			}
			XMLProcessor xmlProcessor = new XMLProcessor();
			xmlProcessor.save(f.getPath().replace("\\",File.separator));	
		}
	}
	
	public static void existingFile(File f) {
		int n = JOptionPane.showConfirmDialog(frame, "Another config file has the same name. Do you want to replace it?", "Already existing file", JOptionPane.YES_NO_OPTION);
		// Yes: the old file is deleted so the save writes a fresh one; No opens the chooser
		// again.
		if(n==JOptionPane.YES_OPTION)
			f.delete();
		else
			saveChooser();
	}
	
	public static void pdfChooser(){
		JFileChooser fc = new JFileChooser();
		if(os.startsWith("Windows"))
			fc.setCurrentDirectory(new File("C:/Program Files"));
		else
			fc.setCurrentDirectory(new File("/usr/bin"));
		// A stored reader path overrides the default starting folder.
		if(pdfPath!=null)
			fc.setCurrentDirectory(new File(pdfPath));
			
		FileFilter filter = new FileFilter() {
			public String getDescription() {
				return "Executable files (*.exe)";
			}
			public boolean accept(File pathname) {
				if (pathname.isDirectory() || pathname.getName().endsWith(".exe")) {
					return true;
				}
				return false;
			}	
		};
		
		fc.setDialogTitle("Select a PDF Reader location");
		// The .exe filter is only set on Windows, because executables elsewhere usually have no
		// extension.
		if(os.startsWith("Windows"))
			fc.setFileFilter(filter);

		int retVal = fc.showDialog(frame,"Select");
		if(retVal==JFileChooser.APPROVE_OPTION){
            File f = fc.getSelectedFile();	
            setNomExec(f.getPath().replace("\\",File.separator).replace("/", File.separator));
            WriteLog("\nThe PDF Reader location has been changed. The new one is : "+pdfPath);
		}
	}
	
	public static void dotChooser(){
		JFileChooser fc = new JFileChooser();
		if(os.startsWith("Windows"))
			fc.setCurrentDirectory(new File("C:/Program Files"));
		else
			fc.setCurrentDirectory(new File("/usr/bin"));
		
		if(DOT!=null)
			fc.setCurrentDirectory(new File(DOT));
		
		fc.setDialogTitle("Select the DOT location");
		FileFilter filter = new FileFilter() {
			public String getDescription() {
				return "Executable files (*.exe)";
			}
			public boolean accept(File pathname) {
				if (pathname.isDirectory() || pathname.getName().endsWith(".exe")) {
					return true;
				}
				return false;
			}	
		};
		if(os.startsWith("Windows"))
			fc.setFileFilter(filter);

		int retVal = fc.showDialog(frame,"Select");
		if(retVal==JFileChooser.APPROVE_OPTION){
            File f = fc.getSelectedFile();	
            setDOT(f.getPath().replace("\\",File.separator).replace("/", File.separator));
            WriteLog("\nThe DOT location has been changed. The new one is : "+DOT);
		}
	}
	
	public static void outputChooser(){
		JFileChooser fc = new JFileChooser();
		if(file!=null)
			fc.setCurrentDirectory(new File(file));
		if(directory!=null)
			fc.setCurrentDirectory(new File(directory));
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fc.setDialogTitle("Select the output directory");
		int retVal = fc.showDialog(frame,"Select");
		if(retVal==JFileChooser.APPROVE_OPTION){
			File d = fc.getSelectedFile();
			setDirectory(d.getPath().replace("\\",File.separator).replace("/", File.separator));
			WriteLog("\nThe Output directory has been changed. The new one is :"+directory);
		}
	}

	/**
	 * Writes three lines in a fixed order, directory, DOT and PDF reader, which loadConfig reads
	 * back in the same order. Writer.append writes a null value as the four characters "null", so
	 * loadConfig gets back that string rather than null.
	 */
	public static void saveConfig(){
		File configfile = new File(pathconfigLocation); // Creates a new file called as the one containing the configs.
		try {
			FileWriter conf = new FileWriter(configfile); // Writer of conf.
			conf.append(directory); // Writes the name of the export directory.
			conf.append("\n");
			conf.append(DOT); // Writes the path of DOT.
			conf.append("\n");
			conf.append(pdfPath); // Writes the path of the PDF Reader.
			conf.flush();
			conf.close();
			WriteLog("\nSaving config paths in "+configPath+"...");
			WriteLog("Output directory saved : "+directory);
			WriteLog("DOT location saved : "+DOT);
			WriteLog("PDF Reader location saved : "+pdfPath);
		} catch (IOException e) {
			WriteLogClose("Problem while saving the paths into the path config file."+"\n"+e.getMessage());
		}
	}
	
	public static void loadConfig(){ // Loads the paths from the saved configuration file.
		File configfile = new File(pathconfigLocation); 
		BufferedReader conf = null;
		try {
			conf = new BufferedReader(new FileReader(configfile));
			// A missing line makes readLine return null, leaving that setting null.
			setDirectory(conf.readLine());
			setDOT(conf.readLine());
			setNomExec(conf.readLine());
			conf.close();
			WriteLog("\nLoading config paths from "+configPath+"...");
			WriteLog("Output directory loaded from the former session : "+directory);
			WriteLog("DOT location loaded from the former session : "+DOT);
			WriteLog("PDF Reader location loaded from the former session : "+pdfPath);
		} catch (IOException e) {
			WriteLogClose("Problem while loading paths from the path.config file."+"\n"+e.getMessage());
		}
	}
	
	/**
	 * Flushes after every entry so the log is complete even if the program stops abruptly.
	 */
	public static void WriteLog(String str){ // Writes the GraphOnt actions in the log file.
		try {
			getLog().append(str+"\n");
			getLog().flush();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * Closes the writer after writing; any WriteLog or WriteLogClose after this gets an
	 * IOException, which is only printed to the console.
	 */
	public static void WriteLogClose(String str){ //last line of the log
		try {
			getLog().append(str+"\n");
			getLog().flush();
			getLog().close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}
	
	public static String whatOS(){
		return System.getProperty("os.name"); // Returns the OS name.
	}
	
	public static JFrame getFrame() {
		return frame;
	}

	public static void setFrame(JFrame frame) {
		OWLVIs.frame = frame;
	}

	public static int getType() {
		return type;
	}

	public static void setType(int type) {
		OWLVIs.type = type;
	}

	public static String getPdfPath() {
		return pdfPath;
	}

	/**
	 * Sets pdfPath, exactly like setPdfPath.
	 */
	public static void setNomExec(String pdfPath) {
		OWLVIs.pdfPath = pdfPath;
	}

	public static String getDOT() {
		return DOT;
	}

	public static void setDOT(String dotPath) {
		DOT = dotPath;
	}

	public static String getDirectory() {
		return directory;
	}

	public static void setDirectory(String directory) {
		OWLVIs.directory = directory;
	}

		public static RenderingEngine getWin() {
		return win;
	}

	public static boolean isView() {
		return view;
	}

	public static void setPdfPath(String pdfPath) {
		OWLVIs.pdfPath = pdfPath;
	}

	public static void setWin(RenderingEngine win) {
		OWLVIs.win = win;
	}

	public static void setView(boolean view) {
		OWLVIs.view = view;
	}

	public static String getFile() {
		return file;
	}

	public static void setFile(String file) {
		OWLVIs.file = file;
	}

	public static String getXmlToLoad() {
		return xmlToLoad;
	}

	public static void setXmlToLoad(String xmlToLoad) {
		OWLVIs.xmlToLoad = xmlToLoad;
	}

	public static boolean isGUI() {
		return GUI;
	}

	public static void setGUI(boolean gui) {
		GUI = gui;
	}

	public static String getPathconfigLocation() {
		return pathconfigLocation;
	}

	public static void setPathconfigLocation(String pathconfigLocation) {
		OWLVIs.pathconfigLocation = pathconfigLocation;
	}

	public static FileWriter getLog() {
		return log;
	}

	/**
	 * Opens the new file in append mode so lines already copied there are kept.
	 */
	public static void setLog(String name) {
		try {
			log.close();
			log = new FileWriter(new File(name), true);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String getConfigPath() {
		return configPath;
	}

	public static String getLogLocation() {
		return logLocation;
	}

	public static void setConfigPath(String configPath) {
		OWLVIs.configPath = configPath;
	}

	public static void setLogLocation(String logLocation) {
		OWLVIs.logLocation = logLocation;
	}

	public static boolean isKeepDOTFile() {
		return keepDOTFile;
	}

	public static void setKeepDOTFile(boolean keepDOTFile) {
		OWLVIs.keepDOTFile = keepDOTFile;
	}
}
