/*
 * Drives the graph window end to end. Each test opens a fresh GraphUtilityApplication, types
 * formulas, clicks buttons or sends mouse events, then reads back labels, table cells, the
 * grapher's window bounds or its painted pixels. The app field is the shared state: open sets it
 * and close disposes it after every test, so each test must call open first. Helpers that change
 * components do so inside edt.
 */
package telvilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import EDU.emporia.mathbeans.MathGrapher;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicArrowButton;

import org.junit.After;
import org.junit.Test;

// Runs the window under a display (xvfb-run), as the README says.
public class GraphUtilityApplicationTest
{
	/**
	 * Set by open; if a test never calls open, close fails on the null reference.
	 */
	GraphUtilityApplication app;

	/**
	 * invokeAndWait blocks until the step has run on the event thread, so the assertions after it
	 * see its effects; an exception in the step returns as an InvocationTargetException and fails
	 * the test.
	 */
	static void edt(Runnable step) throws Exception
	{
		SwingUtilities.invokeAndWait(step);
	}

	void open() throws Exception
	{
		edt(() ->
		{
			try
			{
				app = new GraphUtilityApplication(new String[0]);
			}
			catch (Exception e)
			{
				// Runnable cannot throw checked exceptions, so a failing constructor is rethrown
				// unchecked and reaches the test through edt.
				throw new RuntimeException(e);
			}
		});
	}

	@After
	public void close() throws Exception
	{
		edt(() -> app.dispose());
	}

	/**
	 * Both texts are set before the click in one event-thread step, so the Graph action reads the
	 * new pair.
	 */
	void graph(String f, String g) throws Exception
	{
		edt(() ->
		{
			app.fInputTextField.setText(f);
			app.gInputTextField.setText(g);
			app.graphButton.doClick();
		});
	}

	JTable table()
	{
		return (JTable) app.functionTable.getViewport().getView();
	}

	String cell(int row, int column)
	{
		Object value = table().getValueAt(row, column);
		// Rows never filled hold null, and reading them as an empty string lets blank cells be
		// compared with expected text.
		return value == null ? "" : value.toString();
	}

	@Test
	public void startShowsTheSettingsFile() throws Exception
	{
		File config = new File("config.properties");
		// Written before open because the window reads this file while it is built.
		Files.writeString(config.toPath(), "graphTitle=Lines\nfValue=x+1\ngValue=2*x\nfNotation=p(x)=\ngNotation=q(x)=\n");
		try
		{
			open();
		}
		finally
		{
			// Deleted in finally so the file does not outlive this test even when open throws.
			config.delete();
		}
		assertEquals("Graph Utility Application", app.getTitle());
		assertEquals("Lines", app.titleLabel.getText());
		assertEquals("x+1", app.fInputTextField.getText());
		assertEquals("2*x", app.gInputTextField.getText());
		assertEquals("p(x)=", app.jLabel1.getText());
		assertEquals("p(x)=", app.jLabel3.getText());
		assertEquals("q(x)=", app.jLabel2.getText());
		assertEquals("q(x)=", app.jLabel4.getText());
		// f(3) = 3+1 = 4 and g(3) = 2*3 = 6 show the formulas were parsed, not only copied into
		// the fields.
		assertEquals(4, app.f.value(3), 0);
		assertEquals(6, app.g.value(3), 0);
	}

	@Test
	public void graphButtonTakesBothFormulas() throws Exception
	{
		open();
		// Automatic mode fills column 0 from -5 in steps of 1, so row 6 holds x = 1.
		edt(() -> app.autoRadioButton.doClick());
		graph("x^2", "ln(x)");
		// row 6 is x = 1, row 4 is x = -1 where ln is undefined
		assertEquals(Arrays.asList("1", "1", "0"), Arrays.asList(cell(6, 0), cell(6, 1), cell(6, 2)));
		assertEquals("", cell(4, 2));
		graph("log(100)", "0");
		// f is constant, so row 6 shows log(100) itself, and 2 means log is read as base ten.
		assertEquals("2", cell(6, 1));
		// f is drawn in red above g in blue, as their labels are coloured
		graph("5", "-5");
		// The constants draw horizontal lines at y = 5 and y = -5; one pixel column a third of the
		// way across is scanned downward, keeping the last row of each colour.
		int[] pixels = picture();
		int width = app.grapher.getWidth(), red = -1, blue = -1;
		for (int row = 0; row < app.grapher.getHeight(); row++)
		{
			int pixel = pixels[row * width + width / 3];
			red = pixel == Color.red.getRGB() ? row : red;
			blue = pixel == Color.blue.getRGB() ? row : blue;
		}
		// Pixel rows grow downward, so red above blue means a smaller row; a missing line leaves
		// its row at -1 and fails too.
		assertTrue(red >= 0 && red < blue);
	}

