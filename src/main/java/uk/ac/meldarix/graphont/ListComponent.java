/*
 * Builds the Swing controls for one entry of a settings panel and keeps references to them so
 * other code can read and restore the values. The constructor picks a layout from the item name
 * and the parent box's name. Graph-wide items (size, ratio, background colour) get a labelled row.
 * An individuals entry with length 0 gets a checkbox row followed by a node row and an arrow row.
 * Every other entry gets one checkbox row followed by node or arrow controls. All create methods
 * append to the shared field box, so the row they fill is whichever box was created or assigned
 * last, and initAll must run after them to set the starting colours and selections.
 */
package uk.ac.meldarix.graphont;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

public class ListComponent {
	
	/**
	 * Row currently being filled; every create method appends to it, and goToLine replaces it, so
	 * after a two-row build it holds the last row.
	 */
	private Box box = null;
	private JCheckBox cb = null;
	private JLabel label = null;
	
	private JLabel labColor = null;
	private JButton listColor = null;
	
	private JLabel labFontColor = null;
	private JButton listFontColor = null;
	
	private JLabel labShape = null;
	private JComboBox listShape = null;
	
	private JLabel labStyle = null;
	private JComboBox listStyle = null;
	
	private JLabel labFilledColor = null;
	private JButton listFillColor = null;
	
	private JLabel labArrowSize = null;
	private JSpinner arrowSize = null;
	
	private JLabel labelExpand = null;
	private JSpinner nExpand = null;
	
	/**
	 * Fields ending in Inst are filled only when createCommonComponents or createArrowComponents
	 * receive the type "arrow", which happens only in the two-row individuals layout; otherwise
	 * they stay null.
	 */
	private JLabel labColorInst = null;
	private JLabel labShapeInst = null;
	private JLabel labFontColorInst = null;
	private JLabel labStyleInst = null;
	
	private JButton colorInst = null;
	private JComboBox shapeInst = null;
	private JButton listFontColorInst = null;
	private JComboBox listStyleInst = null;
	
	/**
	 * Hidden label appended at the end of each node or arrow row; in the two-row layout the arrow
	 * row's label replaces the node row's one here.
	 */
	private JLabel herit = null;
	
	/**
	 * Set only by createSize, so they are null for every other kind of entry.
	 */
	private JSpinner sizeX = null;
	private JSpinner sizeY = null;
	private JLabel x = null;
	private JLabel y = null;
	
	private JLabel labWeight = null;
	private JSpinner weight = null;
	
	private JLabel labAlias = null;
	private JTextField alias = null;

	  /**constructor
	   *create a ListComponent with a general caracteristics
	   *      -general caracteristics for size, ratio and background colour
	   *      -two line caracteristics for individuals when length is 0
	   *      -one line caracteristics for other JList
	   *@param (String item)- name of the item listed 
	   *@param (Box bname)- box contains all the ListComponent
	   *@param (int length)- length of the biggest name of the JList 
	  */
	public ListComponent(String item, Box bname, int length)
	 {
		 // compareTo returning 0 means exact, case-sensitive equality. For example, an item equal
		 // to the SIZE name gets a 50 px vertical gap, a row named after the item, the label "item
		 // :" and the two size spinners.
		 if ((item.compareTo(Settings.HomeComp.SIZE.toString()) == 0) || (item.compareTo(Settings.HomeComp.RATIO.toString()) == 0) || (item.compareTo(Settings.HomeComp.BGCOLOR.toString()) == 0))
		 	{
			 	bname.add(Box.createVerticalStrut(50));
			 	
				box = Box.createHorizontalBox();
				
				// initAll later compares this name with "Background Colour" and leaves listColor
				// white only when they match.
				box.setName(item);
				
				bname.add(box);
			 
			 	label = new JLabel(item + " :");
			 
			 	box.add(label);
			 
			 	box.add(Box.createHorizontalStrut(10));
			 	
			 	if (item.compareTo(Settings.HomeComp.SIZE.toString()) == 0) createSize(box);
			 	else if (item.compareTo(Settings.HomeComp.RATIO.toString()) == 0) createRatio(box);
			 	else if (item.compareTo(Settings.HomeComp.BGCOLOR.toString()) == 0) 
			 	{
				 	createBgColor(box);
				 	
				 	// Only the background colour entry adds this trailing 10 px gap below its row.
				 	bname.add(Box.createVerticalStrut(10));
			 	}
		 	}
		 else if ((bname.getName().compareTo(Settings.Folders.INDIVIDUALS.toString())==0) && (length == 0))
		 	{
			 	createCheckBox(item, bname, length);
			 	
			 	// Starts a second row, so the node controls below land under the checkbox instead
			 	// of beside it.
			 	goToLine(bname);
			 	
			 	createCommonComponents("node");
			 
			 	// createNodeComponents ignores the type when storing fields, so these controls
			 	// fill the main fields while the prefix only changes label text, e.g. "nodeshape
			 	// :".
			 	createNodeComponents("node");
			 	
			 	goToLine(bname);
			 
			 	// The "arrow" type routes colour, font colour, shape and style into the Inst
			 	// fields, but arrow size, weight, alias and herit overwrite the shared fields.
			 	createCommonComponents("arrow");
			 	
			 	createArrowComponents("arrow");
		 	}
		 else
		 	{
		 		createCheckBox(item, bname, length);
			 
			 	createCommonComponents("");
			 
			 	// Object property and OWL info entries are edges, so they get arrow controls with
			 	// no label prefix, stored in the main shape and style fields; every other folder
			 	// gets node controls.
			 	if (bname.getName().compareTo(Settings.Folders.OBJECTPROP.toString())==0 || bname.getName().compareTo(Settings.Folders.OWLINFO.toString()) == 0) createArrowComponents("");
			 	else createNodeComponents("");
		 	}
		 
		 // Runs last so it sees whatever subset of controls the chosen branch created.
		 initAll();
	 }
	  
