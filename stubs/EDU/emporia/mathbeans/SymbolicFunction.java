// Small replacement for the math-beans class EDU.emporia.mathbeans.SymbolicFunction,
// which no registry serves: a formula in x, parsed and evaluated by exp4j.
package EDU.emporia.mathbeans;

import EDU.emporia.mathtools.Graphable_error;
import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;
import net.objecthunter.exp4j.ValidationResult;

public class SymbolicFunction
{
	private Expression expression;

	public void setFormula(String formula) throws Graphable_error
	{
		Expression parsed;
		try
		{
			parsed = new ExpressionBuilder(formula).variable("x").build();
		}
		catch (RuntimeException e)
		{
			throw new Graphable_error(e.getMessage());
		}
		ValidationResult validation = parsed.validate(false);
		if (!validation.isValid())
		{
			throw new Graphable_error(validation.getErrors().toString());
		}
		expression = parsed;
	}

	// the formula's value at x, NaN where it is undefined
	public double value(double x)
	{
		try
		{
			return expression.setVariable("x", x).evaluate();
		}
		catch (RuntimeException e)
		{
			return Double.NaN;
		}
	}
}
