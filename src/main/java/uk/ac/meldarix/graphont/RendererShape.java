package uk.ac.meldarix.graphont;

import java.awt.Component;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JList;

/**
 * Renderer of the shape combo boxes: each entry shows its name and its icon from the map.
 */
public class RendererShape extends DefaultListCellRenderer {
	private static final long serialVersionUID = 1L;
	private Map<Object, ImageIcon> icons;

	RendererShape(Map<Object, ImageIcon> icons) {
		this.icons = icons;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// The superclass sets the text, colours and selection look, and this call adds only the
		// icon.
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		// A value missing from the map gets a null icon, so the entry shows its name alone.
		setIcon(icons.get(value));
		return this;
	}
}