	  /** create a line and add a vertical strut
	   * @param (Box bname)- box contains all the ListComponent
	   */
	  public void goToLine(Box bname)
	  {
		 // The new row copies the current row's name, so a row must already exist (createCheckBox
		 // sets one) before this is called.
		 Box box1 = Box.createHorizontalBox();
		 
		 box1.setName(box.getName());
		 
		 box1.setMinimumSize(RenderingEngine.getPane().getMinimumSize());
		 
		 // The 5×100 rigid area fixes a minimum row height for the new line.
		 box1.add(Box.createRigidArea(new Dimension(5,100)));
		 
		 box1.add(Box.createVerticalStrut(20));
		 
		 bname.add(box1);
		 
		 // Reassigning box makes later create calls fill this new row.
		 box = box1;
	  }
	  
	  /** create disposition of all the checkbox
	   * @param (String item)- name of the item listed
	   * @param (Box bname)- box contains all the ListComponent 
	   * @param (int length)- length of the biggest name of the JList 
	   */
	  public void createCheckBox(String item, Box bname, int length)
	  {
		 // The row is named after the parent folder, not the item, which initAll and goToLine
		 // later read back.
		 box = Box.createHorizontalBox();
		 
		 box.setName(bname.getName());
		 
		 bname.add(box);
		 
		 box.setMinimumSize(new Dimension (RenderingEngine.getPane().getMinimumSize()));
		 
		 box.add(Box.createRigidArea(new Dimension(5,50)));
		 
		 // Inside the individuals folder, entries other than the show-individuals one get glue
		 // before the checkbox, pushing the checkbox and label to the right.
		 if ((bname.getName().compareTo(Settings.Folders.INDIVIDUALS.toString()) == 0 && (item.compareTo(Settings.CatName.SHOWINDIV.toString()) != 0))) box.add(Box.createHorizontalGlue());
		 
		 cb = new JCheckBox();
		 
		 box.add(cb);
		 
		 box.add(Box.createHorizontalStrut(10));
		 
		 // The default entry gets an extra 15 px indent after its checkbox.
		 if (item.compareTo(Settings.CatName.DEFAULT.toString()) == 0 ) box.add(Box.createHorizontalStrut(15));
		 
		 // An item named like the individuals folder is relabelled as the show-individuals entry,
		 // and the check below then adds trailing glue.
		 if (item.compareTo(Settings.Folders.INDIVIDUALS.toString()) == 0) item = Settings.CatName.SHOWINDIV.toString();
		 
		 // With length 10 the width is 10·8 − 0.03·100 + 1 = 78 px, and with 20 it is 160 − 12 + 1
		 // = 149 px, so longer names get less width per character; with length 0 the label keeps
		 // its natural size.
		 label = new JLabel(item);
		 
		 // label width derived from the longest name so the columns line up
		 if (length != 0) label.setPreferredSize (new Dimension((int)(length*8 - 0.03 * (length*length) + 1),10));
		 
		 box.add(label);
		 
		 box.add(Box.createHorizontalStrut(20));
		 
		 if ((item.compareTo(Settings.CatName.SHOWINDIV.toString()) == 0)) box.add(Box.createHorizontalGlue());
	  }
	  
