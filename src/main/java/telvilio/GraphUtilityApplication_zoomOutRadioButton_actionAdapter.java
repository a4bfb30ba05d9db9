/*
 * Passes each action event from the zoom-out radio button to the application's
 * zoomOutRadioButton_actionPerformed, holding only a reference to the window.
 */
package telvilio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GraphUtilityApplication_zoomOutRadioButton_actionAdapter implements ActionListener
{
	GraphUtilityApplication adaptee;

	GraphUtilityApplication_zoomOutRadioButton_actionAdapter(GraphUtilityApplication adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.zoomOutRadioButton_actionPerformed(e);
	}
}
