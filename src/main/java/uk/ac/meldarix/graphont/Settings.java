/*
 * Builds the settings pages of the right-hand panel and the icon maps for node and arrow shapes.
 * buildChoicePane must run first: it fills the shape maps, takes the loader from RenderingEngine,
 * resets the static lists and the row counter, then calls buildAll. buildAll creates every page
 * through buildPage, which picks what to put on a page from its name and kind. Each row goes into
 * the static listItem while the counter i tracks its index, so a new row can be reached by index
 * right after it is added. Every page starts hidden, and setVisible shows one page by its name.
 */
package uk.ac.meldarix.graphont;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JSeparator;

import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLOntology;

public class Settings {

	/**
	 * Index the next row will have in listItem; createComponents and createShowIndiv rely on it
	 * equalling listItem's size before they add.
	 */
	private int i;
	/**
	 * Every row of every page except the home page, in build order; searchPage scans it.
	 */
	protected static List<ListComponent> listItem;
	/**
	 * Rows of the ontology home page only, added by buildHome without touching the counter.
	 */
	protected static List<ListComponent> listHome;
	/**
	 * One Box per page, in build order; setVisible and disabledAll walk it.
	 */
	protected static List<Box> listBox;
	private OntoLoader lo;
	private static Map<Object, ImageIcon> nodeShape; // Contains all the possible icons for the node shapes
	private static Map<Object, ImageIcon> arrowShape; // Contains all the possible icons for the arrow shapes
	/**
	 * Default key in slot 0, the other keys after it in HashMap iteration order.
	 */
	private static Object[] nodelist, arrowlist; // contains the list of items with an icon

	// Contains all the different kind of elements depending of the folder type
	/**
	 * Items in the ontology home page
	 **/
	public enum HomeComp {

		RATIO("Ratio"), SIZE("Size"), BGCOLOR("Background Colour");

		private String name;

		private HomeComp(String name){this.name = name;}

		@Override
		public String toString(){return name;}

	}

	/**
	 * Special item names used in the folders
	 **/
	public enum CatName {

		/**
		 * SELECTALL is the label searchPage matches, THING is excluded from class pages and
		 * DEFAULT rows are built pre-selected with their checkbox hidden.
		 */
		SHOWINDIV("show individuals"), SELECTALL("select all"), DEFAULT("default"), THING("Thing");

		private String name;

		private CatName(String name){
			this.name = name;
		}
		@Override
		public String toString(){return name;}

	}

	/**
	 * Folders found in the left panel tree
	 **/
	public enum Folders {

		/**
		 * These strings are also page names, and buildPage matches them to choose a page's
		 * contents, so renaming one changes how its page is built.
		 */
		INDIVIDUALS("Individuals"), CLASSES("Classes"), OBJECTPROP("Object Properties"), OWLINFO("OWL information");

		private String name;

		private Folders(String name){this.name = name;}

		@Override
		public String toString(){return name;}

	}

	/**
	 * Kind of arrows available
	 */
	public enum ArrowStyle {

		NORMAL("normal"), BOLD("bold"), DASHED("dashed"), DOTTED("dotted");

		private String name;

		private ArrowStyle(String name){
			this.name = name;
		}
		@Override
		public String toString(){return name;}

	}

	/**
	 * Styles for a node
	 */
	public enum NodeStyle {

		SOLID("solid"), FILLED("filled"), BOLD("bold"), DASHED("dashed"), DOTTED("dotted"), DIAGONALS("diagonals"),
		ROUNDED("rounded");

		private String name;

		private NodeStyle(String name){
			this.name = name;
		}
		@Override
		public String toString(){return name;}

	}

	/**
	 * List of info that can be found in the folder "OWL information"
	 */
	public enum OwlInfo {

		CLASSASSERTION("ClassAssertion"), SUBCLASSOF("SubClassOf"), EQUICLASS("EquivalentClasses"),
		DISJCLASS("DisjointClasses"), SAMEINDIV("SameIndividual"), DIFFINDIV("DifferentIndividual");

		private String name;

		private OwlInfo(String name){this.name = name;}

		@Override
		public String toString(){return name;}

	}

	/**
	 * List of possible values to use for the graph attribute ratio
	 */
	public enum RatioList {

		AUTO("auto"), COMPRESS("compress"), EXPAND("expand");

		private String name;

		private RatioList(String name){
			this.name = name;
		}
		@Override
		public String toString(){return name;}

	}

	Settings() {}

	// a method to get the name of an OWLClass
	public static String getNameClass(OWLClass cls) {
		return cls.getIRI().getFragment();
	}

