/*
 * Forwards action events from the drag-box zoom radio button to zoomBoxRadioButton_actionPerformed
 * on the window given at construction.
 */
package telvilio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GraphUtilityApplication_zoomBoxRadioButton_actionAdapter implements ActionListener
{
	GraphUtilityApplication adaptee;

	GraphUtilityApplication_zoomBoxRadioButton_actionAdapter(GraphUtilityApplication adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.zoomBoxRadioButton_actionPerformed(e);
	}
}
