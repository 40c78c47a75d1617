/*
 * Attaches Swing listeners to the style rows (ListComponent) in listItem and listHome so that an
 * edit on one row spreads to others. A row labelled SELECTALL pushes its settings onto every row
 * of its box, and a DEFAULT row pushes onto the unticked ones. A row in a box whose name starts
 * with "class " pushes onto unticked subclass rows found through the ontology. Unticking a row
 * makes it fall back to its box's DEFAULT row and, for classes, to the nearest ticked superclass.
 * Inheritance is worked out again on each event from the ontology's asserted sub- and superclass
 * axioms and the lists from lo.findSubClasses. All handlers are attached once, by the constructor.
 */
package uk.ac.meldarix.graphont;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.colorchooser.AbstractColorChooserPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLClassExpression;

public class Listeners extends Settings{
	/**
	 * Field initialisers run before this body, so lo is already set when launchListeners attaches
	 * handlers that use it.
	 */
	Listeners(){
		launchListeners();
	}

	/**
	 * Every subclass list in this class comes from lo.findSubClasses, while the ontology itself is
	 * read through the static OntoLoader.getOnt().
	 */
	private OntoLoader lo = RenderingEngine.getLo();
					
	/**
	 * Every row gets fill, alias, colour and tick handlers. The label then picks an extra set:
	 * SELECTALL rows get the spread-to-box handlers and DEFAULT rows the spread-to-unticked ones.
	 * The "class " test is separate from the label test, so a class-box SELECTALL or DEFAULT row
	 * gets both sets. Rows in listHome only get colour pickers.
	 */
	public void launchListeners(){
		for(ListComponent lc : listItem){
			addFillListener(lc);
			aliasListener(lc);
			AllColorListener(lc);
			addListener(lc);
			if(lc.getLabel().getText().compareTo(CatName.SELECTALL.toString()) == 0){
				addComboListener(lc);
				addListenerSelectAll(lc);
			} else if(lc.getLabel().getText().compareTo(CatName.DEFAULT.toString()) == 0){
				addListenerDef(lc);
				addClsDefaultListener(lc);
			}
			if(lc.getBox().getName().startsWith("class ")){
				addComboListenerCls(lc);
			}
		}
		for(ListComponent home : listHome){
			AllColorListener(home);
		}
	}

	/**
	 * Style changes take effect only while the row is ticked: FILLED enables the fill colour
	 * button and its label, and any other style disables them.
	 */
	public void addFillListener(final ListComponent l){
		if(l.getListStyle() != null){
			l.getListStyle().addActionListener(  new ActionListener() {

				public void actionPerformed(ActionEvent event) {
					if (l.isTicked()) {

						if(l.getListStyle().getSelectedItem().toString().compareTo(NodeStyle.FILLED.toString()) == 0){
							l.getListFillColor().setEnabled(true);
							l.getLabFilledColor().setEnabled(true);
						}
						else if(l.getListFillColor() != null){
							l.getListFillColor().setEnabled(false);
							l.getLabFilledColor().setEnabled(false);
						}
					}
				}
			});} 
	}

	/**
	 * Resizes the alias field to its text on each typed key and repacks the main frame so the row
	 * widens with it.
	 */
	public void aliasListener(final ListComponent l){
		if(l.getAlias() != null){
			l.getAlias().addKeyListener( new KeyListener() {

				public void keyPressed(KeyEvent e) { }
				public void keyReleased(KeyEvent e) {
				}
				public void keyTyped(KeyEvent e) {
					int len = l.getAlias().getText().length();
					// the column count grows more slowly as the alias gets longer
					if (len < 3) len = 3;
					else if (len > 3 && len <15){
						// For example, 10 characters give 10 - 3 + 1 = 8 columns. Exactly 3
						// characters fall to the last branch, where 3 - 0.09 + 1 truncates to 3.
						// 20 characters give 20 - 4 + 1 = 17.
						len = (int) ( len - 0.03* (len*len) +1);
					}
					else {len = (int) ( len - 0.01* (len*len) +1);}
					l.getAlias().setColumns(len);
					// pack lets the frame take on the field's new preferred width.
					OWLVIs.frame.pack();
				}

			});
		}
	}