	@Test
	public void enterChangesItsOwnFormulaAlone() throws Exception
	{
		open();
		graph("x", "x");
		edt(() ->
		{
			app.fInputTextField.setText("x^2");
			app.gInputTextField.setText("x^3");
			// postActionEvent fires the field's action listeners as Enter would; only g is
			// submitted, so f stays x (3 at x = 3) while g(3) = 27.
			app.gInputTextField.postActionEvent();
		});
		assertEquals(3, app.f.value(3), 0);
		assertEquals(27, app.g.value(3), 0);
		edt(() -> app.fInputTextField.postActionEvent());
		// Submitting f now picks up its pending text: 3^2 = 9.
		assertEquals(9, app.f.value(3), 0);
	}

	@Test
	public void unparsableFormulaWarnsAndTheOtherStillGraphs() throws Exception
	{
		open();
		graph("x^", "2*x");
		assertEquals("Could not parse x^", app.fWarningLabel.getText());
		assertEquals("", app.gWarningLabel.getText());
		// After the failed parse f evaluates to 0 at x = 3, while g still graphs 2*x = 6.
		assertEquals(0, app.f.value(3), 0);
		assertEquals(6, app.g.value(3), 0);
		// An empty formula warns with nothing after the prefix; g's bad text keeps the previous
		// 2*x, still 6 at x = 3.
		graph("", "sin(x");
		assertEquals("Could not parse ", app.fWarningLabel.getText());
		assertEquals("Could not parse sin(x", app.gWarningLabel.getText());
		assertEquals(6, app.g.value(3), 0);
	}

	@Test
	public void clearResetsFormulasWarningsAndMode() throws Exception
	{
		open();
		edt(() -> app.zoomInRadioButton.doClick());
		graph("x^", "x");
		edt(() -> app.clearButton.doClick());
		assertEquals("0", app.fInputTextField.getText());
		assertEquals("0", app.gInputTextField.getText());
		assertEquals("", app.fWarningLabel.getText());
		assertEquals(0, app.g.value(3), 0);
		assertTrue(app.showPointRadioButton.isSelected());
		assertFalse(app.zoomInRadioButton.isSelected());
	}

	/**
	 * Clicks one mode and checks it is the only one of the four selected.
	 */
	void select(JRadioButton mode) throws Exception
	{
		edt(() -> mode.doClick());
		JRadioButton[] modes = {app.showPointRadioButton, app.zoomBoxRadioButton, app.zoomInRadioButton, app.zoomOutRadioButton};
		for (JRadioButton each : modes)
		{
			assertEquals(each == mode, each.isSelected());
		}
	}

	void mouse(int id, double x, double y) throws Exception
	{
		MathGrapher grapher = app.grapher;
		// Inverse of the grapher's pixel mapping, rounded to whole pixels: in a -10 to 10 window
		// on a panel 400 wide, x = 2 gives (12 / 20) * 400 = 240; y is flipped because pixel rows
		// grow downward.
		int px = (int) Math.round((x - grapher.getXMin()) / (grapher.getXMax() - grapher.getXMin()) * grapher.getWidth());
		int py = (int) Math.round((grapher.getYMax() - y) / (grapher.getYMax() - grapher.getYMin()) * grapher.getHeight());
		// Dispatched straight to the grapher with button 1 down, so its mouse listeners receive it
		// as a real press, drag or release.
		edt(() -> grapher.dispatchEvent(new MouseEvent(grapher, id, 0, MouseEvent.BUTTON1_DOWN_MASK, px, py, 1, false, MouseEvent.BUTTON1)));
	}

	void assertWindow(double xMin, double xMax, double yMin, double yMax)
	{
		double[] window = {app.grapher.getXMin(), app.grapher.getXMax(), app.grapher.getYMin(), app.grapher.getYMax()};
		double[] expected = {xMin, xMax, yMin, yMax};
		for (int i = 0; i < 4; i++)
		{
			// The 0.1 tolerance absorbs the rounding of clicks to whole pixels.
			assertEquals(expected[i], window[i], 0.1);
		}
	}

	int[] picture()
	{
		// Paints the grapher off screen; getRGB returns pixels row by row, so (row, column) sits
		// at row * width + column.
		BufferedImage image = new BufferedImage(app.grapher.getWidth(), app.grapher.getHeight(), BufferedImage.TYPE_INT_RGB);
		app.grapher.paint(image.getGraphics());
		return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
	}

