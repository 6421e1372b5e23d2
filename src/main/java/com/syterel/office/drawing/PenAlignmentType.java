/*
 * Pen alignments; LineProperties leaves the algn attribute out for NONE.
 */
package com.syterel.office.drawing;

public enum PenAlignmentType
{
	CENTER, INSET, NONE
}
