/*
 * Forwards Enter-key action events from the f input field to fInputTextField_actionPerformed on
 * the window given at construction.
 */
package telvilio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GraphUtilityApplication_fInputTextField_actionAdapter implements ActionListener
{
	GraphUtilityApplication adaptee;

	GraphUtilityApplication_fInputTextField_actionAdapter(GraphUtilityApplication adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.fInputTextField_actionPerformed(e);
	}
}
