/*
 * Shows details of the file currently selected in a JFileChooser, as a one-column panel of labels.
 * The constructor registers the panel as a listener on the chooser, so each selected-file change
 * calls propertyChange. That method scans the file for a config marker and a name entry, then
 * fills the ontology, name, size and modification-time labels. Any other property change, or a
 * null selection, calls clear to reset the labels.
 */
package uk.ac.meldarix.graphont;

import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileSystemView;

public class FilePreview extends JPanel implements PropertyChangeListener {
	
	
	private static final long serialVersionUID = 1L;
	private JFileChooser chooser; 
	private JLabel name;
	private JLabel size;
	private JLabel date;
	private JLabel ontology;
	
	public FilePreview(JFileChooser fc){
		// Zero rows with one column stacks the labels vertically, however many are added.
		super(new GridLayout(0,1));
		add(ontology = new JLabel("Ontology"));
		add(name = new JLabel("Name"));
		add(size = new JLabel("Size"));
		add(date = new JLabel("Last file modification"));
		
		chooser = fc; 
		// fc must be non-null, since the listener is registered on it here.
		chooser.addPropertyChangeListener(this);
		setBorder(new TitledBorder("Preview"));
	}
	

	// Propertychange
	public void propertyChange(PropertyChangeEvent e) {
		String prop = e.getPropertyName();
		if(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(prop)){
			File file = (File) e.getNewValue();
			if(file==null){
				clear();
				return;
			}
			// Proprietes
			FileSystemView vueSysteme = FileSystemView.getFileSystemView();
			Locale local = Locale.getDefault(); 
			
			NumberFormat nf = NumberFormat.getInstance(local);  
			DateFormat timeFormat = new SimpleDateFormat("dd/MM/yy HH'h'mm");
			
			// Read the file selected
			BufferedReader br = null;
			String n = null;
			String[] g;
			// Kept when no marker is found or the file cannot be read; the other labels are still
			// filled.
			String ont = "Not a graphOnt config file";
			boolean b = false;
			try {
				br = new BufferedReader(new FileReader(file));
			} catch (FileNotFoundException e1) {
				OWLVIs.WriteLogClose("\nThe file selected in the FilePreview has not been found.\n"+e1.getMessage());
			}
			if(br != null){
				try {
					while((n=br.readLine())!=null){
						if(n.contains("<item xmlns=\"GraphOnt config file\">")){
							b=true;
						}
						// The name is only taken after the marker line has been seen, and a later
						// matching line overwrites an earlier one. For example, a line ending in
						// name xmlns="Pizza" /> gives "Pizza".
						if(b && n.contains("name xmlns")){
							g = n.split("xmlns=\"");
							ont = g[1].split("\" />")[0];
						}
					}
					br.close();
				} catch (IOException e1) {
					OWLVIs.WriteLogClose("\nError while reading the file selected in the FilePreview.\n"+e1.getMessage());
				} 
			}
			
			//Chercher l'ontologie du fichier choisie et l'afficher
			ontology.setText(ont);
			
			// Afficher le nom du fichier selectionne
			name.setText(vueSysteme.getSystemDisplayName(file));  
			
			// Afficher la taille du fichier selectionne
			String sizeFile = nf.format(file.length()/1024.0)+" Kb";
			// The size is in bytes divided by 1024 and formatted in the default locale, so 2048
			// bytes shows as "2 Kb".
			size.setText(sizeFile);
			
			// Afficher la date de modification du fichier
			String timeFile = timeFormat.format(new Time(file.lastModified()));
			date.setText("Last modif : "+timeFile);
			
		}else{clear();} 
	}
	
	// Clear the field text inside JLable
	private void clear() {
		// This text differs from the constructor's initial "Ontology" label.
		ontology.setText("Choose a graphOnt config file");
		name.setText("Name");
		size.setText("Size");
		date.setText("Last file modif");
	}

}
