package uk.ac.meldarix.graphont;

import java.awt.Cursor;
import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.MissingImportEvent;
import org.semanticweb.owlapi.model.MissingImportListener;
import org.semanticweb.owlapi.model.OWLAxiom;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLDataProperty;
import org.semanticweb.owlapi.model.OWLIndividual;
import org.semanticweb.owlapi.model.OWLNamedIndividual;
import org.semanticweb.owlapi.model.OWLObjectProperty;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyCreationException;
import org.semanticweb.owlapi.model.OWLOntologyIRIMapper;
import org.semanticweb.owlapi.model.OWLOntologyManager;
import org.semanticweb.owlapi.util.AutoIRIMapper;
import org.semanticweb.owlapi.util.OWLOntologyMerger;
import org.semanticweb.owlapi.util.SimpleIRIMapper;

/**
 * <b>OntoLoader</b><br>
 * This class is the class responsible of loading the ontology.
 */

public class OntoLoader {
	
    /** File path */
	protected static String PHYS_IRI = "file:"+OWLVIs.getFile();
	
	/** OWL Ontology Manager */
	private OWLOntologyManager manager=OWLManager.createOWLOntologyManager();
	
	/** Physical IRI */
	protected static IRI physicalIRI=IRI.create(PHYS_IRI.replace( "\\", "/" ));  
	
	/** OWL Ontology */
	private static OWLOntology ont;
	
	/** Ontology name */
	private static String ontoname="";
	
	/** List of the properties */
	private List<Property> listRelation;
	
	/** List of the property */
	private List<String> listProp;
	
	/** List of the individuals */
	private List<String> listInd;
	
	/** List of the class */
	private List<String> listClasses;
	
	/** List of the data property */
	private List<String> listDataProp;
	
	/** Automatic IRI mapper */
	private AutoIRIMapper autoMap;
	
	/** List of maps */
	private List<OWLOntologyIRIMapper> map;
	
	/** List of the ignored imports */
	private List<IRI> listIgnoreImport;
	
	/** List of the imported values */
	private List<IRI> listImported;
	
	/** Current IRI */
	private IRI currentIRI;
	
	/**
	 * OntoLoader constructor.
	 *
	 * @param file  File name
     */

	OntoLoader(String file) {
		// The file name comes from OWLVIs.getFile(), not from the argument, which only decides
		// whether the static paths are rebuilt.
		if (file!=null){
			PHYS_IRI = "file:"+OWLVIs.getFile();
			// Backslashes become forward slashes so a Windows path forms a valid file IRI.
			physicalIRI =IRI.create(PHYS_IRI.replace( "\\", "/" ));
		}
	}
	
	/**
	 * This is the method responsible of loading the ontology.
	 */
	
