// Small replacement for the math-beans class EDU.emporia.mathbeans.FunctionTable,
// which no registry serves: a scrolling table of x, f(x) and g(x), with x typed by
// hand or filled in automatically.
package EDU.emporia.mathbeans;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class FunctionTable extends JScrollPane
{
	private static final DecimalFormat NUMBER = new DecimalFormat("0.######", DecimalFormatSymbols.getInstance(Locale.US));
	private static final int ROWS = 20;
	private SymbolicFunction f;
	private SymbolicFunction g;
	private double xMin = 0;
	private double xDelta = 1;
	private boolean autoXValue = false;
	private final DefaultTableModel model = new DefaultTableModel(new Object[] {"x", "y", "y"}, ROWS)
	{
		public boolean isCellEditable(int row, int column)
		{
			return column == 0 && !autoXValue;
		}
	};
	private final JTable table = new JTable(model);

	public FunctionTable()
	{
		table.getTableHeader().setReorderingAllowed(false);
		setViewportView(table);
		// a committed x entry fills its row
		model.addTableModelListener(e ->
		{
			if (e.getColumn() == 0)
			{
				for (int row = e.getFirstRow(); row <= e.getLastRow() && row < ROWS; row++)
				{
					fillRow(row);
				}
			}
		});
	}

	public void setF(SymbolicFunction f)
	{
		this.f = f;
	}

	public void setG(SymbolicFunction g)
	{
		this.g = g;
	}

	public void setYLabel(String yLabel)
	{
		model.setColumnIdentifiers(new Object[] {"x", yLabel, yLabel});
	}

	public void setXMin(double xMin)
	{
		this.xMin = xMin;
	}

	public void setXDelta(double xDelta)
	{
		this.xDelta = xDelta;
	}

	public void setAutoXValue(boolean autoXValue)
	{
		this.autoXValue = autoXValue;
	}

	// emptying an x cell blanks its row through the listener
	public void clearTable()
	{
		for (int row = 0; row < ROWS; row++)
		{
			model.setValueAt(null, row, 0);
		}
	}

	public void updateTable()
	{
		for (int row = 0; row < ROWS; row++)
		{
			if (autoXValue)
			{
				model.setValueAt(NUMBER.format(xMin + row * xDelta), row, 0);
			}
			else
			{
				fillRow(row);
			}
		}
	}

	private void fillRow(int row)
	{
		double x;
		try
		{
			x = Double.parseDouble(String.valueOf(model.getValueAt(row, 0)).trim());
		}
		catch (NumberFormatException e)
		{
			x = Double.NaN;
		}
		model.setValueAt(format(x, f), row, 1);
		model.setValueAt(format(x, g), row, 2);
	}

	// the function's value at x, blank where x isn't a number or the value is undefined
	private static String format(double x, SymbolicFunction function)
	{
		double y = Double.isNaN(x) || function == null ? Double.NaN : function.value(x);
		return Double.isNaN(y) || Double.isInfinite(y) ? "" : NUMBER.format(y);
	}
}