	  /**
	   * create item proper to all ListComponents
	   * @param (String type)- type of component
	   */
	  public void createCommonComponents(String type)
	  {
		  // The type prefix becomes part of the label text, e.g. "arrowcolor :" or "color :" for
		  // an empty type.
		  JLabel labelColor = new JLabel(type + "color :");
			 
			box.add(labelColor);
			
			// Only "arrow" goes to the Inst fields; "node" and the empty string both fill the main
			// fields.
			if (type.compareTo("arrow") == 0) labColorInst = labelColor;
			else labColor = labelColor;
						 
			box.add(Box.createHorizontalStrut(5));
			 
			JButton listColorButton = new JButton();
			 
			// Both rows give their buttons the same component names, so a name alone does not tell
			// the two rows apart.
			listColorButton.setName("listColor");
			 
			listColorButton.setMaximumSize(new Dimension(20,20));
			 
			// Buttons show their chosen colour as their background, starting at black; the setters
			// below change colour the same way.
			listColorButton.setBackground(Color.black);
			
			listColorButton.setToolTipText("Click to select a new line colour");
			 
			box.add(listColorButton);
			 
			if (type.compareTo("arrow") == 0) colorInst = listColorButton;
			else listColor = listColorButton;
			 
			box.add(Box.createHorizontalStrut(20));
			 
			JLabel labelFontColor = new JLabel("fontcolor :");
			 
			box.add(labelFontColor);
			
			if (type.compareTo("arrow") == 0) labFontColorInst = labelFontColor;
			else labFontColor = labelFontColor;
			 
			box.add(Box.createHorizontalStrut(5));
			 
			JButton listFontColorButton = new JButton();
			 
			listFontColorButton.setName("listFontColor");
			 
			listFontColorButton.setMaximumSize(new Dimension(20,20));
			 
			listFontColorButton.setBackground(Color.black);
			
			listFontColorButton.setToolTipText("Click to select a new font colour");
			 
			box.add(listFontColorButton);
			 
			if (type.compareTo("arrow") == 0) listFontColorInst = listFontColorButton;
			else listFontColor = listFontColorButton;

			box.add(Box.createHorizontalStrut(20));
	  }
	  
	  
	  /**
	   * create item proper to all NodeComponents
	   * @param (String type) - type of component
	   */
	  public void createNodeComponents(String type)
	  {
		  labShape = new JLabel(type + "shape :");
			 
			box.add(labShape);
			 
			box.add(Box.createHorizontalStrut(5));
			 
			// Shape choices come from Settings.getNodelist(), drawn by RendererShape using the
			// node shape set.
			listShape = new JComboBox(Settings.getNodelist());
			 
			listShape.setName("listShape");
			 
			listShape.setRenderer(new RendererShape(Settings.getNodeShape()));
			 
			listShape.setMaximumSize(new Dimension(20,25));
			
			listShape.setToolTipText("Select a shape for the nodes");
			 
			box.add(listShape);
			 
			box.add(Box.createHorizontalStrut(20));
			 
			labStyle = new JLabel(type + "style :");
			 
			box.add(labStyle);
			 
			box.add(Box.createHorizontalStrut(5));
			 
			// Style choices are the values of the NodeStyle enumeration, so index 0, chosen by
			// initAll, is its first constant.
			listStyle = new JComboBox(Settings.NodeStyle.values());
			 
			listStyle.setName("listStyle");
			 
			listStyle.setMaximumSize(new Dimension(20,20));
			
			listStyle.setToolTipText("Select a style for the shape");
			 
			box.add(listStyle);
			 
			box.add(Box.createHorizontalStrut(20));
			 
			labFilledColor = new JLabel("fillcolor :");
			 
			box.add(labFilledColor);
			 
			box.add(Box.createHorizontalStrut(5));
			
			// The fill colour button exists only in node rows, so listFillColor stays null for
			// arrow-only entries.
			listFillColor = new JButton();
			 
			listFillColor.setName("listFilled");
			 
			listFillColor.setMaximumSize(new Dimension(20,20));
			 
			listFillColor.setBackground(Color.black);
			
			listFillColor.setToolTipText("Click to select a fill colour.\n(Only if the style is filled)");
			 
			box.add(listFillColor);
			 
			box.add(Box.createHorizontalStrut(20));

			herit = new JLabel();
			
			herit.setVisible(false);
			
			box.add(herit);
			 
			box.add(Box.createHorizontalGlue());
	  }
	  
