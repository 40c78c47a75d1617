package uk.ac.meldarix.graphont;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLNamedIndividual;
import org.semanticweb.owlapi.model.OWLOntology;

/**
 * The name of the Dot file is "nameOnto1".dot. If there is no Xml file, it is
 * called "nameOnto1". If there is an Xml to load, it is called
 * "nameOnto1-nameXml". If that file already exists, the first name of the form
 * "name(0)", "name(1)", ... that does not exist yet is used.
 */
public class DotBuilder implements GraphBuilder {

    private static String filename;
    private PrintWriter fp;
    private int i;
    private OntoLoader lo;
    private List<Property> ret;
    private Set<String> DotLines;
    private List<OWLNamedIndividual> listIndShown;

    /*
     * Constructor of the class. We design the name of the Dot file (due to the
     * presence of Xml or to the existence of another file with the same name).
     * We set the variable i for the depth of the search of the relationships to 0.
     * The Dot file created is deleted at the closure of the program unless it is
     * to be kept.
     */
    DotBuilder() {
        String conf = "";
        if (OWLVIs.getXmlToLoad() != null) {
            String[] xml = OWLVIs.getXmlToLoad().split(Pattern.quote(File.separator));
            // Drops the last four characters of the file name, a dot and a three-letter extension.
            // Example: "data.xml" gives "-data".
            conf = "-" + xml[xml.length - 1].substring(0, (xml[xml.length - 1].length() - 4));
        }
        String[] s = OWLVIs.getFile().split(Pattern.quote(File.separator));
        String slash = "";
        if (!OWLVIs.getDirectory().endsWith(File.separator)) {
            slash = File.separator;
        }
        File F;
        int num = 0;
        String shortname = s[s.length - 1].substring(0, (s[s.length - 1].length() - 4)) + conf;
        filename = OWLVIs.getDirectory() + slash + shortname + ".dot";
        F = new File(filename.replace("%20", " "));
        if (F.exists()) {
            // Finds the first free index. Example: if "onto.dot" and "onto(0).dot" exist, this
            // uses "onto(1).dot".
            while (new File((OWLVIs.getDirectory() + slash + shortname + "(" + num + ")" + ".dot").replace("%20", " ")).exists()) {
                num++;
            }
            filename = OWLVIs.getDirectory() + slash + shortname + "(" + num + ")" + ".dot";
        }
        setI(0);
        lo = RenderingEngine.getLo();
        // The existence checks above and the file opened here have "%20" turned back into spaces.
        // The static filename still keeps "%20".
        File file = new File(filename.replace("%20", " "));
        if (!OWLVIs.isKeepDOTFile()) {
            // Removal happens only on normal JVM exit.
            file.deleteOnExit();
            OWLVIs.WriteLog("\nThe Dot file named " + shortname + " will be deleted at the closure of "
                    + "the program");
        } else {
            OWLVIs.WriteLog("\nThe Dot file will still be in " + filename + " at the closure of the "
                    + "program");
        }
        try {
            fp = new PrintWriter(file);
        } catch (FileNotFoundException e) {
            JOptionPane.showMessageDialog(OWLVIs.frame, "The Dot file canoot be created. The program will shut" +
                    " down.", "Ontology missing", JOptionPane.ERROR_MESSAGE);
            OWLVIs.WriteLogClose("\nThe Dot file cannot be created.\n" + e.getMessage());
        }

        // The set keeps insertion order, so lines print in the order added, and a repeated
        // identical line is stored once. Because of this, writing the same node or edge twice in a
        // row adds no duplicate.
        DotLines = new LinkedHashSet<String>();
        listIndShown = new ArrayList<OWLNamedIndividual>();
        buildDot();
    }

    /*
     * A method that writes all the lines of the Dot file. It begins with the
     * settings for the Home page, then declares variables. At last, it gets all
     * relationships.
     */
    public void buildDot() {
        beginDot();
        OWLVIs.WriteLog("\nBeginning to write the Dot file.");
        declareVar();
        OWLVIs.WriteLog("Declaring the nodes.");
        buildObjectsAndOWL();
        OWLVIs.WriteLog("Building the relationships.");
        displayInd();
        finishDot();
        OWLVIs.WriteLog("Dot file built.");
        // Nothing reaches the file until every step has run. The searchVarInDot checks made while
        // building only ever see DotLines, never the file.
        for (String s : DotLines) {
            fp.println(s);
        }
        fp.flush();

    }

