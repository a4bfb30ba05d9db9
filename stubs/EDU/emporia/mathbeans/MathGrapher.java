// Small replacement for the math-beans class EDU.emporia.mathbeans.MathGrapher,
// which no registry serves: a panel that graphs two functions, with click and box
// zooms and a coordinates readout.
package EDU.emporia.mathbeans;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JPanel;

public class MathGrapher extends JPanel
{
	private static final DecimalFormat NUMBER = new DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.US));
	private SymbolicFunction f;
	private SymbolicFunction g;
	private double xMin = -10, xMax = 10, yMin = -10, yMax = 10;
	private double zoomFactor = 2;
	// 1: click to zoom in, 2: click to zoom out, 3: drag box zoom, 4: show point coordinates
	private int zoomMode = 4;
	private String yLabel = "y";
	private Font titleFont = new Font("Serif", Font.PLAIN, 14);
	private Font traceFont = new Font("Serif", Font.PLAIN, 12);
	private Point pressed;
	private Point current;

	public MathGrapher()
	{
		MouseAdapter mouse = new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				pressed = current = e.getPoint();
				if (zoomMode == 1 || zoomMode == 2)
				{
					double scale = zoomMode == 1 ? 1 / zoomFactor : zoomFactor;
					double x = toX(e.getX()), y = toY(e.getY());
					double halfWidth = (xMax - xMin) * scale / 2, halfHeight = (yMax - yMin) * scale / 2;
					setWindow(x - halfWidth, x + halfWidth, y - halfHeight, y + halfHeight);
					pressed = current = null;
				}
				repaint();
			}

			public void mouseDragged(MouseEvent e)
			{
				current = e.getPoint();
				repaint();
			}

			public void mouseReleased(MouseEvent e)
			{
				if (zoomMode == 3)
				{
					if (pressed != null && pressed.x != e.getX() && pressed.y != e.getY())
					{
						setWindow(toX(Math.min(pressed.x, e.getX())), toX(Math.max(pressed.x, e.getX())),
								toY(Math.max(pressed.y, e.getY())), toY(Math.min(pressed.y, e.getY())));
					}
					pressed = current = null;
				}
				repaint();
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}

	public void setF(SymbolicFunction f)
	{
		this.f = f;
	}

	public void setG(SymbolicFunction g)
	{
		this.g = g;
	}

	public void setZoomFactor(double zoomFactor)
	{
		this.zoomFactor = zoomFactor;
	}

	public void setZoomMode(int zoomMode)
	{
		this.zoomMode = zoomMode;
		pressed = current = null;
		repaint();
	}

	public void setYLabel(String yLabel)
	{
		this.yLabel = yLabel;
	}

	public void setTitleFont(Font titleFont)
	{
		this.titleFont = titleFont;
	}

	public void setTraceFont(Font traceFont)
	{
		this.traceFont = traceFont;
	}

	public double getXMin()
	{
		return xMin;
	}

	public double getXMax()
	{
		return xMax;
	}

	public double getYMin()
	{
		return yMin;
	}

	public double getYMax()
	{
		return yMax;
	}

	public void setWindow(double xMin, double xMax, double yMin, double yMax)
	{
		this.xMin = xMin;
		this.xMax = xMax;
		this.yMin = yMin;
		this.yMax = yMax;
		repaint();
	}

	public void updateGraph()
	{
		repaint();
	}

	private double toX(double px)
	{
		return xMin + px * (xMax - xMin) / getWidth();
	}

	private double toY(double py)
	{
		return yMax - py * (yMax - yMin) / getHeight();
	}

	private double toPx(double x)
	{
		return (x - xMin) * getWidth() / (xMax - xMin);
	}

	private double toPy(double y)
	{
		return (yMax - y) * getHeight() / (yMax - yMin);
	}

	// a step of 1, 2 or 5 times a power of ten, giving about ten ticks over the range
	private static double tickStep(double range)
	{
		double step = Math.pow(10, Math.floor(Math.log10(range / 10)));
		return range / step > 25 ? step * 5 : range / step > 10 ? step * 2 : step;
	}

	protected void paintComponent(Graphics graphics)
	{
		super.paintComponent(graphics);
		Graphics2D g2 = (Graphics2D) graphics;
		int width = getWidth(), height = getHeight();
		// the axes run through 0, or along the window's edge where 0 is outside it
		int axisY = (int) Math.round(Math.min(Math.max(toPy(0), 0), height - 1));
		int axisX = (int) Math.round(Math.min(Math.max(toPx(0), 0), width - 1));
		g2.setColor(Color.black);
		g2.drawLine(0, axisY, width, axisY);
		g2.drawLine(axisX, 0, axisX, height);
		g2.setFont(traceFont);
		double step = tickStep(xMax - xMin);
		for (double x = Math.ceil(xMin / step) * step; x <= xMax; x += step)
		{
			int px = (int) Math.round(toPx(x));
			g2.drawLine(px, axisY - 3, px, axisY + 3);
			if (Math.abs(x) > step / 2)
			{
				g2.drawString(NUMBER.format(x), px + 2, axisY < height - 16 ? axisY + 14 : axisY - 4);
			}
		}
		step = tickStep(yMax - yMin);
		for (double y = Math.ceil(yMin / step) * step; y <= yMax; y += step)
		{
			int py = (int) Math.round(toPy(y));
			g2.drawLine(axisX - 3, py, axisX + 3, py);
			if (Math.abs(y) > step / 2)
			{
				g2.drawString(NUMBER.format(y), axisX < width - 40 ? axisX + 5 : axisX - 35, py + 4);
			}
		}
		g2.setFont(titleFont);
		g2.drawString("x", width - 12, axisY < height - 20 ? axisY - 6 : axisY - 20);
		g2.drawString(yLabel, axisX < width - 40 ? axisX + 8 : axisX - 20, 14);
		drawFunction(g2, f, Color.red);
		drawFunction(g2, g, Color.blue);
		if (pressed != null && current != null && zoomMode == 3)
		{
			g2.setColor(Color.darkGray);
			g2.drawRect(Math.min(pressed.x, current.x), Math.min(pressed.y, current.y),
					Math.abs(current.x - pressed.x), Math.abs(current.y - pressed.y));
		}
		if (current != null && zoomMode == 4)
		{
			g2.setColor(Color.black);
			g2.setFont(traceFont);
			g2.fillOval(current.x - 2, current.y - 2, 5, 5);
			String text = "(" + NUMBER.format(toX(current.x)) + ", " + NUMBER.format(toY(current.y)) + ")";
			int textX = Math.min(current.x + 6, width - g2.getFontMetrics().stringWidth(text) - 2);
			g2.drawString(text, textX, Math.max(current.y - 6, 12));
		}
	}

	// samples the function at every pixel column, breaking the line where it is
	// undefined, infinite, or jumps across the window through a pole
	private void drawFunction(Graphics2D g2, SymbolicFunction function, Color color)
	{
		if (function == null)
		{
			return;
		}
		g2.setColor(color);
		double lastX = Double.NaN, lastY = Double.NaN;
		for (int px = 0; px <= getWidth(); px++)
		{
			double x = toX(px), y = function.value(x);
			if (Double.isInfinite(y))
			{
				y = Double.NaN;
			}
			boolean jump = (lastY < yMin && y > yMax) || (lastY > yMax && y < yMin);
			if (jump)
			{
				double middle = function.value((lastX + x) / 2);
				jump = !(middle >= Math.min(lastY, y) && middle <= Math.max(lastY, y));
			}
			if (!Double.isNaN(lastY) && !Double.isNaN(y) && !jump)
			{
				g2.draw(new Line2D.Double(px - 1, toPy(lastY), px, toPy(y)));
			}
			lastX = x;
			lastY = y;
		}
	}
}
