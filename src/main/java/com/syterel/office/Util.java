package com.syterel.office;

import java.nio.charset.StandardCharsets;

public class Util
{
	private Util()
	{

	}

	/**
	 * Replaces the five XML special characters & < > " ' with their entities.
	 */
	public static String escapeXml(String s)
	{
		StringBuilder sb = new StringBuilder(s.length());

		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);

			if (c == '&') sb.append("&amp;");
			else if (c == '<') sb.append("&lt;");
			else if (c == '>') sb.append("&gt;");
			else if (c == '"') sb.append("&quot;");
			else if (c == '\'') sb.append("&apos;");
			else sb.append(c);
		}

		return sb.toString();
	}

	/**
	 * Percent-encodes a part path as UTF-8, keeping '/' and the unreserved characters, e.g.
	 * "media/my image.png" gives "media/my%20image.png".
	 */
	public static String encodePath(String path)
	{
		StringBuilder sb = new StringBuilder();

		for (byte b : path.getBytes(StandardCharsets.UTF_8))
		{
			char c = (char) (b & 0xFF);

			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "/-._~".indexOf(c) >= 0)
			{
				sb.append(c);
			}
			else
			{
				sb.append(String.format("%%%02X", (int) c));
			}
		}

		return sb.toString();
	}

	/**
	 * The relationship target of a part path: the encoded path.
	 */
	public static String toTargetUri(String path)
	{
		return encodePath(path);
	}
}
