package uk.ac.meldarix.graphont;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.TreeModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.semanticweb.owlapi.model.OWLClassExpression;

/**
 * zoo.owl: classes declared under owl:Thing, a general class axiom, restriction superclasses,
 * an individual with two classes, one typed only owl:Thing, and a chain of "feeds" relations.
 */
public class ZooTest {

	/**
	 * Swing components are changed on the event thread.
	 */
	static void tick(ListComponent l, boolean on) throws Exception {
		TestHelper.onEdt(() -> l.getCb().setSelected(on));
	}

	@BeforeClass
	public static void open() throws Exception {
		TestHelper.start(TestHelper.resource("zoo.owl"));
		OWLVIs.setDirectory(Files.createTempDirectory(TestHelper.freshHome().toPath(), "out").toString());
	}

	@Test
	public void drawsEveryClassOfAnIndividualAndEveryExpansionLevel() throws Exception {
		for (Property p : RenderingEngine.getLo().displayRel(OntoLoader.getOnt()))
			assertFalse(p.getName2().toString(), p.getName2().toString().contains("Values"));
		// b alone is shown: its "feeds" relation expands four levels back, c->a and g->a, e->c and
		// h->g, then k->e
		tick(SettingsPagesTest.row("Keeper", "b"), true);
		tick(SettingsPagesTest.row("Object Properties", "feeds"), true);
		// Four levels are needed for the k->e edge, the deepest of the chain.
		TestHelper.onEdt(() -> SettingsPagesTest.row("Object Properties", "feeds").getnExpand().setValue(4));
		List<String> dot = DrawTest.dot();
		for (String edge : new String[] {"\"a\" -> \"b\"", "\"g\" -> \"a\"", "\"h\" -> \"g\"", "\"k\" -> \"e\""})
			assertTrue(edge, DrawTest.has(dot, "\t" + edge + "[label=\"feeds "));

		for (String c : new String[] {"Animal", "Dog", "Person"}) tick(SettingsPagesTest.row("class " + c, c), true);
		tick(SettingsPagesTest.row("Individuals", "show individuals"), true);
		dot = DrawTest.dot();
		for (String edge : new String[] {"\"rex\" -> \"Dog\"", "\"rex\" -> \"Animal\"", "\"rex\" -> \"Person\""})
			assertTrue(edge, DrawTest.has(dot, "\t" + edge + "[label=\"instance of\""));
	}

	/**
	 * A cycle in the superclass walk past owl:Thing would hang the test, so the timeout turns it
	 * into a failure.
	 */
	@Test(timeout = 60000)
	public void treeAndInheritanceGetPastThingAndAnonymousClasses() throws Exception {
		TreeModel m = OWLVIs.getWin().getTree().getModel();
		// The children are read twice so a second query must return the same two top-level
		// classes, not duplicates.
		for (int k = 0; k < 2; k++) {
			List<Object> classes = new ArrayList<Object>();
			for (int i = 0; i < m.getChildCount("Classes"); i++) classes.add(m.getChild("Classes", i));
			assertEquals(List.of("Animal", "Person"), classes);
		}

		// unticked rows look for a ticked superclass: Cat's are Animal and a restriction,
		// Animal's is owl:Thing, which has no row
		ListComponent animal = SettingsPagesTest.row("class Animal", "Animal");
		// With Animal unticked, Cat's search for a ticked superclass reaches owl:Thing and finds
		// nothing.
		tick(animal, false);
		tick(SettingsPagesTest.row("class Cat", "Cat"), true);
		tick(SettingsPagesTest.row("class Cat", "Cat"), false);
		// Cat is disabled because no superclass it could inherit from is ticked.
		assertFalse(SettingsPagesTest.row("class Cat", "Cat").isEnabled());
		// spreading a class's shape walks its subclasses, here also a general class axiom
		tick(animal, true);
		TestHelper.onEdt(() -> animal.getListShape().setSelectedItem("circle"));

		// a ticked subclass keeps its settings, its siblings still inherit from Animal
		List<String> named = new ArrayList<String>();
		for (OWLClassExpression c : RenderingEngine.getLo().getClass("Animal").getSubClasses(OntoLoader.getOnt()))
			if (!c.isAnonymous()) named.add(Settings.getNameDescription(c));
		// This needs at least two named subclasses; with one, first and last are the same ticked
		// row.
		tick(SettingsPagesTest.row(named.get(0), "select all"), true);
		tick(SettingsPagesTest.row("Animal", "select all"), true);
		String last = named.get(named.size() - 1);
		assertTrue(SettingsPagesTest.row(last, "select all").getHerit().isVisible());
		assertEquals("inherited from Animal", SettingsPagesTest.row(last, "select all").getHerit().getText());
		tick(SettingsPagesTest.row("Animal", "select all"), false);
		assertFalse(SettingsPagesTest.row(last, "select all").getHerit().isVisible());
	}
}
