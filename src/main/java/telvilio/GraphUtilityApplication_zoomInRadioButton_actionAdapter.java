/*
 * Passes each action event from the zoom-in radio button to the application's
 * zoomInRadioButton_actionPerformed, holding only a reference to the window.
 */
package telvilio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GraphUtilityApplication_zoomInRadioButton_actionAdapter implements ActionListener
{
	GraphUtilityApplication adaptee;

	GraphUtilityApplication_zoomInRadioButton_actionAdapter(GraphUtilityApplication adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.zoomInRadioButton_actionPerformed(e);
	}
}
