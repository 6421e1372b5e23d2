package com.syterel.office.vml;

/**
 * Extension handling behavior values; VmlEnumNames.extensionHandlingToString gives each one's XML
 * token.
 * NONE means unset: nothing is written for it.
 */
public enum ExtensionHandlingBehavior
{
	RENDERABLE,
	EDITABLE,
	NOT_RENDERABLE,
	NONE
}