	  /**
	   * create item proper to all ArrowComponents
	   * @param (String type) - type of component
	   */
	  public void createArrowComponents(String type)
	  {
			JLabel labelShape = new JLabel(type + "shape :"); 
			
			box.add(labelShape);
			
			if (type.compareTo("arrow") == 0) labShapeInst = labelShape;
			else labShape = labelShape;
			 
			box.add(Box.createHorizontalStrut(5));
			 
			// Uses the arrow lists from Settings instead of the node ones; otherwise built like
			// the node shape combo.
			JComboBox listShapeCombo = new JComboBox(Settings.getArrowlist());
			 
			listShapeCombo.setName("listShape");
			 
			listShapeCombo.setRenderer(new RendererShape(Settings.getArrowShape()));
			
			listShapeCombo.setMaximumSize(new Dimension(20,25));
			
			listShapeCombo.setToolTipText("Select a shape for the arrows");
			 
			box.add(listShapeCombo);
			
			if (type.compareTo("arrow") == 0) shapeInst = listShapeCombo;
			else listShape = listShapeCombo;
			
			box.add(Box.createHorizontalStrut(20));
			 
			JLabel labelStyle = new JLabel(type + "style :");
			 
			box.add(labelStyle);
			
			if (type.compareTo("arrow") == 0) labStyleInst = labelStyle;
			else labStyle = labelStyle;
			 
			box.add(Box.createHorizontalStrut(5));
			 
			JComboBox listStyleCombo = new JComboBox(Settings.ArrowStyle.values());
			 
			listStyleCombo.setName("listStyle");
			 
			listStyleCombo.setMaximumSize(new Dimension(20,20));
			
			listStyleCombo.setToolTipText("Select a style for the shape");
			 
			box.add(listStyleCombo);
			 
			if (type.compareTo("arrow") == 0) listStyleInst = listStyleCombo;
			else listStyle = listStyleCombo;

			box.add(Box.createHorizontalStrut(20));
			 
			labArrowSize = new JLabel("arrowsize :");
			 
			box.add(labArrowSize);
			 
			box.add(Box.createHorizontalStrut(5));
			 
			// Because the step 0.1 is a double, Java selects the double constructor, so the value
			// is the Double 1.0 and stays between 0 and 4 in steps of 0.1; setArrowSize passes a
			// double to match.
			SpinnerNumberModel arrowSizeMod = new SpinnerNumberModel(1,0,4,0.1);
			 
			arrowSize = new JSpinner(arrowSizeMod);
			 
			arrowSize.setName("arrowSize");
			 
			arrowSize.setMaximumSize(new Dimension(40, 20));
			 
			arrowSize.setPreferredSize(arrowSize.getMaximumSize());
			
			arrowSize.setToolTipText("Choose a size for the edge (between 0 and 4)");
			 
			box.add(arrowSize);
			 
			box.add(Box.createHorizontalStrut(20));
			 
			// This compares references; the literal "" passed by the constructor is the same
			// interned string, so the expand spinner is added for the single-row arrow layout but
			// not for "arrow".
			if (type == "")
			{
				labelExpand = new JLabel("expand");
			 	
			 	box.add(labelExpand);
			 
			 	box.add(Box.createHorizontalStrut(5));
			 
			 	// Starts at −1, the minimum, and steps by 1 up to 20.
			 	SpinnerNumberModel spinmod = new SpinnerNumberModel(-1, -1, 20, 1);
			 
			 	nExpand = new JSpinner(spinmod);
			 	
			 	nExpand.setName("tExpand");
			 	
			 	nExpand.setMaximumSize(new Dimension(40,20));
			 	
			 	nExpand.setPreferredSize(nExpand.getMaximumSize());
			 	
			 	nExpand.setToolTipText("Choose a expand coefficient (minimum -1)");
			 
			 	box.add(nExpand);
			 
			 	box.add(Box.createHorizontalStrut(20));
		 	}
			 
			labWeight = new JLabel("weight :");
			 
			box.add(labWeight);
			 
			box.add(Box.createHorizontalStrut(5));
			 
			// Integer model from 0 to 50 starting at 1; its preferred size comes from arrowSize,
			// which is also 40×20.
			SpinnerNumberModel weightspinmod = new SpinnerNumberModel(1, 0, 50, 1);
			 
			weight = new JSpinner(weightspinmod);
			 
			weight.setName("weight");
			 
			weight.setMaximumSize(new Dimension(40,20));
			 
			weight.setPreferredSize(arrowSize.getMaximumSize());
			
			weight.setToolTipText("Choose a weight (between 0 and 50)");
			 
			box.add(weight);
			 
			box.add(Box.createHorizontalStrut(20));
			 
			// label is the checkbox label from createCheckBox, so this method needs createCheckBox
			// to have run first; an entry labelled "default" gets no alias field.
			if (label.getText().compareTo("default") != 0 )
			{
				labAlias = new JLabel("alias :");
				 
				box.add(labAlias);
				 
				box.add(Box.createHorizontalStrut(5));
				 
				alias = new JTextField();
				 
				alias.setName("alias");
				 
				alias.setMaximumSize(new Dimension(50, 20));
				 
				// The alias starts as the label text plus a trailing space, except for the
				// show-individuals entry, which starts as "instance of".
				alias.setText(label.getText() + " ");

				if (label.getText().compareTo(Settings.CatName.SHOWINDIV.toString()) == 0) alias.setText("instance of");
				 
				alias.setToolTipText("Change the name of the property");
						
				box.add(alias);
				 
				box.add(Box.createHorizontalStrut(20));	
			}

			herit = new JLabel();
			
			herit.setVisible(false);
			
			box.add(herit);
			 
			box.add(Box.createHorizontalGlue());
	  }
	  
