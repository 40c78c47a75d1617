package uk.ac.meldarix.graphont;

/**
 * <b>Property</b><br>
 * This class is the class which contains the properties.
 */

public class Property {

	private CharSequence  name1;
	private CharSequence  name2;
	private CharSequence  prop;
	
	/**
	 * Property constructor.
	 *
	 * @param prop    Property
	 * @param name1  Name 1
	 * @param name2  Name 2
     */

	Property(CharSequence prop , CharSequence name1, CharSequence name2){
		this.prop=prop;
		this.name1  = name1;  
		this.name2= name2;  
	}  
	
	/**
	 * This is the method responsible to display the property.
     */
	
	public void displayAll() {  
		// Prints in subject, property, object order.
		System.out.println(name1+" "+prop+" "+name2);
		}  
	
	public CharSequence getProp() {
		return prop;
	}
	
	public CharSequence getName1() {
		return name1;
	}

	public CharSequence getName2() {
		return name2;
	}

	public void setProp(CharSequence prop) {
		this.prop = prop;
	}

	
	public void setName1(CharSequence name1) {
			this.name1 = name1;
		}
	
	public void setName2(CharSequence name2) {
			this.name2 = name2;
		}
	
}
