/*
 * Forwards action events from the Clear button to clearButton_actionPerformed on the window given
 * at construction.
 */
package telvilio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GraphUtilityApplication_clearButton_actionAdapter implements ActionListener
{
	GraphUtilityApplication adaptee;

	GraphUtilityApplication_clearButton_actionAdapter(GraphUtilityApplication adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.clearButton_actionPerformed(e);
	}
}