	/**
	 * Called from a SELECTALL row's controls, and does nothing while that row is unticked. It
	 * first spreads the row down the class tree, then copies to the other rows of the same box
	 * only the property whose control fired, chosen by the component's name. For a colour button,
	 * the copy uses the background the button has at click time; the colour later picked in the
	 * chooser is spread by ColorListener.
	 */
	public void listenerSelectAll(ListComponent l, ActionEvent event){


		if(l.isTicked()){
			this.inheritedFrom(l,true,true);

			for(ListComponent lc : listItem){
				if(lc.getBox().getName().compareTo(l.getBox().getName()) == 0
						&& lc.getLabel().getText().compareTo(CatName.SELECTALL.toString()) != 0){
					if(((Component)event.getSource()).getName().compareTo("listShape") == 0)
						lc.getListShape().setSelectedItem(l.getListShape().getSelectedItem().toString());
					else if(((Component)event.getSource()).getName().compareTo("listColor") == 0)
						lc.getListColor().setBackground(l.getListColor().getBackground());
					else if(((Component)event.getSource()).getName().compareTo("listFontColor") == 0)
						lc.getListFontColor().setBackground(l.getListFontColor().getBackground());
					else if(((Component)event.getSource()).getName().compareTo("listFillColor") == 0)
						lc.getListFillColor().setBackground(l.getListFillColor().getBackground());
				}
			}
		}
	}

	/**
	 * Only attached to SELECTALL rows. Each control is null-checked before wiring, since a row may
	 * lack some of them.
	 */
	public void addComboListener(final ListComponent l){
		if(l.getListShape() != null){
			l.getListShape().addActionListener(  new ActionListener() {

				public void actionPerformed(ActionEvent event) {
					listenerSelectAll(l, event);

				}
			});}
		if(l.getListColor() != null){
			l.getListColor().addActionListener(  new ActionListener() {

				public void actionPerformed(ActionEvent event) {
					listenerSelectAll(l, event);
				}
			});}
		if(l.getListFontColor() != null){
			l.getListFontColor().addActionListener(  new ActionListener() {

				public void actionPerformed(ActionEvent event) {
					listenerSelectAll(l, event);
				}
			});}
		if(l.getListFillColor() != null){
			l.getListFillColor().addActionListener(  new ActionListener() {

				public void actionPerformed(ActionEvent event) {
					listenerSelectAll(l, event);
				}
			});}
		// Style is handled here directly instead of through listenerSelectAll. The fill colour is
		// enabled for FILLED, the class subtree is updated, and then every other row in the box
		// takes the same style.
		if(l.getListStyle() != null){
			l.getListStyle().addActionListener(  new ActionListener() {

				public void actionPerformed(ActionEvent event) {
					if (l.isTicked()) {


						if(l.getListStyle().getSelectedItem().toString().compareTo(NodeStyle.FILLED.toString()) == 0){
							l.getListFillColor().setEnabled(true);
							l.getLabFilledColor().setEnabled(true);
						}
						else {
							l.getListFillColor().setEnabled(false);
							l.getLabFilledColor().setEnabled(false);
						}

						inheritedFrom(l, true,true);

						for(ListComponent lc : listItem){
							if(lc.getBox().getName().compareTo(l.getBox().getName()) == 0
									&& lc.getLabel().getText().compareTo(CatName.SELECTALL.toString()) != 0){
								lc.getListStyle().setSelectedItem(l.getListStyle().getSelectedItem());
							}
						}
					}
				}
			});}
	}



	/**
	 * Copies button backgrounds from in to out, and does nothing when either is null. The main and
	 * font colours are always copied. The three optional buttons are copied only when out has
	 * them, with the precondition that in has them too.
	 */
	public void copyAllColors(ListComponent out, ListComponent in){
		if(out != null && in != null){
			out.getListColor().setBackground(in.getListColor().getBackground());
			out.getListFontColor().setBackground(in.getListFontColor().getBackground());
			if(out.getListFillColor() != null)
				out.getListFillColor().setBackground(in.getListFillColor().getBackground());
			if(out.getColorInst() != null)
				out.getColorInst().setBackground(in.getColorInst().getBackground());
			if(out.getListFontColorInst() != null)
				out.getListFontColorInst().setBackground(in.getListFontColorInst().getBackground());

		}
	}