	  /** create drop down list for graph ratio
	   *@param box - Box to add the list to
	   */
	  public void createRatio(Box box)
	  {
			// The ratio combo is stored in listShape, so getListShape and setListShape also serve
			// the ratio entry, and initAll selects its first value.
			listShape = new JComboBox(Settings.RatioList.values());
			
			// Setting minimum, preferred and maximum to the same 100×20 fixes the combo's width in
			// the row.
			listShape.setMaximumSize(new Dimension(100,20));
			
			listShape.setMinimumSize(listShape.getMaximumSize());
			
			listShape.setPreferredSize(listShape.getMaximumSize());
			
			listShape.setToolTipText("Select a ratio");
			
			box.add(listShape);
	  }
	  
	  
	  /** create spinners for graph size
	   *@param box - Box to add the spinners to
	   */  
	  public void createSize(Box box)
	  {
			x = new JLabel("x");
			
			box.add(x);
			
			box.add(Box.createHorizontalStrut(5));
			
			// Each size spinner is an integer from 0 to 50 starting at 13; the two models are
			// separate, so x and y change independently.
			SpinnerNumberModel sizeMod = new SpinnerNumberModel(13, 0, 50, 1);
			
			sizeX = new JSpinner(sizeMod);
			
			sizeX.setMaximumSize(new Dimension(40, 20));
			
			sizeX.setPreferredSize(sizeX.getMaximumSize());
			
			box.add(sizeX);
			
			box.add(Box.createHorizontalStrut(10));
			
			y = new JLabel("y");
			
			box.add(y);
			
			box.add(Box.createHorizontalStrut(5));
			
			SpinnerNumberModel sizeMod2 = new SpinnerNumberModel(13, 0, 50, 1);
			
			sizeY = new JSpinner(sizeMod2);
			
			sizeY.setMaximumSize(new Dimension(40, 20));
			
			sizeY.setPreferredSize(sizeY.getMaximumSize());
			
			box.add(sizeY);
	  }
	  
	  /* create background colour button*/
	  public void createBgColor(Box box)
	  {
		  	// Stored in listColor, so setListColor and getListColor also drive the background
		  	// button.
		  	listColor = new JButton();
			
			listColor.setMaximumSize(new Dimension(20, 20));
			
			listColor.setBackground(Color.white);
			
			listColor.setToolTipText("Clisck to choose a background colour for the graph");
			
			box.add(listColor);
			
			box.add(Box.createHorizontalStrut(20));
	  }
	  
	  /*Initialize black colour for every buttons and first item of comboBoxes*/
	  public void initAll()
	  {
			// The name check keeps the background button white; every other colour button is reset
			// to black.
			if (listColor != null && box.getName().compareTo("Background Colour") != 0) listColor.setBackground(Color.black); 

			if (listFontColor != null) listFontColor.setBackground(Color.black);

			// Null checks are needed because each constructor branch creates only some of these
			// controls; spinners and the alias field keep their model defaults and are not reset
			// here.
			if (listShape != null) listShape.setSelectedIndex(0);

			if (listStyle != null) listStyle.setSelectedIndex(0);
			
			if (listFillColor != null) listFillColor.setBackground(Color.black);
			
			if (colorInst != null) colorInst.setBackground(Color.black);
			
			if (shapeInst != null) shapeInst.setSelectedIndex(0);
			
			if (listFontColorInst != null) listFontColorInst.setBackground(Color.black);
			
			if (listStyleInst != null) listStyleInst.setSelectedIndex(0);
	  }
	  
	  
	  
