/*
 * Forwards action events from the automatic-x radio button to autoRadioButton_actionPerformed on
 * the window given at construction.
 */
package telvilio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GraphUtilityApplication_autoRadioButton_actionAdapter implements ActionListener
{
	GraphUtilityApplication adaptee;

	GraphUtilityApplication_autoRadioButton_actionAdapter(GraphUtilityApplication adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.autoRadioButton_actionPerformed(e);
	}
}