	/**
	 * Attaches a chooser to each colour button the row has. The main and font colour buttons go in
	 * unchecked because ColorListener skips a null button.
	 */
	public void AllColorListener(ListComponent l){

		ColorListener(l.getListColor(),l);
		ColorListener(l.getListFontColor(),l);
		if(l.getListFillColor() != null)
			ColorListener(l.getListFillColor(),l);
		if(l.getColorInst() != null)
			ColorListener(l.getColorInst(),l);
		if(l.getListFontColorInst() != null)
			ColorListener(l.getListFontColorInst(),l);

	}

	/**
	 * Each click opens a new small window holding a colour chooser cut down to its first panel,
	 * with an empty preview. The first change of selection sets the button's colour, spreads it
	 * according to the row's role, and closes the window, so there is one pick per opening.
	 */
	public void ColorListener(final JButton listColor, final ListComponent l){
		if(listColor != null){
			listColor.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) { 
					final JColorChooser couleur= new JColorChooser();
					AbstractColorChooserPanel[] panel = couleur.getChooserPanels();
					// Panels are removed by the objects taken from the array snapshot above, so
					// the removal order does not change which panels go.
					couleur.removeChooserPanel(panel[2]);
					couleur.removeChooserPanel(panel[1]);
					couleur.setPreviewPanel(new JPanel());
					((JPanel) panel[0].getComponents()[0]).getComponents()[1].setVisible(false);
					((JPanel) panel[0].getComponents()[0]).getComponents()[2].setVisible(false);

					final JFrame pop = new JFrame("Colours");
					pop.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
					JPanel colpane=new JPanel();
					pop.add(colpane);
					pop.setSize(380, 150);
					pop.setLocationRelativeTo(listColor);
					colpane.add(couleur);
					pop.setVisible(true);
					couleur.getSelectionModel().addChangeListener(new ChangeListener() {
						public void stateChanged(ChangeEvent e) {
							Color color=couleur.getColor();
							listColor.setBackground(color);

							// A DEFAULT row in the CLASSES box recolours every unticked class row
							// from SubItemForCls. A DEFAULT row elsewhere recolours the unticked
							// rows of its own box. Ticked rows keep their own colours.
							if(l.getLabel().getText().compareTo(CatName.DEFAULT.toString()) == 0){

								if(l.getBox().getName().compareTo(Folders.CLASSES.toString()) == 0){

									// copyAllColors copies all of the source row's colours, not
									// only the one just chosen.
									for(ListComponent lc : SubItemForCls()){
										if(!lc.isTicked()) copyAllColors(lc,l);
									}
								}else {
									for(ListComponent lc : listItem){
										if(lc.getBox().getName().compareTo(l.getBox().getName()) == 0
												&& !lc.isTicked()){
											copyAllColors(lc,l);
										}
									}
								}

							}else if(l.getLabel().getText().compareTo(CatName.SELECTALL.toString()) == 0){

								// SELECTALL recolours every other row in its box, ticked or not,
								// after pushing the row down the class tree.
								inheritedFrom(l, true,true);

								for(ListComponent lc : listItem){
									if(lc.getBox().getName().compareTo(l.getBox().getName()) == 0
											&& lc.getLabel().getText().compareTo(CatName.SELECTALL.toString()) != 0){

										copyAllColors(lc,l);
									}
								}
							}else if(l.getBox().getName().startsWith("class ")){
								// The null event makes listenerCls copy colours instead of a shape
								// or style.
								listenerCls(l,null);
							}

							// Disposing inside the change handler closes the window on the first
							// pick.
							pop.dispose();
						}
					});
				}
			});
		}
	}	

	/**
	 * Returns true when the class named f is among lo.findSubClasses of any class named in p; an
	 * empty p gives false. Names are matched against the ontology signature, with the last
	 * matching class winning, and the subclass test compares the returned objects by reference.
	 */
	public boolean isSubClass(String f, List<String> p){
		boolean b = false;
		OWLClass sub = null, sup = null;
		for(OWLClass fa : OntoLoader.getOnt().getClassesInSignature()) if(getNameClass(fa).compareTo(f) == 0) sub = fa;

		for(String s : p){
			sup = null;
			for(OWLClass fa : OntoLoader.getOnt().getClassesInSignature()) if(getNameClass(fa).compareTo(s) == 0) sup = fa;
			for(OWLClassExpression cls : lo.findSubClasses(sup)){
				if(cls == sub) b = true;
			}	
		}
		return b;
	}

	/**
	 * Shape and style changes on a class-box row go to listenerCls together with their event.
	 */
	public void addComboListenerCls(final ListComponent l){
		if(l.getListShape() != null){
			l.getListShape().addActionListener(  new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					listenerCls(l,event);
				}
			});
		}
		if(l.getListStyle() != null){
			l.getListStyle().addActionListener(  new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					listenerCls(l,event);
				}
			});
		}
	}

	/**
	 * Does nothing unless the row is ticked. Matching class rows are visited in the order
	 * lo.findSubClasses returns the subclasses. Ticked ones, other than this row, are recorded,
	 * and unticked ones not below an already recorded class take the setting, so a ticked subclass
	 * only shields descendants met after it. With an event, the fired control decides whether
	 * style or shape is copied; with null, the colours are copied.
	 */
	public void listenerCls(ListComponent listcomp, ActionEvent event){
		if (listcomp.isTicked()) {
			OWLClass sup = null;
			for(OWLClass fa : OntoLoader.getOnt().getClassesInSignature()) if(getNameClass(fa).compareTo(listcomp.getLabel().getText()) == 0) sup = fa;
			List<String> ticked = new ArrayList<String>();

			for(OWLClassExpression cls : lo.findSubClasses(sup)){
				for(ListComponent l : SubItemForCls()){
					if(getNameDescription(cls).compareTo(l.getLabel().getText()) == 0
							&& getNameDescription(cls).compareTo(sup.toString()) != 0){
						if(l.isTicked() && listcomp.getLabel().getText().compareTo(l.getLabel().getText()) != 0) 
							ticked.add(l.getLabel().getText());
						else if(!l.isTicked() && !isSubClass(l.getLabel().getText(), ticked)){
							if(event != null){
								if(((Component)event.getSource()).getName().compareTo("listStyle") == 0)
									l.getListStyle().setSelectedItem(((JComboBox) event.getSource()).getSelectedItem());
								else if(((Component)event.getSource()).getName().compareTo("listShape") == 0)
									l.setListShape(listcomp.getListShape().getSelectedIndex());
							} else copyAllColors(l,listcomp);
						}
					}
				}
			}

		}
	}


	/**
	 * Callers pass exactly one event: the action event when a combo box fired, otherwise the
	 * change event from a spinner, which is used whenever actionEvent is null. The fired control's
	 * name picks the one property copied to each unticked row in the same box. The spinner named
	 * tExpand feeds the rows' nExpand spinner.
	 */
	public void defaultListener(ActionEvent actionEvent, ChangeEvent changeEvent, ListComponent listcomp){

		for(ListComponent lc : listItem){
			if(lc.getBox().getName().compareTo(listcomp.getBox().getName()) == 0 && !lc.isTicked()){
				if(actionEvent != null){
					if(((Component)actionEvent.getSource()).getName().compareTo("listShape") == 0)
						lc.getListShape().setSelectedItem(((JComboBox) actionEvent.getSource()).getSelectedItem().toString());
					else if(((Component)actionEvent.getSource()).getName().compareTo("listStyle") == 0)
						lc.getListStyle().setSelectedItem(((JComboBox) actionEvent.getSource()).getSelectedItem());
				} else {
					if(((Component)changeEvent.getSource()).getName().compareTo("arrowSize") == 0)
						lc.getArrowSize().setValue(((JSpinner) changeEvent.getSource()).getValue());
					else if(((Component)changeEvent.getSource()).getName().compareTo("tExpand") == 0)
						lc.getnExpand().setValue(((JSpinner) changeEvent.getSource()).getValue());
					else if(((Component)changeEvent.getSource()).getName().compareTo("weight") == 0)
						lc.getWeight().setValue(((JSpinner) changeEvent.getSource()).getValue());
				}
			}
		}
		// Repaints once, after all rows have been updated.
		OWLVIs.frame.repaint();
	}

	/**
	 * Only attached to DEFAULT rows. Each combo box and spinner present routes its change through
	 * defaultListener.
	 */
	public void addListenerDef(final ListComponent l){

		if(l.getListShape() != null){
			l.getListShape().addActionListener( new ActionListener() {

				public void actionPerformed(ActionEvent event) {
					defaultListener(event,null,l);
				}
			});}
		if(l.getListStyle() != null){
			l.getListStyle().addActionListener( new ActionListener() {

				public void actionPerformed(ActionEvent event) {
					defaultListener(event,null,l);

				}
			});}
		if(l.getArrowSize() != null){
			l.getArrowSize().addChangeListener(new ChangeListener()
			{
				public void stateChanged(ChangeEvent event) {
					defaultListener(null,event,l);

				}});
		}
		if(l.getnExpand() != null){
			l.getnExpand().addChangeListener(new ChangeListener()
			{
				public void stateChanged(ChangeEvent event) {
					defaultListener(null,event,l);
				}});
		}
		if(l.getWeight() != null){
			l.getWeight().addChangeListener(new ChangeListener()
			{
				public void stateChanged(ChangeEvent event) {
					defaultListener(null,event,l);
				}});
		}
	}



	/**
	 * Every row gets this tick handler. Ticking enables the row and hides a non-empty
	 * inherited-from note. Unticking disables the row and resets it from its box's DEFAULT row.
	 * Outside the class, property, info and individual boxes, it then takes colours from its box's
	 * page row. For a class row, it gives the unticked subclasses the settings of the nearest
	 * ticked superclass.
	 */
	public void addListener(final ListComponent l) {

		if(l.getCb() != null){
			l.getCb().addItemListener( new ItemListener() {

				public void itemStateChanged(ItemEvent e) {

					if(l.isTicked()) {
						l.enableAll();
						if(l.getHerit() != null && !l.getHerit().getText().isEmpty())
							l.getHerit().setVisible(false); 
						if(l.getListStyle() != null && l.getListStyle().getSelectedItem().toString().compareTo(NodeStyle.FILLED.toString()) == 0){
							l.getListFillColor().setEnabled(true);
							l.getLabFilledColor().setEnabled(true);
						}
					} else {
						// The note's text is saved before disableAll and set back afterwards, so
						// the note shows the same text once it is made visible.
						String s = null;
						if(l.getHerit() != null) s = l.getHerit().getText();
						l.disableAll();
						if(l.getHerit() != null) {
							l.getHerit().setText(s);
							l.getHerit().setVisible(true);
						}
						for(ListComponent def : listItem){
							// Each DEFAULT row of the same box is applied in list order, so with
							// more than one the last wins. Numbers are parsed from the spinners'
							// text form: the arrow size as a Double, the expand depth and weight
							// as Integers.
							if(def.getLabel().getText().compareTo(CatName.DEFAULT.toString()) == 0 && def.getBox().getName().compareTo(l.getBox().getName()) == 0){
								if(l.getListShape() != null) l.setListShape(def.getListShape().getSelectedIndex());
								if(l.getListStyle() != null) l.setListStyle(def.getListStyle().getSelectedIndex());
								if(l.getArrowSize() != null) l.setArrowSize(Double.valueOf(def.getArrowSize().getValue().toString()));
								if(l.getnExpand() != null) l.setnExpand(Integer.valueOf(def.getnExpand().getValue().toString()));
								if(l.getWeight() != null) l.setWeight(Integer.valueOf(def.getWeight().getValue().toString()));
								copyAllColors(l,def);
							}
						}
						// If searchPage gives null, copyAllColors leaves the colours as the
						// DEFAULT row set them.
						if(l.getHerit() != null && l.getHerit().isVisible() && !l.getBox().getName().startsWith("class ") && l.getBox().getName().compareTo(Folders.OBJECTPROP.toString()) != 0
								&& l.getBox().getName().compareTo(Folders.OWLINFO.toString()) != 0
								&& l.getBox().getName().compareTo(Folders.INDIVIDUALS.toString()) != 0){
							ListComponent sel = searchPage(l.getBox().getName());
							copyAllColors(l, sel);
						}
						if(l.getBox().getName().startsWith("class ")){



							OWLClass sup = null;
							for(OWLClass fa : OntoLoader.getOnt().getClassesInSignature()) if(getNameClass(fa).compareTo(l.getLabel().getText()) == 0) sup = fa;

							List<OWLClassExpression> set = new ArrayList<OWLClassExpression>();



							// Only superclass expressions whose rendered name has no parenthesis
							// enter the walk. If superclasses exist but all contain a parenthesis,
							// the list stays empty and nothing below runs. A class with no
							// asserted superclass resets its unticked subclasses from each
							// CLASSES-box row in turn.
							if(!sup.getSuperClasses(OntoLoader.getOnt()).isEmpty()) {
								for(OWLClassExpression d : sup.getSuperClasses(OntoLoader.getOnt())){
									if(!getNameDescription(d).contains("(")) set.add(d);
								}
							}  else { 
								for(ListComponent def : listItem){
									if(def.getBox().getName().compareTo(Folders.CLASSES.toString()) == 0){
										allCopyToSub(sup, def);
									}
								}
							}




							// walk up the superclasses until a ticked one is found
							boolean b = true;
							// The last superclass in the list is taken out and examined; an unticked
							// one replaces the list with its own superclasses, so the walk climbs one
							// level per pass, and one without a row ends it.
							while(b && !set.isEmpty()){
								// Example: C is unticked, its superclass B is unticked, and B's
								// superclass A is ticked. The first pass removes B and, B being
								// unticked, sets the list to {A}. The second pass removes A, finds
								// it ticked and calls allCopyToSub(C, A's row). A superclass with
								// no matching row leaves the list unchanged, so the next remaining
								// entry is taken.
								OWLClassExpression cl = set.remove(set.size()-1);
								for(ListComponent lc : listItem){
									if(lc.getLabel().getText().compareTo(getNameDescription(cl)) == 0){

										if(!lc.isTicked()) {
											set = new ArrayList<OWLClassExpression>();
											if(!cl.asOWLClass().getSuperClasses(OntoLoader.getOnt()).isEmpty()) set.addAll(cl.asOWLClass().getSuperClasses(OntoLoader.getOnt()));
											else {
												b = false;
												// Reaching a class with no superclass, with no
												// ticked row found, falls back to the CLASSES-box
												// rows, as when the class had no superclass at all.
												for(ListComponent def : listItem){
													if(def.getBox().getName().compareTo(Folders.CLASSES.toString()) == 0){
														allCopyToSub(sup, def);
													}
												}
											}
										}	else {b = false; 
										allCopyToSub(sup, lc);}
									}
								}	

							}
						}
					}
				}
			});
		}
	}

	/**
	 * Only on DEFAULT rows. The tick handler runs on both tick and untick and keeps this row
	 * enabled. It disables every unticked class row from SubItemForCls and gives it this row's
	 * shape, style and colours.
	 */
	public void addClsDefaultListener(final ListComponent l){

		if(l.getCb() != null){
			l.getCb().addItemListener( new ItemListener() {

				public void itemStateChanged(ItemEvent e) {

					l.enableAll();

					for(ListComponent lc : SubItemForCls()){
						if(!lc.isTicked()) {
							lc.disableAll();


							lc.getListShape().setSelectedItem(l.getListShape().getSelectedItem().toString());
							lc.getListStyle().setSelectedItem(l.getListStyle().getSelectedItem());
							copyAllColors(lc,l);
						}
					}
				}
			});}
		if(l.getListShape() != null){
			l.getListShape().addActionListener( new ActionListener() {

				public void actionPerformed(ActionEvent event) {
					listenerComboDefault(l, event);

				}
			});}
		if(l.getListStyle() != null){
			l.getListStyle().addActionListener( new ActionListener() {

				public void actionPerformed(ActionEvent event) {
					listenerComboDefault(l, event);

				}
			});}
	}

	/**
	 * Only acts while the DEFAULT row is ticked. The fired control's name decides whether shape or
	 * style goes to each unticked class row, and both name tests sit under the unticked check.
	 */
	public void listenerComboDefault(ListComponent listcomp, ActionEvent event){
		if (listcomp.isTicked()) {
			for(ListComponent lc : SubItemForCls()){
				if(!lc.isTicked())
					if(((Component)event.getSource()).getName().compareTo("listShape") == 0)
						lc.getListShape().setSelectedItem(listcomp.getListShape().getSelectedItem().toString());
					else if(((Component)event.getSource()).getName().compareTo("listStyle") == 0)
						lc.getListStyle().setSelectedItem(listcomp.getListStyle().getSelectedItem());
			}
		}
	}

	/**
	 * Gives base's shape index, style index and colours to the unticked class rows of sup's
	 * subclasses, in the order lo.findSubClasses returns them. A ticked subclass is recorded, and
	 * later unticked classes below it keep their settings.
	 */
	public void allCopyToSub(OWLClass sup, ListComponent base){
		List<String> ticked = new ArrayList<String>();
		for(OWLClassExpression cls : lo.findSubClasses(sup)){
			for(ListComponent l : SubItemForCls()){
				if( getNameDescription(cls).compareTo(l.getLabel().getText()) == 0){

					if(l.isTicked()) ticked.add(l.getLabel().getText());
					else if(!l.isTicked() && !isSubClass(l.getLabel().getText(), ticked)) {
						l.setListShape(base.getListShape().getSelectedIndex());
						l.setListStyle(base.getListStyle().getSelectedIndex());
						copyAllColors(l, base);
					}	
				}
			}
		}
	}

	/**
	 * Builds a fresh list on each call. For every ontology class with no asserted superclass,
	 * other than those named NamedIndividual and Thing, it adds each row whose label matches one
	 * of that class's subclasses. A row matched under two such classes appears twice.
	 */
	public List<ListComponent> SubItemForCls(){
		List<ListComponent> sub = new ArrayList<ListComponent>();

		for (OWLClass t : OntoLoader.getOnt().getClassesInSignature()){
			if(!getNameClass(t).contentEquals("NamedIndividual") && !getNameClass(t).contentEquals("Thing")
					&& t.getSuperClasses(OntoLoader.getOnt()).isEmpty())
				for(OWLClassExpression d : lo.findSubClasses(t)){
					for(ListComponent lc : listItem){
						if(lc.getLabel().getText().compareTo(getNameDescription(d)) == 0){
							sub.add(lc);
						}
					}
				}
		}
		return sub;
	}



	/**
	 * Only on SELECTALL rows. Ticking ticks every row of the box, this one included, gives each
	 * this row's shape, style and colours, then pushes them down the class tree with notes shown.
	 * Unticking unticks the box's rows, hides the notes, and lets each ticked superclass of the
	 * box's class push its own settings down again.
	 */
	public void addListenerSelectAll(final ListComponent l){

		if(l.getCb() != null){
			l.getCb().addItemListener( new ItemListener() {

				public void itemStateChanged(ItemEvent e) {
					if(l.isTicked()) {
						l.enableAll();
						for(ListComponent lc : listItem){
							if(lc.getBox().getName().compareTo(l.getBox().getName()) == 0){
								// A change of checkbox state fires that row's own item handlers,
								// so addListener runs for each row that was unticked before the
								// copies that follow.
								lc.getCb().setSelected(true);
								lc.getListShape().setSelectedItem(l.getListShape().getSelectedItem().toString());
								lc.getListStyle().setSelectedItem(l.getListStyle().getSelectedItem());
								copyAllColors(lc,l);
							}
						}
						inheritedFrom(l,true,true);

					} else {
						l.disableAll();
						for(ListComponent lc : listItem){
							if(lc.getBox().getName().compareTo(l.getBox().getName()) == 0){
								// Each row that was ticked runs its own untick handler here and
								// falls back to its DEFAULT row.
								lc.getCb().setSelected(false);

							}
						}
						inheritedFrom(l,false,false);

						String box = l.getBox().getName();
						OWLClass sup = null;
						for(OWLClass fa : OntoLoader.getOnt().getClassesInSignature()) if(getNameClass(fa).compareTo(box) == 0) sup = fa;

						// The class named like the box is the one whose ancestors are revisited.
						desheritedForAllSup(sup);

					}
				}
			});}
	}


	/**
	 * Only acts when p has asserted subclasses. Climbs through p's named superclasses; each ticked
	 * one pushes its settings over its subtree with notes shown and checkboxes unticked. A higher
	 * ticked ancestor, handled later, does not pass a ticked class below it. Recursion stops at a
	 * class with no asserted superclass.
	 */
	public void desheritedForAllSup(OWLClass p ){

		if(!p.getSubClasses(OntoLoader.getOnt()).isEmpty()){

			for(OWLClassExpression f : p.getSuperClasses(OntoLoader.getOnt())){
				ListComponent sel = searchPage(getNameDescription(f));
				if(sel != null && sel.isTicked() && !f.isAnonymous()){
					inheritedForAllSub(f.asOWLClass(),f.asOWLClass(),true,false);}

				if(!f.isAnonymous() && !f.asOWLClass().getSuperClasses(OntoLoader.getOnt()).isEmpty()) desheritedForAllSup(f.asOWLClass());
			}

		}
	}

	/**
	 * b decides whether the inherited-from notes are shown, and cb sets the tick of the rows of
	 * each inheriting page. The starting class is the one named like l's box.
	 */
	public void inheritedFrom(ListComponent l, boolean b, boolean cb){

		String box = l.getBox().getName();
		OWLClass sup = null;
		for(OWLClass fa : OntoLoader.getOnt().getClassesInSignature()) if(getNameClass(fa).compareTo(box) == 0) sup = fa;

		inheritedForAllSub(sup, sup, b, cb);
	}

	/**
	 * Walks the named subclasses of p depth first. Each unticked one takes the shape, style and
	 * colours of sup's page row, passes them to every non-SELECTALL row of its own box with the
	 * tick set to cb, and gets an "inherited from" note naming sup, shown only when b is true.
	 * Recursion keeps sup as the source, so a whole subtree copies the same class, and nothing
	 * below a ticked subclass is visited.
	 */
	public void inheritedForAllSub(OWLClass p, OWLClass sup, boolean b, boolean cb){
		if(!p.getSubClasses(OntoLoader.getOnt()).isEmpty()){

			for(OWLClassExpression f : p.getSubClasses(OntoLoader.getOnt())){
				if(f.isAnonymous()) continue; // an anonymous subclass expression has no page
				ListComponent sel = searchPage(getNameDescription(f));
				if(!sel.isTicked()){
					ListComponent selsup = searchPage(getNameClass(sup));

					sel.getListShape().setSelectedItem(selsup.getListShape().getSelectedItem().toString());
					sel.getListStyle().setSelectedItem(selsup.getListStyle().getSelectedItem());
					copyAllColors(sel, selsup);
					for(ListComponent lc : listItem){
						if(lc.getBox().getName().compareTo(sel.getBox().getName()) == 0
								&& lc.getLabel().getText().compareTo(CatName.SELECTALL.toString()) != 0){
							lc.getListShape().setSelectedItem(sel.getListShape().getSelectedItem().toString());
							lc.getListStyle().setSelectedItem(sel.getListStyle().getSelectedItem());
							copyAllColors(lc,sel);
							// A change of checkbox state fires the row's item handlers, so
							// addListener's reset runs for rows being unticked, after the copies
							// above.
							lc.getCb().setSelected(cb);
						}
					}

					sel.getHerit().setVisible(b);
					sel.getHerit().setText("inherited from " +getNameClass(sup));

					// The inherited-from label is always drawn plain at size 12.
					Font font = new Font(sel.getHerit().getFont().getFontName(),Font.PLAIN,12);
					sel.getHerit().setFont(font);

					if(!f.asOWLClass().getSubClasses(OntoLoader.getOnt()).isEmpty()) inheritedForAllSub(f.asOWLClass(),sup, b, cb);
				} // a ticked subclass keeps its settings; its siblings still inherit
			}
		}
		// Repaints once per call, that is, at every level of the recursion.
		OWLVIs.frame.repaint();
	}
}