	  /*Enable all the component of the ListComponent*/
	  public void enableAll()
	  {
		  // Labels and controls are toggled in pairs, with one member of each pair tested for null
		  // because both are created together.
		  cb.setEnabled(true);
		  
		  label.setEnabled(true);
		  
		  if (listColor != null)
		  {
			  labColor.setEnabled(true);
			  listColor.setEnabled(true);
		  }
		  
		  if (labFontColor != null)
		  {
			  labFontColor.setEnabled(true);
			  listFontColor.setEnabled(true);
		  }
		  
		  if (labShape != null)
		  {
			  labShape.setEnabled(true);
			  listShape.setEnabled(true);
		  }
		  
		  if (labStyle != null)
		  {
			  labStyle.setEnabled(true);
			  listStyle.setEnabled(true);
		  }
		  
		  if (arrowSize != null)
		  {
			  labArrowSize.setEnabled(true);
			  arrowSize.setEnabled(true);
		  }
		  
		  if (colorInst != null)
		  {
			  labColorInst.setEnabled(true);
			  colorInst.setEnabled(true);
		  }
		  
		  if (listFontColorInst != null)
		  {
			  labFontColorInst.setEnabled(true);
			  listFontColorInst.setEnabled(true);
		  }
		  
		  if (shapeInst != null)
		  {
			  labShapeInst.setEnabled(true);
			  shapeInst.setEnabled(true);
		  }
		  
		  if (listStyleInst != null)
		  {
			  labStyleInst.setEnabled(true);
			  listStyleInst.setEnabled(true);
		  }
		  
		  if (labelExpand != null)
		  {
			  labelExpand.setEnabled(true);
			  nExpand.setEnabled(true);
		  }
		  
		  if (labWeight != null)
		  {
			  labWeight.setEnabled(true);
			  weight.setEnabled(true);
		  }

		  if (labAlias != null)
		  {
			  labAlias.setEnabled(true);
			  alias.setEnabled(true);
		  }
	  }
	  
	  /* disable buttons if the check box is not checked*/
	  public void disableAll()
	  {  
		  // Unlike enableAll, the checkbox itself is not disabled, so it stays usable while the
		  // rest of the row is greyed.
		  label.setEnabled(false);
		  
		  if (listColor != null)
		  {
			  labColor.setEnabled(false);
			  listColor.setEnabled(false);
		  }
		  
		  if (labFontColor != null)
		  {
			  labFontColor.setEnabled(false);
			  listFontColor.setEnabled(false);
		  }
		  
		  if (labShape != null)
		  {
			  labShape.setEnabled(false);
			  listShape.setEnabled(false);
		  }
		  
		  if (labStyle != null)
		  {
			  labStyle.setEnabled(false);
			  listStyle.setEnabled(false);
		  }
		  
		  if (listFillColor != null)
		  {
			  labFilledColor.setEnabled(false);
			  listFillColor.setEnabled(false);
		  }
		  
		  if (arrowSize != null)
		  {
			  labArrowSize.setEnabled(false);
			  arrowSize.setEnabled(false);
		  }
		  
		  if (colorInst != null)
		  {
			  labColorInst.setEnabled(false);
			  colorInst.setEnabled(false);
		  }
		  
		  if (listFontColorInst != null)
		  {
			  labFontColorInst.setEnabled(false);
			  listFontColorInst.setEnabled(false);
		  }
		  
		  if (shapeInst != null)
		  {
			  labShapeInst.setEnabled(false);
			  shapeInst.setEnabled(false);
		  }
		  
		  if (listStyleInst != null)
		  {
			  labStyleInst.setEnabled(false);
			  listStyleInst.setEnabled(false);
		  }
		  
		  if (labelExpand != null)
		  {
			  labelExpand.setEnabled(false);
			  nExpand.setEnabled(false);
		  }
		  
		  if (labWeight != null)
		  {
			  labWeight.setEnabled(false);
			  weight.setEnabled(false);
		  }
		  
		  if (labAlias != null)
		  {
			  labAlias.setEnabled(false);
			  alias.setEnabled(false);
		  }
	  }
	  
	  /* return true if the checkbox is ticked*/
	  public boolean isTicked()
	  {
		  return cb.isSelected();
	  }
	  
	  /* return true if the component is enabled*/
	  public boolean isEnabled()
	  {
		  // The label's enabled state stands for the whole row, since enableAll and disableAll
		  // always set it.
		  return label.isEnabled();
	  }
	  
	  /* return true if the label has the name name*/
	  public boolean contains(String name)
	  {
		  // Compares the label's component name, set by setName, not its displayed text, and needs
		  // an exact match.
		  if (label.getName().compareTo(name) == 0) return true;
		  return false;
	  }

	  /**
	   * @return the label
	   */
	  public JLabel getLabel() {
	  return label;
	  }

	  /**
	   * @param label the label to set
	   */
	   public void setLabel(JLabel label) {
	  this.label = label;
	   }

