/*
 * Forwards Enter-key action events from the g input field to gInputTextField_actionPerformed on
 * the window given at construction.
 */
package telvilio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GraphUtilityApplication_gInputTextField_actionAdapter implements ActionListener
{
	GraphUtilityApplication adaptee;

	GraphUtilityApplication_gInputTextField_actionAdapter(GraphUtilityApplication adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.gInputTextField_actionPerformed(e);
	}
}
