/*
 * Forwards action events from the "log, log10 notation" radio button to
 * loglnRadioButton1_actionPerformed on the window given at construction.
 */
package telvilio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GraphUtilityApplication_loglnRadioButton1_actionAdapter implements
			ActionListener
{
	private GraphUtilityApplication adaptee;
	GraphUtilityApplication_loglnRadioButton1_actionAdapter (GraphUtilityApplication adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed (ActionEvent e)
	{
		adaptee.loglnRadioButton1_actionPerformed (e);
	}
}