    /*
     * A method that gets the settings from the Home page. ratio, size and bgcolor
     * are transformed in one string to be printed. Other items are not taken into
     * account.
     */
    public void beginDot() {
        String s = "digraph G {";
        DotLines.add(s);
        for (ListComponent lc : Settings.getListHome()) {
            if (lc.getLabel().getText().startsWith(Settings.HomeComp.RATIO.toString())) {
                s = "	ratio = " + lc.getListShape().getSelectedItem().toString().toLowerCase() + ";";
                DotLines.add(s);
            }
            if (lc.getLabel().getText().startsWith(Settings.HomeComp.SIZE.toString())) {
                // A zero width or height skips the size attribute. In that case s still holds the
                // previous line, and adding it again is a no-op in the set.
                if ((Integer.valueOf(lc.getSizeX().getValue().toString()) != 0)
                        && (Integer.valueOf(lc.getSizeY().getValue().toString()) != 0)) {
                    s = "	size = \"" + lc.getSizeX().getValue() + ", " + lc.getSizeY().getValue() + "\";";
                }
                DotLines.add(s);
            }
            if (lc.getLabel().getText().startsWith(Settings.HomeComp.BGCOLOR.toString())) {
                // getRGB returns ARGB. toHexString of an opaque colour gives 8 digits, and
                // substring(2) drops the alpha byte. Example: white 0xFFFFFFFF gives "ffffffff",
                // which becomes "ffffff".
                s = "	bgcolor =\"#" + Integer.toHexString(lc.getListColor().getBackground().getRGB()).substring(2)
                        + "\";";
                DotLines.add(s);
            }
        }
    }

    /*
     * A method that finishes the Dot file by showing the } character.
     */
    public void finishDot() {
        DotLines.add("}");
    }

    /*
     * A method that starts the declaration of variables.
     */
    public void declareVar() {
        declareClasses();
        declareInd();
    }

    /*
     * A method that declares and writes the nodes for the classes. If the selected
     * shape starts with "M" (Mega-Class) and there are data properties, it writes
     * them. For example [label="Class | prop1 \n prop2"]. Otherwise, the shape is
     * reset to the first node shape if needed, and the writeVar() method is called
     * to write the node for the class.
     */
    public void declareClasses() {
        String name = null;
        for (OWLClass cls : OntoLoader.getOnt().getClassesInSignature()) {
            for (ListComponent l : Settings.getListComp()) {
                if ((l.isEnabled())) {
                    if (cls.getIRI().getFragment().compareTo(l.getLabel().getText()) == 0) {
                        name = l.getLabel().getText();
                        // For a Mega-Class shape with data properties, the node becomes a record
                        // whose label is the class name, then " | ", then one property per line.
                        // rankdir = LR is added once because the set drops repeats. With no data
                        // properties, the shape selection itself is reset to the first node shape.
                        if ((l.getListShape().getSelectedItem().toString().startsWith("M"))
                                && !(lo.displayDataProp(name).isEmpty())) {
                            DotLines.add("rankdir = LR");
                            buildDataProperties(l);
                        } else if ((l.getListShape().getSelectedItem().toString().startsWith("M"))) {
                            l.getListShape().setSelectedItem(Settings.getNodelist()[0]);
                            writeVar(name, l, true);
                        } else {
                            writeVar(name, l, true);
                        }
                    }
                }
            }
        }
    }