	// a method to get the name of an OWLClassExpression
	public static String getNameDescription(OWLClassExpression cls) {
		// An anonymous expression keeps its full toString text; a named class is reduced to its
		// IRI fragment.
		String name = cls.toString();
		if (!cls.isAnonymous()) {
			name = cls.asOWLClass().getIRI().getFragment();
		}
		return name;
	}

	/********************************************
	 * ***** Builds the node and arrow shape lists
	 * and all the settings pages****
	 *********************************************/

	public void buildChoicePane() {
		nodeShape = new HashMap<>();
		nodeShape.put("circle", new ImageIcon("Resources/circle.GIF"));
		nodeShape.put("diamond", new ImageIcon("Resources/diamond.GIF"));
		nodeShape.put("box", new ImageIcon("Resources/box.GIF"));
		nodeShape.put("triangle", new ImageIcon("Resources/triangle3.GIF"));
		nodeShape.put("Mrecord", new ImageIcon("Resources/datap2.GIF"));
		// The array is sized to the map, so with five keys slot 0 holds "box" and the loop fills
		// slots 1 to 4 with the other four, skipping "box" so it is not listed twice.
		nodelist = new Object[nodeShape.size()];
		// Add the box shape on the first place of the list in order
		// that it's automatically present after building
		nodelist[0] = "box";
		int i = 1;
		for (Object key : nodeShape.keySet()) {
			// compareTo is non-zero exactly when the two strings differ.
			if (key.toString().compareTo(nodelist[0].toString()) != 0) {
				nodelist[i] = key.toString();
				i++;
			}
		}

		arrowShape = new HashMap<>();
		arrowShape.put("vee", new ImageIcon("Resources/vee.GIF"));
		arrowShape.put("normal", new ImageIcon("Resources/arrow.GIF"));
		arrowShape.put("box", new ImageIcon("Resources/arrowbox.GIF"));
		arrowShape.put("dot", new ImageIcon("Resources/dot2.GIF"));
		arrowShape.put("inv", new ImageIcon("Resources/inv.GIF"));
		// Same layout as nodelist, with "normal" reserved in slot 0.
		arrowlist = new Object[arrowShape.size()];
		// Add the normal shape on the first place of the list in order
		// that it's automatically present after building
		arrowlist[0] = "normal";
		i = 1;
		for (Object key : arrowShape.keySet()) {
			if (key.toString().compareTo(arrowlist[0].toString()) != 0) {
				arrowlist[i] = key.toString();
				i++;
			}
		}

		// The counter and lists must be reset before buildAll, because each new row is fetched
		// back by index; lo must be set because the folder pages query it.
		setI(0);
		lo = RenderingEngine.getLo();
		listItem = new ArrayList<ListComponent>();
		listHome = new ArrayList<ListComponent>();
		listBox = new ArrayList<Box>();
		buildAll();
		// Created only after every page and row exists.
		new Listeners();

	}

	public void buildAll() {
		// Takes the last "/" segment of the ontology's text and cuts it at the first ">", so text
		// ending in "a/b/pizza.owl> x" gives "Ontology pizza.owl".
		String[] nomOWL = OntoLoader.getOnt().toString().split("/");
		String ontoname = "Ontology " + (nomOWL[nomOWL.length - 1]).split(">")[0];
		// Kind 0 with the "Ontology" prefix routes this page to buildHome.
		buildPage(ontoname, 0);
		for (Folders s : Folders.values()) {
			buildPage(s.toString(), 0);
		}
		// Each named class except Thing gets two pages: kind 1 lists its individuals under the
		// bare class name, kind 2 holds one row under the name "class " plus the class name.
		for (OWLClass cls : OntoLoader.getOnt().getClassesInSignature()) {
			if (Settings.getNameClass(cls).compareTo(CatName.THING.toString()) != 0) {
				buildPage(getNameClass(cls), 1);
				buildPage(getNameClass(cls), 2);
			}
		}
		disabledAll();
	}