	/**
	 * From -10 to 10 on both axes: zoom-in at (2, 3) halves the 20-wide window around the click to
	 * -3..7 and -2..8, zoom-out doubles it to -8..12 and -7..13, and the box from (0, 4) to (4, 0)
	 * becomes the window.
	 */
	@Test
	public void zoomModesChangeTheView() throws Exception
	{
		open();
		select(app.zoomInRadioButton);
		mouse(MouseEvent.MOUSE_PRESSED, 2, 3);
		assertWindow(-3, 7, -2, 8);
		select(app.zoomOutRadioButton);
		mouse(MouseEvent.MOUSE_PRESSED, 2, 3);
		assertWindow(-8, 12, -7, 13);
		select(app.zoomBoxRadioButton);
		mouse(MouseEvent.MOUSE_PRESSED, 0, 4);
		mouse(MouseEvent.MOUSE_DRAGGED, 4, 0);
		mouse(MouseEvent.MOUSE_RELEASED, 4, 0);
		assertWindow(0, 4, 0, 4);
		select(app.showPointRadioButton);
		int[] before = picture();
		mouse(MouseEvent.MOUSE_PRESSED, 1, 1);
		assertFalse(Arrays.equals(before, picture()));
		assertWindow(0, 4, 0, 4);
	}

	// the arrow button of that direction, or the centre button for SwingConstants.CENTER
	JButton scrollButton(int direction)
	{
		for (Object each : app.scrollControlPanel1.getComponents())
		{
			// Arrow buttons are JButtons too, so they are matched by direction first; any other
			// JButton counts only when CENTER is asked for, and no match returns null.
			if (each instanceof BasicArrowButton ? ((BasicArrowButton) each).getDirection() == direction
					: each instanceof JButton && direction == SwingConstants.CENTER)
			{
				return (JButton) each;
			}
		}
		return null;
	}

	@Test
	public void scrollArrowsMoveAndCentreReturns() throws Exception
	{
		open();
		// Each arrow moves the window a quarter of its size: north shifts y by 20 / 4 = 5 to
		// -5..15, then west shifts x to -15..5.
		edt(() -> scrollButton(BasicArrowButton.NORTH).doClick());
		assertWindow(-10, 10, -5, 15);
		edt(() -> scrollButton(BasicArrowButton.WEST).doClick());
		assertWindow(-15, 5, -5, 15);
		edt(() -> scrollButton(SwingConstants.CENTER).doClick());
		assertWindow(-10, 10, -10, 10);
		// Clear makes the current window the default
		edt(() ->
		{
			// South moves y to -15..5, Clear stores that window, east moves x to -5..15, and
			// centre returns to the stored window rather than the start.
			scrollButton(BasicArrowButton.SOUTH).doClick();
			app.clearButton.doClick();
			scrollButton(BasicArrowButton.EAST).doClick();
			scrollButton(SwingConstants.CENTER).doClick();
		});
		assertWindow(-10, 10, -15, 5);
	}

	void type(int row, String x) throws Exception
	{
		edt(() ->
		{
			// Starting an edit, setting the editor's text and stopping the edit commits the value
			// to the table model, the same route a user's typing takes.
			table().editCellAt(row, 0);
			((JTextField) table().getEditorComponent()).setText(x);
			table().getCellEditor().stopCellEditing();
		});
	}

	@Test
	public void tableByHandAndAutomatic() throws Exception
	{
		open();
		graph("x^2", "1/x");
		// With f = x^2 and g = 1/x: 3 gives 9 and 0.333333, 4 gives 16 and 0.25, text that is no
		// number leaves both blank, and 0 gives 0 with 1/0 blank.
		type(0, "3");
		type(1, "4");
		type(2, "abc");
		type(3, "0");
		assertEquals(Arrays.asList("9", "0.333333", "16", "0.25", "", "", "0", ""),
				Arrays.asList(cell(0, 1), cell(0, 2), cell(1, 1), cell(1, 2), cell(2, 1), cell(2, 2), cell(3, 1), cell(3, 2)));
		// Automatic mode rewrites column 0 from -5 in steps of 1 and locks it: -5 gives 25 and
		// -0.2.
		edt(() -> app.autoRadioButton.doClick());
		assertEquals(Arrays.asList("-5", "25", "-0.2", "-4", "16"), Arrays.asList(cell(0, 0), cell(0, 1), cell(0, 2), cell(1, 0), cell(1, 1)));
		assertFalse(table().isCellEditable(0, 0));
		edt(() -> app.manualRadioButton.doClick());
		for (int row = 0; row < table().getRowCount(); row++)
		{
			assertEquals("", cell(row, 0) + cell(row, 1) + cell(row, 2));
		}
		assertTrue(table().isCellEditable(0, 0));
	}
}