    @SuppressWarnings("deprecation")
	public void loadTheOnto(){
		// Silent handling lets loading go on past a missing import, so the listener below can ask
		// the user for it.
		manager.setSilentMissingImportsHandling(true);
	    map=new ArrayList<OWLOntologyIRIMapper>();
	    listIgnoreImport=new ArrayList<IRI>();
	    listImported=new ArrayList<IRI>();
	    manager.addMissingImportListener(new AllowFailIgnoreListener());		
		OWLVIs.WriteLog("\nThe software is importing the following ontology files :");
		// Imports resolved from local files or the chooser are added to listImported while
		// loading, so the loop below only reports the rest as found on the Internet.
		ont=loadOntology(physicalIRI, manager);
		// Imports resolved during the load are in the manager now; loading the ontology once more
		// joins them to it.
		if (ont!=null && listImported.size()>1){
			manager.removeOntology(ont);
			ont=loadOntology(physicalIRI, manager);
		}
		if (ont!=null){
		  // An ontology without an IRI is anonymous: its name is then "null".
		  ontoname =String.valueOf(ont.getOntologyID().getOntologyIRI()) ;
		  boolean foundBefore;
		  for(OWLOntology o:manager.getImports(ont)){
			 foundBefore=false;
			 for(IRI listedIRI:listImported){
					// IRIs are compared with compareTo, not by reference, so the same IRI built
					// twice still counts as already listed.
					if (o.getOntologyID().getOntologyIRI().compareTo(listedIRI)==0){
					  foundBefore=true;
					}
			 }
			if (!foundBefore){
				JOptionPane.showMessageDialog(OWLVIs.frame, "The import file \""+o.getOntologyID().getOntologyIRI()+"\" has been found on the Internet", "Import file found", JOptionPane.INFORMATION_MESSAGE);
				OWLVIs.WriteLog("\""+o.getOntologyID().getOntologyIRI()+"\" on the Internet");
			}
		  } 
		  // Ignored imports are only logged, after every import has been reported.
		  for(IRI ignoredIRI : listIgnoreImport){
			  OWLVIs.WriteLog("\""+ignoredIRI+"\" has been ignored");
		  }
		  // The shown ontology holds the axioms of its whole imports closure, so the tree and the
		  // pages list the imported entities too; the manager keeps each ontology apart.
		  if (!manager.getImports(ont).isEmpty()){
			  try {
				  ont=new OWLOntologyMerger(manager).createMergedOntology(OWLManager.createOWLOntologyManager(), ont.getOntologyID().getOntologyIRI());
			  } catch (OWLOntologyCreationException e) {
				  OWLVIs.WriteLog("\n Problem while merging the imports of the ontology\n"+e.getMessage());
			  }
		  }
		}
	}
    
	/**
	 * This method is responsible of loading the ontology.
	 *
	 * @param ontologyIRI  Ontology IRI
	 * @param manager  Ontology Manager
	 * @return the ontology
     */
    
	public OWLOntology loadOntology(IRI ontologyIRI, OWLOntologyManager manager) {
		try {
			// currentIRI is kept for the message of NonIgnoredFailedImportException, which can be
			// built while this load runs.
			currentIRI=ontologyIRI;
			OWLVIs.frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// The document loaded is always physicalIRI; the ontologyIRI argument is only stored
			// in currentIRI.
			OWLOntology ont = manager.loadOntologyFromOntologyDocument(physicalIRI);
		    OWLVIs.frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			// Records the root ontology so the import report in loadTheOnto does not list it as
			// found on the Internet.
			listImported.add(ont.getOntologyID().getOntologyIRI());
			return ont;
		}catch (Exception e) {
			OWLVIs.frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			OWLVIs.WriteLog(e.getMessage());
			JOptionPane.showMessageDialog(OWLVIs.frame, "Problem while loading the ontology : "+OWLVIs.getFile(), "Error", JOptionPane.ERROR_MESSAGE);
			// A null return tells loadTheOnto to skip the import report.
			return null;
		}
	}
    
	/**
	 * This is the method responsible to handle the missing imports.
	 *
	 * @param importedIRI  Imported IRI
	 * @param root  Root file
     */

    public void missingImportMethod(IRI importedIRI, String root) {
	    boolean found = false;
		IRI documentIRI=null;
		// Scans the directory tree under root, with subdirectories, for ontology files and their
		// ontology IRIs.
		autoMap = new AutoIRIMapper(new File(root), true);
	    if (!autoMap.getOntologyIRIs().isEmpty()){
			for(IRI ontologyIRI:autoMap.getOntologyIRIs()){
				// If several files declare the imported IRI, the last one seen wins.
				if(importedIRI.compareTo(ontologyIRI)==0){
					documentIRI=autoMap.getDocumentIRI(ontologyIRI);
					found = true;
				}
			}
		}
		if (found){
			JOptionPane.showMessageDialog(OWLVIs.frame, "The import file \""+importedIRI+"\" has been found at "+documentIRI.toString().replace("%20"," "), "Import file found", JOptionPane.INFORMATION_MESSAGE);
			// Kept in map so recImport can register this mapping again before the next missing
			// import is handled.
			map.add(new SimpleIRIMapper(importedIRI, documentIRI));
			manager.addIRIMapper(new SimpleIRIMapper(importedIRI, documentIRI));
			OWLVIs.WriteLog("\""+importedIRI+"\" from "+documentIRI.toString().replace("%20"," "));
			
		}else {
			// Nothing matched, so the user is asked what to do; this can loop back here through
			// another directory.
			importNotFound(importedIRI);
		}
			
	}
    
