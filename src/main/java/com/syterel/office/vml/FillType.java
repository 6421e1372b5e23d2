package com.syterel.office.vml;

/**
 * Fill type values; VmlEnumNames.fillTypeToString gives each one's XML token.
 * NONE means unset: nothing is written for it.
 */
public enum FillType
{
	BACKGROUND,
	STRETCH_IMAGE,
	LINEAR_GRADIENT,
	CENTERED_RADIAL_GRADIENT,
	RADIAL_GRADIENT,
	UNSCALED_GRADIENT,
	IMAGE_PATTERN,
	SOLID,
	TILED_IMAGE,
	NONE
}
