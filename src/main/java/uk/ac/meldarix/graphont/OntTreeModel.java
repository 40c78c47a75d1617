package uk.ac.meldarix.graphont;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLOntology;

/* to generate the ontology viewer's (OV) tree model, according to the root(top) of the tree and the ontology's concepts and relationships */
public class OntTreeModel implements TreeModel {
	private HashMap<Object, Object> map;//map used to create the tree model
	private OWLOntology ont;
	private List<String> roots; //OV roots nodes

	private List<OWLClassExpression> individualSons = new ArrayList<OWLClassExpression>();//hierarchy of concepts
	private List<OWLClassExpression> classSons = new ArrayList<OWLClassExpression>();//hierarchy of concepts

	public OntTreeModel(OWLOntology ont, DefaultMutableTreeNode top) {
		this.map = new HashMap<Object, Object>();
		// Each model keeps its own root.
		this.virtualRoot = top;
		this.ont = ont;
		this.roots = new ArrayList<String>();

		// Only the folder labels are kept; the node objects are used to produce the strings.
		DefaultMutableTreeNode folder = new DefaultMutableTreeNode("Individuals");
		roots.add(folder.toString());

		folder = new DefaultMutableTreeNode("Classes");
		roots.add(folder.toString());

		folder = new DefaultMutableTreeNode("Object Properties");
		roots.add(folder.toString());		

		folder = new DefaultMutableTreeNode("OWL information");
		roots.add(folder.toString());
	}

	//marker stored in the map for nodes without children
	private static Object virtualLeaf = new Object();

	private Object virtualRoot = new Object();

	public Object getRoot() {
		return virtualRoot;
	}

	public boolean isLeaf(Object node) {
		OWLClass n = null;	
		boolean children = false;
		if(node!=null){
			for(OWLOntology o : RenderingEngine.getLo().getManager().getOntologies()){
				for(OWLClass cl : o.getClassesInSignature()){
					// Searches every ontology held by the manager; the subclasses are read in the
					// shown ontology, which also holds the axioms of its imports.
					if(Settings.getNameClass(cl).compareTo(node.toString()) == 0){
						n = cl;
					}				
				}
			}

		}
		if(n != null)
			children = n.asOWLClass().getSubClasses(ont).isEmpty();		

		// The object property and OWL information folders are always shown as leaves.
		if(node.toString().compareTo(Settings.Folders.OBJECTPROP.toString()) == 0 || node.toString().compareTo(Settings.Folders.OWLINFO.toString()) == 0){
			children = true;
		}
		return children;
	}

	public int getChildCount(Object node) {
		ArrayList<String> children = getChildren(node);
		// A null children list, used for leaf markers, counts as no children.
		return (children == null) ? 0: children.size();
	}

	public Object getChild(Object parent, int index) {
		// Assumes the parent has a non-null children list.
		return getChildren(parent).get(index);
	}

	public int getIndexOfChild(Object parent, Object child) {
		return getChildren(parent).indexOf(child);
	}

	public void valueForPathChanged(TreePath path, Object newValue) {
	}

	/*listeners are not supported, the model does not notify changes */
	public void addTreeModelListener(TreeModelListener l) {
	}

	public void removeTreeModelListener(TreeModelListener l) {
	}

	private OWLClass getThing(){
		OWLClass owlThing = null;
		for(OWLClass cl : ont.getClassesInSignature(true)){	    		
			// Matches either the configured Thing name or "owl:Thing". If several classes match,
			// the last one wins; returns null if none does.
			if(cl.toString().compareTo(Settings.CatName.THING.toString()) == 0 || cl.toString().compareTo("owl:Thing") ==0){
				owlThing = cl;
			}
		}
		return owlThing;
	}

	/* method for adding concepts into the roots*/
	public void subCls(ArrayList<String> children, Object node, List<OWLClassExpression> sons, int i){
		// Anonymous expressions and classes without subclasses add nothing.
		if(!sons.get(i).isAnonymous() && !sons.get(i).asOWLClass().getSubClasses(ont).isEmpty()){
			OWLClassExpression expanded = sons.get(i);
			List<OWLClassExpression> subSons = new ArrayList<OWLClassExpression>();

			for(OWLClassExpression cl: sons.get(i).asOWLClass().getSubClasses(ont)){
				// Only named subclasses not already listed are visited, so a class reached twice
				// is added once to this list.
				if(!sons.contains(cl) && !cl.isAnonymous()){
					// Classes directly under the Thing class found by getThing are inserted just
					// after the current position and expanded at once. Incrementing i first keeps
					// the next such class after the previous one and its descendants.
					if(cl.asOWLClass().getSuperClasses(ont).contains(getThing())){
						i++;
						sons.add(i,cl);				
						children.add(Settings.getNameDescription(cl));
						subCls(children, node, sons, i);
					}else{						
						// Deeper subclasses go into the local subSons list and are expanded from
						// index 0 of that list, not into the caller's list.
						subSons.add(0, cl);
						subCls(children, node, subSons, 0);
					}
				}
			}
			// The first names list stored for a class is kept; later calls do not replace it.
			if(!map.containsKey(expanded)){
				List<String> names = new ArrayList<String>();
				for(OWLClassExpression ce : subSons){
					names.add(Settings.getNameDescription(ce));
				}
				this.map.put(expanded, names);			
			}
		}      
	}