	/**
	 * This is the method responsible to handle the missing imports.
	 *
	 * @param importedIRI  Imported IRI
     */

    public void importNotFound(IRI importedIRI){
    	JFileChooser fc;
    	int retVal;
    	SimpleIRIMapper simpleMap;
        IRI physIRI;
        File f;
        File d;
    	String options[] = {"Select another location", "Select the file manually", "Ignore" };  	  
    	// The three options map to YES, NO and CANCEL by position: another root directory, a
    	// single file, or ignore.
    	int choice = JOptionPane.showOptionDialog(OWLVIs.frame, "Import file not found : "+importedIRI+".\nWhat do you want to do ?", "Import file not found", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]); 
    	if(choice==JOptionPane.YES_OPTION) {	
    		fc = new JFileChooser();
    		if (OWLVIs.getDirectory()!=null){
    			fc.setCurrentDirectory(new File(OWLVIs.getDirectory()));
    		}
    		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    		fc.setDialogTitle("Select a root directory");
    		retVal = fc.showDialog(OWLVIs.getFrame(), "Select");
    		if (retVal == JFileChooser.APPROVE_OPTION) {	
                d = fc.getSelectedFile();
                missingImportMethod(importedIRI, d.getPath());
    		} 
    		else {
    			// Cancelling the directory chooser asks the question again instead of ignoring the
    			// import.
    			importNotFound(importedIRI);
    		}
    	} 
    	else if(choice==JOptionPane.NO_OPTION) {
    		f=selectImportFile(importedIRI, null);
    		// a cancelled selection has already been handled again by selectImportFile
    		if (f!=null){
    			// The file is mapped through a URI so spaces and platform separators form a valid
    			// IRI.
    			physIRI=IRI.create(f.toURI());
    			simpleMap = new SimpleIRIMapper(importedIRI, physIRI);
    			manager.addIRIMapper(simpleMap);
    			JOptionPane.showMessageDialog(OWLVIs.frame, "The import file \""+importedIRI+"\" has been found at "+f.getPath().replace("%20", " "), "Import file found", JOptionPane.INFORMATION_MESSAGE);
    			OWLVIs.WriteLog("\""+importedIRI+"\" from "+f.getPath().replace("%20", " "));
    		}
    	}
    	else {
    		// Closing the dialog also lands here, so the import is then ignored as well.
    		listIgnoreImport.add(importedIRI);
    	}
    }
    
	/**
	 * This is the method responsible to select the right file.
	 *
	 * @param importedIRI  Imported IRI
	 * @param root  Root file
	 * @return a File
     */

    public File selectImportFile(IRI importedIRI, File root){
    	File f=null;
    	JFileChooser fc;
    	int retVal;
    	fc = new JFileChooser();		
		fc.setDialogTitle("Select "+importedIRI);
		if (root==null && OWLVIs.getDirectory()!=null){
			// With no root given, the chooser starts in the output directory when one is set;
			// "%20" is turned back into spaces for the path.
			fc.setCurrentDirectory(new File(OWLVIs.getDirectory().replace("%20", " ")));
		} else{
			fc.setCurrentDirectory(root);	
		}
	
	    FileFilter filter = new FileFilter() {
	        @Override
	        public String getDescription() {
	            return "Ontology files (*.owl, *.rdf, *.xml)";
	        }

	        @Override
	        public boolean accept(File file) {
	            if (file.isDirectory()) {
	                return true;
	            } else if (file.getName().endsWith(".owl") || file.getName().endsWith(".rdf") || file.getName().endsWith(".xml") ){
	                return true;
	            }
	            return false;
	        }
	    };
	    fc.setFileFilter(filter);
		retVal = fc.showDialog(OWLVIs.frame, "Select");
		if (retVal == JFileChooser.APPROVE_OPTION) {	
			f = fc.getSelectedFile();
		}else{
		    // On cancel the user is asked again, and null is returned so the caller skips the
		    // mapping.
		    importNotFound(importedIRI);
		}
		return f;
    }
    
	/**
	 * This is the method responsible of loading the ontology in case of missing imports.
	 *
	 * @param event  MissingImportEvent
     */
    
 	public void recImport(MissingImportEvent event){
		// Restores the cursor before the dialogs open, since the load set it to the wait cursor.
		OWLVIs.frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		if (!map.isEmpty()){
			manager.addIRIMapper(map.get(map.size()-1));
	 	}
	 	// With no output directory set yet, the user is asked straight away.
	 	if (OWLVIs.getDirectory()!=null)
	 		missingImportMethod(IRI.create(event.getImportedOntologyURI().toURI()), OWLVIs.getDirectory());
	 	else
	 		importNotFound(IRI.create(event.getImportedOntologyURI().toURI()));
	 	// Loads only when the import was resolved; an ignored import stops the retry.
	 	if (isNotIgnored(IRI.create(event.getImportedOntologyURI().toURI()))){	
		  try {	
		     // The import is loaded through the new IRI mapping into the manager, where the
		     // ontology being loaded finds it as its import.
		     manager.loadOntology(IRI.create(event.getImportedOntologyURI().toURI()));
		     // Records the resolved import so loadTheOnto does not report it as found on the
		     // Internet.
		     listImported.add(IRI.create(event.getImportedOntologyURI().toURI()));
		  }catch (OWLOntologyCreationException e) {
	       OWLVIs.WriteLog("\n Problem while loading the ontology with the import : "+event.getImportedOntologyURI()+"\n"+e.getMessage());
		  }
	 	}
    }
 	
 	/**
	 * This is the method responsible of checking if the import is ignored or not.
	 *
	 * @param iri  IRI
	 * @return <i>boolean</i>
     */
 	
 	public boolean isNotIgnored(IRI iri){
 		boolean notIgnored=true;
 		 for(IRI ignoredIRI : listIgnoreImport){
			// Returns false when any ignored IRI equals iri; an empty list means nothing is
			// ignored.
			if(ignoredIRI.compareTo(iri)==0){
			  notIgnored=false;
			}
		}
 		 return notIgnored;
 	}
	
 	/** Listener */
	public class AllowFailIgnoreListener implements MissingImportListener {
		public void importMissing(MissingImportEvent event) {
			URI failedImport = event.getImportedOntologyURI().toURI();
			if (isNotIgnored(IRI.create(event.getImportedOntologyURI().toURI()))){
			// The exception is built but never thrown; its constructor runs recImport, which
			// handles the missing import.
			new NonIgnoredFailedImportException(failedImport, event);
			}
		}
	}
	
	/** Failure of an import that is not ignored; building it handles the missing import */
	private class NonIgnoredFailedImportException extends RuntimeException {
		private static final long serialVersionUID = 8570256991484292217L;
		private OWLOntologyCreationException cause;
		public OWLOntologyCreationException getCause(){
			return cause;
		}
		public NonIgnoredFailedImportException(URI uri, MissingImportEvent event) {
			// currentIRI must be set, which loadOntology does before any load that can raise this
			// event.
			super("Failed to load imported URI " + uri.toString()
					+ " during load of ontology URI " + currentIRI.toString());
			recImport(event);
		}
	}
 	
	/**
	 * This is the method responsible of returning the super classes of an individual.
	 *
	 * @param ind  OWL Individual
	 * @return <i>List<OWLClassExpression></i> the upper classes
     */
	
	public List<OWLClassExpression> searchMegaClass(OWLIndividual ind){
		List<OWLClassExpression> pere=new ArrayList<OWLClassExpression>();
		int i=0;
		int j;
		// Each named type is put at the front, then its superclass chain is inserted after index
		// i, so ancestors follow in order.
		for(OWLClassExpression cls:ind.getTypes(ont)){
			if(Settings.getNameDescription(cls).compareTo("Thing")!=0){
				// "Thing" is skipped because every individual belongs to it.
				i=0;
				pere.add(0, cls);
				if(!pere.get(i).isAnonymous()){
					while(!pere.get(i).isAnonymous() && !pere.get(i).asOWLClass().getSuperClasses(ont).isEmpty()){
						j=i;
						for(OWLClassExpression d:pere.get(j).asOWLClass().getSuperClasses(ont)){
							i++;
							pere.add(i,d);
						}
					}
				}
			}
		}
		return pere;
	}

	/**
	 * This is the method responsible of returning the sub classes of a class.
	 *
	 * @param cls OWLClass
	 * @return <i>List<OWLClassExpression></i> the children
     */
	public List<OWLClassExpression> findSubClasses(OWLClass cls){
		List<OWLClassExpression> sons=new ArrayList<OWLClassExpression>();
		sons.add(0, cls);
		subCls(cls, sons, 0);
		return sons;
	}

	/**
	 * This is the method responsible of returning the sub classes of a class.
	 *
	 * @param cls OWLClass
	 * @param sons  List of children
	 * @param i  index
     */
	
	public void subCls(OWLClass cls, List<OWLClassExpression> sons, int i){
		 if(!sons.get(i).isAnonymous()){
			int j;
			while(!sons.get(i).asOWLClass().getSubClasses(ont).isEmpty()){
				 j=i;
				 for(OWLClassExpression d:sons.get(j).asOWLClass().getSubClasses(ont)){
					 // An anonymous subclass expression (a general class axiom) is no class to list.
					 if(d.isAnonymous()) continue;
					 i++;
					 // A subclass already in the list is not added again, which stops cycles from
					 // growing the list.
					 if(!sons.contains(d)){
						 sons.add(i,d);
					 }
					 subCls(sons.get(i).asOWLClass(), sons, i);
				 } 
			}		 
		 }
	}
	
	/**
	 * This is the method responsible of returning the properties.
	 *
	 * @param o  OWL Ontology
	 * @return <i>List<Property></i> the properties
     */
	
	public List<Property> displayRel(OWLOntology o){
		listRelation=new ArrayList<Property>();
		String name1=null;
		String name2=null;
		
		// Collects assertions from the ABox and class axioms from the TBox, imports included, then
		// domain-range pairs of object properties.
		for(OWLAxiom axiom:o.getABoxAxioms(true)){
			addProp(axiom);
		}
		for(OWLAxiom axiom:o.getTBoxAxioms(true)){
			addProp(axiom);
		}
		for(OWLObjectProperty objProp:o.getObjectPropertiesInSignature()){
			if(!objProp.getDomains(o).isEmpty() && !objProp.getRanges(o).isEmpty()){
				// The set's string form is bracketed, so the first and last characters are cut;
				// with two domains both names stay in one string.
				name1=objProp.getDomains(o).toString().substring(1,objProp.getDomains(o).toString().length()-1 );
				name2=objProp.getRanges(o).toString().substring(1,objProp.getRanges(o).toString().length()-1);
				String prop=objProp.toString();
				listRelation.add(new Property(prop, name1, name2));
			}
		}
		return listRelation;
	}
	
	
	/**
	 * This is the method responsible of adding the properties.
	 *
	 * @param axiom  OWL Axiom
     */

	public void addProp(OWLAxiom axiom){
		String[] parts=null;
		String prop;
		String name1=null;
		String name2=null;
		if(axiom.isLogicalAxiom()){
			    // Splits the axiom's string form at "(": the first part is the axiom type, the
			    // second its arguments.
			    parts = axiom.toString().split("\\(");
		}
		prop=parts[0];
		if (prop.contains("#") ){
			prop=parts[0].split("#")[1];
			prop=prop.substring(0, prop.length()-1);
		}
		if(!axiom.toString().contains("UnionOf") && !axiom.toString().contains("Values") ){
	         // For these axiom types the first two arguments are the subject and object names; an
	         // anonymous first argument leaves one word before its own "(" and is not a name.
	         if((prop.compareTo("SubClassOf")==0 || prop.compareTo("ClassAssertion")==0 || prop.compareTo("EquivalentClasses")==0 || prop.compareTo("DisjointClasses")==0 || prop.compareTo("SameIndividual")==0 || prop.compareTo("DifferentIndividuals")==0) && parts[1].contains(" ") ){
			    String[] argTokens=parts[1].split(" ");
			    String subName=argTokens[0];
			    if ( argTokens[0].contains("#") ){
			    	subName=argTokens[0].split("#")[1];
			    	subName=subName.substring(0, subName.length()-1);
			    }
			    String[] objectTokens=argTokens[1].split("\\)");
			    String objName=objectTokens[0];
			    if ( objectTokens[0].contains("#") ){
			    	objName=objectTokens[0].split("#")[1];
			    	objName=objName.substring(0, objName.length()-1);
			    }
			    if(!(objName.compareTo("NamedIndividual")==0) && !(subName.compareTo("NamedIndividual")==0) && !(objName.compareTo("Thing")==0) && !(subName.compareTo("Thing")==0) && !(objName.startsWith("Object")) ){
			       // SubClassOf keeps subject then object order; the other class and individual
			       // axioms store them reversed.
			       if(prop.compareTo("SubClassOf")==0){
				     name1=subName;
				     name2=objName;
			        }else{
					  name2=subName;
					  name1=objName;
			        }
			        listRelation.add(new Property(prop, name1, name2));
			    }
			}else{
		             // For "ObjectPropertyAssertion(<#p> <#a> <#b>)" the tokens give property "p",
		             // subject "a" and object "b".
		             if (prop.compareTo("ObjectPropertyAssertion")==0){
		            	String[] tokens=parts[1].split(" ");
				        prop=tokens[0];
				 	    if (tokens[0].contains("#") ){
				 	    	prop=tokens[0].split("#")[1];
				 	    	prop=prop.substring(0, prop.length()-1);
				 	    }
				 	    name1=tokens[1];
				 	    if (tokens[1].contains("#") ){
				 	    	name1=tokens[1].split("#")[1];
				 	    	name1=name1.substring(0, name1.length()-1);
				 	    }
				 	    // The last token still carries the closing ")" of the axiom, which is cut
				 	    // first.
				 	    name2=tokens[2].substring(0, tokens[2].length()-1);
				 	    if (name2.contains("#") ){
				 	    	name2=name2.split("#")[1];
				 	    	name2=name2.substring(0, name2.length()-1);
				 	    }
				 	    listRelation.add(new Property(prop, name1, name2));
			     }
			}
		}
	}
	
	/**
	 * This is the method responsible of returning the data properties.
	 *
	 * @param name  Name
	 * @return <i>List<String></i> the data properties
     */
	
	public List<String> displayDataProp(String name){
		listDataProp=new ArrayList<String>();
		for(OWLOntology o:manager.getOntologies()){
			for (OWLDataProperty dp:o.getDataPropertiesInSignature()){
				// The property is kept when one of its domains is the class asked for.
				for (OWLClassExpression domain:dp.getDomains(o)){
				    if (Settings.getNameDescription(domain).compareTo(name)==0){
				    	listDataProp.add(dp.getIRI().getFragment());
				    }
				}
			}
		}
		Collections.sort(listDataProp);
		return listDataProp;
	}

	/**
	 * This is the method responsible of returning the properties.
	 *
	 * @param o  OWL Ontology
	 * @return <i>List<String></i> the properties
     */
	
	public List<String> displayProp(OWLOntology o){
		listProp=new ArrayList<String>();
		for(OWLObjectProperty objProp:o.getObjectPropertiesInSignature()){
			listProp.add(objProp.getIRI().getFragment());
		}
		if (!listProp.isEmpty()){
			Collections.sort(listProp);
		}
		return listProp;
	}

	/**
	 * This is the method responsible of returning the individuals linked to the class of the individual.
	 *
	 * @param name  Name
	 * @param o  OWL Ontology
	 * @return <i>List<String></i> the individuals
     */
	
	public List<String> displayInd(String name, OWLOntology o){
		listInd=new ArrayList<String>();
		for (OWLNamedIndividual individual :o.getIndividualsInSignature()){
			for(OWLClassExpression type : individual.getTypes(o)) {
				// Type "NamedIndividual" is skipped, so only real classes match name.
				if (!Settings.getNameDescription(type).contentEquals("NamedIndividual") ){
					if (Settings.getNameDescription(type).contentEquals(name)){
				        listInd.add(individual.getIRI().getFragment());
					}
				}
			}
		}
		Collections.sort(listInd);
		return listInd;
	}
	
	/**
	 * This is the method responsible of returning the classes.
	 *
	 * @param o  OWL Ontology
	 * @return <i>List<String></i> the classes
     */

	public List<String> displayClasses(OWLOntology o){	
		listClasses=new ArrayList<String>();
		for(OWLClass cls:o.getClassesInSignature()){		
			// Only root classes are kept: those with no asserted superclass, apart from
			// "NamedIndividual" and "Thing".
			if(!Settings.getNameClass(cls).contentEquals("NamedIndividual") && !cls.toString().contentEquals("Thing") 	 && cls.getSuperClasses(o).isEmpty()){
				listClasses.add(Settings.getNameClass(cls));
			}
		}
		Collections.sort(listClasses);
		return listClasses;
	}
	
	
	/**
	 * This is the method responsible of returning a class.
	 *
	 * @param name  Name
	 * @return <i>OWLClass</i>
     */
	
	public OWLClass getClass(String name){
		OWLClass result=null;
		for(OWLOntology o:manager.getOntologies()){
			for(OWLClass cls:o.getClassesInSignature()){
				// When several ontologies share a class name, the last match wins; null means no
				// match.
				if(Settings.getNameClass(cls).compareTo(name)==0){
					result=cls;
				}
			}
		}
		return result;
	}
	
	public List<String> getListProp() {
		return listProp;
	}

	public void setListProp(List<String> listProp) {
		this.listProp = listProp;
	}
	
	public static OWLOntology getOnt() {
		return ont;
	}
	
    public static void setOnt(OWLOntology ont) {
		OntoLoader.ont = ont;
	}
	
	public List<String> getListInd() {
		return listInd;
	}
	
	public void setListInd(List<String> listInd) {
		this.listInd = listInd;
	}
	
	public List<String> getListClasses() {
		return listClasses;
	}
	
	public void setListClasses(List<String> listClasses) {
		this.listClasses = listClasses;
	}
	
	public List<Property> getListRelation() {
		return listRelation;
	}
	
	public void setListRelation(List<Property> listRelation) {
		this.listRelation = listRelation;
	}
	

	public String getPHYS_IRI() {
		return PHYS_IRI;
	}

	public static void setPHYS_IRI(String pHYS_IRI) {
		PHYS_IRI = pHYS_IRI;
	}

	public static IRI getPhysicalIRI() {
		return physicalIRI;
	}

	public static void setPhysicalIRI(IRI physIRI) {
		physicalIRI = physIRI;
	}
	
	public OWLOntologyManager getManager() {
		return manager;
	}

	public static String getOntoname() {
		return ontoname;
	}
	
    public void setManager(OWLOntologyManager manager) {
		this.manager = manager;
	}

	public static void setOntoname(String ontoname) {
		OntoLoader.ontoname = ontoname;
	}
	

}
