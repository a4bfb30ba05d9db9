/*
 * Forwards action events from the Graph button to graphButton_actionPerformed on the window given
 * at construction.
 */
package telvilio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GraphUtilityApplication_graphButton_actionAdapter implements ActionListener
{
	GraphUtilityApplication adaptee;

	GraphUtilityApplication_graphButton_actionAdapter(GraphUtilityApplication adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.graphButton_actionPerformed(e);
	}
}
