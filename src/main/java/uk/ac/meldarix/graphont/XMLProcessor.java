/*
 * Converts the GraphOnt display settings held in the Settings component lists to and from a JDOM
 * XML tree. save calls saveXML to build the tree into the static document and root fields, then
 * calls saveIntoFile to write that stored document, so saveIntoFile only writes what the last
 * saveXML or loadXML left there. load parses a file and checks the root's namespace marker and the
 * ontology name. It then pushes each stored value back into the ListComponent whose box and label
 * text match, and skips entries that match nothing.
 */
package uk.ac.meldarix.graphont;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.Box;
import javax.swing.JOptionPane;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Save and load all the parameters in a xml file which correspond to the config file of the GraphOnt
 */
public class XMLProcessor implements ConfigProcessor {

    /**
     * Static, so every instance shares one tree, which is replaced by each saveXML or loadXML
     * call.
     */
    private static Document document;
    private static Element root;

    XMLProcessor() {
    }

    /**
     * Save all the config into a xml file
     * 
     * @param filename
     */
    public void save(String filename) {
	saveXML();
	saveIntoFile(filename);
    }

    /**
     * Load all the config from a xml file
     * 
     * @param filename
     */
    public void load(String filename) {
	loadXML(filename);
    }

    /**
     * Build the xml document from all the ListComponent and JPanel choices
     */
    public void saveXML() {
	// The second argument of JDOM's Element constructor is a namespace URI, so the marker text
	// and, below, the box names are stored as namespaces; loadXML reads them back with
	// getNamespaceURI.
	root = new Element("item", "GraphOnt config file");
	document = new Document(root);

	// Holds the running ontology's file path; on load only its last path segment is compared.
	Element name = new Element("name", OWLVIs.getFile());
	root.addContent(name);

	for (Box b : Settings.listBox) {
	    Element box = null;
	    if (!b.getName().startsWith("Ontology ")) {
		box = new Element("box", b.getName());
		root.addContent(box);
		// listItem is scanned once per box and items are kept where box names are equal, so each
		// label lands under its own box.
		for (ListComponent lc : Settings.listItem) {
		    if (lc.getBox().getName().compareTo(b.getName()) == 0) {
			Element lab = new Element("label");
			lab.setText(lc.getLabel().getText());
			box.addContent(lab);

			// A child element is written only for controls the item actually has, so labels carry
			// differing sets of children.
			if (lc.getCb() != null) {
			    Element cb = new Element("cb");
			    // Concatenation yields "true" or "false"; loadXML calls enableAll only for the
			    // exact text "true".
			    cb.setText("" + lc.isTicked());
			    lab.addContent(cb);
			}
			if (lc.getListColor() != null) {
			    Element listColor = new Element("listColor");
			    // getRGB packs alpha and RGB into one signed int, e.g. opaque red gives -65536,
			    // which Integer.parseInt and new Color(int) turn back into an opaque colour on
			    // load.
			    listColor.setText("" + lc.getListColor().getBackground().getRGB());
			    lab.addContent(listColor);
			}
			if (lc.getListFontColor() != null) {
			    Element listFontColor = new Element("listFontColor");
			    listFontColor.setText("" + lc.getListFontColor().getBackground().getRGB());
			    lab.addContent(listFontColor);
			}
			if (lc.getListShape() != null) {
			    Element listShape = new Element("listShape");
			    // Shapes and styles are saved as combo-box indexes, so reordering the choices
			    // changes what existing files mean.
			    listShape.setText("" + lc.getListShape().getSelectedIndex());
			    lab.addContent(listShape);
			}
			if (lc.getListStyle() != null) {
			    Element listStyle = new Element("listStyle");
			    listStyle.setText("" + lc.getListStyle().getSelectedIndex());
			    lab.addContent(listStyle);
			}
			if (lc.getListFillColor() != null) {
			    Element listFillColor = new Element("listFillColor");
			    listFillColor.setText("" + lc.getListFillColor().getBackground().getRGB());
			    lab.addContent(listFillColor);
			}
			if (lc.getArrowSize() != null) {
			    Element arrowSize = new Element("arrowSize");
			    arrowSize.setText("" + lc.getArrowSize().getValue());
			    lab.addContent(arrowSize);
			}
			if (lc.getnExpand() != null) {
			    Element nExpand = new Element("nExpand");
			    // Read back with Integer.valueOf, so this text must be a plain integer or loading
			    // fails.
			    nExpand.setText(lc.getnExpand().getValue().toString());
			    lab.addContent(nExpand);
			}
			if (lc.getColorInst() != null) {
			    Element colorInst = new Element("colorInst");
			    colorInst.setText("" + lc.getColorInst().getBackground().getRGB());
			    lab.addContent(colorInst);
			}
			if (lc.getShapeInst() != null) {
			    Element shapeInst = new Element("shapeInst");
			    shapeInst.setText("" + lc.getShapeInst().getSelectedIndex());
			    lab.addContent(shapeInst);
			}
			if (lc.getListStyleInst() != null) {
			    Element listStyleInst = new Element("listStyleInst");
			    listStyleInst.setText("" + lc.getListStyleInst().getSelectedIndex());
			    lab.addContent(listStyleInst);
			}
			if (lc.getListFontColorInst() != null) {
			    Element listFontColorInst = new Element("listFontColorInst");
			    listFontColorInst.setText("" + lc.getListFontColorInst().getBackground().getRGB());
			    lab.addContent(listFontColorInst);
			}
			if (lc.getWeight() != null) {
			    Element weight = new Element("weight");
			    // Read back with Integer.parseInt, so a non-integer value here makes loadXML fail
			    // at this label.
			    weight.setText("" + lc.getWeight().getValue());
			    lab.addContent(weight);
			}
			if (lc.getAlias() != null) {
			    Element alias = new Element("alias");
			    alias.setText(lc.getAlias().getText());
			    lab.addContent(alias);
			}
		    }
		}
	    }
	}
	// The Home box is always written, after all other boxes, from listHome, and holds only sizes,
	// colour and shape.
	Element box = new Element("box", "Home");
	root.addContent(box);
	for (ListComponent l : Settings.listHome) {
	    Element lab = new Element("label");
	    lab.setText(l.getLabel().getText());
	    box.addContent(lab);

	    if (l.getSizeX() != null) {
		Element sizeX = new Element("sizeX");
		sizeX.setText("" + l.getSizeX().getValue());
		lab.addContent(sizeX);
	    }
	    if (l.getSizeY() != null) {
		Element sizeY = new Element("sizeY");
		sizeY.setText("" + l.getSizeY().getValue());
		lab.addContent(sizeY);
	    }
	    if (l.getListColor() != null) {
		Element listColor = new Element("listColor");
		listColor.setText("" + l.getListColor().getBackground().getRGB());
		lab.addContent(listColor);
	    }
	    if (l.getListShape() != null) {
		Element listShape = new Element("listShape");
		listShape.setText("" + l.getListShape().getSelectedIndex());
		lab.addContent(listShape);
	    }
	}
    }