	//verify if the node is a virtual leaf and add the children concerned (from the sons list) to the node
	protected ArrayList<String> getChildren(Object node) {
		ArrayList<String> children = null;
		if(node.toString() != "Object Properties" && node.toString() != "OWL information"){
			if (node == virtualRoot){
				children = new ArrayList<String>(roots.size());
				for (Object aRoot: roots)
					children.add(aRoot.toString());
				return children;
			}
			else{
				if(node.toString().compareTo("Individuals") ==0 || node.toString().compareTo("Classes")==0 ){
					// A folder's list is built once: individualSons and classSons keep the classes
					// already listed.
					if (map.get(node) != null)
						return (ArrayList<String>)map.get(node);
					children = new ArrayList<String>();

					Set<OWLClassExpression> initialClasses = new HashSet<OWLClassExpression>(); 
					for(OWLClass cl: this.ont.getClassesInSignature()){
						// Top-level candidates are named classes without declared superclasses,
						// excluding NamedIndividual and Thing.
						if(!Settings.getNameClass(cl).contentEquals("NamedIndividual") && !Settings.getNameClass(cl).contentEquals("Thing") && cl.getSuperClasses(ont).isEmpty()){
							Object rawValue = map.get(node);					
							// A node stored with the leaf marker has no children.
							if (rawValue == virtualLeaf)
								return null;
							children = (ArrayList<String>)rawValue;
							if (children == null) {
								if (node != null) {
									initialClasses.add(cl);								
									Iterator<OWLClassExpression> it = initialClasses.iterator();
									if (!initialClasses.isEmpty()) {
										children = new ArrayList<String>(initialClasses.size());
										while (it.hasNext()) {
											OWLClassExpression sub = it.next();
											children.add(Settings.getNameDescription(sub));
											if(!sub.isAnonymous()){
												OWLClass subClass = sub.asOWLClass();
												if(subClass.getSubClasses(ont).isEmpty()){
													map.put(subClass, virtualLeaf);
												}
											}
										}
									} else {
										children = new ArrayList<String>(0);
									}
								}
							}
							Collections.sort(children);
						}
					}
					// The Thing class's subtree is appended to the same list. The "Individuals"
					// folder expands through individualSons and "Classes" through classSons; both
					// lists are fields, so they keep their contents between calls.
					for(OWLClass cl : this.ont.getClassesInSignature()){
						if (Settings.getNameClass(cl).contentEquals("Thing")){
							if(node.toString().compareTo("Individuals")==0){
								individualSons.add(cl);
								subCls(children, node, individualSons, 0);
								map.put(node, children);
							}
							else
								if(node.toString().compareTo("Classes")==0){
									classSons.add(cl);
									subCls(children, node, classSons, 0);
									map.put(node, children);
								}
						}
					}
					// The list built for the folder is cached under the folder node itself, in name
					// order.
					Collections.sort(children);
					map.put(node, children);
				}
				else{
					OWLClass n = null;
					// Looks up the class whose display name equals the node text; the last match
					// wins.
					for(OWLClass cl : this.ont.getClassesInSignature()){
						if(Settings.getNameClass(cl).compareTo(node.toString()) == 0){
							n = cl;
						}			
					}
					// A node with no matching class looks up the null key and, if nothing is
					// stored, returns null.
					Object rawValue = map.get(n);					
					if (rawValue == virtualLeaf)
						return null;
					else
						children = (ArrayList<String>)rawValue;
					if (children == null) {
						if (n != null) {
							Set<OWLClassExpression> subs = new HashSet<OWLClassExpression>(); 
							subs.addAll(n.getSubClasses(ont));
							Iterator<OWLClassExpression> it = subs.iterator();
							if (!subs.isEmpty()) {
								children = new ArrayList<String>(subs.size());
								while (it.hasNext()) {
									OWLClassExpression sub = it.next();
									children.add(Settings.getNameDescription(sub));
									if(!sub.isAnonymous()){
										OWLClass subClass = sub.asOWLClass();
										if(subClass.getSubClasses(ont).isEmpty()){
											map.put(subClass, virtualLeaf);
										}
									}
								}
							} else {
								children = new ArrayList<String>(0);
							}
						}
					}
					// Children are sorted by name on each call, so indices stay stable for a given
					// cache content.
					if (children != null)
						Collections.sort(children);
					return children;
				}
			}
		}
		return children;
	}

	public List<String> getRoots() {
		return roots;
	}

	public void setRoots(List<String> roots) {
		this.roots = roots;		
	}

}