	  /**
	   * @return the listColor
	   */
	   public JButton getListColor() {
	  return listColor;
	   }


	 /** set the colour chosen by putting it into the background
	  * @param color
	  */
	  public void setListColor(Color color) {
	  this.listColor.setBackground(color);
	   }

	  /**
	   * @return the listShape
	   */
	  public JComboBox getListShape() {
	  return listShape;
	   }

	  	/**set selected index to (index)
	  	 * @param index
	  	 */
	    public void setListShape(int index) {
		// setSelectedIndex rejects an index outside the combo's list.
		this.listShape.setSelectedIndex(index);
		 }
	  
	    /**
		 * @return labelExpand
		 */
		public JLabel getLabelExpand() {
			return labelExpand;
		}

		/**
		 * @return nExpand
		 */
		public JSpinner getnExpand() {
			return nExpand;
		}

		/**
		 * @param labelExpand
		 */
		public void setLabelExpand(JLabel labelExpand) {
			this.labelExpand = labelExpand;
		}

		/** set nExpand value to exp
		 * @param exp
		 */
		public void setnExpand(int exp) {
			this.nExpand.setValue(exp);
		}

	  /**
	   * @return the cb
	   */
	   public JCheckBox getCb() {
	  return cb;
	   }

	   /**set the selection status of the JCheckBox
	    * @param  bool
	    */
	    public void setCb(String bool) {
	    	// Only the exact string "true" ticks the box; any other text, including "TRUE", clears
	    	// it.
	    	if (bool.compareTo("true") == 0 ) this.cb.setSelected(true);
	    	else this.cb.setSelected(false);
	    }

	  /**
	   * @return the colorInst
	   */
	   public JButton getColorInst() {
		
	  return colorInst;
	   }


	  /**
	   * @return the shapeInst
	   */
	   public JComboBox getShapeInst() {
	  return shapeInst;
	   }


	    /**set the colour chosen by putting it into the background
		 * @param colorInst
		 */
		public void setColorInst(Color colorInst) {
			this.colorInst.setBackground(colorInst);
		}

			/**set selected index to (index)
	  	 * @param index
	  	 */
		public void setShapeInst(int index) {
			this.shapeInst.setSelectedIndex(index);
		}

		/**
		 * @return the box
		 */
		public Box getBox() {
			// After the two-row individuals build this returns the arrow row, not the checkbox
			// row.
			return box;
		}

		/**
		 * @param box
		 */
		public void setBox(Box box) {
			this.box = box;
		}

		/**
		 * @return the herit
		 */
		public JLabel getHerit() {
			return herit;
		}

		/**
		 * @param herit
		 */
		public void setHerit(JLabel herit) {
			this.herit = herit;
		}

		/**
		 * @return the labColor
		 */
		public JLabel getLabColor() {
			return labColor;
		}

		/**
		 * @return the labFontColor
		 */
		public JLabel getLabFontColor() {
			return labFontColor;
		}

		/**
		 * @return the listFontColor
		 */
		public JButton getListFontColor() {
			return listFontColor;
		}

		/**
		 * @return the labShape
		 */
		public JLabel getLabShape() {
			return labShape;
		}

		/**
		 * @return the labStyle
		 */
		public JLabel getLabStyle() {
			return labStyle;
		}

		/**
		 * @return the listStyle
		 */
		public JComboBox getListStyle() {
			return listStyle;
		}

		/**
		 * @return the labFilledColor
		 */
		public JLabel getLabFilledColor() {
			return labFilledColor;
		}

		/**
		 * @return the listFillColor
		 */
		public JButton getListFillColor() {
			return listFillColor;
		}

		/**
		 * @return the labArrowSize
		 */
		public JLabel getLabArrowSize() {
			return labArrowSize;
		}

		/**
		 * @return the arrowSize
		 */
		public JSpinner getArrowSize() {
			return arrowSize;
		}

		/**
		 * @param labColor
		 */
		public void setLabColor(JLabel labColor) {
			this.labColor = labColor;
		}

		/**
		 * @param labFontColor
		 */
		public void setLabFontColor(JLabel labFontColor) {
			this.labFontColor = labFontColor;
		}

		/** set (fontColor) as background
		 * @param fontColor
		 */
		public void setListFontColor(Color fontColor) {
			this.listFontColor.setBackground(fontColor);
		}

		/**
		 * @param labShape
		 */
		public void setLabShape(JLabel labShape) {
			this.labShape = labShape;
		}

		/**
		 * @param labStyle
		 */
		public void setLabStyle(JLabel labStyle) {
			this.labStyle = labStyle;
		}

