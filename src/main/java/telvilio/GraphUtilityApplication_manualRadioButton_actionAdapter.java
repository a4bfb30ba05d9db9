/*
 * Forwards action events from the manual x-entry radio button to manualRadioButton_actionPerformed
 * on the window given at construction.
 */
package telvilio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GraphUtilityApplication_manualRadioButton_actionAdapter implements ActionListener
{
	GraphUtilityApplication adaptee;

	GraphUtilityApplication_manualRadioButton_actionAdapter(GraphUtilityApplication adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.manualRadioButton_actionPerformed(e);
	}
}
