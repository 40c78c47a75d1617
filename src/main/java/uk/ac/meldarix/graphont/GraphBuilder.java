package uk.ac.meldarix.graphont;

/**
 * Steps for writing an ontology as a DOT graph; each method adds one group of statements.
 */
public interface GraphBuilder {

	/*
	 * Function to add directly a list of unique classes
	 * to the .dot file
	 * Declare all the classes of the ontology
	 */
	public void declareClasses();
	
	/*
	 * Function to declare all the individuals of the ontology
	 * represented by different shapes of different colors according
	 * to their class.
	 */
	public void declareInd();
	
	/*
	 * Function to declare the relationship that exist between ontology
	 * and declare the relationship that exist between individuals
	 */
	public void buildObjectsAndOWL();
}