    /**
     * Save the generated xml into a file
     * 
     * @param filename
     */
    public void saveIntoFile(String filename) {
	try {
	    // Only blank text is trimmed, so an alias keeps its spaces ("owns ").
	    XMLOutputter sortie = new XMLOutputter(Format.getPrettyFormat().setTextMode(Format.TextMode.TRIM_FULL_WHITE));

	    // The stream is closed even when output throws; the IOException is caught below and logged
	    // instead of propagating.
	    try (FileOutputStream out = new FileOutputStream(filename)) {
		sortie.output(document, out);
	    }
	    OWLVIs.WriteLog("\nThe configuration has been saved at" + filename);
	} catch (IOException e) {
	    OWLVIs.WriteLogClose("\n" + e.getMessage());
	}
    }

    /**
     * Load the xml config file and configure all the choices made by the user in the config panels and in the list component frame
     * 
     * @param filename
     */
    public void loadXML(String filename) {
	SAXBuilder builder = new SAXBuilder();
	// the config file needs no external entities
	builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
	builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	boolean stop = false;
	try {
	    // Backslashes become slashes and "%20" becomes a space, e.g. "C:\my%20dir\a.xml" is opened
	    // as "C:/my dir/a.xml".
	    document = builder.build(new File(filename.replace("\\", "/").replace("%20", " ")));
	    root = document.getRootElement();
	    // The marker must equal the root namespace written by saveXML; otherwise an error dialog
	    // is shown and nothing is changed.
	    if (root.getNamespaceURI().compareTo("GraphOnt config file") != 0) {
		JOptionPane.showMessageDialog(OWLVIs.frame, "The selected XML file is not label graphOnt config file. Please retry with another file", "Error", JOptionPane.ERROR_MESSAGE);
		return;
	    }

	    // Children are visited in document order. In files from saveXML the name element comes
	    // first, so the ontology check runs before any setting is applied.
	    for (Object box : root.getChildren()) {
		if (((Element) box).getName().compareTo("name") == 0) {
		    // Only the last path segment counts, so "/a/pizza.owl" and "/b/pizza.owl" are treated
		    // as the same ontology.
		    String[] name1 = (((Element) box).getNamespaceURI()).split("/");
		    String[] name2 = OWLVIs.getFile().split("/");

		    if (name1[name1.length - 1].compareTo(name2[name2.length - 1]) != 0) {
			stop = fileDifferent(((Element) box).getNamespaceURI());
			if (stop) {
			    // Returning here leaves every setting unchanged because the name element precedes
			    // all boxes.
			    return;
			}
		    }
		}
		for (Object label : ((Element) box).getChildren()) {
		
		    // getTextNormalize trims and collapses the label's own text, without its child
		    // elements' text, before comparing it with the on-screen label.
		    if (((Element) box).getNamespaceURI().compareTo("Home") != 0) {
			for (ListComponent lc : Settings.listItem) {
			    if (lc.getBox().getName().compareTo(((Element) box).getNamespaceURI()) == 0) {
				if (lc.getLabel().getText().compareTo(((Element) label).getTextNormalize()) == 0) {
				    for (Object comp : ((Element) label).getChildren()) {
					Element n = (Element) comp;
					if (n.getName().compareTo("cb") == 0) {
					    lc.setCb(n.getText());
					    // A "false" value is passed to setCb, but no matching disable call
					    // follows.
					    if (n.getText().compareTo("true") == 0) {
						lc.enableAll();
					    }
					} else if (n.getName().compareTo("listColor") == 0) {
					    // Values are applied in file order, and child names not listed here are
					    // ignored.
					    lc.setListColor(new Color(Integer.parseInt(n.getText())));
					} else if (n.getName().compareTo("listFontColor") == 0) {
					    lc.setListFontColor(new Color(Integer.parseInt(n.getText())));
					} else if (n.getName().compareTo("listShape") == 0) {
					    lc.setListShape(Integer.valueOf(n.getText()));
					} else if (n.getName().compareTo("listStyle") == 0) {
					    lc.setListStyle(Integer.valueOf(n.getText()));
					} else if (n.getName().compareTo("listFillColor") == 0) {
					    lc.setListFillColor(new Color(Integer.parseInt(n.getText())));
					} else if (n.getName().compareTo("arrowSize") == 0) {
					    lc.setArrowSize(Double.parseDouble(n.getText()));
					} else if (n.getName().compareTo("nExpand") == 0) {
					    lc.setnExpand(Integer.valueOf(n.getText()));
					} else if (n.getName().compareTo("colorInst") == 0) {
					    lc.setColorInst(new Color(Integer.parseInt(n.getText())));
					} else if (n.getName().compareTo("shapeInst") == 0) {
					    lc.setShapeInst(Integer.valueOf(n.getText()));
					} else if (n.getName().compareTo("listStyleInst") == 0) {
					    lc.setListStyleInst(Integer.valueOf(n.getText()));
					} else if (n.getName().compareTo("listFontColorInst") == 0) {
					    lc.setListFontColorInst(new Color(Integer.parseInt(n.getText())));
					} else if (n.getName().compareTo("weight") == 0) {
					    lc.setWeight(Integer.parseInt(n.getText()));
					} else if (n.getName().compareTo("alias") == 0) {
					    lc.setAlias(n.getText());
					}

				    }
				}
			    }
			}
		    } else {
			for (ListComponent lc : Settings.listHome) {
			    // Home labels are matched by label text alone, since listHome has no box to
			    // compare.
			    if (lc.getLabel().getText().compareTo(((Element) label).getTextNormalize()) == 0) {
				for (Object comp : ((Element) label).getChildren()) {
				    Element n = (Element) comp;
				    if (n.getName().compareTo("sizeX") == 0) {
					lc.setSizeX(Integer.valueOf(n.getText()));
				    } else if (n.getName().compareTo("sizeY") == 0) {
					lc.setSizeY(Integer.valueOf(n.getText()));
				    } else if (n.getName().compareTo("listColor") == 0) {
					lc.setListColor(new Color(Integer.parseInt(n.getText())));
				    } else if (n.getName().compareTo("listShape") == 0) {
					lc.setListShape(Integer.valueOf(n.getText()));
				    }
				}
			    }
			}
		    }
		}
	    }
	    OWLVIs.WriteLog("The configuration file " + filename + " has been loaded");
	} catch (Exception e) {
	    // Any exception, including a NumberFormatException from bad text, ends loading here;
	    // settings already applied before the failure stay applied.
	    e.printStackTrace();
	    OWLVIs.WriteLogClose("\nError while loading the configuration file : " + filename + "\n" + e.getMessage());
	}
    }

    /**
     * Ask the user whether to go on when the configuration file was made for another ontology than the running one.
     * 
     * @param name
     * @return true if the user chose not to continue
     */
    public boolean fileDifferent(String name) {
	boolean stop = false;
	int n = JOptionPane.showConfirmDialog(OWLVIs.frame, "The configuration file comes from the ontology " + name + " but the running ontology is " + OWLVIs.getFile()
	    + ".\nOnly the non-specific configurations will be displayed. \nDo you really want to continue ?", "Warning !", JOptionPane.YES_NO_OPTION);
	// Only an explicit No stops the load; closing the dialog returns CLOSED_OPTION, so loading
	// goes on.
	if (n == JOptionPane.NO_OPTION)
	    stop = true;
	return stop;
    }

}
