// Small replacement for the math-beans class EDU.emporia.mathtools.Graphable_error,
// which no registry serves: the error thrown for a formula that can't be parsed.
package EDU.emporia.mathtools;

public class Graphable_error extends Exception
{
	public Graphable_error(String message)
	{
		super(message);
	}
}
