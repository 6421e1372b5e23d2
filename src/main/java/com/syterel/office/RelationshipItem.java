package com.syterel.office;

import java.util.Objects;

/**
 * One relationship of a part: its type URI, target and id. Items are map keys in SharedObjects and
 * get their id after being stored, so equality rests on type and target only, never on the id.
 * A drawing that puts the same chart again therefore replaces its entry rather than adding one.
 */
public class RelationshipItem
{
	private String id;
	private String type;
	private String target;

	public RelationshipItem(String type, String target)
	{
		this.type = type;
		this.target = target;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getType()
	{
		return type;
	}

	public String getTarget()
	{
		return target;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof RelationshipItem))
		{
			return false;
		}

		RelationshipItem other = (RelationshipItem) obj;

		return Objects.equals(type, other.type) && Objects.equals(target, other.target);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(type, target);
	}
}