		/**set selected index to (index)
	  	 * @param index
	  	 */
		public void setListStyle(int index) {
			this.listStyle.setSelectedIndex(index);
		}

		/**
		 * @param labFilledColor
		 */
		public void setLabFilledColor(JLabel labFilledColor) {
			this.labFilledColor = labFilledColor;
		}

		/**set fillColor as background
		 * @param fillColor
		 */
		public void setListFillColor(Color fillColor) {
			this.listFillColor.setBackground(fillColor);
		}

		/**
		 * @param labArrowSize
		 */
		public void setLabArrowSize(JLabel labArrowSize) {
			this.labArrowSize = labArrowSize;
		}

		/**set size of arrow
		 * @param size
		 */
		public void setArrowSize(double size) {
			// The value is boxed as a Double, matching the arrow size model built with a 0.1 step.
			arrowSize.setValue(size);
		}

		/**
		 * @return the labColorInst
		 */
		public JLabel getLabColorInst() {
			return labColorInst;
		}

		/**
		 * @return the labShapeInst
		 */
		public JLabel getLabShapeInst() {
			return labShapeInst;
		}

		/**
		 * @return the labFontColorInst
		 */
		public JLabel getLabFontColorInst() {
			return labFontColorInst;
		}

		/**
		 * @return the labStyleInst
		 */
		public JLabel getLabStyleInst() {
			return labStyleInst;
		}

		/**
		 * @return the listFontColorInst
		 */
		public JButton getListFontColorInst() {
			return listFontColorInst;
		}

		/**
		 * @return the listStyleInst
		 */
		public JComboBox getListStyleInst() {
			return listStyleInst;
		}

		/**
		 * @param labColorInst
		 */
		public void setLabColorInst(JLabel labColorInst) {
			this.labColorInst = labColorInst;
		}

		/**
		 * @param labShapeInst
		 */
		public void setLabShapeInst(JLabel labShapeInst) {
			this.labShapeInst = labShapeInst;
		}

		/**
		 * @param labFontColorInst
		 */
		public void setLabFontColorInst(JLabel labFontColorInst) {
			this.labFontColorInst = labFontColorInst;
		}

		/**
		 * @param labStyleInst
		 */
		public void setLabStyleInst(JLabel labStyleInst) {
			this.labStyleInst = labStyleInst;
		}

		/**
		 * @param fontColorInst
		 */
		public void setListFontColorInst(Color fontColorInst) {
			this.listFontColorInst.setBackground(fontColorInst);
		}

		/**set selected index to (index)
	  	 * @param index
	  	 */

		public void setListStyleInst(int index) {
			this.listStyleInst.setSelectedIndex(index);
		}

		/**
		 * @return sizeX
		 */
		public JSpinner getSizeX() {
			return sizeX;
		}

		/**
		 * @return sizeY
		 */
		public JSpinner getSizeY() {
			return sizeY;
		}

		/**
		 * @return x
		 */
		public JLabel getX() {
			return x;
		}

		/**
		 * @return y
		 */
		public JLabel getY() {
			return y;
		}

		/**
		 * @param sizeX
		 */
		public void setSizeX(int sizeX) {
			// Boxed as an Integer to match the integer size models from createSize; the field is
			// null for entries other than size.
			this.sizeX.setValue(sizeX);
		}

		/**
		 * @param sizeY
		 */
		public void setSizeY(int sizeY) {
			this.sizeY.setValue(sizeY);
		}

		/**
		 * @param x
		 */
		public void setX(JLabel x) {
			this.x = x;
		}

		/**
		 * @param y
		 */
		public void setY(JLabel y) {
			this.y = y;
		}

		/**
		 * @return labWeight
		 */
		public JLabel getLabWeight() {
			return labWeight;
		}

		/**
		 * @return weight
		 */
		public JSpinner getWeight() {
			return weight;
		}

		/**
		 * @return labAlias
		 */
		public JLabel getLabAlias() {
			return labAlias;
		}

		/**
		 * @return alias
		 */
		public JTextField getAlias() {
			return alias;
		}

		/**
		 * @param labWeight
		 */
		public void setLabWeight(JLabel labWeight) {
			this.labWeight = labWeight;
		}

		/**set weight from value
		 * @param value
		 */
		public void setWeight(int value) {
			// The weight spinner exists only for entries built with arrow controls.
			this.weight.setValue(value);
		}

		/**
		 * @param labAlias
		 */
		public void setLabAlias(JLabel labAlias) {
			this.labAlias = labAlias;
		}

		/**set text(al) as alias value
		 * @param al
		 */
		public void setAlias(String al) {
			// Replaces the whole alias text, including the trailing space added when the field was
			// created.
			this.alias.setText(al);
		}

}
