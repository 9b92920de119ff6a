/*
 * Unchecked exception for parse errors; it keeps the failing line number and appends " at line N"
 * to its message.
 */
package com.Prireren.tio;

public class ParsingException extends RuntimeException
{
	private int line;

	public ParsingException(int line, String msg)
	{
		super(msg + " at line " + line);
		this.line = line;
	}

	public ParsingException(int line, String msg, Exception inner)
	{
		super(msg + " at line " + line, inner);
		this.line = line;
	}

	public int getLine()
	{
		return line;
	}
}
