// Small replacement for the math-beans class EDU.emporia.mathbeans.ScrollControlPanel,
// which no registry serves: arrow buttons that move a MathGrapher's window, and a
// centre button that puts it back on the default window.
package EDU.emporia.mathbeans;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

public class ScrollControlPanel extends JPanel
{
	private MathGrapher grapher;
	private double[] defaults;

	public ScrollControlPanel()
	{
		super(new GridLayout(3, 3));
		add(new JLabel());
		add(arrow(SwingConstants.NORTH, 0, 1));
		add(new JLabel());
		add(arrow(SwingConstants.WEST, -1, 0));
		JButton centre = new JButton();
		centre.addActionListener(e -> grapher.setWindow(defaults[0], defaults[1], defaults[2], defaults[3]));
		add(centre);
		add(arrow(SwingConstants.EAST, 1, 0));
		add(new JLabel());
		add(arrow(SwingConstants.SOUTH, 0, -1));
	}

	// a button that moves the window by a quarter of its width times dx and of its height times dy
	private JButton arrow(int direction, int dx, int dy)
	{
		JButton button = new BasicArrowButton(direction);
		button.addActionListener(e ->
		{
			double width = grapher.getXMax() - grapher.getXMin(), height = grapher.getYMax() - grapher.getYMin();
			grapher.setWindow(grapher.getXMin() + dx * width / 4, grapher.getXMax() + dx * width / 4,
					grapher.getYMin() + dy * height / 4, grapher.getYMax() + dy * height / 4);
		});
		return button;
	}

	public void setGrapher(MathGrapher grapher)
	{
		this.grapher = grapher;
		updateDefaults();
	}

	public void updateDefaults()
	{
		defaults = new double[] {grapher.getXMin(), grapher.getXMax(), grapher.getYMin(), grapher.getYMax()};
	}
}
