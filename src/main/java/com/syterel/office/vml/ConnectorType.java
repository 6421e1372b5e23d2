package com.syterel.office.vml;

/**
 * Connector type values; VmlEnumNames.connectorTypeToString gives each one's XML token.
 */
public enum ConnectorType
{
	CURVED,
	ELBOW,
	STRAIGHT
}