    /*
     * A method that gets the data properties of its node.
     */
    public void buildDataProperties(ListComponent l) {
        String s;
        String name = l.getLabel().getText();
        String color = getColorRGB(l.getListColor());
        String shape = l.getListShape().getSelectedItem().toString();
        String fontcolor = getColorRGB(l.getListFontColor());
        String style = l.getListStyle().getSelectedItem().toString().toLowerCase();
        String fillcolor = getColorRGB(l.getListFillColor());
        String nameDash = name;
        if (name.contains("-")) {
            String[] str = name.split("-");
            name = "";
            for (String temp : str) {
                name += temp;
            }
        }
        String n = nameDash + " | ";
        // The label keeps the dashed name, and data properties are looked up by it. Only the node
        // id has dashes stripped.
        for (String str : lo.displayDataProp(nameDash)) {
            n += str + " \\n ";
        }

        s = "	\"" + name + "\"[label=\"" + n + "\"" + ",shape=" + shape + ", color=" + color + ", fontcolor="
                + fontcolor + ", style=" + style + ", fillcolor=" + fillcolor + "];";

        DotLines.add(s);
    }

    /*
     * A method that declares and writes the nodes for the individuals. An enabled
     * individual is written directly. Otherwise, for each of its Mega-Classes other
     * than its direct class (skipping Thing), the node is written with the style of
     * that class's "Select All" component if it is ticked.
     */
    public void declareInd() {
        String pere = null;
        List<OWLClassExpression> supp;
        for (OWLNamedIndividual ind : OntoLoader.getOnt().getIndividualsInSignature()) {
            for (ListComponent l : Settings.getListComp()) {
                if (ind.getIRI().getFragment().compareTo(l.getLabel().getText()) == 0) {
                    if (l.isEnabled()) {
                        writeVar(ind.getIRI().getFragment(), l, true);
                    } else {
                        supp = new ArrayList<OWLClassExpression>();
                        supp.addAll(ind.getTypes(OntoLoader.getOnt()));
                        // The individual's first asserted type gives its direct class. If that is
                        // Thing, the second is used; with no other type, no class is skipped.
                        if (supp.isEmpty()) {
                            pere = "Thing";
                        } else if (Settings.getNameDescription(supp.get(0)).compareTo("Thing") == 0 && supp.size() > 1) {
                            pere = Settings.getNameDescription(supp.get(1));
                        } else {
                            pere = Settings.getNameDescription(supp.get(0));
                        }
                        for (OWLClassExpression sup : lo.searchMegaClass(ind)) {
                            ListComponent selsup;
                            // The direct class is skipped here, so only the other Mega-Classes can
                            // style this node, and only through their ticked "Select All"
                            // component.
                            if (pere.compareTo(Settings.getNameDescription(sup)) != 0) {
                                selsup = searchPage(sup.toString());
                                if (selsup != null && selsup.isTicked()) {
                                    writeVar(ind.getIRI().getFragment(), selsup, false);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /*
     * A method that gets the colour displayed on the JButton and transforms the
     * RGB format into a quoted string of hexadecimal code starting with a #. For
     * example, the method returns for white: "\"#ffffff\"".
     */
    public static String getColorRGB(JButton listColor) {
        String rgb = null;
        // Returns null when the button has no background, and the caller would then print "null"
        // into the attribute.
        if (listColor.getBackground() != null) {
            rgb = "\"#" + Integer.toHexString(listColor.getBackground().getRGB()).substring(2) + "\"";
        }
        return rgb;
    }

    /*
     * A method that selects ListComponent lc from Settings.getListComp() with its
     * name, only if it is used to tick all checkboxes corresponding to a class.
     */
    public ListComponent searchPage(String name) {
        ListComponent sel = null;
        // The last matching component wins. Null is returned when the class has no "Select All"
        // entry.
        for (ListComponent i : Settings.getListComp()) {
            if ((i.getBox().getName().compareTo(name) == 0)
                    && (i.getLabel().getText().compareTo(Settings.CatName.SELECTALL.toString()) == 0)) {
                sel = i;
            }
        }
        return sel;
    }

    /*
     * This method checks if there is the component "Select All" for a particular
     * class and if it is ticked. It returns a boolean.
     */
    public boolean isSelectAll(String name) {
        ListComponent sel = getSelectAll(name);
        // This throws NullPointerException when getSelectAll finds no component.
        return sel.isTicked();
    }

    /*
     * This method gets the component "Select All" for a particular class.
     */
    public ListComponent getSelectAll(String name) {
        ListComponent ret = null;
        String b = null;
        for (ListComponent lc : Settings.getListComp()) {
            // The box of the last non-Thing component with this label is chosen. If none matches,
            // b stays null and compareTo throws.
            if ((lc.getLabel().getText().compareTo(name) == 0) && (lc.getBox().getName().compareTo("Thing") != 0)) {
                b = lc.getBox().getName();
            }
        }
        for (ListComponent l : Settings.getListComp()) {
            if ((l.getBox().getName().compareTo(b) == 0)
                    && (l.getLabel().getText().compareTo(Settings.CatName.SELECTALL.toString()) == 0)) {
                ret = l;
            }
        }
        return ret;
    }

    public boolean isTickedShowIndiv() {
        boolean ret = false;
        for (ListComponent lc : Settings.getListComp()) {
            if ((lc.getLabel().getText().compareTo(Settings.CatName.SHOWINDIV.toString()) == 0) && lc.isTicked()) {
                ret = true;
            }
        }
        return ret;
    }

    /*
     * This method returns the "Show individuals" checkbox. It is used in the
     * displayInd() method.
     */
    public ListComponent showIndItem() {
        ListComponent ret = null;
        for (ListComponent lc : Settings.getListComp()) {
            if ((lc.getLabel().getText().compareTo(Settings.CatName.SHOWINDIV.toString()) == 0)) {
                ret = lc;
            }
        }
        return ret;
    }

    /*
     * This method is used when the checkbox "Show individuals" is ticked. For each
     * individual having a displayed Mega-Class, it writes the individual's node and
     * draws the relations between the individual and its Mega-Classes: all of them,
     * or all but the first one if the class assertion item is ticked. Each relation
     * is labelled with the alias of the "Show individuals" component.
     */
    public void displayInd() {
        if (isTickedShowIndiv()) {
            for (OWLNamedIndividual ind : OntoLoader.getOnt().getIndividualsInSignature()) {
                List<OWLClassExpression> sup = lo.searchMegaClass(ind);
                for (int i = 0; i <= sup.size() - 1; i++) {
                    if (searchVarInDot(Settings.getNameDescription(sup.get(i)))) {
                        // An individual already drawn keeps its own node line.
                        writeVar(ind.getIRI().getFragment(), showIndItem(), false);
                        if (!listIndShown.contains(ind)) {
                            listIndShown.add(ind);
                        }
                        ListComponent clsAssert = searchClassAssertion();
                        // Same as "edge unless class assertion is ticked and this is
                        // index 0". With the item ticked, the first Mega-Class gets no
                        // edge. searchClassAssertion must find the item, or this
                        // throws on null.
                        if ((i > 0 && clsAssert.isTicked()) || !clsAssert.isTicked()) {
                            String arrowcolor = getColorRGB(showIndItem().getColorInst());
                            String arrowshape = showIndItem().getShapeInst().getSelectedItem().toString()
                                    .toLowerCase();
                            String arrowfont = getColorRGB(showIndItem().getListFontColorInst());
                            String arrowstyle = showIndItem().getListStyleInst().getSelectedItem().toString()
                                    .toLowerCase();
                            String arrowsize = showIndItem().getArrowSize().getValue().toString();
                            String weight = showIndItem().getWeight().getValue().toString();
                            String alias = showIndItem().getAlias().getText();
                            // The edge joins the node names as writeVar declares them: dashes stripped.
                            String name1 = ind.getIRI().getFragment().replace("-", "");
                            String name2 = Settings.getNameDescription(sup.get(i)).replace("-", "");
                            String t;
                            if (arrowstyle.compareTo("normal") == 0) {
                                t = "	\"" + name1 + "\" -> " + "\"" + name2
                                        + "\"[label=\"" + alias + "\"" + ", arrowhead=" + arrowshape
                                        + ", color=" + arrowcolor + ", fontcolor=" + arrowfont
                                        + ", arrowsize=" + arrowsize + ", weight=" + weight + "];";
                            } else {
                                t = "	\"" + name1 + "\" -> " + "\"" + name2
                                        + "\"[label=\"" + alias + "\"" + ", arrowhead=" + arrowshape
                                        + ", color=" + arrowcolor + ", fontcolor=" + arrowfont + ", style="
                                        + arrowstyle + ", arrowsize=" + arrowsize + ", weight=" + weight
                                        + "];";
                            }
                            DotLines.add(t);
                        }
                    }
                }
            }
        }
        ind();
    }

    /*
     * This method returns the item "Only one class assertion" for an individual.
     */
    public ListComponent searchClassAssertion() {
        ListComponent clsAssert = null;
        for (ListComponent lc : Settings.getListComp()) {
            if ((lc.getLabel().getText().compareTo(Settings.OwlInfo.CLASSASSERTION.toString()) == 0)) {
                clsAssert = lc;
            }
        }
        return clsAssert;
    }

    /*
     * This method is used for the expansion of a property by one more level. For
     * a relation A -> B, it looks for the relations X -> A of the same property
     * and writes every relation X -> Y of that property. The relations X -> Y
     * whose target has relations of its own are returned for the next level, and
     * the depth counter i is incremented.
     */
    public List<Property> recProp(Property pro) {
        // ret is a shared field, not a local. The reset gives each call its own list, which
        // buildExpandPos gathers for the next level, so the expansion ends when nothing new is found.
        ret = new ArrayList<Property>();
        for (Property p : lo.getListRelation()) {
            String father = pro.getName1().toString();
            if (father.compareTo(p.getName2().toString()) == 0
                    && pro.getProp().toString().compareTo(p.getProp().toString()) == 0) {
                String nfather = (String) p.getName1();
                for (Property p2 : lo.getListRelation()) {
                    if (nfather.compareTo(p2.getName1().toString()) == 0
                            && p.getProp().toString().compareTo(p2.getProp().toString()) == 0) {
                        String prop = (String) p2.getProp();
                        String name2 = (String) p2.getName2();
                        for (ListComponent l : Settings.getListComp()) {
                            String name = l.getLabel().getText();
                            if (name.compareTo(pro.getProp().toString()) == 0) {
                                for (Property p3 : lo.getListRelation()) {
                                    // p2 is only queued for the next level if its target name2 is
                                    // itself the source of some relation. The contains check stops
                                    // the same property being queued twice per pass.
                                    if ((p3.getName1().toString().compareTo(name2) == 0) && !ret.contains(p2)) {
                                        ret.add(p2);
                                    }
                                }
                                writeProp(nfather, name2, prop, l);
                                p2.displayAll();
                            }
                        }
                    }
                }
            }
        }
        // The counter goes up even when nothing was written; buildExpandPos then sets it once per
        // level, after all the calls of that level.
        setI(++i);
        return ret;
    }

    /*
     * If the expansion level is 0 which means that the relation is between two
     * existing nodes Class A and Class B, it creates the link between them.
     */
    public void buildExpandZero(String name1, String name2, String prop, ListComponent l) {
        for (ListComponent lc : Settings.getListComp()) {
            if (name1.compareTo(lc.getLabel().getText()) == 0 && lc.isEnabled()) {
                for (ListComponent lc2 : Settings.getListComp()) {
                    if (name2.compareTo(lc2.getLabel().getText()) == 0) {
                        if (searchVarInDot(lc2.getLabel().getText())) {

                            writeProp(name1, name2, prop, l);
                        }
                    }
                }
            }
        }

    }

    /*
     * An expansion of some level greater than 0 is required. We first check that
     * the second element of the relation is still checked, then build the first
     * relations between the two nodes and call the recursive method recProp() for
     * the correct level of expansion i.
     */
    public void buildExpandPos(Property p, String name1, String name2, String prop, ListComponent l) {
        setI(0);
        for (ListComponent lc : Settings.getListComp()) {
            if (name2.compareTo(lc.getLabel().getText()) == 0 && lc.isEnabled()) {
                // This loop runs once per enabled component labelled name2. More than one such
                // component writes the same edge again and restarts expansion with i reset to 0.
                writeProp(name1, name2, prop, l);
                ret = new ArrayList<Property>();
                ret.add(p);
                // getnExpand holds the number of levels, and the direct edge already counts as
                // one, so recProp runs until i reaches n-1. Example: n=3 gives at most two recProp
                // passes, i 0 to 1 to 2. The loop also stops when a pass returns no further
                // relations.
                while (i < Integer.valueOf(l.getnExpand().getValue().toString()) - 1 && !ret.isEmpty()) {
                    // recProp replaces the ret field, so the relations that each call returns are
                    // gathered for the next level, and the whole level counts once.
                    List<Property> next = new ArrayList<Property>();
                    int level = i;
                    for (Property r : ret) {
                        next.addAll(recProp(r));
                    }
                    ret = next;
                    setI(level + 1);
                }
            }
        }
    }

    /*
     * This method writes in the Dot file the link between two nodes, labelled
     * with the alias of the component.
     */
    public void writeProp(String name1, String name2, String prop, ListComponent l) {
        String s;
        String color = getColorRGB(l.getListColor());
        String shape = l.getListShape().getSelectedItem().toString().toLowerCase();
        String fontcolor = getColorRGB(l.getListFontColor());
        String style = l.getListStyle().getSelectedItem().toString().toLowerCase();
        String arrowsize = l.getArrowSize().getValue().toString();
        String weight = l.getWeight().getValue().toString();
        if (name1.contains("-")) {
            String[] str = name1.split("-");
            name1 = "";
            for (String temp : str) {
                name1 += temp;
            }
        }
        if (name2.contains("-")) {
            String[] str = name2.split("-");
            name2 = "";
            for (String temp : str) {
                name2 += temp;
            }
        }
        prop = l.getAlias().getText();
        if (style.compareTo("normal") == 0) {
            s = "	\"" + name1 + "\" -> " + "\"" + name2 + "\"[label=\"" + prop + "\"" + ", arrowhead=" + shape
                    + ", color=" + color + ", fontcolor=" + fontcolor + ", arrowsize=" + arrowsize + ", weight="
                    + weight + "];";
        } else {
            s = "	\"" + name1 + "\" -> " + "\"" + name2 + "\"[label=\"" + prop + "\"" + ", arrowhead=" + shape
                    + ", color=" + color + ", fontcolor=" + fontcolor + ", style=" + style + ", arrowsize=" + arrowsize
                    + ", weight=" + weight + "];";
        }

        DotLines.add(s);
    }

    /*
     * This method declares and writes a node if it has not already been declared,
     * or in any case when overwrite is true.
     */
    public void writeVar(String name, ListComponent l, boolean overwrite) {
        String s;
        String color = getColorRGB(l.getListColor());
        String shape = l.getListShape().getSelectedItem().toString().toLowerCase();
        String fontcolor = getColorRGB(l.getListFontColor());
        String style = l.getListStyle().getSelectedItem().toString().toLowerCase();
        String fillcolor = getColorRGB(l.getListFillColor());
        String nameDash = name;
        System.out.println(name);
        System.out.println(l.getLabel().getText());
        // Dashes are stripped only from the quoted id, so "a-b" becomes id "ab" with label "a-b".
        // Two names that differ only by dashes would share one node.
        if (name.contains("-")) {
            String[] str = name.split("-");
            name = "";
            for (String temp : str) {
                name += temp;
            }
        }
        // This is true whenever overwrite is true or the node is not yet declared. A
        // re-declaration adds a second node line with the new style, and that line is kept even if
        // it differs only in attributes.
        if (!searchVarInDot(name) || (searchVarInDot(name) && overwrite)) {

            s = "	\"" + name + "\"[label=\"" + nameDash + "\"" + ", shape=" + shape + ", color=" + color
                    + ", fontcolor=" + fontcolor + ", style=" + style + ", fillcolor=" + fillcolor + "];";

            DotLines.add(s);
        }
    }

    /*
     * This method gets all the properties from the ontology. It loops on all the
     * loaded ontologies and writes the relations of every enabled property,
     * depending on its expansion level.
     */
    public void buildObjectsAndOWL() {
        for (OWLOntology o : lo.getManager().getOntologies()) {
            for (Property p : lo.displayRel(o)) {
                String name1 = (String) p.getName1();
                String name2 = (String) p.getName2();
                String prop = (String) p.getProp();
                for (ListComponent l : Settings.getListComp()) {
                    String name = l.getLabel().getText();
                    if (name.compareTo(prop) == 0 && l.isEnabled()) {
                        // A spinner value of 0 only links two nodes that are both already
                        // declared. Above 0 it expands through recProp. Any negative value writes
                        // the edge with no check on its ends.
                        if (Integer.valueOf(l.getnExpand().getValue().toString()) == 0) {
                            buildExpandZero(name1, name2, prop, l);
                        } else if (Integer.valueOf(l.getnExpand().getValue().toString()) > 0) {
                            buildExpandPos(p, name1, name2, prop, l);
                        } else {
                            writeProp(name1, name2, prop, l);
                        }
                    }
                }
            }
        }
    }

    /*
     * This method writes the relations for the individuals only and not for their
     * classes (those already done in the method displayInd() ).
     */
    public void ind() {
        for (OWLNamedIndividual ind : listIndShown) {
            for (ListComponent lc : Settings.getListComp()) {
                if (lc.isEnabled()) {
                    for (Property p : lo.getListRelation()) {
                        String name1 = p.getName1().toString();
                        String name2 = p.getName2().toString();
                        String prop = p.getProp().toString();
                        System.out.println(name1 + name2 + prop);
                        // The edge is written only when the other end is already a declared node
                        // or sits at an edge end. Pairs with neither end shown are left out.
                        if (lc.getLabel().getText().compareTo(prop) == 0 && ((name1.compareTo(ind.getIRI().getFragment()) == 0 && (searchVarInDot(name2)||searchVarLinkInDot(name2))) ||
                                (name2.compareTo(ind.getIRI().getFragment()) == 0 && (searchVarInDot(name1)||searchVarLinkInDot(name1))))) {
                            writeProp(name1, name2, prop, lc);
                        }
                    }
                }
            }
        }
        // This second pass links individuals whose node line starts with the string form of the
        // individual, not with its fragment.
        for (OWLNamedIndividual ind : OntoLoader.getOnt().getIndividualsInSignature()) {
            if (searchVarInDot(ind.toString())) {
                for (ListComponent lc : Settings.getListComp()) {
                    if (lc.isEnabled()) {
                        for (Property p : lo.getListRelation()) {
                            String name1 = p.getName1().toString();
                            String name2 = p.getName2().toString();
                            String prop = p.getProp().toString();
                            if (lc.getLabel().getText().compareTo(prop) == 0 && ((name1.compareTo(ind.getIRI().getFragment()) == 0 && (searchVarInDot(name2)||searchVarLinkInDot(name2))) ||
                                    (name2.compareTo(ind.getIRI().getFragment()) == 0 && (searchVarInDot(name1)||searchVarLinkInDot(name1))))) {
                                writeProp(name1, name2, prop, lc);
                            }
                        }
                    }
                }
            }
        }
    }

    /*
     * This method checks if the variable name has already been declared in the Dot
     * file.
     */
    public boolean searchVarInDot(String name) {
        boolean ret = false;
        for (String s : DotLines) {
            // node lines are written as: \t"name"[...]
            if (s.startsWith("\t\"" + name + "\"[")) {
                ret = true;
            }
        }
        return ret;
    }

    /*
     * This method checks if name already appears at either end of a relation
     * written in the Dot file.
     */
    public boolean searchVarLinkInDot(String name) {
        boolean ret = false;
        for (String s : DotLines) {
            // relation lines are written as: \t"name1" -> "name2"[...]
            if (s.startsWith("\t\"" + name + "\" ->") || s.contains(" -> \"" + name + "\"")) {
                ret = true;
            }
        }
        return ret;
    }

    public int getI() {
        return i;
    }

    public void setI(int i) {
        this.i = i;
    }

    public static String getFilename() {
        return filename;
    }

    public PrintWriter getFp() {
        return fp;
    }

    public void setFp(PrintWriter fp) {
        this.fp = fp;
    }

}
