package com.syterel.office.drawing;

/**
 * A paragraph bullet such as a:buBlip.
 */
public abstract class TextBullet
{
	public abstract TextBullet copyBullet();
}