	public void buildPage(String name, int kind) {

		// The page is registered in listBox and added to the pane before its contents are built.
		Box bname = Box.createVerticalBox();
		listBox.add(bname);
		bname.setName(name);
		RenderingEngine.pane.add(bname);
		createTitle(name, bname);
		bname.add(Box.createVerticalStrut(30));

		// Folder names are checked first, then the "Ontology" prefix, then kind, so a class whose
		// fragment equals a folder name or starts with "Ontology" is built as that page instead.
		if (name.compareTo(Folders.INDIVIDUALS.toString()) == 0) {

			// The width is the longest individual name over all loaded ontologies, passed to every
			// row so they line up.
			int length = 0;
			createShowIndiv(CatName.SHOWINDIV.toString(), bname);
			for (OWLOntology o : lo.getManager().getOntologies()) {
				int l = longestString(lo.displayInd(CatName.THING.toString(), o));
				if (l > length) {
					length = l;
				}
			}
			for (OWLOntology o : lo.getManager().getOntologies()) {
				// Only ontologies that have individuals get a separator and rows.
				if (!lo.displayInd(CatName.THING.toString(), o).isEmpty()) {
					separator(bname);
					for (String i : lo.displayInd(CatName.THING.toString(), o)) {
						createComponents(i, bname, length);
					}
				}
			}
		}

		else if (name.compareTo(Folders.OBJECTPROP.toString()) == 0) {
			buildObjects(bname);
		}

		else if (name.compareTo(Folders.CLASSES.toString()) == 0) {
			createComponents(CatName.DEFAULT.toString(), bname, 0);
		}

		else if (name.compareTo(Folders.OWLINFO.toString()) == 0) {
			buildOWL(bname);
		} 
		else if (name.startsWith("Ontology")) {
				buildHome(bname);   	
				}
		else if (kind == 1) {
			// The page keeps the bare class name, which is what searchPage looks up.
			bname.setName(name);
			buildInd(name, bname);
		}
		else if (kind == 2) {
			// This page must be shown with setVisible("class " + name).
			bname.setName("class " + name);
			createComponents(name, bname, 0);
		}

		separator(bname);
	}
	
	public void buildHome(Box bname) {
		for (HomeComp s : HomeComp.values()) {
			// Home rows go to listHome and bypass the counter, so they do not shift listItem
			// indices.
			listHome.add(new ListComponent(s.toString(), bname, 0));
			}
		}

	public void buildObjects(Box bname) {
		// The width comes from the longest property name across all loaded ontologies.
		int length = 0;
		for (OWLOntology o : lo.getManager().getOntologies()) {
			int l = longestString(lo.displayProp(o));
			if (l > length) {
				length = l;
			}
		}
		createComponents(CatName.DEFAULT.toString(), bname, length);
		separator(bname);
		for (OWLOntology o : lo.getManager().getOntologies()) {
			if (!lo.displayProp(o).isEmpty()) {
				Box box = Box.createHorizontalBox();
				bname.add(Box.createVerticalStrut(10));
				bname.add(box);
				// Each ontology that has properties gets an italic header with its IRI above its
				// rows.
				JLabel label = new JLabel(o.getOntologyID().getOntologyIRI() + " ");
				Font font = new Font(label.getFont().getFontName(), Font.ITALIC, 15);
				label.setFont(font);
				box.add(label, BorderLayout.WEST);
				box.add(Box.createGlue());
				bname.add(Box.createVerticalStrut(10));
				for (String s : lo.displayProp(o)) {
					createComponents(s, bname, length);
				}
			}
		}
	}

	public void buildOWL(Box bname) {
		// The width is the longest OwlInfo name, "EquivalentClasses" at 17 characters.
		int length = 0;
		for (OwlInfo s : OwlInfo.values()) {
			if (s.toString().length() > length) {
				length = s.toString().length();
			}
		}
		createComponents(CatName.DEFAULT.toString(), bname, length);
		separator(bname);
		for (OwlInfo s : OwlInfo.values()) {
			createComponents(s.toString(), bname, length);
		}
	}

	public void buildInd(String name, Box bname) {

		int length = 0;
		for (OWLOntology o : lo.getManager().getOntologies()) {
			int l = longestString(lo.displayInd(name, o));
			if (l > length) {
				length = l;
			}
		}
		// The width is at least the 10 characters of "select all", even when the class has no
		// individuals.
		if (CatName.SELECTALL.toString().length() > length) {
			length = CatName.SELECTALL.toString().length();
		}
		createComponents(CatName.SELECTALL.toString(), bname, length);
		separator(bname);
		for (OWLOntology o : lo.getManager().getOntologies()) {
			if (!lo.displayInd(name, o).isEmpty()) {
				Box box = Box.createHorizontalBox();
				bname.add(Box.createVerticalStrut(10));
				bname.add(box);
				JLabel label = new JLabel(o.getOntologyID().getOntologyIRI() + " ");
				Font font = new Font(label.getFont().getFontName(), Font.ITALIC, 15);
				label.setFont(font);
				box.add(label, BorderLayout.WEST);
				box.add(Box.createGlue());
				bname.add(Box.createVerticalStrut(10));
				for (String i : lo.displayInd(name, o)) {
					// Thing is skipped so it never appears as an individual row.
					if (i.compareTo(CatName.THING.toString()) != 0) {
						createComponents(i, bname, length);
					}
				}
			}
		}
	}

