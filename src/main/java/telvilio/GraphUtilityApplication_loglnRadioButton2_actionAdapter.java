/*
 * Forwards action events from the "ln, log notation" radio button to
 * loglnRadioButton2_actionPerformed on the window given at construction.
 */
package telvilio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GraphUtilityApplication_loglnRadioButton2_actionAdapter implements
			ActionListener
{
	private GraphUtilityApplication adaptee;
	GraphUtilityApplication_loglnRadioButton2_actionAdapter (GraphUtilityApplication adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed (ActionEvent e)
	{
		adaptee.loglnRadioButton2_actionPerformed (e);
	}
}