	// Create the title in the right panel
	public void createTitle(String name, Box box) {

		Box box1 = Box.createHorizontalBox();
		JLabel label = new JLabel(name + " ");
		Font font = new Font(label.getFont().getFontName(), Font.ITALIC, 24);
		label.setFont(font);
		box1.add(label, BorderLayout.CENTER);
		box.add(box1);

	}

	public void createShowIndiv(String name, Box box) {

		int i = getI();
		// The "show individuals" row starts disabled and, like other rows, advances the counter.
		listItem.add(new ListComponent(name, box, 0));
		listItem.get(i).disableAll();
		i++;
		setI(i);
	}

	public void createComponents(String name, Box box, int length) {

		int i = getI();
		listItem.add(new ListComponent(name, box, length));
		// A DEFAULT row is selected, enabled and has its checkbox hidden, so it is always active;
		// every other row starts disabled.
		if (name.compareTo(CatName.DEFAULT.toString()) == 0) {
			listItem.get(i).getCb().setSelected(true);
			listItem.get(i).getCb().setVisible(false);
			listItem.get(i).enableAll();
		} else {
			listItem.get(i).disableAll();
		}
		i++;
		setI(i);

	}

	public int longestString(List<String> items) {
		// Returns 0 for an empty list.
		int length = 0;
		for (String s : items) {
			if (s.length() > length) {
				length = s.length();
			}
		}
		return length;
	}

	public void separator(Box box) {
		JSeparator sep = new JSeparator();
		sep.setPreferredSize(new Dimension(500, 4));
		box.add(sep);

	}

	// search the "select all" item of the page called name
	public ListComponent searchPage(String name) {

		ListComponent sel = null;
		// Only buildInd adds "select all" rows, so matches come from kind 1 pages; the last match
		// wins and null is returned when none is found.
		for (ListComponent i : listItem) {
			if ((i.getBox().getName().compareTo(name) == 0)
					&& (i.getLabel().getText().compareTo(CatName.SELECTALL.toString()) == 0)) {
				sel = i;
			}
		}
		return sel;

	}

	/**
	 * Display the box of class name, and hide all others
	 * 
	 * @param name name of the box to display */
	public void setVisible(String name) {

		// Exact name match; a name that matches no page hides every page.
		for (Box i : listBox) {
			if (i.getName().compareTo(name) == 0) {
				i.setVisible(true);
			} else {
				i.setVisible(false);
			}
		}

	}

	// disable the display of all the boxes
	public void disabledAll() {

		for (Box i : listBox) {
			i.setVisible(false);
		}
	}

	/**
	 * Replacing listItem through the setters below without resetting this counter breaks the index
	 * rule of createComponents.
	 */
	public int getI() {
		return i;
	}

	public void setI(int i) {
		this.i = i;
	}

	/**
	 * setList, setListComp and setListItem all replace the same static list.
	 */
	public static void setList(List<ListComponent> listcomp) {
		listItem = listcomp;
	}

	public static List<ListComponent> getListComp() {
		return listItem;
	}

	public List<Box> getListBox() {
		return listBox;
	}

	public void setListComp(List<ListComponent> listItem) {
		Settings.listItem = listItem;
	}

	public void setListBox(List<Box> listBox) {
		Settings.listBox = listBox;
	}
	
	public static List<ListComponent> getListHome() {
		return listHome;
	}

	public void setListHome(List<ListComponent> listHome) {
		Settings.listHome = listHome;
	}

	/**
	 * Null until buildChoicePane has run.
	 */
	public static Map<Object, ImageIcon> getNodeShape() {
		return nodeShape;
	}

	public static Map<Object, ImageIcon> getArrowShape() {
		return arrowShape;
	}

	public static Object[] getNodelist() {
		return nodelist;
	}

	public static Object[] getArrowlist() {
		return arrowlist;
	}

	public static void setNodeShape(Map<Object, ImageIcon> nodeShape) {
		Settings.nodeShape = nodeShape;
	}

	public static void setArrowShape(Map<Object, ImageIcon> arrowShape) {
		Settings.arrowShape = arrowShape;
	}

	public void setNodelist(Object[] nodelist) {
		Settings.nodelist = nodelist;
	}

	public void setArrowlist(Object[] arrowlist) {
		Settings.arrowlist = arrowlist;
	}

	public static List<ListComponent> getListItem() {
		return listItem;
	}

	public static void setListItem(List<ListComponent> listItem) {
		Settings.listItem = listItem;
	}
	

}
